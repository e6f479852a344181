/*
 * Defines four Protocol Buffers lite message types, NewsProfile, Comment, FeedsChannel and
 * UserInfo, each with a read-only interface, an immutable message class and a mutable Builder.
 * Bytes come in through the static parseFrom methods or Builder.mergeFrom, which pass a
 * CodedInputStream to each type's PARSER. That parser's private constructor loops over wire tags,
 * stores each field and sets a presence bit in bitField0_. Builders collect values under their own
 * presence bits, and buildPartial copies fields and remaps those bits into a new message, while
 * build also demands that isInitialized passes. A Comment nests a UserInfo, an optional
 * NewsProfile and an optional earlier Comment, and a UserInfo holds a repeated list of
 * FeedsChannel. Messages memoize their encoded size and their initialization check, and string
 * fields switch lazily between String and ByteString form as they are read.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder only: all state and behaviour live in the nested interfaces and classes, and
 * nothing here is instantiated.
 */
public final class PbComment {

    /**
     * Private and empty, so no PbComment object can be created; callers reach the nested types
     * through the class name.
     */
    private PbComment() {
    }

    /**
     * The body is empty, so calling this leaves the given registry exactly as it was.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read contract shared by NewsProfile and NewsProfile.Builder, so code that only reads can
     * take either one. Each string field comes as a presence check, a decoded String getter and a
     * raw UTF-8 ByteString getter.
     */
    public static interface NewsProfileOrBuilder extends
        MessageLiteOrBuilder {

        /**
         * Presence comes from a bit set when the field is parsed or set, so a field given its
         * default value still reports true here.
         */
        boolean hasId();
        String getId();
        ByteString
            getIdBytes();

        boolean hasUrl();
        String getUrl();
        ByteString
            getUrlBytes();

        boolean hasTitle();
        String getTitle();
        ByteString
            getTitleBytes();

        boolean hasSource();
        String getSource();
        ByteString
            getSourceBytes();
    }

    /**
     * Fixed after construction except for lazy caches: the four string fields may switch between
     * String and ByteString, and the encoded size and the initialization result are memoized.
     * isInitialized requires all four fields.
     */
    public static final class NewsProfile extends
        GeneratedMessageLite
        implements NewsProfileOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use NewsProfile.newBuilder() to construct.
        private NewsProfile(GeneratedMessageLite.Builder builder) {
            // Only the base class sees the builder here. buildPartial assigns every field and
            // bitField0_ on the new object right after this constructor returns.
            super(builder);

        }
        /**
         * Leaves every field null. The static initializer at the end of the class calls initFields
         * on the one instance built this way, and no other shown code uses this constructor.
         */
        private NewsProfile(boolean noInit) {}

        /**
         * Assigned once in the static initializer. Builder.clearX methods read their reset values
         * from it, and Builder.mergeFrom compares against it by identity.
         */
        private static final NewsProfile defaultInstance;
        /**
         * Returns the same object on every call, so identity comparisons against it, as in
         * Builder.mergeFrom, are meaningful.
         */
        public static NewsProfile getDefaultInstance() {
            return defaultInstance;
        }

        public NewsProfile getDefaultInstanceForType() {
            return defaultInstance;
        }


        // Reads fields until the end of input or a tag that cannot be skipped.
        private NewsProfile(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            // Fields start from their defaults, so a tag that never appears leaves its field at
            // the default rather than null. Only the presence bits tell an absent field from one
            // sent with the default value.
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of input. Otherwise the tag packs field number
                    // and wire type as (number << 3) | type.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Any tag not listed below, such as a field number this class does not
                        // know, goes to parseUnknownField. A false result from it ends the loop.
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // 10 = (1 << 3) | 2: field 1 with the length-delimited wire type. The
                        // bytes are kept raw, and decoding to String waits until getId is called.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            id_ = input.readBytes();
                            break;
                        }
                        // 18 = (2 << 3) | 2, the url field, stored as raw bytes just like the id.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            url_ = input.readBytes();
                            break;
                        }
                        // 26 = (3 << 3) | 2, the title field. If the tag occurs again, the later
                        // value overwrites the earlier one, so only the last occurrence is kept.
                        case 26: {
                            bitField0_ |= 0x00000004;
                            title_ = input.readBytes();
                            break;
                        }
                        // 34 = (4 << 3) | 2, the source field, which sets the highest of the four
                        // presence bits, 0x8.
                        case 34: {
                            bitField0_ |= 0x00000008;
                            source_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this half-filled object lets Builder.mergeFrom(CodedInputStream)
                // recover and merge the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O errors are wrapped so that callers only see
                // InvalidProtocolBufferException, which again carries the partial message.
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs whether parsing finished or threw, so the base-class extension state is
                // settled before the object leaves through either the return or the exception.
                makeExtensionsImmutable();
            }
        }
        /**
         * A single shared parser. Every static parseFrom and parseDelimitedFrom below delegates to
         * it, and each parse builds a fresh NewsProfile through the parsing constructor.
         */
        public static Parser<NewsProfile> PARSER =
            new AbstractParser<NewsProfile>() {
                // A partial parse: this method does not check required fields. AbstractParser's
                // parseFrom variants then run isInitialized on the result and throw if any of the
                // four fields is missing.
                public NewsProfile parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new NewsProfile(input, extensionRegistry);
                }
            };

        @Override
        public Parser<NewsProfile> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits: 0x1 id, 0x2 url, 0x4 title, 0x8 source. The parsing constructor sets them
         * or Builder.buildPartial copies them in, and no shown method on the message changes them
         * afterwards.
         */
        private int bitField0_;
        public static final int ID_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString. The getters below convert between the two and
         * cache the result here, so the field can be in either form at any time.
         */
        private Object id_;
        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * Example: after parsing, id_ is a ByteString. The first getId decodes it and, if the
         * bytes are valid UTF-8, stores the String so later calls skip decoding. Invalid bytes are
         * decoded again on every call, and id_ keeps the original bytes.
         */
        public String getId() {
            Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    id_ = s;
                }
                return s;
            }
        }
        /**
         * The reverse conversion: a cached String is encoded once and stored back as bytes, which
         * writeTo and getSerializedSize then reuse without encoding again.
         */
        public ByteString
            getIdBytes() {
            Object ref = id_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                id_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int URL_FIELD_NUMBER = 2;
        private Object url_;
        public boolean hasUrl() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Same String and ByteString caching as getId, applied to field 2. Invalid UTF-8 stays
         * stored as bytes.
         */
        public String getUrl() {
            Object ref = url_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    url_ = s;
                }
                return s;
            }
        }
        /**
         * Turns a cached String back into bytes for writing. After this call, url_ holds the
         * ByteString until getUrl decodes it again.
         */
        public ByteString
            getUrlBytes() {
            Object ref = url_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                url_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int TITLE_FIELD_NUMBER = 3;
        private Object title_;
        public boolean hasTitle() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * Decodes field 3 on demand and caches the String only when the stored bytes are valid
         * UTF-8.
         */
        public String getTitle() {
            Object ref = title_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    title_ = s;
                }
                return s;
            }
        }
        public ByteString
            getTitleBytes() {
            Object ref = title_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                title_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 4 in this message. FeedsChannel and UserInfo also have a source field,
         * under numbers 7 and 9, each read by its own parser.
         */
        public static final int SOURCE_FIELD_NUMBER = 4;
        private Object source_;
        public boolean hasSource() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public String getSource() {
            Object ref = source_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    source_ = s;
                }
                return s;
            }
        }
        /**
         * Returns the stored bytes directly when present. Otherwise it encodes the String once and
         * keeps the result for later writes.
         */
        public ByteString
            getSourceBytes() {
            Object ref = source_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                source_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Called by the parsing constructor before any tag is read and by the static initializer
         * for the default instance. It resets values but does not touch bitField0_.
         */
        private void initFields() {
            id_ = "";
            url_ = "";
            title_ = "";
            source_ = "";
        }
        /**
         * Three-state cache: -1 not yet computed, 0 false, 1 true. Only isInitialized assigns it,
         * which holds because the presence bits do not change after construction.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * All four fields are required, and the first missing one fixes the cached answer at
         * false. Example: a profile with id, url and title but no source returns false, and
         * Builder.build would throw on it.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasUrl()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTitle()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasSource()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Fields are written in field-number order, and only when their presence bit is set. The
         * getSerializedSize call first fills the memoized size before any bytes are written.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            // The returned value is unused here; the call only fills memoizedSerializedSize.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getUrlBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getTitleBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getSourceBytes());
            }
        }

        /**
         * -1 marks a size that is not yet computed. Any other value is reused on every later call.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Adds up tag, length prefix and payload for each present field. Example: an id of 3 ASCII
         * characters alone gives 1 tag byte + 1 length byte + 3 payload bytes = 5.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                    .computeBytesSize(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                    .computeBytesSize(2, getUrlBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                    .computeBytesSize(3, getTitleBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                    .computeBytesSize(4, getSourceBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization writes the object returned here in place of this message;
         * GeneratedMessageLite decides what that object is.
         */
        protected Object writeReplace()
            throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Every parseFrom overload goes through PARSER and rejects a result with any required
         * field missing. Builder.mergeFrom accepts partial data instead.
         */
        public static NewsProfile parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static NewsProfile parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static NewsProfile parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static NewsProfile parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static NewsProfile parseFrom(InputStream input)
            throws IOException {
            return PARSER.parseFrom(input);
        }
        public static NewsProfile parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * follow one another in one stream. It returns null when the stream is already at its end.
         */
        public static NewsProfile parseDelimitedFrom(InputStream input)
            throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static NewsProfile parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static NewsProfile parseFrom(
            CodedInputStream input)
            throws IOException {
            return PARSER.parseFrom(input);
        }
        public static NewsProfile parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Each call makes a new, empty Builder; no builder is shared between callers.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }
        public Builder newBuilderForType() {
            return newBuilder();
        }
        /**
         * Copies only the fields that are present in prototype. Passing the default instance gives
         * an empty builder, because mergeFrom returns early on it.
         */
        public static Builder newBuilder(NewsProfile prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        /**
         * The returned builder starts with this message's present fields, and edits on it never
         * reach this message.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart with its own presence bits in the same layout as the message. Every
         * setter returns this, so calls can be chained.
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                NewsProfile, Builder>
            implements NewsProfileOrBuilder {
            // Construct using PbComment.NewsProfile.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Lets the base class reset its own state, then resets each field to its default and
             * clears its bit.
             */
            public Builder clear() {
                super.clear();
                id_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                url_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                title_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                source_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            /**
             * Copies through a built snapshot. buildPartial skips the required-field check, so an
             * incomplete builder can be cloned too.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public NewsProfile getDefaultInstanceForType() {
                return NewsProfile.getDefaultInstance();
            }

            /**
             * Builds, then rejects any message whose isInitialized is false by throwing the
             * exception made by newUninitializedMessageException.
             */
            public NewsProfile build() {
                NewsProfile result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies all four values whether or not they are present, but carries over only the
             * bits that are set. A field cleared with clearId therefore arrives with its default
             * value and hasId false.
             */
            public NewsProfile buildPartial() {
                NewsProfile result =
                    new NewsProfile(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.url_ = url_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.title_ = title_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.source_ = source_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Overwrites field by field: each field present in other replaces this builder's
             * value, and fields absent in other are left alone. Example: a builder with title T1
             * merged with a message holding only url U ends with title T1 and url U.
             */
            public Builder mergeFrom(NewsProfile other) {
                // An identity check against the shared default instance, a shortcut because that
                // instance has no presence bits set.
                if (other == NewsProfile.getDefaultInstance()) return this;
                if (other.hasId()) {
                    bitField0_ |= 0x00000001;
                    // Copies the raw stored object, String or ByteString, without decoding or
                    // re-encoding it.
                    id_ = other.id_;

                }
                if (other.hasUrl()) {
                    bitField0_ |= 0x00000002;
                    url_ = other.url_;

                }
                if (other.hasTitle()) {
                    bitField0_ |= 0x00000004;
                    title_ = other.title_;

                }
                if (other.hasSource()) {
                    bitField0_ |= 0x00000008;
                    source_ = other.source_;

                }
                return this;
            }

            /**
             * Checks the same four required fields as the message, but does not cache the answer,
             * because the builder can still change.
             */
            public final boolean isInitialized() {
                if (!hasId()) {

                    return false;
                }
                if (!hasUrl()) {

                    return false;
                }
                if (!hasTitle()) {

                    return false;
                }
                if (!hasSource()) {

                    return false;
                }
                return true;
            }

            /**
             * Parses with parsePartialFrom, so no required-field check happens here. If parsing
             * fails midway, the finally block still merges whatever was read before the exception
             * propagates.
             */
            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                NewsProfile parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // This is the partial message the parsing constructor attached in its catch
                    // blocks; it is merged before the rethrow leaves the method.
                    parsedMessage = (NewsProfile) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Same bit layout as the message: 0x1 id, 0x2 url, 0x4 title, 0x8 source.
             */
            private int bitField0_;

            private Object id_ = "";
            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * Unlike the message getter, this stores the decoded String without checking UTF-8
             * validity. After this call, getIdBytes returns the encoding of the decoded text.
             */
            public String getId() {
                Object ref = id_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                        .toStringUtf8();
                    id_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getIdBytes() {
                // Encodes a stored String once and keeps the bytes, so repeated calls return the
                // same ByteString until a String setter or getId replaces it.
                Object ref = id_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    id_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Null is rejected before any state changes. The text is stored as given and only
             * encoded to UTF-8 when bytes are needed.
             */
            public Builder setId(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }
            /**
             * Clears the bit and restores the value held by the default instance, so buildPartial
             * will copy that default value.
             */
            public Builder clearId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                id_ = getDefaultInstance().getId();
                return this;
            }
            /**
             * Stores the bytes as given, with no UTF-8 check; the message's getId later decides
             * whether the decoded text can be cached.
             */
            public Builder setIdBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }

            private Object url_ = "";
            public boolean hasUrl() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public String getUrl() {
                Object ref = url_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                        .toStringUtf8();
                    url_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getUrlBytes() {
                Object ref = url_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    url_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Marks url present and stores the text. A later buildPartial passes the same String
             * reference to the message.
             */
            public Builder setUrl(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                url_ = value;

                return this;
            }
            public Builder clearUrl() {
                bitField0_ = (bitField0_ & ~0x00000002);
                url_ = getDefaultInstance().getUrl();
                return this;
            }
            /**
             * Raw-bytes variant of setUrl. The bytes are written back out unchanged if no getter
             * decodes them first.
             */
            public Builder setUrlBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                url_ = value;

                return this;
            }

            private Object title_ = "";
            public boolean hasTitle() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public String getTitle() {
                Object ref = title_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                        .toStringUtf8();
                    title_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getTitleBytes() {
                Object ref = title_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    title_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Sets bit 0x4, which the required check in isInitialized and build looks for.
             */
            public Builder setTitle(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                title_ = value;

                return this;
            }
            public Builder clearTitle() {
                bitField0_ = (bitField0_ & ~0x00000004);
                title_ = getDefaultInstance().getTitle();
                return this;
            }
            public Builder setTitleBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                title_ = value;

                return this;
            }

            private Object source_ = "";
            public boolean hasSource() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public String getSource() {
                Object ref = source_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                        .toStringUtf8();
                    source_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getSourceBytes() {
                Object ref = source_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    source_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Sets the last of the four required bits. Once id, url, title and source are all set,
             * build succeeds.
             */
            public Builder setSource(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                source_ = value;

                return this;
            }
            public Builder clearSource() {
                bitField0_ = (bitField0_ & ~0x00000008);
                source_ = getDefaultInstance().getSource();
                return this;
            }
            public Builder setSourceBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                source_ = value;

                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // Runs once when the class loads. The noInit constructor leaves fields null, so
            // initFields has to run before the instance is handed out.
            defaultInstance = new NewsProfile(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read contract shared by Comment and Comment.Builder. The nested fields return whole message
     * instances, never builders.
     */
    public static interface CommentOrBuilder extends
        MessageLiteOrBuilder {

        boolean hasId();
        String getId();
        ByteString
            getIdBytes();

        boolean hasTime();
        /**
         * Returns a plain long, with no String or ByteString form; hasTime tells an absent value
         * from 0.
         */
        long getTime();

        boolean hasContent();
        String getContent();
        ByteString
            getContentBytes();

        boolean hasUrl();
        String getUrl();
        ByteString
            getUrlBytes();

        boolean hasUser();
        UserInfo getUser();

        boolean hasOrigin();
        /**
         * The nested type is Comment itself, so a chain of origins can be as deep as the input
         * encodes.
         */
        Comment getOrigin();

        boolean hasNews();
        NewsProfile getNews();

        boolean hasCommentId();
        String getCommentId();
        ByteString
            getCommentIdBytes();
    }

    /**
     * Comment message with four required fields, id, time, content and user, and four optional
     * ones, url, origin, news and commentId. Because origin is itself a Comment, checks and merges
     * recurse through each nested level.
     */
    public static final class Comment extends
        GeneratedMessageLite
        implements CommentOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use Comment.newBuilder() to construct.
        private Comment(GeneratedMessageLite.Builder builder) {
            super(builder);

        }
        /**
         * Used only by the static initializer, which calls initFields right afterwards.
         */
        private Comment(boolean noInit) {}

        /**
         * Set in the static initializer below. Its origin_ points back to itself, because
         * initFields reads getDefaultInstance after the assignment.
         */
        private static final Comment defaultInstance;
        public static Comment getDefaultInstance() {
            return defaultInstance;
        }

        public Comment getDefaultInstanceForType() {
            return defaultInstance;
        }


        // Nested messages read twice are merged into the earlier value.
        private Comment(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            // Nested fields start as their types' default instances rather than null, so on a
            // parsed message getUser, getOrigin and getNews do not return null.
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            bitField0_ |= 0x00000001;
                            id_ = input.readBytes();
                            break;
                        }
                        // 16 = (2 << 3) | 0: field 2 as a varint. readInt64 reads up to ten bytes,
                        // and negative values take all ten.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            time_ = input.readInt64();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            content_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            url_ = input.readBytes();
                            break;
                        }
                        // 42 = (5 << 3) | 2: an embedded UserInfo. If one was already read, a
                        // builder snapshot of it is taken before the new one is parsed.
                        case 42: {
                            UserInfo.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                                subBuilder = user_.toBuilder();
                            }
                            // Reads the length prefix and parses exactly that many nested bytes
                            // with UserInfo.PARSER, replacing user_ for the moment.
                            user_ = input.readMessage(UserInfo.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(user_);
                                // Example: the first occurrence has avatar A and the second has
                                // nickname N, so the merge holds both. For a field present in
                                // both, the second value wins.
                                user_ = subBuilder.buildPartial();
                            }
                            // The bit is set only after the read, so the check above sees whether
                            // an earlier occurrence existed.
                            bitField0_ |= 0x00000010;
                            break;
                        }
                        // 50 = (6 << 3) | 2: a nested Comment, parsed by this same class's PARSER,
                        // so each level of nesting goes through this constructor again.
                        case 50: {
                            Comment.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                                subBuilder = origin_.toBuilder();
                            }
                            origin_ = input.readMessage(Comment.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(origin_);
                                origin_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000020;
                            break;
                        }
                        // 58 = (7 << 3) | 2: a nested NewsProfile, merged with an earlier
                        // occurrence in the same way as user.
                        case 58: {
                            NewsProfile.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                                subBuilder = news_.toBuilder();
                            }
                            news_ = input.readMessage(NewsProfile.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(news_);
                                news_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000040;
                            break;
                        }
                        // 66 = (8 << 3) | 2: commentId, a second identifier stored separately from
                        // field 1 under bit 0x80.
                        case 66: {
                            bitField0_ |= 0x00000080;
                            commentId_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial Comment may already hold nested messages read in full;
                // Builder.mergeFrom(CodedInputStream) merges them before rethrowing.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }
        /**
         * Also used recursively by case 50 above to parse the origin comment.
         */
        public static Parser<Comment> PARSER =
            new AbstractParser<Comment>() {
                public Comment parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new Comment(input, extensionRegistry);
                }
            };

        @Override
        public Parser<Comment> getParserForType() {
            return PARSER;
        }

        /**
         * Bits: 0x1 id, 0x2 time, 0x4 content, 0x8 url, 0x10 user, 0x20 origin, 0x40 news, 0x80
         * commentId.
         */
        private int bitField0_;
        public static final int ID_FIELD_NUMBER = 1;
        private Object id_;
        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * Caches the decoded id only when its bytes are valid UTF-8. Otherwise the raw bytes stay
         * stored and are decoded on each call.
         */
        public String getId() {
            Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    id_ = s;
                }
                return s;
            }
        }
        public ByteString
            getIdBytes() {
            Object ref = id_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                id_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int TIME_FIELD_NUMBER = 2;
        /**
         * Read from the wire as a signed 64-bit varint and kept exactly as sent.
         */
        private long time_;
        public boolean hasTime() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Returns 0 when hasTime is false; check hasTime to tell an absent time from a time of 0.
         */
        public long getTime() {
            return time_;
        }

        public static final int CONTENT_FIELD_NUMBER = 3;
        private Object content_;
        public boolean hasContent() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * Same lazy decoding as getId, for field 3, one of the required strings.
         */
        public String getContent() {
            Object ref = content_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    content_ = s;
                }
                return s;
            }
        }
        public ByteString
            getContentBytes() {
            Object ref = content_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                content_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int URL_FIELD_NUMBER = 4;
        private Object url_;
        public boolean hasUrl() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public String getUrl() {
            Object ref = url_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    url_ = s;
                }
                return s;
            }
        }
        public ByteString
            getUrlBytes() {
            Object ref = url_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                url_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int USER_FIELD_NUMBER = 5;
        private UserInfo user_;
        public boolean hasUser() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * Returns the UserInfo default instance, not null, when no user was set.
         */
        public UserInfo getUser() {
            return user_;
        }

        public static final int ORIGIN_FIELD_NUMBER = 6;
        private Comment origin_;
        public boolean hasOrigin() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        /**
         * When absent, this is the Comment default instance, and for the default instance itself
         * it is the same object.
         */
        public Comment getOrigin() {
            return origin_;
        }

        public static final int NEWS_FIELD_NUMBER = 7;
        private NewsProfile news_;
        public boolean hasNews() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        /**
         * Returns the NewsProfile default instance when no news was set, so call hasNews before
         * reading its fields.
         */
        public NewsProfile getNews() {
            return news_;
        }

        public static final int COMMENTID_FIELD_NUMBER = 8;
        private Object commentId_;
        public boolean hasCommentId() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        /**
         * Field 8, decoded lazily like the other string fields. isInitialized never checks it.
         */
        public String getCommentId() {
            Object ref = commentId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    commentId_ = s;
                }
                return s;
            }
        }
        public ByteString
            getCommentIdBytes() {
            Object ref = commentId_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                commentId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * origin_ gets this class's own default instance. For the default instance itself, that is
         * the same object.
         */
        private void initFields() {
            id_ = "";
            time_ = 0L;
            content_ = "";
            url_ = "";
            user_ = UserInfo.getDefaultInstance();
            origin_ = getDefaultInstance();
            news_ = NewsProfile.getDefaultInstance();
            commentId_ = "";
        }
        private byte memoizedIsInitialized = -1;
        /**
         * id, time, content and user are required, and user must itself pass isInitialized; origin
         * and news are checked only when present, and url and commentId never. Example: a comment
         * with id, time and content whose user has one channel missing needChannel returns false.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasContent()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasUser()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // UserInfo has no required fields of its own, so this fails only when one of the
            // user's channels is incomplete.
            if (!getUser().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // The nested Comment is checked recursively, so one missing required field at any
            // depth makes the outer comment fail.
            if (hasOrigin()) {
                if (!getOrigin().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            // A present NewsProfile must carry all four of its fields; an absent one is not
            // checked.
            if (hasNews()) {
                if (!getNews().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Nested messages are written with a length prefix taken from their own getSerializedSize.
         * The call below has already computed and memoized that size for the whole tree.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // time_ is written as a plain varint, not zigzag, so negative values take the full
                // ten bytes.
                output.writeInt64(2, time_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getContentBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getUrlBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                // The length prefix comes from user_'s memoized size, followed by its own fields.
                output.writeMessage(5, user_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeMessage(6, origin_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeMessage(7, news_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBytes(8, getCommentIdBytes());
            }
        }

        private int memoizedSerializedSize = -1;
        /**
         * Example: time 1 adds computeInt64Size(2, 1) = 1 tag byte + 1 value byte = 2. A user
         * whose encoding is 20 bytes adds 1 tag + 1 length + 20 = 22.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                    .computeBytesSize(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                    .computeInt64Size(2, time_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                    .computeBytesSize(3, getContentBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                    .computeBytesSize(4, getUrlBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                    .computeMessageSize(5, user_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                // Asks the nested comment for its own size, which recurses through every origin
                // level and memoizes each result.
                size += CodedOutputStream
                    .computeMessageSize(6, origin_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                    .computeMessageSize(7, news_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                    .computeBytesSize(8, getCommentIdBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace()
            throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Fails with InvalidProtocolBufferException if the bytes are malformed or if any required
         * field, nested ones included, is missing.
         */
        public static Comment parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static Comment parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static Comment parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static Comment parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static Comment parseFrom(InputStream input)
            throws IOException {
            return PARSER.parseFrom(input);
        }
        public static Comment parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * One length-prefixed Comment per call; returns null when the stream has no more bytes.
         */
        public static Comment parseDelimitedFrom(InputStream input)
            throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static Comment parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static Comment parseFrom(
            CodedInputStream input)
            throws IOException {
            return PARSER.parseFrom(input);
        }
        public static Comment parseFrom(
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
         * Nested messages are merged with mergeUser, mergeOrigin and mergeNews rather than copied
         * as references.
         */
        public static Builder newBuilder(Comment prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Holds nested fields as built message instances, not nested builders. Changing a nested
         * value means calling setUser or mergeUser with a new instance.
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                Comment, Builder>
            implements CommentOrBuilder {
            // Construct using PbComment.Comment.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets all eight fields, with nested ones going back to their types' default
             * instances, and clears every presence bit.
             */
            public Builder clear() {
                super.clear();
                id_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                time_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                content_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                url_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                user_ = UserInfo.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000010);
                origin_ = Comment.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000020);
                news_ = NewsProfile.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000040);
                commentId_ = "";
                bitField0_ = (bitField0_ & ~0x00000080);
                return this;
            }

            /**
             * buildPartial skips the required check, so a builder missing user can still be
             * cloned.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Comment getDefaultInstanceForType() {
                return Comment.getDefaultInstance();
            }

            /**
             * Throws when id, time, content or user is missing, or when a present nested message
             * fails its own check.
             */
            public Comment build() {
                Comment result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * The new Comment shares references to the nested message objects and stored strings
             * instead of copying them.
             */
            public Comment buildPartial() {
                Comment result =
                    new Comment(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.time_ = time_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.content_ = content_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.url_ = url_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.user_ = user_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.origin_ = origin_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.news_ = news_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.commentId_ = commentId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Scalars go through setTime, nested messages through mergeUser, mergeOrigin and
             * mergeNews so nested fields combine rather than replace, and strings copy the raw
             * stored object.
             */
            public Builder mergeFrom(Comment other) {
                if (other == Comment.getDefaultInstance()) return this;
                if (other.hasId()) {
                    bitField0_ |= 0x00000001;
                    id_ = other.id_;

                }
                if (other.hasTime()) {
                    // Calling the setter also sets bit 0x2, so a time of 0 in other counts as
                    // present here.
                    setTime(other.getTime());
                }
                if (other.hasContent()) {
                    bitField0_ |= 0x00000004;
                    content_ = other.content_;

                }
                if (other.hasUrl()) {
                    bitField0_ |= 0x00000008;
                    url_ = other.url_;

                }
                if (other.hasUser()) {
                    // If this builder already holds a non-default user, the two users are merged
                    // field by field; otherwise other's user is used as is.
                    mergeUser(other.getUser());
                }
                if (other.hasOrigin()) {
                    mergeOrigin(other.getOrigin());
                }
                if (other.hasNews()) {
                    mergeNews(other.getNews());
                }
                if (other.hasCommentId()) {
                    bitField0_ |= 0x00000080;
                    commentId_ = other.commentId_;

                }
                return this;
            }

            /**
             * Repeats the message's rules without a cache, reading the builder's current values
             * each time.
             */
            public final boolean isInitialized() {
                if (!hasId()) {

                    return false;
                }
                if (!hasTime()) {

                    return false;
                }
                if (!hasContent()) {

                    return false;
                }
                if (!hasUser()) {

                    return false;
                }
                if (!getUser().isInitialized()) {

                    return false;
                }
                if (hasOrigin()) {
                    if (!getOrigin().isInitialized()) {

                        return false;
                    }
                }
                if (hasNews()) {
                    if (!getNews().isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * Partial data from a failing parse is merged before the exception propagates, so the
             * builder can hold some of the fields even though this method threw.
             */
            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                Comment parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Comment) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Same bit layout as the message: 0x1 id through 0x80 commentId.
             */
            private int bitField0_;

            private Object id_ = "";
            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * Stores the decoded String without a UTF-8 check, so invalid input bytes are replaced
             * by their decoded form.
             */
            public String getId() {
                Object ref = id_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                        .toStringUtf8();
                    id_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getIdBytes() {
                Object ref = id_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    id_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Null is rejected before the bit is set, so a failed call leaves the builder
             * unchanged.
             */
            public Builder setId(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }
            public Builder clearId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                id_ = getDefaultInstance().getId();
                return this;
            }
            public Builder setIdBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }

            private long time_;
            public boolean hasTime() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public long getTime() {
                return time_;
            }
            /**
             * Accepts any long, including 0 and negatives; the bit marks the value present.
             */
            public Builder setTime(long value) {
                bitField0_ |= 0x00000002;
                time_ = value;

                return this;
            }
            /**
             * Drops the bit and sets time_ to 0, so buildPartial copies 0 with hasTime false.
             */
            public Builder clearTime() {
                bitField0_ = (bitField0_ & ~0x00000002);
                time_ = 0L;
                return this;
            }

            private Object content_ = "";
            public boolean hasContent() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public String getContent() {
                Object ref = content_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                        .toStringUtf8();
                    content_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getContentBytes() {
                Object ref = content_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    content_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * content is required, so build fails until this or setContentBytes has been called.
             */
            public Builder setContent(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                content_ = value;

                return this;
            }
            public Builder clearContent() {
                bitField0_ = (bitField0_ & ~0x00000004);
                content_ = getDefaultInstance().getContent();
                return this;
            }
            public Builder setContentBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                content_ = value;

                return this;
            }

            private Object url_ = "";
            public boolean hasUrl() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public String getUrl() {
                Object ref = url_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                        .toStringUtf8();
                    url_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getUrlBytes() {
                Object ref = url_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    url_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * url is optional and never checked, so leaving it unset does not block build.
             */
            public Builder setUrl(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                url_ = value;

                return this;
            }
            public Builder clearUrl() {
                bitField0_ = (bitField0_ & ~0x00000008);
                url_ = getDefaultInstance().getUrl();
                return this;
            }
            public Builder setUrlBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                url_ = value;

                return this;
            }

            private UserInfo user_ = UserInfo.getDefaultInstance();
            public boolean hasUser() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public UserInfo getUser() {
                return user_;
            }
            /**
             * Null is rejected. The message is stored as given, without a required-field check;
             * build checks it later.
             */
            public Builder setUser(UserInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                user_ = value;

                bitField0_ |= 0x00000010;
                return this;
            }
            /**
             * builderForValue.build() runs UserInfo's check and throws if any of its channels
             * lacks a field, in which case user_ is left as it was.
             */
            public Builder setUser(
                UserInfo.Builder builderForValue) {
                user_ = builderForValue.build();

                bitField0_ |= 0x00000010;
                return this;
            }
            /**
             * Merges only when a non-default user is already present; otherwise value replaces it.
             * Example: a present user with uID U1 merged with a value holding nickname N gives uID
             * U1 and nickname N.
             */
            public Builder mergeUser(UserInfo value) {
                if (((bitField0_ & 0x00000010) == 0x00000010) &&
                    user_ != UserInfo.getDefaultInstance()) {
                    user_ =
                        UserInfo.newBuilder(user_).mergeFrom(value).buildPartial();
                } else {
                    user_ = value;
                }

                bitField0_ |= 0x00000010;
                return this;
            }
            /**
             * Restores the default instance and clears bit 0x10, so build fails until a user is
             * set again.
             */
            public Builder clearUser() {
                user_ = UserInfo.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            private Comment origin_ = Comment.getDefaultInstance();
            public boolean hasOrigin() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            public Comment getOrigin() {
                return origin_;
            }
            /**
             * The nested comment is stored without being checked; build checks it recursively
             * later.
             */
            public Builder setOrigin(Comment value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                origin_ = value;

                bitField0_ |= 0x00000020;
                return this;
            }
            /**
             * build() on the nested builder requires that comment's id, time, content and user, so
             * an incomplete origin throws here.
             */
            public Builder setOrigin(
                Comment.Builder builderForValue) {
                origin_ = builderForValue.build();

                bitField0_ |= 0x00000020;
                return this;
            }
            /**
             * Same rule as mergeUser: it merges into an existing non-default origin and otherwise
             * replaces it.
             */
            public Builder mergeOrigin(Comment value) {
                if (((bitField0_ & 0x00000020) == 0x00000020) &&
                    origin_ != Comment.getDefaultInstance()) {
                    origin_ =
                        Comment.newBuilder(origin_).mergeFrom(value).buildPartial();
                } else {
                    origin_ = value;
                }

                bitField0_ |= 0x00000020;
                return this;
            }
            /**
             * Resets origin_ to the shared default Comment and clears bit 0x20, so isInitialized
             * no longer checks an origin.
             */
            public Builder clearOrigin() {
                origin_ = Comment.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            private NewsProfile news_ = NewsProfile.getDefaultInstance();
            public boolean hasNews() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }
            public NewsProfile getNews() {
                return news_;
            }
            public Builder setNews(NewsProfile value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                news_ = value;

                bitField0_ |= 0x00000040;
                return this;
            }
            /**
             * build() requires all four NewsProfile fields and throws otherwise, leaving news_
             * unchanged.
             */
            public Builder setNews(
                NewsProfile.Builder builderForValue) {
                news_ = builderForValue.build();

                bitField0_ |= 0x00000040;
                return this;
            }
            /**
             * Merges into an existing non-default profile field by field; otherwise value is
             * stored directly.
             */
            public Builder mergeNews(NewsProfile value) {
                if (((bitField0_ & 0x00000040) == 0x00000040) &&
                    news_ != NewsProfile.getDefaultInstance()) {
                    news_ =
                        NewsProfile.newBuilder(news_).mergeFrom(value).buildPartial();
                } else {
                    news_ = value;
                }

                bitField0_ |= 0x00000040;
                return this;
            }
            public Builder clearNews() {
                news_ = NewsProfile.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            private Object commentId_ = "";
            public boolean hasCommentId() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }
            public String getCommentId() {
                Object ref = commentId_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                        .toStringUtf8();
                    commentId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getCommentIdBytes() {
                Object ref = commentId_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    commentId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Stores the second identifier. It is optional, so it has no effect on build
             * succeeding.
             */
            public Builder setCommentId(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                commentId_ = value;

                return this;
            }
            public Builder clearCommentId() {
                bitField0_ = (bitField0_ & ~0x00000080);
                commentId_ = getDefaultInstance().getCommentId();
                return this;
            }
            public Builder setCommentIdBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                commentId_ = value;

                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // The assignment comes before initFields so that initFields' getDefaultInstance call
            // returns this object; the default comment's origin_ therefore refers to itself rather
            // than null.
            defaultInstance = new Comment(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read contract shared by FeedsChannel and FeedsChannel.Builder: five string fields and three
     * booleans, each with a presence check.
     */
    public static interface FeedsChannelOrBuilder extends
        MessageLiteOrBuilder {

        boolean hasFromId();
        String getFromId();
        ByteString
            getFromIdBytes();

        boolean hasChannel();
        String getChannel();
        ByteString
            getChannelBytes();

        boolean hasName();
        String getName();
        ByteString
            getNameBytes();

        boolean hasType();
        String getType();
        ByteString
            getTypeBytes();

        boolean hasIsDefaultSubscribed();
        boolean getIsDefaultSubscribed();

        boolean hasIsRemovable();
        boolean getIsRemovable();

        boolean hasSource();
        String getSource();
        ByteString
            getSourceBytes();

        boolean hasNeedChannel();
        /**
         * Returns false both when the field is absent and when it was sent as false;
         * hasNeedChannel separates the two.
         */
        boolean getNeedChannel();
    }

    /**
     * All eight fields are required by isInitialized. Instances arrive mostly as elements of
     * UserInfo's channel list, and one incomplete element makes that UserInfo fail its check.
     */
    public static final class FeedsChannel extends
        GeneratedMessageLite
        implements FeedsChannelOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use FeedsChannel.newBuilder() to construct.
        private FeedsChannel(GeneratedMessageLite.Builder builder) {
            super(builder);

        }
        private FeedsChannel(boolean noInit) {}

        private static final FeedsChannel defaultInstance;
        public static FeedsChannel getDefaultInstance() {
            return defaultInstance;
        }

        public FeedsChannel getDefaultInstanceForType() {
            return defaultInstance;
        }


        /**
         * Parsing loop for the eight fields. Repeated tags overwrite earlier values, unknown tags
         * go to parseUnknownField, and a false result from it ends the loop.
         */
        private FeedsChannel(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // 10 = (1 << 3) | 2: fromId as raw bytes, decoded only when read.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            fromId_ = input.readBytes();
                            break;
                        }
                        // 18 = (2 << 3) | 2: the channel text, under bit 0x2.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            channel_ = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            name_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            type_ = input.readBytes();
                            break;
                        }
                        // 40 = (5 << 3) | 0: a varint boolean; readBool treats any nonzero varint
                        // as true.
                        case 40: {
                            bitField0_ |= 0x00000010;
                            isDefaultSubscribed_ = input.readBool();
                            break;
                        }
                        // 48 = (6 << 3) | 0: isRemovable under bit 0x20.
                        case 48: {
                            bitField0_ |= 0x00000020;
                            isRemovable_ = input.readBool();
                            break;
                        }
                        // 58 = (7 << 3) | 2: the source text, the one string field that sits after
                        // the booleans.
                        case 58: {
                            bitField0_ |= 0x00000040;
                            source_ = input.readBytes();
                            break;
                        }
                        // 64 = (8 << 3) | 0: needChannel, the last field and bit 0x80.
                        case 64: {
                            bitField0_ |= 0x00000080;
                            needChannel_ = input.readBool();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial channel still has the fields read so far.
                // Builder.mergeFrom(CodedInputStream) merges them before the rethrow.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }
        /**
         * Used both by the static parse methods and, element by element, by UserInfo's parser for
         * field 7.
         */
        public static Parser<FeedsChannel> PARSER =
            new AbstractParser<FeedsChannel>() {
                public FeedsChannel parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new FeedsChannel(input, extensionRegistry);
                }
            };

        @Override
        public Parser<FeedsChannel> getParserForType() {
            return PARSER;
        }

        /**
         * Bits: 0x1 fromId, 0x2 channel, 0x4 name, 0x8 type, 0x10 isDefaultSubscribed, 0x20
         * isRemovable, 0x40 source, 0x80 needChannel.
         */
        private int bitField0_;
        public static final int FROMID_FIELD_NUMBER = 1;
        private Object fromId_;
        public boolean hasFromId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * Caches the decoded String only when the stored bytes are valid UTF-8.
         */
        public String getFromId() {
            Object ref = fromId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    fromId_ = s;
                }
                return s;
            }
        }
        public ByteString
            getFromIdBytes() {
            Object ref = fromId_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                fromId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int CHANNEL_FIELD_NUMBER = 2;
        private Object channel_;
        public boolean hasChannel() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public String getChannel() {
            Object ref = channel_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    channel_ = s;
                }
                return s;
            }
        }
        public ByteString
            getChannelBytes() {
            Object ref = channel_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                channel_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int NAME_FIELD_NUMBER = 3;
        private Object name_;
        public boolean hasName() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    name_ = s;
                }
                return s;
            }
        }
        public ByteString
            getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int TYPE_FIELD_NUMBER = 4;
        private Object type_;
        public boolean hasType() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public String getType() {
            Object ref = type_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    type_ = s;
                }
                return s;
            }
        }
        public ByteString
            getTypeBytes() {
            Object ref = type_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                type_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int ISDEFAULTSUBSCRIBED_FIELD_NUMBER = 5;
        private boolean isDefaultSubscribed_;
        public boolean hasIsDefaultSubscribed() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * Returns false both when absent and when sent as false; hasIsDefaultSubscribed separates
         * the two.
         */
        public boolean getIsDefaultSubscribed() {
            return isDefaultSubscribed_;
        }

        public static final int ISREMOVABLE_FIELD_NUMBER = 6;
        private boolean isRemovable_;
        public boolean hasIsRemovable() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public boolean getIsRemovable() {
            return isRemovable_;
        }

        public static final int SOURCE_FIELD_NUMBER = 7;
        private Object source_;
        public boolean hasSource() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public String getSource() {
            Object ref = source_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    source_ = s;
                }
                return s;
            }
        }
        public ByteString
            getSourceBytes() {
            Object ref = source_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                source_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int NEEDCHANNEL_FIELD_NUMBER = 8;
        private boolean needChannel_;
        public boolean hasNeedChannel() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public boolean getNeedChannel() {
            return needChannel_;
        }

        /**
         * Booleans default to false and strings to the default text; the presence bits still start
         * cleared.
         */
        private void initFields() {
            fromId_ = "";
            channel_ = "";
            name_ = "";
            type_ = "";
            isDefaultSubscribed_ = false;
            isRemovable_ = false;
            source_ = "";
            needChannel_ = false;
        }
        private byte memoizedIsInitialized = -1;
        /**
         * Every one of the eight fields is required. The checks run in field order, stop at the
         * first absent one and cache the result.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasFromId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasChannel()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasName()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasIsDefaultSubscribed()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasIsRemovable()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasSource()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasNeedChannel()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * There are no nested messages here, so the size call only fills this message's own memo.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getFromIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getChannelBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getNameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getTypeBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                // Written only when the bit is set, so an explicitly sent false is written again
                // as false.
                output.writeBool(5, isDefaultSubscribed_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBool(6, isRemovable_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(7, getSourceBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBool(8, needChannel_);
            }
        }

        private int memoizedSerializedSize = -1;
        /**
         * Example: each boolean adds computeBoolSize = 1 tag byte + 1 value byte = 2, so the three
         * flags together add 6, and a name of 4 ASCII characters adds 1 + 1 + 4 = 6.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                    .computeBytesSize(1, getFromIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                    .computeBytesSize(2, getChannelBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                    .computeBytesSize(3, getNameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                    .computeBytesSize(4, getTypeBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                    .computeBoolSize(5, isDefaultSubscribed_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                    .computeBoolSize(6, isRemovable_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                    .computeBytesSize(7, getSourceBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                    .computeBoolSize(8, needChannel_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace()
            throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Rejects input that lacks any of the eight fields, since all are required.
         */
        public static FeedsChannel parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static FeedsChannel parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static FeedsChannel parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static FeedsChannel parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static FeedsChannel parseFrom(InputStream input)
            throws IOException {
            return PARSER.parseFrom(input);
        }
        public static FeedsChannel parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static FeedsChannel parseDelimitedFrom(InputStream input)
            throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static FeedsChannel parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static FeedsChannel parseFrom(
            CodedInputStream input)
            throws IOException {
            return PARSER.parseFrom(input);
        }
        public static FeedsChannel parseFrom(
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
        public static Builder newBuilder(FeedsChannel prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart. UserInfo.Builder.addChannel and setChannel accept it directly and
         * call build on it.
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                FeedsChannel, Builder>
            implements FeedsChannelOrBuilder {
            // Construct using PbComment.FeedsChannel.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets all eight values and bits, so build fails until every field is set again.
             */
            public Builder clear() {
                super.clear();
                fromId_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                channel_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                name_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                type_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                isDefaultSubscribed_ = false;
                bitField0_ = (bitField0_ & ~0x00000010);
                isRemovable_ = false;
                bitField0_ = (bitField0_ & ~0x00000020);
                source_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                needChannel_ = false;
                bitField0_ = (bitField0_ & ~0x00000080);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public FeedsChannel getDefaultInstanceForType() {
                return FeedsChannel.getDefaultInstance();
            }

            /**
             * Throws unless all eight fields are present, which is also the condition
             * UserInfo.Builder checks when it builds channels from builders.
             */
            public FeedsChannel build() {
                FeedsChannel result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Bits map one to one from builder to message, because both use the same eight-bit
             * layout.
             */
            public FeedsChannel buildPartial() {
                FeedsChannel result =
                    new FeedsChannel(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.fromId_ = fromId_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.channel_ = channel_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.name_ = name_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.type_ = type_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.isDefaultSubscribed_ = isDefaultSubscribed_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.isRemovable_ = isRemovable_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.source_ = source_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.needChannel_ = needChannel_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Booleans are copied through their setters, which also set the bits; strings copy the
             * raw stored object.
             */
            public Builder mergeFrom(FeedsChannel other) {
                if (other == FeedsChannel.getDefaultInstance()) return this;
                if (other.hasFromId()) {
                    bitField0_ |= 0x00000001;
                    fromId_ = other.fromId_;

                }
                if (other.hasChannel()) {
                    bitField0_ |= 0x00000002;
                    channel_ = other.channel_;

                }
                if (other.hasName()) {
                    bitField0_ |= 0x00000004;
                    name_ = other.name_;

                }
                if (other.hasType()) {
                    bitField0_ |= 0x00000008;
                    type_ = other.type_;

                }
                if (other.hasIsDefaultSubscribed()) {
                    // The value is copied as it is, so a present false in other replaces a true in
                    // this builder.
                    setIsDefaultSubscribed(other.getIsDefaultSubscribed());
                }
                if (other.hasIsRemovable()) {
                    setIsRemovable(other.getIsRemovable());
                }
                if (other.hasSource()) {
                    bitField0_ |= 0x00000040;
                    source_ = other.source_;

                }
                if (other.hasNeedChannel()) {
                    setNeedChannel(other.getNeedChannel());
                }
                return this;
            }

            /**
             * Not cached: all eight bits are checked again on each call.
             */
            public final boolean isInitialized() {
                if (!hasFromId()) {

                    return false;
                }
                if (!hasChannel()) {

                    return false;
                }
                if (!hasName()) {

                    return false;
                }
                if (!hasType()) {

                    return false;
                }
                if (!hasIsDefaultSubscribed()) {

                    return false;
                }
                if (!hasIsRemovable()) {

                    return false;
                }
                if (!hasSource()) {

                    return false;
                }
                if (!hasNeedChannel()) {

                    return false;
                }
                return true;
            }

            /**
             * On a parse failure the fields read so far are merged in, and then the exception is
             * rethrown.
             */
            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                FeedsChannel parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (FeedsChannel) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Same eight-bit layout as the message: 0x1 fromId through 0x80 needChannel.
             */
            private int bitField0_;

            private Object fromId_ = "";
            public boolean hasFromId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * Stores the decoded String unconditionally, so later getFromIdBytes returns the
             * encoding of that text.
             */
            public String getFromId() {
                Object ref = fromId_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                        .toStringUtf8();
                    fromId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getFromIdBytes() {
                Object ref = fromId_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    fromId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * fromId is required, so build fails until this or setFromIdBytes has run.
             */
            public Builder setFromId(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                fromId_ = value;

                return this;
            }
            public Builder clearFromId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                fromId_ = getDefaultInstance().getFromId();
                return this;
            }
            public Builder setFromIdBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                fromId_ = value;

                return this;
            }

            private Object channel_ = "";
            public boolean hasChannel() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public String getChannel() {
                Object ref = channel_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                        .toStringUtf8();
                    channel_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getChannelBytes() {
                Object ref = channel_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    channel_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Setting channel marks bit 0x2; the message's hasChannel reads the same bit.
             */
            public Builder setChannel(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                channel_ = value;

                return this;
            }
            public Builder clearChannel() {
                bitField0_ = (bitField0_ & ~0x00000002);
                channel_ = getDefaultInstance().getChannel();
                return this;
            }
            public Builder setChannelBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                channel_ = value;

                return this;
            }

            private Object name_ = "";
            public boolean hasName() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public String getName() {
                Object ref = name_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                        .toStringUtf8();
                    name_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getNameBytes() {
                Object ref = name_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    name_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Builder setName(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                name_ = value;

                return this;
            }
            public Builder clearName() {
                bitField0_ = (bitField0_ & ~0x00000004);
                name_ = getDefaultInstance().getName();
                return this;
            }
            public Builder setNameBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                name_ = value;

                return this;
            }

            private Object type_ = "";
            public boolean hasType() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public String getType() {
                Object ref = type_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                        .toStringUtf8();
                    type_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getTypeBytes() {
                Object ref = type_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    type_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Stores type as given, with no check on its content.
             */
            public Builder setType(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                type_ = value;

                return this;
            }
            public Builder clearType() {
                bitField0_ = (bitField0_ & ~0x00000008);
                type_ = getDefaultInstance().getType();
                return this;
            }
            public Builder setTypeBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                type_ = value;

                return this;
            }

            private boolean isDefaultSubscribed_;
            public boolean hasIsDefaultSubscribed() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public boolean getIsDefaultSubscribed() {
                return isDefaultSubscribed_;
            }
            /**
             * Setting false still marks the field present, which isInitialized requires.
             */
            public Builder setIsDefaultSubscribed(boolean value) {
                bitField0_ |= 0x00000010;
                isDefaultSubscribed_ = value;

                return this;
            }
            /**
             * Clearing drops the bit as well as the value, so build fails until the flag is set
             * again.
             */
            public Builder clearIsDefaultSubscribed() {
                bitField0_ = (bitField0_ & ~0x00000010);
                isDefaultSubscribed_ = false;
                return this;
            }

            private boolean isRemovable_;
            public boolean hasIsRemovable() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            public boolean getIsRemovable() {
                return isRemovable_;
            }
            /**
             * Any boolean counts; only the presence bit matters to the required check.
             */
            public Builder setIsRemovable(boolean value) {
                bitField0_ |= 0x00000020;
                isRemovable_ = value;

                return this;
            }
            public Builder clearIsRemovable() {
                bitField0_ = (bitField0_ & ~0x00000020);
                isRemovable_ = false;
                return this;
            }

            private Object source_ = "";
            public boolean hasSource() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }
            public String getSource() {
                Object ref = source_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                        .toStringUtf8();
                    source_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getSourceBytes() {
                Object ref = source_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    source_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Source text for this channel, field 7 on the wire, bit 0x40 here.
             */
            public Builder setSource(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                source_ = value;

                return this;
            }
            public Builder clearSource() {
                bitField0_ = (bitField0_ & ~0x00000040);
                source_ = getDefaultInstance().getSource();
                return this;
            }
            public Builder setSourceBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                source_ = value;

                return this;
            }

            private boolean needChannel_;
            public boolean hasNeedChannel() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }
            public boolean getNeedChannel() {
                return needChannel_;
            }
            /**
             * The last required field; with it and the other seven set, build succeeds.
             */
            public Builder setNeedChannel(boolean value) {
                bitField0_ |= 0x00000080;
                needChannel_ = value;

                return this;
            }
            public Builder clearNeedChannel() {
                bitField0_ = (bitField0_ & ~0x00000080);
                needChannel_ = false;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // Runs once at class load, filling the default instance's fields before anyone can
            // read them.
            defaultInstance = new FeedsChannel(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read contract shared by UserInfo and UserInfo.Builder. The channel list has index and count
     * accessors but no presence check.
     */
    public static interface UserInfoOrBuilder extends
        MessageLiteOrBuilder {

        boolean hasAvatar();
        String getAvatar();
        ByteString
            getAvatarBytes();

        boolean hasUID();
        String getUID();
        ByteString
            getUIDBytes();

        boolean hasUsername();
        String getUsername();
        ByteString
            getUsernameBytes();

        boolean hasNickname();
        String getNickname();
        ByteString
            getNicknameBytes();

        boolean hasUserType();
        long getUserType();

        boolean hasSession();
        String getSession();
        ByteString
            getSessionBytes();

        /**
         * There is no has-method for the list, so an absent list and an empty list look the same.
         */
        List<FeedsChannel>
            getChannelList();
        com.heytap.mid_kit.common.network.pb.PbComment.FeedsChannel getChannel(int index);
        int getChannelCount();

        boolean hasDomainList();
        String getDomainList();
        ByteString
            getDomainListBytes();

        boolean hasSource();
        String getSource();
        ByteString
            getSourceBytes();
    }

    /**
     * No field is required; isInitialized fails only when a FeedsChannel in the list is
     * incomplete. Comment requires one of these as its user.
     */
    public static final class UserInfo extends
        GeneratedMessageLite
        implements UserInfoOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use UserInfo.newBuilder() to construct.
        private UserInfo(GeneratedMessageLite.Builder builder) {
            super(builder);

        }
        private UserInfo(boolean noInit) {}

        private static final UserInfo defaultInstance;
        public static UserInfo getDefaultInstance() {
            return defaultInstance;
        }

        public UserInfo getDefaultInstanceForType() {
            return defaultInstance;
        }


        // The channel list is built in a local ArrayList and frozen once parsing stops.
        private UserInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            initFields();
            // Local bits for this parse only: 0x40 records that channel_ has been replaced by a
            // fresh ArrayList. They are separate from bitField0_, whose 0x40 stands for
            // domainList.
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
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // 10 = (1 << 3) | 2: avatar as raw bytes.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            avatar_ = input.readBytes();
                            break;
                        }
                        // 18 = (2 << 3) | 2: uID, under bit 0x2.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            uID_ = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            username_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            nickname_ = input.readBytes();
                            break;
                        }
                        // 40 = (5 << 3) | 0: userType as a signed 64-bit varint.
                        case 40: {
                            bitField0_ |= 0x00000010;
                            userType_ = input.readInt64();
                            break;
                        }
                        // 50 = (6 << 3) | 2: session text, under bit 0x20.
                        case 50: {
                            bitField0_ |= 0x00000020;
                            session_ = input.readBytes();
                            break;
                        }
                        // 58 = (7 << 3) | 2: one channel per occurrence. The first one replaces
                        // the shared empty list from initFields with a new ArrayList, because that
                        // empty list rejects additions.
                        case 58: {
                            if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                                channel_ = new ArrayList<FeedsChannel>();
                                mutable_bitField0_ |= 0x00000040;
                            }
                            // Each element is parsed in full before it is added, and elements keep
                            // the order they had on the wire.
                            channel_.add(input.readMessage(FeedsChannel.PARSER, extensionRegistry));
                            break;
                        }
                        // 66 = (8 << 3) | 2: domainList, stored as a single string under bit 0x40.
                        case 66: {
                            bitField0_ |= 0x00000040;
                            domainList_ = input.readBytes();
                            break;
                        }
                        // 74 = (9 << 3) | 2: source, under bit 0x80.
                        case 74: {
                            bitField0_ |= 0x00000080;
                            source_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Wraps the list even when parsing failed, so the partial message attached to the
                // exception also carries an unmodifiable list.
                if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                    channel_ = java.util.Collections.unmodifiableList(channel_);
                }
                makeExtensionsImmutable();
            }
        }
        public static Parser<UserInfo> PARSER =
            new AbstractParser<UserInfo>() {
                public UserInfo parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new UserInfo(input, extensionRegistry);
                }
            };

        @Override
        public Parser<UserInfo> getParserForType() {
            return PARSER;
        }

        /**
         * Message bits: 0x1 avatar, 0x2 uID, 0x4 username, 0x8 nickname, 0x10 userType, 0x20
         * session, 0x40 domainList, 0x80 source. The channel list has no bit.
         */
        private int bitField0_;
        public static final int AVATAR_FIELD_NUMBER = 1;
        private Object avatar_;
        public boolean hasAvatar() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public String getAvatar() {
            Object ref = avatar_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    avatar_ = s;
                }
                return s;
            }
        }
        public ByteString
            getAvatarBytes() {
            Object ref = avatar_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                avatar_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int UID_FIELD_NUMBER = 2;
        private Object uID_;
        public boolean hasUID() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Decodes field 2 and caches the String only when the bytes are valid UTF-8.
         */
        public String getUID() {
            Object ref = uID_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    uID_ = s;
                }
                return s;
            }
        }
        public ByteString
            getUIDBytes() {
            Object ref = uID_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                uID_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int USERNAME_FIELD_NUMBER = 3;
        private Object username_;
        public boolean hasUsername() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public String getUsername() {
            Object ref = username_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    username_ = s;
                }
                return s;
            }
        }
        public ByteString
            getUsernameBytes() {
            Object ref = username_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                username_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int NICKNAME_FIELD_NUMBER = 4;
        private Object nickname_;
        public boolean hasNickname() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public String getNickname() {
            Object ref = nickname_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    nickname_ = s;
                }
                return s;
            }
        }
        public ByteString
            getNicknameBytes() {
            Object ref = nickname_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                nickname_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int USERTYPE_FIELD_NUMBER = 5;
        private long userType_;
        public boolean hasUserType() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * Returns 0 when absent; hasUserType tells that apart from a sent 0.
         */
        public long getUserType() {
            return userType_;
        }

        public static final int SESSION_FIELD_NUMBER = 6;
        private Object session_;
        public boolean hasSession() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public String getSession() {
            Object ref = session_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    session_ = s;
                }
                return s;
            }
        }
        public ByteString
            getSessionBytes() {
            Object ref = session_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                session_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int CHANNEL_FIELD_NUMBER = 7;
        /**
         * After parsing, this is an unmodifiable list, or the shared empty list when no channel
         * was sent.
         */
        private List<FeedsChannel> channel_;
        /**
         * Returns the stored list itself rather than a copy.
         */
        public List<FeedsChannel> getChannelList() {
            return channel_;
        }
        public List<? extends com.heytap.mid_kit.common.network.pb.PbComment.FeedsChannelOrBuilder>
            getChannelOrBuilderList() {
            return channel_;
        }
        /**
         * The list size, which is 0 when no field-7 entry was present.
         */
        public int getChannelCount() {
            return channel_.size();
        }
        /**
         * index must lie in [0, getChannelCount()); List.get throws IndexOutOfBoundsException
         * otherwise.
         */
        public com.heytap.mid_kit.common.network.pb.PbComment.FeedsChannel getChannel(int index) {
            return channel_.get(index);
        }
        /**
         * The same element as getChannel, typed through the read-only interface.
         */
        public com.heytap.mid_kit.common.network.pb.PbComment.FeedsChannelOrBuilder getChannelOrBuilder(
            int index) {
            return channel_.get(index);
        }

        public static final int DOMAINLIST_FIELD_NUMBER = 8;
        private Object domainList_;
        public boolean hasDomainList() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public String getDomainList() {
            Object ref = domainList_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    domainList_ = s;
                }
                return s;
            }
        }
        public ByteString
            getDomainListBytes() {
            Object ref = domainList_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                domainList_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int SOURCE_FIELD_NUMBER = 9;
        private Object source_;
        public boolean hasSource() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public String getSource() {
            Object ref = source_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    source_ = s;
                }
                return s;
            }
        }
        public ByteString
            getSourceBytes() {
            Object ref = source_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                source_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * channel_ starts as the shared immutable empty list; the parser and the builder replace
         * it with their own list before adding.
         */
        private void initFields() {
            avatar_ = "";
            uID_ = "";
            username_ = "";
            nickname_ = "";
            userType_ = 0L;
            session_ = "";
            channel_ = java.util.Collections.emptyList();
            domainList_ = "";
            source_ = "";
        }
        private byte memoizedIsInitialized = -1;
        /**
         * Only channel elements are checked, each needing all eight FeedsChannel fields, and an
         * empty list passes. Example: two channels where the second lacks isRemovable gives false.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            for (int i = 0; i < getChannelCount(); i++) {
                if (!getChannel(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
            throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getAvatarBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getUIDBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getUsernameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getNicknameBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt64(5, userType_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(6, getSessionBytes());
            }
            // One field-7 entry per element in list order, between session and domainList, so the
            // output stays in field-number order.
            for (int i = 0; i < channel_.size(); i++) {
                output.writeMessage(7, channel_.get(i));
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(8, getDomainListBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBytes(9, getSourceBytes());
            }
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                    .computeBytesSize(1, getAvatarBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                    .computeBytesSize(2, getUIDBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                    .computeBytesSize(3, getUsernameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                    .computeBytesSize(4, getNicknameBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                    .computeInt64Size(5, userType_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                    .computeBytesSize(6, getSessionBytes());
            }
            // Each element costs 1 tag byte, a length varint and its own size. Example: a channel
            // of 30 bytes adds 1 + 1 + 30 = 32.
            for (int i = 0; i < channel_.size(); i++) {
                size += CodedOutputStream
                    .computeMessageSize(7, channel_.get(i));
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                    .computeBytesSize(8, getDomainListBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                    .computeBytesSize(9, getSourceBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace()
            throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Unlike the other three types, this parse succeeds without any scalar field, provided
         * every channel element is complete.
         */
        public static UserInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static UserInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static UserInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static UserInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static UserInfo parseFrom(InputStream input)
            throws IOException {
            return PARSER.parseFrom(input);
        }
        public static UserInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static UserInfo parseDelimitedFrom(InputStream input)
            throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static UserInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static UserInfo parseFrom(
            CodedInputStream input)
            throws IOException {
            return PARSER.parseFrom(input);
        }
        public static UserInfo parseFrom(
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
        public static Builder newBuilder(UserInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Keeps the channel list copy-on-write: it may share a list with a message until
         * ensureChannelIsMutable copies it.
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                UserInfo, Builder>
            implements UserInfoOrBuilder {
            // Construct using PbComment.UserInfo.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * The clear masks follow the builder's layout, which differs from the message's from
             * bit 0x40 upward.
             */
            public Builder clear() {
                super.clear();
                avatar_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                uID_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                username_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                nickname_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                userType_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000010);
                session_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                channel_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000040);
                domainList_ = "";
                bitField0_ = (bitField0_ & ~0x00000080);
                source_ = "";
                bitField0_ = (bitField0_ & ~0x00000100);
                return this;
            }

            /**
             * buildPartial wraps the list and clears the mutable bit, so the source builder and
             * the clone share one read-only list until either one edits it and copies it first.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public UserInfo getDefaultInstanceForType() {
                return UserInfo.getDefaultInstance();
            }

            /**
             * Throws only when some channel fails its check, because UserInfo has no required
             * scalar fields.
             */
            public UserInfo build() {
                UserInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            // The builder keeps one more bit than the message: bit 0x40 marks a mutable channel list.
            public UserInfo buildPartial() {
                UserInfo result =
                    new UserInfo(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.avatar_ = avatar_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.uID_ = uID_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.username_ = username_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.nickname_ = nickname_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.userType_ = userType_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.session_ = session_;
                // The list is wrapped and the mutable bit cleared on this builder, so the built
                // message and the builder share it; a later addChannel copies into a new ArrayList
                // and leaves the message untouched.
                if (((bitField0_ & 0x00000040) == 0x00000040)) {
                    channel_ = java.util.Collections.unmodifiableList(channel_);
                    bitField0_ = (bitField0_ & ~0x00000040);
                }
                result.channel_ = channel_;
                // Bit remap: builder 0x80 (domainList) becomes message 0x40, and builder 0x100
                // (source) becomes message 0x80.
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.domainList_ = domainList_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.source_ = source_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Strings and userType overwrite, while channels are appended. Example: a builder with
             * channels [A] merged with a message holding [B, C] ends with [A, B, C].
             */
            public Builder mergeFrom(UserInfo other) {
                if (other == UserInfo.getDefaultInstance()) return this;
                if (other.hasAvatar()) {
                    bitField0_ |= 0x00000001;
                    avatar_ = other.avatar_;

                }
                if (other.hasUID()) {
                    bitField0_ |= 0x00000002;
                    uID_ = other.uID_;

                }
                if (other.hasUsername()) {
                    bitField0_ |= 0x00000004;
                    username_ = other.username_;

                }
                if (other.hasNickname()) {
                    bitField0_ |= 0x00000008;
                    nickname_ = other.nickname_;

                }
                if (other.hasUserType()) {
                    // The setter also sets bit 0x10, so a userType of 0 in other still counts as
                    // present.
                    setUserType(other.getUserType());
                }
                if (other.hasSession()) {
                    bitField0_ |= 0x00000020;
                    session_ = other.session_;

                }
                // An empty incoming list changes nothing. When this builder's list is empty, it
                // takes the other list outright and clears the mutable bit, so the first later
                // edit copies it.
                if (!other.channel_.isEmpty()) {
                    if (channel_.isEmpty()) {
                        channel_ = other.channel_;
                        bitField0_ = (bitField0_ & ~0x00000040);
                    } else {
                        ensureChannelIsMutable();
                        // ensureChannelIsMutable has just made the list a private ArrayList, so
                        // other's list is not touched by this append.
                        channel_.addAll(other.channel_);
                    }

                }
                if (other.hasDomainList()) {
                    // Builder bit 0x80 stands for domainList; the message tests 0x40 for the same
                    // field.
                    bitField0_ |= 0x00000080;
                    domainList_ = other.domainList_;

                }
                if (other.hasSource()) {
                    // Builder bit 0x100 is source; the message's hasSource tests 0x80.
                    bitField0_ |= 0x00000100;
                    source_ = other.source_;

                }
                return this;
            }

            /**
             * No cached result: each channel is checked again on every call.
             */
            public final boolean isInitialized() {
                for (int i = 0; i < getChannelCount(); i++) {
                    if (!getChannel(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * A failed parse still merges the partial message, channels read so far included,
             * before the exception leaves.
             */
            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                UserInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Builder bits: 0x1 avatar, 0x2 uID, 0x4 username, 0x8 nickname, 0x10 userType, 0x20
             * session, 0x40 list owned and mutable, 0x80 domainList, 0x100 source.
             */
            private int bitField0_;

            private Object avatar_ = "";
            public boolean hasAvatar() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public String getAvatar() {
                Object ref = avatar_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                        .toStringUtf8();
                    avatar_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getAvatarBytes() {
                Object ref = avatar_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    avatar_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Builder setAvatar(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                avatar_ = value;

                return this;
            }
            public Builder clearAvatar() {
                bitField0_ = (bitField0_ & ~0x00000001);
                avatar_ = getDefaultInstance().getAvatar();
                return this;
            }
            public Builder setAvatarBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                avatar_ = value;

                return this;
            }

            private Object uID_ = "";
            public boolean hasUID() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            /**
             * Stores the decoded String without a UTF-8 check, replacing the raw bytes.
             */
            public String getUID() {
                Object ref = uID_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                        .toStringUtf8();
                    uID_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getUIDBytes() {
                Object ref = uID_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    uID_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Null is rejected before the bit is set; the text is stored as given.
             */
            public Builder setUID(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                uID_ = value;

                return this;
            }
            public Builder clearUID() {
                bitField0_ = (bitField0_ & ~0x00000002);
                uID_ = getDefaultInstance().getUID();
                return this;
            }
            public Builder setUIDBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                uID_ = value;

                return this;
            }

            private Object username_ = "";
            public boolean hasUsername() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public String getUsername() {
                Object ref = username_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                        .toStringUtf8();
                    username_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getUsernameBytes() {
                Object ref = username_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    username_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Builder setUsername(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                username_ = value;

                return this;
            }
            public Builder clearUsername() {
                bitField0_ = (bitField0_ & ~0x00000004);
                username_ = getDefaultInstance().getUsername();
                return this;
            }
            public Builder setUsernameBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                username_ = value;

                return this;
            }

            private Object nickname_ = "";
            public boolean hasNickname() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public String getNickname() {
                Object ref = nickname_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                        .toStringUtf8();
                    nickname_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getNicknameBytes() {
                Object ref = nickname_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    nickname_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Builder setNickname(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                nickname_ = value;

                return this;
            }
            public Builder clearNickname() {
                bitField0_ = (bitField0_ & ~0x00000008);
                nickname_ = getDefaultInstance().getNickname();
                return this;
            }
            public Builder setNicknameBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                nickname_ = value;

                return this;
            }

            private long userType_;
            public boolean hasUserType() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public long getUserType() {
                return userType_;
            }
            /**
             * Any long is accepted, and the value is written as a plain varint.
             */
            public Builder setUserType(long value) {
                bitField0_ |= 0x00000010;
                userType_ = value;

                return this;
            }
            public Builder clearUserType() {
                bitField0_ = (bitField0_ & ~0x00000010);
                userType_ = 0L;
                return this;
            }

            private Object session_ = "";
            public boolean hasSession() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            public String getSession() {
                Object ref = session_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                        .toStringUtf8();
                    session_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getSessionBytes() {
                Object ref = session_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    session_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Session text is stored as given and copied to the message by buildPartial under bit
             * 0x20.
             */
            public Builder setSession(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                session_ = value;

                return this;
            }
            public Builder clearSession() {
                bitField0_ = (bitField0_ & ~0x00000020);
                session_ = getDefaultInstance().getSession();
                return this;
            }
            public Builder setSessionBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                session_ = value;

                return this;
            }

            /**
             * Starts as the shared empty list, and it is only replaced, never edited in place,
             * until ensureChannelIsMutable has made a private ArrayList.
             */
            private List<FeedsChannel> channel_ =
                java.util.Collections.emptyList();
            /**
             * Copy-on-write step: the first call after a build, clear or borrow copies the current
             * elements into a new ArrayList. Example: a builder from newBuilder(msg) with two
             * channels copies both on addChannel and then holds three, while msg still has two.
             */
            private void ensureChannelIsMutable() {
                if (!((bitField0_ & 0x00000040) == 0x00000040)) {
                    channel_ = new ArrayList<FeedsChannel>(channel_);
                    bitField0_ |= 0x00000040;
                }
            }

            /**
             * A read-only view over the current list. If the list is not yet mutable, a later edit
             * swaps in a copy and this view keeps showing the older list.
             */
            public List<FeedsChannel> getChannelList() {
                return java.util.Collections.unmodifiableList(channel_);
            }
            public int getChannelCount() {
                return channel_.size();
            }
            public com.heytap.mid_kit.common.network.pb.PbComment.FeedsChannel getChannel(int index) {
                return channel_.get(index);
            }
            /**
             * index must already exist: List.set throws IndexOutOfBoundsException for an index
             * outside [0, size).
             */
            public Builder setChannel(
                int index, FeedsChannel value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureChannelIsMutable();
                channel_.set(index, value);

                return this;
            }
            /**
             * The list is made mutable first, but if build throws on an incomplete channel
             * builder, no element changes.
             */
            public Builder setChannel(
                int index, FeedsChannel.Builder builderForValue) {
                ensureChannelIsMutable();
                channel_.set(index, builderForValue.build());

                return this;
            }
            /**
             * Null is rejected before the list is copied; the element goes at the end.
             */
            public Builder addChannel(FeedsChannel value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureChannelIsMutable();
                channel_.add(value);

                return this;
            }
            /**
             * index may equal the current size, which appends. A larger index throws, and a null
             * value is rejected first.
             */
            public Builder addChannel(
                int index, FeedsChannel value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureChannelIsMutable();
                channel_.add(index, value);

                return this;
            }
            public Builder addChannel(
                FeedsChannel.Builder builderForValue) {
                ensureChannelIsMutable();
                channel_.add(builderForValue.build());

                return this;
            }
            public Builder addChannel(
                int index, FeedsChannel.Builder builderForValue) {
                ensureChannelIsMutable();
                channel_.add(index, builderForValue.build());

                return this;
            }
            /**
             * Appends every element of values after making the list mutable; the base-class helper
             * does the adding.
             */
            public Builder addAllChannel(
                Iterable<? extends FeedsChannel> values) {
                ensureChannelIsMutable();
                GeneratedMessageLite.Builder.addAll(
                    values, channel_);

                return this;
            }
            /**
             * Drops the list entirely and clears the mutable bit, so the next add starts a fresh
             * ArrayList.
             */
            public Builder clearChannel() {
                channel_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000040);

                return this;
            }
            /**
             * Later elements shift down by one, and an index outside [0, size) throws.
             */
            public Builder removeChannel(int index) {
                ensureChannelIsMutable();
                channel_.remove(index);

                return this;
            }

            private Object domainList_ = "";
            public boolean hasDomainList() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }
            public String getDomainList() {
                Object ref = domainList_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                        .toStringUtf8();
                    domainList_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getDomainListBytes() {
                Object ref = domainList_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    domainList_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Sets builder bit 0x80, which buildPartial maps to message bit 0x40.
             */
            public Builder setDomainList(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                domainList_ = value;

                return this;
            }
            public Builder clearDomainList() {
                bitField0_ = (bitField0_ & ~0x00000080);
                domainList_ = getDefaultInstance().getDomainList();
                return this;
            }
            public Builder setDomainListBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                domainList_ = value;

                return this;
            }

            private Object source_ = "";
            public boolean hasSource() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }
            public String getSource() {
                Object ref = source_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                        .toStringUtf8();
                    source_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getSourceBytes() {
                Object ref = source_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    source_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Sets builder bit 0x100, which buildPartial maps to message bit 0x80.
             */
            public Builder setSource(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                source_ = value;

                return this;
            }
            /**
             * Clears bit 0x100 and restores the default instance's source value.
             */
            public Builder clearSource() {
                bitField0_ = (bitField0_ & ~0x00000100);
                source_ = getDefaultInstance().getSource();
                return this;
            }
            public Builder setSourceBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                source_ = value;

                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // Runs once at class load. channel_ on the default instance is the shared empty list
            // set by initFields.
            defaultInstance = new UserInfo(true);
            defaultInstance.initFields();
        }
    }
}
