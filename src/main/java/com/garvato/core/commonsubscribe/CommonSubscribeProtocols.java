/*
 * Defines the wire messages for the paged subscription-list query: a request that only marshals
 * and a response that only unmarshals. Both report the same max type (the service id) and differ
 * in min type, which is how onReceive tells the response apart. registerProtocols hands the pair
 * to EntProtocolRegistry. The field order in toString and unString is the byte layout, so
 * reordering fields changes what goes on the wire.
 */
package com.garvato.core.commonsubscribe;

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

public class CommonSubscribeProtocols {

    /**
     * Service id that the request and the response both return as their max type.
     */
    public static final class CommonSubscribeServiceType {
        public static final Uint32 SERVICE_ID = new Uint32(3110);
    }

    /**
     * Min types that distinguish the request from the response within the same service.
     */
    public static class CommonSubscribeTypes {
        public static final Uint32 REQUEST_TYPE = new Uint32(233);
        public static final Uint32 RESPONSE_TYPE = new Uint32(234);
    }

    /**
     * Called from the CommonSubscribeImpl constructor, so the pair is registered once per
     * constructed instance.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(QueryListRequest.class, QueryListResponse.class);
    }

    public static class QueryListRequest implements TypeRangeProvider {
        public static final Uint32 SERVICE_TYPE = CommonSubscribeServiceType.SERVICE_ID;
        public static final Uint32 REQUEST_MIN_TYPE = CommonSubscribeTypes.REQUEST_TYPE;

        public Uint32 uid = new Uint32(0);
        public Uint32 objectId = new Uint32(0);
        public Uint32 pageOffset = new Uint32(0);
        public Uint32 pageSize = new Uint32(0);
        /**
         * Written after the four numeric fields. It is empty by default, and
         * queryCommonSubscribeList never fills it.
         */
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes pack) {
            PacketWriter writer = new PacketWriter();
            writer.push(this.uid);
            writer.push(this.objectId);
            writer.push(this.pageOffset);
            writer.push(this.pageSize);
            Marshaller.marshalMapStringString(writer, this.extendInfo);
            pack.setBytes(writer.toBytes());
        }

        @Override
        public Uint32 getMaxType() {
            return SERVICE_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return REQUEST_MIN_TYPE;
        }

        @Override
        public void unString(PackBytes pack) {

        }
    }

    public static class QueryListResponse implements TypeRangeProvider {
        public static final int STATUS_SUCCESS = 1;
        public static final int STATUS_FAILURE = 2;
        public static final Uint32 SERVICE_TYPE = CommonSubscribeServiceType.SERVICE_ID;
        public static final Uint32 RESPONSE_MIN_TYPE = CommonSubscribeTypes.RESPONSE_TYPE;
        public static final Uint32 RESERVED_ONE = new Uint32(1);
        public static final Uint32 RESERVED_THIRTEEN = new Uint32(13);
        public static final Uint32 RESERVED_SIX = new Uint32(6);
        public Uint32 result = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 objectId = new Uint32(0);
        public Uint32 pageOffset = new Uint32(0);
        public Uint32 pageSize = new Uint32(0);
        /**
         * Each element is one map keyed by Uint32 values, added in wire order by unString.
         */
        public List<Map<Uint32, String>> entries = new ArrayList<>();
        public Uint32 totalCount = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes pack) {
        }

        @Override
        public Uint32 getMaxType() {
            return SERVICE_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return RESPONSE_MIN_TYPE;
        }

        @Override
        public void unString(PackBytes pack) {
            // Reads in the order the peer writes: five Uint32 values (result, uid, objectId,
            // pageOffset, pageSize), then the list of maps, then totalCount, then the string map.
            PacketReader reader = new PacketReader(pack.getBytes());
            this.result = reader.popUint32();
            this.uid = reader.popUint32();
            this.objectId = reader.popUint32();
            this.pageOffset = reader.popUint32();
            this.pageSize = reader.popUint32();
            // The existing collection fields are passed in to be filled, rather than replaced by
            // new ones.
            ProtoUnmarshaller.unmarshalColMapUint32String(reader, this.entries);
            this.totalCount = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
        }
    }
}
