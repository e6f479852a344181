/*
 * Holds the list of live module class names in one shared instance, elModules, whose moduleNames
 * array callers read. An entry such as "DiamondBroadcastModule.ui.FullSeviceBoradCastModule" names
 * the class com.yy.live.module.DiamondBroadcastModule.ui.FullSeviceBoradCastModule, and its
 * component name is FullSeviceBoradCastModule.
 */
package com.yy.live.basic;

/**
 * The live modules that a component may name: each entry is a module class relative to
 * com.yy.live.module ("package.ClassName"), so a component name maps to its module by the text
 * after the last dot.
 */
public final class ELModudleConfig {

    /**
     * The only instance, since the constructor is private.
     */
    public static final ELModudleConfig elModules = new ELModudleConfig();

    /**
     * Entries are kept in ASCII order, so names starting with an upper-case letter come before
     * names starting with a lower-case one; final fixes only the array reference, and its elements
     * can still be reassigned.
     */
    public final String[] moduleNames = {
            "BigGiftEffectModule.BigGiftEffectModule",
            "DiamondBroadcastModule.ui.FullSeviceBoradCastModule",
            "InvincibleDanmu.InvincibleDanmuModule",
            "LeftTopWebView.LeftTopWebViewModule",
            "actMedal.ActMedalModule",
            "anchorInfoCard.AnchorInfoCardModule",
            "chatmodule.ChatModule",
            "commonfuncnotice.CommonFuncNoticeModule",
            "commontip.CommonTipModule",
            "extend.ExtendLayoutModule",
            "giftdanmu.GiftDanMu",
            "giftmodule.GiftModule",
            "heart.SendHeartModule",
            "heatball.HotBallModule",
            "livecloseloop.LiveCloseLoopModule",
            "luckylist.LuckyListModule",
            "magichat.MagicHatModule",
            "noble.NobleModule",
            "nobleSeat.NobleSeatModule",
            "onlinebusiness.OLBusinessModule",
            "pk.PKModule",
            "pullperson.AnswerCardModule",
            "reactnativeAction.RNActionModule",
            "revenue.RevenueModule",
            "rollgame.RollgameModule",
            "songchoose.MultiMicSongChooseModule",
            "songchoose.SongChooseModule",
            "startask.StarTaskModule",
            "talentscout.TalentScoutModule",
            "tempbroadcast.AllBroadcastModule",
            "treasure.TreasureModule",
            "turntable.NewTurnTableModule",
            "vote.VoteModule",
            "webdialog.TopWebDialogModule",
            "webdialog.WebDialogModule",
            "weekstar.WeekStarGrabChestModule",
            "weekstar.WeekStarModule",
    };

    /**
     * Private so that no second config with another list can be built.
     */
    private ELModudleConfig() {
    }
}
