/*
 * Defines a protocol buffers lite message that bundles a repeated list of articles with a required
 * source string, a required document id string and a required int64 timestamp, together with its
 * builder and a read-only interface that both share. Bytes come in through PARSER, which runs the
 * stream constructor tag by tag into a new message that is not changed afterwards. Bytes go out
 * through writeTo, which first calls getSerializedSize so that sizes are memoized. Builders
 * collect fields under presence bits, and buildPartial then copies them into a message, shifting
 * the bits down because the builder keeps its lowest bit for ownership of the article list. String
 * fields are stored as either a String or a ByteString, converted when read and cached in the
 * converted form; isInitialized enforces the required fields, and build() checks it before
 * returning.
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
 * Outer holder class with no instances; it only scopes the message type and its read-only
 * interface.
 */
public final class PbAutoPlayList {
    /**
     * Private, so the holder is never instantiated.
     */
    private PbAutoPlayList() {
    }

    /**
     * Empty because no extensions are declared here; any registry passed in is left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Message fields are not reassigned after parsing or building, except that string fields may
     * switch between String and ByteString form when read, which keeps their content the same.
     */
    public static final class AutoPlayInsertVideos extends
            GeneratedMessageLite implements
            AutoPlayInsertVideosOrBuilder {
        // Use AutoPlayInsertVideos.newBuilder() to construct.
        private AutoPlayInsertVideos(GeneratedMessageLite.Builder builder) {
            // Hands the builder to the library base class; the field values are copied afterwards
            // by Builder.buildPartial.
            super(builder);
        }

        /**
         * Skips initFields so the static block can create the default instance first and then set
         * its fields explicitly.
         */
        private AutoPlayInsertVideos(boolean noInit) {
        }

        /**
         * Shared instance with every field at its default and no presence bits; Builder.mergeFrom
         * compares against it by identity to skip work.
         */
        private static final AutoPlayInsertVideos defaultInstance;

        public static AutoPlayInsertVideos getDefaultInstance() {
            return defaultInstance;
        }

        public AutoPlayInsertVideos getDefaultInstanceForType() {
            return defaultInstance;
        }

        // Reads fields from the stream; unknown tags are handed to parseUnknownField.
        private AutoPlayInsertVideos(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // initFields must run first so every field has a default before any tag is read;
            // fields absent from the stream keep these values, and their presence bits stay clear.
            initFields();
            // Local flag: bit 1 records that articles_ was swapped from the shared empty list to a
            // fresh ArrayList, so the first article allocates the list and later ones append to
            // it.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    // Each tag is the field number shifted left three bits, ORed with the wire
                    // type; readTag returns 0 at end of input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // 10 = (1<<3)|2, field 1 with wire type 2: a length-delimited nested
                        // article.
                        case 10: {
                            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                articles_ = new ArrayList<PbFeedList.Article>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            articles_.add(input.readMessage(
                                    PbFeedList.Article.PARSER, extensionRegistry));
                            break;
                        }
                        // 18 = (2<<3)|2: source arrives as raw bytes and stays a ByteString until
                        // getSource decodes it.
                        case 18: {
                            bitField0_ |= 0x00000001;
                            source_ = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000002;
                            docId_ = input.readBytes();
                            break;
                        }
                        // 32 = (4<<3)|0: a varint-encoded int64.
                        case 32: {
                            bitField0_ |= 0x00000004;
                            timestamp_ = input.readInt64();
                            break;
                        }
                        // Any other tag, including fields this type does not know, is handed to
                        // the library; a false return, as for an end-group tag, stops parsing.
                        default: {
                            if (!parseUnknownField(input,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the fields read so far so that callers such as Builder.mergeFrom can
                // recover them.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are rewrapped, so every failure reaches callers as the
                // protobuf exception type, with the partial message attached.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs even after a failure, so the partial message attached to the exception also
                // holds an unmodifiable list.
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    articles_ = Collections.unmodifiableList(articles_);
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * Used by every static parseFrom variant and by Builder.mergeFrom; parsePartialFrom
         * returns a message even when required fields are missing and leaves that check to the
         * caller.
         */
        public static Parser<AutoPlayInsertVideos> PARSER =
                new AbstractParser<AutoPlayInsertVideos>() {
                    public AutoPlayInsertVideos parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new AutoPlayInsertVideos(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<AutoPlayInsertVideos> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits for the message: 1 = source, 2 = docId, 4 = timestamp. The list has no
         * bit; whether it is empty is what tells if it is present.
         */
        private int bitField0_;
        public static final int ARTICLES_FIELD_NUMBER = 1;
        private List<PbFeedList.Article> articles_;

        /*
         * repeated Article articles = 1;
         */
        public List<PbFeedList.Article> getArticlesList() {
            // Returns the stored list itself, which is the shared empty list, a list made
            // unmodifiable during parsing, or the list a builder handed over.
            return articles_;
        }

        
        /*
         * repeated Article articles = 1;
         */
        public List<? extends PbFeedList.ArticleOrBuilder>
                getArticlesOrBuilderList() {
            return articles_;
        }

        
        /*
         * repeated Article articles = 1;
         */
        public int getArticlesCount() {
            // An empty list gives 0 here, and the index getters then throw for any index.
            return articles_.size();
        }

        
        /*
         * repeated Article articles = 1;
         */
        public PbFeedList.Article getArticles(int index) {
            return articles_.get(index);
        }

        
        /*
         * repeated Article articles = 1;
         */
        public PbFeedList.ArticleOrBuilder getArticlesOrBuilder(
                int index) {
            return articles_.get(index);
        }

        public static final int SOURCE_FIELD_NUMBER = 2;
        /**
         * Holds either a String or a ByteString; the getters below convert between the two and
         * cache the result.
         */
        private Object source_;

        // required string source = 2;
        
        // required string source = 2;
        
        public boolean hasSource() {
            // True only when source was parsed or set; the default "" alone does not count as
            // present.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        
        /*
         * required string source = 2;
         */
        public String getSource() {
            Object ref = source_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                // Decodes bytes read from the wire. The decoded String replaces the ByteString
                // only when the bytes are valid UTF-8, so invalid bytes are decoded again on each
                // call while getSourceBytes keeps returning the original bytes.
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    source_ = s;
                }
                return s;
            }
        }

        
        /*
         * required string source = 2;
         */
        public ByteString getSourceBytes() {
            Object ref = source_;
            if (ref instanceof String) {
                // Encodes once and caches the ByteString, so repeated size computation and writing
                // do not encode again; a later getSource decodes and caches the String again.
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                source_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int DOCID_FIELD_NUMBER = 3;
        /**
         * Same String-or-ByteString storage and caching scheme as source_.
         */
        private Object docId_;

        // required string docId = 3;
        
        // required string docId = 3;
        
        public boolean hasDocId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        
        /*
         * required string docId = 3;
         */
        public String getDocId() {
            Object ref = docId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                // Valid UTF-8 is cached as a String; otherwise the ByteString is kept, so the
                // exact bytes are written back on serialization.
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    docId_ = s;
                }
                return s;
            }
        }

        
        /*
         * required string docId = 3;
         */
        public ByteString getDocIdBytes() {
            Object ref = docId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                docId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 4;
        /**
         * Defaults to 0; hasTimestamp, not the value, tells whether a timestamp was given.
         */
        private long timestamp_;

        // required int64 timestamp = 4;
        
        // required int64 timestamp = 4;
        
        public boolean hasTimestamp() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        
        /*
         * required int64 timestamp = 4;
         */
        public long getTimestamp() {
            return timestamp_;
        }

        /**
         * Sets defaults only and does not touch bitField0_, so presence is unaffected.
         */
        private void initFields() {
            articles_ = Collections.emptyList();
            source_ = "";
            docId_ = "";
            timestamp_ = 0L;
        }

        /**
         * Tri-state cache: -1 not yet checked, 0 a required field is missing, 1 complete. The
         * cached answer stays correct because the fields are not reassigned after construction.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Example: a message with source and docId but no timestamp stores 0 and returns false;
         * every later call returns false from the cache without checking again.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasSource()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasDocId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTimestamp()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Nested articles must pass their own required-field check too; one incomplete article
            // fails the whole message.
            for (int i = 0; i < getArticlesCount(); i++) {
                if (!getArticles(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Called first so this message's size and the sizes of its nested articles are
            // memoized before writing; writeMessage writes each article's length ahead of its
            // bytes.
            getSerializedSize();
            // Fields are written in field-number order. The list goes out as one tag-plus-message
            // entry per article, and an empty list writes nothing.
            for (int i = 0; i < articles_.size(); i++) {
                output.writeMessage(1, articles_.get(i));
            }
            // Only present fields are written, so a never-set string is left out rather than
            // written as "".
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(2, getSourceBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(3, getDocIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(4, timestamp_);
            }
        }

        /**
         * -1 means not yet computed; once computed the value is reused because the fields do not
         * change.
         */
        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            // Worked example: source "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4;
            // timestamp 0 costs 1 tag byte + 1 varint byte = 2; a negative timestamp needs a
            // 10-byte varint, so 11.
            size = 0;
            for (int i = 0; i < articles_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, articles_.get(i));
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // getSourceBytes may convert source_ to a ByteString here, and writeTo then reuses
                // it without encoding again.
                size += CodedOutputStream
                        .computeBytesSize(2, getSourceBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getDocIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeInt64Size(4, timestamp_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        /**
         * Java serialization goes through the base class's writeReplace; this override only
         * delegates to it.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Every parseFrom variant delegates to PARSER.parseFrom, which, unlike parsePartialFrom,
         * rejects a message with a missing required field by throwing
         * InvalidProtocolBufferException.
         */
        public static AutoPlayInsertVideos parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AutoPlayInsertVideos parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AutoPlayInsertVideos parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AutoPlayInsertVideos parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AutoPlayInsertVideos parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static AutoPlayInsertVideos parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several messages
         * can follow one another in one stream.
         */
        public static AutoPlayInsertVideos parseDelimitedFrom(
                InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static AutoPlayInsertVideos parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static AutoPlayInsertVideos parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static AutoPlayInsertVideos parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Each call returns a fresh, empty builder.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(
                AutoPlayInsertVideos prototype) {
            // Starts from prototype's present fields; the article list is shared with the
            // prototype until this builder first edits it.
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable builder whose bits are shifted one place from the message's: 1 = the article
         * list is a privately owned ArrayList, 2 = source, 4 = docId, 8 = timestamp.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        AutoPlayInsertVideos, Builder>
                implements
                AutoPlayInsertVideosOrBuilder {
            // Construct using AutoPlayInsertVideos.newBuilder()
            private Builder() {
                // Empty hook; no nested field builders are created here.
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field and clears all four bits, so a cleared builder holds the same
             * state as a fresh one.
             */
            public Builder clear() {
                super.clear();
                articles_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                source_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                docId_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                timestamp_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            /**
             * buildPartial hands its article list to the message and drops the ownership bit, so
             * this builder and the clone share one unmodifiable list until either edits it and
             * makes its own copy.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public AutoPlayInsertVideos
                    getDefaultInstanceForType() {
                return AutoPlayInsertVideos
                        .getDefaultInstance();
            }

            /**
             * Example: a builder with source and docId set but with no setTimestamp call fails
             * here with an uninitialized-message exception, while buildPartial would return the
             * incomplete message.
             */
            public AutoPlayInsertVideos build() {
                AutoPlayInsertVideos result =
                        buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            public AutoPlayInsertVideos
                    buildPartial() {
                AutoPlayInsertVideos result = new AutoPlayInsertVideos(
                        this);
                // Snapshot of the bits taken before the list step below clears bit 1; the presence
                // bits are read from this copy.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // Freezes the list and gives up ownership: the message keeps this list, and the
                // next edit through this builder first copies it via ensureArticlesIsMutable.
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    articles_ = Collections
                            .unmodifiableList(articles_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.articles_ = articles_;
                // Maps builder bits to message bits by shifting down one place: builder 0b1110
                // (source, docId and timestamp set) becomes message 0b0111.
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.source_ = source_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.docId_ = docId_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.timestamp_ = timestamp_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(
                    AutoPlayInsertVideos other) {
                // Identity check against the default instance: merging it would change nothing, so
                // the method returns at once.
                if (other == AutoPlayInsertVideos
                        .getDefaultInstance()) {
                    return this;
                }
                // Lists are joined, not replaced: merging two articles into a builder that holds
                // one gives three, in order.
                if (!other.articles_.isEmpty()) {
                    // An empty builder list borrows the other message's list without copying and
                    // clears bit 1, so the next edit copies the list before writing.
                    if (articles_.isEmpty()) {
                        articles_ = other.articles_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureArticlesIsMutable();
                        articles_.addAll(other.articles_);
                    }

                }
                // Singular fields are overwritten only when present in other; absent fields keep
                // this builder's values. The stored form, String or ByteString, is copied as it
                // is.
                if (other.hasSource()) {
                    bitField0_ |= 0x00000002;
                    source_ = other.source_;
                }
                if (other.hasDocId()) {
                    bitField0_ |= 0x00000004;
                    docId_ = other.docId_;
                }
                if (other.hasTimestamp()) {
                    // Goes through setTimestamp so bit 8 is set the same way as by a direct call.
                    setTimestamp(other.getTimestamp());
                }
                return this;
            }

            /**
             * Same required-field rules as the message's check but not cached, since the builder
             * can still change.
             */
            public final boolean isInitialized() {
                if (!hasSource()) {

                    return false;
                }
                if (!hasDocId()) {

                    return false;
                }
                if (!hasTimestamp()) {

                    return false;
                }
                for (int i = 0; i < getArticlesCount(); i++) {
                    if (!getArticles(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Stays null if parsing threw before creating anything, in which case nothing is
                // merged.
                AutoPlayInsertVideos parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(
                            input,
                            extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Fields read before the error are still merged by the finally block, and then
                    // the exception propagates, so the builder ends up holding the partial data.
                    parsedMessage = (AutoPlayInsertVideos) e
                            .getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Bit meanings are those listed on the class; it starts at 0, meaning no field present
             * and the list not owned.
             */
            private int bitField0_;

            // repeated Article articles = 1;
            private List<PbFeedList.Article> articles_ = Collections
                    .emptyList();

            /**
             * Copy-on-write: the first edit after sharing or freezing copies the list into a new
             * ArrayList and sets bit 1, and later edits reuse that copy. Every list mutator below
             * except clearArticles calls this before touching the list.
             */
            private void ensureArticlesIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    articles_ = new ArrayList<PbFeedList.Article>(
                            articles_);
                    bitField0_ |= 0x00000001;
                }
            }

            /*
             * repeated Article articles = 1;
             */
            public List<PbFeedList.Article> getArticlesList() {
                // Wrapped so callers cannot get around ensureArticlesIsMutable and edit a list
                // shared with a built message.
                return Collections.unmodifiableList(articles_);
            }

            /*
             * repeated Article articles = 1;
             */
            public int getArticlesCount() {
                return articles_.size();
            }

            /*
             * repeated Article articles = 1;
             */
            public PbFeedList.Article getArticles(
                    int index) {
                return articles_.get(index);
            }

            /*
             * repeated Article articles = 1;
             */
            public Builder setArticles(
                    int index,
                    PbFeedList.Article value) {
                // Nulls are rejected up front, so this path never puts a null element into the
                // list.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureArticlesIsMutable();
                // Replaces the element at index; an index outside 0..size-1 throws from the list.
                articles_.set(index, value);

                return this;
            }

            /*
             * repeated Article articles = 1;
             */
            public Builder setArticles(
                    int index,
                    PbFeedList.Article.Builder builderForValue) {
                ensureArticlesIsMutable();
                // The nested builder is built once, at call time; later changes to that builder do
                // not reach this list.
                articles_.set(index, builderForValue.build());

                return this;
            }

            /*
             * repeated Article articles = 1;
             */
            public Builder addArticles(
                    PbFeedList.Article value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureArticlesIsMutable();
                articles_.add(value);

                return this;
            }

            /*
             * repeated Article articles = 1;
             */
            public Builder addArticles(
                    int index,
                    PbFeedList.Article value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureArticlesIsMutable();
                // Inserts and shifts later elements right; index may equal the size, which
                // appends.
                articles_.add(index, value);

                return this;
            }

            /*
             * repeated Article articles = 1;
             */
            public Builder addArticles(
                    PbFeedList.Article.Builder builderForValue) {
                ensureArticlesIsMutable();
                articles_.add(builderForValue.build());

                return this;
            }

            /*
             * repeated Article articles = 1;
             */
            public Builder addArticles(
                    int index,
                    PbFeedList.Article.Builder builderForValue) {
                ensureArticlesIsMutable();
                articles_.add(index, builderForValue.build());

                return this;
            }

            /*
             * repeated Article articles = 1;
             */
            public Builder addAllArticles(
                    Iterable<? extends PbFeedList.Article> values) {
                // Copies first so that adding never writes into a list shared with a message.
                ensureArticlesIsMutable();
                GeneratedMessageLite.Builder
                        .addAll(values, articles_);

                return this;
            }

            /*
             * repeated Article articles = 1;
             */
            public Builder clearArticles() {
                // Drops the list rather than clearing it in place, since it may be shared with a
                // built message.
                articles_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);

                return this;
            }

            /*
             * repeated Article articles = 1;
             */
            public Builder removeArticles(int index) {
                ensureArticlesIsMutable();
                // Shifts later elements left; an invalid index throws from the list.
                articles_.remove(index);

                return this;
            }

            // required string source = 2;
            private Object source_ = "";

            // required string source = 2;
            
            // required string source = 2;
            
            public boolean hasSource() {
                // Builder bit 2 marks source as present; the message uses bit 1 for it.
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            
            /*
             * required string source = 2;
             */
            public String getSource() {
                Object ref = source_;
                // Decodes and caches the String without checking the bytes; the message getter
                // caches only valid UTF-8.
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    source_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            
            /*
             * required string source = 2;
             */
            public ByteString getSourceBytes() {
                Object ref = source_;
                if (ref instanceof String) {
                    ByteString b = ByteString
                            .copyFromUtf8((String) ref);
                    source_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            
            /*
             * required string source = 2;
             */
            public Builder setSource(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Setting "" still marks source as present, so it is serialized and satisfies the
                // required check.
                bitField0_ |= 0x00000002;
                source_ = value;

                return this;
            }

            
            /*
             * required string source = 2;
             */
            public Builder clearSource() {
                bitField0_ = (bitField0_ & ~0x00000002);
                // The default instance's source is "", as set by initFields.
                source_ = getDefaultInstance().getSource();
                return this;
            }

            
            /*
             * required string source = 2;
             */
            public Builder setSourceBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Stores the bytes as given without a UTF-8 check; getSource decodes them on first
                // read.
                bitField0_ |= 0x00000002;
                source_ = value;

                return this;
            }

            // required string docId = 3;
            private Object docId_ = "";

            // required string docId = 3;
            
            // required string docId = 3;
            
            public boolean hasDocId() {
                // Builder bit 4 marks docId as present; the message uses bit 2 for it.
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            
            /*
             * required string docId = 3;
             */
            public String getDocId() {
                Object ref = docId_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    docId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            
            /*
             * required string docId = 3;
             */
            public ByteString getDocIdBytes() {
                Object ref = docId_;
                if (ref instanceof String) {
                    ByteString b = ByteString
                            .copyFromUtf8((String) ref);
                    docId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            
            /*
             * required string docId = 3;
             */
            public Builder setDocId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // As with source, an empty string counts as present.
                bitField0_ |= 0x00000004;
                docId_ = value;

                return this;
            }

            
            /*
             * required string docId = 3;
             */
            public Builder clearDocId() {
                bitField0_ = (bitField0_ & ~0x00000004);
                docId_ = getDefaultInstance().getDocId();
                return this;
            }

            
            /*
             * required string docId = 3;
             */
            public Builder setDocIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                docId_ = value;

                return this;
            }

            // required int64 timestamp = 4;
            private long timestamp_;

            // required int64 timestamp = 4;
            
            // required int64 timestamp = 4;
            
            public boolean hasTimestamp() {
                // Builder bit 8 marks timestamp as present; the message uses bit 4 for it.
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            
            /*
             * required int64 timestamp = 4;
             */
            public long getTimestamp() {
                return timestamp_;
            }

            
            /*
             * required int64 timestamp = 4;
             */
            public Builder setTimestamp(long value) {
                // Any long, including 0 and negative values, is accepted and marks the field
                // present.
                bitField0_ |= 0x00000008;
                timestamp_ = value;

                return this;
            }

            
            /*
             * required int64 timestamp = 4;
             */
            public Builder clearTimestamp() {
                // Clears presence and value, so build() fails until a timestamp is set again.
                bitField0_ = (bitField0_ & ~0x00000008);
                timestamp_ = 0L;
                return this;
            }
        }

        static {
            // Created without the parsing constructor and then given defaults; its bitField0_
            // stays 0, so it reports no field present and isInitialized returns false for it.
            defaultInstance = new AutoPlayInsertVideos(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view shared by the message and its builder, so code can read fields from either
     * one without knowing which it holds.
     */
    public interface AutoPlayInsertVideosOrBuilder extends
            MessageLiteOrBuilder {

        // repeated Article articles = 1;
        
        /*
         * repeated Article articles = 1;
         */
        List<PbFeedList.Article> getArticlesList();

        
        /*
         * repeated Article articles = 1;
         */
        PbFeedList.Article getArticles(int index);

        
        /*
         * repeated Article articles = 1;
         */
        int getArticlesCount();

        // required string source = 2;
        
        /*
         * required string source = 2;
         */
        boolean hasSource();

        
        /*
         * required string source = 2;
         */
        String getSource();

        
        /*
         * required string source = 2;
         */
        ByteString
        getSourceBytes();

        // required string docId = 3;
        
        /*
         * required string docId = 3;
         */
        boolean hasDocId();

        
        /*
         * required string docId = 3;
         */
        String getDocId();

        
        /*
         * required string docId = 3;
         */
        ByteString
        getDocIdBytes();

        // required int64 timestamp = 4;
        
        /*
         * required int64 timestamp = 4;
         */
        boolean hasTimestamp();

        
        /*
         * required int64 timestamp = 4;
         */
        long getTimestamp();
    }
}
