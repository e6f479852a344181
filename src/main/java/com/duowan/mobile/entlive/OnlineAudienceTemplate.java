/*
 * Registers OnlineAudienceComponent for the portrait, landscape and social containers and creates
 * it from a Bundle. All three entries share one view id. The first ComponentViewConfig argument is
 * 500 for portrait and 200 for the other two, while the superclass receives 400.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.LandscapeContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.audience.OnlineAudienceComponent;

import java.util.HashMap;

public class OnlineAudienceTemplate extends ComponentTemplate<OnlineAudienceComponent> {

    public OnlineAudienceTemplate() {
        super(400);

        // The three class keys are distinct, so all three entries stay in the map.
        viewConfigs = new HashMap<>();
        viewConfigs.put(PortraitContainerConfig.class,
                new ComponentViewConfig(500, R.id
                        .basic_live_online_audience_component));
        viewConfigs.put(LandscapeContainerConfig.class,
                new ComponentViewConfig(200, R.id
                        .basic_live_online_audience_component));
        viewConfigs.put(SocialContainerConfig.class,
                new ComponentViewConfig(200, R.id
                        .basic_live_online_audience_component));
    }


    /**
     * The Bundle goes through setArguments unchanged, and a new component is built per call.
     */
    @Override
    public final OnlineAudienceComponent creatInstance(Bundle data) {
        OnlineAudienceComponent component =
                new OnlineAudienceComponent();
        component.setArguments(data);
        return component;
    }

    /**
     * Ignores the type and returns an empty Bundle, never null.
     */
    @Override
    public Bundle getConfigBundle(ChannelTemplateType type) {
        Bundle data = new Bundle();
        return data;
    }

    /**
     * Deprecated; returns null whatever class is passed.
     */
    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> type) {
        return null;
    }
}
