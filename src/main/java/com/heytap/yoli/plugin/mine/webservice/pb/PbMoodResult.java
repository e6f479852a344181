/*
 * Defines a protobuf-lite message whose single optional-on-the-wire field, a bool with field
 * number 1, must be present for the message to count as initialized. Decoding goes through the
 * shared PARSER, which runs the stream-reading constructor. Encoding goes through writeTo, using a
 * memoized size. A message is immutable once built. Values are assembled in the nested Builder,
 * whose buildPartial copies the value and presence bit into a new message. build additionally
 * rejects a message whose field was never set.
 */
package com.heytap.yoli.plugin.mine.webservice.pb;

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
     * No extensions are declared for this message, so there is nothing to register and the
     * registry argument is ignored.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public interface MoodResultOrBuilder extends MessageLiteOrBuilder {
        boolean getResult();

        boolean hasResult();
    }

    public static final class MoodResult extends GeneratedMessageLite implements MoodResultOrBuilder {
        public static final int RESULT_FIELD_NUMBER = 1;
        /**
         * Every static parseFrom/parseDelimitedFrom overload delegates here. AbstractParser's
         * parseFrom variants call parsePartialFrom and then check isInitialized, so a payload
         * lacking field 1 is rejected there. Calling parsePartialFrom directly accepts it.
         */
        public static Parser<MoodResult> PARSER = new AbstractParser<MoodResult>() {
            @Override
            public MoodResult parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new MoodResult(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        /**
         * Built with the no-init constructor so it can be created during class initialization; its
         * fields are set by the static block that follows.
         */
        private static final MoodResult defaultInstance = new MoodResult(true);
        /**
         * Tri-state cache for isInitialized: -1 not yet computed, 0 missing the required field, 1
         * complete.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * -1 means not computed yet; the cache stays valid because a constructed message is never
         * mutated.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Presence bits: bit 0 (value 1) is set only when field 1 was read or set.
         */
        private int bitField0_;
        private boolean result_;

        static {
            defaultInstance.initFields();
        }

        private MoodResult(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Leaves fields at Java defaults and the presence bit clear; used only for the shared
         * default instance.
         */
        private MoodResult(boolean noInit) {
        }

        public static MoodResult getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public MoodResult getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tags until readTag returns 0 at end of input, or until parseUnknownField returns
         * false. Tag 8 is field 1 with varint wire type, since (1 << 3) | 0 = 8. If field 1
         * repeats, the last value read wins.
         */
        private MoodResult(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag != 8) {
                            // Any other field number or wire type is skipped here rather than
                            // failing the parse.
                            if (parseUnknownField(input, extensionRegistry, tag)) {
                                continue;
                            }
                        } else {
                            this.bitField0_ |= 1;
                            this.result_ = input.readBool();
                            continue;
                        }
                    }
                    done = true;
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partially filled message so a caller such as Builder.mergeFrom can
                // still merge what was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                // Non-protobuf I/O errors are rewrapped so callers only ever see
                // InvalidProtocolBufferException, with the partial message attached.
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike.
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<MoodResult> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasResult() {
            // Distinguishes an explicitly sent false from an absent field; getResult returns false
            // in both cases.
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
            // After the first call, the answer comes from the cache, so later calls never re-check
            // presence.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == -1) {
                // the required "result" field must be present
                if (!hasResult()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
                this.memoizedIsInitialized = 1;
                return true;
            } else if (isInitialized == 1) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Called only for its side effect of filling memoizedSerializedSize; the returned size
            // is not used here.
            getSerializedSize();
            // An absent field writes nothing, so a default message encodes to zero bytes.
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
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                // computeBoolSize(1, v) is one tag byte plus one value byte, so a present field
                // gives 2 and an absent one gives 0.
                size2 = 0 + CodedOutputStream.computeBoolSize(1, this.result_);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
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

        public static MoodResult parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MoodResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Expects a varint length prefix before the message bytes, unlike the plain parseFrom
         * overloads.
         */
        public static MoodResult parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static MoodResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static MoodResult parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MoodResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(MoodResult prototype) {
            // Copies the prototype only where it has the field present, so an unset prototype
            // yields an empty builder.
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Holds its own value and presence bit, separate from any message it produces;
         * buildPartial copies them, so later setter calls do not change messages already built.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<MoodResult, Builder> implements MoodResultOrBuilder {
            private int bitField0_;
            private boolean result_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.result_ = false;
                // -2 is all ones except bit 0, so this clears only the presence bit of field 1.
                this.bitField0_ &= -2;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public Builder clone() {
                // Round-trips through buildPartial, so the copy keeps the presence bit and is not
                // validated.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public MoodResult getDefaultInstanceForType() {
                return MoodResult.getDefaultInstance();
            }

            @Override
            public MoodResult build() {
                MoodResult result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public MoodResult buildPartial() {
                MoodResult result = new MoodResult(this);
                int from_bitField0_ = this.bitField0_;
                // Carries over only bit 0: builder bits 1 give 1, and 0 gives 0.
                int to_bitField0_ = (from_bitField0_ & 1) != 1 ? 0 : 1;
                MoodResult moodResult = result;
                moodResult.result_ = this.result_;
                moodResult.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(MoodResult other) {
                // The default instance has no field present, so merging it could change nothing
                // and is skipped.
                if (other == MoodResult.getDefaultInstance()) {
                    return this;
                }
                // An absent field in the source leaves this builder's current value and presence
                // untouched rather than clearing them.
                if (other.hasResult()) {
                    setResult(other.getResult());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Checks the builder's own presence bit; unlike the message, nothing is cached
                // because the builder can still change.
                return hasResult();
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                MoodResult parsedMessage = null;
                try {
                    parsedMessage = MoodResult.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error, the partially read message is taken from the exception so
                    // the finally block can merge it before the error propagates.
                    parsedMessage = (MoodResult) e.getUnfinishedMessage();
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
                // Clears presence and resets the value to false, after which build would fail
                // until setResult is called again.
                this.bitField0_ &= -2;
                this.result_ = false;
                return this;
            }
        }
    }
}
