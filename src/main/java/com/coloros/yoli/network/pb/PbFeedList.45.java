package com.coloros.yoli.network.pb;

import com.google.protobuf.GeneratedMessageLite;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder class; the message types are reached through it, as in PbFeedList.Article.
 */
public final class PbFeedList {

    /**
     * Article message. Its fields mirror those of its Builder below, where the meaning of each bit
     * in bitField1_ can be seen.
     */
    public static final class Article extends GeneratedMessageLite implements ArticleOrBuilder {
        private int bitField1_;
        private int pkgSize_;
        private Object deeplink_;
        private List<ReasonObj> filterWords_;
        private int titleSn_;
        private int validTime_;
        private LabelObj downloadLabel_;
        private Object statCode_;
        private List<LabelObj> rightLabels_;
        private List<LabelObj> leftLabels_;
        private Object pkgName_;
        private Object mask_;
        private List<Corner> corner_;
        private Column column_;
        private int rating_;
        private Object thirdpartyExposeUrl_;
        private Object pkg_;

        /**
         * Mutable builder for Article. bitField1_ packs one bit per field, from 0x200 (pkg) up to
         * 0x1000000 (pkgSize). For string, int and message fields the bit means "set". For the
         * four list fields it means the builder owns a private ArrayList. Giving two fields the
         * same bit would corrupt both.
         */
        public static final class Builder extends GeneratedMessageLite.a implements ArticleOrBuilder {
            /**
             * No accessor in this builder reads or writes the bits below 0x200.
             */
            private int bitField1_;
            private int pkgSize_;
            private int rating_;
            private int titleSn_;
            private int validTime_;
            // String fields hold either a String or its byte form, converted lazily on access.
            private Object pkg_ = "";
            private Object thirdpartyExposeUrl_ = "";
            private Column column_ = Column.getDefaultInstance();
            private List<Corner> corner_ = Collections.emptyList();
            private Object mask_ = "";
            private Object pkgName_ = "";
            private List<LabelObj> leftLabels_ = Collections.emptyList();
            private List<LabelObj> rightLabels_ = Collections.emptyList();
            private Object statCode_ = "";
            private LabelObj downloadLabel_ = LabelObj.getDefaultInstance();
            private List<ReasonObj> filterWords_ = Collections.emptyList();
            private Object deeplink_ = "";

            @Override
            public String getPkg() {
                Object ref = this.pkg_;
                if (!(ref instanceof String)) {
                    // The byte form is replaced by the decoded String. A later getPkgBytes call
                    // swaps it back, so the stored form follows whichever accessor ran last.
                    String s = ((com.google.protobuf.c) ref).Jq();
                    this.pkg_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.c getPkgBytes() {
                Object ref = this.pkg_;
                if (ref instanceof String) {
                    // The String is replaced by its byte form, so repeated byte reads reuse one
                    // object until getPkg swaps it back.
                    com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                    this.pkg_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            /**
             * Null is rejected before the presence bit is touched, so a failed call leaves the
             * builder unchanged.
             */
            public Builder setPkg(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // 512 is 0x200, the pkg presence bit.
                this.bitField1_ |= 512;
                this.pkg_ = value;
                return this;
            }

            public Builder clearPkg() {
                // 0xFFFFFDFF is ~0x200. It clears only the pkg bit and keeps the bits of every
                // other field.
                this.bitField1_ &= 0xFFFFFDFF;
                // The field is reset from the default instance rather than from a literal, so a
                // cleared builder reports the same value as an Article where pkg was never set.
                this.pkg_ = Article.getDefaultInstance().getPkg();
                return this;
            }

            /**
             * The bytes are stored as given. Conversion to a String waits until getPkg is called.
             */
            public Builder setPkgBytes(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField1_ |= 512;
                this.pkg_ = value;
                return this;
            }

            @Override
            public boolean hasThirdpartyExposeUrl() {
                // 0x400 and 1024 are the same bit. The test is true only when
                // setThirdpartyExposeUrl or its bytes variant has run since the last clear.
                return (this.bitField1_ & 0x400) == 1024;
            }

            @Override
            public String getThirdpartyExposeUrl() {
                Object ref = this.thirdpartyExposeUrl_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    this.thirdpartyExposeUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.c getThirdpartyExposeUrlBytes() {
                Object ref = this.thirdpartyExposeUrl_;
                if (ref instanceof String) {
                    com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                    this.thirdpartyExposeUrl_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            public Builder setThirdpartyExposeUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField1_ |= 1024;
                this.thirdpartyExposeUrl_ = value;
                return this;
            }

            public Builder clearThirdpartyExposeUrl() {
                // 0xFFFFFBFF is ~0x400, so only the thirdpartyExposeUrl bit is dropped.
                this.bitField1_ &= 0xFFFFFBFF;
                this.thirdpartyExposeUrl_ = Article.getDefaultInstance().getThirdpartyExposeUrl();
                return this;
            }

            public Builder setThirdpartyExposeUrlBytes(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField1_ |= 1024;
                this.thirdpartyExposeUrl_ = value;
                return this;
            }

            @Override
            public boolean hasRating() {
                // getRating returns 0 both when rating is unset and when it was set to 0. Only
                // hasRating tells the two apart.
                return (this.bitField1_ & 0x800) == 2048;
            }

            @Override
            public int getRating() {
                return this.rating_;
            }

            /**
             * Setting 0 still marks the field present.
             */
            public Builder setRating(int value) {
                this.bitField1_ |= 2048;
                this.rating_ = value;
                return this;
            }

            public Builder clearRating() {
                // Clears bit 0x800 and zeroes the value, so hasRating is false and getRating
                // returns 0.
                this.bitField1_ &= 0xFFFFF7FF;
                this.rating_ = 0;
                return this;
            }

            @Override
            public boolean hasColumn() {
                // Bit 0x1000 marks column as set. Before that, getColumn returns the default
                // instance, never null.
                return (this.bitField1_ & 0x1000) == 4096;
            }

            @Override
            public Column getColumn() {
                return this.column_;
            }

            /**
             * The reference is stored as given. Null is refused, so getColumn never returns null.
             */
            public Builder setColumn(Column value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.column_ = value;
                this.bitField1_ |= 4096;
                return this;
            }

            /**
             * The builder is built at call time. Changes made to builderForValue afterwards do not
             * reach this field.
             */
            public Builder setColumn(Column.Builder builderForValue) {
                this.column_ = builderForValue.build();
                this.bitField1_ |= 4096;
                return this;
            }

            /**
             * A field-by-field merge happens only when a non-default Column is already set.
             * Otherwise the argument simply replaces the current value. The default check compares
             * references, so a separately built empty Column still takes the merge path.
             */
            public Builder mergeColumn(Column column) {
                if ((this.bitField1_ & 4096) == 4096 && this.column_ != Column.getDefaultInstance()) {
                    // buildPartial keeps the merged Column even if it is not fully initialized.
                    this.column_ = Column.newBuilder(this.column_).mergeFrom(column).buildPartial();
                } else {
                    this.column_ = column;
                }
                // The bit is set on both paths, so hasColumn is true after any merge.
                this.bitField1_ |= 4096;
                return this;
            }

            public Builder clearColumn() {
                // The default instance is restored rather than null, so getColumn keeps working
                // after a clear.
                this.column_ = Column.getDefaultInstance();
                this.bitField1_ &= 0xFFFFEFFF;
                return this;
            }

            // Copies the list on first change so a shared or immutable list is never modified.
            private void ensureCornerIsMutable() {
                // For list fields this bit marks ownership of a mutable copy, not presence. The
                // read accessors never consult it.
                if ((this.bitField1_ & 0x2000) != 8192) {
                    // After clearCorner, for example, the list is Collections.emptyList(), which
                    // throws on add. The copy is what makes the edits below possible.
                    this.corner_ = new ArrayList<>(this.corner_);
                    this.bitField1_ |= 8192;
                }
            }

            @Override
            public List<Corner> getCornerList() {
                // This is a read-only view, not a copy. It reflects later in-place edits, but not
                // a list replaced by the first copy or by clearCorner.
                return Collections.unmodifiableList(this.corner_);
            }

            @Override
            public int getCornerCount() {
                return this.corner_.size();
            }

            @Override
            public Corner getCorner(int index) {
                // An index outside 0..getCornerCount()-1 throws IndexOutOfBoundsException.
                return this.corner_.get(index);
            }

            /**
             * The list is copied before set runs. A bad index therefore throws from the copy and
             * leaves the list contents unchanged.
             */
            public Builder setCorner(int index, Corner value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCornerIsMutable();
                this.corner_.set(index, value);
                return this;
            }

            /**
             * The element is built when this is called. Later changes to builderForValue are not
             * seen.
             */
            public Builder setCorner(int index, Corner.Builder builderForValue) {
                ensureCornerIsMutable();
                this.corner_.set(index, builderForValue.build());
                return this;
            }

            public Builder addCorner(Corner value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCornerIsMutable();
                this.corner_.add(value);
                return this;
            }

            /**
             * The index may equal getCornerCount(), which appends. Anything larger throws.
             */
            public Builder addCorner(int index, Corner value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCornerIsMutable();
                this.corner_.add(index, value);
                return this;
            }

            public Builder addCorner(Corner.Builder builderForValue) {
                ensureCornerIsMutable();
                this.corner_.add(builderForValue.build());
                return this;
            }

            public Builder addCorner(int index, Corner.Builder builderForValue) {
                ensureCornerIsMutable();
                this.corner_.add(index, builderForValue.build());
                return this;
            }

            /**
             * The copy is made first, so appending never writes into a shared or immutable list.
             */
            public Builder addAllCorner(Iterable<? extends Corner> values) {
                ensureCornerIsMutable();
                GeneratedMessageLite.a.addAll(values, this.corner_);
                return this;
            }

            public Builder clearCorner() {
                // The owned copy and its bit are dropped together, so the next edit copies again
                // instead of writing into the immutable empty list.
                this.corner_ = Collections.emptyList();
                this.bitField1_ &= 0xFFFFDFFF;
                return this;
            }

            /**
             * Removing from an empty list throws IndexOutOfBoundsException even though the copy
             * has already been made.
             */
            public Builder removeCorner(int index) {
                ensureCornerIsMutable();
                this.corner_.remove(index);
                return this;
            }

            @Override
            public boolean hasMask() {
                return (this.bitField1_ & 0x4000) == 16384;
            }

            @Override
            public String getMask() {
                Object ref = this.mask_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    this.mask_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.c getMaskBytes() {
                Object ref = this.mask_;
                if (ref instanceof String) {
                    com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                    this.mask_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            /**
             * Same rule as setPkg, on bit 0x4000 (16384).
             */
            public Builder setMask(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField1_ |= 16384;
                this.mask_ = value;
                return this;
            }

            public Builder clearMask() {
                // 0xFFFFBFFF is ~0x4000, the mask bit.
                this.bitField1_ &= 0xFFFFBFFF;
                this.mask_ = Article.getDefaultInstance().getMask();
                return this;
            }

            public Builder setMaskBytes(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField1_ |= 16384;
                this.mask_ = value;
                return this;
            }

            @Override
            public boolean hasPkgName() {
                return (this.bitField1_ & 0x8000) == 32768;
            }

            @Override
            public String getPkgName() {
                Object ref = this.pkgName_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    this.pkgName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.c getPkgNameBytes() {
                Object ref = this.pkgName_;
                if (ref instanceof String) {
                    com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                    this.pkgName_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            /**
             * Same rule as setPkg, on bit 0x8000 (32768).
             */
            public Builder setPkgName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField1_ |= 32768;
                this.pkgName_ = value;
                return this;
            }

            public Builder clearPkgName() {
                // 0xFFFF7FFF is ~0x8000, the pkgName bit.
                this.bitField1_ &= 0xFFFF7FFF;
                this.pkgName_ = Article.getDefaultInstance().getPkgName();
                return this;
            }

            public Builder setPkgNameBytes(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField1_ |= 32768;
                this.pkgName_ = value;
                return this;
            }

            /**
             * Same copy-on-first-edit rule as ensureCornerIsMutable, using bit 0x10000 for
             * leftLabels.
             */
            private void ensureLeftLabelsIsMutable() {
                if ((this.bitField1_ & 0x10000) != 65536) {
                    this.leftLabels_ = new ArrayList<>(this.leftLabels_);
                    this.bitField1_ |= 65536;
                }
            }

            @Override
            public List<LabelObj> getLeftLabelsList() {
                // This is a live read-only view, with the same limits as getCornerList.
                return Collections.unmodifiableList(this.leftLabels_);
            }

            @Override
            public int getLeftLabelsCount() {
                return this.leftLabels_.size();
            }

            @Override
            public LabelObj getLeftLabels(int index) {
                return this.leftLabels_.get(index);
            }

            public Builder setLeftLabels(int index, LabelObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLeftLabelsIsMutable();
                this.leftLabels_.set(index, value);
                return this;
            }

            public Builder setLeftLabels(int index, LabelObj.Builder builderForValue) {
                ensureLeftLabelsIsMutable();
                this.leftLabels_.set(index, builderForValue.build());
                return this;
            }

            public Builder addLeftLabels(LabelObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLeftLabelsIsMutable();
                this.leftLabels_.add(value);
                return this;
            }

            public Builder addLeftLabels(int index, LabelObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLeftLabelsIsMutable();
                this.leftLabels_.add(index, value);
                return this;
            }

            public Builder addLeftLabels(LabelObj.Builder builderForValue) {
                ensureLeftLabelsIsMutable();
                this.leftLabels_.add(builderForValue.build());
                return this;
            }

            public Builder addLeftLabels(int index, LabelObj.Builder builderForValue) {
                ensureLeftLabelsIsMutable();
                this.leftLabels_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllLeftLabels(Iterable<? extends LabelObj> values) {
                ensureLeftLabelsIsMutable();
                GeneratedMessageLite.a.addAll(values, this.leftLabels_);
                return this;
            }

            public Builder clearLeftLabels() {
                // The bit is cleared with the list, so the next edit copies afresh.
                this.leftLabels_ = Collections.emptyList();
                this.bitField1_ &= 0xFFFEFFFF;
                return this;
            }

            public Builder removeLeftLabels(int index) {
                ensureLeftLabelsIsMutable();
                this.leftLabels_.remove(index);
                return this;
            }

            /**
             * Same copy-on-first-edit rule as ensureCornerIsMutable, using bit 0x20000 for
             * rightLabels.
             */
            private void ensureRightLabelsIsMutable() {
                if ((this.bitField1_ & 0x20000) != 131072) {
                    this.rightLabels_ = new ArrayList<>(this.rightLabels_);
                    this.bitField1_ |= 131072;
                }
            }

            @Override
            public List<LabelObj> getRightLabelsList() {
                return Collections.unmodifiableList(this.rightLabels_);
            }

            @Override
            public int getRightLabelsCount() {
                return this.rightLabels_.size();
            }

            @Override
            public LabelObj getRightLabels(int index) {
                return this.rightLabels_.get(index);
            }

            public Builder setRightLabels(int index, LabelObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRightLabelsIsMutable();
                this.rightLabels_.set(index, value);
                return this;
            }

            public Builder setRightLabels(int index, LabelObj.Builder builderForValue) {
                ensureRightLabelsIsMutable();
                this.rightLabels_.set(index, builderForValue.build());
                return this;
            }

            public Builder addRightLabels(LabelObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRightLabelsIsMutable();
                this.rightLabels_.add(value);
                return this;
            }

            public Builder addRightLabels(int index, LabelObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRightLabelsIsMutable();
                this.rightLabels_.add(index, value);
                return this;
            }

            public Builder addRightLabels(LabelObj.Builder builderForValue) {
                ensureRightLabelsIsMutable();
                this.rightLabels_.add(builderForValue.build());
                return this;
            }

            public Builder addRightLabels(int index, LabelObj.Builder builderForValue) {
                ensureRightLabelsIsMutable();
                this.rightLabels_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllRightLabels(Iterable<? extends LabelObj> values) {
                ensureRightLabelsIsMutable();
                GeneratedMessageLite.a.addAll(values, this.rightLabels_);
                return this;
            }

            public Builder clearRightLabels() {
                // The bit is cleared with the list, so the next edit copies afresh.
                this.rightLabels_ = Collections.emptyList();
                this.bitField1_ &= 0xFFFDFFFF;
                return this;
            }

            public Builder removeRightLabels(int index) {
                ensureRightLabelsIsMutable();
                this.rightLabels_.remove(index);
                return this;
            }

            @Override
            public boolean hasStatCode() {
                return (this.bitField1_ & 0x40000) == 262144;
            }

            @Override
            public String getStatCode() {
                Object ref = this.statCode_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    this.statCode_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.c getStatCodeBytes() {
                Object ref = this.statCode_;
                if (ref instanceof String) {
                    com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                    this.statCode_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            /**
             * Same rule as setPkg, on bit 0x40000 (262144).
             */
            public Builder setStatCode(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField1_ |= 262144;
                this.statCode_ = value;
                return this;
            }

            public Builder clearStatCode() {
                // 0xFFFBFFFF is ~0x40000, the statCode bit.
                this.bitField1_ &= 0xFFFBFFFF;
                this.statCode_ = Article.getDefaultInstance().getStatCode();
                return this;
            }

            public Builder setStatCodeBytes(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField1_ |= 262144;
                this.statCode_ = value;
                return this;
            }

            @Override
            public boolean hasDownloadLabel() {
                return (this.bitField1_ & 0x80000) == 524288;
            }

            @Override
            public LabelObj getDownloadLabel() {
                return this.downloadLabel_;
            }

            /**
             * Null is refused. When nothing has been set, getDownloadLabel returns the default
             * LabelObj.
             */
            public Builder setDownloadLabel(LabelObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.downloadLabel_ = value;
                this.bitField1_ |= 524288;
                return this;
            }

            public Builder setDownloadLabel(LabelObj.Builder builderForValue) {
                this.downloadLabel_ = builderForValue.build();
                this.bitField1_ |= 524288;
                return this;
            }

            /**
             * Same merge rule as mergeColumn. A merge happens only when a non-default label,
             * compared by reference, is already set.
             */
            public Builder mergeDownloadLabel(LabelObj labelObj) {
                if ((this.bitField1_ & 524288) == 524288 && this.downloadLabel_ != LabelObj.getDefaultInstance()) {
                    this.downloadLabel_ = LabelObj.newBuilder(this.downloadLabel_).mergeFrom(labelObj).buildPartial();
                } else {
                    this.downloadLabel_ = labelObj;
                }
                this.bitField1_ |= 524288;
                return this;
            }

            public Builder clearDownloadLabel() {
                // The default instance is restored, so getDownloadLabel never returns null.
                this.downloadLabel_ = LabelObj.getDefaultInstance();
                this.bitField1_ &= 0xFFF7FFFF;
                return this;
            }

            @Override
            public boolean hasValidTime() {
                return (this.bitField1_ & 0x100000) == 1048576;
            }

            @Override
            public int getValidTime() {
                return this.validTime_;
            }

            /**
             * Bit 0x100000. A value of 0 still counts as set.
             */
            public Builder setValidTime(int value) {
                this.bitField1_ |= 1048576;
                this.validTime_ = value;
                return this;
            }

            public Builder clearValidTime() {
                // 0xFFEFFFFF is ~0x100000. It clears presence and zeroes the value.
                this.bitField1_ &= 0xFFEFFFFF;
                this.validTime_ = 0;
                return this;
            }

            @Override
            public boolean hasTitleSn() {
                return (this.bitField1_ & 0x200000) == 2097152;
            }

            @Override
            public int getTitleSn() {
                return this.titleSn_;
            }

            /**
             * Bit 0x200000. A value of 0 still counts as set.
             */
            public Builder setTitleSn(int value) {
                this.bitField1_ |= 2097152;
                this.titleSn_ = value;
                return this;
            }

            public Builder clearTitleSn() {
                // 0xFFDFFFFF is ~0x200000, the titleSn bit.
                this.bitField1_ &= 0xFFDFFFFF;
                this.titleSn_ = 0;
                return this;
            }

            /**
             * Same copy-on-first-edit rule as ensureCornerIsMutable, using bit 0x400000 for
             * filterWords.
             */
            private void ensureFilterWordsIsMutable() {
                if ((this.bitField1_ & 0x400000) != 4194304) {
                    this.filterWords_ = new ArrayList<>(this.filterWords_);
                    this.bitField1_ |= 4194304;
                }
            }

            @Override
            public List<ReasonObj> getFilterWordsList() {
                return Collections.unmodifiableList(this.filterWords_);
            }

            @Override
            public int getFilterWordsCount() {
                return this.filterWords_.size();
            }

            @Override
            public ReasonObj getFilterWords(int index) {
                return this.filterWords_.get(index);
            }

            public Builder setFilterWords(int index, ReasonObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureFilterWordsIsMutable();
                this.filterWords_.set(index, value);
                return this;
            }

            public Builder setFilterWords(int index, ReasonObj.Builder builderForValue) {
                ensureFilterWordsIsMutable();
                this.filterWords_.set(index, builderForValue.build());
                return this;
            }

            public Builder addFilterWords(ReasonObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureFilterWordsIsMutable();
                this.filterWords_.add(value);
                return this;
            }

            public Builder addFilterWords(int index, ReasonObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureFilterWordsIsMutable();
                this.filterWords_.add(index, value);
                return this;
            }

            public Builder addFilterWords(ReasonObj.Builder builderForValue) {
                ensureFilterWordsIsMutable();
                this.filterWords_.add(builderForValue.build());
                return this;
            }

            public Builder addFilterWords(int index, ReasonObj.Builder builderForValue) {
                ensureFilterWordsIsMutable();
                this.filterWords_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllFilterWords(Iterable<? extends ReasonObj> values) {
                ensureFilterWordsIsMutable();
                GeneratedMessageLite.a.addAll(values, this.filterWords_);
                return this;
            }

            public Builder clearFilterWords() {
                // The bit is cleared with the list, so the next edit copies afresh.
                this.filterWords_ = Collections.emptyList();
                this.bitField1_ &= 0xFFBFFFFF;
                return this;
            }

            public Builder removeFilterWords(int index) {
                ensureFilterWordsIsMutable();
                this.filterWords_.remove(index);
                return this;
            }

            @Override
            public boolean hasDeeplink() {
                return (this.bitField1_ & 0x800000) == 8388608;
            }

            @Override
            public String getDeeplink() {
                Object ref = this.deeplink_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    this.deeplink_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.c getDeeplinkBytes() {
                Object ref = this.deeplink_;
                if (ref instanceof String) {
                    com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                    this.deeplink_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            /**
             * Same rule as setPkg, on bit 0x800000 (8388608).
             */
            public Builder setDeeplink(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField1_ |= 8388608;
                this.deeplink_ = value;
                return this;
            }

            public Builder clearDeeplink() {
                // 0xFF7FFFFF is ~0x800000, the deeplink bit.
                this.bitField1_ &= 0xFF7FFFFF;
                this.deeplink_ = Article.getDefaultInstance().getDeeplink();
                return this;
            }

            public Builder setDeeplinkBytes(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField1_ |= 8388608;
                this.deeplink_ = value;
                return this;
            }

            @Override
            public boolean hasPkgSize() {
                return (this.bitField1_ & 0x1000000) == 16777216;
            }

            @Override
            public int getPkgSize() {
                return this.pkgSize_;
            }

            /**
             * Bit 0x1000000, the highest bit this builder uses. A value of 0 still counts as set.
             */
            public Builder setPkgSize(int value) {
                this.bitField1_ |= 16777216;
                this.pkgSize_ = value;
                return this;
            }
        }
    }

}
