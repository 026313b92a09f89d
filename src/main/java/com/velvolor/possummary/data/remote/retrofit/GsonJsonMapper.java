/*
 * Eagerly created singleton around one Gson instance. RetrofitManager passes getGson to its
 * converter, so network parsing and direct toJson or fromJson calls share one configuration.
 */
package com.velvolor.possummary.data.remote.retrofit;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 全局共用的 Gson
 */
public class GsonJsonMapper {

    private static final GsonJsonMapper INSTANCE = new GsonJsonMapper();

    private final Gson gson = new Gson();

    public static GsonJsonMapper getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
