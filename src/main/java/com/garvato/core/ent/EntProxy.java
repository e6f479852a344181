/*
 * Declares three operations an implementer supplies: posting a gift notice, sending a gift with
 * its display options, and reporting a noble level.
 */
package com.garvato.core.ent;

public interface EntProxy {

    void sendGiftNotice (String msg,int giftTypeId,String nickname,long uid,String text);

    int getNobleLevel();

    void sendGift(String nick, long uid, String targetNick, long targetUid, String text,
                  int sendCount, int giftType, String imageDir, String imageName, boolean flag,
                  int system, boolean playAccessory);
}
