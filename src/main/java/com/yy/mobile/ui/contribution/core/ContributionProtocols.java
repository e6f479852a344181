/*
 * Defines the contribution list request and response packets under main type 0x2280, with sub
 * types 1 and 2, and adds both to the protocol registry. The request serializes only its extend
 * map. The response decodes, in wire order, a uint32 result, the top map, a collection of rank
 * maps and an extend map.
 */
package com.yy.mobile.ui.contribution.core;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContributionProtocols {

    public static void registerProtocols(){
        EntProtocolRegistry.add(
                ContributionListReq.class,
                ContributionListRsp.class
        );
    }

    public static final class ContributionMainType {
        public static final Uint32 MAIN_TYPE = new Uint32(0x00002280);
    }

    public static class ContributionSubType {
        public static final Uint32 REQUEST_TYPE = new Uint32(0x00000001);
        public static final Uint32 RESPONSE_TYPE = new Uint32(0x00000002);
    }

    public static class ContributionListReq extends TypeRange {

        public Map<String, String> extend = new HashMap<>();

        public ContributionListReq() {
            super(ContributionMainType.MAIN_TYPE, ContributionSubType.REQUEST_TYPE);
        }

        @Override
        public void toString(PackBytes dest) {
            PacketWriter writer = new PacketWriter();
            // The extend map is sent empty unless the caller fills it, and queryContributionList
            // does not fill it.
            Marshaller.marshalMapStringString(writer, extend);
            dest.setBytes(writer.toBytes());
        }
    }

    public static class ContributionListRsp extends TypeRange {

        /**
         * Null until unString runs; onReceive calls intValue on it, so it relies on decoding
         * first.
         */
        public Uint32 result;
        public Map<String, String> top1Info = new HashMap<>();  //排行第一的用户信息
        /**
         * Each entry is one ranked user's key/value map, which onReceive reads through the RANK_
         * keys.
         */
        public List<Map<String, String>> rankList = new ArrayList<>();
        public Map<String, String> extend = new HashMap<>();

        public ContributionListRsp() {
            super(ContributionMainType.MAIN_TYPE, ContributionSubType.RESPONSE_TYPE);
        }

        @Override
        public void unString(PackBytes dest) {
            // Fields must be read in exactly this order, because reordering would shift every
            // later field in the byte stream.
            PacketReader reader = new PacketReader(dest.getBytes());
            result = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, top1Info);
            ProtoUnmarshaller.unmarshalColMapStringString(reader, rankList);
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
        }
    }

}
