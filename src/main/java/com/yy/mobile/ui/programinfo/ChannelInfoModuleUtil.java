/*
 * Picks one of four channel-info background drawables, either from a type number or from the logo
 * value in a channel's official program info. Both methods use the same mapping: values 1 to 4
 * select the matching background, and anything else falls back to bg_1. A sid with no official
 * info also gets bg_1.
 */
package com.yy.mobile.ui.programinfo;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.channelofficialInfo.ChannelOfficialInfoCore;
import com.garvato.core.channelofficialInfo.OfficialInfo;
import com.garvato.core.CoreManagerBase;

/**
 * Maps channel info types and official logo types to background drawables.
 */
public class ChannelInfoModuleUtil {

    /**
     * A value outside 1 to 4, such as 0 or 5, returns bg_1, so every input maps to a drawable.
     */
    public static int getTypeToModuleResource(int type) {
        switch (type) {
            case 1:
                return R.drawable.channel_info_bg_1;
            case 2:
                return R.drawable.channel_info_bg_2;
            case 3:
                return R.drawable.channel_info_bg_3;
            case 4:
                return R.drawable.channel_info_bg_4;
            default:
                return R.drawable.channel_info_bg_1;
        }
    }

    public static int getSidToModuleResource(long sid) {
        // The official info is looked up through the ChannelOfficialInfoCore obtained from
        // CoreManagerBase; when the lookup returns null, the method goes straight to bg_1.
        OfficialInfo officialInfo = CoreManagerBase.getCore(ChannelOfficialInfoCore.class).getOfficialProgramInfo(sid);
        if (officialInfo != null) {
            MLog.info("ChannelInfoMobuleUtil", "getSidToModuleResource officialInfo = " + officialInfo);
            int type = officialInfo.getLogo();
            // The same mapping as getTypeToModuleResource applies: logo 3 gives bg_3, and an
            // unknown logo gives bg_1.
            switch (type) {
                case 1:
                    return R.drawable.channel_info_bg_1;
                case 2:
                    return R.drawable.channel_info_bg_2;
                case 3:
                    return R.drawable.channel_info_bg_3;
                case 4:
                    return R.drawable.channel_info_bg_4;
                default:
                    return R.drawable.channel_info_bg_1;
            }
        } else {
            return R.drawable.channel_info_bg_1;
        }
    }
}
