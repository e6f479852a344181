/*
 * Writes a packet in the field order the toast notice reads it: two uint32 values, the toast text,
 * then a string-to-string map. It then checks that unString fills toastInfo and extendInfo from
 * that packet.
 */
package com.yy.mobile.ui.chatemotion.uicore;

import static org.junit.Assert.assertEquals;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Collections;

import org.junit.Test;

public class MoralQualityProtocolsTest {

    @Test
    public void toastInfoNoticeDecodesItsExtendInfo() {
        PacketWriter writer = new PacketWriter().push(new Uint32(1)).push(new Uint32(2)).push("tip");
        // The map is written with the same Marshaller helper, so its wire format is the one the
        // notice decodes.
        Marshaller.marshalMapStringString(writer, Collections.singletonMap("k", "v"));
        PackBytes pack = new PackBytes();
        pack.setBytes(writer.toBytes());

        MoralQualityProtocols.MoralQualityToastInfoNotice notice = new MoralQualityProtocols.MoralQualityToastInfoNotice();
        notice.unString(pack);

        assertEquals("tip", notice.toastInfo);
        assertEquals(Collections.singletonMap("k", "v"), notice.extendInfo);
    }
}
