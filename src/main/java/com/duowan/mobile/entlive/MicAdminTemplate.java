/*
 * Places the mic admin component in both portrait configs and in landscape, all at the
 * basic_live_host_mic_component view id; the social container gets no entry. creatInstance returns
 * a new component bound to the passed arguments. getConfigBundle supplies only an empty bundle or
 * null.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.LandscapeContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitTrunkPluginConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.mic.MicAdminComponent;

import java.util.HashMap;

public class MicAdminTemplate extends ComponentTemplate<MicAdminComponent> {

    public MicAdminTemplate() {
        super(400);
        viewConfigs = new HashMap<>();
        // The portrait entries use 400 and landscape uses 200 as the first ComponentViewConfig
        // value. Keys are config classes, so a second put for the same class would replace the
        // first.
        viewConfigs.put(PortraitTrunkPluginConfig.class, new ComponentViewConfig(400, R.id.basic_live_host_mic_component));
        viewConfigs.put(PortraitContainerConfig.class, new ComponentViewConfig(400, R.id.basic_live_host_mic_component));
        viewConfigs.put(LandscapeContainerConfig.class, new ComponentViewConfig(200, R.id.basic_live_host_mic_component));
    }

    @Override
    public final MicAdminComponent creatInstance(Bundle arguments) {
        MicAdminComponent component = new MicAdminComponent();
        component.setArguments(arguments);
        return component;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType configType) {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> configType) {

        return null;
    }
}
