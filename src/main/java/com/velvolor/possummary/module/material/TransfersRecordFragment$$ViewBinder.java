/*
 * Attaches the fragment's eight annotated view fields to views in its inflated layout and detaches
 * them again. bind finds each view by id with findRequiredView and casts it to the field's
 * declared type with castView. The quoted "field '...'" text appears only in the error thrown when
 * an id is missing or a view has the wrong type. unbind nulls the same fields, so the fragment
 * keeps no view references after it is unbound.
 */
package com.velvolor.possummary.module.material;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

public class TransfersRecordFragment$$ViewBinder<T extends TransfersRecordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The cast to the field type is checked inside castView, so a layout view of the wrong
        // class fails here during bind rather than later when the field is used.
        target.mTab = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTab'"), R.id.tab_layout, "field 'mTab'");
        target.jdly_pull_up = (JdRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'"), R.id.jdly_pull_up, "field 'jdly_pull_up'");
        target.img_no_data_record_transfer = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_no_data_record_transfer, "field 'img_no_data_record_transfer'"), R.id.img_no_data_record_transfer, "field 'img_no_data_record_transfer'");
        target.img_no_data_record_callback = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_no_data_record_callback, "field 'img_no_data_record_callback'"), R.id.img_no_data_record_callback, "field 'img_no_data_record_callback'");
        target.edt_name = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_name, "field 'edt_name'"), R.id.edt_name, "field 'edt_name'");
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
        target.mLayoutTypeScreen = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_type_screen, "field 'mLayoutTypeScreen'"), R.id.layout_type_screen, "field 'mLayoutTypeScreen'");
        target.mRecycleViewTypeScreen = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_view_type_screen, "field 'mRecycleViewTypeScreen'"), R.id.recycle_view_type_screen, "field 'mRecycleViewTypeScreen'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the set of fields assigned in bind. A field added to bind must also be
        // nulled here, or the fragment would keep that view after unbind.
        target.mTab = null;
        target.jdly_pull_up = null;
        target.img_no_data_record_transfer = null;
        target.img_no_data_record_callback = null;
        target.edt_name = null;
        target.mViewPager = null;
        target.mLayoutTypeScreen = null;
        target.mRecycleViewTypeScreen = null;
    }
}
