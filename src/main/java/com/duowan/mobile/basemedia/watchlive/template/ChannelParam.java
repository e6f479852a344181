/*
 * Abstracts the channel parameters that template code reads and changes in place: replaceInfo
 * swaps everything, the update methods change single values or merge a Bundle, and
 * saveInfoToBundle exports the full set.
 */
package com.duowan.mobile.basemedia.watchlive.template;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ChannelParam {
    @NonNull
    String getFunction();
    long getSid();
    long getSsid();
    long getAnchorUid();
    @Nullable
    String getTemplateId();
    @Nullable
    String getScreenshot();
    int getLiveType();

    void replaceInfo(Bundle bundle);
    void updateInfo(Bundle bundle);
    void updateTemplateId(String templateId);
    void updateLiveType(int type);
    void updateSidAndSSid(long sid, long ssid);
    void updateUid(long uid);
    void updateFunction(String function);

    Bundle saveInfoToBundle(Bundle bundle);
}
