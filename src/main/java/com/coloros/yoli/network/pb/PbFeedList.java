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
 * Holder for the feed message types. It only nests them and is never instantiated.
 */
public final class PbFeedList {

    /**
     * Private so the holder class cannot be created.
     */
    private PbFeedList() {
    }

    /**
     * Does nothing. No extensions are declared here, so there is nothing to register.
     */
    public static void registerAllExtensions(
            com.google.protobuf.e registry) {
    }

    /**
     * Read-only view of a Medium. Each has* method reports whether the field was present. Each
     * get* method returns the field's default ("" or false) when it was absent, so a maintainer
     * who needs to tell absent from empty must check has* first.
     */
    public interface MediumOrBuilder extends m {
        /**
         * optional string mediaNo = 1;
         */
        boolean hasMediaNo();

        /**
         * optional string mediaNo = 1;
         */
        String getMediaNo();

        /**
         * optional string mediaNo = 1;
         */
        com.google.protobuf.c getMediaNoBytes();

        /**
         * optional string name = 2;
         */
        boolean hasName();

        /**
         * optional string name = 2;
         */
        String getName();

        /**
         * optional string name = 2;
         */
        com.google.protobuf.c getNameBytes();

        /**
         * optional string avatar = 3;
         */
        boolean hasAvatar();

        /**
         * optional string avatar = 3;
         */
        String getAvatar();

        /**
         * optional string avatar = 3;
         */
        com.google.protobuf.c getAvatarBytes();

        /**
         * optional string summary = 4;
         */
        boolean hasSummary();

        /**
         * optional string summary = 4;
         */
        String getSummary();

        /**
         * optional string summary = 4;
         */
        com.google.protobuf.c getSummaryBytes();

        /**
         * optional string articles = 5;
         */
        boolean hasArticles();

        /**
         * optional string articles = 5;
         */
        String getArticles();

        /**
         * optional string articles = 5;
         */
        com.google.protobuf.c getArticlesBytes();

        /**
         * optional string followers = 6;
         */
        boolean hasFollowers();

        /**
         * optional string followers = 6;
         */
        String getFollowers();

        /**
         * optional string followers = 6;
         */
        com.google.protobuf.c getFollowersBytes();

        /**
         * optional bool followStatus = 7;
         */
        boolean hasFollowStatus();

        /**
         * optional bool followStatus = 7;
         */
        boolean getFollowStatus();
    }

    /**
     * Immutable message with seven optional fields. Instances come from the PARSER stream
     * constructor or the builder constructor, and none of its fields is changed after that, apart
     * from the cached String or c form of a string field.
     */
    public static final class Medium extends
            GeneratedMessageLite implements
            MediumOrBuilder {
        private Medium(GeneratedMessageLite.a builder) {
            super(builder);

        }

        /**
         * Leaves every field unset. The static block below fills in the defaults for the shared
         * default instance.
         */
        private Medium(boolean noInit) {
        }

        private static final Medium defaultInstance = new Medium(true);

        static {
            // Must run after the default instance exists. Without it the string fields of the
            // default instance would stay null and its getters would fail.
            defaultInstance.initFields();
        }

        public static Medium getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Medium getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * One presence bit per field: field n uses bit n-1. For example, mediaNo is 0x01,
         * followers is 0x20 and followStatus is 0x40. A set bit means the field appeared in the
         * input, even if its value equals the default.
         */
        private int bitField0_;
        public static final int MEDIANO_FIELD_NUMBER = 1;
        private Object mediaNo_;

        /**
         * optional string mediaNo = 1;
         */
        @Override
        public boolean hasMediaNo() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * optional string mediaNo = 1;
         */
        @Override
        public String getMediaNo() {
            // A string field holds either a String or a c. The String is cached back into the
            // field only when bs.Jr() is true. Otherwise every call converts again from the stored
            // c.
            Object ref = mediaNo_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    mediaNo_ = s;
                }
                return s;
            }
        }

        /**
         * optional string mediaNo = 1;
         */
        @Override
        public com.google.protobuf.c getMediaNoBytes() {
            // Replaces the stored String with its c form, so later calls return the same c object
            // without converting again.
            Object ref = mediaNo_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                mediaNo_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        public static final int NAME_FIELD_NUMBER = 2;
        private Object name_;

        /**
         * optional string name = 2;
         */
        @Override
        public boolean hasName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * optional string name = 2;
         */
        @Override
        public String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    name_ = s;
                }
                return s;
            }
        }

        /**
         * optional string name = 2;
         */
        @Override
        public com.google.protobuf.c getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                name_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        public static final int AVATAR_FIELD_NUMBER = 3;
        private Object avatar_;

        /**
         * optional string avatar = 3;
         */
        @Override
        public boolean hasAvatar() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * optional string avatar = 3;
         */
        @Override
        public String getAvatar() {
            Object ref = avatar_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    avatar_ = s;
                }
                return s;
            }
        }

        /**
         * optional string avatar = 3;
         */
        @Override
        public com.google.protobuf.c getAvatarBytes() {
            Object ref = avatar_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                avatar_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        public static final int SUMMARY_FIELD_NUMBER = 4;
        private Object summary_;

        /**
         * optional string summary = 4;
         */
        @Override
        public boolean hasSummary() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * optional string summary = 4;
         */
        @Override
        public String getSummary() {
            Object ref = summary_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    summary_ = s;
                }
                return s;
            }
        }

        /**
         * optional string summary = 4;
         */
        @Override
        public com.google.protobuf.c getSummaryBytes() {
            Object ref = summary_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                summary_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        public static final int ARTICLES_FIELD_NUMBER = 5;
        private Object articles_;

        /**
         * optional string articles = 5;
         */
        @Override
        public boolean hasArticles() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * optional string articles = 5;
         */
        @Override
        public String getArticles() {
            Object ref = articles_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    articles_ = s;
                }
                return s;
            }
        }

        /**
         * optional string articles = 5;
         */
        @Override
        public com.google.protobuf.c getArticlesBytes() {
            Object ref = articles_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                articles_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        public static final int FOLLOWERS_FIELD_NUMBER = 6;
        private Object followers_;

        /**
         * optional string followers = 6;
         */
        @Override
        public boolean hasFollowers() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * optional string followers = 6;
         */
        @Override
        public String getFollowers() {
            Object ref = followers_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    followers_ = s;
                }
                return s;
            }
        }

        /**
         * optional string followers = 6;
         */
        @Override
        public com.google.protobuf.c getFollowersBytes() {
            Object ref = followers_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                followers_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        public static final int FOLLOWSTATUS_FIELD_NUMBER = 7;
        private boolean followStatus_;

        /**
         * optional bool followStatus = 7;
         */
        @Override
        public boolean hasFollowStatus() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * optional bool followStatus = 7;
         */
        @Override
        public boolean getFollowStatus() {
            // Returns false both when the field was absent and when it was sent as false. Use
            // hasFollowStatus to tell these apart.
            return followStatus_;
        }

        /**
         * Defaults are "" rather than null, so the string getters never return null for an absent
         * field.
         */
        private void initFields() {
            mediaNo_ = "";
            name_ = "";
            avatar_ = "";
            summary_ = "";
            articles_ = "";
            followers_ = "";
            followStatus_ = false;
        }

        private byte memoizedIsInitialized = -1;

        private int memoizedSerializedSize = -1;

        /**
         * Reads tags until tag 0 or until parseUnknownField returns false. A field that occurs
         * more than once keeps its last value and its bit stays set. Tags for unknown fields are
         * passed to parseUnknownField instead of failing.
         */
        private Medium(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry) {
            // Runs first so fields missing from the input already hold their defaults.
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.Jx();
                    // Java matches cases by value, so placing default before the numbered cases
                    // does not change which branch runs.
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
                        // A tag is (field number << 3) | wire type. Here 10 = (1 << 3) | 2,
                        // meaning field 1 sent as length-delimited. 18, 26, 34, 42 and 50 are
                        // fields 2 to 6 built the same way.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            mediaNo_ = input.JF();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            name_ = input.JF();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            avatar_ = input.JF();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            summary_ = input.JF();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            articles_ = input.JF();
                            break;
                        }
                        case 50: {
                            bitField0_ |= 0x00000020;
                            followers_ = input.JF();
                            break;
                        }
                        // 56 = (7 << 3) | 0, meaning field 7 sent with wire type 0.
                        case 56: {
                            bitField0_ |= 0x00000040;
                            followStatus_ = input.JE();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the fields parsed so far, so a caller can still recover the partial
                // message from the exception.
                throw rethrow$(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
                // Any other I/O failure is turned into an InvalidProtocolBufferException with the
                // same message and the partial message attached. Callers therefore only need to
                // handle one exception type.
                throw rethrow$(new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Runs whether parsing succeeded or failed.
                makeExtensionsImmutable();
            }
        }

        /**
         * Parses without checking required fields. For Medium this makes no difference, because
         * all its fields are optional.
         */
        public static n<Medium> PARSER =
                new com.google.protobuf.b<Medium>() {
                    @Override
                    public Medium parsePartialFrom(
                            com.google.protobuf.d input,
                            com.google.protobuf.e extensionRegistry) {
                        return new Medium(input, extensionRegistry);
                    }
                };

        @Override
        public n<Medium> getParserForType() {
            return PARSER;
        }

        private static final long serialVersionUID = 0L;
    }

    /**
     * Read-only view of a VideoQuality. url is the only required field. totalBytes and quality
     * read as 0 when absent.
     */
    public interface VideoQualityOrBuilder extends m {

        /**
         * required string url = 1;
         */
        boolean hasUrl();

        /**
         * required string url = 1;
         */
        String getUrl();

        /**
         * required string url = 1;
         */
        com.google.protobuf.c getUrlBytes();

        /**
         * optional int32 totalBytes = 2;
         */
        boolean hasTotalBytes();

        /**
         * optional int32 totalBytes = 2;
         */
        int getTotalBytes();

        /**
         * optional int32 quality = 3;
         */
        boolean hasQuality();

        /**
         * optional int32 quality = 3;
         */
        int getQuality();
    }

    /**
     * Immutable video variant message. It is only valid when url is set: isInitialized and
     * Builder.build both enforce this.
     */
    public static final class VideoQuality extends
            GeneratedMessageLite implements
            VideoQualityOrBuilder {
        // Use VideoQuality.newBuilder() to construct.
        private VideoQuality(GeneratedMessageLite.a builder) {
            super(builder);

        }

        private VideoQuality(boolean noInit) {
        }

        /**
         * Shared default instance. Builder.mergeFrom checks against it by identity to skip merging
         * an empty message.
         */
        private static final VideoQuality defaultInstance = new VideoQuality(true);

        static {
            defaultInstance.initFields();
        }

        public static VideoQuality getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public VideoQuality getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Presence bits: 0x01 for url, 0x02 for totalBytes, 0x04 for quality.
         */
        private int bitField0_;
        public static final int URL_FIELD_NUMBER = 1;
        private Object url_;

        /**
         * required string url = 1;
         */
        @Override
        public boolean hasUrl() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * required string url = 1;
         */
        @Override
        public String getUrl() {
            Object ref = url_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    url_ = s;
                }
                return s;
            }
        }

        /**
         * required string url = 1;
         */
        @Override
        public com.google.protobuf.c getUrlBytes() {
            Object ref = url_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                url_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        public static final int TOTALBYTES_FIELD_NUMBER = 2;
        private int totalBytes_;

        /**
         * optional int32 totalBytes = 2;
         */
        @Override
        public boolean hasTotalBytes() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * optional int32 totalBytes = 2;
         */
        @Override
        public int getTotalBytes() {
            return totalBytes_;
        }

        public static final int QUALITY_FIELD_NUMBER = 3;
        private int quality_;

        /**
         * optional int32 quality = 3;
         */
        @Override
        public boolean hasQuality() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * optional int32 quality = 3;
         */
        @Override
        public int getQuality() {
            return quality_;
        }

        private void initFields() {
            url_ = "";
            totalBytes_ = 0;
            quality_ = 0;
        }

        /**
         * Cached result of isInitialized: -1 means not yet computed, 0 means false, 1 means true.
         * Caching is sound because the fields never change after construction.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            // A message without url is reported as uninitialized, even when it was parsed
            // successfully.
            if (!hasUrl()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills memoizedSerializedSize before writing. The returned value is not used here.
            getSerializedSize();
            // Only fields whose bit is set are written. A totalBytes that was explicitly set to 0
            // is written, while an unset one is left out.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, getUrlBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.aC(2, totalBytes_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.aC(3, quality_);
            }
        }

        private int memoizedSerializedSize = -1;

        @Override
        public int getSerializedSize() {
            // The size is computed once and then reused, which relies on the fields not changing
            // after construction.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // getUrlBytes may replace url_ with its c form as a side effect of computing the
                // size.
                size += CodedOutputStream.b(1, getUrlBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.aD(2, totalBytes_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.aD(3, quality_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        private VideoQuality(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry) {
            // Same loop as Medium's parser. Unknown tags go to parseUnknownField, and later
            // duplicates overwrite earlier values.
            initFields();
            boolean done = false;
            try {
                while (!done) {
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
                            bitField0_ |= 0x00000001;
                            url_ = input.JF();
                            break;
                        }
                        // 16 = (2 << 3) | 0 for totalBytes, and 24 = (3 << 3) | 0 for quality,
                        // both sent with wire type 0.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            totalBytes_ = input.JB();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            quality_ = input.JB();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // A partial message attached here may lack url. Builder.mergeFrom merges it
                // anyway.
                throw rethrow$(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
                throw rethrow$(new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this));
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static n<VideoQuality> PARSER =
                new com.google.protobuf.b<VideoQuality>() {
                    @Override
                    public VideoQuality parsePartialFrom(
                            com.google.protobuf.d input,
                            com.google.protobuf.e extensionRegistry) {
                        return new VideoQuality(input, extensionRegistry);
                    }
                };

        @Override
        public n<VideoQuality> getParserForType() {
            return PARSER;
        }

        private static final long serialVersionUID = 0L;

        public static VideoQuality parseFrom(
                com.google.protobuf.c data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static VideoQuality parseFrom(
                com.google.protobuf.c data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static VideoQuality parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static VideoQuality parseFrom(
                byte[] data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static VideoQuality parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static VideoQuality parseFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static VideoQuality parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static VideoQuality parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static VideoQuality parseFrom(
                com.google.protobuf.d input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static VideoQuality parseFrom(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(VideoQuality prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // At call sites T is inferred as an unchecked type, so the checked exception passes
            // through without being declared. The RuntimeException return type lets callers write
            // "throw rethrow$(e)", so the compiler treats that branch as ending there. The method
            // never returns normally.
            throw (T) thrown;
        }

        /**
         * Mutable builder for VideoQuality. It keeps its own presence bits, which use the same
         * layout as the message.
         */
        public static final class Builder extends
                GeneratedMessageLite.a implements
                VideoQualityOrBuilder {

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
                // Throws ClassCastException if given any message that is not a VideoQuality.
                return mergeFrom((VideoQuality) other);
            }

            // Construct using VideoQuality.newBuilder()
            private Builder() {
                // The empty hook is kept so construction goes through one place.
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear_2() {
                // Each field is reset to its default and its bit cleared, so has* returns false
                // afterwards.
                super.clear_2();
                url_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                totalBytes_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                quality_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public Builder clone_4() {
                // Copies through buildPartial, so the clone keeps the same values and presence
                // bits. It works even when url is missing.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public VideoQuality getDefaultInstanceForType() {
                return VideoQuality.getDefaultInstance();
            }

            @Override
            public VideoQuality build() {
                // Unlike buildPartial, this refuses a result without url and throws instead.
                VideoQuality result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public VideoQuality buildPartial() {
                // All values are copied whether or not their bits are set. Bits are copied only
                // for set fields, so an unset field carries the builder's current value, which is
                // its default after clear or construction. The url_ object is shared with the
                // result, not copied.
                VideoQuality result = new VideoQuality(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.url_ = url_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.totalBytes_ = totalBytes_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.quality_ = quality_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(VideoQuality other) {
                // Compared by identity: an equal but separate empty message goes through the field
                // checks below instead of this early return.
                if (other == VideoQuality.getDefaultInstance()) {
                    return this;
                }
                // Only fields that are set in other overwrite this builder. Fields unset in other
                // keep their current values here.
                if (other.hasUrl()) {
                    bitField0_ |= 0x00000001;
                    // The raw url_ is copied, so whichever form other holds (String or c) is kept.
                    url_ = other.url_;
                }
                if (other.hasTotalBytes()) {
                    setTotalBytes(other.getTotalBytes());
                }
                if (other.hasQuality()) {
                    setQuality(other.getQuality());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasUrl()) {
                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                // Stays null if parsing fails with anything other than
                // InvalidProtocolBufferException. In that case nothing is merged.
                VideoQuality parsedMessage = null;
                try {
                    parsedMessage = VideoQuality.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (Throwable e) {
                    // Keep whatever was parsed before the failure.
                    if (e instanceof InvalidProtocolBufferException) {
                        parsedMessage = (VideoQuality) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
                    }
                    throw rethrow$(e);
                } finally {
                    // Fields read before a failure are merged here, and only after that does the
                    // exception reach the caller. A failed parse can therefore still change this
                    // builder.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            /**
             * Starts as "" with its bit clear, so hasUrl is false until url is set or merged.
             */
            private Object url_ = "";

            /**
             * required string url = 1;
             */
            @Override
            public boolean hasUrl() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * required string url = 1;
             */
            @Override
            public String getUrl() {
                Object ref = url_;
                // Unlike the message getter, the builder always caches the converted String,
                // without checking Jr.
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    url_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * required string url = 1;
             */
            @Override
            public com.google.protobuf.c getUrlBytes() {
                Object ref = url_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    url_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            /**
             * required string url = 1;
             */
            public Builder setUrl(String value) {
                // Null is rejected here so that url_ never holds null.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                url_ = value;
                return this;
            }

            /**
             * required string url = 1;
             */
            public Builder clearUrl() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Resets to the default instance's url, which is "" once the static block has run.
                url_ = getDefaultInstance().getUrl();
                return this;
            }

            /**
             * required string url = 1;
             */
            public Builder setUrlBytes(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                url_ = value;
                return this;
            }

            private int totalBytes_;

            /**
             * optional int32 totalBytes = 2;
             */
            @Override
            public boolean hasTotalBytes() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * optional int32 totalBytes = 2;
             */
            @Override
            public int getTotalBytes() {
                return totalBytes_;
            }

            /**
             * optional int32 totalBytes = 2;
             */
            public Builder setTotalBytes(int value) {
                // Any int, including 0 or a negative value, marks the field as set.
                bitField0_ |= 0x00000002;
                totalBytes_ = value;
                return this;
            }

            /**
             * optional int32 totalBytes = 2;
             */
            public Builder clearTotalBytes() {
                bitField0_ = (bitField0_ & ~0x00000002);
                totalBytes_ = 0;
                return this;
            }

            private int quality_;

            /**
             * optional int32 quality = 3;
             */
            @Override
            public boolean hasQuality() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * optional int32 quality = 3;
             */
            @Override
            public int getQuality() {
                return quality_;
            }

            /**
             * optional int32 quality = 3;
             */
            public Builder setQuality(int value) {
                bitField0_ |= 0x00000004;
                quality_ = value;
                return this;
            }

            /**
             * optional int32 quality = 3;
             */
            public Builder clearQuality() {
                bitField0_ = (bitField0_ & ~0x00000004);
                quality_ = 0;
                return this;
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
