/*
 * Connects TeamInfoActivity's view fields and its single click handler to the inflated layout.
 * bind looks up each view by resource ID through the ButterKnife finder, casts it to the field's
 * type and stores it on the target. It then attaches debounced listeners that all forward to the
 * target's onClick. unbind clears the stored view fields again. If a required view is absent from
 * the layout, findRequiredView fails, and its description string names the field or method that
 * needed it.
 */
package com.velvolor.possummary.module.match;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

/**
 * The type bound lets one binder serve TeamInfoActivity or any subclass, since every field it
 * writes is declared on TeamInfoActivity.
 */
public class TeamInfoActivity$$ViewBinder<T extends TeamInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.edit_teamName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_team_name, "field 'edit_teamName'"), R.id.edit_team_name, "field 'edit_teamName'");
        target.edit_slogan = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_slogan, "field 'edit_slogan'"), R.id.edit_slogan, "field 'edit_slogan'");
        target.tv_teamName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_team_name, "field 'tv_teamName'"), R.id.tv_team_name, "field 'tv_teamName'");
        target.tv_slogan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_slogan, "field 'tv_slogan'"), R.id.tv_slogan, "field 'tv_slogan'");
        target.tvCaptain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_captain, "field 'tvCaptain'"), R.id.tv_captain, "field 'tvCaptain'");
        target.tv_joinStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_join_status, "field 'tv_joinStatus'"), R.id.tv_join_status, "field 'tv_joinStatus'");
        // tv_modify_team is both a field and a click target, so the view is looked up once into a
        // local. That local is then reused for the cast and for the listener.
        View view = (View) finder.findRequiredView(source, R.id.tv_modify_team, "field 'tv_modifyTeam' and method 'onClick'");
        target.tv_modifyTeam = (TextView) finder.castView(view, R.id.tv_modify_team, "field 'tv_modifyTeam'");
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btn_invitation follows the same pattern as tv_modify_team: one lookup feeds both the
        // field and the listener.
        View view2 = (View) finder.findRequiredView(source, R.id.btn_invitation, "field 'btn_invitation' and method 'onClick'");
        target.btn_invitation = (Button) finder.castView(view2, R.id.btn_invitation, "field 'btn_invitation'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.lay_teamCreate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lay_team_create, "field 'lay_teamCreate'"), R.id.lay_team_create, "field 'lay_teamCreate'");
        target.lay_teamInfo = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.lay_team_info, "field 'lay_teamInfo'"), R.id.lay_team_info, "field 'lay_teamInfo'");
        target.recycler_list = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_view_member, "field 'recycler_list'"), R.id.recycle_view_member, "field 'recycler_list'");

        ((View) finder.findRequiredView(source, R.id.ll_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls each field that bind assigned, in the same grouping. The listeners attached in
        // bind are left on their views.
        target.tvTitle = null;
        target.edit_teamName = null;
        target.edit_slogan = null;
        target.tv_teamName = null;
        target.tv_slogan = null;
        target.tvCaptain = null;
        target.tv_joinStatus = null;

        target.tv_modifyTeam = null;
        target.btn_invitation = null;

        target.lay_teamCreate = null;
        target.lay_teamInfo = null;
        target.recycler_list = null;
    }
}
