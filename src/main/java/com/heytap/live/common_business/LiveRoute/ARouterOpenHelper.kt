/*
 * Sets up ARouter and opens live-module URIs through it. initRouter either runs the init runnable
 * at once, or in debug runs it through an Observable on a background executor and only then sets
 * the shared isInitialized flag. The lazy router instance falls back to a forced synchronous init
 * if ARouter reports it is not initialized yet. openLiveUri builds a postcard from the URI, adds
 * the URI and an H5 URL as string extras, and navigates with a logging callback. As an interceptor
 * it passes every postcard on untouched.
 */
package com.heytap.live.common_business.LiveRoute

import android.app.Application
import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.exception.InitException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.heytap.browser.yoli.log.LogFacade
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.app_instance.util.StringUtils
import com.heytap.struct.webservice.executor.AppExecutors
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Action

class ARouterOpenHelper:IInterceptor{
    companion object{
        const val TAG = "LiveARouterOpenHelper"

        private var isInitialized: Boolean = false


        @JvmStatic
        @Synchronized
        fun initRouter(debug: Boolean,isForce:Boolean = false){
            // isForce skips this check, but InitRouterRunnable checks the flag again and returns
            // early once it is true.
            if (isInitialized && !isForce) {
                return
            }
            val runnable: Runnable = InitRouterRunnable.INIT_ROUTER
            if (debug) {
                Observable.create<Boolean>(RunOnSubscribe(runnable))
                        .subscribeOn(AppExecutors.DISK_IO())
                        .subscribeOn(AppExecutors.MAIN_THREAD())
                        .doOnComplete(MarkInitializedAction.MARK_INITIALIZED)
                        .subscribe()
            } else {
                runnable.run()
            }
        }

        private class InitRouterRunnable : Runnable {
            override fun run() {
                if (isInitialized) {
                    return
                }

                // Any exception from the cast or ARouter.init is caught and ignored, so initRouter
                // returns normally either way.
                try {
                    val instance = AppContextHolder.getInstance()
                    ARouter.init(instance.getAppContext() as Application)

                } catch (e: Exception) {
                }
            }

            companion object {
                val INIT_ROUTER = InitRouterRunnable()
            }
        }


        private class MarkInitializedAction : Action {
            override fun run() {
                isInitialized = true
            }

            companion object {
                val MARK_INITIALIZED = MarkInitializedAction()
            }
        }

        private class RunOnSubscribe(private val runnable: Runnable) : ObservableOnSubscribe<Boolean> {
            override fun subscribe(emitter: ObservableEmitter<Boolean>) {
                runnable.run()
                emitter.onComplete()
            }
        }
    }

    private val navigationCallback = NavigationLogger()
    /**
     * Resolved on first use; if getInstance throws InitException, the router is force-initialized
     * synchronously on the calling thread and fetched again.
     */
    private val arouterInstance by lazy {
        try {
            ARouter.getInstance()
        }catch (e:InitException){
            initRouter(false,true)
            ARouter.getInstance()
        }
    }
    fun openLiveUri(context: Context,uri: Uri,h5Url:String):Boolean{
        val currentUri = uri.toString()
        // Returns true whenever the string passes these checks, whether or not navigation finds a
        // route; route results only reach NavigationLogger.
        if (!StringUtils.isEmpty(currentUri) && !StringUtils.isNotSuitableUrl(currentUri)) {
            arouterInstance.build(uri)
                    .withString("uri_data", uri.toString())
                    .withString("KeyUrl", h5Url)
                    .navigation(context, navigationCallback)
            return true
        }
        return false
    }

    override fun init(context: Context?) {
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        callback?.onContinue(postcard)
    }

    /**
     * Only logs navigation events under TAG and never changes the navigation.
     */
    class NavigationLogger: NavigationCallback {
        override fun onLost(postcard: Postcard?) {
            LogFacade.i(TAG, "onLost.path:" + postcard?.path+".uri:"+postcard?.uri)
        }

        override fun onFound(postcard: Postcard?) {
            LogFacade.v(TAG,"onFound")
        }

        override fun onInterrupt(postcard: Postcard?) {
            LogFacade.i(TAG, "onInterrupt.path:" + postcard?.path+".uri:"+postcard?.uri)
        }

        override fun onArrival(postcard: Postcard?) {
            LogFacade.i(TAG, "onArrival.path:" + postcard?.path+".uri:"+postcard?.uri)
        }
    }
}
