/*
 * Defines two protocol-buffer lite message types and their builders: LiveRoomDetail, with a
 * required int32 code, an optional string msg and an optional nested Data, and Data, which wraps
 * one optional LiveRoom from PbLiveRoom. Bytes enter through each type's static PARSER. PARSER
 * calls a private stream constructor that reads tag by tag and hands field 3 to Data.PARSER, and
 * Data's field 1 to LiveRoom.PARSER. Each message records which fields were set in a private
 * bitField0_ mask, which the has-methods, size computation, writeTo and the builders' merge logic
 * all consult. Builders collect values, buildUnchecked copies fields and mask bits into a fresh
 * message, and build additionally rejects results that fail isInitialized.
 */
package com.heytap.live.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Holder for the two message types and their read-only views; it keeps no state of its own.
 */
public final class PbLiveRoomDetail {

  /**
   * Private so the holder is never instantiated; only its nested types are used.
   */
  private PbLiveRoomDetail() {}

  /**
   * No extensions are declared in this holder, so the body is empty and any registry passed in is
   * left untouched.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * <code>Message Data</code>
   */
  public static final class Data extends
      GeneratedMessageLite implements
      DataOrBuilder {
    /**
     * Kept at zero; what Java serialization actually writes is the object returned by writeReplace
     * below.
     */
    private static final long serialVersionUID = 0L;

    // Use Data.newBuilder() to construct.
    private Data(GeneratedMessageLite.Builder builder) {
      // Used by DataBuilder.buildUnchecked, which then assigns liveRoom_ and the mask directly on
      // the new instance.
      super(builder);
    }
    /**
     * Used only by the static initializer; fields stay null until initFields runs there.
     */
    private Data(boolean noInit) {}
    
    /**
     * Shared empty instance: bitField0_ is zero, so hasLiveRoom is false and getLiveRoom returns
     * LiveRoom's default. Merge code compares against it by identity to skip work.
     */
    private static final Data defaultInstance;
    public static Data getDefaultInstance() {
      return defaultInstance;
    }
    
    /**
     * Instance-level accessor so generic code holding any Data can reach the same shared default.
     */
    public Data getDefaultInstanceForType() {
      return defaultInstance;
    }

    private Data(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults first, so a stream without field 1 still leaves a non-null liveRoom_.
      initFields();
      boolean done = false;
      try {
        while (!done) {
          // readTag returns (fieldNumber << 3) | wireType, or 0 at end of input; field 1 sent as a
          // length-delimited message gives 1 << 3 | 2 = 10.
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 means the input, or the length-limited slice this message was read from, is
            // exhausted.
            case 0:
              done = true;
              break;
            default: {
              // Tags for fields this type does not know go to parseUnknownField; a false return,
              // as for an end-group tag, stops the loop.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              PbLiveRoom.LiveRoom.LiveRoomBuilder subBuilder = null;
              // If field 1 already appeared earlier in the same stream, the new occurrence is
              // merged into the earlier value rather than replacing it, as protobuf requires for
              // singular message fields.
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = liveRoom_.toBuilder();
              }
              liveRoom_ = input.readMessage(PbLiveRoom.LiveRoom.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeLiveRoom(liveRoom_);
                liveRoom_ = subBuilder.buildPartial();
              }
              // Bit 0x1 marks liveRoom as present even when the nested message arrived empty.
              bitField0_ |= 0x00000001;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching this partly filled message lets DataBuilder.mergeFrom recover the fields read
        // before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O failures are converted so callers see a single exception type, still carrying
        // the partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // In finally so it runs whether parsing finished or threw.
        makeExtensionsImmutable();
      }
    }

    /**
     * parsePartialFrom builds the message without checking required fields; AbstractParser's
     * parseFrom wrappers call it and then reject results whose isInitialized is false.
     */
    public static Parser<Data> PARSER = new AbstractParser<Data>() {
      public Data parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Data(input, extensionRegistry);
      }
    };

    public Parser<Data> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence mask: bit 0x1 is set when liveRoom was read from the stream or copied from a
     * builder; hasLiveRoom, writeTo and getSerializedSize all test it.
     */
    private int bitField0_;
    public static final int LIVEROOM_FIELD_NUMBER = 1;
    private PbLiveRoom.LiveRoom liveRoom_;
    /**
     * <code>optional LiveRoom liveRoom = 1;</code>
     */
    public boolean hasLiveRoom() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional LiveRoom liveRoom = 1;</code>
     */
    public PbLiveRoom.LiveRoom getLiveRoom() {
      // Never null: holds LiveRoom's default instance when the field is absent, so use hasLiveRoom
      // to tell absent from empty.
      return liveRoom_;
    }
    
    /**
     * Called by the stream constructor and the static initializer; the builder path sets liveRoom_
     * itself in buildUnchecked.
     */
    private void initFields() {
      liveRoom_ = PbLiveRoom.LiveRoom.getDefaultInstance();
    }
    /**
     * Tri-state cache: -1 not yet computed, 0 false, 1 true. Caching relies on the message not
     * changing after it is built.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      // Data has no required fields of its own, so the result depends only on a present nested
      // LiveRoom being initialized.
      if (hasLiveRoom()) {
        if (!getLiveRoom().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(CodedOutputStream output) throws IOException {
      // Called for its side effect of filling the size caches before any bytes are written; the
      // returned value is ignored.
      getSerializedSize();
      // Absent fields are skipped; a present but empty LiveRoom is still written as tag 10
      // followed by length 0.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, liveRoom_);
      }
    }

    /**
     * -1 means not yet computed; any real size is zero or more.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      // Example: a present LiveRoom of 5 bytes costs 1 tag byte + 1 length byte + 5 = 7; with
      // nothing set the size is 0.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, liveRoom_);
      }
      memoizedSerializedSize = size;
      return size;
    }
    
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Delegates to the base class, so Java serialization writes the replacement object the
      // library provides instead of these fields.
      return super.writeReplace();
    }
    
    /**
     * Every parseFrom overload below forwards to PARSER, so all share the constructor's tag loop
     * and reject messages that fail isInitialized.
     */
    public static Data parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Data parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Data parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Data parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Data parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Data parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can sit
     * back to back on one stream.
     */
    public static Data parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Data parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Data parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Data parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Data.DataBuilder newBuilder() { return Data.DataBuilder.create(); }
    public Data.DataBuilder newBuilderForType() { return newBuilder(); }
    public static Data.DataBuilder newBuilder(Data prototype) {
      // Copies prototype's set field into a new builder; a default-instance prototype yields an
      // empty builder because mergeData returns early.
      return newBuilder().mergeData(prototype);
    }
    public Data.DataBuilder toBuilder() { return newBuilder(this); }
    
    /**
     * <code>Message Data</code>
     */
    public static final class DataBuilder extends
        GeneratedMessageLite.Builder
        implements
        DataOrBuilder {
      // Construct using com.heytap.live.pb.PbLiveRoomDetail.Data.newBuilder()
      private DataBuilder() {
        // Empty hook; the field initializers already give the builder its defaults.
        maybeForceBuilderInitialization();
      }
      
      private void maybeForceBuilderInitialization() {
      }
      private static Data.DataBuilder create() {
        return new Data.DataBuilder();
      }
      
      public Data.DataBuilder clear() {
        // Resets the base builder, then restores liveRoom_ to its default and clears bit 0x1 so
        // hasLiveRoom reports false.
        super.clear();
        liveRoom_ = PbLiveRoom.LiveRoom.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      
      public Data.DataBuilder clone() {
        // Snapshots the current state into a message and merges it into a new builder; the nested
        // LiveRoom reference is shared, not copied.
        return create().mergeData(buildUnchecked());
      }
      
      public Data getDefaultInstanceForType() {
        return Data.getDefaultInstance();
      }
      
      /**
       * Throws via newUninitializedMessageException when a present LiveRoom is itself
       * uninitialized; buildPartial and buildUnchecked skip that check.
       */
      public Data build() {
        Data result = buildUnchecked();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Typed MessageLite to match the base builder; callers that need a Data get one from
       * buildUnchecked.
       */
      public MessageLite buildPartial() {
        return buildUnchecked();
      }
      
      public Data buildUnchecked() {
        // Only bit 0x1 is carried into the new mask, while liveRoom_ is copied whether set or not,
        // so an unset field still holds the default instance.
        Data result = new Data(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.liveRoom_ = liveRoom_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Bridge for the base builder's generic merge; a non-Data argument fails the cast with
       * ClassCastException.
       */
      public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeData((Data) other);
      }
      
      public Data.DataBuilder mergeData(Data other) {
        // Identity check against the shared default: it has nothing set, so the builder is
        // returned unchanged.
        if (other == Data.getDefaultInstance()) return this;
        // Only a set field is merged, so an absent liveRoom in other never clears this builder's
        // value.
        if (other.hasLiveRoom()) {
          mergeLiveRoom(other.getLiveRoom());
        }
        return this;
      }
      
      /**
       * Same rule as Data.isInitialized, but recomputed on every call because builder fields can
       * still change.
       */
      public final boolean isInitialized() {
        if (hasLiveRoom()) {
          if (!getLiveRoom().isInitialized()) {
            
            return false;
          }
        }
        return true;
      }
      
      public Data.DataBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // On a parse error the finally block still merges the partial message before the exception
        // propagates, so the builder keeps every field read before the failure.
        Data parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Data) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeData(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder's own presence mask, using the same 0x1 bit as the message.
       */
      private int bitField0_;
      
      /**
       * Starts at the default instance so getLiveRoom does not return null.
       */
      private PbLiveRoom.LiveRoom liveRoom_ = PbLiveRoom.LiveRoom.getDefaultInstance();
      /**
       * <code>optional LiveRoom liveRoom = 1;</code>
       */
      public boolean hasLiveRoom() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional LiveRoom liveRoom = 1;</code>
       */
      public PbLiveRoom.LiveRoom getLiveRoom() {
        return liveRoom_;
      }
      /**
       * <code>optional LiveRoom liveRoom = 1;</code>
       */
      public Data.DataBuilder setLiveRoom(PbLiveRoom.LiveRoom value) {
        // Null is rejected; use clearLiveRoom to unset the field.
        if (value == null) {
          throw new NullPointerException();
        }
        liveRoom_ = value;
        
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional LiveRoom liveRoom = 1;</code>
       */
      public Data.DataBuilder setLiveRoom(
          PbLiveRoom.LiveRoom.LiveRoomBuilder builderForValue) {
        // The nested value is built here, so later changes to builderForValue do not reach this
        // builder.
        liveRoom_ = builderForValue.build();
        
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional LiveRoom liveRoom = 1;</code>
       */
      public Data.DataBuilder mergeLiveRoom(PbLiveRoom.LiveRoom value) {
        // Merges field by field only when a non-default value is already present; otherwise the
        // incoming message is stored as is, so mergeLiveRoom(x) on an empty builder stores x
        // itself.
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            liveRoom_ != PbLiveRoom.LiveRoom.getDefaultInstance()) {
          liveRoom_ =
            PbLiveRoom.LiveRoom.newBuilder(liveRoom_).mergeLiveRoom(value).buildPartial();
        } else {
          liveRoom_ = value;
        }
        
        // The bit is set even when value is the default instance, so hasLiveRoom is true after any
        // merge.
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional LiveRoom liveRoom = 1;</code>
       */
      public Data.DataBuilder clearLiveRoom() {
        // Back to the default and bit 0x1 dropped, so writeTo skips field 1.
        liveRoom_ = PbLiveRoom.LiveRoom.getDefaultInstance();
        
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
    }
    
    static {
      // Runs once at class load: the no-init constructor followed by initFields gives a message
      // with every field at its default and no presence bits.
      defaultInstance = new Data(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only view implemented by both Data and DataBuilder, so liveRoom can be read from either
   * without building.
   */
  public interface DataOrBuilder extends
          MessageLiteOrBuilder {

    // optional LiveRoom liveRoom = 1;
    /**
     * <code>optional LiveRoom liveRoom = 1;</code>
     */
    boolean hasLiveRoom();
    /**
     * <code>optional LiveRoom liveRoom = 1;</code>
     */
    PbLiveRoom.LiveRoom getLiveRoom();
  }
  /**
   * <code>Message LiveRoomDetail</code>
   */
  public static final class LiveRoomDetail extends
          GeneratedMessageLite implements
          LiveRoomDetailOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use LiveRoomDetail.newBuilder() to construct.
    private LiveRoomDetail(GeneratedMessageLite.Builder builder) {
      // Used by LiveRoomDetailBuilder.buildUnchecked, which then fills the fields and mask
      // directly.
      super(builder);
    }
    /**
     * Used only by the static initializer; initFields is applied there afterwards.
     */
    private LiveRoomDetail(boolean noInit) {}

    /**
     * Shared empty instance: no presence bits, code 0, msg empty, data at Data's default. It fails
     * isInitialized because code is required.
     */
    private static final LiveRoomDetail defaultInstance;
    public static LiveRoomDetail getDefaultInstance() {
      return defaultInstance;
    }

    public LiveRoomDetail getDefaultInstanceForType() {
      return defaultInstance;
    }

    private LiveRoomDetail(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      // Defaults first so absent fields read as 0, the empty string and Data's default instead of
      // null.
      initFields();
      boolean done = false;
      try {
        while (!done) {
          int tag = input.readTag();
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
            // Tag 8 is field 1 with wire type 0, a varint: 1 << 3 | 0. A later occurrence simply
            // overwrites code_.
            case 8: {
              bitField0_ |= 0x00000001;
              code_ = input.readInt32();
              break;
            }
            // Tag 18 is field 2, length-delimited (2 << 3 | 2). The raw bytes are stored without
            // UTF-8 decoding; getMsg converts them when asked.
            case 18: {
              bitField0_ |= 0x00000002;
              msg_ = input.readBytes();
              break;
            }
            // Tag 26 is field 3, length-delimited (3 << 3 | 2). A second occurrence merges into
            // the first Data instead of replacing it.
            case 26: {
              Data.DataBuilder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = data_.toBuilder();
              }
              data_ = input.readMessage(Data.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeData(data_);
                // buildUnchecked is used here because it returns Data, whereas Data's buildPartial
                // is typed MessageLite.
                data_ = subBuilder.buildUnchecked();
              }
              bitField0_ |= 0x00000004;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message is attached so a builder's mergeFrom can still merge what was read.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    /**
     * Creates instances through the stream constructor; AbstractParser's parseFrom wrappers then
     * reject a result without code.
     */
    public static Parser<LiveRoomDetail> PARSER = new AbstractParser<LiveRoomDetail>() {
      public LiveRoomDetail parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return new LiveRoomDetail(input, extensionRegistry);
      }
    };

    public Parser<LiveRoomDetail> getParserForType() {
      return PARSER;
    }

    /**
     * Presence mask: 0x1 code, 0x2 msg, 0x4 data. A message with code and data set but no msg has
     * mask 0x5.
     */
    private int bitField0_;
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    /**
     * <code>required int32 code = 1;</code>
     */
    public boolean hasCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required int32 code = 1;</code>
     */
    public int getCode() {
      // Returns 0 when unset, which only hasCode can tell apart from an explicit 0.
      return code_;
    }

    public static final int MSG_FIELD_NUMBER = 2;
    /**
     * Holds either a String or the raw ByteString read from the wire; the two getters below switch
     * it between these forms and cache the result.
     */
    private Object msg_;
    /**
     * <code>optional string msg = 2;</code>
     */
    public boolean hasMsg() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string msg = 2;</code>
     */
    public String getMsg() {
      Object ref = msg_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        // Decodes on each call until the bytes prove valid UTF-8; only then is the String cached,
        // so invalid input keeps its original bytes for re-serialization.
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          msg_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string msg = 2;</code>
     */
    public ByteString
    getMsgBytes() {
      Object ref = msg_;
      if (ref instanceof String) {
        // Encodes once and caches the bytes in place of the String; a later getMsg decodes them
        // again.
        ByteString b =
                ByteString.copyFromUtf8(
                        (String) ref);
        msg_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int DATA_FIELD_NUMBER = 3;
    private Data data_;
    /**
     * <code>optional Data data = 3;</code>
     */
    public boolean hasData() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional Data data = 3;</code>
     */
    public Data getData() {
      // Never null; returns Data's default instance when the field is unset.
      return data_;
    }

    private void initFields() {
      code_ = 0;
      msg_ = "";
      data_ = Data.getDefaultInstance();
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // code is the only required field: a message lacking it is uninitialized even if everything
      // else is set.
      if (!hasCode()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // data is checked recursively only when present; an absent data does not fail.
      if (hasData()) {
        if (!getData().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
      // Fills the size caches first, as in Data.writeTo.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Written through getMsgBytes, so a String msg_ is encoded here and the bytes stay cached.
        output.writeBytes(2, getMsgBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, data_);
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Example: code 5 costs 1 tag byte + 1 varint byte = 2; a negative code is sign-extended to
      // 10 varint bytes, giving 11.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
                .computeInt32Size(1, code_);
      }
      // Example: msg "hi" costs 1 tag byte + 1 length byte + 2 = 4 bytes.
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
                .computeBytesSize(2, getMsgBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
                .computeMessageSize(3, data_);
      }
      // Cached after the first call; relies on the message not changing after construction.
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Delegates to the base class, so Java serialization writes the replacement object the
      // library provides.
      return super.writeReplace();
    }

    /**
     * Each parse overload forwards to PARSER, so all share the stream constructor and the
     * required-field check.
     */
    public static LiveRoomDetail parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LiveRoomDetail parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LiveRoomDetail parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LiveRoomDetail parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LiveRoomDetail parseFrom(InputStream input)
            throws IOException {
      return PARSER.parseFrom(input);
    }
    public static LiveRoomDetail parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then that many bytes, so messages can be streamed back to
     * back.
     */
    public static LiveRoomDetail parseDelimitedFrom(InputStream input)
            throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static LiveRoomDetail parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static LiveRoomDetail parseFrom(
            CodedInputStream input)
            throws IOException {
      return PARSER.parseFrom(input);
    }
    public static LiveRoomDetail parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static LiveRoomDetail.LiveRoomDetailBuilder newBuilder() { return LiveRoomDetail.LiveRoomDetailBuilder.create(); }
    public LiveRoomDetail.LiveRoomDetailBuilder newBuilderForType() { return newBuilder(); }
    public static LiveRoomDetail.LiveRoomDetailBuilder newBuilder(LiveRoomDetail prototype) {
      // Seeds a builder with every set field of prototype via mergeDetail.
      return newBuilder().mergeDetail(prototype);
    }
    public LiveRoomDetail.LiveRoomDetailBuilder toBuilder() { return newBuilder(this); }

    /**
     * <code>Message LiveRoomDetail</code>
     */
    public static final class LiveRoomDetailBuilder extends
            GeneratedMessageLite.Builder
            implements
            LiveRoomDetailOrBuilder {
      // Construct using com.heytap.live.pb.PbLiveRoomDetail.LiveRoomDetail.newBuilder()
      private LiveRoomDetailBuilder() {
        // Empty hook; the field initializers already supply the defaults.
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static LiveRoomDetail.LiveRoomDetailBuilder create() {
        return new LiveRoomDetail.LiveRoomDetailBuilder();
      }

      public LiveRoomDetail.LiveRoomDetailBuilder clear() {
        // Resets each field to its initFields value and clears its bit, so after clear() hasCode,
        // hasMsg and hasData are all false.
        super.clear();
        code_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        msg_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        data_ = Data.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public LiveRoomDetail.LiveRoomDetailBuilder clone() {
        // Snapshots the state into a message and merges it into a new builder; msg_ and data_
        // references are shared, not copied.
        return create().mergeDetail(buildUnchecked());
      }

      public LiveRoomDetail getDefaultInstanceForType() {
        return LiveRoomDetail.getDefaultInstance();
      }

      /**
       * Fails with newUninitializedMessageException when code is unset or a present data is
       * uninitialized.
       */
      public LiveRoomDetail build() {
        LiveRoomDetail result = buildUnchecked();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public MessageLite buildPartial() {
        return buildUnchecked();
      }

      public LiveRoomDetail buildUnchecked() {
        // Fields are copied unconditionally and bits only when set; a builder with mask 0x3 yields
        // a message with code and msg set and data at Data's default.
        LiveRoomDetail result = new LiveRoomDetail(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.code_ = code_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        // msg_ is shared in whichever form, String or ByteString, the builder currently holds.
        result.msg_ = msg_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.data_ = data_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        // Bridge for the base builder's generic merge; a non-LiveRoomDetail argument fails the
        // cast.
        return mergeDetail((LiveRoomDetail) other);
      }

      public LiveRoomDetail.LiveRoomDetailBuilder mergeDetail(LiveRoomDetail other) {
        // Identity check against the shared default, which has nothing set to merge.
        if (other == LiveRoomDetail.getDefaultInstance()) return this;
        if (other.hasCode()) {
          // code and msg are overwritten by other's values; only data is merged recursively.
          setCode(other.getCode());
        }
        if (other.hasMsg()) {
          bitField0_ |= 0x00000002;
          // Copies other's raw msg_ directly, keeping its String or ByteString form without
          // decoding.
          msg_ = other.msg_;

        }
        if (other.hasData()) {
          mergeData(other.getData());
        }
        return this;
      }

      public final boolean isInitialized() {
        // Same checks as LiveRoomDetail.isInitialized, recomputed on each call because builder
        // fields can change.
        if (!hasCode()) {

          return false;
        }
        if (hasData()) {
          if (!getData().isInitialized()) {

            return false;
          }
        }
        return true;
      }

      public LiveRoomDetail.LiveRoomDetailBuilder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        // On a parse error the partial message is merged in the finally block before the exception
        // propagates.
        LiveRoomDetail parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (LiveRoomDetail) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeDetail(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message: 0x1 code, 0x2 msg, 0x4 data.
       */
      private int bitField0_;

      private int code_ ;
      /**
       * <code>required int32 code = 1;</code>
       */
      public boolean hasCode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required int32 code = 1;</code>
       */
      public int getCode() {
        return code_;
      }
      /**
       * <code>required int32 code = 1;</code>
       */
      public LiveRoomDetail.LiveRoomDetailBuilder setCode(int value) {
        // Presence is set even for 0, so an explicit zero is still written as field 1.
        bitField0_ |= 0x00000001;
        code_ = value;

        return this;
      }
      /**
       * <code>required int32 code = 1;</code>
       */
      public LiveRoomDetail.LiveRoomDetailBuilder clearCode() {
        // Clears the bit so field 1 is left out of the output and build fails until code is set
        // again.
        bitField0_ = (bitField0_ & ~0x00000001);
        code_ = 0;

        return this;
      }

      /**
       * Either a String or a ByteString, depending on which setter or getter ran last.
       */
      private Object msg_ = "";
      /**
       * <code>optional string msg = 2;</code>
       */
      public boolean hasMsg() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional string msg = 2;</code>
       */
      public String getMsg() {
        // Decodes and caches the String on first call whether or not the bytes were valid UTF-8.
        Object ref = msg_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
                  .toStringUtf8();
          msg_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string msg = 2;</code>
       */
      public ByteString
      getMsgBytes() {
        // Encodes and caches the bytes in place of the String until getMsg converts back.
        Object ref = msg_;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8(
                          (String) ref);
          msg_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string msg = 2;</code>
       */
      public LiveRoomDetail.LiveRoomDetailBuilder setMsg(
              String value) {
        // Null is rejected; use clearMsg to unset the field.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        msg_ = value;

        return this;
      }
      /**
       * <code>optional string msg = 2;</code>
       */
      public LiveRoomDetail.LiveRoomDetailBuilder clearMsg() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Restores the default instance's msg, which initFields set to the empty string.
        msg_ = LiveRoomDetail.getDefaultInstance().getMsg();

        return this;
      }
      /**
       * <code>optional string msg = 2;</code>
       */
      public LiveRoomDetail.LiveRoomDetailBuilder setMsgBytes(
              ByteString value) {
        // Stores the bytes as given without a UTF-8 check; getMsg decodes them later.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        msg_ = value;

        return this;
      }

      /**
       * Starts at Data's default so getData does not return null.
       */
      private Data data_ = Data.getDefaultInstance();
      /**
       * <code>optional Data data = 3;</code>
       */
      public boolean hasData() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional Data data = 3;</code>
       */
      public Data getData() {
        return data_;
      }
      /**
       * <code>optional Data data = 3;</code>
       */
      public LiveRoomDetail.LiveRoomDetailBuilder setData(Data value) {
        // Null is rejected; use clearData to unset the field.
        if (value == null) {
          throw new NullPointerException();
        }
        data_ = value;

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional Data data = 3;</code>
       */
      public LiveRoomDetail.LiveRoomDetailBuilder setData(
              Data.DataBuilder builderForValue) {
        // Goes through DataBuilder.build, so a Data whose LiveRoom is uninitialized throws here
        // instead of being stored.
        data_ = builderForValue.build();

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional Data data = 3;</code>
       */
      public LiveRoomDetail.LiveRoomDetailBuilder mergeData(Data value) {
        // Merges field by field only when a non-default Data is already set; otherwise value is
        // stored as is. Merging {liveRoom A} with {liveRoom B} merges B into A.
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
                data_ != Data.getDefaultInstance()) {
          data_ =
                  Data.newBuilder(data_).mergeData(value).buildUnchecked();
        } else {
          data_ = value;
        }

        // The bit is set even when value is the default instance, so hasData is true after any
        // merge.
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional Data data = 3;</code>
       */
      public LiveRoomDetail.LiveRoomDetailBuilder clearData() {
        // Back to Data's default with bit 0x4 dropped, so writeTo omits field 3.
        data_ = Data.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
    }

    static {
      // Runs once at class load; the no-init constructor plus initFields leaves every field at its
      // default with no bits set.
      defaultInstance = new LiveRoomDetail(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only view implemented by both LiveRoomDetail and its builder, so fields can be read from
   * either without building.
   */
  public interface LiveRoomDetailOrBuilder extends
          MessageLiteOrBuilder {

    // required int32 code = 1;
    /**
     * <code>required int32 code = 1;</code>
     */
    boolean hasCode();
    /**
     * <code>required int32 code = 1;</code>
     */
    int getCode();

    // optional string msg = 2;
    /**
     * <code>optional string msg = 2;</code>
     */
    boolean hasMsg();
    /**
     * <code>optional string msg = 2;</code>
     */
    String getMsg();
    /**
     * <code>optional string msg = 2;</code>
     */
    ByteString
    getMsgBytes();

    // optional Data data = 3;
    /**
     * <code>optional Data data = 3;</code>
     */
    boolean hasData();
    /**
     * <code>optional Data data = 3;</code>
     */
    Data getData();
  }


}
