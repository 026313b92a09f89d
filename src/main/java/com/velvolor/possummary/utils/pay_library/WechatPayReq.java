package com.velvolor.possummary.utils.pay_library;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * A WeChat pay order signed by the server (app id, partner, prepay id, nonce, package, time
 * stamp, sign), sent to WeChat through its open SDK. WeChat's answer reaches the pay screen as a
 * BaseResp on EventBus; when WeChat cannot be started (not installed, or it refuses the request)
 * a failed PayResp is posted the same way, so the screen reports the failed launch.
 */
public class WechatPayReq {

    private Activity mActivity;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String packageValue;
    private String sign;

    private WechatPayReq() {
    }

    void send() {
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, null);
        api.registerApp(appId);

        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;

        if (!api.isWXAppInstalled()) {
            postFailure("未安装微信");
            return;
        }
        if (!api.sendReq(req)) {
            postFailure("微信支付调起失败");
        }
    }

    private void postFailure(String errStr) {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        resp.errStr = errStr;
        resp.prepayId = prepayId;
        EventBus.getDefault().post(resp);
    }

    public static class Builder {

        private final WechatPayReq mReq = new WechatPayReq();

        public Builder with(Activity activity) {
            mReq.mActivity = activity;
            return this;
        }

        public Builder setAppId(String appId) {
            mReq.appId = appId;
            return this;
        }

        public Builder setPartnerId(String partnerId) {
            mReq.partnerId = partnerId;
            return this;
        }

        public Builder setPrepayId(String prepayId) {
            mReq.prepayId = prepayId;
            return this;
        }

        public Builder setNonceStr(String nonceStr) {
            mReq.nonceStr = nonceStr;
            return this;
        }

        public Builder setPackageValue(String packageValue) {
            mReq.packageValue = packageValue;
            return this;
        }

        public Builder setTimeStamp(String timeStamp) {
            mReq.timeStamp = timeStamp;
            return this;
        }

        public Builder setSign(String sign) {
            mReq.sign = sign;
            return this;
        }

        public WechatPayReq create() {
            return mReq;
        }
    }
}
