/*
 * Defines a protobuf lite message with four fields: url (field 1, string), totalBytes (field 2,
 * int32), quality (field 3, int32) and format (field 4, string). Every parse entry point goes
 * through PARSER into the stream constructor, which reads tags and records each field it sees as a
 * bit in bitField0_. Serializing calls getSerializedSize before writeTo, and both emit only the
 * fields whose bit is set, in field-number order. The Builder collects values and presence bits,
 * buildPartial copies them into a new message, and build also requires url to be present. String
 * fields hold either a String or a ByteString and switch form lazily when read.
 */
package com.heytap.yoli.network.pb;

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

public final class PbVideoQuality {
    private PbVideoQuality() {
    }

    /**
     * The body is empty, so calling this registers nothing.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Read access shared by the message and its Builder, so callers can inspect either one through
     * this type.
     */
    public interface VideoQualityOrBuilder extends MessageLiteOrBuilder {
        String getFormat();

        ByteString getFormatBytes();

        int getQuality();

        int getTotalBytes();

        String getUrl();

        ByteString getUrlBytes();

        boolean hasFormat();

        boolean hasQuality();

        boolean hasTotalBytes();

        boolean hasUrl();
    }

    /**
     * Apart from lazy String/ByteString swaps and memoized caches, no shown method changes a
     * message after it is constructed; edits go through toBuilder and a new build.
     */
    public static final class VideoQuality extends GeneratedMessageLite implements VideoQualityOrBuilder {
        public static final int FORMAT_FIELD_NUMBER = 4;
        public static final int QUALITY_FIELD_NUMBER = 3;
        public static final int TOTALBYTES_FIELD_NUMBER = 2;
        public static final int URL_FIELD_NUMBER = 1;
        /**
         * Built with the no-init constructor, so url_ and format_ stay null until the static block
         * below runs initFields.
         */
        private static final VideoQuality defaultInstance = new VideoQuality(true);
        private static final long serialVersionUID = 0;
        /**
         * All parseFrom and parseDelimitedFrom overloads delegate here, and each call constructs a
         * fresh message from the coded stream.
         */
        public static Parser<VideoQuality> PARSER = new AbstractParser<VideoQuality>() {
            public VideoQuality parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new VideoQuality(input, extensionRegistry);
            }
        };
        /**
         * Presence bits: 1 is url, 2 is totalBytes, 4 is quality and 8 is format. They are kept
         * apart from the values so an explicitly set 0 or "" still counts as present.
         */
        private int bitField0_;
        /**
         * Holds either a String or a ByteString; the getters convert between the two on demand.
         */
        private Object format_;
        private int quality_;
        private int totalBytes_;
        /**
         * -1 means not yet computed, 0 means a required field is missing, and 1 means initialized.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * -1 means the size has not been computed yet.
         */
        private int memoizedSerializedSize = -1;
        private Object url_;

        static {
            // Without this, url_ and format_ on the default instance would be null. getUrl would
            // then cast null to ByteString and throw on toStringUtf8, and clearUrl and clearFormat
            // rely on that call.
            defaultInstance.initFields();
        }

        /**
         * Leaves the fields unset; buildPartial assigns every field and the presence bits right
         * after constructing.
         */
        private VideoQuality(GeneratedMessageLite.Builder<?, ?> builder) {
            super(builder);
        }

        private VideoQuality(boolean noInit) {
        }

        public static VideoQuality getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Reads tags until readTag returns 0 at end of input, or until parseUnknownField reports
         * that no more fields belong to this message.
         */
        private VideoQuality(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = input.readTag();
                        if (readTag != 0) {
                            // A tag is the field number shifted left by 3, ORed with the wire
                            // type. For example, 10 = 1<<3 | 2 (length-delimited url), 16 = 2<<3 |
                            // 0 (varint totalBytes), 24 = 3<<3 | 0 and 34 = 4<<3 | 2.
                            if (readTag == 10) {
                                this.bitField0_ |= 1;
                                // Kept as raw bytes; UTF-8 decoding is deferred until getUrl is
                                // called.
                                this.url_ = input.readBytes();
                            } else if (readTag == 16) {
                                this.bitField0_ |= 2;
                                // If the field appears more than once, each read overwrites the
                                // last, so the final value wins.
                                this.totalBytes_ = input.readInt32();
                            } else if (readTag == 24) {
                                this.bitField0_ |= 4;
                                this.quality_ = input.readInt32();
                            } else if (readTag == 34) {
                                this.bitField0_ |= 8;
                                this.format_ = input.readBytes();
                            } else {
                                // unknown fields are skipped; stop when none can be read
                                done = !parseUnknownField(input, extensionRegistry, readTag);
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message so Builder.mergeFrom can recover the
                        // fields read before the error.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Any other I/O failure is rewrapped as a protobuf error, again carrying
                        // the partial message.
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Runs before any exception escapes, matching the call after the loop on the
                    // normal path.
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            makeExtensionsImmutable();
        }

        /**
         * Sets default values only and leaves bitField0_ untouched, so none of these defaults
         * count as present.
         */
        private void initFields() {
            this.url_ = "";
            this.totalBytes_ = 0;
            this.quality_ = 0;
            this.format_ = "";
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(VideoQuality videoQuality) {
            // Copies every present field of the given message into a fresh builder.
            return newBuilder().mergeFrom(videoQuality);
        }

        /**
         * The delimited variants expect a varint length prefix before the message bytes, so
         * several messages can be read from one stream in turn.
         */
        public static VideoQuality parseDelimitedFrom(InputStream inputStream) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static VideoQuality parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistry);
        }

        public static VideoQuality parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static VideoQuality parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistry);
        }

        public static VideoQuality parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static VideoQuality parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static VideoQuality parseFrom(InputStream inputStream) throws IOException {
            return PARSER.parseFrom(inputStream);
        }

        public static VideoQuality parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(inputStream, extensionRegistry);
        }

        public static VideoQuality parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static VideoQuality parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public VideoQuality getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Parser<VideoQuality> getParserForType() {
            return PARSER;
        }

        /**
         * Decodes the bytes on first access. The String is cached only when the bytes are valid
         * UTF-8, so invalid input keeps its original bytes for re-serialization instead of the
         * lossy decoded text.
         */
        public String getFormat() {
            Object obj = this.format_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.format_ = stringUtf8;
            }
            return stringUtf8;
        }

        /**
         * Encodes a String once and caches the ByteString, so repeated size and write calls do not
         * re-encode it.
         */
        public ByteString getFormatBytes() {
            Object obj = this.format_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.format_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public int getQuality() {
            return this.quality_;
        }

        /**
         * The memoized size stays correct because no shown method changes a built message's
         * encoded content after construction.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // Each present field adds its tag, any length prefix and its payload. For example, url
            // "ab" alone gives 1 tag byte + 1 length byte + 2 = 4.
            int computeBytesSize = (this.bitField0_ & 1) == 1 ? CodedOutputStream.computeBytesSize(1, getUrlBytes()) + 0 : 0;
            if ((this.bitField0_ & 2) == 2) {
                computeBytesSize += CodedOutputStream.computeInt32Size(2, this.totalBytes_);
            }
            if ((this.bitField0_ & 4) == 4) {
                computeBytesSize += CodedOutputStream.computeInt32Size(3, this.quality_);
            }
            if ((this.bitField0_ & 8) == 8) {
                computeBytesSize += CodedOutputStream.computeBytesSize(4, getFormatBytes());
            }
            this.memoizedSerializedSize = computeBytesSize;
            return computeBytesSize;
        }

        public int getTotalBytes() {
            return this.totalBytes_;
        }

        public String getUrl() {
            Object obj = this.url_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.url_ = stringUtf8;
            }
            return stringUtf8;
        }

        public ByteString getUrlBytes() {
            Object obj = this.url_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.url_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public boolean hasFormat() {
            return (this.bitField0_ & 8) == 8;
        }

        public boolean hasQuality() {
            return (this.bitField0_ & 4) == 4;
        }

        public boolean hasTotalBytes() {
            return (this.bitField0_ & 2) == 2;
        }

        public boolean hasUrl() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * url is the only field whose absence fails the check; the result is cached in
         * memoizedIsInitialized after the first call.
         */
        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            boolean result = false;
            if (initialized != -1) {
                if (initialized == 1) {
                    result = true;
                }
                return result;
            }
            if (!hasUrl()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Computes the size first and, through getUrlBytes and getFormatBytes, caches the
            // ByteString forms that the writes below reuse.
            getSerializedSize();
            // Fields are written in ascending field number and under the same bit tests as
            // getSerializedSize, so the written length matches the memoized size.
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeBytes(1, getUrlBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeInt32(2, this.totalBytes_);
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeInt32(3, this.quality_);
            }
            if ((this.bitField0_ & 8) == 8) {
                codedOutputStream.writeBytes(4, getFormatBytes());
            }
        }

        /**
         * Java serialization is handed to GeneratedMessageLite's replacement object.
         */
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Holds its own values and presence bits, using the same bit layout as the message.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<VideoQuality, Builder> implements VideoQualityOrBuilder {
            private int bitField0_;
            private Object format_ = "";
            private int quality_;
            private int totalBytes_;
            private Object url_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Each AND with a negative constant clears one presence bit: -2 is ~1, -3 is ~2, -5 is
             * ~4 and -9 is ~8. For example, bits 0b1011 & -2 gives 0b1010.
             */
            public Builder clear() {
                super.clear();
                this.url_ = "";
                this.bitField0_ &= -2;
                this.totalBytes_ = 0;
                this.bitField0_ &= -3;
                this.quality_ = 0;
                this.bitField0_ &= -5;
                this.format_ = "";
                this.bitField0_ &= -9;
                return this;
            }

            public Builder clearFormat() {
                this.bitField0_ &= -9;
                // Takes the default instance's format, which is "" once its static initializer has
                // run.
                this.format_ = VideoQuality.getDefaultInstance().getFormat();
                return this;
            }

            public Builder clearQuality() {
                this.bitField0_ &= -5;
                this.quality_ = 0;
                return this;
            }

            public Builder clearTotalBytes() {
                this.bitField0_ &= -3;
                this.totalBytes_ = 0;
                return this;
            }

            public Builder clearUrl() {
                this.bitField0_ &= -2;
                this.url_ = VideoQuality.getDefaultInstance().getUrl();
                return this;
            }

            /**
             * Goes through buildPartial rather than build, so a builder without url can still be
             * cloned.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            /**
             * Unlike the message getter, this caches the decoded String even when the bytes are
             * not valid UTF-8.
             */
            public String getFormat() {
                Object obj = this.format_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.format_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getFormatBytes() {
                Object obj = this.format_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.format_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public int getQuality() {
                return this.quality_;
            }

            public int getTotalBytes() {
                return this.totalBytes_;
            }

            public String getUrl() {
                Object obj = this.url_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.url_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getUrlBytes() {
                Object obj = this.url_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.url_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public boolean hasFormat() {
                return (this.bitField0_ & 8) == 8;
            }

            public boolean hasQuality() {
                return (this.bitField0_ & 4) == 4;
            }

            public boolean hasTotalBytes() {
                return (this.bitField0_ & 2) == 2;
            }

            public boolean hasUrl() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Not memoized, because builder fields keep changing.
             */
            public final boolean isInitialized() {
                return hasUrl();
            }

            /**
             * Parses a whole message and merges it in. If parsing fails, the fields read before
             * the error are still merged, and then the exception is rethrown.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                VideoQuality videoQuality = null;
                try {
                    try {
                        // Fields present in the stream overwrite this builder's values; fields
                        // absent from it keep their current values.
                        VideoQuality parsePartialFrom = VideoQuality.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsePartialFrom != null) {
                            mergeFrom(parsePartialFrom);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        videoQuality = (VideoQuality) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    // keep whatever was parsed before the failure
                    if (videoQuality != null) {
                        mergeFrom(videoQuality);
                    }
                    throw th;
                }
            }

            /**
             * A null argument is rejected with NullPointerException before any bit is set, so a
             * failed call leaves the builder unchanged.
             */
            public Builder setFormat(String str) {
                if (str != null) {
                    this.bitField0_ |= 8;
                    this.format_ = str;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Stores the bytes as given; they are decoded only when getFormat is called.
             */
            public Builder setFormatBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 8;
                    this.format_ = byteString;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Any int is accepted, including 0, and it is marked present.
             */
            public Builder setQuality(int quality) {
                this.bitField0_ |= 4;
                this.quality_ = quality;
                return this;
            }

            public Builder setTotalBytes(int totalBytes) {
                this.bitField0_ |= 2;
                this.totalBytes_ = totalBytes;
                return this;
            }

            /**
             * A null argument throws before touching url_ or the presence bit.
             */
            public Builder setUrl(String str) {
                if (str != null) {
                    this.bitField0_ |= 1;
                    this.url_ = str;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setUrlBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 1;
                    this.url_ = byteString;
                    return this;
                }
                throw new NullPointerException();
            }

            public VideoQuality getDefaultInstanceForType() {
                return VideoQuality.getDefaultInstance();
            }

            /**
             * Merging the default instance is skipped because it has no presence bits set.
             * Otherwise only present fields overwrite this builder's values.
             */
            public Builder mergeFrom(VideoQuality videoQuality) {
                if (videoQuality == VideoQuality.getDefaultInstance()) {
                    return this;
                }
                if (videoQuality.hasUrl()) {
                    this.bitField0_ |= 1;
                    // Copies the stored object, String or ByteString, without converting it, and
                    // sets the bit directly because setUrl accepts only a String.
                    this.url_ = videoQuality.url_;
                }
                if (videoQuality.hasTotalBytes()) {
                    setTotalBytes(videoQuality.getTotalBytes());
                }
                if (videoQuality.hasQuality()) {
                    setQuality(videoQuality.getQuality());
                }
                if (videoQuality.hasFormat()) {
                    this.bitField0_ |= 8;
                    this.format_ = videoQuality.format_;
                }
                return this;
            }

            /**
             * Throws when url has not been set; buildPartial skips this check.
             */
            public VideoQuality build() {
                VideoQuality buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            /**
             * Copies every value whether or not its bit is set, and maps each presence bit one to
             * one. For example, fromBits 0b1010 gives toBits 0b1010, and unset fields carry their
             * builder defaults.
             */
            public VideoQuality buildPartial() {
                VideoQuality videoQuality = new VideoQuality(this);
                int fromBits = this.bitField0_;
                int toBits = (fromBits & 1) != 1 ? 0 : 1;
                // The message and the builder share the same String or ByteString object here, and
                // both types are immutable.
                videoQuality.url_ = this.url_;
                if ((fromBits & 2) == 2) {
                    toBits |= 2;
                }
                videoQuality.totalBytes_ = this.totalBytes_;
                if ((fromBits & 4) == 4) {
                    toBits |= 4;
                }
                videoQuality.quality_ = this.quality_;
                if ((fromBits & 8) == 8) {
                    toBits |= 8;
                }
                videoQuality.format_ = this.format_;
                // Bits are assigned last, after every value is copied into the new message.
                videoQuality.bitField0_ = toBits;
                return videoQuality;
            }
        }
    }
}
