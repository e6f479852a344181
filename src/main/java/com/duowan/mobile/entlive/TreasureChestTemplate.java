/*
 * Declares TreasureChestComponent for the plugin and treasure-chest portrait trunk containers and
 * for the plain portrait container, and builds it from a Bundle. All three entries use
 * basic_treasure_chest_component with first argument 500. The superclass also receives 500, and
 * getConfigBundle adds no settings.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitTrunkTreasureChestConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitTrunkPluginConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.treasurechest.TreasureChestComponent;

import java.util.HashMap;

public class TreasureChestTemplate extends ComponentTemplate<TreasureChestComponent> {

    public TreasureChestTemplate() {
        super(500);

        // The three keys are distinct. PortraitTrunkTreasureChestConfig is also the only container
        // BannerInfoTemplate registers for, with the same first argument 500 but a different view
        // id.
        viewConfigs = new HashMap<>();
        viewConfigs.put(PortraitTrunkPluginConfig.class,
                new ComponentViewConfig(500, R.id
                        .basic_treasure_chest_component));
        viewConfigs.put(PortraitTrunkTreasureChestConfig.class,
                new ComponentViewConfig(500, R.id
                        .basic_treasure_chest_component));
        viewConfigs.put(PortraitContainerConfig.class,
                new ComponentViewConfig(500, R.id
                        .basic_treasure_chest_component));
    }


    /**
     * Builds a new component per call and attaches the given Bundle as its arguments.
     */
    @Override
    public final TreasureChestComponent creatInstance(Bundle data) {
        TreasureChestComponent component =
                new TreasureChestComponent();
        component.setArguments(data);
        return component;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType type) {
        Bundle data = new Bundle();
        return data;
    }

    /**
     * Deprecated; returns null for any input.
     */
    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> type) {
        return null;
    }
}
