/*
 * Builds GuestPluginsComponent instances and maps the two configs that list this component to its
 * view slot. It adds no config arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitTrunkPluginConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.plugins.components.GuestPluginsComponent;

import java.util.HashMap;

public class GuestPluginsTemplate extends ComponentTemplate<GuestPluginsComponent> {
    public GuestPluginsTemplate() {
        super(400);
        viewConfigs = new HashMap<>();
        // Both keys share one view id and number. They are exactly PortraitTrunkPluginConfig and
        // PortraitContainerConfig, the two configs whose lists in ComponentTemplateMap include
        // GuestPluginsComponent, so keep these keys in step with those lists.
        viewConfigs.put(PortraitTrunkPluginConfig.class, new ComponentViewConfig(400, R.id.basic_play_center_plugin));
        viewConfigs.put(PortraitContainerConfig.class, new ComponentViewConfig(400, R.id.basic_play_center_plugin));
    }

    @Override
    public final GuestPluginsComponent creatInstance(Bundle bundle) {
        // Each call creates a separate component that carries the caller's bundle as its
        // arguments.
        GuestPluginsComponent component = new GuestPluginsComponent();
        component.setArguments(bundle);
        return component;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType templateType) {
        // Returns an empty bundle for every template type, while the deprecated form below returns
        // null.
        return new Bundle();
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> category) {
        return null;
    }
}
