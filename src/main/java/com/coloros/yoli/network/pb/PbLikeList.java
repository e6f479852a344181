/*
 * Holds a protobuf-lite message whose only content is a list of PbFeedList.Article entries stored
 * as field 1. The static parseFrom overloads hand bytes to PARSER, which runs the stream
 * constructor: it collects each field-1 entry into a list and freezes that list once parsing ends.
 * The Builder keeps its own list, copied on write and tracked by bit 0 of bitField0_. buildPartial
 * passes that list to a new LikeList and clears the bit, so later builder edits copy it first and
 * never reach the built message. writeTo first fills a cached byte size, then writes each article
 * as field 1.
 */
package com.coloros.yoli.network.pb;

import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only serves as a container for the nested types, so its constructor is private.
 */
public final class PbLikeList {
    private PbLikeList() {
    }

    /**
     * The body is empty, so the registry is left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
    /**
     * Read-only accessors shared by LikeList and its Builder, so callers can read articles from
     * either one.
     */
    public interface LikeListOrBuilder extends MessageLiteOrBuilder {

        List<PbFeedList.Article> getArticleList();

        PbFeedList.Article getArticle(int index);

        int getArticleCount();
    }

    public static final class LikeList extends
            GeneratedMessageLite implements LikeListOrBuilder {

        /**
         * Used by buildPartial, which assigns article_ on the result after this returns.
         */
        private LikeList(GeneratedMessageLite.Builder builder) {
            super(builder);

        }

        /**
         * Used only by the static initializer to create the default instance, whose list
         * initFields then sets.
         */
        private LikeList(boolean noInit) {
        }

        /**
         * A shared empty message; Builder.mergeFrom compares against it by identity to skip
         * merging.
         */
        private static final LikeList defaultInstance;

        public static LikeList getDefaultInstance() {
            return defaultInstance;
        }

        public LikeList getDefaultInstanceForType() {
            return defaultInstance;
        }

        private LikeList(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Sets article_ to the shared empty list, so a stream with no field-1 tags still gives
            // a non-null, empty list.
            initFields();
            // Bit 0 records whether article_ has already been swapped for a private ArrayList
            // during this parse.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of input, which ends the loop below.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown tags are skipped here; a false result means an end-group tag
                            // was read, so parsing of this message stops.
                            if (!parseUnknownField(input, extensionRegistry,
                                    tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2 (length-delimited), because 1 * 8 + 2
                        // = 10.
                        case 10: {
                            // On the first article the shared empty list is replaced by an
                            // ArrayList, and later articles append to it.
                            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                article_ = new ArrayList<PbFeedList.Article>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            article_.add(input.readMessage(PbFeedList.Article.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so that Builder.mergeFrom can still merge
                // what was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O failures are wrapped, so callers only ever see
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs even when parsing fails, so the stored list is frozen whichever way the
                // constructor exits; with no articles it stays the already-immutable empty list.
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    article_ = Collections.unmodifiableList(article_);
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * AbstractParser's parseFrom variants call parsePartialFrom and then reject a result whose
         * isInitialized is false.
         */
        public static Parser<LikeList> PARSER = new com.google.protobuf.AbstractParser<LikeList>() {
            public LikeList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new LikeList(input, extensionRegistry);
            }
        };

        public Parser<LikeList> getParserForType() {
            return PARSER;
        }

        /**
         * Field number 1 is the one used by writeTo and getSerializedSize.
         */
        public static final int ARTICLE_FIELD_NUMBER = 1;
        private List<PbFeedList.Article> article_;

        /**
         * Returns the stored list without copying; after parsing or buildPartial it is either
         * unmodifiable or the empty list.
         */
        public List<PbFeedList.Article> getArticleList() {
            return article_;
        }

        public List<? extends PbFeedList.ArticleOrBuilder>
        getArticleOrBuilderList() {
            return article_;
        }

        public int getArticleCount() {
            return article_.size();
        }

        /**
         * An index outside 0 to getArticleCount() - 1 throws IndexOutOfBoundsException from the
         * list.
         */
        public PbFeedList.Article getArticle(int index) {
            return article_.get(index);
        }

        public PbFeedList.ArticleOrBuilder getArticleOrBuilder(
                int index) {
            return article_.get(index);
        }

        /**
         * Also called by the static initializer, so the default instance holds an empty list.
         */
        private void initFields() {
            article_ = Collections.emptyList();
        }

        /**
         * -1 means not computed yet, 0 means false and 1 means true.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            // The result is true only if every article is initialized; an empty list gives true at
            // once.
            for (int i = 0; i < getArticleCount(); i++) {
                if (!getArticle(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache before writing, because writeMessage puts each article's byte
            // length in front of it.
            getSerializedSize();
            for (int i = 0; i < article_.size(); i++) {
                output.writeMessage(1, article_.get(i));
            }
        }

        /**
         * -1 means not computed yet; the cache holds because article_ does not change after
         * construction.
         */
        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            for (int i = 0; i < article_.size(); i++) {
                // Each entry costs a tag, a length varint and the article bytes; for example a
                // 20-byte article takes 1 + 1 + 20 = 22 bytes.
                size += CodedOutputStream.computeMessageSize(1, article_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @java.lang.Override
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Each parseFrom overload delegates to PARSER and throws InvalidProtocolBufferException on
         * malformed input or on an article missing required fields.
         */
        public static LikeList parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LikeList parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LikeList parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LikeList parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LikeList parseFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static LikeList parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then that many bytes; it returns null if the stream is
         * already at its end.
         */
        public static LikeList parseDelimitedFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LikeList parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static LikeList parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static LikeList parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from an empty builder and merges the prototype's articles into it.
         */
        public static Builder newBuilder(LikeList prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        static {
            // Uses the no-init constructor and then initFields, so the default instance holds the
            // shared empty list.
            defaultInstance = new LikeList(true);
            defaultInstance.initFields();
        }

        /**
         * Builds a LikeList. article_ starts as the shared empty list and is copied into an
         * ArrayList only when first changed.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder
                implements LikeListOrBuilder {

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Goes back to the shared empty list and clears the ownership bit, so the next edit
             * starts from a fresh copy.
             */
            public Builder clear() {
                super.clear();
                article_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public Builder clone() {
                // buildPartial freezes this builder's list and clears its bit, so both this
                // builder and the clone copy the list before their next change.
                return create().mergeFrom(buildPartial());
            }

            public LikeList getDefaultInstanceForType() {
                return LikeList.getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException when any article is missing required fields;
             * buildPartial skips this check.
             */
            public LikeList build() {
                LikeList result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Hands the list to the result without copying it; clearing bit 0 makes the next
             * builder edit copy it, so the built message stays unchanged.
             */
            public LikeList buildPartial() {
                LikeList result = new LikeList(this);
                int from_bitField0_ = bitField0_;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    article_ = Collections.unmodifiableList(article_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.article_ = article_;
                return result;
            }

            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((LikeList) other);
            }

            /**
             * Adds the other message's articles after this builder's own, e.g. 2 existing plus 3
             * merged gives 5 in that order.
             */
            public Builder mergeFrom(LikeList other) {
                if (other == LikeList.getDefaultInstance()) {
                    return this;
                }
                if (!other.article_.isEmpty()) {
                    // When this builder is empty it shares the other message's list and clears bit
                    // 0, so the next edit copies instead of changing that message.
                    if (article_.isEmpty()) {
                        article_ = other.article_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureArticleIsMutable();
                        article_.addAll(other.article_);
                    }

                }
                return this;
            }

            public final boolean isInitialized() {
                for (int i = 0; i < getArticleCount(); i++) {
                    if (!getArticle(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * On a parse error, the partly parsed message is still merged in the finally block
             * before the exception is rethrown.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                LikeList parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LikeList) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Bit 0 set means article_ is an ArrayList owned by this builder that it may change in
             * place.
             */
            private int bitField0_;

            private List<PbFeedList.Article> article_ = Collections.emptyList();

            /**
             * Copy-on-write step that every change to the list goes through before editing
             * article_.
             */
            private void ensureArticleIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    article_ = new ArrayList<PbFeedList.Article>(article_);
                    bitField0_ |= 0x00000001;
                }
            }


            /**
             * Wraps the list so that callers cannot change it directly.
             */
            public List<PbFeedList.Article> getArticleList() {
                return Collections.unmodifiableList(article_);
            }

            public int getArticleCount() {
                return article_.size();
            }

            public PbFeedList.Article getArticle(int index) {
                return article_.get(index);
            }

            /**
             * Replaces the entry at index, which must already exist; a null value throws
             * NullPointerException.
             */
            public Builder setArticle(
                    int index, PbFeedList.Article value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureArticleIsMutable();
                article_.set(index, value);

                return this;
            }

            /**
             * Builds the value first, so an article missing required fields throws before the list
             * is changed.
             */
            public Builder setArticle(
                    int index, PbFeedList.Article.Builder builderForValue) {
                ensureArticleIsMutable();
                article_.set(index, builderForValue.build());

                return this;
            }

            public Builder addArticle(PbFeedList.Article value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureArticleIsMutable();
                article_.add(value);

                return this;
            }

            /**
             * Inserts at index and shifts later entries up by one; index may equal
             * getArticleCount() to append.
             */
            public Builder addArticle(
                    int index, PbFeedList.Article value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureArticleIsMutable();
                article_.add(index, value);

                return this;
            }

            public Builder addArticle(
                    PbFeedList.Article.Builder builderForValue) {
                ensureArticleIsMutable();
                article_.add(builderForValue.build());

                return this;
            }

            public Builder addArticle(
                    int index, PbFeedList.Article.Builder builderForValue) {
                ensureArticleIsMutable();
                article_.add(index, builderForValue.build());

                return this;
            }

            /**
             * Appends the values in iteration order once the list is owned by this builder.
             */
            public Builder addAllArticle(
                    Iterable<? extends PbFeedList.Article> values) {
                ensureArticleIsMutable();
                GeneratedMessageLite.Builder.addAll(values, article_);

                return this;
            }

            /**
             * Drops the list without copying it, so lists already handed to built messages are
             * left unchanged.
             */
            public Builder clearArticle() {
                article_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);

                return this;
            }

            /**
             * Removes the entry at index and shifts later entries down by one.
             */
            public Builder removeArticle(int index) {
                ensureArticleIsMutable();
                article_.remove(index);

                return this;
            }

            /**
             * The body is empty, so the constructor does no extra setup.
             */
            private void maybeForceBuilderInitialization() {
            }
        }
    }

}
