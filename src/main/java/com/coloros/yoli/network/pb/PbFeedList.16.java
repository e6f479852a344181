package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the feed-list message types. The message classes below are nested inside it.
 */
public final class PbFeedList {


    public interface StarOrBuilder
            extends m {

    boolean hasId();
    String getId();
    com.google.protobuf.c
        getIdBytes();

    boolean hasAvatar();
    ImageObj getAvatar();

    boolean hasName();
    LabelObj getName();

    boolean hasDetailUrl();
    String getDetailUrl();
    com.google.protobuf.c
        getDetailUrlBytes();

    boolean hasOrder();
    ImageObj getOrder();
  }

  public interface StarRankingOrBuilder
            extends m {

    boolean hasId();
    String getId();
    com.google.protobuf.c
        getIdBytes();

    boolean hasStatisticsid();
    String getStatisticsid();
    com.google.protobuf.c
        getStatisticsidBytes();

    boolean hasStatisticsName();
    String getStatisticsName();
    com.google.protobuf.c
        getStatisticsNameBytes();

    boolean hasStyleType();
    int getStyleType();

    boolean hasTitle();
    ImageObj getTitle();

    List<Star>
        getRankingListList();
    Star getRankingList(int index);
    int getRankingListCount();

    boolean hasMore();
    LabelObj getMore();

    boolean hasMoreIcon();
    ImageObj getMoreIcon();

    boolean hasMoreUrl();
    String getMoreUrl();
    com.google.protobuf.c
        getMoreUrlBytes();
  }

    /**
     * Immutable message read from protobuf wire format. Presence of fields 1 to 5 and 7 to 9 is
     * tracked by bits in bitField0_. The repeated field 6 has no presence bit, and its presence is
     * simply a non-empty list.
     */
    public static final class StarRanking extends
            com.google.protobuf.GeneratedMessageLite implements
        StarRankingOrBuilder {
      private static final long serialVersionUID = 0L;

      public static n<StarRanking> PARSER =
        new com.google.protobuf.b<StarRanking>() {
        @Override
        public StarRanking parsePartialFrom(
            com.google.protobuf.d input,
            com.google.protobuf.e extensionRegistry)
            throws InvalidProtocolBufferException {
          return new StarRanking(input, extensionRegistry);
        }
      };

      /**
       * The default instance is built with no field setup. The static block then fills in
       * defaults. Its required fields stay unset, so isInitialized() returns false for it.
       */
      private static final StarRanking defaultInstance = new StarRanking(true);

      static {
        defaultInstance.initFields();
      }

      // Use StarRanking.newBuilder() to construct.
      private StarRanking(com.google.protobuf.GeneratedMessageLite.a builder) {
        super(builder);
      }
      private StarRanking(boolean noInit) {
      }

      public static StarRanking getDefaultInstance() {
        return defaultInstance;
      }

      @Override
      public StarRanking getDefaultInstanceForType() {
        return defaultInstance;
      }

      /**
       * Parses fields until tag 0 is read, or until parseUnknownField returns false. A field
       * number that appears more than once overwrites a string or int value. A nested message seen
       * again is merged into the earlier one.
       */
      private StarRanking(
              com.google.protobuf.d input,
              com.google.protobuf.e extensionRegistry)
              throws InvalidProtocolBufferException {
        initFields();
        // Local bits that track only which repeated lists have been replaced with a fresh
        // ArrayList during this parse. They are separate from bitField0_.
        int mutable_bitField0_ = 0;
        try {
          boolean done = false;
          while (!done) {
            int tag = input.Jx();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tags not listed below are handed to parseUnknownField. Case order does not matter
              // in a Java switch, so this default can sit before the numbered cases.
              default: {
                if (!parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              // Each tag is field number shifted left 3, ORed with the wire type. For example, 10
              // = 1 << 3 | 2 (length-delimited) for field 1.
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
                statisticsName_ = input.JF();
                break;
              }
              // 32 = 4 << 3 | 0, which is the varint wire type for field 4, styleType.
              case 32: {
                bitField0_ |= 0x00000008;
                styleType_ = input.JB();
                break;
              }
              case 42: {
                ImageObj.Builder subBuilder = null;
                // If a title was already read, the new one is merged into a builder of the old one
                // rather than replacing it.
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                  subBuilder = title_.toBuilder();
                }
                title_ = input.a(ImageObj.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(title_);
                  title_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000010;
                break;
              }
              case 50: {
                // rankingList_ starts as the shared immutable empty list. It is swapped for a
                // private ArrayList on the first field 6 entry, and only once.
                if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                  rankingList_ = new ArrayList<Star>();
                  mutable_bitField0_ |= 0x00000020;
                }
                rankingList_.add(input.a(Star.PARSER, extensionRegistry));
                break;
              }
              case 58: {
                LabelObj.Builder subBuilder = null;
                // Bit 0x20 of bitField0_ means "more is present". It is unrelated to bit 0x20 of
                // mutable_bitField0_, which belongs to rankingList_.
                if (((bitField0_ & 0x00000020) == 0x00000020)) {
                  subBuilder = more_.toBuilder();
                }
                more_ = input.a(LabelObj.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(more_);
                  more_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000020;
                break;
              }
              case 66: {
                ImageObj.Builder subBuilder = null;
                if (((bitField0_ & 0x00000040) == 0x00000040)) {
                  subBuilder = moreIcon_.toBuilder();
                }
                moreIcon_ = input.a(ImageObj.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(moreIcon_);
                  moreIcon_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000040;
                break;
              }
              case 74: {
                bitField0_ |= 0x00000080;
                moreUrl_ = input.JF();
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Attaches whatever has been parsed so far to the exception. Plain IOExceptions are
          // converted below so callers see one exception type.
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          // Runs on success and on failure. The list is frozen even in the unfinished message
          // carried by the exception.
          if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
            rankingList_ = java.util.Collections.unmodifiableList(rankingList_);
          }
          this.makeExtensionsImmutable();
        }
      }

      @Override
      public n<StarRanking> getParserForType() {
        return PARSER;
      }

      private int bitField0_;
      private Object id_;
      @Override
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      @Override
      public String getId() {
        // id_ holds either a String or a com.google.protobuf.c, depending on which getter ran
        // last. The decoded String replaces the stored value only when bs.Jr() returns true.
        // Otherwise each call decodes again.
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
      @Override
      public com.google.protobuf.c
          getIdBytes() {
        // Caches the converted form back into id_, so later calls of either getter reuse it. Both
        // forms stand for the same value.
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

      public static final int STATISTICSID_FIELD_NUMBER = 2;
      private Object statisticsid_;
      @Override
      public boolean hasStatisticsid() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      @Override
      public String getStatisticsid() {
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
      @Override
      public com.google.protobuf.c
          getStatisticsidBytes() {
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

      public static final int STATISTICSNAME_FIELD_NUMBER = 3;
      private Object statisticsName_;
      @Override
      public boolean hasStatisticsName() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      @Override
      public String getStatisticsName() {
        Object ref = statisticsName_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          com.google.protobuf.c bs = 
              (com.google.protobuf.c) ref;
          String s = bs.Jq();
          if (bs.Jr()) {
            statisticsName_ = s;
          }
          return s;
        }
      }
      @Override
      public com.google.protobuf.c
          getStatisticsNameBytes() {
        Object ref = statisticsName_;
        if (ref instanceof String) {
          com.google.protobuf.c b = 
              com.google.protobuf.c.dF((String) ref);
          statisticsName_ = b;
          return b;
        } else {
          return (com.google.protobuf.c) ref;
        }
      }

      public static final int STYLETYPE_FIELD_NUMBER = 4;
      private int styleType_;
      @Override
      public boolean hasStyleType() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      @Override
      public int getStyleType() {
        return styleType_;
      }

      public static final int TITLE_FIELD_NUMBER = 5;
      private ImageObj title_;
      @Override
      public boolean hasTitle() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      @Override
      public ImageObj getTitle() {
        return title_;
      }

      public static final int RANKINGLIST_FIELD_NUMBER = 6;
      private List<Star> rankingList_;
      @Override
      public List<Star> getRankingListList() {
        return rankingList_;
      }
      /**
       * Returns the same list as getRankingListList(), viewed through the OrBuilder interface.
       */
      public List<? extends StarOrBuilder> 
          getRankingListOrBuilderList() {
        return rankingList_;
      }
      @Override
      public int getRankingListCount() {
        return rankingList_.size();
      }
      @Override
      public Star getRankingList(int index) {
        return rankingList_.get(index);
      }
      public StarOrBuilder getRankingListOrBuilder(
          int index) {
        return rankingList_.get(index);
      }

      public static final int MORE_FIELD_NUMBER = 7;
      private LabelObj more_;
      @Override
      public boolean hasMore() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      @Override
      public LabelObj getMore() {
        return more_;
      }

      private ImageObj moreIcon_;
      @Override
      public boolean hasMoreIcon() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      @Override
      public ImageObj getMoreIcon() {
        return moreIcon_;
      }

      private Object moreUrl_;
      @Override
      public boolean hasMoreUrl() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      @Override
      public String getMoreUrl() {
        Object ref = moreUrl_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          com.google.protobuf.c bs = 
              (com.google.protobuf.c) ref;
          String s = bs.Jq();
          if (bs.Jr()) {
            moreUrl_ = s;
          }
          return s;
        }
      }
      @Override
      public com.google.protobuf.c
          getMoreUrlBytes() {
        Object ref = moreUrl_;
        if (ref instanceof String) {
          com.google.protobuf.c b = 
              com.google.protobuf.c.dF((String) ref);
          moreUrl_ = b;
          return b;
        } else {
          return (com.google.protobuf.c) ref;
        }
      }

      /**
       * Gives every field its default. An unset string reads as "", styleType reads as 0, and an
       * unset message reads as its type's default instance. None of this sets a presence bit.
       */
      private void initFields() {
        id_ = "";
        statisticsid_ = "";
        statisticsName_ = "";
        styleType_ = 0;
        title_ = ImageObj.getDefaultInstance();
        rankingList_ = java.util.Collections.emptyList();
        more_ = LabelObj.getDefaultInstance();
        moreIcon_ = ImageObj.getDefaultInstance();
        moreUrl_ = "";
  }
      /**
       * -1 means not yet computed, 0 means false, and 1 means true. Caching is valid because the
       * message does not change after construction.
       */
      private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // id, statisticsid, statisticsName, styleType and title must all be present. If any is
    // missing, the message is not initialized.
    if (!hasId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasStatisticsid()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasStatisticsName()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasStyleType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTitle()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getTitle().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Every ranking entry must itself be initialized. An empty list passes.
    for (int i = 0; i < getRankingListCount(); i++) {
      if (!getRankingList(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    // more and moreIcon are optional. They are checked only when present.
    if (hasMore()) {
      if (!getMore().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasMoreIcon()) {
      if (!getMoreIcon().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Sizes are computed first so the memoized size is set before any bytes are written. writeTo
    // and getSerializedSize test the same bits in the same field order, so they must be changed
    // together.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.a(1, getIdBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.a(2, getStatisticsidBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.a(3, getStatisticsNameBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.aC(4, styleType_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.a(5, title_);
    }
    // One field 6 record is written per list entry, in list order. An empty list writes nothing.
    for (int i = 0; i < rankingList_.size(); i++) {
      output.a(6, rankingList_.get(i));
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.a(7, more_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.a(8, moreIcon_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.a(9, getMoreUrlBytes());
    }
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    // The size is memoized after the first call, which is valid only because the message is
    // immutable.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .b(1, getIdBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .b(2, getStatisticsidBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .b(3, getStatisticsNameBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .aD(4, styleType_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .b(5, title_);
    }
    for (int i = 0; i < rankingList_.size(); i++) {
      size += CodedOutputStream
        .b(6, rankingList_.get(i));
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .b(7, more_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .b(8, moreIcon_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .b(9, getMoreUrlBytes());
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected Object writeReplace()
          throws java.io.ObjectStreamException {
  return super.writeReplace();
  }

  public static StarRanking parseFrom(
      com.google.protobuf.c data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static StarRanking parseFrom(
      com.google.protobuf.c data,
      com.google.protobuf.e extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static StarRanking parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static StarRanking parseFrom(
      byte[] data,
      com.google.protobuf.e extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static StarRanking parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static StarRanking parseFrom(
      InputStream input,
      com.google.protobuf.e extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static StarRanking parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static StarRanking parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.e extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static StarRanking parseFrom(
      com.google.protobuf.d input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static StarRanking parseFrom(
      com.google.protobuf.d input,
      com.google.protobuf.e extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Builders start empty. newBuilder(prototype) and toBuilder() copy an existing message in
   * through mergeFrom.
   */
  public static Builder newBuilder() {
    return Builder.create();
  }

  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }

  public static Builder newBuilder(StarRanking prototype) {
      return newBuilder().mergeFrom(prototype);
  }

  @Override
  public Builder toBuilder() {
    return newBuilder(this);
  }
    }

}
