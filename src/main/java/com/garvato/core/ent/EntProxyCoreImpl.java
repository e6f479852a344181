/*
 * Implements the bridge by handing gift data to the gift container obtained from GiftCore, and by
 * reading the noble level from a static field.
 */
package com.garvato.core.ent;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.gift.GiftChannelMessage;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.noble.EntIdentity;

@DartsRegister(dependent = EntProxyCore.class)
public class EntProxyCoreImpl extends AbstractBaseCore implements EntProxyCore {

    @Override
    public void putMyPaidGiftMessage(String domain,int aid,String paidNobleNickname,long paidNobleUid,String showText) {
        // The first argument becomes the message's domain and the type is always PaidGift; aid is
        // stored as giftTypeId.
        GiftChannelMessage giftMessage = new GiftChannelMessage(GiftChannelMessage.GiftType.PaidGift,domain);
        giftMessage.giftTypeId = aid;
        giftMessage.nickname = paidNobleNickname;
        giftMessage.uid = paidNobleUid;
        giftMessage.text = showText;
        CoreFactory.getCore(GiftCore.class).getGiftContainer().putMyGiftMessage(giftMessage);
    }

    @Override
    public int getUserInfoNobleLevel() {
        // Returns a static value, so the result is whatever was last written there, not a fresh
        // query.
        return EntIdentity.NobleProtocol.level;
    }

    @Override
    public void putSmallGiftInQueueIfNeed(String domain, long fromUid, String fromName, long toUid, String toName, int giftId, int giftCount, String giftPic, String giftName, boolean isCombo, int gid, boolean isBatch) {
        // Passes the arguments straight through, adding a fixed 0 after gid and a null after
        // isBatch for container parameters this interface does not expose.
        CoreFactory.getCore(GiftCore.class).getGiftContainer().
                putSmallGiftInQueueIfNeed(domain, fromUid, fromName, toUid, toName, giftId, giftCount, giftPic, giftName, isCombo, gid, 0, isBatch, null);
    }
}
