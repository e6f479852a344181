/*
 * Encodes and decodes a tree of protocol-buffer-lite messages: UpNotices carries three counters
 * and a list of UpNotice, each UpNotice holds a UserInfo, a Comment and scalars, a Comment can
 * hold a UserInfo, a NewsProfile and another Comment, and a UserInfo holds a list of FeedsChannel.
 * Bytes enter through each type's PARSER, whose private constructor reads tags until input ends
 * and records each field seen in bitField0_. Builders collect values, then buildPartial copies
 * them into an immutable message, and build also enforces the required fields. writeTo sizes the
 * tree through getSerializedSize before it emits fields in field-number order, and each message
 * memoizes its size and its initialization result.
 */
package com.heytap.mid_kit.common.network.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Serves only as a namespace: the private constructor prevents instances, and every message,
 * builder and accessor interface below is a static nested member.
 */
public final class PbUpNotices {
    private PbUpNotices() {
    }

    /**
     * The body is empty, so passing any registry leaves it unchanged and parsing behaves the same
     * with or without this call.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    /**
     * Immutable message whose presence bits are id 1, time 2, content 4, url 8, user 16, origin
     * 32, news 64 and commentId 128. The origin field has this same type, so comments can nest to
     * any depth the input carries. isInitialized requires id, time, content and user, and it
     * checks origin and news only when they are present.
     */
    public static final class Comment extends GeneratedMessageLite implements CommentOrBuilder {
        /**
         * Field numbers as they appear on the wire. The parsing constructor matches tags formed as
         * number shifted left three bits plus wire type, so CONTENT 3 with length-delimited type 2
         * gives 3<<3|2 = 26, and TIME 2 with varint type 0 gives 16.
         */
        public static final int COMMENTID_FIELD_NUMBER = 8;
        public static final int CONTENT_FIELD_NUMBER = 3;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int NEWS_FIELD_NUMBER = 7;
        public static final int ORIGIN_FIELD_NUMBER = 6;
        public static final int TIME_FIELD_NUMBER = 2;
        public static final int URL_FIELD_NUMBER = 4;
        public static final int USER_FIELD_NUMBER = 5;
        /**
         * The shared empty instance built in the static block. mergeFrom and the merge helpers
         * compare against it by identity, and getters return it for absent nested fields, so it
         * must never be changed.
         */
        private static final Comment defaultInstance;
        private static final long serialVersionUID = 0;
        /**
         * Presence bits: a field counts as set only when its bit is on, which is how an explicit
         * empty string or 0 is told apart from an absent field. writeTo and getSerializedSize emit
         * only fields whose bit is on.
         */
        private int bitField0_;
        /**
         * Holds either a String or a ByteString. The getters swap one form for the other in place,
         * so code reading this field directly must handle both types.
         */
        private Object commentId_;
        private Object content_;
        private Object id_;
        /**
         * Never null once initFields or a builder has run: an absent value is the NewsProfile
         * default instance, and only hasNews reports whether it was set.
         */
        private NewsProfile news_;
        /**
         * Points at the Comment default instance when absent. For the default instance itself this
         * is a reference to itself, set up by the static block.
         */
        private Comment origin_;
        /**
         * Holds 0 when absent; hasTime is the only way to tell a stored 0 from a missing time.
         */
        private long time_;
        private Object url_;
        /**
         * Holds the UserInfo default instance when absent. isInitialized requires this field to be
         * present and its own channel entries to be complete.
         */
        private UserInfo user_;
        /**
         * Every static parseFrom and parseDelimitedFrom goes through this parser. parsePartialFrom
         * runs the private parsing constructor without checking required fields; the library's
         * parseFrom methods then reject a result whose isInitialized is false.
         */
        public static Parser<Comment> PARSER = new AbstractParser<Comment>() {
            @Override
            public Comment parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new Comment(codedInputStream, extensionRegistryLite);
            }
        };
        /**
         * Tri-state cache for isInitialized: -1 means not yet computed, 0 false and 1 true.
         * Caching is possible because a built message exposes no setters.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Holds -1 until getSerializedSize first runs; after that it keeps the computed byte
         * count, which writeTo and enclosing messages reuse.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Decodes the stored bytes on first call. The decoded String replaces the bytes only when
         * they are valid UTF-8, so invalid input keeps its exact bytes for writeTo, while this
         * getter returns a decoded copy each time.
         */
        @Override
        public String getCommentId() {
            Object obj = this.commentId_;
            if (!(obj instanceof String)) {
                ByteString byteString = (ByteString) obj;
                String stringUtf8 = byteString.toStringUtf8();
                // Caching only valid UTF-8 keeps serialization byte-exact: if invalid bytes were
                // swapped for their decoded text, the replacement characters would be written back
                // instead of the input.
                if (byteString.isValidUtf8()) {
                    this.commentId_ = stringUtf8;
                    return stringUtf8;
                }
                return stringUtf8;
            }
            return (String) obj;
        }

        /**
         * Converts a stored String to UTF-8 bytes and caches them in place, so repeated
         * serialization does not re-encode. A later getCommentId decodes again and may swap the
         * field back to a String.
         */
        @Override
        public ByteString getCommentIdBytes() {
            Object obj = this.commentId_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.commentId_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        /**
         * Bit 128 is set by the parsing constructor on tag 66 and by buildPartial from the
         * builder's bit 128.
         */
        @Override
        public boolean hasCommentId() {
            return (this.bitField0_ & 128) == 128;
        }

        /**
         * Same lazy decoding as getCommentId, applied to content_. A String is returned as is, and
         * bytes are decoded and cached only when they are valid UTF-8.
         */
        @Override
        public String getContent() {
            Object obj = this.content_;
            if (!(obj instanceof String)) {
                ByteString byteString = (ByteString) obj;
                String stringUtf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.content_ = stringUtf8;
                    return stringUtf8;
                }
                return stringUtf8;
            }
            return (String) obj;
        }

        /**
         * Caches the UTF-8 encoding of content_ so that getSerializedSize and writeTo, which both
         * call this, encode the string only once.
         */
        @Override
        public ByteString getContentBytes() {
            Object obj = this.content_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.content_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        /**
         * Bit 4. Content is one of the four fields isInitialized demands, so a message without it
         * fails build.
         */
        @Override
        public boolean hasContent() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Lazy String view of id_. When the bytes are not valid UTF-8, every call decodes them
         * afresh and id_ keeps the raw bytes.
         */
        @Override
        public String getId() {
            Object obj = this.id_;
            if (!(obj instanceof String)) {
                ByteString byteString = (ByteString) obj;
                String stringUtf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.id_ = stringUtf8;
                    return stringUtf8;
                }
                return stringUtf8;
            }
            return (String) obj;
        }

        /**
         * Returns the ByteString form of id_, converting and caching a String on first use.
         * writeTo calls this for field 1.
         */
        @Override
        public ByteString getIdBytes() {
            Object obj = this.id_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.id_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        /**
         * Bit 1. isInitialized checks this first, so a message missing its id is reported
         * incomplete before any other field is looked at.
         */
        @Override
        public boolean hasId() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Never returns null: an absent news field yields NewsProfile's default instance, whose
         * fields are all empty and whose required-field check fails.
         */
        @Override
        public NewsProfile getNews() {
            return this.news_;
        }

        @Override
        public boolean hasNews() {
            return (this.bitField0_ & 64) == 64;
        }

        /**
         * Returns the nested comment or, when absent, the Comment default instance. Callers
         * walking the chain must stop on hasOrigin being false, because the default's origin is
         * itself and would loop forever.
         */
        @Override
        public Comment getOrigin() {
            return this.origin_;
        }

        @Override
        public boolean hasOrigin() {
            return (this.bitField0_ & 32) == 32;
        }

        /**
         * Returns 0 both for an explicit 0 and for a missing time; hasTime tells the two apart.
         */
        @Override
        public long getTime() {
            return this.time_;
        }

        @Override
        public boolean hasTime() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Returns the Comment's user, or UserInfo's default instance when the field is absent.
         */
        @Override
        public UserInfo getUser() {
            return this.user_;
        }

        @Override
        public boolean hasUser() {
            return (this.bitField0_ & 16) == 16;
        }

        /**
         * Lazy String view of url_. The url is optional: isInitialized ignores it, and writeTo
         * emits field 4 only when bit 8 is on.
         */
        @Override
        public String getUrl() {
            Object obj = this.url_;
            if (!(obj instanceof String)) {
                ByteString byteString = (ByteString) obj;
                String stringUtf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.url_ = stringUtf8;
                    return stringUtf8;
                }
                return stringUtf8;
            }
            return (String) obj;
        }

        /**
         * Converts url_ to bytes on demand and stores the result, so consecutive serializations
         * share one encoding.
         */
        @Override
        public ByteString getUrlBytes() {
            Object obj = this.url_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.url_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        /**
         * Bit 8. The url is never required, so this is the only way to know whether an empty url
         * came from input.
         */
        @Override
        public boolean hasUrl() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Resets every field to its empty value before parsing and for the default instance.
         * Strings start as String, not ByteString, so getters on an empty message need no
         * decoding.
         */
        private void initFields() {
            this.id_ = "";
            this.time_ = 0L;
            this.content_ = "";
            this.url_ = "";
            this.user_ = UserInfo.getDefaultInstance();
            // getDefaultInstance must already return the new default when the static block runs
            // this, or origin_ would be null; the static block assigns defaultInstance before
            // calling initFields for that reason.
            this.origin_ = getDefaultInstance();
            this.news_ = NewsProfile.getDefaultInstance();
            this.commentId_ = "";
        }

        /**
         * Checks id, time, content and user presence, then whether the user is complete, then
         * origin and news only if present. The first failure stores 0 and returns false; success
         * stores 1. Example: a comment with all four required fields and an absent news still
         * passes.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                return b == 1;
            } else if (!hasId()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasTime()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasContent()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasUser()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!getUser().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasOrigin() && !getOrigin().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasNews() && !getNews().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
        }

        /**
         * Emits present fields in field-number order, each with its tag. Nested messages go
         * through writeMessage, which prefixes them with their size.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Computes and memoizes sizes for this message and, through computeMessageSize, for
            // every nested message, so the length prefixes written by writeMessage are ready.
            getSerializedSize();
            // Tests the presence bit rather than the value, so an explicitly set empty id is still
            // written as field 1 with length 0.
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeBytes(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeInt64(2, this.time_);
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeBytes(3, getContentBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                codedOutputStream.writeBytes(4, getUrlBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                codedOutputStream.writeMessage(5, this.user_);
            }
            if ((this.bitField0_ & 32) == 32) {
                codedOutputStream.writeMessage(6, this.origin_);
            }
            if ((this.bitField0_ & 64) == 64) {
                codedOutputStream.writeMessage(7, this.news_);
            }
            if ((this.bitField0_ & 128) == 128) {
                codedOutputStream.writeBytes(8, getCommentIdBytes());
            }
        }

        /**
         * Sums tag, length prefix and payload for each present field. Example: id "c1" gives 1+1+2
         * = 4, time 1000 gives 1+2 = 3, content "hi" gives 4 and an empty user gives 1+1+0 = 2, so
         * the total is 13. A negative time takes 1+10 bytes.
         */
        @Override
        public int getSerializedSize() {
            // A stored size is returned at once; this is safe because nothing in a built message
            // changes what would be written.
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                // The 0 + form only starts the running total; every later branch adds to i2.
                i2 = 0 + CodedOutputStream.computeBytesSize(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                i2 += CodedOutputStream.computeInt64Size(2, this.time_);
            }
            if ((this.bitField0_ & 4) == 4) {
                i2 += CodedOutputStream.computeBytesSize(3, getContentBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                i2 += CodedOutputStream.computeBytesSize(4, getUrlBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                // computeMessageSize calls the nested user's getSerializedSize, which memoizes the
                // nested size too.
                i2 += CodedOutputStream.computeMessageSize(5, this.user_);
            }
            if ((this.bitField0_ & 32) == 32) {
                i2 += CodedOutputStream.computeMessageSize(6, this.origin_);
            }
            if ((this.bitField0_ & 64) == 64) {
                i2 += CodedOutputStream.computeMessageSize(7, this.news_);
            }
            if ((this.bitField0_ & 128) == 128) {
                i2 += CodedOutputStream.computeBytesSize(8, getCommentIdBytes());
            }
            // Stored even when 0, since 0 differs from the -1 marker; an empty comment thus
            // computes its size only once.
            this.memoizedSerializedSize = i2;
            return i2;
        }

        /**
         * Each parseFrom overload hands its input to PARSER; the overloads differ only in the
         * input type and in whether an extension registry is passed. Failures surface as
         * InvalidProtocolBufferException or IOException.
         */
        public static Comment parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static Comment parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static Comment parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Comment parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static Comment parseFrom(InputStream inputStream) throws IOException {
            return PARSER.parseFrom(inputStream);
        }

        public static Comment parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        /**
         * Reads a varint length prefix first and then parses exactly that many bytes, which allows
         * several comments to follow one another on one stream.
         */
        public static Comment parseDelimitedFrom(InputStream inputStream) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static Comment parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static Comment parseFrom(CodedInputStream codedInputStream) throws IOException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static Comment parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        /**
         * Starts an empty builder whose fields hold the same empty values as the default instance
         * and whose presence bits are all clear.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies every present field of the given comment into a fresh builder through mergeFrom;
         * the default instance yields an empty builder.
         */
        public static Builder newBuilder(Comment comment) {
            return newBuilder().mergeFrom(comment);
        }

        /**
         * Gives a builder preloaded with this message's values; changing it leaves this message as
         * it is.
         */
        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of Comment using the same bit layout for presence. It shares
         * CommentOrBuilder with the message, so read code can accept either.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Comment, Builder> implements CommentOrBuilder {
            /**
             * Presence bits with the same meaning as in Comment. buildPartial copies them one by
             * one, so adding a field means adding a bit here and in the message.
             */
            private int bitField0_;
            private long time_;
            private Object id_ = "";
            private Object content_ = "";
            private Object url_ = "";
            private UserInfo user_ = UserInfo.getDefaultInstance();
            private Comment origin_ = Comment.getDefaultInstance();
            private NewsProfile news_ = NewsProfile.getDefaultInstance();
            private Object commentId_ = "";

            /**
             * The only construction path; newBuilder reaches it through this factory.
             */
            private static Builder create() {
                return new Builder();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Has an empty body, so the builder starts with only the field initializers above.
             */
            private void maybeForceBuilderInitialization() {
            }

            /**
             * Resets each field to its empty value and clears its presence bit. Example: bits
             * 0b10000101 (id, content, commentId) become 0 after the masks -2, -3, -5 up to -129,
             * which are ~1, ~2, ~4 up to ~128.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.id_ = "";
                // -2 equals ~1 in two's complement, so this clears only the id bit and keeps the
                // other seven.
                int i = this.bitField0_ & (-2);
                this.bitField0_ = i;
                this.time_ = 0L;
                this.bitField0_ = i & (-3);
                this.content_ = "";
                this.bitField0_ &= -5;
                this.url_ = "";
                this.bitField0_ &= -9;
                this.user_ = UserInfo.getDefaultInstance();
                this.bitField0_ &= -17;
                this.origin_ = Comment.getDefaultInstance();
                this.bitField0_ &= -33;
                this.news_ = NewsProfile.getDefaultInstance();
                this.bitField0_ &= -65;
                this.commentId_ = "";
                this.bitField0_ &= -129;
                return this;
            }

            /**
             * Snapshots the current state through buildPartial and merges it into a new builder,
             * so the copy skips the required-field check and later edits to either builder do not
             * affect the other.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Comment getDefaultInstanceForType() {
                return Comment.getDefaultInstance();
            }

            /**
             * Enforces the required fields: when isInitialized is false it throws the library's
             * UninitializedMessageException, and the partial message is discarded.
             */
            @Override
            public Comment build() {
                Comment buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            /**
             * Copies every field value and rebuilds the presence bits, without validating. Values
             * are copied even when their bit is off, so an absent field carries its empty value
             * into the message.
             */
            @Override
            public Comment buildPartial() {
                Comment comment = new Comment(this);
                int i = this.bitField0_;
                // Starts the new bits with the id bit; each later test adds one bit, so bits
                // outside 1..128 never reach the message.
                int i2 = (i & 1) != 1 ? 0 : 1;
                comment.id_ = this.id_;
                if ((i & 2) == 2) {
                    i2 |= 2;
                }
                comment.time_ = this.time_;
                if ((i & 4) == 4) {
                    i2 |= 4;
                }
                comment.content_ = this.content_;
                if ((i & 8) == 8) {
                    i2 |= 8;
                }
                comment.url_ = this.url_;
                if ((i & 16) == 16) {
                    i2 |= 16;
                }
                comment.user_ = this.user_;
                if ((i & 32) == 32) {
                    i2 |= 32;
                }
                comment.origin_ = this.origin_;
                if ((i & 64) == 64) {
                    i2 |= 64;
                }
                comment.news_ = this.news_;
                if ((i & 128) == 128) {
                    i2 |= 128;
                }
                comment.commentId_ = this.commentId_;
                comment.bitField0_ = i2;
                return comment;
            }

            /**
             * Merges only present fields: scalars and strings from the other comment overwrite the
             * builder's, and user, origin and news are merged field by field. Absent fields in the
             * other comment leave the builder's values alone.
             */
            @Override
            public Builder mergeFrom(Comment comment) {
                // Identity check against the default instance skips the work when merging an empty
                // message; any other empty-valued comment goes through the full checks with the
                // same effect.
                if (comment == Comment.getDefaultInstance()) {
                    return this;
                }
                if (comment.hasId()) {
                    this.bitField0_ |= 1;
                    // Copies the raw String or ByteString without conversion, so no UTF-8 decoding
                    // happens during a merge.
                    this.id_ = comment.id_;
                }
                if (comment.hasTime()) {
                    // setTime both stores the value and sets bit 2, matching how the string fields
                    // set their bits inline.
                    setTime(comment.getTime());
                }
                if (comment.hasContent()) {
                    this.bitField0_ |= 4;
                    this.content_ = comment.content_;
                }
                if (comment.hasUrl()) {
                    this.bitField0_ |= 8;
                    this.url_ = comment.url_;
                }
                if (comment.hasUser()) {
                    // Merges rather than replaces, so a user set earlier keeps the fields the
                    // incoming user lacks.
                    mergeUser(comment.getUser());
                }
                if (comment.hasOrigin()) {
                    mergeOrigin(comment.getOrigin());
                }
                if (comment.hasNews()) {
                    mergeNews(comment.getNews());
                }
                if (comment.hasCommentId()) {
                    this.bitField0_ |= 128;
                    this.commentId_ = comment.commentId_;
                }
                return this;
            }

            /**
             * Same required-field rules as Comment.isInitialized, but recomputed on each call
             * because builder fields can change.
             */
            @Override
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
                // Passes when origin is absent or complete, and then applies the same rule to
                // news.
                if (!hasOrigin() || getOrigin().isInitialized()) {
                    return !hasNews() || getNews().isInitialized();
                }
                return false;
            }

            /**
             * Parses a whole Comment from the stream and merges it into this builder. On a parse
             * error the fields read before the failure are merged first and the exception is then
             * rethrown, so the builder reflects the partial input.
             */
            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Comment unfinished = null;
                Comment parsed;
                try {
                    try {
                        // parsePartialFrom does not check required fields, so a builder can be
                        // filled from input that omits some of them and completed afterwards.
                        parsed = Comment.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        // The parsing constructor attached itself to the exception, so this
                        // carries every field read before the error.
                        unfinished = (Comment) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable e) {
                    // keep whatever was read before the failure
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw e;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Unlike the message getter, this caches the decoded String even for invalid UTF-8, so
             * a following getIdBytes re-encodes the decoded text instead of returning the original
             * bytes.
             */
            @Override
            public String getId() {
                Object obj = this.id_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.id_ = stringUtf8;
                return stringUtf8;
            }

            /**
             * Replaces a stored String with its UTF-8 encoding and returns it; bytes already
             * stored come back unchanged.
             */
            @Override
            public ByteString getIdBytes() {
                Object obj = this.id_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.id_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * Rejects null with NullPointerException before touching any state, so a failed call
             * leaves the builder as it was.
             */
            public Builder setId(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 1;
                this.id_ = str;
                return this;
            }

            /**
             * Clears bit 1 and restores the default instance's id, so hasId turns false and the
             * field is left out on write.
             */
            public Builder clearId() {
                this.bitField0_ &= -2;
                this.id_ = Comment.getDefaultInstance().getId();
                return this;
            }

            /**
             * Stores the bytes without checking that they are valid UTF-8; getId decodes them
             * later.
             */
            public Builder setIdBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.bitField0_ |= 1;
                this.id_ = byteString;
                return this;
            }

            @Override
            public boolean hasTime() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public long getTime() {
                return this.time_;
            }

            /**
             * Any value, including 0 or a negative number, sets bit 2 and is written on
             * serialization.
             */
            public Builder setTime(long value) {
                this.bitField0_ |= 2;
                this.time_ = value;
                return this;
            }

            /**
             * Resets time_ to 0 and clears bit 2, making the builder fail build until a time is
             * set again.
             */
            public Builder clearTime() {
                this.bitField0_ &= -3;
                this.time_ = 0L;
                return this;
            }

            @Override
            public boolean hasContent() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public String getContent() {
                Object obj = this.content_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.content_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getContentBytes() {
                Object obj = this.content_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.content_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * Stores the text and sets bit 4; a null argument throws before either happens.
             */
            public Builder setContent(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 4;
                this.content_ = str;
                return this;
            }

            /**
             * Clears bit 4, so build fails until content is set again.
             */
            public Builder clearContent() {
                this.bitField0_ &= -5;
                this.content_ = Comment.getDefaultInstance().getContent();
                return this;
            }

            /**
             * Accepts raw bytes without a UTF-8 check; getContent on the built message decodes
             * them lazily.
             */
            public Builder setContentBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.bitField0_ |= 4;
                this.content_ = byteString;
                return this;
            }

            @Override
            public boolean hasUrl() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public String getUrl() {
                Object obj = this.url_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.url_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getUrlBytes() {
                Object obj = this.url_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.url_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * Sets bit 8; the url is optional, so leaving it unset never blocks build.
             */
            public Builder setUrl(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 8;
                this.url_ = str;
                return this;
            }

            /**
             * Removes the url from output by clearing bit 8 and restores the default's empty
             * value.
             */
            public Builder clearUrl() {
                this.bitField0_ &= -9;
                this.url_ = Comment.getDefaultInstance().getUrl();
                return this;
            }

            /**
             * Stores the bytes as given and sets bit 8.
             */
            public Builder setUrlBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.bitField0_ |= 8;
                this.url_ = byteString;
                return this;
            }

            @Override
            public boolean hasUser() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public UserInfo getUser() {
                return this.user_;
            }

            /**
             * Replaces the whole user and sets bit 16; a null argument throws before anything
             * changes.
             */
            public Builder setUser(UserInfo userInfo) {
                Objects.requireNonNull(userInfo);
                this.user_ = userInfo;
                this.bitField0_ |= 16;
                return this;
            }

            /**
             * Calls build on the nested builder, which throws when one of its channel entries
             * lacks a required field; that also leaves this builder unchanged.
             */
            public Builder setUser(UserInfo.Builder builder) {
                this.user_ = builder.build();
                this.bitField0_ |= 16;
                return this;
            }

            /**
             * Replaces the user when none is set or only the default is held; otherwise merges
             * field by field. Example: a stored user with avatar "a" merged with one carrying only
             * uID "u" yields both avatar "a" and uID "u".
             */
            public Builder mergeUser(UserInfo userInfo) {
                if ((this.bitField0_ & 16) != 16 || this.user_ == UserInfo.getDefaultInstance()) {
                    this.user_ = userInfo;
                } else {
                    // buildPartial, not build, so merging never throws for an incomplete user;
                    // completeness is checked only when this comment is built.
                    this.user_ = UserInfo.newBuilder(this.user_).mergeFrom(userInfo).buildPartial();
                }
                this.bitField0_ |= 16;
                return this;
            }

            /**
             * Restores the default instance and clears bit 16, which makes build fail until a user
             * is set again.
             */
            public Builder clearUser() {
                this.user_ = UserInfo.getDefaultInstance();
                this.bitField0_ &= -17;
                return this;
            }

            @Override
            public boolean hasOrigin() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override
            public Comment getOrigin() {
                return this.origin_;
            }

            /**
             * Replaces the nested comment and sets bit 32. Passing this builder's own built result
             * is allowed, since messages are immutable.
             */
            public Builder setOrigin(Comment comment) {
                Objects.requireNonNull(comment);
                this.origin_ = comment;
                this.bitField0_ |= 32;
                return this;
            }

            /**
             * The parameter is Comment.Builder, and build throws when the nested comment lacks id,
             * time, content or user.
             */
            public Builder setOrigin(Builder builder) {
                this.origin_ = builder.build();
                this.bitField0_ |= 32;
                return this;
            }

            /**
             * Replaces origin when it is unset or the default, otherwise merges the incoming
             * comment into the stored one, which also merges their own user, origin and news
             * recursively.
             */
            public Builder mergeOrigin(Comment comment) {
                if ((this.bitField0_ & 32) != 32 || this.origin_ == Comment.getDefaultInstance()) {
                    this.origin_ = comment;
                } else {
                    this.origin_ = Comment.newBuilder(this.origin_).mergeFrom(comment).buildPartial();
                }
                this.bitField0_ |= 32;
                return this;
            }

            /**
             * Clears bit 32 so the origin is neither written nor checked by isInitialized.
             */
            public Builder clearOrigin() {
                this.origin_ = Comment.getDefaultInstance();
                this.bitField0_ &= -33;
                return this;
            }

            @Override
            public boolean hasNews() {
                return (this.bitField0_ & 64) == 64;
            }

            @Override
            public NewsProfile getNews() {
                return this.news_;
            }

            /**
             * Stores the profile and sets bit 64; its four fields are then required when this
             * comment is built.
             */
            public Builder setNews(NewsProfile newsProfile) {
                Objects.requireNonNull(newsProfile);
                this.news_ = newsProfile;
                this.bitField0_ |= 64;
                return this;
            }

            /**
             * Calls build on the nested builder, which throws unless id, url, title and source are
             * all set.
             */
            public Builder setNews(NewsProfile.Builder builder) {
                this.news_ = builder.build();
                this.bitField0_ |= 64;
                return this;
            }

            /**
             * Replaces when unset or default, otherwise copies the incoming profile's present
             * fields over the stored ones.
             */
            public Builder mergeNews(NewsProfile newsProfile) {
                if ((this.bitField0_ & 64) != 64 || this.news_ == NewsProfile.getDefaultInstance()) {
                    this.news_ = newsProfile;
                } else {
                    this.news_ = NewsProfile.newBuilder(this.news_).mergeFrom(newsProfile).buildPartial();
                }
                this.bitField0_ |= 64;
                return this;
            }

            /**
             * Restores NewsProfile's default instance and clears bit 64.
             */
            public Builder clearNews() {
                this.news_ = NewsProfile.getDefaultInstance();
                this.bitField0_ &= -65;
                return this;
            }

            @Override
            public boolean hasCommentId() {
                return (this.bitField0_ & 128) == 128;
            }

            @Override
            public String getCommentId() {
                Object obj = this.commentId_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.commentId_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getCommentIdBytes() {
                Object obj = this.commentId_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.commentId_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * Stores the text and sets bit 128; the comment id is optional and never checked by
             * isInitialized.
             */
            public Builder setCommentId(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 128;
                this.commentId_ = str;
                return this;
            }

            /**
             * Clears bit 128 and restores the default's value, so field 8 is omitted on write.
             */
            public Builder clearCommentId() {
                this.bitField0_ &= -129;
                this.commentId_ = Comment.getDefaultInstance().getCommentId();
                return this;
            }

            /**
             * Stores raw bytes for field 8 without any UTF-8 check.
             */
            public Builder setCommentIdBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.bitField0_ |= 128;
                this.commentId_ = byteString;
                return this;
            }
        }

        static {
            // The boolean constructor leaves all fields null; assigning defaultInstance before
            // initFields lets initFields set origin_ to this very instance instead of null.
            Comment comment = new Comment(true);
            defaultInstance = comment;
            comment.initFields();
        }

        /**
         * Used only by buildPartial, which assigns every field and bitField0_ right after this
         * returns.
         */
        private Comment(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Leaves every field null; only the static block calls this, and initFields then fills the
         * fields.
         */
        private Comment(boolean isDefault) {
        }

        /**
         * Returns the shared empty comment used as sentinel and as the value of absent origin
         * fields.
         */
        public static Comment getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Comment getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tags until the input ends, storing each known field and setting its bit. Repeated
         * singular strings and scalars keep the last value, while repeated nested messages are
         * merged. On any error the partially filled object is attached to the exception.
         */
        private Comment(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        // A tag of 0 means the input is exhausted, which is the normal end of a
                        // message.
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            this.bitField0_ |= 1;
                            this.id_ = codedInputStream.readBytes();
                        } else if (readTag == 16) {
                            this.bitField0_ |= 2;
                            this.time_ = codedInputStream.readInt64();
                        } else if (readTag == 26) {
                            this.bitField0_ |= 4;
                            this.content_ = codedInputStream.readBytes();
                        } else if (readTag == 34) {
                            this.bitField0_ |= 8;
                            this.url_ = codedInputStream.readBytes();
                        } else if (readTag == 42) {
                            // When field 5 occurs more than once, the second occurrence is merged
                            // into the first instead of replacing it.
                            UserInfo.Builder userBuilder = null;
                            if ((this.bitField0_ & 16) == 16) {
                                userBuilder = this.user_.toBuilder();
                            }
                            // readMessage reads the length prefix and parses only that many bytes
                            // with UserInfo's parser, so the nested message cannot run past its
                            // own field.
                            UserInfo userInfo = codedInputStream.readMessage(UserInfo.PARSER, extensionRegistryLite);
                            this.user_ = userInfo;
                            if (userBuilder != null) {
                                userBuilder.mergeFrom(userInfo);
                                this.user_ = userBuilder.buildPartial();
                            }
                            this.bitField0_ |= 16;
                        } else if (readTag == 50) {
                            // The same merge-on-repeat rule for field 6; the builder type here is
                            // Comment.Builder.
                            Builder originBuilder = null;
                            if ((this.bitField0_ & 32) == 32) {
                                originBuilder = this.origin_.toBuilder();
                            }
                            // Recurses into this class's own parser for the nested origin comment.
                            Comment comment = codedInputStream.readMessage(PARSER, extensionRegistryLite);
                            this.origin_ = comment;
                            if (originBuilder != null) {
                                originBuilder.mergeFrom(comment);
                                this.origin_ = originBuilder.buildPartial();
                            }
                            this.bitField0_ |= 32;
                        } else if (readTag == 58) {
                            // Merge-on-repeat handling for field 7, the news profile.
                            NewsProfile.Builder newsBuilder = null;
                            if ((this.bitField0_ & 64) == 64) {
                                newsBuilder = this.news_.toBuilder();
                            }
                            NewsProfile newsProfile = codedInputStream.readMessage(NewsProfile.PARSER, extensionRegistryLite);
                            this.news_ = newsProfile;
                            if (newsBuilder != null) {
                                newsBuilder.mergeFrom(newsProfile);
                                this.news_ = newsBuilder.buildPartial();
                            }
                            this.bitField0_ |= 64;
                        } else if (readTag == 66) {
                            // Tag 66 is field 8, the comment id, stored as raw bytes.
                            this.bitField0_ |= 128;
                            this.commentId_ = codedInputStream.readBytes();
                        } else if (!parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches this partially filled object so Builder.mergeFrom can still
                        // keep the fields read so far.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Wraps any other I/O failure in InvalidProtocolBufferException so callers
                        // see one exception type carrying the partial object.
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    // Runs on the error path too, so the object attached to the exception is
                    // finished the same way as a normal result.
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            makeExtensionsImmutable();
        }

        /**
         * Returns the same static parser used by parseFrom, which the library uses to reparse this
         * type.
         */
        @Override
        public Parser<Comment> getParserForType() {
            return PARSER;
        }

        /**
         * Delegates Java serialization to the base class's replacement object, so a Comment is
         * serialized through that object instead of its fields directly.
         */
        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }
    }

    /**
     * Read-only view shared by Comment and Comment.Builder, so code can read values from either
     * one without knowing which it holds.
     */
    public interface CommentOrBuilder extends MessageLiteOrBuilder {
        String getCommentId();

        ByteString getCommentIdBytes();

        String getContent();

        ByteString getContentBytes();

        String getId();

        ByteString getIdBytes();

        NewsProfile getNews();

        Comment getOrigin();

        long getTime();

        String getUrl();

        ByteString getUrlBytes();

        UserInfo getUser();

        boolean hasCommentId();

        boolean hasContent();

        boolean hasId();

        boolean hasNews();

        boolean hasOrigin();

        boolean hasTime();

        boolean hasUrl();

        boolean hasUser();
    }

    /**
     * Immutable message with presence bits id 1, url 2, title 4 and source 8. Every one of the
     * four fields is required, so build and the library's parseFrom reject a profile missing any
     * of them.
     */
    public static final class NewsProfile extends GeneratedMessageLite implements NewsProfileOrBuilder {
        /**
         * Wire numbers; the parsing constructor matches them as tags 10, 18, 26 and 34, each being
         * the number times 8 plus 2 for length-delimited data.
         */
        public static final int ID_FIELD_NUMBER = 1;
        public static final int SOURCE_FIELD_NUMBER = 4;
        public static final int TITLE_FIELD_NUMBER = 3;
        public static final int URL_FIELD_NUMBER = 2;
        private static final NewsProfile defaultInstance;
        private static final long serialVersionUID = 0;
        /**
         * Presence bits in field-number order; a field is written only when its bit is on.
         */
        private int bitField0_;
        private Object id_;
        private Object source_;
        private Object title_;
        private Object url_;
        /**
         * Entry point for all parseFrom overloads; parsePartialFrom builds through the private
         * parsing constructor without the required-field check.
         */
        public static Parser<NewsProfile> PARSER = new AbstractParser<NewsProfile>() {
            @Override
            public NewsProfile parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new NewsProfile(codedInputStream, extensionRegistryLite);
            }
        };
        /**
         * -1 until isInitialized first runs; 0 or 1 afterwards.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * -1 until computed; then reused by writeTo and by the enclosing Comment's size
         * calculation.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Lazy decoding of id_: valid UTF-8 bytes are replaced by their String, invalid bytes are
         * kept and decoded again on every call.
         */
        @Override
        public String getId() {
            Object obj = this.id_;
            if (!(obj instanceof String)) {
                ByteString byteString = (ByteString) obj;
                String stringUtf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.id_ = stringUtf8;
                    return stringUtf8;
                }
                return stringUtf8;
            }
            return (String) obj;
        }

        /**
         * Encodes a stored String once and keeps the bytes for later writes.
         */
        @Override
        public ByteString getIdBytes() {
            Object obj = this.id_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.id_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public boolean hasId() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Lazy String view of source_, field 4, whose presence bit is 8.
         */
        @Override
        public String getSource() {
            Object obj = this.source_;
            if (!(obj instanceof String)) {
                ByteString byteString = (ByteString) obj;
                String stringUtf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.source_ = stringUtf8;
                    return stringUtf8;
                }
                return stringUtf8;
            }
            return (String) obj;
        }

        /**
         * Returns field 4 as bytes, caching the encoding in source_.
         */
        @Override
        public ByteString getSourceBytes() {
            Object obj = this.source_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.source_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public boolean hasSource() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Lazy String view of title_, with caching only for valid UTF-8.
         */
        @Override
        public String getTitle() {
            Object obj = this.title_;
            if (!(obj instanceof String)) {
                ByteString byteString = (ByteString) obj;
                String stringUtf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.title_ = stringUtf8;
                    return stringUtf8;
                }
                return stringUtf8;
            }
            return (String) obj;
        }

        /**
         * Caches the UTF-8 bytes of title_ for field 3.
         */
        @Override
        public ByteString getTitleBytes() {
            Object obj = this.title_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.title_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public boolean hasTitle() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Lazy String view of url_, field 2, whose presence bit is 2.
         */
        @Override
        public String getUrl() {
            Object obj = this.url_;
            if (!(obj instanceof String)) {
                ByteString byteString = (ByteString) obj;
                String stringUtf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.url_ = stringUtf8;
                    return stringUtf8;
                }
                return stringUtf8;
            }
            return (String) obj;
        }

        /**
         * Caches the UTF-8 bytes of url_ for field 2.
         */
        @Override
        public ByteString getUrlBytes() {
            Object obj = this.url_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.url_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public boolean hasUrl() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Sets all four strings to their empty value, for the default instance and before parsing.
         */
        private void initFields() {
            this.id_ = "";
            this.url_ = "";
            this.title_ = "";
            this.source_ = "";
        }

        /**
         * Requires id, url, title and source in that order; the first missing one stores 0. Only
         * when all four bits are on does it store 1 and return true.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                return b == 1;
            } else if (!hasId()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasUrl()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasTitle()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasSource()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            } else {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }

        /**
         * Writes the four fields in number order, each only when present.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Memoizes this profile's size; nothing here is nested, but the call keeps the same
            // order as the other messages.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeBytes(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeBytes(2, getUrlBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeBytes(3, getTitleBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                codedOutputStream.writeBytes(4, getSourceBytes());
            }
        }

        /**
         * Example: id "n1" costs 1+1+2 = 4, url "u" 3, title "t" 3 and source "s" 3, giving 13.
         * Absent fields add nothing.
         */
        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                i2 = 0 + CodedOutputStream.computeBytesSize(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                i2 += CodedOutputStream.computeBytesSize(2, getUrlBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                i2 += CodedOutputStream.computeBytesSize(3, getTitleBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                i2 += CodedOutputStream.computeBytesSize(4, getSourceBytes());
            }
            this.memoizedSerializedSize = i2;
            return i2;
        }

        /**
         * Each overload forwards to PARSER; the library's parseFrom then throws when any of the
         * four required fields is missing.
         */
        public static NewsProfile parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static NewsProfile parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static NewsProfile parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NewsProfile parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static NewsProfile parseFrom(InputStream inputStream) throws IOException {
            return PARSER.parseFrom(inputStream);
        }

        public static NewsProfile parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        /**
         * Reads a varint size prefix before the profile, for streams holding several messages.
         */
        public static NewsProfile parseDelimitedFrom(InputStream inputStream) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static NewsProfile parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static NewsProfile parseFrom(CodedInputStream codedInputStream) throws IOException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static NewsProfile parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        /**
         * Starts an empty builder; build on it fails until all four fields are set.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the present fields of the given profile into a new builder.
         */
        public static Builder newBuilder(NewsProfile newsProfile) {
            return newBuilder().mergeFrom(newsProfile);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of NewsProfile with the same four presence bits.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<NewsProfile, Builder> implements NewsProfileOrBuilder {
            private int bitField0_;
            private Object id_ = "";
            private Object url_ = "";
            private Object title_ = "";
            private Object source_ = "";

            private static Builder create() {
                return new Builder();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Resets each string and clears bits 1, 2, 4 and 8 with the masks -2, -3, -5 and -9.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.id_ = "";
                this.bitField0_ &= -2;
                this.url_ = "";
                this.bitField0_ &= -3;
                this.title_ = "";
                this.bitField0_ &= -5;
                this.source_ = "";
                this.bitField0_ &= -9;
                return this;
            }

            /**
             * Copies the current state through buildPartial, so even an incomplete builder can be
             * cloned.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public NewsProfile getDefaultInstanceForType() {
                return NewsProfile.getDefaultInstance();
            }

            /**
             * Throws the library's uninitialized-message exception unless id, url, title and
             * source are all set.
             */
            @Override
            public NewsProfile build() {
                NewsProfile buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            /**
             * Copies all four values and the matching bits into a new immutable profile, without
             * validation.
             */
            @Override
            public NewsProfile buildPartial() {
                NewsProfile newsProfile = new NewsProfile(this);
                int i = this.bitField0_;
                int i2 = (i & 1) != 1 ? 0 : 1;
                newsProfile.id_ = this.id_;
                if ((i & 2) == 2) {
                    i2 |= 2;
                }
                newsProfile.url_ = this.url_;
                if ((i & 4) == 4) {
                    i2 |= 4;
                }
                newsProfile.title_ = this.title_;
                if ((i & 8) == 8) {
                    i2 |= 8;
                }
                newsProfile.source_ = this.source_;
                newsProfile.bitField0_ = i2;
                return newsProfile;
            }

            /**
             * Copies each present string from the other profile over the builder's value; absent
             * ones leave the builder unchanged.
             */
            @Override
            public Builder mergeFrom(NewsProfile newsProfile) {
                if (newsProfile == NewsProfile.getDefaultInstance()) {
                    return this;
                }
                if (newsProfile.hasId()) {
                    this.bitField0_ |= 1;
                    this.id_ = newsProfile.id_;
                }
                if (newsProfile.hasUrl()) {
                    this.bitField0_ |= 2;
                    this.url_ = newsProfile.url_;
                }
                if (newsProfile.hasTitle()) {
                    this.bitField0_ |= 4;
                    this.title_ = newsProfile.title_;
                }
                if (newsProfile.hasSource()) {
                    this.bitField0_ |= 8;
                    this.source_ = newsProfile.source_;
                }
                return this;
            }

            /**
             * Recomputed on every call because the builder can change; true only with all four
             * bits set.
             */
            @Override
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
                return hasSource();
            }

            /**
             * Parses one profile from the stream and merges it in; on error, the fields read
             * before the failure are merged and the exception is rethrown.
             */
            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                NewsProfile unfinished = null;
                NewsProfile parsed;
                try {
                    try {
                        parsed = NewsProfile.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (NewsProfile) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable e) {
                    // keep whatever was read before the failure
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw e;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Decodes and caches unconditionally, even for invalid UTF-8, so later getIdBytes
             * returns the encoding of the decoded text.
             */
            @Override
            public String getId() {
                Object obj = this.id_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.id_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getIdBytes() {
                Object obj = this.id_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.id_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * Stores the id and sets bit 1; null throws before any change.
             */
            public Builder setId(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 1;
                this.id_ = str;
                return this;
            }

            /**
             * Clears bit 1, which makes build fail until an id is set again.
             */
            public Builder clearId() {
                this.bitField0_ &= -2;
                this.id_ = NewsProfile.getDefaultInstance().getId();
                return this;
            }

            /**
             * Stores bytes without UTF-8 validation.
             */
            public Builder setIdBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.bitField0_ |= 1;
                this.id_ = byteString;
                return this;
            }

            @Override
            public boolean hasUrl() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public String getUrl() {
                Object obj = this.url_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.url_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getUrlBytes() {
                Object obj = this.url_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.url_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * Stores the url and sets bit 2; url is required, so this is needed before build
             * succeeds.
             */
            public Builder setUrl(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 2;
                this.url_ = str;
                return this;
            }

            /**
             * Clears bit 2 and restores the default's empty value.
             */
            public Builder clearUrl() {
                this.bitField0_ &= -3;
                this.url_ = NewsProfile.getDefaultInstance().getUrl();
                return this;
            }

            public Builder setUrlBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.bitField0_ |= 2;
                this.url_ = byteString;
                return this;
            }

            @Override
            public boolean hasTitle() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public String getTitle() {
                Object obj = this.title_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.title_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getTitleBytes() {
                Object obj = this.title_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.title_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * Stores the title and sets bit 4.
             */
            public Builder setTitle(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 4;
                this.title_ = str;
                return this;
            }

            /**
             * Clears bit 4; the profile can no longer be built until a title is set.
             */
            public Builder clearTitle() {
                this.bitField0_ &= -5;
                this.title_ = NewsProfile.getDefaultInstance().getTitle();
                return this;
            }

            public Builder setTitleBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.bitField0_ |= 4;
                this.title_ = byteString;
                return this;
            }

            @Override
            public boolean hasSource() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public String getSource() {
                Object obj = this.source_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.source_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getSourceBytes() {
                Object obj = this.source_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.source_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * Stores the source and sets bit 8, the last of the four required bits.
             */
            public Builder setSource(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 8;
                this.source_ = str;
                return this;
            }

            /**
             * Clears bit 8 and restores the default's value.
             */
            public Builder clearSource() {
                this.bitField0_ &= -9;
                this.source_ = NewsProfile.getDefaultInstance().getSource();
                return this;
            }

            public Builder setSourceBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.bitField0_ |= 8;
                this.source_ = byteString;
                return this;
            }
        }

        static {
            // Publishes the default instance before initFields fills its fields, matching the
            // order used by the other message types.
            NewsProfile newsProfile = new NewsProfile(true);
            defaultInstance = newsProfile;
            newsProfile.initFields();
        }

        private NewsProfile(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Leaves fields null; only the static block uses this, and it calls initFields right
         * after.
         */
        private NewsProfile(boolean isDefault) {
        }

        public static NewsProfile getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public NewsProfile getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Loops over tags: 10 id, 18 url, 26 title and 34 source, each marked present and kept as
         * raw bytes. A repeated field keeps its last value.
         */
        private NewsProfile(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            this.bitField0_ |= 1;
                            this.id_ = codedInputStream.readBytes();
                        } else if (readTag == 18) {
                            this.bitField0_ |= 2;
                            this.url_ = codedInputStream.readBytes();
                        } else if (readTag == 26) {
                            this.bitField0_ |= 4;
                            this.title_ = codedInputStream.readBytes();
                        } else if (readTag == 34) {
                            this.bitField0_ |= 8;
                            this.source_ = codedInputStream.readBytes();
                        } else if (!parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Converts a plain I/O failure into InvalidProtocolBufferException
                        // carrying the partial profile.
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            makeExtensionsImmutable();
        }

        @Override
        public Parser<NewsProfile> getParserForType() {
            return PARSER;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }
    }

    /**
     * Read-only accessors shared by NewsProfile and its builder.
     */
    public interface NewsProfileOrBuilder extends MessageLiteOrBuilder {
        String getId();

        ByteString getIdBytes();

        String getSource();

        ByteString getSourceBytes();

        String getTitle();

        ByteString getTitleBytes();

        String getUrl();

        ByteString getUrlBytes();

        boolean hasId();

        boolean hasSource();

        boolean hasTitle();

        boolean hasUrl();
    }

    /**
     * Immutable message with no required scalar fields; it is complete only when every channel
     * entry is complete. Presence bits are avatar 1, uID 2, username 4, nickname 8, userType 16,
     * session 32, domainList 64 and source 128, while channel has no presence bit because it is a
     * list.
     */
    public static final class UserInfo extends GeneratedMessageLite implements UserInfoOrBuilder {
        /**
         * Wire numbers for the nine fields; CHANNEL 7 is the repeated one and shows up as tag 58,
         * once per entry.
         */
        public static final int AVATAR_FIELD_NUMBER = 1;
        public static final int CHANNEL_FIELD_NUMBER = 7;
        public static final int DOMAINLIST_FIELD_NUMBER = 8;
        public static final int NICKNAME_FIELD_NUMBER = 4;
        public static final int SESSION_FIELD_NUMBER = 6;
        public static final int SOURCE_FIELD_NUMBER = 9;
        public static final int UID_FIELD_NUMBER = 2;
        public static final int USERNAME_FIELD_NUMBER = 3;
        public static final int USERTYPE_FIELD_NUMBER = 5;
        private static final UserInfo defaultInstance;
        private static final long serialVersionUID = 0;
        private Object avatar_;
        /**
         * Presence bits for the eight scalar fields. The builder numbers domainList and source one
         * bit higher, and buildPartial shifts them down to these positions.
         */
        private int bitField0_;
        /**
         * Holds the channel entries in wire order; after parsing or buildPartial the list is an
         * unmodifiable wrapper or the shared empty list.
         */
        private List<FeedsChannel> channel_;
        private Object domainList_;
        private Object nickname_;
        private Object session_;
        private Object source_;
        private Object uID_;
        /**
         * A signed 64-bit number read from field 5; 0 both when absent and when explicitly 0.
         */
        private long userType_;
        private Object username_;
        /**
         * Entry point for parsing; the library's parseFrom checks only that each channel entry is
         * complete.
         */
        public static Parser<UserInfo> PARSER = new AbstractParser<UserInfo>() {
            @Override
            public UserInfo parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new UserInfo(codedInputStream, extensionRegistryLite);
            }
        };
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        @Override
        public String getAvatar() {
            Object obj = this.avatar_;
            if (!(obj instanceof String)) {
                ByteString byteString = (ByteString) obj;
                String stringUtf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.avatar_ = stringUtf8;
                    return stringUtf8;
                }
                return stringUtf8;
            }
            return (String) obj;
        }

        @Override
        public ByteString getAvatarBytes() {
            Object obj = this.avatar_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.avatar_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public boolean hasAvatar() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        @Override
        public List<FeedsChannel> getChannelList() {
            return this.channel_;
        }

        /**
         * Exposes the same list typed as the read interface, so callers can treat the entries as
         * FeedsChannelOrBuilder.
         */
        public List<? extends FeedsChannelOrBuilder> getChannelOrBuilderList() {
            return this.channel_;
        }

        /**
         * Returns 0 for a user without channels; the empty list comes from initFields.
         */
        @Override
        public int getChannelCount() {
            return this.channel_.size();
        }

        /**
         * Indexes straight into the list, so an index outside 0 to count-1 throws
         * IndexOutOfBoundsException.
         */
        @Override
        public FeedsChannel getChannel(int i) {
            return this.channel_.get(i);
        }

        public FeedsChannelOrBuilder getChannelOrBuilder(int i) {
            return this.channel_.get(i);
        }

        /**
         * A single string field despite its name; decoded lazily and cached only when valid UTF-8.
         */
        @Override
        public String getDomainList() {
            Object obj = this.domainList_;
            if (!(obj instanceof String)) {
                ByteString byteString = (ByteString) obj;
                String stringUtf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.domainList_ = stringUtf8;
                    return stringUtf8;
                }
                return stringUtf8;
            }
            return (String) obj;
        }

        @Override
        public ByteString getDomainListBytes() {
            Object obj = this.domainList_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.domainList_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        /**
         * Bit 64 here, whereas the builder tracks domainList with bit 128.
         */
        @Override
        public boolean hasDomainList() {
            return (this.bitField0_ & 64) == 64;
        }

        /**
         * Lazy String view of nickname_, field 4.
         */
        @Override
        public String getNickname() {
            Object obj = this.nickname_;
            if (!(obj instanceof String)) {
                ByteString byteString = (ByteString) obj;
                String stringUtf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.nickname_ = stringUtf8;
                    return stringUtf8;
                }
                return stringUtf8;
            }
            return (String) obj;
        }

        @Override
        public ByteString getNicknameBytes() {
            Object obj = this.nickname_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.nickname_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public boolean hasNickname() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Lazy String view of session_, field 6.
         */
        @Override
        public String getSession() {
            Object obj = this.session_;
            if (!(obj instanceof String)) {
                ByteString byteString = (ByteString) obj;
                String stringUtf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.session_ = stringUtf8;
                    return stringUtf8;
                }
                return stringUtf8;
            }
            return (String) obj;
        }

        @Override
        public ByteString getSessionBytes() {
            Object obj = this.session_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.session_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        /**
         * Bit 32 in both the message and the builder.
         */
        @Override
        public boolean hasSession() {
            return (this.bitField0_ & 32) == 32;
        }

        /**
         * Lazy String view of source_, field 9.
         */
        @Override
        public String getSource() {
            Object obj = this.source_;
            if (!(obj instanceof String)) {
                ByteString byteString = (ByteString) obj;
                String stringUtf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.source_ = stringUtf8;
                    return stringUtf8;
                }
                return stringUtf8;
            }
            return (String) obj;
        }

        @Override
        public ByteString getSourceBytes() {
            Object obj = this.source_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.source_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        /**
         * Bit 128 here; the builder keeps source in bit 256.
         */
        @Override
        public boolean hasSource() {
            return (this.bitField0_ & 128) == 128;
        }

        /**
         * Lazy String view of uID_, field 2.
         */
        @Override
        public String getUID() {
            Object obj = this.uID_;
            if (!(obj instanceof String)) {
                ByteString byteString = (ByteString) obj;
                String stringUtf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.uID_ = stringUtf8;
                    return stringUtf8;
                }
                return stringUtf8;
            }
            return (String) obj;
        }

        @Override
        public ByteString getUIDBytes() {
            Object obj = this.uID_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.uID_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public boolean hasUID() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Returns 0 when absent; hasUserType distinguishes that from an explicit 0.
         */
        @Override
        public long getUserType() {
            return this.userType_;
        }

        @Override
        public boolean hasUserType() {
            return (this.bitField0_ & 16) == 16;
        }

        /**
         * Lazy String view of username_, field 3.
         */
        @Override
        public String getUsername() {
            Object obj = this.username_;
            if (!(obj instanceof String)) {
                ByteString byteString = (ByteString) obj;
                String stringUtf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.username_ = stringUtf8;
                    return stringUtf8;
                }
                return stringUtf8;
            }
            return (String) obj;
        }

        @Override
        public ByteString getUsernameBytes() {
            Object obj = this.username_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.username_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public boolean hasUsername() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Sets every string empty, userType to 0 and channel_ to the shared empty list.
         */
        private void initFields() {
            this.avatar_ = "";
            this.uID_ = "";
            this.username_ = "";
            this.nickname_ = "";
            this.userType_ = 0L;
            this.session_ = "";
            this.channel_ = Collections.emptyList();
            this.domainList_ = "";
            this.source_ = "";
        }

        /**
         * Looks only at the channel entries: an empty list returns true, and the first incomplete
         * entry stores 0 and returns false.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                return b == 1;
            }
            for (int i = 0; i < getChannelCount(); i++) {
                if (!getChannel(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Writes scalar fields in number order; the channel entries go between session (6) and
         * domainList (8), each as its own field 7.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeBytes(1, getAvatarBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeBytes(2, getUIDBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeBytes(3, getUsernameBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                codedOutputStream.writeBytes(4, getNicknameBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                codedOutputStream.writeInt64(5, this.userType_);
            }
            if ((this.bitField0_ & 32) == 32) {
                codedOutputStream.writeBytes(6, getSessionBytes());
            }
            // One tag-and-length record per entry, in list order; an empty list writes nothing for
            // field 7.
            for (int i = 0; i < this.channel_.size(); i++) {
                codedOutputStream.writeMessage(7, this.channel_.get(i));
            }
            if ((this.bitField0_ & 64) == 64) {
                codedOutputStream.writeBytes(8, getDomainListBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                codedOutputStream.writeBytes(9, getSourceBytes());
            }
        }

        /**
         * Example: avatar "a" costs 3, userType 7 costs 1+1 = 2 and one channel entry of size 20
         * costs 1+1+20 = 22, giving 27.
         */
        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            // Starts the total with the avatar's size or 0, which has the same effect as the i2 =
            // 0 start in the other messages.
            int computeBytesSize = (this.bitField0_ & 1) == 1 ? CodedOutputStream.computeBytesSize(1, getAvatarBytes()) + 0 : 0;
            if ((this.bitField0_ & 2) == 2) {
                computeBytesSize += CodedOutputStream.computeBytesSize(2, getUIDBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                computeBytesSize += CodedOutputStream.computeBytesSize(3, getUsernameBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                computeBytesSize += CodedOutputStream.computeBytesSize(4, getNicknameBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                computeBytesSize += CodedOutputStream.computeInt64Size(5, this.userType_);
            }
            if ((this.bitField0_ & 32) == 32) {
                computeBytesSize += CodedOutputStream.computeBytesSize(6, getSessionBytes());
            }
            // Adds tag, length prefix and body for each entry; the entries memoize their own sizes
            // on the way.
            for (int i2 = 0; i2 < this.channel_.size(); i2++) {
                computeBytesSize += CodedOutputStream.computeMessageSize(7, this.channel_.get(i2));
            }
            if ((this.bitField0_ & 64) == 64) {
                computeBytesSize += CodedOutputStream.computeBytesSize(8, getDomainListBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                computeBytesSize += CodedOutputStream.computeBytesSize(9, getSourceBytes());
            }
            this.memoizedSerializedSize = computeBytesSize;
            return computeBytesSize;
        }

        /**
         * Forwards to PARSER; parsing fails only when an incomplete channel entry makes
         * isInitialized false.
         */
        public static UserInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static UserInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static UserInfo parseFrom(InputStream inputStream) throws IOException {
            return PARSER.parseFrom(inputStream);
        }

        public static UserInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        /**
         * Reads a varint length prefix first, then exactly that many bytes of UserInfo.
         */
        public static UserInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static UserInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static UserInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static UserInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        /**
         * Starts an empty builder; with no channels it builds successfully at once.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies all present fields and the channel list of the given user into a new builder.
         */
        public static Builder newBuilder(UserInfo userInfo) {
            return newBuilder().mergeFrom(userInfo);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of UserInfo. Bit 64 here means the channel list is a private mutable
         * copy, and this shifts domainList to bit 128 and source to bit 256.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UserInfo, Builder> implements UserInfoOrBuilder {
            private int bitField0_;
            private long userType_;
            private Object avatar_ = "";
            private Object uID_ = "";
            private Object username_ = "";
            private Object nickname_ = "";
            private Object session_ = "";
            /**
             * Starts as the shared empty list; ensureChannelIsMutable replaces it with an
             * ArrayList before the first change.
             */
            private List<FeedsChannel> channel_ = Collections.emptyList();
            private Object domainList_ = "";
            private Object source_ = "";

            private static Builder create() {
                return new Builder();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Besides resetting every field, it drops the channel list and clears bit 64, so the
             * next channel edit allocates a fresh list. The masks run from -2 (~1) to -257 (~256).
             */
            @Override
            public Builder clear() {
                super.clear();
                this.avatar_ = "";
                int i = this.bitField0_ & (-2);
                this.bitField0_ = i;
                this.uID_ = "";
                this.bitField0_ = i & (-3);
                this.username_ = "";
                this.bitField0_ &= -5;
                this.nickname_ = "";
                this.bitField0_ &= -9;
                this.userType_ = 0L;
                this.bitField0_ &= -17;
                this.session_ = "";
                this.bitField0_ &= -33;
                this.channel_ = Collections.emptyList();
                this.bitField0_ &= -65;
                this.domainList_ = "";
                this.bitField0_ &= -129;
                this.source_ = "";
                this.bitField0_ &= -257;
                return this;
            }

            /**
             * Snapshots the state via buildPartial; the builder's channel list is frozen and
             * shared, and the next edit on either builder copies it first.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public UserInfo getDefaultInstanceForType() {
                return UserInfo.getDefaultInstance();
            }

            /**
             * Throws the library's uninitialized-message exception only when some channel entry is
             * incomplete.
             */
            @Override
            public UserInfo build() {
                UserInfo buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            /**
             * Copies values and remaps presence bits into the message layout. Example: builder
             * bits 0b100100001 (avatar, domainList, source) become message bits 0b11000001.
             */
            @Override
            public UserInfo buildPartial() {
                UserInfo userInfo = new UserInfo(this);
                int i = this.bitField0_;
                int i2 = (i & 1) != 1 ? 0 : 1;
                userInfo.avatar_ = this.avatar_;
                if ((i & 2) == 2) {
                    i2 |= 2;
                }
                userInfo.uID_ = this.uID_;
                if ((i & 4) == 4) {
                    i2 |= 4;
                }
                userInfo.username_ = this.username_;
                if ((i & 8) == 8) {
                    i2 |= 8;
                }
                userInfo.nickname_ = this.nickname_;
                if ((i & 16) == 16) {
                    i2 |= 16;
                }
                userInfo.userType_ = this.userType_;
                if ((i & 32) == 32) {
                    i2 |= 32;
                }
                userInfo.session_ = this.session_;
                // Freezes the builder's own list and clears its bit, so the built message and the
                // builder share one list and the next builder edit copies it instead of changing
                // the message.
                if ((this.bitField0_ & 64) == 64) {
                    this.channel_ = Collections.unmodifiableList(this.channel_);
                    this.bitField0_ &= -65;
                }
                userInfo.channel_ = this.channel_;
                // The builder's domainList bit 128 becomes message bit 64.
                if ((i & 128) == 128) {
                    i2 |= 64;
                }
                userInfo.domainList_ = this.domainList_;
                // The builder's source bit 256 becomes message bit 128.
                if ((i & 256) == 256) {
                    i2 |= 128;
                }
                userInfo.source_ = this.source_;
                userInfo.bitField0_ = i2;
                return userInfo;
            }

            /**
             * Overwrites present scalar fields and appends channel entries. Example: builder
             * channels [A] merged with a user holding [B, C] give [A, B, C]; duplicates are kept.
             */
            @Override
            public Builder mergeFrom(UserInfo userInfo) {
                if (userInfo == UserInfo.getDefaultInstance()) {
                    return this;
                }
                if (userInfo.hasAvatar()) {
                    this.bitField0_ |= 1;
                    this.avatar_ = userInfo.avatar_;
                }
                if (userInfo.hasUID()) {
                    this.bitField0_ |= 2;
                    this.uID_ = userInfo.uID_;
                }
                if (userInfo.hasUsername()) {
                    this.bitField0_ |= 4;
                    this.username_ = userInfo.username_;
                }
                if (userInfo.hasNickname()) {
                    this.bitField0_ |= 8;
                    this.nickname_ = userInfo.nickname_;
                }
                if (userInfo.hasUserType()) {
                    setUserType(userInfo.getUserType());
                }
                if (userInfo.hasSession()) {
                    this.bitField0_ |= 32;
                    this.session_ = userInfo.session_;
                }
                // An empty incoming list changes nothing, so merging never removes channels.
                if (!userInfo.channel_.isEmpty()) {
                    if (this.channel_.isEmpty()) {
                        // Adopts the other message's list without copying and clears bit 64, so
                        // the next edit copies it instead of changing the other message.
                        this.channel_ = userInfo.channel_;
                        this.bitField0_ &= -65;
                    } else {
                        // Makes sure the list is a private ArrayList before appending, since the
                        // current one may be shared or unmodifiable.
                        ensureChannelIsMutable();
                        this.channel_.addAll(userInfo.channel_);
                    }
                }
                if (userInfo.hasDomainList()) {
                    this.bitField0_ |= 128;
                    this.domainList_ = userInfo.domainList_;
                }
                if (userInfo.hasSource()) {
                    this.bitField0_ |= 256;
                    this.source_ = userInfo.source_;
                }
                return this;
            }

            /**
             * Recomputed each time: true for an empty list, otherwise only when every entry passes
             * its own check.
             */
            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getChannelCount(); i++) {
                    if (!getChannel(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses one user and merges it in, appending its channel entries; on error, the
             * partial result read so far is merged before the exception is rethrown.
             */
            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                UserInfo unfinished = null;
                UserInfo parsed;
                try {
                    try {
                        parsed = UserInfo.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (UserInfo) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable e) {
                    // keep whatever was read before the failure
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw e;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public boolean hasAvatar() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Decodes and caches unconditionally, unlike the message getter.
             */
            @Override
            public String getAvatar() {
                Object obj = this.avatar_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.avatar_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getAvatarBytes() {
                Object obj = this.avatar_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.avatar_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * Stores the avatar and sets bit 1; null throws before any change.
             */
            public Builder setAvatar(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 1;
                this.avatar_ = str;
                return this;
            }

            /**
             * Clears bit 1 and restores the default's value.
             */
            public Builder clearAvatar() {
                this.bitField0_ &= -2;
                this.avatar_ = UserInfo.getDefaultInstance().getAvatar();
                return this;
            }

            public Builder setAvatarBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.bitField0_ |= 1;
                this.avatar_ = byteString;
                return this;
            }

            @Override
            public boolean hasUID() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public String getUID() {
                Object obj = this.uID_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.uID_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getUIDBytes() {
                Object obj = this.uID_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.uID_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * Stores the uID and sets bit 2.
             */
            public Builder setUID(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 2;
                this.uID_ = str;
                return this;
            }

            public Builder clearUID() {
                this.bitField0_ &= -3;
                this.uID_ = UserInfo.getDefaultInstance().getUID();
                return this;
            }

            public Builder setUIDBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.bitField0_ |= 2;
                this.uID_ = byteString;
                return this;
            }

            @Override
            public boolean hasUsername() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public String getUsername() {
                Object obj = this.username_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.username_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getUsernameBytes() {
                Object obj = this.username_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.username_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * Stores the username and sets bit 4.
             */
            public Builder setUsername(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 4;
                this.username_ = str;
                return this;
            }

            public Builder clearUsername() {
                this.bitField0_ &= -5;
                this.username_ = UserInfo.getDefaultInstance().getUsername();
                return this;
            }

            public Builder setUsernameBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.bitField0_ |= 4;
                this.username_ = byteString;
                return this;
            }

            @Override
            public boolean hasNickname() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public String getNickname() {
                Object obj = this.nickname_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.nickname_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getNicknameBytes() {
                Object obj = this.nickname_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.nickname_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * Stores the nickname and sets bit 8.
             */
            public Builder setNickname(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 8;
                this.nickname_ = str;
                return this;
            }

            public Builder clearNickname() {
                this.bitField0_ &= -9;
                this.nickname_ = UserInfo.getDefaultInstance().getNickname();
                return this;
            }

            public Builder setNicknameBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.bitField0_ |= 8;
                this.nickname_ = byteString;
                return this;
            }

            @Override
            public boolean hasUserType() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public long getUserType() {
                return this.userType_;
            }

            /**
             * Any long value, 0 included, sets bit 16 and is written as field 5.
             */
            public Builder setUserType(long value) {
                this.bitField0_ |= 16;
                this.userType_ = value;
                return this;
            }

            public Builder clearUserType() {
                this.bitField0_ &= -17;
                this.userType_ = 0L;
                return this;
            }

            @Override
            public boolean hasSession() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override
            public String getSession() {
                Object obj = this.session_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.session_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getSessionBytes() {
                Object obj = this.session_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.session_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * Stores the session and sets bit 32.
             */
            public Builder setSession(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 32;
                this.session_ = str;
                return this;
            }

            public Builder clearSession() {
                this.bitField0_ &= -33;
                this.session_ = UserInfo.getDefaultInstance().getSession();
                return this;
            }

            public Builder setSessionBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.bitField0_ |= 32;
                this.session_ = byteString;
                return this;
            }

            /**
             * Copy-on-write step: when bit 64 is off the list may be shared or unmodifiable, so it
             * is copied into a new ArrayList and the bit set. Every method that changes the list
             * calls this first.
             */
            private void ensureChannelIsMutable() {
                if ((this.bitField0_ & 64) != 64) {
                    this.channel_ = new ArrayList<>(this.channel_);
                    this.bitField0_ |= 64;
                }
            }

            /**
             * Returns a read-only wrapper, so callers cannot change the builder's list through it.
             */
            @Override
            public List<FeedsChannel> getChannelList() {
                return Collections.unmodifiableList(this.channel_);
            }

            @Override
            public int getChannelCount() {
                return this.channel_.size();
            }

            @Override
            public FeedsChannel getChannel(int i) {
                return this.channel_.get(i);
            }

            /**
             * Replaces the entry at index i; an index outside the list throws
             * IndexOutOfBoundsException after the list has been made mutable.
             */
            public Builder setChannel(int i, FeedsChannel feedsChannel) {
                Objects.requireNonNull(feedsChannel);
                ensureChannelIsMutable();
                this.channel_.set(i, feedsChannel);
                return this;
            }

            /**
             * Builds the entry first, which throws when any of its eight required fields is
             * missing.
             */
            public Builder setChannel(int i, FeedsChannel.Builder builder) {
                ensureChannelIsMutable();
                this.channel_.set(i, builder.build());
                return this;
            }

            /**
             * Appends at the end; null throws before the list is copied.
             */
            public Builder addChannel(FeedsChannel feedsChannel) {
                Objects.requireNonNull(feedsChannel);
                ensureChannelIsMutable();
                this.channel_.add(feedsChannel);
                return this;
            }

            /**
             * Inserts at index i and shifts later entries right; index equal to the size appends.
             */
            public Builder addChannel(int i, FeedsChannel feedsChannel) {
                Objects.requireNonNull(feedsChannel);
                ensureChannelIsMutable();
                this.channel_.add(i, feedsChannel);
                return this;
            }

            /**
             * Builds the nested entry, which throws when it is incomplete, then appends it.
             */
            public Builder addChannel(FeedsChannel.Builder builder) {
                ensureChannelIsMutable();
                this.channel_.add(builder.build());
                return this;
            }

            public Builder addChannel(int i, FeedsChannel.Builder builder) {
                ensureChannelIsMutable();
                this.channel_.add(i, builder.build());
                return this;
            }

            /**
             * Makes the list mutable and appends every element of the iterable in iteration order
             * through the library's addAll helper.
             */
            public Builder addAllChannel(Iterable<? extends FeedsChannel> iterable) {
                ensureChannelIsMutable();
                GeneratedMessageLite.Builder.addAll(iterable, this.channel_);
                return this;
            }

            /**
             * Returns to the shared empty list and clears bit 64, so no copy is made until the
             * next addition.
             */
            public Builder clearChannel() {
                this.channel_ = Collections.emptyList();
                this.bitField0_ &= -65;
                return this;
            }

            /**
             * Removes the entry at index i and shifts later ones left; a bad index throws
             * IndexOutOfBoundsException.
             */
            public Builder removeChannel(int i) {
                ensureChannelIsMutable();
                this.channel_.remove(i);
                return this;
            }

            @Override
            public boolean hasDomainList() {
                return (this.bitField0_ & 128) == 128;
            }

            @Override
            public String getDomainList() {
                Object obj = this.domainList_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.domainList_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getDomainListBytes() {
                Object obj = this.domainList_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.domainList_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * Sets builder bit 128, which buildPartial turns into message bit 64.
             */
            public Builder setDomainList(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 128;
                this.domainList_ = str;
                return this;
            }

            /**
             * Clears builder bit 128 and restores the default's value.
             */
            public Builder clearDomainList() {
                this.bitField0_ &= -129;
                this.domainList_ = UserInfo.getDefaultInstance().getDomainList();
                return this;
            }

            public Builder setDomainListBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.bitField0_ |= 128;
                this.domainList_ = byteString;
                return this;
            }

            @Override
            public boolean hasSource() {
                return (this.bitField0_ & 256) == 256;
            }

            @Override
            public String getSource() {
                Object obj = this.source_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.source_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getSourceBytes() {
                Object obj = this.source_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.source_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * Sets builder bit 256, which buildPartial turns into message bit 128.
             */
            public Builder setSource(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 256;
                this.source_ = str;
                return this;
            }

            /**
             * Clears bit 256 and restores the default's empty source.
             */
            public Builder clearSource() {
                this.bitField0_ &= -257;
                this.source_ = UserInfo.getDefaultInstance().getSource();
                return this;
            }

            public Builder setSourceBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.bitField0_ |= 256;
                this.source_ = byteString;
                return this;
            }
        }

        static {
            // Publishes the default before initFields, in the same order used for the other
            // message types.
            UserInfo userInfo = new UserInfo(true);
            defaultInstance = userInfo;
            userInfo.initFields();
        }

        private UserInfo(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Leaves fields null; the static block fills them with initFields.
         */
        private UserInfo(boolean isDefault) {
        }

        public static UserInfo getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public UserInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tags 10, 18, 26, 34 for the strings, 40 for userType, 50 for session, 58 for a
         * channel entry, 66 for domainList and 74 for source. The local i tracks whether channel_
         * was replaced by a fresh list, since the message's own bits have no slot for it.
         */
        private UserInfo(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            int i = 0;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            this.bitField0_ |= 1;
                            this.avatar_ = codedInputStream.readBytes();
                        } else if (readTag == 18) {
                            this.bitField0_ |= 2;
                            this.uID_ = codedInputStream.readBytes();
                        } else if (readTag == 26) {
                            this.bitField0_ |= 4;
                            this.username_ = codedInputStream.readBytes();
                        } else if (readTag == 34) {
                            this.bitField0_ |= 8;
                            this.nickname_ = codedInputStream.readBytes();
                        } else if (readTag == 40) {
                            this.bitField0_ |= 16;
                            this.userType_ = codedInputStream.readInt64();
                        } else if (readTag == 50) {
                            this.bitField0_ |= 32;
                            this.session_ = codedInputStream.readBytes();
                        } else if (readTag == 58) {
                            // Allocates a list on the first entry only, so a user without channels
                            // keeps the shared empty list from initFields.
                            if ((i & 64) != 64) {
                                this.channel_ = new ArrayList<>();
                                i |= 64;
                            }
                            // Each tag 58 appends one entry, so the list keeps wire order and
                            // allows any number of entries.
                            this.channel_.add(codedInputStream.readMessage(FeedsChannel.PARSER, extensionRegistryLite));
                        } else if (readTag == 66) {
                            this.bitField0_ |= 64;
                            this.domainList_ = codedInputStream.readBytes();
                        } else if (readTag == 74) {
                            this.bitField0_ |= 128;
                            this.source_ = codedInputStream.readBytes();
                        } else if (!parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    // Wraps the list on the error path too, so the partial user attached to the
                    // exception is not left with a writable list.
                    if ((i & 64) == 64) {
                        this.channel_ = Collections.unmodifiableList(this.channel_);
                    }
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            // Freezes the list once parsing ends, so the finished message exposes an unmodifiable
            // list.
            if ((i & 64) == 64) {
                this.channel_ = Collections.unmodifiableList(this.channel_);
            }
            makeExtensionsImmutable();
        }

        @Override
        public Parser<UserInfo> getParserForType() {
            return PARSER;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }
    }

    /**
     * Read-only accessors shared by UserInfo and its builder; channel mutators exist only on the
     * builder.
     */
    public interface UserInfoOrBuilder extends MessageLiteOrBuilder {
        String getAvatar();

        ByteString getAvatarBytes();

        FeedsChannel getChannel(int i);

        int getChannelCount();

        List<FeedsChannel> getChannelList();

        String getDomainList();

        ByteString getDomainListBytes();

        String getNickname();

        ByteString getNicknameBytes();

        String getSession();

        ByteString getSessionBytes();

        String getSource();

        ByteString getSourceBytes();

        String getUID();

        ByteString getUIDBytes();

        long getUserType();

        String getUsername();

        ByteString getUsernameBytes();

        boolean hasAvatar();

        boolean hasDomainList();

        boolean hasNickname();

        boolean hasSession();

        boolean hasSource();

        boolean hasUID();

        boolean hasUserType();

        boolean hasUsername();
    }

    /**
     * Immutable message with presence bits fromId 1, channel 2, name 4, type 8,
     * isDefaultSubscribed 16, isRemovable 32, source 64 and needChannel 128. All eight fields are
     * required, so a missing one makes the enclosing UserInfo incomplete as well.
     */
    public static final class FeedsChannel extends GeneratedMessageLite implements FeedsChannelOrBuilder {
        /**
         * Wire numbers; the string fields use length-delimited tags 10, 18, 26, 34 and 58, and the
         * booleans use varint tags 40, 48 and 64.
         */
        public static final int CHANNEL_FIELD_NUMBER = 2;
        public static final int FROMID_FIELD_NUMBER = 1;
        public static final int ISDEFAULTSUBSCRIBED_FIELD_NUMBER = 5;
        public static final int ISREMOVABLE_FIELD_NUMBER = 6;
        public static final int NAME_FIELD_NUMBER = 3;
        public static final int NEEDCHANNEL_FIELD_NUMBER = 8;
        public static final int SOURCE_FIELD_NUMBER = 7;
        public static final int TYPE_FIELD_NUMBER = 4;
        private static final FeedsChannel defaultInstance;
        private static final long serialVersionUID = 0;
        private Object channel_;
        /**
         * Presence bits; for the booleans the bit is what tells an explicit false from an absent
         * value.
         */
        private int bitField0_;
        private Object fromId_;
        /**
         * The three booleans default to false; their presence bits carry whether they were set.
         */
        private boolean isDefaultSubscribed_;
        private boolean isRemovable_;
        private boolean needChannel_;
        private Object name_;
        private Object source_;
        private Object type_;
        /**
         * Parsing entry point; the library's parseFrom rejects an entry missing any of its eight
         * fields.
         */
        public static Parser<FeedsChannel> PARSER = new AbstractParser<FeedsChannel>() {
            @Override
            public FeedsChannel parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new FeedsChannel(codedInputStream, extensionRegistryLite);
            }
        };
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        /**
         * Lazy String view of channel_, field 2, cached only for valid UTF-8.
         */
        @Override
        public String getChannel() {
            Object obj = this.channel_;
            if (!(obj instanceof String)) {
                ByteString byteString = (ByteString) obj;
                String stringUtf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.channel_ = stringUtf8;
                    return stringUtf8;
                }
                return stringUtf8;
            }
            return (String) obj;
        }

        @Override
        public ByteString getChannelBytes() {
            Object obj = this.channel_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.channel_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public boolean hasChannel() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Lazy String view of fromId_, field 1.
         */
        @Override
        public String getFromId() {
            Object obj = this.fromId_;
            if (!(obj instanceof String)) {
                ByteString byteString = (ByteString) obj;
                String stringUtf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.fromId_ = stringUtf8;
                    return stringUtf8;
                }
                return stringUtf8;
            }
            return (String) obj;
        }

        @Override
        public ByteString getFromIdBytes() {
            Object obj = this.fromId_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.fromId_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public boolean hasFromId() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Returns false both for an explicit false and for an absent field; hasIsDefaultSubscribed
         * tells them apart.
         */
        @Override
        public boolean getIsDefaultSubscribed() {
            return this.isDefaultSubscribed_;
        }

        @Override
        public boolean hasIsDefaultSubscribed() {
            return (this.bitField0_ & 16) == 16;
        }

        /**
         * Returns false when absent; hasIsRemovable reports whether it was set.
         */
        @Override
        public boolean getIsRemovable() {
            return this.isRemovable_;
        }

        @Override
        public boolean hasIsRemovable() {
            return (this.bitField0_ & 32) == 32;
        }

        /**
         * Returns false when absent; hasNeedChannel, bit 128, reports whether it was set.
         */
        @Override
        public boolean getNeedChannel() {
            return this.needChannel_;
        }

        @Override
        public boolean hasNeedChannel() {
            return (this.bitField0_ & 128) == 128;
        }

        /**
         * Lazy String view of name_, field 3.
         */
        @Override
        public String getName() {
            Object obj = this.name_;
            if (!(obj instanceof String)) {
                ByteString byteString = (ByteString) obj;
                String stringUtf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.name_ = stringUtf8;
                    return stringUtf8;
                }
                return stringUtf8;
            }
            return (String) obj;
        }

        @Override
        public ByteString getNameBytes() {
            Object obj = this.name_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.name_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public boolean hasName() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Lazy String view of source_, field 7, whose presence bit is 64.
         */
        @Override
        public String getSource() {
            Object obj = this.source_;
            if (!(obj instanceof String)) {
                ByteString byteString = (ByteString) obj;
                String stringUtf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.source_ = stringUtf8;
                    return stringUtf8;
                }
                return stringUtf8;
            }
            return (String) obj;
        }

        @Override
        public ByteString getSourceBytes() {
            Object obj = this.source_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.source_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public boolean hasSource() {
            return (this.bitField0_ & 64) == 64;
        }

        /**
         * Lazy String view of type_, field 4.
         */
        @Override
        public String getType() {
            Object obj = this.type_;
            if (!(obj instanceof String)) {
                ByteString byteString = (ByteString) obj;
                String stringUtf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.type_ = stringUtf8;
                    return stringUtf8;
                }
                return stringUtf8;
            }
            return (String) obj;
        }

        @Override
        public ByteString getTypeBytes() {
            Object obj = this.type_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.type_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public boolean hasType() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Sets strings empty and booleans false for the default instance and before parsing.
         */
        private void initFields() {
            this.fromId_ = "";
            this.channel_ = "";
            this.name_ = "";
            this.type_ = "";
            this.isDefaultSubscribed_ = false;
            this.isRemovable_ = false;
            this.source_ = "";
            this.needChannel_ = false;
        }

        /**
         * Requires all eight fields in field-number order; the first missing one stores 0 and
         * returns false.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                return b == 1;
            } else if (!hasFromId()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasChannel()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasName()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasType()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasIsDefaultSubscribed()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasIsRemovable()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasSource()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasNeedChannel()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            } else {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }

        /**
         * Writes present fields in number order; each boolean takes one tag byte and one value
         * byte.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeBytes(1, getFromIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeBytes(2, getChannelBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeBytes(3, getNameBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                codedOutputStream.writeBytes(4, getTypeBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                codedOutputStream.writeBool(5, this.isDefaultSubscribed_);
            }
            if ((this.bitField0_ & 32) == 32) {
                codedOutputStream.writeBool(6, this.isRemovable_);
            }
            if ((this.bitField0_ & 64) == 64) {
                codedOutputStream.writeBytes(7, getSourceBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                codedOutputStream.writeBool(8, this.needChannel_);
            }
        }

        /**
         * Example: five one-character strings at 3 bytes each plus three booleans at 2 bytes each
         * give 15 + 6 = 21.
         */
        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int computeBytesSize = (this.bitField0_ & 1) == 1 ? CodedOutputStream.computeBytesSize(1, getFromIdBytes()) + 0 : 0;
            if ((this.bitField0_ & 2) == 2) {
                computeBytesSize += CodedOutputStream.computeBytesSize(2, getChannelBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                computeBytesSize += CodedOutputStream.computeBytesSize(3, getNameBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                computeBytesSize += CodedOutputStream.computeBytesSize(4, getTypeBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                computeBytesSize += CodedOutputStream.computeBoolSize(5, this.isDefaultSubscribed_);
            }
            if ((this.bitField0_ & 32) == 32) {
                computeBytesSize += CodedOutputStream.computeBoolSize(6, this.isRemovable_);
            }
            if ((this.bitField0_ & 64) == 64) {
                computeBytesSize += CodedOutputStream.computeBytesSize(7, getSourceBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                computeBytesSize += CodedOutputStream.computeBoolSize(8, this.needChannel_);
            }
            this.memoizedSerializedSize = computeBytesSize;
            return computeBytesSize;
        }

        /**
         * Forwards to PARSER; a missing required field makes the library's parseFrom throw.
         */
        public static FeedsChannel parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static FeedsChannel parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static FeedsChannel parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FeedsChannel parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static FeedsChannel parseFrom(InputStream inputStream) throws IOException {
            return PARSER.parseFrom(inputStream);
        }

        public static FeedsChannel parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static FeedsChannel parseDelimitedFrom(InputStream inputStream) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static FeedsChannel parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static FeedsChannel parseFrom(CodedInputStream codedInputStream) throws IOException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static FeedsChannel parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        /**
         * Starts an empty builder; build fails until all eight fields are set.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(FeedsChannel feedsChannel) {
            return newBuilder().mergeFrom(feedsChannel);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of FeedsChannel with the same bit layout as the message.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<FeedsChannel, Builder> implements FeedsChannelOrBuilder {
            private int bitField0_;
            private boolean isDefaultSubscribed_;
            private boolean isRemovable_;
            private boolean needChannel_;
            private Object fromId_ = "";
            private Object channel_ = "";
            private Object name_ = "";
            private Object type_ = "";
            private Object source_ = "";

            private static Builder create() {
                return new Builder();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Resets each field and clears bits 1 through 128 one mask at a time, -2 down to -129.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.fromId_ = "";
                this.bitField0_ &= -2;
                this.channel_ = "";
                this.bitField0_ &= -3;
                this.name_ = "";
                this.bitField0_ &= -5;
                this.type_ = "";
                this.bitField0_ &= -9;
                this.isDefaultSubscribed_ = false;
                this.bitField0_ &= -17;
                this.isRemovable_ = false;
                this.bitField0_ &= -33;
                this.source_ = "";
                this.bitField0_ &= -65;
                this.needChannel_ = false;
                this.bitField0_ &= -129;
                return this;
            }

            /**
             * Copies the current state through buildPartial, so incomplete entries can still be
             * cloned.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public FeedsChannel getDefaultInstanceForType() {
                return FeedsChannel.getDefaultInstance();
            }

            /**
             * Throws the library's uninitialized-message exception unless all eight fields are
             * set.
             */
            @Override
            public FeedsChannel build() {
                FeedsChannel buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            /**
             * Copies every value and presence bit into a new message without validation.
             */
            @Override
            public FeedsChannel buildPartial() {
                FeedsChannel feedsChannel = new FeedsChannel(this);
                int i = this.bitField0_;
                int i2 = (i & 1) != 1 ? 0 : 1;
                feedsChannel.fromId_ = this.fromId_;
                if ((i & 2) == 2) {
                    i2 |= 2;
                }
                feedsChannel.channel_ = this.channel_;
                if ((i & 4) == 4) {
                    i2 |= 4;
                }
                feedsChannel.name_ = this.name_;
                if ((i & 8) == 8) {
                    i2 |= 8;
                }
                feedsChannel.type_ = this.type_;
                if ((i & 16) == 16) {
                    i2 |= 16;
                }
                feedsChannel.isDefaultSubscribed_ = this.isDefaultSubscribed_;
                if ((i & 32) == 32) {
                    i2 |= 32;
                }
                feedsChannel.isRemovable_ = this.isRemovable_;
                if ((i & 64) == 64) {
                    i2 |= 64;
                }
                feedsChannel.source_ = this.source_;
                if ((i & 128) == 128) {
                    i2 |= 128;
                }
                feedsChannel.needChannel_ = this.needChannel_;
                feedsChannel.bitField0_ = i2;
                return feedsChannel;
            }

            /**
             * Copies each present field from the other entry; the booleans go through their
             * setters, so an explicit false overwrites a true held by the builder.
             */
            @Override
            public Builder mergeFrom(FeedsChannel feedsChannel) {
                if (feedsChannel == FeedsChannel.getDefaultInstance()) {
                    return this;
                }
                if (feedsChannel.hasFromId()) {
                    this.bitField0_ |= 1;
                    this.fromId_ = feedsChannel.fromId_;
                }
                if (feedsChannel.hasChannel()) {
                    this.bitField0_ |= 2;
                    this.channel_ = feedsChannel.channel_;
                }
                if (feedsChannel.hasName()) {
                    this.bitField0_ |= 4;
                    this.name_ = feedsChannel.name_;
                }
                if (feedsChannel.hasType()) {
                    this.bitField0_ |= 8;
                    this.type_ = feedsChannel.type_;
                }
                if (feedsChannel.hasIsDefaultSubscribed()) {
                    setIsDefaultSubscribed(feedsChannel.getIsDefaultSubscribed());
                }
                if (feedsChannel.hasIsRemovable()) {
                    setIsRemovable(feedsChannel.getIsRemovable());
                }
                if (feedsChannel.hasSource()) {
                    this.bitField0_ |= 64;
                    this.source_ = feedsChannel.source_;
                }
                if (feedsChannel.hasNeedChannel()) {
                    setNeedChannel(feedsChannel.getNeedChannel());
                }
                return this;
            }

            /**
             * Recomputed on every call; true only with all eight bits set.
             */
            @Override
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
                return hasNeedChannel();
            }

            /**
             * Parses one entry from the stream and merges it; on error the fields read before the
             * failure are merged and the exception rethrown.
             */
            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                FeedsChannel unfinished = null;
                FeedsChannel parsed;
                try {
                    try {
                        parsed = FeedsChannel.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (FeedsChannel) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable e) {
                    // keep whatever was read before the failure
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw e;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public boolean hasFromId() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Decodes and caches unconditionally, even for invalid UTF-8.
             */
            @Override
            public String getFromId() {
                Object obj = this.fromId_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.fromId_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getFromIdBytes() {
                Object obj = this.fromId_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.fromId_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * Stores the fromId and sets bit 1; null throws before any change.
             */
            public Builder setFromId(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 1;
                this.fromId_ = str;
                return this;
            }

            /**
             * Clears bit 1, which blocks build until a fromId is set again.
             */
            public Builder clearFromId() {
                this.bitField0_ &= -2;
                this.fromId_ = FeedsChannel.getDefaultInstance().getFromId();
                return this;
            }

            public Builder setFromIdBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.bitField0_ |= 1;
                this.fromId_ = byteString;
                return this;
            }

            @Override
            public boolean hasChannel() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public String getChannel() {
                Object obj = this.channel_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.channel_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getChannelBytes() {
                Object obj = this.channel_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.channel_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * Stores the channel string and sets bit 2.
             */
            public Builder setChannel(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 2;
                this.channel_ = str;
                return this;
            }

            public Builder clearChannel() {
                this.bitField0_ &= -3;
                this.channel_ = FeedsChannel.getDefaultInstance().getChannel();
                return this;
            }

            public Builder setChannelBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.bitField0_ |= 2;
                this.channel_ = byteString;
                return this;
            }

            @Override
            public boolean hasName() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public String getName() {
                Object obj = this.name_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.name_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getNameBytes() {
                Object obj = this.name_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.name_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * Stores the name and sets bit 4.
             */
            public Builder setName(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 4;
                this.name_ = str;
                return this;
            }

            public Builder clearName() {
                this.bitField0_ &= -5;
                this.name_ = FeedsChannel.getDefaultInstance().getName();
                return this;
            }

            public Builder setNameBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.bitField0_ |= 4;
                this.name_ = byteString;
                return this;
            }

            @Override
            public boolean hasType() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public String getType() {
                Object obj = this.type_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.type_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getTypeBytes() {
                Object obj = this.type_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.type_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * Stores the type and sets bit 8.
             */
            public Builder setType(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 8;
                this.type_ = str;
                return this;
            }

            public Builder clearType() {
                this.bitField0_ &= -9;
                this.type_ = FeedsChannel.getDefaultInstance().getType();
                return this;
            }

            public Builder setTypeBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.bitField0_ |= 8;
                this.type_ = byteString;
                return this;
            }

            @Override
            public boolean hasIsDefaultSubscribed() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public boolean getIsDefaultSubscribed() {
                return this.isDefaultSubscribed_;
            }

            /**
             * Sets bit 16 even for false, which satisfies the required-field check.
             */
            public Builder setIsDefaultSubscribed(boolean value) {
                this.bitField0_ |= 16;
                this.isDefaultSubscribed_ = value;
                return this;
            }

            /**
             * Clears bit 16 and resets the value to false; build then fails until it is set again.
             */
            public Builder clearIsDefaultSubscribed() {
                this.bitField0_ &= -17;
                this.isDefaultSubscribed_ = false;
                return this;
            }

            @Override
            public boolean hasIsRemovable() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override
            public boolean getIsRemovable() {
                return this.isRemovable_;
            }

            /**
             * Sets bit 32 for either value.
             */
            public Builder setIsRemovable(boolean value) {
                this.bitField0_ |= 32;
                this.isRemovable_ = value;
                return this;
            }

            public Builder clearIsRemovable() {
                this.bitField0_ &= -33;
                this.isRemovable_ = false;
                return this;
            }

            @Override
            public boolean hasSource() {
                return (this.bitField0_ & 64) == 64;
            }

            @Override
            public String getSource() {
                Object obj = this.source_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.source_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getSourceBytes() {
                Object obj = this.source_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.source_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * Stores the source and sets bit 64.
             */
            public Builder setSource(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 64;
                this.source_ = str;
                return this;
            }

            public Builder clearSource() {
                this.bitField0_ &= -65;
                this.source_ = FeedsChannel.getDefaultInstance().getSource();
                return this;
            }

            public Builder setSourceBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.bitField0_ |= 64;
                this.source_ = byteString;
                return this;
            }

            @Override
            public boolean hasNeedChannel() {
                return (this.bitField0_ & 128) == 128;
            }

            @Override
            public boolean getNeedChannel() {
                return this.needChannel_;
            }

            /**
             * Sets bit 128 for either value; this is the last required field in the check order.
             */
            public Builder setNeedChannel(boolean value) {
                this.bitField0_ |= 128;
                this.needChannel_ = value;
                return this;
            }

            public Builder clearNeedChannel() {
                this.bitField0_ &= -129;
                this.needChannel_ = false;
                return this;
            }
        }

        static {
            // Publishes the default before filling it, matching the other message types.
            FeedsChannel feedsChannel = new FeedsChannel(true);
            defaultInstance = feedsChannel;
            feedsChannel.initFields();
        }

        private FeedsChannel(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private FeedsChannel(boolean isDefault) {
        }

        public static FeedsChannel getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public FeedsChannel getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tags until the input ends: strings for 10, 18, 26, 34 and 58, booleans for 40, 48
         * and 64. A repeated field keeps the last value read.
         */
        private FeedsChannel(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            this.bitField0_ |= 1;
                            this.fromId_ = codedInputStream.readBytes();
                        } else if (readTag == 18) {
                            this.bitField0_ |= 2;
                            this.channel_ = codedInputStream.readBytes();
                        } else if (readTag == 26) {
                            this.bitField0_ |= 4;
                            this.name_ = codedInputStream.readBytes();
                        } else if (readTag == 34) {
                            this.bitField0_ |= 8;
                            this.type_ = codedInputStream.readBytes();
                        } else if (readTag == 40) {
                            this.bitField0_ |= 16;
                            // readBool treats any nonzero varint as true.
                            this.isDefaultSubscribed_ = codedInputStream.readBool();
                        } else if (readTag == 48) {
                            this.bitField0_ |= 32;
                            this.isRemovable_ = codedInputStream.readBool();
                        } else if (readTag == 58) {
                            this.bitField0_ |= 64;
                            this.source_ = codedInputStream.readBytes();
                        } else if (readTag == 64) {
                            this.bitField0_ |= 128;
                            this.needChannel_ = codedInputStream.readBool();
                        } else if (!parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Wraps a plain I/O failure into InvalidProtocolBufferException carrying
                        // the partial entry.
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            makeExtensionsImmutable();
        }

        @Override
        public Parser<FeedsChannel> getParserForType() {
            return PARSER;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }
    }

    /**
     * Read-only accessors shared by FeedsChannel and its builder.
     */
    public interface FeedsChannelOrBuilder extends MessageLiteOrBuilder {
        String getChannel();

        ByteString getChannelBytes();

        String getFromId();

        ByteString getFromIdBytes();

        boolean getIsDefaultSubscribed();

        boolean getIsRemovable();

        String getName();

        ByteString getNameBytes();

        boolean getNeedChannel();

        String getSource();

        ByteString getSourceBytes();

        String getType();

        ByteString getTypeBytes();

        boolean hasChannel();

        boolean hasFromId();

        boolean hasIsDefaultSubscribed();

        boolean hasIsRemovable();

        boolean hasName();

        boolean hasNeedChannel();

        boolean hasSource();

        boolean hasType();
    }

    /**
     * Immutable message holding three required counters, left, total and newCounts (bits 1, 2 and
     * 4), and a list of UpNotice entries without a presence bit. It is complete only when the
     * three counters are present and every entry is complete.
     */
    public static final class UpNotices extends GeneratedMessageLite implements UpNoticesOrBuilder {
        /**
         * Wire numbers; the counters are varints with tags 8, 16 and 24, and each notice is a
         * length-delimited field with tag 34.
         */
        public static final int LEFT_FIELD_NUMBER = 1;
        public static final int NEWCOUNTS_FIELD_NUMBER = 3;
        public static final int NOTICES_FIELD_NUMBER = 4;
        public static final int TOTAL_FIELD_NUMBER = 2;
        private static final UpNotices defaultInstance;
        private static final long serialVersionUID = 0;
        /**
         * Presence bits for the three counters only; the builder uses an additional bit 8 for list
         * mutability.
         */
        private int bitField0_;
        private long left_;
        private long newCounts_;
        /**
         * Notices in wire order; after parsing or buildPartial it is an unmodifiable wrapper or
         * the shared empty list.
         */
        private List<UpNotice> notices_;
        private long total_;
        public static Parser<UpNotices> PARSER = new AbstractParser<UpNotices>() {
            @Override
            public UpNotices parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new UpNotices(codedInputStream, extensionRegistryLite);
            }
        };
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        @Override
        public boolean hasLeft() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public long getLeft() {
            return this.left_;
        }

        @Override
        public boolean hasTotal() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public long getTotal() {
            return this.total_;
        }

        @Override
        public boolean hasNewCounts() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public long getNewCounts() {
            return this.newCounts_;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        @Override
        public List<UpNotice> getNoticesList() {
            return this.notices_;
        }

        /**
         * Exposes the same list typed as the read interface.
         */
        public List<? extends UpNoticeOrBuilder> getNoticesOrBuilderList() {
            return this.notices_;
        }

        @Override
        public int getNoticesCount() {
            return this.notices_.size();
        }

        /**
         * Indexes directly into the list; an index outside 0 to count-1 throws
         * IndexOutOfBoundsException.
         */
        @Override
        public UpNotice getNotices(int i) {
            return this.notices_.get(i);
        }

        public UpNoticeOrBuilder getNoticesOrBuilder(int i) {
            return this.notices_.get(i);
        }

        /**
         * Sets all counters to 0 and the list to the shared empty list.
         */
        private void initFields() {
            this.left_ = 0L;
            this.total_ = 0L;
            this.newCounts_ = 0L;
            this.notices_ = Collections.emptyList();
        }

        /**
         * Checks left, total and newCounts, then each notice in order; the first failure stores 0.
         * Example: all counters set and no notices gives true.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                return b == 1;
            } else if (!hasLeft()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasTotal()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasNewCounts()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else {
                for (int i = 0; i < getNoticesCount(); i++) {
                    if (!getNotices(i).isInitialized()) {
                        this.memoizedIsInitialized = (byte) 0;
                        return false;
                    }
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
        }

        /**
         * Writes the three counters and then one field 4 record per notice, in list order.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeInt64(1, this.left_);
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeInt64(2, this.total_);
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeInt64(3, this.newCounts_);
            }
            for (int i = 0; i < this.notices_.size(); i++) {
                codedOutputStream.writeMessage(4, this.notices_.get(i));
            }
        }

        /**
         * Example: left 5, total 20 and newCounts 3 cost 2 bytes each, and one notice of size 30
         * costs 1+1+30 = 32, giving 38.
         */
        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int computeInt64Size = (this.bitField0_ & 1) == 1 ? CodedOutputStream.computeInt64Size(1, this.left_) + 0 : 0;
            if ((this.bitField0_ & 2) == 2) {
                computeInt64Size += CodedOutputStream.computeInt64Size(2, this.total_);
            }
            if ((this.bitField0_ & 4) == 4) {
                computeInt64Size += CodedOutputStream.computeInt64Size(3, this.newCounts_);
            }
            for (int i2 = 0; i2 < this.notices_.size(); i2++) {
                computeInt64Size += CodedOutputStream.computeMessageSize(4, this.notices_.get(i2));
            }
            this.memoizedSerializedSize = computeInt64Size;
            return computeInt64Size;
        }

        /**
         * Forwards to PARSER; missing counters or an incomplete notice make the library's
         * parseFrom throw.
         */
        public static UpNotices parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static UpNotices parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static UpNotices parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UpNotices parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static UpNotices parseFrom(InputStream inputStream) throws IOException {
            return PARSER.parseFrom(inputStream);
        }

        public static UpNotices parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static UpNotices parseDelimitedFrom(InputStream inputStream) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static UpNotices parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static UpNotices parseFrom(CodedInputStream codedInputStream) throws IOException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static UpNotices parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        /**
         * Starts an empty builder; build fails until the three counters are set.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies present counters and the notice list of the given message into a new builder.
         */
        public static Builder newBuilder(UpNotices upNotices) {
            return newBuilder().mergeFrom(upNotices);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of UpNotices; bit 8 marks that notices_ is a private ArrayList that
         * may be changed in place.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UpNotices, Builder> implements UpNoticesOrBuilder {
            private int bitField0_;
            private long left_;
            private long newCounts_;
            private long total_;
            /**
             * Starts as the shared empty list, replaced by an ArrayList on first change.
             */
            private List<UpNotice> notices_ = Collections.emptyList();

            private static Builder create() {
                return new Builder();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Resets the counters and the list and clears bits 1, 2, 4 and 8.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.left_ = 0L;
                int i = this.bitField0_ & (-2);
                this.bitField0_ = i;
                this.total_ = 0L;
                this.bitField0_ = i & (-3);
                this.newCounts_ = 0L;
                this.bitField0_ &= -5;
                this.notices_ = Collections.emptyList();
                this.bitField0_ &= -9;
                return this;
            }

            /**
             * Snapshots through buildPartial, which freezes and shares the notice list; later
             * edits copy it first.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public UpNotices getDefaultInstanceForType() {
                return UpNotices.getDefaultInstance();
            }

            /**
             * Throws the library's uninitialized-message exception when a counter is missing or
             * any notice is incomplete.
             */
            @Override
            public UpNotices build() {
                UpNotices buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            /**
             * Copies the counters with bits 1, 2 and 4, then hands over the notice list.
             */
            @Override
            public UpNotices buildPartial() {
                UpNotices upNotices = new UpNotices(this);
                int i = this.bitField0_;
                int i2 = (i & 1) != 1 ? 0 : 1;
                upNotices.left_ = this.left_;
                if ((i & 2) == 2) {
                    i2 |= 2;
                }
                upNotices.total_ = this.total_;
                if ((i & 4) == 4) {
                    i2 |= 4;
                }
                upNotices.newCounts_ = this.newCounts_;
                // Freezes the builder's list and clears bit 8, so the built message shares it and
                // the builder copies before its next change.
                if ((this.bitField0_ & 8) == 8) {
                    this.notices_ = Collections.unmodifiableList(this.notices_);
                    this.bitField0_ &= -9;
                }
                upNotices.notices_ = this.notices_;
                upNotices.bitField0_ = i2;
                return upNotices;
            }

            /**
             * Overwrites present counters through their setters and appends incoming notices after
             * the builder's own, keeping duplicates.
             */
            @Override
            public Builder mergeFrom(UpNotices upNotices) {
                if (upNotices == UpNotices.getDefaultInstance()) {
                    return this;
                }
                if (upNotices.hasLeft()) {
                    setLeft(upNotices.getLeft());
                }
                if (upNotices.hasTotal()) {
                    setTotal(upNotices.getTotal());
                }
                if (upNotices.hasNewCounts()) {
                    setNewCounts(upNotices.getNewCounts());
                }
                if (!upNotices.notices_.isEmpty()) {
                    if (this.notices_.isEmpty()) {
                        // Adopts the other message's list without copying and clears bit 8, so the
                        // next edit copies first.
                        this.notices_ = upNotices.notices_;
                        this.bitField0_ &= -9;
                    } else {
                        ensureNoticesIsMutable();
                        this.notices_.addAll(upNotices.notices_);
                    }
                }
                return this;
            }

            /**
             * Recomputed per call with the same rules as UpNotices.isInitialized.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasLeft()) {
                    return false;
                }
                if (!hasTotal()) {
                    return false;
                }
                if (!hasNewCounts()) {
                    return false;
                }
                for (int i = 0; i < getNoticesCount(); i++) {
                    if (!getNotices(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses one UpNotices and merges it in; on error the partial result is merged before
             * the exception is rethrown.
             */
            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                UpNotices unfinished = null;
                UpNotices parsed;
                try {
                    try {
                        parsed = UpNotices.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (UpNotices) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable e) {
                    // keep whatever was read before the failure
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw e;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public boolean hasLeft() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public long getLeft() {
                return this.left_;
            }

            /**
             * Any value, 0 included, sets bit 1.
             */
            public Builder setLeft(long value) {
                this.bitField0_ |= 1;
                this.left_ = value;
                return this;
            }

            /**
             * Clears bit 1 and resets the value to 0.
             */
            public Builder clearLeft() {
                this.bitField0_ &= -2;
                this.left_ = 0L;
                return this;
            }

            @Override
            public boolean hasTotal() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public long getTotal() {
                return this.total_;
            }

            /**
             * Sets bit 2 for any value.
             */
            public Builder setTotal(long value) {
                this.bitField0_ |= 2;
                this.total_ = value;
                return this;
            }

            public Builder clearTotal() {
                this.bitField0_ &= -3;
                this.total_ = 0L;
                return this;
            }

            @Override
            public boolean hasNewCounts() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public long getNewCounts() {
                return this.newCounts_;
            }

            /**
             * Sets bit 4 for any value.
             */
            public Builder setNewCounts(long value) {
                this.bitField0_ |= 4;
                this.newCounts_ = value;
                return this;
            }

            public Builder clearNewCounts() {
                this.bitField0_ &= -5;
                this.newCounts_ = 0L;
                return this;
            }

            /**
             * Copy-on-write step: when bit 8 is off the list may be shared or unmodifiable, so it
             * is copied into a new ArrayList first.
             */
            private void ensureNoticesIsMutable() {
                if ((this.bitField0_ & 8) != 8) {
                    this.notices_ = new ArrayList<>(this.notices_);
                    this.bitField0_ |= 8;
                }
            }

            /**
             * Returns a read-only wrapper around the current list.
             */
            @Override
            public List<UpNotice> getNoticesList() {
                return Collections.unmodifiableList(this.notices_);
            }

            @Override
            public int getNoticesCount() {
                return this.notices_.size();
            }

            @Override
            public UpNotice getNotices(int i) {
                return this.notices_.get(i);
            }

            /**
             * Replaces the notice at index i; a bad index throws IndexOutOfBoundsException.
             */
            public Builder setNotices(int i, UpNotice upNotice) {
                Objects.requireNonNull(upNotice);
                ensureNoticesIsMutable();
                this.notices_.set(i, upNotice);
                return this;
            }

            /**
             * Builds the nested notice first, which throws unless it has id, uper, uperTime,
             * comment and source and its nested messages are complete.
             */
            public Builder setNotices(int i, UpNotice.Builder builder) {
                ensureNoticesIsMutable();
                this.notices_.set(i, builder.build());
                return this;
            }

            /**
             * Appends at the end; null throws before the list is copied.
             */
            public Builder addNotices(UpNotice upNotice) {
                Objects.requireNonNull(upNotice);
                ensureNoticesIsMutable();
                this.notices_.add(upNotice);
                return this;
            }

            /**
             * Inserts at index i and shifts later notices right.
             */
            public Builder addNotices(int i, UpNotice upNotice) {
                Objects.requireNonNull(upNotice);
                ensureNoticesIsMutable();
                this.notices_.add(i, upNotice);
                return this;
            }

            /**
             * Builds the nested notice and appends it, throwing when it is incomplete.
             */
            public Builder addNotices(UpNotice.Builder builder) {
                ensureNoticesIsMutable();
                this.notices_.add(builder.build());
                return this;
            }

            public Builder addNotices(int i, UpNotice.Builder builder) {
                ensureNoticesIsMutable();
                this.notices_.add(i, builder.build());
                return this;
            }

            /**
             * Appends every element in iteration order after making the list private.
             */
            public Builder addAllNotices(Iterable<? extends UpNotice> iterable) {
                ensureNoticesIsMutable();
                GeneratedMessageLite.Builder.addAll(iterable, this.notices_);
                return this;
            }

            /**
             * Returns to the shared empty list and clears bit 8.
             */
            public Builder clearNotices() {
                this.notices_ = Collections.emptyList();
                this.bitField0_ &= -9;
                return this;
            }

            /**
             * Removes the notice at index i and shifts later ones left.
             */
            public Builder removeNotices(int i) {
                ensureNoticesIsMutable();
                this.notices_.remove(i);
                return this;
            }
        }

        static {
            // Publishes the default before initFields, as for the other message types.
            UpNotices upNotices = new UpNotices(true);
            defaultInstance = upNotices;
            upNotices.initFields();
        }

        private UpNotices(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private UpNotices(boolean isDefault) {
        }

        public static UpNotices getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public UpNotices getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tags 8, 16 and 24 as the counters and 34 as one notice each. The local i marks
         * whether notices_ was replaced by a fresh list.
         */
        private UpNotices(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            int i = 0;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 8) {
                            this.bitField0_ |= 1;
                            this.left_ = codedInputStream.readInt64();
                        } else if (readTag == 16) {
                            this.bitField0_ |= 2;
                            this.total_ = codedInputStream.readInt64();
                        } else if (readTag == 24) {
                            this.bitField0_ |= 4;
                            this.newCounts_ = codedInputStream.readInt64();
                        } else if (readTag == 34) {
                            // Allocates the list only on the first notice, so a message without
                            // notices keeps the shared empty list.
                            if ((i & 8) != 8) {
                                this.notices_ = new ArrayList<>();
                                i |= 8;
                            }
                            // readMessage limits parsing to the notice's own length prefix, so it
                            // cannot consume the following fields.
                            this.notices_.add(codedInputStream.readMessage(UpNotice.PARSER, extensionRegistryLite));
                        } else if (!parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    // Freezes the list on the error path as well, so the partial message attached
                    // to the exception exposes it read-only.
                    if ((i & 8) == 8) {
                        this.notices_ = Collections.unmodifiableList(this.notices_);
                    }
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            // Freezes the list after a normal end of input.
            if ((i & 8) == 8) {
                this.notices_ = Collections.unmodifiableList(this.notices_);
            }
            makeExtensionsImmutable();
        }

        @Override
        public Parser<UpNotices> getParserForType() {
            return PARSER;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }
    }

    /**
     * Read-only accessors shared by UpNotices and its builder.
     */
    public interface UpNoticesOrBuilder extends MessageLiteOrBuilder {
        long getLeft();

        long getNewCounts();

        UpNotice getNotices(int i);

        int getNoticesCount();

        List<UpNotice> getNoticesList();

        long getTotal();

        boolean hasLeft();

        boolean hasNewCounts();

        boolean hasTotal();
    }

    /**
     * Immutable message with presence bits id 1, uper 2, uperTime 4, comment 8 and source 16. All
     * five are required, and the uper and comment must themselves be complete.
     */
    public static final class UpNotice extends GeneratedMessageLite implements UpNoticeOrBuilder {
        /**
         * Wire numbers; id and uperTime are varints with tags 8 and 24, while uper, comment and
         * source are length-delimited with tags 18, 34 and 42.
         */
        public static final int COMMENT_FIELD_NUMBER = 4;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int SOURCE_FIELD_NUMBER = 5;
        public static final int UPERTIME_FIELD_NUMBER = 3;
        public static final int UPER_FIELD_NUMBER = 2;
        private static final UpNotice defaultInstance;
        private static final long serialVersionUID = 0;
        /**
         * Presence bits; buildPartial and the parsing constructor are the only places in the
         * message that set them.
         */
        private int bitField0_;
        /**
         * The Comment default instance when absent; isInitialized requires this to be present and
         * complete.
         */
        private Comment comment_;
        private long id_;
        private Object source_;
        private long uperTime_;
        /**
         * The UserInfo default instance when absent; isInitialized requires it to be present and
         * complete.
         */
        private UserInfo uper_;
        public static Parser<UpNotice> PARSER = new AbstractParser<UpNotice>() {
            @Override
            public UpNotice parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new UpNotice(codedInputStream, extensionRegistryLite);
            }
        };
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        /**
         * Never null: an absent comment yields the Comment default instance.
         */
        @Override
        public Comment getComment() {
            return this.comment_;
        }

        @Override
        public boolean hasComment() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Returns 0 when absent; hasId tells that from an explicit 0.
         */
        @Override
        public long getId() {
            return this.id_;
        }

        @Override
        public boolean hasId() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Lazy String view of source_, field 5, cached only for valid UTF-8.
         */
        @Override
        public String getSource() {
            Object obj = this.source_;
            if (!(obj instanceof String)) {
                ByteString byteString = (ByteString) obj;
                String stringUtf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.source_ = stringUtf8;
                    return stringUtf8;
                }
                return stringUtf8;
            }
            return (String) obj;
        }

        @Override
        public ByteString getSourceBytes() {
            Object obj = this.source_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.source_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public boolean hasSource() {
            return (this.bitField0_ & 16) == 16;
        }

        /**
         * Never null: an absent uper yields the UserInfo default instance.
         */
        @Override
        public UserInfo getUper() {
            return this.uper_;
        }

        @Override
        public boolean hasUper() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Returns 0 when absent; hasUperTime, bit 4, tells them apart.
         */
        @Override
        public long getUperTime() {
            return this.uperTime_;
        }

        @Override
        public boolean hasUperTime() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Sets numbers to 0, nested fields to their default instances and source to its empty
         * value.
         */
        private void initFields() {
            this.id_ = 0L;
            this.uper_ = UserInfo.getDefaultInstance();
            this.uperTime_ = 0L;
            this.comment_ = Comment.getDefaultInstance();
            this.source_ = "";
        }

        /**
         * Checks all five presence bits first, then that uper and comment are complete. Example: a
         * notice whose comment lacks its content fails at the last step.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                return b == 1;
            } else if (!hasId()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasUper()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasUperTime()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasComment()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasSource()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!getUper().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!getComment().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
        }

        /**
         * Writes the five fields in number order, nested messages with their size prefixes.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Memoizes sizes down through uper and comment so writeMessage can write their length
            // prefixes.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeInt64(1, this.id_);
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeMessage(2, this.uper_);
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeInt64(3, this.uperTime_);
            }
            if ((this.bitField0_ & 8) == 8) {
                codedOutputStream.writeMessage(4, this.comment_);
            }
            if ((this.bitField0_ & 16) == 16) {
                codedOutputStream.writeBytes(5, getSourceBytes());
            }
        }

        /**
         * Example: id 42 costs 2, an empty uper 2, uperTime 1000 costs 3, a comment of size 13
         * costs 1+1+13 = 15 and source "s" 3, giving 25.
         */
        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int computeInt64Size = (this.bitField0_ & 1) == 1 ? CodedOutputStream.computeInt64Size(1, this.id_) + 0 : 0;
            if ((this.bitField0_ & 2) == 2) {
                computeInt64Size += CodedOutputStream.computeMessageSize(2, this.uper_);
            }
            if ((this.bitField0_ & 4) == 4) {
                computeInt64Size += CodedOutputStream.computeInt64Size(3, this.uperTime_);
            }
            if ((this.bitField0_ & 8) == 8) {
                computeInt64Size += CodedOutputStream.computeMessageSize(4, this.comment_);
            }
            if ((this.bitField0_ & 16) == 16) {
                computeInt64Size += CodedOutputStream.computeBytesSize(5, getSourceBytes());
            }
            this.memoizedSerializedSize = computeInt64Size;
            return computeInt64Size;
        }

        /**
         * Forwards to PARSER; the library's parseFrom throws when required fields or nested
         * completeness are missing.
         */
        public static UpNotice parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static UpNotice parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static UpNotice parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UpNotice parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static UpNotice parseFrom(InputStream inputStream) throws IOException {
            return PARSER.parseFrom(inputStream);
        }

        public static UpNotice parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static UpNotice parseDelimitedFrom(InputStream inputStream) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static UpNotice parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static UpNotice parseFrom(CodedInputStream codedInputStream) throws IOException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static UpNotice parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        /**
         * Starts an empty builder; build fails until all five fields are set.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies present fields of the given notice into a new builder, merging nested values.
         */
        public static Builder newBuilder(UpNotice upNotice) {
            return newBuilder().mergeFrom(upNotice);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of UpNotice with the same five presence bits.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UpNotice, Builder> implements UpNoticeOrBuilder {
            private int bitField0_;
            private long id_;
            private long uperTime_;
            private UserInfo uper_ = UserInfo.getDefaultInstance();
            private Comment comment_ = Comment.getDefaultInstance();
            private Object source_ = "";

            private static Builder create() {
                return new Builder();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Resets every field and clears bits 1 through 16 with the masks -2 to -17.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.id_ = 0L;
                int i = this.bitField0_ & (-2);
                this.bitField0_ = i;
                this.uper_ = UserInfo.getDefaultInstance();
                this.bitField0_ = i & (-3);
                this.uperTime_ = 0L;
                this.bitField0_ &= -5;
                this.comment_ = Comment.getDefaultInstance();
                this.bitField0_ &= -9;
                this.source_ = "";
                this.bitField0_ &= -17;
                return this;
            }

            /**
             * Snapshots through buildPartial, so an incomplete notice can be cloned.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public UpNotice getDefaultInstanceForType() {
                return UpNotice.getDefaultInstance();
            }

            /**
             * Throws the library's uninitialized-message exception unless every field is present
             * and uper and comment are complete.
             */
            @Override
            public UpNotice build() {
                UpNotice buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            /**
             * Copies values and presence bits into a new notice without validation; nested
             * messages are shared because they are immutable.
             */
            @Override
            public UpNotice buildPartial() {
                UpNotice upNotice = new UpNotice(this);
                int i = this.bitField0_;
                int i2 = (i & 1) != 1 ? 0 : 1;
                upNotice.id_ = this.id_;
                if ((i & 2) == 2) {
                    i2 |= 2;
                }
                upNotice.uper_ = this.uper_;
                if ((i & 4) == 4) {
                    i2 |= 4;
                }
                upNotice.uperTime_ = this.uperTime_;
                if ((i & 8) == 8) {
                    i2 |= 8;
                }
                upNotice.comment_ = this.comment_;
                if ((i & 16) == 16) {
                    i2 |= 16;
                }
                upNotice.source_ = this.source_;
                upNotice.bitField0_ = i2;
                return upNotice;
            }

            /**
             * Copies present fields; uper and comment are merged field by field instead of
             * replaced.
             */
            @Override
            public Builder mergeFrom(UpNotice upNotice) {
                if (upNotice == UpNotice.getDefaultInstance()) {
                    return this;
                }
                if (upNotice.hasId()) {
                    setId(upNotice.getId());
                }
                if (upNotice.hasUper()) {
                    mergeUper(upNotice.getUper());
                }
                if (upNotice.hasUperTime()) {
                    setUperTime(upNotice.getUperTime());
                }
                if (upNotice.hasComment()) {
                    mergeComment(upNotice.getComment());
                }
                if (upNotice.hasSource()) {
                    this.bitField0_ |= 16;
                    this.source_ = upNotice.source_;
                }
                return this;
            }

            /**
             * Recomputed per call, in the same order as the message check.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasId()) {
                    return false;
                }
                if (!hasUper()) {
                    return false;
                }
                if (!hasUperTime()) {
                    return false;
                }
                if (!hasComment()) {
                    return false;
                }
                if (!hasSource()) {
                    return false;
                }
                if (!getUper().isInitialized()) {
                    return false;
                }
                return getComment().isInitialized();
            }

            /**
             * Parses one notice and merges it in; on error the partial notice read so far is
             * merged before the exception is rethrown.
             */
            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                UpNotice unfinished = null;
                UpNotice parsed;
                try {
                    try {
                        parsed = UpNotice.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (UpNotice) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable e) {
                    // keep whatever was read before the failure
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw e;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public long getId() {
                return this.id_;
            }

            /**
             * Any value, 0 included, sets bit 1.
             */
            public Builder setId(long value) {
                this.bitField0_ |= 1;
                this.id_ = value;
                return this;
            }

            public Builder clearId() {
                this.bitField0_ &= -2;
                this.id_ = 0L;
                return this;
            }

            @Override
            public boolean hasUper() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public UserInfo getUper() {
                return this.uper_;
            }

            /**
             * Replaces the uper and sets bit 2; null throws before any change.
             */
            public Builder setUper(UserInfo userInfo) {
                Objects.requireNonNull(userInfo);
                this.uper_ = userInfo;
                this.bitField0_ |= 2;
                return this;
            }

            /**
             * Builds the nested user first, which throws when one of its channel entries is
             * incomplete.
             */
            public Builder setUper(UserInfo.Builder builder) {
                this.uper_ = builder.build();
                this.bitField0_ |= 2;
                return this;
            }

            /**
             * Replaces when unset or default, otherwise merges into the stored user; buildPartial
             * keeps the merge from throwing.
             */
            public Builder mergeUper(UserInfo userInfo) {
                if ((this.bitField0_ & 2) != 2 || this.uper_ == UserInfo.getDefaultInstance()) {
                    this.uper_ = userInfo;
                } else {
                    this.uper_ = UserInfo.newBuilder(this.uper_).mergeFrom(userInfo).buildPartial();
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearUper() {
                this.uper_ = UserInfo.getDefaultInstance();
                this.bitField0_ &= -3;
                return this;
            }

            @Override
            public boolean hasUperTime() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public long getUperTime() {
                return this.uperTime_;
            }

            /**
             * Sets bit 4 for any value.
             */
            public Builder setUperTime(long value) {
                this.bitField0_ |= 4;
                this.uperTime_ = value;
                return this;
            }

            public Builder clearUperTime() {
                this.bitField0_ &= -5;
                this.uperTime_ = 0L;
                return this;
            }

            @Override
            public boolean hasComment() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public Comment getComment() {
                return this.comment_;
            }

            /**
             * Replaces the comment and sets bit 8; null throws before any change.
             */
            public Builder setComment(Comment comment) {
                Objects.requireNonNull(comment);
                this.comment_ = comment;
                this.bitField0_ |= 8;
                return this;
            }

            /**
             * Builds the nested comment, which throws unless it has id, time, content and a
             * complete user.
             */
            public Builder setComment(Comment.Builder builder) {
                this.comment_ = builder.build();
                this.bitField0_ |= 8;
                return this;
            }

            /**
             * Replaces when unset or default, otherwise merges the incoming comment into the
             * stored one, including its nested user, origin and news.
             */
            public Builder mergeComment(Comment comment) {
                if ((this.bitField0_ & 8) != 8 || this.comment_ == Comment.getDefaultInstance()) {
                    this.comment_ = comment;
                } else {
                    this.comment_ = Comment.newBuilder(this.comment_).mergeFrom(comment).buildPartial();
                }
                this.bitField0_ |= 8;
                return this;
            }

            /**
             * Restores the Comment default instance and clears bit 8, which blocks build until a
             * comment is set.
             */
            public Builder clearComment() {
                this.comment_ = Comment.getDefaultInstance();
                this.bitField0_ &= -9;
                return this;
            }

            @Override
            public boolean hasSource() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public String getSource() {
                Object obj = this.source_;
                if (!(obj instanceof String)) {
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.source_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getSourceBytes() {
                Object obj = this.source_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.source_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            /**
             * Stores the source and sets bit 16, the last required bit.
             */
            public Builder setSource(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 16;
                this.source_ = str;
                return this;
            }

            /**
             * Clears bit 16 and restores the default's value.
             */
            public Builder clearSource() {
                this.bitField0_ &= -17;
                this.source_ = UpNotice.getDefaultInstance().getSource();
                return this;
            }

            public Builder setSourceBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.bitField0_ |= 16;
                this.source_ = byteString;
                return this;
            }
        }

        static {
            // Publishes the default before initFields, as for the other message types.
            UpNotice upNotice = new UpNotice(true);
            defaultInstance = upNotice;
            upNotice.initFields();
        }

        private UpNotice(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private UpNotice(boolean isDefault) {
        }

        public static UpNotice getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public UpNotice getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tags 8 id, 18 uper, 24 uperTime, 34 comment and 42 source until the input ends.
         * Repeated nested fields are merged, while repeated scalars keep the last value.
         */
        private UpNotice(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 8) {
                            this.bitField0_ |= 1;
                            this.id_ = codedInputStream.readInt64();
                        } else if (readTag == 18) {
                            // When field 2 occurs twice, the second uper is merged into the first.
                            UserInfo.Builder uperBuilder = null;
                            if ((this.bitField0_ & 2) == 2) {
                                uperBuilder = this.uper_.toBuilder();
                            }
                            UserInfo userInfo = codedInputStream.readMessage(UserInfo.PARSER, extensionRegistryLite);
                            this.uper_ = userInfo;
                            if (uperBuilder != null) {
                                uperBuilder.mergeFrom(userInfo);
                                this.uper_ = uperBuilder.buildPartial();
                            }
                            this.bitField0_ |= 2;
                        } else if (readTag == 24) {
                            this.bitField0_ |= 4;
                            this.uperTime_ = codedInputStream.readInt64();
                        } else if (readTag == 34) {
                            // The same merge-on-repeat handling for the nested comment.
                            Comment.Builder commentBuilder = null;
                            if ((this.bitField0_ & 8) == 8) {
                                commentBuilder = this.comment_.toBuilder();
                            }
                            Comment comment = codedInputStream.readMessage(Comment.PARSER, extensionRegistryLite);
                            this.comment_ = comment;
                            if (commentBuilder != null) {
                                commentBuilder.mergeFrom(comment);
                                this.comment_ = commentBuilder.buildPartial();
                            }
                            this.bitField0_ |= 8;
                        } else if (readTag == 42) {
                            this.bitField0_ |= 16;
                            this.source_ = codedInputStream.readBytes();
                        } else if (!parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            makeExtensionsImmutable();
        }

        @Override
        public Parser<UpNotice> getParserForType() {
            return PARSER;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }
    }

    /**
     * Read-only accessors shared by UpNotice and its builder.
     */
    public interface UpNoticeOrBuilder extends MessageLiteOrBuilder {
        Comment getComment();

        long getId();

        String getSource();

        ByteString getSourceBytes();

        UserInfo getUper();

        long getUperTime();

        boolean hasComment();

        boolean hasId();

        boolean hasSource();

        boolean hasUper();

        boolean hasUperTime();
    }
}
