/*
 * Declares the wire message that opens, updates and closes web dialogs, and registers it with
 * EntProtocolRegistry. OpenWebDialogRsp carries the max/min type pair that
 * CommonWebDialogCoreImp.onReceive matches before casting, and unString fills its fields from the
 * packet. CommonWebDialogCoreImp's constructor calls registerProtocols.
 */
package com.garvato.core.webdialog;

import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

public class WebDialogProtocols {
    public static void registerProtocols() {

        EntProtocolRegistry.add(OpenWebDialogRsp.class);
    }

    public static final class ProtocolMaxTypes {
        public final static Uint32 webDialogMaxType = new Uint32(2013);
    }

    public static final class ProtocolMinTypes {
        public final static Uint32 openRspMinType = new Uint32(0x400);
    }

    /**
     * The no-argument constructor fixes the type pair, so every instance carries the same
     * constants that onReceive checks.
     */
    public static class OpenWebDialogRsp extends TypeRange {
        public String tagName;
        public String url;
        public int priority;
        public int uiLevel;
        public int state;
        public String data;

        /**
         * String - String
         */
        public Map<String, String> extendInfo = new HashMap<>();

        public OpenWebDialogRsp() {
            super(ProtocolMaxTypes.webDialogMaxType, ProtocolMinTypes.openRspMinType);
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
        public void unString(PackBytes pack) {
            // Fields are read in wire order: two strings, three uint32 values narrowed to int, a
            // popString32 string, then the extendInfo map. Changing the order misreads every field
            // after the change.
            PacketReader reader = new PacketReader(pack.getBytes());
            this.tagName = reader.popString();
            this.url = reader.popString();
            this.priority = reader.popUint32().intValue();
            this.uiLevel = reader.popUint32().intValue();
            this.state = reader.popUint32().intValue();
            this.data = reader.popString32();

            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
        }
    }
}
