/*
 * Connects ChangePhoneFragment's annotated fields and click handler to the views of its layout.
 * bind looks up each required view and casts it into the matching field. It routes clicks from the
 * send-code view and the commit button to the fragment's single onClick, which tells them apart by
 * id. unbind releases the field references.
 */
package com.velvolor.possummary.module.main.mine.changephone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class ChangePhoneFragment$$ViewBinder<T extends ChangePhoneFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.edt_modify_person_id = finder.castView((View) finder.findRequiredView(source, R.id.edt_modify_person_id, "field 'edt_modify_person_id'"), R.id.edt_modify_person_id, "field 'edt_modify_person_id'");
        target.edt_modify_new_number = finder.castView((View) finder.findRequiredView(source, R.id.edt_modify_new_number, "field 'edt_modify_new_number'"), R.id.edt_modify_new_number, "field 'edt_modify_new_number'");
        target.edt_verification = finder.castView((View) finder.findRequiredView(source, R.id.edt_verification, "field 'edt_verification'"), R.id.edt_verification, "field 'edt_verification'");
        // This view is both stored in a field and given a listener, so it is looked up once and
        // used for both.
        View view = (View) finder.findRequiredView(source, R.id.register_get_verification, "field 'register_get_verification' and method 'onClick'");
        target.register_get_verification = finder.castView(view, R.id.register_get_verification, "field 'register_get_verification'");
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
     * Only the fields are nulled; the listeners stay on the views and still point at target.
     */
    @Override
    public void unbind(T target) {
        target.edt_modify_person_id = null;
        target.edt_modify_new_number = null;
        target.edt_verification = null;
        target.register_get_verification = null;
    }
}
