/*
 * Defines a Protocol Buffers lite message that carries one boolean, result, as field 1, which must
 * be present for the message to count as initialized. Incoming bytes go through PARSER, whose
 * parsePartialFrom runs the stream constructor. Outgoing bytes come from writeTo, which emits the
 * field only when its presence bit is set. New messages are assembled in the Builder, which keeps
 * its own value and presence bit and copies both into a fresh VideoLog in buildPartial. Each
 * message caches its serialized size and its initialization check, because the shown code writes
 * its fields only while it is being constructed or built.
 */
package com.coloros.yoli.maintab.webservice.pb;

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

/**
 * 视频日志接口返回参数
 */
public final class PbVideoLogResult {
    private PbVideoLogResult() {
    }

    /**
     * Nothing is registered, because no extensions are declared for this message.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class VideoLog extends GeneratedMessageLite
            implements VideoLogOrBuilder {
        /**
         * On the wire, field 1 uses the varint type, so its tag is (1 << 3) | 0 = 8, which is the
         * value the stream constructor matches.
         */
        public static final int RESULT_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;

        /**
         * Made with the no-init constructor, so its fields are set only by the static block below.
         * mergeFrom compares against it by identity to skip merging entirely.
         */
        private static final VideoLog defaultInstance =
                new VideoLog(true);
        /**
         * parsePartialFrom does not check initialization. The inherited parseFrom methods do, and
         * they reject a message whose result was never read.
         */
        public static Parser<VideoLog> PARSER =
                new AbstractParser<VideoLog>() {
                    @Override
                    public VideoLog parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new VideoLog(input, extensionRegistry);
                    }
                };

        static {
            // Runs after both static fields above are assigned, because static initializers run in
            // textual order.
            defaultInstance.initFields();
        }

        /**
         * Bit 0 records whether result was explicitly set, so an explicit false can be told apart
         * from an absent field.
         */
        private int bitField0_;
        private boolean result_;
        /**
         * -1 means not yet computed, 0 means not initialized and 1 means initialized.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * -1 means not yet computed; the first call to getSerializedSize stores the real size
         * here.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Used only by buildPartial, which fills result_ and bitField0_ after this constructor
         * returns.
         */
        private VideoLog(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Leaves the fields at their Java defaults; used only for defaultInstance.
         */
        private VideoLog(boolean noInit) {
        }

        /**
         * Reads tags until tag 0 (end of input) or until parseUnknownField returns false. Tag 8
         * sets the presence bit and reads the boolean, and every other field is handed to
         * parseUnknownField. If field 1 appears twice, the last value wins.
         */
        private VideoLog(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        bitField0_ |= 0x00000001;
                        result_ = input.readBool();
                    } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly read message travels with the exception, so Builder.mergeFrom can
                // still merge what was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is rethrown as InvalidProtocolBufferException, carrying
                // the same partial message.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on both success and failure, so even a partial message leaves this
                // constructor finished.
                makeExtensionsImmutable();
            }
        }

        public static VideoLog getDefaultInstance() {
            return defaultInstance;
        }

        private void initFields() {
            result_ = false;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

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
            // Fills the size cache before writing. When result is unset, nothing at all is
            // written.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBool(1, result_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBoolSize(1, result_);
            }

            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public VideoLog getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<VideoLog> getParserForType() {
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

        /**
         * Every parseFrom overload delegates to PARSER, so each one rejects input that lacks
         * result.
         */
        public static VideoLog parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static VideoLog parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static VideoLog parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static VideoLog parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static VideoLog parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static VideoLog parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, so several messages can be read one after another
         * from the same stream.
         */
        public static VideoLog parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static VideoLog parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static VideoLog parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static VideoLog parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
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
         * Copies the prototype through mergeFrom, so only fields the prototype has set are carried
         * over.
         */
        public static Builder newBuilder(VideoLog prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * The builder is the mutable side of the message. build and buildPartial each create a new
         * VideoLog rather than sharing state with it.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<VideoLog, Builder> implements VideoLogOrBuilder {
            private int bitField0_;
            private boolean result_;

            private Builder() {
                super();
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                result_ = false;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public VideoLog getDefaultInstanceForType() {
                return VideoLog.getDefaultInstance();
            }

            @Override
            public VideoLog build() {
                VideoLog result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public VideoLog buildPartial() {
                VideoLog result = new VideoLog(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.result_ = result_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(VideoLog other) {
                if (other == getDefaultInstance()) {
                    return this;
                }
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
                VideoLog parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (VideoLog) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasResult() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public boolean getResult() {
                return result_;
            }

            public Builder setResult(boolean value) {
                // Sets the presence bit along with the value. Without the bit, build would reject
                // the message and writeTo would drop the field.
                bitField0_ |= 0x00000001;
                result_ = value;

                return this;
            }

            /**
             * Clears both the bit and the value, returning the builder to its state after clear().
             */
            public Builder clearResult() {
                bitField0_ = (bitField0_ & ~0x00000001);
                result_ = false;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }

    /**
     * Implemented by both VideoLog and its Builder, so code that only reads result can accept
     * either.
     */
    public interface VideoLogOrBuilder extends MessageLiteOrBuilder {

        boolean getResult();

        boolean hasResult();
    }
}
