/*
 * Defines a request and a response message in protobuf-nano form, both extending EntMessageBase,
 * that turn their public fields into wire-format bytes and back. The constructor calls clear() to
 * set every field to its default. writeTo emits only fields that differ from the default,
 * computeSerializedSize adds up the sizes of exactly those fields, and mergeFrom reads fields back
 * by tag. writeTo and computeSerializedSize must list the same fields with the same numbers and
 * conditions, or the computed length will not match the written bytes. Each class also reports
 * fixed max and min type numbers through getMaxType and getMinType.
 */
package com.yy.ent.mobile.heytap.channel.monitor.dto.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessageBase;

import java.io.IOException;

public interface OPChannelMonitor {
    final class ChannelMonitorReq extends EntMessageBase {
        /**
         * These two constants hold the same values that getMaxType and getMinType return.
         */
        public static final int max = 7489;
        public static final int min = 1001;
        public static final int none = 0;
        /**
         * A shared zero-length array, created on first use by emptyArray.
         */
        private static volatile ChannelMonitorReq[] _emptyArray;
        public String actId;
        public int actionType;
        public String hdid;
        public long sid;
        public long ssid;
        public long uid;

        public static ChannelMonitorReq[] emptyArray() {
            // Double-checked locking: the volatile field lets a thread that skips the lock still
            // see a fully built array, and the second null check stops two threads from each
            // creating one.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelMonitorReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChannelMonitorReq() {
            clear();
        }

        public ChannelMonitorReq clear() {
            uid = 0;
            sid = 0;
            ssid = 0;
            actionType = 0;
            hdid = "";
            actId = "";
            // A size of -1 marks the serialized size as not yet computed, so the next size query
            // recomputes it after a reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero or empty fields are not written, so a reader keeps its default; a sent 0 cannot
            // be told apart from an absent field.
            if (uid != 0) {
                output.writeInt64(1, uid);
            }
            if (sid != 0) {
                output.writeInt64(2, sid);
            }
            if (ssid != 0) {
                output.writeInt64(3, ssid);
            }
            if (actionType != 0) {
                output.writeInt32(4, actionType);
            }
            // hdid and actId must not be null, because equals is called on them here and again in
            // computeSerializedSize.
            if (!hdid.equals("")) {
                output.writeString(5, hdid);
            }
            if (!actId.equals("")) {
                output.writeString(6, actId);
            }
            // The base class writes its own output after these six fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, uid);
            }
            if (sid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, sid);
            }
            if (ssid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, ssid);
            }
            if (actionType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, actionType);
            }
            if (!hdid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, hdid);
            }
            if (!actId.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(6, actId);
            }
            return size;
        }

        @Override
        public ChannelMonitorReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number shifted left 3, OR the wire type: 8 is field 1 as a
                // varint, and 42 is 5*8+2, field 5 as a length-delimited string.
                int tag = input.readTag();
                if (tag == 0) {
                    // A tag of 0 means the input has no more bytes.
                    return this;
                }
                // When a tag repeats, each read overwrites the field, so the last value in the
                // input wins.
                if (tag == 8) {
                    uid = input.readInt64();
                } else if (tag == 16) {
                    sid = input.readInt64();
                } else if (tag == 24) {
                    ssid = input.readInt64();
                } else if (tag == 32) {
                    actionType = input.readInt32();
                } else if (tag == 42) {
                    hdid = input.readString();
                } else if (tag != 50) {
                    // When parseUnknownField returns false, parsing stops and the message is
                    // returned with only the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    actId = input.readString();
                }
            }
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(7489);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(1001);
        }

        @Override
        public String toString() {
            String str = super.toString();
            // If the base class gives back null or an empty string, the class name is printed
            // instead.
            return (str == null || str.isEmpty()) ? "ChannelMonitorReq" : str;
        }
    }

    final class ChannelMonitorResp extends EntMessageBase {
        /**
         * mergeFrom accepts only these two result codes.
         */
        public static final int FAILED = 500;
        public static final int SUCCESS = 0;
        public static final int max = 7489;
        public static final int min = 1002;
        public static final int none = 0;
        private static volatile ChannelMonitorResp[] _emptyArray;
        public String msg;
        public int result;

        public static ChannelMonitorResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelMonitorResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChannelMonitorResp() {
            clear();
        }

        public ChannelMonitorResp clear() {
            result = 0;
            msg = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int result = this.result;
            if (result != 0) {
                output.writeInt32(1, result);
            }
            if (!msg.equals("")) {
                output.writeString(2, msg);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int result = this.result;
            if (result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, result);
            }
            if (!msg.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(2, msg);
            }
            return size;
        }

        @Override
        public ChannelMonitorResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    int value = input.readInt32();
                    // Any other value is dropped, so the field keeps its previous value: with
                    // input 7 after clear(), result stays 0.
                    if (value == 0 || value == 500) {
                        this.result = value;
                    }
                } else if (tag != 18) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.msg = input.readString();
                }
            }
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(7489);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(1002);
        }

        @Override
        public String toString() {
            String str = super.toString();
            return (str == null || str.isEmpty()) ? "ChannelMonitorResp" : str;
        }
    }
}
