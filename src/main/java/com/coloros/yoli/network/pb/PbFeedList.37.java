package com.coloros.yoli.network.pb;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.i;
import com.google.protobuf.j;
import com.google.protobuf.n;
import com.google.protobuf.q;

public final class PbFeedList {

    /**
     * Parsed feed article. Presence of singular fields is kept in two int words: bitField0_ holds
     * the first 32 singular fields in field order and bitField1_ the rest. Repeated fields have no
     * presence bit; their lists are just empty or not.
     */
    public static final class Article extends GeneratedMessageLite
            implements ArticleOrBuilder {
        private ImageObj headImg_;
        private int bitField1_;
        private Medium medium_;
        private Object instantAppLink_;
        private Object barStyle_;
        private int openAppDetail_;
        private int exposeType_;
        private LabelObj viewLabel_;
        private int nativeSlides_;
        private int score_;
        private int pkgSize_;
        private Object deeplink_;
        private java.util.List<ReasonObj> filterWords_;
        private int titleSn_;
        private int validTime_;
        private LabelObj downloadLabel_;
        private Object statCode_;
        private java.util.List<LabelObj> rightLabels_;
        private java.util.List<LabelObj> leftLabels_;
        private Object pkgName_;
        private Object mask_;
        private java.util.List<Corner> corner_;
        private Column column_;
        private int rating_;
        private Object thirdpartyExposeUrl_;
        private Object pkg_;
        private Object labelColour_;
        private Object adMultiThirdpartyclickUrl_;
        private Object adMultiThirdpartyExposeUrl_;
        private Object statisticsName_;
        private Object dislikeReasons_;
        private boolean isDislike_;
        private boolean isLike_;
        private Object abstract_;
        private java.util.List<ImageObj> imageObjs_;
        private Object source_;
        private int cmtNumShowType_;
        private Object transparent_;
        private Object adThirdpartyclickUrl_;
        private Object adThirdpartyExposeUrl_;
        private int adTypeCode_;
        private Object pageId_;
        private Object label_;
        private java.util.List<Hyperlink> hyperlinks_;
        private java.util.List<Video> videos_;
        private int styleType_;
        private Object feedbackUrl_;
        private int enableFeedback_;
        private int cmtEnabled_;
        private Object cmtUrl_;
        private int shareCnt_;
        private int viewCnt_;
        private int dislikeCnt_;
        private int likeCnt_;
        private int cmtCnt_;
        private Object elapseTime_;
        private int publishTime_;

        /**
         * Builds an Article by reading tags until tag 0 or an unknown field that ends the message.
         * initFields runs before any field is read, so it cannot overwrite a parsed value.
         */
        private Article(com.google.protobuf.d input,
                          com.google.protobuf.e extensionRegistry) {
            try {
                initFields();
                // These local words record which repeated lists this parse has created. Their bits
                // are unrelated to bitField0_ and bitField1_. For example, mutable bit 0x10 means
                // images_, but bitField0_ bit 0x10 means sourceName_.
                int mutable_bitField0_ = 0;
                int mutable_bitField1_ = 0;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is (field number << 3) | wire type. Wire type 0 is a varint and 2
                        // is length-delimited. For example, 10 = (1 << 3) | 2 for string field 1,
                        // and 88 = (11 << 3) | 0 for int field 11.
                        int tag = input.Jx();
                        switch (tag) {
                            // Tag 0 ends the loop, so a fully consumed input finishes parsing
                            // normally.
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Tags not listed below go to parseUnknownField. A false result
                                // stops the loop just as tag 0 does.
                                if (!parseUnknownField(input,
                                        extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Repeated tags for a singular scalar or string field overwrite it, so
                            // the last value on the wire wins and the presence bit stays set.
                            case 10: {
                                bitField0_ |= 0x00000001;
                                id_ = input.JF();
                                break;
                            }
                            case 18: {
                                bitField0_ |= 0x00000002;
                                statisticsid_ = input.JF();
                                break;
                            }
                            case 26: {
                                bitField0_ |= 0x00000004;
                                title_ = input.JF();
                                break;
                            }
                            case 34: {
                                bitField0_ |= 0x00000008;
                                url_ = input.JF();
                                break;
                            }
                            case 42: {
                                // The list is created on the first element only, so a message with
                                // no images keeps whatever images_ held before the loop. Each
                                // later element is appended in wire order.
                                if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                                    images_ = new i();
                                    mutable_bitField0_ |= 0x00000010;
                                }
                                images_.d(input.JF());
                                break;
                            }
                            case 50: {
                                if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                                    category_ = new i();
                                    mutable_bitField0_ |= 0x00000020;
                                }
                                category_.d(input.JF());
                                break;
                            }
                            case 58: {
                                // source_name is field 7 but gets bit 0x10 rather than 0x40. The
                                // repeated fields 5 and 6 take no presence bits, so the singular
                                // fields shift down.
                                bitField0_ |= 0x00000010;
                                sourceName_ = input.JF();
                                break;
                            }
                            case 66: {
                                bitField0_ |= 0x00000020;
                                titleIcon_ = input.JF();
                                break;
                            }
                            // 72 = (9 << 3) | 0, the varint form of content_type.
                            case 72: {
                                bitField0_ |= 0x00000040;
                                contentType_ = input.JB();
                                break;
                            }
                            case 82: {
                                bitField0_ |= 0x00000080;
                                editorNickname_ = input.JF();
                                break;
                            }
                            case 88: {
                                bitField0_ |= 0x00000100;
                                publishTime_ = input.JB();
                                break;
                            }
                            case 98: {
                                bitField0_ |= 0x00000200;
                                elapseTime_ = input.JF();
                                break;
                            }
                            case 104: {
                                bitField0_ |= 0x00000400;
                                cmtCnt_ = input.JB();
                                break;
                            }
                            case 112: {
                                bitField0_ |= 0x00000800;
                                likeCnt_ = input.JB();
                                break;
                            }
                            case 120: {
                                bitField0_ |= 0x00001000;
                                dislikeCnt_ = input.JB();
                                break;
                            }
                            // 128 = (16 << 3) | 0. From here on the field numbers exceed 15, but
                            // the switch still matches the whole int tag.
                            case 128: {
                                bitField0_ |= 0x00002000;
                                viewCnt_ = input.JB();
                                break;
                            }
                            case 136: {
                                bitField0_ |= 0x00004000;
                                shareCnt_ = input.JB();
                                break;
                            }
                            case 146: {
                                bitField0_ |= 0x00008000;
                                cmtUrl_ = input.JF();
                                break;
                            }
                            case 152: {
                                bitField0_ |= 0x00010000;
                                cmtEnabled_ = input.JB();
                                break;
                            }
                            case 160: {
                                bitField0_ |= 0x00020000;
                                enableFeedback_ = input.JB();
                                break;
                            }
                            case 170: {
                                bitField0_ |= 0x00040000;
                                feedbackUrl_ = input.JF();
                                break;
                            }
                            case 176: {
                                bitField0_ |= 0x00080000;
                                styleType_ = input.JB();
                                break;
                            }
                            // Embedded messages are parsed with the same extension registry. Each
                            // occurrence of tag 186 adds one Video, so duplicates are kept.
                            case 186: {
                                if (!((mutable_bitField0_ & 0x00400000) == 0x00400000)) {
                                    videos_ = new java.util.ArrayList<Video>();
                                    mutable_bitField0_ |= 0x00400000;
                                }
                                videos_.add(input.a(Video.PARSER, extensionRegistry));
                                break;
                            }
                            case 194: {
                                if (!((mutable_bitField0_ & 0x00800000) == 0x00800000)) {
                                    hyperlinks_ = new java.util.ArrayList<Hyperlink>();
                                    mutable_bitField0_ |= 0x00800000;
                                }
                                hyperlinks_.add(input.a(Hyperlink.PARSER, extensionRegistry));
                                break;
                            }
                            case 202: {
                                bitField0_ |= 0x00100000;
                                label_ = input.JF();
                                break;
                            }
                            case 210: {
                                bitField0_ |= 0x00200000;
                                pageId_ = input.JF();
                                break;
                            }
                            case 216: {
                                bitField0_ |= 0x00400000;
                                adTypeCode_ = input.JB();
                                break;
                            }
                            case 226: {
                                bitField0_ |= 0x00800000;
                                adThirdpartyExposeUrl_ = input.JF();
                                break;
                            }
                            case 234: {
                                bitField0_ |= 0x01000000;
                                adThirdpartyclickUrl_ = input.JF();
                                break;
                            }
                            case 242: {
                                bitField0_ |= 0x02000000;
                                transparent_ = input.JF();
                                break;
                            }
                            case 248: {
                                bitField0_ |= 0x04000000;
                                cmtNumShowType_ = input.JB();
                                break;
                            }
                            case 258: {
                                bitField0_ |= 0x08000000;
                                source_ = input.JF();
                                break;
                            }
                            // 266 = (33 << 3) | 2. The imageObjs_ list is tracked in
                            // mutable_bitField1_ bit 0x1, which has nothing to do with bitField1_
                            // bit 0x1 (statisticsName_).
                            case 266: {
                                if (!((mutable_bitField1_ & 0x00000001) == 0x00000001)) {
                                    imageObjs_ = new java.util.ArrayList<ImageObj>();
                                    mutable_bitField1_ |= 0x00000001;
                                }
                                imageObjs_.add(input.a(ImageObj.PARSER, extensionRegistry));
                                break;
                            }
                            case 274: {
                                bitField0_ |= 0x10000000;
                                abstract_ = input.JF();
                                break;
                            }
                            case 280: {
                                bitField0_ |= 0x20000000;
                                isLike_ = input.JE();
                                break;
                            }
                            case 288: {
                                bitField0_ |= 0x40000000;
                                isDislike_ = input.JE();
                                break;
                            }
                            // 0x80000000 is the sign bit of bitField0_. Masked compares still work
                            // because both sides are the same int pattern, but the word is
                            // negative once dislike_reasons is present.
                            case 298: {
                                bitField0_ |= 0x80000000;
                                dislikeReasons_ = input.JF();
                                break;
                            }
                            // 306 = (38 << 3) | 2. bitField0_ is full after dislike_reasons, so
                            // presence bits for statistics_name onward live in bitField1_,
                            // starting again at 0x1.
                            case 306: {
                                bitField1_ |= 0x00000001;
                                statisticsName_ = input.JF();
                                break;
                            }
                            case 314: {
                                bitField1_ |= 0x00000002;
                                adMultiThirdpartyExposeUrl_ = input.JF();
                                break;
                            }
                            case 322: {
                                bitField1_ |= 0x00000004;
                                adMultiThirdpartyclickUrl_ = input.JF();
                                break;
                            }
                            case 330: {
                                bitField1_ |= 0x00000008;
                                labelColour_ = input.JF();
                                break;
                            }
                            case 338: {
                                bitField1_ |= 0x00000010;
                                pkg_ = input.JF();
                                break;
                            }
                            case 346: {
                                bitField1_ |= 0x00000020;
                                thirdpartyExposeUrl_ = input.JF();
                                break;
                            }
                            case 352: {
                                bitField1_ |= 0x00000040;
                                rating_ = input.JB();
                                break;
                            }
                            // 362 = (45 << 3) | 2. A second column on the wire is merged into the
                            // first, not replacing it. Fields set only in the earlier copy
                            // survive, and fields set in the later copy win.
                            case 362: {
                                Column.Builder subBuilder = null;
                                // This check must come before the presence bit is set below.
                                // Otherwise the first occurrence would try to merge into a column_
                                // that was never parsed.
                                if (((bitField1_ & 0x00000080) == 0x00000080)) {
                                    subBuilder = column_.toBuilder();
                                }
                                column_ = input.a(Column.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(column_);
                                    column_ = subBuilder.buildPartial();
                                }
                                // The bit is set only after a successful parse or merge. If the
                                // nested parse throws, column_ keeps no presence bit from this
                                // occurrence.
                                bitField1_ |= 0x00000080;
                                break;
                            }
                            case 370: {
                                // The corner_ list uses mutable_bitField1_ bit 0x2000, while
                                // bitField1_ bit 0x2000 marks title_sn. Keep these two words
                                // separate when renumbering.
                                if (!((mutable_bitField1_ & 0x00002000) == 0x00002000)) {
                                    corner_ = new java.util.ArrayList<Corner>();
                                    mutable_bitField1_ |= 0x00002000;
                                }
                                corner_.add(input.a(Corner.PARSER, extensionRegistry));
                                break;
                            }
                            case 378: {
                                bitField1_ |= 0x00000100;
                                mask_ = input.JF();
                                break;
                            }
                            case 386: {
                                bitField1_ |= 0x00000200;
                                pkgName_ = input.JF();
                                break;
                            }
                            case 394: {
                                if (!((mutable_bitField1_ & 0x00010000) == 0x00010000)) {
                                    leftLabels_ = new java.util.ArrayList<LabelObj>();
                                    mutable_bitField1_ |= 0x00010000;
                                }
                                leftLabels_.add(input.a(LabelObj.PARSER, extensionRegistry));
                                break;
                            }
                            case 402: {
                                if (!((mutable_bitField1_ & 0x00020000) == 0x00020000)) {
                                    rightLabels_ = new java.util.ArrayList<LabelObj>();
                                    mutable_bitField1_ |= 0x00020000;
                                }
                                rightLabels_.add(input.a(LabelObj.PARSER, extensionRegistry));
                                break;
                            }
                            case 410: {
                                bitField1_ |= 0x00000400;
                                statCode_ = input.JF();
                                break;
                            }
                            case 418: {
                                // Same merge-on-repeat rule as column, applied to download_label.
                                LabelObj.Builder subBuilder = null;
                                if (((bitField1_ & 0x00000800) == 0x00000800)) {
                                    subBuilder = downloadLabel_.toBuilder();
                                }
                                downloadLabel_ = input.a(LabelObj.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(downloadLabel_);
                                    downloadLabel_ = subBuilder.buildPartial();
                                }
                                bitField1_ |= 0x00000800;
                                break;
                            }
                            case 424: {
                                bitField1_ |= 0x00001000;
                                validTime_ = input.JB();
                                break;
                            }
                            case 432: {
                                // title_sn is bit 0x2000 of bitField1_, the next free bit after
                                // valid_time at 0x1000.
                                bitField1_ |= 0x00002000;
                                titleSn_ = input.JB();
                                break;
                            }
                            case 442: {
                                if (!((mutable_bitField1_ & 0x00400000) == 0x00400000)) {
                                    filterWords_ = new java.util.ArrayList<ReasonObj>();
                                    mutable_bitField1_ |= 0x00400000;
                                }
                                filterWords_.add(input.a(ReasonObj.PARSER, extensionRegistry));
                                break;
                            }
                            case 450: {
                                bitField1_ |= 0x00004000;
                                deeplink_ = input.JF();
                                break;
                            }
                            case 456: {
                                bitField1_ |= 0x00008000;
                                pkgSize_ = input.JB();
                                break;
                            }
                            case 464: {
                                bitField1_ |= 0x00010000;
                                score_ = input.JB();
                                break;
                            }
                            case 472: {
                                bitField1_ |= 0x00020000;
                                nativeSlides_ = input.JB();
                                break;
                            }
                            case 482: {
                                // Same merge-on-repeat rule for view_label, bit 0x40000 of
                                // bitField1_.
                                LabelObj.Builder subBuilder = null;
                                if (((bitField1_ & 0x00040000) == 0x00040000)) {
                                    subBuilder = viewLabel_.toBuilder();
                                }
                                viewLabel_ = input.a(LabelObj.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(viewLabel_);
                                    viewLabel_ = subBuilder.buildPartial();
                                }
                                bitField1_ |= 0x00040000;
                                break;
                            }
                            case 488: {
                                bitField1_ |= 0x00080000;
                                exposeType_ = input.JB();
                                break;
                            }
                            case 496: {
                                bitField1_ |= 0x00100000;
                                openAppDetail_ = input.JB();
                                break;
                            }
                            case 506: {
                                bitField1_ |= 0x00200000;
                                barStyle_ = input.JF();
                                break;
                            }
                            case 514: {
                                bitField1_ |= 0x00400000;
                                instantAppLink_ = input.JF();
                                break;
                            }
                            case 522: {
                                // Same merge-on-repeat rule for medium, bit 0x800000 of
                                // bitField1_.
                                Medium.Builder subBuilder = null;
                                if (((bitField1_ & 0x00800000) == 0x00800000)) {
                                    subBuilder = medium_.toBuilder();
                                }
                                medium_ = input.a(Medium.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(medium_);
                                    medium_ = subBuilder.buildPartial();
                                }
                                bitField1_ |= 0x00800000;
                                break;
                            }
                            case 530: {
                                // 530 = (66 << 3) | 2, the highest tag handled here. head_img
                                // merges on repeat like the other singular messages.
                                ImageObj.Builder subBuilder = null;
                                if (((bitField1_ & 0x01000000) == 0x01000000)) {
                                    subBuilder = headImg_.toBuilder();
                                }
                                headImg_ = input.a(ImageObj.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(headImg_);
                                    headImg_ = subBuilder.buildPartial();
                                }
                                bitField1_ |= 0x01000000;
                                break;
                            }
                        }
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // The partly filled message is attached to the exception, so callers can
                    // inspect the fields read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (java.io.IOException e) {
                    // Any other I/O failure is rethrown as InvalidProtocolBufferException with the
                    // same message, carrying the partial message as well.
                    throw new com.google.protobuf.InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // This block runs on success and on every throw above, before the exception
                    // leaves the constructor. Lists built here are therefore wrapped even in a
                    // partial message. Only lists whose mutable bit is set are wrapped, so lists
                    // this parse never touched are left as they were.
                    if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                        images_ = new q(images_);
                    }
                    // String lists are wrapped in q, while message lists below use
                    // Collections.unmodifiableList.
                    if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                        category_ = new q(category_);
                    }
                    if (((mutable_bitField0_ & 0x00400000) == 0x00400000)) {
                        videos_ = java.util.Collections.unmodifiableList(videos_);
                    }
                    if (((mutable_bitField0_ & 0x00800000) == 0x00800000)) {
                        hyperlinks_ = java.util.Collections.unmodifiableList(hyperlinks_);
                    }
                    if (((mutable_bitField1_ & 0x00000001) == 0x00000001)) {
                        imageObjs_ = java.util.Collections.unmodifiableList(imageObjs_);
                    }
                    if (((mutable_bitField1_ & 0x00002000) == 0x00002000)) {
                        corner_ = java.util.Collections.unmodifiableList(corner_);
                    }
                    if (((mutable_bitField1_ & 0x00010000) == 0x00010000)) {
                        leftLabels_ = java.util.Collections.unmodifiableList(leftLabels_);
                    }
                    if (((mutable_bitField1_ & 0x00020000) == 0x00020000)) {
                        rightLabels_ = java.util.Collections.unmodifiableList(rightLabels_);
                    }
                    if (((mutable_bitField1_ & 0x00400000) == 0x00400000)) {
                        filterWords_ = java.util.Collections.unmodifiableList(filterWords_);
                    }
                    // This runs last, after all lists are wrapped, whether parsing succeeded or
                    // failed.
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared$) {
                // Any throwable that escapes the inner handlers is passed to rethrow$, which also
                // covers errors thrown during initFields.
                throw rethrow$(undeclared$);
            }
        }
        /**
         * Each parse builds a new Article from the stream. Parsing state never outlives one
         * constructor call.
         */
        public static n<Article> PARSER =
                new com.google.protobuf.b<Article>() {
                    @Override
                    public Article parsePartialFrom(
                            com.google.protobuf.d input,
                            com.google.protobuf.e extensionRegistry) {
                        return new Article(input, extensionRegistry);
                    }
                };

        @Override
        public n<Article> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        private Object id_;
        /**
         * <code>optional string id = 1;</code>
         */
        @Override
        public boolean hasId() {
            // This bit is set only by tag 10. It tells an absent id apart from one sent as an
            // empty string, which getId cannot do.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional string id = 1;</code>
         */
        @Override
        public String getId() {
            // id_ holds either a String or a c. The decoded string replaces the stored value only
            // when bs.Jr() is true; otherwise every call decodes again from the same c.
            Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    id_ = s;
                }
                return s;
            }
        }
        /**
         * <code>optional string id = 1;</code>
         */
        @Override
        public com.google.protobuf.c
        getIdBytes() {
            // A String value is converted to c and stored back, so later byte calls return the
            // same object. A following getId then takes the non-String branch again.
            Object ref = id_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                id_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private Object statisticsid_;
        /**
         * <code>optional string statisticsid = 2;</code>
         */
        @Override
        public boolean hasStatisticsid() {
            // Bit 0x2 is set only by tag 18.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional string statisticsid = 2;</code>
         */
        @Override
        public String getStatisticsid() {
            // Same lazy String-or-c handling as getId, applied to statisticsid_.
            Object ref = statisticsid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    statisticsid_ = s;
                }
                return s;
            }
        }
        /**
         * <code>optional string statisticsid = 2;</code>
         */
        @Override
        public com.google.protobuf.c
        getStatisticsidBytes() {
            // Stores the c form back into statisticsid_, as getIdBytes does.
            Object ref = statisticsid_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                statisticsid_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private Object title_;
        /**
         * <code>optional string title = 3;</code>
         */
        @Override
        public boolean hasTitle() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional string title = 3;</code>
         */
        @Override
        public String getTitle() {
            // Same lazy String-or-c handling as getId for title_.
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
        /**
         * <code>optional string title = 3;</code>
         */
        @Override
        public com.google.protobuf.c
        getTitleBytes() {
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

        private Object url_;
        /**
         * <code>optional string url = 4;</code>
         */
        @Override
        public boolean hasUrl() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional string url = 4;</code>
         */
        @Override
        public String getUrl() {
            // Same lazy String-or-c handling as getId for url_.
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
         * <code>optional string url = 4;</code>
         */
        @Override
        public com.google.protobuf.c
        getUrlBytes() {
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

        private j images_;
        /**
         * <code>repeated string images = 5;</code>
         */
        @Override
        public java.util.List<String>
        getImagesList() {
            // Returns the field itself rather than a copy. After a parse that read at least one
            // image, this is the q-wrapped list built in the finally block.
            return images_;
        }
        /**
         * <code>repeated string images = 5;</code>
         */
        @Override
        public int getImagesCount() {
            return images_.size();
        }
        /**
         * <code>repeated string images = 5;</code>
         */
        @Override
        public String getImages(int index) {
            // The index must be in 0 to getImagesCount() - 1. Order matches the order of tag 42
            // occurrences on the wire.
            return images_.get(index);
        }
        /**
         * <code>repeated string images = 5;</code>
         */
        @Override
        public com.google.protobuf.c
        getImagesBytes(int index) {
            // Gives the element at the same index as getImages but as c, for callers that need the
            // raw form.
            return images_.iy(index);
        }

        private j category_;
        /**
         * <code>repeated string category = 6;</code>
         */
        @Override
        public java.util.List<String>
        getCategoryList() {
            // Returns the field itself, the q-wrapped list when any category was parsed, in wire
            // order.
            return category_;
        }
        /**
         * <code>repeated string category = 6;</code>
         */
        @Override
        public int getCategoryCount() {
            return category_.size();
        }
        /**
         * <code>repeated string category = 6;</code>
         */
        @Override
        public String getCategory(int index) {
            return category_.get(index);
        }
        /**
         * <code>repeated string category = 6;</code>
         */
        @Override
        public com.google.protobuf.c
        getCategoryBytes(int index) {
            return category_.iy(index);
        }

        private Object sourceName_;
        /**
         * <code>optional string source_name = 7;</code>
         */
        @Override
        public boolean hasSourceName() {
            // Bit 0x10 here belongs to source_name. It is not images_, even though the constructor
            // uses 0x10 in mutable_bitField0_ for that list.
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * <code>optional string source_name = 7;</code>
         */
        @Override
        public String getSourceName() {
            // Same lazy String-or-c handling as getId for sourceName_.
            Object ref = sourceName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    sourceName_ = s;
                }
                return s;
            }
        }
        /**
         * <code>optional string source_name = 7;</code>
         */
        @Override
        public com.google.protobuf.c
        getSourceNameBytes() {
            Object ref = sourceName_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                sourceName_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private Object titleIcon_;
        /**
         * <code>optional string title_icon = 8;</code>
         */
        @Override
        public boolean hasTitleIcon() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        /**
         * <code>optional string title_icon = 8;</code>
         */
        @Override
        public String getTitleIcon() {
            // Same lazy String-or-c handling as getId for titleIcon_.
            Object ref = titleIcon_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    titleIcon_ = s;
                }
                return s;
            }
        }
        /**
         * <code>optional string title_icon = 8;</code>
         */
        @Override
        public com.google.protobuf.c
        getTitleIconBytes() {
            Object ref = titleIcon_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                titleIcon_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private int contentType_;
        /**
         * <code>optional int32 content_type = 9;</code>
         */
        @Override
        public boolean hasContentType() {
            // getContentType returns the stored int whether or not tag 72 was seen. Only this bit
            // shows whether a 0 was actually sent.
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        /**
         * <code>optional int32 content_type = 9;</code>
         */
        @Override
        public int getContentType() {
            return contentType_;
        }

        private Object editorNickname_;
        /**
         * <code>optional string editor_nickname = 10;</code>
         */
        @Override
        public boolean hasEditorNickname() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        /**
         * <code>optional string editor_nickname = 10;</code>
         */
        @Override
        public String getEditorNickname() {
            // Same lazy String-or-c handling as getId for editorNickname_.
            Object ref = editorNickname_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    editorNickname_ = s;
                }
                return s;
            }
        }
    }
}
