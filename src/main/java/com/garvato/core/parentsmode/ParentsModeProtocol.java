/*
 * Defines the four wire messages for reading and setting parents-mode state, all under one service
 * type and told apart by sub type. Requests write their public fields in a fixed order with a
 * PacketWriter and store the bytes in the given PackBytes. Responses read fields back from a
 * PacketReader in a fixed order and keep them in public fields. registerProtocols adds all four
 * classes to EntProtocolRegistry together.
 */
package com.garvato.core.parentsmode;

import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;

public class ParentsModeProtocol {
    public static void registerProtocols() {
        EntProtocolRegistry.add(
                GetStateReq.class,
                GetStateRsp.class,
                SetStateReq.class,
                SetStateRsp.class
        );
    }

    public static final class ServiceTypes {
        /**
         * Every message constructor passes this same value, so only the sub type tells the four
         * apart.
         */
        public static final Uint32 SERVICE_TYPE = new Uint32(3117);
    }

    public static final class SubTypes {
        /**
         * Each response sub type is one above its request: get 0xb answers as 0xc, set 0xd answers
         * as 0xe.
         */
        public static final Uint32 GET_STATE_REQ = new Uint32(0xb);
        public static final Uint32 GET_STATE_RSP = new Uint32(0xc);
        public static final Uint32 SET_STATE_REQ = new Uint32(0xd);
        public static final Uint32 SET_STATE_RSP = new Uint32(0xe);
    }

    public static class GetStateReq extends TypeRange {

        /**
         * appData and extraInfo start empty, so a request built with no further setup still has
         * values to write.
         */
        public String appData = "";
        public HashMap<String, String> extraInfo = new HashMap<>();

        public GetStateReq() {
            super(ServiceTypes.SERVICE_TYPE, SubTypes.GET_STATE_REQ);
        }

        @Override
        public void toString(PackBytes packet) {
            // uri -> appData extraInfo
            PacketWriter writer = new PacketWriter();
            // Field order is the wire layout: appData first, then the string map; the reader must
            // consume them in this same order.
            writer.push(appData);
            Marshaller.marshalMapStringString(writer, extraInfo);
            packet.setBytes(writer.toBytes());
        }
    }

    public static class GetStateRsp extends TypeRange {

        public String appData = "";
        public HashMap<String, String> extraInfo = new HashMap<>();
        /**
         * result and status stay null until unString runs, so toString on an undecoded response
         * prints null for them.
         */
        public Uint32 result;
        public String status;

        public GetStateRsp() {
            super(ServiceTypes.SERVICE_TYPE, SubTypes.GET_STATE_RSP);
        }

        @Override
        public void unString(PackBytes packet) {
            // uri -> appData extraInfo result status

            PacketReader reader = new PacketReader(packet.getBytes());
            appData = reader.popString();
            // The existing extraInfo map is handed to the unmarshaller rather than replaced by a
            // new one.
            ProtoUnmarshaller.unmarshalMapStringString(reader, extraInfo);
            result = reader.popUint32();
            status = reader.popString();
        }

        @Override
        public String toString() {
            // The label reads ParentsModeStateRsp, not the class name, which matters when
            // searching logs for this response.
            return "ParentsModeStateRsp{" +
                    "appData='" + appData + '\'' +
                    ", extraInfo=" + extraInfo +
                    ", result=" + result +
                    ", status='" + status + '\'' +
                    '}';
        }
    }

    public static class SetStateReq extends TypeRange {
        /**
         * operation and token start null, unlike appData and extraInfo, which start empty.
         */
        public String operation;
        public String token;
        public String appData = "";
        public HashMap<String, String> extraInfo = new HashMap<>();

        public SetStateReq() {
            super(ServiceTypes.SERVICE_TYPE, SubTypes.SET_STATE_REQ);
        }

        @Override
        public void toString(PackBytes packet) {
            // uri -> operation token appData extraInfo
            PacketWriter writer = new PacketWriter();
            // Wire order is operation, token, appData, then the map; the set response begins with
            // these same four fields in this order.
            writer.push(operation);
            writer.push(token);
            writer.push(appData);
            Marshaller.marshalMapStringString(writer, extraInfo);
            packet.setBytes(writer.toBytes());
        }
    }

    public static class SetStateRsp extends TypeRange {
        public String operation;
        public String token;
        public String appData = "";
        public HashMap<String, String> extraInfo = new HashMap<>();
        public Uint32 result;

        public SetStateRsp() {
            super(ServiceTypes.SERVICE_TYPE, SubTypes.SET_STATE_RSP);
        }

        @Override
        public void unString(PackBytes packet) {
            // uri -> operation token appData extraInfo result
            PacketReader reader = new PacketReader(packet.getBytes());
            // Reads the request's four fields back in the same order, then the trailing result, so
            // a reply carries the operation and token it answers.
            operation = reader.popString();
            token = reader.popString();
            appData = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extraInfo);
            result = reader.popUint32();
        }

        @Override
        public String toString() {
            return "ParentsModeSetStateRsp{" +
                    "operation='" + operation + '\'' +
                    ", token='" + token + '\'' +
                    ", appData='" + appData + '\'' +
                    ", extraInfo=" + extraInfo +
                    ", result=" + result +
                    '}';
        }
    }
}
