/*
 * Decodes three bench messages: a full list snapshot, a single-user update and a winner
 * announcement. Each notify class extends TypeRange with the shared max type 2030 and its own min
 * type, and registerEntities adds all three to EntProtocolRegistry. Each unString wraps the packet
 * bytes in a PacketReader and pops fields in wire order. Nested records are handed to
 * BenchInfo.unmarshall and BenchState.unmarshall on the same reader, so every read continues where
 * the previous one stopped.
 */
package com.garvato.core.bench;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BenchProtocol {
    /**
     * BenchInfo and BenchState are nested records read inside the notifies, so they are not
     * registered themselves.
     */
    public static void registerEntities() {
        EntProtocolRegistry.add(BenchUserNotify.class);
        EntProtocolRegistry.add(BenchListNotify.class);
        EntProtocolRegistry.add(BenchWinNotify.class);
    }


    /**
     * The shared max type; the min types below tell the messages apart, for example the pair 2030
     * and 10 selects BenchListNotify.
     */
    public static final class MaxType {
        public static final Uint32 benchType = new Uint32(2030);
    }

    /**
     * Each value goes with benchType into one notify constructor, so a new bench message needs an
     * unused value here.
     */
    public static class MinType {
        public static final Uint32 listType = new Uint32(10);
        public static final Uint32 userType = new Uint32(11);
        public static final Uint32 winType = new Uint32(12);
    }

    public static class BenchInfo implements Marshallable {
        /**
         * 是否为赢家
         */
        public boolean ifWin;
        /**
         * 旁听者位置
         */
        public Uint32 benchPos;
        /**
         * 用户uid
         */
        public Uint32 uid;
        /**
         * 用户昵称
         */
        public String nickName;
        /**
         * 用户性别
         */
        public Uint32 sex;
        /**
         * 用户yyId
         */
        public Uint32 yyId;

        @Override
        public void marshall(PacketWriter out) {

        }

        @Override
        public void unmarshall(PacketReader in) {
            // Wire order is boolean ifWin, Uint32 benchPos, Uint32 uid, String nickName, Uint32
            // sex, Uint32 yyId; swapping any two pops would shift every later field.
            ifWin = in.popBoolean();
            benchPos = in.popUint32();
            uid = in.popUint32();
            nickName = in.popString();
            sex = in.popUint32();
            yyId = in.popUint32();
        }

        @Override
        public String toString() {
            return " ifWin=" + ifWin +
                    ", benchPos='" + benchPos +
                    "', uid=" + uid +
                    ", nickName=" + nickName +
                    ", sex=" + sex +
                    ", yyId=" + yyId;
        }
    }

    public static class BenchState implements Marshallable {
        /**
         * 位置数
         */
        public Uint32 total;

        /**
         * 旁听者列表
         */
        public List<BenchInfo> benches = new ArrayList();

        /**
         * 状态
         */
        public Uint32 status;
        /**
         * 局号
         */
        public Uint32 round;

        @Override
        public void marshall(PacketWriter out) {

        }

        @Override
        public void unmarshall(PacketReader in) {

            // Wire order is status, total, round, then the list, which differs from the
            // declaration order above; follow this sequence when changing it.
            status = in.popUint32();
            total = in.popUint32();
            round = in.popUint32();
            // Decodes a collection of BenchInfo into the list created at field initialisation;
            // BenchInfo.class tells the helper what element type to build.
            ProtoUnmarshaller.unmarshalColMarshallable(in, benches, BenchInfo.class);
        }
    }

    /**
     * round is read twice per packet, once inside benchState and once here, and the two are stored
     * separately.
     */
    public static class BenchListNotify extends TypeRange {
        /**
         * 旁听者列表详情
         */
        public BenchState benchState = new BenchState();
        /**
         * 本次会话id
         */
        public Uint32 sessionId;
        /**
         * 局号
         */
        public Uint32 round;

        public Map<String, String> extendInfo = new HashMap<String, String>();

        public BenchListNotify() {
            super(MaxType.benchType, MinType.listType);
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader in = new PacketReader(packet.getBytes());
            // The nested state consumes status, total, round and all bench entries before
            // sessionId and round are popped.
            benchState.unmarshall(in);
            sessionId = in.popUint32();
            round = in.popUint32();
            // The string map comes last in each bench message, after the fixed fields.
            ProtoUnmarshaller.unmarshalMapStringString(in, extendInfo);
        }
    }

    /**
     * userId holds 0 until unString overwrites it from the packet.
     */
    public static class BenchUserNotify extends TypeRange {
        /**
         * 旁听者ID
         */
        public Uint32 userId = new Uint32(0);
        /**
         * 旁听者信息
         */
        public BenchInfo userInfo = new BenchInfo();
        /**
         * 扩展信息
         */
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public BenchUserNotify() {
            super(MaxType.benchType, MinType.userType);
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader in = new PacketReader(packet.getBytes());
            // userId is popped before, and apart from, the uid inside userInfo.
            userId = in.popUint32();
            userInfo.unmarshall(in);
            ProtoUnmarshaller.unmarshalMapStringString(in, extendInfo);
        }
    }

    /**
     * Carries only the winner's BenchInfo and the extension map, under min type 12.
     */
    public static class BenchWinNotify extends TypeRange {
        public BenchInfo winInfo = new BenchInfo();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public BenchWinNotify() {
            super(MaxType.benchType, MinType.winType);
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader in = new PacketReader(packet.getBytes());
            // The winner record is read with the same six-field layout as any BenchInfo, and the
            // map follows it.
            winInfo.unmarshall(in);
            ProtoUnmarshaller.unmarshalMapStringString(in, extendInfo);
        }
    }
}
