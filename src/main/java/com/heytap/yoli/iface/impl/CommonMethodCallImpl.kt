/*
 * Implements the plugin-facing ICommonMethodCall interface by forwarding each call to host-app
 * helpers for feedback, routing, push messages, polling, tabs, upgrades, awards and payment. Most
 * methods are one-line delegations. The real decisions sit in executeIntent and pushMsgJump, which
 * turn an Intent or a push message into a route through a fresh VideoRouteInterceptor, and in the
 * tab helpers that inspect MainTabActivity. The class keeps no fields of its own; shared state
 * lives in singletons such as PollTaskManager and AppPushMessageManager. The add and remove
 * observer methods work in pairs and must be called with the same lifecycle or activity.
 */
package com.heytap.yoli.iface.impl

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.customer.feedback.sdk.FeedbackHelper
import com.customer.feedback.sdk.util.UploadListener
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.mid_kit.common.ad.AdHelper
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.mid_kit.common.network.ApiVersion
import com.heytap.mid_kit.common.utils.PermissionUtils
import com.heytap.mid_kit.common.utils.PluginBridge
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.mid_kit.common.utils.TabTypeHelper
import com.heytap.yoli.App
import com.heytap.yoli.awards.AwardHtmlActivity
import com.heytap.yoli.awards.AwardsTaskExecutor
import com.heytap.yoli.detail.DetailPlaybackHelper
import com.heytap.yoli.detail.ui.ad.video.VideoAdvertTools
import com.heytap.yoli.init.InitDispatcher
import com.heytap.yoli.log.model.report.XlogReport
import com.heytap.yoli.maintab.tabs.ExposureButtonBar
import com.heytap.yoli.maintab.ui.H5Fragment
import com.heytap.yoli.maintab.ui.H5WebviewFragment
import com.heytap.yoli.maintab.ui.SplashActivity
import com.heytap.yoli.plugin.maintabact.MainTabActivity
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface
import com.heytap.yoli.pluginmanager.plugin_api.api.IAppStatic
import com.heytap.yoli.pluginmanager.plugin_api.api.ICommonMethodCall
import com.heytap.yoli.pluginmanager.plugin_api.api.callback.IARoutCallBack
import com.heytap.yoli.pluginmanager.plugin_api.api.callback.IOpenTargetTabCallback
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType
import com.heytap.yoli.push.apppush.AppPushMessageManager
import com.heytap.yoli.push.apppush.AssistantMessageHelper
import com.heytap.yoli.push.apppush.LiveNotification
import com.heytap.yoli.push.strategy.PushConfigManager
import com.heytap.yoli.route.VideoRouteInterceptor
import com.heytap.yoli.update.UpgradeChecker
import com.heytap.yoli.utils.FileHeaderUtils
import com.heytap.yoli.utils.PollTaskManager
import com.heytap.yolilivetab.pay.viewmodel.PayViewModel
import io.reactivex.Single
import java.lang.ref.WeakReference
import java.util.Objects

class CommonMethodCallImpl : ICommonMethodCall {
    /**
     * Feedback opens only when READ_PHONE_STATE is already granted. Otherwise the method just asks
     * for the permission through the fragment and returns, so the caller must call it again after
     * the grant to reach the feedback screen.
     */
    override fun goFeedBack(context: Context, fragment: Fragment) {

        if (PermissionUtils.checkPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            )
        ) {
            FeedbackHelper.getInstance(context)
                .openFeedBackUpLog(context, FeedbackUploadListener.instance)
        } else {
            PermissionUtils.requestPermissionsIfNecessary(
                fragment,
                Manifest.permission.READ_PHONE_STATE
            )
        }
    }

    /**
     * Upload callback shared through one companion instance. A successful upload (b true) triggers
     * the xlog upload for feedback through PluginBridge; a failed upload does nothing.
     */
    private class FeedbackUploadListener : UploadListener {

        companion object {
            val instance: FeedbackUploadListener = FeedbackUploadListener()
        }

        override fun onUploaded(b: Boolean) {
            if (b) {
                PluginBridge.xLogReportUploadXlogForFeedback()
            }
        }
    }

    override fun videoAdvertToolsRequestOpenDetail(
        from: Context,
        interestInfo: FeedsVideoInterestInfo,
        type: ComeFromType,
        isPlaying: Boolean,
        sourcePageInfo: SourcePageInfo,
        posId: String,
        fullScreen: Boolean
    ) {
        VideoAdvertTools.requestOpenDetail(
            from,
            interestInfo,
            type,
            isPlaying,
            sourcePageInfo,
            posId,
            fullScreen
        )
    }

    override fun getFileHeader(url: String?): String {
        return FileHeaderUtils.getFileHeader(url)
    }

    /**
     * Consumes a back press inside the web page. It returns true only when the fragment is an
     * H5WebviewFragment whose webView exists and has history, after navigating back one page. Any
     * other fragment, a null webView or empty history gives false, so the caller handles back
     * itself.
     */
    override fun h5WebviewFragmentCanGoBack(fragment: Fragment): Boolean {
        (fragment as? H5WebviewFragment)?.let {
            it.webView?.let {
                if (it.canGoBack()) {
                    it.goBack()
                    return true
                }
            }
        }
        return false
    }

    /**
     * The "request_from" extra selects the path. With "open_url" and a non-empty "url" extra, the
     * page opens through AdHelper with the "ad_id" and "ad_title" extras. With any other non-empty
     * value, or no value at all, the same routing path runs on intent.data.
     */
    override fun executeIntent(
        context: Context,
        intent: Intent,
        onNewIntent: Boolean,
        getTabCount: Int,
        targetTabCallback: IOpenTargetTabCallback
    ) {
        // A new interceptor is made per call, so a videoPushMessage attached below affects only
        // this request.
        val router = VideoRouteInterceptor()
        val request = intent.getStringExtra("request_from")
        if (StringUtils.isNonEmpty(request)) {
            when (request) {
                "open_url" -> {
                    val adUrl = intent.getStringExtra("url")
                    if (StringUtils.isNonEmpty(adUrl)) {
                        AdHelper.openHtml(
                            context, adUrl!!, intent.getStringExtra("ad_id"),
                            intent.getStringExtra("ad_title"),
                            true, false
                        )
                    }
                }
                else -> {
                    // A push message is attached only when the "pushData" parcelable is a
                    // VideoPushMessage; any other type is ignored and routing still proceeds.
                    val pushMsg = intent.getParcelableExtra<Parcelable>("pushData")
                    if (pushMsg is VideoPushMessage) {
                        router.videoPushMessage = pushMsg
                    }
                    (router.requestRoute(context, intent.data,
                        { topTabId, topTabUri ->
                            if (onNewIntent || getTabCount > 0) {
                                // Reached when this is a new intent or tabs already exist
                                // (getTabCount > 0), so the target tab can open at once. A null
                                // topTabUri is dropped.
                                if (topTabUri != null) {
                                    targetTabCallback.openTargetTabs(topTabId, topTabUri)
                                }
                            } else {
                                // Reached on a first launch with getTabCount 0, where tabs are not
                                // built yet, so the target is queued with pendingActionAdd instead
                                // of opened.
                                if (topTabUri != null) {
                                    targetTabCallback.pendingActionAdd(topTabId, topTabUri)
                                }
                            }
                        }, VideoRouteInterceptor.uriHelper.isFromWebDeepLink(intent), false)
                        )
                }
            }
        } else {
            // Same flow as the else branch above, used when the intent has no "request_from"
            // value.
            val pushMsg = intent.getParcelableExtra<Parcelable>("pushData")
            if (pushMsg is VideoPushMessage) {
                router.videoPushMessage = pushMsg
            }
            (router.requestRoute(context, intent.data,
                { topTabId, topTabUri ->
                    if (onNewIntent || getTabCount > 0) {
                        if (topTabUri != null) {
                            targetTabCallback.openTargetTabs(topTabId, topTabUri)
                        }
                    } else {
                        if (topTabUri != null) {
                            targetTabCallback.pendingActionAdd(topTabId, topTabUri)
                        }
                    }
                }, VideoRouteInterceptor.uriHelper.isFromWebDeepLink(intent), false)
                )
        }
    }

    /**
     * The callback posts an empty object on the "main_back_updata_item" bus key, so observers
     * react to the signal itself rather than to a payload. postValue delivers it on the main
     * thread.
     */
    override fun mainListForeground(context: Context) {
        PushConfigManager.mainListForeground(context) {
            LiveDataBus.get().with("main_back_updata_item").postValue(Any())
        }
    }

    /**
     * Starts SplashActivity tagged with "from"="acs". The weak reference is read right after it is
     * made, while the caller still holds the context, so the null check only guards that get. For
     * an Activity context, overridePendingTransition(0, 0) suppresses the transition animation.
     */
    override fun startSplashActivity(context: Context) {
        val weakReference = WeakReference(context)
        val it = weakReference.get()
        if (it != null) {
            val intent = Intent()
            intent.setClass(it, SplashActivity::class.java)
            intent.putExtra("from", "acs")
            it.startActivity(intent)
            (it as? Activity)?.overridePendingTransition(0, 0)
        }
    }

    override fun getH5Fragment(): Class<*> {
        return H5Fragment::class.java
    }


    override fun setFirstTabChecked(isFirstChecked: Boolean) {
        AppPushMessageManager.setFirstTabChecked(isFirstChecked)
    }

    /**
     * Adds the single PollTaskManager instance as an observer. removeObserverPollTaskManager
     * removes that same instance, so the two calls must target the same activity.
     */
    override fun addObserverPollTaskManager(fragmentActivity: FragmentActivity) {
        fragmentActivity.lifecycle.addObserver(PollTaskManager.getInstance())
    }

    override fun removeObserverPollTaskManager(fragmentActivity: FragmentActivity) {
        fragmentActivity.lifecycle.removeObserver(PollTaskManager.getInstance())
    }

    /**
     * Registers the three push singletons on one lifecycle; a null lifecycle is ignored.
     * removeAppPushLifecycleObserver detaches the same three.
     */
    override fun addAppPushMsgLifecycleObserver(lifecycle: Lifecycle?) {
        lifecycle?.let {
            lifecycle.addObserver(AppPushMessageManager)
            lifecycle.addObserver(AssistantMessageHelper)
            lifecycle.addObserver(LiveNotification)
        }
    }

    override fun removeAppPushLifecycleObserver(lifecycle: Lifecycle?) {
        lifecycle?.let {
            lifecycle.removeObserver(AppPushMessageManager)
            lifecycle.removeObserver(AssistantMessageHelper)
            lifecycle.removeObserver(LiveNotification)
        }
    }

    /**
     * A new ExposureButtonBar is built on every call and given the tab list. It is not kept here.
     */
    override fun setData(infos: List<TabInfo>, context: Context) {
        ExposureButtonBar(context).setData(infos)
    }

    override fun update(application: Application) {
        UpgradeChecker().update(application)
    }

    /**
     * Routes the URI without the web-deeplink flag. The callback fires only when the route yields
     * a non-null tab URI, so a caller waiting on it gets nothing otherwise.
     */
    override fun openTartTab(
        act: Activity,
        uriString: String,
        isSupportWebext: Boolean,
        isSupportDark: Boolean,
        callback: IARoutCallBack
    ) {
        VideoRouteInterceptor().requestRoute(Objects.requireNonNull(act), Uri.parse(uriString), { topTabId, topTabUri ->
            topTabUri?.let {
                callback.callBack(topTabId, it)
            }
        }, false, isSupportWebext, isSupportDark)
    }

    override fun isSplashActivity(act: Activity): Boolean {
        return act is SplashActivity
    }

    /**
     * True only when the context is the App instance itself and it reports foreground. An Activity
     * context gives false even while the app is visible.
     */
    override fun isForeground(context: Context): Boolean {
        return (context is App && context.isForeground())
    }

    /**
     * Delegates to DetailPlaybackHelper, which takes a map that may hold null values and returns a
     * map typed without nulls.
     */
    override fun checkDelNullValue(reqMap: MutableMap<String, String?>): MutableMap<String, String> {
        return DetailPlaybackHelper.checkDelNullValue(reqMap)
    }

    /**
     * Routes without a tab callback, so any top-tab result of the route is discarded.
     */
    override fun requestRoute(
        ctx: Context,
        uriString: String,
        isSupportWebext: Boolean,
        isSupportDark: Boolean
    ) {
        VideoRouteInterceptor().requestRoute(
            ctx, Uri.parse(uriString), null, false,
            isSupportWebext, isSupportDark
        )
    }

    override fun xLogReportUploadXlogForFeedback() {
        XlogReport.uploadXlogForFeedback()
    }

    /**
     * Anything that is not a VideoPushMessage is ignored. A null url becomes "" before compatUri.
     * A main-page URI starts MainTabActivity with the URI and two flags marking it as a web deep
     * link from the bridge. Any other URI is routed by an interceptor that carries the message.
     */
    override fun pushMsgJump(context: Context, msg: Any) {
        (msg as? VideoPushMessage)?.let {
            val uriHelper = VideoRouteInterceptor.uriHelper
            val uri =
                uriHelper.compatUri(null, it.url ?: "")
            if (VideoRouteInterceptor.uriHelper.isRequestMainPage(uri)) {
                val intent = Intent(context, MainTabActivity::class.java)
                intent.data = uri
                intent.putExtra("from_web_deepLink", true)
                intent.putExtra("from_mcs_bridge", true)
                context.startActivity(intent)
            } else {
                val videoInterceptor = VideoRouteInterceptor()
                videoInterceptor.videoPushMessage = it
                videoInterceptor.requestRoute(context, uri, null, false)
            }
        }
    }

    override fun killPushProcess() {

    }

    override fun setCurrentBadgeCount(
        context: Context,
        count: Int,
        force: Boolean,
        isAssistant: Boolean
    ) {
        PushConfigManager.setCurrentBadgeCount(context, count, force, isAssistant)
    }

    /**
     * Unlike hasTypeTab, this has no fallback to the app's main activity. A null activity or one
     * that is not a MainTabActivity gives false.
     */
    override fun hasLiveTab(act: Activity?): Boolean {
        (act as? MainTabActivity)?.let {
            return it.hasLiveTab()
        }
        return false
    }

    /**
     * Checks the given activity first when it is a MainTabActivity. Otherwise it falls back to
     * App.getMainActivity(), and returns false only when neither is available. The tab type string
     * is parsed by TabTypeHelper before the lookup.
     */
    override fun hasTypeTab(act: Activity?, tabType: String): Boolean {
        (act as? MainTabActivity)?.let {
            return it.hasTypeTab(TabTypeHelper.parseTabType(tabType))
        }
        App.getMainActivity()?.let {
            return it.hasTypeTab(TabTypeHelper.parseTabType(tabType))
        }
        return false
    }

    override fun openTartTab(act: Activity, path: String, uriString: Uri) {

    }

    /**
     * A new PayViewModel is created per call. The returned LiveData carries the balance as a Long.
     */
    override fun requestBalance(application: Application): MutableLiveData<Long> {
        return PayViewModel(application).requestBalance()
    }

    override fun initLaunch() {
        InitDispatcher.mInstance.startDispatch()
    }

    override fun jumpToAwardHtmlActivity(
        act: Activity,
        url: String,
        isTaskCenter: Boolean,
        initJsInterface: Boolean
    ) {
        AwardHtmlActivity.jumpActivity(act, url, isTaskCenter, initJsInterface)
    }

    /**
     * Reads the main activity through the host interface registry. It returns navigationTabHeight
     * when that activity is a MainTabActivity, and 0 when it is another type or absent.
     */
    override fun getNavigationHeight(): Int {
        HostInterface.getHostInterface().get(IAppStatic::class.java).mainActivity?.let {
            return if (it is MainTabActivity) it.navigationTabHeight else 0
        }
        return 0
    }

    override fun getVersionCode(): String {
        return ApiVersion.getVersion()
    }

    /**
     * A fresh AwardsTaskExecutor is made on each call, and its Single is handed back to the
     * caller.
     */
    override fun updateOnceTaskRecords(): Single<Boolean> {
       return AwardsTaskExecutor().execute()
    }

    override fun isAwardHtmlActivity(activity: Activity): Boolean {
        return activity is AwardHtmlActivity
    }
}
