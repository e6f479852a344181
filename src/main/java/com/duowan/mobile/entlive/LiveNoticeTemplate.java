/*
 * Registers the live notice component with the template framework for four containers, all
 * pointing at the same basic_live_notice_component view id. creatInstance makes a new component on
 * each call with the given arguments, and neither getConfigBundle overload adds any settings.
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
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basefunction.LiveNoticeComponent;

import java.util.HashMap;

public class LiveNoticeTemplate extends ComponentTemplate<LiveNoticeComponent> {

    public LiveNoticeTemplate() {
        super(400);
        // The two portrait configs share the value 400 and the landscape and social configs share
        // 300; the first ComponentViewConfig argument is the only one that differs between
        // entries.
        viewConfigs = new HashMap<>();
        viewConfigs.put(PortraitTrunkPluginConfig.class, new ComponentViewConfig(400, R.id.basic_live_notice_component));
        viewConfigs.put(PortraitContainerConfig.class, new ComponentViewConfig(400, R.id.basic_live_notice_component));
        viewConfigs.put(LandscapeContainerConfig.class, new ComponentViewConfig(300, R.id.basic_live_notice_component));
        viewConfigs.put(SocialContainerConfig.class, new ComponentViewConfig(300, R.id.basic_live_notice_component));
    }

    @Override
    public final LiveNoticeComponent creatInstance(Bundle arguments) {
        LiveNoticeComponent component = new LiveNoticeComponent();
        component.setArguments(arguments);
        return component;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType configType) {
        // Always a fresh empty bundle, whatever configType is, so callers never get null from this
        // overload.
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> configType) {
        // Returns null for every class, whereas the non-deprecated overload returns an empty
        // bundle.
        return null;
    }
}
