/*
 * Places the OP live component in basic_live_bussiness_component under OPContainerConfig. Each
 * creatInstance call makes a new OPLiveComponent and sets the caller's bundle as its arguments.
 * getConfigBundle returns a fresh empty bundle regardless of container. The deprecated class
 * overload returns null.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OPContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.teldafen.mobile.heytap.R;
import com.teldafen.mobile.heytap.component.revenue.livetemplate.OPLiveComponent;

import java.util.HashMap;

/**
 * Registered only for OPContainerConfig, at level 400 to match the template.
 */
public class OPLiveTemplate extends ComponentTemplate<OPLiveComponent> {

    public OPLiveTemplate() {
        super(400);
        viewConfigs = new HashMap<>();
        // This is the only key, so any other container class finds no view id for this component
        // here.
        viewConfigs.put(OPContainerConfig.class, new ComponentViewConfig(400, R.id.basic_live_bussiness_component));
    }

    @Override
    public final OPLiveComponent creatInstance(Bundle bundle) {
        OPLiveComponent componentAPlugin = new OPLiveComponent();
        componentAPlugin.setArguments(bundle);
        return componentAPlugin;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType containerConfig) {
        return new Bundle();
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> configClass) {
        return null;
    }
}
