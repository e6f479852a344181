/*
 * Defines the VideoLog protocol buffer lite message, which carries one required boolean, result,
 * as field number 1, together with its parser and Builder. Bytes go through PARSER into the
 * private stream constructor, which reads tags until the input ends. Builders collect a value with
 * setResult, and build copies it into a new message through buildPartial. The message and the
 * Builder each track whether result is present in bit 0 of their own bitField0_, so an explicit
 * false can be told apart from an absent field. The message caches both its initialization check
 * and its serialized size.
 */
package com.heytap.yoli.plugin.maintab.webservice.pb;

import com.google.protobuf.AbstractParser;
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

    /**
     * Private, so the holder is never instantiated and serves only as a namespace for the nested
     * types.
     */
    private PbVideoLogResult() {}

    /**
     * The body is empty, so any registry passed in is left unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Shared by the message and its Builder, so read-only code can accept either one.
     */
    public interface VideoLogOrBuilder extends
            MessageLiteOrBuilder {

        //required bool result = 1;
        boolean hasResult();
        boolean getResult();
    }
    public static final class VideoLog extends
            GeneratedMessageLite implements
            VideoLogOrBuilder {

        /**
         * Every parse goes through parsePartialFrom, which never checks the required field. The
         * AbstractParser parseFrom variants then reject a result that lacks it.
         */
        public static Parser<VideoLog> PARSER =
                new AbstractParser<VideoLog>() {
                    public VideoLog parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new VideoLog(input, extensionRegistry);
                    }
                };
        /**
         * Bit 0x1 is set only when result came from the wire or from the builder. hasResult tests
         * this bit.
         */
        private int bitField0_;
        //required bool result = 1;
        public static final int RESULT_FIELD_NUMBER = 1;
        private boolean result_;

        private VideoLog(CodedInputStream input,
                               ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Resets result_ to false before reading, so a stream without field 1 leaves the
            // default value.
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    // readTag returns 0 at the end of input. Any other tag is (field number << 3)
                    // | wire type.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Unknown fields are skipped. parseUnknownField returns false on an
                        // end-group tag, which stops the loop. The position of default among the
                        // cases does not affect matching.
                        default:
                        {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // 8 is (1 << 3) | 0, which is field 1 with varint wire type. If the field
                        // appears twice, the later value overwrites the earlier one.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            result_ = input.readBool();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly read message so Builder.mergeFrom can keep the fields read
                // before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are rethrown as InvalidProtocolBufferException, also carrying
                // the partial message.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // In finally, so it runs whether parsing succeeded or threw.
                makeExtensionsImmutable();
            }
        }
        private VideoLog(GeneratedMessageLite.Builder builder) {
            super(builder);
        }
        /**
         * Used only for defaultInstance. It skips initFields, so the static block calls that
         * afterwards.
         */
        private VideoLog(boolean noInit) {}

        /**
         * Shared instance with bitField0_ 0, so hasResult is false for it and isInitialized
         * reports false.
         */
        private static final VideoLog defaultInstance;
        public static VideoLog getDefaultInstance() {
            return defaultInstance;
        }

        public VideoLog getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<VideoLog> getParserForType() {
            return PARSER;
        }

        public boolean hasResult() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public boolean getResult() {
            return result_;
        }

        private void initFields() {
            result_ = false;
        }
        /**
         * -1 means not yet computed, 0 means false and 1 means true.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // result is required, so a message without it is uninitialized, and Builder.build
            // rejects it.
            if (!hasResult()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache before any bytes are written. Only a present result is written.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBool(1, result_);
            }
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Tag 8 takes one byte and a bool takes one, so the size is 2 when result is
                // present and 0 otherwise.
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
            // Java serialization is delegated to the GeneratedMessageLite replacement object.
            return super.writeReplace();
        }

        /**
         * Every static parse method delegates to PARSER. For example, empty bytes yield no tags
         * and therefore no result, so parseFrom throws InvalidProtocolBufferException.
         */
        public static VideoLog parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static VideoLog parseFrom(
                com.google.protobuf.ByteString data,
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
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static VideoLog parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first, and returns null when the stream is already at its
         * end.
         */
        public static VideoLog parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static VideoLog parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static VideoLog parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static VideoLog parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies only the fields the prototype has present.
         */
        public static Builder newBuilder(VideoLog prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Keeps its own bitField0_ and result_, separate from any message it has built, so later
         * setters do not change messages already built.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        VideoLog, Builder>
                implements VideoLogOrBuilder {

            // Construct using com.heytap.yoli.plugin.maintab.webservice.pb.PbVideoLogResult.VideoLog.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Clears both the value and the presence bit, leaving the builder with no result.
             */
            public Builder clear() {
                super.clear();
                result_ = false;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public Builder clone() {
                // Snapshots through buildPartial, so the copy keeps presence without checking the
                // required field.
                return create().mergeFrom(buildPartial());
            }
            public VideoLog getDefaultInstanceForType() {
                return VideoLog.getDefaultInstance();
            }

            /**
             * For example, newBuilder().build() throws, while
             * newBuilder().setResult(false).build() returns a message whose hasResult is true.
             */
            public VideoLog build() {
                VideoLog result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public VideoLog buildPartial() {
                // result_ is copied even when unset, in which case it is false. Only the presence
                // bit decides hasResult on the new message.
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

            public Builder mergeFrom(VideoLog other) {
                // The default instance has no fields, so merging it changes nothing. A message
                // without result also keeps the builder's current value.
                if (other == VideoLog.getDefaultInstance()) return this;
                if (other.hasResult()) {
                    setResult(other.getResult());
                }
                return this;
            }

            /**
             * Not cached, because the builder's state can change between calls.
             */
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
                VideoLog parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error, the fields read so far are merged in finally, and then the
                    // error is rethrown, so the builder keeps them.
                    parsedMessage = (VideoLog) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            //required bool result = 1;
            private boolean result_ ;
            public boolean hasResult() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public boolean getResult() {
                return result_;
            }
            /**
             * Sets the presence bit as well, so even false counts as present.
             */
            public Builder setResult(boolean value) {
                bitField0_ |= 0x00000001;
                result_ = value;

                return this;
            }
            /**
             * Removes presence, so build() throws again until setResult is called.
             */
            public Builder clearResult() {
                bitField0_ = (bitField0_ & ~0x00000001);
                result_ = false;

                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

        }

        static {
            // Runs after PARSER is assigned, because static initializers run in textual order.
            defaultInstance = new VideoLog(true);
            defaultInstance.initFields();
        }

    }

}
