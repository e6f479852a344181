package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.b;
import com.google.protobuf.c;
import com.google.protobuf.d;
import com.google.protobuf.e;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class PbFeedList {

    public interface ImageObjOrBuilder extends m {
        int getHeight();

        String getImage();

        c getImageBytes();

        String getName();

        c getNameBytes();

        String getThirdpartyExposeUrl();

        c getThirdpartyExposeUrlBytes();

        String getUrl();

        c getUrlBytes();

        int getWidth();

        boolean hasHeight();

        boolean hasImage();

        boolean hasName();

        boolean hasThirdpartyExposeUrl();

        boolean hasUrl();

        boolean hasWidth();
    }

    public static final class Video extends GeneratedMessageLite implements VideoOrBuilder {
        private int bitField0_;
        private int videoHeight_;
        private int videoWidth_;
        private Object fullVideoAppLink_;
        private Object fullVideoWebUrl_;
        private Object fullVideoDesc_;
        private Object fullVideoTitle_;

        /**
         * Builder for Video. Each field shown has its own bit in bitField0_, from 0x800 for the
         * title through 0x10000 for the height. Reusing a bit would tie the hasX results of two
         * fields together.
         */
        public static final class Builder extends GeneratedMessageLite.a implements VideoOrBuilder {
            private int bitField0_;
            private int videoHeight_;
            private int videoWidth_;
            private Object fullVideoTitle_ = "";
            private Object fullVideoDesc_ = "";
            private Object fullVideoWebUrl_ = "";
            private Object fullVideoAppLink_ = "";

            @Override // com.coloros.yoli.network.pb.PbFeedList.VideoOrBuilder
            public String getFullVideoTitle() {
                // Unlike the ImageObj getters, the builder always keeps the converted String, with
                // no Jr() check.
                Object ref = this.fullVideoTitle_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.fullVideoTitle_ = s;
                return s;
            }

            @Override // com.coloros.yoli.network.pb.PbFeedList.VideoOrBuilder
            public c getFullVideoTitleBytes() {
                Object ref = this.fullVideoTitle_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                // Stores the c form so later byte reads skip conversion. The next
                // getFullVideoTitle converts back and stores the String again.
                c bytes = c.dF((String) ref);
                this.fullVideoTitle_ = bytes;
                return bytes;
            }

            public Builder setFullVideoTitle(String value) {
                // A null value throws NullPointerException and leaves both the bit and the value
                // untouched. An empty string is accepted and counts as set.
                if (value != null) {
                    this.bitField0_ |= 0x800;
                    this.fullVideoTitle_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearFullVideoTitle() {
                this.bitField0_ &= ~0x800;
                // The value comes from the Video default instance, so a cleared field reads the
                // same as one never set.
                this.fullVideoTitle_ = Video.getDefaultInstance().getFullVideoTitle();
                return this;
            }

            /**
             * The c form is stored as given and converted only when getFullVideoTitle is called.
             */
            public Builder setFullVideoTitleBytes(c value) {
                if (value != null) {
                    this.bitField0_ |= 0x800;
                    this.fullVideoTitle_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override // com.coloros.yoli.network.pb.PbFeedList.VideoOrBuilder
            public boolean hasFullVideoDesc() {
                return (this.bitField0_ & 0x1000) == 0x1000;
            }

            @Override // com.coloros.yoli.network.pb.PbFeedList.VideoOrBuilder
            public String getFullVideoDesc() {
                Object ref = this.fullVideoDesc_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.fullVideoDesc_ = s;
                return s;
            }

            @Override // com.coloros.yoli.network.pb.PbFeedList.VideoOrBuilder
            public c getFullVideoDescBytes() {
                Object ref = this.fullVideoDesc_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c bytes = c.dF((String) ref);
                this.fullVideoDesc_ = bytes;
                return bytes;
            }

            public Builder setFullVideoDesc(String value) {
                if (value != null) {
                    this.bitField0_ |= 0x1000;
                    this.fullVideoDesc_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearFullVideoDesc() {
                this.bitField0_ &= ~0x1000;
                this.fullVideoDesc_ = Video.getDefaultInstance().getFullVideoDesc();
                return this;
            }

            public Builder setFullVideoDescBytes(c value) {
                if (value != null) {
                    this.bitField0_ |= 0x1000;
                    this.fullVideoDesc_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override // com.coloros.yoli.network.pb.PbFeedList.VideoOrBuilder
            public boolean hasFullVideoWebUrl() {
                return (this.bitField0_ & 0x2000) == 0x2000;
            }

            @Override // com.coloros.yoli.network.pb.PbFeedList.VideoOrBuilder
            public String getFullVideoWebUrl() {
                Object ref = this.fullVideoWebUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.fullVideoWebUrl_ = s;
                return s;
            }

            @Override // com.coloros.yoli.network.pb.PbFeedList.VideoOrBuilder
            public c getFullVideoWebUrlBytes() {
                Object ref = this.fullVideoWebUrl_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c bytes = c.dF((String) ref);
                this.fullVideoWebUrl_ = bytes;
                return bytes;
            }

            public Builder setFullVideoWebUrl(String value) {
                if (value != null) {
                    this.bitField0_ |= 0x2000;
                    this.fullVideoWebUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearFullVideoWebUrl() {
                this.bitField0_ &= ~0x2000;
                this.fullVideoWebUrl_ = Video.getDefaultInstance().getFullVideoWebUrl();
                return this;
            }

            public Builder setFullVideoWebUrlBytes(c value) {
                if (value != null) {
                    this.bitField0_ |= 0x2000;
                    this.fullVideoWebUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override // com.coloros.yoli.network.pb.PbFeedList.VideoOrBuilder
            public boolean hasFullVideoAppLink() {
                return (this.bitField0_ & 0x4000) == 0x4000;
            }

            @Override // com.coloros.yoli.network.pb.PbFeedList.VideoOrBuilder
            public String getFullVideoAppLink() {
                Object ref = this.fullVideoAppLink_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.fullVideoAppLink_ = s;
                return s;
            }

            @Override // com.coloros.yoli.network.pb.PbFeedList.VideoOrBuilder
            public c getFullVideoAppLinkBytes() {
                Object ref = this.fullVideoAppLink_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c bytes = c.dF((String) ref);
                this.fullVideoAppLink_ = bytes;
                return bytes;
            }

            public Builder setFullVideoAppLink(String value) {
                if (value != null) {
                    this.bitField0_ |= 0x4000;
                    this.fullVideoAppLink_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearFullVideoAppLink() {
                this.bitField0_ &= ~0x4000;
                this.fullVideoAppLink_ = Video.getDefaultInstance().getFullVideoAppLink();
                return this;
            }

            public Builder setFullVideoAppLinkBytes(c value) {
                if (value != null) {
                    this.bitField0_ |= 0x4000;
                    this.fullVideoAppLink_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override // com.coloros.yoli.network.pb.PbFeedList.VideoOrBuilder
            public boolean hasVideoWidth() {
                // 0x8000 is bit 15. Width and height use bits 15 and 16, just above the string
                // fields at bits 11 to 14.
                return (this.bitField0_ & 0x8000) == 0x8000;
            }

            @Override // com.coloros.yoli.network.pb.PbFeedList.VideoOrBuilder
            public int getVideoWidth() {
                return this.videoWidth_;
            }

            /**
             * Any int, including 0 or a negative value, is accepted and marks the field present.
             */
            public Builder setVideoWidth(int value) {
                this.bitField0_ |= 0x8000;
                this.videoWidth_ = value;
                return this;
            }

            public Builder clearVideoWidth() {
                this.bitField0_ &= ~0x8000;
                // Cleared ints go straight back to 0 rather than through the default instance.
                this.videoWidth_ = 0;
                return this;
            }

            @Override // com.coloros.yoli.network.pb.PbFeedList.VideoOrBuilder
            public boolean hasVideoHeight() {
                return (this.bitField0_ & 0x10000) == 0x10000;
            }

            @Override // com.coloros.yoli.network.pb.PbFeedList.VideoOrBuilder
            public int getVideoHeight() {
                return this.videoHeight_;
            }

            public Builder setVideoHeight(int value) {
                this.bitField0_ |= 0x10000;
                this.videoHeight_ = value;
                return this;
            }

            public Builder clearVideoHeight() {
                this.bitField0_ &= ~0x10000;
                this.videoHeight_ = 0;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            // Rethrows any throwable without declaring it as checked.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    public interface VideoOrBuilder extends m {
        int getAutoPlay();

        String getFactor();

        c getFactorBytes();

        String getFullVideoAppLink();

        c getFullVideoAppLinkBytes();

        String getFullVideoDesc();

        c getFullVideoDescBytes();

        String getFullVideoTitle();

        c getFullVideoTitleBytes();

        String getFullVideoWebUrl();

        c getFullVideoWebUrlBytes();

        String getImage();

        c getImageBytes();

        int getLength();

        VideoQuality getQuality(int i);

        int getQualityCount();

        List<VideoQuality> getQualityList();

        String getThirdpartyExposeUrl();

        c getThirdpartyExposeUrlBytes();

        Track getTracking(int i);

        int getTrackingCount();

        List<Track> getTrackingList();

        String getUrl();

        c getUrlBytes();

        int getVideoHeight();

        int getVideoWidth();

        int getViewCnt();

        int getWebOpen();

        int getWide();

        boolean hasAutoPlay();

        boolean hasFactor();

        boolean hasFullVideoAppLink();

        boolean hasFullVideoDesc();

        boolean hasFullVideoTitle();

        boolean hasFullVideoWebUrl();

        boolean hasImage();

        boolean hasLength();

        boolean hasThirdpartyExposeUrl();

        boolean hasUrl();

        boolean hasVideoHeight();

        boolean hasVideoWidth();

        boolean hasViewCnt();

        boolean hasWebOpen();

        boolean hasWide();
    }

    public static final class ImageObj extends GeneratedMessageLite implements ImageObjOrBuilder {
        public static final int HEIGHT_FIELD_NUMBER = 4;
        public static final int IMAGE_FIELD_NUMBER = 2;
        public static final int NAME_FIELD_NUMBER = 6;
        /**
         * Shared parser. Every parseFrom and parseDelimitedFrom overload below delegates to it,
         * and its parsePartialFrom runs the parsing constructor.
         */
        public static n<ImageObj> PARSER = new b<ImageObj>() {

            @Override // com.google.protobuf.n
            public ImageObj parsePartialFrom(d input, e extensionRegistry) {
                return new ImageObj(input, extensionRegistry);
            }
        };
        public static final int THIRDPARTYEXPOSEURL_FIELD_NUMBER = 5;
        public static final int URL_FIELD_NUMBER = 1;
        public static final int WIDTH_FIELD_NUMBER = 3;
        /**
         * This instance uses the constructor that skips initFields. The static block below fills
         * its fields during class initialization, before getDefaultInstance can return it.
         */
        private static final ImageObj defaultInstance = new ImageObj(true);
        private static final long serialVersionUID = 0;
        /**
         * Bits 1, 2, 4, 8, 16 and 32 record the presence of fields 1 through 6, in that order.
         * Getters return the stored value whether or not the bit is set.
         */
        private int bitField0_;
        private int height_;
        private Object image_;
        /**
         * -1 means the size has not been computed yet.
         */
        private int memoizedSerializedSize = -1;
        /**
         * -1 means not yet checked, 0 means a required field is missing, 1 means all required
         * fields are present.
         */
        private byte memoizedIsInitialized = -1;
        private Object name_;
        private Object thirdpartyExposeUrl_;
        private Object url_;
        private int width_;

        static {
            defaultInstance.initFields();
        }

        private ImageObj(GeneratedMessageLite.a builder) {
            super(builder);
        }

        /**
         * Skips initFields and leaves every field null. It is used only for the default instance.
         */
        private ImageObj(boolean noInit) {
        }

        /**
         * Shared default instance: all fields are "" or 0 and no has-bit is set, so isInitialized
         * returns false for it.
         */
        public static ImageObj getDefaultInstance() {
            return defaultInstance;
        }

        @Override // com.google.protobuf.m
        public ImageObj getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Parsing constructor used by PARSER. Fields start at their defaults, then each tag read
         * from input sets one field and raises its has-bit. A field that appears twice keeps the
         * last value read. The loop stops at tag 0 or when parseUnknownField returns false.
         */
        private ImageObj(d input, e extensionRegistry) {
            try {
                initFields();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            // A tag packs the field number and wire type as (number << 3) | type.
                            // Field 1 as a length-delimited value gives (1 << 3) | 2 = 10, and
                            // field 3 as a varint gives (3 << 3) | 0 = 24. The branches below must
                            // stay in step with the *_FIELD_NUMBER constants.
                            int tag = input.Jx();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                this.bitField0_ |= 1;
                                this.url_ = input.JF();
                            } else if (tag == 18) {
                                this.bitField0_ |= 2;
                                this.image_ = input.JF();
                            } else if (tag == 24) {
                                this.bitField0_ |= 4;
                                this.width_ = input.JB();
                            } else if (tag == 32) {
                                this.bitField0_ |= 8;
                                this.height_ = input.JB();
                            } else if (tag == 42) {
                                this.bitField0_ |= 16;
                                this.thirdpartyExposeUrl_ = input.JF();
                            } else if (tag == 50) {
                                this.bitField0_ |= 32;
                                this.name_ = input.JF();
                            } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException ex) {
                            // The partly filled message is attached to the exception, so a caller
                            // can see what was read before the failure.
                            throw ex.setUnfinishedMessage(this);
                        } catch (IOException ex) {
                            // Other I/O failures are wrapped so callers only ever see
                            // InvalidProtocolBufferException, again carrying the partial message.
                            throw new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        // Extensions are made immutable on the failure path as well as on success.
                        // The message attached to the exception therefore ends in the same state
                        // as a completed one.
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                makeExtensionsImmutable();
            } catch (Throwable undeclared) {
                // rethrow$ never returns. The throw keyword only satisfies the compiler, and
                // checked exceptions pass through unchanged.
                throw rethrow$(undeclared);
            }
        }

        @Override // com.google.protobuf.n
        public n<ImageObj> getParserForType() {
            return PARSER;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ImageObjOrBuilder
        public boolean hasUrl() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ImageObjOrBuilder
        public String getUrl() {
            // Each string field holds either a String or a c. The converted String replaces the c
            // only when bytes.Jr() returns true. Otherwise the c is kept and every call converts
            // again.
            Object ref = this.url_;
            if (ref instanceof String) {
                return (String) ref;
            }
            c bytes = (c) ref;
            String s = bytes.Jq();
            if (bytes.Jr()) {
                this.url_ = s;
            }
            return s;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ImageObjOrBuilder
        public c getUrlBytes() {
            Object ref = this.url_;
            if (!(ref instanceof String)) {
                return (c) ref;
            }
            // The c form replaces a cached String, so writeTo and getSerializedSize reuse it. A
            // later getUrl takes the conversion path again.
            c bytes = c.dF((String) ref);
            this.url_ = bytes;
            return bytes;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ImageObjOrBuilder
        public boolean hasImage() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ImageObjOrBuilder
        public String getImage() {
            // Same String-or-c caching as getUrl, including the Jr() check.
            Object ref = this.image_;
            if (ref instanceof String) {
                return (String) ref;
            }
            c bytes = (c) ref;
            String s = bytes.Jq();
            if (bytes.Jr()) {
                this.image_ = s;
            }
            return s;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ImageObjOrBuilder
        public c getImageBytes() {
            Object ref = this.image_;
            if (!(ref instanceof String)) {
                return (c) ref;
            }
            c bytes = c.dF((String) ref);
            this.image_ = bytes;
            return bytes;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ImageObjOrBuilder
        public boolean hasWidth() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ImageObjOrBuilder
        public int getWidth() {
            return this.width_;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ImageObjOrBuilder
        public boolean hasHeight() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ImageObjOrBuilder
        public int getHeight() {
            return this.height_;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ImageObjOrBuilder
        public boolean hasThirdpartyExposeUrl() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ImageObjOrBuilder
        public String getThirdpartyExposeUrl() {
            Object ref = this.thirdpartyExposeUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            c bytes = (c) ref;
            String s = bytes.Jq();
            if (bytes.Jr()) {
                this.thirdpartyExposeUrl_ = s;
            }
            return s;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ImageObjOrBuilder
        public c getThirdpartyExposeUrlBytes() {
            Object ref = this.thirdpartyExposeUrl_;
            if (!(ref instanceof String)) {
                return (c) ref;
            }
            c bytes = c.dF((String) ref);
            this.thirdpartyExposeUrl_ = bytes;
            return bytes;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ImageObjOrBuilder
        public boolean hasName() {
            return (this.bitField0_ & 32) == 32;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ImageObjOrBuilder
        public String getName() {
            Object ref = this.name_;
            if (ref instanceof String) {
                return (String) ref;
            }
            c bytes = (c) ref;
            String s = bytes.Jq();
            if (bytes.Jr()) {
                this.name_ = s;
            }
            return s;
        }

        @Override // com.coloros.yoli.network.pb.PbFeedList.ImageObjOrBuilder
        public c getNameBytes() {
            Object ref = this.name_;
            if (!(ref instanceof String)) {
                return (c) ref;
            }
            c bytes = c.dF((String) ref);
            this.name_ = bytes;
            return bytes;
        }

        /**
         * These defaults leave every has-bit clear, so a field absent from input reads as "" or 0
         * and its hasX returns false.
         */
        private void initFields() {
            this.url_ = "";
            this.image_ = "";
            this.width_ = 0;
            this.height_ = 0;
            this.thirdpartyExposeUrl_ = "";
            this.name_ = "";
        }

        @Override // com.google.protobuf.m, com.google.protobuf.GeneratedMessageLite
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            boolean z = true;
            if (isInitialized != -1) {
                if (isInitialized != 1) {
                    z = false;
                }
                return z;
            } else if (!hasUrl()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasImage()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasWidth()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasHeight()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override // com.google.protobuf.k, com.google.protobuf.GeneratedMessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            // Called only to fill memoizedSerializedSize before any byte is written.
            getSerializedSize();
            // Only fields whose has-bit is set are written, in field-number order, the same order
            // getSerializedSize sums them. A field read from input as "" or 0 is still written.
            if ((this.bitField0_ & 1) == 1) {
                output.a(1, getUrlBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.a(2, getImageBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.aC(3, this.width_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.aC(4, this.height_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.a(5, getThirdpartyExposeUrlBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.a(6, getNameBytes());
            }
        }

        @Override // com.google.protobuf.k, com.google.protobuf.GeneratedMessageLite
        public int getSerializedSize() {
            // Computed once and reused. ImageObj has no setters, so bitField0_ and the set of
            // written fields do not change after construction.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.b(1, getUrlBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.b(2, getImageBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.aD(3, this.width_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.aD(4, this.height_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size2 += CodedOutputStream.b(5, getThirdpartyExposeUrlBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                size2 += CodedOutputStream.b(6, getNameBytes());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static ImageObj parseFrom(c data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ImageObj parseFrom(c data, e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ImageObj parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ImageObj parseFrom(byte[] data, e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ImageObj parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ImageObj parseFrom(InputStream input, e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ImageObj parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ImageObj parseDelimitedFrom(InputStream input, e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ImageObj parseFrom(d input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ImageObj parseFrom(d input, e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override // com.google.protobuf.m
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(ImageObj prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override // com.google.protobuf.m
        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows any throwable without declaring it as checked.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
