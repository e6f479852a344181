/*
 * Defines three protobuf-nano message classes for an activity status exchange: a request holding a
 * string-to-string map, a response that nests a Result status alongside activity fields and its
 * own map, and a broadcast holding a type and text. Every class follows the same cycle. The
 * constructor calls clear to reset defaults, and computeSerializedSize and writeTo both skip
 * default-valued fields and then defer to EntMessageBase. mergeFrom reads tags until the input
 * ends or an unknown field cannot be skipped. The three top-level messages report fixed min/max
 * values through getMinType/getMaxType as Uint32: min is 3001, 3002 or 3003, and max is always
 * 11356.
 */
package com.yy.lianyun.oppo.frfp.domain.pb.nano;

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
 * Only a namespace for the nested message classes; it declares no methods of its own.
 */
public interface SceneGiftStatus {
    final class Result extends EntMessageBase {
        /**
         * A zero-length array shared by all callers, created lazily; volatile makes the
         * double-checked locking below publish the array correctly across threads.
         */
        private static volatile Result[] _emptyArray;
        public int code;
        public String message;

        public static Result[] emptyArray() {
            // The first null check avoids taking the shared nano lock once the array exists; the
            // second check inside the lock stops two threads from each creating one.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Result[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Result() {
            clear();
        }

        /**
         * Resets every field to its proto3 default ("" rather than null for strings) and sets
         * cachedSize to -1 so the serialized size is computed again on next use; returns this for
         * chaining.
         */
        public Result clear() {
            this.code = 0;
            this.message = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes only non-default fields, which is why a zero code or an empty message produces no
         * bytes for that field.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                // writeInt32 encodes a negative code as a sign-extended varint, so negative codes
                // cost more bytes than small positive ones.
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            // Base-class output is appended after this message's own fields.
            super.writeTo(output);
        }

        /**
         * Must apply exactly the same skip conditions as writeTo, because this size becomes the
         * length prefix when Result is nested in ActStatusResp; a mismatch would corrupt the
         * enclosing message.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (this.message.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.message);
        }

        /**
         * Does not clear first, so fields missing from the input keep their current values, and a
         * later occurrence of a field overwrites an earlier one.
         */
        public Result mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 at the end of the input, which ends the merge normally.
                if (tag == 0) {
                    return this;
                }
                // A tag is the field number shifted left by 3, OR'd with the wire type: 8 is field
                // 1 as a varint (1<<3|0), and 18 is field 2 length-delimited (2<<3|2).
                if (tag == 8) {
                    this.code = input.readInt32();
                } else if (tag == 18) {
                    this.message = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public String toString() {
            // Falls back to the class name when the base class gives null or an empty string.
            String result = super.toString();
            return (result == null || result.isEmpty()) ? "Result" : result;
        }
    }

    final class ActStatusReq extends EntMessageBase {
        private static volatile ActStatusReq[] _emptyArray;
        /**
         * The same value as the literal returned by getMaxType; changing one without the other
         * makes them disagree.
         */
        public static final int max = 11356;
        public static final int min = 3001;
        public static final int none = 0;
        /**
         * Null means the field is absent, and clear resets it to null rather than to an empty map,
         * so callers must create the map before putting entries.
         */
        public Map<String, String> extendsDebug;

        public static ActStatusReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ActStatusReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ActStatusReq() {
            clear();
        }

        public ActStatusReq clear() {
            this.extendsDebug = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.extendsDebug != null) {
                // The two 9 arguments are the protobuf string type code for key and value; each
                // map entry is written as a separate field-1 record.
                InternalNano.serializeMapField(output, this.extendsDebug, 1, 9, 9);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.extendsDebug != null) {
                // Mirrors the null check in writeTo so the computed size matches the bytes
                // actually written.
                return size + InternalNano.computeMapFieldSize(this.extendsDebug, 1, 9, 9);
            }
            return size;
        }

        public ActStatusReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // The factory supplies the map instance when the first entry arrives and extendsDebug
            // is still null.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Each field-1 record (tag 10) holds one entry whose key is tagged 10 and
                    // value tagged 18 inside it; entries accumulate across records and across
                    // mergeFrom calls, and the returned map replaces the field so a newly created
                    // map is kept.
                    this.extendsDebug = InternalNano.mergeMapEntry(input, this.extendsDebug, mapFactory, 9, 9, null, 10, 18);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public Uint32 getMaxType() {
            // Returns a fresh Uint32 of 11356 on each call; it matches the max constant above.
            return Uint32.toUInt(11356);
        }

        public Uint32 getMinType() {
            // Matches the min constant 3001 of this request class.
            return Uint32.toUInt(3001);
        }

        public String toString() {
            String result = super.toString();
            return (result == null || result.isEmpty()) ? "ActStatusReq" : result;
        }
    }

    final class ActStatusResp extends EntMessageBase {
        private static volatile ActStatusResp[] _emptyArray;
        public static final int max = 11356;
        /**
         * Its min is one above the request's 3001, while max is shared.
         */
        public static final int min = 3002;
        public static final int none = 0;
        /**
         * This and the other uint32 fields are held in Java int, so wire values above 2147483647
         * read back as negative numbers; they are still written because they are non-zero.
         */
        public int actType;
        public String adUrl;
        public Map<String, String> extendsInfo;
        public String iconUrl;
        /**
         * Carried as uint64 in a long; values above Long.MAX_VALUE appear negative in Java.
         */
        public long lotteryExpiredTime;
        public int payLotteryFirstNum;
        public int payLotterySecondNum;
        public String popUpUrl;
        public int rechargeLotteryNum;
        /**
         * Null means no status was sent; writeTo and the size computation omit it, and mergeFrom
         * creates it when field 1 appears.
         */
        public Result result;
        public String tipsContent;
        public int unlockIndex;

        public static ActStatusResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ActStatusResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ActStatusResp() {
            clear();
        }

        public ActStatusResp clear() {
            // The nested Result is dropped, not cleared, so a Result object the caller still holds
            // is left untouched.
            this.result = null;
            this.actType = 0;
            this.iconUrl = "";
            this.tipsContent = "";
            this.adUrl = "";
            this.popUpUrl = "";
            this.rechargeLotteryNum = 0;
            this.payLotteryFirstNum = 0;
            this.payLotterySecondNum = 0;
            this.unlockIndex = 0;
            this.lotteryExpiredTime = 0;
            this.extendsInfo = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.result != null) {
                // writeMessage writes the nested size before Result's bytes, which relies on
                // Result.computeSerializedSize matching Result.writeTo.
                output.writeMessage(1, this.result);
            }
            if (this.actType != 0) {
                output.writeUInt32(2, this.actType);
            }
            if (!this.iconUrl.equals("")) {
                output.writeString(3, this.iconUrl);
            }
            if (!this.tipsContent.equals("")) {
                output.writeString(4, this.tipsContent);
            }
            if (!this.adUrl.equals("")) {
                output.writeString(5, this.adUrl);
            }
            if (!this.popUpUrl.equals("")) {
                output.writeString(6, this.popUpUrl);
            }
            if (this.rechargeLotteryNum != 0) {
                output.writeUInt32(7, this.rechargeLotteryNum);
            }
            if (this.payLotteryFirstNum != 0) {
                output.writeUInt32(8, this.payLotteryFirstNum);
            }
            if (this.payLotterySecondNum != 0) {
                output.writeUInt32(9, this.payLotterySecondNum);
            }
            if (this.unlockIndex != 0) {
                output.writeUInt32(10, this.unlockIndex);
            }
            if (this.lotteryExpiredTime != 0) {
                // A zero timestamp is treated as absent and not written, so a receiver cannot tell
                // zero from a missing value.
                output.writeUInt64(11, this.lotteryExpiredTime);
            }
            if (this.extendsInfo != null) {
                // Field 12 uses the same string-to-string entry layout as the request's map, with
                // the field number changed.
                InternalNano.serializeMapField(output, this.extendsInfo, 12, 9, 9);
            }
            super.writeTo(output);
        }

        /**
         * Every condition here must track the matching one in writeTo field by field; a new field
         * added to only one of them breaks nested lengths.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.result);
            }
            if (this.actType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.actType);
            }
            if (!this.iconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.iconUrl);
            }
            if (!this.tipsContent.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.tipsContent);
            }
            if (!this.adUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.adUrl);
            }
            if (!this.popUpUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.popUpUrl);
            }
            if (this.rechargeLotteryNum != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.rechargeLotteryNum);
            }
            if (this.payLotteryFirstNum != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.payLotteryFirstNum);
            }
            if (this.payLotterySecondNum != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, this.payLotterySecondNum);
            }
            if (this.unlockIndex != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, this.unlockIndex);
            }
            if (this.lotteryExpiredTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(11, this.lotteryExpiredTime);
            }
            if (this.extendsInfo != null) {
                // Returning early is fine only because the map is the last field counted.
                return size + InternalNano.computeMapFieldSize(this.extendsInfo, 12, 9, 9);
            }
            return size;
        }

        public ActStatusResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // An existing Result is reused, so repeated field-1 records merge into one
                        // Result instead of replacing it, in line with protobuf rules for embedded
                        // messages.
                        if (this.result == null) {
                            this.result = new Result();
                        }
                        input.readMessage(this.result);
                        break;
                    case 16:
                        // Tag 16 is field 2 as a varint (2<<3|0); the later varint tags follow the
                        // same rule, for example 88 = 11<<3|0 for the expiry time.
                        this.actType = input.readUInt32();
                        break;
                    case 26:
                        // Tag 26 is field 3 length-delimited (3<<3|2); 34, 42 and 50 are fields 4
                        // to 6 in the same way.
                        this.iconUrl = input.readString();
                        break;
                    case 34:
                        this.tipsContent = input.readString();
                        break;
                    case 42:
                        this.adUrl = input.readString();
                        break;
                    case 50:
                        this.popUpUrl = input.readString();
                        break;
                    case 56:
                        this.rechargeLotteryNum = input.readUInt32();
                        break;
                    case 64:
                        this.payLotteryFirstNum = input.readUInt32();
                        break;
                    case 72:
                        this.payLotterySecondNum = input.readUInt32();
                        break;
                    case 80:
                        this.unlockIndex = input.readUInt32();
                        break;
                    case 88:
                        this.lotteryExpiredTime = input.readUInt64();
                        break;
                    case 98:
                        // Tag 98 is field 12 length-delimited (12<<3|2), and each occurrence adds
                        // one entry to extendsInfo.
                        this.extendsInfo = InternalNano.mergeMapEntry(input, this.extendsInfo, mapFactory, 9, 9, null, 10, 18);
                        break;
                    default:
                        // Falls through to skipping unknown tags, so data from newer senders with
                        // extra fields is ignored rather than rejected.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(11356);
        }

        public Uint32 getMinType() {
            // Matches the min constant 3002 of this response class.
            return Uint32.toUInt(3002);
        }

        public String toString() {
            String result = super.toString();
            return (result == null || result.isEmpty()) ? "ActStatusResp" : result;
        }
    }

    final class LotteryBroadcast extends EntMessageBase {
        private static volatile LotteryBroadcast[] _emptyArray;
        public static final int max = 11356;
        public static final int min = 3003;
        public static final int none = 0;
        public String content;
        /**
         * Sent as uint32 field 1 but held in a Java int, with 0 meaning unset and not written.
         */
        public int type;

        public static LotteryBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LotteryBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LotteryBroadcast() {
            clear();
        }

        public LotteryBroadcast clear() {
            this.type = 0;
            this.content = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Default-skipping works the same way as in Result: a zero type and an empty content
            // are both left off the wire.
            if (this.type != 0) {
                output.writeUInt32(1, this.type);
            }
            if (!this.content.equals("")) {
                output.writeString(2, this.content);
            }
            super.writeTo(output);
        }

        /**
         * The size is the base size plus the non-default fields; an empty content returns before
         * the string size is added.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
            }
            if (this.content.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.content);
        }

        public LotteryBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Uses the same tag numbers as Result (8 and 18), but field 1 is read as uint32
                // here, not int32.
                if (tag == 8) {
                    this.type = input.readUInt32();
                } else if (tag == 18) {
                    this.content = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(11356);
        }

        public Uint32 getMinType() {
            // Matches the min constant 3003 of this broadcast class, the highest of the three min
            // values.
            return Uint32.toUInt(3003);
        }

        public String toString() {
            String result = super.toString();
            // Same fallback as the other classes: the class name is used when the base class
            // produces nothing.
            return (result == null || result.isEmpty()) ? "LotteryBroadcast" : result;
        }
    }
}
