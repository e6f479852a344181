/*
 * Defines a protobuf-lite message with two required fields, a text result (field 1) and an int32
 * timestamp (field 2), together with its parser and builder. Incoming bytes go through the static
 * parseFrom methods to PARSER, whose parsePartialFrom runs the private stream constructor; that
 * constructor reads tags and records each field's presence as a bit in bitField0_. Messages made
 * in code go through Builder, where build refuses to return a message unless both fields are set.
 * Serialization writes only the fields whose presence bit is set, and the result field is kept as
 * either a String or a ByteString, converted lazily by its getters.
 */
package com.heytap.mid_kit.common.integration.model.datasource.pb;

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
 * Holder for the message type; it has no state of its own and cannot be instantiated.
 */
public final class PbTaskCenter {

    /**
     * Does nothing, since the message here declares no extensions, but callers can still pass a
     * registry through the usual protobuf setup path.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Read-only view shared by the immutable message and its Builder, so code can read either one
     * without caring which it has.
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

    public static final class TaskCenterResult extends
            GeneratedMessageLite implements
            TaskCenterResultOrBuilder {
        /**
         * Every parse builds a fresh message through the stream constructor. The inherited
         * parseFrom methods of AbstractParser also check isInitialized and reject input that lacks
         * a required field, while parsePartialFrom on its own does not.
         */
        public static Parser
                <TaskCenterResult> PARSER =
                new AbstractParser
                        <TaskCenterResult>() {
                    @Override
                    public TaskCenterResult parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws
                            InvalidProtocolBufferException {
                        return
                                new
                                        TaskCenterResult(
                                        input,
                                        extensionRegistry);
                    }
                };

        /**
         * Shared empty message returned by getDefaultInstance; its bitField0_ stays 0, so both
         * has-methods report false on it.
         */
        private static final TaskCenterResult defaultInstance;

        static {
            // The noInit constructor skips field setup, so initFields is called right after to
            // give the default instance an empty result and a zero timestamp instead of a null
            // result.
            defaultInstance =
                    new TaskCenterResult(
                            true);
            defaultInstance
                    .initFields();
        }

        /**
         * Presence bits: bit value 1 means result was set, bit value 2 means timestamp was set.
         * The getters return defaults when a bit is clear, so only these bits tell an unset field
         * from an empty or zero one.
         */
        private int bitField0_;
        public static final int
                RESULT_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString; getResult and getResultBytes convert between the
         * two forms and cache the converted value here.
         */
        private Object result_;
        public static final int
                TIMESTAMP_FIELD_NUMBER = 2;
        private int timestamp_;
        /**
         * Cached answer of isInitialized: -1 not yet computed, 0 missing a required field, 1
         * complete. Caching works because the fields do not change after construction.
         */
        private byte memoizedIsInitialized =
                -1;
        /**
         * Cached byte size, -1 until computed. Converting result_ between String and ByteString
         * does not change the encoded bytes, so the cached size stays valid.
         */
        private int memoizedSerializedSize =
                -1;
        @Override
        public Parser
                <TaskCenterResult>
        getParserForType() {
            return PARSER;
        }

        private static final long
                serialVersionUID =
                0L;

        /**
         * Used only by Builder.buildPartial, which fills the fields and presence bits right after
         * this constructor returns.
         */
        private TaskCenterResult(
                GeneratedMessageLite.Builder builder) {
            super(
                    builder);
        }

        private TaskCenterResult(
                boolean noInit) {
        }

        public static TaskCenterResult getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public TaskCenterResult getDefaultInstanceForType() {
            return defaultInstance;
        }

        // Reads fields until the end tag or an unknown field that ends the message.
        private TaskCenterResult(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws
                InvalidProtocolBufferException {
            // Defaults are set first so that a field missing from the input reads as "" or 0
            // rather than null.
            initFields();
            boolean done =
                    false;
            try {
                while (!done) {
                    try {
                        // A tag packs the field number and the wire type as (number << 3) | type,
                        // so tag 10 is field 1 length-delimited and tag 16 is field 2 varint;
                        // readTag returns 0 at the end of input.
                        int tag =
                                input.readTag();
                        switch (tag) {
                            case
                                    0:
                                done =
                                        true;
                                break;
                            default:
                                {
                                    // Fields with other numbers are skipped. When
                                    // parseUnknownField returns false, the tag was an end-group
                                    // marker, and the loop stops there.
                                    if (!parseUnknownField(
                                            input,
                                            extensionRegistry,
                                            tag)) {
                                        done =
                                                true;
                                        break;
                                    }
                                    break;
                                }

                            case
                                    10:
                                {
                                    this.bitField0_ |=
                                            1;
                                    // The raw bytes are kept unchanged; UTF-8 decoding waits until
                                    // getResult is first called.
                                    this.result_ =
                                            input.readBytes();
                                    break;
                                }
                            case
                                    16:
                                {
                                    this.bitField0_ |=
                                            2;
                                    this.timestamp_ =
                                            input.readInt32();
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception, so
                        // Builder.mergeFrom can still merge the fields that were read before the
                        // failure.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(
                                e2.getMessage())
                                .setUnfinishedMessage(
                                        this);
                    }
                }
            } finally {
                // Runs whether parsing finishes or throws, so the message is finalized in either
                // case.
                makeExtensionsImmutable();
            }
        }

        @Override
        public boolean hasResult() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public String getResult() {
            // Only a ByteString read from the wire needs decoding. After the first call, a cached
            // String is returned directly.
            Object ref =
                    this.result_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s =
                    bs.toStringUtf8();
            // The decoded String is cached only when the bytes are valid UTF-8. Invalid bytes stay
            // as ByteString, so getResultBytes and writeTo still produce the original bytes rather
            // than the replacement characters that toStringUtf8 inserts.
            if (bs.isValidUtf8()) {
                this.result_ =
                        s;
            }
            return s;
        }

        @Override
        public ByteString
        getResultBytes() {
            Object ref =
                    this.result_;
            if (ref instanceof String) {
                // A String result is encoded once and cached as a ByteString, so repeated
                // serialization does not re-encode it.
                ByteString b =
                        ByteString
                                .copyFromUtf8(
                                        (String) ref);
                this.result_ =
                        b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasTimestamp() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public int getTimestamp() {
            return this.timestamp_;
        }

        private void initFields() {
            this.result_ =
                    "";
            this.timestamp_ =
                    0;
        }

        @Override
        public final boolean isInitialized() {
            int isInitialized =
                    this.memoizedIsInitialized;
            // Returns the cached answer when there is one; otherwise both required fields are
            // checked and the result is stored.
            if (isInitialized != -1) {
                return
                        isInitialized ==
                                1;
            }
            // Both fields are required. For example, a message parsed from bytes that hold only
            // field 1 has hasTimestamp false, so this method returns false and the memo becomes 0.
            if (!hasResult()) {
                this.memoizedIsInitialized =
                        0;
                return
                        false;
            } else if (!hasTimestamp()) {
                this.memoizedIsInitialized =
                        0;
                return
                        false;
            }
            this.memoizedIsInitialized =
                    1;
            return
                    true;
        }

        @Override
        public void writeTo(
                CodedOutputStream output)
                throws
                IOException {
            // Fills the size memo before writing, as generated lite messages do, so a size query
            // made around the write uses the cached value. It also turns result_ into a ByteString
            // that the write below reuses.
            getSerializedSize();
            // Fields are written in field-number order and only when their presence bit is set, so
            // an unset field leaves no bytes, even though its getter returns a default.
            if ((this.bitField0_ &
                    1) == 1) {
                output.writeBytes(
                        1,
                        getResultBytes());
            }
            if ((this.bitField0_ &
                    2) == 2) {
                output.writeInt32(
                        2,
                        this.timestamp_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size =
                    this.memoizedSerializedSize;
            if (size != -1) {
                return
                        size;
            }
            // Each term counts the tag plus the payload. For example, a result of "ok" with
            // timestamp 5 takes 1+1+2 bytes for field 1 and 1+1 for field 2, so the total is 6.
            size =
                    0;
            if ((this.bitField0_ &
                    1) == 1) {
                size +=
                        CodedOutputStream
                                .computeBytesSize(
                                        1,
                                        getResultBytes());
            }
            if ((this.bitField0_ &
                    2) == 2) {
                size +=
                        CodedOutputStream
                                .computeInt32Size(
                                        2,
                                        this.timestamp_);
            }
            this.memoizedSerializedSize =
                    size;
            return
                    size;
        }

        /**
         * Java serialization is handed to the base class's replacement object instead of default
         * field-by-field serialization.
         */
        @Override
        protected Object writeReplace()
                throws
                ObjectStreamException {
            return
                    super.writeReplace();
        }

        public static TaskCenterResult parseFrom(
                ByteString data)
                throws
                InvalidProtocolBufferException {
            return PARSER.parseFrom(
                    data);
        }

        public static TaskCenterResult parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws
                InvalidProtocolBufferException {
            return PARSER.parseFrom(
                    data,
                    extensionRegistry);
        }

        public static TaskCenterResult parseFrom(
                byte[] data)
                throws
                InvalidProtocolBufferException {
            return PARSER.parseFrom(
                    data);
        }

        public static TaskCenterResult parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws
                InvalidProtocolBufferException {
            return PARSER.parseFrom(
                    data,
                    extensionRegistry);
        }

        public static TaskCenterResult parseFrom(
                InputStream input)
                throws
                IOException {
            return PARSER.parseFrom(
                    input);
        }

        public static TaskCenterResult parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws
                IOException {
            return PARSER.parseFrom(
                    input,
                    extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then parses exactly that many bytes, so several
         * messages can be read one after another from a single stream.
         */
        public static TaskCenterResult parseDelimitedFrom(
                InputStream input)
                throws
                IOException {
            return PARSER.parseDelimitedFrom(
                    input);
        }

        public static TaskCenterResult parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws
                IOException {
            return PARSER.parseDelimitedFrom(
                    input,
                    extensionRegistry);
        }

        public static TaskCenterResult parseFrom(
                CodedInputStream input)
                throws
                IOException {
            return PARSER.parseFrom(
                    input);
        }

        public static TaskCenterResult parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws
                IOException {
            return PARSER.parseFrom(
                    input,
                    extensionRegistry);
        }

        public static Builder newBuilder() {
            return
                    Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return
                    newBuilder();
        }

        /**
         * Starts a builder that holds a copy of every field the prototype has set. The message
         * itself stays unchanged.
         */
        public static Builder newBuilder(
                TaskCenterResult prototype) {
            return newBuilder()
                    .mergeFrom(
                            prototype);
        }

        @Override
        public Builder toBuilder() {
            return
                    newBuilder(
                            this);
        }

        /**
         * Mutable counterpart of the message. It keeps its own presence bits and values until
         * buildPartial copies them into a new immutable message.
         */
        public static final class Builder
                extends
                GeneratedMessageLite.Builder<TaskCenterResult, Builder>
                implements
                TaskCenterResultOrBuilder {
            /**
             * Uses the same bit layout as the message: value 1 for result, value 2 for timestamp.
             */
            private int bitField0_;
            private Object result_ =
                    "";
            private int timestamp_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.result_ =
                        "";
                // Masking with -2 (all bits but the lowest) clears only the result bit, and
                // masking with -3 below clears only the timestamp bit.
                this.bitField0_ &=
                        -2;
                this.timestamp_ =
                        0;
                this.bitField0_ &=
                        -3;
                return this;
            }

            @Override
            public Builder clone() {
                // buildPartial skips the required-field check, so even an incomplete builder can
                // be cloned.
                return create()
                        .mergeFrom(
                                buildPartial());
            }

            @Override
            public TaskCenterResult
            getDefaultInstanceForType() {
                return
                        TaskCenterResult.getDefaultInstance();
            }

            @Override
            public TaskCenterResult build() {
                TaskCenterResult result =
                        buildPartial();
                // For example, a builder given only setResult("ok") fails this check because the
                // timestamp bit is clear, and the call throws instead of returning.
                if (result.isInitialized()) {
                    return
                            result;
                }
                throw newUninitializedMessageException(
                        result);
            }

            @Override
            public TaskCenterResult
            buildPartial() {
                // Values are copied whether or not they were set, but presence bits are carried
                // over only for set fields. An unset field therefore keeps its default value and
                // still reports has as false.
                TaskCenterResult result =
                        new TaskCenterResult(
                                this);
                int from_bitField0_ =
                        this.bitField0_;
                int to_bitField0_ =
                        0;
                if ((from_bitField0_ &
                        1) == 1) {
                    to_bitField0_ |=
                            1;
                }
                // The same String or ByteString object is shared with the new message rather than
                // copied.
                result.result_ =
                        this.result_;
                if ((from_bitField0_ &
                        2) == 2) {
                    to_bitField0_ |=
                            2;
                }
                result.timestamp_ =
                        this.timestamp_;
                result.bitField0_ =
                        to_bitField0_;
                return
                        result;
            }

            @Override
            public Builder mergeFrom(
                    TaskCenterResult other) {
                // Merging the shared default instance would change nothing, so it is skipped by an
                // identity check.
                if (other ==
                        TaskCenterResult.getDefaultInstance()) {
                    return
                            this;
                }
                // Only fields that other has set overwrite this builder. For example, a builder
                // holding result "a" and timestamp 5, merged with a message holding only timestamp
                // 7, ends with result "a" and timestamp 7.
                if (other.hasResult()) {
                    this.bitField0_ |=
                            1;
                    // The raw field is copied so that a still-undecoded ByteString is not decoded
                    // here.
                    this.result_ =
                            other.result_;
                }
                if (other.hasTimestamp()) {
                    setTimestamp(
                            other.getTimestamp());
                }
                return
                        this;
            }

            @Override
            public final boolean isInitialized() {
                // Same required-field rule as the message's isInitialized, but computed fresh each
                // time because a builder can change.
                if (!hasResult()) {
                    return
                            false;
                }
                return
                        !hasTimestamp()
                                ?
                                false
                                :
                                true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws
                    IOException {
                TaskCenterResult parsedMessage =
                        null;
                try {
                    parsedMessage =
                            TaskCenterResult.PARSER.parsePartialFrom(
                                    input,
                                    extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The fields parsed before the error are recovered from the exception, so the
                    // finally block still merges them into the builder before the exception is
                    // rethrown.
                    parsedMessage =
                            (TaskCenterResult) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage !=
                            null) {
                        mergeFrom(
                                parsedMessage);
                    }
                }
                return
                        this;
            }

            @Override
            public boolean hasResult() {
                return (this.bitField0_ &
                        1) == 1;
            }

            @Override
            public String getResult() {
                Object ref =
                        this.result_;
                // Unlike the message getter, the decoded String is always cached here, even when
                // the bytes are not valid UTF-8.
                if (!(ref instanceof String)) {
                    String s =
                            ((ByteString) ref)
                                    .toStringUtf8();
                    this.result_ =
                            s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString
            getResultBytes() {
                Object ref =
                        this.result_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString
                                    .copyFromUtf8(
                                            (String) ref);
                    this.result_ =
                            b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setResult(
                    String value) {
                // Null is rejected at once, because a null stored here would make the later
                // getters and serialization fail.
                if (value ==
                        null) {
                    throw new
                            NullPointerException();
                }
                this.bitField0_ |=
                        1;
                this.result_ =
                        value;
                return this;
            }

            public Builder clearResult() {
                this.bitField0_ &=
                        -2;
                // Restores the default value, which is the empty string set by initFields on the
                // default instance.
                this.result_ =
                        TaskCenterResult.getDefaultInstance()
                                .getResult();
                return this;
            }

            public Builder setResultBytes(
                    ByteString value) {
                // Sets raw bytes as they are, without UTF-8 validation; decoding happens only when
                // getResult is called.
                if (value ==
                        null) {
                    throw new
                            NullPointerException();
                }
                this.bitField0_ |=
                        1;
                this.result_ =
                        value;
                return this;
            }

            @Override
            public boolean hasTimestamp() {
                return (this.bitField0_ &
                        2) == 2;
            }

            @Override
            public int getTimestamp() {
                return this.timestamp_;
            }

            /**
             * Any int32 value is accepted, zero included, and it still marks the field as present.
             */
            public Builder setTimestamp(
                    int value) {
                this.bitField0_ |=
                        2;
                this.timestamp_ =
                        value;
                return this;
            }

            public Builder clearTimestamp() {
                this.bitField0_ &=
                        -3;
                this.timestamp_ =
                        0;
                return this;
            }
        }
    }

    /**
     * Keeps the holder class from being instantiated; only its nested types are meant to be used.
     */
    private PbTaskCenter() {
    }
}
