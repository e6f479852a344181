/*
 * Diverts ARouter navigations that carry a flutter_path query parameter to the Flutter tap route.
 * process lets the postcard through unchanged unless it has a URI with that parameter and
 * FlutterTapManager reports it is running. Otherwise it copies the query parameters onto a yoli
 * /flutter/tap URI and asks FlutterRoute whether that URI can start. If it can, the launch is
 * posted to the main thread and the original navigation is interrupted. init must run before
 * process reaches the launch, since the launch uses the context init stores.
 */
package com.heytap.yoli.flutter

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.heytap.struct.webservice.executor.AppExecutors

@Interceptor(name = "FlutterRouterInterceptor", priority = 1)
class FlutterRouteInterceptor : IInterceptor {
    /**
     * Set only by init; reading it before init has run throws, so the launch path depends on
     * ARouter calling init first.
     */
    private lateinit var context: Context
    private val handlerLazy = lazy { Handler(Looper.getMainLooper()) }
    private val handler by handlerLazy

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        try {
            val url = postcard?.uri
            if (url == null) {
                callback?.onContinue(postcard)
                return
            }
            // Continue the chain if no flutter_path parameter exists
            val flutterPath = url.getQueryParameter("flutter_path");
            if (flutterPath == null) {
                callback?.onContinue(postcard)
                return
            }
            // Check if FlutterTapManager is running
            val isRunning = FlutterTapManager.isRunning
            if (!isRunning) {
                Log.i("FlutterTap[App]", "FlutterRouterInterceptor failed. isRunning: $isRunning")
                callback?.onContinue(postcard)
                return
            }
            // Rebuild the url as a yoli flutter/tap route carrying the same query parameters
            var uriBuilder = Uri.Builder().scheme("yoli").path("/flutter/tap")
            // queryParameterNames yields each name once and getQueryParameter returns its first
            // value, so a repeated key such as a=1&a=2 is carried over as a=1 only.
            for (key in url.queryParameterNames) {
                uriBuilder = uriBuilder.appendQueryParameter(key, url.getQueryParameter(key))
            }
            val uri = uriBuilder.build().toString()
            Log.i("FlutterTap[App]", "check can start, url: $uri")
            if(FlutterRoute.canStart(uri)) {
                // The launch is only posted here while the interceptor answers at once, so ARouter
                // drops its own navigation for this postcard; the exception just carries the
                // reason.
                AppExecutors.runOnMainThread { FlutterRoute.start(context, uri) }
                callback?.onInterrupt(RuntimeException("Interceptor by FlutterTap"))
            } else {
                callback?.onContinue(postcard)
            }
        } catch (ex: Exception) {
            Log.e("FlutterTap[App]", "process failed. ", ex)
            // On this path the exception leaves process after logging, and neither onContinue nor
            // onInterrupt is called.
            throw ex
        }
    }

    override fun init(context: Context?) {
        this.context = context!!
    }
}
