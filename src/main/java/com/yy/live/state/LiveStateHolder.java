/*
 * Keeps process-wide live room state in static fields and works out which top mic id applies to
 * the current channel.
 */
package com.yy.live.state;

import com.yy.mobile.liveapi.gift.IGiftServiceApi;
import com.yy.mobile.ui.chatemotion.uicore.BulletStateCore;
import com.garvato.core.CoreManagerBase;

public class LiveStateHolder {

    /**
     * 返回直播间当前的顶麦 id
     */
    public static long getTopMicId() {
        // Inside a channel, if BulletStateCore holds the channel's topSid as a string, the
        // alternate top mic id is used. Otherwise, and also outside any channel, the current top
        // mic id is returned.
        if(CoreManagerBase.getBaseChannelCore().isInChannel()){
            final long top = CoreManagerBase.getBaseChannelCore().getCurrentChannelInfo().topSid;
            if (CoreManagerBase.getCore(BulletStateCore.class).containsSid(String.valueOf(top))) {
                return CoreManagerBase.getBaseChannelCore().getAlternateTopMicId();
            } else {
                return CoreManagerBase.getBaseChannelCore().getCurrentTopMicId();
            }
        }
        return CoreManagerBase.getBaseChannelCore().getCurrentTopMicId();
    }

    /**
     * This is static and mutable, so every reader sees the last value written anywhere in the
     * process.
     */
    public static IGiftServiceApi.GiftIconState giftIconState = IGiftServiceApi.GiftIconState.gift;

    /**
     * 是否隐藏全屏多人大图业务的标志位,默认不隐藏
     */
    public static boolean CombleVisibility = false;

    /**
     * 控制无条件红包的门是否打开
     */
    public static boolean gateOpen;
}
