package com.velvolor.possummary.data.remote.retrofit;

import com.velvolor.possummary.data.remote.bean.ResponseEntity;

import rx.functions.Func1;

/**
 * 商学院接口：检查 code 并取出 data
 */
public class ServerResponseFuncC<T> implements Func1<ResponseEntity<T>, T> {

    @Override
    public T call(ResponseEntity<T> response) {
        ServerResponseFunc.check(response.getCode(), response.getMsg());
        return response.getData();
    }
}
