/*
 * Wires the free mic component into the template framework. The constructor fills viewConfigs with
 * two entries that share the basic_live_free_mic_component view id, and creatInstance creates one
 * component per call carrying the given arguments. getConfigBundle contributes no settings.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.LandscapeContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.mic.MicFreedomComponent;

import java.util.HashMap;

/**
 * Free-mic component for portrait and landscape only. Unlike MicAdminTemplate,
 * PortraitTrunkPluginConfig gets no entry.
 */
public class MicFreedomTemplate extends ComponentTemplate<MicFreedomComponent> {

    public MicFreedomTemplate() {
        super(400);
        viewConfigs = new HashMap<>();
        // These are the same values MicAdminTemplate uses for these two configs, 400 for portrait
        // and 200 for landscape, but with a different view id.
        viewConfigs.put(PortraitContainerConfig.class, new ComponentViewConfig(400, R.id.basic_live_free_mic_component));
        viewConfigs.put(LandscapeContainerConfig.class, new ComponentViewConfig(200, R.id.basic_live_free_mic_component));
    }

    @Override
    public final MicFreedomComponent creatInstance(Bundle arguments) {
        MicFreedomComponent component = new MicFreedomComponent();
        component.setArguments(arguments);
        return component;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType configType) {
        // A new empty bundle is returned for every configType; the deprecated overload below
        // returns null instead.
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> configType) {

        return null;
    }
}
