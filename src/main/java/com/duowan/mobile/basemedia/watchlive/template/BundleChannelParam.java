/*
 * Stores a live channel's parameters in one Android Bundle, reading and writing each value under a
 * fixed string key so the whole set can travel between screens or be saved with instance state.
 * Getters read the Bundle on every call, so each update method affects later reads at once.
 * replaceInfo swaps the whole content while keeping the same Bundle object, and saveInfoToBundle
 * copies everything out into a caller's Bundle.
 */
package com.duowan.mobile.basemedia.watchlive.template;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BundleChannelParam implements ChannelParam{

    protected final Bundle bundle;

    public BundleChannelParam(@NonNull Bundle bundle){
        // The annotation does not stop a null at runtime, so the constructor fails here rather
        // than letting every getter throw later.
        if(bundle == null) throw new IllegalArgumentException();

        this.bundle = bundle;
    }

    @NonNull
    @Override
    public String getFunction() {
        // Bundle.getString with a default returns "default" when the key is missing or holds null,
        // which keeps the @NonNull promise.
        return bundle.getString("functionName", "default");
    }

    @Override
    public long getSid() {
        // Bundle.getLong yields 0 for an absent key, so an unset sid reads as 0; the same holds
        // for ssid and anchor uid.
        return bundle.getLong("channel_sid");
    }

    @Override
    public long getSsid() {
        return bundle.getLong("channel_ssid");
    }

    @Override
    public long getAnchorUid() {
        return bundle.getLong("channel_anchor_uid");
    }

    @Nullable
    @Override
    public String getTemplateId() {
        return bundle.getString("channel_templateId");
    }

    @Nullable
    @Override
    public String getScreenshot() {
        return bundle.getString("channel_screenshot_url");
    }

    @Override
    public int getLiveType() {
        return bundle.getInt("channel_type", 0);
    }

    @Override
    public void replaceInfo(Bundle bundle) {
        // Clearing first drops keys that the new bundle lacks; the Bundle instance itself is kept,
        // so any holder of it sees the new content.
        this.bundle.clear();
        this.bundle.putAll(bundle);
    }

    @Override
    public void updateInfo(Bundle updateInfo) {
        // Merges: keys present in updateInfo overwrite existing ones, and all other keys stay.
        this.bundle.putAll(updateInfo);
    }

    @Override
    public void updateTemplateId(String templateId) {
        this.bundle.putString("channel_templateId", templateId);
    }

    @Override
    public void updateLiveType(int type) {
        this.bundle.putInt("channel_type", type);
    }

    @Override
    public void updateSidAndSSid(long sid, long ssid) {
        this.bundle.putLong("channel_sid", sid);
        this.bundle.putLong("channel_ssid", ssid);
    }

    @Override
    public void updateUid(long uid) {
        this.bundle.putLong("channel_anchor_uid", uid);
    }

    @Override
    public void updateFunction(String function) {
        this.bundle.putString("functionName", function);
    }

    @Override
    public Bundle saveInfoToBundle(Bundle bundle) {
        // Copies every key into the caller's bundle, overwriting same-named keys there, and
        // returns that same bundle so calls can chain.
        bundle.putAll(this.bundle);
        return bundle;
    }

    @Override
    public String toString() {
        return "param(sid=" + getSid() + ", ssid=" + getSsid() + ", templateId=" + getTemplateId() + ", anchorUid=" + getAnchorUid() + ", function=" + getFunction() + ")";
    }
}
