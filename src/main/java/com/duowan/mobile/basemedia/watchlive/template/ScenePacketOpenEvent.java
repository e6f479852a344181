package com.duowan.mobile.basemedia.watchlive.template;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The parameters that open a live scene: play name, channel, anchor and template, kept in and
 * read from a Bundle. BundleParam holds them; ParamDelegate forwards to another holder.
 */
public interface ScenePacketOpenEvent {
    @NonNull
    String getPluginName();

    long getSid();

    long getSsid();

    long getAnchorUid();

    @Nullable
    String getTemplateId();

    @Nullable
    String getFromName();

    int getTemplateType();

    void readFromBundle(Bundle bundle);

    void writeToBundle(Bundle bundle);

    void setSceneId(String id);

    void setTemplateType(int type);

    void setAnchorAndSid(long anchor, long sid);

    void setSid(long sid);

    void setSceneName(String scene);

    Bundle fillBundle(Bundle bundle);
}
