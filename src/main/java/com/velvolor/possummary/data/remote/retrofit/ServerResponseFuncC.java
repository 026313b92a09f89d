package com.velvolor.possummary.data.remote.retrofit;

/**
 * 商学院接口（ResponseEntity）：检查 code 并取出 data，同 ServerResponseFunc
 */
public class ServerResponseFuncC<T> extends ServerResponseFunc<T> {
}
