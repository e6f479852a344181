/*
 * Places the audience video fragment in the basic_live_video_component view of the portrait trunk,
 * portrait and landscape containers. The template registers at level 500, while each container
 * entry uses level 100. creatInstance builds a new AudienceVideoViewFragment and sets the given
 * bundle as its arguments. getConfigBundle fills that bundle from a VideoContainerTemplate config.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.LandscapeContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitTrunkVideoConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.container.template.VideoContainerTemplate;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;

import java.util.HashMap;

public class AudienceVideoTemplate extends ComponentTemplate<AudienceVideoViewFragment> {
    public AudienceVideoTemplate() {
        super(500);
        viewConfigs = new HashMap<>();
        // All three containers map to the same view id, so switching containers still puts the
        // fragment in a view with that id.
        viewConfigs.put(PortraitTrunkVideoConfig.class, new ComponentViewConfig(100, R.id.basic_live_video_component));
        viewConfigs.put(PortraitContainerConfig.class, new ComponentViewConfig(100, R.id.basic_live_video_component));
        viewConfigs.put(LandscapeContainerConfig.class, new ComponentViewConfig(100, R.id.basic_live_video_component));
    }

    @Override
    public final AudienceVideoViewFragment creatInstance(Bundle bundle) {
        AudienceVideoViewFragment fragment = new AudienceVideoViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Never returns null. Only an VideoContainerTemplate adds entries; any other config, or a null
     * from the config, gives an empty bundle.
     */
    @Override
    public Bundle getConfigBundle(ChannelTemplateType containerConfig) {
        Bundle bundle = new Bundle();
        if(containerConfig instanceof VideoContainerTemplate){
            // putAll copies the entries into the fresh bundle, so changes to the returned bundle
            // do not touch the one the container handed back.
            Bundle audienceVideoBundle = ((VideoContainerTemplate) containerConfig).initAudienceVideoViewFragment();
            if (audienceVideoBundle != null) {
                bundle.putAll(audienceVideoBundle);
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
