/*
 * Defines the request and response packets for the contribution list as TypeRange types that share
 * one main type and differ by sub type. register adds the pair to EntProtocolRegistry, so it must
 * run before these packets can be matched. The request writes only its extend map, and the
 * response reads a result code and maps back in a fixed order.
 */
package com.yy.mobile.ui.contribution.core;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 贡献榜子协议
 */
public class ContributionProtocol {
    public static final class MainTypes {
        public static final Uint32 CONTRIBUTION_MAIN_TYPE = new Uint32(0x2280);
    }

    public static class SubTypes {
        public static final Uint32 REQUEST_SUB_TYPE = new Uint32(0x01);
        public static final Uint32 RESPONSE_SUB_TYPE = new Uint32(0x02);
    }

    public static void register() {
        EntProtocolRegistry.add(ListRequest.class, ListResponse.class);
    }

    // 在请求协议中添加扩展
    public static class ListRequest extends TypeRange{

        public ListRequest() {
            super(MainTypes.CONTRIBUTION_MAIN_TYPE, SubTypes.REQUEST_SUB_TYPE);
        }

        @Override
        public void toString(PackBytes protoPacket) {
            PacketWriter writer = new PacketWriter();
            // The request body is only the extend map, so any parameters must be put into extend
            // before serialization.
            Marshaller.marshalMapStringString(writer, extend);
            protoPacket.setBytes(writer.toBytes());
        }

        public Map<String, String> extend = new HashMap<String, String>();
    }

    public static class ListResponse extends TypeRange {
        public Uint32                  resultCode;
        /**
         * The maps and the list start empty because the unmarshal calls fill the instances they
         * are given.
         */
        public Map<String, String>     top1Map = new HashMap<>();
        public List<Map<String,String>> rankList = new ArrayList<>();
        public Map<String, String>     extend = new HashMap<>();

        public ListResponse() {
            super(MainTypes.CONTRIBUTION_MAIN_TYPE, SubTypes.RESPONSE_SUB_TYPE);
        }
        
        @Override
        public void unString(PackBytes protoPacket) {
            PacketReader reader2 = new PacketReader(protoPacket.getBytes());
            // Fields are read in wire order: result code, top1 map, list of rank maps, then
            // extend. Reordering these calls would misread every later field.
            resultCode = reader2.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader2, top1Map);
            ProtoUnmarshaller.unmarshalColMapStringString(reader2, rankList);
            ProtoUnmarshaller.unmarshalMapStringString(reader2, extend);
        }
    }
}
