/*
 * Defines protobuf-nano message classes for a user grade query: a request with no fields of its
 * own, a response with grade and experience values, and a nested Result with a code and a message.
 * Each constructor calls clear() to set field defaults. writeTo and computeSerializedSize skip the
 * same default values, so the size they compute matches the bytes written. Each mergeFrom reads
 * tags until the input ends or an unknown field cannot be skipped. The request and response both
 * report 8866 as their max type, and their min types differ (1010 and 1011).
 */
package com.yy.ent.mobile.oppo.user.level.domain.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessageBase;

import java.io.IOException;

/**
 * The interface only serves as a namespace for the three nested message classes.
 */
public interface UserGrade {
    final class QueryUserGradeResp extends EntMessageBase {
        /**
         * Holds one zero-length array per class, created on first use and shared by every caller
         * of emptyArray().
         */
        private static volatile QueryUserGradeResp[] _emptyArray;
        /**
         * These constants hold the same numbers that getMaxType and getMinType return below.
         */
        public static final int max = 8866;
        public static final int min = 1011;
        public static final int none = 0;
        public long currentExp;
        public int grade;
        public String gradeName;
        public int isTopGrade;
        /**
         * A null result means the field is absent, so it is neither written nor counted in the
         * size.
         */
        public Result result;
        public long upNextGradeCrystal;
        public long upNextGradeExp;

        /**
         * Uses double-checked locking on the shared nano lock; the volatile field lets other
         * threads see the array once it has been assigned.
         */
        public static QueryUserGradeResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryUserGradeResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryUserGradeResp() {
            clear();
        }

        /**
         * The defaults set here match the skip conditions in writeTo, so a cleared message adds
         * none of its own fields to the output; cachedSize of -1 marks the size as not yet
         * computed.
         */
        public QueryUserGradeResp clear() {
            this.result = null;
            this.gradeName = "";
            this.grade = 0;
            this.currentExp = 0;
            this.upNextGradeExp = 0;
            this.upNextGradeCrystal = 0;
            this.isTopGrade = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in field-number order, and zero or empty values are left out, so
            // a receiver cannot tell a zero value from an absent one.
            if (this.result != null) {
                output.writeMessage(1, this.result);
            }
            // gradeName must not be null, or equals would throw; clear() and readString keep it
            // non-null.
            if (!this.gradeName.equals("")) {
                output.writeString(2, this.gradeName);
            }
            if (this.grade != 0) {
                output.writeInt32(3, this.grade);
            }
            if (this.currentExp != 0) {
                output.writeInt64(4, this.currentExp);
            }
            if (this.upNextGradeExp != 0) {
                output.writeInt64(5, this.upNextGradeExp);
            }
            if (this.upNextGradeCrystal != 0) {
                output.writeInt64(6, this.upNextGradeCrystal);
            }
            if (this.isTopGrade != 0) {
                output.writeInt32(7, this.isTopGrade);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class size, then adds each field under the same condition
            // writeTo uses.
            int size = super.computeSerializedSize();
            if (this.result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.result);
            }
            if (!this.gradeName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.gradeName);
            }
            if (this.grade != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.grade);
            }
            if (this.currentExp != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.currentExp);
            }
            if (this.upNextGradeExp != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.upNextGradeExp);
            }
            if (this.upNextGradeCrystal != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.upNextGradeCrystal);
            }
            if (this.isTopGrade != 0) {
                // Returns early for the last field, which gives the same total as adding to size.
                return size + CodedOutputByteBufferNano.computeInt32Size(7, this.isTopGrade);
            }
            return size;
        }

        @Override
        public QueryUserGradeResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag of 0 means the input is exhausted, and the merged message is returned.
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // A tag combines field number and wire type: 10 = (1 << 3) | 2, so field 1 is
                    // length-delimited.
                    case 10:
                        // Reuses an existing Result, so a repeated field 1 merges into one object
                        // instead of replacing it.
                        if (this.result == null) {
                            this.result = new Result();
                        }
                        input.readMessage(this.result);
                        break;
                    case 18:
                        this.gradeName = input.readString();
                        break;
                    // 24 = (3 << 3) | 0, so field 3 is a varint; cases 32 to 56 follow the same
                    // rule for fields 4 to 7.
                    case 24:
                        this.grade = input.readInt32();
                        break;
                    case 32:
                        this.currentExp = input.readInt64();
                        break;
                    case 40:
                        this.upNextGradeExp = input.readInt64();
                        break;
                    case 48:
                        this.upNextGradeCrystal = input.readInt64();
                        break;
                    case 56:
                        this.isTopGrade = input.readInt32();
                        break;
                    // Unknown tags are skipped; if parseUnknownField returns false, parsing stops
                    // and the fields read so far are kept.
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(8866);
        }

        @Override
        public Uint32 getMinType() {
            // The response's min type is 1011, one above the request's 1010, while both share max
            // type 8866.
            return Uint32.toUInt(1011);
        }

        @Override
        public String toString() {
            // Falls back to the class name when the base toString gives null or an empty string.
            String ret = super.toString();
            if (ret == null || ret.isEmpty()) {
                return "QueryUserGradeResp";
            }
            return ret;
        }
    }

    /**
     * This class declares no fields and does not override writeTo or computeSerializedSize.
     */
    final class QueryUserGradeReq extends EntMessageBase {
        private static volatile QueryUserGradeReq[] _emptyArray;
        public static final int max = 8866;
        public static final int min = 1010;
        public static final int none = 0;

        public static QueryUserGradeReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryUserGradeReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QueryUserGradeReq() {
            clear();
        }

        /**
         * With no fields to reset, clearing only invalidates the cached size.
         */
        public QueryUserGradeReq clear() {
            this.cachedSize = -1;
            return this;
        }

        @Override
        public QueryUserGradeReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads and skips every tag until the end of input or a tag that cannot be skipped, so
            // nothing from the input is stored.
            int tag;
            do {
                tag = input.readTag();
                if (tag == 0) {
                    break;
                }
            } while (WireFormatNano.parseUnknownField(input, tag));
            return this;
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(8866);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(1010);
        }

        @Override
        public String toString() {
            String ret = super.toString();
            if (ret == null || ret.isEmpty()) {
                return "QueryUserGradeReq";
            }
            return ret;
        }
    }

    final class Result extends EntMessageBase {
        private static volatile Result[] _emptyArray;
        /**
         * code is written as varint field 1 only when it is non-zero.
         */
        public int code;
        public String message;

        public static Result[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Result[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Result() {
            clear();
        }

        public Result clear() {
            this.code = 0;
            this.message = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            // message must be non-null for equals; clear() sets it to an empty string.
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (!this.message.equals("")) {
                // The final field returns early, like the response's size method.
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            return size;
        }

        @Override
        public Result mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // 8 = (1 << 3) | 0 is code as a varint; 18 = (2 << 3) | 2 is message as a
                // length-delimited string.
                if (tag == 8) {
                    this.code = input.readInt32();
                } else if (tag == 18) {
                    this.message = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override
        public String toString() {
            String ret = super.toString();
            if (ret == null || ret.isEmpty()) {
                return "Result";
            }
            return ret;
        }
    }
}
