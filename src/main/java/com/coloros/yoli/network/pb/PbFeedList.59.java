package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.l;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class PbFeedList {

    /**
     * Protobuf type {@code SlideTopicStyle}
     */
    public interface SlideTopicStyleOrBuilder extends
            m {

        boolean hasStyleType();

        int getStyleType();

        boolean hasId();

        String getId();

        com.google.protobuf.c getIdBytes();

        boolean hasTitle();

        ImageObj getTitle();

        List<SlideTopicItem> getItemsList();

        SlideTopicItem getItems(int index);

        int getItemsCount();

        boolean hasMoreTitle();

        LabelObj getMoreTitle();

        boolean hasMoreUrl();

        String getMoreUrl();

        com.google.protobuf.c getMoreUrlBytes();

        boolean hasMoreImage();

        ImageObj getMoreImage();

        boolean hasStatisticsName();

        String getStatisticsName();

        com.google.protobuf.c getStatisticsNameBytes();

        boolean hasStatisticsid();

        String getStatisticsid();

        com.google.protobuf.c getStatisticsidBytes();
    }

    /**
     * Protobuf type {@code MultiLevelStyle}
     */
    public interface MultiLevelStyleOrBuilder extends
            m {

        boolean hasStyleType();

        int getStyleType();

        boolean hasId();

        String getId();

        com.google.protobuf.c getIdBytes();

        boolean hasBackgroudImg();

        ImageObj getBackgroudImg();

        List<MultiFirstLevel> getFirstLevelsList();

        MultiFirstLevel getFirstLevels(int index);

        int getFirstLevelsCount();

        List<ImageObj> getSecondLevelImgsList();

        ImageObj getSecondLevelImgs(int index);

        int getSecondLevelImgsCount();

        boolean hasStatisticsName();

        String getStatisticsName();

        com.google.protobuf.c getStatisticsNameBytes();

        boolean hasStatisticsid();

        String getStatisticsid();

        com.google.protobuf.c getStatisticsidBytes();
    }

    /**
     * Protobuf type {@code HeadMultiStyle}
     */
    public interface HeadMultiStyleOrBuilder extends
            m {

        boolean hasStyleType();

        int getStyleType();

        boolean hasId();

        String getId();

        com.google.protobuf.c getIdBytes();

        boolean hasHeadImg();

        ImageObj getHeadImg();

        List<HeadMultiImg> getHeadMultiImgsList();

        HeadMultiImg getHeadMultiImgs(int index);

        int getHeadMultiImgsCount();

        boolean hasStatisticsName();

        String getStatisticsName();

        com.google.protobuf.c getStatisticsNameBytes();

        boolean hasStatisticsid();

        String getStatisticsid();

        com.google.protobuf.c getStatisticsidBytes();
    }

    /**
     * Protobuf type {@code HeadMultiTabStyle}
     */
    public interface HeadMultiTabStyleOrBuilder extends
            m {

        boolean hasStyleType();

        int getStyleType();

        boolean hasId();

        String getId();

        com.google.protobuf.c getIdBytes();

        boolean hasHeadImg();

        ImageObj getHeadImg();

        List<HeadMultiTab> getHeadMultiTabsList();

        HeadMultiTab getHeadMultiTabs(int index);

        int getHeadMultiTabsCount();

        boolean hasStatisticsName();

        String getStatisticsName();

        com.google.protobuf.c getStatisticsNameBytes();

        boolean hasStatisticsid();

        String getStatisticsid();

        com.google.protobuf.c getStatisticsidBytes();
    }

    /**
     * <pre>
     *feeds 列表
     * </pre>
     * <p>
     * Protobuf type {@code FeedsList}
     */
    public static final class FeedsList extends
            GeneratedMessageLite implements
            FeedsListOrBuilder {
        /**
         * Entry point for all the static parseFrom and parseDelimitedFrom overloads. Each parse
         * builds a fresh FeedsList through the constructor that reads from input.
         */
        public static n<FeedsList> PARSER =
                new com.google.protobuf.b<FeedsList>() {
                    public FeedsList parsePartialFrom(
                            com.google.protobuf.d input,
                            com.google.protobuf.e extensionRegistry)
                            throws InvalidProtocolBufferException {
                        // A new message is created on every parse, so the memoized size and
                        // initialization caches always start at -1.
                        return new FeedsList(input, extensionRegistry);
                    }
                };

        /**
         * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true. Once
         * set it is never reset, so it relies on the message not changing after it has been built.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cached result of getSerializedSize, with -1 meaning not yet computed. A real size of 0,
         * for a message with no fields set, is cached as 0 and stays distinct from -1.
         */
        private int memoizedSerializedSize = -1;

        // repeated .Item items = 1;
        private List<Item> items_;
        // repeated .Banner banner = 2;
        private List<Banner> banner_;
        // repeated .Article articles = 3;
        private List<Article> articles_;
        // repeated .StockObj stocks = 4;
        private List<StockObj> stocks_;
        // repeated .Sportlive sportlives = 5;
        private List<Sportlive> sportlives_;
        // repeated .SubChannel subChannels = 6;
        private List<SubChannel> subChannels_;
        // repeated .Topic topics = 7;
        private List<Topic> topics_;
        // optional bool channelNotExist = 8;
        private boolean channelNotExist_;
        // required int32 offset = 9;
        private int offset_;
        // required int32 timeline = 10;
        private int timeline_;
        // optional int32 refreshTime = 11;
        private int refreshTime_;
        // optional bool enableSearch = 12;
        private boolean enableSearch_;
        // optional bool preFetch = 13;
        private boolean preFetch_;
        // repeated .Group groups = 14;
        private List<Group> groups_;
        // optional .Interests interest = 15;
        private Interests interest_;
        // optional string transparent = 16;
        private Object transparent_;
        // optional int32 clear = 17;
        private int clear_;
        // optional string prompt = 18;
        private Object prompt_;
        // repeated .StarRanking starRankings = 19;
        private List<StarRanking> starRankings_;
        // repeated .InterestImage interestImages = 21;
        private List<InterestImage> interestImages_;
        // repeated .HeadMultiTabStyle, field 22
        private List<HeadMultiTabStyle> headMultiTabStyles_;
        // repeated .HeadMultiStyle, field 24
        private List<HeadMultiStyle> headMultiStyles_;
        // repeated .MultiLevelStyle, field 25
        private List<MultiLevelStyle> multiLevelStyles_;
        // repeated .SlideTopicStyle, field 26
        private List<SlideTopicStyle> slideTopicStyles_;
        /**
         * Presence bits for the non-repeated fields, as tested in writeTo: 0x1 channelNotExist,
         * 0x2 offset, 0x4 timeline, 0x8 refreshTime, 0x10 enableSearch, 0x20 preFetch, 0x40
         * interest, 0x80 transparent, 0x100 clear, 0x200 prompt. Repeated fields have no bit; an
         * empty list means nothing is written for them.
         */
        private int bitField0_;

        public int getHeadMultiTabStylesCount() {
            return headMultiTabStyles_.size();
        }

        public HeadMultiTabStyle getHeadMultiTabStyles(int index) {
            // get throws IndexOutOfBoundsException when index is outside 0 to
            // getHeadMultiTabStylesCount() - 1. The same applies to every indexed getter below.
            return headMultiTabStyles_.get(index);
        }

        public HeadMultiTabStyleOrBuilder getHeadMultiTabStylesOrBuilder(
                int index) {
            return headMultiTabStyles_.get(index);
        }

        /**
         * Returns the backing list itself, not a copy. When the field was never filled this is the
         * immutable empty list from initFields, so calling add on it throws
         * UnsupportedOperationException.
         */
        public List<HeadMultiStyle> getHeadMultiStylesList() {
            return headMultiStyles_;
        }

        /**
         * The same list as getHeadMultiStylesList. The wildcard type allows it to be handed out as
         * the OrBuilder view without copying.
         */
        public List<? extends HeadMultiStyleOrBuilder>
        getHeadMultiStylesOrBuilderList() {
            return headMultiStyles_;
        }

        public int getHeadMultiStylesCount() {
            return headMultiStyles_.size();
        }

        public HeadMultiStyle getHeadMultiStyles(int index) {
            return headMultiStyles_.get(index);
        }

        public HeadMultiStyleOrBuilder getHeadMultiStylesOrBuilder(
                int index) {
            return headMultiStyles_.get(index);
        }

        public List<MultiLevelStyle> getMultiLevelStylesList() {
            return multiLevelStyles_;
        }

        public List<? extends MultiLevelStyleOrBuilder>
        getMultiLevelStylesOrBuilderList() {
            return multiLevelStyles_;
        }

        public int getMultiLevelStylesCount() {
            return multiLevelStyles_.size();
        }

        public MultiLevelStyle getMultiLevelStyles(int index) {
            return multiLevelStyles_.get(index);
        }

        public MultiLevelStyleOrBuilder getMultiLevelStylesOrBuilder(
                int index) {
            return multiLevelStyles_.get(index);
        }

        public List<SlideTopicStyle> getSlideTopicStylesList() {
            return slideTopicStyles_;
        }

        public List<? extends SlideTopicStyleOrBuilder>
        getSlideTopicStylesOrBuilderList() {
            return slideTopicStyles_;
        }

        public int getSlideTopicStylesCount() {
            return slideTopicStyles_.size();
        }

        public SlideTopicStyle getSlideTopicStyles(int index) {
            return slideTopicStyles_.get(index);
        }

        public SlideTopicStyleOrBuilder getSlideTopicStylesOrBuilder(
                int index) {
            return slideTopicStyles_.get(index);
        }

        /**
         * Sets every field to its wire default. The repeated fields share Collections.emptyList(),
         * which is immutable. Because offset 0 and unset offset hold the same value, only
         * bitField0_ tells them apart.
         */
        private void initFields() {
            items_ = Collections.emptyList();
            banner_ = Collections.emptyList();
            articles_ = Collections.emptyList();
            stocks_ = Collections.emptyList();
            sportlives_ = Collections.emptyList();
            subChannels_ = Collections.emptyList();
            topics_ = Collections.emptyList();
            channelNotExist_ = false;
            offset_ = 0;
            timeline_ = 0;
            refreshTime_ = 0;
            enableSearch_ = false;
            preFetch_ = false;
            groups_ = Collections.emptyList();
            interest_ = Interests.getDefaultInstance();
            transparent_ = "";
            clear_ = 0;
            prompt_ = "";
            starRankings_ = Collections.emptyList();
            interestImages_ = Collections.emptyList();
            headMultiTabStyles_ = Collections.emptyList();
            headMultiStyles_ = Collections.emptyList();
            multiLevelStyles_ = Collections.emptyList();
            slideTopicStyles_ = Collections.emptyList();
        }

        /**
         * Checks that the required fields offset and timeline are present and that every nested
         * message, in every repeated list and in interest when set, is itself initialized. Empty
         * lists pass. The first failure caches 0 and returns at once; success caches 1.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // Required fields are checked before the loops because they cost a bit test instead of
            // a walk over nested messages.
            if (!hasOffset()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTimeline()) {
                memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getItemsCount(); i++) {
                if (!getItems(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getBannerCount(); i++) {
                if (!getBanner(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getArticlesCount(); i++) {
                if (!getArticles(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getStocksCount(); i++) {
                if (!getStocks(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getSportlivesCount(); i++) {
                if (!getSportlives(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getSubChannelsCount(); i++) {
                if (!getSubChannels(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getTopicsCount(); i++) {
                if (!getTopics(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getGroupsCount(); i++) {
                if (!getGroups(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            // interest is checked only when its presence bit is set. An unset field holds the
            // default instance, which is never examined.
            if (hasInterest()) {
                if (!getInterest().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getStarRankingsCount(); i++) {
                if (!getStarRankings(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getInterestImagesCount(); i++) {
                if (!getInterestImages(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getHeadMultiTabStylesCount(); i++) {
                if (!getHeadMultiTabStyles(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getHeadMultiStylesCount(); i++) {
                if (!getHeadMultiStyles(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getMultiLevelStylesCount(); i++) {
                if (!getMultiLevelStyles(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getSlideTopicStylesCount(); i++) {
                if (!getSlideTopicStyles(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // The returned size is discarded. The call is kept for its side effect of filling
            // memoizedSerializedSize before any bytes are written. Do not drop it or move it below
            // the writes.
            getSerializedSize();
            // Fields are written in ascending field number order, 1 through 26. This method and
            // getSerializedSize must visit the same fields under the same conditions, or the
            // cached size will not match the bytes actually written.
            for (int i = 0; i < items_.size(); i++) {
                output.a(1, items_.get(i));
            }
            for (int i = 0; i < banner_.size(); i++) {
                output.a(2, banner_.get(i));
            }
            for (int i = 0; i < articles_.size(); i++) {
                output.a(3, articles_.get(i));
            }
            for (int i = 0; i < stocks_.size(); i++) {
                output.a(4, stocks_.get(i));
            }
            for (int i = 0; i < sportlives_.size(); i++) {
                output.a(5, sportlives_.get(i));
            }
            for (int i = 0; i < subChannels_.size(); i++) {
                output.a(6, subChannels_.get(i));
            }
            for (int i = 0; i < topics_.size(); i++) {
                output.a(7, topics_.get(i));
            }
            // Optional scalars are written only when their bit is set. A field explicitly set to
            // false or 0 is still written; an unset one is omitted even though its value is also
            // false or 0.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.u(8, channelNotExist_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // offset and timeline are required, but they are still written only when their
                // bits are set. A message without them fails isInitialized instead of failing
                // here.
                output.aC(9, offset_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.aC(10, timeline_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.aC(11, refreshTime_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.u(12, enableSearch_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.u(13, preFetch_);
            }
            for (int i = 0; i < groups_.size(); i++) {
                output.a(14, groups_.get(i));
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.a(15, interest_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.a(16, getTransparentBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.aC(17, clear_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.a(18, getPromptBytes());
            }
            for (int i = 0; i < starRankings_.size(); i++) {
                output.a(19, starRankings_.get(i));
            }
            for (int i = 0; i < interestImages_.size(); i++) {
                output.a(21, interestImages_.get(i));
            }
            for (int i = 0; i < headMultiTabStyles_.size(); i++) {
                output.a(22, headMultiTabStyles_.get(i));
            }
            for (int i = 0; i < headMultiStyles_.size(); i++) {
                output.a(24, headMultiStyles_.get(i));
            }
            for (int i = 0; i < multiLevelStyles_.size(); i++) {
                output.a(25, multiLevelStyles_.get(i));
            }
            for (int i = 0; i < slideTopicStyles_.size(); i++) {
                output.a(26, slideTopicStyles_.get(i));
            }
        }

        /**
         * Sums the encoded size of every field that writeTo will emit, under the same bit and list
         * conditions, then caches the total. The sum must follow writeTo field for field.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < items_.size(); i++) {
                size += CodedOutputStream
                        .b(1, items_.get(i));
            }
            for (int i = 0; i < banner_.size(); i++) {
                size += CodedOutputStream
                        .b(2, banner_.get(i));
            }
            for (int i = 0; i < articles_.size(); i++) {
                size += CodedOutputStream
                        .b(3, articles_.get(i));
            }
            for (int i = 0; i < stocks_.size(); i++) {
                size += CodedOutputStream
                        .b(4, stocks_.get(i));
            }
            for (int i = 0; i < sportlives_.size(); i++) {
                size += CodedOutputStream
                        .b(5, sportlives_.get(i));
            }
            for (int i = 0; i < subChannels_.size(); i++) {
                size += CodedOutputStream
                        .b(6, subChannels_.get(i));
            }
            for (int i = 0; i < topics_.size(); i++) {
                size += CodedOutputStream
                        .b(7, topics_.get(i));
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .v(8, channelNotExist_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .aD(9, offset_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .aD(10, timeline_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .aD(11, refreshTime_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .v(12, enableSearch_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .v(13, preFetch_);
            }
            for (int i = 0; i < groups_.size(); i++) {
                size += CodedOutputStream
                        .b(14, groups_.get(i));
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .b(15, interest_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .b(16, getTransparentBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .aD(17, clear_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .b(18, getPromptBytes());
            }
            for (int i = 0; i < starRankings_.size(); i++) {
                size += CodedOutputStream
                        .b(19, starRankings_.get(i));
            }
            for (int i = 0; i < interestImages_.size(); i++) {
                size += CodedOutputStream
                        .b(21, interestImages_.get(i));
            }
            for (int i = 0; i < headMultiTabStyles_.size(); i++) {
                size += CodedOutputStream
                        .b(22, headMultiTabStyles_.get(i));
            }
            for (int i = 0; i < headMultiStyles_.size(); i++) {
                size += CodedOutputStream
                        .b(24, headMultiStyles_.get(i));
            }
            for (int i = 0; i < multiLevelStyles_.size(); i++) {
                size += CodedOutputStream
                        .b(25, multiLevelStyles_.get(i));
            }
            for (int i = 0; i < slideTopicStyles_.size(); i++) {
                size += CodedOutputStream
                        .b(26, slideTopicStyles_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization hook that lets the object nominate a replacement when it is
         * serialized. Here the choice is left entirely to the superclass.
         */
        protected Object writeReplace() {
            return super.writeReplace();
        }

        /**
         * Every parseFrom overload delegates to PARSER. Malformed input surfaces as
         * InvalidProtocolBufferException.
         */
        public static FeedsList parseFrom(
                com.google.protobuf.c data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FeedsList parseFrom(
                com.google.protobuf.c data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FeedsList parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FeedsList parseFrom(
                byte[] data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FeedsList parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static FeedsList parseFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads one message in the protobuf delimited format, a varint length followed by that
         * many bytes. Several messages can therefore be read one after another from the same
         * stream.
         */
        public static FeedsList parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static FeedsList parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static FeedsList parseFrom(
                com.google.protobuf.d input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static FeedsList parseFrom(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from an empty builder and merges the prototype into it, so the builder begins
         * with a copy of every field the prototype has set.
         */
        public static Builder newBuilder(FeedsList prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Same as newBuilder(this). Changes made to the returned builder do not alter this
         * message's fields.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Throws any throwable unchecked.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Protobuf type {@code FeedsList}
         */
        public static final class Builder extends
                GeneratedMessageLite.a
                implements FeedsListOrBuilder {
            // repeated .HeadMultiTabStyle, field 22
            private List<HeadMultiTabStyle> headMultiTabStyles_ =
                    Collections.emptyList();
            // repeated .HeadMultiStyle, field 24
            private List<HeadMultiStyle> headMultiStyles_ =
                    Collections.emptyList();
            // repeated .MultiLevelStyle, field 25
            private List<MultiLevelStyle> multiLevelStyles_ =
                    Collections.emptyList();
            // repeated .SlideTopicStyle, field 26
            private List<SlideTopicStyle> slideTopicStyles_ =
                    Collections.emptyList();
            // repeated .Item items = 1;
            private List<Item> items_ =
                    Collections.emptyList();
            // repeated .Banner banner = 2;
            private List<Banner> banner_ =
                    Collections.emptyList();
            // repeated .Article articles = 3;
            private List<Article> articles_ =
                    Collections.emptyList();
            // repeated .StockObj stocks = 4;
            private List<StockObj> stocks_ =
                    Collections.emptyList();
            // repeated .Sportlive sportlives = 5;
            private List<Sportlive> sportlives_ =
                    Collections.emptyList();
            // repeated .SubChannel subChannels = 6;
            private List<SubChannel> subChannels_ =
                    Collections.emptyList();
            // repeated .Topic topics = 7;
            private List<Topic> topics_ =
                    Collections.emptyList();
            // optional bool channelNotExist = 8;
            private boolean channelNotExist_;
            // required int32 offset = 9;
            private int offset_;
            // required int32 timeline = 10;
            private int timeline_;
            // optional int32 refreshTime = 11;
            private int refreshTime_;
            // optional bool enableSearch = 12;
            private boolean enableSearch_;
            // optional bool preFetch = 13;
            private boolean preFetch_;
            // repeated .Group groups = 14;
            private List<Group> groups_ =
                    Collections.emptyList();
            // optional .Interests interest = 15;
            private Interests interest_ = Interests.getDefaultInstance();
            // optional string transparent = 16;
            private Object transparent_ = "";
            // optional int32 clear = 17;
            private int clear_;
            // optional string prompt = 18;
            private Object prompt_ = "";
            // repeated .StarRanking starRankings = 19;
            private List<StarRanking> starRankings_ =
                    Collections.emptyList();
            // repeated .InterestImage interestImages = 21;
            private List<InterestImage> interestImages_ =
                    Collections.emptyList();
            private int bitField0_;

            /**
             * The constructor is private; builders are obtained through newBuilder, toBuilder or
             * newBuilderForType.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Delegates to clear_2, which returns the builder under the l.a type this signature
             * expects.
             */
            public l.a clear() {
                return clear_2();
            }

            /**
             * All three clone entry points delegate to clone_4, so a change there affects every
             * one of them.
             */
            public com.google.protobuf.a.a_2 clone_3() {
                return clone_4();
            }

            public l.a clone_2() {
                return clone_4();
            }

            public Object clone() {
                return clone_4();
            }

            /**
             * Casts to FeedsList, so passing any other message type throws ClassCastException.
             */
            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((FeedsList) other);
            }
        }
    }
}
