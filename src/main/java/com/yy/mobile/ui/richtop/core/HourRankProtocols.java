/*
 * Defines the wire messages for the hourly rank service: a query request, its reply and a server
 * push, all sharing one service id and told apart by message type. The request writes its fields
 * in a fixed order through PacketWriter, and the reply and push read theirs back in order through
 * PacketReader, so the field order in these methods is the wire layout. registerProtocols has to
 * run before any of these messages arrive, and RichTopCoreImpl calls it in its constructor.
 */
package com.yy.mobile.ui.richtop.core;

import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.HashMap;
import java.util.Map;

public class HourRankProtocols {

    /**
     * Adds all three message classes to the shared registry, so incoming packets with this service
     * id and a matching message type can be decoded into them.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(
            new Class[]{HourRankRequest.class, HourRankResponse.class, HourRankPush.class});
    }

    public static final class HourRankServiceType {
        /**
         * Passed as the first TypeRange argument; RichTopCoreImpl compares it with getMaxType() to
         * route incoming packets to the hour-rank branch.
         */
        public static final Uint32 hourRankServiceId = new Uint32(8819);
    }

    public static class HourRankMessageType {
        /**
         * Passed as the second TypeRange argument and compared with getMinType(); the query, the
         * reply and the push each need their own value.
         */
        public static final Uint32 queryType = new Uint32(1);
        public static final Uint32 queryRspType = new Uint32(2);
        public static final Uint32 pushType = new Uint32(6);
    }

    public static class HourRankRequest extends TypeRange {
        Uint32 uid = new Uint32(0);
        /**
         * Left empty unless a caller fills it, in which case an empty string map is written.
         */
        Map<String, String> extendInfo = new HashMap<>();

        public HourRankRequest() {
            super(HourRankServiceType.hourRankServiceId, HourRankMessageType.queryType);
        }

        @Override
        public void toString(PackBytes packBytes) {
            // Writes uid first and then the map; moving either push changes what the server reads.
            PacketWriter pw = new PacketWriter();
            pw.push(uid);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }
    }

    public static class HourRankResponse extends TypeRange {
        Uint32 result = new Uint32(0);
        Uint32 uid = new Uint32(0);
        Uint32 hour = new Uint32(0);
        /**
         * Created once per instance and filled by unString; the hour-rank handler looks for the
         * delaySeconds key in it.
         */
        Map<String, String> extendInfo = new HashMap<>();

        public HourRankResponse() {
            super(HourRankServiceType.hourRankServiceId, HourRankMessageType.queryRspType);
        }

        @Override
        public void unString(PackBytes packBytes) {
            // Reads result, uid, hour and then the map strictly in wire order; reading one field
            // out of place shifts every value after it.
            PacketReader pr = new PacketReader(packBytes.getBytes());
            result = pr.popUint32();
            uid = pr.popUint32();
            hour = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }
    }

    public static class HourRankPush extends TypeRange {
        /**
         * These fields stay null until unString runs, unlike the request and reply fields, which
         * start at zero.
         */
        Uint32 result;
        Uint32 uid;
        String anchorNick;
        Uint32 rankValue;
        Uint32 topCid;
        Uint32 subCid;
        Uint32 hour;
        Map<String, String> extendInfo;

        public HourRankPush() {
            super(HourRankServiceType.hourRankServiceId, HourRankMessageType.pushType);
        }

        @Override
        public void unString(PackBytes packBytes) {
            // The nick string sits between uid and rankValue on the wire; extendInfo is replaced
            // with a fresh map on every decode.
            PacketReader pr = new PacketReader(packBytes.getBytes());
            result = pr.popUint32();
            uid = pr.popUint32();
            anchorNick = pr.popString();
            rankValue = pr.popUint32();
            topCid = pr.popUint32();
            subCid = pr.popUint32();
            hour = pr.popUint32();
            extendInfo = new HashMap<>();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }
    }
}
