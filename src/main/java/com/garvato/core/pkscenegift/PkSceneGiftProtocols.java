/*
 * Defines the wire messages for one service: a request that is only encoded, and a response and
 * two notifications that are only decoded. Each class passes the shared service id and its own
 * command id to TypeRange. registerProtocols hands all four classes to EntProtocolRegistry in one
 * call. Encoding pushes fields into a PacketWriter and decoding pops them from a PacketReader, so
 * the statement order in each method is the wire layout. Every message ends with a
 * string-to-string map.
 */
package com.garvato.core.pkscenegift;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

public class PkSceneGiftProtocols {

    /**
     * Hands the request, the response and both notification classes to EntProtocolRegistry in a
     * single add call, so a new message class in this file would also have to be listed here.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(
                // 请求/响应
                PkArGiftInfoReq.class,
                PkArGiftInfoRsp.class,

                // 礼物秀消息
                PkArGiftLoserEfNotify.class,
                PkArGiftCrownEfNotify.class
        );
    }

    /**
     * Shared by all four messages, so they are told apart only by the command ids below.
     */
    public static final class PkSceneServiceId {
        public static final Uint32 SERVICE_ID = new Uint32(9532);
    }

    /**
     * Command ids within SERVICE_ID: 1 and 2 pair the info request with its response, and 3 and 4
     * are the crown and loser notifications. Each id is used by exactly one constructor below.
     */
    public static class PkSceneCommandIds {
        public static final Uint32 INFO_REQ_CID = new Uint32(0x1);
        public static final Uint32 INFO_RSP_CID = new Uint32(0x2);
        public static final Uint32 CROWN_NOTIFY_CID = new Uint32(0x3);
        public static final Uint32 LOSER_NOTIFY_CID = new Uint32(0x4);
    }

    /**
     * Outgoing message: it overrides only the encoding method, so nothing in this file decodes it.
     */
    public static class PkArGiftInfoReq extends TypeRange {
        public Uint32 topChid;
        public Uint32 subChid;
        /**
         * Starts as an empty map rather than null, so marshalMapStringString gets a map even when
         * the caller adds no entries.
         */
        public Map<String, String> extendInfo = new HashMap<>();

        public PkArGiftInfoReq() {
            super(PkSceneServiceId.SERVICE_ID, PkSceneCommandIds.INFO_REQ_CID);
        }

        @Override
        public void toString(PackBytes packet) {
            PacketWriter pw = new PacketWriter();
            pw.push(topChid);
            pw.push(subChid);

            Marshaller.marshalMapStringString(pw, extendInfo);
            packet.setBytes(pw.toBytes());
        }

        @Override
        public String toString() {
            return "PCrossPKArGiftInfoReq{" +
                    "mTopChid=" + topChid +
                    ", mSubChid=" + subChid +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Incoming reply to PkArGiftInfoReq; it overrides only decoding.
     */
    public static class PkArGiftInfoRsp extends TypeRange {

        public Uint32 result;
        public Uint32 state;
        public Uint32 lTopCid;
        public Uint32 lSubCid;
        public Uint32 rTopCid;
        public Uint32 rSubCid;
        public Uint32 lgNum;
        public Uint32 rgNum;
        public Uint32 frozenSec;
        public Uint32 cfCfNum;
        public Uint32 cfCepNum;
        public Uint32 loserEfLvl;
        public Uint32 eraserNum;
        public Uint32 cfLenNum;
        public Uint32 cfCrownGiftId;
        public Uint32 cfEraserGiftId;
        public Map<String, String> extendInfo = new HashMap<>();

        public PkArGiftInfoRsp() {
            super(PkSceneServiceId.SERVICE_ID, PkSceneCommandIds.INFO_RSP_CID);
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader pr = new PacketReader(packet.getBytes());
            result = pr.popUint32();
            state = pr.popUint32();
            lTopCid = pr.popUint32();
            lSubCid = pr.popUint32();
            rTopCid = pr.popUint32();
            rSubCid = pr.popUint32();
            lgNum = pr.popUint32();
            rgNum = pr.popUint32();
            frozenSec = pr.popUint32();
            cfCfNum = pr.popUint32();
            cfCepNum = pr.popUint32();
            loserEfLvl = pr.popUint32();
            eraserNum = pr.popUint32();
            cfLenNum = pr.popUint32();
            cfCrownGiftId = pr.popUint32();
            cfEraserGiftId = pr.popUint32();
            // Fills the map created at construction rather than assigning a new one.
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public String toString() {
            return "PCrossPKArGiftInfoRsp{" +
                    ", result=" + result +
                    ", mState=" + state +
                    ", ltopcid=" + lTopCid +
                    ", lsubcid=" + lSubCid +
                    ", rtopcid=" + rTopCid +
                    ", rsubcid=" + rSubCid +
                    ", lgnum=" + lgNum +
                    ", rgnum=" + rgNum +
                    ", frozenSec=" + frozenSec +
                    ", cfCFNUM=" + cfCfNum +
                    ", cfCEPNUM=" + cfCepNum +
                    ", loserEfLvl=" + loserEfLvl +
                    ", eraserNum=" + eraserNum +
                    ", cfLENNUM=" + cfLenNum +
                    ", cfCROWNGIFTID=" + cfCrownGiftId +
                    ", cfERASERGIFTID=" + cfEraserGiftId +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Shares field names with the response where they overlap, but the wire order differs: there
     * is no result field, and lUid and rUid sit between the channel ids and lgNum.
     */
    public static class PkArGiftCrownEfNotify extends TypeRange {

        public Uint32 state;
        public Uint32 lTopCid;
        public Uint32 lSubCid;
        public Uint32 rTopCid;
        public Uint32 rSubCid;
        public Uint32 lUid;
        public Uint32 rUid;
        public Uint32 lgNum;
        public Uint32 rgNum;
        public Uint32 frozenSec;
        public Uint32 cfCfNum;
        public Uint32 cfCepNum;
        public Uint32 crownEf;
        public Map<String, String> extendInfo = new HashMap<>();

        public PkArGiftCrownEfNotify() {
            super(PkSceneServiceId.SERVICE_ID, PkSceneCommandIds.CROWN_NOTIFY_CID);
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader pr = new PacketReader(packet.getBytes());
            state = pr.popUint32();
            lTopCid = pr.popUint32();
            lSubCid = pr.popUint32();
            rTopCid = pr.popUint32();
            rSubCid = pr.popUint32();
            lUid = pr.popUint32();
            rUid = pr.popUint32();
            lgNum = pr.popUint32();
            rgNum = pr.popUint32();
            frozenSec = pr.popUint32();
            cfCfNum = pr.popUint32();
            cfCepNum = pr.popUint32();
            crownEf = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public String toString() {
            return "PCrossPKArGiftCrownEFNotify{" +
                    "mState=" + state +
                    ", ltopcid=" + lTopCid +
                    ", lsubcid=" + lSubCid +
                    ", rtopcid=" + rTopCid +
                    ", rsubcid=" + rSubCid +
                    ", luid=" + lUid +
                    ", ruid=" + rUid +
                    ", lgnum=" + lgNum +
                    ", rgnum=" + rgNum +
                    ", frozenSec=" + frozenSec +
                    ", cfCFNUM=" + cfCfNum +
                    ", cfCEPNUM=" + cfCepNum +
                    ", crownEf=" + crownEf +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Smaller notification that carries only the l-side channel ids and the loser fields.
     */
    public static class PkArGiftLoserEfNotify extends TypeRange {

        public Uint32 state;
        public Uint32 lTopCid;
        public Uint32 lSubCid;
        public Uint32 loserEfLvl;
        public Uint32 eraserNum;
        public Uint32 cfLenNum;
        public Uint32 loserEf;
        public Map<String, String> extendInfo = new HashMap<>();

        public PkArGiftLoserEfNotify() {
            super(PkSceneServiceId.SERVICE_ID, PkSceneCommandIds.LOSER_NOTIFY_CID);
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader pr = new PacketReader(packet.getBytes());
            state = pr.popUint32();
            lTopCid = pr.popUint32();
            lSubCid = pr.popUint32();
            loserEfLvl = pr.popUint32();
            eraserNum = pr.popUint32();
            cfLenNum = pr.popUint32();
            loserEf = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public String toString() {
            return "PCrossPKArGiftLoserEFNotify{" +
                    "mState=" + state +
                    ", ltopcid=" + lTopCid +
                    ", lsubcid=" + lSubCid +
                    ", loserEfLvl=" + loserEfLvl +
                    ", eraserNum=" + eraserNum +
                    ", cfLENNUM=" + cfLenNum +
                    ", loserEf=" + loserEf +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

}
