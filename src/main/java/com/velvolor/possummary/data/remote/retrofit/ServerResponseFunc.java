/*
 * Unwraps a WrapperResponseEntity: call passes its code and msg to check and returns data only if
 * check did not throw.
 */
package com.velvolor.possummary.data.remote.retrofit;

import com.velvolor.possummary.data.remote.bean.WrapperResponseEntity;
import com.velvolor.possummary.exception.ApiException;

import rx.functions.Func1;

/**
 * 取出 data；code 不是成功码时抛出 ApiException，交给 HttpResponseFunc 与 RxSubscriber
 */
public class ServerResponseFunc<T> implements Func1<WrapperResponseEntity<T>, T> {

    public static final int SUCCESS = 200;

    @Override
    public T call(WrapperResponseEntity<T> response) {
        check(response.getCode(), response.getMsg());
        return response.getData();
    }

    /**
     * Shared with ServerResponseFuncT. For example, code 500 with msg "busy" throws
     * ApiException(500, "busy"), while code 200 returns normally.
     */
    static void check(int code, String msg) {
        if (code != SUCCESS) {
            throw new ApiException(code, msg);
        }
    }
}
