/*
 * Builds LiveChannelDanMuComponent instances and places them in the portrait container only.
 * creatInstance attaches the caller's bundle as arguments, and getConfigBundle adds nothing.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.live.module.giftdanmu.LiveChannelDanMuComponent;
import com.yy.mobile.plugin.pluginunionlive.R;

import java.util.HashMap;

public class LiveChannelDanMuTemplate extends ComponentTemplate<LiveChannelDanMuComponent> {
    public LiveChannelDanMuTemplate() {
        super(400);
        viewConfigs = new HashMap<>();
        // PortraitContainerConfig is the only config whose list in ComponentTemplateMap contains
        // this component. The landscape and social lists use BaseChannelDanMuComponent instead, so
        // other containers get no view config from here.
        viewConfigs.put(PortraitContainerConfig.class, new ComponentViewConfig(400, R.id.basic_live_chat_component));
    }

    @Override
    public final LiveChannelDanMuComponent creatInstance(Bundle bundle) {
        LiveChannelDanMuComponent component = new LiveChannelDanMuComponent();
        // The bundle is set on the new component before it is returned, so it is in place from
        // creation.
        component.setArguments(bundle);
        return component;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType templateType) {
        // Returns an empty bundle, never null, while the deprecated overload returns null.
        return new Bundle();
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> category) {
        return null;
    }
}
