/*
 * Classifies the current channel using the base channel core. isEntChannel is true when the
 * business id is exactly "entertainment" or when the current channel type is one of four
 * entertainment-style types. Each check returns false when the core is missing.
 */
package com.garvato.core.basechannel;

import com.yy.mobile.util.StringUtils;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelInfo;

public class ChannelModeUtil {

    public static boolean isEntChannel() {
        return isEntertainmentChannel() || isEntTypeChannel();
    }

    public static boolean isEntTypeChannel() {
        BaseChannelCore baseChannelCore = CoreManagerBase.getBaseChannelCore();

        if (baseChannelCore != null) {
            ChannelInfo currentChannelInfo = baseChannelCore.getCurrentChannelInfo();
            // Also false when no current channel info is loaded. Types other than Ent_Type,
            // Ent_1931_Type, FRIEND and PK do not count.
            return currentChannelInfo != null && (currentChannelInfo.channelType == ChannelInfo.ChannelType.Ent_Type ||
                    currentChannelInfo.channelType == ChannelInfo.ChannelType.Ent_1931_Type ||
                    currentChannelInfo.channelType == ChannelInfo.ChannelType.FRIEND ||
                    currentChannelInfo.channelType == ChannelInfo.ChannelType.PK);
        }
        return false;
    }

    public static boolean isEntertainmentChannel() {
        BaseChannelCore baseChannelCore = CoreManagerBase.getBaseChannelCore();
        // Calling equals on the literal keeps a null business id from throwing and yields false.
        return baseChannelCore != null && "entertainment".equals(baseChannelCore.getBusinessId());
    }

    public static boolean isSocialChannel() {
        BaseChannelCore baseChannelCore = CoreManagerBase.getBaseChannelCore();
        return baseChannelCore != null && StringUtils.equal("social", baseChannelCore.getBusinessId());
    }
}
