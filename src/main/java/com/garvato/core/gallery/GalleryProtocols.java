/*
 * Defines the binary request and response used to report photo watch counts, and registers the
 * pair with the shared protocol registry. Both classes share the same main type and differ only by
 * subtype, 1 for the request and 2 for the response. A receiver can therefore tell them apart by
 * comparing both type values, as PhotoWatchCountImpl does. The request only serializes outward,
 * while the response only parses inward.
 */
package com.garvato.core.gallery;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GalleryProtocols {
    /**
     * Must run before the response can be matched against these classes. PhotoWatchCountImpl calls
     * it from its constructor.
     */
    public static void registerProtocols(){
        EntProtocolRegistry.add(WatchCountReq.class, WatchCountResp.class);
    }

    public static class WatchCountReq implements TypeRangeProvider {

        /**图集统计集合上报**/
        public java.util.List<PhotoWatchCount> photoWatchCounts = new ArrayList<PhotoWatchCount>();

        /**扩展信息**/
        public java.util.Map<String,String> extendInfo = new HashMap<String,String>();

        /**
         * Here the "max" type carries the main type and the "min" type carries the subtype.
         */
        public static final Uint32 MAX_TYPE = GalleryProtocols.MainTypes.MAIN_TYPE;
        public static final Uint32 MIN_TYPE = GalleryProtocols.SubTypes.REQ_TYPE;

        @Override
        public Uint32 getMaxType() {
            return  MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return  MIN_TYPE;
        }

        @Override
        public void unString(PackBytes bytes) {

        }

        @Override
        public void toString(PackBytes bytes) {
            // Writes the watch-count collection first and then the extension map. The peer reads
            // the fields in this order.
            PacketWriter pw = new PacketWriter();
            Marshaller.marshalColMarshallable(pw, photoWatchCounts);
            Marshaller.marshalMapStringString(pw, extendInfo);
            bytes.setBytes(pw.toBytes());
        }

    }

    public static class WatchCountResp implements TypeRangeProvider {

        public Uint32 resultCode = new Uint32(0);//返回码
        public String resultDesc = "";//返回描述
        public Map<String, String> extendInfo = new HashMap();//扩展信息;

        public static final Uint32 MAX_TYPE = GalleryProtocols.MainTypes.MAIN_TYPE;
        public static final Uint32 MIN_TYPE = GalleryProtocols.SubTypes.RESP_TYPE;

        @Override
        public Uint32 getMaxType() {
            return  MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return  MIN_TYPE;
        }

        @Override
        public void unString(PackBytes bytes) {
            // Reads the result code, the description and then the extension map, in the order the
            // fields appear on the wire.
            PacketReader reader = new PacketReader(bytes.getBytes());
            resultCode = reader.popUint32();
            resultDesc = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public void toString(PackBytes bytes) {

        }

    }


    /**
     * Main type shared by the request and the response in this protocol.
     */
    public static final class MainTypes {
        public static final Uint32 MAIN_TYPE = new Uint32(3315); //3315- 操作图集
    }

    public static class SubTypes{
        public static final Uint32 REQ_TYPE = new Uint32(1);//发送请求
        public static final Uint32 RESP_TYPE = new Uint32(2);//发送回调
    }
}
