/*
 * Places the OP chat emotion component in basic_live_chat_emotion_component. When the container is
 * an OPAudiencePluginConfig, getConfigBundle takes its hot words settings and copies them into a
 * new bundle. creatInstance then attaches whatever bundle it receives as the component's
 * arguments. Any other container type, or a null from showHotWords, gives an empty bundle.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OPContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.teldafen.mobile.heytap.R;
import com.teldafen.mobile.heytap.publicchat.OPChatEmotionComponent;
import com.teldafen.mobile.heytap.template.audience.OPAudiencePluginConfig;

import java.util.HashMap;

/**
 * Registered only for OPContainerConfig, at level 400 to match the template.
 */
public class OPChatEmotionTemplate extends ComponentTemplate<OPChatEmotionComponent> {

    public OPChatEmotionTemplate() {
        super(400);
        viewConfigs = new HashMap<>();
        viewConfigs.put(OPContainerConfig.class, new ComponentViewConfig(400, R.id.basic_live_chat_emotion_component));
    }

    @Override
    public final OPChatEmotionComponent creatInstance(Bundle bundle) {
        OPChatEmotionComponent componentAPlugin = new OPChatEmotionComponent();
        componentAPlugin.setArguments(bundle);
        return componentAPlugin;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType containerConfig) {
        Bundle bundle = new Bundle();
        // Example: if showHotWords returns a bundle with two keys, the result holds those same two
        // keys. Any other ChannelTemplateType skips this block and gets an empty bundle.
        if (containerConfig instanceof OPAudiencePluginConfig) {
            Bundle showPlatformGiftBundle = ((OPAudiencePluginConfig) containerConfig).showHotWords();
            if (showPlatformGiftBundle != null) {
                bundle.putAll(showPlatformGiftBundle);
            }
        }
        return bundle;
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> configClass) {
        return null;
    }
}
