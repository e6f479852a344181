/*
 * Defines a report request and its reply as protobuf-nano messages whose wire code is written out
 * by hand. In each class, clear() resets the fields to defaults and writeTo() writes only the
 * fields that are not at their default. computeSerializedSize() sums exactly those same fields, so
 * it and writeTo() must change together. mergeFrom() reads tags back until the input ends.
 * getMaxType() and getMinType() wrap the class's max and min constants as Uint32, so the two
 * classes share max and differ only in min.
 */
package com.yy.ent.mobile.heytap.report.dto.pb.nano;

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
 * The report of an anchor or an audience member that OPReportCore sends, and its answer. The
 * fields follow the order in which OPReportCore fills them; max 7491 is the heytap report
 * service, beside the other heytap services (7489 channel monitor, 7490, 7500).
 */
public interface OPReport {

    /**
     * Field numbers 1 to 9 follow declaration order. Each tag in mergeFrom is the field number
     * times 8 plus the wire type, e.g. 34 = 4*8+2 for the length-delimited speaks.
     */
    final class PReportReq extends EntMessageBase {
        public static final int max = 7491;
        public static final int min = 1001;
        public long reportedUid;
        /** 1 for an anchor, 2 for an audience member. */
        public int type;
        public int reportType;
        /**
         * Repeated field 4: each non-null element becomes its own tagged string on the wire, so
         * null entries are dropped and an empty array writes nothing.
         */
        public String[] speaks;
        public String reason;
        public long videoId;
        public String videoTitle;
        public String voiceUrl;
        /**
         * Map field 9 with string keys and values; null leaves the field out of the output
         * entirely.
         */
        public Map<String, String> extendInfo;

        public PReportReq() {
            clear();
        }

        public PReportReq clear() {
            reportedUid = 0;
            type = 0;
            reportType = 0;
            speaks = WireFormatNano.EMPTY_STRING_ARRAY;
            reason = "";
            videoId = 0;
            videoTitle = "";
            voiceUrl = "";
            extendInfo = null;
            // A cachedSize of -1 marks the serialized size as not yet computed, so getCachedSize()
            // recomputes it after a reset instead of returning a stale value.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero, empty and null values are skipped rather than written, so a reader sees them
            // as the field's default; e.g. type 0 writes nothing for field 2 and parses back as 0.
            if (reportedUid != 0) {
                output.writeInt64(1, reportedUid);
            }
            if (type != 0) {
                output.writeInt32(2, type);
            }
            if (reportType != 0) {
                output.writeInt32(3, reportType);
            }
            if (speaks != null) {
                for (String speak : speaks) {
                    if (speak != null) {
                        output.writeString(4, speak);
                    }
                }
            }
            if (!reason.equals("")) {
                output.writeString(5, reason);
            }
            if (videoId != 0) {
                output.writeInt64(6, videoId);
            }
            if (!videoTitle.equals("")) {
                output.writeString(7, videoTitle);
            }
            if (!voiceUrl.equals("")) {
                output.writeString(8, voiceUrl);
            }
            if (extendInfo != null) {
                InternalNano.serializeMapField(output, extendInfo, 9, 9, 9);
            }
            // Base-class content follows this message's own fields; computeSerializedSize starts
            // from the base size so both counts include it.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Every condition here must mirror writeTo, or the size handed to the encoder would
            // not match the bytes actually written.
            int size = super.computeSerializedSize();
            if (reportedUid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, reportedUid);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            }
            if (reportType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, reportType);
            }
            if (speaks != null) {
                for (String speak : speaks) {
                    if (speak != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(4, speak);
                    }
                }
            }
            if (!reason.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, reason);
            }
            if (videoId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, videoId);
            }
            if (!videoTitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, videoTitle);
            }
            if (!voiceUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, voiceUrl);
            }
            if (extendInfo != null) {
                size += InternalNano.computeMapFieldSize(extendInfo, 9, 9, 9);
            }
            return size;
        }

        @Override
        public PReportReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Fetched once per call and used only for the map entries of field 9.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                // readTag() gives 0 at the end of the input, which ends the loop; scalar tags
                // overwrite earlier values, so the last occurrence wins.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        reportedUid = input.readInt64();
                        break;
                    case 16:
                        type = input.readInt32();
                        break;
                    case 24:
                        reportType = input.readInt32();
                        break;
                    case 34: {
                        // The count covers this tag and every directly following tag 34, so a run
                        // of speaks is read in one pass and appended to what is already there;
                        // e.g. 2 existing entries and 3 on the wire make an array of 5, with the
                        // old 2 copied first.
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = speaks == null ? 0 : speaks.length;
                        String[] grown = new String[i + count];
                        if (i != 0) {
                            System.arraycopy(speaks, 0, grown, 0, i);
                        }
                        // Each string but the last is followed by reading the next tag, which the
                        // count already showed is another 34; the last string leaves the following
                        // tag for the outer loop.
                        for (; i < grown.length - 1; i++) {
                            grown[i] = input.readString();
                            input.readTag();
                        }
                        grown[i] = input.readString();
                        speaks = grown;
                        break;
                    }
                    case 42:
                        reason = input.readString();
                        break;
                    case 48:
                        videoId = input.readInt64();
                        break;
                    case 58:
                        videoTitle = input.readString();
                        break;
                    case 66:
                        voiceUrl = input.readString();
                        break;
                    case 74:
                        // Tags 10 and 18 are the key and value inside one entry; each occurrence
                        // of tag 74 adds or replaces a single key in the map.
                        extendInfo = InternalNano.mergeMapEntry(input, extendInfo, mapFactory, 9, 9, null, 10, 18);
                        break;
                    default:
                        // Unknown fields are skipped and not kept; a false return, given for an
                        // end-group tag, stops parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public Uint32 getMaxType() {
            // Both type values are wrapped as unsigned 32-bit values.
            return Uint32.toUInt(max);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }
    }

    /**
     * The reply uses the same max as the request and a min one higher, with result as field 1 and
     * msg as field 2.
     */
    final class PReportResp extends EntMessageBase {
        public static final int max = 7491;
        public static final int min = 1002;
        /** 0 when the report was taken. */
        public int result;
        public String msg;

        public PReportResp() {
            clear();
        }

        public PReportResp clear() {
            result = 0;
            msg = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
            if (result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, result);
            }
            if (!msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, msg);
            }
            return size;
        }

        @Override
        public PReportResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 8 is field 1 as a varint and 18 is field 2 as a length-delimited string; any
            // other tag is skipped, and tag 0 ends the input.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    result = input.readInt32();
                } else if (tag == 18) {
                    msg = input.readString();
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
