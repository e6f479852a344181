/*
 * Defines the wire messages for sign-in and fan-count queries, in request and response pairs built
 * on TypeRange. Each request overrides toString(PackBytes) to write its fields through a fresh
 * PacketWriter in a fixed order. Each response overrides unString(PackBytes) to pop them back with
 * a PacketReader in the order they arrive. Every constructor tags its message with a service id
 * from ServiceIds and a protocol id from ProtocolIds. The nested Marshallable records decode the
 * values held inside response maps, and registerProtocols hands all sixteen message classes to
 * EntProtocolRegistry.
 */
package com.garvato.core.artist;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.constants.ExtendedUserKeys;
import com.garvato.core.ent.constants.UserKeys;
import com.garvato.core.ent.keys.UserListKeys;
import com.garvato.core.ent.constants.TypeCodes;
import com.garvato.core.ent.protos.TypeRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ArtistProtocols {
  /**
   * Lists every request class next to its response; a message class left out of this call is never
   * passed to EntProtocolRegistry.
   */
  public static void registerProtocols() {
    EntProtocolRegistry.add(
        QueryAnchorDaySignReq.class,
        QueryAnchorDaySignRsp.class,
        SignArtistReq.class,
        SignArtistRsp.class,
        QueryArtistSignInfoReq.class,
        QueryArtistSignInfoRsp.class,
        QueryAnchorFansReq.class,
        QueryAnchorFansRsp.class,
        QueryAnchorFansNumReq.class,
        QueryAnchorFansNumRsp.class,
        QueryUserFansNumReq.class,
        QueryUserFansNumRsp.class,
        QueryUserFansListReq.class,
        QueryUserFansListRsp.class,
        BatchQueryFansNumReq.class,
        BatchQueryFansNumRsp.class);
  }

  /**
   * Service ids split the messages into three groups: SERVICE_SIGN for the day-sign, sign and
   * sign-info pairs; SERVICE_FANS for the anchor fans and anchor fans-number pairs; SERVICE_ARTIST
   * for the user fans number, user fans list and batch fans number pairs.
   */
  public static final class ServiceIds {
    public static final Uint32 SERVICE_SIGN = new Uint32(1102);
    public static final Uint32 SERVICE_FANS = new Uint32(1101);
    public static final Uint32 SERVICE_ARTIST = new Uint32(3110);
  }

  /**
   * Within each pair the request id is odd and the response id is the request id plus one; for
   * example, SIGN_ARTIST_REQ 213 is answered by SIGN_ARTIST_RSP 214. The ranges follow the
   * services: 211 to 218 under SERVICE_SIGN, 5 to 8 under SERVICE_FANS, and 701 to 706 under
   * SERVICE_ARTIST.
   */
  public static class ProtocolIds {
    public static final Uint32 QUERY_ANCHOR_DAY_SIGN_REQ = new Uint32(211);
    public static final Uint32 QUERY_ANCHOR_DAY_SIGN_RSP = new Uint32(212);
    public static final Uint32 SIGN_ARTIST_REQ = new Uint32(213);
    public static final Uint32 SIGN_ARTIST_RSP = new Uint32(214);
    public static final Uint32 QUERY_ARTIST_SIGN_INFO_REQ = new Uint32(217);
    public static final Uint32 QUERY_ARTIST_SIGN_INFO_RSP = new Uint32(218);
    public static final Uint32 QUERY_ANCHOR_FANS_REQ = new Uint32(5);
    public static final Uint32 QUERY_ANCHOR_FANS_RSP = new Uint32(6);
    public static final Uint32 QUERY_ANCHOR_FANS_NUM_REQ = new Uint32(7);
    public static final Uint32 QUERY_ANCHOR_FANS_NUM_RSP = new Uint32(8);
    public static final Uint32 QUERY_USER_FANS_NUM_REQ = new Uint32(701);
    public static final Uint32 QUERY_USER_FANS_NUM_RSP = new Uint32(702);
    public static final Uint32 QUERY_USER_FANS_LIST_REQ = new Uint32(703);
    public static final Uint32 QUERY_USER_FANS_LIST_RSP = new Uint32(704);
    public static final Uint32 BATCH_QUERY_FANS_NUM_REQ = new Uint32(705);
    public static final Uint32 BATCH_QUERY_FANS_NUM_RSP = new Uint32(706);
  }

  /**
   * Value type of QueryArtistSignInfoRsp.signRecordMap. unmarshall reads a 32-bit sequence and
   * then a string-to-string map; swapping the two would read the map's length from the sequence
   * bytes.
   */
  public static class AnchorSignRecord implements Marshallable {
    public Uint32 recordSeq = new Uint32(0);
    public Map<String, String> extend = new HashMap<String, String>();

    public AnchorSignRecord() {}

    @Override
    public void unmarshall(PacketReader reader) {
      this.recordSeq = reader.popUint32();
      ProtoUnmarshaller.unmarshalMapStringString(reader, this.extend);
    }

    @Override
    public void marshall(PacketWriter writer) {
    }
  }

  /**
   * Value type of QueryAnchorDaySignRsp.dayRecordMap, where it is keyed by a 32-bit id. The seven
   * Uint32 fields are read in declaration order, followed by the extend map.
   */
  public static class IsSignin2Info implements Marshallable {
    public Uint32 signSeq = new Uint32(0);
    public Uint32 contSignCount = new Uint32(0);
    public Uint32 userExperience = new Uint32(0);
    public Uint32 anchorDaySignCount = new Uint32(0);
    public Uint32 userForAnchorTotal = new Uint32(0);
    public Uint32 maxContSignCount = new Uint32(0);
    public Uint32 rank = new Uint32(0);
    public Map<String, String> extend = new HashMap<String, String>();

    public IsSignin2Info() {}

    @Override
    public void unmarshall(PacketReader reader) {
      this.signSeq = reader.popUint32();
      this.contSignCount = reader.popUint32();
      this.userExperience = reader.popUint32();
      this.anchorDaySignCount = reader.popUint32();
      this.userForAnchorTotal = reader.popUint32();
      this.maxContSignCount = reader.popUint32();
      this.rank = reader.popUint32();
      ProtoUnmarshaller.unmarshalMapStringString(reader, this.extend);
    }

    @Override
    public void marshall(PacketWriter writer) {
    }

    /**
     * Leaves out the extend map, so log lines show only the seven counters.
     */
    @Override
    public String toString() {
      return "IsSignin2: seq=" + this.signSeq + ";contCount=" + this.contSignCount + ";userExperience=" + this.userExperience + ";anchorDaySignCount=" + this.anchorDaySignCount + ";userForAnchorTotalCount=" + this.userForAnchorTotal + ";maxContSignCount=" + this.maxContSignCount + ";rank=" + this.rank;
    }
  }

  /**
   * Value type of SignArtistRsp.userRecordMap, which is keyed by strings. It carries the first
   * three counters of IsSignin2Info in the same order, followed by its own extend map.
   */
  public static class UserAnchorSignRecord implements Marshallable {
    public Uint32 signSeq = new Uint32(0);
    public Uint32 contSignCount = new Uint32(0);
    public Uint32 userExperience = new Uint32(0);
    public Map<String, String> extend = new HashMap<String, String>();

    public UserAnchorSignRecord() {}

    @Override
    public void unmarshall(PacketReader reader) {
      this.signSeq = reader.popUint32();
      this.contSignCount = reader.popUint32();
      this.userExperience = reader.popUint32();
      ProtoUnmarshaller.unmarshalMapStringString(reader, this.extend);
    }

    @Override
    public void marshall(PacketWriter writer) {
    }

    /**
     * Like IsSignin2Info.toString, this omits the extend map.
     */
    @Override
    public String toString() {
      return "UserAnchorSignRecord: seq=" + this.signSeq + ";contCount=" + this.contSignCount + ";userExperience=" + this.userExperience;
    }
  }

  /**
   * Response to QueryAnchorDaySignReq. After result and signState, the body repeats the request's
   * fields in the request's order (uid, uidSet, date, dayStatA, dayStatB, signStatY, signStatZ).
   * It then adds dayStatF and dayRecordMap before the trailing signNote and extendInfo.
   */
  public static class QueryAnchorDaySignRsp extends TypeRange {
    public static final Uint32 TYPE_0 = new Uint32(0);
    public static final Uint32 TYPE_1 = new Uint32(1);
    public static final Uint32 TYPE_2 = new Uint32(2);
    public static final Uint32 FLAG_TRUE = new Uint32(1);
    public static final Uint32 FLAG_FALSE = new Uint32(0);
    /**
     * These defaults hold only until unString runs, which overwrites or fills every instance field
     * from the packet.
     */
    public Uint32 result = new Uint32(0);
    public Uint32 signState = new Uint32(0);
    public Uint32 uid = new Uint32(0);
    public Set<Uint32> uidSet = new HashSet<Uint32>();
    public String date = "";
    public Uint32 dayStatA = new Uint32(0);
    public Uint32 dayStatB = new Uint32(0);
    public Uint32 signStatY = new Uint32(0);
    public Uint32 signStatZ = new Uint32(0);
    public Uint32 dayStatF = new Uint32(0);
    public Map<Uint32, IsSignin2Info> dayRecordMap = new HashMap<Uint32, IsSignin2Info>();
    public String signNote = "";
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public QueryAnchorDaySignRsp() {
      // TypeRange receives this message's service and protocol ids here: 1102 and 212 for this
      // class.
      super(ArtistProtocols.ServiceIds.SERVICE_SIGN, ProtocolIds.QUERY_ANCHOR_DAY_SIGN_RSP);
    }

    /**
     * Reads strictly in wire order, and each pop advances the reader. Inserting, dropping or
     * reordering a step shifts every later field and mis-decodes the rest of the packet.
     */
    @Override
    public void unString(PackBytes pack) {
      PacketReader reader = new PacketReader(pack.getBytes());
      this.result = reader.popUint32();
      this.signState = reader.popUint32();
      this.uid = reader.popUint32();
      // The helper is given the field's own set instead of returning a new one, which is why the
      // collection fields are created at declaration rather than left null.
      ProtoUnmarshaller.unmarshalColUint32(reader, this.uidSet);
      this.date = reader.popString();
      this.dayStatA = reader.popUint32();
      this.dayStatB = reader.popUint32();
      this.signStatY = reader.popUint32();
      this.signStatZ = reader.popUint32();
      this.dayStatF = reader.popUint32();
      // Only IsSignin2Info.class is passed for the values, so each value is built from that class
      // and filled through its unmarshall. Its public no-argument constructor keeps that possible.
      ProtoUnmarshaller.unmarshalMapUint32Marshallable(reader, this.dayRecordMap, ArtistProtocols.IsSignin2Info.class);
      this.signNote = reader.popString();
      ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
    }
  }

  /**
   * Request half of the day-sign query. uidSet is a HashSet, so duplicate ids collapse, and the
   * ids go out in the set's unspecified iteration order, not in insertion order.
   */
  public static class QueryAnchorDaySignReq extends TypeRange {
    public static final Uint32 FLAG_TRUE = new Uint32(1);
    public static final Uint32 FLAG_FALSE = new Uint32(0);
    public Uint32 uid = new Uint32(0);
    public Set<Uint32> uidSet = new HashSet<Uint32>();
    public String date = "";
    public Uint32 dayStatA = new Uint32(0);
    public Uint32 dayStatB = new Uint32(0);
    public Uint32 signStatY = new Uint32(0);
    public Uint32 signStatZ = new Uint32(0);
    public String signNote = "";
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public QueryAnchorDaySignReq() {
      super(ArtistProtocols.ServiceIds.SERVICE_SIGN, ProtocolIds.QUERY_ANCHOR_DAY_SIGN_REQ);
    }

    /**
     * This toString takes a PackBytes and is the serializer, not the Object.toString used for
     * logging. Its field order must match what the receiver reads, and it is the same order
     * QueryAnchorDaySignRsp echoes back.
     */
    @Override
    public void toString(PackBytes pack) {
      PacketWriter writer = new PacketWriter();
      writer.push(this.uid);
      Marshaller.marshalColUint32(writer, this.uidSet);
      writer.push(this.date);
      writer.push(this.dayStatA);
      writer.push(this.dayStatB);
      writer.push(this.signStatY);
      writer.push(this.signStatZ);
      writer.push(this.signNote);
      Marshaller.marshalMapStringString(writer, this.extendInfo);
      // pack receives the body only once, after every field has been written into the writer.
      pack.setBytes(writer.toBytes());
    }
  }

  /**
   * Response to SignArtistReq: result and signState come first, then the request's seven Uint32
   * fields echoed (uid through signStatK). Seven more counters follow, then userRecordMap,
   * signNote and extendInfo.
   */
  public static class SignArtistRsp extends TypeRange {
    public static final Uint32 TYPE_0 = new Uint32(0);
    public static final Uint32 TYPE_1 = new Uint32(1);
    public static final Uint32 TYPE_2 = new Uint32(2);
    public static final Uint32 FLAG_TRUE = new Uint32(1);
    public static final Uint32 FLAG_FALSE = new Uint32(0);
    public Uint32 result = new Uint32(0);
    public Uint32 signState = new Uint32(0);
    public Uint32 uid = new Uint32(0);
    public Uint32 anchorId = new Uint32(0);
    public Uint32 signStatI = new Uint32(0);
    public Uint32 signStatJ = new Uint32(0);
    public Uint32 signStatY = new Uint32(0);
    public Uint32 signStatZ = new Uint32(0);
    public Uint32 signStatK = new Uint32(0);
    /**
     * signSeq, contSignCount and userExperience share names and order with UserAnchorSignRecord
     * and with the first three fields of IsSignin2Info.
     */
    public Uint32 signSeq = new Uint32(0);
    public Uint32 contSignCount = new Uint32(0);
    public Uint32 userExperience = new Uint32(0);
    public Uint32 signStatL = new Uint32(0);
    public Uint32 userForAnchorTotal = new Uint32(0);
    public Uint32 maxContSignCount = new Uint32(0);
    public Uint32 rank = new Uint32(0);
    public Map<String, UserAnchorSignRecord> userRecordMap = new HashMap<String, UserAnchorSignRecord>();
    public String signNote = "";
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public SignArtistRsp() {
      super(ArtistProtocols.ServiceIds.SERVICE_SIGN, ProtocolIds.SIGN_ARTIST_RSP);
    }

    @Override
    public void unString(PackBytes pack) {
      PacketReader reader = new PacketReader(pack.getBytes());
      this.result = reader.popUint32();
      this.signState = reader.popUint32();
      this.uid = reader.popUint32();
      this.anchorId = reader.popUint32();
      this.signStatI = reader.popUint32();
      this.signStatJ = reader.popUint32();
      this.signStatY = reader.popUint32();
      this.signStatZ = reader.popUint32();
      this.signStatK = reader.popUint32();
      this.signSeq = reader.popUint32();
      this.contSignCount = reader.popUint32();
      this.userExperience = reader.popUint32();
      this.signStatL = reader.popUint32();
      this.userForAnchorTotal = reader.popUint32();
      this.maxContSignCount = reader.popUint32();
      this.rank = reader.popUint32();
      // Keys here are strings, unlike the Uint32 keys of dayRecordMap, so the String-keyed helper
      // is used, with UserAnchorSignRecord as the value class.
      ProtoUnmarshaller.unmarshalMapStringMarshallable(reader, this.userRecordMap, ArtistProtocols.UserAnchorSignRecord.class);
      this.signNote = reader.popString();
      ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
    }
  }

  /**
   * The body is the seven Uint32 fields from uid to signStatK, then signNote and extendInfo;
   * SignArtistRsp echoes those seven fields in this same order.
   */
  public static class SignArtistReq extends TypeRange implements TypeCodes {
    public static final Uint32 FLAG_TRUE = new Uint32(1);
    public static final Uint32 FLAG_FALSE = new Uint32(0);
    public Uint32 uid = new Uint32(0);
    public Uint32 anchorId = new Uint32(0);
    public Uint32 signStatI = new Uint32(0);
    public Uint32 signStatJ = new Uint32(0);
    public Uint32 signStatY = new Uint32(0);
    public Uint32 signStatZ = new Uint32(0);
    public Uint32 signStatK = new Uint32(0);
    public String signNote = "";
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public SignArtistReq() {
      super(ArtistProtocols.ServiceIds.SERVICE_SIGN, ProtocolIds.SIGN_ARTIST_REQ);
    }

    /**
     * A field the caller leaves unset goes out as its default 0, empty string or empty map, so
     * every field is still written and the reader's offsets stay aligned.
     */
    @Override
    public void toString(PackBytes pack) {
      PacketWriter writer = new PacketWriter();
      writer.push(this.uid);
      writer.push(this.anchorId);
      writer.push(this.signStatI);
      writer.push(this.signStatJ);
      writer.push(this.signStatY);
      writer.push(this.signStatZ);
      writer.push(this.signStatK);
      writer.push(this.signNote);
      Marshaller.marshalMapStringString(writer, this.extendInfo);
      pack.setBytes(writer.toBytes());
    }
  }

  /**
   * Response to QueryArtistSignInfoReq: the request's uid, uidSet and date come back after result
   * and signState. Next comes signRecordMap, keyed by 32-bit id with AnchorSignRecord values, then
   * signNote and extendInfo.
   */
  public static class QueryArtistSignInfoRsp extends TypeRange {
    public static final Uint32 FLAG_TRUE = new Uint32(1);
    public static final Uint32 FLAG_FALSE = new Uint32(0);
    public Uint32 result = new Uint32(0);
    public Uint32 signState = new Uint32(0);
    public Uint32 uid = new Uint32(0);
    public Set<Uint32> uidSet = new HashSet<Uint32>();
    public String date = "";
    public Map<Uint32, ArtistProtocols.AnchorSignRecord> signRecordMap = new HashMap<Uint32, ArtistProtocols.AnchorSignRecord>();
    public String signNote = "";
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public QueryArtistSignInfoRsp() {
      super(ArtistProtocols.ServiceIds.SERVICE_SIGN, ProtocolIds.QUERY_ARTIST_SIGN_INFO_RSP);
    }

    @Override
    public void unString(PackBytes pack) {
      PacketReader reader = new PacketReader(pack.getBytes());
      this.result = reader.popUint32();
      this.signState = reader.popUint32();
      this.uid = reader.popUint32();
      ProtoUnmarshaller.unmarshalColUint32(reader, this.uidSet);
      this.date = reader.popString();
      ProtoUnmarshaller.unmarshalMapUint32Marshallable(reader, this.signRecordMap, ArtistProtocols.AnchorSignRecord.class);
      this.signNote = reader.popString();
      ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
    }
  }

  /**
   * The body matches QueryAnchorDaySignReq except that the four stats between date and signNote
   * are absent: uid, uidSet, date, signNote, extendInfo.
   */
  public static class QueryArtistSignInfoReq extends TypeRange {
    public Uint32 uid = new Uint32(0);
    public Set<Uint32> uidSet = new HashSet<Uint32>();
    public String date = "";
    public String signNote = "";
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public QueryArtistSignInfoReq() {
      super(ArtistProtocols.ServiceIds.SERVICE_SIGN, ProtocolIds.QUERY_ARTIST_SIGN_INFO_REQ);
    }

    @Override
    public void toString(PackBytes pack) {
      PacketWriter writer = new PacketWriter();
      writer.push(this.uid);
      Marshaller.marshalColUint32(writer, this.uidSet);
      writer.push(this.date);
      writer.push(this.signNote);
      Marshaller.marshalMapStringString(writer, this.extendInfo);
      pack.setBytes(writer.toBytes());
    }
  }

  /**
   * Paged response for an anchor. result, anchorId and the page window (pageStart, pageSize) are
   * read first, then signRecordList as a list of string-to-string maps, then extendInfo.
   */
  public static class QueryAnchorFansRsp extends TypeRange implements UserKeys {
    public Uint32 result = new Uint32(0);
    public Uint32 anchorId = new Uint32(0);
    public Uint32 pageStart = new Uint32(0);
    public Uint32 pageSize = new Uint32(0);
    public List<Map<String, String>> signRecordList = new ArrayList<Map<String, String>>();
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public QueryAnchorFansRsp() {
      super(ArtistProtocols.ServiceIds.SERVICE_FANS, ProtocolIds.QUERY_ANCHOR_FANS_RSP);
    }

    @Override
    public void unString(PackBytes pack) {
      PacketReader reader = new PacketReader(pack.getBytes());
      this.result = reader.popUint32();
      this.anchorId = reader.popUint32();
      this.pageStart = reader.popUint32();
      this.pageSize = reader.popUint32();
      // The ArrayList keeps the decoded maps in wire order. Because the list starts empty, a
      // packet with no entries leaves it empty.
      ProtoUnmarshaller.unmarshalColMapStringString(reader, this.signRecordList);
      ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
    }
  }

  /**
   * anchorId, pageStart and pageSize go out as 32-bit values in that order. The response echoes
   * all three before its list.
   */
  public static class QueryAnchorFansReq extends TypeRange {
    public Uint32 anchorId = new Uint32(0);
    public Uint32 pageStart = new Uint32(0);
    public Uint32 pageSize = new Uint32(0);
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public QueryAnchorFansReq() {
      super(ArtistProtocols.ServiceIds.SERVICE_FANS, ProtocolIds.QUERY_ANCHOR_FANS_REQ);
    }

    @Override
    public void toString(PackBytes pack) {
      PacketWriter writer = new PacketWriter();
      writer.push(this.anchorId);
      writer.push(this.pageStart);
      writer.push(this.pageSize);
      Marshaller.marshalMapStringString(writer, this.extendInfo);
      pack.setBytes(writer.toBytes());
    }
  }

  /**
   * Carries no numeric fan count. After result, uid and anchorId it decodes rankListMap and then
   * extendInfo, two string-to-string maps in that order.
   */
  public static class QueryAnchorFansNumRsp extends TypeRange implements ExtendedUserKeys {
    public static final String FANS_RANK_LIST_LIMIT_KEY = "fansRankListLimit";
    public Uint32 result = new Uint32(0);
    public Uint32 uid = new Uint32(0);
    public Uint32 anchorId = new Uint32(0);
    public Map<String, String> rankListMap = new HashMap<String, String>();
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public QueryAnchorFansNumRsp() {
      super(ArtistProtocols.ServiceIds.SERVICE_FANS, ProtocolIds.QUERY_ANCHOR_FANS_NUM_RSP);
    }

    @Override
    public void unString(PackBytes pack) {
      PacketReader reader = new PacketReader(pack.getBytes());
      this.result = reader.popUint32();
      this.uid = reader.popUint32();
      this.anchorId = reader.popUint32();
      ProtoUnmarshaller.unmarshalMapStringString(reader, this.rankListMap);
      ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
    }
  }

  /**
   * The body is uid, anchorId and extendInfo, and the response echoes uid and anchorId in the same
   * order.
   */
  public static class QueryAnchorFansNumReq extends TypeRange {
    public Uint32 uid = new Uint32(0);
    public Uint32 anchorId = new Uint32(0);
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public QueryAnchorFansNumReq() {
      super(ArtistProtocols.ServiceIds.SERVICE_FANS, ProtocolIds.QUERY_ANCHOR_FANS_NUM_REQ);
    }

    @Override
    public void toString(PackBytes pack) {
      PacketWriter writer = new PacketWriter();
      writer.push(this.uid);
      writer.push(this.anchorId);
      Marshaller.marshalMapStringString(writer, this.extendInfo);
      pack.setBytes(writer.toBytes());
    }
  }

  /**
   * Unlike the anchor variant, the count arrives as the single Uint32 fansCount, right after the
   * echoed uid.
   */
  public static class QueryUserFansNumRsp extends TypeRange {
    public Uint32 result = new Uint32(0);
    public Uint32 uid = new Uint32(0);
    public Uint32 fansCount = new Uint32(0);
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public QueryUserFansNumRsp() {
      super(ArtistProtocols.ServiceIds.SERVICE_ARTIST, ProtocolIds.QUERY_USER_FANS_NUM_RSP);
    }

    @Override
    public void unString(PackBytes pack) {
      PacketReader reader = new PacketReader(pack.getBytes());
      this.result = reader.popUint32();
      this.uid = reader.popUint32();
      this.fansCount = reader.popUint32();
      ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
    }
  }

  /**
   * The smallest body among these messages: uid followed by the extendInfo map.
   */
  public static class QueryUserFansNumReq extends TypeRange {
    public Uint32 uid = new Uint32(0);
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public QueryUserFansNumReq() {
      super(ArtistProtocols.ServiceIds.SERVICE_ARTIST, ProtocolIds.QUERY_USER_FANS_NUM_REQ);
    }

    @Override
    public void toString(PackBytes pack) {
      PacketWriter writer = new PacketWriter();
      writer.push(this.uid);
      Marshaller.marshalMapStringString(writer, this.extendInfo);
      pack.setBytes(writer.toBytes());
    }
  }

  /**
   * Same page layout as QueryAnchorFansRsp, but each list entry is a map keyed by Uint32 rather
   * than by string, so it is decoded with the Uint32-keyed list helper.
   */
  public static class QueryUserFansListRsp extends TypeRange implements UserListKeys {
    public Uint32 result = new Uint32(0);
    public Uint32 uid = new Uint32(0);
    public Uint32 pageStart = new Uint32(0);
    public Uint32 pageSize = new Uint32(0);
    public List<Map<Uint32, String>> userList = new ArrayList<Map<Uint32, String>>();
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public QueryUserFansListRsp() {
      super(ArtistProtocols.ServiceIds.SERVICE_ARTIST, ProtocolIds.QUERY_USER_FANS_LIST_RSP);
    }

    @Override
    public void unString(PackBytes pack) {
      PacketReader reader = new PacketReader(pack.getBytes());
      this.result = reader.popUint32();
      this.uid = reader.popUint32();
      this.pageStart = reader.popUint32();
      this.pageSize = reader.popUint32();
      ProtoUnmarshaller.unmarshalColMapUint32String(reader, this.userList);
      ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
    }
  }

  /**
   * Same layout as QueryAnchorFansReq, with uid in place of anchorId and sent under
   * SERVICE_ARTIST.
   */
  public static class QueryUserFansListReq extends TypeRange {
    public Uint32 uid = new Uint32(0);
    public Uint32 pageStart = new Uint32(0);
    public Uint32 pageSize = new Uint32(0);
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public QueryUserFansListReq() {
      super(ArtistProtocols.ServiceIds.SERVICE_ARTIST, ProtocolIds.QUERY_USER_FANS_LIST_REQ);
    }

    @Override
    public void toString(PackBytes pack) {
      PacketWriter writer = new PacketWriter();
      writer.push(this.uid);
      writer.push(this.pageStart);
      writer.push(this.pageSize);
      Marshaller.marshalMapStringString(writer, this.extendInfo);
      pack.setBytes(writer.toBytes());
    }
  }

  /**
   * statsByUid maps each 32-bit id to a 32-bit value. A HashMap get for an id that the packet did
   * not include returns null, so callers must check it before reading the value.
   */
  public static class BatchQueryFansNumRsp extends TypeRange {
    public Uint32 result = new Uint32(0);
    public Uint32 uid = new Uint32(0);
    public Map<Uint32, Uint32> statsByUid = new HashMap<Uint32, Uint32>();
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public BatchQueryFansNumRsp() {
      super(ArtistProtocols.ServiceIds.SERVICE_ARTIST, ProtocolIds.BATCH_QUERY_FANS_NUM_RSP);
    }

    @Override
    public void unString(PackBytes pack) {
      PacketReader reader = new PacketReader(pack.getBytes());
      this.result = reader.popUint32();
      this.uid = reader.popUint32();
      ProtoUnmarshaller.unmarshalMapUint32Uint32(reader, this.statsByUid);
      ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
    }
  }

  /**
   * uidList is a List, so duplicates and the caller's order are kept on the wire, unlike the
   * HashSet used by the sign queries; the same marshalColUint32 helper writes both.
   */
  public static class BatchQueryFansNumReq extends TypeRange {
    public Uint32 uid = new Uint32(0);
    public List<Uint32> uidList = new ArrayList<Uint32>();
    public Map<String, String> extendInfo = new HashMap<String, String>();

    public BatchQueryFansNumReq() {
      super(ArtistProtocols.ServiceIds.SERVICE_ARTIST, ProtocolIds.BATCH_QUERY_FANS_NUM_REQ);
    }

    @Override
    public void toString(PackBytes pack) {
      PacketWriter writer = new PacketWriter();
      writer.push(this.uid);
      Marshaller.marshalColUint32(writer, this.uidList);
      Marshaller.marshalMapStringString(writer, this.extendInfo);
      pack.setBytes(writer.toBytes());
    }
  }
}
