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
 * Holder for the message types of this feed list; it has no state of its own.
 */
public  final class PbFeedList {
    /**
     * Immutable once built; create or change values through Builder. Absent fields read as "" or
     * false, and the has* methods tell an absent field apart from a field set to those values.
     */
    public  static final class Medium extends
            GeneratedMessageLite implements
            MediumOrBuilder {
        /**
         * Every parseFrom and parseDelimitedFrom overload below goes through this parser.
         * parsePartialFrom builds the message straight from the input stream.
         */
        public static n<Medium> PARSER = new com.google.protobuf.b<Medium>() {
            @Override
            public Medium parsePartialFrom(com.google.protobuf.d input,
                                           com.google.protobuf.e extensionRegistry) {
                return new Medium(input, extensionRegistry);
            }
        };
        /**
         * Cached result of isInitialized; -1 until the first call.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * One presence bit per field, from 0x01 for mediaNo up to 0x40 for followStatus. Bits
         * above 0x40 are never set by the shown code.
         */
        private int bitField0_;
        private boolean followStatus_;
        /**
         * The string fields are typed Object because each holds either a String or a
         * com.google.protobuf.c; see the builder getters.
         */
        private Object followers_;
        private Object articles_;
        private Object summary_;
        private Object avatar_;
        private Object name_;
        private Object mediaNo_;

        @Override
        public final boolean isInitialized() {
            // -1 means not yet checked and 1 means initialized. This message has no required
            // fields, so the answer is always true.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache before any field is written, so later calls to
            // getSerializedSize return at once.
            getSerializedSize();
            // Fields are written in ascending field number, 1 through 7. Bit k of bitField0_ marks
            // field k+1 as present. For example, bitField0_ = 0x05 writes only mediaNo (field 1)
            // and avatar (field 3).
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, getMediaNoBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, getNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.a(3, getAvatarBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.a(4, getSummaryBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.a(5, getArticlesBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.a(6, getFollowersBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.u(7, followStatus_);
            }
        }

        /**
         * -1 means the size has not been computed yet. Once set, the value is never recomputed, so
         * it is only correct while the fields do not change after the first call.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Adds up exactly the fields that writeTo emits, under the same bit tests, so the
            // cached size matches the bytes written.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .b(1, getMediaNoBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .b(2, getNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .b(3, getAvatarBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .b(4, getSummaryBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .b(5, getArticlesBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .b(6, getFollowersBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .v(7, followStatus_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected java.lang.Object writeReplace() {
            return super.writeReplace();
        }

        public static Medium parseFrom(
                com.google.protobuf.c data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static Medium parseFrom(
                com.google.protobuf.c data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static Medium parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static Medium parseFrom(
                byte[] data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static Medium parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static Medium parseFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static Medium parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static Medium parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static Medium parseFrom(
                com.google.protobuf.d input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static Medium parseFrom(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(Medium prototype) {
            // Copies only the fields present in prototype; the rest keep the builder's defaults.
            return newBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() { return newBuilder(this); }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // The cast is unchecked, so the original exception object is thrown as is, with no
            // wrapping. Writing it as "throw rethrow$(...)" at call sites lets the compiler see
            // that the method ends there.
            throw (T) thrown;
        }

        /**
         * Mutable counterpart of Medium. Every setter returns this for chaining, and build or
         * buildPartial turns the current state into a Medium.
         */
        public static final class Builder extends
                GeneratedMessageLite.a implements
                MediumOrBuilder {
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
                return mergeFrom((Medium) other);
            }

            // Construct using com.coloros.yoli.network.pb.PbFeedList.Medium.newBuilder()
            private Builder() {
                // The method called here is empty, because this builder has no nested message
                // fields whose builders would need creating.
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear_2() {
                // Resets all seven fields to "" or false and clears all seven bits, so every has*
                // method returns false afterwards.
                super.clear_2();
                mediaNo_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                name_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                avatar_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                summary_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                articles_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                followers_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                followStatus_ = false;
                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            @Override
            public Builder clone_4() {
                // The copy is made through buildPartial, so only present fields carry over as
                // present. Values are shared with this builder, not duplicated.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Medium getDefaultInstanceForType() {
                return Medium.getDefaultInstance();
            }

            @Override
            public Medium build() {
                Medium result = buildPartial();
                // Medium.isInitialized always returns true, so this check never throws for this
                // message.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Medium buildPartial() {
                Medium result = new Medium(this);
                // Presence bits are copied only for fields set on the builder. Values are copied
                // for every field, so an unset field carries its default ("" or false) with its
                // bit left clear. The result shares the builder's String or com.google.protobuf.c
                // objects rather than copying them.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.mediaNo_ = mediaNo_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.name_ = name_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.avatar_ = avatar_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.summary_ = summary_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.articles_ = articles_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.followers_ = followers_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.followStatus_ = followStatus_;
                // The bits are assigned last and in one step, after every value has been copied.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(Medium other) {
                // The shared default instance returns early, so nothing is copied from it.
                if (other == Medium.getDefaultInstance()) return this;
                // Only fields present in other overwrite this builder. Fields absent there keep
                // their current value and presence bit.
                if (other.hasMediaNo()) {
                    bitField0_ |= 0x00000001;
                    mediaNo_ = other.mediaNo_;
                }
                if (other.hasName()) {
                    bitField0_ |= 0x00000002;
                    name_ = other.name_;
                }
                if (other.hasAvatar()) {
                    bitField0_ |= 0x00000004;
                    avatar_ = other.avatar_;
                }
                if (other.hasSummary()) {
                    bitField0_ |= 0x00000008;
                    summary_ = other.summary_;
                }
                if (other.hasArticles()) {
                    bitField0_ |= 0x00000010;
                    articles_ = other.articles_;
                }
                if (other.hasFollowers()) {
                    bitField0_ |= 0x00000020;
                    followers_ = other.followers_;
                }
                if (other.hasFollowStatus()) {
                    // Goes through the setter, which sets bit 0x40 and the value together, the
                    // same as the inline assignments above.
                    setFollowStatus(other.getFollowStatus());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                // Merges whatever a parse produced into this builder. If the stream is cut off or
                // malformed, the fields read before the error still land in the builder before the
                // exception leaves.
                try {
                    Medium parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (Medium) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        // Runs on success and on failure alike. After a failed parse,
                        // parsedMessage holds the unfinished message taken from the exception, so
                        // the builder keeps those partial fields and the exception is still
                        // thrown.
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable undeclared) {
                    // Every Throwable goes out unchanged, including the checked
                    // InvalidProtocolBufferException that this signature does not declare. Callers
                    // that need to handle a bad stream must catch it even though the compiler does
                    // not ask them to.
                    throw rethrow$(undeclared);
                }
            }
            /**
             * The builder's own presence bits, kept apart from the message's bits. buildPartial
             * copies them into the result.
             */
            private int bitField0_;

            // optional string mediaNo = 1;
            private Object mediaNo_ = "";
            /**
             * <code>optional string mediaNo = 1;</code>
             */
            @Override
            public boolean hasMediaNo() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * <code>optional string mediaNo = 1;</code>
             */
            @Override
            public String getMediaNo() {
                // The field holds either a String or a com.google.protobuf.c. Reading it as a
                // String converts once and stores the String back, so the next call skips the
                // conversion.
                Object ref = mediaNo_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.c bs =
                            (com.google.protobuf.c) ref;
                    String s = bs.Jq();
                    mediaNo_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>optional string mediaNo = 1;</code>
             */
            @Override
            public com.google.protobuf.c
            getMediaNoBytes() {
                // The reverse of getMediaNo: converts the String once and caches the result in the
                // same field. Calls that alternate between the two getters convert again on every
                // switch.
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
            /**
             * <code>optional string mediaNo = 1;</code>
             */
            public Builder setMediaNo(
                    String value) {
                // Null is rejected, so the field always holds a String or a com.google.protobuf.c
                // and the getters' casts hold. The other string setters follow the same rule.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                mediaNo_ = value;

                return this;
            }
            /**
             * <code>optional string mediaNo = 1;</code>
             */
            public Builder clearMediaNo() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Clears the bit and restores the value held by the default instance, so
                // getMediaNo returns that value again.
                mediaNo_ = Medium.getDefaultInstance().getMediaNo();

                return this;
            }
            /**
             * <code>optional string mediaNo = 1;</code>
             */
            public Builder setMediaNoBytes(
                    com.google.protobuf.c value) {
                // Stores the given object as is and does no string check on it. The conversion
                // happens only when getMediaNo is called later.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                mediaNo_ = value;

                return this;
            }

            // optional string name = 2;
            private Object name_ = "";
            /**
             * <code>optional string name = 2;</code>
             */
            @Override
            public boolean hasName() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            /**
             * <code>optional string name = 2;</code>
             */
            @Override
            public String getName() {
                // Same single-field String/bytes caching as mediaNo; the other string fields
                // follow the same pattern.
                Object ref = name_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.c bs =
                            (com.google.protobuf.c) ref;
                    String s = bs.Jq();
                    name_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>optional string name = 2;</code>
             */
            @Override
            public com.google.protobuf.c
            getNameBytes() {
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
            /**
             * <code>optional string name = 2;</code>
             */
            public Builder setName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                name_ = value;

                return this;
            }
            /**
             * <code>optional string name = 2;</code>
             */
            public Builder clearName() {
                bitField0_ = (bitField0_ & ~0x00000002);
                name_ = Medium.getDefaultInstance().getName();

                return this;
            }
            /**
             * <code>optional string name = 2;</code>
             */
            public Builder setNameBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                name_ = value;

                return this;
            }

            // optional string avatar = 3;
            private Object avatar_ = "";
            /**
             * <code>optional string avatar = 3;</code>
             */
            @Override
            public boolean hasAvatar() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            /**
             * <code>optional string avatar = 3;</code>
             */
            @Override
            public String getAvatar() {
                Object ref = avatar_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.c bs =
                            (com.google.protobuf.c) ref;
                    String s = bs.Jq();
                    avatar_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>optional string avatar = 3;</code>
             */
            @Override
            public com.google.protobuf.c
            getAvatarBytes() {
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
            /**
             * <code>optional string avatar = 3;</code>
             */
            public Builder setAvatar(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                avatar_ = value;

                return this;
            }
            /**
             * <code>optional string avatar = 3;</code>
             */
            public Builder clearAvatar() {
                bitField0_ = (bitField0_ & ~0x00000004);
                avatar_ = Medium.getDefaultInstance().getAvatar();

                return this;
            }
            /**
             * <code>optional string avatar = 3;</code>
             */
            public Builder setAvatarBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                avatar_ = value;

                return this;
            }

            // optional string summary = 4;
            private Object summary_ = "";
            /**
             * <code>optional string summary = 4;</code>
             */
            @Override
            public boolean hasSummary() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            /**
             * <code>optional string summary = 4;</code>
             */
            @Override
            public String getSummary() {
                Object ref = summary_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.c bs =
                            (com.google.protobuf.c) ref;
                    String s = bs.Jq();
                    summary_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>optional string summary = 4;</code>
             */
            @Override
            public com.google.protobuf.c
            getSummaryBytes() {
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
            /**
             * <code>optional string summary = 4;</code>
             */
            public Builder setSummary(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                summary_ = value;

                return this;
            }
            /**
             * <code>optional string summary = 4;</code>
             */
            public Builder clearSummary() {
                bitField0_ = (bitField0_ & ~0x00000008);
                summary_ = Medium.getDefaultInstance().getSummary();

                return this;
            }
            /**
             * <code>optional string summary = 4;</code>
             */
            public Builder setSummaryBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                summary_ = value;

                return this;
            }

            // optional string articles = 5;
            private Object articles_ = "";
            /**
             * <code>optional string articles = 5;</code>
             */
            @Override
            public boolean hasArticles() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            /**
             * <code>optional string articles = 5;</code>
             */
            @Override
            public String getArticles() {
                Object ref = articles_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.c bs =
                            (com.google.protobuf.c) ref;
                    String s = bs.Jq();
                    articles_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>optional string articles = 5;</code>
             */
            @Override
            public com.google.protobuf.c
            getArticlesBytes() {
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
            /**
             * <code>optional string articles = 5;</code>
             */
            public Builder setArticles(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                articles_ = value;

                return this;
            }
            /**
             * <code>optional string articles = 5;</code>
             */
            public Builder clearArticles() {
                bitField0_ = (bitField0_ & ~0x00000010);
                articles_ = Medium.getDefaultInstance().getArticles();

                return this;
            }
            /**
             * <code>optional string articles = 5;</code>
             */
            public Builder setArticlesBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                articles_ = value;

                return this;
            }

            // optional string followers = 6;
            private Object followers_ = "";
            /**
             * <code>optional string followers = 6;</code>
             */
            @Override
            public boolean hasFollowers() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            /**
             * <code>optional string followers = 6;</code>
             */
            @Override
            public String getFollowers() {
                Object ref = followers_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.c bs =
                            (com.google.protobuf.c) ref;
                    String s = bs.Jq();
                    followers_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>optional string followers = 6;</code>
             */
            @Override
            public com.google.protobuf.c
            getFollowersBytes() {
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
            /**
             * <code>optional string followers = 6;</code>
             */
            public Builder setFollowers(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                followers_ = value;

                return this;
            }
            /**
             * <code>optional string followers = 6;</code>
             */
            public Builder clearFollowers() {
                bitField0_ = (bitField0_ & ~0x00000020);
                followers_ = Medium.getDefaultInstance().getFollowers();

                return this;
            }
            /**
             * <code>optional string followers = 6;</code>
             */
            public Builder setFollowersBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                followers_ = value;

                return this;
            }

            // optional bool followStatus = 7;
            private boolean followStatus_ ;
            /**
             * <code>optional bool followStatus = 7;</code>
             */
            @Override
            public boolean hasFollowStatus() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }
            /**
             * <code>optional bool followStatus = 7;</code>
             */
            @Override
            public boolean getFollowStatus() {
                return followStatus_;
            }
            /**
             * <code>optional bool followStatus = 7;</code>
             */
            public Builder setFollowStatus(boolean value) {
                // A primitive argument cannot be null, so unlike the string setters there is no
                // check. Setting false still marks the field as present.
                bitField0_ |= 0x00000040;
                followStatus_ = value;

                return this;
            }
            /**
             * <code>optional bool followStatus = 7;</code>
             */
            public Builder clearFollowStatus() {
                bitField0_ = (bitField0_ & ~0x00000040);
                // Puts back false, the same value clear_2 uses, along with clearing the presence
                // bit.
                followStatus_ = false;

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

    /**
     * Read access shared by Medium and its Builder, so code can read fields from either one
     * without building a message first.
     */
    public interface MediumOrBuilder extends
            m {

        /**
         * <code>optional string mediaNo = 1;</code>
         */
        boolean hasMediaNo();
        /**
         * <code>optional string mediaNo = 1;</code>
         */
        String getMediaNo();
        /**
         * <code>optional string mediaNo = 1;</code>
         */
        com.google.protobuf.c
        getMediaNoBytes();

        /**
         * <code>optional string name = 2;</code>
         */
        boolean hasName();
        /**
         * <code>optional string name = 2;</code>
         */
        String getName();
        /**
         * <code>optional string name = 2;</code>
         */
        com.google.protobuf.c
        getNameBytes();

        /**
         * <code>optional string avatar = 3;</code>
         */
        boolean hasAvatar();
        /**
         * <code>optional string avatar = 3;</code>
         */
        String getAvatar();
        /**
         * <code>optional string avatar = 3;</code>
         */
        com.google.protobuf.c
        getAvatarBytes();

        /**
         * <code>optional string summary = 4;</code>
         */
        boolean hasSummary();
        /**
         * <code>optional string summary = 4;</code>
         */
        String getSummary();
        /**
         * <code>optional string summary = 4;</code>
         */
        com.google.protobuf.c
        getSummaryBytes();

        /**
         * <code>optional string articles = 5;</code>
         */
        boolean hasArticles();
        /**
         * <code>optional string articles = 5;</code>
         */
        String getArticles();
        /**
         * <code>optional string articles = 5;</code>
         */
        com.google.protobuf.c
        getArticlesBytes();

        /**
         * <code>optional string followers = 6;</code>
         */
        boolean hasFollowers();
        /**
         * <code>optional string followers = 6;</code>
         */
        String getFollowers();
        /**
         * <code>optional string followers = 6;</code>
         */
        com.google.protobuf.c
        getFollowersBytes();

        /**
         * <code>optional bool followStatus = 7;</code>
         */
        boolean hasFollowStatus();
        /**
         * <code>optional bool followStatus = 7;</code>
         */
        boolean getFollowStatus();
    }
}
