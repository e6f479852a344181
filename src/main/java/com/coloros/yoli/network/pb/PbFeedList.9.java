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

    public interface MultiLevelStyleOrBuilder extends m {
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

        boolean hasBackgroudImg();

        ImageObj getBackgroudImg();

        List<MultiFirstLevel> getFirstLevelsList();

        MultiFirstLevel getFirstLevels(int i);

        int getFirstLevelsCount();

        List<ImageObj> getSecondLevelImgsList();

        ImageObj getSecondLevelImgs(int i);

        int getSecondLevelImgsCount();
    }

    /**
     * Immutable message. Its builder's bitField0_ bits 1, 2, 4, 8 and 16 record whether id,
     * statisticsid, statisticsName, styleType and backgroudImg are set. In the builder only, bits
     * 32 and 64 mark firstLevels_ and secondLevelImgs_ as private mutable copies. The built
     * message carries only the presence bits.
     */
    public static final class MultiLevelStyle extends GeneratedMessageLite implements MultiLevelStyleOrBuilder {
        /**
         * parsePartialFrom does not check the fields that isInitialized requires. Callers that
         * need a complete message must check it themselves.
         */
        public static n<MultiLevelStyle> PARSER = new com.google.protobuf.b<MultiLevelStyle>() {
            public MultiLevelStyle parsePartialFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                return new MultiLevelStyle(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private ImageObj backgroudImg_;
        private List<MultiFirstLevel> firstLevels_;
        /**
         * Holds either a String or a com.google.protobuf.c. The getters swap in whichever form
         * they last returned, so callers must not assume either type. The same goes for
         * statisticsName_ and statisticsid_.
         */
        private Object id_;
        private List<ImageObj> secondLevelImgs_;
        private int styleType_;
        private Object statisticsName_;
        private Object statisticsid_;

        /**
         * Shares the OrBuilder interface with the message, so reads work the same on a half-built
         * value.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.a implements MultiLevelStyleOrBuilder {
            private int bitField0_;
            private ImageObj backgroudImg_;
            private List<MultiFirstLevel> firstLevels_;
            private Object id_;
            private List<ImageObj> secondLevelImgs_;
            private int styleType_;
            private Object statisticsName_;
            private Object statisticsid_;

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
             * Casts without a check. Passing any other message type throws ClassCastException.
             */
            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite lite) {
                return mergeFrom((MultiLevelStyle) lite);
            }

            /**
             * Starts with no presence bits set. Strings are empty, the image is the default
             * instance, and both lists are the shared immutable empty list, so the first add must
             * copy.
             */
            private Builder() {
                this.id_ = "";
                this.statisticsid_ = "";
                this.statisticsName_ = "";
                this.backgroudImg_ = ImageObj.getDefaultInstance();
                this.firstLevels_ = Collections.emptyList();
                this.secondLevelImgs_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Every field returns to its constructor default and every bit is cleared. This
             * includes 32 and 64, so the next list edit copies again instead of writing into a
             * list a built message may hold.
             */
            public Builder clear_2() {
                super.clear_2();
                this.id_ = "";
                this.bitField0_ &= ~1;
                this.statisticsid_ = "";
                this.bitField0_ &= ~2;
                this.statisticsName_ = "";
                this.bitField0_ &= ~4;
                this.styleType_ = 0;
                this.bitField0_ &= ~8;
                this.backgroudImg_ = ImageObj.getDefaultInstance();
                this.bitField0_ &= ~16;
                this.firstLevels_ = Collections.emptyList();
                this.bitField0_ &= ~32;
                this.secondLevelImgs_ = Collections.emptyList();
                this.bitField0_ &= ~64;
                return this;
            }

            /**
             * Goes through buildPartial, which freezes this builder's lists. The clone and this
             * builder then share them read-only until either one copies on its next edit.
             */
            public Builder clone_4() {
                return create().mergeFrom(this.buildPartial());
            }

            public MultiLevelStyle getDefaultInstanceForType() {
                return MultiLevelStyle.getDefaultInstance();
            }

            /**
             * Only a build that passes isInitialized is returned. Otherwise the partial result is
             * handed to the exception, and buildPartial is the way to get an incomplete message.
             */
            public MultiLevelStyle build() {
                MultiLevelStyle result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public MultiLevelStyle buildPartial() {
                MultiLevelStyle result = new MultiLevelStyle(this);
                int fromBitField0 = this.bitField0_;
                // Starting at 1 and zeroing it when bit 1 is absent is the same as copying the id
                // bit.
                int toBitField0 = 1;
                if ((fromBitField0 & 1) != 1) {
                    toBitField0 = 0;
                }
                result.id_ = this.id_;
                if ((fromBitField0 & 2) == 2) {
                    toBitField0 |= 2;
                }
                result.statisticsid_ = this.statisticsid_;
                if ((fromBitField0 & 4) == 4) {
                    toBitField0 |= 4;
                }
                result.statisticsName_ = this.statisticsName_;
                if ((fromBitField0 & 8) == 8) {
                    toBitField0 |= 8;
                }
                result.styleType_ = this.styleType_;
                if ((fromBitField0 & 16) == 16) {
                    toBitField0 |= 16;
                }
                result.backgroudImg_ = this.backgroudImg_;
                // The message takes the builder's list itself, not a copy. Wrapping it
                // unmodifiable and clearing bit 32 keeps the built message safe: the builder's
                // next edit makes a fresh copy. Without this, later edits would change an already
                // built message. The same holds for bit 64 below.
                if ((this.bitField0_ & 32) == 32) {
                    this.firstLevels_ = Collections.unmodifiableList(this.firstLevels_);
                    this.bitField0_ &= ~32;
                }
                result.firstLevels_ = this.firstLevels_;
                if ((this.bitField0_ & 64) == 64) {
                    this.secondLevelImgs_ = Collections.unmodifiableList(this.secondLevelImgs_);
                    this.bitField0_ &= ~64;
                }
                result.secondLevelImgs_ = this.secondLevelImgs_;
                // Only bits 1 to 16 reach the message, so hasX there reports presence and never
                // list ownership.
                result.bitField0_ = toBitField0;
                return result;
            }

            /**
             * Set scalar fields overwrite, backgroudImg merges field by field, and lists append.
             * Unset fields in other leave this builder's value as it is.
             */
            public Builder mergeFrom(MultiLevelStyle other) {
                // An identity check. The default instance has nothing set, so merging it would
                // change nothing.
                if (other == MultiLevelStyle.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    this.bitField0_ |= 1;
                    // Copies whichever form, String or c, the other message holds, without
                    // converting it.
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
                    this.setStyleType(other.getStyleType());
                }
                if (other.hasBackgroudImg()) {
                    this.mergeBackgroudImg(other.getBackgroudImg());
                }
                if (!other.firstLevels_.isEmpty()) {
                    // An empty list here can adopt other's list by reference. Clearing bit 32
                    // makes any later edit copy it first, so other is never changed. A non-empty
                    // list is copied if needed and then appended to.
                    if (this.firstLevels_.isEmpty()) {
                        this.firstLevels_ = other.firstLevels_;
                        this.bitField0_ &= ~32;
                    } else {
                        this.ensureFirstLevelsIsMutable();
                        this.firstLevels_.addAll(other.firstLevels_);
                    }
                }
                if (!other.secondLevelImgs_.isEmpty()) {
                    if (this.secondLevelImgs_.isEmpty()) {
                        this.secondLevelImgs_ = other.secondLevelImgs_;
                        this.bitField0_ &= ~64;
                    } else {
                        this.ensureSecondLevelImgsIsMutable();
                        this.secondLevelImgs_.addAll(other.secondLevelImgs_);
                    }
                }
                return this;
            }

            /**
             * Requires id, statisticsid, statisticsName and styleType. backgroudImg is checked
             * only when set. Every element of both lists must itself be initialized, and empty
             * lists pass.
             */
            public final boolean isInitialized() {
                if (!this.hasId()) {
                    return false;
                }
                if (!this.hasStatisticsid()) {
                    return false;
                }
                if (!this.hasStatisticsName()) {
                    return false;
                }
                if (!this.hasStyleType()) {
                    return false;
                }
                if (this.hasBackgroudImg() && !this.getBackgroudImg().isInitialized()) {
                    return false;
                }
                for (int index = 0; index < this.getFirstLevelsCount(); index++) {
                    if (!this.getFirstLevels(index).isInitialized()) {
                        return false;
                    }
                }
                for (int index = 0; index < this.getSecondLevelImgsCount(); index++) {
                    if (!this.getSecondLevelImgs(index).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Reads from the stream and merges the result into this builder.
             */
            public Builder mergeFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                try {
                    MultiLevelStyle unfinishedMessage = null;
                    MultiLevelStyle parsedMessage;
                    try {
                        try {
                            // lets the catch below compile, as the parser declares no checked exception
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            parsedMessage = MultiLevelStyle.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException exception) {
                            // Whatever was parsed before the error is merged before the exception
                            // propagates. After a failed read, the builder may therefore hold some
                            // fields from the input.
                            unfinishedMessage = (MultiLevelStyle) exception.getUnfinishedMessage();
                            throw exception;
                        }
                    } catch (Throwable throwable) {
                        if (unfinishedMessage != null) {
                            this.mergeFrom(unfinishedMessage);
                        }
                        throw throwable;
                    }
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                    return this;
                } catch (Throwable undeclared) {
                    // Passes the original throwable on unchanged, including checked ones this
                    // method does not declare.
                    throw rethrow$(undeclared);
                }
            }

            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            public String getId() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    // Replaces the cached form with the String, so repeated calls do not convert
                    // again.
                    String string = ((com.google.protobuf.c) ref).Jq();
                    this.id_ = string;
                    return string;
                }
                return (String) ref;
            }

            public com.google.protobuf.c getIdBytes() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    com.google.protobuf.c bytes = com.google.protobuf.c.dF((String) ref);
                    this.id_ = bytes;
                    return bytes;
                }
                return (com.google.protobuf.c) ref;
            }

            /**
             * Null is rejected here, so id_ is never null once set. The other setters do the same.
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
                this.bitField0_ &= ~1;
                // Resets to the default instance's value, which is the empty string the
                // constructor uses.
                this.id_ = MultiLevelStyle.getDefaultInstance().getId();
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

            public boolean hasStatisticsid() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getStatisticsid() {
                Object ref = this.statisticsid_;
                if (!(ref instanceof String)) {
                    String string = ((com.google.protobuf.c) ref).Jq();
                    this.statisticsid_ = string;
                    return string;
                }
                return (String) ref;
            }

            public com.google.protobuf.c getStatisticsidBytes() {
                Object ref = this.statisticsid_;
                if (ref instanceof String) {
                    com.google.protobuf.c bytes = com.google.protobuf.c.dF((String) ref);
                    this.statisticsid_ = bytes;
                    return bytes;
                }
                return (com.google.protobuf.c) ref;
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
                this.bitField0_ &= ~2;
                this.statisticsid_ = MultiLevelStyle.getDefaultInstance().getStatisticsid();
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
                if (!(ref instanceof String)) {
                    String string = ((com.google.protobuf.c) ref).Jq();
                    this.statisticsName_ = string;
                    return string;
                }
                return (String) ref;
            }

            public com.google.protobuf.c getStatisticsNameBytes() {
                Object ref = this.statisticsName_;
                if (ref instanceof String) {
                    com.google.protobuf.c bytes = com.google.protobuf.c.dF((String) ref);
                    this.statisticsName_ = bytes;
                    return bytes;
                }
                return (com.google.protobuf.c) ref;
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
                this.bitField0_ &= ~4;
                this.statisticsName_ = MultiLevelStyle.getDefaultInstance().getStatisticsName();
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

            /**
             * Any int is stored as given. No range is checked.
             */
            public Builder setStyleType(int value) {
                this.bitField0_ |= 8;
                this.styleType_ = value;
                return this;
            }

            public Builder clearStyleType() {
                this.bitField0_ &= ~8;
                this.styleType_ = 0;
                return this;
            }

            public boolean hasBackgroudImg() {
                return (this.bitField0_ & 16) == 16;
            }

            public ImageObj getBackgroudImg() {
                return this.backgroudImg_;
            }

            /**
             * Replaces outright. Use mergeBackgroudImg to combine with an existing image.
             */
            public Builder setBackgroudImg(ImageObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.backgroudImg_ = value;
                this.bitField0_ |= 16;
                return this;
            }

            /**
             * No null check on the builder. A null argument fails at build() with a
             * NullPointerException.
             */
            public Builder setBackgroudImg(ImageObj.Builder builderForValue) {
                this.backgroudImg_ = builderForValue.build();
                this.bitField0_ |= 16;
                return this;
            }

            /**
             * Combines field by field only when an image is already set and is not the default
             * instance. In every other case value replaces it, with no null check. The result
             * comes from buildPartial, so it is not checked for initialization.
             */
            public Builder mergeBackgroudImg(ImageObj value) {
                if ((this.bitField0_ & 16) == 16 && this.backgroudImg_ != ImageObj.getDefaultInstance()) {
                    this.backgroudImg_ = ImageObj.newBuilder(this.backgroudImg_).mergeFrom(value).buildPartial();
                } else {
                    this.backgroudImg_ = value;
                }
                this.bitField0_ |= 16;
                return this;
            }

            public Builder clearBackgroudImg() {
                this.backgroudImg_ = ImageObj.getDefaultInstance();
                this.bitField0_ &= ~16;
                return this;
            }

            /**
             * Copies the list at most once per ownership cycle. Bit 32 stays set until
             * buildPartial, mergeFrom adoption or a clear hands the list out or drops it.
             */
            private void ensureFirstLevelsIsMutable() {
                if ((this.bitField0_ & 32) != 32) {
                    this.firstLevels_ = new ArrayList<MultiFirstLevel>(this.firstLevels_);
                    this.bitField0_ |= 32;
                }

            }

            /**
             * Callers cannot change the builder through this view. While bit 32 is set, the view
             * still shows later adds, because they go into the same list.
             */
            public List<MultiFirstLevel> getFirstLevelsList() {
                return Collections.unmodifiableList(this.firstLevels_);
            }

            public int getFirstLevelsCount() {
                return this.firstLevels_.size();
            }

            /**
             * An index outside 0 to count-1 throws IndexOutOfBoundsException from the list.
             */
            public MultiFirstLevel getFirstLevels(int index) {
                return this.firstLevels_.get(index);
            }

            public Builder setFirstLevels(int index, MultiFirstLevel value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.ensureFirstLevelsIsMutable();
                this.firstLevels_.set(index, value);
                return this;
            }

            public Builder setFirstLevels(int index, MultiFirstLevel.Builder builderForValue) {
                this.ensureFirstLevelsIsMutable();
                this.firstLevels_.set(index, builderForValue.build());
                return this;
            }

            public Builder addFirstLevels(MultiFirstLevel value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.ensureFirstLevelsIsMutable();
                this.firstLevels_.add(value);
                return this;
            }

            public Builder addFirstLevels(int index, MultiFirstLevel value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.ensureFirstLevelsIsMutable();
                this.firstLevels_.add(index, value);
                return this;
            }

            public Builder addFirstLevels(MultiFirstLevel.Builder builderForValue) {
                this.ensureFirstLevelsIsMutable();
                this.firstLevels_.add(builderForValue.build());
                return this;
            }

            public Builder addFirstLevels(int index, MultiFirstLevel.Builder builderForValue) {
                this.ensureFirstLevelsIsMutable();
                this.firstLevels_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Makes the list mutable before appending, so the values never go into a list shared
             * with a built message.
             */
            public Builder addAllFirstLevels(Iterable<? extends MultiFirstLevel> values) {
                this.ensureFirstLevelsIsMutable();
                GeneratedMessageLite.a.addAll(values, this.firstLevels_);
                return this;
            }

            /**
             * Falls back to the shared empty list. The next add must copy, so bit 32 is cleared.
             */
            public Builder clearFirstLevels() {
                this.firstLevels_ = Collections.emptyList();
                this.bitField0_ &= ~32;
                return this;
            }

            public Builder removeFirstLevels(int index) {
                this.ensureFirstLevelsIsMutable();
                this.firstLevels_.remove(index);
                return this;
            }

            /**
             * Copy-on-write for secondLevelImgs_, keyed on bit 64, the same as
             * ensureFirstLevelsIsMutable.
             */
            private void ensureSecondLevelImgsIsMutable() {
                if ((this.bitField0_ & 64) != 64) {
                    this.secondLevelImgs_ = new ArrayList<ImageObj>(this.secondLevelImgs_);
                    this.bitField0_ |= 64;
                }

            }

            public List<ImageObj> getSecondLevelImgsList() {
                return Collections.unmodifiableList(this.secondLevelImgs_);
            }

            public int getSecondLevelImgsCount() {
                return this.secondLevelImgs_.size();
            }

            public ImageObj getSecondLevelImgs(int index) {
                return this.secondLevelImgs_.get(index);
            }

            public Builder setSecondLevelImgs(int index, ImageObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.ensureSecondLevelImgsIsMutable();
                this.secondLevelImgs_.set(index, value);
                return this;
            }

            public Builder setSecondLevelImgs(int index, ImageObj.Builder builderForValue) {
                this.ensureSecondLevelImgsIsMutable();
                this.secondLevelImgs_.set(index, builderForValue.build());
                return this;
            }

            public Builder addSecondLevelImgs(ImageObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.ensureSecondLevelImgsIsMutable();
                this.secondLevelImgs_.add(value);
                return this;
            }

            public Builder addSecondLevelImgs(int index, ImageObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.ensureSecondLevelImgsIsMutable();
                this.secondLevelImgs_.add(index, value);
                return this;
            }

            public Builder addSecondLevelImgs(ImageObj.Builder builderForValue) {
                this.ensureSecondLevelImgsIsMutable();
                this.secondLevelImgs_.add(builderForValue.build());
                return this;
            }

            public Builder addSecondLevelImgs(int index, ImageObj.Builder builderForValue) {
                this.ensureSecondLevelImgsIsMutable();
                this.secondLevelImgs_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllSecondLevelImgs(Iterable<? extends ImageObj> values) {
                this.ensureSecondLevelImgsIsMutable();
                GeneratedMessageLite.a.addAll(values, this.secondLevelImgs_);
                return this;
            }

            public Builder clearSecondLevelImgs() {
                this.secondLevelImgs_ = Collections.emptyList();
                this.bitField0_ &= ~64;
                return this;
            }

            public Builder removeSecondLevelImgs(int index) {
                this.ensureSecondLevelImgsIsMutable();
                this.secondLevelImgs_.remove(index);
                return this;
            }

            // throws any throwable without declaring it
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
