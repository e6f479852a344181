/*
 * Gives host code static entry points to features implemented behind plugin interfaces. Every
 * method looks up the implementation through HostInterface on each call, using ICommonMethodCall
 * or, for the main-tab and sky-fall ad methods, IMainTabActCommonMethodCall, and hands over its
 * arguments and result with at most a small change, such as passing a Lifecycle or reordering
 * parameters. No state is kept here, so pairing rules, such as matching add and remove observer
 * calls or register and unregister listener calls, are those of the implementation.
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

import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface;
import com.heytap.yoli.pluginmanager.plugin_api.api.ICommonMethodCall;
import com.heytap.yoli.pluginmanager.plugin_api.api.callback.IARoutCallBack;
import com.heytap.yoli.pluginmanager.plugin_api.api.callback.IOpenTargetTabCallback;
import com.heytap.yoli.pluginmanager.plugin_api.api.maintabact.IMainTabActCommonMethodCall;
import com.heytap.yoli.pluginmanager.plugin_api.api.maintabact.ISkyFallAdCloseListener;
import com.heytap.yoli.pluginmanager.plugin_api.api.maintabact.ISkyFallAdListener;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SkyFallInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

/**
 * 主要用于通过HostInterface调用插件接口
 */
public class PluginBridge {
    /**
     * Goes through ICommonMethodCall with a callback; the Uri overload of the same name further
     * down goes through IMainTabActCommonMethodCall instead.
     */
    public static void openTartTab(Activity activity, String route, boolean isAnim, boolean push, IARoutCallBack back) {
        HostInterface.getHostInterface().get(ICommonMethodCall.class).openTartTab(activity, route, isAnim, push, back);
    }

    /**
     * 打开特定的fragmetn
     */
    public static void requestRoute(Context context, String route, boolean isAnim, boolean push) {
        // Takes any Context and no callback, so the caller gets no result from the routing.
        HostInterface.getHostInterface().get(ICommonMethodCall.class).requestRoute(context, route, isAnim, push);
    }

    /**
     * 过滤请求参数中没有用的字段
     * @param parms 请求参数
     */
    public static Map<String, String> checkDelNullValue(Map<String, String> parms) {
        // The map returned is whatever the plugin gives back; whether it is the input map or a new
        // one depends on that implementation.
        return HostInterface.getHostInterface().get(ICommonMethodCall.class).checkDelNullValue(parms);
    }


    /**
     * 判断进程是否为前台进程
     */
    public static boolean isForeground(Context context) {
        return HostInterface.getHostInterface().get(ICommonMethodCall.class).isForeground(context);
    }

    public static void killPushProcess() {
        HostInterface.getHostInterface().get(ICommonMethodCall.class).killPushProcess();
    }

    public static boolean isSplashActivity(Activity activity) {
        return HostInterface.getHostInterface().get(ICommonMethodCall.class).isSplashActivity(activity);
    }

    public static void update(Application context) {
        HostInterface.getHostInterface().get(ICommonMethodCall.class).update(context);
    }


    /**
     * 底部导航栏数据填充
     */
    public static void setData(Context context, List<TabInfo> list) {
        // The argument order is swapped on the way through: the plugin method takes the list
        // first, then the context.
        HostInterface.getHostInterface().get(ICommonMethodCall.class).setData(list, context);
    }


    /**
     * 注册主页推送消息数据监听
     * @param lifecycleOwner 用于感知界面前后台声明周期
     */
    public static void addAppPushMsgLifecycleObserver(FragmentActivity lifecycleOwner) {
        // Only the Activity's Lifecycle is passed, not the Activity itself.
        HostInterface.getHostInterface().get(ICommonMethodCall.class).addAppPushMsgLifecycleObserver(lifecycleOwner.getLifecycle());
    }


    /**
     * 移除主页推送消息数据监听
     * @param lifecycleOwner 用于感知界面前后台声明周期
     */
    public static void removeAppPushMsgLifecycleObserver(FragmentActivity lifecycleOwner) {
        // Goes to removeAppPushLifecycleObserver; passing the same Activity as the add call gives
        // the plugin the same Lifecycle object.
        HostInterface.getHostInterface().get(ICommonMethodCall.class).removeAppPushLifecycleObserver(lifecycleOwner.getLifecycle());
    }

    /**
     * 注册轮询任务管理者页面
     */
    public static void addObserverPollTaskManager(FragmentActivity lifecycleOwner) {
        // Unlike the push observer methods, the Activity itself is passed rather than its
        // Lifecycle.
        HostInterface.getHostInterface().get(ICommonMethodCall.class).addObserverPollTaskManager(lifecycleOwner);
    }

    /**
     * 移除轮询任务管理者页面
     */
    public static void removeObserverPollTaskManager(FragmentActivity lifecycleOwner) {
        HostInterface.getHostInterface().get(ICommonMethodCall.class).removeObserverPollTaskManager(lifecycleOwner);
    }

    /**
     * 设置当前界面是否为第一个tab
     * @param isFirstTabChecked true 为第一个tab，false不是
     */
    public static void setFirstTabChecked(boolean isFirstTabChecked) {
        HostInterface.getHostInterface().get(ICommonMethodCall.class).setFirstTabChecked(isFirstTabChecked);
    }

    /**
     * Returns a Class rather than an instance, so creating the fragment is left to the caller.
     */
    public static Class<?> getH5Fragment() {
        return HostInterface.getHostInterface().get(ICommonMethodCall.class).getH5Fragment();
    }

    public static void startSplashActivity(Context context) {
        HostInterface.getHostInterface().get(ICommonMethodCall.class).startSplashActivity(context);
    }

    public static void mainListForeground(Context context) {
        HostInterface.getHostInterface().get(ICommonMethodCall.class).mainListForeground(context);
    }

    /**
     * isUseBridge is a boxed Boolean passed as is, so a null value reaches the plugin.
     */
    public static void executeIntent(Context context, Intent intent, Boolean isUseBridge, int from, IOpenTargetTabCallback back) {
        HostInterface.getHostInterface().get(ICommonMethodCall.class).executeIntent(context, intent, isUseBridge, from, back);
    }

    /**
     * 判断h5现在是否可回退
     */
    public static boolean h5WebviewFragmentCanGoBack(Fragment fragment) {
        return HostInterface.getHostInterface().get(ICommonMethodCall.class).h5WebviewFragmentCanGoBack(fragment);
    }

    /**
     * 通过文件获取文件头，文件主要用于判断资源的真实类型
     * @param fielPath 文件路径
     */
    public static String getFileHeader(String fielPath) {
        return HostInterface.getHostInterface().get(ICommonMethodCall.class).getFileHeader(fielPath);
    }

    /**
     * 视频广告唤起
     */
    public static void requestOpenDetail(Context activity, FeedsVideoInterestInfo source, ComeFromType module,
                                         boolean reportACDataWithoutActivityInfo, SourcePageInfo refInfo, String adToken, boolean needCheckAdToken){
        // Goes to videoAdvertToolsRequestOpenDetail with all seven arguments in the same order.
        HostInterface.getHostInterface().get(ICommonMethodCall.class).videoAdvertToolsRequestOpenDetail(activity, source,
                module, reportACDataWithoutActivityInfo, refInfo, adToken, needCheckAdToken);

    }

    public static void xLogReportUploadXlogForFeedback() {
        HostInterface.getHostInterface().get(ICommonMethodCall.class).xLogReportUploadXlogForFeedback();
    }

    @Deprecated
    public static void goFeedBack(Context mActivity, Fragment fragment){
        HostInterface.getHostInterface().get(ICommonMethodCall.class).goFeedBack(mActivity, fragment);
    }


    /**
     * 处理消息跳转的api
     * @param object 消息体
     */
    public static void pushMsgJump(Context activity, Object object){
        HostInterface.getHostInterface().get(ICommonMethodCall.class).pushMsgJump(activity, object);
    }



    /**
     * 用于清理通知栏上红点
     */
    public static void setCurrentBadgeCount(Context mActivity, int number, boolean isBadNumShow, boolean isBadgePointShow) {
        // The count and both display switches are passed unchanged; no check is done on them here.
        HostInterface.getHostInterface().get(ICommonMethodCall.class).setCurrentBadgeCount(mActivity, number, isBadNumShow, isBadgePointShow);
    }


    public static boolean hasLiveTab(Activity activity) {
        return HostInterface.getHostInterface().get(ICommonMethodCall.class).hasLiveTab(activity);
    }

    public static boolean hasTypeTab(Activity activity, String type) {
        return HostInterface.getHostInterface().get(ICommonMethodCall.class).hasTypeTab(activity, type);
    }

    /**
     * The LiveData is returned as the plugin gives it; the balance arrives through observers of
     * it.
     */
    public static MutableLiveData<Long> requestBalance(Application context) {
        return HostInterface.getHostInterface().get(ICommonMethodCall.class).requestBalance(context);
    }



    /*============================================================ main tab act =======================================================*/



    public static void pluginOpenTartTab(Activity activity, String route, boolean isAnim, boolean push){
        // Four-argument form with no callback, handled by the main tab interface rather than
        // ICommonMethodCall.
        HostInterface.getHostInterface().get(IMainTabActCommonMethodCall.class).openTartTab(activity, route, isAnim, push);
    }

    public static void pluginOpenTartTab(Activity activity, String route, Uri intent) {
        // Makes the same call as openTartTab(Activity, String, Uri) below, so both names behave
        // identically.
        HostInterface.getHostInterface().get(IMainTabActCommonMethodCall.class).openTartTab(activity, route, intent);
    }

    public static void openTartTab(Activity activity, String route, Uri intent) {
        HostInterface.getHostInterface().get(IMainTabActCommonMethodCall.class).openTartTab(activity, route, intent);
    }



    public static boolean isMainTabAct(Activity activity) {
        return HostInterface.getHostInterface().get(IMainTabActCommonMethodCall.class).isMainTabAct(activity);
    }


    /**
     * Returns whatever the plugin holds for this Activity; hasSkyFallAd and isSkyFallAdShowing ask
     * about the same ad.
     */
    public static SkyFallInterestInfo getSkyFallAd(Activity activity) {
        return HostInterface.getHostInterface().get(IMainTabActCommonMethodCall.class).getSkyFallAd(activity);
    }


    public static boolean hasSkyFallAd(Activity activity) {
        return HostInterface.getHostInterface().get(IMainTabActCommonMethodCall.class).hasSkyFallAd(activity);
    }


    public static boolean isSkyFallAdShowing(Activity activity) {
        return HostInterface.getHostInterface().get(IMainTabActCommonMethodCall.class).isSkyFallAdShowing(activity);
    }

    public static void registerSkyFallAdListener(Activity activity, ISkyFallAdListener listener) {
        HostInterface.getHostInterface().get(IMainTabActCommonMethodCall.class).registerSkyFallAdListener(activity, listener);
    }

    public static void registerSkyFallAdCloseListener(Activity activity, ISkyFallAdCloseListener listener){
        // Pass the same listener instance to unregisterSkyFallAdCloseListener to remove it.
        HostInterface.getHostInterface().get(IMainTabActCommonMethodCall.class).registerSkyFallAdCloseListener(activity, listener);

    }

    public static void unregisterSkyFallAdCloseListener(Activity activity, ISkyFallAdCloseListener listener) {
        HostInterface.getHostInterface().get(IMainTabActCommonMethodCall.class).unregisterSkyFallAdCloseListener(activity, listener);

    }

    /*============= 启动业务插件初始 =======================*/

    public static void initLaunch(){
        // Goes through ICommonMethodCall, not the main tab interface used by the methods above.
        HostInterface.getHostInterface().get(ICommonMethodCall.class).initLaunch();
    }


    /**
     * 跳转到Award的Html界面
     */
    public static void jumpToAwardHtmlActivity(Activity context, String url, boolean loginNotice, boolean videoTaskNotice){
        HostInterface.getHostInterface().get(ICommonMethodCall.class).jumpToAwardHtmlActivity(context, url, loginNotice, videoTaskNotice);
    }


    /**
     * @return 获取底部导航栏的高度
     */
    public static int getNavigationHeight(){
        return HostInterface.getHostInterface().get(ICommonMethodCall.class).getNavigationHeight();
    }

    public static Single<Boolean> updateOnceTaskRecords(){
        // The Single is returned as is; nothing here subscribes to it.
        return HostInterface.getHostInterface().get(ICommonMethodCall.class).updateOnceTaskRecords();
    }


    public static Boolean isAwardHtmlActivity(Activity mActivity){
        // The boxed Boolean is passed through, so assigning a null result to a boolean would throw
        // NullPointerException.
        return HostInterface.getHostInterface().get(ICommonMethodCall.class).isAwardHtmlActivity(mActivity);
    }


}
