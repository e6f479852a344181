/*
 * Declares the message classes of module 3110, the log collection exchange: a notify asking the
 * client to upload logs (145), a start request (146), a status response (147), an upload request
 * (148) and its response (149), and a notify ack request (150) and its response (151). Each class
 * reports the module id through getMaxType and its message type through getMinType. It writes its
 * body into a PackBytes in toString(PackBytes) or reads it from one in unString, and each class
 * fills only one of the two. registerProtocols hands all seven classes to EntProtocolRegistry.
 */
package com.garvato.core.logupload;

import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogCollectProtocols {


    /**
     * 日志收集的总的消息类型
     */
    public static final class LogCollectModule {
        /**
         * Module id shared by all seven messages; each class exposes it as its MAX_TYPE.
         */
        public static final Uint32 MODULE_ID = new Uint32(3110);
    }

    /**
     * 日志收集的type
     */
    public static class LogCollectTypes {

        /**
         * 收日志消息
         */
        public static final Uint32 NOTIFY_TYPE = new Uint32(145);

        /**
         * Start request, carried by CollectStartReq.
         */
        public static final Uint32 START_REQ_TYPE = new Uint32(146);

        /**
         * Status response, read by CollectStatusRsp.
         */
        public static final Uint32 STATUS_RSP_TYPE = new Uint32(147);

        /**
         * Upload request, written by CollectUploadReq.
         */
        public static final Uint32 UPLOAD_REQ_TYPE = new Uint32(148);

        /**
         * Upload response, read by CollectUploadRsp.
         */
        public static final Uint32 UPLOAD_RSP_TYPE = new Uint32(149);

        /**
         * 通知客户端上传日志后的 ack
         */
        public static final Uint32 NOTIFY_ACK_REQ_TYPE = new Uint32(150);

        /**
         * Ack response, read by CollectNotifyAckRsp.
         */
        public static final Uint32 NOTIFY_ACK_RSP_TYPE = new Uint32(151);
    }


    /**
     * 通知客户端上传日志
     * 命令号 MODULE_ID＝3110， MESSAGE_TYPE=145
     */
    public static class CollectNotify implements TypeRangeProvider {

        /**
         * MAX_TYPE holds the module id and MIN_TYPE the message type, so the pair (3110, 145)
         * names this message; every class below follows the same pattern.
         */
        public static final Uint32 MAX_TYPE = LogCollectModule.MODULE_ID;
        public static final Uint32 MIN_TYPE = LogCollectTypes.NOTIFY_TYPE;
        /**
         * unString fills this map in place rather than replacing it.
         */
        public Map<String, String> extendInfo = new HashMap<>();

        public CollectNotify() {

        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public void unString(PackBytes packet) {
            // The whole notify body is a single string-to-string map, read straight from the
            // packet bytes.
            byte[] bytes = packet.getBytes();
            PacketReader readerProto = new PacketReader(bytes);
            ProtoUnmarshaller.unmarshalMapStringString(readerProto, extendInfo);
        }

        @Override
        public String toString() {
            return "PMobLogCollectNotify{" +
                    "extendInfo=" + extendInfo +
                    '}';
        }

        /**
         * Inbound only: this method leaves the packet untouched.
         */
        @Override
        public void toString(PackBytes packet) {

        }
    }


    /**
     * 开始日志收集请求
     * 命令号 MODULE_ID＝3110， MESSAGE_TYPE = 146
     */
    public static class CollectStartReq implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = LogCollectModule.MODULE_ID;
        public static final Uint32 MIN_TYPE = LogCollectTypes.START_REQ_TYPE;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public void toString(PackBytes packet) {
            // Only extendInfo is serialized; the writer's bytes then replace the packet body.
            PacketWriter writerProto = new PacketWriter();
            Marshaller.marshalMapStringString(writerProto, extendInfo);

            packet.setBytes(writerProto.toBytes());
        }

        @Override
        public void unString(PackBytes packet) {

        }
    }


    /**
     * 日志收集状态响应
     * 命令号 MODULE_ID＝3110， MESSAGE_TYPE = 147
     */
    public static class CollectStatusRsp implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = LogCollectModule.MODULE_ID;
        public static final Uint32 MIN_TYPE = LogCollectTypes.STATUS_RSP_TYPE;
        /**
         * Stays 0 until unString overwrites it with the first uint32 of the body.
         */
        public Uint32 result = new Uint32(0);

        /**
         * Package-private, unlike the other fields; unString fills it with a list of string maps.
         */
        List<Map<String, String>> content = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public void unString(PackBytes packet) {
            // Fields are popped in wire order: result, then the list of maps, then extendInfo.
            // Reordering these reads would misparse the body.
            byte[] bytes = packet.getBytes();
            PacketReader readerProto = new PacketReader(bytes);
            result = readerProto.popUint32();
            ProtoUnmarshaller.unmarshalColMapStringString(readerProto, content);
            ProtoUnmarshaller.unmarshalMapStringString(readerProto, extendInfo);

        }

        @Override
        public String toString() {
            return "PMobLogCollectStatusRsp{" +
                    "result=" + result +
                    ", content=" + content +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

        @Override
        public void toString(PackBytes packet) {

        }
    }


    /**
     * 向服务器上传一下日志
     * 命令号 MODULE_ID＝3110， MESSAGE_TYPE = 148
     */
    public static class CollectUploadReq implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = LogCollectModule.MODULE_ID;
        public static final Uint32 MIN_TYPE = LogCollectTypes.UPLOAD_REQ_TYPE;
        /**
         * Defaults to 0 and is pushed as a uint64 ahead of every other field.
         */
        public Uint64 uid = new Uint64(0);                      //用户id
        String logUrl = "";                                     //日志对象的 url
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public void toString(PackBytes packet) {
            // The body layout is uid as uint64, then logUrl as a string, then extendInfo, written
            // in that fixed order.
            PacketWriter writerProto = new PacketWriter();
            writerProto.push(uid);
            writerProto.push(logUrl);
            Marshaller.marshalMapStringString(writerProto, extendInfo);

            packet.setBytes(writerProto.toBytes());
        }

        @Override
        public void unString(PackBytes packet) {

        }

        @Override
        public String toString() {
            // uid is left out of this text.
            return "PMobLogCollectUploadReq{" +
                    "logurl='" + logUrl + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * 上传日志响应
     * 命令号 MODULE_ID＝3110， MESSAGE_TYPE = 149
     */
    public static class CollectUploadRsp implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = LogCollectModule.MODULE_ID;
        public static final Uint32 MIN_TYPE = LogCollectTypes.UPLOAD_RSP_TYPE;
        public Uint32 result = new Uint32(0);

        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public void toString(PackBytes packet) {

        }

        @Override
        public void unString(PackBytes packet) {
            // Reads result first and then extendInfo, the same layout CollectNotifyAckRsp reads.
            byte[] bytes = packet.getBytes();
            PacketReader readerProto = new PacketReader(bytes);
            result = readerProto.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(readerProto, extendInfo);

        }

        @Override
        public String toString() {
            return "PMobLogCollectUploadRsp{" +
                    "result=" + result +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * 通知确认请求
     * 命令号 MODULE_ID＝3110， MESSAGE_TYPE = 150
     */
    public static class CollectNotifyAckReq implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = LogCollectModule.MODULE_ID;
        public static final Uint32 MIN_TYPE = LogCollectTypes.NOTIFY_ACK_REQ_TYPE;
        /**
         * Empty by default, so an ack sent without setting it pushes an empty string.
         */
        public String logUrl = "";
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public void toString(PackBytes packet) {
            // The body is logUrl followed by extendInfo.
            PacketWriter writerProto = new PacketWriter();
            writerProto.push(logUrl);
            Marshaller.marshalMapStringString(writerProto, extendInfo);
            packet.setBytes(writerProto.toBytes());
        }

        @Override
        public void unString(PackBytes packet) {

        }


    }


    /**
     * 通知确认响应
     * 命令号 MODULE_ID＝3110， MESSAGE_TYPE = 151
     */
    public static class CollectNotifyAckRsp implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = LogCollectModule.MODULE_ID;
        public static final Uint32 MIN_TYPE = LogCollectTypes.NOTIFY_ACK_RSP_TYPE;
        public Uint32 result = new Uint32(0);

        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public void toString(PackBytes packet) {

        }

        @Override
        public void unString(PackBytes packet) {
            // result is popped before the map, matching the response layout of CollectUploadRsp.
            byte[] bytes = packet.getBytes();
            PacketReader readerProto = new PacketReader(bytes);
            result = readerProto.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(readerProto, extendInfo);

        }

        @Override
        public String toString() {
            return "PMobLogCollectNotifyAckRsp{" +
                    "result=" + result +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    public static void registerProtocols() {
        // All seven message classes go to the registry in one call; a class left out of this list
        // is not registered by this method.
        EntProtocolRegistry.add(CollectNotify.class, CollectStartReq.class, CollectStatusRsp.class, CollectUploadReq.class, CollectUploadRsp.class, CollectNotifyAckReq.class, CollectNotifyAckRsp.class);
    }


}
