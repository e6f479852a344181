/*
 * Defines the turntable request and response packets, both under service id 8808, with command 24
 * for the request and 25 for the response. registerProtocols adds the pair to EntProtocolRegistry.
 * The request writes its fields with a PacketWriter in a fixed order, and the response reads its
 * fields back with a PacketReader in a fixed order. The field order in these methods is the wire
 * format, so changing it changes what the other side receives or parses.
 */
package com.yy.mobile.ui.turntable.core;

import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TurnTableProtocols {

    public static void registerProtocols() {
        // Both classes are added in one call, as a request/response pair.
        EntProtocolRegistry.add(TurnTableRequest.class, TurnTableResponse.class);
    }

    public static final class TurnTableServiceType {
        public static final Uint32 SERVICE_ID = new Uint32(8808);
    }

    public static final class TurnTableCommands {
        public static final Uint32 REQUEST_CMD = new Uint32(24);
        public static final Uint32 RESPONSE_CMD = new Uint32(25);
    }

    /**
     * 转盘请求
     */
    public static class TurnTableRequest extends TypeRange {

        public static final String IP_KEY = "ip";
        public static final String FRONT_VERSION_KEY = "front_version";
        public String onlyKey = "";
        public Uint32 platform = new Uint32(0); // 平台号
        public Uint32 secondaryId = new Uint32(0); //子渠道号
        /**
         * String entries marshalled after the fixed fields; IP_KEY and FRONT_VERSION_KEY are key
         * names defined for use here.
         */
        public Map<String, String> extendInfo = new HashMap<>();

        //使用默认构造函数，实现和Command的链接和注册
        public TurnTableRequest() {
            // The default constructor supplies the service and command ids that identify this
            // packet type.
            super(TurnTableServiceType.SERVICE_ID, TurnTableCommands.REQUEST_CMD);
        }

        @Override
        public void toString(PackBytes packBytes) {
            // Write order is onlyKey, platform, secondaryId, then the map; swapping two pushes
            // changes the byte layout.
            PacketWriter pw = new PacketWriter();
            pw.push(onlyKey);
            pw.push(platform);
            pw.push(secondaryId);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public String toString() {
            return "PTTurnAbleReq{" +
                    "onlyKey='" + onlyKey + '\'' +
                    ", platform=" + platform +
                    ", secondaryId=" + secondaryId +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * 转盘响应
     */
    public static class TurnTableResponse extends TypeRange {
        public String onlyKey;
        public Uint32 platform = new Uint32(0); // 平台号
        public Uint32 secondaryId = new Uint32(0); //子渠道号
        public Uint32 result = new Uint32(0); // 结果
        public Map<String, String> extendInfo = new HashMap<>();
        /**
         * Package-private list of string maps, filled as the last field of the packet.
         */
        List<Map<String, String> > otherList = new ArrayList<>();


        //使用默认构造函数，实现和Command的链接和注册
        public TurnTableResponse() {
            super(TurnTableServiceType.SERVICE_ID, TurnTableCommands.RESPONSE_CMD);
        }

        @Override
        public void unString(PackBytes packBytes) {
            // Reads the fields in this order: onlyKey, platform, secondaryId, result, the map,
            // then the list of maps. The result field sits between secondaryId and extendInfo,
            // which the request does not have.
            PacketReader pr = new PacketReader(packBytes.getBytes());
            onlyKey = pr.popString();
            platform = pr.popUint32();
            secondaryId = pr.popUint32();
            result = pr.popUint32();
            // The maps are filled into the existing instances rather than replaced, so this object
            // is meant to be parsed once.
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
            ProtoUnmarshaller.unmarshalColMapStringString(pr, otherList);
        }

        @Override
        public String toString() {
            return
                    "onlyKey='" + onlyKey + '\'' +
                    ", platform=" + platform +
                    ", secondaryId=" + secondaryId +
                    ", result=" + result +
                    ", extendInfo=" + extendInfo +
                    ", otherList=" + otherList +
                    '}';
        }
    }
}
