/*
 * Defines four protobuf-nano messages built on EntMessageBase: a popularity broadcast, a log
 * broadcast, and a popularity request and response pair. Each class holds plain public fields.
 * writeTo serializes them, computeSerializedSize counts the same bytes, and mergeFrom fills them
 * back in by switching on wire tags. Fields still at their default value are never written, so a
 * receiver sees zero or empty for anything absent. Every class reports a type pair through
 * getMinType and getMaxType; all four share max 7655 and differ only in min, 1001 through 1004.
 */
package com.yy.ent.mobile.heytap.popularity.server.msg.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessageBase;

import java.io.IOException;

/**
 * Acts only as a namespace grouping the message classes; it declares no methods of its own.
 */
public interface HeyTapPopularity {
    final class PopularityBroadcast extends EntMessageBase {
        /**
         * getMinType and getMaxType return min and max wrapped as Uint32; the min of 1001 is the
         * only part of the pair that sets this class apart from its three siblings.
         */
        public static final int min = 1001;
        public static final int max = 7655;
        public static final int none = 0;

        /**
         * Shared zero-length array built at most once; volatile makes the double-checked lazy init
         * in emptyArray publish the finished array to other threads.
         */
        private static volatile PopularityBroadcast[] emptyArrayCache;

        public static PopularityBroadcast[] emptyArray() {
            // The unlocked check is the fast path and the second check inside the lock stops two
            // racing threads from both creating an array; the lock is the library-wide
            // InternalNano one.
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new PopularityBroadcast[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long sid;
        public long ssid;
        public int popularity;
        public int times;

        public PopularityBroadcast() {
            // Defaults come from clear rather than field initialisers, so a new instance and a
            // cleared one are identical.
            clear();
        }

        public PopularityBroadcast clear() {
            sid = 0L;
            ssid = 0L;
            popularity = 0;
            times = 0;
            // Resets the inherited cachedSize to -1, the nano convention for a size not yet
            // computed, so a size cached from the old field values is not reused.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero values are skipped, so a zero sid cannot be told apart from an absent one on
            // the wire; computeSerializedSize must use the same conditions or the counted length
            // will not match the bytes written.
            if (sid != 0L) {
                output.writeInt64(1, sid);
            }
            if (ssid != 0L) {
                output.writeInt64(2, ssid);
            }
            if (popularity != 0) {
                output.writeInt32(3, popularity);
            }
            if (times != 0) {
                output.writeInt32(4, times);
            }
            // Base-class content is written after fields 1 to 4.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: popularity 300 with all other fields zero adds one byte for tag 24 plus two
            // varint bytes, 3 in all on top of the base size; a negative int32 is sign-extended to
            // a ten-byte varint, 11 bytes with its tag.
            int size = super.computeSerializedSize();
            if (sid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, sid);
            }
            if (ssid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, ssid);
            }
            if (popularity != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, popularity);
            }
            if (times != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, times);
            }
            return size;
        }

        @Override
        public PopularityBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Each tag is the field number shifted left three bits plus the wire type, so 8,
                // 16, 24 and 32 are fields 1 to 4 as varints; a repeated field overwrites, so the
                // last value read wins.
                int tag = input.readTag();
                switch (tag) {
                    // readTag yields 0 at the end of the input, which ends the merge normally.
                    case 0: {
                        return this;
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
                        popularity = input.readInt32();
                        break;
                    }
                    case 32: {
                        times = input.readInt32();
                        break;
                    }
                    default: {
                        // Unknown field numbers are skipped, and so are known numbers with an
                        // unexpected wire type, such as tag 9; a false result stops parsing and
                        // returns whatever has been read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public Uint32 getMinType() {
            // Converts the signed constant to an unsigned 32-bit value.
            return Uint32.toUInt(min);
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public String toString() {
            // Falls back to the class name when the base class yields null or an empty string.
            String str = super.toString();
            return (str == null || str.isEmpty()) ? "PopularityBroadcast" : str;
        }
    }

    final class LogBroadcast extends EntMessageBase {
        /**
         * Differs from PopularityBroadcast only in min, 1002.
         */
        public static final int min = 1002;
        public static final int max = 7655;
        public static final int none = 0;

        private static volatile LogBroadcast[] emptyArrayCache;

        public static LogBroadcast[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new LogBroadcast[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public String log;

        public LogBroadcast() {
            clear();
        }

        public LogBroadcast clear() {
            // The default is the empty string, not null, because writeTo and computeSerializedSize
            // call log.equals.
            log = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // log must be non-null here or equals throws NullPointerException; an empty log is
            // left out entirely.
            if (!log.equals("")) {
                output.writeString(1, log);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!log.equals("")) {
                // Counts the tag byte, the length varint and the UTF-8 bytes; for example, a
                // five-character ASCII log adds 1 + 1 + 5 = 7 bytes.
                size += CodedOutputByteBufferNano.computeStringSize(1, log);
            }
            return size;
        }

        @Override
        public LogBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // Tag 10 is field 1 with wire type 2, length-delimited, matching writeString.
                    case 10: {
                        log = input.readString();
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
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public String toString() {
            String str = super.toString();
            return (str == null || str.isEmpty()) ? "LogBroadcast" : str;
        }
    }

    final class PopularityReq extends EntMessageBase {
        public static final int min = 1003;
        public static final int max = 7655;
        public static final int none = 0;

        private static volatile PopularityReq[] emptyArrayCache;

        public static PopularityReq[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new PopularityReq[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        /**
         * The only field, number 1; zero is the default and is not sent.
         */
        public long aid;

        public PopularityReq() {
            clear();
        }

        public PopularityReq clear() {
            aid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // As an int64 varint, values from 1 to 127 take one byte and negative ids take ten.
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
        public PopularityReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // Tag 8 is field 1 as a varint; readInt64 accepts the full 64-bit range that
                    // writeInt64 produces.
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
            String str = super.toString();
            return (str == null || str.isEmpty()) ? "PopularityReq" : str;
        }
    }

    final class PopularityResp extends EntMessageBase {
        public static final int min = 1004;
        public static final int max = 7655;
        public static final int none = 0;

        private static volatile PopularityResp[] emptyArrayCache;

        public static PopularityResp[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new PopularityResp[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        /**
         * These share their names with PopularityBroadcast's fields 3 and 4 but are numbered 1 and
         * 2 here, so bytes of one class do not decode to the same fields in the other.
         */
        public int popularity;
        public int times;

        public PopularityResp() {
            clear();
        }

        public PopularityResp clear() {
            popularity = 0;
            times = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Field 1 is written before field 2, though mergeFrom does not rely on this order
            // because it dispatches on each tag.
            if (popularity != 0) {
                output.writeInt32(1, popularity);
            }
            if (times != 0) {
                output.writeInt32(2, times);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (popularity != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, popularity);
            }
            if (times != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, times);
            }
            return size;
        }

        @Override
        public PopularityResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // Here tags 8 and 16 carry popularity and times, whereas in
                    // PopularityBroadcast they carry sid and ssid.
                    case 8: {
                        popularity = input.readInt32();
                        break;
                    }
                    case 16: {
                        times = input.readInt32();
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
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public String toString() {
            String str = super.toString();
            // Uses the class name when the base string is null or empty.
            return (str == null || str.isEmpty()) ? "PopularityResp" : str;
        }
    }
}
