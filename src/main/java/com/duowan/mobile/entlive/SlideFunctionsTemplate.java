/*
 * Declares SlideFunctionsComponent for the portrait, landscape and social containers and builds it
 * from a Bundle. All three entries share the same view id and first argument 500. It is one of two
 * templates here whose config bundle is not always empty: for the social container it pulls extra
 * settings from SocialChannelTemplate.slideButtonShow.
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
import com.yy.mobile.ui.basicchanneltemplate.container.template.SocialChannelTemplate;
import com.yy.mobile.ui.basicfunction.SlideFunctionsComponent;

import java.util.HashMap;

public class SlideFunctionsTemplate extends ComponentTemplate<SlideFunctionsComponent> {

    public SlideFunctionsTemplate() {
        super(400);

        viewConfigs = new HashMap<>();
        viewConfigs.put(PortraitContainerConfig.class,
                new ComponentViewConfig(500, R.id
                        .basic_live_function_component));
        viewConfigs.put(LandscapeContainerConfig.class,
                new ComponentViewConfig(500, R.id
                        .basic_live_function_component));
        viewConfigs.put(SocialContainerConfig.class,
                new ComponentViewConfig(500, R.id
                        .basic_live_function_component));
    }


    @Override
    public final SlideFunctionsComponent creatInstance(Bundle data) {
        SlideFunctionsComponent component =
                new SlideFunctionsComponent();
        component.setArguments(data);
        return component;
    }

    /**
     * Starts from an empty Bundle and copies in slideButtonShow's entries only when type is a
     * SocialContainerConfig instance and the helper returns non-null. Any other type, or a null
     * helper result, yields the empty Bundle, so this overload never returns null.
     */
    @Override
    public Bundle getConfigBundle(ChannelTemplateType type) {
        Bundle data = new Bundle();

        if (type instanceof SocialContainerConfig) {
            Bundle slideButtonBundle = SocialChannelTemplate.slideButtonShow();
            if (slideButtonBundle != null) {
                data.putAll(slideButtonBundle);
            }
        }

        return data;
    }

    /**
     * Matches by exact class identity, so a subclass of SocialContainerConfig falls through to
     * null, unlike the instanceof check above. The helper's Bundle is returned as it comes, and it
     * may be null.
     */
    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> type) {
        if (type == SocialContainerConfig.class) {
            return SocialChannelTemplate.slideButtonShow();
        }
        return null;
    }
}
