/*
 * Defines six rank and user-level messages as nested classes of one interface, each extending
 * EntMessageBase and following the protobuf nano pattern. A message starts from clear(), which
 * sets every field to its default. It is then filled either by assigning its public fields or by
 * mergeFrom, which reads tagged fields from a CodedInputByteBufferNano. writeTo sends it, skipping
 * default-valued fields and then letting the base class append its own output.
 * computeSerializedSize tests the same conditions as writeTo, so the predicted size matches the
 * bytes written. Each class reports the shared max 7666 and its own min, 1001 through 1006,
 * through getMaxType and getMinType.
 */
package com.yy.ent.mobile.heytap.rank.domain.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessageBase;

import java.io.IOException;

/**
 * Serves only as a container: it declares no methods of its own, so callers use the nested classes
 * directly, as in OPRank.UpRankBroadcast.
 */
public interface OPRank {

    /**
     * 升榜广播
     *
     */
    final class UpRankBroadcast extends EntMessageBase {
        /**
         * Returned as a Uint32 by getMaxType; all six classes use 7666, so only min differs
         * between them.
         */
        public static final int max = 7666; //最大值
        public static final int min = 1001; //最小值
        public static final int none = 0;
        /**
         * Filled lazily by emptyArray; volatile so a thread that sees it non-null outside the lock
         * also sees a fully built array.
         */
        private static volatile UpRankBroadcast[] emptyArrayCache;

        public long sid; //	Long	频道id
        public long ssid; //	Long	子频道id
        public long aid;
        public String content;

        /**
         * Double-checked locking: the unlocked null test keeps later calls cheap, and the second
         * test inside the lock stops two threads that both saw null from each creating an array,
         * so every caller gets one shared zero-length instance.
         */
        public static UpRankBroadcast[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized ( InternalNano.LAZY_INIT_LOCK ) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new UpRankBroadcast[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        /**
         * Runs clear so that no field starts null; writeTo and computeSerializedSize call equals
         * on content, which needs it non-null.
         */
        public UpRankBroadcast() {
            clear();
        }

        /**
         * Resets each field to the value writeTo treats as absent and sets cachedSize to -1, the
         * nano marker for a size not yet computed. It returns this so a reused message can be
         * cleared and merged in one expression.
         */
        public UpRankBroadcast clear() {
            sid = 0L;
            ssid = 0L;
            aid = 0L;
            content = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in number order 1 to 4, omitting zero ids and an empty content, so a
         * receiver that starts from clear() reads them back as defaults. For example, sid = 5 with
         * everything else default emits only tag byte 8 and value byte 5. The base class output
         * follows these fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sid != 0L) {
                output.writeInt64(1, sid);
            }
            if (ssid != 0L) {
                output.writeInt64(2, ssid);
            }
            if (aid != 0L) {
                output.writeInt64(3, aid);
            }
            // An empty string is treated as absent, so content "" produces no bytes at all.
            if (!content.equals("")) {
                output.writeString(4, content);
            }
            super.writeTo(output);
        }

        /**
         * Each condition here must match the one in writeTo, or the computed size and the written
         * length disagree. For example, sid = 300 with the rest default gives 1 tag byte plus 2
         * varint bytes, so 3 on top of the base size.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, sid);
            }
            if (ssid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, ssid);
            }
            if (aid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, aid);
            }
            if (!content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, content);
            }
            return size;
        }

        /**
         * Each tag is the field number shifted left 3 bits ORed with the wire type; readTag
         * returns 0 at the end of input, which ends the loop. Fields missing from the input keep
         * their current values, so call clear first when reusing a message. A field seen twice
         * keeps the last value.
         */
        public UpRankBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    // 8 is field 1 with wire type 0 (varint), matching writeInt64(1, ...) in
                    // writeTo.
                    case 8: {
                        sid = input.readInt64();
                        break;
                    }
                    case 16: {
                        ssid = input.readInt64();
                        break;
                    }
                    case 24: {
                        aid = input.readInt64();
                        break;
                    }
                    // 34 is field 4 (4 << 3 = 32) with wire type 2, length-delimited, as used for
                    // strings.
                    case 34: {
                        content = input.readString();
                        break;
                    }
                    default: {
                        // Skips fields this class does not know so newer senders can add fields. A
                        // false result means an end-group tag was read, so parsing stops and
                        // returns what was read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
            return this;
        }

        /**
         * Wraps the class constant as an unsigned 32-bit value for the base class.
         */
        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public String toString() {
            // Prefers any non-empty text from the base class and falls back to the bare class name
            // only when that is null or empty.
            String str = super.toString();
            if (str != null && !str.isEmpty()) {
                return str;
            }
            return "UpRankBroadcast";
        }
    }


    /**
     * 查询主播排行榜人数
     *
     */
    final class AnchorRankNumReq extends EntMessageBase {
        public static final int max = 7666; //最大值
        public static final int min = 1002; //最小值
        public static final int none = 0;
        private static volatile AnchorRankNumReq[] emptyArrayCache;

        /**
         * Sent as field 1 in this message, while UpRankBroadcast sends its aid as field 3, so
         * field numbers are per class and must not be copied between them.
         */
        public long aid;

        public static AnchorRankNumReq[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized ( InternalNano.LAZY_INIT_LOCK ) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new AnchorRankNumReq[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        /**
         * Runs clear so aid starts at 0, which writeTo leaves out entirely.
         */
        public AnchorRankNumReq() {
            clear();
        }

        public AnchorRankNumReq clear() {
            aid = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * With aid 0 only the base class output is written; for example, aid = 1 adds the two
         * bytes 8 and 1.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (aid != 0L) {
                output.writeInt64(1, aid);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Uses the same aid != 0 test as writeTo so the two stay in step.
            if (aid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, aid);
            }
            return size;
        }

        public AnchorRankNumReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    // 8 is field 1, varint, the only field this class reads; any other tag goes to
                    // the unknown-field branch.
                    case 8: {
                        aid = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
            return this;
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public String toString() {
            String str = super.toString();
            if (str != null && !str.isEmpty()) {
                return str;
            }
            return "AnchorRankNumReq";
        }
    }

    /**
     * 查询主播排行榜人数resp
     *
     */
    final class AnchorRankNumResp extends EntMessageBase {
        public static final int max = 7666; //最大值
        public static final int min = 1003; //最小值
        public static final int none = 0;
        private static volatile AnchorRankNumResp[] emptyArrayCache;

        /**
         * Sent as int32 field 1; a negative status is sign-extended to 10 varint bytes, so
         * computeInt32Size(1, -1) is 11.
         */
        public int rankListStatus; //	Int	排行榜状态
        public String rankListType; //	String	排行榜类型
        public int rankNum;

        public static AnchorRankNumResp[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized ( InternalNano.LAZY_INIT_LOCK ) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new AnchorRankNumResp[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public AnchorRankNumResp() {
            clear();
        }

        /**
         * Sets rankListType to "" instead of null because writeTo calls equals on it.
         */
        public AnchorRankNumResp clear() {
            rankListStatus = 0;
            rankListType = "";
            rankNum = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes status, type and count as fields 1, 2 and 3, each only when it differs from its
         * default, so a status of 0 and a count of 0 are both sent as nothing.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (rankListStatus != 0) {
                output.writeInt32(1, rankListStatus);
            }
            if (!rankListType.equals("")) {
                output.writeString(2, rankListType);
            }
            if (rankNum != 0) {
                output.writeInt32(3, rankNum);
            }
            super.writeTo(output);
        }

        /**
         * Example: rankListStatus = 1, rankListType = "day", rankNum = 0 gives 2 bytes for field 1
         * plus 1 tag + 1 length + 3 characters for field 2, so 7 on top of the base size.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (rankListStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, rankListStatus);
            }
            if (!rankListType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, rankListType);
            }
            if (rankNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, rankNum);
            }
            return size;
        }

        public AnchorRankNumResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    case 8: {
                        rankListStatus = input.readInt32();
                        break;
                    }
                    // 18 is field 2 (2 << 3 = 16) with wire type 2, the string rankListType.
                    case 18: {
                        rankListType = input.readString();
                        break;
                    }
                    // 24 is field 3, varint, read as int32 into rankNum.
                    case 24: {
                        rankNum = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
            return this;
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public String toString() {
            String str = super.toString();
            if (str != null && !str.isEmpty()) {
                return str;
            }
            return "AnchorRankNumResp";
        }
    }

    /**
     * 查询用户等级信息
     *
     */
    final class UserLevelReq extends EntMessageBase {
        public static final int max = 7666; //最大值
        public static final int min = 1004; //最小值
        public static final int none = 0;
        private static volatile UserLevelReq[] emptyArrayCache;

        /**
         * Sent as int64 field 1; a uid of 0 is indistinguishable from an absent one after parsing.
         */
        public long yyUid; //	Long	用户UID

        public static UserLevelReq[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized ( InternalNano.LAZY_INIT_LOCK ) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new UserLevelReq[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public UserLevelReq() {
            clear();
        }

        /**
         * Resets yyUid and the cached size so the message can be reused for another query.
         */
        public UserLevelReq clear() {
            yyUid = 0L;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only the uid is written before the base class output; a zero uid writes nothing from
            // this class.
            if (yyUid != 0L) {
                output.writeInt64(1, yyUid);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (yyUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, yyUid);
            }
            return size;
        }

        /**
         * Reads tag 8 (field 1, varint) into yyUid; other tags are skipped or end the parse as in
         * the other classes.
         */
        public UserLevelReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    case 8: {
                        yyUid = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
            return this;
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public String toString() {
            String str = super.toString();
            if (str != null && !str.isEmpty()) {
                return str;
            }
            return "UserLevelReq";
        }
    }

    /**
     * 用户等级信息resp
     *
     */
    final class UserLevelResp extends EntMessageBase {
        public static final int max = 7666; //最大值
        public static final int min = 1005; //最小值
        public static final int none = 0;
        private static volatile UserLevelResp[] emptyArrayCache;

        /**
         * Field 1, int32; the three string fields follow as fields 2, 3 and 4.
         */
        public int grade; //	Int	等级
        public String name; //	String	等级名称
        public String title; //	String	标题
        public String background; //	String	背景

        public static UserLevelResp[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized ( InternalNano.LAZY_INIT_LOCK ) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new UserLevelResp[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public UserLevelResp() {
            clear();
        }

        /**
         * All three strings become "", since writeTo and computeSerializedSize call equals on each
         * of them.
         */
        public UserLevelResp clear() {
            grade = 0;
            name = "";
            title = "";
            background = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Each empty string is left out, so a response with only grade set carries just field 1
         * before the base class output.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (grade != 0) {
                output.writeInt32(1, grade);
            }
            if (!name.equals("")) {
                output.writeString(2, name);
            }
            if (!title.equals("")) {
                output.writeString(3, title);
            }
            if (!background.equals("")) {
                output.writeString(4, background);
            }
            super.writeTo(output);
        }

        /**
         * Example: grade = 3 and name = "VIP" gives 2 bytes for field 1 and 1 + 1 + 3 = 5 for
         * field 2, so 7 on top of the base size.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (grade != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, grade);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, name);
            }
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, title);
            }
            if (!background.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, background);
            }
            return size;
        }

        public UserLevelResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    case 8: {
                        grade = input.readInt32();
                        break;
                    }
                    case 18: {
                        name = input.readString();
                        break;
                    }
                    // 26 is field 3 (3 << 3 = 24) with wire type 2, the title string.
                    case 26: {
                        title = input.readString();
                        break;
                    }
                    // 34 is field 4, length-delimited, read into background.
                    case 34: {
                        background = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
            return this;
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public String toString() {
            String str = super.toString();
            if (str != null && !str.isEmpty()) {
                return str;
            }
            return "UserLevelResp";
        }
    }

    /**
     * 主播排行榜变化广播
     *
     */
    final class AnchorRankChangeBroadcast extends EntMessageBase {
        public static final int max = 7666; //最大值
        public static final int min = 1006; //最小值
        public static final int none = 0;
        private static volatile AnchorRankChangeBroadcast[] emptyArrayCache;

        /**
         * Fields 1 to 3 share their numbers and types with UpRankBroadcast, but field 4 here is
         * rankListType rather than content.
         */
        public long sid; //	Long	频道id
        public long ssid; //	Long	子频道id
        public long aid;
        public String rankListType; //	String	排行榜类型
        public int rankNum;

        public static AnchorRankChangeBroadcast[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized ( InternalNano.LAZY_INIT_LOCK ) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new AnchorRankChangeBroadcast[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public AnchorRankChangeBroadcast() {
            clear();
        }

        /**
         * Resets all five fields plus the cached size; the string becomes "" so the equals checks
         * in writeTo cannot fail on it.
         */
        public AnchorRankChangeBroadcast clear() {
            sid = 0L;
            ssid = 0L;
            aid = 0L;
            rankListType = "";
            rankNum = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes up to five fields in number order, the count last as int32 field 5, then the base
         * class output.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (sid != 0L) {
                output.writeInt64(1, sid);
            }
            if (ssid != 0L) {
                output.writeInt64(2, ssid);
            }
            if (aid != 0L) {
                output.writeInt64(3, aid);
            }
            if (!rankListType.equals("")) {
                output.writeString(4, rankListType);
            }
            if (rankNum != 0) {
                // rankNum of 0 is not sent, so a receiver cannot tell a zero count from a missing
                // one.
                output.writeInt32(5, rankNum);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (sid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, sid);
            }
            if (ssid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, ssid);
            }
            if (aid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, aid);
            }
            if (!rankListType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, rankListType);
            }
            // Example: rankNum = 200 costs 1 tag byte plus 2 varint bytes, adding 3.
            if (rankNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, rankNum);
            }
            return size;
        }

        public AnchorRankChangeBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    case 8: {
                        sid = input.readInt64();
                        break;
                    }
                    case 16: {
                        ssid = input.readInt64();
                        break;
                    }
                    case 24: {
                        aid = input.readInt64();
                        break;
                    }
                    case 34: {
                        rankListType = input.readString();
                        break;
                    }
                    // 40 is field 5 (5 << 3 = 40) with wire type 0, read as int32.
                    case 40: {
                        rankNum = input.readInt32();
                        break;
                    }
                    default: {
                        // Stops early on an end-group tag and returns the fields read up to that
                        // point.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
            return this;
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public String toString() {
            // Same fallback as the other classes: the base text if non-empty, otherwise the class
            // name.
            String str = super.toString();
            if (str != null && !str.isEmpty()) {
                return str;
            }
            return "AnchorRankChangeBroadcast";
        }
    }
}
