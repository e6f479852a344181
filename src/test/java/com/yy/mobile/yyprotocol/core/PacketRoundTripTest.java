/*
 * Checks the packet codec end to end. Values written through PacketWriter, Marshaller and a
 * marshallable's own marshall come back unchanged when read in the same order through
 * PacketReader, ProtoUnmarshaller and unmarshall. The second test pins the byte layout, which uses
 * little-endian integers and a length-prefixed string, and checks that reading past the end throws
 * UnpackException.
 */
package com.yy.mobile.yyprotocol.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.garvato.core.channel.truthbrave.info.TruthBraveOptionInfo;
import com.garvato.core.redpacket.homereward.protos.SidSsidPair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class PacketRoundTripTest {

    @Test
    public void treeMarshallablesComeBackAsWritten() {
        TruthBraveOptionInfo a = new TruthBraveOptionInfo();
        a.optionId = 7;
        a.count = -1; // 0xFFFFFFFF on the wire, -1 again through intValue
        a.content = "真心话";
        TruthBraveOptionInfo b = new TruthBraveOptionInfo();
        b.optionId = 8;
        b.content = "";
        List<TruthBraveOptionInfo> options = new ArrayList<>();
        options.add(a);
        options.add(b);
        Map<String, String> extend = new LinkedHashMap<>();
        extend.put("k", "v");
        SidSsidPair pair = new SidSsidPair();
        // 3000000000 is above Integer.MAX_VALUE (2147483647), so the round trip shows that sid is
        // not cut down to a signed int on the way.
        pair.sid = 3000000000L;
        pair.ssid = 12;

        PacketWriter writer = new PacketWriter(4);
        writer.push(new Uint32(0x2280));
        Marshaller.marshalColMarshallable(writer, options);
        Marshaller.marshalMapStringString(writer, extend);
        pair.marshall(writer);
        PackBytes body = new PackBytes();
        body.setBytes(writer.toBytes());

        // Reads follow the write order exactly, because the reader takes fields one after another
        // from the same byte array.
        PacketReader reader = new PacketReader(body.getBytes());
        assertEquals(new Uint32(0x2280), reader.popUint32());
        List<TruthBraveOptionInfo> readOptions = new ArrayList<>();
        ProtoUnmarshaller.unmarshalColMarshallable(reader, readOptions, TruthBraveOptionInfo.class);
        Map<String, String> readExtend = new LinkedHashMap<>();
        ProtoUnmarshaller.unmarshalMapStringString(reader, readExtend);
        SidSsidPair readPair = new SidSsidPair();
        readPair.unmarshall(reader);

        assertEquals(2, readOptions.size());
        // Options are compared through toString, so this equality covers only the fields that
        // toString prints.
        assertEquals(a.toString(), readOptions.get(0).toString());
        assertEquals(b.toString(), readOptions.get(1).toString());
        assertEquals(extend, readExtend);
        assertEquals(3000000000L, readPair.sid);
        assertEquals(12, readPair.ssid);
        // A size of 0 means every written byte was consumed, so each reader took exactly as many
        // bytes as its writer put in.
        assertEquals(0, reader.size());
    }

    @Test
    public void littleEndianAndShortPacketsFail() {
        byte[] bytes = new PacketWriter().push(new Uint32(0x01020304)).push("ab").toBytes();
        // 0x01020304 comes out low byte first as 4, 3, 2, 1, and "ab" is a two-byte little-endian
        // length (2, 0) followed by its two bytes.
        assertArrayEquals(new byte[]{4, 3, 2, 1, 2, 0, 'a', 'b'}, bytes);
        PacketReader reader = new PacketReader(new byte[]{4, 3, 2});
        try {
            reader.popUint32();
            fail("a 3-byte packet holds no Uint32");
        } catch (UnpackException expected) {
            // the packet is shorter than the value
        }
    }
}
