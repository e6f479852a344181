/*
 * Binds the OP barrage component to the basic_barrage_component view. The template uses level 400,
 * but its single view entry uses 500. creatInstance sets the supplied bundle as the new
 * component's arguments. getConfigBundle returns a new empty bundle for any container type.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OPContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.teldafen.mobile.heytap.R;
import com.teldafen.mobile.heytap.barrage.basic.OPBarrageComponent;

import java.util.HashMap;

/**
 * Registered only for OPContainerConfig.
 */
public class OPBarrageTemplate extends ComponentTemplate<OPBarrageComponent> {

    public OPBarrageTemplate() {
        super(400);
        viewConfigs = new HashMap<>();
        // The view level 500 differs from the 400 given to super, so the two levels are set
        // independently.
        viewConfigs.put(OPContainerConfig.class, new ComponentViewConfig(500, R.id.basic_barrage_component));
    }

    @Override
    public final OPBarrageComponent creatInstance(Bundle bundle) {
        OPBarrageComponent componentBPlugin = new OPBarrageComponent();
        componentBPlugin.setArguments(bundle);
        return componentBPlugin;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType containerConfig) {
        return new Bundle();
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> configClass) {
        return null;
    }
}
