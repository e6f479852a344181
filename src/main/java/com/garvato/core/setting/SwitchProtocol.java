/*
 * Defines the binary messages for reading and changing an on/off switch in service 9002, with type
 * numbers 35 to 38. The set and query requests write a uid, then the set request adds the enabled
 * flag, and both end with a string map. The two responses read resCode first. The status response
 * then reads the enabled flag, and both end by reading the map into extend. Each class returns the
 * service id from getMaxType and its type from getMinType, and leaves the opposite direction
 * empty.
 */
package com.garvato.core.setting;

import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.HashMap;
import java.util.Map;

public class SwitchProtocol {

    /**
     * Holds the service id that every switch message returns from getMaxType.
     */
    public static final class SwitchServiceIds {
        public static final Uint32 SERVICE_ID = new Uint32(9002);
    }

    /**
     * Four consecutive type numbers; the set and query requests take the odd values and their
     * responses the even ones.
     */
    public static class SwitchTypes {
        public static final Uint32 TYPE_SET_REQUEST = new Uint32(35);
        public static final Uint32 TYPE_RESULT_RESPONSE = new Uint32(36);
        public static final Uint32 TYPE_QUERY_REQUEST = new Uint32(37);
        public static final Uint32 TYPE_STATUS_RESPONSE = new Uint32(38);
    }

    /**
     * 设置请求
     */
    public static class SwitchSetRequest implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SwitchServiceIds.SERVICE_ID;
        public static final Uint32 MIN_TYPE = SwitchTypes.TYPE_SET_REQUEST;
        public Map<String, String> extend = new HashMap();
        /**
         * Defaults to false, so a request sent without setting it asks to turn the switch off.
         */
        public boolean enabled;
        public Uint32 uid = new Uint32(0);

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public void toString(PackBytes protoPacket) {
            // Writes uid, then the enabled flag, then the map. The flag sits between the two, so
            // the receiver must read it second.
            PacketWriter protoWriter2 = new PacketWriter();
            protoWriter2.push(this.uid);
            protoWriter2.push(this.enabled);
            Marshaller.marshalMapStringString(protoWriter2, this.extend);
            protoPacket.setBytes(protoWriter2.toBytes());
        }

        @Override
        public void unString(PackBytes packet) {

        }
    }

    /**
     * 查询请求
     */
    public static class SwitchQueryRequest implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SwitchServiceIds.SERVICE_ID;
        public static final Uint32 MIN_TYPE = SwitchTypes.TYPE_QUERY_REQUEST;
        public Map<String, String> extend = new HashMap();
        /**
         * Sent as 0 when the caller never sets it; this request carries no flag, only the uid and
         * the map.
         */
        public Uint32 uid = new Uint32(0);

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public void toString(PackBytes protoPacket) {
            // The layout is uid followed by the map, the same as the set request without its
            // boolean.
            PacketWriter protoWriter2 = new PacketWriter();
            protoWriter2.push(this.uid);
            Marshaller.marshalMapStringString(protoWriter2, this.extend);
            protoPacket.setBytes(protoWriter2.toBytes());
        }

        @Override
        public void unString(PackBytes packet) {

        }
    }

    /**
     * 设置响应
     */
    public static class SwitchResponse implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SwitchServiceIds.SERVICE_ID;
        public static final Uint32 MIN_TYPE = SwitchTypes.TYPE_RESULT_RESPONSE;
        public Map<String, String> extend = new HashMap();
        /**
         * Starts at 0 and is replaced by the value read in unString.
         */
        public Uint32 resCode = new Uint32(0);

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public void toString(PackBytes protoPacket) {
        }

        @Override
        public void unString(PackBytes protoPacket) {
            // Reads resCode first and then the map into extend; no flag is expected in this reply.
            PacketReader protoReader2 = new PacketReader(protoPacket.getBytes());
            this.resCode = protoReader2.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(protoReader2, this.extend);
        }
    }

    /**
     * 状态响应
     */
    public static class SwitchStatusResponse implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SwitchServiceIds.SERVICE_ID;
        public static final Uint32 MIN_TYPE = SwitchTypes.TYPE_STATUS_RESPONSE;
        public Map<String, String> extend = new HashMap();
        public boolean enabled;
        /**
         * Starts at 0; enabled stays false until unString has read a packet.
         */
        public Uint32 resCode = new Uint32(0);

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public void toString(PackBytes protoPacket) {
        }

        @Override
        public void unString(PackBytes protoPacket) {
            // Reads resCode, then the enabled flag, then the map, the same order the sender wrote
            // them.
            PacketReader protoReader2 = new PacketReader(protoPacket.getBytes());
            this.resCode = protoReader2.popUint32();
            this.enabled = protoReader2.popBoolean();
            ProtoUnmarshaller.unmarshalMapStringString(protoReader2, this.extend);
        }
    }
}
