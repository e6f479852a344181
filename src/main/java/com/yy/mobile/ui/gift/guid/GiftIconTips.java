/*
 * Reuses the scene-packet tip bubble but anchors it on the gift button found in the container. It
 * also remembers the last message and duration it was given, so callers can read them back through
 * the getters.
 */
package com.yy.mobile.ui.gift.guid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * The scene-packet tip bubble, anchored on the gift icon instead of the scene gift icon.
 */
public class GiftIconTips extends ScenePacketTips {

    private String tipsMsg;
    private long duration;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Replaces the anchor that the parent set with the view R.id.btn_gift inside the
        // container. A null container throws here.
        anchorIcon = container.findViewById(R.id.btn_gift);
        return root;
    }

    @Override
    public void setTipsMsg(String tipsMsg) {
        this.tipsMsg = tipsMsg;
        // Stores the message before passing it on, so getTipsMsg returns exactly what was last
        // set.
        super.setTipsMsg(tipsMsg);
    }

    public String getTipsMsg() {
        return tipsMsg;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
        super.setDuration(duration);
    }

    public long getDuration() {
        return duration;
    }
}
