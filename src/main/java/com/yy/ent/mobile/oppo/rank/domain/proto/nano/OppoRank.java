/*
 * Defines six protobuf-nano message classes, grouped inside one interface, each carrying a few
 * ids, numbers or strings between peers. Every class follows the same cycle. The constructor calls
 * clear() to set defaults. writeTo and computeSerializedSize emit only fields that differ from
 * their default, under fixed field numbers. readFields loops over wire tags, assigning known
 * fields and skipping others. Each class also reports its own min constant and a shared max
 * constant as Uint32 through getMinType and getMaxType, and hands off to NanoMessageBase after
 * writing its own fields and before sizing them.
 */
package com.yy.ent.mobile.oppo.rank.domain.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.NanoMessageBase;

import java.io.IOException;

/**
 * Serves only as a namespace: it declares no methods, and each nested class is static and final,
 * so it can be created without any outer instance.
 */
public interface OppoRank {

    /**
     * 上分榜广播
     */
    public final static class UpRankBroadcast extends
            NanoMessageBase {

        public final static int none = 0;

        /**
         * Returned by getMinType as a Uint32; the classes here use 1001 through 1006 in
         * declaration order, while max is 7666 for every one of them.
         */
        public final static int min = 1001;
        
        public final static int max = 7666;

        /**
         * Marked volatile so that a thread reading a non-null reference in the unlocked first
         * check also sees a fully constructed array.
         */
        private static volatile UpRankBroadcast[] _emptyArray;

        /**
         * Double-checked lazy initialisation: the unlocked check keeps later calls lock-free, and
         * the second check inside the lock stops two racing threads from each creating an array;
         * every call after the first returns the same zero-length instance.
         */
        public static UpRankBroadcast[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The lock object comes from the nano runtime and is shared by every message class
                // that uses it, so initialisations of different classes serialise on it.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpRankBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, written as int64 under tag 8; zero counts as absent and is not sent, so a
         * receiver cannot tell an explicit zero from a missing value.
         */
        public long sid;

        public long ssid;

        public long aid;

        /**
         * Field 4, length-delimited under tag 34; it must be non-null whenever the message is
         * written or sized, because equals is called on it, and the empty string counts as absent.
         */
        public String content;

        public UpRankBroadcast() {
            // Runs clear() so that a new instance starts from the same defaults that readFields
            // assumes for fields missing from the input.
            clear();
        }

        /**
         * Restores every field to its wire default and returns this, so a cleared instance can be
         * chained straight into readFields to reuse an object.
         */
        public UpRankBroadcast clear() {
            sid = 0L;
            ssid = 0L;
            aid = 0L;
            content = "";
            // Setting -1 invalidates the cached serialized size, so the next size query recomputes
            // it instead of returning a length that no longer matches the fields.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output)
                throws IOException {
            // Fields go out in ascending field-number order, each guarded by the same default test
            // as computeSerializedSize; if the two tests diverged, the precomputed length would
            // not match the bytes written.
            if (this.sid != 0L) {
                output.writeInt64(1, this.sid);
            }
            if (this.ssid != 0L) {
                output.writeInt64(2, this.ssid);
            }
            if (this.aid != 0L) {
                output.writeInt64(3, this.aid);
            }
            if (!this.content.equals("")) {
                output.writeString(4, this.content);
            }
            // Base-class data is written after this class's own fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from whatever the base class contributes, matching the super.writeTo call at
            // the end of writeTo.
            int size = super.computeSerializedSize();
            if (this.sid != 0L) {
                // Worked size: sid 5 costs one tag byte plus one varint byte, 2 in all; a negative
                // sid such as -1 is sign-extended to a ten-byte varint, giving 11.
                size += CodedOutputByteBufferNano.computeInt64Size(1,
                        this.sid);
            }
            if (this.ssid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2,
                        this.ssid);
            }
            if (this.aid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3,
                        this.aid);
            }
            if (!this.content.equals("")) {
                // The size counts UTF-8 bytes plus a length prefix: "abc" takes 1 tag byte, 1
                // length byte and 3 data bytes, 5 in all, while each CJK character adds three data
                // bytes.
                size += CodedOutputByteBufferNano.computeStringSize(4,
                        this.content);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // Merges rather than replaces: fields found in the input overwrite current values, and
            // fields that are absent keep whatever they held, so call clear() first when reusing
            // an instance.
            return readFields(input);
        }
        
        public UpRankBroadcast readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 at the end of the input, which the case 0 branch below turns
                // into a normal return.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Listing default before the numbered cases does not affect matching in a Java
                    // switch: a tag reaches this branch only when no case label equals it.
                    default: {
                        // Skips the unknown field's bytes without keeping them, so they are lost
                        // when the message is written again; false is returned for an end-group
                        // tag, which stops parsing here.
                        if (!WireFormatNano.parseUnknownField(
                                input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with varint wire type, since tag = field number shifted
                    // left by 3, OR'd with the wire type: (1 << 3) | 0.
                    case 8: {
                        this.sid = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.ssid = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.aid = input.readInt64();
                        break;
                    }
                    // Tag 34 is (4 << 3) | 2, field 4 with length-delimited wire type; the same
                    // field number arriving with another wire type falls through to default and is
                    // skipped.
                    case 34: {
                        this.content = input.readString();
                        break;
                    }
                }
            }
        }
        
        @Override
        public Uint32 getMinType() {
            // Converts the int constant into the protocol's unsigned 32-bit wrapper; getMaxType
            // does the same with max.
            return Uint32.toUInt(min);
        }
        
        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }
        
        @Override
        public String toString() {
            // Uses the base class's text when it is non-empty, otherwise falls back to the simple
            // class name, so logging never prints null or a blank string.
            String messageName = super.toString();
            return messageName == null || messageName.isEmpty() ? "UpRankBroadcast" : messageName;
        }
    }

    /**
     * 获取主播当前上分榜排名的请求
     */
    public final static class AnchorRankNumReq extends
            NanoMessageBase {

        public final static int none = 0;

        public final static int min = 1002;
        
        public final static int max = 7666;

        private static volatile AnchorRankNumReq[] _emptyArray;

        public static AnchorRankNumReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnchorRankNumReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1 here, under tag 8, even though the same name is field 3 in UpRankBroadcast;
         * field numbers apply only within their own message.
         */
        public long aid;

        public AnchorRankNumReq() {
            clear();
        }

        public AnchorRankNumReq clear() {
            aid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output)
                throws IOException {
            // An aid of 0 produces no field bytes, and the reader then leaves aid at its cleared
            // value of 0, so zero still round-trips correctly.
            if (this.aid != 0L) {
                output.writeInt64(1, this.aid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.aid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1,
                        this.aid);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // Like every mergeFrom here, this returns the same instance that readFields mutated,
            // so callers may ignore the return value.
            return readFields(input);
        }
        
        public AnchorRankNumReq readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(
                                input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // A repeated tag 8 in the input overwrites aid, so the last occurrence
                        // wins.
                        this.aid = input.readInt64();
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
            String messageName = super.toString();
            return messageName == null || messageName.isEmpty() ? "AnchorRankNumReq" : messageName;
        }
    }

    /**
     * 获取主播当前上分榜排名状态的回应
     */
    public final static class AnchorRankNumResp extends
            NanoMessageBase {

        public final static int none = 0;

        public final static int min = 1003;
        
        public final static int max = 7666;

        private static volatile AnchorRankNumResp[] _emptyArray;

        public static AnchorRankNumResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnchorRankNumResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, int32 under tag 8; 0 is the default and is not written.
         */
        public int rankListStatus;

        /**
         * Field 2, string under tag 18; it must be non-null when writing or sizing.
         */
        public String rankListType;

        public int rankNum;

        public AnchorRankNumResp() {
            clear();
        }

        public AnchorRankNumResp clear() {
            rankListStatus = 0;
            rankListType = "";
            rankNum = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output)
                throws IOException {
            if (this.rankListStatus != 0) {
                // A negative int32 is sign-extended to 64 bits on the wire, so a status of -1
                // costs ten varint bytes plus the tag byte, not five.
                output.writeInt32(1, this.rankListStatus);
            }
            if (!this.rankListType.equals("")) {
                output.writeString(2, this.rankListType);
            }
            // A rankNum of 0 is omitted, and a reader sees 0 afterwards; on its own the value
            // cannot separate "no rank" from an omitted field.
            if (this.rankNum != 0) {
                output.writeInt32(3, this.rankNum);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.rankListStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1,
                        this.rankListStatus);
            }
            if (!this.rankListType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2,
                        this.rankListType);
            }
            if (this.rankNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3,
                        this.rankNum);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return readFields(input);
        }
        
        public AnchorRankNumResp readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(
                                input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.rankListStatus = input.readInt32();
                        break;
                    }
                    // Tag 18 is (2 << 3) | 2, field 2 as a length-delimited string.
                    case 18: {
                        this.rankListType = input.readString();
                        break;
                    }
                    // Tag 24 is (3 << 3) | 0, field 3 as a varint.
                    case 24: {
                        // readInt32 keeps only the low 32 bits of the varint, so a wider value
                        // sent under this tag is truncated.
                        this.rankNum = input.readInt32();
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
            String messageName = super.toString();
            return messageName == null || messageName.isEmpty() ? "AnchorRankNumResp" : messageName;
        }
    }

    /**
     * 获取用户等级请求
     */
    public final static class UserLevelReq extends
            NanoMessageBase {

        public final static int none = 0;

        public final static int min = 1004;
        
        public final static int max = 7666;

        private static volatile UserLevelReq[] _emptyArray;

        public static UserLevelReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserLevelReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The only field, number 1, written as int64 under tag 8.
         */
        public long yyUid;

        public UserLevelReq() {
            clear();
        }

        public UserLevelReq clear() {
            yyUid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output)
                throws IOException {
            // With this id at 0, no field bytes are produced and only the base class's output is
            // written.
            if (this.yyUid != 0L) {
                output.writeInt64(1, this.yyUid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.yyUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1,
                        this.yyUid);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return readFields(input);
        }
        
        public UserLevelReq readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(
                                input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // Reads a signed int64; no range check is applied, so any 64-bit value,
                        // including negatives, is accepted.
                        this.yyUid = input.readInt64();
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
            String messageName = super.toString();
            return messageName == null || messageName.isEmpty() ? "UserLevelReq" : messageName;
        }
    }

    /**
     * 获取用户等级响应
     */
    public final static class UserLevelResp extends
            NanoMessageBase {

        public final static int none = 0;

        public final static int min = 1005;
        
        public final static int max = 7666;

        private static volatile UserLevelResp[] _emptyArray;

        public static UserLevelResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserLevelResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, int32 under tag 8; 0 is the default and is omitted.
         */
        public int grade;

        /**
         * Fields 2, 3 and 4 are strings under tags 18, 26 and 34; each must be non-null when the
         * message is written or sized.
         */
        public String name;

        public String title;

        public String background;

        public UserLevelResp() {
            clear();
        }

        public UserLevelResp clear() {
            grade = 0;
            name = "";
            title = "";
            background = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output)
                throws IOException {
            // Each of the four fields is checked on its own, so any subset may be present; when
            // all are default, only the base class writes.
            if (this.grade != 0) {
                output.writeInt32(1, this.grade);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.title.equals("")) {
                output.writeString(3, this.title);
            }
            if (!this.background.equals("")) {
                output.writeString(4, this.background);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.grade != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1,
                        this.grade);
            }
            // Worked size: a name of "ab" adds 1 tag byte, 1 length byte and 2 data bytes, 4 in
            // all.
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2,
                        this.name);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3,
                        this.title);
            }
            if (!this.background.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4,
                        this.background);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return readFields(input);
        }
        
        public UserLevelResp readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(
                                input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.grade = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    // Tag 26 is (3 << 3) | 2, field 3 as a length-delimited string.
                    case 26: {
                        this.title = input.readString();
                        break;
                    }
                    // Tag 34 is (4 << 3) | 2, field 4; a duplicate occurrence overwrites the
                    // earlier string.
                    case 34: {
                        this.background = input.readString();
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
            String messageName = super.toString();
            return messageName == null || messageName.isEmpty() ? "UserLevelResp" : messageName;
        }
    }

    /**
     * 主播排名变化广播
     */
    public final static class AnchorRankChangeBroadcast extends
            NanoMessageBase {

        public final static int none = 0;

        public final static int min = 1006;
        
        public final static int max = 7666;

        private static volatile AnchorRankChangeBroadcast[] _emptyArray;

        public static AnchorRankChangeBroadcast[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnchorRankChangeBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Fields 1 to 3 use the same numbers, tags and int64 type as in UpRankBroadcast, but field
         * 4 here is rankListType and field 5 is an int32.
         */
        public long sid;

        public long ssid;

        public long aid;

        public String rankListType;

        public int rankNum;

        public AnchorRankChangeBroadcast() {
            clear();
        }

        public AnchorRankChangeBroadcast clear() {
            sid = 0L;
            ssid = 0L;
            aid = 0L;
            // Strings reset to "" rather than null, which is what keeps the equals calls in
            // writeTo and computeSerializedSize from failing on a freshly cleared instance.
            rankListType = "";
            rankNum = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output)
                throws IOException {
            // Fields are emitted 1 through 5 in order; a message with only rankNum 3 set yields
            // just tag byte 40 followed by varint 3, plus any base-class bytes.
            if (this.sid != 0L) {
                output.writeInt64(1, this.sid);
            }
            if (this.ssid != 0L) {
                output.writeInt64(2, this.ssid);
            }
            if (this.aid != 0L) {
                output.writeInt64(3, this.aid);
            }
            if (!this.rankListType.equals("")) {
                output.writeString(4, this.rankListType);
            }
            if (this.rankNum != 0) {
                output.writeInt32(5, this.rankNum);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.sid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1,
                        this.sid);
            }
            if (this.ssid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2,
                        this.ssid);
            }
            if (this.aid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3,
                        this.aid);
            }
            if (!this.rankListType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4,
                        this.rankListType);
            }
            // Worked size: rankNum 200 needs two varint bytes, since values of 128 and above spill
            // into a second byte, plus one tag byte, 3 in all.
            if (this.rankNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5,
                        this.rankNum);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return readFields(input);
        }
        
        public AnchorRankChangeBroadcast readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(
                                input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.sid = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.ssid = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.aid = input.readInt64();
                        break;
                    }
                    case 34: {
                        this.rankListType = input.readString();
                        break;
                    }
                    // Tag 40 is (5 << 3) | 0, field 5 as a varint read into an int.
                    case 40: {
                        this.rankNum = input.readInt32();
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
            String messageName = super.toString();
            // Same fallback as in the other classes: a null or empty base string becomes the
            // simple class name.
            return messageName == null || messageName.isEmpty() ? "AnchorRankChangeBroadcast" : messageName;
        }
    }
}
