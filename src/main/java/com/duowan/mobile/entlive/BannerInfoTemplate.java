/*
 * Builds BannerInfoComponent instances for the template system and says where they go. The
 * constructor passes 500 to the superclass and fills the inherited viewConfigs map. creatInstance
 * hands the caller's Bundle to a new component, and neither getConfigBundle overload adds
 * settings.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitTrunkTreasureChestConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.banner.BannerInfoComponent;

import java.util.HashMap;

/**
 * Places BannerInfoComponent only in the PortraitTrunkTreasureChestConfig container, in the
 * op_live_banner_component view.
 */
public class BannerInfoTemplate extends ComponentTemplate<BannerInfoComponent> {

    public BannerInfoTemplate() {
        super(500);

        viewConfigs = new HashMap<>();
        viewConfigs.put(PortraitTrunkTreasureChestConfig.class,
                new ComponentViewConfig(500, R.id
                        .op_live_banner_component));
    }


    @Override
    public final BannerInfoComponent creatInstance(Bundle data) {
        BannerInfoComponent component =
                new BannerInfoComponent();
        component.setArguments(data);
        return component;
    }

    /**
     * Returns a new empty Bundle for every type, so this result is never null.
     */
    @Override
    public Bundle getConfigBundle(ChannelTemplateType type) {
        Bundle data = new Bundle();
        return data;
    }

    /**
     * Deprecated overload that returns null for every input, so its callers must handle null.
     */
    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> type) {
        return null;
    }
}
