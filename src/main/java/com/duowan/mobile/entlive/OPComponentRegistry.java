/*
 * Registers the OP live room with the component factory. It binds each OP component class to the
 * template class that builds it, lists which components each OP container config holds, binds the
 * replay container to its config, and picks an audience config class for the live and live-over
 * configs. Each config gets its own ArrayList, so no config shares another's contents. Of the
 * fifteen components given templates, all but OPTouchComponent appear in one of the lists built
 * here.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OPContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OPLiveOverContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;
import com.teldafen.mobile.heytap.barrage.basic.OPBarrageComponent;
import com.teldafen.mobile.heytap.component.OPBasicFunctionComponent;
import com.teldafen.mobile.heytap.component.OPBottomExpandFunctionsComponent;
import com.teldafen.mobile.heytap.component.OPInteractiveExpandComponent;
import com.teldafen.mobile.heytap.component.OPProgramInfoComponent;
import com.teldafen.mobile.heytap.component.OPTouchComponent;
import com.teldafen.mobile.heytap.component.revenue.livetemplate.OPLiveComponent;
import com.teldafen.mobile.heytap.liveover.OPLiveOverComponent;
import com.teldafen.mobile.heytap.onlineaudience.OPOnlineAudienceComponent;
import com.teldafen.mobile.heytap.privatechat.OPPrivateChatComponent;
import com.teldafen.mobile.heytap.privilege.UserPrivilegeComponent;
import com.teldafen.mobile.heytap.publicchat.OPChatEmotionComponent;
import com.teldafen.mobile.heytap.replay.OPReplayControlFragment;
import com.teldafen.mobile.heytap.template.audience.OPAudiencePluginConfig;
import com.teldafen.mobile.heytap.template.audience.OPAudienceTrunkConfig;
import com.teldafen.mobile.heytap.template.replay.OPReplayContainer;
import com.teldafen.mobile.heytap.template.replay.ReplayContainerConfig;
import com.teldafen.mobile.heytap.usertask.UserTaskComponent;
import com.teldafen.mobile.heytap.vavany.OPExtensibleVacancyComponent;

import java.util.ArrayList;

/**
 * <p>
 * Container与Component绑定的配置集合
 */

public final class OPComponentRegistry extends ComponentsFactory {


    @Override
    public final void initClzMap() {
        // Component 绑定 ComponentTemplate
        componentTemplates.put(OPExtensibleVacancyComponent.class, OPExtensibleVacancyTemplate.class);
        componentTemplates.put(OPTouchComponent.class, OPTouchTemplate.class);
        componentTemplates.put(OPPrivateChatComponent.class, OPPrivateChatTemplate.class);
        componentTemplates.put(UserTaskComponent.class, UserTaskTemplate.class);
        componentTemplates.put(UserPrivilegeComponent.class, UserPrivilegeTemplate.class);
        componentTemplates.put(OPOnlineAudienceComponent.class, OPOnlineAudienceTemplate.class);
        componentTemplates.put(OPLiveOverComponent.class, OPLiveOverTemplate.class);
        componentTemplates.put(OPBasicFunctionComponent.class, OPBasicFunctionTemplate.class);
        componentTemplates.put(OPReplayControlFragment.class, OPReplayControlTemplate.class);
        componentTemplates.put(OPChatEmotionComponent.class, OPChatEmotionTemplate.class);
        componentTemplates.put(OPBarrageComponent.class, OPBarrageTemplate.class);
        componentTemplates.put(OPProgramInfoComponent.class, OPProgramInfoTemplate.class);
        componentTemplates.put(OPLiveComponent.class, OPLiveTemplate.class);
        componentTemplates.put(OPBottomExpandFunctionsComponent.class, OPBottomExpandFunctionsTemplate.class);
        componentTemplates.put(OPInteractiveExpandComponent.class, OPInteractiveExpandTemplate.class);

        // OP直播频道容器
        ArrayList classList = new ArrayList<>();
        // The OP live config holds twelve components, which ArrayList keeps in insertion order.
        classList.add(OPBottomExpandFunctionsComponent.class);
        classList.add(OPOnlineAudienceComponent.class);
        classList.add(OPChatEmotionComponent.class);
        classList.add(OPLiveComponent.class);
        classList.add(UserPrivilegeComponent.class);
        classList.add(OPBarrageComponent.class);
        classList.add(OPInteractiveExpandComponent.class);
        classList.add(OPProgramInfoComponent.class);
        classList.add(OPPrivateChatComponent.class);
        classList.add(OPExtensibleVacancyComponent.class);
        classList.add(OPBasicFunctionComponent.class);
        classList.add(UserTaskComponent.class);
        // ContainerClassRegistry also writes an empty list under this same OPContainerConfig key.
        containerComponents.put(OPContainerConfig.class, classList);

        // 视频下播频道
        ArrayList classList_2 = new ArrayList<>();
        // The live-over config holds a single component. Its container binding to
        // OPLiveOverContainer is registered in ContainerClassRegistry rather than here.
        classList_2.add(OPLiveOverComponent.class);
        containerComponents.put(OPLiveOverContainerConfig.class, classList_2);

        // 回放容器
        ArrayList classList_4 = new ArrayList<>();
        // The replay config holds only the replay control fragment. Unlike the other two configs,
        // it is bound to its container here and gets no audience config.
        classList_4.add(OPReplayControlFragment.class);
        containerComponents.put(ReplayContainerConfig.class, classList_4);


        // Container 绑定 配置模板
        containerConfigs.put(OPReplayContainer.class, ReplayContainerConfig.class);

        // 直播间Config 获取相应配置
        audienceConfigs.put(OPContainerConfig.class, OPAudiencePluginConfig.class);
        // The live config and the live-over config get different audience config classes, plugin
        // and trunk respectively.
        audienceConfigs.put(OPLiveOverContainerConfig.class, OPAudienceTrunkConfig.class);
    }


}
