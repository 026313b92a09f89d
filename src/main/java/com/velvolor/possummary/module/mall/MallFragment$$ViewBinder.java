/*
 * Binds the mall fragment's four view fields to their views by id and clears them again on unbind.
 * bind looks up each id in source as a required view and casts it to the field's type. unbind sets
 * every field to null, which is why the fragment checks some of them for null before using them.
 */
package com.velvolor.possummary.module.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.velvolor.possummary.R;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

/*MallFragment view bind*/
public class MallFragment$$ViewBinder<T extends MallFragment> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTab = (XTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.xtl_type, "field 'mTab'"), R.id.xtl_type, "field 'mTab'");
        target.jdly_pull_up = (JdRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'"), R.id.jdly_pull_up, "field 'jdly_pull_up'");
        target.img_no_data = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_no_data, "field 'img_no_data'"), R.id.img_no_data, "field 'img_no_data'");
        target.mall_recycler_view = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mall_recycler_view, "field 'mall_recycler_view'"), R.id.mall_recycler_view, "field 'mall_recycler_view'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references lets the views be released with the layout while the fragment
        // object itself lives on.
        target.mTab = null;
        target.jdly_pull_up = null;
        target.img_no_data = null;
        target.mall_recycler_view = null;
    }
}
