/*
 * Central table of fully qualified class names for live-room modules, plus the owning component
 * class and a "*" wildcard tag. Each value is a plain compile-time String constant, so nothing
 * here checks that the named class exists; a wrong package or class name only shows up when some
 * code resolves it at run time. ModuleFactory2.newModuleInstance is one such resolver: it hands
 * the string to Class.forName and logs and returns null when the class is absent or cannot be
 * instantiated. Because these are static final compile-time constants, javac copies their values
 * into the classes that read them, so changing a value means recompiling those readers. Each name
 * must match the real package spelling exactly, including casing such as BigGiftEffectModule and
 * InvincibleDanmu in package segments.
 */
package com.yy.live.basic;

/**
 * 定义常量
 */
public final class LiveModuleClassNames {

    /**
     * 模块类名的通配符
     */
    public static final String wildcardTag = "*";
    /**
     * 模块分组组件
     */
    public static final String liveComponentClass = "com.yy.live.livetemplate.LiveComponent";

    /**
     * 收益基础
     */
    public static final String revenueModuleClass = "com.yy.live.module.revenue.RevenueModule";

    /*特权模块*/
    public static final String privilegeModuleClass = "com.yy.live.module.privilege.PrivilegeModule";

    /**
     * 直播闭环
     */
    public static final String liveCloseLoopModuleClass = "com.yy.live.module.livecloseloop.LiveCloseLoopModule";

    /**
     * 礼物弹幕
     */
    public static final String giftDanMuModuleClass = "com.yy.live.module.giftdanmu.GiftDanMu";
    /**
     * pk
     */
    public static final String pkModuleClass = "com.yy.live.module.pk.PKModule";
    /**
     * 魔法帽
     */
    public static final String magicHatModuleClass = "com.yy.live.module.magichat.MagicHatModule";

    /**
     * 主播热门礼物
     */
    public static final String anchorHotGiftModuleClass = "com.yy.mobile.ui.gift.AnchorHotGiftModule";

    /**
     * 营收相关
     */
    public static final String olBusinessModuleClass = "com.yy.live.module.onlinebusiness.OLBusinessModule";
    /**
     * 活动勋章
     */
    public static final String actMedalModuleClass = "com.yy.live.module.actMedal.ActMedalModule";
    /**
     * 热力球
     */
    public static final String hotBallModuleClass = "com.yy.live.module.heatball.HotBallModule";
    /**
     * 表白墙
     */
    public static final String confessionWallModuleClass = "com.yy.live.module.comfessionwallmodule.ConfessionWallModule";
    /**
     * 周星基础
     */
    public static final String weekStarModuleClass = "com.yy.live.module.weekstar.WeekStarModule";
    /**
     * 礼物特效渲染
     */
    public static final String bigGiftEffectModuleClass = "com.yy.live.module.BigGiftEffectModule.BigGiftEffectModule";
    /**
     * 全频道广播
     */
    public static final String allBroadcastModuleClass = "com.yy.live.module.tempbroadcast.AllBroadcastModule";
    /**
     * 答题卡
     */
    public static final String answerCardModuleClass = "com.yy.live.module.pullperson.AnswerCardModule";
    /**
     * 左上角活动位
     */
    public static final String leftTopWebViewModuleClass = "com.yy.live.module.LeftTopWebView.LeftTopWebViewModule";
    /**
     * 贵族商城
     */
    public static final String nobleMallModuleClass = "com.yy.live.module.noblemall.NobleMall";
    /**
     * 投票模块
     */
    public static final String voteModuleClass = "com.yy.live.module.vote.VoteModule";
    /**
     * 公共功能浮层
     */
    public static final String commonFuncNoticeModuleClass = "com.yy.live.module.commonfuncnotice.CommonFuncNoticeModule";
    /**
     * 开宝箱
     */
    public static final String treasureModuleClass = "com.yy.live.module.treasure.TreasureModule";
    /**
     * 礼物流光
     */
    public static final String giftStreamLightModuleClass = "com.yy.live.module.streamlight.GiftStreamLightModule";
    /**
     * 发送心型
     */
    public static final String sendHeartModuleClass = "com.yy.live.module.heart.SendHeartModule";
    /**
     * 网页弹窗
     */
    public static final String webDialogModuleClass = "com.yy.live.module.webdialog.WebDialogModule";
    /**
     * 礼物系统
     */
    public static final String giftModuleClass = "com.yy.live.module.giftmodule.GiftModule";
    /**
     * 点歌
     */
    public static final String songChooseModuleClass = "com.yy.live.module.songchoose.SongChooseModule";
    /**
     * roll 游戏
     */
    public static final String rollgameModuleClass = "com.yy.live.module.rollgame.RollgameModule";
    /**
     * 转盘
     */
    public static final String newTurnTableModuleClass = "com.yy.live.module.turntable.NewTurnTableModule";
    /**
     * 贵族座驾商城
     */
    public static final String nobleSeatModuleClass = "com.yy.live.module.nobleSeat.NobleSeatModule";
    /**
     * 排行榜
     */
    public static final String richTopModuleClass = "com.yy.live.module.richtop.RichTopModule";

    /**
     * 无敌弹幕
     */
    public static final String invincibleDanmuModuleClass = "com.yy.live.module.InvincibleDanmu.InvincibleDanmuModule";

    /**
     * 红包雨
     */
    public static final String redPacketModuleClass = "com.yy.live.module.redpacket.RedPacketModule";

    /**
     * Class name for ExtendLayoutModule in the extend package; like every entry it is only a
     * string, so moving or renaming that class must be copied here by hand, or a reflective lookup
     * of this value will yield null.
     */
    public static final String extendLayoutModuleClass = "com.yy.live.module.extend.ExtendLayoutModule";

    /**
     * 星探报名
     */
    public static final String talentScoutModuleClass = "com.yy.live.module.talentscout.TalentScoutModule";

    /**
     * Class name for PluginCenterModule; the single "*" wildcard tag can never equal a real class
     * name like this one, because "*" is not a valid Java identifier, so the two kinds of value
     * cannot be confused.
     */
    public static final String pluginCenterModuleClass = "com.yy.live.module.plugincentermodule.PluginCenterModule";

    /**
     * 贵族
     */
    public static final String nobleModuleClass = "com.yy.live.module.noble.NobleModule";
    /**
     * 幸运值排行榜
     */
    public static final String luckyListModuleClass = "com.yy.live.module.luckylist.LuckyListModule";

    /**
     * 周星宝箱奖励
     */
    public static final String weekStarGrabChestModuleClass = "com.yy.live.module.weekstar.WeekStarGrabChestModule";

    /**
     * IM聊天主要数据
     */
    public static final String chatModuleClass = "com.yy.live.module.chatmodule.ChatModule";

    /**
     * 全民广播
     */
    public static final String fullServiceBroadcastModuleClass = "com.yy.live.module.DiamondBroadcastModule.ui.FullSeviceBoradCastModule";

    /**
     * 顶部网页弹窗
     */
    public static final String topWebDialogModuleClass = "com.yy.live.module.webdialog.TopWebDialogModule";

    /**
     * 主播信息卡片
     */
    public static final String anchorInfoCardModuleClass = "com.yy.live.module.anchorInfoCard.AnchorInfoCardModule";

    /**
     * 多人连麦点歌
     */
    public static final String multiMicSongChooseModuleClass = "com.yy.live.module.songchoose.MultiMicSongChooseModule";

    /**
     * 通用提示
     */
    public static final String commonTipModuleClass = "com.yy.live.module.commontip.CommonTipModule";

    /**
     * 明星任务
     */
    public static final String starTaskModuleClass = "com.yy.live.module.startask.StarTaskModule";

    /**
     * 网页活动
     */
    public static final String webActivityModuleClass = "com.yy.live.module.webactivity.WebActivityModule";

}
