/*
 * Defines packet classes for profile queries, profile updates, a user info change notice and
 * anchor info, each implementing TypeRangeProvider. Requests write their fields with PacketWriter
 * in toString(PackBytes); responses and the notice read theirs with PacketReader in unString. Each
 * class leaves its unused direction empty. Every class except UserInfoChangeNotify pairs service
 * code 3110 with a message type, while the notice carries its own pair. registerProtocols hands
 * all seven classes to EntProtocolRegistry.
 */
package com.garvato.core.profile;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息模块的业务信令
**/
public class UserProfileProtocol
{
	public final static class ProfileServiceCodes
	{
		/**
		 * Same value as the works service code in AnchorWorksProtocol. The message types here (1
		 * to 4, 209 and 210) differ from the 903 and 904 used there.
		 */
		public final static Uint32 PROFILE_SERVICE = new Uint32(3110);
	}

	public static class ProfileTypes
	{
		public final static Uint32 QUERY_PROFILE_REQ      = new Uint32(0x1); //1
		public final static Uint32 QUERY_PROFILE_RSP      = new Uint32(0x2); //2
		public final static Uint32 UPDATE_PROFILE_REQ      = new Uint32(0x3); //3
		public final static Uint32 UPDATE_PROFILE_RSP      = new Uint32(0x4); //4

		public final static Uint32 ANCHOR_INFO_REQ   =           new Uint32(0xd1); //209
		public final static Uint32 ANCHOR_INFO_RSP   =           new Uint32(0xd2); //210
	}

	public static void registerProtocols() {
		//添加到协议注册表
		EntProtocolRegistry.add(
				ProfileQueryReq.class,
				ProfileQueryRsp.class,
				ProfileUpdateReq.class,
				UpdateProfileRsp.class,
				UserInfoChangeNotify.class,
				AnchorInfoReq.class,
				AnchorInfoRsp.class
				);
	}


	/**
	 * Encodes uid, then extendInfo; uid goes out as 0 if never set.
	 */
	public static class ProfileQueryReq implements TypeRangeProvider {

		public final static Uint32 MAX_TYPE = ProfileServiceCodes.PROFILE_SERVICE;;
		public final static Uint32 MIN_TYPE = ProfileTypes.QUERY_PROFILE_REQ;


		public Uint32 uid = new Uint32(0);
		public Map<String, String> extendInfo = new HashMap<String, String>();

		@Override
		public void unString(PackBytes pack) {
		}

		@Override
		public void toString(PackBytes pack) {
			PacketWriter cps = new PacketWriter();
			cps.push(this.uid);
			Marshaller.marshalMapStringString(cps, this.extendInfo);
			pack.setBytes(cps.toBytes());
		}

		@Override
		public Uint32 getMaxType() {
			return MAX_TYPE;
		}

		@Override
		public Uint32 getMinType() {
			return MIN_TYPE;
		}
	}

	/**
	 * Decodes result and subCode, then fills detailInfo and extendInfo in place, in that order.
	 */
	public static class ProfileQueryRsp implements TypeRangeProvider {
		public final static Uint32 MAX_TYPE = ProfileServiceCodes.PROFILE_SERVICE;;
		public final static Uint32 MIN_TYPE = ProfileTypes.QUERY_PROFILE_RSP;

		public Uint32 result = new Uint32(0);
		public Uint32 subCode = new Uint32(0); 
		public Map<String, String> detailInfo = new HashMap<String, String>();
		public Map<String, String> extendInfo = new HashMap<String, String>(); //扩展信息


		@Override
		public void unString(PackBytes pack) {
			PacketReader cps = new PacketReader(pack.getBytes());
			result = cps.popUint32();
			subCode = cps.popUint32();
			ProtoUnmarshaller.unmarshalMapStringString(cps, this.detailInfo);
			ProtoUnmarshaller.unmarshalMapStringString(cps, this.extendInfo);
		}

		@Override
		public void toString(PackBytes pack) {
			
		}

		@Override
		public Uint32 getMaxType() {
			return MAX_TYPE;
		}

		@Override
		public Uint32 getMinType() {
			return MIN_TYPE;
		}
	}

	//修改个人信息使用的请求
	public static class ProfileUpdateReq implements TypeRangeProvider {

		public final static Uint32 MAX_TYPE = ProfileServiceCodes.PROFILE_SERVICE;;
		public final static Uint32 MIN_TYPE = ProfileTypes.UPDATE_PROFILE_REQ;

		public Map<String, String> sendInfo = new HashMap<String, String>();
		public Map<String, String> extendInfo = new HashMap<String, String>(); //扩展信息

		@Override
		public void unString(PackBytes pack) {
			
		}

		@Override
		public void toString(PackBytes pack) {
			// Only the two maps are written, sendInfo before extendInfo, and there is no uid
			// field.
			PacketWriter cps = new PacketWriter();
			Marshaller.marshalMapStringString(cps, this.sendInfo);
			Marshaller.marshalMapStringString(cps, this.extendInfo);
			pack.setBytes(cps.toBytes());
		}

		@Override
		public Uint32 getMaxType() {
			return MAX_TYPE;
		}

		@Override
		public Uint32 getMinType() {
			return MIN_TYPE;
		}
	}

	public static class UpdateProfileRsp implements TypeRangeProvider {
		public final static Uint32 MAX_TYPE = ProfileServiceCodes.PROFILE_SERVICE;;
		public final static Uint32 MIN_TYPE = ProfileTypes.UPDATE_PROFILE_RSP;

		/**
		 * Unlike the other result fields it has no initial value, so it stays null until unString
		 * runs.
		 */
		public Uint32 result;
		public Map<String, String> extendInfo = new HashMap<String, String>();     //扩展信息


		@Override
		public void unString(PackBytes pack) {
			PacketReader cps = new PacketReader(pack.getBytes());
			result = cps.popUint32();
			ProtoUnmarshaller.unmarshalMapStringString(cps, this.extendInfo);
		}

		@Override
		public void toString(PackBytes pack) {
			
		}

		@Override
		public Uint32 getMaxType() {
			return MAX_TYPE;
		}

		@Override
		public Uint32 getMinType() {
			return MIN_TYPE;
		}
	}

	public static class UserInfoChangeNotify implements TypeRangeProvider {
		/**
		 * This type pair comes from these literals, not from ProfileServiceCodes or ProfileTypes.
		 */
		public final static Uint32 MAX_TYPE = new Uint32(7690);
		public final static Uint32 MIN_TYPE = new Uint32(1001);
		
		public Uint32 uid;
		public String openUid;
		public Map<String, String> extendInfo = new HashMap<String, String>(); //扩展信息

		@Override
		public void unString(PackBytes pack) {
			PacketReader cps = new PacketReader(pack.getBytes());
			uid = cps.popUint32();
			// Reads uid, then openUid as a string, then extendInfo. Both uid and openUid are null
			// until this runs.
			openUid = cps.popString();
			ProtoUnmarshaller.unmarshalMapStringString(cps, this.extendInfo);
		}

		@Override
		public void toString(PackBytes pack) {
			
		}

		@Override
		public Uint32 getMaxType() {
			return MAX_TYPE;
		}

		@Override
		public Uint32 getMinType() {
			return MIN_TYPE;
		}

		@Override
		public String toString() {
			return "UserInfoChangeNotifyBroadcast{ uid=" + uid + " openUid=" + openUid + " extendInfo=" + extendInfo + "}";
		}
	}

	/**
	 * Encodes anchorId, then extendInfo, under type 209.
	 */
	public static class AnchorInfoReq implements TypeRangeProvider {

		public final static Uint32 MAX_TYPE = ProfileServiceCodes.PROFILE_SERVICE;
		public final static Uint32 MIN_TYPE = ProfileTypes.ANCHOR_INFO_REQ;

		//业务字段开始
		public Uint32 anchorId = new Uint32(0);

		//扩展字段开始
		public Map<String, String> extendInfo = new HashMap<String, String>();


		@Override
		public Uint32 getMaxType() {
			// The static constants are read through this, which gives the same value as naming the
			// class.
			return this.MAX_TYPE;
		}

		@Override
		public Uint32 getMinType() {
			return this.MIN_TYPE;
		}

		@Override
		public void unString(PackBytes pack) {
			
		}

		@Override
		public void toString(PackBytes pack) {
			PacketWriter cps = new PacketWriter();
			cps.push(anchorId);
			Marshaller.marshalMapStringString(cps,extendInfo);
			pack.setBytes(cps.toBytes());
		}
	}

	/**
	 * Decodes result, anchorId and hasMore as Uint32, then extendInfo, under type 210.
	 */
	public static class AnchorInfoRsp implements TypeRangeProvider {
		public final static Uint32 MAX_TYPE = ProfileServiceCodes.PROFILE_SERVICE;
		public final static Uint32 MIN_TYPE = ProfileTypes.ANCHOR_INFO_RSP;

		//业务字段开始
		public Uint32 result = new Uint32(0);
		public Uint32 anchorId = new Uint32(0);
		public Uint32 hasMore = new Uint32(0);

		//扩展字段开始
		public Map<String, String> extendInfo = new HashMap<String, String>();

		@Override
		public Uint32 getMaxType() {
			return MAX_TYPE;
		}

		@Override
		public Uint32 getMinType() {
			return MIN_TYPE;
		}

		@Override
		public void unString(PackBytes pack) {
			PacketReader cps = new PacketReader(pack.getBytes());
			result = cps.popUint32();
			anchorId = cps.popUint32();
			hasMore = cps.popUint32();
			ProtoUnmarshaller.unmarshalMapStringString(cps, extendInfo);
		}

		@Override
		public void toString(PackBytes pack) {
			
		}
	}
}
