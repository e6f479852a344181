/*
 * Decides whether the first microphone seat holds an anchor, and whether that seat is also the
 * logged-in user, by comparing the current top-mic id with the login uid.
 */
package com.yy.live.module.treasure;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.micinfo.ChannelMicCore;

public class TreasureAnchorChecker {

    public static boolean isTopMicAndAnchor(){
        return CoreManager.getCore(ChannelMicCore.class).getTopMicInfo().isAnchor();
    }

    public static boolean isMyselfTopMicAndAnchor(){
        return isTopMicAndAnchor() && CoreManager.getChannelLinkCore().getCurrentTopMicId() == LoginUtil.getUid();
    }
}
