/*
 * Defines one outgoing request message under a service id and command id of its own, whose body is
 * a single string-to-string map. registerProtocols adds that class to EntProtocolRegistry. These
 * ids are separate from the ones in ScenePacketProtocols.
 */
package com.garvato.core.scenepacket;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketWriter;

import java.util.HashMap;
import java.util.Map;

public class ScenePacketProtocolRegistry {

  public static final class ScenePacketServiceIds {
    public static final Uint32 serviceId = new Uint32(0x14);
  }

  public static class ScenePacketCommandIds {
    public static final Uint32 commandId = new Uint32(0x1004);
  }

  public static class ScenePacketExtendInfoReq extends TypeRange {

    public Map<String, String> extendInfo;

    public ScenePacketExtendInfoReq() {
      super(ScenePacketServiceIds.serviceId, ScenePacketCommandIds.commandId);
      this.extendInfo = new HashMap<String, String>();
    }

    /**
     * Named toString but writes the message body: the map is marshalled into a fresh PacketWriter,
     * and its bytes are stored in the given PackBytes. The do-while(false) block runs exactly
     * once.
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
    EntProtocolRegistry.add(ScenePacketExtendInfoReq.class);
  }
}
