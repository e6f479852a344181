/*
 * Defines a protocol buffer lite message that holds one repeated string field, number 1, together
 * with its builder and parser. Bytes come in through the static parseFrom and parseDelimitedFrom
 * methods, which pass them to PARSER; its stream constructor collects every field-1 entry into a
 * list and then wraps that list read-only. A builder collects strings in its own list and hands
 * that list to a new message in buildPartial, so the builder must copy the list before it changes
 * it again. The message does not change after construction, which is why getSerializedSize can
 * cache its result.
 */
package com.coloros.yoli.maintab.webservice.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Only a holder for the nested message types; the private constructor keeps it from being
 * instantiated.
 */
public final class PbHotKeyWrods {
    private PbHotKeyWrods() {
    }

    /**
     * The message declares no extensions, so calling this leaves the registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by the message and its builder, so code can read keywords from either
     * one.
     */
    public interface HotSearchOrBuilder extends MessageLiteOrBuilder {
        List<String> getHotKeywordsList();

        int getHotKeywordsCount();

        String getHotKeywords(int i);

        ByteString getHotKeywordsBytes(int i);
    }

    /**
     * Immutable message holding an ordered list of keyword strings; duplicates and empty strings
     * are kept as they arrive.
     */
    public static final class HotSearch extends GeneratedMessageLite implements HotSearchOrBuilder {
        public static final int HOTKEYWORDS_FIELD_NUMBER = 1;
        /**
         * Shared empty instance built with the no-init constructor; the static block below sets
         * its list, so initFields must run before anything reads it.
         */
        private static final HotSearch defaultInstance = new HotSearch(true);
        /**
         * Each parse builds a fresh message from the stream, and the AbstractParser parseFrom
         * methods wrap this call.
         */
        public static Parser<HotSearch> PARSER = new AbstractParser<HotSearch>() {
            @Override
            public HotSearch parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new HotSearch(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        /**
         * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
         */
        private byte memoizedIsInitialized;
        /**
         * Cached wire size, -1 until getSerializedSize first computes it.
         */
        private int memoizedSerializedSize;
        /**
         * Each entry is stored as a String or as raw bytes, and LazyStringList converts between
         * the two on access.
         */
        private LazyStringList hotKeywords_;

        static {
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessageLite.Builder implements HotSearchOrBuilder {
            /**
             * Bit 0 set means hotKeywords_ is a list this builder may change; when it is clear the
             * list may be shared with a built message or be the EMPTY constant.
             */
            private int bitField0_;
            private LazyStringList hotKeywords_ = LazyStringArrayList.EMPTY;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }


            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite lite) {
                return mergeFrom((HotSearch) lite);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.hotKeywords_ = LazyStringArrayList.EMPTY;
                // -2 has every bit set except bit 0, so this clears only the ownership bit.
                this.bitField0_ &= -2;
                return this;
            }

            @Override
            public Builder clone() {
                // buildPartial hands the current list to a throwaway message and freezes it, so
                // this builder and the clone each copy it before their next change.
                return create().mergeFrom(buildPartial());
            }

            public HotSearch getDefaultInstanceForType() {
                return HotSearch.getDefaultInstance();
            }

            public HotSearch build() {
                HotSearch result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                // The message has no required fields, so its isInitialized returns true and build
                // gives the same result as buildPartial.
                throw newUninitializedMessageException(result);
            }

            public HotSearch buildPartial() {
                HotSearch result = new HotSearch(this);
                int from_bitField0_ = this.bitField0_;
                // If the builder owns its list, the list is wrapped read-only and ownership is
                // dropped, so the built message and the builder share one unmodifiable list and a
                // later builder edit copies it instead of changing the message.
                if ((this.bitField0_ & 1) == 1) {
                    this.hotKeywords_ = new UnmodifiableLazyStringList(this.hotKeywords_);
                    this.bitField0_ &= -2;
                }
                result.hotKeywords_ = this.hotKeywords_;
                return result;
            }

            public Builder mergeFrom(HotSearch other) {
                // An identity check against the default instance skips a merge that would add
                // nothing.
                if (other == HotSearch.getDefaultInstance()) {
                    return this;
                }
                if (!other.hotKeywords_.isEmpty()) {
                    // When this list is empty, the other message's list is shared rather than
                    // copied, and clearing bit 0 makes the next change copy it first. For example,
                    // merging ["a","b"] into an empty builder shares that list, and a following
                    // addHotKeywords("c") copies it into a new list of three.
                    if (this.hotKeywords_.isEmpty()) {
                        this.hotKeywords_ = other.hotKeywords_;
                        this.bitField0_ &= -2;
                    } else {
                        // Otherwise the other message's entries are appended after the existing
                        // ones, so a merge joins the two lists in order.
                        ensureHotKeywordsIsMutable();
                        this.hotKeywords_.addAll(other.hotKeywords_);
                    }
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                HotSearch parsedMessage = null;
                try {
                    // A parse error is rethrown unchanged, but the finally block first merges
                    // whatever was read before the failure, taken from the exception's unfinished
                    // message.
                    parsedMessage = HotSearch.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (Throwable th) {
                    if (th instanceof InvalidProtocolBufferException) {
                        parsedMessage = (HotSearch) ((InvalidProtocolBufferException) th).getUnfinishedMessage();
                    }
                    // sneakyThrow lets a checked exception leave this method without a throws
                    // clause.
                    throw sneakyThrow(th);
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void ensureHotKeywordsIsMutable() {
                // Copy-on-write: the first change after sharing copies the list into a new
                // LazyStringArrayList and marks it owned, and later changes reuse that copy.
                if ((this.bitField0_ & 1) != 1) {
                    this.hotKeywords_ = new LazyStringArrayList(this.hotKeywords_);
                    this.bitField0_ |= 1;
                }
            }

            public List<String> getHotKeywordsList() {
                // The read-only wrapper stops callers from changing the list behind the ownership
                // bit.
                return Collections.unmodifiableList(this.hotKeywords_);
            }

            public int getHotKeywordsCount() {
                return this.hotKeywords_.size();
            }

            public String getHotKeywords(int index) {
                return this.hotKeywords_.get(index);
            }

            public ByteString getHotKeywordsBytes(int index) {
                return this.hotKeywords_.getByteString(index);
            }

            /**
             * An index outside the list makes the underlying list throw IndexOutOfBoundsException.
             */
            public Builder setHotKeywords(int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHotKeywordsIsMutable();
                this.hotKeywords_.set(index, value);
                return this;
            }

            public Builder addHotKeywords(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHotKeywordsIsMutable();
                this.hotKeywords_.add(value);
                return this;
            }

            public Builder addAllHotKeywords(Iterable<String> values) {
                ensureHotKeywordsIsMutable();
                // Adds each element, in iteration order, to this builder's own list.
                GeneratedMessageLite.Builder.addAll(values, this.hotKeywords_);
                return this;
            }

            public Builder clearHotKeywords() {
                // Reverts to the shared EMPTY constant rather than clearing in place, because the
                // current list may be shared with a built message.
                this.hotKeywords_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Stores the raw bytes undecoded; LazyStringList decodes them as UTF-8 when a String
             * is requested.
             */
            public Builder addHotKeywordsBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHotKeywordsIsMutable();
                this.hotKeywords_.add(value);
                return this;
            }

            // Rethrows any throwable without having to declare it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        /**
         * Builder path: buildPartial assigns the fields after this constructor returns.
         */
        private HotSearch(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Used only for the default instance; the static block's initFields fills in its fields.
         */
        private HotSearch(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        public static HotSearch getDefaultInstance() {
            return defaultInstance;
        }

        public HotSearch getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tags until tag 0 (end of input) or an end-group tag. Tag 10 is field 1 with wire
         * type 2 (1 << 3 | 2), the length-delimited encoding used for strings.
         */
        private HotSearch(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            boolean done = false;
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            // Starts from the shared EMPTY list, so a message with no keywords allocates no list.
            initFields();
            int mutable_bitField0_ = 0;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag != 10) {
                        // parseUnknownField skips every field other than 1, and its false return
                        // on an end-group tag ends the loop.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        // The list is allocated only when the first keyword arrives;
                        // mutable_bitField0_ records that it exists and must be frozen at the end.
                        if ((mutable_bitField0_ & 1) != 1) {
                            this.hotKeywords_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 1;
                        }
                        // The bytes are stored undecoded, so UTF-8 decoding waits until a String
                        // is requested.
                        ByteString value = input.readBytes();
                        this.hotKeywords_.add(value);
                    }
                }
            } catch (Throwable th) {
                // A parse error carries this partly read message so callers can recover what was
                // read, and any other IOException becomes an InvalidProtocolBufferException with
                // the same message.
                if (th instanceof InvalidProtocolBufferException) {
                    throw sneakyThrow(((InvalidProtocolBufferException) th).setUnfinishedMessage(this));
                }
                if (th instanceof IOException) {
                    throw sneakyThrow(new InvalidProtocolBufferException(th.getMessage()).setUnfinishedMessage(this));
                }
                throw sneakyThrow(th);
            } finally {
                // Runs after both success and failure, so even a partly parsed message exposes an
                // unmodifiable list.
                if ((mutable_bitField0_ & 1) == 1) {
                    this.hotKeywords_ = new UnmodifiableLazyStringList(this.hotKeywords_);
                }
                makeExtensionsImmutable();
            }
        }

        public Parser<HotSearch> getParserForType() {
            return PARSER;
        }

        public List<String> getHotKeywordsList() {
            // Returns the internal list itself, which after construction is either unmodifiable or
            // the EMPTY constant.
            return this.hotKeywords_;
        }

        public int getHotKeywordsCount() {
            return this.hotKeywords_.size();
        }

        public String getHotKeywords(int index) {
            return this.hotKeywords_.get(index);
        }

        public ByteString getHotKeywordsBytes(int index) {
            return this.hotKeywords_.getByteString(index);
        }

        private void initFields() {
            this.hotKeywords_ = LazyStringArrayList.EMPTY;
        }

        /**
         * The message has no required fields, so the first call stores 1 and every call returns
         * true.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before writing; the bytes written do not depend on it.
            getSerializedSize();
            for (int i = 0; i < this.hotKeywords_.size(); i++) {
                // Writes one tagged field-1 entry per string, in list order, duplicates included.
                output.writeBytes(1, this.hotKeywords_.getByteString(i));
            }
        }

        public int getSerializedSize() {
            int i;
            int size = this.memoizedSerializedSize;
            // The cached value stays valid because the message does not change after construction.
            if (size != -1) {
                return size;
            }
            int dataSize = 0;
            for (i = 0; i < this.hotKeywords_.size(); i++) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(this.hotKeywords_.getByteString(i));
            }
            // Each element adds one tag byte, because tag 10 fits in a single varint byte.
            // Example: "ab" and "c" give 3 + 2 data bytes (one length byte each) plus 2 tag bytes,
            // 7 in total.
            size = ((0 + dataSize) + (getHotKeywordsList().size() * 1)) + 0;
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Hands Java serialization to the base class's replacement object.
         */
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static HotSearch parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HotSearch parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HotSearch parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HotSearch parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HotSearch parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static HotSearch parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then that many bytes as one message.
         */
        public static HotSearch parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static HotSearch parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static HotSearch parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static HotSearch parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Fills a fresh builder from the prototype through mergeFrom, which shares the prototype's
         * list until the first change.
         */
        public static Builder newBuilder(HotSearch prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows any throwable without having to declare it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
