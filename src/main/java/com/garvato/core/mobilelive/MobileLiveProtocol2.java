/*
 * Defines two request/response message pairs for the live service, plus a hook that registers
 * them. Each message fixes its service id and command id in its constructor. The requests
 * serialize only their extend map into the PackBytes body. The responses parse the body in a fixed
 * field order and then read a trailing extend map. Every message uses SERVICE_ID_LIVE and differs
 * only by command id: 1 and 2 for the over-hint pair, 3 and 4 for the achievement pair.
 */
package com.garvato.core.mobilelive;

import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

public class MobileLiveProtocol2 {

    public static void registerProtocols() {
        // The classes are passed in request, response, request, response order, and the command
        // ids of each pair are consecutive.
        EntProtocolRegistry.add(LiveOverHintReq.class, LiveOverHintRsp.class, LiveAchievementReq.class, LiveAchievementRsp.class);
    }


    /**
     * The type Service ids.
     */
    public static final class ServiceIds {
        /**
         * Service id base 1012.
         */
        public static final Uint32 SERVICE_ID_BASE = new Uint32(1012);

        /**
         * The constant SERVICE_ID_LIVE.
         */
        public static final Uint32 SERVICE_ID_LIVE = new Uint32(9533);

    }

    /**
     * The type Command ids.
     */
    public static class CommandIds {

        public static final Uint32 SUB_CMD_131 = new Uint32(131);

        public static final Uint32 SUB_CMD_132 = new Uint32(132);

        // 播放结束提示
        public static final Uint32 OVER_HINT_REQ_ID = new Uint32(1);
        public static final Uint32 OVER_HINT_RSP_ID = new Uint32(2);

        // 查询直播间成就信息
        public static final Uint32 ACHIEVEMENT_REQ_ID = new Uint32(3);
        public static final Uint32 ACHIEVEMENT_RSP_ID = new Uint32(4);

        public static final Uint32 EXTRA_ID_5 = new Uint32(5);

        public static final Uint32 EXTRA_ID_6 = new Uint32(6);

    }

    public static class LiveOverHintReq extends TypeRange {

        /**
         * Created empty in the constructor, so a freshly built request never hands a null map to
         * the marshaller.
         */
        public Map<String, String> extend;

        public LiveOverHintReq() {
            super(ServiceIds.SERVICE_ID_LIVE, CommandIds.OVER_HINT_REQ_ID);
            this.extend = new HashMap();
        }

        @Override
        public void toString(PackBytes in) {
            // The request body is the extend map alone; the writer's bytes are then handed to
            // PackBytes through setBytes.
            PacketWriter writer2 = new PacketWriter();

            Marshaller.marshalMapStringString(writer2, extend);

            in.setBytes(writer2.toBytes());

        }

        @Override
        public String toString() {
            return "PQueryLiveOverHintReq{extend=" + extend +"}";
        }
    }

    public static class LiveOverHintRsp extends TypeRange {

        public Map<String, String> extend;
        /**
         * Filled by unString, and stays null until a body has been parsed.
         */
        public String hintText;

        public LiveOverHintRsp() {
            super(ServiceIds.SERVICE_ID_LIVE, CommandIds.OVER_HINT_RSP_ID);
            this.extend = new HashMap();
        }

        @Override
        public void unString(PackBytes in) {

            // Fields are read in wire order, hintText first and then the extend map; swapping the
            // two would misalign the parse.
            PacketReader reader = new PacketReader(in.getBytes());

            hintText = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
        }

        @Override
        public String toString() {
            return "PQueryLiveOverHintRsp{extraInfo=" + extend +", hintText=" + hintText +"}";
        }
    }


    public static class LiveAchievementReq extends TypeRange {

        public Map<String, String> extend;

        public LiveAchievementReq() {
            super(ServiceIds.SERVICE_ID_LIVE, CommandIds.ACHIEVEMENT_REQ_ID);
            this.extend = new HashMap();
        }

        @Override
        public void toString(PackBytes in) {
            PacketWriter writer2 = new PacketWriter();

            Marshaller.marshalMapStringString(writer2, extend);

            in.setBytes(writer2.toBytes());

        }

        @Override
        public String toString() {
            return "PQueryLiveAchievementReq{extend=" + extend +"}";
        }
    }

    public static class LiveAchievementRsp extends TypeRange {
        public Map<String, String> extend;
        public Uint32 liveTotalTime; // 视频总时长
        public Uint32 liveTotalWatcher; // 总播放数
        public int liveIncreaseFans;        // 直播间涨粉数
        public int liveBlueDiamond;        // 直播间蓝钻数
        public Uint32 liveCount;         // 开播场数
        public String formatLine1;
        public String formatLine2;
        public String sharedId;

        public LiveAchievementRsp() {
            super(ServiceIds.SERVICE_ID_LIVE, CommandIds.ACHIEVEMENT_RSP_ID);
            this.extend = new HashMap();
        }

        @Override
        public String toString() {
            // The error text is looked up under the exact key ErrorMsg in extend, and prints as
            // null when that key is absent.
            return "PQueryLiveAchievementRsp{" +
                "extend=" + extend +
                ", liveTotalTime=" + liveTotalTime +
                ", liveTotalWathcer=" + liveTotalWatcher +
                ",liveIncreaseFans" + liveIncreaseFans +
                ",liveBlueDiamond" + liveBlueDiamond +
                ",liveCount" + liveCount +
                ",formatLine1" + formatLine1 +
                ",formatLine2" + formatLine2 +
                ",sharedId" + sharedId +
                ",errorMsg" + extend.get("ErrorMsg") +
                '}';
        }

        @Override
        public void unString(PackBytes in) {

            // Reads follow the sender's layout exactly: two Uint32 counters, two signed ints, a
            // third Uint32, three strings, then the extend map. Inserting a read anywhere but
            // where the sender writes that field shifts every later value.
            PacketReader reader = new PacketReader(in.getBytes());

            liveTotalTime = reader.popUint32();
            liveTotalWatcher = reader.popUint32();
            // The fan and diamond counts are read as signed ints, unlike the Uint32 fields around
            // them, so a negative value stays negative.
            liveIncreaseFans = reader.popInt();
            liveBlueDiamond = reader.popInt();
            liveCount = reader.popUint32();
            formatLine1 = reader.popString();
            formatLine2 = reader.popString();
            sharedId = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
        }
    }

}
