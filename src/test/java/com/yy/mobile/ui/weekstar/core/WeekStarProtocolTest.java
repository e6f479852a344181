/*
 * Writes a TreasureResultNotify body by hand with PacketWriter and Marshaller, then decodes it
 * with unString. It checks the leading string field and the trailing string map.
 */
package com.yy.mobile.ui.weekstar.core;

import static org.junit.Assert.assertEquals;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Collections;

import org.junit.Test;

public class WeekStarProtocolTest {

    @Test
    public void treasureResultNotifyDecodesItsExtraInfo() {
        // The fields go in wire order: treasureId "t1", then four Uint32 values the test does not
        // check, then the map. unString has to read them in this same order for extraInfo to come
        // out as {k=v}.
        PacketWriter writer = new PacketWriter().push("t1").push(new Uint32(2))
                .push(new Uint32(0)).push(new Uint32(0)).push(new Uint32(0));
        Marshaller.marshalMapStringString(writer, Collections.singletonMap("k", "v"));
        PackBytes pack = new PackBytes();
        pack.setBytes(writer.toBytes());

        WeekStarProtocol.TreasureResultNotify notify = new WeekStarProtocol.TreasureResultNotify();
        notify.unString(pack);

        assertEquals("t1", notify.treasureId);
        assertEquals(Collections.singletonMap("k", "v"), notify.extraInfo);
    }
}
