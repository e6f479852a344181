package com.coloros.yoli.network.pb;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.i;
import com.google.protobuf.j;
import com.google.protobuf.m;
import java.util.List;

public final class PbFeedList {

    /**
     * Each has* method reports whether the field was set. The matching getter alone cannot show
     * that, because an unset field reads as "" or false.
     */
    public interface ReasonObjOrBuilder extends m {
        String getId();
        com.google.protobuf.c getIdBytes();

        String getName();
        com.google.protobuf.c getNameBytes();

        boolean getSelected();

        boolean hasId();

        boolean hasName();

        boolean hasSelected();
    }

    /**
     * The int getters read 0 when unset. hasHeight and hasWidth separate an unset size from a size
     * of 0.
     */
    public interface CornerOrBuilder extends m {
        int getHeight();

        String getImage();
        com.google.protobuf.c getImageBytes();

        int getWidth();

        boolean hasHeight();

        boolean hasImage();

        boolean hasWidth();
    }

    /**
     * Both fields come in a String form and a com.google.protobuf.c form. hasColour and hasName
     * report whether each was set.
     */
    public interface LabelObjOrBuilder extends m {
        String getColour();
        com.google.protobuf.c getColourBytes();

        String getName();
        com.google.protobuf.c getNameBytes();

        boolean hasColour();

        boolean hasName();
    }

    /**
     * Holds one feed item. Its has-bits, cached string forms and memoized validity are all kept
     * per instance.
     */
    public static final class Article
            extends GeneratedMessageLite
            implements ArticleOrBuilder {

        /**
         * Each optional field in this part of the class owns one bit here, assigned in declaration
         * order. For example, rating is 0x00000040 (bit 6) and headImg is 0x01000000 (bit 24). A
         * field added after headImg would take 0x02000000.
         */
        private int bitField1_;

        /**
         * String-valued fields are typed Object because each one holds either a String or a
         * com.google.protobuf.c. The two getters for a field switch it between those forms.
         */
        private Object id_;

        private Object statisticsid_;

        private Object title_;

        private Object url_;

        private j images_;

        private j category_;

        private Object sourceName_;

        private Object titleIcon_;

        private int contentType_;

        private Object editorNickname_;

        private int publishTime_;

        private Object elapseTime_;

        private int cmtCnt_;

        private int likeCnt_;

        private int dislikeCnt_;

        private int viewCnt_;

        private int shareCnt_;

        private Object cmtUrl_;

        private int cmtEnabled_;

        private int enableFeedback_;

        private Object feedbackUrl_;

        private int styleType_;

        private List<Video> videos_;

        private List<Hyperlink> hyperlinks_;

        private Object label_;

        private Object pageId_;

        private int adTypeCode_;

        private Object adThirdpartyExposeUrl_;

        private Object adThirdpartyclickUrl_;

        private Object transparent_;

        private int cmtNumShowType_;

        private Object source_;

        private List<ImageObj> imageObjs_;

        private Object abstract_;

        private boolean isLike_;

        private boolean isDislike_;

        private Object dislikeReasons_;

        private Object statisticsName_;

        private Object adMultiThirdpartyExposeUrl_;

        private Object adMultiThirdpartyclickUrl_;

        private Object labelColour_;

        private Object pkg_;

        private Object thirdpartyExposeUrl_;

        private int rating_;

        private Column column_;

        private List<Corner> corner_;

        private Object mask_;

        private Object pkgName_;

        private List<LabelObj> leftLabels_;

        private List<LabelObj> rightLabels_;

        private Object statCode_;

        private LabelObj downloadLabel_;

        private int validTime_;

        private int titleSn_;

        private List<ReasonObj> filterWords_;

        private Object deeplink_;

        private int pkgSize_;

        private int score_;

        private int nativeSlides_;

        private LabelObj viewLabel_;

        private int exposeType_;

        private int openAppDetail_;

        private Object barStyle_;

        private Object instantAppLink_;

        private Medium medium_;

        private ImageObj headImg_;

        /**
         * Holds three states: -1 means not yet computed, 0 means a check failed, and 1 means every
         * check passed.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public boolean hasRating() {
            // The getter below returns 0 both when rating is absent and when it was sent as 0.
            // Only this bit tells the two cases apart.
            return ((bitField1_ & 0x00000040) == 0x00000040);
        }
        @Override
        public int getRating() {
            return rating_;
        }

        @Override
        public boolean hasColumn() {
            return ((bitField1_ & 0x00000080) == 0x00000080);
        }
        /**
         * Never null once initFields has run. When absent, this returns Column's default instance,
         * so use hasColumn to tell absent from empty. downloadLabel, viewLabel, medium and headImg
         * behave the same way.
         */
        @Override
        public Column getColumn() {
            return column_;
        }

        /**
         * Returns the field's own list object, not a copy. getCornerOrBuilderList returns that
         * same object too.
         */
        @Override
        public List<Corner> getCornerList() {
            return corner_;
        }
        public List<? extends CornerOrBuilder>
                getCornerOrBuilderList() {
            return corner_;
        }
        @Override
        public int getCornerCount() {
            return corner_.size();
        }
        /**
         * Delegates to List.get, so an index outside 0 to getCornerCount()-1 throws
         * IndexOutOfBoundsException.
         */
        @Override
        public Corner getCorner(int index) {
            return corner_.get(index);
        }
        public CornerOrBuilder getCornerOrBuilder(
                int index) {
            return corner_.get(index);
        }

        @Override
        public boolean hasMask() {
            return ((bitField1_ & 0x00000100) == 0x00000100);
        }
        /**
         * If the field holds a String, it is returned directly. Otherwise it is converted with
         * Jq().
         */
        @Override
        public String getMask() {
            Object ref = mask_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                // The converted String is stored back only when Jr() returns true. When Jr() is
                // false the field stays in its other form, and every later call converts again.
                if (bs.Jr()) {
                    mask_ = s;
                }
                return s;
            }
        }
        /**
         * This is the reverse of getMask. A String is turned into a com.google.protobuf.c with dF,
         * and that value replaces the field. Calling the two getters alternately converts back and
         * forth each time.
         */
        @Override
        public com.google.protobuf.c getMaskBytes() {
            Object ref = mask_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                mask_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        @Override
        public boolean hasPkgName() {
            return ((bitField1_ & 0x00000200) == 0x00000200);
        }
        /**
         * Follows the same String/com.google.protobuf.c caching rule as getMask. statCode,
         * deeplink, barStyle and instantAppLink below follow it too.
         */
        @Override
        public String getPkgName() {
            Object ref = pkgName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    pkgName_ = s;
                }
                return s;
            }
        }
        @Override
        public com.google.protobuf.c getPkgNameBytes() {
            Object ref = pkgName_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                pkgName_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        @Override
        public List<LabelObj> getLeftLabelsList() {
            return leftLabels_;
        }
        public List<? extends LabelObjOrBuilder>
                getLeftLabelsOrBuilderList() {
            return leftLabels_;
        }
        @Override
        public int getLeftLabelsCount() {
            return leftLabels_.size();
        }
        @Override
        public LabelObj getLeftLabels(int index) {
            return leftLabels_.get(index);
        }
        public LabelObjOrBuilder getLeftLabelsOrBuilder(
                int index) {
            return leftLabels_.get(index);
        }

        @Override
        public List<LabelObj> getRightLabelsList() {
            return rightLabels_;
        }
        public List<? extends LabelObjOrBuilder>
                getRightLabelsOrBuilderList() {
            return rightLabels_;
        }
        @Override
        public int getRightLabelsCount() {
            return rightLabels_.size();
        }
        @Override
        public LabelObj getRightLabels(int index) {
            return rightLabels_.get(index);
        }
        public LabelObjOrBuilder getRightLabelsOrBuilder(
                int index) {
            return rightLabels_.get(index);
        }

        @Override
        public boolean hasStatCode() {
            return ((bitField1_ & 0x00000400) == 0x00000400);
        }
        @Override
        public String getStatCode() {
            Object ref = statCode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    statCode_ = s;
                }
                return s;
            }
        }
        @Override
        public com.google.protobuf.c getStatCodeBytes() {
            Object ref = statCode_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                statCode_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        @Override
        public boolean hasDownloadLabel() {
            return ((bitField1_ & 0x00000800) == 0x00000800);
        }
        @Override
        public LabelObj getDownloadLabel() {
            return downloadLabel_;
        }

        @Override
        public boolean hasValidTime() {
            return ((bitField1_ & 0x00001000) == 0x00001000);
        }
        @Override
        public int getValidTime() {
            return validTime_;
        }

        @Override
        public boolean hasTitleSn() {
            return ((bitField1_ & 0x00002000) == 0x00002000);
        }
        @Override
        public int getTitleSn() {
            return titleSn_;
        }

        @Override
        public List<ReasonObj> getFilterWordsList() {
            return filterWords_;
        }
        public List<? extends ReasonObjOrBuilder>
                getFilterWordsOrBuilderList() {
            return filterWords_;
        }
        @Override
        public int getFilterWordsCount() {
            return filterWords_.size();
        }
        @Override
        public ReasonObj getFilterWords(int index) {
            return filterWords_.get(index);
        }
        public ReasonObjOrBuilder getFilterWordsOrBuilder(
                int index) {
            return filterWords_.get(index);
        }

        @Override
        public boolean hasDeeplink() {
            return ((bitField1_ & 0x00004000) == 0x00004000);
        }
        @Override
        public String getDeeplink() {
            Object ref = deeplink_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    deeplink_ = s;
                }
                return s;
            }
        }
        @Override
        public com.google.protobuf.c getDeeplinkBytes() {
            Object ref = deeplink_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                deeplink_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        @Override
        public boolean hasPkgSize() {
            return ((bitField1_ & 0x00008000) == 0x00008000);
        }
        @Override
        public int getPkgSize() {
            return pkgSize_;
        }

        @Override
        public boolean hasScore() {
            return ((bitField1_ & 0x00010000) == 0x00010000);
        }
        @Override
        public int getScore() {
            return score_;
        }

        @Override
        public boolean hasNativeSlides() {
            return ((bitField1_ & 0x00020000) == 0x00020000);
        }
        @Override
        public int getNativeSlides() {
            return nativeSlides_;
        }

        @Override
        public boolean hasViewLabel() {
            return ((bitField1_ & 0x00040000) == 0x00040000);
        }
        @Override
        public LabelObj getViewLabel() {
            return viewLabel_;
        }

        @Override
        public boolean hasExposeType() {
            return ((bitField1_ & 0x00080000) == 0x00080000);
        }
        @Override
        public int getExposeType() {
            return exposeType_;
        }

        @Override
        public boolean hasOpenAppDetail() {
            return ((bitField1_ & 0x00100000) == 0x00100000);
        }
        @Override
        public int getOpenAppDetail() {
            return openAppDetail_;
        }

        @Override
        public boolean hasBarStyle() {
            return ((bitField1_ & 0x00200000) == 0x00200000);
        }
        @Override
        public String getBarStyle() {
            Object ref = barStyle_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    barStyle_ = s;
                }
                return s;
            }
        }
        @Override
        public com.google.protobuf.c getBarStyleBytes() {
            Object ref = barStyle_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                barStyle_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        @Override
        public boolean hasInstantAppLink() {
            return ((bitField1_ & 0x00400000) == 0x00400000);
        }
        @Override
        public String getInstantAppLink() {
            Object ref = instantAppLink_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    instantAppLink_ = s;
                }
                return s;
            }
        }
        @Override
        public com.google.protobuf.c getInstantAppLinkBytes() {
            Object ref = instantAppLink_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                instantAppLink_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        @Override
        public boolean hasMedium() {
            return ((bitField1_ & 0x00800000) == 0x00800000);
        }
        @Override
        public Medium getMedium() {
            return medium_;
        }

        @Override
        public boolean hasHeadImg() {
            return ((bitField1_ & 0x01000000) == 0x01000000);
        }
        @Override
        public ImageObj getHeadImg() {
            return headImg_;
        }

        /**
         * Sets every field to its proto default, so no getter sees null. Strings start as "",
         * numbers as 0, booleans as false, repeated fields as empty lists, and sub-messages as
         * their default instances.
         */
        private void initFields() {
            id_ = "";
            statisticsid_ = "";
            title_ = "";
            url_ = "";
            images_ = i.buQ;
            category_ = i.buQ;
            sourceName_ = "";
            titleIcon_ = "";
            contentType_ = 0;
            editorNickname_ = "";
            publishTime_ = 0;
            elapseTime_ = "";
            cmtCnt_ = 0;
            likeCnt_ = 0;
            dislikeCnt_ = 0;
            viewCnt_ = 0;
            shareCnt_ = 0;
            cmtUrl_ = "";
            cmtEnabled_ = 0;
            enableFeedback_ = 0;
            feedbackUrl_ = "";
            styleType_ = 0;
            // Collections.emptyList() is immutable. Adding to one of these lists before replacing
            // it throws UnsupportedOperationException.
            videos_ = java.util.Collections.emptyList();
            hyperlinks_ = java.util.Collections.emptyList();
            label_ = "";
            pageId_ = "";
            adTypeCode_ = 0;
            adThirdpartyExposeUrl_ = "";
            adThirdpartyclickUrl_ = "";
            transparent_ = "";
            cmtNumShowType_ = 0;
            source_ = "";
            imageObjs_ = java.util.Collections.emptyList();
            abstract_ = "";
            isLike_ = false;
            isDislike_ = false;
            dislikeReasons_ = "";
            statisticsName_ = "";
            adMultiThirdpartyExposeUrl_ = "";
            adMultiThirdpartyclickUrl_ = "";
            labelColour_ = "";
            pkg_ = "";
            thirdpartyExposeUrl_ = "";
            rating_ = 0;
            // Sub-message fields start as shared default instances, not null. Because of this,
            // getters need no null check.
            column_ = Column.getDefaultInstance();
            corner_ = java.util.Collections.emptyList();
            mask_ = "";
            pkgName_ = "";
            leftLabels_ = java.util.Collections.emptyList();
            rightLabels_ = java.util.Collections.emptyList();
            statCode_ = "";
            downloadLabel_ = LabelObj.getDefaultInstance();
            validTime_ = 0;
            titleSn_ = 0;
            filterWords_ = java.util.Collections.emptyList();
            deeplink_ = "";
            pkgSize_ = 0;
            score_ = 0;
            nativeSlides_ = 0;
            viewLabel_ = LabelObj.getDefaultInstance();
            exposeType_ = 0;
            openAppDetail_ = 0;
            barStyle_ = "";
            instantAppLink_ = "";
            medium_ = Medium.getDefaultInstance();
            headImg_ = ImageObj.getDefaultInstance();
        }

        /**
         * Required fields and nested messages are checked in a fixed order, and the first failure
         * stops the walk. The outcome is kept in memoizedIsInitialized, so later calls only read
         * that byte.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            // Any value other than -1 is a cached result. The result is reused for the life of the
            // instance unless something sets this byte back to -1.
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            // id, statisticsid, styleType and statisticsName must be present. A field that is
            // merely set to "" or 0 without its has-bit still fails here.
            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStatisticsid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStyleType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStatisticsName()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Every element of a repeated message field must pass its own isInitialized. An empty
            // list passes, because the loop body never runs.
            for (int i = 0; i < getVideosCount(); i++) {
                if (!getVideos(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getImageObjsCount(); i++) {
                if (!getImageObjs(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            // A singular sub-message is checked only when its has-bit is set. An absent column
            // holds the default instance and is not validated.
            if (hasColumn()) {
                if (!getColumn().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getCornerCount(); i++) {
                if (!getCorner(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getLeftLabelsCount(); i++) {
                if (!getLeftLabels(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getRightLabelsCount(); i++) {
                if (!getRightLabels(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasDownloadLabel()) {
                if (!getDownloadLabel().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getFilterWordsCount(); i++) {
                if (!getFilterWords(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasViewLabel()) {
                if (!getViewLabel().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasHeadImg()) {
                if (!getHeadImg().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            // This is reached only when no check failed, so 1 is stored only for a fully valid
            // message.
            memoizedIsInitialized = 1;
            return true;
        }

    }

}
