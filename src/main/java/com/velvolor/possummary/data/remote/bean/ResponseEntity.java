package com.velvolor.possummary.data.remote.bean;

/**
 * 商学院接口（v1.0/school）返回的外层，字段同 WrapperResponseEntity
 */
public class ResponseEntity<T> extends WrapperResponseEntity<T> {
}
