/*
 * Connects MineFragment's view fields and its single click handler to the views of its inflated
 * layout. bind walks a fixed list of ids. For each one it asks the Finder for the view under
 * source, casts it to the field's declared type and assigns it to target. For clickable ids it
 * also attaches a debouncing listener that passes the clicked view to target.onClick, which then
 * switches on the id. unbind undoes only the field assignments, setting each one back to null.
 * bind has to run after the layout is inflated and before the fragment reads any of these fields.
 */
package com.velvolor.possummary.module.main.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.CircleImageView;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

/**
 * T is bounded by MineFragment so bind can write the fragment's package-private fields directly;
 * that works because this class sits in the same package.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener below is attached to whatever view it
    // holds at that moment, so a listener has to be set before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    // castView checks the found view against the field's type, so changing a widget type in the
    // layout without changing the field makes bind throw.
    target.jdly_pull_up = finder.castView(view, R.id.jdly_pull_up, "field 'jdly_pull_up'");
    view = finder.findRequiredView(source, R.id.mine_big_avatar, "field 'mBigAvatar' and method 'onClick'");
    target.mBigAvatar = finder.castView(view, R.id.mine_big_avatar, "field 'mBigAvatar'");
    // DebouncingOnClickListener accepts a click only while a flag shared by all these listeners is
    // enabled, then disables it until a posted task re-enables it. A quick double tap on any bound
    // views therefore forwards only the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, and onClick picks the action from its id, so one
        // handler serves every clickable view here.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_name, "field 'mName' and method 'onClick'");
    target.mName = finder.castView(view, R.id.mine_name, "field 'mName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_number, "field 'inviteCode' and method 'onClick'");
    target.inviteCode = finder.castView(view, R.id.mine_number, "field 'inviteCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mLevelBg and mLevel get no listener; the fragment only changes their visibility and text
    // when the level arrives.
    view = finder.findRequiredView(source, R.id.mLevelBg, "field 'mLevelBg'");
    target.mLevelBg = finder.castView(view, R.id.mLevelBg, "field 'mLevelBg'");
    view = finder.findRequiredView(source, R.id.mine_level, "field 'mLevel'");
    target.mLevel = finder.castView(view, R.id.mine_level, "field 'mLevel'");
    // mLevelRules is both stored and clickable; its click opens the level rules page through the
    // same onClick.
    view = finder.findRequiredView(source, R.id.mine_level_rules, "field 'mLevelRules' and method 'onClick'");
    target.mLevelRules = finder.castView(view, R.id.mine_level_rules, "field 'mLevelRules'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here through mCurrentVersion the views are only stored and get no listener here.
    view = finder.findRequiredView(source, R.id.mine_point_balance, "field 'mPointBalance'");
    target.mPointBalance = finder.castView(view, R.id.mine_point_balance, "field 'mPointBalance'");
    view = finder.findRequiredView(source, R.id.mine_wallet_balance, "field 'mWalletBalance'");
    target.mWalletBalance = finder.castView(view, R.id.mine_wallet_balance, "field 'mWalletBalance'");
    view = finder.findRequiredView(source, R.id.mine_modify_sc_go, "field 'mModifyScGo'");
    target.mModifyScGo = finder.castView(view, R.id.mine_modify_sc_go, "field 'mModifyScGo'");
    view = finder.findRequiredView(source, R.id.mine_modify_number_go, "field 'mModifyNumberGo'");
    target.mModifyNumberGo = finder.castView(view, R.id.mine_modify_number_go, "field 'mModifyNumberGo'");
    view = finder.findRequiredView(source, R.id.mine_verified_go, "field 'mVerifiedGo'");
    target.mVerifiedGo = finder.castView(view, R.id.mine_verified_go, "field 'mVerifiedGo'");
    view = finder.findRequiredView(source, R.id.mine_no_verified, "field 'mNoVerified'");
    target.mNoVerified = finder.castView(view, R.id.mine_no_verified, "field 'mNoVerified'");
    view = finder.findRequiredView(source, R.id.mine_privice_go, "field 'mPrivacyGo'");
    target.mPrivacyGo = finder.castView(view, R.id.mine_privice_go, "field 'mPrivacyGo'");
    view = finder.findRequiredView(source, R.id.mine_feedback_go, "field 'mFeedBackGo'");
    target.mFeedBackGo = finder.castView(view, R.id.mine_feedback_go, "field 'mFeedBackGo'");
    view = finder.findRequiredView(source, R.id.mine_call_go, "field 'mCallGo'");
    target.mCallGo = finder.castView(view, R.id.mine_call_go, "field 'mCallGo'");
    view = finder.findRequiredView(source, R.id.mine_call, "field 'mCall'");
    target.mCall = finder.castView(view, R.id.mine_call, "field 'mCall'");
    view = finder.findRequiredView(source, R.id.mine_update_go, "field 'mUpdateGo'");
    target.mUpdateGo = finder.castView(view, R.id.mine_update_go, "field 'mUpdateGo'");
    view = finder.findRequiredView(source, R.id.mine_current_version, "field 'mCurrentVersion'");
    target.mCurrentVersion = finder.castView(view, R.id.mine_current_version, "field 'mCurrentVersion'");
    // From here on each id gets a listener but no field. Every id bound here needs a matching case
    // in MineFragment.onClick, or the click falls into the empty default branch and nothing
    // happens.
    view = finder.findRequiredView(source, R.id.mine_order_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_my_honor, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_my_earning, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_address_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fl_sz shares its case with the avatar, name and invite code, so all four open the same
    // profile screen.
    view = finder.findRequiredView(source, R.id.fl_sz, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_change_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_modify_binding_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_privacy_policy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_mine_feedback_go, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_mine_call, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_safety_exit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_we_chart_kf, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_bill_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_authentication opens verification only while the presenter reports the user as not
    // real-name verified; otherwise its click is ignored.
    view = finder.findRequiredView(source, R.id.layout_authentication, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_change_withdrawal_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_id_card, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_update_version starts a network update check rather than opening a screen.
    view = finder.findRequiredView(source, R.id.ll_update_version, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_team_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_discount_coupon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the nineteen view fields set in bind, in the same order. The click listeners belong to
   * the views themselves and are not touched here.
   */
  @Override
  public void unbind(T target) {
    target.jdly_pull_up = null;
    target.mBigAvatar = null;
    target.mName = null;
    target.inviteCode = null;
    target.mLevelBg = null;
    target.mLevel = null;
    target.mLevelRules = null;
    target.mPointBalance = null;
    target.mWalletBalance = null;
    target.mModifyScGo = null;
    target.mModifyNumberGo = null;
    target.mVerifiedGo = null;
    target.mNoVerified = null;
    target.mPrivacyGo = null;
    target.mFeedBackGo = null;
    target.mCallGo = null;
    target.mCall = null;
    target.mUpdateGo = null;
    target.mCurrentVersion = null;
  }
}
