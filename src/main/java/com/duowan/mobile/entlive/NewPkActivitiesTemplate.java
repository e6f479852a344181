/*
 * Shows the new PK activities component in basic_new_pk_activities_component for the portrait
 * trunk plugin and portrait containers, at level 400. A new NewPkActivitiesComponent is made on
 * every creatInstance call, and the caller's bundle becomes its arguments. getConfigBundle ignores
 * the container and returns an empty new bundle. The deprecated class-keyed overload returns null.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitTrunkPluginConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.pk.NewPkActivitiesComponent;

import java.util.HashMap;

public class NewPkActivitiesTemplate extends ComponentTemplate<NewPkActivitiesComponent> {

    public NewPkActivitiesTemplate() {
        super(400);
        viewConfigs = new HashMap<>();
        // Both portrait containers get the same id and level. No landscape entry is added, so
        // these two are the only keys in the map.
        viewConfigs.put(PortraitTrunkPluginConfig.class, new ComponentViewConfig(400, R.id.basic_new_pk_activities_component));
        viewConfigs.put(PortraitContainerConfig.class, new ComponentViewConfig(400, R.id.basic_new_pk_activities_component));
    }

    @Override
    public final NewPkActivitiesComponent creatInstance(Bundle bundle) {
        NewPkActivitiesComponent componentAPlugin = new NewPkActivitiesComponent();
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
