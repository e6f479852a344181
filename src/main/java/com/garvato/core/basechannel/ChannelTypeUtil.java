/*
 * Answers questions about the current channel from the channel link core. It checks whether the
 * channel type is one of four supported types, whether the business id is "entertainment", and
 * whether it is "social". Each check returns false when no core or channel info is available.
 */
package com.garvato.core.basechannel;

import com.yy.mobile.util.StringUtils2;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelInfo;

public class ChannelTypeUtil {

    /**
     * True when either the business id or the channel type qualifies; the business id is checked
     * first.
     */
    public static boolean isSupportChannelTypeAndBusinessId() {
        return isSupportBusinessId() || isSupportChannelType();
    }

    /**
     * 是否支持ChannelType
     *
     * @return true 支持
     * false 不支持
     */
    public static boolean isSupportChannelType() {
        BaseChannelCore channelCore = CoreManagerBase.getChannelLinkCore();
        if (channelCore != null) {
            ChannelInfo currentChannelInfo = channelCore.getCurrentChannelInfo();
            if (currentChannelInfo != null && (currentChannelInfo.channelType == ChannelInfo.ChannelType.Ent_Type
                    || currentChannelInfo.channelType == ChannelInfo.ChannelType.Ent_1931_Type
                    || currentChannelInfo.channelType == ChannelInfo.ChannelType.FRIEND
                    || currentChannelInfo.channelType == ChannelInfo.ChannelType.PK)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 是否支持BusinessID
     *
     * @return true 支持
     * false 不支持
     */
    public static boolean isSupportBusinessId() {
        BaseChannelCore channelCore = CoreManagerBase.getChannelLinkCore();
        // Calling equals on the constant means a null business id yields false instead of
        // throwing.
        return channelCore != null && "entertainment".equals(channelCore.getBusinessId());
    }

    /**
     *  是否是交友频道
     * @return
     */
    public static boolean isMakeFriendChannel(){
       BaseChannelCore channelCore = CoreManagerBase.getChannelLinkCore();
       return channelCore != null && StringUtils2.eq("social",channelCore.getBusinessId());
    }
}
