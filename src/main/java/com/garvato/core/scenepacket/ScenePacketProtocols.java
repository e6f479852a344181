/*
 * Defines the wire messages of one scene packet service: a query request, a query response, and
 * close and open notifications. Each is built on TypeRange with a shared service id and a command
 * id of its own. The request serializes only a string map, while the three inbound messages pop
 * their fields in a fixed order from the packet bytes. The response also derives isUnionApp by
 * comparing the appid entry of its extendInfo with the app's UDB app id. registerProtocols hands
 * all four classes to EntProtocolRegistry in one call.
 */
package com.garvato.core.scenepacket;

import com.yy.mobile.uniondif.AppIdConfig;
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

public class ScenePacketProtocols {

  private static final String appIdKey = "appid";
  /**
   * Read once when the class loads, from AppIdConfig; every query response compares its appid
   * value against this string.
   */
  private static final String udbAppId = AppIdConfig.getAppIds().getUdbAppId();

  public static final class ScenePacketServiceConstants {
    public static final Uint32 serviceId = new Uint32(0x2265);
  }

  public static class ScenePacketCommandConstants {
    public static final Uint32 queryReqCmd = new Uint32(0x1);
    public static final Uint32 queryRspCmd = new Uint32(0x2);
    public static final Uint32 closeNotifyCmd = new Uint32(0x3);
    public static final Uint32 openNotifyCmd = new Uint32(0x4);
  }

  /**
   * Inbound message whose body is the type, then the web URL string, then a string map. The
   * constructor's zero, empty-string and empty-map defaults remain until unString replaces or
   * fills them.
   */
  public static class ScenePacketOpenNotify extends TypeRange {

    public Uint32 type;

    public String webUrl;

    public Map<String, String> extendInfo;

    public ScenePacketOpenNotify() {
      super(ScenePacketProtocols.ScenePacketServiceConstants.serviceId,
          ScenePacketProtocols.ScenePacketCommandConstants.openNotifyCmd);
      this.type = new Uint32(0);
      this.webUrl = "";
      this.extendInfo = new HashMap<String, String>();
    }

    /**
     * Fields are popped in wire order: type, then webUrl, then the map. Swapping these calls would
     * misread the bytes. The map is filled into the instance created in the constructor.
     */
    @Override public void unString(PackBytes o1) {
      PacketReader r = new PacketReader(o1.getBytes());
      do {
        PacketReader reader = r;
        this.type = reader.popUint32();
        this.webUrl = reader.popString();
        ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
      } while (false);
    }
  }

  /**
   * Same layout as the open notification without the webUrl string: the type, then the map.
   */
  public static class ScenePacketCloseNotify extends TypeRange {

    public Uint32 type;

    public Map<String, String> extendInfo;

    public ScenePacketCloseNotify() {
      super(ScenePacketProtocols.ScenePacketServiceConstants.serviceId,
          ScenePacketProtocols.ScenePacketCommandConstants.closeNotifyCmd);
      this.type = new Uint32(0);
      this.extendInfo = new HashMap<String, String>();
    }

    /**
     * Pops the type first and then the map; this order must match the sender's layout.
     */
    @Override public void unString(PackBytes o1) {
      PacketReader r = new PacketReader(o1.getBytes());
      do {
        PacketReader reader = r;
        this.type = reader.popUint32();
        ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
      } while (false);
    }
  }

  public static class ScenePacketQueryRsp extends TypeRange {

    /**
     * Starts at zero, like type, and the maps start empty, so a response that is never unpacked
     * still has non-null fields.
     */
    public Uint32 result = new Uint32(0);

    public Uint32 type = new Uint32(0);

    public Map<Uint32, String> iconInfo = new HashMap<Uint32, String>();

    public Map<String, String> extendInfo = new HashMap<String, String>();

    /**
     * Defaults to true, but every unString call overwrites it, so it carries meaning only after a
     * packet has been read.
     */
    public boolean isUnionApp = true;

    public ScenePacketQueryRsp() {
      super(ScenePacketProtocols.ScenePacketServiceConstants.serviceId,
          ScenePacketProtocols.ScenePacketCommandConstants.queryRspCmd);
    }

    /**
     * Reads result, type, the Uint32-keyed icon map and then the string map, in that order, and
     * only then computes isUnionApp from the finished extendInfo.
     */
    @Override public void unString(PackBytes o1) {
      PacketReader r = new PacketReader(o1.getBytes());
      do {
        PacketReader reader = r;
        this.result = reader.popUint32();
        this.type = reader.popUint32();
        ProtoUnmarshaller.unmarshalMapUint32String(reader, this.iconInfo);
        ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
      } while (false);
      // For example, extendInfo holding appid mapped to a value equal to udbAppId gives true. A
      // missing appid key, or any other value, gives false.
      if (this.extendInfo.containsKey(appIdKey) && this.extendInfo.get(appIdKey)
          .equals(udbAppId)) {
        this.isUnionApp = true;
      } else {
        this.isUnionApp = false;
      }
    }

    @Override public String toString() {
      return "PScencePacketQeuryRsp{"
          + "result="
          + result
          + ", type="
          + type
          + ", isUnionApp="
          + isUnionApp
          + ", iconInfo="
          + iconInfo
          + ", extendInfo="
          + extendInfo
          + '}';
    }
  }

  public static class ScenePacketQueryReq extends TypeRange {

    /**
     * Static copies of the ids passed to the constructor, so callers can read them without
     * creating an instance.
     */
    public static final Uint32 serviceId = ScenePacketProtocols.ScenePacketServiceConstants.serviceId;

    public static final Uint32 commandId = ScenePacketProtocols.ScenePacketCommandConstants.queryReqCmd;

    public Map<String, String> extendInfo;

    public ScenePacketQueryReq() {
      super(ScenePacketProtocols.ScenePacketServiceConstants.serviceId,
          ScenePacketProtocols.ScenePacketCommandConstants.queryReqCmd);
      this.extendInfo = new HashMap<String, String>();
    }

    /**
     * Serializes only extendInfo. The do-while(false) runs once, and the resulting bytes replace
     * the contents of the given PackBytes.
     */
    @Override public void toString(PackBytes o1) {
      PacketWriter outer_writer = new PacketWriter();
      do {
        PacketWriter writer = outer_writer;
        Marshaller.marshalMapStringString(writer, this.extendInfo);
      } while (false);
      o1.setBytes(outer_writer.toBytes());
    }
  }

  public static void registerProtocols() {
    EntProtocolRegistry.add(ScenePacketQueryReq.class, ScenePacketQueryRsp.class,
        ScenePacketCloseNotify.class, ScenePacketOpenNotify.class);
  }
}
