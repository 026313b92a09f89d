/*
 * Binds MatchListActivity's views by resource id. bind looks up each required view in source,
 * casts it and stores it in the activity's fields, then attaches click listeners to four views
 * that all forward to the activity's single onClick. unbind clears the three view fields but
 * leaves the listeners attached.
 */
package com.velvolor.possummary.module.match;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

public class MatchListActivity$$ViewBinder<T extends com.velvolor.possummary.module.match.MatchListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout, and the quoted text names
        // the field in that failure; castView likewise fails when the view is not of the expected
        // type.
        view = finder.findRequiredView(source, R.id.refresh_pull_up, "field 'refresh_pull_up'");
        target.refresh_pull_up = (JdRefreshLayout) finder.castView(view, R.id.refresh_pull_up, "field 'refresh_pull_up'");
        view = finder.findRequiredView(source, R.id.recycle_view_match, "field 'recycler_list'");
        target.recycler_list = (RecyclerView) finder.castView(view, R.id.recycle_view_match, "field 'recycler_list'");
        view = finder.findRequiredView(source, R.id.iv_no_data, "field 'img_no_data'");
        target.img_no_data = (ImageView) finder.castView(view, R.id.iv_no_data, "field 'img_no_data'");
        view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        // DebouncingOnClickListener suppresses a click arriving too soon after the previous one,
        // so a double tap does not open the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_rank, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_score, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_team, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Once these are null, the activity's null checks on refresh_pull_up and img_no_data skip
        // the view updates for any response that arrives later.
        target.refresh_pull_up = null;
        target.recycler_list = null;
        target.img_no_data = null;
    }
}
