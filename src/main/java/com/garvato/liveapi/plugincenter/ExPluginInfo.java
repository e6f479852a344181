/*
 * Describes a plugin entry that adds a display index, a string key, an icon resource id and a
 * click callback to the plain plugin record. A copy first lets the parent copy its own fields,
 * then copies the entry fields. Every constructor path sets pluginId to Long.MIN_VALUE and
 * showIcon to true, so an entry never keeps a source's plugin id. The click listener is copied
 * only when the caller asks for it.
 */
package com.garvato.liveapi.plugincenter;

import android.view.View;

import androidx.annotation.NonNull;

public class ExPluginInfo extends SinglePluginInfo {
    public int index = Integer.MAX_VALUE;
    public String identification = "";
    public int iconResId = Integer.MIN_VALUE;
    public View.OnClickListener onClickListener;

    /**
     * Uses the same marker values that exDeepCopy applies: pluginId Long.MIN_VALUE and showIcon
     * true.
     */
    public ExPluginInfo() {
        pluginId = Long.MIN_VALUE;
        showIcon = true;
    }

    /**
     * Passes containListener as false to both steps, so neither the click listener nor the
     * parent's load listeners are carried over.
     */
    public ExPluginInfo(@NonNull ExPluginInfo info) {
        super(info);
        exDeepCopy(info, false);
    }

    public ExPluginInfo(@NonNull ExPluginInfo info, boolean containListener) {
        super(info, containListener);
        exDeepCopy(info, containListener);
    }

    private void exDeepCopy(@NonNull ExPluginInfo info, boolean containListener) {
        // Overwrites the values that super just copied; for example, a source with pluginId 42
        // gives a copy with pluginId Long.MIN_VALUE and showIcon true.
        pluginId = Long.MIN_VALUE;
        showIcon = true;

        this.index = info.index;
        // The copy's identification is never null, even when the source's is null.
        this.identification = nullToEmpty(info.identification);
        this.iconResId = info.iconResId;
        if (containListener) {
            this.onClickListener = info.onClickListener;
        }
    }

    @Override
    public String toString() {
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
