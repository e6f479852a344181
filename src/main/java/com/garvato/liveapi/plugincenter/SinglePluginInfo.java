/*
 * Holds one plugin's description, with JSON key names fixed by Gson's SerializedName, plus the
 * callbacks to notify when its loading ends. The Android id and version live in the nested
 * pluginConfig.android object. The setters create that object on demand, and the getters return
 * empty text when it is absent. Listeners registered with addLoadingListener are called by
 * onFinish on the main thread, followed by the deprecated onFinishListener. Copy constructors
 * duplicate the data and include listeners only on request, and two lookups query the plugin
 * registry by Android id.
 */
package com.garvato.liveapi.plugincenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.plugin.PluginActions;
import com.yy.mobile.plugin.PluginInfo;
import com.yy.mobile.plugin.Plugins;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.liveapi.plugincenter.event.LoadPluginListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public class SinglePluginInfo {

    @SerializedName("pluginId")
    public long pluginId;

    @SerializedName("pluginName")
    public String pluginName = "";

    @SerializedName("icon")
    public String icon = "";

    @SerializedName("showIcon")
    public boolean showIcon;

    @SerializedName("mutexGroupId")
    public long mutexGroupId;

    @SerializedName("living")
    public boolean living;

    public String payload = "";

    public HashMap<String, String> msgType;

    @SerializedName("pluginConfig")
    public PluginConfig pluginConfig;

    @SerializedName("extendString")
    public String extendString;

    public boolean isPositive;

    /**
     * 额外的信息
     */
    public transient Bundle extend;

    /**
     * 标识是否为新入口插件
     */
    @SerializedName("isNewPlugin")
    public boolean isNewPlugin;

    /**
     * 用于插件加载完成后回调
     */
    @Deprecated
    public LoadPluginListener onFinishListener;

    /**
     * Stays null until the first non-null listener is added.
     */
    private List<LoadPluginListener> loadingListeners;

    /**
     * The object under pluginConfig.android; it carries the id and version that getAndroidId and
     * getVersion read.
     */
    public static class AndroidInfo {
        @SerializedName("id")
        public String id;
        @SerializedName("version")
        public String version;
    }

    public static class PluginConfig {
        @SerializedName("android")
        public AndroidInfo android;
    }

    public SinglePluginInfo() {

    }

    /**
     * Copies data only; neither onFinishListener nor the listener list is carried over.
     */
    public SinglePluginInfo(@NonNull SinglePluginInfo info) {
        deepCopy(info, false);
    }

    public SinglePluginInfo(@NonNull SinglePluginInfo info, boolean containListener) {
        deepCopy(info, containListener);
    }

    /**
     * Ignores null, and skips a listener already present by equals, so adding the same one twice
     * still notifies it only once.
     */
    public void addLoadingListener(LoadPluginListener listener) {
        if (listener == null) {
            return;
        }

        if (loadingListeners == null) {
            loadingListeners = new ArrayList<>();
        }

        if (!loadingListeners.contains(listener)) {
            loadingListeners.add(listener);
        }
    }

    /**
     * Does nothing when the listener is null or StringUtils2.empty reports the list as empty.
     */
    public void removeLoadingListener(LoadPluginListener listener) {
        if (listener == null || StringUtils2.empty(loadingListeners)) {
            return;
        }

        loadingListeners.remove(listener);
    }

    public void onFinish(final SinglePluginInfo plugin, final LoadPluginListener.Result result) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (!StringUtils2.empty(loadingListeners)) {
                    for (LoadPluginListener listener : loadingListeners) {
                        if (listener != null) {
                            listener.onFinish(plugin, result);
                        }
                    }
                }

                // The deprecated single listener is notified after every listener in the list.
                if (onFinishListener != null) {
                    onFinishListener.onFinish(plugin, result);
                }
            }
        }, 0L);
    }

    /**
     * Name, icon and payload pass through nullToEmpty, so the copy never holds null for them;
     * extendString is copied as is.
     */
    private void deepCopy(@NonNull SinglePluginInfo info, boolean containListener) {
        this.pluginId = info.pluginId;
        this.pluginName = nullToEmpty(info.pluginName);
        this.icon = nullToEmpty(info.icon);
        this.showIcon = info.showIcon;
        this.mutexGroupId = info.mutexGroupId;
        this.living = info.living;
        this.payload = nullToEmpty(info.payload);
        this.extendString = info.extendString;
        if (info.msgType != null) {
            // Uses a new map so later puts or removes on either object leave the other unchanged;
            // the String entries themselves are shared.
            this.msgType = new HashMap<>(info.msgType);
        }
        // These setters always create pluginConfig and its android part on the copy. A source with
        // no config yields id "" and version "" (from the getters' defaults), while a source whose
        // version is null keeps null.
        this.setAndroidId(nullToEmpty(info.getAndroidId()));
        this.setVersion(info.getVersion());
        this.isPositive = info.isPositive;
        if (info.extend != null) {
            // The Bundle copy constructor gives a new Bundle with the same mappings; the mapped
            // values themselves are shared.
            this.extend = new Bundle(info.extend);
        }
        this.isNewPlugin = info.isNewPlugin;
        // Only with containListener are callbacks carried over, and the list is copied into a new
        // ArrayList so that adding or removing on one object leaves the other unchanged.
        if (containListener) {
            this.onFinishListener = info.onFinishListener;

            if (info.loadingListeners != null) {
                loadingListeners = new ArrayList<>(info.loadingListeners);
            }
        }
    }

    @Override
    public String toString() {
        return "SinglePluginInfo {" +
                "pluginId=" + pluginId +
                ", pluginName='" + pluginName + '\'' +
                ", icon='" + icon + '\'' +
                ", showIcon=" + showIcon +
                ", mutexGroupId=" + mutexGroupId +
                ", living=" + living +
                ", payload='" + payload + '\'' +
                ", msgType=" + msgType +
                ", androidId='" + getAndroidId() + '\'' +
                ", androidVersion='" + getVersion() + '\'' +
                ", isPositive=" + isPositive +
                ", extend=" + extend +
                ", isNewPlugin=" + isNewPlugin +
                '}';
    }

    /**
     * Returns "" only when the config or its android part is missing; a present android part whose
     * id is null yields null.
     */
    public String getAndroidId() {
        if (pluginConfig != null && pluginConfig.android != null) {
            return pluginConfig.android.id;
        } else {
            return "";
        }
    }

    /**
     * Builds any missing config level before assigning, so it works on a freshly constructed
     * object.
     */
    public void setAndroidId(String androidId) {
        if (pluginConfig == null) {
            pluginConfig = new PluginConfig();
        }
        if (pluginConfig.android == null) {
            pluginConfig.android = new AndroidInfo();
        }
        pluginConfig.android.id = androidId;
    }

    public String getVersion() {
        if (pluginConfig != null && pluginConfig.android != null) {
            return pluginConfig.android.version;
        }

        return "";
    }

    public void setVersion(String version) {
        if (pluginConfig == null) {
            pluginConfig = new PluginConfig();
        }
        if (pluginConfig.android == null) {
            pluginConfig.android = new AndroidInfo();
        }
        pluginConfig.android.version = version;
    }

    /**
     * 获取插件中心 action map，未找到插件时返回默认 map
     *
     * @return map
     */
    @Nonnull
    public Map<String, String> getPluginCenterActionMap() {
        // When the registry has no plugin for this Android id, the default map from PluginActions
        // is returned, so the result is never null.
        PluginInfo pluginInfo = Plugins.fromPluginId(getAndroidId());

        return pluginInfo == null ? PluginActions.defaultActionMap() : pluginInfo.pluginCenterActionMap();
    }

    /**
     * 判断该插件是否支持多实例
     *
     * @return true: 支持多实例  false:不支持多实例
     */
    public boolean isMultiActiveSupport() {
        PluginInfo pluginInfo = Plugins.fromPluginId(getAndroidId());
        // False when the plugin is not found; true only for ActiveMode.MULTI.
        return pluginInfo != null && pluginInfo.activeMode() == PluginInfo.ActiveMode.MULTI;
    }

    /**
     * Protected so that ExPluginInfo can normalise its own string field the same way.
     */
    @NonNull
    protected String nullToEmpty(String raw) {
        return null != raw ? raw : "";
    }
}
