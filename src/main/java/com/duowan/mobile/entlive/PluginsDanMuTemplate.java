/*
 * Creates PluginsDanMuComponent from a Bundle but declares no placements. viewConfigs is set to an
 * empty map, so no container config class maps to a view id through this template.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.ui.plugins.PluginsDanMuComponent;

import java.util.HashMap;

public class PluginsDanMuTemplate extends ComponentTemplate<PluginsDanMuComponent> {

    public PluginsDanMuTemplate() {
        super(400);
        viewConfigs = new HashMap<>();
    }


    /**
     * Each call builds a new component that carries the caller's Bundle as its arguments.
     */
    @Override
    public final PluginsDanMuComponent creatInstance(Bundle data) {
        PluginsDanMuComponent component =
                new PluginsDanMuComponent();
        component.setArguments(data);
        return component;
    }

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
