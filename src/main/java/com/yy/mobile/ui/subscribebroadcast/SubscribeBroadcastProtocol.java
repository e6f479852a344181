/*
 * Defines the wire messages for follow broadcasts: a request sent after a follow and the broadcast
 * response, which share one max type and have different min types. The request serializes its
 * fields as a JSON object pushed as a single string through PacketWriter. The response pops one
 * string with PacketReader and parses it into SubscribeBroadcastInfo. registerProtocols links the
 * two classes in EntProtocolRegistry.
 */
package com.yy.mobile.ui.subscribebroadcast;

import com.google.gson.JsonObject;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.io.Serializable;

public class SubscribeBroadcastProtocol {
	
	public static void registerProtocols() {
		EntProtocolRegistry.add(SubscribeBroadcastProtocol.SubscribeRequest.class,
				SubscribeBroadcastProtocol.PMobileSubscribeBroadcastRsp.class);
	}

	/**
	 * 主类型
	 *
	 */
	public static final class SubscribeBroadcastMaxType {
		/**
		 * Shared max type; the request and the response differ only in their min type.
		 */
		public static final Uint32		maxType = new Uint32(0x1388);
	}

	/**
	 * 上下行消息的子类型
	 *
	 */
	public static class SubscribeBroadcastMinType {
		// 订阅广播请求
		public static final Uint32 requestMinType = new Uint32(0x414);
		// 订阅广播响应
		public static final Uint32 responseMinType = new Uint32(0x415);
	}
	
	/**
	 * Receive-only: toString writes nothing, so this type is only decoded, never sent.
	 */
	public  static class PMobileSubscribeBroadcastRsp implements TypeRangeProvider {

		public static final Uint32 maxType = SubscribeBroadcastMaxType.maxType;
		public static final Uint32 minType = SubscribeBroadcastMinType.responseMinType;

		public SubscribeBroadcastInfo info = new SubscribeBroadcastInfo();

		public static class SubscribeBroadcastInfo implements Serializable {
			public String idolUid;
			public String fansUid;
			public String idolNick;
			public String fansNick;
			public String nobellevel;
			public String extInfo;
		
		}
		@Override
		public Uint32 getMaxType() {
			return maxType;
		}
		
		@Override
		public Uint32 getMinType() {
			return minType;
		}
		
		@Override
		public void toString(PackBytes b) {
		
		}
		
		@Override
		public void unString(PackBytes b) {
			PacketReader reader = new PacketReader(b.getBytes());
		
			String jsonString = reader.popString();
			// The JSON keys must match the SubscribeBroadcastInfo field names, which are the same
			// keys the request writes, including nobellevel as spelled.
			info = (JsonParser.parseJsonObject(jsonString, SubscribeBroadcastInfo.class));
		}
		
	}


	/**
	 * 关注成功后发送的广播请求，以 JSON 字符串打包
	 */
	public static class SubscribeRequest implements TypeRangeProvider {

		public static final Uint32	maxType	= SubscribeBroadcastMaxType.maxType;
		public static final Uint32	minType	= SubscribeBroadcastMinType.requestMinType;

		public String idolUid = "";
		public String fansUid = "";
		public String fansNick = "";
		public String idolNick = "";
		public String nobellevel = "";
		public String source = "";
		public String extInfo = "";

		/**
		 * The body object is created once per request and filled in toString; addProperty replaces
		 * existing keys, so encoding twice yields the same JSON.
		 */
		public JsonObject jsonBody = new JsonObject();

		public SubscribeRequest() {
		}

		@Override
		public void toString(PackBytes b) {
			PacketWriter w = new PacketWriter();
			jsonBody.addProperty("idolUid", idolUid);
			jsonBody.addProperty("fansUid", fansUid);
			jsonBody.addProperty("fansNick", fansNick);
			jsonBody.addProperty("idolNick", idolNick);
			jsonBody.addProperty("nobellevel", nobellevel);
			jsonBody.addProperty("source", source);
			jsonBody.addProperty("extInfo", extInfo);
			// The whole payload is one string such as {"idolUid":"7",...,"extInfo":""}; fields
			// default to empty strings, so every key is present even if a caller leaves it unset.
			w.push(jsonBody.toString());
			b.setBytes(w.toBytes());
		}

		/**
		 * Send-only: unString reads nothing.
		 */
		@Override
		public void unString(PackBytes b) {
		}

		@Override
		public Uint32 getMaxType() {
			return maxType;
		}

		@Override
		public Uint32 getMinType() {
			return minType;
		}

	}
}
