/*
 * Checks that the confession wall core decodes a wall reply and posts it as a ConfessionWallBean
 * on PluginBus, while a request packet received the same way posts nothing. The reply bytes are
 * built with PacketWriter and parsed with unString. The push order must therefore match the order
 * in which the reply reads its fields, or every later field shifts.
 */
package com.garvato.core.comfessionwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.Base64Utils;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ConfessionWallCoreImplTest {

    @Test
    public void wallReplyIsDecodedAndPostedOnThePluginBus() {
        PacketWriter writer = new PacketWriter();
        writer.push(new Uint32(1));
        writer.push(new Uint32(1001));
        // Names go on the wire Base64-encoded, and the bean is expected to hold them decoded as
        // "from" and "to".
        writer.push(Base64Utils.encodeToString("from".getBytes(), 0));
        writer.push("http://from");
        writer.push(new Uint32(2002));
        writer.push(Base64Utils.encodeToString("to".getBytes(), 0));
        writer.push("http://to");
        // Of the pair 30 and 31, the second one is expected in mSubCid.
        writer.push(new Uint32(30));
        writer.push(new Uint32(31));
        writer.push(new Uint32(7));
        writer.push(new Uint32(3));
        writer.push(new Uint32(1));
        // 45 is expected in mLeftSec and the 2 that follows in mStyle. The earlier values 7, 3 and
        // 1 are not checked.
        writer.push(new Uint32(45));
        writer.push(new Uint32(2));
        // The only 64-bit field comes next to last, and the string map comes last and fills
        // extData.
        writer.push(new Uint64(123456789L));
        Marshaller.marshalMapStringString(writer, Collections.singletonMap("k", "v"));
        ConfessionWallProtocols.PResponseComfessionWallInfo reply = new ConfessionWallProtocols.PResponseComfessionWallInfo();
        // The reply is decoded before the core sees it, so onReceive gets an already filled
        // message.
        reply.unString(new PackBytes(writer.toBytes()));

        List<ConfessionWallBean> posted = new ArrayList<>();
        Disposable subscription = PluginBus.INSTANCE.get().register(ConfessionWallBean.class, false, true).subscribe(posted::add);
        ConfessionWallCoreImpl core = new ConfessionWallCoreImpl();
        // A request message goes through the same receive path and must post nothing. The check
        // runs before the reply arrives.
        core.onReceive(new ProtocolWrapper(new ConfessionWallProtocols.PRequestComfessionWallInfo()));
        assertTrue(posted.isEmpty());
        core.onReceive(new ProtocolWrapper(reply));
        subscription.dispose();

        assertEquals(1, posted.size());
        ConfessionWallBean bean = posted.get(0);
        assertEquals(1, bean.status);
        assertEquals("from", bean.mFromName);
        assertEquals("to", bean.mToName);
        assertEquals(2002, bean.mToUid);
        assertEquals(31, bean.mSubCid);
        assertEquals(45, bean.mLeftSec);
        assertEquals(2, bean.mStyle);
        assertEquals(123456789L, bean.now);
        assertEquals("v", bean.extData.get("k"));
    }
}
