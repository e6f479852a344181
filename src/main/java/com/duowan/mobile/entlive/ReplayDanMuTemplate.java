/*
 * Creates ReplayDanMuComponent from a Bundle with no placements declared. viewConfigs is an empty
 * map, so this template maps no container config class to a view id.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.ui.mobilelive.danmumvp.ReplayDanMuComponent;

import java.util.HashMap;

public class ReplayDanMuTemplate extends ComponentTemplate<ReplayDanMuComponent> {

    public ReplayDanMuTemplate() {
        super(500);

        viewConfigs = new HashMap<>();
    }


    /**
     * Builds a new component per call, with the given Bundle set as its arguments.
     */
    @Override
    public final ReplayDanMuComponent creatInstance(Bundle data) {
        ReplayDanMuComponent component =
                new ReplayDanMuComponent();
        component.setArguments(data);
        return component;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType type) {
        Bundle data = new Bundle();
        return data;
    }

    /**
     * Deprecated; returns null for any input.
     */
    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> type) {
        return null;
    }
}
