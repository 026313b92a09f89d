/*
 * Connects ChangePwdFragment's three password fields, their three visibility toggles and the
 * commit button to views in its layout. Each toggle is both stored in a field and given a
 * listener. Every listener, including the commit button's, forwards to the fragment's single
 * onClick, which tells them apart by view id. unbind drops the field references.
 */
package com.velvolor.possummary.module.main.mine.changepwd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class ChangePwdFragment$$ViewBinder<T extends ChangePwdFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.old_password = finder.castView((View) finder.findRequiredView(source, R.id.old_password, "field 'old_password'"), R.id.old_password, "field 'old_password'");
        // The toggle is looked up once and used for both the field cast and the listener. The
        // description text names both uses in the error raised if the view is missing.
        View view = (View) finder.findRequiredView(source, R.id.old_password_visibility, "field 'old_password_visibility' and method 'onClick'");
        target.old_password_visibility = finder.castView(view, R.id.old_password_visibility, "field 'old_password_visibility'");
        // DebouncingOnClickListener drops a second click that arrives before the first is handled,
        // so a double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.new_password = finder.castView((View) finder.findRequiredView(source, R.id.new_password, "field 'new_password'"), R.id.new_password, "field 'new_password'");
        View view1 = (View) finder.findRequiredView(source, R.id.new_password_visibility, "field 'new_password_visibility' and method 'onClick'");
        target.new_password_visibility = finder.castView(view1, R.id.new_password_visibility, "field 'new_password_visibility'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.confirm_new_password = finder.castView((View) finder.findRequiredView(source, R.id.confirm_new_password, "field 'confirm_new_password'"), R.id.confirm_new_password, "field 'confirm_new_password'");
        View view2 = (View) finder.findRequiredView(source, R.id.confirm_new_password_visibility, "field 'confirm_new_password_visibility' and method 'onClick'");
        target.confirm_new_password_visibility = finder.castView(view2, R.id.confirm_new_password_visibility, "field 'confirm_new_password_visibility'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.edt_commit, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // All six fields are nulled; the listeners stay on the views and still hold target.
        target.old_password = null;
        target.old_password_visibility = null;
        target.new_password = null;
        target.new_password_visibility = null;
        target.confirm_new_password = null;
        target.confirm_new_password_visibility = null;
    }
}
