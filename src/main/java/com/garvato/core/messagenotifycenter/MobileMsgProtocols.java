/*
 * Defines the four wire messages for querying and deleting mobile messages under service 3115. The
 * two request classes serialize their fields into a PackBytes through toString(PackBytes), and the
 * two response classes parse a PackBytes back into fields through unString. Every class reports
 * the service id as MAX_TYPE and its own message type id as MIN_TYPE, read through getMaxType and
 * getMinType. registerProtocols hands all four classes to EntProtocolRegistry in one call. The
 * field order written or read in each class is the wire layout, so it has to match the peer
 * exactly.
 */
package com.garvato.core.messagenotifycenter;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MobileMsgProtocols {
    public static final Uint32 protoIdOne = new Uint32(1);
    public static final Uint32 protoIdTwo = new Uint32(2);
    public static final Uint32 protoIdThree = new Uint32(3);
    public static final Uint32 protoIdFour = new Uint32(4);
    public static final Uint32 protoIdFive = new Uint32(5);
    public static final Uint32 protoIdSix = new Uint32(6);
    public static final Uint32 protoIdSeven = new Uint32(7);
    public static final Uint32 protoIdEight = new Uint32(8);
    public static final Uint32 protoIdNine = new Uint32(9);
    public static final Uint32 protoIdTen = new Uint32(10);
    public static final Uint32 protoIdEleven = new Uint32(11);
    public static final Uint32 protoIdTwelve = new Uint32(12);

    public static final class MobileMsgServiceIds {
        /**
         * Service id shared by all four message classes below, each of which exposes it as
         * MAX_TYPE.
         */
        public static final Uint32 SERVICE_TYPE = new Uint32(3115);
    }

    /**
     * 类型枚举
     */
    public static class MobileMsgTypeIds {
        /**
         * Request and response ids pair up by adding one: query request 7 answers with 8, and
         * delete request 9 answers with 10.
         */
        public static final Uint32 QUERY_REQ_TYPE = new Uint32(7);// 查询请求
        public static final Uint32 QUERY_RSP_TYPE = new Uint32(8);// 查询回包
        public static final Uint32 DELETE_REQ_TYPE = new Uint32(9);// 删除请求
        public static final Uint32 DELETE_RSP_TYPE = new Uint32(10);// 删除回包
    }

    /**
     * 向注册表登记协议类
     */
    public static void registerProtocols() {
        // Registers both request classes and both response classes together in a single call.
        EntProtocolRegistry.add(QueryMobileMsgNumReq.class, QueryMobileMsgNumRsp.class, DeleteMobileMsgReq.class, DeleteMobileMsgRsp.class);
    }

    /**
     * 请求
     */
    public static class QueryMobileMsgNumReq implements TypeRangeProvider {
        /**
         * The pair (MAX_TYPE, MIN_TYPE) identifies this message as service 3115, type 7.
         */
        public static final Uint32 MAX_TYPE = MobileMsgServiceIds.SERVICE_TYPE;
        public static final Uint32 MIN_TYPE = MobileMsgTypeIds.QUERY_REQ_TYPE;

        public Uint32 uid;
        public Map<String, String> extendInfo;

        /**
         * Starting with uid 0 and an empty map lets toString(PackBytes) write a complete packet
         * even when the caller sets nothing.
         */
        public QueryMobileMsgNumReq() {
            this.uid = new Uint32(0);
            this.extendInfo = new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes pb) {
            // Writes uid first, then the extend_info map. The peer reads by position, so swapping
            // or inserting fields breaks decoding on the other side.
            PacketWriter out = new PacketWriter();

            // uid
            out.push(this.uid);

            // extend_info
            Marshaller.marshalMapStringString(out, this.extendInfo);

            pb.setBytes(out.toBytes());
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder();
            buf.append("PQueryMobileMsgNumV2Req");
            buf.append("{");
            buf.append("uid=" + this.uid);
            buf.append(", extendInfo=" + this.extendInfo);
            buf.append("}");
            return buf.toString();
        }

        @Override
        public void unString(PackBytes pb) {

        }
    }

    /**
     * 返回
     */
    public static class QueryMobileMsgNumRsp implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = MobileMsgServiceIds.SERVICE_TYPE;
        public static final Uint32 MIN_TYPE = MobileMsgTypeIds.QUERY_RSP_TYPE;

        public Uint32 result;
        public Uint32 uid;
        public Map<Uint32, Uint32> typeCounts;
        public Map<String, String> extendInfo;

        /**
         * Zero values and empty collections keep toString() and readers free of nulls when a
         * response was never decoded.
         */
        public QueryMobileMsgNumRsp() {
            this.result = new Uint32(0);
            this.uid = new Uint32(0);
            this.typeCounts = new HashMap<Uint32, Uint32>();
            this.extendInfo = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes pb) {
            // Reads in fixed order: result, uid, a Uint32-to-Uint32 type_counts map, then
            // extend_info. Each pop advances the reader, so this order must mirror the sender's
            // layout.
            PacketReader in = new PacketReader(pb.getBytes());

            // result
            this.result = in.popUint32();

            // uid
            this.uid = in.popUint32();

            // type_counts
            ProtoUnmarshaller.unmarshalMapUint32Uint32(in, this.typeCounts);

            // extend_info
            ProtoUnmarshaller.unmarshalMapStringString(in, this.extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder();
            buf.append("PQueryMobileMsgNumV2Rsp");
            buf.append("{");
            buf.append("result=" + this.result);
            buf.append(", uid=" + this.uid);
            buf.append(", typeCount=" + this.typeCounts);
            buf.append(", extendInfo=" + this.extendInfo);
            buf.append("}");
            return buf.toString();
        }

        @Override
        public void toString(PackBytes pb) {

        }

    }


    /**
     * 请求
     */
    public static class DeleteMobileMsgReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = MobileMsgServiceIds.SERVICE_TYPE;
        public static final Uint32 MIN_TYPE = MobileMsgTypeIds.DELETE_REQ_TYPE;

        public Uint32 uid;
        /**
         * Being a Set, duplicate ids collapse, so adding the same id twice sends it once; HashSet
         * gives no fixed order, so ids go out in iteration order.
         */
        public Set<Uint64> msgIds;
        public Map<String, String> extendInfo;

        public DeleteMobileMsgReq() {
            this.uid = new Uint32(0);
            this.msgIds = new HashSet<Uint64>();
            this.extendInfo = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes pb) {
        }

        @Override
        public void toString(PackBytes pb) {
            // Layout is uid, then the msg_ids collection of Uint64, then extend_info, the same
            // order DeleteMobileMsgRsp reads after its leading result field.
            PacketWriter out = new PacketWriter();

            // uid
            out.push(this.uid);

            // msg_ids
            Marshaller.marshalColUint64(out, this.msgIds);

            // extend_info
            Marshaller.marshalMapStringString(out, this.extendInfo);

            pb.setBytes(out.toBytes());
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder();
            buf.append("PDeleteMobileMsgReq");
            buf.append("{");
            buf.append("uid=" + this.uid);
            buf.append(", msgids=" + this.msgIds);
            buf.append(", extendInfo=" + this.extendInfo);
            buf.append("}");
            return buf.toString();
        }
    }

    /**
     * 返回
     */
    public static class DeleteMobileMsgRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = MobileMsgServiceIds.SERVICE_TYPE;
        public static final Uint32 MIN_TYPE = MobileMsgTypeIds.DELETE_RSP_TYPE;

        public Uint32 result;
        public Uint32 uid;
        public Set<Uint64> msgIds;
        public Map<String, String> extendInfo;

        /**
         * Defaults mirror the request, plus result starting at 0.
         */
        public DeleteMobileMsgRsp() {
            this.result = new Uint32(0);
            this.uid = new Uint32(0);
            this.msgIds = new HashSet<Uint64>();
            this.extendInfo = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes pb) {
            // Reads result and uid first, then fills the constructor's msgIds set and extendInfo
            // map in that order; a decoded id list that repeats an id keeps it only once because
            // the target is a Set.
            PacketReader in = new PacketReader(pb.getBytes());

            // result
            this.result = in.popUint32();

            // uid
            this.uid = in.popUint32();

            // msg_ids
            ProtoUnmarshaller.unmarshalColUint64(in, this.msgIds);

            // extend_info
            ProtoUnmarshaller.unmarshalMapStringString(in, this.extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder();
            buf.append("PDeleteMobileMsgV2Rsp");
            buf.append("{");
            buf.append("result=" + this.result);
            buf.append(", uid=" + this.uid);
            buf.append(", msgids=" + this.msgIds);
            buf.append(", extendInfo=" + this.extendInfo);
            buf.append("}");
            return buf.toString();
        }

        @Override
        public void toString(PackBytes pb) {

        }
    }
}
