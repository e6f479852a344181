/*
 * Defines the anchor tag wire messages: two requests that can only be written and two responses
 * that can only be read. Each message reports the shared max type 7110 plus its own min type from
 * 1100 to 1103, and registerProtocols hands all four classes to EntProtocolRegistry. Requests push
 * their fields through a PacketWriter and copy the bytes into the given PackBytes. Responses pop
 * the fields back from a PacketReader in the same fixed sequence. The order of push and pop calls
 * is the byte layout on the wire, so moving one call shifts every field after it.
 */
package com.garvato.core.anchortag;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnchorTagProtocols {
    /**
     * Adds the request classes as well as the response classes. A new message class defined here
     * goes through EntProtocolRegistry only if it is also added in this method.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(SetAnchorTagsReq.class);
        EntProtocolRegistry.add(GetAnchorTagsRsp.class);
        EntProtocolRegistry.add(GetLiveLabelDataReq.class);
        EntProtocolRegistry.add(GetLabelDataRsp.class);
    }

    /**
     * Outgoing message 7110/1100 carrying a user id, a tag type, the tag strings and extra
     * key/value pairs. Its unString is empty, so this side never parses it.
     */
    public static class SetAnchorTagsReq implements TypeRangeProvider {
        public static final Uint32 maxType;
        public static final Uint32 minType;
        public List<String> tags = new ArrayList();
        public Uint32 tagType = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap();

        static {
            // Reading AnchorTagMaxTypes and AnchorTagMinTypes here initializes those holder
            // classes first, so the static fields are never null once this class is loaded.
            maxType = AnchorTagMaxTypes.anchorTagMaxType;
            minType = AnchorTagMinTypes.setTagsMinType;
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void unString(PackBytes src) {
        }

        @Override
        public void toString(PackBytes dest) {
            // Wire order is uid, tagType, tags, extendInfo. The bytes are built in a fresh writer,
            // and dest receives them only at the end through one setBytes call.
            PacketWriter stream = new PacketWriter();
            stream.push(this.uid);
            stream.push(this.tagType);
            Marshaller.marshalColString(stream, this.tags);
            Marshaller.marshalMapStringString(stream, this.extendInfo);
            dest.setBytes(stream.toBytes());
        }
    }

    /**
     * Incoming message 7110/1101. It carries only a result code and extra key/value pairs, and its
     * toString writes nothing.
     */
    public static class GetAnchorTagsRsp implements TypeRangeProvider {
        public static final Uint32 maxType;
        public static final Uint32 minType;
        public Map<String, String> extendInfo = new HashMap();
        public Uint32 result = new Uint32(0);

        static {
            maxType = AnchorTagMaxTypes.anchorTagMaxType;
            minType = AnchorTagMinTypes.getTagsRspMinType;
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void unString(PackBytes src) {
            // The result is popped first and the map second, and the map entries go into the
            // extendInfo map created at field initialization.
            PacketReader stream = new PacketReader(src.getBytes());
            this.result = stream.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(stream, this.extendInfo);
        }

        @Override
        public void toString(PackBytes dest) {
        }
    }

    /**
     * Outgoing message 7110/1102 holding just a user id and extra key/value pairs. Its unString is
     * empty.
     */
    public static class GetLiveLabelDataReq implements TypeRangeProvider {
        public static final Uint32 maxType;
        public static final Uint32 minType;
        public Map<String, String> extendInfo = new HashMap();
        public Uint32 uid = new Uint32(0);

        static {
            maxType = AnchorTagMaxTypes.anchorTagMaxType;
            minType = AnchorTagMinTypes.getLiveLabelReqMinType;
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void unString(PackBytes src) {
        }

        @Override
        public void toString(PackBytes dest) {
            // Wire order is the uid, then the map. This is the same layout as SetAnchorTagsReq
            // with the tag type and tag list left out.
            PacketWriter stream = new PacketWriter();
            stream.push(this.uid);
            Marshaller.marshalMapStringString(stream, this.extendInfo);
            dest.setBytes(stream.toBytes());
        }
    }

    /**
     * Incoming message 7110/1103 with a result code, two string lists, a total and extra key/value
     * pairs.
     */
    public static class GetLabelDataRsp implements TypeRangeProvider {
        public static final Uint32 maxType;
        public static final Uint32 minType;
        public Map<String, String> extendInfo = new HashMap();
        public List<String> liveTagList = new ArrayList();
        public Uint32 result = new Uint32(0);
        public List<String> tagList = new ArrayList();
        public Uint32 total = new Uint32(0);

        static {
            maxType = AnchorTagMaxTypes.anchorTagMaxType;
            minType = AnchorTagMinTypes.getLabelRspMinType;
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void unString(PackBytes src) {
            // Read order is result, liveTagList, tagList, total, extendInfo. Both lists are string
            // collections, so swapping their two reads would still parse but would swap their
            // contents without any error.
            PacketReader stream = new PacketReader(src.getBytes());
            this.result = stream.popUint32();
            ProtoUnmarshaller.unmarshalColString(stream, this.liveTagList);
            ProtoUnmarshaller.unmarshalColString(stream, this.tagList);
            this.total = stream.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(stream, this.extendInfo);
        }

        @Override
        public void toString(PackBytes dest) {
        }
    }

    /**
     * The one max type used by all four messages, so only the min type tells them apart.
     */
    public static final class AnchorTagMaxTypes {
        public static final Uint32 anchorTagMaxType = new Uint32(7110);
    }

    /**
     * Min types in ascending order: set tags 1100, get tags response 1101, live label request
     * 1102, label response 1103.
     */
    public static class AnchorTagMinTypes {
        public static final Uint32 getLabelRspMinType = new Uint32(1103);
        public static final Uint32 getLiveLabelReqMinType = new Uint32(1102);
        public static final Uint32 getTagsRspMinType = new Uint32(1101);
        public static final Uint32 setTagsMinType = new Uint32(1100);
    }
}
