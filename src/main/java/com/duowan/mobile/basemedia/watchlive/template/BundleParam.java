/*
 * Scene parameters kept in one Android Bundle: getters read fixed string keys, setters write them,
 * and the copy methods move whole key sets in or out. The constructor keeps the caller's Bundle by
 * reference, so every setter also changes that Bundle.
 */
package com.duowan.mobile.basemedia.watchlive.template;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 基于 Bundle 存取的场景参数
 */
public class BundleParam implements ScenePacketOpenEvent {
    protected final Bundle bundle;

    public BundleParam(@NonNull Bundle bundle) {
        // The NonNull annotation does not stop a null at runtime, so this check keeps every later
        // getter from hitting a null Bundle.
        if (bundle == null) {
            throw new IllegalArgumentException();
        }
        this.bundle = bundle;
    }

    @Override
    @NonNull
    public String getPluginName() {
        // Falls back to "default" when the key is absent; the long getters below return 0 in that
        // case, and getTemplateType also returns 0.
        return this.bundle.getString("functionName", "default");
    }

    @Override
    public long getSid() {
        return this.bundle.getLong("channel_sid");
    }

    @Override
    public long getSsid() {
        return this.bundle.getLong("channel_ssid");
    }

    @Override
    public long getAnchorUid() {
        return this.bundle.getLong("channel_anchor_uid");
    }

    @Override
    @Nullable
    public String getTemplateId() {
        return this.bundle.getString("channel_templateId");

    }

    @Override
    @Nullable
    public String getFromName() {
        return this.bundle.getString("channel_screenshot_url");
    }

    @Override
    public int getTemplateType() {
        return this.bundle.getInt("channel_type", 0);
    }

    @Override
    public void readFromBundle(Bundle bundle) {
        // Clearing first makes this a full replacement, so keys missing from the argument do not
        // survive from the old state.
        this.bundle.clear();
        this.bundle.putAll(bundle);
    }

    @Override
    public void writeToBundle(Bundle newBundle) {
        this.bundle.putAll(newBundle);
    }

    @Override
    public void setSceneId(String sceneId) {
        this.bundle.putString("channel_templateId", sceneId);
    }

    @Override
    public void setTemplateType(int templateType) {
        this.bundle.putInt("channel_type", templateType);
    }

    @Override
    public void setAnchorAndSid(long anchorUid, long sid) {
        this.bundle.putLong("channel_sid", anchorUid);
        this.bundle.putLong("channel_ssid", sid);
    }

    @Override
    public void setSid(long sid) {
        this.bundle.putLong("channel_anchor_uid", sid);

    }

    @Override
    public void setSceneName(String sceneName) {
        this.bundle.putString("functionName", sceneName);
    }

    @Override
    public Bundle fillBundle(Bundle newBundle) {
        // Copies every entry into the caller's Bundle, overwriting keys it already has, and
        // returns that same Bundle so calls can be chained.
        newBundle.putAll(this.bundle);
        return newBundle;
    }

    @Override
    public String toString() {
        // Built from the getters, so missing keys show as 0 or "default", and the template type
        // and from-name are left out.
        return "param(sid=" + getSid() + ", ssid=" + getSsid()
                + ", templateId=" + getTemplateId()
                + ", anchorUid=" + getAnchorUid()
                + ", function=" + getPluginName()
                + ")";
    }
}
