package com.coloros.yoli.network.pb;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.n;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PbFeedList {
    /**
     * Immutable feed list message. Its list fields hold lists the builder froze in buildPartial,
     * and its bitField0_ holds only the has-bits of the singular fields.
     */
    public static final class FeedsList extends GeneratedMessageLite implements FeedsListOrBuilder {
        /**
         * parsePartialFrom builds the message from the stream without checking required fields.
         * The check happens only through build or isInitialized.
         */
        public static n<FeedsList> PARSER = new com.google.protobuf.b<FeedsList>() {
            @Override
            public FeedsList parsePartialFrom(com.google.protobuf.d dVar, com.google.protobuf.e eVar) {
                return new FeedsList(dVar, eVar);
            }
        };
        private int bitField0_;
        private int clear_;
        private List<StarRanking> starRankings_;
        private List<Topic> topics_;
        private List<Article> articles_;
        private List<Banner> banner_;
        private boolean channelNotExist_;
        private boolean enableSearch_;
        private List<Group> groups_;
        private List<HeadMultiStyle> headMultiStyles_;
        private List<HeadMultiTabStyle> headMultiTabStyles_;
        private List<InterestImage> interestImages_;
        private Interests interest_;
        private List<Item> items_;
        private List<MultiLevelStyle> multiLevelStyles_;
        private int offset_;
        private boolean preFetch_;
        private Object prompt_;
        private int refreshTime_;
        private List<SlideTopicStyle> slideTopicStyles_;
        private List<Sportlive> sportlives_;
        private List<StockObj> stocks_;
        private List<SubChannel> subChannels_;
        private int timeline_;
        private Object transparent_;

        /**
         * Mutable builder for FeedsList, with no synchronization. Lists it hands to built messages
         * are never written by it again.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.a<FeedsList, Builder> implements FeedsListOrBuilder {
            /**
             * Lists start as the shared empty list with no ownership bit, so nothing is allocated
             * until the first write.
             */
            private List<Article> articles_ = Collections.emptyList();
            /**
             * For list fields, a set bit means the builder holds its own mutable ArrayList. A
             * clear bit means the list may be shared (the empty default or one taken from a
             * message) and must be copied before any write. For the other fields, the bit records
             * that the field was set. Bits follow field order: items 1, banner 2, articles 4, up
             * through channelNotExist 128 and on to slideTopicStyles 8388608.
             */
            private int bitField0_;
            private boolean channelNotExist_;
            private int clear_;
            private boolean enableSearch_;
            private List<Group> groups_ = Collections.emptyList();
            private List<HeadMultiStyle> headMultiStyles_ = Collections.emptyList();
            private List<HeadMultiTabStyle> headMultiTabStyles_ = Collections.emptyList();
            private List<InterestImage> interestImages_ = Collections.emptyList();
            private Interests interest_ = Interests.getDefaultInstance();
            private List<Item> items_ = Collections.emptyList();
            private List<MultiLevelStyle> multiLevelStyles_ = Collections.emptyList();
            private int offset_;
            private boolean preFetch_;
            /**
             * String fields are held as Object and default to the empty string.
             */
            private Object prompt_ = "";
            private int refreshTime_;
            private List<SlideTopicStyle> slideTopicStyles_ = Collections.emptyList();
            private List<Sportlive> sportlives_ = Collections.emptyList();
            private List<StarRanking> starRankings_ = Collections.emptyList();
            private List<StockObj> stocks_ = Collections.emptyList();
            private List<SubChannel> subChannels_ = Collections.emptyList();
            private int timeline_;
            private List<Topic> topics_ = Collections.emptyList();
            private List<Banner> banner_ = Collections.emptyList();
            private Object transparent_ = "";

            /**
             * buildPartial clears this builder's list ownership bits. So the original and the
             * clone share frozen lists, and each copies its own on its next edit.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            /**
             * Each field returns to its default and its bit is cleared, in bit order. Lists are
             * replaced by the shared empty list rather than emptied in place, because the old list
             * may belong to a built message.
             */
            public Builder clear() {
                super.clear();
                this.items_ = Collections.emptyList();
                this.bitField0_ &= -2;
                this.banner_ = Collections.emptyList();
                this.bitField0_ &= -3;
                this.articles_ = Collections.emptyList();
                this.bitField0_ &= -5;
                this.stocks_ = Collections.emptyList();
                this.bitField0_ &= -9;
                this.sportlives_ = Collections.emptyList();
                this.bitField0_ &= -17;
                this.subChannels_ = Collections.emptyList();
                this.bitField0_ &= -33;
                this.topics_ = Collections.emptyList();
                this.bitField0_ &= -65;
                this.channelNotExist_ = false;
                this.bitField0_ &= -129;
                this.offset_ = 0;
                this.bitField0_ &= -257;
                this.timeline_ = 0;
                this.bitField0_ &= -513;
                this.refreshTime_ = 0;
                this.bitField0_ &= -1025;
                this.enableSearch_ = false;
                this.bitField0_ &= -2049;
                this.preFetch_ = false;
                this.bitField0_ &= -4097;
                this.groups_ = Collections.emptyList();
                this.bitField0_ &= -8193;
                this.interest_ = Interests.getDefaultInstance();
                this.bitField0_ &= -16385;
                this.transparent_ = "";
                this.bitField0_ &= -32769;
                this.clear_ = 0;
                this.bitField0_ &= -65537;
                this.prompt_ = "";
                this.bitField0_ &= -131073;
                this.starRankings_ = Collections.emptyList();
                this.bitField0_ &= -262145;
                this.interestImages_ = Collections.emptyList();
                this.bitField0_ &= -524289;
                this.headMultiTabStyles_ = Collections.emptyList();
                this.bitField0_ &= -1048577;
                this.headMultiStyles_ = Collections.emptyList();
                // Same mask form as above: ~2097152 equals -2097153.
                this.bitField0_ &= ~2097152;
                this.multiLevelStyles_ = Collections.emptyList();
                this.bitField0_ &= ~4194304;
                this.slideTopicStyles_ = Collections.emptyList();
                this.bitField0_ &= ~8388608;
                return this;
            }

            public FeedsList getDefaultInstanceForType() {
                return FeedsList.getDefaultInstance();
            }

            /**
             * buildPartial skips the required-field check. This method throws when offset,
             * timeline or a nested required field is missing, and by then the builder's lists have
             * already been frozen and shared.
             */
            public FeedsList build() {
                FeedsList result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public FeedsList buildPartial() {
                // The message receives the builder's own list objects, not copies. So each owned
                // list is frozen and its ownership bit cleared before being handed over. A later
                // edit on this builder then copies the list instead of changing the built message.
                FeedsList result = new FeedsList(this);
                // Snapshot of the builder's bits taken before the list ownership bits below are
                // cleared. Only its singular-field bits are read from it, to fill the message's
                // has-bits.
                int from_bitField0_ = this.bitField0_;
                if ((this.bitField0_ & 1) == 1) {
                    this.items_ = Collections.unmodifiableList(this.items_);
                    this.bitField0_ &= -2;
                }
                result.items_ = this.items_;
                if ((this.bitField0_ & 2) == 2) {
                    this.banner_ = Collections.unmodifiableList(this.banner_);
                    this.bitField0_ &= -3;
                }
                result.banner_ = this.banner_;
                if ((this.bitField0_ & 4) == 4) {
                    this.articles_ = Collections.unmodifiableList(this.articles_);
                    this.bitField0_ &= -5;
                }
                result.articles_ = this.articles_;
                if ((this.bitField0_ & 8) == 8) {
                    this.stocks_ = Collections.unmodifiableList(this.stocks_);
                    this.bitField0_ &= -9;
                }
                result.stocks_ = this.stocks_;
                if ((this.bitField0_ & 16) == 16) {
                    this.sportlives_ = Collections.unmodifiableList(this.sportlives_);
                    this.bitField0_ &= -17;
                }
                result.sportlives_ = this.sportlives_;
                if ((this.bitField0_ & 32) == 32) {
                    this.subChannels_ = Collections.unmodifiableList(this.subChannels_);
                    this.bitField0_ &= -33;
                }
                result.subChannels_ = this.subChannels_;
                if ((this.bitField0_ & 64) == 64) {
                    this.topics_ = Collections.unmodifiableList(this.topics_);
                    this.bitField0_ &= -65;
                }
                result.topics_ = this.topics_;
                // The message packs only the singular fields, in field order, into bits 1 through
                // 512. For example, builder bit 128 (channelNotExist) becomes message bit 1, bit
                // 16384 (interest) becomes 64, and bit 131072 (prompt) becomes 512.
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ = 0 | 1;
                }
                // The value is copied whether or not its bit is set. Only the has-bit tells an
                // unset field from one set to its default.
                result.channelNotExist_ = this.channelNotExist_;
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 2;
                }
                result.offset_ = this.offset_;
                if ((from_bitField0_ & 512) == 512) {
                    to_bitField0_ |= 4;
                }
                result.timeline_ = this.timeline_;
                if ((from_bitField0_ & 1024) == 1024) {
                    to_bitField0_ |= 8;
                }
                result.refreshTime_ = this.refreshTime_;
                if ((from_bitField0_ & 2048) == 2048) {
                    to_bitField0_ |= 16;
                }
                result.enableSearch_ = this.enableSearch_;
                if ((from_bitField0_ & 4096) == 4096) {
                    to_bitField0_ |= 32;
                }
                result.preFetch_ = this.preFetch_;
                // groups sits between singular fields in the bit layout, so its freeze step is
                // placed here to keep bit order.
                if ((this.bitField0_ & 8192) == 8192) {
                    this.groups_ = Collections.unmodifiableList(this.groups_);
                    this.bitField0_ &= -8193;
                }
                result.groups_ = this.groups_;
                if ((from_bitField0_ & 16384) == 16384) {
                    to_bitField0_ |= 64;
                }
                result.interest_ = this.interest_;
                if ((from_bitField0_ & 32768) == 32768) {
                    to_bitField0_ |= 128;
                }
                result.transparent_ = this.transparent_;
                if ((from_bitField0_ & 65536) == 65536) {
                    to_bitField0_ |= 256;
                }
                result.clear_ = this.clear_;
                if ((from_bitField0_ & 131072) == 131072) {
                    to_bitField0_ |= 512;
                }
                result.prompt_ = this.prompt_;
                // The last six lists are frozen the same way; they hold no message has-bits.
                if ((this.bitField0_ & 262144) == 262144) {
                    this.starRankings_ = Collections.unmodifiableList(this.starRankings_);
                    this.bitField0_ &= -262145;
                }
                result.starRankings_ = this.starRankings_;
                if ((this.bitField0_ & 524288) == 524288) {
                    this.interestImages_ = Collections.unmodifiableList(this.interestImages_);
                    this.bitField0_ &= -524289;
                }
                result.interestImages_ = this.interestImages_;
                if ((this.bitField0_ & 1048576) == 1048576) {
                    this.headMultiTabStyles_ = Collections.unmodifiableList(this.headMultiTabStyles_);
                    this.bitField0_ &= -1048577;
                }
                result.headMultiTabStyles_ = this.headMultiTabStyles_;
                if ((this.bitField0_ & 2097152) == 2097152) {
                    this.headMultiStyles_ = Collections.unmodifiableList(this.headMultiStyles_);
                    this.bitField0_ &= -2097153;
                }
                result.headMultiStyles_ = this.headMultiStyles_;
                if ((this.bitField0_ & 4194304) == 4194304) {
                    this.multiLevelStyles_ = Collections.unmodifiableList(this.multiLevelStyles_);
                    this.bitField0_ &= -4194305;
                }
                result.multiLevelStyles_ = this.multiLevelStyles_;
                if ((this.bitField0_ & 8388608) == 8388608) {
                    this.slideTopicStyles_ = Collections.unmodifiableList(this.slideTopicStyles_);
                    this.bitField0_ &= -8388609;
                }
                result.slideTopicStyles_ = this.slideTopicStyles_;
                // Written last so it reflects every singular bit gathered above.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(FeedsList other) {
                // Identity check only: merging the shared default instance changes nothing.
                if (other == FeedsList.getDefaultInstance()) {
                    return this;
                }
                // An empty builder list adopts the other message's list as is and drops ownership,
                // so the first later edit copies it. A non-empty builder list is made owned and
                // gets the other's elements appended after its own.
                if (!other.items_.isEmpty()) {
                    if (this.items_.isEmpty()) {
                        this.items_ = other.items_;
                        this.bitField0_ &= -2;
                    } else {
                        ensureItemsIsMutable();
                        this.items_.addAll(other.items_);
                    }
                }
                if (!other.banner_.isEmpty()) {
                    if (this.banner_.isEmpty()) {
                        this.banner_ = other.banner_;
                        this.bitField0_ &= -3;
                    } else {
                        ensureBannerIsMutable();
                        this.banner_.addAll(other.banner_);
                    }
                }
                if (!other.articles_.isEmpty()) {
                    if (this.articles_.isEmpty()) {
                        this.articles_ = other.articles_;
                        this.bitField0_ &= -5;
                    } else {
                        ensureArticlesIsMutable();
                        this.articles_.addAll(other.articles_);
                    }
                }
                if (!other.stocks_.isEmpty()) {
                    if (this.stocks_.isEmpty()) {
                        this.stocks_ = other.stocks_;
                        this.bitField0_ &= -9;
                    } else {
                        ensureStocksIsMutable();
                        this.stocks_.addAll(other.stocks_);
                    }
                }
                if (!other.sportlives_.isEmpty()) {
                    if (this.sportlives_.isEmpty()) {
                        this.sportlives_ = other.sportlives_;
                        this.bitField0_ &= -17;
                    } else {
                        ensureSportlivesIsMutable();
                        this.sportlives_.addAll(other.sportlives_);
                    }
                }
                if (!other.subChannels_.isEmpty()) {
                    if (this.subChannels_.isEmpty()) {
                        this.subChannels_ = other.subChannels_;
                        this.bitField0_ &= -33;
                    } else {
                        ensureSubChannelsIsMutable();
                        this.subChannels_.addAll(other.subChannels_);
                    }
                }
                if (!other.topics_.isEmpty()) {
                    if (this.topics_.isEmpty()) {
                        this.topics_ = other.topics_;
                        this.bitField0_ &= -65;
                    } else {
                        ensureTopicsIsMutable();
                        this.topics_.addAll(other.topics_);
                    }
                }
                // Singular fields are overwritten only when the other message marks them present.
                // An unset field there leaves this builder's value alone.
                if (other.hasChannelNotExist()) {
                    setChannelNotExist(other.getChannelNotExist());
                }
                if (other.hasOffset()) {
                    setOffset(other.getOffset());
                }
                if (other.hasTimeline()) {
                    setTimeline(other.getTimeline());
                }
                if (other.hasRefreshTime()) {
                    setRefreshTime(other.getRefreshTime());
                }
                if (other.hasEnableSearch()) {
                    setEnableSearch(other.getEnableSearch());
                }
                if (other.hasPreFetch()) {
                    setPreFetch(other.getPreFetch());
                }
                // groups follows the same adopt-or-append rule as the lists above, using bit 8192.
                if (!other.groups_.isEmpty()) {
                    if (this.groups_.isEmpty()) {
                        this.groups_ = other.groups_;
                        this.bitField0_ &= -8193;
                    } else {
                        ensureGroupsIsMutable();
                        this.groups_.addAll(other.groups_);
                    }
                }
                // The nested message is merged field by field rather than replaced.
                if (other.hasInterest()) {
                    mergeInterest(other.getInterest());
                }
                // Copied as the stored Object without conversion, and the has-bit is set directly
                // instead of going through a setter.
                if (other.hasTransparent()) {
                    this.bitField0_ |= 32768;
                    this.transparent_ = other.transparent_;
                }
                if (other.hasClear()) {
                    setClear(other.getClear());
                }
                if (other.hasPrompt()) {
                    this.bitField0_ |= 131072;
                    this.prompt_ = other.prompt_;
                }
                // The remaining lists use the same adopt-or-append rule, with bits 262144 through
                // 8388608.
                if (!other.starRankings_.isEmpty()) {
                    if (this.starRankings_.isEmpty()) {
                        this.starRankings_ = other.starRankings_;
                        this.bitField0_ &= -262145;
                    } else {
                        ensureStarRankingsIsMutable();
                        this.starRankings_.addAll(other.starRankings_);
                    }
                }
                if (!other.interestImages_.isEmpty()) {
                    if (this.interestImages_.isEmpty()) {
                        this.interestImages_ = other.interestImages_;
                        this.bitField0_ &= -524289;
                    } else {
                        ensureInterestImagesIsMutable();
                        this.interestImages_.addAll(other.interestImages_);
                    }
                }
                if (!other.headMultiTabStyles_.isEmpty()) {
                    if (this.headMultiTabStyles_.isEmpty()) {
                        this.headMultiTabStyles_ = other.headMultiTabStyles_;
                        this.bitField0_ &= -1048577;
                    } else {
                        ensureHeadMultiTabStylesIsMutable();
                        this.headMultiTabStyles_.addAll(other.headMultiTabStyles_);
                    }
                }
                if (!other.headMultiStyles_.isEmpty()) {
                    if (this.headMultiStyles_.isEmpty()) {
                        this.headMultiStyles_ = other.headMultiStyles_;
                        this.bitField0_ &= -2097153;
                    } else {
                        ensureHeadMultiStylesIsMutable();
                        this.headMultiStyles_.addAll(other.headMultiStyles_);
                    }
                }
                if (!other.multiLevelStyles_.isEmpty()) {
                    if (this.multiLevelStyles_.isEmpty()) {
                        this.multiLevelStyles_ = other.multiLevelStyles_;
                        this.bitField0_ &= -4194305;
                    } else {
                        ensureMultiLevelStylesIsMutable();
                        this.multiLevelStyles_.addAll(other.multiLevelStyles_);
                    }
                }
                if (!other.slideTopicStyles_.isEmpty()) {
                    if (this.slideTopicStyles_.isEmpty()) {
                        this.slideTopicStyles_ = other.slideTopicStyles_;
                        this.bitField0_ &= -8388609;
                    } else {
                        ensureSlideTopicStylesIsMutable();
                        this.slideTopicStyles_.addAll(other.slideTopicStyles_);
                    }
                }
                return this;
            }

            public final boolean isInitialized() {
                // offset and timeline are required. A builder missing either fails here even if
                // every list is empty.
                if (!hasOffset() || !hasTimeline()) {
                    return false;
                }
                // Every element of each message list must itself be initialized; empty lists pass.
                for (int i = 0; i < getItemsCount(); i++) {
                    if (!getItems(i).isInitialized()) {
                        return false;
                    }
                }
                for (int i2 = 0; i2 < getBannerCount(); i2++) {
                    if (!getBanner(i2).isInitialized()) {
                        return false;
                    }
                }
                for (int i3 = 0; i3 < getArticlesCount(); i3++) {
                    if (!getArticles(i3).isInitialized()) {
                        return false;
                    }
                }
                for (int i4 = 0; i4 < getStocksCount(); i4++) {
                    if (!getStocks(i4).isInitialized()) {
                        return false;
                    }
                }
                for (int i5 = 0; i5 < getSportlivesCount(); i5++) {
                    if (!getSportlives(i5).isInitialized()) {
                        return false;
                    }
                }
                for (int i6 = 0; i6 < getSubChannelsCount(); i6++) {
                    if (!getSubChannels(i6).isInitialized()) {
                        return false;
                    }
                }
                for (int i7 = 0; i7 < getTopicsCount(); i7++) {
                    if (!getTopics(i7).isInitialized()) {
                        return false;
                    }
                }
                for (int i8 = 0; i8 < getGroupsCount(); i8++) {
                    if (!getGroups(i8).isInitialized()) {
                        return false;
                    }
                }
                // interest is checked only when present; an absent one counts as initialized.
                if (hasInterest() && !getInterest().isInitialized()) {
                    return false;
                }
                for (int i9 = 0; i9 < getStarRankingsCount(); i9++) {
                    if (!getStarRankings(i9).isInitialized()) {
                        return false;
                    }
                }
                for (int i10 = 0; i10 < getInterestImagesCount(); i10++) {
                    if (!getInterestImages(i10).isInitialized()) {
                        return false;
                    }
                }
                for (int i11 = 0; i11 < getHeadMultiTabStylesCount(); i11++) {
                    if (!getHeadMultiTabStyles(i11).isInitialized()) {
                        return false;
                    }
                }
                for (int i12 = 0; i12 < getHeadMultiStylesCount(); i12++) {
                    if (!getHeadMultiStyles(i12).isInitialized()) {
                        return false;
                    }
                }
                for (int i13 = 0; i13 < getMultiLevelStylesCount(); i13++) {
                    if (!getMultiLevelStyles(i13).isInitialized()) {
                        return false;
                    }
                }
                for (int i14 = 0; i14 < getSlideTopicStylesCount(); i14++) {
                    if (!getSlideTopicStyles(i14).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses a message from the stream and merges it into this builder. A null parse
             * result leaves the builder unchanged.
             */
            public Builder mergeFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) throws java.io.IOException {
                com.google.protobuf.e eVar = extensionRegistry;
                FeedsList parsedMessage = null;
                try {
                    try {
                        FeedsList parsedMessage2 = (FeedsList) FeedsList.PARSER.parsePartialFrom(input, eVar);
                        if (parsedMessage2 != null) {
                            mergeFrom(parsedMessage2);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        // Only a protocol error sets parsedMessage. Any other throwable leaves it
                        // null, so nothing is merged before rethrowing.
                        parsedMessage = (FeedsList) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    // keep whatever was parsed before the failure
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
            }

            /**
             * Copy-on-write: the first edit after building, merging or clearing copies the current
             * list into a fresh ArrayList and marks it owned. Later edits reuse that copy.
             */
            private void ensureItemsIsMutable() {
                if ((this.bitField0_ & 1) != 1) {
                    this.items_ = new ArrayList<>(this.items_);
                    this.bitField0_ |= 1;
                }
            }

            /**
             * Read-only view over the list held at call time. If a later edit swaps in a copy,
             * this view keeps showing the old list.
             */
            public List<Item> getItemsList() {
                return Collections.unmodifiableList(this.items_);
            }

            public int getItemsCount() {
                return this.items_.size();
            }

            public Item getItems(int index) {
                return (Item) this.items_.get(index);
            }

            /**
             * Null is rejected with NullPointerException before any copy is made. An index outside
             * the list throws from the list itself.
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
             * The nested builder is built here, so this throws if that builder lacks required
             * fields.
             */
            public Builder setItems(int index, Item.Builder builderForValue) {
                ensureItemsIsMutable();
                this.items_.set(index, builderForValue.build());
                return this;
            }

            public Builder addItems(Item value) {
                if (value != null) {
                    ensureItemsIsMutable();
                    this.items_.add(value);
                    return this;
                }
                throw new NullPointerException();
            }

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
             * The list is made owned before the elements are appended, so a shared list is never
             * written.
             */
            public Builder addAllItems(Iterable<? extends Item> values) {
                ensureItemsIsMutable();
                com.google.protobuf.GeneratedMessageLite.a.addAll(values, this.items_);
                return this;
            }

            /**
             * Replaces rather than empties the list, since the current one may be shared with a
             * built message.
             */
            public Builder clearItems() {
                this.items_ = Collections.emptyList();
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Copies first even for a removal, for the same reason as every other edit.
             */
            public Builder removeItems(int index) {
                ensureItemsIsMutable();
                this.items_.remove(index);
                return this;
            }

            /**
             * Same copy-on-write as the items list, using bit 2.
             */
            private void ensureBannerIsMutable() {
                if ((this.bitField0_ & 2) != 2) {
                    this.banner_ = new ArrayList<>(this.banner_);
                    this.bitField0_ |= 2;
                }
            }

            /**
             * Same read-only view rule as getItemsList.
             */
            public List<Banner> getBannerList() {
                return Collections.unmodifiableList(this.banner_);
            }

            public int getBannerCount() {
                return this.banner_.size();
            }

            public Banner getBanner(int index) {
                return (Banner) this.banner_.get(index);
            }

            /**
             * Same null and index rules as setItems.
             */
            public Builder setBanner(int index, Banner value) {
                if (value != null) {
                    ensureBannerIsMutable();
                    this.banner_.set(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setBanner(int index, Banner.Builder builderForValue) {
                ensureBannerIsMutable();
                this.banner_.set(index, builderForValue.build());
                return this;
            }

            public Builder addBanner(Banner value) {
                if (value != null) {
                    ensureBannerIsMutable();
                    this.banner_.add(value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder addBanner(int index, Banner value) {
                if (value != null) {
                    ensureBannerIsMutable();
                    this.banner_.add(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder addBanner(Banner.Builder builderForValue) {
                ensureBannerIsMutable();
                this.banner_.add(builderForValue.build());
                return this;
            }

            public Builder addBanner(int index, Banner.Builder builderForValue) {
                ensureBannerIsMutable();
                this.banner_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllBanner(Iterable<? extends Banner> values) {
                ensureBannerIsMutable();
                com.google.protobuf.GeneratedMessageLite.a.addAll(values, this.banner_);
                return this;
            }

            /**
             * Same as clearItems: swaps in the shared empty list and drops ownership.
             */
            public Builder clearBanner() {
                this.banner_ = Collections.emptyList();
                this.bitField0_ &= -3;
                return this;
            }

            /**
             * Copies a shared list before removing, like removeItems.
             */
            public Builder removeBanner(int index) {
                ensureBannerIsMutable();
                this.banner_.remove(index);
                return this;
            }

            /**
             * Same copy-on-write scheme, using bit 4.
             */
            private void ensureArticlesIsMutable() {
                if ((this.bitField0_ & 4) != 4) {
                    this.articles_ = new ArrayList<>(this.articles_);
                    this.bitField0_ |= 4;
                }
            }

            /**
             * Same read-only view rule as getItemsList.
             */
            public List<Article> getArticlesList() {
                return Collections.unmodifiableList(this.articles_);
            }
        }
    }
}
