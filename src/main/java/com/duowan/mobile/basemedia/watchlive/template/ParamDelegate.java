/*
 * Forwarding wrapper in which every ScenePacketOpenEvent method passes straight to the wrapped
 * param and returns its result unchanged. A subclass can override single methods to change one
 * value while the rest still come from the wrapped object.
 */
package com.duowan.mobile.basemedia.watchlive.template;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ParamDelegate implements ScenePacketOpenEvent {

    /**
     * Protected and not final, so subclasses may read or replace the target; each call acts on
     * whatever object the field holds at that moment.
     */
    protected ScenePacketOpenEvent param;

    /**
     * The constructor does no null check; with a null param, the first call to any method throws
     * NullPointerException.
     */
    public ParamDelegate(ScenePacketOpenEvent param) {
        this.param = param;
    }

    @Override
    @NonNull
    public String getPluginName() {
        return param.getPluginName();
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

    @Override
    @Nullable
    public String getTemplateId() {
        return param.getTemplateId();
    }

    @Override
    @Nullable
    public String getFromName() {
        return param.getFromName();
    }

    @Override
    public int getTemplateType() {
        return param.getTemplateType();
    }

    @Override
    public void readFromBundle(Bundle bundle) {
        param.readFromBundle(bundle);
    }

    @Override
    public void writeToBundle(Bundle bundle) {
        param.writeToBundle(bundle);
    }

    @Override
    public void setSceneId(String id) {
        param.setSceneId(id);
    }

    @Override
    public void setTemplateType(int type) {
        param.setTemplateType(type);
    }

    @Override
    public void setAnchorAndSid(long anchor, long sid) {
        param.setAnchorAndSid(anchor, sid);
    }

    @Override
    public void setSid(long sid) {
        param.setSid(sid);
    }

    @Override
    public void setSceneName(String scene) {
        param.setSceneName(scene);
    }

    @Override
    public Bundle fillBundle(Bundle bundle) {
        return param.fillBundle(bundle);
    }
}
