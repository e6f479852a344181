/*
 * Registers the online mic pager component for all four container configs that appear in these
 * templates and supplies no extra settings. Each creatInstance call yields a separate component
 * with the caller's arguments attached.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.LandscapeContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitTrunkPluginConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.ui.mic.MicOnlineViewPagerComponent;

import java.util.HashMap;

public class MicOnlineViewPagerTemplate extends ComponentTemplate<MicOnlineViewPagerComponent> {

    public MicOnlineViewPagerTemplate() {
        super(400);
        viewConfigs = new HashMap<>();
        // Every entry here passes 0 as the second ComponentViewConfig value, where the other
        // templates pass an R.id view id or 5. The portrait configs take 500, and landscape and
        // social take 300.
        viewConfigs.put(PortraitTrunkPluginConfig.class, new ComponentViewConfig(500, 0));
        viewConfigs.put(PortraitContainerConfig.class, new ComponentViewConfig(500, 0));
        viewConfigs.put(LandscapeContainerConfig.class, new ComponentViewConfig(300, 0));
        viewConfigs.put(SocialContainerConfig.class, new ComponentViewConfig(300, 0));
    }

    @Override
    public final MicOnlineViewPagerComponent creatInstance(Bundle arguments) {
        MicOnlineViewPagerComponent component = new MicOnlineViewPagerComponent();
        component.setArguments(arguments);
        return component;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType configType) {
        // There are no per-container settings: this overload returns an empty bundle for any type,
        // and the deprecated class-based overload returns null.
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> configType) {

        return null;
    }
}
