/*
 * Registers the Oppo-specific live components with the inherited ContainerRegistry tables. Each
 * component class is paired with a provider class from this package and grouped under
 * OppoComponentConfig, OppoLiveOverConfig or ReplayTrunkConfig. Two of those configs are tied to
 * audience config classes from the components' template package. It follows the same steps as
 * LiveComponentRegistry, and its OPReplayContainer to ReplayTrunkConfig pairing parallels that
 * file's ReplayContainer to ReplayContainerConfig.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoComponentConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoLiveOverConfig;
import com.teldafen.mobile.heytap.barrage.basic.BaseBarrageComponent;
import com.teldafen.mobile.heytap.component.OPBasicFunctionComponent;
import com.teldafen.mobile.heytap.component.OPTouchComponent;
import com.teldafen.mobile.heytap.component.OppoBottomExpandFunctionsComponent;
import com.teldafen.mobile.heytap.component.OppoInteractiveExpandComponent;
import com.teldafen.mobile.heytap.component.OppoProgramInfoComponent;
import com.teldafen.mobile.heytap.component.revenue.livetemplate.OppoLiveComponent;
import com.teldafen.mobile.heytap.liveover.OPLiveOverComponent;
import com.teldafen.mobile.heytap.onlineaudience.OppoOnlineAudienceComponent;
import com.teldafen.mobile.heytap.privatechat.OppoPrivateChatComponent;
import com.teldafen.mobile.heytap.privilege.UserPrivilegeComponent;
import com.teldafen.mobile.heytap.publicchat.OppoChatEmotionComponent;
import com.teldafen.mobile.heytap.replay.OPReplayControlFragment;
import com.teldafen.mobile.heytap.template.audience.OppoAudiencePluginConfig;
import com.teldafen.mobile.heytap.template.audience.OppoAudienceTrunkConfig;
import com.teldafen.mobile.heytap.template.replay.OPReplayContainer;
import com.teldafen.mobile.heytap.template.replay.ReplayTrunkConfig;
import com.teldafen.mobile.heytap.vavany.OppoExtensibleVacancyComponent;

import java.util.ArrayList;

public final class OppoComponentMapping extends com.duowan.mobile.basemedia.watchlive.template.generate.ContainerRegistry {
    @Override
    public final void initRegistrations() {
        // Fourteen component-to-provider pairs, one for each class added to the three lists below:
        // 12 + 1 + 1 = 14. The provider classes are unimported, so they resolve to this package.
        componentToProvider.put(OppoExtensibleVacancyComponent.class, OppoExtensibleVacancyProvider.class);
        componentToProvider.put(UserPrivilegeComponent.class, UserPrivilegeProvider.class);
        componentToProvider.put(OppoOnlineAudienceComponent.class, OppoOnlineAudienceProvider.class);
        componentToProvider.put(OppoPrivateChatComponent.class, OppoPrivateChatProvider.class);
        componentToProvider.put(OPReplayControlFragment.class, OPReplayControlProvider.class);
        componentToProvider.put(OppoLiveComponent.class, OppoLiveProvider.class);
        componentToProvider.put(OppoBottomExpandFunctionsComponent.class, OppoBottomExpandFunctionsProvider.class);
        componentToProvider.put(OppoProgramInfoComponent.class, OppoProgramInfoProvider.class);
        componentToProvider.put(OppoChatEmotionComponent.class, OppoChatEmotionProvider.class);
        componentToProvider.put(OPBasicFunctionComponent.class, OPBasicFunctionProvider.class);
        componentToProvider.put(BaseBarrageComponent.class, BaseBarrageProvider.class);
        componentToProvider.put(OPLiveOverComponent.class, OPLiveOverProvider.class);
        componentToProvider.put(OppoInteractiveExpandComponent.class, OppoInteractiveExpandProvider.class);
        componentToProvider.put(OPTouchComponent.class, OPTouchProvider.class);


        // OppoComponentConfig is written by all three registries in this package: an empty list in
        // ContainerMapping, 12 classes in LiveComponentRegistry and these 12 here.
        // OppoComponentContainer is the container ContainerMapping maps to it.
        ArrayList<Class<?>> oppo = new ArrayList<>();
        oppo.add(OppoBottomExpandFunctionsComponent.class);
        oppo.add(OppoOnlineAudienceComponent.class);
        oppo.add(OppoChatEmotionComponent.class);
        oppo.add(OppoLiveComponent.class);
        oppo.add(UserPrivilegeComponent.class);
        oppo.add(BaseBarrageComponent.class);
        oppo.add(OppoInteractiveExpandComponent.class);
        oppo.add(OppoProgramInfoComponent.class);
        oppo.add(OppoPrivateChatComponent.class);
        oppo.add(OPTouchComponent.class);
        oppo.add(OppoExtensibleVacancyComponent.class);
        oppo.add(OPBasicFunctionComponent.class);
        configToComponents.put(OppoComponentConfig.class, oppo);


        // OppoLiveOverContainer is the container ContainerMapping maps to this config, and the
        // list gives that config OPLiveOverComponent alone.
        ArrayList<Class<?>> oppoLiveOverConf = new ArrayList<>();
        oppoLiveOverConf.add(OPLiveOverComponent.class);
        configToComponents.put(OppoLiveOverConfig.class, oppoLiveOverConf);

        // ReplayTrunkConfig holds the single OPReplayControlFragment and is tied to
        // OPReplayContainer just below. This matches ReplayContainerConfig, which holds
        // ReplayControlFragment in LiveComponentRegistry.
        ArrayList<Class<?>> oppoReplayConf = new ArrayList<>();
        oppoReplayConf.add(OPReplayControlFragment.class);
        configToComponents.put(ReplayTrunkConfig.class, oppoReplayConf);

        containerToConfig.put(OPReplayContainer.class, ReplayTrunkConfig.class);

        // entlive 配置和外层模块的配置映射关系
        configToWrapper.put(OppoComponentConfig.class, OppoAudiencePluginConfig.class);
        // Only two wrapper pairs: ReplayTrunkConfig gets none here, and OppoComponentConfig is
        // also paired with OppoChannelConfig in LiveComponentRegistry.
        configToWrapper.put(OppoLiveOverConfig.class, OppoAudienceTrunkConfig.class);
    }
}
