/*
 * Declares the request and reply pairs of a log reporting exchange as protobuf-nano messages. All
 * of them return the MAX constant as their max type, and each carries its own min. Result appears
 * here only as field 1 of StartUpQueryResp, so it has no min and overrides neither type getter.
 * Each class resets through clear() or its constructor, writes only non-default fields, mirrors
 * those checks in computeSerializedSize(), and in mergeFrom() reads known tags and skips the rest
 * until the input ends. ReportCallBackReq, ReportCallBackResp and NoticeAnchorResp have no fields,
 * so their serialization is entirely inherited.
 */
package com.yy.ent.mobile.mp.log.report.domain.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessageBase;

import java.io.IOException;

/**
 * Log report messages, written from LogReportRepository's calls. The wire layout is this
 * project's own choice: every message has max type 7139, requests take odd min types and their
 * responses the next even one, and fields are numbered from 1 in the order listed here.
 */
public interface LogReport {

    /**
     * Implicitly public static final; each class below that declares a min returns this from
     * getMaxType().
     */
    int MAX = 7139;

    /** Outcome of a request; code 1000 means success. */
    final class Result extends EntMessageBase {
        /**
         * Field 1; 0 is the default and is not written, so an absent field parses as 0.
         */
        public int code;

        public Result() {
            clear();
        }

        public Result clear() {
            code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (code != 0) {
                output.writeInt32(1, code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, code);
            }
            return size;
        }

        @Override
        public Result mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // When read through readMessage(), the input's limit is set to the embedded
                // length, so readTag() gives 0 at the end of this message rather than of the whole
                // buffer.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        code = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /** Asks at start-up whether the server wants this device's logs. */
    final class StartUpQueryReq extends EntMessageBase {
        public static final int min = 1;
        /**
         * Field 1; an empty string is not written and parses back as empty.
         */
        public String deviceType;

        public StartUpQueryReq() {
            clear();
        }

        public StartUpQueryReq clear() {
            deviceType = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!deviceType.equals("")) {
                output.writeString(1, deviceType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!deviceType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, deviceType);
            }
            return size;
        }

        @Override
        public StartUpQueryReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 as a length-delimited string.
                    case 10:
                        deviceType = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(MAX);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }
    }

    /** Answer to StartUpQueryReq: code 1000 asks for a report, logDesc describes it. */
    final class StartUpQueryResp extends EntMessageBase {
        public static final int min = 2;
        /**
         * Null leaves field 1 out entirely; a Result with code 0 is still written, as an empty
         * embedded message.
         */
        public Result result;
        public String logDesc;

        public StartUpQueryResp() {
            clear();
        }

        public StartUpQueryResp clear() {
            result = null;
            logDesc = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (result != null) {
                output.writeMessage(1, result);
            }
            if (!logDesc.equals("")) {
                output.writeString(2, logDesc);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (result != null) {
                // The embedded size includes the tag and the length prefix as well as the Result's
                // own bytes.
                size += CodedOutputByteBufferNano.computeMessageSize(1, result);
            }
            if (!logDesc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, logDesc);
            }
            return size;
        }

        @Override
        public StartUpQueryResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // A Result is created only the first time the field is seen; a repeated
                        // field 1 merges into the same instance, so later codes overwrite earlier
                        // ones.
                        if (result == null) {
                            result = new Result();
                        }
                        input.readMessage(result);
                        break;
                    case 18:
                        logDesc = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(MAX);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }
    }

    /** Tells the server that the requested report was uploaded; it carries no fields. */
    final class ReportCallBackReq extends EntMessageBase {
        public static final int min = 3;

        public ReportCallBackReq() {
            // There are no fields and no writeTo override, so serialization is entirely the
            // inherited one.
            cachedSize = -1;
        }

        @Override
        public ReportCallBackReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Every tag is skipped as unknown; the loop ends at the end of input or at an
                // end-group tag.
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(MAX);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }
    }

    /**
     * A field-less message with min 4, one above ReportCallBackReq; it parses the same way,
     * skipping every tag.
     */
    final class ReportCallBackResp extends EntMessageBase {
        public static final int min = 4;

        public ReportCallBackResp() {
            cachedSize = -1;
        }

        @Override
        public ReportCallBackResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(MAX);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }
    }

    /** Asks the server to have anchor aid upload logs, with the viewer's description. */
    final class NoticeAnchorReq extends EntMessageBase {
        public static final int min = 5;
        /**
         * Sent as uint64: a negative long is written as a ten-byte varint, and values past
         * Long.MAX_VALUE read back as negative.
         */
        public long aid;
        public String logDesc;

        public NoticeAnchorReq() {
            clear();
        }

        public NoticeAnchorReq clear() {
            aid = 0L;
            logDesc = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero aid and an empty logDesc are omitted, so the receiver sees the defaults.
            if (aid != 0L) {
                output.writeUInt64(1, aid);
            }
            if (!logDesc.equals("")) {
                output.writeString(2, logDesc);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (aid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, aid);
            }
            if (!logDesc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, logDesc);
            }
            return size;
        }

        @Override
        public NoticeAnchorReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // Tag 8 is field 1, read as an unsigned 64-bit varint into a signed long;
                        // tag 18 is field 2.
                        aid = input.readUInt64();
                        break;
                    case 18:
                        logDesc = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(MAX);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }
    }

    /**
     * A field-less message with min 6; its serialization is inherited and its mergeFrom skips
     * every tag.
     */
    final class NoticeAnchorResp extends EntMessageBase {
        public static final int min = 6;

        public NoticeAnchorResp() {
            cachedSize = -1;
        }

        @Override
        public NoticeAnchorResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(MAX);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }
    }
}
