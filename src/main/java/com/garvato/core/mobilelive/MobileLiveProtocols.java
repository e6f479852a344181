/*
 * Defines the messages of service id 9533. One request/response pair ends with a response carrying
 * a hintText string. The other pair ends with a response carrying achievement counters, two
 * preformatted lines and a shared id. Requests implement only toString(PackBytes), which writes
 * their extension map. Responses implement only unString(PackBytes), which reads the fixed fields
 * first and the map last. registerProtocols passes all four classes to EntProtocolRegistry.add,
 * and each class's toString() builds a text form of its fields.
 */
package com.garvato.core.mobilelive;

import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

public class MobileLiveProtocols {

    public static void registerProtocols() {
        // Lists all four message classes of this file in a single call.
        EntProtocolRegistry.add(
                QueryLiveOverHintReq.class,
                QueryLiveOverHintRsp.class,
                QueryLiveAchievementReq.class,
                QueryLiveAchievementRsp.class
        ) ;
    }

    public static final class LiveAchievementServiceIds {
        public static final Uint32 SERVICE_ID = new Uint32(9533);
        public static final Uint32 SERVICE_ID_1012 = new Uint32(1012);
    }

    // LiveAchievementService commands
    public static class LiveAchievementSubCommands {
        public static final Uint32 SUB_CMD_131   = new Uint32(131);
        public static final Uint32 SUB_CMD_132   = new Uint32(132);
        public static final Uint32 SUB_CMD_1     = new Uint32(1);        // 查询对应的新版直播结束业务toast文案
        public static final Uint32 SUB_CMD_2     = new Uint32(2);
        public static final Uint32 SUB_CMD_3     = new Uint32(3);       // 查询新版直播成就页数据
        public static final Uint32 SUB_CMD_4     = new Uint32(4);       // 查询新版成就页的返回
        public static final Uint32 SUB_CMD_5     = new Uint32(5);
        public static final Uint32 SUB_CMD_6     = new Uint32(6);
    }

    // LiveAchievementService messages


    // commandId 1
    public static class QueryLiveOverHintReq extends TypeRange {
        /**
         * Sub-command 1 request: its whole payload is this map.
         */
        public Map<String,String> extend = new HashMap<>();

        public QueryLiveOverHintReq() {
            super(LiveAchievementServiceIds.SERVICE_ID, LiveAchievementSubCommands.SUB_CMD_1);
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter pw = new PacketWriter();
            // Only the map is marshalled, so the body is exactly the map's encoded form.
            Marshaller.marshalMapStringString(pw, extend);
            pack.setBytes(pw.toBytes());
        }

        @Override
        public String toString() {
            // The text form shows only the map contents.
            return "PQueryLiveOverHintReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    // commandId 2
    public static class QueryLiveOverHintRsp extends TypeRange {
        /**
         * Sub-command 2: set by unString from the first string in the payload.
         */
        public String hintText;
        public Map<String,String> extend = new HashMap<>();

        public QueryLiveOverHintRsp() {
            super(LiveAchievementServiceIds.SERVICE_ID, LiveAchievementSubCommands.SUB_CMD_2);
        }

        @Override
        public String toString() {
            return "PQueryLiveOverHintRsp{" +
                    "extraInfo=" + extend +
                    ", hintText=" + hintText +
                    '}';
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader pr = new PacketReader(pack.getBytes());
            // hintText is the first field in the payload, so it has to be popped before the map.
            hintText = pr.popString();

            // extraInfo
            ProtoUnmarshaller.unmarshalMapStringString(pr, extend);
        }
    }

        // commandId 3
        public static class QueryLiveAchievementReq extends TypeRange {
            /**
             * Sub-command 3 request: it carries only the extension map and is encoded the same way
             * as the sub-command 1 request.
             */
            public Map<String,String> extend = new HashMap<>();

            public QueryLiveAchievementReq() {
                super(LiveAchievementServiceIds.SERVICE_ID, LiveAchievementSubCommands.SUB_CMD_3);
            }

            @Override
            public void toString(PackBytes pack) {
                PacketWriter pw = new PacketWriter();
                Marshaller.marshalMapStringString(pw, extend);
                pack.setBytes(pw.toBytes());
            }

            @Override
            public String toString() {
                return "PQueryLiveAchievementReq{" +
                        "extend=" + extend +
                        '}';
            }
        }

        // commandId 4
        public static class QueryLiveAchievementRsp extends TypeRange {
            /**
             * Filled by unString only after all fixed fields are read; toString reads its ErrorMsg
             * entry.
             */
            public Map<String, String> extend = new HashMap<>();       // extraInfo  有个key是ErrorMsg
            public Uint32 liveTotalTime;              // 观看，上麦总时长
            public Uint32 liveTotalWatcher;           // 观看，上麦总人数
            /**
             * liveIncreaseFans and liveBlueDiamond are read with popInt as signed ints, unlike the
             * Uint32 counters around them.
             */
            public int liveIncreaseFans;              //上麦获得粉丝
            public int liveBlueDiamond;               //上麦获得蓝钻
            public Uint32 liveCount;                  // 上麦次数
            public String formatLine1 ;               //成就页，格式化数据，第一行文案
            public String formatLine2 ;               //成就页，格式化数据，第二行文案
            public String sharedId ;                  //成就页，共享信息

            public QueryLiveAchievementRsp() {
                super(LiveAchievementServiceIds.SERVICE_ID, LiveAchievementSubCommands.SUB_CMD_4);
            }

            @Override
            public void unString(PackBytes pack) {
                PacketReader pr = new PacketReader(pack.getBytes());
                // The decode order is total time, watcher count, fans, blue diamonds and live
                // count, then three strings, and finally the map. Reordering any pop shifts every
                // field after it.
                liveTotalTime = pr.popUint32();
                liveTotalWatcher = pr.popUint32() ;
                liveIncreaseFans =  pr.popInt();
                liveBlueDiamond =  pr.popInt();
                liveCount = pr.popUint32();
                formatLine1 = pr.popString();
                formatLine2 = pr.popString();
                sharedId = pr.popString();

                ProtoUnmarshaller.unmarshalMapStringString(pr, extend);

            }

            @Override
            public String toString() {
                // The last part appends extend.get("ErrorMsg"), which prints as null when that key
                // is absent.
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
        }

}
