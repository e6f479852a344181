/*
 * Supplies the mic-order component to the template framework for the social container only. The
 * constructor registers that one view entry, and creatInstance builds a fresh component on each
 * call. Both getConfigBundle overloads take their settings from
 * SocialChannelTemplate.setupMicOrderComponent.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.live.module.miclist.LiveMicOrderComponent;
import com.yy.mobile.ui.basicchanneltemplate.container.template.SocialChannelTemplate;

import java.util.HashMap;

public class LiveMicOrderTemplate extends ComponentTemplate<LiveMicOrderComponent> {

    public LiveMicOrderTemplate() {
        super(400);
        viewConfigs = new HashMap<>();
        viewConfigs.put(SocialContainerConfig.class, new ComponentViewConfig(500, 5));
    }

    @Override
    public final LiveMicOrderComponent creatInstance(Bundle arguments) {
        LiveMicOrderComponent component = new LiveMicOrderComponent();
        component.setArguments(arguments);
        return component;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType configType) {
        Bundle bundle = new Bundle();
        // The match uses instanceof, so subclasses of SocialContainerConfig also get the settings,
        // and every other type gets an empty bundle that is never null.
        if (configType instanceof SocialContainerConfig) {
            Bundle micOrderTcBundle = SocialChannelTemplate.setupMicOrderComponent();
            if (micOrderTcBundle != null) {
                bundle.putAll(micOrderTcBundle);
            }
        }

        return bundle;
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> configType) {

        // The class is compared with ==, so a subclass of SocialContainerConfig falls through to
        // null here, unlike in the overload above; a null from setupMicOrderComponent is also
        // returned as is.
        if (configType == SocialContainerConfig.class) {
            return SocialChannelTemplate.setupMicOrderComponent();
        }

        return null;
    }

}
