package com.garvato.liveapi.plugincenter;

import android.view.View;
import android.widget.RelativeLayout;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.liveapi.plugincenter.event.LoadPluginListener;

import io.reactivex.Observable;

/**
 * Plugin-center entry point. Loading comes in three forms: an Observable result, a listener
 * callback, and the deprecated lookup by androidId string. Closing accepts either the androidId or
 * the numeric pluginId.
 */
public abstract class PluginApi extends BaseApi {

    /**
     * 加载插件
     *
     * @param pluginInfo 待加载插件
     * @param autoActive 加载成功后是否立即激活
     * @return Observable
     */
    public abstract Observable<LoadPluginListener.Result> loadPlugin(SinglePluginInfo pluginInfo, boolean autoActive);

    /**
     * 加载插件，加载结果通过 LoadPluginListener 回调
     *
     * @param pluginInfo 待加载插件
     * @param autoActive 加载成功后是否立即激活
     * @param listener   回调
     */
    public abstract void loadPlugin(SinglePluginInfo pluginInfo, boolean autoActive, LoadPluginListener listener);

    /**
     * 加载插件，加载结果通过 LoadPluginListener 回调
     *
     * @param androidPluginId 待加载插件androidId
     * @param autoActive      加载成功后是否立即激活
     * @param listener        回调
     */
    @Deprecated
    public abstract void loadPlugin(String androidPluginId, boolean autoActive, LoadPluginListener listener);

    /**
     * 添加 入口android插件
     *
     * @param pluginInfo 待添加入口信息
     */
    public abstract void addExPlugin(ExPluginInfo pluginInfo);

    /**
     * 删除 入口android插件信息
     *
     * @param exPluginInfo 待删除插件入口信息
     */
    public abstract void removeExPlugin(ExPluginInfo exPluginInfo);

    /**
     * 关闭android插件
     *
     * @param androidPluginId android插件androidId
     */
    public abstract void closePlugin(String androidPluginId);

    /**
     * 关闭android插件
     *
     * @param pluginId android插件id
     */
    public abstract void closePlugin(long pluginId);

    /**
     * 将业务定制化字段传递给插件
     *
     * @param configKey   业务定制化字段key
     * @param configValue 业务定制化字段value
     */
    public abstract void addCustomerConfig(String configKey, Object configValue);

    public abstract boolean getOnePieceStockSwitch();

    public abstract boolean getOwRights();

    public abstract String getTicket();

    public abstract String getOnePieceConfig();

    public abstract String getOnePieceWebPosition();

    /**
     * Two overloads accept either a plugin-specific message or a channel message.
     */
    public abstract void pluginMessage(PluginPublicMessage pluginMessage);

    public abstract void pluginMessage(ChannelMessage channelMessage);

    public abstract void loadingFinish();

    /**
     * Placement comes from pluginLayoutParams, which holds separate portrait and landscape specs.
     */
    public abstract void addView(String type, int position, View view, PluginLayoutParams pluginLayoutParams);

    public abstract void removeView(String type);

    /**
     * Sets the chat layout used while the input is open. The next method sets the default layout,
     * and both are keyed by id.
     */
    public abstract  void setChatLayoutVerOpenInputParams(String id,RelativeLayout.LayoutParams layoutParams);

    public abstract void setChatLayoutVerDefaultParams(String id,RelativeLayout.LayoutParams layoutParams);

}
