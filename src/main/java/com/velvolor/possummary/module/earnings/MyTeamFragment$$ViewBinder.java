/*
 * Binds the team screen's views and click targets from the inflated layout into a MyTeamFragment,
 * then releases them. bind looks up each required id in source, casts it and stores it in the
 * matching field. It then routes taps on the back, team-data and filter views to the fragment's
 * single onClick. unbind clears only the view fields, so bind must run before any of them is used.
 */
package com.velvolor.possummary.module.earnings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.ExpandView;

public class MyTeamFragment$$ViewBinder<T extends MyTeamFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each value is consumed before the next
        // findRequiredView overwrites it.
        View view;
        // findRequiredView fails at bind time when the id is absent from the layout, and the
        // quoted text names the field in that failure message.
        view = finder.findRequiredView(source, R.id.list_pos, "field 'recycleViewListPos'");
        target.recycleViewListPos = finder.castView(view, R.id.list_pos, "field 'recycleViewListPos'");
        view = finder.findRequiredView(source, R.id.recycler_my_team_list, "field 'recyclerMyTeamList'");
        target.recyclerMyTeamList = finder.castView(view, R.id.recycler_my_team_list, "field 'recyclerMyTeamList'");
        view = finder.findRequiredView(source, R.id.tv_count_num, "field 'tvCountNum'");
        target.tvCountNum = finder.castView(view, R.id.tv_count_num, "field 'tvCountNum'");
        view = finder.findRequiredView(source, R.id.tv_count_pos_last_month, "field 'tvCountPosLastMonth'");
        target.tvCountPosLastMonth = finder.castView(view, R.id.tv_count_pos_last_month, "field 'tvCountPosLastMonth'");
        view = finder.findRequiredView(source, R.id.tv_count_pos, "field 'tvCountPos'");
        target.tvCountPos = finder.castView(view, R.id.tv_count_pos, "field 'tvCountPos'");
        view = finder.findRequiredView(source, R.id.tv_count_user, "field 'tvCountUser'");
        target.tvCountUser = finder.castView(view, R.id.tv_count_user, "field 'tvCountUser'");
        view = finder.findRequiredView(source, R.id.ev_expand_view, "field 'evExpandView'");
        target.evExpandView = finder.castView(view, R.id.ev_expand_view, "field 'evExpandView'");
        view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        // The three listeners all forward to the same target.onClick, which tells them apart by
        // view id. The debouncing base class keeps a rapid double tap from reaching it twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_team_data, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_filter, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the seven bound fields are nulled; the click listeners stay attached to their
        // views.
        target.recycleViewListPos = null;
        target.recyclerMyTeamList = null;
        target.tvCountNum = null;
        target.tvCountPosLastMonth = null;
        target.tvCountPos = null;
        target.tvCountUser = null;
        target.evExpandView = null;
    }
}
