/*
 * Defines a protocol buffer lite message with one required bool field, number 1, together with its
 * builder and parser. Parsing goes from the static parseFrom methods to PARSER, whose stream
 * constructor reads the value and sets presence bit 0 of bitField0_; builders track the same bit
 * and copy it into the message in buildPartial. Presence is kept apart from the value, so an
 * explicit false is not the same as an unset field, and isInitialized, build and writeTo all
 * depend on that bit. The message does not change after construction, so its size and validity are
 * cached.
 */
package com.heytap.mid_kit.common.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Only a holder for the nested message types; the private constructor keeps it from being
 * instantiated.
 */
public final class PbMoodResult {
    private PbMoodResult() {
    }

    /**
     * The message declares no extensions, so nothing is registered here.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read access shared by the message and its builder.
     */
    public interface MoodResultOrBuilder extends MessageLiteOrBuilder {
        boolean getResult();

        boolean hasResult();
    }

    /**
     * Immutable message that is valid only when the result field is present.
     */
    public static final class MoodResult extends GeneratedMessageLite implements MoodResultOrBuilder {
        public static final int RESULT_FIELD_NUMBER = 1;
        private static final MoodResult defaultInstance = new MoodResult(true);
        /**
         * Each parse builds a new message; AbstractParser's parseFrom methods also check
         * isInitialized, so input without field 1 is rejected.
         */
        public static Parser<MoodResult> PARSER = new AbstractParser<MoodResult>() {
            @Override
            public MoodResult parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new MoodResult(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        /**
         * Bit 0 records that result_ was set, whether to true or to false.
         */
        private int bitField0_;
        /**
         * Cache for isInitialized: -1 means not yet computed, 1 means valid and 0 means the result
         * field is missing.
         */
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        /**
         * Holds false when the field is unset; only hasResult tells the two cases apart.
         */
        private boolean result_;

        static {
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessageLite.Builder implements MoodResultOrBuilder {
            /**
             * Bit 0 marks result_ as set in this builder.
             */
            private int bitField0_;
            private boolean result_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite lite) {
                return mergeFrom((MoodResult) lite);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.result_ = false;
                // Clearing presence bit 0 (-2 has every bit but bit 0) leaves the builder failing
                // isInitialized until setResult is called again.
                this.bitField0_ &= -2;
                return this;
            }

            @Override
            public Builder clone() {
                // Uses buildPartial so cloning also works while result is still unset.
                return create().mergeFrom(buildPartial());
            }

            public MoodResult getDefaultInstanceForType() {
                return MoodResult.getDefaultInstance();
            }

            public MoodResult build() {
                MoodResult result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                // Reached when setResult was never called, or when clearResult undid it.
                throw newUninitializedMessageException(result);
            }

            public MoodResult buildPartial() {
                MoodResult result = new MoodResult(this);
                // Only the presence bit needs translating; result_ is copied either way and is
                // false when unset.
                int to_bitField0_ = 0;
                if ((this.bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.result_ = this.result_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(MoodResult other) {
                // The default instance has no field set, so merging it would change nothing.
                if (other == MoodResult.getDefaultInstance()) {
                    return this;
                }
                // Only a field that is set overwrites this one: merging a message that set false
                // replaces a true here, while an unset one leaves it alone.
                if (other.hasResult()) {
                    setResult(other.getResult());
                }
                return this;
            }

            public final boolean isInitialized() {
                // Applies the same required-field check as the message, so a builder can be tested
                // before build.
                if (hasResult()) {
                    return true;
                }
                return false;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                MoodResult parsedMessage = null;
                try {
                    // On a parse error the finally block merges the partly read message from the
                    // exception before the error propagates, so fields read before the failure
                    // stay in the builder.
                    parsedMessage = MoodResult.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (Throwable th) {
                    if (th instanceof InvalidProtocolBufferException) {
                        parsedMessage = (MoodResult) ((InvalidProtocolBufferException) th).getUnfinishedMessage();
                    }
                    throw sneakyThrow(th);
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasResult() {
                return (this.bitField0_ & 1) == 1;
            }

            public boolean getResult() {
                return this.result_;
            }

            public Builder setResult(boolean value) {
                // Setting false still marks the field present, so build succeeds after
                // setResult(false).
                this.bitField0_ |= 1;
                this.result_ = value;
                return this;
            }

            public Builder clearResult() {
                // Clears presence as well as the value.
                this.bitField0_ &= -2;
                this.result_ = false;
                return this;
            }

            // Rethrows any throwable without having to declare it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        /**
         * buildPartial fills in the fields after this constructor returns.
         */
        private MoodResult(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Used only for the default instance.
         */
        private MoodResult(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        public static MoodResult getDefaultInstance() {
            return defaultInstance;
        }

        public MoodResult getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads until tag 0 or an end-group tag; tag 8 is field 1 with wire type 0 (1 << 3 | 0), a
         * varint bool. If field 1 appears more than once, each read overwrites the last, so the
         * final value wins.
         */
        private MoodResult(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            boolean done = false;
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag != 8) {
                            // Other fields are skipped, and a false return on an end-group tag
                            // stops the loop.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            this.bitField0_ |= 1;
                            this.result_ = input.readBool();
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (Throwable th) {
                // A parse error carries this partly filled message, and a plain IOException is
                // wrapped with the same text.
                if (th instanceof InvalidProtocolBufferException) {
                    throw sneakyThrow(((InvalidProtocolBufferException) th).setUnfinishedMessage(this));
                }
                if (th instanceof IOException) {
                    throw sneakyThrow(new InvalidProtocolBufferException(th.getMessage()).setUnfinishedMessage(this));
                }
                throw sneakyThrow(th);
            } finally {
                // Runs after both success and failure.
                makeExtensionsImmutable();
            }
        }

        public Parser<MoodResult> getParserForType() {
            return PARSER;
        }

        public boolean hasResult() {
            return (this.bitField0_ & 1) == 1;
        }

        public boolean getResult() {
            // Returns false when the field is absent, so check hasResult first.
            return this.result_;
        }

        private void initFields() {
            this.result_ = false;
        }

        public final boolean isInitialized() {
            // The validity check runs once and its outcome is stored.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            if (hasResult()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache; the output does not depend on it.
            getSerializedSize();
            // An unset field writes nothing, so an unset message serializes to zero bytes.
            if ((this.bitField0_ & 1) == 1) {
                output.writeBool(1, this.result_);
            }
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // One tag byte plus one value byte, so a set field gives a size of 2 whether it is
                // true or false.
                size = 0 + CodedOutputStream.computeBoolSize(1, this.result_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static MoodResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MoodResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MoodResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MoodResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MoodResult parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static MoodResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix, then that many bytes as one message.
         */
        public static MoodResult parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static MoodResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static MoodResult parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static MoodResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the prototype's field only if it is set.
         */
        public static Builder newBuilder(MoodResult prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Returns a builder that starts from this message's values.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows any throwable without having to declare it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
