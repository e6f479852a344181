/*
 * Abstract contract for plugin management on top of BaseApi. It covers registering a host object
 * per plugin, loading, showing and hiding ExPluginItem entries, and layout and view handling. It
 * also takes channel messages and answers state queries. Loading comes in two styles: loadPlugin
 * returns an RxJava Observable of LoadPluginListener.Result, while loadPluginInfo and
 * loadPluginById report through a LoadPluginListener.
 */
package com.garvato.liveapi.plugincenter;

import android.view.View;
import android.widget.RelativeLayout;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.liveapi.plugincenter.event.LoadPluginListener;

import io.reactivex.Observable;

public abstract class PluginCenterApi extends BaseApi {

    /**
     * 注册挂件
     *
     * @param pluginId   挂件id
     * @param hostObject 插件需要的host
     */
    public abstract void setProperty(String pluginId, Object hostObject);

    /**
     * 加载挂件
     *
     * @param singlePluginInfo 挂件信息
     * @param needCallback     是否需要回调
     */
    public abstract Observable<LoadPluginListener.Result> loadPlugin(SinglePluginInfo singlePluginInfo, boolean needCallback);

    /**
     * Listener-based form of loadPlugin, taking the same plugin info and callback flag.
     */
    public abstract void loadPluginInfo(SinglePluginInfo singlePluginInfo, boolean needCallback, LoadPluginListener loadPluginListener);

    /**
     * Marked deprecated, so calls compile with a warning.
     */
    @Deprecated
    public abstract void loadPluginById(String pluginId, boolean needCallback, LoadPluginListener loadPluginListener);

    public abstract void showPlugin(ExPluginItem exPluginItem);

    public abstract void hidePlugin(ExPluginItem exPluginItem);

    public abstract void unloadPlugin(String pluginId);

    public abstract void setPluginLayout(String pluginId, RelativeLayout.LayoutParams layoutParams);

    public abstract void updatePluginLayout(String pluginId, RelativeLayout.LayoutParams layoutParams);

    public abstract void removePluginView(String pluginId);

    public abstract void clearPlugins();

    /**
     * Takes a PluginLayout, whose start and end Margins each carry a size, four margins and four
     * side flags, together with a gravity and a focus view.
     */
    public abstract void attachPlugin(String pluginId, int gravity, View focusView, PluginLayout customLayoutParams);

    /**
     * 统一处理频道消息
     */
    public abstract void onChannelMessage(ChannelMessage channelMessage);

    /**
     * 是否直播中，挂件方用来监听状态
     */
    public abstract boolean isLiving();

    public abstract boolean isPluginVisible();

    public abstract void sendPublicMessage(PluginPublicMessage publicMessage);

    public abstract String getPluginName();

    public abstract String getPluginIcon();

    /**
     * Takes the id as a long, unlike the String ids used by the other methods.
     */
    public abstract void setPluginId(long pluginId);

    public abstract String getTicket();
}
