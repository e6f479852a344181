/*
 * Supplies the uid whose program info is shown, along with the current business id, by reading the
 * channel link core and BusinessIdHolder.
 */
package com.yy.mobile.ui.programinfo;

import com.garvato.core.CoreManagerBase;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.chatemotion.uicore.LiveFilterCore;

/**
 * @description 主要用来返回ProgramInfo的UID
 **/
public class ProgramInfoUidUtil {
    public static long getCurrentChannelTopMicId() {
        return CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
    }

    public static String getBusinessId() {
        // A null business id becomes an empty string, so callers get "" instead of null.
        if (BusinessIdHolder.getCurrentBussinessId() != null) {
            return BusinessIdHolder.getCurrentBussinessId();
        }
        return "";

    }

    public static long getCurrentOwUid() {
        long uidUtil = CoreManagerBase.getChannelLinkCore().getChannelOwUid();
        if (uidUtil != 0) {
            return uidUtil;
        }
        return 0;
    }

    public static long getGameTemplateProgramInfoUid() {
        long sid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
        // isGameTeplate returns false, so as written this returns the top mic id. The owner uid is
        // used only for a game template whose top sid is on the game white list.
        if (isGameTeplate() && CoreManagerBase.getCore(LiveFilterCore.class).isGameWhiteListRoom(String.valueOf(sid))) {
            return getCurrentOwUid();
        }
        return getCurrentChannelTopMicId();


    }

    public static boolean isGameTeplate() {
        return false;
    }

}
