/*
 * Builds the chat plugin component without any view configs of its own. The map is created empty,
 * the config bundles are empty or null, and creatInstance attaches the given bundle to a new
 * component.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent;

import java.util.HashMap;

/**
 * ChatPluginTemplate
 * 聊天框
 */

public class ChatPluginTemplate extends ComponentTemplate<BasicChatPluginComponent> {

    public ChatPluginTemplate() {
        super(500);
        viewConfigs = new HashMap<>();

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
     * Each call returns a new component that carries the passed bundle as its arguments.
     */
    @Override
    public final BasicChatPluginComponent creatInstance(Bundle bundle) {
        BasicChatPluginComponent component = new BasicChatPluginComponent();
        component.setArguments(bundle);
        return component;
    }
}
