/*
 * Holds a protobuf-lite message with one required boolean field, number 1, along with the code
 * that reads it from the wire, writes it back, sizes it and builds it. Parsing reads tags in a
 * loop and records both the value and a presence bit. The Builder collects the same two pieces of
 * state, and buildPartial copies them into a new message. build and the AbstractParser parseFrom
 * methods reject a message whose field is absent. Each message caches its initialization check and
 * serialized size after the first call, which is sound only because its fields are not changed
 * after construction.
 */
package com.heytap.mid_kit.common.ad.log;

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
 * Protobuf lite messages of the feeds ad log.
 */
public final class PbFeedsLog {
    private PbFeedsLog() {
    }

    /**
     * Does nothing, because the message declares no extensions, so callers may pass any registry
     * or none.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class FeedsLog extends GeneratedMessageLite implements FeedsLogOrBuilder {
        private static final FeedsLog defaultInstance;
        private static final long serialVersionUID = 0L;
        /**
         * parsePartialFrom builds through the stream constructor and does not check the required
         * field. The inherited parseFrom methods check it afterwards and throw if it is absent.
         */
        public static Parser<FeedsLog> PARSER = new AbstractParser<FeedsLog>() {
            @Override
            public FeedsLog parsePartialFrom(CodedInputStream input,
                                             ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new FeedsLog(input, extensionRegistry);
            }
        };

        /**
         * required bool result = 1;
         */
        public static final int RESULT_FIELD_NUMBER = 1;

        static {
            // The noInit constructor leaves every field unset and initFields then sets result_ to
            // false. bitField0_ stays 0, so the default instance reports hasResult() and
            // isInitialized() as false.
            defaultInstance = new FeedsLog(true);
            defaultInstance.initFields();
        }

        /**
         * Bit 0 (value 1) records whether result was set or read. result_ alone cannot tell an
         * explicit false from an absent field.
         */
        private int bitField0_;
        private boolean result_;
        /**
         * -1 means not yet computed, 0 means the required field is missing, and 1 means the
         * message is complete.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * -1 means not yet computed. Once computed, the size is reused by every later call.
         */
        private int memoizedSerializedSize = -1;

        private FeedsLog(boolean noInit) {
        }

        private FeedsLog(GeneratedMessageLite.Builder<FeedsLog, ?> builder) {
            super(builder);
        }

        private FeedsLog(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this.initFields();
            boolean done = false;
            try {
                while (!done) {
                    // A tag is the field number shifted left by 3, ORed with the wire type. 8 is
                    // field 1 as a varint (1 << 3 | 0), and 0 marks the end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.result_ = input.readBool();
                            break;
                        default:
                            // Any other tag is skipped by parseUnknownField. A false return, as on
                            // an end-group tag, ends this message.
                            if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                InvalidProtocolBufferException e = invalidProtocolBufferException;
                // The partly filled message is attached so a caller, such as Builder.mergeFrom,
                // can keep the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException ioe) {
                // Plain I/O failures are wrapped so callers of the parser only have to handle
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(ioe.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                // Sits in finally so it runs whether parsing finishes or throws.
                this.makeExtensionsImmutable();
            }
        }

        public static FeedsLog getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public FeedsLog getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static FeedsLog parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FeedsLog parseFrom(ByteString data,
                                         ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FeedsLog parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FeedsLog parseFrom(byte[] data,
                                         ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FeedsLog parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static FeedsLog parseFrom(InputStream input,
                                         ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static FeedsLog parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }


        public static FeedsLog parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static FeedsLog parseFrom(CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static FeedsLog parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(FeedsLog prototype) {
            // Starts from an empty builder and copies the prototype's field only if it is present.
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Parser<FeedsLog> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasResult() {
            return (this.bitField0_ & 1) == 1;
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
            // Returns the cached answer when there is one, so the presence check runs once per
            // message.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            // result is required, so a message without it is incomplete even when the value would
            // be false.
            if (!this.hasResult()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // The size is computed and cached before writing. Its return value is not needed here.
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBool(1, this.result_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // For example, a present field gives computeBoolSize(1, v) = 1 tag byte + 1 value byte
            // = 2, and an absent field adds 0 bytes.
            int size2 = (this.bitField0_ & 1) == 1 ?
                    CodedOutputStream.computeBoolSize(1, this.result_) :
                    0;
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Protobuf Builder
         */
        public static final class Builder extends GeneratedMessageLite.Builder<FeedsLog, Builder>
                implements FeedsLogOrBuilder {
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
                // -2 has every bit set except bit 0, so this clears only the presence bit.
                this.bitField0_ &= -2;
                return this;
            }

            @Override
            public Builder clone() {
                // Goes through buildPartial rather than build, so cloning a builder with no result
                // set does not throw.
                return create().mergeFrom(this.buildPartial());
            }

            @Override
            public FeedsLog getDefaultInstanceForType() {
                return FeedsLog.getDefaultInstance();
            }

            @Override
            public FeedsLog build() {
                FeedsLog result = this.buildPartial();
                // For example, newBuilder().build() throws here, because no result was ever set.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public FeedsLog buildPartial() {
                FeedsLog result = new FeedsLog(this);
                int from_bitField0_ = this.bitField0_;
                // Only bit 0 is carried over, so the built message's presence matches the
                // builder's.
                int to_bitField0_ = (from_bitField0_ & 1) == 1 ? 1 : 0;
                result.result_ = this.result_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(FeedsLog other) {
                // An identity check: merging the default instance changes nothing, since it has no
                // field set.
                if (other == FeedsLog.getDefaultInstance()) {
                    return this;
                }
                // An absent field in other leaves this builder's value and presence bit as they
                // were.
                if (other.hasResult()) {
                    this.setResult(other.getResult());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return this.hasResult();
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                FeedsLog parsedMessage = null;
                try {
                    parsedMessage = com.heytap.mid_kit.common.ad.log.PbFeedsLog.FeedsLog.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                    InvalidProtocolBufferException e = invalidProtocolBufferException;
                    // Takes the partial message from the exception so the finally block merges the
                    // fields read before the error, and then the exception is rethrown.
                    parsedMessage = (FeedsLog) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }

                return this;
            }

            @Override
            public boolean hasResult() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public boolean getResult() {
                return this.result_;
            }

            /**
             * Setting the value also sets bit 0, so false counts as present and passes build.
             */
            public Builder setResult(boolean value) {
                this.bitField0_ |= 1;
                this.result_ = value;
                return this;
            }

            public Builder clearResult() {
                // Clears both the presence bit and the value, leaving the builder as if result was
                // never set.
                this.bitField0_ &= -2;
                this.result_ = false;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }

    /**
     * Implemented by both FeedsLog and its Builder, so code that only reads result can take
     * either.
     */
    public interface FeedsLogOrBuilder extends MessageLiteOrBuilder {
        boolean getResult();

        boolean hasResult();
    }
}
