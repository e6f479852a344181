/*
 * Places the OP bottom expand functions component in
 * op_basic_live_bottom_expand_functions_component. Each creatInstance call builds a new component,
 * and the caller's bundle becomes its arguments. getConfigBundle ignores its argument and returns
 * a fresh empty bundle. The deprecated class overload returns null, so the instance overload is
 * the only one that yields a non-null bundle.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OPContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.teldafen.mobile.heytap.R;
import com.teldafen.mobile.heytap.component.OPBottomExpandFunctionsComponent;

import java.util.HashMap;

/**
 * Registered only for OPContainerConfig, at level 400 to match the template level.
 */
public class OPBottomExpandFunctionsTemplate extends ComponentTemplate<OPBottomExpandFunctionsComponent>{

    public OPBottomExpandFunctionsTemplate() {
        super(400);
        viewConfigs = new HashMap<>();
        viewConfigs.put(OPContainerConfig.class,
                new ComponentViewConfig(400, R.id.op_basic_live_bottom_expand_functions_component));

    }

    @Override
    public final OPBottomExpandFunctionsComponent creatInstance(Bundle bundle) {
        OPBottomExpandFunctionsComponent componentCPlugin = new OPBottomExpandFunctionsComponent();
        componentCPlugin.setArguments(bundle);
        return componentCPlugin;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType containerConfig) {
        // Because each call makes a new Bundle, entries one caller adds never appear in another
        // component's arguments.
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> configClass) {
        return null;
    }
}
