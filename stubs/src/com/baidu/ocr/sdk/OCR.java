// Stand-in for the Baidu OCR SDK's OCR client (a cloud service): reads no image and answers every request on the main thread through listener.onError.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    /** Code and message of the answer every request gets. */
    public static final int SERVICE_UNAVAILABLE = 283504;
    public static final String SERVICE_UNAVAILABLE_MSG = "识别服务不可用";

    private static OCR instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        fail(listener);
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        fail(listener);
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        fail(listener);
    }

    /**
     * The real SDK sends the image to Baidu's cloud recognition service and calls onResult when
     * recognition succeeds; this stub never reads the params and never calls onResult.
     */
    private void fail(final OnResultListener<?> listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(SERVICE_UNAVAILABLE, SERVICE_UNAVAILABLE_MSG));
            }
        });
    }
}
