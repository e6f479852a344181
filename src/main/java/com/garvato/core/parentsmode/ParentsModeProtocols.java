/*
 * Defines the four parents mode messages and their wire layouts, all under one service type with a
 * separate command number each. Requests serialize in toString(PackBytes) through PacketWriter,
 * and responses parse in unString(PackBytes) through PacketReader, so fields must be read in the
 * same order the other side writes them. registerProtocol hands all four classes to
 * EntProtocolRegistry and is called from the ParentsModeCoreImpl constructor.
 */
package com.garvato.core.parentsmode;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;

public class ParentsModeProtocols {

    public static void registerProtocol() {
        EntProtocolRegistry.add(
                StateReq.class,
                StateRsp.class,
                SetStateReq.class,
                SetStateRsp.class
        );
    }

    /**
     * Query request whose layout is appData then a string map; both are empty by default.
     */
    public static class StateReq extends TypeRange {

        public String appData = "";
        public HashMap<String, String> extraInfo = new HashMap<String, String>();


        public StateReq() {
            super(ParentsModeService.SERVICE_TYPE, ParentsModeCmd.QUERY_STATE_CMD);
        }

        @Override
        public void toString(PackBytes pa) {
            PacketWriter writer = new PacketWriter();
            writer.push(appData);
            // The map is written after the string, and the receiving side has to read the two in
            // that same order.
            Marshaller.marshalMapStringString(writer, extraInfo);
            pa.setBytes(writer.toBytes());
        }
    }

    /**
     * State reply; result and status stay null until unString runs, so toString before parsing
     * prints null for both.
     */
    public static class StateRsp extends TypeRange {

        public String appData = "";
        public HashMap<String, String> extraInfo = new HashMap<String, String>();
        public Uint32 result;
        public String status;


        public StateRsp() {
            super(ParentsModeService.SERVICE_TYPE, ParentsModeCmd.STATE_RSP_CMD);
        }

        @Override
        public void unString(PackBytes pa) {
            // The read order is appData, extraInfo, result, status; moving any read shifts every
            // field after it.
            PacketReader reader = new PacketReader(pa.getBytes());
            appData = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extraInfo);
            result = reader.popUint32();
            status = reader.popString();
        }

        @Override
        public String toString() {
            return "ParentsModeStateRsp{" +
                    "appData='" + appData + '\'' +
                    ", extraInfo=" + extraInfo +
                    ", result=" + result +
                    ", status='" + status + '\'' +
                    '}';
        }
    }

    /**
     * Change request; operation and token start as null, and ParentsModeCoreImpl sets both before
     * sending.
     */
    public static class SetStateReq extends TypeRange {

        public String operation;
        public String token;
        public String appData = "";
        public HashMap<String, String> extraInfo = new HashMap<String, String>();


        public SetStateReq() {
            super(ParentsModeService.SERVICE_TYPE, ParentsModeCmd.SET_STATE_REQ_CMD);
        }

        @Override
        public void toString(PackBytes pa) {
            PacketWriter writer = new PacketWriter();
            // Written order: operation, token, appData, then the string map.
            writer.push(operation);
            writer.push(token);
            writer.push(appData);
            Marshaller.marshalMapStringString(writer, extraInfo);
            pa.setBytes(writer.toBytes());
        }

    }

    /**
     * Change reply; it carries operation and token back, followed by appData, the map and the
     * result code.
     */
    public static class SetStateRsp extends TypeRange {

        public String operation;
        public String token;
        public String appData = "";
        public HashMap<String, String> extraInfo = new HashMap<String, String>();
        public Uint32 result;


        public SetStateRsp() {
            super(ParentsModeService.SERVICE_TYPE, ParentsModeCmd.SET_STATE_RSP_CMD);
        }

        @Override
        public void unString(PackBytes pa) {
            // The reads follow the written field order; ParentsModeCoreImpl checks result for 0
            // and then compares operation with "open" or "close".
            PacketReader reader = new PacketReader(pa.getBytes());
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

    public final static class ParentsModeService {
        /**
         * Shared max type of all four messages; ParentsModeCoreImpl compares against it to pick
         * out this service's replies.
         */
        public static final Uint32 SERVICE_TYPE = new Uint32(0xC2D);
    }

    /**
     * 青少年模式服务字段
     */
    public final static class ParentsModeCmd {
        /**
         * Request and reply commands form pairs: query 0xB is answered by 0xC, and set 0xD by 0xE.
         */
        public static final Uint32 QUERY_STATE_CMD = new Uint32(0xB);
        public static final Uint32 STATE_RSP_CMD = new Uint32(0xC);
        public static final Uint32 SET_STATE_REQ_CMD = new Uint32(0xD);
        public static final Uint32 SET_STATE_RSP_CMD = new Uint32(0xE);
    }
}
