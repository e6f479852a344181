/*
 * Implements the plugin API by passing each call on to an app-side service and keeping no state of
 * its own. View add/remove, close and loading-finished requests become events posted on the global
 * EventBus. Chat messages and chat layout params go to channel cores, and config values are read
 * fresh from Publess data on each call. Plugin loading is handed to PluginCenterController. The
 * listener-based load overloads build a new SinglePluginInfo from the caller's one and attach the
 * listener to it, while the Observable overload passes the caller's info through unchanged.
 */
package com.yy.yyapi;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.PluginViewEvent;
import com.example.configcenter.Publess;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ClosePluginByAndroidIdEvent;
import com.yy.mobile.plugin.main.events.ClosePluginEvent;
import com.yy.mobile.plugin.main.events.LoadingFinishEvent;
import com.yy.mobile.plugin.main.events.RemovePluginViewEvent;
import com.yy.mobile.sdkwrapper.login.LoginProcessor;
import com.yy.mobile.ui.plugincenter.PluginCenterController;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.chatcache.IChannelChatCache;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.config.model.LiveChatFiltrationData;
import com.garvato.core.plugincenter.PluginCore;
import com.garvato.core.plugincenter.PluginInfo;
import com.garvato.core.pluginsconfig.PluginPropertyCore;
import com.garvato.liveapi.plugincenter.ExPluginInfo;
import com.garvato.liveapi.plugincenter.PluginApi;
import com.garvato.liveapi.plugincenter.PluginLayoutParams;
import com.garvato.liveapi.plugincenter.PluginPublicMessage;
import com.garvato.liveapi.plugincenter.SinglePluginInfo;
import com.garvato.liveapi.plugincenter.event.LoadPluginListener;

import io.reactivex.Observable;

/**
 * 插件化api实现
 */
public class PluginCenterApiImpl extends PluginApi {
    private static final String TAG = "PluginCenterApiImpl";

    @Override
    public boolean getOwRights() {
        // The core is looked up on every call; false is returned both when there is no plugin info
        // and when owRights is false, so callers cannot tell those cases apart.
        PluginCore core = CoreManager.getCore(PluginCore.class);
        PluginInfo pluginInfo = core.getPluginInfo();
        if (pluginInfo != null) {
            return pluginInfo.owRights;
        }
        return false;
    }

    @Override
    public void addView(String pluginId, int index, View view, PluginLayoutParams params) {
        // The view is not inserted here; whoever subscribes to PluginViewEvent on the global bus
        // does the insertion.
        EventBus.getDefault().post(new PluginViewEvent(pluginId, index, view, params));
    }

    @Override
    public void removeView(String pluginId) {
        EventBus.getDefault().post(new RemovePluginViewEvent(pluginId));
    }

    @Override
    public void closePlugin(String androidId) {
        // Two close overloads exist: this one targets a plugin by its android id, the other by
        // task id, and each posts a different event type.
        MLog.info(TAG, "close plugin pluginId = %s", androidId);
        EventBus.getDefault().post(new ClosePluginByAndroidIdEvent(androidId));
    }

    @Override
    public void closePlugin(long taskId) {
        MLog.info(TAG, "close plugin taskid = %d", taskId);
        EventBus.getDefault().post(new ClosePluginEvent(taskId));
    }

    @Override
    public void loadingFinish() {
        EventBus.getDefault().post(new LoadingFinishEvent());
    }

    @Override
    public void pluginMessage(PluginPublicMessage message) {
        // Both message overloads append to the same channel link core.
        CoreManager.getChannelLinkCore().appendChannelMsg(message);
    }

    @Override
    public void pluginMessage(ChannelMessage message) {
        CoreManager.getChannelLinkCore().appendChannelMsg(message);
    }

    @Override
    public void setChatLayoutVerDefaultParams(String pluginId, RelativeLayout.LayoutParams params) {
        // Stored per plugin id in the chat cache: this sets the default vertical layout, while the
        // next method sets the one used when the input box is open.
        CoreManager.getCore(IChannelChatCache.class).setVerticalParams(pluginId, params);
    }

    @Override
    public void setChatLayoutVerOpenInputParams(String pluginId, RelativeLayout.LayoutParams params) {
        CoreManager.getCore(IChannelChatCache.class).setVerticalOpenInputParams(pluginId, params);
    }

    @Override
    public void addCustomerConfig(String key, Object o) {
        CoreManager.getCore(PluginPropertyCore.class).addCustomerConfig(key, o);
    }

    @Override
    public String getTicket() {
        return LoginProcessor.LoginProcessorFactory.get().getToken("5060");
    }

    @Override
    public boolean getOnePieceStockSwitch() {
        // The three getters below each read the current Publess data on every call; nothing is
        // cached here.
        return Publess.of(LiveChatFiltrationData.class).getData().isOnePieceStockSwitch;
    }

    @Override
    public String getOnePieceWebPosition() {
        return Publess.of(LiveChatFiltrationData.class).getData().webPosition;
    }

    @Override
    public String getOnePieceConfig() {
        return Publess.of(LiveChatFiltrationData.class).getData().onepieceConfig;
    }

    @Override
    public void loadPlugin(String androidId, boolean chatListShow, LoadPluginListener listener) {
        // Debug builds fail fast so callers move to the SinglePluginInfo overload. Release builds
        // wrap the id instead: loadPlugin("abc", true, l) builds an info with androidId "abc" and
        // goes through the listener overload below.
        if (BasicConfig.getInstance().isDebuggable()) {
            throw new AssertionError("never use this, use #loadPlugin(SinglePluginInfo , boolean, LoadPluginListener ) instead");
        }
        SinglePluginInfo info = new SinglePluginInfo();
        info.setAndroidId(androidId);
        loadPlugin(info, chatListShow, listener);
    }

    @Override
    public Observable<LoadPluginListener.Result> loadPlugin(SinglePluginInfo info, boolean chatListShow) {
        // Unlike the listener overloads, there is no null check here and the info is not rebuilt
        // before reaching the controller.
        MLog.info(TAG, "loadPlugin plugin = %s, showDefaultLoading = %s", info, chatListShow);
        return PluginCenterController.INSTANCE.loadPlugin(info, chatListShow);
    }

    @Override
    public void loadPlugin(SinglePluginInfo info, boolean chatListShow, LoadPluginListener listener) {
        MLog.info(TAG, "loadPlugin plugin = %s, showDefaultLoading = %s, listener = %s", info, chatListShow, listener);
        // A null info is logged and then ignored; the listener is never called.
        if (info == null) {
            return;
        }
        // The listener is registered on this new instance built with the true flag, rather than on
        // the caller's info.
        SinglePluginInfo newInstance = new SinglePluginInfo(info, true);
        notifyLoadPlugin(newInstance, chatListShow, listener);
    }

    /**
     * 加载插件
     *
     * @param chatListShow 聊天列表是否显示(会影响位置计算)
     */
    private void notifyLoadPlugin(SinglePluginInfo info, boolean chatListShow, LoadPluginListener listener) {
        if (info == null) {
            return;
        }
        if (listener != null) {
            // A null listener only skips registration; the load still goes ahead.
            info.addLoadingListener(listener);
        }
        // No launch arguments: the cast picks the controller overload that takes them.
        PluginCenterController.INSTANCE.loadPlugin(info, (Bundle) null, chatListShow);
    }

    @Override
    public void addExPlugin(ExPluginInfo exPluginInfo) {
        MLog.info(TAG, " addExPlugin %s", exPluginInfo);
        // Null is logged and ignored. Both add and remove hand the core a new ExPluginInfo built
        // from the argument with the true flag.
        if (exPluginInfo == null) {
            return;
        }
        ExPluginInfo exPluginInfo1 = new ExPluginInfo(exPluginInfo, true);
        CoreManager.getCore(PluginCore.class).addExPlugin(exPluginInfo1);
    }

    @Override
    public void removeExPlugin(ExPluginInfo exPluginInfo) {
        MLog.info(TAG, " removeExPlugin %s", exPluginInfo);
        if (exPluginInfo == null) {
            return;
        }
        ExPluginInfo exPluginInfo1 = new ExPluginInfo(exPluginInfo, true);
        CoreManager.getCore(PluginCore.class).removeExPlugin(exPluginInfo1);
    }

}
