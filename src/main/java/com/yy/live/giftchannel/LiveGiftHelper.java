/*
 * Holds shared static gift state for the live room and picks the uid that a gift is sent to.
 * getToUid chooses by room type: in game-template rooms on the white list the gift goes to the
 * channel owner, and in every other room it goes to the current top-mic user.
 */
package com.yy.live.giftchannel;

import com.yy.mobile.liveapi.gift.IGiftServiceApi;
import com.yy.mobile.ui.chatemotion.uicore.LiveFilterCore;
import com.garvato.core.CoreManager;

/**
 * 直播间关于礼物的辅助类
 */
public class LiveGiftHelper {

    public static IGiftServiceApi.GiftIconState giftIconState =IGiftServiceApi.GiftIconState.gift;

    public static boolean pwEnabled = false;

    public static boolean CombleVisibility = false;


    public static long getToUid() {
        long toUid;
        if (CoreManager.getChannelLinkCore().isGameTeplate()) {
            long currentTopSid=CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid;
            // The white-list check keys on the top sid as a decimal string, so for example 12345
            // is looked up as "12345".
            boolean isGameWhiteList = CoreManager.getCore(LiveFilterCore.class).isGameWhiteListRoom(String.valueOf(currentTopSid));
            if (isGameWhiteList) {
                toUid = CoreManager.getChannelLinkCore().getChannelOwUid();
            } else {
                toUid = CoreManager.getChannelLinkCore().getCurrentTopMicId();
            }
        } else {
            toUid = CoreManager.getChannelLinkCore().getCurrentTopMicId();
        }
        return toUid;
    }
}
