/*
 * Writes a noble list reply with a PacketWriter and decodes it with unString, then checks the
 * noble count, its uid and its medal count. A second test puts two NobleInfo2 objects with equal
 * uids into a HashSet, which keeps only one of them.
 */
package com.yy.mobile.ui.nobleSeat.core;

import static org.junit.Assert.assertEquals;

import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class NobleSeatProtocolsTest {

    @Test
    public void listReplyDecodesANobleWithAMedal() {
        // One noble: uid 7, six zero values, a nick, one medal (id 9, valid 100 to 200, no extend).
        PacketWriter writer = new PacketWriter().push(new Uint32(1)).push(new Uint32(7));
        for (int i = 0; i < 6; i++) {
            writer.push(new Uint32(0));
        }
        // Every value except the nick is a uint32, so the reader must consume them in exactly this
        // order.
        writer.push("nick").push(new Uint32(1)).push(new Uint32(9)).push(new Uint32(100))
                .push(new Uint32(200)).push(new Uint32(0)).push(new Uint32(0)).push(new Uint32(0));

        NobleSeatProtocols.NobleListRsp rsp = new NobleSeatProtocols.NobleListRsp();
        rsp.unString(new PackBytes(writer.toBytes()));

        assertEquals(1, rsp.nobles.size());
        assertEquals(new Uint32(7), rsp.nobles.get(0).uid);
        assertEquals(1, rsp.nobles.get(0).medals.size());
    }

    @Test
    public void noblesWithTheSameUidCountOnceInAHashSet() {
        NobleSeatProtocols.NobleInfo2 a = new NobleSeatProtocols.NobleInfo2();
        NobleSeatProtocols.NobleInfo2 b = new NobleSeatProtocols.NobleInfo2();
        a.uid = new Uint32(5);
        b.uid = new Uint32(5);

        // The set ends up with one element only if equals and hashCode treat two nobles with the
        // same uid as equal.
        assertEquals(1, new HashSet<>(Arrays.asList(a, b)).size());
    }
}
