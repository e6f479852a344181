/*
 * Defines the wire messages for asking which channel type a main and sub channel id pair belongs
 * to, and a reactive way to send them. Both messages share main type 3304 and differ by sub type,
 * 1 for the request and 2 for the response. The request packs its ids and extension map into
 * bytes, and the response unpacks its fields in a fixed order. registerProtocols has to be called
 * so received packets are matched to ChannelTypeResponse.
 */
package com.garvato.core.dispensechannel;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.TimeoutRetryPolicy;
import com.garvato.core.ent.protos.TypeRange;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class DispenseChannelProtocol {
    public static void registerProtocols() {
        EntProtocolRegistry.add(ChannelTypeRequest.class, ChannelTypeResponse.class);
    }

    /**
     * 获取频道类别
     * @param topCid 主频道id
     * @param subCid 子频道id
     * @return 频道类别信息
     */
    public static Flowable<ChannelTypeResponse> requestChannelType(long topCid, long subCid) {
        // Ids become decimal strings, and the null map means only the isAnonymous entry is sent.
        return requestChannelType(String.valueOf(topCid), String.valueOf(subCid), null);
    }

    /**
     * 获取频道类别
     * @param topCid 主频道id
     * @param subCid 子频道id
     * @param extendInfo 扩展信息
     * @return 频道类别信息
     */
    public static Flowable<ChannelTypeResponse> requestChannelType(String topCid, String subCid, Map<String, String> extendInfo) {
        ChannelTypeRequest req = new ChannelTypeRequest();
        req.topCid = topCid;
        req.subCid = subCid;
        if (extendInfo != null) {
            req.extendInfo = extendInfo;
        }
        // isAnonymous is 0 when the user is logged in and 1 otherwise, the same rule
        // DispenseChannelCoreImpl applies.
        if(LoginUtil.isLogined()){
            req.extendInfo.put("isAnonymous", "0");
        } else {
            req.extendInfo.put("isAnonymous", "1");
        }
        // Returns a Flowable typed to ChannelTypeResponse instead of going through the onReceive
        // listener; the retry policy matches the one DispenseChannelCoreImpl uses.
        return CoreManagerBase.getEntCore().sendAsFlowable(ChannelTypeResponse.class, req, new TimeoutRetryPolicy(5000, 2, 0.5f));
    }

    public static final class MainType {
        public static final Uint32 channelMainType = new Uint32(3304);
    }

    public static class SubType {
        public static final Uint32 requestSubType = new Uint32(0x01);
        public static final Uint32 responseSubType = new Uint32(0x02);
    }

    public static class ChannelTypeRequest extends TypeRange {
        public String topCid = "";
        public String subCid = "";
        public Map<String, String> extendInfo = new HashMap<>();

        public ChannelTypeRequest() {
            super(MainType.channelMainType, SubType.requestSubType);
        }

        @Override
        public void toString(PackBytes bytes) {
            // Fields are written in the order topCid, subCid, then the string map, and the
            // receiving side reads them by that order.
            PacketWriter writer = new PacketWriter();
            writer.push(this.topCid);
            writer.push(this.subCid);
            Marshaller.marshalMapStringString(writer, this.extendInfo);
            bytes.setBytes(writer.toBytes());
        }

    }

    public static class ChannelTypeResponse extends TypeRange {
        public String topCid = "";
        public String subCid = "";
        public String topName = "";
        public String subName = "";
        public Uint32 type;
        public Uint32 uid;
        public Map<String, String> extendInfo = new HashMap<>();

        public ChannelTypeResponse() {
            super(MainType.channelMainType, SubType.responseSubType);
        }

        @Override
        public void unString(PackBytes bytes) {
            // Fields are read by position, so this order (four strings, two Uint32 values, then
            // the map) must match the sender's layout; type and uid stay null until this runs.
            PacketReader reader = new PacketReader(bytes.getBytes());
            topCid = reader.popString();
            subCid = reader.popString();
            topName = reader.popString();
            subName = reader.popString();
            type = reader.popUint32();
            uid = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }
    }

}
