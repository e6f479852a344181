/*
 * Defines the wire messages for querying an anchor's artistic works and registers them as a
 * request/response pair. Both messages share max type 3110 and are told apart by min type: 901 for
 * the request and 902 for the response. The request only supports encoding and the response only
 * decoding, so each class leaves the other direction as an empty method. Fields are written and
 * read in a fixed order that the byte layout depends on.
 */
package com.garvato.core.userproduct;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.shenqu.ShenquDetailMarshall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户精品物相关协议
 * 目前增加主播精品物的查询和返回协议
 */
public class UserProductProtocols {

    /**
     * 注册协议
     */
    public static void registerProtocols() {
        // Pairs the request class with its response class in EntProtocolRegistry.
        // UserProductCoreImpl calls this from its constructor.
        EntProtocolRegistry.add(QueryAnchorArtisticWorksReq.class, QueryAnchorArtisticWorksRsp.class);
    }

    /**
     * Min type ids under max type 3110: 901 marks the request and 902 the response.
     */
    public static class RequestTypeIds {
        public static final Uint32 reqMinType = new Uint32(901);
        public static final Uint32 rspMinType = new Uint32(902);
    }

    public static final class UserProductTypes {
        public static final Uint32 maxType = new Uint32(3110);
    }

    /**
     * 请求主播精品物结构体
     */
    public static class QueryAnchorArtisticWorksReq implements TypeRangeProvider {
        /**
         * Both messages reuse the same max type, so only minType separates them when a reply is
         * matched in onReceive.
         */
        public static final Uint32 maxType = UserProductTypes.maxType;
        public static final Uint32 minType = RequestTypeIds.reqMinType;

        public Uint32 anchorId;
        public Uint32 count;
        public Uint32 sortType;
        public String serverCtx;
        /**
         * Created up front so the marshaller always has a map to write, empty when no entries are
         * added.
         */
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        /**
         * Left empty because this message is only encoded and sent, never decoded.
         */
        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public void toString(PackBytes packBytes) {
            // Writes anchorId, count, sortType and serverCtx, then the extendInfo map, in that
            // order. Reordering these calls changes the bytes on the wire.
            PacketWriter packetWriter = new PacketWriter();
            packetWriter.push(anchorId);
            packetWriter.push(count);
            packetWriter.push(sortType);
            packetWriter.push(serverCtx);
            Marshaller.marshalMapStringString(packetWriter, extendInfo);
            packBytes.setBytes(packetWriter.toBytes());
        }

        @Override
        public String toString() {
            return "PQueryAnchorArtisticWorksReq" + "{" +
                    "anchorId=" + anchorId +
                    ", count=" + count +
                    ", sortType=" + sortType +
                    ", serverCtx='" + serverCtx + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * 请求主播精品物结果结构体
     */
    public static class QueryAnchorArtisticWorksRsp implements TypeRangeProvider {
        public static final Uint32 maxType = UserProductTypes.maxType;
        public static final Uint32 minType = RequestTypeIds.rspMinType;

        public Uint32 anchorId;
        public Uint32 result;
        public Uint32 endFlag;
        public String serverCtx;
        /**
         * recordList and extendInfo start as empty containers because unString fills these
         * existing objects instead of assigning new ones.
         */
        public List<ShenquDetailMarshall> recordList = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void unString(PackBytes packBytes) {
            // Reads in this order: anchorId, result, endFlag, serverCtx, the collection of
            // ShenquDetailMarshall records, then the string map. Reading any field out of order
            // would shift every field after it.
            PacketReader packetReader = new PacketReader(packBytes.getBytes());
            anchorId = packetReader.popUint32();
            result = packetReader.popUint32();
            endFlag = packetReader.popUint32();
            serverCtx = packetReader.popString();
            ProtoUnmarshaller.unmarshalColMarshallable(packetReader, recordList, ShenquDetailMarshall.class);
            ProtoUnmarshaller.unmarshalMapStringString(packetReader, extendInfo);
        }

        /**
         * Left empty because this message is only received and decoded.
         */
        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public String toString() {
            return "PQueryAnchorArtisticWorksRsp" + "{" +
                    "anchorId=" + anchorId +
                    ", result=" + result +
                    ", endflag=" + endFlag +
                    ", serverCtx='" + serverCtx + '\'' +
                    ", recordlist=" + recordList +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }
}
