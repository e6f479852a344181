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

/**
 * Holds the message classes of the feed-list protocol, each with its own parse, size and write
 * code, so field numbers and bit masks below must stay in step across those methods.
 */
public final class PbFeedList {

    public interface SlideTopicStyleOrBuilder extends m {

        boolean hasId();
        String getId();
        com.google.protobuf.c getIdBytes();

        boolean hasStatisticsid();
        String getStatisticsid();
        com.google.protobuf.c
                getStatisticsidBytes();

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

        List<SlideTopicItem>
        getItemsList();
        SlideTopicItem getItems(int index);
        int getItemsCount();
    }

    /**
     * Immutable message for a slide topic block with nine fields; field n uses presence bit 1 <<
     * (n - 1) in bitField0_, except the repeated items field, which has no presence bit.
     */
    public static final class SlideTopicStyle extends GeneratedMessageLite implements
            SlideTopicStyleOrBuilder {
        /**
         * Every parseFrom overload ends up here, so parsing builds the message through the stream
         * constructor rather than a Builder.
         */
        public static n<SlideTopicStyle> PARSER = new com.google.protobuf.b<SlideTopicStyle>() {
            public SlideTopicStyle parsePartialFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                return new SlideTopicStyle(input, extensionRegistry);
            }
        };

        private SlideTopicStyle(GeneratedMessageLite.a builder) {
            super(builder);

        }

        private SlideTopicStyle(boolean noInit) {

        }

        private static final SlideTopicStyle defaultInstance;

        public static SlideTopicStyle getDefaultInstance() {
            return defaultInstance;
        }

        public SlideTopicStyle getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads fields until tag 0 or an unhandled tag, then freezes the items list. On any
         * failure the list is frozen as well, so the partial message attached to the exception is
         * as immutable as a complete one.
         */
        private SlideTopicStyle(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry) {
            try {
                initFields();
                boolean done = false;
                // Records only whether items_ was replaced by a fresh ArrayList during this parse;
                // it is never copied into bitField0_, because repeated fields carry no presence
                // bit.
                int mutable_bitField0_ = 0;
                while (!done) {
                    try {
                        try {
                            int tag = input.Jx();
                            // tag 0 marks the end of the input
                            if (tag != 0) {
                                // Each tag is (field number << 3) | wire type, so 10 is field 1
                                // with wire type 2 (length-delimited) and matches ID_FIELD_NUMBER.
                                if (tag == 10) {
                                    bitField0_ |= 0x00000001;
                                    id_ = input.JF();
                                    continue;
                                }
                                if (tag == 18) {
                                    bitField0_ |= 0x00000002;
                                    statisticsid_ = input.JF();
                                    continue;
                                }
                                if (tag == 26) {
                                    bitField0_ |= 0x00000004;
                                    statisticsName_ = input.JF();
                                    continue;
                                }
                                // 32 is (4 << 3) | 0, field 4 with the varint wire type, so
                                // styleType is read as an integer rather than as a
                                // length-delimited value.
                                if (tag == 32) {
                                    bitField0_ |= 0x00000008;
                                    styleType_ = input.JB();
                                    continue;
                                }
                                // 42 is field 5 with wire type 2; a repeated occurrence of a
                                // message field is merged into the earlier value instead of
                                // replacing it.
                                if (tag == 42) {
                                    ImageObj.Builder subBuilder = null;
                                    // The presence bit is tested before it is set below, so it is
                                    // set here only if field 5 already appeared earlier in the
                                    // same input.
                                    if (((bitField0_ & 0x00000010) == 0x00000010)) {
                                        subBuilder = title_.toBuilder();
                                    }
                                    title_ = input.a(ImageObj.PARSER, extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(title_);
                                        title_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000010;
                                    continue;
                                }
                                if (tag == 50) {
                                    LabelObj.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000020) == 0x00000020)) {
                                        subBuilder = moreTitle_.toBuilder();
                                    }
                                    moreTitle_ = input.a(LabelObj.PARSER, extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(moreTitle_);
                                        moreTitle_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000020;
                                    continue;
                                }
                                if (tag == 58) {
                                    ImageObj.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000040) == 0x00000040)) {
                                        subBuilder = moreImage_.toBuilder();
                                    }
                                    moreImage_ = input.a(ImageObj.PARSER, extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(moreImage_);
                                        moreImage_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000040;
                                    continue;
                                }
                                if (tag == 66) {
                                    bitField0_ |= 0x00000080;
                                    moreUrl_ = input.JF();
                                    continue;
                                }
                                // 74 is (9 << 3) | 2. The list is created on the first item only,
                                // so input with no item keeps whatever initFields put in items_.
                                if (tag == 74) {
                                    if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                                        items_ = new ArrayList<>();
                                        mutable_bitField0_ |= 0x00000100;
                                    }
                                    items_.add(input.a(SlideTopicItem.PARSER, extensionRegistry));
                                    continue;
                                }
                                // A false return ends the loop just as tag 0 does; fields after
                                // that point are not read.
                                if (parseUnknownField(input, extensionRegistry, tag)) {
                                    continue;
                                }
                            }
                            // Reached on tag 0 or when parseUnknownField returns false.
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Attaching this lets a caller recover the fields read before the
                            // failure; Builder.mergeFrom below relies on that.
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e) {
                            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable t) {
                        // Same freeze as after the loop, repeated here because the throw skips the
                        // normal exit.
                        if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                            items_ = Collections.unmodifiableList(items_);
                        }
                        makeExtensionsImmutable();
                        throw t;
                    }
                }
                // Items are added only while parsing; once this runs the list cannot be changed.
                if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                    items_ = Collections.unmodifiableList(items_);
                }
                makeExtensionsImmutable();
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        public n<SlideTopicStyle> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits for the singular fields; a get on an unset field returns its default, so
         * hasX is the only way to tell "unset" from "set to the default".
         */
        private int bitField0_;

        public static final int ID_FIELD_NUMBER = 1;
        private Object id_;

        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * id_ holds either a String or the other form read from input. The decoded String is
         * written back only when bs.Jr() holds; otherwise it is decoded again on each call.
         */
        public String getId() {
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
         * Swaps a String for the encoded form and keeps it, so later calls here reuse it and getId
         * takes its non-String branch.
         */
        public com.google.protobuf.c
        getIdBytes() {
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

        public static final int STATISTICSID_FIELD_NUMBER = 2;
        private Object statisticsid_;

        public boolean hasStatisticsid() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public String getStatisticsid() {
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

        public com.google.protobuf.c
        getStatisticsidBytes() {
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

        public static final int STATISTICSNAME_FIELD_NUMBER = 3;
        private Object statisticsName_;

        public boolean hasStatisticsName() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public String getStatisticsName() {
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

        public com.google.protobuf.c
        getStatisticsNameBytes() {
            Object ref = statisticsName_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                statisticsName_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        public static final int STYLETYPE_FIELD_NUMBER = 4;
        private int styleType_;

        public boolean hasStyleType() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public int getStyleType() {
            return styleType_;
        }

        public static final int TITLE_FIELD_NUMBER = 5;
        private ImageObj title_;

        public boolean hasTitle() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public ImageObj getTitle() {
            return title_;
        }

        public static final int MORETITLE_FIELD_NUMBER = 6;
        private LabelObj moreTitle_;

        public boolean hasMoreTitle() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public LabelObj getMoreTitle() {
            return moreTitle_;
        }

        public static final int MOREIMAGE_FIELD_NUMBER = 7;
        private ImageObj moreImage_;

        public static final int MOREURL_FIELD_NUMBER = 8;
        private Object moreUrl_;

        public static final int ITEMS_FIELD_NUMBER = 9;
        private List<SlideTopicItem>
                items_;

        /**
         * -1 means not yet computed, 0 false and 1 true; caching works only because the message
         * does not change after construction.
         */
        private byte memoizedIsInitialized = -1;

        private int memoizedSerializedSize = -1;

        private static final long serialVersionUID = 0L;

        static {
            // The no-init constructor skips parsing; initFields then fills the defaults that the
            // getters return for unset fields.
            defaultInstance = new SlideTopicStyle(true);

            defaultInstance.initFields();
        }
    }

    public interface SlideTopicItemOrBuilder extends m {

        boolean hasImage();
        ImageObj getImage();

        boolean hasTitle();
        String getTitle();
        com.google.protobuf.c getTitleBytes();
    }

    /**
     * Immutable message with two required fields: image (field 1, bit 0x1) and title (field 2, bit
     * 0x2).
     */
    public static final class SlideTopicItem extends GeneratedMessageLite implements
            SlideTopicItemOrBuilder {
        public static n<SlideTopicItem> PARSER = new com.google.protobuf.b<SlideTopicItem>() {
            public SlideTopicItem parsePartialFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                return new SlideTopicItem(input, extensionRegistry);
            }
        };

        private SlideTopicItem(GeneratedMessageLite.a builder) {
            super(builder);

        }

        private SlideTopicItem(boolean noInit) {

        }

        private static final SlideTopicItem defaultInstance;

        public static SlideTopicItem getDefaultInstance() {
            return defaultInstance;
        }

        public SlideTopicItem getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Same parse pattern as SlideTopicStyle but with no repeated field, so no list needs
         * freezing on exit.
         */
        private SlideTopicItem(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry) {
            try {
                initFields();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.Jx();
                            // tag 0 marks the end of the input
                            if (tag != 0) {
                                // 10 is field 1 with wire type 2; a second image in the input is
                                // merged into the first one.
                                if (tag == 10) {
                                    ImageObj.Builder subBuilder = null;
                                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                        subBuilder = image_.toBuilder();
                                    }
                                    image_ = input.a(ImageObj.PARSER, extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(image_);
                                        image_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000001;
                                    continue;
                                }
                                // 18 is (2 << 3) | 2, field 2 as a length-delimited value.
                                if (tag == 18) {
                                    bitField0_ |= 0x00000002;
                                    title_ = input.JF();
                                    continue;
                                }
                                if (parseUnknownField(input, extensionRegistry, tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e) {
                            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable t) {
                        makeExtensionsImmutable();
                        throw t;
                    }
                }
                makeExtensionsImmutable();
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        public n<SlideTopicItem> getParserForType() {
            return PARSER;
        }

        private int bitField0_;

        public static final int IMAGE_FIELD_NUMBER = 1;
        private ImageObj image_;

        public boolean hasImage() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public ImageObj getImage() {
            return image_;
        }

        public static final int TITLE_FIELD_NUMBER = 2;
        private Object title_;

        public boolean hasTitle() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public String getTitle() {
            Object ref = title_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    title_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.c
        getTitleBytes() {
            Object ref = title_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                title_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        /**
         * Defaults for unset fields: the shared default ImageObj and an empty title. Presence bits
         * stay clear.
         */
        private void initFields() {
            image_ = ImageObj.getDefaultInstance();
            title_ = "";
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Both fields are required, and image must itself be initialized. The answer is cached in
         * memoizedIsInitialized after the first call.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (!hasImage()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTitle()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!getImage().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills memoizedSerializedSize before any bytes are written.
            getSerializedSize();
            // Only fields whose presence bit is set are written, so an unset field is left out
            // rather than sent with its default value.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, image_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, getTitleBytes());
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Must count exactly the fields writeTo writes, and under the same presence tests. Adding
         * a field means changing both methods together.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .b(1, image_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .b(2, getTitleBytes());
            }
            // Cached for the lifetime of this immutable message.
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static SlideTopicItem parseFrom(
                com.google.protobuf.c data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SlideTopicItem parseFrom(
                com.google.protobuf.c data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SlideTopicItem parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SlideTopicItem parseFrom(
                byte[] data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SlideTopicItem parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static SlideTopicItem parseFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static SlideTopicItem parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static SlideTopicItem parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static SlideTopicItem parseFrom(
                com.google.protobuf.d input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static SlideTopicItem parseFrom(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(SlideTopicItem prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Mutable counterpart of SlideTopicItem. buildPartial hands its field values to a new
         * message, and build additionally enforces the required fields.
         */
        public static final class Builder extends
                GeneratedMessageLite.a implements SlideTopicItemOrBuilder {
            private int bitField0_;

            private ImageObj image_ = ImageObj.getDefaultInstance();

            public boolean hasImage() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public ImageObj getImage() {
                return image_;
            }

            /**
             * A null image is rejected here, and the presence bit is set only after the value is
             * stored.
             */
            public Builder setImage(ImageObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                image_ = value;

                bitField0_ |= 0x00000001;
                return this;
            }

            public Builder setImage(
                    ImageObj.Builder builderForValue) {
                image_ = builderForValue.build();

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Merges into the current image only if one was explicitly set and is not the shared
             * default; otherwise the given value simply replaces it.
             */
            public Builder mergeImage(ImageObj value) {
                if (((bitField0_ & 0x00000001) == 0x00000001) &&
                        image_ != ImageObj.getDefaultInstance()) {
                    image_ =
                            ImageObj.newBuilder(image_).mergeFrom(value).buildPartial();
                } else {
                    image_ = value;
                }

                bitField0_ |= 0x00000001;
                return this;
            }

            public Builder clearImage() {
                image_ = ImageObj.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            private Object title_ = "";

            public boolean hasTitle() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * Unlike the message getter, this caches the decoded String every time, with no check.
             */
            public String getTitle() {
                Object ref = title_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    title_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.c
            getTitleBytes() {
                Object ref = title_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    title_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            /**
             * Null is rejected here, so title_ only ever holds a String or the other form.
             */
            public Builder setTitle(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                title_ = value;

                return this;
            }

            /**
             * Resets to the default instance's title, which initFields sets to "".
             */
            public Builder clearTitle() {
                bitField0_ = (bitField0_ & ~0x00000002);
                title_ = getDefaultInstance().getTitle();

                return this;
            }

            public Builder setTitleBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                title_ = value;

                return this;
            }

            /**
             * These bridge methods forward to the concretely typed clear_2 and clone_4, so the
             * behaviour lives in one place.
             */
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

            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((SlideTopicItem) other);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear_2() {
                super.clear_2();
                image_ = ImageObj.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                title_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Uses buildPartial, not build, so a builder that lacks required fields can still be
             * cloned.
             */
            public Builder clone_4() {
                return create().mergeFrom(buildPartial());
            }

            public SlideTopicItem getDefaultInstanceForType() {
                return SlideTopicItem.getDefaultInstance();
            }

            /**
             * Throws when image or title is unset or image is not initialized; use buildPartial to
             * get an incomplete message.
             */
            public SlideTopicItem build() {
                SlideTopicItem result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Values are copied whether or not they are set; only the presence bits decide what
             * hasX reports and what gets serialized.
             */
            public SlideTopicItem buildPartial() {
                SlideTopicItem result = new SlideTopicItem(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.image_ = image_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.title_ = title_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(SlideTopicItem other) {
                // Identity check against the shared default: merging it would change nothing,
                // since none of its presence bits are set.
                if (other == SlideTopicItem.getDefaultInstance()) return this;
                if (other.hasImage()) {
                    mergeImage(other.getImage());
                }
                // Scalar and string fields are overwritten by the other message; only the message
                // field image is merged.
                if (other.hasTitle()) {
                    bitField0_ |= 0x00000002;
                    title_ = other.title_;

                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasImage()) {

                    return false;
                }
                if (!hasTitle()) {

                    return false;
                }
                if (!getImage().isInitialized()) {

                    return false;
                }
                return true;
            }

            /**
             * Parses with parsePartialFrom, so required fields are not checked here. Fields read
             * before a parse error are still merged, and then the error is rethrown.
             */
            public Builder mergeFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                try {
                    SlideTopicItem parsedMessage = null;
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        parsedMessage = SlideTopicItem.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // The unfinished message is the one the parse constructor attached before
                        // throwing.
                        parsedMessage = (SlideTopicItem) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        // Runs on both success and failure, so the builder keeps every field read
                        // up to the point of the error.
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            private void maybeForceBuilderInitialization() {
            }

            // rethrows checked exceptions without declaring them
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        static {
            // Built once in the static initializer, so getDefaultInstance always returns the same
            // object; the identity checks in mergeFrom and mergeImage depend on that.
            defaultInstance = new SlideTopicItem(true);

            defaultInstance.initFields();
        }
    }

}
