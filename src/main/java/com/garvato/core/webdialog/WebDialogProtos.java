/*
 * Declares the message type pair 2013/1024 and one incoming message, OpenWebDialogRsp, which
 * decodes a web dialog command from a packet. register() adds that class to EntProtocolRegistry.
 * unString() then fills the public fields from the packet body in a fixed order, and toString()
 * renders them as text.
 */
package com.garvato.core.webdialog;

import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

public class WebDialogProtos {
    public final static class WebDialogMainType {
        public final static Uint32 MAIN_TYPE = new Uint32(2013);
    }

    public final static class WebDialogSubType {
        public final static Uint32 SUB_TYPE = new Uint32(1024);
    }

    /**
     * OpenWebDialogRsp is the only class listed, so any new message class in this file needs its
     * own entry here too.
     */
    public static void register() {
        EntProtocolRegistry.add(OpenWebDialogRsp.class);
    }

    public static class OpenWebDialogRsp extends TypeRange {
        /**
         * 弹框的标记Tag
         */
        public String tagName;
        /**
         * web的地址
         */
        public String url;
        /**
         * 优先级
         */
        public int priority;
        /**
         * 几级弹框
         */
        public int uiLevel;
        /**
         * 0 打开, 1 关闭, 2 更新
         */
        public int state;

        public String data;
        public Map<String, String> extendInfo;

        public OpenWebDialogRsp() {
            super(WebDialogMainType.MAIN_TYPE, WebDialogSubType.SUB_TYPE);
            // Created up front because unString passes this map to the unmarshaller to fill
            // instead of assigning a new one.
            this.extendInfo = new HashMap<>();
        }

        @Override
        public String toString() {
            return "OpenCommonWebDialogRsp{" +
                    "tagName='" + tagName + '\'' +
                    ", url='" + url + '\'' +
                    ", priority=" + priority +
                    ", uiLevel=" + uiLevel +
                    ", state=" + state +
                    ", data='" + data + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

        @Override
        public void unString(PackBytes packet) {
            // The read order must match the sender's layout: tagName and url, then priority,
            // uiLevel and state as uint32, then data, then the map. Any swap shifts every later
            // field.
            PacketReader reader = new PacketReader(packet.getBytes());
            tagName = reader.popString();
            url = reader.popString();
            priority = reader.popUint32().intValue();
            uiLevel = reader.popUint32().intValue();
            state = reader.popUint32().intValue();

            // data is read with popString32, not the popString used for tagName and url, so the
            // two calls cannot be swapped.
            data = reader.popString32();

            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }
    }
}
