package com.coloros.yoli.network.pb;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.l;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PbFeedList {

    /**
     * Read access to Group fields. Each hasX method reports whether that field was set, which a
     * default value alone cannot show.
     */
    public interface GroupOrBuilder
            extends m {
        Channel getChannel();

        String getDescription();

        com.google.protobuf.c getDescriptionBytes();

        int getHandleType();

        String getId();

        com.google.protobuf.c getIdBytes();

        String getStatisticsName();

        com.google.protobuf.c getStatisticsNameBytes();

        String getStatisticsid();

        com.google.protobuf.c getStatisticsidBytes();

        int getStyleType();

        boolean hasChannel();

        boolean hasDescription();

        boolean hasHandleType();

        boolean hasId();

        boolean hasStatisticsName();

        boolean hasStatisticsid();

        boolean hasStyleType();
    }

    public static final class Interests
            extends GeneratedMessageLite
            implements PbFeedList.InterestsOrBuilder {
        public static n<Interests> PARSER = new com.google.protobuf.b<Interests>() {
            @Override
            public PbFeedList.Interests parsePartialFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                return new PbFeedList.Interests(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private Object image_;
        private int style_;
        private Object statisticsName_;
        private int styleType_;
        private boolean hasMore_;
        private List<PbFeedList.Label> labels_;
        private Object statisticsid_;
        private Object id_;

        /**
         * Keeps its own presence bits, with one more bit (0x4) than the message, used to track
         * ownership of the labels list.
         */
        public static final class Builder
                extends GeneratedMessageLite.a
                implements PbFeedList.InterestsOrBuilder {
            private int bitField0_;
            private boolean hasMore_;
            private int styleType_;
            private int style_;
            private Object id_ = "";

            private Object statisticsid_ = "";
            private List<PbFeedList.Label> labels_ = Collections.emptyList();
            private Object statisticsName_ = "";
            private Object image_ = "";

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
            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((Interests) other);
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
                this.bitField0_ &= ~1;
                this.statisticsid_ = "";
                this.bitField0_ &= ~2;
                this.labels_ = Collections.emptyList();
                this.bitField0_ &= ~4;
                this.hasMore_ = false;
                this.bitField0_ &= ~8;
                this.styleType_ = 0;
                this.bitField0_ &= ~0x10;
                this.statisticsName_ = "";
                this.bitField0_ &= ~0x20;
                this.style_ = 0;
                this.bitField0_ &= ~0x40;
                this.image_ = "";
                this.bitField0_ &= ~0x80;
                return this;
            }

            @Override
            public Builder clone_4() {
                // buildPartial freezes the labels list as a side effect. The clone and this
                // builder share that list until either one edits it.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Interests getDefaultInstanceForType() {
                return Interests.getDefaultInstance();
            }

            @Override
            public Interests build() {
                // buildPartial skips the required-field check. build rejects any message that
                // isInitialized reports as incomplete.
                Interests result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Interests buildPartial() {
                Interests result = new Interests(this);
                // Worked example: builder bits 0x89 (id, hasMore, image) become message bits 0x01
                // | 0x04 | 0x40 = 0x45.
                int fromBitField0 = this.bitField0_;
                // The labels list has a builder bit but no message bit, so later bits shift down by one.
                int toBitField0 = 1;
                if ((fromBitField0 & 1) != 1) {
                    toBitField0 = 0;
                }
                result.id_ = this.id_;
                if ((fromBitField0 & 2) == 2) {
                    toBitField0 |= 2;
                }
                result.statisticsid_ = this.statisticsid_;
                // Bit 0x4 in the builder means labels_ is a private ArrayList it may edit, not
                // that labels are present. Freezing the list here and clearing the bit lets the
                // built message share it. The builder then copies it again before its next edit.
                if ((this.bitField0_ & 4) == 4) {
                    this.labels_ = Collections.unmodifiableList(this.labels_);
                    this.bitField0_ &= ~4;
                }
                result.labels_ = this.labels_;
                if ((fromBitField0 & 8) == 8) {
                    toBitField0 |= 4;
                }
                result.hasMore_ = this.hasMore_;
                if ((fromBitField0 & 0x10) == 16) {
                    toBitField0 |= 8;
                }
                result.styleType_ = this.styleType_;
                if ((fromBitField0 & 0x20) == 32) {
                    toBitField0 |= 0x10;
                }
                result.statisticsName_ = this.statisticsName_;
                if ((fromBitField0 & 0x40) == 64) {
                    toBitField0 |= 0x20;
                }
                result.style_ = this.style_;
                int finalBitField0 = (fromBitField0 & 0x80) == 128 ? toBitField0 | 0x40 : toBitField0;
                result.image_ = this.image_;
                result.bitField0_ = finalBitField0;
                return result;
            }

            public Builder mergeFrom(Interests other) {
                // The default instance has no field set, so merging it would change nothing.
                if (other == Interests.getDefaultInstance()) {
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
                // An empty incoming list leaves the current labels as they are. Labels from both
                // sides concatenate rather than replace each other.
                if (!other.labels_.isEmpty()) {
                    // With no labels of its own, this builder adopts other's list without copying
                    // and clears bit 0x4. The first later edit copies it, so other is never
                    // changed through this builder. Otherwise other's labels are appended after
                    // the current ones.
                    if (this.labels_.isEmpty()) {
                        this.labels_ = other.labels_;
                        this.bitField0_ &= ~4;
                    } else {
                        ensureLabelsIsMutable();
                        this.labels_.addAll(other.labels_);
                    }
                }
                if (other.hasHasMore()) {
                    setHasMore(other.getHasMore());
                }
                if (other.hasStyleType()) {
                    setStyleType(other.getStyleType());
                }
                if (other.hasStatisticsName()) {
                    this.bitField0_ |= 0x20;
                    this.statisticsName_ = other.statisticsName_;
                }
                if (other.hasStyle()) {
                    setStyle(other.getStyle());
                }
                if (other.hasImage()) {
                    this.bitField0_ |= 0x80;
                    this.image_ = other.image_;
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasId()) {
                    return false;
                }
                if (!hasStatisticsid()) {
                    return false;
                }
                if (!hasHasMore()) {
                    return false;
                }
                if (!hasStyleType()) {
                    return false;
                }
                if (!hasStatisticsName()) {
                    return false;
                }
                for (int index = 0; index < getLabelsCount(); index++) {
                    if (!getLabels(index).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                try {
                    Interests parsedMessage = null;
                    try {
                        parsedMessage = Interests.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException ex) {
                        // The partial message carried by the exception is kept so the finally
                        // block can merge it before the exception propagates. Fields read before
                        // the error stay in this builder.
                        parsedMessage = (Interests) ex.getUnfinishedMessage();
                        throw ex;
                    } finally {
                        // Runs on success and on failure. A null result, when there is no partial
                        // message, is skipped.
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public String getId() {
                Object ref = this.id_;
                // id_ holds either a String or a c. A c is converted once through Jq() and the
                // String is stored back, so later calls return it directly. getIdBytes does the
                // reverse, so the field keeps whichever form was asked for last.
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    this.id_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public com.google.protobuf.c getIdBytes() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                    this.id_ = b;
                    return b;
                }
                return (com.google.protobuf.c) ref;
            }

            /**
             * A null value throws. Any other value, including an empty string, sets the presence
             * bit, so hasId then reports true.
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
                // The cleared value is taken from the default instance, so it matches what an
                // unset message returns.
                this.id_ = Interests.getDefaultInstance().getId();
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
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    this.statisticsid_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public com.google.protobuf.c getStatisticsidBytes() {
                Object ref = this.statisticsid_;
                if (ref instanceof String) {
                    com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                    this.statisticsid_ = b;
                    return b;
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
                this.statisticsid_ = Interests.getDefaultInstance().getStatisticsid();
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

            /**
             * Copy-on-write guard. Without bit 0x4 the list may be the shared empty list, or a
             * list shared with a built message or another builder. It is copied into a new
             * ArrayList and the bit set before any edit.
             */
            private void ensureLabelsIsMutable() {
                if ((this.bitField0_ & 0x4) != 4) {
                    this.labels_ = new ArrayList<>(
                            this.labels_);
                    this.bitField0_ |= 4;
                }
            }

            @Override
            public List<PbFeedList.Label> getLabelsList() {
                return Collections.unmodifiableList(this.labels_);
            }

            @Override
            public int getLabelsCount() {
                return this.labels_.size();
            }

            @Override
            public PbFeedList.Label getLabels(int index) {
                return this.labels_.get(index);
            }

            /**
             * index must already exist in the list. List.set throws IndexOutOfBoundsException
             * otherwise.
             */
            public Builder setLabels(int index, PbFeedList.Label value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLabelsIsMutable();
                this.labels_.set(index, value);
                return this;
            }

            public Builder setLabels(int index, PbFeedList.Label.Builder builderForValue) {
                ensureLabelsIsMutable();
                this.labels_.set(index, builderForValue.build());
                return this;
            }

            public Builder addLabels(PbFeedList.Label value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLabelsIsMutable();
                this.labels_.add(value);
                return this;
            }

            /**
             * index may equal getLabelsCount(), which appends.
             */
            public Builder addLabels(int index, PbFeedList.Label value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLabelsIsMutable();
                this.labels_.add(index, value);
                return this;
            }

            public Builder addLabels(PbFeedList.Label.Builder builderForValue) {
                ensureLabelsIsMutable();
                this.labels_.add(builderForValue.build());
                return this;
            }

            public Builder addLabels(int index, PbFeedList.Label.Builder builderForValue) {
                ensureLabelsIsMutable();
                this.labels_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllLabels(Iterable<? extends PbFeedList.Label> values) {
                ensureLabelsIsMutable();
                GeneratedMessageLite.a.addAll(values, this.labels_);
                return this;
            }

            public Builder clearLabels() {
                this.labels_ = Collections.emptyList();
                this.bitField0_ &= ~4;
                return this;
            }

            public Builder removeLabels(int index) {
                ensureLabelsIsMutable();
                this.labels_.remove(index);
                return this;
            }

            @Override
            public boolean hasHasMore() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public boolean getHasMore() {
                return this.hasMore_;
            }

            public Builder setHasMore(boolean value) {
                this.bitField0_ |= 8;
                this.hasMore_ = value;
                return this;
            }

            public Builder clearHasMore() {
                this.bitField0_ &= ~8;
                this.hasMore_ = false;
                return this;
            }

            @Override
            public boolean hasStyleType() {
                return (this.bitField0_ & 0x10) == 16;
            }

            @Override
            public int getStyleType() {
                return this.styleType_;
            }

            /**
             * Setting 0 still marks styleType as present. Only clearStyleType removes it.
             */
            public Builder setStyleType(int value) {
                this.bitField0_ |= 0x10;
                this.styleType_ = value;
                return this;
            }

            public Builder clearStyleType() {
                this.bitField0_ &= ~0x10;
                this.styleType_ = 0;
                return this;
            }

            @Override
            public boolean hasStatisticsName() {
                return (this.bitField0_ & 0x20) == 32;
            }

            @Override
            public String getStatisticsName() {
                Object ref = this.statisticsName_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    this.statisticsName_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public com.google.protobuf.c getStatisticsNameBytes() {
                Object ref = this.statisticsName_;
                if (ref instanceof String) {
                    com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                    this.statisticsName_ = b;
                    return b;
                }
                return (com.google.protobuf.c) ref;
            }

            public Builder setStatisticsName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x20;
                this.statisticsName_ = value;
                return this;
            }

            public Builder clearStatisticsName() {
                this.bitField0_ &= ~0x20;
                this.statisticsName_ = Interests.getDefaultInstance().getStatisticsName();
                return this;
            }

            public Builder setStatisticsNameBytes(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x20;
                this.statisticsName_ = value;
                return this;
            }

            @Override
            public boolean hasStyle() {
                return (this.bitField0_ & 0x40) == 64;
            }

            @Override
            public int getStyle() {
                return this.style_;
            }

            public Builder setStyle(int value) {
                this.bitField0_ |= 0x40;
                this.style_ = value;
                return this;
            }

            public Builder clearStyle() {
                this.bitField0_ &= ~0x40;
                this.style_ = 0;
                return this;
            }

            @Override
            public boolean hasImage() {
                return (this.bitField0_ & 0x80) == 128;
            }

            @Override
            public String getImage() {
                Object ref = this.image_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    this.image_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public com.google.protobuf.c getImageBytes() {
                Object ref = this.image_;
                if (ref instanceof String) {
                    com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                    this.image_ = b;
                    return b;
                }
                return (com.google.protobuf.c) ref;
            }

            public Builder setImage(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x80;
                this.image_ = value;
                return this;
            }

            public Builder clearImage() {
                this.bitField0_ &= ~0x80;
                this.image_ = Interests.getDefaultInstance().getImage();
                return this;
            }

            public Builder setImageBytes(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x80;
                this.image_ = value;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * Read access shared by Interests and Interests.Builder, so code can read either one without
     * knowing which it holds.
     */
    public static abstract interface InterestsOrBuilder
            extends m {
        public abstract boolean hasId();

        public abstract String getId();

        public abstract com.google.protobuf.c getIdBytes();

        public abstract boolean hasStatisticsid();

        public abstract String getStatisticsid();

        public abstract com.google.protobuf.c getStatisticsidBytes();

        public abstract List<PbFeedList.Label> getLabelsList();

        public abstract PbFeedList.Label getLabels(int index);

        public abstract int getLabelsCount();

        public abstract boolean hasHasMore();

        public abstract boolean getHasMore();

        public abstract boolean hasStyleType();

        public abstract int getStyleType();

        public abstract boolean hasStatisticsName();

        public abstract String getStatisticsName();

        public abstract com.google.protobuf.c getStatisticsNameBytes();

        public abstract boolean hasStyle();

        public abstract int getStyle();

        public abstract boolean hasImage();

        public abstract String getImage();

        public abstract com.google.protobuf.c getImageBytes();
    }

    public static final class Group
            extends GeneratedMessageLite
            implements PbFeedList.GroupOrBuilder {
        /**
         * These numbers match the tags read by the parsing constructor; for example, CHANNEL 8
         * with wire type 2 gives tag 66. No field 6 is defined.
         */
        public static final int CHANNEL_FIELD_NUMBER = 8;
        public static final int DESCRIPTION_FIELD_NUMBER = 7;
        public static final int HANDLETYPE_FIELD_NUMBER = 5;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int STATISTICSID_FIELD_NUMBER = 2;
        public static final int STATISTICSNAME_FIELD_NUMBER = 3;
        public static final int STYLETYPE_FIELD_NUMBER = 4;
        public static n<Group> PARSER = new com.google.protobuf.b<Group>() {
            @Override
            public PbFeedList.Group parsePartialFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                return new PbFeedList.Group(input, extensionRegistry);
            }
        };
        private static final Group defaultInstance = new Group(true);
        private static final long serialVersionUID = 0L;
        private PbFeedList.Channel channel_;
        private int bitField0_;
        private Object description_;
        private int handleType_;
        private Object id_;
        private int styleType_;
        private Object statisticsName_;
        private Object statisticsid_;
        private byte memoizedIsInitialized = -1;

        private int memoizedSerializedSize = -1;

        static {
            // Static initializers run in textual order, so defaultInstance is already assigned
            // when this runs. The boolean constructor does no field setup of its own.
            defaultInstance.initFields();
        }

        private Group(GeneratedMessageLite.a builder) {
            super(builder);
        }

        private Group(boolean noInit) {
        }

        public static Group getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Group getDefaultInstanceForType() {
            return defaultInstance;
        }

        private Group(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
            try {
                initFields();

                try {
                    boolean done = false;
                    while (!done) {
                        // Each tag is (field number << 3) | wire type. 10 is field 1 with wire
                        // type 2, 32 is field 4 with wire type 0, 58 is field 7 with wire type 2,
                        // and 66 is field 8 with wire type 2. A tag of 0 stops the loop.
                        int tag = input.Jx();
                        PbFeedList.Channel.Builder builder;
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Java matches case labels by value, so placing default here changes
                            // nothing. Any tag not listed goes to parseUnknownField, and a false
                            // result ends the loop.
                            default:
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            case 10:
                                // Group's presence bits follow declaration order, not field
                                // numbers: id 0x1, statisticsid 0x2, statisticsName 0x4, styleType
                                // 0x8, handleType 0x10, description 0x20, channel 0x40.
                                this.bitField0_ |= 1;
                                this.id_ = input.JF();
                                break;
                            case 18:
                                this.bitField0_ |= 2;
                                this.statisticsid_ = input.JF();
                                break;
                            case 26:
                                this.bitField0_ |= 4;
                                this.statisticsName_ = input.JF();
                                break;
                            case 32:
                                this.bitField0_ |= 8;
                                this.styleType_ = input.JB();
                                break;
                            case 40:
                                this.bitField0_ |= 16;
                                this.handleType_ = input.JB();
                                break;
                            case 58:
                                this.bitField0_ |= 32;
                                this.description_ = input.JF();
                                break;
                            case 66:
                                // A second occurrence of field 8 is merged into the Channel
                                // already read instead of replacing it. Bit 0x40 tells whether one
                                // was read before.
                                builder = null;
                                if ((this.bitField0_ & 0x40) == 64) {
                                    builder = this.channel_.toBuilder();
                                }
                                this.channel_ = input.a(Channel.PARSER, extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(this.channel_);
                                    this.channel_ = builder.buildPartial();
                                }
                                this.bitField0_ |= 64;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The exception carries this partly filled message, so a caller such as a
                    // builder's mergeFrom can keep what was parsed.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Other I/O failures become InvalidProtocolBufferException with the same
                    // partial message attached.
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // Runs on every exit path, including a failed parse.
                    makeExtensionsImmutable();
                }
            } catch (Throwable ee) {
                throw rethrow$(ee);
            }
        }

        @Override
        public n<Group> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasId() {
            return (this.bitField0_ & 0x1) == 1;
        }

        @Override
        public String getId() {
            Object ref = this.id_;
            if (!(ref instanceof String)) {
                com.google.protobuf.c bs = (com.google.protobuf.c) ref;

                String s = bs.Jq();
                // Unlike the builder, this getter stores the String back only when Jr() returns
                // true. Otherwise the field keeps the bytes and each call repeats the conversion.
                if (bs.Jr()) {
                    this.id_ = s;
                }
                return s;
            }
            return (String) ref;
        }

        @Override
        public com.google.protobuf.c getIdBytes() {
            Object ref = this.id_;
            if ((ref instanceof String)) {
                com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                this.id_ = b;
                return b;
            }
            return (com.google.protobuf.c) ref;
        }

        @Override
        public boolean hasStatisticsid() {
            return (this.bitField0_ & 0x2) == 2;
        }

        @Override
        public String getStatisticsid() {
            Object ref = this.statisticsid_;
            if (!(ref instanceof String)) {
                com.google.protobuf.c bs = (com.google.protobuf.c) ref;

                String s = bs.Jq();
                if (bs.Jr()) {
                    this.statisticsid_ = s;
                }
                return s;
            }
            return (String) ref;
        }

        @Override
        public com.google.protobuf.c getStatisticsidBytes() {
            Object ref = this.statisticsid_;
            if ((ref instanceof String)) {
                com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                this.statisticsid_ = b;
                return b;
            }
            return (com.google.protobuf.c) ref;
        }

        @Override
        public boolean hasStatisticsName() {
            return (this.bitField0_ & 0x4) == 4;
        }

        @Override
        public String getStatisticsName() {
            Object ref = this.statisticsName_;
            if (!(ref instanceof String)) {
                com.google.protobuf.c bs = (com.google.protobuf.c) ref;

                String s = bs.Jq();
                if (bs.Jr()) {
                    this.statisticsName_ = s;
                }
                return s;
            }
            return (String) ref;
        }

        @Override
        public com.google.protobuf.c getStatisticsNameBytes() {
            Object ref = this.statisticsName_;
            if ((ref instanceof String)) {
                com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                this.statisticsName_ = b;
                return b;
            }
            return (com.google.protobuf.c) ref;
        }

        @Override
        public boolean hasStyleType() {
            return (this.bitField0_ & 0x8) == 8;
        }

        @Override
        public int getStyleType() {
            return this.styleType_;
        }

        @Override
        public boolean hasHandleType() {
            return (this.bitField0_ & 0x10) == 16;
        }
    }
}
