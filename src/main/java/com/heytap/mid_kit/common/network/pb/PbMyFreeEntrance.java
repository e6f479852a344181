/*
 * Defines four protocol-buffer lite message types that are read from and written to the protobuf
 * binary wire format: MyFreeEntranceList holds repeated MyFreeEntrance records, an optional Banner
 * and an optional 64-bit timeline, and a Banner holds repeated SowingItem records. Each message
 * can be made in three ways: its private parsing constructor, reached through the static PARSER;
 * its Builder's build or buildPartial; or the shared default instance, whose fields are filled by
 * a static block. Presence of each singular field is tracked in an int bit mask. String fields are
 * stored as either String or ByteString and converted when read. The required-field check and the
 * encoded size are computed once and cached, and isInitialized checks each nested entry, the
 * banner and its items in turn.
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

public final class PbMyFreeEntrance {
    /**
     * Only a private constructor exists, so the class acts as a namespace for the nested message
     * classes and their read-only interfaces.
     */
    private PbMyFreeEntrance() {
    }

    /**
     * Has an empty body because none of the messages here declares extensions. Any registry passed
     * in is left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view that both Banner and Banner.Builder implement, so code can read the items
     * from either one without building first.
     */
    public interface BannerOrBuilder extends MessageLiteOrBuilder {
        /**
         * Index must lie in 0..getSowingItemsCount()-1. Both implementations pass it straight to
         * List.get, which throws IndexOutOfBoundsException outside that range.
         */
        SowingItem getSowingItems(int index);

        int getSowingItemsCount();

        List<SowingItem> getSowingItemsList();
    }

    /**
     * Read-only view that both MyFreeEntranceList and its Builder implement. Note that the message
     * and the builder store banner and timeline presence under different bits.
     */
    public interface MyFreeEntranceListOrBuilder extends MessageLiteOrBuilder {
        /**
         * Never returns null. When hasBanner is false, both implementations return Banner's
         * default instance, so use hasBanner to tell an absent banner from an empty one.
         */
        Banner getBanner();

        MyFreeEntrance getEntries(int index);

        int getEntriesCount();

        List<MyFreeEntrance> getEntriesList();

        /**
         * Returns 0 when the field is absent. hasTimeline tells an explicit 0 apart from no value.
         */
        long getTimeline();

        boolean hasBanner();

        boolean hasTimeline();
    }

    /**
     * Read-only view of one entry. Every string field has a String getter and a ByteString getter,
     * and both read the same stored Object, converting between UTF-8 bytes and text as needed.
     */
    public interface MyFreeEntranceOrBuilder extends MessageLiteOrBuilder {
        String getColor();

        ByteString getColorBytes();

        String getDirectType();

        ByteString getDirectTypeBytes();

        String getDirectUrl();

        ByteString getDirectUrlBytes();

        long getEndTime();

        String getEntryDesc();

        ByteString getEntryDescBytes();

        String getEntryId();

        ByteString getEntryIdBytes();

        String getEntryName();

        ByteString getEntryNameBytes();

        int getOrder();

        String getPicUrl();

        ByteString getPicUrlBytes();

        long getStartTime();

        long getUpdateTime();

        /**
         * Each has method reports whether the field was set or parsed, regardless of its value.
         * Only the has methods for entryName, entryId, picUrl, order, startTime and endTime take
         * part in isInitialized.
         */
        boolean hasColor();

        boolean hasDirectType();

        boolean hasDirectUrl();

        boolean hasEndTime();

        boolean hasEntryDesc();

        boolean hasEntryId();

        boolean hasEntryName();

        boolean hasOrder();

        boolean hasPicUrl();

        boolean hasStartTime();

        boolean hasUpdateTime();
    }

    /**
     * Read-only view of one SowingItem, implemented by the message and its Builder. As in
     * MyFreeEntranceOrBuilder, each string field is exposed both as text and as raw UTF-8 bytes.
     */
    public interface SowingItemOrBuilder extends MessageLiteOrBuilder {
        long getEndTime();

        int getPicOrder();

        String getPicType();

        ByteString getPicTypeBytes();

        String getPicUrl();

        ByteString getPicUrlBytes();

        String getPicValue();

        ByteString getPicValueBytes();

        String getSource();

        ByteString getSourceBytes();

        String getSowingId();

        ByteString getSowingIdBytes();

        String getSowingName();

        ByteString getSowingNameBytes();

        long getStartTime();

        String getStatus();

        ByteString getStatusBytes();

        /**
         * Presence checks here decide isInitialized: all of these except hasSowingName and
         * hasSource must return true for an item to count as valid.
         */
        boolean hasEndTime();

        boolean hasPicOrder();

        boolean hasPicType();

        boolean hasPicUrl();

        boolean hasPicValue();

        boolean hasSource();

        boolean hasSowingId();

        boolean hasSowingName();

        boolean hasStartTime();

        boolean hasStatus();
    }

    /**
     * Top-level message: MyFreeEntrance entries are repeated under field 1, an optional Banner
     * sits under field 2, and an optional int64 timeline under field 3. No public method changes
     * an instance after construction; to derive a changed copy, call toBuilder, edit the builder,
     * then build.
     */
    public static final class MyFreeEntranceList extends GeneratedMessageLite implements MyFreeEntranceListOrBuilder {
        /**
         * Field numbers as they appear on the wire. They must match the numbers passed to
         * writeMessage and writeInt64 in writeTo and used by the parsing constructor's tag tests.
         */
        public static final int BANNER_FIELD_NUMBER = 2;
        public static final int ENTRIES_FIELD_NUMBER = 1;
        /**
         * Built with the no-init constructor, so its fields stay null until the static block at
         * the end of this class calls initFields.
         */
        private static final MyFreeEntranceList defaultInstance = new MyFreeEntranceList(true);
        private static final long serialVersionUID = 0;
        public static final int TIMELINE_FIELD_NUMBER = 3;
        /**
         * Shared parser that all static parseFrom and parseDelimitedFrom overloads use, and
         * Builder.mergeFrom too. parsePartialFrom only constructs the message. The AbstractParser
         * parseFrom wrappers then reject a result whose required fields are missing.
         */
        public static Parser<MyFreeEntranceList> PARSER = new AbstractParser<MyFreeEntranceList>() {
            public MyFreeEntranceList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new MyFreeEntranceList(input, extensionRegistry);
            }
        };
        private Banner banner_;
        /**
         * Presence bits of the message: 1 means banner is present and 2 means timeline is present.
         * The Builder shifts these up by one because its bit 1 marks list mutability.
         */
        private int bitField0_;
        /**
         * Either the shared empty list or a list wrapped with Collections.unmodifiableList, so
         * holders of the message cannot add to it.
         */
        private List<MyFreeEntrance> entries_;
        /**
         * Cached isInitialized result: -1 means not computed yet, 0 means false and 1 means true.
         * A byte is used because only these three states are needed.
         */
        private byte memoizedIsInitialized;
        /**
         * Cached encoded size in bytes, or -1 until getSerializedSize first runs. Caching is valid
         * because no public method changes the fields afterwards.
         */
        private int memoizedSerializedSize;
        private long timeline_;

        /**
         * Used only by Builder.buildPartial, which assigns every field directly once this returns.
         * Both memo fields start unset so they are computed from those final values.
         */
        private MyFreeEntranceList(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Used only for the default instance. It leaves all fields unset so that the static
         * initializer can fill them after the class's other statics exist.
         */
        private MyFreeEntranceList(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Returns the single shared empty message. Builder.mergeFrom compares against it by
         * identity to skip merging entirely.
         */
        public static MyFreeEntranceList getDefaultInstance() {
            return defaultInstance;
        }

        public MyFreeEntranceList getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tags until the end of input (tag 0) or until parseUnknownField returns false. A
         * tag is the field number shifted left three bits, OR'd with the wire type. So 10 is field
         * 1 as length-delimited, 18 is field 2 as length-delimited, and 24 is field 3 as varint.
         * Fields in any order, and unknown fields, are accepted.
         */
        private MyFreeEntranceList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Banner.Builder subBuilder;
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            // Defaults are set first, so any field missing from the input keeps its default value
            // instead of staying null.
            initFields();
            // Becomes true once entries_ has been replaced by a private ArrayList. The shared
            // empty list set by initFields cannot be added to.
            boolean mutable_entries = false;
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                if (!mutable_entries) {
                                    // Allocated on the first entry seen, so a message without
                                    // entries keeps the shared empty list and allocates nothing.
                                    this.entries_ = new ArrayList<>();
                                    mutable_entries = true;
                                }
                                // Each tag 10 appends one fully parsed MyFreeEntrance. Entries
                                // keep wire order, and duplicates are kept as separate elements.
                                this.entries_.add(input.readMessage(MyFreeEntrance.PARSER, extensionRegistry));
                            } else if (tag == 18) {
                                // A second banner field does not replace the first. The earlier
                                // banner is turned into a builder, the new one is merged on top,
                                // and their item lists concatenate. Example: banners with items
                                // [a] then [b] yield [a, b].
                                if ((this.bitField0_ & 1) == 1) {
                                    subBuilder = this.banner_.toBuilder();
                                } else {
                                    subBuilder = null;
                                }
                                this.banner_ = input.readMessage(Banner.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.banner_);
                                    this.banner_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 1;
                            } else if (tag == 24) {
                                // The presence bit is set and the value read. If timeline appears
                                // more than once, the last value on the wire wins.
                                this.bitField0_ |= 2;
                                this.timeline_ = input.readInt64();
                            } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches this partly filled message to the exception, so that
                        // Builder.mergeFrom can keep whatever was read before the error.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        // Other I/O failures are rewrapped so that callers only ever see
                        // InvalidProtocolBufferException, which also carries the partial message.
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // The list is frozen on the failure path too, so the partial message attached
                    // to the exception exposes an unmodifiable list, just as a complete message
                    // does.
                    if (mutable_entries) {
                        this.entries_ = Collections.unmodifiableList(this.entries_);
                    }
                    // Runs before rethrowing, mirroring the normal exit below, so both paths leave
                    // the message in the same finished state.
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            // Freezing after the loop means getEntriesList hands out a list that callers cannot
            // change.
            if (mutable_entries) {
                this.entries_ = Collections.unmodifiableList(this.entries_);
            }
            makeExtensionsImmutable();
        }

        public Parser<MyFreeEntranceList> getParserForType() {
            return PARSER;
        }

        /**
         * Returns the internal list itself without copying. It is already unmodifiable from
         * parsing or buildPartial, so the message cannot be changed through it.
         */
        public List<MyFreeEntrance> getEntriesList() {
            return this.entries_;
        }

        /**
         * The same list object, typed as the read-only interface. No copy is made.
         */
        public List<? extends MyFreeEntranceOrBuilder> getEntriesOrBuilderList() {
            return this.entries_;
        }

        /**
         * Counts every parsed or added entry, including duplicates. Returns 0 for the default
         * instance.
         */
        public int getEntriesCount() {
            return this.entries_.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0..getEntriesCount()-1, as
         * List.get does.
         */
        public MyFreeEntrance getEntries(int index) {
            return this.entries_.get(index);
        }

        public MyFreeEntranceOrBuilder getEntriesOrBuilder(int index) {
            return this.entries_.get(index);
        }

        /**
         * Message bit 1 corresponds to builder bit 2. buildPartial translates between the two
         * layouts.
         */
        public boolean hasBanner() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Never null: initFields installs Banner's default instance, and parsing or building only
         * replaces it with another instance.
         */
        public Banner getBanner() {
            return this.banner_;
        }

        /**
         * Message bit 2 corresponds to builder bit 4.
         */
        public boolean hasTimeline() {
            return (this.bitField0_ & 2) == 2;
        }

        public long getTimeline() {
            return this.timeline_;
        }

        /**
         * Puts every field at its default. It is called by the parsing constructor before reading
         * and by the static block for the default instance, and it leaves bitField0_ at 0.
         */
        private void initFields() {
            this.entries_ = Collections.emptyList();
            // Reading Banner's default here first initializes the Banner class, whose own static
            // block has filled its default before this value is used.
            this.banner_ = Banner.getDefaultInstance();
            this.timeline_ = 0;
        }

        /**
         * Checks the required fields of every entry and of a present banner, and caches the
         * answer. Example: with two entries where the second lacks endTime, the loop fails at i =
         * 1 and stores 0, so later calls return false without scanning again.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            boolean z = true;
            if (isInitialized != -1) {
                if (isInitialized != 1) {
                    z = false;
                }
                return z;
            }
            // Stops at the first entry that fails. An empty list passes this loop with no work
            // done.
            for (int i = 0; i < getEntriesCount(); i++) {
                if (!getEntries(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            // An absent banner passes. A present banner must have every one of its SowingItems
            // fully initialized.
            if (!hasBanner() || getBanner().isInitialized()) {
                this.memoizedIsInitialized = 1;
                return true;
            }
            this.memoizedIsInitialized = 0;
            return false;
        }

        /**
         * Writes present fields in field-number order: every entry as field 1, then banner as
         * field 2 and timeline as field 3, each only when its presence bit is set. Absent optional
         * fields produce no bytes at all.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // Computes and caches the size of this message, and through it of the nested ones,
            // before any byte is written. The return value is not needed here.
            getSerializedSize();
            for (int i = 0; i < this.entries_.size(); i++) {
                output.writeMessage(1, this.entries_.get(i));
            }
            // A banner is written only when its presence bit is set, even though banner_ always
            // holds an object.
            if ((this.bitField0_ & 1) == 1) {
                output.writeMessage(2, this.banner_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeInt64(3, this.timeline_);
            }
        }

        /**
         * Adds up the tagged size of every present field and caches it. Each entry costs a tag, a
         * length prefix and its own size, so the nested messages compute and cache their sizes
         * too. Example: an empty list with only timeline = 1 costs 1 tag byte plus 1 varint byte,
         * giving 2.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // Starts from zero, so a message with no entries and no optional fields has size 0 and
            // encodes as an empty byte sequence.
            int size2 = 0;
            for (int i = 0; i < this.entries_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(1, this.entries_.get(i));
            }
            if ((this.bitField0_ & 1) == 1) {
                size2 += CodedOutputStream.computeMessageSize(2, this.banner_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeInt64Size(3, this.timeline_);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        /**
         * Hands Java serialization off to the base class's replacement object instead of writing
         * these fields directly.
         */
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Every parseFrom overload checks the required fields after parsing and throws if any
         * entry or banner item is missing one. The byte and ByteString forms expect exactly one
         * whole message.
         */
        public static MyFreeEntranceList parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MyFreeEntranceList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MyFreeEntranceList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MyFreeEntranceList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as a single message. Use parseDelimitedFrom when several
         * messages share one stream.
         */
        public static MyFreeEntranceList parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MyFreeEntranceList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix, then exactly that many bytes. It returns null when the
         * stream is already at its end, so it can be called in a loop until null.
         */
        public static MyFreeEntranceList parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static MyFreeEntranceList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Reads from the coded stream up to its current limit or its end, so the caller controls
         * framing through pushLimit and popLimit.
         */
        public static MyFreeEntranceList parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MyFreeEntranceList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Returns an empty builder whose fields hold defaults and whose presence bits are all
         * clear.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the prototype's present fields into a fresh builder through mergeFrom. The
         * prototype's entries list is shared by reference until the builder first edits it.
         */
        public static Builder newBuilder(MyFreeEntranceList prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Starts a builder from this message. Edits to the builder never affect this message,
         * because lists are copied before the first write.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart used to assemble a MyFreeEntranceList. In its bit mask, 1 means
         * entries_ is a private ArrayList, 2 means the banner is set and 4 means the timeline is
         * set. Lists are copied on the first write and frozen by buildPartial, so a built message
         * never shares a list the builder can still change.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<MyFreeEntranceList, Builder> implements MyFreeEntranceListOrBuilder {
            /**
             * Starts at Banner's default instance, which mergeBanner treats as 'nothing to merge
             * into'.
             */
            private Banner banner_ = Banner.getDefaultInstance();
            private int bitField0_;
            /**
             * Starts as the shared empty list. ensureEntriesIsMutable swaps in an ArrayList before
             * any change is made.
             */
            private List<MyFreeEntrance> entries_ = Collections.emptyList();
            private long timeline_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets each field and its bit. -2, -3 and -5 are the complements of 1, 2 and 4, so
             * each AND clears exactly one bit. Clearing bit 1 marks the fresh empty list as
             * shared, so the next edit copies it.
             */
            public Builder clear() {
                super.clear();
                this.entries_ = Collections.emptyList();
                this.bitField0_ &= -2;
                this.banner_ = Banner.getDefaultInstance();
                this.bitField0_ &= -3;
                this.timeline_ = 0;
                this.bitField0_ &= -5;
                return this;
            }

            /**
             * Clones by building a partial message and merging it into a new builder. This freezes
             * this builder's list, so both builders copy it before their next edit.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public MyFreeEntranceList getDefaultInstanceForType() {
                return MyFreeEntranceList.getDefaultInstance();
            }

            /**
             * Returns the same object as buildPartial, but throws the exception from
             * newUninitializedMessageException when any entry or the banner lacks a required
             * field.
             */
            public MyFreeEntranceList build() {
                MyFreeEntranceList result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Creates the message and hands over the builder's values, translating presence bits:
             * builder bit 2 (banner) becomes message bit 1, and builder bit 4 (timeline) becomes
             * message bit 2. Example: builder bits 0b111 give message bits 0b011.
             */
            public MyFreeEntranceList buildPartial() {
                MyFreeEntranceList result = new MyFreeEntranceList(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                // If the list is a private ArrayList, it is wrapped as unmodifiable and bit 1 is
                // cleared. The message and the builder then share the frozen list, and the builder
                // copies it again before its next edit.
                if ((this.bitField0_ & 1) == 1) {
                    this.entries_ = Collections.unmodifiableList(this.entries_);
                    this.bitField0_ &= -2;
                }
                result.entries_ = this.entries_;
                if ((from_bitField0_ & 2) == 2) {
                    // Evaluates to 1. The first present field starts the result mask.
                    to_bitField0_ = 0 | 1;
                }
                // Banner and timeline values are copied even when unset, so the message holds the
                // defaults while its has methods still report them absent.
                result.banner_ = this.banner_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 2;
                }
                result.timeline_ = this.timeline_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Merges another message's present fields into this builder: entries are appended, a
             * present banner is merged recursively, and a present timeline overwrites the current
             * one. Merging the default instance returns at once after an identity check.
             */
            public Builder mergeFrom(MyFreeEntranceList other) {
                if (other == MyFreeEntranceList.getDefaultInstance()) {
                    return this;
                }
                if (!other.entries_.isEmpty()) {
                    // When this builder has no entries yet, it adopts other's frozen list by
                    // reference and clears bit 1 so the list counts as shared. The list is only
                    // copied if this builder edits it later.
                    if (this.entries_.isEmpty()) {
                        this.entries_ = other.entries_;
                        this.bitField0_ &= -2;
                    } else {
                        // Otherwise the current list is made private, if it is not already, and
                        // other's entries are appended after the existing ones. other's list is
                        // never modified.
                        ensureEntriesIsMutable();
                        this.entries_.addAll(other.entries_);
                    }
                }
                if (other.hasBanner()) {
                    mergeBanner(other.getBanner());
                }
                if (other.hasTimeline()) {
                    setTimeline(other.getTimeline());
                }
                return this;
            }

            /**
             * Applies the same checks as the message's isInitialized but caches nothing, because
             * the builder's fields can still change between calls.
             */
            public final boolean isInitialized() {
                for (int i = 0; i < getEntriesCount(); i++) {
                    if (!getEntries(i).isInitialized()) {
                        return false;
                    }
                }
                if (!hasBanner() || getBanner().isInitialized()) {
                    return true;
                }
                return false;
            }

            /**
             * Parses one complete message from the stream and merges it in. If parsing fails, the
             * partial message carried by the exception is merged first and the exception is then
             * rethrown, so fields read before the error stay in the builder.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                MyFreeEntranceList parsedMessage = null;
                MyFreeEntranceList parsedMessage2;
                try {
                    try {
                        // Skips the required-field check, so missing required fields do not fail
                        // the merge. build() applies that check later.
                        parsedMessage2 = MyFreeEntranceList.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (MyFreeEntranceList) e.getUnfinishedMessage();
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

            /**
             * Copy-on-write. While bit 1 is clear, the list may be shared (the empty default,
             * another message's list, or a list frozen by buildPartial), so it is copied into a
             * new ArrayList and bit 1 is set. Every mutator below calls this first.
             */
            private void ensureEntriesIsMutable() {
                if ((this.bitField0_ & 1) != 1) {
                    this.entries_ = new ArrayList<>(this.entries_);
                    this.bitField0_ |= 1;
                }
            }

            /**
             * Wraps the live list in an unmodifiable view. Edits the builder makes to its own
             * ArrayList later still show through this view, until the next copy replaces the list.
             */
            public List<MyFreeEntrance> getEntriesList() {
                return Collections.unmodifiableList(this.entries_);
            }

            /**
             * Reports the builder's current size. This can differ from the size of a message built
             * earlier, since that message holds its own frozen list.
             */
            public int getEntriesCount() {
                return this.entries_.size();
            }

            /**
             * Returns the stored entry itself. Entries are immutable messages, so no copy is
             * needed.
             */
            public MyFreeEntrance getEntries(int index) {
                return this.entries_.get(index);
            }

            /**
             * Null is rejected before the list is touched, so a failed call leaves the builder
             * unchanged. The index must lie in 0..count-1.
             */
            public Builder setEntries(int index, MyFreeEntrance value) {
                if (value != null) {
                    ensureEntriesIsMutable();
                    this.entries_.set(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Calls build() on the given builder, so an entry missing a required field throws here
             * rather than at the outer build.
             */
            public Builder setEntries(int index, MyFreeEntrance.Builder builderForValue) {
                ensureEntriesIsMutable();
                this.entries_.set(index, builderForValue.build());
                return this;
            }

            /**
             * Appends at the end. A null value throws NullPointerException before the list is
             * copied.
             */
            public Builder addEntries(MyFreeEntrance value) {
                if (value != null) {
                    ensureEntriesIsMutable();
                    this.entries_.add(value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Inserts at index and shifts later entries right. index may equal the count to append
             * at the end.
             */
            public Builder addEntries(int index, MyFreeEntrance value) {
                if (value != null) {
                    ensureEntriesIsMutable();
                    this.entries_.add(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Builds the entry first, so an invalid entry builder throws before anything is added.
             */
            public Builder addEntries(MyFreeEntrance.Builder builderForValue) {
                ensureEntriesIsMutable();
                this.entries_.add(builderForValue.build());
                return this;
            }

            /**
             * Builds, then inserts at index; an out-of-range index throws after the value is
             * built.
             */
            public Builder addEntries(int index, MyFreeEntrance.Builder builderForValue) {
                ensureEntriesIsMutable();
                this.entries_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Makes the list private before appending all given entries. The copy happens even
             * when values turns out to be empty.
             */
            public Builder addAllEntries(Iterable<? extends MyFreeEntrance> values) {
                ensureEntriesIsMutable();
                GeneratedMessageLite.Builder.addAll(values, this.entries_);
                return this;
            }

            /**
             * Installs a fresh empty list instead of clearing the current one, because the current
             * list may be shared with a built message.
             */
            public Builder clearEntries() {
                this.entries_ = Collections.emptyList();
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Copies the list first if it is shared, so removing here never affects a message
             * built earlier.
             */
            public Builder removeEntries(int index) {
                ensureEntriesIsMutable();
                this.entries_.remove(index);
                return this;
            }

            /**
             * Builder bit 2 is banner presence, because bit 1 is taken by the list-mutability
             * flag.
             */
            public boolean hasBanner() {
                return (this.bitField0_ & 2) == 2;
            }

            public Banner getBanner() {
                return this.banner_;
            }

            /**
             * Replaces any current banner outright, with no merging. A null value throws
             * NullPointerException and leaves the builder unchanged.
             */
            public Builder setBanner(Banner value) {
                if (value != null) {
                    this.banner_ = value;
                    this.bitField0_ |= 2;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Calls build() on the given banner builder, so a banner containing an item without
             * its required fields throws here.
             */
            public Builder setBanner(Banner.Builder builderForValue) {
                this.banner_ = builderForValue.build();
                this.bitField0_ |= 2;
                return this;
            }

            /**
             * Replaces when no banner is set or the current one is the default instance. Otherwise
             * it merges value into the current banner, which appends value's items after the
             * existing ones. Example: a current banner with items [a] merged with [b] gives [a,
             * b]. The presence bit is set in either case.
             */
            public Builder mergeBanner(Banner value) {
                if ((this.bitField0_ & 2) != 2 || this.banner_ == Banner.getDefaultInstance()) {
                    this.banner_ = value;
                } else {
                    this.banner_ = Banner.newBuilder(this.banner_).mergeFrom(value).buildPartial();
                }
                this.bitField0_ |= 2;
                return this;
            }

            /**
             * Restores the default banner and clears bit 2 (-3 is ~2), so hasBanner returns false
             * and buildPartial sets no banner bit.
             */
            public Builder clearBanner() {
                this.banner_ = Banner.getDefaultInstance();
                this.bitField0_ &= -3;
                return this;
            }

            /**
             * Builder bit 4 is timeline presence and maps to message bit 2.
             */
            public boolean hasTimeline() {
                return (this.bitField0_ & 4) == 4;
            }

            public long getTimeline() {
                return this.timeline_;
            }

            /**
             * Any long is accepted, 0 included. hasTimeline then returns true even when the value
             * equals the default.
             */
            public Builder setTimeline(long value) {
                this.bitField0_ |= 4;
                this.timeline_ = value;
                return this;
            }

            /**
             * Clears bit 4 (-5 is ~4) and restores 0, so the field is omitted from the next
             * message's encoding.
             */
            public Builder clearTimeline() {
                this.bitField0_ &= -5;
                this.timeline_ = 0;
                return this;
            }

            /**
             * Empty hook called from the constructor. It has no effect on the builder.
             */
            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // Fills the default instance's fields once it and PARSER exist. Until then the no-init
            // constructor has left those fields null.
            defaultInstance.initFields();
        }
    }

    /**
     * One entry record with eleven fields numbered 1 to 11. Each field's presence bit is 1 <<
     * (number - 1), and the message and its builder use the same layout. entryName, entryId,
     * picUrl, order, startTime and endTime must all be present for isInitialized to pass.
     */
    public static final class MyFreeEntrance extends GeneratedMessageLite implements MyFreeEntranceOrBuilder {
        public static final int COLOR_FIELD_NUMBER = 9;
        public static final int DIRECTTYPE_FIELD_NUMBER = 11;
        public static final int DIRECTURL_FIELD_NUMBER = 5;
        public static final int ENDTIME_FIELD_NUMBER = 8;
        public static final int ENTRYDESC_FIELD_NUMBER = 3;
        public static final int ENTRYID_FIELD_NUMBER = 2;
        public static final int ENTRYNAME_FIELD_NUMBER = 1;
        /**
         * Shared empty entry; its fields are filled by the static block at the end of this class
         * and its presence mask stays 0.
         */
        private static final MyFreeEntrance defaultInstance = new MyFreeEntrance(true);
        private static final long serialVersionUID = 0;
        public static final int ORDER_FIELD_NUMBER = 6;
        public static final int PICURL_FIELD_NUMBER = 4;
        /**
         * Parser for single entries. MyFreeEntranceList's parsing constructor calls it through
         * readMessage for every tag 10.
         */
        public static Parser<MyFreeEntrance> PARSER = new AbstractParser<MyFreeEntrance>() {
            public MyFreeEntrance parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new MyFreeEntrance(input, extensionRegistry);
            }
        };
        public static final int STARTTIME_FIELD_NUMBER = 7;
        public static final int UPDATETIME_FIELD_NUMBER = 10;
        /**
         * Presence bits: 1 entryName, 2 entryId, 4 entryDesc, 8 picUrl, 16 directUrl, 32 order, 64
         * startTime, 128 endTime, 256 color, 512 updateTime, 1024 directType.
         */
        private int bitField0_;
        /**
         * String fields are typed Object: each holds a ByteString read from the wire, or a String
         * once decoded or set. The getters switch the stored form on demand.
         */
        private Object color_;
        private Object directType_;
        private Object directUrl_;
        private long endTime_;
        private Object entryDesc_;
        private Object entryId_;
        private Object entryName_;
        private int order_;
        /**
         * Cached required-field check: -1 means unknown, 0 means false, 1 means true. Set at most
         * once per instance.
         */
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private Object picUrl_;
        private long startTime_;
        private long updateTime_;

        /**
         * Used by Builder.buildPartial, which fills every field and the presence mask right after
         * this returns.
         */
        private MyFreeEntrance(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Only for the default instance. It leaves fields null for the static block to fill.
         */
        private MyFreeEntrance(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static MyFreeEntrance getDefaultInstance() {
            return defaultInstance;
        }

        public MyFreeEntrance getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tags until the end of input or until parseUnknownField returns false. Each nested
         * test peels off one known tag. Tags 10, 18, 26, 34 and 42 are fields 1 to 5 as
         * length-delimited bytes; 48, 56 and 64 are fields 6 to 8 as varints; 74 is field 9 as
         * bytes; 80 is field 10 as a varint; 90 is field 11 as bytes. A field that repeats
         * overwrites its earlier value.
         */
        private MyFreeEntrance(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            // Defaults first, so absent fields read back their defaults rather than null.
            initFields();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag != 10) {
                                if (tag != 18) {
                                    if (tag != 26) {
                                        if (tag != 34) {
                                            if (tag != 42) {
                                                if (tag != 48) {
                                                    if (tag != 56) {
                                                        if (tag != 64) {
                                                            if (tag != 74) {
                                                                if (tag != 80) {
                                                                    if (tag != 90) {
                                                                        // Unknown tags are skipped. A false return stops
                                                                        // parsing, just as tag 0 does.
                                                                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                                                                            done = true;
                                                                        }
                                                                    } else {
                                                                        // Tag 90 is 11 << 3 | 2, and presence bit 1024 is 1
                                                                        // << 10.
                                                                        this.bitField0_ |= 1024;
                                                                        this.directType_ = input.readBytes();
                                                                    }
                                                                } else {
                                                                    this.bitField0_ |= 512;
                                                                    // Tag 80 is field 10 as a varint. A negative long
                                                                    // takes ten bytes on the wire.
                                                                    this.updateTime_ = input.readInt64();
                                                                }
                                                            } else {
                                                                this.bitField0_ |= 256;
                                                                // The bytes are stored without UTF-8 validation.
                                                                // Decoding is deferred until getColor is called.
                                                                this.color_ = input.readBytes();
                                                            }
                                                        } else {
                                                            this.bitField0_ |= 128;
                                                            this.endTime_ = input.readInt64();
                                                        }
                                                    } else {
                                                        this.bitField0_ |= 64;
                                                        this.startTime_ = input.readInt64();
                                                    }
                                                } else {
                                                    this.bitField0_ |= 32;
                                                    // order is an int32, and a negative value is
                                                    // sign-extended into a ten-byte varint on the wire.
                                                    this.order_ = input.readInt32();
                                                }
                                            } else {
                                                this.bitField0_ |= 16;
                                                this.directUrl_ = input.readBytes();
                                            }
                                        } else {
                                            this.bitField0_ |= 8;
                                            this.picUrl_ = input.readBytes();
                                        }
                                    } else {
                                        this.bitField0_ |= 4;
                                        this.entryDesc_ = input.readBytes();
                                    }
                                } else {
                                    this.bitField0_ |= 2;
                                    this.entryId_ = input.readBytes();
                                }
                            } else {
                                this.bitField0_ |= 1;
                                // Tag 10 carries entryName as raw bytes. They are kept as a
                                // ByteString until getEntryName decodes them.
                                this.entryName_ = input.readBytes();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly read entry to the exception, so callers can merge
                        // what was read before the error.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        // Other I/O errors are wrapped so that this constructor only throws
                        // InvalidProtocolBufferException.
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Runs on the failure path as well, matching the normal exit below.
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            makeExtensionsImmutable();
        }

        public Parser<MyFreeEntrance> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bit 1; entryName is one of the six fields isInitialized requires.
         */
        public boolean hasEntryName() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Decodes stored bytes as UTF-8 on the first call. The String is cached only if the bytes
         * are valid UTF-8. For invalid bytes, decoding (with replacement characters) repeats on
         * every call, and the raw bytes stay in place so getEntryNameBytes still returns them
         * unchanged.
         */
        public String getEntryName() {
            Object ref = this.entryName_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.entryName_ = s;
                }
                return s;
            }
            return (String) ref;
        }

        /**
         * Encodes a stored String to UTF-8 once and caches the ByteString in its place. A later
         * getEntryName decodes it again, so alternating calls switch the stored form back and
         * forth without changing its content.
         */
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
         * Presence bit 2; required by isInitialized.
         */
        public boolean hasEntryId() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Same lazy decoding as getEntryName, for field 2. The decoded String replaces the bytes
         * only when they are valid UTF-8.
         */
        public String getEntryId() {
            Object ref = this.entryId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.entryId_ = s;
                }
                return s;
            }
            return (String) ref;
        }

        /**
         * Returns stored bytes as they are; a String is encoded once and replaced by its bytes.
         */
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
         * Presence bit 4; entryDesc is optional and not checked by isInitialized.
         */
        public boolean hasEntryDesc() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Lazy decode of field 3. Invalid UTF-8 is decoded again on every call because it is never
         * cached as a String.
         */
        public String getEntryDesc() {
            Object ref = this.entryDesc_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.entryDesc_ = s;
                }
                return s;
            }
            return (String) ref;
        }

        /**
         * Hands back the wire bytes unchanged, or the UTF-8 encoding of a String value, cached for
         * later writes.
         */
        public ByteString getEntryDescBytes() {
            Object ref = this.entryDesc_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.entryDesc_ = b;
            return b;
        }

        /**
         * Presence bit 8; picUrl is required by isInitialized.
         */
        public boolean hasPicUrl() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Lazy decode of field 4, caching the String only for valid UTF-8.
         */
        public String getPicUrl() {
            Object ref = this.picUrl_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.picUrl_ = s;
                }
                return s;
            }
            return (String) ref;
        }

        /**
         * Used by writeTo and getSerializedSize, so encoding a String value here also caches the
         * bytes those methods need.
         */
        public ByteString getPicUrlBytes() {
            Object ref = this.picUrl_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.picUrl_ = b;
            return b;
        }

        /**
         * Presence bit 16; directUrl is optional.
         */
        public boolean hasDirectUrl() {
            return (this.bitField0_ & 16) == 16;
        }

        /**
         * Lazy decode of field 5, using the same caching rule as the other string getters.
         */
        public String getDirectUrl() {
            Object ref = this.directUrl_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.directUrl_ = s;
                }
                return s;
            }
            return (String) ref;
        }

        /**
         * Returns or caches the UTF-8 bytes of field 5.
         */
        public ByteString getDirectUrlBytes() {
            Object ref = this.directUrl_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.directUrl_ = b;
            return b;
        }

        /**
         * Presence bit 32. order is required even though 0 is also its default, so an explicit 0
         * and an absent value are told apart only by this bit.
         */
        public boolean hasOrder() {
            return (this.bitField0_ & 32) == 32;
        }

        /**
         * Returns 0 when absent; check hasOrder to tell that apart from an explicit 0.
         */
        public int getOrder() {
            return this.order_;
        }

        /**
         * Presence bit 64; startTime is required by isInitialized.
         */
        public boolean hasStartTime() {
            return (this.bitField0_ & 64) == 64;
        }

        public long getStartTime() {
            return this.startTime_;
        }

        /**
         * Presence bit 128. endTime is the last required field that isInitialized checks.
         */
        public boolean hasEndTime() {
            return (this.bitField0_ & 128) == 128;
        }

        public long getEndTime() {
            return this.endTime_;
        }

        /**
         * Presence bit 256; color is optional.
         */
        public boolean hasColor() {
            return (this.bitField0_ & 256) == 256;
        }

        /**
         * Lazy decode of field 9. Bytes that are not valid UTF-8 stay stored as bytes.
         */
        public String getColor() {
            Object ref = this.color_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.color_ = s;
                }
                return s;
            }
            return (String) ref;
        }

        /**
         * Returns or caches the UTF-8 bytes of field 9.
         */
        public ByteString getColorBytes() {
            Object ref = this.color_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.color_ = b;
            return b;
        }

        /**
         * Presence bit 512; updateTime is optional and defaults to 0.
         */
        public boolean hasUpdateTime() {
            return (this.bitField0_ & 512) == 512;
        }

        public long getUpdateTime() {
            return this.updateTime_;
        }

        /**
         * Presence bit 1024, the highest bit this message uses.
         */
        public boolean hasDirectType() {
            return (this.bitField0_ & 1024) == 1024;
        }

        /**
         * Lazy decode of field 11, using the same caching rule as getEntryName.
         */
        public String getDirectType() {
            Object ref = this.directType_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.directType_ = s;
                }
                return s;
            }
            return (String) ref;
        }

        /**
         * Returns or caches the UTF-8 bytes of field 11.
         */
        public ByteString getDirectTypeBytes() {
            Object ref = this.directType_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.directType_ = b;
            return b;
        }

        /**
         * Sets each field to its default and leaves the presence mask untouched. It is called by
         * the parsing constructor before reading and by the static block for the default instance.
         */
        private void initFields() {
            this.entryName_ = "";
            this.entryId_ = "";
            this.entryDesc_ = "";
            this.picUrl_ = "";
            this.directUrl_ = "";
            this.order_ = 0;
            this.startTime_ = 0;
            this.endTime_ = 0;
            this.color_ = "";
            this.updateTime_ = 0;
            this.directType_ = "";
        }

        /**
         * Checks the six required fields in field order, stops at the first missing one, and
         * caches the answer. entryDesc, directUrl, color, updateTime and directType are optional.
         * Example: an entry with fields 1, 2, 4, 6 and 7 but not 8 caches 0 and returns false.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            boolean z = true;
            if (isInitialized != -1) {
                if (isInitialized != 1) {
                    z = false;
                }
                return z;
            } else if (!hasEntryName()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasEntryId()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasPicUrl()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasOrder()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasStartTime()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (hasEndTime()) {
                this.memoizedIsInitialized = 1;
                return true;
            } else {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }

        /**
         * Emits only present fields, in field-number order. String fields go through the Bytes
         * getters, which may replace a cached String with its encoded ByteString as a side effect.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // Computes and caches the size before writing; the value itself is unused here.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getEntryNameBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getEntryIdBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getEntryDescBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getPicUrlBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeBytes(5, getDirectUrlBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                // Signed int32 encoding, so a negative order takes ten bytes, matching
                // computeInt32Size below.
                output.writeInt32(6, this.order_);
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeInt64(7, this.startTime_);
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeInt64(8, this.endTime_);
            }
            if ((this.bitField0_ & 256) == 256) {
                output.writeBytes(9, getColorBytes());
            }
            if ((this.bitField0_ & 512) == 512) {
                output.writeInt64(10, this.updateTime_);
            }
            if ((this.bitField0_ & 1024) == 1024) {
                output.writeBytes(11, getDirectTypeBytes());
            }
        }

        /**
         * Sums tag, length prefix and payload for each present field and caches the total.
         * Example: with only entryName set to a 3-byte UTF-8 string, the size is 1 tag byte + 1
         * length byte + 3 = 5.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            // The first field that can contribute, so the addition starts from zero.
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeBytesSize(1, getEntryNameBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeBytesSize(2, getEntryIdBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeBytesSize(3, getEntryDescBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.computeBytesSize(4, getPicUrlBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                size2 += CodedOutputStream.computeBytesSize(5, getDirectUrlBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                // Uses the same signed rule as writeInt32: ten bytes for a negative order, and
                // fewer for small non-negative values.
                size2 += CodedOutputStream.computeInt32Size(6, this.order_);
            }
            if ((this.bitField0_ & 64) == 64) {
                size2 += CodedOutputStream.computeInt64Size(7, this.startTime_);
            }
            if ((this.bitField0_ & 128) == 128) {
                size2 += CodedOutputStream.computeInt64Size(8, this.endTime_);
            }
            if ((this.bitField0_ & 256) == 256) {
                size2 += CodedOutputStream.computeBytesSize(9, getColorBytes());
            }
            if ((this.bitField0_ & 512) == 512) {
                size2 += CodedOutputStream.computeInt64Size(10, this.updateTime_);
            }
            if ((this.bitField0_ & 1024) == 1024) {
                size2 += CodedOutputStream.computeBytesSize(11, getDirectTypeBytes());
            }
            // Caching here is what lets writeTo's call return at once on later writes of the same
            // instance.
            this.memoizedSerializedSize = size2;
            return size2;
        }

        /**
         * Delegates Java serialization to the base class's replacement object.
         */
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a whole entry and throws if any of the six required fields is missing, since the
         * parser checks initialization after parsePartialFrom.
         */
        public static MyFreeEntrance parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MyFreeEntrance parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MyFreeEntrance parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MyFreeEntrance parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MyFreeEntrance parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MyFreeEntrance parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then that many bytes. Returns null when the stream is
         * already at its end.
         */
        public static MyFreeEntrance parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static MyFreeEntrance parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Reads up to the coded stream's current limit or its end. The caller sets the limit for
         * framing.
         */
        public static MyFreeEntrance parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MyFreeEntrance parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the prototype's present fields into a new builder; string fields keep whichever
         * form the prototype holds.
         */
        public static Builder newBuilder(MyFreeEntrance prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable form of MyFreeEntrance. Its presence bits match the message's one for one, so
         * buildPartial copies the mask without translation.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<MyFreeEntrance, Builder> implements MyFreeEntranceOrBuilder {
            private int bitField0_;
            /**
             * Starts with the same defaults that initFields gives the message, so an untouched
             * builder yields values equal to the default instance's.
             */
            private Object color_ = "";
            private Object directType_ = "";
            private Object directUrl_ = "";
            private long endTime_;
            private Object entryDesc_ = "";
            private Object entryId_ = "";
            private Object entryName_ = "";
            private int order_;
            private Object picUrl_ = "";
            private long startTime_;
            private long updateTime_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Each AND with a negative constant clears one presence bit: -2 is ~1, -3 is ~2 and so
             * on up to -1025, which is ~1024. Values return to their defaults.
             */
            public Builder clear() {
                super.clear();
                this.entryName_ = "";
                this.bitField0_ &= -2;
                this.entryId_ = "";
                this.bitField0_ &= -3;
                this.entryDesc_ = "";
                this.bitField0_ &= -5;
                this.picUrl_ = "";
                this.bitField0_ &= -9;
                this.directUrl_ = "";
                this.bitField0_ &= -17;
                this.order_ = 0;
                this.bitField0_ &= -33;
                this.startTime_ = 0;
                this.bitField0_ &= -65;
                this.endTime_ = 0;
                this.bitField0_ &= -129;
                this.color_ = "";
                this.bitField0_ &= -257;
                this.updateTime_ = 0;
                this.bitField0_ &= -513;
                this.directType_ = "";
                this.bitField0_ &= -1025;
                return this;
            }

            /**
             * Copies through buildPartial and mergeFrom. Values are shared rather than
             * deep-copied, but all of them are Strings, ByteStrings or primitives.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public MyFreeEntrance getDefaultInstanceForType() {
                return MyFreeEntrance.getDefaultInstance();
            }

            /**
             * Throws when any of the six required fields is unset. buildPartial returns the same
             * object without this check.
             */
            public MyFreeEntrance build() {
                MyFreeEntrance result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies every value and its presence bit into a new message. Unset fields still carry
             * their defaults, so the result's getters return the same values as the builder's did.
             */
            public MyFreeEntrance buildPartial() {
                MyFreeEntrance result = new MyFreeEntrance(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.entryName_ = this.entryName_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.entryId_ = this.entryId_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.entryDesc_ = this.entryDesc_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.picUrl_ = this.picUrl_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.directUrl_ = this.directUrl_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.order_ = this.order_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }
                result.startTime_ = this.startTime_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 128;
                }
                result.endTime_ = this.endTime_;
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 256;
                }
                result.color_ = this.color_;
                if ((from_bitField0_ & 512) == 512) {
                    to_bitField0_ |= 512;
                }
                result.updateTime_ = this.updateTime_;
                if ((from_bitField0_ & 1024) == 1024) {
                    to_bitField0_ |= 1024;
                }
                result.directType_ = this.directType_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Each field present in other overwrites this builder's value, and absent fields leave
             * it alone. String fields are copied in whatever form other holds, String or
             * ByteString, without decoding. Merging the default instance returns at once.
             */
            public Builder mergeFrom(MyFreeEntrance other) {
                if (other == MyFreeEntrance.getDefaultInstance()) {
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
                if (other.hasEntryDesc()) {
                    this.bitField0_ |= 4;
                    this.entryDesc_ = other.entryDesc_;
                }
                if (other.hasPicUrl()) {
                    this.bitField0_ |= 8;
                    this.picUrl_ = other.picUrl_;
                }
                if (other.hasDirectUrl()) {
                    this.bitField0_ |= 16;
                    this.directUrl_ = other.directUrl_;
                }
                // Numeric fields go through the setters, which set the same bits as the direct
                // assignments used for the strings.
                if (other.hasOrder()) {
                    setOrder(other.getOrder());
                }
                if (other.hasStartTime()) {
                    setStartTime(other.getStartTime());
                }
                if (other.hasEndTime()) {
                    setEndTime(other.getEndTime());
                }
                if (other.hasColor()) {
                    this.bitField0_ |= 256;
                    this.color_ = other.color_;
                }
                if (other.hasUpdateTime()) {
                    setUpdateTime(other.getUpdateTime());
                }
                if (other.hasDirectType()) {
                    this.bitField0_ |= 1024;
                    this.directType_ = other.directType_;
                }
                return this;
            }

            /**
             * Same required-field chain as the message's isInitialized, rechecked on every call
             * because nothing is cached.
             */
            public final boolean isInitialized() {
                if (!hasEntryName()) {
                    return false;
                }
                if (!hasEntryId()) {
                    return false;
                }
                if (!hasPicUrl()) {
                    return false;
                }
                if (!hasOrder()) {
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

            /**
             * Parses one entry from the stream and merges it in. On failure, the partial entry
             * carried by the exception is merged first and the exception is then rethrown.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                MyFreeEntrance parsedMessage = null;
                MyFreeEntrance parsedMessage2;
                try {
                    try {
                        // Skips the required-field check; only build() enforces it.
                        parsedMessage2 = MyFreeEntrance.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (MyFreeEntrance) e.getUnfinishedMessage();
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

            public boolean hasEntryName() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Unlike the message getter, this always caches the decoded String, even when the
             * bytes were not valid UTF-8. After that, getEntryNameBytes returns the re-encoded
             * text, not the original bytes.
             */
            public String getEntryName() {
                Object ref = this.entryName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.entryName_ = s;
                return s;
            }

            /**
             * Encodes a String value to UTF-8 once and caches the ByteString in its place.
             */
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
             * Stores the String as given and defers UTF-8 encoding until bytes are needed. Null
             * throws NullPointerException and leaves the builder untouched.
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
             * Restores the default instance's value and clears bit 1, so hasEntryName is false and
             * build() fails until the field is set again.
             */
            public Builder clearEntryName() {
                this.bitField0_ &= -2;
                this.entryName_ = MyFreeEntrance.getDefaultInstance().getEntryName();
                return this;
            }

            /**
             * Stores the bytes without checking that they are valid UTF-8; getEntryName decodes
             * them later.
             */
            public Builder setEntryNameBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.entryName_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasEntryId() {
                return (this.bitField0_ & 2) == 2;
            }

            /**
             * Decodes and caches on first call, whatever the UTF-8 validity of the bytes.
             */
            public String getEntryId() {
                Object ref = this.entryId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.entryId_ = s;
                return s;
            }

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
             * Sets bit 2 and stores the String; null throws NullPointerException before anything
             * changes.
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
             * Resets to the default instance's value and clears bit 2 (-3 is ~2).
             */
            public Builder clearEntryId() {
                this.bitField0_ &= -3;
                this.entryId_ = MyFreeEntrance.getDefaultInstance().getEntryId();
                return this;
            }

            /**
             * Accepts raw bytes for field 2 without UTF-8 validation.
             */
            public Builder setEntryIdBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.entryId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasEntryDesc() {
                return (this.bitField0_ & 4) == 4;
            }

            /**
             * Decodes the builder's bytes once and keeps the String form from then on.
             */
            public String getEntryDesc() {
                Object ref = this.entryDesc_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.entryDesc_ = s;
                return s;
            }

            public ByteString getEntryDescBytes() {
                Object ref = this.entryDesc_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.entryDesc_ = b;
                return b;
            }

            /**
             * Sets optional field 3; build() succeeds whether or not it is set.
             */
            public Builder setEntryDesc(String value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.entryDesc_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 4 (-5 is ~4) and restores the default description.
             */
            public Builder clearEntryDesc() {
                this.bitField0_ &= -5;
                this.entryDesc_ = MyFreeEntrance.getDefaultInstance().getEntryDesc();
                return this;
            }

            public Builder setEntryDescBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.entryDesc_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasPicUrl() {
                return (this.bitField0_ & 8) == 8;
            }

            /**
             * Decodes and caches field 4 unconditionally, unlike the message getter.
             */
            public String getPicUrl() {
                Object ref = this.picUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.picUrl_ = s;
                return s;
            }

            public ByteString getPicUrlBytes() {
                Object ref = this.picUrl_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.picUrl_ = b;
                return b;
            }

            /**
             * Sets required field 4 and presence bit 8; null is rejected.
             */
            public Builder setPicUrl(String value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.picUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 8 (-9 is ~8), which makes build() fail again because picUrl is required.
             */
            public Builder clearPicUrl() {
                this.bitField0_ &= -9;
                this.picUrl_ = MyFreeEntrance.getDefaultInstance().getPicUrl();
                return this;
            }

            /**
             * Stores raw bytes for field 4 and sets bit 8.
             */
            public Builder setPicUrlBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.picUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasDirectUrl() {
                return (this.bitField0_ & 16) == 16;
            }

            /**
             * Decodes and caches field 5 on first read.
             */
            public String getDirectUrl() {
                Object ref = this.directUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.directUrl_ = s;
                return s;
            }

            public ByteString getDirectUrlBytes() {
                Object ref = this.directUrl_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.directUrl_ = b;
                return b;
            }

            /**
             * Sets optional field 5 and bit 16; null throws NullPointerException.
             */
            public Builder setDirectUrl(String value) {
                if (value != null) {
                    this.bitField0_ |= 16;
                    this.directUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 16 (-17 is ~16) and restores the default value.
             */
            public Builder clearDirectUrl() {
                this.bitField0_ &= -17;
                this.directUrl_ = MyFreeEntrance.getDefaultInstance().getDirectUrl();
                return this;
            }

            public Builder setDirectUrlBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 16;
                    this.directUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasOrder() {
                return (this.bitField0_ & 32) == 32;
            }

            /**
             * Returns 0 when never set; hasOrder reports whether it was set.
             */
            public int getOrder() {
                return this.order_;
            }

            /**
             * Any int is accepted, negative values included. They encode as ten-byte varints.
             */
            public Builder setOrder(int value) {
                this.bitField0_ |= 32;
                this.order_ = value;
                return this;
            }

            /**
             * Clears bit 32 (-33 is ~32) and resets to 0. build() then fails because order is
             * required.
             */
            public Builder clearOrder() {
                this.bitField0_ &= -33;
                this.order_ = 0;
                return this;
            }

            public boolean hasStartTime() {
                return (this.bitField0_ & 64) == 64;
            }

            public long getStartTime() {
                return this.startTime_;
            }

            /**
             * Sets required field 7 and bit 64; any long value is accepted.
             */
            public Builder setStartTime(long value) {
                this.bitField0_ |= 64;
                this.startTime_ = value;
                return this;
            }

            /**
             * Clears bit 64 (-65 is ~64) and resets to 0.
             */
            public Builder clearStartTime() {
                this.bitField0_ &= -65;
                this.startTime_ = 0;
                return this;
            }

            public boolean hasEndTime() {
                return (this.bitField0_ & 128) == 128;
            }

            public long getEndTime() {
                return this.endTime_;
            }

            /**
             * Sets required field 8 and bit 128. No ordering against startTime is checked.
             */
            public Builder setEndTime(long value) {
                this.bitField0_ |= 128;
                this.endTime_ = value;
                return this;
            }

            /**
             * Clears bit 128 (-129 is ~128) and resets to 0.
             */
            public Builder clearEndTime() {
                this.bitField0_ &= -129;
                this.endTime_ = 0;
                return this;
            }

            public boolean hasColor() {
                return (this.bitField0_ & 256) == 256;
            }

            /**
             * Decodes and caches field 9 on first read.
             */
            public String getColor() {
                Object ref = this.color_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.color_ = s;
                return s;
            }

            public ByteString getColorBytes() {
                Object ref = this.color_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.color_ = b;
                return b;
            }

            /**
             * Sets optional field 9 and bit 256; null is rejected before any change.
             */
            public Builder setColor(String value) {
                if (value != null) {
                    this.bitField0_ |= 256;
                    this.color_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 256 (-257 is ~256) and restores the default color value.
             */
            public Builder clearColor() {
                this.bitField0_ &= -257;
                this.color_ = MyFreeEntrance.getDefaultInstance().getColor();
                return this;
            }

            /**
             * Stores raw bytes for field 9 without validation.
             */
            public Builder setColorBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 256;
                    this.color_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasUpdateTime() {
                return (this.bitField0_ & 512) == 512;
            }

            public long getUpdateTime() {
                return this.updateTime_;
            }

            /**
             * Sets optional field 10 and bit 512. It is written to the wire even when the value is
             * 0.
             */
            public Builder setUpdateTime(long value) {
                this.bitField0_ |= 512;
                this.updateTime_ = value;
                return this;
            }

            /**
             * Clears bit 512 (-513 is ~512) and resets to 0.
             */
            public Builder clearUpdateTime() {
                this.bitField0_ &= -513;
                this.updateTime_ = 0;
                return this;
            }

            public boolean hasDirectType() {
                return (this.bitField0_ & 1024) == 1024;
            }

            /**
             * Decodes and caches field 11 on first read.
             */
            public String getDirectType() {
                Object ref = this.directType_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.directType_ = s;
                return s;
            }

            public ByteString getDirectTypeBytes() {
                Object ref = this.directType_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.directType_ = b;
                return b;
            }

            /**
             * Sets optional field 11 and bit 1024; null throws NullPointerException.
             */
            public Builder setDirectType(String value) {
                if (value != null) {
                    this.bitField0_ |= 1024;
                    this.directType_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 1024 (-1025 is ~1024) and restores the default value.
             */
            public Builder clearDirectType() {
                this.bitField0_ &= -1025;
                this.directType_ = MyFreeEntrance.getDefaultInstance().getDirectType();
                return this;
            }

            /**
             * Stores raw bytes for field 11 without UTF-8 validation.
             */
            public Builder setDirectTypeBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 1024;
                    this.directType_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Empty hook run by the constructor; it changes nothing.
             */
            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // Fills the default entry's fields after defaultInstance and PARSER are assigned, so
            // getters on the default instance never see null.
            defaultInstance.initFields();
        }
    }

    /**
     * Wraps a repeated list of SowingItem under field 1 and has no other fields. It is valid only
     * when every item has all of its required fields.
     */
    public static final class Banner extends GeneratedMessageLite implements BannerOrBuilder {
        /**
         * Shared empty banner. MyFreeEntranceList uses it as its banner_ default, and mergeBanner
         * treats it as nothing to merge into.
         */
        private static final Banner defaultInstance = new Banner(true);
        private static final long serialVersionUID = 0;
        public static final int SOWINGITEMS_FIELD_NUMBER = 1;
        public static Parser<Banner> PARSER = new AbstractParser<Banner>() {
            public Banner parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Banner(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        /**
         * Either the shared empty list or an unmodifiable wrapper, never a list callers can add
         * to.
         */
        private List<SowingItem> sowingItems_;

        private Banner(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private Banner(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static Banner getDefaultInstance() {
            return defaultInstance;
        }

        public Banner getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tag 10 (field 1, length-delimited) as one SowingItem per occurrence, in wire
         * order. Bit 1 of mutable_bitField0_ plays the role of a flag, set once sowingItems_ is a
         * private ArrayList; the list is frozen on both the normal and the failure exit.
         */
        private Banner(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag != 10) {
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                // Allocates on the first item only, so a banner with no items
                                // keeps the shared empty list.
                                if ((mutable_bitField0_ & 1) != 1) {
                                    this.sowingItems_ = new ArrayList<>();
                                    mutable_bitField0_ |= 1;
                                }
                                // Each nested item is parsed by SowingItem.PARSER within its own
                                // length limit, and its required fields are not checked here.
                                this.sowingItems_.add(input.readMessage(SowingItem.PARSER, extensionRegistry));
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partial banner, with whatever items were read, to the
                        // exception.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Freezes the list before rethrowing, so the partial banner exposes an
                    // unmodifiable list just as a complete one does.
                    if ((mutable_bitField0_ & 1) == 1) {
                        this.sowingItems_ = Collections.unmodifiableList(this.sowingItems_);
                    }
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((mutable_bitField0_ & 1) == 1) {
                this.sowingItems_ = Collections.unmodifiableList(this.sowingItems_);
            }
            makeExtensionsImmutable();
        }

        public Parser<Banner> getParserForType() {
            return PARSER;
        }

        /**
         * Returns the internal, already unmodifiable list without copying.
         */
        public List<SowingItem> getSowingItemsList() {
            return this.sowingItems_;
        }

        public List<? extends SowingItemOrBuilder> getSowingItemsOrBuilderList() {
            return this.sowingItems_;
        }

        /**
         * Returns 0 for the default instance and for a banner parsed with no items.
         */
        public int getSowingItemsCount() {
            return this.sowingItems_.size();
        }

        public SowingItem getSowingItems(int index) {
            return this.sowingItems_.get(index);
        }

        public SowingItemOrBuilder getSowingItemsOrBuilder(int index) {
            return this.sowingItems_.get(index);
        }

        /**
         * Only the list needs a default; Banner has no singular fields and no presence bits.
         */
        private void initFields() {
            this.sowingItems_ = Collections.emptyList();
        }

        /**
         * Valid when every item is valid, and an empty banner passes. The answer is cached in
         * memoizedIsInitialized.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            boolean z = true;
            if (isInitialized != -1) {
                if (isInitialized != 1) {
                    z = false;
                }
                return z;
            }
            for (int i = 0; i < getSowingItemsCount(); i++) {
                if (!getSowingItems(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each item as field 1 in list order. An empty banner writes no bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            for (int i = 0; i < this.sowingItems_.size(); i++) {
                output.writeMessage(1, this.sowingItems_.get(i));
            }
        }

        /**
         * Sums tag, length prefix and size for each item and caches the total. Example: with no
         * items the size is 0, yet an empty banner set on a list still costs that list 2 bytes
         * (tag plus a zero length).
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            for (int i = 0; i < this.sowingItems_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(1, this.sowingItems_.get(i));
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        /**
         * Delegates Java serialization to the base class's replacement object.
         */
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a banner and throws if any item lacks a required field.
         */
        public static Banner parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Banner parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Banner parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Banner parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Banner parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Banner parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Length-prefixed read; returns null when the stream is already at its end.
         */
        public static Banner parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Banner parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Reads up to the coded stream's current limit or its end.
         */
        public static Banner parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Banner parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the prototype's items by reference; the builder copies them only on its first
         * edit.
         */
        public static Builder newBuilder(Banner prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable form of Banner. Bit 1 of bitField0_ only tracks whether sowingItems_ is a
         * private ArrayList, since Banner has no singular fields.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Banner, Builder> implements BannerOrBuilder {
            private int bitField0_;
            /**
             * Starts as the shared empty list; ensureSowingItemsIsMutable copies it before the
             * first change.
             */
            private List<SowingItem> sowingItems_ = Collections.emptyList();

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Installs a fresh empty list and clears bit 1 (-2 is ~1), so the next edit copies the
             * list instead of touching a shared one.
             */
            public Builder clear() {
                super.clear();
                this.sowingItems_ = Collections.emptyList();
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Builds a partial banner and merges it into a new builder. This freezes this
             * builder's list, so both builders copy it before their next edit.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Banner getDefaultInstanceForType() {
                return Banner.getDefaultInstance();
            }

            /**
             * Throws via newUninitializedMessageException when any item lacks a required field;
             * otherwise it returns the buildPartial result.
             */
            public Banner build() {
                Banner result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Freezes a private list and clears bit 1 before handing it to the result, so later
             * builder edits copy first and never reach the built banner.
             */
            public Banner buildPartial() {
                Banner result = new Banner(this);
                if ((this.bitField0_ & 1) == 1) {
                    this.sowingItems_ = Collections.unmodifiableList(this.sowingItems_);
                    this.bitField0_ &= -2;
                }
                result.sowingItems_ = this.sowingItems_;
                return result;
            }

            /**
             * Appends other's items after this builder's items. An empty builder adopts other's
             * frozen list by reference and marks it shared. Merging the default instance returns
             * at once.
             */
            public Builder mergeFrom(Banner other) {
                if (other == Banner.getDefaultInstance()) {
                    return this;
                }
                if (!other.sowingItems_.isEmpty()) {
                    if (this.sowingItems_.isEmpty()) {
                        this.sowingItems_ = other.sowingItems_;
                        this.bitField0_ &= -2;
                    } else {
                        ensureSowingItemsIsMutable();
                        this.sowingItems_.addAll(other.sowingItems_);
                    }
                }
                return this;
            }

            /**
             * Checks every current item on each call; nothing is cached.
             */
            public final boolean isInitialized() {
                for (int i = 0; i < getSowingItemsCount(); i++) {
                    if (!getSowingItems(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses one banner and merges it in. On failure, the partial banner carried by the
             * exception is merged first and the exception is then rethrown.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Banner parsedMessage = null;
                Banner parsedMessage2;
                try {
                    try {
                        parsedMessage2 = Banner.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (Banner) e.getUnfinishedMessage();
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

            /**
             * Copy-on-write. When bit 1 is clear, the list may belong to a built banner or be the
             * shared empty list, so it is copied into a new ArrayList and the bit is set.
             */
            private void ensureSowingItemsIsMutable() {
                if ((this.bitField0_ & 1) != 1) {
                    this.sowingItems_ = new ArrayList<>(this.sowingItems_);
                    this.bitField0_ |= 1;
                }
            }

            /**
             * Unmodifiable view of the live list; the builder's later edits show through until the
             * next copy.
             */
            public List<SowingItem> getSowingItemsList() {
                return Collections.unmodifiableList(this.sowingItems_);
            }

            public int getSowingItemsCount() {
                return this.sowingItems_.size();
            }

            public SowingItem getSowingItems(int index) {
                return this.sowingItems_.get(index);
            }

            /**
             * Replaces the item at index after rejecting null; the index must lie in 0..count-1.
             */
            public Builder setSowingItems(int index, SowingItem value) {
                if (value != null) {
                    ensureSowingItemsIsMutable();
                    this.sowingItems_.set(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Builds the item first, so an item builder missing required fields throws here.
             */
            public Builder setSowingItems(int index, SowingItem.Builder builderForValue) {
                ensureSowingItemsIsMutable();
                this.sowingItems_.set(index, builderForValue.build());
                return this;
            }

            /**
             * Appends to the end; null throws NullPointerException before the list is copied.
             */
            public Builder addSowingItems(SowingItem value) {
                if (value != null) {
                    ensureSowingItemsIsMutable();
                    this.sowingItems_.add(value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Inserts at index and shifts later items right; index may equal the count.
             */
            public Builder addSowingItems(int index, SowingItem value) {
                if (value != null) {
                    ensureSowingItemsIsMutable();
                    this.sowingItems_.add(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Builds and appends one item.
             */
            public Builder addSowingItems(SowingItem.Builder builderForValue) {
                ensureSowingItemsIsMutable();
                this.sowingItems_.add(builderForValue.build());
                return this;
            }

            /**
             * Builds the item and inserts it at index.
             */
            public Builder addSowingItems(int index, SowingItem.Builder builderForValue) {
                ensureSowingItemsIsMutable();
                this.sowingItems_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Makes the list private before appending all given items, even when values turns out
             * to be empty.
             */
            public Builder addAllSowingItems(Iterable<? extends SowingItem> values) {
                ensureSowingItemsIsMutable();
                GeneratedMessageLite.Builder.addAll(values, this.sowingItems_);
                return this;
            }

            /**
             * Installs a new empty list rather than clearing the current one, which may be shared.
             */
            public Builder clearSowingItems() {
                this.sowingItems_ = Collections.emptyList();
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Copies a shared list before removing, so a built banner keeps its items.
             */
            public Builder removeSowingItems(int index) {
                ensureSowingItemsIsMutable();
                this.sowingItems_.remove(index);
                return this;
            }

            /**
             * Empty hook run by the constructor.
             */
            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // Fills the default banner's list after defaultInstance and PARSER exist.
            defaultInstance.initFields();
        }
    }

    /**
     * One banner item with ten fields numbered 1 to 10; each field's presence bit is 1 << (number
     * - 1). sowingId, picUrl, picType, picValue, picOrder, status, startTime and endTime are
     * required, and sowingName and source are optional.
     */
    public static final class SowingItem extends GeneratedMessageLite implements SowingItemOrBuilder {
        public static final int ENDTIME_FIELD_NUMBER = 8;
        public static final int PICORDER_FIELD_NUMBER = 5;
        public static final int PICTYPE_FIELD_NUMBER = 3;
        public static final int PICURL_FIELD_NUMBER = 2;
        public static final int PICVALUE_FIELD_NUMBER = 4;
        public static final int SOURCE_FIELD_NUMBER = 10;
        public static final int SOWINGID_FIELD_NUMBER = 1;
        public static final int SOWINGNAME_FIELD_NUMBER = 9;
        public static final int STARTTIME_FIELD_NUMBER = 7;
        public static final int STATUS_FIELD_NUMBER = 6;
        /**
         * Shared empty item with presence mask 0. Its fields are filled by the static block at the
         * end of this class.
         */
        private static final SowingItem defaultInstance = new SowingItem(true);
        private static final long serialVersionUID = 0;
        /**
         * Parser used for every item that Banner's parsing constructor reads.
         */
        public static Parser<SowingItem> PARSER = new AbstractParser<SowingItem>() {
            public SowingItem parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new SowingItem(input, extensionRegistry);
            }
        };
        /**
         * Presence bits: 1 sowingId, 2 picUrl, 4 picType, 8 picValue, 16 picOrder, 32 status, 64
         * startTime, 128 endTime, 256 sowingName, 512 source.
         */
        private int bitField0_;
        private long endTime_;
        private int picOrder_;
        /**
         * Object-typed string fields hold either raw ByteString from the wire or a String; the
         * getters switch the stored form on demand.
         */
        private Object picType_;
        private Object picUrl_;
        private Object picValue_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private Object source_;
        private Object sowingId_;
        private Object sowingName_;
        private long startTime_;
        private Object status_;

        /**
         * Used by Builder.buildPartial, which sets every field and the mask right after this
         * returns.
         */
        private SowingItem(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Only for the default instance; fields stay null until the static block runs.
         */
        private SowingItem(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static SowingItem getDefaultInstance() {
            return defaultInstance;
        }

        public SowingItem getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Tags 10, 18, 26 and 34 are fields 1 to 4 as length-delimited bytes; 40 is field 5 as a
         * varint; 50 is field 6 as bytes; 56 and 64 are fields 7 and 8 as varints; 74 and 82 are
         * fields 9 and 10 as bytes. A repeated field overwrites its earlier value, and unknown
         * tags are skipped.
         */
        private SowingItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag != 10) {
                                if (tag != 18) {
                                    if (tag != 26) {
                                        if (tag != 34) {
                                            if (tag != 40) {
                                                if (tag != 50) {
                                                    if (tag != 56) {
                                                        if (tag != 64) {
                                                            if (tag != 74) {
                                                                if (tag != 82) {
                                                                    // A false return from parseUnknownField ends the
                                                                    // loop in the same way as tag 0.
                                                                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                                                                        done = true;
                                                                    }
                                                                } else {
                                                                    this.bitField0_ |= 512;
                                                                    // Tag 82 is 10 << 3 | 2; presence bit 512 is 1 << 9.
                                                                    this.source_ = input.readBytes();
                                                                }
                                                            } else {
                                                                this.bitField0_ |= 256;
                                                                this.sowingName_ = input.readBytes();
                                                            }
                                                        } else {
                                                            this.bitField0_ |= 128;
                                                            this.endTime_ = input.readInt64();
                                                        }
                                                    } else {
                                                        this.bitField0_ |= 64;
                                                        this.startTime_ = input.readInt64();
                                                    }
                                                } else {
                                                    this.bitField0_ |= 32;
                                                    this.status_ = input.readBytes();
                                                }
                                            } else {
                                                this.bitField0_ |= 16;
                                                // Tag 40 is field 5 as a varint; picOrder is a
                                                // signed int32.
                                                this.picOrder_ = input.readInt32();
                                            }
                                        } else {
                                            this.bitField0_ |= 8;
                                            this.picValue_ = input.readBytes();
                                        }
                                    } else {
                                        this.bitField0_ |= 4;
                                        this.picType_ = input.readBytes();
                                    }
                                } else {
                                    this.bitField0_ |= 2;
                                    this.picUrl_ = input.readBytes();
                                }
                            } else {
                                this.bitField0_ |= 1;
                                this.sowingId_ = input.readBytes();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly read item so that a caller can merge what was read
                        // before the error.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        // Wraps other I/O errors so that this constructor only throws
                        // InvalidProtocolBufferException.
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            makeExtensionsImmutable();
        }

        public Parser<SowingItem> getParserForType() {
            return PARSER;
        }

        public boolean hasSowingId() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Decodes the stored bytes on the first call and caches the String only if they are valid
         * UTF-8. Invalid bytes are decoded again on each call and kept intact for
         * getSowingIdBytes.
         */
        public String getSowingId() {
            Object ref = this.sowingId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.sowingId_ = s;
                }
                return s;
            }
            return (String) ref;
        }

        /**
         * Encodes a String value once and caches the bytes in its place; a later getSowingId
         * decodes them again.
         */
        public ByteString getSowingIdBytes() {
            Object ref = this.sowingId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.sowingId_ = b;
            return b;
        }

        public boolean hasPicUrl() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Lazy UTF-8 decode of field 2, caching only valid text.
         */
        public String getPicUrl() {
            Object ref = this.picUrl_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.picUrl_ = s;
                }
                return s;
            }
            return (String) ref;
        }

        /**
         * Returns or caches the UTF-8 bytes of field 2.
         */
        public ByteString getPicUrlBytes() {
            Object ref = this.picUrl_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.picUrl_ = b;
            return b;
        }

        public boolean hasPicType() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Lazy UTF-8 decode of field 3, using the same caching rule.
         */
        public String getPicType() {
            Object ref = this.picType_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.picType_ = s;
                }
                return s;
            }
            return (String) ref;
        }

        /**
         * Returns or caches the UTF-8 bytes of field 3.
         */
        public ByteString getPicTypeBytes() {
            Object ref = this.picType_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.picType_ = b;
            return b;
        }

        public boolean hasPicValue() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Lazy UTF-8 decode of field 4.
         */
        public String getPicValue() {
            Object ref = this.picValue_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.picValue_ = s;
                }
                return s;
            }
            return (String) ref;
        }

        /**
         * Returns or caches the UTF-8 bytes of field 4.
         */
        public ByteString getPicValueBytes() {
            Object ref = this.picValue_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.picValue_ = b;
            return b;
        }

        /**
         * Presence bit 16. picOrder is required, so an explicit 0 must still set this bit.
         */
        public boolean hasPicOrder() {
            return (this.bitField0_ & 16) == 16;
        }

        public int getPicOrder() {
            return this.picOrder_;
        }

        public boolean hasStatus() {
            return (this.bitField0_ & 32) == 32;
        }

        /**
         * Field 6 is stored as text, and it is required by isInitialized.
         */
        public String getStatus() {
            Object ref = this.status_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.status_ = s;
                }
                return s;
            }
            return (String) ref;
        }

        /**
         * Returns or caches the UTF-8 bytes of field 6.
         */
        public ByteString getStatusBytes() {
            Object ref = this.status_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.status_ = b;
            return b;
        }

        public boolean hasStartTime() {
            return (this.bitField0_ & 64) == 64;
        }

        public long getStartTime() {
            return this.startTime_;
        }

        public boolean hasEndTime() {
            return (this.bitField0_ & 128) == 128;
        }

        public long getEndTime() {
            return this.endTime_;
        }

        public boolean hasSowingName() {
            return (this.bitField0_ & 256) == 256;
        }

        /**
         * Lazy UTF-8 decode of optional field 9.
         */
        public String getSowingName() {
            Object ref = this.sowingName_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.sowingName_ = s;
                }
                return s;
            }
            return (String) ref;
        }

        /**
         * Returns or caches the UTF-8 bytes of field 9.
         */
        public ByteString getSowingNameBytes() {
            Object ref = this.sowingName_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.sowingName_ = b;
            return b;
        }

        public boolean hasSource() {
            return (this.bitField0_ & 512) == 512;
        }

        /**
         * Lazy UTF-8 decode of optional field 10.
         */
        public String getSource() {
            Object ref = this.source_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.source_ = s;
                }
                return s;
            }
            return (String) ref;
        }

        /**
         * Returns or caches the UTF-8 bytes of field 10.
         */
        public ByteString getSourceBytes() {
            Object ref = this.source_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.source_ = b;
            return b;
        }

        /**
         * Sets defaults for all ten fields and leaves the presence mask untouched.
         */
        private void initFields() {
            this.sowingId_ = "";
            this.picUrl_ = "";
            this.picType_ = "";
            this.picValue_ = "";
            this.picOrder_ = 0;
            this.status_ = "";
            this.startTime_ = 0;
            this.endTime_ = 0;
            this.sowingName_ = "";
            this.source_ = "";
        }

        /**
         * Checks the eight required fields in field order, stops at the first missing one, and
         * caches the answer. Example: an item with every field except status fails at hasStatus,
         * stores 0, and makes its Banner and the enclosing list invalid too.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            boolean z = true;
            if (isInitialized != -1) {
                if (isInitialized != 1) {
                    z = false;
                }
                return z;
            } else if (!hasSowingId()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasPicUrl()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasPicType()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasPicValue()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasPicOrder()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasStatus()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasStartTime()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (hasEndTime()) {
                this.memoizedIsInitialized = 1;
                return true;
            } else {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }

        /**
         * Emits only present fields in field-number order. String fields go through the Bytes
         * getters, which may cache encoded bytes as a side effect.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // Computes and caches the size first; the result is not used here.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getSowingIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getPicUrlBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getPicTypeBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getPicValueBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeInt32(5, this.picOrder_);
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeBytes(6, getStatusBytes());
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeInt64(7, this.startTime_);
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeInt64(8, this.endTime_);
            }
            if ((this.bitField0_ & 256) == 256) {
                output.writeBytes(9, getSowingNameBytes());
            }
            if ((this.bitField0_ & 512) == 512) {
                output.writeBytes(10, getSourceBytes());
            }
        }

        /**
         * Sums tag, length prefix and payload for each present field and caches the total.
         * Example: with only picOrder = 5 set, the size is 1 tag byte + 1 varint byte = 2.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeBytesSize(1, getSowingIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeBytesSize(2, getPicUrlBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeBytesSize(3, getPicTypeBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.computeBytesSize(4, getPicValueBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                size2 += CodedOutputStream.computeInt32Size(5, this.picOrder_);
            }
            if ((this.bitField0_ & 32) == 32) {
                size2 += CodedOutputStream.computeBytesSize(6, getStatusBytes());
            }
            if ((this.bitField0_ & 64) == 64) {
                size2 += CodedOutputStream.computeInt64Size(7, this.startTime_);
            }
            if ((this.bitField0_ & 128) == 128) {
                size2 += CodedOutputStream.computeInt64Size(8, this.endTime_);
            }
            if ((this.bitField0_ & 256) == 256) {
                size2 += CodedOutputStream.computeBytesSize(9, getSowingNameBytes());
            }
            if ((this.bitField0_ & 512) == 512) {
                size2 += CodedOutputStream.computeBytesSize(10, getSourceBytes());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        /**
         * Delegates Java serialization to the base class's replacement object.
         */
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses one item and throws if any of the eight required fields is missing.
         */
        public static SowingItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SowingItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SowingItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SowingItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SowingItem parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SowingItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Length-prefixed read; returns null when the stream is already at its end.
         */
        public static SowingItem parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static SowingItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Reads up to the coded stream's current limit or its end.
         */
        public static SowingItem parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SowingItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the prototype's present fields into a new builder, keeping each string in its
         * stored form.
         */
        public static Builder newBuilder(SowingItem prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable form of SowingItem. Its presence bits match the message's, so buildPartial
         * copies them without translation.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<SowingItem, Builder> implements SowingItemOrBuilder {
            private int bitField0_;
            private long endTime_;
            private int picOrder_;
            private Object picType_ = "";
            private Object picUrl_ = "";
            private Object picValue_ = "";
            private Object source_ = "";
            private Object sowingId_ = "";
            private Object sowingName_ = "";
            private long startTime_;
            private Object status_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets each field to its default and clears its bit: -2 is ~1, -3 is ~2 and so on up
             * to -513, which is ~512.
             */
            public Builder clear() {
                super.clear();
                this.sowingId_ = "";
                this.bitField0_ &= -2;
                this.picUrl_ = "";
                this.bitField0_ &= -3;
                this.picType_ = "";
                this.bitField0_ &= -5;
                this.picValue_ = "";
                this.bitField0_ &= -9;
                this.picOrder_ = 0;
                this.bitField0_ &= -17;
                this.status_ = "";
                this.bitField0_ &= -33;
                this.startTime_ = 0;
                this.bitField0_ &= -65;
                this.endTime_ = 0;
                this.bitField0_ &= -129;
                this.sowingName_ = "";
                this.bitField0_ &= -257;
                this.source_ = "";
                this.bitField0_ &= -513;
                return this;
            }

            /**
             * Copies through buildPartial and mergeFrom. The values are immutable Strings,
             * ByteStrings or primitives, so they are shared.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public SowingItem getDefaultInstanceForType() {
                return SowingItem.getDefaultInstance();
            }

            /**
             * Throws when any required field is unset; buildPartial skips this check.
             */
            public SowingItem build() {
                SowingItem result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies each value and its presence bit into the new item. Unset fields carry their
             * defaults.
             */
            public SowingItem buildPartial() {
                SowingItem result = new SowingItem(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.sowingId_ = this.sowingId_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.picUrl_ = this.picUrl_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.picType_ = this.picType_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.picValue_ = this.picValue_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.picOrder_ = this.picOrder_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.status_ = this.status_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }
                result.startTime_ = this.startTime_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 128;
                }
                result.endTime_ = this.endTime_;
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 256;
                }
                result.sowingName_ = this.sowingName_;
                if ((from_bitField0_ & 512) == 512) {
                    to_bitField0_ |= 512;
                }
                result.source_ = this.source_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Overwrites each field that other has set, keeping strings in their stored form.
             * Merging the default instance returns at once.
             */
            public Builder mergeFrom(SowingItem other) {
                if (other == SowingItem.getDefaultInstance()) {
                    return this;
                }
                if (other.hasSowingId()) {
                    this.bitField0_ |= 1;
                    this.sowingId_ = other.sowingId_;
                }
                if (other.hasPicUrl()) {
                    this.bitField0_ |= 2;
                    this.picUrl_ = other.picUrl_;
                }
                if (other.hasPicType()) {
                    this.bitField0_ |= 4;
                    this.picType_ = other.picType_;
                }
                if (other.hasPicValue()) {
                    this.bitField0_ |= 8;
                    this.picValue_ = other.picValue_;
                }
                // Numeric fields go through the setters, which set the same bits as the direct
                // assignments do.
                if (other.hasPicOrder()) {
                    setPicOrder(other.getPicOrder());
                }
                if (other.hasStatus()) {
                    this.bitField0_ |= 32;
                    this.status_ = other.status_;
                }
                if (other.hasStartTime()) {
                    setStartTime(other.getStartTime());
                }
                if (other.hasEndTime()) {
                    setEndTime(other.getEndTime());
                }
                if (other.hasSowingName()) {
                    this.bitField0_ |= 256;
                    this.sowingName_ = other.sowingName_;
                }
                if (other.hasSource()) {
                    this.bitField0_ |= 512;
                    this.source_ = other.source_;
                }
                return this;
            }

            /**
             * Required-field chain identical to the message's isInitialized, rechecked on every
             * call.
             */
            public final boolean isInitialized() {
                if (!hasSowingId()) {
                    return false;
                }
                if (!hasPicUrl()) {
                    return false;
                }
                if (!hasPicType()) {
                    return false;
                }
                if (!hasPicValue()) {
                    return false;
                }
                if (!hasPicOrder()) {
                    return false;
                }
                if (!hasStatus()) {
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

            /**
             * Parses one item and merges it. On failure, the partial item from the exception is
             * merged and the exception is rethrown.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SowingItem parsedMessage = null;
                SowingItem parsedMessage2;
                try {
                    try {
                        parsedMessage2 = SowingItem.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (SowingItem) e.getUnfinishedMessage();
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

            public boolean hasSowingId() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Unlike the message getter, this always caches the decoded String, even for invalid
             * UTF-8, so the original bytes are lost afterwards.
             */
            public String getSowingId() {
                Object ref = this.sowingId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.sowingId_ = s;
                return s;
            }

            public ByteString getSowingIdBytes() {
                Object ref = this.sowingId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.sowingId_ = b;
                return b;
            }

            /**
             * Stores the String as given and sets bit 1; null throws NullPointerException before
             * anything changes.
             */
            public Builder setSowingId(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.sowingId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Restores the default value and clears bit 1 (-2 is ~1). build() fails until it is
             * set again.
             */
            public Builder clearSowingId() {
                this.bitField0_ &= -2;
                this.sowingId_ = SowingItem.getDefaultInstance().getSowingId();
                return this;
            }

            /**
             * Stores raw bytes without UTF-8 validation.
             */
            public Builder setSowingIdBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.sowingId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasPicUrl() {
                return (this.bitField0_ & 2) == 2;
            }

            /**
             * Decodes and caches field 2 unconditionally.
             */
            public String getPicUrl() {
                Object ref = this.picUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.picUrl_ = s;
                return s;
            }

            public ByteString getPicUrlBytes() {
                Object ref = this.picUrl_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.picUrl_ = b;
                return b;
            }

            /**
             * Sets required field 2 and bit 2; null is rejected.
             */
            public Builder setPicUrl(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.picUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 2 (-3 is ~2) and restores the default.
             */
            public Builder clearPicUrl() {
                this.bitField0_ &= -3;
                this.picUrl_ = SowingItem.getDefaultInstance().getPicUrl();
                return this;
            }

            public Builder setPicUrlBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.picUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasPicType() {
                return (this.bitField0_ & 4) == 4;
            }

            /**
             * Decodes and caches field 3 on first read.
             */
            public String getPicType() {
                Object ref = this.picType_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.picType_ = s;
                return s;
            }

            public ByteString getPicTypeBytes() {
                Object ref = this.picType_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.picType_ = b;
                return b;
            }

            /**
             * Sets required field 3 and bit 4.
             */
            public Builder setPicType(String value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.picType_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 4 (-5 is ~4) and restores the default.
             */
            public Builder clearPicType() {
                this.bitField0_ &= -5;
                this.picType_ = SowingItem.getDefaultInstance().getPicType();
                return this;
            }

            public Builder setPicTypeBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.picType_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasPicValue() {
                return (this.bitField0_ & 8) == 8;
            }

            /**
             * Decodes and caches field 4 on first read.
             */
            public String getPicValue() {
                Object ref = this.picValue_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.picValue_ = s;
                return s;
            }

            public ByteString getPicValueBytes() {
                Object ref = this.picValue_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.picValue_ = b;
                return b;
            }

            /**
             * Sets required field 4 and bit 8.
             */
            public Builder setPicValue(String value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.picValue_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 8 (-9 is ~8) and restores the default.
             */
            public Builder clearPicValue() {
                this.bitField0_ &= -9;
                this.picValue_ = SowingItem.getDefaultInstance().getPicValue();
                return this;
            }

            public Builder setPicValueBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.picValue_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasPicOrder() {
                return (this.bitField0_ & 16) == 16;
            }

            public int getPicOrder() {
                return this.picOrder_;
            }

            /**
             * Any int is accepted; negative values encode as ten-byte varints.
             */
            public Builder setPicOrder(int value) {
                this.bitField0_ |= 16;
                this.picOrder_ = value;
                return this;
            }

            /**
             * Clears bit 16 (-17 is ~16) and resets to 0, which makes build() fail again.
             */
            public Builder clearPicOrder() {
                this.bitField0_ &= -17;
                this.picOrder_ = 0;
                return this;
            }

            public boolean hasStatus() {
                return (this.bitField0_ & 32) == 32;
            }

            /**
             * Decodes and caches field 6 on first read.
             */
            public String getStatus() {
                Object ref = this.status_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.status_ = s;
                return s;
            }

            public ByteString getStatusBytes() {
                Object ref = this.status_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.status_ = b;
                return b;
            }

            /**
             * Sets required field 6 and bit 32; null is rejected.
             */
            public Builder setStatus(String value) {
                if (value != null) {
                    this.bitField0_ |= 32;
                    this.status_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 32 (-33 is ~32) and restores the default.
             */
            public Builder clearStatus() {
                this.bitField0_ &= -33;
                this.status_ = SowingItem.getDefaultInstance().getStatus();
                return this;
            }

            public Builder setStatusBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 32;
                    this.status_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasStartTime() {
                return (this.bitField0_ & 64) == 64;
            }

            public long getStartTime() {
                return this.startTime_;
            }

            /**
             * Sets required field 7 and bit 64; any long value is accepted.
             */
            public Builder setStartTime(long value) {
                this.bitField0_ |= 64;
                this.startTime_ = value;
                return this;
            }

            /**
             * Clears bit 64 (-65 is ~64) and resets to 0.
             */
            public Builder clearStartTime() {
                this.bitField0_ &= -65;
                this.startTime_ = 0;
                return this;
            }

            public boolean hasEndTime() {
                return (this.bitField0_ & 128) == 128;
            }

            public long getEndTime() {
                return this.endTime_;
            }

            /**
             * Sets required field 8 and bit 128; it is not compared with startTime.
             */
            public Builder setEndTime(long value) {
                this.bitField0_ |= 128;
                this.endTime_ = value;
                return this;
            }

            /**
             * Clears bit 128 (-129 is ~128) and resets to 0.
             */
            public Builder clearEndTime() {
                this.bitField0_ &= -129;
                this.endTime_ = 0;
                return this;
            }

            public boolean hasSowingName() {
                return (this.bitField0_ & 256) == 256;
            }

            /**
             * Decodes and caches optional field 9 on first read.
             */
            public String getSowingName() {
                Object ref = this.sowingName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.sowingName_ = s;
                return s;
            }

            public ByteString getSowingNameBytes() {
                Object ref = this.sowingName_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.sowingName_ = b;
                return b;
            }

            /**
             * Sets optional field 9 and bit 256; null is rejected.
             */
            public Builder setSowingName(String value) {
                if (value != null) {
                    this.bitField0_ |= 256;
                    this.sowingName_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 256 (-257 is ~256) and restores the default.
             */
            public Builder clearSowingName() {
                this.bitField0_ &= -257;
                this.sowingName_ = SowingItem.getDefaultInstance().getSowingName();
                return this;
            }

            public Builder setSowingNameBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 256;
                    this.sowingName_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public boolean hasSource() {
                return (this.bitField0_ & 512) == 512;
            }

            /**
             * Decodes and caches optional field 10 on first read.
             */
            public String getSource() {
                Object ref = this.source_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.source_ = s;
                return s;
            }

            public ByteString getSourceBytes() {
                Object ref = this.source_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.source_ = b;
                return b;
            }

            /**
             * Sets optional field 10 and bit 512; null throws NullPointerException.
             */
            public Builder setSource(String value) {
                if (value != null) {
                    this.bitField0_ |= 512;
                    this.source_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 512 (-513 is ~512) and restores the default.
             */
            public Builder clearSource() {
                this.bitField0_ &= -513;
                this.source_ = SowingItem.getDefaultInstance().getSource();
                return this;
            }

            /**
             * Stores raw bytes for field 10 without validation.
             */
            public Builder setSourceBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 512;
                    this.source_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Empty hook run by the constructor.
             */
            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // Fills the default item's fields after defaultInstance and PARSER are assigned, so
            // getters on it never see null.
            defaultInstance.initFields();
        }
    }
}
