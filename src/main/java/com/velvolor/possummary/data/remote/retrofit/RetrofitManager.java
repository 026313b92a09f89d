/*
 * Lazily builds one Retrofit instance on the first getInstance call and hands out HttpApi proxies
 * from it. Its OkHttp client adds a token header to each request from the user currently held by
 * the data repository. Bodies are converted with the shared Gson from GsonJsonMapper, and calls
 * can return RxJava observables.
 */
package com.velvolor.possummary.data.remote.retrofit;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.data.remote.api.HttpApi;
import com.velvolor.possummary.model.UserResult;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 构建访问服务器的 HttpApi。服务器地址是设置：系统属性 BASE_URL_PROPERTY，否则 R.string.base_url；
 * 每个请求带上已保存用户的 token
 */
public class RetrofitManager {

    public static final String BASE_URL_PROPERTY = "possummary.base_url";

    private static RetrofitManager instance;

    private final Retrofit retrofit;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // Looked up on every request, so a login or logout takes effect without
                        // rebuilding the client. The header is left off while no user or token is
                        // stored.
                        UserResult user = MyApplication.getInstance().getRepositoryComponent()
                                .getDataRepository().getUser();
                        if (user != null && user.getToken() != null) {
                            builder.header("token", user.getToken());
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        // The base URL is read only here, so changing the system property later has no effect on
        // this instance. Retrofit rejects a base URL whose path does not end with a slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, MyApplication.getInstance().getString(R.string.base_url)))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonJsonMapper.getInstance().getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. MyApplication.onCreate
     * must have run first, because the constructor calls MyApplication.getInstance().
     */
    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    public HttpApi createService() {
        return retrofit.create(HttpApi.class);
    }
}
