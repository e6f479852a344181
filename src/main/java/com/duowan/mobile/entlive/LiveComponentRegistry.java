/*
 * Registers the shared live-room components with the inherited ContainerRegistry tables.
 * componentToProvider pairs each component class with a provider class from this package.
 * configToComponents lists the component classes each container config holds, containerToConfig
 * adds the replay container, and configToWrapper ties configs to channel config classes from the
 * outer UI packages. The component lists for most configs that ContainerMapping ties to containers
 * are written here. All work happens in initRegistrations, which only calls put on the tables and
 * add on lists it creates itself.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.container.configs.ChatContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiComponentConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiMultiLiveConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoComponentConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.configs.PrimaryContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.configs.SecondaryContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.configs.SocialBaseContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.VivoComponentConfig;
import com.yy.live.livetemplate.LiveComponent;
import com.yy.live.module.InvincibleDanmu.InvinciblelDanMuComponent;
import com.yy.live.module.giftdanmu.LiveChannelDanMuComponent;
import com.yy.live.module.miclist.LiveMicOrderComponent;
import com.yy.mobile.ui.audience.OnlineAudienceComponent;
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent;
import com.yy.mobile.ui.basefunction.LiveNoticeComponent;
import com.yy.mobile.ui.basicchanneltemplate.channelconfig.DefaultChannelConfig;
import com.yy.mobile.ui.basicchanneltemplate.config.channel.EntertainmentChannelConfig;
import com.yy.mobile.ui.basicchanneltemplate.config.channel.GeneralChannelConfig;
import com.yy.mobile.ui.basicchanneltemplate.config.channel.MeiPaiChannelConfig;
import com.yy.mobile.ui.basicchanneltemplate.channelconfig.OppoChannelConfig;
import com.yy.mobile.ui.basicchanneltemplate.config.channel.PrepareChannelConfig;
import com.yy.mobile.ui.basicchanneltemplate.config.channel.SocialChannelConfig;
import com.yy.mobile.ui.basicchanneltemplate.channelconfig.VivoChannelConfig;
import com.yy.mobile.ui.basicfunction.SlideFunctionsComponent;
import com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent;
import com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent;
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent;
import com.yy.mobile.ui.mic.MicAdminComponent;
import com.yy.mobile.ui.mic.MicFreedomComponent;
import com.yy.mobile.ui.mic.MicOnlineViewPagerComponent;
import com.yy.mobile.ui.mic.MicOrderComponent;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayChatComponent;
import com.yy.mobile.ui.mobilelive.ReplayControlFragment;
import com.yy.mobile.ui.mobilelive.danmumvp.ReplayDanMuComponent;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainer;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainerConfig;
import com.yy.mobile.ui.mobilelive.smallvideo.programinfo.SmallVideoProgramInfoFragment;
import com.yy.mobile.ui.pk.NewPkActivitiesComponent;
import com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent;
import com.yy.mobile.ui.plugins.PluginsDanMuComponent;
import com.yy.mobile.ui.plugins.components.GuestPluginsComponent;
import com.yy.mobile.ui.privatechat.PrivateChatComponent;
import com.yy.mobile.ui.profile.CustomFunctionComponent;
import com.yy.mobile.ui.profile.InteractiveExpandComponent;
import com.yy.mobile.ui.programinfo.OfficialProgramInfoComponent;
import com.yy.mobile.ui.programinfo.ProgramInfoFragment;
import com.yy.mobile.ui.programinfo.SocialProgramInfoFragment;
import com.yy.mobile.ui.streamlight.GameStreamLightComponent;
import com.yy.mobile.ui.streamlight.NSStreamLightComponent;
import com.yy.mobile.ui.streamlight.StreamLightComponent;
import com.yy.mobile.ui.touch.TouchComponent;
import com.yy.mobile.ui.treasurechest.TreasureChestComponent;
import com.yy.mobile.ui.vacancy.ui.ExtensibleVacancyComponent;
import com.yy.social.ui.LoadingComponent;

import java.util.ArrayList;

/**
 * Like ContainerMapping, it holds no state of its own and writes only to inherited tables.
 */
public final class LiveComponentRegistry extends com.duowan.mobile.basemedia.watchlive.template.generate.ContainerRegistry {
    @Override
    public final void initRegistrations() {
        // The provider classes are named without imports, so they resolve to the
        // com.duowan.mobile.entlive package. A few end in Template (ChatEmotionTemplate,
        // CustomFunctionTemplate, ExtensibleVacancyTemplate) but sit in the same table. Each
        // component class added to a config list below also has an entry here, 38 pairs in all.
        componentToProvider.put(MicOnlineViewPagerComponent.class, MicOnlineViewPagerProvider.class);
        componentToProvider.put(BaseChannelDanMuComponent.class, BaseChannelDanMuProvider.class);
        componentToProvider.put(ChatEmotionComponent.class, ChatEmotionTemplate.class);
        componentToProvider.put(NSStreamLightComponent.class, NSStreamLightProvider.class);
        componentToProvider.put(SocialProgramInfoFragment.class, SocialProgramInfoProvider.class);
        componentToProvider.put(NewPkActivitiesComponent.class, NewPkActivitiesProvider.class);
        componentToProvider.put(TestLiveParamSwitchComponent.class, TestLiveParamSwitchProvider.class);
        componentToProvider.put(LiveMicOrderComponent.class, LiveMicOrderProvider.class);
        componentToProvider.put(MobileLiveReplayChatComponent.class, MobileLiveReplayChatProvider.class);
        componentToProvider.put(AudienceVideoViewFragment.class, AudienceVideoViewProvider.class);
        componentToProvider.put(TouchComponent.class, TouchProvider.class);
        componentToProvider.put(CustomFunctionComponent.class, CustomFunctionTemplate.class);
        componentToProvider.put(LiveComponent.class, LiveProvider.class);
        componentToProvider.put(StreamLightComponent.class, StreamLightProvider.class);
        componentToProvider.put(ExtensibleVacancyComponent.class, ExtensibleVacancyTemplate.class);
        componentToProvider.put(PluginsDanMuComponent.class, PluginsDanMuProvider.class);
        componentToProvider.put(InvinciblelDanMuComponent.class, InvinciblelDanMuProvider.class);
        componentToProvider.put(LiveChannelDanMuComponent.class, LiveChannelDanMuProvider.class);
        componentToProvider.put(ReplayControlFragment.class, ReplayControlProvider.class);
        componentToProvider.put(InteractiveExpandComponent.class, InteractiveExpandProvider.class);
        componentToProvider.put(LoadingComponent.class, LoadingProvider.class);
        componentToProvider.put(MicAdminComponent.class, MicAdminProvider.class);
        componentToProvider.put(BasicChatPluginComponent.class, BasicChatPluginProvider.class);
        componentToProvider.put(LiveNoticeComponent.class, LiveNoticeProvider.class);
        componentToProvider.put(MicOrderComponent.class, MicOrderProvider.class);
        componentToProvider.put(PrivateChatComponent.class, PrivateChatProvider.class);
        componentToProvider.put(TreasureChestComponent.class, TreasureChestProvider.class);
        componentToProvider.put(SlideFunctionsComponent.class, SlideFunctionsProvider.class);
        componentToProvider.put(ProgramInfoFragment.class, ProgramInfoProvider.class);
        componentToProvider.put(GameStreamLightComponent.class, GameStreamLightProvider.class);
        componentToProvider.put(NewPkActivitiesGiftComponent.class, NewPkActivitiesGiftProvider.class);
        componentToProvider.put(SmallVideoProgramInfoFragment.class, SmallVideoProgramInfoProvider.class);
        componentToProvider.put(MicFreedomComponent.class, MicFreedomProvider.class);
        componentToProvider.put(OfficialProgramInfoComponent.class, OfficialProgramInfoProvider.class);
        componentToProvider.put(OnlineAudienceComponent.class, OnlineAudienceProvider.class);
        componentToProvider.put(ReplayDanMuComponent.class, ReplayDanMuProvider.class);
        componentToProvider.put(BasicFuncitonComponent.class, BasicFunctionProvider.class);
        componentToProvider.put(GuestPluginsComponent.class, GuestPluginsProvider.class);


        // Built for SecondaryContainerConfig, which ContainerMapping gives to
        // GeneralComponentContainer. Its 15 classes include MicOrderComponent and
        // BaseChannelDanMuComponent, which the PrimaryContainerConfig list lacks. The other 13 all
        // appear in that 21-class list.
        ArrayList<Class<?>> secondary = new ArrayList<>();
        secondary.add(BasicFuncitonComponent.class);
        secondary.add(TouchComponent.class);
        secondary.add(AudienceVideoViewFragment.class);
        secondary.add(ProgramInfoFragment.class);
        secondary.add(OfficialProgramInfoComponent.class);
        secondary.add(SlideFunctionsComponent.class);
        secondary.add(OnlineAudienceComponent.class);
        secondary.add(InteractiveExpandComponent.class);
        secondary.add(MicFreedomComponent.class);
        secondary.add(MicAdminComponent.class);
        secondary.add(MicOnlineViewPagerComponent.class);
        secondary.add(BaseChannelDanMuComponent.class);
        secondary.add(ChatEmotionComponent.class);
        secondary.add(LiveNoticeComponent.class);
        secondary.add(MicOrderComponent.class);
        configToComponents.put(SecondaryContainerConfig.class, secondary);

        // Eleven classes. Eight are shared with the secondary list. LoadingComponent,
        // SocialProgramInfoFragment and LiveMicOrderComponent stand in place of seven secondary
        // entries, so 15 − 7 + 3 = 11. A component class may sit in several lists: TouchComponent
        // is in three.
        ArrayList<Class<?>> social = new ArrayList<>();
        social.add(LoadingComponent.class);
        social.add(TouchComponent.class);
        social.add(SocialProgramInfoFragment.class);
        social.add(SlideFunctionsComponent.class);
        social.add(OnlineAudienceComponent.class);
        social.add(InteractiveExpandComponent.class);
        social.add(MicOnlineViewPagerComponent.class);
        social.add(BaseChannelDanMuComponent.class);
        social.add(ChatEmotionComponent.class);
        social.add(LiveNoticeComponent.class);
        social.add(LiveMicOrderComponent.class);
        configToComponents.put(SocialBaseContainerConfig.class, social);

        // ChatContainerConfig is registered with an empty list, so PrepareContainer, which
        // ContainerMapping maps to this config, gets no component classes from this registry. Its
        // wrapper below is PrepareChannelConfig.
        ArrayList<Class<?>> prepare = new ArrayList<>();
        configToComponents.put(ChatContainerConfig.class, prepare);

        // Nine classes, each of which reappears in the oppo list below. That list adds
        // AudienceVideoViewFragment, MicFreedomComponent and LiveChannelDanMuComponent, for 9 + 3
        // = 12.
        ArrayList<Class<?>> vivo = new ArrayList<>();
        vivo.add(TestLiveParamSwitchComponent.class);
        vivo.add(MicAdminComponent.class);
        vivo.add(MicOnlineViewPagerComponent.class);
        vivo.add(LiveNoticeComponent.class);
        vivo.add(GuestPluginsComponent.class);
        vivo.add(CustomFunctionComponent.class);
        vivo.add(NewPkActivitiesComponent.class);
        vivo.add(NewPkActivitiesGiftComponent.class);
        vivo.add(TreasureChestComponent.class);
        configToComponents.put(VivoComponentConfig.class, vivo);


        // OppoComponentConfig also receives a different 12-class list in OppoComponentMapping and
        // an empty list in ContainerMapping. This list holds classes imported from the com.yy
        // packages; that one holds classes from a separate package.
        ArrayList<Class<?>> oppo = new ArrayList<>();
        oppo.add(AudienceVideoViewFragment.class);
        oppo.add(MicFreedomComponent.class);
        oppo.add(MicAdminComponent.class);
        oppo.add(MicOnlineViewPagerComponent.class);
        oppo.add(LiveNoticeComponent.class);
        oppo.add(LiveChannelDanMuComponent.class);
        oppo.add(GuestPluginsComponent.class);
        oppo.add(CustomFunctionComponent.class);
        oppo.add(NewPkActivitiesComponent.class);
        oppo.add(TestLiveParamSwitchComponent.class);
        oppo.add(NewPkActivitiesGiftComponent.class);
        oppo.add(TreasureChestComponent.class);
        configToComponents.put(OppoComponentConfig.class, oppo);

        // The list named primary is registered under MeiPaiMultiLiveConfig and holds only
        // TestLiveParamSwitchComponent. The PrimaryContainerConfig list is the one built as normal
        // further down.
        ArrayList<Class<?>> primary = new ArrayList<>();
        primary.add(TestLiveParamSwitchComponent.class);
        configToComponents.put(MeiPaiMultiLiveConfig.class, primary);

        // ReplayContainerConfig holds the single ReplayControlFragment. It is paired with
        // ReplayContainer after the component lists, and no wrapper is put for it below.
        ArrayList<Class<?>> replay = new ArrayList<>();
        replay.add(ReplayControlFragment.class);
        configToComponents.put(ReplayContainerConfig.class, replay);

        // Both MeiPaiComponentConfig classes, AudienceVideoViewFragment and
        // TestLiveParamSwitchComponent, are also in the oppo list above.
        ArrayList<Class<?>> meipai = new ArrayList<>();
        meipai.add(AudienceVideoViewFragment.class);
        meipai.add(TestLiveParamSwitchComponent.class);
        configToComponents.put(MeiPaiComponentConfig.class, meipai);

        // PrimaryContainerConfig list, reached from EntertainmentComponentContainer through
        // ContainerMapping. It has the 13 classes it shares with the secondary list, plus
        // PrivateChatComponent, LiveChannelDanMuComponent and LiveComponent. It also has
        // GuestPluginsComponent, CustomFunctionComponent, NewPkActivitiesComponent,
        // NewPkActivitiesGiftComponent and TreasureChestComponent, which the vivo list has too.
        // That gives 13 + 8 = 21.
        ArrayList<Class<?>> normal = new ArrayList<>();
        normal.add(BasicFuncitonComponent.class);
        normal.add(AudienceVideoViewFragment.class);
        normal.add(TouchComponent.class);
        normal.add(ProgramInfoFragment.class);
        normal.add(OfficialProgramInfoComponent.class);
        normal.add(SlideFunctionsComponent.class);
        normal.add(OnlineAudienceComponent.class);
        normal.add(InteractiveExpandComponent.class);
        normal.add(MicFreedomComponent.class);
        normal.add(MicAdminComponent.class);
        normal.add(MicOnlineViewPagerComponent.class);
        normal.add(PrivateChatComponent.class);
        normal.add(LiveNoticeComponent.class);
        normal.add(LiveChannelDanMuComponent.class);
        normal.add(LiveComponent.class);
        normal.add(GuestPluginsComponent.class);
        normal.add(CustomFunctionComponent.class);
        normal.add(NewPkActivitiesComponent.class);
        normal.add(NewPkActivitiesGiftComponent.class);
        normal.add(ChatEmotionComponent.class);
        normal.add(TreasureChestComponent.class);
        configToComponents.put(PrimaryContainerConfig.class, normal);

        // The only containerToConfig entry in this registry; the other containers are paired in
        // ContainerMapping.
        containerToConfig.put(ReplayContainer.class, ReplayContainerConfig.class);

        // entlive 配置和外层模块的配置映射关系
        configToWrapper.put(OppoComponentConfig.class, OppoChannelConfig.class);
        // Eight config-to-wrapper pairs. OppoComponentConfig is also paired, with
        // OppoAudiencePluginConfig, in OppoComponentMapping. Configs with no pair here, such as
        // ReplayContainerConfig, get no wrapper from this registry.
        configToWrapper.put(SecondaryContainerConfig.class, GeneralChannelConfig.class);
        configToWrapper.put(MeiPaiComponentConfig.class, MeiPaiChannelConfig.class);
        configToWrapper.put(MeiPaiMultiLiveConfig.class, DefaultChannelConfig.class);
        configToWrapper.put(SocialBaseContainerConfig.class, SocialChannelConfig.class);
        configToWrapper.put(VivoComponentConfig.class, VivoChannelConfig.class);
        configToWrapper.put(ChatContainerConfig.class, PrepareChannelConfig.class);
        configToWrapper.put(PrimaryContainerConfig.class, EntertainmentChannelConfig.class);
    }
}
