/*
 * Creates the OP private chat component for OPContainerConfig and passes the caller's bundle on as
 * the component's arguments. getConfigBundle gives a new empty bundle for any container. The
 * deprecated class overload returns null.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OPContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.teldafen.mobile.heytap.privatechat.OPPrivateChatComponent;

import java.util.HashMap;

/**
 * Registered only for OPContainerConfig, with the template and the view both at level 500.
 */
public class OPPrivateChatTemplate extends ComponentTemplate<OPPrivateChatComponent> {

    public OPPrivateChatTemplate() {
        super(500);
        viewConfigs = new HashMap<>();
        viewConfigs.put(OPContainerConfig.class, new ComponentViewConfig(500, 1));
    }

    @Override
    public final OPPrivateChatComponent creatInstance(Bundle bundle) {
        // Every call creates a new component, so two calls never share an instance or its
        // arguments.
        OPPrivateChatComponent componentBabyDanceSelect = new OPPrivateChatComponent();
        componentBabyDanceSelect.setArguments(bundle);
        return componentBabyDanceSelect;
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
