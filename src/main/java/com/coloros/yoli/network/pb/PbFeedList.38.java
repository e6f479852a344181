package com.coloros.yoli.network.pb;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.c;
import com.google.protobuf.m;
import java.util.List;

/**
 * Holder for nested message and view types only; the class has no fields or methods of its own.
 */
public final class PbFeedList {

    /**
     * Read view of an image entry. Each text value has a String getter, a c getter for the same
     * value, and a has method for presence. Width and height are plain ints, so hasWidth and
     * hasHeight are the only way to tell an unset size from one stored as 0.
     */
    public interface ImageObjOrBuilder extends m {
        int getHeight();

        String getImage();

        c getImageBytes();

        String getName();

        c getNameBytes();

        String getThirdpartyExposeUrl();

        c getThirdpartyExposeUrlBytes();

        String getUrl();

        c getUrlBytes();

        int getWidth();

        boolean hasHeight();

        boolean hasImage();

        boolean hasName();

        boolean hasThirdpartyExposeUrl();

        boolean hasUrl();

        boolean hasWidth();
    }

    /**
     * Read view of a link entry, built like ImageObjOrBuilder. categoryId is an int, so
     * hasCategoryId separates an absent id from a stored 0.
     */
    public interface HyperlinkOrBuilder extends m {
        int getCategoryId();

        String getIcon();

        c getIconBytes();

        String getThirdpartyExposeUrl();

        c getThirdpartyExposeUrlBytes();

        String getTitle();

        c getTitleBytes();

        String getUrl();

        c getUrlBytes();

        boolean hasCategoryId();

        boolean hasIcon();

        boolean hasThirdpartyExposeUrl();

        boolean hasTitle();

        boolean hasUrl();
    }

    /**
     * Each optional scalar and string field has one presence bit in bitField0_ or bitField1_. The
     * has methods read those bits; the plain getters never do. String fields are typed Object
     * because each holds either a String or a c, and the getters swap one form for the other in
     * place.
     */
    public static final class Article extends GeneratedMessageLite implements com.coloros.yoli.network.pb.PbFeedList.ArticleOrBuilder {
        private Object abstract_;
        private Object adMultiThirdpartyExposeUrl_;
        private Object adMultiThirdpartyclickUrl_;
        private Object adThirdpartyExposeUrl_;
        private Object adThirdpartyclickUrl_;
        private int adTypeCode_;
        private int bitField0_;
        private int bitField1_;
        private int cmtCnt_;
        private int cmtEnabled_;
        private int cmtNumShowType_;
        private Object cmtUrl_;
        private int dislikeCnt_;
        private Object dislikeReasons_;
        private Object editorNickname_;
        private Object elapseTime_;
        private int enableFeedback_;
        private Object feedbackUrl_;
        private List<Hyperlink> hyperlinks_;
        private List<ImageObj> imageObjs_;
        private boolean isDislike_;
        private boolean isLike_;
        private Object label_;
        private Object labelColour_;
        private int likeCnt_;
        private Object pageId_;
        private Object pkg_;
        private int publishTime_;
        private int shareCnt_;
        private Object source_;
        private Object statisticsName_;
        private int styleType_;
        private Object thirdpartyExposeUrl_;
        private Object transparent_;
        private List<Video> videos_;
        private int viewCnt_;

        /**
         * Turns a String value into a c and stores it back in editorNickname_, so later calls
         * return that same instance with no new conversion. Unlike the String getters, this store
         * happens every time.
         */
        public c getEditorNicknameBytes() {
            Object obj = this.editorNickname_;
            if (!(obj instanceof String)) {
                return (c) obj;
            }
            c bytes = c.dF((String) obj);
            this.editorNickname_ = bytes;
            return bytes;
        }

        public boolean hasPublishTime() {
            // Mask 256 is 1 << 8. The masks double from field to field: 512 for elapseTime, 1024
            // for cmtCnt, up to 1073741824 (1 << 30) for isDislike.
            return (this.bitField0_ & 256) == 256;
        }

        /**
         * Returns publishTime_ whatever bit 8 holds. Call hasPublishTime first to tell an absent
         * value from one stored as 0. The other int and boolean getters behave the same way.
         */
        public int getPublishTime() {
            return this.publishTime_;
        }

        public boolean hasElapseTime() {
            return (this.bitField0_ & 512) == 512;
        }

        /**
         * A String already in elapseTime_ is returned as is. A c is decoded with Jq on every call
         * until the condition below lets the result replace it.
         */
        public String getElapseTime() {
            Object obj = this.elapseTime_;
            if (obj instanceof String) {
                return (String) obj;
            }
            c bytes = (c) obj;
            String str = bytes.Jq();
            // Cache the decoded string only when the bytes are valid UTF-8
            if (bytes.Jr()) {
                this.elapseTime_ = str;
            }
            return str;
        }

        /**
         * Each of the two getters overwrites elapseTime_ with its own form. Calling getElapseTime
         * and getElapseTimeBytes in turn therefore converts on every call.
         */
        public c getElapseTimeBytes() {
            Object obj = this.elapseTime_;
            if (!(obj instanceof String)) {
                return (c) obj;
            }
            c bytes = c.dF((String) obj);
            this.elapseTime_ = bytes;
            return bytes;
        }

        public boolean hasCmtCnt() {
            return (this.bitField0_ & 1024) == 1024;
        }

        public int getCmtCnt() {
            return this.cmtCnt_;
        }

        public boolean hasLikeCnt() {
            return (this.bitField0_ & 2048) == 2048;
        }

        public int getLikeCnt() {
            return this.likeCnt_;
        }

        public boolean hasDislikeCnt() {
            return (this.bitField0_ & 4096) == 4096;
        }

        public int getDislikeCnt() {
            return this.dislikeCnt_;
        }

        public boolean hasViewCnt() {
            return (this.bitField0_ & 8192) == 8192;
        }

        public int getViewCnt() {
            return this.viewCnt_;
        }

        public boolean hasShareCnt() {
            return (this.bitField0_ & 16384) == 16384;
        }

        public int getShareCnt() {
            return this.shareCnt_;
        }

        public boolean hasCmtUrl() {
            return (this.bitField0_ & 32768) == 32768;
        }

        public String getCmtUrl() {
            Object obj = this.cmtUrl_;
            if (obj instanceof String) {
                return (String) obj;
            }
            c bytes = (c) obj;
            String str = bytes.Jq();
            // Same rule as getElapseTime: the decoded String replaces the c only when bytes.Jr()
            // is true; otherwise cmtUrl_ keeps the c and the next call decodes again.
            if (bytes.Jr()) {
                this.cmtUrl_ = str;
            }
            return str;
        }

        public c getCmtUrlBytes() {
            Object obj = this.cmtUrl_;
            if (!(obj instanceof String)) {
                return (c) obj;
            }
            c bytes = c.dF((String) obj);
            this.cmtUrl_ = bytes;
            return bytes;
        }

        public boolean hasCmtEnabled() {
            return (this.bitField0_ & 65536) == 65536;
        }

        public int getCmtEnabled() {
            return this.cmtEnabled_;
        }

        public boolean hasEnableFeedback() {
            return (this.bitField0_ & 131072) == 131072;
        }

        public int getEnableFeedback() {
            return this.enableFeedback_;
        }

        public boolean hasFeedbackUrl() {
            return (this.bitField0_ & 262144) == 262144;
        }

        public String getFeedbackUrl() {
            Object obj = this.feedbackUrl_;
            if (obj instanceof String) {
                return (String) obj;
            }
            c bytes = (c) obj;
            String str = bytes.Jq();
            if (bytes.Jr()) {
                this.feedbackUrl_ = str;
            }
            return str;
        }

        public c getFeedbackUrlBytes() {
            Object obj = this.feedbackUrl_;
            if (!(obj instanceof String)) {
                return (c) obj;
            }
            // Stores the c form unconditionally, replacing any cached String. The next
            // getFeedbackUrl call has to decode again.
            c bytes = c.dF((String) obj);
            this.feedbackUrl_ = bytes;
            return bytes;
        }

        public boolean hasStyleType() {
            return (this.bitField0_ & 524288) == 524288;
        }

        public int getStyleType() {
            return this.styleType_;
        }

        /**
         * Returns the videos_ field itself, not a copy. getVideosOrBuilderList hands out the same
         * object under a wider element type.
         */
        public List<Video> getVideosList() {
            return this.videos_;
        }

        public List<? extends VideoOrBuilder> getVideosOrBuilderList() {
            return this.videos_;
        }

        public int getVideosCount() {
            return this.videos_.size();
        }

        /**
         * index must lie in [0, getVideosCount()). List.get throws IndexOutOfBoundsException
         * outside that range. The same holds for getVideosOrBuilder.
         */
        public Video getVideos(int index) {
            return this.videos_.get(index);
        }

        public VideoOrBuilder getVideosOrBuilder(int index) {
            return this.videos_.get(index);
        }

        /**
         * Like getVideosList, this returns the hyperlinks_ field itself. Indexed access through
         * getHyperlinks must stay below getHyperlinksCount().
         */
        public List<Hyperlink> getHyperlinksList() {
            return this.hyperlinks_;
        }

        public List<? extends HyperlinkOrBuilder> getHyperlinksOrBuilderList() {
            return this.hyperlinks_;
        }

        public int getHyperlinksCount() {
            return this.hyperlinks_.size();
        }

        public Hyperlink getHyperlinks(int index) {
            return this.hyperlinks_.get(index);
        }

        public HyperlinkOrBuilder getHyperlinksOrBuilder(int index) {
            return this.hyperlinks_.get(index);
        }

        public boolean hasLabel() {
            return (this.bitField0_ & 1048576) == 1048576;
        }

        public String getLabel() {
            Object obj = this.label_;
            if (obj instanceof String) {
                return (String) obj;
            }
            c bytes = (c) obj;
            String str = bytes.Jq();
            if (bytes.Jr()) {
                this.label_ = str;
            }
            return str;
        }

        public c getLabelBytes() {
            Object obj = this.label_;
            if (!(obj instanceof String)) {
                return (c) obj;
            }
            c bytes = c.dF((String) obj);
            this.label_ = bytes;
            return bytes;
        }

        public boolean hasPageId() {
            return (this.bitField0_ & 2097152) == 2097152;
        }

        public String getPageId() {
            Object obj = this.pageId_;
            if (obj instanceof String) {
                return (String) obj;
            }
            c bytes = (c) obj;
            String str = bytes.Jq();
            if (bytes.Jr()) {
                this.pageId_ = str;
            }
            return str;
        }

        public c getPageIdBytes() {
            Object obj = this.pageId_;
            if (!(obj instanceof String)) {
                return (c) obj;
            }
            c bytes = c.dF((String) obj);
            this.pageId_ = bytes;
            return bytes;
        }

        public boolean hasAdTypeCode() {
            return (this.bitField0_ & 4194304) == 4194304;
        }

        public int getAdTypeCode() {
            return this.adTypeCode_;
        }

        public boolean hasAdThirdpartyExposeUrl() {
            return (this.bitField0_ & 8388608) == 8388608;
        }

        public String getAdThirdpartyExposeUrl() {
            Object obj = this.adThirdpartyExposeUrl_;
            if (obj instanceof String) {
                return (String) obj;
            }
            c bytes = (c) obj;
            String str = bytes.Jq();
            if (bytes.Jr()) {
                this.adThirdpartyExposeUrl_ = str;
            }
            return str;
        }

        public c getAdThirdpartyExposeUrlBytes() {
            Object obj = this.adThirdpartyExposeUrl_;
            if (!(obj instanceof String)) {
                return (c) obj;
            }
            c bytes = c.dF((String) obj);
            this.adThirdpartyExposeUrl_ = bytes;
            return bytes;
        }

        public boolean hasAdThirdpartyclickUrl() {
            return (this.bitField0_ & 16777216) == 16777216;
        }

        public String getAdThirdpartyclickUrl() {
            Object obj = this.adThirdpartyclickUrl_;
            if (obj instanceof String) {
                return (String) obj;
            }
            c bytes = (c) obj;
            String str = bytes.Jq();
            if (bytes.Jr()) {
                this.adThirdpartyclickUrl_ = str;
            }
            return str;
        }

        public c getAdThirdpartyclickUrlBytes() {
            Object obj = this.adThirdpartyclickUrl_;
            if (!(obj instanceof String)) {
                return (c) obj;
            }
            c bytes = c.dF((String) obj);
            this.adThirdpartyclickUrl_ = bytes;
            return bytes;
        }

        public boolean hasTransparent() {
            return (this.bitField0_ & 33554432) == 33554432;
        }

        public String getTransparent() {
            Object obj = this.transparent_;
            if (obj instanceof String) {
                return (String) obj;
            }
            c bytes = (c) obj;
            // The cached String replaces the c only when bytes.Jr() is true. Otherwise
            // transparent_ keeps its bytes form.
            String str = bytes.Jq();
            if (bytes.Jr()) {
                this.transparent_ = str;
            }
            return str;
        }

        public c getTransparentBytes() {
            Object obj = this.transparent_;
            if (!(obj instanceof String)) {
                return (c) obj;
            }
            // After this call transparent_ holds the c form, so a following getTransparent decodes
            // again.
            c bytes = c.dF((String) obj);
            this.transparent_ = bytes;
            return bytes;
        }

        public boolean hasCmtNumShowType() {
            return (this.bitField0_ & 67108864) == 67108864;
        }

        public int getCmtNumShowType() {
            return this.cmtNumShowType_;
        }

        public boolean hasSource() {
            return (this.bitField0_ & 134217728) == 134217728;
        }

        public String getSource() {
            Object obj = this.source_;
            if (obj instanceof String) {
                return (String) obj;
            }
            c bytes = (c) obj;
            String str = bytes.Jq();
            if (bytes.Jr()) {
                this.source_ = str;
            }
            return str;
        }

        public c getSourceBytes() {
            Object obj = this.source_;
            if (!(obj instanceof String)) {
                return (c) obj;
            }
            c bytes = c.dF((String) obj);
            this.source_ = bytes;
            return bytes;
        }

        /**
         * Returns the imageObjs_ field itself. getImageObjsOrBuilderList returns the same object,
         * and getImageObjs(index) needs 0 <= index < getImageObjsCount().
         */
        public List<ImageObj> getImageObjsList() {
            return this.imageObjs_;
        }

        public List<? extends ImageObjOrBuilder> getImageObjsOrBuilderList() {
            return this.imageObjs_;
        }

        public int getImageObjsCount() {
            return this.imageObjs_.size();
        }

        public ImageObj getImageObjs(int index) {
            return this.imageObjs_.get(index);
        }

        public ImageObjOrBuilder getImageObjsOrBuilder(int index) {
            return this.imageObjs_.get(index);
        }

        public boolean hasAbstract() {
            return (this.bitField0_ & 268435456) == 268435456;
        }

        public String getAbstract() {
            Object obj = this.abstract_;
            if (obj instanceof String) {
                return (String) obj;
            }
            c bytes = (c) obj;
            String str = bytes.Jq();
            if (bytes.Jr()) {
                this.abstract_ = str;
            }
            return str;
        }

        public c getAbstractBytes() {
            Object obj = this.abstract_;
            if (!(obj instanceof String)) {
                return (c) obj;
            }
            c bytes = c.dF((String) obj);
            this.abstract_ = bytes;
            return bytes;
        }

        public boolean hasIsLike() {
            return (this.bitField0_ & 536870912) == 536870912;
        }

        /**
         * Returns isLike_ even when bit 29 (536870912) is clear. Use hasIsLike to tell an absent
         * flag from a stored false.
         */
        public boolean getIsLike() {
            return this.isLike_;
        }

        public boolean hasIsDislike() {
            return (this.bitField0_ & 1073741824) == 1073741824;
        }

        /**
         * Reads isDislike_ without checking bit 30. hasIsDislike is the only presence test for
         * this flag.
         */
        public boolean getIsDislike() {
            return this.isDislike_;
        }

        public boolean hasDislikeReasons() {
            // This is bit 31, the sign bit: Integer.MIN_VALUE is 1 << 31, or -2147483648. The ==
            // test still works because the masked value is either 0 or exactly that negative
            // number. A test written as "> 0" would never be true here.
            return (this.bitField0_ & Integer.MIN_VALUE) == Integer.MIN_VALUE;
        }

        public String getDislikeReasons() {
            Object obj = this.dislikeReasons_;
            if (obj instanceof String) {
                return (String) obj;
            }
            c bytes = (c) obj;
            String str = bytes.Jq();
            if (bytes.Jr()) {
                this.dislikeReasons_ = str;
            }
            return str;
        }

        public c getDislikeReasonsBytes() {
            Object obj = this.dislikeReasons_;
            if (!(obj instanceof String)) {
                return (c) obj;
            }
            c bytes = c.dF((String) obj);
            this.dislikeReasons_ = bytes;
            return bytes;
        }

        public boolean hasStatisticsName() {
            // dislikeReasons took the last bit of bitField0_, so presence flags continue in
            // bitField1_, counting again from bit 0 with mask 1.
            return (this.bitField1_ & 1) == 1;
        }

        public String getStatisticsName() {
            Object obj = this.statisticsName_;
            if (obj instanceof String) {
                return (String) obj;
            }
            c bytes = (c) obj;
            String str = bytes.Jq();
            if (bytes.Jr()) {
                this.statisticsName_ = str;
            }
            return str;
        }

        public c getStatisticsNameBytes() {
            Object obj = this.statisticsName_;
            if (!(obj instanceof String)) {
                return (c) obj;
            }
            c bytes = c.dF((String) obj);
            this.statisticsName_ = bytes;
            return bytes;
        }

        public boolean hasAdMultiThirdpartyExposeUrl() {
            // Bit 1 of bitField1_ (mask 2). The masks for the following fields keep doubling: 4,
            // 8, 16, 32.
            return (this.bitField1_ & 2) == 2;
        }

        public String getAdMultiThirdpartyExposeUrl() {
            Object obj = this.adMultiThirdpartyExposeUrl_;
            if (obj instanceof String) {
                return (String) obj;
            }
            c bytes = (c) obj;
            String str = bytes.Jq();
            if (bytes.Jr()) {
                this.adMultiThirdpartyExposeUrl_ = str;
            }
            return str;
        }

        public c getAdMultiThirdpartyExposeUrlBytes() {
            Object obj = this.adMultiThirdpartyExposeUrl_;
            if (!(obj instanceof String)) {
                return (c) obj;
            }
            c bytes = c.dF((String) obj);
            this.adMultiThirdpartyExposeUrl_ = bytes;
            return bytes;
        }

        public boolean hasAdMultiThirdpartyclickUrl() {
            return (this.bitField1_ & 4) == 4;
        }

        public String getAdMultiThirdpartyclickUrl() {
            Object obj = this.adMultiThirdpartyclickUrl_;
            if (obj instanceof String) {
                return (String) obj;
            }
            c bytes = (c) obj;
            String str = bytes.Jq();
            if (bytes.Jr()) {
                this.adMultiThirdpartyclickUrl_ = str;
            }
            return str;
        }

        public c getAdMultiThirdpartyclickUrlBytes() {
            Object obj = this.adMultiThirdpartyclickUrl_;
            if (!(obj instanceof String)) {
                return (c) obj;
            }
            c bytes = c.dF((String) obj);
            this.adMultiThirdpartyclickUrl_ = bytes;
            return bytes;
        }

        public boolean hasLabelColour() {
            return (this.bitField1_ & 8) == 8;
        }

        public String getLabelColour() {
            Object obj = this.labelColour_;
            if (obj instanceof String) {
                return (String) obj;
            }
            c bytes = (c) obj;
            String str = bytes.Jq();
            if (bytes.Jr()) {
                this.labelColour_ = str;
            }
            return str;
        }

        public c getLabelColourBytes() {
            Object obj = this.labelColour_;
            if (!(obj instanceof String)) {
                return (c) obj;
            }
            c bytes = c.dF((String) obj);
            this.labelColour_ = bytes;
            return bytes;
        }

        public boolean hasPkg() {
            return (this.bitField1_ & 16) == 16;
        }

        public String getPkg() {
            Object obj = this.pkg_;
            if (obj instanceof String) {
                return (String) obj;
            }
            c bytes = (c) obj;
            String str = bytes.Jq();
            if (bytes.Jr()) {
                this.pkg_ = str;
            }
            return str;
        }

        public c getPkgBytes() {
            Object obj = this.pkg_;
            if (!(obj instanceof String)) {
                return (c) obj;
            }
            c bytes = c.dF((String) obj);
            this.pkg_ = bytes;
            return bytes;
        }

        public boolean hasThirdpartyExposeUrl() {
            // Bit 5 of bitField1_ (mask 32). This is the last presence bit read in this class.
            return (this.bitField1_ & 32) == 32;
        }

        public String getThirdpartyExposeUrl() {
            Object obj = this.thirdpartyExposeUrl_;
            if (obj instanceof String) {
                return (String) obj;
            }
            c bytes = (c) obj;
            String str = bytes.Jq();
            if (bytes.Jr()) {
                this.thirdpartyExposeUrl_ = str;
            }
            return str;
        }

        public c getThirdpartyExposeUrlBytes() {
            Object obj = this.thirdpartyExposeUrl_;
            if (!(obj instanceof String)) {
                return (c) obj;
            }
            c bytes = c.dF((String) obj);
            // The stored c is returned on every later call until getThirdpartyExposeUrl swaps a
            // decoded String back into thirdpartyExposeUrl_.
            this.thirdpartyExposeUrl_ = bytes;
            return bytes;
        }
    }
}
