/*
 * Describes how the basic function component is placed and built. The constructor records one view
 * config per screen orientation, and the config bundle methods return an empty bundle or null.
 * creatInstance turns whatever bundle the caller passes into the arguments of a new component.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.LandscapeContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent;

import java.util.HashMap;

/**
 * BasicFunctionTemplate
 * 基础功能组件模板
 */

public class BasicFunctionTemplate extends ComponentTemplate<BasicFuncitonComponent> {

    /**
     * Portrait and landscape get identical configs, with the same number and the same view id, so
     * both orientations place the component in the same slot.
     */
    public BasicFunctionTemplate() {
        super(400);
        viewConfigs = new HashMap<>();

        // 竖屏
        viewConfigs.put(PortraitContainerConfig.class, new ComponentViewConfig(500, R.id.show_screen_elements));


        // 横屏
        viewConfigs.put(LandscapeContainerConfig.class, new ComponentViewConfig(500, R.id.show_screen_elements));

    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType type) {
        return new Bundle();
    }

    @Override
    @Deprecated
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> clz) {
        return null;
    }

    /**
     * Each call builds a fresh component and attaches the passed bundle as its arguments, so a
     * caller that wants arguments must fill the bundle first.
     */
    @Override
    public final BasicFuncitonComponent creatInstance(Bundle bundle) {
        BasicFuncitonComponent component = new BasicFuncitonComponent();
        component.setArguments(bundle);
        return component;
    }

}
