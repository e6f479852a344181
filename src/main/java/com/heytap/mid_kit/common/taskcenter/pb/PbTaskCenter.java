/*
 * Defines TaskCenterResult, a protobuf-lite message with two required fields: a string result
 * (field 1) and an int32 timestamp (field 2). Parsing goes through the static PARSER, which runs
 * the stream constructor. Building goes through Builder, whose setters record presence bits that
 * buildPartial copies into a new message. Both the message and its builder keep result as either a
 * String or a ByteString, convert between them on demand and cache the conversion. The message
 * memoizes its serialized size and its required-field check.
 */
package com.heytap.mid_kit.common.taskcenter.pb;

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

/**
 * Only a holder for the message types; the private constructor prevents instances.
 */
public final class PbTaskCenter {
    private PbTaskCenter() {
    }

    /**
     * No extensions are declared here, so registration adds nothing.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }


    /**
     * Read access shared by the message and its builder, so code can inspect either one through
     * this interface.
     */
    public interface TaskCenterResultOrBuilder extends
        MessageLiteOrBuilder {

        boolean hasResult();

        String getResult();

        ByteString
        getResultBytes();


        boolean hasTimestamp();

        int getTimestamp();
    }


    public static final class TaskCenterResult extends GeneratedMessageLite
            implements TaskCenterResultOrBuilder {


        /**
         * Used by buildPartial; the builder fills in the field values afterwards.
         */
        private TaskCenterResult(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Leaves the fields unset; only the static initializer uses it, to create the default
         * instance.
         */
        private TaskCenterResult(boolean noInit) {
        }

        /**
         * Shared empty message with no presence bits, so it fails isInitialized. Builder.mergeFrom
         * skips it by identity.
         */
        private static final TaskCenterResult defaultInstance;

        public static TaskCenterResult getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public TaskCenterResult getDefaultInstanceForType() {
            return defaultInstance;
        }

        // Reads fields 1 (result) and 2 (timestamp) from the stream until the end tag.
        private TaskCenterResult(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Starts from the defaults, so absent fields read as the empty string and 0.
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    // Tag 0 means the input has ended.
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2. The
                        // raw bytes are kept and decoded to a String only when getResult is
                        // called. A repeated tag overwrites the earlier value.
                        bitField0_ |= 0x00000001;
                        result_ = input.readBytes();
                    } else if (tag == 16) {
                        // Tag 16 is field 2 with the varint wire type, (2 << 3) | 0.
                        bitField0_ |= 0x00000002;
                        timestamp_ = input.readInt32();
                    } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                        // Unknown fields are skipped; a false return, as for an end-group tag,
                        // stops the loop.
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly read message so Builder.mergeFrom can keep the fields read
                // before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are rewrapped the same way, so callers see a single exception
                // type that still carries the partial message.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs after both success and failure.
                makeExtensionsImmutable();
            }
        }

        /**
         * Presence bits: 0x1 marks result and 0x2 marks timestamp. A field whose bit is clear is
         * not written, not counted in the size and reported as absent.
         */
        private int bitField0_;

        public static final int RESULT_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString; the getters replace one with the other and cache
         * the result.
         */
        private Object result_;


        @Override
        public boolean hasResult() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }


        @Override
        public String getResult() {
            Object ref = result_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                // For invalid UTF-8 the ByteString stays cached, so the original bytes survive
                // re-serialization, while the decoded String is still returned.
                if (bs.isValidUtf8()) {
                    result_ = s;
                }
                return s;
            }
        }


        @Override
        public ByteString
        getResultBytes() {
            // Encodes a cached String once and keeps the ByteString for later writes and size
            // computations.
            Object ref = result_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                result_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        private int timestamp_;

        @Override
        public boolean hasTimestamp() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }


        @Override
        public int getTimestamp() {
            return timestamp_;
        }

        /**
         * Sets the default values only; the presence bits are left untouched.
         */
        private void initFields() {
            result_ = "";
            timestamp_ = 0;
        }
        /**
         * -1 means not yet checked, 0 means a required field is missing and 1 means complete.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // Both fields are required, so lacking either one fails the check.
            if (!hasResult()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTimestamp()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache before writing; the returned value is not used here.
            getSerializedSize();
            // Only fields whose presence bit is set are written.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getResultBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, timestamp_);
            }
        }

        /**
         * Cached byte size; -1 means not yet computed.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Example: result "ok" with timestamp 5 gives 1 tag byte, 1 length byte and 2 data
            // bytes for field 1, plus 1 tag byte and 1 value byte for field 2, so 6 in total. With
            // no field set, the size is 0.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getResultBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt32Size(2, timestamp_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            // Delegates to the superclass, so Java serialization uses the replacement object it
            // provides.
            return super.writeReplace();
        }

        /**
         * Each parseFrom overload hands its input to PARSER, which rejects a message missing
         * either required field with InvalidProtocolBufferException.
         */
        public static TaskCenterResult parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TaskCenterResult parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TaskCenterResult parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TaskCenterResult parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TaskCenterResult parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static TaskCenterResult parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix before the message, so several messages can follow each
         * other on one stream.
         */
        public static TaskCenterResult parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static TaskCenterResult parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static TaskCenterResult parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static TaskCenterResult parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
        /**
         * Copies only the fields the prototype has set.
         */
        public static Builder newBuilder(TaskCenterResult prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }


        /**
         * Mutable staging area with its own presence bits and copies of both fields. build or
         * buildPartial turns it into a message.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        TaskCenterResult, Builder>
                implements TaskCenterResultOrBuilder {

            private Builder() {
                // Currently a no-op hook.
                maybeForceBuilderInitialization();
            }
            private static Builder create() {
                Builder builder = new Builder();
                return builder;
            }


            @Override
            public Builder clear() {
                // Resets both values to their defaults and clears both presence bits.
                super.clear();
                result_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                timestamp_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            @Override
            public Builder clone() {
                // Goes through a partial message, so the required fields need not be set.
                // mergeFrom then carries over only the fields that are set.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public TaskCenterResult getDefaultInstanceForType() {
                return TaskCenterResult.getDefaultInstance();
            }

            @Override
            public TaskCenterResult build() {
                // Throws if either required field is missing; buildPartial returns an incomplete
                // message instead.
                TaskCenterResult result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public TaskCenterResult buildPartial() {
                TaskCenterResult result = new TaskCenterResult(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // Values are copied even when their bit is clear; such fields hold defaults and
                // report as absent.
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.result_ = result_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.timestamp_ = timestamp_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(TaskCenterResult other) {
                // The default instance has nothing set, so it is skipped by identity.
                if (other == TaskCenterResult.getDefaultInstance()) return this;
                if (other.hasResult()) {
                    bitField0_ |= 0x00000001;
                    // Copies the raw String or ByteString without converting it.
                    result_ = other.result_;
                }
                if (other.hasTimestamp()) {
                    // Goes through the setter, which also sets the presence bit.
                    setTimestamp(other.getTimestamp());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasResult()) {

                    return false;
                }
                if (!hasTimestamp()) {

                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Merges whatever was parsed, including a partial message from a failed parse,
                // before any exception reaches the caller. Fields read from the stream override
                // the builder's current values.
                TaskCenterResult parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TaskCenterResult) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            private Object result_ = "";

            @Override
            public boolean hasResult() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }


            @Override
            public String getResult() {
                Object ref = result_;
                // Unlike the message getter, this caches the decoded String even when the bytes
                // are not valid UTF-8.
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    result_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }


            @Override
            public ByteString
            getResultBytes() {
                Object ref = result_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    result_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            public Builder setResult(
                    String value) {
                // Null is rejected before the presence bit changes.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                result_ = value;

                return this;
            }


            public Builder clearResult() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // The default instance's result is the empty string set by initFields.
                result_ = getDefaultInstance().getResult();

                return this;
            }


            /**
             * Stores the bytes without checking that they are valid UTF-8.
             */
            public Builder setResultBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                result_ = value;

                return this;
            }

            private int timestamp_;


            @Override
            public boolean hasTimestamp() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }


            @Override
            public int getTimestamp() {
                return timestamp_;
            }


            public Builder setTimestamp(int value) {
                bitField0_ |= 0x00000002;
                timestamp_ = value;

                return this;
            }


            public Builder clearTimestamp() {
                bitField0_ = (bitField0_ & ~0x00000002);
                timestamp_ = 0;

                return this;
            }


            private void maybeForceBuilderInitialization() {
            }

        }

        /**
         * Each parse creates a new message through the stream constructor. parsePartialFrom skips
         * the required-field check, which the parseFrom helpers apply on top.
         */
        public static Parser<TaskCenterResult> PARSER =
                new AbstractParser<TaskCenterResult>() {
                    @Override
                    public TaskCenterResult parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new TaskCenterResult(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<TaskCenterResult> getParserForType() {
            return PARSER;
        }


        static {
            // The no-init constructor leaves the fields unset, so initFields runs here to give the
            // default instance its empty values.
            defaultInstance = new TaskCenterResult(true);
            defaultInstance.initFields();
        }

    }


}
