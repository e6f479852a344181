/*
 * Defines the replay messages of one service type. FlowReq and SnapReq write their fields into a
 * PackBytes body, and FlowRes and SnapRes read a result code, a list of nested records and a
 * string map back out of one. Each of the four reports its type pair through getMaxType and
 * getMinType: they share one service number and differ in the minor number. registerProtocols
 * hands all four to the ProtocolMapper. The nested Marshallable classes hold single list entries,
 * and TextChatMarshallable and PTextChatServiceMarshall parse a text chat packet whose strings
 * utf16Decode reads as little-endian UTF-16.
 */
package com.garvato.core.mobilelive;

import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.ent.v2.ProtocolMapper;
import com.garvato.core.ServiceTypeConfig;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回看相关协议
 */
public class MobileLiveReplayProtocol {
    private static final String tag = "MobileLiveReplayProtocol";
    /**
     * 回看部分appid
     */
    public static final class ReplayService {
        /**
         * Serves as maxType for all four messages below, so they differ only in the minor type
         * taken from ReplayTypes.
         */
        public static final Uint32 replayServiceType = new Uint32(3306);
    }

    /**
     * 注册回看相关的协议
     */
    public static void registerProtocols() {
        // Adds FlowReq, FlowRes, SnapReq and SnapRes to the mapper for the DEV_APP_ID_CONFIG
        // service app. A message class left out of this call is not registered by it.
        ProtocolMapper.getInstanceByServiceApp(ServiceTypeConfig.DEV_APP_ID_CONFIG)
                .add(
                        FlowReq.class,
                        FlowRes.class,
                        SnapReq.class,
                        SnapRes.class);
    }

    /**
     * Minor types come in request/response pairs, each response one above its request: snap is 61
     * and 62, flow is 63 and 64.
     */
    public static class ReplayTypes {
        public static final Uint32 snapReqType = new Uint32(61);
        public static final Uint32 snapResType = new Uint32(62);
        public static final Uint32 flowReqType = new Uint32(63);
        public static final Uint32 flowResType = new Uint32(64);
    }

    public static class TextChatMarshallable implements Marshallable, Serializable
    {
        public Uint32 effects = new Uint32(0);
        public String name;
        public Uint32 clr = new Uint32(0);
        public Uint32 height = new Uint32(0);
        public String msg;
        public Uint32 sd = new Uint32(0);

        @Override
        public void unmarshall(PacketReader reader) {
            try
            {
                // Fields are read in a fixed order: effects, name, clr, height, msg, sd. name and
                // msg arrive as byte arrays read with popBytes32 and are decoded by utf16Decode.
                this.effects = reader.popUint32();
                byte[] nameBytes = reader.popBytes32();
                this.name = utf16Decode(nameBytes);
                this.clr = reader.popUint32();
                this.height = reader.popUint32();
                byte[] msgBytes = reader.popBytes32();
                this.msg = utf16Decode(msgBytes);
                this.sd = reader.popUint32();
            } catch (OutOfMemoryError e) {
                MLog.error(tag,"Out of memory error: %s", this, e);
            } catch (Throwable th) {
                MLog.error(tag,"printStackTrace",th);
            }
        }

        public String toString()
        {
            return "MobileLiveReplayFlowMarshall { effects = " + this.effects + ", name = " + this.name + ", clr = " + this.clr + ", height = " + this.height + ", msg = " + this.msg + ", sd = " + this.sd + " }";
        }

        @Override
        public void marshall(PacketWriter packetWriter) {

        }
    }

    /**
     * 热聊消息marshall
     *
     */
    public static class PTextChatServiceMarshall implements Marshallable, Serializable
    {
        public Uint32 from = new Uint32(0);
        public Uint32 topsid = new Uint32(0);
        public Uint32 sid = new Uint32(0);
        /**
         * Created up front so that unmarshall fills an existing instance instead of allocating
         * one.
         */
        public TextChatMarshallable textChat = new TextChatMarshallable();

        public byte[] reserver1;
        public byte[] reserver2;

        public String nick;
        public Map<Uint16, byte[]> extendInfo = new HashMap();

        @Override
        public void unmarshall(PacketReader reader) {
            // pid, type and version are read only to move the reader past them; their values are
            // not stored.
            int pid = reader.popInt();
            int type = reader.popInt();
            Short version = reader.popUint16().shortValue();
            this.from = reader.popUint32();
            this.topsid = reader.popUint32();
            this.sid = reader.popUint32();

            // The text chat record is its own byte blob, parsed with a separate PacketReader. The
            // outer reader therefore continues at reserver1 no matter how much of the blob the
            // inner parse consumes.
            byte textChatByte[] = reader.popBytes();
            PacketReader textReader = new PacketReader(textChatByte);
            this.textChat.unmarshall(textReader);
            reserver1 = reader.popBytes();
            reserver2 = reader.popBytes();
            // After nick, the rest of the packet is read into extendInfo as a map from Uint16 keys
            // to raw bytes.
            this.nick = reader.popString();
            ProtoUnmarshaller.unmarshalMapUint16Bytes(reader , extendInfo);
        }

        public String toString()
        {
            return "MobileLiveReplayFlowMarshall { from = " + this.from + ", topsid = " + this.topsid + ", sid = " + this.sid + ", textChat = " + this.textChat + ", nick = " + this.nick + ", extendInfo = " + this.extendInfo + " }";
        }

        @Override
        public void marshall(PacketWriter packetWriter) {

        }
    }

    /**
     * 回看推流Marshall
     *
     */
    public static class MobileLiveReplayFlowMarshall implements Marshallable, Serializable
    {
        public String appid;
        public Uint32 max = new Uint32(0);
        public Uint32 min = new Uint32(0);
        public byte[] content;
        public Uint32 ctime;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void unmarshall(PacketReader packetReader) {
            // One flow record, read as appid, max, min, content bytes, ctime and then a string
            // map. This order must match the layout of each element inside the FlowRes body.
            this.appid = packetReader.popString();
            this.max = packetReader.popUint32();
            this.min = packetReader.popUint32();
            this.content = packetReader.popBytes();
            this.ctime = packetReader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(packetReader,extendInfo);
        }

        @Override
        public void marshall(PacketWriter packetWriter) {

        }

        public String toString()
        {
            // content and extendInfo are left out of the log text.
            return "MobileLiveReplayFlowMarshall { appid = " + this.appid + ", max = " + this.max + ", min = " + this.min +
                    ", ctime = " + this.ctime + " }";
        }
    }

    /**
     * 回看推流FlowTypeMarshall
     *
     */
    public static class MobileLiveReplayTypeMarshall implements Marshallable, Serializable
    {
        public String appid;
        public Uint32 max = new Uint32(0);
        public Uint32 min = new Uint32(0);

        /**
         * Builds one entry of FlowReq.types: type fills max and minType fills min.
         */
        public MobileLiveReplayTypeMarshall(String appid,Uint32 type,Uint32 minType) {
            this.appid = appid;
            this.max = type;
            this.min = minType;
        }

        @Override
        public void marshall(PacketWriter packetWriter) {
            // Writes appid, max and min in that order, which is the form each entry of
            // FlowReq.types takes in the request body.
            packetWriter.push(this.appid);
            packetWriter.push(this.max);
            packetWriter.push(this.min);
        }

        @Override
        public void unmarshall(PacketReader packetReader) {

        }

        public String toString()
        {
            return "MobileLiveReplayTypeMarshall { appid = " + this.appid + ", max = " + this.max + ", min = " + this.min + " }";
        }
    }

    /**
     * 回看快照MobileLiveReplaySnapMarshall
     *
     */
    public static class MobileLiveReplaySnapMarshall implements Marshallable, Serializable
    {
        public Uint32 type = new Uint32(0);
        public String content;
        public Uint32 snapTime = new Uint32(0);

        @Override
        public void unmarshall(PacketReader packetReader) {
            // One snapshot record, read as type, content string and snapTime, matching each
            // element of SnapRes.snaps.
            this.type = packetReader.popUint32();
            this.content = packetReader.popString();
            this.snapTime = packetReader.popUint32();
        }

        @Override
        public void marshall(PacketWriter packetWriter) {

        }

        @Override
        public String toString() {
            return "MobileLiveReplaySnapMarshall{" +
                    "type=" + type +
                    ", content='" + content + '\'' +
                    ", snapTime=" + snapTime +
                    '}';
        }
    }

    /**
     * 回看推流FlowReq
     *
     */
    public static class FlowReq implements TypeRangeProvider {

        /**
         * The pair (3306, 63) identifies this request; FlowRes answers with (3306, 64).
         */
        public static final Uint32 maxType = ReplayService.replayServiceType;
        public static final Uint32 minType = ReplayTypes.flowReqType;

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        /**
         * toString(PackBytes) writes these fields into the request body; the no-argument toString
         * only builds log text.
         */
        public List<MobileLiveReplayTypeMarshall> types = new ArrayList();
        public Uint32 limit = new Uint32(0);
        public Uint32 tid = new Uint32(0);
        public Uint32 sid = new Uint32(0);
        public String pid;
        public Uint32 startTime = new Uint32(0);
        public Uint32 endTime = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap();

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter packetWriter = new PacketWriter();
            // Body order is types (each entry written by MobileLiveReplayTypeMarshall.marshall),
            // limit, tid, sid, pid, startTime, endTime, then extendInfo. Reordering these pushes
            // changes the bytes that are sent.
            Marshaller.marshalColMarshallable(packetWriter,types);
            packetWriter.push(this.limit);
            packetWriter.push(this.tid);
            packetWriter.push(this.sid);
            packetWriter.push(this.pid);
            packetWriter.push(this.startTime);
            packetWriter.push(this.endTime);
            Marshaller.marshalMapStringString(packetWriter,extendInfo);
            // The finished body is handed to packBytes through setBytes.
            packBytes.setBytes(packetWriter.toBytes());
        }

        public String toString()
        {
            return "PMobileLiveReplayFlowReq { type = " + this.types + ", limit = " + this.limit + ", tid = " + this.tid + ", sid = " + this.sid + ", pid = " + this.pid + ", startTime = " + this.startTime + ", endTime = " + this.endTime + ", extendInfo = " + this.extendInfo + " }";
        }
    }

    /**
     * 回看推流FlowRes
     *
     */
    public static class FlowRes implements TypeRangeProvider {

        public static final Uint32 maxType = ReplayService.replayServiceType;
        public static final Uint32 minType = ReplayTypes.flowResType;

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        public Uint32 result = new Uint32(0);
        public List<MobileLiveReplayFlowMarshall> flows = new ArrayList();
        public Map<String, String> extendInfo = new HashMap();

        @Override
        public void unString(PackBytes packBytes) {
            // Reads result, then the flows collection (each element built by
            // MobileLiveReplayFlowMarshall.unmarshall), then extendInfo. The order mirrors the
            // body layout, and a mismatch shifts every later field.
            byte[] body = packBytes.getBytes();
            PacketReader packetReader = new PacketReader(body);
            this.result = packetReader.popUint32();
            ProtoUnmarshaller.unmarshalColMarshallable(packetReader ,flows,MobileLiveReplayFlowMarshall.class);

            ProtoUnmarshaller.unmarshalMapStringString(packetReader,extendInfo);
        }

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public String toString() {
            // Prints the flow count before the list itself, and each flow's own text leaves out
            // its content bytes.
            return "PMobileLiveReplayFlowRes { result = " + this.result + ", flows =  size :" + flows.size() + " " + this.flows + ", extendInfo = " + this.extendInfo + " }";
        }
    }

    /**
     * 回看推流SnapReq
     *
     */
    public static class SnapReq implements TypeRangeProvider {

        public static final Uint32 maxType = ReplayService.replayServiceType;
        public static final Uint32 minType = ReplayTypes.snapReqType;

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }
        /**
         * Unlike FlowReq, types here are plain Uint32 values rather than records, and this request
         * has no limit field.
         */
        public List<Uint32> types = new ArrayList();
        public Uint32 tid = new Uint32(0);
        public Uint32 sid = new Uint32(0);
        public String pid;
        public Uint32 startTime = new Uint32(0);
        public Uint32 endTime = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap();

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter packetWriter = new PacketWriter();
            // Body order is types as a Uint32 collection, tid, sid, pid, startTime, endTime, then
            // extendInfo.
            Marshaller.marshalColUint32(packetWriter,types);
            packetWriter.push(this.tid);
            packetWriter.push(this.sid);
            packetWriter.push(this.pid);
            packetWriter.push(this.startTime);
            packetWriter.push(this.endTime);
            Marshaller.marshalMapStringString(packetWriter,extendInfo);
            packBytes.setBytes(packetWriter.toBytes());
        }

        public String toString()
        {
            return "PMobileLiveReplaySnapReq { types = " + this.types + ", tid = " + this.tid + ", sid = " + this.sid + ", pid = " + this.pid + ", startTime = " + this.startTime + ", endTime = " + this.endTime + ", extendInfo = " + this.extendInfo + " }";
        }
    }

    /**
     * 回看推流SnapRes
     *
     */
    public static class SnapRes implements TypeRangeProvider {

        public static final Uint32 maxType = ReplayService.replayServiceType;
        public static final Uint32 minType = ReplayTypes.snapResType;

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        public Uint32 result = new Uint32(0);
        public List<MobileLiveReplaySnapMarshall> snaps = new ArrayList();
        public Map<String, String> extendInfo = new HashMap();

        @Override
        public void unString(PackBytes packBytes) {
            byte[] body = packBytes.getBytes();
            PacketReader packetReader = new PacketReader(body);
            // Same layout as FlowRes: result, then a collection of snapshot records each read by
            // MobileLiveReplaySnapMarshall.unmarshall, then extendInfo.
            this.result = packetReader.popUint32();
            ProtoUnmarshaller.unmarshalColMarshallable(packetReader ,snaps,MobileLiveReplaySnapMarshall.class);
            ProtoUnmarshaller.unmarshalMapStringString(packetReader,extendInfo);
        }

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public String toString() {
            return "PMobileLiveReplaySnapRes { result = " + this.result + ", snaps = " + this.snaps + ", extendInfo = " + this.extendInfo + " }";
        }
    }

    /**
     * 解码方法，按小端 UTF-16 解码
     */
    private static String utf16Decode(byte[] data) throws UnsupportedEncodingException {
        String str = "";
        ByteBuffer buff = ByteBuffer.wrap(data);
        buff.order(ByteOrder.LITTLE_ENDIAN);
        // The decoding comes from the "utf-16LE" charset name. buff.array() returns the same bytes
        // as data, so setting the buffer order does not change them. For example, bytes 0x41 0x00
        // 0x42 0x00 give "AB", and an odd trailing byte becomes a replacement character. A null
        // array makes ByteBuffer.wrap throw before this line is reached.
        str = new String(buff.array(), "utf-16LE");
        return str;
    }
}
