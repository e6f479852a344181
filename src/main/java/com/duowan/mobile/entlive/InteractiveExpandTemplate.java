/*
 * Builds InteractiveExpandComponent instances and gives them a view slot in the portrait,
 * landscape and social containers. Unlike CustomFunctionTemplate, it returns real per-config
 * arguments, copied from setup methods on EntertainmentContainerConfig and SocialChannelTemplate.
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
import com.yy.mobile.ui.basicchanneltemplate.container.EntertainmentContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.template.SocialChannelTemplate;
import com.yy.mobile.ui.profile.InteractiveExpandComponent;

import java.util.HashMap;

public class InteractiveExpandTemplate extends ComponentTemplate<InteractiveExpandComponent> {
    public InteractiveExpandTemplate() {
        super(400);
        viewConfigs = new HashMap<>();
        // There is one entry per config whose list in ComponentTemplateMap contains this
        // component, and all three use the same view id.
        viewConfigs.put(PortraitContainerConfig.class, new ComponentViewConfig(400, R.id.basic_live_seft_defind_component));
        viewConfigs.put(LandscapeContainerConfig.class, new ComponentViewConfig(400, R.id.basic_live_seft_defind_component));
        viewConfigs.put(SocialContainerConfig.class, new ComponentViewConfig(400, R.id.basic_live_seft_defind_component));
    }

    @Override
    public final InteractiveExpandComponent creatInstance(Bundle bundle) {
        InteractiveExpandComponent component = new InteractiveExpandComponent();
        component.setArguments(bundle);
        return component;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType templateType) {
        // Starts empty and merges in any non-null setup bundle. A SocialContainerConfig instance
        // skips the first check and gets the social setup copied in. LandscapeContainerConfig has
        // a view config but no branch, so unless it is also a checked type it gets an empty
        // bundle, as does null. The result is never null.
        Bundle bundle = new Bundle();
        if(templateType instanceof PortraitContainerConfig) {
            Bundle bundle1 = EntertainmentContainerConfig.setupInteractiveExpand();
            if(bundle1 != null) {
                bundle.putAll(bundle1);
            }
        }
        if(templateType instanceof SocialContainerConfig) {
            Bundle bundle1 = SocialChannelTemplate.setupInteractiveExpand();
            if(bundle1 != null) {
                bundle.putAll(bundle1);
            }
        }
        return bundle;
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> category) {
        // Matches by exact class with ==, so a subclass of either config gets null here even
        // though the instanceof form accepts it. The setup bundle is also returned directly rather
        // than copied into a new one.
        if(category == PortraitContainerConfig.class) {
            return EntertainmentContainerConfig.setupInteractiveExpand();
        }
        if(category == SocialContainerConfig.class) {
            return SocialChannelTemplate.setupInteractiveExpand();
        }
        return null;
    }
}
