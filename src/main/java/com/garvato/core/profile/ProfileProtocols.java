/*
 * Defines the binary messages of the profile service and hands all six classes to
 * EntProtocolRegistry. Each message class returns the service id 3110 from getMaxType and its own
 * message type from getMinType. Requests encode only, in toString, by pushing fields into a
 * PacketWriter and storing the bytes in the PackBytes. Responses decode only, in unString, by
 * popping fields from a PacketReader. The order of pushes and pops is the wire layout, so
 * reordering fields changes what is sent or read.
 */
package com.garvato.core.profile;

import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.HashMap;
import java.util.Map;

public class ProfileProtocols {

    /**
     * Every message class defined below is listed here; a class left out of this call is never
     * passed to the registry.
     */
    public static void registerProtocols(){
        EntProtocolRegistry.add(ProfileUidReq.class,ProfileListRsp.class,ProfileBatchReq.class,
                ProfileNotifyRsp.class,ProfileQueryReq.class,ProfileQueryRsp.class);
    }

    public static final class ProfileServiceIds {
        /**
         * Service id 3110, returned as the max type by every message class in this file.
         */
        public static final Uint32 SERVICE_TYPE = new Uint32(3110);
    }

    public static class ProfileTypes {
        public static final Uint32 TYPE_USER_PROFILE = new Uint32(1);
        public static final Uint32 TYPE_WORKS_LIST = new Uint32(2);
        public static final Uint32 TYPE_BATCH_QUERY = new Uint32(3);
        public static final Uint32 TYPE_NOTIFY = new Uint32(4);
        /**
         * The query pair uses 0xd1 (209) and 0xd2 (210), apart from the sequential types 1 to 4.
         */
        public static final Uint32 TYPE_REQUEST = new Uint32(0xd1);
        public static final Uint32 TYPE_RESPONSE = new Uint32(0xd2);
    }

    /**
     * Outbound request for one user id; unString is empty, so decoding leaves the fields as they
     * are.
     */
    public static class ProfileUidReq implements TypeRangeProvider {

        public static final Uint32 maxType = ProfileServiceIds.SERVICE_TYPE;
        public static final Uint32 minType = ProfileTypes.TYPE_USER_PROFILE;

        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void unString(PackBytes packet) {
        }
        @Override
        public void toString(PackBytes  packet) {
            PacketWriter writer = new PacketWriter();
            // Layout is uid as a 32-bit value followed by the string map; swapping these lines
            // changes the bytes sent.
            writer.push(uid);
            Marshaller.marshalMapStringString(writer,extendInfo);
            packet.setBytes(writer.toBytes());
        }
        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }
    }

    /**
     * Inbound response under type 2; toString is empty, so this class can only be filled from a
     * packet.
     */
    public static class ProfileListRsp implements TypeRangeProvider {

        public static final Uint32 maxType = ProfileServiceIds.SERVICE_TYPE;
        public static final Uint32 minType = ProfileTypes.TYPE_WORKS_LIST;

        public Uint32 resultCode = new Uint32(0);
        public Uint32 subCode = new Uint32(0);
        public Map<String, String> extraInfo = new HashMap<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader reader = new PacketReader(packet.getBytes());
            // Fields are popped in layout order: resultCode, subCode, then extraInfo and
            // extendInfo.
            resultCode = reader.popUint32();
            subCode = reader.popUint32();
            // The maps are passed in, not reassigned, so each field keeps the map created at its
            // declaration and the call fills that object.
            ProtoUnmarshaller.unmarshalMapStringString(reader,extraInfo);
            ProtoUnmarshaller.unmarshalMapStringString(reader,extendInfo);
        }
        @Override
        public void toString(PackBytes packet) {
        }
    }

    /**
     * Outbound request made of two string maps and no id.
     */
    public static class ProfileBatchReq implements TypeRangeProvider {

        public static final Uint32 maxType = ProfileServiceIds.SERVICE_TYPE;
        public static final Uint32 minType = ProfileTypes.TYPE_BATCH_QUERY;

        public Map<String,String> primaryExtend = new HashMap<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void unString(PackBytes packet) {
            //no impl
        }
        @Override
        public void toString(PackBytes packet) {
            PacketWriter writer = new PacketWriter();

            // Both fields are string maps, so swapping these lines would swap their meaning
            // without any type error.
            Marshaller.marshalMapStringString(writer, primaryExtend);
            Marshaller.marshalMapStringString(writer,extendInfo);
            packet.setBytes(writer.toBytes());
        }
        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }
    }

    public static class ProfileNotifyRsp implements TypeRangeProvider {

        public static final Uint32 maxType = ProfileServiceIds.SERVICE_TYPE;
        public static final Uint32 minType = ProfileTypes.TYPE_NOTIFY;

        /**
         * Unlike the other result fields this has no default, so it stays null until unString has
         * run.
         */
        public Uint32 resultCode;
        public Map<String, String> extendInfo = new HashMap<>();
        @Override
        public void unString(PackBytes packet) {
            PacketReader reader = new PacketReader(packet.getBytes());
            // Layout is one 32-bit result followed by a single string map.
            resultCode = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader,extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void toString(PackBytes packet) {
        }
    }

    /**
     * Outbound query under type 0xd1 carrying one id and a string map.
     */
    public static class ProfileQueryReq implements TypeRangeProvider {

        public static final Uint32 maxType = ProfileServiceIds.SERVICE_TYPE;
        public static final Uint32 minType = ProfileTypes.TYPE_REQUEST;

        public Uint32 anchorId = new Uint32(0);
        public Map<String,String> extendInfo = new HashMap<>();
        @Override
        public void unString(PackBytes packet) {
            //no impl
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void toString(PackBytes packet) {
            PacketWriter writer = new PacketWriter();
            // Same layout as ProfileUidReq: a 32-bit id, then the map.
            writer.push(anchorId);
            Marshaller.marshalMapStringString(writer,extendInfo);
            packet.setBytes(writer.toBytes());
        }
    }

    /**
     * Inbound answer under type 0xd2, read only by unString.
     */
    public static class ProfileQueryRsp implements TypeRangeProvider {

        public static final Uint32 maxType = ProfileServiceIds.SERVICE_TYPE;
        public static final Uint32 minType = ProfileTypes.TYPE_RESPONSE;

        public Uint32 resultCode = new Uint32(0);
        public Uint32 anchorId = new Uint32(0);
        public Uint32 flag = new Uint32(0);
        public Map<String,String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader reader = new PacketReader(packet.getBytes());
            // Three 32-bit values are popped in order resultCode, anchorId, flag, replacing the
            // zero defaults, then the map is filled in place.
            resultCode = reader.popUint32();
            anchorId = reader.popUint32();
            flag = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader,extendInfo);
        }

        @Override
        public void toString(PackBytes packet) {
            //no impl
        }
    }
}
