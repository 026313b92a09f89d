/*
 * Connects the fragment's fields and click handlers to the views of its inflated layout. bind
 * looks up each required view by id in source through the finder and casts it into the matching
 * field. For clickable ids it also attaches a listener that forwards to the fragment's onClick or
 * onTab. unbind clears the same seven fields, so fragment code that runs afterwards sees null and
 * must check for it. bind has to run before the fragment touches any bound field.
 */
package com.velvolor.possummary.module.main.mine.myorder;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

/**
 * T is bound to MyOrderFragment or a subclass, so the assignments below reach its package-private
 * fields directly.
 */
public class MyOrderFragment$$ViewBinder<T extends MyOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names what needs this view and goes into the error raised when
        // the id is absent from the layout, so a missing id fails during bind rather than later as
        // a null field.
        view = finder.findRequiredView(source, R.id.abr_left_icon, "field 'mBack' and method 'onClick'");
        target.mBack = finder.castView(view, R.id.abr_left_icon, "field 'mBack'");
        // The back icon gets both its field and a listener; the clicked view is passed to onClick,
        // which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.abr_center_text, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.abr_center_text, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.my_order_tab_layout, "field 'mTab'");
        target.mTab = finder.castView(view, R.id.my_order_tab_layout, "field 'mTab'");
        view = finder.findRequiredView(source, R.id.my_order_vp, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.my_order_vp, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'");
        target.jdly_pull_up = finder.castView(view, R.id.jdly_pull_up, "field 'jdly_pull_up'");
        view = finder.findRequiredView(source, R.id.img_no_data, "field 'img_no_data'");
        target.img_no_data = finder.castView(view, R.id.img_no_data, "field 'img_no_data'");
        // The six status tabs are looked up here only to attach listeners, each forwarding to the
        // same onTab, which tells them apart by view identity and id.
        view = finder.findRequiredView(source, R.id.my_order_tab_all, "method 'onTab'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTab(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_order_tab_payment, "method 'onTab'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTab(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_order_tab_cancel, "method 'onTab'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTab(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_order_tab_delivery, "method 'onTab'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTab(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_order_tab_done, "method 'onTab'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTab(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_order_tab_trans, "method 'onTab'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTab(p0);
            }
        });
        // The same six views are looked up again and stored in this fixed order: all, payment,
        // cancel, delivery, done, trans. The fragment relies on index 0 being the all tab, which
        // it highlights at start to match its initial status of 0.
        target.mTxtTypes = ButterKnife.Finder.arrayOf(
                finder.<TextView>findRequiredView(source, R.id.my_order_tab_all, "field 'mTxtTypes'"),
                finder.<TextView>findRequiredView(source, R.id.my_order_tab_payment, "field 'mTxtTypes'"),
                finder.<TextView>findRequiredView(source, R.id.my_order_tab_cancel, "field 'mTxtTypes'"),
                finder.<TextView>findRequiredView(source, R.id.my_order_tab_delivery, "field 'mTxtTypes'"),
                finder.<TextView>findRequiredView(source, R.id.my_order_tab_done, "field 'mTxtTypes'"),
                finder.<TextView>findRequiredView(source, R.id.my_order_tab_trans, "field 'mTxtTypes'")
        );
    }

    /**
     * Clears every field bind assigned, including the tab array, and leaves the click listeners on
     * the views.
     */
    @Override
    public void unbind(T target) {
        target.mBack = null;
        target.mTitle = null;
        target.mTab = null;
        target.mViewPager = null;
        target.jdly_pull_up = null;
        target.img_no_data = null;
        target.mTxtTypes = null;
    }
}
