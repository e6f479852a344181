package com.garvato.core.channel.micinfo;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

/**
 * Noble details of the users on the mic queue, written from ChannelMicCoreImpl's calls. The wire
 * layout is this project's own choice, in the style of the audience protocol beside it: service
 * 3110, request 316 and response 317; the request asks for the uids listed in extendInfo
 * "maixu_uids", and the response maps each uid (decimal text) to its detail fields, keyed as in
 * AudienceProtocol.UserFieldKeys.
 */
public class MicProtocols {

    static final Uint32 serviceId = new Uint32(3110);
    static final Uint32 requestUri = new Uint32(316);
    static final Uint32 responseUri = new Uint32(317);

    public static void registerProtocols() {
        EntProtocolRegistry.add(MicInfoRequest.class, MicInfoResponse.class);
    }

    public static class MicInfoRequest extends TypeRange {
        public Uint32 topSid = new Uint32(0);
        public Uint32 subSid = new Uint32(0);
        public Uint32 limit = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        public MicInfoRequest() {
            super(serviceId, requestUri);
        }

        @Override
        public void toString(PackBytes out) {
            PacketWriter writer = new PacketWriter();
            writer.push(topSid);
            writer.push(subSid);
            writer.push(limit);
            Marshaller.marshalMapStringString(writer, extendInfo);
            out.setBytes(writer.toBytes());
        }
    }

    public static class MicNobleDetail implements Marshallable {
        public Map<Uint32, String> detailFields = new HashMap<>();

        @Override
        public void marshall(PacketWriter out) {
            Marshaller.marshalMapUint32String(out, detailFields);
        }

        @Override
        public void unmarshall(PacketReader in) {
            ProtoUnmarshaller.unmarshalMapUint32String(in, detailFields);
        }
    }

    public static class MicInfoResponse extends TypeRange {
        public Uint32 result = new Uint32(0);
        public Map<String, MicNobleDetail> nobleDetailMap = new HashMap<>();
        public Map<String, String> extendInfo = new HashMap<>();

        public MicInfoResponse() {
            super(serviceId, responseUri);
        }

        @Override
        public void unString(PackBytes in) {
            PacketReader reader = new PacketReader(in.getBytes());
            result = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringMarshallable(reader, nobleDetailMap, MicNobleDetail.class);
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }
    }
}
