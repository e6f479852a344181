package com.coloros.yoli.network.pb;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.l;
import com.google.protobuf.n;

/**
 * Holds the image message type and its builder; it has no members of its own.
 */
public final class PbFeedList {

    /**
     * Read view shared by ImageObj and its Builder, so callers can read fields from either. Each
     * hasX reports whether a field was set, which getX alone cannot show for width and height.
     */
    public interface ImageObjOrBuilder extends
            com.google.protobuf.m {

        int getHeight();

        String getImage();

        com.google.protobuf.c getImageBytes();

        String getName();

        com.google.protobuf.c getNameBytes();

        String getThirdpartyExposeUrl();

        com.google.protobuf.c getThirdpartyExposeUrlBytes();

        String getUrl();

        com.google.protobuf.c getUrlBytes();

        int getWidth();

        boolean hasHeight();

        boolean hasImage();

        boolean hasName();

        boolean hasThirdpartyExposeUrl();

        boolean hasUrl();

        boolean hasWidth();
    }

    /**
     * Message with four required fields (url, image, width, height) and two optional ones
     * (thirdpartyExposeUrl, name), as the builder's isInitialized check shows.
     */
    public static final class ImageObj extends
            com.google.protobuf.GeneratedMessageLite implements
            ImageObjOrBuilder {

        /**
         * Parses by constructing a message straight from the input. Builder.mergeFrom relies on
         * this for stream input.
         */
        public static n<ImageObj> PARSER =
                new com.google.protobuf.b<ImageObj>() {
                    public ImageObj parsePartialFrom(
                            com.google.protobuf.d input,
                            com.google.protobuf.e extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new ImageObj(input, extensionRegistry);
                    }
                };

        /**
         * Presence bits, same layout as in Builder: 0x01 url, 0x02 image, 0x04 width, 0x08 height,
         * 0x10 thirdpartyExposeUrl, 0x20 name.
         */
        private int bitField0_;
        private Object url_;

        private Object image_;

        private int width_;

        private int height_;

        private Object thirdpartyExposeUrl_;

        private Object name_;

        public static final class Builder extends
                GeneratedMessageLite.a implements
                ImageObjOrBuilder {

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
             * Casts without a check, so passing any other message type throws ClassCastException.
             */
            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite lite) {
                return mergeFrom((ImageObj) lite);
            }

            /**
             * Private; create() is the way to get a builder.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field and drops its presence bit, so afterwards all six bits are clear
             * and every hasX reports false.
             */
            public Builder clear_2() {
                super.clear_2();
                url_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                image_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                width_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                height_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                thirdpartyExposeUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                name_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            /**
             * Copies through buildPartial, so the copy carries only fields whose presence bit is
             * set, and it does not require the required fields.
             */
            public Builder clone_4() {
                return create().mergeFrom(buildPartial());
            }

            public ImageObj getDefaultInstanceForType() {
                return ImageObj.getDefaultInstance();
            }

            /**
             * Fails when any of url, image, width or height was never set. Use buildPartial to get
             * an incomplete message.
             */
            public ImageObj build() {
                ImageObj result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Values are copied whether or not their bit is set; only the bits decide presence in
             * the result. For example, builder bits 0x05 give a result where only url and width
             * are reported present.
             */
            public ImageObj buildPartial() {
                ImageObj result = new ImageObj(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.url_ = url_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.image_ = image_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.width_ = width_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.height_ = height_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.thirdpartyExposeUrl_ = thirdpartyExposeUrl_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.name_ = name_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Only fields present in other overwrite this builder. Absent ones keep their current
             * value, so a merge never clears a field.
             */
            public Builder mergeFrom(ImageObj other) {
                // Identity check: merging the default instance is a no-op.
                if (other == ImageObj.getDefaultInstance()) return this;
                if (other.hasUrl()) {
                    bitField0_ |= 0x00000001;
                    url_ = other.url_;
                }
                if (other.hasImage()) {
                    bitField0_ |= 0x00000002;
                    image_ = other.image_;
                }
                // Goes through the setters so the presence bit and the value change together.
                if (other.hasWidth()) {
                    setWidth(other.getWidth());
                }
                if (other.hasHeight()) {
                    setHeight(other.getHeight());
                }
                if (other.hasThirdpartyExposeUrl()) {
                    bitField0_ |= 0x00000010;
                    thirdpartyExposeUrl_ = other.thirdpartyExposeUrl_;
                }
                if (other.hasName()) {
                    bitField0_ |= 0x00000020;
                    name_ = other.name_;
                }
                return this;
            }

            /**
             * thirdpartyExposeUrl and name are optional and are not checked here.
             */
            public final boolean isInitialized() {
                if (!hasUrl()) {

                    return false;
                }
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

            /**
             * If parsing fails partway, the fields read so far are still merged before the
             * exception propagates. The builder can therefore be left partly updated after a
             * throw.
             */
            public Builder mergeFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry)
                    throws java.io.IOException {
                ImageObj parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ImageObj) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Presence bits, same layout as in the message. Setting a field ORs its bit in;
             * clearing ANDs with its complement.
             */
            private int bitField0_;

            /**
             * Holds either a String or the byte form; the getters swap the stored form on demand.
             */
            private Object url_ = "";

            public boolean hasUrl() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Converts the stored byte form once and keeps the String in its place, so later
             * getUrl calls skip the conversion.
             */
            public String getUrl() {
                Object ref = url_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref)
                            .Jq();
                    url_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Also replaces the stored form, so alternating getUrl and getUrlBytes converts on
             * every switch.
             */
            public com.google.protobuf.c
            getUrlBytes() {
                Object ref = url_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF(
                                    (String) ref);
                    url_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            /**
             * Null is rejected before the bit changes, so a failed call leaves the builder
             * untouched.
             */
            public Builder setUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                url_ = value;
                return this;
            }

            public Builder clearUrl() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Takes the default instance's value rather than a literal, so a cleared field
                // reads the same as in an unset message.
                url_ = ImageObj.getDefaultInstance().getUrl();
                return this;
            }

            public Builder setUrlBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                url_ = value;
                return this;
            }

            private Object image_ = "";

            public boolean hasImage() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public String getImage() {
                Object ref = image_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref)
                            .Jq();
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
                            com.google.protobuf.c.dF(
                                    (String) ref);
                    image_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            public Builder setImage(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                image_ = value;
                return this;
            }

            public Builder clearImage() {
                bitField0_ = (bitField0_ & ~0x00000002);
                image_ = ImageObj.getDefaultInstance().getImage();
                return this;
            }

            public Builder setImageBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                image_ = value;
                return this;
            }

            private int width_;

            public boolean hasWidth() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public int getWidth() {
                return width_;
            }

            /**
             * A primitive needs no null check. Setting 0 still marks width present, unlike
             * clearWidth, which also stores 0 but drops the bit.
             */
            public Builder setWidth(int value) {
                bitField0_ |= 0x00000004;
                width_ = value;

                return this;
            }

            public Builder clearWidth() {
                bitField0_ = (bitField0_ & ~0x00000004);
                width_ = 0;
                return this;
            }

            private int height_;

            public boolean hasHeight() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public int getHeight() {
                return height_;
            }

            /**
             * Same as width: a set 0 counts as present, and only the bit tells it apart from a
             * cleared height.
             */
            public Builder setHeight(int value) {
                bitField0_ |= 0x00000008;
                height_ = value;

                return this;
            }

            public Builder clearHeight() {
                bitField0_ = (bitField0_ & ~0x00000008);
                height_ = 0;
                return this;
            }

            private Object thirdpartyExposeUrl_ = "";

            public boolean hasThirdpartyExposeUrl() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public String getThirdpartyExposeUrl() {
                Object ref = thirdpartyExposeUrl_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref)
                            .Jq();
                    thirdpartyExposeUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.c
            getThirdpartyExposeUrlBytes() {
                Object ref = thirdpartyExposeUrl_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF(
                                    (String) ref);
                    thirdpartyExposeUrl_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            public Builder setThirdpartyExposeUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                thirdpartyExposeUrl_ = value;
                return this;
            }

            public Builder clearThirdpartyExposeUrl() {
                bitField0_ = (bitField0_ & ~0x00000010);
                thirdpartyExposeUrl_ = ImageObj.getDefaultInstance().getThirdpartyExposeUrl();
                return this;
            }

            public Builder setThirdpartyExposeUrlBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                thirdpartyExposeUrl_ = value;
                return this;
            }

            private Object name_ = "";

            public boolean hasName() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public String getName() {
                Object ref = name_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref)
                            .Jq();
                    name_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.c
            getNameBytes() {
                Object ref = name_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF(
                                    (String) ref);
                    name_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            public Builder setName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                name_ = value;
                return this;
            }

            public Builder clearName() {
                bitField0_ = (bitField0_ & ~0x00000020);
                name_ = ImageObj.getDefaultInstance().getName();
                return this;
            }

            public Builder setNameBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                name_ = value;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            // Rethrows a checked exception without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

}
