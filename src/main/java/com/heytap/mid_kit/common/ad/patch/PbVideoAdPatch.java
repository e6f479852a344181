/*
 * Defines four protocol-buffer lite message types for a video ad feed, each with a builder:
 * MatInfo holds two strings, TrackInfo an int and a string list, VideoAdRt thirty numbered fields
 * including lists of MatInfo and TrackInfo, and VideoAdList a list of VideoAdRt. Bytes come in
 * through the static parseFrom methods or each type's PARSER, which run a private stream
 * constructor that reads tags until the input ends. Messages can also be made through a Builder
 * whose buildPartial hands its field references to a new message. writeTo and getSerializedSize
 * turn a message back into bytes. Each message records which optional fields were present in a
 * private bitField0_ and memoizes its encoded size, which holds because fields are private and set
 * only during parsing or building.
 */
package com.heytap.mid_kit.common.ad.patch;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.util.ArrayList;
import java.util.List;

/**
 * Pure holder: the private constructor below prevents instances, and every message, builder and
 * read-only interface is a static nested member, so callers name types as PbVideoAdPatch.MatInfo
 * and so on.
 */
public final class PbVideoAdPatch {

    private PbVideoAdPatch() {}

    /**
     * Read-only view that both MatInfo and MatInfo.Builder implement, so code that only reads
     * matId and matUrl can accept a finished message or a builder still being filled without
     * converting between them.
     */
    public interface MatInfoOrBuilder extends MessageLiteOrBuilder {

        boolean hasMatId();
        String getMatId();
        com.google.protobuf.ByteString
                getMatIdBytes();

        boolean hasMatUrl();
        String getMatUrl();
        com.google.protobuf.ByteString
                getMatUrlBytes();
    }

    /**
     * Message with two optional string fields, number 1 matId and number 2 matUrl. Each value is
     * held as an Object that is either a String or a ByteString, and the getters convert between
     * the two on demand and cache the result. Bit 0x1 of bitField0_ marks matId as present and bit
     * 0x2 marks matUrl.
     */
    public static final class MatInfo extends
            GeneratedMessageLite
            implements MatInfoOrBuilder {

        /**
         * Called only from Builder.buildPartial, which assigns every field and the presence bits
         * right after construction; nothing is copied from the builder here.
         */
        private MatInfo(GeneratedMessageLite.Builder builder) {
            super(builder);
        }
        /**
         * Used only to create the default instance in the static block; the flag is ignored, and
         * the fields stay null until initFields runs there.
         */
        private MatInfo(boolean noInit) {}

        /**
         * Shared empty message. Builders compare against it by identity to skip pointless merges,
         * and the clear methods read their default strings from it.
         */
        private static final MatInfo defaultInstance;
        public static MatInfo getDefaultInstance() {
            return defaultInstance;
        }

        public MatInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Presence bits of the built message: 0x1 for matId, 0x2 for matUrl. Only the parsing
         * constructor and buildPartial set them, and writeTo and getSerializedSize skip any field
         * whose bit is 0, whatever its value holds.
         */
        private int bitField0_;

        public static final int MATID_FIELD_NUMBER = 1;
        /**
         * Either a String or a ByteString. It starts as the empty String from initFields and
         * becomes a ByteString when field 1 is parsed from input.
         */
        private Object matId_;

        /**
         * True only when field 1 was read from input or set on a builder; an explicitly set empty
         * string still counts as present and will be written.
         */
        public boolean hasMatId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Returns the stored String directly; a stored ByteString is decoded as UTF-8 on first
         * use.
         */
        public String getMatId() {
            Object ref = matId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                // The decoded String replaces the bytes only when they are valid UTF-8. Invalid
                // input therefore stays stored as the original bytes, so getMatIdBytes and writeTo
                // keep sending exactly what was read instead of a re-encoding of replacement
                // characters; such a value is decoded again on every call.
                if (bs.isValidUtf8()) {
                    matId_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a stored String once and swaps the field to the resulting ByteString, so writeTo
         * and getSerializedSize, which both call this, do not encode the same text twice. The swap
         * keeps the same content, so the memoized size stays correct.
         */
        public com.google.protobuf.ByteString
                getMatIdBytes() {
            Object ref = matId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                matId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int MATURL_FIELD_NUMBER = 2;
        private Object matUrl_;

        /**
         * Bit 0x2 mirrors the builder's bit for matUrl, since MatInfo has no repeated field to
         * shift the layout.
         */
        public boolean hasMatUrl() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Same lazy decoding as getMatId, for field 2: a valid UTF-8 ByteString is replaced by its
         * String, an invalid one is kept and decoded again next time.
         */
        public String getMatUrl() {
            Object ref = matUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    matUrl_ = s;
                }
                return s;
            }
        }

        /**
         * Same lazy encoding as getMatIdBytes, for field 2; the returned bytes are what writeTo
         * emits after tag 18.
         */
        public com.google.protobuf.ByteString
                getMatUrlBytes() {
            Object ref = matUrl_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                matUrl_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Runs in the static block for the default instance and first thing in the parsing
         * constructor, so fields absent from the input read as empty strings rather than null.
         */
        private void initFields() {
            matId_ = "";
            matUrl_ = "";
        }

        /**
         * Cache for isInitialized: -1 means not yet computed, 1 means true. MatInfo has no
         * required fields, so the computed result is always true.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Fields are written in field-number order, each only when its presence bit is set, so a
         * message with no bits set writes zero bytes. The leading getSerializedSize call memoizes
         * the size and, through the Bytes getters, leaves both strings stored as ByteString before
         * writing.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getMatIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getMatUrlBytes());
            }
        }

        private int memoizedSerializedSize = -1;
        /**
         * Sums the encoded size of each present field and memoizes it; -1 marks not yet computed.
         * Example: matId "abc" with no matUrl costs one tag byte, one length byte and three data
         * bytes, so the result is 5.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(1, getMatIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, getMatUrlBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        /**
         * Java serialization goes through the superclass's replacement object instead of writing
         * these fields directly.
         */
        @Override
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Every parseFrom overload delegates to PARSER, which throws
         * InvalidProtocolBufferException on malformed data; the overloads without a registry use
         * AbstractParser's empty extension registry.
         */
        public static MatInfo parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static MatInfo parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * Parses the whole array as one message; an empty array yields a message equal in content
         * to the default instance.
         */
        public static MatInfo parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static MatInfo parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * Reads the stream up to its end as one message; use parseDelimitedFrom when several
         * messages share one stream.
         */
        public static MatInfo parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static MatInfo parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix, then exactly that many bytes as one message, so several
         * messages can follow each other in one stream. AbstractParser returns null when the
         * stream is already at its end before the prefix.
         */
        public static MatInfo parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static MatInfo parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        /**
         * Reads from the coded stream's current position until its end or the current limit.
         */
        public static MatInfo parseFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static MatInfo parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts an empty builder. newBuilder(prototype) and toBuilder instead merge a message
         * into it, which copies only the fields whose presence bit is set.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(MatInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Mutable counterpart of MatInfo. It uses the same bit layout as the message, 0x1 for
         * matId and 0x2 for matUrl, because there are no repeated fields needing ownership bits.
         * Setters reject null, and buildPartial gives the current string references to a new
         * message.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MatInfo, Builder>
                implements MatInfoOrBuilder {

            private static PbVideoAdPatch.MatInfo.Builder create() {
                return new PbVideoAdPatch.MatInfo.Builder();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Empty hook called by the constructor; this builder has no nested builders to create.
             */
            private void maybeForceBuilderInitialization() {
            }
            /**
             * Resets both strings to empty and drops both presence bits, so a following build
             * yields a message equal in content to the default instance, though a different
             * object.
             */
            public Builder clear() {
                super.clear();
                matId_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                matUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * buildPartial takes a snapshot of the current fields and mergeFrom copies it into a
             * fresh builder; only fields with a presence bit carry over, and an unset field
             * already holds the empty default.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public MatInfo getDefaultInstanceForType() {
                return MatInfo.getDefaultInstance();
            }

            /**
             * isInitialized is always true for this type, so build never throws here and returns
             * the same result buildPartial would.
             */
            public MatInfo build() {
                MatInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies both values whether or not their bit is set. An unset field in this builder
             * always holds the empty string, because it starts as "", and clear, clearMatId and
             * clearMatUrl restore "", so the message reads the default.
             */
            public MatInfo buildPartial() {
                MatInfo result = new MatInfo(this);
                // The bits translate one to one here because builder and message share a layout;
                // the translation only matters for types with repeated fields.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // The message shares the same String or ByteString object; both are immutable, so
                // later setter calls replace the builder's reference without reaching the built
                // message.
                result.matId_ = matId_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.matUrl_ = matUrl_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Overwrites each field that is present in other and leaves the rest untouched. The
             * identity check skips the default instance, which has no bits set anyway. Raw String
             * or ByteString values are copied, so no decoding happens during the merge.
             */
            public Builder mergeFrom(MatInfo other) {
                if (other == MatInfo.getDefaultInstance()) return this;
                if (other.hasMatId()) {
                    bitField0_ |= 0x00000001;
                    matId_ = other.matId_;

                }
                if (other.hasMatUrl()) {
                    bitField0_ |= 0x00000002;
                    matUrl_ = other.matUrl_;

                }
                return this;
            }

            /**
             * No required fields exist, so a builder is always complete.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message first and merges it afterwards, so fields from the input
             * replace present builder fields. On a parse error the partial message attached to the
             * exception is still merged in the finally block before the exception propagates,
             * leaving the builder holding whatever was read before the failure.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                MatInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (MatInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Presence bits of the builder, laid out as in the message: 0x1 for matId, 0x2 for
             * matUrl.
             */
            private int bitField0_;

            /**
             * Starts as the empty string so getters return "" before any setter runs.
             */
            private Object matId_ = "";

            public boolean hasMatId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Decodes a stored ByteString and keeps the resulting String in the field, so later
             * calls skip decoding.
             */
            public String getMatId() {
                Object ref = matId_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    matId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Encodes a stored String once and keeps the bytes, so repeated byte reads and the
             * copy in buildPartial reuse them.
             */
            public com.google.protobuf.ByteString
                    getMatIdBytes() {
                Object ref = matId_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    matId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Null is rejected with NullPointerException before any state changes. An empty string
             * is accepted and marks field 1 present, so it will be written with a zero length.
             */
            public Builder setMatId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                matId_ = value;

                return this;
            }

            /**
             * Drops bit 0x1 and restores the default instance's value, the empty string, so
             * buildPartial hands the message the default.
             */
            public Builder clearMatId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                matId_ = getDefaultInstance().getMatId();

                return this;
            }

            /**
             * Stores the bytes as given without checking UTF-8; they are written out unchanged and
             * decoded only when a String getter is called.
             */
            public Builder setMatIdBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                matId_ = value;

                return this;
            }

            /**
             * Field 2 value of the builder; starts as the empty string.
             */
            private Object matUrl_ = "";

            /**
             * Bit 0x2, set by setMatUrl, setMatUrlBytes and by merges of a message that has
             * matUrl.
             */
            public boolean hasMatUrl() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * Same decoding and caching as the builder's getMatId, for field 2.
             */
            public String getMatUrl() {
                Object ref = matUrl_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    matUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Same encoding and caching as the builder's getMatIdBytes, for field 2.
             */
            public com.google.protobuf.ByteString
                    getMatUrlBytes() {
                Object ref = matUrl_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    matUrl_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Rejects null before touching state; any other string, including "", marks field 2
             * present.
             */
            public Builder setMatUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                matUrl_ = value;

                return this;
            }

            /**
             * Drops bit 0x2 and restores the default empty string.
             */
            public Builder clearMatUrl() {
                bitField0_ = (bitField0_ & ~0x00000002);
                matUrl_ = getDefaultInstance().getMatUrl();

                return this;
            }

            /**
             * Takes raw bytes for field 2 without validation; they are only decoded if getMatUrl
             * is called.
             */
            public Builder setMatUrlBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                matUrl_ = value;

                return this;
            }

        }

        static {
            // Runs once at class load: the no-init constructor leaves the fields null and
            // initFields then fills the defaults, so getDefaultInstance never exposes null values.
            defaultInstance = new MatInfo(true);
            defaultInstance.initFields();
        }
        /**
         * Shared parser used by every parseFrom overload here and by VideoAdRt's parsing
         * constructor for nested picUrls entries. parsePartialFrom simply runs the stream
         * constructor; AbstractParser's parseFrom methods wrap it with their own end-of-message
         * and initialization checks.
         */
        public static Parser<MatInfo> PARSER =
                new com.google.protobuf.AbstractParser<MatInfo>() {
                    public MatInfo parsePartialFrom(
                            com.google.protobuf.CodedInputStream input,
                            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        return new MatInfo(input, extensionRegistry);
                    }
                };

        /**
         * Lets generic code parse another message of this type without naming the class.
         */
        @Override
        public Parser<MatInfo> getParserForType() {
            return PARSER;
        }

        /**
         * Reads tags until end of input. Each tag is the field number shifted left three bits,
         * or'ed with the wire type: 10 is field 1 with wire type 2 (length-delimited) and 18 is
         * field 2 with wire type 2. A field that appears twice overwrites the earlier value, so
         * the last occurrence wins.
         */
        private MatInfo(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Defaults go in first so fields missing from the input read as empty strings, not
            // null.
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 once the input is exhausted, which ends the loop through
                    // case 0.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // A tag matching no field here is consumed by the inherited
                        // parseUnknownField; when that returns false, as for an end-group tag,
                        // reading stops.
                        default: {
                            if (!parseUnknownField(input,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Strings are kept as the raw ByteString; decoding waits until getMatId is
                        // called.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            matId_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            matUrl_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Attaches this half-filled message to the exception, so Builder.mergeFrom can
                // still merge whatever was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O failures are rewrapped as InvalidProtocolBufferException, so callers
                // of parsePartialFrom handle one exception type, again carrying the partial
                // message.
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so a partial message ends in the same state
                // as a complete one.
                makeExtensionsImmutable();
            }
        }

    }

    /**
     * Read-only view shared by TrackInfo and its Builder, covering the optional type and the
     * repeated urls list.
     */
    public interface TrackInfoOrBuilder extends MessageLiteOrBuilder {

        boolean hasType();
        int getType();

        List<String> getUrlsList();
        int getUrlsCount();
        String getUrls(int index);
        com.google.protobuf.ByteString
                getUrlsBytes(int index);
    }

    /**
     * Message with an optional int32 type, field 1, and a repeated string list urls, field 2. Only
     * type has a presence bit (0x1); the list needs none, since an empty list simply writes
     * nothing.
     */
    public static final class TrackInfo extends
            GeneratedMessageLite
            implements TrackInfoOrBuilder {

        /**
         * Called only from Builder.buildPartial, which then assigns type_, urls_ and the presence
         * bits.
         */
        private TrackInfo(GeneratedMessageLite.Builder builder) {
            super(builder);
        }
        /**
         * Used only for the default instance; fields stay unset until initFields runs in the
         * static block.
         */
        private TrackInfo(boolean noInit) {}

        private static final TrackInfo defaultInstance;
        public static TrackInfo getDefaultInstance() {
            return defaultInstance;
        }

        public TrackInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Only bit 0x1 is used, for type; urls has no presence bit in the message.
         */
        private int bitField0_;

        public static final int TYPE_FIELD_NUMBER = 1;
        /**
         * Int32 value of field 1; 0 when absent.
         */
        private int type_;

        public boolean hasType() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Returns 0 when the field is absent; hasType tells an absent value from an explicit 0.
         */
        public int getType() {
            return type_;
        }

        public static final int URLS_FIELD_NUMBER = 2;
        /**
         * List of url strings whose elements may be stored as String or ByteString and converted
         * on access. After parsing it is wrapped unmodifiable, and after building it is either
         * wrapped or shared with another message.
         */
        private com.google.protobuf.LazyStringList urls_;

        /**
         * Returns the message's own list without copying; callers should treat it as read-only.
         */
        public List<String>
        getUrlsList() {
            return urls_;
        }

        /**
         * Number of urls; 0 for the default instance or when field 2 never appeared.
         */
        public int getUrlsCount() {
            return urls_.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
         */
        public String getUrls(int index) {
            return urls_.get(index);
        }

        /**
         * Returns the element as UTF-8 bytes, which is the form writeTo sends.
         */
        public com.google.protobuf.ByteString getUrlsBytes(int index) {
            return urls_.getByteString(index);
        }

        /**
         * Sets type to 0 and urls to the shared empty list so an unparsed or default message has
         * no nulls.
         */
        private void initFields() {
            type_ = 0;
            urls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        }

        /**
         * Cache for isInitialized; with no required fields it always ends as 1 (true).
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes type only when bit 0x1 is set, then every url in list order under tag 18; an
         * empty list writes nothing for field 2.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Memoizes the total size before writing.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, type_);
            }
            for (int i = 0; i < urls_.size(); i++) {
                output.writeBytes(2, urls_.getByteString(i));
            }
        }

        private int memoizedSerializedSize = -1;
        /**
         * Sums type's size when present plus every url, then memoizes. Example: type 5 with urls
         * "ab" and "xyz": type costs 2 bytes (tag and value), the url data costs (1+2)+(1+3)=7
         * length-plus-content bytes, plus 2 tag bytes, giving 11.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // A negative type is sign-extended by the int32 encoding and takes ten value
                // bytes, so the field costs eleven bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, type_);
            }
            {
                // Length prefix plus content of each url, without tags; tags are added in one step
                // below.
                int dataSize = 0;
                for (int i = 0; i < urls_.size(); i++) {
                    dataSize += com.google.protobuf.CodedOutputStream
                            .computeBytesSizeNoTag(urls_.getByteString(i));
                }
                size += dataSize;
                // One tag byte per url, because tag 18 is below 128 and fits in a single varint
                // byte.
                size += 1 * getUrlsList().size();
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * All parse overloads delegate to PARSER and differ only in the input source and whether
         * an extension registry is passed.
         */
        public static TrackInfo parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrackInfo parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrackInfo parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrackInfo parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrackInfo parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static TrackInfo parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads one varint-length-prefixed TrackInfo, leaving the stream positioned at the next
         * one; null when the stream is already at its end.
         */
        public static TrackInfo parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static TrackInfo parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static TrackInfo parseFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static TrackInfo parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Empty builder; newBuilder(prototype) and toBuilder merge a message into a new builder.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(TrackInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Mutable counterpart of TrackInfo. Bit 0x1 marks type as present; bit 0x2 records that
         * urls_ is a private list this builder owns. Without that bit the list may be shared with
         * a built message or another message, so every mutation first calls ensureUrlsIsMutable.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        TrackInfo, Builder>
                implements TrackInfoOrBuilder {

            private static PbVideoAdPatch.TrackInfo.Builder create() {
                return new PbVideoAdPatch.TrackInfo.Builder();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            /**
             * Drops both bits: type returns to 0 and the list to the shared empty list, so the
             * next add makes a fresh owned copy.
             */
            public Builder clear() {
                super.clear();
                type_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                urls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * buildPartial hands the current list to a snapshot and drops ownership, and the new
             * builder then adopts that list by merge, so neither builder changes it in place; each
             * copies on its next mutation.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public TrackInfo getDefaultInstanceForType() {
                return TrackInfo.getDefaultInstance();
            }

            /**
             * isInitialized is always true, so build returns what buildPartial returns.
             */
            public TrackInfo build() {
                TrackInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies type and its bit, and passes the url list to the message.
             */
            public TrackInfo buildPartial() {
                TrackInfo result = new TrackInfo(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.type_ = type_;
                // If the builder owns its list, the message gets it wrapped unmodifiable and the
                // builder gives up ownership by dropping bit 0x2. The builder keeps pointing at
                // the wrapper, so its next mutation copies instead of changing the message.
                // Example: addUrls("a"), build, addUrls("b") leaves the first message with one url
                // and the builder with two.
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    urls_ = new UnmodifiableLazyStringList(urls_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.urls_ = urls_;
                // Only bit 0x1 carries over; the message keeps no bit for the list.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Copies type through setType when other has it, and appends other's urls after the
             * builder's existing ones.
             */
            public Builder mergeFrom(TrackInfo other) {
                if (other == TrackInfo.getDefaultInstance()) return this;
                if (other.hasType()) {
                    setType(other.getType());
                }
                // With an empty builder list the builder adopts other's list and drops bit 0x2, so
                // the list is shared and a later mutation copies it first. Otherwise it copies
                // into an owned list and appends: [a] merged with [b, c] gives [a, b, c].
                if (!other.urls_.isEmpty()) {
                    if (urls_.isEmpty()) {
                        urls_ = other.urls_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureUrlsIsMutable();
                        urls_.addAll(other.urls_);
                    }

                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a full TrackInfo from the stream and merges it; on a parse error the partial
             * message is merged in the finally block before the exception rethrows. Parsed urls
             * are appended, not replacing existing ones.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                TrackInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (TrackInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * 0x1 for type presence, 0x2 for ownership of urls_.
             */
            private int bitField0_;

            /**
             * Builder value of type; 0 until set.
             */
            private int type_ ;

            public boolean hasType() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public int getType() {
                return type_;
            }

            /**
             * Accepts any int, including 0 and negatives; setting 0 still marks the field present,
             * so it is written (two bytes: tag 8 and value 0).
             */
            public Builder setType(int value) {
                bitField0_ |= 0x00000001;
                type_ = value;

                return this;
            }

            /**
             * Drops bit 0x1 and resets the value to 0, so the message treats type as absent.
             */
            public Builder clearType() {
                bitField0_ = (bitField0_ & ~0x00000001);
                type_ = 0;

                return this;
            }

            /**
             * Starts as the shared empty list; the first mutation replaces it with an owned copy.
             */
            private com.google.protobuf.LazyStringList urls_ =
                    com.google.protobuf.LazyStringArrayList.EMPTY;

            /**
             * Copy-on-write guard: when bit 0x2 is clear the list is not owned, so it is copied
             * into a new LazyStringArrayList and the bit set; when the bit is already set it does
             * nothing, so a run of adds copies only once.
             */
            private void ensureUrlsIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    urls_ = new com.google.protobuf.LazyStringArrayList(urls_);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * A read-only view over the builder's current list object; after a later copy-on-write
             * the view still reads the old list.
             */
            public List<String>
            getUrlsList() {
                return java.util.Collections.unmodifiableList(urls_);
            }

            /**
             * Reads the current list without copying it.
             */
            public int getUrlsCount() {
                return urls_.size();
            }

            public String getUrls(int index) {
                return urls_.get(index);
            }

            public com.google.protobuf.ByteString getUrlsBytes(int index) {
                return urls_.getByteString(index);
            }

            /**
             * Rejects null, then copies the list if shared; the index must already exist,
             * otherwise the list throws IndexOutOfBoundsException.
             */
            public Builder setUrls(
                    int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureUrlsIsMutable();
                urls_.set(index, value);

                return this;
            }

            /**
             * Rejects null, copies the list if shared, then appends at the end.
             */
            public Builder addUrls(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureUrlsIsMutable();
                urls_.add(value);

                return this;
            }

            /**
             * Copies the list if shared, then the inherited addAll appends every element of values
             * in iteration order.
             */
            public Builder addAllUrls(
                    Iterable<String> values) {
                ensureUrlsIsMutable();
                super.addAll(values, urls_);

                return this;
            }

            /**
             * Goes back to the shared empty list and drops ownership, so the old list is left to
             * whoever still holds it.
             */
            public Builder clearUrls() {
                urls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);

                return this;
            }

            /**
             * Appends raw bytes without UTF-8 validation; they are written out unchanged.
             */
            public Builder addUrlsBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureUrlsIsMutable();
                urls_.add(value);

                return this;
            }

        }

        static {
            // Builds the default instance at class load with defaults filled by initFields.
            defaultInstance = new TrackInfo(true);
            defaultInstance.initFields();
        }
        /**
         * Parser used by the parseFrom overloads and by VideoAdRt's parsing constructor for each
         * nested tracking entry.
         */
        public static Parser<TrackInfo> PARSER =
                new com.google.protobuf.AbstractParser<TrackInfo>() {
                    public TrackInfo parsePartialFrom(
                            com.google.protobuf.CodedInputStream input,
                            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        return new TrackInfo(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<TrackInfo> getParserForType() {
            return PARSER;
        }

        /**
         * Reads tags until end of input: tag 8 is field 1 with varint wire type 0, and tag 18 is
         * field 2, length-delimited. Repeated type values overwrite each other, while each tag 18
         * appends one url.
         */
        private TrackInfo(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            // Local flag that tracks whether a url list has been created for this message, using
            // the same 0x2 position the builder uses for ownership.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Unknown tags are consumed by the inherited parseUnknownField; a false
                        // result ends the loop.
                        default: {
                            if (!parseUnknownField(input,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            // readInt32 reads a varint and keeps its low 32 bits.
                            type_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            // The list is created on the first url only, so a message with no urls
                            // keeps the shared empty list from initFields.
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                urls_ = new com.google.protobuf.LazyStringArrayList();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            // Each url is kept as raw bytes and decoded when read as a String.
                            urls_.add(input.readBytes());
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Attaches the partial message so a builder can merge what was read before the
                // failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Wraps the list even when parsing fails, so the partial message attached to the
                // exception cannot have its urls changed either.
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    urls_ = new UnmodifiableLazyStringList(urls_);
                }
                makeExtensionsImmutable();
            }
        }

    }

    /**
     * Read-only view shared by VideoAdRt and its Builder, listing all thirty fields: scalar fields
     * with has, get and, for strings, Bytes accessors, and repeated fields with list, count and
     * indexed accessors.
     */
    public interface VideoAdRtOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasImei();
        String getImei();
        com.google.protobuf.ByteString
                getImeiBytes();

        boolean hasAdId();
        String getAdId();
        com.google.protobuf.ByteString
                getAdIdBytes();

        boolean hasBizType();
        int getBizType();

        boolean hasBrandName();
        String getBrandName();
        com.google.protobuf.ByteString
                getBrandNameBytes();

        List<String> getClickUrlsList();
        int getClickUrlsCount();
        String getClickUrls(int index);
        com.google.protobuf.ByteString
                getClickUrlsBytes(int index);

        boolean hasCopyWriter();
        String getCopyWriter();
        com.google.protobuf.ByteString
                getCopyWriterBytes();

        boolean hasDplUrl();
        String getDplUrl();
        com.google.protobuf.ByteString
                getDplUrlBytes();

        boolean hasIsNotAd();
        int getIsNotAd();

        boolean hasPosId();
        String getPosId();
        com.google.protobuf.ByteString
                getPosIdBytes();

        boolean hasSpecCode();
        int getSpecCode();

        boolean hasTargetUrl();
        String getTargetUrl();
        com.google.protobuf.ByteString
                getTargetUrlBytes();

        boolean hasTransparent();
        String getTransparent();
        com.google.protobuf.ByteString
                getTransparentBytes();

        boolean hasTypeCode();
        int getTypeCode();

        boolean hasUpdateTime();
        long getUpdateTime();

        boolean hasValidTime();
        int getValidTime();

        List<MatInfo>
        getPicUrlsList();
        MatInfo getPicUrls(int index);
        int getPicUrlsCount();

        boolean hasBackUpIds();
        String getBackUpIds();
        com.google.protobuf.ByteString
                getBackUpIdsBytes();

        boolean hasBtnCopywriter();
        String getBtnCopywriter();
        com.google.protobuf.ByteString
                getBtnCopywriterBytes();

        boolean hasPkg();
        String getPkg();
        com.google.protobuf.ByteString
                getPkgBytes();

        boolean hasStatCode();
        String getStatCode();
        com.google.protobuf.ByteString
                getStatCodeBytes();

        List<String> getExposeUrlsList();
        int getExposeUrlsCount();
        String getExposeUrls(int index);
        com.google.protobuf.ByteString
                getExposeUrlsBytes(int index);

        boolean hasVideoDuration();
        int getVideoDuration();

        boolean hasVideoUrl();
        String getVideoUrl();
        com.google.protobuf.ByteString
                getVideoUrlBytes();

        List<TrackInfo>
        getTrackingList();
        TrackInfo getTracking(int index);
        int getTrackingCount();

        List<String> getVideoConfList();
        int getVideoConfCount();
        String getVideoConf(int index);
        com.google.protobuf.ByteString
                getVideoConfBytes(int index);

        boolean hasAdSource();
        String getAdSource();
        com.google.protobuf.ByteString
                getAdSourceBytes();

        boolean hasTraceId();
        String getTraceId();
        com.google.protobuf.ByteString
                getTraceIdBytes();

        boolean hasVisibleTrack();
        int getVisibleTrack();

        boolean hasTkRef();
        String getTkRef();
        com.google.protobuf.ByteString
                getTkRefBytes();

        boolean hasTkCon();
        String getTkCon();
        com.google.protobuf.ByteString
                getTkConBytes();
    }

    /**
     * Message with thirty fields numbered 1 to 30, five of them repeated: clickUrls, picUrls,
     * exposeUrls, tracking and videoConf. The other twenty-five each have a presence bit in
     * bitField0_, assigned in field-number order while skipping the repeated fields, so the bits
     * run from 0x1 for imei to 0x01000000 for tkCon.
     */
    public static final class VideoAdRt extends
            GeneratedMessageLite implements VideoAdRtOrBuilder {

        /**
         * Called only from Builder.buildPartial, which then assigns every field and translates the
         * presence bits.
         */
        private VideoAdRt(GeneratedMessageLite.Builder builder) {
            super(builder);
        }
        /**
         * Used only for the default instance; initFields runs afterwards in the static block.
         */
        private VideoAdRt(boolean noInit) {}

        /**
         * Shared empty message used for identity checks in mergeFrom and as the source of default
         * strings in the clear methods.
         */
        private static final VideoAdRt defaultInstance;
        public static VideoAdRt getDefaultInstance() {
            return defaultInstance;
        }

        public VideoAdRt getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Presence bits in message layout. Because repeated fields take no bit, copyWriter, field
         * 6, which follows repeated clickUrls, uses 0x10, while the builder uses 0x20 for it.
         */
        private int bitField0_;

        public static final int IMEI_FIELD_NUMBER = 1;
        /**
         * Field 1 value, stored as String or ByteString like every string field of this type.
         */
        private Object imei_;

        /**
         * Bit 0x1; field 1 is the first field and no repeated field precedes it, so builder and
         * message agree here.
         */
        public boolean hasImei() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * A stored ByteString is decoded as UTF-8, and the String is cached only when the bytes
         * are valid, so invalid input is kept byte for byte for getImeiBytes and writeTo.
         */
        public String getImei() {
            Object ref = imei_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    imei_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a stored String once and caches the bytes; the content is unchanged, so the
         * memoized size stays valid.
         */
        public com.google.protobuf.ByteString
                getImeiBytes() {
            Object ref = imei_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                imei_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int ADID_FIELD_NUMBER = 2;
        private Object adId_;

        /**
         * Bit 0x2, the same in message and builder.
         */
        public boolean hasAdId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Same lazy decoding as getImei, for field 2.
         */
        public String getAdId() {
            Object ref = adId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    adId_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
                getAdIdBytes() {
            Object ref = adId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                adId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int BIZTYPE_FIELD_NUMBER = 3;
        /**
         * Int32 field 3, written as a varint when present.
         */
        private int bizType_;

        /**
         * Bit 0x4; like every scalar field here, an explicit 0 with the bit set is still written.
         */
        public boolean hasBizType() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * Returns 0 when absent; use hasBizType to tell that apart from a stored 0.
         */
        public int getBizType() {
            return bizType_;
        }

        public static final int BRANDNAME_FIELD_NUMBER = 4;
        private Object brandName_;

        /**
         * Bit 0x8, the last presence bit that matches the builder, because clickUrls, field 5,
         * comes next.
         */
        public boolean hasBrandName() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * Same lazy decoding as getImei, for field 4.
         */
        public String getBrandName() {
            Object ref = brandName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    brandName_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
                getBrandNameBytes() {
            Object ref = brandName_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                brandName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int CLICKURLS_FIELD_NUMBER = 5;
        /**
         * Repeated string field 5; elements may be stored as String or ByteString and convert on
         * access.
         */
        private com.google.protobuf.LazyStringList clickUrls_;

        /**
         * Returns the message's own list without copying; after parsing or building it is wrapped
         * unmodifiable or shared with another message.
         */
        public List<String>
        getClickUrlsList() {
            return clickUrls_;
        }

        public int getClickUrlsCount() {
            return clickUrls_.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
         */
        public String getClickUrls(int index) {
            return clickUrls_.get(index);
        }

        /**
         * Returns the element as UTF-8 bytes, the form writeTo sends under tag 42.
         */
        public com.google.protobuf.ByteString getClickUrlsBytes(int index) {
            return clickUrls_.getByteString(index);
        }

        public static final int COPYWRITER_FIELD_NUMBER = 6;
        private Object copyWriter_;

        public boolean hasCopyWriter() {
            // Message bit 0x10, one position lower than the builder's 0x20 for copyWriter, because
            // the builder spends 0x10 on ownership of clickUrls.
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * Same lazy decoding as getImei, for field 6.
         */
        public String getCopyWriter() {
            Object ref = copyWriter_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    copyWriter_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
                getCopyWriterBytes() {
            Object ref = copyWriter_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                copyWriter_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int DPLURL_FIELD_NUMBER = 7;
        private Object dplUrl_;

        public boolean hasDplUrl() {
            // Message bit 0x20; the builder uses 0x40 for dplUrl.
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * Same lazy decoding as getImei, for field 7.
         */
        public String getDplUrl() {
            Object ref = dplUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    dplUrl_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
                getDplUrlBytes() {
            Object ref = dplUrl_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                dplUrl_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int ISNOTAD_FIELD_NUMBER = 8;
        private int isNotAd_;

        public boolean hasIsNotAd() {
            // Message bit 0x40; the builder uses 0x80 for isNotAd.
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * Returns 0 when absent, which is also a possible explicit value; check hasIsNotAd to tell
         * them apart.
         */
        public int getIsNotAd() {
            return isNotAd_;
        }

        public static final int POSID_FIELD_NUMBER = 9;
        private Object posId_;

        public boolean hasPosId() {
            // Message bit 0x80; the builder uses 0x100 for posId.
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        public String getPosId() {
            Object ref = posId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    posId_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
                getPosIdBytes() {
            Object ref = posId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                posId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int SPECCODE_FIELD_NUMBER = 10;
        private int specCode_;

        public boolean hasSpecCode() {
            // Message bit 0x100; the builder uses 0x200 for specCode.
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        public int getSpecCode() {
            return specCode_;
        }

        public static final int TARGETURL_FIELD_NUMBER = 11;
        private Object targetUrl_;

        public boolean hasTargetUrl() {
            // Message bit 0x200; the builder uses 0x400 for targetUrl.
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        public String getTargetUrl() {
            Object ref = targetUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    targetUrl_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
                getTargetUrlBytes() {
            Object ref = targetUrl_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                targetUrl_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int TRANSPARENT_FIELD_NUMBER = 12;
        private Object transparent_;

        public boolean hasTransparent() {
            // Message bit 0x400; the builder uses 0x800 for transparent.
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        public String getTransparent() {
            Object ref = transparent_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    transparent_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
                getTransparentBytes() {
            Object ref = transparent_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                transparent_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int TYPECODE_FIELD_NUMBER = 13;
        private int typeCode_;

        public boolean hasTypeCode() {
            // Message bit 0x800; the builder uses 0x1000 for typeCode.
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }

        public int getTypeCode() {
            return typeCode_;
        }

        public static final int UPDATETIME_FIELD_NUMBER = 14;
        /**
         * Int64 field 14, written as a varint; the only 64-bit field in this type.
         */
        private long updateTime_;

        public boolean hasUpdateTime() {
            // Message bit 0x1000; the builder uses 0x2000 for updateTime.
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }

        public long getUpdateTime() {
            return updateTime_;
        }

        public static final int VALIDTIME_FIELD_NUMBER = 15;
        private int validTime_;

        public boolean hasValidTime() {
            // Message bit 0x2000; the builder uses 0x4000 for validTime.
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }

        public int getValidTime() {
            return validTime_;
        }

        public static final int PICURLS_FIELD_NUMBER = 16;
        /**
         * Repeated MatInfo messages, field 16; each entry is encoded as a length-prefixed nested
         * message.
         */
        private List<MatInfo> picUrls_;

        /**
         * Returns the message's own list; after parsing or building it is wrapped unmodifiable or
         * shared with another message.
         */
        public List<MatInfo> getPicUrlsList() {
            return picUrls_;
        }

        /**
         * The same list typed as the read-only interface, for code written against
         * MatInfoOrBuilder.
         */
        public List<? extends MatInfoOrBuilder>
        getPicUrlsOrBuilderList() {
            return picUrls_;
        }

        public int getPicUrlsCount() {
            return picUrls_.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside the list.
         */
        public MatInfo getPicUrls(int index) {
            return picUrls_.get(index);
        }

        public MatInfoOrBuilder getPicUrlsOrBuilder(
                int index) {
            return picUrls_.get(index);
        }

        public static final int BACKUPIDS_FIELD_NUMBER = 17;
        private Object backUpIds_;

        public boolean hasBackUpIds() {
            // Message bit 0x4000; the builder uses 0x10000, two positions higher, because
            // clickUrls and picUrls each take a builder bit before field 17.
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }

        /**
         * Same lazy decoding as getImei, for field 17.
         */
        public String getBackUpIds() {
            Object ref = backUpIds_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    backUpIds_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
                getBackUpIdsBytes() {
            Object ref = backUpIds_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                backUpIds_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int BTNCOPYWRITER_FIELD_NUMBER = 18;
        private Object btnCopywriter_;

        public boolean hasBtnCopywriter() {
            // Message bit 0x8000; the builder uses 0x20000 for btnCopywriter.
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }

        public String getBtnCopywriter() {
            Object ref = btnCopywriter_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    btnCopywriter_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
                getBtnCopywriterBytes() {
            Object ref = btnCopywriter_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                btnCopywriter_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int PKG_FIELD_NUMBER = 19;
        private Object pkg_;

        public boolean hasPkg() {
            // Message bit 0x10000; the builder uses 0x40000 for pkg.
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }

        public String getPkg() {
            Object ref = pkg_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    pkg_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
                getPkgBytes() {
            Object ref = pkg_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                pkg_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int STATCODE_FIELD_NUMBER = 20;
        private Object statCode_;

        public boolean hasStatCode() {
            // Message bit 0x20000; the builder uses 0x80000 for statCode.
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }

        public String getStatCode() {
            Object ref = statCode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    statCode_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
                getStatCodeBytes() {
            Object ref = statCode_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                statCode_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int EXPOSEURLS_FIELD_NUMBER = 21;
        /**
         * Repeated string field 21; its tag needs two bytes on the wire, which getSerializedSize
         * accounts for.
         */
        private com.google.protobuf.LazyStringList exposeUrls_;

        /**
         * Returns the message's own list without copying; treat it as read-only.
         */
        public List<String>
        getExposeUrlsList() {
            return exposeUrls_;
        }

        public int getExposeUrlsCount() {
            return exposeUrls_.size();
        }

        public String getExposeUrls(int index) {
            return exposeUrls_.get(index);
        }

        public com.google.protobuf.ByteString getExposeUrlsBytes(int index) {
            return exposeUrls_.getByteString(index);
        }

        public static final int VIDEODURATION_FIELD_NUMBER = 22;
        private int videoDuration_;

        public boolean hasVideoDuration() {
            // Message bit 0x40000; the builder uses 0x200000, three positions higher, after the
            // three repeated fields before field 22.
            return ((bitField0_ & 0x00040000) == 0x00040000);
        }

        public int getVideoDuration() {
            return videoDuration_;
        }

        public static final int VIDEOURL_FIELD_NUMBER = 23;
        private Object videoUrl_;

        public boolean hasVideoUrl() {
            // Message bit 0x80000; the builder uses 0x400000 for videoUrl.
            return ((bitField0_ & 0x00080000) == 0x00080000);
        }

        public String getVideoUrl() {
            Object ref = videoUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    videoUrl_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
                getVideoUrlBytes() {
            Object ref = videoUrl_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                videoUrl_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int TRACKING_FIELD_NUMBER = 24;
        /**
         * Repeated TrackInfo messages, field 24, each written as a length-prefixed nested message.
         */
        private List<TrackInfo> tracking_;

        public List<TrackInfo> getTrackingList() {
            return tracking_;
        }

        /**
         * The same list typed as the read-only TrackInfoOrBuilder interface.
         */
        public List<? extends TrackInfoOrBuilder>
        getTrackingOrBuilderList() {
            return tracking_;
        }

        public int getTrackingCount() {
            return tracking_.size();
        }

        public TrackInfo getTracking(int index) {
            return tracking_.get(index);
        }

        public TrackInfoOrBuilder getTrackingOrBuilder(
                int index) {
            return tracking_.get(index);
        }

        public static final int VIDEOCONF_FIELD_NUMBER = 25;
        /**
         * Repeated string field 25; like exposeUrls, its tag takes two bytes on the wire.
         */
        private com.google.protobuf.LazyStringList videoConf_;

        public List<String>
        getVideoConfList() {
            return videoConf_;
        }

        public int getVideoConfCount() {
            return videoConf_.size();
        }

        public String getVideoConf(int index) {
            return videoConf_.get(index);
        }

        public com.google.protobuf.ByteString getVideoConfBytes(int index) {
            return videoConf_.getByteString(index);
        }

        public static final int ADSOURCE_FIELD_NUMBER = 26;
        private Object adSource_;

        public boolean hasAdSource() {
            // Message bit 0x100000; the builder uses 0x02000000, five positions higher, since all
            // five repeated fields precede field 26.
            return ((bitField0_ & 0x00100000) == 0x00100000);
        }

        /**
         * Same lazy decoding as getImei, for field 26.
         */
        public String getAdSource() {
            Object ref = adSource_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    adSource_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
                getAdSourceBytes() {
            Object ref = adSource_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                adSource_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int TRACEID_FIELD_NUMBER = 27;
        private Object traceId_;

        public boolean hasTraceId() {
            // Message bit 0x200000; the builder uses 0x04000000 for traceId.
            return ((bitField0_ & 0x00200000) == 0x00200000);
        }

        public String getTraceId() {
            Object ref = traceId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    traceId_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
                getTraceIdBytes() {
            Object ref = traceId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                traceId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int VISIBLETRACK_FIELD_NUMBER = 28;
        private int visibleTrack_;

        public boolean hasVisibleTrack() {
            // Message bit 0x400000; the builder uses 0x08000000 for visibleTrack.
            return ((bitField0_ & 0x00400000) == 0x00400000);
        }

        public int getVisibleTrack() {
            return visibleTrack_;
        }

        public static final int TKREF_FIELD_NUMBER = 29;
        private Object tkRef_;

        public boolean hasTkRef() {
            // Message bit 0x800000; the builder uses 0x10000000 for tkRef.
            return ((bitField0_ & 0x00800000) == 0x00800000);
        }

        public String getTkRef() {
            Object ref = tkRef_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    tkRef_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
                getTkRefBytes() {
            Object ref = tkRef_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                tkRef_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int TKCON_FIELD_NUMBER = 30;
        private Object tkCon_;

        public boolean hasTkCon() {
            // Message bit 0x01000000, the highest presence bit; the builder uses 0x20000000 for
            // tkCon.
            return ((bitField0_ & 0x01000000) == 0x01000000);
        }

        /**
         * Same lazy decoding as getImei, for field 30, the last field.
         */
        public String getTkCon() {
            Object ref = tkCon_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    tkCon_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
                getTkConBytes() {
            Object ref = tkCon_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                tkCon_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Fills every field with its default: empty strings, zeros, and shared empty lists. It
         * runs for the default instance and at the start of parsing, so absent fields never read
         * as null.
         */
        private void initFields() {
            imei_ = "";
            adId_ = "";
            bizType_ = 0;
            brandName_ = "";
            clickUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            copyWriter_ = "";
            dplUrl_ = "";
            isNotAd_ = 0;
            posId_ = "";
            specCode_ = 0;
            targetUrl_ = "";
            transparent_ = "";
            typeCode_ = 0;
            updateTime_ = 0L;
            validTime_ = 0;
            picUrls_ = java.util.Collections.emptyList();
            backUpIds_ = "";
            btnCopywriter_ = "";
            pkg_ = "";
            statCode_ = "";
            exposeUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            videoDuration_ = 0;
            videoUrl_ = "";
            tracking_ = java.util.Collections.emptyList();
            videoConf_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            adSource_ = "";
            traceId_ = "";
            visibleTrack_ = 0;
            tkRef_ = "";
            tkCon_ = "";
        }

        /**
         * Cache for isInitialized; no field is required, so it always settles on 1 (true).
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in field-number order, placing each repeated field at its own number, with
         * list entries in list order. Scalar fields are skipped when their presence bit is clear;
         * repeated fields are skipped when empty.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Memoizes the total size first and leaves the string fields stored as bytes, so the
            // writes below reuse them.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getImeiBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getAdIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, bizType_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getBrandNameBytes());
            }
            // One tag-42 record per element of clickUrls.
            for (int i = 0; i < clickUrls_.size(); i++) {
                output.writeBytes(5, clickUrls_.getByteString(i));
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(6, getCopyWriterBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(7, getDplUrlBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeInt32(8, isNotAd_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBytes(9, getPosIdBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeInt32(10, specCode_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeBytes(11, getTargetUrlBytes());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeBytes(12, getTransparentBytes());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeInt32(13, typeCode_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                // Writes a 64-bit varint; a negative updateTime takes ten value bytes.
                output.writeInt64(14, updateTime_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.writeInt32(15, validTime_);
            }
            // writeMessage writes tag 130, then the nested message's size as a varint, then its
            // bytes, using that MatInfo's memoized size.
            for (int i = 0; i < picUrls_.size(); i++) {
                output.writeMessage(16, picUrls_.get(i));
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeBytes(17, getBackUpIdsBytes());
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.writeBytes(18, getBtnCopywriterBytes());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                output.writeBytes(19, getPkgBytes());
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                output.writeBytes(20, getStatCodeBytes());
            }
            // One tag-170 record per element of exposeUrls.
            for (int i = 0; i < exposeUrls_.size(); i++) {
                output.writeBytes(21, exposeUrls_.getByteString(i));
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                output.writeInt32(22, videoDuration_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                output.writeBytes(23, getVideoUrlBytes());
            }
            // Each TrackInfo is written under tag 194 with its own length prefix.
            for (int i = 0; i < tracking_.size(); i++) {
                output.writeMessage(24, tracking_.get(i));
            }
            // One tag-202 record per element of videoConf.
            for (int i = 0; i < videoConf_.size(); i++) {
                output.writeBytes(25, videoConf_.getByteString(i));
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                output.writeBytes(26, getAdSourceBytes());
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                output.writeBytes(27, getTraceIdBytes());
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                output.writeInt32(28, visibleTrack_);
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                output.writeBytes(29, getTkRefBytes());
            }
            if (((bitField0_ & 0x01000000) == 0x01000000)) {
                output.writeBytes(30, getTkConBytes());
            }
        }

        private int memoizedSerializedSize = -1;
        /**
         * Adds each present scalar field and every element of each repeated field, then memoizes
         * the sum. Example: only imei "ab" and bizType 3 present gives (1 tag + 1 length + 2 data)
         * + (1 tag + 1 value) = 6.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(1, getImeiBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, getAdIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(3, bizType_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(4, getBrandNameBytes());
            }
            {
                // Length prefix plus content of every click url, excluding tags, which are counted
                // just below.
                int dataSize = 0;
                for (int i = 0; i < clickUrls_.size(); i++) {
                    dataSize += com.google.protobuf.CodedOutputStream
                            .computeBytesSizeNoTag(clickUrls_.getByteString(i));
                }
                size += dataSize;
                // One tag byte per element, because tag 42 (field 5, wire type 2) is below 128.
                size += 1 * getClickUrlsList().size();
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(6, getCopyWriterBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(7, getDplUrlBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(8, isNotAd_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(9, getPosIdBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(10, specCode_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(11, getTargetUrlBytes());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(12, getTransparentBytes());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(13, typeCode_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(14, updateTime_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(15, validTime_);
            }
            // computeMessageSize covers the two-byte tag 130, the length varint and the nested
            // MatInfo's own size.
            for (int i = 0; i < picUrls_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(16, picUrls_.get(i));
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(17, getBackUpIdsBytes());
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(18, getBtnCopywriterBytes());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(19, getPkgBytes());
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(20, getStatCodeBytes());
            }
            {
                // Length prefix plus content of every expose url, excluding tags.
                int dataSize = 0;
                for (int i = 0; i < exposeUrls_.size(); i++) {
                    dataSize += com.google.protobuf.CodedOutputStream
                            .computeBytesSizeNoTag(exposeUrls_.getByteString(i));
                }
                size += dataSize;
                // Field 21's tag is 21 shifted left three bits plus wire type 2, which is 170; at
                // 128 or more a varint needs two bytes, hence 2 per element.
                size += 2 * getExposeUrlsList().size();
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(22, videoDuration_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(23, getVideoUrlBytes());
            }
            // Each tracking entry costs a two-byte tag (194), its length varint and its own
            // memoized size.
            for (int i = 0; i < tracking_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(24, tracking_.get(i));
            }
            {
                int dataSize = 0;
                for (int i = 0; i < videoConf_.size(); i++) {
                    dataSize += com.google.protobuf.CodedOutputStream
                            .computeBytesSizeNoTag(videoConf_.getByteString(i));
                }
                size += dataSize;
                // Field 25's tag, 202, also needs two varint bytes, so each videoConf entry adds
                // 2.
                size += 2 * getVideoConfList().size();
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(26, getAdSourceBytes());
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(27, getTraceIdBytes());
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(28, visibleTrack_);
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(29, getTkRefBytes());
            }
            if (((bitField0_ & 0x01000000) == 0x01000000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(30, getTkConBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Every parse overload delegates to PARSER; nested MatInfo and TrackInfo entries are
         * parsed by their own parsers from inside the stream constructor.
         */
        public static VideoAdRt parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static VideoAdRt parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static VideoAdRt parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static VideoAdRt parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static VideoAdRt parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static VideoAdRt parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads one varint-length-prefixed VideoAdRt; null when the stream is already at its end
         * before the prefix.
         */
        public static VideoAdRt parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static VideoAdRt parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static VideoAdRt parseFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static VideoAdRt parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Empty builder; newBuilder(prototype) and toBuilder merge a message's present fields and
         * lists into a new builder.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(VideoAdRt prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Mutable counterpart of VideoAdRt. Its bitField0_ uses thirty bits, 0x1 through
         * 0x20000000, one per field in field-number order: a scalar field's bit marks presence and
         * a repeated field's bit marks that the builder owns its list. Every list mutation goes
         * through the matching ensure method, which copies a shared list before changing it.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        VideoAdRt, Builder>
                implements VideoAdRtOrBuilder {

            /**
             * Private factory used by newBuilder and clone.
             */
            private static Builder create() {
                return new Builder();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Empty hook called by the constructor; nested entries are kept as built messages, so
             * nothing needs creating here.
             */
            private void maybeForceBuilderInitialization() {
            }
            /**
             * Resets all thirty fields to their defaults and clears every bit, one per field in
             * builder layout, so presence and list ownership are both dropped and lists go back to
             * shared empty ones.
             */
            public Builder clear() {
                super.clear();
                imei_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                adId_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                bizType_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                brandName_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                clickUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000010);
                copyWriter_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                dplUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                isNotAd_ = 0;
                bitField0_ = (bitField0_ & ~0x00000080);
                posId_ = "";
                bitField0_ = (bitField0_ & ~0x00000100);
                specCode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000200);
                targetUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00000400);
                transparent_ = "";
                bitField0_ = (bitField0_ & ~0x00000800);
                typeCode_ = 0;
                bitField0_ = (bitField0_ & ~0x00001000);
                updateTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00002000);
                validTime_ = 0;
                bitField0_ = (bitField0_ & ~0x00004000);
                picUrls_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00008000);
                backUpIds_ = "";
                bitField0_ = (bitField0_ & ~0x00010000);
                btnCopywriter_ = "";
                bitField0_ = (bitField0_ & ~0x00020000);
                pkg_ = "";
                bitField0_ = (bitField0_ & ~0x00040000);
                statCode_ = "";
                bitField0_ = (bitField0_ & ~0x00080000);
                exposeUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00100000);
                videoDuration_ = 0;
                bitField0_ = (bitField0_ & ~0x00200000);
                videoUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00400000);
                tracking_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00800000);
                videoConf_ = com.google.protobuf.LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x01000000);
                adSource_ = "";
                bitField0_ = (bitField0_ & ~0x02000000);
                traceId_ = "";
                bitField0_ = (bitField0_ & ~0x04000000);
                visibleTrack_ = 0;
                bitField0_ = (bitField0_ & ~0x08000000);
                tkRef_ = "";
                bitField0_ = (bitField0_ & ~0x10000000);
                tkCon_ = "";
                bitField0_ = (bitField0_ & ~0x20000000);
                return this;
            }

            /**
             * buildPartial freezes the current lists and gives up ownership, and the new builder
             * adopts them by merge, so both builders copy on their next list change instead of
             * writing into a shared list.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public VideoAdRt getDefaultInstanceForType() {
                return VideoAdRt.getDefaultInstance();
            }

            /**
             * No field is required, so the isInitialized check never fails and build returns what
             * buildPartial returns.
             */
            public VideoAdRt build() {
                VideoAdRt result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            // The builder also tracks the repeated fields, so its bits past
            // clickUrls_ sit higher than the message's presence bits.
            public VideoAdRt buildPartial() {
                // Every field value is copied whether set or not; unset builder fields hold their
                // defaults. Presence bits are translated from builder to message layout, and each
                // owned list is handed over frozen.
                VideoAdRt result = new VideoAdRt(this);
                // Snapshot taken before the list steps below clear ownership bits. The presence
                // checks read this copy, while each list check reads and updates the live field.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.imei_ = imei_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.adId_ = adId_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.bizType_ = bizType_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.brandName_ = brandName_;
                // An owned clickUrls list is wrapped unmodifiable and handed to the message, and
                // the builder drops ownership; its next click url mutation then copies, leaving
                // the built message unchanged.
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    clickUrls_ = new UnmodifiableLazyStringList(clickUrls_);
                    bitField0_ = (bitField0_ & ~0x00000010);
                }
                result.clickUrls_ = clickUrls_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    // Builder bit 0x20 for copyWriter becomes message bit 0x10: every presence bit
                    // after a repeated field moves down one position per repeated field before it.
                    to_bitField0_ |= 0x00000010;
                }
                result.copyWriter_ = copyWriter_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.dplUrl_ = dplUrl_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.isNotAd_ = isNotAd_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.posId_ = posId_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.specCode_ = specCode_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.targetUrl_ = targetUrl_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.transparent_ = transparent_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.typeCode_ = typeCode_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.updateTime_ = updateTime_;
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.validTime_ = validTime_;
                if (((bitField0_ & 0x00008000) == 0x00008000)) {
                    // Same handover as for clickUrls, using an unmodifiable view because picUrls
                    // is an ArrayList of MatInfo.
                    picUrls_ = java.util.Collections.unmodifiableList(picUrls_);
                    bitField0_ = (bitField0_ & ~0x00008000);
                }
                result.picUrls_ = picUrls_;
                if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                    // Builder 0x10000 for backUpIds becomes message 0x4000, two positions lower
                    // after clickUrls and picUrls.
                    to_bitField0_ |= 0x00004000;
                }
                result.backUpIds_ = backUpIds_;
                if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
                    to_bitField0_ |= 0x00008000;
                }
                result.btnCopywriter_ = btnCopywriter_;
                if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
                    to_bitField0_ |= 0x00010000;
                }
                result.pkg_ = pkg_;
                if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
                    to_bitField0_ |= 0x00020000;
                }
                result.statCode_ = statCode_;
                if (((bitField0_ & 0x00100000) == 0x00100000)) {
                    // Hands an owned exposeUrls list to the message frozen and drops ownership.
                    exposeUrls_ = new UnmodifiableLazyStringList(exposeUrls_);
                    bitField0_ = (bitField0_ & ~0x00100000);
                }
                result.exposeUrls_ = exposeUrls_;
                if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
                    // Builder 0x200000 for videoDuration becomes message 0x40000, three positions
                    // lower.
                    to_bitField0_ |= 0x00040000;
                }
                result.videoDuration_ = videoDuration_;
                if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
                    to_bitField0_ |= 0x00080000;
                }
                result.videoUrl_ = videoUrl_;
                if (((bitField0_ & 0x00800000) == 0x00800000)) {
                    // Hands an owned tracking list to the message frozen and drops ownership.
                    tracking_ = java.util.Collections.unmodifiableList(tracking_);
                    bitField0_ = (bitField0_ & ~0x00800000);
                }
                result.tracking_ = tracking_;
                if (((bitField0_ & 0x01000000) == 0x01000000)) {
                    // Hands an owned videoConf list to the message frozen and drops ownership.
                    videoConf_ = new UnmodifiableLazyStringList(videoConf_);
                    bitField0_ = (bitField0_ & ~0x01000000);
                }
                result.videoConf_ = videoConf_;
                if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
                    // Builder 0x02000000 (bit 25) for adSource becomes message 0x00100000 (bit
                    // 20): five repeated fields precede field 26, so the bit drops five positions.
                    to_bitField0_ |= 0x00100000;
                }
                result.adSource_ = adSource_;
                if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
                    to_bitField0_ |= 0x00200000;
                }
                result.traceId_ = traceId_;
                if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
                    to_bitField0_ |= 0x00400000;
                }
                result.visibleTrack_ = visibleTrack_;
                if (((from_bitField0_ & 0x10000000) == 0x10000000)) {
                    to_bitField0_ |= 0x00800000;
                }
                result.tkRef_ = tkRef_;
                if (((from_bitField0_ & 0x20000000) == 0x20000000)) {
                    // tkCon's builder bit 0x20000000 becomes message bit 0x01000000, the last
                    // presence bit.
                    to_bitField0_ |= 0x01000000;
                }
                result.tkCon_ = tkCon_;
                // Only translated presence bits reach the message; ownership bits stay in the
                // builder.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Copies each present scalar field and appends each non-empty list. String fields copy
             * the raw String or ByteString and set the builder bit directly; int and long fields
             * go through their setters, which also set the bit. Nested MatInfo and TrackInfo
             * entries are appended as the same objects, not merged field by field.
             */
            public Builder mergeFrom(VideoAdRt other) {
                // Identity check only: a different message with no fields set runs through every
                // check below and changes nothing.
                if (other == VideoAdRt.getDefaultInstance()) return this;
                if (other.hasImei()) {
                    bitField0_ |= 0x00000001;
                    imei_ = other.imei_;

                }
                if (other.hasAdId()) {
                    bitField0_ |= 0x00000002;
                    adId_ = other.adId_;

                }
                if (other.hasBizType()) {
                    setBizType(other.getBizType());
                }
                if (other.hasBrandName()) {
                    bitField0_ |= 0x00000008;
                    brandName_ = other.brandName_;

                }
                // When the builder has no click urls it adopts other's list and drops ownership,
                // so the list is shared until a later change copies it; otherwise other's urls are
                // appended to an owned copy.
                if (!other.clickUrls_.isEmpty()) {
                    if (clickUrls_.isEmpty()) {
                        clickUrls_ = other.clickUrls_;
                        bitField0_ = (bitField0_ & ~0x00000010);
                    } else {
                        ensureClickUrlsIsMutable();
                        clickUrls_.addAll(other.clickUrls_);
                    }

                }
                if (other.hasCopyWriter()) {
                    bitField0_ |= 0x00000020;
                    copyWriter_ = other.copyWriter_;

                }
                if (other.hasDplUrl()) {
                    bitField0_ |= 0x00000040;
                    dplUrl_ = other.dplUrl_;

                }
                if (other.hasIsNotAd()) {
                    setIsNotAd(other.getIsNotAd());
                }
                if (other.hasPosId()) {
                    bitField0_ |= 0x00000100;
                    posId_ = other.posId_;

                }
                if (other.hasSpecCode()) {
                    setSpecCode(other.getSpecCode());
                }
                if (other.hasTargetUrl()) {
                    bitField0_ |= 0x00000400;
                    targetUrl_ = other.targetUrl_;

                }
                if (other.hasTransparent()) {
                    bitField0_ |= 0x00000800;
                    transparent_ = other.transparent_;

                }
                if (other.hasTypeCode()) {
                    setTypeCode(other.getTypeCode());
                }
                if (other.hasUpdateTime()) {
                    setUpdateTime(other.getUpdateTime());
                }
                if (other.hasValidTime()) {
                    setValidTime(other.getValidTime());
                }
                // Same adopt-or-append rule for picUrls: [m1] merged with [m2, m3] gives [m1, m2,
                // m3].
                if (!other.picUrls_.isEmpty()) {
                    if (picUrls_.isEmpty()) {
                        picUrls_ = other.picUrls_;
                        bitField0_ = (bitField0_ & ~0x00008000);
                    } else {
                        ensurePicUrlsIsMutable();
                        picUrls_.addAll(other.picUrls_);
                    }

                }
                if (other.hasBackUpIds()) {
                    bitField0_ |= 0x00010000;
                    backUpIds_ = other.backUpIds_;

                }
                if (other.hasBtnCopywriter()) {
                    bitField0_ |= 0x00020000;
                    btnCopywriter_ = other.btnCopywriter_;

                }
                if (other.hasPkg()) {
                    bitField0_ |= 0x00040000;
                    pkg_ = other.pkg_;

                }
                if (other.hasStatCode()) {
                    bitField0_ |= 0x00080000;
                    statCode_ = other.statCode_;

                }
                // Same adopt-or-append rule for exposeUrls.
                if (!other.exposeUrls_.isEmpty()) {
                    if (exposeUrls_.isEmpty()) {
                        exposeUrls_ = other.exposeUrls_;
                        bitField0_ = (bitField0_ & ~0x00100000);
                    } else {
                        ensureExposeUrlsIsMutable();
                        exposeUrls_.addAll(other.exposeUrls_);
                    }

                }
                if (other.hasVideoDuration()) {
                    setVideoDuration(other.getVideoDuration());
                }
                if (other.hasVideoUrl()) {
                    bitField0_ |= 0x00400000;
                    videoUrl_ = other.videoUrl_;

                }
                // Same adopt-or-append rule for tracking.
                if (!other.tracking_.isEmpty()) {
                    if (tracking_.isEmpty()) {
                        tracking_ = other.tracking_;
                        bitField0_ = (bitField0_ & ~0x00800000);
                    } else {
                        ensureTrackingIsMutable();
                        tracking_.addAll(other.tracking_);
                    }

                }
                // Same adopt-or-append rule for videoConf.
                if (!other.videoConf_.isEmpty()) {
                    if (videoConf_.isEmpty()) {
                        videoConf_ = other.videoConf_;
                        bitField0_ = (bitField0_ & ~0x01000000);
                    } else {
                        ensureVideoConfIsMutable();
                        videoConf_.addAll(other.videoConf_);
                    }

                }
                // Builder bit 0x02000000 for adSource; set directly along with the raw value.
                if (other.hasAdSource()) {
                    bitField0_ |= 0x02000000;
                    adSource_ = other.adSource_;


                }
                if (other.hasTraceId()) {
                    bitField0_ |= 0x04000000;
                    traceId_ = other.traceId_;


                }
                if (other.hasVisibleTrack()) {
                    setVisibleTrack(other.getVisibleTrack());
                }
                if (other.hasTkRef()) {
                    bitField0_ |= 0x10000000;
                    tkRef_ = other.tkRef_;


                }
                if (other.hasTkCon()) {
                    bitField0_ |= 0x20000000;
                    tkCon_ = other.tkCon_;


                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole VideoAdRt first and then merges it, so scalar fields from the input
             * replace present builder values and lists are appended. On a parse error the partial
             * message attached to the exception is still merged in the finally block before the
             * exception propagates.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                VideoAdRt parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (VideoAdRt) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Thirty bits in builder layout: presence for scalar fields, ownership for the five
             * lists.
             */
            private int bitField0_;

            /**
             * Builder value of field 1; starts as the empty string.
             */
            private Object imei_ = "";

            /**
             * Builder bit 0x1, the same as the message bit for imei.
             */
            public boolean hasImei() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Decodes a stored ByteString and keeps the String in the field so later calls skip
             * decoding.
             */
            public String getImei() {
                Object ref = imei_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    imei_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Encodes a stored String once and keeps the bytes in the field.
             */
            public com.google.protobuf.ByteString
                    getImeiBytes() {
                Object ref = imei_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    imei_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Rejects null with NullPointerException before any change; an empty string is
             * accepted and marks field 1 present.
             */
            public Builder setImei(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                imei_ = value;

                return this;
            }

            /**
             * Drops bit 0x1 and restores the default instance's value, the empty string.
             */
            public Builder clearImei() {
                bitField0_ = (bitField0_ & ~0x00000001);
                imei_ = getDefaultInstance().getImei();

                return this;
            }

            /**
             * Stores raw bytes without UTF-8 validation; they are written out as given.
             */
            public Builder setImeiBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                imei_ = value;

                return this;
            }

            private Object adId_ = "";

            /**
             * Builder bit 0x2, the same as the message bit for adId.
             */
            public boolean hasAdId() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public String getAdId() {
                Object ref = adId_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    adId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
                    getAdIdBytes() {
                Object ref = adId_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    adId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Rejects null; any other string marks field 2 present.
             */
            public Builder setAdId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                adId_ = value;

                return this;
            }

            /**
             * Drops bit 0x2 and restores the default empty string.
             */
            public Builder clearAdId() {
                bitField0_ = (bitField0_ & ~0x00000002);
                adId_ = getDefaultInstance().getAdId();

                return this;
            }

            /**
             * Stores raw bytes for field 2 without validation.
             */
            public Builder setAdIdBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                adId_ = value;

                return this;
            }

            private int bizType_ ;

            /**
             * Builder bit 0x4, the same as the message bit for bizType.
             */
            public boolean hasBizType() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public int getBizType() {
                return bizType_;
            }

            /**
             * Any int, including 0 or a negative, marks field 3 present; a present 0 is still
             * written.
             */
            public Builder setBizType(int value) {
                bitField0_ |= 0x00000004;
                bizType_ = value;

                return this;
            }

            /**
             * Drops bit 0x4 and resets the value to 0.
             */
            public Builder clearBizType() {
                bitField0_ = (bitField0_ & ~0x00000004);
                bizType_ = 0;

                return this;
            }

            private Object brandName_ = "";

            /**
             * Builder bit 0x8, the last one that lines up with the message layout.
             */
            public boolean hasBrandName() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public String getBrandName() {
                Object ref = brandName_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    brandName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
                    getBrandNameBytes() {
                Object ref = brandName_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    brandName_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Rejects null; any other string marks field 4 present.
             */
            public Builder setBrandName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                brandName_ = value;

                return this;
            }

            /**
             * Drops bit 0x8 and restores the default empty string.
             */
            public Builder clearBrandName() {
                bitField0_ = (bitField0_ & ~0x00000008);
                brandName_ = getDefaultInstance().getBrandName();

                return this;
            }

            public Builder setBrandNameBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                brandName_ = value;

                return this;
            }

            /**
             * Starts as the shared empty list; the first mutation replaces it with an owned copy.
             */
            private com.google.protobuf.LazyStringList clickUrls_ =
                    com.google.protobuf.LazyStringArrayList.EMPTY;

            /**
             * Copy-on-write guard: with bit 0x10 clear the list may be shared with a built or
             * merged message, so it is copied into a new LazyStringArrayList and the bit set; with
             * the bit set nothing happens.
             */
            private void ensureClickUrlsIsMutable() {
                if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                    clickUrls_ = new com.google.protobuf.LazyStringArrayList(clickUrls_);
                    bitField0_ |= 0x00000010;
                }
            }

            /**
             * A read-only view of the builder's current list object; after a later copy-on-write
             * the view still reads the old list.
             */
            public List<String>
            getClickUrlsList() {
                return java.util.Collections.unmodifiableList(clickUrls_);
            }

            public int getClickUrlsCount() {
                return clickUrls_.size();
            }

            public String getClickUrls(int index) {
                return clickUrls_.get(index);
            }

            public com.google.protobuf.ByteString getClickUrlsBytes(int index) {
                return clickUrls_.getByteString(index);
            }

            /**
             * Rejects null, copies the list if shared, then replaces the element; the index must
             * already exist.
             */
            public Builder setClickUrls(
                    int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureClickUrlsIsMutable();
                clickUrls_.set(index, value);

                return this;
            }

            /**
             * Rejects null, copies the list if shared, then appends.
             */
            public Builder addClickUrls(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureClickUrlsIsMutable();
                clickUrls_.add(value);

                return this;
            }

            /**
             * Copies the list if shared, then the inherited addAll appends the values in iteration
             * order.
             */
            public Builder addAllClickUrls(
                    Iterable<String> values) {
                ensureClickUrlsIsMutable();
                super.addAll(values, clickUrls_);

                return this;
            }

            /**
             * Returns to the shared empty list and drops ownership; any message built earlier
             * keeps its own list.
             */
            public Builder clearClickUrls() {
                clickUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000010);

                return this;
            }

            /**
             * Appends raw bytes without UTF-8 validation.
             */
            public Builder addClickUrlsBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureClickUrlsIsMutable();
                clickUrls_.add(value);

                return this;
            }

            private Object copyWriter_ = "";

            /**
             * Builder bit 0x20; buildPartial maps it to message bit 0x10.
             */
            public boolean hasCopyWriter() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public String getCopyWriter() {
                Object ref = copyWriter_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    copyWriter_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
                    getCopyWriterBytes() {
                Object ref = copyWriter_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    copyWriter_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Rejects null; any other string marks field 6 present.
             */
            public Builder setCopyWriter(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                copyWriter_ = value;

                return this;
            }

            /**
             * Drops bit 0x20 and restores the default empty string.
             */
            public Builder clearCopyWriter() {
                bitField0_ = (bitField0_ & ~0x00000020);
                copyWriter_ = getDefaultInstance().getCopyWriter();

                return this;
            }

            public Builder setCopyWriterBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                copyWriter_ = value;

                return this;
            }

            private Object dplUrl_ = "";

            /**
             * Builder bit 0x40; maps to message bit 0x20.
             */
            public boolean hasDplUrl() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            public String getDplUrl() {
                Object ref = dplUrl_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    dplUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
                    getDplUrlBytes() {
                Object ref = dplUrl_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    dplUrl_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Rejects null; any other string marks field 7 present.
             */
            public Builder setDplUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                dplUrl_ = value;

                return this;
            }

            /**
             * Drops bit 0x40 and restores the default empty string.
             */
            public Builder clearDplUrl() {
                bitField0_ = (bitField0_ & ~0x00000040);
                dplUrl_ = getDefaultInstance().getDplUrl();

                return this;
            }

            public Builder setDplUrlBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                dplUrl_ = value;

                return this;
            }

            private int isNotAd_ ;

            /**
             * Builder bit 0x80; maps to message bit 0x40.
             */
            public boolean hasIsNotAd() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            public int getIsNotAd() {
                return isNotAd_;
            }

            /**
             * Any int marks field 8 present; a present 0 is still written as tag 64 followed by 0.
             */
            public Builder setIsNotAd(int value) {
                bitField0_ |= 0x00000080;
                isNotAd_ = value;

                return this;
            }

            /**
             * Drops bit 0x80 and resets the value to 0.
             */
            public Builder clearIsNotAd() {
                bitField0_ = (bitField0_ & ~0x00000080);
                isNotAd_ = 0;

                return this;
            }

            private Object posId_ = "";

            public boolean hasPosId() {
                // Builder bit 0x100; maps to message bit 0x80.
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            public String getPosId() {
                Object ref = posId_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    posId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
                    getPosIdBytes() {
                Object ref = posId_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    posId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Rejects null; any other string marks field 9 present.
             */
            public Builder setPosId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                posId_ = value;

                return this;
            }

            /**
             * Drops bit 0x100 and restores the default empty string.
             */
            public Builder clearPosId() {
                bitField0_ = (bitField0_ & ~0x00000100);
                posId_ = getDefaultInstance().getPosId();

                return this;
            }

            public Builder setPosIdBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                posId_ = value;

                return this;
            }

            private int specCode_ ;

            /**
             * Builder bit 0x200; maps to message bit 0x100.
             */
            public boolean hasSpecCode() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            public int getSpecCode() {
                return specCode_;
            }

            /**
             * Any int marks field 10 present.
             */
            public Builder setSpecCode(int value) {
                bitField0_ |= 0x00000200;
                specCode_ = value;

                return this;
            }

            /**
             * Drops bit 0x200 and resets the value to 0.
             */
            public Builder clearSpecCode() {
                bitField0_ = (bitField0_ & ~0x00000200);
                specCode_ = 0;

                return this;
            }

            private Object targetUrl_ = "";

            /**
             * Builder bit 0x400; maps to message bit 0x200.
             */
            public boolean hasTargetUrl() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }

            public String getTargetUrl() {
                Object ref = targetUrl_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    targetUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
                    getTargetUrlBytes() {
                Object ref = targetUrl_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    targetUrl_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Rejects null; any other string marks field 11 present.
             */
            public Builder setTargetUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000400;
                targetUrl_ = value;

                return this;
            }

            /**
             * Drops bit 0x400 and restores the default empty string.
             */
            public Builder clearTargetUrl() {
                bitField0_ = (bitField0_ & ~0x00000400);
                targetUrl_ = getDefaultInstance().getTargetUrl();

                return this;
            }

            public Builder setTargetUrlBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000400;
                targetUrl_ = value;

                return this;
            }

            private Object transparent_ = "";

            /**
             * Builder bit 0x800; maps to message bit 0x400.
             */
            public boolean hasTransparent() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }

            public String getTransparent() {
                Object ref = transparent_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    transparent_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
                    getTransparentBytes() {
                Object ref = transparent_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    transparent_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Rejects null; any other string marks field 12 present.
             */
            public Builder setTransparent(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000800;
                transparent_ = value;

                return this;
            }

            /**
             * Drops bit 0x800 and restores the default empty string.
             */
            public Builder clearTransparent() {
                bitField0_ = (bitField0_ & ~0x00000800);
                transparent_ = getDefaultInstance().getTransparent();

                return this;
            }

            public Builder setTransparentBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000800;
                transparent_ = value;

                return this;
            }

            private int typeCode_ ;

            /**
             * Builder bit 0x1000; maps to message bit 0x800.
             */
            public boolean hasTypeCode() {
                return ((bitField0_ & 0x00001000) == 0x00001000);
            }

            public int getTypeCode() {
                return typeCode_;
            }

            /**
             * Any int marks field 13 present.
             */
            public Builder setTypeCode(int value) {
                bitField0_ |= 0x00001000;
                typeCode_ = value;

                return this;
            }

            /**
             * Drops bit 0x1000 and resets the value to 0.
             */
            public Builder clearTypeCode() {
                bitField0_ = (bitField0_ & ~0x00001000);
                typeCode_ = 0;

                return this;
            }

            /**
             * Builder value of the int64 field 14; 0 until set.
             */
            private long updateTime_ ;

            /**
             * Builder bit 0x2000; maps to message bit 0x1000.
             */
            public boolean hasUpdateTime() {
                return ((bitField0_ & 0x00002000) == 0x00002000);
            }

            public long getUpdateTime() {
                return updateTime_;
            }

            /**
             * Any long marks field 14 present; a negative value encodes in ten varint bytes.
             */
            public Builder setUpdateTime(long value) {
                bitField0_ |= 0x00002000;
                updateTime_ = value;

                return this;
            }

            /**
             * Drops bit 0x2000 and resets the value to 0.
             */
            public Builder clearUpdateTime() {
                bitField0_ = (bitField0_ & ~0x00002000);
                updateTime_ = 0L;

                return this;
            }

            private int validTime_ ;

            /**
             * Builder bit 0x4000; maps to message bit 0x2000.
             */
            public boolean hasValidTime() {
                return ((bitField0_ & 0x00004000) == 0x00004000);
            }

            public int getValidTime() {
                return validTime_;
            }

            /**
             * Any int marks field 15 present.
             */
            public Builder setValidTime(int value) {
                bitField0_ |= 0x00004000;
                validTime_ = value;

                return this;
            }

            /**
             * Drops bit 0x4000 and resets the value to 0.
             */
            public Builder clearValidTime() {
                bitField0_ = (bitField0_ & ~0x00004000);
                validTime_ = 0;

                return this;
            }

            /**
             * Starts as an immutable empty list; the first change replaces it with an owned
             * ArrayList.
             */
            private List<MatInfo> picUrls_ =
                    java.util.Collections.emptyList();
            /**
             * Copy-on-write guard for picUrls: with bit 0x8000 clear the list is copied into a new
             * ArrayList and the bit set, so the previous list, possibly held by a built message,
             * is never changed.
             */
            private void ensurePicUrlsIsMutable() {
                if (!((bitField0_ & 0x00008000) == 0x00008000)) {
                    picUrls_ = new ArrayList<MatInfo>(picUrls_);
                    bitField0_ |= 0x00008000;
                }
            }

            /**
             * A read-only view of the current list object; after a later copy the view still reads
             * the old list.
             */
            public List<MatInfo> getPicUrlsList() {
                return java.util.Collections.unmodifiableList(picUrls_);
            }

            public int getPicUrlsCount() {
                return picUrls_.size();
            }

            public MatInfo getPicUrls(int index) {
                return picUrls_.get(index);
            }

            /**
             * Rejects a null entry, copies the list if shared, then replaces the entry at an
             * existing index.
             */
            public Builder setPicUrls(
                    int index, MatInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensurePicUrlsIsMutable();
                picUrls_.set(index, value);

                return this;
            }
            /**
             * Builds the given builder now and stores the result, so later changes to
             * builderForValue do not reach this list.
             */
            public Builder setPicUrls(
                    int index, MatInfo.Builder builderForValue) {
                ensurePicUrlsIsMutable();
                picUrls_.set(index, builderForValue.build());

                return this;
            }
            /**
             * Rejects null, copies if shared, then appends.
             */
            public Builder addPicUrls(MatInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensurePicUrlsIsMutable();
                picUrls_.add(value);

                return this;
            }
            /**
             * Inserts at index, shifting later entries right; index may range from 0 to the
             * current count.
             */
            public Builder addPicUrls(
                    int index, MatInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensurePicUrlsIsMutable();
                picUrls_.add(index, value);

                return this;
            }
            /**
             * Stores a snapshot built from the builder at call time.
             */
            public Builder addPicUrls(
                    MatInfo.Builder builderForValue) {
                ensurePicUrlsIsMutable();
                picUrls_.add(builderForValue.build());

                return this;
            }
            /**
             * Inserts a snapshot built from the builder at the given position.
             */
            public Builder addPicUrls(
                    int index, MatInfo.Builder builderForValue) {
                ensurePicUrlsIsMutable();
                picUrls_.add(index, builderForValue.build());

                return this;
            }
            /**
             * Copies the list if shared, then the inherited addAll appends the entries in
             * iteration order.
             */
            public Builder addAllPicUrls(
                    Iterable<? extends MatInfo> values) {
                ensurePicUrlsIsMutable();
                super.addAll(values, picUrls_);

                return this;
            }
            /**
             * Returns to an immutable empty list and drops ownership; messages built earlier keep
             * their entries.
             */
            public Builder clearPicUrls() {
                picUrls_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00008000);

                return this;
            }
            /**
             * Copies the list if shared, then removes the entry at index, shifting later ones
             * left; an invalid index throws after the copy.
             */
            public Builder removePicUrls(int index) {
                ensurePicUrlsIsMutable();
                picUrls_.remove(index);

                return this;
            }

            private Object backUpIds_ = "";

            /**
             * Builder bit 0x10000; maps to message bit 0x4000.
             */
            public boolean hasBackUpIds() {
                return ((bitField0_ & 0x00010000) == 0x00010000);
            }

            public String getBackUpIds() {
                Object ref = backUpIds_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    backUpIds_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
                    getBackUpIdsBytes() {
                Object ref = backUpIds_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    backUpIds_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Rejects null; any other string marks field 17 present.
             */
            public Builder setBackUpIds(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00010000;
                backUpIds_ = value;

                return this;
            }

            /**
             * Drops bit 0x10000 and restores the default empty string.
             */
            public Builder clearBackUpIds() {
                bitField0_ = (bitField0_ & ~0x00010000);
                backUpIds_ = getDefaultInstance().getBackUpIds();

                return this;
            }

            public Builder setBackUpIdsBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00010000;
                backUpIds_ = value;

                return this;
            }

            private Object btnCopywriter_ = "";

            /**
             * Builder bit 0x20000; maps to message bit 0x8000.
             */
            public boolean hasBtnCopywriter() {
                return ((bitField0_ & 0x00020000) == 0x00020000);
            }

            public String getBtnCopywriter() {
                Object ref = btnCopywriter_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    btnCopywriter_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
                    getBtnCopywriterBytes() {
                Object ref = btnCopywriter_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    btnCopywriter_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Rejects null; any other string marks field 18 present.
             */
            public Builder setBtnCopywriter(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00020000;
                btnCopywriter_ = value;

                return this;
            }

            /**
             * Drops bit 0x20000 and restores the default empty string.
             */
            public Builder clearBtnCopywriter() {
                bitField0_ = (bitField0_ & ~0x00020000);
                btnCopywriter_ = getDefaultInstance().getBtnCopywriter();

                return this;
            }

            public Builder setBtnCopywriterBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00020000;
                btnCopywriter_ = value;

                return this;
            }

            private Object pkg_ = "";

            /**
             * Builder bit 0x40000; maps to message bit 0x10000.
             */
            public boolean hasPkg() {
                return ((bitField0_ & 0x00040000) == 0x00040000);
            }

            public String getPkg() {
                Object ref = pkg_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    pkg_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
                    getPkgBytes() {
                Object ref = pkg_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    pkg_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Rejects null; any other string marks field 19 present.
             */
            public Builder setPkg(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00040000;
                pkg_ = value;

                return this;
            }

            /**
             * Drops bit 0x40000 and restores the default empty string.
             */
            public Builder clearPkg() {
                bitField0_ = (bitField0_ & ~0x00040000);
                pkg_ = getDefaultInstance().getPkg();

                return this;
            }

            public Builder setPkgBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00040000;
                pkg_ = value;

                return this;
            }

            private Object statCode_ = "";

            /**
             * Builder bit 0x80000; maps to message bit 0x20000.
             */
            public boolean hasStatCode() {
                return ((bitField0_ & 0x00080000) == 0x00080000);
            }

            public String getStatCode() {
                Object ref = statCode_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    statCode_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
                    getStatCodeBytes() {
                Object ref = statCode_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    statCode_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Rejects null; any other string marks field 20 present.
             */
            public Builder setStatCode(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00080000;
                statCode_ = value;

                return this;
            }

            /**
             * Drops bit 0x80000 and restores the default empty string.
             */
            public Builder clearStatCode() {
                bitField0_ = (bitField0_ & ~0x00080000);
                statCode_ = getDefaultInstance().getStatCode();

                return this;
            }

            public Builder setStatCodeBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00080000;
                statCode_ = value;

                return this;
            }

            /**
             * Starts as the shared empty list; the first change replaces it with an owned copy.
             */
            private com.google.protobuf.LazyStringList exposeUrls_ =
                    com.google.protobuf.LazyStringArrayList.EMPTY;

            /**
             * Copy-on-write guard for exposeUrls, keyed on builder bit 0x100000.
             */
            private void ensureExposeUrlsIsMutable() {
                if (!((bitField0_ & 0x00100000) == 0x00100000)) {
                    exposeUrls_ = new com.google.protobuf.LazyStringArrayList(exposeUrls_);
                    bitField0_ |= 0x00100000;
                }
            }

            public List<String>
            getExposeUrlsList() {
                return java.util.Collections.unmodifiableList(exposeUrls_);
            }

            public int getExposeUrlsCount() {
                return exposeUrls_.size();
            }

            public String getExposeUrls(int index) {
                return exposeUrls_.get(index);
            }

            public com.google.protobuf.ByteString getExposeUrlsBytes(int index) {
                return exposeUrls_.getByteString(index);
            }

            /**
             * Rejects null, copies if shared, then replaces the element at an existing index.
             */
            public Builder setExposeUrls(
                    int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureExposeUrlsIsMutable();
                exposeUrls_.set(index, value);

                return this;
            }

            /**
             * Rejects null, copies if shared, then appends.
             */
            public Builder addExposeUrls(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureExposeUrlsIsMutable();
                exposeUrls_.add(value);

                return this;
            }

            /**
             * Copies if shared, then appends every value in iteration order.
             */
            public Builder addAllExposeUrls(
                    Iterable<String> values) {
                ensureExposeUrlsIsMutable();
                super.addAll(values, exposeUrls_);

                return this;
            }

            /**
             * Returns to the shared empty list and drops ownership.
             */
            public Builder clearExposeUrls() {
                exposeUrls_ = com.google.protobuf.LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00100000);

                return this;
            }

            /**
             * Appends raw bytes without UTF-8 validation.
             */
            public Builder addExposeUrlsBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureExposeUrlsIsMutable();
                exposeUrls_.add(value);

                return this;
            }

            private int videoDuration_ ;

            /**
             * Builder bit 0x200000; maps to message bit 0x40000.
             */
            public boolean hasVideoDuration() {
                return ((bitField0_ & 0x00200000) == 0x00200000);
            }

            public int getVideoDuration() {
                return videoDuration_;
            }

            /**
             * Any int marks field 22 present.
             */
            public Builder setVideoDuration(int value) {
                bitField0_ |= 0x00200000;
                videoDuration_ = value;

                return this;
            }

            /**
             * Drops bit 0x200000 and resets the value to 0.
             */
            public Builder clearVideoDuration() {
                bitField0_ = (bitField0_ & ~0x00200000);
                videoDuration_ = 0;

                return this;
            }

            private Object videoUrl_ = "";

            public boolean hasVideoUrl() {
                // Builder bit 0x400000; maps to message bit 0x80000.
                return ((bitField0_ & 0x00400000) == 0x00400000);
            }

            public String getVideoUrl() {
                Object ref = videoUrl_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    videoUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
                    getVideoUrlBytes() {
                Object ref = videoUrl_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    videoUrl_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Rejects null; any other string marks field 23 present.
             */
            public Builder setVideoUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00400000;
                videoUrl_ = value;

                return this;
            }

            /**
             * Drops bit 0x400000 and restores the default empty string.
             */
            public Builder clearVideoUrl() {
                bitField0_ = (bitField0_ & ~0x00400000);
                videoUrl_ = getDefaultInstance().getVideoUrl();

                return this;
            }

            public Builder setVideoUrlBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00400000;
                videoUrl_ = value;

                return this;
            }

            /**
             * Starts as an immutable empty list; the first change replaces it with an owned
             * ArrayList.
             */
            private List<TrackInfo> tracking_ =
                    java.util.Collections.emptyList();
            /**
             * Copy-on-write guard for tracking, keyed on builder bit 0x800000.
             */
            private void ensureTrackingIsMutable() {
                if (!((bitField0_ & 0x00800000) == 0x00800000)) {
                    tracking_ = new ArrayList<TrackInfo>(tracking_);
                    bitField0_ |= 0x00800000;
                }
            }

            public List<TrackInfo> getTrackingList() {
                return java.util.Collections.unmodifiableList(tracking_);
            }

            public int getTrackingCount() {
                return tracking_.size();
            }

            public TrackInfo getTracking(int index) {
                return tracking_.get(index);
            }

            /**
             * Rejects a null entry, copies if shared, then replaces the entry at an existing
             * index.
             */
            public Builder setTracking(
                    int index, TrackInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTrackingIsMutable();
                tracking_.set(index, value);

                return this;
            }
            /**
             * Builds the builder immediately; later edits to it do not reach this list.
             */
            public Builder setTracking(
                    int index, TrackInfo.Builder builderForValue) {
                ensureTrackingIsMutable();
                tracking_.set(index, builderForValue.build());

                return this;
            }
            /**
             * Rejects null, copies if shared, then appends.
             */
            public Builder addTracking(TrackInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTrackingIsMutable();
                tracking_.add(value);

                return this;
            }
            /**
             * Inserts at index, which may range from 0 to the current count.
             */
            public Builder addTracking(
                    int index, TrackInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTrackingIsMutable();
                tracking_.add(index, value);

                return this;
            }
            /**
             * Appends a snapshot built from the builder at call time.
             */
            public Builder addTracking(
                    TrackInfo.Builder builderForValue) {
                ensureTrackingIsMutable();
                tracking_.add(builderForValue.build());

                return this;
            }
            /**
             * Inserts a snapshot built from the builder at the given position.
             */
            public Builder addTracking(
                    int index, TrackInfo.Builder builderForValue) {
                ensureTrackingIsMutable();
                tracking_.add(index, builderForValue.build());

                return this;
            }
            /**
             * Copies if shared, then appends the entries in iteration order.
             */
            public Builder addAllTracking(
                    Iterable<? extends TrackInfo> values) {
                ensureTrackingIsMutable();
                super.addAll(values, tracking_);

                return this;
            }
            /**
             * Returns to an immutable empty list and drops ownership.
             */
            public Builder clearTracking() {
                tracking_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00800000);

                return this;
            }
            /**
             * Copies if shared, then removes the entry at index, shifting later ones left.
             */
            public Builder removeTracking(int index) {
                ensureTrackingIsMutable();
                tracking_.remove(index);

                return this;
            }

            /**
             * Starts as the shared empty list; the first change replaces it with an owned copy.
             */
            private com.google.protobuf.LazyStringList videoConf_ =
                    com.google.protobuf.LazyStringArrayList.EMPTY;

            /**
             * Copy-on-write guard for videoConf, keyed on builder bit 0x01000000.
             */
            private void ensureVideoConfIsMutable() {
                if (!((bitField0_ & 0x01000000) == 0x01000000)) {
                    videoConf_ = new com.google.protobuf.LazyStringArrayList(videoConf_);
                    bitField0_ |= 0x01000000;
                }
            }

            public List<String>
            getVideoConfList() {
                return java.util.Collections.unmodifiableList(videoConf_);
            }

            public int getVideoConfCount() {
                return videoConf_.size();
            }

            public String getVideoConf(int index) {
                return videoConf_.get(index);
            }

            public com.google.protobuf.ByteString getVideoConfBytes(int index) {
                return videoConf_.getByteString(index);
            }

            /**
             * Rejects null, copies if shared, then replaces the element at an existing index.
             */
            public Builder setVideoConf(
                    int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureVideoConfIsMutable();
                videoConf_.set(index, value);

                return this;
            }

            /**
             * Rejects null, copies if shared, then appends.
             */
            public Builder addVideoConf(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureVideoConfIsMutable();
                videoConf_.add(value);

                return this;
            }

            /**
             * Copies if shared, then appends every value in iteration order.
             */
            public Builder addAllVideoConf(
                    Iterable<String> values) {
                ensureVideoConfIsMutable();
                super.addAll(values, videoConf_);

                return this;
            }

            /**
             * Returns to the shared empty list and drops ownership.
             */
            public Builder clearVideoConf() {
                videoConf_ = com.google.protobuf.LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x01000000);

                return this;
            }

            /**
             * Appends raw bytes without UTF-8 validation.
             */
            public Builder addVideoConfBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureVideoConfIsMutable();
                videoConf_.add(value);

                return this;
            }

            private Object adSource_ = "";

            /**
             * Builder bit 0x02000000; maps to message bit 0x100000.
             */
            public boolean hasAdSource() {
                return ((bitField0_ & 0x02000000) == 0x02000000);
            }

            public String getAdSource() {
                Object ref = adSource_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    adSource_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
                    getAdSourceBytes() {
                Object ref = adSource_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    adSource_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Rejects null; any other string marks field 26 present.
             */
            public Builder setAdSource(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x02000000;
                adSource_ = value;

                return this;
            }

            /**
             * Drops bit 0x02000000 and restores the default empty string.
             */
            public Builder clearAdSource() {
                bitField0_ = (bitField0_ & ~0x02000000);
                adSource_ = getDefaultInstance().getAdSource();

                return this;
            }

            public Builder setAdSourceBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x02000000;
                adSource_ = value;

                return this;
            }

            private Object traceId_ = "";

            /**
             * Builder bit 0x04000000; maps to message bit 0x200000.
             */
            public boolean hasTraceId() {
                return ((bitField0_ & 0x04000000) == 0x04000000);
            }

            public String getTraceId() {
                Object ref = traceId_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    traceId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
                    getTraceIdBytes() {
                Object ref = traceId_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    traceId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Rejects null; any other string marks field 27 present.
             */
            public Builder setTraceId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x04000000;
                traceId_ = value;

                return this;
            }

            /**
             * Drops bit 0x04000000 and restores the default empty string.
             */
            public Builder clearTraceId() {
                bitField0_ = (bitField0_ & ~0x04000000);
                traceId_ = getDefaultInstance().getTraceId();

                return this;
            }

            public Builder setTraceIdBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x04000000;
                traceId_ = value;

                return this;
            }

            private int visibleTrack_ ;

            /**
             * Builder bit 0x08000000; maps to message bit 0x400000.
             */
            public boolean hasVisibleTrack() {
                return ((bitField0_ & 0x08000000) == 0x08000000);
            }

            public int getVisibleTrack() {
                return visibleTrack_;
            }

            /**
             * Any int marks field 28 present.
             */
            public Builder setVisibleTrack(int value) {
                bitField0_ |= 0x08000000;
                visibleTrack_ = value;

                return this;
            }

            /**
             * Drops bit 0x08000000 and resets the value to 0.
             */
            public Builder clearVisibleTrack() {
                bitField0_ = (bitField0_ & ~0x08000000);
                visibleTrack_ = 0;

                return this;
            }

            private Object tkRef_ = "";

            /**
             * Builder bit 0x10000000; maps to message bit 0x800000.
             */
            public boolean hasTkRef() {
                return ((bitField0_ & 0x10000000) == 0x10000000);
            }

            public String getTkRef() {
                Object ref = tkRef_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    tkRef_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
                    getTkRefBytes() {
                Object ref = tkRef_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    tkRef_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Rejects null; any other string marks field 29 present.
             */
            public Builder setTkRef(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x10000000;
                tkRef_ = value;

                return this;
            }

            /**
             * Drops bit 0x10000000 and restores the default empty string.
             */
            public Builder clearTkRef() {
                bitField0_ = (bitField0_ & ~0x10000000);
                tkRef_ = getDefaultInstance().getTkRef();

                return this;
            }

            public Builder setTkRefBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x10000000;
                tkRef_ = value;

                return this;
            }

            private Object tkCon_ = "";

            /**
             * Builder bit 0x20000000, the highest builder bit; maps to message bit 0x01000000.
             */
            public boolean hasTkCon() {
                return ((bitField0_ & 0x20000000) == 0x20000000);
            }

            public String getTkCon() {
                Object ref = tkCon_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    tkCon_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString
                    getTkConBytes() {
                Object ref = tkCon_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    tkCon_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Rejects null; any other string marks field 30 present.
             */
            public Builder setTkCon(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x20000000;
                tkCon_ = value;

                return this;
            }

            /**
             * Drops bit 0x20000000 and restores the default empty string.
             */
            public Builder clearTkCon() {
                bitField0_ = (bitField0_ & ~0x20000000);
                tkCon_ = getDefaultInstance().getTkCon();

                return this;
            }

            /**
             * Stores raw bytes for field 30 without validation.
             */
            public Builder setTkConBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x20000000;
                tkCon_ = value;

                return this;
            }

        }

        static {
            // Builds the default instance at class load, with initFields filling every default.
            defaultInstance = new VideoAdRt(true);
            defaultInstance.initFields();
        }
        /**
         * Parser used by the parseFrom overloads and by VideoAdList's constructor for each nested
         * entry.
         */
        public static Parser<VideoAdRt> PARSER =
                new com.google.protobuf.AbstractParser<VideoAdRt>() {
                    public VideoAdRt parsePartialFrom(
                            com.google.protobuf.CodedInputStream input,
                            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        return new VideoAdRt(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<VideoAdRt> getParserForType() {
            return PARSER;
        }

        /**
         * Reads tags until end of input, setting message-layout presence bits for scalar fields
         * and appending to lists for repeated ones. Examples: 130 is field 16 shifted left three
         * bits plus wire type 2, and 242 is field 30 likewise; varint fields use wire type 0, as
         * in 24 for field 3.
         */
        private VideoAdRt(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            // Tracks which lists were created during this parse, using the builder's bit positions
            // for them; it is local, since the message itself keeps no ownership bits.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // A tag matching no case is consumed by the inherited parseUnknownField; a
                        // false result ends the loop.
                        default: {
                            if (!parseUnknownField(input,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            bitField0_ |= 0x00000001;
                            imei_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            adId_ = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            bizType_ = input.readInt32();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            brandName_ = input.readBytes();
                            break;
                        }
                        case 42: {
                            // The click url list is created on the first tag-42 entry only, so a
                            // message without click urls keeps the shared empty list.
                            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                                clickUrls_ = new com.google.protobuf.LazyStringArrayList();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            clickUrls_.add(input.readBytes());
                            break;
                        }
                        case 50: {
                            // Tag 50 is field 6; its message presence bit is 0x10 because
                            // clickUrls, field 5, takes no message bit.
                            bitField0_ |= 0x00000010;
                            copyWriter_ = input.readBytes();
                            break;
                        }
                        case 58: {
                            bitField0_ |= 0x00000020;
                            dplUrl_ = input.readBytes();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000040;
                            isNotAd_ = input.readInt32();
                            break;
                        }
                        case 74: {
                            bitField0_ |= 0x00000080;
                            posId_ = input.readBytes();
                            break;
                        }
                        case 80: {
                            bitField0_ |= 0x00000100;
                            specCode_ = input.readInt32();
                            break;
                        }
                        case 90: {
                            bitField0_ |= 0x00000200;
                            targetUrl_ = input.readBytes();
                            break;
                        }
                        case 98: {
                            bitField0_ |= 0x00000400;
                            transparent_ = input.readBytes();
                            break;
                        }
                        case 104: {
                            bitField0_ |= 0x00000800;
                            typeCode_ = input.readInt32();
                            break;
                        }
                        case 112: {
                            bitField0_ |= 0x00001000;
                            // readInt64 reads the full 64-bit varint for field 14.
                            updateTime_ = input.readInt64();
                            break;
                        }
                        case 120: {
                            bitField0_ |= 0x00002000;
                            validTime_ = input.readInt32();
                            break;
                        }
                        // Tag 130 is field 16. Each entry is read by readMessage, which reads a
                        // length prefix and parses a MatInfo within that limit through
                        // MatInfo.PARSER.
                        case 130: {
                            if (!((mutable_bitField0_ & 0x00008000) == 0x00008000)) {
                                picUrls_ = new ArrayList<MatInfo>();
                                mutable_bitField0_ |= 0x00008000;
                            }
                            picUrls_.add(
                                    input.readMessage(MatInfo.PARSER, extensionRegistry));
                            break;
                        }
                        case 138: {
                            bitField0_ |= 0x00004000;
                            backUpIds_ = input.readBytes();
                            break;
                        }
                        case 146: {
                            bitField0_ |= 0x00008000;
                            btnCopywriter_ = input.readBytes();
                            break;
                        }
                        case 154: {
                            bitField0_ |= 0x00010000;
                            pkg_ = input.readBytes();
                            break;
                        }
                        case 162: {
                            bitField0_ |= 0x00020000;
                            statCode_ = input.readBytes();
                            break;
                        }
                        case 170: {
                            if (!((mutable_bitField0_ & 0x00100000) == 0x00100000)) {
                                exposeUrls_ = new com.google.protobuf.LazyStringArrayList();
                                mutable_bitField0_ |= 0x00100000;
                            }
                            exposeUrls_.add(input.readBytes());
                            break;
                        }
                        case 176: {
                            bitField0_ |= 0x00040000;
                            videoDuration_ = input.readInt32();
                            break;
                        }
                        case 186: {
                            bitField0_ |= 0x00080000;
                            videoUrl_ = input.readBytes();
                            break;
                        }
                        case 194: {
                            if (!((mutable_bitField0_ & 0x00800000) == 0x00800000)) {
                                tracking_ = new ArrayList<TrackInfo>();
                                mutable_bitField0_ |= 0x00800000;
                            }
                            tracking_.add(
                                    input.readMessage(TrackInfo.PARSER, extensionRegistry));
                            break;
                        }
                        case 202: {
                            if (!((mutable_bitField0_ & 0x01000000) == 0x01000000)) {
                                videoConf_ = new com.google.protobuf.LazyStringArrayList();
                                mutable_bitField0_ |= 0x01000000;
                            }
                            videoConf_.add(input.readBytes());
                            break;
                        }
                        case 210: {
                            // Tag 210 is field 26; its presence bit 0x100000 sits five positions
                            // below the builder's because of the five repeated fields.
                            bitField0_ |= 0x00100000;
                            adSource_ = input.readBytes();
                            break;
                        }
                        case 218: {
                            bitField0_ |= 0x00200000;
                            traceId_ = input.readBytes();
                            break;
                        }
                        case 224: {
                            bitField0_ |= 0x00400000;
                            visibleTrack_ = input.readInt32();
                            break;
                        }
                        case 234: {
                            bitField0_ |= 0x00800000;
                            tkRef_ = input.readBytes();
                            break;
                        }
                        case 242: {
                            bitField0_ |= 0x01000000;
                            tkCon_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Attaches the partial message, with the lists read so far, so a builder can merge
                // it before the exception reaches its caller.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Each list created during parsing is wrapped unmodifiable here, even after a
                // failure, so the partial message attached to an exception is as read-only as a
                // complete one.
                if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                    clickUrls_ = new UnmodifiableLazyStringList(clickUrls_);
                }
                if (((mutable_bitField0_ & 0x00008000) == 0x00008000)) {
                    picUrls_ = java.util.Collections.unmodifiableList(picUrls_);
                }
                if (((mutable_bitField0_ & 0x00100000) == 0x00100000)) {
                    exposeUrls_ = new UnmodifiableLazyStringList(exposeUrls_);
                }
                if (((mutable_bitField0_ & 0x00800000) == 0x00800000)) {
                    tracking_ = java.util.Collections.unmodifiableList(tracking_);
                }
                if (((mutable_bitField0_ & 0x01000000) == 0x01000000)) {
                    videoConf_ = new UnmodifiableLazyStringList(videoConf_);
                }
                makeExtensionsImmutable();
            }
        }

    }

    /**
     * Read-only view shared by VideoAdList and its Builder for the single repeated field.
     */
    public interface VideoAdListOrBuilder
            extends MessageLiteOrBuilder {

        List<VideoAdRt>
        getVideoAdListList();
        VideoAdRt getVideoAdList(int index);
        int getVideoAdListCount();
    }
    /**
     * Wrapper holding one repeated field, number 1, of VideoAdRt entries. It has no presence bits;
     * an empty list means nothing is written.
     */
    public static final class VideoAdList extends
            GeneratedMessageLite implements VideoAdListOrBuilder {

        /**
         * Called only from Builder.buildPartial, which then assigns the list.
         */
        private VideoAdList(GeneratedMessageLite.Builder builder) {
            super(builder);
        }
        private VideoAdList(boolean noInit) {}

        private static final VideoAdList defaultInstance;
        public static VideoAdList getDefaultInstance() {
            return defaultInstance;
        }

        public VideoAdList getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final int VIDEOADLIST_FIELD_NUMBER = 1;
        /**
         * Entries in wire order; after parsing or building it is wrapped unmodifiable or shared
         * with another message.
         */
        private List<VideoAdRt> videoAdList_;

        /**
         * Returns the message's own list without copying; treat it as read-only.
         */
        public List<VideoAdRt> getVideoAdListList() {
            return videoAdList_;
        }

        public List<? extends VideoAdRtOrBuilder>
        getVideoAdListOrBuilderList() {
            return videoAdList_;
        }

        public int getVideoAdListCount() {
            return videoAdList_.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside the list.
         */
        public VideoAdRt getVideoAdList(int index) {
            return videoAdList_.get(index);
        }

        public VideoAdRtOrBuilder getVideoAdListOrBuilder(
                int index) {
            return videoAdList_.get(index);
        }

        /**
         * Starts with an immutable empty list, so the default instance and an empty input have no
         * entries.
         */
        private void initFields() {
            videoAdList_ = java.util.Collections.emptyList();
        }

        /**
         * Cache for isInitialized; no field is required, so it settles on 1 (true).
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each entry under tag 10 as a length-prefixed VideoAdRt, in list order; the size
         * call first memoizes the total.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            for (int i = 0; i < videoAdList_.size(); i++) {
                output.writeMessage(1, videoAdList_.get(i));
            }
        }

        private int memoizedSerializedSize = -1;
        /**
         * Sums computeMessageSize for each entry: one tag byte, the length varint and the entry's
         * own size. Example: two entries of 6 and 200 bytes cost (1+1+6) + (1+2+200) = 211,
         * because 200 needs a two-byte length.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < videoAdList_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, videoAdList_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Every parse overload delegates to PARSER; nested ads are parsed recursively by
         * VideoAdRt.PARSER.
         */
        public static VideoAdList parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static VideoAdList parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static VideoAdList parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static VideoAdList parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static VideoAdList parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static VideoAdList parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads one varint-length-prefixed VideoAdList; null when the stream is already at its
         * end.
         */
        public static VideoAdList parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static VideoAdList parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static VideoAdList parseFrom(com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static VideoAdList parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Empty builder; newBuilder(prototype) and toBuilder start from a message's entries.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(VideoAdList prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Mutable counterpart of VideoAdList. Its only bit, 0x1, records that the builder owns its
         * list, and every list change first goes through ensureVideoAdListIsMutable.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        VideoAdList, Builder>
                implements VideoAdListOrBuilder {

            private static Builder create() {
                return new Builder();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            /**
             * Returns to an immutable empty list and drops ownership.
             */
            public Builder clear() {
                super.clear();
                videoAdList_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * Snapshot and merge; both builders end up sharing a frozen list and copy it on their
             * next change.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public VideoAdList getDefaultInstanceForType() {
                return VideoAdList.getDefaultInstance();
            }

            /**
             * No field is required, so build never throws here.
             */
            public VideoAdList build() {
                VideoAdList result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Hands an owned list to the message wrapped unmodifiable and drops ownership, so a
             * later add on this builder copies instead of changing the message; a list not owned
             * is already shared from another message or empty.
             */
            public VideoAdList buildPartial() {
                VideoAdList result = new VideoAdList(this);
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    videoAdList_ = java.util.Collections.unmodifiableList(videoAdList_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.videoAdList_ = videoAdList_;
                return result;
            }

            /**
             * Adopts other's list when the builder has none, dropping ownership so a later change
             * copies it; otherwise appends other's entries after its own.
             */
            public Builder mergeFrom(VideoAdList other) {
                if (other == VideoAdList.getDefaultInstance()) return this;
                if (!other.videoAdList_.isEmpty()) {
                    if (videoAdList_.isEmpty()) {
                        videoAdList_ = other.videoAdList_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureVideoAdListIsMutable();
                        videoAdList_.addAll(other.videoAdList_);
                    }

                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole VideoAdList and appends its entries; on a parse error the partial
             * message is merged in the finally block before the exception propagates.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                VideoAdList parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (VideoAdList) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Only bit 0x1 is used, for list ownership.
             */
            private int bitField0_;

            private List<VideoAdRt> videoAdList_ =
                    java.util.Collections.emptyList();
            /**
             * Copy-on-write guard: with bit 0x1 clear the list is copied into a new ArrayList and
             * the bit set, so a list shared with a built message is never changed.
             */
            private void ensureVideoAdListIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    videoAdList_ = new ArrayList<VideoAdRt>(videoAdList_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * A read-only view of the current list object; after a later copy the view still reads
             * the old list.
             */
            public List<VideoAdRt> getVideoAdListList() {
                return java.util.Collections.unmodifiableList(videoAdList_);
            }

            public int getVideoAdListCount() {
                return videoAdList_.size();
            }

            public VideoAdRt getVideoAdList(int index) {
                return videoAdList_.get(index);
            }

            /**
             * Rejects a null entry, copies if shared, then replaces the entry at an existing
             * index.
             */
            public Builder setVideoAdList(
                    int index, VideoAdRt value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureVideoAdListIsMutable();
                videoAdList_.set(index, value);

                return this;
            }
            /**
             * Builds the given builder now; later edits to it do not reach this list.
             */
            public Builder setVideoAdList(
                    int index, VideoAdRt.Builder builderForValue) {
                ensureVideoAdListIsMutable();
                videoAdList_.set(index, builderForValue.build());

                return this;
            }
            /**
             * Rejects null, copies if shared, then appends.
             */
            public Builder addVideoAdList(VideoAdRt value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureVideoAdListIsMutable();
                videoAdList_.add(value);

                return this;
            }
            /**
             * Inserts at index, which may range from 0 to the current count, shifting later
             * entries right.
             */
            public Builder addVideoAdList(
                    int index, VideoAdRt value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureVideoAdListIsMutable();
                videoAdList_.add(index, value);

                return this;
            }
            /**
             * Appends a snapshot built from the builder at call time.
             */
            public Builder addVideoAdList(
                    VideoAdRt.Builder builderForValue) {
                ensureVideoAdListIsMutable();
                videoAdList_.add(builderForValue.build());

                return this;
            }
            /**
             * Inserts a snapshot built from the builder at the given position.
             */
            public Builder addVideoAdList(
                    int index, VideoAdRt.Builder builderForValue) {
                ensureVideoAdListIsMutable();
                videoAdList_.add(index, builderForValue.build());

                return this;
            }
            /**
             * Copies if shared, then appends the entries in iteration order.
             */
            public Builder addAllVideoAdList(
                    Iterable<? extends VideoAdRt> values) {
                ensureVideoAdListIsMutable();
                super.addAll(values, videoAdList_);

                return this;
            }
            /**
             * Returns to an immutable empty list and drops ownership; messages built earlier keep
             * their entries.
             */
            public Builder clearVideoAdList() {
                videoAdList_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);

                return this;
            }
            /**
             * Copies if shared, then removes the entry at index, shifting later ones left.
             */
            public Builder removeVideoAdList(int index) {
                ensureVideoAdListIsMutable();
                videoAdList_.remove(index);

                return this;
            }

        }

        static {
            // Builds the default instance at class load with an empty list.
            defaultInstance = new VideoAdList(true);
            defaultInstance.initFields();
        }
        /**
         * Parser used by all parse overloads of VideoAdList.
         */
        public static Parser<VideoAdList> PARSER =
                new com.google.protobuf.AbstractParser<VideoAdList>() {
                    public VideoAdList parsePartialFrom(
                            com.google.protobuf.CodedInputStream input,
                            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        return new VideoAdList(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<VideoAdList> getParserForType() {
            return PARSER;
        }

        /**
         * Reads tags until end of input; tag 10 is field 1 with wire type 2, and each occurrence
         * appends one VideoAdRt read through readMessage, which limits the nested parse to the
         * entry's length prefix.
         */
        private VideoAdList(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            // Records whether the entry list was created, so the finally block knows whether there
            // is a list to freeze.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // The list is created on the first entry only; with none the
                            // initFields empty list stays.
                            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                videoAdList_ = new ArrayList<VideoAdRt>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            videoAdList_.add(
                                    input.readMessage(VideoAdRt.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Freezes the list even after a failure, so a partial message attached to an
                // exception is read-only too.
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    videoAdList_ = java.util.Collections.unmodifiableList(videoAdList_);
                }
                makeExtensionsImmutable();
            }
        }

    }

    /**
     * No extensions are declared in this holder, so nothing is added to the registry.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }
}
