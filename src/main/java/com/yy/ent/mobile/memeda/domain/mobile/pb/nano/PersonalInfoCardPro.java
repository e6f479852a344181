/*
 * Defines the messages grouped under PersonalInfoCardPro, each a protobuf-nano message built on
 * EntMessageBase that holds a few scalar, string, map or nested-list fields. Every message follows
 * the same cycle. The constructor calls clear to set proto3 defaults. writeTo and
 * computeSerializedSize emit or measure only the fields that differ from those defaults, then add
 * the base class content. mergeFrom reads tagged fields until the input ends. Top-level messages
 * report a fixed type range through getMinType and getMaxType, built from their min and max
 * constants; the nested ShareRank declares no such constants or overrides.
 */
package com.yy.ent.mobile.memeda.domain.mobile.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessageBase;

import java.io.IOException;
import java.util.Map;

/**
 * Serves only as a namespace for the nested static message classes; it declares no methods of its
 * own.
 */
public interface PersonalInfoCardPro {
	public static final class WanAgainReq extends EntMessageBase {
		/**
		 * Volatile so that a thread which sees a non-null reference after the double-checked lock
		 * in emptyArray also sees a fully built array.
		 */
		private static volatile WanAgainReq[] _emptyArray;

		/**
		 * Returns the same zero-length array on every call after the first. The outer null check
		 * skips the lock once the array exists. The inner check, under the shared nano lock, stops
		 * two racing threads from each publishing a different array.
		 */
		public static WanAgainReq[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new WanAgainReq[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * <code>NONE = 0;</code>
		 */
		public static final int none = 0;
		/**
		 * <code>MIN = 1001;</code>
		 */
		public static final int min = 1001;
		/**
		 * <code>MAX = 7125;</code>
		 */
		public static final int max = 7125;
		/**
		 * <code>int32 wanType = 1;</code>
		 */
		public int wanType;
		/**
		 * <code>int64 targetUid = 2;</code>
		 */
		public long targetUid;
		/**
		 * <code>string targetNick = 3;</code>
		 */
		public String targetNick;

		/**
		 * Running clear here means a new instance already holds defaults, including the non-null
		 * empty strings that writeTo and computeSerializedSize call equals on.
		 */
		public WanAgainReq() {
			clear();
		}

		/**
		 * Resets each field to its proto3 default and sets cachedSize to -1, marking any size
		 * computed earlier as stale after the values change; returns this so calls can be chained.
		 */
		public WanAgainReq clear() {
			wanType = 0;
			targetUid = 0L;
			targetNick = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// A field equal to its default (zero or empty string) is left out. A reader that finds
			// no field 1 keeps wanType at 0, so nothing is lost by skipping it.
			if (wanType != 0) {
				output.writeInt32(1, wanType);
			}
			if (targetUid != 0L) {
				output.writeInt64(2, targetUid);
			}
			// targetNick must be non-null at this point, since equals is called on it; clear sets
			// it to an empty string rather than null.
			if (!targetNick.equals("")) {
				output.writeString(3, targetNick);
			}
			// Base class content is written after this message's own fields, and
			// computeSerializedSize starts from the base size, so both methods cover the same
			// bytes.
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			// The size must count exactly what writeTo writes, under the same per-field
			// conditions, or a buffer sized from it would not match the output. Example: wanType 1
			// costs 2 bytes (one tag byte plus a one-byte varint), targetUid 300 costs 3 (tag plus
			// two varint bytes), and targetNick "abc" costs 5 (tag, length byte 3, three
			// characters), 10 bytes in all plus whatever the base class adds.
			int size = super.computeSerializedSize();
			if (wanType != 0) {
				// A negative wanType takes ten varint bytes, because int32 values are
				// sign-extended to 64 bits on the wire.
				size += CodedOutputByteBufferNano.computeInt32Size(1, wanType);
			}
			if (targetUid != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(2, targetUid);
			}
			if (!targetNick.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, targetNick);
			}
			return size;
		}

		/**
		 * Reads tags until readTag returns 0 at the end of input. Each recognised tag overwrites
		 * its field, so fields absent from the input keep the values the instance held before the
		 * call. Merging into a used instance without calling clear therefore mixes old and new
		 * values.
		 */
		@Override
		public WanAgainReq mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				// A tag packs field number and wire type as (field << 3) | type: 8 is field 1
				// varint, 16 is field 2 varint, and 26 is field 3 length-delimited.
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				default: {
					// Unknown tags are skipped, so input that carries extra fields still parses.
					// parseUnknownField returns false for an end-group tag, which ends the loop
					// and returns the message as filled so far.
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				case 8: {
					wanType = input.readInt32();
					break;
				}
				case 16: {
					targetUid = input.readInt64();
					break;
				}
				case 26: {
					targetNick = input.readString();
					break;
				}
				}
			}
		}

		@Override
		public Uint32 getMinType() {
			// Converts the signed int constant into the unsigned Uint32 type the base class
			// expects; getMaxType below does the same with max, which is the same value in every
			// top-level message here.
			return Uint32.toUInt(min);
		}

		@Override
		public Uint32 getMaxType() {
			return Uint32.toUInt(max);
		}

		@Override
		public String toString() {
			// Uses the base class text when there is any, and falls back to the fixed simple name
			// when that text is null or empty.
			String className = super.toString();
			return className == null || className.isEmpty() ? "WanAgainReq" : className;
		}
	}

	/**
	 * Has the same field layout and handling as OpenMicRsp below; only the min constant differs,
	 * 1002 here against 1005 there.
	 */
	public static final class WanAgainRsp extends EntMessageBase {
		private static volatile WanAgainRsp[] _emptyArray;

		public static WanAgainRsp[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new WanAgainRsp[0];
					}
				}
			}
			return _emptyArray;
		}

		public static final int none = 0;
		/**
		 * <code>MIN = 1002;</code>
		 */
		public static final int min = 1002;
		/**
		 * <code>MAX = 7125;</code>
		 */
		public static final int max = 7125;
		/**
		 * <code>int32 result = 1;</code>
		 */
		public int result;
		/**
		 * <code>string msg = 2;</code>
		 */
		public String msg;
		/**
		 * <code>string url = 3;</code>
		 */
		public String url;

		public WanAgainRsp() {
			clear();
		}

		/**
		 * msg and url start as empty strings, not null, because writeTo calls equals on both.
		 */
		public WanAgainRsp clear() {
			result = 0;
			msg = "";
			url = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// A result of 0 is never written, so a reader cannot tell an explicit 0 from a missing
			// field.
			if (result != 0) {
				output.writeInt32(1, result);
			}
			if (!msg.equals("")) {
				output.writeString(2, msg);
			}
			if (!url.equals("")) {
				output.writeString(3, url);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			// Each branch mirrors a branch in writeTo. Adding a field to one method without the
			// other makes the reported size disagree with the written bytes.
			int size = super.computeSerializedSize();
			if (result != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, result);
			}
			if (!msg.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, msg);
			}
			if (!url.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, url);
			}
			return size;
		}

		@Override
		public WanAgainRsp mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				// Tag 18 is field 2 length-delimited (2 << 3 | 2) and 26 is field 3
				// length-delimited; a string sent under another wire type falls to the default
				// branch and is skipped.
				switch (tag) {
				case 0:
					return this;
				default: {
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				case 8: {
					result = input.readInt32();
					break;
				}
				case 18: {
					msg = input.readString();
					break;
				}
				case 26: {
					url = input.readString();
					break;
				}
				}
			}
		}

		@Override
		public Uint32 getMinType() {
			return Uint32.toUInt(min);
		}

		@Override
		public Uint32 getMaxType() {
			return Uint32.toUInt(max);
		}

		@Override
		public String toString() {
			String className = super.toString();
			return className == null || className.isEmpty() ? "WanAgainRsp" : className;
		}
	}

	/**
	 * Carries wanType, msg and url like the other WanAgain messages, plus an int64 aid as field 4.
	 */
	public static final class WanAgainUnicast extends EntMessageBase {
		private static volatile WanAgainUnicast[] _emptyArray;

		public static WanAgainUnicast[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new WanAgainUnicast[0];
					}
				}
			}
			return _emptyArray;
		}

		public static final int none = 0;
		/**
		 * <code>MIN = 1003;</code>
		 */
		public static final int min = 1003;
		/**
		 * <code>MAX = 7125;</code>
		 */
		public static final int max = 7125;
		/**
		 * <code>int32 wanType = 1;</code>
		 */
		public int wanType;
		/**
		 * <code>string msg = 2;</code>
		 */
		public String msg;
		/**
		 * <code>string url = 3;</code>
		 */
		public String url;
		/**
		 * <code>int64 aid = 4;</code>
		 */
		public long aid;

		public WanAgainUnicast() {
			clear();
		}

		/**
		 * Resets all four fields and the cached size; a field added later must also be reset here,
		 * or reused instances keep stale values.
		 */
		public WanAgainUnicast clear() {
			wanType = 0;
			msg = "";
			url = "";
			aid = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (wanType != 0) {
				output.writeInt32(1, wanType);
			}
			if (!msg.equals("")) {
				output.writeString(2, msg);
			}
			if (!url.equals("")) {
				output.writeString(3, url);
			}
			// aid uses int64 encoding, so values up to the full signed 64-bit range fit, and
			// negative values take ten bytes.
			if (aid != 0L) {
				output.writeInt64(4, aid);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			// Adds up the same four optional fields that writeTo emits, in the same order, on top
			// of the base size.
			int size = super.computeSerializedSize();
			if (wanType != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, wanType);
			}
			if (!msg.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, msg);
			}
			if (!url.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, url);
			}
			if (aid != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(4, aid);
			}
			return size;
		}

		@Override
		public WanAgainUnicast mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				// Tag 32 is field 4 varint (4 << 3 | 0). Field numbers here must match those used
				// by writeTo and the peer that sends the data.
				switch (tag) {
				case 0:
					return this;
				default: {
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				case 8: {
					wanType = input.readInt32();
					break;
				}
				case 18: {
					msg = input.readString();
					break;
				}
				case 26: {
					url = input.readString();
					break;
				}
				case 32: {
					aid = input.readInt64();
					break;
				}
				}
			}
		}

		@Override
		public Uint32 getMinType() {
			return Uint32.toUInt(min);
		}

		@Override
		public Uint32 getMaxType() {
			return Uint32.toUInt(max);
		}

		@Override
		public String toString() {
			String className = super.toString();
			return className == null || className.isEmpty() ? "WanAgainUnicast" : className;
		}
	}

	/**
	 * Uses field 1 for targetUid and field 2 for targetNick, whereas WanAgainReq puts the same two
	 * names at fields 2 and 3, so the two classes' bytes are not interchangeable.
	 */
	public static final class OpenMicReq extends EntMessageBase {
		private static volatile OpenMicReq[] _emptyArray;

		public static OpenMicReq[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new OpenMicReq[0];
					}
				}
			}
			return _emptyArray;
		}

		public static final int none = 0;
		/**
		 * <code>MIN = 1004;</code>
		 */
		public static final int min = 1004;
		/**
		 * <code>MAX = 7125;</code>
		 */
		public static final int max = 7125;
		/**
		 * <code>int64 targetUid = 1;</code>
		 */
		public long targetUid;
		/**
		 * <code>string targetNick = 2;</code>
		 */
		public String targetNick;

		public OpenMicReq() {
			clear();
		}

		/**
		 * Only two fields plus the cached size need resetting.
		 */
		public OpenMicReq clear() {
			targetUid = 0L;
			targetNick = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// targetUid is written first as field 1; its encoded size depends on magnitude, for
			// example 1 byte of varint for values below 128.
			if (targetUid != 0L) {
				output.writeInt64(1, targetUid);
			}
			if (!targetNick.equals("")) {
				output.writeString(2, targetNick);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (targetUid != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, targetUid);
			}
			if (!targetNick.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, targetNick);
			}
			return size;
		}

		@Override
		public OpenMicReq mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				// Here tag 8 carries the int64 targetUid, read with readInt64 so that values above
				// the 32-bit range are kept whole.
				switch (tag) {
				case 0:
					return this;
				default: {
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				case 8: {
					targetUid = input.readInt64();
					break;
				}
				case 18: {
					targetNick = input.readString();
					break;
				}
				}
			}
		}

		@Override
		public Uint32 getMinType() {
			return Uint32.toUInt(min);
		}

		@Override
		public Uint32 getMaxType() {
			return Uint32.toUInt(max);
		}

		@Override
		public String toString() {
			String className = super.toString();
			return className == null || className.isEmpty() ? "OpenMicReq" : className;
		}
	}

	public static final class OpenMicRsp extends EntMessageBase {
		private static volatile OpenMicRsp[] _emptyArray;

		public static OpenMicRsp[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new OpenMicRsp[0];
					}
				}
			}
			return _emptyArray;
		}

		public static final int none = 0;
		/**
		 * <code>MIN = 1005;</code>
		 */
		public static final int min = 1005;
		/**
		 * <code>MAX = 7125;</code>
		 */
		public static final int max = 7125;
		/**
		 * <code>int32 result = 1;</code>
		 */
		public int result;
		/**
		 * <code>string msg = 2;</code>
		 */
		public String msg;
		/**
		 * <code>string url = 3;</code>
		 */
		public String url;

		public OpenMicRsp() {
			clear();
		}

		/**
		 * Same defaults as WanAgainRsp: zero result and empty, non-null strings.
		 */
		public OpenMicRsp clear() {
			result = 0;
			msg = "";
			url = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (result != 0) {
				output.writeInt32(1, result);
			}
			if (!msg.equals("")) {
				output.writeString(2, msg);
			}
			if (!url.equals("")) {
				output.writeString(3, url);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			// Starting from the base size means any content EntMessageBase writes is counted
			// before this message's three fields.
			int size = super.computeSerializedSize();
			if (result != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, result);
			}
			if (!msg.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, msg);
			}
			if (!url.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, url);
			}
			return size;
		}

		@Override
		public OpenMicRsp mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				// A field repeated in the input keeps the last value read, because each case
				// simply assigns.
				switch (tag) {
				case 0:
					return this;
				default: {
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				case 8: {
					result = input.readInt32();
					break;
				}
				case 18: {
					msg = input.readString();
					break;
				}
				case 26: {
					url = input.readString();
					break;
				}
				}
			}
		}

		@Override
		public Uint32 getMinType() {
			return Uint32.toUInt(min);
		}

		@Override
		public Uint32 getMaxType() {
			return Uint32.toUInt(max);
		}

		@Override
		public String toString() {
			String className = super.toString();
			return className == null || className.isEmpty() ? "OpenMicRsp" : className;
		}
	}

	/**
	 * Besides scalar and string fields, this message holds a string-to-string map as field 6.
	 */
	public static final class ChannelPubMsgBroadcast extends EntMessageBase {
		private static volatile ChannelPubMsgBroadcast[] _emptyArray;

		public static ChannelPubMsgBroadcast[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ChannelPubMsgBroadcast[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * <code>NONE = 0;</code>
		 */
		public static final int none = 0;
		/**
		 * <code>MIN = 1006;</code>
		 */
		public static final int min = 1006;
		/**
		 * <code>MAX = 7125;</code>
		 */
		public static final int max = 7125;
		/**
		 * <code>int64 sid = 1;</code>
		 */
		public long sid;
		/**
		 * <code>int64 ssid = 2;</code>
		 */
		public long ssid;
		/**
		 * <code>int64 uid = 3;</code>
		 */
		public long uid;
		/**
		 * <pre>
		 * 用户昵称
		 * </pre>
		 *
		 * <code>string nick = 4;</code>
		 */
		public String nick;
		/**
		 * <code>string type = 5;</code>
		 */
		public String type;
		/**
		 * <pre>
		 * pubMsgBroadcast扩展信息
		 * </pre>
		 *
		 * <code>map<string, string> extInfo = 6;</code>
		 */
		public Map<String, String> extInfo;

		public ChannelPubMsgBroadcast() {
			clear();
		}

		public ChannelPubMsgBroadcast clear() {
			sid = 0L;
			ssid = 0L;
			uid = 0L;
			nick = "";
			type = "";
			// Unlike the strings, the map is reset to null, not to an empty map, and writeTo and
			// computeSerializedSize skip it while it is null.
			extInfo = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (sid != 0L) {
				output.writeInt64(1, sid);
			}
			if (ssid != 0L) {
				output.writeInt64(2, ssid);
			}
			if (uid != 0L) {
				output.writeInt64(3, uid);
			}
			if (!nick.equals("")) {
				output.writeString(4, nick);
			}
			if (!type.equals("")) {
				output.writeString(5, type);
			}
			// Each map entry goes out as its own field-6 record containing the string key as field
			// 1 and the string value as field 2.
			if (this.extInfo != null) {
				InternalNano.serializeMapField(
						output, this.extInfo,
						6, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (sid != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, sid);
			}
			if (ssid != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(2, ssid);
			}
			if (uid != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(3, uid);
			}
			if (!nick.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(4, nick);
			}
			if (!type.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(5, type);
			}
			// Measured with the same key and value types as the write so the two stay consistent.
			if (this.extInfo != null) {
				size += InternalNano.computeMapFieldSize(this.extInfo,
						6, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
			}
			return size;
		}

		@Override
		public ChannelPubMsgBroadcast mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			// The factory is fetched once per call and passed to each mergeMapEntry, which uses it
			// to create the map when extInfo is still null.
			MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
			while (true) {
				int tag = input.readTag();
				// Tags 24, 34 and 42 are field 3 varint, field 4 length-delimited and field 5
				// length-delimited.
				switch (tag) {
				case 0:
					return this;
				default: {
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				case 8: {
					sid = input.readInt64();
					break;
				}
				case 16: {
					ssid = input.readInt64();
					break;
				}
				case 24: {
					uid = input.readInt64();
					break;
				}
				case 34: {
					nick = input.readString();
					break;
				}
				case 42: {
					type = input.readString();
					break;
				}
				case 50: {
					// Each tag 50 holds a single entry; 10 and 18 are the key and value tags
					// inside it. The call returns the map, possibly newly created, hence the
					// reassignment. An entry with a key already present replaces the earlier
					// value.
					this.extInfo = InternalNano.mergeMapEntry(input, this.extInfo,
							mapFactory, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING,
							null,
							10, 18);
					break;
				}
				}
			}
		}

		@Override
		public Uint32 getMinType() {
			return Uint32.toUInt(min);
		}

		@Override
		public Uint32 getMaxType() {
			return Uint32.toUInt(max);
		}

		@Override
		public String toString() {
			String className = super.toString();
			return className == null || className.isEmpty() ? "ChannelPubMsgBroadcast" : className;
		}
	}

	/**
	 * Carries a single int64 field; an aid of 0 is not written, so an all-default message
	 * serialises to the base content alone.
	 */
	public static final class ShareRankReq extends EntMessageBase {
		private static volatile ShareRankReq[] _emptyArray;

		public static ShareRankReq[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ShareRankReq[0];
					}
				}
			}
			return _emptyArray;
		}

		public static final int none = 0;
		/**
		 * <code>MIN = 2001;</code>
		 */
		public static final int min = 2001;
		/**
		 * <code>MAX = 7125;</code>
		 */
		public static final int max = 7125;
		/**
		 * <code>int64 aid = 1;</code>
		 */
		public long aid;

		public ShareRankReq() {
			clear();
		}

		/**
		 * Resets aid and the cached size; there are no strings to reset.
		 */
		public ShareRankReq clear() {
			aid = 0L;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (aid != 0L) {
				output.writeInt64(1, aid);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (aid != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, aid);
			}
			return size;
		}

		@Override
		public ShareRankReq mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				// Only tag 8 (field 1 varint) is recognised; every other tag is skipped through
				// the default branch.
				switch (tag) {
				case 0:
					return this;
				default: {
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				case 8: {
					aid = input.readInt64();
					break;
				}
				}
			}
		}

		@Override
		public Uint32 getMinType() {
			return Uint32.toUInt(min);
		}

		@Override
		public Uint32 getMaxType() {
			return Uint32.toUInt(max);
		}

		@Override
		public String toString() {
			String className = super.toString();
			return className == null || className.isEmpty() ? "ShareRankReq" : className;
		}
	}

	public static final class ShareRankRsp extends EntMessageBase {
		private static volatile ShareRankRsp[] _emptyArray;

		public static ShareRankRsp[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ShareRankRsp[0];
					}
				}
			}
			return _emptyArray;
		}

		public static final int none = 0;
		/**
		 * <code>MIN = 2002;</code>
		 */
		public static final int min = 2002;
		/**
		 * <code>MAX = 7125;</code>
		 */
		public static final int max = 7125;
		/**
		 * <code>int32 result = 1;</code>
		 */
		public int result;
		/**
		 * <code>.shareRank list = 2;</code>
		 */
		public ShareRankRsp.ShareRank[] list;

		public ShareRankRsp() {
			clear();
		}

		/**
		 * list is set to the shared empty array, so it is non-null after clear without allocating
		 * a new array each time.
		 */
		public ShareRankRsp clear() {
			result = 0;
			list = ShareRankRsp.ShareRank.emptyArray();
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (result != 0) {
				output.writeInt32(1, result);
			}
			// Each non-null element is written as its own length-delimited field-2 record; null
			// slots are skipped rather than failing.
			if (list != null && list.length > 0) {
				for (int i = 0; i < list.length; i++) {
					ShareRankRsp.ShareRank element = list[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (result != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, result);
			}
			// Skips null slots exactly as writeTo does, keeping the computed size equal to the
			// written length.
			if (list != null && list.length > 0) {
				for (int i = 0; i < list.length; i++) {
					ShareRankRsp.ShareRank element = list[i];
					if (element != null) {
						size += CodedOutputByteBufferNano
								.computeMessageSize(2, element);
					}
				}
			}
			return size;
		}

		@Override
		public ShareRankRsp mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				default: {
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				case 8: {
					result = input.readInt32();
					break;
				}
				case 18: {
					// Counts the run of consecutive tag-18 records starting with the current one,
					// then rewinds, so the new array can be sized once per run instead of growing
					// per element.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
					// New elements are appended after any already in list, so a merge adds to the
					// existing list rather than replacing it.
					int i = list == null ? 0 : list.length;
					// Example: with 2 existing elements and a run of 3 records, newArray has
					// length 5; slots 0 and 1 are copied and slots 2 to 4 are read below.
					ShareRankRsp.ShareRank[] newArray = new ShareRankRsp.ShareRank[i + arrayLength];
					if (i != 0) {
						System.arraycopy(list, 0, newArray, 0, i);
					}
					// Every element except the last is followed by readTag, which consumes the
					// next record's tag; the earlier count guarantees that tag is 18.
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new ShareRankRsp.ShareRank();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					// Last one without readTag.
					newArray[i] = new ShareRankRsp.ShareRank();
					// The tag after the final element is left for the outer loop's readTag, which
					// dispatches whatever field comes next.
					input.readMessage(newArray[i]);
					// The array is replaced only after all elements in the run are read; an
					// IOException partway leaves list at its previous value.
					list = newArray;
					break;
				}
				}
			}
		}

		@Override
		public Uint32 getMinType() {
			return Uint32.toUInt(min);
		}

		@Override
		public Uint32 getMaxType() {
			return Uint32.toUInt(max);
		}

		@Override
		public String toString() {
			String className = super.toString();
			return className == null || className.isEmpty() ? "ShareRankRsp" : className;
		}

		/**
		 * Used only as an element of ShareRankRsp.list; it declares no min, max or type-range
		 * overrides, so those come from EntMessageBase.
		 */
		public static final class ShareRank extends EntMessageBase {
			private static volatile ShareRank[] _emptyArray;

			/**
			 * Called by ShareRankRsp.clear, so every cleared response shares this one zero-length
			 * array.
			 */
			public static ShareRank[] emptyArray() {
				// Lazily initializes the empty array
				if (_emptyArray == null) {
					synchronized (InternalNano.LAZY_INIT_LOCK) {
						if (_emptyArray == null) {
							_emptyArray = new ShareRank[0];
						}
					}
				}
				return _emptyArray;
			}

			/**
			 * <code>int64 uid = 1;</code>
			 */
			public long uid;
			/**
			 * <code>string avatar = 2;</code>
			 */
			public String avatar;
			/**
			 * <code>string name = 3;</code>
			 */
			public String name;
			/**
			 * <code>int32 shareAmount = 4;</code>
			 */
			public int shareAmount;
			/**
			 * <code>int32 attractAmount = 5;</code>
			 */
			public int attractAmount;
			/**
			 * <code>int32 rank = 6;</code>
			 */
			public int rank;

			public ShareRank() {
				clear();
			}

			/**
			 * avatar and name are reset to empty strings because writeTo and computeSerializedSize
			 * call equals on them.
			 */
			public ShareRankRsp.ShareRank clear() {
				uid = 0L;
				avatar = "";
				name = "";
				shareAmount = 0;
				attractAmount = 0;
				rank = 0;
				cachedSize = -1;
				return this;
			}

			@Override
			public void writeTo(CodedOutputByteBufferNano output)
					throws IOException {
				if (uid != 0L) {
					output.writeInt64(1, uid);
				}
				if (!avatar.equals("")) {
					output.writeString(2, avatar);
				}
				if (!name.equals("")) {
					output.writeString(3, name);
				}
				if (shareAmount != 0) {
					output.writeInt32(4, shareAmount);
				}
				if (attractAmount != 0) {
					output.writeInt32(5, attractAmount);
				}
				// A rank of 0 is omitted like every other default, so a reader sees rank 0 whether
				// it was sent as 0 or not sent.
				if (rank != 0) {
					output.writeInt32(6, rank);
				}
				super.writeTo(output);
			}

			@Override
			protected int computeSerializedSize() {
				// The six fields are counted under the same conditions as in writeTo; readMessage
				// on the parent side relies on the length prefix being right.
				int size = super.computeSerializedSize();
				if (uid != 0L) {
					size += CodedOutputByteBufferNano.computeInt64Size(1, uid);
				}
				if (!avatar.equals("")) {
					size += CodedOutputByteBufferNano.computeStringSize(2, avatar);
				}
				if (!name.equals("")) {
					size += CodedOutputByteBufferNano.computeStringSize(3, name);
				}
				if (shareAmount != 0) {
					size += CodedOutputByteBufferNano.computeInt32Size(4, shareAmount);
				}
				if (attractAmount != 0) {
					size += CodedOutputByteBufferNano.computeInt32Size(5, attractAmount);
				}
				if (rank != 0) {
					size += CodedOutputByteBufferNano.computeInt32Size(6, rank);
				}
				return size;
			}

			@Override
			public ShareRankRsp.ShareRank mergeFrom(CodedInputByteBufferNano input)
					throws IOException {
				while (true) {
					int tag = input.readTag();
					// Tags 32, 40 and 48 are fields 4, 5 and 6 as varints; reading stops at the
					// end of this element's length-delimited bytes, where readTag returns 0.
					switch (tag) {
					case 0:
						return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 8: {
						uid = input.readInt64();
						break;
					}
					case 18: {
						avatar = input.readString();
						break;
					}
					case 26: {
						name = input.readString();
						break;
					}
					case 32: {
						shareAmount = input.readInt32();
						break;
					}
					case 40: {
						attractAmount = input.readInt32();
						break;
					}
					case 48: {
						rank = input.readInt32();
						break;
					}
					}
				}
			}

			@Override
			public String toString() {
				// Falls back to the simple nested name when the base text is null or empty.
				String className = super.toString();
				return className == null || className.isEmpty() ? "ShareRank" : className;
			}
		}
	}
}
