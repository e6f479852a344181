/*
 * Defines the binary pay query and recharge messages, which share one service id. Requests
 * serialize their fields into a PacketWriter in toString, and responses decode theirs with a
 * PacketReader in unString. registerProtocols hands all four classes to EntProtocolRegistry. The
 * push and pop sequences are the wire layout, so field order must match the peer exactly.
 */
package com.garvato.core.pay;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint8;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayProtocols {

    public static void registerProtocols() {
        EntProtocolRegistry.add(PayQueryRequest.class, PayQueryResponse.class, PayRechargeRequest.class, PayRechargeResponse.class);
    }

    public static final class PayServiceIds {

        /**
         * Service id shared by all four messages; only the command id tells them apart.
         */
        public static final Uint32 SERVICE_ID = new Uint32(3117);

    }

    public static class PayCommandIds {

        /**
         * Each response id is its request id plus one: query goes from 1 to 2, recharge from 5 to
         * 6.
         */
        public static final Uint32 CMD_QUERY_REQUEST = new Uint32(1);
        public static final Uint32 CMD_QUERY_RESPONSE = new Uint32(2);
        public static final Uint32 CMD_RECHARGE_REQUEST = new Uint32(5);
        public static final Uint32 CMD_RECHARGE_RESPONSE = new Uint32(6);
    }

    public static class PayQueryRequest extends TypeRange {

        /**
         * The Uint32 and Uint8 wrappers fix the encoded width of uid and type.
         */
        public Uint32 uid;
        public Uint8 type;
        public String orderId;

        public PayQueryRequest() {
            super(PayServiceIds.SERVICE_ID, PayCommandIds.CMD_QUERY_REQUEST);
        }

        /**
         * Writes uid, then type, then orderId, which differs from the order the fields are
         * declared in.
         */
        @Override
        public void toString(PackBytes os) {
            PacketWriter writer = new PacketWriter();
            writer.push(uid);
            writer.push(type);
            writer.push(orderId);
            os.setBytes(writer.toBytes());
        }
    }

    public static class PayQueryResponse extends TypeRange {

        public Uint32 result;
        public Uint32 uid;
        public Uint8 type;
        public String orderId;
        /**
         * Created up front so that unString has a list to decode into.
         */
        public List<Map<Uint32, String>> recordList = new ArrayList<Map<Uint32, String>>();

        public PayQueryResponse() {
            super(PayServiceIds.SERVICE_ID, PayCommandIds.CMD_QUERY_RESPONSE);
        }

        /**
         * Reads result, uid, type and orderId, then decodes the record maps into the pre-created
         * recordList; the order mirrors the query request with result placed first.
         */
        @Override
        public void unString(PackBytes is) {
            PacketReader reader = new PacketReader(is.getBytes());
            result = reader.popUint32();
            uid = reader.popUint32();
            type = reader.popUint8();
            orderId = reader.popString();

            ProtoUnmarshaller.unmarshalColMapUint32String(reader, recordList);

        }
    }

    public static class PayRechargeRequest extends TypeRange {

        public Uint8 type;

        public String orderId;

        public Uint32 uid;

        public List<Uint32> uidList = new ArrayList<Uint32>();

        public Map<String, String> extendInfo = new HashMap<String, String>();

        public PayRechargeRequest() {
            super(PayServiceIds.SERVICE_ID, PayCommandIds.CMD_RECHARGE_REQUEST);
        }

        /**
         * Layout is uid, type, uidList, orderId, extendInfo; uidList and extendInfo start empty
         * rather than null.
         */
        @Override
        public void toString(PackBytes os) {
            PacketWriter writer = new PacketWriter();
            writer.push(uid);
            writer.push(type);
            Marshaller.marshalColUint32(writer, uidList);
            writer.push(orderId);

            Marshaller.marshalMapStringString(writer, extendInfo);
            os.setBytes(writer.toBytes());
        }
    }

    public static class PayRechargeResponse extends TypeRange {

        public Uint32 result;

        public Uint32 uid;

        public Uint8 type;

        public List<Uint32> uidList = new ArrayList<Uint32>();

        public String orderId;

        public HashMap<String,String> extendInfo= new HashMap<String, String>();

        public List<Map<Uint32,String>> recordList = new ArrayList<Map<Uint32,String>>();




        public PayRechargeResponse() {
            super(PayServiceIds.SERVICE_ID, PayCommandIds.CMD_RECHARGE_RESPONSE);
        }

        /**
         * Reads result, uid, type, uidList, orderId, extendInfo and recordList, matching the
         * recharge request layout with result in front and recordList at the end.
         */
        @Override
        public void unString(PackBytes is) {
            PacketReader reader = new PacketReader(is.getBytes());
            result = reader.popUint32();
            uid = reader.popUint32();
            type = reader.popUint8();

            ProtoUnmarshaller.unmarshalColUint32(reader, uidList);
            orderId = reader.popString();

            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
            ProtoUnmarshaller.unmarshalColMapUint32String(reader,recordList);

        }
    }
}
