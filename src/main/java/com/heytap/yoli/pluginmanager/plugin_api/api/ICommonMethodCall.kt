/*
 * Declares the app-level operations that plugin-side code calls through one interface: tab
 * queries, splash and launch handling, routing to tabs and H5 pages, badges, push-message
 * observers, feedback upload and opening video detail. The interface holds no state. Results come
 * back as plain values, RxJava Singles, LiveData or callbacks. Pairing the add and remove observer
 * calls on the same Lifecycle or FragmentActivity is left to the callers.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData

import com.heytap.yoli.pluginmanager.plugin_api.api.callback.IARoutCallBack
import com.heytap.yoli.pluginmanager.plugin_api.api.callback.IOpenTargetTabCallback
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType

import io.reactivex.Single

interface ICommonMethodCall {
    /**
     * Both tab checks take a nullable Activity, so implementations must give an answer when no
     * activity is supplied.
     */
    fun hasLiveTab(act: Activity?): Boolean
    fun hasTypeTab(act: Activity?, tabType: String): Boolean

    fun initLaunch()

    fun startSplashActivity(context: Context)

    fun isSplashActivity(act: Activity): Boolean

    fun getFileHeader(url: String?): String

    fun getVersionCode(): String

    fun isForeground(context: Context): Boolean

    fun mainListForeground(context: Context)

    fun setData(infos: List<TabInfo>, context: Context)

    fun setFirstTabChecked(isFirstChecked: Boolean)

    /**
     * This returns nothing. Any outcome of opening a tab reaches the caller through
     * targetTabCallback.
     */
    fun executeIntent(
        context: Context, intent: Intent, onNewIntent: Boolean, getTabCount: Int,
        targetTabCallback: IOpenTargetTabCallback
    )

    fun update(application: Application)

    fun getNavigationHeight(): Int

    /**
     * The Boolean reaches callers only through a subscription to the returned Single.
     */
    fun updateOnceTaskRecords(): Single<Boolean>

    /**
     * The parameter's map may hold null values, but the returned map's type allows only non-null
     * String values.
     */
    fun checkDelNullValue(reqMap: MutableMap<String, String?>): MutableMap<String, String>

    fun h5WebviewFragmentCanGoBack(fragment: Fragment): Boolean

    fun goFeedBack(context: Context, fragment: Fragment)

    fun xLogReportUploadXlogForFeedback()

    /**
     * The force and isAssistant defaults of false belong to this declaration, and overriding
     * implementations keep them. A call such as setCurrentBadgeCount(ctx, 3) therefore passes
     * false for both.
     */
    fun setCurrentBadgeCount(
        context: Context,
        count: Int,
        force: Boolean = false,
        isAssistant: Boolean = false
    )

    /**
     * This returns a Class rather than an instance, so the caller creates the fragment itself.
     */
    fun getH5Fragment(): Class<*>
    fun requestRoute(
        act: Context,
        uriString: String,
        isSupportWebext: Boolean = true,
        isSupportDark: Boolean = false
    )

    /**
     * The balance is delivered through the returned MutableLiveData, which holders of the
     * reference can also write to.
     */
    fun requestBalance(application: Application): MutableLiveData<Long>
    fun jumpToAwardHtmlActivity(
        act: Activity, url: String, isTaskCenter: Boolean,
        initJsInterface: Boolean
    )

    fun isAwardHtmlActivity(activity: Activity): Boolean

    /**
     * The callback parameter has no default and comes after two defaulted flags. A Kotlin caller
     * who skips the flags must therefore pass it by name, as in openTartTab(act, uri, callback =
     * cb).
     */
    fun openTartTab(act: Activity, uriString: String, isSupportWebext: Boolean = true, isSupportDark: Boolean = false, callback: IARoutCallBack)

    fun openTartTab(act: Activity, path: String, uriString: Uri)

    fun addAppPushMsgLifecycleObserver(lifecycle: Lifecycle?)
    fun removeAppPushLifecycleObserver(lifecycle: Lifecycle?)
    fun addObserverPollTaskManager(fragmentActivity: FragmentActivity)
    fun removeObserverPollTaskManager(fragmentActivity: FragmentActivity)
    /**
     * msg is typed Any, so the compiler does not check which message types the implementation
     * accepts.
     */
    fun pushMsgJump(context: Context, msg: Any)
    fun killPushProcess()

    fun videoAdvertToolsRequestOpenDetail(
        from: Context,
        interestInfo: FeedsVideoInterestInfo,
        type: ComeFromType,
        isPlaying: Boolean,
        sourcePageInfo: SourcePageInfo,
        posId: String,
        fullScreen: Boolean
    )

}
