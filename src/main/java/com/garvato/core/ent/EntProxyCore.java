/*
 * Declares a small bridge for posting paid-gift messages, queuing small gifts and reading a noble
 * level.
 */
package com.garvato.core.ent;

public interface EntProxyCore{

    void putMyPaidGiftMessage(String channel, int giftTypeId, String nickname, long paidNobleUid, String text);

    int getUserInfoNobleLevel();

    void putSmallGiftInQueueIfNeed(String domain, long fromUid, String fromName, long toUid, String toName, int giftId, int giftCount, String giftPic, String giftName, boolean isCombo, int gid, boolean isBatch);
}
