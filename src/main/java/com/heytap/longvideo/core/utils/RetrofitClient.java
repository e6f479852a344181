/*
 * Builds one Retrofit instance on the first getInstance call. It runs over an OkHttp client with
 * 30-second connect and write timeouts and uses Gson bodies and RxJava 2 call types. create turns
 * an API interface into calls against it.
 */
package com.heytap.longvideo.core.utils;

import com.heytap.longvideo.common.http.interceptor.ContextInterceptor;
import com.heytap.longvideo.common.utils.StringUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the detail, tag and search APIs, whose paths (such as "album/detail")
 * lie under the long video server's "oppomobile-vod/".
 */
public class RetrofitClient {
    static final String VOD_PATH = "oppomobile-vod/";
    private final Retrofit retrofit;

    private static class SingletonHolder {
        /**
         * The holder class loads only when getInstance first touches it, so the client is built
         * once and lazily.
         */
        private static final RetrofitClient INSTANCE = new RetrofitClient();
    }

    public static RetrofitClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ContextInterceptor(StringUtils.getContext()))
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ServerConfig.getLongVideoBaseUrl() + VOD_PATH)
                .build();
    }

    public <T> T create(Class<T> service) {
        if (service == null) {
            // A null interface is rejected before it reaches Retrofit.
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(service);
    }
}
