/*
 * Router interceptor hook taking a context and route data and returning a boolean decision.
 */
package com.heytap.webview.extension.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.heytap.webview.extension.activity.RouterData;

/**
 * 路由拦截器。
 */
public interface IRouterInterceptor {

    boolean intercept(@NonNull Context context, @NonNull RouterData data);

}
