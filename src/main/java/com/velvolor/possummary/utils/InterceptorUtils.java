/*
 * Helpers for OkHttp interceptors. One reads a response body as a JSON string without consuming
 * it, and another reads a request body as text. A third swaps a response's body for a new string
 * while keeping its media type.
 */
package com.velvolor.possummary.utils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class InterceptorUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 获取返回的json
     *
     * @param response
     * @return
     */
    public static String getRspData(ResponseBody response) throws Exception {
        long contentLength = response.contentLength();
        BufferedSource source = response.source();
        // request(Long.MAX_VALUE) pulls the whole body into the source's buffer; reading a clone
        // below leaves that buffer intact for whoever reads the body next.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        Charset charset = UTF8;

        MediaType contentType = response.contentType();
        if (contentType != null) {
            try {
                // Uses the charset named in the Content-Type, falling back to UTF-8; an
                // unsupported charset name makes the method return null.
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {

                return null;
            }
        }
        // Only a declared length of 0 returns null; an unknown length (-1) still parses the
        // buffered bytes.
        if (contentLength == 0) {

            return null;
        }

        // Text that isn't a JSON object throws JSONException to the caller; a valid object is
        // re-serialized, so the original whitespace is not kept.
        JSONObject jsonObject = new JSONObject(buffer.clone().readString(charset));

        return jsonObject.toString();
    }

    /**
     * 获取请求参数的json
     *
     * @param request
     * @return
     */
    public static String getReqData(RequestBody request) throws IOException {
        Buffer buffer = new Buffer();
        request.writeTo(buffer);
        // Always decodes as UTF-8, whatever charset the request's content type names.
        return buffer.readString(UTF8);
    }

    /**
     * 修改response某些内容
     *
     * @param response
     * @param bodyString
     * @return
     */
    public static Response changeRspData(Response response, String bodyString) {
        final ResponseBody oldBody = response.body();
        final MediaType contentType = oldBody.contentType();
        // The new body keeps the old body's media type, and newBuilder copies status, headers and
        // the rest of the response unchanged.
        ResponseBody newBody = ResponseBody.create(contentType, bodyString);
        return response.newBuilder().body(newBody).build();
    }

}
