/*
 * Declares a field-less request and a reply that carries a result code, a message, a nick and an
 * avatar, both as protobuf-nano messages. Both classes take their max type from the shared
 * interface constant and keep their own min, so the pair differ only in min. The request adds no
 * wire fields of its own, and its mergeFrom only skips what it meets.
 */
package com.yy.ent.mobile.heytap.userinfo.dto.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessageBase;

import java.io.IOException;

/**
 * Pulls the logged-in user's nick and avatar from the host's user info service
 * (OPProfileSyncer). The service type 7490 is chosen here: it is used by no other message.
 */
public interface OPSynUserInfo {
    /**
     * Interface fields are implicitly public static final, so this one max is shared by both
     * nested classes.
     */
    int max = 7490;

    final class SynUserInfoReq extends EntMessageBase {
        public static final int min = 1001;

        /**
         * There are no fields to reset; -1 marks the serialized size as not yet computed.
         */
        public SynUserInfoReq() {
            cachedSize = -1;
        }

        @Override
        public SynUserInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Input ends at tag 0; every other tag is skipped as unknown, and an end-group tag
                // stops the loop early.
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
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
    }

    final class SynUserInfoRsp extends EntMessageBase {
        public static final int min = 1002;
        public int result;
        /**
         * Defaults are set at declaration and there is no clear() method, so a reused instance
         * keeps its earlier values until they are overwritten.
         */
        public String msg = "";
        public String nick = "";
        public String avatar = "";

        public SynUserInfoRsp() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only non-default values are written: a zero result and empty strings are left out
            // and parse back as defaults.
            if (result != 0) {
                output.writeInt32(1, result);
            }
            if (!msg.isEmpty()) {
                output.writeString(2, msg);
            }
            if (!nick.isEmpty()) {
                output.writeString(3, nick);
            }
            if (!avatar.isEmpty()) {
                output.writeString(4, avatar);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // These conditions must match writeTo one for one, so that the computed size equals
            // the bytes written.
            int size = super.computeSerializedSize();
            if (result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, result);
            }
            if (!msg.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(2, msg);
            }
            if (!nick.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(3, nick);
            }
            if (!avatar.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(4, avatar);
            }
            return size;
        }

        @Override
        public SynUserInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tag 8 is field 1 as a varint; tags 18, 26 and 34 are fields 2 to 4 as
                // length-delimited strings.
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    result = input.readInt32();
                } else if (tag == 18) {
                    msg = input.readString();
                } else if (tag == 26) {
                    nick = input.readString();
                } else if (tag == 34) {
                    avatar = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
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
    }
}
