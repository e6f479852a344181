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
     * Message for a slide topic block: string ids and statistics names, an int style type, image
     * and label objects, an optional more-link URL, and a repeated list of items.
     */
    public static final class SlideTopicStyle extends GeneratedMessageLite implements SlideTopicStyleOrBuilder {
        /**
         * Each call reads a new message straight from the stream. Builders use it in mergeFrom and
         * keep any partial result when reading fails.
         */
        public static n<SlideTopicStyle> PARSER = new com.google.protobuf.b<SlideTopicStyle>() {
            @Override
            public SlideTopicStyle parsePartialFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                return new SlideTopicStyle(input, extensionRegistry);
            }
        };
        private List<SlideTopicItem> items_;
        /**
         * Holds only presence bits 1 to 128, as set by buildPartial. The builder's ownership bit
         * 256 never reaches a message.
         */
        private int bitField0_;
        /**
         * This and the other Object fields hold either a String or a c, whichever form was last
         * produced.
         */
        private Object moreUrl_;
        private ImageObj moreImage_;
        private LabelObj moreTitle_;
        private ImageObj title_;
        private int styleType_;
        private Object statisticsName_;
        private Object statisticsid_;
        private Object id_;

        /**
         * Mutable builder. Bits 1 to 128 mark which fields are set, in field order from id to
         * moreUrl. Bit 256 marks that items_ is a private ArrayList.
         */
        public static final class Builder extends GeneratedMessageLite.a implements SlideTopicStyleOrBuilder {
            private int bitField0_;
            private int styleType_;
            private Object id_ = "";
            private Object statisticsid_ = "";
            private Object statisticsName_ = "";
            private ImageObj title_ = ImageObj.getDefaultInstance();
            private LabelObj moreTitle_ = LabelObj.getDefaultInstance();
            private ImageObj moreImage_ = ImageObj.getDefaultInstance();
            private Object moreUrl_ = "";
            /**
             * Starts on the shared immutable empty list and is copied only on first edit.
             */
            private List<SlideTopicItem> items_ = Collections.emptyList();

            @Override
            public l.a clear() {
                return clear_2();
            }

            @Override
            public com.google.protobuf.a.a_2 clone_3() {
                return clone_4();
            }

            @Override
            public l.a clone_2() {
                return clone_4();
            }

            @Override
            public Object clone() {
                return clone_4();
            }

            @Override
            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite lite) {
                // Throws ClassCastException if a message of another type is passed in.
                return mergeFrom((SlideTopicStyle) lite);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear_2() {
                super.clear_2();
                this.id_ = "";
                // Each mask clears one presence bit: -2 clears bit 1 (id), -3 clears bit 2 and so
                // on, up to -257 for bit 256 (the list-ownership bit).
                this.bitField0_ &= -2;
                this.statisticsid_ = "";
                this.bitField0_ &= -3;
                this.statisticsName_ = "";
                this.bitField0_ &= -5;
                this.styleType_ = 0;
                this.bitField0_ &= -9;
                this.title_ = ImageObj.getDefaultInstance();
                this.bitField0_ &= -17;
                this.moreTitle_ = LabelObj.getDefaultInstance();
                this.bitField0_ &= -33;
                this.moreImage_ = ImageObj.getDefaultInstance();
                this.bitField0_ &= -65;
                this.moreUrl_ = "";
                this.bitField0_ &= -129;
                // Switches back to the shared immutable empty list. The first add after this makes
                // a new ArrayList.
                this.items_ = Collections.emptyList();
                this.bitField0_ &= -257;
                return this;
            }

            @Override
            public Builder clone_4() {
                // Takes a partial snapshot, so no required-field check runs, and merges it into a
                // fresh builder. The snapshot freezes the item list and the clone adopts it, so
                // each builder copies the list before its next edit.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public SlideTopicStyle getDefaultInstanceForType() {
                return SlideTopicStyle.getDefaultInstance();
            }

            @Override
            public SlideTopicStyle build() {
                // Only build enforces required fields. Use buildPartial to get a message that may
                // be missing them.
                SlideTopicStyle result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public SlideTopicStyle buildPartial() {
                SlideTopicStyle result = new SlideTopicStyle(this);
                int from_bitField0_ = this.bitField0_;
                // Only presence bits 1 to 128 are carried into the message. All fields are copied
                // whether or not their bit is set, because an unset field still holds its default
                // value.
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }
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
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.moreTitle_ = this.moreTitle_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }
                result.moreImage_ = this.moreImage_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 128;
                }
                result.moreUrl_ = this.moreUrl_;
                // The built message shares the list, so freeze it first.
                if ((this.bitField0_ & 256) == 256) {
                    this.items_ = Collections.unmodifiableList(this.items_);
                    this.bitField0_ &= -257;
                }
                result.items_ = this.items_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(SlideTopicStyle other) {
                // Identity check only. An empty message that is not the default instance still
                // goes through every field below, with the same result.
                if (other == SlideTopicStyle.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    // The stored value is taken as is, whether it is a String or a c, with no
                    // conversion on merge.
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
                    // The setter is used so that a merged styleType of 0 is still marked as
                    // present.
                    setStyleType(other.getStyleType());
                }
                if (other.hasTitle()) {
                    mergeTitle(other.getTitle());
                }
                if (other.hasMoreTitle()) {
                    mergeMoreTitle(other.getMoreTitle());
                }
                if (other.hasMoreImage()) {
                    mergeMoreImage(other.getMoreImage());
                }
                if (other.hasMoreUrl()) {
                    this.bitField0_ |= 128;
                    this.moreUrl_ = other.moreUrl_;
                }
                if (!other.items_.isEmpty()) {
                    // Adopts the other message's list without copying and clears bit 256, so the
                    // first later edit copies it first. Otherwise the items are appended in order
                    // after the existing ones, and duplicates are kept.
                    if (this.items_.isEmpty()) {
                        this.items_ = other.items_;
                        this.bitField0_ &= -257;
                    } else {
                        ensureItemsIsMutable();
                        this.items_.addAll(other.items_);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Id, statisticsid, statisticsName, styleType and title are required, and title
                // must itself be initialized. MoreTitle and moreImage are checked only when set,
                // and every item is always checked.
                if (!hasId() || !hasStatisticsid() || !hasStatisticsName() || !hasStyleType() || !hasTitle() || !getTitle().isInitialized()) {
                    return false;
                }
                if (hasMoreTitle() && !getMoreTitle().isInitialized()) {
                    return false;
                }
                if (hasMoreImage() && !getMoreImage().isInitialized()) {
                    return false;
                }
                for (int i = 0; i < getItemsCount(); i++) {
                    if (!getItems(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                // A successful parse is merged into this builder, so fields already set here are
                // overwritten by set fields from the input and items are appended.
                try {
                    SlideTopicStyle parsedMessage = null;
                    SlideTopicStyle result;
                    try {
                        try {
                            // Lets the catch below compile; parsePartialFrom declares no checked exception.
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            result = SlideTopicStyle.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException ex) {
                            // The partially read message travels on the exception, and the catch
                            // below merges it before rethrowing.
                            parsedMessage = (SlideTopicStyle) ex.getUnfinishedMessage();
                            throw ex;
                        }
                    } catch (Throwable th) {
                        // Keep whatever was read before the failure.
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        throw th;
                    }
                    if (result != null) {
                        mergeFrom(result);
                    }
                    return this;
                } catch (Throwable undeclared$) {
                    // Lets the checked parse exception pass through a method that declares none.
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public String getId() {
                // The field holds either a String or a c. Each getter converts it and stores the
                // result back, so repeated calls on the same form skip the conversion. The
                // presence bit is left unchanged.
                Object ref = this.id_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((com.google.protobuf.c) ref).Jq();
                this.id_ = s;
                return s;
            }

            @Override
            public com.google.protobuf.c getIdBytes() {
                // This is the reverse of getId: the field is replaced by the c form and the String
                // is dropped.
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.c) ref;
                }
                com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                this.id_ = b;
                return b;
            }

            /**
             * Null is rejected before any state changes. An empty string is accepted and marks the
             * field as present.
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
                // Restores the default instance's value as well as clearing the bit, so the getter
                // afterwards returns the default rather than the old value.
                this.bitField0_ &= -2;
                this.id_ = SlideTopicStyle.getDefaultInstance().getId();
                return this;
            }

            public Builder setIdBytes(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.id_ = value;
                return this;
            }

            @Override
            public boolean hasStatisticsid() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public String getStatisticsid() {
                Object ref = this.statisticsid_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((com.google.protobuf.c) ref).Jq();
                this.statisticsid_ = s;
                return s;
            }

            @Override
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
                this.statisticsid_ = SlideTopicStyle.getDefaultInstance().getStatisticsid();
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

            @Override
            public boolean hasStatisticsName() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public String getStatisticsName() {
                Object ref = this.statisticsName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((com.google.protobuf.c) ref).Jq();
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
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.statisticsName_ = value;
                return this;
            }

            public Builder clearStatisticsName() {
                this.bitField0_ &= -5;
                this.statisticsName_ = SlideTopicStyle.getDefaultInstance().getStatisticsName();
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

            @Override
            public boolean hasStyleType() {
                // StyleType is an int, so this bit is the only way to tell an explicit 0 from an
                // unset field.
                return (this.bitField0_ & 8) == 8;
            }

            @Override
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
                // Resets the value to 0, the same value as an unset field, so only the cleared bit
                // 8 marks it as absent.
                this.styleType_ = 0;
                return this;
            }

            @Override
            public boolean hasTitle() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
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
                // The value is built from the passed builder at this moment, so later edits to
                // that builder are not seen here.
                this.title_ = builderForValue.build();
                this.bitField0_ |= 16;
                return this;
            }

            public Builder mergeTitle(ImageObj value) {
                // Merges field by field only when a non-default title is already set. Otherwise
                // the incoming value replaces it. The result comes from buildPartial, so a merged
                // title is not checked for required fields here.
                if ((this.bitField0_ & 16) == 16 && this.title_ != ImageObj.getDefaultInstance()) {
                    this.title_ = ImageObj.newBuilder(this.title_).mergeFrom(value).buildPartial();
                } else {
                    this.title_ = value;
                }
                this.bitField0_ |= 16;
                return this;
            }

            public Builder clearTitle() {
                this.title_ = ImageObj.getDefaultInstance();
                this.bitField0_ &= -17;
                return this;
            }

            @Override
            public boolean hasMoreTitle() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override
            public LabelObj getMoreTitle() {
                return this.moreTitle_;
            }

            public Builder setMoreTitle(LabelObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.moreTitle_ = value;
                this.bitField0_ |= 32;
                return this;
            }

            public Builder setMoreTitle(LabelObj.Builder builderForValue) {
                this.moreTitle_ = builderForValue.build();
                this.bitField0_ |= 32;
                return this;
            }

            public Builder mergeMoreTitle(LabelObj value) {
                // Same rule as mergeTitle: merge into an existing non-default value, otherwise
                // replace it.
                if ((this.bitField0_ & 32) == 32 && this.moreTitle_ != LabelObj.getDefaultInstance()) {
                    this.moreTitle_ = LabelObj.newBuilder(this.moreTitle_).mergeFrom(value).buildPartial();
                } else {
                    this.moreTitle_ = value;
                }
                this.bitField0_ |= 32;
                return this;
            }

            public Builder clearMoreTitle() {
                this.moreTitle_ = LabelObj.getDefaultInstance();
                this.bitField0_ &= -33;
                return this;
            }

            @Override
            public boolean hasMoreImage() {
                return (this.bitField0_ & 64) == 64;
            }

            @Override
            public ImageObj getMoreImage() {
                return this.moreImage_;
            }

            public Builder setMoreImage(ImageObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.moreImage_ = value;
                this.bitField0_ |= 64;
                return this;
            }

            public Builder setMoreImage(ImageObj.Builder builderForValue) {
                this.moreImage_ = builderForValue.build();
                this.bitField0_ |= 64;
                return this;
            }

            public Builder mergeMoreImage(ImageObj value) {
                // Same rule as mergeTitle: merge into an existing non-default value, otherwise
                // replace it.
                if ((this.bitField0_ & 64) == 64 && this.moreImage_ != ImageObj.getDefaultInstance()) {
                    this.moreImage_ = ImageObj.newBuilder(this.moreImage_).mergeFrom(value).buildPartial();
                } else {
                    this.moreImage_ = value;
                }
                this.bitField0_ |= 64;
                return this;
            }

            public Builder clearMoreImage() {
                this.moreImage_ = ImageObj.getDefaultInstance();
                this.bitField0_ &= -65;
                return this;
            }

            @Override
            public boolean hasMoreUrl() {
                return (this.bitField0_ & 128) == 128;
            }

            @Override
            public String getMoreUrl() {
                Object ref = this.moreUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((com.google.protobuf.c) ref).Jq();
                this.moreUrl_ = s;
                return s;
            }

            @Override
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
                this.bitField0_ |= 128;
                this.moreUrl_ = value;
                return this;
            }

            public Builder clearMoreUrl() {
                this.bitField0_ &= -129;
                this.moreUrl_ = SlideTopicStyle.getDefaultInstance().getMoreUrl();
                return this;
            }

            public Builder setMoreUrlBytes(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 128;
                this.moreUrl_ = value;
                return this;
            }

            private void ensureItemsIsMutable() {
                // Copies whenever the builder does not own the list. The list may be the immutable
                // empty list, a list frozen by buildPartial, or one adopted from another message.
                // Adding to these in place would throw or would alter a built message.
                if ((this.bitField0_ & 256) != 256) {
                    this.items_ = new ArrayList<>(this.items_);
                    this.bitField0_ |= 256;
                }
            }

            @Override
            public List<SlideTopicItem> getItemsList() {
                // This is a read-only view of the list held right now. If a later edit copies the
                // list first, that edit and any after it are not visible through this view.
                return Collections.unmodifiableList(this.items_);
            }

            @Override
            public int getItemsCount() {
                return this.items_.size();
            }

            @Override
            public SlideTopicItem getItems(int index) {
                return this.items_.get(index);
            }

            public Builder setItems(int index, SlideTopicItem value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureItemsIsMutable();
                // Throws IndexOutOfBoundsException for an index outside 0 to size minus 1, once
                // the list has been made mutable.
                this.items_.set(index, value);
                return this;
            }

            public Builder setItems(int index, SlideTopicItem.Builder builderForValue) {
                ensureItemsIsMutable();
                this.items_.set(index, builderForValue.build());
                return this;
            }

            public Builder addItems(SlideTopicItem value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureItemsIsMutable();
                this.items_.add(value);
                return this;
            }

            public Builder addItems(int index, SlideTopicItem value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureItemsIsMutable();
                // Index may equal the current size to append. A larger index throws.
                this.items_.add(index, value);
                return this;
            }

            public Builder addItems(SlideTopicItem.Builder builderForValue) {
                ensureItemsIsMutable();
                this.items_.add(builderForValue.build());
                return this;
            }

            public Builder addItems(int index, SlideTopicItem.Builder builderForValue) {
                ensureItemsIsMutable();
                this.items_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllItems(Iterable<? extends SlideTopicItem> values) {
                ensureItemsIsMutable();
                GeneratedMessageLite.a.addAll(values, this.items_);
                return this;
            }

            public Builder clearItems() {
                this.items_ = Collections.emptyList();
                this.bitField0_ &= -257;
                return this;
            }

            public Builder removeItems(int index) {
                ensureItemsIsMutable();
                // Removal shifts later items down by one, so item indexes held by callers past
                // this point move.
                this.items_.remove(index);
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            // Rethrows any throwable without declaring it.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * Read-only view shared by the message and its builder. Every getter returns a default value
     * when the matching has-method is false.
     */
    public interface SlideTopicStyleOrBuilder extends m {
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

        boolean hasMoreTitle();

        LabelObj getMoreTitle();

        boolean hasMoreImage();

        ImageObj getMoreImage();

        boolean hasMoreUrl();

        String getMoreUrl();

        com.google.protobuf.c getMoreUrlBytes();

        List<SlideTopicItem> getItemsList();

        SlideTopicItem getItems(int i);

        int getItemsCount();
    }
}
