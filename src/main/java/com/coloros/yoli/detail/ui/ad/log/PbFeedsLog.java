/*
 * Defines a protocol-buffer lite message carrying one required boolean, field number 1, together
 * with its parser and builder. Incoming bytes go through PARSER to the streaming constructor,
 * which reads tags in a loop, stores the boolean, sets a presence bit and skips any other field.
 * The builder keeps its own presence bit and value, and buildUnchecked copies both into a new
 * message. buildChecked, and so build, reject a message whose field was never set, because
 * isInitialized treats it as required. Output writes the field only when its presence bit is set,
 * and each message caches its size and initialized check.
 */
package com.coloros.yoli.detail.ui.ad.log;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class PbFeedsLog {

    public interface FeedsLogOrBuilder extends MessageLiteOrBuilder {

    }

    public static final class FeedsLog extends GeneratedMessageLite implements FeedsLogOrBuilder {
        /**
         * Created with the no-init constructor; its fields are set by the static block below, and
         * it never has the presence bit set.
         */
        private static final FeedsLog defaultInstance = new FeedsLog(true);
        private static final long serialVersionUID = 0;
        public static final int RESULT_FIELD_NUMBER = 1;

        /**
         * Every static parseFrom overload delegates here; the parseFrom helpers inherited from
         * AbstractParser then reject a parsed message whose required field is absent, while
         * parsePartialFrom returns it as is.
         */
        public static Parser<FeedsLog> PARSER = new AbstractParser<FeedsLog>() {
            @Override
            public FeedsLog parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new FeedsLog(input, extensionRegistry);
            }
        };

        /**
         * Bit 0 records whether result_ was set, so an explicit false can be told apart from an
         * absent field.
         */
        private int bitField0_;

        private boolean result_;

        /**
         * Cache for isInitialized: -1 not yet computed, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Cache for getSerializedSize; -1 means not yet computed.
         */
        private int memoizedSerializedSize = -1;

        static {
            defaultInstance.initFields();
        }

        /**
         * Used by buildUnchecked, which fills result_ and bitField0_ right after construction.
         */
        private FeedsLog(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private FeedsLog(boolean noInit) {
        }

        public static FeedsLog getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public FeedsLog getDefaultInstanceForType() {
            return defaultInstance;
        }

        private FeedsLog(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            try {
                boolean done = false;
                while (!done) {

                    // A tag is the field number shifted left by three, ORed with the wire type; 0
                    // marks end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            // Skips fields this message does not know; a false return, as for an
                            // end-group tag, stops the loop.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0.
                        case 8:
                            bitField0_ |= 0x00000001;
                            result_ = input.readBool();
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching the partly read message lets the builder's mergeFrom keep whatever was
                // decoded before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even a partial message is finished off.
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<FeedsLog> getParserForType() {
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

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            // The check is computed once per message and then answered from the cache.
            if (isInitialized != -1) return isInitialized == 1;

            // The field is required: a message without it reports not initialized, whatever its
            // default value.
            if (!hasResult()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Computes and caches the size before any bytes are written.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBool(1, result_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // A set boolean on field 1 costs one tag byte plus one value byte, so the size is
                // 2 when present and 0 when absent.
                size += CodedOutputStream.computeBoolSize(1, result_);
            }

            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static FeedsLog parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FeedsLog parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FeedsLog parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FeedsLog parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FeedsLog parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static FeedsLog parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then parses exactly that many bytes as one message.
         */
        public static FeedsLog parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static FeedsLog parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static FeedsLog parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static FeedsLog parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static FeedsLogBuilder newBuilder() {
            return FeedsLogBuilder.createBuilder();
        }

        @Override
        public FeedsLogBuilder newBuilderForType() {
            return newBuilder();
        }

        public static FeedsLogBuilder newBuilder(FeedsLog prototype) {
            // Starts from an empty builder and copies only the fields the prototype has set.
            return newBuilder().mergeFeedsLog(prototype);
        }

        @Override
        public FeedsLogBuilder toBuilder() {
            return newBuilder(this);
        }

        public static final class FeedsLogBuilder extends GeneratedMessageLite.Builder implements FeedsLogOrBuilder {

            private int bitField0_;
            private boolean result_;

            private FeedsLogBuilder() {
                maybeForceBuilderInitialization();
            }

            private static FeedsLogBuilder createBuilder() {
                return new FeedsLogBuilder();
            }

            @Override
            public FeedsLogBuilder clear() {
                super.clear();
                result_ = false;
                // Clearing the presence bit together with the value returns the builder to the
                // same state as a new one.
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            @Override
            public FeedsLogBuilder clone() {
                // Snapshots the current state without the required-field check, so a builder with
                // the field unset can still be cloned and stays unset.
                return createBuilder().mergeFeedsLog(buildUnchecked());
            }

            @Override
            public FeedsLog getDefaultInstanceForType() {
                return FeedsLog.getDefaultInstance();
            }

            @Override
            public MessageLite build() {
                // Goes through buildChecked, so an unset result throws here instead of yielding an
                // incomplete message.
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return buildUnchecked();
            }

            public FeedsLog buildChecked() {
                FeedsLog result = buildUnchecked();
                if (!result.isInitialized()) {
                    // Thrown when result was never set, even though result_ would read false.
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public FeedsLog buildUnchecked() {
                FeedsLog result = new FeedsLog(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // Only bit 0 is carried over, so hasResult on the message matches hasResult on the
                // builder.
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Copied whether or not it was set; an unset builder yields false with the
                // presence bit clear.
                result.result_ = result_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                return mergeFeedsLog((FeedsLog) message);
            }

            public FeedsLogBuilder mergeFeedsLog(FeedsLog other) {
                // The default instance never has the field set, so merging it would change
                // nothing.
                if (other == FeedsLog.getDefaultInstance()) return this;
                // Only a set field overrides; merging a message without result leaves the
                // builder's current value and bit as they were.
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
            public FeedsLogBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                FeedsLog parsedMessage = null;
                try {
                    // Decodes into a separate message first, then merges it, so fields already in
                    // the builder and absent from the input survive.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (FeedsLog) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // Runs even when parsing failed, merging the partial message taken from the
                    // exception before that exception propagates.
                    if (parsedMessage != null) {
                        mergeFeedsLog(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasResult() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Setting false still marks the field present, which alone satisfies isInitialized.
             */
            public FeedsLogBuilder setResult(boolean value) {
                bitField0_ |= 0x00000001;
                result_ = value;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }
}
