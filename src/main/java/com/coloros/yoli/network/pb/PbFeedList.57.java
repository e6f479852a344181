package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.l;
import com.google.protobuf.n;

/**
 * Holds Banner, a message whose three fields (id, map, location) must all be set for isInitialized
 * to report true.
 */
public final class PbFeedList {
  public interface BannerOrBuilder extends
      com.google.protobuf.m {

    boolean hasId();
    java.lang.String getId();
    com.google.protobuf.c
        getIdBytes();

    boolean hasMap();
    java.lang.String getMap();
    com.google.protobuf.c
        getMapBytes();

    boolean hasLocation();
    int getLocation();
  }

  public  static final class Banner extends
      GeneratedMessageLite implements
      BannerOrBuilder {
    /**
     * Shared parser; each call builds a fresh Banner through the parsing constructor below.
     */
    public static n<Banner> PARSER = new com.google.protobuf.b<Banner>() {
      @Override
      public Banner parsePartialFrom(
          com.google.protobuf.d input,
          com.google.protobuf.e extensionRegistry) {
        return new Banner(input, extensionRegistry);
      }
    };

    // Use Banner.newBuilder() to construct.
    private Banner(GeneratedMessageLite.a builder) {
      super(builder);
    }
    /**
     * Used only for the default instance; it skips initFields, so the static block calls
     * initFields itself.
     */
    private Banner(boolean noInit) {}

    private static final Banner defaultInstance;
    public static Banner getDefaultInstance() {
      return defaultInstance;
    }

    public Banner getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Reads fields until tag 0 or until parseUnknownField returns false. If a field number appears
     * more than once, the last value wins.
     */
    private Banner(
        com.google.protobuf.d input,
        com.google.protobuf.e extensionRegistry) {
      try {
        initFields();
        try {
          boolean done = false;
          while (!done) {
            // Tags follow (field number << 3) | wire type. 10 = (1 << 3) | 2 and 18 = (2 << 3) | 2
            // are length-delimited fields 1 and 2, and 24 = (3 << 3) | 0 is varint field 3.
            int tag = input.Jx();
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
                id_ = input.JF();
                break;
              }
              case 18: {
                bitField0_ |= 0x00000002;
                map_ = input.JF();
                break;
              }
              case 24: {
                bitField0_ |= 0x00000004;
                location_ = input.JB();
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Attaches the partly read message so Builder.mergeFrom can keep the fields read before
          // the error.
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          // Runs on success and on failure, so a partial message is finished the same way.
          makeExtensionsImmutable();
        }
      } catch (Throwable undeclared$) {
        // The constructor declares no checked exceptions, so any parse failure leaves here through
        // rethrow$ unchanged.
        throw rethrow$(undeclared$);
      }
    }

    public n<Banner> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 is id, 0x2 is map and 0x4 is location. A field set to "" or 0 still
     * counts as present.
     */
    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    private Object id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Keeps the converted String in id_ only when bs.Jr() is true; otherwise each call converts
     * again.
     */
    public String getId() {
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
     * Replaces a cached String with its c form, so id_ may hold either type over time.
     */
    public com.google.protobuf.c
        getIdBytes() {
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

    public static final int MAP_FIELD_NUMBER = 2;
    private Object map_;
    public boolean hasMap() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getMap() {
      Object ref = map_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.c bs = 
            (com.google.protobuf.c) ref;
        String s = bs.Jq();
        if (bs.Jr()) {
          map_ = s;
        }
        return s;
      }
    }
    public com.google.protobuf.c
        getMapBytes() {
      Object ref = map_;
      if (ref instanceof String) {
        com.google.protobuf.c b = 
            com.google.protobuf.c.dF((String) ref);
        map_ = b;
        return b;
      } else {
        return (com.google.protobuf.c) ref;
      }
    }

    public static final int LOCATION_FIELD_NUMBER = 3;
    private int location_;
    public boolean hasLocation() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getLocation() {
      return location_;
    }

    private void initFields() {
      id_ = "";
      map_ = "";
      location_ = 0;
    }
    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // All three fields are required; a missing one makes the result false.
      if (!hasId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasMap()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasLocation()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size cache before any output is written.
      getSerializedSize();
      // Writes only fields whose presence bit is set, in field-number order.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.a(1, getIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.a(2, getMapBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.aC(3, location_);
      }
    }

    /**
     * -1 means not yet computed. The cached value stays valid because the message's fields are not
     * changed after construction.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // A set id of "abc" takes 5 bytes on the wire: one tag byte, one length byte and three data
      // bytes.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .b(1, getIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .b(2, getMapBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .aD(3, location_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace() {
      return super.writeReplace();
    }

    public static Banner parseFrom(
        com.google.protobuf.c data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Banner parseFrom(
        com.google.protobuf.c data,
        com.google.protobuf.e extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Banner parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Banner parseFrom(
        byte[] data,
        com.google.protobuf.e extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Banner parseFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static Banner parseFrom(
        java.io.InputStream input,
        com.google.protobuf.e extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static Banner parseDelimitedFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Banner parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.e extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Banner parseFrom(
        com.google.protobuf.d input)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
    }
    public static Banner parseFrom(
        com.google.protobuf.d input,
        com.google.protobuf.e extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Only fields set on the prototype are copied into the new builder.
     */
    public static Builder newBuilder(Banner prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
    }

    public static final class Builder extends
        GeneratedMessageLite.a implements
        BannerOrBuilder {
      @Override
      public l.a clear() {
        return clear_2();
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

      @Override
      public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite lite) {
        return mergeFrom((Banner) lite);
      }

      // Construct using com.coloros.yoli.network.pb.PbFeedList.Banner.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every value to its default and clears every presence bit.
       */
      public Builder clear_2() {
        super.clear_2();
        id_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        map_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        location_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Copies through buildPartial, so unset fields stay unset and no required-field check runs.
       */
      public Builder clone_4() {
        return create().mergeFrom(buildPartial());
      }

      public Banner getDefaultInstanceForType() {
        return Banner.getDefaultInstance();
      }

      /**
       * Throws if id, map or location is unset. buildPartial returns the same message without this
       * check.
       */
      public Banner build() {
        Banner result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Values are copied whether set or not, but presence bits are copied only for set fields.
       * Example: a builder with only location set gives a result whose bitField0_ is 0x4.
       */
      public Banner buildPartial() {
        Banner result = new Banner(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.map_ = map_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.location_ = location_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(Banner other) {
        // The default instance has no presence bits set, so merging it would change nothing.
        if (other == Banner.getDefaultInstance()) return this;
        // Only fields set on other overwrite this builder. Strings are copied in whichever form
        // other holds them.
        if (other.hasId()) {
          bitField0_ |= 0x00000001;
          id_ = other.id_;
        }
        if (other.hasMap()) {
          bitField0_ |= 0x00000002;
          map_ = other.map_;
        }
        if (other.hasLocation()) {
          setLocation(other.getLocation());
        }
        return this;
      }

      public final boolean isInitialized() {
        if (!hasId()) {
          return false;
        }
        if (!hasMap()) {
          return false;
        }
        if (!hasLocation()) {
          return false;
        }
        return true;
      }

      /**
       * On a parse error, the finally block still merges the partial message, so the builder keeps
       * the fields read before the failure, and then the exception propagates.
       */
      public Builder mergeFrom(
          com.google.protobuf.d input,
          com.google.protobuf.e extensionRegistry) {
        try {
          Banner parsedMessage = null;
          try {
            // Keeps the checked catch below legal.
            if (false) {
              throw (InvalidProtocolBufferException) null;
            }
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Banner) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      }
      private int bitField0_;

      private Object id_ = "";
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Unlike Banner.getId, this always caches the converted String.
       */
      public String getId() {
        Object ref = id_;
        if (!(ref instanceof String)) {
          com.google.protobuf.c bs =
              (com.google.protobuf.c) ref;
          String s = bs.Jq();
          id_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public com.google.protobuf.c
          getIdBytes() {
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
      /**
       * Null is rejected. An empty string is accepted and marks the field present.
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
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // Takes the default value from the default instance, which is "".
        id_ = Banner.getDefaultInstance().getId();

        return this;
      }
      /**
       * Stores the value as given. Null is rejected.
       */
      public Builder setIdBytes(
          com.google.protobuf.c value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        id_ = value;

        return this;
      }

      private Object map_ = "";
      public boolean hasMap() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getMap() {
        Object ref = map_;
        if (!(ref instanceof String)) {
          com.google.protobuf.c bs =
              (com.google.protobuf.c) ref;
          String s = bs.Jq();
          map_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public com.google.protobuf.c
          getMapBytes() {
        Object ref = map_;
        if (ref instanceof String) {
          com.google.protobuf.c b =
              com.google.protobuf.c.dF((String) ref);
          map_ = b;
          return b;
        } else {
          return (com.google.protobuf.c) ref;
        }
      }
      public Builder setMap(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        map_ = value;

        return this;
      }
      public Builder clearMap() {
        bitField0_ = (bitField0_ & ~0x00000002);
        map_ = Banner.getDefaultInstance().getMap();

        return this;
      }
      public Builder setMapBytes(
          com.google.protobuf.c value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        map_ = value;

        return this;
      }

      private int location_ ;
      public boolean hasLocation() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getLocation() {
        return location_;
      }
      public Builder setLocation(int value) {
        bitField0_ |= 0x00000004;
        location_ = value;

        return this;
      }
      public Builder clearLocation() {
        bitField0_ = (bitField0_ & ~0x00000004);
        location_ = 0;

        return this;
      }

      // Rethrows a checked exception without declaring it.
      private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }

    static {
      // The default instance has default values and no presence bits, so its isInitialized is
      // false.
      defaultInstance = new Banner(true);
      defaultInstance.initFields();
    }
  }

}
