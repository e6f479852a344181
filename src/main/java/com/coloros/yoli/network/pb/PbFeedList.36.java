package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.b;
import com.google.protobuf.c;
import com.google.protobuf.d;
import com.google.protobuf.e;
import com.google.protobuf.j;
import com.google.protobuf.l;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Generated protobuf-lite message classes for the feed list. Each message keeps field presence in
 * bitField0_ bits, so an empty string that is present differs from an absent field.
 */
public final class PbFeedList {

    public interface LabelObjOrBuilder extends m {
        boolean hasName();

        String getName();

        c getNameBytes();

        boolean hasColour();

        String getColour();

        c getColourBytes();
    }

    /**
     * Two-field message. Both name and colour are required: isInitialized fails unless both
     * presence bits are set.
     */
    public static final class LabelObj extends GeneratedMessageLite implements LabelObjOrBuilder {
        /**
         * Built with the no-init constructor; the static block below then sets its fields to "".
         * Its bitField0_ stays 0, so it reports no fields present and is not initialized.
         */
        private static final LabelObj defaultInstance = new LabelObj(true);
        private static final long serialVersionUID = 0L;
        public static final int NAME_FIELD_NUMBER = 1;
        public static final int COLOUR_FIELD_NUMBER = 2;
        public static n<LabelObj> PARSER = new b<LabelObj>() {
            @Override
            public LabelObj parsePartialFrom(d input, e extensionRegistry) {
                return new LabelObj(input, extensionRegistry);
            }
        };
        /**
         * Bit 1 marks name present and bit 2 marks colour present. Nothing but the parser and
         * Builder.buildPartial sets them.
         */
        private int bitField0_;
        /**
         * Holds either a String or a c value. The getters below swap it between the two forms and
         * keep the latest conversion.
         */
        private Object colour_;
        private Object name_;
        /**
         * -1 means not yet computed, 0 means false and 1 means true. Caching is only sound because
         * a built message is not modified afterwards.
         */
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        static {
            defaultInstance.initFields();
        }

        public static LabelObj getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public LabelObj getDefaultInstanceForType() {
            return defaultInstance;
        }

        private LabelObj(GeneratedMessageLite.a builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private LabelObj(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Parses from the stream into a fresh instance. On any failure this partly filled instance
         * rides on the exception as the unfinished message, so callers can recover the fields read
         * so far.
         */
        private LabelObj(d input, e extensionRegistry) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            try {
                initFields();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            // A tag of 0 ends the loop as the end of input.
                            int tag = input.Jx();
                            if (tag != 0) {
                                // Tag = field number << 3 | wire type. 10 is field 1 with
                                // length-delimited type 2 (1 << 3 | 2), and 18 is field 2 (2 << 3
                                // | 2). A repeated tag overwrites the earlier value.
                                if (tag == 10) {
                                    this.bitField0_ |= 1;
                                    this.name_ = input.JF();
                                } else if (tag == 18) {
                                    this.bitField0_ |= 2;
                                    this.colour_ = input.JF();
                                } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e2) {
                            // Plain I/O errors are wrapped so every failure reaches callers as
                            // InvalidProtocolBufferException carrying the partial message.
                            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        // Runs on the failure path as well as after the loop, so the instance is
                        // finished the same way whichever path exits.
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                makeExtensionsImmutable();
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        @Override
        public n<LabelObj> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasName() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public String getName() {
            Object ref = this.name_;
            if (ref instanceof String) {
                return (String) ref;
            }
            c bs = (c) ref;
            // The decoded String replaces the stored value only when bs.Jr() holds. Otherwise the
            // c form is kept and decoded again on every call.
            String s = bs.Jq();
            if (bs.Jr()) {
                this.name_ = s;
            }
            return s;
        }

        @Override
        public c getNameBytes() {
            Object ref = this.name_;
            if (!(ref instanceof String)) {
                return (c) ref;
            }
            // Caches the converted form in name_, so repeated calls and serialization reuse it
            // instead of converting again.
            c b = c.dF((String) ref);
            this.name_ = b;
            return b;
        }

        @Override
        public boolean hasColour() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public String getColour() {
            Object ref = this.colour_;
            if (ref instanceof String) {
                return (String) ref;
            }
            c bs = (c) ref;
            String s = bs.Jq();
            if (bs.Jr()) {
                this.colour_ = s;
            }
            return s;
        }

        @Override
        public c getColourBytes() {
            Object ref = this.colour_;
            if (!(ref instanceof String)) {
                return (c) ref;
            }
            c b = c.dF((String) ref);
            this.colour_ = b;
            return b;
        }

        private void initFields() {
            this.name_ = "";
            this.colour_ = "";
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            // Returns the cached answer. Presence bits never change after construction, so it
            // stays valid.
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            if (!hasName()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasColour()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // The result is discarded; the call only fills memoizedSerializedSize before writing.
            getSerializedSize();
            // Only fields whose presence bit is set are written, so an absent field adds no bytes.
            // An explicitly set "" is still written.
            if ((this.bitField0_ & 1) == 1) {
                output.a(1, getNameBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.a(2, getColourBytes());
            }
        }

        @Override
        public int getSerializedSize() {
            // Memoized like isInitialized. -1 means not computed, and an empty message caches 0.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.b(1, getNameBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.b(2, getColourBytes());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static LabelObj parseFrom(c data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LabelObj parseFrom(c data, e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LabelObj parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LabelObj parseFrom(byte[] data, e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LabelObj parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static LabelObj parseFrom(InputStream input, e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static LabelObj parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LabelObj parseDelimitedFrom(InputStream input, e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static LabelObj parseFrom(d input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static LabelObj parseFrom(d input, e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Builders start with both fields "" and no presence bits, so build() throws until both
         * setters have been called.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(LabelObj prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Throws a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Mutable builder for LabelObj. It uses the same bit layout as the message: bit 1 is name
         * and bit 2 is colour.
         */
        public static final class Builder extends GeneratedMessageLite.a implements LabelObjOrBuilder {
            private int bitField0_;
            private Object colour_ = "";
            private Object name_ = "";

            @Override
            public l.a clear() {
                return clear_2();
            }

            @Override
            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite generatedMessageLite) {
                return mergeFrom((LabelObj) generatedMessageLite);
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

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear_2() {
                super.clear_2();
                this.name_ = "";
                // -2 is ~1 and clears the name bit. -3 below is ~2 and clears the colour bit.
                this.bitField0_ &= -2;
                this.colour_ = "";
                this.bitField0_ &= -3;
                return this;
            }

            @Override
            public Builder clone_4() {
                // The copy is made by building a partial message and merging it. Only fields with
                // presence bits carry over; the rest start at "".
                return create().mergeFrom(buildPartial());
            }

            @Override
            public LabelObj getDefaultInstanceForType() {
                return LabelObj.getDefaultInstance();
            }

            /**
             * Fails when name or colour is unset. The check is on presence bits, not on string
             * content.
             */
            @Override
            public LabelObj build() {
                LabelObj result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public LabelObj buildPartial() {
                // The new message shares the builder's stored objects rather than copying the
                // strings.
                LabelObj result = new LabelObj(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                // The value is copied even when its bit is clear. Presence is decided only by
                // to_bitField0_, so a stale value stays unreported.
                result.name_ = this.name_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.colour_ = this.colour_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(LabelObj other) {
                // Merging the default instance is a no-op. It has no presence bits anyway, so this
                // only skips the checks.
                if (other == LabelObj.getDefaultInstance()) {
                    return this;
                }
                // Only fields present in other overwrite this builder. Absent fields leave the
                // current values and bits unchanged.
                if (other.hasName()) {
                    this.bitField0_ |= 1;
                    this.name_ = other.name_;
                }
                if (other.hasColour()) {
                    this.bitField0_ |= 2;
                    this.colour_ = other.colour_;
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Unlike the message, this answer is not cached, because the builder's bits can
                // still change.
                if (!hasName()) {
                    return false;
                }
                return hasColour();
            }

            @Override
            public Builder mergeFrom(d input, e extensionRegistry) {
                try {
                    LabelObj parsedMessage = null;
                    LabelObj parsedMessage2;
                    try {
                        try {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            parsedMessage2 = LabelObj.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            // Keeps the partly parsed message so the catch below can merge what
                            // was read before the error and then rethrow it.
                            parsedMessage = (LabelObj) e.getUnfinishedMessage();
                            throw e;
                        }
                    } catch (Throwable th) {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        throw th;
                    }
                    // Merged only after a successful parse. A failure has already merged the
                    // partial result and rethrown.
                    if (parsedMessage2 != null) {
                        mergeFrom(parsedMessage2);
                    }
                    return this;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public boolean hasName() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public String getName() {
                Object ref = this.name_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                // Unlike the message getter, the builder always keeps the decoded String in place
                // of the c value.
                this.name_ = s;
                return s;
            }

            @Override
            public c getNameBytes() {
                Object ref = this.name_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c b = c.dF((String) ref);
                this.name_ = b;
                return b;
            }

            public Builder setName(String value) {
                // Null is rejected with NullPointerException, and the builder is left unchanged.
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.name_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearName() {
                this.bitField0_ &= -2;
                // Resets to the default instance's value, which is "" from initFields, and clears
                // the presence bit.
                this.name_ = LabelObj.getDefaultInstance().getName();
                return this;
            }

            /**
             * Stores the c value as given; it is converted only when getName is called.
             */
            public Builder setNameBytes(c value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.name_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasColour() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public String getColour() {
                Object ref = this.colour_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.colour_ = s;
                return s;
            }

            @Override
            public c getColourBytes() {
                Object ref = this.colour_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c b = c.dF((String) ref);
                this.colour_ = b;
                return b;
            }

            public Builder setColour(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.colour_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * -3 is ~2 and clears only the colour bit, leaving name untouched.
             */
            public Builder clearColour() {
                this.bitField0_ &= -3;
                this.colour_ = LabelObj.getDefaultInstance().getColour();
                return this;
            }

            public Builder setColourBytes(c value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.colour_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            // Throws a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * Feed item message with field numbers 1 to 66. Presence bits are spread over bitField0_ and
     * bitField1_.
     */
    public static final class Article extends GeneratedMessageLite implements ArticleOrBuilder {
        public static final int STATISTICSNAME_FIELD_NUMBER = 38;
        public static final int ADMULTITHIRDPARTYCLICKURL_FIELD_NUMBER = 40;
        public static final int LABELCOLOUR_FIELD_NUMBER = 41;
        public static final int PKG_FIELD_NUMBER = 42;
        public static final int THIRDPARTYEXPOSEURL_FIELD_NUMBER = 43;
        public static final int RATING_FIELD_NUMBER = 44;
        public static final int COLUMN_FIELD_NUMBER = 45;
        public static final int CORNER_FIELD_NUMBER = 46;
        public static final int MASK_FIELD_NUMBER = 47;
        public static final int PKGNAME_FIELD_NUMBER = 48;
        public static final int LEFTLABELS_FIELD_NUMBER = 49;
        public static final int RIGHTLABELS_FIELD_NUMBER = 50;
        public static final int STATCODE_FIELD_NUMBER = 51;
        public static final int DOWNLOADLABEL_FIELD_NUMBER = 52;
        public static final int VALIDTIME_FIELD_NUMBER = 53;
        public static final int TITLESN_FIELD_NUMBER = 54;
        public static final int FILTERWORDS_FIELD_NUMBER = 55;
        public static final int DEEPLINK_FIELD_NUMBER = 56;
        public static final int PKGSIZE_FIELD_NUMBER = 57;
        public static final int SCORE_FIELD_NUMBER = 58;
        public static final int NATIVESLIDES_FIELD_NUMBER = 59;
        public static final int VIEWLABEL_FIELD_NUMBER = 60;
        public static final int EXPOSETYPE_FIELD_NUMBER = 61;
        public static final int OPENAPPDETAIL_FIELD_NUMBER = 62;
        public static final int BARSTYLE_FIELD_NUMBER = 63;
        public static final int INSTANTAPPLINK_FIELD_NUMBER = 64;
        public static final int MEDIUM_FIELD_NUMBER = 65;
        public static final int HEADIMG_FIELD_NUMBER = 66;
        private static final long serialVersionUID = 0;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int STATISTICSID_FIELD_NUMBER = 2;
        public static final int TITLE_FIELD_NUMBER = 3;
        public static final int URL_FIELD_NUMBER = 4;
        public static final int IMAGES_FIELD_NUMBER = 5;
        public static final int CATEGORY_FIELD_NUMBER = 6;
        public static final int SOURCENAME_FIELD_NUMBER = 7;
        public static final int TITLEICON_FIELD_NUMBER = 8;
        public static final int CONTENTTYPE_FIELD_NUMBER = 9;
        public static final int EDITORNICKNAME_FIELD_NUMBER = 10;
        public static final int PUBLISHTIME_FIELD_NUMBER = 11;
        public static final int ELAPSETIME_FIELD_NUMBER = 12;
        public static final int CMTCNT_FIELD_NUMBER = 13;
        public static final int LIKECNT_FIELD_NUMBER = 14;
        public static final int DISLIKECNT_FIELD_NUMBER = 15;
        public static final int VIEWCNT_FIELD_NUMBER = 16;
        public static final int SHARECNT_FIELD_NUMBER = 17;
        public static final int CMTURL_FIELD_NUMBER = 18;
        public static final int CMTENABLED_FIELD_NUMBER = 19;
        public static final int ENABLEFEEDBACK_FIELD_NUMBER = 20;
        public static final int FEEDBACKURL_FIELD_NUMBER = 21;
        public static final int STYLETYPE_FIELD_NUMBER = 22;
        public static final int VIDEOS_FIELD_NUMBER = 23;
        public static final int HYPERLINKS_FIELD_NUMBER = 24;
        public static final int LABEL_FIELD_NUMBER = 25;
        public static final int PAGEID_FIELD_NUMBER = 26;
        public static final int ADTYPECODE_FIELD_NUMBER = 27;
        public static final int ADTHIRDPARTYEXPOSEURL_FIELD_NUMBER = 28;
        public static final int ADTHIRDPARTYCLICKURL_FIELD_NUMBER = 29;
        public static final int TRANSPARENT_FIELD_NUMBER = 30;
        public static final int CMTNUMSHOWTYPE_FIELD_NUMBER = 31;
        public static final int SOURCE_FIELD_NUMBER = 32;
        public static final int IMAGEOBJS_FIELD_NUMBER = 33;
        public static final int ABSTRACT_FIELD_NUMBER = 34;
        public static final int ISLIKE_FIELD_NUMBER = 35;
        public static final int ISDISLIKE_FIELD_NUMBER = 36;
        public static final int DISLIKEREASONS_FIELD_NUMBER = 37;
        public static final int ADMULTITHIRDPARTYEXPOSEURL_FIELD_NUMBER = 39;
        /**
         * Set up like LabelObj's default instance: the no-init constructor, then initFields once
         * in the static block.
         */
        private static final Article defaultInstance = new Article(true);
        public static n<Article> PARSER = new b<Article>() {
            @Override
            public Article parsePartialFrom(d input, e extensionRegistry) {
                return new Article(input, extensionRegistry);
            }
        };
        private Object abstract_;
        private Object adMultiThirdpartyExposeUrl_;
        private Object adMultiThirdpartyclickUrl_;
        private Object adThirdpartyExposeUrl_;
        private Object adThirdpartyclickUrl_;
        private int adTypeCode_;
        private Object barStyle_;
        private j category_;
        private Object cmtUrl_;
        private int cmtCnt_;
        private int cmtEnabled_;
        private int cmtNumShowType_;
        private Column column_;
        private List<Corner> corner_;
        private int contentType_;
        private Object deeplink_;
        private Object dislikeReasons_;
        private int dislikeCnt_;
        private LabelObj downloadLabel_;
        private Object editorNickname_;
        private Object elapseTime_;
        private int enableFeedback_;
        private int exposeType_;
        private Object feedbackUrl_;
        private List<ReasonObj> filterWords_;
        private ImageObj headImg_;
        private int bitField0_;
        private int bitField1_;
        private List<Hyperlink> hyperlinks_;
        private Object id_;
        private List<ImageObj> imageObjs_;
        private j images_;
        private Object instantAppLink_;
        private boolean isDislike_;
        private boolean isLike_;
        private Object label_;
        private Object labelColour_;
        private List<LabelObj> leftLabels_;
        private int likeCnt_;
        private Object mask_;
        private Medium medium_;
        private int nativeSlides_;
        private int openAppDetail_;
        private Object pageId_;
        private Object pkg_;
        private Object pkgName_;
        private int pkgSize_;
        private int publishTime_;
        private int rating_;
        private List<LabelObj> rightLabels_;
        private int score_;
        private int shareCnt_;
        private Object source_;
        private Object sourceName_;
        private Object statCode_;
        private Object statisticsName_;
        private Object statisticsid_;
        private int styleType_;
        private Object thirdpartyExposeUrl_;
        private Object title_;
        private Object titleIcon_;
        private int titleSn_;
        private Object transparent_;
        private int validTime_;
        private List<Video> videos_;
        private int viewCnt_;
        private LabelObj viewLabel_;
        private Object url_;
        /**
         * Unlike LabelObj, these cache markers start at -1 from their declarations, so every
         * constructor path gets them.
         */
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            defaultInstance.initFields();
        }

        private Article(GeneratedMessageLite.a builder) {
            super(builder);
        }

        /**
         * Leaves fields unset; this constructor is only used for the default instance, whose
         * fields the static block sets.
         */
        private Article(boolean noInit) {
        }

        public static Article getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Article getDefaultInstanceForType() {
            return defaultInstance;
        }
    }
}
