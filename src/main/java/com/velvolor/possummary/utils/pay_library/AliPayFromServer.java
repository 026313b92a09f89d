/*
 * Built through Builder, which supplies the Activity for PayTask. send runs the blocking payV2
 * call on a thread named "alipay", then posts the result map to a main-thread Handler, where
 * dispatch picks one of the three listener methods by resultStatus. The listener is read only at
 * dispatch time, so it may be set after send; with none set the result is dropped.
 */
package com.velvolor.possummary.utils.pay_library;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an Alipay order string signed by the server through the Alipay SDK's PayTask. The SDK
 * blocks, so it runs on its own thread; the answer comes back on the main thread by its
 * resultStatus: "9000" paid, "8000" (and "6004") still being confirmed, anything else not paid.
 */
public class AliPayFromServer {

    private static final String STATUS_SUCCESS = "9000";
    private static final String STATUS_CONFIRMING = "8000";
    private static final String STATUS_UNKNOWN = "6004";

    public interface OnAliPayListener {
        void onPayConfirmimg(String payResult);

        void onPaySuccess(String payResult);

        void onPayFailure(String payResult);
    }

    private Activity mActivity;
    private OnAliPayListener mOnAliPayListener;
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whatever thread
     * called send.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Private: instances come only from Builder.create.
     */
    private AliPayFromServer() {
    }

    public void setOnAliPayListener(OnAliPayListener onAliPayListener) {
        mOnAliPayListener = onAliPayListener;
    }

    /**
     * Starts the payment of the order string.
     */
    public void send(final String payInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(mActivity);
                // Blocks this thread until the Alipay flow finishes and returns the result fields
                // as a map.
                final Map<String, String> result = payTask.payV2(payInfo, true);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatch(result);
                    }
                });
            }
        }, "alipay").start();
    }

    private void dispatch(Map<String, String> result) {
        if (mOnAliPayListener == null) {
            return;
        }
        // A null result gives a null status and so lands in onPayFailure with empty text; a map
        // with resultStatus 8000 goes to onPayConfirmimg.
        String resultStatus = result == null ? null : result.get("resultStatus");
        // The listener receives the whole map's text form, not only the status.
        String resultText = result == null ? "" : String.valueOf(result);
        if (STATUS_SUCCESS.equals(resultStatus)) {
            mOnAliPayListener.onPaySuccess(resultText);
        } else if (STATUS_CONFIRMING.equals(resultStatus) || STATUS_UNKNOWN.equals(resultStatus)) {
            mOnAliPayListener.onPayConfirmimg(resultText);
        } else {
            mOnAliPayListener.onPayFailure(resultText);
        }
    }

    public static class Builder {

        private Activity mActivity;

        public Builder with(Activity activity) {
            mActivity = activity;
            return this;
        }

        /**
         * Each call makes a new instance carrying the Activity last given to with.
         */
        public AliPayFromServer create() {
            AliPayFromServer aliPayFromServer = new AliPayFromServer();
            aliPayFromServer.mActivity = mActivity;
            return aliPayFromServer;
        }
    }
}
