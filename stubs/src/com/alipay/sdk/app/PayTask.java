// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (billing; the SDK is not served):
// no payment can be made here, so every order answers unpaid, as the real SDK does when the
// user backs out of the payment ("6001", user cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Pays an order string signed by the merchant's server. Answers resultStatus, memo and result.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
