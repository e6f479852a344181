/*
 * Defines SpecialTopicList, a protocol-buffer lite message, together with its mutable Builder and
 * a read-only interface that both of them implement. The message holds four required topic
 * strings, a repeated list of PbFeedList.Article messages, a required picture string, optional
 * end-jump and share strings, an int offset and a boolean more flag. Bytes come in through PARSER,
 * which runs the private stream constructor, and go out through writeTo, which first calls
 * getSerializedSize so the sizes are cached. The Builder gathers values, and buildPartial copies
 * them into a new message while remapping the presence bits. build also rejects a message that
 * lacks any required field.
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

/**
 * Acts only as a namespace for the message types below; the private constructor means it is never
 * instantiated.
 */
public final class PbTopicResult {
    private PbTopicResult() {
    }

    /**
     * The body is empty, so calling this leaves the registry as it was; neither message type here
     * declares extensions to add.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by SpecialTopicList and its Builder, so callers can read a finished
     * message or a builder in progress through one type. Each string field has three accessors: a
     * has-check reporting presence, a String getter and a ByteString getter over the same stored
     * value. offset and hasMore are plain values that also have has-checks, so an absent 0 or
     * false can be told apart from an explicit one.
     */
    public interface SpecialTopicListOrBuilder extends MessageLiteOrBuilder {
        boolean hasSpecialTopicName();

        String getSpecialTopicName();

        ByteString getSpecialTopicNameBytes();

        boolean hasSpecialTopicId();

        String getSpecialTopicId();

        ByteString getSpecialTopicIdBytes();

        boolean hasSpecialTopicTitle();

        String getSpecialTopicTitle();

        ByteString getSpecialTopicTitleBytes();

        boolean hasSpecialTopicDesc();

        String getSpecialTopicDesc();

        ByteString getSpecialTopicDescBytes();

        /**
         * The repeated articles field has no has-check. Absence shows as an empty list with a
         * count of 0, and getArticles(i) is valid only for i from 0 to count minus 1.
         */
        List<PbFeedList.Article> getArticlesList();

        PbFeedList.Article getArticles(int i);

        int getArticlesCount();

        boolean hasSpecialTopicPicUrl();

        String getSpecialTopicPicUrl();

        ByteString getSpecialTopicPicUrlBytes();

        boolean hasEndJumpTitle();

        String getEndJumpTitle();

        ByteString getEndJumpTitleBytes();

        boolean hasEndJumpColor();

        String getEndJumpColor();

        ByteString getEndJumpColorBytes();

        boolean hasEndJumpType();

        String getEndJumpType();

        ByteString getEndJumpTypeBytes();

        boolean hasEndJumpValue();

        String getEndJumpValue();

        ByteString getEndJumpValueBytes();

        boolean hasShareUrl();

        String getShareUrl();

        ByteString getShareUrlBytes();

        boolean hasSharePic();

        String getSharePic();

        ByteString getSharePicBytes();

        boolean hasShareSummary();

        String getShareSummary();

        ByteString getShareSummaryBytes();

        /**
         * Because getOffset returns 0 both when the field is absent and when 0 was sent, hasOffset
         * is the only way to tell those two cases apart.
         */
        boolean hasOffset();

        int getOffset();

        boolean hasHasMore();

        boolean getHasMore();
    }

    /**
     * Immutable once construction finishes; the only writes after that are the string getters
     * swapping between String and ByteString forms of the same content. Instances come from the
     * stream constructor (through PARSER), from Builder.buildPartial, or are the shared default
     * instance.
     */
    public static final class SpecialTopicList extends GeneratedMessageLite implements SpecialTopicListOrBuilder {
        /**
         * Wire field numbers used as tags by writeTo and getSerializedSize and matched by the
         * parser's case labels. The constants are listed alphabetically, not by number, and the
         * wire order is 1 through 15 with articles at 5.
         */
        public static final int ARTICLES_FIELD_NUMBER = 5;
        public static final int ENDJUMPCOLOR_FIELD_NUMBER = 8;
        public static final int ENDJUMPTITLE_FIELD_NUMBER = 7;
        public static final int ENDJUMPTYPE_FIELD_NUMBER = 9;
        public static final int ENDJUMPVALUE_FIELD_NUMBER = 10;
        public static final int HASMORE_FIELD_NUMBER = 15;
        public static final int OFFSET_FIELD_NUMBER = 14;
        public static final int SHAREPIC_FIELD_NUMBER = 12;
        public static final int SHARESUMMARY_FIELD_NUMBER = 13;
        public static final int SHAREURL_FIELD_NUMBER = 11;
        public static final int SPECIALTOPICDESC_FIELD_NUMBER = 4;
        public static final int SPECIALTOPICID_FIELD_NUMBER = 2;
        public static final int SPECIALTOPICNAME_FIELD_NUMBER = 1;
        public static final int SPECIALTOPICPICURL_FIELD_NUMBER = 6;
        public static final int SPECIALTOPICTITLE_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;
        /**
         * Entry point for all the static parseFrom and parseDelimitedFrom methods.
         * parsePartialFrom itself does not check required fields; AbstractParser's parseFrom
         * variants call it and then throw if isInitialized returns false.
         */
        public static Parser<SpecialTopicList> PARSER = new AbstractParser<SpecialTopicList>() {
            @Override
            public SpecialTopicList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new SpecialTopicList(input, extensionRegistry);
            }
        };
        /**
         * Built with the constructor that leaves every field null. The static block below must
         * then fill in the defaults before anything reads them.
         */
        private static final SpecialTopicList defaultInstance = new SpecialTopicList(true);

        static {
            // Runs once during class initialization and gives the default instance empty strings,
            // an empty article list, 0 and false. Without it, getters on getDefaultInstance()
            // would see null references.
            defaultInstance.initFields();
        }

        /**
         * Presence bits for the message: 1 name, 2 id, 4 title, 8 desc, 16 picUrl, 32
         * endJumpTitle, 64 endJumpColor, 128 endJumpType, 256 endJumpValue, 512 shareUrl, 1024
         * sharePic, 2048 shareSummary, 4096 offset, 8192 hasMore. articles has no bit. From picUrl
         * on, each value is half the Builder's bit for the same field.
         */
        private int bitField0_;
        /**
         * After construction this is an unmodifiable wrapper or Collections.emptyList(), so the
         * list returned by getArticlesList cannot be changed through it.
         */
        private List<PbFeedList.Article> articles_;
        /**
         * Each Object string field holds either a String or a ByteString. Which one it holds
         * depends on how it was filled and which getter ran last, and the content stays the same
         * across the switch.
         */
        private Object endJumpColor_;
        private Object endJumpTitle_;
        private Object endJumpType_;
        private Object endJumpValue_;
        private boolean hasMore_;
        private int offset_;
        private Object sharePic_;
        private Object shareSummary_;
        private Object shareUrl_;
        private Object specialTopicDesc_;
        private Object specialTopicId_;
        private Object specialTopicName_;
        private Object specialTopicPicUrl_;
        private Object specialTopicTitle_;

        /**
         * Used only by Builder.buildPartial, which assigns every field and the presence bits right
         * after this call.
         */
        private SpecialTopicList(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Leaves all fields null. The noInit argument is ignored; the overload exists only to pick
         * this constructor, and in this file it builds only defaultInstance.
         */
        private SpecialTopicList(boolean noInit) {
        }

        public static SpecialTopicList getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public SpecialTopicList getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tags until the end of input and fills fields as it goes, so a field that appears
         * twice keeps its last value and articles gather in stream order. Required fields are not
         * checked here; that is left to the parser's caller or to isInitialized.
         */
        private SpecialTopicList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Defaults go in first, so any field the stream omits still reads as an empty string,
            // an empty list, 0 or false instead of null.
            initFields();
            // A local flag word, separate from bitField0_, where bit 16 records that articles_ has
            // been swapped for a mutable ArrayList. Bit 16 means picUrl in bitField0_, so the two
            // words must not be mixed up.
            int mutable_bitField0_ = 0;
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // readTag returns 0 at the end of input, which the first case turns into
                        // loop exit. Every other tag is field number times 8 plus the wire type.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 shifted left three bits (8) plus wire type 2, the
                            // length-delimited type. Cases 18 through 106 follow the same rule for
                            // fields 2 to 13, for example 42 = 5*8+2 for articles.
                            case 10:
                                this.bitField0_ |= 1;
                                // The raw ByteString is stored without decoding; UTF-8 conversion
                                // waits until a String getter is first called.
                                this.specialTopicName_ = input.readBytes();
                                break;
                            case 18:
                                this.bitField0_ |= 2;
                                this.specialTopicId_ = input.readBytes();
                                break;
                            case 26:
                                this.bitField0_ |= 4;
                                this.specialTopicTitle_ = input.readBytes();
                                break;
                            case 34:
                                this.bitField0_ |= 8;
                                this.specialTopicDesc_ = input.readBytes();
                                break;
                            case 42:
                                // The first article replaces the immutable emptyList from
                                // initFields with a new ArrayList; later articles reuse that list
                                // because the local flag is then set.
                                if ((mutable_bitField0_ & 16) != 16) {
                                    this.articles_ = new ArrayList();
                                    mutable_bitField0_ |= 16;
                                }
                                // Each article is parsed by PbFeedList.Article.PARSER from its own
                                // length-delimited slice, with the same extension registry passed
                                // down.
                                this.articles_.add(input.readMessage(PbFeedList.Article.PARSER, extensionRegistry));
                                break;
                            case 50:
                                // picUrl takes message bit 16 because articles has no presence
                                // bit. The Builder uses 32 for the same field, and buildPartial
                                // and mergeFrom translate between the two.
                                this.bitField0_ |= 16;
                                this.specialTopicPicUrl_ = input.readBytes();
                                break;
                            case 58:
                                this.bitField0_ |= 32;
                                this.endJumpTitle_ = input.readBytes();
                                break;
                            case 66:
                                this.bitField0_ |= 64;
                                this.endJumpColor_ = input.readBytes();
                                break;
                            case 74:
                                this.bitField0_ |= 128;
                                this.endJumpType_ = input.readBytes();
                                break;
                            case 82:
                                this.bitField0_ |= 256;
                                this.endJumpValue_ = input.readBytes();
                                break;
                            case 90:
                                this.bitField0_ |= 512;
                                this.shareUrl_ = input.readBytes();
                                break;
                            case 98:
                                this.bitField0_ |= 1024;
                                this.sharePic_ = input.readBytes();
                                break;
                            case 106:
                                this.bitField0_ |= 2048;
                                this.shareSummary_ = input.readBytes();
                                break;
                            // Tag 112 is 14*8+0, a varint. readInt32 returns negative values as
                            // sent, so offset is not limited to non-negative numbers.
                            case 112:
                                this.bitField0_ |= 4096;
                                this.offset_ = input.readInt32();
                                break;
                            // Tag 120 is 15*8+0, a varint that readBool reads as true for any
                            // non-zero value.
                            case 120:
                                this.bitField0_ |= 8192;
                                this.hasMore_ = input.readBool();
                                break;
                            default:
                                // An unrecognised tag is skipped by parseUnknownField, which keeps
                                // the loop going, so newer senders can add fields. A false return,
                                // as for an end-group tag, stops the loop at that point.
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                    break;
                                } else {
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message to the exception so callers such as
                        // Builder.mergeFrom can still merge whatever was read before the failure.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        // A plain IOException from the stream is turned into
                        // InvalidProtocolBufferException, which keeps its message text and carries
                        // the partial message as well.
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    if ((mutable_bitField0_ & 16) == 16) {
                        this.articles_ = Collections.unmodifiableList(this.articles_);
                    }
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            // On normal completion the list is wrapped as unmodifiable only if an ArrayList was
            // created. Otherwise it stays the immutable emptyList set by initFields.
            if ((mutable_bitField0_ & 16) == 16) {
                this.articles_ = Collections.unmodifiableList(this.articles_);
            }
            makeExtensionsImmutable();
        }

        @Override
        public Parser<SpecialTopicList> getParserForType() {
            return PARSER;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public boolean hasSpecialTopicName() {
            // Reads presence bit 1, set when the parser met tag 10 or when buildPartial copied a
            // set name. It is not based on the value, so an empty name that was sent still counts
            // as present.
            return (this.bitField0_ & 1) == 1;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public String getSpecialTopicName() {
            // On first call after parsing, the field holds a ByteString that is decoded here. The
            // String is cached only if the bytes are valid UTF-8. For invalid bytes, each call
            // decodes again and the field keeps the exact bytes that were received.
            Object ref = this.specialTopicName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.specialTopicName_ = s;
            }
            return s;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public ByteString getSpecialTopicNameBytes() {
            Object ref = this.specialTopicName_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.specialTopicName_ = b;
            return b;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public boolean hasSpecialTopicId() {
            // Presence bit 2, set by tag 18. The two getters below follow the same lazy
            // String/ByteString swap as the name field.
            return (this.bitField0_ & 2) == 2;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public String getSpecialTopicId() {
            Object ref = this.specialTopicId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.specialTopicId_ = s;
            }
            return s;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public ByteString getSpecialTopicIdBytes() {
            Object ref = this.specialTopicId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.specialTopicId_ = b;
            return b;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public boolean hasSpecialTopicTitle() {
            // Presence bit 4, set by tag 26. Like name and id, this is one of the five fields
            // isInitialized requires.
            return (this.bitField0_ & 4) == 4;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public String getSpecialTopicTitle() {
            Object ref = this.specialTopicTitle_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.specialTopicTitle_ = s;
            }
            return s;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public ByteString getSpecialTopicTitleBytes() {
            Object ref = this.specialTopicTitle_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.specialTopicTitle_ = b;
            return b;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public boolean hasSpecialTopicDesc() {
            // Presence bit 8, set by tag 34. It is the last bit that matches between message and
            // Builder; from picUrl on the Builder's bits are twice these.
            return (this.bitField0_ & 8) == 8;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public String getSpecialTopicDesc() {
            Object ref = this.specialTopicDesc_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.specialTopicDesc_ = s;
            }
            return s;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public ByteString getSpecialTopicDescBytes() {
            Object ref = this.specialTopicDesc_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.specialTopicDesc_ = b;
            return b;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public List<PbFeedList.Article> getArticlesList() {
            // Returns the internal list itself rather than a copy. It is already unmodifiable, or
            // an immutable empty list, so callers can only read it.
            return this.articles_;
        }

        /**
         * Exposes the same list typed as ArticleOrBuilder, so code that takes either the message
         * or its builder form can read it without copying.
         */
        public List<? extends PbFeedList.ArticleOrBuilder> getArticlesOrBuilderList() {
            return this.articles_;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public int getArticlesCount() {
            // Counts only the articles actually received or added. It returns 0 for the default
            // instance and for a message with no tag-42 entries.
            return this.articles_.size();
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public PbFeedList.Article getArticles(int index) {
            // Index must be between 0 and getArticlesCount() minus 1; the list throws
            // IndexOutOfBoundsException otherwise.
            return this.articles_.get(index);
        }

        public PbFeedList.ArticleOrBuilder getArticlesOrBuilder(int index) {
            return this.articles_.get(index);
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public boolean hasSpecialTopicPicUrl() {
            // Bit 16 here, though the Builder keeps picUrl under 32; for example a Builder with
            // bitField0_ 32 yields a message where this check sees 16.
            return (this.bitField0_ & 16) == 16;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public String getSpecialTopicPicUrl() {
            Object ref = this.specialTopicPicUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.specialTopicPicUrl_ = s;
            }
            return s;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public ByteString getSpecialTopicPicUrlBytes() {
            Object ref = this.specialTopicPicUrl_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.specialTopicPicUrl_ = b;
            return b;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public boolean hasEndJumpTitle() {
            // Bit 32 here, set by tag 58, and 64 in the Builder. The end-jump and share fields
            // from here on are optional and are not checked by isInitialized.
            return (this.bitField0_ & 32) == 32;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public String getEndJumpTitle() {
            Object ref = this.endJumpTitle_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.endJumpTitle_ = s;
            }
            return s;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public ByteString getEndJumpTitleBytes() {
            Object ref = this.endJumpTitle_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.endJumpTitle_ = b;
            return b;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public boolean hasEndJumpColor() {
            // Bit 64, set by tag 66, and 128 in the Builder.
            return (this.bitField0_ & 64) == 64;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public String getEndJumpColor() {
            Object ref = this.endJumpColor_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.endJumpColor_ = s;
            }
            return s;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public ByteString getEndJumpColorBytes() {
            Object ref = this.endJumpColor_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.endJumpColor_ = b;
            return b;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public boolean hasEndJumpType() {
            // Bit 128, set by tag 74, and 256 in the Builder.
            return (this.bitField0_ & 128) == 128;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public String getEndJumpType() {
            Object ref = this.endJumpType_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.endJumpType_ = s;
            }
            return s;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public ByteString getEndJumpTypeBytes() {
            Object ref = this.endJumpType_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.endJumpType_ = b;
            return b;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public boolean hasEndJumpValue() {
            // Bit 256, set by tag 82, and 512 in the Builder.
            return (this.bitField0_ & 256) == 256;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public String getEndJumpValue() {
            Object ref = this.endJumpValue_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.endJumpValue_ = s;
            }
            return s;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public ByteString getEndJumpValueBytes() {
            Object ref = this.endJumpValue_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.endJumpValue_ = b;
            return b;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public boolean hasShareUrl() {
            // Bit 512, set by tag 90, and 1024 in the Builder.
            return (this.bitField0_ & 512) == 512;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public String getShareUrl() {
            Object ref = this.shareUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.shareUrl_ = s;
            }
            return s;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public ByteString getShareUrlBytes() {
            Object ref = this.shareUrl_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.shareUrl_ = b;
            return b;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public boolean hasSharePic() {
            // Bit 1024, set by tag 98, and 2048 in the Builder.
            return (this.bitField0_ & 1024) == 1024;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public String getSharePic() {
            Object ref = this.sharePic_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.sharePic_ = s;
            }
            return s;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public ByteString getSharePicBytes() {
            Object ref = this.sharePic_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.sharePic_ = b;
            return b;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public boolean hasShareSummary() {
            // Bit 2048, set by tag 106, and 4096 in the Builder.
            return (this.bitField0_ & 2048) == 2048;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public String getShareSummary() {
            Object ref = this.shareSummary_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.shareSummary_ = s;
            }
            return s;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public ByteString getShareSummaryBytes() {
            Object ref = this.shareSummary_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.shareSummary_ = b;
            return b;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public boolean hasOffset() {
            // Bit 4096, set by tag 112, and 8192 in the Builder.
            return (this.bitField0_ & 4096) == 4096;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public int getOffset() {
            // Returns 0 when the field was never set, because initFields set it to 0; check
            // hasOffset to tell that apart from a sent 0.
            return this.offset_;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public boolean hasHasMore() {
            // Bit 8192, set by tag 120, and 16384 in the Builder.
            return (this.bitField0_ & 8192) == 8192;
        }

        @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
        public boolean getHasMore() {
            // Returns false when absent, which looks the same as an explicit false unless
            // hasHasMore is checked.
            return this.hasMore_;
        }

        /**
         * Shared defaults for the default instance and for every parsed message. The Builder
         * repeats the same values in its field initializers and in clear().
         */
        private void initFields() {
            this.specialTopicName_ = "";
            this.specialTopicId_ = "";
            this.specialTopicTitle_ = "";
            this.specialTopicDesc_ = "";
            this.articles_ = Collections.emptyList();
            this.specialTopicPicUrl_ = "";
            this.endJumpTitle_ = "";
            this.endJumpColor_ = "";
            this.endJumpType_ = "";
            this.endJumpValue_ = "";
            this.shareUrl_ = "";
            this.sharePic_ = "";
            this.shareSummary_ = "";
            this.offset_ = 0;
            this.hasMore_ = false;
        }

        /**
         * Cache with three states: -1 not yet checked, 0 missing a required value, 1 complete. The
         * message does not change after construction, so one check is reused for later calls.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == -1) {
                // Five required fields are checked in order: name, id, title, desc and picUrl. The
                // first one missing decides the result and the rest are not looked at.
                if (!hasSpecialTopicName()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasSpecialTopicId()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasSpecialTopicTitle()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasSpecialTopicDesc()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasSpecialTopicPicUrl()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else {
                    // Every article must itself report initialized. One incomplete article, for
                    // example at index 2 of 5, makes the whole message report false.
                    for (int i = 0; i < getArticlesCount(); i++) {
                        if (!getArticles(i).isInitialized()) {
                            this.memoizedIsInitialized = 0;
                            return false;
                        }
                    }
                    this.memoizedIsInitialized = 1;
                    return true;
                }
            } else if (isInitialized == 1) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Called only for its side effect: it fills memoizedSerializedSize here and, through
            // computeMessageSize, in each article before any bytes are written out.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                // Writes tag 10, a varint length and the UTF-8 bytes. getSpecialTopicNameBytes may
                // swap the stored String for its encoded ByteString along the way.
                output.writeBytes(1, getSpecialTopicNameBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getSpecialTopicIdBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getSpecialTopicTitleBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getSpecialTopicDescBytes());
            }
            // Articles are written between fields 4 and 6, each as tag 42 plus a length prefix, so
            // the output stays in field-number order. They are written even though no presence bit
            // guards them, because an empty list writes nothing.
            for (int i = 0; i < this.articles_.size(); i++) {
                output.writeMessage(5, this.articles_.get(i));
            }
            // Field number 6 is written under message bit 16, not 32; the bit value and the field
            // number here are not related by any formula.
            if ((this.bitField0_ & 16) == 16) {
                output.writeBytes(6, getSpecialTopicPicUrlBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeBytes(7, getEndJumpTitleBytes());
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeBytes(8, getEndJumpColorBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeBytes(9, getEndJumpTypeBytes());
            }
            if ((this.bitField0_ & 256) == 256) {
                output.writeBytes(10, getEndJumpValueBytes());
            }
            if ((this.bitField0_ & 512) == 512) {
                output.writeBytes(11, getShareUrlBytes());
            }
            if ((this.bitField0_ & 1024) == 1024) {
                output.writeBytes(12, getSharePicBytes());
            }
            if ((this.bitField0_ & 2048) == 2048) {
                output.writeBytes(13, getShareSummaryBytes());
            }
            if ((this.bitField0_ & 4096) == 4096) {
                // Written as a varint: a non-negative offset such as 20 takes one byte after the
                // tag, while any negative offset is sign-extended to ten bytes.
                output.writeInt32(14, this.offset_);
            }
            if ((this.bitField0_ & 8192) == 8192) {
                output.writeBool(15, this.hasMore_);
            }
        }

        /**
         * -1 means not yet computed. The value does not change after the first computation because
         * the message's contents are fixed.
         */
        private int memoizedSerializedSize = -1;

        @Override
        public int getSerializedSize() {
            // On later calls this returns the cached total at once. That also makes the call at
            // the start of writeTo cost nothing after the first time.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                // size2 starts at 0, so the first term is just added to 0. With a 5-byte name this
                // term is 1 tag byte + 1 length byte + 5 = 7.
                size2 = 0 + CodedOutputStream.computeBytesSize(1, getSpecialTopicNameBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeBytesSize(2, getSpecialTopicIdBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeBytesSize(3, getSpecialTopicTitleBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.computeBytesSize(4, getSpecialTopicDescBytes());
            }
            for (int i = 0; i < this.articles_.size(); i++) {
                // Each article adds one byte for tag 42, a varint holding its length and its own
                // getSerializedSize. The last part is cached inside the article for writeTo to
                // reuse.
                size2 += CodedOutputStream.computeMessageSize(5, this.articles_.get(i));
            }
            if ((this.bitField0_ & 16) == 16) {
                size2 += CodedOutputStream.computeBytesSize(6, getSpecialTopicPicUrlBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                size2 += CodedOutputStream.computeBytesSize(7, getEndJumpTitleBytes());
            }
            if ((this.bitField0_ & 64) == 64) {
                size2 += CodedOutputStream.computeBytesSize(8, getEndJumpColorBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                size2 += CodedOutputStream.computeBytesSize(9, getEndJumpTypeBytes());
            }
            if ((this.bitField0_ & 256) == 256) {
                size2 += CodedOutputStream.computeBytesSize(10, getEndJumpValueBytes());
            }
            if ((this.bitField0_ & 512) == 512) {
                size2 += CodedOutputStream.computeBytesSize(11, getShareUrlBytes());
            }
            if ((this.bitField0_ & 1024) == 1024) {
                size2 += CodedOutputStream.computeBytesSize(12, getSharePicBytes());
            }
            if ((this.bitField0_ & 2048) == 2048) {
                size2 += CodedOutputStream.computeBytesSize(13, getShareSummaryBytes());
            }
            if ((this.bitField0_ & 4096) == 4096) {
                // For offset 20 the term is 1 byte for tag 112 plus 1 varint byte = 2. For offset
                // -1 it is 1 + 10 = 11.
                size2 += CodedOutputStream.computeInt32Size(14, this.offset_);
            }
            if ((this.bitField0_ & 8192) == 8192) {
                // A bool always costs two bytes here: tag 120 plus one byte for 0 or 1.
                size2 += CodedOutputStream.computeBoolSize(15, this.hasMore_);
            }
            // The total is stored only after every field has been added, so an exception part way
            // through leaves the cache at -1.
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            // Hands Java serialization the superclass's replacement object instead of this
            // instance's fields; that is why serialVersionUID can stay 0.
            return super.writeReplace();
        }

        /**
         * Like every parseFrom below, this goes through PARSER and throws
         * InvalidProtocolBufferException when the bytes are malformed or any required field is
         * missing.
         */
        public static SpecialTopicList parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SpecialTopicList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SpecialTopicList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SpecialTopicList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message. Use parseDelimitedFrom when several messages
         * are placed back to back.
         */
        public static SpecialTopicList parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SpecialTopicList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length first and then exactly that many bytes, so several length-prefixed
         * messages can be read from one stream.
         */
        public static SpecialTopicList parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static SpecialTopicList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Takes a CodedInputStream the caller already holds, so its position moves past the
         * message that was read.
         */
        public static SpecialTopicList parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SpecialTopicList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Always returns a fresh Builder with all fields at their defaults and no bits set.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(SpecialTopicList prototype) {
            // Copies only the fields the prototype has set, plus its articles, into the new
            // builder. The article list is shared rather than copied until the builder next
            // changes it.
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // Same as newBuilder(this); the builder starts with this message's set fields, and
            // changes to it do not affect this message.
            return newBuilder(this);
        }

        /**
         * Builder bit layout: 1 name, 2 id, 4 title, 8 desc, 16 meaning articles_ is a privately
         * owned ArrayList, 32 picUrl, 64 endJumpTitle, 128 endJumpColor, 256 endJumpType, 512
         * endJumpValue, 1024 shareUrl, 2048 sharePic, 4096 shareSummary, 8192 offset, 16384
         * hasMore. buildPartial and mergeFrom convert to and from the message's layout.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<SpecialTopicList, Builder> implements SpecialTopicListOrBuilder {
            private int bitField0_;
            private boolean hasMore_;
            private int offset_;
            private Object specialTopicName_ = "";
            private Object specialTopicId_ = "";
            private Object specialTopicTitle_ = "";
            private Object specialTopicDesc_ = "";
            /**
             * Starts as the immutable empty list; ensureArticlesIsMutable replaces it with an
             * ArrayList before the first change.
             */
            private List<PbFeedList.Article> articles_ = Collections.emptyList();
            private Object specialTopicPicUrl_ = "";
            private Object endJumpTitle_ = "";
            private Object endJumpColor_ = "";
            private Object endJumpType_ = "";
            private Object endJumpValue_ = "";
            private Object shareUrl_ = "";
            private Object sharePic_ = "";
            private Object shareSummary_ = "";

            private Builder() {
                // Has no effect here because that method's body is empty; builders still start
                // from the field initializers above.
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                // Each mask below is the complement of one bit, so for example -2 clears 1 and -17
                // clears 16. After the whole sequence the builder is back to the freshly created
                // state.
                super.clear();
                this.specialTopicName_ = "";
                this.bitField0_ &= -2;
                this.specialTopicId_ = "";
                this.bitField0_ &= -3;
                this.specialTopicTitle_ = "";
                this.bitField0_ &= -5;
                this.specialTopicDesc_ = "";
                this.bitField0_ &= -9;
                // The list is replaced rather than cleared in place, because the old list may be
                // shared with a message built earlier. The -17 mask drops ownership so the next
                // add makes a new copy.
                this.articles_ = Collections.emptyList();
                this.bitField0_ &= -17;
                this.specialTopicPicUrl_ = "";
                this.bitField0_ &= -33;
                this.endJumpTitle_ = "";
                this.bitField0_ &= -65;
                this.endJumpColor_ = "";
                this.bitField0_ &= -129;
                this.endJumpType_ = "";
                this.bitField0_ &= -257;
                this.endJumpValue_ = "";
                this.bitField0_ &= -513;
                this.shareUrl_ = "";
                this.bitField0_ &= -1025;
                this.sharePic_ = "";
                this.bitField0_ &= -2049;
                this.shareSummary_ = "";
                this.bitField0_ &= -4097;
                this.offset_ = 0;
                this.bitField0_ &= -8193;
                this.hasMore_ = false;
                // -16385 is the complement of 16384, the Builder's hasMore bit, which the message
                // stores as 8192.
                this.bitField0_ &= -16385;
                return this;
            }

            @Override
            public Builder clone() {
                // Takes a snapshot with buildPartial and merges it into a new builder. Afterwards
                // both builders share the frozen article list, and neither owns it, so each copies
                // before its next change.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public SpecialTopicList getDefaultInstanceForType() {
                // Calls through to the message's static default instance;
                // mergeFrom(SpecialTopicList) checks for that same object to skip work.
                return SpecialTopicList.getDefaultInstance();
            }

            @Override
            public SpecialTopicList build() {
                // Builds first and checks afterwards, so the builder's own state is the same
                // whether or not the check passes.
                SpecialTopicList result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                // The library creates an unchecked UninitializedMessageException for the
                // incomplete result, for example when picUrl was never set.
                throw newUninitializedMessageException(result);
            }

            @Override
            public SpecialTopicList buildPartial() {
                // The result's fields are all assigned below, and its presence bits are assigned
                // last from to_bitField0_.
                SpecialTopicList result = new SpecialTopicList(this);
                // from_ keeps a snapshot of the builder bits, taken before the articles branch
                // below clears bit 16, and to_ collects the message's bits.
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    // to_bitField0_ starts at 0, so OR-ing with 0 here is the same as assigning 1.
                    to_bitField0_ = 0 | 1;
                }
                // Values are copied even when unset, so the message always gets the builder's
                // current default rather than null.
                result.specialTopicName_ = this.specialTopicName_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.specialTopicId_ = this.specialTopicId_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.specialTopicTitle_ = this.specialTopicTitle_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.specialTopicDesc_ = this.specialTopicDesc_;
                // Reads the live field rather than from_, since this branch changes it. Freezing
                // the list and dropping ownership lets the result share it while the builder
                // copies it on its next change.
                if ((this.bitField0_ & 16) == 16) {
                    this.articles_ = Collections.unmodifiableList(this.articles_);
                    this.bitField0_ &= -17;
                }
                // The built message and this builder now hold the same list object. It is
                // unmodifiable, so neither one can change the other's view.
                result.articles_ = this.articles_;
                if ((from_bitField0_ & 32) == 32) {
                    // From here on each builder bit moves down one position: builder 32 (picUrl)
                    // becomes message 16, because the message gives articles no bit.
                    to_bitField0_ |= 16;
                }
                result.specialTopicPicUrl_ = this.specialTopicPicUrl_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 32;
                }
                result.endJumpTitle_ = this.endJumpTitle_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 64;
                }
                result.endJumpColor_ = this.endJumpColor_;
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 128;
                }
                result.endJumpType_ = this.endJumpType_;
                if ((from_bitField0_ & 512) == 512) {
                    to_bitField0_ |= 256;
                }
                result.endJumpValue_ = this.endJumpValue_;
                if ((from_bitField0_ & 1024) == 1024) {
                    to_bitField0_ |= 512;
                }
                result.shareUrl_ = this.shareUrl_;
                if ((from_bitField0_ & 2048) == 2048) {
                    to_bitField0_ |= 1024;
                }
                result.sharePic_ = this.sharePic_;
                if ((from_bitField0_ & 4096) == 4096) {
                    to_bitField0_ |= 2048;
                }
                result.shareSummary_ = this.shareSummary_;
                if ((from_bitField0_ & 8192) == 8192) {
                    to_bitField0_ |= 4096;
                }
                result.offset_ = this.offset_;
                // Builder 16384 for hasMore becomes message 8192. For example, builder bits
                // 1+2+4+8+32 = 47 give message bits 1+2+4+8+16 = 31, which is enough for
                // isInitialized.
                if ((from_bitField0_ & 16384) == 16384) {
                    to_bitField0_ |= 8192;
                }
                result.hasMore_ = this.hasMore_;
                // Set once at the end, so a message that was never handed out sees complete bits.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(SpecialTopicList other) {
                // A reference check against the shared default, which has nothing set and no
                // articles, so merging it would change nothing.
                if (other == SpecialTopicList.getDefaultInstance()) {
                    return this;
                }
                // Reads the other message's bits through its has-checks but sets this builder's
                // bits. The stored String or ByteString is copied as is, with no conversion.
                if (other.hasSpecialTopicName()) {
                    this.bitField0_ |= 1;
                    this.specialTopicName_ = other.specialTopicName_;
                }
                if (other.hasSpecialTopicId()) {
                    this.bitField0_ |= 2;
                    this.specialTopicId_ = other.specialTopicId_;
                }
                if (other.hasSpecialTopicTitle()) {
                    this.bitField0_ |= 4;
                    this.specialTopicTitle_ = other.specialTopicTitle_;
                }
                if (other.hasSpecialTopicDesc()) {
                    this.bitField0_ |= 8;
                    this.specialTopicDesc_ = other.specialTopicDesc_;
                }
                // Articles from the other message are appended rather than replacing those already
                // here. An empty source list leaves the builder's list untouched.
                if (!other.articles_.isEmpty()) {
                    if (this.articles_.isEmpty()) {
                        // When this builder has no articles yet, it takes the other message's
                        // unmodifiable list instead of copying it, and clearing bit 16 makes the
                        // next change copy it first.
                        this.articles_ = other.articles_;
                        this.bitField0_ &= -17;
                    } else {
                        ensureArticlesIsMutable();
                        // Otherwise both lists have entries. The builder's list is made a private
                        // ArrayList first, and then the other message's articles go after the
                        // existing ones.
                        this.articles_.addAll(other.articles_);
                    }
                }
                // The other message stores picUrl under bit 16, which becomes 32 here, so this and
                // the following string fields shift up one bit.
                if (other.hasSpecialTopicPicUrl()) {
                    this.bitField0_ |= 32;
                    this.specialTopicPicUrl_ = other.specialTopicPicUrl_;
                }
                if (other.hasEndJumpTitle()) {
                    this.bitField0_ |= 64;
                    this.endJumpTitle_ = other.endJumpTitle_;
                }
                if (other.hasEndJumpColor()) {
                    this.bitField0_ |= 128;
                    this.endJumpColor_ = other.endJumpColor_;
                }
                if (other.hasEndJumpType()) {
                    this.bitField0_ |= 256;
                    this.endJumpType_ = other.endJumpType_;
                }
                if (other.hasEndJumpValue()) {
                    this.bitField0_ |= 512;
                    this.endJumpValue_ = other.endJumpValue_;
                }
                if (other.hasShareUrl()) {
                    this.bitField0_ |= 1024;
                    this.shareUrl_ = other.shareUrl_;
                }
                if (other.hasSharePic()) {
                    this.bitField0_ |= 2048;
                    this.sharePic_ = other.sharePic_;
                }
                if (other.hasShareSummary()) {
                    this.bitField0_ |= 4096;
                    this.shareSummary_ = other.shareSummary_;
                }
                if (other.hasOffset()) {
                    // Goes through the setters, so offset gets bit 8192 and hasMore gets 16384. A
                    // set value in the other message overwrites the builder's value, even 0 or
                    // false.
                    setOffset(other.getOffset());
                }
                if (other.hasHasMore()) {
                    setHasMore(other.getHasMore());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Same five required fields and article check as the message, but not cached,
                // since the builder can change between calls.
                if (!hasSpecialTopicName()) {
                    return false;
                }
                if (!hasSpecialTopicId()) {
                    return false;
                }
                if (!hasSpecialTopicTitle()) {
                    return false;
                }
                if (!hasSpecialTopicDesc()) {
                    return false;
                }
                if (!hasSpecialTopicPicUrl()) {
                    return false;
                }
                for (int i = 0; i < getArticlesCount(); i++) {
                    if (!getArticles(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SpecialTopicList parsedMessage = null;
                try {
                    // Parses into a whole temporary message and then merges it, rather than
                    // reading fields straight into the builder.
                    parsedMessage = SpecialTopicList.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse failure, the partial message attached by the stream constructor
                    // is recovered so that whatever was read still reaches this builder.
                    parsedMessage = (SpecialTopicList) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // The finally block merges in both the success case and the failure case, and
                    // only then does the exception leave. A failure with no attached message
                    // merges nothing.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public boolean hasSpecialTopicName() {
                // Builder bit 1, set by setSpecialTopicName, setSpecialTopicNameBytes or merging a
                // message whose name is present.
                return (this.bitField0_ & 1) == 1;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public String getSpecialTopicName() {
                Object ref = this.specialTopicName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                // Unlike the message getter, this caches the decoded String even when the bytes
                // are not valid UTF-8. Java's decoder substitutes a replacement character for
                // malformed sequences, so the original bytes are lost after this call.
                String s = ((ByteString) ref).toStringUtf8();
                this.specialTopicName_ = s;
                return s;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public ByteString getSpecialTopicNameBytes() {
                Object ref = this.specialTopicName_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                // Caches the encoded form, so a later buildPartial passes a ByteString to the
                // message and no encoding is needed when it is written.
                this.specialTopicName_ = b;
                return b;
            }

            public Builder setSpecialTopicName(String value) {
                // Null is rejected with NullPointerException before anything changes, so a failed
                // call leaves both the bit and the value as they were.
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.specialTopicName_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearSpecialTopicName() {
                // Clears presence and restores the value from the default instance's getter, which
                // gives the default that initFields set there.
                this.bitField0_ &= -2;
                this.specialTopicName_ = SpecialTopicList.getDefaultInstance().getSpecialTopicName();
                return this;
            }

            public Builder setSpecialTopicNameBytes(ByteString value) {
                // The bytes are stored without any UTF-8 check. Invalid sequences are passed
                // through as they are to buildPartial and writeTo.
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.specialTopicName_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public boolean hasSpecialTopicId() {
                // Builder bit 2 for id; the set, clear and setBytes methods below follow the same
                // null and default rules as the name field.
                return (this.bitField0_ & 2) == 2;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public String getSpecialTopicId() {
                Object ref = this.specialTopicId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.specialTopicId_ = s;
                return s;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public ByteString getSpecialTopicIdBytes() {
                Object ref = this.specialTopicId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.specialTopicId_ = b;
                return b;
            }

            public Builder setSpecialTopicId(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.specialTopicId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearSpecialTopicId() {
                this.bitField0_ &= -3;
                this.specialTopicId_ = SpecialTopicList.getDefaultInstance().getSpecialTopicId();
                return this;
            }

            public Builder setSpecialTopicIdBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.specialTopicId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public boolean hasSpecialTopicTitle() {
                // Builder bit 4 for title; a required field, checked by isInitialized and by
                // build.
                return (this.bitField0_ & 4) == 4;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public String getSpecialTopicTitle() {
                Object ref = this.specialTopicTitle_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.specialTopicTitle_ = s;
                return s;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public ByteString getSpecialTopicTitleBytes() {
                Object ref = this.specialTopicTitle_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.specialTopicTitle_ = b;
                return b;
            }

            public Builder setSpecialTopicTitle(String value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.specialTopicTitle_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearSpecialTopicTitle() {
                this.bitField0_ &= -5;
                this.specialTopicTitle_ = SpecialTopicList.getDefaultInstance().getSpecialTopicTitle();
                return this;
            }

            public Builder setSpecialTopicTitleBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.specialTopicTitle_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public boolean hasSpecialTopicDesc() {
                // Builder bit 8 for desc, the last required string whose bit matches the message
                // layout.
                return (this.bitField0_ & 8) == 8;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public String getSpecialTopicDesc() {
                Object ref = this.specialTopicDesc_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.specialTopicDesc_ = s;
                return s;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public ByteString getSpecialTopicDescBytes() {
                Object ref = this.specialTopicDesc_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.specialTopicDesc_ = b;
                return b;
            }

            public Builder setSpecialTopicDesc(String value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.specialTopicDesc_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearSpecialTopicDesc() {
                this.bitField0_ &= -9;
                this.specialTopicDesc_ = SpecialTopicList.getDefaultInstance().getSpecialTopicDesc();
                return this;
            }

            public Builder setSpecialTopicDescBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.specialTopicDesc_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            private void ensureArticlesIsMutable() {
                // Copy-on-write: when bit 16 is clear, articles_ may be the empty list or a list
                // shared with a message, so a new ArrayList copy replaces it and bit 16 marks it
                // as owned.
                if ((this.bitField0_ & 16) != 16) {
                    this.articles_ = new ArrayList(this.articles_);
                    this.bitField0_ |= 16;
                }
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public List<PbFeedList.Article> getArticlesList() {
                // Wraps the current list object, so callers cannot change it through this view. If
                // ensureArticlesIsMutable later swaps in a copy, a view taken before that does not
                // show the new changes.
                return Collections.unmodifiableList(this.articles_);
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public int getArticlesCount() {
                return this.articles_.size();
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public PbFeedList.Article getArticles(int index) {
                // Reads straight from the current list; an index outside 0 to count minus 1 throws
                // IndexOutOfBoundsException.
                return this.articles_.get(index);
            }

            public Builder setArticles(int index, PbFeedList.Article value) {
                // The null check comes before ensureArticlesIsMutable, so a rejected null does not
                // make a copy. An out-of-range index still throws from the list after the copy is
                // made.
                if (value != null) {
                    ensureArticlesIsMutable();
                    this.articles_.set(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setArticles(int index, PbFeedList.Article.Builder builderForValue) {
                ensureArticlesIsMutable();
                // Stores the result of builderForValue.build() instead of the builder itself, so
                // later changes to that builder do not reach this list.
                this.articles_.set(index, builderForValue.build());
                return this;
            }

            public Builder addArticles(PbFeedList.Article value) {
                if (value != null) {
                    ensureArticlesIsMutable();
                    // Appends at the end; the list is copied first if it is shared or still the
                    // immutable empty list.
                    this.articles_.add(value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder addArticles(int index, PbFeedList.Article value) {
                if (value != null) {
                    ensureArticlesIsMutable();
                    // The index may be anywhere from 0 to the current count inclusive; count
                    // appends, and anything beyond throws IndexOutOfBoundsException.
                    this.articles_.add(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder addArticles(PbFeedList.Article.Builder builderForValue) {
                ensureArticlesIsMutable();
                // Builds the article at the moment it is added; changes to builderForValue after
                // this call are not seen.
                this.articles_.add(builderForValue.build());
                return this;
            }

            public Builder addArticles(int index, PbFeedList.Article.Builder builderForValue) {
                ensureArticlesIsMutable();
                this.articles_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllArticles(Iterable<? extends PbFeedList.Article> values) {
                ensureArticlesIsMutable();
                // After the list is made mutable, the library adds each element of values in
                // iteration order to the builder's own list.
                GeneratedMessageLite.Builder.addAll(values, this.articles_);
                return this;
            }

            public Builder clearArticles() {
                // Replaces the list rather than emptying it, because the old list may belong to a
                // message that was already built; that message keeps all its articles.
                this.articles_ = Collections.emptyList();
                this.bitField0_ &= -17;
                return this;
            }

            public Builder removeArticles(int index) {
                ensureArticlesIsMutable();
                // Removes by position and shifts later articles down by one; an out-of-range index
                // throws IndexOutOfBoundsException.
                this.articles_.remove(index);
                return this;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public boolean hasSpecialTopicPicUrl() {
                // Builder bit 32 for picUrl, which buildPartial turns into message bit 16. It is
                // required, so build fails while this is unset.
                return (this.bitField0_ & 32) == 32;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public String getSpecialTopicPicUrl() {
                Object ref = this.specialTopicPicUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.specialTopicPicUrl_ = s;
                return s;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public ByteString getSpecialTopicPicUrlBytes() {
                Object ref = this.specialTopicPicUrl_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.specialTopicPicUrl_ = b;
                return b;
            }

            public Builder setSpecialTopicPicUrl(String value) {
                if (value != null) {
                    this.bitField0_ |= 32;
                    this.specialTopicPicUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearSpecialTopicPicUrl() {
                this.bitField0_ &= -33;
                this.specialTopicPicUrl_ = SpecialTopicList.getDefaultInstance().getSpecialTopicPicUrl();
                return this;
            }

            public Builder setSpecialTopicPicUrlBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 32;
                    this.specialTopicPicUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public boolean hasEndJumpTitle() {
                // Builder bit 64 for endJumpTitle, which becomes message bit 32; optional, so it
                // does not affect isInitialized.
                return (this.bitField0_ & 64) == 64;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public String getEndJumpTitle() {
                Object ref = this.endJumpTitle_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.endJumpTitle_ = s;
                return s;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public ByteString getEndJumpTitleBytes() {
                Object ref = this.endJumpTitle_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.endJumpTitle_ = b;
                return b;
            }

            public Builder setEndJumpTitle(String value) {
                if (value != null) {
                    this.bitField0_ |= 64;
                    this.endJumpTitle_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearEndJumpTitle() {
                this.bitField0_ &= -65;
                this.endJumpTitle_ = SpecialTopicList.getDefaultInstance().getEndJumpTitle();
                return this;
            }

            public Builder setEndJumpTitleBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 64;
                    this.endJumpTitle_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public boolean hasEndJumpColor() {
                // Builder bit 128 for endJumpColor, which becomes message bit 64.
                return (this.bitField0_ & 128) == 128;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public String getEndJumpColor() {
                Object ref = this.endJumpColor_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.endJumpColor_ = s;
                return s;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public ByteString getEndJumpColorBytes() {
                Object ref = this.endJumpColor_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.endJumpColor_ = b;
                return b;
            }

            public Builder setEndJumpColor(String value) {
                if (value != null) {
                    this.bitField0_ |= 128;
                    this.endJumpColor_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearEndJumpColor() {
                this.bitField0_ &= -129;
                this.endJumpColor_ = SpecialTopicList.getDefaultInstance().getEndJumpColor();
                return this;
            }

            public Builder setEndJumpColorBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 128;
                    this.endJumpColor_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public boolean hasEndJumpType() {
                // Builder bit 256 for endJumpType, which becomes message bit 128.
                return (this.bitField0_ & 256) == 256;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public String getEndJumpType() {
                Object ref = this.endJumpType_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.endJumpType_ = s;
                return s;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public ByteString getEndJumpTypeBytes() {
                Object ref = this.endJumpType_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.endJumpType_ = b;
                return b;
            }

            public Builder setEndJumpType(String value) {
                if (value != null) {
                    this.bitField0_ |= 256;
                    this.endJumpType_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearEndJumpType() {
                this.bitField0_ &= -257;
                this.endJumpType_ = SpecialTopicList.getDefaultInstance().getEndJumpType();
                return this;
            }

            public Builder setEndJumpTypeBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 256;
                    this.endJumpType_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public boolean hasEndJumpValue() {
                // Builder bit 512 for endJumpValue, which becomes message bit 256.
                return (this.bitField0_ & 512) == 512;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public String getEndJumpValue() {
                Object ref = this.endJumpValue_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.endJumpValue_ = s;
                return s;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public ByteString getEndJumpValueBytes() {
                Object ref = this.endJumpValue_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.endJumpValue_ = b;
                return b;
            }

            public Builder setEndJumpValue(String value) {
                if (value != null) {
                    this.bitField0_ |= 512;
                    this.endJumpValue_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearEndJumpValue() {
                this.bitField0_ &= -513;
                this.endJumpValue_ = SpecialTopicList.getDefaultInstance().getEndJumpValue();
                return this;
            }

            public Builder setEndJumpValueBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 512;
                    this.endJumpValue_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public boolean hasShareUrl() {
                // Builder bit 1024 for shareUrl, which becomes message bit 512.
                return (this.bitField0_ & 1024) == 1024;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public String getShareUrl() {
                Object ref = this.shareUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.shareUrl_ = s;
                return s;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public ByteString getShareUrlBytes() {
                Object ref = this.shareUrl_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.shareUrl_ = b;
                return b;
            }

            public Builder setShareUrl(String value) {
                if (value != null) {
                    this.bitField0_ |= 1024;
                    this.shareUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearShareUrl() {
                this.bitField0_ &= -1025;
                this.shareUrl_ = SpecialTopicList.getDefaultInstance().getShareUrl();
                return this;
            }

            public Builder setShareUrlBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 1024;
                    this.shareUrl_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public boolean hasSharePic() {
                // Builder bit 2048 for sharePic, which becomes message bit 1024.
                return (this.bitField0_ & 2048) == 2048;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public String getSharePic() {
                Object ref = this.sharePic_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.sharePic_ = s;
                return s;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public ByteString getSharePicBytes() {
                Object ref = this.sharePic_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.sharePic_ = b;
                return b;
            }

            public Builder setSharePic(String value) {
                if (value != null) {
                    this.bitField0_ |= 2048;
                    this.sharePic_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearSharePic() {
                this.bitField0_ &= -2049;
                this.sharePic_ = SpecialTopicList.getDefaultInstance().getSharePic();
                return this;
            }

            public Builder setSharePicBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 2048;
                    this.sharePic_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public boolean hasShareSummary() {
                // Builder bit 4096 for shareSummary, which becomes message bit 2048.
                return (this.bitField0_ & 4096) == 4096;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public String getShareSummary() {
                Object ref = this.shareSummary_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.shareSummary_ = s;
                return s;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public ByteString getShareSummaryBytes() {
                Object ref = this.shareSummary_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.shareSummary_ = b;
                return b;
            }

            public Builder setShareSummary(String value) {
                if (value != null) {
                    this.bitField0_ |= 4096;
                    this.shareSummary_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearShareSummary() {
                this.bitField0_ &= -4097;
                this.shareSummary_ = SpecialTopicList.getDefaultInstance().getShareSummary();
                return this;
            }

            public Builder setShareSummaryBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 4096;
                    this.shareSummary_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public boolean hasOffset() {
                // Builder bit 8192 for offset, which becomes message bit 4096; this is the same
                // value the message itself uses for hasMore.
                return (this.bitField0_ & 8192) == 8192;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public int getOffset() {
                return this.offset_;
            }

            public Builder setOffset(int value) {
                // Accepts any int, including negatives, which later take ten bytes on the wire;
                // the presence bit is set even for 0.
                this.bitField0_ |= 8192;
                this.offset_ = value;
                return this;
            }

            public Builder clearOffset() {
                // Clears presence and resets to 0, so the built message omits field 14 entirely.
                this.bitField0_ &= -8193;
                this.offset_ = 0;
                return this;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public boolean hasHasMore() {
                // Builder bit 16384 for hasMore, which buildPartial maps to message bit 8192.
                return (this.bitField0_ & 16384) == 16384;
            }

            @Override // com.heytap.mid_kit.common.network.pb.PbTopicResult.SpecialTopicListOrBuilder
            public boolean getHasMore() {
                return this.hasMore_;
            }

            public Builder setHasMore(boolean value) {
                // Setting false still sets the presence bit, so writeTo will emit field 15 with
                // value 0.
                this.bitField0_ |= 16384;
                this.hasMore_ = value;
                return this;
            }

            public Builder clearHasMore() {
                // -16385 clears only bit 16384, so after this call the built message neither has
                // nor writes field 15.
                this.bitField0_ &= -16385;
                this.hasMore_ = false;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }
}
