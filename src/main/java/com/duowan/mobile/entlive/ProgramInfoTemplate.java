/*
 * Declares ProgramInfoFragment for the portrait and landscape containers and creates it from a
 * Bundle. Both entries use the basic_live_program_component view id, which
 * SocialProgramInfoTemplate also uses for the social container. Their first arguments are 300 and
 * 100, and the superclass receives 400.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.LandscapeContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.programinfo.ProgramInfoFragment;

import java.util.HashMap;

public class ProgramInfoTemplate extends ComponentTemplate<ProgramInfoFragment> {

    public ProgramInfoTemplate() {
        super(400);

        // The two keys are distinct, so both entries remain in the map.
        viewConfigs = new HashMap<>();
        viewConfigs.put(PortraitContainerConfig.class,
                new ComponentViewConfig(300, R.id
                        .basic_live_program_component));
        viewConfigs.put(LandscapeContainerConfig.class,
                new ComponentViewConfig(100, R.id
                        .basic_live_program_component));
    }


    /**
     * Builds a new fragment per call and attaches the caller's Bundle as its arguments.
     */
    @Override
    public final ProgramInfoFragment creatInstance(Bundle data) {
        ProgramInfoFragment component =
                new ProgramInfoFragment();
        component.setArguments(data);
        return component;
    }

    /**
     * Returns an empty Bundle whatever the type, never null.
     */
    @Override
    public Bundle getConfigBundle(ChannelTemplateType type) {
        Bundle data = new Bundle();
        return data;
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> type) {
        return null;
    }
}
