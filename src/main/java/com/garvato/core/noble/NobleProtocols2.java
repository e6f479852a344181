/*
 * Defines binary message classes, each reporting a type pair: a NobleServiceTypes constant from
 * getMaxType and a NobleCommandCodes constant from getMinType. Outgoing messages build their
 * payload in toString(PackBytes), pushing fields into a PacketWriter in a fixed order and storing
 * the bytes in the PackBytes. Incoming messages fill their fields in unString(PackBytes), popping
 * values from a PacketReader in a fixed order, so that order is the wire layout. registerProtocols
 * hands every message class here to EntProtocolRegistry. Most messages end with a string-to-string
 * map serialized last.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Holds only the nested message classes, the registration hook and the two constant holders; it
 * has no instance state of its own.
 */
public class NobleProtocols2
{
  /**
   * Passes every message class declared in this file to EntProtocolRegistry.add in one call. A new
   * message class added to this file must also be listed here, or the registry never receives it.
   * The two constant holders are not passed because they do not implement TypeRangeProvider.
   */
  public static void registerProtocols()
  {
    EntProtocolRegistry.add(NobleIdListReq.class, NobleItemListRsp.class, NobleChatReq.class, NobleChatNotify.class, NobleMsgListRsp.class, NobleLevelReq.class, NobleLimitRsp.class, NobleConfigRsp.class, NobleUidReq.class, NobleOpRsp.class, UserAddChannelReq.class, UserAddChannelNotifyRsp.class, NobleGrowupCardReq.class, NobleGrowupCardRsp.class, NobleActFlashLightReq.class, NobleActFlashLightRsp.class, NobleSetFlashLightReq.class, NobleSetFlashLightRsp.class, NobleCardHonour.class, NobleSysHonourUpdateReq.class, NobleQueryInfoByUidsReq.class, NobleQueryInfoByUidsRsp.class, NobleMallVipStandReq.class, NobleMallVipStandRsp.class, NobleMallVipStandRemove.class, NobleMallBroadcast.class, NobleBuyInfoRsp.class, AnchorNobleInfoReq.class, AnchorNobleInfoRsp.class);
  }

  /**
   * Outgoing message carrying an anchor id and an extension map; it pairs with AnchorNobleInfoRsp,
   * which uses the same service constant and the next command code.
   */
  public static class AnchorNobleInfoReq
    implements TypeRangeProvider
  {
    /**
     * Every message class here pairs a service constant (MAX_TYPE) with a command code (MIN_TYPE).
     * Changing either value changes the type pair the message reports through getMaxType and
     * getMinType.
     */
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_3116;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_519;
    public Uint32 anchorId = new Uint32(0);

    /**
     * Starts empty rather than null, so toString(PackBytes) can marshal it even when the caller
     * adds no entries.
     */
    public HashMap<String, String> extendInfo = new HashMap();

    public Uint32 getMaxType()
    {
      return MAX_TYPE;
    }

    public Uint32 getMinType()
    {
      return MIN_TYPE;
    }

    /**
     * Builds the payload as anchorId followed by extendInfo. The receiver reads values back by
     * position, so reordering these pushes shifts every later field.
     */
    public void toString(PackBytes paramPackBytes)
    {
      PacketWriter localPacketWriter = new PacketWriter();
      localPacketWriter.push(this.anchorId);
      Marshaller.marshalMapStringString(localPacketWriter, this.extendInfo);
      // Stores the finished bytes in the PackBytes argument; this method returns nothing, so the
      // caller reads the result from that object.
      paramPackBytes.setBytes(localPacketWriter.toBytes());
    }

    /**
     * Has no body: calling it leaves every field as it was, so this class cannot be filled from
     * received bytes.
     */
    public void unString(PackBytes paramPackBytes)
    {
    }
  }

  /**
   * Incoming message decoded from bytes: result, anchorId, a list of string maps and an extension
   * map. toString(PackBytes) has no body, so this class writes no payload.
   */
  public static class AnchorNobleInfoRsp
    implements TypeRangeProvider
  {
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_3116;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_520;
    public Uint32 result = new Uint32(0);
    public Uint32 anchorId = new Uint32(0);

    /**
     * Package-private, so code outside com.garvato.core.noble sees these two collections only
     * through the debug toString().
     */
    ArrayList<Map<String, String>> infos = new ArrayList();
    HashMap<String, String> extend = new HashMap();

    public Uint32 getMaxType()
    {
      return MAX_TYPE;
    }

    public Uint32 getMinType()
    {
      return MIN_TYPE;
    }

    /**
     * Human-readable dump of all four fields, used for logging; it does not affect the wire
     * format.
     */
    public String toString()
    {
      return "{result=" + this.result + ", anchorid=" + this.anchorId + ", infos=" + this.infos + ", extend=" + this.extend + "}";
    }

    public void toString(PackBytes paramPackBytes)
    {
    }

    /**
     * Reads two Uint32 values and then the two collections, in exactly the order the sender wrote
     * them. Reading the map before the list, for example, would misinterpret every remaining byte.
     */
    public void unString(PackBytes paramPackBytes)
    {
      PacketReader localPacketReader = new PacketReader(paramPackBytes.getBytes());
      this.result = localPacketReader.popUint32();
      this.anchorId = localPacketReader.popUint32();
      // Decodes into the existing infos list passed by reference; the field itself is not
      // reassigned, so any caller holding this list sees the decoded entries.
      ProtoUnmarshaller.unmarshalColMapStringString(localPacketReader, this.infos);
      ProtoUnmarshaller.unmarshalMapStringString(localPacketReader, this.extend);
    }
  }

  /**
   * Incoming message with four Uint32 values and an extension map; it only decodes, because its
   * toString(PackBytes) has no body.
   */
  public static class NobleBuyInfoRsp
    implements TypeRangeProvider
  {
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_3116;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_518;
    public Uint32 buyUid = new Uint32(0);

    public Uint32 anchorUid = new Uint32(0);

    public Uint32 nobleType = new Uint32(0);

    public Uint32 commissions = new Uint32(0);

    public HashMap<String, String> extendInfo = new HashMap();

    public Uint32 getMaxType()
    {
      return MAX_TYPE;
    }

    public Uint32 getMinType()
    {
      return MIN_TYPE;
    }

    public void toString(PackBytes paramPackBytes)
    {
    }

    /**
     * Fixed order is buyUid, anchorUid, nobleType, commissions, then extendInfo. A payload
     * carrying 10, 20, 3, 500 assigns buyUid=10, anchorUid=20, nobleType=3, commissions=500.
     */
    public void unString(PackBytes paramPackBytes)
    {
      PacketReader localPacketReader = new PacketReader(paramPackBytes.getBytes());
      this.buyUid = localPacketReader.popUint32();
      this.anchorUid = localPacketReader.popUint32();
      this.nobleType = localPacketReader.popUint32();
      this.commissions = localPacketReader.popUint32();
      ProtoUnmarshaller.unmarshalMapStringString(localPacketReader, this.extendInfo);
    }

    public String toString()
    {
      return "{buyUid=" + this.buyUid + ", anchorUid=" + this.anchorUid + ", uNobleType=" + this.nobleType + ", uCommissions=" + this.commissions + ", sExpand=" + this.extendInfo + "}";
    }
  }

  /**
   * Incoming message holding only a list of string maps followed by an extension map; its layout
   * matches NobleMallVipStandRsp.
   */
  public static class NobleMallBroadcast
    implements TypeRangeProvider
  {
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_3116;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_513;
    List<Map<String, String>> nobleList = new ArrayList();
    public Map<String, String> extendInfo = new HashMap();

    public Uint32 getMaxType()
    {
      return MAX_TYPE;
    }

    public Uint32 getMinType()
    {
      return MIN_TYPE;
    }

    public String toString()
    {
      return "PMobNobelMallBroadcast{nobleList=" + this.nobleList + ", extendInfo=" + this.extendInfo + "}";
    }

    public void toString(PackBytes paramPackBytes)
    {
    }

    /**
     * The list is decoded before the map; both go into the existing field instances.
     */
    public void unString(PackBytes paramPackBytes)
    {
      PacketReader localPacketReader = new PacketReader(paramPackBytes.getBytes());
      ProtoUnmarshaller.unmarshalColMapStringString(localPacketReader, this.nobleList);
      ProtoUnmarshaller.unmarshalMapStringString(localPacketReader, this.extendInfo);
    }
  }

  /**
   * Incoming message carrying a vector of Uint32 values followed by an extension map; it differs
   * from the broadcast layout only in the element type of the first collection.
   */
  public static class NobleMallVipStandRemove
    implements TypeRangeProvider
  {
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_3116;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_512;
    public Vector<Uint32> nobleList = new Vector();

    public Map<String, String> extendInfo = new HashMap();

    public Uint32 getMaxType()
    {
      return MAX_TYPE;
    }

    public Uint32 getMinType()
    {
      return MIN_TYPE;
    }

    public String toString()
    {
      return "PMobNobelMallVipStandRemove{nobleList=" + this.nobleList + ", extendInfo=" + this.extendInfo + "}";
    }

    public void toString(PackBytes paramPackBytes)
    {
    }

    /**
     * Decodes the Uint32 collection into nobleList, then the map; the order is the wire layout.
     */
    public void unString(PackBytes paramPackBytes)
    {
      PacketReader localPacketReader = new PacketReader(paramPackBytes.getBytes());
      ProtoUnmarshaller.unmarshalColUint32(localPacketReader, this.nobleList);
      ProtoUnmarshaller.unmarshalMapStringString(localPacketReader, this.extendInfo);
    }
  }

  /**
   * Incoming reply to NobleMallVipStandReq (adjacent command code, same service). It decodes a
   * list of string maps followed by an extension map.
   */
  public static class NobleMallVipStandRsp
    implements TypeRangeProvider
  {
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_3116;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_511;
    List<Map<String, String>> nobleList = new ArrayList();

    public Map<String, String> extendInfo = new HashMap();

    public Uint32 getMaxType()
    {
      return MAX_TYPE;
    }

    public Uint32 getMinType()
    {
      return MIN_TYPE;
    }

    public String toString()
    {
      return "PMobNobelMallVipStandRsp{nobleList=" + this.nobleList + ", extendInfo=" + this.extendInfo + "}";
    }

    public void toString(PackBytes paramPackBytes)
    {
    }

    public void unString(PackBytes paramPackBytes)
    {
      PacketReader localPacketReader = new PacketReader(paramPackBytes.getBytes());
      ProtoUnmarshaller.unmarshalColMapStringString(localPacketReader, this.nobleList);
      ProtoUnmarshaller.unmarshalMapStringString(localPacketReader, this.extendInfo);
    }
  }

  /**
   * Outgoing message whose whole payload is a single string-to-string map; any parameters travel
   * as entries in extendInfo.
   */
  public static class NobleMallVipStandReq
    implements TypeRangeProvider
  {
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_3116;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_510;
    public Map<String, String> extendInfo = new HashMap();

    public Uint32 getMaxType()
    {
      return MAX_TYPE;
    }

    public Uint32 getMinType()
    {
      return MIN_TYPE;
    }

    /**
     * An empty map still produces a payload containing only the marshalled empty map.
     */
    public void toString(PackBytes paramPackBytes)
    {
      PacketWriter localPacketWriter = new PacketWriter();
      Marshaller.marshalMapStringString(localPacketWriter, this.extendInfo);
      paramPackBytes.setBytes(localPacketWriter.toBytes());
    }

    public String toString()
    {
      return "PMobNobelMallVipStandReq{, extendInfo=" + this.extendInfo + "}";
    }

    public void unString(PackBytes paramPackBytes)
    {
    }
  }

  /**
   * Incoming reply to NobleQueryInfoByUidsReq, with the next command code and the same service
   * constant. It holds result and optType, one string map per returned entry in infos, and an
   * extension map.
   */
  public static class NobleQueryInfoByUidsRsp
    implements TypeRangeProvider
  {
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_3116;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_327;
    public Uint32 result = new Uint32(0);
    public Uint32 optType = new Uint32(0);

    public List<Map<String, String>> infos = new ArrayList();

    public Map<String, String> extendInfo = new HashMap();

    public Uint32 getMaxType()
    {
      return MAX_TYPE;
    }

    public Uint32 getMinType()
    {
      return MIN_TYPE;
    }

    public String toString()
    {
      return "PNobleMobQueryInfoByUidsRsp{optType=" + this.optType + ", infos=" + this.infos + ", extendInfo=" + this.extendInfo + "}";
    }

    public void toString(PackBytes paramPackBytes)
    {
    }

    /**
     * Order is result, optType, infos, extendInfo; the two Uint32 values precede the collections
     * on the wire.
     */
    public void unString(PackBytes paramPackBytes)
    {
      PacketReader localPacketReader = new PacketReader(paramPackBytes.getBytes());
      this.result = localPacketReader.popUint32();
      this.optType = localPacketReader.popUint32();
      ProtoUnmarshaller.unmarshalColMapStringString(localPacketReader, this.infos);
      ProtoUnmarshaller.unmarshalMapStringString(localPacketReader, this.extendInfo);
    }
  }

  /**
   * Outgoing query for several uids at once: the requester's uid, an operation type, the list of
   * uids to look up and an extension map.
   */
  public static class NobleQueryInfoByUidsReq
    implements TypeRangeProvider
  {
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_3116;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_326;
    public Uint32 uid = new Uint32(0);
    public Uint32 optType = new Uint32(0);

    public List<Uint32> uidList = new ArrayList();

    public Map<String, String> extendInfo = new HashMap();

    public Uint32 getMaxType()
    {
      return MAX_TYPE;
    }

    public Uint32 getMinType()
    {
      return MIN_TYPE;
    }

    /**
     * Payload order is uid, optType, uidList, extendInfo. For example, uid=5, optType=1 and
     * uidList=[7, 9] write 5, then 1, then the list through marshalColUint32, then the map.
     */
    public void toString(PackBytes paramPackBytes)
    {
      PacketWriter localPacketWriter = new PacketWriter();
      localPacketWriter.push(this.uid);
      localPacketWriter.push(this.optType);
      Marshaller.marshalColUint32(localPacketWriter, this.uidList);
      Marshaller.marshalMapStringString(localPacketWriter, this.extendInfo);
      paramPackBytes.setBytes(localPacketWriter.toBytes());
    }

    public String toString()
    {
      return "PNobleMobQueryInfoByUidsReq{optType=" + this.optType + ",uid=" + this.uid + ", extendInfo=" + this.extendInfo + "}";
    }

    public void unString(PackBytes paramPackBytes)
    {
    }
  }

  /**
   * Outgoing message whose payload starts with a string rather than a Uint32; presentId defaults
   * to an empty string so the push has a value even when the caller does not set it.
   */
  public static class NobleSysHonourUpdateReq
    implements TypeRangeProvider
  {
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_3116;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_325;
    public String presentId = "";

    public Uint32 myUid = new Uint32(0);

    public Uint32 optType = new Uint32(0);

    public Map<String, String> extendInfo = new HashMap();

    public Uint32 getMaxType()
    {
      return MAX_TYPE;
    }

    public Uint32 getMinType()
    {
      return MIN_TYPE;
    }

    /**
     * Writes presentId first, then myUid, optType and the map; a reader expecting a Uint32 first
     * would misread the string's bytes.
     */
    public void toString(PackBytes paramPackBytes)
    {
      PacketWriter localPacketWriter = new PacketWriter();
      localPacketWriter.push(this.presentId);
      localPacketWriter.push(this.myUid);
      localPacketWriter.push(this.optType);
      Marshaller.marshalMapStringString(localPacketWriter, this.extendInfo);
      paramPackBytes.setBytes(localPacketWriter.toBytes());
    }

    public String toString()
    {
      return "PNobelMobSysHonourUpdateReq{presentid=" + this.presentId + ", myuid=" + this.myUid + ", optType=" + this.optType + ", extendInfo=" + this.extendInfo + "}";
    }

    public void unString(PackBytes paramPackBytes)
    {
    }
  }

  /**
   * Incoming message with five Uint32 values and an extension map; it shares the curHonour and
   * goalHonour field names with NobleGrowupCardRsp but uses a separate command code.
   */
  public static class NobleCardHonour
    implements TypeRangeProvider
  {
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_3116;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_509;
    public Uint32 type = new Uint32(0);

    public Uint32 myUid = new Uint32(0);

    public Uint32 honour = new Uint32(0);

    public Uint32 curHonour = new Uint32(0);

    public Uint32 goalHonour = new Uint32(0);

    public Map<String, String> extend = new HashMap();

    public Uint32 getMaxType()
    {
      return MAX_TYPE;
    }

    public Uint32 getMinType()
    {
      return MIN_TYPE;
    }

    public String toString()
    {
      return "PMobNobelCardHonour{type=" + this.type + ", myuid=" + this.myUid + ", honour=" + this.honour + ", curHonour=" + this.curHonour + ", goalHonour=" + this.goalHonour + ", extend=" + this.extend + "}";
    }

    public void toString(PackBytes paramPackBytes)
    {
    }

    /**
     * Reads type, myUid, honour, curHonour and goalHonour in that order before the map.
     */
    public void unString(PackBytes paramPackBytes)
    {
      PacketReader localPacketReader = new PacketReader(paramPackBytes.getBytes());
      this.type = localPacketReader.popUint32();
      this.myUid = localPacketReader.popUint32();
      this.honour = localPacketReader.popUint32();
      this.curHonour = localPacketReader.popUint32();
      this.goalHonour = localPacketReader.popUint32();
      ProtoUnmarshaller.unmarshalMapStringString(localPacketReader, this.extend);
    }
  }

  /**
   * Incoming reply to NobleSetFlashLightReq (next command code, same service) with result, uid,
   * the applied flashLightId and an extension map.
   */
  public static class NobleSetFlashLightRsp
    implements TypeRangeProvider
  {
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_3116;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_508;
    public Uint32 result = new Uint32(0);

    public Uint32 uid = new Uint32(0);

    public Uint32 flashLightId = new Uint32(0);

    Map<String, String> extend = new HashMap();

    /**
     * Returns the shared constant directly; because MAX_TYPE is assigned that same instance, the
     * result is identical to returning MAX_TYPE.
     */
    public Uint32 getMaxType()
    {
      return NobleServiceTypes.SERVICE_3116;
    }

    public Uint32 getMinType()
    {
      return NobleCommandCodes.CMD_508;
    }

    public String toString()
    {
      return "PMobSetNobelActFlastLightRsp{result=" + this.result + ", uid=" + this.uid + ", flashLightId=" + this.flashLightId + ", extend=" + this.extend + "}";
    }

    public void toString(PackBytes paramPackBytes)
    {
    }

    /**
     * Three Uint32 values then the map, in that order.
     */
    public void unString(PackBytes paramPackBytes)
    {
      PacketReader localPacketReader = new PacketReader(paramPackBytes.getBytes());
      this.result = localPacketReader.popUint32();
      this.uid = localPacketReader.popUint32();
      this.flashLightId = localPacketReader.popUint32();
      ProtoUnmarshaller.unmarshalMapStringString(localPacketReader, this.extend);
    }
  }

  /**
   * Outgoing message selecting a flash light for a uid; the id goes in flashLightId and extra
   * parameters in extendInfo.
   */
  public static class NobleSetFlashLightReq
    implements TypeRangeProvider
  {
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_3116;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_507;
    public Uint32 uid = new Uint32(0);

    public Uint32 flashLightId = new Uint32(0);

    public Map<String, String> extendInfo = new HashMap();

    public Uint32 getMaxType()
    {
      return NobleServiceTypes.SERVICE_3116;
    }

    public Uint32 getMinType()
    {
      return NobleCommandCodes.CMD_507;
    }

    /**
     * Payload is uid, flashLightId, then extendInfo. For example, uid=8 and flashLightId=3 write
     * 8, then 3, then the map.
     */
    public void toString(PackBytes paramPackBytes)
    {
      PacketWriter localPacketWriter = new PacketWriter();
      localPacketWriter.push(this.uid);
      localPacketWriter.push(this.flashLightId);
      Marshaller.marshalMapStringString(localPacketWriter, this.extendInfo);
      paramPackBytes.setBytes(localPacketWriter.toBytes());
    }

    public String toString()
    {
      return "PMobSetNobelActFlastLightReq{uid=" + this.uid + ", uFlashLightId=" + this.flashLightId + "}";
    }

    public void unString(PackBytes paramPackBytes)
    {
    }
  }

  /**
   * Incoming reply to NobleActFlashLightReq: four Uint32 values, two strings, a list of string
   * maps and an extension map.
   */
  public static class NobleActFlashLightRsp
    implements TypeRangeProvider
  {
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_3116;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_506;
    /**
     * Unlike the other fields these two have no initializer, so they stay null until unString
     * runs, and the debug toString() prints "null" before that.
     */
    public String actVersion;
    public String actConfPath;
    public Uint32 result = new Uint32(0);

    public Uint32 uid = new Uint32(0);

    public Uint32 isOn = new Uint32(0);

    public Uint32 curFlashLightId = new Uint32(0);

    public List<Map<String, String>> infoList = new ArrayList();

    Map<String, String> extend = new HashMap();

    public Uint32 getMaxType()
    {
      return NobleServiceTypes.SERVICE_3116;
    }

    public Uint32 getMinType()
    {
      return NobleCommandCodes.CMD_506;
    }

    /**
     * Prints infoList's size before its contents, so a log line shows the entry count even when
     * the list itself is long.
     */
    public String toString()
    {
      return "PMobNobelActFlastLightRsp{result=" + this.result + ", uid=" + this.uid + ",isOn=" + this.isOn + ", curFlashLightId=" + this.curFlashLightId + ", sActVersion='" + this.actVersion + '\'' + ", sActConfPath='" + this.actConfPath + '\'' + ", vecInfo.size()=" + this.infoList.size() + ", vecInfo=" + this.infoList + ", extend=" + this.extend + "}";
    }

    public void toString(PackBytes paramPackBytes)
    {
    }

    /**
     * Four Uint32 values come first, then the two strings, then the list and the map; the strings
     * must be popped with popString at exactly this position.
     */
    public void unString(PackBytes paramPackBytes)
    {
      PacketReader localPacketReader = new PacketReader(paramPackBytes.getBytes());
      this.result = localPacketReader.popUint32();
      this.uid = localPacketReader.popUint32();
      this.isOn = localPacketReader.popUint32();
      this.curFlashLightId = localPacketReader.popUint32();
      this.actVersion = localPacketReader.popString();
      this.actConfPath = localPacketReader.popString();
      ProtoUnmarshaller.unmarshalColMapStringString(localPacketReader, this.infoList);
      ProtoUnmarshaller.unmarshalMapStringString(localPacketReader, this.extend);
    }
  }

  /**
   * Outgoing message whose payload is the uid followed by an extension map; the same layout is
   * used by NobleGrowupCardReq and NobleUidReq with different command codes.
   */
  public static class NobleActFlashLightReq
    implements TypeRangeProvider
  {
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_3116;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_505;
    public Uint32 uid = new Uint32(0);

    public Map<String, String> extendInfo = new HashMap();

    public Uint32 getMaxType()
    {
      return NobleServiceTypes.SERVICE_3116;
    }

    public Uint32 getMinType()
    {
      return NobleCommandCodes.CMD_505;
    }

    /**
     * Writes uid, then extendInfo.
     */
    public void toString(PackBytes paramPackBytes)
    {
      PacketWriter localPacketWriter = new PacketWriter();
      localPacketWriter.push(this.uid);
      Marshaller.marshalMapStringString(localPacketWriter, this.extendInfo);
      paramPackBytes.setBytes(localPacketWriter.toBytes());
    }

    public String toString()
    {
      return "PMobNobelActFlastLightReq{uid=" + this.uid + '}';
    }

    public void unString(PackBytes paramPackBytes)
    {
    }
  }

  /**
   * Incoming reply to NobleGrowupCardReq, with the next command code and the same service. It
   * carries twelve Uint32 values followed by an extension map.
   */
  public static class NobleGrowupCardRsp
    implements TypeRangeProvider
  {
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_3116;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_504;
    public Uint32 result = new Uint32(0);

    public Uint32 uid = new Uint32(0);

    public Uint32 nobleLevel = new Uint32(0);

    public Uint32 honourLevel = new Uint32(0);

    public Uint32 curHonour = new Uint32(0);

    public Uint32 goalHonour = new Uint32(0);

    public Uint32 nobleEndTime = new Uint32(0);

    public Uint32 imageId = new Uint32(0);

    public Uint32 vipType = new Uint32(0);

    public Uint32 nobleUnvalidTime = new Uint32(0);

    public Uint32 hasHonourCap = new Uint32(0);

    public Uint32 levelUpgradeType = new Uint32(0);

    public Map<String, String> extend = new HashMap();

    public Uint32 getMaxType()
    {
      return NobleServiceTypes.SERVICE_3116;
    }

    public Uint32 getMinType()
    {
      return NobleCommandCodes.CMD_504;
    }

    public String toString()
    {
      return "PMobNobelGrowupCardRsp{result=" + this.result + ", uid=" + this.uid + ", nobelLevel=" + this.nobleLevel + ", honourLevel=" + this.honourLevel + ", curHonour=" + this.curHonour + ", goalHonour=" + this.goalHonour + ", nobleEndTime=" + this.nobleEndTime + ", imageId=" + this.imageId + ", vipType=" + this.vipType + ", nobleUnvalidTime=" + this.nobleUnvalidTime + ", hasHonourCap=" + this.hasHonourCap + ", levelUpgradeType=" + this.levelUpgradeType + ", extend=" + this.extend + "}";
    }

    public void toString(PackBytes paramPackBytes)
    {
    }

    /**
     * Reads twelve Uint32 values in the declared field order, from result through
     * levelUpgradeType, and only then the map; adding a field means inserting its pop at the
     * matching wire position.
     */
    public void unString(PackBytes paramPackBytes)
    {
      PacketReader localPacketReader = new PacketReader(paramPackBytes.getBytes());
      this.result = localPacketReader.popUint32();
      this.uid = localPacketReader.popUint32();
      this.nobleLevel = localPacketReader.popUint32();
      this.honourLevel = localPacketReader.popUint32();
      this.curHonour = localPacketReader.popUint32();
      this.goalHonour = localPacketReader.popUint32();
      this.nobleEndTime = localPacketReader.popUint32();
      this.imageId = localPacketReader.popUint32();
      this.vipType = localPacketReader.popUint32();
      this.nobleUnvalidTime = localPacketReader.popUint32();
      this.hasHonourCap = localPacketReader.popUint32();
      this.levelUpgradeType = localPacketReader.popUint32();
      ProtoUnmarshaller.unmarshalMapStringString(localPacketReader, this.extend);
    }
  }

  /**
   * Outgoing message with only a uid and an extension map; it pairs with NobleGrowupCardRsp.
   */
  public static class NobleGrowupCardReq
    implements TypeRangeProvider
  {
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_3116;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_503;
    public Uint32 uid = new Uint32(0);

    public Map<String, String> extendInfo = new HashMap();

    public Uint32 getMaxType()
    {
      return NobleServiceTypes.SERVICE_3116;
    }

    public Uint32 getMinType()
    {
      return NobleCommandCodes.CMD_503;
    }

    /**
     * Writes uid, then extendInfo; the reply is decoded by NobleGrowupCardRsp.unString.
     */
    public void toString(PackBytes paramPackBytes)
    {
      PacketWriter localPacketWriter = new PacketWriter();
      localPacketWriter.push(this.uid);
      Marshaller.marshalMapStringString(localPacketWriter, this.extendInfo);
      paramPackBytes.setBytes(localPacketWriter.toBytes());
    }

    public String toString()
    {
      return "PMobNobelGrowupCardReq{uid=" + this.uid + ", extendInfo=" + this.extendInfo + "}";
    }

    public void unString(PackBytes paramPackBytes)
    {
    }
  }

  /**
   * Incoming reply to UserAddChannelReq on the SERVICE_3110 constant rather than SERVICE_3116; it
   * echoes uid and sourceType after result.
   */
  public static class UserAddChannelNotifyRsp
    implements TypeRangeProvider
  {
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_3110;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_322;
    public Uint32 result = new Uint32(0);

    public Uint32 uid = new Uint32(0);

    public Uint32 sourceType = new Uint32(0);

    public Map<String, String> extendInfo = new HashMap();

    public Uint32 getMaxType()
    {
      return MAX_TYPE;
    }

    public Uint32 getMinType()
    {
      return MIN_TYPE;
    }

    public void toString(PackBytes paramPackBytes)
    {
    }

    /**
     * Order is result, uid, sourceType, then the map; sourceFlag from the request is not part of
     * this reply's layout.
     */
    public void unString(PackBytes paramPackBytes)
    {
      PacketReader localPacketReader = new PacketReader(paramPackBytes.getBytes());
      this.result = localPacketReader.popUint32();
      this.uid = localPacketReader.popUint32();
      this.sourceType = localPacketReader.popUint32();
      ProtoUnmarshaller.unmarshalMapStringString(localPacketReader, this.extendInfo);
    }

    public String toString()
    {
      return "PMobUserAddChannelNotifyRsp{result=" + this.result + ", uid=" + this.uid + ", sourceType=" + this.sourceType + ", extendInfo=" + this.extendInfo + "}";
    }
  }

  /**
   * Outgoing message with three Uint32 values and an extension map, on the same service constant
   * as UserAddChannelNotifyRsp.
   */
  public static class UserAddChannelReq
    implements TypeRangeProvider
  {
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_3110;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_321;
    public Uint32 uid = new Uint32(0);

    public Uint32 sourceType = new Uint32(0);

    /**
     * Defaults to 4 rather than 0, so a request sent without setting this field carries 4 on the
     * wire.
     */
    public Uint32 sourceFlag = new Uint32(4);

    public Map<String, String> extendInfo = new HashMap();

    public Uint32 getMaxType()
    {
      return MAX_TYPE;
    }

    public Uint32 getMinType()
    {
      return MIN_TYPE;
    }

    /**
     * Writes uid, sourceType, sourceFlag, then extendInfo; all three Uint32 values are written
     * even when left at their defaults.
     */
    public void toString(PackBytes paramPackBytes)
    {
      PacketWriter localPacketWriter = new PacketWriter();
      localPacketWriter.push(this.uid);
      localPacketWriter.push(this.sourceType);
      localPacketWriter.push(this.sourceFlag);
      Marshaller.marshalMapStringString(localPacketWriter, this.extendInfo);
      paramPackBytes.setBytes(localPacketWriter.toBytes());
    }

    public void unString(PackBytes paramPackBytes)
    {
    }
  }

  /**
   * Incoming message mixing Uint32 values and two strings; textA and textB start as empty strings
   * and are replaced by the decoded values.
   */
  public static class NobleOpRsp
    implements TypeRangeProvider
  {
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_3116;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_502;
    public Uint32 result = new Uint32(0);

    public Uint32 uid = new Uint32(0);

    public Uint32 opType = new Uint32(0);

    public String textA = "";

    public String textB = "";

    public Uint32 opResult = new Uint32(0);

    public Map<String, String> extendInfo = new HashMap();

    public Uint32 getMaxType()
    {
      return MAX_TYPE;
    }

    public Uint32 getMinType()
    {
      return MIN_TYPE;
    }

    public void toString(PackBytes paramPackBytes)
    {
    }

    /**
     * Order is result, uid, opType, textA, textB, opResult, then the map; the two strings sit
     * between opType and opResult.
     */
    public void unString(PackBytes paramPackBytes)
    {
      PacketReader localPacketReader = new PacketReader(paramPackBytes.getBytes());
      this.result = localPacketReader.popUint32();
      this.uid = localPacketReader.popUint32();
      this.opType = localPacketReader.popUint32();
      this.textA = localPacketReader.popString();
      this.textB = localPacketReader.popString();
      this.opResult = localPacketReader.popUint32();
      ProtoUnmarshaller.unmarshalMapStringString(localPacketReader, this.extendInfo);
    }
  }

  /**
   * Outgoing message with a uid and an extension map; it shares service SERVICE_3116 with
   * NobleOpRsp, whose command code follows this one.
   */
  public static class NobleUidReq
    implements TypeRangeProvider
  {
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_3116;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_501;
    public Uint32 uid = new Uint32(0);

    public Map<String, String> extendInfo = new HashMap();

    public Uint32 getMaxType()
    {
      return MAX_TYPE;
    }

    public Uint32 getMinType()
    {
      return MIN_TYPE;
    }

    /**
     * Writes uid, then extendInfo.
     */
    public void toString(PackBytes paramPackBytes)
    {
      PacketWriter localPacketWriter = new PacketWriter();
      localPacketWriter.push(this.uid);
      Marshaller.marshalMapStringString(localPacketWriter, this.extendInfo);
      paramPackBytes.setBytes(localPacketWriter.toBytes());
    }

    public void unString(PackBytes paramPackBytes)
    {
    }
  }

  /**
   * Incoming message on the SERVICE_1003 constant whose whole payload is one map from Uint32 ids
   * to strings.
   */
  public static class NobleConfigRsp
    implements TypeRangeProvider
  {
    /**
     * String constants of the same type as infoMap's values; nothing in this class compares
     * against them.
     */
    public static final String CODE_9 = "9";
    public static final String CODE_19 = "19";
    public static final String CODE_0 = "0";
    public static final String CODE_1 = "1";
    public static final String CODE_2 = "2";
    public static final String CODE_3 = "3";
    public static final String CODE_200 = "200";
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_1003;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_6;
    /**
     * Uint32 constants of the same type as infoMap's keys.
     */
    public static final Uint32 ID_7004 = new Uint32(7004);

    public static final Uint32 ID_7003 = new Uint32(7003);

    public static final Uint32 ID_7001 = new Uint32(7001);

    public static final Uint32 ID_7002 = new Uint32(7002);

    public static final Uint32 ID_2520 = new Uint32(2520);

    public static final Uint32 ID_7007 = new Uint32(7007);

    public static final Uint32 ID_7009 = new Uint32(7009);

    /**
     * Keyed by Uint32, so this message decodes with unmarshalMapUint32String rather than the
     * string-to-string variant the other messages use.
     */
    public Map<Uint32, String> infoMap = new HashMap();

    public Uint32 getMaxType()
    {
      return MAX_TYPE;
    }

    public Uint32 getMinType()
    {
      return MIN_TYPE;
    }

    public void toString(PackBytes paramPackBytes)
    {
    }

    /**
     * Decodes the single map into the existing infoMap instance; there are no other fields on the
     * wire.
     */
    public void unString(PackBytes paramPackBytes)
    {
      PacketReader localPacketReader = new PacketReader(paramPackBytes.getBytes());
      ProtoUnmarshaller.unmarshalMapUint32String(localPacketReader, this.infoMap);
    }
  }

  /**
   * Incoming message on the SERVICE_2101 constant with four Uint32 values and an extension map;
   * nickLimit and chatLimit are read as plain numbers.
   */
  public static class NobleLimitRsp
    implements TypeRangeProvider
  {
    /**
     * String constants of the same type as extendInfo's keys; this class itself never reads them.
     */
    public static final String NICK_LIMIT_KEY = "nick_limit";
    public static final String CHAT_LIMIT_KEY = "chat_limit";
    public static final String SOURCE_GIFT_KEY = "source_gift";
    public static final String SOURCE_BUY_NOBLE_KEY = "source_buy_noble";
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_2101;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_18;
    public Uint32 result = new Uint32(0);

    public Uint32 uid = new Uint32(0);

    public Uint32 nickLimit = new Uint32(0);

    public Uint32 chatLimit = new Uint32(0);

    public Map<String, String> extendInfo = new HashMap();

    public Uint32 getMaxType()
    {
      return MAX_TYPE;
    }

    public Uint32 getMinType()
    {
      return MIN_TYPE;
    }

    public void toString(PackBytes paramPackBytes)
    {
    }

    /**
     * Order is result, uid, nickLimit, chatLimit, then the map.
     */
    public void unString(PackBytes paramPackBytes)
    {
      PacketReader localPacketReader = new PacketReader(paramPackBytes.getBytes());
      this.result = localPacketReader.popUint32();
      this.uid = localPacketReader.popUint32();
      this.nickLimit = localPacketReader.popUint32();
      this.chatLimit = localPacketReader.popUint32();
      ProtoUnmarshaller.unmarshalMapStringString(localPacketReader, this.extendInfo);
    }
  }

  /**
   * Outgoing message whose payload is two string-to-string maps and no scalar fields.
   */
  public static class NobleLevelReq
    implements TypeRangeProvider
  {
    /**
     * String constants of the same type as infoMap's keys; callers fill infoMap before sending.
     */
    public static final String NOBLE_LEVEL_KEY = "noblelevel";
    public static final String GUARD_LEVEL_KEY = "guardlevel";
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_2101;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_17;
    public Map<String, String> infoMap = new HashMap();

    public Map<String, String> extendInfo = new HashMap();

    public Uint32 getMaxType()
    {
      return MAX_TYPE;
    }

    public Uint32 getMinType()
    {
      return MIN_TYPE;
    }

    /**
     * infoMap is written before extendInfo; both have the same type, so swapping them would still
     * encode but the receiver would read each map in the other's place.
     */
    public void toString(PackBytes paramPackBytes)
    {
      PacketWriter localPacketWriter = new PacketWriter();
      Marshaller.marshalMapStringString(localPacketWriter, this.infoMap);
      Marshaller.marshalMapStringString(localPacketWriter, this.extendInfo);
      paramPackBytes.setBytes(localPacketWriter.toBytes());
    }

    public void unString(PackBytes paramPackBytes)
    {
    }
  }

  /**
   * Incoming message whose whole payload is a list of maps keyed by Uint32.
   */
  public static class NobleMsgListRsp
    implements TypeRangeProvider
  {
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_2101;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_19;
    /**
     * Uint32 constants of the same type as the keys inside each msgList map; their numeric values
     * run from 1 to 9.
     */
    public static final Uint32 MSG_TYPE_1 = new Uint32(1);

    public static final Uint32 MSG_TYPE_2 = new Uint32(2);

    public static final Uint32 MSG_TYPE_3 = new Uint32(3);

    public static final Uint32 MSG_TYPE_4 = new Uint32(4);

    public static final Uint32 MSG_TYPE_5 = new Uint32(5);

    public static final Uint32 MSG_TYPE_6 = new Uint32(6);

    public static final Uint32 MSG_TYPE_7 = new Uint32(7);

    public static final Uint32 MSG_TYPE_8 = new Uint32(8);

    public static final Uint32 MSG_TYPE_9 = new Uint32(9);

    /**
     * Each element is one map from Uint32 keys to strings, decoded by unmarshalColMapUint32String.
     */
    public List<Map<Uint32, String>> msgList = new ArrayList();

    public Uint32 getMaxType()
    {
      return MAX_TYPE;
    }

    public Uint32 getMinType()
    {
      return MIN_TYPE;
    }

    public void toString(PackBytes paramPackBytes)
    {
    }

    /**
     * Decodes the list into the existing msgList instance; nothing else is on the wire.
     */
    public void unString(PackBytes paramPackBytes)
    {
      PacketReader localPacketReader = new PacketReader(paramPackBytes.getBytes());
      ProtoUnmarshaller.unmarshalColMapUint32String(localPacketReader, this.msgList);
    }
  }

  /**
   * Incoming message whose first eight wire values match, in order and type, what NobleChatReq
   * writes, followed by result, code and a map keyed by Uint32.
   */
  public static class NobleChatNotify
    implements TypeRangeProvider
  {
    /**
     * Plain int constants 0 to 3; STATE_2_CODE below holds the same value 2 as a Uint32.
     */
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_2101;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_16;
    /**
     * A Uint32 form of STATE_2, matching the type of the code and result fields.
     */
    public static final Uint32 STATE_2_CODE = new Uint32(2);

    public String nick = "";

    public Uint32 level = new Uint32(0);

    public Uint32 flagA = new Uint32(0);

    public Uint32 flagB = new Uint32(0);

    public Uint32 flagC = new Uint32(0);

    public Uint32 flagD = new Uint32(0);

    public String msg = "";

    public Map<String, String> extendInfo = new HashMap();

    public Uint32 result = new Uint32(0);

    public Uint32 code = new Uint32(0);

    public Map<Uint32, String> extraMsgs = new HashMap();

    public Uint32 getMaxType()
    {
      return MAX_TYPE;
    }

    public Uint32 getMinType()
    {
      return MIN_TYPE;
    }

    public void toString(PackBytes paramPackBytes)
    {
    }

    /**
     * Reads nick, level, the four flags, msg and extendInfo in the same order
     * NobleChatReq.toString(PackBytes) pushes them, then result, code and extraMsgs, which
     * NobleChatReq does not send.
     */
    public void unString(PackBytes paramPackBytes)
    {
      PacketReader localPacketReader = new PacketReader(paramPackBytes.getBytes());
      this.nick = localPacketReader.popString();
      this.level = localPacketReader.popUint32();
      this.flagA = localPacketReader.popUint32();
      this.flagB = localPacketReader.popUint32();
      this.flagC = localPacketReader.popUint32();
      this.flagD = localPacketReader.popUint32();
      this.msg = localPacketReader.popString();
      ProtoUnmarshaller.unmarshalMapStringString(localPacketReader, this.extendInfo);
      this.result = localPacketReader.popUint32();
      this.code = localPacketReader.popUint32();
      ProtoUnmarshaller.unmarshalMapUint32String(localPacketReader, this.extraMsgs);
    }
  }

  /**
   * Outgoing chat message: nick, level, four Uint32 flags, the message text and an extension map,
   * all on the SERVICE_2101 constant.
   */
  public static class NobleChatReq
    implements TypeRangeProvider
  {
    /**
     * String constants of the same type as extendInfo's keys; callers use them when filling
     * extendInfo.
     */
    public static final String NOBLE_KEY = "noble";
    public static final String PRIV_KEY = "priv";
    public static final String FROM_KEY = "from";
    public static final String OW_KEY = "ow";
    public static final String VP_KEY = "vp";
    public static final String GUARD_KEY = "guard";
    public static final String SUPERSTAR_KEY = "superstar";
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_2101;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_10;
    public String nick = "";

    public Uint32 level = new Uint32(0);

    public Uint32 flagA = new Uint32(0);

    public Uint32 flagB = new Uint32(0);

    public Uint32 flagC = new Uint32(0);

    public Uint32 flagD = new Uint32(0);

    public String msg = "";

    public Map<String, String> extendInfo = new HashMap();

    public Uint32 getMaxType()
    {
      return MAX_TYPE;
    }

    public Uint32 getMinType()
    {
      return MIN_TYPE;
    }

    /**
     * Pushes the strings and Uint32 values in declared order, then the map;
     * NobleChatNotify.unString reads this same prefix back.
     */
    public void toString(PackBytes paramPackBytes)
    {
      PacketWriter localPacketWriter = new PacketWriter();
      localPacketWriter.push(this.nick);
      localPacketWriter.push(this.level);
      localPacketWriter.push(this.flagA);
      localPacketWriter.push(this.flagB);
      localPacketWriter.push(this.flagC);
      localPacketWriter.push(this.flagD);
      localPacketWriter.push(this.msg);
      Marshaller.marshalMapStringString(localPacketWriter, this.extendInfo);
      paramPackBytes.setBytes(localPacketWriter.toBytes());
    }

    public void unString(PackBytes paramPackBytes)
    {
    }
  }

  /**
   * Incoming reply to NobleIdListReq, with the next command code and the same SERVICE_3110
   * constant: result, a list of maps keyed by Uint32, and an extension map.
   */
  public static class NobleItemListRsp
    implements TypeRangeProvider
  {
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_3110;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_303;
    /**
     * Uint32 constants of the same type as the keys inside each itemList map.
     */
    public static final Uint32 TYPE_1 = new Uint32(1);

    public static final Uint32 TYPE_2 = new Uint32(2);

    public static final Uint32 TYPE_4 = new Uint32(4);

    public static final Uint32 TYPE_5 = new Uint32(5);

    public static final Uint32 TYPE_77 = new Uint32(77);

    public Uint32 result = new Uint32(0);

    public List<Map<Uint32, String>> itemList = new ArrayList();

    public Map<String, String> extendInfo = new HashMap();

    public Uint32 getMaxType()
    {
      return MAX_TYPE;
    }

    public Uint32 getMinType()
    {
      return MIN_TYPE;
    }

    public void toString(PackBytes paramPackBytes)
    {
    }

    /**
     * Order is result, itemList, extendInfo.
     */
    public void unString(PackBytes paramPackBytes)
    {
      PacketReader localPacketReader = new PacketReader(paramPackBytes.getBytes());
      this.result = localPacketReader.popUint32();
      ProtoUnmarshaller.unmarshalColMapUint32String(localPacketReader, this.itemList);
      ProtoUnmarshaller.unmarshalMapStringString(localPacketReader, this.extendInfo);
    }
  }

  /**
   * Outgoing message with two Uint32 flags, a vector of Uint32 ids and an extension map.
   */
  public static class NobleIdListReq
    implements TypeRangeProvider
  {
    public static final Uint32 MAX_TYPE = NobleServiceTypes.SERVICE_3110;
    public static final Uint32 MIN_TYPE = NobleCommandCodes.CMD_302;
    public Uint32 flagA = new Uint32(0);

    public Uint32 flagB = new Uint32(0);

    public Vector<Uint32> idList = new Vector();

    public Map<String, String> extendInfo = new HashMap();

    public Uint32 getMaxType()
    {
      return MAX_TYPE;
    }

    public Uint32 getMinType()
    {
      return MIN_TYPE;
    }

    /**
     * Payload is flagA, flagB, idList, extendInfo. For example, flagA=1, flagB=0 and idList=[7, 9]
     * write 1, then 0, then the list through marshalColUint32, then the map.
     */
    public void toString(PackBytes paramPackBytes)
    {
      PacketWriter localPacketWriter = new PacketWriter();
      localPacketWriter.push(this.flagA);
      localPacketWriter.push(this.flagB);
      Marshaller.marshalColUint32(localPacketWriter, this.idList);
      Marshaller.marshalMapStringString(localPacketWriter, this.extendInfo);
      paramPackBytes.setBytes(localPacketWriter.toBytes());
    }

    public void unString(PackBytes paramPackBytes)
    {
    }
  }

  /**
   * Service constants returned by every getMaxType here. Each is one shared Uint32 instance, so
   * MAX_TYPE fields and direct returns of these constants refer to the same object.
   */
  public static final class NobleServiceTypes
  {
    public static final Uint32 SERVICE_3110 = new Uint32(3110);

    public static final Uint32 SERVICE_3116 = new Uint32(3116);

    public static final Uint32 SERVICE_2101 = new Uint32(2101);

    public static final Uint32 SERVICE_1003 = new Uint32(1003);
  }

  /**
   * Command codes returned by every getMinType here; each message class refers to exactly one of
   * them through MIN_TYPE.
   */
  public static class NobleCommandCodes
  {
    public static final Uint32 CMD_302 = new Uint32(302);
    public static final Uint32 CMD_303 = new Uint32(303);

    public static final Uint32 CMD_10 = new Uint32(10);

    public static final Uint32 CMD_16 = new Uint32(16);

    public static final Uint32 CMD_19 = new Uint32(19);

    public static final Uint32 CMD_17 = new Uint32(17);

    public static final Uint32 CMD_18 = new Uint32(18);

    public static final Uint32 CMD_6 = new Uint32(6);

    public static final Uint32 CMD_501 = new Uint32(501);

    public static final Uint32 CMD_502 = new Uint32(502);

    public static final Uint32 CMD_321 = new Uint32(321);

    public static final Uint32 CMD_322 = new Uint32(322);

    public static final Uint32 CMD_503 = new Uint32(503);

    public static final Uint32 CMD_504 = new Uint32(504);

    public static final Uint32 CMD_505 = new Uint32(505);

    public static final Uint32 CMD_506 = new Uint32(506);

    public static final Uint32 CMD_507 = new Uint32(507);

    public static final Uint32 CMD_508 = new Uint32(508);

    public static final Uint32 CMD_509 = new Uint32(509);

    public static final Uint32 CMD_325 = new Uint32(325);

    public static final Uint32 CMD_326 = new Uint32(326);

    public static final Uint32 CMD_327 = new Uint32(327);

    public static final Uint32 CMD_510 = new Uint32(510);

    public static final Uint32 CMD_511 = new Uint32(511);

    public static final Uint32 CMD_512 = new Uint32(512);

    public static final Uint32 CMD_513 = new Uint32(513);

    public static final Uint32 CMD_518 = new Uint32(518);

    public static final Uint32 CMD_519 = new Uint32(519);

    public static final Uint32 CMD_520 = new Uint32(520);
  }
}
