package com.coloros.yoli.network.pb;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.l;
import com.google.protobuf.m;
import com.google.protobuf.n;
import java.util.List;

public final class PbFeedList {

  /**
   * Read access for SubChannel. It has the same pattern as ChannelOrBuilder and adds a repeated
   * list of Channel.
   */
  public interface SubChannelOrBuilder
      extends m {

    boolean hasId();
    String getId();
    com.google.protobuf.c
        getIdBytes();

    boolean hasStatisticsid();
    String getStatisticsid();
    com.google.protobuf.c
        getStatisticsidBytes();

    /**
     * Channels is a repeated field. Valid indexes for getChannels run from 0 to getChannelsCount()
     * - 1, and an empty list gives a count of 0.
     */
    List<Channel> 
        getChannelsList();
    Channel getChannels(int index);
    int getChannelsCount();

    /**
     * styleType is an int with its own presence flag, so an unset value can be told apart from an
     * explicit 0.
     */
    boolean hasStyleType();
    int getStyleType();

    boolean hasStatisticsName();
    String getStatisticsName();
    com.google.protobuf.c
        getStatisticsNameBytes();
  }

  /**
   * One channel entry. Its ten fields are scalar strings and booleans, each with its own presence
   * bit in bitField0_.
   */
  public static final class Channel extends
      GeneratedMessageLite implements
      ChannelOrBuilder {

    /**
     * Each parse creates a new Channel from the stream. Builder.mergeFrom reads this field when it
     * is called.
     */
    public static n<Channel> PARSER =
        new com.google.protobuf.b<Channel>() {
      public Channel parsePartialFrom(
          com.google.protobuf.d input,
          com.google.protobuf.e extensionRegistry) {
        return new Channel(input, extensionRegistry);
      }
    };

    /**
     * The bits follow the field order: fromId 0x001, channel 0x002, name 0x004, type 0x008, icon
     * 0x010, url 0x020, source 0x040, thirdpartyExposeUrl 0x080, isSubscribed 0x100, needChannel
     * 0x200. With only fromId and url set, the value is 0x21 (33).
     */
    private int bitField0_;
    private Object fromId_;
    private Object channel_;
    private Object name_;
    private Object type_;
    private Object icon_;
    private Object url_;
    private Object source_;
    private Object thirdpartyExposeUrl_;
    private boolean isSubscribed_;
    private boolean needChannel_;

    /**
     * A mutable counterpart of Channel. Setters chain and return this builder. Nothing here
     * synchronizes access, so one builder must not be shared between threads while it is being
     * changed.
     */
    public static final class Builder extends
        GeneratedMessageLite.a implements ChannelOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }

      private static Builder create() {
        return new Builder();
      }

      public l.a clear() {
        return clear_2();
      }

      /**
       * The parent state is reset first, then each field and its bit. Afterwards bitField0_ is 0,
       * so build throws until the six required fields are set again.
       */
      public Builder clear_2() {
        super.clear_2();
        fromId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        channel_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        type_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        icon_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        url_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        source_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        thirdpartyExposeUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        isSubscribed_ = false;
        bitField0_ = (bitField0_ & ~0x00000100);
        needChannel_ = false;
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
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

      public Builder clone_4() {
        // Goes through buildPartial, so cloning a builder that still lacks required fields does
        // not throw. mergeFrom copies only fields whose presence bit is on, so unset fields in the
        // clone keep the builder's initial values.
        return create().mergeFrom(buildPartial());
      }

      public Channel getDefaultInstanceForType() {
        return Channel.getDefaultInstance();
      }

      public Channel build() {
        Channel result = buildPartial();
        // buildPartial never checks required fields, so this is the only place a missing one is
        // rejected.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      // copies every field and the presence bits of the fields that were set
      public Channel buildPartial() {
        Channel result = new Channel(this);
        int fromBitField0 = bitField0_;
        int toBitField0 = 0;
        if (((fromBitField0 & 0x00000001) == 0x00000001)) {
          toBitField0 |= 0x00000001;
        }
        result.fromId_ = fromId_;
        if (((fromBitField0 & 0x00000002) == 0x00000002)) {
          toBitField0 |= 0x00000002;
        }
        result.channel_ = channel_;
        if (((fromBitField0 & 0x00000004) == 0x00000004)) {
          toBitField0 |= 0x00000004;
        }
        result.name_ = name_;
        if (((fromBitField0 & 0x00000008) == 0x00000008)) {
          toBitField0 |= 0x00000008;
        }
        result.type_ = type_;
        if (((fromBitField0 & 0x00000010) == 0x00000010)) {
          toBitField0 |= 0x00000010;
        }
        result.icon_ = icon_;
        if (((fromBitField0 & 0x00000020) == 0x00000020)) {
          toBitField0 |= 0x00000020;
        }
        result.url_ = url_;
        if (((fromBitField0 & 0x00000040) == 0x00000040)) {
          toBitField0 |= 0x00000040;
        }
        result.source_ = source_;
        if (((fromBitField0 & 0x00000080) == 0x00000080)) {
          toBitField0 |= 0x00000080;
        }
        result.thirdpartyExposeUrl_ = thirdpartyExposeUrl_;
        if (((fromBitField0 & 0x00000100) == 0x00000100)) {
          toBitField0 |= 0x00000100;
        }
        result.isSubscribed_ = isSubscribed_;
        if (((fromBitField0 & 0x00000200) == 0x00000200)) {
          toBitField0 |= 0x00000200;
        }
        result.needChannel_ = needChannel_;
        result.bitField0_ = toBitField0;
        return result;
      }

      public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite other) {
        // Throws ClassCastException if other is not a Channel.
        return mergeFrom((Channel) other);
      }

      public Builder mergeFrom(Channel other) {
        // This is an identity check against the shared default instance. Merging it would change
        // nothing, so the field-by-field copy is skipped.
        if (other == Channel.getDefaultInstance()) return this;
        // Only fields marked present in other overwrite this builder. Unset fields in other leave
        // the builder's values and bits alone, so merging the same message twice gives the same
        // result.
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
        if (other.hasIcon()) {
          bitField0_ |= 0x00000010;
          icon_ = other.icon_;
        }
        if (other.hasUrl()) {
          bitField0_ |= 0x00000020;
          url_ = other.url_;
        }
        if (other.hasSource()) {
          bitField0_ |= 0x00000040;
          source_ = other.source_;
        }
        if (other.hasThirdpartyExposeUrl()) {
          bitField0_ |= 0x00000080;
          thirdpartyExposeUrl_ = other.thirdpartyExposeUrl_;
        }
        if (other.hasIsSubscribed()) {
          // The boolean fields go through their setters, which set presence bits 0x100 and 0x200
          // the same way the string branches do inline.
          setIsSubscribed(other.getIsSubscribed());
        }
        if (other.hasNeedChannel()) {
          setNeedChannel(other.getNeedChannel());
        }
        return this;
      }

      /**
       * Six fields are required: fromId, channel, name, type, icon and url (bits 0x001 to 0x020).
       * Source, thirdpartyExposeUrl, isSubscribed and needChannel may be left unset.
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
        if (!hasIcon()) {
          
          return false;
        }
        if (!hasUrl()) {
          
          return false;
        }
        return true;
      }

      // a partly parsed message is still merged before the error is passed on
      public Builder mergeFrom(
          com.google.protobuf.d input,
          com.google.protobuf.e extensionRegistry) {
        Channel parsedMessage = null;
        try {
          // On success the whole parsed message is merged below. Fields absent from the input keep
          // whatever this builder already held.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (Throwable e) {
          // Only a protocol-buffer parse error carries a half-built message. Any other Throwable
          // is passed on unchanged, and this builder is left as it was.
          if (e instanceof InvalidProtocolBufferException) {
            parsedMessage = (Channel) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
          }
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
          throw rethrow$(e);
        }
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
        return this;
      }

      // throws a checked exception without declaring it
      private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The declared return type is never produced, because the cast-and-throw always exits.
        // Callers write "throw rethrow$(e)" so the compiler treats that branch as ending there.
        throw (T) thrown;
      }

      private int bitField0_;

      private Object fromId_ = "";
      public boolean hasFromId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public String getFromId() {
        // The field holds either a String or a com.google.protobuf.c. Reading it in the other form
        // converts it and stores the result back. Alternating getFromId and getFromIdBytes
        // converts again on every switch.
        Object ref = fromId_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.c) ref)
              .Jq();
          fromId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public com.google.protobuf.c
          getFromIdBytes() {
        Object ref = fromId_;
        if (ref instanceof String) {
          com.google.protobuf.c b = 
              com.google.protobuf.c.dF((String) ref);
          fromId_ = b;
          return b;
        } else {
          return (com.google.protobuf.c) ref;
        }
      }
      public Builder setFromId(
          String value) {
        // Null is rejected before the presence bit changes, so a failed set leaves hasFromId as it
        // was.
        if (value == null) {
    throw new NullPointerException();
  }
  // Presence comes from the bit, not the value. Setting "" still makes hasFromId true and counts
  // toward isInitialized.
  bitField0_ |= 0x00000001;
        fromId_ = value;

        return this;
      }
      /**
       * Clears bit 0x001 and restores the default instance's value. The builder then fails
       * isInitialized until fromId is set again.
       */
      public Builder clearFromId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        fromId_ = getDefaultInstance().getFromId();
        return this;
      }
      /**
       * The value is kept in this form and only converted when getFromId is read.
       */
      public Builder setFromIdBytes(
          com.google.protobuf.c value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        fromId_ = value;

        return this;
      }

      private Object channel_ = "";
      public boolean hasChannel() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getChannel() {
        Object ref = channel_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.c) ref)
              .Jq();
          channel_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public com.google.protobuf.c
          getChannelBytes() {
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
      public Builder setChannel(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        channel_ = value;

        return this;
      }
      public Builder clearChannel() {
        bitField0_ = (bitField0_ & ~0x00000002);
        channel_ = getDefaultInstance().getChannel();
        return this;
      }
      public Builder setChannelBytes(
          com.google.protobuf.c value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        channel_ = value;

        return this;
      }

      private Object name_ = "";
      public boolean hasName() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getName() {
        Object ref = name_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.c) ref)
              .Jq();
          name_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public com.google.protobuf.c
          getNameBytes() {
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
          com.google.protobuf.c value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        name_ = value;

        return this;
      }

      private Object type_ = "";
      public boolean hasType() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getType() {
        Object ref = type_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.c) ref)
              .Jq();
          type_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public com.google.protobuf.c
          getTypeBytes() {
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
          com.google.protobuf.c value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        type_ = value;

        return this;
      }

      private Object icon_ = "";
      public boolean hasIcon() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getIcon() {
        Object ref = icon_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.c) ref)
              .Jq();
          icon_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public com.google.protobuf.c
          getIconBytes() {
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
      public Builder setIcon(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        icon_ = value;

        return this;
      }
      public Builder clearIcon() {
        bitField0_ = (bitField0_ & ~0x00000010);
        icon_ = getDefaultInstance().getIcon();
        return this;
      }
      public Builder setIconBytes(
          com.google.protobuf.c value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        icon_ = value;

        return this;
      }

      private Object url_ = "";
      public boolean hasUrl() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public String getUrl() {
        Object ref = url_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.c) ref)
              .Jq();
          url_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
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
      public Builder setUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        url_ = value;

        return this;
      }
      public Builder clearUrl() {
        bitField0_ = (bitField0_ & ~0x00000020);
        url_ = getDefaultInstance().getUrl();
        return this;
      }
      public Builder setUrlBytes(
          com.google.protobuf.c value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        url_ = value;

        return this;
      }

      private Object source_ = "";
      public boolean hasSource() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public String getSource() {
        Object ref = source_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.c) ref)
              .Jq();
          source_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public com.google.protobuf.c
          getSourceBytes() {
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
          com.google.protobuf.c value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        source_ = value;

        return this;
      }

      private Object thirdpartyExposeUrl_ = "";
      public boolean hasThirdpartyExposeUrl() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public String getThirdpartyExposeUrl() {
        Object ref = thirdpartyExposeUrl_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.c) ref)
              .Jq();
          thirdpartyExposeUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public com.google.protobuf.c
          getThirdpartyExposeUrlBytes() {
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
      public Builder setThirdpartyExposeUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        thirdpartyExposeUrl_ = value;

        return this;
      }
      public Builder clearThirdpartyExposeUrl() {
        bitField0_ = (bitField0_ & ~0x00000080);
        thirdpartyExposeUrl_ = getDefaultInstance().getThirdpartyExposeUrl();
        return this;
      }
      public Builder setThirdpartyExposeUrlBytes(
          com.google.protobuf.c value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        thirdpartyExposeUrl_ = value;

        return this;
      }

      /**
       * False when unset. hasIsSubscribed is the only way to tell an explicit false from a missing
       * value.
       */
      private boolean isSubscribed_ ;
      public boolean hasIsSubscribed() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public boolean getIsSubscribed() {
        return isSubscribed_;
      }
      public Builder setIsSubscribed(boolean value) {
        bitField0_ |= 0x00000100;
        isSubscribed_ = value;

        return this;
      }
      public Builder clearIsSubscribed() {
        bitField0_ = (bitField0_ & ~0x00000100);
        isSubscribed_ = false;
        return this;
      }

      /**
       * As with isSubscribed, an unset field reads false. Presence is tracked only by bit 0x200.
       */
      private boolean needChannel_ ;
      public boolean hasNeedChannel() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public boolean getNeedChannel() {
        return needChannel_;
      }
      public Builder setNeedChannel(boolean value) {
        bitField0_ |= 0x00000200;
        needChannel_ = value;

        return this;
      }
      public Builder clearNeedChannel() {
        bitField0_ = (bitField0_ & ~0x00000200);
        needChannel_ = false;
        return this;
      }
    }
  }

  /**
   * Read access shared by Channel and its Builder. For each string field there is a presence
   * check, a String getter and a getter for the com.google.protobuf.c form.
   */
  public interface ChannelOrBuilder
      extends m {

    boolean hasFromId();
    String getFromId();
    com.google.protobuf.c
        getFromIdBytes();

    boolean hasChannel();
    String getChannel();
    com.google.protobuf.c
        getChannelBytes();

    boolean hasName();
    String getName();
    com.google.protobuf.c
        getNameBytes();

    boolean hasType();
    String getType();
    com.google.protobuf.c
        getTypeBytes();

    boolean hasIcon();
    String getIcon();
    com.google.protobuf.c
        getIconBytes();

    boolean hasUrl();
    String getUrl();
    com.google.protobuf.c
        getUrlBytes();

    boolean hasSource();
    String getSource();
    com.google.protobuf.c
        getSourceBytes();

    boolean hasThirdpartyExposeUrl();
    String getThirdpartyExposeUrl();
    com.google.protobuf.c
        getThirdpartyExposeUrlBytes();

    boolean hasIsSubscribed();
    boolean getIsSubscribed();

    boolean hasNeedChannel();
    boolean getNeedChannel();
  }
  public static final class SubChannel extends
      GeneratedMessageLite implements
      SubChannelOrBuilder {
    /**
     * These wire field numbers must not change, or data already serialized will be read into the
     * wrong fields.
     */
    public static final int ID_FIELD_NUMBER = 1;
    public static final int STATISTICSID_FIELD_NUMBER = 2;
    public static final int CHANNELS_FIELD_NUMBER = 3;
    public static final int STYLETYPE_FIELD_NUMBER = 4;
    public static final int STATISTICSNAME_FIELD_NUMBER = 5;
    private static final long serialVersionUID = 0L;

    private SubChannel(GeneratedMessageLite.a builder) {
      super(builder);
    }
    /**
     * The flag is ignored. This constructor exists only so the default instance can be made
     * without a builder.
     */
    private SubChannel(boolean noInit) {}
    
    private static final SubChannel defaultInstance;
    public static SubChannel getDefaultInstance() {
      return defaultInstance;
    }
    
    public SubChannel getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private int bitField0_;
    private Object id_;
    private Object statisticsid_;
    private List<Channel> channels_;
    private int styleType_;
    private Object statisticsName_;
    
    /**
     * A value of -1 marks that no result has been stored yet.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    
    public static n<SubChannel> PARSER =
        new com.google.protobuf.b<SubChannel>() {
      public SubChannel parsePartialFrom(
          com.google.protobuf.d input,
          com.google.protobuf.e extensionRegistry) {
        return new SubChannel(input, extensionRegistry);
      }
    };
    
    static {
      // The default instance is created once, when the class loads, through the constructor that
      // sets nothing. initFields must run before getDefaultInstance can hand it out.
      defaultInstance = new SubChannel(true);
      defaultInstance.initFields();
    }
  }

}
