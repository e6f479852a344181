package com.garvato.core.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.gift.GiftProtocol.PaidGiftBroadcastMerge;
import com.garvato.core.gift.GiftProtocol.PaidGiftBroadcastSingle;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Gift messages as the ent core receives them: the core registers its classes, the receiver
 * picks the class by the packet's service and command ids and decodes the body with it.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftProtocolTest {

    @Test
    public void paidGiftBroadcastIsFoundByItsIdsAndDecoded() throws Exception {
        PaidGiftBroadcastSingle gift = new PaidGiftBroadcastSingle();
        gift.type = new Uint32(20001);
        gift.num = new Uint32(66);
        gift.fromId = new Uint32(3000000001L);
        gift.toId = new Uint32(42);
        gift.fromName = "送礼人";
        gift.toName = "主播";
        gift.extend.put(GiftProtocol.IS_BIG_GIFT_KEY, "1");
        PaidGiftBroadcastMerge sent = new PaidGiftBroadcastMerge();
        sent.broadcastArray.add(gift);
        sent.extendInfo.put("subch", "7");
        PackBytes body = new PackBytes();
        sent.toString(body);

        GiftProtocol.registerProtocols();
        Class<? extends TypeRangeProvider> cls = EntProtocolRegistry.get(
                GiftProtocol.ServiceIds.SERVICE_GIFT.intValue(),
                GiftProtocol.CommandIds.PAID_GIFT_BROADCAST_MERGE_CMD.intValue());
        assertSame(PaidGiftBroadcastMerge.class, cls);
        PaidGiftBroadcastMerge got = (PaidGiftBroadcastMerge) cls.newInstance();
        got.unString(new PackBytes(body.getBytes()));

        assertEquals(1, got.broadcastArray.size());
        assertEquals(gift.toString(), got.broadcastArray.get(0).toString());
        assertEquals(3000000001L, got.broadcastArray.get(0).fromId.longValue());
        assertEquals(sent.extendInfo, got.extendInfo);
    }

    @Test
    public void everyRegisteredGiftClassOwnsItsIds() throws Exception {
        // A class whose ids another class already holds, or that cannot be built, is only logged
        // and left out by the registry: its packets would then be decoded by the wrong class.
        GiftProtocol.registerProtocols();
        for (Class<?> inner : GiftProtocol.class.getDeclaredClasses()) {
            if (!TypeRangeProvider.class.isAssignableFrom(inner)) {
                continue;
            }
            TypeRangeProvider p = (TypeRangeProvider) inner.newInstance();
            Class<?> owner = EntProtocolRegistry.get(p.getMaxType().intValue(), p.getMinType().intValue());
            if (owner != null) {
                assertSame(inner.getSimpleName(), inner, owner);
            }
        }
    }
}
