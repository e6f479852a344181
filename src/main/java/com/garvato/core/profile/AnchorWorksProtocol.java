/*
 * Defines four packet classes for an anchor works service: two requests that write their fields
 * into a PackBytes and two responses that read them back. Each class gives the registry a type
 * pair through getMaxType and getMinType, where MAX_TYPE holds a service code and MIN_TYPE a
 * message type. The push order in each toString and the pop order in each unString is the wire
 * layout, so moving, adding or removing a field changes the format the other side must match.
 * registerProtocols hands all four classes to EntProtocolRegistry.
 */
package com.garvato.core.profile;

import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主播作品集协议
**/
public class AnchorWorksProtocol {

	private static final String TAG = "AnchorWorksProtocol";
	/**
	 * 3306 is the service code of the AnchorWorksUpdateReq and AnchorWorksQueryRsp pair. 3110 is
	 * used by the ArtisticWorksV2 pair and is also the profile service code in
	 * UserProfileProtocol, where different message types keep the pairs apart.
	 */
	public final static class AnchorServiceCodes {
		public final static Uint32 ANCHOR_WORKS_SERVICE_V2 = new Uint32(3306);//v2协议
		public final static Uint32 ANCHOR_WORKS_SERVICE = new Uint32(3110);
	}
	//作品集业务
	public static class AnchorWorksTypes{
		/**
		 * Request and response numbers sit next to each other: 903 and 904 for the ArtisticWorksV2
		 * pair, and 25 and 26 below for the other pair.
		 */
		public static final Uint32 ARTISTIC_WORKS_V2_REQ     = new Uint32(903); 	
		public static final Uint32 ARTISTIC_WORKS_V2_RSP     = new Uint32(904); 

		public final static Uint32 ANCHOR_WORKS_REQ = new Uint32(25); 				//拉取作品集请求
		public final static Uint32 ANCHOR_WORKS_RSP = new Uint32(26); 				//作品集返回
	}

	/**
	 * Encode-only request, so unString is empty. Every field starts at 0 or as an empty map, so
	 * any field the caller leaves unset is sent as zero.
	 */
	public static class ArtisticWorksV2Req  implements TypeRangeProvider {
		public final static Uint32 MAX_TYPE = AnchorServiceCodes.ANCHOR_WORKS_SERVICE;;
		public final static Uint32 MIN_TYPE = AnchorWorksTypes.ARTISTIC_WORKS_V2_REQ;

		Uint32 anchorId = new Uint32(0);		//主播ID
		Uint32 pageIndex   = new Uint32(0);		//第几页
		Uint32 pageSize  = new Uint32(0);		//每页数量
		//预留参数.要拉取那种类型的作品
		Uint32 worksType = new Uint32(0); 

		public Map<String, String> extendInfo = new HashMap<String, String>();		//扩展字段

		@Override
		public void unString(PackBytes pByte) {
		}

		@Override
		public void toString(PackBytes pByte) {
			// Fields are written in the order anchorId, pageIndex, pageSize, worksType,
			// extendInfo, and the resulting bytes replace whatever pByte held.
			PacketWriter cps = new PacketWriter();    //申请请求包
			cps.push(anchorId); 
			cps.push(pageIndex); 
			cps.push(pageSize);
			cps.push(worksType);

			Marshaller.marshalMapStringString(cps, extendInfo);
			pByte.setBytes(cps.toBytes());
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
	 * Decode-only response, so toString(PackBytes) writes nothing.
	 */
	public static class ArtisticWorksV2Rsp implements TypeRangeProvider {
		public final static Uint32 MAX_TYPE = AnchorServiceCodes.ANCHOR_WORKS_SERVICE;;
		public final static Uint32 MIN_TYPE = AnchorWorksTypes.ARTISTIC_WORKS_V2_RSP;

		public Uint32 result = new Uint32(0);
		public Uint32 anchorId = new Uint32(0);		//主播ID
		public Uint32 pageIndex   = new Uint32(0);		//第几页
		public Uint32 pageSize  = new Uint32(0);		//每页数量

		public Uint32 totalCount = new Uint32(0);		//作品总数

		public List<Map<String, String> > worksList = new ArrayList<Map<String, String>>();
		public Map<String, String> extendInfo = new HashMap<String, String>();		//扩展字段

		@Override
		public void unString(PackBytes pByte) {
			MLog.debug(TAG, "PQueryAnchorArtisticWorksV2Rsp");

			// Pops five Uint32 values in the order result, anchorId, pageIndex, pageSize,
			// totalCount, then the works list and the extend map. A shorter or reordered packet
			// shifts every later field.
			PacketReader cps = new PacketReader(pByte.getBytes());
			result = cps.popUint32();
			anchorId = cps.popUint32();
			pageIndex = cps.popUint32();
			pageSize = cps.popUint32();
			totalCount = cps.popUint32();

			// worksList and extendInfo are created at declaration and filled in place here, so
			// they are non-null even before unString runs.
			ProtoUnmarshaller.unmarshalColMapStringString(cps, worksList);
			ProtoUnmarshaller.unmarshalMapStringString(cps, extendInfo);
		}

		@Override
		public void toString(PackBytes pByte) {        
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
	 * Encodes anchorId, worksId, offset and limit as Uint32, then extendsInfo, under service code
	 * 3306 and type 25.
	 */
	public static class AnchorWorksUpdateReq  implements TypeRangeProvider {
		public final static Uint32 MAX_TYPE = AnchorServiceCodes.ANCHOR_WORKS_SERVICE_V2;;
		public final static Uint32 MIN_TYPE = AnchorWorksTypes.ANCHOR_WORKS_REQ;

		public Uint32 anchorId = new Uint32(0);		//主播ID
		public Uint32 worksId   = new Uint32(0);
		public Uint32 offset = new Uint32(0);
		public Uint32 limit  = new Uint32(0);
		public Map<String, String> extendsInfo = new HashMap<String, String>();

		@Override
		public void unString(PackBytes pByte) {
			
		}

		@Override
		public void toString(PackBytes pByte) {
			PacketWriter cps = new PacketWriter();    //申请请求包
			cps.push(anchorId); 
			cps.push(worksId); 
			cps.push(offset);
			cps.push(limit);
			Marshaller.marshalMapStringString(cps, extendsInfo);
			pByte.setBytes(cps.toBytes());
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
	
	
	public static class AnchorWorksQueryRsp implements TypeRangeProvider {
		public final static Uint32 MAX_TYPE = AnchorServiceCodes.ANCHOR_WORKS_SERVICE_V2;
		public final static Uint32 MIN_TYPE = AnchorWorksTypes.ANCHOR_WORKS_RSP;

		/**
		 * Starts at -1 and is read with popInt rather than popUint32, unlike the result fields of
		 * the other responses, so -1 remains if unString never runs.
		 */
		public int result = -1;

		public List<Map<String, String>> worksList = new ArrayList<Map<String, String>>();

		public Map<String, String> extendInfo = new HashMap<String, String>();


		@Override
		public void unString(PackBytes pByte) {
			PacketReader cps = new PacketReader(pByte.getBytes());

			result = cps.popInt();
			// Uses the same list-then-map tail as ArtisticWorksV2Rsp, but has no id or paging
			// fields before it.
			ProtoUnmarshaller.unmarshalColMapStringString(cps, worksList);
			ProtoUnmarshaller.unmarshalMapStringString(cps, extendInfo);
		}
		
		@Override
		public void toString(PackBytes pByte) {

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
	
	public static void registerProtocols() {
		// All four classes are passed in a single call. A packet class defined in this file but
		// not listed here is not passed to the registry by this method.
		EntProtocolRegistry.add(
				ArtisticWorksV2Req.class, 
				ArtisticWorksV2Rsp.class,
				AnchorWorksUpdateReq.class, 
				AnchorWorksQueryRsp.class
				);
	}
}
