/*
 * Routes deep-link URIs through ARouter and holds the ARouter startup code. requestRoute rewrites
 * the legacy splash and main schemes with compatUri, maps special paths with dealwithUri, then
 * builds a postcard that carries the rewritten uri and push and deep-link flags, and navigates
 * with the inner callback. The callback reads the context, uri, videoPushMessage and
 * openMainCallback fields that requestRoute writes, so they describe the most recent request. A
 * route with no match is tried as a long-video link, then as a plugin route, then handed to
 * RouteDispatcher. initARouter runs one shared init runnable either inline or on DISK_IO, and
 * hasInitArouter guards against repeated init.
 */
package com.heytap.yoli.route

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.alibaba.android.arouter.exception.InitException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.NamedTask
import com.heytap.longvideo.api.command.LongVideoCommand
import com.heytap.mid_kit.common.RouteMethod
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.mid_kit.common.route.YoliRoutes
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.modoulesupport.longvideo.LongVideoDpl
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.App
import com.heytap.yoli.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.heytap.yoli.push.PushStatistics
import com.heytap.yoli.route.plugin.PluginRouterManager
import com.heytap.yoli.utils.CatchedException
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Action

/**
 * 视频跳转打开拦截器
 */
@Interceptor(
    name = "videoInterceptor",
    priority = 7
)
class VideoRouteInterceptor : IInterceptor {

    /**
     * Set from outside this class. When it is non-null, requestRoute adds from_app_push and takes
     * back_url from it, and both callback paths pass it to RouteDispatcher.
     */
    var videoPushMessage: VideoPushMessage? = null

    /**
     * These three fields are written by requestRoute before navigation and read later by
     * VideoRouteNavigationCallback. A later request overwrites them.
     */
    private var openMainCallback: ((method: String, targetUri: Uri?) -> Unit)? = null
    private var uri: Uri? = null
    private var context: Context? = null

    companion object {
        const val TAG = "ARouterOpenHelper"
        private const val SCHEME_HTTP = "http://"
        private const val SCHEME_HTTPS = "https://"
        private const val VIDEO_URL_KEY = "videoUrl"

        private const val SPLASH_SCHEME = "yoli://splash"
        private const val MAIN_SCHEME = "yoli://main"
        private const val OPEN_COMMENT_KEY = "openComment"
        private const val PUBLISHER_INFO_KEY = "publisherInfo"

        /**
         * In this file only InitCompleteAction sets this to true, after the async init completes.
         * initARouter with force resets it to false.
         */
        @JvmField
        internal var hasInitArouter = false

        /**
         * The helpers of this companion (uri parsing and ARouter init) under the name callers use.
         */
        @JvmField
        val uriHelper: Companion = this
        private const val DEBUG = true

        /**
         * Matches the exact path against eight main-tab paths, so "/yoli/main/rec" gives true and
         * "/yoli/main/rec/x" gives false. A uri with no path gives false.
         */
        fun isRequestMainPage(uri: Uri): Boolean {
            return when (uri.path ?: return false) {
                "/yoli/main/rec",
                "/yoli/main/tab",
                "/yoli/main/small_video",
                "/yoli/main/variety",
                "/yoli/main/longvideo",
                "/yoli/main/live",
                "/yoli/main/live/into",
                "/yoli/main/mine" -> true
                else -> false
            }
        }

        @JvmStatic
        fun compatUri(intent: Uri?, default: String = ""): Uri {
            // A null input takes the default (a push's url) through the same rewrite; left as ""
            // it yields an empty Uri.
            val it = intent?.toString() ?: default
            val result = if (it.startsWith(SPLASH_SCHEME)) {
                it.replace(SPLASH_SCHEME,"yoli://yoli.com/yoli")
            } else if (it.startsWith(MAIN_SCHEME)) {
                it.replace(MAIN_SCHEME,"yoli://yoli.com/yoli/main/rec")
            } else {
                it
            }
            CommonLog.d(TAG, "compatUri.result:$result")
            return Uri.parse(result)
        }

        @JvmStatic
        fun parseFromUri(intent: Intent?): VideoOpenEntity? {
            if(intent == null) return null
            // A missing uri_data extra gives null. An absent or non-numeric publisherInfo
            // defaults to 1.
            val uri = Uri.parse(intent.getStringExtra("uri_data") ?: return null)
                return VideoOpenEntity(
                    id = uri.getQueryParameter("id") ?: "",
                    videoUrl = uri.getQueryParameter(VIDEO_URL_KEY) ?: "",
                    source = uri.getQueryParameter("source") ?: "",
                    publisherInfo = uri.getQueryParameter(PUBLISHER_INFO_KEY)?.toIntOrNull()
                        ?: 1,
                    deepLinkFrom = PushStatistics.parseFromUri(uri),
                    openComment = uri.getQueryParameter(OPEN_COMMENT_KEY) ?: "false"
                )
        }

        @JvmStatic
        fun isFromMCSBridge(intent: Intent?): Boolean {
            if(intent == null) return false
            return intent.getBooleanExtra("from_mcs_bridge", false)
        }

        @JvmStatic
        fun canOpenDirectly(url: String?): Boolean {
            return url?.startsWith(SCHEME_HTTP, true) == true
                    || url?.startsWith(SCHEME_HTTPS, true) == true
        }

        @JvmStatic
        fun isFromWebDeepLink(intent: Intent?): Boolean {
            if(intent == null) return false
            return intent.getBooleanExtra("from_web_deepLink", false)
        }

        /**
         * Each of these NamedTask wrappers times one ARouter call and logs the time in ns and ms.
         * For example, 2500000 ns logs as 2.5ms. traceTag only labels the log line.
         */
        class ARouterOpenLogTask(private val traceTag: String, name: String, vararg args: Any?) : NamedTask(name, *args) {
            override fun execute() {
                val start = System.nanoTime()
                ARouter.openLog()
                val spendTime = System.nanoTime() - start
                Log.i("DEBUG_BOOT", "traceMethod async.$traceTag waste time:" + spendTime + " ns," + (spendTime / 1e6) + "ms")
            }
        }
        class ARouterOpenDebugTask(private val traceTag: String, name: String, vararg args: Any?) : NamedTask(name, *args) {
            override fun execute() {
                val start = System.nanoTime()
                ARouter.openDebug()
                val spendTime = System.nanoTime() - start
                Log.i("DEBUG_BOOT", "traceMethod async.$traceTag waste time:" + spendTime + " ns," + (spendTime / 1e6) + "ms")
            }
        }

        /**
         * Does the same init as ARouterInitRunnable but without the hasInitArouter check. An
         * exception is swallowed and reported to Bugly only when CommonBuildConfig.DEBUG is set.
         */
        class ARouterInitTask(private val traceTag: String, name: String, vararg args: Any?) : NamedTask(name, *args) {
            override fun execute() {
                val start = System.nanoTime()
                try {
                    ARouter.init(AppContextHolder.getInstance().appContext as Application)
                } catch (e: Exception) {
                    if (CommonBuildConfig.DEBUG) {
                        CrashReport.postCatchedException(CatchedException.createFrom("ARouter.init exception", e))
                    }
                }
                val spendTime = System.nanoTime() - start
                Log.i("DEBUG_BOOT", "traceMethod async.$traceTag waste time:" + spendTime + " ns," + (spendTime / 1e6) + "ms")
            }
        }
        class ARouterPrintStackTraceTask(private val traceTag: String, name: String, vararg args: Any?) : NamedTask(name, *args) {
            override fun execute() {
                val start = System.nanoTime()
                ARouter.printStackTrace()
                val spendTime = System.nanoTime() - start
                Log.i("DEBUG_BOOT", "traceMethod async.$traceTag waste time:" + spendTime + " ns," + (spendTime / 1e6) + "ms")
            }
        }

        /**
         * The private constructor and the lazy initTask give a single shared instance. run returns
         * at once when the flag is already set.
         */
        internal class ARouterInitRunnable private constructor(): Runnable {

            companion object {
                val initTask: ARouterInitRunnable by lazy { ARouterInitRunnable() }
            }

            override fun run() {
                if (hasInitArouter) {
                    return
                }
                val start = System.nanoTime()
                try {
                    ARouter.init(AppContextHolder.getInstance().appContext as Application)
                } catch (e: Exception) {
                    if (CommonBuildConfig.DEBUG) {
                        CrashReport.postCatchedException(CatchedException.createFrom("ARouter.init exception", e))
                    }
                }
                val spendTime = System.nanoTime() - start
                Log.i("DEBUG_BOOT", "traceMethod.ARouter.init waste time:$spendTime ns," + spendTime / 1e6 + "ms")
            }
        }

        /**
         * Runs the runnable on the subscribing thread, then completes without emitting any item,
         * so a doOnComplete action fires only after the init has finished.
         */
        internal class InitObservableSubscriber(private val runnable: Runnable) : ObservableOnSubscribe<Boolean> {
            override fun subscribe(it: ObservableEmitter<Boolean>) {
                runnable.run()
                it.onComplete()
            }
        }

        /**
         * A single lazily built Action whose only job is to mark ARouter as initialized once the
         * async Observable completes.
         */
        internal class InitCompleteAction private constructor() : Action {
            companion object {
                val instance: InitCompleteAction by lazy { InitCompleteAction() }
            }

            override fun run() {
                hasInitArouter = true
            }
        }

        /**
         * Starts ARouter, on DISK_IO when [aysnc] is true (see [initARouter]).
         */
        fun navigate(aysnc: Boolean) = initARouter(aysnc)

        /**
         * aysnc为true时在DISK_IO线程初始化ARouter,否则在当前线程初始化.
         */
        @JvmStatic
        @Synchronized
        fun initARouter(aysnc: Boolean, force: Boolean = false) {
            // Without force, a call after a completed async init does nothing. With force, the
            // flag is cleared first so the shared runnable no longer returns early.
            if (hasInitArouter && !force) {
                return
            }
            if (force) {
                hasInitArouter = false
            }
            val initTask = ARouterInitRunnable.initTask
            if (aysnc) {
                // In RxJava the subscribeOn nearest the source decides the thread, so the runnable
                // and then InitCompleteAction run on DISK_IO.
                Observable.create(InitObservableSubscriber(initTask))
                        .subscribeOn(AppExecutors.DISK_IO())
                        .subscribeOn(AppExecutors.MAIN_THREAD()).doOnComplete(InitCompleteAction.instance).subscribe()
            }else {
                // The synchronous path runs the init on the caller's thread and leaves
                // hasInitArouter unchanged.
                initTask.run()
            }
        }
    }

    /**
     * Resolved on first use. If ARouter.getInstance throws InitException because init has not run,
     * it forces a synchronous init and tries once more. A second failure propagates to the caller.
     */
    private val arouterLazy = lazy {
        try {
            ARouter.getInstance()
        } catch(e: InitException){
            initARouter(false, true)
            ARouter.getInstance()
        }
    }

    private val arouterInstance: ARouter
        get() = arouterLazy.value

    /**
     * Returns false for a null uri, an http or https uri, or one that StringUtils rejects.
     * Otherwise it returns true even when navigation threw, because the exception is caught below.
     */
    fun requestRoute(context: Context, uri: Uri?, requestOpenMainTab: ((method: String, targetUri: Uri?) -> Unit)?, fromWebDeepLink: Boolean,
                     isSupportWebext: Boolean = true, isSupportDark: Boolean = false): Boolean {
        if (canOpenDirectly(uri?.toString())) {
            CommonLog.e(TAG, "invalid deepLink url:${uri?.toString()} return")
            return false
        }
        if (uri == null) {
            return false
        }
        val compatUri = compatUri(uri)
        // These fields must be set before navigation() because the callback can run during that
        // call and reads them.
        this.uri = compatUri

        this.context = context

        openMainCallback = requestOpenMainTab
        CommonLog.i(TAG, "requestRoute.uri:$compatUri,pushMsg:${videoPushMessage?.toString() ?: "null"}")
        if (!StringUtils.isEmpty(compatUri.toString()) && !StringUtils.isNotSuitableUrl(compatUri.toString())) {
            try {
                // This local uri shadows the parameter. The postcard and uri_data get the
                // dealwithUri result, while this.uri keeps the compat form that is passed to
                // RouteDispatcher.
                val uri: Uri = dealwithUri(compatUri)
                val rlt = arouterInstance.build(uri)
                        .withString("uri_data", uri.toString())
                // from_app_push is added only for push-originated routes. The other flags are
                // added on every route.
                if (videoPushMessage != null) {
                    rlt.withBoolean("from_app_push", true)
                }
                val postCard = rlt.withBoolean("from_deep_link", true)
                        .withBoolean("from_web_deepLink", fromWebDeepLink)
                        .withString("fromPush", "true")
                        .withString("back_url", videoPushMessage?.backUrl ?: "")
                        .withBoolean("support_dark", isSupportDark)
                        .withBoolean("support_webext", isSupportWebext)
                        .withTransition(
                                R.anim.deeplink_jump_into,
                                R.anim.deeplink_jump_out
                        ).navigation(
                                context, navigationCallback
                        )

                // When navigation() returns an object that implements RouteMethod, such as a
                // provider route, that object is invoked directly with the caller's context.
                if (postCard is RouteMethod) {
                    postCard.invokeMethod(context)
                }

            } catch (e: Exception) {
                // Failures are logged and reported to Bugly only in debug builds.
                CommonLog.e(TAG, "router has exception. ", e)
                if (CommonBuildConfig.DEBUG) {
                    CrashReport.postCatchedException(CatchedException.createFrom("ARouter.navigation exception", e))
                }
            }
            return true
        }
        return false
    }



    /**
     * An inner class so it can read the outer request fields. onLost tries a long-video link
     * first, then a plugin route, and only then RouteDispatcher. Each earlier match returns early.
     */
    internal inner class VideoRouteNavigationCallback : NavigationCallback {
        override fun onLost(postcard: Postcard?) {
            CommonLog.i(TAG, "onLost.path:${postcard?.path}.uri:${postcard?.uri}")
            // When postcard or its uri is null, Kotlin's nullable toString yields the text "null".
            val uriStr = postcard?.uri.toString()
            LongVideoDpl.getLongDplString(uriStr)?.let {
                CommonLog.d(TAG, "LongVideo onLost.longDpl:$it")
                LongVideoCommand.openLongVideo(App.getMainActivity(), it, HashMap<String, String>())
                return
            }
            // The stored context may be null here if no request has run on this instance.
            if (PluginRouterManager.goPlugin(context, uriStr)) {
                CommonLog.d(TAG, "PluginRouterManager onLost.dpl:$uriStr")
                return
            }

            RouteDispatcher.onLost(context, postcard, videoPushMessage, openMainCallback, uri)
        }

        override fun onFound(postcard: Postcard?) {
            CommonLog.v(TAG, "onFound")
        }

        override fun onInterrupt(postcard: Postcard?) {
            CommonLog.i(TAG, "onInterrupt.path:${postcard?.path}.uri:${postcard?.uri}")
        }

        override fun onArrival(postcard: Postcard?) {
            CommonLog.i(TAG, "onArrival.path:${postcard?.path}.uri:${postcard?.uri}")
            // Successful navigation is handed to RouteDispatcher with the same state as onLost.
            RouteDispatcher.onArrival(context, postcard, videoPushMessage, openMainCallback, uri)
        }
    }

    /**
     * A single callback is created with the instance and shared by every requestRoute call on it.
     */
    private val navigationCallback = VideoRouteNavigationCallback()

    /**
     * 处理兼容路由uri
     * */
    fun dealwithUri(compatUri: Uri): Uri {
        // 识别短视频中的推送落地页入口
        val pathUrl = compatUri.path ?: ""
        // The match is a substring test on the path plus an exact typeTag. For example,
        // ".../yoli/short_video?typeTag=pushLanding" keeps its query but gets the path
        // "/yoli/path_push_landing".
        if ( "/yoli/short_video" in pathUrl
            && "pushLanding" == compatUri.getQueryParameter("typeTag")) {
            return compatUri.buildUpon().path("/yoli/path_push_landing").build()
        }
        // 兼容口袋男孩页URL
        if ( "/yoli/small_video" in pathUrl
            && "pocketboy" == compatUri.getQueryParameter("typeTag")) {
            val strUri = compatUri.toString()
            // 把第一个"?"改为"/pocketboy?"
            val subContent = strUri.split(Regex("\\?"), 2)
            if (subContent.size == 2) {
                return Uri.parse("${subContent[0]}/pocketboy?${subContent[1]}")
            }
        }
        // 识别yoli路由，并转换为真实uri
        val pUrl2 = compatUri.path ?: ""
        // Any other path containing "/yoli" is mapped by YoliRoutes. A path without it is returned
        // unchanged.
        if ( pUrl2.contains("/yoli")) {
            return YoliRoutes.getYoliRealUri(compatUri)
        }
        return compatUri
    }



    /**
     * Passes every postcard on unchanged, so this interceptor never blocks or redirects a
     * navigation.
     */
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        callback?.onContinue(postcard)
    }

    /**
     * Nothing is set up when ARouter initializes this interceptor.
     */
    override fun init(context: Context?) {

    }
}
