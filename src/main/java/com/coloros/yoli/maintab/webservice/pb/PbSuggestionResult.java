/*
 * Defines a protocol buffer lite message with a required keyword (field 1) and a repeated list of
 * suggestion strings (field 2), with parsing, size computation, serialization and a builder. Bytes
 * come in through the static parseFrom methods to PARSER, whose constructor reads tags into
 * keyword_ and suggestion_ and then freezes the list. Bytes go out through getSerializedSize and
 * writeTo. The Builder keeps its own copies of both fields plus a bit field for presence and list
 * ownership, and buildPartial hands them to a new message. Strings are held as either String or
 * ByteString, converted on access, and the converted form is cached.
 */
package com.coloros.yoli.maintab.webservice.pb;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Collections;
import java.util.List;

/**
 * Holder for the message class and its read interface; it has no state of its own.
 */
public final class PbSuggestionResult {

    /**
     * Private so the holder cannot be instantiated; only its nested types are used.
     */
    private PbSuggestionResult() {
    }

    /**
     * Registers nothing; the message declares no extensions, so the registry is left unchanged.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Unchangeable once constructed; the presence of keyword is tracked in bitField0_, and both
     * fields are read through String/ByteString accessors that convert lazily.
     */
    public static final class SuggestionResult extends
            com.google.protobuf.GeneratedMessageLite  implements SuggestionResultOrBuilder {

        /**
         * Used by Builder.buildPartial, which then assigns the fields directly.
         */
        private SuggestionResult(Builder builder) {
            super(builder);
        }
        /**
         * Leaves the fields unset; only the static initializer uses it, calling initFields
         * afterwards to build the default instance, and the boolean is ignored.
         */
        private SuggestionResult(boolean noInit) {
        }

        /**
         * Shared empty message with keyword "" and no suggestions; Builder.mergeFrom compares
         * against it by identity to skip work.
         */
        private static final SuggestionResult defaultInstance;
        public static SuggestionResult getDefaultInstance() {
            return defaultInstance;
        }

        public SuggestionResult getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Starts from defaults, then reads tags until the input ends (tag 0) or parseUnknownField
         * reports an end-group tag.
         */
        private SuggestionResult(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            // Bit 0x2 here records that suggestion_ was replaced by a fresh list owned by this
            // message, so the shared EMPTY list is never appended to.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Any other tag is skipped by parseUnknownField, which returns false on an
                        // end-group tag and so ends the loop.
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited
                        // keyword; raw bytes are stored and decoded only when getKeyword is
                        // called, and a repeated keyword overwrites the earlier one.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            keyword_ = input.readBytes();
                            break;
                        }
                        // Tag 18 is field 2 with wire type 2 (2 << 3 | 2); each occurrence appends
                        // one suggestion, creating the owned list on the first one.
                        case 18: {
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                suggestion_ =
                                        new com.google.protobuf.LazyStringArrayList();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            suggestion_.add(input.readBytes());
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Attaches the partly filled message so callers such as Builder.mergeFrom can
                // still recover fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on error, so the list exposed by this message, including an
                // unfinished one attached to an exception, cannot be modified afterward.
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    suggestion_ = new com.google.protobuf.UnmodifiableLazyStringList(suggestion_);
                }

                makeExtensionsImmutable();
            }
        }
        /**
         * Every static parseFrom variant forwards here; parsePartialFrom does not check that
         * keyword is present, while the inherited parseFrom methods also check initialization.
         */
        public static com.google.protobuf.Parser<SuggestionResult> PARSER =
                new com.google.protobuf.AbstractParser<SuggestionResult>() {
                    public SuggestionResult parsePartialFrom(
                            com.google.protobuf.CodedInputStream input,
                            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        return new SuggestionResult(input, extensionRegistry);
                    }
                };

        public com.google.protobuf.Parser<SuggestionResult> getParserForType() {
            return PARSER;
        }

        /**
         * Bit 0x1 marks keyword as present; suggestions need no bit in the message, since their
         * presence is just a non-empty list.
         */
        private int bitField0_;
        public static final int KEYWORD_FIELD_NUMBER = 1;
        private Object keyword_;

        /**
         * True whenever keyword was read from input or set in the builder, even if its value is
         * the empty string.
         */
        public boolean hasKeyword() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * keyword_ holds either a String or the raw ByteString from parsing; the decoded String
         * replaces the bytes only when they are valid UTF-8, so invalid input keeps its original
         * bytes for getKeywordBytes. Example: bytes 0x61 0x62 decode to "ab", which is then cached
         * as the String.
         */
        public String getKeyword() {
            Object ref = keyword_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    keyword_ = s;
                }
                return s;
            }
        }
        /**
         * Reverse of getKeyword: a String is encoded to UTF-8 once and the ByteString cached, so
         * writeTo and getSerializedSize don't encode it again.
         */
        public com.google.protobuf.ByteString
        getKeywordBytes() {
            Object ref = keyword_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                keyword_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int SUGGESTION_FIELD_NUMBER = 2;
        private com.google.protobuf.LazyStringList suggestion_;

        /**
         * Returns the internal list itself; after parsing or buildPartial it is either an
         * unmodifiable wrapper or the shared EMPTY list.
         */
        public List<String>
        getSuggestionList() {
            return suggestion_;
        }
        public int getSuggestionCount() {
            return suggestion_.size();
        }
        public String getSuggestion(int index) {
            return suggestion_.get(index);
        }
        /**
         * Returns the element as bytes without forcing a String decode.
         */
        public com.google.protobuf.ByteString
        getSuggestionBytes(int index) {
            return suggestion_.getByteString(index);
        }

        /**
         * Defaults of empty keyword and the shared EMPTY list; they must be set before parsing,
         * since the loop only assigns fields it actually sees.
         */
        private void initFields() {
            keyword_ = "";
            suggestion_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        }
        /**
         * Cache for isInitialized: -1 not yet computed, 0 false, 1 true; the fields never change
         * after construction, so one result holds for good.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // keyword is the only required field; an empty suggestion list still passes.
            if (!hasKeyword()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Fills memoizedSerializedSize before writing; the returned value is not otherwise
            // used here.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Written only when present, so an absent keyword produces no bytes, while a
                // present empty one writes a tag and a zero length.
                output.writeBytes(1, getKeywordBytes());
            }
            // Each suggestion is its own tag-18 record in list order, matching how the parser
            // appends them.
            for (int i = 0; i < suggestion_.size(); i++) {
                output.writeBytes(2, suggestion_.getByteString(i));
            }
        }

        /**
         * -1 means not yet computed; the first result is reused on every later call.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Tag byte plus varint length plus data; for keyword "ab" this is 1 + 1 + 2 = 4.
                size += com.google.protobuf.CodedOutputStream.computeBytesSize(1, getKeywordBytes());
            }
            {
                int dataSize = 0;
                for (int i = 0; i < suggestion_.size(); i++) {
                    dataSize += com.google.protobuf.CodedOutputStream.computeBytesSizeNoTag(suggestion_.getByteString(i));
                }
                size += dataSize;
                // Adds one tag byte per element, since tag 18 fits in one varint byte. Example:
                // suggestions "x" and "yz" give dataSize (1+1)+(1+2)=5, plus 2 tag bytes is 7;
                // with keyword "ab" the total is 11.
                size += 1 * getSuggestionList().size();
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
         * Each parseFrom overload forwards to PARSER and throws InvalidProtocolBufferException
         * when the bytes are malformed or the keyword is missing.
         */
        public static SuggestionResult parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static SuggestionResult parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static SuggestionResult parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static SuggestionResult parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static SuggestionResult parseFrom(java.io.InputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static SuggestionResult parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Delimited variants first read a varint length prefix, then parse exactly that many bytes
         * as the message.
         */
        public static SuggestionResult parseDelimitedFrom(java.io.InputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static SuggestionResult parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static SuggestionResult parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static SuggestionResult parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * A new builder starts empty with no keyword set; newBuilder(prototype) copies a message's
         * fields by merging it.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(SuggestionResult prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * In this builder, bit 0x1 of bitField0_ marks keyword as set and bit 0x2 marks
         * suggestion_ as a private list that may be changed in place.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder
                implements SuggestionResultOrBuilder {

            /**
             * Lets the generic lite builder API merge a message; a message of another type fails
             * the cast with ClassCastException.
             */
            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                return mergeFrom((SuggestionResult) message);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets both fields and both bits; dropping bit 0x2 makes the next add copy from
             * EMPTY instead of writing into it.
             */
            @Override
            public Builder clear() {
                super.clear();
                keyword_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                suggestion_ = com.google.protobuf.LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Copies via buildPartial, which also freezes this builder's list, so both builders
             * copy before their next list change.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public SuggestionResult getDefaultInstanceForType() {
                return SuggestionResult.getDefaultInstance();
            }

            /**
             * Throws if keyword was never set; buildPartial returns a message without that check.
             */
            public SuggestionResult build() {
                SuggestionResult result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Only keyword presence is carried into the message's bits. The list is wrapped
             * unmodifiable and bit 0x2 cleared, so message and builder share it and the builder
             * copies before its next change.
             */
            public SuggestionResult buildPartial() {
                SuggestionResult result = new SuggestionResult(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.keyword_ = keyword_;
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    suggestion_ = new com.google.protobuf.UnmodifiableLazyStringList(suggestion_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.suggestion_ = suggestion_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * A set keyword in other replaces this one, and other's suggestions go after the
             * existing ones. Example: builder ["a"] merged with ["b","c"] gives ["a","b","c"].
             */
            public Builder mergeFrom(SuggestionResult other) {
                // The default instance has nothing set, so merging it would change nothing.
                if (other == SuggestionResult.getDefaultInstance()) return this;
                if (other.hasKeyword()) {
                    bitField0_ |= 0x00000001;
                    keyword_ = other.keyword_;
                }
                if (!other.suggestion_.isEmpty()) {
                    if (suggestion_.isEmpty()) {
                        // Shares other's unmodifiable list instead of copying; clearing the bit
                        // makes a later add copy it first.
                        suggestion_ = other.suggestion_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureSuggestionIsMutable();
                        suggestion_.addAll(other.suggestion_);
                    }
                }
                return this;
            }

            /**
             * Same rule as the message: keyword must be set.
             */
            public final boolean isInitialized() {
                if (!hasKeyword()) {

                    return false;
                }
                return true;
            }

            /**
             * Parses a message from the stream and merges it; on a parse error the fields read so
             * far are still merged before the exception is rethrown.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                SuggestionResult parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (SuggestionResult) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            private Object keyword_ = "";
            public boolean hasKeyword() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * Replaces stored bytes with their decoded String on every first read, without the
             * UTF-8 validity check the message getter makes.
             */
            public String getKeyword() {
                Object ref = keyword_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    keyword_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public com.google.protobuf.ByteString
            getKeywordBytes() {
                Object ref = keyword_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    keyword_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }
            /**
             * Rejects null; any non-null value, including "", marks keyword as set.
             */
            public Builder setKeyword(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                keyword_ = value;

                return this;
            }
            /**
             * Clears the bit and restores the default "", so hasKeyword is false and build throws
             * until a new value is set.
             */
            public Builder clearKeyword() {
                bitField0_ = (bitField0_ & ~0x00000001);
                keyword_ = getDefaultInstance().getKeyword();

                return this;
            }
            /**
             * Stores the bytes as given; they are not checked for UTF-8 here.
             */
            public Builder setKeywordBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                keyword_ = value;

                return this;
            }

            /**
             * Starts as the shared EMPTY list, which is never modified in place;
             * ensureSuggestionIsMutable copies it first.
             */
            private com.google.protobuf.LazyStringList suggestion_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            /**
             * Copies the current contents into a new list only when bit 0x2 is clear; once set,
             * later edits go in place until buildPartial, clear or a sharing merge clears it.
             */
            private void ensureSuggestionIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    suggestion_ = new com.google.protobuf.LazyStringArrayList(suggestion_);
                    bitField0_ |= 0x00000002;
                }
            }
            public List<String>
            getSuggestionList() {
                // Read-only view, so callers cannot change the list without going through
                // ensureSuggestionIsMutable.
                return Collections.unmodifiableList(suggestion_);
            }
            public int getSuggestionCount() {
                return suggestion_.size();
            }
            public String getSuggestion(int index) {
                return suggestion_.get(index);
            }
            public com.google.protobuf.ByteString
            getSuggestionBytes(int index) {
                return suggestion_.getByteString(index);
            }
            /**
             * Replaces an existing element; index must be from 0 to count-1, or the list throws.
             */
            public Builder setSuggestion(
                    int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSuggestionIsMutable();
                suggestion_.set(index, value);

                return this;
            }
            public Builder addSuggestion(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSuggestionIsMutable();
                suggestion_.add(value);

                return this;
            }
            /**
             * Copies the list first, then appends each value through the inherited addAll helper.
             */
            public Builder addAllSuggestion(
                    Iterable<String> values) {
                ensureSuggestionIsMutable();
                super.addAll(values, suggestion_);

                return this;
            }
            /**
             * Falls back to the shared EMPTY list without copying; the cleared bit makes the next
             * add create a fresh list.
             */
            public Builder clearSuggestion() {
                suggestion_ = com.google.protobuf.LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);

                return this;
            }

            /**
             * Stores the bytes undecoded; getSuggestion decodes them when read.
             */
            public Builder addSuggestionBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSuggestionIsMutable();
                suggestion_.add(value);

                return this;
            }

            /**
             * Empty hook called from the constructor; no field needs eager setup.
             */
            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // initFields fills in the defaults that the noInit constructor left unset.
            defaultInstance = new SuggestionResult(true);
            defaultInstance.initFields();
        }

    }
    /**
     * Read methods shared by the message and the Builder, so code can inspect either one without
     * building.
     */
    public interface SuggestionResultOrBuilder extends MessageLiteOrBuilder {

        boolean hasKeyword();
        String getKeyword();
        com.google.protobuf.ByteString
        getKeywordBytes();
        List<String>
        getSuggestionList();
        int getSuggestionCount();
        String getSuggestion(int index);
        com.google.protobuf.ByteString
        getSuggestionBytes(int index);
    }
}
