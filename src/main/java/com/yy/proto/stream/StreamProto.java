/*
 * Defines two protobuf-nano messages for asking for and returning a stream configuration. Each
 * class clears its fields through resetFields in its constructor. writeTo emits only fields that
 * differ from their defaults, and computeSerializedSize must count exactly the same fields.
 * mergeFrom hands off to parseFields, which reads tags until tag 0 or an unknown field it cannot
 * skip.
 */
package com.yy.proto.stream;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface StreamProto {

	/**
	 * Response with time as field 1, ret as field 2 and a string-to-string config map as field 3.
	 */
	public final static class GetStreamConfigResp extends MessageNano {

		/** NONE */
		public final static int none = 0;

		public final static int max = 9700;

		public final static int min = 52;
		private static volatile GetStreamConfigResp[] EMPTY_CACHE;

		/** uint64 */
		public long time;

		/**
		 * Lazily builds one shared zero-length array with double-checked locking. The volatile
		 * field makes the published reference visible to other threads.
		 */
		public static GetStreamConfigResp[] emptyArray() {
			if (EMPTY_CACHE == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (EMPTY_CACHE == null)
						EMPTY_CACHE = new GetStreamConfigResp[0];
				}
			}
			return EMPTY_CACHE;
		}

		/** int32 */
		public int ret;

		/** map<string, string> config = 3 ; */
		public java.util.Map<java.lang.String, java.lang.String> config;

		public GetStreamConfigResp() {
			super();
			resetFields();
		}

		public GetStreamConfigResp resetFields() {
			time = 0L;
			ret = 0;
			config = null;
			// A cachedSize of -1 marks the serialized size as not yet computed, so it is worked
			// out again after a reset.
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// Zero values are skipped, so a reader sees the missing field as its default of 0.
			if (time != 0) {
				output.writeUInt64(1, this.time);
			}
			if (ret != 0) {
				output.writeInt32(2, this.ret);
			}
			if (config != null) {
				// map<string, string> config = 3 ;
				InternalNano.serializeMapField(output, config, 3,
						InternalNano.TYPE_STRING,
						InternalNano.TYPE_STRING);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();

			// These checks must match writeTo exactly; otherwise the computed length would
			// disagree with the bytes that are written.
			if (time != 0)
				size += CodedOutputByteBufferNano.computeUInt64Size(1, time);
			if (ret != 0)
				size += CodedOutputByteBufferNano.computeInt32Size(2, ret);

			if (config != null)
				// map<string, string> config = 3 ;
				size += InternalNano.computeMapFieldSize(config, 3,
						InternalNano.TYPE_STRING,
						InternalNano.TYPE_STRING);
			return size;
		}

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input)
				throws java.io.IOException {
			return parseFields(input);
		}

		public GetStreamConfigResp parseFields(CodedInputByteBufferNano input)
				throws java.io.IOException {
			MapFactories.MapFactory fctmap = MapFactories.getMapFactory();
			boolean done = false;
			while (!done) {
				// A tag is (field number << 3) | wire type: 8 is field 1 varint, 16 is field 2
				// varint, and 26 (3 << 3 | 2) is field 3 length-delimited.
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						done = true;
						break;
					}
					// An unknown field is skipped; parseUnknownField returns false on an end-group
					// tag, which ends the loop.
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							done = true;
						}
						break;
					}
					case 8: {
						time = input.readUInt64();
						break;
					}
					case 16: {
						int value = input.readInt32();
						// Only 0 and the listed codes are stored. Any other value, such as 405,
						// leaves ret as it was, which is 0 after a reset.
						switch (value) {
							case 0:
							case 400:
							case 401:
							case 402:
							case 403:
							case 404:
							case 500:
							case 503:
							case 504:
								ret = value;
								break;
							default:
								// values outside the known codes are ignored
								break;
						}
						break;
					}
					case 26: {
						// The entry's key and value arrive under tags 10 and 18 (fields 1 and 2,
						// length-delimited) inside the entry for field 3.
						this.config = InternalNano.mergeMapEntry
								(input, this.config, fctmap,
										InternalNano.TYPE_STRING,
										InternalNano.TYPE_STRING,
										null,
										10, 18);
						break;
					}
				}
			}
			return this;
		}

		@Override
		public java.lang.String toString() {
			java.lang.String std = super.toString();
			// Falls back to the class name when the base toString gives null or an empty string.
			return std == null || std.isEmpty() ? "GetStreamConfigResp" : std;
		}

	}

	/**
	 * Request with time, five uint32 ids (fields 2 to 6), repeated string keys (7), payload bytes
	 * (8) and token (9).
	 */
	public final static class GetStreamConfigReq extends MessageNano {

		/** NONE */
		public final static int none = 0;

		public final static int max = 9700;

		public final static int min = 51;
		private static volatile GetStreamConfigReq[] EMPTY_CACHE;

		/** uint64 */
		public long time;

		public static GetStreamConfigReq[] emptyArray() {
			if (EMPTY_CACHE == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (EMPTY_CACHE == null)
						EMPTY_CACHE = new GetStreamConfigReq[0];
				}
			}
			return EMPTY_CACHE;
		}

		/** uint32 */
		public int appid;

		/** uint32 */
		public int type;

		/** uint32 */
		public int cid;

		/** uint32 */
		public int sid;

		/** uint32 */
		public int uid;

		/** repeated string */
		public java.lang.String[] keys;

		/** bytes */
		public byte[] payload;

		/** string */
		public java.lang.String token;

		public GetStreamConfigReq() {
			super();
			resetFields();
		}

		public GetStreamConfigReq resetFields() {
			time = 0L;
			appid = 0;
			type = 0;
			cid = 0;
			sid = 0;
			uid = 0;
			// These reset to shared empty values rather than null. token must stay non-null,
			// because writeTo and computeSerializedSize call equals on it.
			keys = WireFormatNano.EMPTY_STRING_ARRAY;
			payload = WireFormatNano.EMPTY_BYTES;
			token = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (time != 0) {
				output.writeUInt64(1, this.time);
			}
			if (appid != 0) {
				// A uint32 is held in a Java int: values above 2^31-1 read back as negative, but
				// their bits round-trip unchanged.
				output.writeUInt32(2, this.appid);
			}
			if (type != 0) {
				output.writeUInt32(3, this.type);
			}
			if (cid != 0) {
				output.writeUInt32(4, this.cid);
			}
			if (sid != 0) {
				output.writeUInt32(5, this.sid);
			}
			if (uid != 0) {
				output.writeUInt32(6, this.uid);
			}
			// Null elements are skipped here and in computeSerializedSize, so neither counts them.
			if (this.keys != null && this.keys.length > 0) {
				for (int i = 0; i < this.keys.length; i++) {
					java.lang.String element = this.keys[i];
					if (element != null) {
						output.writeString(7, element);
					}
				}
			}
			if (!java.util.Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(8, this.payload);
			}
			if (!this.token.equals("")) {
				output.writeString(9, this.token);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();

			if (time != 0)
				size += CodedOutputByteBufferNano.computeUInt64Size(1, time);
			if (appid != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(2, appid);
			if (type != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(3, type);
			if (cid != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(4, cid);
			if (sid != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(5, sid);
			if (uid != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(6, uid);
			if (this.keys != null && this.keys.length > 0) {
				int dataCount = 0;
				int dataSize = 0;
				for (int i = 0; i < this.keys.length; i++) {
					java.lang.String element = this.keys[i];
					if (element != null) {
						dataCount++;
						dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
					}
				}
				size += dataSize;
				// Tag 58 fits in one byte, so each non-null key adds one tag byte. For example,
				// keys {"ab", null} give dataSize 3 (length byte plus two chars) plus 1, which is
				// 4.
				size += 1 * dataCount;
			}
			if (!java.util.Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES))
				size += CodedOutputByteBufferNano.computeBytesSize(8, this.payload);
			if (!this.token.equals(""))
				size += CodedOutputByteBufferNano.computeStringSize(9, this.token);
			return size;
		}

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input)
				throws java.io.IOException {
			return parseFields(input);
		}

		public GetStreamConfigReq parseFields(CodedInputByteBufferNano input)
				throws java.io.IOException {
			boolean done = false;
			while (!done) {
				int tag = input.readTag();
				switch (tag) {
					case 0: {
						done = true;
						break;
					}
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							done = true;
						}
						break;
					}
					case 8: {
						time = input.readUInt64();
						break;
					}
					case 16: {
						appid = input.readUInt32();
						break;
					}
					case 24: {
						type = input.readUInt32();
						break;
					}
					case 32: {
						cid = input.readUInt32();
						break;
					}
					case 40: {
						sid = input.readUInt32();
						break;
					}
					case 48: {
						uid = input.readUInt32();
						break;
					}
					case 58: {
						// Counts the run of consecutive tag-58 entries starting here, so the array
						// can be sized at once.
						int length = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
						// New keys are appended after any existing ones, so repeated merges
						// accumulate.
						int i = this.keys == null ? 0 : this.keys.length;
						java.lang.String[] newArray = new java.lang.String[i + length];
						if (i != 0) {
							java.lang.System.arraycopy(this.keys, 0, newArray, 0, i);
						}
						// Each string except the last is followed by a tag already known to be 58,
						// which is consumed here. The last string is read without taking the next
						// tag, so the outer loop's readTag gets it. With one existing key and two
						// new ones, index 1 is read in the loop and index 2 after it.
						for (; i < newArray.length - 1; i++) {
							newArray[i] = input.readString();
							input.readTag();
						}
						newArray[i] = input.readString();
						this.keys = newArray;
						break;
					}
					case 66: {
						payload = input.readBytes();
						break;
					}
					case 74: {
						token = input.readString();
						break;
					}
				}
			}
			return this;
		}

		@Override
		public java.lang.String toString() {
			java.lang.String std = super.toString();
			return std == null || std.isEmpty() ? "GetStreamConfigReq" : std;
		}

	}

}
