/*
 * Defines the packets of the guessing-game service: requests that serialize themselves in
 * toString(PackBytes), and responses and pushes that parse themselves in unString(PackBytes).
 * Every class passes SERVICE_TYPE and its own command constant to the TypeRange constructor, which
 * pairs the packet with its wire type. Each body is a fixed sequence of uint32 values, strings,
 * collections and a string map. The write or read order in each method is the wire layout, so
 * fields must not be reordered.
 */
package com.garvato.core.guess.protocol;

import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.TypeRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 竞猜游戏相关协议
 */
public class GuessProtocol {

    /**
     * Shared service type for every packet in this class; the command constants below tell the
     * packets apart within it.
     */
    public static final Uint32 SERVICE_TYPE = new Uint32(0x1be0);

    //查询上次本人的竞猜内容
    public static final Uint32 CMD_GUESS_QUERY = new Uint32(1013);
    //查询本租户竞猜列表
    public static final Uint32 CMD_GUESS_LIST = new Uint32(1014);

    //查询竞猜按钮状态
    public static final Uint32 CMD_BTN_STATUS = new Uint32(0x3e9);
    //提交竞猜
    public static final Uint32 CMD_GUESS_COMMIT = new Uint32(0x3ea);
    //竞猜结果Push
    public static final Uint32 CMD_RESULT_PUSH = new Uint32(0x7d2);
    //推送按钮状态
    public static final Uint32 CMD_BTN_STATUS_PUSH = new Uint32(0x7d6);


    /*------------------------------------------- 查询上次本人的竞猜内容 BEGIN -------------------------------*/

    public static class GuessQueryReq extends TypeRange {
        //扩展字段
        public Map<String, String> extendInfo;

        /**
         * Creates the map up front so a fresh request marshals an empty map rather than null.
         */
        public GuessQueryReq() {
            super(SERVICE_TYPE, CMD_GUESS_QUERY);
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes out) {
            PacketWriter pw = new PacketWriter();
            // The body is only the extension map; no other field is sent for this query.
            Marshaller.marshalMapStringString(pw, extendInfo);

            byte[] bytes = pw.toBytes();
            out.setBytes(bytes);
        }
    }
    /*------------------------------------------- 查询上次本人的竞猜内容 END -------------------------------*/


    /*------------------------------------------- 查询本租户竞猜列表 BEGIN -------------------------------*/

    public static class GuessListRsp extends TypeRange {
        //返回码
        public int resultCode;
        //业务错误码
        public int busiCode;
        //错误描述信息
        public String msg;
        // 竞猜ID列表
        public List<Uint32> list;
        //返回的详细的内容
        public Map<String, String> extendInfo;

        public GuessListRsp() {
            super(SERVICE_TYPE, CMD_GUESS_LIST);
        }

        /**
         * Reads in wire order: result code, business code, message, the id list, then the map. The
         * list and map are created only when null, so the unmarshallers always have a container to
         * fill.
         */
        @Override
        public void unString(PackBytes out) {
            PacketReader pr = new PacketReader(out.getBytes());
            // Each uint32 is turned into a Java int with intValue before being stored.
            resultCode = pr.popUint32().intValue();
            busiCode = pr.popUint32().intValue();
            msg = pr.popString();
            if (list == null) {
                list = new ArrayList<>();
            }
            ProtoUnmarshaller.unmarshalColUint32(pr, list);
            if (extendInfo == null) {
                extendInfo = new HashMap<String, String>();
            }
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }
    }
    /*------------------------------------------- 查询本租户竞猜列表 END -------------------------------*/

    /**
     * @Description 查询竞猜按钮状态请求
     */
    public static class BtnStatusReq extends TypeRange {
        public int isAnchor;
        public Map<String, String> extendInfo;

        public BtnStatusReq() {
            super(SERVICE_TYPE, CMD_BTN_STATUS);
        }

        @Override
        public void toString(PackBytes out) {
            PacketWriter pw = new PacketWriter();
            // isAnchor goes first as a uint32, then the map; a null map is swapped for an empty
            // one so the map slot is always present in the body.
            pw.push(new Uint32(isAnchor));
            if (extendInfo == null) {
                extendInfo = new HashMap<>();
            }
            Marshaller.marshalMapStringString(pw, extendInfo);

            byte[] bytes = pw.toBytes();
            out.setBytes(bytes);
        }
    }

    public static class GuessCommitRsp extends TypeRange {
        //返回码
        public int resultCode;
        //业务错误码
        public int busiCode;
        //错误描述信息
        public String msg;
        //返回的详细的内容
        public Map<String, String> extendInfo;

        public GuessCommitRsp() {
            super(SERVICE_TYPE, CMD_GUESS_COMMIT);
        }


        /**
         * Same layout as the list response minus the id collection: two uint32 codes, a message,
         * then the map.
         */
        @Override
        public void unString(PackBytes out) {
            PacketReader pr = new PacketReader(out.getBytes());
            resultCode = pr.popUint32().intValue();
            busiCode = pr.popUint32().intValue();
            msg = pr.popString();
            if (extendInfo == null) {
                extendInfo = new HashMap<String, String>();
            }
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }
    }

    public static class GameQuizBtnStatusPush extends TypeRange {
        //平台
        public int plateform;
        //业务错误码
        public int busiCode;
        //描述信息
        public String msg;
        //扩展字段
        public Map<String, String> extendInfo;

        /**
         * Map and message are set here so that toString gives readable output before any parse.
         * This also matters because unString fills extendInfo without a null check, so extendInfo
         * must not be set to null before parsing.
         */
        public GameQuizBtnStatusPush() {
            super(SERVICE_TYPE, CMD_BTN_STATUS_PUSH);
            extendInfo = new HashMap<String, String>();
            msg = "";
        }

        @Override
        public void unString(PackBytes out) {
            PacketReader pr = new PacketReader(out.getBytes());
            plateform = pr.popUint32().intValue();
            busiCode = pr.popUint32().intValue();
            msg = pr.popString();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public String toString() {
            return "GameQuizBtnStatusPush{" +
                    "plateform=" + plateform +
                    ", busiCode=" + busiCode +
                    ", msg='" + msg + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    public static class GuessResultPush extends TypeRange {

        public GuessResultProtocolData resultData;

        public GuessResultPush() {
            super(SERVICE_TYPE, CMD_RESULT_PUSH);
        }

        /**
         * The whole body is one GuessResultProtocolData, created on the first parse and then
         * filled by its own unmarshall.
         */
        @Override
        public void unString(PackBytes out) {
            PacketReader pr = new PacketReader(out.getBytes());
            if (resultData == null) {
                resultData = new GuessResultProtocolData();
            }
            resultData.unmarshall(pr);
        }

        @Override
        public String toString() {
            // Returns an empty string rather than null before any result has been parsed.
            if (resultData == null) {
                return "";
            }
            return resultData.toString();
        }
    }
}
