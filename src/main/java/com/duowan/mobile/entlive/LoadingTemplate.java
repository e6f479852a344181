/*
 * Offers the loading component only in the social container, under the loading_component view id,
 * and supplies no extra settings through either getConfigBundle overload.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.social.ui.LoadingComponent;

import java.util.HashMap;

public class LoadingTemplate extends ComponentTemplate<LoadingComponent> {

    public LoadingTemplate() {
        // Passes 500 to ComponentTemplate, unlike the 400 used by the mic and notice templates;
        // the single view entry uses 100 as its first value.
        super(500);
        viewConfigs = new HashMap<>();
        viewConfigs.put(SocialContainerConfig.class, new ComponentViewConfig(100, R.id.loading_component));
    }

    @Override
    public final LoadingComponent creatInstance(Bundle arguments) {
        // Each call builds a new instance and hands it the arguments bundle unchanged.
        LoadingComponent component = new LoadingComponent();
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
