/*
 * Defines a request and a response message in protobuf-nano form, both extending EntMessageBase.
 * The request carries a 64-bit anchorid, and the response carries result and totals as unsigned
 * 32-bit varints. Each message also has a string-to-string extend map. In the request the map is
 * field 2, and in the response it is field 4. A null map means the field is absent: clear() sets
 * it to null, and writeTo and computeSerializedSize skip it. mergeFrom fills the map one entry at
 * a time. As in every nano message, the sizing and writing methods must cover identical fields.
 */
package com.yy.ent.mobile.heytap.channel.monitor.dto.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessageBase;

import java.io.IOException;
import java.util.Map;

public interface OPFansGroup {
    final class PMpQryAnchorBasicInfoReq extends EntMessageBase {
        public static final int max = 7500;
        public static final int min = 1001;
        public static final int none = 0;
        private static volatile PMpQryAnchorBasicInfoReq[] _emptyArray;
        public long anchorid;
        /**
         * Null until set by the caller or by the first parsed map entry.
         */
        public Map<String, String> extend;

        public static PMpQryAnchorBasicInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PMpQryAnchorBasicInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PMpQryAnchorBasicInfoReq() {
            clear();
        }

        public PMpQryAnchorBasicInfoReq clear() {
            anchorid = 0;
            extend = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (anchorid != 0) {
                output.writeInt64(1, anchorid);
            }
            Map<String, String> map = extend;
            if (map != null) {
                // The map is written as field 2, with the key and value both of protobuf type 9
                // (string); each entry goes out as its own length-delimited record.
                InternalNano.serializeMapField(output, map, 2, 9, 9);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (anchorid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, anchorid);
            }
            Map<String, String> map = extend;
            if (map != null) {
                // The size uses the same field number and types as writeTo, so the two stay in
                // step.
                return size + InternalNano.computeMapFieldSize(map, 2, 9, 9);
            }
            return size;
        }

        @Override
        public PMpQryAnchorBasicInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // The factory is fetched once per call and used whenever a map must be created for an
            // entry.
            MapFactories.MapFactory factory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.anchorid = input.readInt64();
                } else if (tag != 18) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Each tag-18 record holds one entry, with key tag 10 and value tag 18 inside
                    // it; the entry is put into extend, so a repeated key replaces the earlier
                    // value.
                    this.extend = InternalNano.mergeMapEntry(input, this.extend, factory, 9, 9, null, 10, 18);
                }
            }
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(7500);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(1001);
        }

        @Override
        public String toString() {
            String str = super.toString();
            return (str == null || str.isEmpty()) ? "PMpQryAnchorBasicInfoReq" : str;
        }
    }

    final class PMpQryAnchorBasicInfoResp extends EntMessageBase {
        public static final int max = 7500;
        public static final int min = 1002;
        public static final int none = 0;
        private static volatile PMpQryAnchorBasicInfoResp[] _emptyArray;
        public Map<String, String> extend;
        public int result;
        public int totals;

        public static PMpQryAnchorBasicInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PMpQryAnchorBasicInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PMpQryAnchorBasicInfoResp() {
            clear();
        }

        public PMpQryAnchorBasicInfoResp clear() {
            result = 0;
            totals = 0;
            extend = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int result = this.result;
            if (result != 0) {
                // Written as unsigned, so a negative int such as -1 goes out as 4294967295 and
                // takes five bytes.
                output.writeUInt32(1, result);
            }
            int totals = this.totals;
            if (totals != 0) {
                output.writeUInt32(2, totals);
            }
            Map<String, String> map = extend;
            if (map != null) {
                InternalNano.serializeMapField(output, map, 4, 9, 9);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int result = this.result;
            if (result != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, result);
            }
            int totals = this.totals;
            if (totals != 0) {
                // The unsigned size is used here to match writeUInt32 in writeTo.
                size += CodedOutputByteBufferNano.computeUInt32Size(2, totals);
            }
            Map<String, String> map = extend;
            if (map != null) {
                return size + InternalNano.computeMapFieldSize(map, 4, 9, 9);
            }
            return size;
        }

        @Override
        public PMpQryAnchorBasicInfoResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            MapFactories.MapFactory factory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // readUInt32 returns a Java int, so a wire value above 2147483647 shows up
                    // here as negative.
                    this.result = input.readUInt32();
                } else if (tag == 16) {
                    this.totals = input.readUInt32();
                } else if (tag != 34) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Entry records use the same inner key and value tags, 10 and 18, as in the
                    // request.
                    this.extend = InternalNano.mergeMapEntry(input, this.extend, factory, 9, 9, null, 10, 18);
                }
            }
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(7500);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(1002);
        }

        @Override
        public String toString() {
            String str = super.toString();
            // If the base class gives back null or an empty string, the class name is used
            // instead.
            return (str == null || str.isEmpty()) ? "PMpQryAnchorBasicInfoResp" : str;
        }
    }
}
