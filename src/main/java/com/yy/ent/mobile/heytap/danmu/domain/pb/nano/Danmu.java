/*
 * Defines the protobuf-nano messages for a danmu exchange: a color-setting request, its response
 * carrying a list of DanmuPrivilege entries, a send request, a send response holding a result
 * code, and a broadcast record. Each message class keeps public fields and resets them in clear(),
 * which its constructor calls. Where a class overrides writeTo, it pairs it with a
 * computeSerializedSize that tests the same fields under the same conditions. mergeFrom reads tags
 * until readTag returns 0 and dispatches on the wire tag, which is the field number shifted left
 * three bits plus the wire type. Most classes also report fixed min and max constants as Uint32
 * through getMinType and getMaxType.
 */
package com.yy.ent.mobile.heytap.danmu.domain.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessageBase;

import java.io.IOException;

/**
 * Groups the message classes as nested types; members of an interface are implicitly public and
 * static, so callers name them as Danmu.SendDanmuReq and so on.
 */
public interface Danmu {
    /**
     * 染色接口 由1001开始
     */
    final class DanmuColorSettingReq extends EntMessageBase {
        /**
         * Holds the shared zero-length array handed out by emptyArray(); volatile so that the
         * double-checked initialization below publishes the array fully to other threads.
         */
        private static volatile DanmuColorSettingReq[] _emptyArray;

        public static final int none = 0;
        /**
         * min and max are returned by getMinType and getMaxType below, wrapped as Uint32.
         */
        public static final int min = 1001;
        public static final int max = 7656;

        /**
         * Creates one shared empty array lazily; the second null check inside the lock stops two
         * threads that both saw null from each allocating an array. The lock is
         * InternalNano.LAZY_INIT_LOCK, shared with other nano lazy initializers.
         */
        public static DanmuColorSettingReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DanmuColorSettingReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DanmuColorSettingReq() {
            clear();
        }

        /**
         * There are no fields to reset, so only cachedSize goes back to -1, nano's mark for a size
         * not yet computed; returning this lets calls be chained.
         */
        public DanmuColorSettingReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public DanmuColorSettingReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            // With no known fields, every tag is passed to parseUnknownField, which skips that
            // field; a false return ends the merge early, and a tag of 0 means the input is
            // exhausted.
            while ((tag = input.readTag()) != 0) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
            return this;
        }

        /**
         * Exposes the class constant max as a Uint32; getMinType below does the same for min.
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
            // Uses the base class text when it has any; otherwise the simple class name, so the
            // result is never null or empty.
            String string = super.toString();
            return (string == null || string.isEmpty()) ? "DanmuColorSettingReq" : string;
        }
    }

    final class DanmuColorSettingResp extends EntMessageBase {
        private static volatile DanmuColorSettingResp[] _emptyArray;

        public static final int none = 0;
        public static final int min = 1002;
        public static final int max = 7656;

        public static DanmuColorSettingResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DanmuColorSettingResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Repeated message field 1; clear() sets it to an empty array rather than null, so the
         * length checks below see 0 when nothing was read.
         */
        public DanmuPrivilege[] privileges;

        public DanmuColorSettingResp() {
            clear();
        }

        public DanmuColorSettingResp clear() {
            // Shares DanmuPrivilege's single empty array; mergeFrom builds a new array instead of
            // writing into the old one, so this shared instance is not modified through this
            // class.
            privileges = DanmuPrivilege.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null element is written as its own field-1 entry (tag 10, length-prefixed);
            // null slots are skipped both here and in computeSerializedSize, so the two stay in
            // step. An empty array writes nothing.
            if (privileges != null && privileges.length > 0) {
                int size = privileges.length;
                for (int i = 0; i < size; i++) {
                    DanmuPrivilege element = privileges[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // The base class output follows this class's own fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base size and adds each non-null element's tag, length prefix and
            // body, exactly what writeTo emits; if the two disagreed, the length prefix written
            // for this message would not match its bytes.
            int size = super.computeSerializedSize();
            if (privileges != null && privileges.length > 0) {
                int size1 = privileges.length;
                for (int i = 0; i < size1; i++) {
                    DanmuPrivilege element = privileges[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public DanmuColorSettingResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    // Tag 10 is field 1 with wire type 2, length-delimited.
                    // getRepeatedFieldArrayLength counts how many tag-10 entries follow in a row,
                    // including the current one.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // New elements are appended after any already held, so merging twice
                        // accumulates entries rather than replacing them.
                        int offset = (this.privileges == null) ? 0 : this.privileges.length;
                        DanmuPrivilege[] tmp = new DanmuPrivilege[arrayLength + offset];
                        if (offset != 0) {
                            System.arraycopy(this.privileges, 0, tmp, 0, offset);
                        }

                        // Example: with 2 existing privileges and 3 consecutive tag-10 entries,
                        // tmp has length 5; slots 0 and 1 are copied, the loop reads slots 2 and
                        // 3, each time consuming the tag 10 that follows, and slot 4 is read after
                        // the loop.
                        for (; offset < tmp.length - 1; offset++) {
                            tmp[offset] = new DanmuPrivilege();
                            input.readMessage(tmp[offset]);
                            input.readTag();
                        }

                        // The last element is read without consuming a tag, so the outer loop's
                        // readTag picks up whatever field comes next.
                        tmp[offset] = new DanmuPrivilege();
                        input.readMessage(tmp[offset]);
                        this.privileges = tmp;
                        break;
                    }
                    default: {
                        // Any other field is skipped; a false return stops the merge and returns
                        // what has been read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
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
            String string = super.toString();
            return (string == null || string.isEmpty()) ? "DanmuColorSettingResp" : string;
        }
    }

    /**
     * Describes one entry of DanmuColorSettingResp.privileges: a level (field 1, int32) and a
     * color string (field 2). Unlike the other classes, it declares no min or max and does not
     * override getMinType or getMaxType.
     */
    final class DanmuPrivilege extends EntMessageBase {
        private static volatile DanmuPrivilege[] _emptyArray;

        public static DanmuPrivilege[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DanmuPrivilege[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int level;
        public String color;

        public DanmuPrivilege() {
            clear();
        }

        public DanmuPrivilege clear() {
            level = 0;
            color = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Values equal to their defaults, 0 and "", are not written; a freshly constructed
            // reader that receives neither field keeps those same defaults from clear(), so
            // nothing is lost.
            if (level != 0) {
                output.writeInt32(1, level);
            }
            if (!color.equals("")) {
                output.writeString(2, color);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Must test the same fields under the same conditions as writeTo so that the computed
            // size matches the bytes written.
            if (level != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, level);
            }
            if (!color.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, color);
            }
            return size;
        }

        @Override
        public DanmuPrivilege mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    // Tag 8 is field 1 as a varint and tag 18 is field 2, length-delimited; if a
                    // field appears twice, the later value overwrites the earlier one.
                    case 8: {
                        level = input.readInt32();
                        break;
                    }
                    case 18: {
                        color = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
            return this;
        }

        @Override
        public String toString() {
            String string = super.toString();
            return (string == null || string.isEmpty()) ? "DanmuPrivilege" : string;
        }
    }

    /**
     * 发弹幕接口 由1003开始
     */
    final class SendDanmuReq extends EntMessageBase {
        private static volatile SendDanmuReq[] _emptyArray;

        public static final int none = 0;
        public static final int min = 1003;
        public static final int max = 7656;

        public static SendDanmuReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SendDanmuReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Fields 1, 2 and 3 of the send request, all strings that clear() sets to empty.
         */
        public String color;
        public String msg;
        public String nickName;

        public SendDanmuReq() {
            clear();
        }

        public SendDanmuReq clear() {
            color = "";
            msg = "";
            nickName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes fields in number order 1, 2, 3, each only when it is not empty.
            if (!color.equals("")) {
                output.writeString(1, color);
            }
            if (!msg.equals("")) {
                output.writeString(2, msg);
            }
            if (!nickName.equals("")) {
                output.writeString(3, nickName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors writeTo field by field; adding a field means changing clear, writeTo, this
            // method and mergeFrom together.
            if (!color.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, color);
            }
            if (!msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, msg);
            }
            if (!nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, nickName);
            }
            return size;
        }

        @Override
        public SendDanmuReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    // Tags 10, 18 and 26 are fields 1, 2 and 3, each a length-delimited string.
                    case 10: {
                        color = input.readString();
                        break;
                    }
                    case 18: {
                        msg = input.readString();
                        break;
                    }
                    case 26: {
                        nickName = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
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
            String string = super.toString();
            return (string == null || string.isEmpty()) ? "SendDanmuReq" : string;
        }
    }

    final class SendDanmuResp extends EntMessageBase {
        private static volatile SendDanmuResp[] _emptyArray;

        public static final int none = 0;
        public static final int min = 1004;
        public static final int max = 7656;

        public static SendDanmuResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SendDanmuResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        //result
        public static final int SUCCESS = 0;	// 发送成功
        public static final int VIOLATION = 1;	// 违规
        public static final int FORBIDDEN = 2;	// 禁言
        public static final int PICK_COLOR_AGAIN = 3;	// 颜色被占 重新选择颜色
        public static final int NOT_IN_SERVICE = 4;	// 未开播
        public static final int NOT_CERTIFY = 5;	// 未实名认证
        public static final int NUMS_LIMIT = 6;	// 次数上限

        public static final int FAIL = 500;	// 发送失败

        /**
         * Holds one of the codes above. SUCCESS is 0, the default, so a success is not written at
         * all and a reader sees it only through its default.
         */
        public int result;

        public SendDanmuResp() {
            clear();
        }

        public SendDanmuResp clear() {
            result = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (result != 0) {
                output.writeInt32(1, result);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, result);
            }
            return size;
        }

        @Override
        public SendDanmuResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    case 8: {
                        // The code is kept only if it is one of the eight listed; any other value,
                        // for example 7, is consumed and dropped, leaving result at what it held
                        // before, which is 0 after clear().
                        int value = input.readInt32();
                        switch (value) {
                            case SUCCESS:
                            case VIOLATION:
                            case FORBIDDEN:
                            case PICK_COLOR_AGAIN:
                            case NOT_IN_SERVICE:
                            case NOT_CERTIFY:
                            case NUMS_LIMIT:
                            case FAIL:	{
                                result = value;
                                break;
                            }
                        }
                        // Ends the tag-8 case; without it, control would fall into the default
                        // branch and hand the already-read tag to parseUnknownField.
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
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
            String string = super.toString();
            return (string == null || string.isEmpty()) ? "SendDanmuResp" : string;
        }
    }

    /**
     * 接收弹幕接口 由1005开始
     */
    final class DanmuBroadcast extends EntMessageBase {
        /**
         * Backing array for emptyArray(), which uses the same double-checked lazy initialization
         * as the other classes.
         */
        private static volatile DanmuBroadcast[] _emptyArray;

        public static final int none = 0;
        public static final int min = 1005;
        /**
         * max here is 7655, one below the 7656 that the other request and response classes use.
         */
        public static final int max = 7655;

        public static DanmuBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DanmuBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, written with writeInt64 as a varint; nick, level, color, msg and background are
         * fields 2 to 6.
         */
        public long uid;
        public String nick;
        public int level;
        public String color;
        public String msg;
        public String background;

        public DanmuBroadcast() {
            clear();
        }

        public DanmuBroadcast clear() {
            uid = 0;
            nick = "";
            level = 0;
            color = "";
            msg = "";
            background = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes fields in number order 1 to 6, skipping zero numbers and empty strings.
            if (uid != 0) {
                output.writeInt64(1, uid);
            }
            if (!nick.equals("")) {
                output.writeString(2, nick);
            }
            if (level != 0) {
                output.writeInt32(3, level);
            }
            if (!color.equals("")) {
                output.writeString(4, color);
            }
            if (!msg.equals("")) {
                output.writeString(5, msg);
            }
            if (!background.equals("")) {
                output.writeString(6, background);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each condition here must match the one in writeTo; for example, a non-empty nick
            // adds its tag, its length prefix and its UTF-8 bytes.
            if (uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, uid);
            }
            if (!nick.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, nick);
            }
            if (level != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, level);
            }
            if (!color.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, color);
            }
            if (!msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, msg);
            }
            if (!background.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, background);
            }
            return size;
        }

        @Override
        public DanmuBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    // Tags map as follows: 8 uid (varint), 18 nick, 24 level (field 3, varint), 34
                    // color, 42 msg, 50 background, the last five being length-delimited except
                    // level.
                    case 8: {
                        uid = input.readInt64();
                        break;
                    }
                    case 18: {
                        nick = input.readString();
                        break;
                    }
                    case 24: {
                        level = input.readInt32();
                        break;
                    }
                    case 34: {
                        color = input.readString();
                        break;
                    }
                    case 42: {
                        msg = input.readString();
                        break;
                    }
                    case 50: {
                        background = input.readString();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped, so fields added later by a sender do not
                        // stop this reader; a false return ends the merge.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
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
            // Falls back to the class name when the base class gives null or empty text.
            String string = super.toString();
            return (string == null || string.isEmpty()) ? "DanmuBroadcast" : string;
        }
    }

}
