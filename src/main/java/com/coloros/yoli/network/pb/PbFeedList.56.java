package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.l;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;

public final class PbFeedList {
    /**
     * Message with five optional fields; each string field may be stored as a String or in
     * converted form and is switched between them on demand by its getters.
     */
    public static final class Hyperlink extends
            GeneratedMessageLite implements
            HyperlinkOrBuilder {
        // Use Hyperlink.newBuilder() to construct.
        private Hyperlink(GeneratedMessageLite.a builder) {
            super(builder);
        }

        /**
         * Leaves all fields null; used only for the default instance, whose fields are filled by
         * initFields in the static block.
         */
        private Hyperlink(boolean noInit) {
        }

        /**
         * Shared by every caller; all has-bits are clear, so getters return "" and 0 and has
         * methods return false.
         */
        private static final Hyperlink defaultInstance;
        public static Hyperlink getDefaultInstance() {
            return defaultInstance;
        }

        public Hyperlink getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Has-bits: 0x01 url, 0x02 title, 0x04 icon, 0x08 categoryId, 0x10 thirdpartyExposeUrl.
         * With url and categoryId set the value is 0x09. A field is written only when its bit is
         * set, even if its value equals the default.
         */
        private int bitField0_;
        public static final int URL_FIELD_NUMBER = 1;
        private Object url_;
        public static final int TITLE_FIELD_NUMBER = 2;
        private Object title_;
        public static final int ICON_FIELD_NUMBER = 3;
        private Object icon_;
        public static final int CATEGORYID_FIELD_NUMBER = 4;
        private int categoryId_;
        public static final int THIRDPARTYEXPOSEURL_FIELD_NUMBER = 5;
        private Object thirdpartyExposeUrl_;

        private Hyperlink(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry) {
            try {
                initFields();
                try {
                    boolean done = false;
                    while (!done) {
                        // Reads fields until tag 0 or an unknown field that ends the message; a
                        // field repeated in the input overwrites the earlier value, so the last
                        // one wins.
                        int tag = input.Jx();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // The position of default among the cases does not matter; Java
                            // matches the constant cases first.
                            default: {
                                // A false result stops the loop and leaves any remaining input
                                // unread, keeping the fields read so far.
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Each tag is (field number << 3) | wire type, e.g. 10 = (1 << 3) | 2
                            // for length-delimited url, 32 = (4 << 3) | 0 for varint categoryId,
                            // 42 = (5 << 3) | 2 for thirdpartyExposeUrl. A field sent with another
                            // wire type goes to the default branch.
                            case 10: {
                                bitField0_ |= 0x00000001;
                                url_ = input.JF();
                                break;
                            }
                            case 18: {
                                bitField0_ |= 0x00000002;
                                title_ = input.JF();
                                break;
                            }
                            case 26: {
                                bitField0_ |= 0x00000004;
                                icon_ = input.JF();
                                break;
                            }
                            case 32: {
                                bitField0_ |= 0x00000008;
                                categoryId_ = input.JB();
                                break;
                            }
                            case 42: {
                                bitField0_ |= 0x00000010;
                                thirdpartyExposeUrl_ = input.JF();
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message so a builder's mergeFrom can keep the
                    // fields parsed before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Any other I/O failure is turned into the protobuf exception so callers see a
                    // single failure type carrying the partial message.
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // Runs on success and on failure alike, so a partial message is finished the
                    // same way as a complete one.
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        /**
         * Each parse builds a new Hyperlink through the stream constructor above.
         */
        public static n<Hyperlink> PARSER =
                new com.google.protobuf.b<Hyperlink>() {
            public Hyperlink parsePartialFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                return new Hyperlink(input, extensionRegistry);
            }
        };

        public n<Hyperlink> getParserForType() {
            return PARSER;
        }

        // optional string url = 1;
        public boolean hasUrl() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * The field holds either a String or a com.google.protobuf.c. The converted String
         * replaces the stored object only when bs.Jr() is true; otherwise every call converts
         * again and the stored form stays unchanged.
         */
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
         * Replaces a stored String with the converted object, so later calls and serialization
         * reuse it instead of converting again.
         */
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

        // optional string title = 2;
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
        public com.google.protobuf.c getTitleBytes() {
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

        // optional string icon = 3;
        public boolean hasIcon() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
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
        public com.google.protobuf.c getIconBytes() {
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

        // optional int32 categoryId = 4;
        public boolean hasCategoryId() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public int getCategoryId() {
            return categoryId_;
        }

        // optional string thirdpartyExposeUrl = 5;
        public boolean hasThirdpartyExposeUrl() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public String getThirdpartyExposeUrl() {
            Object ref = thirdpartyExposeUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs = 
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    thirdpartyExposeUrl_ = s;
                }
                return s;
            }
        }
        public com.google.protobuf.c getThirdpartyExposeUrlBytes() {
            Object ref = thirdpartyExposeUrl_;
            if (ref instanceof String) {
                com.google.protobuf.c b = 
                        com.google.protobuf.c.dF((String) ref);
                thirdpartyExposeUrl_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        /**
         * Sets the field defaults before parsing, so fields absent from the input read as "" or 0.
         */
        private void initFields() {
            url_ = "";
            title_ = "";
            icon_ = "";
            categoryId_ = 0;
            thirdpartyExposeUrl_ = "";
        }
        /**
         * -1 means not yet checked, 1 means initialized. With no required fields, the check always
         * ends in true.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Called for its side effect of filling memoizedSerializedSize; the getXBytes calls
            // inside it also swap String fields to their converted form before they are written
            // below.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, getUrlBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, getTitleBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.a(3, getIconBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.aC(4, categoryId_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.a(5, getThirdpartyExposeUrlBytes());
            }
        }

        /**
         * -1 means not yet computed. The cached size is only valid because a built message's
         * fields and has-bits are not changed after buildPartial returns.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .b(1, getUrlBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .b(2, getTitleBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .b(3, getIconBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .aD(4, categoryId_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .b(5, getThirdpartyExposeUrlBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @java.lang.Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static Hyperlink parseFrom(
                com.google.protobuf.c data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static Hyperlink parseFrom(
                com.google.protobuf.c data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static Hyperlink parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static Hyperlink parseFrom(
                byte[] data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static Hyperlink parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static Hyperlink parseFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static Hyperlink parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static Hyperlink parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static Hyperlink parseFrom(
                com.google.protobuf.d input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static Hyperlink parseFrom(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * A new empty builder on each call; builders are separate from the immutable messages they
         * build.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Starts from prototype's set fields only; its unset fields stay at their defaults.
         */
        public static Builder newBuilder(Hyperlink prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Mutable counterpart of Hyperlink; it keeps its own has-bits and field copies, and
         * buildPartial copies them into a new message.
         */
        public static final class Builder extends
                GeneratedMessageLite.a implements
                    HyperlinkOrBuilder {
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

            /**
             * Throws ClassCastException for any message other than a Hyperlink.
             */
            @Override
            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((Hyperlink) other);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Every value goes back to its default and every has-bit is cleared, leaving the
             * builder equal to a fresh one.
             */
            public Builder clear_2() {
                super.clear_2();
                url_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                title_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                icon_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                categoryId_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                thirdpartyExposeUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            /**
             * The copy goes through buildPartial and mergeFrom, so only set fields carry over and
             * unset ones start from defaults in the new builder.
             */
            public Builder clone_4() {
                return create().mergeFrom(buildPartial());
            }

            public Hyperlink getDefaultInstanceForType() {
                return Hyperlink.getDefaultInstance();
            }

            /**
             * The isInitialized check never fails here, because isInitialized always returns true.
             */
            public Hyperlink build() {
                Hyperlink result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Values are copied even for unset fields; unset builder fields hold their defaults
             * ("" or 0), so the result's getters return defaults for them while the has-bits stay
             * clear.
             */
            public Hyperlink buildPartial() {
                Hyperlink result = new Hyperlink(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.url_ = url_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.title_ = title_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.icon_ = icon_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.categoryId_ = categoryId_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.thirdpartyExposeUrl_ = thirdpartyExposeUrl_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(Hyperlink other) {
                // The default instance has no has-bits set, so merging it would change nothing.
                if (other == Hyperlink.getDefaultInstance()) return this;
                // Only fields set in other overwrite this builder; fields unset there keep their
                // current values here.
                if (other.hasUrl()) {
                    bitField0_ |= 0x00000001;
                    url_ = other.url_;

                }
                if (other.hasTitle()) {
                    bitField0_ |= 0x00000002;
                    title_ = other.title_;

                }
                if (other.hasIcon()) {
                    bitField0_ |= 0x00000004;
                    icon_ = other.icon_;

                }
                if (other.hasCategoryId()) {
                    // Goes through the setter, which sets the same has-bit 0x08 that the other
                    // fields set inline.
                    setCategoryId(other.getCategoryId());
                }
                if (other.hasThirdpartyExposeUrl()) {
                    bitField0_ |= 0x00000010;
                    thirdpartyExposeUrl_ = other.thirdpartyExposeUrl_;

                }
                return this;
            }

            public Builder mergeFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                try {
                    Hyperlink parsedMessage = null;
                    try {
                        // the parser declares no checked exception; this keeps the catch below legal
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        parsedMessage = Hyperlink.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (Hyperlink) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }
            private int bitField0_;

            // optional string url = 1;
            private Object url_ = "";
            public boolean hasUrl() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * Unlike the message getter, the builder stores the converted String unconditionally.
             */
            public String getUrl() {
                Object ref = url_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    url_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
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
            public Builder setUrl(
                    String value) {
                // Null is rejected here, so a set string field is never null.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                url_ = value;

                return this;
            }
            public Builder clearUrl() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // The default instance's url is "", so this restores the same value as a fresh
                // builder.
                url_ = Hyperlink.getDefaultInstance().getUrl();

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

            // optional string title = 2;
            private Object title_ = "";
            public boolean hasTitle() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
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
            public com.google.protobuf.c getTitleBytes() {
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
            public Builder setTitle(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                title_ = value;

                return this;
            }
            public Builder clearTitle() {
                bitField0_ = (bitField0_ & ~0x00000002);
                title_ = Hyperlink.getDefaultInstance().getTitle();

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

            // optional string icon = 3;
            private Object icon_ = "";
            public boolean hasIcon() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public String getIcon() {
                Object ref = icon_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    icon_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public com.google.protobuf.c getIconBytes() {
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
            public Builder setIcon(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                icon_ = value;

                return this;
            }
            public Builder clearIcon() {
                bitField0_ = (bitField0_ & ~0x00000004);
                icon_ = Hyperlink.getDefaultInstance().getIcon();

                return this;
            }
            public Builder setIconBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                icon_ = value;

                return this;
            }

            // optional int32 categoryId = 4;
            private int categoryId_;
            public boolean hasCategoryId() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public int getCategoryId() {
                return categoryId_;
            }
            /**
             * Any int is accepted; 0 with the has-bit set is still written, unlike an unset field.
             */
            public Builder setCategoryId(int value) {
                bitField0_ |= 0x00000008;
                categoryId_ = value;

                return this;
            }
            public Builder clearCategoryId() {
                bitField0_ = (bitField0_ & ~0x00000008);
                categoryId_ = 0;

                return this;
            }

            // optional string thirdpartyExposeUrl = 5;
            private Object thirdpartyExposeUrl_ = "";
            public boolean hasThirdpartyExposeUrl() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public String getThirdpartyExposeUrl() {
                Object ref = thirdpartyExposeUrl_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    thirdpartyExposeUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public com.google.protobuf.c getThirdpartyExposeUrlBytes() {
                Object ref = thirdpartyExposeUrl_;
                if (ref instanceof String) {
                    com.google.protobuf.c b = 
                            com.google.protobuf.c.dF((String) ref);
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
                thirdpartyExposeUrl_ = Hyperlink.getDefaultInstance().getThirdpartyExposeUrl();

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

            public final boolean isInitialized() {
                return true;
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        static {
            // initFields must follow the no-init constructor, or the string getters of the default
            // instance would read null fields.
            defaultInstance = new Hyperlink(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view shared by Hyperlink and its Builder, so code can read either one without
     * building.
     */
    public interface HyperlinkOrBuilder extends
            m {

        // optional string url = 1;
        /**
         * <code>optional string url = 1;</code>
         */
        boolean hasUrl();
        /**
         * <code>optional string url = 1;</code>
         */
        String getUrl();
        /**
         * <code>optional string url = 1;</code>
         */
        com.google.protobuf.c
        getUrlBytes();

        // optional string title = 2;
        /**
         * <code>optional string title = 2;</code>
         */
        boolean hasTitle();
        /**
         * <code>optional string title = 2;</code>
         */
        String getTitle();
        /**
         * <code>optional string title = 2;</code>
         */
        com.google.protobuf.c
        getTitleBytes();

        // optional string icon = 3;
        /**
         * <code>optional string icon = 3;</code>
         */
        boolean hasIcon();
        /**
         * <code>optional string icon = 3;</code>
         */
        String getIcon();
        /**
         * <code>optional string icon = 3;</code>
         */
        com.google.protobuf.c
        getIconBytes();

        // optional int32 categoryId = 4;
        /**
         * <code>optional int32 categoryId = 4;</code>
         */
        boolean hasCategoryId();
        /**
         * <code>optional int32 categoryId = 4;</code>
         */
        int getCategoryId();

        // optional string thirdpartyExposeUrl = 5;
        /**
         * <code>optional string thirdpartyExposeUrl = 5;</code>
         */
        boolean hasThirdpartyExposeUrl();
        /**
         * <code>optional string thirdpartyExposeUrl = 5;</code>
         */
        String getThirdpartyExposeUrl();
        /**
         * <code>optional string thirdpartyExposeUrl = 5;</code>
         */
        com.google.protobuf.c
        getThirdpartyExposeUrlBytes();
    }
}
