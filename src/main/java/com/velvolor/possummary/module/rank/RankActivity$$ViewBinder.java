/*
 * Binds RankActivity's annotated fields to the views of its inflated layout, and connects the
 * three tab views to the activity's OnClick handler. ButterKnife calls bind once the layout
 * exists. Each field is looked up by resource ID in the source, cast to the field's declared type
 * and stored on the target. Later, unbind sets those same fields back to null. Because every
 * lookup is required, a layout missing any of these IDs fails during binding rather than later,
 * when the field is first used.
 */
package com.velvolor.possummary.module.rank;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

/**
 * Implements ButterKnife's per-class binder contract. The type parameter lets this one binder
 * serve RankActivity and any subclass of it.
 */
public class RankActivity$$ViewBinder<T extends com.velvolor.possummary.module.rank.RankActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error naming the quoted field when the ID is absent from the
        // source, so every field assigned below is non-null after bind returns. castView does the
        // same if the view's type does not match the field's type.
        view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'");
        target.jdly_pull_up = finder.castView(view, R.id.jdly_pull_up, "field 'jdly_pull_up'");
        view = finder.findRequiredView(source, R.id.img_no_data, "field 'img_no_data'");
        // img_no_data is declared as a plain View, so the found view is assigned without a cast.
        target.img_no_data = view;
        view = finder.findRequiredView(source, R.id.recycler_list, "field 'recycler_list'");
        target.recycler_list = finder.castView(view, R.id.recycler_list, "field 'recycler_list'");
        view = finder.findRequiredView(source, R.id.tv_name_two, "field 'tv_name_two'");
        target.tv_name_two = finder.castView(view, R.id.tv_name_two, "field 'tv_name_two'");
        view = finder.findRequiredView(source, R.id.tv_pos_two, "field 'tv_pos_two'");
        target.tv_pos_two = finder.castView(view, R.id.tv_pos_two, "field 'tv_pos_two'");
        view = finder.findRequiredView(source, R.id.tv_num_two, "field 'tv_num_two'");
        target.tv_num_two = finder.castView(view, R.id.tv_num_two, "field 'tv_num_two'");
        view = finder.findRequiredView(source, R.id.tv_name_one, "field 'tv_name_one'");
        target.tv_name_one = finder.castView(view, R.id.tv_name_one, "field 'tv_name_one'");
        view = finder.findRequiredView(source, R.id.tv_pos_one, "field 'tv_pos_one'");
        target.tv_pos_one = finder.castView(view, R.id.tv_pos_one, "field 'tv_pos_one'");
        view = finder.findRequiredView(source, R.id.tv_num_one, "field 'tv_num_one'");
        target.tv_num_one = finder.castView(view, R.id.tv_num_one, "field 'tv_num_one'");
        view = finder.findRequiredView(source, R.id.tv_name_three, "field 'tv_name_three'");
        target.tv_name_three = finder.castView(view, R.id.tv_name_three, "field 'tv_name_three'");
        view = finder.findRequiredView(source, R.id.tv_pos_three, "field 'tv_pos_three'");
        target.tv_pos_three = finder.castView(view, R.id.tv_pos_three, "field 'tv_pos_three'");
        view = finder.findRequiredView(source, R.id.tv_num_three, "field 'tv_num_three'");
        target.tv_num_three = finder.castView(view, R.id.tv_num_three, "field 'tv_num_three'");
        view = finder.findRequiredView(source, R.id.iv_user_avert_two, "field 'iv_user_avert_two'");
        target.iv_user_avert_two = finder.castView(view, R.id.iv_user_avert_two, "field 'iv_user_avert_two'");
        view = finder.findRequiredView(source, R.id.iv_user_avert_one, "field 'iv_user_avert_one'");
        target.iv_user_avert_one = finder.castView(view, R.id.iv_user_avert_one, "field 'iv_user_avert_one'");
        view = finder.findRequiredView(source, R.id.iv_user_avert_three, "field 'iv_user_avert_three'");
        target.iv_user_avert_three = finder.castView(view, R.id.iv_user_avert_three, "field 'iv_user_avert_three'");
        // The description names both the field and the method because this single lookup serves
        // the field assignment and the click wiring below.
        view = finder.findRequiredView(source, R.id.tv_month_rank, "field 'tvMonthRank' and method 'OnClick'");
        target.tvMonthRank = finder.castView(view, R.id.tv_month_rank, "field 'tvMonthRank'");
        // Clicks go through a debouncing listener, which drops a further click that arrives before
        // the previous one has been dispatched. They then reach the activity's single OnClick,
        // which tells the tabs apart by view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        // Same pattern as the month tab: all three tabs share one handler.
        view = finder.findRequiredView(source, R.id.tv_today_rank, "field 'tvTodayRank' and method 'OnClick'");
        target.tvTodayRank = finder.castView(view, R.id.tv_today_rank, "field 'tvTodayRank'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_day_rank, "field 'tvDayRank' and method 'OnClick'");
        target.tvDayRank = finder.castView(view, R.id.tv_day_rank, "field 'tvDayRank'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay attached to the views.
        // After this runs, each of the eighteen bound fields reads as null, which is why the
        // request callbacks in RankActivity check jdly_pull_up before using it.
        target.jdly_pull_up = null;
        target.img_no_data = null;
        target.recycler_list = null;
        target.tv_name_two = null;
        target.tv_pos_two = null;
        target.tv_num_two = null;
        target.tv_name_one = null;
        target.tv_pos_one = null;
        target.tv_num_one = null;
        target.tv_name_three = null;
        target.tv_pos_three = null;
        target.tv_num_three = null;
        target.iv_user_avert_two = null;
        target.iv_user_avert_one = null;
        target.iv_user_avert_three = null;
        target.tvMonthRank = null;
        target.tvTodayRank = null;
        target.tvDayRank = null;
    }
}
