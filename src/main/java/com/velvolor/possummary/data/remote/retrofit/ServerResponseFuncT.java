/*
 * Delegates to ServerResponseFunc.check and, when that does not throw, returns the same response
 * object unchanged.
 */
package com.velvolor.possummary.data.remote.retrofit;

import com.velvolor.possummary.data.remote.bean.WrapperResponseEntity;

import rx.functions.Func1;

/**
 * 检查 code，成功时把整个返回（含 msg）交给订阅者
 */
public class ServerResponseFuncT<T extends WrapperResponseEntity> implements Func1<T, T> {

    @Override
    public T call(T response) {
        ServerResponseFunc.check(response.getCode(), response.getMsg());
        return response;
    }
}
