/*
 * Defines the request and response messages for querying an anchor's artistic works, and registers
 * them as a pair. The request is only encoded: it pushes its fields in a fixed order into a
 * PackBytes. The response is only decoded: it pops the same kinds of values back, including a list
 * of ShenquDetailMarshall records and a string map. Both messages report the same max type (3110)
 * and different min types (901 and 902) through TypeRangeProvider.
 */
package com.garvato.core.userproduct;

import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.shenqu.ShenquDetailMarshall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserProductProtocol {

    public static void registerProtocols() {
        // Adds the request class and its response class to EntProtocolRegistry as one pair.
        EntProtocolRegistry.add(QueryAnchorArtisticWorksReq.class, QueryAnchorArtisticWorksRsp.class);
    }

    /**
     * 请求协议
     */
    public static class QueryAnchorArtisticWorksReq implements TypeRangeProvider {
        /**
         * The max type is shared with the response. The min type 901 is what sets the request
         * apart from the response's 902.
         */
        public static final Uint32 maxType = UserProductProtocol.ProtocolMaxTypes.maxType;
        public static final Uint32 minType = UserProductProtocol.ProtocolMinTypes.reqType;
        public Uint32 anchorId;
        public Uint32 count;
        public Uint32 sortType;
        public String serverCtx;
        /**
         * Filled with an empty HashMap by the constructor, so it stays non-null unless a caller
         * replaces it.
         */
        public Map<String, String> extendInfo;

        @Override
        public String toString() {
            return "PQueryAnchorArtisticWorksReq{" +
                    "anchorId=" + anchorId +
                    ", count=" + count +
                    ", sortType=" + sortType +
                    ", serverCtx='" + serverCtx + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

        public QueryAnchorArtisticWorksReq() {
            this.extendInfo = new HashMap<>();
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        /**
         * The request is only encoded on this side, so decoding it does nothing.
         */
        @Override
        public void unString(PackBytes proto) {

        }

        /**
         * Writes the fields in declaration order. That order is the wire layout, so moving a push
         * or adding a field in the middle changes the encoded bytes.
         */
        @Override
        public void toString(PackBytes proto) {
            PacketWriter writer = new PacketWriter();
            writer.push(anchorId);
            writer.push(count);
            writer.push(sortType);
            writer.push(serverCtx);
            // The extension map goes last, written by the shared Marshaller helper rather than a
            // plain push.
            Marshaller.marshalMapStringString(writer, extendInfo);
            proto.setBytes(writer.toBytes());
        }
    }


    /**
     * 响应协议
     */
    public static class QueryAnchorArtisticWorksRsp implements TypeRangeProvider {

        public static final Uint32 maxType = UserProductProtocol.ProtocolMaxTypes.maxType;
        /**
         * Min type 902 pairs this response with the request's 901 under the same max type.
         */
        public static final Uint32 minType = UserProductProtocol.ProtocolMinTypes.rspType;
        public Uint32 anchorId;
        public Uint32 result;
        public Uint32 endFlag;
        public String serverCtx;
        public List<ShenquDetailMarshall> recordList;
        public Map<String, String> extendInfo;

        /**
         * Both collections are created up front because unString fills them in place rather than
         * assigning new ones.
         */
        public QueryAnchorArtisticWorksRsp() {
            this.recordList = new ArrayList<ShenquDetailMarshall>();
            this.extendInfo = new HashMap<String, String>();
        }

        @Override
        public String toString() {
            return "PQueryAnchorArtisticWorksRsp{" +
                    "anchorId=" + anchorId +
                    ", result=" + result +
                    ", endflag=" + endFlag +
                    ", serverCtx='" + serverCtx + '\'' +
                    ", recordlist=" + recordList +
                    ", extendInfo=" + extendInfo +
                    '}';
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
        public void unString(PackBytes proto) {
            // Reads in a fixed order: three Uint32 values, then the string context, the record
            // list and the map. A reordered read would take the wrong bytes for each field.
            PacketReader reader = new PacketReader(proto.getBytes());
            anchorId = reader.popUint32();
            result = reader.popUint32();
            endFlag = reader.popUint32();
            serverCtx = reader.popString();
            // Each record is decoded as a ShenquDetailMarshall into the existing recordList.
            ProtoUnmarshaller.unmarshalColMarshallable(reader, recordList, ShenquDetailMarshall.class);
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        /**
         * The response is only decoded here, so encoding it writes nothing.
         */
        @Override
        public void toString(PackBytes proto) {
        }

    }

    public static final class ProtocolMaxTypes {
        /**
         * One max type shared by both messages in this file.
         */
        public static final Uint32 maxType = new Uint32(3110);
    }

    /**
     * The min types that tell the request (901) apart from the response (902).
     */
    public static class ProtocolMinTypes {
        public static final Uint32 reqType = new Uint32(901);
        public static final Uint32 rspType = new Uint32(902);
    }
}
