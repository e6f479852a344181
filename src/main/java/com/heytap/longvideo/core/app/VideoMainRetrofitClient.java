/*
 * Builds one shared OkHttp client and Retrofit instance for the long-video API and hands out
 * service proxies from it. The lazy holder constructs the single instance on the first getInstance
 * call, and its constructor fills the static okHttpClient and retrofit fields, so create works
 * through that instance. The base URLs, group code and context are read once, when the class
 * loads.
 */
package com.heytap.longvideo.core.app;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.heytap.longvideo.common.constants.AppVersion;
import com.heytap.longvideo.common.http.cookie.PersistentCookieJar;
import com.heytap.longvideo.common.http.cookie.store.PersistentCookieStore;
import com.heytap.longvideo.common.http.interceptor.AppInfoInterceptor;
import com.heytap.longvideo.common.http.interceptor.BaseUrlInterceptor;
import com.heytap.longvideo.common.http.interceptor.CommonParamsInterceptor;
import com.heytap.longvideo.common.http.interceptor.ContextInterceptor;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.common.utils.StringUtils;
import com.heytap.longvideo.core.utils.ServerConfig;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client.
 *
 */
public class VideoMainRetrofitClient {
    /**
     * Despite its name this is the disk cache size in bytes: 10 * 1024 * 1024 = 10485760, or 10
     * MiB.
     */
    private static final int CACHE_TIMEOUT = 10 * 1024 * 1024;//缓存大小


    private static OkHttpClient okHttpClient;
    private static Retrofit retrofit;
    private static Context mContext = StringUtils.getContext();
    private static final String TAG = "VideoMainRetrofitClient";

    /**
     * These are public and mutable, but the client reads baseUrl and historyBaseUrl only while the
     * constructor runs, so later changes do not reach the built client.
     */
    public static String baseUrl = ServerConfig.getLongVideoBaseUrl();
    public static String historyBaseUrl = ServerConfig.getBaseUrlForHistory();

    public static String groupCode = ServerConfig.getMobileGroupCode();

    /**
     * HttpCache
     */
    private File httpCacheDirectory;

    private Cache cache = null;

    //静态内部类||单例模式
    private static class SingletonHolder {
        private static VideoMainRetrofitClient INSTANCE = new VideoMainRetrofitClient();
    }

    public static VideoMainRetrofitClient getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * A null service is rejected with a RuntimeException; otherwise Retrofit builds a proxy whose
     * calls go through the shared client.
     */
    public <T> T create(final Class<T> service) {
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(service);
    }


    /**
     * Relative paths without a leading slash, so Retrofit resolves them under baseUrl.
     */
    public static final String URL_PAGE_DETAIL = "acmemobile-vod/page/detailByPage";
    public static final String URL_PAGE_GROUP = "acmemobile-vod/page/group/detail";
    public static final String URL_IMAGE_TAG = "acmemobile-vod/imageTag/infos";

    private VideoMainRetrofitClient() {
        this(baseUrl, null);
    }

    /**
     * An empty baseUrl argument falls back to the static default. The default constructor passes
     * that same value plus a null params map, which goes to CommonParamsInterceptor.
     */
    private VideoMainRetrofitClient(String baseUrl, Map<String, String> params) {
        //定义baseUrl
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = VideoMainRetrofitClient.baseUrl;
        }

        //设置缓存文件
        if (httpCacheDirectory == null) {
            httpCacheDirectory = new File(mContext.getCacheDir(), "Admin_cache");
        }

        //构建缓存文件。
        try {
            // If the cache cannot be created, the error is logged and cache stays null, so the
            // client runs without an HTTP cache.
            if (cache == null) {
                cache = new Cache(httpCacheDirectory, CACHE_TIMEOUT);
            }
        } catch (Exception e) {
            LogUtils.e("RetrofitClient", "Could not create http cache");
        }

        // Fixed app and device fields go to AppInfoInterceptor. Interceptors run in the order
        // added: common params, app info, context, then base URL. Connects and writes time out
        // after 30 s, and the pool keeps up to 8 idle connections for 15 s.
        ArrayMap<String, String> appInfoMap = new ArrayMap<>();
        appInfoMap.put("appVersion", AppVersion.getVersionName());
        appInfoMap.put("appVersionCode", String.valueOf(AppVersion.getVersionCode()));
        appInfoMap.put("deviceModel", "ACME");
        appInfoMap.put("deviceBrand", "Brand");
        appInfoMap.put("terminal", ServerConfig.getAppTerminalName());

        //创建okhttpClient
        okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new PersistentCookieJar(new PersistentCookieStore(mContext)))
                .cache(cache)
                .addInterceptor(new CommonParamsInterceptor(params))
                .addInterceptor(new AppInfoInterceptor(appInfoMap))
                .addInterceptor(new ContextInterceptor(mContext))
                .addInterceptor(new BaseUrlInterceptor(VideoMainRetrofitClient.baseUrl, VideoMainRetrofitClient.historyBaseUrl))
                .connectTimeout(30, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(30, TimeUnit.SECONDS)//设置写超时时间
                .connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS))//设置最大连接池
                .build();

        //Retrofit设置okhttpClient
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())//使用gson对数据转换
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//使用RxJava对事件处理
                .baseUrl(baseUrl)
                .build();
    }
}
