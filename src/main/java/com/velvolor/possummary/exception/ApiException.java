/*
 * Unchecked, which lets Func1.call implementations throw it without declaring it. code and message
 * are public mutable fields kept alongside getMessage.
 */
package com.velvolor.possummary.exception;

/**
 * 请求出错时交给界面的异常：code 为服务器或网络的错误码，message 为提示信息
 */
public class ApiException extends RuntimeException {

    public int code;
    public String message;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    /**
     * Keeps the original throwable as the cause.
     */
    public ApiException(Throwable throwable, int code, String message) {
        super(message, throwable);
        this.code = code;
        this.message = message;
    }
}
