/*
 * Wires data-source proxies to Retrofit API interfaces: each method creates the API from a
 * Retrofit client, wraps it in its data source and hands that to the proxy's getInstance.
 */
package com.heytap.longvideo.core.app;

import android.content.Context;

import com.heytap.longvideo.core.source.VideoMainSourceProxy;
import com.heytap.longvideo.core.source.VideoSourceProxy;
import com.heytap.longvideo.core.holder.SharedInstanceHolder;
import com.heytap.longvideo.core.source.impl.VideoDetailDataSourceImpl;
import com.heytap.longvideo.core.source.impl.VideoMainDataSourceImpl;
import com.heytap.longvideo.core.source.retrofit.VideoDetailApi;
import com.heytap.longvideo.core.source.retrofit.VideoMainApi;
import com.heytap.longvideo.core.utils.RetrofitClient;

public class Injection {

    /**
     * The detail proxy also receives SharedInstanceHolder's instance next to the detail data
     * source.
     */
    public static VideoSourceProxy provideDemoRepository() {
        return VideoSourceProxy.getInstance(VideoDetailDataSourceImpl.getInstance(RetrofitClient.getInstance().create(VideoDetailApi.class)),
                                            SharedInstanceHolder.getInstance());
    }

    /**
     * The main proxy's API comes from VideoMainRetrofitClient rather than RetrofitClient.
     */
    public static VideoMainSourceProxy provideVideoMainRepository(Context context) {
        return VideoMainSourceProxy.getInstance(VideoMainDataSourceImpl.getInstance(VideoMainRetrofitClient.getInstance().create(VideoMainApi.class)));
    }
}
