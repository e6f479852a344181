/*
 * Defines protobuf-nano messages for user tags: a tag with a name and a color code, an entrance
 * message carrying a nick, a string map and a tag list, and a query request/response pair keyed by
 * uid and hdid. Each message keeps the same cycle: the constructor calls clear() to set defaults,
 * writeTo emits only non-default fields, computeSerializedSize adds up those same fields, and
 * mergeFrom reads tags until the input ends. The three message types that extend EntMessageBase
 * with a type range report it through getMinType and getMaxType, built from their own min and max
 * constants.
 */
package com.yy.ent.mobile.user.tag.domain.pb.mobile.nano;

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
 * Color codes used by UserTag.color, where 0 means no color; UserTag.mergeFrom keeps only values
 * from 0 to 4 and drops any other number it reads.
 */
public interface UserTagPro {

    /**
     * 无
     */
    int none = 0;
    /**
     * 蓝
     */
    int blue = 1;
    /**
     * 黄
     */
    int yellow = 2;
    /**
     * 橙
     */
    int orange = 3;
    /**
     * 紫
     */
    int purple = 4;

    /**
     * One tag with a display name and a color code; EntranceMsg and QueryUserTagResp nest it as
     * repeated field 3.
     */
    public final static class UserTag extends EntMessageBase {

        /**
         * 标签名字
         */
        public String name;
        /**
         * 标签颜色
         */
        public int color;

        /**
         * Double-checked lazy creation: the unlocked null test avoids taking the shared nano lock
         * after the first call, and the second test inside the lock stops two threads from each
         * creating an array.
         */
        public static UserTag[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserTag[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string name = 1;
        private static final int _NameTag = 10;
        // optional enum color = 2;
        private static final int _ColorTag = 16;

        /**
         * Volatile so that a thread passing the unlocked check in emptyArray sees a fully set
         * reference; the zero-length array is shared by every caller.
         */
        private static volatile UserTag[] _emptyArray;

        /**
         * Calling clear here means name is never null on a new instance, which writeTo and
         * computeSerializedSize depend on when they call name.equals.
         */
        public UserTag() {
            clear();
        }

        public UserTag clear() {
            name = "";
            color = 0;
            // -1 marks the cached serialized size as not computed, so a reset message never
            // reports a size from its earlier field values.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Proto3-style omission: an empty name is not written, so a reader that gets no field
            // 1 keeps its cleared default of "".
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (this.color != 0) {
                output.writeInt32(2, this.color);
            }
            // The message's own fields are written first, then the base class writes whatever it
            // adds.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This must count exactly the fields writeTo emits, under the same conditions, or the
            // byte count will not match the bytes that are written.
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (this.color != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.color);
            }
            return size;
        }

        @Override
        public UserTag mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Reads one field per pass until the input ends or an end-group tag appears; fields
            // are merged into the current values, so call clear() first to parse a fresh message.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 means the input ran out.
                    case 0:
                        return this;
                    // Tag 10 is field 1 shifted left by three bits (8) plus wire type 2,
                    // length-delimited.
                    case _NameTag: {
                        this.name = input.readString();
                        break;
                    }
                    // Tag 16 is field 2 (16) with wire type 0, varint.
                    case _ColorTag: {
                        int value = input.readInt32();
                        // Only the five known color codes are stored; for example, a value of 9
                        // falls through with no match, and color keeps whatever it held before.
                        switch (value) {
                            case none:
                            case blue:
                            case yellow:
                            case orange:
                            case purple:
                                this.color = value;
                                break;
                        }
                        break;
                    }
                    // Unknown fields are skipped; parseUnknownField returns false on an end-group
                    // tag, which ends this message.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            // Falls back to the class name when the base class gives null or an empty string.
            String temp = super.toString();
            return (temp == null || temp.isEmpty()) ? "UserTag" : temp;
        }

    }

    /**
     * Entrance notice with a result code, the entering user's nick, tags as repeated field 3 and a
     * string-to-string info map as field 4.
     */
    public final static class EntranceMsg extends EntMessageBase {

        /**
         * getMinType and getMaxType return these as Uint32; all three message classes use a max of
         * 7126 and differ only in min.
         */
        public static final int min = 1001;
        public static final int max = 7126;
        public static final int none = 0;
        /**
         * Sent as field 1, varint; a value of 0 is not written.
         */
        public int result;
        /**
         * 进入用户的昵称
         */
        public String nick;
        /**
         * 基本信息，主播和观众都有的部分信息
         */
        public Map<String, String> info;
        /**
         * 用户的标签数组
         */
        public UserTag[] tags;
        // optional int32 result = 1;
        private static final int _ResultTag = 8;
        // optional string nick = 2;
        private static final int _NickTag = 18;
        // map<string,string> info = 4;
        private static final int _InfoTag = 34;

        /**
         * Lazily created in emptyArray, in the same way as UserTag's array.
         */
        private static volatile EntranceMsg[] _emptyArray;

        public EntranceMsg() {
            clear();
        }

        public static EntranceMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EntranceMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * tags is set to the shared empty UserTag array instead of null, but info is set to null,
         * so a cleared message writes no map and mergeFrom creates the map on its first entry.
         */
        public EntranceMsg clear() {
            result = 0;
            nick = "";
            tags = UserTag.emptyArray();
            info = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.result != 0) {
                output.writeInt32(1, this.result);
            }
            if (!this.nick.equals("")) {
                output.writeString(2, this.nick);
            }
            // Each non-null element becomes its own field-3 record in array order; null slots are
            // skipped, so a two-element array holding one null writes a single tag.
            if (this.tags != null && this.tags.length > 0) {
                for (int i = 0; i < this.tags.length; i++) {
                    UserTag element = this.tags[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            // Each map entry is written as an embedded message in field 4 with a string key and a
            // string value.
            if (this.info != null) {
                InternalNano.serializeMapField(
                        output, this.info,
                        4, InternalNano.TYPE_STRING,
                        InternalNano.TYPE_STRING);
            }
            // Base-class output follows the four fields of this message.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The null-element and null-map checks repeat those in writeTo so the computed size
            // matches the written bytes.
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
            }
            if (!this.nick.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.nick);
            }
            if (this.tags != null && this.tags.length > 0) {
                for (int i = 0; i < this.tags.length; i++) {
                    UserTag element = this.tags[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.info != null) {
                size += InternalNano.computeMapFieldSize(
                        this.info, 4, InternalNano.TYPE_STRING,
                        InternalNano.TYPE_STRING);
            }
            return size;
        }

        @Override
        public EntranceMsg mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            // The factory is fetched once per call and passed to every map entry in this message.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case _ResultTag: {
                        this.result = input.readInt32();
                        break;
                    }
                    case _NickTag: {
                        this.nick = input.readString();
                        break;
                    }
                    // Repeated tags are appended to any existing array, not put in place of it,
                    // which keeps merge rules for repeated fields.
                    case _TagsTag: {
                        // Counts how many field-3 tags follow in a row, starting from the one
                        // already read, and leaves the read position where it was.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, _TagsTag);
                        // Example: with 2 tags already held and 3 records on the wire, i starts at
                        // 2 and newArray has length 5.
                        int i = (this.tags == null) ? 0 : this.tags.length;
                        UserTag[] newArray = new UserTag[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tags, 0, newArray, 0, i);
                        }
                        // Each record except the last is read and then followed by readTag to
                        // consume the next field-3 tag; in the example this runs for slots 2 and
                        // 3.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserTag();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new UserTag();
                        // The last record (slot 4 in the example) is read with no readTag after
                        // it, because the outer loop reads the tag that follows.
                        input.readMessage(newArray[i]);
                        this.tags = newArray;
                        break;
                    }
                    case _InfoTag: {
                        // Merges one entry into info; the entry's key has tag 10 (field 1,
                        // length-delimited) and its value has tag 18 (field 2, length-delimited).
                        this.info = InternalNano.mergeMapEntry(
                                input, this.info, mapFactory, InternalNano.TYPE_STRING,
                                InternalNano.TYPE_STRING, null, _StringEntryTag,
                                _StringEntryTag + 8);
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
        }

        /**
         * Converts the class constant max to Uint32; no instance fields are involved.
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
            String temp = super.toString();
            return (temp == null || temp.isEmpty()) ? "EntranceMsg" : temp;
        }

        /**
         * Key tag of a map entry; adding 8 moves to field 2 with the same wire type, giving the
         * value tag 18.
         */
        private static final int _StringEntryTag = 10;
        // repeated UserTag tags = 3;
        private static final int _TagsTag = 26;

    }

    /**
     * Tag query request holding a uid as int64 field 1 and an hdid string as field 2.
     */
    public final static class QueryUserTagReq extends EntMessageBase {

        public static final int min = 1003;
        public static final int max = 7126;
        public static final int none = 0;
        /**
         * hdid
         */
        public String hdid;
        /**
         * 用户Id
         */
        public long uid;
        // optional int64 uid = 1;
        private static final int _UidTag = 8;
        // optional string hdid = 2;
        private static final int _HdidTag = 18;

        private static volatile QueryUserTagReq[] _emptyArray;

        public QueryUserTagReq() {
            clear();
        }

        public static QueryUserTagReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryUserTagReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryUserTagReq clear() {
            // Both fields return to defaults, and these defaults are also the values writeTo
            // leaves out.
            uid = 0L;
            hdid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // uid is written as int64, so negative values stay correct, though they take ten bytes
            // on the wire.
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            if (!this.hdid.equals("")) {
                output.writeString(2, this.hdid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (!this.hdid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.hdid);
            }
            return size;
        }

        @Override
        public QueryUserTagReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case _UidTag: {
                        // Tag 8 is field 1 as a varint; readInt64 reads all 64 bits into uid.
                        this.uid = input.readInt64();
                        break;
                    }
                    case _HdidTag: {
                        this.hdid = input.readString();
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
            String temp = super.toString();
            return (temp == null || temp.isEmpty()) ? "QueryUserTagReq" : temp;
        }

    }

    /**
     * Reply to the tag query: a result code and the user's tags, using the same field numbers as
     * EntranceMsg for result and tags.
     */
    public final static class QueryUserTagResp extends EntMessageBase {

        public static final int min = 1004;
        public static final int max = 7126;
        public static final int none = 0;
        /**
         * 查询结果
         */
        public int result;
        /**
         * 用户的标签数组
         */
        public UserTag[] tags;
        // optional int32 result = 1;
        private static final int _ResultTag = 8;
        // repeated UserTag tags = 3;
        private static final int _TagsTag = 26;

        private static volatile QueryUserTagResp[] _emptyArray;

        public QueryUserTagResp() {
            clear();
        }

        public static QueryUserTagResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryUserTagResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * tags gets the shared zero-length array, so it is non-null after clearing and equal
         * across all cleared instances.
         */
        public QueryUserTagResp clear() {
            result = 0;
            tags = UserTag.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.result != 0) {
                output.writeInt32(1, this.result);
            }
            // A null array and a null slot are both skipped, so a caller may set tags to null
            // without causing a write failure.
            if (this.tags != null && this.tags.length > 0) {
                for (int i = 0; i < this.tags.length; i++) {
                    UserTag element = this.tags[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
            }
            if (this.tags != null && this.tags.length > 0) {
                for (int i = 0; i < this.tags.length; i++) {
                    UserTag element = this.tags[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public QueryUserTagResp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case _ResultTag: {
                        this.result = input.readInt32();
                        break;
                    }
                    // Same append logic as EntranceMsg: consecutive field-3 records are counted,
                    // existing tags are copied to the front, and the new ones fill the rest.
                    case _TagsTag: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, _TagsTag);
                        int i = (this.tags == null) ? 0 : this.tags.length;
                        UserTag[] newArray = new UserTag[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tags, 0, newArray, 0, i);
                        }
                        // Consumes the tag between records so the next readMessage starts at a
                        // record body.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserTag();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new UserTag();
                        // readTag is left to the outer loop for the tag after the final record.
                        input.readMessage(newArray[i]);
                        this.tags = newArray;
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
        }

        /**
         * Returns the shared max of 7126 as Uint32, like the other two message types.
         */
        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        /**
         * The class name is used when the base class gives no text.
         */
        @Override
        public String toString() {
            String temp = super.toString();
            return (temp == null || temp.isEmpty()) ? "QueryUserTagResp" : temp;
        }

    }

}
