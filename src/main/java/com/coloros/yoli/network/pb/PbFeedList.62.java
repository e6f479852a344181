package com.coloros.yoli.network.pb;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.m;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the feed-list message, its Builder and the read interface that both of them implement.
 */
public final class PbFeedList {

    /**
     * This message and its Builder both implement FeedsListOrBuilder, so reading code can accept
     * either one.
     */
    public static final class FeedsList extends GeneratedMessageLite implements FeedsListOrBuilder {
        private List<SlideTopicStyle> slideTopicStyles_;
        private List<MultiLevelStyle> multiLevelStyles_;
        private List<HeadMultiStyle> headMultiStyles_;
        private List<HeadMultiTabStyle> headMultiTabStyles_;
        private List<InterestImage> interestImages_;
        private int bitField0_;

        /**
         * The Builder's own bitField0_ uses bits 19 to 23 (0x80000 to 0x800000), one bit per list.
         * A new list needs its own unused bit. If two lists shared a bit, one could skip its copy
         * and be written while it is still the shared empty list.
         */
        public static final class Builder extends GeneratedMessageLite.a implements FeedsListOrBuilder {
            private int bitField0_;
            /**
             * Every list starts as the shared immutable empty list. No write may reach a list
             * before its ensure...IsMutable method has copied it.
             */
            private List<InterestImage> interestImages_ = Collections.emptyList();
            private List<HeadMultiTabStyle> headMultiTabStyles_ = Collections.emptyList();
            private List<HeadMultiStyle> headMultiStyles_ = Collections.emptyList();
            private List<MultiLevelStyle> multiLevelStyles_ = Collections.emptyList();
            private List<SlideTopicStyle> slideTopicStyles_ = Collections.emptyList();

            // A set bit in bitField0_ means the list is already a private, mutable copy.
            private void ensureInterestImagesIsMutable() {
                // 0x80000 equals 524288, so this test is true exactly when the interest-images bit
                // is clear.
                if ((bitField0_ & 0x80000) != 524288) {
                    // The copy happens at most once until the next clear. Without it, set or add
                    // on the initial empty list throws UnsupportedOperationException.
                    interestImages_ = new ArrayList<>(interestImages_);
                    bitField0_ |= 0x80000;
                }
            }

            @Override
            public List<InterestImage> getInterestImagesList() {
                // This is a read-only view of whichever list the field holds now. The first write
                // and clear both replace the field, so a view taken before either keeps showing
                // the older list.
                return Collections.unmodifiableList(interestImages_);
            }

            @Override
            public int getInterestImagesCount() {
                return interestImages_.size();
            }

            @Override
            public InterestImage getInterestImages(int i) {
                // An index outside 0 to size-1 throws IndexOutOfBoundsException. The same range
                // applies to the indexed set and remove below, while indexed add also accepts
                // size.
                return interestImages_.get(i);
            }

            public Builder setInterestImages(int i, InterestImage interestImage) {
                // The null check runs before the copy, so a rejected call leaves both the list and
                // its bit untouched.
                if (interestImage == null) {
                    throw new NullPointerException();
                }
                ensureInterestImagesIsMutable();
                interestImages_.set(i, interestImage);
                return this;
            }

            /**
             * There is no null check here. A null builder throws NullPointerException at build(),
             * after the copy has already set the bit.
             */
            public Builder setInterestImages(int i, InterestImage.Builder builder) {
                ensureInterestImagesIsMutable();
                // The list stores the message returned by build(), not the builder itself.
                interestImages_.set(i, builder.build());
                return this;
            }

            public Builder addInterestImages(InterestImage interestImage) {
                if (interestImage == null) {
                    throw new NullPointerException();
                }
                ensureInterestImagesIsMutable();
                interestImages_.add(interestImage);
                return this;
            }

            public Builder addInterestImages(int i, InterestImage interestImage) {
                if (interestImage == null) {
                    throw new NullPointerException();
                }
                ensureInterestImagesIsMutable();
                interestImages_.add(i, interestImage);
                return this;
            }

            public Builder addInterestImages(InterestImage.Builder builder) {
                ensureInterestImagesIsMutable();
                interestImages_.add(builder.build());
                return this;
            }

            public Builder addInterestImages(int i, InterestImage.Builder builder) {
                ensureInterestImagesIsMutable();
                interestImages_.add(i, builder.build());
                return this;
            }

            /**
             * The copy happens even when the iterable is empty, so the bit is set afterwards
             * either way.
             */
            public Builder addAllInterestImages(Iterable<? extends InterestImage> iterable) {
                ensureInterestImagesIsMutable();
                GeneratedMessageLite.a.addAll(iterable, interestImages_);
                return this;
            }

            public Builder clearInterestImages() {
                // Going back to the shared empty list also requires clearing the bit. If the bit
                // stayed set, the next write would skip the copy and hit the immutable list.
                interestImages_ = Collections.emptyList();
                bitField0_ &= ~0x80000;
                return this;
            }

            public Builder removeInterestImages(int i) {
                // On an empty list the copy is still made, and the bit set, before the index check
                // fails.
                ensureInterestImagesIsMutable();
                interestImages_.remove(i);
                return this;
            }

            /**
             * Same copy-on-first-write scheme as for interest images, using bit 20 (0x100000 =
             * 1048576).
             */
            private void ensureHeadMultiTabStylesIsMutable() {
                if ((bitField0_ & 0x100000) != 1048576) {
                    headMultiTabStyles_ = new ArrayList<>(headMultiTabStyles_);
                    bitField0_ |= 0x100000;
                }
            }

            @Override
            public List<HeadMultiTabStyle> getHeadMultiTabStylesList() {
                return Collections.unmodifiableList(headMultiTabStyles_);
            }

            @Override
            public int getHeadMultiTabStylesCount() {
                return headMultiTabStyles_.size();
            }

            @Override
            public HeadMultiTabStyle getHeadMultiTabStyles(int i) {
                return headMultiTabStyles_.get(i);
            }

            public Builder setHeadMultiTabStyles(int i, HeadMultiTabStyle headMultiTabStyle) {
                if (headMultiTabStyle == null) {
                    throw new NullPointerException();
                }
                ensureHeadMultiTabStylesIsMutable();
                headMultiTabStyles_.set(i, headMultiTabStyle);
                return this;
            }

            public Builder setHeadMultiTabStyles(int i, HeadMultiTabStyle.Builder builder) {
                ensureHeadMultiTabStylesIsMutable();
                headMultiTabStyles_.set(i, builder.build());
                return this;
            }

            public Builder addHeadMultiTabStyles(HeadMultiTabStyle headMultiTabStyle) {
                if (headMultiTabStyle == null) {
                    throw new NullPointerException();
                }
                ensureHeadMultiTabStylesIsMutable();
                headMultiTabStyles_.add(headMultiTabStyle);
                return this;
            }

            public Builder addHeadMultiTabStyles(int i, HeadMultiTabStyle headMultiTabStyle) {
                if (headMultiTabStyle == null) {
                    throw new NullPointerException();
                }
                ensureHeadMultiTabStylesIsMutable();
                headMultiTabStyles_.add(i, headMultiTabStyle);
                return this;
            }

            public Builder addHeadMultiTabStyles(HeadMultiTabStyle.Builder builder) {
                ensureHeadMultiTabStylesIsMutable();
                headMultiTabStyles_.add(builder.build());
                return this;
            }

            public Builder addHeadMultiTabStyles(int i, HeadMultiTabStyle.Builder builder) {
                ensureHeadMultiTabStylesIsMutable();
                headMultiTabStyles_.add(i, builder.build());
                return this;
            }

            public Builder addAllHeadMultiTabStyles(Iterable<? extends HeadMultiTabStyle> iterable) {
                ensureHeadMultiTabStylesIsMutable();
                GeneratedMessageLite.a.addAll(iterable, headMultiTabStyles_);
                return this;
            }

            public Builder clearHeadMultiTabStyles() {
                // The bit must be cleared together with the reset, for the same reason as in
                // clearInterestImages.
                headMultiTabStyles_ = Collections.emptyList();
                bitField0_ &= ~0x100000;
                return this;
            }

            public Builder removeHeadMultiTabStyles(int i) {
                ensureHeadMultiTabStylesIsMutable();
                headMultiTabStyles_.remove(i);
                return this;
            }

            /**
             * Same copy-on-first-write scheme, using bit 21 (0x200000 = 2097152).
             */
            private void ensureHeadMultiStylesIsMutable() {
                if ((bitField0_ & 0x200000) != 2097152) {
                    headMultiStyles_ = new ArrayList<>(headMultiStyles_);
                    bitField0_ |= 0x200000;
                }
            }

            @Override
            public List<HeadMultiStyle> getHeadMultiStylesList() {
                return Collections.unmodifiableList(headMultiStyles_);
            }

            @Override
            public int getHeadMultiStylesCount() {
                return headMultiStyles_.size();
            }

            @Override
            public HeadMultiStyle getHeadMultiStyles(int i) {
                return headMultiStyles_.get(i);
            }

            public Builder setHeadMultiStyles(int i, HeadMultiStyle headMultiStyle) {
                if (headMultiStyle == null) {
                    throw new NullPointerException();
                }
                ensureHeadMultiStylesIsMutable();
                headMultiStyles_.set(i, headMultiStyle);
                return this;
            }

            public Builder setHeadMultiStyles(int i, HeadMultiStyle.Builder builder) {
                ensureHeadMultiStylesIsMutable();
                headMultiStyles_.set(i, builder.build());
                return this;
            }

            public Builder addHeadMultiStyles(HeadMultiStyle headMultiStyle) {
                if (headMultiStyle == null) {
                    throw new NullPointerException();
                }
                ensureHeadMultiStylesIsMutable();
                headMultiStyles_.add(headMultiStyle);
                return this;
            }

            public Builder addHeadMultiStyles(int i, HeadMultiStyle headMultiStyle) {
                if (headMultiStyle == null) {
                    throw new NullPointerException();
                }
                ensureHeadMultiStylesIsMutable();
                headMultiStyles_.add(i, headMultiStyle);
                return this;
            }

            public Builder addHeadMultiStyles(HeadMultiStyle.Builder builder) {
                ensureHeadMultiStylesIsMutable();
                headMultiStyles_.add(builder.build());
                return this;
            }

            public Builder addHeadMultiStyles(int i, HeadMultiStyle.Builder builder) {
                ensureHeadMultiStylesIsMutable();
                headMultiStyles_.add(i, builder.build());
                return this;
            }

            public Builder addAllHeadMultiStyles(Iterable<? extends HeadMultiStyle> iterable) {
                ensureHeadMultiStylesIsMutable();
                GeneratedMessageLite.a.addAll(iterable, headMultiStyles_);
                return this;
            }

            public Builder clearHeadMultiStyles() {
                // The reset and the cleared bit belong together; one without the other breaks the
                // next write.
                headMultiStyles_ = Collections.emptyList();
                bitField0_ &= ~0x200000;
                return this;
            }

            public Builder removeHeadMultiStyles(int i) {
                ensureHeadMultiStylesIsMutable();
                headMultiStyles_.remove(i);
                return this;
            }

            /**
             * Same copy-on-first-write scheme, using bit 22 (0x400000 = 4194304).
             */
            private void ensureMultiLevelStylesIsMutable() {
                if ((bitField0_ & 0x400000) != 4194304) {
                    multiLevelStyles_ = new ArrayList<>(multiLevelStyles_);
                    bitField0_ |= 0x400000;
                }
            }

            @Override
            public List<MultiLevelStyle> getMultiLevelStylesList() {
                return Collections.unmodifiableList(multiLevelStyles_);
            }

            @Override
            public int getMultiLevelStylesCount() {
                return multiLevelStyles_.size();
            }

            @Override
            public MultiLevelStyle getMultiLevelStyles(int i) {
                return multiLevelStyles_.get(i);
            }

            public Builder setMultiLevelStyles(int i, MultiLevelStyle multiLevelStyle) {
                if (multiLevelStyle == null) {
                    throw new NullPointerException();
                }
                ensureMultiLevelStylesIsMutable();
                multiLevelStyles_.set(i, multiLevelStyle);
                return this;
            }

            public Builder setMultiLevelStyles(int i, MultiLevelStyle.Builder builder) {
                ensureMultiLevelStylesIsMutable();
                multiLevelStyles_.set(i, builder.build());
                return this;
            }

            public Builder addMultiLevelStyles(MultiLevelStyle multiLevelStyle) {
                if (multiLevelStyle == null) {
                    throw new NullPointerException();
                }
                ensureMultiLevelStylesIsMutable();
                multiLevelStyles_.add(multiLevelStyle);
                return this;
            }

            public Builder addMultiLevelStyles(int i, MultiLevelStyle multiLevelStyle) {
                if (multiLevelStyle == null) {
                    throw new NullPointerException();
                }
                ensureMultiLevelStylesIsMutable();
                multiLevelStyles_.add(i, multiLevelStyle);
                return this;
            }

            public Builder addMultiLevelStyles(MultiLevelStyle.Builder builder) {
                ensureMultiLevelStylesIsMutable();
                multiLevelStyles_.add(builder.build());
                return this;
            }

            public Builder addMultiLevelStyles(int i, MultiLevelStyle.Builder builder) {
                ensureMultiLevelStylesIsMutable();
                multiLevelStyles_.add(i, builder.build());
                return this;
            }

            public Builder addAllMultiLevelStyles(Iterable<? extends MultiLevelStyle> iterable) {
                ensureMultiLevelStylesIsMutable();
                GeneratedMessageLite.a.addAll(iterable, multiLevelStyles_);
                return this;
            }

            public Builder clearMultiLevelStyles() {
                // The reset and the cleared bit belong together; one without the other breaks the
                // next write.
                multiLevelStyles_ = Collections.emptyList();
                bitField0_ &= ~0x400000;
                return this;
            }

            public Builder removeMultiLevelStyles(int i) {
                ensureMultiLevelStylesIsMutable();
                multiLevelStyles_.remove(i);
                return this;
            }

            /**
             * Same copy-on-first-write scheme, using bit 23 (0x800000 = 8388608), the highest bit
             * the Builder uses here.
             */
            private void ensureSlideTopicStylesIsMutable() {
                if ((bitField0_ & 0x800000) != 8388608) {
                    slideTopicStyles_ = new ArrayList<>(slideTopicStyles_);
                    bitField0_ |= 0x800000;
                }
            }

            @Override
            public List<SlideTopicStyle> getSlideTopicStylesList() {
                return Collections.unmodifiableList(slideTopicStyles_);
            }

            @Override
            public int getSlideTopicStylesCount() {
                return slideTopicStyles_.size();
            }

            @Override
            public SlideTopicStyle getSlideTopicStyles(int i) {
                return slideTopicStyles_.get(i);
            }

            public Builder setSlideTopicStyles(int i, SlideTopicStyle slideTopicStyle) {
                if (slideTopicStyle == null) {
                    throw new NullPointerException();
                }
                ensureSlideTopicStylesIsMutable();
                slideTopicStyles_.set(i, slideTopicStyle);
                return this;
            }

            public Builder setSlideTopicStyles(int i, SlideTopicStyle.Builder builder) {
                ensureSlideTopicStylesIsMutable();
                slideTopicStyles_.set(i, builder.build());
                return this;
            }

            public Builder addSlideTopicStyles(SlideTopicStyle slideTopicStyle) {
                if (slideTopicStyle == null) {
                    throw new NullPointerException();
                }
                ensureSlideTopicStylesIsMutable();
                slideTopicStyles_.add(slideTopicStyle);
                return this;
            }

            public Builder addSlideTopicStyles(int i, SlideTopicStyle slideTopicStyle) {
                if (slideTopicStyle == null) {
                    throw new NullPointerException();
                }
                ensureSlideTopicStylesIsMutable();
                slideTopicStyles_.add(i, slideTopicStyle);
                return this;
            }

            public Builder addSlideTopicStyles(SlideTopicStyle.Builder builder) {
                ensureSlideTopicStylesIsMutable();
                slideTopicStyles_.add(builder.build());
                return this;
            }

            public Builder addSlideTopicStyles(int i, SlideTopicStyle.Builder builder) {
                ensureSlideTopicStylesIsMutable();
                slideTopicStyles_.add(i, builder.build());
                return this;
            }

            public Builder addAllSlideTopicStyles(Iterable<? extends SlideTopicStyle> iterable) {
                ensureSlideTopicStylesIsMutable();
                GeneratedMessageLite.a.addAll(iterable, slideTopicStyles_);
                return this;
            }

            public Builder clearSlideTopicStyles() {
                // The reset and the cleared bit belong together; one without the other breaks the
                // next write.
                slideTopicStyles_ = Collections.emptyList();
                bitField0_ &= ~0x800000;
                return this;
            }

            public Builder removeSlideTopicStyles(int i) {
                ensureSlideTopicStylesIsMutable();
                slideTopicStyles_.remove(i);
                return this;
            }

            private void maybeForceBuilderInitialization() {}

            // Throws any Throwable, checked or not, without declaring it.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * Repeated fields offer a list, a count and an indexed getter, but no has method; an empty
     * list gives a count of 0. Each singular field (channelNotExist, clear, enableSearch,
     * interest, offset, preFetch, prompt, refreshTime, timeline, transparent) has a has method, so
     * an unset field can be told apart from one set to its default.
     */
    public interface FeedsListOrBuilder extends m {
        Article getArticles(int i);

        int getArticlesCount();

        List<Article> getArticlesList();

        Banner getBanner(int i);

        int getBannerCount();

        List<Banner> getBannerList();

        boolean getChannelNotExist();

        int getClear();

        boolean getEnableSearch();

        Group getGroups(int i);

        int getGroupsCount();

        List<Group> getGroupsList();

        HeadMultiStyle getHeadMultiStyles(int i);

        int getHeadMultiStylesCount();

        List<HeadMultiStyle> getHeadMultiStylesList();

        HeadMultiTabStyle getHeadMultiTabStyles(int i);

        int getHeadMultiTabStylesCount();

        List<HeadMultiTabStyle> getHeadMultiTabStylesList();

        Interests getInterest();

        InterestImage getInterestImages(int i);

        int getInterestImagesCount();

        List<InterestImage> getInterestImagesList();

        Item getItems(int i);

        int getItemsCount();

        List<Item> getItemsList();

        MultiLevelStyle getMultiLevelStyles(int i);

        int getMultiLevelStylesCount();

        List<MultiLevelStyle> getMultiLevelStylesList();

        int getOffset();

        boolean getPreFetch();

        /**
         * getPrompt and getPromptBytes read the same field in two forms, and hasPrompt covers
         * both.
         */
        String getPrompt();

        com.google.protobuf.c getPromptBytes();

        int getRefreshTime();

        SlideTopicStyle getSlideTopicStyles(int i);

        int getSlideTopicStylesCount();

        List<SlideTopicStyle> getSlideTopicStylesList();

        Sportlive getSportlives(int i);

        int getSportlivesCount();

        List<Sportlive> getSportlivesList();

        StarRanking getStarRankings(int i);

        int getStarRankingsCount();

        List<StarRanking> getStarRankingsList();

        StockObj getStocks(int i);

        int getStocksCount();

        List<StockObj> getStocksList();

        SubChannel getSubChannels(int i);

        int getSubChannelsCount();

        List<SubChannel> getSubChannelsList();

        int getTimeline();

        Topic getTopics(int i);

        int getTopicsCount();

        List<Topic> getTopicsList();

        /**
         * getTransparent and getTransparentBytes read the same field in two forms, and
         * hasTransparent covers both.
         */
        String getTransparent();

        com.google.protobuf.c getTransparentBytes();

        boolean hasChannelNotExist();

        boolean hasClear();

        boolean hasEnableSearch();

        boolean hasInterest();

        boolean hasOffset();

        boolean hasPreFetch();

        boolean hasPrompt();

        boolean hasRefreshTime();

        boolean hasTimeline();

        boolean hasTransparent();
    }
}
