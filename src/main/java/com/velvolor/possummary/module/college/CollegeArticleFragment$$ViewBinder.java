/*
 * Connects the views of a CollegeArticleFragment to its fields. bind looks up each id in the
 * source through findRequiredView, which fails when a view is absent, and casts the typed views.
 * unbind nulls the same four fields, so the fragment holds no views afterwards.
 */
package com.velvolor.possummary.module.college;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

public class CollegeArticleFragment$$ViewBinder<T extends CollegeArticleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_poster, "field 'mImagePoster'");
        target.mImagePoster = finder.castView(view, R.id.image_poster, "field 'mImagePoster'");
        view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'");
        target.jdly_pull_up = finder.castView(view, R.id.jdly_pull_up, "field 'jdly_pull_up'");
        view = finder.findRequiredView(source, R.id.recycler_list, "field 'mRecyclerList'");
        target.mRecyclerList = finder.castView(view, R.id.recycler_list, "field 'mRecyclerList'");
        // The no-data view is stored as a plain View, so it is assigned without a cast.
        view = finder.findRequiredView(source, R.id.iv_no_data, "field 'img_no_data'");
        target.img_no_data = view;
    }

    @Override
    public void unbind(T target) {
        target.mImagePoster = null;
        target.jdly_pull_up = null;
        target.mRecyclerList = null;
        target.img_no_data = null;
    }
}
