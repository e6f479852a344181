/*
 * Defines two protobuf nano messages: a request carrying ids, repeated string tags, a byte payload
 * and an extra string, and a response carrying seq, a result code and a string-to-string map. Each
 * follows the same cycle: the constructor calls clear() to set defaults and reset cachedSize,
 * writeTo emits only fields that differ from those defaults, computeSerializedSize must count
 * exactly the bytes writeTo emits, and mergeFrom reads tags until input ends, skipping unknown
 * ones. A field left at its default is absent on the wire, so decoding it yields the same default.
 * Both messages use field number 1 for seq.
 */
package com.yy.c.b.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

public interface StreamConfigMessages {

    public static final class GetStreamConfigReq extends MessageNano {

        public static final int none = 0;
        public static final int min = 51;
        public static final int max = 9700;

        /**
         * Shared zero-length array, built on first use; volatile lets the unsynchronised first
         * check see a fully published value.
         */
        private static volatile GetStreamConfigReq[] EMPTY_CACHE;

        public static GetStreamConfigReq[] emptyArray() {
            // Lazily initializes the empty array
            if (EMPTY_CACHE == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Checked again under the lock because another thread may have created the
                    // array while this one waited.
                    if (EMPTY_CACHE == null) {
                        EMPTY_CACHE = new GetStreamConfigReq[0];
                    }
                }
            }
            return EMPTY_CACHE;
        }

        public long seq;
        public int appid;
        public int platform;
        public int cid;
        public int sid;
        public int uid;
        public String[] tags;
        public byte[] payload;
        public String extra;

        public GetStreamConfigReq() {
            clear();
        }

        /**
         * Resets every field to its wire default and sets cachedSize to -1, which tells
         * MessageNano the size must be recomputed before the next serialisation; returns this for
         * chaining.
         */
        public GetStreamConfigReq clear() {
            seq = 0L;
            appid = 0;
            platform = 0;
            cid = 0;
            sid = 0;
            uid = 0;
            tags = WireFormatNano.EMPTY_STRING_ARRAY;
            payload = WireFormatNano.EMPTY_BYTES;
            extra = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields 1 to 6 are written as unsigned varints, and only when non-zero.
            if (this.seq != 0L) {
                output.writeUInt64(1, this.seq);
            }
            if (this.appid != 0) {
                output.writeUInt32(2, this.appid);
            }
            if (this.platform != 0) {
                output.writeUInt32(3, this.platform);
            }
            if (this.cid != 0) {
                output.writeUInt32(4, this.cid);
            }
            if (this.sid != 0) {
                output.writeUInt32(5, this.sid);
            }
            if (this.uid != 0) {
                output.writeUInt32(6, this.uid);
            }
            // Each non-null tag becomes its own field-7 entry; null elements are dropped, and
            // computeSerializedSize skips the same ones.
            if (this.tags != null && this.tags.length > 0) {
                for (int i = 0; i < this.tags.length; i++) {
                    String element = this.tags[i];
                    if (element != null) {
                        output.writeString(7, element);
                    }
                }
            }
            // Arrays.equals compares content, so any zero-length payload is omitted, not only the
            // shared empty array.
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.payload);
            }
            if (!this.extra.equals("")) {
                output.writeString(9, this.extra);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.seq != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.seq);
            }
            if (this.appid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.appid);
            }
            if (this.platform != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.platform);
            }
            if (this.cid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.cid);
            }
            if (this.sid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.sid);
            }
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.uid);
            }
            if (this.tags != null && this.tags.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.tags.length; i++) {
                    String element = this.tags[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Field 7 with wire type 2 has tag byte 58, which fits in one byte, so each
                // element adds one tag byte; tags "a", "bb", "" cost 3 + (2 + 3 + 1) = 9 bytes.
                size += 1 * dataCount;
            }
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.payload);
            }
            if (!this.extra.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.extra);
            }
            return size;
        }

        @Override
        public GetStreamConfigReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads one tag at a time; a tag is the field number times 8 plus the wire type, so 8
            // is field 1 as a varint and 58 is field 7 length-delimited.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input has no more bytes.
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped; parseUnknownField returns false on an
                        // end-group tag, which also ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.seq = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.appid = input.readUInt32();
                        break;
                    }
                    case 24: {
                        this.platform = input.readUInt32();
                        break;
                    }
                    case 32: {
                        this.cid = input.readUInt32();
                        break;
                    }
                    case 40: {
                        this.sid = input.readUInt32();
                        break;
                    }
                    case 48: {
                        this.uid = input.readUInt32();
                        break;
                    }
                    case 58: {
                        // Counts how many consecutive field-7 entries follow, starting with the
                        // current one, without consuming input, so the array grows once per run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        int i = (tags == null) ? 0 : tags.length;
                        String[] newArray = new String[arrayLength + i];
                        if (i != 0) {
                            System.arraycopy(tags, 0, newArray, 0, i);
                        }
                        // Between entries the loop consumes the next tag, known to be 58; the last
                        // entry is read without it so the outer loop reads the tag that follows.
                        // Example: 2 existing tags and a run of 3 give length 5, with indices 2
                        // and 3 read here and 4 below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        tags = newArray;
                        break;
                    }
                    case 66: {
                        // A repeated occurrence replaces the payload rather than appending; the
                        // same holds for the scalar fields.
                        this.payload = input.readBytes();
                        break;
                    }
                    case 74: {
                        this.extra = input.readString();
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String str = super.toString();
            // Falls back to the class name when the superclass yields nothing.
            return str != null && !str.isEmpty() ? str : "GetStreamConfigReq";
        }
    }

    public static final class GetStreamConfigResp extends MessageNano {

        public static final int none = 0;
        public static final int min = 52;
        public static final int max = 9700;

        private static volatile GetStreamConfigResp[] EMPTY_CACHE;

        public static GetStreamConfigResp[] emptyArray() {
            // Lazily initializes the empty array
            if (EMPTY_CACHE == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (EMPTY_CACHE == null) {
                        EMPTY_CACHE = new GetStreamConfigResp[0];
                    }
                }
            }
            return EMPTY_CACHE;
        }

        public long seq;
        public int ret; // only the codes listed in mergeFrom are accepted
        public Map<String, String> config;

        public GetStreamConfigResp() {
            clear();
        }

        public GetStreamConfigResp clear() {
            seq = 0L;
            ret = 0;
            // config stays null until a map entry is decoded, and a null map is neither written
            // nor counted.
            config = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.seq != 0L) {
                output.writeUInt64(1, this.seq);
            }
            if (this.ret != 0) {
                // ret is written as a signed varint, unlike the unsigned request ids.
                output.writeInt32(2, this.ret);
            }
            if (this.config != null) {
                // Writes each entry as a field-3 submessage with a string key and a string value;
                // 9 is the protobuf string type code.
                InternalNano.serializeMapField(output, this.config, 3, 9, 9);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.seq != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.seq);
            }
            if (this.ret != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.ret);
            }
            if (this.config != null) {
                size += InternalNano.computeMapFieldSize(this.config, 3, 9, 9);
            }
            return size;
        }

        @Override
        public GetStreamConfigResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // The factory supplies the map that mergeMapEntry fills when config is still null.
            MapFactories.MapFactory factory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.seq = input.readUInt64();
                        break;
                    }
                    case 16: {
                        int value = input.readInt32();
                        // A value outside the listed codes is dropped and ret keeps whatever it
                        // held before, so decoding 418 into a fresh message leaves ret at 0.
                        switch (value) {
                            case 0:
                            case 400:
                            case 401:
                            case 402:
                            case 403:
                            case 404:
                            case 500:
                            case 503:
                            case 504: {
                                this.ret = value;
                                break;
                            }
                        }
                        break;
                    }
                    case 26: {
                        // Each entry is merged into the map; 10 and 18 are the key and value tags
                        // inside the entry (fields 1 and 2, length-delimited), and a repeated key
                        // replaces the earlier value.
                        this.config = InternalNano.mergeMapEntry(input, this.config, factory, 9, 9, null, 10, 18);
                        break;
                    }
                }
            }
        }

        @Override
        public String toString() {
            String str = super.toString();
            return str != null && !str.isEmpty() ? str : "GetStreamConfigResp";
        }
    }

}
