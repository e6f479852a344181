/*
 * Describes how the barrage component is placed and built. Only landscape and social containers
 * get a view config, both with the same number and the view id basic_live_chat_component.
 * creatInstance wraps the given bundle into a new component.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.LandscapeContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent;

import java.util.HashMap;

/**
 * DanmuChannelTemplate
 * <p>
 * 弹幕频道显示模板
 */

public class DanmuChannelTemplate extends ComponentTemplate<BaseChannelDanMuComponent> {

    /**
     * Portrait is absent from the map, so this template offers no view config for portrait
     * containers. Landscape and social share 300 and the chat component's view id.
     */
    public DanmuChannelTemplate() {
        super(400);
        viewConfigs = new HashMap<>();

        // 横屏
        viewConfigs.put(LandscapeContainerConfig.class, new ComponentViewConfig(300, R.id.basic_live_chat_component));

        // 社交
        viewConfigs.put(SocialContainerConfig.class, new ComponentViewConfig(300, R.id.basic_live_chat_component));

    }


    /**
     * This always returns an empty, non-null bundle whatever the type, whereas the class-based
     * overload below returns null.
     */
    @Override
    public Bundle getConfigBundle(ChannelTemplateType type) {
        return new Bundle();
    }

    @Override
    @Deprecated
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> clz) {
        return null;
    }

    @Override
    public final BaseChannelDanMuComponent creatInstance(Bundle bundle) {
        BaseChannelDanMuComponent component = new BaseChannelDanMuComponent();
        component.setArguments(bundle);
        return component;
    }

}
