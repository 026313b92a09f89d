/*
 * Binds the twelve view fields of ShareCardFragment to the views of an inflated layout, and
 * releases them again. bind looks up each id through the ButterKnife finder on the source object
 * and casts the view to the field's declared type. unbind sets the same fields back to null.
 */
package com.velvolor.possummary.module.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvolor.possummary.R;
import com.velvolor.possummary.view.CircleImageView;
import com.youth.banner.Banner;

/**
 * Generic over T, so a subclass of ShareCardFragment can reuse the same bindings.
 */
public class ShareCardFragment$$ViewBinder<T extends ShareCardFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. findRequiredView fails with an exception naming the field when the
     * id is absent from source, so the layout must contain all twelve ids. The string argument
     * only feeds that error message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // layout_share_view stays a plain View with no cast, and the fragment only toggles its
        // visibility.
        target.layout_share_view = finder.findRequiredView(source, R.id.layout_share_view, "field 'layout_share_view'");
        target.txt_name = finder.castView(finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'"), R.id.txt_name, "field 'txt_name'");
        target.txt_post = finder.castView(finder.findRequiredView(source, R.id.txt_post, "field 'txt_post'"), R.id.txt_post, "field 'txt_post'");
        target.txt_user_invite_code = finder.castView(finder.findRequiredView(source, R.id.txt_user_invite_code, "field 'txt_user_invite_code'"), R.id.txt_user_invite_code, "field 'txt_user_invite_code'");
        target.txt_description = finder.castView(finder.findRequiredView(source, R.id.txt_description, "field 'txt_description'"), R.id.txt_description, "field 'txt_description'");
        target.txt_welcome = finder.castView(finder.findRequiredView(source, R.id.txt_welcome, "field 'txt_welcome'"), R.id.txt_welcome, "field 'txt_welcome'");
        target.img_head_path = finder.castView(finder.findRequiredView(source, R.id.img_head_path, "field 'img_head_path'"), R.id.img_head_path, "field 'img_head_path'");
        target.img_qr_code = finder.castView(finder.findRequiredView(source, R.id.img_qr_code, "field 'img_qr_code'"), R.id.img_qr_code, "field 'img_qr_code'");
        target.img_encouragement = finder.castView(finder.findRequiredView(source, R.id.img_encouragement, "field 'img_encouragement'"), R.id.img_encouragement, "field 'img_encouragement'");
        target.banner = finder.castView(finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        target.txt_save_photo = finder.castView(finder.findRequiredView(source, R.id.txt_save_photo, "field 'txt_save_photo'"), R.id.txt_save_photo, "field 'txt_save_photo'");
        target.txt_share_card = finder.castView(finder.findRequiredView(source, R.id.txt_share_card, "field 'txt_share_card'"), R.id.txt_share_card, "field 'txt_share_card'");
    }

    /**
     * Clears every bound field, so the fragment keeps no references into the destroyed view
     * hierarchy. The fields must not be used again until bind runs.
     */
    @Override
    public void unbind(T target) {
        target.layout_share_view = null;
        target.txt_name = null;
        target.txt_post = null;
        target.txt_user_invite_code = null;
        target.txt_description = null;
        target.txt_welcome = null;
        target.img_head_path = null;
        target.img_qr_code = null;
        target.img_encouragement = null;
        target.banner = null;
        target.txt_save_photo = null;
        target.txt_share_card = null;
    }
}
