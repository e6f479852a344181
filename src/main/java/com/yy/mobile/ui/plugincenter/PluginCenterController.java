/*
 * Holds the plugin-center state for one page at a time, as a single enum instance. init binds bus
 * events, creates a PluginCenterLoader for the page's activity, requests the small config and
 * fetches plugins. unInit, called with the same page tag, undoes all of this. Channel, login,
 * role, kick-off and network events lead to getPlugs, which fetches the plugin list for the
 * current channel. getPlugs hands that list to onGetPluginInfo, which auto-starts plugins once per
 * needStartLoad cycle. Config readiness and list readiness are tracked separately, and loading,
 * closing and state updates are delegated to the loader, with each delegate only logging when the
 * loader is null.
 */
package com.yy.mobile.ui.plugincenter;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.yy.android.small.Small;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.Plugins;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoUpdateEvent;
import com.yy.mobile.plugin.main.events.ChannelLoginRequestEvent;
import com.yy.mobile.plugin.main.events.AdminRoleChangeEvent;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;
import com.yy.mobile.plugin.main.events.AppToForegroundEvent;
import com.yy.mobile.plugin.main.events.AppToBackgroundEvent;
import com.yy.mobile.plugin.main.events.PluginStartEvent;
import com.yy.mobile.plugin.main.events.OwRightChangeEvent;
import com.yy.mobile.plugin.manager.CustomPluginManager;
import com.yy.mobile.ui.plugincenter.authority.PluginCenterManager;
import com.yy.mobile.ui.plugincenter.result.ConfigUpdateEvent;
import com.yy.mobile.uniondif.AppIdConfig;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.plugincenter.PluginCore;
import com.garvato.core.plugincenter.PluginInfo;
import com.garvato.core.plugincenter.PluginProtocols;
import com.garvato.core.utils.IConnectivityCore;
import com.garvato.liveapi.plugincenter.SinglePluginInfo;
import com.garvato.liveapi.plugincenter.event.LoadPluginListener;
import com.garvato.liveapi.plugincenter.event.PluginPair;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * 插件接入控制,单例创建
 * 主要用来监听各个事件,并获取插件
 */
public enum PluginCenterController implements EventCompat {
    /**
     * 实例,单例
     */
    INSTANCE;

    private static final String TAG = "PluginCenterController";

    /**
     * Created lazily by onEventBind and reused across init/unInit cycles.
     */
    private EventBinder mPluginCenterControllerSniperEventBinder;

    /**
     * Limits config retries. configRetryCount goes 0→1→2 on the first two failures, and each of
     * those failures calls updatePlugins again. From the third failure on, 2 < 2 is false, so no
     * further request is made.
     */
    private static final int MAX_RETRY_COUNT = 2;

    private PluginCenterLoader mPluginLoader = null;

    /**
     * Holds the running batch from activePluginWhenDownload. While it is not disposed, no new
     * batch is started.
     */
    private Disposable mActivePluginsDisposable;
    /**
     * True from the end of init until unInit. Several handlers ignore events while it is false,
     * including events delivered during init itself.
     */
    private boolean mHasInit = false;
    /**
     * A one-shot gate for auto-start in onGetPluginInfo, which clears it. unInit and every channel
     * event set it back to true.
     */
    private boolean needStartLoad = true;

    // small 配置是否已加载
    private boolean isConfigLoad = false;

    // 插件列表是否已获取完成
    private boolean isGetPluginFinish = false;

    /**
     * 解绑时需要释放的订阅
     */
    private List<Disposable> mDisposableList = new ArrayList<>();
    /**
     * The tag of the page that last called init. unInit only proceeds when it receives the same
     * tag.
     */
    private String mInitTag = "";
    /**
     * Reset to 0 only in onChannelChanged. init and unInit leave it as it is.
     */
    private int configRetryCount = 0;

    /**
     * mTopSid and mSubSid hold the last channel seen by onChannelChanged and are used to tell a
     * real channel switch from a repeated event. unInit does not reset them.
     */
    private long mTopSid = 0;
    private long mSubSid = 0;

    /**
     * 插件加载器未初始化时，插件是否需要重试
     */
    private boolean needRetry = false;

    /**
     * Stays 0 until the first background event. A foreground event before any background event
     * therefore passes the 60-second check.
     */
    private long mLastFore2backTimestamp = 0;

    @Nullable
    public SinglePluginInfo getCurrentActivatedPlugin() {
        // The activated plugin is read from PluginCore on every call; the controller keeps no copy
        // of it.
        return CoreManagerBase.getCore(PluginCore.class).getCurrentActivatedPlugin();
    }

    public boolean isPluginConfigLoad() {
        // isGetPluginFinish is cleared at the start of each getPlugs call. This method therefore
        // returns false while a fetch is in flight, even after an earlier success.
        if (isConfigLoad && isGetPluginFinish) {
            return true;
        }

        MLog.info(TAG, "isPluginValid false,  isConfigLoad: %b, isGetPluginFinish: %s, ", isConfigLoad,
            isGetPluginFinish);
        return false;
    }

    /**
     * 初始化控制器
     *
     * @param pageTag 页面标识
     * @param activity fragment 所在的activity
     */
    public void init(@NotNull String pageTag, @NotNull FragmentActivity activity) {
        // The steps run in this order: record the tag so the matching unInit works, then bind
        // events. After that, stale info is dropped only on re-init, the previous loader is
        // swapped for a new one, and config and plugins are requested. mHasInit is set last.
        MLog.info(TAG, "onEntertaimentTemplateInit begin %s", pageTag);
        // 设置标签
        setCurrentTag(pageTag);
        CoreManagerBase.addClient(this);
        // This is safe to repeat on every init, because the binder's bindEvent is one-shot.
        onEventBind();
        // 将之前的插件信息置空
        if (mHasInit) {
            CoreManagerBase.getCore(PluginCore.class)
                .clearPluginInfo();
        }

        if (mPluginLoader != null) {
            // The old loader is released before it is replaced, so two loaders never coexist for
            // the controller.
            mPluginLoader.release();
        }
        mPluginLoader = new PluginCenterLoader(activity);
        // Any plugin left activated from before is closed through the new loader, since the old
        // loader has already been released.
        mPluginLoader.closePlugin(getCurrentActivatedPlugin());
        updatePlugins();
        registerEvent();
        // 控制器开始时，如果 频道ID != 0 ,主动请求一下插件,
        if (CoreManagerBase.getChannelLinkCore()
            .getCurrentChannelInfo().topSid != 0) {
            MLog.info(TAG, "init controller when channel id is not 0, get Plugs");
            getPlugs();
        }
        mHasInit = true;
        MLog.info(TAG, "onEntertaimentTemplateInit end");
    }

    private void setCurrentTag(@NotNull String tag) {
        MLog.info(TAG, "set tag : mTag= %s, tag = %s", mInitTag, tag);
        mInitTag = tag;
    }

    /**
     * 解绑
     *
     * @param pageTag 页面标签，必须和初始化的时候一致
     */
    public void unInit(@NotNull String pageTag) {
        MLog.info(TAG, "unInit : mInitTag = %s, tag = %s", mInitTag, pageTag);
        // An unInit from a page other than the last one to call init is ignored, which leaves the
        // later page's state untouched.
        if (!pageTag.equals(mInitTag)) {
            MLog.warn(TAG, "unInit error : mInitTag = %s, tag = %s", mInitTag, pageTag);
            return;
        }
        mHasInit = false;
        // Setting this back means the next init cycle will auto-start plugins again.
        needStartLoad = true;
        onEventUnBind();
        CoreManagerBase.removeClient(this);
        CoreManagerBase.getCore(PluginCore.class)
            .clearPluginInfo();
        // The close must happen before the loader is released below; once the loader is null,
        // closePlugin would only log an error.
        closePlugin(getCurrentActivatedPlugin());
        // This also cancels a pending 3-second retry from loadPluginFromOutLive and the PluginPair
        // subscription made in registerEvent.
        releaseAllDisposable();
        if (mPluginLoader != null) {
            mPluginLoader.release();
            mPluginLoader = null;
        }
    }

    /**
     * The return value only says whether a loader existed. The actual load result reaches
     * listeners attached to the SinglePluginInfo.
     */
    public boolean loadPlugin(@NotNull SinglePluginInfo singlePluginInfo, Bundle args, boolean showDefaultLoading) {
        if (mPluginLoader != null) {
            mPluginLoader.loadPlugin(singlePluginInfo, args, showDefaultLoading);
        } else {
            MLog.error(TAG, "loadPlugin but pluginLoader is null");
        }
        return mPluginLoader != null;
    }

    /**
     * Live加载插件
     */
    public Observable<LoadPluginListener.Result> loadPluginFromOutLive(SinglePluginInfo pluginInfo,
        boolean showDefaultLoading) {
        // For a null plugin, subscribers get an immediate completion and no result value.
        if (pluginInfo == null) {
            MLog.error(TAG, "load Plugin, but plugin is null");
            return Observable.empty();
        }

        MLog.info(TAG, "load Plugin showDefaultLoading = %b, pluginInfo androidId = %s", showDefaultLoading,
            pluginInfo.getAndroidId());
        // The listener below and every load call use loadingPlugin, not the pluginInfo argument.
        final SinglePluginInfo loadingPlugin = new SinglePluginInfo(pluginInfo, true);
        // needRetry is a shared field, set for each call and cleared by the first
        // PLUGIN_LOADER_NOT_INIT result. Concurrent calls share the flag, so together they allow
        // one delayed retry.
        needRetry = true;
        return Observable.<LoadPluginListener.Result>create(new ObservableOnSubscribe<LoadPluginListener.Result>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<LoadPluginListener.Result> emitter) throws Exception {
                loadingPlugin.addLoadingListener(new LoadPluginListener() {
                    @Override
                    public void onFinish(SinglePluginInfo pluginInfo, Result result) {
                        // 插件加载器未初始化时，3 秒后重试一次
                        if (result == Result.PLUGIN_LOADER_NOT_INIT && needRetry) {
                            needRetry = false;
                            // The timer subscription is stored in mDisposableList. If unInit
                            // disposes it before it fires, this Observable never emits.
                            mDisposableList.add(Flowable.timer(3, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        MLog.info(TAG, "3seconds later to load plugin ");
                                        loadPlugin(loadingPlugin, null, showDefaultLoading);
                                    }
                                }, RxUtils.errorConsumer(TAG)));
                        } else {
                            emitter.onNext(result);
                            emitter.onComplete();
                        }
                    }
                });

                // This path covers a loader that is null at subscribe time. It reports NOT_INIT at
                // once and never takes the delayed retry above.
                if (!loadPlugin(loadingPlugin, null, showDefaultLoading)) {
                    emitter.onNext(LoadPluginListener.Result.PLUGIN_LOADER_NOT_INIT);
                    emitter.onComplete();
                }
            }
        })
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 加载插件并返回加载结果
     */
    public Observable<LoadPluginListener.Result> loadPlugin(SinglePluginInfo singlePluginInfo,
        boolean showDefaultLoading) {

        if (singlePluginInfo == null) {
            MLog.error(TAG, "load Plugin, but plugin is null");
            return Observable.empty();
        }

        MLog.info(TAG, "load Plugin showDefaultLoading = %b, pluginInfo androidId = %s", showDefaultLoading,
            singlePluginInfo.getAndroidId());
        // This works like loadPluginFromOutLive but has no delayed retry. The first result the
        // listener receives is emitted and completes the stream.
        final SinglePluginInfo loadingPlugin = new SinglePluginInfo(singlePluginInfo, true);
        return Observable.<LoadPluginListener.Result>create(new ObservableOnSubscribe<LoadPluginListener.Result>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<LoadPluginListener.Result> emitter) throws Exception {
                loadingPlugin.addLoadingListener(new LoadPluginListener() {
                    @Override
                    public void onFinish(SinglePluginInfo pluginInfo, Result result) {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }
                });

                // When the loader is null, PLUGIN_LOADER_NOT_INIT is emitted directly, because no
                // loader exists to call the listener.
                if (!loadPlugin(loadingPlugin, null, showDefaultLoading)) {
                    emitter.onNext(LoadPluginListener.Result.PLUGIN_LOADER_NOT_INIT);
                    emitter.onComplete();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 释放所有订阅
     */
    private void releaseAllDisposable() {
        // Null and already-disposed entries are skipped. The list is then cleared so the next init
        // starts empty.
        for (Disposable disposable : mDisposableList) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        mDisposableList.clear();
        // The field is disposed but not nulled. Because isDisposed then returns true,
        // activePluginWhenDownload can still start a new batch later.
        if (mActivePluginsDisposable != null) {
            mActivePluginsDisposable.dispose();
        }
    }

    /**
     * 网络变化监听
     */
    @BusEvent
    public void onNetworkConnectChange(ConnectivityChangeEvent event) {
        if (!mHasInit) {
            return;
        }
        // Only a change from NetworkUnavailable to some other state triggers a fetch. Changes
        // between two connected states are ignored.
        if (event.getPreviousState() == IConnectivityCore.ConnectivityState.NetworkUnavailable
            && event.getCurrentState() != IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            // 由无网络变为有网络,主动请求一下插件
            getPlugs();
        }
    }

    @BusEvent
    public void onFore2BackGround(AppToBackgroundEvent marker) {
        mLastFore2backTimestamp = System.currentTimeMillis();
    }

    @BusEvent
    public void onBack2ForegroundEvent(AppToForegroundEvent event) {
        IConnectivityCore iConnectivityCore = CoreManagerBase.getCore(IConnectivityCore.class);
        // A fetch happens only if the network is still unavailable and at least 60 000 ms passed
        // since going to background. For example, 30 s in the background means no fetch, and 90 s
        // means a fetch.
        if (iConnectivityCore != null && mHasInit &&
            iConnectivityCore.getConnectivityState() == IConnectivityCore.ConnectivityState.NetworkUnavailable &&
            (System.currentTimeMillis() - mLastFore2backTimestamp >= 60 * 1000)) {
            // 回到前台时仍无网络且在后台超过一分钟，主动请求一下插件
            getPlugs();
        }
    }

    /**
     * 频道用户角色发生变化
     *
     * @param adminRoleChangeEvent 角色变化
     */
    @BusEvent(sync = true)
    public void onChannelRolesChange(AdminRoleChangeEvent adminRoleChangeEvent) {
        long uid = adminRoleChangeEvent.getUid();
        adminRoleChangeEvent.getRole();
        adminRoleChangeEvent.getIsUp();
        MLog.info(TAG, "onChannelRolesChange");
        // Only role changes for the logged-in user trigger a refetch. There is no mHasInit check
        // here.
        if (uid == LoginUtil.getUid()) {
            getPlugs();
        }
    }

    /**
     * 登陆频道信息/角色信息
     *
     * @param event 登陆信息
     */
    @BusEvent(sync = true)
    public void onChannelCurrentLoginRolers(ChannelLoginRequestEvent event) {
        event.getChannelInfo();
        event.getChannelLoginUserPowerInfo();
        event.getIsRequest();
        // 当前频道信息登陆
        MLog.info(TAG, "onChannelCurrentLoginRolers ");
        // This refetches on every channel login event, whether or not init has run.
        getPlugs();
    }

    /**
     * 用户被踢下线
     *
     * @param reasonInfo 提线原因信息
     */
    @BusEvent(sync = true)
    public void onKickOff(ReasonInfo reasonInfo) {
        reasonInfo.getStrReason();
        reasonInfo.getUReason();
        MLog.info(TAG, "onChannelCurrentLoginRolers");
        // Cached plugin info is cleared before refetching, so the later list replaces the old one
        // rather than building on it.
        if (!mHasInit) {
            return;
        }
        // 清理插件信息,重新获取
        CoreManagerBase.getCore(PluginCore.class)
            .clearPluginInfo();
        getPlugs();
    }

    /**
     * 监听登录状态
     *
     * @param userIdEvent 登陆信息
     */
    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent userIdEvent) {
        userIdEvent.getUid();
        // 已经登录,重新获取插件数据
        MLog.info(TAG, "onLoginSucceed %b", mHasInit);
        // Same as onKickOff: ignored before init, otherwise clear the cache and refetch.
        if (!mHasInit) {
            return;
        }
        // 清理插件信息,重新获取
        CoreManagerBase.getCore(PluginCore.class)
            .clearPluginInfo();
        getPlugs();
    }

    /**
     * 加入频道成功
     *
     * @param event 频道信息
     */
    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        // Join events and channel-update events both lead into onChannelChanged, and either may
        // carry null info.
        onChannelChanged(event.getInfo());
    }

    /**
     * 托人变频道
     *
     * @param event 频道信息
     */
    @BusEvent
    public void onChannelTuoRenChanged(ChannelInfoUpdateEvent event) {
        onChannelChanged(event.getInfo());
    }

    private void onChannelChanged(ChannelInfo info) {
        MLog.info(TAG, "onJoinChannelSuccess %d", info != null ? info.subSid : 0);
        // Only a real change of top or sub channel clears the cache and closes the active plugin.
        // A repeated event for the same channel keeps the running plugin.
        if (updateCurrentChannel(info)) {   // 判断是否进入了新频道，只有新频道关闭掉非起播插件
            CoreManagerBase.getCore(PluginCore.class).clearPluginInfo();
            closePlugin(getCurrentActivatedPlugin());
        }
        // These are reset for every event, including same-channel ones, so the auto-start check in
        // onGetPluginInfo runs again after each fetch.
        needStartLoad = true;
        configRetryCount = 0;
        getPlugs();
    }

    private boolean updateCurrentChannel(ChannelInfo channelInfo) {
        if (channelInfo == null) {
            MLog.info(TAG, "updateCurrentChannel failed, because channelInfo is null, old topsid: %d, old subsid: %d",
                mTopSid, mSubSid);
            return false;
        }
        // This both detects and records a change. For example, stored (100, 200) and an event with
        // (100, 201) differ, so the stored values become (100, 201) and it returns true. A null
        // channel leaves the stored values unchanged.
        if (channelInfo.topSid != mTopSid || channelInfo.subSid != mSubSid) {
            MLog.info(TAG, "updateCurrentChannel old topsid: %d, old subsid: %d, new topsid: %d, new subsid: %d",
                mTopSid, mSubSid, channelInfo.topSid, channelInfo.subSid);
            setCurrentChannel(channelInfo);
            return true;
        }
        return false;
    }

    private void setCurrentChannel(ChannelInfo channelInfo) {
        if (channelInfo != null) {
            MLog.info(TAG, "setCurrentChannel old topsid: %d, old subsid: %d, new topsid: %d, new subsid: %d",
                mTopSid, mSubSid, channelInfo.topSid, channelInfo.subSid);

            mTopSid = channelInfo.topSid;
            mSubSid = channelInfo.subSid;
        }
    }

    /**
     * 加载插件
     *
     * @param pluginInfo 需要开启的插件信息
     */
    private void loadPlugin(@NotNull SinglePluginInfo pluginInfo) {
        // Logs instead of throwing when no loader exists. This covers calls arriving before init
        // or after unInit.
        if (mPluginLoader != null) {
            mPluginLoader.loadPlugin(pluginInfo);
        } else {
            MLog.error(TAG, "loadPlugin mPluginLoader is null");
        }
    }

    private void closePlugin(SinglePluginInfo pluginInfo) {
        if (mPluginLoader != null) {
            mPluginLoader.closePlugin(pluginInfo);
        } else {
            MLog.error(TAG, "closePlugin mPluginLoader is null");
        }
    }

    @BusEvent(sync = true)
    public void onOwRightChange(OwRightChangeEvent owRightChangeEvent) {
        owRightChangeEvent.getUid();
        owRightChangeEvent.getTopCid();
        owRightChangeEvent.getSubCid();
        owRightChangeEvent.getOwRights();
        MLog.info(TAG, "onOwRightChange getPlugins");
        // The event's fields are read but not used; any OW-rights change triggers a refetch.
        getPlugs();
    }

    /**
     * 获取插件列表之后，回调到此
     */
    public void onGetPluginInfo(PluginInfo pluginInfo) {
        MLog.info(TAG, "onGetPlugins " + pluginInfo);
        // Set on every callback, including a null list, so isPluginConfigLoad can turn true here.
        isGetPluginFinish = true;
        // Only the first list after needStartLoad was set is acted on. Later lists in the same
        // cycle only mark the fetch as finished.
        if (needStartLoad) {
            needStartLoad = false;
            // A null list still uses up the needStartLoad gate, so nothing auto-starts until the
            // next channel event or unInit.
            if (pluginInfo == null) {
                MLog.info(TAG, "onGetPlugs  info is null");
                return;
            }
            if (getCurrentActivatedPlugin() == null) {
                PluginCore core = CoreManagerBase.getCore(PluginCore.class);
                for (SinglePluginInfo info : pluginInfo.plugs) {
                    // 过滤掉一起播插件
                    if (info != null && info.pluginId == AppIdConfig.getAppIds().getYiqiboPluginCenterId()) {
                        MLog.info(TAG, "miss YiqiBo");
                        continue;
                    }

                    if (info != null && info.living && info.pluginId != Long.MIN_VALUE &&
                        !core.isNotSupportPlugin(info.pluginId)) {
                        MLog.info(TAG, "Start plugin by plugin center, plugin: %s",
                            info.toString());
                        // A false result from the loader ends the whole scan, not just this entry.
                        // That includes a missing loader.
                        if (!updateCurrentPluginState(info,
                            LoadPluginListener.Result.OTHER_PLUGIN_HAD_START, true, false)) {
                            return;
                        }
                        loadPlugin(info);
                    }
                }
            } else {
                // 有当前插件，则尝试自动恢复当前插件
                loadPlugin(getCurrentActivatedPlugin());
            }
        }
    }

    /**
     * 娱乐模板通知默认开启哪个 插件
     *
     * @param pluginStartEvent 开启的 pluginId
     */
    @BusEvent(sync = true)
    public void notifyStartByPluginId(PluginStartEvent pluginStartEvent) {
        long pluginId = pluginStartEvent.getPluginid();
        MLog.info(TAG, "notifyStartByAndroidId pluginId: %s", pluginId);
        // Requests are refused while any plugin is activated.
        if (getCurrentActivatedPlugin() != null) {
            MLog.warn(TAG, "had activated plugin, can not start another plugin : %s", pluginId);
            return;
        }
        PluginInfo info = CoreManagerBase.getCore(PluginCore.class).getPluginInfo();
        if (info != null && info.plugs != null) {
            // A match is only marked as current in PluginCore, not loaded here. It gets loaded
            // where getCurrentActivatedPlugin is later loaded, for example in onGetPluginInfo's
            // else branch or on the first successful config in onPluginUpdateFinish. If no id
            // matches, nothing happens.
            for (SinglePluginInfo info1 : info.plugs) {
                if (info1 != null && pluginId == info1.pluginId ) {
                    CoreManagerBase.getCore(PluginCore.class).setCurrentActivatedPlugin(info1);
                    return;
                }
            }
        }
    }

    private void registerEvent() {
        // Each PluginPair event asks PluginCore to resync plugin state for the current user and
        // channel, which are read when the event arrives.
        Disposable disposable = EventBus.getDefault().register(PluginPair.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<PluginPair>() {
                @Override
                public void accept(@NonNull PluginPair pluginPair) throws Exception {
                    MLog.info(TAG, "PluginCenterMutexEventArgv ");
                    CoreManagerBase.getCore(PluginCore.class)
                        .requestSyncPluginState(LoginUtil.getUid(),
                            CoreManagerBase.getChannelLinkCore()
                                .getCurrentChannelInfo().topSid, CoreManagerBase.getChannelLinkCore()
                                .getCurrentChannelInfo().subSid);
                }
            },
                RxUtils.errorConsumer(TAG, "PluginCenterMutexEventArgv error"));
        mDisposableList.add(disposable);
    }

    /**
     * retry(RetryCount) resubscribes up to 2 more times, so the fetch is tried up to 3 times
     * before the error consumer runs.
     */
    private static final int RetryCount = 2;

    @SuppressLint("CheckResult")
    private void getPlugs() {
        // This is cleared before the topSid check, so when topSid is 0 isPluginConfigLoad stays
        // false until some later fetch succeeds.
        isGetPluginFinish = false;
        if (CoreManagerBase.getChannelLinkCore()
            .getCurrentChannelInfo().topSid > 0) {
            // The subscription is not kept, so unInit does not cancel an in-flight fetch, and
            // onGetPluginInfo can still run after it.
            CoreManagerBase.getCore(PluginCore.class)
                .getPlugins(LoginUtil.getUid(), CoreManagerBase.getChannelLinkCore()
                        .getCurrentChannelInfo().topSid, CoreManagerBase.getChannelLinkCore()
                        .getCurrentChannelInfo().subSid).retry(RetryCount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PluginInfo>() {
                    @Override
                    public void accept(PluginInfo pluginInfo) throws Exception {
                        MLog.info(TAG, "getPlugins success");
                        onGetPluginInfo(pluginInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // After all retries fail, an activated plugin is marked
                        // GET_PLUGIN_INFO_FAILED with a callback.
                        if (getCurrentActivatedPlugin() != null) {
                            updateCurrentPluginState(getCurrentActivatedPlugin(), LoadPluginListener.Result.GET_PLUGIN_INFO_FAILED, true, true);
                        }
                        MLog.error(TAG, "getPlugins error ", throwable);
                    }
                });
        } else {
            MLog.info(TAG, "getPlugs error topSid=0");
        }
    }

    /**
     * 插件开启和关闭的回调
     *
     * @param eventArgs 插件协议
     */
    @BusEvent(busName = "Live", busType = 1)
    public void onPluginOpen(PluginProtocols.PluginProtocol eventArgs) {
        MLog.info(TAG, "onPluginOpenRsp : %s", eventArgs.toString());
        // Protocol events that arrive while no loader exists are dropped.
        if (mPluginLoader != null) {
            mPluginLoader.onPluginOpen(eventArgs);
        }
    }

    /**
     * 小欲配置更新完，通知
     *
     * @param configUpdateEvent 配置
     */
    @BusEvent(busName = "Live", busType = 1)
    public void onPluginUpdateFinish(ConfigUpdateEvent configUpdateEvent) {
        boolean success = configUpdateEvent.getResult();
        MLog.info(TAG, "small load config result =" + success);
        if (success) {
            // Only the first successful config loads the activated plugin, which can be null. It
            // is passed to the loader as is.
            if (!isConfigLoad) {
                isConfigLoad = true;
                if (mPluginLoader != null) {
                    mPluginLoader.loadPlugin(getCurrentActivatedPlugin());
                } else {
                    MLog.error(TAG, "onPluginUpdateFinish mPluginLoader is null");
                }
            }
            // This runs on every successful config, not just the first; the batch guard prevents
            // overlapping batches.
            activePluginWhenDownload();
        } else {
            MLog.info(TAG, "configRetryCount=" + configRetryCount);
            // With MAX_RETRY_COUNT 2, the first and second failures re-request the config. Each
            // later failure reports SMALL_CONFIG_UPDATE_FAIL, but only if the config was never
            // loaded and a plugin is activated.
            if (configRetryCount < MAX_RETRY_COUNT) {
                updatePlugins();
            } else if (!isConfigLoad && getCurrentActivatedPlugin() != null) { // small 配置更新失败，更新当前插件状态
                updateCurrentPluginState(getCurrentActivatedPlugin(), LoadPluginListener.Result.SMALL_CONFIG_UPDATE_FAIL, true, true);
            }
            configRetryCount++;
        }

    }

    private void activePluginWhenDownload() {
        // Only one activation batch runs at a time; a call during a running batch is ignored.
        if (mActivePluginsDisposable != null && !mActivePluginsDisposable.isDisposed()) {
            return;
        }
        List<Plugins> plugins = CoreManagerBase.getCore(PluginCore.class).getActivePluginsWhenDownload();
        if (plugins == null || plugins.isEmpty()) {
            return;
        }
        // mergeDelayError subscribes to every activation Flowable and holds back errors until all
        // of them finish, so one failing plugin does not stop the others. The emitted booleans are
        // discarded.
        mActivePluginsDisposable = Flowable.mergeDelayError(
            Flowable.fromIterable(plugins)
                .map(new Function<Plugins, Flowable<Boolean>>() {
                    @Override
                    public Flowable<Boolean> apply(Plugins plugins) throws Exception {
                        return CustomPluginManager.INSTANCE.activePlugin(plugins.pluginId(), TAG, false);
                    }
                })
        )
            .doOnComplete(new Action() {
                @Override
                public void run() throws Exception {
                    MLog.info(TAG, "activePluginsWhenDownload complete");

                }
            })
            .doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MLog.error(TAG, "activePluginsWhenDownload:" + throwable);
                }
            })
            .subscribe(Functions.emptyConsumer(),
                RxUtils.errorConsumer(TAG));
    }

    /**
     * 调 small 加载配置
     */
    private void updatePlugins() {
        MLog.info(TAG, "small loadConfig");
        // Each call issues a new config request. onPluginUpdateFinish calls this again after a
        // failure, within MAX_RETRY_COUNT.
        Small.addUpdatePluginsRequest(Collections.singletonList(2),
            PluginCenterManager.INSTANCE);
    }


    /**
     * 更新当前插件状态
     *
     * @param switchState 插件信息
     */
    public boolean updateCurrentPluginState(@androidx.annotation.NonNull SinglePluginInfo switchState, @Nullable LoadPluginListener.Result result, boolean isSuccess, boolean needCallBack) {
        // Returns false when no loader exists. onGetPluginInfo treats that as a reason to stop its
        // scan.
        if (mPluginLoader != null) {
            return mPluginLoader.updateCurrentPluginState(switchState, result, isSuccess, needCallBack);
        } else {
            MLog.error(TAG, "updateCurrentPluginState mPluginLoader is null");
        }
        return false;
    }

    public long getCurrentActivatedPluginId() {
        try {
            // When no plugin is activated, the resulting NullPointerException is caught and 0 is
            // returned.
            return getCurrentActivatedPlugin().pluginId;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onEventBind() {
        // The binder is created only once, and repeated calls rely on bindEvent being one-shot.
        if (mPluginCenterControllerSniperEventBinder == null)
            mPluginCenterControllerSniperEventBinder = new PluginCenterController$$EventBinder();
        mPluginCenterControllerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mPluginCenterControllerSniperEventBinder != null)
            mPluginCenterControllerSniperEventBinder.unBindEvent();

    }
}
