/*
 * Declares SocialProgramInfoFragment for the social container only, at the
 * basic_live_program_component view id, and builds it from a Bundle. Both getConfigBundle
 * overloads take social-container settings from SocialChannelTemplate.setupProgramInfo. The newer
 * overload copies them into a fresh Bundle, while the deprecated one returns the helper's Bundle
 * directly.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.container.template.SocialChannelTemplate;
import com.yy.mobile.ui.programinfo.SocialProgramInfoFragment;

import java.util.HashMap;

public class SocialProgramInfoTemplate extends ComponentTemplate<SocialProgramInfoFragment> {

    public SocialProgramInfoTemplate() {
        super(400);

        viewConfigs = new HashMap<>();
        viewConfigs.put(SocialContainerConfig.class,
                new ComponentViewConfig(100, R.id
                        .basic_live_program_component));
    }


    @Override
    public final SocialProgramInfoFragment creatInstance(Bundle data) {
        SocialProgramInfoFragment component =
                new SocialProgramInfoFragment();
        component.setArguments(data);
        return component;
    }

    /**
     * Uses an exact class comparison, so subclasses of SocialContainerConfig get null. The result
     * is setupProgramInfo's Bundle when that is non-null, and null in every other case.
     */
    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> type) {
        if (type == SocialContainerConfig.class) {
            Bundle waterFallMsgBundle = SocialChannelTemplate.setupProgramInfo();
            if (waterFallMsgBundle != null) {
                return waterFallMsgBundle;
            }
        }
        return null;
    }

    /**
     * Copies the helper's entries into a new Bundle only for a SocialContainerConfig instance with
     * a non-null helper result. Otherwise it returns the empty Bundle, so this overload never
     * returns null.
     */
    @Override
    public Bundle getConfigBundle(ChannelTemplateType type) {
        Bundle data = new Bundle();
        if (type instanceof SocialContainerConfig) {
            Bundle waterFallMsgBundle = SocialChannelTemplate.setupProgramInfo();
            if (waterFallMsgBundle != null) {
                data.putAll(waterFallMsgBundle);
            }
        }
        return data;
    }
}
