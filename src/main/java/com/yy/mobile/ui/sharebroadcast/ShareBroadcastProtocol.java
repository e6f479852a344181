/*
 * Defines the share broadcast wire messages under max type 5000. The request, min type 1046,
 * serializes its fields as one JSON string. The response, min type 1047, reads one string and
 * parses it from JSON into ShareBroadcastInfo. registerProtocols pairs the two in
 * EntProtocolRegistry and is called from ShareBroadCastCoreImpl's constructor.
 */
package com.yy.mobile.ui.sharebroadcast;

import com.google.gson.JsonObject;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.io.Serializable;

public class ShareBroadcastProtocol {

    public static void registerProtocols() {
        EntProtocolRegistry.add(ShareRequest2.class, PMobileShareBroadcastRsp.class);
    }

    public static class MinTypes {
        public static final Uint32 requestType = new Uint32(1046);// 1046
        public static final Uint32 responseType = new Uint32(1047);//1047
    }

    public static final class MaxTypes {
        public static final Uint32 shareType = new Uint32(5000);
    }

    public static class PMobileShareBroadcastRsp extends TypeRange {

        /**
         * Starts non-null, but unString replaces it with whatever the JSON parser returns.
         */
        public ShareBroadcastInfo shareInfo = new ShareBroadcastInfo();

        public PMobileShareBroadcastRsp() {
            super(MaxTypes.shareType, MinTypes.responseType);
        }

        @Override
        public void unString(final PackBytes bytes) {
            PacketReader reader = new PacketReader(bytes.getBytes());
            // The payload is a single length-prefixed string holding JSON, the same shape
            // ShareRequest2.toString writes with push.
            String replyjson = reader.popString();
            shareInfo = JsonParser.parseJsonObject(replyjson, ShareBroadcastInfo.class);
        }

        public static class ShareBroadcastInfo implements Serializable {
            public String idolUid;
            public String fansUid;
            public String fansNick;
            public String idolNick;
            public String shareTo;
            public String shareUrl;
            public String nobellevel;
            public String extInfo;
        }
    }

    public static class ShareRequest2 extends TypeRange {
        /**
         * Defaults are empty strings, so unset fields go out as "" rather than JSON null.
         */
        public String idolUid = "";  //主播uid
        public String fansUid = "";   // 粉丝的uid
        public String fansNick = ""; //粉丝昵称
        public String idolNick = "";  //主播昵称
        public String shareTo = "";   //分享渠道
        public String shareUrl = ""; // 分享到的渠道的链接
        public String nobellevel = "";   //用户贵族的级别
        public String source = "";   // 渠道号
        public String extInfo = "";   //贵族穿透信息
        /**
         * Kept as a field, so calling toString again overwrites the same keys through addProperty
         * instead of adding duplicates.
         */
        public JsonObject properties = new JsonObject();


        public ShareRequest2() {
            super(MaxTypes.shareType, MinTypes.requestType);
        }

        @Override
        public void toString(final PackBytes bytes) {
            PacketWriter writer = new PacketWriter();
            // Key names match the ShareBroadcastInfo field names used when the response JSON is
            // parsed.
            properties.addProperty("idolUid", idolUid);
            properties.addProperty("fansUid", fansUid);
            properties.addProperty("fansNick", fansNick);
            properties.addProperty("idolNick", idolNick);
            properties.addProperty("shareTo", shareTo);
            properties.addProperty("shareUrl", shareUrl);
            properties.addProperty("nobellevel", nobellevel);
            properties.addProperty("source", source);
            properties.addProperty("extInfo", extInfo);
            writer.push(properties.toString());
            bytes.setBytes(writer.toBytes());
        }
    }
}
