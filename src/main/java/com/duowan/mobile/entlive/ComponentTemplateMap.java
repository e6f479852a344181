/*
 * Declares, as lookup tables keyed by class, how the watch-live screen is put together: which
 * template class builds each component, which components each container config lists, and which
 * audience class goes with each config. The tables are linked by key. Every component class added
 * to a config list below also has a componentTemplates entry, and every containerComponents key
 * except ReplayContainerConfig also keys audienceConfigs. Each template in this package, such as
 * CustomFunctionTemplate, keys its viewConfigs by exactly the configs whose lists below contain
 * its component.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.container.config.DefaultContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.LandscapeContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitTrunkBasicConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitTrunkPluginConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitTrunkTreasureChestConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PortraitTrunkVideoConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;
import com.yy.live.livetemplate.LiveComponent;
import com.yy.live.module.InvincibleDanmu.InvinciblelDanMuComponent;
import com.yy.live.module.giftdanmu.LiveChannelDanMuComponent;
import com.yy.live.module.miclist.LiveMicOrderComponent;
import com.yy.mobile.ui.audience.OnlineAudienceComponent;
import com.yy.mobile.ui.banner.BannerInfoComponent;
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent;
import com.yy.mobile.ui.basefunction.LiveNoticeComponent;
import com.yy.mobile.ui.basicfunction.SlideFunctionsComponent;
import com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent;
import com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent;
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent;
import com.yy.mobile.ui.curtain.CurtainComponent;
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
import com.yy.mobile.ui.basicchanneltemplate.container.BasicContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.BasicTemplate;
import com.yy.mobile.ui.basicchanneltemplate.container.EntertainmentAltTemplate;
import com.yy.mobile.ui.basicchanneltemplate.container.EntertainmentContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.EntertainmentTemplate;
import com.yy.mobile.ui.basicchanneltemplate.container.ExtendedContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.template.SocialChannelTemplate;
import com.yy.mobile.ui.basicchanneltemplate.container.template.VideoContainerTemplate;
import com.yy.social.ui.LoadingComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Registration only: initClzMap fills the inherited componentTemplates, containerComponents, containerConfigs and audienceConfigs with class literals and
 * creates no component or template.
 */
public final class ComponentTemplateMap extends ComponentsFactory {

    /**
     * Every key is put exactly once per map in this method, so no line here overwrites another. A
     * later put reusing a key would, under the usual Map contract, replace the earlier value
     * rather than add a second one. Each list is a new ArrayList, so its order is the order of the
     * add calls.
     */
    @Override
    public final void initClzMap() {

        // These are forty component-to-template pairs. Twenty-nine of the components are placed in
        // at least one container list below. The other eleven are registered here only:
        // CurtainComponent, InvinciblelDanMuComponent, ReplayDanMuComponent,
        // ExtensibleVacancyComponent, StreamLightComponent, PluginsDanMuComponent,
        // GameStreamLightComponent, MobileLiveReplayChatComponent, SmallVideoProgramInfoFragment,
        // NSStreamLightComponent and BasicChatPluginComponent.
        componentTemplates.put(LiveNoticeComponent.class, LiveNoticeTemplate.class);
        componentTemplates.put(TouchComponent.class, TouchTemplate.class);
        componentTemplates.put(CurtainComponent.class, CurtainTemplate.class);
        componentTemplates.put(MicOnlineViewPagerComponent.class, MicOnlineViewPagerTemplate.class);
        componentTemplates.put(BannerInfoComponent.class, BannerInfoTemplate.class);
        componentTemplates.put(LiveMicOrderComponent.class, LiveMicOrderTemplate.class);
        componentTemplates.put(InvinciblelDanMuComponent.class, InvincibleDanMuTemplate.class);
        componentTemplates.put(LoadingComponent.class, LoadingTemplate.class);
        componentTemplates.put(GuestPluginsComponent.class, GuestPluginsTemplate.class);
        componentTemplates.put(OnlineAudienceComponent.class, OnlineAudienceTemplate.class);
        componentTemplates.put(ProgramInfoFragment.class, ProgramInfoTemplate.class);
        componentTemplates.put(ReplayDanMuComponent.class, ReplayDanMuTemplate.class);
        componentTemplates.put(ExtensibleVacancyComponent.class, ExtensibleVacancyTemplate.class);
        componentTemplates.put(TreasureChestComponent.class, TreasureChestTemplate.class);
        // BaseChannelDanMuComponent pairs with DanmuChannelTemplate, since template names do not
        // always echo component names. The landscape and social lists use this component where the
        // portrait list uses LiveChannelDanMuComponent.
        componentTemplates.put(BaseChannelDanMuComponent.class, DanmuChannelTemplate.class);
        componentTemplates.put(InteractiveExpandComponent.class, InteractiveExpandTemplate.class);
        componentTemplates.put(MicFreedomComponent.class, MicFreedomTemplate.class);
        componentTemplates.put(OfficialProgramInfoComponent.class, OfficialProgramInfoTemplate.class);
        // Of the nine config lists, only the portrait, landscape and PortraitTrunkVideoConfig
        // lists include AudienceVideoViewFragment.
        componentTemplates.put(AudienceVideoViewFragment.class, AudienceVideoTemplate.class);
        componentTemplates.put(LiveComponent.class, LiveComponentTemplate.class);
        componentTemplates.put(SocialProgramInfoFragment.class, SocialProgramInfoTemplate.class);
        componentTemplates.put(MicOrderComponent.class, MicOrderTemplate.class);
        componentTemplates.put(PrivateChatComponent.class, PrivateChatTemplate.class);
        componentTemplates.put(NewPkActivitiesGiftComponent.class, NewPkActivitiesGiftTemplate.class);
        // StreamLightComponent maps to StreamLightTemplate2, while NSStreamLightComponent further
        // down maps to StreamLightTemplate, so check this table before editing either template.
        componentTemplates.put(StreamLightComponent.class, StreamLightTemplate2.class);
        componentTemplates.put(LiveChannelDanMuComponent.class, LiveChannelDanMuTemplate.class);
        componentTemplates.put(PluginsDanMuComponent.class, PluginsDanMuTemplate.class);
        componentTemplates.put(MicAdminComponent.class, MicAdminTemplate.class);
        componentTemplates.put(CustomFunctionComponent.class, CustomFunctionTemplate.class);
        // TestLiveParamSwitchComponent sits in four lists: the treasure-chest, video, plugin and
        // basic trunk configs, but not the portrait, landscape or social ones.
        componentTemplates.put(TestLiveParamSwitchComponent.class, TestLiveParamSwitchTemplate.class);
        componentTemplates.put(SlideFunctionsComponent.class, SlideFunctionsTemplate.class);
        componentTemplates.put(ChatEmotionComponent.class, ChatEmotionTemplate.class);
        componentTemplates.put(NewPkActivitiesComponent.class, NewPkActivitiesTemplate.class);
        componentTemplates.put(GameStreamLightComponent.class, GameStreamLightTemplate.class);
        componentTemplates.put(MobileLiveReplayChatComponent.class, MobileLiveReplayChatTemplate.class);
        // ReplayControlFragment needs this entry because it is the only component of the replay
        // config list.
        componentTemplates.put(ReplayControlFragment.class, ReplayControlTemplate.class);
        componentTemplates.put(SmallVideoProgramInfoFragment.class, SmallVideoProgramInfoTemplate.class);
        componentTemplates.put(NSStreamLightComponent.class, StreamLightTemplate.class);
        componentTemplates.put(BasicFuncitonComponent.class, BasicFunctionTemplate.class);
        componentTemplates.put(BasicChatPluginComponent.class, ChatPluginTemplate.class);

        // These three components go to the treasure-chest trunk config, which audienceConfigs
        // pairs with EntertainmentTemplate.
        List<Class> portTreasureChestConfigs = new ArrayList<>();
        portTreasureChestConfigs.add(TreasureChestComponent.class);
        portTreasureChestConfigs.add(BannerInfoComponent.class);
        portTreasureChestConfigs.add(TestLiveParamSwitchComponent.class);
        containerComponents.put(PortraitTrunkTreasureChestConfig.class, portTreasureChestConfigs);

        List<Class> replayConfigs = new ArrayList<>();
        replayConfigs.add(ReplayControlFragment.class);
        // This config has a list but no audienceConfigs entry. Instead it is the value paired with
        // ReplayContainer through containerConfigs near the end.
        containerComponents.put(ReplayContainerConfig.class, replayConfigs);

        // configA is the two-entry list for PortraitTrunkVideoConfig, and audienceConfigs pairs
        // that config with VideoContainerTemplate.
        List<Class> configA = new ArrayList<>();
        configA.add(AudienceVideoViewFragment.class);
        configA.add(TestLiveParamSwitchComponent.class);
        containerComponents.put(PortraitTrunkVideoConfig.class, configA);
        //竖屏：
        List<Class> commonConfigs = new ArrayList<>();
        // The portrait list holds 21 components, the most of any list. It is the only list with
        // PrivateChatComponent, LiveChannelDanMuComponent and LiveComponent. Moving a line changes
        // the position any reader of this list sees.
        commonConfigs.add(BasicFuncitonComponent.class);//App功能区主要UI
        commonConfigs.add(AudienceVideoViewFragment.class);//单主播视频部分
        commonConfigs.add(TouchComponent.class);//手势处理
        commonConfigs.add(ProgramInfoFragment.class);//房间信息展示
        commonConfigs.add(OfficialProgramInfoComponent.class);//房间信息展示
        commonConfigs.add(SlideFunctionsComponent.class);//滑屏引导
        commonConfigs.add(OnlineAudienceComponent.class);//观众列表
        // InteractiveExpandComponent is in the portrait, landscape and social lists, and
        // InteractiveExpandTemplate registers view configs for exactly those three configs.
        commonConfigs.add(InteractiveExpandComponent.class);//自定义的一些功能，如模拟送花；
        commonConfigs.add(MicFreedomComponent.class);//自由麦
        commonConfigs.add(MicAdminComponent.class);//排麦管理
        commonConfigs.add(MicOnlineViewPagerComponent.class);//上麦人管理
        commonConfigs.add(PrivateChatComponent.class); //点对点
        commonConfigs.add(LiveNoticeComponent.class);//公告列表
        // This component and LiveComponent on the next line are in this list only, matching
        // templates whose viewConfigs hold PortraitContainerConfig alone.
        commonConfigs.add(LiveChannelDanMuComponent.class); //弹幕／礼物
        commonConfigs.add(LiveComponent.class);//双流更新逻辑
        // This component and CustomFunctionComponent also sit in configJ below. Both of their
        // templates register view configs for PortraitContainerConfig and
        // PortraitTrunkPluginConfig only.
        commonConfigs.add(GuestPluginsComponent.class);//双流等玩法
        commonConfigs.add(CustomFunctionComponent.class);//自定义的一等；
        commonConfigs.add(NewPkActivitiesComponent.class);//组队pk及翻牌
        commonConfigs.add(NewPkActivitiesGiftComponent.class);//组队pk及翻牌送礼
        commonConfigs.add(ChatEmotionComponent.class);// 支持多歌表情输入；
        commonConfigs.add(TreasureChestComponent.class);// 宝箱
        // audienceConfigs pairs this config with EntertainmentContainerConfig, the same class
        // InteractiveExpandTemplate asks for this config's extra bundle.
        containerComponents.put(PortraitContainerConfig.class, commonConfigs);
        //非活动配置
        List<Class> configDefault = new ArrayList<>();
        // Registered with a list of size zero rather than left out. It still gets an audienceConfigs entry
        // below.
        containerComponents.put(DefaultContainerConfig.class, configDefault);
        //横屏配置
        List<Class> configL = new ArrayList<>();
        // The landscape list has 15 entries. It is the portrait list without PrivateChat,
        // LiveChannelDanMu, LiveComponent, GuestPlugins, CustomFunction, both NewPk components and
        // TreasureChest, plus BaseChannelDanMuComponent and MicOrderComponent. TouchComponent also
        // comes before the video fragment here.
        configL.add(BasicFuncitonComponent.class);//App功能区主要UI
        configL.add(TouchComponent.class);//手势处理
        configL.add(AudienceVideoViewFragment.class);//视频部分
        configL.add(ProgramInfoFragment.class);//房间信息展示
        configL.add(OfficialProgramInfoComponent.class);//房间信息展示
        configL.add(SlideFunctionsComponent.class);//滑屏引导
        configL.add(OnlineAudienceComponent.class);//观众列表
        configL.add(InteractiveExpandComponent.class);//自定义的一些功能，如模拟送花；
        configL.add(MicFreedomComponent.class);//自由麦
        configL.add(MicAdminComponent.class);//排麦管理
        configL.add(MicOnlineViewPagerComponent.class);//上麦人管理
        configL.add(BaseChannelDanMuComponent.class);//弹幕
        configL.add(ChatEmotionComponent.class);// 支持多歌表情输入；
        configL.add(LiveNoticeComponent.class);//NS配置
        // MicOrderComponent appears in this list only, and the social list uses
        // LiveMicOrderComponent instead.
        configL.add(MicOrderComponent.class);//NS配置
        containerComponents.put(LandscapeContainerConfig.class, configL);
        // configJ, for PortraitTrunkPluginConfig, has nine entries, and all but
        // TestLiveParamSwitchComponent also appear in the portrait list.
        List<Class> configJ = new ArrayList<>();
        configJ.add(TestLiveParamSwitchComponent.class);
        configJ.add(MicAdminComponent.class);//排麦管理
        configJ.add(MicOnlineViewPagerComponent.class);//上麦人管理
        configJ.add(LiveNoticeComponent.class);//NS配置
        configJ.add(GuestPluginsComponent.class);//双流等玩法
        configJ.add(CustomFunctionComponent.class);//自定义的一等；
        configJ.add(NewPkActivitiesComponent.class);//组队pk及翻牌
        configJ.add(NewPkActivitiesGiftComponent.class);//组队pk及翻牌送礼
        configJ.add(TreasureChestComponent.class);// 宝箱
        containerComponents.put(PortraitTrunkPluginConfig.class, configJ);


        //NS轻社交
        List<Class> configLS = new ArrayList<>();
        // The social list has 11 entries. It is the only list with LoadingComponent,
        // SocialProgramInfoFragment and LiveMicOrderComponent, and unlike the portrait and
        // landscape lists it has no AudienceVideoViewFragment.
        configLS.add(LoadingComponent.class);//加载
        configLS.add(TouchComponent.class);//手势处理
        configLS.add(SocialProgramInfoFragment.class);//顶部基本组件轻社交版本
        configLS.add(SlideFunctionsComponent.class);//滑屏引导
        configLS.add(OnlineAudienceComponent.class);//观众列表
        configLS.add(InteractiveExpandComponent.class);//自定义的一些功能，如模拟送花；
        configLS.add(MicOnlineViewPagerComponent.class);//上麦人管理
        configLS.add(BaseChannelDanMuComponent.class);//弹幕
        configLS.add(ChatEmotionComponent.class);// 支持多歌表情输入；
        configLS.add(LiveNoticeComponent.class);//NS配置
        configLS.add(LiveMicOrderComponent.class);//NS配置
        // audienceConfigs pairs SocialContainerConfig with SocialChannelTemplate, which
        // InteractiveExpandTemplate also calls for this config's bundle.
        containerComponents.put(SocialContainerConfig.class, configLS);
        //NS轻游戏
        List<Class> configLG = new ArrayList<>();
        // configLG holds one entry, for PortraitTrunkBasicConfig, and audienceConfigs pairs that
        // config with BasicTemplate.
        configLG.add(TestLiveParamSwitchComponent.class);
        containerComponents.put(PortraitTrunkBasicConfig.class, configLG);

        // This is the only containerConfigs entry, and its key is a container class rather than a config class.
        containerConfigs.put(ReplayContainer.class, ReplayContainerConfig.class);

        // There are eight pairs, one for each containerComponents key except
        // ReplayContainerConfig. When adding a config, give it both a list above and an entry here
        // so the two maps stay aligned.
        audienceConfigs.put(PortraitTrunkPluginConfig.class, EntertainmentAltTemplate.class);
        audienceConfigs.put(PortraitTrunkTreasureChestConfig.class, EntertainmentTemplate.class);
        audienceConfigs.put(PortraitContainerConfig.class, EntertainmentContainerConfig.class);
        audienceConfigs.put(SocialContainerConfig.class, SocialChannelTemplate.class);
        audienceConfigs.put(DefaultContainerConfig.class, ExtendedContainerConfig.class);
        audienceConfigs.put(PortraitTrunkBasicConfig.class, BasicTemplate.class);
        audienceConfigs.put(PortraitTrunkVideoConfig.class, VideoContainerTemplate.class);
        audienceConfigs.put(LandscapeContainerConfig.class, BasicContainerConfig.class);
    }
}
