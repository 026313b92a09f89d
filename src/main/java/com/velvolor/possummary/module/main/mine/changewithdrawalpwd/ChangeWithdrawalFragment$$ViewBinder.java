/*
 * Wires the change-password fragment to its layout. bind looks up each required view by id from
 * source, casts it into the fragment's fields, and attaches debounced click listeners that all
 * forward to the fragment's single onClick. The two eye icons and the commit view share that
 * handler, which tells them apart by view id. unbind nulls the four fields but leaves the
 * listeners attached to the views.
 */
package com.velvolor.possummary.module.main.mine.changewithdrawalpwd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class ChangeWithdrawalFragment$$ViewBinder<T extends ChangeWithdrawalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.new_password = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.new_password, "field 'new_password'"), R.id.new_password, "field 'new_password'");
        // The view is looked up once and used for both the field and the listener, and the
        // description names both so a missing id reports the full binding.
        View view = (View) finder.findRequiredView(source, R.id.new_password_visibility, "field 'new_password_visibility' and method 'onClick'");
        target.new_password_visibility = (ImageView) finder.castView(view, R.id.new_password_visibility, "field 'new_password_visibility'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on an icon does not
        // toggle visibility twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.confirm_new_password = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.confirm_new_password, "field 'confirm_new_password'"), R.id.confirm_new_password, "field 'confirm_new_password'");
        // The same local variable is reused for the second eye icon.
        view = (View) finder.findRequiredView(source, R.id.confirm_new_password_visibility, "field 'confirm_new_password_visibility' and method 'onClick'");
        target.confirm_new_password_visibility = (ImageView) finder.castView(view, R.id.confirm_new_password_visibility, "field 'confirm_new_password_visibility'");
        view.setOnClickListener(new DebouncingOnClickListener() {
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

    /**
     * The commit view has no field, so only four references are cleared.
     */
    @Override
    public void unbind(T target) {
        target.new_password = null;
        target.new_password_visibility = null;
        target.confirm_new_password = null;
        target.confirm_new_password_visibility = null;
    }
}
