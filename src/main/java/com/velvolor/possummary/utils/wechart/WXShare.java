package com.velvolor.possummary.utils.wechart;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velvolor.possummary.utils.ToastShowUtils;

import java.io.ByteArrayOutputStream;

/**
 * WeChat through its open SDK: share a picture to a chat or to Moments, open the app's mini
 * program, open the customer service chat. Without WeChat on the device each call says so and
 * stops.
 */
public class WXShare {

    // The app's registration on the WeChat open platform (AppID), its mini program's original id
    // (gh_...) and its WeChat Work customer service (corp id, chat link). Values of the account
    // owner; not known here.
    public static final String APP_ID = "";
    private static final String MINI_PROGRAM_USER_NAME = "";
    private static final String CUSTOMER_SERVICE_CORP_ID = "";
    private static final String CUSTOMER_SERVICE_URL = "";

    // Side of the preview picture sent with a shared image (WeChat takes at most 32 KB)
    private static final int THUMB_SIZE = 120;

    private final Context mContext;
    private final IWXAPI mApi;

    public WXShare(Context context) {
        mContext = context;
        mApi = WXAPIFactory.createWXAPI(context, APP_ID, true);
        mApi.registerApp(APP_ID);
    }

    /**
     * Shares a picture. scene: SendMessageToWX.Req.WXSceneSession (0, a chat) or WXSceneTimeline
     * (1, Moments).
     */
    public void shareBitmapToWeiXin(String title, Bitmap bitmap, int scene) {
        if (!checkWeChat()) {
            return;
        }
        if (bitmap == null) {
            ToastShowUtils.showToastErrorMsg(mContext, "图片生成失败");
            return;
        }
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.title = title;
        int thumbHeight = Math.max(1, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, thumbHeight, true);
        msg.thumbData = bmpToByteArray(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        if (!mApi.sendReq(req)) {
            ToastShowUtils.showToastErrorMsg(mContext, "分享失败");
        }
    }

    /**
     * Opens the app's mini program (release version).
     */
    public void startMiNiProject() {
        if (!checkWeChat()) {
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_USER_NAME;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        if (!mApi.sendReq(req)) {
            ToastShowUtils.showToastErrorMsg(mContext, "打开小程序失败");
        }
    }

    /**
     * Opens the customer service chat in WeChat.
     */
    public void startCustomerService() {
        if (!checkWeChat()) {
            return;
        }
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = CUSTOMER_SERVICE_CORP_ID;
        req.url = CUSTOMER_SERVICE_URL;
        if (!mApi.sendReq(req)) {
            ToastShowUtils.showToastErrorMsg(mContext, "打开微信客服失败");
        }
    }

    private boolean checkWeChat() {
        if (!mApi.isWXAppInstalled()) {
            ToastShowUtils.showToastErrorMsg(mContext, "您还未安装微信客户端");
            return false;
        }
        return true;
    }

    private static String buildTransaction(String type) {
        return type + System.currentTimeMillis();
    }

    private static byte[] bmpToByteArray(Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 90;
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        // Lower the quality until the preview fits WeChat's 32 KB limit.
        while (output.size() > 32 * 1024 && quality > 10) {
            output.reset();
            quality -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        bmp.recycle();
        return output.toByteArray();
    }
}
