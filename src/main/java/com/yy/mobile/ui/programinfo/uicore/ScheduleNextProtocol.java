/*
 * Defines the response for the next scheduled live broadcast and decodes it from a packed byte
 * payload. registerProtocols adds the response class to EntProtocolRegistry. Each instance carries
 * a fixed max/min type pair, and unString fills its fields in wire order.
 */
package com.yy.mobile.ui.programinfo.uicore;

import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

public class ScheduleNextProtocol {

    public static void registerProtocols() {
        EntProtocolRegistry.add(ScheduleNextRsp.class);
    }

    public static final class ScheduleNextMaxType {
        public static final Uint32 MAX_TYPE = new Uint32(7110);
    }

    public static class ScheduleNextMinType {
        public static final Uint32 MIN_TYPE = new Uint32(1005);
    }

    /**
     * 下一场直播排期的回包。
     */
    public static class ScheduleNextRsp extends TypeRange {

        /** 主播的uid */
        public Uint32 uid;
        /** 主播的名称 */
        public String name;
        /** 距开播还有多久 */
        public Uint32 timeLeft;
        /** 多久重新获取一次 */
        public Uint32 timeInterval;
        /** 类型*/
        public Integer type;
        /** 扩展字段*/
        public Map<String, String> extendInfo = new HashMap<String, String>();

        /**
         * The max type is passed before the min type, matching the two constant holders above.
         */
        public ScheduleNextRsp() {
            super(ScheduleNextMaxType.MAX_TYPE, ScheduleNextMinType.MIN_TYPE);
        }

        @Override
        public void unString(PackBytes packet) {
            // Fields are popped strictly in sequence, so reordering these reads would assign bytes
            // to the wrong fields.
            PacketReader in = new PacketReader(packet.getBytes());
            uid = in.popUint32();
            name = in.popString();
            timeLeft = in.popUint32();
            timeInterval = in.popUint32();
            // Unlike the unsigned fields, type is read as a signed int.
            type = in.popInt();
            // The map is decoded last, from the bytes left after the five scalar fields.
            ProtoUnmarshaller.unmarshalMapStringString(in, extendInfo);
        }

        @Override
        public String toString() {
            return "ScheduleNextReq{" +
                    "uid=" + uid +
                    ", name='" + name + '\'' +
                    ", timeLeft=" + timeLeft +
                    ", timeInterval=" + timeInterval +
                    ", type=" + type +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }
}
