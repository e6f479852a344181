/*
 * Defines the binary messages for several user lookups: single-uid requests whose replies carry a
 * result, uid, url and two string maps; batch certificate-status queries over lists of 64-bit ids;
 * and a star-state query for one uid. Each message class reports a (maxType, minType) pair drawn
 * from MajorTypes and SubTypeCodes, and registerProtocols hands every class to
 * EntProtocolRegistry. Request classes encode their fields with a fresh PacketWriter in
 * toString(PackBytes) and store the bytes in the PackBytes. Reply classes decode in
 * unString(PackBytes) by popping fields from a PacketReader in a fixed order. Instances share
 * nothing but the static type constants.
 */
package com.garvato.core.user;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.DisplayKeys;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserProtocols {
	/**
	 * Passes all sixteen message classes of this file to the registry, each request listed
	 * directly before the reply that shares its maxType. CertificateStatus is not listed, since it
	 * only travels nested inside the two certificate replies.
	 */
	public static void registerProtocols(){
		EntProtocolRegistry.add(
				UidReq.class, UrlRsp.class,
				UidInfoPushReq.class, UrlInfoRsp.class,
				UidInfoReq.class, UrlResultInfoRsp.class,
				UidPushReq.class, UrlResultPushRsp.class,
				UidQueryReq.class, UrlResultRsp.class,
				FindCertificateStatusReq.class, FindCertificateStatusRsp.class,
				FindRealNameCertificateStatusReq.class, FindRealNameCertificateStatusRsp.class,
				QuerySingerIsStarReq.class,QuerySingerIsStarRsp.class
		);
	}

	/**
	 * Values used as maxType, one per message family. For example, all four star messages use
	 * 3118, all four singer messages use 3119, and the two star-state messages use 3124.
	 */
	public static final class MajorTypes {
		public static final Uint32 starMaxType = new Uint32(3118);
		public static final Uint32 singerMaxType = new Uint32(3119);
		public static final Uint32 shareMaxType = new Uint32(3301);
		public static final Uint32 certificateMaxType = new Uint32(3306);
		public static final Uint32 isStarMaxType = new Uint32(3124);
	}

	/**
	 * Values used as minType. Codes repeat across families, so only the pair with maxType tells
	 * messages apart: starUidReqMin and uidQueryMin are both 1, making UidInfoPushReq (3118, 1)
	 * and UidQueryReq (3301, 1).
	 */
	public static class SubTypeCodes {
		public static final Uint32 starUidReqMin = new Uint32(1);
		public static final Uint32 starInfoRspMin = new Uint32(2);
		public static final Uint32 starUidSendMin = new Uint32(3);
		public static final Uint32 starInfoSendMin = new Uint32(4);

		public static final Uint32 singerUidReqMin = new Uint32(605);
		public static final Uint32 singerUrlRspMin = new Uint32(606);
		public static final Uint32 singerUidPushMin = new Uint32(607);
		public static final Uint32 singerUrlPushMin = new Uint32(608);

		public static final Uint32 uidQueryMin = new Uint32(1);
		public static final Uint32 urlQueryMin = new Uint32(2);

		public static final Uint32 certUidQueryMin = new Uint32(5);
		public static final Uint32 certUidRspMin = new Uint32(6);

		public static final Uint32 certRealNameQueryMin = new Uint32(7);
		public static final Uint32 certRealNameRspMin = new Uint32(8);

		/**
		 * The hex literals are 341 and 342. Both are paired with isStarMaxType, not with
		 * certificateMaxType.
		 */
		public static final Uint32 realNameReqMin = new Uint32(0x155);
		public static final Uint32 realNameRspMin = new Uint32(0x156);
	}

	/**
	 * Encodes a 32-bit uid followed by a string map under (3124, 341). QuerySingerIsStarRsp is the
	 * class registered after it.
	 */
	public static class QuerySingerIsStarReq implements TypeRangeProvider{
		public static final Uint32 maxType = MajorTypes.isStarMaxType;
		public static final Uint32 minType = SubTypeCodes.realNameReqMin;

		@Override
		public Uint32 getMaxType() {
			return maxType;
		}

		@Override
		public Uint32 getMinType() {
			return minType;
		}
		/**
		 * Sent as a 32-bit unsigned value, unlike the string uid of the share, star and singer
		 * requests, so its byte layout differs from theirs.
		 */
		public Uint32 uid = new Uint32(0);
		public Map<String, String> extendInfo = new HashMap<String, String>();

		@Override
		public void toString(PackBytes pb) {
			// The bytes carry the uid and then the map, with no field tags, so reordering these
			// pushes changes the layout the receiving side must pop.
			PacketWriter writer = new PacketWriter();
			writer.push(uid);
			Marshaller.marshalMapStringString(writer, extendInfo);
			// A new writer is built on every call, so calling again re-encodes the current field
			// values rather than appending to earlier output.
			pb.setBytes(writer.toBytes());
		}

		@Override
		public void unString(PackBytes pb) {
		}

		@Override
		public String toString() {
			return "PQuerySingerIsStarReq{" +
					"uid=" + uid +
					", extendInfo=" + extendInfo +
					'}';
		}
	}

	/**
	 * Decoded under (3124, 342) from four fields in order: result, uid, state and extendInfo.
	 */
	public static class QuerySingerIsStarRsp implements TypeRangeProvider{
		public static final Uint32 maxType = MajorTypes.isStarMaxType;
		public static final Uint32 minType = SubTypeCodes.realNameRspMin;

		@Override
		public Uint32 getMaxType() {
			return maxType;
		}

		@Override
		public Uint32 getMinType() {
			return minType;
		}

		/**
		 * These zero defaults remain until unString runs.
		 */
		public Uint32 result = new Uint32(0);
		public Uint32 uid = new Uint32(0);
		public Uint32 state = new Uint32(0);
		public Map<String,String> extendInfo = new HashMap<String, String>();

		@Override
		public void unString(PackBytes pb) {
			// Fields are popped in the order the sender wrote them. Because the first three are
			// all Uint32, swapping two pops would silently move values between result, uid and
			// state.
			PacketReader reader = new PacketReader(pb.getBytes());
			result = reader.popUint32();
			uid = reader.popUint32();
			state = reader.popUint32();
			// extendInfo is passed in, not reassigned, so decoded entries land in the map this
			// object was created with.
			ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
		}

		@Override
		public void toString(PackBytes pb) {

		}

		@Override
		public String toString() {
			return "PQuerySingerIsStarRsp{" +
					"result=" + result +
					", uid=" + uid +
					", state=" + state +
					", extendInfo=" + extendInfo +
					'}';
		}
	}

 	/**
 	 * One entry of a certificate reply's status list: a 64-bit user id and a 32-bit status.
 	 * marshall writes nothing, so this type is only ever read.
 	 */
 	public static class CertificateStatus implements Marshallable {
		public CertificateStatus() {
			super();
		}
		public Uint64 userId = new Uint64(0);
		public Uint32 status = new Uint32(0);
		@Override
		public void marshall(PacketWriter writer) {

		}

		@Override
		public void unmarshall(PacketReader reader) {
			// The id must be popped before the status to match the wire order inside each list
			// element.
			userId = reader.popUint64();
			status = reader.popUint32();
		}

		@Override
		public String toString() {
			return "CertificateStatus{" +
					"uid=" + userId +
					", status=" + status +
					'}';
		}
	};

	/**
	 * Its layout is identical to FindCertificateStatusRsp. Only minType differs (8 versus 6), so
	 * the two replies are told apart solely by sub-type under maxType 3306.
	 */
	public static class FindRealNameCertificateStatusRsp implements TypeRangeProvider {
		public static final Uint32 maxType = MajorTypes.certificateMaxType;
		public static final Uint32 minType = SubTypeCodes.certRealNameRspMin;

		@Override
		public Uint32 getMaxType() {
			return maxType;
		}

		@Override
		public Uint32 getMinType() {
			return minType;
		}
		public Uint32 errcode = new Uint32(0);
		public String errmsg = "";
		public List<CertificateStatus> vstatuses = new ArrayList<CertificateStatus>();
		public Map<String, String> extendInfo = new HashMap<String, String>();

		@Override
		public void toString(PackBytes pb) {
		}

		@Override
		public void unString(PackBytes pack) {
			// The layout is errcode, errmsg, the status list, then extendInfo, each popped
			// strictly in sequence.
			PacketReader reader = new PacketReader(pack.getBytes());
			errcode = reader.popUint32();
			errmsg = reader.popString();
			// The class argument gives the unmarshaller the element type, so each list entry is
			// decoded through CertificateStatus.unmarshall into vstatuses.
			ProtoUnmarshaller.unmarshalColMarshallable(reader, vstatuses, CertificateStatus.class);
			ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
		}

		@Override
		public String toString() {
			return "FindRealNameCertificateStatusRsp { " +
				"errcode = " + errcode +
				", errmsg = " + errmsg +
				", vstatuses = " + vstatuses.toString() +
				", extendInfo = " + extendInfo +
				" }";
		}

	};

	/**
	 * Batch query under (3306, 7): encodes the list of 64-bit user ids and then the map.
	 */
	public static class FindRealNameCertificateStatusReq implements TypeRangeProvider {
		public static final Uint32 maxType = MajorTypes.certificateMaxType;
		public static final Uint32 minType = SubTypeCodes.certRealNameQueryMin;

		@Override
		public Uint32 getMaxType() {
			return maxType;
		}

		@Override
		public Uint32 getMinType() {
			return minType;
		}
		/**
		 * Nothing here checks for an empty list, so a request with no ids is encoded as it stands.
		 */
		public List<Uint64> vuids = new ArrayList<Uint64>();
		public Map<String, String> extendInfo = new HashMap<String, String>();

		@Override
		public void toString(PackBytes pb) {
			PacketWriter writer = new PacketWriter();
			// The list goes before the map; the reply's layout is independent of this order.
			Marshaller.marshalColUint64(writer, vuids);
			Marshaller.marshalMapStringString(writer, extendInfo);
			pb.setBytes(writer.toBytes());
		}

		@Override
		public void unString(PackBytes pb) {
		}
		@Override
		public String toString() {
			return "FindRealNameCertificateStatusReq { " +
				"vuids = " + vuids +
				", extendInfo = " + extendInfo +
				" }";
		}

	};

	/**
	 * Decoded under (3306, 6) with the same four-field layout as the real-name variant.
	 */
	public static class FindCertificateStatusRsp implements TypeRangeProvider {
		public static final Uint32 maxType = MajorTypes.certificateMaxType;
		public static final Uint32 minType = SubTypeCodes.certUidRspMin;
		@Override
		public Uint32 getMaxType() {
			return maxType;
		}

		@Override
		public Uint32 getMinType() {
			return minType;
		}
		/**
		 * errcode starts at 0 and errmsg starts empty; both stay that way unless unString
		 * overwrites them.
		 */
		public Uint32 errcode = new Uint32(0);
		public String errmsg = "";
		public List<CertificateStatus> vstatuses = new ArrayList<CertificateStatus>();
		public Map<String, String> extendInfo = new HashMap<String, String>();

		@Override
		public void toString(PackBytes pb) {
		}

		@Override
		public void unString(PackBytes pack) {
			// The pops mirror FindRealNameCertificateStatusRsp exactly, so a layout change to one
			// reply must be made in both.
			PacketReader reader = new PacketReader(pack.getBytes());
			errcode = reader.popUint32();
			errmsg = reader.popString();
			// Each status entry is read as a 64-bit id followed by a 32-bit status.
			ProtoUnmarshaller.unmarshalColMarshallable(reader, vstatuses, CertificateStatus.class);
			ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
		}

		@Override
		public String toString() {
			return "FindCertificateStatusRsp { " +
				"errcode = " + errcode +
				", errmsg = " + errmsg +
				", vstatuses = " + vstatuses.toString() +
				", extendInfo = " + extendInfo +
				" }";
		}

	};

	/**
	 * Batch query under (3306, 5), built exactly like FindRealNameCertificateStatusReq.
	 */
	public static class FindCertificateStatusReq implements TypeRangeProvider {
		public static final Uint32 maxType = MajorTypes.certificateMaxType;
		public static final Uint32 minType = SubTypeCodes.certUidQueryMin;
		@Override
		public Uint32 getMaxType() {
			return maxType;
		}

		@Override
		public Uint32 getMinType() {
			return minType;
		}
		/**
		 * The ids are 64-bit here, while QuerySingerIsStarReq sends a 32-bit uid.
		 */
		public List<Uint64> vuids = new ArrayList<Uint64>();
		public Map<String, String> extendInfo = new HashMap<String, String>();

		@Override
		public void toString(PackBytes pb) {
			// Encodes the id list first and then extendInfo, matching the real-name request byte
			// for byte apart from the type pair.
			PacketWriter writer = new PacketWriter();
			Marshaller.marshalColUint64(writer, vuids);
			Marshaller.marshalMapStringString(writer, extendInfo);
			pb.setBytes(writer.toBytes());
		}

		@Override
		public void unString(PackBytes pb) {
		}
		@Override
		public String toString() {
			return "FindCertificateStatusReq { " +
				"vuids = " + vuids +
				", extendInfo = " + extendInfo +
				" }";
		}

	};

	/**
	 * Decoded under (3301, 2). result, uid and url are all read as strings, not numbers, followed
	 * by paramMap and extendInfo.
	 */
	public static class UrlResultRsp implements TypeRangeProvider {
				public static final String KEY_TITLE = "title";
				public static final String KEY_COUNT = "count";
				public static final String KEY_PAST = "past";
				public static final String KEY_DESC = "desc";

		public static final Uint32 maxType = MajorTypes.shareMaxType;
		public static final Uint32 minType = SubTypeCodes.urlQueryMin;

		@Override
		public Uint32 getMaxType() {
			return maxType;
		}

		@Override
		public Uint32 getMinType() {
			return minType;
		}

		/**
		 * The string defaults "0", "0" and "" remain if unString never runs.
		 */
		public String result = "0";
		public String uid = "0";
		public String url = "";
		public Map<String, String> paramMap = new HashMap<String, String>();
		public Map<String, String> extendInfo = new HashMap<String, String>();

		@Override
		public void toString(PackBytes pb) {

		}

		@Override
		public void unString(PackBytes pb) {
			// The same five-step pop sequence appears in every url reply class, so their wire
			// layouts must stay in step.
			PacketReader reader = new PacketReader(pb.getBytes());
			result = reader.popString();
			uid = reader.popString();
			url = reader.popString();
			// paramMap is read before extendInfo. Both are filled in place rather than replaced.
			ProtoUnmarshaller.unmarshalMapStringString(reader, paramMap);
			ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
		}
	}

	/**
	 * Same layout as UidReq, UidPushReq, UidInfoReq and UidInfoPushReq: a string uid, then the
	 * map. Only the type pair (3301, 1) distinguishes it.
	 */
	public static class UidQueryReq implements TypeRangeProvider {
		public static final Uint32 maxType = MajorTypes.shareMaxType;
		public static final Uint32 minType = SubTypeCodes.uidQueryMin;

		public String uid = "0";
		public Map<String, String> extendInfo = new HashMap<String, String>();

		@Override
		public void toString(PackBytes pb) {
			PacketWriter writer = new PacketWriter();
			// The uid is pushed as a string, so a numeric id must be converted to text before
			// sending.
			writer.push(uid);
			Marshaller.marshalMapStringString(writer, extendInfo);
			pb.setBytes(writer.toBytes());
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
		public void unString(PackBytes pb) {

		}
	}


	/**
	 * Url reply under (3119, 608), decoded exactly like UrlResultRsp.
	 */
	public static class UrlResultPushRsp implements TypeRangeProvider {
				public static final String KEY_TITLE = "title";
				public static final String KEY_COUNT = "count";
				public static final String KEY_PAST = "past";
				public static final String KEY_DESC = "desc";

		public static final Uint32 maxType = MajorTypes.singerMaxType;
		public static final Uint32 minType = SubTypeCodes.singerUrlPushMin;

		@Override
		public Uint32 getMaxType() {
			return maxType;
		}

		@Override
		public Uint32 getMinType() {
			return minType;
		}

		public String result = "0";
		public String uid = "0";
		public String url = "";
		public Map<String, String> paramMap = new HashMap<String, String>();
		public Map<String, String> extendInfo = new HashMap<String, String>();

		@Override
		public void toString(PackBytes pb) {

		}

		@Override
		public void unString(PackBytes pb) {
			// Pops result, uid and url as strings, then the two maps, in that fixed order.
			PacketReader reader = new PacketReader(pb.getBytes());
			result = reader.popString();
			uid = reader.popString();
			url = reader.popString();
			ProtoUnmarshaller.unmarshalMapStringString(reader, paramMap);
			ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
		}
	}

	/**
	 * String-uid request under (3119, 607).
	 */
	public static class UidPushReq implements TypeRangeProvider {
		public static final Uint32 maxType = MajorTypes.singerMaxType;
		public static final Uint32 minType = SubTypeCodes.singerUidPushMin;

		public String uid = "0";
		public Map<String, String> extendInfo = new HashMap<String, String>();

		@Override
		public void toString(PackBytes pb) {
			// Writes the uid and then extendInfo, the same bytes UidReq would produce for equal
			// fields.
			PacketWriter writer = new PacketWriter();
			writer.push(uid);
			Marshaller.marshalMapStringString(writer, extendInfo);
			pb.setBytes(writer.toBytes());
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
		public void unString(PackBytes pb) {

		}
	}

	/**
	 * Url reply under (3118, 4), decoded exactly like UrlResultRsp.
	 */
	public static class UrlResultInfoRsp implements TypeRangeProvider {
				public static final String KEY_TITLE = "title";
		public static final String KEY_COUNT = "count";
		public static final String KEY_PAST = "past";
		public static final String KEY_DESC = "desc";

		public static final Uint32 maxType = MajorTypes.starMaxType;
		public static final Uint32 minType = SubTypeCodes.starInfoSendMin;

		@Override
		public Uint32 getMaxType() {
			return maxType;
		}

		@Override
		public Uint32 getMinType() {
			return minType;
		}

		public String result = "0";
		public String uid = "0";
		public String url = "";
		public Map<String, String> paramMap = new HashMap<String, String>();
		public Map<String, String> extendInfo = new HashMap<String, String>();

		@Override
		public void toString(PackBytes pb) {

		}

		@Override
		public void unString(PackBytes pb) {
			// Same pop order as the other url replies: three strings, then paramMap, then
			// extendInfo.
			PacketReader reader = new PacketReader(pb.getBytes());
			result = reader.popString();
			uid = reader.popString();
			url = reader.popString();
			ProtoUnmarshaller.unmarshalMapStringString(reader, paramMap);
			ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
		}
	}

	/**
	 * String-uid request under (3118, 3).
	 */
	public static class UidInfoReq implements TypeRangeProvider {
		public static final Uint32 maxType = MajorTypes.starMaxType;
		public static final Uint32 minType = SubTypeCodes.starUidSendMin;

		public String uid = "0";
		public Map<String, String> extendInfo = new HashMap<String, String>();

		@Override
		public void toString(PackBytes pb) {
			// Fresh writer per call; the uid precedes the map.
			PacketWriter writer = new PacketWriter();
			writer.push(uid);
			Marshaller.marshalMapStringString(writer, extendInfo);
			pb.setBytes(writer.toBytes());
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
		public void unString(PackBytes pb) {

		}
	}

	/**
	 * Url reply under (3118, 2).
	 */
	public static class UrlInfoRsp implements TypeRangeProvider {
				public static final String KEY_TITLE = "title";
		public static final String KEY_COUNT = "count";
		public static final String KEY_PAST = "past";
		public static final String KEY_DESC = "desc";

		public static final Uint32 maxType = MajorTypes.starMaxType;
		public static final Uint32 minType = SubTypeCodes.starInfoRspMin;

		@Override
		public Uint32 getMaxType() {
			return maxType;
		}

		@Override
		public Uint32 getMinType() {
			return minType;
		}

		public String result = "0";
		public String uid = "0";
		public String url = "";
		public Map<String, String> paramMap = new HashMap<String, String>();
		public Map<String, String> extendInfo = new HashMap<String, String>();

		@Override
		public void toString(PackBytes pb) {

		}

		@Override
		public void unString(PackBytes pb) {
			// Decodes three strings and then two maps, matching the other url replies field for
			// field.
			PacketReader reader = new PacketReader(pb.getBytes());
			result = reader.popString();
			uid = reader.popString();
			url = reader.popString();
			ProtoUnmarshaller.unmarshalMapStringString(reader, paramMap);
			ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
		}
	}

	/**
	 * String-uid request under (3118, 1), the pair that differs from UidQueryReq only in maxType.
	 */
	public static class UidInfoPushReq implements TypeRangeProvider {
		public static final Uint32 maxType = MajorTypes.starMaxType;
		public static final Uint32 minType = SubTypeCodes.starUidReqMin;

		public String uid = "0";
		public Map<String, String> extendInfo = new HashMap<String, String>();

		@Override
		public void toString(PackBytes pb) {
			// Encodes the uid and then extendInfo into pb.
			PacketWriter writer = new PacketWriter();
			writer.push(uid);
			Marshaller.marshalMapStringString(writer, extendInfo);
			pb.setBytes(writer.toBytes());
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
		public void unString(PackBytes pb) {

		}
	}

	public static class UrlRsp implements DisplayKeys {
		public static final Uint32 maxType = MajorTypes.singerMaxType;
		public static final Uint32 minType = SubTypeCodes.singerUrlRspMin;

		@Override
		public Uint32 getMaxType() {
			return maxType;
		}

		@Override
		public Uint32 getMinType() {
			return minType;
		}

		public String result = "0";
		public String uid = "0";
		public String url = "";
		public Map<String, String> paramMap = new HashMap<String, String>();
		public Map<String, String> extendInfo = new HashMap<String, String>();

		@Override
		public void toString(PackBytes pb) {

		}

		@Override
		public void unString(PackBytes pb) {
			// Pops result, uid and url as strings, then paramMap and extendInfo, like every url
			// reply here.
			PacketReader reader = new PacketReader(pb.getBytes());
			result = reader.popString();
			uid = reader.popString();
			url = reader.popString();
			ProtoUnmarshaller.unmarshalMapStringString(reader, paramMap);
			ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
		}
	}

	/**
	 * String-uid request under (3119, 605). It is the first class handed to the registry, with
	 * UrlRsp right after it.
	 */
	public static class UidReq implements TypeRangeProvider {
		public static final Uint32 maxType = MajorTypes.singerMaxType;
		public static final Uint32 minType = SubTypeCodes.singerUidReqMin;


		public String uid = "0";
		public Map<String, String> extendInfo = new HashMap<String, String>();

		@Override
		public void toString(PackBytes pb) {
			// Writes the string uid followed by extendInfo and stores the bytes in pb.
			PacketWriter writer = new PacketWriter();
			writer.push(uid);
			Marshaller.marshalMapStringString(writer, extendInfo);
			pb.setBytes(writer.toBytes());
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
		public void unString(PackBytes pb) {

		}
	}
}
