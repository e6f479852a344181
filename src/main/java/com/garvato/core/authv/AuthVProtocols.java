/*
 * Defines the wire messages for the AuthV query. The request packs a list of uids and a string map
 * into bytes. The response unpacks a result code, a uid-to-value map and a string map. Both
 * classes report the same max type and differ only in min type, and that type pair is how
 * IAuthVCoreImpl recognises a received response. registerProtocols ties the request class to its
 * response class in the shared registry, so it must run before responses can be decoded.
 */
package com.garvato.core.authv;

import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthVProtocols {


    /**
     * Max type shared by request and response; the receiver compares it together with the min
     * type.
     */
    public final static class AuthVMaxTypes {
        public final static Uint32 maxType = new Uint32(3124);
    }

    /**
     * Request and response min types; the response is told apart from the request only by this
     * value.
     */
    public static class AuthVMinTypes {
        public final static Uint32 reqMinType = new Uint32(343);
        public final static Uint32 rspMinType = new Uint32(344);
    }


    /**
     * Pairs the request class with its response class in the registry; IAuthVCoreImpl calls this
     * from its constructor.
     */
    public static void registerProtocols(){
        EntProtocolRegistry.add(QuerySingersAuthVReq.class, IAuthVRsp.class);
    }


    /**
     * S->C 查询是否是官V的结果
     */
    public static class IAuthVRsp implements TypeRangeProvider {
        public static final Uint32 maxType = AuthVMaxTypes.maxType;
        public static final Uint32 minType = AuthVMinTypes.rspMinType;
        //0:请求成功,其他请求失败
        public Uint32 resultCode;
        public Map<Uint32, Uint32> authData = new HashMap();
        //extendInfo数据返回
        public Map<String, String> extendInfo = new HashMap();


        /**
         * Empty, so this response is never written to out; only unString fills its fields.
         */
        @Override
        public void toString(PackBytes out) {
        }

        @Override
        public void unString(PackBytes in) {
            // Fields are read in a fixed order: result code, then the uid map, then the string
            // map. That order must match the order in which the sender wrote them.
            PacketReader marsh = new PacketReader(in.getBytes());
            resultCode = marsh.popUint32();//0:请求成功,其他请求失败
            ProtoUnmarshaller.unmarshalMapUint32Uint32(marsh, authData);
            ProtoUnmarshaller.unmarshalMapStringString(marsh, extendInfo);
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
        public String toString() {
            return "IAuthVRsp{" +
                    "resultCode=" + resultCode +
                    ", authData=" + authData +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }


    /**
     * C->S 查询是否是官V
     */
    public static class QuerySingersAuthVReq implements TypeRangeProvider {
        public static final Uint32 maxType = AuthVMaxTypes.maxType;
        public static final Uint32 minType = AuthVMinTypes.reqMinType;
        //请求的主播uid列表
        public List<Uint32> uids = new ArrayList<Uint32>();
        //extendInfo返回
        public Map<String, String> extendInfo = new HashMap();

        /**
         * Writes the uid collection and then the extend map into a fresh writer, then hands its
         * bytes to out; this order defines the wire layout the server reads.
         */
        @Override
        public void toString(PackBytes out) {
            PacketWriter marsh = new PacketWriter();
            Marshaller.marshalColUint32(marsh, uids);
            Marshaller.marshalMapStringString(marsh, extendInfo);
            out.setBytes(marsh.toBytes());
        }

        /**
         * Empty; request fields are only written, never read back.
         */
        @Override
        public void unString(PackBytes in) {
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
        public String toString() {
            return "PQuerySingersIsAuthVReq{" +
                    ", uids=" + uids +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

    }
}
