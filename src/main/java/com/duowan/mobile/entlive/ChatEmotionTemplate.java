/*
 * Describes how the chat emotion component is placed and configured. The constructor maps the
 * portrait, landscape and social container configs to view configs that share one view id. Both
 * getConfigBundle overloads give social containers the chat arguments from
 * SocialChannelTemplate.setupChatComponent, and creatInstance then attaches the chosen bundle to a
 * new component.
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
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent;

import java.util.HashMap;

/**
 * ChatEmotionTemplate
 * 表情显示
 */

public class ChatEmotionTemplate extends ComponentTemplate<ChatEmotionComponent> {

    /**
     * Portrait uses 500, while landscape and social use 300; that number is the only difference
     * between the three entries.
     */
    public ChatEmotionTemplate() {
        super(400);
        viewConfigs = new HashMap<>();

        // 竖屏
        viewConfigs.put(PortraitContainerConfig.class, new ComponentViewConfig(500, R.id.basic_live_chat_emotion_component));


        // 横屏
        viewConfigs.put(LandscapeContainerConfig.class, new ComponentViewConfig(300, R.id.basic_live_chat_emotion_component));


        // 社交
        viewConfigs.put(SocialContainerConfig.class, new ComponentViewConfig(300, R.id.basic_live_chat_emotion_component));

    }

    @Override
    @Deprecated
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> clz) {
        // This compares the class by identity, so a subclass of SocialContainerConfig falls
        // through to null, unlike the instanceof test in the other overload.
        if (clz == SocialContainerConfig.class) {
            return SocialChannelTemplate.setupChatComponent();
        }
        return null;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType type) {
        // Starting from an empty bundle means every type gets a non-null result. For social types
        // the chat bundle's entries are copied in, and the null check lets a missing chat bundle
        // leave the result empty.
        Bundle configBundle = new Bundle();
        if (type instanceof SocialContainerConfig) {
            Bundle chatBundle = SocialChannelTemplate.setupChatComponent();
            if (chatBundle != null) {
                configBundle.putAll(chatBundle);
            }
        }
        return configBundle;
    }

    @Override
    public final ChatEmotionComponent creatInstance(Bundle bundle) {
        ChatEmotionComponent component = new ChatEmotionComponent();
        component.setArguments(bundle);
        return component;
    }


}
