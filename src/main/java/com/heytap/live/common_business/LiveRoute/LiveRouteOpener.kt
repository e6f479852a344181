/*
 * Opens routes through ARouter and makes sure ARouter is initialized before any navigation.
 * initRouter runs the init either synchronously or on the disk-I/O executor. The lazy arouter
 * field falls back to a forced synchronous init if the instance is asked for too early. openUri
 * navigates with NavigationLogger as the callback, and the interceptor passes every postcard
 * through.
 */
package com.heytap.live.common_business.LiveRoute

import android.app.Application
import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.exception.InitException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.app_instance.util.StringUtils
import com.heytap.struct.webservice.executor.AppExecutors
import io.reactivex.Observable

class LiveRouteOpener : IInterceptor {

    companion object {
        const val TAG = "LiveARouterOpenHelper"

        private var isInitialized = false

        @JvmStatic
        private fun prepare() {

        }

        @Synchronized
        @JvmStatic
        fun initRouter(immediately: Boolean, fromClient: Boolean = false) {
            if (LiveRouteOpener.isInitialized && !fromClient) {
                return
            }
            var initSucceeded = false
            val arouterInit = Runnable {
                if (LiveRouteOpener.isInitialized) return@Runnable
                try {
                    ARouter.init(AppContextHolder.getInstance().appContext as Application)
                    initSucceeded = true
                } catch (e: Exception) {
                    // a failure leaves isInitialized unset, so a later call retries
                }
            }
            // Only this path sets isInitialized, after init succeeds; the subscribeOn nearest the
            // source wins, so init runs on DISK_IO.
            if (immediately) {
                // run() is synchronous, so initSucceeded is already set when it is read. On
                // failure the source never terminates.
                Observable.create<Boolean> {
                    arouterInit.run()
                    if (initSucceeded) it.onComplete()
                }.subscribeOn(AppExecutors.DISK_IO()).subscribeOn(AppExecutors.MAIN_THREAD())
                    .doOnComplete { isInitialized = true }
                    .subscribe()
            } else {
                arouterInit.run()
            }
        }
    }

    /**
     * Created on first use, under lazy's default lock. If ARouter is not yet initialized, it inits
     * synchronously with fromClient set and then asks again.
     */
    private val arouter by lazy {
        try {
            ARouter.getInstance()
        } catch (e: InitException) {
            initRouter(false, true)
            ARouter.getInstance()
        }
    }

    private val navigationCallback = NavigationLogger()

    /**
     * True only means navigation was started for a non-empty URI that passed isNotSuitableUrl. A
     * missing route still returns true and is reported through onLost.
     */
    fun openUri(context: Context, uri: Uri, h5Url: String): Boolean {
        if (!StringUtils.isEmpty(uri.toString()) && !StringUtils.isNotSuitableUrl(uri.toString())) {
            arouter.build(uri).withString("KeyUrl", h5Url).navigation(
                context,
                navigationCallback
            )
            return true
        }
        return false
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        callback?.onContinue(postcard);
    }

    override fun init(context: Context?) {

    }

}
