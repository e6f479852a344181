package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder for the feed list message types. Channel is nested here.
 */
public final class PbFeedList {

    /**
     * Message with ten fields numbered 1 to 10: eight strings (1 to 8) and two booleans (9 and
     * 10). Presence of each field is tracked in bitField0_.
     */
    public final static class Channel extends
            GeneratedMessageLite implements
            ChannelOrBuilder {

        // Reads tagged fields until the end tag or an unparsable unknown field.
        private Channel(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults are set before reading, so a field missing from the input reads as "" or
            // false while its has bit stays clear.
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.Jx();
                    switch (tag) {
                        // A tag of 0 ends the loop. Under the protobuf wire format, tag 0 never
                        // names a field.
                        case 0:
                            done = true;
                            break;
                        // Java picks a case by value, not by position, so placing default before
                        // the numbered cases does not make it catch tags 10 through 80.
                        default: {
                            if (!parseUnknownField(input,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10. The string
                        // fields then step by 8, so field 7 is 58 and field 8 is 66.
                        case 10: {
                            // Each field sets its own bit, bit n-1 for field n, so field 1 is 0x1
                            // and field 10 is 0x200. If a field appears twice in the input, its
                            // bit stays set and the last value read wins.
                            bitField0_ |= 0x00000001;
                            fromId_ = input.JF();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            channel_ = input.JF();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            name_ = input.JF();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            type_ = input.JF();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            icon_ = input.JF();
                            break;
                        }
                        case 50: {
                            bitField0_ |= 0x00000020;
                            url_ = input.JF();
                            break;
                        }
                        case 58: {
                            bitField0_ |= 0x00000040;
                            source_ = input.JF();
                            break;
                        }
                        case 66: {
                            bitField0_ |= 0x00000080;
                            thirdpartyExposeUrl_ = input.JF();
                            break;
                        }
                        // Tag 72 is field 9 with wire type 0, since (9 << 3) | 0 = 72. Tag 80 is
                        // field 10 the same way. Both of these fields are booleans.
                        case 72: {
                            bitField0_ |= 0x00000100;
                            isSubscribed_ = input.JE();
                            break;
                        }
                        case 80: {
                            bitField0_ |= 0x00000200;
                            needChannel_ = input.JE();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached to the exception so the caller can see
                // what was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O errors are rethrown as InvalidProtocolBufferException, so every parse
                // failure surfaces as the same checked type.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs whether parsing succeeds or fails.
                makeExtensionsImmutable();
            }
        }
        /**
         * Every parseFrom and parseDelimitedFrom overload below delegates to this instance. It
         * builds each message through the private parsing constructor.
         */
        public static n<Channel> PARSER =
                new com.google.protobuf.b<Channel>() {
                    @Override public Channel parsePartialFrom(
                            com.google.protobuf.d input,
                            com.google.protobuf.e extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new Channel(input, extensionRegistry);
                    }
                };

        @Override
        public n<Channel> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        /**
         * Holds either a String or a com.google.protobuf.c, and the two getters below swap one
         * form for the other. Any other type would fail the cast. The other seven string fields
         * follow the same rule.
         */
        private Object fromId_;

        public boolean hasFromId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Returns "" when field 1 was absent. Use hasFromId to tell an absent field from an empty
         * value.
         */
        public String getFromId() {
            Object ref = fromId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                // The string replaces the stored object only when bs.Jr() is true. Otherwise the
                // conversion runs again on every call.
                if (bs.Jr()) {
                    fromId_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.c getFromIdBytes() {
            Object ref = fromId_;
            if (ref instanceof String) {
                // The converted form is stored back into the field, so a later getFromId call
                // takes the cast branch again.
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                fromId_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private Object channel_;

        public boolean hasChannel() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public String getChannel() {
            Object ref = channel_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    channel_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.c getChannelBytes() {
            Object ref = channel_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                channel_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private Object name_;

        public boolean hasName() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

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

        private Object type_;

        public boolean hasType() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public String getType() {
            Object ref = type_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    type_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.c getTypeBytes() {
            Object ref = type_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                type_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private Object icon_;

        public boolean hasIcon() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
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

        private Object url_;

        public boolean hasUrl() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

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

        private Object source_;

        public boolean hasSource() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        public String getSource() {
            Object ref = source_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    source_ = s;
                }
                return s;
            }
        }
        public com.google.protobuf.c getSourceBytes() {
            Object ref = source_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                source_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private Object thirdpartyExposeUrl_;

        public boolean hasThirdpartyExposeUrl() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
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

        private boolean isSubscribed_;

        public boolean hasIsSubscribed() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        /**
         * Returns false when field 9 was absent, the same as an explicit false. Use
         * hasIsSubscribed to tell the two apart.
         */
        public boolean getIsSubscribed() {
            return isSubscribed_;
        }

        private boolean needChannel_;

        public boolean hasNeedChannel() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        /**
         * Returns false when field 10 was absent. Use hasNeedChannel to tell that apart from an
         * explicit false.
         */
        public boolean getNeedChannel() {
            return needChannel_;
        }

        private void initFields() {
            fromId_ = "";
            channel_ = "";
            name_ = "";
            type_ = "";
            icon_ = "";
            url_ = "";
            source_ = "";
            thirdpartyExposeUrl_ = "";
            isSubscribed_ = false;
            needChannel_ = false;
        }
        /**
         * -1 means not yet computed, 0 means false and 1 means true. The check runs once, and its
         * answer is reused on every later call.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // Fields 1 to 6 must be present. Source, thirdpartyExposeUrl, isSubscribed and
            // needChannel may be missing without making the message uninitialized.
            if (!hasFromId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasChannel()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasName()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasIcon()) {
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

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // The returned value is discarded. The call only ensures memoizedSerializedSize is
            // filled before any bytes are written.
            getSerializedSize();
            // Fields are written in ascending field number, and only when their has bit is set.
            // This matches the sum in getSerializedSize, and an unset field costs no bytes.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, getFromIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, getChannelBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.a(3, getNameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.a(4, getTypeBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.a(5, getIconBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.a(6, getUrlBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.a(7, getSourceBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.a(8, getThirdpartyExposeUrlBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.u(9, isSubscribed_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.u(10, needChannel_);
            }
        }

        /**
         * -1 marks the size as not yet computed. Nothing in this class resets it, so the cached
         * size stays valid only while bitField0_ and the field values keep their parsed state.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // This sum must include a term for exactly the fields writeTo emits, or the cached
            // size and the written bytes will disagree.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .b(1, getFromIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .b(2, getChannelBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .b(3, getNameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .b(4, getTypeBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .b(5, getIconBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .b(6, getUrlBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .b(7, getSourceBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .b(8, getThirdpartyExposeUrlBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .v(9, isSubscribed_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .v(10, needChannel_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static Channel parseFrom(
                com.google.protobuf.c data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static Channel parseFrom(
                com.google.protobuf.c data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static Channel parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static Channel parseFrom(
                byte[] data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static Channel parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static Channel parseFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static Channel parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static Channel parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static Channel parseFrom(
                com.google.protobuf.d input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static Channel parseFrom(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(Channel prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }
    }
}
