/*
 * Wires the six bound views of a CustomerEquityActivity. bind finds each id in the source through
 * findRequiredView, which fails when a view is absent, and casts the text and recycler views to
 * their field types. unbind nulls all six fields.
 */
package com.velvolor.possummary.module.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvolor.possummary.R;

public class CustomerEquityActivity$$ViewBinder<T extends CustomerEquityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // img_no_data and layout_data are plain View fields, so they are assigned without a cast;
        // the activity shows one and hides the other.
        view = finder.findRequiredView(source, R.id.img_no_data, "field 'img_no_data'");
        target.img_no_data = view;
        view = finder.findRequiredView(source, R.id.layout_data, "field 'layout_data'");
        target.layout_data = view;
        view = finder.findRequiredView(source, R.id.txt_headDesc, "field 'txt_headDesc'");
        target.txt_headDesc = finder.castView(view, R.id.txt_headDesc, "field 'txt_headDesc'");
        view = finder.findRequiredView(source, R.id.txt_cardDesc, "field 'txt_cardDesc'");
        target.txt_cardDesc = finder.castView(view, R.id.txt_cardDesc, "field 'txt_cardDesc'");
        view = finder.findRequiredView(source, R.id.txt_bottomDesc, "field 'txt_bottomDesc'");
        target.txt_bottomDesc = finder.castView(view, R.id.txt_bottomDesc, "field 'txt_bottomDesc'");
        view = finder.findRequiredView(source, R.id.recycler_view_item, "field 'mRecycleViewItem'");
        target.mRecycleViewItem = finder.castView(view, R.id.recycler_view_item, "field 'mRecycleViewItem'");
    }

    /**
     * Dropping these references here lets the activity's views be collected after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.img_no_data = null;
        target.layout_data = null;
        target.txt_headDesc = null;
        target.txt_cardDesc = null;
        target.txt_bottomDesc = null;
        target.mRecycleViewItem = null;
    }
}
