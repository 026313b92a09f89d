/*
 * Wires a TeamProfileFragment's title text, team list and no-data image fields, plus its
 * back-button click, to views found under the given source. bind looks up each required view by id
 * and casts it into the field. It sends clicks on ll_back through a debouncing listener to
 * target.onClick. unbind nulls the three fields so the fragment stops holding those views.
 */
package com.velvolor.possummary.module.match;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class TeamProfileFragment$$ViewBinder<T extends TeamProfileFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView uses the quoted field description when it reports a missing id, so a
        // layout lacking any of these ids fails as soon as bind runs.
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.recycle_view_team, "field 'recycle_view_team'");
        target.recycle_view_team = (RecyclerView) finder.castView(view, R.id.recycle_view_team, "field 'recycle_view_team'");
        view = (View) finder.findRequiredView(source, R.id.img_no_data, "field 'img_no_data'");
        target.img_no_data = (ImageView) finder.castView(view, R.id.img_no_data, "field 'img_no_data'");
        // The back view is not stored in a field, so unbind leaves its click listener in place.
        view = (View) finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.recycle_view_team = null;
        target.img_no_data = null;
    }
}
