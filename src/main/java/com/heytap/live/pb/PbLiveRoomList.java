/*
 * Defines the wire messages for a live-room list response, built on the Protocol Buffers lite
 * runtime. LiveRoomList wraps a status code, a message text and one Data payload. Data carries
 * paging numbers plus repeated Item, Banner and PbLiveRoom.LiveRoom entries, and each Banner holds
 * repeated SowingItem entries. Bytes enter through each type's PARSER, whose private stream
 * constructor reads tags in a loop and recurses into nested PARSERs, and they leave through
 * writeTo, which emits only fields whose presence bit is set. Messages expose no setters: each is
 * assembled or edited through its nested Builder, whose buildPartial hands values, presence bits
 * and frozen lists to the new message, and isInitialized enforces the required fields before build
 * succeeds.
 */
package com.heytap.live.pb;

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
 * Static container for five read-view interfaces and five message types; it keeps no instance
 * state of its own, so all use goes through the nested classes.
 */
public final class PbLiveRoomList {
    /**
     * Has an empty body because none of these message types declare extensions, so passing a
     * registry here adds nothing to it; callers can still invoke it when preparing a registry for
     * parsing.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read view shared by a finished SowingItem and its Builder, so code that only inspects an
     * item can accept either one. String fields come in pairs over one stored value: the String
     * getter decodes UTF-8 and the ByteString getter returns the encoded form.
     */
    public interface SowingItemOrBuilder extends MessageLiteOrBuilder {
        String getAnchorId();

        ByteString getAnchorIdBytes();

        String getId();

        ByteString getIdBytes();

        /**
         * Returns 0 when the field was never set; only hasPicType tells an explicit 0 apart from
         * an absent value, and SowingItem.isInitialized requires it to be present.
         */
        int getPicType();

        String getPicUrl();

        ByteString getPicUrlBytes();

        String getPicValue();

        ByteString getPicValueBytes();

        /**
         * Status is optional: isInitialized does not check hasStatus, so a missing value simply
         * reads as 0.
         */
        int getStatus();

        boolean hasAnchorId();

        boolean hasId();

        boolean hasPicType();

        boolean hasPicUrl();

        boolean hasPicValue();

        boolean hasStatus();
    }

    /**
     * Private so the holder class is never instantiated; the nested types are reached statically.
     */
    private PbLiveRoomList() {
    }

    /**
     * Read view shared by Banner and Banner.Builder. The three string fields locationId, id and
     * name are each required for a Banner to pass isInitialized, while the repeated sowing items
     * may be empty.
     */
    public interface BannerOrBuilder extends MessageLiteOrBuilder {
        String getId();

        ByteString getIdBytes();

        String getLocationId();

        ByteString getLocationIdBytes();

        String getName();

        ByteString getNameBytes();

        /**
         * Index must lie between 0 and getSowingItemsCount() minus one; the backing List throws
         * IndexOutOfBoundsException otherwise.
         */
        SowingItem getSowingItems(int i);

        int getSowingItemsCount();

        List<SowingItem> getSowingItemsList();

        boolean hasId();

        boolean hasLocationId();

        boolean hasName();
    }

    /**
     * Read view shared by Data and Data.Builder: four optional scalar fields describing the page
     * plus three independent repeated lists. An untouched list reads as empty, never null.
     */
    public interface DataOrBuilder extends MessageLiteOrBuilder {
        Banner getBanners(int i);

        int getBannersCount();

        List<Banner> getBannersList();

        Item getItems(int i);

        int getItemsCount();

        List<Item> getItemsList();

        /**
         * Entries are PbLiveRoom.LiveRoom messages decoded by that type's own PARSER, so their
         * layout and required fields are defined there.
         */
        PbLiveRoom.LiveRoom getLiveRooms(int i);

        int getLiveRoomsCount();

        List<PbLiveRoom.LiveRoom> getLiveRoomsList();

        String getModuleId();

        ByteString getModuleIdBytes();

        /**
         * Like getOffset and getTimeline, returns 0 when absent; pair it with hasNewscount to tell
         * an explicit 0 from a missing field.
         */
        int getNewscount();

        int getOffset();

        int getTimeline();

        boolean hasModuleId();

        boolean hasNewscount();

        boolean hasOffset();

        boolean hasTimeline();
    }

    /**
     * Read view shared by Item and Item.Builder: two string fields, id and map, both of which must
     * be present for isInitialized to pass.
     */
    public interface ItemOrBuilder extends MessageLiteOrBuilder {
        String getId();

        ByteString getIdBytes();

        String getMap();

        ByteString getMapBytes();

        boolean hasId();

        boolean hasMap();
    }

    /**
     * Read view shared by LiveRoomList and its Builder. The code field is the only required one;
     * getData returns the empty Data default rather than null when no payload was set.
     */
    public interface LiveRoomListOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        Data getData();

        String getMsg();

        ByteString getMsgBytes();

        boolean hasCode();

        boolean hasData();

        boolean hasMsg();
    }

    /**
     * A group of SowingItem entries tagged with a location id, an id and a name, written as fields
     * 1, 2, 3 and 4 in that order. No public member changes a field's value once the stream
     * constructor or Builder.buildPartial has filled it, which is what lets the size and validity
     * results be cached.
     */
    public static final class Banner extends GeneratedMessageLite implements BannerOrBuilder {
        /**
         * Shared empty Banner made with the no-init constructor. Its bitField0_ is 0, so every
         * has* method is false, and Builder.mergeFrom recognises it by identity to skip merging.
         */
        private static final Banner defaultInstance = new Banner(true);
        /**
         * These numbers must match the tags the stream constructor dispatches on and the numbers
         * writeTo passes; id is field 2, so it is read as tag 2 * 8 + 2 = 18.
         */
        public static final int ID_FIELD_NUMBER = 2;
        public static final int LOCATIONID_FIELD_NUMBER = 1;
        public static final int NAME_FIELD_NUMBER = 3;
        /**
         * Single decoding entry point used by every static parseFrom overload and by Data when it
         * meets a field 6 entry. parsePartialFrom only builds the object; the library's
         * whole-message parse methods then reject the result with InvalidProtocolBufferException
         * when isInitialized is false.
         */
        public static Parser<Banner> PARSER = new AbstractParser() {
            @Override
            public Object parsePartialFrom(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Forwards to the typed parse method so there is one place that constructs a
                // Banner from a stream.
                return parse(input, extensionRegistry);
            }

            public Banner parse(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new Banner(codedInputStream, extensionRegistryLite);
            }
        };
        public static final int SOWINGITEMS_FIELD_NUMBER = 4;
        private static final long serialVersionUID = 0;
        /**
         * Presence bits for this message: 1 marks locationId, 2 marks id and 4 marks name. The
         * repeated list has no bit here because its emptiness already shows whether anything was
         * read.
         */
        private int bitField0_;
        private Object id_;
        /**
         * Cached isInitialized answer: -1 means not yet computed, 0 false, 1 true. Caching holds
         * only because field values do not change after construction.
         */
        private byte memoizedIsInitialized;
        /**
         * Cached encoded byte count, -1 until getSerializedSize first runs; writeTo reaches it
         * through that method.
         */
        private int memoizedSerializedSize;
        private Object name_;
        /**
         * Outside the Builder this list is always an unmodifiable wrapper or the shared empty
         * list, so getSowingItemsList can return it directly.
         */
        private List<SowingItem> sowingItems_;

        static {
            // Runs after the defaultInstance initializer because static initializers execute in
            // textual order; without it the default's strings and list would stay null and its
            // string getters would throw NullPointerException.
            defaultInstance.initFields();
        }

        /**
         * Used only for defaultInstance: sets both caches to unknown and leaves every field null
         * until the static block calls initFields.
         */
        private Banner(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static Banner getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Banner getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Used by Builder.buildPartial, which then assigns each field directly; the caches start
         * as unknown so the new object computes its own size and validity.
         */
        private Banner(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Decodes one Banner from the stream. Each tag packs the field number and wire type as
         * number times 8 plus type, so the loop dispatches on exact tag values and stops when
         * readTag returns 0 at the end of input or when parseUnknownField reports an end-group
         * tag.
         */
        private Banner(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            // Local flag word: bit 8 records that sowingItems_ has been swapped for a fresh
            // ArrayList during this parse, so the first field 4 entry allocates and later ones
            // reuse it.
            int mutable_bitField0_ = 0;
            boolean done = false;
            // The loop is left only through return after a clean finish or by rethrowing, and both
            // paths freeze the list first.
            while (true) {
                if (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if(tag==10){
                                this.bitField0_ |= 1;
                                this.locationId_ = input.readBytes();
                            }else if(tag==18){
                                this.bitField0_ |= 2;
                                this.id_ = input.readBytes();
                            }else if(tag==26){
                                this.bitField0_ |= 4;
                                this.name_ = input.readBytes();
                            }else if(tag==34){
                                if ((mutable_bitField0_ & 8) != 8) {
                                    this.sowingItems_ = new ArrayList();
                                    mutable_bitField0_ |= 8;
                                }
                                // readMessage reads the length prefix, limits the stream to that
                                // many bytes and lets SowingItem.PARSER decode the nested item;
                                // entries keep their order of appearance.
                                this.sowingItems_.add(input.readMessage(SowingItem.PARSER, extensionRegistry));
                            }else if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e2) {
                            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        if ((mutable_bitField0_ & 8) == 8) {
                            this.sowingItems_ = Collections.unmodifiableList(this.sowingItems_);
                        }
                        makeExtensionsImmutable();
                        throw th;
                    }
                } else {
                    // Normal end: the list is wrapped read-only before the constructor returns,
                    // keeping the rule that a Banner's list cannot be changed.
                    if ((mutable_bitField0_ & 8) == 8) {
                        this.sowingItems_ = Collections.unmodifiableList(this.sowingItems_);
                    }
                    makeExtensionsImmutable();
                    return;
                }
            }
        }

        @Override
        public Parser<Banner> getParserForType() {
            return PARSER;
        }

        /**
         * A field set to an empty string still counts as present; only the bit decides, not the
         * content.
         */
        @Override
        public boolean hasLocationId() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * The field holds either a String or the raw ByteString read from the wire. The first call
         * decodes UTF-8 and keeps the String only if the bytes are valid UTF-8; invalid bytes are
         * decoded again on every call and getLocationIdBytes keeps returning the original bytes
         * unchanged.
         */
        @Override
        public String getLocationId() {
            Object object = this.locationId_;
            if (object instanceof String) {
                return (String) object;
            }
            ByteString bs = (ByteString) object;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.locationId_ = s;
            }
            return s;
        }

        /**
         * Reverse of getLocationId: a stored String is encoded once and the ByteString replaces
         * it, so writeTo and getSerializedSize reuse the same bytes instead of encoding twice.
         */
        @Override
        public ByteString getLocationIdBytes() {
            Object object = this.locationId_;
            if (!(object instanceof String)) {
                return (ByteString) object;
            }
            ByteString b = ByteString.copyFromUtf8((String) object);
            this.locationId_ = b;
            return b;
        }

        /**
         * Like id_ and name_, holds a String or a ByteString and starts as the empty string after
         * initFields.
         */
        private Object locationId_;

        /**
         * Bit 2 marks the id, field number 2.
         */
        @Override
        public boolean hasId() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Same lazy decode-and-cache as getLocationId: a valid UTF-8 ByteString is swapped for its
         * String on first read.
         */
        @Override
        public String getId() {
            Object object = this.id_;
            if (object instanceof String) {
                return (String) object;
            }
            ByteString bs = (ByteString) object;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.id_ = s;
            }
            return s;
        }

        /**
         * Encodes and caches a String id so later writes reuse the bytes.
         */
        @Override
        public ByteString getIdBytes() {
            Object object = this.id_;
            if (!(object instanceof String)) {
                return (ByteString) object;
            }
            ByteString b = ByteString.copyFromUtf8((String) object);
            this.id_ = b;
            return b;
        }

        /**
         * Bit 4 marks the name, field number 3; name is required by isInitialized.
         */
        @Override
        public boolean hasName() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Decodes the stored bytes on demand and caches the String only for valid UTF-8 input.
         */
        @Override
        public String getName() {
            Object object = this.name_;
            if (object instanceof String) {
                return (String) object;
            }
            ByteString bs = (ByteString) object;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.name_ = s;
            }
            return s;
        }

        /**
         * Returns the encoded name, caching it in place of a String.
         */
        @Override
        public ByteString getNameBytes() {
            Object object = this.name_;
            if (!(object instanceof String)) {
                return (ByteString) object;
            }
            ByteString b = ByteString.copyFromUtf8((String) object);
            this.name_ = b;
            return b;
        }

        /**
         * Returns the stored list itself without copying; it is already unmodifiable, so callers
         * cannot change the Banner through it.
         */
        @Override
        public List<SowingItem> getSowingItemsList() {
            return this.sowingItems_;
        }

        /**
         * Same list under the read-view element type, for code written against
         * SowingItemOrBuilder.
         */
        public List<? extends SowingItemOrBuilder> getSowingItemsOrBuilderList() {
            return this.sowingItems_;
        }

        /**
         * 0 for a Banner that has no field 4 entries, since initFields installs the empty list.
         */
        @Override
        public int getSowingItemsCount() {
            return this.sowingItems_.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to count minus one.
         */
        @Override
        public SowingItem getSowingItems(int index) {
            return this.sowingItems_.get(index);
        }

        public SowingItemOrBuilder getSowingItemsOrBuilder(int index) {
            return this.sowingItems_.get(index);
        }

        /**
         * Sets the values every unset field reads as: empty strings and the shared immutable empty
         * list. Called before parsing and for the default instance; presence bits are left
         * untouched.
         */
        private void initFields() {
            this.locationId_ = "";
            this.id_ = "";
            this.name_ = "";
            this.sowingItems_ = Collections.emptyList();
        }

        /**
         * Checks locationId, id and name in that order, then every nested SowingItem, stopping at
         * the first failure and caching the answer. For example a Banner with all three strings
         * whose second item lacks picUrl yields false, and later calls return that cached false
         * without walking the list again.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                return b == 1;
            } else if (!hasLocationId()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasId()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasName()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else {
                // Each nested item runs its own isInitialized, which caches its own answer as
                // well.
                for (int i = 0; i < getSowingItemsCount(); i++) {
                    if (!getSowingItems(i).isInitialized()) {
                        this.memoizedIsInitialized = (byte) 0;
                        return false;
                    }
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
        }

        /**
         * Emits fields in ascending field order, skipping any string whose presence bit is clear,
         * then one tagged, length-prefixed entry per SowingItem; an empty list writes nothing.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Computes and caches the sizes of this Banner and, through computeMessageSize, of
            // every nested item before writing, so the length prefixes written for nested messages
            // reuse cached values.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getLocationIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getIdBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getNameBytes());
            }
            // Each item is written as field 4 with its own length prefix, so a reader sees one
            // field 4 occurrence per item in list order.
            for (int i = 0; i < this.sowingItems_.size(); i++) {
                output.writeMessage(4, this.sowingItems_.get(i));
            }
        }

        /**
         * Adds up the encoded size of every present field: tag bytes, a length varint and the
         * payload for strings and nested messages. For example a locationId of "ab" costs 1 tag
         * byte + 1 length byte + 2 payload bytes = 4. The result is cached because the fields
         * cannot change.
         */
        @Override
        public int getSerializedSize() {
            int total_size;
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // The first present field seeds the total; an absent locationId starts it at 0.
            if ((this.bitField0_ & 1) == 1) {
                total_size = 0 + CodedOutputStream.computeBytesSize(1, getLocationIdBytes());
            } else {
                total_size = 0;
            }
            if ((this.bitField0_ & 2) == 2) {
                total_size += CodedOutputStream.computeBytesSize(2, getIdBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                total_size += CodedOutputStream.computeBytesSize(3, getNameBytes());
            }
            // Every item adds its tag, its length varint and its own cached serialized size.
            for (int i = 0; i < this.sowingItems_.size(); i++) {
                total_size += CodedOutputStream.computeMessageSize(4, this.sowingItems_.get(i));
            }
            this.memoizedSerializedSize = total_size;
            return total_size;
        }

        /**
         * Delegates to the base class so Java serialization of a Banner uses the replacement
         * object the library supplies.
         */
        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Each parseFrom overload decodes one complete Banner through PARSER and throws
         * InvalidProtocolBufferException for malformed bytes or a missing required field; the
         * registry variants only forward the registry.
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

        /**
         * Reads the stream to its end, so the Banner must be its only content; parseDelimitedFrom
         * reads several from one stream.
         */
        public static Banner parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Banner parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length first and then exactly that many bytes, so several Banners can sit
         * back to back in one stream; the library returns null when the stream is already at its
         * end.
         */
        public static Banner parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Banner parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Reads from an existing CodedInputStream, for example one already positioned by the
         * caller.
         */
        public static Banner parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Banner parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts an empty Builder whose fields hold the same defaults as the default instance.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies a prototype by merging it into a new Builder; strings and lists are shared rather
         * than copied, which works because both are immutable in the message.
         */
        public static Builder newBuilder(Banner prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Gives an editable copy of this Banner; editing the builder never changes this message,
         * since lists are copied on first write.
         */
        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable companion used to assemble a Banner. Its own bitField0_ reuses bits 1, 2 and 4
         * for presence and adds bit 8, meaning sowingItems_ is a private ArrayList the builder may
         * change in place.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements BannerOrBuilder {
            private int bitField0_;
            private Object id_ = "";
            private Object locationId_ = "";
            private Object name_ = "";
            /**
             * Starts as the shared immutable empty list; ensureSowingItemsIsMutable replaces it
             * with a copy before the first change.
             */
            private List<SowingItem> sowingItems_ = Collections.emptyList();

            /**
             * Calls the empty initFields; the field initializers above already hold the defaults.
             */
            private Builder() {
                initFields();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field to its default and clears its bit: -2, -3, -5 and -9 are the
             * complements of 1, 2, 4 and 8. Clearing bit 8 along with the list makes the next add
             * start a fresh ArrayList rather than write into the shared empty list.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.locationId_ = "";
                this.bitField0_ &= -2;
                this.id_ = "";
                this.bitField0_ &= -3;
                this.name_ = "";
                this.bitField0_ &= -5;
                this.sowingItems_ = Collections.emptyList();
                this.bitField0_ &= -9;
                return this;
            }

            /**
             * Copies through a snapshot: buildPartial freezes this builder's list and clears its
             * bit 8, so the clone and this builder share the list read-only and each copies it
             * before its own next change.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Banner getDefaultInstanceForType() {
                return Banner.getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException when locationId, id or name is missing or any
             * item is incomplete; buildPartial skips that check.
             */
            @Override
            public Banner build() {
                Banner result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Transfers field values and presence bits into a new Banner. Values are assigned even
             * when unset, which leaves the result holding the empty defaults; only bits 1, 2 and 4
             * are copied because bit 8 means nothing to a message.
             */
            @Override
            public Banner buildPartial() {
                Banner result = new Banner(this);
                int from_bitField0_ = this.bitField0_;
                // Starts the result's bit word with bit 1 if locationId was set; bits 2 and 4 are
                // added one at a time below.
                int to_bitField0_ = (from_bitField0_ & 1) == 1 ? 0 | 1 : 0;
                result.locationId_ = this.locationId_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.id_ = this.id_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.name_ = this.name_;
                // Freezes the list before sharing it and clears bit 8, so a later add on this
                // builder copies into a new ArrayList and the returned Banner's list stays
                // unchanged.
                if ((this.bitField0_ & 8) == 8) {
                    this.sowingItems_ = Collections.unmodifiableList(this.sowingItems_);
                    this.bitField0_ &= -9;
                }
                result.sowingItems_ = this.sowingItems_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Generic entry point from the library; passing any message other than a Banner throws
             * ClassCastException at the cast.
             */
            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((Banner) other);
            }

            /**
             * Present string fields in other overwrite this builder's values; absent ones leave
             * them alone. Item lists are concatenated, so a builder holding 2 items merged with a
             * Banner holding 3 ends with 5, its own first.
             */
            public Builder mergeFrom(Banner other) {
                // Merging the default changes nothing, so the identity check skips the work.
                if (other == Banner.getDefaultInstance()) {
                    return this;
                }
                if (other.hasLocationId()) {
                    this.bitField0_ |= 1;
                    // Copies the raw stored object, String or ByteString, so no decoding or
                    // encoding happens during a merge.
                    this.locationId_ = other.locationId_;
                }
                if (other.hasId()) {
                    this.bitField0_ |= 2;
                    this.id_ = other.id_;
                }
                if (other.hasName()) {
                    this.bitField0_ |= 4;
                    this.name_ = other.name_;
                }
                if (!other.sowingItems_.isEmpty()) {
                    // With nothing of its own yet, the builder adopts other's unmodifiable list
                    // instead of copying it, clearing bit 8 so any later change copies first.
                    if (this.sowingItems_.isEmpty()) {
                        this.sowingItems_ = other.sowingItems_;
                        this.bitField0_ &= -9;
                    } else {
                        ensureSowingItemsIsMutable();
                        this.sowingItems_.addAll(other.sowingItems_);
                    }
                }
                return this;
            }

            /**
             * Same required-field rule as Banner.isInitialized but recomputed on every call, since
             * a builder's fields keep changing.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasLocationId()) {
                    return false;
                }
                if (!hasId()) {
                    return false;
                }
                if (!hasName()) {
                    return false;
                }
                for (int i = 0; i < getSowingItemsCount(); i++) {
                    if (!getSowingItems(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses a whole Banner from the stream and merges it into this builder. If parsing
             * fails, the finally block still merges the partial message carried by the exception
             * before it propagates, so fields read before the error are kept.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Banner parsedMessage = null;
                try {
                    parsedMessage = Banner.PARSER.parsePartialFrom(input, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Banner) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasLocationId() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Unlike the message getter, caches the decoded String unconditionally, so invalid
             * UTF-8 is replaced by its decoded form from then on.
             */
            @Override
            public String getLocationId() {
                Object ref = this.locationId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.locationId_ = s;
                return s;
            }

            /**
             * Encodes a stored String once and keeps the bytes for later calls.
             */
            @Override
            public ByteString getLocationIdBytes() {
                Object ref = this.locationId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.locationId_ = b;
                return b;
            }

            /**
             * Rejects null with NullPointerException; any other string, including the empty one,
             * marks locationId present.
             */
            public Builder setLocationId(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.locationId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Drops bit 1 and restores the default value, so field 1 is no longer written and
             * isInitialized fails until it is set again.
             */
            public Builder clearLocationId() {
                this.bitField0_ &= -2;
                this.locationId_ = Banner.getDefaultInstance().getLocationId();
                return this;
            }

            /**
             * Stores the bytes as given without checking UTF-8; the decoding getters deal with
             * them later.
             */
            public Builder setLocationIdBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.locationId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasId() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public String getId() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.id_ = s;
                return s;
            }

            @Override
            public ByteString getIdBytes() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.id_ = b;
                return b;
            }

            /**
             * Null is rejected; sets bit 2 and stores the String, encoded only when the bytes are
             * needed.
             */
            public Builder setId(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.id_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 2 and returns the id to the empty default.
             */
            public Builder clearId() {
                this.bitField0_ &= -3;
                this.id_ = Banner.getDefaultInstance().getId();
                return this;
            }

            /**
             * Raw-bytes variant of setId; no UTF-8 check.
             */
            public Builder setIdBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.id_ = value;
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
             * Null is rejected; sets bit 4, the last of the three required strings.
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
             * Clears bit 4 and restores the empty name.
             */
            public Builder clearName() {
                this.bitField0_ &= -5;
                this.name_ = Banner.getDefaultInstance().getName();
                return this;
            }

            /**
             * Raw-bytes variant of setName.
             */
            public Builder setNameBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.name_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Copy-on-write guard: the first change copies the current list, whether the empty
             * default or a list shared with a built Banner, into a new ArrayList and sets bit 8;
             * later calls see the bit and skip the copy.
             */
            private void ensureSowingItemsIsMutable() {
                if ((this.bitField0_ & 8) != 8) {
                    this.sowingItems_ = new ArrayList(this.sowingItems_);
                    this.bitField0_ |= 8;
                }
            }

            /**
             * Returns a read-only view so changes must go through the add, set and remove methods
             * that maintain bit 8.
             */
            @Override
            public List<SowingItem> getSowingItemsList() {
                return Collections.unmodifiableList(this.sowingItems_);
            }

            @Override
            public int getSowingItemsCount() {
                return this.sowingItems_.size();
            }

            @Override
            public SowingItem getSowingItems(int index) {
                return this.sowingItems_.get(index);
            }

            /**
             * Replaces the item at index, which must already exist; List.set throws
             * IndexOutOfBoundsException otherwise.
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
             * The nested build runs before any element is stored, so an incomplete
             * SowingItem.Builder throws and the list contents stay as they were.
             */
            public Builder setSowingItems(int index, SowingItem.Builder builderForValue) {
                ensureSowingItemsIsMutable();
                this.sowingItems_.set(index, builderForValue.build());
                return this;
            }

            /**
             * Appends one item; a null value throws before the list is copied.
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
             * Inserts at index and shifts later items up one place; index may equal the current
             * count to append.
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
             * Appends the result of builderForValue.build(), which throws if the item lacks a
             * required field.
             */
            public Builder addSowingItems(SowingItem.Builder builderForValue) {
                ensureSowingItemsIsMutable();
                this.sowingItems_.add(builderForValue.build());
                return this;
            }

            /**
             * Inserts the built item at index; same index and completeness rules as the other add
             * methods.
             */
            public Builder addSowingItems(int index, SowingItem.Builder builderForValue) {
                ensureSowingItemsIsMutable();
                this.sowingItems_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Appends every element of values in iteration order after making the list private to
             * this builder.
             */
            public Builder addAllSowingItems(Iterable<? extends SowingItem> values) {
                ensureSowingItemsIsMutable();
                GeneratedMessageLite.Builder.addAll(values, this.sowingItems_);
                return this;
            }

            /**
             * Replaces the list with the shared empty one and clears bit 8, so the next add
             * allocates afresh.
             */
            public Builder clearSowingItems() {
                this.sowingItems_ = Collections.emptyList();
                this.bitField0_ &= -9;
                return this;
            }

            /**
             * Removes the item at index and shifts later items down; an index outside the list
             * throws IndexOutOfBoundsException.
             */
            public Builder removeSowingItems(int index) {
                ensureSowingItemsIsMutable();
                this.sowingItems_.remove(index);
                return this;
            }

            /**
             * Empty because every field default is set by its initializer.
             */
            private void initFields() {
            }
        }
    }

    /**
     * The payload of a LiveRoomList. Fields 1 to 4 are optional scalars (module id, offset,
     * timeline, news count) and fields 5, 6 and 7 are repeated Item, Banner and
     * PbLiveRoom.LiveRoom entries. It has no required fields of its own; isInitialized only checks
     * the nested entries.
     */
    public static final class Data extends GeneratedMessageLite implements DataOrBuilder {
        /**
         * Shared empty Data with all presence bits 0; LiveRoomList uses it as the value of an
         * unset data field.
         */
        private static final Data defaultInstance = new Data(true);
        public static final int BANNERS_FIELD_NUMBER = 6;
        public static final int ITEMS_FIELD_NUMBER = 5;
        public static final int LIVEROOMS_FIELD_NUMBER = 7;
        public static final int MODULEID_FIELD_NUMBER = 1;
        public static final int NEWSCOUNT_FIELD_NUMBER = 4;
        public static final int OFFSET_FIELD_NUMBER = 2;
        /**
         * Decoding entry point for the parseFrom overloads and for LiveRoomList field 3.
         */
        public static Parser<Data> PARSER = new AbstractParser() {
            @Override
            public Object parsePartialFrom(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parse(input, extensionRegistry);
            }

            public Data parse(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new Data(codedInputStream, extensionRegistryLite);
            }
        };
        public static final int TIMELINE_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;
        private List<Banner> banners_;
        /**
         * Presence bits: 1 moduleId, 2 offset, 4 timeline, 8 newscount. The three lists have no
         * presence bit.
         */
        private int bitField0_;
        private List<Item> items_;
        private List<PbLiveRoom.LiveRoom> liveRooms_;
        private Object moduleId_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        /**
         * Scalar values read as 0 when absent; the has* methods tell an explicit 0 apart.
         */
        private int newscount_;
        private int offset_;
        private int timeline_;

        static {
            // Fills the default instance's fields after its construction so its getters return
            // empty values rather than null.
            defaultInstance.initFields();
        }

        /**
         * Only for defaultInstance; fields stay null until the static block runs initFields.
         */
        private Data(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static Data getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Data getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Used by Builder.buildPartial, which assigns every field itself.
         */
        private Data(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Decodes one Data message, dispatching on tag = field number * 8 + wire type. Scalars use
         * wire type 0 and strings and nested messages wire type 2, so field 1 arrives as 10,
         * fields 2 to 4 as 16, 24 and 32, and fields 5 to 7 as 42, 50 and 58.
         */
        private Data(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            // Bits 16, 32 and 64 record which of items_, banners_ and liveRooms_ have been given a
            // private ArrayList in this parse.
            int mutable_bitField0_ = 0;
            boolean done = false;
            while (true) {
                if (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if(tag==10) {
                                this.bitField0_ |= 1;
                                // Module id kept as raw bytes; getModuleId decodes it on first
                                // use.
                                this.moduleId_ = input.readBytes();
                            }else if(tag==16) {
                                this.bitField0_ |= 2;
                                // Tag 16 is 2 * 8 + 0: offset as a varint. readInt32 accepts
                                // negative values, which take ten bytes on the wire.
                                this.offset_ = input.readInt32();
                            }else if(tag==24) {
                                this.bitField0_ |= 4;
                                // Tag 24 is field 3, timeline, also a varint; a later occurrence
                                // overwrites the earlier.
                                this.timeline_ = input.readInt32();
                            }else if(tag==32) {
                                this.bitField0_ |= 8;
                                // Tag 32 is field 4, newscount.
                                this.newscount_ = input.readInt32();
                            }else if(tag==42) {
                                // Tag 42 is 5 * 8 + 2: one Item per occurrence, appended in order
                                // of appearance after the first one allocates the list.
                                if ((mutable_bitField0_ & 16) != 16) {
                                    this.items_ = new ArrayList();
                                    mutable_bitField0_ |= 16;
                                }
                                this.items_.add(input.readMessage(Item.PARSER, extensionRegistry));
                            }else if(tag==50) {
                                if ((mutable_bitField0_ & 32) != 32) {
                                    this.banners_ = new ArrayList();
                                    mutable_bitField0_ |= 32;
                                }
                                // Tag 50 is field 6: one Banner per occurrence, decoded by
                                // Banner.PARSER including its own item list.
                                this.banners_.add(input.readMessage(Banner.PARSER, extensionRegistry));
                            }else if(tag==58) {
                                if ((mutable_bitField0_ & 64) != 64) {
                                    this.liveRooms_ = new ArrayList();
                                    mutable_bitField0_ |= 64;
                                }
                                // Tag 58 is field 7: one live room per occurrence, decoded by
                                // PbLiveRoom.LiveRoom.PARSER.
                                this.liveRooms_.add(input.readMessage(PbLiveRoom.LiveRoom.PARSER, extensionRegistry));
                            }else if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Partial results travel with the exception so a Builder can keep what
                            // was read.
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e2) {
                            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        // On any failure all three lists are frozen before the exception leaves,
                        // so the unfinished Data has the same read-only lists as a finished one.
                        if ((mutable_bitField0_ & 16) == 16) {
                            this.items_ = Collections.unmodifiableList(this.items_);
                        }
                        if ((mutable_bitField0_ & 32) == 32) {
                            this.banners_ = Collections.unmodifiableList(this.banners_);
                        }
                        if ((mutable_bitField0_ & 64) == 64) {
                            this.liveRooms_ = Collections.unmodifiableList(this.liveRooms_);
                        }
                        makeExtensionsImmutable();
                        throw th;
                    }
                } else {
                    // Clean finish: each list that received entries is wrapped read-only; lists
                    // that got none remain the shared empty list.
                    if ((mutable_bitField0_ & 16) == 16) {
                        this.items_ = Collections.unmodifiableList(this.items_);
                    }
                    if ((mutable_bitField0_ & 32) == 32) {
                        this.banners_ = Collections.unmodifiableList(this.banners_);
                    }
                    if ((mutable_bitField0_ & 64) == 64) {
                        this.liveRooms_ = Collections.unmodifiableList(this.liveRooms_);
                    }
                    makeExtensionsImmutable();
                    return;
                }
            }
        }

        @Override
        public Parser<Data> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasModuleId() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Lazily decodes moduleId and caches the String only for valid UTF-8, leaving invalid
         * bytes untouched for getModuleIdBytes.
         */
        @Override
        public String getModuleId() {
            Object object = this.moduleId_;
            if (object instanceof String) {
                return (String) object;
            }
            ByteString bs = (ByteString) object;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.moduleId_ = s;
            }
            return s;
        }

        /**
         * Encodes a stored String once and keeps the ByteString for later writes.
         */
        @Override
        public ByteString getModuleIdBytes() {
            Object object = this.moduleId_;
            if (!(object instanceof String)) {
                return (ByteString) object;
            }
            ByteString b = ByteString.copyFromUtf8((String) object);
            this.moduleId_ = b;
            return b;
        }

        @Override
        public boolean hasOffset() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Returns 0 when field 2 was absent; the value is whatever int was encoded, with no range
         * check.
         */
        @Override
        public int getOffset() {
            return this.offset_;
        }

        @Override
        public boolean hasTimeline() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * 0 when field 3 was absent; check hasTimeline to distinguish.
         */
        @Override
        public int getTimeline() {
            return this.timeline_;
        }

        @Override
        public boolean hasNewscount() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * 0 when field 4 was absent.
         */
        @Override
        public int getNewscount() {
            return this.newscount_;
        }

        /**
         * Returns the stored unmodifiable list without copying.
         */
        @Override
        public List<Item> getItemsList() {
            return this.items_;
        }

        public List<? extends ItemOrBuilder> getItemsOrBuilderList() {
            return this.items_;
        }

        @Override
        public int getItemsCount() {
            return this.items_.size();
        }

        @Override
        public Item getItems(int index) {
            return this.items_.get(index);
        }

        public ItemOrBuilder getItemsOrBuilder(int index) {
            return this.items_.get(index);
        }

        /**
         * Banners in order of their field 6 occurrences; read-only.
         */
        @Override
        public List<Banner> getBannersList() {
            return this.banners_;
        }

        public List<? extends BannerOrBuilder> getBannersOrBuilderList() {
            return this.banners_;
        }

        @Override
        public int getBannersCount() {
            return this.banners_.size();
        }

        @Override
        public Banner getBanners(int index) {
            return this.banners_.get(index);
        }

        public BannerOrBuilder getBannersOrBuilder(int index) {
            return this.banners_.get(index);
        }

        /**
         * Live rooms in field 7 order; the list is shared, not copied.
         */
        @Override
        public List<PbLiveRoom.LiveRoom> getLiveRoomsList() {
            return this.liveRooms_;
        }

        public List<? extends PbLiveRoom.LiveRoomOrBuilder> getLiveRoomsOrBuilderList() {
            return this.liveRooms_;
        }

        @Override
        public int getLiveRoomsCount() {
            return this.liveRooms_.size();
        }

        @Override
        public PbLiveRoom.LiveRoom getLiveRooms(int index) {
            return this.liveRooms_.get(index);
        }

        public PbLiveRoom.LiveRoomOrBuilder getLiveRoomsOrBuilder(int index) {
            return this.liveRooms_.get(index);
        }

        /**
         * Defaults for unset fields: empty module id, zero scalars and the shared immutable empty
         * list for all three repeated fields.
         */
        private void initFields() {
            this.moduleId_ = "";
            this.offset_ = 0;
            this.timeline_ = 0;
            this.newscount_ = 0;
            this.items_ = Collections.emptyList();
            this.banners_ = Collections.emptyList();
            this.liveRooms_ = Collections.emptyList();
        }

        /**
         * Data requires none of its own fields; it checks items, then banners, then live rooms,
         * failing on the first incomplete entry and caching the answer. Empty lists pass, so the
         * default instance is initialized. For example one Item without map makes the whole Data,
         * and any LiveRoomList holding it, fail.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                return b == 1;
            }
            for (int i = 0; i < getItemsCount(); i++) {
                if (!getItems(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            for (int i2 = 0; i2 < getBannersCount(); i2++) {
                if (!getBanners(i2).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            for (int i3 = 0; i3 < getLiveRoomsCount(); i3++) {
                if (!getLiveRooms(i3).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Writes present scalar fields 1 to 4, then every item as field 5, every banner as field 6
         * and every live room as field 7, each with its own tag and length prefix.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size caches of this Data and all nested entries before writing, so nested
            // length prefixes come from cached values.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getModuleIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeInt32(2, this.offset_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeInt32(3, this.timeline_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeInt32(4, this.newscount_);
            }
            for (int i = 0; i < this.items_.size(); i++) {
                output.writeMessage(5, this.items_.get(i));
            }
            for (int i2 = 0; i2 < this.banners_.size(); i2++) {
                output.writeMessage(6, this.banners_.get(i2));
            }
            for (int i3 = 0; i3 < this.liveRooms_.size(); i3++) {
                output.writeMessage(7, this.liveRooms_.get(i3));
            }
        }

        /**
         * Sums tag and payload sizes of present fields plus every nested entry. A present offset
         * of 20 costs 1 tag byte + 1 varint byte = 2, while an offset of -1 costs 1 + 10 = 11
         * because negative int32 values are sign-extended to ten bytes.
         */
        @Override
        public int getSerializedSize() {
            int total_size;
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            if ((this.bitField0_ & 1) == 1) {
                total_size = 0 + CodedOutputStream.computeBytesSize(1, getModuleIdBytes());
            } else {
                total_size = 0;
            }
            if ((this.bitField0_ & 2) == 2) {
                total_size += CodedOutputStream.computeInt32Size(2, this.offset_);
            }
            if ((this.bitField0_ & 4) == 4) {
                total_size += CodedOutputStream.computeInt32Size(3, this.timeline_);
            }
            if ((this.bitField0_ & 8) == 8) {
                total_size += CodedOutputStream.computeInt32Size(4, this.newscount_);
            }
            for (int i = 0; i < this.items_.size(); i++) {
                total_size += CodedOutputStream.computeMessageSize(5, this.items_.get(i));
            }
            for (int i2 = 0; i2 < this.banners_.size(); i2++) {
                total_size += CodedOutputStream.computeMessageSize(6, this.banners_.get(i2));
            }
            for (int i3 = 0; i3 < this.liveRooms_.size(); i3++) {
                total_size += CodedOutputStream.computeMessageSize(7, this.liveRooms_.get(i3));
            }
            // Cached, since a Data's fields do not change once built.
            this.memoizedSerializedSize = total_size;
            return total_size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Each static parse method decodes a complete Data through PARSER and throws
         * InvalidProtocolBufferException on malformed bytes or incomplete nested entries.
         */
        public static Data parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Data parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Data parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Data parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Data parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Data parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Length-prefixed form: reads a varint size, then that many bytes, so multiple Data
         * messages can share one stream.
         */
        public static Data parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Data parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Data parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Data parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * New Builder holding the prototype's values; lists and strings are shared until the
         * builder changes them.
         */
        public static Builder newBuilder(Data prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable companion for Data. Bits 1, 2, 4 and 8 mark the scalar fields as present; bits
         * 16, 32 and 64 mark items_, banners_ and liveRooms_ as private ArrayLists that may be
         * changed in place.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements DataOrBuilder {
            private List<Banner> banners_ = Collections.emptyList();
            private int bitField0_;
            private List<Item> items_ = Collections.emptyList();
            private List<PbLiveRoom.LiveRoom> liveRooms_ = Collections.emptyList();
            private Object moduleId_ = "";
            private int newscount_;
            private int offset_;
            private int timeline_;

            private Builder() {
                initFields();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field and clears its bit; -17, -33 and -65 are the complements of 16,
             * 32 and 64, so the next list change starts from a fresh ArrayList.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.moduleId_ = "";
                this.bitField0_ &= -2;
                this.offset_ = 0;
                this.bitField0_ &= -3;
                this.timeline_ = 0;
                this.bitField0_ &= -5;
                this.newscount_ = 0;
                this.bitField0_ &= -9;
                this.items_ = Collections.emptyList();
                this.bitField0_ &= -17;
                this.banners_ = Collections.emptyList();
                this.bitField0_ &= -33;
                this.liveRooms_ = Collections.emptyList();
                this.bitField0_ &= -65;
                return this;
            }

            /**
             * Builds a partial snapshot and merges it into a new builder; both end up sharing
             * frozen lists and copy before changing them.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Data getDefaultInstanceForType() {
                return Data.getDefaultInstance();
            }

            /**
             * Fails with UninitializedMessageException if any nested Item, Banner or live room
             * lacks a required field; Data's own fields are never required.
             */
            @Override
            public Data build() {
                Data result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Moves values and presence bits 1 to 8 into a new Data. Each list is frozen and its
             * ownership bit cleared before it is handed over, so later builder edits copy the list
             * and never reach the returned message.
             */
            @Override
            public Data buildPartial() {
                Data result = new Data(this);
                int from_bitField0_ = this.bitField0_;
                // Starts the result's bit word with bit 1 if moduleId was set; the remaining bits
                // are added one at a time.
                int to_bitField0_ = (from_bitField0_ & 1) == 1 ? 0 | 1 : 0;
                result.moduleId_ = this.moduleId_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.offset_ = this.offset_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.timeline_ = this.timeline_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.newscount_ = this.newscount_;
                if ((this.bitField0_ & 16) == 16) {
                    this.items_ = Collections.unmodifiableList(this.items_);
                    this.bitField0_ &= -17;
                }
                result.items_ = this.items_;
                if ((this.bitField0_ & 32) == 32) {
                    this.banners_ = Collections.unmodifiableList(this.banners_);
                    this.bitField0_ &= -33;
                }
                result.banners_ = this.banners_;
                if ((this.bitField0_ & 64) == 64) {
                    this.liveRooms_ = Collections.unmodifiableList(this.liveRooms_);
                    this.bitField0_ &= -65;
                }
                result.liveRooms_ = this.liveRooms_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((Data) other);
            }

            /**
             * Present scalars in other replace this builder's values through the setters, which
             * also set the bits; moduleId copies the stored object directly to avoid encoding or
             * decoding. Each non-empty list in other is appended to the matching list here, or
             * adopted unchanged when this builder's list is empty.
             */
            public Builder mergeFrom(Data other) {
                // Identity check against the shared default, which has nothing to merge.
                if (other == Data.getDefaultInstance()) {
                    return this;
                }
                if (other.hasModuleId()) {
                    this.bitField0_ |= 1;
                    this.moduleId_ = other.moduleId_;
                }
                if (other.hasOffset()) {
                    setOffset(other.getOffset());
                }
                if (other.hasTimeline()) {
                    setTimeline(other.getTimeline());
                }
                if (other.hasNewscount()) {
                    setNewscount(other.getNewscount());
                }
                if (!other.items_.isEmpty()) {
                    // Adopting other's list avoids a copy; clearing bit 16 makes a later change
                    // copy it first.
                    if (this.items_.isEmpty()) {
                        this.items_ = other.items_;
                        this.bitField0_ &= -17;
                    } else {
                        ensureItemsIsMutable();
                        this.items_.addAll(other.items_);
                    }
                }
                if (!other.banners_.isEmpty()) {
                    if (this.banners_.isEmpty()) {
                        this.banners_ = other.banners_;
                        this.bitField0_ &= -33;
                    } else {
                        ensureBannersIsMutable();
                        this.banners_.addAll(other.banners_);
                    }
                }
                if (!other.liveRooms_.isEmpty()) {
                    if (this.liveRooms_.isEmpty()) {
                        this.liveRooms_ = other.liveRooms_;
                        this.bitField0_ &= -65;
                    } else {
                        ensureLiveRoomsIsMutable();
                        this.liveRooms_.addAll(other.liveRooms_);
                    }
                }
                return this;
            }

            /**
             * Recomputed on every call: walks the three lists and fails on the first nested entry
             * that is not initialized.
             */
            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getItemsCount(); i++) {
                    if (!getItems(i).isInitialized()) {
                        return false;
                    }
                }
                for (int i2 = 0; i2 < getBannersCount(); i2++) {
                    if (!getBanners(i2).isInitialized()) {
                        return false;
                    }
                }
                for (int i3 = 0; i3 < getLiveRoomsCount(); i3++) {
                    if (!getLiveRooms(i3).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Merges a parsed Data into this builder; on a parse error the finally block merges
             * the partial result before the exception continues, keeping what was read.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Data parsedMessage = null;
                try {
                    parsedMessage = Data.PARSER.parsePartialFrom(input, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Data) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasModuleId() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Decodes a ByteString module id and caches the result unconditionally, unlike the
             * message getter.
             */
            @Override
            public String getModuleId() {
                Object ref = this.moduleId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.moduleId_ = s;
                return s;
            }

            @Override
            public ByteString getModuleIdBytes() {
                Object ref = this.moduleId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.moduleId_ = b;
                return b;
            }

            /**
             * Null throws NullPointerException; otherwise sets bit 1, even for an empty string.
             */
            public Builder setModuleId(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.moduleId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 1 so field 1 is no longer written, and restores the empty default.
             */
            public Builder clearModuleId() {
                this.bitField0_ &= -2;
                this.moduleId_ = Data.getDefaultInstance().getModuleId();
                return this;
            }

            /**
             * Stores raw bytes without validating them as UTF-8.
             */
            public Builder setModuleIdBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.moduleId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasOffset() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public int getOffset() {
                return this.offset_;
            }

            /**
             * Accepts any int, negative included, and marks field 2 present.
             */
            public Builder setOffset(int value) {
                this.bitField0_ |= 2;
                this.offset_ = value;
                return this;
            }

            /**
             * Unsets field 2 and restores 0.
             */
            public Builder clearOffset() {
                this.bitField0_ &= -3;
                this.offset_ = 0;
                return this;
            }

            @Override
            public boolean hasTimeline() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public int getTimeline() {
                return this.timeline_;
            }

            /**
             * Marks field 3 present with the given value; no range check.
             */
            public Builder setTimeline(int value) {
                this.bitField0_ |= 4;
                this.timeline_ = value;
                return this;
            }

            /**
             * Unsets field 3 and restores 0.
             */
            public Builder clearTimeline() {
                this.bitField0_ &= -5;
                this.timeline_ = 0;
                return this;
            }

            @Override
            public boolean hasNewscount() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public int getNewscount() {
                return this.newscount_;
            }

            /**
             * Marks field 4 present; mergeFrom also routes through here.
             */
            public Builder setNewscount(int value) {
                this.bitField0_ |= 8;
                this.newscount_ = value;
                return this;
            }

            /**
             * Unsets field 4 and restores 0.
             */
            public Builder clearNewscount() {
                this.bitField0_ &= -9;
                this.newscount_ = 0;
                return this;
            }

            /**
             * Copies items_ into a new ArrayList on the first change and sets bit 16, so a list
             * shared with a built Data or the empty default is never written.
             */
            private void ensureItemsIsMutable() {
                if ((this.bitField0_ & 16) != 16) {
                    this.items_ = new ArrayList(this.items_);
                    this.bitField0_ |= 16;
                }
            }

            /**
             * Read-only view; all changes go through the methods below.
             */
            @Override
            public List<Item> getItemsList() {
                return Collections.unmodifiableList(this.items_);
            }

            @Override
            public int getItemsCount() {
                return this.items_.size();
            }

            @Override
            public Item getItems(int index) {
                return this.items_.get(index);
            }

            /**
             * Replaces an existing item; the index must be below getItemsCount() or List.set
             * throws.
             */
            public Builder setItems(int index, Item value) {
                if (value != null) {
                    ensureItemsIsMutable();
                    this.items_.set(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Builds the value before storing it, so an Item.Builder missing id or map throws
             * UninitializedMessageException.
             */
            public Builder setItems(int index, Item.Builder builderForValue) {
                ensureItemsIsMutable();
                this.items_.set(index, builderForValue.build());
                return this;
            }

            /**
             * Appends one Item; null throws before the list is copied.
             */
            public Builder addItems(Item value) {
                if (value != null) {
                    ensureItemsIsMutable();
                    this.items_.add(value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Inserts at index, shifting later items; index may equal the count to append.
             */
            public Builder addItems(int index, Item value) {
                if (value != null) {
                    ensureItemsIsMutable();
                    this.items_.add(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder addItems(Item.Builder builderForValue) {
                ensureItemsIsMutable();
                this.items_.add(builderForValue.build());
                return this;
            }

            public Builder addItems(int index, Item.Builder builderForValue) {
                ensureItemsIsMutable();
                this.items_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Appends all elements of values in iteration order.
             */
            public Builder addAllItems(Iterable<? extends Item> values) {
                ensureItemsIsMutable();
                GeneratedMessageLite.Builder.addAll(values, this.items_);
                return this;
            }

            /**
             * Restores the shared empty list and clears bit 16.
             */
            public Builder clearItems() {
                this.items_ = Collections.emptyList();
                this.bitField0_ &= -17;
                return this;
            }

            /**
             * Removes the item at index and shifts the rest down.
             */
            public Builder removeItems(int index) {
                ensureItemsIsMutable();
                this.items_.remove(index);
                return this;
            }

            /**
             * Copy-on-write guard for banners_, tracked by bit 32.
             */
            private void ensureBannersIsMutable() {
                if ((this.bitField0_ & 32) != 32) {
                    this.banners_ = new ArrayList(this.banners_);
                    this.bitField0_ |= 32;
                }
            }

            /**
             * Read-only view of the banners in order.
             */
            @Override
            public List<Banner> getBannersList() {
                return Collections.unmodifiableList(this.banners_);
            }

            @Override
            public int getBannersCount() {
                return this.banners_.size();
            }

            @Override
            public Banner getBanners(int index) {
                return this.banners_.get(index);
            }

            /**
             * Replaces the banner at an existing index; null throws.
             */
            public Builder setBanners(int index, Banner value) {
                if (value != null) {
                    ensureBannersIsMutable();
                    this.banners_.set(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Builds the Banner first; a builder missing locationId, id or name throws.
             */
            public Builder setBanners(int index, Banner.Builder builderForValue) {
                ensureBannersIsMutable();
                this.banners_.set(index, builderForValue.build());
                return this;
            }

            /**
             * Appends one Banner; null throws.
             */
            public Builder addBanners(Banner value) {
                if (value != null) {
                    ensureBannersIsMutable();
                    this.banners_.add(value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder addBanners(int index, Banner value) {
                if (value != null) {
                    ensureBannersIsMutable();
                    this.banners_.add(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder addBanners(Banner.Builder builderForValue) {
                ensureBannersIsMutable();
                this.banners_.add(builderForValue.build());
                return this;
            }

            public Builder addBanners(int index, Banner.Builder builderForValue) {
                ensureBannersIsMutable();
                this.banners_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Appends every banner from values in iteration order.
             */
            public Builder addAllBanners(Iterable<? extends Banner> values) {
                ensureBannersIsMutable();
                GeneratedMessageLite.Builder.addAll(values, this.banners_);
                return this;
            }

            /**
             * Restores the shared empty list and clears bit 32.
             */
            public Builder clearBanners() {
                this.banners_ = Collections.emptyList();
                this.bitField0_ &= -33;
                return this;
            }

            public Builder removeBanners(int index) {
                ensureBannersIsMutable();
                this.banners_.remove(index);
                return this;
            }

            /**
             * Copy-on-write guard for liveRooms_, tracked by bit 64.
             */
            private void ensureLiveRoomsIsMutable() {
                if ((this.bitField0_ & 64) != 64) {
                    this.liveRooms_ = new ArrayList(this.liveRooms_);
                    this.bitField0_ |= 64;
                }
            }

            /**
             * Read-only view of the live rooms.
             */
            @Override
            public List<PbLiveRoom.LiveRoom> getLiveRoomsList() {
                return Collections.unmodifiableList(this.liveRooms_);
            }

            @Override
            public int getLiveRoomsCount() {
                return this.liveRooms_.size();
            }

            @Override
            public PbLiveRoom.LiveRoom getLiveRooms(int index) {
                return this.liveRooms_.get(index);
            }

            /**
             * Replaces the live room at an existing index; null throws.
             */
            public Builder setLiveRooms(int index, PbLiveRoom.LiveRoom value) {
                if (value != null) {
                    ensureLiveRoomsIsMutable();
                    this.liveRooms_.set(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Stores the result of builderForValue.build() at an existing index.
             */
            public Builder setLiveRooms(int index, PbLiveRoom.LiveRoom.LiveRoomBuilder builderForValue) {
                ensureLiveRoomsIsMutable();
                this.liveRooms_.set(index, builderForValue.build());
                return this;
            }

            /**
             * Appends one live room; null throws.
             */
            public Builder addLiveRooms(PbLiveRoom.LiveRoom value) {
                if (value != null) {
                    ensureLiveRoomsIsMutable();
                    this.liveRooms_.add(value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder addLiveRooms(int index, PbLiveRoom.LiveRoom value) {
                if (value != null) {
                    ensureLiveRoomsIsMutable();
                    this.liveRooms_.add(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder addLiveRooms(PbLiveRoom.LiveRoom.LiveRoomBuilder builderForValue) {
                ensureLiveRoomsIsMutable();
                this.liveRooms_.add(builderForValue.build());
                return this;
            }

            public Builder addLiveRooms(int index, PbLiveRoom.LiveRoom.LiveRoomBuilder builderForValue) {
                ensureLiveRoomsIsMutable();
                this.liveRooms_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Appends every live room from values in iteration order.
             */
            public Builder addAllLiveRooms(Iterable<? extends PbLiveRoom.LiveRoom> values) {
                ensureLiveRoomsIsMutable();
                GeneratedMessageLite.Builder.addAll(values, this.liveRooms_);
                return this;
            }

            /**
             * Restores the shared empty list and clears bit 64.
             */
            public Builder clearLiveRooms() {
                this.liveRooms_ = Collections.emptyList();
                this.bitField0_ &= -65;
                return this;
            }

            public Builder removeLiveRooms(int index) {
                ensureLiveRoomsIsMutable();
                this.liveRooms_.remove(index);
                return this;
            }

            /**
             * Empty; defaults come from the field initializers.
             */
            private void initFields() {
            }
        }
    }

    /**
     * A pair of strings, id as field 1 and map as field 2, both required by isInitialized. Data
     * carries any number of them as field 5.
     */
    public static final class Item extends GeneratedMessageLite implements ItemOrBuilder {
        /**
         * Shared empty Item; Builder.mergeFrom skips it by identity.
         */
        private static final Item defaultInstance = new Item(true);
        public static final int ID_FIELD_NUMBER = 1;
        public static final int MAP_FIELD_NUMBER = 2;
        public static Parser<Item> PARSER = new AbstractParser() {
            @Override
            public Object parsePartialFrom(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parse(input, extensionRegistry);
            }

            public Item parse(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new Item(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        /**
         * Presence bits: 1 for id, 2 for map.
         */
        private int bitField0_;
        private Object id_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private Object map_;

        static {
            // Gives the default instance empty strings so its getters work.
            defaultInstance.initFields();
        }

        private Item(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static Item getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Item getDefaultInstanceForType() {
            return defaultInstance;
        }

        private Item(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Decodes one Item: tag 10 (1 * 8 + 2) is the id and tag 18 (2 * 8 + 2) the map, both kept
         * as raw bytes. There is no repeated field, so only extensions need freezing at the end.
         */
        private Item(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            boolean done = false;
            while (true) {
                if (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if(tag==10) {
                                this.bitField0_ |= 1;
                                this.id_ = input.readBytes();
                            }else if(tag==18) {
                                this.bitField0_ |= 2;
                                this.map_ = input.readBytes();
                            }else if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partial Item rides on the exception for
                            // Builder.mergeFrom(CodedInputStream) to recover.
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e2) {
                            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        makeExtensionsImmutable();
                        throw th;
                    }
                } else {
                    makeExtensionsImmutable();
                    return;
                }
            }
        }

        @Override
        public Parser<Item> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasId() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Decodes the id on demand, caching the String only when the bytes are valid UTF-8.
         */
        @Override
        public String getId() {
            Object object = this.id_;
            if (object instanceof String) {
                return (String) object;
            }
            ByteString bs = (ByteString) object;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.id_ = s;
            }
            return s;
        }

        @Override
        public ByteString getIdBytes() {
            Object object = this.id_;
            if (!(object instanceof String)) {
                return (ByteString) object;
            }
            ByteString b = ByteString.copyFromUtf8((String) object);
            this.id_ = b;
            return b;
        }

        @Override
        public boolean hasMap() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Same lazy decoding for map; the value is treated purely as text, with no structure
         * parsed here.
         */
        @Override
        public String getMap() {
            Object object = this.map_;
            if (object instanceof String) {
                return (String) object;
            }
            ByteString bs = (ByteString) object;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.map_ = s;
            }
            return s;
        }

        /**
         * Encodes a stored String map once and caches the bytes.
         */
        @Override
        public ByteString getMapBytes() {
            Object object = this.map_;
            if (!(object instanceof String)) {
                return (ByteString) object;
            }
            ByteString b = ByteString.copyFromUtf8((String) object);
            this.map_ = b;
            return b;
        }

        /**
         * Both strings default to empty; the presence bits stay clear.
         */
        private void initFields() {
            this.id_ = "";
            this.map_ = "";
        }

        /**
         * Requires id and then map, caching the answer. An Item with map set to an empty string
         * still passes, since presence is tracked by bit, not by content.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                return b == 1;
            } else if (!hasId()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasMap()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
        }

        /**
         * Writes id as field 1 and map as field 2, each only when its bit is set.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getMapBytes());
            }
        }

        /**
         * Sizes the two optional strings. For example id "7" plus an empty but present map gives
         * (1 + 1 + 1) + (1 + 1 + 0) = 5 bytes.
         */
        @Override
        public int getSerializedSize() {
            int total_size;
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            if ((this.bitField0_ & 1) == 1) {
                total_size = 0 + CodedOutputStream.computeBytesSize(1, getIdBytes());
            } else {
                total_size = 0;
            }
            if ((this.bitField0_ & 2) == 2) {
                total_size += CodedOutputStream.computeBytesSize(2, getMapBytes());
            }
            this.memoizedSerializedSize = total_size;
            return total_size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Static parse methods decode one complete Item through PARSER; a missing id or map makes
         * them throw.
         */
        public static Item parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Item parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Item parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Item parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Item parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Item parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Item parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Item parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Item parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Item parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(Item prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable companion for Item; bits 1 and 2 mark id and map as present.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements ItemOrBuilder {
            private int bitField0_;
            private Object id_ = "";
            private Object map_ = "";

            private Builder() {
                initFields();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets both strings and clears bits 1 and 2; -2 and -3 are their complements.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.id_ = "";
                this.bitField0_ &= -2;
                this.map_ = "";
                this.bitField0_ &= -3;
                return this;
            }

            /**
             * Snapshot copy through buildPartial.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Item getDefaultInstanceForType() {
                return Item.getDefaultInstance();
            }

            /**
             * Throws if id or map is missing.
             */
            @Override
            public Item build() {
                Item result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies both strings and their presence bits into a new Item; unset strings carry
             * their empty defaults.
             */
            @Override
            public Item buildPartial() {
                Item result = new Item(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = (from_bitField0_ & 1) == 1 ? 0 | 1 : 0;
                result.id_ = this.id_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.map_ = this.map_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((Item) other);
            }

            /**
             * Copies each present string from other as its stored object, leaving absent ones
             * untouched.
             */
            public Builder mergeFrom(Item other) {
                if (other == Item.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    this.bitField0_ |= 1;
                    this.id_ = other.id_;
                }
                if (other.hasMap()) {
                    this.bitField0_ |= 2;
                    this.map_ = other.map_;
                }
                return this;
            }

            /**
             * Recomputed each call: both id and map must be set.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasId()) {
                    return false;
                }
                if (!hasMap()) {
                    return false;
                }
                return true;
            }

            /**
             * Merges a parsed Item; on failure the partial Item is merged in the finally block
             * before the exception propagates.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Item parsedMessage = null;
                try {
                    parsedMessage = Item.PARSER.parsePartialFrom(input, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Item) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Decodes and caches the id unconditionally.
             */
            @Override
            public String getId() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.id_ = s;
                return s;
            }

            @Override
            public ByteString getIdBytes() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.id_ = b;
                return b;
            }

            /**
             * Null throws; otherwise sets bit 1.
             */
            public Builder setId(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.id_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 1 and restores the empty id.
             */
            public Builder clearId() {
                this.bitField0_ &= -2;
                this.id_ = Item.getDefaultInstance().getId();
                return this;
            }

            /**
             * Stores raw bytes without UTF-8 validation.
             */
            public Builder setIdBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.id_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasMap() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public String getMap() {
                Object ref = this.map_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.map_ = s;
                return s;
            }

            @Override
            public ByteString getMapBytes() {
                Object ref = this.map_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.map_ = b;
                return b;
            }

            /**
             * Null throws; otherwise sets bit 2.
             */
            public Builder setMap(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.map_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 2 and restores the empty map.
             */
            public Builder clearMap() {
                this.bitField0_ &= -3;
                this.map_ = Item.getDefaultInstance().getMap();
                return this;
            }

            /**
             * Raw-bytes setter for map; no validation.
             */
            public Builder setMapBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.map_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            private void initFields() {
            }
        }
    }

    /**
     * The outer response, holding an int code (field 1, required), a text msg (field 2) and one
     * Data payload (field 3). When data is present it must itself pass isInitialized.
     */
    public static final class LiveRoomList extends GeneratedMessageLite implements LiveRoomListOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DATA_FIELD_NUMBER = 3;
        /**
         * Declared after the field-number constants but before PARSER; the static block fills it
         * once every static field initializer has run.
         */
        private static final LiveRoomList defaultInstance = new LiveRoomList(true);
        public static final int MSG_FIELD_NUMBER = 2;
        public static Parser<LiveRoomList> PARSER = new AbstractParser() {
            @Override
            public Object parsePartialFrom(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parse(input, extensionRegistry);
            }

            public LiveRoomList parse(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new LiveRoomList(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private int code_;
        /**
         * Never null after initFields: an unset payload is the Data default instance, so getData
         * can be called without checking hasData.
         */
        private Data data_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private Object msg_;

        static {
            defaultInstance.initFields();
        }

        private LiveRoomList(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static LiveRoomList getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public LiveRoomList getDefaultInstanceForType() {
            return defaultInstance;
        }

        private LiveRoomList(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Decodes one LiveRoomList: tag 8 (1 * 8 + 0) is the code as a varint, tag 18 the msg as
         * bytes and tag 26 the Data payload as a nested message.
         */
        private LiveRoomList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            boolean done = false;
            while (true) {
                if (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if(tag==8) {
                                this.bitField0_ |= 1;
                                this.code_ = input.readInt32();
                            }else if(tag==18) {
                                this.bitField0_ |= 2;
                                this.msg_ = input.readBytes();
                            }else if(tag==26) {
                                // Field 3 may occur more than once. A later occurrence is parsed
                                // alone and then merged into the earlier payload through a Data
                                // builder, so scalars from the later one win and lists
                                // concatenate. For example offset 10 with 2 items followed by
                                // offset 20 with 1 item yields offset 20 with 3 items.
                                Data.Builder subBuilder = null;
                                if ((this.bitField0_ & 4) == 4) {
                                    subBuilder = this.data_.toBuilder();
                                }
                                this.data_ = input.readMessage(Data.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.data_);
                                    // buildPartial skips required-field checks here; the outer
                                    // isInitialized covers them.
                                    this.data_ = subBuilder.buildPartial();
                                }
                                // Set only after the payload is read, so on the first field 3
                                // occurrence the check above finds no earlier payload.
                                this.bitField0_ |= 4;
                            }else if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partial response travels with the exception.
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e2) {
                            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        makeExtensionsImmutable();
                        throw th;
                    }
                } else {
                    makeExtensionsImmutable();
                    return;
                }
            }
        }

        @Override
        public Parser<LiveRoomList> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasCode() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public int getCode() {
            // 0 when field 1 is absent, but such a message fails isInitialized.
            return this.code_;
        }

        @Override
        public boolean hasMsg() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Decodes msg lazily and caches it only for valid UTF-8 bytes.
         */
        @Override
        public String getMsg() {
            Object object = this.msg_;
            if (object instanceof String) {
                return (String) object;
            }
            ByteString bs = (ByteString) object;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.msg_ = s;
            }
            return s;
        }

        @Override
        public ByteString getMsgBytes() {
            Object object = this.msg_;
            if (!(object instanceof String)) {
                return (ByteString) object;
            }
            ByteString b = ByteString.copyFromUtf8((String) object);
            this.msg_ = b;
            return b;
        }

        @Override
        public boolean hasData() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Returns the stored payload, the Data default when field 3 was never read.
         */
        @Override
        public Data getData() {
            return this.data_;
        }

        /**
         * Defaults: code 0, empty msg and the shared empty Data.
         */
        private void initFields() {
            this.code_ = 0;
            this.msg_ = "";
            this.data_ = Data.getDefaultInstance();
        }

        /**
         * Requires code; data is checked only when present, so a response without a payload passes
         * while one whose Data holds an incomplete entry fails. The answer is cached.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                return b == 1;
            } else if (!hasCode()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasData() && !getData().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
        }

        /**
         * Writes code, msg and data in field order, each only when its bit is set; data goes out
         * as one length-prefixed nested message.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size caches of this response and its Data, down to every nested entry,
            // before writing.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getMsgBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeMessage(3, this.data_);
            }
        }

        /**
         * Sums present fields. A present code of 0 still costs 2 bytes, 1 tag plus 1 varint,
         * because presence is decided by the bit and not the value.
         */
        @Override
        public int getSerializedSize() {
            int total_size;
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            if ((this.bitField0_ & 1) == 1) {
                total_size = 0 + CodedOutputStream.computeInt32Size(1, this.code_);
            } else {
                total_size = 0;
            }
            if ((this.bitField0_ & 2) == 2) {
                total_size += CodedOutputStream.computeBytesSize(2, getMsgBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                total_size += CodedOutputStream.computeMessageSize(3, this.data_);
            }
            this.memoizedSerializedSize = total_size;
            return total_size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Static parse methods decode a full response through PARSER and throw when code is
         * missing or the payload is incomplete.
         */
        public static LiveRoomList parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LiveRoomList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LiveRoomList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LiveRoomList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LiveRoomList parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LiveRoomList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first; the library returns null when the stream is already
         * exhausted.
         */
        public static LiveRoomList parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LiveRoomList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static LiveRoomList parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LiveRoomList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(LiveRoomList prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable companion for LiveRoomList; bits 1, 2 and 4 mark code, msg and data as present.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements LiveRoomListOrBuilder {
            private int bitField0_;
            private int code_;
            /**
             * Starts as the shared Data default, which mergeData treats as empty.
             */
            private Data data_ = Data.getDefaultInstance();
            private Object msg_ = "";

            private Builder() {
                initFields();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets all three fields and clears bits 1, 2 and 4; -2, -3 and -5 are their
             * complements.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.code_ = 0;
                this.bitField0_ &= -2;
                this.msg_ = "";
                this.bitField0_ &= -3;
                this.data_ = Data.getDefaultInstance();
                this.bitField0_ &= -5;
                return this;
            }

            /**
             * Copies through a partial snapshot, sharing the immutable Data payload.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public LiveRoomList getDefaultInstanceForType() {
                return LiveRoomList.getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException when code is missing or a present payload is
             * incomplete.
             */
            @Override
            public LiveRoomList build() {
                LiveRoomList result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies values and presence bits into a new response; the Data payload is shared, not
             * copied, since a built Data does not change.
             */
            @Override
            public LiveRoomList buildPartial() {
                LiveRoomList result = new LiveRoomList(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = (from_bitField0_ & 1) == 1 ? 0 | 1 : 0;
                result.code_ = this.code_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.msg_ = this.msg_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.data_ = this.data_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((LiveRoomList) other);
            }

            /**
             * Present code and msg replace this builder's values; a present data is merged through
             * mergeData rather than replaced, so both payloads' lists are kept.
             */
            public Builder mergeFrom(LiveRoomList other) {
                if (other == LiveRoomList.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCode()) {
                    setCode(other.getCode());
                }
                if (other.hasMsg()) {
                    this.bitField0_ |= 2;
                    this.msg_ = other.msg_;
                }
                if (other.hasData()) {
                    mergeData(other.getData());
                }
                return this;
            }

            /**
             * Recomputed each call with the same rule as the message.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasCode()) {
                    return false;
                }
                if (hasData() && !getData().isInitialized()) {
                    return false;
                }
                return true;
            }

            /**
             * Merges a parsed response; on a parse error the finally block first merges whatever
             * was read, then the exception propagates.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                LiveRoomList parsedMessage = null;
                try {
                    parsedMessage = LiveRoomList.PARSER.parsePartialFrom(input, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LiveRoomList) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasCode() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public int getCode() {
                return this.code_;
            }

            /**
             * Marks code present with any int value.
             */
            public Builder setCode(int value) {
                this.bitField0_ |= 1;
                this.code_ = value;
                return this;
            }

            /**
             * Clears bit 1 and restores 0; build then fails until code is set again.
             */
            public Builder clearCode() {
                this.bitField0_ &= -2;
                this.code_ = 0;
                return this;
            }

            @Override
            public boolean hasMsg() {
                return (this.bitField0_ & 2) == 2;
            }

            /**
             * Decodes and caches msg unconditionally.
             */
            @Override
            public String getMsg() {
                Object ref = this.msg_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.msg_ = s;
                return s;
            }

            @Override
            public ByteString getMsgBytes() {
                Object ref = this.msg_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.msg_ = b;
                return b;
            }

            /**
             * Null throws; otherwise sets bit 2.
             */
            public Builder setMsg(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.msg_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 2 and restores the empty msg.
             */
            public Builder clearMsg() {
                this.bitField0_ &= -3;
                this.msg_ = LiveRoomList.getDefaultInstance().getMsg();
                return this;
            }

            /**
             * Stores raw bytes without UTF-8 validation.
             */
            public Builder setMsgBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.msg_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasData() {
                return (this.bitField0_ & 4) == 4;
            }

            /**
             * Returns the current payload, the Data default when unset.
             */
            @Override
            public Data getData() {
                return this.data_;
            }

            /**
             * Replaces any earlier payload outright; null throws.
             */
            public Builder setData(Data value) {
                if (value != null) {
                    this.data_ = value;
                    this.bitField0_ |= 4;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Builds the nested Data first, so an incomplete nested entry throws before anything
             * here changes.
             */
            public Builder setData(Data.Builder builderForValue) {
                this.data_ = builderForValue.build();
                this.bitField0_ |= 4;
                return this;
            }

            /**
             * Combines payloads: with no payload yet, or only the default, value is taken as is;
             * otherwise the current Data is copied into a builder, value is merged on top and the
             * unchecked result stored. For example current offset 10 with 2 items merged with
             * offset 20 and 1 item gives offset 20 with 3 items.
             */
            public Builder mergeData(Data value) {
                // Checking the default by identity avoids running an empty Data through a builder
                // for nothing.
                if ((this.bitField0_ & 4) != 4 || this.data_ == Data.getDefaultInstance()) {
                    this.data_ = value;
                } else {
                    this.data_ = Data.newBuilder(this.data_).mergeFrom(value).buildPartial();
                }
                this.bitField0_ |= 4;
                return this;
            }

            /**
             * Restores the shared default and clears bit 4, so field 3 is no longer written.
             */
            public Builder clearData() {
                this.data_ = Data.getDefaultInstance();
                this.bitField0_ &= -5;
                return this;
            }

            private void initFields() {
            }
        }
    }

    /**
     * One entry inside a Banner. Strings id, picUrl, anchorId and picValue are fields 1, 2, 3 and
     * 6; ints status and picType are fields 4 and 5. isInitialized requires id, picUrl, picType
     * and picValue; anchorId and status are optional.
     */
    public static final class SowingItem extends GeneratedMessageLite implements SowingItemOrBuilder {
        public static final int ANCHORID_FIELD_NUMBER = 3;
        /**
         * Shared empty item with every presence bit clear.
         */
        private static final SowingItem defaultInstance = new SowingItem(true);
        public static final int ID_FIELD_NUMBER = 1;
        public static Parser<SowingItem> PARSER = new AbstractParser() {
            @Override
            public Object parsePartialFrom(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parse(input, extensionRegistry);
            }

            public SowingItem parse(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new SowingItem(codedInputStream, extensionRegistryLite);
            }
        };
        public static final int PICTYPE_FIELD_NUMBER = 5;
        public static final int PICURL_FIELD_NUMBER = 2;
        public static final int PICVALUE_FIELD_NUMBER = 6;
        public static final int STATUS_FIELD_NUMBER = 4;
        private static final long serialVersionUID = 0;
        private Object anchorId_;
        /**
         * Presence bits: 1 id, 2 picUrl, 4 anchorId, 8 status, 16 picType, 32 picValue.
         */
        private int bitField0_;
        private Object id_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private int picType_;
        private Object picUrl_;
        private Object picValue_;
        private int status_;

        static {
            // Gives the default instance empty strings and zero ints.
            defaultInstance.initFields();
        }

        private SowingItem(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static SowingItem getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public SowingItem getDefaultInstanceForType() {
            return defaultInstance;
        }

        private SowingItem(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Decodes one SowingItem. Strings use wire type 2 and ints wire type 0, giving tags 10, 18
         * and 26 for fields 1 to 3, 32 and 40 for status and picType, and 50 for picValue.
         */
        private SowingItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            boolean done = false;
            while (true) {
                if (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if(tag==10) {
                                this.bitField0_ |= 1;
                                this.id_ = input.readBytes();
                            }else if(tag==18) {
                                this.bitField0_ |= 2;
                                this.picUrl_ = input.readBytes();
                            }else if(tag==26) {
                                this.bitField0_ |= 4;
                                this.anchorId_ = input.readBytes();
                            }else if(tag==32) {
                                // Tag 32 is 4 * 8 + 0: status as a varint.
                                this.bitField0_ |= 8;
                                this.status_ = input.readInt32();
                            }else if(tag==40) {
                                // Tag 40 is 5 * 8 + 0: picType as a varint.
                                this.bitField0_ |= 16;
                                this.picType_ = input.readInt32();
                            }else if(tag==50) {
                                // Tag 50 is 6 * 8 + 2: picValue as raw bytes.
                                this.bitField0_ |= 32;
                                this.picValue_ = input.readBytes();
                            }else if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly read item is attached so a Builder can keep it.
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e2) {
                            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        makeExtensionsImmutable();
                        throw th;
                    }
                } else {
                    makeExtensionsImmutable();
                    return;
                }
            }
        }

        @Override
        public Parser<SowingItem> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasId() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Lazy UTF-8 decoding with caching only for valid bytes, as for the other string getters.
         */
        @Override
        public String getId() {
            Object object = this.id_;
            if (object instanceof String) {
                return (String) object;
            }
            ByteString bs = (ByteString) object;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.id_ = s;
            }
            return s;
        }

        @Override
        public ByteString getIdBytes() {
            Object object = this.id_;
            if (!(object instanceof String)) {
                return (ByteString) object;
            }
            ByteString b = ByteString.copyFromUtf8((String) object);
            this.id_ = b;
            return b;
        }

        @Override
        public boolean hasPicUrl() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Decodes picUrl on first use; the text is returned as is, without any URL parsing.
         */
        @Override
        public String getPicUrl() {
            Object object = this.picUrl_;
            if (object instanceof String) {
                return (String) object;
            }
            ByteString bs = (ByteString) object;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.picUrl_ = s;
            }
            return s;
        }

        @Override
        public ByteString getPicUrlBytes() {
            Object object = this.picUrl_;
            if (!(object instanceof String)) {
                return (ByteString) object;
            }
            ByteString b = ByteString.copyFromUtf8((String) object);
            this.picUrl_ = b;
            return b;
        }

        @Override
        public boolean hasAnchorId() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * anchorId is optional, so this returns "" both when absent and when sent empty;
         * hasAnchorId tells them apart.
         */
        @Override
        public String getAnchorId() {
            Object object = this.anchorId_;
            if (object instanceof String) {
                return (String) object;
            }
            ByteString bs = (ByteString) object;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.anchorId_ = s;
            }
            return s;
        }

        @Override
        public ByteString getAnchorIdBytes() {
            Object object = this.anchorId_;
            if (!(object instanceof String)) {
                return (ByteString) object;
            }
            ByteString b = ByteString.copyFromUtf8((String) object);
            this.anchorId_ = b;
            return b;
        }

        @Override
        public boolean hasStatus() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * 0 when field 4 is absent; status is not required.
         */
        @Override
        public int getStatus() {
            return this.status_;
        }

        @Override
        public boolean hasPicType() {
            return (this.bitField0_ & 16) == 16;
        }

        /**
         * 0 when field 5 is absent, but an item without it fails isInitialized.
         */
        @Override
        public int getPicType() {
            return this.picType_;
        }

        @Override
        public boolean hasPicValue() {
            return (this.bitField0_ & 32) == 32;
        }

        /**
         * Decodes picValue lazily; invalid UTF-8 bytes stay stored as received.
         */
        @Override
        public String getPicValue() {
            Object object = this.picValue_;
            if (object instanceof String) {
                return (String) object;
            }
            ByteString bs = (ByteString) object;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.picValue_ = s;
            }
            return s;
        }

        @Override
        public ByteString getPicValueBytes() {
            Object object = this.picValue_;
            if (!(object instanceof String)) {
                return (ByteString) object;
            }
            ByteString b = ByteString.copyFromUtf8((String) object);
            this.picValue_ = b;
            return b;
        }

        /**
         * Defaults for every field; presence bits remain clear.
         */
        private void initFields() {
            this.id_ = "";
            this.picUrl_ = "";
            this.anchorId_ = "";
            this.status_ = 0;
            this.picType_ = 0;
            this.picValue_ = "";
        }

        /**
         * Checks id, picUrl, picType and picValue in that order and caches the result; anchorId
         * and status are never checked. An item with picType 0 passes as long as the field was
         * present.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                return b == 1;
            } else if (!hasId()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasPicUrl()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasPicType()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasPicValue()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
        }

        /**
         * Writes the six fields in order 1 to 6, each only when its presence bit is set.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getPicUrlBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getAnchorIdBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeInt32(4, this.status_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeInt32(5, this.picType_);
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeBytes(6, getPicValueBytes());
            }
        }

        /**
         * Sums present fields. For example id "a" and picType 3 cost (1 + 1 + 1) + (1 + 1) = 5
         * bytes.
         */
        @Override
        public int getSerializedSize() {
            int total_size;
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            if ((this.bitField0_ & 1) == 1) {
                total_size = 0 + CodedOutputStream.computeBytesSize(1, getIdBytes());
            } else {
                total_size = 0;
            }
            if ((this.bitField0_ & 2) == 2) {
                total_size += CodedOutputStream.computeBytesSize(2, getPicUrlBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                total_size += CodedOutputStream.computeBytesSize(3, getAnchorIdBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                total_size += CodedOutputStream.computeInt32Size(4, this.status_);
            }
            if ((this.bitField0_ & 16) == 16) {
                total_size += CodedOutputStream.computeInt32Size(5, this.picType_);
            }
            if ((this.bitField0_ & 32) == 32) {
                total_size += CodedOutputStream.computeBytesSize(6, getPicValueBytes());
            }
            this.memoizedSerializedSize = total_size;
            return total_size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Static parse methods decode one complete SowingItem and throw when a required field is
         * missing.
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

        public static SowingItem parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static SowingItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static SowingItem parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SowingItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(SowingItem prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable companion for SowingItem, using the same six presence bits as the message.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements SowingItemOrBuilder {
            private Object anchorId_ = "";
            private int bitField0_;
            private Object id_ = "";
            private int picType_;
            private Object picUrl_ = "";
            private Object picValue_ = "";
            private int status_;

            private Builder() {
                initFields();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets all six fields and clears their bits; -2 to -33 are the complements of 1 to
             * 32.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.id_ = "";
                this.bitField0_ &= -2;
                this.picUrl_ = "";
                this.bitField0_ &= -3;
                this.anchorId_ = "";
                this.bitField0_ &= -5;
                this.status_ = 0;
                this.bitField0_ &= -9;
                this.picType_ = 0;
                this.bitField0_ &= -17;
                this.picValue_ = "";
                this.bitField0_ &= -33;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public SowingItem getDefaultInstanceForType() {
                return SowingItem.getDefaultInstance();
            }

            /**
             * Throws when id, picUrl, picType or picValue is missing.
             */
            @Override
            public SowingItem build() {
                SowingItem result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies the six values and their presence bits into a new item; unset values are
             * their defaults.
             */
            @Override
            public SowingItem buildPartial() {
                SowingItem result = new SowingItem(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = (from_bitField0_ & 1) == 1 ? 0 | 1 : 0;
                result.id_ = this.id_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.picUrl_ = this.picUrl_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.anchorId_ = this.anchorId_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.status_ = this.status_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.picType_ = this.picType_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.picValue_ = this.picValue_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((SowingItem) other);
            }

            /**
             * Each present field in other replaces the value here; strings copy the stored object,
             * ints go through their setters.
             */
            public Builder mergeFrom(SowingItem other) {
                if (other == SowingItem.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    this.bitField0_ |= 1;
                    this.id_ = other.id_;
                }
                if (other.hasPicUrl()) {
                    this.bitField0_ |= 2;
                    this.picUrl_ = other.picUrl_;
                }
                if (other.hasAnchorId()) {
                    this.bitField0_ |= 4;
                    this.anchorId_ = other.anchorId_;
                }
                if (other.hasStatus()) {
                    setStatus(other.getStatus());
                }
                if (other.hasPicType()) {
                    setPicType(other.getPicType());
                }
                if (other.hasPicValue()) {
                    this.bitField0_ |= 32;
                    this.picValue_ = other.picValue_;
                }
                return this;
            }

            /**
             * Recomputed each call: the same four required fields as the message.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasId()) {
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
                return true;
            }

            /**
             * Merges a parsed item; on failure the partial result is merged before the exception
             * propagates.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                SowingItem parsedMessage = null;
                try {
                    parsedMessage = SowingItem.PARSER.parsePartialFrom(input, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SowingItem) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Decodes and caches the id unconditionally.
             */
            @Override
            public String getId() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.id_ = s;
                return s;
            }

            @Override
            public ByteString getIdBytes() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.id_ = b;
                return b;
            }

            /**
             * Null throws; otherwise sets bit 1.
             */
            public Builder setId(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.id_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearId() {
                this.bitField0_ &= -2;
                this.id_ = SowingItem.getDefaultInstance().getId();
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.id_ = value;
                    return this;
                }
                throw new NullPointerException();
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

            /**
             * Null throws; otherwise sets bit 2.
             */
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

            @Override
            public boolean hasAnchorId() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public String getAnchorId() {
                Object ref = this.anchorId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.anchorId_ = s;
                return s;
            }

            @Override
            public ByteString getAnchorIdBytes() {
                Object ref = this.anchorId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.anchorId_ = b;
                return b;
            }

            /**
             * Null throws; sets bit 4 for the optional anchorId.
             */
            public Builder setAnchorId(String value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.anchorId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearAnchorId() {
                this.bitField0_ &= -5;
                this.anchorId_ = SowingItem.getDefaultInstance().getAnchorId();
                return this;
            }

            public Builder setAnchorIdBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.anchorId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasStatus() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public int getStatus() {
                return this.status_;
            }

            /**
             * Marks status present with any int.
             */
            public Builder setStatus(int value) {
                this.bitField0_ |= 8;
                this.status_ = value;
                return this;
            }

            /**
             * Clears bit 8 and restores 0.
             */
            public Builder clearStatus() {
                this.bitField0_ &= -9;
                this.status_ = 0;
                return this;
            }

            @Override
            public boolean hasPicType() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public int getPicType() {
                return this.picType_;
            }

            /**
             * Marks picType present; an explicit 0 still satisfies isInitialized.
             */
            public Builder setPicType(int value) {
                this.bitField0_ |= 16;
                this.picType_ = value;
                return this;
            }

            /**
             * Clears bit 16, so build fails until picType is set again.
             */
            public Builder clearPicType() {
                this.bitField0_ &= -17;
                this.picType_ = 0;
                return this;
            }

            @Override
            public boolean hasPicValue() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override
            public String getPicValue() {
                Object ref = this.picValue_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.picValue_ = s;
                return s;
            }

            @Override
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
             * Null throws; sets bit 32.
             */
            public Builder setPicValue(String value) {
                if (value != null) {
                    this.bitField0_ |= 32;
                    this.picValue_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 32 and restores the empty default, leaving the item incomplete.
             */
            public Builder clearPicValue() {
                this.bitField0_ &= -33;
                this.picValue_ = SowingItem.getDefaultInstance().getPicValue();
                return this;
            }

            /**
             * Raw-bytes setter; no UTF-8 check.
             */
            public Builder setPicValueBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 32;
                    this.picValue_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            private void initFields() {
            }
        }
    }
}
