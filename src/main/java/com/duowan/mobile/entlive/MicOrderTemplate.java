/*
 * Makes the mic order component available only in the landscape container, with no extra settings.
 * LiveMicOrderTemplate uses the same 500 and 5 values, but for the social container and with
 * settings from SocialChannelTemplate.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.LandscapeContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.ui.mic.MicOrderComponent;

import java.util.HashMap;

public class MicOrderTemplate extends ComponentTemplate<MicOrderComponent> {

    public MicOrderTemplate() {
        super(400);
        viewConfigs = new HashMap<>();
        viewConfigs.put(LandscapeContainerConfig.class, new ComponentViewConfig(500, 5));
    }

    @Override
    public final MicOrderComponent creatInstance(Bundle arguments) {
        // A fresh component on each call, carrying the arguments bundle passed in.
        MicOrderComponent component = new MicOrderComponent();
        component.setArguments(arguments);
        return component;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType configType) {
        Bundle bundle = new Bundle();
        // Empty and never null, whatever configType is.
        return bundle;
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> configType) {

        return null;
    }
}
