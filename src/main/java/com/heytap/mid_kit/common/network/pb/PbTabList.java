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
 * Holder for the message classes and their read-only interfaces; it has no state of its own.
 */
public final class PbTabList {
    /**
     * Private so the holder is never instantiated; only its static nested types are used.
     */
    private PbTabList() {
    }

    /**
     * Registers nothing, because none of the messages in this holder declare extensions, so the
     * registry passed in is returned to the caller unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Message with a single optional string field, field 1, read from wire tag 10. It declares no
     * required fields, so every instance reports itself initialized and build() never throws for
     * this type.
     */
    public static final class GlobalConfig extends GeneratedMessageLite
            implements GlobalConfigOrBuilder {
        /**
         * Field number used both in the parsing switch (tag 10 = 1 << 3 | 2) and in writeTo and
         * getSerializedSize.
         */
        public static final int ASHOTCARDURL_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        /**
         * Shared parser for GlobalConfig; parsePartialFrom runs the streaming constructor, and the
         * inherited parseFrom variants add the isInitialized check on top of it.
         */
        public static Parser<GlobalConfig> PARSER = new AbstractParser<GlobalConfig>() {
            @Override
            public GlobalConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new GlobalConfig(input, extensionRegistry);
            }
        };
        /**
         * Built with the no-op constructor so no parsing runs during class setup; its string field
         * stays null until the static block below calls initFields.
         */
        private static final GlobalConfig defaultInstance = new GlobalConfig(true);
        /**
         * Cache for isInitialized: -1 means not yet computed, 1 means initialized, 0 means a
         * required field is missing.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cached result of getSerializedSize, -1 until first computed; the cache stays valid
         * because a built message's field values never change, only their String or ByteString
         * form.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Presence bits; bit 1 set means asHotCardUrl was read from input or set on the builder,
         * and only then is it counted and written.
         */
        private int bitField0_;
        /**
         * Holds either a String or a ByteString; the getters swap it to whichever form was last
         * requested so the conversion is paid once.
         */
        private Object asHotCardUrl_;

        /**
         * Used by Builder.buildPartial, which then fills the fields and the presence bits directly
         * on the new object.
         */
        private GlobalConfig(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Skips initFields so the static default instance can be created before its defaults are
         * assigned in the static block.
         */
        private GlobalConfig(boolean noInit) {
        }

        /**
         * Reads tags until end of input (tag 0) or a tag that parseUnknownField refuses. Tag 10 is
         * field 1 with wire type 2, so the raw bytes are stored unchecked as a ByteString and only
         * decoded when a String getter is called. Any other tag is passed to parseUnknownField,
         * which skips it. On failure the partly filled message is attached to the exception so a
         * Builder can still merge what was read before the error.
         */
        private GlobalConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Assign defaults first so fields absent from the input read back as empty strings
            // rather than null.
            initFields();
            int done = 0;
            while (done == 0) {
                try {
                    try {
                        int readTag = input.readTag();
                        if (readTag != 0) {
                            // Tag 10 is 1 << 3 | 2: field number 1, length-delimited wire type.
                            if (readTag == 10) {
                                this.bitField0_ |= 1;
                                this.asHotCardUrl_ = input.readBytes();
                                // A repeated occurrence of field 1 overwrites the earlier value,
                                // so the last one on the wire wins.
                                continue;
                            }
                            // Unknown or unexpected tags are skipped so newer senders can add
                            // fields without breaking this reader.
                            if (parseUnknownField(input, extensionRegistry, readTag)) {
                                continue;
                            }
                        }
                        // Reached on tag 0 (end of input) or when parseUnknownField returns false
                        // for the tag.
                        done = 1;
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches this half-built message so the Builder's stream merge can keep
                        // what was already read.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Plain I/O failures are rewrapped so callers only see
                        // InvalidProtocolBufferException from parsing, still carrying the partial
                        // message.
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    // Extensions are frozen on the failure path as well as on the normal path
                    // below, so either outcome leaves the object in the same final state.
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            makeExtensionsImmutable();
        }

        static {
            // Runs after defaultInstance is assigned, giving it empty-string defaults that
            // clearAsHotCardUrl and the Builder rely on.
            defaultInstance.initFields();
        }

        /**
         * Shared empty instance; Builder.mergeFrom compares against it by reference to skip
         * merging it.
         */
        public static GlobalConfig getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public GlobalConfig getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<GlobalConfig> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasAsHotCardUrl() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public String getAsHotCardUrl() {
            Object ref = this.asHotCardUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.asHotCardUrl_ = s;
            }
            return s;
        }

        @Override
        public ByteString getAsHotCardUrlBytes() {
            Object ref = this.asHotCardUrl_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.asHotCardUrl_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Empty string is the declared default; hasAsHotCardUrl, not the value, tells absence
         * apart.
         */
        private void initFields() {
            this.asHotCardUrl_ = "";
        }

        @Override
        public final boolean isInitialized() {
            int isInitialized = this.memoizedIsInitialized;
            if (isInitialized == -1) {
                this.memoizedIsInitialized = 1;
                return true;
            } else if (isInitialized == 1) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getAsHotCardUrlBytes());
            }
        }

        /**
         * Mutable accumulator for GlobalConfig that uses the same bit 1 for asHotCardUrl presence
         * as the message, so buildPartial copies the bit across unchanged.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GlobalConfig, Builder>
                implements GlobalConfigOrBuilder {
            private int bitField0_;
            /**
             * Starts as the empty default so buildPartial can copy it unconditionally even when
             * the field was never set.
             */
            private Object asHotCardUrl_ = "";

            private Builder() {
                // The hook called here is empty, so construction only runs the field initializers.
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.asHotCardUrl_ = "";
                this.bitField0_ &= -2;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public GlobalConfig getDefaultInstanceForType() {
                return GlobalConfig.getDefaultInstance();
            }

            @Override
            public GlobalConfig build() {
                GlobalConfig result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public GlobalConfig buildPartial() {
                GlobalConfig result = new GlobalConfig(this);
                int to_bitField0_ = 0;
                if ((this.bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.asHotCardUrl_ = this.asHotCardUrl_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(GlobalConfig other) {
                if (other == GlobalConfig.getDefaultInstance()) {
                    return this;
                }
                if (other.hasAsHotCardUrl()) {
                    this.bitField0_ |= 1;
                    // Copies the raw stored object so a ByteString from parsing stays undecoded
                    // until someone reads it.
                    this.asHotCardUrl_ = other.asHotCardUrl_;
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Stays null unless the parser attached a partial message to its exception.
                GlobalConfig globalConfig = null;
                GlobalConfig parsed;
                try {
                    try {
                        // parsePartialFrom skips the initialization check; any required-field
                        // check is left to build().
                        parsed = GlobalConfig.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        globalConfig = (GlobalConfig) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable t) {
                    if (globalConfig != null) {
                        mergeFrom(globalConfig);
                    }
                    throw t;
                }
                // parsePartialFrom either returns a new message or throws, so this check only
                // guards the normal path.
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public boolean hasAsHotCardUrl() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public String getAsHotCardUrl() {
                Object ref = this.asHotCardUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.asHotCardUrl_ = s;
                return s;
            }

            @Override
            public ByteString getAsHotCardUrlBytes() {
                Object ref = this.asHotCardUrl_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.asHotCardUrl_ = b;
                return b;
            }

            /**
             * Rejects null with NullPointerException; an empty string is accepted and still marks
             * the field present.
             */
            public Builder setAsHotCardUrl(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.asHotCardUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears presence bit 1 and restores the value from the default instance, which is the
             * empty string from initFields.
             */
            public Builder clearAsHotCardUrl() {
                this.bitField0_ &= -2;
                this.asHotCardUrl_ = GlobalConfig.getDefaultInstance().getAsHotCardUrl();
                return this;
            }

            /**
             * Stores the bytes as given with no UTF-8 check, so they reach the wire unchanged and
             * may later decode with replacement characters.
             */
            public Builder setAsHotCardUrlBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.asHotCardUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Empty hook called from the constructor.
             */
            private void maybeForceBuilderInitialization() {
            }
        }

        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Goes through getAsHotCardUrlBytes so a String value is encoded once and the same
                // bytes are later written.
                size = 0 + CodedOutputStream.computeBytesSize(1, getAsHotCardUrlBytes());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * These entry points use PARSER's non-partial parse, which rejects a message that fails
         * isInitialized; GlobalConfig never fails it.
         */
        public static GlobalConfig parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GlobalConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GlobalConfig parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GlobalConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GlobalConfig parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GlobalConfig parseFrom(InputStream input
                , ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and parses only that many bytes, so several messages
         * can be read one after another from one stream.
         */
        public static GlobalConfig parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static GlobalConfig parseDelimitedFrom(InputStream input
                , ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static GlobalConfig parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GlobalConfig parseFrom(CodedInputStream input
                , ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts an empty builder with no fields present.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Returns a builder pre-filled with the present fields of prototype via mergeFrom.
         */
        public static Builder newBuilder(GlobalConfig prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }
    }

    /**
     * Read-only view implemented by both GlobalConfig and its Builder, so code can read either
     * without building first.
     */
    public interface GlobalConfigOrBuilder extends MessageLiteOrBuilder {
        String getAsHotCardUrl();

        ByteString getAsHotCardUrlBytes();

        boolean hasAsHotCardUrl();
    }

    /**
     * Message for one search entrance entry with eleven fields. Fields 1 to 8 are required by
     * isInitialized, while bubbleFrequency, bubbleCopywriting and jumpTypeStr (fields 9 to 11) are
     * optional. Field number n maps to presence bit 2^(n-1); for example field 7, startTime, uses
     * bit 64.
     */
    public static final class SearchEntranceItem extends GeneratedMessageLite
            implements SearchEntranceItemOrBuilder {
        /**
         * Field numbers match the tags in the parsing constructor: tag = field number << 3, plus
         * the wire type (0 for varint, 2 for length-delimited).
         */
        public static final int ACTIVITYID_FIELD_NUMBER = 1;
        public static final int BUBBLECOPYWRITING_FIELD_NUMBER = 10;
        public static final int BUBBLEFREQUENCY_FIELD_NUMBER = 9;
        public static final int ENDTIME_FIELD_NUMBER = 8;
        public static final int ICON_FIELD_NUMBER = 2;
        public static final int JUMPH5BACKTABID_FIELD_NUMBER = 6;
        public static final int JUMPTYPESTR_FIELD_NUMBER = 11;
        public static final int JUMPTYPE_FIELD_NUMBER = 4;
        public static final int JUMPVALUE_FIELD_NUMBER = 5;
        public static final int NAME_FIELD_NUMBER = 3;
        public static final int STARTTIME_FIELD_NUMBER = 7;
        private static final long serialVersionUID = 0;
        /**
         * Shared parser whose parsePartialFrom runs the streaming constructor; the inherited
         * parseFrom variants add the required-field check.
         */
        public static Parser<SearchEntranceItem> PARSER =
                new AbstractParser<SearchEntranceItem>() {
            @Override
            public SearchEntranceItem parsePartialFrom(CodedInputStream input
                    , ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new SearchEntranceItem(input, extensionRegistry);
            }
        };

        /**
         * Created without initFields; the static block below assigns its defaults once the class
         * is set up.
         */
        private static final SearchEntranceItem defaultInstance = new SearchEntranceItem(true);
        private int activityId_;
        /**
         * Presence bits for the eleven fields, 1 through 1024 in field-number order.
         */
        private int bitField0_;
        private int bubbleFrequency_;
        private long endTime_;
        private long startTime_;
        /**
         * Cache for isInitialized: -1 unknown, 1 all required fields present, 0 at least one
         * missing.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Memoized wire size, -1 until getSerializedSize first runs.
         */
        private int memoizedSerializedSize = -1;
        /**
         * String-typed fields hold a String or a ByteString depending on the last accessor used;
         * the first form after parsing is always ByteString.
         */
        private Object bubbleCopywriting_;
        private Object icon_;
        private Object jumpH5BackTabId_;
        private Object jumpTypeStr_;
        private Object jumpValue_;
        private Object name_;
        private int jumpType_;
        private SearchEntranceItem(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private SearchEntranceItem(boolean noInit) {
        }

        /**
         * Dispatches on the full tag value: varint tags 8, 32 and 72 read int32, 56 and 64 read
         * int64, and length-delimited tags 18, 26, 42, 50, 82 and 90 keep raw bytes. Example: tag
         * 56 is 7 << 3 | 0, so it sets bit 64 and reads startTime. A known field sent with an
         * unexpected wire type falls into the default branch and is skipped as unknown.
         */
        private SearchEntranceItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults first, so absent required fields read as 0 or empty rather than null;
            // isInitialized reports them as missing through the bits.
            initFields();
            int done = 0;
            while (done == 0) {
                try {
                    try {
                        int readTag = input.readTag();
                        switch (readTag) {
                            // readTag returns 0 at end of input, which ends the loop normally.
                            case 0:
                                done = 1;
                                break;
                            case 8:
                                this.bitField0_ |= 1;
                                // readInt32 accepts any varint; negative ids arrive sign-extended
                                // as ten-byte varints and are kept as is.
                                this.activityId_ = input.readInt32();
                                break;
                            case 18:
                                this.bitField0_ |= 2;
                                // Raw bytes are stored undecoded; getIcon decodes them on first
                                // use.
                                this.icon_ = input.readBytes();
                                break;
                            case 26:
                                this.bitField0_ |= 4;
                                this.name_ = input.readBytes();
                                break;
                            case 32:
                                this.bitField0_ |= 8;
                                this.jumpType_ = input.readInt32();
                                break;
                            case 42:
                                this.bitField0_ |= 16;
                                this.jumpValue_ = input.readBytes();
                                break;
                            case 50:
                                this.bitField0_ |= 32;
                                this.jumpH5BackTabId_ = input.readBytes();
                                break;
                            case 56:
                                this.bitField0_ |= 64;
                                // int64 values are read as plain varints; no range check and no
                                // ordering between startTime and endTime is enforced here.
                                this.startTime_ = input.readInt64();
                                break;
                            case 64:
                                this.bitField0_ |= 128;
                                this.endTime_ = input.readInt64();
                                break;
                            case 72:
                                this.bitField0_ |= 256;
                                // Optional field; present only when tag 72 was seen.
                                this.bubbleFrequency_ = input.readInt32();
                                break;
                            case 82:
                                this.bitField0_ |= 512;
                                this.bubbleCopywriting_ = input.readBytes();
                                break;
                            case 90:
                                this.bitField0_ |= 1024;
                                this.jumpTypeStr_ = input.readBytes();
                                break;
                            // Unknown tags are skipped; a false return from parseUnknownField
                            // stops parsing and keeps the fields read so far.
                            default:
                                if (parseUnknownField(input, extensionRegistry, readTag)) {
                                    break;
                                } else {
                                    done = 1;
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Marks this partly filled item as the unfinished message so a Builder can
                        // merge it.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // I/O errors become InvalidProtocolBufferException so callers handle a
                        // single exception type, still carrying the partial item.
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage
                                (this);
                    }
                } catch (Throwable t) {
                    // Extensions are frozen whether parsing ends normally or by exception.
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            makeExtensionsImmutable();
        }

        static {
            // Gives the default instance its zero and empty-string values after it has been
            // assigned.
            defaultInstance.initFields();
        }

        public static SearchEntranceItem getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public SearchEntranceItem getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<SearchEntranceItem> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasActivityId() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public int getActivityId() {
            return this.activityId_;
        }

        @Override
        public boolean hasIcon() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public String getIcon() {
            Object ref = this.icon_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.icon_ = s;
            }
            return s;
        }

        @Override
        public ByteString getIconBytes() {
            Object ref = this.icon_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.icon_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasName() {
            // Bit 4 is field 3, name; it is required for isInitialized.
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public String getName() {
            Object ref = this.name_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.name_ = s;
            }
            return s;
        }

        @Override
        public ByteString getNameBytes() {
            Object ref = this.name_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.name_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasJumpType() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public int getJumpType() {
            return this.jumpType_;
        }

        @Override
        public boolean hasJumpValue() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override
        public String getJumpValue() {
            Object ref = this.jumpValue_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.jumpValue_ = s;
            }
            return s;
        }

        @Override
        public ByteString getJumpValueBytes() {
            Object ref = this.jumpValue_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.jumpValue_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasJumpH5BackTabId() {
            return (this.bitField0_ & 32) == 32;
        }

        @Override
        public String getJumpH5BackTabId() {
            Object ref = this.jumpH5BackTabId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.jumpH5BackTabId_ = s;
            }
            return s;
        }

        @Override
        public ByteString getJumpH5BackTabIdBytes() {
            Object ref = this.jumpH5BackTabId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.jumpH5BackTabId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasStartTime() {
            return (this.bitField0_ & 64) == 64;
        }

        @Override
        public long getStartTime() {
            return this.startTime_;
        }

        @Override
        public boolean hasEndTime() {
            return (this.bitField0_ & 128) == 128;
        }

        @Override
        public long getEndTime() {
            return this.endTime_;
        }

        @Override
        public boolean hasBubbleFrequency() {
            return (this.bitField0_ & 256) == 256;
        }

        @Override
        public int getBubbleFrequency() {
            return this.bubbleFrequency_;
        }

        @Override
        public boolean hasBubbleCopywriting() {
            return (this.bitField0_ & 512) == 512;
        }

        @Override
        public String getBubbleCopywriting() {
            Object ref = this.bubbleCopywriting_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.bubbleCopywriting_ = s;
            }
            return s;
        }

        @Override
        public ByteString getBubbleCopywritingBytes() {
            Object ref = this.bubbleCopywriting_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.bubbleCopywriting_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasJumpTypeStr() {
            return (this.bitField0_ & 1024) == 1024;
        }

        @Override
        public String getJumpTypeStr() {
            Object ref = this.jumpTypeStr_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.jumpTypeStr_ = s;
            }
            return s;
        }

        @Override
        public ByteString getJumpTypeStrBytes() {
            Object ref = this.jumpTypeStr_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.jumpTypeStr_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Zero for numbers and empty strings for text; presence bits stay 0, so an item built from
         * these defaults is uninitialized.
         */
        private void initFields() {
            this.activityId_ = 0;
            this.icon_ = "";
            this.name_ = "";
            this.jumpType_ = 0;
            this.jumpValue_ = "";
            this.jumpH5BackTabId_ = "";
            this.startTime_ = 0L;
            this.endTime_ = 0L;
            this.bubbleFrequency_ = 0;
            this.bubbleCopywriting_ = "";
            this.jumpTypeStr_ = "";
        }

        @Override
        public final boolean isInitialized() {
            int isInitialized = this.memoizedIsInitialized;
            if (isInitialized == -1) {
                if (!hasActivityId()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasIcon()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasName()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasJumpType()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasJumpValue()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasJumpH5BackTabId()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasStartTime()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasEndTime()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
            } else if (isInitialized == 1) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before writing, so a parent writing this item as a nested
            // message reuses the same count for its length prefix.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.activityId_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getIconBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getNameBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeInt32(4, this.jumpType_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeBytes(5, getJumpValueBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeBytes(6, getJumpH5BackTabIdBytes());
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeInt64(7, this.startTime_);
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeInt64(8, this.endTime_);
            }
            if ((this.bitField0_ & 256) == 256) {
                output.writeInt32(9, this.bubbleFrequency_);
            }
            if ((this.bitField0_ & 512) == 512) {
                output.writeBytes(10, getBubbleCopywritingBytes());
            }
            if ((this.bitField0_ & 1024) == 1024) {
                output.writeBytes(11, getJumpTypeStrBytes());
            }
        }

        /**
         * Mutable accumulator that mirrors the message's bit layout (bits 1 to 1024), so
         * buildPartial copies each bit to the same position.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<SearchEntranceItem,
                Builder> implements SearchEntranceItemOrBuilder {
            private int activityId_;
            private int bitField0_;
            private int bubbleFrequency_;
            private long endTime_;
            private int jumpType_;
            private long startTime_;
            /**
             * String fields start as the empty default so buildPartial can copy them whether or
             * not they were set.
             */
            private Object icon_ = "";
            private Object name_ = "";
            private Object jumpValue_ = "";
            private Object jumpH5BackTabId_ = "";
            private Object bubbleCopywriting_ = "";
            private Object jumpTypeStr_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.activityId_ = 0;
                this.bitField0_ &= -2;
                this.icon_ = "";
                this.bitField0_ &= -3;
                this.name_ = "";
                this.bitField0_ &= -5;
                this.jumpType_ = 0;
                this.bitField0_ &= -9;
                this.jumpValue_ = "";
                this.bitField0_ &= -17;
                this.jumpH5BackTabId_ = "";
                this.bitField0_ &= -33;
                this.startTime_ = 0L;
                this.bitField0_ &= -65;
                this.endTime_ = 0L;
                this.bitField0_ &= -129;
                this.bubbleFrequency_ = 0;
                this.bitField0_ &= -257;
                this.bubbleCopywriting_ = "";
                this.bitField0_ &= -513;
                this.jumpTypeStr_ = "";
                this.bitField0_ &= -1025;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public SearchEntranceItem getDefaultInstanceForType() {
                return SearchEntranceItem.getDefaultInstance();
            }

            @Override
            public SearchEntranceItem build() {
                SearchEntranceItem result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public SearchEntranceItem buildPartial() {
                SearchEntranceItem result = new SearchEntranceItem(this);
                int to_bitField0_ = 0;
                if ((this.bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.activityId_ = this.activityId_;
                if ((this.bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.icon_ = this.icon_;
                if ((this.bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.name_ = this.name_;
                if ((this.bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.jumpType_ = this.jumpType_;
                if ((this.bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.jumpValue_ = this.jumpValue_;
                if ((this.bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.jumpH5BackTabId_ = this.jumpH5BackTabId_;
                if ((this.bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }
                result.startTime_ = this.startTime_;
                if ((this.bitField0_ & 128) == 128) {
                    to_bitField0_ |= 128;
                }
                result.endTime_ = this.endTime_;
                if ((this.bitField0_ & 256) == 256) {
                    to_bitField0_ |= 256;
                }
                result.bubbleFrequency_ = this.bubbleFrequency_;
                if ((this.bitField0_ & 512) == 512) {
                    to_bitField0_ |= 512;
                }
                result.bubbleCopywriting_ = this.bubbleCopywriting_;
                if ((this.bitField0_ & 1024) == 1024) {
                    to_bitField0_ |= 1024;
                }
                result.jumpTypeStr_ = this.jumpTypeStr_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(SearchEntranceItem other) {
                // The shared default instance has no presence bits, so merging it would change
                // nothing.
                if (other == SearchEntranceItem.getDefaultInstance()) {
                    return this;
                }
                if (other.hasActivityId()) {
                    setActivityId(other.getActivityId());
                }
                if (other.hasIcon()) {
                    this.bitField0_ |= 2;
                    this.icon_ = other.icon_;
                }
                if (other.hasName()) {
                    this.bitField0_ |= 4;
                    this.name_ = other.name_;
                }
                if (other.hasJumpType()) {
                    setJumpType(other.getJumpType());
                }
                if (other.hasJumpValue()) {
                    this.bitField0_ |= 16;
                    this.jumpValue_ = other.jumpValue_;
                }
                if (other.hasJumpH5BackTabId()) {
                    this.bitField0_ |= 32;
                    this.jumpH5BackTabId_ = other.jumpH5BackTabId_;
                }
                if (other.hasStartTime()) {
                    setStartTime(other.getStartTime());
                }
                if (other.hasEndTime()) {
                    setEndTime(other.getEndTime());
                }
                if (other.hasBubbleFrequency()) {
                    setBubbleFrequency(other.getBubbleFrequency());
                }
                if (other.hasBubbleCopywriting()) {
                    this.bitField0_ |= 512;
                    this.bubbleCopywriting_ = other.bubbleCopywriting_;
                }
                if (other.hasJumpTypeStr()) {
                    this.bitField0_ |= 1024;
                    this.jumpTypeStr_ = other.jumpTypeStr_;
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasActivityId()) {
                    return false;
                }
                if (!hasIcon()) {
                    return false;
                }
                if (!hasName()) {
                    return false;
                }
                if (!hasJumpType()) {
                    return false;
                }
                if (!hasJumpValue()) {
                    return false;
                }
                if (!hasJumpH5BackTabId()) {
                    return false;
                }
                if (!hasStartTime()) {
                    return false;
                }
                if (!hasEndTime()) {
                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                SearchEntranceItem searchEntranceItem = null;
                SearchEntranceItem parsed;
                try {
                    try {
                        // Partial parse: required-field checks are left to build().
                        parsed = SearchEntranceItem.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        searchEntranceItem = (SearchEntranceItem) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable t) {
                    if (searchEntranceItem != null) {
                        mergeFrom(searchEntranceItem);
                    }
                    throw t;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public boolean hasActivityId() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public int getActivityId() {
                return this.activityId_;
            }

            /**
             * Any int is accepted, including 0 and negatives; setting marks the field present.
             */
            public Builder setActivityId(int value) {
                this.bitField0_ |= 1;
                this.activityId_ = value;
                return this;
            }

            /**
             * Clears the presence bit with mask -2 and resets the value to 0.
             */
            public Builder clearActivityId() {
                this.bitField0_ &= -2;
                this.activityId_ = 0;
                return this;
            }

            @Override
            public boolean hasIcon() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public String getIcon() {
                Object ref = this.icon_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.icon_ = s;
                return s;
            }

            @Override
            public ByteString getIconBytes() {
                Object ref = this.icon_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.icon_ = b;
                return b;
            }

            /**
             * Null is rejected with NullPointerException; an empty string marks the required field
             * present.
             */
            public Builder setIcon(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.icon_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Restores the empty default from the default instance and clears presence bit 2.
             */
            public Builder clearIcon() {
                this.bitField0_ &= -3;
                this.icon_ = SearchEntranceItem.getDefaultInstance().getIcon();
                return this;
            }

            /**
             * Stores bytes as given without a UTF-8 check; they are written unchanged.
             */
            public Builder setIconBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.icon_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasName() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public String getName() {
                Object ref = this.name_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.name_ = s;
                return s;
            }

            @Override
            public ByteString getNameBytes() {
                Object ref = this.name_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.name_ = b;
                return b;
            }

            /**
             * Null is rejected; any other string, empty included, satisfies the name requirement.
             */
            public Builder setName(String value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.name_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clearing drops presence bit 4, so build() fails until the name is set again.
             */
            public Builder clearName() {
                this.bitField0_ &= -5;
                this.name_ = SearchEntranceItem.getDefaultInstance().getName();
                return this;
            }

            public Builder setNameBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.name_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasJumpType() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public int getJumpType() {
                return this.jumpType_;
            }

            /**
             * Any int is stored; the values are not checked against a fixed set here.
             */
            public Builder setJumpType(int value) {
                this.bitField0_ |= 8;
                this.jumpType_ = value;
                return this;
            }

            /**
             * Clears bit 8 with mask -9 and resets to 0.
             */
            public Builder clearJumpType() {
                this.bitField0_ &= -9;
                this.jumpType_ = 0;
                return this;
            }

            @Override
            public boolean hasJumpValue() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public String getJumpValue() {
                Object ref = this.jumpValue_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.jumpValue_ = s;
                return s;
            }

            @Override
            public ByteString getJumpValueBytes() {
                Object ref = this.jumpValue_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.jumpValue_ = b;
                return b;
            }

            /**
             * Sets bit 16; the string is stored as is.
             */
            public Builder setJumpValue(String value) {
                if (value != null) {
                    this.bitField0_ |= 16;
                    this.jumpValue_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Restores the empty default and clears bit 16 with mask -17.
             */
            public Builder clearJumpValue() {
                this.bitField0_ &= -17;
                this.jumpValue_ = SearchEntranceItem.getDefaultInstance().getJumpValue();
                return this;
            }

            public Builder setJumpValueBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 16;
                    this.jumpValue_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasJumpH5BackTabId() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override
            public String getJumpH5BackTabId() {
                Object ref = this.jumpH5BackTabId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.jumpH5BackTabId_ = s;
                return s;
            }

            @Override
            public ByteString getJumpH5BackTabIdBytes() {
                Object ref = this.jumpH5BackTabId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.jumpH5BackTabId_ = b;
                return b;
            }

            /**
             * Null is rejected; an empty string still counts as present for isInitialized.
             */
            public Builder setJumpH5BackTabId(String value) {
                if (value != null) {
                    this.bitField0_ |= 32;
                    this.jumpH5BackTabId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 32 with mask -33 and restores the default empty string.
             */
            public Builder clearJumpH5BackTabId() {
                this.bitField0_ &= -33;
                this.jumpH5BackTabId_ =
                        SearchEntranceItem.getDefaultInstance().getJumpH5BackTabId();
                return this;
            }

            public Builder setJumpH5BackTabIdBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 32;
                    this.jumpH5BackTabId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasStartTime() {
                return (this.bitField0_ & 64) == 64;
            }

            @Override
            public long getStartTime() {
                return this.startTime_;
            }

            /**
             * Stores the raw long; startTime and endTime are not compared here.
             */
            public Builder setStartTime(long value) {
                this.bitField0_ |= 64;
                this.startTime_ = value;
                return this;
            }

            /**
             * Clears bit 64 with mask -65 and resets to 0.
             */
            public Builder clearStartTime() {
                this.bitField0_ &= -65;
                this.startTime_ = 0L;
                return this;
            }

            @Override
            public boolean hasEndTime() {
                return (this.bitField0_ & 128) == 128;
            }

            @Override
            public long getEndTime() {
                return this.endTime_;
            }

            /**
             * Sets bit 128, the last of the eight required bits.
             */
            public Builder setEndTime(long value) {
                this.bitField0_ |= 128;
                this.endTime_ = value;
                return this;
            }

            /**
             * Clears bit 128 with mask -129, which makes build() fail until endTime is set again.
             */
            public Builder clearEndTime() {
                this.bitField0_ &= -129;
                this.endTime_ = 0L;
                return this;
            }

            @Override
            public boolean hasBubbleFrequency() {
                return (this.bitField0_ & 256) == 256;
            }

            @Override
            public int getBubbleFrequency() {
                return this.bubbleFrequency_;
            }

            /**
             * Optional field; bit 256 only affects whether it is written.
             */
            public Builder setBubbleFrequency(int value) {
                this.bitField0_ |= 256;
                this.bubbleFrequency_ = value;
                return this;
            }

            /**
             * Clears bit 256 with mask -257.
             */
            public Builder clearBubbleFrequency() {
                this.bitField0_ &= -257;
                this.bubbleFrequency_ = 0;
                return this;
            }

            @Override
            public boolean hasBubbleCopywriting() {
                return (this.bitField0_ & 512) == 512;
            }

            @Override
            public String getBubbleCopywriting() {
                Object ref = this.bubbleCopywriting_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.bubbleCopywriting_ = s;
                return s;
            }

            @Override
            public ByteString getBubbleCopywritingBytes() {
                Object ref = this.bubbleCopywriting_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.bubbleCopywriting_ = b;
                return b;
            }

            /**
             * Optional text; null is rejected, an empty string is written as a zero-length field.
             */
            public Builder setBubbleCopywriting(String value) {
                if (value != null) {
                    this.bitField0_ |= 512;
                    this.bubbleCopywriting_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 512 with mask -513 and restores the empty default.
             */
            public Builder clearBubbleCopywriting() {
                this.bitField0_ &= -513;
                this.bubbleCopywriting_ =
                        SearchEntranceItem.getDefaultInstance().getBubbleCopywriting();
                return this;
            }

            public Builder setBubbleCopywritingBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 512;
                    this.bubbleCopywriting_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasJumpTypeStr() {
                return (this.bitField0_ & 1024) == 1024;
            }

            @Override
            public String getJumpTypeStr() {
                Object ref = this.jumpTypeStr_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.jumpTypeStr_ = s;
                return s;
            }

            @Override
            public ByteString getJumpTypeStrBytes() {
                Object ref = this.jumpTypeStr_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.jumpTypeStr_ = b;
                return b;
            }

            /**
             * Sets bit 1024, the highest bit this builder uses.
             */
            public Builder setJumpTypeStr(String value) {
                if (value != null) {
                    this.bitField0_ |= 1024;
                    this.jumpTypeStr_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 1024 with mask -1025 and restores the empty default.
             */
            public Builder clearJumpTypeStr() {
                this.bitField0_ &= -1025;
                this.jumpTypeStr_ = SearchEntranceItem.getDefaultInstance().getJumpTypeStr();
                return this;
            }

            public Builder setJumpTypeStrBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 1024;
                    this.jumpTypeStr_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Empty hook called from the constructor.
             */
            private void maybeForceBuilderInitialization() {
            }
        }

        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeInt32Size(1, this.activityId_);
            }
            if ((this.bitField0_ & 2) == 2) {
                // String sizes go through the Bytes getters, which encode once and keep the
                // ByteString that writeTo later reuses.
                size += CodedOutputStream.computeBytesSize(2, getIconBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, getNameBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeInt32Size(4, this.jumpType_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeBytesSize(5, getJumpValueBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeBytesSize(6, getJumpH5BackTabIdBytes());
            }
            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeInt64Size(7, this.startTime_);
            }
            if ((this.bitField0_ & 128) == 128) {
                size += CodedOutputStream.computeInt64Size(8, this.endTime_);
            }
            if ((this.bitField0_ & 256) == 256) {
                size += CodedOutputStream.computeInt32Size(9, this.bubbleFrequency_);
            }
            if ((this.bitField0_ & 512) == 512) {
                size += CodedOutputStream.computeBytesSize(10, getBubbleCopywritingBytes());
            }
            if ((this.bitField0_ & 1024) == 1024) {
                size += CodedOutputStream.computeBytesSize(11, getJumpTypeStrBytes());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Rejects items missing a required field; use PARSER.parsePartialFrom or the Builder's
         * stream merge to accept incomplete data.
         */
        public static SearchEntranceItem parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SearchEntranceItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SearchEntranceItem parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SearchEntranceItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SearchEntranceItem parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SearchEntranceItem parseFrom(InputStream input
                , ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and parses exactly that many bytes, so consecutive items
         * can share one stream.
         */
        public static SearchEntranceItem parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static SearchEntranceItem parseDelimitedFrom(InputStream input
                , ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static SearchEntranceItem parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SearchEntranceItem parseFrom(CodedInputStream input
                , ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Empty builder; all eleven presence bits start clear.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Builder pre-filled with every field present in prototype.
         */
        public static Builder newBuilder(SearchEntranceItem prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }
    }

    /**
     * Read-only accessors shared by SearchEntranceItem and its Builder.
     */
    public interface SearchEntranceItemOrBuilder extends MessageLiteOrBuilder {
        int getActivityId();

        String getBubbleCopywriting();

        ByteString getBubbleCopywritingBytes();

        int getBubbleFrequency();

        long getEndTime();

        String getIcon();

        ByteString getIconBytes();

        String getJumpH5BackTabId();

        ByteString getJumpH5BackTabIdBytes();

        int getJumpType();

        String getJumpTypeStr();

        ByteString getJumpTypeStrBytes();

        String getJumpValue();

        ByteString getJumpValueBytes();

        String getName();

        ByteString getNameBytes();

        long getStartTime();

        boolean hasActivityId();

        boolean hasBubbleCopywriting();

        boolean hasBubbleFrequency();

        boolean hasEndTime();

        boolean hasIcon();

        boolean hasJumpH5BackTabId();

        boolean hasJumpType();

        boolean hasJumpTypeStr();

        boolean hasJumpValue();

        boolean hasName();

        boolean hasStartTime();
    }

    /**
     * Top-level message: repeated tabs (field 1) and popups (field 10), a background URL string, a
     * timeline int64, and six singular sub-messages. It has no required fields of its own, but
     * isInitialized fails when any contained tab, popup or present sub-message is uninitialized.
     */
    public static final class BaseTabList extends GeneratedMessageLite
            implements BaseTabListOrBuilder {
        /**
         * Field numbers used as tag sources; each nested message field has wire type 2, so field 3
         * becomes tag 26.
         */
        public static final int BACKGROUNDPICURL_FIELD_NUMBER = 2;
        public static final int DARKWORDENTRANCE_FIELD_NUMBER = 7;
        public static final int DARKWORDLIST_FIELD_NUMBER = 4;
        public static final int ENTITY_FIELD_NUMBER = 3;
        public static final int GLOBALCONFIG_FIELD_NUMBER = 9;
        public static final int LEFTSEARCHITEM_FIELD_NUMBER = 6;
        public static final int LONGDARKWORDENTRANCE_FIELD_NUMBER = 8;
        public static final int POPUPS_FIELD_NUMBER = 10;
        public static final int TABS_FIELD_NUMBER = 1;
        public static final int TIMELINE_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0;
        /**
         * Parser used directly by nested readers and by the static parse methods; parsePartialFrom
         * skips the initialization check.
         */
        public static Parser<BaseTabList> PARSER = new AbstractParser<BaseTabList>() {
            @Override
            public BaseTabList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry
            ) throws InvalidProtocolBufferException {
                return new BaseTabList(input, extensionRegistry);
            }
        };

        /**
         * Created without initFields; the static block gives it empty lists and default
         * sub-messages.
         */
        private static final BaseTabList defaultInstance = new BaseTabList(true);
        /**
         * Presence bits for singular fields only: 1 backgroundPicUrl, 2 entity, 4 darkwordList, 8
         * timeline, 16 leftSearchItem, 32 darkwordEntrance, 64 longDarkwordEntrance, 128
         * globalConfig. Repeated fields have no bit; an empty list stands for absence.
         */
        private int bitField0_;
        private Object backgroundPicUrl_;
        /**
         * Sub-message fields are never null after initFields; an absent one holds its type's
         * default instance.
         */
        private PbDarkWords.DarkwordEntrance darkwordEntrance_;
        private PbDarkWords.DarkwordList darkwordList_;
        private SearchEntranceItem entity_;
        private GlobalConfig globalConfig_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private SearchEntranceItem leftSearchItem_;
        private PbDarkWords.DarkwordEntrance longDarkwordEntrance_;
        /**
         * Unmodifiable after parsing or building; the shared empty list when no popups were read.
         */
        private List<PbPopups.Popups> popups_;
        private List<BaseTab> tabs_;
        /**
         * Raw int64 from field 5; its meaning is not interpreted in this class.
         */
        private long timeline_;

        private BaseTabList(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private BaseTabList(boolean noInit) {
        }

        /**
         * Parses repeated fields into fresh ArrayLists, tracked by a local mutable_bitField0_ (1
         * for tabs, 512 for popups) that is separate from the presence bits. Singular sub-messages
         * that appear more than once are merged field by field into the earlier value rather than
         * replaced. Both lists are wrapped unmodifiable on the success and failure paths, so the
         * partial message attached to an exception is also read-only.
         */
        private BaseTabList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            // Local bits record which lists were replaced by a growable ArrayList during this
            // parse; only those are wrapped at the end.
            int mutable_bitField0_ = 0;
            int done = 0;
            while (done == 0) {
                try {
                    try {
                        int readTag = input.readTag();
                        // Builders are reset on each iteration so a merge only happens when the
                        // same field was already present before this tag.
                        PbDarkWords.DarkwordList.Builder builder = null;
                        PbDarkWords.DarkwordEntrance.Builder entranceBuilder = null;
                        GlobalConfig.Builder globalConfigBuilder = null;
                        SearchEntranceItem.Builder itemBuilder = null;
                        switch (readTag) {
                            case 0:
                                done = 1;
                                break;
                            case 10:
                                // The first tabs entry swaps the shared empty list for an
                                // ArrayList; later entries append, keeping wire order.
                                if ((mutable_bitField0_ & 1) != 1) {
                                    this.tabs_ = new ArrayList<>();
                                    mutable_bitField0_ |= 1;
                                }
                                // readMessage reads a length prefix and parses the nested BaseTab
                                // partially, so an entry missing required fields is kept and only
                                // caught later by isInitialized.
                                this.tabs_.add(input.readMessage(BaseTab.PARSER, extensionRegistry));
                                break;
                            case 18:
                                this.bitField0_ |= 1;
                                this.backgroundPicUrl_ = input.readBytes();
                                break;
                            case 26:
                                // If entity was already present, its builder receives the new
                                // occurrence through mergeFrom, so fields present in the second
                                // copy override and the rest are kept. Example: a first entity
                                // with name A and icon X followed by one with name B only yields
                                // name B, icon X.
                                if ((this.bitField0_ & 2) == 2) {
                                    itemBuilder = this.entity_.toBuilder();
                                }
                                this.entity_ = input.readMessage(SearchEntranceItem
                                        .PARSER, extensionRegistry);
                                if (itemBuilder != null) {
                                    itemBuilder.mergeFrom(this.entity_);
                                    // buildPartial rather than build, so a merged item missing
                                    // required fields does not abort parsing.
                                    this.entity_ = itemBuilder.buildPartial();
                                }
                                this.bitField0_ |= 2;
                                break;
                            case 34:
                                if ((this.bitField0_ & 4) == 4) {
                                    // Same merge-on-repeat rule as entity, delegated to
                                    // DarkwordList's own Builder.
                                    builder = this.darkwordList_.toBuilder();
                                }
                                this.darkwordList_ = input.readMessage(PbDarkWords.DarkwordList
                                        .PARSER, extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(this.darkwordList_);
                                    this.darkwordList_ = builder.buildPartial();
                                }
                                this.bitField0_ |= 4;
                                break;
                            case 40:
                                this.bitField0_ |= 8;
                                // Scalars are not merged; a later occurrence overwrites the
                                // earlier timeline.
                                this.timeline_ = input.readInt64();
                                break;
                            case 50:
                                if ((this.bitField0_ & 16) == 16) {
                                    // Reuses itemBuilder, which was reset to null at the top of
                                    // this iteration; same merge-on-repeat rule as entity.
                                    itemBuilder = this.leftSearchItem_.toBuilder();
                                }
                                this.leftSearchItem_ = input.readMessage
                                        (SearchEntranceItem.PARSER, extensionRegistry);
                                if (itemBuilder != null) {
                                    itemBuilder.mergeFrom(this.leftSearchItem_);
                                    this.leftSearchItem_ = itemBuilder.buildPartial();
                                }
                                this.bitField0_ |= 16;
                                break;
                            case 58:
                                if ((this.bitField0_ & 32) == 32) {
                                    // entranceBuilder serves both dark word entrance fields; only
                                    // one case runs per iteration, so the two never share a
                                    // builder.
                                    entranceBuilder = this.darkwordEntrance_.toBuilder();
                                }
                                this.darkwordEntrance_ = input.readMessage
                                        (PbDarkWords.DarkwordEntrance.PARSER, extensionRegistry);
                                if (entranceBuilder != null) {
                                    entranceBuilder.mergeFrom(this.darkwordEntrance_);
                                    this.darkwordEntrance_ = entranceBuilder.buildPartial();
                                }
                                this.bitField0_ |= 32;
                                break;
                            case 66:
                                if ((this.bitField0_ & 64) == 64) {
                                    // Same merge rule for the second entrance field, which is
                                    // stored and flagged separately with bit 64.
                                    entranceBuilder = this.longDarkwordEntrance_.toBuilder();
                                }
                                this.longDarkwordEntrance_ = input.readMessage
                                        (PbDarkWords.DarkwordEntrance.PARSER, extensionRegistry);
                                if (entranceBuilder != null) {
                                    entranceBuilder.mergeFrom(this.longDarkwordEntrance_);
                                    this.longDarkwordEntrance_ = entranceBuilder.buildPartial();
                                }
                                this.bitField0_ |= 64;
                                break;
                            case 74:
                                if ((this.bitField0_ & 128) == 128) {
                                    // A repeated globalConfig keeps the earlier URL unless the
                                    // later one carries its own.
                                    globalConfigBuilder = this.globalConfig_.toBuilder();
                                }
                                this.globalConfig_ = input.readMessage(GlobalConfig
                                        .PARSER, extensionRegistry);
                                if (globalConfigBuilder != null) {
                                    globalConfigBuilder.mergeFrom(this.globalConfig_);
                                    this.globalConfig_ = globalConfigBuilder.buildPartial();
                                }
                                this.bitField0_ |= 128;
                                break;
                            case 82:
                                // Bit 512 in the local mask marks popups as growable; it has no
                                // relation to the presence bits.
                                if ((mutable_bitField0_ & 512) != 512) {
                                    this.popups_ = new ArrayList<>();
                                    mutable_bitField0_ |= 512;
                                }
                                this.popups_.add(input.readMessage(PbPopups.Popups.PARSER,
                                        extensionRegistry));
                                break;
                            default:
                                // Unknown tags are skipped; a false return ends parsing with what
                                // was read so far.
                                if (parseUnknownField(input, extensionRegistry, readTag)) {
                                    break;
                                }
                                done = 1;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches this partial list so a Builder merge can keep entries read
                        // before the error.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage
                                (this);
                    }
                } catch (Throwable t) {
                    // Lists are wrapped even on failure so the unfinished message carried by the
                    // exception cannot be changed through them.
                    if ((mutable_bitField0_ & 1) == 1) {
                        this.tabs_ = Collections.unmodifiableList(this.tabs_);
                    }
                    if ((mutable_bitField0_ & 512) == 512) {
                        this.popups_ = Collections.unmodifiableList(this.popups_);
                    }
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            // Only lists that were replaced during parsing need wrapping; untouched ones are still
            // the immutable empty default.
            if ((mutable_bitField0_ & 1) == 1) {
                this.tabs_ = Collections.unmodifiableList(this.tabs_);
            }
            if ((mutable_bitField0_ & 512) == 512) {
                this.popups_ = Collections.unmodifiableList(this.popups_);
            }
            makeExtensionsImmutable();
        }

        static {
            // Gives the default instance empty lists and the other types' default instances before
            // anyone reads it.
            defaultInstance.initFields();
        }

        public static BaseTabList getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public BaseTabList getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<BaseTabList> getParserForType() {
            return PARSER;
        }

        @Override
        public List<BaseTab> getTabsList() {
            return this.tabs_;
        }

        /**
         * Same list object typed as the read-only interface view.
         */
        public List<? extends BaseTabOrBuilder> getTabsOrBuilderList() {
            return this.tabs_;
        }

        @Override
        public int getTabsCount() {
            // Zero when no tab was parsed or added; the list itself is never null after
            // initFields.
            return this.tabs_.size();
        }

        @Override
        public BaseTab getTabs(int index) {
            return this.tabs_.get(index);
        }

        public BaseTabOrBuilder getTabsOrBuilder(int index) {
            return this.tabs_.get(index);
        }

        @Override
        public boolean hasBackgroundPicUrl() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public String getBackgroundPicUrl() {
            Object ref = this.backgroundPicUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.backgroundPicUrl_ = s;
            }
            return s;
        }

        @Override
        public ByteString getBackgroundPicUrlBytes() {
            Object ref = this.backgroundPicUrl_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.backgroundPicUrl_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasEntity() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public SearchEntranceItem getEntity() {
            return this.entity_;
        }

        @Override
        public boolean hasDarkwordList() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public PbDarkWords.DarkwordList getDarkwordList() {
            return this.darkwordList_;
        }

        @Override
        public boolean hasTimeline() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public long getTimeline() {
            return this.timeline_;
        }

        @Override
        public boolean hasLeftSearchItem() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override
        public SearchEntranceItem getLeftSearchItem() {
            return this.leftSearchItem_;
        }

        @Override
        public boolean hasDarkwordEntrance() {
            return (this.bitField0_ & 32) == 32;
        }

        @Override
        public PbDarkWords.DarkwordEntrance getDarkwordEntrance() {
            return this.darkwordEntrance_;
        }

        @Override
        public boolean hasLongDarkwordEntrance() {
            return (this.bitField0_ & 64) == 64;
        }

        @Override
        public PbDarkWords.DarkwordEntrance getLongDarkwordEntrance() {
            return this.longDarkwordEntrance_;
        }

        @Override
        public boolean hasGlobalConfig() {
            return (this.bitField0_ & 128) == 128;
        }

        @Override
        public GlobalConfig getGlobalConfig() {
            return this.globalConfig_;
        }

        @Override
        public List<PbPopups.Popups> getPopupsList() {
            return this.popups_;
        }

        public List<? extends PbPopups.PopupsOrBuilder> getPopupsOrBuilderList() {
            return this.popups_;
        }

        @Override
        public int getPopupsCount() {
            return this.popups_.size();
        }

        @Override
        public PbPopups.Popups getPopups(int index) {
            // Throws IndexOutOfBoundsException for an index outside the list.
            return this.popups_.get(index);
        }

        public PbPopups.PopupsOrBuilder getPopupsOrBuilder(int index) {
            return this.popups_.get(index);
        }

        /**
         * Default sub-messages are the other types' shared default instances, which makes those
         * classes initialize first.
         */
        private void initFields() {
            this.tabs_ = Collections.emptyList();
            this.backgroundPicUrl_ = "";
            this.entity_ = SearchEntranceItem.getDefaultInstance();
            this.darkwordList_ = PbDarkWords.DarkwordList.getDefaultInstance();
            this.timeline_ = 0L;
            this.leftSearchItem_ = SearchEntranceItem.getDefaultInstance();
            this.darkwordEntrance_ = PbDarkWords.DarkwordEntrance.getDefaultInstance();
            this.longDarkwordEntrance_ = PbDarkWords.DarkwordEntrance.getDefaultInstance();
            this.globalConfig_ = GlobalConfig.getDefaultInstance();
            this.popups_ = Collections.emptyList();
        }

        @Override
        public final boolean isInitialized() {
            int isInitialized = this.memoizedIsInitialized;
            if (isInitialized == -1) {
                for (int i = 0; i < getTabsCount(); i++) {
                    if (!getTabs(i).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }
                if (hasEntity() && !getEntity().isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (hasDarkwordList() && !getDarkwordList().isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (hasLeftSearchItem() && !getLeftSearchItem().isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (hasDarkwordEntrance() && !getDarkwordEntrance().isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasLongDarkwordEntrance() || getLongDarkwordEntrance().isInitialized()) {
                    for (int i = 0; i < getPopupsCount(); i++) {
                        if (!getPopups(i).isInitialized()) {
                            this.memoizedIsInitialized = 0;
                            return false;
                        }
                    }
                    this.memoizedIsInitialized = 1;
                    return true;
                } else {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            } else if (isInitialized == 1) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            for (int i = 0; i < this.tabs_.size(); i++) {
                output.writeMessage(1, this.tabs_.get(i));
            }
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(2, getBackgroundPicUrlBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeMessage(3, this.entity_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeMessage(4, this.darkwordList_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeInt64(5, this.timeline_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeMessage(6, this.leftSearchItem_);
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeMessage(7, this.darkwordEntrance_);
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeMessage(8, this.longDarkwordEntrance_);
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeMessage(9, this.globalConfig_);
            }
            for (int i = 0; i < this.popups_.size(); i++) {
                output.writeMessage(10, this.popups_.get(i));
            }
        }

        /**
         * Uses a different bit layout from the message: bit 1 marks tabs_ as this builder's own
         * mutable copy, bits 2 to 256 are presence for the eight singular fields (one position
         * higher than in the message), and bit 512 marks popups_ as mutable.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<BaseTabList,
                Builder> implements BaseTabListOrBuilder {
            private int bitField0_;
            private Object backgroundPicUrl_ = "";
            private SearchEntranceItem entity_ = SearchEntranceItem.getDefaultInstance();
            private PbDarkWords.DarkwordList darkwordList_ = PbDarkWords.DarkwordList.getDefaultInstance();
            private long timeline_;
            private SearchEntranceItem leftSearchItem_ = SearchEntranceItem.getDefaultInstance();
            private PbDarkWords.DarkwordEntrance darkwordEntrance_ =
                    PbDarkWords.DarkwordEntrance.getDefaultInstance();
            private PbDarkWords.DarkwordEntrance longDarkwordEntrance_ =
                    PbDarkWords.DarkwordEntrance.getDefaultInstance();
            private GlobalConfig globalConfig_ = GlobalConfig.getDefaultInstance();
            /**
             * Lists start as the immutable empty list; the first edit replaces them with an
             * ArrayList through the ensure methods.
             */
            private List<PbPopups.Popups> popups_ = Collections.emptyList();
            private List<BaseTab> tabs_ = Collections.emptyList();

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.tabs_ = Collections.emptyList();
                this.bitField0_ &= -2;
                this.backgroundPicUrl_ = "";
                this.bitField0_ &= -3;
                this.entity_ = SearchEntranceItem.getDefaultInstance();
                this.bitField0_ &= -5;
                this.darkwordList_ = PbDarkWords.DarkwordList.getDefaultInstance();
                this.bitField0_ &= -9;
                this.timeline_ = 0L;
                this.bitField0_ &= -17;
                this.leftSearchItem_ = SearchEntranceItem.getDefaultInstance();
                this.bitField0_ &= -33;
                this.darkwordEntrance_ = PbDarkWords.DarkwordEntrance.getDefaultInstance();
                this.bitField0_ &= -65;
                this.longDarkwordEntrance_ = PbDarkWords.DarkwordEntrance.getDefaultInstance();
                this.bitField0_ &= -129;
                this.globalConfig_ = GlobalConfig.getDefaultInstance();
                this.bitField0_ &= -257;
                this.popups_ = Collections.emptyList();
                this.bitField0_ &= -513;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public BaseTabList getDefaultInstanceForType() {
                return BaseTabList.getDefaultInstance();
            }

            @Override
            public BaseTabList build() {
                BaseTabList result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public BaseTabList buildPartial() {
                BaseTabList result = new BaseTabList(this);
                int to_bitField0_ = 0;
                if ((this.bitField0_ & 1) == 1) {
                    // Wrap and disown: clearing bit 1 forces ensureTabsIsMutable to copy before
                    // the next change.
                    this.tabs_ = Collections.unmodifiableList(this.tabs_);
                    this.bitField0_ &= -2;
                }
                result.tabs_ = this.tabs_;
                if ((this.bitField0_ & 2) == 2) {
                    to_bitField0_ = 0 | 1;
                }
                result.backgroundPicUrl_ = this.backgroundPicUrl_;
                if ((this.bitField0_ & 4) == 4) {
                    to_bitField0_ |= 2;
                }
                result.entity_ = this.entity_;
                if ((this.bitField0_ & 8) == 8) {
                    to_bitField0_ |= 4;
                }
                result.darkwordList_ = this.darkwordList_;
                if ((this.bitField0_ & 16) == 16) {
                    to_bitField0_ |= 8;
                }
                result.timeline_ = this.timeline_;
                if ((this.bitField0_ & 32) == 32) {
                    to_bitField0_ |= 16;
                }
                result.leftSearchItem_ = this.leftSearchItem_;
                if ((this.bitField0_ & 64) == 64) {
                    to_bitField0_ |= 32;
                }
                result.darkwordEntrance_ = this.darkwordEntrance_;
                if ((this.bitField0_ & 128) == 128) {
                    to_bitField0_ |= 64;
                }
                result.longDarkwordEntrance_ = this.longDarkwordEntrance_;
                if ((this.bitField0_ & 256) == 256) {
                    to_bitField0_ |= 128;
                }
                result.globalConfig_ = this.globalConfig_;
                if ((this.bitField0_ & 512) == 512) {
                    this.popups_ = Collections.unmodifiableList(this.popups_);
                    this.bitField0_ &= -513;
                }
                result.popups_ = this.popups_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(BaseTabList other) {
                if (other == BaseTabList.getDefaultInstance()) {
                    return this;
                }
                // Empty lists in other leave this builder's list untouched.
                if (!other.tabs_.isEmpty()) {
                    if (this.tabs_.isEmpty()) {
                        this.tabs_ = other.tabs_;
                        this.bitField0_ &= -2;
                    } else {
                        ensureTabsIsMutable();
                        this.tabs_.addAll(other.tabs_);
                    }
                }
                if (other.hasBackgroundPicUrl()) {
                    // Raw copy keeps a ByteString undecoded; presence goes into builder bit 2.
                    this.bitField0_ |= 2;
                    this.backgroundPicUrl_ = other.backgroundPicUrl_;
                }
                if (other.hasEntity()) {
                    mergeEntity(other.getEntity());
                }
                if (other.hasDarkwordList()) {
                    mergeDarkwordList(other.getDarkwordList());
                }
                if (other.hasTimeline()) {
                    // Timeline is a scalar, so other's value simply replaces this one.
                    setTimeline(other.getTimeline());
                }
                if (other.hasLeftSearchItem()) {
                    mergeLeftSearchItem(other.getLeftSearchItem());
                }
                if (other.hasDarkwordEntrance()) {
                    mergeDarkwordEntrance(other.getDarkwordEntrance());
                }
                if (other.hasLongDarkwordEntrance()) {
                    mergeLongDarkwordEntrance(other.getLongDarkwordEntrance());
                }
                if (other.hasGlobalConfig()) {
                    mergeGlobalConfig(other.getGlobalConfig());
                }
                if (!other.popups_.isEmpty()) {
                    if (this.popups_.isEmpty()) {
                        this.popups_ = other.popups_;
                        this.bitField0_ &= -513;
                    } else {
                        ensurePopupsIsMutable();
                        this.popups_.addAll(other.popups_);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getTabsCount(); i++) {
                    if (!getTabs(i).isInitialized()) {
                        return false;
                    }
                }
                if (hasEntity() && !getEntity().isInitialized()) {
                    return false;
                }
                if (hasDarkwordList() && !getDarkwordList().isInitialized()) {
                    return false;
                }
                if (hasLeftSearchItem() && !getLeftSearchItem().isInitialized()) {
                    return false;
                }
                if (hasDarkwordEntrance() && !getDarkwordEntrance().isInitialized()) {
                    return false;
                }
                if (hasLongDarkwordEntrance() && !getLongDarkwordEntrance().isInitialized()) {
                    return false;
                }
                for (int i = 0; i < getPopupsCount(); i++) {
                    if (!getPopups(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                BaseTabList baseTabList = null;
                BaseTabList parsed;
                try {
                    try {
                        parsed = BaseTabList.PARSER.parsePartialFrom(input
                                , extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        baseTabList = (BaseTabList) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable t) {
                    if (baseTabList != null) {
                        mergeFrom(baseTabList);
                    }
                    throw t;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            /**
             * Copy-on-write: when bit 1 is clear the list may be the immutable empty list or one
             * owned by a built message, so it is copied into a new ArrayList before any change.
             */
            private void ensureTabsIsMutable() {
                if ((this.bitField0_ & 1) != 1) {
                    this.tabs_ = new ArrayList<>(this.tabs_);
                    this.bitField0_ |= 1;
                }
            }

            @Override
            public List<BaseTab> getTabsList() {
                return Collections.unmodifiableList(this.tabs_);
            }

            @Override
            public int getTabsCount() {
                return this.tabs_.size();
            }

            @Override
            public BaseTab getTabs(int index) {
                // Throws IndexOutOfBoundsException for a bad index.
                return this.tabs_.get(index);
            }

            /**
             * Replaces the entry at index; throws NullPointerException for null and
             * IndexOutOfBoundsException for a bad index.
             */
            public Builder setTabs(int index, BaseTab value) {
                if (value != null) {
                    ensureTabsIsMutable();
                    this.tabs_.set(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Calls build() on the given builder, so an incomplete tab throws here rather than at
             * the outer build.
             */
            public Builder setTabs(int index, BaseTab.Builder builderForValue) {
                ensureTabsIsMutable();
                this.tabs_.set(index, builderForValue.build());
                return this;
            }

            /**
             * Appends to the end after making the list this builder's own copy.
             */
            public Builder addTabs(BaseTab value) {
                if (value != null) {
                    ensureTabsIsMutable();
                    this.tabs_.add(value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Inserts before index, shifting later tabs; an index equal to the count appends.
             */
            public Builder addTabs(int index, BaseTab value) {
                if (value != null) {
                    ensureTabsIsMutable();
                    this.tabs_.add(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Builds the tab with build(), so a tab missing entryName, entryId, entryPicUrl, order
             * or entryType throws here.
             */
            public Builder addTabs(BaseTab.Builder builderForValue) {
                ensureTabsIsMutable();
                this.tabs_.add(builderForValue.build());
                return this;
            }

            public Builder addTabs(int index, BaseTab.Builder builderForValue) {
                ensureTabsIsMutable();
                this.tabs_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Appends each value in iteration order after making the list mutable.
             */
            public Builder addAllTabs(Iterable<? extends BaseTab> values) {
                ensureTabsIsMutable();
                GeneratedMessageLite.Builder.addAll(values, this.tabs_);
                return this;
            }

            /**
             * Drops the list instead of clearing it in place, so a list shared with a built
             * message stays intact.
             */
            public Builder clearTabs() {
                this.tabs_ = Collections.emptyList();
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Removes by index and shifts later tabs down; throws for an index outside the list.
             */
            public Builder removeTabs(int index) {
                ensureTabsIsMutable();
                this.tabs_.remove(index);
                return this;
            }

            @Override
            public boolean hasBackgroundPicUrl() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public String getBackgroundPicUrl() {
                Object ref = this.backgroundPicUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.backgroundPicUrl_ = s;
                return s;
            }

            @Override
            public ByteString getBackgroundPicUrlBytes() {
                Object ref = this.backgroundPicUrl_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.backgroundPicUrl_ = b;
                return b;
            }

            /**
             * Null is rejected; an empty string is stored and marked present.
             */
            public Builder setBackgroundPicUrl(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.backgroundPicUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears builder bit 2 with mask -3 and restores the empty default.
             */
            public Builder clearBackgroundPicUrl() {
                this.bitField0_ &= -3;
                this.backgroundPicUrl_ = BaseTabList.getDefaultInstance().getBackgroundPicUrl();
                return this;
            }

            /**
             * Stores bytes unchecked; they are written exactly as given.
             */
            public Builder setBackgroundPicUrlBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.backgroundPicUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasEntity() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public SearchEntranceItem getEntity() {
                return this.entity_;
            }

            /**
             * Replaces any earlier entity outright, unlike mergeEntity.
             */
            public Builder setEntity(SearchEntranceItem value) {
                if (value != null) {
                    this.entity_ = value;
                    this.bitField0_ |= 4;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Builds the given builder with build(), so a missing required field throws here.
             */
            public Builder setEntity(SearchEntranceItem.Builder builderForValue) {
                this.entity_ = builderForValue.build();
                this.bitField0_ |= 4;
                return this;
            }

            /**
             * Merges field by field only when an entity is already present and is not the shared
             * default instance; otherwise value replaces it. Example: current entity has name A
             * and icon X, value has name B only, so the result has name B and icon X. The merged
             * result comes from buildPartial, so it may still lack required fields.
             */
            public Builder mergeEntity(SearchEntranceItem value) {
                if ((this.bitField0_ & 4) == 4 && this.entity_ != SearchEntranceItem
                        .getDefaultInstance()) {
                    this.entity_ = SearchEntranceItem.newBuilder(this.entity_)
                            .mergeFrom(value).buildPartial();
                } else {
                    this.entity_ = value;
                }
                this.bitField0_ |= 4;
                return this;
            }

            /**
             * Restores the default item and clears builder bit 4 with mask -5.
             */
            public Builder clearEntity() {
                this.entity_ = SearchEntranceItem.getDefaultInstance();
                this.bitField0_ &= -5;
                return this;
            }

            @Override
            public boolean hasDarkwordList() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public PbDarkWords.DarkwordList getDarkwordList() {
                return this.darkwordList_;
            }

            /**
             * Replaces the list message outright; null is rejected.
             */
            public Builder setDarkwordList(PbDarkWords.DarkwordList value) {
                if (value != null) {
                    this.darkwordList_ = value;
                    this.bitField0_ |= 8;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Uses the given builder's build(), which applies DarkwordList's own initialization
             * rules.
             */
            public Builder setDarkwordList(PbDarkWords.DarkwordList.Builder builderForValue) {
                this.darkwordList_ = builderForValue.build();
                this.bitField0_ |= 8;
                return this;
            }

            /**
             * Same rule as mergeEntity, delegating field merging to DarkwordList's own Builder.
             */
            public Builder mergeDarkwordList(PbDarkWords.DarkwordList value) {
                if ((this.bitField0_ & 8) == 8 && this.darkwordList_ != PbDarkWords.DarkwordList
                        .getDefaultInstance()) {
                    this.darkwordList_ =
                            PbDarkWords.DarkwordList.newBuilder(this.darkwordList_)
                                    .mergeFrom(value).buildPartial();
                } else {
                    this.darkwordList_ = value;
                }
                this.bitField0_ |= 8;
                return this;
            }

            /**
             * Restores the default instance and clears builder bit 8 with mask -9.
             */
            public Builder clearDarkwordList() {
                this.darkwordList_ = PbDarkWords.DarkwordList.getDefaultInstance();
                this.bitField0_ &= -9;
                return this;
            }

            @Override
            public boolean hasTimeline() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public long getTimeline() {
                return this.timeline_;
            }

            /**
             * Any long is accepted, including 0, and marks the field present.
             */
            public Builder setTimeline(long value) {
                this.bitField0_ |= 16;
                this.timeline_ = value;
                return this;
            }

            /**
             * Clears builder bit 16 with mask -17 and resets to 0.
             */
            public Builder clearTimeline() {
                this.bitField0_ &= -17;
                this.timeline_ = 0L;
                return this;
            }

            @Override
            public boolean hasLeftSearchItem() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override
            public SearchEntranceItem getLeftSearchItem() {
                return this.leftSearchItem_;
            }

            /**
             * Replaces the left item outright; null is rejected.
             */
            public Builder setLeftSearchItem(SearchEntranceItem value) {
                if (value != null) {
                    this.leftSearchItem_ = value;
                    this.bitField0_ |= 32;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Uses build(), so the item must have all eight required fields.
             */
            public Builder setLeftSearchItem(SearchEntranceItem.Builder builderForValue) {
                this.leftSearchItem_ = builderForValue.build();
                this.bitField0_ |= 32;
                return this;
            }

            /**
             * Same merge rule as mergeEntity, applied to the left item slot with bit 32.
             */
            public Builder mergeLeftSearchItem(SearchEntranceItem value) {
                if ((this.bitField0_ & 32) == 32 && this.leftSearchItem_ != SearchEntranceItem
                        .getDefaultInstance()) {
                    this.leftSearchItem_ =
                            SearchEntranceItem.newBuilder(this.leftSearchItem_)
                                    .mergeFrom(value).buildPartial();
                } else {
                    this.leftSearchItem_ = value;
                }
                this.bitField0_ |= 32;
                return this;
            }

            /**
             * Restores the default item and clears bit 32 with mask -33.
             */
            public Builder clearLeftSearchItem() {
                this.leftSearchItem_ = SearchEntranceItem.getDefaultInstance();
                this.bitField0_ &= -33;
                return this;
            }

            @Override
            public boolean hasDarkwordEntrance() {
                return (this.bitField0_ & 64) == 64;
            }

            @Override
            public PbDarkWords.DarkwordEntrance getDarkwordEntrance() {
                return this.darkwordEntrance_;
            }

            /**
             * Replaces the entrance outright; null is rejected.
             */
            public Builder setDarkwordEntrance(PbDarkWords.DarkwordEntrance value) {
                if (value != null) {
                    this.darkwordEntrance_ = value;
                    this.bitField0_ |= 64;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setDarkwordEntrance(PbDarkWords.DarkwordEntrance.Builder builderForValue) {
                this.darkwordEntrance_ = builderForValue.build();
                this.bitField0_ |= 64;
                return this;
            }

            /**
             * Merges into an existing non-default entrance, otherwise adopts value as is.
             */
            public Builder mergeDarkwordEntrance(PbDarkWords.DarkwordEntrance value) {
                if ((this.bitField0_ & 64) == 64 && this.darkwordEntrance_ != PbDarkWords.DarkwordEntrance
                        .getDefaultInstance()) {
                    this.darkwordEntrance_ =
                            PbDarkWords.DarkwordEntrance.newBuilder(this.darkwordEntrance_)
                                    .mergeFrom(value).buildPartial();
                } else {
                    this.darkwordEntrance_ = value;
                }
                this.bitField0_ |= 64;
                return this;
            }

            /**
             * Clears bit 64 with mask -65 and restores the default entrance.
             */
            public Builder clearDarkwordEntrance() {
                this.darkwordEntrance_ = PbDarkWords.DarkwordEntrance.getDefaultInstance();
                this.bitField0_ &= -65;
                return this;
            }

            @Override
            public boolean hasLongDarkwordEntrance() {
                return (this.bitField0_ & 128) == 128;
            }

            @Override
            public PbDarkWords.DarkwordEntrance getLongDarkwordEntrance() {
                return this.longDarkwordEntrance_;
            }

            /**
             * Sets the second entrance slot, independent of setDarkwordEntrance.
             */
            public Builder setLongDarkwordEntrance(PbDarkWords.DarkwordEntrance value) {
                if (value != null) {
                    this.longDarkwordEntrance_ = value;
                    this.bitField0_ |= 128;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setLongDarkwordEntrance(PbDarkWords.DarkwordEntrance.Builder builderForValue) {
                this.longDarkwordEntrance_ = builderForValue.build();
                this.bitField0_ |= 128;
                return this;
            }

            /**
             * Same merge rule as mergeDarkwordEntrance but for the long slot and bit 128.
             */
            public Builder mergeLongDarkwordEntrance(PbDarkWords.DarkwordEntrance value) {
                if ((this.bitField0_ & 128) == 128 && this.longDarkwordEntrance_
                        != PbDarkWords.DarkwordEntrance.getDefaultInstance()) {
                    this.longDarkwordEntrance_ =
                            PbDarkWords.DarkwordEntrance.newBuilder(this.longDarkwordEntrance_)
                                    .mergeFrom(value).buildPartial();
                } else {
                    this.longDarkwordEntrance_ = value;
                }
                this.bitField0_ |= 128;
                return this;
            }

            /**
             * Clears bit 128 with mask -129 and restores the default entrance.
             */
            public Builder clearLongDarkwordEntrance() {
                this.longDarkwordEntrance_ = PbDarkWords.DarkwordEntrance.getDefaultInstance();
                this.bitField0_ &= -129;
                return this;
            }

            @Override
            public boolean hasGlobalConfig() {
                return (this.bitField0_ & 256) == 256;
            }

            @Override
            public GlobalConfig getGlobalConfig() {
                return this.globalConfig_;
            }

            /**
             * Replaces the config outright; null is rejected.
             */
            public Builder setGlobalConfig(GlobalConfig value) {
                if (value != null) {
                    this.globalConfig_ = value;
                    this.bitField0_ |= 256;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setGlobalConfig(GlobalConfig.Builder builderForValue) {
                this.globalConfig_ = builderForValue.build();
                this.bitField0_ |= 256;
                return this;
            }

            /**
             * With only one field in GlobalConfig, merging means value's URL wins when it is set
             * and the current URL is kept otherwise.
             */
            public Builder mergeGlobalConfig(GlobalConfig value) {
                if ((this.bitField0_ & 256) == 256 && this.globalConfig_ != GlobalConfig
                        .getDefaultInstance()) {
                    this.globalConfig_ = GlobalConfig.newBuilder(this.globalConfig_)
                            .mergeFrom(value).buildPartial();
                } else {
                    this.globalConfig_ = value;
                }
                this.bitField0_ |= 256;
                return this;
            }

            /**
             * Clears bit 256 with mask -257 and restores the default config.
             */
            public Builder clearGlobalConfig() {
                this.globalConfig_ = GlobalConfig.getDefaultInstance();
                this.bitField0_ &= -257;
                return this;
            }

            /**
             * Copy-on-write for popups, keyed on bit 512 the same way tabs use bit 1.
             */
            private void ensurePopupsIsMutable() {
                if ((this.bitField0_ & 512) != 512) {
                    this.popups_ = new ArrayList<>(this.popups_);
                    this.bitField0_ |= 512;
                }
            }

            @Override
            public List<PbPopups.Popups> getPopupsList() {
                return Collections.unmodifiableList(this.popups_);
            }

            @Override
            public int getPopupsCount() {
                return this.popups_.size();
            }

            @Override
            public PbPopups.Popups getPopups(int index) {
                return this.popups_.get(index);
            }

            /**
             * Replaces the popup at index; rejects null and throws for a bad index.
             */
            public Builder setPopups(int index, PbPopups.Popups value) {
                if (value != null) {
                    ensurePopupsIsMutable();
                    this.popups_.set(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Builds the popup with build(), so its own initialization rules apply here.
             */
            public Builder setPopups(int index, PbPopups.Popups.Builder builderForValue) {
                ensurePopupsIsMutable();
                this.popups_.set(index, builderForValue.build());
                return this;
            }

            /**
             * Appends after ensuring the list is this builder's own copy.
             */
            public Builder addPopups(PbPopups.Popups value) {
                if (value != null) {
                    ensurePopupsIsMutable();
                    this.popups_.add(value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Inserts before index; an index equal to the count appends.
             */
            public Builder addPopups(int index, PbPopups.Popups value) {
                if (value != null) {
                    ensurePopupsIsMutable();
                    this.popups_.add(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder addPopups(PbPopups.Popups.Builder builderForValue) {
                ensurePopupsIsMutable();
                this.popups_.add(builderForValue.build());
                return this;
            }

            public Builder addPopups(int index, PbPopups.Popups.Builder builderForValue) {
                ensurePopupsIsMutable();
                this.popups_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Appends each value in iteration order after making the list mutable.
             */
            public Builder addAllPopups(Iterable<? extends PbPopups.Popups> values) {
                ensurePopupsIsMutable();
                GeneratedMessageLite.Builder.addAll(values, this.popups_);
                return this;
            }

            /**
             * Replaces the list with the empty list and clears ownership bit 512 with mask -513.
             */
            public Builder clearPopups() {
                this.popups_ = Collections.emptyList();
                this.bitField0_ &= -513;
                return this;
            }

            /**
             * Removes by index and shifts later popups down.
             */
            public Builder removePopups(int index) {
                ensurePopupsIsMutable();
                this.popups_.remove(index);
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }

        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            for (int i = 0; i < this.tabs_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.tabs_.get(i));
            }
            if ((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(2, getBackgroundPicUrlBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeMessageSize(3, this.entity_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeMessageSize(4, this.darkwordList_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeInt64Size(5, this.timeline_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeMessageSize(6, this.leftSearchItem_);
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeMessageSize(7, this.darkwordEntrance_);
            }
            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeMessageSize(8, this.longDarkwordEntrance_);
            }
            if ((this.bitField0_ & 128) == 128) {
                size += CodedOutputStream.computeMessageSize(9, this.globalConfig_);
            }
            for (int i = 0; i < this.popups_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(10, this.popups_.get(i));
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Rejects a list whose tabs, popups or present sub-messages fail isInitialized.
         */
        public static BaseTabList parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BaseTabList parseFrom(ByteString data
                , ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BaseTabList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BaseTabList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BaseTabList parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static BaseTabList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and parses exactly that many bytes, so consecutive lists
         * can share one stream.
         */
        public static BaseTabList parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static BaseTabList parseDelimitedFrom(InputStream input
                , ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static BaseTabList parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static BaseTabList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Empty builder with immutable empty lists and default sub-messages.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Builder pre-filled from prototype; its lists are adopted by reference until the first
         * edit copies them.
         */
        public static Builder newBuilder(BaseTabList prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }
    }

    /**
     * Read-only accessors shared by BaseTabList and its Builder; the OrBuilder list views exist
     * only on the message class.
     */
    public interface BaseTabListOrBuilder extends MessageLiteOrBuilder {
        String getBackgroundPicUrl();

        ByteString getBackgroundPicUrlBytes();

        PbDarkWords.DarkwordEntrance getDarkwordEntrance();

        PbDarkWords.DarkwordList getDarkwordList();

        SearchEntranceItem getEntity();

        GlobalConfig getGlobalConfig();

        SearchEntranceItem getLeftSearchItem();

        PbDarkWords.DarkwordEntrance getLongDarkwordEntrance();

        PbPopups.Popups getPopups(int i);

        int getPopupsCount();

        List<PbPopups.Popups> getPopupsList();

        BaseTab getTabs(int i);

        int getTabsCount();

        List<BaseTab> getTabsList();

        long getTimeline();

        boolean hasBackgroundPicUrl();

        boolean hasDarkwordEntrance();

        boolean hasDarkwordList();

        boolean hasEntity();

        boolean hasGlobalConfig();

        boolean hasLeftSearchItem();

        boolean hasLongDarkwordEntrance();

        boolean hasTimeline();
    }

    /**
     * Message for one tab entry with fifteen fields; entryName, entryId, entryPicUrl, order and
     * entryType (fields 1 to 5) are required and the rest are optional. Field n uses presence bit
     * 2^(n-1), so bubbleShowMax, field 15, is bit 16384.
     */
    public static final class BaseTab extends GeneratedMessageLite implements BaseTabOrBuilder {
        /**
         * Every field number is at most 15, so each tag fits in a single byte.
         */
        public static final int BUBBLECOPYWRITING_FIELD_NUMBER = 12;
        public static final int BUBBLEPICURL_FIELD_NUMBER = 14;
        public static final int BUBBLESHOWMAX_FIELD_NUMBER = 15;
        public static final int ENDTIME_FIELD_NUMBER = 8;
        public static final int ENTRYDPLVALUE_FIELD_NUMBER = 13;
        public static final int ENTRYID_FIELD_NUMBER = 2;
        public static final int ENTRYNAME_FIELD_NUMBER = 1;
        public static final int ENTRYPICURL_FIELD_NUMBER = 3;
        public static final int ENTRYTYPE_FIELD_NUMBER = 5;
        public static final int ENTRYVALUE_FIELD_NUMBER = 6;
        public static final int ORDER_FIELD_NUMBER = 4;
        public static final int SHOWBUBBLE_FIELD_NUMBER = 11;
        public static final int STARTTIME_FIELD_NUMBER = 7;
        public static final int TRANSPARNETPICURL_FIELD_NUMBER = 10;
        public static final int UNFOCUSPICURL_FIELD_NUMBER = 9;
        private static final long serialVersionUID = 0;
        /**
         * Parser whose parsePartialFrom runs the streaming constructor; BaseTabList uses it for
         * each tabs entry.
         */
        public static Parser<BaseTab> PARSER
                = new AbstractParser<BaseTab>() {
            @Override
            public BaseTab parsePartialFrom(CodedInputStream input
                    , ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new BaseTab(input, extensionRegistry);
            }
        };

        /**
         * Created without initFields; the static block assigns its defaults.
         */
        private static final BaseTab defaultInstance = new BaseTab(true);
        /**
         * Presence bits 1 through 16384, one per field in field-number order.
         */
        private int bitField0_;
        private int bubbleShowMax_;
        private Object bubblePicUrl_;
        private Object entryDplValue_;
        /**
         * Cache for isInitialized: -1 unknown, 1 all five required fields present, 0 otherwise.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Memoized wire size, -1 until computed.
         */
        private int memoizedSerializedSize = -1;
        private Object bubbleCopywriting_;
        private Object entryId_;
        private Object entryName_;
        private Object entryPicUrl_;
        private Object entryType_;
        private Object entryValue_;
        private Object transparnetPicUrl_;
        private Object unfocusPicUrl_;
        private long endTime_;
        private long startTime_;
        private int order_;
        private int showBubble_;

        private BaseTab(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private BaseTab(boolean noInit) {
        }

        /**
         * Same loop as the other messages; tags run from 10 (field 1, bytes) to 120 (field 15,
         * varint). Example: tag 98 is 12 << 3 | 2, so it reads bubbleCopywriting as bytes and sets
         * bit 2048. Tags not listed, or listed fields with a different wire type, go to
         * parseUnknownField.
         */
        private BaseTab(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults first, so absent fields read as 0 or empty rather than null.
            initFields();
            int done = 0;
            while (done == 0) {
                try {
                    try {
                        int readTag = input.readTag();
                        switch (readTag) {
                            case 0:
                                done = 1;
                                break;
                            case 10:
                                this.bitField0_ |= 1;
                                this.entryName_ = input.readBytes();
                                break;
                            case 18:
                                this.bitField0_ |= 2;
                                this.entryId_ = input.readBytes();
                                break;
                            case 26:
                                this.bitField0_ |= 4;
                                this.entryPicUrl_ = input.readBytes();
                                break;
                            case 32:
                                this.bitField0_ |= 8;
                                // order is read as a plain int32; no sorting of tabs by it happens
                                // in this class.
                                this.order_ = input.readInt32();
                                break;
                            case 42:
                                this.bitField0_ |= 16;
                                this.entryType_ = input.readBytes();
                                break;
                            case 50:
                                this.bitField0_ |= 32;
                                this.entryValue_ = input.readBytes();
                                break;
                            case 56:
                                this.bitField0_ |= 64;
                                // Raw int64 values; startTime and endTime are not compared here.
                                this.startTime_ = input.readInt64();
                                break;
                            case 64:
                                this.bitField0_ |= 128;
                                this.endTime_ = input.readInt64();
                                break;
                            case 74:
                                this.bitField0_ |= 256;
                                this.unfocusPicUrl_ = input.readBytes();
                                break;
                            case 82:
                                this.bitField0_ |= 512;
                                this.transparnetPicUrl_ = input.readBytes();
                                break;
                            case 88:
                                this.bitField0_ |= 1024;
                                // Stored as an int rather than a boolean; any value is kept as
                                // received.
                                this.showBubble_ = input.readInt32();
                                break;
                            case 98:
                                this.bitField0_ |= 2048;
                                this.bubbleCopywriting_ = input.readBytes();
                                break;
                            case 106:
                                this.bitField0_ |= 4096;
                                this.entryDplValue_ = input.readBytes();
                                break;
                            case 114:
                                this.bitField0_ |= 8192;
                                this.bubblePicUrl_ = input.readBytes();
                                break;
                            case 120:
                                this.bitField0_ |= 16384;
                                // Tag 120 is 15 << 3 | 0, the highest tag this message reads.
                                this.bubbleShowMax_ = input.readInt32();
                                break;
                            default:
                                // A false return from parseUnknownField ends the loop with the
                                // fields read so far.
                                if (parseUnknownField(input, extensionRegistry, readTag)) {
                                    break;
                                } else {
                                    done = 1;
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches this partial tab so callers can still merge what was read.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // I/O errors are rewrapped so parsing only throws
                        // InvalidProtocolBufferException.
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage
                                (this);
                    }
                } catch (Throwable t) {
                    // Extensions are frozen on both the failure and normal paths.
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            makeExtensionsImmutable();
        }

        static {
            // Assigns defaults to the default instance once the class is set up.
            defaultInstance.initFields();
        }

        public static BaseTab getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public BaseTab getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<BaseTab> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasEntryName() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public String getEntryName() {
            Object ref = this.entryName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.entryName_ = s;
            }
            return s;
        }

        @Override
        public ByteString getEntryNameBytes() {
            Object ref = this.entryName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.entryName_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasEntryId() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public String getEntryId() {
            Object ref = this.entryId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.entryId_ = s;
            }
            return s;
        }

        @Override
        public ByteString getEntryIdBytes() {
            Object ref = this.entryId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.entryId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasEntryPicUrl() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public String getEntryPicUrl() {
            Object ref = this.entryPicUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.entryPicUrl_ = s;
            }
            return s;
        }

        @Override
        public ByteString getEntryPicUrlBytes() {
            Object ref = this.entryPicUrl_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.entryPicUrl_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasOrder() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public int getOrder() {
            return this.order_;
        }

        @Override
        public boolean hasEntryType() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override
        public String getEntryType() {
            Object ref = this.entryType_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.entryType_ = s;
            }
            return s;
        }

        @Override
        public ByteString getEntryTypeBytes() {
            Object ref = this.entryType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.entryType_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasEntryValue() {
            return (this.bitField0_ & 32) == 32;
        }

        @Override
        public String getEntryValue() {
            Object ref = this.entryValue_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.entryValue_ = s;
            }
            return s;
        }

        @Override
        public ByteString getEntryValueBytes() {
            Object ref = this.entryValue_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.entryValue_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasStartTime() {
            return (this.bitField0_ & 64) == 64;
        }

        @Override
        public long getStartTime() {
            return this.startTime_;
        }

        @Override
        public boolean hasEndTime() {
            return (this.bitField0_ & 128) == 128;
        }

        @Override
        public long getEndTime() {
            return this.endTime_;
        }

        @Override
        public boolean hasUnfocusPicUrl() {
            return (this.bitField0_ & 256) == 256;
        }

        @Override
        public String getUnfocusPicUrl() {
            Object ref = this.unfocusPicUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.unfocusPicUrl_ = s;
            }
            return s;
        }

        @Override
        public ByteString getUnfocusPicUrlBytes() {
            Object ref = this.unfocusPicUrl_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.unfocusPicUrl_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasTransparnetPicUrl() {
            return (this.bitField0_ & 512) == 512;
        }

        @Override
        public String getTransparnetPicUrl() {
            Object ref = this.transparnetPicUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.transparnetPicUrl_ = s;
            }
            return s;
        }

        @Override
        public ByteString getTransparnetPicUrlBytes() {
            Object ref = this.transparnetPicUrl_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.transparnetPicUrl_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasShowBubble() {
            return (this.bitField0_ & 1024) == 1024;
        }

        @Override
        public int getShowBubble() {
            return this.showBubble_;
        }

        @Override
        public boolean hasBubbleCopywriting() {
            return (this.bitField0_ & 2048) == 2048;
        }

        @Override
        public String getBubbleCopywriting() {
            Object ref = this.bubbleCopywriting_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.bubbleCopywriting_ = s;
            }
            return s;
        }

        @Override
        public ByteString getBubbleCopywritingBytes() {
            Object ref = this.bubbleCopywriting_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.bubbleCopywriting_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasEntryDplValue() {
            return (this.bitField0_ & 4096) == 4096;
        }

        @Override
        public String getEntryDplValue() {
            Object ref = this.entryDplValue_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.entryDplValue_ = s;
            }
            return s;
        }

        @Override
        public ByteString getEntryDplValueBytes() {
            Object ref = this.entryDplValue_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.entryDplValue_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasBubblePicUrl() {
            return (this.bitField0_ & 8192) == 8192;
        }

        @Override
        public String getBubblePicUrl() {
            Object ref = this.bubblePicUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.bubblePicUrl_ = s;
            }
            return s;
        }

        @Override
        public ByteString getBubblePicUrlBytes() {
            Object ref = this.bubblePicUrl_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.bubblePicUrl_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasBubbleShowMax() {
            return (this.bitField0_ & 16384) == 16384;
        }

        @Override
        public int getBubbleShowMax() {
            return this.bubbleShowMax_;
        }

        /**
         * Zero and empty defaults with all presence bits clear, so a tab built only from defaults
         * is uninitialized.
         */
        private void initFields() {
            this.entryName_ = "";
            this.entryId_ = "";
            this.entryPicUrl_ = "";
            this.order_ = 0;
            this.entryType_ = "";
            this.entryValue_ = "";
            this.startTime_ = 0L;
            this.endTime_ = 0L;
            this.unfocusPicUrl_ = "";
            this.transparnetPicUrl_ = "";
            this.showBubble_ = 0;
            this.bubbleCopywriting_ = "";
            this.entryDplValue_ = "";
            this.bubblePicUrl_ = "";
            this.bubbleShowMax_ = 0;
        }

        @Override
        public final boolean isInitialized() {
            int isInitialized = this.memoizedIsInitialized;
            if (isInitialized == -1) {
                if (!hasEntryName()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasEntryId()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasEntryPicUrl()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasOrder()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasEntryType()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
            } else if (isInitialized == 1) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache first so a parent writing this tab as a nested message reuses
            // the count for its length prefix.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getEntryNameBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getEntryIdBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getEntryPicUrlBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeInt32(4, this.order_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeBytes(5, getEntryTypeBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeBytes(6, getEntryValueBytes());
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeInt64(7, this.startTime_);
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeInt64(8, this.endTime_);
            }
            if ((this.bitField0_ & 256) == 256) {
                output.writeBytes(9, getUnfocusPicUrlBytes());
            }
            if ((this.bitField0_ & 512) == 512) {
                output.writeBytes(10, getTransparnetPicUrlBytes());
            }
            if ((this.bitField0_ & 1024) == 1024) {
                output.writeInt32(11, this.showBubble_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                output.writeBytes(12, getBubbleCopywritingBytes());
            }
            if ((this.bitField0_ & 4096) == 4096) {
                output.writeBytes(13, getEntryDplValueBytes());
            }
            if ((this.bitField0_ & 8192) == 8192) {
                output.writeBytes(14, getBubblePicUrlBytes());
            }
            if ((this.bitField0_ & 16384) == 16384) {
                output.writeInt32(15, this.bubbleShowMax_);
            }
        }

        /**
         * Mutable accumulator with the same fifteen-bit layout as the message, so buildPartial
         * copies bits to the same positions.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<BaseTab,
                Builder> implements BaseTabOrBuilder {
            private int bitField0_;
            private int bubbleShowMax_;
            private long endTime_;
            private int order_;
            private int showBubble_;
            private long startTime_;
            /**
             * Strings start as the empty default so buildPartial can copy them unconditionally.
             */
            private Object entryName_ = "";
            private Object entryId_ = "";
            private Object entryPicUrl_ = "";
            private Object entryType_ = "";
            private Object entryValue_ = "";
            private Object unfocusPicUrl_ = "";
            private Object transparnetPicUrl_ = "";
            private Object bubbleCopywriting_ = "";
            private Object entryDplValue_ = "";
            private Object bubblePicUrl_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.entryName_ = "";
                this.bitField0_ &= -2;
                this.entryId_ = "";
                this.bitField0_ &= -3;
                this.entryPicUrl_ = "";
                this.bitField0_ &= -5;
                this.order_ = 0;
                this.bitField0_ &= -9;
                this.entryType_ = "";
                this.bitField0_ &= -17;
                this.entryValue_ = "";
                this.bitField0_ &= -33;
                this.startTime_ = 0L;
                this.bitField0_ &= -65;
                this.endTime_ = 0L;
                this.bitField0_ &= -129;
                this.unfocusPicUrl_ = "";
                this.bitField0_ &= -257;
                this.transparnetPicUrl_ = "";
                this.bitField0_ &= -513;
                this.showBubble_ = 0;
                this.bitField0_ &= -1025;
                this.bubbleCopywriting_ = "";
                this.bitField0_ &= -2049;
                this.entryDplValue_ = "";
                this.bitField0_ &= -4097;
                this.bubblePicUrl_ = "";
                this.bitField0_ &= -8193;
                this.bubbleShowMax_ = 0;
                this.bitField0_ &= -16385;
                return this;
            }

            @Override
            public Builder clone() {
                // Copies through buildPartial, so the clone keeps fields even when required ones
                // are missing.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public BaseTab getDefaultInstanceForType() {
                return BaseTab.getDefaultInstance();
            }

            @Override
            public BaseTab build() {
                BaseTab result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public BaseTab buildPartial() {
                BaseTab result = new BaseTab(this);
                int to_bitField0_ = 0;
                if ((this.bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.entryName_ = this.entryName_;
                if ((this.bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.entryId_ = this.entryId_;
                if ((this.bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.entryPicUrl_ = this.entryPicUrl_;
                if ((this.bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.order_ = this.order_;
                if ((this.bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.entryType_ = this.entryType_;
                if ((this.bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.entryValue_ = this.entryValue_;
                if ((this.bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }
                result.startTime_ = this.startTime_;
                if ((this.bitField0_ & 128) == 128) {
                    to_bitField0_ |= 128;
                }
                result.endTime_ = this.endTime_;
                if ((this.bitField0_ & 256) == 256) {
                    to_bitField0_ |= 256;
                }
                result.unfocusPicUrl_ = this.unfocusPicUrl_;
                if ((this.bitField0_ & 512) == 512) {
                    to_bitField0_ |= 512;
                }
                result.transparnetPicUrl_ = this.transparnetPicUrl_;
                if ((this.bitField0_ & 1024) == 1024) {
                    to_bitField0_ |= 1024;
                }
                result.showBubble_ = this.showBubble_;
                if ((this.bitField0_ & 2048) == 2048) {
                    to_bitField0_ |= 2048;
                }
                result.bubbleCopywriting_ = this.bubbleCopywriting_;
                if ((this.bitField0_ & 4096) == 4096) {
                    to_bitField0_ |= 4096;
                }
                result.entryDplValue_ = this.entryDplValue_;
                if ((this.bitField0_ & 8192) == 8192) {
                    to_bitField0_ |= 8192;
                }
                result.bubblePicUrl_ = this.bubblePicUrl_;
                if ((this.bitField0_ & 16384) == 16384) {
                    to_bitField0_ |= 16384;
                }
                result.bubbleShowMax_ = this.bubbleShowMax_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(BaseTab other) {
                // The shared default instance has no bits set, so merging it would change nothing.
                if (other == BaseTab.getDefaultInstance()) {
                    return this;
                }
                if (other.hasEntryName()) {
                    this.bitField0_ |= 1;
                    this.entryName_ = other.entryName_;
                }
                if (other.hasEntryId()) {
                    this.bitField0_ |= 2;
                    this.entryId_ = other.entryId_;
                }
                if (other.hasEntryPicUrl()) {
                    this.bitField0_ |= 4;
                    this.entryPicUrl_ = other.entryPicUrl_;
                }
                if (other.hasOrder()) {
                    setOrder(other.getOrder());
                }
                if (other.hasEntryType()) {
                    this.bitField0_ |= 16;
                    this.entryType_ = other.entryType_;
                }
                if (other.hasEntryValue()) {
                    this.bitField0_ |= 32;
                    this.entryValue_ = other.entryValue_;
                }
                if (other.hasStartTime()) {
                    setStartTime(other.getStartTime());
                }
                if (other.hasEndTime()) {
                    setEndTime(other.getEndTime());
                }
                if (other.hasUnfocusPicUrl()) {
                    this.bitField0_ |= 256;
                    this.unfocusPicUrl_ = other.unfocusPicUrl_;
                }
                if (other.hasTransparnetPicUrl()) {
                    this.bitField0_ |= 512;
                    this.transparnetPicUrl_ = other.transparnetPicUrl_;
                }
                if (other.hasShowBubble()) {
                    setShowBubble(other.getShowBubble());
                }
                if (other.hasBubbleCopywriting()) {
                    this.bitField0_ |= 2048;
                    this.bubbleCopywriting_ = other.bubbleCopywriting_;
                }
                if (other.hasEntryDplValue()) {
                    this.bitField0_ |= 4096;
                    this.entryDplValue_ = other.entryDplValue_;
                }
                if (other.hasBubblePicUrl()) {
                    this.bitField0_ |= 8192;
                    this.bubblePicUrl_ = other.bubblePicUrl_;
                }
                if (other.hasBubbleShowMax()) {
                    setBubbleShowMax(other.getBubbleShowMax());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasEntryName()) {
                    return false;
                }
                if (!hasEntryId()) {
                    return false;
                }
                if (!hasEntryPicUrl()) {
                    return false;
                }
                if (!hasOrder()) {
                    return false;
                }
                if (!hasEntryType()) {
                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                BaseTab baseTab = null;
                BaseTab parsed;
                try {
                    try {
                        parsed = BaseTab.PARSER.parsePartialFrom(input
                                , extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        baseTab = (BaseTab) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable t) {
                    if (baseTab != null) {
                        mergeFrom(baseTab);
                    }
                    throw t;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public boolean hasEntryName() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public String getEntryName() {
                Object ref = this.entryName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.entryName_ = s;
                return s;
            }

            @Override
            public ByteString getEntryNameBytes() {
                Object ref = this.entryName_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.entryName_ = b;
                return b;
            }

            /**
             * Null is rejected; an empty string marks the required field present.
             */
            public Builder setEntryName(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.entryName_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 1 with mask -2, so build() fails until entryName is set again.
             */
            public Builder clearEntryName() {
                this.bitField0_ &= -2;
                this.entryName_ = BaseTab.getDefaultInstance().getEntryName();
                return this;
            }

            /**
             * Stores bytes as given with no UTF-8 check.
             */
            public Builder setEntryNameBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.entryName_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasEntryId() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public String getEntryId() {
                Object ref = this.entryId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.entryId_ = s;
                return s;
            }

            @Override
            public ByteString getEntryIdBytes() {
                Object ref = this.entryId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.entryId_ = b;
                return b;
            }

            /**
             * Sets bit 2; null is rejected.
             */
            public Builder setEntryId(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.entryId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 2 with mask -3 and restores the empty default.
             */
            public Builder clearEntryId() {
                this.bitField0_ &= -3;
                this.entryId_ = BaseTab.getDefaultInstance().getEntryId();
                return this;
            }

            public Builder setEntryIdBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.entryId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasEntryPicUrl() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public String getEntryPicUrl() {
                Object ref = this.entryPicUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.entryPicUrl_ = s;
                return s;
            }

            @Override
            public ByteString getEntryPicUrlBytes() {
                Object ref = this.entryPicUrl_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.entryPicUrl_ = b;
                return b;
            }

            /**
             * Sets bit 4; the URL is stored without validation.
             */
            public Builder setEntryPicUrl(String value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.entryPicUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 4 with mask -5.
             */
            public Builder clearEntryPicUrl() {
                this.bitField0_ &= -5;
                this.entryPicUrl_ = BaseTab.getDefaultInstance().getEntryPicUrl();
                return this;
            }

            public Builder setEntryPicUrlBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.entryPicUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasOrder() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public int getOrder() {
                return this.order_;
            }

            /**
             * Any int is accepted and marks the required order field present.
             */
            public Builder setOrder(int value) {
                this.bitField0_ |= 8;
                this.order_ = value;
                return this;
            }

            /**
             * Clears bit 8 with mask -9 and resets to 0.
             */
            public Builder clearOrder() {
                this.bitField0_ &= -9;
                this.order_ = 0;
                return this;
            }

            @Override
            public boolean hasEntryType() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public String getEntryType() {
                Object ref = this.entryType_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.entryType_ = s;
                return s;
            }

            @Override
            public ByteString getEntryTypeBytes() {
                Object ref = this.entryType_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.entryType_ = b;
                return b;
            }

            /**
             * Sets bit 16, the last required bit.
             */
            public Builder setEntryType(String value) {
                if (value != null) {
                    this.bitField0_ |= 16;
                    this.entryType_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 16 with mask -17, which makes build() fail until entryType is set again.
             */
            public Builder clearEntryType() {
                this.bitField0_ &= -17;
                this.entryType_ = BaseTab.getDefaultInstance().getEntryType();
                return this;
            }

            public Builder setEntryTypeBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 16;
                    this.entryType_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasEntryValue() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override
            public String getEntryValue() {
                Object ref = this.entryValue_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.entryValue_ = s;
                return s;
            }

            @Override
            public ByteString getEntryValueBytes() {
                Object ref = this.entryValue_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.entryValue_ = b;
                return b;
            }

            /**
             * Optional; sets bit 32.
             */
            public Builder setEntryValue(String value) {
                if (value != null) {
                    this.bitField0_ |= 32;
                    this.entryValue_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearEntryValue() {
                this.bitField0_ &= -33;
                this.entryValue_ = BaseTab.getDefaultInstance().getEntryValue();
                return this;
            }

            public Builder setEntryValueBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 32;
                    this.entryValue_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasStartTime() {
                return (this.bitField0_ & 64) == 64;
            }

            @Override
            public long getStartTime() {
                return this.startTime_;
            }

            /**
             * Stores the raw long and sets bit 64.
             */
            public Builder setStartTime(long value) {
                this.bitField0_ |= 64;
                this.startTime_ = value;
                return this;
            }

            public Builder clearStartTime() {
                this.bitField0_ &= -65;
                this.startTime_ = 0L;
                return this;
            }

            @Override
            public boolean hasEndTime() {
                return (this.bitField0_ & 128) == 128;
            }

            @Override
            public long getEndTime() {
                return this.endTime_;
            }

            /**
             * Stores the raw long and sets bit 128; not compared with startTime.
             */
            public Builder setEndTime(long value) {
                this.bitField0_ |= 128;
                this.endTime_ = value;
                return this;
            }

            public Builder clearEndTime() {
                this.bitField0_ &= -129;
                this.endTime_ = 0L;
                return this;
            }

            @Override
            public boolean hasUnfocusPicUrl() {
                return (this.bitField0_ & 256) == 256;
            }

            @Override
            public String getUnfocusPicUrl() {
                Object ref = this.unfocusPicUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.unfocusPicUrl_ = s;
                return s;
            }

            @Override
            public ByteString getUnfocusPicUrlBytes() {
                Object ref = this.unfocusPicUrl_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.unfocusPicUrl_ = b;
                return b;
            }

            /**
             * Optional URL; sets bit 256.
             */
            public Builder setUnfocusPicUrl(String value) {
                if (value != null) {
                    this.bitField0_ |= 256;
                    this.unfocusPicUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearUnfocusPicUrl() {
                this.bitField0_ &= -257;
                this.unfocusPicUrl_ = BaseTab.getDefaultInstance().getUnfocusPicUrl();
                return this;
            }

            public Builder setUnfocusPicUrlBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 256;
                    this.unfocusPicUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasTransparnetPicUrl() {
                return (this.bitField0_ & 512) == 512;
            }

            @Override
            public String getTransparnetPicUrl() {
                Object ref = this.transparnetPicUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.transparnetPicUrl_ = s;
                return s;
            }

            @Override
            public ByteString getTransparnetPicUrlBytes() {
                Object ref = this.transparnetPicUrl_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.transparnetPicUrl_ = b;
                return b;
            }

            /**
             * Optional; sets bit 512.
             */
            public Builder setTransparnetPicUrl(String value) {
                if (value != null) {
                    this.bitField0_ |= 512;
                    this.transparnetPicUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearTransparnetPicUrl() {
                this.bitField0_ &= -513;
                this.transparnetPicUrl_ =
                        BaseTab.getDefaultInstance().getTransparnetPicUrl();
                return this;
            }

            public Builder setTransparnetPicUrlBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 512;
                    this.transparnetPicUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasShowBubble() {
                return (this.bitField0_ & 1024) == 1024;
            }

            @Override
            public int getShowBubble() {
                return this.showBubble_;
            }

            /**
             * Any int is stored and marks bit 1024.
             */
            public Builder setShowBubble(int value) {
                this.bitField0_ |= 1024;
                this.showBubble_ = value;
                return this;
            }

            public Builder clearShowBubble() {
                this.bitField0_ &= -1025;
                this.showBubble_ = 0;
                return this;
            }

            @Override
            public boolean hasBubbleCopywriting() {
                return (this.bitField0_ & 2048) == 2048;
            }

            @Override
            public String getBubbleCopywriting() {
                Object ref = this.bubbleCopywriting_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.bubbleCopywriting_ = s;
                return s;
            }

            @Override
            public ByteString getBubbleCopywritingBytes() {
                Object ref = this.bubbleCopywriting_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.bubbleCopywriting_ = b;
                return b;
            }

            /**
             * Optional text; null is rejected, an empty string is written as a zero-length field.
             */
            public Builder setBubbleCopywriting(String value) {
                if (value != null) {
                    this.bitField0_ |= 2048;
                    this.bubbleCopywriting_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearBubbleCopywriting() {
                this.bitField0_ &= -2049;
                this.bubbleCopywriting_ =
                        BaseTab.getDefaultInstance().getBubbleCopywriting();
                return this;
            }

            public Builder setBubbleCopywritingBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 2048;
                    this.bubbleCopywriting_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasEntryDplValue() {
                return (this.bitField0_ & 4096) == 4096;
            }

            @Override
            public String getEntryDplValue() {
                Object ref = this.entryDplValue_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.entryDplValue_ = s;
                return s;
            }

            @Override
            public ByteString getEntryDplValueBytes() {
                Object ref = this.entryDplValue_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.entryDplValue_ = b;
                return b;
            }

            /**
             * Optional; sets bit 4096.
             */
            public Builder setEntryDplValue(String value) {
                if (value != null) {
                    this.bitField0_ |= 4096;
                    this.entryDplValue_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearEntryDplValue() {
                this.bitField0_ &= -4097;
                this.entryDplValue_ = BaseTab.getDefaultInstance().getEntryDplValue();
                return this;
            }

            public Builder setEntryDplValueBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 4096;
                    this.entryDplValue_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasBubblePicUrl() {
                return (this.bitField0_ & 8192) == 8192;
            }

            @Override
            public String getBubblePicUrl() {
                Object ref = this.bubblePicUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.bubblePicUrl_ = s;
                return s;
            }

            @Override
            public ByteString getBubblePicUrlBytes() {
                Object ref = this.bubblePicUrl_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.bubblePicUrl_ = b;
                return b;
            }

            /**
             * Optional; sets bit 8192.
             */
            public Builder setBubblePicUrl(String value) {
                if (value != null) {
                    this.bitField0_ |= 8192;
                    this.bubblePicUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearBubblePicUrl() {
                this.bitField0_ &= -8193;
                this.bubblePicUrl_ = BaseTab.getDefaultInstance().getBubblePicUrl();
                return this;
            }

            public Builder setBubblePicUrlBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 8192;
                    this.bubblePicUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasBubbleShowMax() {
                return (this.bitField0_ & 16384) == 16384;
            }

            @Override
            public int getBubbleShowMax() {
                return this.bubbleShowMax_;
            }

            /**
             * Any int is stored and marks bit 16384, the highest bit this builder uses.
             */
            public Builder setBubbleShowMax(int value) {
                this.bitField0_ |= 16384;
                this.bubbleShowMax_ = value;
                return this;
            }

            /**
             * Clears bit 16384 with mask -16385 and resets to 0.
             */
            public Builder clearBubbleShowMax() {
                this.bitField0_ &= -16385;
                this.bubbleShowMax_ = 0;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }

        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeBytesSize(1, getEntryNameBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getEntryIdBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, getEntryPicUrlBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeInt32Size(4, this.order_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeBytesSize(5, getEntryTypeBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeBytesSize(6, getEntryValueBytes());
            }
            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeInt64Size(7, this.startTime_);
            }
            if ((this.bitField0_ & 128) == 128) {
                size += CodedOutputStream.computeInt64Size(8, this.endTime_);
            }
            if ((this.bitField0_ & 256) == 256) {
                size += CodedOutputStream.computeBytesSize(9, getUnfocusPicUrlBytes());
            }
            if ((this.bitField0_ & 512) == 512) {
                size += CodedOutputStream.computeBytesSize(10, getTransparnetPicUrlBytes());
            }
            if ((this.bitField0_ & 1024) == 1024) {
                size += CodedOutputStream.computeInt32Size(11, this.showBubble_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                size += CodedOutputStream.computeBytesSize(12, getBubbleCopywritingBytes());
            }
            if ((this.bitField0_ & 4096) == 4096) {
                size += CodedOutputStream.computeBytesSize(13, getEntryDplValueBytes());
            }
            if ((this.bitField0_ & 8192) == 8192) {
                size += CodedOutputStream.computeBytesSize(14, getBubblePicUrlBytes());
            }
            if ((this.bitField0_ & 16384) == 16384) {
                size += CodedOutputStream.computeInt32Size(15, this.bubbleShowMax_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Rejects a tab missing any of the five required fields.
         */
        public static BaseTab parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BaseTab parseFrom(ByteString data
                , ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BaseTab parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BaseTab parseFrom(byte[] data
                , ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BaseTab parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static BaseTab parseFrom(InputStream input
                , ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and parses exactly that many bytes, so consecutive tabs can
         * share one stream.
         */
        public static BaseTab parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static BaseTab parseDelimitedFrom(InputStream input
                , ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static BaseTab parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static BaseTab parseFrom(CodedInputStream input
                , ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Empty builder with every presence bit clear.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Builder pre-filled with every field present in prototype.
         */
        public static Builder newBuilder(BaseTab prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }
    }

    /**
     * Read-only accessors shared by BaseTab and its Builder, used by BaseTabList's OrBuilder list
     * views.
     */
    public interface BaseTabOrBuilder extends MessageLiteOrBuilder {
        String getBubbleCopywriting();

        ByteString getBubbleCopywritingBytes();

        String getBubblePicUrl();

        ByteString getBubblePicUrlBytes();

        int getBubbleShowMax();

        long getEndTime();

        String getEntryDplValue();

        ByteString getEntryDplValueBytes();

        String getEntryId();

        ByteString getEntryIdBytes();

        String getEntryName();

        ByteString getEntryNameBytes();

        String getEntryPicUrl();

        ByteString getEntryPicUrlBytes();

        String getEntryType();

        ByteString getEntryTypeBytes();

        String getEntryValue();

        ByteString getEntryValueBytes();

        int getOrder();

        int getShowBubble();

        long getStartTime();

        String getTransparnetPicUrl();

        ByteString getTransparnetPicUrlBytes();

        String getUnfocusPicUrl();

        ByteString getUnfocusPicUrlBytes();

        boolean hasBubbleCopywriting();

        boolean hasBubblePicUrl();

        boolean hasBubbleShowMax();

        boolean hasEndTime();

        boolean hasEntryDplValue();

        boolean hasEntryId();

        boolean hasEntryName();

        boolean hasEntryPicUrl();

        boolean hasEntryType();

        boolean hasEntryValue();

        boolean hasOrder();

        boolean hasShowBubble();

        boolean hasStartTime();

        boolean hasTransparnetPicUrl();

        boolean hasUnfocusPicUrl();
    }
}
