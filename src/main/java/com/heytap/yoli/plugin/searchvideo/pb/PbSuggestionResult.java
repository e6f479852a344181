/*
 * Defines an immutable protobuf-lite message with a required keyword string, a repeated list of
 * suggestion strings and an optional transparent string, together with its builder and parser.
 * Data comes in either through the Builder setters, whose values buildPartial copies into a new
 * message, or through PARSER, which runs the private stream constructor tag by tag. Data goes out
 * through writeTo, which relies on the size that getSerializedSize caches. Each string field is
 * held as an Object that is either a String or a ByteString, and the getters convert it to the
 * other form on first request. Presence is tracked in bitField0_, and the builder and the message
 * use different bit layouts that buildPartial translates.
 */
package com.heytap.yoli.plugin.searchvideo.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

/**
 * 根据pb协议生成的java代码，对应的protobuf协议如下
 * <pre>
 * message SuggestionResult {
 * required string keyword = 1;
 * repeated string suggestion = 2;
 * optional string transparent = 3;
 * }
 * </pre>
 */
public final class PbSuggestionResult {

    /**
     * The private constructor blocks instantiation, so the outer class only groups the message
     * type and its OrBuilder interface.
     */
    private PbSuggestionResult() {
    }
    /**
     * No extensions are declared, so the registry is left unchanged.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }
    
    /**
     * Immutable message value: only buildPartial or the parsing constructor set its fields. After
     * that, the only change is the getters swapping a String field between its String and
     * ByteString forms.
     */
    public static final class SuggestionResult extends
            com.google.protobuf.GeneratedMessageLite
            implements SuggestionResultOrBuilder {
        // Use SuggestionResult.newBuilder() to construct.
        private SuggestionResult(GeneratedMessageLite.Builder builder) {
            // Leaves every field at its Java default; buildPartial assigns all fields and the
            // presence bits right after this call.
            super(builder);
        }
        /**
         * Skips field setup entirely and is used only for the default instance, whose fields the
         * static block then fills through initFields.
         */
        private SuggestionResult(boolean noInit) {}
        
        /**
         * Shared empty message with empty strings, no suggestions and no presence bits, so
         * hasKeyword is false and isInitialized reports false for it.
         */
        private static final SuggestionResult defaultInstance;
        public static SuggestionResult getDefaultInstance() {
            return defaultInstance;
        }
        
        public SuggestionResult getDefaultInstanceForType() {
            return defaultInstance;
        }
        
        /**
         * Message presence bits: 0x1 means keyword was set and 0x2 means transparent was set. This
         * differs from the builder layout, where 0x2 marks the suggestion list as builder-owned.
         */
        private int bitField0_;
        public static final int KEYWORD_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString; parsing stores raw bytes, and the getters swap in
         * whichever form was last requested.
         */
        private Object keyword_;
        /**
         * <code>required string keyword = 1;</code>
         */
        public boolean hasKeyword() {
            // Checks presence, not content, so a keyword explicitly set to an empty string still
            // reports true.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required string keyword = 1;</code>
         */
        public String getKeyword() {
            // Parsed bytes are decoded on the first call. The String is cached only when the bytes
            // are valid UTF-8, so invalid input keeps its original bytes for re-serialization and
            // is decoded again on every call.
            Object ref = keyword_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    keyword_ = s;
                }
                return s;
            }
        }
        /**
         * <code>required string keyword = 1;</code>
         */
        public ByteString getKeywordBytes() {
            // A String is encoded to UTF-8 once and the ByteString replaces it, so later calls and
            // writeTo reuse the same bytes.
            Object ref = keyword_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                keyword_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        
        public static final int SUGGESTION_FIELD_NUMBER = 2;
        /**
         * Either the list filled during parsing, wrapped read-only, or the shared empty constant
         * when no suggestion was read; getSuggestionList returns it without copying.
         */
        private LazyStringList suggestion_;
        /**
         * <code>repeated string suggestion = 2;</code>
         */
        public List<String>
        getSuggestionList() {
            return suggestion_;
        }
        /**
         * <code>repeated string suggestion = 2;</code>
         */
        public int getSuggestionCount() {
            return suggestion_.size();
        }
        /**
         * <code>repeated string suggestion = 2;</code>
         */
        public String getSuggestion(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0..count-1, as List.get does.
            return suggestion_.get(index);
        }
        /**
         * <code>repeated string suggestion = 2;</code>
         */
        public ByteString
        getSuggestionBytes(int index) {
            // Returns the element as bytes, encoding it if the list holds it as a String.
            return suggestion_.getByteString(index);
        }
        
        public static final int TRANSPARENT_FIELD_NUMBER = 3;
        private Object transparent_;
        /**
         * <code>optional string transparent = 3;</code>
         */
        public boolean hasTransparent() {
            // Reads bit 0x2 of the message layout, which buildPartial fills from the builder's bit
            // 0x4.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional string transparent = 3;</code>
         */
        public String getTransparent() {
            // Uses the same lazy decode as getKeyword: valid UTF-8 bytes are replaced by the
            // decoded String, and invalid ones stay as bytes.
            Object ref = transparent_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    transparent_ = s;
                }
                return s;
            }
        }
        /**
         * <code>optional string transparent = 3;</code>
         */
        public ByteString getTransparentBytes() {
            Object ref = transparent_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                transparent_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        
        /**
         * Sets the defaults used when nothing was parsed and leaves the presence bits alone, so an
         * absent keyword reads as an empty string while hasKeyword stays false.
         */
        private void initFields() {
            keyword_ = "";
            suggestion_ = LazyStringArrayList.EMPTY;
            transparent_ = "";
        }
        /**
         * Tri-state cache: -1 means not yet checked, 0 means the required keyword is missing and 1
         * means complete. The cached answer holds because a message's presence bits do not change
         * after construction.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            
            // Keyword is the only required field, so its presence is the whole check; suggestion
            // and transparent may be absent.
            if (!hasKeyword()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }
        
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Computes and caches the total size before any byte is written, so later size queries
            // reuse it.
            getSerializedSize();
            // Fields are written in field-number order and only when present. A keyword set to an
            // empty string is still written, because presence, not content, decides.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getKeywordBytes());
            }
            // Each suggestion is written as its own field 2 entry in list order, and an empty list
            // writes nothing.
            for (int i = 0; i < suggestion_.size(); i++) {
                output.writeBytes(2, suggestion_.getByteString(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(3, getTransparentBytes());
            }
        }
        
        /**
         * -1 means not yet computed. Because the fields no longer change, the first computed value
         * is reused on later calls.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // computeBytesSize counts the tag, the length varint and the payload; for the
                // keyword "abc" that is 1 + 1 + 3 = 5 bytes.
                size += CodedOutputStream
                        .computeBytesSize(1, getKeywordBytes());
            }
            {
                // dataSize sums the length-prefixed payloads without tags; for the suggestions
                // "ab" and "c" it is (1 + 2) + (1 + 1) = 5.
                int dataSize = 0;
                for (int i = 0; i < suggestion_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeBytesSizeNoTag(suggestion_.getByteString(i));
                }
                size += dataSize;
                // Adds one tag byte per element, because field 2 with wire type 2 encodes as the
                // single byte 18; the example above totals 5 + 2 = 7 bytes.
                size += 1 * getSuggestionList().size();
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getTransparentBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }
        
        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            // Java serialization goes through the replacement object that the superclass returns.
            return super.writeReplace();
        }
        
        public static SuggestionResult parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Every parseFrom overload delegates to PARSER. AbstractParser checks isInitialized
            // after parsing, so input that lacks the keyword throws InvalidProtocolBufferException
            // instead of returning a partial message.
            return PARSER.parseFrom(data);
        }
        public static SuggestionResult parseFrom(
                ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static SuggestionResult parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static SuggestionResult parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static SuggestionResult parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static SuggestionResult parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static SuggestionResult parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length prefix and then exactly that many bytes, so several messages
            // can be read one after another from one stream; returns null if the stream is already
            // at its end.
            return PARSER.parseDelimitedFrom(input);
        }
        public static SuggestionResult parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static SuggestionResult parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static SuggestionResult parseFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        
        public static Builder newBuilder() {
            // Every new builder starts with all fields at their defaults and no presence bits.
            Builder builder = Builder.create();
            return builder;
        }
        public Builder newBuilderForType() {
            return newBuilder();
        }
        public static Builder newBuilder(SuggestionResult prototype) {
            // Copies the prototype's fields by merging, so the builder shares the prototype's
            // strings and suggestion list until its first change.
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() {
            return newBuilder(this);
        }
        
        /**
         * Protobuf type {@code SuggestionResult}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        SuggestionResult, Builder>
                implements
                SuggestionResultOrBuilder {
            // Construct using SuggestionResult.newBuilder()
            private Builder() {
                // Empty hook, since the builder has no nested builders to prepare.
                maybeForceBuilderInitialization();
            }
            
            private static Builder create() {
                return new Builder();
            }
            
            /**
             * Resets each field to its default and clears the matching builder bit: 0x1 for
             * keyword, 0x2 for suggestion list ownership and 0x4 for transparent.
             */
            public Builder clear() {
                super.clear();
                keyword_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                suggestion_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);
                transparent_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }
            
            public Builder clone() {
                // buildPartial freezes the current suggestion list and drops ownership, so this
                // builder and the clone each copy the list on their next edit and do not share
                // changes.
                return create().mergeFrom(buildPartial());
            }
            
            public SuggestionResult getDefaultInstanceForType() {
                return SuggestionResult.getDefaultInstance();
            }
            
            /**
             * Unlike buildPartial, rejects a message without a keyword by throwing
             * UninitializedMessageException.
             */
            public SuggestionResult build() {
                SuggestionResult result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            
            public SuggestionResult buildPartial() {
                // Starts from an empty message, then copies each field and builds its presence
                // bits by translating the builder's layout.
                SuggestionResult result = new SuggestionResult(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // Builder bit 0x1 (keyword) maps to message bit 0x1 unchanged.
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.keyword_ = keyword_;
                // If the builder owns a mutable list, it is wrapped read-only and ownership is
                // dropped. The message and the builder then share it, and the builder's next edit
                // copies it first through ensureSuggestionIsMutable, so the built message never
                // sees later changes.
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    suggestion_ = new UnmodifiableLazyStringList(
                            suggestion_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.suggestion_ = suggestion_;
                // Builder bit 0x4 (transparent) becomes message bit 0x2, because the message
                // layout has no bit for the list; for example, builder bits 0x7 give message bits
                // 0x3.
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.transparent_ = transparent_;
                result.bitField0_ = to_bitField0_;
                return result;
            }
            
            public Builder mergeFrom(SuggestionResult other) {
                // Merging the default instance changes nothing, so it returns at once.
                if (other == SuggestionResult.getDefaultInstance()) return this;
                // A singular field present in other overwrites this builder's value; an absent one
                // leaves it untouched.
                if (other.hasKeyword()) {
                    bitField0_ |= 0x00000001;
                    keyword_ = other.keyword_;
                    
                }
                // Repeated values are appended, never replaced. An empty builder list adopts
                // other's list without copying and clears the ownership bit, so a later edit
                // copies it first; otherwise the list is made mutable and other's items follow the
                // existing ones.
                if (!other.suggestion_.isEmpty()) {
                    if (suggestion_.isEmpty()) {
                        suggestion_ = other.suggestion_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureSuggestionIsMutable();
                        suggestion_.addAll(other.suggestion_);
                    }
                    
                }
                if (other.hasTransparent()) {
                    bitField0_ |= 0x00000004;
                    transparent_ = other.transparent_;
                    
                }
                return this;
            }
            
            public final boolean isInitialized() {
                // Same required-field rule as the message, read from the builder's own bit 0x1.
                if (!hasKeyword()) {
                    
                    return false;
                }
                return true;
            }
            
            public Builder mergeFrom(
                    CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                SuggestionResult parsedMessage = null;
                try {
                    // Parses without the required-field check, so a payload that lacks the keyword
                    // can still be merged.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error the fields read so far are recovered from the exception.
                    // The finally block merges them before the exception propagates, so the
                    // builder keeps the partial data.
                    parsedMessage = (SuggestionResult) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        // Runs on both paths: on success it merges the full message, and after a
                        // parse error it merges the partial one.
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Builder bits: 0x1 means keyword set, 0x2 means the suggestion list is owned and
             * mutable, and 0x4 means transparent set.
             */
            private int bitField0_;
            
            private Object keyword_ = "";
            /**
             * <code>required string keyword = 1;</code>
             */
            public boolean hasKeyword() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * <code>required string keyword = 1;</code>
             */
            public String getKeyword() {
                // Decodes stored bytes and caches the resulting String whether or not the bytes
                // were valid UTF-8, unlike the message getter.
                Object ref = keyword_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    keyword_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>required string keyword = 1;</code>
             */
            public ByteString getKeywordBytes() {
                Object ref = keyword_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    keyword_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>required string keyword = 1;</code>
             */
            public Builder setKeyword(
                    String value) {
                // Null is rejected up front; an empty string is accepted and still marks the field
                // present, so writeTo will write it.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                keyword_ = value;
                
                return this;
            }
            /**
             * <code>required string keyword = 1;</code>
             */
            public Builder clearKeyword() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Resets to the default instance's value, the empty string set by initFields.
                keyword_ = getDefaultInstance().getKeyword();
                return this;
            }
            /**
             * <code>required string keyword = 1;</code>
             */
            public Builder setKeywordBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                // Stores the bytes as given without any UTF-8 check; getKeyword decodes them
                // later.
                keyword_ = value;
                
                return this;
            }
            
            /**
             * Starts as the shared empty constant and is copied into a private LazyStringArrayList
             * before the first change.
             */
            private LazyStringList suggestion_ = LazyStringArrayList.EMPTY;
            private void ensureSuggestionIsMutable() {
                // Copy-on-write: without bit 0x2 the list may be shared with a built message,
                // another builder or the empty constant. It is therefore copied once, and the bit
                // marks the copy as owned.
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    suggestion_ = new LazyStringArrayList(suggestion_);
                    bitField0_ |= 0x00000002;
                }
            }
            /**
             * <code>repeated string suggestion = 2;</code>
             */
            public List<String>
            getSuggestionList() {
                // Returns a read-only view of the list object held at the time of the call.
                return Collections.unmodifiableList(suggestion_);
            }
            /**
             * <code>repeated string suggestion = 2;</code>
             */
            public int getSuggestionCount() {
                return suggestion_.size();
            }
            /**
             * <code>repeated string suggestion = 2;</code>
             */
            public String getSuggestion(int index) {
                return suggestion_.get(index);
            }
            /**
             * <code>repeated string suggestion = 2;</code>
             */
            public ByteString
            getSuggestionBytes(int index) {
                return suggestion_.getByteString(index);
            }
            /**
             * <code>repeated string suggestion = 2;</code>
             */
            public Builder setSuggestion(
                    int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSuggestionIsMutable();
                // Replaces an existing element; the index must be in 0..count-1 or List.set
                // throws.
                suggestion_.set(index, value);
                
                return this;
            }
            /**
             * <code>repeated string suggestion = 2;</code>
             */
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
             * <code>repeated string suggestion = 2;</code>
             */
            public Builder addAllSuggestion(
                    Iterable<String> values) {
                ensureSuggestionIsMutable();
                // Appends the elements of values in iteration order through the base builder's
                // addAll helper.
                Builder.addAll(
                        values, suggestion_);
                
                return this;
            }
            /**
             * <code>repeated string suggestion = 2;</code>
             */
            public Builder clearSuggestion() {
                // Goes back to the shared empty constant and drops ownership, so the next add
                // copies first instead of writing to the constant.
                suggestion_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);
                
                return this;
            }
            /**
             * <code>repeated string suggestion = 2;</code>
             */
            public Builder addSuggestionBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSuggestionIsMutable();
                // Stores the bytes without checking them; they are decoded to a String when
                // getSuggestion first reads them.
                suggestion_.add(value);
                
                return this;
            }
            
            /**
             * Like keyword_, holds either a String or a ByteString until a getter converts it.
             */
            private Object transparent_ = "";
            /**
             * <code>optional string transparent = 3;</code>
             */
            public boolean hasTransparent() {
                // Transparent uses builder bit 0x4 because bit 0x2 here tracks suggestion list
                // ownership.
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            /**
             * <code>optional string transparent = 3;</code>
             */
            public String getTransparent() {
                // Decodes and caches unconditionally, the same way the builder's getKeyword does.
                Object ref = transparent_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    transparent_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>optional string transparent = 3;</code>
             */
            public ByteString getTransparentBytes() {
                Object ref = transparent_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    transparent_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>optional string transparent = 3;</code>
             */
            public Builder setTransparent(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                transparent_ = value;
                
                return this;
            }
            /**
             * <code>optional string transparent = 3;</code>
             */
            public Builder clearTransparent() {
                bitField0_ = (bitField0_ & ~0x00000004);
                // Resets to the default instance's empty string after clearing bit 0x4.
                transparent_ = getDefaultInstance().getTransparent();
                return this;
            }
            /**
             * <code>optional string transparent = 3;</code>
             */
            public Builder setTransparentBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                transparent_ = value;
                
                return this;
            }
            
            private void maybeForceBuilderInitialization() {
            }
        }
        
        /**
         * Backs all parseFrom overloads. parsePartialFrom itself skips the required-field check,
         * which AbstractParser's non-partial methods add afterwards.
         */
        public static Parser<SuggestionResult> PARSER =
                new AbstractParser<SuggestionResult>() {
                    public SuggestionResult parsePartialFrom(
                            CodedInputStream input,
                            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        // All decoding happens in the private stream constructor.
                        return new SuggestionResult(input, extensionRegistry);
                    }
                };
        
        public Parser<SuggestionResult> getParserForType() {
            return PARSER;
        }
        
        static {
            // Builds the shared default instance once, when the class loads: the noInit
            // constructor skips setup, and initFields then supplies the empty strings and the
            // empty list.
            defaultInstance = new SuggestionResult(true);
            defaultInstance.initFields();
        }
        
        
        
        private SuggestionResult(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults are set first, so any field missing from the input reads as empty.
            initFields();
            // Local flag recording whether this constructor has already created its own suggestion
            // list; the message's own bit 0x2 is taken by transparent.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, which ends the loop. A tag is
                    // (field number << 3) | wire type, so fields 1, 2 and 3 as length-delimited
                    // values give 10, 18 and 26.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown tags, or known fields with another wire type, are skipped.
                            // parseUnknownField returns false on an end-group tag, which also
                            // stops parsing.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // A repeated keyword tag overwrites the previous value, so the last
                            // occurrence wins; the bytes stay raw until a getter decodes them.
                            bitField0_ |= 0x00000001;
                            keyword_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            // The first suggestion allocates a fresh list in place of the shared
                            // empty one, and later entries append in wire order; for example,
                            // three tag-18 entries give a list of three.
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                suggestion_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            suggestion_.add(input.readBytes());
                            break;
                        }
                        case 26: {
                            // Transparent sets message bit 0x2 directly, which is the bit
                            // hasTransparent reads.
                            bitField0_ |= 0x00000002;
                            transparent_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so callers such as Builder.mergeFrom can
                // still use the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O error is wrapped, so the constructor throws only
                // InvalidProtocolBufferException and still carries the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs even after an error, so both complete and unfinished messages expose the
                // parsed suggestion list only read-only.
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    suggestion_ = new UnmodifiableLazyStringList(suggestion_);
                }
                makeExtensionsImmutable();
            }
        }
    }
    
    /**
     * Read accessors shared by the message and its Builder, so callers can read fields without
     * knowing which of the two they hold.
     */
    public interface SuggestionResultOrBuilder extends
            MessageLiteOrBuilder {
        
        /**
         * <code>required string keyword = 1;</code>
         */
        boolean hasKeyword();
        /**
         * <code>required string keyword = 1;</code>
         */
        String getKeyword();
        /**
         * <code>required string keyword = 1;</code>
         */
        ByteString
        getKeywordBytes();
        
        /**
         * <code>repeated string suggestion = 2;</code>
         */
        List<String>
        getSuggestionList();
        /**
         * <code>repeated string suggestion = 2;</code>
         */
        int getSuggestionCount();
        /**
         * <code>repeated string suggestion = 2;</code>
         */
        String getSuggestion(int index);
        /**
         * <code>repeated string suggestion = 2;</code>
         */
        ByteString
        getSuggestionBytes(int index);
        
        /**
         * <code>optional string transparent = 3;</code>
         */
        boolean hasTransparent();
        /**
         * <code>optional string transparent = 3;</code>
         */
        String getTransparent();
        /**
         * <code>optional string transparent = 3;</code>
         */
        ByteString
        getTransparentBytes();
    }
}
