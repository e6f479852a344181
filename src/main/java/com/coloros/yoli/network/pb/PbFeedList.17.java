package com.coloros.yoli.network.pb;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.l;
import com.google.protobuf.m;
import com.google.protobuf.n;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PbFeedList {

    /**
     * Read accessors shared by StarRanking and its Builder, so callers can read either one.
     */
    public interface StarRankingOrBuilder extends m {
        boolean hasId();

        String getId();

        com.google.protobuf.c getIdBytes();

        boolean hasStatisticsid();

        String getStatisticsid();

        com.google.protobuf.c getStatisticsidBytes();

        boolean hasStatisticsName();

        String getStatisticsName();

        com.google.protobuf.c getStatisticsNameBytes();

        boolean hasStyleType();

        int getStyleType();

        boolean hasTitle();

        ImageObj getTitle();

        List<Star> getRankingListList();

        Star getRankingList(int i);

        int getRankingListCount();

        boolean hasMore();

        LabelObj getMore();

        boolean hasMoreIcon();

        ImageObj getMoreIcon();

        boolean hasMoreUrl();

        String getMoreUrl();

        com.google.protobuf.c getMoreUrlBytes();
    }

    public static final class StarRanking extends GeneratedMessageLite implements StarRankingOrBuilder {
        /**
         * Builds a StarRanking straight from the input through the stream constructor; the
         * builder's stream merge uses it.
         */
        public static n<StarRanking> PARSER = new com.google.protobuf.b<StarRanking>() {
            public StarRanking parsePartialFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                return new StarRanking(input, extensionRegistry);
            }
        };
        /**
         * Presence bits 1 to 128 stand for id, statisticsid, statisticsName, styleType, title,
         * more, moreIcon and moreUrl; the ranking list has no bit and is judged by its size.
         */
        private int bitField0_;
        private Object id_;
        private Object moreUrl_;
        private ImageObj moreIcon_;
        private LabelObj more_;
        private List<Star> rankingList_;
        private Object statisticsName_;
        private Object statisticsid_;
        private ImageObj title_;
        private int styleType_;

        public static final class Builder extends GeneratedMessageLite.a implements StarRankingOrBuilder {
            /**
             * Bits 1, 2, 4, 8 and 16 mark id, statisticsid, statisticsName, styleType and title as
             * set; 32 means rankingList_ is a private mutable copy, not presence; 64, 128 and 256
             * mark more, moreIcon and moreUrl.
             */
            private int bitField0_;
            private int styleType_;
            /**
             * String fields hold either a String or a com.google.protobuf.c value, and the getters
             * swap between the two forms.
             */
            private Object id_ = "";
            private Object statisticsid_ = "";
            private Object statisticsName_ = "";
            private ImageObj title_ = ImageObj.getDefaultInstance();
            private List<Star> rankingList_ = Collections.emptyList();
            private LabelObj more_ = LabelObj.getDefaultInstance();
            private ImageObj moreIcon_ = ImageObj.getDefaultInstance();
            private Object moreUrl_ = "";

            public l.a clear() {
                return clear_2();
            }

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
             * Any other message type fails the cast with ClassCastException.
             */
            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite lite) {
                return mergeFrom((StarRanking) lite);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear_2() {
                super.clear_2();
                this.id_ = "";
                // Each mask clears one bit: -2 is ~1, -3 is ~2, and -33 is ~32, which here drops
                // ownership of the list along with its contents.
                this.bitField0_ &= -2;
                this.statisticsid_ = "";
                this.bitField0_ &= -3;
                this.statisticsName_ = "";
                this.bitField0_ &= -5;
                this.styleType_ = 0;
                this.bitField0_ &= -9;
                this.title_ = ImageObj.getDefaultInstance();
                this.bitField0_ &= -17;
                this.rankingList_ = Collections.emptyList();
                this.bitField0_ &= -33;
                this.more_ = LabelObj.getDefaultInstance();
                this.bitField0_ &= -65;
                this.moreIcon_ = ImageObj.getDefaultInstance();
                this.bitField0_ &= -129;
                this.moreUrl_ = "";
                this.bitField0_ &= -257;
                return this;
            }

            public Builder clone_4() {
                // buildPartial freezes the list, so the clone and this builder share it until
                // either one edits it.
                return create().mergeFrom(buildPartial());
            }

            public StarRanking getDefaultInstanceForType() {
                return StarRanking.getDefaultInstance();
            }

            /**
             * Throws when a required field is missing; buildPartial returns the message without
             * this check.
             */
            public StarRanking build() {
                StarRanking result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public StarRanking buildPartial() {
                StarRanking result = new StarRanking(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                // Values are copied even when unset, so an absent field carries the builder's
                // default; presence comes only from the bits.
                result.id_ = this.id_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.statisticsid_ = this.statisticsid_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.statisticsName_ = this.statisticsName_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.styleType_ = this.styleType_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.title_ = this.title_;
                // Freezes the list and drops the ownership bit, so the built message and this
                // builder share one read-only list and the next builder edit copies it first.
                if ((this.bitField0_ & 32) == 32) {
                    this.rankingList_ = Collections.unmodifiableList(this.rankingList_);
                    this.bitField0_ &= -33;
                }
                result.rankingList_ = this.rankingList_;
                // The builder and message bit layouts differ from here on: builder bit 64 (more)
                // becomes message bit 32, 128 becomes 64, and 256 becomes 128, because the message
                // keeps no bit for the list.
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 32;
                }
                result.more_ = this.more_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 64;
                }
                result.moreIcon_ = this.moreIcon_;
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 128;
                }
                result.moreUrl_ = this.moreUrl_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(StarRanking other) {
                // Identity check: the default instance has nothing set, so merging it changes
                // nothing.
                if (other == StarRanking.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    this.bitField0_ |= 1;
                    this.id_ = other.id_;
                }
                if (other.hasStatisticsid()) {
                    this.bitField0_ |= 2;
                    this.statisticsid_ = other.statisticsid_;
                }
                if (other.hasStatisticsName()) {
                    this.bitField0_ |= 4;
                    this.statisticsName_ = other.statisticsName_;
                }
                if (other.hasStyleType()) {
                    // Goes through the setter so bit 8 is set along with the value.
                    setStyleType(other.getStyleType());
                }
                if (other.hasTitle()) {
                    mergeTitle(other.getTitle());
                }
                // Lists are appended, not replaced, and duplicate entries are kept.
                if (!other.rankingList_.isEmpty()) {
                    if (this.rankingList_.isEmpty()) {
                        // Shares the other message's list instead of copying it; the cleared bit
                        // makes any later edit copy first, so the other message is never changed.
                        this.rankingList_ = other.rankingList_;
                        this.bitField0_ &= -33;
                    } else {
                        ensureRankingListIsMutable();
                        this.rankingList_.addAll(other.rankingList_);
                    }
                }
                if (other.hasMore()) {
                    mergeMore(other.getMore());
                }
                if (other.hasMoreIcon()) {
                    mergeMoreIcon(other.getMoreIcon());
                }
                if (other.hasMoreUrl()) {
                    this.bitField0_ |= 256;
                    this.moreUrl_ = other.moreUrl_;
                }
                return this;
            }

            /**
             * Required are id, statisticsid, statisticsName, styleType and an initialized title;
             * every list entry must be initialized; more and moreIcon are checked only when set.
             */
            public final boolean isInitialized() {
                if (!hasId()) {
                    return false;
                }
                if (!hasStatisticsid()) {
                    return false;
                }
                if (!hasStatisticsName()) {
                    return false;
                }
                if (!hasStyleType()) {
                    return false;
                }
                if (!hasTitle()) {
                    return false;
                }
                if (!getTitle().isInitialized()) {
                    return false;
                }
                for (int i = 0; i < getRankingListCount(); i++) {
                    if (!getRankingList(i).isInitialized()) {
                        return false;
                    }
                }
                if (!hasMore() || getMore().isInitialized()) {
                    return !hasMoreIcon() || getMoreIcon().isInitialized();
                } else {
                    return false;
                }
            }

            /**
             * On success the finally block merges the whole parsed message before returning; on a
             * parse error the unfinished part is merged and the error is still thrown; any other
             * throwable is rethrown with nothing merged.
             */
            public Builder mergeFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                StarRanking parsedMessage = null;
                try {
                    parsedMessage = StarRanking.PARSER.parsePartialFrom(input, extensionRegistry);
                    return this;
                } catch (Throwable t) {
                    // keep what was parsed before the failure
                    if (t instanceof InvalidProtocolBufferException) {
                        parsedMessage = (StarRanking) ((InvalidProtocolBufferException) t).getUnfinishedMessage();
                    }
                    throw rethrow$(t);
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
            }

            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Stores the result back in the field, so the next call takes the String branch;
             * mixing this with getIdBytes swaps the stored form each time.
             */
            public String getId() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((com.google.protobuf.c) ref).Jq();
                this.id_ = s;
                return s;
            }

            public com.google.protobuf.c getIdBytes() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.c) ref;
                }
                com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                this.id_ = b;
                return b;
            }

            /**
             * Null is rejected; the empty string is a valid set value and still sets the bit.
             */
            public Builder setId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.id_ = value;
                return this;
            }

            public Builder clearId() {
                this.bitField0_ &= -2;
                // Resets to the default instance's value and clears the presence bit.
                this.id_ = StarRanking.getDefaultInstance().getId();
                return this;
            }

            /**
             * Stores the bytes form as given; getId converts it on first read.
             */
            public Builder setIdBytes(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.id_ = value;
                return this;
            }

            public boolean hasStatisticsid() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getStatisticsid() {
                Object ref = this.statisticsid_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((com.google.protobuf.c) ref).Jq();
                this.statisticsid_ = s;
                return s;
            }

            public com.google.protobuf.c getStatisticsidBytes() {
                Object ref = this.statisticsid_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.c) ref;
                }
                com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                this.statisticsid_ = b;
                return b;
            }

            public Builder setStatisticsid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.statisticsid_ = value;
                return this;
            }

            public Builder clearStatisticsid() {
                this.bitField0_ &= -3;
                this.statisticsid_ = StarRanking.getDefaultInstance().getStatisticsid();
                return this;
            }

            public Builder setStatisticsidBytes(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.statisticsid_ = value;
                return this;
            }

            public boolean hasStatisticsName() {
                return (this.bitField0_ & 4) == 4;
            }

            public String getStatisticsName() {
                Object ref = this.statisticsName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((com.google.protobuf.c) ref).Jq();
                this.statisticsName_ = s;
                return s;
            }

            public com.google.protobuf.c getStatisticsNameBytes() {
                Object ref = this.statisticsName_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.c) ref;
                }
                com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                this.statisticsName_ = b;
                return b;
            }

            public Builder setStatisticsName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.statisticsName_ = value;
                return this;
            }

            public Builder clearStatisticsName() {
                this.bitField0_ &= -5;
                this.statisticsName_ = StarRanking.getDefaultInstance().getStatisticsName();
                return this;
            }

            public Builder setStatisticsNameBytes(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.statisticsName_ = value;
                return this;
            }

            public boolean hasStyleType() {
                return (this.bitField0_ & 8) == 8;
            }

            public int getStyleType() {
                return this.styleType_;
            }

            public Builder setStyleType(int value) {
                this.bitField0_ |= 8;
                this.styleType_ = value;
                return this;
            }

            public Builder clearStyleType() {
                this.bitField0_ &= -9;
                this.styleType_ = 0;
                return this;
            }

            public boolean hasTitle() {
                return (this.bitField0_ & 16) == 16;
            }

            public ImageObj getTitle() {
                return this.title_;
            }

            public Builder setTitle(ImageObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.title_ = value;
                this.bitField0_ |= 16;
                return this;
            }

            public Builder setTitle(ImageObj.Builder builderForValue) {
                // A null builder throws NullPointerException from this call.
                this.title_ = builderForValue.build();
                this.bitField0_ |= 16;
                return this;
            }

            public Builder mergeTitle(ImageObj value) {
                // A title that is unset or still the default instance is replaced outright;
                // otherwise the two are merged field by field.
                if ((this.bitField0_ & 16) != 16 || this.title_ == ImageObj.getDefaultInstance()) {
                    this.title_ = value;
                } else {
                    // buildPartial skips the required-field check, so an incomplete merged title
                    // is only caught later by isInitialized.
                    this.title_ = ImageObj.newBuilder(this.title_).mergeFrom(value).buildPartial();
                }
                this.bitField0_ |= 16;
                return this;
            }

            public Builder clearTitle() {
                this.title_ = ImageObj.getDefaultInstance();
                this.bitField0_ &= -17;
                return this;
            }

            private void ensureRankingListIsMutable() {
                if ((this.bitField0_ & 32) != 32) {
                    // Copy on first write, since the current list may be the immutable empty list,
                    // a list shared with a built message, or one taken over in a merge.
                    this.rankingList_ = new ArrayList<>(this.rankingList_);
                    this.bitField0_ |= 32;
                }
            }

            /**
             * Read-only view; callers change entries through the builder methods.
             */
            public List<Star> getRankingListList() {
                return Collections.unmodifiableList(this.rankingList_);
            }

            public int getRankingListCount() {
                return this.rankingList_.size();
            }

            public Star getRankingList(int index) {
                return this.rankingList_.get(index);
            }

            public Builder setRankingList(int index, Star value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRankingListIsMutable();
                // After the copy this is an ArrayList, so the index must be in 0 to size minus one
                // or it throws IndexOutOfBoundsException.
                this.rankingList_.set(index, value);
                return this;
            }

            public Builder setRankingList(int index, Star.Builder builderForValue) {
                ensureRankingListIsMutable();
                this.rankingList_.set(index, builderForValue.build());
                return this;
            }

            public Builder addRankingList(Star value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRankingListIsMutable();
                this.rankingList_.add(value);
                return this;
            }

            public Builder addRankingList(int index, Star value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRankingListIsMutable();
                // The index may equal the size, which appends.
                this.rankingList_.add(index, value);
                return this;
            }

            public Builder addRankingList(Star.Builder builderForValue) {
                ensureRankingListIsMutable();
                this.rankingList_.add(builderForValue.build());
                return this;
            }

            public Builder addRankingList(int index, Star.Builder builderForValue) {
                ensureRankingListIsMutable();
                this.rankingList_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllRankingList(Iterable<? extends Star> values) {
                ensureRankingListIsMutable();
                addAll(values, this.rankingList_);
                return this;
            }

            public Builder clearRankingList() {
                // The empty list is immutable; clearing bit 32 makes the next add copy it into an
                // ArrayList.
                this.rankingList_ = Collections.emptyList();
                this.bitField0_ &= -33;
                return this;
            }

            public Builder removeRankingList(int index) {
                ensureRankingListIsMutable();
                this.rankingList_.remove(index);
                return this;
            }

            public boolean hasMore() {
                return (this.bitField0_ & 64) == 64;
            }

            public LabelObj getMore() {
                return this.more_;
            }

            public Builder setMore(LabelObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.more_ = value;
                this.bitField0_ |= 64;
                return this;
            }

            public Builder setMore(LabelObj.Builder builderForValue) {
                this.more_ = builderForValue.build();
                this.bitField0_ |= 64;
                return this;
            }

            public Builder mergeMore(LabelObj value) {
                if ((this.bitField0_ & 64) != 64 || this.more_ == LabelObj.getDefaultInstance()) {
                    this.more_ = value;
                } else {
                    this.more_ = LabelObj.newBuilder(this.more_).mergeFrom(value).buildPartial();
                }
                this.bitField0_ |= 64;
                return this;
            }

            public Builder clearMore() {
                this.more_ = LabelObj.getDefaultInstance();
                this.bitField0_ &= -65;
                return this;
            }

            public boolean hasMoreIcon() {
                return (this.bitField0_ & 128) == 128;
            }

            public ImageObj getMoreIcon() {
                return this.moreIcon_;
            }

            public Builder setMoreIcon(ImageObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.moreIcon_ = value;
                this.bitField0_ |= 128;
                return this;
            }

            public Builder setMoreIcon(ImageObj.Builder builderForValue) {
                this.moreIcon_ = builderForValue.build();
                this.bitField0_ |= 128;
                return this;
            }

            public Builder mergeMoreIcon(ImageObj value) {
                if ((this.bitField0_ & 128) != 128 || this.moreIcon_ == ImageObj.getDefaultInstance()) {
                    this.moreIcon_ = value;
                } else {
                    this.moreIcon_ = ImageObj.newBuilder(this.moreIcon_).mergeFrom(value).buildPartial();
                }
                this.bitField0_ |= 128;
                return this;
            }

            public Builder clearMoreIcon() {
                this.moreIcon_ = ImageObj.getDefaultInstance();
                this.bitField0_ &= -129;
                return this;
            }

            public boolean hasMoreUrl() {
                return (this.bitField0_ & 256) == 256;
            }

            public String getMoreUrl() {
                Object ref = this.moreUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((com.google.protobuf.c) ref).Jq();
                this.moreUrl_ = s;
                return s;
            }

            public com.google.protobuf.c getMoreUrlBytes() {
                Object ref = this.moreUrl_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.c) ref;
                }
                com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                this.moreUrl_ = b;
                return b;
            }

            public Builder setMoreUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 256;
                this.moreUrl_ = value;
                return this;
            }

            public Builder clearMoreUrl() {
                this.bitField0_ &= -257;
                this.moreUrl_ = StarRanking.getDefaultInstance().getMoreUrl();
                return this;
            }

            public Builder setMoreUrlBytes(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 256;
                this.moreUrl_ = value;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            // rethrows any throwable without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                // Throws the given throwable unchanged; the caller's throw keyword only ends the
                // path for the compiler, as this never returns.
                throw (T) thrown;
            }
        }
    }
}
