package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class PbFeedList {

    /**
     * Message whose constants are its wire field numbers. Numbers 20 and 23 are not assigned here.
     * A new field must not reuse a number already in this list.
     */
    public final static class FeedsList extends GeneratedMessageLite implements FeedsListOrBuilder {

        public static final int ARTICLES_FIELD_NUMBER = 3;
        public static final int BANNER_FIELD_NUMBER = 2;
        public static final int CHANNELNOTEXIST_FIELD_NUMBER = 8;
        public static final int CLEAR_FIELD_NUMBER = 17;
        public static final int ENABLESEARCH_FIELD_NUMBER = 12;
        public static final int GROUPS_FIELD_NUMBER = 14;
        public static final int HEADMULTISTYLES_FIELD_NUMBER = 24;
        public static final int HEADMULTITABSTYLES_FIELD_NUMBER = 22;
        public static final int INTERESTIMAGES_FIELD_NUMBER = 21;
        public static final int INTEREST_FIELD_NUMBER = 15;
        public static final int ITEMS_FIELD_NUMBER = 1;
        public static final int MULTILEVELSTYLES_FIELD_NUMBER = 25;
        public static final int OFFSET_FIELD_NUMBER = 9;
        public static final int PREFETCH_FIELD_NUMBER = 13;
        public static final int PROMPT_FIELD_NUMBER = 18;
        public static final int REFRESHTIME_FIELD_NUMBER = 11;
        public static final int SLIDETOPICSTYLES_FIELD_NUMBER = 26;
        public static final int SPORTLIVES_FIELD_NUMBER = 5;
        public static final int STARRANKINGS_FIELD_NUMBER = 19;
        public static final int STOCKS_FIELD_NUMBER = 4;
        public static final int SUBCHANNELS_FIELD_NUMBER = 6;
        public static final int TIMELINE_FIELD_NUMBER = 10;
        public static final int TOPICS_FIELD_NUMBER = 7;
        public static final int TRANSPARENT_FIELD_NUMBER = 16;

        private static final long serialVersionUID = 0L;

        /**
         * Each parsed message is built straight from the input through the parsing constructor.
         */
        public static n<FeedsList> PARSER = new com.google.protobuf.b<FeedsList>() {
            public FeedsList parsePartialFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                return new FeedsList(input, extensionRegistry);
            }
        };

        /**
         * -1 means not yet computed, the same caching convention as in Item.
         */
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private List<SlideTopicStyle> slideTopicStyles_;
        private List<MultiLevelStyle> multiLevelStyles_;
        private List<HeadMultiStyle> headMultiStyles_;
        private List<HeadMultiTabStyle> headMultiTabStyles_;
        private List<InterestImage> interestImages_;
        private List<StarRanking> starRankings_;
        private int bitField0_;
        private Object prompt_;
        private int clear_;
        private Object transparent_;
        private Interests interest_;
        private List<Group> groups_;
        private boolean preFetch_;
        private boolean enableSearch_;
        private int refreshTime_;
        private int timeline_;
        private int offset_;
        private boolean channelNotExist_;
        private List<Topic> topics_;
        private List<SubChannel> subChannels_;
        private List<Sportlive> sportlives_;
        private List<StockObj> stocks_;
        private List<Article> articles_;
        private List<Banner> banner_;
        private List<Item> items_;

        private FeedsList(GeneratedMessageLite.a builder) {
            super(builder);
        }

        private FeedsList(boolean isDefault) {
        }

        private static final FeedsList defaultInstance;
        static {
            // Created once at class load; getDefaultInstance always returns this same object.
            defaultInstance = new FeedsList(true);
            defaultInstance.initFields();
        }

        public static FeedsList getDefaultInstance() {
            return defaultInstance;
        }

        public FeedsList getDefaultInstanceForType() {
            return defaultInstance;
        }


    }

    /**
     * Message with four string fields. id and map must be present for build() to succeed.
     */
    public final static class Item extends GeneratedMessageLite implements ItemOrBuilder {

        private static final long serialVersionUID = 0L;

        private Item(GeneratedMessageLite.a builder) {
            super(builder);

        }

        private Item(boolean isDefault) {
        }

        /**
         * Presence bits: 0x1 id, 0x2 map, 0x4 groupId, 0x8 backupIds. Builder.bitField0_ uses the
         * same layout.
         */
        private int bitField0_;

        public static final int ID_FIELD_NUMBER = 1;

        private Object id_;

        public static final int MAP_FIELD_NUMBER = 2;
        private Object map_;

        public static final int GROUPID_FIELD_NUMBER = 3;

        private Object groupId_;

        public static final int BACKUPIDS_FIELD_NUMBER = 4;

        private Object backupIds_;

        /**
         * Presence bits stay unset here, so on a fresh or default message every getter returns ""
         * and every has method returns false.
         */
        private void initFields() {
            id_ = "";
            map_ = "";
            groupId_ = "";
            backupIds_ = "";
        }

        private static final Item defaultInstance;

        static {
            // Created once at class load through the boolean constructor, not through a builder.
            // getDefaultInstance, the clear methods and mergeFrom's early return all use this
            // shared object.
            defaultInstance = new Item(true);
            defaultInstance.initFields();
        }

        public static Item getDefaultInstance() {
            return defaultInstance;
        }

        public Item getDefaultInstanceForType() {
            return defaultInstance;
        }

        private Item(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
            try {
                initFields();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.Jx();
                        switch (tag) {
                            // A tag of 0 ends the loop. Field number 0 is not valid in the
                            // protobuf wire format, so no real field can produce it.
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unrecognised tags go to parseUnknownField. When it returns false
                                // the loop stops, and the fields read so far stay in place.
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }

                                break;
                            }

                            // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2
                            // = 10. In the same way 18, 26 and 34 are fields 2, 3 and 4.
                            // Renumbering a field means changing both the tag here and the number
                            // passed in writeTo.
                            case 10: {
                                bitField0_ |= 0x00000001;
                                id_ = input.JF();
                                break;
                            }

                            case 18: {
                                bitField0_ |= 0x00000002;
                                map_ = input.JF();
                                break;
                            }

                            case 26: {
                                bitField0_ |= 0x00000004;
                                groupId_ = input.JF();
                                break;
                            }

                            case 34: {
                                bitField0_ |= 0x00000008;
                                backupIds_ = input.JF();
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled message travels with the exception, so Builder.mergeFrom
                    // can still merge the fields read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // Runs on both success and failure, so even a partly parsed message has its
                    // extensions made immutable.
                    makeExtensionsImmutable();
                }
            } catch (Throwable thrown) {
                // Rethrows without wrapping, so an InvalidProtocolBufferException escapes even
                // though the constructor declares no checked exception.
                throw sneakyThrow(thrown);
            }
        }

        public n<Item> getParserForType() {
            return PARSER;
        }

        public static n<Item> PARSER = new com.google.protobuf.b<Item>() {
            public Item parsePartialFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                return new Item(input, extensionRegistry);
            }
        };

        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * id_ holds either a String or a c, and each getter may swap the stored form. The field
         * value stays the same; only its representation changes.
         */
        public String getId() {
            Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                // The String replaces the stored c only when Jr() returns true. Otherwise the c is
                // kept, and every later call runs Jq() again.
                if (bs.Jr()) {
                    id_ = s;
                }
                return s;
            }
        }


        /**
         * Converts once and keeps the c, so repeated writeTo and getSerializedSize calls reuse it.
         */
        public com.google.protobuf.c getIdBytes() {
            Object ref = id_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                id_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        public boolean hasMap() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Same two-form storage and caching rule as getId.
         */
        public String getMap() {
            Object ref = map_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    map_ = s;
                }
                return s;
            }
        }


        public com.google.protobuf.c getMapBytes() {
            Object ref = map_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                map_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }


        public boolean hasGroupId() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public String getGroupId() {
            Object ref = groupId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    groupId_ = s;
                }
                return s;
            }
        }


        public com.google.protobuf.c getGroupIdBytes() {
            Object ref = groupId_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                groupId_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }


        public boolean hasBackupIds() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public String getBackupIds() {
            Object ref = backupIds_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    backupIds_ = s;
                }
                return s;
            }
        }


        public com.google.protobuf.c getBackupIdsBytes() {
            Object ref = backupIds_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                backupIds_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }



        private byte memoizedIsInitialized = -1;

        /**
         * Cache values: -1 not yet checked, 0 missing a required field, 1 complete. id and map are
         * required; groupId and backupIds are optional. Only the presence bits are tested, so a
         * field set explicitly to "" still counts as present.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasMap()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Computing the size first fills memoizedSerializedSize before any bytes are written.
            getSerializedSize();
            // Only fields whose presence bit is set are written. A field that holds "" only
            // because of initFields is skipped, while one set explicitly to "" is written.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, getMapBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.a(3, getGroupIdBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.a(4, getBackupIdsBytes());
            }
        }

        private int memoizedSerializedSize = -1;
        /**
         * A built message is never changed, so its size is computed once. -1 means not yet
         * computed.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .b(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .b(2, getMapBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .b(3, getGroupIdBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .b(4, getBackupIdsBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static Item parseFrom(
                com.google.protobuf.c data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static Item parseFrom(
                com.google.protobuf.c data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static Item parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static Item parseFrom(
                byte[] data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static Item parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static Item parseFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static Item parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static Item parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static Item parseFrom(com.google.protobuf.d input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static Item parseFrom(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(Item prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        // Throws any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is to an erased type parameter, so nothing is checked at run time and the
            // original throwable, checked or not, propagates unchanged. The declared return type
            // only lets callers write throw sneakyThrow(...).
            throw (T) thrown;
        }

        public static final class Builder extends
                GeneratedMessageLite.a
                implements ItemOrBuilder {
            private Object id_ = "";

            private Object map_ = "";

            private Object groupId_ = "";

            private Object backupIds_ = "";

            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite lite) {
                return mergeFrom((Item) lite);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field to "" and drops all four presence bits, so build() fails until id
             * and map are set again.
             */
            public Builder clear() {
                super.clear();
                id_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                map_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                groupId_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                backupIds_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Item getDefaultInstanceForType() {
                return Item.getDefaultInstance();
            }

            /**
             * build rejects a message missing id or map; buildPartial returns it anyway.
             */
            public Item build() {
                Item result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Values are copied even when their bit is unset (they then hold ""), so presence in
             * the result depends only on the copied bits. The result shares the builder's String
             * or c objects.
             */
            public Item buildPartial() {
                Item result = new Item(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.map_ = map_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.groupId_ = groupId_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.backupIds_ = backupIds_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(Item other) {
                // The default instance has no presence bits set, so merging it would change
                // nothing.
                if (other == Item.getDefaultInstance()) return this;
                // Only fields present in other overwrite this builder; absent ones keep their
                // current values. The stored object is copied as it is, without conversion.
                if (other.hasId()) {
                    bitField0_ |= 0x00000001;
                    id_ = other.id_;
                }
                if (other.hasMap()) {
                    bitField0_ |= 0x00000002;
                    map_ = other.map_;
                }
                if (other.hasGroupId()) {
                    bitField0_ |= 0x00000004;
                    groupId_ = other.groupId_;
                }
                if (other.hasBackupIds()) {
                    bitField0_ |= 0x00000008;
                    backupIds_ = other.backupIds_;
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasId()) {

                    return false;
                }
                if (!hasMap()) {

                    return false;
                }
                return true;
            }

            public Builder mergeFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                try {
                    Item parsedMessage = null;
                    try {
                        // parsePartialFrom declares no checked exception but may still throw one
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (Item) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        // Runs on failure too. Fields parsed before the error are merged into this
                        // builder before the exception propagates.
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }
            /**
             * Same bit layout as Item.bitField0_.
             */
            private int bitField0_;

            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Unlike the message getter, the builder always keeps the converted String, with no
             * Jr() check.
             */
            public String getId() {
                Object ref = id_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    id_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.c getIdBytes() {
                Object ref = id_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    id_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            public Builder setId(String value) {
                // null is rejected because the getters assume the field holds either a String or a
                // c.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;
                return this;
            }
            /**
             * Clears the presence bit and restores the default instance's value, which initFields
             * sets to "".
             */
            public Builder clearId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                id_ = getDefaultInstance().getId();
                return this;
            }


            public Builder setIdBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;
                return this;
            }


            public boolean hasMap() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public String getMap() {
                Object ref = map_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    map_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.c getMapBytes() {
                Object ref = map_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    map_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            public Builder setMap(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                map_ = value;
                return this;
            }
            public Builder clearMap() {
                bitField0_ = (bitField0_ & ~0x00000002);
                map_ = getDefaultInstance().getMap();
                return this;
            }


            public Builder setMapBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                map_ = value;
                return this;
            }


            public boolean hasGroupId() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public String getGroupId() {
                Object ref = groupId_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    groupId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.c getGroupIdBytes() {
                Object ref = groupId_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    groupId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            public Builder setGroupId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                groupId_ = value;
                return this;
            }
            public Builder clearGroupId() {
                bitField0_ = (bitField0_ & ~0x00000004);
                groupId_ = getDefaultInstance().getGroupId();
                return this;
            }


            public Builder setGroupIdBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                groupId_ = value;
                return this;
            }


            public boolean hasBackupIds() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public String getBackupIds() {
                Object ref = backupIds_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    backupIds_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.c getBackupIdsBytes() {
                Object ref = backupIds_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    backupIds_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            public Builder setBackupIds(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                backupIds_ = value;
                return this;
            }
            public Builder clearBackupIds() {
                bitField0_ = (bitField0_ & ~0x00000008);
                backupIds_ = getDefaultInstance().getBackupIds();
                return this;
            }


            public Builder setBackupIdsBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                backupIds_ = value;
                return this;
            }


            private void maybeForceBuilderInitialization() {
            }

            // Throws any throwable without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * Implemented by both Item and Item.Builder, so code that only reads fields can accept either.
     */
    public interface ItemOrBuilder extends m {
        boolean hasId();

        String getId();

        com.google.protobuf.c getIdBytes();
        boolean hasMap();

        String getMap();

        com.google.protobuf.c getMapBytes();
        boolean hasGroupId();

        String getGroupId();

        com.google.protobuf.c getGroupIdBytes();
        boolean hasBackupIds();

        String getBackupIds();

        com.google.protobuf.c getBackupIdsBytes();
    }
}
