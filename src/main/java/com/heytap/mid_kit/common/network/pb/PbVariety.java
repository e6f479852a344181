/*
 * Defines three protocol-buffer lite messages with their builders: SowingItem holds ten scalar
 * fields, Banner holds a repeated list of SowingItem, and Featured nests one Banner alongside a
 * list of PbClassify.Classify and a count. Incoming bytes go through each type's static PARSER,
 * whose private stream constructor reads tags into fields and sets presence bits. Outgoing bytes
 * come from writeTo, after getSerializedSize has sized the message and cached the result. Builders
 * collect values, and buildPartial hands their field references to a new message; build also
 * rejects a message whose required fields are absent. Messages expose no setters, so the cached
 * initialization flag and size stay valid once a message exists.
 */
package com.heytap.mid_kit.common.network.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PbVariety {
    /**
     * Only the static members and nested types are used, so the private constructor blocks
     * instances of the holder itself.
     */
    private PbVariety() {
    }

    /**
     * Receives a registry but adds nothing to it, since none of the messages here declare
     * extension fields.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * A built or parsed item never changes. Of its ten fields, eight are required by
     * isInitialized; sowingName and source are optional. Each string field is held as Object so it
     * can carry either the raw ByteString read from the wire or a decoded String, and the getters
     * convert lazily between the two.
     */
    public static final class SowingItem extends GeneratedMessageLite implements SowingItemOrBuilder {
        /**
         * These are wire field numbers. Each tag the parser switches on is the field number
         * shifted left three bits plus the wire type: PICORDER 5 becomes 5<<3|0 = 40, and SOURCE
         * 10 becomes 10<<3|2 = 82.
         */
        public static final int SOWINGID_FIELD_NUMBER = 1;
        public static final int PICURL_FIELD_NUMBER = 2;
        public static final int PICTYPE_FIELD_NUMBER = 3;
        public static final int PICVALUE_FIELD_NUMBER = 4;
        public static final int PICORDER_FIELD_NUMBER = 5;
        public static final int STATUS_FIELD_NUMBER = 6;
        public static final int STARTTIME_FIELD_NUMBER = 7;
        public static final int ENDTIME_FIELD_NUMBER = 8;
        public static final int SOWINGNAME_FIELD_NUMBER = 9;
        public static final int SOURCE_FIELD_NUMBER = 10;
        private static final long serialVersionUID = 0L;
        /**
         * Shared by every static parse method. parsePartialFrom builds a message straight from the
         * stream without checking required fields; the AbstractParser parseFrom methods and
         * Builder.build perform that check afterwards.
         */
        public static Parser<SowingItem> PARSER = new AbstractParser<SowingItem>() {
            @Override
            public SowingItem parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new SowingItem(input, extensionRegistry);
            }
        };
        /**
         * Returned for every absent SowingItem, and used as the identity marker that
         * Builder.mergeFrom skips. The no-init constructor leaves its fields null; the static
         * block below then fills them.
         */
        private static final SowingItem defaultInstance = new SowingItem(true);
        /**
         * Tri-state cache for isInitialized: -1 means not yet computed, 0 means false, 1 means
         * true.
         */
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * Stays -1 until getSerializedSize first runs, then holds the encoded byte count for all
         * later calls.
         */
        private int memoizedSerializedSize = -1;
        /**
         * One presence bit per field, in field order: 1 sowingId, 2 picUrl, 4 picType, 8 picValue,
         * 16 picOrder, 32 status, 64 startTime, 128 endTime, 256 sowingName, 512 source. A field
         * whose bit is clear is neither written nor counted in the size, whatever value it holds.
         */
        private int bitField0_;
        /**
         * Holds a ByteString straight from the parser, or a String after decoding or when set
         * through a builder. Every other Object-typed field below follows the same two-form rule.
         */
        private Object sowingId_;
        private Object picUrl_;
        private Object picType_;
        private Object picValue_;
        private int picOrder_;
        private Object status_;
        private long startTime_;
        private long endTime_;
        private Object sowingName_;
        private Object source_;

        static {
            // Gives the shared default instance empty strings and zeros, so its getters never
            // dereference null.
            defaultInstance.initFields();
        }

        /**
         * Called only by Builder.buildPartial, which then assigns every field and the presence
         * bits directly; the field initializers leave both caches at -1.
         */
        private SowingItem(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * The flag is ignored. All fields stay null until initFields runs, which happens only for
         * the default instance in the static block.
         */
        private SowingItem(boolean noInit) {
        }

        public static SowingItem getDefaultInstance() {
            return defaultInstance;
        }

        public SowingItem getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tag and value pairs until readTag returns 0 at end of input, or until
         * parseUnknownField reports an end-group tag. initFields runs first, so fields that never
         * appear keep their defaults and clear bits. A field that appears twice keeps its last
         * value, because each case overwrites it.
         */
        private SowingItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            boolean done = false;
            initFields();

            try {
                while (!done) {
                    // Length-delimited fields use wire type 2 and varints use type 0. So field 1
                    // arrives as tag 10, field 9 as 74, field 7 as 56, and field 8 as 64.
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag yields 0 when no bytes remain, which ends a top-level message.
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.bitField0_ |= 1;
                            // Kept as raw bytes; UTF-8 decoding waits until getSowingId is first
                            // called.
                            this.sowingId_ = input.readBytes();
                            break;
                        case 18:
                            this.bitField0_ |= 2;
                            this.picUrl_ = input.readBytes();
                            break;
                        case 26:
                            this.bitField0_ |= 4;
                            this.picType_ = input.readBytes();
                            break;
                        case 34:
                            this.bitField0_ |= 8;
                            this.picValue_ = input.readBytes();
                            break;
                        case 40:
                            this.bitField0_ |= 16;
                            // readInt32 reads a varint. A negative value arrives as a ten-byte
                            // sign-extended varint and is narrowed back to int.
                            this.picOrder_ = input.readInt32();
                            break;
                        case 50:
                            this.bitField0_ |= 32;
                            this.status_ = input.readBytes();
                            break;
                        case 56:
                            this.bitField0_ |= 64;
                            this.startTime_ = input.readInt64();
                            break;
                        case 64:
                            this.bitField0_ |= 128;
                            this.endTime_ = input.readInt64();
                            break;
                        case 74:
                            this.bitField0_ |= 256;
                            this.sowingName_ = input.readBytes();
                            break;
                        case 82:
                            this.bitField0_ |= 512;
                            this.source_ = input.readBytes();
                            break;
                        // Tags not listed above go to the library's parseUnknownField. A false
                        // return marks an end-group tag, which stops the loop.
                        default:
                            if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching the partly filled message lets Builder.mergeFrom(CodedInputStream)
                // keep the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped, so callers only ever see
                // InvalidProtocolBufferException, still carrying the partial message.
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                // Runs whether parsing finished or threw.
                this.makeExtensionsImmutable();
            }

        }

        public Parser<SowingItem> getParserForType() {
            return PARSER;
        }

        /**
         * Reports presence, not value. A sowingId parsed as an empty string returns true here; the
         * default empty string left by initFields returns false.
         */
        public boolean hasSowingId() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * If the field still holds wire bytes, decodes them as UTF-8 and caches the String only
         * when the bytes are valid UTF-8. Invalid bytes are decoded again, with replacement
         * characters, on every call, and the original bytes remain for re-serialization.
         */
        public String getSowingId() {
            Object ref = this.sowingId_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.sowingId_ = s;
                }

                return s;
            }
        }

        /**
         * The reverse of getSowingId: encodes a cached String to UTF-8 once and stores the
         * ByteString, so getSerializedSize and writeTo reuse those bytes instead of encoding
         * twice.
         */
        public ByteString getSowingIdBytes() {
            Object ref = this.sowingId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.sowingId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public boolean hasPicUrl() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Same lazy decoding as getSowingId. Which form picUrl_ holds at any moment depends on
         * which of the two getters ran last, but the value seen is the same.
         */
        public String getPicUrl() {
            Object ref = this.picUrl_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.picUrl_ = s;
                }

                return s;
            }
        }

        /**
         * Calling this after getPicUrl swaps the stored form back to bytes. The two getters may
         * alternate freely without changing the encoded value.
         */
        public ByteString getPicUrlBytes() {
            Object ref = this.picUrl_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.picUrl_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public boolean hasPicType() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Same decode-and-cache rule: on valid UTF-8 the first call replaces the ByteString with a
         * String.
         */
        public String getPicType() {
            Object ref = this.picType_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.picType_ = s;
                }

                return s;
            }
        }

        public ByteString getPicTypeBytes() {
            Object ref = this.picType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.picType_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public boolean hasPicValue() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Same lazy UTF-8 conversion as the other string getters; it returns the empty default
         * when picValue was never set.
         */
        public String getPicValue() {
            Object ref = this.picValue_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.picValue_ = s;
                }

                return s;
            }
        }

        public ByteString getPicValueBytes() {
            Object ref = this.picValue_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.picValue_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public boolean hasPicOrder() {
            return (this.bitField0_ & 16) == 16;
        }

        /**
         * Returns 0 when absent, so only hasPicOrder tells a missing order apart from an explicit
         * 0.
         */
        public int getPicOrder() {
            return this.picOrder_;
        }

        public boolean hasStatus() {
            return (this.bitField0_ & 32) == 32;
        }

        /**
         * Same lazy decoding as the other string fields. Status is one of the eight fields
         * isInitialized requires.
         */
        public String getStatus() {
            Object ref = this.status_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.status_ = s;
                }

                return s;
            }
        }

        public ByteString getStatusBytes() {
            Object ref = this.status_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.status_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public boolean hasStartTime() {
            return (this.bitField0_ & 64) == 64;
        }

        /**
         * Returns the int64 exactly as read; no unit or range check is applied here, and 0 is also
         * the absent default.
         */
        public long getStartTime() {
            return this.startTime_;
        }

        public boolean hasEndTime() {
            return (this.bitField0_ & 128) == 128;
        }

        /**
         * As with startTime, 0 may mean either an explicit zero or absence; hasEndTime decides.
         */
        public long getEndTime() {
            return this.endTime_;
        }

        /**
         * Optional field: unlike fields 1 to 8, a clear bit 256 does not make isInitialized return
         * false.
         */
        public boolean hasSowingName() {
            return (this.bitField0_ & 256) == 256;
        }

        public String getSowingName() {
            Object ref = this.sowingName_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.sowingName_ = s;
                }

                return s;
            }
        }

        public ByteString getSowingNameBytes() {
            Object ref = this.sowingName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.sowingName_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Optional like sowingName; isInitialized never looks at bit 512.
         */
        public boolean hasSource() {
            return (this.bitField0_ & 512) == 512;
        }

        public String getSource() {
            Object ref = this.source_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.source_ = s;
                }

                return s;
            }
        }

        public ByteString getSourceBytes() {
            Object ref = this.source_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.source_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Applies the field defaults, empty strings and zeros, without touching bitField0_. Every
         * has-method therefore still returns false until the parser or a builder sets the bit.
         */
        private void initFields() {
            this.sowingId_ = "";
            this.picUrl_ = "";
            this.picType_ = "";
            this.picValue_ = "";
            this.picOrder_ = 0;
            this.status_ = "";
            this.startTime_ = 0L;
            this.endTime_ = 0L;
            this.sowingName_ = "";
            this.source_ = "";
        }

        /**
         * Checks the eight required fields in field order, stops at the first missing one, and
         * caches the outcome. For example, an item parsed with fields 1 to 7 but no endTime falls
         * through to the endTime branch, stores 0 and returns false, so parseFrom and build reject
         * it.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            } else if (!this.hasSowingId()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasPicUrl()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasPicType()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasPicValue()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasPicOrder()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasStatus()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasStartTime()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasEndTime()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Writes the present fields in ascending field number, the same order the parser's cases
         * expect. getSerializedSize runs first so the size is cached and every string field is
         * already converted to a ByteString before any bytes go out.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, this.getSowingIdBytes());
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, this.getPicUrlBytes());
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, this.getPicTypeBytes());
            }

            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, this.getPicValueBytes());
            }

            if ((this.bitField0_ & 16) == 16) {
                // Writes the stored value whenever bit 16 is set, including an explicit 0.
                output.writeInt32(5, this.picOrder_);
            }

            if ((this.bitField0_ & 32) == 32) {
                output.writeBytes(6, this.getStatusBytes());
            }

            if ((this.bitField0_ & 64) == 64) {
                // startTime and endTime are written as plain int64 varints; negative values cost
                // ten payload bytes.
                output.writeInt64(7, this.startTime_);
            }

            if ((this.bitField0_ & 128) == 128) {
                output.writeInt64(8, this.endTime_);
            }

            if ((this.bitField0_ & 256) == 256) {
                output.writeBytes(9, this.getSowingNameBytes());
            }

            if ((this.bitField0_ & 512) == 512) {
                output.writeBytes(10, this.getSourceBytes());
            }

        }

        /**
         * Sums tag, length prefix and payload for each present field, then caches the total.
         * Example: with only sowingId present as five ASCII characters, computeBytesSize(1, ...) =
         * 1 tag byte + 1 length byte + 5 = 7. Adding a startTime of 300 adds 1 tag byte + a 2-byte
         * varint = 3, for 10 in all.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeBytesSize(1, this.getSowingIdBytes());
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeBytesSize(2, this.getPicUrlBytes());
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeBytesSize(3, this.getPicTypeBytes());
                }

                if ((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeBytesSize(4, this.getPicValueBytes());
                }

                if ((this.bitField0_ & 16) == 16) {
                    // A picOrder of 3 costs 2 bytes (tag and one-byte varint); a negative picOrder
                    // costs 11, because the value is sign-extended to a ten-byte varint.
                    size += CodedOutputStream.computeInt32Size(5, this.picOrder_);
                }

                if ((this.bitField0_ & 32) == 32) {
                    size += CodedOutputStream.computeBytesSize(6, this.getStatusBytes());
                }

                if ((this.bitField0_ & 64) == 64) {
                    size += CodedOutputStream.computeInt64Size(7, this.startTime_);
                }

                if ((this.bitField0_ & 128) == 128) {
                    size += CodedOutputStream.computeInt64Size(8, this.endTime_);
                }

                if ((this.bitField0_ & 256) == 256) {
                    size += CodedOutputStream.computeBytesSize(9, this.getSowingNameBytes());
                }

                if ((this.bitField0_ & 512) == 512) {
                    size += CodedOutputStream.computeBytesSize(10, this.getSourceBytes());
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * Leaves Java serialization's replacement object to the superclass.
         */
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Every parseFrom overload delegates to PARSER. Unlike parsePartialFrom, they throw when
         * the decoded item fails isInitialized, for example an item lacking picType.
         */
        public static SowingItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SowingItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SowingItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SowingItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SowingItem parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SowingItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several items written
         * back to back can be read from one stream in turn.
         */
        public static SowingItem parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static SowingItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static SowingItem parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SowingItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * The new builder starts with every presence bit clear and default values.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies only the prototype's present fields through mergeFrom; passing the default
         * instance yields an empty builder.
         */
        public static Builder newBuilder(SowingItem prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Gives a mutable copy; changes to the returned builder never reach this message.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart holding the same ten fields and the same bit layout as the message.
         * The field initializers give empty strings and zeros, matching initFields on the message
         * side.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<SowingItem, Builder> implements SowingItemOrBuilder {
            private int bitField0_;
            private Object sowingId_ = "";
            private Object picUrl_ = "";
            private Object picType_ = "";
            private Object picValue_ = "";
            private int picOrder_;
            private Object status_ = "";
            private long startTime_;
            private long endTime_;
            private Object sowingName_ = "";
            private Object source_ = "";

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets each field and clears only its own bit. Each mask is the complement of the
             * bit: -2 is ~1, -17 is ~16, and -513 is ~512.
             */
            public Builder clear() {
                super.clear();
                this.sowingId_ = "";
                this.bitField0_ = this.bitField0_ & -2;
                this.picUrl_ = "";
                this.bitField0_ = this.bitField0_ & -3;
                this.picType_ = "";
                this.bitField0_ = this.bitField0_ & -5;
                this.picValue_ = "";
                this.bitField0_ = this.bitField0_ & -9;
                this.picOrder_ = 0;
                this.bitField0_ = this.bitField0_ & -17;
                this.status_ = "";
                this.bitField0_ = this.bitField0_ & -33;
                this.startTime_ = 0L;
                this.bitField0_ = this.bitField0_ & -65;
                this.endTime_ = 0L;
                this.bitField0_ = this.bitField0_ & -129;
                this.sowingName_ = "";
                this.bitField0_ = this.bitField0_ & -257;
                this.source_ = "";
                this.bitField0_ = this.bitField0_ & -513;
                return this;
            }

            public Builder clone() {
                // Goes through an intermediate partial message, so required fields need not be
                // present. The clone shares the immutable String and ByteString values.
                return create().mergeFrom(this.buildPartial());
            }

            public SowingItem getDefaultInstanceForType() {
                return SowingItem.getDefaultInstance();
            }

            /**
             * Throws when a required field is missing. buildPartial does not alter the builder, so
             * the caller can fill the gap and call again.
             */
            public SowingItem build() {
                SowingItem result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Copies each presence bit one for one, since builder and message share the layout,
             * and hands over every field reference whether present or not; absent fields carry
             * their defaults. The builder stays usable afterwards.
             */
            public SowingItem buildPartial() {
                SowingItem result = new SowingItem(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.sowingId_ = this.sowingId_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.picUrl_ = this.picUrl_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                result.picType_ = this.picType_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }

                result.picValue_ = this.picValue_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }

                result.picOrder_ = this.picOrder_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }

                result.status_ = this.status_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }

                result.startTime_ = this.startTime_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 128;
                }

                result.endTime_ = this.endTime_;
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 256;
                }

                result.sowingName_ = this.sowingName_;
                if ((from_bitField0_ & 512) == 512) {
                    to_bitField0_ |= 512;
                }

                result.source_ = this.source_;
                // The bits are assigned only after every field, so the message's has-methods match
                // the builder's at the moment of building.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Overwrites this builder's fields with each field present in other and leaves the
             * rest alone; an absent field in other never clears anything here. Example: a builder
             * with picUrl "a" and status "x", merged with an item having only picUrl "b", ends
             * with picUrl "b" and status "x".
             */
            public Builder mergeFrom(SowingItem other) {
                if (other == SowingItem.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasSowingId()) {
                        this.bitField0_ |= 1;
                        // Copies the stored object as is, String or ByteString, with no
                        // conversion.
                        this.sowingId_ = other.sowingId_;
                    }

                    if (other.hasPicUrl()) {
                        this.bitField0_ |= 2;
                        this.picUrl_ = other.picUrl_;
                    }

                    if (other.hasPicType()) {
                        this.bitField0_ |= 4;
                        this.picType_ = other.picType_;
                    }

                    if (other.hasPicValue()) {
                        this.bitField0_ |= 8;
                        this.picValue_ = other.picValue_;
                    }

                    if (other.hasPicOrder()) {
                        // The numeric fields go through their setters, which set bits 16, 64 and
                        // 128 just as direct assignment does for the string fields.
                        this.setPicOrder(other.getPicOrder());
                    }

                    if (other.hasStatus()) {
                        this.bitField0_ |= 32;
                        this.status_ = other.status_;
                    }

                    if (other.hasStartTime()) {
                        this.setStartTime(other.getStartTime());
                    }

                    if (other.hasEndTime()) {
                        this.setEndTime(other.getEndTime());
                    }

                    if (other.hasSowingName()) {
                        this.bitField0_ |= 256;
                        this.sowingName_ = other.sowingName_;
                    }

                    if (other.hasSource()) {
                        this.bitField0_ |= 512;
                        this.source_ = other.source_;
                    }

                    return this;
                }
            }

            /**
             * Performs the same eight required-field checks as the message version without
             * caching, since the builder can change between calls.
             */
            public final boolean isInitialized() {
                if (!this.hasSowingId()) {
                    return false;
                } else if (!this.hasPicUrl()) {
                    return false;
                } else if (!this.hasPicType()) {
                    return false;
                } else if (!this.hasPicValue()) {
                    return false;
                } else if (!this.hasPicOrder()) {
                    return false;
                } else if (!this.hasStatus()) {
                    return false;
                } else if (!this.hasStartTime()) {
                    return false;
                } else {
                    return this.hasEndTime();
                }
            }

            /**
             * Parses a whole item from the stream and merges it in. On a parse error, the finally
             * block still merges whatever was read before the failure and then the exception
             * propagates, so the builder can be left partly updated.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SowingItem parsedMessage = null;

                try {
                    parsedMessage = SowingItem.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the fields read before the failure from the exception, so the
                    // finally block can merge them.
                    parsedMessage = (SowingItem)e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasSowingId() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Unlike the message getter, caches the decoded String with no UTF-8 validity check;
             * getSowingIdBytes re-encodes from that String afterwards.
             */
            public String getSowingId() {
                Object ref = this.sowingId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.sowingId_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getSowingIdBytes() {
                Object ref = this.sowingId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.sowingId_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            /**
             * Rejects null with NullPointerException before touching state, leaving bit and value
             * as they were. An empty string still marks the field present, so it is written.
             */
            public Builder setSowingId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 1;
                    this.sowingId_ = value;
                    return this;
                }
            }

            /**
             * Restores the default instance's value and clears bit 1, so hasSowingId turns false
             * and writeTo omits the field.
             */
            public Builder clearSowingId() {
                this.bitField0_ &= -2;
                this.sowingId_ = getDefaultInstance().getSowingId();
                return this;
            }

            /**
             * Stores the bytes as given, with no UTF-8 validation; getSowingId decodes them later.
             */
            public Builder setSowingIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 1;
                    this.sowingId_ = value;
                    return this;
                }
            }

            public boolean hasPicUrl() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getPicUrl() {
                Object ref = this.picUrl_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.picUrl_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getPicUrlBytes() {
                Object ref = this.picUrl_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.picUrl_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            /**
             * Same null rule as setSowingId; any non-null value, even empty, sets bit 2.
             */
            public Builder setPicUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2;
                    this.picUrl_ = value;
                    return this;
                }
            }

            /**
             * Mask -3 is ~2, so only picUrl's presence is dropped.
             */
            public Builder clearPicUrl() {
                this.bitField0_ &= -3;
                this.picUrl_ = getDefaultInstance().getPicUrl();
                return this;
            }

            public Builder setPicUrlBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2;
                    this.picUrl_ = value;
                    return this;
                }
            }

            public boolean hasPicType() {
                return (this.bitField0_ & 4) == 4;
            }

            public String getPicType() {
                Object ref = this.picType_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.picType_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getPicTypeBytes() {
                Object ref = this.picType_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.picType_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            /**
             * Sets bit 4, one of the bits build() needs before it will succeed.
             */
            public Builder setPicType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.picType_ = value;
                    return this;
                }
            }

            public Builder clearPicType() {
                this.bitField0_ &= -5;
                this.picType_ = getDefaultInstance().getPicType();
                return this;
            }

            public Builder setPicTypeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.picType_ = value;
                    return this;
                }
            }

            public boolean hasPicValue() {
                return (this.bitField0_ & 8) == 8;
            }

            public String getPicValue() {
                Object ref = this.picValue_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.picValue_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getPicValueBytes() {
                Object ref = this.picValue_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.picValue_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public Builder setPicValue(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 8;
                    this.picValue_ = value;
                    return this;
                }
            }

            /**
             * Mask -9 is ~8; afterwards build() fails until picValue is set again.
             */
            public Builder clearPicValue() {
                this.bitField0_ &= -9;
                this.picValue_ = getDefaultInstance().getPicValue();
                return this;
            }

            public Builder setPicValueBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 8;
                    this.picValue_ = value;
                    return this;
                }
            }

            public boolean hasPicOrder() {
                return (this.bitField0_ & 16) == 16;
            }

            public int getPicOrder() {
                return this.picOrder_;
            }

            /**
             * A primitive needs no null check. Setting 0 still sets bit 16, which isInitialized
             * requires.
             */
            public Builder setPicOrder(int value) {
                this.bitField0_ |= 16;
                this.picOrder_ = value;
                return this;
            }

            /**
             * Mask -17 is ~16, clearing only picOrder's bit and restoring 0.
             */
            public Builder clearPicOrder() {
                this.bitField0_ &= -17;
                this.picOrder_ = 0;
                return this;
            }

            public boolean hasStatus() {
                return (this.bitField0_ & 32) == 32;
            }

            public String getStatus() {
                Object ref = this.status_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.status_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getStatusBytes() {
                Object ref = this.status_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.status_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            /**
             * Sets bit 32; status is required, so omitting it makes build() throw.
             */
            public Builder setStatus(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 32;
                    this.status_ = value;
                    return this;
                }
            }

            public Builder clearStatus() {
                this.bitField0_ &= -33;
                this.status_ = getDefaultInstance().getStatus();
                return this;
            }

            public Builder setStatusBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 32;
                    this.status_ = value;
                    return this;
                }
            }

            public boolean hasStartTime() {
                return (this.bitField0_ & 64) == 64;
            }

            public long getStartTime() {
                return this.startTime_;
            }

            /**
             * Also used by mergeFrom, so a merged start time sets bit 64 exactly like a direct
             * call.
             */
            public Builder setStartTime(long value) {
                this.bitField0_ |= 64;
                this.startTime_ = value;
                return this;
            }

            public Builder clearStartTime() {
                this.bitField0_ &= -65;
                this.startTime_ = 0L;
                return this;
            }

            public boolean hasEndTime() {
                return (this.bitField0_ & 128) == 128;
            }

            public long getEndTime() {
                return this.endTime_;
            }

            /**
             * Same pattern with bit 128. endTime is the last required field isInitialized checks.
             */
            public Builder setEndTime(long value) {
                this.bitField0_ |= 128;
                this.endTime_ = value;
                return this;
            }

            /**
             * Mask -129 is ~128.
             */
            public Builder clearEndTime() {
                this.bitField0_ &= -129;
                this.endTime_ = 0L;
                return this;
            }

            public boolean hasSowingName() {
                return (this.bitField0_ & 256) == 256;
            }

            public String getSowingName() {
                Object ref = this.sowingName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.sowingName_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getSowingNameBytes() {
                Object ref = this.sowingName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.sowingName_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            /**
             * Optional field: build() succeeds whether or not bit 256 is set.
             */
            public Builder setSowingName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 256;
                    this.sowingName_ = value;
                    return this;
                }
            }

            public Builder clearSowingName() {
                this.bitField0_ &= -257;
                this.sowingName_ = getDefaultInstance().getSowingName();
                return this;
            }

            public Builder setSowingNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 256;
                    this.sowingName_ = value;
                    return this;
                }
            }

            public boolean hasSource() {
                return (this.bitField0_ & 512) == 512;
            }

            public String getSource() {
                Object ref = this.source_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.source_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getSourceBytes() {
                Object ref = this.source_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.source_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public Builder setSource(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 512;
                    this.source_ = value;
                    return this;
                }
            }

            /**
             * Mask -513 is ~512. The value reverts to the default instance's empty string.
             */
            public Builder clearSource() {
                this.bitField0_ &= -513;
                this.source_ = getDefaultInstance().getSource();
                return this;
            }

            public Builder setSourceBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 512;
                    this.source_ = value;
                    return this;
                }
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }

    /**
     * Read-only view implemented by both SowingItem and SowingItem.Builder, so code that reads an
     * item can accept either a finished message or a builder in progress.
     */
    public interface SowingItemOrBuilder extends MessageLiteOrBuilder {
        boolean hasSowingId();

        String getSowingId();

        ByteString getSowingIdBytes();

        boolean hasPicUrl();

        String getPicUrl();

        ByteString getPicUrlBytes();

        boolean hasPicType();

        String getPicType();

        ByteString getPicTypeBytes();

        boolean hasPicValue();

        String getPicValue();

        ByteString getPicValueBytes();

        boolean hasPicOrder();

        int getPicOrder();

        boolean hasStatus();

        String getStatus();

        ByteString getStatusBytes();

        boolean hasStartTime();

        long getStartTime();

        boolean hasEndTime();

        long getEndTime();

        boolean hasSowingName();

        String getSowingName();

        ByteString getSowingNameBytes();

        boolean hasSource();

        String getSource();

        ByteString getSourceBytes();
    }

    /**
     * Wraps one repeated field, number 1, of SowingItem and has no scalar fields, so it keeps no
     * presence bits. Its list is never modifiable: it is the shared empty list, a list wrapped by
     * the parser, or one handed over read-only by a builder.
     */
    public static final class Banner extends GeneratedMessageLite implements BannerOrBuilder {
        public static final int SOWINGITEM_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        public static Parser<Banner> PARSER = new AbstractParser<Banner>() {
            @Override
            public Banner parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Banner(input, extensionRegistry);
            }
        };
        /**
         * The default Banner has an empty item list; Featured returns it when no banner is
         * present.
         */
        private static final Banner defaultInstance = new Banner(true);
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        private List<SowingItem> sowingItem_;

        static {
            defaultInstance.initFields();
        }

        private Banner(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private Banner(boolean noInit) {
        }

        public static Banner getDefaultInstance() {
            return defaultInstance;
        }

        public Banner getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Each tag 10 (field 1, length-delimited) appends one nested item read with
         * SowingItem.PARSER, so items keep wire order. The list is allocated only on the first
         * item, so a banner with no items keeps the shared empty list.
         */
        private Banner(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            boolean done = false;
            boolean mutable_sowingItem_ = false;
            this.initFields();

            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            if (!mutable_sowingItem_) {
                                this.sowingItem_ = new ArrayList();
                                mutable_sowingItem_ = true;
                            }

                            // readMessage parses the nested item partially, so an item missing
                            // required fields is still added; the outer isInitialized catches it.
                            this.sowingItem_.add(input.readMessage(SowingItem.PARSER, extensionRegistry));
                            break;
                        default:
                            if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                if (mutable_sowingItem_) {
                    // Wraps even when parsing failed, so the unfinished message attached to the
                    // exception also exposes a read-only list.
                    this.sowingItem_ = Collections.unmodifiableList(this.sowingItem_);
                }

                this.makeExtensionsImmutable();
            }

        }

        public Parser<Banner> getParserForType() {
            return PARSER;
        }

        public List<SowingItem> getSowingItemList() {
            // Returns the internal list itself; being unmodifiable, it cannot be used to change
            // the message.
            return this.sowingItem_;
        }

        public List<? extends SowingItemOrBuilder> getSowingItemOrBuilderList() {
            return this.sowingItem_;
        }

        public int getSowingItemCount() {
            return this.sowingItem_.size();
        }

        public SowingItem getSowingItem(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to count-1.
            return this.sowingItem_.get(index);
        }

        public SowingItemOrBuilder getSowingItemOrBuilder(int index) {
            return this.sowingItem_.get(index);
        }

        /**
         * Uses the shared immutable empty list rather than allocating one per message.
         */
        private void initFields() {
            this.sowingItem_ = Collections.emptyList();
        }

        /**
         * True only if every item passes its own required-field check, so an empty list counts as
         * initialized. Example: with three items where the second lacks status, the loop stops at
         * i = 1, stores 0 and returns false.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            } else {
                for (int i = 0; i < this.getSowingItemCount(); ++i) {
                    if (!this.getSowingItem(i).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }

                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Each item goes out as tag 10 followed by its length and bytes, in list order.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();

            for (int i = 0; i < this.sowingItem_.size(); ++i) {
                output.writeMessage(1, this.sowingItem_.get(i));
            }

        }

        /**
         * Each item contributes computeMessageSize(1, item): 1 tag byte, a varint length, and the
         * item's own size. Two items of 7 bytes each give 2 × (1 + 1 + 7) = 18.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;

                for (int i = 0; i < this.sowingItem_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(1, this.sowingItem_.get(i));
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Banner parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Banner parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Banner parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Banner parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Banner parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Banner parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Banner parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Banner parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Banner parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Banner parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(Banner prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Bit 1 of bitField0_ here does not mean presence. It records that sowingItem_ is a
         * private ArrayList this builder may change; while the bit is clear, the list may be
         * shared or be the empty list and must be copied before any change.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Banner, Builder> implements BannerOrBuilder {
            private int bitField0_;
            private List<SowingItem> sowingItem_ = Collections.emptyList();

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Drops the list and the ownership bit; mask -2 clears bit 1 only.
             */
            public Builder clear() {
                super.clear();
                this.sowingItem_ = Collections.emptyList();
                this.bitField0_ &= -2;
                return this;
            }

            public Builder clone() {
                // Because buildPartial gives up list ownership, the original keeps working safely
                // after cloning, and the clone adopts the same read-only list.
                return create().mergeFrom(this.buildPartial());
            }

            public Banner getDefaultInstanceForType() {
                return Banner.getDefaultInstance();
            }

            /**
             * Throws if any item fails its required-field check; an empty banner builds.
             */
            public Banner build() {
                Banner result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Hands its list to the new message. If the builder owns a mutable list, it first
             * wraps it read-only and gives up ownership, so a later add copies into a fresh
             * ArrayList instead of altering the built message's list.
             */
            public Banner buildPartial() {
                Banner result = new Banner(this);
                if ((this.bitField0_ & 1) == 1) {
                    this.sowingItem_ = Collections.unmodifiableList(this.sowingItem_);
                    this.bitField0_ &= -2;
                }

                result.sowingItem_ = this.sowingItem_;
                return result;
            }

            /**
             * Appends other's items after this builder's. If this list is empty, it adopts other's
             * read-only list and clears the ownership bit without copying; otherwise it takes
             * ownership and adds all. Merging three items into a builder holding two gives five,
             * in that order.
             */
            public Builder mergeFrom(Banner other) {
                if (other == Banner.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.sowingItem_.isEmpty()) {
                        if (this.sowingItem_.isEmpty()) {
                            this.sowingItem_ = other.sowingItem_;
                            this.bitField0_ &= -2;
                        } else {
                            this.ensureSowingItemIsMutable();
                            this.sowingItem_.addAll(other.sowingItem_);
                        }
                    }

                    return this;
                }
            }

            /**
             * Not cached, since items can be added or replaced between calls.
             */
            public final boolean isInitialized() {
                for (int i = 0; i < this.getSowingItemCount(); ++i) {
                    if (!this.getSowingItem(i).isInitialized()) {
                        return false;
                    }
                }

                return true;
            }

            /**
             * Same partial-recovery behaviour as SowingItem.Builder: items parsed before an error
             * are still appended before the exception propagates.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Banner parsedMessage = null;

                try {
                    parsedMessage = Banner.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Banner) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * Copy-on-write step: copies the current list into a new ArrayList once and sets the
             * ownership bit. Later calls do nothing until buildPartial, clear or an adopting merge
             * clears the bit again.
             */
            private void ensureSowingItemIsMutable() {
                if ((this.bitField0_ & 1) != 1) {
                    this.sowingItem_ = new ArrayList(this.sowingItem_);
                    this.bitField0_ |= 1;
                }

            }

            public List<SowingItem> getSowingItemList() {
                // Wrapped so callers cannot mutate a list that may be shared, bypassing the
                // copy-on-write rule.
                return Collections.unmodifiableList(this.sowingItem_);
            }

            public int getSowingItemCount() {
                return this.sowingItem_.size();
            }

            public SowingItem getSowingItem(int index) {
                return this.sowingItem_.get(index);
            }

            /**
             * Replaces the item at index. An invalid index makes ArrayList.set throw after the
             * copy has been made, with the contents unchanged.
             */
            public Builder setSowingItem(int index, SowingItem value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.ensureSowingItemIsMutable();
                    this.sowingItem_.set(index, value);
                    return this;
                }
            }

            /**
             * builderForValue.build() throws if the item lacks required fields, and then nothing
             * is stored.
             */
            public Builder setSowingItem(int index, SowingItem.Builder builderForValue) {
                this.ensureSowingItemIsMutable();
                this.sowingItem_.set(index, builderForValue.build());
                return this;
            }

            /**
             * Appends after the last item; null is rejected before the list is copied.
             */
            public Builder addSowingItem(SowingItem value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.ensureSowingItemIsMutable();
                    this.sowingItem_.add(value);
                    return this;
                }
            }

            /**
             * Inserts and shifts later items right; an index equal to the count appends.
             */
            public Builder addSowingItem(int index, SowingItem value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.ensureSowingItemIsMutable();
                    this.sowingItem_.add(index, value);
                    return this;
                }
            }

            public Builder addSowingItem(SowingItem.Builder builderForValue) {
                this.ensureSowingItemIsMutable();
                this.sowingItem_.add(builderForValue.build());
                return this;
            }

            public Builder addSowingItem(int index, SowingItem.Builder builderForValue) {
                this.ensureSowingItemIsMutable();
                this.sowingItem_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Takes ownership first, then lets the library helper append each value from the
             * iterable.
             */
            public Builder addAllSowingItem(Iterable<? extends SowingItem> values) {
                this.ensureSowingItemIsMutable();
                addAll(values, this.sowingItem_);
                return this;
            }

            /**
             * Goes back to the shared empty list rather than clearing in place, since the current
             * list may belong to a built message.
             */
            public Builder clearSowingItem() {
                this.sowingItem_ = Collections.emptyList();
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Removes one item and shifts later ones left; an invalid index throws from
             * ArrayList.remove.
             */
            public Builder removeSowingItem(int index) {
                this.ensureSowingItemIsMutable();
                this.sowingItem_.remove(index);
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }

    /**
     * Common read access for Banner and Banner.Builder.
     */
    public interface BannerOrBuilder extends MessageLiteOrBuilder {
        List<SowingItem> getSowingItemList();

        SowingItem getSowingItem(int index);

        int getSowingItemCount();
    }

    /**
     * Top-level message: an optional Banner (field 1), a repeated PbClassify.Classify list (field
     * 2) and a required int64 count (field 3). Message bits are 1 for banner and 2 for count; the
     * list has no presence bit.
     */
    public static final class Featured extends GeneratedMessageLite implements FeaturedOrBuilder {
        public static final int BANNER_FIELD_NUMBER = 1;
        public static final int CLASSIFYLIST_FIELD_NUMBER = 2;
        public static final int COUNT_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0L;
        public static Parser<Featured> PARSER = new AbstractParser<Featured>() {
            @Override
            public Featured parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Featured(input, extensionRegistry);
            }
        };
        private static final Featured defaultInstance = new Featured(true);
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        private Banner banner_;
        private List<PbClassify.Classify> classifyList_;
        private long count_;

        static {
            defaultInstance.initFields();
        }

        private Featured(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private Featured(boolean noInit) {
        }

        public static Featured getDefaultInstance() {
            return defaultInstance;
        }

        public Featured getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Same loop shape as the other parsers: tag 10 carries the banner, 18 a Classify entry,
         * and 24 (3<<3|0) the count varint.
         */
        private Featured(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            boolean done = false;
            boolean mutable_classifyList_ = false;
            this.initFields();

            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            Banner.Builder bannerBuilder = null;
                            // A second banner in the same input is merged into the first rather
                            // than replacing it, so their item lists are concatenated: banners
                            // with two and one items yield one banner with three.
                            if ((this.bitField0_ & 1) == 1) {
                                bannerBuilder = this.banner_.toBuilder();
                            }

                            this.banner_ = input.readMessage(Banner.PARSER, extensionRegistry);
                            if (bannerBuilder != null) {
                                bannerBuilder.mergeFrom(this.banner_);
                                // buildPartial keeps the merged banner even if its items lack
                                // required fields; Featured's isInitialized checks it afterwards.
                                this.banner_ = bannerBuilder.buildPartial();
                            }

                            this.bitField0_ |= 1;
                            break;
                        case 18:
                            // The list is created on the first Classify entry only, as in Banner's
                            // parser.
                            if (!mutable_classifyList_) {
                                this.classifyList_ = new ArrayList();
                                mutable_classifyList_ = true;
                            }

                            this.classifyList_.add(input.readMessage(PbClassify.Classify.PARSER, extensionRegistry));
                            break;
                        case 24:
                            this.bitField0_ |= 2;
                            this.count_ = input.readInt64();
                            break;
                        default:
                            if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                if (mutable_classifyList_) {
                    // Made read-only even on failure, matching the partial message attached to the
                    // exception.
                    this.classifyList_ = Collections.unmodifiableList(this.classifyList_);
                }

                this.makeExtensionsImmutable();
            }

        }

        public Parser<Featured> getParserForType() {
            return PARSER;
        }

        public boolean hasBanner() {
            return (this.bitField0_ & 1) == 1;
        }

        public Banner getBanner() {
            // Returns the default empty Banner when absent, never null.
            return this.banner_;
        }

        public List<PbClassify.Classify> getClassifyListList() {
            // Returns the internal read-only list, or the shared empty list when no entries were
            // read.
            return this.classifyList_;
        }

        public List<? extends PbClassify.ClassifyOrBuilder> getClassifyListOrBuilderList() {
            return this.classifyList_;
        }

        public int getClassifyListCount() {
            return this.classifyList_.size();
        }

        public PbClassify.Classify getClassifyList(int index) {
            return this.classifyList_.get(index);
        }

        public PbClassify.ClassifyOrBuilder getClassifyListOrBuilder(int index) {
            return this.classifyList_.get(index);
        }

        public boolean hasCount() {
            return (this.bitField0_ & 2) == 2;
        }

        public long getCount() {
            return this.count_;
        }

        /**
         * The banner defaults to Banner's default instance, not null, so getBanner is always safe
         * to dereference.
         */
        private void initFields() {
            this.banner_ = Banner.getDefaultInstance();
            this.classifyList_ = Collections.emptyList();
            this.count_ = 0L;
        }

        /**
         * Requires count; the banner is checked only when present, then each Classify entry in
         * turn. Example: count set, no banner, and one incomplete Classify entry gives false and
         * caches 0.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            } else if (!this.hasCount()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (this.hasBanner() && !this.getBanner().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                for (int i = 0; i < this.getClassifyListCount(); ++i) {
                    if (!this.getClassifyList(i).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }

                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Writes the banner, then every Classify entry, then the count, in field-number order.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeMessage(1, this.banner_);
            }

            for (int i = 0; i < this.classifyList_.size(); ++i) {
                output.writeMessage(2, this.classifyList_.get(i));
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeInt64(3, this.count_);
            }

        }

        /**
         * Example: a banner of 18 bytes plus a count of 5 gives (1 tag + 1 length + 18) + (1 tag +
         * 1 varint) = 22.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeMessageSize(1, this.banner_);
                }

                for (int i = 0; i < this.classifyList_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(2, this.classifyList_.get(i));
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeInt64Size(3, this.count_);
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Featured parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Featured parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Featured parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Featured parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Featured parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Featured parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Featured parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Featured parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Featured parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Featured parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(Featured prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * The builder's bits differ from the message's: 1 is banner presence, 2 is ownership of a
         * mutable classifyList_, and 4 is count presence. buildPartial translates 4 into the
         * message's 2.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Featured, Builder> implements FeaturedOrBuilder {
            private int bitField0_;
            private Banner banner_;
            private List<PbClassify.Classify> classifyList_;
            private long count_;

            /**
             * Starts from the default banner and the shared empty list, so the getters never
             * return null.
             */
            private Builder() {
                this.banner_ = Banner.getDefaultInstance();
                this.classifyList_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Masks -2, -3 and -5 clear bits 1, 2 and 4 respectively.
             */
            public Builder clear() {
                super.clear();
                this.banner_ = Banner.getDefaultInstance();
                this.bitField0_ &= -2;
                this.classifyList_ = Collections.emptyList();
                this.bitField0_ &= -3;
                this.count_ = 0L;
                this.bitField0_ &= -5;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            public Featured getDefaultInstanceForType() {
                return Featured.getDefaultInstance();
            }

            public Featured build() {
                Featured result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Example: builder bits 1|4 = 5 (banner and count set, list not owned) produce message
             * bits 1|2 = 3.
             */
            public Featured buildPartial() {
                Featured result = new Featured(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.banner_ = this.banner_;
                // Same ownership hand-off as Banner.Builder: wraps the list read-only and clears
                // bit 2, so later edits copy first.
                if ((this.bitField0_ & 2) == 2) {
                    this.classifyList_ = Collections.unmodifiableList(this.classifyList_);
                    this.bitField0_ &= -3;
                }

                result.classifyList_ = this.classifyList_;
                if ((from_bitField0_ & 4) == 4) {
                    // Count's builder bit 4 becomes message bit 2.
                    to_bitField0_ |= 2;
                }

                result.count_ = this.count_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * The banner is merged through mergeBanner, which appends items; Classify entries are
             * appended with the same adopt-or-copy rule as Banner; count is overwritten only when
             * present in other.
             */
            public Builder mergeFrom(Featured other) {
                if (other == Featured.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasBanner()) {
                        this.mergeBanner(other.getBanner());
                    }

                    if (!other.classifyList_.isEmpty()) {
                        if (this.classifyList_.isEmpty()) {
                            this.classifyList_ = other.classifyList_;
                            this.bitField0_ &= -3;
                        } else {
                            this.ensureClassifyListIsMutable();
                            this.classifyList_.addAll(other.classifyList_);
                        }
                    }

                    if (other.hasCount()) {
                        this.setCount(other.getCount());
                    }

                    return this;
                }
            }

            /**
             * Not cached. It mirrors the message check: count first, then the banner if present,
             * then each Classify entry.
             */
            public final boolean isInitialized() {
                if (!this.hasCount()) {
                    return false;
                } else if (this.hasBanner() && !this.getBanner().isInitialized()) {
                    return false;
                } else {
                    for (int i = 0; i < this.getClassifyListCount(); ++i) {
                        if (!this.getClassifyList(i).isInitialized()) {
                            return false;
                        }
                    }

                    return true;
                }
            }

            /**
             * Fields parsed before an error are merged in before the exception propagates.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Featured parsedMessage = null;

                try {
                    parsedMessage = Featured.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Featured) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasBanner() {
                // Builder bit 1 means a banner was set or merged, even if it equals the default.
                return (this.bitField0_ & 1) == 1;
            }

            public Banner getBanner() {
                return this.banner_;
            }

            /**
             * Replaces any existing banner outright; use mergeBanner to combine items instead.
             */
            public Builder setBanner(Banner value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.banner_ = value;
                    this.bitField0_ |= 1;
                    return this;
                }
            }

            /**
             * build() throws if any item in the banner is incomplete, and then this builder is
             * left unchanged.
             */
            public Builder setBanner(Banner.Builder builderForValue) {
                this.banner_ = builderForValue.build();
                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Merges only when a banner is present and is not the default instance; otherwise
             * value replaces it. The merge path uses buildPartial, so incomplete items are
             * accepted here and caught later by isInitialized. Bit 1 is set on both paths.
             */
            public Builder mergeBanner(Banner value) {
                if ((this.bitField0_ & 1) == 1 && this.banner_ != Banner.getDefaultInstance()) {
                    this.banner_ = Banner.newBuilder(this.banner_).mergeFrom(value).buildPartial();
                } else {
                    this.banner_ = value;
                }

                this.bitField0_ |= 1;
                return this;
            }

            /**
             * Restores the default banner rather than null.
             */
            public Builder clearBanner() {
                this.banner_ = Banner.getDefaultInstance();
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Copy-on-write for classifyList_, keyed on builder bit 2.
             */
            private void ensureClassifyListIsMutable() {
                if ((this.bitField0_ & 2) != 2) {
                    this.classifyList_ = new ArrayList(this.classifyList_);
                    this.bitField0_ |= 2;
                }

            }

            public List<PbClassify.Classify> getClassifyListList() {
                // Wrapped so a shared list cannot be altered through it.
                return Collections.unmodifiableList(this.classifyList_);
            }

            public int getClassifyListCount() {
                return this.classifyList_.size();
            }

            public PbClassify.Classify getClassifyList(int index) {
                return this.classifyList_.get(index);
            }

            /**
             * Replaces in place after taking ownership; an invalid index throws from
             * ArrayList.set.
             */
            public Builder setClassifyList(int index, PbClassify.Classify value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.ensureClassifyListIsMutable();
                    this.classifyList_.set(index, value);
                    return this;
                }
            }

            /**
             * build() on the nested builder throws for an incomplete entry, and then nothing is
             * stored.
             */
            public Builder setClassifyList(int index, PbClassify.Classify.Builder builderForValue) {
                this.ensureClassifyListIsMutable();
                this.classifyList_.set(index, builderForValue.build());
                return this;
            }

            /**
             * Appends one entry after the current ones.
             */
            public Builder addClassifyList(PbClassify.Classify value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.ensureClassifyListIsMutable();
                    this.classifyList_.add(value);
                    return this;
                }
            }

            /**
             * Inserts at index; an index equal to the count appends.
             */
            public Builder addClassifyList(int index, PbClassify.Classify value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.ensureClassifyListIsMutable();
                    this.classifyList_.add(index, value);
                    return this;
                }
            }

            /**
             * The entry is built, and its required fields checked, before it is appended.
             */
            public Builder addClassifyList(PbClassify.Classify.Builder builderForValue) {
                this.ensureClassifyListIsMutable();
                this.classifyList_.add(builderForValue.build());
                return this;
            }

            public Builder addClassifyList(int index, PbClassify.Classify.Builder builderForValue) {
                this.ensureClassifyListIsMutable();
                this.classifyList_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Takes ownership, then the library helper appends each value in iteration order.
             */
            public Builder addAllClassifyList(Iterable<? extends PbClassify.Classify> values) {
                this.ensureClassifyListIsMutable();
                addAll(values, this.classifyList_);
                return this;
            }

            /**
             * Returns to the shared empty list and drops ownership.
             */
            public Builder clearClassifyList() {
                this.classifyList_ = Collections.emptyList();
                this.bitField0_ &= -3;
                return this;
            }

            /**
             * Removes one entry; later entries shift left.
             */
            public Builder removeClassifyList(int index) {
                this.ensureClassifyListIsMutable();
                this.classifyList_.remove(index);
                return this;
            }

            public boolean hasCount() {
                // Uses builder bit 4, not the message's bit 2.
                return (this.bitField0_ & 4) == 4;
            }

            public long getCount() {
                return this.count_;
            }

            /**
             * Required for build() to succeed, even when the value is 0.
             */
            public Builder setCount(long value) {
                this.bitField0_ |= 4;
                this.count_ = value;
                return this;
            }

            /**
             * Mask -5 is ~4; build() fails until setCount is called again.
             */
            public Builder clearCount() {
                this.bitField0_ &= -5;
                this.count_ = 0L;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }

    /**
     * Common read access for Featured and Featured.Builder, letting callers inspect either without
     * building.
     */
    public interface FeaturedOrBuilder extends MessageLiteOrBuilder {
        boolean hasBanner();

        Banner getBanner();

        List<PbClassify.Classify> getClassifyListList();

        PbClassify.Classify getClassifyList(int index);

        int getClassifyListCount();

        boolean hasCount();

        long getCount();
    }
}
