/*
 * Connects the eight annotated fields of an ActionBarTitle to the views with matching ids found in
 * a source, and clears them again. bind has to run once the layout holding those ids has been
 * added, before anything reads the fields. unbind resets the same fields to null.
 */
package com.velvolor.possummary.view;

import butterknife.ButterKnife;

import com.velvolor.possummary.R;

public class ActionBarTitle$$ViewBinder<T extends ActionBarTitle> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent, and
        // castView converts the found View to the field's declared type. layout_left and
        // layout_right skip the cast because they are plain View fields.
        target.title_bg = finder.castView(finder.findRequiredView(source, R.id.title_bg,
                "field 'title_bg'"), R.id.title_bg, "field 'title_bg'");
        target.layout_left = finder.findRequiredView(source, R.id.layout_left,
                "field 'layout_left'");
        target.layout_right = finder.findRequiredView(source, R.id.layout_right,
                "field 'layout_right'");
        target.iv_left = finder.castView(finder.findRequiredView(source, R.id.iv_left,
                "field 'iv_left'"), R.id.iv_left, "field 'iv_left'");
        target.iv_right = finder.castView(finder.findRequiredView(source, R.id.iv_right,
                "field 'iv_right'"), R.id.iv_right, "field 'iv_right'");
        target.tv_left = finder.castView(finder.findRequiredView(source, R.id.tv_left,
                "field 'tv_left'"), R.id.tv_left, "field 'tv_left'");
        target.tv_right = finder.castView(finder.findRequiredView(source, R.id.tv_right,
                "field 'tv_right'"), R.id.tv_right, "field 'tv_right'");
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title,
                "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    }

    @Override
    public void unbind(T target) {
        // Dropping every reference set by bind means the target no longer holds any view from the
        // bound layout.
        target.title_bg = null;
        target.layout_left = null;
        target.layout_right = null;
        target.iv_left = null;
        target.iv_right = null;
        target.tv_left = null;
        target.tv_right = null;
        target.tv_title = null;
    }
}
