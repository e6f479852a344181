/*
 * Defines the request and response messages for one service: requests write their fields into a
 * PackBytes in toString(PackBytes), and responses read a PackBytes back into public fields in
 * unString. Each message passes the shared service id and its own type number from ProtocolIds to
 * the TypeRange constructor. Every request ends with a string-to-string map, and every response
 * reads one as its last step. Fields are written and read strictly in a fixed sequence, so
 * changing the order of any push or pop changes the wire format. registerProtocols hands all ten
 * message classes to EntProtocolRegistry in one call.
 */
package com.yy.mobile.ui.turntable.bigwinner;

import android.util.Pair;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BigWinnerProtocols {

  /**
   * The one service id used by every message below; the message type numbers are what tell the
   * messages apart.
   */
  public static final class BigWinnerService {
    public static final Uint32 SERVICE_ID = new Uint32(8808);
  }

  /**
   * Requests use odd numbers and responses use even ones. Status, query, watch and record each use
   * a consecutive pair: 53/54, 55/56, 57/58 and 59/60.
   */
  public static class ProtocolIds {
    public static final Uint32 EXTEND_REQ_TYPE = new Uint32(51);
    public static final Uint32 LOTTERY_READ_TIME_RSP_TYPE = new Uint32(52); //读取时间信息下响应
    public static final Uint32 BIG_WINNER_STATUS_REQ_TYPE =
        new Uint32(53); //转盘状态信息请求
    public static final Uint32 BIG_WINNER_STATUS_RSP_TYPE =
        new Uint32(54); //转盘状态信息响应

    public static final Uint32 QUERY_RECORD_REQ_TYPE = new Uint32(55); //查询大奖记录请求
    public static final Uint32 QUERY_RECORD_RSP_TYPE = new Uint32(56); //查询大奖记录响应

    public static final Uint32 WATCH_RECORD_REQ_TYPE = new Uint32(57);
    public static final Uint32 WATCH_RECORD_RSP_TYPE = new Uint32(58);

    public static final Uint32 RECORD_REQ_TYPE = new Uint32(59);
    public static final Uint32 RECORD_RSP_TYPE = new Uint32(60);
  }

  /**
   * Decoded reply of type 60, paired with BigWinnerRecordReq. It holds a seat, a score total, the
   * gift pairs, the per-winner results and the extra map.
   */
  public static class BigWinnerRecordRsp extends TypeRange {
    /**
     * Defaults to 1 until unString replaces it with the first value in the stream.
     */
    public Uint32 result = Uint32.toUInt(1);  //返回的结果
    public Uint32 bigWinnerSeat = Uint32.toUInt(0);// 大奖幸运位置
    public Uint32 totalScore =
        Uint32.toUInt(0);   // 当前总积分的总数
    /**
     * Each entry is two unsigned 32-bit values stored as decimal strings, kept in the order they
     * arrive.
     */
    public List<Pair<String, String>> totalGiftVector = new ArrayList<>();
    public List<BigWinnerResult> bigWinnerResultList =
        new ArrayList<BigWinnerResult>(); // 中奖结果集合
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public BigWinnerRecordRsp() {
      super(BigWinnerService.SERVICE_ID, ProtocolIds.RECORD_RSP_TYPE);
    }

    @Override
    public void unString(PackBytes packBytes) {
      // Values are popped in exactly the order the sender wrote them; skipping or reordering one
      // pop shifts every later field.
      PacketReader packet = new PacketReader(packBytes.getBytes());
      result = packet.popUint32();
      bigWinnerSeat = packet.popUint32();
      totalScore = packet.popUint32();

      // Count prefix for the pair list that follows; a count of 0 reads no pairs and leaves the
      // list empty.
      Uint32 ranksize = packet.popUint32();
      for (int i = 0; i < ranksize.intValue(); i++) {
        // Java evaluates constructor arguments left to right, so the first popped value becomes
        // Pair.first and the second becomes Pair.second.
        Pair<String, String> rank =
            new Pair(packet.popUint32().toString(), packet.popUint32().toString());
        // The list is appended to without being cleared, so each instance should be decoded only
        // once.
        totalGiftVector.add(rank);
      }

      // Each winner entry is read as: uid, nick, score, logo, then its own count and that many
      // pairs in the same format as totalGiftVector.
      Uint32 bigWinnerResultsize = packet.popUint32();
      for (int i = 0; i < bigWinnerResultsize.intValue(); i++) {
        // Masking with 0xFFFFFFFFL recovers the unsigned value from the signed int; for example,
        // an intValue of -1 becomes 4294967295.
        long yyuid = packet.popUint32().intValue() & 0xFFFFFFFFL;
        String nick = packet.popString();
        int score = packet.popUint32().intValue();
        String logo = packet.popString();
        Uint32 rankSize = packet.popUint32();
        List<Pair<String, String>> giftTotalVector = new ArrayList<Pair<String, String>>();
        for (int j = 0; j < rankSize.intValue(); j++) {
          Pair<String, String> rank =
              new Pair(packet.popUint32().toString(), packet.popUint32().toString());
          giftTotalVector.add(rank);
        }

        // This local result shadows the field, so the field keeps the value decoded at the top of
        // the method.
        BigWinnerResult result = new BigWinnerResult(yyuid, nick, score, logo, giftTotalVector);
        bigWinnerResultList.add(result);
      }

      // The extra map is the final part of the body and is read only after the whole winner list.
      ProtoUnmarshaller.unmarshalMapStringString(packet, extendInfo);
    }

    @Override
    public String toString() {
      return "PBigWinnerRecord{"
          + "result="
          + result
          + ", bigWinnerSeat="
          + bigWinnerSeat
          + ", totalScore="
          + totalScore
          + ", totalGiftVector="
          + totalGiftVector
          + ", bigWinnerResultList="
          + bigWinnerResultList
          + ", extendInfo="
          + extendInfo
          + '}';
    }
  }

  /**
   * Request of type 59 whose reply is BigWinnerRecordRsp.
   */
  public static class BigWinnerRecordReq extends TypeRange {
    public static final Uint32 SERVICE_ID = BigWinnerService.SERVICE_ID;
    public static final Uint32 MSG_TYPE = ProtocolIds.RECORD_REQ_TYPE;

    public Uint32 uid = Uint32.toUInt(0);
    public Uint32 platform = Uint32.toUInt(4);
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public BigWinnerRecordReq() {
      super(SERVICE_ID, MSG_TYPE);
    }

    @Override
    public void toString(PackBytes packBytes) {
      PacketWriter packet = new PacketWriter();
      // platform is written before uid, even though the fields are declared the other way round;
      // the bytes follow the push order, not the declaration order.
      packet.push(this.platform);
      packet.push(this.uid);
      Marshaller.marshalMapStringString(packet, this.extendInfo);
      packBytes.setBytes(packet.toBytes());
    }

    @Override
    public String toString() {
      return "PBigWinnerRecordReq{"
          + "uid="
          + uid
          + ", platform="
          + platform
          + ", extendInfo="
          + extendInfo
          + '}';
    }
  }

  /**
   * Request of type 55 whose reply is QueryBigWinnerRecordRsp; the caller sets uid, type, start
   * and offset before encoding.
   */
  public static class QueryBigWinnerRecordReq extends TypeRange {
    public static final Uint32 SERVICE_ID = BigWinnerService.SERVICE_ID;
    public static final Uint32 MSG_TYPE = ProtocolIds.QUERY_RECORD_REQ_TYPE;

    public Uint32 platform = Uint32.toUInt(4);
    public Uint32 uid = Uint32.toUInt(0L);
    public Uint32 type = Uint32.toUInt(0);
    public Uint32 start = Uint32.toUInt(0);
    public Uint32 offset = Uint32.toUInt(0);
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public QueryBigWinnerRecordReq() {
      super(SERVICE_ID, MSG_TYPE);
    }

    @Override
    public void toString(PackBytes packBytes) {
      PacketWriter packet = new PacketWriter();
      // The body is five uint32 values in this exact order, followed by the extra map.
      packet.push(this.platform);
      packet.push(this.uid);
      packet.push(this.type);
      packet.push(this.start);
      packet.push(this.offset);
      Marshaller.marshalMapStringString(packet, this.extendInfo);
      packBytes.setBytes(packet.toBytes());
    }

    @Override
    public String toString() {
      return "PQueryBigWinnerRecordReq{"
          + "platform="
          + platform
          + ", uid="
          + uid
          + ", type="
          + type
          + ", start="
          + start
          + ", offset="
          + offset
          + ", extendInfo="
          + extendInfo
          + '}';
    }
  }

  /**
   * Decoded reply of type 56: a type value, a list of string maps, then the extra map.
   */
  public static class QueryBigWinnerRecordRsp extends TypeRange {
    public static final Uint32 SERVICE_ID = BigWinnerService.SERVICE_ID;

    public static final Uint32 MSG_TYPE = ProtocolIds.QUERY_RECORD_RSP_TYPE;
    public Uint32 type = Uint32.toUInt(0);
    public List<Map<String, String>> userBigWinnerRecord = new ArrayList<Map<String, String>>();
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public QueryBigWinnerRecordRsp() {
      super(SERVICE_ID, MSG_TYPE);
    }

    @Override
    public void unString(PackBytes packBytes) {
      PackBytes aPackBytes = packBytes;
      PacketReader packet = new PacketReader(aPackBytes.getBytes());
      this.type = packet.popUint32();
      // Fills userBigWinnerRecord with one string map per decoded element, so it must run before
      // the trailing extendInfo map is read.
      ProtoUnmarshaller.unmarshalColMapStringString(packet, this.userBigWinnerRecord);
      ProtoUnmarshaller.unmarshalMapStringString(packet, this.extendInfo);
    }

    @Override
    public String toString() {
      return "PQueryBigWinnerRecordRsp{"
          + "userBigWinnerRecord="
          + userBigWinnerRecord
          + ", extendInfo="
          + extendInfo
          + '}';
    }
  }

  /**
   * Request of type 57 with the same body layout as BigWinnerRecordReq: platform, uid, then the
   * map.
   */
  public static class WatchBigWinnerRecordReq extends TypeRange {
    public static final Uint32 SERVICE_ID = BigWinnerService.SERVICE_ID;
    public static final Uint32 MSG_TYPE = ProtocolIds.WATCH_RECORD_REQ_TYPE;
    public Uint32 platform = Uint32.toUInt(4);
    public Uint32 uid = Uint32.toUInt(0);
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public WatchBigWinnerRecordReq() {
      super(SERVICE_ID, MSG_TYPE);
    }

    @Override
    public void toString(PackBytes packBytes) {
      PacketWriter packet = new PacketWriter();
      packet.push(this.platform);
      packet.push(this.uid);
      Marshaller.marshalMapStringString(packet, this.extendInfo);
      packBytes.setBytes(packet.toBytes());
    }

    @Override
    public String toString() {
      return "PWatchBigWinnerRecordReq{"
          + "uid="
          + uid
          + ", platform="
          + platform
          + ", extendInfo="
          + extendInfo
          + '}';
    }
  }

  /**
   * Same body as BigWinnerRecordRsp without its leading result field, so decoding starts directly
   * at the seat value.
   */
  public static class WatchBigWinnerRecordRsp extends TypeRange {
    public Uint32
        bigWinnerSeat = Uint32.toUInt(0);  //大奖幸运位置
    public Uint32 totalScore = Uint32.toUInt(0); //当前总积分的总数,即目前总的积分
    public List<Pair<String, String>> totalGiftVector =
        new ArrayList<Pair<String, String>>();
    public List<BigWinnerResult> bigWinnerResultList =
        new ArrayList<BigWinnerResult>(); //中奖结果集合
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public WatchBigWinnerRecordRsp() {
      super(BigWinnerService.SERVICE_ID, ProtocolIds.WATCH_RECORD_RSP_TYPE);
    }

    @Override
    public void unString(PackBytes packBytes) {
      PackBytes aPackBytes = packBytes;
      PacketReader packet = new PacketReader(aPackBytes.getBytes());
      this.bigWinnerSeat = packet.popUint32();
      this.totalScore = packet.popUint32();
      // Count prefix for the gift pairs; each pair is two uint32 values turned into decimal
      // strings, first popped value first.
      Uint32 totalGiftVectorSize = packet.popUint32();

      for (int ranksize = 0; ranksize < totalGiftVectorSize.intValue(); ++ranksize) {
        Pair bigWinnerResultSize = new Pair(packet.popUint32().toString(), packet.popUint32().toString());
        this.totalGiftVector.add(bigWinnerResultSize);
      }

      Uint32 bigWinnerResultSize1 = packet.popUint32();

      for (int k = 0; k < bigWinnerResultSize1.intValue(); ++k) {
        // Applies the same unsigned conversion used in BigWinnerRecordRsp, so a uid above the int
        // range is not read as negative.
        long yyuid = (long) packet.popUint32().intValue() & 0xFFFFFFFFL;
        String nick = packet.popString();
        int score = packet.popUint32().intValue();
        String logo = packet.popString();
        // Each winner carries its own nested pair count, which must be fully consumed before the
        // next winner begins.
        Uint32 rankSize = packet.popUint32();
        ArrayList giftTotalVector = new ArrayList();

        for (int j = 0; j < rankSize.intValue(); ++j) {
          Pair rank = new Pair(packet.popUint32().toString(), packet.popUint32().toString());
          giftTotalVector.add(rank);
        }

        BigWinnerResult result = new BigWinnerResult(yyuid, nick, score, logo, giftTotalVector);
        this.bigWinnerResultList.add(result);
      }

      // Read last; any change to the winner-entry layout above would make this map decode from the
      // wrong offset.
      ProtoUnmarshaller.unmarshalMapStringString(packet, this.extendInfo);
    }

    @Override
    public String toString() {
      return "PWatchBigWinnerRecordRsp{"
          + "bigWinnerSeat="
          + bigWinnerSeat
          + ", totalScore="
          + totalScore
          + ", totalGiftVector="
          + totalGiftVector
          + ", bigWinnerResultList="
          + bigWinnerResultList
          + ", extendInfo="
          + extendInfo
          + '}';
    }
  }

  /**
   * Decoded message of type 52. timestamp and interval start as null and are set only when
   * unString runs.
   */
  public static class LotteryReadTimeDataRsp extends TypeRange {
    public static final Uint32 SERVICE_ID = BigWinnerService.SERVICE_ID;
    public static final Uint32 MSG_TYPE = ProtocolIds.LOTTERY_READ_TIME_RSP_TYPE;
    public Uint32 timestamp;
    public Uint32 interval;
    public Map<Uint32, Uint32> iParam = new HashMap<Uint32, Uint32>();
    public Map<Uint32, String> sParam = new HashMap<Uint32, String>();
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public LotteryReadTimeDataRsp() {
      super(SERVICE_ID, MSG_TYPE);
    }

    @Override
    public void unString(PackBytes packBytes) {
      PacketReader packet = new PacketReader(packBytes.getBytes());
      timestamp = packet.popUint32();
      interval = packet.popUint32();
      // Three maps follow in fixed order: uint32 to uint32, then uint32 to string, then string to
      // string.
      ProtoUnmarshaller.unmarshalMapUint32Uint32(packet, iParam);
      ProtoUnmarshaller.unmarshalMapUint32String(packet, sParam);
      ProtoUnmarshaller.unmarshalMapStringString(packet, extendInfo);
    }

    @Override
    public String toString() {
      return "PLotteryReadTimeDataRsp{"
          + "timestamp="
          + timestamp
          + ", interval="
          + interval
          + ", iParam="
          + iParam
          + ", sParam="
          + sParam
          + ", extendInfo="
          + extendInfo
          + '}';
    }
  }

  /**
   * Request of type 53 whose reply is BigWinnerStatusRsp.
   */
  public static class BigWinnerStatusReq extends TypeRange {
    public static final Uint32 SERVICE_ID = BigWinnerService.SERVICE_ID;
    public static final Uint32 MSG_TYPE = ProtocolIds.BIG_WINNER_STATUS_REQ_TYPE;
    public Uint32 platform = Uint32.toUInt(4);
    public Uint32 uid = Uint32.toUInt(0L);
    public Uint32 action = Uint32.toUInt(0);
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public BigWinnerStatusReq() {
      super(SERVICE_ID, MSG_TYPE);
    }

    @Override
    public void toString(PackBytes packBytes) {
      PacketWriter packet = new PacketWriter();
      // Encoded as platform, uid and action as uint32 values, then the extra map.
      packet.push(this.platform);
      packet.push(this.uid);
      packet.push(this.action);
      Marshaller.marshalMapStringString(packet, this.extendInfo);
      packBytes.setBytes(packet.toBytes());
    }

    @Override
    public String toString() {
      return "PBigWinnerStatusReq{"
          + "platform="
          + platform
          + ", uid="
          + uid
          + ", action="
          + action
          + ", extendInfo="
          + extendInfo
          + '}';
    }
  }

  /**
   * Decoded reply of type 54. result defaults to 1 and the other fields keep their defaults until
   * unString runs.
   */
  public static class BigWinnerStatusRsp extends TypeRange {
    public static final Uint32 SERVICE_ID = BigWinnerService.SERVICE_ID;
    public static final Uint32 MSG_TYPE = ProtocolIds.BIG_WINNER_STATUS_RSP_TYPE;
    public Uint32 result = Uint32.toUInt(1);  //结果
    public Uint32 action = Uint32.toUInt(0);
    public Uint32 status = Uint32.toUInt(0);
    public boolean countdown = false;
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public BigWinnerStatusRsp() {
      super(SERVICE_ID, MSG_TYPE);
    }

    @Override
    public void unString(PackBytes packBytes) {
      PacketReader packet = new PacketReader(packBytes.getBytes());
      result = packet.popUint32();
      action = packet.popUint32();
      status = packet.popUint32();
      // The boolean sits between status and the map, so it must be popped in exactly this
      // position.
      countdown = packet.popBoolean();
      ProtoUnmarshaller.unmarshalMapStringString(packet, extendInfo);
    }

    @Override
    public String toString() {
      return "PBigWinnerStatusRsp{"
          + "result="
          + result
          + ", action="
          + action
          + ", status="
          + status
          + ", countdown="
          + countdown
          + ", extendInfo="
          + extendInfo
          + '}';
    }
  }

  /**
   * Request of type 51 whose whole body is the encoded string map.
   */
  public static class BigWinnerExtendReq extends TypeRange {
    public static final Uint32 SERVICE_ID = BigWinnerService.SERVICE_ID;
    public static final Uint32 MSG_TYPE = ProtocolIds.EXTEND_REQ_TYPE;
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public BigWinnerExtendReq() {
      super(SERVICE_ID, MSG_TYPE);
    }

    @Override
    public void toString(PackBytes packBytes) {
      PacketWriter packet = new PacketWriter();
      Marshaller.marshalMapStringString(packet, this.extendInfo);
      packBytes.setBytes(packet.toBytes());
    }
  }

  /**
   * Passes every request and response class declared in this file to EntProtocolRegistry in a
   * single call. This includes LotteryReadTimeDataRsp and BigWinnerExtendReq, which have no paired
   * class here.
   */
  public static void registerProtocols() {
    EntProtocolRegistry.add(
        BigWinnerStatusReq.class,
        BigWinnerStatusRsp.class,
        QueryBigWinnerRecordReq.class,
        QueryBigWinnerRecordRsp.class,
        BigWinnerRecordReq.class,
        BigWinnerRecordRsp.class,
        WatchBigWinnerRecordReq.class,
        WatchBigWinnerRecordRsp.class,
        LotteryReadTimeDataRsp.class,
        BigWinnerExtendReq.class);
  }
}
