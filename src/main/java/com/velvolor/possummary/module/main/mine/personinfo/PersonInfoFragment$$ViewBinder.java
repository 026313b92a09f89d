/*
 * Connects the person-info layout to a PersonInfoFragment. bind looks up each id in source, casts
 * fourteen of the views into the fragment's package-private fields, and gives nine clickable ids a
 * DebouncingOnClickListener that forwards to the fragment's single onClick. unbind nulls those
 * fourteen fields but leaves the listeners on the views. bind must run before the fragment reads
 * any bound field, and after unbind those fields are null again.
 */
package com.velvolor.possummary.module.main.mine.personinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvolor.possummary.R;

public class PersonInfoFragment$$ViewBinder<T extends com.velvolor.possummary.module.main.mine.personinfo.PersonInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when an id is missing from source, so the
   * layout must contain every id used here; the description string names the field or method in
   * that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one view local is reassigned for each id; the listeners read the clicked view from p0,
    // so the reassignment does not affect them.
    View view;
    view = finder.findRequiredView(source, R.id.abr_left_icon, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.abr_left_icon, "field 'mBack'");
    // DebouncingOnClickListener ignores a click that comes before the previous debounced click has
    // been handled, even across different views, so two quick taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.abr_center_text, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.abr_center_text, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mine_no_verified, "field 'mNoVerified'");
    target.mNoVerified = finder.castView(view, R.id.mine_no_verified, "field 'mNoVerified'");
    // img_person_avatar and person_avatar_go, bound further down, both open the same avatar picker
    // branch in onClick.
    view = finder.findRequiredView(source, R.id.img_person_avatar, "field 'img_person_avatar' and method 'onClick'");
    target.img_person_avatar = finder.castView(view, R.id.img_person_avatar, "field 'img_person_avatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_name, "field 'person_name'");
    target.person_name = finder.castView(view, R.id.person_name, "field 'person_name'");
    view = finder.findRequiredView(source, R.id.person_account, "field 'person_account'");
    target.person_account = finder.castView(view, R.id.person_account, "field 'person_account'");
    view = finder.findRequiredView(source, R.id.person_invite, "field 'person_invite'");
    target.person_invite = finder.castView(view, R.id.person_invite, "field 'person_invite'");
    view = finder.findRequiredView(source, R.id.person_id, "field 'person_id'");
    target.person_id = finder.castView(view, R.id.person_id, "field 'person_id'");
    view = finder.findRequiredView(source, R.id.txt_alipay, "field 'txt_alipay'");
    target.txt_alipay = finder.castView(view, R.id.txt_alipay, "field 'txt_alipay'");
    view = finder.findRequiredView(source, R.id.txt_bank_state, "field 'txt_bank_state'");
    target.txt_bank_state = finder.castView(view, R.id.txt_bank_state, "field 'txt_bank_state'");
    view = finder.findRequiredView(source, R.id.person_settle, "field 'person_settle'");
    target.person_settle = finder.castView(view, R.id.person_settle, "field 'person_settle'");
    view = finder.findRequiredView(source, R.id.tv_notice_title, "field 'tvNoticeTitle'");
    target.tvNoticeTitle = finder.castView(view, R.id.tv_notice_title, "field 'tvNoticeTitle'");
    view = finder.findRequiredView(source, R.id.tv_register_id, "field 'tvRegisterId'");
    target.tvRegisterId = finder.castView(view, R.id.tv_register_id, "field 'tvRegisterId'");
    // The push switch is both stored, so its image can change, and clickable, so onClick can
    // toggle it.
    view = finder.findRequiredView(source, R.id.iv_push_switch, "field 'ivPushSwitch' and method 'onClick'");
    target.ivPushSwitch = finder.castView(view, R.id.iv_push_switch, "field 'ivPushSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the ids get only a click listener and no field, so unbind has nothing of theirs
    // to clear.
    view = finder.findRequiredView(source, R.id.layout_qr_code, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bank_state, "method 'onClick'");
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
    view = finder.findRequiredView(source, R.id.person_avatar_go, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_alipay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_authentication, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views and still reference
   * target.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mNoVerified = null;
    target.img_person_avatar = null;
    target.person_name = null;
    target.person_account = null;
    target.person_invite = null;
    target.person_id = null;
    target.txt_alipay = null;
    target.txt_bank_state = null;
    target.person_settle = null;
    target.tvNoticeTitle = null;
    target.tvRegisterId = null;
    target.ivPushSwitch = null;
  }
}
