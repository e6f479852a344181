/*
 * Holds the fully qualified class names of live-room modules as string constants, plus a "*"
 * wildcard that names no class. Each value is in the form ELModuleFactory.newModule accepts, where
 * it is loaded by reflection and built through its no-argument constructor. Nothing checks these
 * strings at compile time, and Class.forName matches them exactly and case-sensitively. A renamed
 * or moved module, or a mis-cased package segment such as BigGiftEffectModule or LeftTopWebView,
 * only shows up at run time, when newModule logs ClassNotFoundException and returns null. Some
 * entries live under com.yy.mobile.ui rather than com.yy.live.module.
 */
package com.yy.live.basic;

/**
 * 模块类名配置
 */
@SuppressWarnings("ALL")
public final class ModuleClassNames {

    /**
     * module class name wildcard
     */
    public static final String wildcard = "*";
    /**
     * 直播间模板组件
     */
    public static final String liveComponentClass = "com.yy.live.livetemplate.LiveComponent";

    /**
     * 直播间收益模块
     */
    public static final String revenueModuleClass = "com.yy.live.module.revenue.RevenueModule";

    /**
     * 特权模块
     */
    public static final String privilegeModuleClass = "com.yy.live.module.privilege.PrivilegeModule";

    /**
     * 娱乐直播关闭承载模块
     */
    public static final String liveCloseLoopModuleClass = "com.yy.live.module.livecloseloop.LiveCloseLoopModule";

    /**
     * PK模块
     */
    public static final String pkModuleClass = "com.yy.live.module.pk.PKModule";

    /**
     * 礼物弹幕
     */
    public static final String giftDanMuClass = "com.yy.live.module.giftdanmu.GiftDanMu";

    /**
     * 神秘交友
     */
    public static final String magicHatModuleClass = "com.yy.live.module.magichat.MagicHatModule";

    /** 告白墙 */
    public static final String confessionWallModuleClass = "com.yy.live.module.comfessionwallmodule.ConfessionWallModule";

    /** 大额礼物特效 */
    public static final String bigGiftEffectModuleClass = "com.yy.live.module.BigGiftEffectModule.BigGiftEffectModule";


    /**
     * 周星活动
     */
    public static final String weekStarModuleClass = "com.yy.live.module.weekstar.WeekStarModule";

    /**
     * 全广播条
     */
    public static final String allBroadcastModuleClass = "com.yy.live.module.tempbroadcast.AllBroadcastModule";

    /**
     * 左上角webview
     */
    public static final String leftTopWebViewModuleClass = "com.yy.live.module.LeftTopWebView.LeftTopWebViewModule";

    /**
     * 问题卡
     */
    public static final String answerCardModuleClass = "com.yy.live.module.pullperson.AnswerCardModule";

    /**
     * 贵族商店
     */
    public static final String nobleMallClass = "com.yy.live.module.noblemall.NobleMall";

    /**
     * web mobile功能指令通知
     */
    public static final String commonFuncNoticeModuleClass = "com.yy.live.module.commonfuncnotice.CommonFuncNoticeModule";

    /**
     * 心跳
     */
    public static final String sendHeartModuleClass = "com.yy.live.module.heart.SendHeartModule";

    /**
     * 转盘
     */
    public static final String newTurnTableModuleClass = "com.yy.live.module.turntable.NewTurnTableModule";

    /**
     * 红包功能
     */
    public static final String redPacketModuleClass = "com.yy.live.module.redpacket.RedPacketModule";

    /** 富豪榜 */
    public static final String richTopModuleClass = "com.yy.live.module.richtop.RichTopModule";

    /**
     * 热度球
     */
    public static final String hotBallModuleClass = "com.yy.live.module.heatball.HotBallModule";

    /**
     * 礼物模块
     */
    public static final String giftModuleClass = "com.yy.live.module.giftmodule.GiftModule";

    /**
     * 拓展层占位
     */
    public static final String extendLayoutModuleClass = "com.yy.live.module.extend.ExtendLayoutModule";

    /**
     * 插件中心
     */
    public static final String pluginCenterModuleClass = "com.yy.live.module.plugincentermodule.PluginCenterModule";

    /**
     * 星探模块
     */
    public static final String talentScoutModuleClass = "com.yy.live.module.talentscout.TalentScoutModule";

    /**
     * 贵族模块
     */
    public static final String nobleModuleClass = "com.yy.live.module.noble.NobleModule";

    /**
     * 幸运榜
     */
    public static final String luckyListModuleClass = "com.yy.live.module.luckylist.LuckyListModule";

    /**
     * 周星抢宝箱
     */
    public static final String weekStarGrabChestModuleClass = "com.yy.live.module.weekstar.WeekStarGrabChestModule";

    /**
     * 聊天功能模块
     */
    public static final String chatModuleClass = "com.yy.live.module.chatmodule.ChatModule";

    /**
     * 钻石全服广播
     */
    public static final String fullServiceBroadCastModuleClass = "com.yy.live.module.DiamondBroadcastModule.ui.FullSeviceBoradCastModule";

    /**
     * 顶部web弹窗
     */
    public static final String topWebDialogModuleClass = "com.yy.live.module.webdialog.TopWebDialogModule";

    /**
     * 主播信息卡
     */
    public static final String anchorInfoCardModuleClass = "com.yy.live.module.anchorInfoCard.AnchorInfoCardModule";

    /**
     * 多人连麦点歌
     */
    public static final String multiMicSongChooseModuleClass = "com.yy.live.module.songchoose.MultiMicSongChooseModule";

    /** 礼物连击中间层 */
    public static final String giftComponentModuleClass = "com.yy.mobile.ui.streamlight.GiftComponentModule";

    /** 平台通知中间层 */
    public static final String commonTipModuleClass = "com.yy.live.module.commontip.CommonTipModule";

    /**
     * web活动
     */
    public static final String webActivityModuleClass = "com.yy.live.module.webactivity.WebActivityModule";
    /**
     * 星任务
     */
    public static final String starTaskModuleClass = "com.yy.live.module.startask.StarTaskModule";

    /**
     * 主播热门礼物
     */
    public static final String anchorHotGiftModuleClass = "com.yy.mobile.ui.gift.AnchorHotGiftModule";

    /**
     * 勋章模块
     */
    public static final String actMedalModuleClass = "com.yy.live.module.actMedal.ActMedalModule";

    /** 礼物连击显示 */
    public static final String giftStreamLightModuleClass = "com.yy.live.module.streamlight.GiftStreamLightModule";

    /**
     * online business
     */
    public static final String olBusinessModuleClass = "com.yy.live.module.onlinebusiness.OLBusinessModule";

    /**
     * 助力
     */
    public static final String voteModuleClass = "com.yy.live.module.vote.VoteModule";

    /**
     * 无敌弹幕
     */
    public static final String invincibleDanmuModuleClass = "com.yy.live.module.InvincibleDanmu.InvincibleDanmuModule";

    /**
     * 点歌模块
     */
    public static final String songChooseModuleClass = "com.yy.live.module.songchoose.SongChooseModule";

    /**
     * 抽奖功能
     */
    public static final String rollgameModuleClass = "com.yy.live.module.rollgame.RollgameModule";

    /**
     * 贵族专座
     */
    public static final String nobleSeatModuleClass = "com.yy.live.module.nobleSeat.NobleSeatModule";

    /**
     * 百宝箱
     */
    public static final String treasureModuleClass = "com.yy.live.module.treasure.TreasureModule";

    /**
     * Shares the com.yy.live.module.webdialog package with topWebDialogModuleClass but names a
     * different class, so the two are not interchangeable. Every field here is a static final
     * String set from a literal, which makes it a compile-time constant that javac copies into
     * each class reading it. If a value is edited without recompiling those readers, they keep the
     * old name. When adding a module, the named class must extend ELModule, since newModule casts
     * the new instance to ELModule.
     */
    public static final String webDialogModuleClass = "com.yy.live.module.webdialog.WebDialogModule";

}
