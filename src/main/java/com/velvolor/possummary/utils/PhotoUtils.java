/*
 * Renders share-card and poster layouts off screen into bitmaps, then either hands each bitmap to
 * WXShare for a WeChat share or writes it as a PNG into the public DCIM directory and asks the
 * media scanner to index it. Each public method inflates a layout with no parent and fills its
 * image and text views from the supplied bitmaps, ShareCardResult and strings. When a bitmap is
 * null, the bundled mipmaps are used instead. It then calls loadBitmapFromView or
 * loadBitmapFromViewFullScreen, which force measure, layout and the drawing cache. Nothing is kept
 * between calls, and QR images are generated through QRCodeUtils at 150 dp.
 */
package com.velvolor.possummary.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.ocr.sdk.utils.LogUtil;
import com.velvolor.possummary.R;
import com.velvolor.possummary.model.ShareCardResult;
import com.velvolor.possummary.utils.wechart.WXShare;
import com.velvolor.possummary.view.CircleImageView;
import com.gomore.gomorelibrary.utils.DensityUtil;
import com.gomore.gomorelibrary.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class PhotoUtils {
    /**
     * 将名片分享到微信
     */
    public static void shareToWeChart(Context activity, Bitmap encouragementBitmap, Bitmap headBitmap, String inviteCode, ShareCardResult res, int shareScene){
        // Inflating with a null parent gives a detached tree with no size. It only gets a size
        // later, inside loadBitmapFromView, so every view below must be filled before that call or
        // the captured bitmap will not show it.
        View cardLayout = LayoutInflater.from(activity).inflate(R.layout.layout_share_card,null);
        final ImageView imgEncouragement = (ImageView) cardLayout.findViewById(R.id.img_encouragement);
        final CircleImageView imgHead = (CircleImageView) cardLayout.findViewById(R.id.img_head_path);
        final ImageView imgQrCode = (ImageView) cardLayout.findViewById(R.id.img_qr_code);
        final TextView txtName = (TextView) cardLayout.findViewById(R.id.txt_name);
        final TextView txtPost = (TextView) cardLayout.findViewById(R.id.txt_post);
        final TextView txtInviteCode = (TextView) cardLayout.findViewById(R.id.txt_user_invite_code);
        final TextView txtDescription = (TextView) cardLayout.findViewById(R.id.txt_description);
        final TextView txtWelcome = (TextView) cardLayout.findViewById(R.id.txt_welcome);

        // A caller-supplied background takes priority. A null background falls back to the bundled
        // default image, so the image area is never left without content.
        if (encouragementBitmap != null) {
            imgEncouragement.setImageBitmap(encouragementBitmap);
            imgEncouragement.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            imgEncouragement.setImageResource(R.mipmap.img_share_card_default_bg);
        }
        if (headBitmap != null) {
            imgHead.setImageBitmap(headBitmap);
            imgHead.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            imgHead.setImageResource(R.mipmap.img_share_business_card_head_portrait);
        }
        // When res is null, the four text fields and the QR image keep whatever the layout
        // defines. Any getter that returns null is shown as an empty string, so setText never
        // receives null.
        if (res != null) {
            txtName.setText(res.getName() == null ? "" : res.getName());
            txtPost.setText(res.getPost() == null ? "" : res.getPost());
            txtDescription.setText(res.getDescription() == null ? "" : res.getDescription());
            txtWelcome.setText(res.getWelcome() == null ? "" : res.getWelcome());
            // The QR code encodes the invite code taken from res, not the inviteCode argument that
            // txtInviteCode shows below. An empty or null code leaves the QR view unset. The side
            // length is 150 dp passed through DensityUtil.dpToPx.
            if(StringUtils.isNotEmpty(res.getInvitecode())){
                Bitmap bitmap = QRCodeUtils.createQRCodeBitmap(res.getInvitecode(), DensityUtil.dpToPx(activity,150));
                imgQrCode.setImageBitmap(bitmap);
            }
        }
        txtInviteCode.setText(inviteCode == null? "" : inviteCode);

        // These flags are set on the root before capture, so the drawing cache is built in high
        // quality with a white background color behind any transparent areas.
        cardLayout.setDrawingCacheEnabled(true);
        cardLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        cardLayout.setDrawingCacheBackgroundColor(Color.WHITE);
        // Captures at full width and 0.7 of the screen height. The returned bitmap is the view's
        // own drawing cache.
        Bitmap viewBitmap = PhotoUtils.loadBitmapFromView(activity, cardLayout);
        // The app name string is passed as the title alongside the captured bitmap, and the
        // caller's shareScene value is forwarded unchanged.
        WXShare share = new WXShare(activity);
        share.shareBitmapToWeiXin(activity.getString(R.string.app_name), viewBitmap, shareScene);
    }

    /**
     * 保存名片到相册
     */
    public static void saveShareCardToPhoto(Context activity, Bitmap encouragementBitmap, Bitmap headBitmap, String inviteCode, ShareCardResult res){
        // Builds the same card as shareToWeChart step for step, so any layout change must be
        // mirrored in both methods. Only the last stage differs: this one saves the image instead
        // of sharing it.
        View cardLayout = LayoutInflater.from(activity).inflate(R.layout.layout_share_card,null);
        final ImageView imgEncouragement = (ImageView) cardLayout.findViewById(R.id.img_encouragement);
        final CircleImageView imgHead = (CircleImageView) cardLayout.findViewById(R.id.img_head_path);
        final ImageView imgQrCode = (ImageView) cardLayout.findViewById(R.id.img_qr_code);
        final TextView txtName = (TextView) cardLayout.findViewById(R.id.txt_name);
        final TextView txtPost = (TextView) cardLayout.findViewById(R.id.txt_post);
        final TextView txtInviteCode = (TextView) cardLayout.findViewById(R.id.txt_user_invite_code);
        final TextView txtDescription = (TextView) cardLayout.findViewById(R.id.txt_description);
        final TextView txtWelcome = (TextView) cardLayout.findViewById(R.id.txt_welcome);

        if (encouragementBitmap != null) {
            imgEncouragement.setImageBitmap(encouragementBitmap);
            imgEncouragement.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            imgEncouragement.setImageResource(R.mipmap.img_share_card_default_bg);
        }
        if (headBitmap != null) {
            imgHead.setImageBitmap(headBitmap);
            imgHead.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            imgHead.setImageResource(R.mipmap.img_share_business_card_head_portrait);
        }
        if (res != null) {
            txtName.setText(res.getName() == null ? "" : res.getName());
            txtPost.setText(res.getPost() == null ? "" : res.getPost());
            txtDescription.setText(res.getDescription() == null ? "" : res.getDescription());
            txtWelcome.setText(res.getWelcome() == null ? "" : res.getWelcome());
            if(StringUtils.isNotEmpty(res.getInvitecode())){
                Bitmap bitmap = QRCodeUtils.createQRCodeBitmap(res.getInvitecode(), DensityUtil.dpToPx(activity,150));
                imgQrCode.setImageBitmap(bitmap);
            }
        }
        txtInviteCode.setText(inviteCode == null? "" : inviteCode);

        cardLayout.setDrawingCacheEnabled(true);
        cardLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        cardLayout.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap viewBitmap = PhotoUtils.loadBitmapFromView(activity, cardLayout);

        //保存到相册
        String imagePath = "";
        try {
            // Writing only proceeds when external storage reports MEDIA_MOUNTED. Otherwise the
            // thrown exception is caught by the same try and only printed, and the method still
            // goes on to the log and the broadcast.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Calendar c = Calendar.getInstance();
                // The file name is the current time in milliseconds followed by .png, placed
                // directly in the public DCIM directory.
                File photo = new File(android.os.Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), c.getTimeInMillis() + ".png");
                // try-with-resources closes the stream even if compress throws. imagePath is
                // assigned only after the stream opens, so it keeps its initial value whenever the
                // open fails.
                try (FileOutputStream os = new FileOutputStream(photo)) {
                    imagePath = photo.getAbsolutePath();
                    // PNG is lossless, so the quality argument 90 does not change the written
                    // file.
                    viewBitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
                    os.flush();
                }
            } else {
                throw new Exception("创建文件失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("","imagePath="+imagePath);

        // The cache is released only after compress has finished writing viewBitmap, because
        // viewBitmap is that cache.
        cardLayout.destroyDrawingCache();
        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the system media scanner to index the file at this
        // URI so it appears in gallery apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(imagePath));
        intent.setData(uri);
        activity.sendBroadcast(intent);
    }

    // 将View按屏幕宽度、0.7倍屏幕高度绘制为Bitmap
    public static Bitmap loadBitmapFromView(Context activity, View v) {
        // A view inflated without a parent has zero size, so it is measured with EXACTLY specs and
        // laid out at the origin before the cache is built. Without measure and layout, the cache
        // would have no area. The height is the int part of 0.7 times DensityUtil.getScreenH; for
        // example, 1920 gives 1344.
        v.setDrawingCacheEnabled(true); //调用这个方法了,我们才能够获取到Bitmap对象,不调用都是空
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        v.measure(View.MeasureSpec.makeMeasureSpec(DensityUtil.getScreenW(activity), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((int)(DensityUtil.getScreenH(activity)*0.7), View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache();
        // The bitmap returned here belongs to the view and stays valid until destroyDrawingCache
        // is called on it.
        return v.getDrawingCache();
    }

    // 将View按全屏大小绘制为Bitmap
    public static Bitmap loadBitmapFromViewFullScreen(Context activity, View v) {
        // Same steps as loadBitmapFromView, except the height spec uses DensityUtil.getScreenH in
        // full instead of 0.7 of it.
        v.setDrawingCacheEnabled(true); //调用这个方法了,我们才能够获取到Bitmap对象,不调用都是空
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        v.measure(View.MeasureSpec.makeMeasureSpec(DensityUtil.getScreenW(activity), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(DensityUtil.getScreenH(activity), View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache();
        return v.getDrawingCache();
    }

    /**
     * Renders layout_save_card from a poster and a ready-made QR bitmap, then saves it to DCIM
     * with the same storage check, file naming, PNG write and media-scan steps as
     * saveShareCardToPhoto.
     */
    public static void saveCardToPhoto(Context activity, Bitmap posterBitmap, Bitmap qrCodeBitmap) {
        View cardLayout = LayoutInflater.from(activity).inflate(R.layout.layout_save_card,null);
        ImageView ivCardPoster = (ImageView) cardLayout.findViewById(R.id.iv_card_poster);
        ImageView ivQrCode = (ImageView) cardLayout.findViewById(R.id.iv_qrcode);
        // A null poster falls back to the same default background used by the share card.
        if (posterBitmap != null) {
            ivCardPoster.setImageBitmap(posterBitmap);
            ivCardPoster.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            ivCardPoster.setImageResource(R.mipmap.img_share_card_default_bg);
        }
        // The QR bitmap is used exactly as given, and no QR generation happens in this method.
        ivQrCode.setImageBitmap(qrCodeBitmap);

        cardLayout.setDrawingCacheEnabled(true);
        cardLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        cardLayout.setDrawingCacheBackgroundColor(Color.WHITE);
        // Captured at 0.7 of the screen height, like the share card.
        Bitmap viewBitmap = PhotoUtils.loadBitmapFromView(activity, cardLayout);

        //保存到相册
        String imagePath = "";
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Calendar c = Calendar.getInstance();
                File photo = new File(android.os.Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), c.getTimeInMillis() + ".png");
                try (FileOutputStream os = new FileOutputStream(photo)) {
                    imagePath = photo.getAbsolutePath();
                    viewBitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
                    os.flush();
                }
            } else {
                throw new Exception("创建文件失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("","imagePath="+imagePath);

        cardLayout.destroyDrawingCache();
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(imagePath));
        intent.setData(uri);
        activity.sendBroadcast(intent);
    }

    /**
     * Places the given bitmap into the iv_qrcode view of layout_save_invite, captures it at 0.7 of
     * the screen height and saves it through the same DCIM and media-scan steps as the other save
     * methods.
     */
    public static void saveInviteToPhoto(Context activity, Bitmap bitmap) {
        View cardLayout = LayoutInflater.from(activity).inflate(R.layout.layout_save_invite,null);
        ImageView imageView = (ImageView) cardLayout.findViewById(R.id.iv_qrcode);
        imageView.setImageBitmap(bitmap);

        cardLayout.setDrawingCacheEnabled(true);
        cardLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        cardLayout.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap viewBitmap = PhotoUtils.loadBitmapFromView(activity, cardLayout);

        //保存到相册
        String imagePath = "";
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Calendar c = Calendar.getInstance();
                File photo = new File(android.os.Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), c.getTimeInMillis() + ".png");
                try (FileOutputStream os = new FileOutputStream(photo)) {
                    imagePath = photo.getAbsolutePath();
                    viewBitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
                    os.flush();
                }
            } else {
                throw new Exception("创建文件失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("","imagePath="+imagePath);

        cardLayout.destroyDrawingCache();
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(imagePath));
        intent.setData(uri);
        activity.sendBroadcast(intent);
    }

    /**
     * Fills layout_share_invite and captures it at full screen height, then shares the result
     * through WXShare with the app name as the title and the caller's scene value.
     */
    public static void sharePosterToWeChart(Context context, Bitmap bgBitmap, Bitmap userhead, String usercode, ShareCardResult shareCardResult, int scene, boolean showUserInfo) {
        View cardLayout = LayoutInflater.from(context).inflate(R.layout.layout_share_invite,null);
        final ImageView imgPoster = (ImageView) cardLayout.findViewById(R.id.img_poster);
        final LinearLayout layUserInfo = (LinearLayout) cardLayout.findViewById(R.id.lay_user_info);
        // The poster background falls back to the default mipmap when bgBitmap is null.
        if (bgBitmap != null) {
            imgPoster.setImageBitmap(bgBitmap);
            imgPoster.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            imgPoster.setImageResource(R.mipmap.img_share_card_default_bg);
        }

        // When showUserInfo is false, lay_user_info keeps the visibility the layout defines, and
        // its head, name, code and QR views are never looked up or filled.
        if(showUserInfo){
            layUserInfo.setVisibility(View.VISIBLE);
            final CircleImageView imgHead = (CircleImageView) cardLayout.findViewById(R.id.iv_head_path);
            final TextView txtName = (TextView) cardLayout.findViewById(R.id.txt_username);
            final TextView txtInviteCode = (TextView) cardLayout.findViewById(R.id.txt_user_code);
            final ImageView imgQrCode = (ImageView) cardLayout.findViewById(R.id.iv_qr_code);
            if (userhead != null) {
                imgHead.setImageBitmap(userhead);
                imgHead.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } else {
                imgHead.setImageResource(R.mipmap.img_share_business_card_head_portrait);
            }
            if (shareCardResult != null) {
                txtName.setText(shareCardResult.getName() == null ? "" : shareCardResult.getName());
                // As in the share card, the QR code encodes shareCardResult's invite code, while
                // txtInviteCode shows the separate usercode argument.
                if(StringUtils.isNotEmpty(shareCardResult.getInvitecode())){
                    Bitmap bitmap = QRCodeUtils.createQRCodeBitmap(shareCardResult.getInvitecode(), DensityUtil.dpToPx(context,150));
                    imgQrCode.setImageBitmap(bitmap);
                }
            }
            txtInviteCode.setText(usercode == null? "" : usercode);
        }

        cardLayout.setDrawingCacheEnabled(true);
        cardLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        cardLayout.setDrawingCacheBackgroundColor(Color.WHITE);
        // Full-screen capture, unlike the card methods, which use 0.7 of the screen height.
        Bitmap viewBitmap = PhotoUtils.loadBitmapFromViewFullScreen(context, cardLayout);
        WXShare share = new WXShare(context);
        share.shareBitmapToWeiXin(context.getString(R.string.app_name), viewBitmap, scene);
    }

    /**
     * Builds the same poster as sharePosterToWeChart, including the showUserInfo branch, but saves
     * the full-screen capture to DCIM and triggers a media scan instead of sharing it.
     */
    public static void saveSharePosterToPhoto(Context context, Bitmap bgBitmap, Bitmap userhead, String usercode, ShareCardResult shareCardResult, boolean showUserInfo) {
        View cardLayout = LayoutInflater.from(context).inflate(R.layout.layout_share_invite,null);
        ImageView imgPoster = (ImageView) cardLayout.findViewById(R.id.img_poster);
        LinearLayout layUserInfo = (LinearLayout) cardLayout.findViewById(R.id.lay_user_info);
        if (bgBitmap != null) {
            imgPoster.setImageBitmap(bgBitmap);
            imgPoster.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            imgPoster.setImageResource(R.mipmap.img_share_card_default_bg);
        }

        if(showUserInfo){
            layUserInfo.setVisibility(View.VISIBLE);
            CircleImageView imgHead = (CircleImageView) cardLayout.findViewById(R.id.iv_head_path);
            TextView txtName = (TextView) cardLayout.findViewById(R.id.txt_username);
            TextView txtInviteCode = (TextView) cardLayout.findViewById(R.id.txt_user_code);
            ImageView imgQrCode = (ImageView) cardLayout.findViewById(R.id.iv_qr_code);
            if (userhead != null) {
                imgHead.setImageBitmap(userhead);
                imgHead.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } else {
                imgHead.setImageResource(R.mipmap.img_share_business_card_head_portrait);
            }
            if (shareCardResult != null) {
                txtName.setText(shareCardResult.getName() == null ? "" : shareCardResult.getName());
                if(StringUtils.isNotEmpty(shareCardResult.getInvitecode())){
                    Bitmap bitmap = QRCodeUtils.createQRCodeBitmap(shareCardResult.getInvitecode(), DensityUtil.dpToPx(context,150));
                    imgQrCode.setImageBitmap(bitmap);
                }
            }
            txtInviteCode.setText(usercode == null? "" : usercode);
        }

        cardLayout.setDrawingCacheEnabled(true);
        cardLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        cardLayout.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap viewBitmap = PhotoUtils.loadBitmapFromViewFullScreen(context, cardLayout);

        //保存到相册
        String imagePath = "";
        try {
            // Same storage handling as the other save methods: an unmounted state is thrown and
            // caught immediately, so only a stack trace is printed.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Calendar c = Calendar.getInstance();
                File photo = new File(android.os.Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), c.getTimeInMillis() + ".png");
                try (FileOutputStream os = new FileOutputStream(photo)) {
                    imagePath = photo.getAbsolutePath();
                    viewBitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
                    os.flush();
                }
            } else {
                throw new Exception("创建文件失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("","imagePath="+imagePath);

        // Released only after the PNG write, because viewBitmap is the cache that this call frees.
        cardLayout.destroyDrawingCache();
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(imagePath));
        intent.setData(uri);
        context.sendBroadcast(intent);
    }
}
