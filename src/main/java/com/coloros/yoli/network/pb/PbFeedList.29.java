package com.coloros.yoli.network.pb;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PbFeedList {

    /**
     * Read accessors shared by ReasonObj and its builder. Each has method reports presence, and
     * name and id can be read either as a String or as com.google.protobuf.c.
     */
    public interface ReasonObjOrBuilder extends m {
        boolean hasName();

        
        String getName();

        
        com.google.protobuf.c getNameBytes();

        
        boolean hasId();

        
        String getId();

        
        com.google.protobuf.c getIdBytes();

        
        boolean hasSelected();

        
        boolean getSelected();
    }

    /**
     * Read-only protobuf-lite message for one feed topic. An instance is filled once by the
     * parsing constructor and not changed afterwards, except that string fields switch between
     * their String and bytes forms.
     */
    public static final class Topic extends GeneratedMessageLite implements TopicOrBuilder {
        /**
         * Field numbers as they appear on the wire. The case values in the parsing constructor are
         * derived from these, so changing one here without its tag breaks decoding.
         */
        public static final int COLUMN_FIELD_NUMBER = 15;
        public static final int DISLIKECNT_FIELD_NUMBER = 10;
        public static final int DISLIKEREASONS_FIELD_NUMBER = 18;
        public static final int FILTERWORDS_FIELD_NUMBER = 19;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int IMAGE_FIELD_NUMBER = 6;
        public static final int INTRO_FIELD_NUMBER = 12;
        public static final int LABELCOLOUR_FIELD_NUMBER = 17;
        public static final int LABEL_FIELD_NUMBER = 16;
        public static final int LIKECNT_FIELD_NUMBER = 9;
        public static final int STATISTICSID_FIELD_NUMBER = 2;
        public static final int STATISTICSNAME_FIELD_NUMBER = 13;
        public static final int STYLETYPE_FIELD_NUMBER = 11;
        public static final int THIRDPARTYEXPOSEURL_FIELD_NUMBER = 14;
        public static final int TITLEICON_FIELD_NUMBER = 7;
        public static final int TITLE_FIELD_NUMBER = 3;
        public static final int TOPICICON_FIELD_NUMBER = 8;
        public static final int TOPICTITLE_FIELD_NUMBER = 4;
        public static final int URL_FIELD_NUMBER = 5;
        /**
         * Every parse creates a new Topic through the parsing constructor. The field is public and
         * not final, so reassigning it changes parsing for every caller of getParserForType.
         */
        public static n<Topic> PARSER = new com.google.protobuf.b<Topic>() {
            @Override
            public Topic parsePartialFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                return new Topic(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        /**
         * The default instance is built with the no-init constructor, and its fields are filled in
         * by the static block below. That block must stay after this line, or initFields would run
         * on a null instance.
         */
        private static final Topic defaultInstance = new Topic(true);
        /**
         * Holds one presence bit per optional or required field, at 1 << (field number - 1). For
         * example, column is field 15, giving 1 << 14 = 16384, and dislikeReasons is field 18,
         * giving 1 << 17 = 131072.
         */
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        /**
         * Each string field holds either a String or a com.google.protobuf.c, and the getters
         * switch between the two forms. Because of this, fields are typed Object and must not be
         * cast without checking.
         */
        private Object id_;
        private Object statisticsid_;
        private Object title_;
        private Object topicTitle_;
        private Object url_;
        private Object image_;
        private Object titleIcon_;
        private Object topicIcon_;
        private int likeCnt_;
        private int dislikeCnt_;
        private int styleType_;
        private Object intro_;
        private Object statisticsName_;
        private Object thirdpartyExposeUrl_;
        private Column column_;
        private Object label_;
        private Object labelColour_;
        private Object dislikeReasons_;
        private List<ReasonObj> filterWords_;
        private int memoizedSerializedSize = -1;

        static {
            defaultInstance.initFields();
        }

        /**
         * Parses one Topic from the stream. Each case value is a protobuf tag, field number times
         * 8 plus wire type. For example, id is field 1 with length-delimited type 2, giving 1*8+2
         * = 10, and likeCnt is field 9 with varint type 0, giving 72. If a scalar field appears
         * more than once, the last value wins, because each case overwrites the field.
         */
        private Topic(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
            try {
                initFields();
                boolean done = false;
                int mutable_bitField0_ = 0;
                while (!done) {
                    try {
                        try {
                            int tag = input.Jx();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    this.bitField0_ |= 1;
                                    this.id_ = input.JF();
                                    break;
                                case 18:
                                    this.bitField0_ |= 2;
                                    this.statisticsid_ = input.JF();
                                    break;
                                case 26:
                                    this.bitField0_ |= 4;
                                    this.title_ = input.JF();
                                    break;
                                case 34:
                                    this.bitField0_ |= 8;
                                    this.topicTitle_ = input.JF();
                                    break;
                                case 42:
                                    this.bitField0_ |= 16;
                                    this.url_ = input.JF();
                                    break;
                                case 50:
                                    this.bitField0_ |= 32;
                                    this.image_ = input.JF();
                                    break;
                                case 58:
                                    this.bitField0_ |= 64;
                                    this.titleIcon_ = input.JF();
                                    break;
                                case 66:
                                    this.bitField0_ |= 128;
                                    this.topicIcon_ = input.JF();
                                    break;
                                case 72:
                                    this.bitField0_ |= 256;
                                    this.likeCnt_ = input.JB();
                                    break;
                                case 80:
                                    this.bitField0_ |= 512;
                                    this.dislikeCnt_ = input.JB();
                                    break;
                                case 88:
                                    this.bitField0_ |= 1024;
                                    this.styleType_ = input.JB();
                                    break;
                                case 98:
                                    this.bitField0_ |= 2048;
                                    this.intro_ = input.JF();
                                    break;
                                case 106:
                                    this.bitField0_ |= 4096;
                                    this.statisticsName_ = input.JF();
                                    break;
                                case 114:
                                    this.bitField0_ |= 8192;
                                    this.thirdpartyExposeUrl_ = input.JF();
                                    break;
                                case 122:
                                    Column.Builder subBuilder = null;
                                    // A message field seen twice is merged, not replaced. When the
                                    // has-bit is already set, the earlier column is turned into a
                                    // builder and the newly parsed one is merged over it. The bit
                                    // is set only after parsing, so this check sees earlier
                                    // occurrences only.
                                    if ((this.bitField0_ & 16384) == 16384) {
                                        subBuilder = this.column_.toBuilder();
                                    }
                                    this.column_ = input.a(Column.PARSER, extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.column_);
                                        this.column_ = subBuilder.buildPartial();
                                    }
                                    this.bitField0_ |= 16384;
                                    break;
                                case 130:
                                    this.bitField0_ |= 32768;
                                    this.label_ = input.JF();
                                    break;
                                case 138:
                                    this.bitField0_ |= 65536;
                                    this.labelColour_ = input.JF();
                                    break;
                                case 146:
                                    this.bitField0_ |= 131072;
                                    this.dislikeReasons_ = input.JF();
                                    break;
                                case 154:
                                    // initFields leaves filterWords_ as the shared
                                    // Collections.emptyList(), which cannot be added to. So the
                                    // first element replaces it with a fresh ArrayList, and
                                    // mutable_bitField0_ records that the swap happened. Repeated
                                    // fields have no has-bit in bitField0_, which is why this bit
                                    // lives only in the local mask.
                                    if ((mutable_bitField0_ & 262144) != 262144) {
                                        this.filterWords_ = new ArrayList<>();
                                        mutable_bitField0_ |= 262144;
                                    }
                                    this.filterWords_.add(input.a(ReasonObj.PARSER, extensionRegistry));
                                    break;
                                default:
                                    // Unknown tags go to parseUnknownField. A false result stops
                                    // the loop just as tag 0 does, and fields read so far are
                                    // kept.
                                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                        break;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The exception carries this partly filled Topic, so a caller can
                            // still see what was read before the error.
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e2) {
                            // Plain I/O errors are rewrapped so callers receive a single exception
                            // type, and it still carries the partial message.
                            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        // The failure path must seal the list too. The partial message attached by
                        // setUnfinishedMessage is this same object, so it would otherwise expose a
                        // growable list.
                        if ((mutable_bitField0_ & 262144) == 262144) {
                            this.filterWords_ = Collections.unmodifiableList(this.filterWords_);
                        }
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                // The list is wrapped only if it was replaced. An empty result keeps the immutable
                // emptyList, and wrapping it again is not needed.
                if ((mutable_bitField0_ & 262144) == 262144) {
                    this.filterWords_ = Collections.unmodifiableList(this.filterWords_);
                }
                makeExtensionsImmutable();
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        private Topic(GeneratedMessageLite.a builder) {
            super(builder);
        }

        /**
         * Leaves every field null or zero. This is used only for defaultInstance, which has
         * initFields called on it right after.
         */
        private Topic(boolean noInit) {
        }

        public static Topic getDefaultInstance() {
            return defaultInstance;
        }

        public Topic getDefaultInstanceForType() {
            return defaultInstance;
        }

        public n<Topic> getParserForType() {
            return PARSER;
        }

        public boolean hasId() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * When the field holds a com.google.protobuf.c, the decoded String is written back only if
         * bs.Jr() returns true. Otherwise every call decodes again and the field keeps its bytes
         * form.
         */
        public String getId() {
            Object ref = this.id_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            if (!bs.Jr()) {
                return s;
            }
            this.id_ = s;
            return s;
        }

        /**
         * Converts a String into its com.google.protobuf.c form and stores that form in place.
         * Repeated calls then return the same object without converting again.
         */
        public com.google.protobuf.c getIdBytes() {
            Object ref = this.id_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.id_ = b;
            return b;
        }

        public boolean hasStatisticsid() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getStatisticsid() {
            Object ref = this.statisticsid_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            if (!bs.Jr()) {
                return s;
            }
            this.statisticsid_ = s;
            return s;
        }

        public com.google.protobuf.c getStatisticsidBytes() {
            Object ref = this.statisticsid_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.statisticsid_ = b;
            return b;
        }

        public boolean hasTitle() {
            return (this.bitField0_ & 4) == 4;
        }

        public String getTitle() {
            Object ref = this.title_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            if (!bs.Jr()) {
                return s;
            }
            this.title_ = s;
            return s;
        }

        public com.google.protobuf.c getTitleBytes() {
            Object ref = this.title_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.title_ = b;
            return b;
        }

        public boolean hasTopicTitle() {
            return (this.bitField0_ & 8) == 8;
        }

        public String getTopicTitle() {
            Object ref = this.topicTitle_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            if (!bs.Jr()) {
                return s;
            }
            this.topicTitle_ = s;
            return s;
        }

        public com.google.protobuf.c getTopicTitleBytes() {
            Object ref = this.topicTitle_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.topicTitle_ = b;
            return b;
        }

        public boolean hasUrl() {
            return (this.bitField0_ & 16) == 16;
        }

        public String getUrl() {
            Object ref = this.url_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            if (!bs.Jr()) {
                return s;
            }
            this.url_ = s;
            return s;
        }

        public com.google.protobuf.c getUrlBytes() {
            Object ref = this.url_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.url_ = b;
            return b;
        }

        public boolean hasImage() {
            return (this.bitField0_ & 32) == 32;
        }

        public String getImage() {
            Object ref = this.image_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            if (!bs.Jr()) {
                return s;
            }
            this.image_ = s;
            return s;
        }

        public com.google.protobuf.c getImageBytes() {
            Object ref = this.image_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.image_ = b;
            return b;
        }

        public boolean hasTitleIcon() {
            return (this.bitField0_ & 64) == 64;
        }

        public String getTitleIcon() {
            Object ref = this.titleIcon_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            if (!bs.Jr()) {
                return s;
            }
            this.titleIcon_ = s;
            return s;
        }

        public com.google.protobuf.c getTitleIconBytes() {
            Object ref = this.titleIcon_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.titleIcon_ = b;
            return b;
        }

        public boolean hasTopicIcon() {
            return (this.bitField0_ & 128) == 128;
        }

        public String getTopicIcon() {
            Object ref = this.topicIcon_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            if (!bs.Jr()) {
                return s;
            }
            this.topicIcon_ = s;
            return s;
        }

        public com.google.protobuf.c getTopicIconBytes() {
            Object ref = this.topicIcon_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.topicIcon_ = b;
            return b;
        }

        /**
         * likeCnt reads as 0 both when it was absent and when it was sent as 0. Only this bit
         * tells the two cases apart.
         */
        public boolean hasLikeCnt() {
            return (this.bitField0_ & 256) == 256;
        }

        public int getLikeCnt() {
            return this.likeCnt_;
        }

        public boolean hasDislikeCnt() {
            return (this.bitField0_ & 512) == 512;
        }

        public int getDislikeCnt() {
            return this.dislikeCnt_;
        }

        public boolean hasStyleType() {
            return (this.bitField0_ & 1024) == 1024;
        }

        public int getStyleType() {
            return this.styleType_;
        }

        public boolean hasIntro() {
            return (this.bitField0_ & 2048) == 2048;
        }

        public String getIntro() {
            Object ref = this.intro_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            if (!bs.Jr()) {
                return s;
            }
            this.intro_ = s;
            return s;
        }

        public com.google.protobuf.c getIntroBytes() {
            Object ref = this.intro_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.intro_ = b;
            return b;
        }

        public boolean hasStatisticsName() {
            return (this.bitField0_ & 4096) == 4096;
        }

        public String getStatisticsName() {
            Object ref = this.statisticsName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            if (!bs.Jr()) {
                return s;
            }
            this.statisticsName_ = s;
            return s;
        }

        public com.google.protobuf.c getStatisticsNameBytes() {
            Object ref = this.statisticsName_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.statisticsName_ = b;
            return b;
        }

        public boolean hasThirdpartyExposeUrl() {
            return (this.bitField0_ & 8192) == 8192;
        }

        public String getThirdpartyExposeUrl() {
            Object ref = this.thirdpartyExposeUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            if (!bs.Jr()) {
                return s;
            }
            this.thirdpartyExposeUrl_ = s;
            return s;
        }

        public com.google.protobuf.c getThirdpartyExposeUrlBytes() {
            Object ref = this.thirdpartyExposeUrl_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.thirdpartyExposeUrl_ = b;
            return b;
        }

        public boolean hasColumn() {
            return (this.bitField0_ & 16384) == 16384;
        }

        /**
         * Returns Column.getDefaultInstance() when the field was never read, so check hasColumn
         * first to tell it from a real empty column.
         */
        public Column getColumn() {
            return this.column_;
        }

        public boolean hasLabel() {
            return (this.bitField0_ & 32768) == 32768;
        }

        public String getLabel() {
            Object ref = this.label_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            if (!bs.Jr()) {
                return s;
            }
            this.label_ = s;
            return s;
        }

        public com.google.protobuf.c getLabelBytes() {
            Object ref = this.label_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.label_ = b;
            return b;
        }

        public boolean hasLabelColour() {
            return (this.bitField0_ & 65536) == 65536;
        }

        
        public String getLabelColour() {
            Object ref = this.labelColour_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            if (!bs.Jr()) {
                return s;
            }
            this.labelColour_ = s;
            return s;
        }

        
        public com.google.protobuf.c getLabelColourBytes() {
            Object ref = this.labelColour_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.labelColour_ = b;
            return b;
        }

        
        public boolean hasDislikeReasons() {
            if ((this.bitField0_ & 131072) == 131072) {
                return true;
            }
            return false;
        }

        
        public String getDislikeReasons() {
            Object ref = this.dislikeReasons_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            if (!bs.Jr()) {
                return s;
            }
            this.dislikeReasons_ = s;
            return s;
        }

        
        public com.google.protobuf.c getDislikeReasonsBytes() {
            Object ref = this.dislikeReasons_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.dislikeReasons_ = b;
            return b;
        }

        
        /**
         * After parsing, this is the read-only list built in the constructor, or the shared empty
         * list if no elements were read. Adding to it throws.
         */
        public List<ReasonObj> getFilterWordsList() {
            return this.filterWords_;
        }

        
        public List<? extends ReasonObjOrBuilder> getFilterWordsOrBuilderList() {
            return this.filterWords_;
        }

        
        public int getFilterWordsCount() {
            return this.filterWords_.size();
        }

        
        /**
         * An index outside 0 to getFilterWordsCount() - 1 throws IndexOutOfBoundsException through
         * List.get.
         */
        public ReasonObj getFilterWords(int index) {
            return this.filterWords_.get(index);
        }

        
        public ReasonObjOrBuilder getFilterWordsOrBuilder(int index) {
            return this.filterWords_.get(index);
        }

        /**
         * Defaults for fields not read from input are empty strings, 0, the default Column and an
         * immutable empty list. Getters therefore never return null for unset fields.
         */
        private void initFields() {
            this.id_ = "";
            this.statisticsid_ = "";
            this.title_ = "";
            this.topicTitle_ = "";
            this.url_ = "";
            this.image_ = "";
            this.titleIcon_ = "";
            this.topicIcon_ = "";
            this.likeCnt_ = 0;
            this.dislikeCnt_ = 0;
            this.styleType_ = 0;
            this.intro_ = "";
            this.statisticsName_ = "";
            this.thirdpartyExposeUrl_ = "";
            this.column_ = Column.getDefaultInstance();
            this.label_ = "";
            this.labelColour_ = "";
            this.dislikeReasons_ = "";
            this.filterWords_ = Collections.emptyList();
        }

        /**
         * Required fields are id, statisticsid, title, topicTitle, url, image, titleIcon,
         * topicIcon, likeCnt, dislikeCnt, styleType and statisticsName. intro,
         * thirdpartyExposeUrl, label, labelColour and dislikeReasons may be absent. The result is
         * cached in memoizedIsInitialized: -1 means not yet checked, 0 means false and 1 means
         * true. Only presence bits and sub-messages are checked, and the shown getters never
         * change those, so the cache stays valid.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) -1) {
                if (!hasId()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasStatisticsid()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasTitle()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasTopicTitle()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasUrl()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasImage()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasTitleIcon()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasTopicIcon()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasLikeCnt()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasDislikeCnt()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasStyleType()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasStatisticsName()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasColumn() || getColumn().isInitialized()) {
                    for (int i = 0; i < getFilterWordsCount(); i++) {
                        if (!getFilterWords(i).isInitialized()) {
                            this.memoizedIsInitialized = (byte) 0;
                            return false;
                        }
                    }
                    this.memoizedIsInitialized = (byte) 1;
                    return true;
                } else {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            } else if (isInitialized == (byte) 1) {
                return true;
            } else {
                return false;
            }
        }
    }
}
