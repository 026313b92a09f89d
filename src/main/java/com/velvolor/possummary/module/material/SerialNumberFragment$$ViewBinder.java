/*
 * Binds SerialNumberFragment's grid RecyclerView to the view found by id under the given source,
 * and fails at bind time if the layout lacks it. unbind nulls that field so the fragment stops
 * holding the view.
 */
package com.velvolor.possummary.module.material;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.velvolor.possummary.R;

public class SerialNumberFragment$$ViewBinder<T extends SerialNumberFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recycle_view_serial_number, "field 'mRecycleViewSerialNumber'");
        target.mRecycleViewSerialNumber = (RecyclerView) finder.castView(view, R.id.recycle_view_serial_number, "field 'mRecycleViewSerialNumber'");
    }

    @Override
    public void unbind(T target) {
        target.mRecycleViewSerialNumber = null;
    }
}
