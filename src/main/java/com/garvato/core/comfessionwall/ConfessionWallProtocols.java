/*
 * Defines the request and response packets for confession wall info, both tagged with the same
 * main type and told apart by their sub types, and registers them as a pair. The request
 * serializes only its string map. The response reads a fixed sequence of fields into a
 * ConfessionWallBean, so the read order must match the sender's layout exactly.
 */
package com.garvato.core.comfessionwall;

import com.yy.mobile.util.Base64Utils;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;

public class ConfessionWallProtocols {

    /**
     * 主类型
     */
    public static final class ConfessionWallMainType {
        public static final Uint32 mainType = new Uint32(2013);
    }

    /**
     * 子类型
     */
    public static final class ConfessionWallSubType {
        public static final Uint32 requestType = new Uint32(0x50);
        public static final Uint32 responseType = new Uint32(0x51);
    }

    public static void registerProtocols() {
        // ConfessionWallCoreImpl's constructor calls this, before any request is built.
        EntProtocolRegistry.add(PRequestComfessionWallInfo.class, PResponseComfessionWallInfo.class);
    }

    /**
     * 请求表白信息
     */
    public static class PRequestComfessionWallInfo extends TypeRange {

        //扩展字段
        public HashMap<String, String> extData;

        public PRequestComfessionWallInfo() {
            super(ConfessionWallMainType.mainType, ConfessionWallSubType.requestType);
            // The map starts empty, so a request sent without filling it marshals an empty map.
            extData = new HashMap<>();
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter packetWriter = new PacketWriter();
            Marshaller.marshalMapStringString(packetWriter, extData);
            // The body is only the marshalled map; the type pair comes from the TypeRange
            // superclass constructor.
            packBytes.setBytes(packetWriter.toBytes());
        }

        @Override
        public String toString() {
            return "PRequestComfessionWallInfo{" +
                    "extData=" + extData +
                    '}';
        }
    }

    /**
     * 表白信息返回
     */
    public static class PResponseComfessionWallInfo extends TypeRange{

        public ConfessionWallBean wallInfo;

        public PResponseComfessionWallInfo() {
            super(ConfessionWallMainType.mainType, ConfessionWallSubType.responseType);
            // The bean is created up front so unString can fill its fields and its extData map in
            // place.
            this.wallInfo = new ConfessionWallBean();
        }

        @Override
        public void unString(PackBytes packBytes) {
            // Fields are popped strictly in wire order; adding, removing or reordering a pop
            // shifts every later field and garbles the decode.
            PacketReader reader = new PacketReader(packBytes.getBytes());
            wallInfo.status = reader.popUint32().intValue();
            wallInfo.mFromUid = reader.popUint32().longValue();
            String fromName = reader.popString();
            // Names arrive as Base64 text, are decoded to bytes and turned into a String with the
            // platform default charset, while the URLs are kept as read.
            wallInfo.mFromName = new String(Base64Utils.decode(fromName, 0));
            wallInfo.mFromUrl = reader.popString();
            wallInfo.mToUid = reader.popUint32().longValue();
            String toName = reader.popString();
            wallInfo.mToName = new String(Base64Utils.decode(toName, 0));
            wallInfo.mToUrl = reader.popString();
            wallInfo.mTopCid = reader.popUint32().longValue();
            wallInfo.mSubCid = reader.popUint32().longValue();
            wallInfo.mGiftId = reader.popUint32().intValue();
            wallInfo.mGiftNum = reader.popUint32().intValue();
            wallInfo.mGroupNum = reader.popUint32().intValue();
            wallInfo.mLeftSec = reader.popUint32().intValue();
            wallInfo.mStyle = reader.popUint32().intValue();
            // This is the only 64-bit field; every other number is a 32-bit value narrowed with
            // intValue or widened with longValue.
            wallInfo.now = reader.popUint64().longValue();
            ProtoUnmarshaller.unmarshalMapStringString(reader, wallInfo.extData);
        }

        @Override
        public String toString() {
            return wallInfo.toString();
        }
    }
}
