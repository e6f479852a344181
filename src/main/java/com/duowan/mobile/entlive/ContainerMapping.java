/*
 * Fills the registry tables inherited from ContainerRegistry for the watch-live containers.
 * containerToConfig ties each of ten container classes to the config class that describes it.
 * configToComponents gives seven of those configs a new, empty component list. The component
 * classes for these configs are listed by LiveComponentRegistry and OppoComponentMapping in this
 * package, which override initRegistrations in the same way.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.container.EntertainmentComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.GeneralComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.MeiPaiComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.MeiPaiLiveOverContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.MeiPaiMultiLiveComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.OppoComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.OppoLiveOverContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.PrepareContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.SocialComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.VivoComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.configs.ChatContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiComponentConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiLiveOverConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiMultiLiveConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoComponentConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoLiveOverConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.configs.PrimaryContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.configs.SecondaryContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.configs.SocialBaseContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.VivoComponentConfig;

import java.util.ArrayList;

/**
 * Declares no fields of its own: configToComponents and containerToConfig are inherited from
 * ContainerRegistry. Both the class and its override are final, so no subclass can change the
 * registrations below.
 */
public final class ContainerMapping extends com.duowan.mobile.basemedia.watchlive.template.generate.ContainerRegistry {
    @Override
    public final void initRegistrations() {
        // Each list is created right before its put and is never added to, so every config
        // registered in this method carries zero component classes from this class.
        ArrayList<Class<?>> meipai = new ArrayList<>();
        configToComponents.put(MeiPaiComponentConfig.class, meipai);

        ArrayList<Class<?>> vivo = new ArrayList<>();
        configToComponents.put(VivoComponentConfig.class, vivo);

        ArrayList<Class<?>> secondary = new ArrayList<>();
        configToComponents.put(SecondaryContainerConfig.class, secondary);

        ArrayList<Class<?>> primary = new ArrayList<>();
        configToComponents.put(PrimaryContainerConfig.class, primary);

        ArrayList<Class<?>> meipaiLiveOver = new ArrayList<>();
        configToComponents.put(MeiPaiLiveOverConfig.class, meipaiLiveOver);

        // The list held in oppoLiveOverConf is registered under OppoComponentConfig.
        // OppoLiveOverConfig gets no component list in this method and receives its one component
        // from OppoComponentMapping.
        ArrayList<Class<?>> oppoLiveOverConf = new ArrayList<>();
        configToComponents.put(OppoComponentConfig.class, oppoLiveOverConf);


        ArrayList<Class<?>> meiPaiMultiLiveConfig = new ArrayList<>();
        configToComponents.put(MeiPaiMultiLiveConfig.class, meiPaiMultiLiveConfig);

        // Keys are container classes and values are config classes, ten pairs in all. Some configs
        // reached here have no list above, such as ChatContainerConfig and
        // SocialBaseContainerConfig; their lists are written in LiveComponentRegistry.
        containerToConfig.put(OppoLiveOverContainer.class, OppoLiveOverConfig.class);
        containerToConfig.put(MeiPaiLiveOverContainer.class, MeiPaiLiveOverConfig.class);
        containerToConfig.put(PrepareContainer.class, ChatContainerConfig.class);
        containerToConfig.put(SocialComponentContainer.class, SocialBaseContainerConfig.class);
        containerToConfig.put(MeiPaiComponentContainer.class, MeiPaiComponentConfig.class);
        containerToConfig.put(MeiPaiMultiLiveComponentContainer.class, MeiPaiMultiLiveConfig.class);
        // EntertainmentComponentContainer resolves to PrimaryContainerConfig, the config whose
        // 21-class list is built in LiveComponentRegistry.
        containerToConfig.put(EntertainmentComponentContainer.class, PrimaryContainerConfig.class);
        containerToConfig.put(VivoComponentContainer.class, VivoComponentConfig.class);
        containerToConfig.put(OppoComponentContainer.class, OppoComponentConfig.class);
        // GeneralComponentContainer resolves to SecondaryContainerConfig, which gets a 15-class
        // list and the GeneralChannelConfig wrapper in LiveComponentRegistry.
        containerToConfig.put(GeneralComponentContainer.class, SecondaryContainerConfig.class);
    }
}
