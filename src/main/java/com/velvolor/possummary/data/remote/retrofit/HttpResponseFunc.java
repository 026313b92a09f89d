/*
 * Maps any request error to an ApiException. call has the Func1<Throwable, Observable<T>> shape
 * that RxJava's onErrorResumeNext accepts and re-emits the mapped error; the static handle is also
 * used by RxSubscriber.
 */
package com.velvolor.possummary.data.remote.retrofit;

import com.google.gson.JsonParseException;
import com.velvolor.possummary.exception.ApiException;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Observable;
import rx.functions.Func1;

/**
 * 把请求中的各种异常统一转换为 ApiException
 */
public class HttpResponseFunc<T> implements Func1<Throwable, Observable<T>> {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;

    @Override
    public Observable<T> call(Throwable throwable) {
        return Observable.error(handle(throwable));
    }

    /**
     * Checks run in order. An existing ApiException passes through unchanged, so a server code
     * such as 401 thrown by ServerResponseFunc survives. An HttpException keeps its HTTP status,
     * e.g. 404. The other cases get local codes 1001, 1002 or 1000.
     */
    static ApiException handle(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            return new ApiException(e, ((HttpException) e).code(), "网络错误");
        }
        if (e instanceof JsonParseException) {
            return new ApiException(e, PARSE_ERROR, "解析错误");
        }
        if (e instanceof IOException) {
            return new ApiException(e, NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        return new ApiException(e, UNKNOWN, "未知错误");
    }
}
