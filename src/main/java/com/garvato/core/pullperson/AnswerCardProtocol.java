/*
 * Defines four messages of one protocol family. The two requests write their fields into a JSON
 * object and push it as a single string into a PacketWriter. The two responses do the reverse:
 * they pop one string from a PacketReader, parse it as JSON and copy the keys that are present
 * into fields, so absent keys leave the defaults in place. Every class reports the shared max type
 * from MaxTypes and its own min type from MinTypes, and registerProtocols hands all four classes
 * to EntProtocolRegistry.
 */
package com.garvato.core.pullperson;

import com.google.gson.JsonParser;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

public class AnswerCardProtocol {


    /**
     * Holds the one max type, 191, that all four classes in this family return from getMaxType.
     */
    public final static class MaxTypes {
        public final static Uint32 answerCard = new Uint32(191);
    }

    /**
     * Each request code is followed by its response code one higher, so 211 is answered by 212,
     * and 0xCB (203) by 0xCC (204).
     */
    public static class MinTypes {
        public final static Uint32 shareSuccessReq = new Uint32(211);
        public final static Uint32 shareSuccessRsp = new Uint32(212);
        public final static Uint32 loginReportReq = new Uint32(0xCB);
        public final static Uint32 loginReportRsp = new Uint32(0xCC);
    }

    /**
     * Registers all four classes. Request classes leave unString empty and response classes leave
     * toString(PackBytes) empty, so each direction is handled only one way.
     */
    public static void registerProtocols() {
        // Adding a new message class here also requires a matching entry in MinTypes and a
        // getMinType that returns it.
        EntProtocolRegistry.add(
                LoginReportReq.class,
                ShareSuccessReportReq.class,
                ShareSuccessReportRsp.class,
                LoginReportRsp.class
        );
    }


    /**
     * Outgoing login report, serialized only through toString(PackBytes).
     */
    public static class LoginReportReq implements TypeRangeProvider {

        /**
         * Defaults to 2 and goes on the wire under the key "pf" rather than "platform".
         */
        public int platform = 2;
        public long uid;//用户uid
        public String version;
        public String deviceId;
        public int loginSource;

        @Override
        public Uint32 getMaxType() {
            return MaxTypes.answerCard;
        }

        @Override
        public Uint32 getMinType() {
            return MinTypes.loginReportReq;
        }

        @Override
        public void unString(PackBytes packet) {

        }

        @Override
        public void toString(PackBytes packet) {
            // Builds the JSON text first, for example
            // {"pf":2,"uid":5,"deviceId":"d","loginSource":1}, then wraps it as one packed string.
            PacketWriter write = new PacketWriter();
            com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
            jsonObject.addProperty("pf", platform);
            jsonObject.addProperty("uid", uid);
            jsonObject.addProperty("deviceId", deviceId);
            jsonObject.addProperty("loginSource", loginSource);
            // The whole object travels as a single string, which is why the response classes read
            // back exactly one string with popString.
            write.push(jsonObject.toString());
            packet.setBytes(write.toBytes());
        }
    }

    public static class ShareSuccessReportReq implements TypeRangeProvider {

        public int platform = 2;
        public long uid;//用户uid
        public long topCid;
        public long subCid;
        public String version;
        public String url;
        public long anchorUid;


        @Override
        public Uint32 getMaxType() {
            return MaxTypes.answerCard;
        }

        @Override
        public Uint32 getMinType() {
            return MinTypes.shareSuccessReq;
        }

        @Override
        public void unString(PackBytes packet) {

        }

        @Override
        public void toString(PackBytes packet) {
            // Same scheme as the login request, with seven keys written in a fixed order: pf, uid,
            // topCid, subCid, anchorUid, version, url.
            PacketWriter write = new PacketWriter();
            com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
            jsonObject.addProperty("pf", platform);
            jsonObject.addProperty("uid", uid);
            jsonObject.addProperty("topCid", topCid);
            jsonObject.addProperty("subCid", subCid);
            jsonObject.addProperty("anchorUid", anchorUid);
            jsonObject.addProperty("version", version);
            jsonObject.addProperty("url", url);
            write.push(jsonObject.toString());
            packet.setBytes(write.toBytes());
        }

        @Override
        public String toString() {
            // Labels the platform field "pf" so the log text matches the wire key.
            return "PACShareSuccessReportReq{" +
                    "pf=" + platform +
                    ", uid=" + uid +
                    ", topCid=" + topCid +
                    ", subCid=" + subCid +
                    ", version='" + version + '\'' +
                    ", url='" + url + '\'' +
                    ", anchorUid=" + anchorUid +
                    '}';
        }
    }

    public static class ShareSuccessReportRsp implements TypeRangeProvider {
        /**
         * Stays -1 when the reply carries no "result" key, so callers can tell a missing result
         * from any value the server sent.
         */
        public int result = -1;

        @Override
        public Uint32 getMaxType() {
            return MaxTypes.answerCard;
        }

        @Override
        public Uint32 getMinType() {
            return MinTypes.shareSuccessRsp;
        }

        @Override
        public void unString(PackBytes packet) {
            // Gson throws on text that is not valid JSON, and getAsJsonObject throws when the
            // top-level value is not an object, so a bad reply fails here without setting result.
            PacketReader reader = new PacketReader(packet.getBytes());
            String data = reader.popString();
            com.google.gson.JsonObject dataJsonObject = new JsonParser().parse(data).getAsJsonObject();
            if (dataJsonObject.get("result") != null) {
                result = dataJsonObject.get("result").getAsInt();
            }
        }

        @Override
        public void toString(PackBytes packet) {

        }
    }

    public static class LoginReportRsp implements TypeRangeProvider {

        /**
         * Only result starts at -1. url stays null and the int fields stay 0 when their keys are
         * absent from the reply.
         */
        public int result = -1;
        public String url;
        public int status;
        public int width;
        public int height;
        public int headWidth;
        public int headHeight;

        @Override
        public Uint32 getMaxType() {
            return MaxTypes.answerCard;
        }

        @Override
        public Uint32 getMinType() {
            return MinTypes.loginReportRsp;
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader reader = new PacketReader(packet.getBytes());
            String data = reader.popString();
            // Each key is read on its own, so a reply may carry any subset of keys. For example,
            // {"result":0,"url":"u"} sets result to 0 and url to "u" and leaves the sizes at 0.
            com.google.gson.JsonObject dataJsonObject = new JsonParser().parse(data).getAsJsonObject();
            if (dataJsonObject.get("result") != null) {
                result = dataJsonObject.get("result").getAsInt();
            }
            if (dataJsonObject.get("url") != null) {
                url = dataJsonObject.get("url").getAsString();
            }
            if (dataJsonObject.get("status") != null) {
                status = dataJsonObject.get("status").getAsInt();
            }
            if (dataJsonObject.get("width") != null) {
                width = dataJsonObject.get("width").getAsInt();
            }
            if (dataJsonObject.get("height") != null) {
                height = dataJsonObject.get("height").getAsInt();
            }
            // The wire keys "hwidth" and "hheight" fill the fields headWidth and headHeight.
            if (dataJsonObject.get("hwidth") != null) {
                headWidth = dataJsonObject.get("hwidth").getAsInt();
            }
            if (dataJsonObject.get("hheight") != null) {
                headHeight = dataJsonObject.get("hheight").getAsInt();
            }
        }

        @Override
        public void toString(PackBytes packet) {

        }

        @Override
        public String toString() {
            // Prints headWidth and headHeight under the shorter labels hWidth and hHeight.
            return "PACLoginReportRsp{" +
                    "result=" + result +
                    ", url='" + url + '\'' +
                    ", status=" + status +
                    ", width=" + width +
                    ", height=" + height +
                    ", hWidth=" + headWidth +
                    ", hHeight=" + headHeight +
                    '}';
        }
    }
}
