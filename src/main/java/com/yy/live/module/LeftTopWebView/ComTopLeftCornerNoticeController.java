/*
 * Shows a small web view in a corner of the live room for activity broadcasts. onCommonLeftBc
 * receives activity config events and keeps a map from activity name to WebViewInfo. It picks
 * which entry to display by the priority value p, and merges grouped activities into one JSON
 * object that is shown as a single entry. startWebByActId then creates, reloads or refreshes the
 * web view fragment, sizing the container from the url's config. Visibility combines several hide
 * flags with whether an activity is open, and a channel change or destroy clears the state and
 * closes the web view.
 */
package com.yy.live.module.LeftTopWebView;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.duowan.mobile.entlive.events.ActivityConfigEvent;
import com.duowan.mobile.entlive.events.PluginEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.LiveRoomDataStore;
import com.yy.datacenter.action.CurrentRunningPluginIdAction;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.model.FilteredStateListener;
import com.yy.mobile.model.StateEvent;
import com.yy.mobile.plugin.Plugins;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.utils.UrlConfigParser2;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.ProtocolFilterUtils;
import com.garvato.core.channelofficialInfo.ChannelOfficialInfoCore;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ComTopLeftCornerNoticeController implements EventCompat {

    /**
     * Keys read from event.versionMap: the priority p, whether the event belongs to a group, and
     * the group's display priority.
     */
    public static final String PRIORITY_KEY = "__act_dis_priority__";
    public static final String GROUP_FLAG_KEY = "__act_group_flag__";
    public static final String GROUP_DIS_PRIORITY_KEY = "__act_group_dis_priority__";
    public static final String TAG = "ComTopLeftCornerNoticeController";
    private EventBinder eventBinder;
    private View mRootView;
    private Context context;
    //左上角webview容器宽度
    private int webViewWidth = (int) DisplayUtils2.convertDpToPixel(110, BasicConfig.getInstance().getAppContext());
    //左上角webview容器高度
    private int webViewHeight = (int) DisplayUtils2.convertDpToPixel(20, BasicConfig.getInstance().getAppContext());
    /**
     * Top margins in pixels, chosen when layout params are built: default for live, official for
     * live in an official program, non-live otherwise.
     */
    private int topMarginDefault = (int) DisplayUtils2.convertDpToPixel(85, BasicConfig.getInstance().getAppContext());
    private int topMarginOfficial = (int) DisplayUtils2.convertDpToPixel(130, BasicConfig.getInstance().getAppContext());
    private int topMarginNonLive = (int) DisplayUtils2.convertDpToPixel(77, BasicConfig.getInstance().getAppContext());
    /**
     * Each object is created on first use and then reused; later calls only update its width,
     * height and topMargin.
     */
    private RelativeLayout.LayoutParams verticalLayoutParams, landscapeLayoutParams;
    private BaseLinkFragment webViewFragment;
    private FragmentManager fragmentManager;
    /**
     * Activity currently on screen; null means no web view is open. Its timestamp field holds the
     * priority p.
     */
    private WebViewInfo currentActInfo;
    private BaseChannelCore channelLinkCore;
    private boolean isPageHidden;
    /**
     * Merged state of grouped activities, shaped as {"data": {actName: {"dispriority",
     * "content"}}, "actId": ...}. It is null until the first group event and is cleared on close
     * and reset.
     */
    private JSONObject combinedActJson;
    /**
     * Task ids of plugins whose running hides the corner view; filled in initView.
     */
    private ArrayList<Integer> pluginTaskIds = new ArrayList<>();
    private boolean isPluginHidden;
    private boolean isSpecialPluginActive = false;//判断特殊组件是否被打开
    private boolean isLive = true;//是否为直播状态，影响顶部边距
    private boolean isLandscape;//是否为横屏，默认竖放
    private boolean outSizeVisibleLock;//外层对应该组件设置的显示与隐藏状态，true表示需要隐藏

    /**
     * initView casts context to Activity, and any failure there is only logged, which can leave
     * the controller partly set up.
     */
    public ComTopLeftCornerNoticeController(Context context, RelativeLayout parentView, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        initView(parentView, context);
    }

    private void initView(ViewGroup parentViewGroup, Context context) {
        try {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // Inflated without a parent, so it is added to parentViewGroup explicitly with the
            // default width and height.
            mRootView = inflater.inflate(R.layout.item_city_new_star, null);
            if (mRootView != null && parentViewGroup != null) {
                parentViewGroup.addView(mRootView, new ViewGroup.LayoutParams(webViewWidth, webViewHeight));
            }
            pluginTaskIds.add((int) Plugins.BasketBall.taskId());
            pluginTaskIds.add((int) Plugins.FaceLiminate.taskId());
            pluginTaskIds.add((int) Plugins.GreedyFace.taskId());
            // pluginStateListener is static and shared by all instances; each controller keeps its
            // own subscription and disposes it in destroy.
            pluginStateSubscription = LiveRoomDataStore.sharedStore.subscribe(pluginStateListener);
            if (context != null) {
                isLandscape = (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
            } else {
                isLandscape = false;
            }
            channelLinkCore = CoreManagerBase.getChannelLinkCore();
            // Starts hidden; nothing shows until startWebByActId opens an activity.
            hide();
            // Bus events are bound last, after the view and fields they touch exist.
            onEventBind();
        } catch (Exception e) {
            MLog.info(TAG, "initView is error" + e.toString());
        }
    }

    //设置是否为直播状态
    public void isLiveType(boolean isLive) {
        this.isLive = isLive;
    }

    /**
     * 由外界调用
     *
     */
    public void onOrientationChanged(boolean isLandscape) {
        // Only the layout params change here; visibility is left as it is.
        this.isLandscape = isLandscape;
        if (!isLandscape) {
            setVecLayoutParams();
        } else {
            setLanLayoutParmas();
        }
    }

    /**
     * 获得竖屏时webView的布局参数
     *
     */
    private void setVecLayoutParams() {
        // leftMargin is set once on creation. Width and height are refreshed on every call because
        // parseUrlToGetPosition may have changed them.
        if (verticalLayoutParams == null) {
            verticalLayoutParams = new RelativeLayout.LayoutParams(webViewWidth, webViewHeight);
            verticalLayoutParams.leftMargin = leftMarginValue;
        } else {
            verticalLayoutParams.width = webViewWidth;
            verticalLayoutParams.height = webViewHeight;
        }
        // For example, live and not official gives 85dp, live in an official program gives 130dp,
        // and not live gives 77dp, whatever the orientation.
        if (isLive) {
            if (!isOfficialProgram()) {
                verticalLayoutParams.topMargin = topMarginDefault;
            } else {
                verticalLayoutParams.topMargin = topMarginOfficial;
            }
        } else {
            verticalLayoutParams.topMargin = topMarginNonLive;
        }
        if (mRootView != null) {
            mRootView.setLayoutParams(verticalLayoutParams);
        }
    }

    private int leftMarginValue = (int) DisplayUtils2.convertDpToPixel(10, BasicConfig.getInstance().getAppContext());

    /**
     * 获得横屏时webview的布局参数
     *
     */
    private void setLanLayoutParmas() {
        // Same rules as the vertical params, applied to a separate object so each orientation
        // keeps its own params.
        if (landscapeLayoutParams == null) {
            landscapeLayoutParams = new RelativeLayout.LayoutParams(webViewWidth, webViewHeight);
            landscapeLayoutParams.leftMargin = leftMarginValue;
        } else {
            landscapeLayoutParams.width = webViewWidth;
            landscapeLayoutParams.height = webViewHeight;
        }

        if (isLive) {
            if (!isOfficialProgram()) {
                landscapeLayoutParams.topMargin = topMarginDefault;
            } else {
                landscapeLayoutParams.topMargin = topMarginOfficial;
            }
        } else {
            landscapeLayoutParams.topMargin = topMarginNonLive;
        }

        if (mRootView != null) {
            mRootView.setLayoutParams(landscapeLayoutParams);
        }
    }

    /**
     * 获得或创建webViewFragment
     *
     */
    private BaseLinkFragment getOrCreatWebViewFragment(String actUrl) {
        // A new fragment is requested on every call. Pull-to-refresh is turned off when the
        // fragment implements the web view interface.
        BaseLinkFragment fragment = CoreApiManager.getInstance().getApi(WebViewFragmentApi.class).createWebViewFragment(actUrl, true,true);
        if (fragment instanceof IWebViewFragmentInterface) {
            ((IWebViewFragmentInterface) fragment).setEnablePullRefresh(false);
        }
        return fragment;
    }

    /**
     * 接到活动配置的bc回调
     *
     */
    @BusEvent(sync = true)
    public void onCommonLeftBc(ActivityConfigEvent event)   {
        // Turns one activity broadcast into a change of the map and, when needed, of the activity
        // on screen. A start with a higher p replaces the shown activity. An end of the shown
        // activity falls back to the remaining entry with the highest p.
        String actName;
        long p = 0;
        String url;
        boolean hasActivity;
        String actData;
        boolean isLoopGroup = false;
        int groupDisPriority = 0;
        // p stays 0 when the key is missing, so such activities lose to any positive priority.
        if (event.versionMap != null && event.versionMap.containsKey(PRIORITY_KEY)) {
            p = event.versionMap.get(PRIORITY_KEY).longValue();
        }
        url = event.textMap.get("newActUrl");//端外资源url地址
        // A version of 1 marks an activity that starts; any other value marks one that ended and
        // hides its container.
        hasActivity = event.version.intValue() == 1;     //true为有活动，false离开活动隐藏容器
        actData = event.name;
        actName = event.extraMap.get("tag_ActName");
        if (event.versionMap != null && event.versionMap.containsKey(GROUP_FLAG_KEY)) {
            // A nonzero group flag marks a grouped activity; its display priority is only read in
            // that case.
            isLoopGroup = event.versionMap.get(GROUP_FLAG_KEY).intValue() != 0;
            if (isLoopGroup && event.versionMap.containsKey(GROUP_DIS_PRIORITY_KEY)) {
                groupDisPriority = event.versionMap.get(GROUP_DIS_PRIORITY_KEY).intValue();
            }
        }
        try {
            // Intercepted events are logged and dropped. If the filter itself throws, the error is
            // logged and the event is processed anyway.
            if (ProtocolFilterUtils.shouldInterceptProtocol(event.extraMap)) {
                MLog.info(TAG, "actName=" + actName + ",hasActivity=" + hasActivity + ", newActUrl=" + url
                        + ",isLoopGroup=" + isLoopGroup + ",groupDisPriority=" + groupDisPriority);
                return;
            }
        } catch (Throwable e) {
            MLog.error(TAG, "onCommonLeftBc: ProtocolFilterUtils e=" + e);
        }
        // An event without an activity name cannot be keyed in actInfoMap, so it is ignored.
        if (StringUtils2.empty(actName)) {
            MLog.warn(TAG, " actname is empty!!!");
            return;
        }
        String openAct = "";
        boolean groupHasActivity = false;
        String originalActName = "";
        // Grouped members are merged into combinedActJson and shown together as one activity,
        // named by the combined actId and carrying the whole JSON as data. Result 0 (merge failed)
        // drops the event. Result 2 (group now empty) turns it into an end. Result 1 treats it as
        // a start, even when this member ended but others remain.
        if (isLoopGroup) {
            int combinResult = combinateActInfo(groupDisPriority, hasActivity, actName, actData);
            if (combinResult == 0) {
                return;
            }
            if (combinResult == 2) {
                hasActivity = false;
            } else {
                hasActivity = true;
            }
            groupHasActivity = hasActivity;
            originalActName = actName;
            actName = combinedActJson.optString("actId");
            actData = combinedActJson.toString();
            // Grouped activities load the combined url carried by the event instead of newActUrl.
            url = event.leftTopCombinateActUrl;
        }

        MLog.info(TAG, "hasActivity = " + hasActivity
                + ",oldha=" + groupHasActivity
                + ",actName = " + actName
                + ",oac=" + originalActName
                + ",p=" + p
                + ",isGroup=" + isLoopGroup
                + ",groupDisPriority=" + groupDisPriority
                + "，newActUrl = "
                + url);

        if (hasActivity) {
            if (StringUtils2.empty(url)) {
                return;
            }
            // The shown activity switches when nothing is open, when p is higher than the shown
            // one's, or when this is the same activity. For example, with current p=5 an event
            // with p=3 for another name leaves openAct empty, so only the map is updated. An equal
            // p under a different name does not switch either.
            if (currentActInfo == null || p > currentActInfo.timestamp || actName.equals(currentActInfo.content)) {
                openAct = actName;
            }
            //映射表中有记录更新，没有则添加
            if (actInfoMap.containsKey(actName)) {
                actInfoMap.get(actName).updateInfo(url, hasActivity, actData, actName, p);
            } else {
                final WebViewInfo info = new WebViewInfo(url, hasActivity, actData, actName, p);
                actInfoMap.put(actName, info);
            }
            //当前没有工作的才会干，有正在干活的在干完活在bc里视情况处理自己
            if (currentActInfo == null || !StringUtils2.empty(openAct)) {
                openAct(actInfoMap.get(openAct));
            }
            //无高优先级活动只需要更新map
        } else {//无活动
            // Ending an activity forgets its cached info whether or not it is on screen.
            actInfoMap.remove(actName);//移除活动缓存
            //当不再有活动运行时移除WebView,清空各变量
            if (actInfoMap.size() == 0) {
                closeAct();
                return;
            }
            //若map为空则不处理
            if (StringUtils2.empty(actInfoMap)) {
                return;
            }
            //关掉的是current才需要开启高优先级活动
            if (currentActInfo != null && actName.equals(currentActInfo.content)) {
                openAct(getMaxPriorityInfo());
            }
        }
    }


    /**
     * Merges one group member into combinedActJson. It returns 1 on success, 2 when a removal left
     * the group empty, and 0 on any JSON error. The actId is the name plus the current time in
     * milliseconds, made once per combined object, so a group that starts again after a close gets
     * a new id.
     */
    private int combinateActInfo(int groupDisPriority, boolean hasActivity, String actName, String actData) {
        if (combinedActJson == null) {
            combinedActJson = new JSONObject();
            String actId = actName + System.currentTimeMillis();
            try {
                combinedActJson.put("data", new JSONObject());
                combinedActJson.put("actId", actId);
            } catch (JSONException e) {
                MLog.error(TAG, "combinateActInfo jsonerror=" + e);
            }
            MLog.info(TAG, "combinateActInfo aid=" + actId);
        }
        try {
            JSONObject jsonObjectData = combinedActJson.getJSONObject("data");
            if (hasActivity) {
                JSONObject temp;
                if (jsonObjectData.has(actName)) {
                    temp = jsonObjectData.optJSONObject(actName);
                } else {
                    temp = new JSONObject();
                    jsonObjectData.put(actName, temp);
                }
                temp.put("dispriority", groupDisPriority);
                // actData is parsed as a JSON object; if it is not valid JSON, the throw ends in
                // return 0 and the event is dropped.
                temp.put("content", new JSONObject(actData));
            } else {
                jsonObjectData.remove(actName);
                if (jsonObjectData.length() <= 0) {
                    return 2;
                }
            }
            return 1;
        } catch (Throwable e) {
            MLog.error(TAG, "combinateActInfo getdata=" + e + ",actName=" + actName);
        }

        return 0;
    }

    /**
     * 开启活动
     */
    private void openAct(WebViewInfo actInfo) {
        startWebByActId(actInfo);
    }

    //获取活动map中优先级最大的活动信息
    private WebViewInfo getMaxPriorityInfo() {
        WebViewInfo info = null;
        for (Map.Entry<String, WebViewInfo> test : actInfoMap.entrySet()) {
            if (info == null || test.getValue().timestamp > info.timestamp) {
                info = test.getValue();
            }
        }
        return info;
    }

    /**
     * Official only while in a channel whose topSid is above 0; otherwise false, so the default
     * margin applies.
     */
    private boolean isOfficialProgram() {
        if (null != channelLinkCore
                && channelLinkCore.getChannelState() == ChannelState.In_Channel
                && null != channelLinkCore.getCurrentChannelInfo()
                && channelLinkCore.getCurrentChannelInfo().topSid > 0) {
            return CoreManagerBase.getCore(ChannelOfficialInfoCore.class).isOfficialProgram(channelLinkCore.getCurrentChannelInfo().topSid);
        }
        return false;
    }

    /**
     * 检查组件可见性
     */
    private void checkRootViewVisibility() {
        // Sets isSpecialPluginActive when the running plugin id matches a listed task. This method
        // only raises the flag; onPluginStateChange is what lowers it.
        String runID = LiveRoomDataStore.sharedStore.getState().getCurrentRunningPluginId();

        if (!StringUtils2.empty(runID)) {
            for (int ptId : pluginTaskIds) {
                if (StringUtils.safeParseInt(runID) == ptId) {
                    isSpecialPluginActive = true;
                }
            }
        }
        changeRootViewVisibility();
    }

    /**
     * 改变显示
     */
    public void changeRootViewVisibility() {
        // Without an activity nothing is shown, so the flags alone never make the view visible.
        if (currentActInfo == null) {
            return;
        }

        // Any single flag hides the view; showing it requires all flags to be clear.
        if (isPluginHidden || isPageHidden || isSpecialPluginActive || outSizeVisibleLock) {
            hide();
        } else {
            show();
        }
    }

    /**
     * 频道变动监听
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent info) {
        // Any ChannelInfoEvent, whatever its content, tears the corner down. closeAct still
        // removes the fragment after reset, because it checks webViewFragment, which reset leaves
        // alone.
        hide();
        reset();
        closeAct();
    }

    /**
     * 变量重置
     */
    private void reset() {
        // Does not touch the fragment or layout params, and keeps isSpecialPluginActive and
        // outSizeVisibleLock.
        isLive = true;
        isPluginHidden = false;
        isPageHidden = false;
        currentActInfo = null;
        combinedActJson = null;
        actInfoMap.clear();
    }

    /**
     * 组件销毁
     */
    public void destroy() {
        // Unbinds after the reset so that no later bus event reopens an activity. It also disposes
        // the store subscription and any pending reload timer, then drops the fragment reference
        // without a FragmentManager transaction.
        reset();
        onEventUnBind();
        if (pluginStateSubscription != null) {
            pluginStateSubscription.dispose();
        }
        if (reloadTimerDisposable != null) {
            reloadTimerDisposable.dispose();
        }
        webViewFragment = null;
        fragmentManager = null;
    }



    /**
     * 是否本频道
     *
     */
    private boolean isThisChannel(long topSid, long subSid) {
        // True only when both the top and sub ids equal those of the current channel.
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("yChannelRevenue", "topSid = " + topSid + ", subSid = " + subSid
                    + ", curTopSid=" + CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid
                    + ", curSubSid=" + CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid);
        }
        if (topSid == CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid
                && subSid == CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid) {
            return true;
        }
        return false;
    }

    //活动名和活动信息的映射表
    private Map<String, WebViewInfo> actInfoMap = new HashMap<>();

    /**
     * 开始加载网页
     *
     */
    public void startWebByActId(final WebViewInfo info)
    {
        // Handles three cases. With nothing open, it adopts info, sizes the container from its
        // url, and creates and adds the fragment. For the same activity, it reloads if the url
        // changed and otherwise pushes info.title to the page. For a different activity, it
        // reloads at once if the web view is ready, or else retries once after 5 seconds.
        String actId = info.content;
        if (currentActInfo == null) {
            currentActInfo = info;
            parseUrlToGetPosition(info.url);
            setPosition();
            MLog.info(TAG, "webViewFragment is created! " + info.content + ",w="+webViewWidth+",h="+webViewHeight);
            // show runs first so that checkRootViewVisibility can hide the view again if any flag
            // is set.
            show();
            checkRootViewVisibility();
            webViewFragment = getOrCreatWebViewFragment(info.url);
            setWebviewListener(webViewFragment);
            // The fragment is tagged with the activity content and placed in
            // R.id.rl_root_webcontainer.
            onAddWVFragment(actId);
        } else if (currentActInfo.content.equals(info.content)) { //同一个活动
            // The fragment can exist before its WebView does; in that case the update is skipped,
            // not queued.
            if (!webViewIsReady()) {
                MLog.info(TAG, "webView exeJs webview is null ," + info.content);
                return;
            }
            String webUrl = ((IWebViewFragmentInterface) webViewFragment).getWebView().getUrl();
            // The url is compared with the one the WebView currently holds, so an unchanged
            // resource only gets a data refresh.
            if (!info.url.equals(webUrl)) {//有新资源直接reload
                MLog.info(TAG, "webView reload url=" + info.url + "," + info.content);
                reloadUrl(info);
            } else {
                exeJs("refreshJSWithData", info.title);
            }
        } else {//不同活动
            if (webViewIsReady()) {
                MLog.info(TAG, "webView reload3 url= " + info.url + "," + info.content);
                currentActInfo = info;
                reloadUrl(info);
            } else {
                //webview未就绪时延迟5秒再加载
                if (reloadTimerDisposable != null) {
                    reloadTimerDisposable.dispose();
                }
                // The timer runs on the io scheduler, and its callback runs on the main thread
                // because it touches the WebView and layout.
                reloadTimerDisposable = Observable.timer(5000, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (!webViewIsReady()) {
                                    MLog.info(TAG, "webView reload2 skipped, webview not ready," + info.content);
                                    return;
                                }
                                currentActInfo = info;
                                reloadUrl(info);
                                MLog.info(TAG, "webView reload2 url= " + info.url + "," + info.content + ",w="+webViewWidth+",h="+webViewHeight);
                            }
                        }, RxUtils.errorConsumer(TAG, "Timer error"));
            }
        }
    }

    /**
     * Resizes the container before loading the new url. It casts webViewFragment directly, so
     * callers check webViewIsReady first.
     */
    public void reloadUrl(WebViewInfo info) {
        parseUrlToGetPosition(info.url);
        setPosition();
        ((IWebViewFragmentInterface) webViewFragment).setUrl(info.url,true);
    }

    private boolean webViewIsReady() {
        return webViewFragment != null && ((IWebViewFragmentInterface) webViewFragment).getWebView() != null;
    }

    private void setPosition() {
        if (isLandscape) {
            setLanLayoutParmas();
        } else {
            setVecLayoutParams();
        }
    }

    /**
     * The url's config width and height go through DensityUtil2.dip2px. If parsing fails, the
     * previous size is kept.
     */
    private void parseUrlToGetPosition(String url) {
        try {
            UrlConfigParser2.UrlConfig urlConfig = UrlConfigParser2.parserUrlConfig(url);
            this.webViewWidth = DensityUtil2.dip2px(BasicConfig.getInstance().getAppContext(), urlConfig.width);
            this.webViewHeight = DensityUtil2.dip2px(BasicConfig.getInstance().getAppContext(), urlConfig.height);
        } catch (Exception e) {
            MLog.error(TAG, "parse url is error, the url is:" + url);
        }
    }

    /**
     * 执行js
     *
     */
    public void exeJs(String function, String content) {
        if (webViewFragment == null) {
            return;
        }
        if (webViewFragment != null && webViewFragment instanceof IWebViewFragmentInterface) {
            // Null or empty content becomes an empty string. The content is trimmed and escaped so
            // it stays inside the single-quoted JS argument.
            if (StringUtils2.empty(content)) {
                content = "";
            }
            ((IWebViewFragmentInterface) webViewFragment).loadJavaScript("javascript:" + function + "('" + escapeJsString(content.trim()) + "')");
        }
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ' ' || c == ',' || c == '.' || c == ':' || c == '_' || c == '-'
                    || c == '{' || c == '}' || c == '[' || c == ']') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * One static listener for all instances. It turns store changes of the running plugin id into
     * a PluginEvent on the bus, which bound controllers receive through onPluginStateChange.
     */
    private static FilteredStateListener pluginStateListener = new FilteredStateListener<LiveRoomDataState>() {

        @Override
        public List<Class<? extends StateAction>> getInterestedActionTypes() {
            List<Class<? extends StateAction>> classList = new ArrayList<>();
            classList.add(CurrentRunningPluginIdAction.class);
            return classList;
        }

        @Override
        public void onStateChanged(StateEvent<LiveRoomDataState> stateEvent) {
            String pluginId = stateEvent.state.getCurrentRunningPluginId();
            MLog.info(TAG, this + "  currentPluginId changed %s", pluginId);
            EventBus.getDefault().post(new PluginEvent(pluginId));
        }
    };
    private Disposable pluginStateSubscription;
    private Disposable reloadTimerDisposable;

    /**
     * Only onPageFinished and onReceivedError do anything; the other callbacks are empty or return
     * null.
     */
    private void setWebviewListener(BaseLinkFragment webViewFragment) {
        ((IWebViewFragmentInterface) webViewFragment).setWebViewEventLister(new IWebViewEventListener() {
            @Override
            public void onViewCreated(View view) {
            }

            @Override
            public Animation createAnim(int i, boolean b, int i1) {
                return null;
            }

            @Override
            public void handleBackAction() {
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                MLog.info(TAG, "web is onPageFinished!");
                // After every page load, including reloads, the fragment's view is made visible
                // and the current data is pushed to the page.
                if (webViewFragment != null && webViewFragment.getView() != null && webViewFragment.getView().getVisibility() != View.VISIBLE) {
                    webViewFragment.getView().setVisibility(View.VISIBLE);
                }
                if (null != currentActInfo)
                    exeJs("refreshJSWithData", currentActInfo.title);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
            }

            @Override
            public void changeHeight(int i) {
            }

            @Override
            public void shouldOverrideUrlLoading(WebView webView, String s) {
            }

            @Override
            public void onActWebData(String s) {
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                MLog.error(TAG, "error code:" + i + ",description:" + s + ",url:" + s1);
            }
        });
    }

    /**
     * The context must be a live Activity; on API 17 and above, isDestroyed is checked too. This
     * guards the fragment transactions.
     */
    private boolean checkActivityValid() {
        if (context == null || ((Activity) context).isFinishing() ||
                (Build.VERSION.SDK_INT >= 17 && ((Activity) context).isDestroyed())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 关闭活动
     */
    private void closeAct() {
        // commitAllowingStateLoss lets the removal run even after state is saved. The reference is
        // cleared only when the fragment was added and the Activity is alive.
        if (checkActivityValid() && fragmentManager != null) {
            if (webViewFragment != null && webViewFragment.isAdded()) {
                fragmentManager.beginTransaction().remove(webViewFragment).commitAllowingStateLoss();
                webViewFragment = null;
            }
        }
        currentActInfo = null;
        combinedActJson = null;
        hide();
        MLog.info(TAG, "closeAct");
    }

    /**
     * 添加webviewFragment
     */
    private void onAddWVFragment(String content) {
        try {
            if (checkActivityValid() && fragmentManager != null) {
                // The fragment is added only if it is not already added, so repeated calls do not
                // add it twice.
                if (webViewFragment != null && !webViewFragment.isAdded()) {
                    fragmentManager.beginTransaction().add(R.id.rl_root_webcontainer, webViewFragment, content).commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            MLog.info(TAG, "add webviewFragment is error!");
        }
    }


    /**
     * 插件状态变化时刷新可见性
     *
     */
    @BusEvent(sync = true)
    public void onPluginStateChange(PluginEvent event) {
        // Recomputes isSpecialPluginActive from scratch. The flag is true when the id parses to a
        // listed task id, and an empty id clears it.
        String pluginId = event.pluginId;
        if (!StringUtils2.empty(pluginId)) {
            isSpecialPluginActive = false;
            for (int ptId : pluginTaskIds) {
                if (StringUtils.safeParseInt(pluginId) == ptId) {
                    isSpecialPluginActive = true;
                    break;
                }
            }
            changeRootViewVisibility();
        } else {
            isSpecialPluginActive = false;
            changeRootViewVisibility();
        }
    }

    /**
     * 隐藏根布局
     *
     */
    private void hide() {
        // INVISIBLE keeps the view's layout space while hiding its content.
        if (mRootView != null) {
            if (mRootView.getVisibility() != View.INVISIBLE) {
                mRootView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void show() {
        if (mRootView != null) {
            if (mRootView.getVisibility() != View.VISIBLE) {
                mRootView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 设置组件的显隐状态
     * @param state 类型为int；0代表显示，1和2代表隐藏；
     */
    public void setComponentVisibility(int state) {
        // Values other than 0, 1 and 2 are ignored and leave the lock unchanged.
        if (state == 1 || state == 2) {
            outSizeVisibleLock = true;
            changeRootViewVisibility();
        } else if (state == 0) {
            outSizeVisibleLock = false;
            changeRootViewVisibility();
        }

    }


    @Override
    public void onEventBind() {
        // The binder is created once and reused; its bindEvent ignores repeat binds while it is
        // bound.
        if (eventBinder == null) {
            eventBinder = new ComTopLeftCornerNoticeController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

}
