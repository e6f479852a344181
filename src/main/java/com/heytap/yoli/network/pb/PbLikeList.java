/*
 * Defines a protobuf-lite message whose only content is a repeated field 1 of PbFeedList.Article
 * entries, along with its parser and builder. Parsing runs through PARSER into the stream
 * constructor, which collects each tag-10 record into a fresh list and freezes it, even when
 * parsing fails. The Builder collects articles under a copy-on-write rule tracked by bit 1 of
 * bitField0_. buildPartial freezes the builder's list and hands it to the message. Serialization
 * sums each article's encoded size once and caches it, which is valid because a built message
 * never changes.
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
import com.heytap.mid_kit.common.network.pb.PbFeedList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PbLikeList {
    /**
     * The holder only groups nested types, so it is never instantiated.
     */
    private PbLikeList() {
    }

    /**
     * No extensions are declared, so there is nothing to register.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * The read-only accessors are shared by the immutable message and its Builder, so callers can
     * read articles from either one.
     */
    public interface LikeListOrBuilder extends MessageLiteOrBuilder {
        PbFeedList.Article getArticle(int i);

        int getArticleCount();

        List<PbFeedList.Article> getArticleList();
    }

    public static final class LikeList extends GeneratedMessageLite implements LikeListOrBuilder {
        /**
         * Field 1 with the length-delimited wire type 2 gives the tag (1 << 3) | 2 = 10, which the
         * parser matches.
         */
        public static final int ARTICLE_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        /**
         * The instance is built with the no-init constructor, so article_ stays null until the
         * static block calls initFields.
         */
        private static final LikeList defaultInstance = new LikeList(true);
        /**
         * parsePartialFrom does not check isInitialized, but the parseFrom methods inherited from
         * AbstractParser do check it on the result.
         */
        public static Parser<LikeList> PARSER = new AbstractParser<LikeList>() {
            public LikeList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new LikeList(input, extensionRegistry);
            }
        };
        /**
         * This is a tri-state cache: -1 means not computed yet, 0 means false and 1 means true.
         */
        private byte memoizedIsInitialized;
        /**
         * -1 means not computed yet. Once computed, the size stays valid because the message's
         * list cannot change.
         */
        private int memoizedSerializedSize;
        private List<PbFeedList.Article> article_;

        static {
            defaultInstance.initFields();
        }

        /**
         * article_ is left unset here. buildPartial assigns it right after construction.
         */
        private LikeList(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private LikeList(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static LikeList getDefaultInstance() {
            return defaultInstance;
        }

        public LikeList getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Bit 1 of mutable_bitField02 records that the shared empty list has been replaced by a
         * private ArrayList. The first tag 10 allocates the list and later ones append to it. Tag
         * 0 means end of input. Unknown tags are skipped, and parsing stops if parseUnknownField
         * returns false.
         */
        private LikeList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            int mutable_bitField0_;
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            boolean done = false;
            int mutable_bitField02 = 0;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            if ((mutable_bitField02 & 1) != 1) {
                                this.article_ = new ArrayList<>();
                                mutable_bitField0_ = mutable_bitField02 | 1;
                            } else {
                                mutable_bitField0_ = mutable_bitField02;
                            }
                            this.article_.add(input.readMessage(PbFeedList.Article.PARSER, extensionRegistry));
                            mutable_bitField02 = mutable_bitField0_;
                        } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partially filled message is attached to the exception so that
                        // Builder.mergeFrom can keep the articles read before the error.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        // Any other I/O failure is rewrapped as a protobuf exception that carries
                        // the partial message as well.
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // The list is frozen before rethrowing, so the partial message attached to the
                    // exception is immutable too.
                    if ((mutable_bitField02 & 1) == 1) {
                        this.article_ = Collections.unmodifiableList(this.article_);
                    }
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            // With two tag-10 records, a two-element ArrayList is wrapped as unmodifiable. With no
            // tag-10 record, the bit is never set and the empty list from initFields stays.
            if ((mutable_bitField02 & 1) == 1) {
                this.article_ = Collections.unmodifiableList(this.article_);
            }
            makeExtensionsImmutable();
        }

        public Parser<LikeList> getParserForType() {
            return PARSER;
        }

        /**
         * The internal list is returned directly. It is either the empty list or an unmodifiable
         * wrapper, so callers cannot change the message through it.
         */
        public List<PbFeedList.Article> getArticleList() {
            return this.article_;
        }

        public List<? extends PbFeedList.ArticleOrBuilder> getArticleOrBuilderList() {
            return this.article_;
        }

        public int getArticleCount() {
            return this.article_.size();
        }

        public PbFeedList.Article getArticle(int index) {
            return this.article_.get(index);
        }

        public PbFeedList.ArticleOrBuilder getArticleOrBuilder(int index) {
            return this.article_.get(index);
        }

        private void initFields() {
            this.article_ = Collections.emptyList();
        }

        /**
         * The message has no required fields of its own, so it is initialized exactly when every
         * article is. An empty list counts as initialized. The answer is cached in
         * memoizedIsInitialized.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            for (int i = 0; i < getArticleCount(); i++) {
                if (!getArticle(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // This call fills the size caches of the message and of each article before any bytes
            // are written.
            getSerializedSize();
            for (int i = 0; i < this.article_.size(); i++) {
                // Each article is written as field 1 with a length prefix, in list order. An empty
                // list writes nothing.
                output.writeMessage(1, this.article_.get(i));
            }
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            // Each entry costs one tag byte, a varint length and the body. For example, one
            // article with a 20-byte body adds 1 + 1 + 20 = 22.
            for (int i = 0; i < this.article_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(1, this.article_.get(i));
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        protected Object writeReplace() throws ObjectStreamException {
            // Java serialization is delegated to the superclass's replacement object.
            return super.writeReplace();
        }

        /**
         * Each parseFrom variant delegates to PARSER and, unlike parsePartialFrom, rejects a
         * result that is not initialized.
         */
        public static LikeList parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LikeList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LikeList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LikeList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LikeList parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LikeList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * The delimited form first reads a varint byte count, then parses exactly that many bytes
         * as one message.
         */
        public static LikeList parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LikeList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static LikeList parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LikeList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(LikeList prototype) {
            // The builder starts out sharing the prototype's immutable list and copies it only on
            // the first change.
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * When bit 1 of bitField0_ is set, article_ is a private ArrayList that this builder owns.
         * When it is clear, the list may be shared with a built message or another builder and
         * must be copied before any write.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LikeList, Builder> implements LikeListOrBuilder {
            private int bitField0_;
            private List<PbFeedList.Article> article_;

            private Builder() {
                this.article_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                this.article_ = Collections.emptyList();
                // & -2 clears only bit 1, marking the new empty list as not owned.
                this.bitField0_ &= -2;
                return this;
            }

            public Builder clone() {
                // buildPartial freezes this builder's list, so the clone and the original both
                // copy it before their next change.
                return create().mergeFrom(buildPartial());
            }

            public LikeList getDefaultInstanceForType() {
                return LikeList.getDefaultInstance();
            }

            public LikeList build() {
                LikeList result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                // buildPartial skips the initialization check. build instead throws when any
                // article is not initialized.
                throw newUninitializedMessageException(result);
            }

            public LikeList buildPartial() {
                LikeList result = new LikeList(this);
                int i = this.bitField0_;
                if ((i & 1) == 1) {
                    // The list is frozen and ownership is given up, so a later write on this
                    // builder copies it instead of changing the built message. For example, after
                    // two adds and buildPartial, a third add goes into a new three-element
                    // ArrayList while the message keeps two.
                    this.article_ = Collections.unmodifiableList(this.article_);
                    this.bitField0_ &= -2;
                }
                result.article_ = this.article_;
                return result;
            }

            public Builder mergeFrom(LikeList other) {
                // Merging the default instance changes nothing. When this builder is empty, it
                // adopts the other message's immutable list by reference. Otherwise it copies its
                // own list and appends the other's articles.
                if (other == LikeList.getDefaultInstance()) {
                    return this;
                }
                if (!other.article_.isEmpty()) {
                    if (this.article_.isEmpty()) {
                        this.article_ = other.article_;
                        this.bitField0_ &= -2;
                    } else {
                        ensureArticleIsMutable();
                        this.article_.addAll(other.article_);
                    }
                }
                return this;
            }

            public final boolean isInitialized() {
                // The builder's result is not cached because its list can change between calls.
                for (int i = 0; i < getArticleCount(); i++) {
                    if (!getArticle(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                LikeList parsedMessage = null;
                LikeList parsedMessage2;
                try {
                    try {
                        parsedMessage2 = LikeList.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (LikeList) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    // On a parse error, the articles decoded so far are merged in before the
                    // exception is rethrown.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                return this;
            }

            private void ensureArticleIsMutable() {
                // This is the copy-on-write step: a shared or immutable list is copied into a new
                // ArrayList once, and then the list is marked as owned.
                if ((this.bitField0_ & 1) != 1) {
                    this.article_ = new ArrayList<>(this.article_);
                    this.bitField0_ |= 1;
                }
            }

            public List<PbFeedList.Article> getArticleList() {
                // The caller gets a read-only view of the current list object. A later
                // copy-on-write replaces that object, so the view does not follow changes made
                // after the replacement.
                return Collections.unmodifiableList(this.article_);
            }

            public int getArticleCount() {
                return this.article_.size();
            }

            public PbFeedList.Article getArticle(int index) {
                return this.article_.get(index);
            }

            public Builder setArticle(int index, PbFeedList.Article value) {
                // A null value throws before any copy is made. An index out of range throws from
                // List.set.
                if (value != null) {
                    ensureArticleIsMutable();
                    this.article_.set(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setArticle(int index, PbFeedList.Article.Builder builderForValue) {
                ensureArticleIsMutable();
                // The article builder's own build() runs here, so an uninitialized article fails
                // at this point, after the list has already been copied.
                this.article_.set(index, builderForValue.build());
                return this;
            }

            public Builder addArticle(PbFeedList.Article value) {
                if (value != null) {
                    ensureArticleIsMutable();
                    this.article_.add(value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder addArticle(int index, PbFeedList.Article value) {
                if (value != null) {
                    ensureArticleIsMutable();
                    this.article_.add(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder addArticle(PbFeedList.Article.Builder builderForValue) {
                ensureArticleIsMutable();
                this.article_.add(builderForValue.build());
                return this;
            }

            public Builder addArticle(int index, PbFeedList.Article.Builder builderForValue) {
                ensureArticleIsMutable();
                this.article_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllArticle(Iterable<? extends PbFeedList.Article> values) {
                // Ownership is ensured first, then every element is appended through the library's
                // addAll helper.
                ensureArticleIsMutable();
                GeneratedMessageLite.Builder.addAll(values, this.article_);
                return this;
            }

            public Builder clearArticle() {
                this.article_ = Collections.emptyList();
                // This resets to the shared empty list and clears the owned bit, just as clear()
                // does for this field.
                this.bitField0_ &= -2;
                return this;
            }

            public Builder removeArticle(int index) {
                // An index out of range throws from List.remove, after the list has already been
                // copied.
                ensureArticleIsMutable();
                this.article_.remove(index);
                return this;
            }

            /**
             * This is an empty hook that the constructor calls.
             */
            private void maybeForceBuilderInitialization() {
            }
        }
    }
}
