/*
 * Defines four messages under service type 191: a login report and a share-success report, each as
 * a request and a response, whose bodies are one string holding JSON. Requests build a Gson
 * JsonObject from their public fields and push its text through a PacketWriter into the PackBytes.
 * Responses pop one string with a PacketReader, parse it and copy the keys they know into fields,
 * keeping defaults where a key is absent. Each class gives its message number through getMinType
 * and the service type through getMaxType, and registerProtocols hands all four classes to
 * EntProtocolRegistry.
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
import com.garvato.core.ent.protos.TypeRangeProvider;

public class PacProtocols {
    public PacProtocols() {
    }

    /**
     * Shared by every message in this file; PullPersonProtocols uses the same service number.
     */
    public static final class PacServiceTypes {
        public static final Uint32 SERVICE_TYPE = new Uint32(191L);
    }

    /**
     * Message numbers for this service; none of them overlap the ones in PullPersonProtocols,
     * which shares service type 191.
     */
    public static class PacMessageTypes {
        public static final Uint32 SHARE_REPORT_REQ = new Uint32(211L);
        public static final Uint32 SHARE_REPORT_RSP = new Uint32(212L);
        public static final Uint32 LOGIN_REPORT_REQ = new Uint32(203L);
        public static final Uint32 LOGIN_REPORT_RSP = new Uint32(204L);
    }


    /**
     * Decodes the reply to ShareSuccessReportReq; only result is read from the body.
     */
    public static class ShareSuccessReportRsp implements TypeRangeProvider {
        public ShareSuccessReportRsp() {
        }

        /**
         * Responses are only decoded, so encoding writes nothing into pack.
         */
        @Override
        public void toString(PackBytes pack) {
        }

        @Override
        public void unString(PackBytes pack) {
            // The body is read as a single string and then parsed. Malformed JSON or a body that
            // is not an object makes Gson throw, and so does a result that is not a number when
            // getAsInt reads it.
            PacketReader reader = new PacketReader(pack.getBytes());
            String json = reader.popString();
            JsonElement element = (new JsonParser()).parse(json);
            JsonObject obj = element.getAsJsonObject();
            // Without a result key the field keeps -1, so a body of {} leaves -1 while
            // {"result":0} sets 0.
            if (obj.get("result") != null) {
                this.result = obj.get("result").getAsInt();
            }

        }

        /**
         * Returns this message's own number, 212, and not a lower bound.
         */
        @Override
        public Uint32 getMinType() {
            return PacMessageTypes.SHARE_REPORT_RSP;
        }

        /**
         * Returns service type 191, as the getMaxType of every class in this file does.
         */
        @Override
        public Uint32 getMaxType() {
            return PacServiceTypes.SERVICE_TYPE;
        }

        /**
         * -1 marks a reply that carried no result key.
         */
        public int result = -1;
    }

    /**
     * Reports a successful share of url in a channel; it is encoded as JSON with the keys pf, uid,
     * topCid, subCid, anchorUid, version and url.
     */
    public static class ShareSuccessReportReq implements TypeRangeProvider {
        public ShareSuccessReportReq() {
            // pf defaults to 2 and is sent as set; callers fill the other fields before encoding.
            this.platform = 2;
        }

        @Override
        public void toString(PackBytes pack) {
            // The JSON text is pushed as one string, which matches the single popString the
            // response classes use to read their bodies.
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

        /**
         * Requests are only encoded, so decoding reads nothing.
         */
        @Override
        public void unString(PackBytes pack) {
        }

        @Override
        public Uint32 getMinType() {
            return PacMessageTypes.SHARE_REPORT_REQ;
        }

        @Override
        public Uint32 getMaxType() {
            return PacServiceTypes.SERVICE_TYPE;
        }

        @Override
        public String toString() {
            // Log form of the request; anchorUid is printed last even though it is encoded before
            // version.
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
      * Decodes the login report reply: result, url, status and two size pairs, width/height and
      * hwidth/hheight.
      */
     public static class LoginReportRsp implements TypeRangeProvider  {
        public LoginReportRsp() {
        }

        @Override
        public void toString(PackBytes pack) {
        }

        @Override
        public void unString(PackBytes pack) {
            // Uses the same layout as ShareSuccessReportRsp: one string popped from the body and
            // then parsed as a JSON object.
            PacketReader in = new PacketReader(pack.getBytes());
            String json = in.popString();
            JsonParser parser = new JsonParser();
            JsonElement ele = parser.parse(json);
            JsonObject obj = ele.getAsJsonObject();

            // Each key is optional, and an absent key keeps the field's default: -1 for result,
            // null for url and 0 for the other ints.
            if (obj.get("result") != null) {
                this.result = obj.get("result").getAsInt();
            }

            if (obj.get("url") != null) {
                this.url = obj.get("url").getAsString();
            }

            if (obj.get("status") != null) {
                this.status = obj.get("status").getAsInt();
            }

            if (obj.get("width") != null) {
                this.width = obj.get("width").getAsInt();
            }

            if (obj.get("height") != null) {
                this.height = obj.get("height").getAsInt();
            }

            // The wire keys are lower case: hwidth fills hWidth and hheight fills hHeight. For
            // example, {"width":100,"hwidth":50} sets width to 100 and hWidth to 50, and leaves
            // height and hHeight at 0.
            if (obj.get("hwidth") != null) {
                this.hWidth = obj.get("hwidth").getAsInt();
            }

            if (obj.get("hheight") != null) {
                this.hHeight = obj.get("hheight").getAsInt();
            }
        }

        @Override
        public Uint32 getMinType() {
            return PacMessageTypes.LOGIN_REPORT_RSP;
        }

        @Override
        public Uint32 getMaxType() {
            return PacServiceTypes.SERVICE_TYPE;
        }

        @Override
        public String toString() {
            return "PACLoginReportRsp{result=" + this.result +
                    ", url='" + this.url + '\'' + ", status=" + this.status
                    + ", width=" + this.width + ", height=" + this.height + ", hWidth=" + this.hWidth
                    + ", hHeight=" + this.hHeight + '}';
        }

        /**
         * -1 means the reply had no result key.
         */
        public int result = -1;
        public String url;
        public int status;
        public int width;
        public int height;
        public int hWidth;
        public int hHeight;
    }

    /**
     * Login report sent as JSON with the keys pf, uid, deviceId and loginSource.
     */
    public static class LoginReportReq implements TypeRangeProvider {
        public LoginReportReq() {
            // pf defaults to 2 unless the caller overwrites it before encoding.
            this.platform = 2;
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter out = new PacketWriter();
            JsonObject json = new JsonObject();
            json.addProperty("pf", this.platform);
            json.addProperty("uid", this.uid);
            json.addProperty("deviceId", this.deviceId);
            json.addProperty("loginSource", this.loginSource);
            out.push(json.toString());
            pack.setBytes(out.toBytes());
        }

        @Override
        public void unString(PackBytes pack) {
        }

        @Override
        public Uint32 getMinType() {
            return PacMessageTypes.LOGIN_REPORT_REQ;
        }

        @Override
        public Uint32 getMaxType() {
            return PacServiceTypes.SERVICE_TYPE;
        }

        public int platform;
        public long uid;
        public String deviceId;
        public int loginSource;
        public String version;
    }

    /**
     * Adds all four message classes to EntProtocolRegistry in a single call.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(LoginReportReq.class, ShareSuccessReportReq.class,
                ShareSuccessReportRsp.class, LoginReportRsp.class);
    }

}
