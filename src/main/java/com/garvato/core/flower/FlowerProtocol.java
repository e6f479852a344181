/*
 * Defines the wire messages of one flower service. The two request types write their fields in a
 * fixed order into a PackBytes through a PacketWriter. The three inbound types read fields back in
 * their own fixed order with a PacketReader, so the order of the push and pop lines is the wire
 * layout. The broadcast message fills a list of FlowerBroadcastEvent, either from inline data or
 * from a compressed block that it inflates and parses into the same list. registerProtocols passes
 * all five message classes to EntProtocolRegistry in one call.
 */
package com.garvato.core.flower;

import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.InflaterInputStream;

public class FlowerProtocol {

    private static final String TAG = "FlowerProtocol";


    /**
     * Service id used by every message below. Each constructor passes it to TypeRange together
     * with its own uri from FlowerUris.
     */
    public static final class ServiceIds {
        public static final Uint32 flowerService = new Uint32(3111);
    }

    public static final class FlowerUris {
        public static final Uint32 infoReqUri = new Uint32(1);
        public static final Uint32 infoRspUri = new Uint32(2);
        public static final Uint32 sendReqUri = new Uint32(3);
        public static final Uint32 sendRspUri = new Uint32(4);
        public static final Uint32 broadcastUri = new Uint32(6);
    }

    /**
     * Outbound info request whose body is only extendInfo, encoded by toString(PackBytes).
     */
    public static class FlowerInfoReq extends TypeRange {
        public Map<String, String> extendInfo;

        public FlowerInfoReq() {
            super(ServiceIds.flowerService, FlowerUris.infoReqUri);
            this.extendInfo = new HashMap();
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter wt = new PacketWriter();
            Marshaller.marshalMapStringString(wt, this.extendInfo);
            pack.setBytes(wt.toBytes());
        }

        @Override
        public String toString() {
            return "FlowerInfoReq[extendInfo = " + this.extendInfo + "]";
        }
    }

    /**
     * Inbound reply to the info request. Fields hold zero and an empty map until unString
     * overwrites them.
     */
    public static class FlowerInfoRsp extends TypeRange {
        public Uint32 result;
        public Uint32 flwNumMax;
        public Uint32 flwIncSecs;
        public Uint32 flwIncNum;
        public Uint32 flwOwnedNums;
        public Uint32 flwRemainSecs;
        public Map<String, String> extendInfo;

        public FlowerInfoRsp() {
            super(ServiceIds.flowerService, FlowerUris.infoRspUri);
            this.result = new Uint32(0);
            this.flwNumMax = new Uint32(0);
            this.flwIncSecs = new Uint32(0);
            this.flwIncNum = new Uint32(0);
            this.flwOwnedNums = new Uint32(0);
            this.flwRemainSecs = new Uint32(0);
            this.extendInfo = new HashMap();
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader rd = new PacketReader(pack.getBytes());
            this.result = rd.popUint32();
            this.flwNumMax = rd.popUint32();
            this.flwIncSecs = rd.popUint32();
            this.flwIncNum = rd.popUint32();
            this.flwOwnedNums = rd.popUint32();
            this.flwRemainSecs = rd.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(rd, this.extendInfo);
        }

        @Override
        public String toString() {
            // Unlike the other messages, this string leaves out extendInfo.
            StringBuilder result = new StringBuilder();
            result.append("FlowerInfoRsp[");
            result.append("result = ").append(this.result);
            result.append(", flwNumMax = ").append(this.flwNumMax);
            result.append(", flwIncSecs = ").append(this.flwIncSecs);
            result.append(", flwIncNum = ").append(this.flwIncNum);
            result.append(", flwOwnedNums = ").append(this.flwOwnedNums);
            result.append(", flwRemainSecs = ").append(this.flwRemainSecs);
            result.append("]");
            return result.toString();
        }
    }

    public static class FlowerSendReq extends TypeRange {
        public Uint32 number;
        public Uint32 toUid;
        public Map<String, String> extendInfo = new HashMap();

        public FlowerSendReq() {
            super(ServiceIds.flowerService, FlowerUris.sendReqUri);
            this.number = new Uint32(0);
            this.toUid = new Uint32(0);
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter wt = new PacketWriter();
            wt.push(this.number);
            wt.push(this.toUid);
            Marshaller.marshalMapStringString(wt, this.extendInfo);
            pack.setBytes(wt.toBytes());
        }

        @Override
        public String toString() {
            return "FlowerSendReq{number=" + this.number + ", toUid=" + this.toUid + ", extendInfo=" + this.extendInfo + '}';
        }
    }

    public static class FlowerSendRsp extends TypeRange {
        public Uint32 result;
        public Uint32 sendedNum;
        public Uint32 flwOwnedNums;
        public Uint32 flwRemainSecs;
        public Uint32 toUid;
        public Map<String, String> extendInfo;

        public FlowerSendRsp() {
            super(ServiceIds.flowerService, FlowerUris.sendRspUri);
            this.result = new Uint32(0);
            this.sendedNum = new Uint32(0);
            this.flwOwnedNums = new Uint32(0);
            this.flwRemainSecs = new Uint32(0);
            this.toUid = new Uint32(0);
            this.extendInfo = new HashMap();
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader rd = new PacketReader(pack.getBytes());
            this.result = rd.popUint32();
            this.sendedNum = rd.popUint32();
            this.flwOwnedNums = rd.popUint32();
            this.flwRemainSecs = rd.popUint32();
            this.toUid = rd.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(rd, this.extendInfo);
        }

        @Override
        public String toString() {
            return "FlowerSendRsp{" + "result = " + this.result + ", sendedNum = " + this.sendedNum + ", flwOwnedNums = " + this.flwOwnedNums + ", flwRemainSecs = " + this.flwRemainSecs + ", toUid = " + this.toUid + ", extendInfo = " + this.extendInfo + '}';
        }
    }

    /**
     * Inbound broadcast whose resultType selects the body encoding: 0 means events are inline and
     * 1 means compressed. Any other value leaves events as the empty list built by the
     * constructor.
     */
    public static class FlowerBroadcastMsg extends TypeRange {
        public List<FlowerBroadcastEvent> events;
        public Uint32 resultType;
        public Uint32 dataSize;
        public byte[] compressedData;

        public FlowerBroadcastMsg() {
            super(ServiceIds.flowerService, FlowerUris.broadcastUri);
            this.events = new ArrayList();
            this.resultType = new Uint32(0);
            this.dataSize = new Uint32(0);
            this.compressedData = new byte[1];
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader rd = new PacketReader(pack.getBytes());
            this.resultType = rd.popUint32();
            // A null resultType ends parsing with events still empty.
            if (this.resultType == null) {
                return;
            }

            if (this.resultType.intValue() == 0) {
                // Errors while reading inline events are logged and not rethrown, so unString
                // returns normally.
                try {
                    ProtoUnmarshaller.unmarshalColMarshallable(rd, this.events, FlowerBroadcastEvent.class);
                } catch (Throwable throwable) {
                    MLog.error("FlowerProtocol", throwable);
                }
            } else if (this.resultType.intValue() == 1) {
                // 1: events are zlib-compressed, dataSize is the uncompressed length
                this.dataSize = rd.popUint32();
                // A missing or non-positive dataSize skips decompression and falls to the error
                // log in the else branch, leaving events empty.
                if (this.dataSize != null && this.dataSize.intValue() > 0) {
                    this.compressedData = rd.popBytes32();
                    // Inflates the popped block from memory. The finally block closes the stream
                    // whether parsing succeeds or throws.
                    InflaterInputStream infIn = new InflaterInputStream(new ByteArrayInputStream(this.compressedData));

                    try {
                        int bytesRead;
                        byte[] decompressBuffer;
                        // Each pass pulls up to dataSize inflated bytes and parses them as a
                        // separate event collection appended to events. The loop ends when a pass
                        // reads nothing. Example: with dataSize 5000 and a 5000-byte payload, the
                        // first pass reads at most 4096 and then at most 904 bytes until it holds
                        // 5000. The second pass gets no bytes, returns null and stops the loop.
                        while ((decompressBuffer = readInflated(infIn, this.dataSize.intValue())) != null) {
                            bytesRead = decompressBuffer.length;
                            // A size mismatch is only logged, and the shorter buffer is still
                            // parsed.
                            if (this.dataSize.intValue() != bytesRead) {
                                MLog.warn("FlowerProtocol", "PSendFlwBroadCastMsgV2 diff size = " + this.dataSize.intValue() + ", read = " + bytesRead);
                            } else if (MLog.isLogLevelAboveDebug()) {
                                MLog.debug("FlowerProtocol", "PSendFlwBroadCastMsgV2 size = " + this.dataSize.intValue());
                            }

                            PacketReader diff = new PacketReader(decompressBuffer);
                            ProtoUnmarshaller.unmarshalColMarshallable(diff, this.events, FlowerBroadcastEvent.class);
                        }
                    } catch (Throwable throwable) {
                        // Any inflate or parse error is logged and ends the loop. Collections
                        // parsed in earlier passes stay in events.
                        MLog.error("FlowerProtocol", throwable);
                    } finally {
                        try {
                            infIn.close();
                        } catch (Throwable throwable) {
                            MLog.error("FlowerProtocol", throwable);
                        }

                    }
                } else {
                    MLog.error("FlowerProtocol", "PSendFlwBroadCastMsgV2 size = " + this.dataSize);
                }
            }

        }

        /**
         * Reads from in until limit bytes are collected or a read returns 0 or less, using a
         * buffer of at most 4096 bytes. It returns null when nothing was read, which is the
         * caller's stop signal. The caller ensures limit is above 0. A limit of 0 would return
         * null at once, and a negative limit would throw NegativeArraySizeException when the
         * buffer is created.
         */
        private static byte[] readInflated(InflaterInputStream in, int limit) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[Math.min(limit, 4096)];
            while (out.size() < limit) {
                // Caps each read at the room left below limit, so the result never exceeds limit
                // bytes.
                int n = in.read(chunk, 0, Math.min(chunk.length, limit - out.size()));
                // Both 0 and -1 end the pass, so it stops at end of stream or on an empty read.
                if (n <= 0) {
                    break;
                }
                out.write(chunk, 0, n);
            }
            return out.size() == 0 ? null : out.toByteArray();
        }

        @Override
        public String toString() {
            return " PSendFlwBroadCastMsgV2 {" + " sSendFlwBcEvents = " + this.events + " }";
        }
    }

    /**
     * One broadcast entry. marshall and unmarshall share the same field order, so a change to one
     * must be matched in the other.
     */
    public static class FlowerBroadcastEvent implements Marshallable {
        public Uint32 num;
        public Uint32 fromId;
        public Uint32 toId;
        public String fromName;
        public String toName;
        public Map<String, String> extendInfo;

        public FlowerBroadcastEvent() {
            this.num = new Uint32(0);
            this.fromId = new Uint32(0);
            this.toId = new Uint32(0);
            this.fromName = "";
            this.toName = "";
            this.extendInfo = new HashMap();
        }

        @Override
        public void marshall(PacketWriter wt) {
            wt.push(this.num);
            wt.push(this.fromId);
            wt.push(this.toId);
            wt.push(this.fromName);
            wt.push(this.toName);
            Marshaller.marshalMapStringString(wt, this.extendInfo);
        }

        @Override
        public void unmarshall(PacketReader rd) {
            this.num = rd.popUint32();
            this.fromId = rd.popUint32();
            this.toId = rd.popUint32();
            this.fromName = rd.popString();
            this.toName = rd.popString();
            ProtoUnmarshaller.unmarshalMapStringString(rd, this.extendInfo);
        }

        @Override
        public String toString() {
            return " SSendFlwBcEvent " + " { " + " fromId = " + this.fromId
                    + " toId = " + this.toId + " fromName = " + this.fromName
                    + " toName= " + this.toName + " num = " + this.num
                    + " extendInfo = " + this.extendInfo + " }";
        }
    }

    /**
     * Hands the two requests, the two responses and the broadcast type to the registry together.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(FlowerInfoReq.class, FlowerInfoRsp.class,
                FlowerSendReq.class, FlowerSendRsp.class,
                FlowerBroadcastMsg.class);
    }
}
