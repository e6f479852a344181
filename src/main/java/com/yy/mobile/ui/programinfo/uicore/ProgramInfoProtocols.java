/*
 * Defines and registers the next-host schedule broadcast. registerProtocols adds ScheduleNextReq
 * to the protocol registry, and the program info core's constructor calls it. Each incoming packet
 * with the matching max and min type pair is then decoded by unString and handed on as the request
 * object.
 */
package com.yy.mobile.ui.programinfo.uicore;

import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

public class ProgramInfoProtocols {
    public static void registerProtocols() {
        EntProtocolRegistry.add(ScheduleNextReq.class);
    }

    /**
     * 广播：通知下一期主播
     */
    public static final class ScheduleNextMaxType {
        /**
         * Together with minType, this forms the identifier that onReceive compares against.
         */
        public static final Uint32 maxType = new Uint32(7110);
    }

    public static class ScheduleNextMinType {
        public static final Uint32 minType = new Uint32(1005);
    }

    public static class ScheduleNextReq extends TypeRange {
        public Uint32 uid;
        public String name;
        public Uint32 timeLeft;
        public Uint32 timeInterval;
        public Integer type;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public ScheduleNextReq() {
            // Passing the pair to TypeRange ties this class to its message identifier.
            super(ScheduleNextMaxType.maxType, ScheduleNextMinType.minType);
        }

        @Override
        public void unString(PackBytes bytes) {
            // Fields are read in wire order: uid, name, timeLeft, timeInterval, type, then the
            // string map. Reordering these pops breaks decoding of every later field.
            PacketReader reader = new PacketReader(bytes.getBytes());

            uid = reader.popUint32();
            name = reader.popString();
            timeLeft = reader.popUint32();
            timeInterval = reader.popUint32();
            type = reader.popInt();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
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
