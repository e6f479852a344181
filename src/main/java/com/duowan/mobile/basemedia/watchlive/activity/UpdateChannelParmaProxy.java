/*
 * Declares the channel-update and scene-application calls a viewing room exposes: each
 * updateChannelInfo overload yields a Flowable of scenes found for the changed parameters, and the
 * applySceneToRoot overloads put a scene on the component root.
 */
package com.duowan.mobile.basemedia.watchlive.activity;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.TemplateScene;
import com.yy.mobile.util.DontProguardClass;

import io.reactivex.Flowable;

@DontProguardClass
public interface UpdateChannelParmaProxy<Param> {
    Flowable<TemplateScene<Param>> updateChannelInfo(Param param);

    Flowable<TemplateScene<Param>> updateChannelInfo(Bundle bundle);

    Flowable<TemplateScene<Param>> updateChannelInfo(String templateId, long sid, long ssid);

    Flowable<TemplateScene<Param>> updateChannelInfo(String templateId, long sid, long ssid, int liveType);

    /**
     * 应用play场景到view tree上
     */
    void applySceneToRoot(String function);

    /**
     * 应用play场景到view tree上
     */
    void applySceneToRoot(TemplateScene<Param> scene);

    /**
     * 应用play场景到view tree上
     */
    void applySceneToRoot(TemplateScene<Param> scene, String function);

    /**
     * 应用play场景到view tree上
     */
    void applySceneToRoot(String function, int transit);

    /**
     * Callback for when all UI components are done; BaseViewingRoom leaves it empty and
     * DLViewingRoom forwards it to its parent.
     */
    void onAllUIComponentDone();

}
