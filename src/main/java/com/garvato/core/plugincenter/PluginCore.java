/*
 * Declares the plugin service: fetching a channel's plugin info as an RxJava Flowable, keeping the
 * current plugin info, external plugins and the activated plugin, tracking new-plugin clicks, and
 * getting or setting which users may manage plugins. AuthorityHelper drives the owner-list calls
 * and reads getOwUserIds and getUserInfos.
 */
package com.garvato.core.plugincenter;

import androidx.annotation.Nullable;

import com.yy.mobile.plugin.Plugins;
import com.garvato.core.CoreService;
import com.garvato.liveapi.plugincenter.ExPluginInfo;
import com.garvato.liveapi.plugincenter.SinglePluginInfo;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

/**
 * @des 插件获取的core 方法
 */
public interface PluginCore extends CoreService {

    /**
     * 获取插件信息, 返回一个 Flowable
     *
     * @return Flowable<PluginInfo> Flowable通知获取的结果
     */
    Flowable<PluginInfo> getPlugins(long uid ,long sid, long ssid);

    /**
     * 获取插件信息, 返回一个 Flowable
     *
     * @return Flowable<PluginInfo> Flowable通知获取的结果
     */
    Flowable<PluginInfo> getPlugins(long uid, long sid, long ssid, long ownUid);

    void addExPlugin(ExPluginInfo exPluginInfo);

    void removeExPlugin(ExPluginInfo exPluginInfo);

    /**
     * 请求当前频道的插件状态是否需要更新
     */
    void requestSyncPluginState(long uid, long topCid, long subCid);

    PluginInfo getPluginInfo();

    /**
     * Keyed by uid; AuthorityHelper.parseMicInfo reads this map and puts entries into it in place,
     * so the returned map must be live and mutable.
     */
    HashMap<Long, PluginInfo.AuthorityInfo> getUserInfos();

    boolean isPluginContainerShow();

    boolean isNotSupportPlugin(long topCid);

    /**
     * 请求获取有权管理插件的用户列表
     */
    void getOwUsers(long uid, long topCid, long subCid);

    /**
     * 请求配置有权管理插件的用户列表
     */
    void setOwUsers(long uid, long topCid, long subCid, List<Long> uidList);

    /**
     * parseMicInfo skips any uid contained here.
     */
    List<Long> getOwUserIds();

    List<Plugins> getActivePluginsWhenDownload();

    void clearData();

    void clearPluginInfo();

    /**
     * May return null, as the annotation allows.
     */
    @Nullable
    SinglePluginInfo getCurrentActivatedPlugin();

    /**
     * 设置当前激活的插件
     */
    void setCurrentActivatedPlugin(@Nullable SinglePluginInfo pluginInfo);

    /**
     * 是否有新的插件
     */
    boolean hasNewPlugin();

    void setNewPluginClick(String pluginId);

    boolean isNewPluginClick(String pluginId);

    Integer getAndroidId(Long pluginId);

    boolean isMultLiveNotSupportPlugin(String showCondition);
}
