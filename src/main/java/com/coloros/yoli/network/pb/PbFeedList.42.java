package com.coloros.yoli.network.pb;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.c;
import com.google.protobuf.d;
import com.google.protobuf.e;
import com.google.protobuf.i;
import com.google.protobuf.j;
import com.google.protobuf.n;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder class; the message types are nested inside it.
 */
public final class PbFeedList {
    /**
     * Lite protobuf message for one feed article. Each String field is stored as Object so it can
     * hold either a String or a c value.
     */
    public static final class Article extends GeneratedMessageLite implements ArticleOrBuilder {
        /**
         * Builds an Article by calling the parsing constructor directly. isInitialized is not
         * checked here, so a message that lacks required fields can still come back.
         */
        public static n<Article> PARSER = new com.google.protobuf.b<Article>() {
            @Override
            public Article parsePartialFrom(d input, e extensionRegistry) throws InvalidProtocolBufferException {
                return new Article(input, extensionRegistry);
            }
        };
        /**
         * Two ints of flag bits, because one int holds only 32.
         */
        private int bitField0_;
        private int bitField1_;
        private Object abstract_;
        private Object adMultiThirdpartyExposeUrl_;
        private Object adMultiThirdpartyclickUrl_;
        private Object adThirdpartyExposeUrl_;
        private Object adThirdpartyclickUrl_;
        private Object barStyle_;
        private j category_;
        private Object cmtUrl_;
        private List<Corner> corner_;
        private Object deeplink_;
        private Object dislikeReasons_;
        private Object editorNickname_;
        private Object elapseTime_;
        private Object feedbackUrl_;
        private List<ReasonObj> filterWords_;
        private List<Hyperlink> hyperlinks_;
        private Object id_;
        private List<ImageObj> imageObjs_;
        private j images_;
        private Object instantAppLink_;
        private Object label_;
        private Object labelColour_;
        private List<LabelObj> leftLabels_;
        private Object mask_;
        private Object pageId_;
        private Object pkgName_;
        private Object pkg_;
        private List<LabelObj> rightLabels_;
        private Object source_;
        private Object sourceName_;
        private Object statCode_;
        private Object statisticsName_;
        private Object statisticsid_;
        private Object thirdpartyExposeUrl_;
        private Object title_;
        private Object titleIcon_;
        private Object transparent_;
        private Object url_;
        private List<Video> videos_;

        /**
         * Mutable builder for Article. bitField0_ and bitField1_ together give 64 bits, one per
         * field in the order mergeFrom visits them.
         */
        public static final class Builder extends GeneratedMessageLite.a implements ArticleOrBuilder {
            /**
             * For a scalar or string field, a set bit means the field is present. For a repeated
             * field, it means the builder owns a private mutable copy of the list. For example, id
             * is 1 (bit 0), images is 16 (bit 4) and source is Integer.MIN_VALUE (bit 31).
             * imageObjs then moves on to bit 0 of bitField1_.
             */
            private int bitField0_;
            private int bitField1_;
            /**
             * String fields start as "" so an unset getter returns "" rather than null.
             */
            private Object barStyle_ = "";
            /**
             * i.buQ is a shared static list. It is never written through: ensureXIsMutable copies
             * it before any write.
             */
            private j category_ = i.buQ;
            private j images_ = i.buQ;
            private List<ReasonObj> filterWords_ = Collections.emptyList();
            private Object instantAppLink_ = "";
            private Object statCode_ = "";
            private List<LabelObj> rightLabels_ = Collections.emptyList();
            private List<LabelObj> leftLabels_ = Collections.emptyList();
            private Object pkgName_ = "";
            private Object mask_ = "";
            private List<Corner> corner_ = Collections.emptyList();
            private Object thirdpartyExposeUrl_ = "";
            private Object pkg_ = "";
            private Object labelColour_ = "";
            private Object adMultiThirdpartyclickUrl_ = "";
            private Object adMultiThirdpartyExposeUrl_ = "";
            private Object statisticsName_ = "";
            private Object dislikeReasons_ = "";
            private Object abstract_ = "";
            private List<ImageObj> imageObjs_ = Collections.emptyList();
            private Object source_ = "";
            private Object transparent_ = "";
            private Object adThirdpartyclickUrl_ = "";
            private Object adThirdpartyExposeUrl_ = "";
            private Object pageId_ = "";
            private Object label_ = "";
            private List<Hyperlink> hyperlinks_ = Collections.emptyList();
            private List<Video> videos_ = Collections.emptyList();
            private Object feedbackUrl_ = "";
            private Object cmtUrl_ = "";
            private Object elapseTime_ = "";
            private Object editorNickname_ = "";
            private Object titleIcon_ = "";
            private Object sourceName_ = "";
            private Object url_ = "";
            private Object title_ = "";
            private Object statisticsid_ = "";
            private Object id_ = "";

            /**
             * Merges another Article into this builder. A field present in other overwrites the
             * scalar or string here. Repeated fields are appended, never replaced. Fields absent
             * in other are left as they are.
             */
            public Builder mergeFrom(Article other) {
                // Merging the shared default instance would change nothing, so it returns early.
                if (other == Article.getDefaultInstance()) {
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
                if (other.hasTitle()) {
                    this.bitField0_ |= 4;
                    this.title_ = other.title_;
                }
                if (other.hasUrl()) {
                    this.bitField0_ |= 8;
                    this.url_ = other.url_;
                }
                // An empty list in other adds nothing, so this builder's list is left alone.
                if (!other.images_.isEmpty()) {
                    // When this list is empty, other's list is taken as is to avoid a copy.
                    // Clearing bit 16 (-17 == ~16) marks it as not owned, so the next write copies
                    // it instead of changing other's message.
                    if (this.images_.isEmpty()) {
                        this.images_ = other.images_;
                        this.bitField0_ &= -17;
                    } else {
                        // This list already has elements, so it is made a private copy before
                        // other's elements are appended after them.
                        ensureImagesIsMutable();
                        this.images_.addAll(other.images_);
                    }
                }
                if (!other.category_.isEmpty()) {
                    if (this.category_.isEmpty()) {
                        this.category_ = other.category_;
                        this.bitField0_ &= -33;
                    } else {
                        ensureCategoryIsMutable();
                        this.category_.addAll(other.category_);
                    }
                }
                if (other.hasSourceName()) {
                    this.bitField0_ |= 64;
                    this.sourceName_ = other.sourceName_;
                }
                if (other.hasTitleIcon()) {
                    this.bitField0_ |= 128;
                    this.titleIcon_ = other.titleIcon_;
                }
                // Non-string scalars go through their setters rather than a direct field copy.
                if (other.hasContentType()) {
                    setContentType(other.getContentType());
                }
                if (other.hasEditorNickname()) {
                    this.bitField0_ |= 512;
                    this.editorNickname_ = other.editorNickname_;
                }
                if (other.hasPublishTime()) {
                    setPublishTime(other.getPublishTime());
                }
                if (other.hasElapseTime()) {
                    this.bitField0_ |= 2048;
                    this.elapseTime_ = other.elapseTime_;
                }
                if (other.hasCmtCnt()) {
                    setCmtCnt(other.getCmtCnt());
                }
                if (other.hasLikeCnt()) {
                    setLikeCnt(other.getLikeCnt());
                }
                if (other.hasDislikeCnt()) {
                    setDislikeCnt(other.getDislikeCnt());
                }
                if (other.hasViewCnt()) {
                    setViewCnt(other.getViewCnt());
                }
                if (other.hasShareCnt()) {
                    setShareCnt(other.getShareCnt());
                }
                if (other.hasCmtUrl()) {
                    this.bitField0_ |= 131072;
                    this.cmtUrl_ = other.cmtUrl_;
                }
                if (other.hasCmtEnabled()) {
                    setCmtEnabled(other.getCmtEnabled());
                }
                if (other.hasEnableFeedback()) {
                    setEnableFeedback(other.getEnableFeedback());
                }
                if (other.hasFeedbackUrl()) {
                    this.bitField0_ |= 1048576;
                    this.feedbackUrl_ = other.feedbackUrl_;
                }
                if (other.hasStyleType()) {
                    setStyleType(other.getStyleType());
                }
                if (!other.videos_.isEmpty()) {
                    if (this.videos_.isEmpty()) {
                        this.videos_ = other.videos_;
                        // -4194305 == ~4194304 == ~(1 << 22), which is the videos bit.
                        this.bitField0_ &= -4194305;
                    } else {
                        ensureVideosIsMutable();
                        this.videos_.addAll(other.videos_);
                    }
                }
                if (!other.hyperlinks_.isEmpty()) {
                    if (this.hyperlinks_.isEmpty()) {
                        this.hyperlinks_ = other.hyperlinks_;
                        this.bitField0_ &= -8388609;
                    } else {
                        ensureHyperlinksIsMutable();
                        this.hyperlinks_.addAll(other.hyperlinks_);
                    }
                }
                if (other.hasLabel()) {
                    this.bitField0_ |= 16777216;
                    this.label_ = other.label_;
                }
                if (other.hasPageId()) {
                    this.bitField0_ |= 33554432;
                    this.pageId_ = other.pageId_;
                }
                if (other.hasAdTypeCode()) {
                    setAdTypeCode(other.getAdTypeCode());
                }
                if (other.hasAdThirdpartyExposeUrl()) {
                    this.bitField0_ |= 134217728;
                    this.adThirdpartyExposeUrl_ = other.adThirdpartyExposeUrl_;
                }
                if (other.hasAdThirdpartyclickUrl()) {
                    this.bitField0_ |= 268435456;
                    this.adThirdpartyclickUrl_ = other.adThirdpartyclickUrl_;
                }
                if (other.hasTransparent()) {
                    this.bitField0_ |= 536870912;
                    this.transparent_ = other.transparent_;
                }
                if (other.hasCmtNumShowType()) {
                    setCmtNumShowType(other.getCmtNumShowType());
                }
                if (other.hasSource()) {
                    // Integer.MIN_VALUE is 1 << 31, the last bit of bitField0_. From imageObjs on,
                    // the bits live in bitField1_.
                    this.bitField0_ |= Integer.MIN_VALUE;
                    this.source_ = other.source_;
                }
                if (!other.imageObjs_.isEmpty()) {
                    if (this.imageObjs_.isEmpty()) {
                        this.imageObjs_ = other.imageObjs_;
                        // -2 == ~1, so imageObjs uses bit 0 of bitField1_.
                        this.bitField1_ &= -2;
                    } else {
                        ensureImageObjsIsMutable();
                        this.imageObjs_.addAll(other.imageObjs_);
                    }
                }
                if (other.hasAbstract()) {
                    this.bitField1_ |= 2;
                    this.abstract_ = other.abstract_;
                }
                if (other.hasIsLike()) {
                    setIsLike(other.getIsLike());
                }
                if (other.hasIsDislike()) {
                    setIsDislike(other.getIsDislike());
                }
                if (other.hasDislikeReasons()) {
                    this.bitField1_ |= 16;
                    this.dislikeReasons_ = other.dislikeReasons_;
                }
                if (other.hasStatisticsName()) {
                    this.bitField1_ |= 32;
                    this.statisticsName_ = other.statisticsName_;
                }
                if (other.hasAdMultiThirdpartyExposeUrl()) {
                    this.bitField1_ |= 64;
                    this.adMultiThirdpartyExposeUrl_ = other.adMultiThirdpartyExposeUrl_;
                }
                if (other.hasAdMultiThirdpartyclickUrl()) {
                    this.bitField1_ |= 128;
                    this.adMultiThirdpartyclickUrl_ = other.adMultiThirdpartyclickUrl_;
                }
                if (other.hasLabelColour()) {
                    this.bitField1_ |= 256;
                    this.labelColour_ = other.labelColour_;
                }
                if (other.hasPkg()) {
                    this.bitField1_ |= 512;
                    this.pkg_ = other.pkg_;
                }
                if (other.hasThirdpartyExposeUrl()) {
                    this.bitField1_ |= 1024;
                    this.thirdpartyExposeUrl_ = other.thirdpartyExposeUrl_;
                }
                if (other.hasRating()) {
                    setRating(other.getRating());
                }
                if (other.hasColumn()) {
                    // Message-typed fields are handed to mergeColumn, mergeDownloadLabel and
                    // similar, instead of being assigned like the strings.
                    mergeColumn(other.getColumn());
                }
                if (!other.corner_.isEmpty()) {
                    if (this.corner_.isEmpty()) {
                        this.corner_ = other.corner_;
                        this.bitField1_ &= -8193;
                    } else {
                        ensureCornerIsMutable();
                        this.corner_.addAll(other.corner_);
                    }
                }
                if (other.hasMask()) {
                    this.bitField1_ |= 16384;
                    this.mask_ = other.mask_;
                }
                if (other.hasPkgName()) {
                    this.bitField1_ |= 32768;
                    this.pkgName_ = other.pkgName_;
                }
                if (!other.leftLabels_.isEmpty()) {
                    if (this.leftLabels_.isEmpty()) {
                        this.leftLabels_ = other.leftLabels_;
                        this.bitField1_ &= -65537;
                    } else {
                        ensureLeftLabelsIsMutable();
                        this.leftLabels_.addAll(other.leftLabels_);
                    }
                }
                if (!other.rightLabels_.isEmpty()) {
                    if (this.rightLabels_.isEmpty()) {
                        this.rightLabels_ = other.rightLabels_;
                        this.bitField1_ &= -131073;
                    } else {
                        ensureRightLabelsIsMutable();
                        this.rightLabels_.addAll(other.rightLabels_);
                    }
                }
                if (other.hasStatCode()) {
                    this.bitField1_ |= 262144;
                    this.statCode_ = other.statCode_;
                }
                if (other.hasDownloadLabel()) {
                    mergeDownloadLabel(other.getDownloadLabel());
                }
                if (other.hasValidTime()) {
                    setValidTime(other.getValidTime());
                }
                if (other.hasTitleSn()) {
                    setTitleSn(other.getTitleSn());
                }
                if (!other.filterWords_.isEmpty()) {
                    if (this.filterWords_.isEmpty()) {
                        this.filterWords_ = other.filterWords_;
                        this.bitField1_ &= -4194305;
                    } else {
                        ensureFilterWordsIsMutable();
                        this.filterWords_.addAll(other.filterWords_);
                    }
                }
                if (other.hasDeeplink()) {
                    this.bitField1_ |= 8388608;
                    this.deeplink_ = other.deeplink_;
                }
                if (other.hasPkgSize()) {
                    setPkgSize(other.getPkgSize());
                }
                if (other.hasScore()) {
                    setScore(other.getScore());
                }
                if (other.hasNativeSlides()) {
                    setNativeSlides(other.getNativeSlides());
                }
                if (other.hasViewLabel()) {
                    mergeViewLabel(other.getViewLabel());
                }
                if (other.hasExposeType()) {
                    setExposeType(other.getExposeType());
                }
                if (other.hasOpenAppDetail()) {
                    setOpenAppDetail(other.getOpenAppDetail());
                }
                if (other.hasBarStyle()) {
                    this.bitField1_ |= 1073741824;
                    this.barStyle_ = other.barStyle_;
                }
                if (other.hasInstantAppLink()) {
                    this.bitField1_ |= Integer.MIN_VALUE;
                    this.instantAppLink_ = other.instantAppLink_;
                }
                if (other.hasMedium()) {
                    mergeMedium(other.getMedium());
                }
                if (other.hasHeadImg()) {
                    mergeHeadImg(other.getHeadImg());
                }
                return this;
            }

            /**
             * Required fields are id, statisticsid, styleType and statisticsName. After those,
             * every element of the repeated message fields is checked. A singular message field is
             * checked only when it is present.
             */
            public final boolean isInitialized() {
                if (!hasId()) {
                    return false;
                }
                if (!hasStatisticsid()) {
                    return false;
                }
                if (!hasStyleType()) {
                    return false;
                }
                if (!hasStatisticsName()) {
                    return false;
                }
                // One counter is reused for each repeated field. The first element that is not
                // initialized makes the result false.
                int i = 0;
                while (i < getVideosCount()) {
                    if (getVideos(i).isInitialized()) {
                        i++;
                    } else {
                        return false;
                    }
                }
                i = 0;
                while (i < getImageObjsCount()) {
                    if (getImageObjs(i).isInitialized()) {
                        i++;
                    } else {
                        return false;
                    }
                }
                if (hasColumn() && !getColumn().isInitialized()) {
                    return false;
                }
                i = 0;
                while (i < getCornerCount()) {
                    if (getCorner(i).isInitialized()) {
                        i++;
                    } else {
                        return false;
                    }
                }
                i = 0;
                while (i < getLeftLabelsCount()) {
                    if (getLeftLabels(i).isInitialized()) {
                        i++;
                    } else {
                        return false;
                    }
                }
                i = 0;
                while (i < getRightLabelsCount()) {
                    if (getRightLabels(i).isInitialized()) {
                        i++;
                    } else {
                        return false;
                    }
                }
                if (hasDownloadLabel() && !getDownloadLabel().isInitialized()) {
                    return false;
                }
                i = 0;
                while (i < getFilterWordsCount()) {
                    if (getFilterWords(i).isInitialized()) {
                        i++;
                    } else {
                        return false;
                    }
                }
                if (hasViewLabel() && !getViewLabel().isInitialized()) {
                    return false;
                }
                // headImg is checked last: the builder passes if headImg is absent, or present and
                // initialized.
                if (!hasHeadImg() || getHeadImg().isInitialized()) {
                    return true;
                }
                return false;
            }

            /**
             * Parses a message from input and merges it into this builder. On a parse error, the
             * fields read before the error are still merged, and then the exception is rethrown.
             */
            public Builder mergeFrom(d input, e extensionRegistry) throws InvalidProtocolBufferException {
                Article parsedMessage = null;
                try {
                    Article parsed = Article.PARSER.parsePartialFrom(input, extensionRegistry);
                    // On success, parsedMessage stays null, so the finally block does not merge a
                    // second time.
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                    return this;
                } catch (InvalidProtocolBufferException ex) {
                    // The unfinished message holds whatever was read before the failure. The
                    // finally block merges it before the exception leaves.
                    parsedMessage = (Article) ex.getUnfinishedMessage();
                    throw ex;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
            }

            /**
             * Bit 0 of bitField0_ marks id as present.
             */
            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * id_ may hold a String or a c value.
             */
            public String getId() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                // The converted String replaces the stored value, so the next call returns at the
                // instanceof check without converting again.
                String s = ((c) ref).Jq();
                this.id_ = s;
                return s;
            }

            /**
             * This is the opposite of getId: a stored String is replaced by the result of c.dF.
             * The field keeps whichever form was read last.
             */
            public c getIdBytes() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    c b = c.dF((String) ref);
                    this.id_ = b;
                    return b;
                }
                return (c) ref;
            }

            /**
             * null is rejected before the presence bit is set, so the bit and the value never
             * disagree.
             */
            public Builder setId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.id_ = value;
                return this;
            }

            /**
             * -2 == ~1, which clears only the id bit.
             */
            public Builder clearId() {
                this.bitField0_ &= -2;
                // The value is reset to the default instance's id rather than to null, so getId
                // keeps returning a String.
                this.id_ = Article.getDefaultInstance().getId();
                return this;
            }

            /**
             * Stores the c value unconverted. The first getId call converts it and caches the
             * String.
             */
            public Builder setIdBytes(c value) {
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
                String s = ((c) ref).Jq();
                this.statisticsid_ = s;
                return s;
            }

            public c getStatisticsidBytes() {
                Object ref = this.statisticsid_;
                if (ref instanceof String) {
                    c b = c.dF((String) ref);
                    this.statisticsid_ = b;
                    return b;
                }
                return (c) ref;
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
                this.statisticsid_ = Article.getDefaultInstance().getStatisticsid();
                return this;
            }

            public Builder setStatisticsidBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.statisticsid_ = value;
                return this;
            }

            public boolean hasTitle() {
                return (this.bitField0_ & 4) == 4;
            }

            public String getTitle() {
                Object ref = this.title_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.title_ = s;
                return s;
            }

            public c getTitleBytes() {
                Object ref = this.title_;
                if (ref instanceof String) {
                    c b = c.dF((String) ref);
                    this.title_ = b;
                    return b;
                }
                return (c) ref;
            }

            public Builder setTitle(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.title_ = value;
                return this;
            }

            public Builder clearTitle() {
                this.bitField0_ &= -5;
                this.title_ = Article.getDefaultInstance().getTitle();
                return this;
            }

            public Builder setTitleBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.title_ = value;
                return this;
            }

            public boolean hasUrl() {
                return (this.bitField0_ & 8) == 8;
            }

            public String getUrl() {
                Object ref = this.url_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.url_ = s;
                return s;
            }

            public c getUrlBytes() {
                Object ref = this.url_;
                if (ref instanceof String) {
                    c b = c.dF((String) ref);
                    this.url_ = b;
                    return b;
                }
                return (c) ref;
            }

            public Builder setUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.url_ = value;
                return this;
            }

            public Builder clearUrl() {
                this.bitField0_ &= -9;
                this.url_ = Article.getDefaultInstance().getUrl();
                return this;
            }

            public Builder setUrlBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.url_ = value;
                return this;
            }

            /**
             * Copy-on-write guard. Until bit 16 is set, images_ may be i.buQ or a list taken from
             * another message in mergeFrom, and it must not be written through.
             */
            private void ensureImagesIsMutable() {
                if ((this.bitField0_ & 16) != 16) {
                    // Copying leaves the shared list untouched. Setting the bit makes later writes
                    // skip the copy.
                    this.images_ = new i(this.images_);
                    this.bitField0_ |= 16;
                }
            }

            /**
             * A read-only view: writes through it throw UnsupportedOperationException. It shows
             * later builder writes only while the builder keeps the same list. A copy made
             * afterwards by ensureImagesIsMutable is not seen through it.
             */
            public List<String> getImagesList() {
                return Collections.unmodifiableList(this.images_);
            }

            public int getImagesCount() {
                return this.images_.size();
            }

            public String getImages(int index) {
                return this.images_.get(index);
            }

            public c getImagesBytes(int index) {
                return this.images_.iy(index);
            }

            /**
             * As with any list set, index must already exist.
             */
            public Builder setImages(int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureImagesIsMutable();
                this.images_.set(index, value);
                return this;
            }

            public Builder addImages(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureImagesIsMutable();
                this.images_.add(value);
                return this;
            }

            /**
             * The list is made private before appending, so a shared list is never extended.
             */
            public Builder addAllImages(Iterable<String> values) {
                ensureImagesIsMutable();
                GeneratedMessageLite.a.addAll(values, this.images_);
                return this;
            }

            /**
             * The list is replaced by the shared empty list rather than cleared in place, because
             * the current list may belong to another message. Clearing the bit makes the next add
             * copy again.
             */
            public Builder clearImages() {
                this.images_ = i.buQ;
                this.bitField0_ &= -17;
                return this;
            }

            /**
             * Stores the c value unconverted, after the same null check and copy-on-write step as
             * addImages.
             */
            public Builder addImagesBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureImagesIsMutable();
                this.images_.d(value);
                return this;
            }

            /**
             * Same copy-on-write guard as ensureImagesIsMutable, using bit 32 for category.
             */
            private void ensureCategoryIsMutable() {
                if ((this.bitField0_ & 32) != 32) {
                    this.category_ = new i(this.category_);
                    this.bitField0_ |= 32;
                }
            }

            public List<String> getCategoryList() {
                return Collections.unmodifiableList(this.category_);
            }

            public int getCategoryCount() {
                return this.category_.size();
            }

            public String getCategory(int index) {
                return this.category_.get(index);
            }

            public c getCategoryBytes(int index) {
                return this.category_.iy(index);
            }

            public Builder setCategory(int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCategoryIsMutable();
                this.category_.set(index, value);
                return this;
            }

            public Builder addCategory(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCategoryIsMutable();
                this.category_.add(value);
                return this;
            }
        }

    }

}
