/*
 * Binds RankActivity's views: the rank-type radio group, the list and the empty-state view are
 * looked up by id and stored, and clicks on the back button go to onClick through a debouncing
 * listener. unbind clears the three fields.
 */
package com.velvolor.possummary.module.match;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class RankActivity$$ViewBinder<T extends com.velvolor.possummary.module.match.RankActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rg_rank_type, "field 'mRg_rankType'");
        target.mRg_rankType = (RadioGroup) finder.castView(view, R.id.rg_rank_type, "field 'mRg_rankType'");
        view = finder.findRequiredView(source, R.id.recycle_view_rank, "field 'recycler_list'");
        target.recycler_list = (RecyclerView) finder.castView(view, R.id.recycle_view_rank, "field 'recycler_list'");
        view = finder.findRequiredView(source, R.id.iv_no_data, "field 'img_no_data'");
        // No cast is needed because the activity declares this field as a plain View, so any view
        // type with this id is accepted.
        target.img_no_data = view;
        view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRg_rankType = null;
        target.recycler_list = null;
        target.img_no_data = null;
    }
}
