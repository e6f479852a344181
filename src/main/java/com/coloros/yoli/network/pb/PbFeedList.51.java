package com.coloros.yoli.network.pb;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.l;
import com.google.protobuf.m;
import com.google.protobuf.n;
import java.util.List;

public final class PbFeedList
{
  public static final class Stock
    extends GeneratedMessageLite
    implements PbFeedList.StockOrBuilder
  {
    /**
     * Parsing delegates to the Stock constructor that reads from the input, and partial results
     * are allowed here.
     */
    public static n<Stock> PARSER = new com.google.protobuf.b<Stock>()
    {
      public PbFeedList.Stock parsePartialFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry)
      {
        return new PbFeedList.Stock(input, extensionRegistry);
      }
    };
    /**
     * The bits in bitField0_ record which fields are present. The Object fields hold a String or a
     * com.google.protobuf.c value, depending on which one was last stored.
     */
    private int bitField0_;
    private Object changeIndex_;
    private Object changePercent_;
    private Object id_;
    private Object index_;
    private Object name_;
    private Object thirdpartyExposeUrl_;
    private int updateTime_;
    private Object url_;
    
    public static final class Builder
      extends GeneratedMessageLite.a
      implements PbFeedList.StockOrBuilder
    {
      /**
       * A new Builder has no bits set, so even though every string starts empty, isInitialized
       * fails until the seven required fields are set.
       */
      private int bitField0_;
      private Object changeIndex_ = "";
      private Object changePercent_ = "";
      private Object id_ = "";
      private Object index_ = "";
      private Object name_ = "";
      private Object thirdpartyExposeUrl_ = "";
      private int updateTime_;
      private Object url_ = "";
      
      private Builder()
      {
        maybeForceBuilderInitialization();
      }
      
      private static Builder create()
      {
        return new Builder();
      }
      
      private void maybeForceBuilderInitialization() {}
      
      /**
       * The unchecked cast to T lets a checked exception leave a method that does not declare it.
       * The throw never returns, and the RuntimeException return type only lets callers write
       * "throw rethrow$(...)".
       */
      private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
      {
        throw (T) thrown;
      }
      
      /**
       * All these overloads route to one implementation, so clear and clone act the same whichever
       * signature the caller uses.
       */
      public l.a clear()
      {
        return clear_2();
      }
      
      public com.google.protobuf.a.a_2 clone_3()
      {
        return clone_4();
      }
      
      public l.a clone_2()
      {
        return clone_4();
      }
      
      public Object clone()
      {
        return clone_4();
      }
      
      /**
       * A message that is not a Stock fails the cast with ClassCastException before anything is
       * merged.
       */
      public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite lite)
      {
        return mergeFrom((PbFeedList.Stock)lite);
      }
      
      /**
       * Each mask clears exactly one presence bit. For example, 0xFFFFFFFE drops 0x1 for id and
       * 0xFFFFFF7F drops 0x80 for thirdpartyExposeUrl. Every value and every bit therefore goes
       * back to its unset state.
       */
      public Builder clear_2()
      {
        super.clear_2();
        this.id_ = "";
        this.bitField0_ &= 0xFFFFFFFE;
        this.name_ = "";
        this.bitField0_ &= 0xFFFFFFFD;
        this.index_ = "";
        this.bitField0_ &= 0xFFFFFFFB;
        this.changePercent_ = "";
        this.bitField0_ &= 0xFFFFFFF7;
        this.changeIndex_ = "";
        this.bitField0_ &= 0xFFFFFFEF;
        this.updateTime_ = 0;
        this.bitField0_ &= 0xFFFFFFDF;
        this.url_ = "";
        this.bitField0_ &= 0xFFFFFFBF;
        this.thirdpartyExposeUrl_ = "";
        this.bitField0_ &= 0xFFFFFF7F;
        return this;
      }
      
      /**
       * The value comes from the default Stock instance rather than a literal, so the cleared
       * builder matches what an unset field reads as on a built message.
       */
      public Builder clearChangeIndex()
      {
        this.bitField0_ &= 0xFFFFFFEF;
        this.changeIndex_ = PbFeedList.Stock.getDefaultInstance().getChangeIndex();
        return this;
      }
      
      public Builder clearChangePercent()
      {
        this.bitField0_ &= 0xFFFFFFF7;
        this.changePercent_ = PbFeedList.Stock.getDefaultInstance().getChangePercent();
        return this;
      }
      
      public Builder clearId()
      {
        this.bitField0_ &= 0xFFFFFFFE;
        this.id_ = PbFeedList.Stock.getDefaultInstance().getId();
        return this;
      }
      
      public Builder clearIndex()
      {
        this.bitField0_ &= 0xFFFFFFFB;
        this.index_ = PbFeedList.Stock.getDefaultInstance().getIndex();
        return this;
      }
      
      public Builder clearName()
      {
        this.bitField0_ &= 0xFFFFFFFD;
        this.name_ = PbFeedList.Stock.getDefaultInstance().getName();
        return this;
      }
      
      public Builder clearThirdpartyExposeUrl()
      {
        this.bitField0_ &= 0xFFFFFF7F;
        this.thirdpartyExposeUrl_ = PbFeedList.Stock.getDefaultInstance().getThirdpartyExposeUrl();
        return this;
      }
      
      /**
       * Clearing resets the value to 0 and drops bit 0x20, so hasUpdateTime turns false and
       * isInitialized fails until the field is set again.
       */
      public Builder clearUpdateTime()
      {
        this.bitField0_ &= 0xFFFFFFDF;
        this.updateTime_ = 0;
        return this;
      }
      
      public Builder clearUrl()
      {
        this.bitField0_ &= 0xFFFFFFBF;
        this.url_ = PbFeedList.Stock.getDefaultInstance().getUrl();
        return this;
      }
      
      /**
       * Cloning goes through buildPartial, so it works even when required fields are missing. The
       * copy shares the stored field objects instead of converting them.
       */
      public Builder clone_4()
      {
        return create().mergeFrom(buildPartial());
      }
      
      public PbFeedList.Stock getDefaultInstanceForType()
      {
        return PbFeedList.Stock.getDefaultInstance();
      }
      
      /**
       * Unlike buildPartial, this throws when any required field is missing, so callers that may
       * hold incomplete data should use buildPartial.
       */
      public PbFeedList.Stock build()
      {
        PbFeedList.Stock stock = buildPartial();
        if (!stock.isInitialized()) {
          throw newUninitializedMessageException(stock);
        }
        return stock;
      }
      
      /**
       * The Stock keeps each field value even when its bit is clear; only the copied bits say
       * which fields count as present. Bit 0x1 is id, 0x2 name, 0x4 index, 0x8 changePercent, 0x10
       * changeIndex, 0x20 updateTime, 0x40 url and 0x80 thirdpartyExposeUrl. For example, fromBits
       * 0x45 gives toBits 0x45, so id, index and url are set.
       */
      public PbFeedList.Stock buildPartial()
      {
        PbFeedList.Stock stock = new PbFeedList.Stock(this);
        int fromBits = this.bitField0_;
        // toBits starts with the id bit on and drops it when id is unset, so the id bit needs no
        // separate OR like the other fields.
        int toBits = 1;
        if ((fromBits & 0x1) != 1) {
          toBits = 0;
        }
        stock.id_ = this.id_;
        if ((fromBits & 0x2) == 2) {
          toBits |= 0x2;
        }
        stock.name_ = this.name_;
        if ((fromBits & 0x4) == 4) {
          toBits |= 0x4;
        }
        stock.index_ = this.index_;
        if ((fromBits & 0x8) == 8) {
          toBits |= 0x8;
        }
        stock.changePercent_ = this.changePercent_;
        if ((fromBits & 0x10) == 16) {
          toBits |= 0x10;
        }
        stock.changeIndex_ = this.changeIndex_;
        if ((fromBits & 0x20) == 32) {
          toBits |= 0x20;
        }
        stock.updateTime_ = this.updateTime_;
        if ((fromBits & 0x40) == 64) {
          toBits |= 0x40;
        }
        stock.url_ = this.url_;
        if ((fromBits & 0x80) == 128) {
          toBits |= 0x80;
        }
        stock.thirdpartyExposeUrl_ = this.thirdpartyExposeUrl_;
        stock.bitField0_ = toBits;
        return stock;
      }
      
      /**
       * The field holds either a String or a com.google.protobuf.c value. Whichever form is asked
       * for is stored back, so repeated calls of the same getter skip the conversion. Later calls
       * of the other getter convert again.
       */
      public String getChangeIndex()
      {
        Object value = this.changeIndex_;
        if (!(value instanceof String))
        {
          value = ((com.google.protobuf.c)value).Jq();
          this.changeIndex_ = value;
          return (String)value;
        }
        return (String)value;
      }
      
      /**
       * This is the reverse of the String getter. It also stores back the form it returns.
       */
      public com.google.protobuf.c getChangeIndexBytes()
      {
        Object value = this.changeIndex_;
        if ((value instanceof String))
        {
          value = com.google.protobuf.c.dF((String)value);
          this.changeIndex_ = value;
          return (com.google.protobuf.c)value;
        }
        return (com.google.protobuf.c)value;
      }
      
      public String getChangePercent()
      {
        Object value = this.changePercent_;
        if (!(value instanceof String))
        {
          value = ((com.google.protobuf.c)value).Jq();
          this.changePercent_ = value;
          return (String)value;
        }
        return (String)value;
      }
      
      public com.google.protobuf.c getChangePercentBytes()
      {
        Object value = this.changePercent_;
        if ((value instanceof String))
        {
          value = com.google.protobuf.c.dF((String)value);
          this.changePercent_ = value;
          return (com.google.protobuf.c)value;
        }
        return (com.google.protobuf.c)value;
      }
      
      public String getId()
      {
        Object value = this.id_;
        if (!(value instanceof String))
        {
          value = ((com.google.protobuf.c)value).Jq();
          this.id_ = value;
          return (String)value;
        }
        return (String)value;
      }
      
      public com.google.protobuf.c getIdBytes()
      {
        Object value = this.id_;
        if ((value instanceof String))
        {
          value = com.google.protobuf.c.dF((String)value);
          this.id_ = value;
          return (com.google.protobuf.c)value;
        }
        return (com.google.protobuf.c)value;
      }
      
      public String getIndex()
      {
        Object value = this.index_;
        if (!(value instanceof String))
        {
          value = ((com.google.protobuf.c)value).Jq();
          this.index_ = value;
          return (String)value;
        }
        return (String)value;
      }
      
      public com.google.protobuf.c getIndexBytes()
      {
        Object value = this.index_;
        if ((value instanceof String))
        {
          value = com.google.protobuf.c.dF((String)value);
          this.index_ = value;
          return (com.google.protobuf.c)value;
        }
        return (com.google.protobuf.c)value;
      }
      
      public String getName()
      {
        Object value = this.name_;
        if (!(value instanceof String))
        {
          value = ((com.google.protobuf.c)value).Jq();
          this.name_ = value;
          return (String)value;
        }
        return (String)value;
      }
      
      public com.google.protobuf.c getNameBytes()
      {
        Object value = this.name_;
        if ((value instanceof String))
        {
          value = com.google.protobuf.c.dF((String)value);
          this.name_ = value;
          return (com.google.protobuf.c)value;
        }
        return (com.google.protobuf.c)value;
      }
      
      public String getThirdpartyExposeUrl()
      {
        Object value = this.thirdpartyExposeUrl_;
        if (!(value instanceof String))
        {
          value = ((com.google.protobuf.c)value).Jq();
          this.thirdpartyExposeUrl_ = value;
          return (String)value;
        }
        return (String)value;
      }
      
      public com.google.protobuf.c getThirdpartyExposeUrlBytes()
      {
        Object value = this.thirdpartyExposeUrl_;
        if ((value instanceof String))
        {
          value = com.google.protobuf.c.dF((String)value);
          this.thirdpartyExposeUrl_ = value;
          return (com.google.protobuf.c)value;
        }
        return (com.google.protobuf.c)value;
      }
      
      public int getUpdateTime()
      {
        return this.updateTime_;
      }
      
      public String getUrl()
      {
        Object value = this.url_;
        if (!(value instanceof String))
        {
          value = ((com.google.protobuf.c)value).Jq();
          this.url_ = value;
          return (String)value;
        }
        return (String)value;
      }
      
      public com.google.protobuf.c getUrlBytes()
      {
        Object value = this.url_;
        if ((value instanceof String))
        {
          value = com.google.protobuf.c.dF((String)value);
          this.url_ = value;
          return (com.google.protobuf.c)value;
        }
        return (com.google.protobuf.c)value;
      }
      
      public boolean hasChangeIndex()
      {
        int i = this.bitField0_;
        boolean bool = true;
        if ((i & 0x10) != 16) {
          bool = false;
        }
        return bool;
      }
      
      public boolean hasChangePercent()
      {
        int i = this.bitField0_;
        boolean bool = true;
        if ((i & 0x8) != 8) {
          bool = false;
        }
        return bool;
      }
      
      public boolean hasId()
      {
        boolean bool;
        if ((this.bitField0_ & 0x1) == 1) {
          bool = true;
        } else {
          bool = false;
        }
        return bool;
      }
      
      public boolean hasIndex()
      {
        boolean bool;
        if ((this.bitField0_ & 0x4) == 4) {
          bool = true;
        } else {
          bool = false;
        }
        return bool;
      }
      
      public boolean hasName()
      {
        boolean bool;
        if ((this.bitField0_ & 0x2) == 2) {
          bool = true;
        } else {
          bool = false;
        }
        return bool;
      }
      
      public boolean hasThirdpartyExposeUrl()
      {
        boolean bool;
        if ((this.bitField0_ & 0x80) == 128) {
          bool = true;
        } else {
          bool = false;
        }
        return bool;
      }
      
      public boolean hasUpdateTime()
      {
        boolean bool;
        if ((this.bitField0_ & 0x20) == 32) {
          bool = true;
        } else {
          bool = false;
        }
        return bool;
      }
      
      public boolean hasUrl()
      {
        boolean bool;
        if ((this.bitField0_ & 0x40) == 64) {
          bool = true;
        } else {
          bool = false;
        }
        return bool;
      }
      
      /**
       * Seven fields are required, so a Builder passes only when bits 0x7F are all set.
       * thirdpartyExposeUrl is never checked, so 0x7F passes while 0x80 alone fails.
       */
      public final boolean isInitialized()
      {
        if (!hasId()) {
          return false;
        }
        if (!hasName()) {
          return false;
        }
        if (!hasIndex()) {
          return false;
        }
        if (!hasChangePercent()) {
          return false;
        }
        if (!hasChangeIndex()) {
          return false;
        }
        if (!hasUpdateTime()) {
          return false;
        }
        if (!hasUrl()) {
          return false;
        }
        return true;
      }
      
      /**
       * A parse failure still merges every field read before the error and then rethrows, so the
       * Builder can end up partly updated even though the call failed.
       */
      public Builder mergeFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry)
      {
        try
        {
          PbFeedList.Stock unfinished = null;
          PbFeedList.Stock parsed;
          try
          {
            try
            {
              // lets the catch below compile whatever the parser declares
              if (false) {
                throw (InvalidProtocolBufferException)null;
              }
              parsed = PbFeedList.Stock.PARSER.parsePartialFrom(input, extensionRegistry);
            }
            catch (InvalidProtocolBufferException ex)
            {
              unfinished = (PbFeedList.Stock)ex.getUnfinishedMessage();
              throw ex;
            }
          }
          catch (Throwable ex)
          {
            // keep whatever was read before the failure
            if (unfinished != null) {
              mergeFrom(unfinished);
            }
            throw ex;
          }
          if (parsed != null) {
            mergeFrom(parsed);
          }
          return this;
        }
        catch (Throwable undeclared)
        {
          // Every failure, checked or not, leaves as the original exception without being wrapped.
          throw rethrow$(undeclared);
        }
      }
      
      /**
       * Only fields whose bit is set in the source overwrite this Builder; unset fields keep their
       * current values. Passing the shared default instance is checked by identity and changes
       * nothing.
       */
      public Builder mergeFrom(PbFeedList.Stock stock)
      {
        if (stock == PbFeedList.Stock.getDefaultInstance()) {
          return this;
        }
        if (stock.hasId())
        {
          this.bitField0_ |= 0x1;
          this.id_ = stock.id_;
        }
        if (stock.hasName())
        {
          this.bitField0_ |= 0x2;
          this.name_ = stock.name_;
        }
        if (stock.hasIndex())
        {
          this.bitField0_ |= 0x4;
          this.index_ = stock.index_;
        }
        if (stock.hasChangePercent())
        {
          this.bitField0_ |= 0x8;
          this.changePercent_ = stock.changePercent_;
        }
        if (stock.hasChangeIndex())
        {
          this.bitField0_ |= 0x10;
          this.changeIndex_ = stock.changeIndex_;
        }
        if (stock.hasUpdateTime()) {
          // Going through the setter sets bit 0x20 as well as copying the value, the same as the
          // direct assignments used for the other fields.
          setUpdateTime(stock.getUpdateTime());
        }
        if (stock.hasUrl())
        {
          this.bitField0_ |= 0x40;
          this.url_ = stock.url_;
        }
        if (stock.hasThirdpartyExposeUrl())
        {
          this.bitField0_ |= 0x80;
          this.thirdpartyExposeUrl_ = stock.thirdpartyExposeUrl_;
        }
        return this;
      }
      
      /**
       * A null value throws NullPointerException before anything is written, so the field and its
       * bit stay as they were.
       */
      public Builder setChangeIndex(String value)
      {
        if (value != null)
        {
          this.bitField0_ |= 0x10;
          this.changeIndex_ = value;
          return this;
        }
        throw new NullPointerException();
      }
      
      /**
       * This stores the value without converting it, so getChangeIndex converts it on the first
       * call.
       */
      public Builder setChangeIndexBytes(com.google.protobuf.c value)
      {
        if (value != null)
        {
          this.bitField0_ |= 0x10;
          this.changeIndex_ = value;
          return this;
        }
        throw new NullPointerException();
      }
      
      public Builder setChangePercent(String value)
      {
        if (value != null)
        {
          this.bitField0_ |= 0x8;
          this.changePercent_ = value;
          return this;
        }
        throw new NullPointerException();
      }
      
      public Builder setChangePercentBytes(com.google.protobuf.c value)
      {
        if (value != null)
        {
          this.bitField0_ |= 0x8;
          this.changePercent_ = value;
          return this;
        }
        throw new NullPointerException();
      }
      
      public Builder setId(String value)
      {
        if (value != null)
        {
          this.bitField0_ |= 0x1;
          this.id_ = value;
          return this;
        }
        throw new NullPointerException();
      }
      
      public Builder setIdBytes(com.google.protobuf.c value)
      {
        if (value != null)
        {
          this.bitField0_ |= 0x1;
          this.id_ = value;
          return this;
        }
        throw new NullPointerException();
      }
      
      public Builder setIndex(String value)
      {
        if (value != null)
        {
          this.bitField0_ |= 0x4;
          this.index_ = value;
          return this;
        }
        throw new NullPointerException();
      }
      
      public Builder setIndexBytes(com.google.protobuf.c value)
      {
        if (value != null)
        {
          this.bitField0_ |= 0x4;
          this.index_ = value;
          return this;
        }
        throw new NullPointerException();
      }
      
      public Builder setName(String value)
      {
        if (value != null)
        {
          this.bitField0_ |= 0x2;
          this.name_ = value;
          return this;
        }
        throw new NullPointerException();
      }
      
      public Builder setNameBytes(com.google.protobuf.c value)
      {
        if (value != null)
        {
          this.bitField0_ |= 0x2;
          this.name_ = value;
          return this;
        }
        throw new NullPointerException();
      }
      
      public Builder setThirdpartyExposeUrl(String value)
      {
        if (value != null)
        {
          this.bitField0_ |= 0x80;
          this.thirdpartyExposeUrl_ = value;
          return this;
        }
        throw new NullPointerException();
      }
      
      public Builder setThirdpartyExposeUrlBytes(com.google.protobuf.c value)
      {
        if (value != null)
        {
          this.bitField0_ |= 0x80;
          this.thirdpartyExposeUrl_ = value;
          return this;
        }
        throw new NullPointerException();
      }
      
      /**
       * Any int, including 0, marks updateTime as present. Use hasUpdateTime to tell a set 0 from
       * an unset field.
       */
      public Builder setUpdateTime(int value)
      {
        this.bitField0_ |= 0x20;
        this.updateTime_ = value;
        return this;
      }
      
      public Builder setUrl(String value)
      {
        if (value != null)
        {
          this.bitField0_ |= 0x40;
          this.url_ = value;
          return this;
        }
        throw new NullPointerException();
      }
      
      public Builder setUrlBytes(com.google.protobuf.c value)
      {
        if (value != null)
        {
          this.bitField0_ |= 0x40;
          this.url_ = value;
          return this;
        }
        throw new NullPointerException();
      }
    }
  }
  
  /**
   * This is the read interface shared by Stock and its Builder. Each string field can be read as a
   * String or in its Bytes form, and each field has a has method backed by its presence bit.
   */
  public static abstract interface StockOrBuilder
    extends m
  {
    public abstract String getChangeIndex();
    
    public abstract com.google.protobuf.c getChangeIndexBytes();
    
    public abstract String getChangePercent();
    
    public abstract com.google.protobuf.c getChangePercentBytes();
    
    public abstract String getId();
    
    public abstract com.google.protobuf.c getIdBytes();
    
    public abstract String getIndex();
    
    public abstract com.google.protobuf.c getIndexBytes();
    
    public abstract String getName();
    
    public abstract com.google.protobuf.c getNameBytes();
    
    public abstract String getThirdpartyExposeUrl();
    
    public abstract com.google.protobuf.c getThirdpartyExposeUrlBytes();
    
    public abstract int getUpdateTime();
    
    public abstract String getUrl();
    
    public abstract com.google.protobuf.c getUrlBytes();
    
    public abstract boolean hasChangeIndex();
    
    public abstract boolean hasChangePercent();
    
    public abstract boolean hasId();
    
    public abstract boolean hasIndex();
    
    public abstract boolean hasName();
    
    public abstract boolean hasThirdpartyExposeUrl();
    
    public abstract boolean hasUpdateTime();
    
    public abstract boolean hasUrl();
  }
  
  /**
   * The field numbers below are the wire tags for Video. Changing one makes existing encoded data
   * decode into the wrong field or into none.
   */
  public static final class Video
    extends GeneratedMessageLite
    implements PbFeedList.VideoOrBuilder
  {
    public static final int AUTOPLAY_FIELD_NUMBER = 7;
    public static final int FACTOR_FIELD_NUMBER = 11;
    public static final int FULLVIDEOAPPLINK_FIELD_NUMBER = 15;
    public static final int FULLVIDEODESC_FIELD_NUMBER = 13;
    public static final int FULLVIDEOTITLE_FIELD_NUMBER = 12;
    public static final int FULLVIDEOWEBURL_FIELD_NUMBER = 14;
    public static final int IMAGE_FIELD_NUMBER = 3;
    public static final int LENGTH_FIELD_NUMBER = 2;
    public static final int QUALITY_FIELD_NUMBER = 10;
    public static n<Video> PARSER = new com.google.protobuf.b<Video>()
    {
      public PbFeedList.Video parsePartialFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry)
      {
        return new PbFeedList.Video(input, extensionRegistry);
      }
    };
    public static final int THIRDPARTYEXPOSEURL_FIELD_NUMBER = 5;
    public static final int TRACKING_FIELD_NUMBER = 8;
    public static final int URL_FIELD_NUMBER = 1;
    public static final int VIDEOHEIGHT_FIELD_NUMBER = 17;
    public static final int VIDEOWIDTH_FIELD_NUMBER = 16;
    public static final int VIEWCNT_FIELD_NUMBER = 4;
    public static final int WEBOPEN_FIELD_NUMBER = 9;
    public static final int WIDE_FIELD_NUMBER = 6;
    /**
     * The shared default instance is built with the constructor that does no setup, and the static
     * block below fills its fields once the class loads.
     */
    private static final Video defaultInstance = new Video(true);
    private static final long serialVersionUID = 0L;
    private int autoPlay_;
    private int bitField0_;
    private Object factor_;
    private Object fullVideoAppLink_;
    private Object fullVideoDesc_;
    private Object fullVideoTitle_;
    private Object fullVideoWebUrl_;
    private Object image_;
    private int length_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private List<PbFeedList.VideoQuality> quality_;
    private Object thirdpartyExposeUrl_;
    private List<PbFeedList.Track> tracking_;
    private Object url_;
    private int videoHeight_;
    private int videoWidth_;
    private int viewCnt_;
    private int webOpen_;
    private int wide_;
    
    /**
     * This must run after defaultInstance is assigned, because initFields is called on that same
     * object.
     */
    static
    {
      defaultInstance.initFields();
    }
    
    /**
     * Instances made from a builder take their state from it through the superclass constructor.
     */
    private Video(GeneratedMessageLite.a builder)
    {
      super(builder);
    }
    
    /**
     * This constructor exists only for the default instance, and its fields are set up later by
     * initFields.
     */
    private Video(boolean noInit) {}
    
    /**
     * Every caller gets the same instance, so comparisons by identity, as in Stock's mergeFrom,
     * work.
     */
    public static Video getDefaultInstance()
    {
      return defaultInstance;
    }
    
    public Video getDefaultInstanceForType()
    {
      return defaultInstance;
    }
  }
}
