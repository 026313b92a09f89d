/*
 * Binds the views of ShareFragment's layout to its package-private fields by id. bind looks up
 * each required view in the source, casts it to the field's declared widget type and stores it on
 * the target; unbind sets the same thirteen fields back to null. The quoted field names only label
 * the errors Butter Knife raises when a view is missing or has the wrong type, so they should
 * match the real field names.
 */
package com.velvolor.possummary.module.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvolor.possummary.R;

public class ShareFragment$$ViewBinder<T extends com.velvolor.possummary.module.share.ShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; each pair of lines must use the same id for
    // the find and the cast.
    View view;
    view = finder.findRequiredView(source, R.id.view_poster, "field 'mPosterView'");
    target.mPosterView = (LinearLayout) finder.castView(view, R.id.view_poster, "field 'mPosterView'");
    view = finder.findRequiredView(source, R.id.img_poster, "field 'imgPoster'");
    target.imgPoster = (ImageView) finder.castView(view, R.id.img_poster, "field 'imgPoster'");
    view = finder.findRequiredView(source, R.id.lay_user_info, "field 'mViewUserInfo'");
    target.mViewUserInfo = (LinearLayout) finder.castView(view, R.id.lay_user_info, "field 'mViewUserInfo'");
    view = finder.findRequiredView(source, R.id.iv_head_path, "field 'ivHeadPic'");
    target.ivHeadPic = (ImageView) finder.castView(view, R.id.iv_head_path, "field 'ivHeadPic'");
    view = finder.findRequiredView(source, R.id.txt_user_name, "field 'mUserName'");
    target.mUserName = (TextView) finder.castView(view, R.id.txt_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.txt_user_code, "field 'mUserCode'");
    target.mUserCode = (TextView) finder.castView(view, R.id.txt_user_code, "field 'mUserCode'");
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode'");
    target.ivQrCode = (ImageView) finder.castView(view, R.id.iv_qr_code, "field 'ivQrCode'");
    view = finder.findRequiredView(source, R.id.view_attach_info, "field 'mAttachView'");
    target.mAttachView = (LinearLayout) finder.castView(view, R.id.view_attach_info, "field 'mAttachView'");
    view = finder.findRequiredView(source, R.id.iv_attach_select, "field 'ivSelectAttach'");
    target.ivSelectAttach = (ImageView) finder.castView(view, R.id.iv_attach_select, "field 'ivSelectAttach'");
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'mWechatShare'");
    target.mWechatShare = (TextView) finder.castView(view, R.id.tv_wechat, "field 'mWechatShare'");
    view = finder.findRequiredView(source, R.id.tv_wechat_circle, "field 'mWechatCircleShare'");
    target.mWechatCircleShare = (TextView) finder.castView(view, R.id.tv_wechat_circle, "field 'mWechatCircleShare'");
    view = finder.findRequiredView(source, R.id.tv_save_local, "field 'mSaveLocal'");
    target.mSaveLocal = (TextView) finder.castView(view, R.id.tv_save_local, "field 'mSaveLocal'");
    view = finder.findRequiredView(source, R.id.txt_cancel, "field 'mTvCancel'");
    target.mTvCancel = (TextView) finder.castView(view, R.id.txt_cancel, "field 'mTvCancel'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to its view hierarchy; any field added to
    // bind needs a matching line here.
    target.mPosterView = null;
    target.imgPoster = null;
    target.mViewUserInfo = null;
    target.ivHeadPic = null;
    target.mUserName = null;
    target.mUserCode = null;
    target.ivQrCode = null;
    target.mAttachView = null;
    target.ivSelectAttach = null;
    target.mWechatShare = null;
    target.mWechatCircleShare = null;
    target.mSaveLocal = null;
    target.mTvCancel = null;
  }
}
