/*
 * Static checks that the PK views call to choose between rank and special-style presentation. Each
 * check reads its data from the ChannelPkService core on every call and returns false when that
 * object is null. The dialog checks read the RankAnchorConfig and the PK-bar checks read the
 * ChannelPkNotifyInfo. The rank checks here match only divisionVer 2, while ChannelPkState holds
 * the divisionVer 1 counterparts, so at most one of each pair is true.
 */
package com.yy.mobile.channelpk.coremodule;

import com.yy.mobile.channelpk.coremodule.core.ChannelPkService;
import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo;
import com.yy.mobile.channelpk.coremodule.model.RankAnchorConfig;
import com.garvato.core.CoreManagerBase;

public class ChannelPkRankRules {
    /**
     * Rank tag in PKdialog
     */
    public static boolean isRankForDialog() {

        RankAnchorConfig rankAnchorConfig = CoreManagerBase.getCore(ChannelPkService.class).getRankAnchorConfig();

        // RankAnchorConfig.setData keeps divisionVer at its default 1 unless the extend map
        // carries "2", so a rank match without that key is reported by
        // ChannelPkState.isRankForDialog instead.
        if (rankAnchorConfig != null && rankAnchorConfig.isRankMatch && rankAnchorConfig.divisionVer == 2) {
            return true;
        }
        return false;
    }

    /**
     * Rank tag 根据PkBar
     */
    public static boolean isRankForPkBar() {

        ChannelPkNotifyInfo channelPkInfo = CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo();

        if (channelPkInfo != null && channelPkInfo.isRankMode && channelPkInfo.divisionVer == 2) {
            return true;
        }
        return false;
    }

    /**
     * is current PK type Revenge
     */
    public static boolean isRevenge() {
        ChannelPkNotifyInfo channelPkInfo = CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo();
        // Only avgMod values 1 and 2 count; the field default 0 and any other value return false.
        if (channelPkInfo != null && (channelPkInfo.avgMod == 2 || channelPkInfo.avgMod == 1)) {
            return true;
        }
        return false;
    }

    /**
     * checkOut Next PK type is Revenge
     */
    public static boolean isNextMatchRevenge() {
        ChannelPkNotifyInfo channelPkInfo = CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo();
        // Same test as isRevenge, but applied to nextAvg, the mode sent for the following round,
        // so the two checks can disagree for one notify.
        if (channelPkInfo != null && (channelPkInfo.nextAvg == 2 || channelPkInfo.nextAvg == 1)) {
            return true;
        }
        return false;
    }

    /**
     * is Revenge in dialog
     */
    public static boolean isRevengeForDialog() {

        RankAnchorConfig rankAnchorConfig = CoreManagerBase.getCore(ChannelPkService.class).getRankAnchorConfig();

        if (rankAnchorConfig != null && rankAnchorConfig.specialStyle == 1) {
            return true;
        }
        return false;
    }

    /**
     * is Revenge in left PkBar
     */
    public static boolean isRevengeForPkBarInLeftSize() {

        ChannelPkNotifyInfo channelPkInfo = CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo();
        // The left and right sides are tested separately, so one bar can use the special style
        // while the other does not; only the exact value 1 counts.
        if (channelPkInfo != null && channelPkInfo.lSpecialStyle == 1) {
            return true;
        }
        return false;
    }

    /**
     * is Revenge in right PkBar
     */
    public static boolean isRevengeForPkBarInRightSize() {

        ChannelPkNotifyInfo channelPkInfo = CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo();
        if (channelPkInfo != null && channelPkInfo.rSpecialStyle == 1) {
            return true;
        }
        return false;
    }
}
