package com.yy.mobile.http.config;

import android.content.Context;

import com.yy.mobile.http.HttpStack;
import com.yy.mobile.http.OkHttpStack;
import com.yy.mobile.http.a.HttpConfig;

/**
 * The app's HttpManager settings: the context and cache directory that the host sets, and
 * OkHttp as the stack that sends the requests.
 */
public class HttpConfigImpl implements HttpConfig {

    private Context context;
    private String cacheDir;

    @Override
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public String getCacheDir() {
        return cacheDir;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * A new stack each time: an OkHttpStack keeps the call in flight for abort(), so each request
     * gets its own, while all of them share HttpClientProvider's client.
     */
    @Override
    public HttpStack getHttpStack() {
        return new OkHttpStack();
    }
}
