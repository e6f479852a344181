/*
 * Defines HotSearch, a lite protobuf message with a repeated string list hotKeywords (field 1), an
 * optional string transparent (field 2) and an optional int32 showNum (field 3). It comes with a
 * Builder and a read-only interface that both implement. Wire bytes become a message through the
 * private stream constructor, reached by PARSER and the static parseFrom overloads; the Builder
 * collects values and buildPartial copies them into a new message. Presence is tracked in
 * bitField0_, but the bits differ: in the message 0x1 is transparent and 0x2 is showNum, while the
 * Builder uses 0x1 for list ownership, 0x2 for transparent and 0x4 for showNum. String fields hold
 * either a String or a ByteString and convert on access.
 */
package com.heytap.yoli.plugin.searchvideo.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

public final class PbHotKeyWrods {
    /**
     * The outer class only groups the message types and is never instantiated.
     */
    private PbHotKeyWrods() {}

    public static final class HotSearch extends
        GeneratedMessageLite implements
        HotSearchOrBuilder {
        // Use HotSearch.newBuilder() to construct.
        private HotSearch(GeneratedMessageLite.Builder builder) {
            // Used by buildPartial, which then assigns every field and the presence bits itself.
            super(builder);
        }

        /**
         * Leaves the fields unset. Only the static block uses it, and it calls initFields right
         * after.
         */
        private HotSearch(boolean noInit) {
        }

        private static final HotSearch defaultInstance;

        public static HotSearch getDefaultInstance() {
            return defaultInstance;
        }

        public HotSearch getDefaultInstanceForType() {
            return defaultInstance;
        }

        private HotSearch(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            // Defaults must be in place first, so a field absent from the input reads as empty or
            // zero.
            initFields();
            // Local bit 0x1 records that hotKeywords_ was replaced by a fresh mutable list, so the
            // first keyword never appends to the shared empty list.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    // Each tag is the field number shifted left three bits, ORed with the wire
                    // type. So 10 is field 1 length-delimited, 18 is field 2 length-delimited and
                    // 24 is field 3 varint, and 0 means end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown fields are skipped. If parseUnknownField returns false, as
                            // on an end-group tag, the loop stops.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                                hotKeywords_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            // Keywords are stored as raw bytes and become Strings when the list is
                            // read.
                            hotKeywords_.add(input.readBytes());
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000001;
                            // A second occurrence of field 2 or 3 overwrites the first, so the
                            // last value on the wire wins.
                            transparent_ = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000002;
                            showNum_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching the partly filled message lets Builder.mergeFrom keep the fields read
                // before the error.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so a list created during parsing is always
                // wrapped read-only before the message is used.
                if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
                    hotKeywords_ = new UnmodifiableLazyStringList(hotKeywords_);
                }
                this.makeExtensionsImmutable();
            }
        }

        /**
         * Every parseFrom and parseDelimitedFrom overload goes through this parser, and each parse
         * builds a new message with the stream constructor.
         */
        public static Parser<HotSearch> PARSER =
            new AbstractParser<HotSearch>() {
                public HotSearch parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new HotSearch(input, extensionRegistry);
                }
            };

        @Override
        public Parser<HotSearch>
        getParserForType() {
            return PARSER;
        }

        /**
         * Only the optional scalars have presence bits. The repeated list has no bit, because an
         * empty list already means absent.
         */
        private int bitField0_;
        public static final int HOTKEYWORDS_FIELD_NUMBER = 1;
        private LazyStringList hotKeywords_;

        /**
         * repeated string hotKeywords = 1;
         */
        public List<String>
        getHotKeywordsList() {
            // Returns the stored list itself. After parsing or building it is either a read-only
            // wrapper or the shared empty list.
            return hotKeywords_;
        }

        /**
         * repeated string hotKeywords = 1;
         */
        public int getHotKeywordsCount() {
            return hotKeywords_.size();
        }

        /**
         * repeated string hotKeywords = 1;
         */
        public String getHotKeywords(int index) {
            return (String) hotKeywords_.get(index);
        }

        /**
         * repeated string hotKeywords = 1;
         */
        public ByteString
        getHotKeywordsBytes(int index) {
            return hotKeywords_.getByteString(index);
        }

        public static final int TRANSPARENT_FIELD_NUMBER = 2;
        private Object transparent_;

        /**
         * optional string transparent = 2;
         */
        public boolean hasTransparent() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * optional string transparent = 2;
         */
        public String getTransparent() {
            // Caches the decoded String only when the bytes are valid UTF-8. Otherwise every call
            // decodes again, and getTransparentBytes keeps returning the original bytes.
            Object ref = transparent_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    transparent_ = s;
                }
                return s;
            }
        }

        /**
         * optional string transparent = 2;
         */
        public ByteString
        getTransparentBytes() {
            // A cached String is encoded back to UTF-8 and stored, so the field switches to byte
            // form, which is what writeTo and getSerializedSize use.
            Object ref = transparent_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                transparent_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int SHOWNUM_FIELD_NUMBER = 3;
        private int showNum_;

        /**
         * optional int32 showNum = 3;
         */
        public boolean hasShowNum() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * optional int32 showNum = 3;
         */
        public int getShowNum() {
            return showNum_;
        }

        private void initFields() {
            // Run before parsing and for the default instance, so the list starts as the shared
            // empty list, the string as "" and the number as 0.
            hotKeywords_ = LazyStringArrayList.EMPTY;
            transparent_ = "";
            showNum_ = 0;
        }

        /**
         * -1 means not computed yet and 1 means initialized. With no required fields,
         * isInitialized stores 1 and returns true on every call.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
            // Computes the memoized size before any bytes are written. Fields are then written in
            // order 1, 2, 3, and an optional field only when its presence bit is set.
            getSerializedSize();
            for (int i = 0; i < hotKeywords_.size(); i++) {
                output.writeBytes(1, hotKeywords_.getByteString(i));
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(2, getTransparentBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(3, showNum_);
            }
        }

        /**
         * -1 means unknown. After the first computation the value is reused, since the message has
         * no setters.
         */
        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < hotKeywords_.size(); i++) {
                    dataSize += CodedOutputStream.computeBytesSizeNoTag(hotKeywords_.getByteString(i));
                }
                size += dataSize;
                // Each keyword costs one tag byte, since tag 10 fits in one varint byte. For
                // keywords "ab" and "c" the data is (1+2)+(1+1)=5, plus 2 tag bytes, giving 7.
                size += 1 * getHotKeywordsList().size();
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // computeBytesSize includes the tag and length prefix, unlike the NoTag form used
                // for the list.
                size += CodedOutputStream.computeBytesSize(2, getTransparentBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt32Size(3, showNum_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
            throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Each overload delegates to PARSER. The library's completeness check always passes here,
         * because isInitialized always returns true.
         */
        public static HotSearch parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HotSearch parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HotSearch parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HotSearch parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HotSearch parseFrom(java.io.InputStream input)
            throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static HotSearch parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static HotSearch parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
            // Reads a varint length prefix, then parses exactly that many bytes, so several
            // messages can follow one another on a stream.
            return PARSER.parseDelimitedFrom(input);
        }

        public static HotSearch parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static HotSearch parseFrom(CodedInputStream input)
            throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static HotSearch parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(HotSearch prototype) {
            // Copies through mergeFrom, so the new builder gets the prototype's set fields and its
            // non-empty keyword list.
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of HotSearch. Bit 0x1 of bitField0_ means hotKeywords_ is a list
         * this builder owns and may change; 0x2 and 0x4 record that transparent and showNum were
         * set.
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                HotSearch, Builder> implements
            HotSearchOrBuilder {
            // Construct using HotSearch.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Empty, because the message has no nested message fields with builders to create.
             */
            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                // Returns the list to the shared empty list and drops ownership, so the next add
                // copies it first.
                hotKeywords_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000001);
                transparent_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                showNum_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            public Builder clone() {
                // buildPartial freezes this builder's list and drops its ownership bit, so later
                // edits on either builder copy the list instead of sharing changes.
                return create().mergeFrom(buildPartial());
            }

            public HotSearch getDefaultInstanceForType() {
                return HotSearch.getDefaultInstance();
            }

            public HotSearch build() {
                HotSearch result = buildPartial();
                if (!result.isInitialized()) {
                    // Cannot throw in practice, because isInitialized always returns true for this
                    // message.
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public HotSearch buildPartial() {
                HotSearch result = new HotSearch(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // Wraps an owned list read-only and drops ownership, so a later builder edit
                // copies the list instead of changing the built message.
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    hotKeywords_ = new UnmodifiableLazyStringList(
                        hotKeywords_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.hotKeywords_ = hotKeywords_;
                // Maps builder bits to message bits: 0x2 becomes 0x1 and 0x4 becomes 0x2. Builder
                // bits 0x5 (owned list plus showNum) give message bits 0x2.
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Values are copied even when their bit is clear, in which case they hold the
                // defaults from clear or the initial field values.
                result.transparent_ = transparent_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.showNum_ = showNum_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(HotSearch other) {
                // Identity check: merging the default instance has nothing set, so it returns at
                // once.
                if (other == HotSearch.getDefaultInstance())
                    return this;
                if (!other.hotKeywords_.isEmpty()) {
                    // An empty builder list adopts the other list without copying and drops
                    // ownership, so the next edit copies it. Otherwise the other list is appended,
                    // so keywords concatenate across merges.
                    if (hotKeywords_.isEmpty()) {
                        hotKeywords_ = other.hotKeywords_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureHotKeywordsIsMutable();
                        hotKeywords_.addAll(other.hotKeywords_);
                    }

                }
                if (other.hasTransparent()) {
                    // Copies the stored form as is, String or ByteString, without converting it.
                    bitField0_ |= 0x00000002;
                    transparent_ = other.transparent_;

                }
                if (other.hasShowNum()) {
                    // Goes through setShowNum, so the builder's 0x4 bit is set along with the
                    // value.
                    setShowNum(other.getShowNum());
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
                HotSearch parsedMessage = null;
                try {
                    // On a parse error the finally block still merges whatever was read, and then
                    // the exception propagates.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (HotSearch) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private LazyStringList hotKeywords_ = LazyStringArrayList.EMPTY;

            /**
             * Copy-on-write: the first change after adopting a shared, frozen or empty list copies
             * it into a new mutable list and sets ownership.
             */
            private void ensureHotKeywordsIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    hotKeywords_ = new LazyStringArrayList(hotKeywords_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * repeated string hotKeywords = 1;
             */
            public List<String>
            getHotKeywordsList() {
                // A read-only view, not a copy, so later adds on this builder show through it.
                return Collections.unmodifiableList(hotKeywords_);
            }

            /**
             * repeated string hotKeywords = 1;
             */
            public int getHotKeywordsCount() {
                return hotKeywords_.size();
            }

            /**
             * repeated string hotKeywords = 1;
             */
            public String getHotKeywords(int index) {
                return (String) hotKeywords_.get(index);
            }

            /**
             * repeated string hotKeywords = 1;
             */
            public ByteString
            getHotKeywordsBytes(int index) {
                return hotKeywords_.getByteString(index);
            }

            /**
             * repeated string hotKeywords = 1;
             */
            public Builder setHotKeywords(
                int index, String value) {
                // A null element is rejected before the list is made mutable or touched.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHotKeywordsIsMutable();
                hotKeywords_.set(index, value);

                return this;
            }

            /**
             * repeated string hotKeywords = 1;
             */
            public Builder addHotKeywords(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHotKeywordsIsMutable();
                hotKeywords_.add(value);

                return this;
            }

            /**
             * repeated string hotKeywords = 1;
             */
            public Builder addAllHotKeywords(
                Iterable<String> values) {
                // The list must be owned before the base helper appends into it directly.
                ensureHotKeywordsIsMutable();
                super.addAll(values, hotKeywords_);

                return this;
            }

            /**
             * repeated string hotKeywords = 1;
             */
            public Builder clearHotKeywords() {
                // Goes back to the shared empty list without copying. Ownership is dropped, so the
                // next add makes a fresh list.
                hotKeywords_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000001);

                return this;
            }

            /**
             * repeated string hotKeywords = 1;
             */
            public Builder addHotKeywordsBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHotKeywordsIsMutable();
                hotKeywords_.add(value);

                return this;
            }

            private Object transparent_ = "";

            /**
             * optional string transparent = 2;
             */
            public boolean hasTransparent() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * optional string transparent = 2;
             */
            public String getTransparent() {
                Object ref = transparent_;
                // Unlike the message getter, this caches the decoded String without checking that
                // the bytes are valid UTF-8.
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                        .toStringUtf8();

                    transparent_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * optional string transparent = 2;
             */
            public ByteString
            getTransparentBytes() {
                Object ref = transparent_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                        (String) ref);
                    transparent_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * optional string transparent = 2;
             */
            public Builder setTransparent(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                transparent_ = value;

                return this;
            }

            /**
             * optional string transparent = 2;
             */
            public Builder clearTransparent() {
                bitField0_ = (bitField0_ & ~0x00000002);
                // Resets to the default instance's value, which is "" from initFields.
                transparent_ = getDefaultInstance().getTransparent();

                return this;
            }

            /**
             * optional string transparent = 2;
             */
            public Builder setTransparentBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                transparent_ = value;

                return this;
            }

            private int showNum_;

            /**
             * optional int32 showNum = 3;
             */
            public boolean hasShowNum() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * optional int32 showNum = 3;
             */
            public int getShowNum() {
                return showNum_;
            }

            /**
             * optional int32 showNum = 3;
             */
            public Builder setShowNum(int value) {
                // Also used by mergeFrom, so a merged showNum sets the 0x4 bit too.
                bitField0_ |= 0x00000004;
                showNum_ = value;

                return this;
            }

            /**
             * optional int32 showNum = 3;
             */
            public Builder clearShowNum() {
                bitField0_ = (bitField0_ & ~0x00000004);
                showNum_ = 0;

                return this;
            }
        }

        static {
            // Built without field setup, then given defaults. getDefaultInstance returns it, and
            // mergeFrom checks against it by identity.
            defaultInstance = new HotSearch(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read access shared by the message and the Builder.
     */
    public interface HotSearchOrBuilder
        extends MessageLiteOrBuilder {

        /**
         * repeated string hotKeywords = 1;
         */
        List<String>
        getHotKeywordsList();

        /**
         * repeated string hotKeywords = 1;
         */
        int getHotKeywordsCount();

        /**
         * repeated string hotKeywords = 1;
         */
        String getHotKeywords(int index);

        /**
         * repeated string hotKeywords = 1;
         */
        ByteString
        getHotKeywordsBytes(int index);

        /**
         * optional string transparent = 2;
         */
        boolean hasTransparent();

        /**
         * optional string transparent = 2;
         */
        String getTransparent();

        /**
         * optional string transparent = 2;
         */
        ByteString
        getTransparentBytes();

        /**
         * optional int32 showNum = 3;
         */
        boolean hasShowNum();

        /**
         * optional int32 showNum = 3;
         */
        int getShowNum();
    }

    /**
     * No extensions are declared here, so registration adds nothing to the registry.
     */
    public static void registerAllExtensions(
        ExtensionRegistryLite registry) {
    }
}
