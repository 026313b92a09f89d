/*
 * Connects TeamEarningsFragment to its inflated layout. bind finds each required view by id in the
 * source and casts it into the matching field of the target. It then gives the six clickable views
 * a DebouncingOnClickListener that forwards to target.onClick. unbind sets the seven view fields
 * back to null. Every assignment writes the field directly, so the fragment's field names, its
 * onClick method and the ids used here must stay in step.
 */
package com.velvolor.possummary.module.earnings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class TeamEarningsFragment$$ViewBinder<T extends com.velvolor.possummary.module.earnings.TeamEarningsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string if the id is absent
    // from the layout; that string is used only in that message.
    view = finder.findRequiredView(source, R.id.recycle_view_earning, "field 'recycleViewEarning'");
    target.recycleViewEarning = finder.castView(view, R.id.recycle_view_earning, "field 'recycleViewEarning'");
    view = finder.findRequiredView(source, R.id.recycle_my_pos_trading, "field 'recycleMyPosTrading'");
    target.recycleMyPosTrading = finder.castView(view, R.id.recycle_my_pos_trading, "field 'recycleMyPosTrading'");
    view = finder.findRequiredView(source, R.id.txt_team_name, "field 'txt_team_name'");
    target.txt_team_name = finder.castView(view, R.id.txt_team_name, "field 'txt_team_name'");
    view = finder.findRequiredView(source, R.id.txt_team_shop_num, "field 'txt_team_shop_num'");
    target.txt_team_shop_num = finder.castView(view, R.id.txt_team_shop_num, "field 'txt_team_shop_num'");
    view = finder.findRequiredView(source, R.id.txt_team_captain_name, "field 'txt_team_captain_name'");
    target.txt_team_captain_name = finder.castView(view, R.id.txt_team_captain_name, "field 'txt_team_captain_name'");
    view = finder.findRequiredView(source, R.id.mine_big_avatar, "field 'mine_big_avatar'");
    target.mine_big_avatar = finder.castView(view, R.id.mine_big_avatar, "field 'mine_big_avatar'");
    // tv_filter_time is both a bound field and a click source, so the same view is cast into
    // tvFilterTime and also given a listener.
    view = finder.findRequiredView(source, R.id.tv_filter_time, "field 'tvFilterTime' and method 'onClick'");
    target.tvFilterTime = finder.castView(view, R.id.tv_filter_time, "field 'tvFilterTime'");
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a double
    // tap does not open the date picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    // The remaining ids are click-only. No field holds them, which is why unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_team_name, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_my_team, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_my_customer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter_reset, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    // unbind clears only the fields; the click listeners set in bind stay on the views.
    target.recycleViewEarning = null;
    target.recycleMyPosTrading = null;
    target.txt_team_name = null;
    target.txt_team_shop_num = null;
    target.txt_team_captain_name = null;
    target.mine_big_avatar = null;
    target.tvFilterTime = null;
  }
}
