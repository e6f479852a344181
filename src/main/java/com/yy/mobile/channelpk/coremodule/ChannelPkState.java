/*
 * Holds the process-wide layout switch channelPkState, plus the MVP check and the divisionVer 1
 * rank checks. Each check reads the current data from the ChannelPkService core on every call and
 * returns false when that data is null.
 */
package com.yy.mobile.channelpk.coremodule;

import com.yy.mobile.channelpk.coremodule.core.ChannelPkService;
import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo;
import com.yy.mobile.channelpk.coremodule.model.RankAnchorConfig;
import com.garvato.core.CoreManagerBase;

public class ChannelPkState {

    /**
     * pk layout channelPkState: 0 old 1 new
     */
    public static int channelPkState;


    public static boolean isNew() {
        return channelPkState == 1;
    }

    /**
     * Mvp tag in pkDialog
     */
    public static boolean isMvp() {

        ChannelPkNotifyInfo channelPkInfo = CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo();

        if (channelPkInfo != null && channelPkInfo.isMvpMode) {
            return true;
        }
        return false;
    }

    /**
     * Rank tag in pkDialog
     */
    public static boolean isRankForDialog() {

        RankAnchorConfig rankAnchorConfig = CoreManagerBase.getCore(ChannelPkService.class).getRankAnchorConfig();

        // Mirrors ChannelPkRankRules.isRankForDialog but matches divisionVer 1, which is also the
        // value a config keeps when its map has no divisionVer key.
        if (rankAnchorConfig != null && rankAnchorConfig.isRankMatch && rankAnchorConfig.divisionVer == 1) {
            return true;
        }
        return false;
    }

    /**
     * Rank tag Left/Right based pkbar
     */
    public static boolean isRankForPkBar() {

        ChannelPkNotifyInfo channelPkInfo = CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo();

        if (channelPkInfo != null && channelPkInfo.isRankMode && channelPkInfo.divisionVer == 1) {
            return true;
        }
        return false;
    }

}
