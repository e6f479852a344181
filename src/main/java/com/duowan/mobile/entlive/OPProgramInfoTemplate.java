/*
 * Places the OP program info component in basic_live_program_component under OPContainerConfig.
 * Each creatInstance call creates a new component and gives it the caller's bundle as its
 * arguments. getConfigBundle returns a new empty bundle for any container. The deprecated class
 * overload returns null.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OPContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.teldafen.mobile.heytap.R;
import com.teldafen.mobile.heytap.component.OPProgramInfoComponent;

import java.util.HashMap;

/**
 * Registered only for OPContainerConfig, at level 400 to match the template.
 */
public class OPProgramInfoTemplate extends ComponentTemplate<OPProgramInfoComponent> {

    public OPProgramInfoTemplate() {
        super(400);
        viewConfigs = new HashMap<>();
        // This is the sole entry, so no container class other than OPContainerConfig maps to a
        // view for this component.
        viewConfigs.put(OPContainerConfig.class, new ComponentViewConfig(400, R.id.basic_live_program_component));
    }

    @Override
    public final OPProgramInfoComponent creatInstance(Bundle bundle) {
        OPProgramInfoComponent component = new OPProgramInfoComponent();
        component.setArguments(bundle);
        return component;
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
