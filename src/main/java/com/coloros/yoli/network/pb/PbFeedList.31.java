package com.coloros.yoli.network.pb;
import com.google.protobuf.GeneratedMessageLite;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder for the feed-list message types. It has no state of its own.
 */
public final class PbFeedList {

    /**
     * String fields are typed Object so they can hold either form, as in the builder.
     */
    public static final class Topic extends GeneratedMessageLite implements TopicOrBuilder {
        private List<ReasonObj> filterWords_;
        private int bitField0_;
        private Object dislikeReasons_;
        private Object labelColour_;
        private Object label_;
        private Column column_;
        private Object thirdpartyExposeUrl_;
        private Object statisticsName_;
        private Object intro_;
        private int styleType_;
        private int dislikeCnt_;
        private int likeCnt_;
        private Object topicIcon_;
        private Object titleIcon_;
        private Object image_;
        private Object url_;
        private Object topicTitle_;

        /**
         * Each optional field has one presence bit in bitField0_: topicTitle 0x8, url 0x10, image
         * 0x20, titleIcon 0x40, topicIcon 0x80, likeCnt 0x100, dislikeCnt 0x200, styleType 0x400,
         * intro 0x800, statisticsName 0x1000, thirdpartyExposeUrl 0x2000, column 0x4000, label
         * 0x8000, labelColour 0x10000, dislikeReasons 0x20000. A field's setter, clearer and
         * has-method must all use the same bit.
         */
        public static final class Builder extends GeneratedMessageLite.a implements TopicOrBuilder {
            private int bitField0_;
            private int dislikeCnt_;
            private int likeCnt_;
            private int styleType_;
            // String fields hold either a String or its byte form and are converted lazily.
            private Object topicTitle_ = "";
            private Object url_ = "";
            private Object image_ = "";
            private Object titleIcon_ = "";
            private Object topicIcon_ = "";
            private Object intro_ = "";
            private Object statisticsName_ = "";
            private Object thirdpartyExposeUrl_ = "";
            /**
             * The column starts as the default instance rather than null, so getColumn has a value
             * before any set. mergeColumn uses this identity to spot an untouched column.
             */
            private Column column_ = Column.getDefaultInstance();
            private Object label_ = "";
            private Object labelColour_ = "";
            private Object dislikeReasons_ = "";
            /**
             * The list starts as the shared immutable empty list, and the bit 0x40000 is clear.
             * ensureFilterWordsIsMutable copies it before the first change.
             */
            private List<ReasonObj> filterWords_ = Collections.emptyList();

            @Override
            public String getTopicTitle() {
                // When the stored value is not a String, the converted String is written back, so
                // later calls return it directly. The bytes getter does the reverse, so
                // alternating calls convert each time.
                Object topicTitle_ = this.topicTitle_;
                if (!(topicTitle_ instanceof String)) {
                    String s = ((com.google.protobuf.c) topicTitle_).Jq();
                    this.topicTitle_ = s;
                    return s;
                }
                return (String) topicTitle_;
            }

            @Override
            public com.google.protobuf.c getTopicTitleBytes() {
                Object topicTitle_ = this.topicTitle_;
                if (topicTitle_ instanceof String) {
                    // The byte form replaces the String in the field. The two getters overwrite
                    // each other's cached form, and both change the builder even though they only
                    // read.
                    com.google.protobuf.c bytes = com.google.protobuf.c.dF((String) topicTitle_);
                    this.topicTitle_ = bytes;
                    return bytes;
                }
                return (com.google.protobuf.c) topicTitle_;
            }

            public Builder setTopicTitle(String topicTitle_) {
                // Null is rejected before the bit or the field changes, so a failed call leaves
                // the builder as it was. A stored null would fail the instanceof test in the
                // getter, which would then call a method on null.
                if (topicTitle_ == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 8;
                this.topicTitle_ = topicTitle_;
                return this;
            }

            public Builder clearTopicTitle() {
                bitField0_ &= ~8;
                // This resets to the default instance's value rather than a literal, so the field
                // matches what an unset Topic reports.
                topicTitle_ = Topic.getDefaultInstance().getTopicTitle();
                return this;
            }

            public Builder setTopicTitleBytes(com.google.protobuf.c topicTitle_) {
                if (topicTitle_ == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 8;
                this.topicTitle_ = topicTitle_;
                return this;
            }

            @Override
            public boolean hasUrl() {
                // The constant equals the mask, so the test is true exactly when that one bit is
                // set. Change the mask and the constant together.
                return (bitField0_ & 0x10) == 16;
            }

            @Override
            public String getUrl() {
                Object url_ = this.url_;
                if (!(url_ instanceof String)) {
                    String s = ((com.google.protobuf.c) url_).Jq();
                    this.url_ = s;
                    return s;
                }
                return (String) url_;
            }

            @Override
            public com.google.protobuf.c getUrlBytes() {
                Object url_ = this.url_;
                if (url_ instanceof String) {
                    com.google.protobuf.c bytes = com.google.protobuf.c.dF((String) url_);
                    this.url_ = bytes;
                    return bytes;
                }
                return (com.google.protobuf.c) url_;
            }

            public Builder setUrl(String url_) {
                if (url_ == null) {
                    throw new NullPointerException();
                }
                // The bit is set even for an empty string, so hasUrl reports true for an
                // explicitly empty value.
                bitField0_ |= 0x10;
                this.url_ = url_;
                return this;
            }

            public Builder clearUrl() {
                bitField0_ &= ~0x10;
                url_ = Topic.getDefaultInstance().getUrl();
                return this;
            }

            public Builder setUrlBytes(com.google.protobuf.c url_) {
                if (url_ == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x10;
                this.url_ = url_;
                return this;
            }

            @Override
            public boolean hasImage() {
                return (bitField0_ & 0x20) == 32;
            }

            @Override
            public String getImage() {
                Object image_ = this.image_;
                if (!(image_ instanceof String)) {
                    String s = ((com.google.protobuf.c) image_).Jq();
                    this.image_ = s;
                    return s;
                }
                return (String) image_;
            }

            @Override
            public com.google.protobuf.c getImageBytes() {
                Object image_ = this.image_;
                if (image_ instanceof String) {
                    com.google.protobuf.c bytes = com.google.protobuf.c.dF((String) image_);
                    this.image_ = bytes;
                    return bytes;
                }
                return (com.google.protobuf.c) image_;
            }

            public Builder setImage(String image_) {
                if (image_ == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x20;
                this.image_ = image_;
                return this;
            }

            public Builder clearImage() {
                bitField0_ &= ~0x20;
                image_ = Topic.getDefaultInstance().getImage();
                return this;
            }

            public Builder setImageBytes(com.google.protobuf.c image_) {
                if (image_ == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x20;
                this.image_ = image_;
                return this;
            }

            @Override
            public boolean hasTitleIcon() {
                return (bitField0_ & 0x40) == 64;
            }

            @Override
            public String getTitleIcon() {
                Object titleIcon_ = this.titleIcon_;
                if (!(titleIcon_ instanceof String)) {
                    String s = ((com.google.protobuf.c) titleIcon_).Jq();
                    this.titleIcon_ = s;
                    return s;
                }
                return (String) titleIcon_;
            }

            @Override
            public com.google.protobuf.c getTitleIconBytes() {
                Object titleIcon_ = this.titleIcon_;
                if (titleIcon_ instanceof String) {
                    com.google.protobuf.c bytes = com.google.protobuf.c.dF((String) titleIcon_);
                    this.titleIcon_ = bytes;
                    return bytes;
                }
                return (com.google.protobuf.c) titleIcon_;
            }

            public Builder setTitleIcon(String titleIcon_) {
                if (titleIcon_ == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x40;
                this.titleIcon_ = titleIcon_;
                return this;
            }

            public Builder clearTitleIcon() {
                bitField0_ &= ~0x40;
                titleIcon_ = Topic.getDefaultInstance().getTitleIcon();
                return this;
            }

            public Builder setTitleIconBytes(com.google.protobuf.c titleIcon_) {
                if (titleIcon_ == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x40;
                this.titleIcon_ = titleIcon_;
                return this;
            }

            @Override
            public boolean hasTopicIcon() {
                return (bitField0_ & 0x80) == 128;
            }

            @Override
            public String getTopicIcon() {
                Object topicIcon_ = this.topicIcon_;
                if (!(topicIcon_ instanceof String)) {
                    String s = ((com.google.protobuf.c) topicIcon_).Jq();
                    this.topicIcon_ = s;
                    return s;
                }
                return (String) topicIcon_;
            }

            @Override
            public com.google.protobuf.c getTopicIconBytes() {
                Object topicIcon_ = this.topicIcon_;
                if (topicIcon_ instanceof String) {
                    com.google.protobuf.c bytes = com.google.protobuf.c.dF((String) topicIcon_);
                    this.topicIcon_ = bytes;
                    return bytes;
                }
                return (com.google.protobuf.c) topicIcon_;
            }

            public Builder setTopicIcon(String topicIcon_) {
                if (topicIcon_ == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x80;
                this.topicIcon_ = topicIcon_;
                return this;
            }

            public Builder clearTopicIcon() {
                bitField0_ &= ~0x80;
                topicIcon_ = Topic.getDefaultInstance().getTopicIcon();
                return this;
            }

            public Builder setTopicIconBytes(com.google.protobuf.c topicIcon_) {
                if (topicIcon_ == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x80;
                this.topicIcon_ = topicIcon_;
                return this;
            }

            @Override
            public boolean hasLikeCnt() {
                return (bitField0_ & 0x100) == 256;
            }

            @Override
            public int getLikeCnt() {
                return likeCnt_;
            }

            public Builder setLikeCnt(int likeCnt_) {
                bitField0_ |= 0x100;
                this.likeCnt_ = likeCnt_;
                return this;
            }

            public Builder clearLikeCnt() {
                bitField0_ &= ~0x100;
                // The has-bit is what tells an explicit 0 apart from an unset count, since both
                // read back as 0.
                likeCnt_ = 0;
                return this;
            }

            @Override
            public boolean hasDislikeCnt() {
                return (bitField0_ & 0x200) == 512;
            }

            @Override
            public int getDislikeCnt() {
                return dislikeCnt_;
            }

            public Builder setDislikeCnt(int dislikeCnt_) {
                bitField0_ |= 0x200;
                this.dislikeCnt_ = dislikeCnt_;
                return this;
            }

            public Builder clearDislikeCnt() {
                bitField0_ &= ~0x200;
                dislikeCnt_ = 0;
                return this;
            }

            @Override
            public boolean hasStyleType() {
                return (bitField0_ & 0x400) == 1024;
            }

            @Override
            public int getStyleType() {
                return styleType_;
            }

            public Builder setStyleType(int styleType_) {
                bitField0_ |= 0x400;
                this.styleType_ = styleType_;
                return this;
            }

            public Builder clearStyleType() {
                bitField0_ &= ~0x400;
                styleType_ = 0;
                return this;
            }

            @Override
            public boolean hasIntro() {
                return (bitField0_ & 0x800) == 2048;
            }

            @Override
            public String getIntro() {
                Object intro_ = this.intro_;
                if (!(intro_ instanceof String)) {
                    String s = ((com.google.protobuf.c) intro_).Jq();
                    this.intro_ = s;
                    return s;
                }
                return (String) intro_;
            }

            @Override
            public com.google.protobuf.c getIntroBytes() {
                Object intro_ = this.intro_;
                if (intro_ instanceof String) {
                    com.google.protobuf.c bytes = com.google.protobuf.c.dF((String) intro_);
                    this.intro_ = bytes;
                    return bytes;
                }
                return (com.google.protobuf.c) intro_;
            }

            public Builder setIntro(String intro_) {
                if (intro_ == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x800;
                this.intro_ = intro_;
                return this;
            }

            public Builder clearIntro() {
                bitField0_ &= ~0x800;
                intro_ = Topic.getDefaultInstance().getIntro();
                return this;
            }

            public Builder setIntroBytes(com.google.protobuf.c intro_) {
                if (intro_ == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x800;
                this.intro_ = intro_;
                return this;
            }

            @Override
            public boolean hasStatisticsName() {
                return (bitField0_ & 0x1000) == 4096;
            }

            @Override
            public String getStatisticsName() {
                Object statisticsName_ = this.statisticsName_;
                if (!(statisticsName_ instanceof String)) {
                    String s = ((com.google.protobuf.c) statisticsName_).Jq();
                    this.statisticsName_ = s;
                    return s;
                }
                return (String) statisticsName_;
            }

            @Override
            public com.google.protobuf.c getStatisticsNameBytes() {
                Object statisticsName_ = this.statisticsName_;
                if (statisticsName_ instanceof String) {
                    com.google.protobuf.c bytes = com.google.protobuf.c.dF((String) statisticsName_);
                    this.statisticsName_ = bytes;
                    return bytes;
                }
                return (com.google.protobuf.c) statisticsName_;
            }

            public Builder setStatisticsName(String statisticsName_) {
                if (statisticsName_ == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x1000;
                this.statisticsName_ = statisticsName_;
                return this;
            }

            public Builder clearStatisticsName() {
                bitField0_ &= ~0x1000;
                statisticsName_ = Topic.getDefaultInstance().getStatisticsName();
                return this;
            }

            public Builder setStatisticsNameBytes(com.google.protobuf.c statisticsName_) {
                if (statisticsName_ == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x1000;
                this.statisticsName_ = statisticsName_;
                return this;
            }

            @Override
            public boolean hasThirdpartyExposeUrl() {
                return (bitField0_ & 0x2000) == 8192;
            }

            @Override
            public String getThirdpartyExposeUrl() {
                Object thirdpartyExposeUrl_ = this.thirdpartyExposeUrl_;
                if (!(thirdpartyExposeUrl_ instanceof String)) {
                    String s = ((com.google.protobuf.c) thirdpartyExposeUrl_).Jq();
                    this.thirdpartyExposeUrl_ = s;
                    return s;
                }
                return (String) thirdpartyExposeUrl_;
            }

            @Override
            public com.google.protobuf.c getThirdpartyExposeUrlBytes() {
                Object thirdpartyExposeUrl_ = this.thirdpartyExposeUrl_;
                if (thirdpartyExposeUrl_ instanceof String) {
                    com.google.protobuf.c bytes = com.google.protobuf.c.dF((String) thirdpartyExposeUrl_);
                    this.thirdpartyExposeUrl_ = bytes;
                    return bytes;
                }
                return (com.google.protobuf.c) thirdpartyExposeUrl_;
            }

            public Builder setThirdpartyExposeUrl(String thirdpartyExposeUrl_) {
                if (thirdpartyExposeUrl_ == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x2000;
                this.thirdpartyExposeUrl_ = thirdpartyExposeUrl_;
                return this;
            }

            public Builder clearThirdpartyExposeUrl() {
                bitField0_ &= ~0x2000;
                thirdpartyExposeUrl_ = Topic.getDefaultInstance().getThirdpartyExposeUrl();
                return this;
            }

            public Builder setThirdpartyExposeUrlBytes(com.google.protobuf.c thirdpartyExposeUrl_) {
                if (thirdpartyExposeUrl_ == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x2000;
                this.thirdpartyExposeUrl_ = thirdpartyExposeUrl_;
                return this;
            }

            @Override
            public boolean hasColumn() {
                return (bitField0_ & 0x4000) == 16384;
            }

            @Override
            public Column getColumn() {
                return column_;
            }

            /**
             * The given instance is stored as is. A later mergeColumn merges into it because it is
             * not the default instance.
             */
            public Builder setColumn(Column column_) {
                if (column_ == null) {
                    throw new NullPointerException();
                }
                this.column_ = column_;
                bitField0_ |= 0x4000;
                return this;
            }

            public Builder setColumn(Column.Builder builder) {
                // A null builder fails with NullPointerException at build(), before the field or
                // the bit changes.
                column_ = builder.build();
                bitField0_ |= 0x4000;
                return this;
            }

            public Builder mergeColumn(Column column_) {
                // Merge into an existing non-default column, otherwise replace it.
                if ((bitField0_ & 0x4000) == 16384 && this.column_ != Column.getDefaultInstance()) {
                    // Fields set in the argument are laid over the current column. buildPartial
                    // produces the merged value without the required-field check that build
                    // performs.
                    this.column_ = Column.newBuilder(this.column_).mergeFrom(column_).buildPartial();
                } else {
                    // The default instance is compared by identity, so only the shared default
                    // object is replaced outright. When the bit is clear, the argument is stored
                    // as given.
                    this.column_ = column_;
                }
                bitField0_ |= 0x4000;
                return this;
            }

            /**
             * With the default value stored and the bit cleared, a later mergeColumn replaces the
             * column rather than merging into it.
             */
            public Builder clearColumn() {
                column_ = Column.getDefaultInstance();
                bitField0_ &= ~0x4000;
                return this;
            }

            @Override
            public boolean hasLabel() {
                return (bitField0_ & 0x8000) == 32768;
            }

            @Override
            public String getLabel() {
                Object label_ = this.label_;
                if (!(label_ instanceof String)) {
                    String s = ((com.google.protobuf.c) label_).Jq();
                    this.label_ = s;
                    return s;
                }
                return (String) label_;
            }

            @Override
            public com.google.protobuf.c getLabelBytes() {
                Object label_ = this.label_;
                if (label_ instanceof String) {
                    com.google.protobuf.c bytes = com.google.protobuf.c.dF((String) label_);
                    this.label_ = bytes;
                    return bytes;
                }
                return (com.google.protobuf.c) label_;
            }

            public Builder setLabel(String label_) {
                if (label_ == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x8000;
                this.label_ = label_;
                return this;
            }

            public Builder clearLabel() {
                bitField0_ &= ~0x8000;
                label_ = Topic.getDefaultInstance().getLabel();
                return this;
            }

            public Builder setLabelBytes(com.google.protobuf.c label_) {
                if (label_ == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x8000;
                this.label_ = label_;
                return this;
            }

            @Override
            public boolean hasLabelColour() {
                return (bitField0_ & 0x10000) == 65536;
            }

            @Override
            public String getLabelColour() {
                Object labelColour_ = this.labelColour_;
                if (!(labelColour_ instanceof String)) {
                    String s = ((com.google.protobuf.c) labelColour_).Jq();
                    this.labelColour_ = s;
                    return s;
                }
                return (String) labelColour_;
            }

            @Override
            public com.google.protobuf.c getLabelColourBytes() {
                Object labelColour_ = this.labelColour_;
                if (labelColour_ instanceof String) {
                    com.google.protobuf.c bytes = com.google.protobuf.c.dF((String) labelColour_);
                    this.labelColour_ = bytes;
                    return bytes;
                }
                return (com.google.protobuf.c) labelColour_;
            }

            public Builder setLabelColour(String labelColour_) {
                if (labelColour_ == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x10000;
                this.labelColour_ = labelColour_;
                return this;
            }

            public Builder clearLabelColour() {
                bitField0_ &= ~0x10000;
                labelColour_ = Topic.getDefaultInstance().getLabelColour();
                return this;
            }

            public Builder setLabelColourBytes(com.google.protobuf.c labelColour_) {
                if (labelColour_ == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x10000;
                this.labelColour_ = labelColour_;
                return this;
            }

            @Override
            public boolean hasDislikeReasons() {
                return (bitField0_ & 0x20000) == 131072;
            }

            @Override
            public String getDislikeReasons() {
                Object dislikeReasons_ = this.dislikeReasons_;
                if (!(dislikeReasons_ instanceof String)) {
                    String s = ((com.google.protobuf.c) dislikeReasons_).Jq();
                    this.dislikeReasons_ = s;
                    return s;
                }
                return (String) dislikeReasons_;
            }

            @Override
            public com.google.protobuf.c getDislikeReasonsBytes() {
                Object dislikeReasons_ = this.dislikeReasons_;
                if (dislikeReasons_ instanceof String) {
                    com.google.protobuf.c bytes = com.google.protobuf.c.dF((String) dislikeReasons_);
                    this.dislikeReasons_ = bytes;
                    return bytes;
                }
                return (com.google.protobuf.c) dislikeReasons_;
            }

            public Builder setDislikeReasons(String dislikeReasons_) {
                if (dislikeReasons_ == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x20000;
                this.dislikeReasons_ = dislikeReasons_;
                return this;
            }

            public Builder clearDislikeReasons() {
                bitField0_ &= ~0x20000;
                dislikeReasons_ = Topic.getDefaultInstance().getDislikeReasons();
                return this;
            }

            public Builder setDislikeReasonsBytes(com.google.protobuf.c dislikeReasons_) {
                if (dislikeReasons_ == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x20000;
                this.dislikeReasons_ = dislikeReasons_;
                return this;
            }

            // Copies the shared list into a private mutable one before the first change.
            private void ensureFilterWordsIsMutable() {
                // Bit 0x40000 is not a presence bit. It records that filterWords_ is this
                // builder's own ArrayList. While the bit is clear the list may be the shared
                // immutable empty list, and set, add or remove on it would throw
                // UnsupportedOperationException.
                if ((bitField0_ & 0x40000) != 262144) {
                    // The copy keeps the current entries and gives the builder a list that only it
                    // changes.
                    filterWords_ = new ArrayList<>(filterWords_);
                    bitField0_ |= 0x40000;
                }
            }

            @Override
            public List<ReasonObj> getFilterWordsList() {
                // This is a read-only view over the list held at the moment of the call. If the
                // bit is still clear, the first later change swaps in a copy, and this view then
                // never shows the new entries. Once the bit is set, later changes show through the
                // view until clearFilterWords replaces the list.
                return Collections.unmodifiableList(filterWords_);
            }

            @Override
            public int getFilterWordsCount() {
                return filterWords_.size();
            }

            @Override
            public ReasonObj getFilterWords(int index) {
                return filterWords_.get(index);
            }

            public Builder setFilterWords(int index, ReasonObj obj) {
                if (obj == null) {
                    throw new NullPointerException();
                }
                ensureFilterWordsIsMutable();
                // set and remove need 0 <= index < size, while add(index, ...) also allows index
                // == size. Any other index makes the list throw IndexOutOfBoundsException. The
                // copy is made before that check, so a failed call still leaves the list owned by
                // the builder, with its contents unchanged.
                filterWords_.set(index, obj);
                return this;
            }

            /**
             * The Builder overloads have no null check. A null builder fails with
             * NullPointerException at build(), after the list has been made mutable but before its
             * contents change.
             */
            public Builder setFilterWords(int index, ReasonObj.Builder builder) {
                ensureFilterWordsIsMutable();
                filterWords_.set(index, builder.build());
                return this;
            }

            public Builder addFilterWords(ReasonObj obj) {
                if (obj == null) {
                    throw new NullPointerException();
                }
                ensureFilterWordsIsMutable();
                filterWords_.add(obj);
                return this;
            }

            public Builder addFilterWords(int index, ReasonObj obj) {
                if (obj == null) {
                    throw new NullPointerException();
                }
                ensureFilterWordsIsMutable();
                filterWords_.add(index, obj);
                return this;
            }

            public Builder addFilterWords(ReasonObj.Builder builder) {
                ensureFilterWordsIsMutable();
                filterWords_.add(builder.build());
                return this;
            }

            public Builder addFilterWords(int index, ReasonObj.Builder builder) {
                ensureFilterWordsIsMutable();
                filterWords_.add(index, builder.build());
                return this;
            }

            public Builder addAllFilterWords(Iterable<? extends ReasonObj> iterable) {
                ensureFilterWordsIsMutable();
                // filterWords_ is passed to the call below, so it must already be the builder's
                // own list.
                GeneratedMessageLite.a.addAll(iterable, filterWords_);
                return this;
            }

            public Builder clearFilterWords() {
                // The list and the bit must be reset together. Resetting only the list would leave
                // the bit set, so the next add would skip the copy and throw. Resetting only the
                // bit would just cause a needless copy.
                filterWords_ = Collections.emptyList();
                bitField0_ &= ~0x40000;
                return this;
            }

            public Builder removeFilterWords(int index) {
                ensureFilterWordsIsMutable();
                filterWords_.remove(index);
                return this;
            }

            private void maybeForceBuilderInitialization() {}

            // Throws any throwable without declaring it as checked.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                // The cast to T is erased at run time, so it can never fail and the original
                // throwable is thrown unchanged. The method never returns. Its RuntimeException
                // return type only lets a caller write "throw rethrow$(e)" so the compiler sees
                // that path end.
                throw (T) thrown;
            }
        }
    }
}
