/*
 * Defines nano-protobuf messages for a Liveover hint exchange. A request holds an actid string; a
 * response holds a result code, several uint32 counters, a signed int64 duration and a message
 * string; a notification holds anchorId, popularity and duration. Each class follows the same
 * cycle: clear() sets defaults, writeTo and computeSerializedSize skip default-valued fields with
 * matching checks, and mergeFrom overlays whatever tags arrive until the end of input. All three
 * report max type 1021 and min types 1, 2 and 3 respectively, and none declares repeated or map
 * fields.
 */
package protocol.server.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessageBase;

import java.io.IOException;

public interface OPLiveOver {

    /**
     * Request whose only field is actid (field 1, string, tag 10); an empty actid writes nothing
     * besides the base-class output.
     */
    public static final class QueryLiveoverHintReq extends EntMessageBase {
        /**
         * Lazily created shared zero-length array, initialised with double-checked locking under
         * InternalNano.LAZY_INIT_LOCK.
         */
        private static volatile QueryLiveoverHintReq[] QUERY_LIVEOVER_HINT_REQ_EMPTY;
        /**
         * These mirror getMinType and getMaxType; keep them in step when changing either.
         */
        public static final int min = 1;
        public static final int max = 1021;
        public static final int none = 0;

        public String actid;

        public static QueryLiveoverHintReq[] emptyArray() {
            if (QUERY_LIVEOVER_HINT_REQ_EMPTY == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (QUERY_LIVEOVER_HINT_REQ_EMPTY == null) {
                        QUERY_LIVEOVER_HINT_REQ_EMPTY = new QueryLiveoverHintReq[0];
                    }
                }
            }
            return QUERY_LIVEOVER_HINT_REQ_EMPTY;
        }

        public QueryLiveoverHintReq() {
            clear();
        }

        /**
         * Resets actid and sets cachedSize to -1 so the size is recomputed on next use.
         */
        public QueryLiveoverHintReq clear() {
            actid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.actid.equals("")) {
                output.writeString(1, this.actid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.actid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.actid);
            }
            return size;
        }

        @Override
        public QueryLiveoverHintReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.actid = input.readString();
                        break;
                    }
                    default: {
                        // Unknown tags are skipped; only an end-group tag stops the loop before
                        // the end of input.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(1021);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(1);
        }

        @Override
        public String toString() {
            String d = super.toString();
            if (d == null || d.isEmpty()) {
                d = "QueryLiveoverHintReq";
            }
            return d;
        }
    }

    /**
     * Response with result and three counters as uint32 (fields 1 to 4), an int64 duration (field
     * 5) and a string message (field 6).
     */
    public static final class QueryLiveoverHintRsp extends EntMessageBase {
        private static volatile QueryLiveoverHintRsp[] QUERY_LIVEOVER_HINT_RSP_EMPTY;
        public static final int min = 2;
        public static final int max = 1021;
        public static final int none = 0;

        public int result;

        public int newAttention;

        public int popularity;

        public int diamondNum;

        /**
         * Encoded as a signed int64 rather than uint64, so a negative value is still written, as a
         * 10-byte varint.
         */
        public long duration;

        public String message;

        public static QueryLiveoverHintRsp[] emptyArray() {
            if (QUERY_LIVEOVER_HINT_RSP_EMPTY == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (QUERY_LIVEOVER_HINT_RSP_EMPTY == null) {
                        QUERY_LIVEOVER_HINT_RSP_EMPTY = new QueryLiveoverHintRsp[0];
                    }
                }
            }
            return QUERY_LIVEOVER_HINT_RSP_EMPTY;
        }

        public QueryLiveoverHintRsp() {
            clear();
        }

        public QueryLiveoverHintRsp clear() {
            result = 0;
            newAttention = 0;
            popularity = 0;
            diamondNum = 0;
            duration = 0L;
            message = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.result != 0) {
                output.writeUInt32(1, this.result);
            }
            if (this.newAttention != 0) {
                output.writeUInt32(2, this.newAttention);
            }
            if (this.popularity != 0) {
                output.writeUInt32(3, this.popularity);
            }
            if (this.diamondNum != 0) {
                output.writeUInt32(4, this.diamondNum);
            }
            if (this.duration != 0L) {
                output.writeInt64(5, this.duration);
            }
            if (!this.message.equals("")) {
                output.writeString(6, this.message);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.result);
            }
            if (this.newAttention != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.newAttention);
            }
            if (this.popularity != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.popularity);
            }
            if (this.diamondNum != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.diamondNum);
            }
            if (this.duration != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.duration);
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.message);
            }
            return size;
        }

        @Override
        public QueryLiveoverHintRsp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.result = input.readUInt32();
                        break;
                    }
                    case 16: {
                        this.newAttention = input.readUInt32();
                        break;
                    }
                    case 24: {
                        this.popularity = input.readUInt32();
                        break;
                    }
                    case 32: {
                        this.diamondNum = input.readUInt32();
                        break;
                    }
                    case 40: {
                        this.duration = input.readInt64();
                        break;
                    }
                    case 50: {
                        this.message = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(1021);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(2);
        }

        @Override
        public String toString() {
            String d = super.toString();
            if (d == null || d.isEmpty()) {
                d = "QueryLiveoverHintRsp";
            }
            return d;
        }
    }

    /**
     * Notification with anchorId (uint64, field 1), popularity (uint32, field 2) and duration
     * (int64, field 3); it shares max type 1021 and uses min type 3.
     */
    public static final class NotifyLiveoverHint extends EntMessageBase {
        private static volatile NotifyLiveoverHint[] NOTIFY_LIVEOVER_HINT_EMPTY;
        public static final int min = 3;
        public static final int max = 1021;
        public static final int none = 0;

        public long anchorId;

        public int popularity;

        public long duration;

        public static NotifyLiveoverHint[] emptyArray() {
            if (NOTIFY_LIVEOVER_HINT_EMPTY == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (NOTIFY_LIVEOVER_HINT_EMPTY == null) {
                        NOTIFY_LIVEOVER_HINT_EMPTY = new NotifyLiveoverHint[0];
                    }
                }
            }
            return NOTIFY_LIVEOVER_HINT_EMPTY;
        }

        public NotifyLiveoverHint() {
            clear();
        }

        public NotifyLiveoverHint clear() {
            anchorId = 0L;
            popularity = 0;
            duration = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.anchorId != 0L) {
                output.writeUInt64(1, this.anchorId);
            }
            if (this.popularity != 0) {
                output.writeUInt32(2, this.popularity);
            }
            if (this.duration != 0L) {
                output.writeInt64(3, this.duration);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.anchorId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.anchorId);
            }
            if (this.popularity != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.popularity);
            }
            if (this.duration != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.duration);
            }
            return size;
        }

        @Override
        public NotifyLiveoverHint mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.anchorId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.popularity = input.readUInt32();
                        break;
                    }
                    case 24: {
                        this.duration = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(1021);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(3);
        }

        @Override
        public String toString() {
            String d = super.toString();
            if (d == null || d.isEmpty()) {
                d = "NotifyLiveoverHint";
            }
            return d;
        }
    }
}
