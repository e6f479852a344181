/*
 * Defines the wire messages for the LunMai permission, room type and channel live description
 * queries, and registers them with the protocol mapper. Each class extends TypeRange with a fixed
 * max and min type pair. Request classes write their fields with PacketWriter in
 * toString(PackBytes), and response classes read them back in the same order with PacketReader in
 * unString. registerProtocols adds all six classes to the mapper for the DEV_APP_ID_CONFIG service
 * app.
 */
package com.garvato.core.anchorlunmaiauth;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.TypeRange;
import com.garvato.core.ent.v2.ProtocolMapper;
import com.garvato.core.ServiceTypeConfig;

import java.util.HashMap;
import java.util.Map;

public class AnchorLunMaiAuthProtocols {

    public static void registerProtocols() {
        // Request and response classes are registered together in one call; a class left out of
        // this list is not added to the mapper for this service app.
        ProtocolMapper.getInstanceByServiceApp(ServiceTypeConfig.DEV_APP_ID_CONFIG).add( AnchorLunMaiAuthReq.class ,
                QueryLiveSetRecordRsp.class,
                QueryRoomTypeOwUidReq.class,
                AnchorLunMaiAuthExtRsp.class,
                QueryChnlLiveDescReq.class,
                QueryChnlLiveDescRsp.class);
    }

    /**
     * Min types pick the message within its max type; each response constant here sits one above a
     * request constant, e.g. QUERY_CHNL_LIVE_DESC_RSP follows QUERY_CHNL_LIVE_DESC_REQ.
     */
    public static class ProtoMinType {

        public final static Uint32 ANCHOR_LUN_MAI_AUTH_REQ = new Uint32(0x3c);

        public final static Uint32 ANCHOR_LUN_MAI_AUTH_RSP = new Uint32(0x3d);

        public final static Uint32 QUERY_ROOM_TYPE_REQ = new Uint32(0x159);

        public final static Uint32 ANCHOR_LUN_MAI_EXT_RSP = new Uint32(0x15a);

        public final static Uint32 QUERY_CHNL_LIVE_DESC_REQ = new Uint32(0x15b);

        public final static Uint32 QUERY_CHNL_LIVE_DESC_RSP = new Uint32(0x15c);
    }

    /**
     * AnchorLunMaiAuthReq and QueryLiveSetRecordRsp use APP_SERVICE_TYPE, while the other four
     * registered classes use ENT_SERVICE_TYPE.
     */
    public final static class ProtoMaxType {

        public final static Uint32 APP_SERVICE_TYPE = new Uint32(0x2328);

        public final static Uint32 ENT_SERVICE_TYPE = new Uint32(0xc36);
    }


    /**
     * Request carrying two channel ids; its fields start at zero and an empty map, so a request
     * with nothing assigned still serializes.
     */
    public static class AnchorLunMaiAuthReq extends TypeRange {

        public AnchorLunMaiAuthReq() {
            super(ProtoMaxType.APP_SERVICE_TYPE, ProtoMinType.ANCHOR_LUN_MAI_AUTH_REQ);
        }

        public Uint32 tcid = new Uint32(0);

        public Uint32 scid = new Uint32(0);

        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes out) {
            // Wire order is tcid, scid, then the string map; the reading side must consume them in
            // exactly this order.
            PacketWriter pw = new PacketWriter();
            pw.push(tcid);
            pw.push(scid);
            Marshaller.marshalMapStringString(pw, extendInfo);
            out.setBytes(pw.toBytes());
        }

        @Override
        public String toString() {
            return "PAnchorLunMaiAuthReq { , tcid = " + tcid + ", scid = " + scid + ", extendInfo = " + extendInfo + " }";
        }
    }

    /**
     * Decoded form of the ANCHOR_LUN_MAI_AUTH_RSP message; OK and FAILED are the two result values
     * named here.
     */
    public static class QueryLiveSetRecordRsp extends TypeRange {
        public static final int OK = 0;
        public static final int FAILED = 1;

        public Uint32 result = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 ctype = new Uint32(0);
        public Uint32 tcid = new Uint32(0);
        public Uint32 scid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        public QueryLiveSetRecordRsp() {
            super(ProtoMaxType.APP_SERVICE_TYPE, ProtoMinType.ANCHOR_LUN_MAI_AUTH_RSP);
        }


        @Override
        public void unString(PackBytes in) {
            // Reads five uint32 values in the order result, uid, ctype, tcid, scid, then fills the
            // existing extendInfo map; moving one read shifts every later field.
            PacketReader pr = new PacketReader(in.getBytes());
            result = pr.popUint32();
            uid = pr.popUint32();
            ctype = pr.popUint32();
            tcid = pr.popUint32();
            scid = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public String toString() {
            return "QueryLiveSetRecordRsp { result = " + result + ", uid = " + uid + ", ctype = " + ctype + ", tcid = " + tcid + ", scid = " + scid + ", extendInfo = " + extendInfo + " }";
        }
    }

    /**
     * Its Uint32 fields stay null until unString runs, unlike QueryLiveSetRecordRsp, whose fields
     * start at zero.
     */
    public static class AnchorLunMaiAuthExtRsp extends TypeRange {
        public Uint32 result;
        public Uint32 tcid;
        public Uint32 scid;
        public Map<String, String> extendInfo = new HashMap<>();

        public static final int LUN_MAI_TYPE = 7;

        public AnchorLunMaiAuthExtRsp() {
            super(ProtoMaxType.ENT_SERVICE_TYPE, ProtoMinType.ANCHOR_LUN_MAI_EXT_RSP);
        }

        @Override
        public void unString(PackBytes in) {
            PacketReader pr = new PacketReader(in.getBytes());
            result = pr.popUint32();
            tcid = pr.popUint32();
            scid = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }
    }

    public static class QueryRoomTypeOwUidReq extends TypeRange {
        public Map<String, String> extraInfo = new HashMap<>();
        /**
         * cid has no default value, so it must be assigned before toString(PackBytes) pushes it.
         */
        public Uint32 cid;

        public QueryRoomTypeOwUidReq() {
            super(ProtoMaxType.ENT_SERVICE_TYPE, ProtoMinType.QUERY_ROOM_TYPE_REQ);
        }

        @Override
        public void toString(PackBytes out) {
            PacketWriter pw = new PacketWriter();
            // Layout is the uint32 cid followed by the string map, the same layout
            // QueryChnlLiveDescReq writes.
            pw.push(cid);
            Marshaller.marshalMapStringString(pw, extraInfo);
            out.setBytes(pw.toBytes());
        }

        @Override
        public String toString() {
            return "PQueryRoomTypeOwUidReq" +
                    "{extraInfo=" + extraInfo +
                    ", cid=" + cid +
                    '}';
        }
    }

    public static class QueryChnlLiveDescReq extends TypeRange {
        /**
         * As in QueryRoomTypeOwUidReq, cid must be set before the request is serialized.
         */
        public Uint32 cid;
        public Map<String, String> extraInfo = new HashMap<>();

        public QueryChnlLiveDescReq() {
            super(ProtoMaxType.ENT_SERVICE_TYPE, ProtoMinType.QUERY_CHNL_LIVE_DESC_REQ);
        }

        @Override
        public void toString(PackBytes out) {
            PacketWriter pw = new PacketWriter();
            pw.push(cid);
            Marshaller.marshalMapStringString(pw, extraInfo);
            out.setBytes(pw.toBytes());
        }

        @Override
        public String toString() {
            return "PQueryChnlLiveDescReq" +
                    "{extraInfo=" + extraInfo +
                    ", cid=" + cid +
                    '}';
        }
    }

    /**
     * extendInfo is created in the constructor so that unString can fill it in place.
     */
    public static class QueryChnlLiveDescRsp extends TypeRange {
        public Uint32 result;
        public Uint32 cid;
        public String liveDesc;
        public Map<String, String> extendInfo;

        public QueryChnlLiveDescRsp() {
            super(ProtoMaxType.ENT_SERVICE_TYPE, ProtoMinType.QUERY_CHNL_LIVE_DESC_RSP);
            extendInfo = new HashMap<>();
        }

        @Override
        public void unString(PackBytes out) {
            // Reads result, cid, the liveDesc string, then the map, in wire order.
            PacketReader pr = new PacketReader(out.getBytes());
            result = pr.popUint32();
            cid = pr.popUint32();
            liveDesc = pr.popString();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

    }
}
