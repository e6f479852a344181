/*
 * Holds a protocol buffer message with a repeated list of feed articles and two optional string
 * fields, a picture URL and a subscribe URL, together with its parser and builder. Bytes go
 * through PARSER into the private stream constructor, which reads tagged fields until the input
 * ends and then freezes the article list; getSerializedSize and writeTo turn the message back into
 * bytes. The Builder keeps values in its own fields and flag bits, and buildPartial copies them
 * into a new immutable message, remapping the flag bits on the way. Each URL field holds either a
 * String or a ByteString and is converted lazily by whichever getter is called.
 */
package com.heytap.yoli.plugin.searchvideo.pb;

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

/**
 * Serves only as a namespace for the message types below; the private constructor keeps it from
 * being instantiated.
 */
public final class PbPondVideosResult {
    private PbPondVideosResult() {
    }

    /**
     * Registers nothing, because no extensions are declared for these messages.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Read-only view shared by the message and its Builder, so code can read fields without
     * knowing which of the two it holds.
     */
    public interface PondVideosResultOrBuilder extends MessageLiteOrBuilder {
        PbFeedList.Article getArticles(int i);

        int getArticlesCount();

        List<PbFeedList.Article> getArticlesList();

        String getPicUrl();

        ByteString getPicUrlBytes();

        String getSubscribeUrl();

        ByteString getSubscribeUrlBytes();

        boolean hasPicUrl();

        boolean hasSubscribeUrl();
    }

    public static final class PondVideosResult extends GeneratedMessageLite implements PondVideosResultOrBuilder {
        /**
         * Field numbers used on the wire; combined with wire type 2 they give the tags 10, 18 and
         * 26 checked in the parsing constructor.
         */
        public static final int ARTICLES_FIELD_NUMBER = 1;
        public static final int PICURL_FIELD_NUMBER = 2;
        public static final int SUBSCRIBEURL_FIELD_NUMBER = 3;
        /**
         * Shared empty message, returned by getDefaultInstance and compared by identity in
         * Builder.mergeFrom to skip no-op merges.
         */
        private static final PondVideosResult defaultInstance = new PondVideosResult(true);
        private static final long serialVersionUID = 0;
        private List<PbFeedList.Article> articles_;
        /**
         * Bit 1 marks picUrl as present and bit 2 marks subscribeUrl; the article list has no bit
         * because an empty list already means absent.
         */
        private int bitField0_;
        /**
         * Tri-state cache for isInitialized: -1 not yet computed, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * Minus one means the size has not been computed; caching is valid because a built message
         * never changes.
         */
        private int memoizedSerializedSize = -1;
        public static Parser<PondVideosResult> PARSER = new AbstractParser<PondVideosResult>() {
            @Override
            public PondVideosResult parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PondVideosResult(input, extensionRegistry);
            }
        };
        /**
         * Holds either a String or a ByteString, whichever form was last produced; the getters
         * swap it for the other form on demand.
         */
        private Object picUrl_;
        private Object subscribeUrl_;

        static {
            // Needed because the noInit constructor leaves every field null; this runs after the
            // static field initializers above, so defaultInstance already exists.
            defaultInstance.initFields();
        }

        private PondVideosResult(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Leaves the fields null and is used only for the default instance, which the static block
         * then fills in.
         */
        private PondVideosResult(boolean noInit) {
        }

        public static PondVideosResult getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public PondVideosResult getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads fields in any order until the end of input; a repeated field simply appends, and a
         * repeated scalar field keeps the last value read.
         */
        private PondVideosResult(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutableBitField0 = 0;
            boolean done = false;
            try {
                while (!done) {
                    try {
                        // A tag of 0 means the end of the input has been reached.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10); the list is
                            // allocated only for the first article, so a message with no articles
                            // keeps the shared empty list.
                            if ((mutableBitField0 & 1) != 1) {
                                this.articles_ = new ArrayList<>();
                                mutableBitField0 |= 1;
                            }
                            this.articles_.add(input.readMessage(PbFeedList.Article.PARSER, extensionRegistry));
                        } else if (tag == 18) {
                            // Tag 18 is field 2 (2 << 3 | 2); the raw bytes are stored and UTF-8
                            // decoding waits until getPicUrl is called.
                            this.bitField0_ |= 1;
                            this.picUrl_ = input.readBytes();
                        } else if (tag != 26) {
                            // Unrecognised fields are skipped; a false return signals an end-group
                            // tag, which ends this message.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            // Reached only for tag 26, field 3 (3 << 3 | 2).
                            this.bitField0_ |= 2;
                            this.subscribeUrl_ = input.readBytes();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message so a caller such as Builder.mergeFrom
                        // can still merge what was read before the error.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        // Other I/O failures are wrapped so callers see a single exception type
                        // that also carries the unfinished message.
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                }
            } catch (Throwable th) {
                // The list is frozen even on failure, so the unfinished message attached to the
                // exception is as immutable as a completed one.
                if ((mutableBitField0 & 1) == 1) {
                    this.articles_ = Collections.unmodifiableList(this.articles_);
                }
                makeExtensionsImmutable();
                throw th;
            }
            if ((mutableBitField0 & 1) == 1) {
                this.articles_ = Collections.unmodifiableList(this.articles_);
            }
            makeExtensionsImmutable();
        }

        @Override
        public Parser<PondVideosResult> getParserForType() {
            return PARSER;
        }

        @Override
        public List<PbFeedList.Article> getArticlesList() {
            // Returns the stored list directly; after parsing or buildPartial it is either an
            // unmodifiable wrapper or the shared empty list, so callers cannot alter it.
            return this.articles_;
        }

        public List<? extends PbFeedList.ArticleOrBuilder> getArticlesOrBuilderList() {
            return this.articles_;
        }

        @Override
        public int getArticlesCount() {
            return this.articles_.size();
        }

        @Override
        public PbFeedList.Article getArticles(int index) {
            return this.articles_.get(index);
        }

        public PbFeedList.ArticleOrBuilder getArticlesOrBuilder(int index) {
            return this.articles_.get(index);
        }

        @Override
        public boolean hasPicUrl() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public String getPicUrl() {
            // A parsed value starts as a ByteString; it is decoded here and cached as a String
            // only if the bytes are valid UTF-8, so invalid input keeps its original bytes for
            // getPicUrlBytes and writeTo.
            Object ref = this.picUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString byteString = (ByteString) ref;
            String s = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.picUrl_ = s;
            }
            return s;
        }

        @Override
        public ByteString getPicUrlBytes() {
            // The reverse conversion: a String is encoded once and the ByteString replaces it, so
            // repeated serialization does not re-encode.
            Object ref = this.picUrl_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.picUrl_ = bs;
            return bs;
        }

        @Override
        public boolean hasSubscribeUrl() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public String getSubscribeUrl() {
            // Same lazy decode-and-cache rule as getPicUrl, applied to field 3.
            Object ref = this.subscribeUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString byteString = (ByteString) ref;
            String s = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.subscribeUrl_ = s;
            }
            return s;
        }

        @Override
        public ByteString getSubscribeUrlBytes() {
            Object ref = this.subscribeUrl_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString bs = ByteString.copyFromUtf8((String) ref);
            this.subscribeUrl_ = bs;
            return bs;
        }

        private void initFields() {
            // Defaults seen when a field is absent: an empty list and empty strings, which is why
            // the getters return "" rather than null when unset.
            this.articles_ = Collections.emptyList();
            this.picUrl_ = "";
            this.subscribeUrl_ = "";
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                return b == 1;
            }
            // The message has no required fields of its own, so it is initialized exactly when
            // every nested article is.
            for (int i = 0; i < getArticlesCount(); i++) {
                if (!getArticles(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Computing the size first memoizes the sizes of the nested articles, which
            // writeMessage needs for their length prefixes.
            getSerializedSize();
            // Fields are written in ascending field-number order; the URL fields are written only
            // when their presence bit is set, even if the value is empty.
            for (int i = 0; i < this.articles_.size(); i++) {
                output.writeMessage(1, this.articles_.get(i));
            }
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(2, getPicUrlBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(3, getSubscribeUrlBytes());
            }
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int size = 0;
            for (int i2 = 0; i2 < this.articles_.size(); i2++) {
                // Each article's size includes its tag and length prefix, not just its payload.
                size += CodedOutputStream.computeMessageSize(1, this.articles_.get(i2));
            }
            if ((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(2, getPicUrlBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(3, getSubscribeUrlBytes());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            // Delegates to the library's serialization proxy, so Java serialization stores the
            // encoded bytes rather than these fields.
            return super.writeReplace();
        }

        public static PondVideosResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
            // Each parseFrom overload delegates to PARSER, which parses and then rejects a message
            // that fails isInitialized.
            return PARSER.parseFrom(data);
        }

        public static PondVideosResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PondVideosResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PondVideosResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PondVideosResult parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PondVideosResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static PondVideosResult parseDelimitedFrom(InputStream input) throws IOException {
            // Reads a varint length prefix first and then only that many bytes, so several
            // messages can follow each other on one stream.
            return PARSER.parseDelimitedFrom(input);
        }

        public static PondVideosResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static PondVideosResult parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PondVideosResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(PondVideosResult prototype) {
            // Starts from an empty builder and copies the prototype's present fields into it.
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder flag bits differ from the message's: bit 1 means articles_ is this builder's own
         * mutable ArrayList, bit 2 marks picUrl as set and bit 4 marks subscribeUrl.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<PondVideosResult, Builder> implements PondVideosResultOrBuilder {
            private List<PbFeedList.Article> articles_ = Collections.emptyList();
            private int bitField0_;
            private Object picUrl_ = "";
            private Object subscribeUrl_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                // Each mask clears one builder bit: -2 clears bit 1, -3 clears bit 2 and -5 clears
                // bit 4.
                super.clear();
                this.articles_ = Collections.emptyList();
                this.bitField0_ &= -2;
                this.picUrl_ = "";
                this.bitField0_ &= -3;
                this.subscribeUrl_ = "";
                this.bitField0_ &= -5;
                return this;
            }

            @Override
            public Builder clone() {
                // Round-trips through buildPartial, so afterwards both builders share one frozen
                // list and whichever adds an article first copies it.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public PondVideosResult getDefaultInstanceForType() {
                return PondVideosResult.getDefaultInstance();
            }

            @Override
            public PondVideosResult build() {
                // Unlike buildPartial, refuses to return a message with an uninitialized nested
                // article and throws instead.
                PondVideosResult result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public PondVideosResult buildPartial() {
                PondVideosResult result = new PondVideosResult(this);
                // Builder bits 2 and 4 become message bits 1 and 2; for example builder flags 6
                // (both URLs set, list not owned) give result flags 3.
                int builderFlags = this.bitField0_;
                int resultFlags = 0;
                if ((this.bitField0_ & 1) == 1) {
                    // Freezing the list and clearing bit 1 hands it to the message; a later edit
                    // through this builder copies it first, so the built message stays unchanged.
                    this.articles_ = Collections.unmodifiableList(this.articles_);
                    this.bitField0_ &= -2;
                }
                result.articles_ = this.articles_;
                if ((builderFlags & 2) == 2) {
                    resultFlags = 0 | 1;
                }
                result.picUrl_ = this.picUrl_;
                if ((builderFlags & 4) == 4) {
                    resultFlags |= 2;
                }
                result.subscribeUrl_ = this.subscribeUrl_;
                result.bitField0_ = resultFlags;
                return result;
            }

            @Override
            public Builder mergeFrom(PondVideosResult other) {
                // Merging the default instance would change nothing, so it returns at once.
                if (other == PondVideosResult.getDefaultInstance()) {
                    return this;
                }
                if (!other.articles_.isEmpty()) {
                    // When this builder has no articles it borrows the other message's immutable
                    // list without copying; bit 1 is cleared so the next edit copies it.
                    if (this.articles_.isEmpty()) {
                        this.articles_ = other.articles_;
                        this.bitField0_ &= -2;
                    } else {
                        ensureArticlesIsMutable();
                        this.articles_.addAll(other.articles_);
                    }
                }
                if (other.hasPicUrl()) {
                    // Presence is copied along with the value, so an explicitly set empty URL in
                    // the other message still overwrites this one.
                    this.bitField0_ |= 2;
                    this.picUrl_ = other.picUrl_;
                }
                if (other.hasSubscribeUrl()) {
                    this.bitField0_ |= 4;
                    this.subscribeUrl_ = other.subscribeUrl_;
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Not memoized, because the builder's articles can still change between calls.
                for (int i = 0; i < getArticlesCount(); i++) {
                    if (!getArticles(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                // Parses a complete message and merges it; on a parse error whatever was read
                // before the error is merged first, then the exception is rethrown.
                PondVideosResult parsedMessage = null;
                PondVideosResult parsedMessage2;
                try {
                    try {
                        parsedMessage2 = PondVideosResult.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // The parser attached the partial message in its constructor, so it can be
                        // taken back from the exception here.
                        parsedMessage = (PondVideosResult) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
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

            private void ensureArticlesIsMutable() {
                // Copy-on-write: the list is copied into a new ArrayList only when this builder
                // does not already own it, that is while bit 1 is clear.
                if ((this.bitField0_ & 1) != 1) {
                    this.articles_ = new ArrayList<>(this.articles_);
                    this.bitField0_ |= 1;
                }
            }

            @Override
            public List<PbFeedList.Article> getArticlesList() {
                // Wrapped on every call so callers cannot bypass the ownership bit by editing the
                // list they get back.
                return Collections.unmodifiableList(this.articles_);
            }

            @Override
            public int getArticlesCount() {
                return this.articles_.size();
            }

            @Override
            public PbFeedList.Article getArticles(int index) {
                return this.articles_.get(index);
            }

            public Builder setArticles(int index, PbFeedList.Article value) {
                // Null articles are rejected before the list is touched, so a failed call leaves
                // the builder unchanged.
                if (value != null) {
                    ensureArticlesIsMutable();
                    this.articles_.set(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setArticles(int index, PbFeedList.Article.Builder builderForValue) {
                ensureArticlesIsMutable();
                // Stores the value built from the given article builder rather than the builder
                // itself.
                this.articles_.set(index, builderForValue.build());
                return this;
            }

            public Builder addArticles(PbFeedList.Article value) {
                if (value != null) {
                    ensureArticlesIsMutable();
                    this.articles_.add(value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder addArticles(int index, PbFeedList.Article value) {
                if (value != null) {
                    ensureArticlesIsMutable();
                    this.articles_.add(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder addArticles(PbFeedList.Article.Builder builderForValue) {
                ensureArticlesIsMutable();
                this.articles_.add(builderForValue.build());
                return this;
            }

            public Builder addArticles(int index, PbFeedList.Article.Builder builderForValue) {
                ensureArticlesIsMutable();
                this.articles_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllArticles(Iterable<? extends PbFeedList.Article> values) {
                ensureArticlesIsMutable();
                // The library helper adds every value to the now-owned list.
                GeneratedMessageLite.Builder.addAll(values, this.articles_);
                return this;
            }

            public Builder clearArticles() {
                // Returns to the shared empty list instead of clearing in place, which also works
                // while the list is still shared with a built message.
                this.articles_ = Collections.emptyList();
                this.bitField0_ &= -2;
                return this;
            }

            public Builder removeArticles(int index) {
                ensureArticlesIsMutable();
                // Index rules are those of ArrayList, so an out-of-range index throws.
                this.articles_.remove(index);
                return this;
            }

            @Override
            public boolean hasPicUrl() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public String getPicUrl() {
                Object ref = this.picUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                // Unlike the message getter, the builder always caches the decoded String, even
                // when the bytes were not valid UTF-8.
                String s = ((ByteString) ref).toStringUtf8();
                this.picUrl_ = s;
                return s;
            }

            @Override
            public ByteString getPicUrlBytes() {
                Object ref = this.picUrl_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.picUrl_ = b;
                return b;
            }

            public Builder setPicUrl(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.picUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearPicUrl() {
                this.bitField0_ &= -3;
                // Resets to the default instance's value, which is the empty string set by
                // initFields.
                this.picUrl_ = PondVideosResult.getDefaultInstance().getPicUrl();
                return this;
            }

            public Builder setPicUrlBytes(ByteString value) {
                // Stores the bytes as given without checking that they are valid UTF-8; decoding
                // waits until getPicUrl.
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.picUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasSubscribeUrl() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public String getSubscribeUrl() {
                Object ref = this.subscribeUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.subscribeUrl_ = s;
                return s;
            }

            @Override
            public ByteString getSubscribeUrlBytes() {
                Object ref = this.subscribeUrl_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.subscribeUrl_ = b;
                return b;
            }

            public Builder setSubscribeUrl(String value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.subscribeUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearSubscribeUrl() {
                this.bitField0_ &= -5;
                // Resets to the default instance's empty string and clears bit 4, so the field is
                // not written by the next build.
                this.subscribeUrl_ = PondVideosResult.getDefaultInstance().getSubscribeUrl();
                return this;
            }

            public Builder setSubscribeUrlBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.subscribeUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Has an empty body, so constructing a builder performs no extra setup.
             */
            private void maybeForceBuilderInitialization() {
            }
        }
    }
}
