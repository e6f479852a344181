/*
 * Defines four binary messages that all use service id 3224 and differ only by sub-command 1 to 4,
 * and registerProtocols passes all four classes to EntProtocolRegistry.add. Each message passes
 * its service and sub-command pair to the TypeRange constructor. Its toString(PackBytes) writes
 * its fields into a PacketWriter and stores the bytes in the pack, and its unString(PackBytes)
 * pops the same fields from a PacketReader in the same order. Every message ends with a
 * string-to-string map, so the fixed fields always precede it in the payload.
 */
package com.garvato.core.mobilelive;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

public class MobileLiveAuxProtocols {

    public static void registerProtocols() {
        // The four message classes go to the registry in one call, so a class added to this file
        // must also be listed here.
        EntProtocolRegistry.add(
                LiveExtendReq.class,
                LiveStatusRsp.class,
                LiveTextInfo.class,
                LiveResultRsp.class
                ) ;

    }

    public static final class LiveServiceIds {
        /**
         * Every message in this file uses this id, so the sub-command is the only thing that tells
         * them apart.
         */
        public static final Uint32 SERVICE_ID = new Uint32(3224);
    }

    public static class LiveSubCommands {
        public static final Uint32 SUB_CMD_1 = new Uint32(1);
        public static final Uint32 SUB_CMD_2 = new Uint32(2);
        public static final Uint32 SUB_CMD_3 = new Uint32(3);
        public static final Uint32 SUB_CMD_4 = new Uint32(4);
    }

    /**
     * Sub-command 4 layout: a Uint32 result followed by the extension map.
     */
    public static class LiveResultRsp extends TypeRange {
        public Uint32 result = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        public LiveResultRsp() {
            super(LiveServiceIds.SERVICE_ID, LiveSubCommands.SUB_CMD_4);

        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter pw = new PacketWriter();
            // The result is pushed before the map and unString pops it first, so changing the
            // order on only one side misaligns every later field.
            pw.push(result);
            Marshaller.marshalMapStringString(pw, extendInfo);
            pack.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader pr = new PacketReader(pack.getBytes());
            result = pr.popUint32();
            // The map is decoded into the extendInfo instance this object already holds.
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }
    }

    /**
     * commandId  2
     */
    public static class LiveStatusRsp extends TypeRange {
        public Uint32 result = new Uint32(0);

        public Uint32 subStatus = new Uint32(0);

        public Uint32 extraFlag = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        public LiveStatusRsp() {
            super(LiveServiceIds.SERVICE_ID, LiveSubCommands.SUB_CMD_2);
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter pw = new PacketWriter();
            // The three Uint32 values are written as result, subStatus, extraFlag, and unString
            // pops them in that same order.
            pw.push(result);
            pw.push(subStatus);
            pw.push(extraFlag);
            Marshaller.marshalMapStringString(pw, extendInfo);
            pack.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader pr = new PacketReader(pack.getBytes());
            result = pr.popUint32();
            subStatus = pr.popUint32();
            extraFlag = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }
    }

    /**
     * commandId 3
     */
    public static class LiveTextInfo extends TypeRange {
        public Map<String, String> extendInfo = new HashMap<>();
        /**
         * The title and subtitle fields are package-private, so only code in this package can set
         * or read them directly.
         */
        String titleText;
        String subtitleText;

        public LiveTextInfo() {
            super(LiveServiceIds.SERVICE_ID, LiveSubCommands.SUB_CMD_3);
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter pw = new PacketWriter();
            // Both strings come before the map, and unString pops titleText first, then
            // subtitleText.
            pw.push(titleText);
            pw.push(subtitleText);
            Marshaller.marshalMapStringString(pw, extendInfo);
            pack.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader pr = new PacketReader(pack.getBytes());
            titleText = pr.popString();
            subtitleText = pr.popString();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }
    }

    /**
     * Sub-command 1 carries only the extension map, so its payload is just the encoded form of
     * that map.
     */
    public static class LiveExtendReq extends TypeRange {
        public Map<String, String> extendInfo = new HashMap<>();

        public LiveExtendReq() {
            super(LiveServiceIds.SERVICE_ID, LiveSubCommands.SUB_CMD_1);
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter pw = new PacketWriter();
            Marshaller.marshalMapStringString(pw, extendInfo);
            pack.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader pr = new PacketReader(pack.getBytes());
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }
    }


}
