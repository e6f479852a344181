/*
 * Defines six messages under service type 191. Each is a TypeRange subclass that passes the
 * service type and its own message number to the superclass constructor. The three push messages
 * keep their body as one raw string in data without parsing it. The two requests encode their
 * public fields as one JSON string, and ResultRsp parses a JSON body and keeps only result.
 * registerProtocols hands all six classes to EntProtocolRegistry.
 */
package com.garvato.core.pullperson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

public class PullPersonProtocols {
    public PullPersonProtocols() {
    }

    /**
     * Same number as the service type in PacProtocols.
     */
    public static final class PullPersonServiceTypes {
        public static final Uint32 SERVICE_TYPE = new Uint32(191L);
    }

    /**
     * Numbers 1 to 4, 201 and 202 do not overlap 203, 204, 211 and 212, which PacProtocols uses
     * under the same service.
     */
    public static class PullPersonMessageTypes {
        public static final Uint32 SHARE_REPORT_REQ = new Uint32(201L);
        public static final Uint32 SHARE_REPORT_RSP = new Uint32(202L);
        public static final Uint32 REPORT_REQ = new Uint32(1L);
        public static final Uint32 DATA_PUSH_S = new Uint32(2L);
        public static final Uint32 DATA_PUSH_T = new Uint32(3L);
        public static final Uint32 DATA_PUSH_U = new Uint32(4L);
    }

    /**
     * Push with message number 4. The body string is stored unparsed, so whatever reads data must
     * interpret it.
     */
    public static class DataPushU extends TypeRange {
        public DataPushU() {
            super(PullPersonServiceTypes.SERVICE_TYPE, PullPersonMessageTypes.DATA_PUSH_U);
        }

        @Override
        public void unString(PackBytes pack) {
            // Reads exactly one string; nothing after it in the body is read here.
            PacketReader reader = new PacketReader(pack.getBytes());
            this.data = reader.popString();
        }

        public String data;
    }

    /**
     * Push with message number 3, decoded the same way as DataPushU.
     */
    public static class DataPushT extends TypeRange {
        public DataPushT() {
            super(PullPersonServiceTypes.SERVICE_TYPE, PullPersonMessageTypes.DATA_PUSH_T);
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());
            this.data = reader.popString();
        }

        public String data;
    }

    /**
     * Push with message number 2, decoded the same way as DataPushU.
     */
    public static class DataPushS extends TypeRange {
        public DataPushS() {
            super(PullPersonServiceTypes.SERVICE_TYPE, PullPersonMessageTypes.DATA_PUSH_S);
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());
            this.data = reader.popString();
        }

        public String data;
    }

    /**
     * Minimal report with the JSON keys pf, uid, version and topCid, sent as message 1.
     */
    public static class SimpleReportReq extends TypeRange {
        public SimpleReportReq() {
            super(PullPersonServiceTypes.SERVICE_TYPE, PullPersonMessageTypes.REPORT_REQ);
            // pf defaults to 2 unless the caller changes it before encoding.
            this.platform = 2;
        }

        @Override
        public void toString(PackBytes pack) {
            // Written as a single JSON string, with the keys in the order they are added below.
            PacketWriter writer = new PacketWriter();
            JsonObject json = new JsonObject();
            json.addProperty("pf", this.platform);
            json.addProperty("uid", this.uid);
            json.addProperty("version", this.version);
            json.addProperty("topCid", this.topCid);
            writer.push(json.toString());
            pack.setBytes(writer.toBytes());
        }

        public int platform;
        public long uid;
        public String version;
        public long topCid;
    }

    /**
     * Reply with message number 202; only result is read.
     */
    public static class ResultRsp extends TypeRange {
        public ResultRsp() {
            super(PullPersonServiceTypes.SERVICE_TYPE, PullPersonMessageTypes.SHARE_REPORT_RSP);
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());
            String json = reader.popString();
            JsonElement element = (new JsonParser()).parse(json);
            JsonObject obj = element.getAsJsonObject();
            // An absent result key leaves -1, while a body of {"result":1} sets 1. Malformed JSON
            // or a body that is not an object makes Gson throw.
            if (obj.get("result") != null) {
                this.result = obj.get("result").getAsInt();
            }

        }

        public int result = -1;
    }

    /**
     * Share report with the same seven JSON keys as PacProtocols.ShareSuccessReportReq, but sent
     * as message 201 instead of 211.
     */
    public static class ShareReportReq extends TypeRange {
        public ShareReportReq() {
            super(PullPersonServiceTypes.SERVICE_TYPE, PullPersonMessageTypes.SHARE_REPORT_REQ);
            // pf defaults to 2; the other fields must be filled before encoding.
            this.platform = 2;
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter writer = new PacketWriter();
            JsonObject json = new JsonObject();
            json.addProperty("pf", this.platform);
            json.addProperty("uid", this.uid);
            json.addProperty("topCid", this.topCid);
            json.addProperty("subCid", this.subCid);
            json.addProperty("anchorUid", this.anchorUid);
            json.addProperty("version", this.version);
            json.addProperty("url", this.url);
            writer.push(json.toString());
            pack.setBytes(writer.toBytes());
        }

        @Override
        public String toString() {
            // Log form of the request; anchorUid is printed last.
            return "PACShareSuccessReportReq{pf=" + this.platform + ", uid=" + this.uid + ", topCid=" + this.topCid + ", subCid=" + this.subCid + ", version='" + this.version + '\'' + ", url='" + this.url + '\'' + ", anchorUid=" + this.anchorUid + '}';
        }

        public int platform;
        public long uid;
        public long topCid;
        public long subCid;
        public long anchorUid;
        public String version;
        public String url;
    }

    /**
     * Registers all six message classes with EntProtocolRegistry in a single call.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(
                PullPersonProtocols.ShareReportReq.class,
                PullPersonProtocols.ResultRsp.class,
                PullPersonProtocols.SimpleReportReq.class,
                PullPersonProtocols.DataPushS.class,
                PullPersonProtocols.DataPushT.class,
                PullPersonProtocols.DataPushU.class
        );
    }



}
