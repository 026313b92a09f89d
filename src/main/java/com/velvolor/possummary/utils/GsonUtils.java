package com.velvolor.possummary.utils;

import android.text.TextUtils;

import com.velvolor.possummary.data.remote.retrofit.GsonJsonMapper;
import com.google.gson.JsonSyntaxException;

/**
 * This wraps the shared GsonJsonMapper instance.
 */
public class GsonUtils {
    /**
     * Object to Json
     *
     * @param object object
     * @param <T>    type
     * @return Json String
     */
    public static <T> String toJson(T object) {
        if (null == object) {
            return null;
        }

        String json = null;
        // Any serialization exception is swallowed, so a null result means either null input or a
        // failed conversion.
        try {
            json = GsonJsonMapper.getInstance().toJson(object);
        } catch (Exception e) {

        }
        return json;
    }

    /**
     * Json to Object
     *
     * @param json   json String
     * @param tClass object type
     * @param <T>    type
     * @return Object
     * @throws JsonSyntaxException
     */
    public static <T> T fromJson(String json, Class<T> tClass) throws JsonSyntaxException {
        // Null or "" returns null without parsing. Malformed JSON still throws
        // JsonSyntaxException.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonJsonMapper.getInstance().fromJson(json, tClass);
    }

}
