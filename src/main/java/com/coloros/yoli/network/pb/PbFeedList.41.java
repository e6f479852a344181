package com.coloros.yoli.network.pb;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.i;
import com.google.protobuf.j;
import com.google.protobuf.l;
import com.google.protobuf.q;
import java.util.List;

public final class PbFeedList {

  /**
   * Immutable message. Its values and presence bits are filled in only by Builder.buildPartial.
   */
  public static final class Article extends
      GeneratedMessageLite implements
      ArticleOrBuilder {
    /**
     * Mutable counterpart of Article. One builder can produce several messages, and each build
     * shares the builder's current lists with the result.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.a implements
        ArticleOrBuilder {
      /**
       * This and the clone overloads below only adapt return types. clear_2 and clone_4 do the
       * work.
       */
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

      /**
       * The cast throws ClassCastException for any message that is not an Article.
       */
      public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite lite) {
        return mergeFrom((Article) lite);
      }

      /**
       * Private, so builders are obtained only through create() inside this class.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Every field goes back to its default and its bit is cleared, so after this the field reads
       * as unset. For list fields, the cleared bit also means the empty list is no longer held as
       * the builder's own. Sub-messages reset to their shared default instances rather than to
       * null.
       */
      public Builder clear_2() {
        super.clear_2();
        id_ = "";
        // Bit positions here follow the builder's layout: one bit per field in declaration order,
        // lists included. They differ from the message's packed layout.
        bitField0_ = (bitField0_ & ~0x00000001);
        statisticsid_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        title_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        url_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        images_ = i.buQ;
        bitField0_ = (bitField0_ & ~0x00000010);
        category_ = i.buQ;
        bitField0_ = (bitField0_ & ~0x00000020);
        sourceName_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        titleIcon_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        contentType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        editorNickname_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        publishTime_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        elapseTime_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        cmtCnt_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        likeCnt_ = 0;
        bitField0_ = (bitField0_ & ~0x00002000);
        dislikeCnt_ = 0;
        bitField0_ = (bitField0_ & ~0x00004000);
        viewCnt_ = 0;
        bitField0_ = (bitField0_ & ~0x00008000);
        shareCnt_ = 0;
        bitField0_ = (bitField0_ & ~0x00010000);
        cmtUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00020000);
        cmtEnabled_ = 0;
        bitField0_ = (bitField0_ & ~0x00040000);
        enableFeedback_ = 0;
        bitField0_ = (bitField0_ & ~0x00080000);
        feedbackUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00100000);
        styleType_ = 0;
        bitField0_ = (bitField0_ & ~0x00200000);
        videos_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00400000);
        hyperlinks_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00800000);
        label_ = "";
        bitField0_ = (bitField0_ & ~0x01000000);
        pageId_ = "";
        bitField0_ = (bitField0_ & ~0x02000000);
        adTypeCode_ = 0;
        bitField0_ = (bitField0_ & ~0x04000000);
        adThirdpartyExposeUrl_ = "";
        bitField0_ = (bitField0_ & ~0x08000000);
        adThirdpartyclickUrl_ = "";
        bitField0_ = (bitField0_ & ~0x10000000);
        transparent_ = "";
        bitField0_ = (bitField0_ & ~0x20000000);
        cmtNumShowType_ = 0;
        bitField0_ = (bitField0_ & ~0x40000000);
        source_ = "";
        bitField0_ = (bitField0_ & ~0x80000000);
        // Lists after the first 32 fields continue in bitField1_, starting again at bit 0x1.
        imageObjs_ = java.util.Collections.emptyList();
        bitField1_ = (bitField1_ & ~0x00000001);
        abstract_ = "";
        bitField1_ = (bitField1_ & ~0x00000002);
        isLike_ = false;
        bitField1_ = (bitField1_ & ~0x00000004);
        isDislike_ = false;
        bitField1_ = (bitField1_ & ~0x00000008);
        dislikeReasons_ = "";
        bitField1_ = (bitField1_ & ~0x00000010);
        statisticsName_ = "";
        bitField1_ = (bitField1_ & ~0x00000020);
        adMultiThirdpartyExposeUrl_ = "";
        bitField1_ = (bitField1_ & ~0x00000040);
        adMultiThirdpartyclickUrl_ = "";
        bitField1_ = (bitField1_ & ~0x00000080);
        labelColour_ = "";
        bitField1_ = (bitField1_ & ~0x00000100);
        pkg_ = "";
        bitField1_ = (bitField1_ & ~0x00000200);
        thirdpartyExposeUrl_ = "";
        bitField1_ = (bitField1_ & ~0x00000400);
        rating_ = 0;
        bitField1_ = (bitField1_ & ~0x00000800);
        column_ = Column.getDefaultInstance();
        bitField1_ = (bitField1_ & ~0x00001000);
        corner_ = java.util.Collections.emptyList();
        bitField1_ = (bitField1_ & ~0x00002000);
        mask_ = "";
        bitField1_ = (bitField1_ & ~0x00004000);
        pkgName_ = "";
        bitField1_ = (bitField1_ & ~0x00008000);
        leftLabels_ = java.util.Collections.emptyList();
        bitField1_ = (bitField1_ & ~0x00010000);
        rightLabels_ = java.util.Collections.emptyList();
        bitField1_ = (bitField1_ & ~0x00020000);
        statCode_ = "";
        bitField1_ = (bitField1_ & ~0x00040000);
        downloadLabel_ = LabelObj.getDefaultInstance();
        bitField1_ = (bitField1_ & ~0x00080000);
        validTime_ = 0;
        bitField1_ = (bitField1_ & ~0x00100000);
        titleSn_ = 0;
        bitField1_ = (bitField1_ & ~0x00200000);
        filterWords_ = java.util.Collections.emptyList();
        bitField1_ = (bitField1_ & ~0x00400000);
        deeplink_ = "";
        bitField1_ = (bitField1_ & ~0x00800000);
        pkgSize_ = 0;
        bitField1_ = (bitField1_ & ~0x01000000);
        score_ = 0;
        bitField1_ = (bitField1_ & ~0x02000000);
        nativeSlides_ = 0;
        bitField1_ = (bitField1_ & ~0x04000000);
        viewLabel_ = LabelObj.getDefaultInstance();
        bitField1_ = (bitField1_ & ~0x08000000);
        exposeType_ = 0;
        bitField1_ = (bitField1_ & ~0x10000000);
        openAppDetail_ = 0;
        bitField1_ = (bitField1_ & ~0x20000000);
        barStyle_ = "";
        bitField1_ = (bitField1_ & ~0x40000000);
        instantAppLink_ = "";
        bitField1_ = (bitField1_ & ~0x80000000);
        // The last two fields overflow into bitField2_.
        medium_ = Medium.getDefaultInstance();
        bitField2_ = (bitField2_ & ~0x00000001);
        headImg_ = ImageObj.getDefaultInstance();
        bitField2_ = (bitField2_ & ~0x00000002);
        return this;
      }
      
      /**
       * Goes through buildPartial, so cloning also freezes and shares this builder's lists with
       * the snapshot before merging it into a fresh builder.
       */
      public Builder clone_4() {
        return create().mergeFrom(buildPartial());
      }
      
      public Article getDefaultInstanceForType() {
        return Article.getDefaultInstance();
      }
      
      /**
       * Same as buildPartial, but throws when the result is not fully initialized. The half-built
       * message is not returned in that case.
       */
      public Article build() {
        Article result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Never checks isInitialized, so the result may lack required fields. Side effect: every
       * list the builder still held as its own is frozen and shared with the result, so a builder
       * that has built is left in a different state.
       */
      public Article buildPartial() {
        Article result = new Article(this);
        int from_bitField0_ = bitField0_;
        int from_bitField1_ = bitField1_;
        // Builder word 2 holds only medium_ and headImg_. The message needs no third word because
        // its packed bits fit in two.
        int from_bitField2_ = bitField2_;
        // The message's presence bits are packed: repeated fields take no bit there.
        int to_bitField0_ = 0;
        int to_bitField1_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.statisticsid_ = statisticsid_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.title_ = title_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.url_ = url_;
        // The list bit marks a list the builder still holds as its own. It is tested on the live
        // field, not the snapshot, because it is cleared here. Once the list is replaced from a
        // new q and handed to the result, the builder and the message share that same instance.
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          images_ = new q(images_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.images_ = images_;
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          category_ = new q(category_);
          bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.category_ = category_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000010;
        }
        result.sourceName_ = sourceName_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000020;
        }
        result.titleIcon_ = titleIcon_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000040;
        }
        result.contentType_ = contentType_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000080;
        }
        result.editorNickname_ = editorNickname_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000100;
        }
        result.publishTime_ = publishTime_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000200;
        }
        result.elapseTime_ = elapseTime_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00000400;
        }
        result.cmtCnt_ = cmtCnt_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00000800;
        }
        result.likeCnt_ = likeCnt_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.dislikeCnt_ = dislikeCnt_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.viewCnt_ = viewCnt_;
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.shareCnt_ = shareCnt_;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.cmtUrl_ = cmtUrl_;
        if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
          to_bitField0_ |= 0x00010000;
        }
        result.cmtEnabled_ = cmtEnabled_;
        if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
          to_bitField0_ |= 0x00020000;
        }
        result.enableFeedback_ = enableFeedback_;
        if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
          to_bitField0_ |= 0x00040000;
        }
        result.feedbackUrl_ = feedbackUrl_;
        if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
          to_bitField0_ |= 0x00080000;
        }
        result.styleType_ = styleType_;
        // From here on, lists are frozen with unmodifiableList and their bit is cleared. Any later
        // change made through the builder must not touch the list object that the built message
        // now holds.
        if (((bitField0_ & 0x00400000) == 0x00400000)) {
          videos_ = java.util.Collections.unmodifiableList(videos_);
          bitField0_ = (bitField0_ & ~0x00400000);
        }
        result.videos_ = videos_;
        if (((bitField0_ & 0x00800000) == 0x00800000)) {
          hyperlinks_ = java.util.Collections.unmodifiableList(hyperlinks_);
          bitField0_ = (bitField0_ & ~0x00800000);
        }
        result.hyperlinks_ = hyperlinks_;
        if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
          to_bitField0_ |= 0x00100000;
        }
        result.label_ = label_;
        if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
          to_bitField0_ |= 0x00200000;
        }
        result.pageId_ = pageId_;
        if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
          to_bitField0_ |= 0x00400000;
        }
        result.adTypeCode_ = adTypeCode_;
        if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
          to_bitField0_ |= 0x00800000;
        }
        result.adThirdpartyExposeUrl_ = adThirdpartyExposeUrl_;
        if (((from_bitField0_ & 0x10000000) == 0x10000000)) {
          to_bitField0_ |= 0x01000000;
        }
        result.adThirdpartyclickUrl_ = adThirdpartyclickUrl_;
        if (((from_bitField0_ & 0x20000000) == 0x20000000)) {
          to_bitField0_ |= 0x02000000;
        }
        result.transparent_ = transparent_;
        if (((from_bitField0_ & 0x40000000) == 0x40000000)) {
          to_bitField0_ |= 0x04000000;
        }
        result.cmtNumShowType_ = cmtNumShowType_;
        if (((from_bitField0_ & 0x80000000) == 0x80000000)) {
          to_bitField0_ |= 0x08000000;
        }
        result.source_ = source_;
        if (((bitField1_ & 0x00000001) == 0x00000001)) {
          imageObjs_ = java.util.Collections.unmodifiableList(imageObjs_);
          bitField1_ = (bitField1_ & ~0x00000001);
        }
        result.imageObjs_ = imageObjs_;
        // abstract_ moves from builder word 1 into message word 0 at 0x10000000. Builder word 0
        // held 32 bits, four of them lists, so message word 0 already has 28 bits (0x1 to
        // 0x08000000). imageObjs_, bit 0x1 of builder word 1, is skipped too.
        if (((from_bitField1_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x10000000;
        }
        result.abstract_ = abstract_;
        if (((from_bitField1_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x20000000;
        }
        result.isLike_ = isLike_;
        if (((from_bitField1_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x40000000;
        }
        result.isDislike_ = isDislike_;
        if (((from_bitField1_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x80000000;
        }
        result.dislikeReasons_ = dislikeReasons_;
        if (((from_bitField1_ & 0x00000020) == 0x00000020)) {
          to_bitField1_ |= 0x00000001;
        }
        result.statisticsName_ = statisticsName_;
        if (((from_bitField1_ & 0x00000040) == 0x00000040)) {
          to_bitField1_ |= 0x00000002;
        }
        result.adMultiThirdpartyExposeUrl_ = adMultiThirdpartyExposeUrl_;
        if (((from_bitField1_ & 0x00000080) == 0x00000080)) {
          to_bitField1_ |= 0x00000004;
        }
        result.adMultiThirdpartyclickUrl_ = adMultiThirdpartyclickUrl_;
        if (((from_bitField1_ & 0x00000100) == 0x00000100)) {
          to_bitField1_ |= 0x00000008;
        }
        result.labelColour_ = labelColour_;
        if (((from_bitField1_ & 0x00000200) == 0x00000200)) {
          to_bitField1_ |= 0x00000010;
        }
        result.pkg_ = pkg_;
        if (((from_bitField1_ & 0x00000400) == 0x00000400)) {
          to_bitField1_ |= 0x00000020;
        }
        result.thirdpartyExposeUrl_ = thirdpartyExposeUrl_;
        if (((from_bitField1_ & 0x00000800) == 0x00000800)) {
          to_bitField1_ |= 0x00000040;
        }
        result.rating_ = rating_;
        if (((from_bitField1_ & 0x00001000) == 0x00001000)) {
          to_bitField1_ |= 0x00000080;
        }
        result.column_ = column_;
        if (((bitField1_ & 0x00002000) == 0x00002000)) {
          corner_ = java.util.Collections.unmodifiableList(corner_);
          bitField1_ = (bitField1_ & ~0x00002000);
        }
        result.corner_ = corner_;
        if (((from_bitField1_ & 0x00004000) == 0x00004000)) {
          to_bitField1_ |= 0x00000100;
        }
        result.mask_ = mask_;
        if (((from_bitField1_ & 0x00008000) == 0x00008000)) {
          to_bitField1_ |= 0x00000200;
        }
        result.pkgName_ = pkgName_;
        if (((bitField1_ & 0x00010000) == 0x00010000)) {
          leftLabels_ = java.util.Collections.unmodifiableList(leftLabels_);
          bitField1_ = (bitField1_ & ~0x00010000);
        }
        result.leftLabels_ = leftLabels_;
        if (((bitField1_ & 0x00020000) == 0x00020000)) {
          rightLabels_ = java.util.Collections.unmodifiableList(rightLabels_);
          bitField1_ = (bitField1_ & ~0x00020000);
        }
        result.rightLabels_ = rightLabels_;
        if (((from_bitField1_ & 0x00040000) == 0x00040000)) {
          to_bitField1_ |= 0x00000400;
        }
        result.statCode_ = statCode_;
        if (((from_bitField1_ & 0x00080000) == 0x00080000)) {
          to_bitField1_ |= 0x00000800;
        }
        result.downloadLabel_ = downloadLabel_;
        if (((from_bitField1_ & 0x00100000) == 0x00100000)) {
          to_bitField1_ |= 0x00001000;
        }
        result.validTime_ = validTime_;
        if (((from_bitField1_ & 0x00200000) == 0x00200000)) {
          to_bitField1_ |= 0x00002000;
        }
        result.titleSn_ = titleSn_;
        if (((bitField1_ & 0x00400000) == 0x00400000)) {
          filterWords_ = java.util.Collections.unmodifiableList(filterWords_);
          bitField1_ = (bitField1_ & ~0x00400000);
        }
        result.filterWords_ = filterWords_;
        if (((from_bitField1_ & 0x00800000) == 0x00800000)) {
          to_bitField1_ |= 0x00004000;
        }
        result.deeplink_ = deeplink_;
        if (((from_bitField1_ & 0x01000000) == 0x01000000)) {
          to_bitField1_ |= 0x00008000;
        }
        result.pkgSize_ = pkgSize_;
        if (((from_bitField1_ & 0x02000000) == 0x02000000)) {
          to_bitField1_ |= 0x00010000;
        }
        result.score_ = score_;
        if (((from_bitField1_ & 0x04000000) == 0x04000000)) {
          to_bitField1_ |= 0x00020000;
        }
        result.nativeSlides_ = nativeSlides_;
        if (((from_bitField1_ & 0x08000000) == 0x08000000)) {
          to_bitField1_ |= 0x00040000;
        }
        result.viewLabel_ = viewLabel_;
        if (((from_bitField1_ & 0x10000000) == 0x10000000)) {
          to_bitField1_ |= 0x00080000;
        }
        result.exposeType_ = exposeType_;
        if (((from_bitField1_ & 0x20000000) == 0x20000000)) {
          to_bitField1_ |= 0x00100000;
        }
        result.openAppDetail_ = openAppDetail_;
        if (((from_bitField1_ & 0x40000000) == 0x40000000)) {
          to_bitField1_ |= 0x00200000;
        }
        result.barStyle_ = barStyle_;
        if (((from_bitField1_ & 0x80000000) == 0x80000000)) {
          to_bitField1_ |= 0x00400000;
        }
        result.instantAppLink_ = instantAppLink_;
        if (((from_bitField2_ & 0x00000001) == 0x00000001)) {
          to_bitField1_ |= 0x00800000;
        }
        result.medium_ = medium_;
        // headImg_ lands at 0x01000000, the top bit used in message word 1. The builder's 66 bits
        // minus nine list bits leave 57 presence bits: 32 in word 0 and 25 in word 1.
        if (((from_bitField2_ & 0x00000002) == 0x00000002)) {
          to_bitField1_ |= 0x01000000;
        }
        result.headImg_ = headImg_;
        // Presence words are stored only after every field is copied, so they always describe the
        // values just assigned.
        result.bitField0_ = to_bitField0_;
        result.bitField1_ = to_bitField1_;
        return result;
      }
      
      /**
       * 32 + 32 + 2 bits, one per field including the nine list fields. A set list bit means the
       * builder has not yet handed that list to a built message.
       */
      private int bitField0_;
      private int bitField1_;
      private int bitField2_;
      
      /**
       * Fields below start at the same defaults that clear_2 restores. Any new default must be
       * changed in both places.
       */
      private Object id_ = "";
      
      private Object statisticsid_ = "";
      
      private Object title_ = "";
      
      private Object url_ = "";
      
      /**
       * images_ and category_ are typed j, unlike the other lists, and are handed over through q
       * rather than unmodifiableList.
       */
      private j images_ = i.buQ;
      
      private j category_ = i.buQ;
      
      private Object sourceName_ = "";
      
      private Object titleIcon_ = "";
      
      private int contentType_ ;
      
      private Object editorNickname_ = "";
      
      private int publishTime_ ;
      
      private Object elapseTime_ = "";
      
      private int cmtCnt_ ;
      
      private int likeCnt_ ;
      
      private int dislikeCnt_ ;
      
      private int viewCnt_ ;
      
      private int shareCnt_ ;
      
      private Object cmtUrl_ = "";
      
      private int cmtEnabled_ ;
      
      private int enableFeedback_ ;
      
      private Object feedbackUrl_ = "";
      
      private int styleType_ ;
      
      /**
       * These defaults are shared empty lists. Their bit stays clear, so they are never held as
       * the builder's own.
       */
      private List<Video> videos_ =
        java.util.Collections.emptyList();
      
      private List<Hyperlink> hyperlinks_ =
        java.util.Collections.emptyList();
      
      private Object label_ = "";
      
      private Object pageId_ = "";
      
      private int adTypeCode_ ;
      
      private Object adThirdpartyExposeUrl_ = "";
      
      private Object adThirdpartyclickUrl_ = "";
      
      private Object transparent_ = "";
      
      private int cmtNumShowType_ ;
      
      private Object source_ = "";
      
      private List<ImageObj> imageObjs_ =
        java.util.Collections.emptyList();
      
      private Object abstract_ = "";
      
      private boolean isLike_ ;
      
      private boolean isDislike_ ;
      
      private Object dislikeReasons_ = "";
      
      private Object statisticsName_ = "";
      
      private Object adMultiThirdpartyExposeUrl_ = "";
      
      private Object adMultiThirdpartyclickUrl_ = "";
      
      private Object labelColour_ = "";
      
      private Object pkg_ = "";
      
      private Object thirdpartyExposeUrl_ = "";
      
      private int rating_ ;
      
      /**
       * Message-typed fields start as the shared default instance, never null.
       */
      private Column column_ = Column.getDefaultInstance();
      
      private List<Corner> corner_ =
        java.util.Collections.emptyList();
      
      private Object mask_ = "";
      
      private Object pkgName_ = "";
      
      private List<LabelObj> leftLabels_ =
        java.util.Collections.emptyList();
      
      private List<LabelObj> rightLabels_ =
        java.util.Collections.emptyList();
      
      private Object statCode_ = "";
      
      private LabelObj downloadLabel_ = LabelObj.getDefaultInstance();
      
      private int validTime_ ;
      
      private int titleSn_ ;
      
      private List<ReasonObj> filterWords_ =
        java.util.Collections.emptyList();
      
      private Object deeplink_ = "";
      
      private int pkgSize_ ;
      
      private int score_ ;
      
      private int nativeSlides_ ;
      
      private LabelObj viewLabel_ = LabelObj.getDefaultInstance();
      
      private int exposeType_ ;
      
      private int openAppDetail_ ;
      
      private Object barStyle_ = "";
      
      private Object instantAppLink_ = "";
      
      private Medium medium_ = Medium.getDefaultInstance();
      
      private ImageObj headImg_ = ImageObj.getDefaultInstance();
    }
    
    /**
     * Packed presence bits: 57 used, 32 in bitField0_ and 25 in bitField1_. List fields have none,
     * since their presence is their non-emptiness.
     */
    private int bitField0_;
    private int bitField1_;
    private Object id_;
    
    private Object statisticsid_;
    
    private Object title_;
    
    private Object url_;
    
    private j images_;
    
    private j category_;
    
    private Object sourceName_;
    
    private Object titleIcon_;
    
    private int contentType_;
    
    private Object editorNickname_;
    
    private int publishTime_;
    
    private Object elapseTime_;
    
    private int cmtCnt_;
    
    private int likeCnt_;
    
    private int dislikeCnt_;
    
    private int viewCnt_;
    
    private int shareCnt_;
    
    private Object cmtUrl_;
    
    private int cmtEnabled_;
    
    private int enableFeedback_;
    
    private Object feedbackUrl_;
    
    private int styleType_;
    
    /**
     * Assigned by buildPartial from the builder's frozen list, so it may be the same instance the
     * builder still references.
     */
    private List<Video> videos_;
    
    private List<Hyperlink> hyperlinks_;
    
    private Object label_;
    
    private Object pageId_;
    
    private int adTypeCode_;
    
    private Object adThirdpartyExposeUrl_;
    
    private Object adThirdpartyclickUrl_;
    
    private Object transparent_;
    
    private int cmtNumShowType_;
    
    private Object source_;
    
    private List<ImageObj> imageObjs_;
    
    private Object abstract_;
    
    private boolean isLike_;
    
    private boolean isDislike_;
    
    private Object dislikeReasons_;
    
    private Object statisticsName_;
    
    private Object adMultiThirdpartyExposeUrl_;
    
    private Object adMultiThirdpartyclickUrl_;
    
    private Object labelColour_;
    
    private Object pkg_;
    
    private Object thirdpartyExposeUrl_;
    
    private int rating_;
    
    private Column column_;
    
    private List<Corner> corner_;
    
    private Object mask_;
    
    private Object pkgName_;
    
    private List<LabelObj> leftLabels_;
    
    private List<LabelObj> rightLabels_;
    
    private Object statCode_;
    
    private LabelObj downloadLabel_;
    
    private int validTime_;
    
    private int titleSn_;
    
    private List<ReasonObj> filterWords_;
    
    private Object deeplink_;
    
    private int pkgSize_;
    
    private int score_;
    
    private int nativeSlides_;
    
    private LabelObj viewLabel_;
    
    private int exposeType_;
    
    private int openAppDetail_;
    
    private Object barStyle_;
    
    private Object instantAppLink_;
    
    private Medium medium_;
    
    private ImageObj headImg_;
  }
}
