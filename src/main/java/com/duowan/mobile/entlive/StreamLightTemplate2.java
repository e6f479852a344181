/*
 * Creates StreamLightComponent from a Bundle without declaring placements. viewConfigs is an empty
 * map, so no container config class maps to a view id here; the superclass receives 500.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.ui.streamlight.StreamLightComponent;

import java.util.HashMap;

public class StreamLightTemplate2 extends ComponentTemplate<StreamLightComponent> {

    public StreamLightTemplate2() {
        super(500);

        viewConfigs = new HashMap<>();
    }


    /**
     * Builds a new component per call, carrying the caller's Bundle as its arguments.
     */
    @Override
    public final StreamLightComponent creatInstance(Bundle data) {
        StreamLightComponent component =
                new StreamLightComponent();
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
