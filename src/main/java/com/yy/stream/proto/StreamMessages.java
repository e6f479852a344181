/*
 * Encodes and decodes a family of protocol-buffer messages with the nano runtime. Three request
 * types share a header of sequence number, numeric ids, timestamp, token and reason, and three
 * response types carry only a sequence number and a result code. Three nested record types
 * (StreamAttr, TransferInfo and StopInfo) fill the requests' repeated fields. Every class follows
 * one cycle: the constructor calls clear to set defaults, writeTo emits only non-default fields in
 * ascending field-number order, computeSerializedSize adds up the same fields so the runtime can
 * length-prefix nested messages, and mergeFrom reads tags until the input ends. The only state
 * shared between instances is each class's lazily built empty array, guarded by the runtime's
 * common lazy-init lock.
 */
package com.yy.stream.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Acts only as a container: its nested classes are implicitly public and static, so callers name
 * them as StreamMessages.StartStreamReq and so on.
 */
public interface StreamMessages {
    /**
     * Request whose thirteen fields match StreamHeartBeatReq tag for tag, so bytes written by
     * either class parse field for field into the other; fields 11 and 12 nest StreamAttr and
     * TransferInfo records.
     */
    public static final class StartStreamReq extends MessageNano {
        /**
         * Volatile so that a thread which sees the array non-null outside the lock also sees it
         * fully constructed; the unlocked first check in emptyArray depends on this.
         */
        private static volatile StartStreamReq[] cachedEmpty;
        /**
         * Travels as an unsigned 64-bit varint but is held in a signed long, so a value above
         * Long.MAX_VALUE reads back negative and is written back with the same bits.
         */
        public long seq;
        /**
         * This and the other int ids below travel as unsigned 32-bit varints; a received value of
         * 2^31 or more lands in the int as a negative number, and writeUInt32 writes the same 32
         * bits back out as a five-byte varint.
         */
        public int appid;
        public int clientType;
        public int cid;
        public int sid;
        public int uid;
        public long timestamp;
        public String token;
        /**
         * Written as a signed int32, but mergeFrom stores only values from a fixed list and
         * otherwise leaves the field as it was.
         */
        public int reason;
        public String extra;
        /**
         * Null slots are tolerated on write, where they are skipped; mergeFrom fills every slot it
         * creates.
         */
        public StreamAttr[] attrs;
        public TransferInfo[] transfers;
        public String ext;

        /**
         * Returns one zero-length array per class, created on first call and then handed to every
         * caller; having no slots, the shared instance cannot be altered through any reference to
         * it.
         */
        public static StartStreamReq[] emptyArray() {
            if (cachedEmpty == null) {
                // The lock is the runtime's shared monitor, so first-time creation in every class
                // here goes through the same object; the inner null check makes sure only one
                // instance is ever published even when two threads pass the outer check together.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmpty == null) {
                        cachedEmpty = new StartStreamReq[0];
                    }
                }
            }
            return cachedEmpty;
        }

        /**
         * Delegates to clear so a new message starts from exactly the defaults a reset one has.
         */
        public StartStreamReq() {
            clear();
        }

        /**
         * Resets every field to the value writeTo treats as absent, so a cleared message adds no
         * bytes of its own to the encoding; it returns this so a reused instance can be reset and
         * passed straight to mergeFrom.
         */
        public StartStreamReq clear() {
            seq = 0L;
            appid = 0;
            clientType = 0;
            cid = 0;
            sid = 0;
            uid = 0;
            timestamp = 0L;
            token = "";
            reason = 0;
            extra = "";
            // Uses the shared empty arrays rather than null, which keeps the length checks in
            // writeTo and the append step in mergeFrom on their non-null path.
            attrs = StreamAttr.emptyArray();
            transfers = TransferInfo.emptyArray();
            ext = "";
            // -1 marks the cached size as unknown, so the next size query recomputes it instead of
            // reusing a length measured before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            // Zero is skipped because a receiver that starts from clear already holds zero, so an
            // absent field and a zero field decode the same way.
            if (seq != 0) {
                out.writeUInt64(1, seq);
            }
            if (appid != 0) {
                out.writeUInt32(2, appid);
            }
            if (clientType != 0) {
                out.writeUInt32(3, clientType);
            }
            if (cid != 0) {
                out.writeUInt32(4, cid);
            }
            if (sid != 0) {
                out.writeUInt32(5, sid);
            }
            if (uid != 0) {
                out.writeUInt32(6, uid);
            }
            if (timestamp != 0) {
                out.writeUInt64(7, timestamp);
            }
            // Strings are compared with equals rather than null-checked, so token, extra and ext
            // must be non-null when writing; clear and mergeFrom only ever assign real strings to
            // them.
            if (!token.equals("")) {
                out.writeString(8, token);
            }
            // Because int32 is sign-extended to 64 bits on the wire, a negative reason would take
            // a ten-byte varint; the codes mergeFrom accepts are all non-negative.
            if (reason != 0) {
                out.writeInt32(9, reason);
            }
            if (!extra.equals("")) {
                out.writeString(10, extra);
            }
            // Each non-null element becomes its own length-delimited field 11 entry in array
            // order; null slots are dropped without a trace, so a reader may see fewer elements
            // than the array holds.
            if (attrs != null && attrs.length > 0) {
                for (int i = 0; i < attrs.length; i++) {
                    StreamAttr element = attrs[i];
                    if (element != null) {
                        out.writeMessage(11, element);
                    }
                }
            }
            if (transfers != null && transfers.length > 0) {
                for (int i = 0; i < transfers.length; i++) {
                    TransferInfo element = transfers[i];
                    if (element != null) {
                        out.writeMessage(12, element);
                    }
                }
            }
            if (!ext.equals("")) {
                out.writeString(13, ext);
            }
            // The inherited part is written after the declared fields, and computeSerializedSize
            // starts from the inherited size, keeping the two totals aligned.
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (seq != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, seq);
            }
            if (appid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, appid);
            }
            if (clientType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, clientType);
            }
            if (cid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, cid);
            }
            if (sid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, sid);
            }
            if (uid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, uid);
            }
            if (timestamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, timestamp);
            }
            if (!token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, token);
            }
            if (reason != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, reason);
            }
            if (!extra.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, extra);
            }
            if (attrs != null && attrs.length > 0) {
                for (int i = 0; i < attrs.length; i++) {
                    StreamAttr element = attrs[i];
                    if (element != null) {
                        // computeMessageSize counts the tag, the length prefix and the element's
                        // own computed size, so nested records are sized recursively and their
                        // cached sizes are refreshed along the way.
                        size += CodedOutputByteBufferNano.computeMessageSize(11, element);
                    }
                }
            }
            if (transfers != null && transfers.length > 0) {
                for (int i = 0; i < transfers.length; i++) {
                    TransferInfo element = transfers[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(12, element);
                    }
                }
            }
            if (!ext.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, ext);
            }
            return size;
        }

        @Override
        public StartStreamReq mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which is the normal way a parse
                    // finishes.
                    case 0:
                        return this;
                    // 8 is field 1 with wire type 0, a varint: 1 << 3 | 0.
                    case 8: {
                        seq = in.readUInt64();
                        continue;
                    }
                    case 16: {
                        appid = in.readUInt32();
                        continue;
                    }
                    case 24: {
                        clientType = in.readUInt32();
                        continue;
                    }
                    case 32: {
                        cid = in.readUInt32();
                        continue;
                    }
                    case 40: {
                        sid = in.readUInt32();
                        continue;
                    }
                    case 48: {
                        uid = in.readUInt32();
                        continue;
                    }
                    case 56: {
                        timestamp = in.readUInt64();
                        continue;
                    }
                    // 66 is field 8 with wire type 2, length-delimited: 8 << 3 | 2.
                    case 66: {
                        token = in.readString();
                        continue;
                    }
                    // The varint is always consumed, but only listed codes are stored; for
                    // example, reading 999 leaves reason at its previous value, 0 after a clear,
                    // and the 999 is dropped rather than kept anywhere.
                    case 72: {
                        int value = in.readInt32();
                        switch (value) {
                            case 0:
                            case 404:
                            case 1000:
                            case 100:
                            case 101:
                            case 102:
                            case 103:
                            case 104:
                            case 105:
                            case 106:
                            case 107:
                            case 108:
                            case 109:
                            case 110:
                                reason = value;
                                break;
                        }
                        continue;
                    }
                    case 82: {
                        extra = in.readString();
                        continue;
                    }
                    // Field 11 records. Example: with 2 attrs already present and 3 back-to-back
                    // field 11 entries next in the input, arrayLength is 3, newArray has 5 slots,
                    // the first 2 are copied over and slots 2 to 4 are read from the stream.
                    case 90: {
                        // Counts how many times this same tag occurs back to back starting with
                        // the one just read, then rewinds the input to the start of the first
                        // element's payload, so the count is at least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(in, 90);
                        int i = attrs == null ? 0 : attrs.length;
                        StreamAttr[] newArray = new StreamAttr[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(attrs, 0, newArray, 0, i);
                        }
                        // Between elements the loop consumes the next tag, which the count
                        // guarantees is this same tag; the last element is read after the loop
                        // without a readTag so the outer loop's readTag sees whatever field
                        // follows.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new StreamAttr();
                            in.readMessage(newArray[i]);
                            in.readTag();
                        }
                        newArray[i] = new StreamAttr();
                        in.readMessage(newArray[i]);
                        // The field is replaced only after every element is read, so if
                        // readMessage throws, attrs still holds its earlier array.
                        attrs = newArray;
                        continue;
                    }
                    case 98: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(in, 98);
                        int i = transfers == null ? 0 : transfers.length;
                        TransferInfo[] newArray = new TransferInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(transfers, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new TransferInfo();
                            in.readMessage(newArray[i]);
                            in.readTag();
                        }
                        newArray[i] = new TransferInfo();
                        in.readMessage(newArray[i]);
                        transfers = newArray;
                        continue;
                    }
                    case 106: {
                        ext = in.readString();
                        continue;
                    }
                    // Tags not listed above are skipped according to their wire type;
                    // parseUnknownField returns false on an end-group tag, which ends this
                    // message's parse as well.
                    default: {
                        if (!WireFormatNano.parseUnknownField(in, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public String toString() {
            String ret = super.toString();
            if (ret == null || ret.isEmpty()) {
                return "StartStreamReq";
            }
            return ret;
        }
        /**
         * min steps from 53 to 58 across the six top-level request and response classes in
         * declaration order, while none and max hold the same values in each of them.
         */
        public static final int none = 0;
        public static final int min = 53;
        public static final int max = 9700;
    }

    /**
     * Response with field 1 seq and field 2 ret; StopStreamResp and StreamHeartBeatResp use this
     * exact layout, so the three encodings are interchangeable.
     */
    public static final class StartStreamResp extends MessageNano {
        private static volatile StartStreamResp[] cachedEmpty;
        public long seq;
        /**
         * Result code; mergeFrom keeps only the listed values, and anything else leaves the field
         * unchanged.
         */
        public int ret;

        public static StartStreamResp[] emptyArray() {
            if (cachedEmpty == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmpty == null) {
                        cachedEmpty = new StartStreamResp[0];
                    }
                }
            }
            return cachedEmpty;
        }

        public StartStreamResp() {
            clear();
        }

        /**
         * Clears both fields and the cached size, so the encoded form is empty apart from
         * inherited content.
         */
        public StartStreamResp clear() {
            seq = 0L;
            ret = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Both fields are left out when zero, so a default response encodes to no bytes of its
         * own.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (seq != 0) {
                out.writeUInt64(1, seq);
            }
            if (ret != 0) {
                out.writeInt32(2, ret);
            }
            super.writeTo(out);
        }

        /**
         * Uses the same two conditions as writeTo; e.g. seq = 1 with ret = 0 gives 2 bytes, one
         * tag byte and one varint byte.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (seq != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, seq);
            }
            if (ret != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, ret);
            }
            return size;
        }

        /**
         * Same tag loop as the requests, but only tags 8 and 16 are recognised here and everything
         * else is skipped.
         */
        @Override
        public StartStreamResp mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        seq = in.readUInt64();
                        continue;
                    }
                    case 16: {
                        // Only 0 and the listed codes are stored; a value such as 200 is read,
                        // discarded, and ret keeps what it held.
                        int value = in.readInt32();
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
                        }
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(in, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public String toString() {
            String ret = super.toString();
            if (ret == null || ret.isEmpty()) {
                return "StartStreamResp";
            }
            return ret;
        }
        /**
         * The same three constants as the other message classes, with min one higher than in
         * StartStreamReq.
         */
        public static final int none = 0;
        public static final int min = 54;
        public static final int max = 9700;
    }

    /**
     * Request that shares StartStreamReq's fields 1 to 9 but carries repeated StopInfo at field 10
     * and ext at field 11, so tags 82 and 90 mean different fields here than in StartStreamReq and
     * the two encodings do not decode into each other.
     */
    public static final class StopStreamReq extends MessageNano {
        private static volatile StopStreamReq[] cachedEmpty;
        public long seq;
        public int appid;
        public int clientType;
        public int cid;
        public int sid;
        public int uid;
        public long timestamp;
        public String token;
        public int reason;
        /**
         * Filled from field 10; each element is a separately tagged, length-prefixed StopInfo
         * record.
         */
        public StopInfo[] stops;
        public String ext;

        public static StopStreamReq[] emptyArray() {
            if (cachedEmpty == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmpty == null) {
                        cachedEmpty = new StopStreamReq[0];
                    }
                }
            }
            return cachedEmpty;
        }

        public StopStreamReq() {
            clear();
        }

        /**
         * Same reset as the start request; stops begins as StopInfo's shared empty array.
         */
        public StopStreamReq clear() {
            seq = 0L;
            appid = 0;
            clientType = 0;
            cid = 0;
            sid = 0;
            uid = 0;
            timestamp = 0L;
            token = "";
            reason = 0;
            stops = StopInfo.emptyArray();
            ext = "";
            cachedSize = -1;
            return this;
        }

        /**
         * The repeated stops are written before ext because field 10 comes before field 11 in
         * ascending order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (seq != 0) {
                out.writeUInt64(1, seq);
            }
            if (appid != 0) {
                out.writeUInt32(2, appid);
            }
            if (clientType != 0) {
                out.writeUInt32(3, clientType);
            }
            if (cid != 0) {
                out.writeUInt32(4, cid);
            }
            if (sid != 0) {
                out.writeUInt32(5, sid);
            }
            if (uid != 0) {
                out.writeUInt32(6, uid);
            }
            if (timestamp != 0) {
                out.writeUInt64(7, timestamp);
            }
            if (!token.equals("")) {
                out.writeString(8, token);
            }
            if (reason != 0) {
                out.writeInt32(9, reason);
            }
            // Elements go out in array order; null slots are skipped and leave nothing in the
            // output.
            if (stops != null && stops.length > 0) {
                for (int i = 0; i < stops.length; i++) {
                    StopInfo element = stops[i];
                    if (element != null) {
                        out.writeMessage(10, element);
                    }
                }
            }
            // ext is field 11 in this message, so it is written with tag 90 rather than 106.
            if (!ext.equals("")) {
                out.writeString(11, ext);
            }
            super.writeTo(out);
        }

        /**
         * Must stay condition for condition in step with writeTo; e.g. one StopInfo holding only
         * name "ab" adds 1 tag byte + 1 length byte + its own 4 bytes (1 tag, 1 length, 2
         * characters) = 6 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (seq != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, seq);
            }
            if (appid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, appid);
            }
            if (clientType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, clientType);
            }
            if (cid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, cid);
            }
            if (sid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, sid);
            }
            if (uid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, uid);
            }
            if (timestamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, timestamp);
            }
            if (!token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, token);
            }
            if (reason != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, reason);
            }
            if (stops != null && stops.length > 0) {
                for (int i = 0; i < stops.length; i++) {
                    StopInfo element = stops[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                    }
                }
            }
            if (!ext.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, ext);
            }
            return size;
        }

        /**
         * Parses the same header tags 8 to 72 as StartStreamReq, then reads the stops records and
         * ext under tags 82 and 90.
         */
        @Override
        public StopStreamReq mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        seq = in.readUInt64();
                        continue;
                    }
                    case 16: {
                        appid = in.readUInt32();
                        continue;
                    }
                    case 24: {
                        clientType = in.readUInt32();
                        continue;
                    }
                    case 32: {
                        cid = in.readUInt32();
                        continue;
                    }
                    case 40: {
                        sid = in.readUInt32();
                        continue;
                    }
                    case 48: {
                        uid = in.readUInt32();
                        continue;
                    }
                    case 56: {
                        timestamp = in.readUInt64();
                        continue;
                    }
                    case 66: {
                        token = in.readString();
                        continue;
                    }
                    // The accepted list matches the one in StartStreamReq and StreamHeartBeatReq;
                    // a code must appear in each of the three switches to survive decoding in each
                    // message.
                    case 72: {
                        int value = in.readInt32();
                        switch (value) {
                            case 0:
                            case 404:
                            case 1000:
                            case 100:
                            case 101:
                            case 102:
                            case 103:
                            case 104:
                            case 105:
                            case 106:
                            case 107:
                            case 108:
                            case 109:
                            case 110:
                                reason = value;
                                break;
                        }
                        continue;
                    }
                    // 82 is field 10, length-delimited, and here it introduces a StopInfo record
                    // rather than a string.
                    case 82: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(in, 82);
                        int i = stops == null ? 0 : stops.length;
                        StopInfo[] newArray = new StopInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(stops, 0, newArray, 0, i);
                        }
                        // Consumes the repeated tag between records exactly as the attrs reader
                        // does; the final record is read without a trailing readTag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new StopInfo();
                            in.readMessage(newArray[i]);
                            in.readTag();
                        }
                        newArray[i] = new StopInfo();
                        in.readMessage(newArray[i]);
                        // Assigned only after every record has been read, so a failed read leaves
                        // the previous stops array in place.
                        stops = newArray;
                        continue;
                    }
                    // 90 is 11 << 3 | 2, the ext string in this message.
                    case 90: {
                        ext = in.readString();
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(in, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public String toString() {
            String ret = super.toString();
            if (ret == null || ret.isEmpty()) {
                return "StopStreamReq";
            }
            return ret;
        }
        public static final int none = 0;
        public static final int min = 55;
        public static final int max = 9700;
    }

    /**
     * Response with the same two fields and tags as StartStreamResp.
     */
    public static final class StopStreamResp extends MessageNano {
        private static volatile StopStreamResp[] cachedEmpty;
        public long seq;
        public int ret;

        public static StopStreamResp[] emptyArray() {
            if (cachedEmpty == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmpty == null) {
                        cachedEmpty = new StopStreamResp[0];
                    }
                }
            }
            return cachedEmpty;
        }

        public StopStreamResp() {
            clear();
        }

        /**
         * Resets seq and ret to zero and marks the cached size as stale.
         */
        public StopStreamResp clear() {
            seq = 0L;
            ret = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (seq != 0) {
                out.writeUInt64(1, seq);
            }
            // Codes accepted by mergeFrom are all below 16384, so each non-zero one encodes as a
            // one-byte tag plus a two-byte varint.
            if (ret != 0) {
                out.writeInt32(2, ret);
            }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the inherited size and adds the two optional fields exactly as writeTo
            // emits them.
            int size = super.computeSerializedSize();
            if (seq != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, seq);
            }
            if (ret != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, ret);
            }
            return size;
        }

        /**
         * Recognises only tags 8 and 16; unknown tags are skipped and tag 0 ends the parse.
         */
        @Override
        public StopStreamResp mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        seq = in.readUInt64();
                        continue;
                    }
                    case 16: {
                        // Applies the same list of accepted result codes as the other two
                        // responses.
                        int value = in.readInt32();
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
                        }
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(in, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public String toString() {
            String ret = super.toString();
            if (ret == null || ret.isEmpty()) {
                return "StopStreamResp";
            }
            return ret;
        }
        /**
         * Same three constants as the other message classes, with min one step higher again.
         */
        public static final int none = 0;
        public static final int min = 56;
        public static final int max = 9700;
    }

    /**
     * Request with the same thirteen fields and tags as StartStreamReq, so field types, reason
     * filtering and repeated-field merging behave identically here.
     */
    public static final class StreamHeartBeatReq extends MessageNano {
        private static volatile StreamHeartBeatReq[] cachedEmpty;
        public long seq;
        public int appid;
        public int clientType;
        public int cid;
        public int sid;
        public int uid;
        public long timestamp;
        public String token;
        public int reason;
        public String extra;
        /**
         * Repeated field 11; decoded records are appended after any already present.
         */
        public StreamAttr[] attrs;
        /**
         * Repeated field 12, appended to on decode in the same way as attrs.
         */
        public TransferInfo[] transfers;
        public String ext;

        public static StreamHeartBeatReq[] emptyArray() {
            if (cachedEmpty == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmpty == null) {
                        cachedEmpty = new StreamHeartBeatReq[0];
                    }
                }
            }
            return cachedEmpty;
        }

        public StreamHeartBeatReq() {
            clear();
        }

        /**
         * Resets all thirteen fields to the defaults writeTo omits and invalidates the cached
         * size.
         */
        public StreamHeartBeatReq clear() {
            seq = 0L;
            appid = 0;
            clientType = 0;
            cid = 0;
            sid = 0;
            uid = 0;
            timestamp = 0L;
            token = "";
            reason = 0;
            extra = "";
            attrs = StreamAttr.emptyArray();
            transfers = TransferInfo.emptyArray();
            ext = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Emits the header fields, extra, then each attrs and transfers element, then ext, in that
         * field-number order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (seq != 0) {
                out.writeUInt64(1, seq);
            }
            if (appid != 0) {
                out.writeUInt32(2, appid);
            }
            if (clientType != 0) {
                out.writeUInt32(3, clientType);
            }
            if (cid != 0) {
                out.writeUInt32(4, cid);
            }
            if (sid != 0) {
                out.writeUInt32(5, sid);
            }
            if (uid != 0) {
                out.writeUInt32(6, uid);
            }
            if (timestamp != 0) {
                out.writeUInt64(7, timestamp);
            }
            if (!token.equals("")) {
                out.writeString(8, token);
            }
            if (reason != 0) {
                out.writeInt32(9, reason);
            }
            if (!extra.equals("")) {
                out.writeString(10, extra);
            }
            // Each non-null StreamAttr is written as its own field 11 entry.
            if (attrs != null && attrs.length > 0) {
                for (int i = 0; i < attrs.length; i++) {
                    StreamAttr element = attrs[i];
                    if (element != null) {
                        out.writeMessage(11, element);
                    }
                }
            }
            // Each non-null TransferInfo is written as its own field 12 entry.
            if (transfers != null && transfers.length > 0) {
                for (int i = 0; i < transfers.length; i++) {
                    TransferInfo element = transfers[i];
                    if (element != null) {
                        out.writeMessage(12, element);
                    }
                }
            }
            if (!ext.equals("")) {
                out.writeString(13, ext);
            }
            super.writeTo(out);
        }

        /**
         * Mirrors writeTo field for field so that a parent's length prefix matches the bytes
         * written.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (seq != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, seq);
            }
            if (appid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, appid);
            }
            if (clientType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, clientType);
            }
            if (cid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, cid);
            }
            if (sid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, sid);
            }
            if (uid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, uid);
            }
            if (timestamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, timestamp);
            }
            if (!token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, token);
            }
            if (reason != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, reason);
            }
            if (!extra.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, extra);
            }
            // Only non-null elements are counted, matching the null-skipping in writeTo.
            if (attrs != null && attrs.length > 0) {
                for (int i = 0; i < attrs.length; i++) {
                    StreamAttr element = attrs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(11, element);
                    }
                }
            }
            if (transfers != null && transfers.length > 0) {
                for (int i = 0; i < transfers.length; i++) {
                    TransferInfo element = transfers[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(12, element);
                    }
                }
            }
            if (!ext.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, ext);
            }
            return size;
        }

        @Override
        public StreamHeartBeatReq mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        seq = in.readUInt64();
                        continue;
                    }
                    case 16: {
                        appid = in.readUInt32();
                        continue;
                    }
                    case 24: {
                        clientType = in.readUInt32();
                        continue;
                    }
                    case 32: {
                        cid = in.readUInt32();
                        continue;
                    }
                    case 40: {
                        sid = in.readUInt32();
                        continue;
                    }
                    case 48: {
                        uid = in.readUInt32();
                        continue;
                    }
                    case 56: {
                        timestamp = in.readUInt64();
                        continue;
                    }
                    case 66: {
                        token = in.readString();
                        continue;
                    }
                    // Reason codes outside the listed set are read and discarded.
                    case 72: {
                        int value = in.readInt32();
                        switch (value) {
                            case 0:
                            case 404:
                            case 1000:
                            case 100:
                            case 101:
                            case 102:
                            case 103:
                            case 104:
                            case 105:
                            case 106:
                            case 107:
                            case 108:
                            case 109:
                            case 110:
                                reason = value;
                                break;
                        }
                        continue;
                    }
                    case 82: {
                        extra = in.readString();
                        continue;
                    }
                    // 90 is 11 << 3 | 2: StreamAttr records, counted, copied and appended as in
                    // StartStreamReq.
                    case 90: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(in, 90);
                        int i = attrs == null ? 0 : attrs.length;
                        StreamAttr[] newArray = new StreamAttr[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(attrs, 0, newArray, 0, i);
                        }
                        // Reads a record and then consumes the next identical tag, stopping one
                        // short so the last record is not followed by an extra readTag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new StreamAttr();
                            in.readMessage(newArray[i]);
                            in.readTag();
                        }
                        newArray[i] = new StreamAttr();
                        in.readMessage(newArray[i]);
                        attrs = newArray;
                        continue;
                    }
                    // 98 is 12 << 3 | 2: TransferInfo records, appended to any already held.
                    case 98: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(in, 98);
                        int i = transfers == null ? 0 : transfers.length;
                        TransferInfo[] newArray = new TransferInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(transfers, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new TransferInfo();
                            in.readMessage(newArray[i]);
                            in.readTag();
                        }
                        newArray[i] = new TransferInfo();
                        in.readMessage(newArray[i]);
                        // Replaced only once all records are read.
                        transfers = newArray;
                        continue;
                    }
                    // 106 is 13 << 3 | 2, the ext string.
                    case 106: {
                        ext = in.readString();
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(in, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public String toString() {
            String ret = super.toString();
            if (ret == null || ret.isEmpty()) {
                return "StreamHeartBeatReq";
            }
            return ret;
        }
        public static final int none = 0;
        public static final int min = 57;
        public static final int max = 9700;
    }

    /**
     * Response with field 1 seq and field 2 ret, laid out like the other two responses.
     */
    public static final class StreamHeartBeatResp extends MessageNano {
        private static volatile StreamHeartBeatResp[] cachedEmpty;
        public long seq;
        public int ret;

        public static StreamHeartBeatResp[] emptyArray() {
            if (cachedEmpty == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmpty == null) {
                        cachedEmpty = new StreamHeartBeatResp[0];
                    }
                }
            }
            return cachedEmpty;
        }

        public StreamHeartBeatResp() {
            clear();
        }

        /**
         * Resets both fields and the cached size.
         */
        public StreamHeartBeatResp clear() {
            seq = 0L;
            ret = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (seq != 0) {
                out.writeUInt64(1, seq);
            }
            if (ret != 0) {
                out.writeInt32(2, ret);
            }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            // Inherited size plus the optional seq and ret sizes.
            int size = super.computeSerializedSize();
            if (seq != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, seq);
            }
            if (ret != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, ret);
            }
            return size;
        }

        @Override
        public StreamHeartBeatResp mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        seq = in.readUInt64();
                        continue;
                    }
                    // Stores only the listed result codes; any other value is consumed and
                    // dropped.
                    case 16: {
                        int value = in.readInt32();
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
                        }
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(in, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public String toString() {
            String ret = super.toString();
            if (ret == null || ret.isEmpty()) {
                return "StreamHeartBeatResp";
            }
            return ret;
        }
        /**
         * Same constants as the other message classes, with the highest min of the six.
         */
        public static final int none = 0;
        public static final int min = 58;
        public static final int max = 9700;
    }

    /**
     * Nested record with a name string (field 1), a type limited to 0 through 5 on read (field 2),
     * and unsigned priority and flags (fields 3 and 4); in this file it appears only inside
     * StopStreamReq.stops.
     */
    public static final class StopInfo extends MessageNano {
        private static volatile StopInfo[] cachedEmpty;
        public String name;
        /**
         * Written as a signed int32; mergeFrom stores only values 0 to 5.
         */
        public int type;
        public int priority;
        public int flags;

        public static StopInfo[] emptyArray() {
            if (cachedEmpty == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmpty == null) {
                        cachedEmpty = new StopInfo[0];
                    }
                }
            }
            return cachedEmpty;
        }

        public StopInfo() {
            clear();
        }

        /**
         * Resets to the empty string and zeros, so a cleared record encodes to no bytes of its
         * own.
         */
        public StopInfo clear() {
            name = "";
            type = 0;
            priority = 0;
            flags = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * type goes out as signed int32 while priority and flags go out as unsigned varints.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (!name.equals("")) {
                out.writeString(1, name);
            }
            if (type != 0) {
                out.writeInt32(2, type);
            }
            if (priority != 0) {
                out.writeUInt32(3, priority);
            }
            if (flags != 0) {
                out.writeUInt32(4, flags);
            }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: name "ab" with type 2 gives 4 bytes for the name (tag, length, 2
            // characters) plus 2 for type, so 6.
            int size = super.computeSerializedSize();
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            }
            if (priority != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, priority);
            }
            if (flags != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, flags);
            }
            return size;
        }

        @Override
        public StopInfo mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is 1 << 3 | 2, the name string.
                    case 10: {
                        name = in.readString();
                        continue;
                    }
                    // Values outside 0 to 5, such as 6 or -1, are consumed and discarded, keeping
                    // the previous type.
                    case 16: {
                        int value = in.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                type = value;
                                break;
                        }
                        continue;
                    }
                    case 24: {
                        priority = in.readUInt32();
                        continue;
                    }
                    // 32 is 4 << 3 | 0, flags as a varint.
                    case 32: {
                        flags = in.readUInt32();
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(in, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public String toString() {
            String ret = super.toString();
            if (ret == null || ret.isEmpty()) {
                return "StopInfo";
            }
            return ret;
        }
    }

    /**
     * Nested record of eleven fields: strings name, groupName, source, url and remark; an int32
     * type limited to 0 through 5 on read; and unsigned encodeType, fps, rate, width and height.
     */
    public static final class StreamAttr extends MessageNano {
        private static volatile StreamAttr[] cachedEmpty;
        public String name;
        public int type;
        public String groupName;
        public int encodeType;
        public int fps;
        public int rate;
        public int width;
        public int height;
        public String source;
        public String url;
        public String remark;

        public static StreamAttr[] emptyArray() {
            if (cachedEmpty == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmpty == null) {
                        cachedEmpty = new StreamAttr[0];
                    }
                }
            }
            return cachedEmpty;
        }

        public StreamAttr() {
            clear();
        }

        /**
         * Resets all eleven fields to their omitted defaults and invalidates the cached size.
         */
        public StreamAttr clear() {
            name = "";
            type = 0;
            groupName = "";
            encodeType = 0;
            fps = 0;
            rate = 0;
            width = 0;
            height = 0;
            source = "";
            url = "";
            remark = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each field only when it differs from its default, in field order 1 to 11.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (!name.equals("")) {
                out.writeString(1, name);
            }
            if (type != 0) {
                out.writeInt32(2, type);
            }
            if (!groupName.equals("")) {
                out.writeString(3, groupName);
            }
            if (encodeType != 0) {
                out.writeUInt32(4, encodeType);
            }
            if (fps != 0) {
                out.writeUInt32(5, fps);
            }
            if (rate != 0) {
                out.writeUInt32(6, rate);
            }
            if (width != 0) {
                out.writeUInt32(7, width);
            }
            if (height != 0) {
                out.writeUInt32(8, height);
            }
            if (!source.equals("")) {
                out.writeString(9, source);
            }
            if (!url.equals("")) {
                out.writeString(10, url);
            }
            if (!remark.equals("")) {
                out.writeString(11, remark);
            }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: only width = 1280 and height = 720 set gives 1 tag byte + 2 varint bytes
            // for each, so 6 bytes.
            int size = super.computeSerializedSize();
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            }
            if (!groupName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, groupName);
            }
            if (encodeType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, encodeType);
            }
            if (fps != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, fps);
            }
            if (rate != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, rate);
            }
            if (width != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, width);
            }
            if (height != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, height);
            }
            if (!source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, source);
            }
            if (!url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, url);
            }
            if (!remark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, remark);
            }
            return size;
        }

        @Override
        public StreamAttr mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        name = in.readString();
                        continue;
                    }
                    // Only type values 0 to 5 are stored; others are read and dropped.
                    case 16: {
                        int value = in.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                type = value;
                                break;
                        }
                        continue;
                    }
                    // 26 is 3 << 3 | 2, the groupName string.
                    case 26: {
                        groupName = in.readString();
                        continue;
                    }
                    case 32: {
                        encodeType = in.readUInt32();
                        continue;
                    }
                    case 40: {
                        fps = in.readUInt32();
                        continue;
                    }
                    case 48: {
                        rate = in.readUInt32();
                        continue;
                    }
                    case 56: {
                        width = in.readUInt32();
                        continue;
                    }
                    // 64 is 8 << 3 | 0, height as a varint.
                    case 64: {
                        height = in.readUInt32();
                        continue;
                    }
                    // 74 is 9 << 3 | 2, the source string.
                    case 74: {
                        source = in.readString();
                        continue;
                    }
                    case 82: {
                        url = in.readString();
                        continue;
                    }
                    // 90 is field 11 here, the remark string; tag numbers are scoped to each
                    // message, so the same value names a different field in the requests.
                    case 90: {
                        remark = in.readString();
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(in, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public String toString() {
            String ret = super.toString();
            if (ret == null || ret.isEmpty()) {
                return "StreamAttr";
            }
            return ret;
        }
    }

    /**
     * Nested record with unsigned micType, micFlags and micNo (fields 1 to 3), a repeated string
     * tags (field 4) and a label string (field 5).
     */
    public static final class TransferInfo extends MessageNano {
        private static volatile TransferInfo[] cachedEmpty;
        public int micType;
        public int micFlags;
        public int micNo;
        /**
         * Null elements are skipped on write and not counted in the size; mergeFrom never produces
         * them.
         */
        public String[] tags;
        public String label;

        public static TransferInfo[] emptyArray() {
            if (cachedEmpty == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmpty == null) {
                        cachedEmpty = new TransferInfo[0];
                    }
                }
            }
            return cachedEmpty;
        }

        public TransferInfo() {
            clear();
        }

        public TransferInfo clear() {
            micType = 0;
            micFlags = 0;
            micNo = 0;
            // Defaults to the runtime's shared zero-length string array instead of null.
            tags = WireFormatNano.EMPTY_STRING_ARRAY;
            label = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (micType != 0) {
                out.writeUInt32(1, micType);
            }
            if (micFlags != 0) {
                out.writeUInt32(2, micFlags);
            }
            if (micNo != 0) {
                out.writeUInt32(3, micNo);
            }
            // Each non-null string becomes its own field 4 entry, in array order.
            if (tags != null && tags.length > 0) {
                for (int i = 0; i < tags.length; i++) {
                    String element = tags[i];
                    if (element != null) {
                        out.writeString(4, element);
                    }
                }
            }
            if (!label.equals("")) {
                out.writeString(5, label);
            }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (micType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, micType);
            }
            if (micFlags != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, micFlags);
            }
            if (micNo != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, micNo);
            }
            // Sums each non-null string's length prefix and bytes, then adds one tag byte per
            // string. Example: {"ab", null, "c"} gives dataSize (1+2)+(1+1) = 5 and dataCount 2,
            // for 7 bytes in total.
            if (tags != null && tags.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < tags.length; i++) {
                    String element = tags[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // One byte per tag holds because field 4's tag, 34, is below 128 and fits in a
                // single varint byte.
                size += dataCount * 1;
            }
            if (!label.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, label);
            }
            return size;
        }

        @Override
        public TransferInfo mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        micType = in.readUInt32();
                        continue;
                    }
                    case 16: {
                        micFlags = in.readUInt32();
                        continue;
                    }
                    case 24: {
                        micNo = in.readUInt32();
                        continue;
                    }
                    // 34 is 4 << 3 | 2. Strings are counted and appended the same way nested
                    // records are, but read directly with readString.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(in, 34);
                        int i = tags == null ? 0 : tags.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(tags, 0, newArray, 0, i);
                        }
                        // Consumes the repeated tag after every string but the last, which is read
                        // after the loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = in.readString();
                            in.readTag();
                        }
                        newArray[i] = in.readString();
                        // The array is replaced only after all strings have been read.
                        tags = newArray;
                        continue;
                    }
                    // 42 is 5 << 3 | 2, the label string.
                    case 42: {
                        label = in.readString();
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(in, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public String toString() {
            // Returns the inherited text unless it is null or empty, in which case the class name
            // stands in.
            String ret = super.toString();
            if (ret == null || ret.isEmpty()) {
                return "TransferInfo";
            }
            return ret;
        }
    }
}
