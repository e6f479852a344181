/*
 * Builds LiveComponent instances for the portrait container. Each creatInstance call returns a new
 * component with the given bundle as its arguments, and no config supplies extra settings.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.live.livetemplate.LiveComponent;
import com.yy.mobile.plugin.pluginunionlive.R;

import java.util.HashMap;

public class LiveComponentTemplate extends ComponentTemplate<LiveComponent> {
    public LiveComponentTemplate() {
        super(400);
        viewConfigs = new HashMap<>();
        // The only key is PortraitContainerConfig, the sole config that lists LiveComponent in
        // ComponentTemplateMap.
        viewConfigs.put(PortraitContainerConfig.class, new ComponentViewConfig(400, R.id.basic_live_bussiness_component));
    }

    @Override
    public final LiveComponent creatInstance(Bundle bundle) {
        // Makes a new instance per call, with the bundle set as its arguments before it is
        // returned.
        LiveComponent component = new LiveComponent();
        component.setArguments(bundle);
        return component;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType templateType) {
        // Returns an empty bundle for every template type, including null.
        return new Bundle();
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> category) {
        // The deprecated form returns null instead.
        return null;
    }
}
