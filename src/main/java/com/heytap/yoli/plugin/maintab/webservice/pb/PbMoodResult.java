/*
 * Protocol buffer lite message with a single required boolean field, number 1, together with its
 * builder and parse entry points. Parsing runs through the static PARSER, which calls the stream
 * constructor. Builders collect a value and a presence bit, and build() refuses to produce a
 * message whose required field was never set. Bit 0 of bitField0_ records presence in both the
 * message and the builder; hasResult, isInitialized, the serialized size and writeTo all depend on
 * that bit. A shared default instance, with result false and no presence bit, stands for the empty
 * message.
 */
package com.heytap.yoli.plugin.maintab.webservice.pb;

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

public final class PbMoodResult {
    private PbMoodResult() {
    }

    /**
     * No extensions are defined, so there is nothing to register.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public interface MoodResultOrBuilder extends MessageLiteOrBuilder {

        boolean hasResult();

        boolean getResult();
    }
    /**
     * Protobuf type {@code MoodResult}
     */
    public static final class MoodResult extends GeneratedMessageLite implements MoodResultOrBuilder {
        /**
         * Every static parseFrom and parseDelimitedFrom below goes through this parser;
         * parsePartialFrom itself does not check the required field.
         */
        public static Parser<MoodResult> PARSER = new AbstractParser<MoodResult>() {
            public MoodResult parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new MoodResult(input, extensionRegistry);
            }
        };
        public static final int RESULT_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        /**
         * Built in the static block through the no-init constructor; it has result false and no
         * presence bit.
         */
        private static final MoodResult defaultInstance;

        static {
            defaultInstance = new MoodResult(true);
            defaultInstance.initFields();
        }

        /**
         * Bit 0x1 is set once result has been read or copied from a builder.
         */
        private int bitField0_;
        private boolean result_;
        /**
         * -1 means not yet checked, 0 means missing required field, 1 means complete.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * -1 means not yet computed; the value is cached after the first call.
         */
        private int memoizedSerializedSize = -1;

        // Use MoodResult.newBuilder() to construct.
        private MoodResult(GeneratedMessageLite.Builder<?, ?> builder) {
            super(builder);
        }

        /**
         * Used only for the default instance; it bypasses the builder constructor.
         */
        private MoodResult(boolean noInit) {
        }

        public static MoodResult getDefaultInstance() {
            return defaultInstance;
        }

        public MoodResult getDefaultInstanceForType() {
            return defaultInstance;
        }

        private MoodResult(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Fields start at defaults, so a stream without field 1 leaves result false and its
            // presence bit clear.
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    // Tag 0 marks the end of input; tag 8 is field 1 with varint wire type, (1 <<
                    // 3) | 0 = 8.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown fields are skipped; parseUnknownField returns false on an
                            // end-group tag, which stops parsing.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            // The presence bit is set even when the value read is false, so an
                            // explicit false still counts as set.
                            bitField0_ |= 1;
                            result_ = input.readBool();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly read message is attached so callers can recover what was parsed;
                // plain IOExceptions are wrapped the same way.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public Parser<MoodResult> getParserForType() {
            return PARSER;
        }

        // required bool result = 1;
        public boolean hasResult() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public boolean getResult() {
            return result_;
        }

        private void initFields() {
            result_ = false;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            // Cached from an earlier call: 1 means true and 0 means false.
            if (isInitialized != -1) return isInitialized == 1;

            // A message parsed from empty input has no presence bit and therefore fails here.
            if (!hasResult()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // Fills the size cache before writing.
            getSerializedSize();
            // Only a present field is written; a present false is still written, while an absent
            // field produces no bytes.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBool(1, result_);
            }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // A bool field costs one tag byte plus one value byte, so the size is always 0 or
                // 2.
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(1, result_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Protobuf type {@code MoodResult}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<MoodResult, Builder>
                implements MoodResultOrBuilder {
            private int bitField0_;
            // required bool result = 1;
            private boolean result_;

            // Construct using PbMoodResult.MoodResult.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                result_ = false;
                // Clears the presence bit as well as the value, so the builder's isInitialized
                // becomes false again.
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public Builder clone() {
                // Uses buildPartial so a builder missing the required field can still be copied
                // without throwing.
                return create().mergeFrom(buildPartial());
            }

            public MoodResult getDefaultInstanceForType() {
                return MoodResult.getDefaultInstance();
            }

            /**
             * Throws when result was never set; buildPartial skips this check.
             */
            public MoodResult build() {
                MoodResult result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public MoodResult buildPartial() {
                MoodResult result = new MoodResult(this);
                // Copies the presence bit and the value into the new message; with no bit set,
                // result is copied but hasResult stays false.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.result_ = result_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(MoodResult other) {
                // Merging the default instance changes nothing; otherwise only a present result
                // overwrites this builder's value.
                if (other == MoodResult.getDefaultInstance()) return this;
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

            /**
             * On a parse failure the partly read message is still merged in the finally block
             * before the exception propagates.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                MoodResult parsedMessage = null;
                try {
                    parsedMessage = MoodResult.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MoodResult) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            // required bool result = 1;
            public boolean hasResult() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public boolean getResult() {
                return result_;
            }

            /**
             * Sets the presence bit even for false, which is enough to satisfy build().
             */
            public Builder setResult(boolean value) {
                bitField0_ |= 0x00000001;
                result_ = value;

                return this;
            }

            public Builder clearResult() {
                bitField0_ = (bitField0_ & ~0x00000001);
                result_ = false;

                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }

        /**
         * The parseFrom overloads return the message or throw; the library's parseFrom also
         * rejects input lacking the required field.
         */
        public static MoodResult parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MoodResult parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MoodResult parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MoodResult parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MoodResult parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MoodResult parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then exactly that many bytes as one message.
         */
        public static MoodResult parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static MoodResult parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static MoodResult parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MoodResult parseFrom(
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

        /**
         * Only fields present in the prototype are copied, so an unset prototype gives a builder
         * that build() rejects.
         */
        public static Builder newBuilder(MoodResult prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // @@protoc_insertion_point(class_scope:MoodResult)
    }

}
