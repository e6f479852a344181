/*
 * Defines the wire messages for the audience list: a request that writes four Uint32 values and a
 * string map, a response whose body may be zlib-compressed, and a broadcast that carries a user
 * list. All three pass the same service id and their own sub-id to TypeRange; the core's onReceive
 * matches the response by these two values. Each user arrives as a map from the numeric
 * UserFieldKeys to strings, which callers convert into AudienceInfo objects. registerProtocols
 * adds only the request/response pair to EntProtocolRegistry.
 */
package com.garvato.core.channel.audience;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.InflaterInputStream;

public class AudienceProtocol {
    private static final String TAG = "AudienceProtocol";

    public static final class ServiceType {
        /**
         * Shared by all three messages; the core's onReceive compares it with getMaxType.
         */
        static final Uint32 serviceId = new Uint32(3110);
    }

    public static class ProtocolIds {
        /**
         * Sub-ids for the request, response and broadcast; onReceive compares the response id with
         * getMinType.
         */
        static final Uint32 requestUri = new Uint32(313);
        static final Uint32 responseUri = new Uint32(314);
        static final Uint32 broadcastUri = new Uint32(315);
    }

    public static void registerProtocols() {
        EntProtocolRegistry.add(GetOnlineUserListReqV2.class, GetOnlineUserListRspV2.class);
    }

    /**
     * 协议字段key值对应定义
     */
    public static class UserFieldKeys {
        /**
         * These keys index each user's map from Uint32 to String.
         */
        public static final Uint32 uidKey = new Uint32(1);
        public static final Uint32 nameKey = new Uint32(2);
        public static final Uint32 nobleLevelKey = new Uint32(4);
        public static final Uint32 backupNobleLevelKey = new Uint32(9);  //贵族等级冗余字段, nobleLevelKey无效时使用
        public static final Uint32 key3 = new Uint32(3);
        public static final Uint32 key5 = new Uint32(5);
        public static final Uint32 key6 = new Uint32(6);  //VIP等级
        public static final Uint32 key7 = new Uint32(7);  //头像url
        public static final Uint32 key8 = new Uint32(8);  //是否为主播
        public static final Uint32 key10 = new Uint32(10);  //sid
    }

    /**
     * 获取在线(游戏)观众
     */
    public static class GetOnlineUserListReqV2 extends TypeRange {
        public Uint32 topCid = new Uint32(0);
        public Uint32 subCid = new Uint32(0);
        public Uint32 offset = new Uint32(0);
        public Uint32 size = new Uint32(0);
        /**
         * Empty by default, so it goes on the wire as an empty map unless a caller fills it.
         */
        public Map<String, String> extendInfo = new HashMap<>();

        public GetOnlineUserListReqV2() {
            super(ServiceType.serviceId, ProtocolIds.requestUri);
        }

        @Override
        public void toString(PackBytes result) {
            // The bytes carry no field names, so the push order topCid, subCid, offset, size, then
            // extendInfo is itself the format.
            PacketWriter writer = new PacketWriter();
            writer.push(topCid);
            writer.push(subCid);
            writer.push(offset);
            writer.push(size);
            Marshaller.marshalMapStringString(writer, extendInfo);
            result.setBytes(writer.toBytes());
        }

        @Override
        public String toString() {
            return "GetOnlineUserListReqV2{" +
                    "topCid=" + topCid +
                    ", subCid=" + subCid +
                    ", offset=" + offset +
                    ", size=" + size +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }


    /**
     * 获取在线(游戏)观众返回
     */
    public static class GetOnlineUserListRspV2 extends TypeRange {
        /**
         * The core treats only endFlagYes as the last page.
         */
        public static final Uint32 endFlagYes = new Uint32(1);
        public static final Uint32 endFlagNo = new Uint32(2);
        public Uint32 result = new Uint32(0);
        public Uint32 topCid = new Uint32(0);
        public Uint32 subCid = new Uint32(0);
        public Uint32 offset = new Uint32(0);
        public Uint32 size = new Uint32(0);
        public Uint32 endFlag = new Uint32(0);
        public List<Map<Uint32, String>> userList = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();
        public Uint32 isCompressed = new Uint32(0);     //压缩标志,0-不压缩,1-压缩
        public Uint32 uncompressedSize = new Uint32(0); //压缩前字节数,用来分配缓冲区
        public byte[] compressedData = new byte[1];     //压缩数据

        public GetOnlineUserListRspV2() {
            super(ServiceType.serviceId, ProtocolIds.responseUri);
        }

        @Override
        public void unString(PackBytes packBytes) {
            // Layout: a Uint32 compression flag first, then either the fields inline (flag 0) or a
            // size plus a compressed blob (flag 1).
            PacketReader reader = new PacketReader(packBytes.getBytes());

            isCompressed = reader.popUint32();
            // A null flag stops parsing and leaves every other field at its default.
            if (null == isCompressed) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[tamsin] GetOnlineUserListRspV2 isCompressed == null");
                }
                return;
            } else {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[tamsin] GetOnlineUserListRspV2 isCompressed = " + isCompressed.intValue());
                }
            }
            // A flag other than 0 or 1 skips both branches, so all fields keep their defaults.
            if (isCompressed.intValue() == 0) {
                // A read error part way through keeps the fields already read; the rest stay at
                // their defaults or partly filled.
                try {
                    result = reader.popUint32();
                    topCid = reader.popUint32();
                    subCid = reader.popUint32();
                    offset = reader.popUint32();
                    size = reader.popUint32();
                    endFlag = reader.popUint32();
                    ProtoUnmarshaller.unmarshalColMapUint32String(reader, userList);
                    ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
                } catch (Throwable t) {
                    MLog.error(TAG, t);
                }
            } else if (isCompressed.intValue() == 1) {
                //数据扩展字段读取，数据解压缩
                uncompressedSize = reader.popUint32();  //解压后的数据大小
                // A missing or non-positive size returns before the blob is read, with all fields
                // left at their defaults.
                if (null == uncompressedSize || uncompressedSize.intValue() <= 0) {
                    MLog.error(TAG, "GetOnlineUserListRspV2 size = " + uncompressedSize);
                    return;
                }
                compressedData = reader.popBytes32();
                // InflaterInputStream with its default Inflater expects zlib-wrapped deflate data.
                InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(compressedData));
                try {
                    ByteArrayOutputStream decoded = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    int remaining = uncompressedSize.intValue();
                    int readLen = 0;
                    // Each read asks for at most 4096 bytes and never more than what remains, so
                    // at most uncompressedSize bytes are taken; 10000 is read as 4096, 4096, 1808
                    // when every read fills its request. The loop also stops at end of stream.
                    while (remaining > 0 && (readLen = in.read(chunk, 0, Math.min(chunk.length, remaining))) != -1) {
                        decoded.write(chunk, 0, readLen);
                        remaining -= readLen;
                    }
                    byte[] decodeBufferByte = decoded.toByteArray();
                    // A short stream only logs a warning; parsing goes on over the shorter buffer
                    // and may then fail inside the try.
                    if (uncompressedSize.intValue() != decodeBufferByte.length) {
                        MLog.warn(TAG, "GetOnlineUserListRspV2 diff size = " + uncompressedSize.intValue() + ", read = " + decodeBufferByte.length);
                    } else {
                        if (com.yy.mobile.util.log.MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "GetOnlineUserListRspV2 size = " + uncompressedSize.intValue());
                        }
                    }
                    //解压缩后的数据pack里面
                    PacketReader datareader = new PacketReader(decodeBufferByte);

                    // The decompressed body has the same field order as the uncompressed branch,
                    // without the leading flag.
                    result = datareader.popUint32();
                    topCid = datareader.popUint32();
                    subCid = datareader.popUint32();
                    offset = datareader.popUint32();
                    size = datareader.popUint32();
                    endFlag = datareader.popUint32();
                    ProtoUnmarshaller.unmarshalColMapUint32String(datareader, userList);
                    ProtoUnmarshaller.unmarshalMapStringString(datareader, extendInfo);

                } catch (Throwable e) {
                    com.yy.mobile.util.log.MLog.error(TAG, e);
                } finally {
                    try {
                        // Closing in finally releases the inflater whether parsing succeeded or
                        // not; an error on close is only logged.
                        in.close();
                    } catch (Throwable e) {
                        com.yy.mobile.util.log.MLog.error(TAG, e);
                    }
                }
            }
        }

        @Override
        public String toString() {
            return "GetOnlineUserListRspV2{" +
                    "result=" + result +
                    ", topCid=" + topCid +
                    ", subCid=" + subCid +
                    ", offset=" + offset +
                    ", size=" + size +
                    ", endFlag=" + endFlag +
                    ", userList=" + userList +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

    }

    /**
     * 在线观众广播
     */
    public static class OnlineUserListBroadcast extends TypeRange {
        public Uint32 topCid = new Uint32(0);
        public Uint32 subCid = new Uint32(0);
        public List<Map<Uint32, String>> userList = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        public OnlineUserListBroadcast() {
            super(ServiceType.serviceId, ProtocolIds.broadcastUri);
        }

        @Override
        public void unString(PackBytes result) {
            // There is no compression flag here: topCid, subCid, the user list and the extension
            // map follow in that order. With no try/catch, a read error reaches the caller.
            PacketReader reader = new PacketReader(result.getBytes());

            topCid = reader.popUint32();
            subCid = reader.popUint32();
            ProtoUnmarshaller.unmarshalColMapUint32String(reader, userList);
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public String toString() {
            return "POnlineUserListBroadcast {" +
                    ", topCid=" + topCid +
                    ", subCid=" + subCid +
                    ", userList=" + userList +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

        /**
         * Mirrors the core's parseOnlineList, including the key 9 fallback for nobleLevel, but
         * leaves isOnline untouched.
         */
        public List<AudienceInfo> getAudienceInfoList() {

            List<AudienceInfo> audienceInfosList = new ArrayList<>();

            for (Map<Uint32, String> map : userList) {
                AudienceInfo info = new AudienceInfo();
                info.uid = parseLong(map.get(UserFieldKeys.uidKey));
                info.name = map.get(UserFieldKeys.nameKey);
                int nobleLevel = parseInt(map.get(UserFieldKeys.nobleLevelKey));
                if (nobleLevel <= 0) {
                    nobleLevel = parseInt(map.get(UserFieldKeys.backupNobleLevelKey));
                }
                info.nobleLevel = nobleLevel;
                info.badgeLevel = parseInt(map.get(UserFieldKeys.key5));
                info.vipLevel = parseInt(map.get(UserFieldKeys.key6));
                info.avatarUrl = map.get(UserFieldKeys.key7);
                info.isAnchor = parseInt(map.get(UserFieldKeys.key8));
                info.sid = parseLong(map.get(UserFieldKeys.key10));

                audienceInfosList.add(info);
            }

            return audienceInfosList;
        }

        /**
         * Returns 0 for null, empty or unparsable text and logs the parse error.
         */
        private int parseInt(String str) {
            int i = 0;
            if (str == null || str.length() == 0) {
                return 0;
            }

            try {
                i = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                MLog.error(TAG, "parseInt error! str = " + str + ", error = " + e.toString());
            }

            return i;
        }

        private long parseLong(String str) {
            long i = 0;
            if (str == null || str.length() == 0) {
                return 0;
            }

            try {
                i = Long.parseLong(str);
            } catch (NumberFormatException e) {
                MLog.error(TAG, "parseLong error! str = " + str + ", error = " + e.toString());
            }

            return i;
        }
    }
}
