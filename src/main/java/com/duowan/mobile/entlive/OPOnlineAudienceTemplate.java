/*
 * Places the OP online audience component in basic_live_online_audience_component. When the
 * container is an OPAudiencePluginConfig, getConfigBundle reads its audience mic settings through
 * showAudienceMic and copies them into a new bundle. creatInstance later sets that bundle as the
 * component's arguments. Any other container type, or a null from showAudienceMic, gives an empty
 * bundle rather than null.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OPContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.teldafen.mobile.heytap.R;
import com.teldafen.mobile.heytap.onlineaudience.OPOnlineAudienceComponent;
import com.teldafen.mobile.heytap.template.audience.OPAudiencePluginConfig;

import java.util.HashMap;

/**
 * Registered only for OPContainerConfig, at level 400 to match the template.
 */
public class OPOnlineAudienceTemplate extends ComponentTemplate<OPOnlineAudienceComponent> {

    public OPOnlineAudienceTemplate() {
        super(400);
        viewConfigs = new HashMap<>();
        viewConfigs.put(OPContainerConfig.class, new ComponentViewConfig(400, R.id.basic_live_online_audience_component));
    }

    @Override
    public final OPOnlineAudienceComponent creatInstance(Bundle bundle) {
        OPOnlineAudienceComponent componentAPlugin = new OPOnlineAudienceComponent();
        componentAPlugin.setArguments(bundle);
        return componentAPlugin;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType containerConfig) {
        Bundle bundle = new Bundle();
        // putAll copies the entries, so changes to the returned bundle leave the bundle from
        // showAudienceMic as it was.
        if (containerConfig instanceof OPAudiencePluginConfig) {
            Bundle showPlatformGiftBundle = ((OPAudiencePluginConfig) containerConfig).showAudienceMic();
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
