/*
 * Declares TestLiveParamSwitchComponent for four portrait trunk containers and builds it from a
 * Bundle. Unlike most templates here, the entries do not all share one view id: the plugin and
 * treasure-chest containers each get their own. The first ComponentViewConfig arguments are 100,
 * 400, 500 and 400 in put order, and the superclass receives 400.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitTrunkVideoConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitTrunkBasicConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitTrunkTreasureChestConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitTrunkPluginConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentTemplate;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentViewConfig;
import com.duowan.mobile.entlive.domain.ChannelTemplateType;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent;

import java.util.HashMap;

public class TestLiveParamSwitchTemplate extends ComponentTemplate<TestLiveParamSwitchComponent> {
    public TestLiveParamSwitchTemplate(){
        super(400);

        // The four class keys are distinct, so all four entries stay in the map. The
        // PortraitTrunkBasicConfig entry repeats both the view id and the first argument of the
        // PortraitTrunkVideoConfig entry, so those two containers get identical placement.
        viewConfigs = new HashMap<>();
        viewConfigs.put(PortraitTrunkPluginConfig.class,
                new ComponentViewConfig(100, R.id
                        .vivo_live_param_switch_component));
        viewConfigs.put(PortraitTrunkVideoConfig.class,
                new ComponentViewConfig(400, R.id
                        .meipai_live_param_switch_component));
        viewConfigs.put(PortraitTrunkTreasureChestConfig.class,
                new ComponentViewConfig(500, R.id
                        .oppo_live_param_switch_component));
        viewConfigs.put(PortraitTrunkBasicConfig.class,
                new ComponentViewConfig(400, R.id
                        .meipai_live_param_switch_component));
    }

    /**
     * Builds a new component per call, with the given Bundle as its arguments.
     */
    @Override
    public final TestLiveParamSwitchComponent creatInstance(Bundle data) {
        TestLiveParamSwitchComponent component =
                new TestLiveParamSwitchComponent();
        component.setArguments(data);
        return component;
    }

    /**
     * Returns an empty Bundle for every type, never null.
     */
    @Override
    public Bundle getConfigBundle(ChannelTemplateType type) {
        Bundle data = new Bundle();
        return data;
    }

    @Deprecated
    @Override
    public Bundle getConfigBundle(Class<? extends ChannelTemplateType> type) {
        return null;
    }
}
