package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.l;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;

public final class PbFeedList {

    /**
     * Message with fourteen fields numbered 1 to 14. status and time (fields 3 and 4) are ints,
     * and the rest are strings. Presence is tracked in bitField0_ rather than by the value,
     * because an unset string still holds its empty default.
     */
    public static final class Game extends
            GeneratedMessageLite implements
            GameOrBuilder {

        private int bitField0_;
        private Object id_;
        private Object name_;
        private int status_;
        private int time_;
        private Object leftId_;

        @Override
        public com.google.protobuf.c getLeftIdBytes() {
            // This is the reverse of the String getters. A String held here is replaced by its c
            // form, so writeTo and getSerializedSize, which both call this getter, convert it only
            // once. A String getter for the same field then works on the c form again.
            Object ref = leftId_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                leftId_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private Object leftName_;

        @Override
        public boolean hasLeftName() {
            // Field n uses has-bit 1 << (n - 1). leftName is field 6, so its bit is 1 << 5 = 0x20.
            // thirdpartyExposeUrl is field 14 and uses 1 << 13 = 0x2000.
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        @Override
        public String getLeftName() {
            // The field holds either a String or a c. A c is converted on every call, and the
            // String is stored back only when Jr() returns true. Otherwise the next call converts
            // again.
            Object ref = leftName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    leftName_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.c getLeftNameBytes() {
            Object ref = leftName_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                leftName_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private Object leftLogo_;

        @Override
        public boolean hasLeftLogo() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        @Override
        public String getLeftLogo() {
            Object ref = leftLogo_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    leftLogo_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.c getLeftLogoBytes() {
            Object ref = leftLogo_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                leftLogo_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private Object leftScore_;

        @Override
        public boolean hasLeftScore() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        @Override
        public String getLeftScore() {
            Object ref = leftScore_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    leftScore_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.c getLeftScoreBytes() {
            Object ref = leftScore_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                leftScore_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private Object rightId_;

        @Override
        public boolean hasRightId() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        @Override
        public String getRightId() {
            Object ref = rightId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    rightId_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.c getRightIdBytes() {
            Object ref = rightId_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                rightId_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private Object rightName_;

        @Override
        public boolean hasRightName() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        @Override
        public String getRightName() {
            Object ref = rightName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    rightName_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.c getRightNameBytes() {
            Object ref = rightName_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                rightName_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private Object rightLogo_;

        @Override
        public boolean hasRightLogo() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        @Override
        public String getRightLogo() {
            Object ref = rightLogo_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    rightLogo_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.c getRightLogoBytes() {
            Object ref = rightLogo_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                rightLogo_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private Object rightScore_;

        @Override
        public boolean hasRightScore() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }

        @Override
        public String getRightScore() {
            Object ref = rightScore_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    rightScore_ = s;
                }
                return s;
            }
        }

        @Override
        public com.google.protobuf.c getRightScoreBytes() {
            Object ref = rightScore_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                rightScore_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private Object url_;

        @Override
        public boolean hasUrl() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }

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

        private Object thirdpartyExposeUrl_;

        @Override
        public boolean hasThirdpartyExposeUrl() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }

        @Override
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

        @Override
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
         * Only values are set here. bitField0_ is left untouched, so every has…() keeps reporting
         * false unless a bit is set elsewhere.
         */
        private void initFields() {
            id_ = "";
            name_ = "";
            status_ = 0;
            time_ = 0;
            leftId_ = "";
            leftName_ = "";
            leftLogo_ = "";
            leftScore_ = "";
            rightId_ = "";
            rightName_ = "";
            rightLogo_ = "";
            rightScore_ = "";
            url_ = "";
            thirdpartyExposeUrl_ = "";
        }

        /**
         * Cached result of isInitialized: -1 means not yet checked, 0 means false, 1 means true.
         * Nothing shown resets it, so the has-bits must not change after the first check.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Fields 1 to 13 are required, and the first missing one ends the scan.
         * thirdpartyExposeUrl (field 14, bit 0x2000) is not checked, so a message without it still
         * passes.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasName()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStatus()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasLeftId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasLeftName()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasLeftLogo()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasLeftScore()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasRightId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasRightName()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasRightLogo()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasRightScore()) {
                memoizedIsInitialized = 0;
                return false;
            }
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
            // The returned size is discarded. The call fills memoizedSerializedSize before any
            // field is written, so every later size query for this message comes from the cache.
            getSerializedSize();
            // Fields are written in ascending field number, 1 to 14, each only when its has-bit is
            // set. A field that was set to an empty string is still written, while an unset field
            // is skipped even if its value is non-empty.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, getNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // status_ and time_ are written with aC and sized with aD. The string fields pair
                // a with b. A writer and its size call must stay matched, or the cached size no
                // longer fits the output.
                output.aC(3, status_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.aC(4, time_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.a(5, getLeftIdBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.a(6, getLeftNameBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.a(7, getLeftLogoBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.a(8, getLeftScoreBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.a(9, getRightIdBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.a(10, getRightNameBytes());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.a(11, getRightLogoBytes());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.a(12, getRightScoreBytes());
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.a(13, getUrlBytes());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.a(14, getThirdpartyExposeUrlBytes());
            }
        }

        /**
         * -1 means the size has not been computed yet. Once set, the value is never recomputed, so
         * fields must not change after the first call.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Fields are summed in the same order and under the same masks as in writeTo. A field
         * added to one method and not the other makes the cached size disagree with the bytes
         * actually written.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .b(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .b(2, getNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .aD(3, status_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .aD(4, time_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .b(5, getLeftIdBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .b(6, getLeftNameBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .b(7, getLeftLogoBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .b(8, getLeftScoreBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .b(9, getRightIdBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .b(10, getRightNameBytes());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .b(11, getRightLogoBytes());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream
                        .b(12, getRightScoreBytes());
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream
                        .b(13, getUrlBytes());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += CodedOutputStream
                        .b(14, getThirdpartyExposeUrlBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() {
            // Java serialization calls this and writes whatever the superclass returns in place of
            // this object.
            return super.writeReplace();
        }

        /**
         * Every parseFrom and parseDelimitedFrom overload forwards to PARSER unchanged. Those
         * taking an extension registry pass it along.
         */
        public static Game parseFrom(
                com.google.protobuf.c data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Game parseFrom(
                com.google.protobuf.c data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Game parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Game parseFrom(
                byte[] data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Game parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Game parseFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Expects a varint length prefix before the message bytes, so several messages can be read
         * back to back from one stream.
         */
        public static Game parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Game parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Game parseFrom(
                com.google.protobuf.d input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Game parseFrom(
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

        public static Builder newBuilder(
                Game prototype) {
            // Same as newBuilder() followed by mergeFrom(prototype). toBuilder calls this with the
            // current message.
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows any throwable without declaring it as checked.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Mutable counterpart of Game. It keeps its own values and has-bits until buildPartial
         * copies them into a new Game.
         */
        public static final class Builder extends
                GeneratedMessageLite.a
                implements GameOrBuilder {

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
                return mergeFrom((Game) lite);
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
                id_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                name_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                status_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                time_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                leftId_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                leftName_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                leftLogo_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                leftScore_ = "";
                bitField0_ = (bitField0_ & ~0x00000080);
                rightId_ = "";
                bitField0_ = (bitField0_ & ~0x00000100);
                rightName_ = "";
                bitField0_ = (bitField0_ & ~0x00000200);
                rightLogo_ = "";
                bitField0_ = (bitField0_ & ~0x00000400);
                rightScore_ = "";
                bitField0_ = (bitField0_ & ~0x00000800);
                url_ = "";
                bitField0_ = (bitField0_ & ~0x00001000);
                thirdpartyExposeUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00002000);
                return this;
            }

            @Override
            public Builder clone_4() {
                // Copies through buildPartial rather than build, so a builder that is missing
                // required fields can still be cloned without an exception.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Game getDefaultInstanceForType() {
                return Game.getDefaultInstance();
            }

            @Override
            public Game build() {
                // Throws when any of fields 1 to 13 is unset. Use buildPartial to obtain an
                // incomplete message instead.
                Game result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Game buildPartial() {
                // Values are copied whether or not their bit is set, but only bits set in the
                // builder reach the result. An unset field therefore still carries the builder's
                // value and reports has…() as false.
                Game result = new Game(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.name_ = name_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.status_ = status_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.time_ = time_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.leftId_ = leftId_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.leftName_ = leftName_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.leftLogo_ = leftLogo_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.leftScore_ = leftScore_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.rightId_ = rightId_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.rightName_ = rightName_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.rightLogo_ = rightLogo_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.rightScore_ = rightScore_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.url_ = url_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.thirdpartyExposeUrl_ = thirdpartyExposeUrl_;
                // Assigned last, after every value. to_bitField0_ starts at 0 and gains only the
                // fourteen masks above, so the result never carries any other bit of the builder's
                // bitField0_.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * These Builder fields shadow Game's fields of the same names. Builder is a static
             * nested class, so inside Builder methods id_, bitField0_ and the rest always refer to
             * these.
             */
            private Object id_ = "";

            private int bitField0_;
            private Object name_ = "";
            private int status_;
            private int time_;
            private Object leftId_ = "";
            private Object leftName_ = "";
            private Object leftLogo_ = "";
            private Object leftScore_ = "";
            private Object rightId_ = "";
            private Object rightName_ = "";
            private Object rightLogo_ = "";
            private Object rightScore_ = "";
            private Object url_ = "";
            private Object thirdpartyExposeUrl_ = "";
        }

        public static n<Game> PARSER =
                new com.google.protobuf.b<Game>() {
                    @Override
                    public Game parsePartialFrom(
                            com.google.protobuf.d input,
                            com.google.protobuf.e extensionRegistry) {
                        return new Game(input, extensionRegistry);
                    }
                };
    }
}
