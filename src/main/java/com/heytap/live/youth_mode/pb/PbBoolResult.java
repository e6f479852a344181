/*
 * Protocol-buffer lite message holding one required boolean, result, with field number 1, plus its
 * read-only interface and its builder. Bytes come in through the static parseFrom methods, which
 * all go through PARSER. PARSER calls the stream constructor, which reads tags until the end of
 * input and records presence in bitField0_. Messages are made by Builder: build refuses one
 * without result set, while buildPartial does no check. The presence bit travels with the value
 * through buildPartial, mergeFrom and writeTo, so only that bit tells a sent false apart from an
 * unset field.
 */
package com.heytap.live.youth_mode.pb;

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
 * Holds the nested interface and message class; it has no fields of its own.
 */
public final class PbBoolResult {

    /**
     * Read access shared by the built message and its Builder, so callers can read hasResult and
     * getResult from either one.
     */
    public interface BoolResultOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>required bool result = 1;</code>
         */
        boolean hasResult();

        /**
         * <code>required bool result = 1;</code>
         */
        boolean getResult();
    }

    /**
     * 内嵌<code>BoolResult</code>的<code>Protobuf</code>类
     */
    public static final class BoolResult extends
            GeneratedMessageLite implements BoolResultOrBuilder {
        // Use BoolResult.newBuilder() to construct.
        private BoolResult(GeneratedMessageLite.Builder builder) {
            // Used by Builder.buildPartial, which then copies the value and the presence bit in
            // directly.
            super(builder);
        }

        /**
         * Used only for the default instance; the static block fills its fields with initFields.
         */
        private BoolResult(boolean noInit) {
        }

        /**
         * Shared empty message: result is false and the presence bit is clear, so both hasResult
         * and isInitialized are false.
         */
        private static final BoolResult defaultInstance;

        public static BoolResult getDefaultInstance() {
            return defaultInstance;
        }

        public BoolResult getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * 构建方法
         */
        private BoolResult(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Start from defaults, so a stream without field 1 leaves result false with no
            // presence bit.
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown fields are skipped; a false return means an end-group tag
                            // was read, which also stops parsing.
                            if (!parseUnknownField(input, extensionRegistry,
                                    tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 with varint wire type, since (1 << 3) | 0 = 8. A
                        // repeated occurrence overwrites the value, so the last one wins.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            result_ = input.readBool();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attach the partly parsed message so that callers such as Builder.mergeFrom can
                // still merge what was read.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O errors are wrapped so callers see one exception type, which also
                // carries the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike.
                makeExtensionsImmutable();
            }
        }

        /**
         * parsePartialFrom does no required-field check; the parseFrom variants inherited from
         * AbstractParser then reject a message that is missing result.
         */
        public static Parser<BoolResult> PARSER =
                new AbstractParser<BoolResult>() {
                    public BoolResult parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new BoolResult(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<BoolResult> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits; bit 0x1 is set once result has been read or copied in.
         */
        private int bitField0_;
        public static final int RESULT_FIELD_NUMBER = 1;
        private boolean result_;

        /**
         * <code>required bool result = 1;</code>
         */
        public boolean hasResult() {
            // True only when bit 0x1 is set, whatever the value, so a sent false still counts as
            // present.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required bool result = 1;</code>
         */
        public boolean getResult() {
            // Returns false when the field is absent; use hasResult to tell absent from false.
            return result_;
        }

        private void initFields() {
            result_ = false;
        }

        /**
         * Cache for isInitialized: -1 means not computed, 0 means false, 1 means true. Caching
         * holds because a built message's fields are not changed afterwards.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            // result is the only required field, so missing it is the only way to fail.
            if (!hasResult()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache before writing; the written bytes themselves do not depend on
            // it here.
            getSerializedSize();
            // An absent field writes nothing, so an unset message serializes to zero bytes.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBool(1, result_);
            }
        }

        /**
         * -1 means not yet computed.
         */
        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // A set field costs computeBoolSize(1, x), one tag byte plus one value byte, so 2; an
            // unset field gives 0.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBoolSize(1, result_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            // Java serialization goes through the object the protobuf base class supplies in place
            // of this one.
            return super.writeReplace();
        }

        public static BoolResult parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BoolResult parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BoolResult parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BoolResult parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BoolResult parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static BoolResult parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static BoolResult parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length prefix first and then that many bytes, so several messages can
            // share one stream.
            return PARSER.parseDelimitedFrom(input);
        }

        public static BoolResult parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static BoolResult parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static BoolResult parseFrom(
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

        public static Builder newBuilder(BoolResult prototype) {
            // Copies only fields that are set on the prototype; a prototype without result gives a
            // builder with result unset.
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        BoolResult, Builder>
                implements BoolResultOrBuilder {
            // Construct using PbBoolResult.BoolResult.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                result_ = false;
                // Clears the presence bit as well as the value, so hasResult becomes false.
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public Builder clone() {
                // Copies through the unchecked buildPartial, so cloning an incomplete builder does
                // not throw.
                return create().mergeFrom(buildPartial());
            }

            public BoolResult getDefaultInstanceForType() {
                return BoolResult.getDefaultInstance();
            }

            public BoolResult build() {
                BoolResult result = buildPartial();
                // Example: newBuilder().build() throws because result was never set, while
                // newBuilder().setResult(false).build() succeeds.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public BoolResult buildPartial() {
                BoolResult result = new BoolResult(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // Copies the presence bit across; the value is copied either way, so an unset
                // builder gives false with the bit clear.
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.result_ = result_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(BoolResult other) {
                // Reference check: the shared default instance has nothing set, so merging it is
                // skipped.
                if (other == BoolResult.getDefaultInstance()) {
                    return this;
                }
                // Only a set field overwrites; merging a message without result keeps this
                // builder's value.
                if (other.hasResult()) {
                    setResult(other.getResult());
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasResult()) {
                    return false;
                }
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                BoolResult parsedMessage = null;
                try {
                    // Unchecked parse, so a stream missing result still merges; only build checks
                    // for it.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error, the finally block merges whatever was read before the
                    // exception is rethrown.
                    parsedMessage = (BoolResult) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * The builder's own presence bits, separate from any built message; buildPartial
             * copies them over.
             */
            private int bitField0_;

            private boolean result_;

            /**
             * <code>required bool result = 1;</code>
             */
            public boolean hasResult() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>required bool result = 1;</code>
             */
            public boolean getResult() {
                return result_;
            }

            /**
             * <code>required bool result = 1;</code>
             */
            public Builder setResult(boolean value) {
                // Setting false still marks the field present, which build requires.
                bitField0_ |= 0x00000001;
                result_ = value;
                return this;
            }

            /**
             * <code>required bool result = 1;</code>
             */
            public Builder clearResult() {
                bitField0_ = (bitField0_ & ~0x00000001);
                result_ = false;
                return this;
            }
        }

        static {
            // Created through the no-init constructor, so making it does not go through a Builder.
            defaultInstance = new BoolResult(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Left empty because this file defines no extensions to register.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
