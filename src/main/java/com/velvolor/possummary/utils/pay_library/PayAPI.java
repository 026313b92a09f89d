package com.velvolor.possummary.utils.pay_library;

/**
 * Single entry point for the payment requests.
 */
public class PayAPI {

    private static final PayAPI INSTANCE = new PayAPI();

    private PayAPI() {
    }

    public static PayAPI getInstance() {
        return INSTANCE;
    }

    /**
     * Hands a WeChat pay order to WeChat; its answer comes back as a BaseResp on EventBus.
     */
    public void sendPayRequest(WechatPayReq wechatPayReq) {
        if (wechatPayReq == null) {
            return;
        }
        wechatPayReq.send();
    }
}
