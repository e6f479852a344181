/*
 * Defines the wire messages for the noble seat query, all under max type 3116. There is one
 * request, min type 515, and two responses: 516 carries a noble list and 517 a uid list. The
 * request writes a uid followed by a string map. Each response reads a collection and then a
 * string map, in that order. NobleInfo2, MedalInfo and ValidTime are the nested records of the
 * noble list, written and read field by field in a fixed sequence. registerProtocols hands the
 * three message classes to EntProtocolRegistry, and NobleSeatCoreImpl calls it from its
 * constructor.
 */
package com.yy.mobile.ui.nobleSeat.core;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class NobleSeatProtocols{

    public static final class MaxType{
        public static final Uint32 MAX_TYPE=new Uint32(3116);
    }
    public static class SubType{
        public static final Uint32 REQ_TYPE=new Uint32(515);
        public static final Uint32 LIST_RSP_TYPE=new Uint32(516);
        public static final Uint32 UID_RSP_TYPE=new Uint32(517);
    }

    /**
     * Registers the request together with both response classes, so each of the three min types
     * has a class.
     */
    public static void registerProtocols(){
        EntProtocolRegistry.add(new Class[]{
                NobleListReq.class,
                NobleListRsp.class,
                UidListRsp.class,
        });
    }

    public static class NobleListReq extends TypeRange {
        public Uint32 uid=new Uint32(0);
        public Map<String,String> extend=new HashMap<>();
        public NobleListReq(){
            super(MaxType.MAX_TYPE, SubType.REQ_TYPE);
        }
        @Override
        public void toString(PackBytes bytes) {
            // The byte layout is the push order: uid, then the extend map.
            PacketWriter out=new PacketWriter();
            out.push(uid);
            Marshaller.marshalMapStringString(out,extend);
            bytes.setBytes(out.toBytes());
        }
    }

    public static class NobleListRsp extends TypeRange {
        /**
         * Starts empty and is filled by unString.
         */
        public Vector<NobleInfo2> nobles= new Vector<>();
        public Map<String,String>  extendInfo= new HashMap<>();

        public NobleListRsp(){
            super(MaxType.MAX_TYPE, SubType.LIST_RSP_TYPE);
        }
        @Override
        public void unString(PackBytes bytes) {
            // Decoding order is fixed: first the noble collection, with each NobleInfo2 built by
            // its own unmarshall, then extendInfo.
            PacketReader in=new PacketReader(bytes.getBytes());
            ProtoUnmarshaller.unmarshalColMarshallable(in,nobles, NobleInfo2.class);
            ProtoUnmarshaller.unmarshalMapStringString(in,extendInfo);

        }
    }

    public static class UidListRsp extends TypeRange {
        public Vector<Uint32> uids= new Vector<>();
        public Map<String,String>  extendInfo= new HashMap<>();

        public UidListRsp(){
            super(MaxType.MAX_TYPE, SubType.UID_RSP_TYPE);
        }
        @Override
        public void unString(PackBytes bytes) {
            PacketReader in=new PacketReader(bytes.getBytes());
            // Same layout as NobleListRsp, but the collection holds plain Uint32 values instead of
            // records.
            ProtoUnmarshaller.unmarshalColUint32(in,uids);
            ProtoUnmarshaller.unmarshalMapStringString(in,extendInfo);

        }
    }
    public static class NobleInfo2 implements Marshallable {

        public Uint32 uid=new Uint32(0); // 用户id
        public Uint32 grade=new Uint32(0); // 贵族等级
        public Uint32 curHonour=new Uint32(0);
        public Uint32 honourLevel=new Uint32(0);
        public Uint32 xingxiang=new Uint32(0);
        public Uint32 property=new Uint32(0); // 贵族属性
        public Uint32 vipType=new Uint32(0);
        public String nickName="";
        public Vector<MedalInfo> medals=new Vector<>(); // 用户勋章列表
        public Map<String,String> extend=new HashMap<>();

        @Override
        public boolean equals(Object obj){
            // Equality and hashCode use uid only, so two entries for the same user match in sets
            // and contains checks. An object whose uid is null never equals this one.
            return obj != null && obj instanceof NobleInfo2 && ((NobleInfo2) obj).uid != null && ((NobleInfo2) obj).uid.equals(uid);
        }

        @Override
        public int hashCode() {
            return uid == null ? 0 : uid.hashCode();
        }

        @Override
        public void marshall(PacketWriter out) {
            // Write order must match unmarshall: seven Uint32 fields, the nickname, the medals,
            // then extend.
            out.push(uid);
            out.push(grade);
            out.push(curHonour);
            out.push(honourLevel);
            out.push(xingxiang);
            out.push(property);
            out.push(vipType);
            out.push(nickName);
            Marshaller.marshalColMarshallable(out,medals);
            Marshaller.marshalMapStringString(out,extend);
        }

        @Override
        public void unmarshall(PacketReader in) {
            // Reads in exactly the order marshall writes, so any new field must take the same
            // position in both methods.
            uid=in.popUint32();
            grade=in.popUint32();
            curHonour=in.popUint32();
            honourLevel=in.popUint32();
            xingxiang=in.popUint32();
            property=in.popUint32();
            vipType=in.popUint32();
            nickName=in.popString();
            ProtoUnmarshaller.unmarshalColMarshallable(in,medals,MedalInfo.class);
            ProtoUnmarshaller.unmarshalMapStringString(in,extend);
        }

        @Override
        public String toString(){
            // Lists only the scalar fields; medals and extend are left out of the log text.
            return String.format("MobileNobleInfo [uid=%s, grade=%s, curHonour=%s, honourLevel=%s, uXingxiang=%s, uProperty=%s, vipType=%s, nickName=%s",
                    uid,grade,curHonour,honourLevel,xingxiang,property,vipType,nickName);
        }
    }

    /**
     * Per-medal record. Its ValidTime goes on the wire inline as two Uint32 values rather than
     * through ValidTime.marshall.
     */
    static class MedalInfo implements Marshallable {
        Uint32 medalId;
        /**
         * Always allocated, so unmarshall can fill its two fields in place.
         */
        ValidTime validTime=new ValidTime();
        Map<String,String> extend=new HashMap<>();

        @Override
        public void marshall(PacketWriter out) {
            out.push(medalId);
            out.push(validTime.toValidTime);
            out.push(validTime.toUnValidTime);
            Marshaller.marshalMapStringString(out,extend);
        }

        @Override
        public void unmarshall(PacketReader in) {
            medalId=in.popUint32();
            validTime.toValidTime=in.popUint32();
            validTime.toUnValidTime=in.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(in,extend);
        }

        @Override
        public String toString(){
            return String.format("MobileNobleMedalInfo [medalID=%s]",medalId);
        }
    }

    /**
     * Pair of Uint32 values; MedalInfo reads and writes these fields directly.
     */
    static class ValidTime implements Marshallable {
        Uint32 toValidTime;
        Uint32 toUnValidTime;

        @Override
        public void marshall(PacketWriter out) {
            out.push(toValidTime);
            out.push(toUnValidTime);
        }

        @Override
        public void unmarshall(PacketReader in) {
            toValidTime=in.popUint32();
            toUnValidTime=in.popUint32();
        }

        @Override
        public String toString(){
            return String.format("MobileValidTime [toValidTime=%s,toUnValidTime=%s]",toValidTime,toUnValidTime);
        }
    }
}
