/*
 * Defines the wire messages for the side-bar query: a request with max type 171 and min type 1,
 * and its response with min type 2. The request is serialized as a hand-built JSON string pushed
 * into a packet. The response pops one string from its packet and parses it into Response.
 * registerProtocols pairs the two classes in the entertainment protocol registry, and
 * SlideBizFunctionsImpl calls it from its constructor.
 */
package com.garvato.core.slidefunctions;

import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 侧滑栏-协议
 */
public class SlideBizFunctionsProtocol {
    private static final String TAG = "SlideBizFunctionsProtocol";

    /**
     * 模块映射类型
     */
    public final static class MaxType {

        /** 最大类型映射 */
        public static final Uint32 maxTypeValue = new Uint32(171);
    }


    /**
     * 模块内的子类型
     */
    public static class MinType {

        /** 请求 */
        public static final Uint32 reqMinType = new Uint32(1);

        /** 响应 */
        public static final Uint32 rspMinType = new Uint32(2);
    }



    /**
     * 注册协议
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(QuerySlideBizReq.class, QuerySlideBizRsp.class); // 查询侧滑栏内容
    }

    /**
     * 查询侧滑栏内容
     * */
    public static class QuerySlideBizReq extends TypeRange {
        public Uint32 topCid;
        public Uint32 subCid;
        public String version;
        public Uint32 platform;
        public String moduleFlag = "";
        /**
         * Neither extendInfo nor platform is read by toString, so values set there are not written
         * to the packet.
         */
        public Map<String, String> extendInfo = new HashMap<>();

        public QuerySlideBizReq() {
            super(MaxType.maxTypeValue, MinType.reqMinType);
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter out = new PacketWriter();
            StringBuilder builder = new StringBuilder();
            // Builds one JSON object. The Uint32 ids go in through their own toString, version and
            // moduleFlag are wrapped in quotes, and pf is the literal 2 with a space after the
            // colon.
            builder.append("{\"topCid\":").append(topCid);
            builder.append(",\"subCid\":").append(subCid);
            builder.append(",\"version\":\"").append(version).append("\"");
            builder.append(",\"pf\": ").append(2);
            builder.append(",\"moduleFlag\":\"").append(moduleFlag).append("\"");
            builder.append("}");
            // The whole request travels as a single packed string, matching the single popString
            // used on the response side.
            out.push(builder.toString());
            pack.setBytes(out.toBytes());
        }
}

    public static class QuerySlideBizRsp extends TypeRange {
        public QuerySlideBizRsp() {
            super(MaxType.maxTypeValue, MinType.rspMinType);
        }

        /**
         * 解析响应中的 JSON 内容
         */
        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());
            rawJson = reader.popString();

            // On any parse exception the error is logged and response keeps its earlier value,
            // which is null on a new instance; onReceive checks for that null.
            try {
                response = JsonParser.parseJsonObject(rawJson, Response.class);
            } catch (Exception e) {
                MLog.info(TAG, "parser QuerySlideBizRsp response error", e);
            }

            MLog.debug(TAG, "QuerySlideBizRsp :" + rawJson);
        }

        /**
         * Filled by unString; stays null when parsing fails.
         */
        public Response response;

        private String rawJson;

        @DontProguardClass
        public static class Response implements Serializable{

            private static final long serialVersionUID = -3969135135413882472L;
            /**
             * onReceive treats 0 as success and ignores a reply with any other value.
             */
            public int result;
            public String msg;

            public ArrayList<SlideBizInfo> infos;

        }
    }


}
