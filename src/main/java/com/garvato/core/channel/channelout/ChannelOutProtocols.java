/*
 * Defines the request and response pair used to query channel living status over the ent protocol.
 * Both share one max type and differ only in min type, which is how onReceive picks the response
 * out of other protocols. registerProtocols links the pair in EntProtocolRegistry. The request
 * packs only outbound fields and the response unpacks only inbound fields, each in a fixed wire
 * order.
 */
package com.garvato.core.channel.channelout;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelOutProtocols {
    /**
     * 注册协议
     */
    public static void registerProtocols() {
        // This must run before a living-status request is sent; the ChannelOutCoreImpl constructor
        // calls it.
        EntProtocolRegistry.add(ChannelLivingStatusRequest.class, ChannelLivingStatusResponse.class);
    }

    public final static class ChannelServiceTypes {
        // 频道服务协议总类别
        public final static Uint32 channelOutType = new Uint32(3110);
    }


    public static class ChannelProtocolTypes{
        /**
         * The min type alone separates the request from the response, since both use
         * channelOutType as max type.
         */
        public final static Uint32 requestType = new Uint32(0x103);
        public final static Uint32 responseType = new Uint32(0x12C);
    }

    public static class ChannelLivingStatusRequest implements TypeRangeProvider {
        public final static Uint32 maxType = ChannelServiceTypes.channelOutType;
        public final static Uint32 minType = ChannelProtocolTypes.requestType;

        public List<ChannelIdentity> channels = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * 将对象打包成字节数组
         * 转成网络传输的二进制数据组
         *
         * @param pack
         */
        @Override
        public void toString(PackBytes pack) {
            PacketWriter packetWriter = new PacketWriter();

            // Writes the channels collection first, with each ChannelIdentity writing its top id
            // and then its sub id, followed by the extendInfo map. The receiver must read in this
            // same order.
            Marshaller.marshalColMarshallable(packetWriter, channels);
            Marshaller.marshalMapStringString(packetWriter, extendInfo);

            pack.setBytes(packetWriter.toBytes());
        }

        /**
         * 请求包无需解包
         *
         * @param pack
         */
        @Override
        public void unString(PackBytes pack) {

        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }
    }

    public static class ChannelLivingStatusResponse implements TypeRangeProvider {
        public final static Uint32 maxType = ChannelServiceTypes.channelOutType;
        public final static Uint32 minType = ChannelProtocolTypes.responseType;

        public Uint32 result = new Uint32(0);
        /**
         * Each map holds one channel's string properties. ChannelOutCoreImpl reads the "topcid"
         * and "isliving" keys.
         */
        public List<Map<String, String>> channelMaps = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * 将数组解包成对象
         *
         * @param pack
         */
        @Override
        public void unString(PackBytes pack) {
            PacketReader pr = new PacketReader(pack.getBytes());
            // Reads the result, then the list of maps, then extendInfo. A reply laid out in any
            // other order would misread every field after the first difference.
            result = pr.popUint32();
            ProtoUnmarshaller.unmarshalColMapStringString(pr, channelMaps);
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        /**
         * 响应包无需打包
         *
         * @param pack
         */
        @Override
        public void toString(PackBytes pack) {

        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }
    }
}
