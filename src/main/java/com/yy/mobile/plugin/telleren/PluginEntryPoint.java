/*
 * Routes plugin-center intents to the channel PK and gift PK features, choosing a branch from the
 * intent action plus the taskid extra. initialize must run first: it stores the plugin manager,
 * creates the plugin event bus, registers the generated factory proxies and adds the JS API
 * methods. mainEntry then does one of three things: it rebuilds the shared ChannelpkController on
 * the UI thread, forwards view lifecycle events to it, or shows, removes or stops the gift PK
 * component. The static isPluginActive flag is set when the channel PK task starts and cleared
 * when it closes, and it decides whether a rank-level request must rebuild the controller first.
 */
package com.yy.mobile.plugin.telleren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.yy.android.small.pluginbase.IPluginEntryPoint;
import com.yy.android.small.pluginbase.IPluginManager;
import com.yy.android.sniper.annotation.sneak.DartsInitialize;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.apt.darts.channelpkcoremodule$$$DartsFactory$$$proxy;
import com.yy.android.sniper.apt.darts.channelpkcreategift$$$DartsFactory$$$proxy;
import com.yy.android.sniper.apt.darts.telleren$$$DartsFactory$$$proxy;
import com.yy.mobile.channelpk.ChannelpkController;
import com.yy.mobile.channelpk.ChannelPkStatistics;
import com.yy.mobile.channelpk.coremodule.ChannelPkState;
import com.yy.mobile.channelpk.plugin.ChannelPkPluginHelper;
import com.yy.mobile.channelpk.js.ChannelPkJsApiManager;
import com.yy.mobile.creategiftpk.ComponentHelper;
import com.yy.mobile.creategiftpk.core.GiftPkCore;
import com.yy.mobile.creategiftpk.ui.GiftPkCreateComponent;
import com.yy.mobile.entrypoint.annotation.LibEntryPoint;
import com.yy.mobile.liveapi.config.PkActManager;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.liveapi.plugincenter.PluginApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * Single-constant enum, so INSTANCE is the one entry point holding the plugin manager.
 */
@LibEntryPoint(priority = 4)
public enum PluginEntryPoint  implements IPluginEntryPoint{
    INSTANCE;
    private static final String TAG = "tellerenEntry";
    /**
     * True between a channel PK start and close for pkPluginCenterId; the PK_VIEW_RANK_LEVEL
     * branch reads it to reuse a controller the start path already built.
     */
    public static boolean isPluginActive = false;
    /**
     * Set by initialize and returned by pluginManager(); null until initialize runs.
     */
    private IPluginManager mPluginManager;

    @Override
    public void initialize(IPluginManager pluginManager) {
        mPluginManager = pluginManager;
        // The returned bus is ignored; the call only forces PluginBus to initialize, which creates
        // its EventBus.
        PluginBus.INSTANCE.get();
        // The method's annotation sets automatic to false, so the factories are registered through
        // this explicit call.
        dartsInitialize();
        ChannelPkJsApiManager.INSTANCE.addMethod();
    }

    @Override
    public void mainEntry(Intent intent, Activity activity, ViewGroup layoutView) {
        //拿到intent之後，用intent诊断是哪个功能触发的这个调用
        final String action = intent.getAction();
        final String pluginId = intent.getStringExtra("pluginid");
        // Missing extras become null, 0 and false; a taskid of 0 matches neither pkPluginCenterId
        // nor 101 unless pkPluginCenterId is itself 0.
        final long taskId = intent.getLongExtra("taskid", 0L);
        final boolean positive = intent.getBooleanExtra("positive", false);
        MLog.info(TAG, String.format("channelpk ChannelPkPluginEntryPoint main entry action = [%s],[%s],[%d]", action, pluginId, taskId));


        // With no action nothing can match, and the action.equals calls below would throw, so the
        // call ends here.
        if (action == null) {
            return;
        }
        // Channel PK start: the extend bundle picks one of three modes, checked in this order:
        // random_pk, then simpleVer 1, then the positive flag.
        if (action.equals("PLUGINCNETER_PLUGIN_START") && taskId == ChannelpkController.pkPluginCenterId) {
            // Set before any activity null check, so it stays true even when the start returns
            // early.
            isPluginActive = true;
            final Bundle b = intent.getBundleExtra("extend");
            // For example, an extend bundle with business_id random_pk goes straight to reqPkGo,
            // and the simpleVer check is never reached.
            if(b !=null && b.containsKey("business_id") && b.getString("business_id").equals("random_pk")){
                //表示外部请求随机pk入口
                if (null == activity) {
                    MLog.error(TAG, "activity null");
                    return;
                }
                // mainEntry may run off the UI thread, so controller setup is posted through
                // runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // clear comes before init, so the new controller does not start from the
                        // previous one; loadingFinish is reported to PluginApi before the PK
                        // request goes out.
                        ChannelpkController.clear();
                        ChannelpkController.init((FragmentActivity) activity);
                        CoreApiManager.getInstance().getApi(PluginApi.class).loadingFinish();
                        ChannelpkController.getInstance().reqPkGo();
                    }
                });
                return;
            }
            // Reached only when business_id is absent or is not random_pk; simpleVer must equal
            // exactly 1, and any other value falls through to the positive path.
            if(b != null && b.containsKey("simpleVer") && b.getInt("simpleVer") == 1){
                // 表示外部请求 简化匹配入口
                if (null == activity) {
                    MLog.error(TAG, "activity null");
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChannelpkController.clear();
                        ChannelpkController.init((FragmentActivity) activity);
                        CoreApiManager.getInstance().getApi(PluginApi.class).loadingFinish();
                        ChannelpkController.getInstance().reqPkGoSimple();
                    }
                });
                return;
            }
            // Each bundle branch does its own null check, and this one covers the default path, so
            // every runOnUiThread call has an activity.
            if (null == activity) {
                MLog.error(TAG, "activity null");
                return;
            }
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "positive=" + positive);
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // positive true opens a fresh entrance and records the statistic; false
                    // rebuilds the controller and loads the PK state through reqChannelPKLoad.
                    if(positive){
                        ChannelpkController.clear();
                        ChannelpkController.init((FragmentActivity) activity);
                        CoreApiManager.getInstance().getApi(PluginApi.class).loadingFinish();
                        ChannelpkController.getInstance().showPkEntrance();
                        ChannelPkStatistics.h0001();
                    } else {
                        // With pkState 4 the existing controller is kept and nothing is reloaded;
                        // in any other state, or with no controller, it is cleared and rebuilt.
                        if (ChannelpkController.getInstance() != null && ChannelpkController.getInstance().pkState == 4){
                            MLog.info(TAG, "start pkState" + ChannelpkController.getInstance().pkState);
                            return;
                        }
                        ChannelpkController.clear();
                        ChannelpkController.init((FragmentActivity) activity);
                        ChannelpkController.getInstance().reqChannelPKLoad();
                    }
                }
            });


        } else if (action.equals("PLUGINCENTER_PLUGIN_CLOSE") && taskId == ChannelpkController.pkPluginCenterId) {
            // Channel PK close: the flag drops at once, while the controller teardown is posted to
            // the UI thread.
            isPluginActive = false;
            if (null == activity) {
                MLog.error(TAG, "activity null");
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ChannelpkController.getInstance() != null){
                        MLog.info(TAG, "pkState" + ChannelpkController.getInstance().pkState);
                        // Same pkState 4 rule as the start path: that controller survives the
                        // close.
                        if(ChannelpkController.getInstance().pkState == 4){
                            return;
                        }
                    }
                    ChannelpkController.clear();

                }
            });
        } else if (action.equals("PK_VIEW_LIVE")){
            //生命周期回调
            if( ChannelpkController.getInstance() != null){
                // The extra key is used exactly as spelled and must stay identical to the key the
                // sender writes.
                final String functionName = intent.getStringExtra("VIEW_LIFE_FUNCTION_NAME_KET");
                // A non-null layoutView means a view is being attached, and the function name is
                // ignored; without one, only onDestroy and onOrientationChanged are acted on, and
                // other names do nothing.
                if (layoutView != null) {
                        // The module type is stored in the shared ChannelPkState field before
                        // addPkComponent runs, and defaults to 0 when the extra is missing.
                        ChannelPkState.channelPkState = intent.getIntExtra("PK_MODULE_TYPE", 0);

                    ChannelpkController.getInstance().addPkComponent(layoutView);
                } else {
                    if("onDestroy".equals(functionName)){
                        MLog.info(TAG,"removePkBar");
                        ChannelpkController.getInstance().onActivityDestroy();
                    }else if("onOrientationChanged".equals(functionName)){
                        MLog.info(TAG, "updateUI");
                        ChannelpkController.getInstance().updateUI();
                    }
                }
            }
        }  else if (action.equals("PK_VIEW_RANK_LEVEL")) {
            // This action has no taskid check; when no channel PK start is active the controller
            // is rebuilt for this activity, otherwise the start path's controller is reused.
            if (!isPluginActive) {
                ChannelpkController.clear();
                ChannelpkController.init((FragmentActivity) activity);
            }
            ChannelpkController.getInstance().showRankLevel();
        } else if (action.equals("PLUGINCNETER_PLUGIN_START") && taskId == 101L) {
        //礼物pk使用taskId 101区分
            if (positive) {
                if (null == activity) {
                    MLog.error(TAG, "activity null");
                    return;
                }
                // A current top mic id of 0 shows a toast and closes the gift PK plugin without
                // opening anything.
                if (CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() == 0) {
                    ToastUtil.showToast(activity.getApplicationContext(), "当前麦上无人!");
                    //把插件关掉
                    ChannelPkPluginHelper.closeGiftPkPlugin();
                } else {
                    // Three cases show a toast and close the plugin: no PluginApi, getOwRights
                    // returning false, or an existing PK act; only the remaining case shows the
                    // create component.
                    if (CoreApiManager.getInstance().getApi(PluginApi.class) != null) {
                        if (CoreApiManager.getInstance().getApi(PluginApi.class).getOwRights()) {
                            //先查是否已经存在pk，存在就提示，不存在就展示创建界面
                            Observable.just(1)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Integer>() {
                                        @Override
                                        public void accept(@NonNull Integer integer) {
                                            // This check runs inside accept on the main thread; a
                                            // missing PkActManager counts as no existing act, so
                                            // the create component is shown under the tag gift_pk.
                                            if (CoreApiManager.getInstance().getApi(PkActManager.class) != null && CoreApiManager.getInstance().getApi(PkActManager.class).isExistPkAct()) {
                                                ToastUtil.showToast(activity.getApplicationContext(), "正在进行礼物pk");
                                                MLog.info("ChannelPkPluginEntryPoint", "is have pk");
                                                ChannelPkPluginHelper.closeGiftPkPlugin();
                                            } else {
                                                //展示插件view
                                                ComponentHelper.showPopupComponent(activity, ((FragmentActivity) activity).getSupportFragmentManager(), null,
                                                        GiftPkCreateComponent.class, "gift_pk");
                                            }
                                        }
                                    });
                        } else {
                            ToastUtil.showToast(activity.getApplicationContext(), "没有权限!");
                            //把插件关掉
                            ChannelPkPluginHelper.closeGiftPkPlugin();
                        }
                    } else {
                        ToastUtil.showToast(activity.getApplicationContext(), "插件未加载!");
                        MLog.info("ChannelPkPluginEntryPoint", "->mainEntry 直播间插件未加载！");
                        //把插件关掉
                        ChannelPkPluginHelper.closeGiftPkPlugin();
                    }
                }
            } else {
                // positive false only logs and closes the gift PK plugin, and needs no activity.
                MLog.info("ChannelPkPluginEntryPoint", "->mainEntry positive=" + positive);
                //把插件关掉
                ChannelPkPluginHelper.closeGiftPkPlugin();
            }
        } else if (action.equals("PLUGINCENTER_PLUGIN_CLOSE") && taskId == 101L) {
            // On the main looper the component is removed directly; otherwise the removal is
            // posted to the main thread through a one-item Observable, and both paths use the
            // gift_pk tag passed to showPopupComponent.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                ComponentHelper.removeComponent(activity, ((FragmentActivity) activity).getSupportFragmentManager(), "gift_pk", false);
            } else {
                Observable.just(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(@NonNull Integer integer) {
                                ComponentHelper.removeComponent(activity,
                                        ((FragmentActivity) activity).getSupportFragmentManager(), "gift_pk", false);
                            }
                        });
            }
        } else if ("CLOSE_GIFT_PK".equals(action)) {
            // GIFT_PK_STATE defaults to 1 when absent and is passed unchanged to reqMobGiftPkStop;
            // this branch ignores taskid.
            int giftPkState = intent.getIntExtra("GIFT_PK_STATE", 1);
            CoreManagerBase.getCore(GiftPkCore.class).reqMobGiftPkStop(giftPkState);
        }

    }

    /**
     * Does nothing, so the stored manager, the event bus and the registered factories stay as they
     * are.
     */
    @Override
    public void terminate(IPluginManager pluginManager) {

    }

    /**
     * Returns the manager stored by initialize, or null before that call.
     */
    public IPluginManager pluginManager(){
        return mPluginManager;
    }

    @DartsInitialize(automatic = false)
    public void dartsInitialize() {
        // Registers the three generated factory proxies in one array; initialize calls this on
        // every run.
        DartsApi.init(new DartsFactory[]{new channelpkcoremodule$$$DartsFactory$$$proxy(), new channelpkcreategift$$$DartsFactory$$$proxy(), new telleren$$$DartsFactory$$$proxy()});
    }

}
