/*
 * Fills the two registry maps inherited from ComponentsFactory. containerComponents maps a
 * container config class to the list of component classes it holds, and containerConfigs maps a
 * container class to the config class that describes it. Every component list registered here is
 * empty, so this registry only declares which configs exist and which container uses which config.
 * OPComponentRegistry, for instance, fills the lists for the OP configs. initClzMap takes no input
 * and only writes to the maps.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.container.EntertainmentComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.GeneralComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.MeiPaiComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.MeiPaiLiveOverContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.MeiPaiMultiLiveComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.OPComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.OPLiveOverContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.PrepareContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.SocialComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.VivoComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.VivoLiveOverContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.config.DefaultContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.LandscapeContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiLiveOverContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiMultiLiveContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OPContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OPLiveOverContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.VivoContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.VivoLiveOverContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;

import java.util.ArrayList;

/**
 * <p>
 * Container与Component绑定的配置集合
 */

public final class ContainerClassRegistry extends ComponentsFactory {

    @Override
    public final void initClzMap() {
        // 竖屏 容器组件
        ArrayList classList = new ArrayList<>();
        // Each key gets a fresh list, because reusing one list would let anything added under one
        // config show up under every config sharing it.
        containerComponents.put(PortraitContainerConfig.class, classList);

        // OP直播
        classList = new ArrayList<>();
        // OPComponentRegistry also puts a populated list under OPContainerConfig. Which of the two
        // lists a lookup sees depends on how the factories' maps are combined and the order in
        // which they run.
        containerComponents.put(OPContainerConfig.class, classList);

        // Vivo直播
        classList = new ArrayList<>();
        containerComponents.put(VivoContainerConfig.class, classList);

        classList = new ArrayList<>();
        containerComponents.put(MeiPaiMultiLiveContainerConfig.class, classList);

        classList = new ArrayList<>();
        containerComponents.put(MeiPaiLiveOverContainerConfig.class, classList);

        // 横屏
        classList = new ArrayList<>();
        containerComponents.put(LandscapeContainerConfig.class, classList);

        classList = new ArrayList<>();
        containerComponents.put(MeiPaiContainerConfig.class, classList);


        // Vivo下播频道
        classList = new ArrayList<>();
        containerComponents.put(VivoLiveOverContainerConfig.class, classList);
        // The Vivo live-over config is registered together with its container binding here, while
        // every other container binding is grouped in the block below.
        containerConfigs.put(VivoLiveOverContainer.class, VivoLiveOverContainerConfig.class);

        // Container 绑定 配置模板
        containerConfigs.put(EntertainmentComponentContainer.class, PortraitContainerConfig.class);
        // The prepare container uses DefaultContainerConfig, which gets no component list in this
        // registry.
        containerConfigs.put(PrepareContainer.class, DefaultContainerConfig.class);
        containerConfigs.put(OPLiveOverContainer.class, OPLiveOverContainerConfig.class);
        containerConfigs.put(MeiPaiLiveOverContainer.class, MeiPaiLiveOverContainerConfig.class);
        containerConfigs.put(OPComponentContainer.class, OPContainerConfig.class);
        containerConfigs.put(SocialComponentContainer.class, SocialContainerConfig.class);
        // The general container maps to the landscape config and the entertainment container to
        // the portrait config, so these two containers match the orientation-keyed view configs
        // that the templates declare.
        containerConfigs.put(GeneralComponentContainer.class, LandscapeContainerConfig.class);
        containerConfigs.put(MeiPaiComponentContainer.class, MeiPaiContainerConfig.class);
        containerConfigs.put(MeiPaiMultiLiveComponentContainer.class, MeiPaiMultiLiveContainerConfig.class);
        containerConfigs.put(VivoComponentContainer.class, VivoContainerConfig.class);

    }


}
