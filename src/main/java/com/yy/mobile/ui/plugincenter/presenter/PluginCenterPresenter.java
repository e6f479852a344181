/*
 * Runs the plugin center dialog. onViewCreated reads the arguments, fills the adapter from
 * PluginCore's cached info, asks the server for the current channel's list, and listens for
 * PluginPair conflict events. Taps reach onPluginItemSelect, which checks the active plugin, live
 * state, link mode and two interceptors, in that order, before startPlugin. Bus events refresh the
 * list after login or channel load and close the dialog after a plugin is set up. Binding starts
 * in onCreate; unbinding and disposal happen in onDestroy.
 */
package com.yy.mobile.ui.plugincenter.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.android.small.Small;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.android.sniper.api.utils.CompatOptional;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.mvplifecycle2.LifecyclePresenter;
import com.yy.mobile.mvplifecycle2.MvpPresenterEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.NoNewPluginEvent;
import com.yy.mobile.plugin.main.events.PluginSetupSuccessEvent;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.plugincenter.PluginCenterController;
import com.yy.mobile.ui.plugincenter.component.PluginCenterComponent;
import com.yy.mobile.ui.plugincenter.intercept.VotePluginIntercept;
import com.yy.mobile.ui.plugincenter.intercept.YiqiboPluginIntercept;
import com.yy.mobile.ui.utils.ActivityUtils;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.CoreFactory;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.media.LiveConfigProvider;
import com.garvato.core.media.LiveConfigType;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.plugincenter.PluginInfo;
import com.garvato.core.plugincenter.PluginCore;
import com.garvato.core.plugincenter.config.PlugHiidoCore;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.liveapi.plugincenter.ExPluginInfo;
import com.garvato.liveapi.plugincenter.SinglePluginInfo;
import com.garvato.liveapi.plugincenter.event.PluginPair;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PluginCenterPresenter extends LifecyclePresenter<PluginCenterComponent> implements EventCompat,
        PluginCenterAdapter.ItemSelectListener {
    private static final String TAG = "PluginCenterPresenter";
    private static final String YIQIBO_FIRST_USED_KEY = "is_yiqibo_first_used";
    private boolean isOwner;
    /**
     * Stays 0 when the arguments omit it or are null, and is passed to the server request in
     * getPlugins.
     */
    private long templateId = 0;
    private PluginCenterAdapter adapter;
    private int selectedIndex = -1;
    /**
     * Holds the PluginPair subscription from registerEvent; it is disposed in onDestroy.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    private EventBinder eventBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onEventBind();
    }

    /**
     * parseArguments must run first so templateId is set before initPluginList sends its request.
     */
    public void onViewCreated(Bundle arguments) {
        parseArguments(arguments);
        initPluginList();

        registerEvent();
    }

    private void parseArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        isOwner = arguments.getBoolean("key_isowner");
        templateId = arguments.getLong("key_templateId", 0);
    }

    private void initPluginList() {
        // The cached info fills the list at once; getPlugins then replaces it when the server
        // answers.
        setPluginInfos(CoreManagerBase.getCore(PluginCore.class).getPluginInfo());
        getPlugins();
    }

    /**
     * Created lazily. The landscape flag is read only on the first call, and it is false if the
     * view is not attached yet.
     */
    public PluginCenterAdapter getAdapter() {
        if (adapter == null) {
            boolean landscape = getView() != null && getView().isLandscape();
            adapter = new PluginCenterAdapter(landscape);
            adapter.setItemSelectListener(this);
        }
        return adapter;
    }

    /**
     * onPluginItemSelect posts PluginPair when a tap conflicts with the active plugin. Here the
     * event becomes a toast on the main thread that names the active plugin, unless the vote
     * interceptor reports it has shown its own message.
     */
    private void registerEvent(){
        Disposable disposable = EventBus.getDefault()
                .register(PluginPair.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PluginPair>() {
                    @Override
                    public void accept(@NonNull PluginPair pair) throws Exception {
                        SinglePluginInfo activatedPlugin = pair.getActivatedPlugin();
                        SinglePluginInfo pendingStartPlugin = pair.getPendingStartPlugin();
                        MLog.info(TAG, "onPluginCenterMutexEventArgv called , activatedPlugin=" + activatedPlugin
                                + " , pendingStartPlugin=" + pendingStartPlugin);
                        if(ServiceLocator.of(VotePluginIntercept.class).pluginVoteRunningToast(pendingStartPlugin)){
                            return;
                        }

                        ToastUtil.showToast("正在进行“" + activatedPlugin.pluginName + "”");
                    }
                }, RxUtils.errorConsumer(TAG, "PluginCenterMutexEventArgv error"));
        mDisposables.add(disposable);
    }

    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent info) {
        info.getUid();
        getPlugins();
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        event.getInfo();
        getPlugins();
    }

    @BusEvent(sync = true)
    public void hidePluginCenter(PluginSetupSuccessEvent event){
        // Dismisses only when a view is attached and its activity is valid. Allowing state loss
        // lets the dismiss go through even after state is saved.
        getMvpView().notNull(new CompatOptional.Function<PluginCenterComponent>() {
            @Override
            public void apply(PluginCenterComponent component) {
                if (ActivityUtils.isActivityValid(component.getActivity())) {
                    component.dismissAllowingStateLoss();
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getPlugins() {
        if (getView() == null) {
            return;
        }
        if (!LoginUtil.isLogined()) {
            getView().setNodataTipVisibility(View.VISIBLE);
            return;
        }
        ChannelInfo mCurrentChannelInfo = CoreManagerBase.getCore(BaseChannelCore.class).getCurrentChannelInfo();
        if (mCurrentChannelInfo == null || mCurrentChannelInfo.topSid <= 0) {
            getView().setNodataTipVisibility(View.VISIBLE);
            return;
        }
        getView().setNodataTipVisibility(View.GONE);

        CoreManagerBase.getCore(PluginCore.class).getPlugins(LoginUtil.getUid(), mCurrentChannelInfo.topSid,
                mCurrentChannelInfo.subSid, templateId).compose(bindUntilEvent(MvpPresenterEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PluginInfo>() {
            @Override
            public void accept(PluginInfo PluginInfo) throws Exception {
                setPluginInfos(PluginInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * A null PluginInfo leaves the adapter unchanged. A null plugs list passes null to the
     * adapter, and the component size is taken from that list.
     */
    private void setPluginInfos(PluginInfo PluginInfo) {
        if (PluginInfo == null) {
            return;
        }
        List<SinglePluginInfo> list = PluginInfo.plugs == null ? null : filterPluginList(PluginInfo.plugs);
        getAdapter().setPluginList(list);
        if (getView() != null) {
            getView().setComponentSize(StringUtils2.size(list));
        }
    }

    /**
     * 服务器下发的插件列表过滤特定的插件项
     */
    @NonNull
    private List<SinglePluginInfo> filterPluginList(List<SinglePluginInfo> list) {
        // ExPluginInfo entries are always kept. Other entries are kept only if showIcon is set and
        // neither core check excludes them. Server order is kept. A missing core gives an empty
        // list.
        ArrayList<SinglePluginInfo> result = new ArrayList<>();
        PluginCore core = CoreManagerBase.getCore(PluginCore.class);
        if (core == null) {
            return result;
        }
        for (SinglePluginInfo singleItem : list) {
            if (singleItem instanceof ExPluginInfo) {
                result.add(singleItem);
                continue;
            }
            if (singleItem.showIcon) {
                if (core.isNotSupportPlugin(singleItem.pluginId)) {// 排除非指定插件类型的插件
                    continue;
                }
                if (core.isMultLiveNotSupportPlugin(singleItem.pluginName)) {// 排除多直播间不支持的插件
                    continue;
                }
                result.add(singleItem);
            }
        }
        // The placeholder is added after the filtered entries, so it is always the last row.
        if (isMultiLive()) {
            result.add(getMultiNoticePluginInfo());
        }

        return result;
    }

    /**
     * 多直播间开播-敬请期待
     */
    private SinglePluginInfo getMultiNoticePluginInfo() {
        ExPluginInfo multiPluginNotice = new ExPluginInfo();//放末尾
        multiPluginNotice.identification = "multi-wish";//用于区分插件
        multiPluginNotice.pluginName = "敬请期待";
        multiPluginNotice.index = Integer.MAX_VALUE;
        multiPluginNotice.iconResId = R.drawable.icon_game_more;
        multiPluginNotice.isNewPlugin = false;
        multiPluginNotice.pluginConfig = new SinglePluginInfo.PluginConfig();
        multiPluginNotice.pluginConfig.android = new SinglePluginInfo.AndroidInfo();
        // This android id sends a tap on the placeholder into startMultiPlugins, which then
        // ignores it because of its name.
        multiPluginNotice.pluginConfig.android.id = "28";
        return multiPluginNotice;
    }

    @Override
    public void onPluginItemSelect(SinglePluginInfo single, View v, int position) {
        if (single == null) {
            return;
        }
        MLog.info(TAG, "onPluginItemSelect SinglePluginInfo : " + single);
        //统计用户点击游戏icon的次数
        reportGameClickStatistic(single);
        // Custom entries skip every check below and run their own click listener, if one is set.
        if (single instanceof ExPluginInfo) {
            setNewPluginClick(single);
            ExPluginInfo exPluginInfo = (ExPluginInfo) single;
            if (exPluginInfo.onClickListener != null) {
                exPluginInfo.onClickListener.onClick(v);
            }
            return;
        }

        SinglePluginInfo curActivedPlugin = getCurActivedPlugin();
        // Tapping the plugin that is already active, or any plugin while the active one does not
        // allow others, only posts PluginPair; registerEvent turns that into a toast and a mutex
        // statistic is sent.
        if (null != curActivedPlugin && (curActivedPlugin.pluginId == single.pluginId || !curActivedPlugin.isMultiActiveSupport())) {
            MLog.info(TAG, " current activated plugin is %s can not open another %s",
                    curActivedPlugin.getAndroidId(), single.getAndroidId());
            reportGameClickMutexStatistic(single);
            EventBus.getDefault().post(new PluginPair(curActivedPlugin, single));
            return;
        }
        // 如果未开播，不能打开小游戏
        if (!CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive() && single.pluginId != 100
                && single.pluginId != 101) {
            ToastUtil.showToast("您当前未开播，无法开启游戏");
            return;
        }

        if (!canStartPlugin()) {
            return;
        }

        // Entries with this android id take the multi-plugin path and never reach startPlugin.
        if ("28".equals(single.getAndroidId())) {
            setNewPluginClick(single);
            startMultiPlugins(single);
            return;
        }
        //劫持亿起播插件逻辑
        if(ServiceLocator.of(YiqiboPluginIntercept.class).pluginYiqiboIntercept(single)){
            MLog.info(TAG, "intecept by "+ "Spdt");
            setNewPluginClick(single);
            if (getView() != null) {
                getView().dismissAllowingStateLoss();
            }
            return;
        }
        if(ServiceLocator.of(VotePluginIntercept.class).pluginVoteIntercept(single)){
            setNewPluginClick(single);
            if (getView() != null) {
                getView().dismissAllowingStateLoss();
            }
            return;
        }

        startPlugin(single);
    }

    private void startPlugin(SinglePluginInfo single) {
        // A plugin that Small says should not run yet only gets a "downloading" toast and is not
        // launched.
        if (!Small.isPluginShouldRun(single.getAndroidId())) {
            MLog.info(TAG, "startPlugin error, plugin is not download->" + single.getAndroidId());
            ToastUtil.showToast("正在下载中，请稍后");
            return;
        }

        // Looks up the report entry by plugin id: pluginId 42 gives the key "plug_id_42". The
        // owner reads the "anchor" value and others read "user"; the event is sent only when that
        // value exists.
        Map<String, Map<String, String>> hiidomap = CoreManagerBase.getCore(PlugHiidoCore.class).getHiidoData().hiidoMap;
        StringBuilder key = new StringBuilder();
        key.append("plug_id_");
        key.append(single.pluginId);
        Map<String, String> map = hiidomap.get(key.toString());
        if (map != null) {
            String hiidoReportKey = null;
            if (isOwner) {
                hiidoReportKey = map.get("anchor");
            } else {
                hiidoReportKey = map.get("user");
            }
            if (hiidoReportKey != null) {
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51710",
                        hiidoReportKey);
            }
        }
        // Long.MIN_VALUE serves as the no-id marker here and in setNewPluginClick. The last
        // loadPlugin argument is true only when no plugin is active at launch.
        if (single.pluginId != Long.MIN_VALUE) {
            setNewPluginClick(single);
            //调用插件中心的启动插件方法
            PluginCenterController.INSTANCE.loadPlugin(single, null, getCurActivedPlugin() == null);
        }
    }
    //-------start 组间发起(多直播间)------
    private void startMultiPlugins(SinglePluginInfo single) {

        // Forwards the id and android id to the view unless the item is the placeholder, which is
        // matched by its name.
        if (getView() != null && single != null && !"敬请期待".equals(single.pluginName)) {//直接确定后开启组间
            getView().onMultiPluginsSelect(single.pluginId, single.getAndroidId());
        }

    }

    private boolean canStartPlugin() {
        // Any live type other than Normal blocks the start and shows a toast.
        if (CoreManagerBase.getCore(LiveConfigProvider.class).getLiveType() != LiveConfigType.Normal) {
            ToastUtil.showToast("请先结束“连麦”");
            return false;
        }
        return true;
    }

    private SinglePluginInfo getCurActivedPlugin() {
        PluginCore pluginCore = CoreFactory.getCore(PluginCore.class);
        if (null != pluginCore) {
            return pluginCore.getCurrentActivatedPlugin();
        }
        return null;
    }

    /**
     * Clears the flag on the same object the adapter holds, then reports a key: the numeric id (7
     * gives "7"), else the ExPluginInfo identification, else an empty string. NoNewPluginEvent is
     * posted once PluginCore reports no new plugins remain.
     */
    private void setNewPluginClick(SinglePluginInfo single) {
        if (single.isNewPlugin) {
            single.isNewPlugin = false;
            String pluginId;
            if (single.pluginId != Long.MIN_VALUE) {
                pluginId = String.valueOf(single.pluginId);
            } else if (single instanceof ExPluginInfo) {
                pluginId = ((ExPluginInfo) single).identification;
            } else {
                pluginId = "";
            }
            CoreManagerBase.getCore(PluginCore.class).setNewPluginClick(pluginId);
            if (!CoreManagerBase.getCore(PluginCore.class).hasNewPlugin()) {
                EventBus.getDefault().post(new NoNewPluginEvent());
            }
        }
    }

    // 点击游戏次数统计
    private void reportGameClickStatistic(SinglePluginInfo single) {
        // The plugin id goes in as key1 of the event property.
        Property property = new Property();
        property.putString("key1", String.valueOf(single.pluginId));
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),
                "51320", "0002", property);

    }

    // 触发互斥的点击游戏的次数统计
    private void reportGameClickMutexStatistic(SinglePluginInfo single) {
        // Same payload as the click report, sent under a different event code when a tap hits the
        // conflict branch.
        Property property = new Property();
        property.putString("key1", String.valueOf(single.pluginId));
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),
                "51320", "0003", property);

    }

    @Override
    protected void onDestroy() {
        // Unbinds the bus events and disposes the PluginPair subscription before the base
        // teardown.
        onEventUnBind();
        RxUtils.dispose(mDisposables);
        super.onDestroy();
    }

    private boolean isMultiLive() {
        return false;
    }

    @Override
    public void onEventBind() {
        // The binder is reused across calls; its own compareAndSet keeps repeat binds from
        // subscribing twice.
        if(eventBinder==null){
            eventBinder = new PluginCenterPresenter$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing if no binder was ever created.
        if(eventBinder!=null){
            eventBinder.unBindEvent();
        }
    }
}
