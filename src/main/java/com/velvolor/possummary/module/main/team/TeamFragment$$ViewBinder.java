/*
 * Wires the team screen's views to the fragment. bind looks up each view by resource id in the
 * source, casts it to the target field's type and stores it. It then attaches click handlers to
 * the arrow and search icons, and both forward to the fragment's onClick. unbind drops the stored
 * view references so the fragment stops holding them once its views go away. The string passed
 * with each lookup names the field or method and appears only in the message raised when a
 * required view is missing.
 */
package com.velvolor.possummary.module.main.team;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

/**
 * The type bound T lets bind write the fragment's package-visible fields directly, with no
 * reflection.
 */
public class TeamFragment$$ViewBinder<T extends com.velvolor.possummary.module.main.team.TeamFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null, so every field below is non-null once
        // bind completes; a layout lacking any of these ids stops binding here.
        view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'");
        target.jdly_pull_up = finder.castView(view, R.id.jdly_pull_up, "field 'jdly_pull_up'");
        view = finder.findRequiredView(source, R.id.img_no_data, "field 'img_no_data'");
        target.img_no_data = finder.castView(view, R.id.img_no_data, "field 'img_no_data'");
        view = finder.findRequiredView(source, R.id.edt_name, "field 'edt_name'");
        target.edt_name = finder.castView(view, R.id.edt_name, "field 'edt_name'");
        view = finder.findRequiredView(source, R.id.img_head, "field 'img_head'");
        target.img_head = finder.castView(view, R.id.img_head, "field 'img_head'");
        view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
        target.txt_name = finder.castView(view, R.id.txt_name, "field 'txt_name'");
        view = finder.findRequiredView(source, R.id.txt_team_num, "field 'txt_team_num'");
        target.txt_team_num = finder.castView(view, R.id.txt_team_num, "field 'txt_team_num'");
        view = finder.findRequiredView(source, R.id.txt_honor, "field 'txt_honor'");
        target.txt_honor = finder.castView(view, R.id.txt_honor, "field 'txt_honor'");
        view = finder.findRequiredView(source, R.id.mine_level_bg, "field 'mLevelBg'");
        // The field is declared as a plain View, so the found view is stored without a castView
        // call.
        target.mLevelBg = view;
        view = finder.findRequiredView(source, R.id.mine_level, "field 'mLevel'");
        target.mLevel = finder.castView(view, R.id.mine_level, "field 'mLevel'");
        view = finder.findRequiredView(source, R.id.txt_create_time, "field 'txt_create_time'");
        target.txt_create_time = finder.castView(view, R.id.txt_create_time, "field 'txt_create_time'");
        view = finder.findRequiredView(source, R.id.recycle_view_my_team, "field 'recycle_view_my_team'");
        target.recycle_view_my_team = finder.castView(view, R.id.recycle_view_my_team, "field 'recycle_view_my_team'");
        view = finder.findRequiredView(source, R.id.layout_sort_order, "field 'layout_sort_order'");
        target.layout_sort_order = finder.castView(view, R.id.layout_sort_order, "field 'layout_sort_order'");
        view = finder.findRequiredView(source, R.id.recycle_view_sort_order, "field 'recycle_view_sort_order'");
        target.recycle_view_sort_order = finder.castView(view, R.id.recycle_view_sort_order, "field 'recycle_view_sort_order'");
        view = finder.findRequiredView(source, R.id.img_arrow_down, "method 'onClick'");
        // The debouncing listener drops repeated taps that arrive before the first one is handled,
        // so a burst of taps produces one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.img_search, "method 'onClick'");
        // Same forwarding as the arrow icon; the fragment's onClick tells the two apart by the
        // clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Only the thirteen field references are cleared; the click listeners set in bind stay on
     * their views.
     */
    @Override public void unbind(T target) {
        target.jdly_pull_up = null;
        target.img_no_data = null;
        target.edt_name = null;
        target.img_head = null;
        target.txt_name = null;
        target.txt_team_num = null;
        target.txt_honor = null;
        target.mLevelBg = null;
        target.mLevel = null;
        target.txt_create_time = null;
        target.recycle_view_my_team = null;
        target.layout_sort_order = null;
        target.recycle_view_sort_order = null;
    }
}
