/*
 * Defines the wire messages for starting and stopping a gift PK and registers them with
 * EntProtocolRegistry. All four messages share one service id as their max type and carry a
 * command code as their min type, which is how GiftPkCoreImpl tells the responses apart. Requests
 * only encode, in toString(PackBytes), and responses only decode, in unString; each uses
 * PacketWriter or PacketReader in a fixed field order that both ends must agree on.
 */
package com.yy.mobile.creategiftpk.core;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * register protocols here.
 */
public class GiftPkProtocol {

    /**
     * Called from the GiftPkCoreImpl constructor.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(
                StartPkRequest.class,
                StartPkResponse.class,
                StopPkRequest.class,
                StopPkResponse.class
        );
    }

    public static final class PkServiceId {
        public static final Uint32 PK_SERVICE_ID = new Uint32(8810);
    }

    /**
     * Codes come in request/response pairs, each response one above its request.
     */
    public static class PkCommandType {
        public static final Uint32 START_PK_REQUEST = new Uint32(0x19);
        public static final Uint32 START_PK_RESPONSE = new Uint32(0x1A);
        public static final Uint32 STOP_PK_REQUEST = new Uint32(0x1B);
        public static final Uint32 STOP_PK_RESPONSE = new Uint32(0x1C);
    }

    public static class StartPkRequest implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = PkServiceId.PK_SERVICE_ID;
        public static final Uint32 MIN_TYPE = PkCommandType.START_PK_REQUEST;
        public Uint32 topCid = new Uint32(0);
        public Uint32 subCid = new Uint32(0);
        public String pkName = "";
        public Uint32 duration = new Uint32(0);
        public Uint32 pkMode = new Uint32(0);
        public Map<Uint32, Uint32> pkDetail = new HashMap<Uint32, Uint32>();
        public Map<String, String> extData = new HashMap<String, String>();

        public StartPkRequest() {
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        /**
         * The push order topCid, subCid, pkName, duration, pkMode, pkDetail, extData is the byte
         * layout; reordering these calls changes what the receiving side reads.
         */
        @Override
        public void toString(PackBytes bytes) {
            PacketWriter packetWriter = new PacketWriter();
            packetWriter.push(topCid);
            packetWriter.push(subCid);
            packetWriter.push(pkName);
            packetWriter.push(duration);
            packetWriter.push(pkMode);
            Marshaller.marshalMapUint32Uint32(packetWriter, pkDetail);
            Marshaller.marshalMapStringString(packetWriter, extData);
            byte[] entBytes = packetWriter.toBytes();
            bytes.setBytes(entBytes);
        }

        @Override
        public String toString() {
            // Used for debug logs; it leaves out duration, pkMode and extData.
            return "{" + "pkName=" + pkName + "topcid=" + topCid + "subcid=" + subCid + "pkDetail=" + pkDetail + "}";
        }

        /**
         * Left empty because this message is only sent.
         */
        @Override
        public void unString(PackBytes bytes) {

        }

    }

    public static class StartPkResponse implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = PkServiceId.PK_SERVICE_ID;
        public static final Uint32 MIN_TYPE = PkCommandType.START_PK_RESPONSE;
        public Uint32 result = new Uint32(0);
        public Map<String, String> extData = new HashMap<String, String>();

        public StartPkResponse() {
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        /**
         * Left empty because this message is only received.
         */
        @Override
        public void toString(PackBytes bytes) {

        }

        @Override
        public String toString() {
            return "{"
                    + "result=" + result
                    + ", extData=" + extData
                    + "}";
        }

        @Override
        public void unString(PackBytes bytes) {

            // Reads the Uint32 result first and then the string map, filling the extData map that
            // starts empty.
            byte[] entBytes = bytes.getBytes();
            PacketReader packetReader = new PacketReader(entBytes);
            result = packetReader.popUint32();

            ProtoUnmarshaller.unmarshalMapStringString(packetReader, extData);
        }
    }

    public static class StopPkRequest implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = PkServiceId.PK_SERVICE_ID;
        public static final Uint32 MIN_TYPE = PkCommandType.STOP_PK_REQUEST;
        public Uint32 topCid = new Uint32(0);
        public Uint32 subCid = new Uint32(0);

        public Uint32 pkId = new Uint32(0);
        public Map<String, String> extData = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        /**
         * Layout is topCid, subCid, pkId, then extData; GiftPkCoreImpl never fills extData, so an
         * empty map is sent.
         */
        @Override
        public void toString(PackBytes bytes) {

            PacketWriter packetWriter = new PacketWriter();
            packetWriter.push(topCid);
            packetWriter.push(subCid);
            packetWriter.push(pkId);
            Marshaller.marshalMapStringString(packetWriter, extData);

            byte[] entBytes = packetWriter.toBytes();
            bytes.setBytes(entBytes);
        }

        @Override
        public void unString(PackBytes bytes) {

        }
    }

    public static class StopPkResponse implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = PkServiceId.PK_SERVICE_ID;
        public static final Uint32 MIN_TYPE = PkCommandType.STOP_PK_RESPONSE;
        public Uint32 result = new Uint32(0);
        public Map<String, String> extData = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        /**
         * Left empty because this message is only received.
         */
        @Override
        public void toString(PackBytes bytes) {

        }

        @Override
        public void unString(PackBytes bytes) {

            // Same layout as StartPkResponse: a Uint32 result followed by a string map.
            byte[] entBytes = bytes.getBytes();
            PacketReader packetReader = new PacketReader(entBytes);
            result = packetReader.popUint32();

            ProtoUnmarshaller.unmarshalMapStringString(packetReader, extData);
        }

        @Override
        public String toString() {
            return "{"
                    + "result=" + result
                    + ", extData=" + extData
                    + "}";
        }
    }
}
