/*
 * Creates the OP basic function component with the given bundle as its arguments. The template
 * level is 400 and its view entry is 500. getConfigBundle returns a new empty bundle for every
 * container, so the component receives no container-specific settings. The class-keyed overload is
 * deprecated and returns null.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OPContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.teldafen.mobile.heytap.R;
import com.teldafen.mobile.heytap.component.OPBasicFunctionComponent;

import java.util.HashMap;

/**
 * Registered only for OPContainerConfig, on the show_screen_elements view.
 */
public class OPBasicFunctionTemplate extends ComponentTemplate<OPBasicFunctionComponent> {
    public OPBasicFunctionTemplate() {
        super(400);
        viewConfigs = new HashMap<>();
        // This is the only entry, so a lookup in this map for any other container class finds
        // nothing.
        viewConfigs.put(OPContainerConfig.class,
                new ComponentViewConfig(500, R.id.show_screen_elements));
    }

    @Override
    public final OPBasicFunctionComponent creatInstance(Bundle bundle) {
        OPBasicFunctionComponent componentTemplete = new OPBasicFunctionComponent();
        componentTemplete.setArguments(bundle);
        return componentTemplete;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType containerConfig) {
        return new Bundle();
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType>  configClass) {
        return null;
    }

}
