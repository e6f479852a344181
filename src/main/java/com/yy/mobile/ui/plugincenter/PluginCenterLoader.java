/*
 * Drives loading, starting and closing of plugin-center plugins for one activity, and shows a
 * spinner while a load runs. Requests come from bus events, from loadPlugin calls and from server
 * pushes through onPluginOpen. Each request resolves a SinglePluginInfo, checks it against the
 * plugin list held by PluginCore, and claims the single current-activated-plugin slot through
 * updateCurrentPluginState before asking Small to set the plugin up. The setup callback either
 * launches the plugin's start action or reports failure, and a 60-second timer reports a timeout
 * if setup never answers. The activity is held weakly, and release closes the current plugin and
 * disposes the timers.
 */
package com.yy.mobile.ui.plugincenter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.yy.android.small.Small;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ClosePluginByAndroidIdEvent;
import com.yy.mobile.plugin.main.events.ClosePluginEvent;
import com.yy.mobile.plugin.main.events.PluginSetupSuccessEvent;
import com.yy.mobile.plugin.main.events.LoadPluginEvent;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.ui.utils.StringUtil2;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.uniondif.AppIdConfig;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreManager;
import com.garvato.core.plugincenter.PluginInfo;
import com.garvato.core.plugincenter.PluginCore;
import com.garvato.core.plugincenter.PluginProtocols;
import com.garvato.liveapi.plugincenter.SinglePluginInfo;
import com.garvato.liveapi.plugincenter.event.LoadPluginListener;
import com.garvato.liveapi.plugincenter.event.PluginPair;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 插件中心插件加载器
 * <ul>
 * <li>1.加载插件</li>
 * <li>2.退出插件</li>
 * <li>3.打开插件(非主动，根据服务器响应)</li>
 * <li>4.加载进度指示器</li>
 * </ul>
 */
public class PluginCenterLoader implements EventCompat {
    private static final String TAG = "PluginCenterLoader";

    /**
     * Set while a Small setup request is outstanding and checked under the lock in
     * loadPlugin(SinglePluginInfo) to refuse a second load. The setup callback or the timeout
     * timer clears it.
     */
    private boolean isLoadingPlugin = false;
    /**
     * Weak so the loader does not keep the activity alive. Once release clears it, isActivityValid
     * returns false and the spinner is no longer dismissed by the delayed finish.
     */
    private WeakReference<FragmentActivity> mActivity = new WeakReference<>(null);
    /**
     * Shown by loadPlugin(plugin, extend, showLoadView) and hidden 500 ms after loadPluginFinish.
     * Set to null in release.
     */
    private KProgressHUD progressHud;
    /**
     * Makes the validity check and the setting of isLoadingPlugin in loadPlugin(SinglePluginInfo)
     * one step for concurrent callers.
     */
    private Lock lock = new ReentrantLock();
    /**
     * Pending delayed spinner dismissal; each loadPluginFinish call replaces it.
     */
    private Disposable loadFinishDisposable = null;
    /**
     * The 60-second load timeout. It is disposed on success, on failure, on rejection in
     * isPluginValid, before a new one is armed, and in release.
     */
    private Disposable timeoutDisposable = null;
    /**
     * Created lazily in onEventBind and reused for later binds.
     */
    private EventBinder eventBinder;

    public PluginCenterLoader(FragmentActivity activity) {
        MLog.info(TAG, "PluginCenterLoader created");
        mActivity = new WeakReference<>(activity);
        // Registers the loader as a CoreManager client; release removes it.
        CoreManager.addClient(this);
        progressHud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(2);
    }

    public void release() {
        MLog.info(TAG, "PluginCenterLoader release");

        // closePlugin only sends a close action when the argument matches the current plugin, but
        // it clears the slot in every case, so release always leaves no activated plugin.
        closePlugin(CoreManager.getCore(PluginCore.class).getCurrentActivatedPlugin());
        CoreManager.removeClient(this);
        if (progressHud != null) {
            progressHud.dismiss();
            progressHud = null;
        }
        releaseDisposable(timeoutDisposable);
        releaseDisposable(loadFinishDisposable);
        mActivity.clear();
    }

    /**
     * 异步加载插件SDK
     *
     * @param plugin 插件信息(含plugin,调用插件所需参数等)
     */
    public void loadPlugin(final SinglePluginInfo plugin) {
        MLog.info(TAG, "loadPlugin plug=" + plugin);

        lock.lock();
        try {
            // A rejected request ends the loading UI only when no other load is running. This
            // keeps a refused second request from hiding the spinner of the load still in
            // progress.
            if (!isPluginValid(plugin) || isLoadingPlugin) {
                MLog.info(TAG, "plugin is invalid or the same plugin is loading, isLoadingPlugin = %s", isLoadingPlugin);
                if (!isLoadingPlugin) {
                    loadPluginFinish();
                }
                return;
            }

            if (plugin != null) {
                isLoadingPlugin = true;
                // The callback may arrive after this method has returned and the lock has been
                // released, so it clears isLoadingPlugin itself.
                Small.addSetUpPluginRequest(plugin.getAndroidId(), new Small.OnSetupListener() {
                    @Override
                    public void onSetup(Small.SetupResult setupResult) {
                        MLog.info(TAG, "load plugin result=" + setupResult + ", pluginid=" + plugin.pluginId);
                        isLoadingPlugin = false;
                        //插件如果不是正常加载状态，更新状态
                        if (setupResult == Small.SetupResult.PluginSetupSuccess) {
                            startAction(plugin);
                            EventBus.getDefault().post(new PluginSetupSuccessEvent());
                        } else {
                            updateCurrentPluginState(plugin, LoadPluginListener.Result.SMALL_SETUP_FAILED);
                        }

                        //关闭(结束)loading
                        loadPluginFinish();
                    }
                });

            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * 更新插件状态,默认，添加插件加载回调,设置插件加载超时60s
     *
     * @param plugin 插件信息(含plugin)
     * @param result 加载结果
     * @return true的话继续执行，否的话终止执行
     */
    public boolean updateCurrentPluginState(@NonNull SinglePluginInfo plugin, @Nullable LoadPluginListener.Result result) {
        return updateCurrentPluginState(plugin, result, true, true);
    }

    /**
     * 更新插件状态,
     *
     * @param plugin            插件信息(含plugin)
     * @param result            加载结果
     * @param isDefaultListener 是否设置成默认的加载回调
     * @param isDefaultTimeout  是否默认插件加载超时60s
     * @return true的话继续执行，否的话终止执行
     */
    public boolean updateCurrentPluginState(@NonNull SinglePluginInfo plugin, @Nullable LoadPluginListener
            .Result result, boolean isDefaultListener, boolean isDefaultTimeout) {
        // Works in two modes depending on the slot. When a plugin already holds it, the result is
        // reported for the given plugin and the slot is kept or cleared. When the slot is empty,
        // the plugin claims it and the result is ignored. For example, OTHER_PLUGIN_HAD_START
        // passed at the start of a load only takes effect, and returns false, if another plugin
        // already holds the slot.
        SinglePluginInfo currentPlugin = CoreManager.getCore(PluginCore.class).getCurrentActivatedPlugin();
        if (currentPlugin != null) {
            MLog.info(TAG, "updateCurrentPluginState currentPlugin: %s; \n plugin: %s", currentPlugin, plugin);
            // With an occupied slot, a null result changes nothing and lets the caller continue.
            if (result == null) {
                return true;
            }

            //加载成功的话，停止计时
            if (result == LoadPluginListener.Result.SUCCEED) {
                releaseDisposable(timeoutDisposable);
            }

            plugin.onFinish(new SinglePluginInfo(plugin), result);
            // These three results keep the slot. Every other result, such as TIME_OUT, CLOSED or
            // any failure, falls through and clears it. Both paths return false so the caller
            // stops.
            if (result == LoadPluginListener.Result.HAD_STARTED || result == LoadPluginListener.Result
                    .OTHER_PLUGIN_HAD_START || result == LoadPluginListener.Result.SUCCEED) {
                return false;
            }

            //插件加载失败，都移除插件
            releaseDisposable(timeoutDisposable);
            //全局清除当前插件
            CoreManager.getCore(PluginCore.class).setCurrentActivatedPlugin(null);
            return false;
        } else {
            MLog.info(TAG, "currentPlugin is null, " + "isDefaultListener: %s, isDefaultTimeout: %s; plugin: %s",
                    isDefaultListener, isDefaultTimeout, plugin);
            if (isDefaultListener) {
                // loadPluginListener reacts to HAD_STARTED and OTHER_PLUGIN_HAD_START by posting a
                // PluginPair, and to TIME_OUT with a toast.
                plugin.addLoadingListener(loadPluginListener);
            }

            //全局设置正在加载的插件
            CoreManager.getCore(PluginCore.class).setCurrentActivatedPlugin(plugin);
            // Any earlier timer is disposed so at most one timeout is pending. With
            // isDefaultTimeout false, as for server-pushed opens, no timer runs at all.
            releaseDisposable(timeoutDisposable);
            if (isDefaultTimeout) {
                // 60_000 ms is 60 seconds; the consumer runs on the main thread.
                timeoutDisposable = Flowable.timer(60_000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                MLog.info(TAG, "load plugin time out");
                                // Acts only if a plugin still holds the slot. It reports TIME_OUT
                                // for whichever plugin is current at that moment, which clears the
                                // slot, and then hides the spinner.
                                if (PluginCenterController.INSTANCE.getCurrentActivatedPlugin() != null) {
                                    isLoadingPlugin = false;
                                    //加载超时
                                    updateCurrentPluginState(CoreManager.getCore(PluginCore.class).getCurrentActivatedPlugin(), LoadPluginListener.Result.TIME_OUT);
                                    //关闭(结束)loading
                                    loadPluginFinish();
                                }
                            }
                        }, RxUtils.errorConsumer(TAG, "loadingPlugin error"));
            }

            // true tells the caller it now owns the slot and should go on loading.
            return true;
        }
    }

    private boolean isPluginValid(SinglePluginInfo plugin) {
        // These two rejections return quietly without reporting a result or touching the slot.
        if (plugin == null || !PluginCenterController.INSTANCE.isPluginConfigLoad()) {
            MLog.warn(TAG, "plugin is not valid");
            return false;
        }

        // The other two rejections report a specific result, clear the slot and stop the timer, so
        // the caller only has to end the loading UI.
        if (!isPluginInPluginCenter(plugin)) {
            MLog.info(TAG, " plugin not in plugin center config, plugin: %s", plugin);
            plugin.onFinish(new SinglePluginInfo(plugin), LoadPluginListener.Result.NOT_IN_PLUGIN_CENTER);
            CoreManager.getCore(PluginCore.class).setCurrentActivatedPlugin(null);
            releaseDisposable(timeoutDisposable);
            return false;
        }

        if (!Small.isPluginShouldRun(plugin.getAndroidId())) {
            MLog.info(TAG, " plugin not in small config, plugin: %s", plugin);
            plugin.onFinish(new SinglePluginInfo(plugin), LoadPluginListener.Result.NOT_IN_CONFIG);
            CoreManager.getCore(PluginCore.class).setCurrentActivatedPlugin(null);
            releaseDisposable(timeoutDisposable);
            return false;
        }

        return true;
    }

    /**
     * 将插件的pluginId替换为对应的androidId
     */
    private void fixChannelPkPlugin(@NonNull SinglePluginInfo plugin) {
        // Both ids take the mapped value. For example, a lookup yielding 1234 sets pluginId to
        // 1234 and androidId to "1234".
        Integer androidId = CoreManager.getCore(PluginCore.class).getAndroidId(plugin.pluginId);
        plugin.pluginId = androidId.intValue();
        plugin.setAndroidId(String.valueOf(androidId));
    }

    /**
     * 将服务器响应中的pluginId替换为对应的androidId(找不到时保留原值)
     */
    private void fixChannelPkPlugin(@NonNull PluginProtocols.PluginProtocol plugin) {
        // uid is replaced only when the lookup returns something other than -1, so a server id
        // with no mapping keeps its original value.
        if (plugin.uid != null) {
            Integer androidId = CoreManager.getCore(PluginCore.class).getAndroidId(plugin.uid.longValue());
            MLog.info(TAG, "fixChannelPkPlugin: origin pluginId = " + plugin.uid + ", new androidId = " + androidId);
            if (androidId.intValue() != -1) {
                plugin.uid = new Uint32(androidId.intValue());
            }
        }
    }

    /**
     * 加载插件事件
     */
    @BusEvent(sync = true)
    public void loadPluginByTaskId(LoadPluginEvent event) {
        // Loads the first listed plugin whose pluginId equals the task id; if none matches,
        // nothing happens. When PluginCore has no plugin info, a failure toast is shown instead.
        long taskid = event.getTaskid();
        Bundle extend = event.getBundle();
        boolean showLoading = event.getShowLoading();
        PluginInfo pluginInfo = CoreManager.getCore(PluginCore.class).getPluginInfo();
        if (null != pluginInfo) {
            for (SinglePluginInfo plugin : pluginInfo.plugs) {
                if (plugin == null) {
                    continue;
                }
                if (plugin.pluginId == taskid) {
                    loadPlugin(plugin, extend, showLoading);
                    break;
                }
            }
        } else {
            Toast.makeText(mActivity.get(), "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 关闭插件
     */
    @BusEvent(sync = true)
    public void closePluginByPluginId(ClosePluginEvent event) {
        // Only closes when the id equals the current plugin's pluginId; any other id is ignored
        // without a log.
        long pluginid = event.getPluginid();
        SinglePluginInfo currentPlugin = PluginCenterController.INSTANCE.getCurrentActivatedPlugin();
        MLog.info(TAG, "closePluginByPluginId pluginid=" + pluginid + " , currentPlugin = " + currentPlugin);
        if (currentPlugin == null) {
            MLog.warn(TAG, "closePluginByPluginId  return , because current is not activated plugin");
            return;
        }

        if (currentPlugin.pluginId == pluginid) {
            closePlugin(currentPlugin);
        }
    }

    @BusEvent(sync = true)
    public void closePluginByAndroidId(ClosePluginByAndroidIdEvent event) {
        String androidId = event.getAndroidId();
        MLog.info(TAG, "closePluginByAndroidId androidId=" + androidId);
        SinglePluginInfo currentPlugin = PluginCenterController.INSTANCE.getCurrentActivatedPlugin();

        if (TextUtils.isEmpty(androidId) || currentPlugin == null) {
            MLog.info(TAG, "closePluginByAndroidId androidId is null or activity unvalid , or current is not activated plugin");
            return;
        }

        // Exact string comparison; a different androidId leaves the current plugin running.
        if (androidId.equals(currentPlugin.getAndroidId())) {
            closePlugin(currentPlugin);
        } else {
            MLog.info(TAG, "closePluginByAndroidId fail, current activated is %s, but not %s ", currentPlugin
                    .getAndroidId(), androidId);
        }
    }

    /**
     * A null result is treated as UNKNOWN_FAILED. The two switches are independent: the first
     * posts a PluginPair of the slot holder (possibly null) and the finished plugin, and the
     * second shows the timeout toast.
     */
    private LoadPluginListener loadPluginListener = new LoadPluginListener() {
        @Override
        public void onFinish(SinglePluginInfo plugin, Result result) {
            MLog.info(TAG, "load plugin finish, result : %s, plugin: %s", result, plugin);
            Result finalResult = result;
            if (finalResult == null) {
                finalResult = Result.UNKNOWN_FAILED;
            }

            SinglePluginInfo currentPlugin = PluginCenterController.INSTANCE.getCurrentActivatedPlugin();
            switch (finalResult) {
                case HAD_STARTED:
                case OTHER_PLUGIN_HAD_START:
                    EventBus.getDefault().post(new PluginPair(currentPlugin, plugin));
                    break;
                default:
                    break;
            }

            switch (finalResult) {
                case TIME_OUT:
                    ToastUtil.showToast("加载超时，请重试！");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 收到服务器响应加载插件
     *
     * @param plugin       加载插件信息(服务器信息)
     * @param extend       传递的参数
     * @param showLoadView 是否显示loading view
     */
    public void loadPlugin(SinglePluginInfo plugin, Bundle extend, boolean showLoadView) {
        MLog.info(TAG, "loadPlugin plug = %s, bundle = %s, showLoading = %s", plugin, extend, showLoadView);
        // Long.MIN_VALUE as pluginId is treated the same as a missing plugin.
        if (plugin == null || plugin.pluginId == Long.MIN_VALUE) {
            MLog.info(TAG, "onLoadPlugin plug is null");
            return;
        }

        //当前已存在所加载的插件，插件非多实例（单实例模式）时不再加载
        SinglePluginInfo cachePlugin = isPluginRunning(plugin.getAndroidId());
        // If the same plugin is already active and the activity is usable, a single-instance
        // plugin gets a toast and a HAD_STARTED report that keeps the slot. A multi-instance
        // plugin skips the slot update and is loaded again.
        if (cachePlugin != null && isActivityValid()) {
            if (!plugin.isMultiActiveSupport()) {
                Toast.makeText(mActivity.get(), plugin.pluginName + "已启动", Toast.LENGTH_SHORT).show();
                updateCurrentPluginState(plugin, LoadPluginListener.Result.HAD_STARTED);
                return;
            } else {
                MLog.info(TAG, "Plugin[%s] support multi active", plugin.pluginName);
            }
        } else {
            // Also reached when the same plugin is active but the activity is no longer valid.
            SinglePluginInfo currentPlugin = PluginCenterController.INSTANCE.getCurrentActivatedPlugin();
            if (currentPlugin != null) {
                Toast.makeText(mActivity.get(), "正在进行" + currentPlugin.pluginName, Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            // Claims the slot and arms the 60-second timer. A false return means PluginCore
            // already had an activated plugin, which was reported OTHER_PLUGIN_HAD_START.
            if (!updateCurrentPluginState(plugin, LoadPluginListener.Result.OTHER_PLUGIN_HAD_START)) {
                return;
            }
        }
        if (showLoadView) {
            progressHud.show();
        }
        // startAction forwards this flag to the plugin and then resets it to false.
        plugin.isPositive = true; //主动加载
        if (extend != null) {
            plugin.extend = new Bundle(extend); //参数
        }

        //插件配置是否加载
        if (!PluginCenterController.INSTANCE.isPluginConfigLoad() || !isPluginInPluginCenter(plugin)) {
            MLog.error(TAG, "loadPlugin error: pluginConfig not load or not pluginCenter ");
            updateCurrentPluginState(plugin, LoadPluginListener.Result.PLUGIN_LOADER_NOT_INIT);
            loadPluginFinish();
            return;
        }

        // Runs isPluginValid again and then sends the Small setup request.
        loadPlugin(plugin);
    }

    /**
     * 根据服务器返回参数打开plugin回调
     *
     * @param pluginOpenRsp 服务器返回对象
     */
    public void onPluginOpen(PluginProtocols.PluginProtocol pluginOpenRsp) {
        if (null == pluginOpenRsp) {
            MLog.info(TAG, "pluginOpenRsp is null");
            return;
        }

        PluginInfo pluginInfo = CoreManager.getCore(PluginCore.class).getPluginInfo();
        if (pluginInfo == null || StringUtils2.size(pluginInfo.plugs) <= 0) {
            MLog.info(TAG, "pluginInfo is null");
            return;
        }

        // Uses the raw server uid, before any androidId mapping.
        if (isYiQiBoPluginAndAlreadyCancel(pluginOpenRsp.uid.longValue())) {
            MLog.info(TAG, "the resp is yiqibo plugin and already cancel");
            return;
        }

        // After this, uid may hold the androidId rather than the server plugin id.
        fixChannelPkPlugin(pluginOpenRsp);

        SinglePluginInfo openPluginInfo = null;
        for (SinglePluginInfo plugin : pluginInfo.plugs) {
            // A plugin matches if either its own pluginId or its mapped androidId equals uid, so
            // both id forms in a response are found.
            int androidId = CoreManager.getCore(PluginCore.class).getAndroidId(plugin.pluginId);
            if (plugin.pluginId == pluginOpenRsp.uid.longValue() || androidId == pluginOpenRsp.uid.intValue()) {
                MLog.info(TAG, "openPlugin found pluginId = " + plugin.pluginId + "loacal " + "pluginId = " + plugin
                        .pluginId);
                openPluginInfo = plugin;
                break;
            }
        }
        //未找到对应插件
        if (openPluginInfo == null) {
            MLog.info(TAG, "open pluginInfo is null");
            return;
        }
        //插件已加载成功,直接传递数据
        SinglePluginInfo runningPlugin = isPluginRunning(openPluginInfo.getAndroidId());
        if (runningPlugin != null) {
            String payloadInfo = (String) runningPlugin.getPluginCenterActionMap().get
                    ("PLUGINCNETER_PAYLOAD_INFO");
            Intent intent = new Intent(payloadInfo);
            intent.putExtra("taskid", runningPlugin.pluginId);
            intent.putExtra("pluginid", runningPlugin.getAndroidId());
            intent.putExtra("payload", pluginOpenRsp.data);
            // Copies extendInfo so later changes to the response do not affect the intent.
            intent.putExtra("msgtype", new HashMap(pluginOpenRsp.extendInfo));
            intent.putExtra("positive", runningPlugin.isPositive);
            intent.putExtra("extend", runningPlugin.extend);
            intent.putExtra("action_plugin_filter", runningPlugin.getAndroidId());
            Small.startAction(intent, mActivity.get());
            MLog.info(TAG, "plugin %s has started", runningPlugin.pluginId);
            return;
        }

        // A server-triggered open is passive. Payload and message type come from the response, and
        // any extend bundle left from an earlier user load is dropped.
        openPluginInfo.isPositive = false;
        openPluginInfo.payload = pluginOpenRsp.data;
        openPluginInfo.msgType = new HashMap<>(pluginOpenRsp.extendInfo);
        openPluginInfo.extend = null;
        // Claims the slot with the default listener but without the 60-second timeout.
        if (!updateCurrentPluginState(openPluginInfo, LoadPluginListener.Result.OTHER_PLUGIN_HAD_START, true,
                false)) {
            return;
        }

        // 加载对应插件
        loadPlugin(openPluginInfo);
    }

    /**
     * yiqibo插件如果当前已没有激活的插件（已取消），就不再响应服务器推送的插件打开
     */
    private boolean isYiQiBoPluginAndAlreadyCancel(long pluginId) {
        if (pluginId != AppIdConfig.getAppIds().getYiqiboPluginCenterId()) {
            return false;
        }

        // A yiqibo open is ignored when no plugin is active.
        SinglePluginInfo singlePluginInfo = CoreManager.getCore(PluginCore.class).getCurrentActivatedPlugin();
        return singlePluginInfo == null;
    }

    /**
     * 是否单实例插件已运行
     */
    private SinglePluginInfo isPluginRunning(String androidId) {
        // Returns the slot holder only when its androidId equals the argument; it does not look at
        // any other running plugin.
        SinglePluginInfo currentPlugin = CoreManager.getCore(PluginCore.class).getCurrentActivatedPlugin();
        if (currentPlugin == null) {
            return null;
        }

        if (StringUtil2.equal(androidId, currentPlugin.getAndroidId())) {
            return currentPlugin;
        }

        return null;
    }

    /**
     * 打开插件action，加载插件后执行
     */
    private void startAction(SinglePluginInfo plugin) {
        String pluginCenterStart = (String) plugin.getPluginCenterActionMap().get
                ("PLUGINCNETER_PLUGIN_START");
        MLog.info(TAG, "startAction %s action: %s", plugin, pluginCenterStart);
        // If the activity is gone, the plugin is neither marked SUCCEED nor started, so an armed
        // timer stays pending.
        if (plugin == null || !isActivityValid()) {
            return;
        }

        // Reported before the intent is sent; SUCCEED stops the timeout and keeps the slot.
        updateCurrentPluginState(plugin, LoadPluginListener.Result.SUCCEED);
        Intent intent = new Intent(pluginCenterStart);
        intent.putExtra("taskid", plugin.pluginId);
        intent.putExtra("pluginid", plugin.getAndroidId());
        intent.putExtra("payload", plugin.payload);
        intent.putExtra("msgtype", plugin.msgType);
        intent.putExtra("positive", plugin.isPositive); //是否为主动，true表示主动启动，否的话为被动
        intent.putExtra("extend", plugin.extend); //扩展参数
        intent.putExtra("extendInfo", plugin.extendString); //扩展字符参数
        intent.putExtra("pluginName", plugin.pluginName);
        intent.putExtra("icon", plugin.icon);
        intent.putExtra("action_plugin_filter", plugin.getAndroidId());
        Small.startAction(intent, mActivity.get());
        // Launch parameters are one-shot. They are reset after the launch so a later start of the
        // same plugin object does not replay them.
        plugin.payload = ""; //启动参数置空
        plugin.msgType = null;
        plugin.isPositive = false;
        plugin.extend = null;
    }

    /**
     * 关闭插件
     */
    public void closePlugin(SinglePluginInfo plug) {
        final SinglePluginInfo currentPlugin = PluginCenterController.INSTANCE.getCurrentActivatedPlugin();
        // Plugins are compared by pluginId only; a mismatch or null skips the close action.
        if (currentPlugin == null || plug == null || currentPlugin.pluginId != plug.pluginId) {
            MLog.warn(TAG, "plug is not current plugin return");
        } else {
            MLog.info(TAG, "closePlugin pluginid = " + plug.pluginId);
            // CLOSED is not a keep-slot result, so this clears the slot and the timer before the
            // close action is sent.
            updateCurrentPluginState(plug, LoadPluginListener.Result.CLOSED);
            // Only logged; the close intent is still sent with whatever the weak reference
            // currently holds.
            if (!isActivityValid()) {
                MLog.error(TAG, "close plugin , but activity is not valid, ignore this");
            }

            String close = (String) plug.getPluginCenterActionMap().get("PLUGINCENTER_PLUGIN_CLOSE");
            Intent intent = new Intent(close);
            intent.putExtra("taskid", plug.pluginId);
            intent.putExtra("pluginid", plug.getAndroidId());
            Small.startAction(intent, mActivity.get());
        }

        // Runs on every path, so after closePlugin no plugin is activated.
        CoreManager.getCore(PluginCore.class).setCurrentActivatedPlugin(null);
    }

    private boolean isActivityValid() {
        FragmentActivity activity = mActivity != null ? mActivity.get() : null;
        // isDestroyed exists from API 17, so older releases check only isFinishing.
        return !(activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity
                .isDestroyed()));
    }

    /**
     * 关闭loading图标
     */
    private void loadPluginFinish() {
        MLog.info(TAG, "loadPlugin Finish ");
        // A new finish cancels the pending dismissal, so the 500 ms delay restarts from the latest
        // call.
        if (loadFinishDisposable != null && !loadFinishDisposable.isDisposed()) {
            loadFinishDisposable.dispose();
        }
        loadFinishDisposable = Flowable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        MLog.info(TAG, "loadPluginFinish closing ");
                        // Dismissal is skipped when the activity is finishing or destroyed.
                        if (isActivityValid()) {
                            progressHud.dismiss();
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "closingDisposable error"));
    }

    /**
     * 释放
     */
    private void releaseDisposable(Disposable disposable) {
        // Only disposes; the caller's field still points at the disposed object, and the
        // isDisposed check makes repeated calls harmless.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 插件是否属于pluginInfo,one yes,return yes
     */
    private boolean isPluginInPluginCenter(SinglePluginInfo sinPlugin) {
        if (sinPlugin == null) {
            MLog.error(TAG, "plugin is null");
            return false;
        }

        PluginInfo pluginInfo = CoreManager.getCore(PluginCore.class).getPluginInfo();
        if (pluginInfo != null && !StringUtils2.empty(pluginInfo.plugs)) {
            // contains relies on SinglePluginInfo's equality. The loop below falls back to
            // pluginId alone, so a copy with the same id but different contents still counts as
            // listed.
            if (pluginInfo.plugs.contains(sinPlugin)) {
                return true;
            }

            // just check pluginId not content
            for (SinglePluginInfo plug : pluginInfo.plugs) {
                if (sinPlugin.pluginId == plug.pluginId) {
                    return true;
                }
            }
        }

        MLog.error(TAG, "plugin not in pluginCenter %s", sinPlugin.getAndroidId());
        return false;
    }

    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new PluginCenterLoader$$EventBinder();
        }
        // Binding through the binder subscribes at most once; onEventUnBind delegates to the same
        // binder.
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
