/*
 * Defines the wire messages of one PK scene gift service: a gift info request, its response and
 * two pushed notices, each bound to the shared service id and its own command code through the
 * TypeRange constructor. The request is packed by toString(PackBytes), which writes two channel
 * ids and then a string map. The other three are filled by unString(PackBytes), which pops 32-bit
 * values in a fixed order and ends with a string map. registerProtos passes all four classes to
 * EntProtocolRegistry in one call.
 */
package com.garvato.core.pkscenegift;

import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

public class PkSceneGiftProtos {

    //协议注册接口
    public static void registerProtos() {
        // Lists the four message classes declared below; a message class that is not passed here
        // is not registered through this method.
        EntProtocolRegistry.add(
                PkArGiftInfoReq.class,
                PkArGiftInfoRsp.class,
                PkArGiftLoserEfNotify.class,
                PkArGiftCrownEfNotify.class
        );
    }

    public static final class PkSceneGiftService {
        //crossPK剧场礼物模块(定义为scene)
        public final static Uint32 SERVICE_ID = new Uint32(0x253C);
    }

    public static class PkArGiftCmd {
        /**
         * Command codes 1 to 4, each used by exactly one constructor below: 1 the request, 2 the
         * response, 3 the crown notice, 4 the loser notice.
         */
        public final static Uint32 CMD_GIFT_INFO_REQ = new Uint32(0x0001);
        public final static Uint32 CMD_GIFT_INFO_RSP = new Uint32(0x0002);
        public final static Uint32 CMD_CROWN_EF_NOTIFY = new Uint32(0x0003);
        public final static Uint32 CMD_LOSER_EF_NOTIFY = new Uint32(0x0004);
    }

    /**
     * 请求获取礼物信息
     */
    public static class PkArGiftInfoReq extends TypeRange {

        /**
         * Neither id has a default value, and the packer pushes them as they stand, so set both
         * before packing.
         */
        public Uint32 mTopChid;
        public Uint32 mSubChid;
        /**
         * Packed after the two ids; the map is marshalled even when it is empty.
         */
        public Map<String, String> extendInfo = new HashMap<>();

        public PkArGiftInfoReq() {
            super(PkSceneGiftService.SERVICE_ID, PkArGiftCmd.CMD_GIFT_INFO_REQ);
        }

        @Override
        public void toString(final PackBytes proto) {
            // Writes the body as top id, sub id, then the map, and stores the bytes in proto; the
            // receiving side must read them in that same order.
            final PacketWriter writer = new PacketWriter();

            writer.push(mTopChid);
            writer.push(mSubChid);
            Marshaller.marshalMapStringString(writer, this.extendInfo);

            proto.setBytes(writer.toBytes());
        }

        @Override
        public String toString() {
            return "PCrossPKArGiftInfoReq{" +
                    "mTopChid=" + mTopChid +
                    ", mSubChid=" + mSubChid +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    public static class PkArGiftInfoRsp extends TypeRange {

        /**
         * Filled only by unString; until then every Uint32 field here is null.
         */
        public Uint32 result;
        public Uint32 lTopChid, lSubChid, rTopChid, rSubChid;
        public Uint32 mState;
        public Uint32 lGNum, rGNum;
        public Uint32 frozenSec;
        public Uint32 cfCfNum, cfCepNum;
        //剧场类PK 输家特效等级
        public Uint32 loserEfLvl;
        //橡皮擦个数
        public Uint32 eraserNum;
        //时长增加积分值
        public Uint32 cfLenNum;
        //皇冠礼物ID
        public Uint32 cfCrownGiftId;
        //橡皮擦ID
        public Uint32 cfEraserGiftId;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public PkArGiftInfoRsp() {
            super(PkSceneGiftService.SERVICE_ID, PkArGiftCmd.CMD_GIFT_INFO_RSP);
        }

        @Override
        public void unString(final PackBytes proto) {
            // Pops sixteen Uint32 values and then the string map. The read order is the wire order
            // and differs from the declaration order above: mState is read second, right after
            // result, though it is declared after the four channel ids. Swapping any two pops
            // would shift every later field by one value without any error.
            final PacketReader reader = new PacketReader(proto.getBytes());

            result = reader.popUint32();
            mState = reader.popUint32();
            lTopChid = reader.popUint32();
            lSubChid = reader.popUint32();
            rTopChid = reader.popUint32();
            rSubChid = reader.popUint32();
            lGNum = reader.popUint32();
            rGNum = reader.popUint32();
            frozenSec = reader.popUint32();
            cfCfNum = reader.popUint32();
            cfCepNum = reader.popUint32();
            loserEfLvl = reader.popUint32();
            eraserNum = reader.popUint32();
            cfLenNum = reader.popUint32();
            cfCrownGiftId = reader.popUint32();
            cfEraserGiftId = reader.popUint32();
            // Entries go into the map created with the object, not into a new map.
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public String toString() {
            return "PCrossPKArGiftInfoRsp{" +
                    ", result=" + result +
                    ", mState=" + mState +
                    ", ltopcid=" + lTopChid +
                    ", lsubcid=" + lSubChid +
                    ", rtopcid=" + rTopChid +
                    ", rsubcid=" + rSubChid +
                    ", lgnum=" + lGNum +
                    ", rgnum=" + rGNum +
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

    public static class PkArGiftCrownEfNotify extends TypeRange {

        /**
         * Unlike the response, this notice has no result value but carries lUid and rUid between
         * the channel ids and the gift counts.
         */
        public Uint32 mState;
        public Uint32 lTopChid, lSubChid, rTopChid, rSubChid;
        public Uint32 lUid, rUid;
        public Uint32 lGNum, rGNum;
        //投降者被冻结秒数
        public Uint32 frozenSec;
        public Uint32 cfCfNum, cfCepNum;
        //表演皇冠特效
        public Uint32 crownEf;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public PkArGiftCrownEfNotify() {
            super(PkSceneGiftService.SERVICE_ID, PkArGiftCmd.CMD_CROWN_EF_NOTIFY);
        }

        @Override
        public void unString(final PackBytes proto) {
            // Thirteen Uint32 pops and then the map, in the order mState, the four channel ids,
            // the two uids, the two gift counts, frozenSec, the two cf values and crownEf.
            final PacketReader reader = new PacketReader(proto.getBytes());

            mState = reader.popUint32();
            lTopChid = reader.popUint32();
            lSubChid = reader.popUint32();
            rTopChid = reader.popUint32();
            rSubChid = reader.popUint32();
            lUid = reader.popUint32();
            rUid = reader.popUint32();
            lGNum = reader.popUint32();
            rGNum = reader.popUint32();
            frozenSec = reader.popUint32();
            cfCfNum = reader.popUint32();
            cfCepNum = reader.popUint32();
            crownEf = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public String toString() {
            return "PCrossPKArGiftCrownEFNotify{" +
                    "mState=" + mState +
                    ", ltopcid=" + lTopChid +
                    ", lsubcid=" + lSubChid +
                    ", rtopcid=" + rTopChid +
                    ", rsubcid=" + rSubChid +
                    ", luid=" + lUid +
                    ", ruid=" + rUid +
                    ", lgnum=" + lGNum +
                    ", rgnum=" + rGNum +
                    ", frozenSec=" + frozenSec +
                    ", cfCFNUM=" + cfCfNum +
                    ", cfCEPNUM=" + cfCepNum +
                    ", crownEf=" + crownEf +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    public static class PkArGiftLoserEfNotify extends TypeRange {

        /**
         * Carries only the l-side channel pair and none of the r-side values, and adds loserEf to
         * the fields it shares with the response.
         */
        public Uint32 mState;
        public Uint32 lTopChid, lSubChid;
        //输家等级
        public Uint32 loserEfLvl;
        public Uint32 eraserNum, cfLenNum;
        public Uint32 loserEf;
        public Map<String, String> extendInfo = new HashMap<>();

        public PkArGiftLoserEfNotify() {
            super(PkSceneGiftService.SERVICE_ID, PkArGiftCmd.CMD_LOSER_EF_NOTIFY);
        }

        @Override
        public void unString(final PackBytes proto) {
            // Seven Uint32 pops and then the map, in the order mState, lTopChid, lSubChid,
            // loserEfLvl, eraserNum, cfLenNum, loserEf. As in the response, loserEfLvl comes
            // before eraserNum and cfLenNum.
            final PacketReader reader = new PacketReader(proto.getBytes());
            mState = reader.popUint32();
            lTopChid = reader.popUint32();
            lSubChid = reader.popUint32();
            loserEfLvl = reader.popUint32();
            eraserNum = reader.popUint32();
            cfLenNum = reader.popUint32();
            loserEf = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public String toString() {
            return "PCrossPKArGiftLoserEFNotify{" +
                    "mState=" + mState +
                    ", ltopcid=" + lTopChid +
                    ", lsubcid=" + lSubChid +
                    ", loserEfLvl=" + loserEfLvl +
                    ", eraserNum=" + eraserNum +
                    ", cfLENNUM=" + cfLenNum +
                    ", loserEf=" + loserEf +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }
}
