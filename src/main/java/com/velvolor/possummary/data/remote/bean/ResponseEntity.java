package com.velvolor.possummary.data.remote.bean;

import java.io.Serializable;

/**
 * 商学院接口（v1.0/school）返回的外层，字段同 WrapperResponseEntity
 */
public class ResponseEntity<T> implements Serializable {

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
