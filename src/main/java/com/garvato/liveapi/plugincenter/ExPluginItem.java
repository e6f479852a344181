/*
 * Extends SinglePluginInfo with display data defined on the client side: a sort index, a free-form
 * identification, a local icon resource and a click listener. Every constructor sets pluginId to
 * Long.MIN_VALUE and showIcon to true. This holds even when copying, because copyFrom overwrites
 * whatever the superclass copy constructor set.
 */
package com.garvato.liveapi.plugincenter;

import android.view.View;

import androidx.annotation.NonNull;

public class ExPluginItem extends SinglePluginInfo {
    /**
     * 插件展示顺序
     */
    public int index = Integer.MAX_VALUE;
    /**
     * 插件标志，根据需要自填
     */
    public String identification = "";
    /**
     * 插件本地图标
     */
    public int iconResId = Integer.MIN_VALUE;
    /**
     * Copied only when copyListeners is true, so the single-argument copy constructor leaves it
     * null.
     */
    public View.OnClickListener onClickListener;

    public ExPluginItem() {
        this.pluginId = Long.MIN_VALUE;
        this.showIcon = true;
    }

    /**
     * Same as calling the two-argument constructor with copyListeners set to false.
     */
    public ExPluginItem(@NonNull ExPluginItem info) {
        super(info);
        copyFrom(info, false);
    }

    public ExPluginItem(@NonNull ExPluginItem info, boolean copyListeners) {
        super(info, copyListeners);
        copyFrom(info, copyListeners);
    }

    private void copyFrom(@NonNull ExPluginItem info, boolean copyListeners) {
        // Resets the values just copied by super, so a copy never keeps the source's pluginId.
        this.pluginId = Long.MIN_VALUE;
        this.showIcon = true;
        this.index = info.index;
        // A null identification is stored as "", keeping the field non-null after copying.
        this.identification = info.identification == null ? "" : info.identification;
        this.iconResId = info.iconResId;
        if (copyListeners) {
            this.onClickListener = info.onClickListener;
        }
    }

    @Override
    public String toString() {
        // Prints this class's own fields first, then the inherited ones after " -> ".
        return "ExSinglePluginInfo{" +
                "index=" + index +
                ", identification='" + identification + '\'' +
                ", iconResId=" + iconResId +
                ", onClickListener=" + onClickListener +
                " -> pluginId=" + pluginId +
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
}
