/*
 * Subscriber whose onError maps every throwable through HttpResponseFunc.handle before calling the
 * ApiException overload; onNext and onCompleted do nothing by default.
 */
package com.velvolor.possummary.data.remote.retrofit;

import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.exception.ApiException;

import rx.Subscriber;

/**
 * 订阅者基类：错误统一转为 ApiException 交给 onError(ApiException)；
 * 账号已在别处登录（TOKEN_REPLACED）时弹出重新登录的对话框
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    public static final int TOKEN_REPLACED = 401;

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        ApiException ex = HttpResponseFunc.handle(e);
        // A server reply with code 401 and an HTTP 401 status both map to code 401 here, and both
        // open the dialog with the error message.
        if (ex.code == TOKEN_REPLACED) {
            IntentStart.getInstance().startSingleLoginDialogActivity(ex.message);
        }
        onError(ex);
    }

    protected void onError(ApiException ex) {
    }
}
