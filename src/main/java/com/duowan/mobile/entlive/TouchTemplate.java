/*
 * Declares TouchComponent for the portrait, landscape and social containers and builds it from a
 * Bundle; the superclass receives 400. All three entries use the same basic_live_touch_component
 * view id and first argument 500. Neither getConfigBundle overload adds settings: one returns an
 * empty Bundle and the deprecated one returns null.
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
import com.yy.mobile.ui.touch.TouchComponent;

import java.util.HashMap;

public class TouchTemplate extends ComponentTemplate<TouchComponent> {

    public TouchTemplate() {
        super(400);

        // The class keys are distinct, so all three entries remain, and changing the layout for
        // one container means editing only its own entry.
        viewConfigs = new HashMap<>();
        viewConfigs.put(PortraitContainerConfig.class,
                new ComponentViewConfig(500, R.id
                        .basic_live_touch_component));
        viewConfigs.put(LandscapeContainerConfig.class,
                new ComponentViewConfig(500, R.id
                        .basic_live_touch_component));
        viewConfigs.put(SocialContainerConfig.class,
                new ComponentViewConfig(500, R.id
                        .basic_live_touch_component));
    }


    /**
     * Builds a new component per call, with the caller's Bundle set as its arguments.
     */
    @Override
    public final TouchComponent creatInstance(Bundle data) {
        TouchComponent component =
                new TouchComponent();
        component.setArguments(data);
        return component;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType type) {
        Bundle data = new Bundle();
        return data;
    }

    /**
     * Returns null for any class.
     */
    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> type) {
        return null;
    }
}
