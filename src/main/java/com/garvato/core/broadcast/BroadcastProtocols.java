package com.garvato.core.broadcast;

import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

public class BroadcastProtocols {

    public static final class BroadcastMaxType {
        public static final Uint32 maxType = new Uint32(60);
    }

    public static class BroadcastMinType {
        public static final Uint32 typeGold = new Uint32(9); // 送金币红包
        public static final Uint32 typeDiamond = new Uint32(10); // 送钻石红包
        public static final Uint32 typeDiamondRemind = new Uint32(22); // 送钻石红包提醒框
    }

    /**
     * Gold and diamond broadcasts have the same field layout and decode the same way, so only
     * their min type, 9 versus 10, tells them apart.
     */
    public static class RedPacketGoldBroadcast extends TypeRange {
        public String nick; // 广播人的昵称
        public String anchorNick; // 主播的昵称
        /**
         * The Uint32 and String fields stay null until unString runs, and toString prints them as
         * null before then.
         */
        public Uint32 shortCid; // 直播间的短号
        public Uint32 topCid; // 直播间的顶级频道ID
        public Uint32 subCid; // 直播间的子频道
        public Map<String, String> extendInfo = new HashMap<>(); // 扩展字段

        public RedPacketGoldBroadcast() {
            // Fixes the pair at max 60, min 9, the values BroadcastImpl compares against.
            super(BroadcastMaxType.maxType, BroadcastMinType.typeGold);
        }

        @Override
        public String toString() {
            return "PRedPacketGoldBC{" +
                    "nick='" + nick + '\'' +
                    ", anchorNick='" + anchorNick + '\'' +
                    ", shortCid=" + shortCid +
                    ", topCid=" + topCid +
                    ", subCid=" + subCid +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

        @Override
        public void unString(PackBytes packBytes) {
            // Two strings, three Uint32 values, then the map. Popping them in any other order
            // would misread every field that follows.
            PacketReader pr = new PacketReader(packBytes.getBytes());
            nick = pr.popString();
            anchorNick = pr.popString();
            shortCid = pr.popUint32();
            topCid = pr.popUint32();
            subCid = pr.popUint32();
            // The map is passed in to be filled and the field is never reassigned, so it keeps the
            // HashMap created with the object.
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }
    }

    /**
     * Same wire layout as RedPacketGoldBroadcast, kept as a separate copy, so a change to one
     * layout does not carry over to the other.
     */
    public static class RedPacketDiamondBroadcast extends TypeRange {
        public String nick; // 广播人的昵称
        public String anchorNick; // 主播的昵称
        public Uint32 shortCid; // 直播间的短号
        public Uint32 topCid; // 直播间的顶级频道ID
        public Uint32 subCid; // 直播间的子频道ID
        public Map<String, String> extendInfo = new HashMap<>(); // 扩展字段

        public RedPacketDiamondBroadcast() {
            super(BroadcastMaxType.maxType, BroadcastMinType.typeDiamond); // 60, 10
        }

        @Override
        public String toString() {
            return "PRedPacketDiamondBC{" +
                    "nick='" + nick + '\'' +
                    ", anchorNick='" + anchorNick + '\'' +
                    ", shortCid=" + shortCid +
                    ", topCid=" + topCid +
                    ", subCid=" + subCid +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

        @Override
        public void unString(PackBytes packBytes) {
            // Same read order as the gold broadcast: nick, anchorNick, the three channel numbers,
            // then the map.
            PacketReader pr = new PacketReader(packBytes.getBytes());
            nick = pr.popString();
            anchorNick = pr.popString();
            shortCid = pr.popUint32();
            topCid = pr.popUint32();
            subCid = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }
    }

    /**
     * Carries only a reminder text and the extension map.
     */
    public static class RedPacketDiamondRemindBroadcast extends TypeRange {
        public String remindText;
        public Map<String, String> extendInfo = new HashMap<>(); // 扩展字段

        public RedPacketDiamondRemindBroadcast() {
            super(BroadcastMaxType.maxType, BroadcastMinType.typeDiamondRemind); // 60, 22
        }

        @Override
        public String toString() {
            return "PRedPacketDiamondRemindBC{" +
                    "remindText='" + remindText + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            // The text is read first and the map follows it, with nothing in between.
            remindText = pr.popString();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }
    }


    /**
     * Registers all three classes in a single add call, where BenchProtocols adds its classes one
     * at a time.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(BroadcastProtocols.RedPacketGoldBroadcast.class, BroadcastProtocols.RedPacketDiamondBroadcast.class, BroadcastProtocols.RedPacketDiamondRemindBroadcast.class);
    }
}
