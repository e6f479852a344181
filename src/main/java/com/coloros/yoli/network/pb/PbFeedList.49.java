package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.b;
import com.google.protobuf.c;
import com.google.protobuf.d;
import com.google.protobuf.e;
import com.google.protobuf.l;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder for the feed list message types and their read interfaces. It is never instantiated
 * itself.
 */
public final class PbFeedList {

    /**
     * Read view of a game entry. Each text field has a String getter, a byte-form getter and a
     * has-check. Status and time are plain ints, and their has-checks are the only way to tell an
     * unset 0 from a sent 0.
     */
    public interface GameOrBuilder extends m {
        String getId();

        c getIdBytes();

        String getLeftId();

        c getLeftIdBytes();

        String getLeftLogo();

        c getLeftLogoBytes();

        String getLeftName();

        c getLeftNameBytes();

        String getLeftScore();

        c getLeftScoreBytes();

        String getName();

        c getNameBytes();

        String getRightId();

        c getRightIdBytes();

        String getRightLogo();

        c getRightLogoBytes();

        String getRightName();

        c getRightNameBytes();

        String getRightScore();

        c getRightScoreBytes();

        int getStatus();

        String getThirdpartyExposeUrl();

        c getThirdpartyExposeUrlBytes();

        int getTime();

        String getUrl();

        c getUrlBytes();

        boolean hasId();

        boolean hasLeftId();

        boolean hasLeftLogo();

        boolean hasLeftName();

        boolean hasLeftScore();

        boolean hasName();

        boolean hasRightId();

        boolean hasRightLogo();

        boolean hasRightName();

        boolean hasRightScore();

        boolean hasStatus();

        boolean hasThirdpartyExposeUrl();

        boolean hasTime();

        boolean hasUrl();
    }

    /**
     * Message with four text fields. Url, title and icon must all be present for isInitialized to
     * pass, while thirdpartyExposeUrl is optional. Presence is tracked in bitField0_: 1 = url, 2 =
     * title, 4 = icon, 8 = thirdpartyExposeUrl.
     */
    public static final class Url extends GeneratedMessageLite implements UrlOrBuilder {
        public static final int ICON_FIELD_NUMBER = 3;
        public static final int THIRDPARTYEXPOSEURL_FIELD_NUMBER = 4;
        public static final int TITLE_FIELD_NUMBER = 2;
        public static final int URL_FIELD_NUMBER = 1;
        /**
         * Built with the constructor that skips field setup. The static block below fills its
         * fields, so PARSER and all clear* methods see "" defaults.
         */
        private static final Url defaultInstance = new Url(true);
        public static n<Url> PARSER = new b<Url>() {
            public Url parsePartialFrom(d input, e extensionRegistry) {
                return new Url(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private Object icon_;
        /**
         * -1 means not yet computed, 0 means a required field is missing, 1 means all required
         * fields are set.
         */
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * -1 means not yet computed. It is never reset, which holds because a built message's
         * field contents do not change.
         */
        private int memoizedSerializedSize = -1;
        private Object thirdpartyExposeUrl_;
        private Object title_;
        /**
         * Each text field holds either a String or the byte form. The getters swap between the two
         * and cache the result.
         */
        private Object url_;

        static {
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessageLite.a implements UrlOrBuilder {
            private int bitField0_;
            private Object icon_ = "";
            private Object thirdpartyExposeUrl_ = "";
            private Object title_ = "";
            private Object url_ = "";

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

            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite lite) {
                return mergeFrom((Url) lite);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear_2() {
                super.clear_2();
                this.url_ = "";
                // Each mask clears one presence bit: -2 is ~1, -3 is ~2, -5 is ~4, -9 is ~8.
                this.bitField0_ &= -2;
                this.title_ = "";
                this.bitField0_ &= -3;
                this.icon_ = "";
                this.bitField0_ &= -5;
                this.thirdpartyExposeUrl_ = "";
                this.bitField0_ &= -9;
                return this;
            }

            public Builder clone_4() {
                // The copy goes through buildPartial, so presence bits carry over and missing
                // required fields do not block cloning.
                return create().mergeFrom(buildPartial());
            }

            public Url getDefaultInstanceForType() {
                return Url.getDefaultInstance();
            }

            public Url build() {
                Url result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                // Thrown when url, title or icon was never set. Use buildPartial to get an
                // incomplete message.
                throw newUninitializedMessageException(result);
            }

            /**
             * Field values are copied whether or not their bit is set, so unset fields carry their
             * "" default. Only the presence bits decide what counts as set.
             */
            public Url buildPartial() {
                Url result = new Url(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.url_ = this.url_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.title_ = this.title_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.icon_ = this.icon_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.thirdpartyExposeUrl_ = this.thirdpartyExposeUrl_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(Url other) {
                // Merging the shared default instance is a no-op, because it has no bits set.
                if (other == Url.getDefaultInstance()) {
                    return this;
                }
                // Only fields set on other overwrite this builder. Fields other leaves unset keep
                // their current values here.
                if (other.hasUrl()) {
                    this.bitField0_ |= 1;
                    this.url_ = other.url_;
                }
                if (other.hasTitle()) {
                    this.bitField0_ |= 2;
                    this.title_ = other.title_;
                }
                if (other.hasIcon()) {
                    this.bitField0_ |= 4;
                    this.icon_ = other.icon_;
                }
                if (other.hasThirdpartyExposeUrl()) {
                    this.bitField0_ |= 8;
                    this.thirdpartyExposeUrl_ = other.thirdpartyExposeUrl_;
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasUrl()) {
                    return false;
                }
                if (!hasTitle()) {
                    return false;
                }
                // Same rule as the message: url, title and icon are required, and
                // thirdpartyExposeUrl is not.
                if (hasIcon()) {
                    return true;
                }
                return false;
            }

            public Builder mergeFrom(d input, e extensionRegistry) {
                try {
                    Url parsedMessage = null;
                    try {
                        // lets the catch below compile
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        parsedMessage = Url.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // On a parse failure, whatever was read before the error is still merged
                        // in the finally block. The builder then keeps that partial data even
                        // though the exception propagates.
                        parsedMessage = (Url) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            public boolean hasUrl() {
                return (this.bitField0_ & 1) == 1;
            }

            public String getUrl() {
                Object ref = this.url_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                // Unlike the message getter, the builder always caches the decoded string.
                String s = ((c) ref).Jq();
                this.url_ = s;
                return s;
            }

            public c getUrlBytes() {
                Object ref = this.url_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c b = c.dF((String) ref);
                this.url_ = b;
                return b;
            }

            public Builder setUrl(String value) {
                // Null is rejected here. To unset a field, use clearUrl instead of passing null.
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.url_ = value;
                return this;
            }

            public Builder clearUrl() {
                this.bitField0_ &= -2;
                // Resets to the default instance's value, which is "".
                this.url_ = Url.getDefaultInstance().getUrl();
                return this;
            }

            public Builder setUrlBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.url_ = value;
                return this;
            }

            public boolean hasTitle() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getTitle() {
                Object ref = this.title_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.title_ = s;
                return s;
            }

            public c getTitleBytes() {
                Object ref = this.title_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c b = c.dF((String) ref);
                this.title_ = b;
                return b;
            }

            public Builder setTitle(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.title_ = value;
                return this;
            }

            public Builder clearTitle() {
                this.bitField0_ &= -3;
                this.title_ = Url.getDefaultInstance().getTitle();
                return this;
            }

            public Builder setTitleBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.title_ = value;
                return this;
            }

            public boolean hasIcon() {
                return (this.bitField0_ & 4) == 4;
            }

            public String getIcon() {
                Object ref = this.icon_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.icon_ = s;
                return s;
            }

            public c getIconBytes() {
                Object ref = this.icon_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c b = c.dF((String) ref);
                this.icon_ = b;
                return b;
            }

            public Builder setIcon(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.icon_ = value;
                return this;
            }

            public Builder clearIcon() {
                this.bitField0_ &= -5;
                this.icon_ = Url.getDefaultInstance().getIcon();
                return this;
            }

            public Builder setIconBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.icon_ = value;
                return this;
            }

            public boolean hasThirdpartyExposeUrl() {
                return (this.bitField0_ & 8) == 8;
            }

            public String getThirdpartyExposeUrl() {
                Object ref = this.thirdpartyExposeUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.thirdpartyExposeUrl_ = s;
                return s;
            }

            public c getThirdpartyExposeUrlBytes() {
                Object ref = this.thirdpartyExposeUrl_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c b = c.dF((String) ref);
                this.thirdpartyExposeUrl_ = b;
                return b;
            }

            public Builder setThirdpartyExposeUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.thirdpartyExposeUrl_ = value;
                return this;
            }

            public Builder clearThirdpartyExposeUrl() {
                this.bitField0_ &= -9;
                this.thirdpartyExposeUrl_ = Url.getDefaultInstance().getThirdpartyExposeUrl();
                return this;
            }

            public Builder setThirdpartyExposeUrlBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.thirdpartyExposeUrl_ = value;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            // Throws a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        /**
         * Parsing constructor. A tag is (field number << 3) | wire type 2, so 10, 18, 26 and 34
         * are fields 1 to 4; for example, field 3 gives (3 << 3) | 2 = 26.
         */
        private Url(d input, e extensionRegistry) {
            try {
                boolean done = false;
                // Runs before reading so that fields absent from the input read as "".
                initFields();
                try {
                    while (!done) {
                        int tag = input.Jx();
                        // Tag 0 marks the end of the input.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.bitField0_ |= 1;
                            // If a field appears more than once, the last occurrence wins.
                            this.url_ = input.JF();
                        } else if (tag == 18) {
                            this.bitField0_ |= 2;
                            this.title_ = input.JF();
                        } else if (tag == 26) {
                            this.bitField0_ |= 4;
                            this.icon_ = input.JF();
                        } else if (tag == 34) {
                            this.bitField0_ |= 8;
                            this.thirdpartyExposeUrl_ = input.JF();
                        } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message so callers such as Builder.mergeFrom can
                    // recover it.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    // Plain I/O errors are reported as parse errors carrying the partial message.
                    throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // Runs on both success and failure.
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared) {
                throw rethrow$(undeclared);
            }
        }

        /**
         * Field values and presence bits are assigned afterwards by Builder.buildPartial.
         */
        private Url(GeneratedMessageLite.a builder) {
            super(builder);
        }

        /**
         * Leaves every field null. Only the default instance uses this, and its fields are set in
         * the static block.
         */
        private Url(boolean noInit) {
        }

        public static Url getDefaultInstance() {
            return defaultInstance;
        }

        public Url getDefaultInstanceForType() {
            return defaultInstance;
        }

        public n<Url> getParserForType() {
            return PARSER;
        }

        public boolean hasUrl() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getUrl() {
            Object ref = this.url_;
            if (ref instanceof String) {
                return (String) ref;
            }
            c bs = (c) ref;
            String s = bs.Jq();
            // The decoded string is cached only when this check passes. Otherwise the byte form is
            // kept, and every call decodes it again.
            if (bs.Jr()) {
                this.url_ = s;
            }
            return s;
        }

        public c getUrlBytes() {
            Object ref = this.url_;
            if (!(ref instanceof String)) {
                return (c) ref;
            }
            c b = c.dF((String) ref);
            // Caches the byte form so that later size and write calls reuse it.
            this.url_ = b;
            return b;
        }

        public boolean hasTitle() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getTitle() {
            Object ref = this.title_;
            if (ref instanceof String) {
                return (String) ref;
            }
            c bs = (c) ref;
            String s = bs.Jq();
            if (bs.Jr()) {
                this.title_ = s;
            }
            return s;
        }

        public c getTitleBytes() {
            Object ref = this.title_;
            if (!(ref instanceof String)) {
                return (c) ref;
            }
            c b = c.dF((String) ref);
            this.title_ = b;
            return b;
        }

        public boolean hasIcon() {
            return (this.bitField0_ & 4) == 4;
        }

        public String getIcon() {
            Object ref = this.icon_;
            if (ref instanceof String) {
                return (String) ref;
            }
            c bs = (c) ref;
            String s = bs.Jq();
            if (bs.Jr()) {
                this.icon_ = s;
            }
            return s;
        }

        public c getIconBytes() {
            Object ref = this.icon_;
            if (!(ref instanceof String)) {
                return (c) ref;
            }
            c b = c.dF((String) ref);
            this.icon_ = b;
            return b;
        }

        public boolean hasThirdpartyExposeUrl() {
            return (this.bitField0_ & 8) == 8;
        }

        public String getThirdpartyExposeUrl() {
            Object ref = this.thirdpartyExposeUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            c bs = (c) ref;
            String s = bs.Jq();
            if (bs.Jr()) {
                this.thirdpartyExposeUrl_ = s;
            }
            return s;
        }

        public c getThirdpartyExposeUrlBytes() {
            Object ref = this.thirdpartyExposeUrl_;
            if (!(ref instanceof String)) {
                return (c) ref;
            }
            c b = c.dF((String) ref);
            this.thirdpartyExposeUrl_ = b;
            return b;
        }

        private void initFields() {
            this.url_ = "";
            this.title_ = "";
            this.icon_ = "";
            this.thirdpartyExposeUrl_ = "";
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            // Cached answer from an earlier call.
            if (isInitialized != (byte) -1) {
                if (isInitialized != (byte) 1) {
                    return false;
                }
                return true;
            } else if (!hasUrl()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasTitle()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasIcon()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            } else {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before writing; the fields below do not depend on the returned
            // value.
            getSerializedSize();
            // Only fields with their bit set are written, in field number order 1 to 4. A field
            // set to "" is still written because its bit is set.
            if ((this.bitField0_ & 1) == 1) {
                output.a(1, getUrlBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.a(2, getTitleBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.a(3, getIconBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.a(4, getThirdpartyExposeUrlBytes());
            }
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Sums only present fields, so a message with no bits set has size 0.
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.b(1, getUrlBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.b(2, getTitleBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.b(3, getIconBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.b(4, getThirdpartyExposeUrlBytes());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static Url parseFrom(c data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Url parseFrom(c data, e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Url parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Url parseFrom(byte[] data, e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Url parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Url parseFrom(InputStream input, e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Url parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Url parseDelimitedFrom(InputStream input, e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Url parseFrom(d input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Url parseFrom(d input, e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Only fields set on prototype are copied into the new builder.
         */
        public static Builder newBuilder(Url prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Throws a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Read view shared by Url and its Builder. Each field has a String getter, a byte-form getter
     * and a has-check.
     */
    public interface UrlOrBuilder extends m {
        String getIcon();

        c getIconBytes();

        String getThirdpartyExposeUrl();

        c getThirdpartyExposeUrlBytes();

        String getTitle();

        c getTitleBytes();

        String getUrl();

        c getUrlBytes();

        boolean hasIcon();

        boolean hasThirdpartyExposeUrl();

        boolean hasTitle();

        boolean hasUrl();
    }
}
