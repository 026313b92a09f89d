/*
 * Looks up the coupon screen's list, empty-state view and commit button by id and stores them in
 * the activity's fields; unbind clears all three. No listeners are attached here; the activity
 * sets the button's click handler itself.
 */
package com.velvolor.possummary.module.main.mine.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.velvolor.possummary.R;

public class DiscountCouponActivity$$ViewBinder<T extends DiscountCouponActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recycler_list = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_list, "field 'recycler_list'"), R.id.recycler_list, "field 'recycler_list'");
        // The empty-state view is stored as a plain View, so no cast is needed.
        target.img_no_data = (View) finder.findRequiredView(source, R.id.img_no_data, "field 'img_no_data'");
        target.btnCommitCoupon = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_commit_coupon, "field 'btnCommitCoupon'"), R.id.btn_commit_coupon, "field 'btnCommitCoupon'");
    }

    @Override
    public void unbind(T target) {
        target.recycler_list = null;
        target.img_no_data = null;
        target.btnCommitCoupon = null;
    }
}
