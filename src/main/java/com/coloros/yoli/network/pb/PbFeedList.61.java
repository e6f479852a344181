package com.coloros.yoli.network.pb;
import com.google.protobuf.GeneratedMessageLite;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder for the feed-list message type and its builder.
 */
public final class PbFeedList {

    /*
     * The FeedsList message and its Builder, which hold the accessors and mutators
     * for the list and scalar fields of a feed listing.
     */
    public static final class FeedsList extends GeneratedMessageLite implements FeedsListOrBuilder {
        /**
         * String-typed fields are held as Object so they can carry either a String or a
         * com.google.protobuf.c, matching the builder's two-form caching.
         */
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

        /**
         * The low bits of bitField0_ mean two things. For a list field, the bit says this builder
         * holds its own ArrayList copy (articles 4, stocks 8, sportlives 16, subChannels 32,
         * topics 64, groups 8192, starRankings 262144). For a scalar, string or message field, the
         * bit says the field has been set (128 through 131072, plus 16384 for interest). Keep each
         * bit tied to exactly one field.
         */
        public static final class Builder extends GeneratedMessageLite.a implements FeedsListOrBuilder {
            private int bitField0_;
            private List<Article> articles_ = Collections.emptyList();
            private List<StockObj> stocks_ = Collections.emptyList();
            private List<Sportlive> sportlives_ = Collections.emptyList();
            private List<SubChannel> subChannels_ = Collections.emptyList();
            private List<Topic> topics_ = Collections.emptyList();
            private boolean channelNotExist_;
            private int offset_;
            private int timeline_;
            private int refreshTime_;
            private boolean enableSearch_;
            private boolean preFetch_;
            private List<Group> groups_ = Collections.emptyList();
            private Interests interest_ = Interests.getDefaultInstance();
            private Object transparent_ = "";
            private int clear_;
            private Object prompt_ = "";
            private List<StarRanking> starRankings_ = Collections.emptyList();

            public int getArticlesCount() {
                return articles_.size();
            }

            public Article getArticles(int index) {
                return articles_.get(index);
            }

            public Builder setArticles(int index, Article value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureArticlesIsMutable();
                articles_.set(index, value);
                return this;
            }

            public Builder setArticles(int index, Article.Builder builderForValue) {
                ensureArticlesIsMutable();
                articles_.set(index, builderForValue.build());
                return this;
            }

            public Builder addArticles(Article value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureArticlesIsMutable();
                articles_.add(value);
                return this;
            }

            public Builder addArticles(int index, Article value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureArticlesIsMutable();
                articles_.add(index, value);
                return this;
            }

            public Builder addArticles(Article.Builder builderForValue) {
                ensureArticlesIsMutable();
                articles_.add(builderForValue.build());
                return this;
            }

            public Builder addArticles(int index, Article.Builder builderForValue) {
                ensureArticlesIsMutable();
                articles_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllArticles(Iterable<? extends Article> values) {
                ensureArticlesIsMutable();
                GeneratedMessageLite.a.addAll(values, articles_);
                return this;
            }

            /**
             * Clearing drops the owned list and its bit (4 = 1 << 2), so the next edit copies the
             * shared empty list again rather than writing into it.
             */
            public Builder clearArticles() {
                articles_ = Collections.emptyList();
                bitField0_ &= ~4;
                return this;
            }

            public Builder removeArticles(int index) {
                ensureArticlesIsMutable();
                articles_.remove(index);
                return this;
            }

            /**
             * Copy-on-write. The list starts as Collections.emptyList(), which throws
             * UnsupportedOperationException on any change, so every mutator must call this first.
             * The copy is made once; after that, bit 8 stays set until clearStocks(). Edits never
             * reach the list that was held before the copy.
             */
            private void ensureStocksIsMutable() {
                if ((bitField0_ & 8) != 8) {
                    stocks_ = new ArrayList<>(stocks_);
                    bitField0_ |= 8;
                }
            }

            /**
             * This is a read-only view, not a snapshot. If bit 8 is already set, later edits show
             * through the view. If it is not set, the next edit swaps in a fresh copy and the view
             * keeps showing the old contents.
             */
            public List<StockObj> getStocksList() {
                return Collections.unmodifiableList(stocks_);
            }

            public int getStocksCount() {
                return stocks_.size();
            }

            public StockObj getStocks(int index) {
                return stocks_.get(index);
            }

            public Builder setStocks(int index, StockObj value) {
                // Null is rejected before ensureStocksIsMutable(), so a failed call leaves both
                // the list and its ownership bit untouched.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureStocksIsMutable();
                stocks_.set(index, value);
                return this;
            }

            /**
             * build() runs at insertion time, so later changes to builderForValue do not affect
             * the stored element. A null builder fails with NullPointerException only after the
             * list copy has been made.
             */
            public Builder setStocks(int index, StockObj.Builder builderForValue) {
                ensureStocksIsMutable();
                stocks_.set(index, builderForValue.build());
                return this;
            }

            public Builder addStocks(StockObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureStocksIsMutable();
                stocks_.add(value);
                return this;
            }

            /**
             * Indexed insert follows java.util.List rules: 0 <= index <= size, where index == size
             * appends; anything else throws IndexOutOfBoundsException.
             */
            public Builder addStocks(int index, StockObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureStocksIsMutable();
                stocks_.add(index, value);
                return this;
            }

            public Builder addStocks(StockObj.Builder builderForValue) {
                ensureStocksIsMutable();
                stocks_.add(builderForValue.build());
                return this;
            }

            public Builder addStocks(int index, StockObj.Builder builderForValue) {
                ensureStocksIsMutable();
                stocks_.add(index, builderForValue.build());
                return this;
            }

            /**
             * The list is made mutable before any element is appended.
             */
            public Builder addAllStocks(Iterable<? extends StockObj> values) {
                ensureStocksIsMutable();
                GeneratedMessageLite.a.addAll(values, stocks_);
                return this;
            }

            /**
             * After clearing, getStocksCount() is 0 and bit 8 is off, so a view obtained earlier
             * keeps the old elements.
             */
            public Builder clearStocks() {
                stocks_ = Collections.emptyList();
                bitField0_ &= ~8;
                return this;
            }

            /**
             * The copy and bit 8 are set before remove() runs, so an out-of-range index still
             * leaves the builder owning a fresh list.
             */
            public Builder removeStocks(int index) {
                ensureStocksIsMutable();
                stocks_.remove(index);
                return this;
            }

            private void ensureSportlivesIsMutable() {
                if ((bitField0_ & 16) != 16) {
                    sportlives_ = new ArrayList<>(sportlives_);
                    bitField0_ |= 16;
                }
            }

            public List<Sportlive> getSportlivesList() {
                return Collections.unmodifiableList(sportlives_);
            }

            public int getSportlivesCount() {
                return sportlives_.size();
            }

            public Sportlive getSportlives(int index) {
                return sportlives_.get(index);
            }

            public Builder setSportlives(int index, Sportlive value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSportlivesIsMutable();
                sportlives_.set(index, value);
                return this;
            }

            public Builder setSportlives(int index, Sportlive.Builder builderForValue) {
                ensureSportlivesIsMutable();
                sportlives_.set(index, builderForValue.build());
                return this;
            }

            public Builder addSportlives(Sportlive value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSportlivesIsMutable();
                sportlives_.add(value);
                return this;
            }

            public Builder addSportlives(int index, Sportlive value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSportlivesIsMutable();
                sportlives_.add(index, value);
                return this;
            }

            public Builder addSportlives(Sportlive.Builder builderForValue) {
                ensureSportlivesIsMutable();
                sportlives_.add(builderForValue.build());
                return this;
            }

            public Builder addSportlives(int index, Sportlive.Builder builderForValue) {
                ensureSportlivesIsMutable();
                sportlives_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllSportlives(Iterable<? extends Sportlive> values) {
                ensureSportlivesIsMutable();
                GeneratedMessageLite.a.addAll(values, sportlives_);
                return this;
            }

            public Builder clearSportlives() {
                sportlives_ = Collections.emptyList();
                bitField0_ &= ~16;
                return this;
            }

            public Builder removeSportlives(int index) {
                ensureSportlivesIsMutable();
                sportlives_.remove(index);
                return this;
            }

            private void ensureSubChannelsIsMutable() {
                if ((bitField0_ & 32) != 32) {
                    subChannels_ = new ArrayList<>(subChannels_);
                    bitField0_ |= 32;
                }
            }

            public List<SubChannel> getSubChannelsList() {
                return Collections.unmodifiableList(subChannels_);
            }

            public int getSubChannelsCount() {
                return subChannels_.size();
            }

            public SubChannel getSubChannels(int index) {
                return subChannels_.get(index);
            }

            public Builder setSubChannels(int index, SubChannel value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSubChannelsIsMutable();
                subChannels_.set(index, value);
                return this;
            }

            public Builder setSubChannels(int index, SubChannel.Builder builderForValue) {
                ensureSubChannelsIsMutable();
                subChannels_.set(index, builderForValue.build());
                return this;
            }

            public Builder addSubChannels(SubChannel value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSubChannelsIsMutable();
                subChannels_.add(value);
                return this;
            }

            public Builder addSubChannels(int index, SubChannel value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSubChannelsIsMutable();
                subChannels_.add(index, value);
                return this;
            }

            public Builder addSubChannels(SubChannel.Builder builderForValue) {
                ensureSubChannelsIsMutable();
                subChannels_.add(builderForValue.build());
                return this;
            }

            public Builder addSubChannels(int index, SubChannel.Builder builderForValue) {
                ensureSubChannelsIsMutable();
                subChannels_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllSubChannels(Iterable<? extends SubChannel> values) {
                ensureSubChannelsIsMutable();
                GeneratedMessageLite.a.addAll(values, subChannels_);
                return this;
            }

            public Builder clearSubChannels() {
                subChannels_ = Collections.emptyList();
                bitField0_ &= ~32;
                return this;
            }

            public Builder removeSubChannels(int index) {
                ensureSubChannelsIsMutable();
                subChannels_.remove(index);
                return this;
            }

            private void ensureTopicsIsMutable() {
                if ((bitField0_ & 64) != 64) {
                    topics_ = new ArrayList<>(topics_);
                    bitField0_ |= 64;
                }
            }

            public List<Topic> getTopicsList() {
                return Collections.unmodifiableList(topics_);
            }

            public int getTopicsCount() {
                return topics_.size();
            }

            public Topic getTopics(int index) {
                return topics_.get(index);
            }

            public Builder setTopics(int index, Topic value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTopicsIsMutable();
                topics_.set(index, value);
                return this;
            }

            public Builder setTopics(int index, Topic.Builder builderForValue) {
                ensureTopicsIsMutable();
                topics_.set(index, builderForValue.build());
                return this;
            }

            public Builder addTopics(Topic value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTopicsIsMutable();
                topics_.add(value);
                return this;
            }

            public Builder addTopics(int index, Topic value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTopicsIsMutable();
                topics_.add(index, value);
                return this;
            }

            public Builder addTopics(Topic.Builder builderForValue) {
                ensureTopicsIsMutable();
                topics_.add(builderForValue.build());
                return this;
            }

            public Builder addTopics(int index, Topic.Builder builderForValue) {
                ensureTopicsIsMutable();
                topics_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllTopics(Iterable<? extends Topic> values) {
                ensureTopicsIsMutable();
                GeneratedMessageLite.a.addAll(values, topics_);
                return this;
            }

            public Builder clearTopics() {
                topics_ = Collections.emptyList();
                bitField0_ &= ~64;
                return this;
            }

            public Builder removeTopics(int index) {
                ensureTopicsIsMutable();
                topics_.remove(index);
                return this;
            }

            /**
             * 128 = 1 << 7, the first presence bit after the five list-ownership bits 4 through
             * 64.
             */
            public boolean hasChannelNotExist() {
                return (bitField0_ & 128) == 128;
            }

            public boolean getChannelNotExist() {
                return channelNotExist_;
            }

            public Builder setChannelNotExist(boolean value) {
                bitField0_ |= 128;
                channelNotExist_ = value;
                return this;
            }

            /**
             * Both the bit and the value are reset, so a later getChannelNotExist() returns false
             * whether or not the field was ever set.
             */
            public Builder clearChannelNotExist() {
                bitField0_ &= ~128;
                channelNotExist_ = false;
                return this;
            }

            public boolean hasOffset() {
                return (bitField0_ & 256) == 256;
            }

            public int getOffset() {
                return offset_;
            }

            /**
             * The presence bit lets callers tell an explicit zero from an unset field. For
             * example, setOffset(0) gives hasOffset() true and getOffset() 0; clearOffset() then
             * gives hasOffset() false and getOffset() still 0.
             */
            public Builder setOffset(int value) {
                bitField0_ |= 256;
                offset_ = value;
                return this;
            }

            public Builder clearOffset() {
                bitField0_ &= ~256;
                offset_ = 0;
                return this;
            }

            public boolean hasTimeline() {
                return (bitField0_ & 512) == 512;
            }

            public int getTimeline() {
                return timeline_;
            }

            public Builder setTimeline(int value) {
                bitField0_ |= 512;
                timeline_ = value;
                return this;
            }

            public Builder clearTimeline() {
                bitField0_ &= ~512;
                timeline_ = 0;
                return this;
            }

            public boolean hasRefreshTime() {
                return (bitField0_ & 1024) == 1024;
            }

            public int getRefreshTime() {
                return refreshTime_;
            }

            public Builder setRefreshTime(int value) {
                bitField0_ |= 1024;
                refreshTime_ = value;
                return this;
            }

            public Builder clearRefreshTime() {
                bitField0_ &= ~1024;
                refreshTime_ = 0;
                return this;
            }

            public boolean hasEnableSearch() {
                return (bitField0_ & 2048) == 2048;
            }

            public boolean getEnableSearch() {
                return enableSearch_;
            }

            public Builder setEnableSearch(boolean value) {
                bitField0_ |= 2048;
                enableSearch_ = value;
                return this;
            }

            public Builder clearEnableSearch() {
                bitField0_ &= ~2048;
                enableSearch_ = false;
                return this;
            }

            public boolean hasPreFetch() {
                return (bitField0_ & 4096) == 4096;
            }

            /**
             * Without the presence bit, a stored false cannot be told apart from an unset field;
             * use hasPreFetch() to tell them apart.
             */
            public boolean getPreFetch() {
                return preFetch_;
            }

            public Builder setPreFetch(boolean value) {
                bitField0_ |= 4096;
                preFetch_ = value;
                return this;
            }

            public Builder clearPreFetch() {
                bitField0_ &= ~4096;
                preFetch_ = false;
                return this;
            }

            /**
             * 8192 = 1 << 13. Groups sit after the scalar bits 128 through 4096, so their
             * ownership bit is not next to the other list bits.
             */
            private void ensureGroupsIsMutable() {
                if ((bitField0_ & 8192) != 8192) {
                    groups_ = new ArrayList<>(groups_);
                    bitField0_ |= 8192;
                }
            }

            public List<Group> getGroupsList() {
                return Collections.unmodifiableList(groups_);
            }

            public int getGroupsCount() {
                return groups_.size();
            }

            public Group getGroups(int index) {
                return groups_.get(index);
            }

            public Builder setGroups(int index, Group value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureGroupsIsMutable();
                groups_.set(index, value);
                return this;
            }

            public Builder setGroups(int index, Group.Builder builderForValue) {
                ensureGroupsIsMutable();
                groups_.set(index, builderForValue.build());
                return this;
            }

            public Builder addGroups(Group value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureGroupsIsMutable();
                groups_.add(value);
                return this;
            }

            public Builder addGroups(int index, Group value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureGroupsIsMutable();
                groups_.add(index, value);
                return this;
            }

            public Builder addGroups(Group.Builder builderForValue) {
                ensureGroupsIsMutable();
                groups_.add(builderForValue.build());
                return this;
            }

            public Builder addGroups(int index, Group.Builder builderForValue) {
                ensureGroupsIsMutable();
                groups_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllGroups(Iterable<? extends Group> values) {
                ensureGroupsIsMutable();
                GeneratedMessageLite.a.addAll(values, groups_);
                return this;
            }

            public Builder clearGroups() {
                groups_ = Collections.emptyList();
                bitField0_ &= ~8192;
                return this;
            }

            public Builder removeGroups(int index) {
                ensureGroupsIsMutable();
                groups_.remove(index);
                return this;
            }

            public boolean hasInterest() {
                return (bitField0_ & 16384) == 16384;
            }

            public Interests getInterest() {
                return interest_;
            }

            /**
             * The value is stored before the bit is set. A null argument throws first and changes
             * neither.
             */
            public Builder setInterest(Interests value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                interest_ = value;
                bitField0_ |= 16384;
                return this;
            }

            /**
             * The builder is built once, here; the stored message does not follow later changes to
             * builderForValue.
             */
            public Builder setInterest(Interests.Builder builderForValue) {
                interest_ = builderForValue.build();
                bitField0_ |= 16384;
                return this;
            }

            public Builder mergeInterest(Interests value) {
                // A message field is merged, not replaced, only when one is already set and is not
                // the default object itself. The test is by reference, so a distinct instance
                // equal to the default still goes through the merge path. buildPartial() is used
                // so the merged result is stored even when it is incomplete. If nothing was set
                // before, value is stored as it is.
                if ((bitField0_ & 16384) == 16384 && interest_ != Interests.getDefaultInstance()) {
                    interest_ = Interests.newBuilder(interest_).mergeFrom(value).buildPartial();
                } else {
                    interest_ = value;
                }
                bitField0_ |= 16384;
                return this;
            }

            /**
             * The field returns to the shared default instance, which is also the condition
             * mergeInterest() checks to decide whether to replace rather than merge.
             */
            public Builder clearInterest() {
                interest_ = Interests.getDefaultInstance();
                bitField0_ &= ~16384;
                return this;
            }

            public boolean hasTransparent() {
                return (bitField0_ & 32768) == 32768;
            }

            public String getTransparent() {
                // transparent_ holds either a String or a com.google.protobuf.c. Whichever form a
                // getter needs is converted once and written back, so the field switches form
                // depending on which getter ran last. Reads therefore change builder state, and
                // nothing here is synchronized.
                Object ref = transparent_;
                if (!(ref instanceof String)) {
                    String stringValue = ((com.google.protobuf.c) ref).Jq();
                    transparent_ = stringValue;
                    return stringValue;
                }
                return (String) ref;
            }

            public com.google.protobuf.c getTransparentBytes() {
                // This is the mirror of getTransparent(). A String is converted and cached in its
                // place, so a later getTransparent() call has to convert back.
                Object ref = transparent_;
                if (ref instanceof String) {
                    com.google.protobuf.c bytes = com.google.protobuf.c.dF((String) ref);
                    transparent_ = bytes;
                    return bytes;
                }
                return (com.google.protobuf.c) ref;
            }

            public Builder setTransparent(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 32768;
                transparent_ = value;
                return this;
            }

            public Builder clearTransparent() {
                bitField0_ &= ~32768;
                // The reset value comes from the default message instance rather than a literal,
                // so a cleared builder and a fresh message agree on the default.
                transparent_ = FeedsList.getDefaultInstance().getTransparent();
                return this;
            }

            /**
             * The bytes object is stored unconverted; it becomes a String only when
             * getTransparent() is first called.
             */
            public Builder setTransparentBytes(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 32768;
                transparent_ = value;
                return this;
            }

            /**
             * The field is named clear, so its reset method is clearClear(); 65536 = 1 << 16
             * records whether it was set.
             */
            public boolean hasClear() {
                return (bitField0_ & 65536) == 65536;
            }

            public int getClear() {
                return clear_;
            }

            public Builder setClear(int value) {
                bitField0_ |= 65536;
                clear_ = value;
                return this;
            }

            public Builder clearClear() {
                bitField0_ &= ~65536;
                clear_ = 0;
                return this;
            }

            public boolean hasPrompt() {
                return (bitField0_ & 131072) == 131072;
            }

            /**
             * Same two-form caching as getTransparent(): calling this may replace prompt_ with its
             * String form.
             */
            public String getPrompt() {
                Object ref = prompt_;
                if (!(ref instanceof String)) {
                    String stringValue = ((com.google.protobuf.c) ref).Jq();
                    prompt_ = stringValue;
                    return stringValue;
                }
                return (String) ref;
            }

            public com.google.protobuf.c getPromptBytes() {
                Object ref = prompt_;
                if (ref instanceof String) {
                    com.google.protobuf.c bytes = com.google.protobuf.c.dF((String) ref);
                    prompt_ = bytes;
                    return bytes;
                }
                return (com.google.protobuf.c) ref;
            }

            public Builder setPrompt(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 131072;
                prompt_ = value;
                return this;
            }

            /**
             * Like clearTransparent(), the reset value is taken from the default message instance.
             */
            public Builder clearPrompt() {
                bitField0_ &= ~131072;
                prompt_ = FeedsList.getDefaultInstance().getPrompt();
                return this;
            }

            /**
             * Stored unconverted, as in setTransparentBytes(); the presence bit is 131072 = 1 <<
             * 17.
             */
            public Builder setPromptBytes(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 131072;
                prompt_ = value;
                return this;
            }

            /**
             * 262144 = 1 << 18, the highest bit this builder uses.
             */
            private void ensureStarRankingsIsMutable() {
                if ((bitField0_ & 262144) != 262144) {
                    starRankings_ = new ArrayList<>(starRankings_);
                    bitField0_ |= 262144;
                }
            }

            public List<StarRanking> getStarRankingsList() {
                return Collections.unmodifiableList(starRankings_);
            }

            public int getStarRankingsCount() {
                return starRankings_.size();
            }

            public StarRanking getStarRankings(int index) {
                return starRankings_.get(index);
            }

            public Builder setStarRankings(int index, StarRanking value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureStarRankingsIsMutable();
                starRankings_.set(index, value);
                return this;
            }

            public Builder setStarRankings(int index, StarRanking.Builder builderForValue) {
                ensureStarRankingsIsMutable();
                starRankings_.set(index, builderForValue.build());
                return this;
            }

            public Builder addStarRankings(StarRanking value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureStarRankingsIsMutable();
                starRankings_.add(value);
                return this;
            }

            public Builder addStarRankings(int index, StarRanking value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureStarRankingsIsMutable();
                starRankings_.add(index, value);
                return this;
            }

            public Builder addStarRankings(StarRanking.Builder builderForValue) {
                ensureStarRankingsIsMutable();
                starRankings_.add(builderForValue.build());
                return this;
            }

            public Builder addStarRankings(int index, StarRanking.Builder builderForValue) {
                ensureStarRankingsIsMutable();
                starRankings_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllStarRankings(Iterable<? extends StarRanking> values) {
                ensureStarRankingsIsMutable();
                GeneratedMessageLite.a.addAll(values, starRankings_);
                return this;
            }

            public Builder clearStarRankings() {
                starRankings_ = Collections.emptyList();
                bitField0_ &= ~262144;
                return this;
            }

            public Builder removeStarRankings(int index) {
                ensureStarRankingsIsMutable();
                starRankings_.remove(index);
                return this;
            }
        }
    }
}
