/*
 * Creates SmallVideoProgramInfoFragment from a Bundle and declares no placements. viewConfigs is
 * an empty map, so no container config class maps to a view id here; the superclass receives 400.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.ui.mobilelive.smallvideo.programinfo.SmallVideoProgramInfoFragment;

import java.util.HashMap;

public class SmallVideoProgramInfoTemplate extends ComponentTemplate<SmallVideoProgramInfoFragment> {

    public SmallVideoProgramInfoTemplate() {
        super(400);

        viewConfigs = new HashMap<>();
    }


    /**
     * Builds a new fragment per call, with the caller's Bundle as its arguments.
     */
    @Override
    public final SmallVideoProgramInfoFragment creatInstance(Bundle data) {
        SmallVideoProgramInfoFragment component =
                new SmallVideoProgramInfoFragment();
        component.setArguments(data);
        return component;
    }

    /**
     * Returns an empty Bundle for every type, never null.
     */
    @Override
    public Bundle getConfigBundle(ChannelTemplateType type) {
        Bundle data = new Bundle();
        return data;
    }

    /**
     * Deprecated; returns null for any class.
     */
    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> type) {
        return null;
    }
}
