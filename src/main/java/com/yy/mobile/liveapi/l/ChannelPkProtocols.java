/*
 * Defines channel PK wire messages that share service id 9500 and differ by type id from PkTypes.
 * Outgoing requests encode their public fields with PacketWriter into PackBytes, and the incoming
 * notify and stop response decode PackBytes with PacketReader. In each class the push or pop order
 * is the byte layout, so the fields must be written and read in exactly the sequence shown.
 * registerProtocolsIfNeed adds five of the message classes to EntProtocolRegistry behind a static
 * flag; PkCancelRequest is not among them.
 */
package com.yy.mobile.liveapi.l;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

public class ChannelPkProtocols {
    /**
     * Static guard that is set on the first call and never cleared, so any later
     * registerProtocolsIfNeed call does nothing.
     */
    private static boolean protocolsRegistered;

    public static void registerProtocolsIfNeed() {
        if (!protocolsRegistered) {
            protocolsRegistered = true;
            EntProtocolRegistry.add(PkNotify.class);
            EntProtocolRegistry.add(PkAcceptRequest.class);
            EntProtocolRegistry.add(PkInviteRequest.class);
            EntProtocolRegistry.add(StopPkRequest.class);
            EntProtocolRegistry.add(StopPkResponse.class);
        }
    }

    public String toString() {
        return "ChannelPKProtocol{}";
    }

    /**
     * Service id passed to the TypeRange constructor by each message class below, paired with that
     * class's type id.
     */
    public static final class ProtocolIds {
        public static final Uint32 SERVICE_ID = new Uint32(9500);
    }

    /**
     * Type ids that tell the messages apart within service 9500: notify 1, cancel 2, accept 5,
     * invite 6, stop request 14 and stop response 15.
     */
    public static class PkTypes {
        public static final Uint32 TYPE_ACCEPT = new Uint32(5);
        public static final Uint32 TYPE_CANCEL = new Uint32(2);
        public static final Uint32 TYPE_INVITE = new Uint32(6);
        public static final Uint32 TYPE_NOTIFY = new Uint32(1);
        public static final Uint32 TYPE_STOP_REQ = new Uint32(14);
        public static final Uint32 TYPE_STOP_RSP = new Uint32(15);
    }

    /**
     * Outgoing accept message whose body is the uid followed by the string map.
     */
    public static class PkAcceptRequest extends TypeRange {
        /**
         * Starts as an empty map, so marshalMapStringString gets a non-null map even when the
         * caller adds nothing.
         */
        public Map<String, String> extendInfo = new HashMap();
        /**
         * Defaults to 0 and is pushed as-is if the caller never sets it.
         */
        public Uint32 uid = new Uint32(0);

        public PkAcceptRequest() {
            super(ProtocolIds.SERVICE_ID, PkTypes.TYPE_ACCEPT);
        }

        /**
         * This overload fills packBytes with the encoded body, so it is separate from the
         * no-argument toString used for logging.
         */
        @Override
        public void toString(PackBytes packBytes) {
            // Pushes uid before the map; the byte layout depends on this order, so swapping the
            // two steps changes what the receiver decodes.
            PacketWriter packerWriter = new PacketWriter();
            packerWriter.push(this.uid);
            Marshaller.marshalMapStringString(packerWriter, this.extendInfo);
            packBytes.setBytes(packerWriter.toBytes());
        }

        public String toString() {
            return "PCrossPKAccept{uid=" + this.uid + ", extendInfo=" + this.extendInfo + '}';
        }
    }

    /**
     * Outgoing cancel message whose body is only the extension map; registerProtocolsIfNeed does
     * not add this class.
     */
    public static class PkCancelRequest extends TypeRange {
        public Map<String, String> extendInfo = new HashMap();

        public PkCancelRequest() {
            super(ProtocolIds.SERVICE_ID, PkTypes.TYPE_CANCEL);
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter packerWriter = new PacketWriter();
            Marshaller.marshalMapStringString(packerWriter, this.extendInfo);
            packBytes.setBytes(packerWriter.toBytes());
        }
    }

    /**
     * Outgoing invite message with the same body layout as PkAcceptRequest, uid then map, and type
     * id 6 instead of 5.
     */
    public static class PkInviteRequest extends TypeRange {
        public Map<String, String> extendInfo = new HashMap();
        public Uint32 uid = new Uint32(0);

        public PkInviteRequest() {
            super(ProtocolIds.SERVICE_ID, PkTypes.TYPE_INVITE);
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter packerWriter = new PacketWriter();
            packerWriter.push(this.uid);
            Marshaller.marshalMapStringString(packerWriter, this.extendInfo);
            packBytes.setBytes(packerWriter.toBytes());
        }
    }

    /**
     * Incoming PK notification whose fields keep their initial values until unString fills them.
     */
    public static class PkNotify extends TypeRange {
        /**
         * String fields have no initializer, so they stay null until unString runs.
         */
        public String errDesc;
        public Map<String, String> extendInfo = new HashMap();
        public Uint32 leftNum = new Uint32(0);
        public String leftNick;
        public Uint32 leftSubCid = new Uint32(0);
        public Uint32 leftTime = new Uint32(0);
        public Uint32 leftTopCid = new Uint32(0);
        public String leftHeadUrl;
        public Uint32 leftUid = new Uint32(0);
        /**
         * The only 64-bit field, read with popUint64; every other number in this message is read
         * with popUint32.
         */
        public Uint64 nowTime = new Uint64(0);
        public Uint32 pkDuration = new Uint32(0);
        public Uint32 pkDuration_Real = new Uint32(0);
        public String pkTitle;
        public Uint32 ppDuration = new Uint32(0);
        public Uint32 result = new Uint32(0);
        public Uint32 rightNum = new Uint32(0);
        public String rightNick;
        public Uint32 rightSubCid = new Uint32(0);
        public Uint32 rightTopCid = new Uint32(0);
        public String rightHeadUrl;
        public Uint32 rightUid = new Uint32(0);
        public Uint32 state = new Uint32(0);
        public Uint32 textLength = new Uint32(0);
        public String title;
        public Uint32 type = new Uint32(0);

        public PkNotify() {
            super(ProtocolIds.SERVICE_ID, PkTypes.TYPE_NOTIFY);
        }

        /**
         * Pops 25 values in a fixed order: state, type and result, two titles, left then right
         * uid, nick and head url, two nums, left time, now time, text length, four channel ids,
         * three durations, the error text and finally the map. Each pop advances the reader, so
         * one misplaced step shifts every later field.
         */
        @Override
        public void unString(PackBytes packBytes) {
            PacketReader packerReader = new PacketReader(packBytes.getBytes());
            this.state = packerReader.popUint32();
            this.type = packerReader.popUint32();
            this.result = packerReader.popUint32();
            this.title = packerReader.popString();
            this.pkTitle = packerReader.popString();
            this.leftUid = packerReader.popUint32();
            this.leftNick = packerReader.popString();
            this.leftHeadUrl = packerReader.popString();
            this.rightUid = packerReader.popUint32();
            this.rightNick = packerReader.popString();
            this.rightHeadUrl = packerReader.popString();
            this.leftNum = packerReader.popUint32();
            this.rightNum = packerReader.popUint32();
            this.leftTime = packerReader.popUint32();
            this.nowTime = packerReader.popUint64();
            this.textLength = packerReader.popUint32();
            this.leftTopCid = packerReader.popUint32();
            this.leftSubCid = packerReader.popUint32();
            this.rightTopCid = packerReader.popUint32();
            this.rightSubCid = packerReader.popUint32();
            this.ppDuration = packerReader.popUint32();
            this.pkDuration = packerReader.popUint32();
            this.pkDuration_Real = packerReader.popUint32();
            this.errDesc = packerReader.popString();
            // Fills the existing extendInfo instance instead of assigning a new one, which is why
            // the field starts as an empty HashMap.
            ProtoUnmarshaller.unmarshalMapStringString(packerReader, this.extendInfo);
        }

        public String toString() {
            // Uses short labels that differ from the field names, such as luid, pntitle and tlen,
            // and prints pkDuration_Real under pnDuration.
            return "PCrossPKNotify{state=" + this.state + ", type=" + this.type + ", result=" + this.result + ", title='" + this.title + '\'' + ", pntitle='" + this.pkTitle + '\'' + ", luid=" + this.leftUid + ", lnick='" + this.leftNick + '\'' + ", lheadUrl='" + this.leftHeadUrl + '\'' + ", ruid=" + this.rightUid + ", rnick='" + this.rightNick + '\'' + ", rheadUrl='" + this.rightHeadUrl + '\'' + ", lnum=" + this.leftNum + ", rnum=" + this.rightNum + ", ltime=" + this.leftTime + ", now=" + this.nowTime + ", tlen=" + this.textLength + ", ltopcid=" + this.leftTopCid + ", lsubcid=" + this.leftSubCid + ", rtopcid=" + this.rightTopCid + ", rsubcid=" + this.rightSubCid + ", ppDuration=" + this.ppDuration + ", pkDuration=" + this.pkDuration + ", pnDuration=" + this.pkDuration_Real + ", errDesc='" + this.errDesc + '\'' + ", extendInfo=" + this.extendInfo + '}';
        }
    }

    /**
     * Outgoing stop request whose body is mType followed by the extension map.
     */
    public static class StopPkRequest extends TypeRange {
        public Map<String, String> extendInfo = new HashMap();
        /**
         * Defaults to 0 and is pushed before the map.
         */
        public Uint32 mType = new Uint32(0);

        public StopPkRequest() {
            super(ProtocolIds.SERVICE_ID, PkTypes.TYPE_STOP_REQ);
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter packerWriter = new PacketWriter();
            packerWriter.push(this.mType);
            Marshaller.marshalMapStringString(packerWriter, this.extendInfo);
            packBytes.setBytes(packerWriter.toBytes());
        }

        public String toString() {
            return "PCrossPKstopPkReq{m_type=" + this.mType + ", extendInfo=" + this.extendInfo + '}';
        }
    }

    /**
     * Incoming stop response; unlike PkNotify, its number fields start as null and are set only by
     * unString.
     */
    public static class StopPkResponse extends TypeRange {
        public Map<String, String> extendInfo = new HashMap();
        public Uint32 forbidSec;
        public Uint32 leftTimes;
        public Uint32 mType;
        public Uint32 result;

        public StopPkResponse() {
            super(ProtocolIds.SERVICE_ID, PkTypes.TYPE_STOP_RSP);
        }

        /**
         * Pops four uint32 values in the order mType, result, leftTimes, forbidSec, then fills
         * extendInfo in place; mType comes first, as it does in StopPkRequest.
         */
        @Override
        public void unString(PackBytes packBytes) {
            PacketReader packerReader = new PacketReader(packBytes.getBytes());
            this.mType = packerReader.popUint32();
            this.result = packerReader.popUint32();
            this.leftTimes = packerReader.popUint32();
            this.forbidSec = packerReader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(packerReader, this.extendInfo);
        }

        public String toString() {
            // Prints result before m_type, the reverse of the order unString reads them.
            return "PCrossPKstopPkRsp{result=" + this.result + ", m_type=" + this.mType + ", m_lefttimes=" + this.leftTimes + ", forbidsec=" + this.forbidSec + ", extendInfo=" + this.extendInfo + '}';
        }
    }
}
