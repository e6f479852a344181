package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.l;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PbFeedList {

    public interface HeadMultiTabItemOrBuilder extends m {
        ImageObj getImage();

        boolean hasImage();
    }

    public interface HeadMultiTabStyleOrBuilder extends m {
        ImageObj getHeadImg();

        HeadMultiTab getHeadMultiTabs(int index);

        int getHeadMultiTabsCount();

        List<HeadMultiTab> getHeadMultiTabsList();

        String getId();

        com.google.protobuf.c getIdBytes();

        String getStatisticsName();

        com.google.protobuf.c getStatisticsNameBytes();

        String getStatisticsid();

        com.google.protobuf.c getStatisticsidBytes();

        int getStyleType();

        boolean hasHeadImg();

        boolean hasId();

        boolean hasStatisticsName();

        boolean hasStatisticsid();

        boolean hasStyleType();
    }

    /**
     * protobuf type {@code HeadMultiTab}
     */
    public static final class HeadMultiTab extends GeneratedMessageLite implements HeadMultiTabOrBuilder {
        public static final int CONTENTS_FIELD_NUMBER = 2;
        public static final int TABNAME_FIELD_NUMBER = 1;
        @Override
        public n<HeadMultiTab> getParserForType() {
            return PARSER;
        }
        private static final long serialVersionUID = 0;
        public static n<HeadMultiTab> PARSER = new com.google.protobuf.b<HeadMultiTab>() {
            @Override
            public HeadMultiTab parsePartialFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                return new HeadMultiTab(input, extensionRegistry);
            }
        };
        /**
         * {@code repeated .HeadMultiTabItem contents = 2;}
         */
        private List<HeadMultiTabItem> contents_;
        /**
         * {@code optional .LabelObj tabName = 1;}
         */
        private LabelObj tabName_;
        private int bitField0_;

        /**
         * protobuf type {@code HeadMultiTab}
         */
        public static final class Builder extends GeneratedMessageLite.a implements HeadMultiTabOrBuilder {
            /**
             * repeated .HeadMultiTabItem contents = 2;
             */
            private List<HeadMultiTabItem> contents_ = Collections.emptyList();
            /**
             * optional .LabelObj tabName = 1;
             */
            private LabelObj tabName_ = LabelObj.getDefaultInstance();
            private int bitField0_;


            private static Builder create() {
                return new Builder();
            }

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
                return mergeFrom((HeadMultiTab) other);
            }

            /**
             * optional .LabelObj tabName = 1;
             */
            @Override
            public boolean hasTabName() {
                return ((bitField0_ & 1) == 1);
            }

            /**
             * optional .LabelObj tabName = 1;
             */
            @Override
            public LabelObj getTabName() {
                return tabName_;
            }

            /**
             * optional .LabelObj tabName = 1;
             */
            public Builder setTabName(LabelObj value) {
                // Null is rejected because the rest of the message treats tabName_ as non-null;
                // clearTabName restores the default instance instead.
                if (value == null) {
                    throw new NullPointerException();
                }
                tabName_ = value;
                // Bit 0x1 is tabName's presence flag; hasTabName and buildPartial read it.
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * optional .LabelObj tabName = 1;
             */
            public Builder setTabName(LabelObj.Builder builderForValue) {
                tabName_ = builderForValue.build();
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * optional .LabelObj tabName = 1;
             */
            public Builder mergeTabName(LabelObj value) {
                // A field-by-field merge happens only when a non-default tabName is already set;
                // otherwise the incoming value replaces tabName_ as a whole. Either way the
                // presence bit ends up set.
                if (((bitField0_ & 0x00000001) == 0x00000001) && tabName_ != LabelObj.getDefaultInstance()) {
                    tabName_ = LabelObj.newBuilder(tabName_).mergeFrom(value).buildPartial();
                } else {
                    tabName_ = value;
                }

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * optional .LabelObj tabName = 1;
             */
            public Builder clearTabName() {
                tabName_ = LabelObj.getDefaultInstance();
                // With presence cleared, hasTabName returns false and getTabName returns the
                // default instance.
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * In the builder, bit 0x2 does not mean "field set". It marks contents_ as an
             * ArrayList this builder owns. While the bit is clear, contents_ may be the shared
             * empty list, another message's list, or a list already handed to a built message.
             * Every write must call this first so that it works on a private copy.
             */
            private void ensureContentsIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    contents_ = new ArrayList<HeadMultiTabItem>(contents_);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * repeated .HeadMultiTabItem contents = 2;
             */
            @Override
            public List<HeadMultiTabItem> getContentsList() {
                // Wrapped so callers cannot edit the builder's list without the methods that keep
                // the ownership bit right.
                return Collections.unmodifiableList(contents_);
            }

            /**
             * repeated .HeadMultiTabItem contents = 2;
             */
            @Override
            public int getContentsCount() {
                return contents_.size();
            }

            /**
             * repeated .HeadMultiTabItem contents = 2;
             */
            @Override
            public HeadMultiTabItem getContents(int index) {
                return contents_.get(index);
            }

            /**
             * repeated .HeadMultiTabItem contents = 2;
             */
            public Builder setContents(int index, HeadMultiTabItem value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureContentsIsMutable();
                contents_.set(index, value);

                return this;
            }

            /**
             * repeated .HeadMultiTabItem contents = 2;
             */
            public Builder setContents(int index, HeadMultiTabItem.Builder builderForValue) {
                ensureContentsIsMutable();
                contents_.set(index, builderForValue.build());

                return this;
            }

            /**
             * repeated .HeadMultiTabItem contents = 2;
             */
            public Builder addContents(HeadMultiTabItem value) {
                // Null items are rejected so every element can be read and serialized without a
                // null check.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureContentsIsMutable();
                contents_.add(value);

                return this;
            }

            /**
             * repeated .HeadMultiTabItem contents = 2;
             */
            public Builder addContents(int index, HeadMultiTabItem value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureContentsIsMutable();
                contents_.add(index, value);

                return this;
            }

            /**
             * repeated .HeadMultiTabItem contents = 2;
             */
            public Builder addContents(HeadMultiTabItem.Builder builderForValue) {
                ensureContentsIsMutable();
                contents_.add(builderForValue.build());

                return this;
            }

            /**
             * repeated .HeadMultiTabItem contents = 2;
             */
            public Builder addContents(int index,
                                       HeadMultiTabItem.Builder builderForValue) {
                ensureContentsIsMutable();
                contents_.add(index, builderForValue.build());

                return this;
            }

            /**
             * repeated .HeadMultiTabItem contents = 2;
             */
            public Builder addAllContents(Iterable<? extends HeadMultiTabItem> values) {
                ensureContentsIsMutable();
                GeneratedMessageLite.a.addAll(values, contents_);

                return this;
            }

            /**
             * repeated .HeadMultiTabItem contents = 2;
             */
            public Builder clearContents() {
                // Returns to the shared empty list and drops ownership, so the next add allocates
                // a fresh list.
                contents_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);

                return this;
            }

            /**
             * repeated .HeadMultiTabItem contents = 2;
             */
            public Builder removeContents(int index) {
                ensureContentsIsMutable();
                contents_.remove(index);

                return this;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public Builder clear_2() {
                super.clear_2();

                tabName_ = LabelObj.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);

                contents_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);

                return this;
            }

            @Override
            public Builder clone_4() {
                // buildPartial freezes contents_ before the copy is made, so the clone and this
                // builder start out sharing one unmodifiable list, and each copies it on its own
                // first edit.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public HeadMultiTab getDefaultInstanceForType() {
                return HeadMultiTab.getDefaultInstance();
            }

            @Override
            public HeadMultiTab build() {
                HeadMultiTab result = buildPartial();
                // Rejects a result whose nested messages report not initialized. buildPartial
                // skips this check, and parsing and cloning go through buildPartial.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public HeadMultiTab buildPartial() {
                HeadMultiTab result = new HeadMultiTab(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.tabName_ = tabName_;
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    // Freezes the list and gives up ownership, so the built message and this
                    // builder share one unmodifiable list. The builder's next edit copies it
                    // through ensureContentsIsMutable, and the message never sees that change.
                    contents_ = Collections.unmodifiableList(contents_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.contents_ = contents_;
                // Only the tabName presence bit carries over; bit 0x2 is builder bookkeeping with
                // no meaning in the message.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(HeadMultiTab other) {
                // The default instance has no fields set and an empty list, so merging it would
                // change nothing.
                if (other == HeadMultiTab.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTabName()) {
                    mergeTabName(other.getTabName());
                }
                if (!other.contents_.isEmpty()) {
                    // When this builder holds no items yet, it adopts the other message's list
                    // without copying and leaves the ownership bit clear, so a later edit copies
                    // first. Otherwise the other items are appended after the existing ones,
                    // keeping their order.
                    if (contents_.isEmpty()) {
                        contents_ = other.contents_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureContentsIsMutable();
                        contents_.addAll(other.contents_);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Recomputed on every call, unlike the message's cached check, because the
                // builder's fields can still change.
                if (hasTabName()) {
                    if (!getTabName().isInitialized()) {

                        return false;
                    }
                }
                for (int i = 0; i < getContentsCount(); i++) {
                    if (!getContents(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(com.google.protobuf.d input,
                                     com.google.protobuf.e extensionRegistry) {
                try {
                    HeadMultiTab parsedMessage = null;
                    try {
                        // lets the catch below compile, the parser declares no checked exception
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // The parsing constructor attaches whatever it had read before failing.
                        // The finally block merges that partial message into this builder, so the
                        // builder keeps the fields read so far even though the exception still
                        // propagates.
                        parsedMessage = (HeadMultiTab) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable undeclared$) {
                    // The cast to T inside rethrow$ is unchecked, so a checked exception such as
                    // InvalidProtocolBufferException passes out of this method as it is, without a
                    // throws clause.
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Never returns normally; the RuntimeException return type only lets callers write
             * "throw rethrow$(...)" so the compiler treats that path as ended.
             */
            private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
                throw (T) t;
            }
        }

        private static final HeadMultiTab defaultInstance;

        public static HeadMultiTab getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public HeadMultiTab getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * repeated .HeadMultiTabItem contents = 2;
         */
        @Override
        public List<HeadMultiTabItem> getContentsList() {
            // Returned without wrapping: this list is either the shared empty list or one made
            // unmodifiable during parsing or by a builder.
            return contents_;
        }

        /**
         * repeated .HeadMultiTabItem contents = 2;
         */
        public List<? extends HeadMultiTabItemOrBuilder>
                                getContentsOrBuilderList() {
            return contents_;
        }

        /**
         * repeated .HeadMultiTabItem contents = 2;
         */
        @Override
        public int getContentsCount() {
            return contents_.size();
        }

        /**
         * repeated .HeadMultiTabItem contents = 2;
         */
        @Override
        public HeadMultiTabItem getContents(int index) {
            return contents_.get(index);
        }

        /**
         * repeated .HeadMultiTabItem contents = 2;
         */
        public HeadMultiTabItemOrBuilder getContentsOrBuilder(
            int index) {
            return contents_.get(index);
        }

        private void initFields() {
            tabName_ = LabelObj.getDefaultInstance();
            contents_ = Collections.emptyList();
        }

        /**
         * optional .LabelObj tabName = 1;
         */
        @Override
        public boolean hasTabName() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * optional .LabelObj tabName = 1;
         */
        @Override
        public LabelObj getTabName() {
            return tabName_;
        }

        /**
         * Tri-state cache: -1 not yet checked, 0 not initialized, 1 initialized.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (hasTabName()) {
                if (!getTabName().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getContentsCount(); i++) {
                if (!getContents(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                            throws IOException {
            // Sizes are computed and cached before any bytes are written. The cached value is
            // never cleared, which is correct only because the message does not change after
            // construction.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, tabName_);
            }
            for (int i = 0; i < contents_.size(); i++) {
                output.a(2, contents_.get(i));
            }
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        private int memoizedSerializedSize = -1;

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. Any real size is zero or more and is cached, including 0
            // for a message with no tabName and no contents.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.b(1, tabName_);
            }
            for (int i = 0; i < contents_.size(); i++) {
                size += CodedOutputStream.b(2, contents_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static HeadMultiTab parseFrom(
                com.google.protobuf.c data)
                                    throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HeadMultiTab parseFrom(
                com.google.protobuf.c data,
                com.google.protobuf.e extensionRegistry)
                            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HeadMultiTab parseFrom(byte[] data)
                                    throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HeadMultiTab parseFrom(
                byte[] data,
                com.google.protobuf.e extensionRegistry)
                            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HeadMultiTab parseFrom(InputStream input)
                                    throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static HeadMultiTab parseFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static HeadMultiTab parseDelimitedFrom(InputStream input)
                                    throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static HeadMultiTab parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                            throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static HeadMultiTab parseFrom(com.google.protobuf.d input)
                                    throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static HeadMultiTab parseFrom(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry)
                            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(HeadMultiTab prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
            throw (T) t;
        }

        private HeadMultiTab(GeneratedMessageLite.a builder) {
            super(builder);
        }

        /**
         * Constructs the default instance of {@link HeadMultiTab}.
         */
        private HeadMultiTab(boolean noInit) {}

        static {
            // The noInit constructor leaves every field null. initFields must run here, before the
            // instance is handed out, or its getters would return null.
            defaultInstance = new HeadMultiTab(true);
            defaultInstance.initFields();
        }

        /**
         * Parsing Constructor.
         */
        private HeadMultiTab(com.google.protobuf.d input,
                             com.google.protobuf.e extensionRegistry) {
            try {
                // Fields start at their defaults, so a message whose input omits them returns the
                // default instance or an empty list rather than null.
                initFields();
                int mutable_bitField0_ = 0;
                try {
                    boolean done = false;
                    while (!done) {
                        // Each case value packs field number and wire type as (field << 3) | type:
                        // 10 is field 1 and 18 is field 2, both with type 2 (length-delimited).
                        int tag = input.Jx();
                        switch (tag) {
                        // No field has number 0, so a zero tag ends the loop.
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Tags no case lists go to parseUnknownField, and a false return ends
                            // the loop. The default label sits before the cases but still matches
                            // only unlisted tags.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            LabelObj.Builder subBuilder = null;
                            // A repeated occurrence of field 1 in the input does not replace the
                            // earlier value: the newly read LabelObj is merged into the one
                            // already held.
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = tabName_.toBuilder();
                            }
                            tabName_ = input.a(LabelObj.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(tabName_);
                                tabName_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            // The list is created only on the first item, so a message with no
                            // contents keeps the shared empty list from initFields. The local
                            // flag, not bitField0_, records that this list may still be appended
                            // to.
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                contents_ = new ArrayList<HeadMultiTabItem>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            contents_.add(input.a(HeadMultiTabItem.PARSER, extensionRegistry));
                            break;
                        }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaching this half-built message is what lets Builder.mergeFrom keep the
                    // fields read before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (java.io.IOException e) {
                    throw new InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // Runs even when parsing fails, so a partial message handed out through
                    // setUnfinishedMessage also holds an unmodifiable list.
                    if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                        contents_ = Collections.unmodifiableList(contents_);
                    }
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }
    }

    public interface HeadMultiTabOrBuilder extends m {
        HeadMultiTabItem getContents(int index);

        int getContentsCount();

        List<HeadMultiTabItem> getContentsList();

        LabelObj getTabName();

        boolean hasTabName();
    }

    /**
     * protobuf type {@code HeadMultiTabStyle}
     */
    public static final class HeadMultiTabStyle extends GeneratedMessageLite implements HeadMultiTabStyleOrBuilder {
        public static final int STATISTICSNAME_FIELD_NUMBER = 3;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int HEADIMG_FIELD_NUMBER = 5;
        public static final int STATISTICSID_FIELD_NUMBER = 2;
        public static final int HEADMULTITABS_FIELD_NUMBER = 7;
        public static final int STYLETYPE_FIELD_NUMBER = 4;
        @Override
        public n<HeadMultiTabStyle> getParserForType() {
            return PARSER;
        }
        private static final long serialVersionUID = 0;
        public static n<HeadMultiTabStyle> PARSER = new com.google.protobuf.b<HeadMultiTabStyle>() {
            @Override
            public HeadMultiTabStyle parsePartialFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                return new HeadMultiTabStyle(input, extensionRegistry);
            }
        };
        /**
         * <code>optional .ImageObj headImg = 5;</code>
         */
        private ImageObj headImg_;
        /**
         * <code>optional string statisticsName = 3;</code>
         */
        private Object statisticsName_;
        /**
         * <code>optional string id = 1;</code>
         */
        private Object id_;
        /**
         * <code>optional string statisticsid = 2;</code>
         */
        private Object statisticsid_;
        private int styleType_;
        /**
         * <code>repeated .HeadMultiTab headMultiTabs = 7;</code>
         */
        private List<HeadMultiTab> headMultiTabs_;
        private int bitField0_;

        private static final HeadMultiTabStyle defaultInstance;

        public static HeadMultiTabStyle getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * <code>optional string id = 1;</code>
         */
        @Override
        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>optional string id = 1;</code>
         */
        @Override
        public String getId() {
            // id_ holds either a String or a com.google.protobuf.c. The converted String replaces
            // the stored value only when bs.Jr() returns true; otherwise the conversion runs again
            // on every call.
            Object ref = id_;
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

        /**
         * <code>optional string id = 1;</code>
         */
        @Override
        public com.google.protobuf.c
                getIdBytes() {
            // The converted value is stored back into id_, so the field keeps this form until
            // getId stores a String again.
            Object ref = id_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                id_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        /**
         * <code>optional string statisticsid = 2;</code>
         */
        @Override
        public boolean hasStatisticsid() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional string statisticsid = 2;</code>
         */
        @Override
        public String getStatisticsid() {
            // Same caching rule as getId: statisticsid_ keeps the String only when bs.Jr() returns
            // true.
            Object ref = statisticsid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    statisticsid_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string statisticsid = 2;</code>
         */
        @Override
        public com.google.protobuf.c
                getStatisticsidBytes() {
            // As in getIdBytes, the converted value is stored back into statisticsid_.
            Object ref = statisticsid_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                statisticsid_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        @Override
        public HeadMultiTabStyle getDefaultInstanceForType() {
            return defaultInstance;
        }

        private byte memoizedIsInitialized = -1;

        private int memoizedSerializedSize = -1;

        private HeadMultiTabStyle(GeneratedMessageLite.a builder) {
            super(builder);
        }

        /**
         * Constructs the default instance of {@link HeadMultiTabStyle}.
         */
        private HeadMultiTabStyle(boolean noInit) {}

        static {
            // The noInit constructor leaves every field null, so initFields must run before the
            // default instance is handed out.
            defaultInstance = new HeadMultiTabStyle(true);
            defaultInstance.initFields();
        }

        /**
         * <code>optional string statisticsName = 3;</code>
         */
        @Override
        public boolean hasStatisticsName() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional string statisticsName = 3;</code>
         */
        @Override
        public String getStatisticsName() {
            // Same caching rule as getId, applied to statisticsName_.
            Object ref = statisticsName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    statisticsName_ = s;
                }
                return s;
            }
        }

        /**
         * Parsing Constructor.
         */
        private HeadMultiTabStyle(com.google.protobuf.d input,
                                  com.google.protobuf.e extensionRegistry) {
            try {
                initFields();
                int mutable_bitField0_ = 0;
                try {
                    boolean done = false;
                    while (!done) {
                        // 10, 18 and 26 are fields 1 to 3 with wire type 2. 32 is field 4 with
                        // type 0 (varint). 42 and 58 are fields 5 and 7 with type 2; e.g. 58 = (7
                        // << 3) | 2.
                        int tag = input.Jx();
                        switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // Presence bits in this message: 0x01 id, 0x02 statisticsid, 0x04
                            // statisticsName, 0x08 styleType, 0x10 headImg. headMultiTabs has no
                            // presence bit; 0x20 appears only in the local mutable_bitField0_.
                            bitField0_ |= 0x00000001;
                            id_ = input.JF();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            statisticsid_ = input.JF();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            statisticsName_ = input.JF();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            styleType_ = input.JB();
                            break;
                        }
                        case 42: {
                            ImageObj.Builder subBuilder = null;
                            // As with tabName in HeadMultiTab, a repeated headImg in the input is
                            // merged into the earlier value instead of replacing it.
                            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                                subBuilder = headImg_.toBuilder();
                            }
                            headImg_ = input.a(ImageObj.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(headImg_);
                                headImg_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000010;
                            break;
                        }
                        case 58: {
                            if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                                headMultiTabs_ = new ArrayList<HeadMultiTab>();
                                mutable_bitField0_ |= 0x00000020;
                            }
                            headMultiTabs_.add(input.a(HeadMultiTab.PARSER, extensionRegistry));
                            break;
                        }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (java.io.IOException e) {
                    throw new InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // Wraps the list even when parsing fails, so a partial message returned with
                    // the exception cannot be changed through it.
                    if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                        headMultiTabs_ = Collections.unmodifiableList(headMultiTabs_);
                    }
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

    }

}
