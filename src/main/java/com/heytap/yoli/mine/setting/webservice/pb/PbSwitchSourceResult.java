/*
 * Holds a one-field protobuf-lite message, SwitchSourceResult, whose only field is a required
 * boolean result with field number 1, together with its Builder. Bytes come in through the static
 * parseFrom overloads, which all delegate to PARSER. PARSER calls the stream constructor, which
 * reads tags until the end of input and records in bitField0_ whether result was seen. A Builder
 * collects a value through setResult or mergeFrom, and build copies that value and its presence
 * bit into a new message, refusing when result is unset. The message reports presence through
 * hasResult, checks completeness with isInitialized, and writes itself back with writeTo, caching
 * its encoded size along the way.
 */
package com.heytap.yoli.mine.setting.webservice.pb;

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

public final class PbSwitchSourceResult {
    private PbSwitchSourceResult() {
    }

    /**
     * No extensions are declared here, so registering adds nothing to the registry.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Read view shared by the immutable message and its Builder, so callers can inspect either one
     * the same way.
     */
    public interface SwitchSourceResultOrBuilder extends MessageLiteOrBuilder {

        /**
         * True only when result was explicitly set or parsed; getResult alone cannot tell an unset
         * false from a set false.
         */
        boolean hasResult();

        boolean getResult();
    }

    public static final class SwitchSourceResult extends
            GeneratedMessageLite
            implements SwitchSourceResultOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Every parseFrom and parseDelimitedFrom overload goes through this parser;
         * parsePartialFrom builds a message straight from the stream without checking that result
         * is present.
         */
        public static Parser<SwitchSourceResult> PARSER = new AbstractParser<SwitchSourceResult>() {
            @Override
            public SwitchSourceResult parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new SwitchSourceResult(input, extensionRegistry);
            }
        };

        /**
         * Shared empty instance: result is false and its presence bit is clear, so hasResult is
         * false and isInitialized reports false for it.
         */
        private static final SwitchSourceResult defaultInstance;

        static {
            defaultInstance = new SwitchSourceResult(true);
            defaultInstance.initFields();
        }

        /**
         * Cache for isInitialized: -1 means not yet computed, 0 means the required field is
         * missing, 1 means complete.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cache for getSerializedSize; -1 means not yet computed.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Bit 0 (0x1) records whether result was set; no other bit is read.
         */
        private int bitField0_;
        public static final int RESULT_FIELD_NUMBER = 1;
        private boolean result_;

        private SwitchSourceResult(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Builds the default instance without reading input; the static block then calls
         * initFields on it.
         */
        private SwitchSourceResult(boolean noInit) {
        }

        public static SwitchSourceResult getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public SwitchSourceResult getDefaultInstanceForType() {
            return defaultInstance;
        }

        private SwitchSourceResult(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Fields start at their defaults, so input that never carries field 1 leaves result
            // false and its presence bit clear.
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    // readTag returns 0 at the end of input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Fields this message does not know are skipped; a false return stops
                            // parsing.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field number 1 shifted left by 3 with wire type 0 (varint): (1
                        // << 3) | 0 = 8.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            result_ = input.readBool();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message travels with the exception, so Builder.mergeFrom can
                // keep the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are rethrown as InvalidProtocolBufferException with the same
                // message and the partial result attached.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Placed in finally so it runs whether parsing completes or throws.
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<SwitchSourceResult> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasResult() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public boolean getResult() {
            return result_;
        }

        private void initFields() {
            result_ = false;
        }

        @Override
        public final boolean isInitialized() {
            // The answer is computed once; later calls return the cached byte.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // result is the only required field, so the message is complete exactly when it was
            // set.
            if (!hasResult()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills memoizedSerializedSize before the body is written.
            getSerializedSize();
            // An unset field is not written, so a message without result encodes to zero bytes.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBool(1, result_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Caching holds because the fields are only assigned during parsing or buildPartial,
            // before the message is handed out.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Field 1 holding a bool costs one tag byte plus one value byte, so size becomes 2
                // when result is set and stays 0 otherwise.
                size += CodedOutputStream
                        .computeBoolSize(1, result_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * These overloads run through AbstractParser.parseFrom, which throws
         * InvalidProtocolBufferException when the decoded message lacks result.
         */
        public static SwitchSourceResult parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SwitchSourceResult parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SwitchSourceResult parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SwitchSourceResult parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SwitchSourceResult parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SwitchSourceResult parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then that many bytes as one message, so several
         * messages can share one stream.
         */
        public static SwitchSourceResult parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static SwitchSourceResult parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static SwitchSourceResult parseFrom(CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SwitchSourceResult parseFrom(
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
         * Starts a builder holding only the prototype's set fields; an unset result stays unset.
         */
        public static Builder newBuilder(SwitchSourceResult prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Keeps its own result_ and presence bit and copies them into a new message on each
         * buildPartial, so the builder can keep being used after building.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<SwitchSourceResult, Builder>
                implements SwitchSourceResultOrBuilder {
            private int bitField0_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                Builder builder = new Builder();
                return builder;
            }

            @Override
            public Builder clear() {
                super.clear();
                result_ = false;
                // Clears bit 0 while keeping any other bits.
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            @Override
            public Builder clone() {
                // Copies through a built snapshot, so only result and its presence bit carry over
                // to the clone.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public SwitchSourceResult getDefaultInstanceForType() {
                return SwitchSourceResult.getDefaultInstance();
            }

            @Override
            public SwitchSourceResult build() {
                // Unlike buildPartial, this refuses a message without result by throwing the
                // library's uninitialized-message exception.
                SwitchSourceResult result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public SwitchSourceResult buildPartial() {
                SwitchSourceResult result = new SwitchSourceResult(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // Only the presence bit is carried across conditionally; result_ is copied either
                // way, so an unset field keeps its default false.
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.result_ = result_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(SwitchSourceResult other) {
                // The default instance has nothing set, so merging it changes nothing.
                if (other == SwitchSourceResult.getDefaultInstance()) return this;
                // Only a set field overwrites; merging a message without result keeps this
                // builder's current value.
                if (other.hasResult()) {
                    setResult(other.getResult());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasResult()) {
                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                SwitchSourceResult parsedMessage = null;
                try {
                    // The parser returns a whole new message, which the finally block merges into
                    // this builder.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On failure the fields read before the error are still merged in finally,
                    // then the exception is rethrown.
                    parsedMessage = (SwitchSourceResult) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private boolean result_;

            @Override
            public boolean hasResult() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public boolean getResult() {
                return result_;
            }

            public Builder setResult(boolean value) {
                // Marks the field present, so even setResult(false) makes hasResult true and lets
                // build succeed.
                bitField0_ |= 0x00000001;
                result_ = value;

                return this;
            }

            public Builder clearResult() {
                // Clears the presence bit, so build throws until setResult is called again.
                bitField0_ = (bitField0_ & ~0x00000001);
                result_ = false;

                return this;
            }
        }
    }
}
