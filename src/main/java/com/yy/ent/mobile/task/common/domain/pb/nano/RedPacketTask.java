/*
 * Defines protobuf-nano message classes for a red-packet task feature: share-info queries and
 * submissions, disciple-relation and new-disciple requests with their responses, and a task-list
 * request whose response nests TaskInfo entries. Every class follows one pattern: the constructor
 * calls clear() to set defaults, writeTo() emits only non-default fields in field-number order,
 * and computeSerializedSize() adds up the same fields so that it matches what writeTo() emits.
 * mergeFrom() reads wire tags until end of input, assigns known fields, and skips unknown ones.
 * Each class except TaskInfo returns its min and max constants, wrapped as Uint32, from
 * getMinType() and getMaxType().
 */
package com.yy.ent.mobile.task.common.domain.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessageBase;

import java.io.IOException;

/**
 * Declares no methods of its own, so it serves only as a namespace for the nested message classes
 * below.
 */
public interface RedPacketTask {
    /**
     * One task entry. TaskListResp carries these as repeated field 4. It declares no min/max
     * constants and does not override getMinType/getMaxType.
     */
    public static final class TaskInfo extends EntMessageBase {
        /**
         * volatile makes the array written inside the lock visible to threads that pass the
         * unsynchronized null check in emptyArray().
         */
        private static volatile TaskInfo[] _emptyArray;
        public String desc;
        public String icon;
        public String name;
        public int type;
        public String url;

        /**
         * Returns one shared zero-length array, built lazily by double-checked locking on the
         * library's shared lock. TaskListResp.clear() uses it as the default for its repeated
         * field, so no new empty array is allocated per message.
         */
        public static TaskInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Checked again under the lock because another thread may have created the
                    // array between the outer check and taking the lock.
                    if (_emptyArray == null) _emptyArray = new TaskInfo[0];
                }
            }
            return _emptyArray;
        }

        /**
         * Calling clear() here means every string field starts as "" and not null, which writeTo's
         * equals("") checks depend on.
         */
        public TaskInfo() {
            clear();
        }

        /**
         * Resets every field to its proto3 default and returns this, so a message can be reused or
         * chained. Assigning null to a string field afterwards would make writeTo and
         * computeSerializedSize throw NullPointerException.
         */
        public TaskInfo clear() {
            this.type = 0;
            this.name = "";
            this.desc = "";
            this.icon = "";
            this.url = "";
            // -1 is the nano convention for a serialized size not yet computed, so a stale cached
            // size is not reused after the fields change.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Emits fields in ascending field-number order and skips any field still at its default (0
         * or ""). A receiver decoding with the same defaults therefore sees the same values. An
         * all-default TaskInfo adds nothing of its own to the output.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            // Compares with equals and not isEmpty, but the effect is the same: an empty name is
            // omitted from the output.
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.desc.equals("")) {
                output.writeString(3, this.desc);
            }
            if (!this.icon.equals("")) {
                output.writeString(4, this.icon);
            }
            if (!this.url.equals("")) {
                output.writeString(5, this.url);
            }
            // The base class writes after this class's own fields, so any bytes it adds follow
            // field 5.
            super.writeTo(output);
        }

        /**
         * Must count exactly the fields writeTo emits, under the same default checks. Otherwise
         * the length prefix of an enclosing message would not match the bytes actually written.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                // Example: type = 1 costs 1 tag byte + 1 varint byte = 2. type = -1 costs 1 + 10 =
                // 11, because a negative int32 is sign-extended to a 10-byte varint.
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!this.name.equals("")) {
                // Example: name = "abc" costs 1 tag byte + 1 length byte + 3 UTF-8 bytes = 5.
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.icon);
            }
            if (!this.url.equals("")) {
                // Returning here gives the same total as adding and falling through. The last
                // field of every class below uses the same shape.
                return size + CodedOutputByteBufferNano.computeStringSize(5, this.url);
            }
            return size;
        }

        /**
         * Merges into the current state and does not clear first. Fields absent from the input
         * keep their old values, and a field that appears twice keeps the last value read.
         */
        @Override
        public TaskInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 at the end of the input, which ends a normal parse.
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // A wire tag is (field number << 3) | wire type. 8 = (1 << 3) | 0 is field 1
                    // as a varint.
                    case 8:
                        this.type = input.readInt32();
                        break;
                    // 18 = (2 << 3) | 2 is field 2, length-delimited. Likewise 26, 34 and 42 are
                    // fields 3, 4 and 5.
                    case 18:
                        this.name = input.readString();
                        break;
                    case 26:
                        this.desc = input.readString();
                        break;
                    case 34:
                        this.icon = input.readString();
                        break;
                    case 42:
                        this.url = input.readString();
                        break;
                    default:
                        // Unknown fields are skipped so that input with extra fields still parses.
                        // A false result, as for an end-group tag, stops the parse and returns
                        // what has been merged so far.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Uses the base class text when it has any; if that is null or empty, falls back to the
         * simple class name, such as "TaskInfo".
         */
        @Override
        public String toString() {
            String ret = super.toString();
            return ret == null || ret.isEmpty() ? getClass().getSimpleName() : ret;
        }
    }

    /**
     * Request message with two string fields: code as field 1 and hdid as field 2.
     */
    public static final class DiscipleRelationReq extends EntMessageBase {
        private static volatile DiscipleRelationReq[] _emptyArray;
        /**
         * Returned, wrapped as Uint32, by getMaxType and getMinType below.
         */
        public static final int max = 7132;
        public static final int min = 2003;
        public static final int none = 0;
        public String code;
        public String hdid;

        public static DiscipleRelationReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new DiscipleRelationReq[0];
                }
            }
            return _emptyArray;
        }

        public DiscipleRelationReq() {
            clear();
        }

        public DiscipleRelationReq clear() {
            this.code = "";
            this.hdid = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Empty strings are omitted, so a request with both fields empty adds no bytes of its
            // own.
            if (!this.code.equals("")) {
                output.writeString(1, this.code);
            }
            if (!this.hdid.equals("")) {
                output.writeString(2, this.hdid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.code.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.code);
            }
            if (!this.hdid.equals("")) {
                // Field 2 is the last field, so its size is added and returned directly.
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.hdid);
            }
            return size;
        }

        /**
         * Written as nested ifs and not as a switch, but it reads the same tags: 10 = (1 << 3) | 2
         * is code, and 18 = (2 << 3) | 2 is hdid.
         */
        @Override
        public DiscipleRelationReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        // Any tag other than 10 or 18 is skipped. A false result from
                        // parseUnknownField ends the merge.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.hdid = input.readString();
                    }
                } else {
                    this.code = input.readString();
                }
            }
        }

        @Override
        public String toString() {
            String ret = super.toString();
            return ret == null || ret.isEmpty() ? getClass().getSimpleName() : ret;
        }

        /**
         * Wraps the int constant in the protocol's Uint32 type for the base class. getMaxType
         * below does the same with max.
         */
        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }
    }

    /**
     * Response with three int32 fields (result, gold, cash) and six string fields. Fields are
     * numbered 1 to 9 in the order of clear(), not the order of the declarations above.
     */
    public static final class DiscipleRelationRsp extends EntMessageBase {
        private static volatile DiscipleRelationRsp[] _emptyArray;
        public String btnDesc;
        public int cash;
        public String centerDesc;
        public String desc;
        public int gold;
        public String imgUrl;
        public String msg;
        public int result;
        public String url;
        public static final int max = 7132;
        public static final int min = 2004;
        public static final int none = 0;

        public static DiscipleRelationRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new DiscipleRelationRsp[0];
                }
            }
            return _emptyArray;
        }

        public DiscipleRelationRsp() {
            clear();
        }

        /**
         * Resets fields in field-number order. The same order is used in writeTo and
         * computeSerializedSize.
         */
        public DiscipleRelationRsp clear() {
            this.result = 0;
            this.msg = "";
            this.gold = 0;
            this.cash = 0;
            this.btnDesc = "";
            this.url = "";
            this.desc = "";
            this.imgUrl = "";
            this.centerDesc = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // result is field 1. A zero result is not written, so a receiver reads the default 0
            // whether or not the sender set it.
            if (this.result != 0) {
                output.writeInt32(1, this.result);
            }
            if (!this.msg.equals("")) {
                output.writeString(2, this.msg);
            }
            // gold and cash are fields 3 and 4, both varint int32. Negative values cost 10 bytes
            // each, and zero costs nothing.
            if (this.gold != 0) {
                output.writeInt32(3, this.gold);
            }
            if (this.cash != 0) {
                output.writeInt32(4, this.cash);
            }
            // Fields 5 to 9 are all strings, each written only when non-empty.
            if (!this.btnDesc.equals("")) {
                output.writeString(5, this.btnDesc);
            }
            if (!this.url.equals("")) {
                output.writeString(6, this.url);
            }
            if (!this.desc.equals("")) {
                output.writeString(7, this.desc);
            }
            if (!this.imgUrl.equals("")) {
                output.writeString(8, this.imgUrl);
            }
            if (!this.centerDesc.equals("")) {
                output.writeString(9, this.centerDesc);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.msg);
            }
            // Mirrors the gold check in writeTo. Both methods must stay in step if fields are
            // added.
            if (this.gold != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.gold);
            }
            if (this.cash != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.cash);
            }
            if (!this.btnDesc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.btnDesc);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.url);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.desc);
            }
            if (!this.imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.imgUrl);
            }
            if (!this.centerDesc.equals("")) {
                // centerDesc, field 9, is last and takes the early-return shape.
                return size + CodedOutputByteBufferNano.computeStringSize(9, this.centerDesc);
            }
            return size;
        }

        /**
         * Tag map for this merge: 8 result, 18 msg, 24 gold, 32 cash, 42 btnDesc, 50 url, 58 desc,
         * 66 imgUrl, 74 centerDesc. Each one is (field << 3) | wire type, for example 66 = (8 <<
         * 3) | 2.
         */
        @Override
        public DiscipleRelationRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 0 drops to the final else branch and returns, which ends the parse at the
                // end of input.
                if (tag != 0) {
                    if (tag != 8) {
                        if (tag != 18) {
                            if (tag != 24) {
                                if (tag != 32) {
                                    if (tag != 42) {
                                        if (tag != 50) {
                                            if (tag != 58) {
                                                if (tag != 66) {
                                                    if (tag != 74) {
                                                        // Reached only after all nine known tags have failed
                                                        // to match.
                                                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                                                            return this;
                                                        }
                                                    } else {
                                                        this.centerDesc = input.readString();
                                                    }
                                                } else {
                                                    this.imgUrl = input.readString();
                                                }
                                            } else {
                                                this.desc = input.readString();
                                            }
                                        } else {
                                            this.url = input.readString();
                                        }
                                    } else {
                                        this.btnDesc = input.readString();
                                    }
                                } else {
                                    this.cash = input.readInt32();
                                }
                            } else {
                                this.gold = input.readInt32();
                            }
                        } else {
                            this.msg = input.readString();
                        }
                    } else {
                        this.result = input.readInt32();
                    }
                } else {
                    return this;
                }
            }
        }

        @Override
        public String toString() {
            String ret = super.toString();
            return ret == null || ret.isEmpty() ? getClass().getSimpleName() : ret;
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }
    }

    /**
     * Request with no fields. It does not override writeTo or computeSerializedSize, so its output
     * is whatever the base class produces.
     */
    public static final class NewDiscipleReq extends EntMessageBase {
        private static volatile NewDiscipleReq[] _emptyArray;
        public static final int max = 7132;
        public static final int min = 2005;
        public static final int none = 0;

        public static NewDiscipleReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new NewDiscipleReq[0];
                }
            }
            return _emptyArray;
        }

        public NewDiscipleReq() {
            clear();
        }

        /**
         * There are no fields to reset, so only the cached size is invalidated.
         */
        public NewDiscipleReq clear() {
            this.cachedSize = -1;
            return this;
        }

        /**
         * With no known fields, every tag is skipped. The loop ends at end of input (tag 0) or
         * when parseUnknownField returns false.
         */
        @Override
        public NewDiscipleReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            do {
                tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
            } while (WireFormatNano.parseUnknownField(input, tag));
            return this;
        }

        @Override
        public String toString() {
            String ret = super.toString();
            return ret == null || ret.isEmpty() ? getClass().getSimpleName() : ret;
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }
    }

    /**
     * Response with result, msg, status, showInfo and showInfoStatus as fields 1 to 5. The int
     * fields use varint encoding and the string fields are length-delimited.
     */
    public static final class NewDiscipleRsp extends EntMessageBase {
        private static volatile NewDiscipleRsp[] _emptyArray;
        public String msg;
        public int result;
        public String showInfo;
        public int showInfoStatus;
        public int status;
        public static final int max = 7132;
        public static final int min = 2006;
        public static final int none = 0;

        public static NewDiscipleRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new NewDiscipleRsp[0];
                }
            }
            return _emptyArray;
        }

        public NewDiscipleRsp() {
            clear();
        }

        public NewDiscipleRsp clear() {
            this.result = 0;
            this.msg = "";
            this.status = 0;
            this.showInfo = "";
            this.showInfoStatus = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.result != 0) {
                output.writeInt32(1, this.result);
            }
            if (!this.msg.equals("")) {
                output.writeString(2, this.msg);
            }
            // status is field 3 and is omitted at 0, like the other ints.
            if (this.status != 0) {
                output.writeInt32(3, this.status);
            }
            if (!this.showInfo.equals("")) {
                output.writeString(4, this.showInfo);
            }
            // showInfoStatus is field 5, the last one written by this class before super.writeTo.
            if (this.showInfoStatus != 0) {
                output.writeInt32(5, this.showInfoStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.msg);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.status);
            }
            if (!this.showInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.showInfo);
            }
            if (this.showInfoStatus != 0) {
                // Adds the final field and returns. The size reaches here only when showInfoStatus
                // is non-zero.
                return size + CodedOutputByteBufferNano.computeInt32Size(5, this.showInfoStatus);
            }
            return size;
        }

        /**
         * Tags handled: 8 result, 18 msg, 24 status, 34 showInfo, 40 showInfoStatus. For example,
         * 40 = (5 << 3) | 0.
         */
        @Override
        public NewDiscipleRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag != 8) {
                        if (tag != 18) {
                            if (tag != 24) {
                                if (tag != 34) {
                                    if (tag != 40) {
                                        // Unknown tags are skipped the same way as in the other
                                        // messages.
                                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                                            return this;
                                        }
                                    } else {
                                        this.showInfoStatus = input.readInt32();
                                    }
                                } else {
                                    this.showInfo = input.readString();
                                }
                            } else {
                                this.status = input.readInt32();
                            }
                        } else {
                            this.msg = input.readString();
                        }
                    } else {
                        this.result = input.readInt32();
                    }
                } else {
                    return this;
                }
            }
        }

        @Override
        public String toString() {
            String ret = super.toString();
            return ret == null || ret.isEmpty() ? getClass().getSimpleName() : ret;
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }
    }

    /**
     * Request carrying one int32, channel, as field 1.
     */
    public static final class QueryShareInfoReq extends EntMessageBase {
        private static volatile QueryShareInfoReq[] _emptyArray;
        public int channel;
        public static final int max = 7132;
        public static final int min = 1001;
        public static final int none = 0;

        public static QueryShareInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new QueryShareInfoReq[0];
                }
            }
            return _emptyArray;
        }

        public QueryShareInfoReq() {
            clear();
        }

        public QueryShareInfoReq clear() {
            this.channel = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A channel of 0 is not written. Decoding the empty output still yields channel 0, so
            // 0 and "unset" cannot be told apart on the wire.
            if (this.channel != 0) {
                output.writeInt32(1, this.channel);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.channel != 0) {
                // Example: channel = 300 costs 1 tag byte + 2 varint bytes = 3.
                return size + CodedOutputByteBufferNano.computeInt32Size(1, this.channel);
            }
            return size;
        }

        /**
         * Only tag 8 (field 1, varint) is recognised. Every other tag goes through the
         * unknown-field path.
         */
        @Override
        public QueryShareInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.channel = input.readInt32();
                }
            }
        }

        @Override
        public String toString() {
            String ret = super.toString();
            return ret == null || ret.isEmpty() ? getClass().getSimpleName() : ret;
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }
    }

    /**
     * Response with result as field 1 followed by six string fields, numbered 2 to 7 in the order
     * of clear().
     */
    public static final class QueryShareInfoResp extends EntMessageBase {
        private static volatile QueryShareInfoResp[] _emptyArray;
        public String bgImg;
        public String headShowInfo;
        public String msg;
        public int result;
        public String shareUrl;
        public String sharecode;
        public String showInfo;
        public static final int max = 7132;
        public static final int min = 1002;
        public static final int none = 0;

        public static QueryShareInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new QueryShareInfoResp[0];
                }
            }
            return _emptyArray;
        }

        public QueryShareInfoResp() {
            clear();
        }

        public QueryShareInfoResp clear() {
            this.result = 0;
            this.msg = "";
            this.shareUrl = "";
            this.showInfo = "";
            this.bgImg = "";
            this.sharecode = "";
            this.headShowInfo = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.result != 0) {
                output.writeInt32(1, this.result);
            }
            if (!this.msg.equals("")) {
                output.writeString(2, this.msg);
            }
            if (!this.shareUrl.equals("")) {
                output.writeString(3, this.shareUrl);
            }
            if (!this.showInfo.equals("")) {
                output.writeString(4, this.showInfo);
            }
            if (!this.bgImg.equals("")) {
                output.writeString(5, this.bgImg);
            }
            // sharecode is field 6 and headShowInfo is field 7.
            if (!this.sharecode.equals("")) {
                output.writeString(6, this.sharecode);
            }
            if (!this.headShowInfo.equals("")) {
                output.writeString(7, this.headShowInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each non-empty string adds its tag byte, its length varint and its UTF-8 bytes. For
            // example, a 200-byte shareUrl adds 1 + 2 + 200 = 203.
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.msg);
            }
            if (!this.shareUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.shareUrl);
            }
            if (!this.showInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.showInfo);
            }
            if (!this.bgImg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.bgImg);
            }
            if (!this.sharecode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.sharecode);
            }
            if (!this.headShowInfo.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(7, this.headShowInfo);
            }
            return size;
        }

        /**
         * Tags handled: 8 result, 18 msg, 26 shareUrl, 34 showInfo, 42 bgImg, 50 sharecode, 58
         * headShowInfo.
         */
        @Override
        public QueryShareInfoResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag != 8) {
                        if (tag != 18) {
                            if (tag != 26) {
                                if (tag != 34) {
                                    if (tag != 42) {
                                        if (tag != 50) {
                                            if (tag != 58) {
                                                // Any tag outside these seven is skipped, or ends
                                                // the merge when parseUnknownField returns false.
                                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                                    return this;
                                                }
                                            } else {
                                                this.headShowInfo = input.readString();
                                            }
                                        } else {
                                            this.sharecode = input.readString();
                                        }
                                    } else {
                                        this.bgImg = input.readString();
                                    }
                                } else {
                                    this.showInfo = input.readString();
                                }
                            } else {
                                this.shareUrl = input.readString();
                            }
                        } else {
                            this.msg = input.readString();
                        }
                    } else {
                        this.result = input.readInt32();
                    }
                } else {
                    return this;
                }
            }
        }

        @Override
        public String toString() {
            String ret = super.toString();
            return ret == null || ret.isEmpty() ? getClass().getSimpleName() : ret;
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }
    }

    /**
     * Request with two int32 fields: channel as field 1 and result as field 2.
     */
    public static final class SubmitSharedInfoReq extends EntMessageBase {
        private static volatile SubmitSharedInfoReq[] _emptyArray;
        public int channel;
        public int result;
        /**
         * Returned, wrapped as Uint32, by getMaxType and getMinType.
         */
        public static final int max = 7132;
        public static final int min = 1003;
        public static final int none = 0;

        public static SubmitSharedInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new SubmitSharedInfoReq[0];
                }
            }
            return _emptyArray;
        }

        public SubmitSharedInfoReq() {
            clear();
        }

        public SubmitSharedInfoReq clear() {
            this.channel = 0;
            this.result = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Both fields use the same default-skipping rule, so a request with both fields at 0
            // adds no bytes of its own.
            if (this.channel != 0) {
                output.writeInt32(1, this.channel);
            }
            if (this.result != 0) {
                output.writeInt32(2, this.result);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.channel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.channel);
            }
            if (this.result != 0) {
                // result is the last field, so its size is added on return.
                return size + CodedOutputByteBufferNano.computeInt32Size(2, this.result);
            }
            return size;
        }

        /**
         * 8 = field 1 (channel) and 16 = (2 << 3) | 0 = field 2 (result), both varints.
         */
        @Override
        public SubmitSharedInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag != 8) {
                        if (tag != 16) {
                            // Any other tag is skipped, or ends the merge when parseUnknownField
                            // returns false.
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            this.result = input.readInt32();
                        }
                    } else {
                        this.channel = input.readInt32();
                    }
                } else {
                    return this;
                }
            }
        }

        @Override
        public String toString() {
            String ret = super.toString();
            return ret == null || ret.isEmpty() ? getClass().getSimpleName() : ret;
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }
    }

    /**
     * Response with result, msg and gold as fields 1, 2 and 3.
     */
    public static final class SubmitSharedInfoResp extends EntMessageBase {
        private static volatile SubmitSharedInfoResp[] _emptyArray;
        public int gold;
        public String msg;
        public int result;
        public static final int max = 7132;
        public static final int min = 1004;
        public static final int none = 0;

        public static SubmitSharedInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new SubmitSharedInfoResp[0];
                }
            }
            return _emptyArray;
        }

        public SubmitSharedInfoResp() {
            clear();
        }

        public SubmitSharedInfoResp clear() {
            this.result = 0;
            this.msg = "";
            this.gold = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.result != 0) {
                output.writeInt32(1, this.result);
            }
            // msg is written only when non-empty, between the two int fields.
            if (!this.msg.equals("")) {
                output.writeString(2, this.msg);
            }
            if (this.gold != 0) {
                output.writeInt32(3, this.gold);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.msg);
            }
            // gold is field 3 and the last field. Example: gold = 50 adds 1 + 1 = 2 bytes.
            if (this.gold != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(3, this.gold);
            }
            return size;
        }

        /**
         * Tags handled: 8 result, 18 msg, 24 gold. Other tags go through the unknown-field path.
         */
        @Override
        public SubmitSharedInfoResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag != 8) {
                        if (tag != 18) {
                            if (tag != 24) {
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                this.gold = input.readInt32();
                            }
                        } else {
                            this.msg = input.readString();
                        }
                    } else {
                        this.result = input.readInt32();
                    }
                } else {
                    return this;
                }
            }
        }

        @Override
        public String toString() {
            String ret = super.toString();
            return ret == null || ret.isEmpty() ? getClass().getSimpleName() : ret;
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }
    }

    /**
     * Request with appType as an int32 (field 1) and three string fields: yyVersion, os and hdid
     * (fields 2 to 4).
     */
    public static final class TaskListReq extends EntMessageBase {
        private static volatile TaskListReq[] _emptyArray;
        public int appType;
        public String hdid;
        public String os;
        public String yyVersion;
        /**
         * This class and TaskListResp return different constants from getMaxType and getMinType
         * than the other request and response classes here.
         */
        public static final int max = 7137;
        public static final int min = 3001;
        public static final int none = 0;

        public static TaskListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new TaskListReq[0];
                }
            }
            return _emptyArray;
        }

        public TaskListReq() {
            clear();
        }

        public TaskListReq clear() {
            this.appType = 0;
            this.yyVersion = "";
            this.os = "";
            this.hdid = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // appType is skipped at 0, and the strings are skipped when empty.
            if (this.appType != 0) {
                output.writeInt32(1, this.appType);
            }
            if (!this.yyVersion.equals("")) {
                output.writeString(2, this.yyVersion);
            }
            if (!this.os.equals("")) {
                output.writeString(3, this.os);
            }
            if (!this.hdid.equals("")) {
                output.writeString(4, this.hdid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.appType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.appType);
            }
            if (!this.yyVersion.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.yyVersion);
            }
            if (!this.os.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.os);
            }
            // hdid is the last field, so its size is added on return.
            if (!this.hdid.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(4, this.hdid);
            }
            return size;
        }

        /**
         * Tags handled: 8 appType, 18 yyVersion, 26 os, 34 hdid.
         */
        @Override
        public TaskListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (tag != 18) {
                        if (tag != 26) {
                            if (tag != 34) {
                                // Skips unknown fields, or stops the merge when parseUnknownField
                                // returns false.
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                this.hdid = input.readString();
                            }
                        } else {
                            this.os = input.readString();
                        }
                    } else {
                        this.yyVersion = input.readString();
                    }
                } else {
                    this.appType = input.readInt32();
                }
            }
        }

        @Override
        public String toString() {
            String ret = super.toString();
            return ret == null || ret.isEmpty() ? getClass().getSimpleName() : ret;
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }
    }

    /**
     * Response holding result, shopIcon and shopUrl (fields 1 to 3) and a repeated TaskInfo list
     * as field 4.
     */
    public static final class TaskListResp extends EntMessageBase {
        private static volatile TaskListResp[] _emptyArray;
        public String shopIcon;
        public String shopUrl;
        /**
         * clear() sets this to a shared empty array and not null. writeTo and
         * computeSerializedSize still tolerate null, and mergeFrom treats null as length 0.
         */
        public TaskInfo[] taskList;
        public int result;
        public static final int max = 7137;
        public static final int min = 3002;
        public static final int none = 0;

        public static TaskListResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new TaskListResp[0];
                }
            }
            return _emptyArray;
        }

        public TaskListResp() {
            clear();
        }

        public TaskListResp clear() {
            this.result = 0;
            this.shopIcon = "";
            this.shopUrl = "";
            // Uses the shared zero-length array so that resetting does not allocate. The length-0
            // check in writeTo then skips the field.
            this.taskList = TaskInfo.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.result != 0) {
                output.writeInt32(1, this.result);
            }
            if (!this.shopIcon.equals("")) {
                output.writeString(2, this.shopIcon);
            }
            if (!this.shopUrl.equals("")) {
                output.writeString(3, this.shopUrl);
            }
            // A null or empty list writes nothing for field 4.
            if (this.taskList != null && this.taskList.length > 0) {
                int i = 0;
                while (true) {
                    TaskInfo[] taskInfoArr = this.taskList;
                    if (i >= taskInfoArr.length) {
                        break;
                    }
                    TaskInfo element = taskInfoArr[i];
                    // Null entries are skipped, not written as empty messages, so the receiver may
                    // decode fewer entries than the array length.
                    if (element != null) {
                        // Each element is written as its own field-4 record with a length prefix.
                        // This is not packed: three tasks produce three tag-34 records.
                        output.writeMessage(4, element);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
            }
            if (!this.shopIcon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.shopIcon);
            }
            if (!this.shopUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.shopUrl);
            }
            // An early return when there are no tasks. It must apply the same null and length rule
            // as writeTo.
            if (this.taskList == null || this.taskList.length <= 0) {
                return size;
            }
            for (int i = 0; i < this.taskList.length; i++) {
                TaskInfo element = this.taskList[i];
                if (element != null) {
                    // Counts only the non-null elements that writeTo writes. Each one costs 1 tag
                    // byte + a length varint + the element's own size.
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
            return size;
        }

        /**
         * Tags handled: 8 result, 18 shopIcon, 26 shopUrl. Tag 34 is field 4, a length-delimited
         * TaskInfo, and runs of them are collected into one array growth.
         */
        @Override
        public TaskListResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (tag != 18) {
                        if (tag != 26) {
                            if (tag != 34) {
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                // Counts how many consecutive tag-34 records start here, so the
                                // array is resized once per run and not once per element. The
                                // current tag is one of them, so the count is at least 1.
                                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                                TaskInfo[] taskInfoArr = this.taskList;
                                // New elements are appended after any existing ones, so merging
                                // twice concatenates the lists and does not replace them.
                                int i = taskInfoArr == null ? 0 : taskInfoArr.length;
                                TaskInfo[] newArray = new TaskInfo[(i + arrayLength)];
                                if (i != 0) {
                                    // Keeps the previously merged tasks at the front of the larger
                                    // array.
                                    System.arraycopy(this.taskList, 0, newArray, 0, i);
                                }
                                // Example: 2 existing tasks and 3 incoming gives a new array of
                                // length 5. The loop fills indices 2 and 3, and the last element
                                // goes into index 4 below.
                                while (i < newArray.length - 1) {
                                    TaskInfo element = new TaskInfo();
                                    newArray[i] = element;
                                    // Each element is a new TaskInfo, so the entries share no
                                    // state with earlier ones.
                                    input.readMessage(element);
                                    // Consumes the next tag-34 header so that the next readMessage
                                    // starts at that element's length prefix.
                                    input.readTag();
                                    i++;
                                }
                                // The last element of the run is read without consuming a tag. The
                                // outer loop's readTag then reads whatever follows the run.
                                TaskInfo element2 = new TaskInfo();
                                newArray[i] = element2;
                                input.readMessage(element2);
                                // Swaps in the grown array only after every element of the run has
                                // been read. If a read throws, the old taskList stays in place.
                                this.taskList = newArray;
                            }
                        } else {
                            this.shopUrl = input.readString();
                        }
                    } else {
                        this.shopIcon = input.readString();
                    }
                } else {
                    this.result = input.readInt32();
                }
            }
        }

        @Override
        public String toString() {
            String ret = super.toString();
            return ret == null || ret.isEmpty() ? getClass().getSimpleName() : ret;
        }

        /**
         * Wraps the int constant in the protocol's Uint32 type. getMaxType below does the same
         * with max.
         */
        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }
    }
}
