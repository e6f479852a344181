/*
 * Defines the request, response and notification messages for one gift service (id 20) and
 * registers them with EntProtocolRegistry. Each message class passes SERVICE_ID and its own
 * command id to the TypeRange constructor. Requests write their public fields through a
 * PacketWriter into a PackBytes. Responses and notifications read a PackBytes through a
 * PacketReader back into public fields. The order of push and pop calls in each method is the byte
 * layout, so moving one line changes what is sent or how a reply is parsed.
 */
package com.garvato.core.gift;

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

public class GiftProtocols {
    public static void registerProtocols() {
        // Registers all six message classes in one call; a class left out of this list is not
        // passed to EntProtocolRegistry by this method.
        EntProtocolRegistry.add(GiftLockStatusReq.class, GiftLockStatusRsp.class, GiftUpgradeNotify.class, GiftFailNotify.class, AnchorArClientReq.class, AnchorArClientRsp.class);
    }

    public static final class ServiceType {
        /**
         * Every message constructor below uses this id, so the six classes share service 20 and
         * are told apart only by command id.
         */
        public static final Uint32 SERVICE_ID = new Uint32(20);
    }

    public static class GiftCommandIds {
        /**
         * Each request and its response take consecutive ids (5002/5003 and 5007/5008); the two
         * notifications use 5004 and 5009.
         */
        public static final Uint32 LOCK_STATUS_REQ = new Uint32(5002);
        public static final Uint32 LOCK_STATUS_RSP = new Uint32(5003);
        public static final Uint32 UPGRADE_NOTIFY = new Uint32(5004);
        public static final Uint32 AR_CLIENT_REQ = new Uint32(5007);
        public static final Uint32 AR_CLIENT_RSP = new Uint32(5008);
        public static final Uint32 FAIL_NOTIFY = new Uint32(5009);
    }

    public static class GiftLockStatusReq extends TypeRange {
        /**
         * anchorId and type start as null, unlike extendInfo, so the caller sets them before the
         * request is marshalled.
         */
        public Uint32 anchorId;
        public Map<String, String> extendInfo = new HashMap();
        public Uint32 type;

        // Serializes the request fields into the outgoing packet.
        @Override
        public void toString(PackBytes data) {
            PacketWriter writer = new PacketWriter();
            // The request layout is anchorId, type, then the string map, while the matching
            // response begins with result, so the two layouts do not mirror each other.
            writer.push(this.anchorId);
            writer.push(this.type);
            Marshaller.marshalMapStringString(writer, this.extendInfo);
            data.setBytes(writer.toBytes());
        }

        @Override
        public String toString() {
            // The log label is a fixed literal that differs from the class name, so a renamed
            // class keeps its old text in logs.
            return "PArGiftLockStatusMobReq{anchorId=" + this.anchorId + ", type=" + this.type + ", extendInfo=" + this.extendInfo + '}';
        }

        public GiftLockStatusReq() {
            super(ServiceType.SERVICE_ID, GiftCommandIds.LOCK_STATUS_REQ);
        }
    }

    public static class GiftLockStatusRsp extends TypeRange {
        /**
         * Zero defaults let toString print numbers even if unString was never called.
         */
        public Uint32 anchorId = new Uint32(0);
        public Uint32 curLevelGiftNum = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap();
        public Uint32 lockLevel = new Uint32(0);
        public Uint32 result = new Uint32(0);
        public Uint32 type = new Uint32(0);

        // Reads the response fields in wire order.
        @Override
        public void unString(PackBytes data) {
            // The layout is five uint32 values (result, anchorId, type, lockLevel,
            // curLevelGiftNum) followed by the string map.
            PacketReader reader = new PacketReader(data.getBytes());
            this.result = reader.popUint32();
            this.anchorId = reader.popUint32();
            this.type = reader.popUint32();
            this.lockLevel = reader.popUint32();
            this.curLevelGiftNum = reader.popUint32();
            // extendInfo is passed in and never reassigned, so the HashMap made at construction is
            // the one that receives the parsed entries.
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
        }

        @Override
        public String toString() {
            return "PArGiftLockStatusMobRsp{result=" + this.result + ", anchorId=" + this.anchorId + ", type=" + this.type + ", lockLevel=" + this.lockLevel + ", curLevelGiftNum=" + this.curLevelGiftNum + ", extendInfo=" + this.extendInfo + '}';
        }

        public GiftLockStatusRsp() {
            super(ServiceType.SERVICE_ID, GiftCommandIds.LOCK_STATUS_RSP);
        }
    }

    public static class GiftUpgradeNotify extends TypeRange {
        public Map<String, String> extendInfo = new HashMap();
        public Uint32 level = new Uint32(0);
        public Uint32 type = new Uint32(0);

        @Override
        public void unString(PackBytes data) {
            // The layout is level, then type, then the string map.
            PacketReader reader = new PacketReader(data.getBytes());
            this.level = reader.popUint32();
            this.type = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
        }

        @Override
        public String toString() {
            return "PArGiftUpgradeNotify{level=" + this.level + ", type=" + this.type + ", extendInfo=" + this.extendInfo + '}';
        }

        public GiftUpgradeNotify() {
            super(ServiceType.SERVICE_ID, GiftCommandIds.UPGRADE_NOTIFY);
        }
    }

    public static class GiftFailNotify extends TypeRange {
        /**
         * The empty default keeps toString from printing null before any message has been parsed.
         */
        public String errMsg = "";
        public Map<String, String> extendInfo = new HashMap();

        @Override
        public void unString(PackBytes data) {
            PacketReader reader = new PacketReader(data.getBytes());
            // The layout is one string followed by the string map, with no numeric fields.
            this.errMsg = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
        }

        @Override
        public String toString() {
            return "PArGiftFailNotify{errmsg=" + this.errMsg + ", extendInfo=" + this.extendInfo + '}';
        }

        public GiftFailNotify() {
            super(ServiceType.SERVICE_ID, GiftCommandIds.FAIL_NOTIFY);
        }
    }

    public static class AnchorArClientReq extends TypeRange {
        public Map<String, String> extendInfo = new HashMap();
        /**
         * type starts as null and must be set before marshalling, as in GiftLockStatusReq.
         */
        public Uint32 type;

        @Override
        public void toString(PackBytes data) {
            PacketWriter writer = new PacketWriter();
            // This request carries only type and the map, with no anchor id.
            writer.push(this.type);
            Marshaller.marshalMapStringString(writer, this.extendInfo);
            data.setBytes(writer.toBytes());
        }

        @Override
        public String toString() {
            return "PAnchorArClientMobReq{type=" + this.type + ", extendInfo=" + this.extendInfo + '}';
        }

        public AnchorArClientReq() {
            super(ServiceType.SERVICE_ID, GiftCommandIds.AR_CLIENT_REQ);
        }
    }

    public static class AnchorArClientRsp extends TypeRange {
        public Map<String, String> extendInfo = new HashMap();
        public Uint32 result = new Uint32(0);

        @Override
        public void unString(PackBytes data) {
            PacketReader reader = new PacketReader(data.getBytes());
            // The layout is a single uint32 result followed by the string map.
            this.result = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
        }

        @Override
        public String toString() {
            return "PAnchorArClientMobRsp{result=" + this.result + ", extendInfo=" + this.extendInfo + '}';
        }

        public AnchorArClientRsp() {
            super(ServiceType.SERVICE_ID, GiftCommandIds.AR_CLIENT_RSP);
        }
    }
}
