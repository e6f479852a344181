/*
 * Builds the OP live over component into the fl_live_over view when the container is
 * OPLiveOverContainerConfig. creatInstance creates a new component on each call and gives it the
 * caller's bundle as its arguments. The config is a new empty bundle for any container type, and
 * the deprecated class-keyed overload returns null.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OPLiveOverContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.teldafen.mobile.heytap.R;
import com.teldafen.mobile.heytap.liveover.OPLiveOverComponent;

import java.util.HashMap;

/**
 * Registered only for OPLiveOverContainerConfig, with the template and the view both at level 300.
 */
public class OPLiveOverTemplate extends ComponentTemplate<OPLiveOverComponent> {

    public OPLiveOverTemplate() {
        // None of the OP templates here uses a lower level than 300. OPTouchTemplate uses the same
        // value.
        super(300);
        viewConfigs = new HashMap<>();
        viewConfigs.put(OPLiveOverContainerConfig.class, new ComponentViewConfig(300, R.id.fl_live_over));
    }

    @Override
    public final OPLiveOverComponent creatInstance(Bundle bundle) {
        OPLiveOverComponent componentZPlugin = new OPLiveOverComponent();
        componentZPlugin.setArguments(bundle);
        return componentZPlugin;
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
