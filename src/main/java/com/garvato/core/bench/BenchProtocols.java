package com.garvato.core.bench;

import com.yy.mobile.yyprotocol.core.Marshallable;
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

public class BenchProtocols {

    public static final class BenchMaxType {
        public static final Uint32 maxType = new Uint32(2030);
    }

    public static class BenchMinType {
        public static final Uint32 typeList = new Uint32(10); // 获取LIST
        public static final Uint32 typeJoin = new Uint32(11); // 获取JOIN
        public static final Uint32 typeNotify = new Uint32(12); // 获取席位信息
    }

    /**
     * Join reply: a result code, one player record and a string map, read in that order.
     */
    public static class BenchJoinResponse extends TypeRange {
        public Uint32 result = new Uint32(0); // 结果
        public BenchPlayer player = new BenchPlayer(); // 玩家信息
        public Map<String, String> extendInfo = new HashMap<>(); // 扩展字段

        public BenchJoinResponse() {
            super(BenchMaxType.maxType, BenchMinType.typeJoin); // 2030, 11
        }

        @Override
        public void unString(PackBytes packBytes) {
            // Fields are popped in the order they sit in the packet, so reordering these lines
            // would shift every later field.
            PacketReader pr = new PacketReader(packBytes.getBytes());
            result = pr.popUint32();
            player.unmarshall(pr);
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }
    }

    /**
     * List reply: unlike the join reply, the player list comes first and the two ids follow it.
     */
    public static class BenchListResponse extends TypeRange {
        public BenchPlayerList playerList = new BenchPlayerList(); // 玩家列表
        /**
         * seqId and sessionId have no initial value and stay null until unString has run.
         */
        public Uint32 seqId;
        public Uint32 sessionId;
        public Map<String, String> extendInfo = new HashMap<>(); // 扩展字段

        public BenchListResponse() {
            super(BenchMaxType.maxType, BenchMinType.typeList); // 2030, 10
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            // playerList reads its three counts and all player records first, so seqId and
            // sessionId are taken from the bytes after the last player.
            playerList.unmarshall(pr);
            seqId = pr.popUint32();
            sessionId = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }
    }

    /**
     * Notify message: one player record followed by the map, with no result code.
     */
    public static class BenchNotifyProtocol extends TypeRange {
        public BenchPlayer player = new BenchPlayer(); // 玩家信息
        public Map<String, String> extendInfo = new HashMap<>(); // 扩展字段

        public BenchNotifyProtocol() {
            super(BenchMaxType.maxType, BenchMinType.typeNotify); // 2030, 12
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            player.unmarshall(pr);
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }
    }

    public static class BenchPlayerList implements Marshallable {
        public Uint32 totalCount;
        public Uint32 pageSize;
        /**
         * This sessionId is read inside the list block and is separate from
         * BenchListResponse.sessionId, which is read after the whole list.
         */
        public Uint32 sessionId;
        public List<BenchPlayer> players = new ArrayList<BenchPlayer>(); // 多个玩家信息

        @Override
        public void marshall(PacketWriter pw) {

        }

        @Override
        public void unmarshall(PacketReader pr) {
            // Three Uint32 header values come before the player collection.
            // unmarshalColMarshallable then fills players with BenchPlayer instances, each read
            // through BenchPlayer.unmarshall.
            totalCount = pr.popUint32();
            pageSize = pr.popUint32();
            sessionId = pr.popUint32();
            ProtoUnmarshaller.unmarshalColMarshallable(pr, players, BenchPlayer.class);
        }
    }

    public static class BenchPlayer implements Marshallable {
        public boolean ifWin;
        public Uint32 benchPos;
        public Uint32 uid;
        public String nickName;
        public Uint32 sex;
        public Uint32 yyId;

        @Override
        public void marshall(PacketWriter pw) {

        }

        @Override
        public void unmarshall(PacketReader pr) {
            // Reads one boolean, then two Uint32 values, a string and two more Uint32 values. This
            // layout must match the sender exactly, or every field after a mismatch is misread.
            ifWin = pr.popBoolean();
            benchPos = pr.popUint32();
            uid = pr.popUint32();
            nickName = pr.popString();
            sex = pr.popUint32();
            yyId = pr.popUint32();
        }

        @Override
        public String toString() {
            // benchPos is printed inside quotes, unlike the other numeric fields.
            return " ifWin=" + ifWin + ", benchPos='" + benchPos + '\'' + ", uid=" + uid + ", nickName=" + nickName + ", sex=" + sex + ", yyId=" + yyId;
        }
    }

    /**
     * Adds the three response classes with one add call each.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(BenchProtocols.BenchJoinResponse.class);
        EntProtocolRegistry.add(BenchProtocols.BenchListResponse.class);
        EntProtocolRegistry.add(BenchProtocols.BenchNotifyProtocol.class);
    }
}
