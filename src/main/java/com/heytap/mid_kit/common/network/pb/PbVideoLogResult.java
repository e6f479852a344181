/*
 * Defines a protobuf-lite message, VideoLog, that carries one boolean field, result, as field
 * number 1, together with its parser, its builder and a read-only interface that both of them
 * implement. Bytes are decoded through PARSER, which calls the stream constructor, while builders
 * collect values and copy them into a new VideoLog in buildPartial. The message and its builder
 * each track whether result was set with bit 0 of their own bitField0_. isInitialized treats
 * result as required, so build() and the checked parseFrom helpers reject a message that lacks it.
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

public final class PbVideoLogResult {
    private PbVideoLogResult() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class VideoLog extends GeneratedMessageLite implements VideoLogOrBuilder {
        public static final int RESULT_FIELD_NUMBER = 1;
        /**
         * parsePartialFrom does not check isInitialized; the AbstractParser parseFrom helpers call
         * it and then throw if result is missing.
         */
        public static Parser<VideoLog> PARSER = new AbstractParser<VideoLog>() {
            @Override
            public VideoLog parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new VideoLog(input, extensionRegistry);
            }
        };
        /**
         * The default instance is created with the noInit constructor and gets its field values
         * from the static block below. Its bitField0_ stays 0, so hasResult is false, and
         * Builder.mergeFrom recognises it by identity and skips it.
         */
        private static final VideoLog defaultInstance = new VideoLog(true);
        private static final long serialVersionUID = 0;
        /**
         * Bit 0 (value 1) records whether result was explicitly set. A separate flag is needed
         * because false is both the default value and a valid value.
         */
        private int bitField0_;
        private boolean result_;
        /**
         * Both caches use -1 for "not computed yet"; memoizedIsInitialized then holds 0 for false
         * and 1 for true. Caching is sound because a built or parsed VideoLog is never mutated
         * afterwards.
         */
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        static {
            defaultInstance.initFields();
        }
        /**
         * Used only by Builder.buildPartial, which fills result_ and bitField0_ right after this
         * call returns.
         */
        private VideoLog(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Only used for the default instance; result_ keeps the Java default until the static
         * block calls initFields.
         */
        private VideoLog(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static VideoLog getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public VideoLog getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tags until readTag returns 0 at the end of input, or until parseUnknownField
         * returns false for any other tag. Tag 8 is field 1 with varint wire type ((1 << 3) | 0).
         * For example, bytes 08 01 set bit 0 and make result true, then the next readTag returns
         * 0. If field 1 repeats, the last value wins because each read overwrites result_.
         */
        private VideoLog(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            boolean done = false;

            try {
                while (!done) {
                    try {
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
                                if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly parsed message is attached so that Builder.mergeFrom can
                        // still merge whatever was read before the failure.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Any other I/O failure is rewrapped so callers only see
                        // InvalidProtocolBufferException; only the message text is carried over.
                        throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
                    }
                }
            } finally {
                this.makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<VideoLog> getParserForType() {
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
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            } else if (!this.hasResult()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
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
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeBoolSize(1, this.result_);
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * The parseFrom and parseDelimitedFrom overloads all go through PARSER, so they fail when
         * the decoded data lacks result.
         */
        public static VideoLog parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static VideoLog parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static VideoLog parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static VideoLog parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static VideoLog parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static VideoLog parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * parseDelimitedFrom first reads a varint length prefix and then decodes only that many
         * bytes.
         */
        public static VideoLog parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static VideoLog parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static VideoLog parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static VideoLog parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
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
         * Copies only fields that are set in the prototype, using mergeFrom.
         */
        public static Builder newBuilder(VideoLog prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * A mutable mirror of VideoLog with its own presence bit. Its hasResult and getResult read
         * the builder's state, not a built message.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<VideoLog, Builder> implements VideoLogOrBuilder {
            private int bitField0_;
            private boolean result_;

            private Builder() {
                this.result_ = false;
                this.maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.result_ = false;
                // -2 has every bit set except bit 0, so this clears only the result presence flag.
                this.bitField0_ &= -2;
                return this;
            }

            @Override
            public Builder clone() {
                // The copy goes through buildPartial, so an unset result stays unset in the clone.
                return create().mergeFrom(this.buildPartial());
            }

            @Override
            public VideoLog getDefaultInstanceForType() {
                return VideoLog.getDefaultInstance();
            }

            @Override
            public VideoLog build() {
                VideoLog result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            @Override
            public VideoLog buildPartial() {
                VideoLog result = new VideoLog(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.result_ = this.result_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(VideoLog other) {
                if (other == VideoLog.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasResult()) {
                        this.setResult(other.getResult());
                    }

                    return this;
                }
            }

            @Override
            public final boolean isInitialized() {
                return this.hasResult();
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                VideoLog parsedMessage = null;

                try {
                    parsedMessage = VideoLog.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (VideoLog) e.getUnfinishedMessage();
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

            public Builder setResult(boolean value) {
                this.bitField0_ |= 1;
                this.result_ = value;
                return this;
            }

            public Builder clearResult() {
                this.bitField0_ &= -2;
                this.result_ = false;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }

    /**
     * Lets callers read result from either a built VideoLog or a Builder through one type.
     */
    public interface VideoLogOrBuilder extends MessageLiteOrBuilder {
        boolean hasResult();

        boolean getResult();
    }
}
