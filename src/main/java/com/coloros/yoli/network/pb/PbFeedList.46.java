package com.coloros.yoli.network.pb;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.util.List;

public final class PbFeedList {

    /**
     * The presence bits for these fields live in bitField1_.
     */
    public static final class Article extends
            GeneratedMessageLite implements
            ArticleOrBuilder {
        private ImageObj headImg_;
        private int bitField1_;
        private Medium medium_;
        private Object instantAppLink_;
        private Object barStyle_;
        private int openAppDetail_;
        private int exposeType_;
        private LabelObj viewLabel_;
        private int nativeSlides_;
        private int score_;
        private int pkgSize_;

        /**
         * Each field's presence is one bit. In bitField1_, bits 24 to 31 are pkgSize, score,
         * nativeSlides, viewLabel, exposeType, openAppDetail, barStyle and instantAppLink, in that
         * order. Medium and headImg use bits 0 and 1 of bitField2_.
         */
        public static final class Builder extends
                GeneratedMessageLite.a
                implements ArticleOrBuilder {
            private int exposeType_;
            private int nativeSlides_;
            private int openAppDetail_;
            private int pkgSize_;
            private int score_;
            /**
             * Message fields start as default instances and string fields as non-null values, so
             * getters never return null before a setter runs.
             */
            private LabelObj viewLabel_ = LabelObj.getDefaultInstance();
            private Object barStyle_ = "";
            private Object instantAppLink_ = "";
            private Medium medium_ = Medium.getDefaultInstance();
            private ImageObj headImg_ = ImageObj.getDefaultInstance();

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Clearing drops the presence bit and resets the value to 0, so later reads see 0 with
             * the field reported absent.
             */
            public Builder clearPkgSize() {
                bitField1_ = (bitField1_ & ~0x01000000);
                pkgSize_ = 0;

                return this;
            }

            @Override
            public boolean hasScore() {
                return ((bitField1_ & 0x02000000) == 0x02000000);
            }

            @Override
            public int getScore() {
                return score_;
            }

            public Builder setScore(int value) {
                // A value of 0 still sets the bit, so hasScore() is true after setScore(0).
                // Presence is never inferred from the value.
                bitField1_ |= 0x02000000;
                score_ = value;

                return this;
            }

            public Builder clearScore() {
                bitField1_ = (bitField1_ & ~0x02000000);
                score_ = 0;

                return this;
            }

            // Presence bits of the fields set on this builder.
            private int bitField1_;

            @Override
            public boolean hasNativeSlides() {
                return ((bitField1_ & 0x04000000) == 0x04000000);
            }

            @Override
            public int getNativeSlides() {
                return nativeSlides_;
            }

            public Builder setNativeSlides(int value) {
                bitField1_ |= 0x04000000;
                nativeSlides_ = value;

                return this;
            }

            public Builder clearNativeSlides() {
                bitField1_ = (bitField1_ & ~0x04000000);
                nativeSlides_ = 0;

                return this;
            }

            @Override
            public boolean hasViewLabel() {
                return ((bitField1_ & 0x08000000) == 0x08000000);
            }

            @Override
            public LabelObj getViewLabel() {
                return viewLabel_;
            }

            /**
             * Null is rejected before any state changes, so a failed call leaves both the field
             * and its presence bit as they were.
             */
            public Builder setViewLabel(LabelObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                viewLabel_ = value;

                bitField1_ |= 0x08000000;
                return this;
            }

            public Builder setViewLabel(
                    LabelObj.Builder builderForValue) {
                // The builder is built at call time. Later edits to builderForValue don't reach
                // this field.
                viewLabel_ = builderForValue.build();

                bitField1_ |= 0x08000000;
                return this;
            }

            public Builder mergeViewLabel(LabelObj value) {
                // A field-by-field merge happens only when the field is already present and not
                // the shared default instance, compared by identity. Otherwise value replaces the
                // field outright. Either way the presence bit ends up set.
                if (((bitField1_ & 0x08000000) == 0x08000000) &&
                        (viewLabel_ !=
                                LabelObj.getDefaultInstance())) {
                    viewLabel_ =
                            LabelObj.newBuilder(viewLabel_).mergeFrom(value).buildPartial();
                } else {
                    viewLabel_ = value;
                }

                bitField1_ |= 0x08000000;
                return this;
            }

            public Builder clearViewLabel() {
                // The field goes back to the default instance rather than null, so the identity
                // test in mergeViewLabel treats it as empty.
                viewLabel_ = LabelObj.getDefaultInstance();

                bitField1_ = (bitField1_ & ~0x08000000);
                return this;
            }

            @Override
            public boolean hasExposeType() {
                return ((bitField1_ & 0x10000000) == 0x10000000);
            }

            @Override
            public int getExposeType() {
                return exposeType_;
            }

            public Builder setExposeType(int value) {
                bitField1_ |= 0x10000000;
                exposeType_ = value;

                return this;
            }

            public Builder clearExposeType() {
                bitField1_ = (bitField1_ & ~0x10000000);
                exposeType_ = 0;

                return this;
            }

            @Override
            public boolean hasOpenAppDetail() {
                return ((bitField1_ & 0x20000000) == 0x20000000);
            }

            @Override
            public int getOpenAppDetail() {
                return openAppDetail_;
            }

            public Builder setOpenAppDetail(int value) {
                bitField1_ |= 0x20000000;
                openAppDetail_ = value;

                return this;
            }

            public Builder clearOpenAppDetail() {
                bitField1_ = (bitField1_ & ~0x20000000);
                openAppDetail_ = 0;

                return this;
            }

            @Override
            public boolean hasBarStyle() {
                return ((bitField1_ & 0x40000000) == 0x40000000);
            }

            /**
             * barStyle_ holds either a String or a c. This getter always replaces a held c with
             * the String from Jq(), and getBarStyleBytes does the reverse.
             */
            @Override
            public String getBarStyle() {
                Object ref = barStyle_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref)
                            .Jq();
                    barStyle_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.c
                getBarStyleBytes() {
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

            public Builder setBarStyle(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x40000000;
                barStyle_ = value;

                return this;
            }

            public Builder clearBarStyle() {
                bitField1_ = (bitField1_ & ~0x40000000);
                // The reset value comes from Article's default instance rather than a literal, so
                // a cleared field reads the same as one never set.
                barStyle_ = Article.getDefaultInstance().getBarStyle();

                return this;
            }

            /**
             * The c is stored as given; it is turned into a String only when getBarStyle() is
             * called.
             */
            public Builder setBarStyleBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x40000000;
                barStyle_ = value;

                return this;
            }

            @Override
            public boolean hasInstantAppLink() {
                // 0x80000000 is the sign bit, so the masked value is negative when set. The
                // equality test still holds, but a "> 0" test would report the field as absent.
                return ((bitField1_ & 0x80000000) == 0x80000000);
            }

            @Override
            public String getInstantAppLink() {
                Object ref = instantAppLink_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref)
                            .Jq();
                    instantAppLink_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.c
                getInstantAppLinkBytes() {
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

            public Builder setInstantAppLink(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x80000000;
                instantAppLink_ = value;

                return this;
            }

            public Builder clearInstantAppLink() {
                bitField1_ = (bitField1_ & ~0x80000000);
                // As with barStyle, the reset value comes from Article's default instance.
                instantAppLink_ = Article.getDefaultInstance().getInstantAppLink();

                return this;
            }

            public Builder setInstantAppLinkBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x80000000;
                instantAppLink_ = value;

                return this;
            }

            /**
             * This is a second presence word; only its bits 0 and 1 are used here, for medium and
             * headImg.
             */
            private int bitField2_;

            @Override
            public boolean hasMedium() {
                return ((bitField2_ & 0x00000001) == 0x00000001);
            }

            @Override
            public Medium getMedium() {
                return medium_;
            }

            public Builder setMedium(Medium value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                medium_ = value;

                bitField2_ |= 0x00000001;
                return this;
            }

            public Builder setMedium(
                    Medium.Builder builderForValue) {
                medium_ = builderForValue.build();

                bitField2_ |= 0x00000001;
                return this;
            }

            /**
             * This follows the same rule as mergeViewLabel: it merges only into a present,
             * non-default value, and otherwise replaces.
             */
            public Builder mergeMedium(Medium value) {
                if (((bitField2_ & 0x00000001) == 0x00000001) &&
                        (medium_ !=
                                Medium.getDefaultInstance())) {
                    medium_ =
                            Medium.newBuilder(medium_).mergeFrom(value).buildPartial();
                } else {
                    medium_ = value;
                }

                bitField2_ |= 0x00000001;
                return this;
            }

            public Builder clearMedium() {
                medium_ = Medium.getDefaultInstance();

                bitField2_ = (bitField2_ & ~0x00000001);
                return this;
            }

            @Override
            public boolean hasHeadImg() {
                return ((bitField2_ & 0x00000002) == 0x00000002);
            }

            @Override
            public ImageObj getHeadImg() {
                return headImg_;
            }

            public Builder setHeadImg(ImageObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                headImg_ = value;

                bitField2_ |= 0x00000002;
                return this;
            }

            public Builder setHeadImg(
                    ImageObj.Builder builderForValue) {
                headImg_ = builderForValue.build();

                bitField2_ |= 0x00000002;
                return this;
            }

            public Builder mergeHeadImg(ImageObj value) {
                if (((bitField2_ & 0x00000002) == 0x00000002) &&
                        (headImg_ !=
                                ImageObj.getDefaultInstance())) {
                    headImg_ =
                            ImageObj.newBuilder(headImg_).mergeFrom(value).buildPartial();
                } else {
                    headImg_ = value;
                }

                bitField2_ |= 0x00000002;
                return this;
            }

            public Builder clearHeadImg() {
                headImg_ = ImageObj.getDefaultInstance();

                bitField2_ = (bitField2_ & ~0x00000002);
                return this;
            }

            // Throws any throwable, checked ones included, without declaring it.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * This read interface is shared by Article and its Builder. Single fields have a has/get pair,
     * and string fields also get a Bytes getter returning c. Repeated fields have index, count and
     * list getters but no has.
     */
    public interface ArticleOrBuilder extends
            m {
        String getAbstract();

        com.google.protobuf.c getAbstractBytes();

        String getAdMultiThirdpartyExposeUrl();

        com.google.protobuf.c getAdMultiThirdpartyExposeUrlBytes();

        String getAdMultiThirdpartyclickUrl();

        com.google.protobuf.c getAdMultiThirdpartyclickUrlBytes();

        String getAdThirdpartyExposeUrl();

        com.google.protobuf.c getAdThirdpartyExposeUrlBytes();

        String getAdThirdpartyclickUrl();

        com.google.protobuf.c getAdThirdpartyclickUrlBytes();

        int getAdTypeCode();

        String getBarStyle();

        com.google.protobuf.c getBarStyleBytes();

        String getCategory(int index);

        com.google.protobuf.c getCategoryBytes(int index);

        int getCategoryCount();

        List<String> getCategoryList();

        int getCmtCnt();

        int getCmtEnabled();

        int getCmtNumShowType();

        String getCmtUrl();

        com.google.protobuf.c getCmtUrlBytes();

        Column getColumn();

        int getContentType();

        Corner getCorner(int index);

        int getCornerCount();

        List<Corner> getCornerList();

        String getDeeplink();

        com.google.protobuf.c getDeeplinkBytes();

        int getDislikeCnt();

        String getDislikeReasons();

        com.google.protobuf.c getDislikeReasonsBytes();

        LabelObj getDownloadLabel();

        String getEditorNickname();

        com.google.protobuf.c getEditorNicknameBytes();

        String getElapseTime();

        com.google.protobuf.c getElapseTimeBytes();

        int getEnableFeedback();

        int getExposeType();

        String getFeedbackUrl();

        com.google.protobuf.c getFeedbackUrlBytes();

        ReasonObj getFilterWords(int index);

        int getFilterWordsCount();

        List<ReasonObj> getFilterWordsList();

        ImageObj getHeadImg();

        Hyperlink getHyperlinks(int index);

        int getHyperlinksCount();

        List<Hyperlink> getHyperlinksList();

        String getId();

        com.google.protobuf.c getIdBytes();

        ImageObj getImageObjs(int index);

        int getImageObjsCount();

        List<ImageObj> getImageObjsList();

        String getImages(int index);

        com.google.protobuf.c getImagesBytes(int index);

        int getImagesCount();

        List<String> getImagesList();

        String getInstantAppLink();

        com.google.protobuf.c getInstantAppLinkBytes();

        boolean getIsDislike();

        boolean getIsLike();

        String getLabel();

        com.google.protobuf.c getLabelBytes();

        String getLabelColour();

        com.google.protobuf.c getLabelColourBytes();

        LabelObj getLeftLabels(int index);

        int getLeftLabelsCount();

        List<LabelObj> getLeftLabelsList();

        int getLikeCnt();

        String getMask();

        com.google.protobuf.c getMaskBytes();

        Medium getMedium();

        int getNativeSlides();

        int getOpenAppDetail();

        String getPageId();

        com.google.protobuf.c getPageIdBytes();

        String getPkg();

        com.google.protobuf.c getPkgBytes();

        String getPkgName();

        com.google.protobuf.c getPkgNameBytes();

        int getPkgSize();

        int getPublishTime();

        int getRating();

        LabelObj getRightLabels(int index);

        int getRightLabelsCount();

        List<LabelObj> getRightLabelsList();

        int getScore();

        int getShareCnt();

        String getSource();

        com.google.protobuf.c getSourceBytes();

        String getSourceName();

        com.google.protobuf.c getSourceNameBytes();

        String getStatCode();

        com.google.protobuf.c getStatCodeBytes();

        String getStatisticsName();

        com.google.protobuf.c getStatisticsNameBytes();

        String getStatisticsid();

        com.google.protobuf.c getStatisticsidBytes();

        int getStyleType();

        String getThirdpartyExposeUrl();

        com.google.protobuf.c getThirdpartyExposeUrlBytes();

        String getTitle();

        com.google.protobuf.c getTitleBytes();

        String getTitleIcon();

        com.google.protobuf.c getTitleIconBytes();

        int getTitleSn();

        String getTransparent();

        com.google.protobuf.c getTransparentBytes();

        String getUrl();

        com.google.protobuf.c getUrlBytes();

        int getValidTime();

        Video getVideos(int index);

        int getVideosCount();

        List<Video> getVideosList();

        int getViewCnt();

        LabelObj getViewLabel();

        boolean hasAbstract();

        boolean hasAdMultiThirdpartyExposeUrl();

        boolean hasAdMultiThirdpartyclickUrl();

        boolean hasAdThirdpartyExposeUrl();

        boolean hasAdThirdpartyclickUrl();

        boolean hasAdTypeCode();

        boolean hasBarStyle();

        boolean hasCmtCnt();

        boolean hasCmtEnabled();

        boolean hasCmtNumShowType();

        boolean hasCmtUrl();

        boolean hasColumn();

        boolean hasContentType();

        boolean hasDeeplink();

        boolean hasDislikeCnt();

        boolean hasDislikeReasons();

        boolean hasDownloadLabel();

        boolean hasEditorNickname();

        boolean hasElapseTime();

        boolean hasEnableFeedback();

        boolean hasExposeType();

        boolean hasFeedbackUrl();

        boolean hasHeadImg();

        boolean hasId();

        boolean hasInstantAppLink();

        boolean hasIsDislike();

        boolean hasIsLike();

        boolean hasLabel();

        boolean hasLabelColour();

        boolean hasLikeCnt();

        boolean hasMask();

        boolean hasMedium();

        boolean hasNativeSlides();

        boolean hasOpenAppDetail();

        boolean hasPageId();

        boolean hasPkg();

        boolean hasPkgName();

        boolean hasPkgSize();

        boolean hasPublishTime();

        boolean hasRating();

        boolean hasScore();

        boolean hasShareCnt();

        boolean hasSource();

        boolean hasSourceName();

        boolean hasStatCode();

        boolean hasStatisticsName();

        boolean hasStatisticsid();

        boolean hasStyleType();

        boolean hasThirdpartyExposeUrl();

        boolean hasTitle();

        boolean hasTitleIcon();

        boolean hasTitleSn();

        boolean hasTransparent();

        boolean hasUrl();

        boolean hasValidTime();

        boolean hasViewCnt();

        boolean hasViewLabel();
    }

    /**
     * Game has fourteen fields numbered 1 to 14. In bitField0_, bit n-1 marks field n present; for
     * example, 0x00002000 is bit 13, which marks field 14, thirdpartyExposeUrl.
     */
    public static final class Game extends
            GeneratedMessageLite implements
            GameOrBuilder {

        public static final int ID_FIELD_NUMBER = 1;

        public static final int NAME_FIELD_NUMBER = 2;

        public static final int STATUS_FIELD_NUMBER = 3;

        public static final int TIME_FIELD_NUMBER = 4;

        public static final int LEFTID_FIELD_NUMBER = 5;

        public static final int LEFTNAME_FIELD_NUMBER = 6;

        public static final int LEFTLOGO_FIELD_NUMBER = 7;

        public static final int LEFTSCORE_FIELD_NUMBER = 8;

        public static final int RIGHTID_FIELD_NUMBER = 9;

        public static final int RIGHTNAME_FIELD_NUMBER = 10;

        public static final int RIGHTLOGO_FIELD_NUMBER = 11;

        public static final int RIGHTSCORE_FIELD_NUMBER = 12;

        public static final int URL_FIELD_NUMBER = 13;

        public static final int THIRDPARTYEXPOSEURL_FIELD_NUMBER = 14;

        private static final long serialVersionUID = 0L;

        /**
         * Each parse goes through the stream constructor below, which fills a new Game field by
         * field.
         */
        public static n<Game> PARSER =
                new com.google.protobuf.b<Game>() {
                    @Override
                    public Game parsePartialFrom(
                            com.google.protobuf.d input,
                            com.google.protobuf.e extensionRegistry) {
                        return new Game(input, extensionRegistry);
                    }
                };

        /**
         * This instance is built with the noInit constructor, which sets nothing; the static block
         * below fills its fields through initFields(). Java runs static initializers in textual
         * order, so this declaration must stay above that block.
         */
        private static final Game defaultInstance = new Game(true);

        private byte memoizedIsInitialized = -1;

        private int memoizedSerializedSize = -1;

        private int bitField0_;

        private Object thirdpartyExposeUrl_;

        private Object url_;

        private Object rightScore_;

        private Object rightLogo_;

        private Object rightName_;

        private Object rightId_;

        private Object leftScore_;

        private Object leftLogo_;

        private Object leftName_;

        private Object leftId_;

        private int time_;

        private int status_;

        private Object name_;

        private Object id_;

        static {
            defaultInstance.initFields();
        }

        private Game(GeneratedMessageLite.a builder) {
            super(builder);
        }

        /**
         * The flag is ignored; this constructor only exists to build the default instance without
         * running initFields().
         */
        private Game(boolean noInit) {
        }

        public static Game getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Game getDefaultInstanceForType() {
            return defaultInstance;
        }

        // Reads fields by wire tag until the input ends or an unknown field can't be kept.
        private Game(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry) {
            // initFields() runs before any tag is read, so fields missing from the input keep
            // their defaults.
            try {
                initFields();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            // Each tag is the field number shifted left by 3, or'ed with the wire
                            // type. For example, 10 = 1<<3|2 is the length-delimited id, 24 =
                            // 3<<3|0 is the varint status, and 114 = 14<<3|2 is
                            // thirdpartyExposeUrl. A tag of 0 stops the loop.
                            int tag = input.Jx();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    // A repeated tag overwrites the earlier value; the presence
                                    // bit simply stays set.
                                    bitField0_ |= 0x00000001;
                                    id_ = input.JF();
                                    break;
                                case 18:
                                    bitField0_ |= 0x00000002;
                                    name_ = input.JF();
                                    break;
                                case 24:
                                    bitField0_ |= 0x00000004;
                                    status_ = input.JB();
                                    break;
                                case 32:
                                    bitField0_ |= 0x00000008;
                                    time_ = input.JB();
                                    break;
                                case 42:
                                    bitField0_ |= 0x00000010;
                                    leftId_ = input.JF();
                                    break;
                                case 50:
                                    bitField0_ |= 0x00000020;
                                    leftName_ = input.JF();
                                    break;
                                case 58:
                                    bitField0_ |= 0x00000040;
                                    leftLogo_ = input.JF();
                                    break;
                                case 66:
                                    bitField0_ |= 0x00000080;
                                    leftScore_ = input.JF();
                                    break;
                                case 74:
                                    bitField0_ |= 0x00000100;
                                    rightId_ = input.JF();
                                    break;
                                case 82:
                                    bitField0_ |= 0x00000200;
                                    rightName_ = input.JF();
                                    break;
                                case 90:
                                    bitField0_ |= 0x00000400;
                                    rightLogo_ = input.JF();
                                    break;
                                case 98:
                                    bitField0_ |= 0x00000800;
                                    rightScore_ = input.JF();
                                    break;
                                case 106:
                                    bitField0_ |= 0x00001000;
                                    url_ = input.JF();
                                    break;
                                case 114:
                                    bitField0_ |= 0x00002000;
                                    thirdpartyExposeUrl_ = input.JF();
                                    break;
                                default:
                                    // Unrecognized tags go to parseUnknownField. A false return
                                    // ends the loop, keeping the fields read so far.
                                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached to the exception, so callers
                            // can still see what was read before the failure.
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e) {
                            // Other IOExceptions are rewrapped so callers get one exception type,
                            // with the partial message attached.
                            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable e) {
                        // Extensions are made immutable on every exit, including a failed parse,
                        // before the throwable propagates.
                        makeExtensionsImmutable();
                        throw e;
                    }
                }
                makeExtensionsImmutable();
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        @Override
        public n<Game> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasId() {

            return ((bitField0_ & 0x00000001) == 0x00000001);

        }

        @Override
        public String getId() {
            Object ref = id_;
            // id_ holds either a String or a c. A String is returned as is. A c is turned into a
            // String with Jq(), and that String is cached only when Jr() is true; otherwise every
            // call converts again.
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    id_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.c
            getIdBytes() {
            Object ref = id_;
            // The c form is cached in id_ so repeated byte reads reuse it. A later getId() then
            // has to convert again, so alternating the two getters converts on every call.
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                id_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        @Override
        public boolean hasName() {

            return ((bitField0_ & 0x00000002) == 0x00000002);

        }

        @Override
        public String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    name_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.c
            getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                name_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        @Override
        public boolean hasStatus() {

            return ((bitField0_ & 0x00000004) == 0x00000004);

        }

        /**
         * status_ has no String/c split; it is returned directly, and it reads as the initFields
         * default when the field was absent.
         */
        @Override
        public int getStatus() {

            return status_;
        }

        @Override
        public boolean hasTime() {

            return ((bitField0_ & 0x00000008) == 0x00000008);

        }

        @Override
        public int getTime() {

            return time_;
        }

        @Override
        public boolean hasLeftId() {

            return ((bitField0_ & 0x00000010) == 0x00000010);

        }

        @Override
        public String getLeftId() {
            Object ref = leftId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    leftId_ = s;
                }
                return s;
            }
        }
    }
}
