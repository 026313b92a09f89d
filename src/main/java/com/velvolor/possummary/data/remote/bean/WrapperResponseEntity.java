/*
 * Generic reply envelope with getters only, so its fields are filled by Gson deserialization
 * rather than by code here.
 */
package com.velvolor.possummary.data.remote.bean;

import java.io.Serializable;

/**
 * 服务器返回的外层：code 为 200 时 data 有效，否则 msg 为错误信息
 */
public class WrapperResponseEntity<T> implements Serializable {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
