/*
 * Holds three protobuf-nano message classes, each with plain public fields that it writes to and
 * reads from the protobuf wire format. In each class, clear() sets the defaults, while
 * computeSerializedSize() and writeTo() skip every field still at its default and must agree field
 * by field. mergeFrom() reads tagged fields back until the input ends. Each class also reports a
 * fixed pair of numbers through getMinType() and getMaxType(), which mirror its min and max
 * constants, and hands out one shared, lazily built empty array via emptyArray().
 */
package com.yy.ent.mobile.anchor.startlive.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessageBase;

/**
 * Declares no methods of its own, so the nested classes are implicitly public and static.
 */
public interface ClientVideo {

    /**
     * Message with fields uid (1), topcid (2), subcid (3), code (4) and reason (5).
     */
    final class LiveFinishNotify extends EntMessageBase {
        /**
         * Volatile so that the unlocked read in emptyArray() sees a fully published array.
         */
        private static volatile LiveFinishNotify[] _emptyArray;

        /**
         * Holds the same number that getMinType() returns, so the two must change together.
         */
        public static final int min = 6;

        public static final int none = 0;

        /**
         * Matches the literal in getMaxType().
         */
        public static final int max = 1020;

        /**
         * Written as an unsigned 64-bit varint, so a negative long keeps its bits but costs ten
         * bytes on the wire.
         */
        public long uid;

        /**
         * Written as an unsigned 32-bit varint, so a negative int costs five bytes.
         */
        public int topcid;

        public int subcid;

        public int code;

        public String reason;

        public static LiveFinishNotify[] emptyArray() {
            // The first check skips the lock once the array exists, and the second check inside
            // the lock stops two threads from both creating it.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveFinishNotify[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LiveFinishNotify() {
            // Puts every new instance in the same state that clear() restores.
            clear();
        }

        /**
         * Resets each field to the value that writeTo() leaves out, so a cleared message adds no
         * field bytes of its own. Returns this so calls can chain.
         */
        public LiveFinishNotify clear() {
            uid = 0L;
            topcid = 0;
            subcid = 0;
            code = 0;
            reason = "";
            // A value of -1 marks the cached size as stale after the fields change.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // A field equal to its default (zero or empty) is not written, and a reader that
            // starts from clear() gets the same value back anyway.
            if (this.uid != 0L) {
                output.writeUInt64(1, this.uid);
            }
            if (this.topcid != 0) {
                output.writeUInt32(2, this.topcid);
            }
            if (this.subcid != 0) {
                output.writeUInt32(3, this.subcid);
            }
            if (this.code != 0) {
                output.writeUInt32(4, this.code);
            }
            if (!this.reason.equals("")) {
                output.writeString(5, this.reason);
            }
            // Base-class output follows field 5, and computeSerializedSize() starts from the base
            // size, so the two stay in step.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each test below must match the one in writeTo(), or the reported size will differ
            // from the bytes written. For example, uid = 300 with all else default adds one tag
            // byte plus a two-byte varint, 3 bytes on top of the base size.
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(1, this.uid);
            }
            if (this.topcid != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(2, this.topcid);
            }
            if (this.subcid != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(3, this.subcid);
            }
            if (this.code != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(4, this.code);
            }
            if (!this.reason.equals("")) {
                // A string costs a tag byte, a varint length and its UTF-8 bytes, so reason "abc"
                // adds 1 + 1 + 3 = 5.
                size += CodedOutputByteBufferNano.computeStringSize(5, this.reason);
            }
            return size;
        }

        @Override
        public LiveFinishNotify mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            // A tag is the field number times eight plus the wire type, so 8 is field 1 as a
            // varint and 42 is field 5 as a length-delimited value (5*8+2).
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input has run out.
                    case 0:
                        return this;
                    case 8: {
                        // A field seen twice keeps its last value, and fields absent from the
                        // input keep what they held, so call clear() first when reusing an
                        // instance.
                        this.uid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.topcid = input.readUInt32();
                        break;
                    }
                    case 24: {
                        this.subcid = input.readUInt32();
                        break;
                    }
                    case 32: {
                        this.code = input.readUInt32();
                        break;
                    }
                    case 42: {
                        this.reason = input.readString();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped and not kept. A false result comes from an
                        // end-group tag, which ends this message.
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
            // Same number as the max constant.
            return Uint32.toUInt(1020);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(6);
        }

        @Override
        public String toString() {
            // Falls back to the class name when the base class gives null or an empty string.
            String str = super.toString();
            return (str == null || str.isEmpty()) ? "LiveFinishNotify" : str;
        }
    }

    /**
     * Request message with a single field, uid as field 1.
     */
    final class QryShareInfoReq extends EntMessageBase {
        private static volatile QryShareInfoReq[] _emptyArray;
        public static final int min = 7;

        public static final int none = 0;

        public static final int max = 1020;

        /**
         * Unlike LiveFinishNotify.uid, this is an int, read and written as an unsigned 32-bit
         * varint.
         */
        public int uid;

        public QryShareInfoReq() {
            clear();
        }

        public static QryShareInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QryShareInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QryShareInfoReq clear() {
            // Zero is the default that writeTo() omits.
            uid = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Skipped at zero, and computeSerializedSize() applies the same test.
            if (this.uid != 0) {
                output.writeUInt32(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(1, this.uid);
            }
            return size;
        }

        @Override
        public QryShareInfoReq mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with the varint wire type.
                    case 8: {
                        this.uid = input.readUInt32();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped, and an end-group tag stops reading.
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
            return Uint32.toUInt(1020);
        }

        @Override
        public Uint32 getMinType() {
            // Seven here, one more than LiveFinishNotify and one less than QryShareInfoRsp.
            return Uint32.toUInt(7);
        }

        @Override
        public String toString() {
            String str = super.toString();
            return (str == null || str.isEmpty()) ? "QryShareInfoReq" : str;
        }
    }

    /**
     * Response message with four strings in fields 1 to 4 and two unsigned 32-bit ints in fields 5
     * and 6.
     */
    final class QryShareInfoRsp extends EntMessageBase {
        private static volatile QryShareInfoRsp[] _emptyArray;

        public static final int min = 8;

        public static final int none = 0;

        public static final int max = 1020;

        public String title;

        public String photo;

        public String shareUrl;

        public String content;

        public int shareUid;

        public int mpUid;

        public QryShareInfoRsp() {
            clear();
        }

        public static QryShareInfoRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QryShareInfoRsp[0];
                    }
                }
            }
            return _emptyArray;
        }
        /**
         * Strings reset to empty rather than null because writeTo() and computeSerializedSize()
         * call equals() on them.
         */
        public QryShareInfoRsp clear() {
            title = "";
            photo = "";
            shareUrl = "";
            content = "";
            shareUid = 0;
            mpUid = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Empty strings and zero ints are left out, in field order 1 to 6, before the
            // base-class output.
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            if (!this.photo.equals("")) {
                output.writeString(2, this.photo);
            }
            if (!this.shareUrl.equals("")) {
                output.writeString(3, this.shareUrl);
            }
            if (!this.content.equals("")) {
                output.writeString(4, this.content);
            }
            if (this.shareUid != 0) {
                output.writeUInt32(5, this.shareUid);
            }
            if (this.mpUid != 0) {
                output.writeUInt32(6, this.mpUid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors the tests in writeTo(). A title of ten ASCII characters adds 1 + 1 + 10 = 12
            // bytes.
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.title);
            }
            if (!this.photo.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.photo);
            }
            if (!this.shareUrl.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.shareUrl);
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.content);
            }
            if (this.shareUid != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(5, this.shareUid);
            }
            if (this.mpUid != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(6, this.mpUid);
            }
            return size;
        }

        @Override
        public QryShareInfoRsp mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Tags 10, 18, 26 and 34 are fields 1 to 4 as length-delimited values, and 40 and 48
            // are fields 5 and 6 as varints.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.title = input.readString();
                        break;
                    }
                    case 18: {
                        this.photo = input.readString();
                        break;
                    }
                    case 26: {
                        this.shareUrl = input.readString();
                        break;
                    }
                    case 34: {
                        this.content = input.readString();
                        break;
                    }
                    case 40: {
                        this.shareUid = input.readUInt32();
                        break;
                    }
                    case 48: {
                        this.mpUid = input.readUInt32();
                        break;
                    }
                    default: {
                        // An unknown field is skipped and dropped, while an end-group tag ends the
                        // read.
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
            return Uint32.toUInt(1020);
        }

        @Override
        public Uint32 getMinType() {
            // Must stay equal to the min constant.
            return Uint32.toUInt(8);
        }

        @Override
        public String toString() {
            String str = super.toString();
            // Uses the class name when the base class gives nothing printable.
            return (str == null || str.isEmpty()) ? "QryShareInfoRsp" : str;
        }
    }
}
