/*
 * Exposes host-app operations as static methods, with each call forwarded to an interface returned
 * by getHostInterface(). The interface is looked up again on every call and nothing is cached
 * here, so callers always reach whatever implementation the host has registered at that moment.
 * Four methods (openMainTab, openMainTabUri, the three-argument openTartTab and isMainTabAct) go
 * to IMainTabActCommonMethodCall, and the rest go to ICommonMethodCall. A few methods rename the
 * call or reorder or fix arguments, and these are noted where they occur.
 */
package com.heytap.mid_kit.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.heytap.yoli.pluginmanager.plugin_api.api.ICommonMethodCall;
import com.heytap.yoli.pluginmanager.plugin_api.api.callback.IARoutCallBack;
import com.heytap.yoli.pluginmanager.plugin_api.api.callback.IOpenTargetTabCallback;
import com.heytap.yoli.pluginmanager.plugin_api.api.maintabact.IMainTabActCommonMethodCall;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;

import java.util.List;
import java.util.Map;

import static com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface.getHostInterface;

public class HostMethodFacade {


    /**
     * The five-argument overload goes to the common interface, while the Uri overload further down
     * goes to the main-tab interface.
     */
    public static void openTartTab(Activity from, String tabId, boolean force, boolean resetStack, IARoutCallBack arCallBack) {
        getHostInterface().get(ICommonMethodCall.class).openTartTab(from, tabId, force, resetStack, arCallBack);
    }

    public static void requestRoute(Activity from, String key, boolean delATag, boolean includA) {
        getHostInterface().get(ICommonMethodCall.class).requestRoute(from, key, delATag, includA);
    }

    /**
     * Returns whatever map the host returns, which is not necessarily the map passed in.
     */
    public static  Map<String,String> checkDelNullValue(Map<String, String> params) {
       return getHostInterface().get(ICommonMethodCall.class).checkDelNullValue(params);
    }

    public static boolean isForeground(Context context) {
        return getHostInterface().get(ICommonMethodCall.class).isForeground(context);
    }

    /**
     * Forwards to the host's killPushProcess, despite this method's name.
     */
    public static void killSelf() {
        getHostInterface().get(ICommonMethodCall.class).killPushProcess();
    }

    public static boolean isSplashActivity(Activity activity) {
      return   getHostInterface().get(ICommonMethodCall.class).isSplashActivity(activity);
    }

    public static void update(Application application) {
        getHostInterface().get(ICommonMethodCall.class).update(application);
    }

    /**
     * The argument order is swapped: context comes first here, but the host's setData takes the
     * tab list first.
     */
    public static void setTabData(Context context, List<TabInfo> tabInfos) {
        getHostInterface().get(ICommonMethodCall.class).setData(tabInfos,context);
    }

    /**
     * Passes only the activity's Lifecycle, whereas the poll-task methods below pass the activity
     * itself.
     */
    public static void addObserverAppPushMessageManager(FragmentActivity fragmentActivity) {
        getHostInterface().get(ICommonMethodCall.class).addAppPushMsgLifecycleObserver(fragmentActivity.getLifecycle());
    }

    /**
     * Counterpart of removeObserverPollTaskManager; both forward the same FragmentActivity.
     */
    public static void addObserverPollTaskManager(FragmentActivity fragmentActivity) {
        getHostInterface().get(ICommonMethodCall.class).addObserverPollTaskManager(fragmentActivity);
    }

    public static void removeObserverPollTaskManager(FragmentActivity fragmentActivity) {
        getHostInterface().get(ICommonMethodCall.class).removeObserverPollTaskManager(fragmentActivity);
    }

    public static void setFirstTabChecked(boolean b) {
        getHostInterface().get(ICommonMethodCall.class).setFirstTabChecked(b);
    }

    public static Class<?> getH5Fragment() {
        return getHostInterface().get(ICommonMethodCall.class).getH5Fragment();
    }

    public static void startSplashActivity(Context context) {
        getHostInterface().get(ICommonMethodCall.class).startSplashActivity(context);
    }

    public static void mainListForeground(Context context) {
        getHostInterface().get(ICommonMethodCall.class).mainListForeground(context);
    }


    /**
     * Named executeIntent2 here but forwards to the host's executeIntent with all arguments
     * unchanged.
     */
    public static void executeIntent2(Context context, Intent intent, Boolean fromIntentCall, int from, IOpenTargetTabCallback callback) {
        getHostInterface().get(ICommonMethodCall.class).executeIntent(context,intent,fromIntentCall,from,callback);
    }

    public static boolean h5WebviewFragmentCanGoBack(Fragment targetFragment) {
        return getHostInterface().get(ICommonMethodCall.class).h5WebviewFragmentCanGoBack(targetFragment);
    }

    public static String getFileHeader(String filePath) {
        return getHostInterface().get(ICommonMethodCall.class).getFileHeader(filePath);
    }

    /**
     * Forwards every parameter and adds a fixed false as the last argument, which callers of this
     * method cannot change.
     */
    public static void openAdvertDetail(Context context, FeedsVideoInterestInfo advertVideoInfo, ComeFromType comefromType,boolean haveMore , SourcePageInfo sourcePageInfo, String detailSource) {
        getHostInterface().get(ICommonMethodCall.class).videoAdvertToolsRequestOpenDetail(context,advertVideoInfo,comefromType,haveMore,sourcePageInfo,detailSource,false);
    }

    public static void xLogReportUploadXlogForFeedback() {
        getHostInterface().get(ICommonMethodCall.class).xLogReportUploadXlogForFeedback();
    }

    /**
     * Marked deprecated, but it still forwards to the host's goFeedBack.
     */
    @Deprecated
    public static void goFeedBack(Context mContext, Fragment targetFragment) {
        getHostInterface().get(ICommonMethodCall.class).goFeedBack(mContext,targetFragment);
    }

    public static void pushMsgJump(Context context, Object data) {
        getHostInterface().get(ICommonMethodCall.class).pushMsgJump(context,data);
    }

    /**
     * Forwards the unread count and both flags unchanged to the host's badge setter.
     */
    public static void setCurrentBadgeCount(Context context, int unreadCount, boolean isProtected, boolean isAnim) {
        getHostInterface().get(ICommonMethodCall.class).setCurrentBadgeCount(context,unreadCount,isProtected,isAnim);
    }

    public static boolean hasLiveTab(Activity activity) {
       return getHostInterface().get(ICommonMethodCall.class).hasLiveTab(activity);
    }

    /**
     * The balance result arrives through the returned LiveData, so callers observe it rather than
     * reading a value right away.
     */
    public static MutableLiveData<Long> requestBalance(Application application) {
       return getHostInterface().get(ICommonMethodCall.class).requestBalance(application);
    }

    public static void openMainTab(Activity from, String key, boolean delATag, boolean includA) {
        getHostInterface().get(IMainTabActCommonMethodCall.class).openTartTab(from, key, delATag, includA);
    }

    /**
     * Makes the same host call as the three-argument openTartTab below, so both names behave the
     * same.
     */
    public static void openMainTabUri(Activity from, String key, Uri uri) {
        getHostInterface().get(IMainTabActCommonMethodCall.class).openTartTab(from, key, uri);
    }

    public static void openTartTab(Activity from, String key, Uri uri) {
        getHostInterface().get(IMainTabActCommonMethodCall.class).openTartTab(from, key, uri);
    }

    public static boolean isMainTabAct(Activity activity) {
        return getHostInterface().get(IMainTabActCommonMethodCall.class).isMainTabAct(activity);
    }

    /**
     * Forwards to the host's initLaunch with no arguments.
     */
    public static void initLaunch() {
        getHostInterface().get(ICommonMethodCall.class).initLaunch();
    }
}
