/*
 * Defines three protobuf lite message types: Record holds four required scalar fields,
 * PlayCreditsRecord holds four required counters plus a repeated list of Record, and
 * ActivityCreditsRecord holds a required time, a required nested PlayCreditsRecord and an optional
 * string. Bytes enter through each type's PARSER, whose private stream constructor walks the tags
 * and fills fields and has-bits. They leave through writeTo after getSerializedSize has sized and
 * cached the output. New values are assembled in a nested Builder and frozen with build, which
 * refuses a message missing a required field, or with buildPartial, which does not.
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

/**
 * Only a namespace for the nested message types; the private constructor keeps it from being
 * instantiated.
 */
public final class PbAwardsRecord {
    private PbAwardsRecord() {
    }

    /**
     * No extensions are declared for these messages, so nothing is added to the registry.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by Record and its Builder, so code that only reads a record can accept
     * either. Each has method reports whether the field was set or parsed, and the matching get
     * method returns the stored value, or the default when it was not.
     */
    public interface RecordOrBuilder
            extends MessageLiteOrBuilder {
        boolean hasType();

        int getType();

        boolean hasTaskId();

        String getTaskId();

        /**
         * Gives the UTF-8 bytes of taskId; implementations switch their stored form from String to
         * ByteString as a side effect.
         */
        ByteString getTaskIdBytes();

        boolean hasCredits();

        int getCredits();

        boolean hasTime();

        long getTime();
    }

    /**
     * Immutable message with fields type (1), taskId (2), credits (3) and time (4). Presence of
     * each field is tracked by one bit of bitField0_, in field-number order from 0x1 to 0x8, so a
     * field explicitly set to its default is still told apart from an absent one.
     */
    public static final class Record extends
            GeneratedMessageLite implements
            RecordOrBuilder {
        /**
         * Used by Builder.buildPartial, which then copies the field values and has-bits in
         * directly.
         */
        private Record(
                GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Skips all field setup; only the static block uses it, to create the default instance
         * before calling initFields on it.
         */
        private Record(boolean noInit) {
        }

        /**
         * Shared Record with no has-bits set, assigned once in the static block at the end of the
         * class; Builder.mergeFrom compares against it by identity to skip merging.
         */
        private static final Record defaultInstance;

        public static Record getDefaultInstance() {
            return defaultInstance;
        }

        public Record getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Parses one Record from the stream. initFields runs first so absent fields hold defaults
         * instead of null, then each known tag sets its has-bit and value. A tag is the field
         * number shifted left by three, ORed with the wire type: 8 is field 1 as a varint, 18 is
         * field 2 length-delimited, 24 and 32 are fields 3 and 4 as varints. A field that appears
         * twice ends with its last value.
         */
        private Record(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of the input, which ends the loop normally.
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 0x00000001;
                            type_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            // Kept as raw bytes; getTaskId decodes them on first use.
                            taskId_ = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            credits_ = input.readInt32();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            time_ = input.readInt64();
                            break;
                        }
                        // Tags with any other field number or wire type go to parseUnknownField;
                        // when it reports false the loop stops as if the input had ended.
                        default: {
                            if (!parseUnknownField(input,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The exception carries the half-filled message so Builder.mergeFrom can keep the
                // fields read before the error; plain IOExceptions are wrapped so callers only see
                // InvalidProtocolBufferException.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so any returned or attached message is in its
                // final state.
                makeExtensionsImmutable();
            }
        }

        /**
         * Shared parser for Record. parsePartialFrom returns whatever the stream held, even with
         * required fields missing; the parseFrom and parseDelimitedFrom helpers inherited from
         * AbstractParser also check isInitialized and throw when a required field is absent.
         */
        public static Parser<Record> PARSER =
                new AbstractParser<Record>() {
                    public Record parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new Record(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<Record> getParserForType() {
            return PARSER;
        }

        /**
         * Has-bits: 0x1 type, 0x2 taskId, 0x4 credits, 0x8 time. Example: a record parsed from
         * tags 8 and 24 only holds 0x5, so hasType and hasCredits are true while hasTaskId and
         * hasTime are false.
         */
        private int bitField0_;

        /**
         * Field numbers form the high bits of the wire tags read in the constructor: 1 << 3 gives
         * tag 8, 2 << 3 | 2 gives 18.
         */
        public static final int TYPE_FIELD_NUMBER = 1;
        private int type_;

        public boolean hasType() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Returns 0 when absent; only hasType tells that apart from an explicit 0.
         */
        public int getType() {
            return type_;
        }

        public static final int TASKID_FIELD_NUMBER = 2;
        /**
         * Holds either a String or a ByteString; the getters below convert between the two on
         * demand and cache the result here.
         */
        private Object taskId_;

        public boolean hasTaskId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Decodes stored bytes as UTF-8 on the first call. The String replaces the bytes only when
         * they are valid UTF-8; otherwise the original bytes stay for getTaskIdBytes and are
         * decoded again on each call.
         */
        public String getTaskId() {
            Object ref = taskId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    taskId_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a stored String as UTF-8 once and keeps the bytes, so getSerializedSize and
         * writeTo reuse the same ByteString instead of encoding twice.
         */
        public ByteString
        getTaskIdBytes() {
            Object ref = taskId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                taskId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int CREDITS_FIELD_NUMBER = 3;
        private int credits_;

        public boolean hasCredits() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public int getCredits() {
            return credits_;
        }

        public static final int TIME_FIELD_NUMBER = 4;
        private long time_;

        public boolean hasTime() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public long getTime() {
            return time_;
        }

        /**
         * Sets every field to its default; bitField0_ is left untouched, so defaults do not count
         * as present.
         */
        private void initFields() {
            type_ = 0;
            taskId_ = "";
            credits_ = 0;
            time_ = 0L;
        }

        /**
         * Cache for isInitialized: -1 not yet computed, 0 false, 1 true. Caching holds because a
         * built Record never changes its field values.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * A Record is complete only when all four fields are present, since each is required; the
         * checks stop at the first missing one and remember the answer.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTaskId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasCredits()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes only fields whose has-bit is set, in field-number order. getSerializedSize is
         * called first to fill its cache and, through getTaskIdBytes, to turn a String taskId into
         * bytes that the write below reuses.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, type_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getTaskIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, credits_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt64(4, time_);
            }
        }

        /**
         * Cached byte length of the encoded record, -1 until getSerializedSize first runs.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Sums tag plus value size for each present field. Example: type 1, taskId "ab", credits
         * 10 and time 300 give 2 + (1 + 1 + 2) + 2 + (1 + 2) = 11 bytes. A negative type or
         * credits costs 11 bytes, because int32 varints sign-extend to ten bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt32Size(1, type_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getTaskIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeInt32Size(3, credits_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeInt64Size(4, time_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        /**
         * Java serialization is delegated to the superclass's replacement object rather than
         * writing this class's fields.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Each parseFrom overload feeds the shared PARSER and rejects input that lacks a required
         * field.
         */
        public static Record parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Record parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Record parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Record parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Record parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Record parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several records
         * can follow each other on one stream.
         */
        public static Record parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Record parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Record parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Record parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Fresh Builder with no fields set.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Builder preloaded with every field present in prototype; fields absent there stay
         * absent.
         */
        public static Builder newBuilder(Record prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of Record. Setters set the value and its has-bit together, clear
         * methods reset both, and build or buildPartial copy the current state into a new
         * immutable Record; the builder can still be used afterwards.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Record, Builder>
                implements RecordOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field to its default and drops all has-bits, leaving the builder as
             * newBuilder returns it.
             */
            @Override
            public Builder clear() {
                super.clear();
                type_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                taskId_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                credits_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                time_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            /**
             * Copies through a partial build, so a copy can be made even while required fields are
             * missing.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Record getDefaultInstanceForType() {
                return Record.getDefaultInstance();
            }

            /**
             * Throws when type, taskId, credits or time was never set; buildPartial gives an
             * incomplete Record instead.
             */
            @Override
            public Record build() {
                Record result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies each value unconditionally but only carries over the has-bits that are set,
             * so an unset field reaches the Record as its default and reads as absent. taskId is
             * passed in whichever form, String or ByteString, the builder currently holds.
             */
            @Override
            public Record buildPartial() {
                Record result = new Record(
                        this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.type_ = type_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.taskId_ = taskId_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.credits_ = credits_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.time_ = time_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Overwrites this builder's fields with each field present in other and leaves the
             * rest alone. Example: a builder with type 1 and credits 5 merged with a Record
             * holding only credits 7 ends with type 1 and credits 7. The default instance is
             * skipped outright because it has no fields set.
             */
            public Builder mergeFrom(Record other) {
                if (other == Record.getDefaultInstance())
                    return this;
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasTaskId()) {
                    // taskId is copied in its stored form, so bytes are not decoded just to be
                    // merged.
                    bitField0_ |= 0x00000002;
                    taskId_ = other.taskId_;

                }
                if (other.hasCredits()) {
                    setCredits(other.getCredits());
                }
                if (other.hasTime()) {
                    setTime(other.getTime());
                }
                return this;
            }

            /**
             * Same required-field rule as Record.isInitialized, but recomputed on each call
             * because the builder's fields can change.
             */
            public final boolean isInitialized() {
                if (!hasType()) {

                    return false;
                }
                if (!hasTaskId()) {

                    return false;
                }
                if (!hasCredits()) {

                    return false;
                }
                if (!hasTime()) {

                    return false;
                }
                return true;
            }

            /**
             * Parses a Record from the stream and merges it in. If parsing fails, the finally
             * block still merges the fields read before the error and the exception is then
             * rethrown, so the builder may be left partly updated.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Record parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Record) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Has-bits of the builder, with the same bit layout as Record.bitField0_.
             */
            private int bitField0_;

            private int type_;

            @Override
            public boolean hasType() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public int getType() {
                return type_;
            }

            /**
             * Setting 0 still marks the field present, so it is written out and counts toward
             * isInitialized.
             */
            public Builder setType(int value) {
                bitField0_ |= 0x00000001;
                type_ = value;

                return this;
            }

            /**
             * Marks type absent again; build then fails until it is set.
             */
            public Builder clearType() {
                bitField0_ = (bitField0_ & ~0x00000001);
                type_ = 0;

                return this;
            }

            /**
             * Starts as an empty String and, like Record.taskId_, switches between String and
             * ByteString on access.
             */
            private Object taskId_ = "";

            @Override
            public boolean hasTaskId() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * Decodes stored bytes as UTF-8 and keeps the String in place of the bytes.
             */
            @Override
            public String getTaskId() {
                Object ref = taskId_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    taskId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getTaskIdBytes() {
                Object ref = taskId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    taskId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null is refused so that a set has-bit always points at a real value.
             */
            public Builder setTaskId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                taskId_ = value;

                return this;
            }

            /**
             * Restores the default instance's taskId, which comes from Record.initFields.
             */
            public Builder clearTaskId() {
                bitField0_ = (bitField0_ & ~0x00000002);
                taskId_ = getDefaultInstance().getTaskId();

                return this;
            }

            /**
             * Stores the bytes as given; they are decoded only if getTaskId is later called.
             */
            public Builder setTaskIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                taskId_ = value;

                return this;
            }

            private int credits_;

            @Override
            public boolean hasCredits() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            @Override
            public int getCredits() {
                return credits_;
            }

            public Builder setCredits(int value) {
                bitField0_ |= 0x00000004;
                credits_ = value;

                return this;
            }

            public Builder clearCredits() {
                bitField0_ = (bitField0_ & ~0x00000004);
                credits_ = 0;

                return this;
            }

            private long time_;

            @Override
            public boolean hasTime() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            @Override
            public long getTime() {
                return time_;
            }

            public Builder setTime(long value) {
                bitField0_ |= 0x00000008;
                time_ = value;

                return this;
            }

            public Builder clearTime() {
                bitField0_ = (bitField0_ & ~0x00000008);
                time_ = 0L;

                return this;
            }

            /**
             * Empty hook called by the constructor; there are no nested message builders to
             * create.
             */
            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // Runs after PARSER and the other static fields are set, creating the default with the
            // no-init constructor and then giving it default field values; its has-bits stay zero.
            defaultInstance = new Record(
                    true);
            defaultInstance.initFields();
        }

    }

    /**
     * Read-only view shared by PlayCreditsRecord and its Builder; getRecords throws for an index
     * outside 0 to getRecordsCount() - 1.
     */
    public interface PlayCreditsRecordOrBuilder
            extends MessageLiteOrBuilder {
        boolean hasShortVideoTimes();

        int getShortVideoTimes();

        boolean hasShortVideoCredits();

        int getShortVideoCredits();

        boolean hasSmallVideoTimes();

        int getSmallVideoTimes();

        boolean hasSmallVideoCredits();

        int getSmallVideoCredits();

        List<Record>
        getRecordsList();

        Record getRecords(int index);

        int getRecordsCount();

    }

    /**
     * Immutable message with four required int32 counters (fields 1 to 4) and a repeated Record
     * field (5). Counters use has-bits 0x1 to 0x8 of bitField0_; the repeated field has no has-bit
     * and is simply empty when no records were parsed.
     */
    public static final class PlayCreditsRecord extends
            GeneratedMessageLite implements
            PlayCreditsRecordOrBuilder {
        private PlayCreditsRecord(
                GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private PlayCreditsRecord(boolean noInit) {
        }

        private static final PlayCreditsRecord defaultInstance;

        public static PlayCreditsRecord getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public PlayCreditsRecord getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Parses one PlayCreditsRecord. Tags 8, 16, 24 and 32 are fields 1 to 4 as varints; 42 is
         * field 5 (5 << 3 | 2) as a length-delimited nested Record, and each occurrence appends
         * one entry. Nested records are parsed partially, so missing fields inside them surface
         * only through isInitialized.
         */
        private PlayCreditsRecord(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            // Bit 0x10 here records whether records_ has already been replaced by a growable
            // ArrayList; before that it is the immutable empty list set by initFields.
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 0x00000001;
                            shortVideoTimes_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            shortVideoCredits_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            smallVideoTimes_ = input.readInt32();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            smallVideoCredits_ = input.readInt32();
                            break;
                        }
                        case 42: {
                            // The first record swaps the empty list for a growable one; later
                            // records reuse it.
                            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                                records_ = new ArrayList<Record>();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            records_.add(input.readMessage(Record.PARSER, extensionRegistry));
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Wraps the list read so far, even after an error, so the message's records cannot
                // be changed through getRecordsList. With no records, the empty list from
                // initFields stays in place.
                if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                    records_ = Collections.unmodifiableList(records_);
                }
                makeExtensionsImmutable();
            }
        }

        public static Parser<PlayCreditsRecord> PARSER =
                new AbstractParser<PlayCreditsRecord>() {
                    public PlayCreditsRecord parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new PlayCreditsRecord(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<PlayCreditsRecord> getParserForType() {
            return PARSER;
        }

        private int bitField0_;

        public static final int SHORTVIDEOTIMES_FIELD_NUMBER = 1;
        private int shortVideoTimes_;

        public boolean hasShortVideoTimes() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getShortVideoTimes() {
            return shortVideoTimes_;
        }

        public static final int SHORTVIDEOCREDITS_FIELD_NUMBER = 2;
        private int shortVideoCredits_;

        public boolean hasShortVideoCredits() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public int getShortVideoCredits() {
            return shortVideoCredits_;
        }

        public static final int SMALLVIDEOTIMES_FIELD_NUMBER = 3;
        private int smallVideoTimes_;

        public boolean hasSmallVideoTimes() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public int getSmallVideoTimes() {
            return smallVideoTimes_;
        }

        public static final int SMALLVIDEOCREDITS_FIELD_NUMBER = 4;
        private int smallVideoCredits_;

        public boolean hasSmallVideoCredits() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public int getSmallVideoCredits() {
            return smallVideoCredits_;
        }

        public static final int RECORDS_FIELD_NUMBER = 5;
        /**
         * Never null: either the empty list or an unmodifiable list filled during parsing or
         * handed over by the builder.
         */
        private List<Record> records_;

        public List<Record> getRecordsList() {
            return records_;
        }

        /**
         * Same list typed as the read-only view, so callers can treat message and builder entries
         * alike.
         */
        public List<? extends RecordOrBuilder>
        getRecordsOrBuilderList() {
            return records_;
        }

        public int getRecordsCount() {
            return records_.size();
        }

        public Record getRecords(int index) {
            return records_.get(index);
        }

        public RecordOrBuilder getRecordsOrBuilder(
                int index) {
            return records_.get(index);
        }

        /**
         * Defaults for all fields; counters read as 0 and the list as empty until set.
         */
        private void initFields() {
            shortVideoTimes_ = 0;
            shortVideoCredits_ = 0;
            smallVideoTimes_ = 0;
            smallVideoCredits_ = 0;
            records_ = Collections.emptyList();
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Requires all four counters and every nested Record to be complete. Example: two records
         * where the second lacks time make this false even with every counter set. An empty list
         * passes the loop.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasShortVideoTimes()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasShortVideoCredits()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasSmallVideoTimes()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasSmallVideoCredits()) {
                memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getRecordsCount(); i++) {
                if (!getRecords(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the counters first, then each record as tag 42, its length and its bytes, in list
         * order. The getSerializedSize call fills the nested records' size caches, which
         * writeMessage reads again for their length prefixes.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, shortVideoTimes_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, shortVideoCredits_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, smallVideoTimes_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, smallVideoCredits_);
            }
            for (int i = 0; i < records_.size(); i++) {
                output.writeMessage(5, records_.get(i));
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Adds each present counter, then for every record a one-byte tag, a varint length and the
         * record's own size. Example: all four counters set to small values such as 3 or 30 plus
         * one 11-byte record total 2 + 2 + 2 + 2 + (1 + 1 + 11) = 21 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt32Size(1, shortVideoTimes_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt32Size(2, shortVideoCredits_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeInt32Size(3, smallVideoTimes_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeInt32Size(4, smallVideoCredits_);
            }
            for (int i = 0; i < records_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(5, records_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * As for Record, the parseFrom helpers check required fields, including those inside every
         * nested record, and throw if any is missing.
         */
        public static PlayCreditsRecord parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PlayCreditsRecord parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PlayCreditsRecord parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PlayCreditsRecord parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PlayCreditsRecord parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PlayCreditsRecord parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static PlayCreditsRecord parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PlayCreditsRecord parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static PlayCreditsRecord parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PlayCreditsRecord parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(PlayCreditsRecord prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of PlayCreditsRecord. Besides the counters it holds a records list
         * that may be shared with a built message; bit 0x10 of bitField0_ marks when the list is
         * the builder's own ArrayList and can be changed in place.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        PlayCreditsRecord, Builder>
                implements PlayCreditsRecordOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets counters and has-bits and puts back the shared empty list, dropping ownership
             * bit 0x10 so the next list edit makes a fresh copy.
             */
            @Override
            public Builder clear() {
                super.clear();
                shortVideoTimes_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                shortVideoCredits_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                smallVideoTimes_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                smallVideoCredits_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                records_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public PlayCreditsRecord getDefaultInstanceForType() {
                return PlayCreditsRecord.getDefaultInstance();
            }

            /**
             * Fails when any counter is unset or any added record is incomplete.
             */
            @Override
            public PlayCreditsRecord build() {
                PlayCreditsRecord result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the counters and their has-bits. The records list is wrapped as unmodifiable
             * and ownership bit 0x10 is cleared, so the new message and this builder share one
             * list that neither can change; a later add or remove on the builder first copies it
             * through ensureRecordsIsMutable.
             */
            @Override
            public PlayCreditsRecord buildPartial() {
                PlayCreditsRecord result = new PlayCreditsRecord(
                        this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.shortVideoTimes_ = shortVideoTimes_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.shortVideoCredits_ = shortVideoCredits_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.smallVideoTimes_ = smallVideoTimes_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.smallVideoCredits_ = smallVideoCredits_;
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    records_ = Collections.unmodifiableList(records_);
                    bitField0_ = (bitField0_ & ~0x00000010);
                }
                // The message has no has-bit for records, so to_bitField0_ never carries 0x10.
                result.records_ = records_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Counters present in other overwrite this builder's values; records are appended
             * after the existing ones. Example: a builder with records [a] merged with other
             * holding [b, c] ends with [a, b, c].
             */
            public Builder mergeFrom(PlayCreditsRecord other) {
                if (other == PlayCreditsRecord.getDefaultInstance())
                    return this;
                if (other.hasShortVideoTimes()) {
                    setShortVideoTimes(other.getShortVideoTimes());
                }
                if (other.hasShortVideoCredits()) {
                    setShortVideoCredits(other.getShortVideoCredits());
                }
                if (other.hasSmallVideoTimes()) {
                    setSmallVideoTimes(other.getSmallVideoTimes());
                }
                if (other.hasSmallVideoCredits()) {
                    setSmallVideoCredits(other.getSmallVideoCredits());
                }
                // An empty incoming list changes nothing, including the ownership bit.
                if (!other.records_.isEmpty()) {
                    // When this builder has no records, other's list is adopted without copying
                    // and ownership is dropped, so it is copied only if edited later.
                    if (records_.isEmpty()) {
                        records_ = other.records_;
                        bitField0_ = (bitField0_ & ~0x00000010);
                    } else {
                        ensureRecordsIsMutable();
                        records_.addAll(other.records_);
                    }

                }
                return this;
            }

            /**
             * Recomputed on each call: all four counters set and every record complete.
             */
            public final boolean isInitialized() {
                if (!hasShortVideoTimes()) {

                    return false;
                }
                if (!hasShortVideoCredits()) {

                    return false;
                }
                if (!hasSmallVideoTimes()) {

                    return false;
                }
                if (!hasSmallVideoCredits()) {

                    return false;
                }
                for (int i = 0; i < getRecordsCount(); i++) {
                    if (!getRecords(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * Merges what the stream yields into this builder; on a parse error the counters and
             * records read before it are merged first and the error is then rethrown.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PlayCreditsRecord parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PlayCreditsRecord) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private int shortVideoTimes_;

            @Override
            public boolean hasShortVideoTimes() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public int getShortVideoTimes() {
                return shortVideoTimes_;
            }

            public Builder setShortVideoTimes(int value) {
                bitField0_ |= 0x00000001;
                shortVideoTimes_ = value;

                return this;
            }

            public Builder clearShortVideoTimes() {
                bitField0_ = (bitField0_ & ~0x00000001);
                shortVideoTimes_ = 0;

                return this;
            }

            private int shortVideoCredits_;

            @Override
            public boolean hasShortVideoCredits() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            @Override
            public int getShortVideoCredits() {
                return shortVideoCredits_;
            }

            public Builder setShortVideoCredits(int value) {
                bitField0_ |= 0x00000002;
                shortVideoCredits_ = value;

                return this;
            }

            public Builder clearShortVideoCredits() {
                bitField0_ = (bitField0_ & ~0x00000002);
                shortVideoCredits_ = 0;

                return this;
            }

            private int smallVideoTimes_;

            @Override
            public boolean hasSmallVideoTimes() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            @Override
            public int getSmallVideoTimes() {
                return smallVideoTimes_;
            }

            public Builder setSmallVideoTimes(int value) {
                bitField0_ |= 0x00000004;
                smallVideoTimes_ = value;

                return this;
            }

            public Builder clearSmallVideoTimes() {
                bitField0_ = (bitField0_ & ~0x00000004);
                smallVideoTimes_ = 0;

                return this;
            }

            private int smallVideoCredits_;

            @Override
            public boolean hasSmallVideoCredits() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            @Override
            public int getSmallVideoCredits() {
                return smallVideoCredits_;
            }

            public Builder setSmallVideoCredits(int value) {
                bitField0_ |= 0x00000008;
                smallVideoCredits_ = value;

                return this;
            }

            public Builder clearSmallVideoCredits() {
                bitField0_ = (bitField0_ & ~0x00000008);
                smallVideoCredits_ = 0;

                return this;
            }

            /**
             * Starts as the shared empty list; ensureRecordsIsMutable replaces it with a private
             * ArrayList before the first change.
             */
            private List<Record> records_ = Collections.emptyList();

            /**
             * Copies the current list into a new ArrayList only while bit 0x10 is clear, then sets
             * the bit, so a run of edits copies at most once and never changes a list shared with
             * a built message or adopted by mergeFrom.
             */
            private void ensureRecordsIsMutable() {
                if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                    records_ = new ArrayList<Record>(records_);
                    bitField0_ |= 0x00000010;
                }
            }

            /**
             * Returns a read-only view, so changes go through the add, set and remove methods that
             * keep the ownership bit right.
             */
            @Override
            public List<Record> getRecordsList() {
                return Collections.unmodifiableList(records_);
            }

            @Override
            public int getRecordsCount() {
                return records_.size();
            }

            @Override
            public Record getRecords(int index) {
                return records_.get(index);
            }

            /**
             * Replaces the entry at index; the index must already exist, otherwise the list
             * throws.
             */
            public Builder setRecords(
                    int index, Record value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRecordsIsMutable();
                records_.set(index, value);

                return this;
            }

            /**
             * build runs on the given builder, so an incomplete record makes this throw and the
             * entry is not replaced.
             */
            public Builder setRecords(
                    int index,
                    Record.Builder builderForValue) {
                ensureRecordsIsMutable();
                records_.set(index, builderForValue.build());

                return this;
            }

            /**
             * Appends the record as given; unlike the builder overloads, an incomplete Record is
             * accepted and only caught later by isInitialized or build.
             */
            public Builder addRecords(Record value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRecordsIsMutable();
                records_.add(value);

                return this;
            }

            /**
             * Inserts at index and shifts later entries back; index may equal getRecordsCount() to
             * append.
             */
            public Builder addRecords(
                    int index, Record value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRecordsIsMutable();
                records_.add(index, value);

                return this;
            }

            public Builder addRecords(
                    Record.Builder builderForValue) {
                ensureRecordsIsMutable();
                records_.add(builderForValue.build());

                return this;
            }

            public Builder addRecords(
                    int index,
                    Record.Builder builderForValue) {
                ensureRecordsIsMutable();
                records_.add(index, builderForValue.build());

                return this;
            }

            /**
             * Appends every element of values in iteration order after taking ownership of the
             * list.
             */
            public Builder addAllRecords(
                    Iterable<? extends Record> values) {
                ensureRecordsIsMutable();
                GeneratedMessageLite.Builder.addAll(
                        values, records_);

                return this;
            }

            /**
             * Drops the current list, shared or not, without touching it, and gives up ownership
             * so the next edit starts from a fresh copy.
             */
            public Builder clearRecords() {
                records_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000010);

                return this;
            }

            /**
             * Removes the entry at index and shifts later entries forward.
             */
            public Builder removeRecords(int index) {
                ensureRecordsIsMutable();
                records_.remove(index);

                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // Default PlayCreditsRecord: counters 0, no has-bits and an empty records list.
            defaultInstance = new PlayCreditsRecord(
                    true);
            defaultInstance.initFields();
        }


    }

    /**
     * Read-only view shared by ActivityCreditsRecord and its Builder.
     */
    public interface ActivityCreditsRecordOrBuilder
            extends MessageLiteOrBuilder {
        boolean hasCurTime();

        long getCurTime();

        boolean hasPlayCreditsRecord();

        PlayCreditsRecord getPlayCreditsRecord();

        boolean hasDoneTasks();

        String getDoneTasks();

        ByteString getDoneTasksBytes();
    }

    /**
     * Immutable message with a required int64 curTime (1), a required nested PlayCreditsRecord (2)
     * and an optional string doneTasks (3), tracked by has-bits 0x1, 0x2 and 0x4 of bitField0_.
     */
    public static final class ActivityCreditsRecord extends
            GeneratedMessageLite implements
            ActivityCreditsRecordOrBuilder {
        private ActivityCreditsRecord(
                GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private ActivityCreditsRecord(boolean noInit) {
        }

        private static final ActivityCreditsRecord defaultInstance;

        public static ActivityCreditsRecord getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public ActivityCreditsRecord getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Parses one ActivityCreditsRecord. Tag 8 is curTime as a varint, 18 is the nested record
         * length-delimited and 26 is doneTasks as bytes.
         */
        private ActivityCreditsRecord(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 0x00000001;
                            curTime_ = input.readInt64();
                            break;
                        }
                        // A second occurrence of field 2 is merged into the first rather than
                        // replacing it. Example: a first copy with shortVideoTimes 2 and records
                        // [a], then a second with shortVideoCredits 5 and records [b], give one
                        // record holding both counters and records [a, b].
                        case 18: {
                            PlayCreditsRecord.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                                subBuilder = playCreditsRecord_.toBuilder();
                            }
                            playCreditsRecord_ = input.readMessage(PlayCreditsRecord.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(playCreditsRecord_);
                                // buildPartial keeps the merged result even while counters are
                                // missing; completeness is judged later by isInitialized.
                                playCreditsRecord_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            doneTasks_ = input.readBytes();
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static Parser<ActivityCreditsRecord> PARSER =
                new AbstractParser<ActivityCreditsRecord>() {
                    public ActivityCreditsRecord parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new ActivityCreditsRecord(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<ActivityCreditsRecord> getParserForType() {
            return PARSER;
        }

        private int bitField0_;

        public static final int CURTIME_FIELD_NUMBER = 1;
        private long curTime_;

        public boolean hasCurTime() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getCurTime() {
            return curTime_;
        }

        public static final int PLAYCREDITSRECORD_FIELD_NUMBER = 2;
        /**
         * Holds the default PlayCreditsRecord until field 2 is parsed, so it is not null.
         */
        private PlayCreditsRecord playCreditsRecord_;

        public boolean hasPlayCreditsRecord() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Returns the default record when field 2 is absent; hasPlayCreditsRecord tells the cases
         * apart.
         */
        public PlayCreditsRecord getPlayCreditsRecord() {
            return playCreditsRecord_;
        }

        public static final int DONETASKS_FIELD_NUMBER = 3;
        /**
         * String or ByteString, converted and cached by the getters the same way as
         * Record.taskId_.
         */
        private Object doneTasks_;

        public boolean hasDoneTasks() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * Decodes stored bytes; the String replaces them only when they are valid UTF-8.
         */
        public String getDoneTasks() {
            Object ref = doneTasks_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    doneTasks_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a stored String once and caches the bytes for the size and write steps.
         */
        public ByteString
        getDoneTasksBytes() {
            Object ref = doneTasks_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                doneTasks_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Defaults: curTime 0, the default nested record and an empty doneTasks, none marked
         * present.
         */
        private void initFields() {
            curTime_ = 0L;
            playCreditsRecord_ = PlayCreditsRecord.getDefaultInstance();
            doneTasks_ = "";
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Requires curTime and the nested record, and the nested record must pass its own check,
         * which covers its counters and each of its records; doneTasks is optional and not
         * checked.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasCurTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasPlayCreditsRecord()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!getPlayCreditsRecord().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes present fields in order 1, 2, 3; the nested record goes out as tag 18, its cached
         * length and its bytes.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, curTime_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeMessage(2, playCreditsRecord_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getDoneTasksBytes());
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: curTime 1000 (tag 1 + 2 varint bytes = 3), a 21-byte nested record (1 + 1 + 21
         * = 23) and doneTasks "x" (1 + 1 + 1 = 3) sum to 29 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt64Size(1, curTime_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeMessageSize(2, playCreditsRecord_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getDoneTasksBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static ActivityCreditsRecord parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ActivityCreditsRecord parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ActivityCreditsRecord parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ActivityCreditsRecord parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ActivityCreditsRecord parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ActivityCreditsRecord parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ActivityCreditsRecord parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ActivityCreditsRecord parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ActivityCreditsRecord parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ActivityCreditsRecord parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(ActivityCreditsRecord prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of ActivityCreditsRecord; the nested record is held as an immutable
         * PlayCreditsRecord and replaced, not edited, on each change.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ActivityCreditsRecord, Builder>
                implements ActivityCreditsRecordOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Clears all three fields and their has-bits and puts the default nested record back.
             */
            @Override
            public Builder clear() {
                super.clear();
                curTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                playCreditsRecord_ = PlayCreditsRecord.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000002);
                doneTasks_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public ActivityCreditsRecord getDefaultInstanceForType() {
                return ActivityCreditsRecord.getDefaultInstance();
            }

            @Override
            public ActivityCreditsRecord build() {
                ActivityCreditsRecord result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies values and set has-bits; the nested record and doneTasks are passed by
             * reference in their current form.
             */
            @Override
            public ActivityCreditsRecord buildPartial() {
                ActivityCreditsRecord result = new ActivityCreditsRecord(
                        this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.curTime_ = curTime_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.playCreditsRecord_ = playCreditsRecord_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.doneTasks_ = doneTasks_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Fields present in other overwrite curTime and doneTasks; the nested record is
             * combined through mergePlayCreditsRecord instead of replaced.
             */
            public Builder mergeFrom(ActivityCreditsRecord other) {
                if (other == ActivityCreditsRecord.getDefaultInstance())
                    return this;
                if (other.hasCurTime()) {
                    setCurTime(other.getCurTime());
                }
                if (other.hasPlayCreditsRecord()) {
                    mergePlayCreditsRecord(other.getPlayCreditsRecord());
                }
                if (other.hasDoneTasks()) {
                    bitField0_ |= 0x00000004;
                    doneTasks_ = other.doneTasks_;

                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasCurTime()) {

                    return false;
                }
                if (!hasPlayCreditsRecord()) {

                    return false;
                }
                if (!getPlayCreditsRecord().isInitialized()) {

                    return false;
                }
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ActivityCreditsRecord parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ActivityCreditsRecord) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private long curTime_;

            @Override
            public boolean hasCurTime() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public long getCurTime() {
                return curTime_;
            }

            public Builder setCurTime(long value) {
                bitField0_ |= 0x00000001;
                curTime_ = value;

                return this;
            }

            public Builder clearCurTime() {
                bitField0_ = (bitField0_ & ~0x00000001);
                curTime_ = 0L;

                return this;
            }

            /**
             * Starts at the default nested record; no method here stores null in it.
             */
            private PlayCreditsRecord playCreditsRecord_ = PlayCreditsRecord.getDefaultInstance();

            @Override
            public boolean hasPlayCreditsRecord() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            @Override
            public PlayCreditsRecord getPlayCreditsRecord() {
                return playCreditsRecord_;
            }

            /**
             * Replaces the nested record wholesale and marks it present; the value need not be
             * complete.
             */
            public Builder setPlayCreditsRecord(PlayCreditsRecord value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                playCreditsRecord_ = value;

                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * Builds the given builder first, so an incomplete nested record makes this throw and
             * leaves the field unchanged.
             */
            public Builder setPlayCreditsRecord(
                    PlayCreditsRecord.Builder builderForValue) {
                playCreditsRecord_ = builderForValue.build();

                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * When a non-default nested record is already set, value is merged into a copy of it:
             * counters present in value win and records are appended. Otherwise value is stored as
             * is. Example: existing shortVideoTimes 1 merged with value holding shortVideoTimes 4
             * and smallVideoTimes 2 gives shortVideoTimes 4 and smallVideoTimes 2.
             */
            public Builder mergePlayCreditsRecord(PlayCreditsRecord value) {
                if (((bitField0_ & 0x00000002) == 0x00000002) &&
                        playCreditsRecord_ !=
                                PlayCreditsRecord.getDefaultInstance()) {
                    playCreditsRecord_ =
                            PlayCreditsRecord.newBuilder(playCreditsRecord_).mergeFrom(value).buildPartial();
                } else {
                    playCreditsRecord_ = value;
                }

                // Marked present in both branches, even when value is the default record.
                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * Puts the default nested record back and marks the field absent.
             */
            public Builder clearPlayCreditsRecord() {
                playCreditsRecord_ = PlayCreditsRecord.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Starts as an empty String; converted between String and ByteString on access.
             */
            private Object doneTasks_ = "";

            @Override
            public boolean hasDoneTasks() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * Decodes stored bytes and keeps the String in their place.
             */
            @Override
            public String getDoneTasks() {
                Object ref = doneTasks_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    doneTasks_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getDoneTasksBytes() {
                Object ref = doneTasks_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    doneTasks_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setDoneTasks(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                doneTasks_ = value;

                return this;
            }

            public Builder clearDoneTasks() {
                bitField0_ = (bitField0_ & ~0x00000004);
                doneTasks_ = getDefaultInstance().getDoneTasks();

                return this;
            }

            public Builder setDoneTasksBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                doneTasks_ = value;

                return this;
            }

            /**
             * Empty hook called by the constructor; nothing needs preparing.
             */
            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // Default ActivityCreditsRecord: curTime 0, the default nested record and no has-bits.
            defaultInstance = new ActivityCreditsRecord(
                    true);
            defaultInstance.initFields();
        }


    }


}
