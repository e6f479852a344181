/*
 * Builds CustomFunctionComponent instances and tells the template system which view slot the
 * component takes under each container config that lists it. No config supplies extra arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitTrunkPluginConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.profile.CustomFunctionComponent;

import java.util.HashMap;

public class CustomFunctionTemplate extends ComponentTemplate<CustomFunctionComponent> {
    public CustomFunctionTemplate() {
        super(500);
        viewConfigs = new HashMap<>();
        // Both configs get the same view id and the same 400. These two keys are exactly the
        // configs whose lists in ComponentTemplateMap contain CustomFunctionComponent. A config
        // added to those lists without a key here finds no view config in this template.
        viewConfigs.put(PortraitTrunkPluginConfig.class, new ComponentViewConfig(400, R.id.basic_live_custom_func_component));
        viewConfigs.put(PortraitContainerConfig.class, new ComponentViewConfig(400, R.id.basic_live_custom_func_component));
    }

    @Override
    public final CustomFunctionComponent creatInstance(Bundle bundle) {
        // Each call makes a new component, and the bundle passed in becomes its arguments.
        CustomFunctionComponent component = new CustomFunctionComponent();
        component.setArguments(bundle);
        return component;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType templateType) {
        return new Bundle();
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> category) {
        return null;
    }
}
