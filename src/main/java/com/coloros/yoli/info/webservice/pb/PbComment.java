/*
 * Defines four protocol-buffer lite messages, each paired with a Builder. Comment nests a
 * UserInfo, a NewsProfile and, under field 6, another Comment, and UserInfo carries a repeated
 * list of FeedsChannel. Each message reads itself in a private constructor that loops over wire
 * tags and records which fields arrived in a has-bit mask; on bad input that constructor hands the
 * partly filled message back inside the exception. Builders collect values and has-bits, copy them
 * into a new message in buildPartial, and check required fields in build. Writing first memoizes
 * getSerializedSize down the tree, then emits only fields whose has-bit is set; string fields
 * switch lazily between String and ByteString as they are read.
 */
package com.coloros.yoli.info.webservice.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the message types and their read-only interfaces; every member is static, so code
 * refers to the nested types as PbComment.Comment and so on.
 */
public final class PbComment {
    /**
     * Private and empty, so the holder itself is never instantiated.
     */
    private PbComment() {
    }

    /**
     * Leaves the registry unchanged, since none of the message types below declare extensions. The
     * registry handed to parse calls is only passed on to parseUnknownField and to nested
     * readMessage calls.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    // Throws the given exception unchecked, since the parser methods declare none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable leaves exactly as it came
        // in. At each call site T is inferred as RuntimeException, which lets a checked
        // InvalidProtocolBufferException pass through a method without a throws clause. The
        // declared return type lets callers write "throw rethrow(x)", so the compiler sees that
        // the statement does not complete normally.
        throw (T) thrown;
    }

    /**
     * Read-only view shared by Comment and Comment.Builder, so code that only reads fields can
     * accept either one. Each hasX reports the has-bit, and each getX returns the type's default
     * when that bit is clear, so callers must use hasX to tell "unset" from "set to the default".
     */
    public interface CommentOrBuilder extends MessageLiteOrBuilder {

        boolean hasId();

        String getId();

        com.google.protobuf.ByteString getIdBytes();

        boolean hasTime();

        int getTime();

        boolean hasContent();

        String getContent();

        com.google.protobuf.ByteString getContentBytes();

        boolean hasUrl();

        String getUrl();

        com.google.protobuf.ByteString getUrlBytes();

        boolean hasUser();

        UserInfo getUser();

        boolean hasOrigin();

        Comment getOrigin();

        boolean hasNews();

        NewsProfile getNews();

        boolean hasCommentId();

        String getCommentId();

        com.google.protobuf.ByteString getCommentIdBytes();
    }

    /**
     * The has-bits in bitField0_ follow field-number order, with 0x01 for id through 0x80 for
     * commentId. The nested user, origin and news fields are never null because initFields and the
     * builder's field initializers put default instances there. After construction the only
     * changes a message makes to itself are representation swaps in the string getters and the two
     * memo fields.
     */
    public static final class Comment extends GeneratedMessageLite implements CommentOrBuilder {
        /**
         * Field numbers as sent on the wire. A wire tag is the number shifted left by 3, ORed with
         * the wire type: id is 1 with type 2 (length-delimited), which gives tag 10; time is 2
         * with type 0 (varint), which gives 16; commentId gives 66. Changing a number here
         * requires changing the matching case label in the parsing constructor as well.
         */
        public static final int ID_FIELD_NUMBER = 1;
        public static final int TIME_FIELD_NUMBER = 2;
        public static final int CONTENT_FIELD_NUMBER = 3;
        public static final int URL_FIELD_NUMBER = 4;
        public static final int USER_FIELD_NUMBER = 5;
        public static final int ORIGIN_FIELD_NUMBER = 6;
        public static final int NEWS_FIELD_NUMBER = 7;
        public static final int COMMENTID_FIELD_NUMBER = 8;
        /**
         * Entry point for every static parseFrom and for Builder.mergeFrom. parsePartialFrom runs
         * the parsing constructor and does not check required fields. AbstractParser's parseFrom
         * and parseDelimitedFrom variants call it and then reject a message whose isInitialized is
         * false.
         */
        public static Parser<Comment> PARSER = new AbstractParser<Comment>() {
            @Override
            public Comment parsePartialFrom(CodedInputStream input,
                                            ExtensionRegistryLite extensionRegistry) {
                try {
                    return new Comment(input, extensionRegistry);
                } catch (InvalidProtocolBufferException thrown) {
                    // The exception already carries the partial Comment that the constructor
                    // attached. Passing it on unchanged is what lets Builder.mergeFrom recover the
                    // fields that were read before the failure.
                    throw rethrow(thrown);
                }
            }
        };
        private static final long serialVersionUID = 0;
        /**
         * Shared empty message returned by getDefaultInstance. It stands for "absent" in the
         * origin fields and is the object that mergeFrom's identity check compares against.
         */
        private static final Comment defaultInstance;
        /**
         * Has-bit mask: a set bit means the field was read from the wire or copied from a builder
         * where it was set. This mask, and not the field value, decides what writeTo emits and
         * what isInitialized accepts.
         */
        private int bitField0_;
        /**
         * Holds either a String or a ByteString. Parsing stores the raw ByteString, and the
         * getters switch the representation on demand without touching the has-bit.
         */
        private Object id_;
        private int time_;
        private Object content_;
        private Object url_;
        private UserInfo user_;
        private Comment origin_;
        private NewsProfile news_;
        private Object commentId_;
        /**
         * Tri-state cache for isInitialized: -1 means not yet computed, 0 means false and 1 means
         * true. The cached answer stays valid because the fields it checks do not change once the
         * message is built.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cached encoded length; -1 means not yet computed. writeTo fills it before writing, and
         * outer messages read it to build their length prefixes.
         */
        private int memoizedSerializedSize = -1;

        static {
            // Creates the default with the no-init constructor and then fills its defaults.
            // Because defaultInstance is already assigned when initFields runs, the default's
            // origin_ points back at the default itself. Its has-bits all stay 0, so hasOrigin is
            // false and the has-bit checks in isInitialized, writeTo and mergeFrom never follow
            // that self-reference.
            defaultInstance = new Comment(true);
            defaultInstance.initFields();
        }

        /**
         * Used by buildPartial. The builder argument only reaches the superclass; buildPartial
         * assigns every field and the has-bit mask right after this returns.
         */
        private Comment(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Leaves every field null. The static block is its only caller, and it calls initFields
         * immediately afterwards.
         */
        private Comment(boolean noInit) {
        }

        public static Comment getDefaultInstance() {
            return defaultInstance;
        }

        public Comment getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Calls initFields first, so fields absent from the input hold defaults rather than null.
         * It then reads tag after tag until readTag returns 0, which happens at the end of input
         * or at the end of a length-limited nested message.
         */
        private Comment(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Placing default before the numbered cases does not change which case
                        // matches. Any unlisted tag, such as field 9 as a varint (tag 72), goes to
                        // parseUnknownField, which skips it; nothing here keeps skipped fields, so
                        // writeTo does not reproduce them. A false return, given for an end-group
                        // tag, ends the loop.
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1, length-delimited. readBytes keeps the raw bytes, and
                        // getId decodes them only when asked. If field 1 appears twice, the later
                        // value overwrites the earlier one.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            id_ = input.readBytes();
                            break;
                        }
                        // Tag 16 is field 2 as a varint. readInt32 returns negative values
                        // correctly even though they were sent as 10-byte sign-extended varints.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            time_ = input.readInt32();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            content_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            url_ = input.readBytes();
                            break;
                        }
                        // Tag 42 is field 5. If a user was already read, this occurrence is merged
                        // into it instead of replacing it: fields set in the new occurrence win
                        // and the others are kept. For example, a first {avatar A, UID U} followed
                        // by a second {avatar B} gives {avatar B, UID U}. The has-bit is set only
                        // after the read, so the first occurrence takes the plain path.
                        case 42: {
                            UserInfo.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                                subBuilder = user_.toBuilder();
                            }
                            user_ = input.readMessage(UserInfo.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(user_);
                                user_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000010;
                            break;
                        }
                        // Tag 50 is field 6. It reads a nested Comment with this same PARSER, so
                        // origins can nest; CodedInputStream's recursion limit bounds how deep
                        // readMessage will go. Repeated occurrences merge the same way user does.
                        case 50: {
                            Comment.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                                subBuilder = origin_.toBuilder();
                            }
                            origin_ = input.readMessage(PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(origin_);
                                origin_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000020;
                            break;
                        }
                        // Tag 58 is field 7. A repeated news occurrence merges into the earlier
                        // one exactly as user does.
                        case 58: {
                            NewsProfile.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                                subBuilder = news_.toBuilder();
                            }
                            news_ = input.readMessage(NewsProfile.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(news_);
                                news_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000040;
                            break;
                        }
                        // Tag 66 is field 8, length-delimited; the last occurrence wins.
                        case 66: {
                            bitField0_ |= 0x00000080;
                            commentId_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this half-built message, with the fields and has-bits read so far, so
                // that callers such as Builder.mergeFrom can keep them.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is turned into InvalidProtocolBufferException with the
                // same message. Callers then deal with one exception type, and it too carries the
                // partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Sits in finally, so it runs on the failure path as well as after a clean parse.
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<Comment> getParserForType() {
            return PARSER;
        }

        /**
         * Tests the has-bit only. A field set explicitly to its default, for example time set to
         * 0, still reports true and is still written by writeTo.
         */
        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public String getId() {
            // id_ holds either a String or a com.google.protobuf.ByteString. The derived String is stored
            // back only when bs.isValidUtf8() holds. Otherwise the field keeps the original c, so
            // getIdBytes and writeTo send back exactly what was read, and each getId call derives
            // the String again.
            Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    id_ = s;
                }
                return s;
            }
        }

        /**
         * Works in the opposite direction to getId. A String is encoded to UTF-8 once and the
         * ByteString is stored, so repeated getSerializedSize and writeTo calls do not encode it
         * again. A later getId may swap the field back to a String; neither swap changes the value
         * or the has-bit.
         */
        public com.google.protobuf.ByteString getIdBytes() {
            Object ref = id_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                id_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasTime() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Returns 0 when time is unset; use hasTime to tell that case from a time that was sent as
         * 0.
         */
        public int getTime() {
            return time_;
        }

        public boolean hasContent() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public String getContent() {
            Object ref = content_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    content_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString getContentBytes() {
            Object ref = content_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                content_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasUrl() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public String getUrl() {
            Object ref = url_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    url_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString getUrlBytes() {
            Object ref = url_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                url_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasUser() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * Never null. When field 5 is absent this returns UserInfo's default instance, so check
         * hasUser before relying on the contents.
         */
        public UserInfo getUser() {
            return user_;
        }

        public boolean hasOrigin() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * Returns Comment's default instance when field 6 is absent, never null.
         */
        public Comment getOrigin() {
            return origin_;
        }

        public boolean hasNews() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * Returns NewsProfile's default instance when field 7 is absent.
         */
        public NewsProfile getNews() {
            return news_;
        }

        public boolean hasCommentId() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        public String getCommentId() {
            Object ref = commentId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    commentId_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString getCommentIdBytes() {
            Object ref = commentId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                commentId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Sets values only and leaves bitField0_ alone, so every has-bit stays clear. It runs
         * before parsing and once for the default instance.
         */
        private void initFields() {
            id_ = "";
            time_ = 0;
            content_ = "";
            url_ = "";
            user_ = UserInfo.getDefaultInstance();
            origin_ = Comment.getDefaultInstance();
            news_ = NewsProfile.getDefaultInstance();
            commentId_ = "";
        }

        /**
         * Required fields are id, time, content and user, and the user must pass its own check.
         * Origin and news are checked only when present, and url and commentId are optional. For
         * example, a comment with id, time, content and user but a news that lacks source returns
         * false. The first failing rule stores 0 so later calls return immediately.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1 ? true : false;
            }
            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasContent()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasUser()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // UserInfo requires nothing but initialized channels, so a user with an empty channel
            // list passes this step.
            if (!getUser().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Recurses into the nested Comment, which applies these same rules. Every level of an
            // origin chain therefore has to carry its own id, time, content and user.
            if (hasOrigin()) {
                if (!getOrigin().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasNews()) {
                if (!getNews().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Computing the size first fills memoizedSerializedSize throughout the tree. writeMessage
         * prefixes each nested message with its length, and that length then comes from the cache
         * instead of being worked out again at every level.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // getIdBytes may switch id_ to its ByteString form; that representation is then
                // reused by later writes.
                output.writeBytes(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, time_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getContentBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getUrlBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                // Writes tag 42, then the nested length, then the user's own fields through its
                // writeTo.
                output.writeMessage(5, user_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeMessage(6, origin_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeMessage(7, news_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBytes(8, getCommentIdBytes());
            }
        }

        /**
         * Adds up the encoded length of each field whose has-bit is set, then caches the total.
         * For id "ab" and time 300 only: computeBytesSize gives 1 tag + 1 length + 2 bytes = 4,
         * computeInt32Size gives 1 tag + 2 varint bytes = 3, for 7 in all.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBytesSize(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // A negative time is sign-extended to 64 bits, so it costs 10 varint bytes plus 1
                // tag byte, 11 in all.
                size += CodedOutputStream
                        .computeInt32Size(2, time_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeBytesSize(3, getContentBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeBytesSize(4, getUrlBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                // Tag size, plus the varint size of the nested length, plus the nested length
                // itself, which comes from the user's own memoized getSerializedSize.
                size += CodedOutputStream.computeMessageSize(5, user_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeMessageSize(6, origin_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.computeMessageSize(7, news_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream.computeBytesSize(8, getCommentIdBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization writes whatever GeneratedMessageLite's writeReplace returns in place
         * of this object. serialVersionUID above pins the class's stream identifier at 0.
         */
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Each static parse method delegates to PARSER. These variants throw
         * InvalidProtocolBufferException both for malformed bytes and for a message that lacks
         * required fields.
         */
        public static Comment parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Comment parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Comment parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Comment parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Comment parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Comment parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * follow one another on one stream. Returns null when the stream is already at its end
         * before the prefix.
         */
        public static Comment parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Comment parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Comment parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Comment parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Returns a builder with every has-bit clear and every field at its default.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies only the prototype's set fields, through mergeFrom. String values and
         * sub-messages are shared by reference, and these objects are not changed after they are
         * built.
         */
        public static Builder newBuilder(Comment prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * The parsing constructor uses this to merge a repeated nested occurrence into the one
         * read earlier.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of Comment, using the same has-bit layout. Setters mark a field
         * present, clear methods unmark it, and buildPartial snapshots the current state into a
         * new message.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder
                implements CommentOrBuilder {
            private int bitField0_;

            private Object id_ = "";

            private int time_;

            private Object content_ = "";

            private Object url_ = "";

            private UserInfo user_ = UserInfo.getDefaultInstance();

            private Comment origin_ = Comment.getDefaultInstance();

            private NewsProfile news_ = NewsProfile.getDefaultInstance();

            private Object commentId_ = "";


            /**
             * Bridge for the superclass API. Passing any message other than a Comment fails the
             * cast with ClassCastException.
             */
            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((Comment) other);
            }

            /**
             * maybeForceBuilderInitialization is empty, so the field initializers above are the
             * only setup done here.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                id_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                time_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                content_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                url_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                user_ = UserInfo.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000010);
                origin_ = Comment.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000020);
                news_ = NewsProfile.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000040);
                commentId_ = "";
                bitField0_ = (bitField0_ & ~0x00000080);
                return this;
            }

            @Override
            public Builder clone() {
                // Snapshots the current state with buildPartial and merges it into a new builder.
                // The two builders share only values that are not changed after building, so
                // editing one leaves the other as it was.
                return create().mergeFrom(buildPartial());
            }

            public Comment getDefaultInstanceForType() {
                return Comment.getDefaultInstance();
            }

            /**
             * Same as buildPartial, but throws the unchecked UninitializedMessageException when a
             * required field is missing anywhere in the tree.
             */
            public Comment build() {
                Comment result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value whatever its has-bit, but carries over only the bits that are
             * set. Unset fields therefore hold defaults and read as absent. For example, after
             * setId and setTime the result's mask is 0x03. The builder can still be used
             * afterwards, and later setters do not reach the returned message.
             */
            public Comment buildPartial() {
                Comment result = new Comment(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.time_ = time_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.content_ = content_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.url_ = url_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.user_ = user_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.origin_ = origin_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.news_ = news_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.commentId_ = commentId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * The early return is an identity check, so only the shared default object is skipped,
             * not an equal empty message. Fields set in other overwrite ours and unset ones leave
             * ours alone: a builder with id "x" and time 5 merged with an other holding only time
             * 9 ends with id "x" and time 9. String fields copy the raw String or ByteString
             * without converting it, and nested messages merge through the mergeX methods.
             */
            public Builder mergeFrom(Comment other) {
                if (other == Comment.getDefaultInstance())
                    return this;
                if (other.hasId()) {
                    bitField0_ |= 0x00000001;
                    id_ = other.id_;

                }
                if (other.hasTime()) {
                    setTime(other.getTime());
                }
                if (other.hasContent()) {
                    bitField0_ |= 0x00000004;
                    content_ = other.content_;

                }
                if (other.hasUrl()) {
                    bitField0_ |= 0x00000008;
                    url_ = other.url_;

                }
                if (other.hasUser()) {
                    mergeUser(other.getUser());
                }
                if (other.hasOrigin()) {
                    mergeOrigin(other.getOrigin());
                }
                if (other.hasNews()) {
                    mergeNews(other.getNews());
                }
                if (other.hasCommentId()) {
                    bitField0_ |= 0x00000080;
                    commentId_ = other.commentId_;
                }
                return this;
            }

            /**
             * Same rules as Comment.isInitialized, but recomputed on every call, because a
             * builder's fields can change between calls.
             */
            public final boolean isInitialized() {
                if (!hasId()) {

                    return false;
                }
                if (!hasTime()) {

                    return false;
                }
                if (!hasContent()) {

                    return false;
                }
                if (!hasUser()) {

                    return false;
                }
                if (!getUser().isInitialized()) {

                    return false;
                }
                if (hasOrigin()) {
                    if (!getOrigin().isInitialized()) {

                        return false;
                    }
                }
                if (hasNews()) {
                    if (!getNews().isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses into a fresh Comment and then merges it into this builder, overriding only
             * the fields that appeared in the input. The merge sits in finally, so on a failure
             * the partial message recovered in the catch block is merged before the exception
             * continues outward. Required fields are not checked here.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                Comment parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (Throwable thrown) {
                    // keep what was parsed before the input turned out to be malformed
                    if (thrown instanceof InvalidProtocolBufferException) {
                        parsedMessage = (Comment) ((InvalidProtocolBufferException) thrown).getUnfinishedMessage();
                    }
                    throw rethrow(thrown);
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Unlike the message getter, this stores the decoded String whatever the bytes were,
             * so a later getIdBytes encodes that String again instead of returning the original
             * bytes.
             */
            public String getId() {
                Object ref = id_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    id_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getIdBytes() {
                Object ref = id_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    id_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * A null value throws NullPointerException before any state changes; an empty String
             * is accepted and marks the field present.
             */
            public Builder setId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }

            /**
             * Clears the has-bit and copies the default instance's id, so getId afterwards returns
             * the same value as on a fresh builder.
             */
            public Builder clearId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                id_ = getDefaultInstance().getId();

                return this;
            }

            /**
             * Stores the bytes as given, without checking UTF-8; getId decodes them only when it
             * is called.
             */
            public Builder setIdBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }

            public boolean hasTime() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public int getTime() {
                return time_;
            }

            /**
             * Any int, 0 included, marks time present, so writeTo will emit it and the
             * required-field check will pass.
             */
            public Builder setTime(int value) {
                bitField0_ |= 0x00000002;
                time_ = value;

                return this;
            }

            public Builder clearTime() {
                bitField0_ = (bitField0_ & ~0x00000002);
                time_ = 0;

                return this;
            }

            public boolean hasContent() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public String getContent() {
                Object ref = content_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    content_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getContentBytes() {
                Object ref = content_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    content_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setContent(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                content_ = value;

                return this;
            }

            public Builder clearContent() {
                bitField0_ = (bitField0_ & ~0x00000004);
                content_ = getDefaultInstance().getContent();

                return this;
            }

            public Builder setContentBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                content_ = value;

                return this;
            }

            public boolean hasUrl() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public String getUrl() {
                Object ref = url_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    url_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getUrlBytes() {
                Object ref = url_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    url_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                url_ = value;

                return this;
            }

            public Builder clearUrl() {
                bitField0_ = (bitField0_ & ~0x00000008);
                url_ = getDefaultInstance().getUrl();

                return this;
            }

            public Builder setUrlBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                url_ = value;

                return this;
            }

            public boolean hasUser() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public UserInfo getUser() {
                return user_;
            }

            /**
             * Replaces any earlier user outright; use mergeUser to combine instead. A null value
             * is rejected before the has-bit is set.
             */
            public Builder setUser(UserInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                user_ = value;

                bitField0_ |= 0x00000010;
                return this;
            }

            /**
             * Calls build on the nested builder, which throws if the UserInfo holds an
             * uninitialized channel.
             */
            public Builder setUser(
                    UserInfo.Builder builderForValue) {
                user_ = builderForValue.build();

                bitField0_ |= 0x00000010;
                return this;
            }

            /**
             * Merges field by field only when a non-default user is already present; otherwise the
             * value simply replaces it. For example, a present {UID U} merged with {nickname N}
             * gives {UID U, nickname N}. buildPartial is used, so required fields are not checked
             * at this step.
             */
            public Builder mergeUser(UserInfo value) {
                if (((bitField0_ & 0x00000010) == 0x00000010) &&
                        user_ != UserInfo.getDefaultInstance()) {
                    user_ =
                            UserInfo.newBuilder(user_).mergeFrom(value).buildPartial();
                } else {
                    user_ = value;
                }

                bitField0_ |= 0x00000010;
                return this;
            }

            /**
             * Puts back UserInfo's default instance and clears the bit, so getUser still returns a
             * non-null object.
             */
            public Builder clearUser() {
                user_ = UserInfo.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            public boolean hasOrigin() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public Comment getOrigin() {
                return origin_;
            }

            public Builder setOrigin(Comment value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                origin_ = value;

                bitField0_ |= 0x00000020;
                return this;
            }

            /**
             * Here the parameter is Comment.Builder, this class itself. Its build enforces
             * Comment's required fields on the nested origin.
             */
            public Builder setOrigin(
                    Builder builderForValue) {
                origin_ = builderForValue.build();

                bitField0_ |= 0x00000020;
                return this;
            }

            /**
             * Follows the mergeUser pattern. A present, non-default origin is rebuilt through
             * Comment.newBuilder so that the nested fields merge level by level.
             */
            public Builder mergeOrigin(Comment value) {
                if (((bitField0_ & 0x00000020) == 0x00000020) &&
                        origin_ != Comment.getDefaultInstance()) {
                    origin_ =
                            Comment.newBuilder(origin_).mergeFrom(value).buildPartial();
                } else {
                    origin_ = value;
                }

                bitField0_ |= 0x00000020;
                return this;
            }

            public Builder clearOrigin() {
                origin_ = Comment.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            public boolean hasNews() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            public NewsProfile getNews() {
                return news_;
            }

            public Builder setNews(NewsProfile value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                news_ = value;

                bitField0_ |= 0x00000040;
                return this;
            }

            public Builder setNews(
                    NewsProfile.Builder builderForValue) {
                news_ = builderForValue.build();

                bitField0_ |= 0x00000040;
                return this;
            }

            /**
             * Follows the mergeUser pattern: a field-by-field merge when a non-default news is
             * present, otherwise a plain replacement.
             */
            public Builder mergeNews(NewsProfile value) {
                if (((bitField0_ & 0x00000040) == 0x00000040) &&
                        news_ != NewsProfile.getDefaultInstance()) {
                    news_ =
                            NewsProfile.newBuilder(news_).mergeFrom(value).buildPartial();
                } else {
                    news_ = value;
                }

                bitField0_ |= 0x00000040;
                return this;
            }

            /**
             * Puts back NewsProfile's default instance and clears bit 0x40.
             */
            public Builder clearNews() {
                news_ = NewsProfile.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            public boolean hasCommentId() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            public String getCommentId() {
                Object ref = commentId_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    commentId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getCommentIdBytes() {
                Object ref = commentId_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    commentId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setCommentId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                commentId_ = value;

                return this;
            }

            public Builder clearCommentId() {
                bitField0_ = (bitField0_ & ~0x00000080);
                commentId_ = getDefaultInstance().getCommentId();

                return this;
            }

            public Builder setCommentIdBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                commentId_ = value;

                return this;
            }
        }
    }

    /**
     * Read-only view shared by NewsProfile and its Builder, with a has/get/getBytes trio for each
     * of the four string fields.
     */
    public interface NewsProfileOrBuilder extends MessageLiteOrBuilder {

        boolean hasId();

        String getId();

        com.google.protobuf.ByteString getIdBytes();

        boolean hasUrl();

        String getUrl();

        com.google.protobuf.ByteString getUrlBytes();

        boolean hasTitle();

        String getTitle();

        com.google.protobuf.ByteString getTitleBytes();

        boolean hasSource();

        String getSource();

        com.google.protobuf.ByteString getSourceBytes();
    }

    /**
     * Four string fields, all of them required, with has-bits 0x01 for id through 0x08 for source
     * in field-number order. It has no nested messages, so parsing and merging never recurse.
     */
    public static final class NewsProfile extends GeneratedMessageLite implements NewsProfileOrBuilder {
        public static final int ID_FIELD_NUMBER = 1;
        public static final int URL_FIELD_NUMBER = 2;
        public static final int TITLE_FIELD_NUMBER = 3;
        public static final int SOURCE_FIELD_NUMBER = 4;
        /**
         * Works like Comment.PARSER: parsePartialFrom does no required-field check, while
         * AbstractParser's parseFrom variants reject a NewsProfile missing any of its four fields.
         */
        public static Parser<NewsProfile> PARSER = new AbstractParser<NewsProfile>() {
            @Override
            public NewsProfile parsePartialFrom(CodedInputStream input,
                                                ExtensionRegistryLite extensionRegistry) {
                try {
                    return new NewsProfile(input, extensionRegistry);
                } catch (InvalidProtocolBufferException thrown) {
                    throw rethrow(thrown);
                }
            }
        };
        private static final long serialVersionUID = 0;
        private static final NewsProfile defaultInstance;
        private int bitField0_;
        private Object id_;
        private Object url_;
        private Object title_;
        private Object source_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            defaultInstance = new NewsProfile(true);
            defaultInstance.initFields();
        }

        private NewsProfile(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private NewsProfile(boolean noInit) {
        }

        public static NewsProfile getDefaultInstance() {
            return defaultInstance;
        }

        public NewsProfile getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Tags 10, 18, 26 and 34 are fields 1 to 4, each length-delimited. A repeated field keeps
         * its last value, and any other tag is skipped by parseUnknownField and dropped.
         */
        private NewsProfile(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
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
                            id_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            url_ = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            title_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            source_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Carries the partly read NewsProfile so Builder.mergeFrom can keep the fields
                // read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<NewsProfile> getParserForType() {
            return PARSER;
        }

        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Same dual String-or-c storage as Comment.getId. The String is stored back only when
         * bs.isValidUtf8() holds, otherwise the original bytes are kept for writing.
         */
        public String getId() {
            Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    id_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes the String to UTF-8 once and stores the ByteString, so later size and write
         * calls reuse it.
         */
        public com.google.protobuf.ByteString getIdBytes() {
            Object ref = id_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                id_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasUrl() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public String getUrl() {
            Object ref = url_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    url_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString getUrlBytes() {
            Object ref = url_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                url_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasTitle() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public String getTitle() {
            Object ref = title_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    title_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString getTitleBytes() {
            Object ref = title_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                title_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasSource() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public String getSource() {
            Object ref = source_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    source_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString getSourceBytes() {
            Object ref = source_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                source_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Sets all four fields to defaults and leaves the has-bits clear.
         */
        private void initFields() {
            id_ = "";
            url_ = "";
            title_ = "";
            source_ = "";
        }

        /**
         * All four fields are required. A profile with id, url and title but no source returns
         * false, and so does any Comment that holds it as news.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1 ? true : false;
            }
            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasUrl()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTitle()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasSource()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache first, matching Comment.writeTo; a NewsProfile nested in a
            // Comment has already been sized by the outer call.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getUrlBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getTitleBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getSourceBytes());
            }
        }

        /**
         * Each set field costs tag + length varint + bytes. With only title "abc" set, the total
         * is 1 + 1 + 3 = 5.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBytesSize(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(2, getUrlBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeBytesSize(3, getTitleBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeBytesSize(4, getSourceBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static NewsProfile parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NewsProfile parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NewsProfile parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NewsProfile parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NewsProfile parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static NewsProfile parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static NewsProfile parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static NewsProfile parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static NewsProfile parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static NewsProfile parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(NewsProfile prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of NewsProfile with the same four has-bits as the message.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder
                implements NewsProfileOrBuilder {
            private int bitField0_;

            private Object id_ = "";

            private Object url_ = "";

            private Object title_ = "";

            private Object source_ = "";

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((NewsProfile) other);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                // Calls super.clear(), then resets each field and its bit so the builder matches a
                // fresh one.
                super.clear();
                id_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                url_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                title_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                source_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public NewsProfile getDefaultInstanceForType() {
                return NewsProfile.getDefaultInstance();
            }

            /**
             * Throws the unchecked UninitializedMessageException unless all four fields are set.
             */
            public NewsProfile build() {
                NewsProfile result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies all four values and only the set bits, one to one. Unset fields keep their
             * defaults and read as absent in the result.
             */
            public NewsProfile buildPartial() {
                NewsProfile result = new NewsProfile(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.url_ = url_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.title_ = title_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.source_ = source_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Only the fields set in other change this builder. The raw String or ByteString is
             * shared without conversion, and the identity check skips only the shared default
             * object.
             */
            public Builder mergeFrom(NewsProfile other) {
                if (other == NewsProfile.getDefaultInstance())
                    return this;
                if (other.hasId()) {
                    bitField0_ |= 0x00000001;
                    id_ = other.id_;

                }
                if (other.hasUrl()) {
                    bitField0_ |= 0x00000002;
                    url_ = other.url_;

                }
                if (other.hasTitle()) {
                    bitField0_ |= 0x00000004;
                    title_ = other.title_;

                }
                if (other.hasSource()) {
                    bitField0_ |= 0x00000008;
                    source_ = other.source_;

                }
                return this;
            }

            /**
             * Same four-field rule as the message, recomputed on each call because the builder can
             * change.
             */
            public final boolean isInitialized() {
                if (!hasId()) {

                    return false;
                }
                if (!hasUrl()) {

                    return false;
                }
                if (!hasTitle()) {

                    return false;
                }
                if (!hasSource()) {

                    return false;
                }
                return true;
            }

            /**
             * Merges the parsed message into this builder, including the partial one recovered
             * when parsing fails, before any exception leaves. Required fields are not checked.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                NewsProfile parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (Throwable thrown) {
                    // keep what was parsed before the input turned out to be malformed
                    if (thrown instanceof InvalidProtocolBufferException) {
                        parsedMessage = (NewsProfile) ((InvalidProtocolBufferException) thrown).getUnfinishedMessage();
                    }
                    throw rethrow(thrown);
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Stores the decoded String unconditionally, unlike the message getter, so later byte
             * access encodes that String again.
             */
            public String getId() {
                Object ref = id_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    id_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getIdBytes() {
                Object ref = id_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    id_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Null is rejected before the has-bit changes; an empty String marks id present.
             */
            public Builder setId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }

            /**
             * Clears the bit and restores the default instance's id value.
             */
            public Builder clearId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                id_ = getDefaultInstance().getId();

                return this;
            }

            public Builder setIdBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }

            public boolean hasUrl() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public String getUrl() {
                Object ref = url_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    url_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getUrlBytes() {
                Object ref = url_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    url_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                url_ = value;

                return this;
            }

            public Builder clearUrl() {
                bitField0_ = (bitField0_ & ~0x00000002);
                url_ = getDefaultInstance().getUrl();

                return this;
            }

            /**
             * Stores the bytes as given, without UTF-8 validation.
             */
            public Builder setUrlBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                url_ = value;

                return this;
            }

            public boolean hasTitle() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public String getTitle() {
                Object ref = title_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    title_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getTitleBytes() {
                Object ref = title_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    title_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setTitle(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                title_ = value;

                return this;
            }

            public Builder clearTitle() {
                bitField0_ = (bitField0_ & ~0x00000004);
                title_ = getDefaultInstance().getTitle();

                return this;
            }

            public Builder setTitleBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                title_ = value;

                return this;
            }

            public boolean hasSource() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public String getSource() {
                Object ref = source_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    source_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getSourceBytes() {
                Object ref = source_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    source_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setSource(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                source_ = value;

                return this;
            }

            public Builder clearSource() {
                bitField0_ = (bitField0_ & ~0x00000008);
                source_ = getDefaultInstance().getSource();

                return this;
            }

            public Builder setSourceBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                source_ = value;

                return this;
            }
        }
    }

    /**
     * Read-only view shared by UserInfo and its Builder. The repeated channel field has list,
     * index and count accessors and no has-accessor, because an empty list stands for absence.
     */
    public interface UserInfoOrBuilder extends MessageLiteOrBuilder {

        boolean hasAvatar();

        String getAvatar();

        com.google.protobuf.ByteString getAvatarBytes();

        boolean hasUID();

        String getUID();

        com.google.protobuf.ByteString getUIDBytes();

        boolean hasUsername();

        String getUsername();

        com.google.protobuf.ByteString getUsernameBytes();

        boolean hasNickname();

        String getNickname();

        com.google.protobuf.ByteString getNicknameBytes();

        boolean hasUserType();

        int getUserType();

        boolean hasSession();

        String getSession();

        com.google.protobuf.ByteString getSessionBytes();

        List<FeedsChannel> getChannelList();

        FeedsChannel getChannel(int index);

        int getChannelCount();

        boolean hasDomainList();

        String getDomainList();

        com.google.protobuf.ByteString getDomainListBytes();

        boolean hasSource();

        String getSource();

        com.google.protobuf.ByteString getSourceBytes();
    }

    /**
     * Eight singular fields plus the repeated channel list. In the message, bits 0x01 to 0x20
     * cover avatar to session, 0x40 domainList and 0x80 source. None of the singular fields is
     * required; only each channel entry must be initialized.
     */
    public static final class UserInfo extends GeneratedMessageLite implements UserInfoOrBuilder {
        public static final int AVATAR_FIELD_NUMBER = 1;
        public static final int UID_FIELD_NUMBER = 2;
        public static final int USERNAME_FIELD_NUMBER = 3;
        public static final int NICKNAME_FIELD_NUMBER = 4;
        public static final int USERTYPE_FIELD_NUMBER = 5;
        public static final int SESSION_FIELD_NUMBER = 6;
        public static final int CHANNEL_FIELD_NUMBER = 7;
        public static final int DOMAINLIST_FIELD_NUMBER = 8;
        public static final int SOURCE_FIELD_NUMBER = 9;
        /**
         * parseFrom variants reject a UserInfo only when some channel entry lacks a required
         * field.
         */
        public static Parser<UserInfo> PARSER = new AbstractParser<UserInfo>() {
            @Override
            public UserInfo parsePartialFrom(CodedInputStream input,
                                             ExtensionRegistryLite extensionRegistry) {
                try {
                    return new UserInfo(input, extensionRegistry);
                } catch (InvalidProtocolBufferException thrown) {
                    throw rethrow(thrown);
                }
            }
        };
        private static final long serialVersionUID = 0;
        private static final UserInfo defaultInstance;
        private int bitField0_;
        private Object avatar_;
        private Object uID_;
        private Object username_;
        private Object nickname_;
        private int userType_;
        private Object session_;
        /**
         * Starts as the shared empty list from initFields. Each construction path shown replaces
         * it with an unmodifiable list, which is why getChannelList can hand it out directly.
         */
        private List<FeedsChannel> channel_;
        private Object domainList_;
        private Object source_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            defaultInstance = new UserInfo(true);
            defaultInstance.initFields();
        }

        private UserInfo(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private UserInfo(boolean noInit) {
        }

        public static UserInfo getDefaultInstance() {
            return defaultInstance;
        }

        public UserInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * The local mutable_bitField0_ tracks only whether channel_ has been replaced by a private
         * ArrayList; it is separate from the has-bits and is never stored in the message.
         */
        private UserInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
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
                        // Tags 10, 18, 26 and 34 are fields 1 to 4, length-delimited, stored as
                        // raw bytes; a repeated field keeps its last value.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            avatar_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            uID_ = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            username_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            nickname_ = input.readBytes();
                            break;
                        }
                        // Tag 40 is field 5 as a varint, read as a signed int32.
                        case 40: {
                            bitField0_ |= 0x00000010;
                            userType_ = input.readInt32();
                            break;
                        }
                        case 50: {
                            bitField0_ |= 0x00000020;
                            session_ = input.readBytes();
                            break;
                        }
                        // Tag 58 is field 7. The first entry swaps the shared empty list for a new
                        // ArrayList, and each occurrence appends one FeedsChannel in wire order.
                        // Unlike Comment's singular nested fields nothing is merged: two
                        // occurrences give two entries.
                        case 58: {
                            if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                                channel_ = new ArrayList<FeedsChannel>();
                                mutable_bitField0_ |= 0x00000040;
                            }
                            channel_.add(input.readMessage(FeedsChannel.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 66 is field 8, but its has-bit is 0x40, because bits here follow the
                        // order of the singular fields and the list takes no bit.
                        case 66: {
                            bitField0_ |= 0x00000040;
                            domainList_ = input.readBytes();
                            break;
                        }
                        // Tag 74 is field 9, with has-bit 0x80.
                        case 74: {
                            bitField0_ |= 0x00000080;
                            source_ = input.readBytes();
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
                // Wraps the list on both the success and failure paths, so even a partial message
                // attached to an exception exposes a read-only channel list.
                if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                    channel_ = Collections.unmodifiableList(channel_);
                }
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<UserInfo> getParserForType() {
            return PARSER;
        }

        public boolean hasAvatar() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public String getAvatar() {
            Object ref = avatar_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    avatar_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes the String once and keeps the ByteString for later size and write calls.
         */
        public com.google.protobuf.ByteString getAvatarBytes() {
            Object ref = avatar_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                avatar_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasUID() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public String getUID() {
            Object ref = uID_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    uID_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString getUIDBytes() {
            Object ref = uID_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                uID_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasUsername() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public String getUsername() {
            Object ref = username_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    username_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString getUsernameBytes() {
            Object ref = username_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                username_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasNickname() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public String getNickname() {
            Object ref = nickname_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    nickname_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString getNicknameBytes() {
            Object ref = nickname_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                nickname_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasUserType() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * Returns 0 when field 5 is unset; hasUserType tells that case apart.
         */
        public int getUserType() {
            return userType_;
        }

        public boolean hasSession() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public String getSession() {
            Object ref = session_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    session_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString getSessionBytes() {
            Object ref = session_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                session_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Returns the internal list without copying; it is already unmodifiable, so callers cannot
         * change the message through it.
         */
        public List<FeedsChannel> getChannelList() {
            return channel_;
        }

        /**
         * The same list typed as read-only views, for code written against FeedsChannelOrBuilder.
         */
        public List<? extends FeedsChannelOrBuilder> getChannelOrBuilderList() {
            return channel_;
        }

        public int getChannelCount() {
            return channel_.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to getChannelCount() - 1.
         */
        public FeedsChannel getChannel(int index) {
            return channel_.get(index);
        }

        public FeedsChannelOrBuilder getChannelOrBuilder(
                int index) {
            return channel_.get(index);
        }

        public boolean hasDomainList() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        public String getDomainList() {
            Object ref = domainList_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    domainList_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString getDomainListBytes() {
            Object ref = domainList_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                domainList_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasSource() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        public String getSource() {
            Object ref = source_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    source_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString getSourceBytes() {
            Object ref = source_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                source_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Sets the channel list to the shared immutable empty list and leaves all has-bits clear.
         */
        private void initFields() {
            avatar_ = "";
            uID_ = "";
            username_ = "";
            nickname_ = "";
            userType_ = 0;
            session_ = "";
            channel_ = Collections.emptyList();
            domainList_ = "";
            source_ = "";
        }

        /**
         * With no required singular fields, only the channel entries decide the result: an empty
         * list gives true, and one entry missing a required field gives false.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1 ? true : false;
            }
            for (int i = 0; i < getChannelCount(); i++) {
                if (!getChannel(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Sizes are memoized first, so each channel's length prefix comes from its cached
            // size.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getAvatarBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getUIDBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getUsernameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getNicknameBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt32(5, userType_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(6, getSessionBytes());
            }
            // Writes one field-7 record per entry in list order; an empty list writes nothing.
            // Channels sit between session and domainList, so the output stays in field-number
            // order.
            for (int i = 0; i < channel_.size(); i++) {
                output.writeMessage(7, channel_.get(i));
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(8, getDomainListBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBytes(9, getSourceBytes());
            }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBytesSize(1, getAvatarBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(2, getUIDBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeBytesSize(3, getUsernameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeBytesSize(4, getNicknameBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeInt32Size(5, userType_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeBytesSize(6, getSessionBytes());
            }
            // Each entry adds tag + length varint + body. Two channels with 20-byte bodies add 2 ×
            // (1 + 1 + 20) = 44.
            for (int i = 0; i < channel_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(7, channel_.get(i));
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.computeBytesSize(8, getDomainListBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream.computeBytesSize(9, getSourceBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static UserInfo parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserInfo parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserInfo parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static UserInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static UserInfo parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static UserInfo parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static UserInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(UserInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of UserInfo, but its bit layout differs from the message: 0x40 marks
         * that channel_ is a private ArrayList this builder may change, domainList moves to 0x80
         * and source to 0x100.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder
                implements UserInfoOrBuilder {
            private int bitField0_;

            private Object avatar_ = "";

            private Object uID_ = "";

            private Object username_ = "";

            private Object nickname_ = "";

            private int userType_;

            private Object session_ = "";

            /**
             * Starts as the shared immutable empty list; the first change goes through
             * ensureChannelIsMutable, which replaces it with a private copy.
             */
            private List<FeedsChannel> channel_ =
                    Collections.emptyList();

            private Object domainList_ = "";

            private Object source_ = "";

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((UserInfo) other);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                avatar_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                uID_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                username_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                nickname_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                userType_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                session_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                channel_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000040);
                domainList_ = "";
                bitField0_ = (bitField0_ & ~0x00000080);
                source_ = "";
                bitField0_ = (bitField0_ & ~0x00000100);
                return this;
            }

            @Override
            public Builder clone() {
                // buildPartial freezes this builder's channel list, so the clone and the original
                // then share one read-only list. Whichever changes it first makes its own copy.
                return create().mergeFrom(buildPartial());
            }

            public UserInfo getDefaultInstanceForType() {
                return UserInfo.getDefaultInstance();
            }

            /**
             * Throws the unchecked UninitializedMessageException only when a channel entry is
             * uninitialized.
             */
            public UserInfo build() {
                UserInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies values and remaps has-bits from the builder layout to the message layout. For
             * example, a builder mask of 0x180 (domainList and source) becomes 0xC0 in the
             * message.
             */
            public UserInfo buildPartial() {
                UserInfo result = new UserInfo(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.avatar_ = avatar_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.uID_ = uID_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.username_ = username_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.nickname_ = nickname_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.userType_ = userType_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.session_ = session_;
                // When the builder owns a changeable list, it is wrapped read-only and the
                // ownership bit is cleared, so the message and builder share it without a copy.
                // The next change on the builder copies it first, leaving the message untouched.
                if (((bitField0_ & 0x00000040) == 0x00000040)) {
                    channel_ = Collections.unmodifiableList(channel_);
                    bitField0_ = (bitField0_ & ~0x00000040);
                }
                result.channel_ = channel_;
                // Builder bits 0x80 and 0x100 become message bits 0x40 and 0x80.
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.domainList_ = domainList_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.source_ = source_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Singular fields follow Comment.Builder's rule: those set in other overwrite ours.
             * The identity check skips only the shared default object.
             */
            public Builder mergeFrom(UserInfo other) {
                if (other == UserInfo.getDefaultInstance())
                    return this;
                if (other.hasAvatar()) {
                    bitField0_ |= 0x00000001;
                    avatar_ = other.avatar_;

                }
                if (other.hasUID()) {
                    bitField0_ |= 0x00000002;
                    uID_ = other.uID_;

                }
                if (other.hasUsername()) {
                    bitField0_ |= 0x00000004;
                    username_ = other.username_;

                }
                if (other.hasNickname()) {
                    bitField0_ |= 0x00000008;
                    nickname_ = other.nickname_;

                }
                if (other.hasUserType()) {
                    setUserType(other.getUserType());
                }
                if (other.hasSession()) {
                    bitField0_ |= 0x00000020;
                    session_ = other.session_;

                }
                // Appends rather than replaces. When our list is empty, other's read-only list is
                // shared without copying and the ownership bit is cleared, so a later add copies
                // it. Otherwise our list is made private and other's entries are added: [a] merged
                // with [b, c] gives [a, b, c].
                if (!other.channel_.isEmpty()) {
                    if (channel_.isEmpty()) {
                        channel_ = other.channel_;
                        bitField0_ = (bitField0_ & ~0x00000040);
                    } else {
                        ensureChannelIsMutable();
                        channel_.addAll(other.channel_);
                    }

                }
                if (other.hasDomainList()) {
                    bitField0_ |= 0x00000080;
                    domainList_ = other.domainList_;

                }
                if (other.hasSource()) {
                    bitField0_ |= 0x00000100;
                    source_ = other.source_;

                }
                return this;
            }

            /**
             * Checks each channel entry on every call, with no cache, because entries can be added
             * or replaced.
             */
            public final boolean isInitialized() {
                for (int i = 0; i < getChannelCount(); i++) {
                    if (!getChannel(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses a UserInfo and merges it in, so parsed channels are appended to the ones
             * already held. A partial message recovered on failure is merged before the exception
             * leaves.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                UserInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (Throwable thrown) {
                    // keep what was parsed before the input turned out to be malformed
                    if (thrown instanceof InvalidProtocolBufferException) {
                        parsedMessage = (UserInfo) ((InvalidProtocolBufferException) thrown).getUnfinishedMessage();
                    }
                    throw rethrow(thrown);
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            public boolean hasAvatar() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Stores the decoded String whatever the bytes were, unlike the message getter.
             */
            public String getAvatar() {
                Object ref = avatar_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    avatar_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getAvatarBytes() {
                Object ref = avatar_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    avatar_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Null is rejected before any change; any String marks avatar present.
             */
            public Builder setAvatar(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                avatar_ = value;

                return this;
            }

            public Builder clearAvatar() {
                bitField0_ = (bitField0_ & ~0x00000001);
                avatar_ = getDefaultInstance().getAvatar();

                return this;
            }

            public Builder setAvatarBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                avatar_ = value;

                return this;
            }

            public boolean hasUID() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public String getUID() {
                Object ref = uID_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    uID_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getUIDBytes() {
                Object ref = uID_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    uID_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setUID(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                uID_ = value;

                return this;
            }

            public Builder clearUID() {
                bitField0_ = (bitField0_ & ~0x00000002);
                uID_ = getDefaultInstance().getUID();

                return this;
            }

            public Builder setUIDBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                uID_ = value;

                return this;
            }

            public boolean hasUsername() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public String getUsername() {
                Object ref = username_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    username_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getUsernameBytes() {
                Object ref = username_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    username_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setUsername(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                username_ = value;

                return this;
            }

            public Builder clearUsername() {
                bitField0_ = (bitField0_ & ~0x00000004);
                username_ = getDefaultInstance().getUsername();

                return this;
            }

            public Builder setUsernameBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                username_ = value;

                return this;
            }

            public boolean hasNickname() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public String getNickname() {
                Object ref = nickname_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    nickname_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getNicknameBytes() {
                Object ref = nickname_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    nickname_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setNickname(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                nickname_ = value;

                return this;
            }

            public Builder clearNickname() {
                bitField0_ = (bitField0_ & ~0x00000008);
                nickname_ = getDefaultInstance().getNickname();

                return this;
            }

            public Builder setNicknameBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                nickname_ = value;

                return this;
            }

            public boolean hasUserType() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public int getUserType() {
                return userType_;
            }

            /**
             * Any int, 0 included, marks userType present so it is written.
             */
            public Builder setUserType(int value) {
                bitField0_ |= 0x00000010;
                userType_ = value;

                return this;
            }

            public Builder clearUserType() {
                bitField0_ = (bitField0_ & ~0x00000010);
                userType_ = 0;

                return this;
            }

            public boolean hasSession() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public String getSession() {
                Object ref = session_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    session_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getSessionBytes() {
                Object ref = session_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    session_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setSession(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                session_ = value;

                return this;
            }

            public Builder clearSession() {
                bitField0_ = (bitField0_ & ~0x00000020);
                session_ = getDefaultInstance().getSession();

                return this;
            }

            public Builder setSessionBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                session_ = value;

                return this;
            }

            /**
             * Copy-on-write guard. If the list is shared (the bit is clear), it is copied into a
             * new ArrayList and the bit is set. For example, after merging a message with 2
             * channels, addChannel copies those 2 and appends a third, while the message keeps its
             * 2.
             */
            private void ensureChannelIsMutable() {
                if (!((bitField0_ & 0x00000040) == 0x00000040)) {
                    channel_ = new ArrayList<FeedsChannel>(channel_);
                    bitField0_ |= 0x00000040;
                }
            }

            /**
             * Wraps the current list read-only, so callers cannot bypass the copy-on-write guard
             * by editing it.
             */
            public List<FeedsChannel> getChannelList() {
                return Collections.unmodifiableList(channel_);
            }

            public int getChannelCount() {
                return channel_.size();
            }

            public FeedsChannel getChannel(int index) {
                return channel_.get(index);
            }

            /**
             * Copies the list first if it is shared; ArrayList.set then throws
             * IndexOutOfBoundsException for an index outside 0 to size - 1.
             */
            public Builder setChannel(
                    int index, FeedsChannel value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureChannelIsMutable();
                channel_.set(index, value);

                return this;
            }

            /**
             * Builds the entry first, which throws if the FeedsChannel lacks a required field.
             */
            public Builder setChannel(
                    int index, FeedsChannel.Builder builderForValue) {
                ensureChannelIsMutable();
                channel_.set(index, builderForValue.build());

                return this;
            }

            /**
             * Null is rejected before the list is copied or changed.
             */
            public Builder addChannel(FeedsChannel value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureChannelIsMutable();
                channel_.add(value);

                return this;
            }

            /**
             * Valid indices run from 0 to size inclusive; later entries shift up by one.
             */
            public Builder addChannel(
                    int index, FeedsChannel value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureChannelIsMutable();
                channel_.add(index, value);

                return this;
            }

            public Builder addChannel(
                    FeedsChannel.Builder builderForValue) {
                ensureChannelIsMutable();
                channel_.add(builderForValue.build());

                return this;
            }

            public Builder addChannel(
                    int index, FeedsChannel.Builder builderForValue) {
                ensureChannelIsMutable();
                channel_.add(index, builderForValue.build());

                return this;
            }

            /**
             * Makes the list private and then appends the values in iteration order through the
             * library's addAll helper.
             */
            public Builder addAllChannel(
                    Iterable<? extends FeedsChannel> values) {
                ensureChannelIsMutable();
                com.google.protobuf.GeneratedMessageLite.Builder.addAll(
                        values,
                        channel_);

                return this;
            }

            /**
             * Drops any private copy in favour of the shared empty list and clears the ownership
             * bit, so the next add allocates afresh.
             */
            public Builder clearChannel() {
                channel_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000040);

                return this;
            }

            /**
             * Copies the list first if it is shared, then removes the entry; later entries shift
             * down by one.
             */
            public Builder removeChannel(int index) {
                ensureChannelIsMutable();
                channel_.remove(index);

                return this;
            }

            public boolean hasDomainList() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            /**
             * Uses bit 0x80 for domainList, one place higher than in the message.
             */
            public String getDomainList() {
                Object ref = domainList_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    domainList_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getDomainListBytes() {
                Object ref = domainList_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    domainList_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setDomainList(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                domainList_ = value;

                return this;
            }

            public Builder clearDomainList() {
                bitField0_ = (bitField0_ & ~0x00000080);
                domainList_ = getDefaultInstance().getDomainList();

                return this;
            }

            public Builder setDomainListBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                domainList_ = value;

                return this;
            }

            /**
             * Uses bit 0x100, where the message uses 0x80; buildPartial does the translation.
             */
            public boolean hasSource() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            public String getSource() {
                Object ref = source_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    source_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getSourceBytes() {
                Object ref = source_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    source_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setSource(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                source_ = value;

                return this;
            }

            public Builder clearSource() {
                bitField0_ = (bitField0_ & ~0x00000100);
                source_ = getDefaultInstance().getSource();

                return this;
            }

            public Builder setSourceBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                source_ = value;

                return this;
            }
        }
    }

    /**
     * Here "channel" is a single string field, not the FeedsChannel list that UserInfo calls
     * channel.
     */
    public interface FeedsChannelOrBuilder extends MessageLiteOrBuilder {

        boolean hasFromId();

        String getFromId();

        com.google.protobuf.ByteString getFromIdBytes();

        boolean hasChannel();

        String getChannel();

        com.google.protobuf.ByteString getChannelBytes();

        boolean hasName();

        String getName();

        com.google.protobuf.ByteString getNameBytes();

        boolean hasType();

        String getType();

        com.google.protobuf.ByteString getTypeBytes();

        boolean hasIsDefaultSubscribed();

        boolean getIsDefaultSubscribed();

        boolean hasIsRemovable();

        boolean getIsRemovable();

        boolean hasSource();

        String getSource();

        com.google.protobuf.ByteString getSourceBytes();

        boolean hasNeedChannel();

        boolean getNeedChannel();
    }

    /**
     * Eight fields, all required, with has-bits 0x01 for fromId through 0x80 for needChannel in
     * field-number order. A UserInfo fails its check if any of its FeedsChannel entries misses
     * one, and so does a Comment holding that user.
     */
    public static final class FeedsChannel extends GeneratedMessageLite implements FeedsChannelOrBuilder {
        public static final int FROMID_FIELD_NUMBER = 1;
        public static final int CHANNEL_FIELD_NUMBER = 2;
        public static final int NAME_FIELD_NUMBER = 3;
        public static final int TYPE_FIELD_NUMBER = 4;
        public static final int ISDEFAULTSUBSCRIBED_FIELD_NUMBER = 5;
        public static final int ISREMOVABLE_FIELD_NUMBER = 6;
        public static final int SOURCE_FIELD_NUMBER = 7;
        public static final int NEEDCHANNEL_FIELD_NUMBER = 8;
        /**
         * parseFrom variants reject a FeedsChannel missing any of its eight fields.
         */
        public static Parser<FeedsChannel> PARSER = new AbstractParser<FeedsChannel>() {
            @Override
            public FeedsChannel parsePartialFrom(CodedInputStream input,
                                                 ExtensionRegistryLite extensionRegistry) {
                try {
                    return new FeedsChannel(input, extensionRegistry);
                } catch (InvalidProtocolBufferException thrown) {
                    throw rethrow(thrown);
                }
            }
        };
        private static final long serialVersionUID = 0;
        private static final FeedsChannel defaultInstance;
        private int bitField0_;
        private Object fromId_;
        private Object channel_;
        private Object name_;
        private Object type_;
        private boolean isDefaultSubscribed_;
        private boolean isRemovable_;
        private Object source_;
        private boolean needChannel_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            defaultInstance = new FeedsChannel(true);
            defaultInstance.initFields();
        }

        private FeedsChannel(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private FeedsChannel(boolean noInit) {
        }

        public static FeedsChannel getDefaultInstance() {
            return defaultInstance;
        }

        public FeedsChannel getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * String fields use tags 10, 18, 26, 34 and 58, length-delimited. The booleans use tags
         * 40, 48 and 64 as varints, where readBool treats any nonzero value as true. A repeated
         * field keeps its last value.
         */
        private FeedsChannel(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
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
                            fromId_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            channel_ = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            name_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            type_ = input.readBytes();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            isDefaultSubscribed_ = input.readBool();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            isRemovable_ = input.readBool();
                            break;
                        }
                        case 58: {
                            bitField0_ |= 0x00000040;
                            source_ = input.readBytes();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000080;
                            needChannel_ = input.readBool();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly read FeedsChannel so Builder.mergeFrom can keep what was
                // read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<FeedsChannel> getParserForType() {
            return PARSER;
        }

        public boolean hasFromId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Same dual storage for every FeedsChannel string field: the String is cached only when
         * bs.isValidUtf8() holds.
         */
        public String getFromId() {
            Object ref = fromId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    fromId_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes once to UTF-8 and keeps the ByteString for later size and write calls.
         */
        public com.google.protobuf.ByteString getFromIdBytes() {
            Object ref = fromId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                fromId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasChannel() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public String getChannel() {
            Object ref = channel_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    channel_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString getChannelBytes() {
            Object ref = channel_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                channel_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasName() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    name_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                name_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasType() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public String getType() {
            Object ref = type_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    type_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString getTypeBytes() {
            Object ref = type_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                type_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasIsDefaultSubscribed() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * Returns false both when unset and when sent as false; hasIsDefaultSubscribed tells the
         * two apart.
         */
        public boolean getIsDefaultSubscribed() {
            return isDefaultSubscribed_;
        }

        public boolean hasIsRemovable() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public boolean getIsRemovable() {
            return isRemovable_;
        }

        public boolean hasSource() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        public String getSource() {
            Object ref = source_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    source_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString getSourceBytes() {
            Object ref = source_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                source_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasNeedChannel() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        public boolean getNeedChannel() {
            return needChannel_;
        }

        /**
         * Sets the strings and booleans to defaults and leaves all has-bits clear.
         */
        private void initFields() {
            fromId_ = "";
            channel_ = "";
            name_ = "";
            type_ = "";
            isDefaultSubscribed_ = false;
            isRemovable_ = false;
            source_ = "";
            needChannel_ = false;
        }

        /**
         * Every field must have been set, the booleans included. A channel whose needChannel was
         * never set fails even though its value reads false.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1 ? true : false;
            }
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
            if (!hasIsDefaultSubscribed()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasIsRemovable()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasSource()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasNeedChannel()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Sizes are memoized first, as in the other messages.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getFromIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getChannelBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getNameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getTypeBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBool(5, isDefaultSubscribed_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBool(6, isRemovable_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(7, getSourceBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBool(8, needChannel_);
            }
        }

        /**
         * Each boolean costs 1 tag byte + 1 value byte, so the three booleans add 6 when set; each
         * string costs tag + length varint + bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBytesSize(1, getFromIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(2, getChannelBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeBytesSize(3, getNameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeBytesSize(4, getTypeBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeBoolSize(5, isDefaultSubscribed_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeBoolSize(6, isRemovable_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.computeBytesSize(7, getSourceBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream.computeBoolSize(8, needChannel_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static FeedsChannel parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FeedsChannel parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FeedsChannel parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FeedsChannel parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FeedsChannel parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static FeedsChannel parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static FeedsChannel parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static FeedsChannel parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static FeedsChannel parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static FeedsChannel parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(FeedsChannel prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of FeedsChannel with the same eight has-bits as the message.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder
                implements FeedsChannelOrBuilder {
            private int bitField0_;

            private Object fromId_ = "";

            private Object channel_ = "";

            private Object name_ = "";

            private Object type_ = "";

            private boolean isDefaultSubscribed_;

            private boolean isRemovable_;

            private Object source_ = "";

            private boolean needChannel_;

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((FeedsChannel) other);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                fromId_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                channel_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                name_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                type_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                isDefaultSubscribed_ = false;
                bitField0_ = (bitField0_ & ~0x00000010);
                isRemovable_ = false;
                bitField0_ = (bitField0_ & ~0x00000020);
                source_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                needChannel_ = false;
                bitField0_ = (bitField0_ & ~0x00000080);
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public FeedsChannel getDefaultInstanceForType() {
                return FeedsChannel.getDefaultInstance();
            }

            /**
             * Throws the unchecked UninitializedMessageException unless all eight fields are set.
             */
            public FeedsChannel build() {
                FeedsChannel result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies all eight values and only the set bits, one to one.
             */
            public FeedsChannel buildPartial() {
                FeedsChannel result = new FeedsChannel(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.fromId_ = fromId_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.channel_ = channel_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.name_ = name_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.type_ = type_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.isDefaultSubscribed_ = isDefaultSubscribed_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.isRemovable_ = isRemovable_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.source_ = source_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.needChannel_ = needChannel_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Booleans are copied through their setters, so a false that was set still marks the
             * field present: other with isRemovable set to false leaves this builder with false
             * and bit 0x20 set. String fields share the raw String or ByteString.
             */
            public Builder mergeFrom(FeedsChannel other) {
                if (other == FeedsChannel.getDefaultInstance())
                    return this;
                if (other.hasFromId()) {
                    bitField0_ |= 0x00000001;
                    fromId_ = other.fromId_;

                }
                if (other.hasChannel()) {
                    bitField0_ |= 0x00000002;
                    channel_ = other.channel_;

                }
                if (other.hasName()) {
                    bitField0_ |= 0x00000004;
                    name_ = other.name_;

                }
                if (other.hasType()) {
                    bitField0_ |= 0x00000008;
                    type_ = other.type_;

                }
                if (other.hasIsDefaultSubscribed()) {
                    setIsDefaultSubscribed(other.getIsDefaultSubscribed());
                }
                if (other.hasIsRemovable()) {
                    setIsRemovable(other.getIsRemovable());
                }
                if (other.hasSource()) {
                    bitField0_ |= 0x00000040;
                    source_ = other.source_;

                }
                if (other.hasNeedChannel()) {
                    setNeedChannel(other.getNeedChannel());
                }
                return this;
            }

            /**
             * Same eight-field rule as the message, recomputed on each call.
             */
            public final boolean isInitialized() {
                if (!hasFromId()) {

                    return false;
                }
                if (!hasChannel()) {

                    return false;
                }
                if (!hasName()) {

                    return false;
                }
                if (!hasType()) {

                    return false;
                }
                if (!hasIsDefaultSubscribed()) {

                    return false;
                }
                if (!hasIsRemovable()) {

                    return false;
                }
                if (!hasSource()) {

                    return false;
                }
                if (!hasNeedChannel()) {

                    return false;
                }
                return true;
            }

            /**
             * Merges the parsed message, or the partial one recovered on failure, into this
             * builder before any exception leaves; required fields are not checked.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                FeedsChannel parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (Throwable thrown) {
                    // keep what was parsed before the input turned out to be malformed
                    if (thrown instanceof InvalidProtocolBufferException) {
                        parsedMessage = (FeedsChannel) ((InvalidProtocolBufferException) thrown).getUnfinishedMessage();
                    }
                    throw rethrow(thrown);
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            public boolean hasFromId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Stores the decoded String unconditionally, unlike the message getter.
             */
            public String getFromId() {
                Object ref = fromId_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    fromId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getFromIdBytes() {
                Object ref = fromId_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    fromId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Null is rejected before any change; any String marks fromId present.
             */
            public Builder setFromId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                fromId_ = value;

                return this;
            }

            public Builder clearFromId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                fromId_ = getDefaultInstance().getFromId();

                return this;
            }

            public Builder setFromIdBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                fromId_ = value;

                return this;
            }

            public boolean hasChannel() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public String getChannel() {
                Object ref = channel_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    channel_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getChannelBytes() {
                Object ref = channel_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    channel_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setChannel(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                channel_ = value;

                return this;
            }

            /**
             * Clears the string field "channel", unlike UserInfo.Builder.clearChannel, which
             * empties a list.
             */
            public Builder clearChannel() {
                bitField0_ = (bitField0_ & ~0x00000002);
                channel_ = getDefaultInstance().getChannel();

                return this;
            }

            public Builder setChannelBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                channel_ = value;

                return this;
            }

            public boolean hasName() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public String getName() {
                Object ref = name_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    name_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getNameBytes() {
                Object ref = name_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    name_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                name_ = value;

                return this;
            }

            public Builder clearName() {
                bitField0_ = (bitField0_ & ~0x00000004);
                name_ = getDefaultInstance().getName();

                return this;
            }

            public Builder setNameBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                name_ = value;

                return this;
            }

            public boolean hasType() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public String getType() {
                Object ref = type_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    type_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getTypeBytes() {
                Object ref = type_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    type_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setType(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                type_ = value;

                return this;
            }

            public Builder clearType() {
                bitField0_ = (bitField0_ & ~0x00000008);
                type_ = getDefaultInstance().getType();

                return this;
            }

            public Builder setTypeBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                type_ = value;

                return this;
            }

            public boolean hasIsDefaultSubscribed() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public boolean getIsDefaultSubscribed() {
                return isDefaultSubscribed_;
            }

            /**
             * False still sets the has-bit, which is what the required-field check looks at.
             */
            public Builder setIsDefaultSubscribed(boolean value) {
                bitField0_ |= 0x00000010;
                isDefaultSubscribed_ = value;

                return this;
            }

            public Builder clearIsDefaultSubscribed() {
                bitField0_ = (bitField0_ & ~0x00000010);
                isDefaultSubscribed_ = false;

                return this;
            }

            public boolean hasIsRemovable() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public boolean getIsRemovable() {
                return isRemovable_;
            }

            /**
             * Either value marks isRemovable present, so it is written and passes the required
             * check.
             */
            public Builder setIsRemovable(boolean value) {
                bitField0_ |= 0x00000020;
                isRemovable_ = value;

                return this;
            }

            public Builder clearIsRemovable() {
                bitField0_ = (bitField0_ & ~0x00000020);
                isRemovable_ = false;

                return this;
            }

            public boolean hasSource() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            public String getSource() {
                Object ref = source_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    source_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.ByteString getSourceBytes() {
                Object ref = source_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    source_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setSource(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                source_ = value;

                return this;
            }

            public Builder clearSource() {
                bitField0_ = (bitField0_ & ~0x00000040);
                source_ = getDefaultInstance().getSource();

                return this;
            }

            public Builder setSourceBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                source_ = value;

                return this;
            }

            public boolean hasNeedChannel() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            public boolean getNeedChannel() {
                return needChannel_;
            }

            /**
             * Either value marks needChannel present; clearNeedChannel is the only way to unset it
             * again.
             */
            public Builder setNeedChannel(boolean value) {
                bitField0_ |= 0x00000080;
                needChannel_ = value;

                return this;
            }

            public Builder clearNeedChannel() {
                bitField0_ = (bitField0_ & ~0x00000080);
                needChannel_ = false;

                return this;
            }
        }
    }
}
