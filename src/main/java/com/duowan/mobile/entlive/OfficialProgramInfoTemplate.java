/*
 * Declares OfficialProgramInfoComponent for the portrait and landscape containers and builds it on
 * request. Both entries point at the same view id but carry different first ComponentViewConfig
 * arguments: 300 for portrait and 100 for landscape. creatInstance passes the caller's Bundle to
 * each new component.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.LandscapeContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.programinfo.OfficialProgramInfoComponent;

import java.util.HashMap;

public class OfficialProgramInfoTemplate extends ComponentTemplate<OfficialProgramInfoComponent> {

    public OfficialProgramInfoTemplate() {
        super(400);

        // Keys are container config classes, and the two keys differ, so neither put overwrites
        // the other.
        viewConfigs = new HashMap<>();
        viewConfigs.put(PortraitContainerConfig.class,
                new ComponentViewConfig(300, R.id
                        .basic_live_official_program_component));
        viewConfigs.put(LandscapeContainerConfig.class,
                new ComponentViewConfig(100, R.id
                        .basic_live_official_program_component));
    }


    @Override
    public final OfficialProgramInfoComponent creatInstance(Bundle data) {
        // A new component is made on every call, and the template keeps no instance.
        OfficialProgramInfoComponent component =
                new OfficialProgramInfoComponent();
        component.setArguments(data);
        return component;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType type) {
        Bundle data = new Bundle();
        return data;
    }

    /**
     * Returns null for any input; only the ChannelTemplateType overload yields a Bundle.
     */
    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> type) {
        return null;
    }
}
