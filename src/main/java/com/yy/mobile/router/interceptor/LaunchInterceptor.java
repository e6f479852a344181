/*
 * Router interceptor that records an external launch source when the postcard's extras carry a
 * true "isFromOtherApp" flag. It never interrupts; every postcard continues down the chain.
 */
package com.yy.mobile.router.interceptor;

import android.content.Context;

import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.facade.annotation.Interceptor;
import com.yy.mobile.android.arouter.facade.callback.InterceptorCallback;
import com.yy.mobile.android.arouter.facade.template.IInterceptor;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.i.LaunchStatistic;

/**
 * 通过Arouter启动页面时会经过此拦截器，来自其他应用的启动会记录启动来源
 */
@Interceptor(name = "launch", priority = 1)
public class LaunchInterceptor implements IInterceptor {

    public static final String ROUTER_AFTER_LOGIN = "routerAfterLogin";
    private static final String TAG = "LaunchInterceptor";

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        MLog.debug(TAG, "[process] postcard = " + postcard);
        // A missing key reads as false, so only an explicit true records the launch as coming from
        // another app.
        boolean isFromOtherApp = postcard.getExtras().getBoolean("isFromOtherApp");
        if (isFromOtherApp) {
            LaunchStatistic.setFromType(3, 0L);
        }
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {

    }
}
