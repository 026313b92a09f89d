/*
 * Connects MyHonorFragment's annotated fields and its click handler to views in the fragment's
 * layout. bind runs each lookup through the finder, casts the result to the field's type and
 * assigns it, then attaches one shared click route for five ids. unbind later nulls the fields so
 * the fragment stops referring to the old views. bind must run after the layout exists and before
 * any field is used, and unbind pairs with the view being torn down.
 */
package com.velvolor.possummary.module.honor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.CircleImageView;

/**
 * The type bound lets the same binder fill a MyHonorFragment or any subclass of it.
 */
public class MyHonorFragment$$ViewBinder<T extends MyHonorFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mine_big_avatar, "field 'mine_big_avatar'");
        // castView casts the found view to the declared field type, here CircleImageView, and
        // fails if the layout holds a different widget under that id.
        target.mine_big_avatar = finder.castView(view, R.id.mine_big_avatar, "field 'mine_big_avatar'");
        view = finder.findRequiredView(source, R.id.mine_name, "field 'mine_name'");
        target.mine_name = finder.castView(view, R.id.mine_name, "field 'mine_name'");

        view = finder.findRequiredView(source, R.id.mine_level_bg, "field 'mLevelBg'");
        // mLevelBg is declared as a plain View, so the found view is assigned without a cast.
        target.mLevelBg = view;
        view = finder.findRequiredView(source, R.id.mine_level, "field 'mLevel'");
        target.mLevel = finder.castView(view, R.id.mine_level, "field 'mLevel'");

        view = finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'");
        target.radio_group = finder.castView(view, R.id.radio_group, "field 'radio_group'");
        view = finder.findRequiredView(source, R.id.rb_day, "field 'rb_day'");
        target.rb_day = finder.castView(view, R.id.rb_day, "field 'rb_day'");
        view = finder.findRequiredView(source, R.id.txt_current_date, "field 'txt_current_date'");
        target.txt_current_date = finder.castView(view, R.id.txt_current_date, "field 'txt_current_date'");
        view = finder.findRequiredView(source, R.id.txt_date, "field 'txt_date'");
        target.txt_date = finder.castView(view, R.id.txt_date, "field 'txt_date'");
        view = finder.findRequiredView(source, R.id.txt_total, "field 'txt_total'");
        target.txt_total = finder.castView(view, R.id.txt_total, "field 'txt_total'");
        view = finder.findRequiredView(source, R.id.txt_available_score, "field 'txt_available_score'");
        target.txt_available_score = finder.castView(view, R.id.txt_available_score, "field 'txt_available_score'");
        view = finder.findRequiredView(source, R.id.recycle_view_my_score, "field 'recycle_view_my_score'");
        target.recycle_view_my_score = finder.castView(view, R.id.recycle_view_my_score, "field 'recycle_view_my_score'");
        // Back, previous, next, earnings and exchange all call the same target.onClick, which
        // tells them apart by view id. DebouncingOnClickListener suppresses rapid repeat taps so
        // one tap runs the handler once.
        view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.img_last, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.img_next, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.my_earnings, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_integral_exchange, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mine_big_avatar = null;
        target.mine_name = null;
        target.mLevelBg = null;
        target.mLevel = null;
        target.radio_group = null;
        target.rb_day = null;
        target.txt_current_date = null;
        target.txt_date = null;
        target.txt_total = null;
        target.txt_available_score = null;
        target.recycle_view_my_score = null;
    }

}
