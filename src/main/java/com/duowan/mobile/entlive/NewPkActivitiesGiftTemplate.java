/*
 * Shows the new PK activities gift component in basic_new_pk_activities_gift_component for both
 * the portrait trunk plugin and portrait containers, at template level 400. Each creatInstance
 * call builds a fresh NewPkActivitiesGiftComponent with the given bundle as its arguments. The
 * config bundle is always new and empty, whatever container asks for it. The deprecated class
 * overload returns null.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitTrunkPluginConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent;

import java.util.HashMap;

public class NewPkActivitiesGiftTemplate extends ComponentTemplate<NewPkActivitiesGiftComponent> {

    public NewPkActivitiesGiftTemplate() {
        super(400);
        viewConfigs = new HashMap<>();
        // Both portrait containers share this view id and level 400, the same level the template
        // passes to super.
        viewConfigs.put(PortraitTrunkPluginConfig.class, new ComponentViewConfig(400, R.id.basic_new_pk_activities_gift_component));
        viewConfigs.put(PortraitContainerConfig.class, new ComponentViewConfig(400, R.id.basic_new_pk_activities_gift_component));
    }

    @Override
    public final NewPkActivitiesGiftComponent creatInstance(Bundle bundle) {
        NewPkActivitiesGiftComponent componentAPlugin = new NewPkActivitiesGiftComponent();
        componentAPlugin.setArguments(bundle);
        return componentAPlugin;
    }

    @Override
    public Bundle getConfigBundle(ChannelTemplateType containerConfig) {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> configClass) {
        return null;
    }
}
