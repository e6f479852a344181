/*
 * Defines the single wire message for common function notices and registers its class with
 * EntProtocolRegistry. The message binds service id 2013 and command id 1025 through its TypeRange
 * constructor. Incoming bytes are decoded by unString, which reads the data string first and then
 * the extendInfo map, in that fixed order.
 */
package com.garvato.core.comfunctionnotice;

import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

import com.yy.mobile.yyprotocol.core.Uint32;

public class ComFunctionNoticeProtocols {
	public static void registerProtocols() {
		EntProtocolRegistry.add(ComFunctionNoticeMessage.class);
	}

	public final static class ServiceIds {
		public static final Uint32 SERVICE_ID = new Uint32(2013);
	}

	public final static class CommandIds {
		public static final Uint32 COMMAND_ID = new Uint32(1025);
	}


	/**
	 * Each instance carries the fixed service and command ids, passed to TypeRange by the
	 * no-argument constructor.
	 */
	public static class ComFunctionNoticeMessage extends TypeRange {
		public String data;
		/**
		 * Created by the initializer, so unString always has a non-null map to fill.
		 */
		public Map<String, String> extendInfo = new HashMap<String, String>();

		public ComFunctionNoticeMessage() {
			super(ServiceIds.SERVICE_ID, CommandIds.COMMAND_ID);
		}

		@Override
		public String toString() {
			return "PActivityComFunctionNotice{" +
					"data='" + data + '\'' +
					", extendInfo=" + extendInfo +
					'}';
		}

		@Override
		public void unString(PackBytes packBytes) {
			PacketReader os = new PacketReader(packBytes.getBytes());
			data = os.popString32();
			// Decodes into the field's own map instance instead of replacing it, so entries go
			// into the map made at construction.
			ProtoUnmarshaller.unmarshalMapStringString(os, extendInfo);
		}
	}
}
