/*
 * Defines the request and response messages of a binary packet protocol and registers them with
 * EntProtocolRegistry. Each message reports a max-type and min-type code through
 * TypeRangeProvider, taking both from the shared static constants in MaxTypes and MinTypes.
 * Requests hold public fields that the caller fills, and toString(PackBytes) writes them with a
 * PacketWriter. Responses read their fields back in unString(PackBytes) with a PacketReader. Every
 * class keeps its own field order, which must match the byte layout the peer uses.
 */
package com.garvato.core.live.LiveCore;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 其他CORE协议 */
public class LiveProtocols {

    /**
     * Passes all eleven message classes to EntProtocolRegistry in one call, so a message added
     * below is only known to the registry once it is listed here too.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(
                SendEverSeenLiveUidsReq.class,
                SendEverSeenLiveUidsRsp.class,
                ReportStateReq.class,
                AnchorInfoRsp.class,
                UpdatePredictionStateReq.class,
                UpdatePredictionStateRsp.class,
                PredictionStateReq.class,
                BatchUpdatePredictionStateRsp.class,
                MobMsgPopRsp.class,
                VivoVideoInfoReq.class,
                VivoVideoInfoRsp.class
        );
    }


    /**
     * Max-type codes shared by several messages; each message pairs one of these with a min type
     * from MinTypes, so SendEverSeenLiveUidsReq and SendEverSeenLiveUidsRsp both use 7110 and
     * differ only by min type 1000 versus 1001.
     */
    public static final class MaxTypes {
        public static final Uint32 MAX_TYPE_SEEN_UIDS = new Uint32(7110);
        public static final Uint32 MAX_TYPE_PRIMARY = new Uint32(9000);
        public static final Uint32 MAX_TYPE_PREDICTION = new Uint32(9005);
    }


    /**
     * Min-type codes; a request and its response take consecutive values, such as 502 and 503 for
     * the prediction update.
     */
    public static class MinTypes {

        public static final Uint32 MIN_TYPE_REPORT_STATE = new Uint32(30);
        public static final Uint32 MIN_TYPE_ANCHOR_INFO = new Uint32(31);
        public static final Uint32 MIN_TYPE_SEEN_UIDS_REQ = new Uint32(1000);
        public static final Uint32 MIN_TYPE_SEEN_UIDS_RSP = new Uint32(1001);
        public static final Uint32 MIN_TYPE_MOB_MSG_POP = new Uint32(1003);

        public static final Uint32 MIN_TYPE_PREDICTION_UPDATE_REQ = new Uint32(502);
        public static final Uint32 MIN_TYPE_PREDICTION_UPDATE_RSP = new Uint32(503);
        public static final Uint32 MIN_TYPE_PREDICTION_STATE_REQ = new Uint32(504);
        public static final Uint32 MIN_TYPE_BATCH_PREDICTION_RSP = new Uint32(505);

        /**
         * Written in hex, these are 283 and 284, again a consecutive request/response pair.
         */
        public static final Uint32 MIN_TYPE_VIVO_INFO_REQ = new Uint32(0x11B);
        public static final Uint32 MIN_TYPE_VIVO_INFO_RSP = new Uint32(0x11C);
    }


    // VIVO
    public static class VivoVideoInfoReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = MaxTypes.MAX_TYPE_PRIMARY;
        public static final Uint32 MIN_TYPE = MinTypes.MIN_TYPE_VIVO_INFO_REQ;

        /**
         * Written first as a 32-bit value; it has no default, so the caller sets it before
         * toString(PackBytes) runs.
         */
        public Uint32 scid;
        public Map<String, String> extend = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public void unString(PackBytes bytes) {
        }

        /**
         * Only the sending direction is implemented; unString is empty because this request is
         * never decoded on this side.
         */
        @Override
        public void toString(PackBytes bytes) {
            // Writes scid and then the extend map, and replaces the bytes held by the PackBytes
            // with the result; the receiving side must read them in this same order.
            PacketWriter writer = new PacketWriter();
            writer.push(scid);
            Marshaller.marshalMapStringString(writer, extend);
            bytes.setBytes(writer.toBytes());
        }

    }


    public static class VivoVideoInfoRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = MaxTypes.MAX_TYPE_PRIMARY;
        public static final Uint32 MIN_TYPE = MinTypes.MIN_TYPE_VIVO_INFO_RSP;

        /**
         * All fields stay null, and extend stays empty, until unString fills them from a received
         * packet.
         */
        public Uint32 result;
        public Uint32 uid;
        public Uint32 scid;
        public String title;
        public String cover;
        public String actid;

        public Map<String, String> extend = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public void unString(PackBytes bytes) {
            // Reads result, uid, scid, title, cover, actid and then the map in a fixed order;
            // moving any read would shift every later field onto the wrong bytes.
            PacketReader reader = new PacketReader(bytes.getBytes());
            result = reader.popUint32();
            uid = reader.popUint32();
            scid = reader.popUint32();
            title = reader.popString();
            cover = reader.popString();
            actid = reader.popString();
            // Decodes into the map created with the object rather than allocating a new one.
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
        }

        @Override
        public void toString(PackBytes bytes) {

        }

        /**
         * Readable form for logs that lists every decoded field, including the extend map.
         */
        @Override
        public String toString() {
            return "VivoVideoInfoRsp(result = " + result + ", uid = " + uid + ", scid = " + scid + ", title = " + title
                    + ", cover = " + cover + ", actid = " + actid + ", extend = " + extend + ")";
        }
    }


    public static class SendEverSeenLiveUidsReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = MaxTypes.MAX_TYPE_SEEN_UIDS;
        public static final Uint32 MIN_TYPE = MinTypes.MIN_TYPE_SEEN_UIDS_REQ;

        /**
         * Both strings default to empty, so a request can be written without setting them first.
         */
        public String imei = "";

        public String biz = "";

        /**
         * Each uid is a 64-bit value, written as a collection by marshalColUint64.
         */
        public List<Uint64> uids = new ArrayList<>();

        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public void unString(PackBytes bytes) {
        }

        @Override
        public void toString(PackBytes bytes) {
            // Field order on the wire is imei, biz, the uid collection, then extendInfo.
            PacketWriter writer = new PacketWriter();
            writer.push(this.imei);
            writer.push(this.biz);
            Marshaller.marshalColUint64(writer, this.uids);
            Marshaller.marshalMapStringString(writer, this.extendInfo);
            bytes.setBytes(writer.toBytes());
        }

        @Override
        public String toString() {
            return "SendEverSeenLiveUidsReq{" +
                    "imei='" + imei + '\'' +
                    ", biz='" + biz + '\'' +
                    ", uids=" + uids +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    public static class SendEverSeenLiveUidsRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = MaxTypes.MAX_TYPE_SEEN_UIDS;
        public static final Uint32 MIN_TYPE = MinTypes.MIN_TYPE_SEEN_UIDS_RSP;

        /**
         * Defaults hold 0 and an empty message until unString overwrites them.
         */
        public Uint32 result = new Uint32(0);
        public String msg = "";

        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public void unString(PackBytes bytes) {
            // The layout is result, then msg, then the string map, read in that order.
            PacketReader reader = new PacketReader(bytes.getBytes());
            this.result = reader.popUint32();
            this.msg = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);

        }

        @Override
        public void toString(PackBytes bytes) {
        }

        @Override
        public String toString() {
            return "SendEverSeenLiveUidsRsp{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Request carrying a code and tag; it overrides no toString(), so logging it prints the
     * default object text.
     */
    public static class ReportStateReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = MaxTypes.MAX_TYPE_PRIMARY;
        public static final Uint32 MIN_TYPE = MinTypes.MIN_TYPE_REPORT_STATE;

        /**
         * Neither code nor tag has a default, so the caller sets both before serializing.
         */
        public Uint32 code;

        public String tag;

        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public void unString(PackBytes bytes) {
        }

        @Override
        public void toString(PackBytes bytes) {
            // Writes code, tag and extendInfo in that order into a fresh buffer.
            PacketWriter writer = new PacketWriter();
            writer.push(code);
            writer.push(tag);
            Marshaller.marshalMapStringString(writer, extendInfo);
            bytes.setBytes(writer.toBytes());
        }
    }

    public static class AnchorInfoRsp implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = MaxTypes.MAX_TYPE_PRIMARY;
        public static final Uint32 MIN_TYPE = MinTypes.MIN_TYPE_ANCHOR_INFO;

        /**
         * Both numeric fields read -1 until unString replaces them.
         */
        public int result = -1;

        // 主播id
        public long anchorid = -1;

        public String tag = "";

        public Map<String, String> extend = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        /**
         * The result is read as a signed int, unlike the other responses, which read a Uint32.
         */
        @Override
        public void unString(PackBytes bytes) {
            PacketReader reader = new PacketReader(bytes.getBytes());
            result = reader.popInt();
            // The anchor id comes from a 32-bit value converted with longValue into the long
            // field.
            anchorid = reader.popUint32().longValue();
            tag = reader.popString();

            // The extend map comes last, after the tag string.
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
        }

        @Override
        public void toString(PackBytes bytes) {

        }
    }

    /**
     * Shares max type 7110 with the seen-uids pair and is told apart by min type 1003.
     */
    public static class MobMsgPopRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = MaxTypes.MAX_TYPE_SEEN_UIDS;
        public static final Uint32 MIN_TYPE = MinTypes.MIN_TYPE_MOB_MSG_POP;

        public String title;

        public String content;

        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public void unString(PackBytes bytes) {
            // Reads title, then content, then the extendInfo map.
            PacketReader reader = new PacketReader(bytes.getBytes());
            this.title = reader.popString();
            this.content = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);

        }

        @Override
        public void toString(PackBytes bytes) {
        }

        @Override
        public String toString() {
            return "MobMsgPopRsp{" +
                    "title=" + title +
                    ", content='" + content + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }


    public static class UpdatePredictionStateReq implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = MaxTypes.MAX_TYPE_PREDICTION;
        public static final Uint32 MIN_TYPE = MinTypes.MIN_TYPE_PREDICTION_UPDATE_REQ;

        /**
         * The two values meant for action: 0 turns an event's prediction state off, 1 turns it on.
         */
        public static final Uint32 ACTION_OFF = new Uint32(0);
        public static final Uint32 ACTION_ON = new Uint32(1);

        /**
         * Both fields must be set before serializing; each is written as a 32-bit value.
         */
        public Uint32 eventId;
        //传ON和OFF
        public Uint32 action;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public void unString(PackBytes bytes) {
        }

        @Override
        public void toString(PackBytes bytes) {
            // The eventId comes first, then action, then the extend map; the receiving side relies
            // on that order.
            PacketWriter writer = new PacketWriter();
            writer.push(eventId);
            writer.push(action);
            Marshaller.marshalMapStringString(writer, extend);
            bytes.setBytes(writer.toBytes());
        }

        @Override
        public String toString() {
            return "UpdatePredictionStateReq{" +
                    "eventId=" + eventId +
                    ", action=" + action +
                    ", extend=" + extend +
                    '}';
        }
    }


    public static class UpdatePredictionStateRsp implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = MaxTypes.MAX_TYPE_PREDICTION;
        public static final Uint32 MIN_TYPE = MinTypes.MIN_TYPE_PREDICTION_UPDATE_RSP;

        /**
         * Holds the server's result code after unString; the extend map collects any extra string
         * pairs.
         */
        public Uint32 result;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public void unString(PackBytes bytes) {
            // Only two parts are read, the result and then the string map.
            PacketReader reader = new PacketReader(bytes.getBytes());
            this.result = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extend);
        }

        @Override
        public void toString(PackBytes bytes) {
        }

        @Override
        public String toString() {
            return "UpdatePredictionStateRsp{" +
                    "result=" + result +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * Asks about several events at once; the matching reply decodes as
     * BatchUpdatePredictionStateRsp, whose min type 505 follows this one's 504.
     */
    public static class PredictionStateReq implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = MaxTypes.MAX_TYPE_PREDICTION;
        public static final Uint32 MIN_TYPE = MinTypes.MIN_TYPE_PREDICTION_STATE_REQ;

        /**
         * A List rather than a set, so duplicate ids are kept and written as given.
         */
        public List<Uint32> eventIdSet = new ArrayList<>();
        public Map<String, String> extend = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public void unString(PackBytes bytes) {
        }

        @Override
        public void toString(PackBytes bytes) {
            // Writes the id collection with marshalColUint32 and then the extend map; nothing else
            // is sent.
            PacketWriter writer = new PacketWriter();
            Marshaller.marshalColUint32(writer, eventIdSet);
            Marshaller.marshalMapStringString(writer, extend);
            bytes.setBytes(writer.toBytes());
        }

        @Override
        public String toString() {
            return "PredictionStateReq{" +
                    "eventIdSet=" + eventIdSet +
                    ", extend=" + extend +
                    '}';
        }
    }


    public static class BatchUpdatePredictionStateRsp implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = MaxTypes.MAX_TYPE_PREDICTION;
        public static final Uint32 MIN_TYPE = MinTypes.MIN_TYPE_BATCH_PREDICTION_RSP;

        public Uint32 result;
        /**
         * Maps each event id to a Uint32 state, filled during unString.
         */
        public Map<Uint32, Uint32> predictionStates = new HashMap<>();
        public Map<String, String> extend = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public void unString(PackBytes bytes) {
            // Reads the result, then the Uint32-to-Uint32 map of states, then the string map; the
            // numeric map has to be read before the string map to match the packet layout.
            PacketReader reader = new PacketReader(bytes.getBytes());
            this.result = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapUint32Uint32(reader, this.predictionStates);
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extend);
        }

        @Override
        public void toString(PackBytes bytes) {
        }

        @Override
        public String toString() {
            return "UpdatePredictionStateRsp{" +
                    "result=" + result +
                    ", extend=" + extend +
                    '}';
        }
    }


}
