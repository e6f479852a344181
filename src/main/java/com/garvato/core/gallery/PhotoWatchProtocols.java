/*
 * Defines the wire messages for photo watch counts: a request carrying a list of PhotoWatchCount
 * entries and a response. Both messages share service id 3315 and are told apart by subtype, 1 for
 * the request and 2 for the response. registerProtocols adds both classes to EntProtocolRegistry
 * as one pair. The request writes a list and a string map, and the response reads a result code, a
 * description and a string map.
 */
package com.garvato.core.gallery;

import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoWatchProtocols {
    public PhotoWatchProtocols() {
    }

    public static void registerProtocols() {
        EntProtocolRegistry.add(WatchCountReq.class, WatchCountResp.class);
    }

    public static final class ServiceType {
        public static final Uint32 SERVICE_ID = new Uint32(3315);
    }

    public static class WatchCountSubType {
        public static final Uint32 REQ_TYPE = new Uint32(1);
        public static final Uint32 RESP_TYPE = new Uint32(2);

        public WatchCountSubType() {
        }
    }

    public static class WatchCountResp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE;
        public static final Uint32 MIN_TYPE;
        public Uint32 resultCode;
        public String resultDesc;
        public Map<String, String> extendInfo;

        /**
         * getMaxType hands back the service id and getMinType the subtype, both set in the static
         * block below.
         */
        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        /**
         * Defaults are 0, an empty description and an empty map, so a response that has not been
         * unpacked has no null fields and unString fills the existing map.
         */
        public WatchCountResp() {
            this.resultCode = new Uint32(0);
            this.resultDesc = "";
            this.extendInfo = new HashMap();
        }

        @Override
        public void toString(PackBytes packet) {
        }

        @Override
        public void unString(PackBytes packet) {
            // Fields are read in a fixed order: uint32 result code, then string description, then
            // the string map; reordering these reads would misalign every later field.
            PacketReader reader = new PacketReader(packet.getBytes());
            this.resultCode = reader.popUint32();
            this.resultDesc = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
        }

        static {
            MAX_TYPE = ServiceType.SERVICE_ID;
            MIN_TYPE = WatchCountSubType.RESP_TYPE;
        }
    }

    public static class WatchCountReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE;
        public static final Uint32 MIN_TYPE;
        /**
         * Both collections start empty, so an untouched request still marshals as an empty list
         * and an empty map.
         */
        public List<PhotoWatchCount> photoWatchCounts = new ArrayList();
        public Map<String, String> extendInfo = new HashMap();

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        public WatchCountReq() {
        }

        @Override
        public void toString(PackBytes packet) {
            PacketWriter writer = new PacketWriter();
            // Wire order is the list first, then the map; the packet receives the bytes only after
            // both are written.
            Marshaller.marshalColMarshallable(writer, this.photoWatchCounts);
            Marshaller.marshalMapStringString(writer, this.extendInfo);
            packet.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes packet) {
        }

        static {
            MAX_TYPE = ServiceType.SERVICE_ID;
            MIN_TYPE = WatchCountSubType.REQ_TYPE;
        }
    }
}
