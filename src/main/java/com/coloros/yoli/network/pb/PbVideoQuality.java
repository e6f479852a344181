/*
 * Holds a protobuf-lite message with three optional fields: a UTF-8 url as field 1, and totalBytes
 * and quality as int32 fields 2 and 3. It also holds a mutable Builder for that message. Parsing
 * runs from the static parse methods through PARSER into the stream constructor, which reads tags
 * until the input ends and marks each field it finds in bitField0_. Building runs from the Builder
 * setters through buildPartial, which copies the values and presence bits into a new message. Both
 * classes use the same bit layout, and a message counts as initialized only when url is present.
 */
package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Serves only as a namespace: the private constructor blocks instances, and the message type and
 * its read interface are nested inside.
 */
public final class PbVideoQuality {
    private PbVideoQuality() {
    }

    /**
     * Does nothing because no extensions are declared here, so any registry, including an empty
     * one, gives the same parse results.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
    public static final class VideoQuality extends GeneratedMessageLite implements VideoQualityOrBuilder {
        /**
         * Made through the no-init constructor, so its fields stay null or zero until the static
         * block below calls initFields.
         */
        private static final VideoQuality defaultInstance = new VideoQuality(true);
        public static final int QUALITY_FIELD_NUMBER = 3;
        public static final int TOTALBYTES_FIELD_NUMBER = 2;
        public static final int URL_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        /**
         * Each parse creates a message through the stream constructor. parsePartialFrom skips the
         * url-required check, so Builder.mergeFrom can take in messages that lack url, while the
         * parseFrom methods of AbstractParser reject them.
         */
        public static Parser<VideoQuality> PARSER = new com.google.protobuf.AbstractParser<VideoQuality>() {
            public VideoQuality parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new VideoQuality(input, extensionRegistry);
            }
        };
        /**
         * Tri-state cache for isInitialized: -1 means not yet computed, 0 means false and 1 means
         * true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * -1 means not yet computed; the size can be cached because the message's fields are only
         * set during construction or buildPartial.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Presence bits: 1 is url, 2 is totalBytes, 4 is quality. A field whose bit is clear reads
         * as its default and is never written out.
         */
        private int bitField0_;
        private int quality_;
        private int totalBytes_;
        /**
         * Holds either a String or a ByteString; the getters convert between the two on demand and
         * may store the converted form back here.
         */
        private Object url_;

        public static final class Builder extends GeneratedMessageLite.Builder implements VideoQualityOrBuilder {
            /**
             * Uses the same presence-bit layout as the message, so buildPartial can copy bits one
             * for one.
             */
            private int bitField0_;
            private int quality_;
            private int totalBytes_;
            private Object url_;

            private Builder() {
                this.url_ = "";
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Casts without checking, so passing any other message type throws ClassCastException.
             */
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((VideoQuality) other);
            }

            /**
             * The masks -2, -3 and -5 each clear one bit (1, 2 and 4) and leave the others, so
             * each field returns to its default and reads as absent.
             */
            public Builder clear() {
                super.clear();
                this.url_ = "";
                this.bitField0_ &= -2;
                this.totalBytes_ = 0;
                this.bitField0_ &= -3;
                this.quality_ = 0;
                this.bitField0_ &= -5;
                return this;
            }

            public Builder clone() {
                // Copies through a partial message, so a builder that has no url still clones
                // without throwing.
                return create().mergeFrom(buildPartial());
            }

            public VideoQuality getDefaultInstanceForType() {
                return VideoQuality.getDefaultInstance();
            }

            public VideoQuality build() {
                VideoQuality result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                // Reached only when url is missing, since url is the one required field.
                throw newUninitializedMessageException(result);
            }

            public VideoQuality buildPartial() {
                VideoQuality result = new VideoQuality(this);
                // Values are copied whether or not they are set; only the bits decide presence.
                // For example, after only setQuality(5), bitField0_ is 4, the result gets url_ ""
                // with hasUrl false and quality 5.
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.url_ = this.url_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.totalBytes_ = this.totalBytes_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.quality_ = this.quality_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(VideoQuality other) {
                // Compares by identity: the default instance has no bits set, so merging it would
                // change nothing.
                if (other == VideoQuality.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUrl()) {
                    this.bitField0_ |= 1;
                    // Copies the raw reference, which may still be an undecoded ByteString; it is
                    // decoded later by getUrl.
                    this.url_ = other.url_;
                }
                if (other.hasTotalBytes()) {
                    setTotalBytes(other.getTotalBytes());
                }
                if (other.hasQuality()) {
                    setQuality(other.getQuality());
                }
                return this;
            }

            public final boolean isInitialized() {
                if (hasUrl()) {
                    return true;
                }
                return false;
            }

            /**
             * Any present field in the parsed data overwrites the builder's value, and absent
             * fields leave the builder's values as they are.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                VideoQuality parsedMessage = null;
                try {
                    parsedMessage = VideoQuality.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (Throwable th) {
                    // keep whatever was parsed before the failure
                    if (th instanceof InvalidProtocolBufferException) {
                        parsedMessage = (VideoQuality) ((InvalidProtocolBufferException) th).getUnfinishedMessage();
                    }
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    // sneakyThrow always throws, so the throw keyword here only satisfies flow
                    // analysis; the original throwable reaches the caller unchanged.
                    throw sneakyThrow(th);
                }
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
                return this;
            }

            public boolean hasUrl() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Unlike the message's getUrl, this stores the decoded String back without checking
             * UTF-8 validity.
             */
            public String getUrl() {
                Object ref = this.url_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.url_ = s;
                return s;
            }

            /**
             * Encodes once and stores the ByteString, so repeated calls return the same bytes
             * without encoding again.
             */
            public ByteString getUrlBytes() {
                Object ref = this.url_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.url_ = b;
                return b;
            }

            public Builder setUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.url_ = value;
                return this;
            }

            public Builder clearUrl() {
                this.bitField0_ &= -2;
                // Resets to the default instance's url, which is "" once the static block has run.
                this.url_ = VideoQuality.getDefaultInstance().getUrl();
                return this;
            }

            /**
             * Stores the bytes without checking them; they are decoded only when getUrl is first
             * called.
             */
            public Builder setUrlBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.url_ = value;
                return this;
            }

            public boolean hasTotalBytes() {
                return (this.bitField0_ & 2) == 2;
            }

            public int getTotalBytes() {
                return this.totalBytes_;
            }

            public Builder setTotalBytes(int value) {
                this.bitField0_ |= 2;
                this.totalBytes_ = value;
                return this;
            }

            public Builder clearTotalBytes() {
                this.bitField0_ &= -3;
                this.totalBytes_ = 0;
                return this;
            }

            public boolean hasQuality() {
                return (this.bitField0_ & 4) == 4;
            }

            public int getQuality() {
                return this.quality_;
            }

            public Builder setQuality(int value) {
                this.bitField0_ |= 4;
                this.quality_ = value;
                return this;
            }

            public Builder clearQuality() {
                this.bitField0_ &= -5;
                this.quality_ = 0;
                return this;
            }
        }

        static {
            // Needed because the no-init constructor skips initFields; without this, the default
            // instance's url_ would be null.
            defaultInstance.initFields();
        }

        /**
         * Leaves all fields unset; buildPartial fills them in right after this call.
         */
        private VideoQuality(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private VideoQuality(boolean noInit) {
        }

        public static VideoQuality getDefaultInstance() {
            return defaultInstance;
        }

        public VideoQuality getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Each tag is the field number shifted left by three, OR the wire type. So 10 is field 1
         * length-delimited, 16 is field 2 varint and 24 is field 3 varint. Tag 0 means the input
         * has ended. If a field appears twice, the later value replaces the earlier one.
         */
        private VideoQuality(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            // Any tag not listed goes to parseUnknownField; a false return, such
                            // as on an end-group tag, ends the loop.
                            if (parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                        case 10:
                            this.bitField0_ |= 1;
                            // Keeps the raw bytes; they are decoded into a String only on the
                            // first getUrl call.
                            this.url_ = input.readBytes();
                            break;
                        case 16:
                            this.bitField0_ |= 2;
                            this.totalBytes_ = input.readInt32();
                            break;
                        case 24:
                            this.bitField0_ |= 4;
                            this.quality_ = input.readInt32();
                            break;
                    }
                }
            } catch (Throwable th) {
                // attach the partially parsed message to parse errors
                if (th instanceof InvalidProtocolBufferException) {
                    th = ((InvalidProtocolBufferException) th).setUnfinishedMessage(this);
                } else if (th instanceof IOException) {
                    // Wraps a plain IOException so that callers get the partial message from
                    // getUnfinishedMessage in both cases.
                    th = new InvalidProtocolBufferException(th.getMessage()).setUnfinishedMessage(this);
                }
                throw sneakyThrow(th);
            } finally {
                // Runs on success and on failure, so a partial message is finished in the same way
                // as a complete one.
                makeExtensionsImmutable();
            }
        }

        public Parser<VideoQuality> getParserForType() {
            return PARSER;
        }

        public boolean hasUrl() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getUrl() {
            Object ref = this.url_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // The String is cached only when bs.isValidUtf8() is true. Otherwise url_ keeps the c, and each
            // call converts again.
            if (bs.isValidUtf8()) {
                this.url_ = s;
            }
            return s;
        }

        public ByteString getUrlBytes() {
            Object ref = this.url_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.url_ = b;
            return b;
        }

        public boolean hasTotalBytes() {
            return (this.bitField0_ & 2) == 2;
        }

        public int getTotalBytes() {
            return this.totalBytes_;
        }

        public boolean hasQuality() {
            return (this.bitField0_ & 4) == 4;
        }

        public int getQuality() {
            return this.quality_;
        }

        private void initFields() {
            this.url_ = "";
            this.totalBytes_ = 0;
            this.quality_ = 0;
        }

        public final boolean isInitialized() {
            // Uses the cached answer once computed, so hasUrl is checked at most once per
            // instance.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != (byte) -1) {
                if (isInitialized == (byte) 1) {
                    return true;
                }
                return false;
            } else if (hasUrl()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            } else {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // The return value is unused; the call only fills memoizedSerializedSize before
            // writing.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                // The field numbers written here match the FIELD_NUMBER constants and the tags
                // read in the stream constructor, so output can be parsed back.
                output.writeBytes(1, getUrlBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeInt32(2, this.totalBytes_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeInt32(3, this.quality_);
            }
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Each field counts one tag byte plus its payload. For url "ab" that is 1 + 1
                // length byte + 2 = 4. For totalBytes 300 it is 1 + 2 varint bytes = 3. A negative
                // int32 such as -1 takes 1 + 10 = 11.
                size = 0 + CodedOutputStream.computeBytesSize(1, getUrlBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeInt32Size(2, this.totalBytes_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeInt32Size(3, this.quality_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Each parse method delegates to PARSER. The AbstractParser versions throw
         * InvalidProtocolBufferException when the decoded message lacks url.
         */
        public static VideoQuality parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static VideoQuality parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static VideoQuality parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static VideoQuality parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static VideoQuality parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static VideoQuality parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then that many bytes. AbstractParser returns null when
         * the stream is already at its end before the prefix.
         */
        public static VideoQuality parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static VideoQuality parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static VideoQuality parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static VideoQuality parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies only the fields present in the prototype; absent fields keep the new builder's
         * defaults.
         */
        public static Builder newBuilder(VideoQuality prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Read-only view implemented by both VideoQuality and its Builder, so code can read fields the
     * same way from either.
     */
    public interface VideoQualityOrBuilder extends MessageLiteOrBuilder {
        int getQuality();

        int getTotalBytes();

        String getUrl();

        ByteString getUrlBytes();

        boolean hasQuality();

        boolean hasTotalBytes();

        boolean hasUrl();
    }
}
