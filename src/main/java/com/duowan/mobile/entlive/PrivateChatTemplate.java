/*
 * Declares PrivateChatComponent for the portrait container only and builds it from a Bundle. The
 * superclass and the single ComponentViewConfig both get 500 as their first argument. The
 * ChannelTemplateType overload of getConfigBundle returns an empty Bundle, and the deprecated
 * Class overload returns null.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.ui.privatechat.PrivateChatComponent;

import java.util.HashMap;

public class PrivateChatTemplate extends ComponentTemplate<PrivateChatComponent> {


    public PrivateChatTemplate() {
        super(500);
        viewConfigs = new HashMap<>();
        viewConfigs.put(PortraitContainerConfig.class,
                new ComponentViewConfig(500, 1));
    }


    /**
     * Builds a new component per call, with the given Bundle attached as its arguments.
     */
    @Override
    public final PrivateChatComponent creatInstance(Bundle data) {
        PrivateChatComponent component =
                new PrivateChatComponent();
        component.setArguments(data);
        return component;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType type) {
        Bundle data = new Bundle();
        return data;
    }

    /**
     * Returns null for any input.
     */
    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> type) {
        return null;
    }
}
