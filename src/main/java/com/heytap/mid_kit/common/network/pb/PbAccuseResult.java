/*
 * Defines a protocol-buffer lite message with one optional boolean field (number 1), along with
 * its wire parser, serializer and a mutable Builder. Bytes enter through the static PARSER, which
 * calls the stream constructor; that constructor reads tags until input ends and sets presence bit
 * 0x1 when field 1 arrives. The presence bit in bitField0_ drives hasResult, isInitialized, the
 * size computation and writeTo. isInitialized treats the field as required, so build() and the
 * PARSER's parseFrom methods reject a message that lacks it. The Builder keeps its own bit and
 * value and copies them into a new message in buildPartial.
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

public final class PbAccuseResult
{
    private PbAccuseResult() {}

    /**
     * No extensions are declared for this message, so there is nothing to register.
     */
    public static void registerAllExtensions(final ExtensionRegistryLite registry) {
    }

    /**
     * Both the message and its Builder implement this interface, so read-only code can accept
     * either one.
     */
    public interface AccuseResultOrBuilder extends MessageLiteOrBuilder  {
        boolean hasResult();

        boolean getResult();
    }

    public static final class AccuseResult extends GeneratedMessageLite implements AccuseResultOrBuilder
    {
        /**
         * On the wire this field uses tag 8, which is (1 << 3) | 0 for varint wire type 0; the
         * parsing loop matches that value directly.
         */
        public static final int RESULT_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        /**
         * Delegates to the stream constructor and does not check required fields; the inherited
         * parseFrom variants run isInitialized afterwards and throw when result is absent.
         */
        public static Parser<AccuseResult> PARSER = new AbstractParser<AccuseResult>() {
            @Override
            public AccuseResult parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new AccuseResult(input, extensionRegistry);
            }
        };
        /**
         * Created through the no-init constructor; its field is set by the static block further
         * down, which runs after this initializer.
         */
        private static final AccuseResult defaultInstance = new AccuseResult(true);
        /**
         * Tri-state cache for isInitialized: -1 means not yet computed, 0 means false and 1 means
         * true.
         */
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        /**
         * Bit 0x1 records whether result was explicitly present, which separates a sent false from
         * an unset field.
         */
        private int bitField0_;
        private boolean result_;

        private AccuseResult(final GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private AccuseResult(final boolean noInit) {
        }

        public static AccuseResult getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public AccuseResult getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Example: bytes 08 01 give tag 8, then readBool returns true and sets the bit; the next
         * readTag returns 0 and the loop ends. Any other tag goes to parseUnknownField.
         */
        private AccuseResult(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.initFields();
            boolean done = false;
            try {
                while (!done) {
                    try {
                        final int tag = input.readTag();
                        if (tag != 0) {
                            if (tag != 8) {
                                if (this.parseUnknownField(input, extensionRegistry, tag)) {
                                    continue;
                                }
                            } else {
                                this.bitField0_ |= 0x1;
                                this.result_ = input.readBool();
                                continue;
                            }
                        }
                        // Reached on tag 0 (end of input) or when parseUnknownField returns false,
                        // for example on an end-group tag.
                        done = true;
                    }
                    catch (InvalidProtocolBufferException e) {
                        // Attaches the partly read message so callers such as Builder.mergeFrom
                        // can keep the fields already decoded.
                        throw e.setUnfinishedMessage(this);
                    }
                    catch (IOException e2) {
                        // Wraps plain I/O failures in the protobuf exception type, so callers see
                        // one exception kind together with the partial message.
                        final InvalidProtocolBufferException e = new InvalidProtocolBufferException(e2.getMessage());
                        throw e.setUnfinishedMessage(this);
                    }
                }
            }
            finally {
                // Runs on both success and failure, so a partial message taken from an exception
                // is also finalized.
                this.makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<AccuseResult> getParserForType() {
            return PbAccuseResult.AccuseResult.PARSER;
        }

        @Override
        public boolean hasResult() {
            return (this.bitField0_ & 0x1) == 0x1;
        }

        @Override
        public boolean getResult() {
            return this.result_;
        }

        private void initFields() {
            this.result_ = false;
        }

        @Override
        public final boolean isInitialized() {
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            // The message counts as incomplete whenever result is missing, even though its value
            // would default to false.
            if (!this.hasResult()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            // Computes and caches the size before writing; the returned value is not used here.
            this.getSerializedSize();
            if ((this.bitField0_ & 0x1) == 0x1) {
                output.writeBool(1, this.result_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) == 0x1) {
                // A bool field costs one tag byte plus one value byte, so the total is either 0 or
                // 2.
                size += CodedOutputStream.computeBoolSize(1, this.result_);
            }
            return this.memoizedSerializedSize = size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            // Java serialization uses whatever replacement object the GeneratedMessageLite
            // superclass supplies.
            return super.writeReplace();
        }

        /**
         * Every parseFrom variant goes through PARSER, so input that lacks field 1 throws instead
         * of returning a message.
         */
        public static AccuseResult parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return PbAccuseResult.AccuseResult.PARSER.parseFrom(data);
        }

        public static AccuseResult parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PbAccuseResult.AccuseResult.PARSER.parseFrom(data, extensionRegistry);
        }

        public static AccuseResult parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return PbAccuseResult.AccuseResult.PARSER.parseFrom(data);
        }

        public static AccuseResult parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PbAccuseResult.AccuseResult.PARSER.parseFrom(data, extensionRegistry);
        }

        public static AccuseResult parseFrom(final InputStream input) throws IOException {
            return PbAccuseResult.AccuseResult.PARSER.parseFrom(input);
        }

        public static AccuseResult parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return PbAccuseResult.AccuseResult.PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then parses only that many bytes, which allows
         * several messages to share one stream.
         */
        public static AccuseResult parseDelimitedFrom(final InputStream input) throws IOException {
            return PbAccuseResult.AccuseResult.PARSER.parseDelimitedFrom(input);
        }

        public static AccuseResult parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return PbAccuseResult.AccuseResult.PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static AccuseResult parseFrom(final CodedInputStream input) throws IOException {
            return PbAccuseResult.AccuseResult.PARSER.parseFrom(input);
        }

        public static AccuseResult parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return PbAccuseResult.AccuseResult.PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(final AccuseResult prototype) {
            // Copies result into the new builder only when the prototype has it set.
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        static {
            // Sets result to false on the default instance; its presence bit stays 0, so
            // hasResult() is false there.
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AccuseResult, Builder> implements AccuseResultOrBuilder
        {
            private int bitField0_;
            private boolean result_;

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.result_ = false;
                // The mask clears bit 0 only and leaves any other bits untouched.
                this.bitField0_ &= 0xFFFFFFFE;
                return this;
            }

            @Override
            public Builder clone() {
                // Uses buildPartial so that cloning an incomplete builder does not throw.
                return create().mergeFrom(this.buildPartial());
            }

            @Override
            public AccuseResult getDefaultInstanceForType() {
                return AccuseResult.getDefaultInstance();
            }

            @Override
            public AccuseResult build() {
                final AccuseResult result = this.buildPartial();
                // This is the point where the required-field rule is enforced for builders.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public AccuseResult buildPartial() {
                final AccuseResult result = new AccuseResult(this);
                // Only the presence bit that is set is carried over; the value itself is copied
                // unconditionally.
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 0x1) {
                    to_bitField0_ = 0x1;
                }
                result.result_ = this.result_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(final AccuseResult other) {
                // Shortcut by identity: the default instance never has result set, so merging it
                // changes nothing.
                if (other == AccuseResult.getDefaultInstance()) {
                    return this;
                }
                if (other.hasResult()) {
                    this.setResult(other.getResult());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return this.hasResult();
            }

            /**
             * On a parse failure, whatever was read is merged in the finally block and the
             * exception is then rethrown, so the builder keeps the partial data.
             */
            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                AccuseResult parsedMessage = null;
                try {
                    parsedMessage = PbAccuseResult.AccuseResult.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AccuseResult)e.getUnfinishedMessage();
                    throw e;
                }
                finally {
                    // parsedMessage stays null only when no message object was produced, for
                    // example when an unchecked exception escapes the parser.
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasResult() {
                return (this.bitField0_ & 0x1) == 0x1;
            }

            @Override
            public boolean getResult() {
                return this.result_;
            }

            /**
             * Setting a value, including false, also marks the field present, which makes the
             * builder pass isInitialized.
             */
            public Builder setResult(final boolean value) {
                this.bitField0_ |= 0x1;
                this.result_ = value;
                return this;
            }

            public Builder clearResult() {
                // Clears the presence bit and resets the value, returning the builder to the unset
                // state that build() rejects.
                this.bitField0_ &= 0xFFFFFFFE;
                this.result_ = false;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }
}
