package com.coloros.yoli.network.pb;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.i;
import com.google.protobuf.j;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder class for the feed-list message types. It has no state of its own.
 */
public final class PbFeedList {

    /**
     * Feed article message. Every field is read and changed through the nested Builder.
     */
    public static final class Article extends
            GeneratedMessageLite implements
            ArticleOrBuilder {
        private int bitField0_;
        /**
         * The Object-typed fields hold either a String or a com.google.protobuf.c. The Builder's
         * getters show how one form is swapped for the other on demand.
         */
        private Object pageId_;
        private Object label_;
        private List<Hyperlink> hyperlinks_;
        private List<Video> videos_;
        private int styleType_;
        private Object feedbackUrl_;
        private int enableFeedback_;
        private int cmtEnabled_;
        private Object cmtUrl_;
        private int shareCnt_;
        private int viewCnt_;
        private int dislikeCnt_;
        private int likeCnt_;
        private int cmtCnt_;
        private Object elapseTime_;
        private int publishTime_;
        private Object editorNickname_;
        private int contentType_;
        private Object titleIcon_;
        private Object sourceName_;
        private j category_;

        /**
         * Mutable builder for Article. Every setter, adder and clearer returns this, so calls can
         * be chained.
         */
        public static final class Builder extends
                GeneratedMessageLite.a implements
                ArticleOrBuilder {

            /**
             * Each field owns one bit in bitField0_, from 0x00000020 (category) up to 0x02000000
             * (pageId). Scalar and string fields use it as a "has" flag. For the three lists it
             * marks that the builder owns a private mutable copy. Example: setSourceName then
             * setContentType gives 0x40 | 0x100 = 0x140. A later clearSourceName gives 0x140 &
             * ~0x40 = 0x100, so hasContentType() stays true.
             */
            private int bitField0_;
            private int cmtCnt_;
            private int cmtEnabled_;
            private int contentType_;
            private int dislikeCnt_;
            private int enableFeedback_;
            private int likeCnt_;
            private int publishTime_;
            private int shareCnt_;
            private int styleType_;
            private int viewCnt_;
            /**
             * clearCategory puts back this same initial value, so a cleared builder and a fresh
             * one start alike.
             */
            private j category_ = i.buQ;
            private Object sourceName_ = "";
            private Object titleIcon_ = "";
            private Object editorNickname_ = "";
            private Object elapseTime_ = "";
            private Object cmtUrl_ = "";
            private Object feedbackUrl_ = "";
            private Object label_ = "";
            private Object pageId_ = "";

            /**
             * ensureCategoryIsMutable runs before the add, so the values are written into the
             * builder's own list and never into the initial shared value.
             */
            public Builder addAllCategory(
                    Iterable<String> values) {
                ensureCategoryIsMutable();
                GeneratedMessageLite.a.addAll(
                        values, category_);
                return this;
            }

            /**
             * Resets the value and bit 0x00000020 together, so the bit never describes a list the
             * field no longer holds.
             */
            public Builder clearCategory() {
                category_ = i.buQ;
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            /**
             * The null check comes before ensureCategoryIsMutable, so a null argument throws
             * without changing the builder.
             */
            public Builder addCategoryBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCategoryIsMutable();
                category_.d(value);
                return this;
            }

            @Override
            public boolean hasSourceName() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            /**
             * sourceName_ may hold a String or a c. The first string read replaces the stored c
             * with the String it got, so later reads skip the conversion. Reading therefore writes
             * the field.
             */
            @Override
            public String getSourceName() {
                java.lang.Object ref = sourceName_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.c bs =
                            (com.google.protobuf.c) ref;
                    String s = bs.Jq();
                    sourceName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * This is the mirror of getSourceName: a stored String is swapped for a c. Alternating
             * the two getters converts on every call.
             */
            @Override
            public com.google.protobuf.c getSourceNameBytes() {
                java.lang.Object ref = sourceName_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    sourceName_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            /**
             * A null value throws NullPointerException before the bit is set, so a failed call
             * leaves has and value untouched. An empty string is accepted and still sets the bit.
             */
            public Builder setSourceName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                sourceName_ = value;
                return this;
            }

            /**
             * The cleared value is taken from Article's default instance rather than a literal, so
             * it always matches what an unset Article reports.
             */
            public Builder clearSourceName() {
                bitField0_ = (bitField0_ & ~0x00000040);
                sourceName_ = Article.getDefaultInstance().getSourceName();
                return this;
            }

            /**
             * The c is stored as given. It is converted only when getSourceName() is next called.
             */
            public Builder setSourceNameBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                sourceName_ = value;
                return this;
            }

            @Override
            public boolean hasTitleIcon() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            /**
             * This uses the same String/c swap as getSourceName, with bit 0x00000080.
             */
            @Override
            public String getTitleIcon() {
                java.lang.Object ref = titleIcon_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.c bs =
                            (com.google.protobuf.c) ref;
                    String s = bs.Jq();
                    titleIcon_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.c getTitleIconBytes() {
                java.lang.Object ref = titleIcon_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    titleIcon_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            public Builder setTitleIcon(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                titleIcon_ = value;
                return this;
            }

            public Builder clearTitleIcon() {
                bitField0_ = (bitField0_ & ~0x00000080);
                titleIcon_ = Article.getDefaultInstance().getTitleIcon();
                return this;
            }

            public Builder setTitleIconBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                titleIcon_ = value;
                return this;
            }

            @Override
            public boolean hasContentType() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            @Override
            public int getContentType() {
                return contentType_;
            }

            /**
             * Any int is accepted. The bit is set even for 0, so hasContentType() tells an
             * explicit 0 apart from a cleared field.
             */
            public Builder setContentType(int value) {
                bitField0_ |= 0x00000100;
                contentType_ = value;
                return this;
            }

            /**
             * Clearing both drops the bit and zeroes the value. After this, getContentType()
             * returns 0 with hasContentType() false.
             */
            public Builder clearContentType() {
                bitField0_ = (bitField0_ & ~0x00000100);
                contentType_ = 0;
                return this;
            }

            @Override
            public boolean hasEditorNickname() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            @Override
            public String getEditorNickname() {
                java.lang.Object ref = editorNickname_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.c bs =
                            (com.google.protobuf.c) ref;
                    String s = bs.Jq();
                    editorNickname_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.c getEditorNicknameBytes() {
                java.lang.Object ref = editorNickname_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    editorNickname_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            public Builder setEditorNickname(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                editorNickname_ = value;
                return this;
            }

            public Builder clearEditorNickname() {
                bitField0_ = (bitField0_ & ~0x00000200);
                editorNickname_ = Article.getDefaultInstance().getEditorNickname();
                return this;
            }

            public Builder setEditorNicknameBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                editorNickname_ = value;
                return this;
            }

            @Override
            public boolean hasPublishTime() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }

            @Override
            public int getPublishTime() {
                return publishTime_;
            }

            /**
             * No range or sign check is made. The int is stored as passed, and the bit is set even
             * for 0.
             */
            public Builder setPublishTime(int value) {
                bitField0_ |= 0x00000400;
                publishTime_ = value;
                return this;
            }

            public Builder clearPublishTime() {
                bitField0_ = (bitField0_ & ~0x00000400);
                publishTime_ = 0;
                return this;
            }

            @Override
            public boolean hasElapseTime() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }

            @Override
            public String getElapseTime() {
                java.lang.Object ref = elapseTime_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.c bs =
                            (com.google.protobuf.c) ref;
                    String s = bs.Jq();
                    elapseTime_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.c getElapseTimeBytes() {
                java.lang.Object ref = elapseTime_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    elapseTime_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            public Builder setElapseTime(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000800;
                elapseTime_ = value;
                return this;
            }

            public Builder clearElapseTime() {
                bitField0_ = (bitField0_ & ~0x00000800);
                elapseTime_ = Article.getDefaultInstance().getElapseTime();
                return this;
            }

            public Builder setElapseTimeBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000800;
                elapseTime_ = value;
                return this;
            }

            @Override
            public boolean hasCmtCnt() {
                return ((bitField0_ & 0x00001000) == 0x00001000);
            }

            @Override
            public int getCmtCnt() {
                return cmtCnt_;
            }

            /**
             * The counters take any int, negative ones included. The builder does no clamping or
             * validation.
             */
            public Builder setCmtCnt(int value) {
                bitField0_ |= 0x00001000;
                cmtCnt_ = value;
                return this;
            }

            public Builder clearCmtCnt() {
                bitField0_ = (bitField0_ & ~0x00001000);
                cmtCnt_ = 0;
                return this;
            }

            @Override
            public boolean hasLikeCnt() {
                return ((bitField0_ & 0x00002000) == 0x00002000);
            }

            @Override
            public int getLikeCnt() {
                return likeCnt_;
            }

            public Builder setLikeCnt(int value) {
                bitField0_ |= 0x00002000;
                likeCnt_ = value;
                return this;
            }

            public Builder clearLikeCnt() {
                bitField0_ = (bitField0_ & ~0x00002000);
                likeCnt_ = 0;
                return this;
            }

            @Override
            public boolean hasDislikeCnt() {
                return ((bitField0_ & 0x00004000) == 0x00004000);
            }

            @Override
            public int getDislikeCnt() {
                return dislikeCnt_;
            }

            public Builder setDislikeCnt(int value) {
                bitField0_ |= 0x00004000;
                dislikeCnt_ = value;
                return this;
            }

            public Builder clearDislikeCnt() {
                bitField0_ = (bitField0_ & ~0x00004000);
                dislikeCnt_ = 0;
                return this;
            }

            @Override
            public boolean hasViewCnt() {
                return ((bitField0_ & 0x00008000) == 0x00008000);
            }

            @Override
            public int getViewCnt() {
                return viewCnt_;
            }

            public Builder setViewCnt(int value) {
                bitField0_ |= 0x00008000;
                viewCnt_ = value;
                return this;
            }

            public Builder clearViewCnt() {
                bitField0_ = (bitField0_ & ~0x00008000);
                viewCnt_ = 0;
                return this;
            }

            @Override
            public boolean hasShareCnt() {
                return ((bitField0_ & 0x00010000) == 0x00010000);
            }

            @Override
            public int getShareCnt() {
                return shareCnt_;
            }

            public Builder setShareCnt(int value) {
                bitField0_ |= 0x00010000;
                shareCnt_ = value;
                return this;
            }

            public Builder clearShareCnt() {
                bitField0_ = (bitField0_ & ~0x00010000);
                shareCnt_ = 0;
                return this;
            }

            @Override
            public boolean hasCmtUrl() {
                return ((bitField0_ & 0x00020000) == 0x00020000);
            }

            @Override
            public String getCmtUrl() {
                java.lang.Object ref = cmtUrl_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.c bs =
                            (com.google.protobuf.c) ref;
                    String s = bs.Jq();
                    cmtUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.c getCmtUrlBytes() {
                java.lang.Object ref = cmtUrl_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    cmtUrl_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            public Builder setCmtUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00020000;
                cmtUrl_ = value;
                return this;
            }

            public Builder clearCmtUrl() {
                bitField0_ = (bitField0_ & ~0x00020000);
                cmtUrl_ = Article.getDefaultInstance().getCmtUrl();
                return this;
            }

            public Builder setCmtUrlBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00020000;
                cmtUrl_ = value;
                return this;
            }

            @Override
            public boolean hasCmtEnabled() {
                return ((bitField0_ & 0x00040000) == 0x00040000);
            }

            @Override
            public int getCmtEnabled() {
                return cmtEnabled_;
            }

            /**
             * The flag-like ints (cmtEnabled, enableFeedback) accept any value, not only 0 and 1.
             */
            public Builder setCmtEnabled(int value) {
                bitField0_ |= 0x00040000;
                cmtEnabled_ = value;
                return this;
            }

            public Builder clearCmtEnabled() {
                bitField0_ = (bitField0_ & ~0x00040000);
                cmtEnabled_ = 0;
                return this;
            }

            @Override
            public boolean hasEnableFeedback() {
                return ((bitField0_ & 0x00080000) == 0x00080000);
            }

            @Override
            public int getEnableFeedback() {
                return enableFeedback_;
            }

            public Builder setEnableFeedback(int value) {
                bitField0_ |= 0x00080000;
                enableFeedback_ = value;
                return this;
            }

            public Builder clearEnableFeedback() {
                bitField0_ = (bitField0_ & ~0x00080000);
                enableFeedback_ = 0;
                return this;
            }

            @Override
            public boolean hasFeedbackUrl() {
                return ((bitField0_ & 0x00100000) == 0x00100000);
            }

            @Override
            public String getFeedbackUrl() {
                java.lang.Object ref = feedbackUrl_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.c bs =
                            (com.google.protobuf.c) ref;
                    String s = bs.Jq();
                    feedbackUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.c getFeedbackUrlBytes() {
                java.lang.Object ref = feedbackUrl_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    feedbackUrl_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            public Builder setFeedbackUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00100000;
                feedbackUrl_ = value;
                return this;
            }

            public Builder clearFeedbackUrl() {
                bitField0_ = (bitField0_ & ~0x00100000);
                feedbackUrl_ = Article.getDefaultInstance().getFeedbackUrl();
                return this;
            }

            public Builder setFeedbackUrlBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00100000;
                feedbackUrl_ = value;
                return this;
            }

            @Override
            public boolean hasStyleType() {
                return ((bitField0_ & 0x00200000) == 0x00200000);
            }

            @Override
            public int getStyleType() {
                return styleType_;
            }

            public Builder setStyleType(int value) {
                bitField0_ |= 0x00200000;
                styleType_ = value;
                return this;
            }

            public Builder clearStyleType() {
                bitField0_ = (bitField0_ & ~0x00200000);
                styleType_ = 0;
                return this;
            }

            /**
             * This starts as the shared immutable empty list. Adding to it directly would throw
             * UnsupportedOperationException, so every write goes through ensureVideosIsMutable
             * first.
             */
            private List<Video> videos_ = Collections.emptyList();

            /**
             * This copies on the first write only. For example, the first addVideos copies the
             * empty list into a new ArrayList and sets 0x00400000. The second addVideos sees the
             * bit and reuses that list.
             */
            private void ensureVideosIsMutable() {
                if (!((bitField0_ & 0x00400000) == 0x00400000)) {
                    videos_ = new ArrayList<>(videos_);
                    bitField0_ |= 0x00400000;
                }
            }

            /**
             * This returns a read-only view of whatever list videos_ points to right now. A view
             * taken before the first write, or before clearVideos, still shows the old list
             * because videos_ is replaced then.
             */
            @Override
            public List<Video> getVideosList() {
                return Collections.unmodifiableList(videos_);
            }

            @Override
            public int getVideosCount() {
                return videos_.size();
            }

            /**
             * An index outside 0 to getVideosCount()-1 throws IndexOutOfBoundsException from the
             * list.
             */
            @Override
            public Video getVideos(int index) {
                return videos_.get(index);
            }

            /**
             * The null check runs before the copy, so a null value throws without making videos_
             * mutable.
             */
            public Builder setVideos(
                    int index, Video value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureVideosIsMutable();
                videos_.set(index, value);
                return this;
            }

            /**
             * builderForValue.build() is called now. The list holds what it returned at this
             * moment, not the builder itself.
             */
            public Builder setVideos(
                    int index, Video.Builder builderForValue) {
                ensureVideosIsMutable();
                videos_.set(index, builderForValue.build());
                return this;
            }

            public Builder addVideos(Video value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureVideosIsMutable();
                videos_.add(value);
                return this;
            }

            /**
             * The index may equal getVideosCount() to append. Anything larger, or negative, throws
             * IndexOutOfBoundsException.
             */
            public Builder addVideos(
                    int index, Video value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureVideosIsMutable();
                videos_.add(index, value);
                return this;
            }

            public Builder addVideos(
                    Video.Builder builderForValue) {
                ensureVideosIsMutable();
                videos_.add(builderForValue.build());
                return this;
            }

            public Builder addVideos(
                    int index, Video.Builder builderForValue) {
                ensureVideosIsMutable();
                videos_.add(index, builderForValue.build());
                return this;
            }

            /**
             * The list is made mutable first, so the values are appended to the builder's own
             * copy.
             */
            public Builder addAllVideos(
                    Iterable<? extends Video> values) {
                ensureVideosIsMutable();
                GeneratedMessageLite.a.addAll(
                        values, videos_);
                return this;
            }

            /**
             * The ownership bit must drop along with the list. Otherwise the next add would skip
             * the copy and write into the immutable empty list.
             */
            public Builder clearVideos() {
                videos_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00400000);
                return this;
            }

            /**
             * A bad index throws only after the copy is made. The contents stay the same, but the
             * bit stays set.
             */
            public Builder removeVideos(int index) {
                ensureVideosIsMutable();
                videos_.remove(index);
                return this;
            }

            /**
             * This works like videos_, with bit 0x00800000 marking that the builder owns its copy.
             */
            private List<Hyperlink> hyperlinks_ = Collections.emptyList();

            /**
             * The copy is made once per ownership. clearHyperlinks drops the bit so the next write
             * copies again.
             */
            private void ensureHyperlinksIsMutable() {
                if (!((bitField0_ & 0x00800000) == 0x00800000)) {
                    hyperlinks_ = new ArrayList<>(hyperlinks_);
                    bitField0_ |= 0x00800000;
                }
            }

            @Override
            public List<Hyperlink> getHyperlinksList() {
                // A view taken here does not follow videos-style replacements. After
                // clearHyperlinks or the first write, take a new view.
                return Collections.unmodifiableList(hyperlinks_);
            }

            @Override
            public int getHyperlinksCount() {
                return hyperlinks_.size();
            }

            @Override
            public Hyperlink getHyperlinks(int index) {
                return hyperlinks_.get(index);
            }

            public Builder setHyperlinks(
                    int index, Hyperlink value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHyperlinksIsMutable();
                hyperlinks_.set(index, value);
                return this;
            }

            /**
             * build() is called at the time of the call, and its result is what is stored at
             * index.
             */
            public Builder setHyperlinks(
                    int index, Hyperlink.Builder builderForValue) {
                ensureHyperlinksIsMutable();
                hyperlinks_.set(index, builderForValue.build());
                return this;
            }

            public Builder addHyperlinks(Hyperlink value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHyperlinksIsMutable();
                hyperlinks_.add(value);
                return this;
            }

            public Builder addHyperlinks(
                    int index, Hyperlink value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHyperlinksIsMutable();
                hyperlinks_.add(index, value);
                return this;
            }

            public Builder addHyperlinks(
                    Hyperlink.Builder builderForValue) {
                ensureHyperlinksIsMutable();
                hyperlinks_.add(builderForValue.build());
                return this;
            }

            public Builder addHyperlinks(
                    int index, Hyperlink.Builder builderForValue) {
                ensureHyperlinksIsMutable();
                hyperlinks_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllHyperlinks(
                    Iterable<? extends Hyperlink> values) {
                ensureHyperlinksIsMutable();
                GeneratedMessageLite.a.addAll(
                        values, hyperlinks_);
                return this;
            }

            /**
             * The bit is reset with the list. Without this, the next add would target the shared
             * immutable empty list.
             */
            public Builder clearHyperlinks() {
                hyperlinks_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00800000);
                return this;
            }

            /**
             * An index outside 0 to getHyperlinksCount()-1 throws IndexOutOfBoundsException after
             * the copy has been made.
             */
            public Builder removeHyperlinks(int index) {
                ensureHyperlinksIsMutable();
                hyperlinks_.remove(index);
                return this;
            }

            @Override
            public boolean hasLabel() {
                return ((bitField0_ & 0x01000000) == 0x01000000);
            }

            /**
             * This uses the same String/c swap as getSourceName, with bit 0x01000000.
             */
            @Override
            public String getLabel() {
                java.lang.Object ref = label_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.c bs =
                            (com.google.protobuf.c) ref;
                    String s = bs.Jq();
                    label_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.c getLabelBytes() {
                java.lang.Object ref = label_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    label_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            public Builder setLabel(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x01000000;
                label_ = value;
                return this;
            }

            public Builder clearLabel() {
                bitField0_ = (bitField0_ & ~0x01000000);
                label_ = Article.getDefaultInstance().getLabel();
                return this;
            }

            public Builder setLabelBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x01000000;
                label_ = value;
                return this;
            }

            @Override
            public boolean hasPageId() {
                return ((bitField0_ & 0x02000000) == 0x02000000);
            }

            /**
             * This uses the same String/c swap as getSourceName, with bit 0x02000000. pageId is
             * the highest bit used here.
             */
            @Override
            public String getPageId() {
                java.lang.Object ref = pageId_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.c bs =
                            (com.google.protobuf.c) ref;
                    String s = bs.Jq();
                    pageId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.c getPageIdBytes() {
                java.lang.Object ref = pageId_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    pageId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            public Builder setPageId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x02000000;
                pageId_ = value;
                return this;
            }

            /**
             * The cleared value comes from Article's default instance, like the other string
             * clearers.
             */
            public Builder clearPageId() {
                bitField0_ = (bitField0_ & ~0x02000000);
                pageId_ = Article.getDefaultInstance().getPageId();
                return this;
            }

            public Builder setPageIdBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x02000000;
                pageId_ = value;
                return this;
            }
        }
    }
}
