package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.l;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;

/**
 * Container for the Corner and Column message types.
 */
public final class PbFeedList {

    /**
     * Read access shared by Corner and its Builder.
     */
    public interface CornerOrBuilder
            extends m {

        boolean hasImage();

        String getImage();

        com.google.protobuf.c
        getImageBytes();

        boolean hasWidth();

        int getWidth();

        boolean hasHeight();

        int getHeight();
    }

    /**
     * Message with three fields: image (field 1, a string), width (field 2) and height (field 3).
     * All three are required by isInitialized and build().
     */
    public static final class Corner extends
            GeneratedMessageLite implements
            CornerOrBuilder {
        private Corner(GeneratedMessageLite.a builder) {
            super(builder);
        }

        /**
         * Used only for the default instance; fields stay unset until the static block calls
         * initFields.
         */
        private Corner(boolean noInit) {
        }

        private static final Corner defaultInstance;

        public static Corner getDefaultInstance() {
            return defaultInstance;
        }

        public Corner getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Parsing constructor used by PARSER. Fields start at their defaults, then each tag read
         * fills one field and sets its presence bit. Any failure leaves as an
         * InvalidProtocolBufferException carrying the partial message.
         */
        private Corner(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry) {
            try {
                initFields();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.Jx();
                        // Each tag is the field number shifted left by three, OR'd with the wire
                        // type. 10 = (1 << 3) | 2 is the length-delimited image; 16 = (2 << 3) | 0
                        // and 24 = (3 << 3) | 0 are the varint width and height. Tag 0 ends the
                        // input. Case order does not matter because every branch breaks.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unrecognised tags go to parseUnknownField; a false result also
                                // ends the loop.
                                if (!parseUnknownField(input, extensionRegistry,
                                        tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                bitField0_ |= 0x00000001;
                                image_ = input.JF();
                                break;
                            }
                            case 16: {
                                bitField0_ |= 0x00000002;
                                width_ = input.JB();
                                break;
                            }
                            case 24: {
                                bitField0_ |= 0x00000004;
                                height_ = input.JB();
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaching the partly built message lets Builder.mergeFrom recover the fields
                    // read before the failure through getUnfinishedMessage.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        /**
         * Every parseFrom and parseDelimitedFrom overload delegates to this parser.
         * parsePartialFrom itself does not check that image, width and height are present.
         */
        public static n<Corner> PARSER =
                new com.google.protobuf.b<Corner>() {
                    public Corner parsePartialFrom(
                            com.google.protobuf.d input,
                            com.google.protobuf.e extensionRegistry) {
                        return new Corner(input, extensionRegistry);
                    }
                };

        @Override
        public n<Corner> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits: 0x1 image, 0x2 width, 0x4 height. A bit set from the wire or a setter
         * stays set even when the value equals the default, so a width of 0 still makes hasWidth()
         * true.
         */
        private int bitField0_;

        public static final int IMAGE_FIELD_NUMBER = 1;
        private Object image_;

        public boolean hasImage() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * image_ holds either a String or the byte form c. The decoded String replaces the bytes
         * only when bs.Jr() is true; otherwise every call decodes again.
         */
        public String getImage() {
            Object ref = image_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    image_ = s;
                }
                return s;
            }
        }

        /**
         * A String is converted to byte form once and kept in image_, so writeTo and
         * getSerializedSize reuse the same bytes. A later getImage then decodes from those bytes.
         */
        public com.google.protobuf.c
        getImageBytes() {
            Object ref = image_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                image_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        public static final int WIDTH_FIELD_NUMBER = 2;
        private int width_;

        public boolean hasWidth() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public int getWidth() {
            return width_;
        }

        public static final int HEIGHT_FIELD_NUMBER = 3;
        private int height_;

        public boolean hasHeight() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public int getHeight() {
            return height_;
        }

        private void initFields() {
            image_ = "";
            width_ = 0;
            height_ = 0;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * The result is cached in memoizedIsInitialized: -1 means not yet checked, 0 false, 1
         * true. The cache holds because a built Corner's presence bits do not change after
         * construction. All three fields are required: a Corner with width 40 and height 20 but no
         * image reports false, and Builder.build() throws for it.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasImage()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasWidth()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasHeight()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Sizes are computed and cached before any bytes are written; the returned value
            // itself is not used here.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, getImageBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.aC(2, width_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.aC(3, height_);
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Cached after the first call; -1 means not yet computed. Only fields whose presence bit
         * is set count, so a Corner with no fields has size 0.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.b(1, getImageBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.aD(2, width_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.aD(3, height_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static Corner parseFrom(
                com.google.protobuf.c data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Corner parseFrom(
                com.google.protobuf.c data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Corner parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Corner parseFrom(
                byte[] data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Corner parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Corner parseFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Corner parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Corner parseDelimitedFrom(InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Corner parseFrom(com.google.protobuf.d input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Corner parseFrom(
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

        public static Builder newBuilder(Corner prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Throws any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public static final class Builder extends
                GeneratedMessageLite.a implements
                CornerOrBuilder {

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
                return mergeFrom((Corner) lite);
            }

            // Construct using Corner.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * super.clear_2() runs first, then every field returns to its default with its
             * presence bit cleared.
             */
            public Builder clear_2() {
                super.clear_2();
                image_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                width_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                height_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            /**
             * The copy goes through buildPartial, so cloning works even while required fields are
             * still missing.
             */
            public Builder clone_4() {
                return create().mergeFrom(buildPartial());
            }

            public Corner getDefaultInstanceForType() {
                return Corner.getDefaultInstance();
            }

            /**
             * Rejects a result missing image, width or height; buildPartial returns an incomplete
             * Corner without this check.
             */
            public Corner build() {
                Corner result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Values are copied whether or not they are set; only the presence bits are filtered.
             * An unset field still holds its default from field initialisation or clear_2. No
             * required-field check is made here, unlike build().
             */
            public Corner buildPartial() {
                Corner result = new Corner(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.image_ = image_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.width_ = width_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.height_ = height_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(Corner other) {
                // The default instance has no fields present, so merging it would change nothing
                // and is skipped.
                if (other == Corner.getDefaultInstance()) return this;
                if (other.hasImage()) {
                    bitField0_ |= 0x00000001;
                    // The stored object is copied as it stands, without converting between String
                    // and bytes.
                    image_ = other.image_;
                }
                if (other.hasWidth()) {
                    setWidth(other.getWidth());
                }
                if (other.hasHeight()) {
                    setHeight(other.getHeight());
                }
                return this;
            }

            /**
             * Not memoized, unlike Corner.isInitialized, because the builder's fields can still
             * change.
             */
            public final boolean isInitialized() {
                if (!hasImage()) {

                    return false;
                }
                if (!hasWidth()) {

                    return false;
                }
                if (!hasHeight()) {

                    return false;
                }
                return true;
            }

            public Builder mergeFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                try {
                    Corner parsedMessage = null;
                    try {
                        // The parser does not declare this exception; this keeps the catch below legal.
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (Corner) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        // The partly parsed message is merged even when parsing fails, so fields
                        // read before the error stay in this builder. The exception is still
                        // thrown afterwards.
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            private int bitField0_;

            private Object image_ = "";

            public boolean hasImage() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Unlike the message getter, the decoded String always replaces the bytes here.
             */
            public String getImage() {
                Object ref = image_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.c bs =
                            (com.google.protobuf.c) ref;
                    String s = bs.Jq();
                    image_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.c
            getImageBytes() {
                Object ref = image_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    image_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            public Builder setImage(
                    String value) {
                // Null is rejected before the presence bit is set, so a failed call leaves the
                // builder unchanged.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                image_ = value;
                return this;
            }

            public Builder clearImage() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Resets to the default instance's value, which initFields sets.
                image_ = getDefaultInstance().getImage();
                return this;
            }

            public Builder setImageBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                image_ = value;
                return this;
            }

            private int width_;

            public boolean hasWidth() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public int getWidth() {
                return width_;
            }

            public Builder setWidth(int value) {
                bitField0_ |= 0x00000002;
                width_ = value;
                return this;
            }

            public Builder clearWidth() {
                bitField0_ = (bitField0_ & ~0x00000002);
                width_ = 0;
                return this;
            }

            private int height_;

            public boolean hasHeight() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public int getHeight() {
                return height_;
            }

            public Builder setHeight(int value) {
                bitField0_ |= 0x00000004;
                height_ = value;
                return this;
            }

            public Builder clearHeight() {
                bitField0_ = (bitField0_ & ~0x00000004);
                height_ = 0;
                return this;
            }

            // Throws any throwable without declaring it.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        static {
            // The default instance is built once here, with no presence bits set, and is what
            // getDefaultInstance returns.
            defaultInstance = new Corner(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read access for Column's fields.
     */
    public interface ColumnOrBuilder
            extends m {

        boolean hasTitle();

        String getTitle();

        com.google.protobuf.c
        getTitleBytes();

        boolean hasIcon();

        String getIcon();

        com.google.protobuf.c
        getIconBytes();

        boolean hasTitleBackgroundColor();

        String getTitleBackgroundColor();

        com.google.protobuf.c
        getTitleBackgroundColorBytes();

        boolean hasHypotenuse();

        int getHypotenuse();

        boolean hasDescribe();

        String getDescribe();

        com.google.protobuf.c
        getDescribeBytes();

        boolean hasType();

        int getType();

        boolean hasImage();

        Corner getImage();
    }

    /**
     * Message with seven fields, none required. Field 7 nests a Corner, whose required fields make
     * a Column incomplete when that Corner is present but partial.
     */
    public static final class Column extends
            GeneratedMessageLite implements
            ColumnOrBuilder {
        private Column(GeneratedMessageLite.a builder) {
            super(builder);
        }

        private Column(boolean noInit) {
        }

        /**
         * Static initializers run in source order, so initFields runs on this instance in the
         * block below before PARSER is created.
         */
        private static final Column defaultInstance = new Column(true);

        static {
            defaultInstance.initFields();
        }

        public static Column getDefaultInstance() {
            return defaultInstance;
        }

        public Column getDefaultInstanceForType() {
            return defaultInstance;
        }

        private Column(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry) {
            try {
                initFields();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.Jx();
                        // Tags follow the same rule. 18, 26 and 42 are fields 2, 3 and 5 with wire
                        // type 2. 32 and 48 are fields 4 and 6 with wire type 0. 58 = (7 << 3) | 2
                        // is the nested Corner.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!parseUnknownField(input, extensionRegistry,
                                        tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                bitField0_ |= 0x00000001;
                                title_ = input.JF();
                                break;
                            }
                            case 18: {
                                bitField0_ |= 0x00000002;
                                icon_ = input.JF();
                                break;
                            }
                            case 26: {
                                bitField0_ |= 0x00000004;
                                titleBackgroundColor_ = input.JF();
                                break;
                            }
                            case 32: {
                                bitField0_ |= 0x00000008;
                                hypotenuse_ = input.JB();
                                break;
                            }
                            case 42: {
                                bitField0_ |= 0x00000010;
                                describe_ = input.JF();
                                break;
                            }
                            case 48: {
                                bitField0_ |= 0x00000020;
                                type_ = input.JB();
                                break;
                            }
                            case 58: {
                                // When field 7 occurs more than once, the later Corner is merged
                                // into the earlier one instead of replacing it. Fields present in
                                // the later copy win, and fields only in the earlier copy survive.
                                // The presence bit is tested before it is set below, so the first
                                // occurrence is taken as read.
                                Corner.Builder subBuilder = null;
                                if (((bitField0_ & 0x00000040) == 0x00000040)) {
                                    subBuilder = image_.toBuilder();
                                }
                                image_ = input.a(Corner.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(image_);
                                    image_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x00000040;
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        public static n<Column> PARSER =
                new com.google.protobuf.b<Column>() {
                    public Column parsePartialFrom(
                            com.google.protobuf.d input,
                            com.google.protobuf.e extensionRegistry) {
                        return new Column(input, extensionRegistry);
                    }
                };

        @Override
        public n<Column> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits: 0x01 title, 0x02 icon, 0x04 titleBackgroundColor, 0x08 hypotenuse, 0x10
         * describe, 0x20 type, 0x40 image. Each mask must match the one used in parsing and in
         * writeTo.
         */
        private int bitField0_;

        public static final int TITLE_FIELD_NUMBER = 1;
        private Object title_;

        public boolean hasTitle() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Same String-or-bytes caching as Corner.getImage. getIcon, getTitleBackgroundColor and
         * getDescribe and their byte getters work the same way on their own fields.
         */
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

        public static final int ICON_FIELD_NUMBER = 2;
        private Object icon_;

        public boolean hasIcon() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public String getIcon() {
            Object ref = icon_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    icon_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.c
        getIconBytes() {
            Object ref = icon_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                icon_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        public static final int TITLEBACKGROUNDCOLOR_FIELD_NUMBER = 3;
        private Object titleBackgroundColor_;

        public boolean hasTitleBackgroundColor() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public String getTitleBackgroundColor() {
            Object ref = titleBackgroundColor_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    titleBackgroundColor_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.c
        getTitleBackgroundColorBytes() {
            Object ref = titleBackgroundColor_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                titleBackgroundColor_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        public static final int HYPOTENUSE_FIELD_NUMBER = 4;
        private int hypotenuse_;

        public boolean hasHypotenuse() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public int getHypotenuse() {
            return hypotenuse_;
        }

        public static final int DESCRIBE_FIELD_NUMBER = 5;
        private Object describe_;

        public boolean hasDescribe() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public String getDescribe() {
            Object ref = describe_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    describe_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.c
        getDescribeBytes() {
            Object ref = describe_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                describe_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        public static final int TYPE_FIELD_NUMBER = 6;
        private int type_;

        public boolean hasType() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public int getType() {
            return type_;
        }

        public static final int IMAGE_FIELD_NUMBER = 7;
        private Corner image_;

        public boolean hasImage() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        public Corner getImage() {
            return image_;
        }

        private void initFields() {
            title_ = "";
            icon_ = "";
            titleBackgroundColor_ = "";
            hypotenuse_ = 0;
            describe_ = "";
            type_ = 0;
            // A missing Corner reads as Corner's default instance rather than null; use hasImage
            // to tell absence from an empty value.
            image_ = Corner.getDefaultInstance();
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Column has no required fields of its own. It is incomplete only when a nested Corner is
         * present and lacks image, width or height. An absent Corner is not checked, so a Column
         * with no fields at all reports true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (hasImage()) {
                if (!getImage().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Sizes are computed and cached before writing, ahead of the length-delimited nested
            // field 7; the returned value is not used here.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, getTitleBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, getIconBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.a(3, getTitleBackgroundColorBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.aC(4, hypotenuse_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.a(5, getDescribeBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.aC(6, type_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.a(7, image_);
            }
        }

        private int memoizedSerializedSize = -1;

        private static final long serialVersionUID = 0L;
    }
}
