/*
 * Defines the protocol-buffer nano messages of the activity pick feature: two request/response
 * pairs, three broadcasts for start, picking and end, and two nested records, AnchorPickInfo and
 * PkAnchor, carried inside them. Each of the seven top-level messages reports its type through
 * getMaxType and getMinType; the two nested records do not. Every class with fields follows one
 * cycle: clear resets to proto defaults, writeTo and computeSerializedSize skip default-valued
 * fields under the same conditions, and mergeFrom reads tags until the input ends, skipping
 * unknown ones. The base class's part is written after a message's own fields and counted before
 * them.
 */
package com.yy.ent.mobile.activitytemplate.dto.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessageBase;

import java.io.IOException;
import java.util.Map;

/**
 * Activity template (PK pick) protocol: requests, responses and broadcasts under max type 7780.
 * Field numbers are assigned in the order the messages' readers list them.
 */
public interface Activity {

    /**
     * Pick one anchor in the running activity.
     */
    final class PickReq extends EntMessageBase {
        /**
         * Volatile, so the double-checked creation in emptyArray publishes the array fully before
         * another thread can see the reference.
         */
        private static volatile PickReq[] _emptyArray;

        public static final int none = 0;
        /**
         * min and max are what getMinType and getMaxType report. All seven top-level messages here
         * share this max and differ only in min, which runs from 1 to 7 in declaration order.
         */
        public static final int min = 1;
        public static final int max = 7780;

        /**
         * Lazily makes one zero-length array under the library-wide InternalNano.LAZY_INIT_LOCK. A
         * zero-length array has no slots to change, so the same instance goes to every caller.
         */
        public static PickReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PickReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * actId and aid are int64 fields 1 and 3, and groupId is string field 2. They are public
         * and mutable, so callers set them directly before the message is written.
         */
        public long actId;
        public String groupId;
        public long aid;

        /**
         * clear sets the fields to their proto defaults, so the strings start empty, never null.
         * writeTo and computeSerializedSize call equals on them and would throw on a null value.
         */
        public PickReq() {
            clear();
        }

        public PickReq clear() {
            actId = 0L;
            groupId = "";
            aid = 0L;
            // A negative cachedSize marks the stored serialized size as unknown, so the next size
            // query recomputes it instead of reusing a stale number.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero and empty values are skipped, so a receiver sees them as absent and falls back
            // to the same defaults. For example, actId 5 costs two bytes: tag 8, then varint 5.
            if (actId != 0) {
                output.writeInt64(1, actId);
            }
            if (!groupId.equals("")) {
                output.writeString(2, groupId);
            }
            if (aid != 0) {
                output.writeInt64(3, aid);
            }
            // Whatever EntMessageBase writes goes after this message's own fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This must skip exactly the fields writeTo skips, or a length taken from it would not
            // match the bytes written. For example, actId 5, groupId "ab" and aid 0 give 2 + 4 = 6
            // bytes before the base part is added.
            int size = super.computeSerializedSize();
            if (actId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, actId);
            }
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, groupId);
            }
            if (aid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, aid);
            }
            return size;
        }

        @Override
        public PickReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            // readTag gives 0 at the end of input, which ends the loop. Each tag packs the field
            // number and wire type as number * 8 + type: 8 is field 1 as a varint, 18 is field 2
            // length-delimited, and 24 is field 3 as a varint.
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    case 8: {
                        actId = input.readInt64();
                        break;
                    }
                    case 18: {
                        // readString decodes the UTF-8 bytes of the given length. A later
                        // occurrence of the same field replaces the earlier value, as in every
                        // scalar case in this file.
                        groupId = input.readString();
                        break;
                    }
                    case 24: {
                        aid = input.readInt64();
                        break;
                    }
                    default: {
                        // Unknown tags are skipped and their values dropped, so input with extra
                        // fields still parses. parseUnknownField returns false only on an
                        // end-group tag, which stops this message early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
            return this;
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public String toString() {
            String string = super.toString();
            // Falls back to the class name when the base class gives null or an empty string.
            return (string == null || string.isEmpty()) ? "PickReq" : string;
        }
    }

    final class PickRsp extends EntMessageBase {
        private static volatile PickRsp[] _emptyArray;

        public static final int none = 0;
        public static final int min = 2;
        public static final int max = 7780;

        public static PickRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PickRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * result and leftPicks are int32 fields 1 and 2. pickinfo, field 3, maps int64 to int64
         * and stays null until it is set or read, unlike the empty-string defaults elsewhere.
         */
        public int result;
        public int leftPicks;
        public Map<Long, Long> pickinfo;

        public PickRsp() {
            clear();
        }

        public PickRsp clear() {
            result = 0;
            leftPicks = 0;
            pickinfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (result != 0) {
                // A negative int32 is sign-extended to ten varint bytes, so a result of -1 costs
                // 11 bytes with its tag.
                output.writeInt32(1, result);
            }
            if (leftPicks != 0) {
                output.writeInt32(2, leftPicks);
            }
            if (pickinfo != null) {
                // Each map entry goes out as its own field-3 record, with the key as field 1 and
                // the value as field 2, both int64. A non-null map with no entries adds nothing.
                InternalNano.serializeMapField(output, pickinfo, 3, InternalNano.TYPE_INT64, InternalNano.TYPE_INT64);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (result != 0) {
                // Counts the same ten-byte cost for negative values that writeTo pays, so -1 adds
                // 11 and 3 adds 2.
                size += CodedOutputByteBufferNano.computeInt32Size(1, result);
            }
            if (leftPicks != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, leftPicks);
            }
            if (pickinfo != null) {
                // Sums the entries one by one, in step with the records serializeMapField writes.
                size += InternalNano.computeMapFieldSize(pickinfo, 3, InternalNano.TYPE_INT64, InternalNano.TYPE_INT64);
            }
            return size;
        }

        @Override
        public PickRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Fetched once per call and passed to mergeMapEntry, which uses it to create the map
            // when pickinfo is still null.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    case 8: {
                        result = input.readInt32();
                        break;
                    }
                    case 16: {
                        leftPicks = input.readInt32();
                        break;
                    }
                    case 26: {
                        // 8 and 16 are the tags of the key and value inside one entry. Entries add
                        // to the existing map, and a repeated key keeps the last value: entries
                        // {10:3} then {10:4} leave 10 mapped to 4.
                        pickinfo = InternalNano.mergeMapEntry(input, pickinfo, mapFactory, InternalNano.TYPE_INT64, InternalNano.TYPE_INT64, null, 8, 16);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
            return this;
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public String toString() {
            String string = super.toString();
            return (string == null || string.isEmpty()) ? "PickRsp" : string;
        }
    }

    /**
     * Current pick state of the channel.
     */
    final class PickInfoReq extends EntMessageBase {
        private static volatile PickInfoReq[] _emptyArray;

        public static final int none = 0;
        public static final int min = 3;
        public static final int max = 7780;

        public static PickInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PickInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PickInfoReq() {
            clear();
        }

        /**
         * With no fields, clearing only resets the cached size.
         */
        public PickInfoReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public PickInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                // Every tag is unknown here, so each field is skipped and the loop ends at end of
                // input or an end-group tag. With no writeTo override, writing this message emits
                // only what EntMessageBase writes.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
            return this;
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public String toString() {
            String string = super.toString();
            return (string == null || string.isEmpty()) ? "PickInfoReq" : string;
        }
    }

    final class PickInfoRsp extends EntMessageBase {
        private static volatile PickInfoRsp[] _emptyArray;

        public static final int none = 0;
        public static final int min = 4;
        public static final int max = 7780;

        public static PickInfoRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PickInfoRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * There are seventeen fields, numbered 1 to 17 in the order declared. anchorOne and
         * anchorTwo are nested messages that default to null, and every string defaults to empty.
         */
        public long actId;
        public String groupId;
        public int type;
        public int status;
        public int leftPicks;
        public String backgroundUrl;
        public AnchorPickInfo anchorOne;
        public AnchorPickInfo anchorTwo;
        public String toast;
        public String autoFollow;
        public String leftBtn;
        public String rightBtn;
        public long fullBarPicks;
        public long highestPicks;
        public String choiceAnchorTips;
        public String choiceAnchorBtnTips;
        public String choiceAnchorDsc;

        public PickInfoRsp() {
            clear();
        }

        public PickInfoRsp clear() {
            actId = 0L;
            groupId = "";
            type = 0;
            status = 0;
            leftPicks = 0;
            backgroundUrl = "";
            // Null rather than an empty instance, so writeTo can leave the field out entirely when
            // no anchor is set.
            anchorOne = null;
            anchorTwo = null;
            toast = "";
            autoFollow = "";
            leftBtn = "";
            rightBtn = "";
            fullBarPicks = 0L;
            highestPicks = 0L;
            choiceAnchorTips = "";
            choiceAnchorBtnTips = "";
            choiceAnchorDsc = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (actId != 0) {
                output.writeInt64(1, actId);
            }
            if (!groupId.equals("")) {
                output.writeString(2, groupId);
            }
            if (type != 0) {
                output.writeInt32(3, type);
            }
            if (status != 0) {
                output.writeInt32(4, status);
            }
            if (leftPicks != 0) {
                output.writeInt32(5, leftPicks);
            }
            if (!backgroundUrl.equals("")) {
                output.writeString(6, backgroundUrl);
            }
            if (anchorOne != null) {
                // writeMessage puts the tag, then the nested message's size as a varint, then its
                // bytes. An anchor that is set but has nothing in it is still sent as tag and
                // length, so it arrives non-null.
                output.writeMessage(7, anchorOne);
            }
            if (anchorTwo != null) {
                output.writeMessage(8, anchorTwo);
            }
            if (!toast.equals("")) {
                output.writeString(9, toast);
            }
            if (!autoFollow.equals("")) {
                output.writeString(10, autoFollow);
            }
            if (!leftBtn.equals("")) {
                output.writeString(11, leftBtn);
            }
            if (!rightBtn.equals("")) {
                output.writeString(12, rightBtn);
            }
            if (fullBarPicks != 0) {
                output.writeInt64(13, fullBarPicks);
            }
            if (highestPicks != 0) {
                output.writeInt64(14, highestPicks);
            }
            if (!choiceAnchorTips.equals("")) {
                output.writeString(15, choiceAnchorTips);
            }
            if (!choiceAnchorBtnTips.equals("")) {
                // Fields 16 and 17 need two-byte tags, because 16 * 8 + 2 = 130 is above 127, the
                // largest one-byte varint.
                output.writeString(16, choiceAnchorBtnTips);
            }
            if (!choiceAnchorDsc.equals("")) {
                output.writeString(17, choiceAnchorDsc);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (actId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, actId);
            }
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, groupId);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, type);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, status);
            }
            if (leftPicks != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, leftPicks);
            }
            if (!backgroundUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, backgroundUrl);
            }
            if (anchorOne != null) {
                // Counts the tag, the length varint and the nested bytes, so a nested size n below
                // 128 adds n + 2 here.
                size += CodedOutputByteBufferNano.computeMessageSize(7, anchorOne);
            }
            if (anchorTwo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, anchorTwo);
            }
            if (!toast.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, toast);
            }
            if (!autoFollow.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, autoFollow);
            }
            if (!leftBtn.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, leftBtn);
            }
            if (!rightBtn.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, rightBtn);
            }
            if (fullBarPicks != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(13, fullBarPicks);
            }
            if (highestPicks != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(14, highestPicks);
            }
            if (!choiceAnchorTips.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, choiceAnchorTips);
            }
            if (!choiceAnchorBtnTips.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, choiceAnchorBtnTips);
            }
            if (!choiceAnchorDsc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, choiceAnchorDsc);
            }
            return size;
        }

        @Override
        public PickInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    case 8: {
                        actId = input.readInt64();
                        break;
                    }
                    case 18: {
                        groupId = input.readString();
                        break;
                    }
                    case 24: {
                        type = input.readInt32();
                        break;
                    }
                    case 32: {
                        status = input.readInt32();
                        break;
                    }
                    case 40: {
                        leftPicks = input.readInt32();
                        break;
                    }
                    case 50: {
                        backgroundUrl = input.readString();
                        break;
                    }
                    case 58: {
                        // readMessage merges into an existing instance. If field 7 arrives twice,
                        // the second copy overwrites only the fields it carries, and the first
                        // copy's other values stay.
                        if (anchorOne == null) {
                            anchorOne = new AnchorPickInfo();
                        }
                        input.readMessage(anchorOne);
                        break;
                    }
                    case 66: {
                        if (anchorTwo == null) {
                            anchorTwo = new AnchorPickInfo();
                        }
                        input.readMessage(anchorTwo);
                        break;
                    }
                    case 74: {
                        toast = input.readString();
                        break;
                    }
                    case 82: {
                        autoFollow = input.readString();
                        break;
                    }
                    case 90: {
                        leftBtn = input.readString();
                        break;
                    }
                    case 98: {
                        rightBtn = input.readString();
                        break;
                    }
                    // Tags follow number * 8 + wire type: 104 is field 13 and 112 is field 14,
                    // both varints, and 122 is field 15 as a string.
                    case 104: {
                        fullBarPicks = input.readInt64();
                        break;
                    }
                    case 112: {
                        highestPicks = input.readInt64();
                        break;
                    }
                    case 122: {
                        choiceAnchorTips = input.readString();
                        break;
                    }
                    // 130 and 138 are fields 16 and 17 as strings. readTag returns the fully
                    // decoded number, so two-byte tags match a plain int case.
                    case 130: {
                        choiceAnchorBtnTips = input.readString();
                        break;
                    }
                    case 138: {
                        choiceAnchorDsc = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
            return this;
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public String toString() {
            String string = super.toString();
            return (string == null || string.isEmpty()) ? "PickInfoRsp" : string;
        }
    }

    /**
     * Broadcast when an activity starts.
     */
    final class ActStartNotice extends EntMessageBase {
        private static volatile ActStartNotice[] _emptyArray;

        public static final int none = 0;
        public static final int min = 5;
        public static final int max = 7780;

        public static ActStartNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ActStartNotice[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Carries the same display strings as PickInfoRsp, but under its own numbers 1 to 9. toast
         * is field 3 here and field 9 there, so bytes of one message type cannot be read as the
         * other.
         */
        public int type;
        public String backgroundUrl;
        public String toast;
        public String autoFollow;
        public String leftBtn;
        public String rightBtn;
        public String choiceAnchorTips;
        public String choiceAnchorBtnTips;
        public String choiceAnchorDsc;

        public ActStartNotice() {
            clear();
        }

        public ActStartNotice clear() {
            type = 0;
            backgroundUrl = "";
            toast = "";
            autoFollow = "";
            leftBtn = "";
            rightBtn = "";
            choiceAnchorTips = "";
            choiceAnchorBtnTips = "";
            choiceAnchorDsc = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in ascending number order and defaults are skipped, so an all-default
            // notice writes only the base part.
            if (type != 0) {
                output.writeInt32(1, type);
            }
            if (!backgroundUrl.equals("")) {
                output.writeString(2, backgroundUrl);
            }
            if (!toast.equals("")) {
                output.writeString(3, toast);
            }
            if (!autoFollow.equals("")) {
                output.writeString(4, autoFollow);
            }
            if (!leftBtn.equals("")) {
                output.writeString(5, leftBtn);
            }
            if (!rightBtn.equals("")) {
                output.writeString(6, rightBtn);
            }
            if (!choiceAnchorTips.equals("")) {
                output.writeString(7, choiceAnchorTips);
            }
            if (!choiceAnchorBtnTips.equals("")) {
                output.writeString(8, choiceAnchorBtnTips);
            }
            if (!choiceAnchorDsc.equals("")) {
                output.writeString(9, choiceAnchorDsc);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (!backgroundUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, backgroundUrl);
            }
            if (!toast.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, toast);
            }
            if (!autoFollow.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, autoFollow);
            }
            if (!leftBtn.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, leftBtn);
            }
            if (!rightBtn.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, rightBtn);
            }
            if (!choiceAnchorTips.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, choiceAnchorTips);
            }
            if (!choiceAnchorBtnTips.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, choiceAnchorBtnTips);
            }
            if (!choiceAnchorDsc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, choiceAnchorDsc);
            }
            return size;
        }

        @Override
        public ActStartNotice mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    case 8: {
                        type = input.readInt32();
                        break;
                    }
                    case 18: {
                        backgroundUrl = input.readString();
                        break;
                    }
                    // 26 is field 3 length-delimited (3 * 8 + 2). Each string case below sits 8
                    // higher than the last, one field number apart.
                    case 26: {
                        toast = input.readString();
                        break;
                    }
                    case 34: {
                        autoFollow = input.readString();
                        break;
                    }
                    case 42: {
                        leftBtn = input.readString();
                        break;
                    }
                    case 50: {
                        rightBtn = input.readString();
                        break;
                    }
                    case 58: {
                        choiceAnchorTips = input.readString();
                        break;
                    }
                    case 66: {
                        choiceAnchorBtnTips = input.readString();
                        break;
                    }
                    case 74: {
                        choiceAnchorDsc = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
            return this;
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public String toString() {
            String string = super.toString();
            return (string == null || string.isEmpty()) ? "ActStartNotice" : string;
        }
    }

    /**
     * Broadcast while picking: status 1 readying, 2 picking.
     */
    final class ActPickNotice extends EntMessageBase {
        private static volatile ActPickNotice[] _emptyArray;

        public static final int none = 0;
        public static final int min = 6;
        public static final int max = 7780;

        public static ActPickNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ActPickNotice[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The anchors take fields 6 and 7 here, not 7 and 8 as in PickInfoRsp, and leftTime is
         * int64 field 5.
         */
        public long actId;
        public String groupId;
        public int type;
        public int status;
        public long leftTime;
        public AnchorPickInfo anchorOne;
        public AnchorPickInfo anchorTwo;
        public long fullBarPicks;
        public long highestPicks;

        public ActPickNotice() {
            clear();
        }

        /**
         * Returns this, so a message can be reset and refilled in one chain. cachedSize is reset
         * because the fields just changed.
         */
        public ActPickNotice clear() {
            actId = 0L;
            groupId = "";
            type = 0;
            status = 0;
            leftTime = 0L;
            anchorOne = null;
            anchorTwo = null;
            fullBarPicks = 0L;
            highestPicks = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (actId != 0) {
                output.writeInt64(1, actId);
            }
            if (!groupId.equals("")) {
                output.writeString(2, groupId);
            }
            if (type != 0) {
                output.writeInt32(3, type);
            }
            if (status != 0) {
                output.writeInt32(4, status);
            }
            // A leftTime of 0 is not sent, so a receiver cannot tell zero from unset.
            if (leftTime != 0) {
                output.writeInt64(5, leftTime);
            }
            if (anchorOne != null) {
                output.writeMessage(6, anchorOne);
            }
            if (anchorTwo != null) {
                output.writeMessage(7, anchorTwo);
            }
            if (fullBarPicks != 0) {
                output.writeInt64(8, fullBarPicks);
            }
            if (highestPicks != 0) {
                output.writeInt64(9, highestPicks);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (actId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, actId);
            }
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, groupId);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, type);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, status);
            }
            if (leftTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, leftTime);
            }
            if (anchorOne != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, anchorOne);
            }
            if (anchorTwo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, anchorTwo);
            }
            if (fullBarPicks != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, fullBarPicks);
            }
            if (highestPicks != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, highestPicks);
            }
            return size;
        }

        @Override
        public ActPickNotice mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    case 8: {
                        actId = input.readInt64();
                        break;
                    }
                    case 18: {
                        groupId = input.readString();
                        break;
                    }
                    case 24: {
                        type = input.readInt32();
                        break;
                    }
                    case 32: {
                        status = input.readInt32();
                        break;
                    }
                    case 40: {
                        leftTime = input.readInt64();
                        break;
                    }
                    case 50: {
                        // The first occurrence creates the anchor. Later occurrences of the same
                        // field merge into it instead of replacing it.
                        if (anchorOne == null) {
                            anchorOne = new AnchorPickInfo();
                        }
                        input.readMessage(anchorOne);
                        break;
                    }
                    case 58: {
                        if (anchorTwo == null) {
                            anchorTwo = new AnchorPickInfo();
                        }
                        input.readMessage(anchorTwo);
                        break;
                    }
                    // 64 and 72 are fields 8 and 9 as varints, holding fullBarPicks and
                    // highestPicks.
                    case 64: {
                        fullBarPicks = input.readInt64();
                        break;
                    }
                    case 72: {
                        highestPicks = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
            return this;
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public String toString() {
            String string = super.toString();
            return (string == null || string.isEmpty()) ? "ActPickNotice" : string;
        }
    }

    /**
     * Broadcast when an activity ends, with the final ranking.
     */
    final class ActEndNotice extends EntMessageBase {
        private static volatile ActEndNotice[] _emptyArray;

        public static final int none = 0;
        public static final int min = 7;
        public static final int max = 7780;

        public static ActEndNotice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ActEndNotice[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int type;
        public String backgroundUrl;
        /**
         * Repeated field 3. It is never null after clear, which sets it to PkAnchor's shared empty
         * array.
         */
        public PkAnchor[] pkAnchors;

        public ActEndNotice() {
            clear();
        }

        public ActEndNotice clear() {
            type = 0;
            backgroundUrl = "";
            // The empty array can be shared because mergeFrom never writes into the current array;
            // it always allocates a new one and copies into it.
            pkAnchors = PkAnchor.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                output.writeInt32(1, type);
            }
            if (!backgroundUrl.equals("")) {
                output.writeString(2, backgroundUrl);
            }
            // Each non-null element becomes its own field-3 record, and null slots are skipped.
            // Three slots with one null send two anchors.
            if (pkAnchors != null && pkAnchors.length > 0) {
                for (PkAnchor element : pkAnchors) {
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (!backgroundUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, backgroundUrl);
            }
            // Skips the same null slots as writeTo, keeping the size in step with the bytes.
            if (pkAnchors != null && pkAnchors.length > 0) {
                for (PkAnchor element : pkAnchors) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ActEndNotice mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    case 8: {
                        type = input.readInt32();
                        break;
                    }
                    case 18: {
                        backgroundUrl = input.readString();
                        break;
                    }
                    case 26: {
                        // Counts how many field-3 records follow back to back, starting with the
                        // one whose tag was just read, and leaves the input position where it was.
                        // Records that are not contiguous come back through this case later and
                        // are appended then.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        // New anchors go after any already held, so merging twice accumulates: 2
                        // held and 3 in the stream give an array of 5.
                        int i = (pkAnchors == null) ? 0 : pkAnchors.length;
                        PkAnchor[] newArray = new PkAnchor[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(pkAnchors, 0, newArray, 0, i);
                        }
                        // Reads each new element but the last, calling readTag after each one to
                        // consume the tag of the next record in the counted run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PkAnchor();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read without consuming a tag, so the while loop's
                        // own readTag takes the next one. With one anchor held and two in the
                        // stream, the loop fills index 1 and this line fills index 2.
                        newArray[i] = new PkAnchor();
                        input.readMessage(newArray[i]);
                        pkAnchors = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
            return this;
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public String toString() {
            String string = super.toString();
            return (string == null || string.isEmpty()) ? "ActEndNotice" : string;
        }
    }

    /**
     * A nested record for one anchor in PickInfoRsp and ActPickNotice. It has no min, max or type
     * overrides, only fields.
     */
    final class AnchorPickInfo extends EntMessageBase {
        private static volatile AnchorPickInfo[] _emptyArray;

        public static AnchorPickInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnchorPickInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Fields 1 to 9 in the order declared. picks, catchPicks and giftType are int64; rank and
         * order are int32.
         */
        public long aid;
        public String nick;
        public String sign;
        public long picks;
        public long catchPicks;
        public int rank;
        public int order;
        public long giftType;
        public String giftIcon;

        public AnchorPickInfo() {
            clear();
        }

        /**
         * Resets all nine fields and the cached size. Strings go back to empty, never null, since
         * writeTo calls equals on them.
         */
        public AnchorPickInfo clear() {
            aid = 0L;
            nick = "";
            sign = "";
            picks = 0L;
            catchPicks = 0L;
            rank = 0;
            order = 0;
            giftType = 0L;
            giftIcon = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (aid != 0) {
                output.writeInt64(1, aid);
            }
            if (!nick.equals("")) {
                output.writeString(2, nick);
            }
            if (!sign.equals("")) {
                output.writeString(3, sign);
            }
            if (picks != 0) {
                output.writeInt64(4, picks);
            }
            if (catchPicks != 0) {
                output.writeInt64(5, catchPicks);
            }
            // rank and order are int32, so a negative value costs ten varint bytes, and zero is
            // not sent at all.
            if (rank != 0) {
                output.writeInt32(6, rank);
            }
            if (order != 0) {
                output.writeInt32(7, order);
            }
            if (giftType != 0) {
                output.writeInt64(8, giftType);
            }
            if (!giftIcon.equals("")) {
                output.writeString(9, giftIcon);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (aid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, aid);
            }
            if (!nick.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, nick);
            }
            if (!sign.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, sign);
            }
            if (picks != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, picks);
            }
            if (catchPicks != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, catchPicks);
            }
            if (rank != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, rank);
            }
            if (order != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, order);
            }
            if (giftType != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, giftType);
            }
            if (!giftIcon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, giftIcon);
            }
            return size;
        }

        @Override
        public AnchorPickInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            // The tags run 8, 18, 26, 32, 40, 48, 56, 64, 74 for fields 1 to 9; 18, 26 and 74 are
            // the length-delimited strings nick, sign and giftIcon.
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    case 8: {
                        aid = input.readInt64();
                        break;
                    }
                    case 18: {
                        nick = input.readString();
                        break;
                    }
                    case 26: {
                        sign = input.readString();
                        break;
                    }
                    case 32: {
                        picks = input.readInt64();
                        break;
                    }
                    case 40: {
                        catchPicks = input.readInt64();
                        break;
                    }
                    case 48: {
                        rank = input.readInt32();
                        break;
                    }
                    case 56: {
                        order = input.readInt32();
                        break;
                    }
                    case 64: {
                        giftType = input.readInt64();
                        break;
                    }
                    case 74: {
                        giftIcon = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
            return this;
        }

        @Override
        public String toString() {
            String string = super.toString();
            return (string == null || string.isEmpty()) ? "AnchorPickInfo" : string;
        }
    }

    /**
     * One ranked entry of ActEndNotice.pkAnchors, holding uid, nick, avatar and picks as fields 1
     * to 4.
     */
    final class PkAnchor extends EntMessageBase {
        private static volatile PkAnchor[] _emptyArray;

        public static PkAnchor[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PkAnchor[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        public String nick;
        public String avatar;
        public long picks;

        public PkAnchor() {
            clear();
        }

        /**
         * Strings go back to empty and numbers to 0, so a cleared entry writes only the base part.
         */
        public PkAnchor clear() {
            uid = 0L;
            nick = "";
            avatar = "";
            picks = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A uid of 0 is left out, so it reads back as 0 either way.
            if (uid != 0) {
                output.writeInt64(1, uid);
            }
            if (!nick.equals("")) {
                output.writeString(2, nick);
            }
            if (!avatar.equals("")) {
                output.writeString(3, avatar);
            }
            if (picks != 0) {
                output.writeInt64(4, picks);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, uid);
            }
            if (!nick.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, nick);
            }
            if (!avatar.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, avatar);
            }
            if (picks != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, picks);
            }
            return size;
        }

        @Override
        public PkAnchor mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            // This is the same loop as the other readers: 8 and 32 are the varint uid and picks,
            // and 18 and 26 are the strings nick and avatar.
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    case 8: {
                        uid = input.readInt64();
                        break;
                    }
                    case 18: {
                        nick = input.readString();
                        break;
                    }
                    case 26: {
                        avatar = input.readString();
                        break;
                    }
                    case 32: {
                        picks = input.readInt64();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
            return this;
        }

        @Override
        public String toString() {
            String string = super.toString();
            return (string == null || string.isEmpty()) ? "PkAnchor" : string;
        }
    }
}
