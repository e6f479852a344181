package com.coloros.yoli.network.pb;

import com.google.protobuf.GeneratedMessageLite;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder class for the feed list message types, such as Article.
 */
public final class PbFeedList {

    /**
     * Text fields are typed Object so each can hold either a String or a com.google.protobuf.c.
     * Presence is kept in bitField0_ and bitField1_, with the same field names as in the Builder.
     */
    public static final class Article extends GeneratedMessageLite implements ArticleOrBuilder {
        private int adTypeCode_;
        private Object adThirdpartyExposeUrl_;
        private Object adThirdpartyclickUrl_;
        private int bitField0_;
        private int bitField1_;
        private Object abstract_;
        private int cmtNumShowType_;
        private Object transparent_;
        private Object source_;
        private List<ImageObj> imageObjs_;
        private boolean isLike_;
        private boolean isDislike_;
        private Object dislikeReasons_;
        private Object statisticsName_;
        private Object adMultiThirdpartyExposeUrl_;
        private Object adMultiThirdpartyclickUrl_;
        private Object labelColour_;

        /**
         * Mutable builder for Article. Each field's presence lives in one bit of bitField0_ or
         * bitField1_. A has method returns true from the first set call until the matching clear,
         * even if the value equals the default.
         */
        public static final class Builder extends GeneratedMessageLite.a implements ArticleOrBuilder {
            private int adTypeCode_ ;
            private Object adThirdpartyExposeUrl_ = "";
            private Object adThirdpartyclickUrl_ = "";
            private int bitField0_;
            private int bitField1_;
            private int cmtNumShowType_;
            private Object transparent_ = "";
            private Object source_ = "";
            /**
             * The builder starts with the shared empty list, and bit 0 of bitField1_ stays clear
             * until a copy is made.
             */
            private List<ImageObj> imageObjs_ = Collections.emptyList();
            private Object abstract_ = "";
            private boolean isLike_ ;
            private boolean isDislike_ ;
            private Object dislikeReasons_ = "";
            private Object statisticsName_ = "";
            private Object adMultiThirdpartyExposeUrl_ = "";
            private Object adMultiThirdpartyclickUrl_ = "";
            private Object labelColour_ = "";

            @Override
            public boolean hasAdTypeCode() {
                // Presence bits for these fields start at bit 26 of bitField0_: 67108864 is 1 <<
                // 26. The expose URL, click URL, transparent, cmtNumShowType and source follow at
                // bits 27 through 31.
                return (this.bitField0_ & 67108864) == 67108864;
            }

            @Override
            public int getAdTypeCode() {
                return this.adTypeCode_;
            }

            /**
             * Any int is accepted, including 0 and negative values. Setting 0 still sets the bit,
             * so hasAdTypeCode becomes true.
             */
            public Builder setAdTypeCode(int value) {
                this.bitField0_ |= 67108864;
                this.adTypeCode_ = value;
                return this;
            }

            public Builder clearAdTypeCode() {
                // -67108865 is ~67108864, so only bit 26 is cleared and every other presence bit
                // keeps its state.
                this.bitField0_ &= -67108865;
                // The value goes back to 0 along with the bit, so getAdTypeCode after a clear
                // reads the same as on a new builder.
                this.adTypeCode_ = 0;
                return this;
            }

            @Override
            public boolean hasAdThirdpartyExposeUrl() {
                return (this.bitField0_ & 134217728) == 134217728;
            }

            @Override
            public String getAdThirdpartyExposeUrl() {
                Object ref = this.adThirdpartyExposeUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                // The field holds either a String or a com.google.protobuf.c. Whichever form is
                // read last replaces the stored one, so alternating this getter with the Bytes
                // getter converts every time.
                com.google.protobuf.c bs = (com.google.protobuf.c) ref;
                String s = bs.Jq();
                this.adThirdpartyExposeUrl_ = s;
                return s;
            }

            @Override
            public com.google.protobuf.c getAdThirdpartyExposeUrlBytes() {
                Object ref = this.adThirdpartyExposeUrl_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.c) ref;
                }
                // The converted value is stored back, so a later String getter call converts
                // again. Neither getter touches the presence bit.
                com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                this.adThirdpartyExposeUrl_ = b;
                return b;
            }

            public Builder setAdThirdpartyExposeUrl(String value) {
                // A null value throws before the presence bit is set, so a failed call leaves the
                // builder unchanged. The String and Bytes setters both set the same bit, 134217728
                // (1 << 27).
                if (value != null) {
                    this.bitField0_ |= 134217728;
                    this.adThirdpartyExposeUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearAdThirdpartyExposeUrl() {
                this.bitField0_ &= -134217729;
                // The cleared value comes from the default instance rather than a literal, so a
                // cleared field reads the same as one never set.
                this.adThirdpartyExposeUrl_ = Article.getDefaultInstance().getAdThirdpartyExposeUrl();
                return this;
            }

            public Builder setAdThirdpartyExposeUrlBytes(com.google.protobuf.c value) {
                if (value != null) {
                    this.bitField0_ |= 134217728;
                    this.adThirdpartyExposeUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasAdThirdpartyclickUrl() {
                return (this.bitField0_ & 268435456) == 268435456;
            }

            @Override
            public String getAdThirdpartyclickUrl() {
                // Same String-or-c caching as getAdThirdpartyExposeUrl, on its own field.
                Object ref = this.adThirdpartyclickUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                com.google.protobuf.c bs = (com.google.protobuf.c) ref;
                String s = bs.Jq();
                this.adThirdpartyclickUrl_ = s;
                return s;
            }

            @Override
            public com.google.protobuf.c getAdThirdpartyclickUrlBytes() {
                Object ref = this.adThirdpartyclickUrl_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.c) ref;
                }
                com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                this.adThirdpartyclickUrl_ = b;
                return b;
            }

            public Builder setAdThirdpartyclickUrl(String value) {
                if (value != null) {
                    // 268435456 is 1 << 28; clearAdThirdpartyclickUrl removes it with -268435457,
                    // which is ~268435456.
                    this.bitField0_ |= 268435456;
                    this.adThirdpartyclickUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearAdThirdpartyclickUrl() {
                this.bitField0_ &= -268435457;
                this.adThirdpartyclickUrl_ = Article.getDefaultInstance().getAdThirdpartyclickUrl();
                return this;
            }

            public Builder setAdThirdpartyclickUrlBytes(com.google.protobuf.c value) {
                if (value != null) {
                    this.bitField0_ |= 268435456;
                    this.adThirdpartyclickUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasTransparent() {
                return (this.bitField0_ & 536870912) == 536870912;
            }

            @Override
            public String getTransparent() {
                Object ref = this.transparent_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                com.google.protobuf.c bs = (com.google.protobuf.c) ref;
                String s = bs.Jq();
                this.transparent_ = s;
                return s;
            }

            @Override
            public com.google.protobuf.c getTransparentBytes() {
                Object ref = this.transparent_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.c) ref;
                }
                com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                this.transparent_ = b;
                return b;
            }

            public Builder setTransparent(String value) {
                if (value != null) {
                    // 536870912 is 1 << 29, the transparent bit. The Bytes setter below uses the
                    // same bit, so either setter makes hasTransparent true.
                    this.bitField0_ |= 536870912;
                    this.transparent_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearTransparent() {
                this.bitField0_ &= -536870913;
                this.transparent_ = Article.getDefaultInstance().getTransparent();
                return this;
            }

            public Builder setTransparentBytes(com.google.protobuf.c value) {
                if (value != null) {
                    this.bitField0_ |= 536870912;
                    this.transparent_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasCmtNumShowType() {
                // 1073741824 is 1 << 30, the highest presence bit below the sign bit.
                return (this.bitField0_ & 1073741824) == 1073741824;
            }

            @Override
            public int getCmtNumShowType() {
                return this.cmtNumShowType_;
            }

            public Builder setCmtNumShowType(int value) {
                // No range check, so any int is stored as given.
                this.bitField0_ |= 1073741824;
                this.cmtNumShowType_ = value;
                return this;
            }

            public Builder clearCmtNumShowType() {
                this.bitField0_ &= -1073741825;
                this.cmtNumShowType_ = 0;
                return this;
            }

            @Override
            public boolean hasSource() {
                // Integer.MIN_VALUE is 1 << 31, the sign bit. The test uses == rather than > 0
                // because bitField0_ is negative whenever source is set.
                return (this.bitField0_ & Integer.MIN_VALUE) == Integer.MIN_VALUE;
            }

            @Override
            public String getSource() {
                Object ref = this.source_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                com.google.protobuf.c bs = (com.google.protobuf.c) ref;
                String s = bs.Jq();
                this.source_ = s;
                return s;
            }

            @Override
            public com.google.protobuf.c getSourceBytes() {
                Object ref = this.source_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.c) ref;
                }
                com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                this.source_ = b;
                return b;
            }

            public Builder setSource(String value) {
                if (value != null) {
                    this.bitField0_ |= Integer.MIN_VALUE;
                    this.source_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearSource() {
                // Integer.MAX_VALUE is ~Integer.MIN_VALUE, so only bit 31 is cleared.
                this.bitField0_ &= Integer.MAX_VALUE;
                this.source_ = Article.getDefaultInstance().getSource();
                return this;
            }

            public Builder setSourceBytes(com.google.protobuf.c value) {
                if (value != null) {
                    this.bitField0_ |= Integer.MIN_VALUE;
                    this.source_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            // Copies the shared list into a private one before the first change.
            private void ensureImageObjsIsMutable() {
                // Bit 0 of bitField1_ records that imageObjs_ is this builder's own ArrayList; it
                // is not a presence flag. Until the bit is set, the list may be
                // Collections.emptyList(), which throws UnsupportedOperationException on add, set
                // or remove. Every mutator below therefore calls this first.
                if ((this.bitField1_ & 1) != 1) {
                    this.imageObjs_ = new ArrayList<>(this.imageObjs_);
                    this.bitField1_ |= 1;
                }
            }

            @Override
            public List<ImageObj> getImageObjsList() {
                // The wrapper is a read-only view, not a copy. Once the list is private, later
                // adds through this builder show up in a list returned earlier.
                return Collections.unmodifiableList(this.imageObjs_);
            }

            @Override
            public int getImageObjsCount() {
                return this.imageObjs_.size();
            }

            @Override
            public ImageObj getImageObjs(int index) {
                // An index outside 0 to getImageObjsCount() - 1 throws IndexOutOfBoundsException.
                return this.imageObjs_.get(index);
            }

            public Builder setImageObjs(int index, ImageObj value) {
                if (value != null) {
                    ensureImageObjsIsMutable();
                    this.imageObjs_.set(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * There is no null check here. A null builder fails with NullPointerException at
             * build(), after ensureImageObjsIsMutable has already copied the list.
             */
            public Builder setImageObjs(int index, ImageObj.Builder builderForValue) {
                ensureImageObjsIsMutable();
                this.imageObjs_.set(index, builderForValue.build());
                return this;
            }

            public Builder addImageObjs(ImageObj value) {
                if (value != null) {
                    ensureImageObjsIsMutable();
                    this.imageObjs_.add(value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder addImageObjs(int index, ImageObj value) {
                if (value != null) {
                    ensureImageObjsIsMutable();
                    // index may equal the current count, which appends. A negative or larger index
                    // throws IndexOutOfBoundsException after the list has already been copied.
                    this.imageObjs_.add(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder addImageObjs(ImageObj.Builder builderForValue) {
                ensureImageObjsIsMutable();
                this.imageObjs_.add(builderForValue.build());
                return this;
            }

            public Builder addImageObjs(int index, ImageObj.Builder builderForValue) {
                ensureImageObjsIsMutable();
                this.imageObjs_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllImageObjs(Iterable<? extends ImageObj> values) {
                // The list is made private before the call, so the values go into this builder's
                // own ArrayList and not into the shared empty list.
                ensureImageObjsIsMutable();
                GeneratedMessageLite.a.addAll(values, this.imageObjs_);
                return this;
            }

            public Builder clearImageObjs() {
                // This drops back to the shared empty list and clears bit 0 (-2 is ~1), so the
                // next change makes a fresh copy again.
                this.imageObjs_ = Collections.emptyList();
                this.bitField1_ &= -2;
                return this;
            }

            public Builder removeImageObjs(int index) {
                // This copies first even when index is out of range, so a failed remove still
                // leaves bit 0 set.
                ensureImageObjsIsMutable();
                this.imageObjs_.remove(index);
                return this;
            }

            @Override
            public boolean hasAbstract() {
                // bitField1_ presence bits start at bit 1 because bit 0 tracks ownership of
                // imageObjs_. The masks are: abstract 2, isLike 4, isDislike 8, dislikeReasons 16,
                // statisticsName 32, the two multi URLs 64 and 128, labelColour 256.
                return (this.bitField1_ & 2) == 2;
            }

            @Override
            public String getAbstract() {
                Object ref = this.abstract_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                com.google.protobuf.c bs = (com.google.protobuf.c) ref;
                String s = bs.Jq();
                this.abstract_ = s;
                return s;
            }

            @Override
            public com.google.protobuf.c getAbstractBytes() {
                Object ref = this.abstract_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.c) ref;
                }
                com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                this.abstract_ = b;
                return b;
            }

            public Builder setAbstract(String value) {
                if (value != null) {
                    this.bitField1_ |= 2;
                    this.abstract_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearAbstract() {
                // -3 is ~2, so only the abstract bit is cleared; bit 0 for imageObjs_ keeps its
                // state.
                this.bitField1_ &= -3;
                this.abstract_ = Article.getDefaultInstance().getAbstract();
                return this;
            }

            public Builder setAbstractBytes(com.google.protobuf.c value) {
                if (value != null) {
                    this.bitField1_ |= 2;
                    this.abstract_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasIsLike() {
                return (this.bitField1_ & 4) == 4;
            }

            @Override
            public boolean getIsLike() {
                return this.isLike_;
            }

            public Builder setIsLike(boolean value) {
                // Setting false still sets bit 4, so hasIsLike tells an explicit false apart from
                // an unset field.
                this.bitField1_ |= 4;
                this.isLike_ = value;
                return this;
            }

            public Builder clearIsLike() {
                this.bitField1_ &= -5;
                // After a clear, isLike reads false exactly like a field that was never set.
                this.isLike_ = false;
                return this;
            }

            @Override
            public boolean hasIsDislike() {
                return (this.bitField1_ & 8) == 8;
            }

            @Override
            public boolean getIsDislike() {
                return this.isDislike_;
            }

            public Builder setIsDislike(boolean value) {
                this.bitField1_ |= 8;
                this.isDislike_ = value;
                return this;
            }

            public Builder clearIsDislike() {
                this.bitField1_ &= -9;
                this.isDislike_ = false;
                return this;
            }

            @Override
            public boolean hasDislikeReasons() {
                return (this.bitField1_ & 16) == 16;
            }

            @Override
            public String getDislikeReasons() {
                Object ref = this.dislikeReasons_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                com.google.protobuf.c bs = (com.google.protobuf.c) ref;
                String s = bs.Jq();
                this.dislikeReasons_ = s;
                return s;
            }

            @Override
            public com.google.protobuf.c getDislikeReasonsBytes() {
                Object ref = this.dislikeReasons_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.c) ref;
                }
                com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                this.dislikeReasons_ = b;
                return b;
            }

            public Builder setDislikeReasons(String value) {
                if (value != null) {
                    this.bitField1_ |= 16;
                    this.dislikeReasons_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearDislikeReasons() {
                // -17 is ~16, so only the dislikeReasons bit is cleared.
                this.bitField1_ &= -17;
                this.dislikeReasons_ = Article.getDefaultInstance().getDislikeReasons();
                return this;
            }

            public Builder setDislikeReasonsBytes(com.google.protobuf.c value) {
                if (value != null) {
                    this.bitField1_ |= 16;
                    this.dislikeReasons_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasStatisticsName() {
                return (this.bitField1_ & 32) == 32;
            }

            @Override
            public String getStatisticsName() {
                Object ref = this.statisticsName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                com.google.protobuf.c bs = (com.google.protobuf.c) ref;
                String s = bs.Jq();
                this.statisticsName_ = s;
                return s;
            }

            @Override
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
                if (value != null) {
                    this.bitField1_ |= 32;
                    this.statisticsName_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearStatisticsName() {
                // -33 is ~32, so only the statisticsName bit is cleared.
                this.bitField1_ &= -33;
                this.statisticsName_ = Article.getDefaultInstance().getStatisticsName();
                return this;
            }

            public Builder setStatisticsNameBytes(com.google.protobuf.c value) {
                if (value != null) {
                    this.bitField1_ |= 32;
                    this.statisticsName_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasAdMultiThirdpartyExposeUrl() {
                return (this.bitField1_ & 64) == 64;
            }

            @Override
            public String getAdMultiThirdpartyExposeUrl() {
                Object ref = this.adMultiThirdpartyExposeUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                com.google.protobuf.c bs = (com.google.protobuf.c) ref;
                String s = bs.Jq();
                this.adMultiThirdpartyExposeUrl_ = s;
                return s;
            }

            @Override
            public com.google.protobuf.c getAdMultiThirdpartyExposeUrlBytes() {
                Object ref = this.adMultiThirdpartyExposeUrl_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.c) ref;
                }
                com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                this.adMultiThirdpartyExposeUrl_ = b;
                return b;
            }

            public Builder setAdMultiThirdpartyExposeUrl(String value) {
                if (value != null) {
                    this.bitField1_ |= 64;
                    this.adMultiThirdpartyExposeUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearAdMultiThirdpartyExposeUrl() {
                // -65 is ~64, so only the multi expose URL bit is cleared.
                this.bitField1_ &= -65;
                this.adMultiThirdpartyExposeUrl_ = Article.getDefaultInstance().getAdMultiThirdpartyExposeUrl();
                return this;
            }

            public Builder setAdMultiThirdpartyExposeUrlBytes(com.google.protobuf.c value) {
                if (value != null) {
                    this.bitField1_ |= 64;
                    this.adMultiThirdpartyExposeUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasAdMultiThirdpartyclickUrl() {
                return (this.bitField1_ & 128) == 128;
            }

            @Override
            public String getAdMultiThirdpartyclickUrl() {
                Object ref = this.adMultiThirdpartyclickUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                com.google.protobuf.c bs = (com.google.protobuf.c) ref;
                String s = bs.Jq();
                this.adMultiThirdpartyclickUrl_ = s;
                return s;
            }

            @Override
            public com.google.protobuf.c getAdMultiThirdpartyclickUrlBytes() {
                Object ref = this.adMultiThirdpartyclickUrl_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.c) ref;
                }
                com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                this.adMultiThirdpartyclickUrl_ = b;
                return b;
            }

            public Builder setAdMultiThirdpartyclickUrl(String value) {
                if (value != null) {
                    this.bitField1_ |= 128;
                    this.adMultiThirdpartyclickUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearAdMultiThirdpartyclickUrl() {
                // -129 is ~128, so only the multi click URL bit is cleared.
                this.bitField1_ &= -129;
                this.adMultiThirdpartyclickUrl_ = Article.getDefaultInstance().getAdMultiThirdpartyclickUrl();
                return this;
            }

            public Builder setAdMultiThirdpartyclickUrlBytes(com.google.protobuf.c value) {
                if (value != null) {
                    this.bitField1_ |= 128;
                    this.adMultiThirdpartyclickUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasLabelColour() {
                return (this.bitField1_ & 256) == 256;
            }

            @Override
            public String getLabelColour() {
                Object ref = this.labelColour_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                com.google.protobuf.c bs = (com.google.protobuf.c) ref;
                String s = bs.Jq();
                this.labelColour_ = s;
                return s;
            }

            @Override
            public com.google.protobuf.c getLabelColourBytes() {
                Object ref = this.labelColour_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.c) ref;
                }
                com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                this.labelColour_ = b;
                return b;
            }

            public Builder setLabelColour(String value) {
                if (value != null) {
                    this.bitField1_ |= 256;
                    this.labelColour_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearLabelColour() {
                // -257 is ~256, so only the labelColour bit is cleared.
                this.bitField1_ &= -257;
                this.labelColour_ = Article.getDefaultInstance().getLabelColour();
                return this;
            }

            public Builder setLabelColourBytes(com.google.protobuf.c value) {
                if (value != null) {
                    this.bitField1_ |= 256;
                    this.labelColour_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasPkg() {
                // Bit 512 (1 << 9) of bitField1_ is the pkg presence bit.
                return (this.bitField1_ & 512) == 512;
            }

        }
    }
}
