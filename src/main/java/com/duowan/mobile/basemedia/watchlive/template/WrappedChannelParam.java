/*
 * Forwards every ChannelParam read and update to a wrapped instance, so a subclass can override
 * selected methods while the rest reach the wrapped parameter unchanged. Updates are not kept in
 * this object: they land in the wrapped one and are visible to any other holder of it.
 */
package com.duowan.mobile.basemedia.watchlive.template;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WrappedChannelParam implements ChannelParam {

    /**
     * Read on every call, so a subclass that replaces it redirects all later reads and updates at
     * once.
     */
    protected ChannelParam param;

    public WrappedChannelParam(ChannelParam param){
        this.param = param;
    }

    @NonNull
    @Override
    public String getFunction() {
        return param.getFunction();
    }

    @Override
    public long getSid() {
        return param.getSid();
    }

    @Override
    public long getSsid() {
        return param.getSsid();
    }

    @Override
    public long getAnchorUid() {
        return param.getAnchorUid();
    }

    @Nullable
    @Override
    public String getTemplateId() {
        return param.getTemplateId();
    }

    @Nullable
    @Override
    public String getScreenshot() {
        return param.getScreenshot();
    }

    @Override
    public int getLiveType() {
        return param.getLiveType();
    }

    @Override
    public void replaceInfo(Bundle bundle) {
        param.replaceInfo(bundle);
    }

    @Override
    public void updateInfo(Bundle bundle) {
        param.updateInfo(bundle);
    }

    @Override
    public void updateTemplateId(String templateId) {
        param.updateTemplateId(templateId);
    }

    @Override
    public void updateLiveType(int templateId) {
        param.updateLiveType(templateId);
    }

    @Override
    public void updateSidAndSSid(long sid, long ssid) {
        param.updateSidAndSSid(sid, ssid);
    }

    @Override
    public void updateUid(long uid) {
        param.updateUid(uid);
    }

    @Override
    public void updateFunction(String function) {
        param.updateFunction(function);
    }

    @Override
    public Bundle saveInfoToBundle(Bundle bundle) {
        return param.saveInfoToBundle(bundle);
    }
}
