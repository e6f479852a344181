/*
 * Defines four protocol buffer lite message types, AnchorProfile, Data, UserInfo and FansClubInfo,
 * each with an immutable message class, a mutable Builder and a read-only OrBuilder interface that
 * both implement. An AnchorProfile carries a required int32 code, an optional string msg and an
 * optional Data. A Data holds a required LiveRoom from PbLiveRoom, a repeated list of UserInfo
 * contributors and an optional FansClubInfo. Each type's PARSER calls a private stream constructor
 * that reads tags until end of input, merges repeated occurrences of embedded messages and records
 * present fields in bitField0_. Builders collect values, merge other messages field by field and
 * hand their field references to a new message in buildPartialImpl; build also rejects messages
 * whose required fields are unset.
 */
package com.heytap.live.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder class with a private constructor, used only as a namespace for the message types and
 * their read interfaces below.
 */
public final class PbAnchorProfile {
  private PbAnchorProfile() {
  }

  /**
   * Leaves the given registry unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Protobuf type {@code AnchorProfile}
   */
  public static final class AnchorProfile extends
      GeneratedMessageLite implements
      AnchorProfileOrBuilder {
    // Use AnchorProfile.newBuilder() to construct.
    private AnchorProfile(GeneratedMessageLite.Builder builder) {
      // Only the builder's buildPartialImpl calls this constructor, and it assigns every field and
      // the presence bits afterwards, so nothing is set here.
      super(builder);

    }
    /**
     * Used once, by the static initializer, to create the default instance without reading any
     * input; initFields is called on it right after.
     */
    private AnchorProfile(boolean noInit) {}

    /**
     * Shared empty instance with every field at its default and bitField0_ at 0; merge methods
     * compare against it by identity to skip work.
     */
    private static final AnchorProfile defaultInstance;
    public static AnchorProfile getDefaultInstance() {
      return defaultInstance;
    }

    /**
     * Returns the same shared instance as getDefaultInstance, reached through an instance so
     * generic code can find the default for a message it already holds.
     */
    public AnchorProfile getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Decodes one AnchorProfile from the stream, reading tag after tag until end of input. Fields
     * that appear more than once keep the last value, except data, whose occurrences are merged.
     */
    private AnchorProfile(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults go in first, so fields absent from the input read as 0, the empty string and the
      // empty Data rather than null.
      initFields();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input, which ends the loop through case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Java takes the default branch only when no case label matches, so its place before
            // the numbered cases has no effect; unknown fields are skipped, and a false return
            // ends parsing.
            default: {
              if (!parseUnknownField(input,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 with varint wire type (1 << 3 | 0 = 8), so code is read as an int32
            // and presence bit 0x1 is set.
            case 8: {
              bitField0_ |= 0x00000001;
              code_ = input.readInt32();
              break;
            }
            // Tag 18 is field 2, length-delimited (2 << 3 | 2 = 18); the raw bytes are stored and
            // are only decoded to text when getMsg is first called.
            case 18: {
              bitField0_ |= 0x00000002;
              msg_ = input.readBytes();
              break;
            }
            // Tag 26 is field 3, length-delimited (3 << 3 | 2 = 26). If data was already read
            // earlier in the stream, the new occurrence is merged into the earlier one through a
            // builder instead of replacing it.
            case 26: {
              Data.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = data_.toBuilder();
              }
              data_ = input.readMessage(Data.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeData(data_);
                data_ = subBuilder.buildPartialImpl();
              }
              // The bit is set after the merge check above, so the check sees whether an earlier
              // occurrence existed.
              bitField0_ |= 0x00000004;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching this partly filled message lets Builder.mergeFrom recover the fields read
        // before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are rewrapped, so callers see only InvalidProtocolBufferException,
        // again carrying the partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so the message is frozen before anyone can see it,
        // even when it only travels inside an exception.
        makeExtensionsImmutable();
      }
    }
    /**
     * Single parser for AnchorProfile. Every static parseFrom, parseDelimitedFrom and
     * Builder.mergeFrom goes through it; parsePartialFrom itself never checks required fields.
     */
    public static Parser<AnchorProfile> PARSER =
        new AbstractParser<AnchorProfile>() {
      public AnchorProfile parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new AnchorProfile(input, extensionRegistry);
      }
    };

    public Parser<AnchorProfile> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 code, 0x2 msg, 0x4 data. A field is written only when its bit is set, so
     * an explicitly set code of 0 is still sent while an unset one is not.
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
      return code_;
    }

    public static final int MSG_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. The two getters below convert between the forms and
     * cache the one most recently produced, so repeated calls of the same kind do no work.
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
      // Decodes stored bytes as UTF-8 on demand; malformed sequences come out as replacement
      // characters in the returned text.
      Object ref = msg_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString byteString =
            (ByteString) ref;
        String s = byteString.toStringUtf8();
        // The decoded String replaces the bytes only when they were valid UTF-8, so malformed
        // input keeps its original bytes for getMsgBytes and writeTo and round-trips unchanged.
        if (byteString.isValidUtf8()) {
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
      // Encodes a cached String to UTF-8 once and keeps the bytes, so later size and write calls
      // reuse them.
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
      // Returns the empty default Data when the field is unset, never null, because initFields
      // fills it in; hasData tells the two cases apart.
      return data_;
    }

    /**
     * Puts every field at its default; called first by the stream constructor and by the static
     * initializer for the default instance.
     */
    private void initFields() {
      code_ = 0;
      msg_ = "";
      data_ = Data.getDefaultInstance();
    }
    /**
     * Tri-state cache for isInitialized: -1 not computed yet, 0 false, 1 true. Caching works
     * because the message has no setters.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // code is required: without it the message counts as uninitialized whatever else is set.
      if (!hasCode()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // data is checked only when present. An unset data passes even though Data has a required
      // liveRoom, but a present Data missing its liveRoom fails the whole profile.
      if (hasData()) {
        if (!getData().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Computes and memoizes sizes before anything is written; writeMessage needs each nested
      // message's size for its length prefix, and the memoized values are reused there.
      getSerializedSize();
      // Fields go out in field-number order, and only those whose presence bit is set.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getMsgBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, data_);
      }
    }

    /**
     * -1 means not computed yet. A message with nothing set stores 0 and reuses it like any other
     * size.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Negative int32 values take ten varint bytes, so with the one-byte tag code = -1 costs 11
        // bytes, while code = 1 costs 2.
        size += CodedOutputStream.computeInt32Size(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Counts UTF-8 bytes, not characters: a msg of "ok" costs 1 tag byte + 1 length byte + 2
        // data bytes = 4.
        size += CodedOutputStream.computeBytesSize(2, getMsgBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // Adds the tag, the length prefix and the nested Data's own serialized size.
        size += CodedOutputStream.computeMessageSize(3, data_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization goes through the replacement object supplied by the superclass rather
     * than through these fields.
     */
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * The static parse entry points all delegate to PARSER. The parseFrom forms throw
     * InvalidProtocolBufferException when code, or a required field inside a present data, is
     * missing after parsing.
     */
    public static AnchorProfile parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AnchorProfile parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AnchorProfile parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AnchorProfile parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AnchorProfile parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static AnchorProfile parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes as one message; returns null when
     * the stream is already at its end.
     */
    public static AnchorProfile parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static AnchorProfile parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static AnchorProfile parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static AnchorProfile parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from an empty builder and merges the prototype, so only fields set in the prototype
     * become set in the builder.
     */
    public static Builder newBuilder(AnchorProfile prototype) {
      return newBuilder().mergeProfile(prototype);
    }
    /**
     * The returned builder is independent of this message: later changes to it never alter this
     * instance.
     */
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code AnchorProfile}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder implements
        AnchorProfileOrBuilder {
      // Construct using PbAnchorProfile.AnchorProfile.newBuilder()
      private Builder() {
        // The hook has an empty body, so construction leaves every field at its declared default
        // with no bits set.
        maybeForceBuilderInit();
      }

      private void maybeForceBuilderInit() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Calls the superclass clear, then resets each field to its default and clears its presence
       * bit, leaving the builder equal to a new one.
       */
      public Builder clear() {
        super.clear();
        code_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        msg_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        data_ = Data.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Builds a partial message from the current state and merges it into a new builder, so the
       * clone shares String, ByteString and Data references with this one.
       */
      public Builder clone() {
        return create().mergeProfile(buildPartialImpl());
      }

      public AnchorProfile getDefaultInstanceForType() {
        return AnchorProfile.getDefaultInstance();
      }

      /**
       * Fails with an uninitialized-message exception when code is unset or a present data is
       * incomplete; buildPartial skips that check.
       */
      public AnchorProfile build() {
        AnchorProfile result = buildPartialImpl();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Keeps the superclass's MessageLite return type; buildPartialImpl gives callers the
       * concrete AnchorProfile.
       */
      public MessageLite buildPartial() {
        return buildPartialImpl();
      }

      /**
       * Copies every value even when its bit is clear, but carries over only the set bits, so the
       * message reports presence exactly as the builder does. Builder and message use the same bit
       * layout here.
       */
      public AnchorProfile buildPartialImpl() {
        AnchorProfile result = new AnchorProfile(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.code_ = code_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.msg_ = msg_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.data_ = data_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Casts without checking, so passing any other message type throws ClassCastException.
       */
      public Builder mergeFrom(GeneratedMessageLite other) {
        return mergeProfile((AnchorProfile)other);
      }

      /**
       * Set fields of other overwrite this builder's values (code, msg) or merge into them (data);
       * unset fields of other leave this builder untouched. The identity check skips the shared
       * default, which has no fields set.
       */
      public Builder mergeProfile(AnchorProfile other) {
        if (other == AnchorProfile.getDefaultInstance()) return this;
        if (other.hasCode()) {
          setCode(other.getCode());
        }
        if (other.hasMsg()) {
          bitField0_ |= 0x00000002;
          // Copies the stored form, String or ByteString, as is, without decoding or checking it.
          msg_ = other.msg_;
        }
        if (other.hasData()) {
          mergeData(other.getData());
        }
        return this;
      }

      /**
       * Same rules as the message's isInitialized but recomputed on each call, since builder
       * fields keep changing.
       */
      public final boolean isInitialized() {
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

      /**
       * Parses a whole AnchorProfile from the stream and merges it in. On a parse error the
       * finally block still merges the fields read before the failure, and then the exception is
       * rethrown.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        AnchorProfile parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (AnchorProfile) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeProfile(parsedMessage);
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
      public Builder setCode(int value) {
        // Setting code to 0 still marks it present, which satisfies the required check.
        bitField0_ |= 0x00000001;
        code_ = value;
        
        return this;
      }
      /**
       * <code>required int32 code = 1;</code>
       */
      public Builder clearCode() {
        // Clears both the bit and the value, so hasCode is false and build fails until code is set
        // again.
        bitField0_ = (bitField0_ & ~0x00000001);
        code_ = 0;
        
        return this;
      }

      /**
       * String or ByteString, like the message's msg_; starts as the empty string.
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
        // Unlike the message getter, this caches the decoded String whatever the bytes contained,
        // so a later getMsgBytes re-encodes that String.
        Object ref = msg_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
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
      public Builder setMsg(
          String value) {
        // Null is rejected; clearMsg is the way to unset the field.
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
      public Builder clearMsg() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // The default instance's msg is the empty string, so this resets the value to "".
        msg_ = getDefaultInstance().getMsg();
        
        return this;
      }
      /**
       * <code>optional string msg = 2;</code>
       */
      public Builder setMsgBytes(
          ByteString value) {
        // Stores the bytes as given with no UTF-8 check; they are decoded only when getMsg is
        // called.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        msg_ = value;
        
        return this;
      }

      /**
       * Starts as the shared empty Data, so getData never returns null.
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
      public Builder setData(Data value) {
        // Null is rejected; clearData unsets the field.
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
      public Builder setData(
          Data.Builder builderForValue) {
        // Calls build on the given builder, so a Data without a liveRoom throws here instead of
        // being stored.
        data_ = builderForValue.build();

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional Data data = 3;</code>
       */
      public Builder mergeData(Data value) {
        // Merges field by field only when data is already set to something other than the shared
        // default; otherwise the incoming value replaces it. Merging into an unset field therefore
        // just stores value.
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            data_ != Data.getDefaultInstance()) {
          data_ =
            Data.newBuilder(data_).mergeData(value).buildPartialImpl();
        } else {
          data_ = value;
        }

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional Data data = 3;</code>
       */
      public Builder clearData() {
        // Restores the shared empty Data and clears bit 0x4, so the field is neither written nor
        // checked.
        data_ = Data.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
    }

    static {
      // Builds the shared default once, when the class is loaded: every field at its default and
      // no presence bit set.
      defaultInstance = new AnchorProfile(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only view shared by AnchorProfile and its Builder, so code that only reads the fields can
   * accept either.
   */
  public interface AnchorProfileOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>required int32 code = 1;</code>
     */
    boolean hasCode();
    /**
     * <code>required int32 code = 1;</code>
     */
    int getCode();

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

    /**
     * <code>optional Data data = 3;</code>
     */
    boolean hasData();
    /**
     * <code>optional Data data = 3;</code>
     */
    Data getData();
  }

  /**
   * Protobuf type {@code Data}
   */
  public static final class Data extends
      GeneratedMessageLite implements
      DataOrBuilder {
    // Use Data.newBuilder() to construct.
    private Data(GeneratedMessageLite.Builder builder) {
      // Field values and presence bits are assigned by Builder.buildPartialImpl right after this
      // call.
      super(builder);

    }
    /**
     * Used only by the static initializer to create the default instance without parsing.
     */
    private Data(boolean noInit) {}

    /**
     * Shared empty Data; merge methods skip it by identity and unset data fields in AnchorProfile
     * point to it.
     */
    private static final Data defaultInstance;
    public static Data getDefaultInstance() {
      return defaultInstance;
    }

    public Data getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Decodes one Data from the stream. liveRoom and fansClubInfo merge across repeated
     * occurrences, while topContributors collects every occurrence in order.
     */
    private Data(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Local flag set to 0x2 once topContributors_ has been replaced by a fresh ArrayList during
      // this parse, so the shared empty list is never added to.
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1, length-delimited (1 << 3 | 2 = 10). A second liveRoom in the
            // stream is merged into the first through a LiveRoom builder.
            case 10: {
              PbLiveRoom.LiveRoom.LiveRoomBuilder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = liveRoom_.toBuilder();
              }
              liveRoom_ = input.readMessage(PbLiveRoom.LiveRoom.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeLiveRoom(liveRoom_);
                liveRoom_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            // Tag 18 is field 2; each occurrence appends one UserInfo, so three such entries in
            // the input give a list of three in input order.
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                topContributors_ = new ArrayList<UserInfo>();
                mutable_bitField0_ |= 0x00000002;
              }
              topContributors_.add(input.readMessage(UserInfo.PARSER, extensionRegistry));
              break;
            }
            // Tag 26 is field 3. Repeated fansClubInfo occurrences are merged, and presence is
            // recorded as bit 0x2 in this message, not 0x4 as in the builder.
            case 26: {
              FansClubInfo.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = fansClubInfo_.toBuilder();
              }
              fansClubInfo_ = input.readMessage(FansClubInfo.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeInfo(fansClubInfo_);
                fansClubInfo_ = subBuilder.buildPartialImpl();
              }
              bitField0_ |= 0x00000002;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // The list is made unmodifiable whether parsing ended normally or failed, so neither the
        // finished message nor a partial one attached to an exception can have its contributors
        // changed.
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          topContributors_ = Collections.unmodifiableList(topContributors_);
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Single parser for Data, used by the static parse methods, by Builder.mergeFrom and when
     * AnchorProfile reads its field 3.
     */
    public static Parser<Data> PARSER =
        new AbstractParser<Data>() {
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
     * Presence bits: 0x1 liveRoom, 0x2 fansClubInfo. The repeated list has no bit; an empty list
     * means no contributors.
     */
    private int bitField0_;
    public static final int LIVEROOM_FIELD_NUMBER = 1;
    private PbLiveRoom.LiveRoom liveRoom_;
    /**
     * <code>required LiveRoom liveRoom = 1;</code>
     */
    public boolean hasLiveRoom() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required LiveRoom liveRoom = 1;</code>
     */
    public PbLiveRoom.LiveRoom getLiveRoom() {
      return liveRoom_;
    }

    public static final int TOPCONTRIBUTORS_FIELD_NUMBER = 2;
    /**
     * Always the shared empty list or an unmodifiable list, whether it comes from parsing,
     * initFields or a builder, so the getters below return it directly without copying.
     */
    private List<UserInfo> topContributors_;
    /**
     * <code>repeated UserInfo topContributors = 2;</code>
     */
    public List<UserInfo> getTopContributorsList() {
      return topContributors_;
    }
    /**
     * <code>repeated UserInfo topContributors = 2;</code>
     */
    public List<? extends UserInfoOrBuilder> 
        getTopContributorsOrBuilderList() {
      return topContributors_;
    }
    /**
     * <code>repeated UserInfo topContributors = 2;</code>
     */
    public int getTopContributorsCount() {
      // Returns 0 when no contributors were set or parsed.
      return topContributors_.size();
    }
    /**
     * <code>repeated UserInfo topContributors = 2;</code>
     */
    public UserInfo getTopContributors(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
      return topContributors_.get(index);
    }
    /**
     * <code>repeated UserInfo topContributors = 2;</code>
     */
    public UserInfoOrBuilder getTopContributorsOrBuilder(
        int index) {
      return topContributors_.get(index);
    }

    public static final int FANSCLUBINFO_FIELD_NUMBER = 3;
    private FansClubInfo fansClubInfo_;
    /**
     * <code>optional FansClubInfo fansClubInfo = 3;</code>
     */
    public boolean hasFansClubInfo() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional FansClubInfo fansClubInfo = 3;</code>
     */
    public FansClubInfo getFansClubInfo() {
      return fansClubInfo_;
    }

    private void initFields() {
      // liveRoom and fansClubInfo start at their shared defaults and the list at the immutable
      // empty list, so no getter returns null.
      liveRoom_ = PbLiveRoom.LiveRoom.getDefaultInstance();
      topContributors_ = Collections.emptyList();
      fansClubInfo_ = FansClubInfo.getDefaultInstance();
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // liveRoom is required, and its own required fields are checked as well; fansClubInfo is
      // checked only when present.
      if (!hasLiveRoom()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getLiveRoom().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Every contributor must have its uid. One missing uid makes the whole Data uninitialized,
      // and with it any AnchorProfile that holds it.
      for (int i = 0; i < getTopContributorsCount(); i++) {
        if (!getTopContributors(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasFansClubInfo()) {
        if (!getFansClubInfo().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, liveRoom_);
      }
      // Each contributor is written as its own field-2 entry in list order, which is how the
      // parser rebuilds the list.
      for (int i = 0; i < topContributors_.size(); i++) {
        output.writeMessage(2, topContributors_.get(i));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(3, fansClubInfo_);
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.computeMessageSize(1, liveRoom_);
      }
      // Each element costs its own tag and length prefix: a contributor whose body is 10 bytes
      // adds 1 + 1 + 10 = 12.
      for (int i = 0; i < topContributors_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(2, topContributors_.get(i));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream.computeMessageSize(3, fansClubInfo_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Java serialization goes through the superclass replacement object, so this value does not
     * describe the field layout.
     */
    private static final long serialVersionUID = 0L;
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * The parseFrom variants throw when liveRoom is missing or any contributor lacks its uid;
     * parsePartialFrom on PARSER does not check.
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

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Merges the prototype into an empty builder; the new builder adopts the prototype's
     * contributor list without copying until it is changed.
     */
    public static Builder newBuilder(Data prototype) {
      return newBuilder().mergeData(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code Data}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder implements
        DataOrBuilder {
      // Construct using PbAnchorProfile.Data.newBuilder()
      private Builder() {
        maybeForceBuilderInit();
      }

      private void maybeForceBuilderInit() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Bit 0x2 here marks the contributor list as owned by this builder, so resetting to the
       * shared empty list clears that bit too.
       */
      public Builder clear() {
        super.clear();
        liveRoom_ = PbLiveRoom.LiveRoom.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        topContributors_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        fansClubInfo_ = FansClubInfo.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Building freezes this builder's list, and the clone then adopts the frozen list; whichever
       * builder changes its list first copies it.
       */
      public Builder clone() {
        return create().mergeData(buildPartialImpl());
      }

      public Data getDefaultInstanceForType() {
        return Data.getDefaultInstance();
      }

      /**
       * Fails when liveRoom is unset or incomplete, a contributor lacks its uid, or a present
       * fansClubInfo lacks totals.
       */
      public Data build() {
        Data result = buildPartialImpl();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public MessageLite buildPartial() {
        return buildPartialImpl();
      }

      /**
       * Builder bits are 0x1 liveRoom, 0x2 list ownership and 0x4 fansClubInfo; the message keeps
       * only two presence bits, so 0x4 moves to 0x2. Builder bits 0x7 give message bits 0x3.
       */
      public Data buildPartialImpl() {
        Data result = new Data(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.liveRoom_ = liveRoom_;
        // Freezing the list and giving up ownership lets the message keep this exact list; the
        // next change through the builder copies it first instead of altering the message.
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          topContributors_ = Collections.unmodifiableList(topContributors_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.topContributors_ = topContributors_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000002;
        }
        result.fansClubInfo_ = fansClubInfo_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(GeneratedMessageLite other) {
        // Casts without checking, so passing another message type throws ClassCastException.
        return mergeData((Data)other);
      }

      /**
       * liveRoom and fansClubInfo from other merge into this builder's values; contributors from
       * other are appended after the existing ones.
       */
      public Builder mergeData(Data other) {
        if (other == Data.getDefaultInstance()) return this;
        if (other.hasLiveRoom()) {
          mergeLiveRoom(other.getLiveRoom());
        }
        if (!other.topContributors_.isEmpty()) {
          // When this builder has no contributors it adopts other's list without copying and marks
          // it not owned, so a later change copies it. Otherwise it copies if needed and appends:
          // 2 existing plus 3 incoming gives 5, in that order.
          if (topContributors_.isEmpty()) {
            topContributors_ = other.topContributors_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureTopContributorsIsMutable();
            topContributors_.addAll(other.topContributors_);
          }
          
        }
        if (other.hasFansClubInfo()) {
          mergeFansClubInfo(other.getFansClubInfo());
        }
        return this;
      }

      /**
       * Same checks as Data.isInitialized, recomputed on each call since the builder keeps
       * changing.
       */
      public final boolean isInitialized() {
        if (!hasLiveRoom()) {
          
          return false;
        }
        if (!getLiveRoom().isInitialized()) {
          
          return false;
        }
        for (int i = 0; i < getTopContributorsCount(); i++) {
          if (!getTopContributors(i).isInitialized()) {
            
            return false;
          }
        }
        if (hasFansClubInfo()) {
          if (!getFansClubInfo().isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      /**
       * Merges whatever was parsed, even after a parse error, before the error is rethrown; fields
       * read before the failure stay in this builder.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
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
       * Layout 0x1 liveRoom, 0x2 contributor list owned, 0x4 fansClubInfo; this differs from the
       * message's layout, and buildPartialImpl translates between them.
       */
      private int bitField0_;

      /**
       * Starts as the shared LiveRoom default, so getLiveRoom never returns null even before
       * liveRoom is set.
       */
      private PbLiveRoom.LiveRoom liveRoom_ = PbLiveRoom.LiveRoom.getDefaultInstance();
      /**
       * <code>required LiveRoom liveRoom = 1;</code>
       */
      public boolean hasLiveRoom() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required LiveRoom liveRoom = 1;</code>
       */
      public PbLiveRoom.LiveRoom getLiveRoom() {
        return liveRoom_;
      }
      /**
       * <code>required LiveRoom liveRoom = 1;</code>
       */
      public Builder setLiveRoom(PbLiveRoom.LiveRoom value) {
        // Null is rejected; clearLiveRoom unsets the field.
        if (value == null) {
    throw new NullPointerException();
  }
  liveRoom_ = value;

        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>required LiveRoom liveRoom = 1;</code>
       */
      public Builder setLiveRoom(
          PbLiveRoom.LiveRoom.LiveRoomBuilder builderForValue) {
        // Takes the value built by the given LiveRoom builder and marks liveRoom present.
        liveRoom_ = builderForValue.buildChecked();

        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>required LiveRoom liveRoom = 1;</code>
       */
      public Builder mergeLiveRoom(PbLiveRoom.LiveRoom value) {
        // Merges through a LiveRoom builder only when liveRoom is already set to something other
        // than the shared default; otherwise value replaces it.
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            liveRoom_ != PbLiveRoom.LiveRoom.getDefaultInstance()) {
          liveRoom_ =
            PbLiveRoom.LiveRoom.newBuilder(liveRoom_).mergeLiveRoom(value).buildPartial();
        } else {
          liveRoom_ = value;
        }

        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>required LiveRoom liveRoom = 1;</code>
       */
      public Builder clearLiveRoom() {
        // Without liveRoom the builder fails isInitialized until a new one is set.
        liveRoom_ = PbLiveRoom.LiveRoom.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * Starts as the shared immutable empty list; bit 0x2 is set only once this builder holds its
       * own ArrayList.
       */
      private List<UserInfo> topContributors_ =
        Collections.emptyList();
      /**
       * Copy-on-write: the first change after construction, after a build or after adopting
       * another message's list copies the elements into a new ArrayList; later changes reuse that
       * copy.
       */
      private void ensureTopContributorsIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          topContributors_ = new ArrayList<UserInfo>(topContributors_);
          bitField0_ |= 0x00000002;
         }
      }

      /**
       * <code>repeated UserInfo topContributors = 2;</code>
       */
      public List<UserInfo> getTopContributorsList() {
        // Wrapped read-only so callers cannot change the list without going through
        // ensureTopContributorsIsMutable.
        return Collections.unmodifiableList(topContributors_);
      }
      /**
       * <code>repeated UserInfo topContributors = 2;</code>
       */
      public int getTopContributorsCount() {
        return topContributors_.size();
      }
      /**
       * <code>repeated UserInfo topContributors = 2;</code>
       */
      public UserInfo getTopContributors(int index) {
        return topContributors_.get(index);
      }
      /**
       * <code>repeated UserInfo topContributors = 2;</code>
       */
      public Builder setTopContributors(
          int index, UserInfo value) {
        // Null is rejected; an element must be a UserInfo instance.
        if (value == null) {
    throw new NullPointerException();
  }
  ensureTopContributorsIsMutable();
        // Replaces an existing entry only; an index not already in the list throws
        // IndexOutOfBoundsException.
        topContributors_.set(index, value);

        return this;
      }
      /**
       * <code>repeated UserInfo topContributors = 2;</code>
       */
      public Builder setTopContributors(
          int index, UserInfo.Builder builderForValue) {
        ensureTopContributorsIsMutable();
        // Builds the given UserInfo builder first, so a contributor without uid throws before the
        // list is touched.
        topContributors_.set(index, builderForValue.build());

        return this;
      }
      /**
       * <code>repeated UserInfo topContributors = 2;</code>
       */
      public Builder addTopContributors(UserInfo value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureTopContributorsIsMutable();
        topContributors_.add(value);

        return this;
      }
      /**
       * <code>repeated UserInfo topContributors = 2;</code>
       */
      public Builder addTopContributors(
          int index, UserInfo value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureTopContributorsIsMutable();
        // Valid indexes run from 0 to the current count inclusive; inserting at the count appends.
        topContributors_.add(index, value);

        return this;
      }
      /**
       * <code>repeated UserInfo topContributors = 2;</code>
       */
      public Builder addTopContributors(
          UserInfo.Builder builderForValue) {
        ensureTopContributorsIsMutable();
        // build throws when the contributor has no uid, and the list is left as it was.
        topContributors_.add(builderForValue.build());

        return this;
      }
      /**
       * <code>repeated UserInfo topContributors = 2;</code>
       */
      public Builder addTopContributors(
          int index, UserInfo.Builder builderForValue) {
        ensureTopContributorsIsMutable();
        topContributors_.add(index, builderForValue.build());

        return this;
      }
      /**
       * <code>repeated UserInfo topContributors = 2;</code>
       */
      public Builder addAllTopContributors(
          Iterable<? extends UserInfo> values) {
        // Makes sure this builder owns its list, then has the inherited addAll append every value
        // in iteration order.
        ensureTopContributorsIsMutable();
        addAll(
            values, topContributors_);
        return this;
      }
      /**
       * <code>repeated UserInfo topContributors = 2;</code>
       */
      public Builder clearTopContributors() {
        // Drops ownership together with the list, so the next add starts from a fresh copy of the
        // empty list.
        topContributors_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);

        return this;
      }
      /**
       * <code>repeated UserInfo topContributors = 2;</code>
       */
      public Builder removeTopContributors(int index) {
        ensureTopContributorsIsMutable();
        // Shifts later elements down by one; an index outside the list throws.
        topContributors_.remove(index);

        return this;
      }

      /**
       * Starts as the shared FansClubInfo default; only bit 0x4 tells whether it was set.
       */
      private FansClubInfo fansClubInfo_ = FansClubInfo.getDefaultInstance();
      /**
       * <code>optional FansClubInfo fansClubInfo = 3;</code>
       */
      public boolean hasFansClubInfo() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional FansClubInfo fansClubInfo = 3;</code>
       */
      public FansClubInfo getFansClubInfo() {
        return fansClubInfo_;
      }
      /**
       * <code>optional FansClubInfo fansClubInfo = 3;</code>
       */
      public Builder setFansClubInfo(FansClubInfo value) {
        // Null is rejected; clearFansClubInfo unsets the field.
        if (value == null) {
    throw new NullPointerException();
  }
  fansClubInfo_ = value;

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional FansClubInfo fansClubInfo = 3;</code>
       */
      public Builder setFansClubInfo(
          FansClubInfo.Builder builderForValue) {
        // Calls build, so a FansClubInfo without totals throws here instead of being stored.
        fansClubInfo_ = builderForValue.build();

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional FansClubInfo fansClubInfo = 3;</code>
       */
      public Builder mergeFansClubInfo(FansClubInfo value) {
        // Merges through a FansClubInfo builder only when the field is already set to something
        // other than the shared default; otherwise value replaces it.
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            fansClubInfo_ != FansClubInfo.getDefaultInstance()) {
          fansClubInfo_ =
            FansClubInfo.newBuilder(fansClubInfo_).mergeInfo(value).buildPartialImpl();
        } else {
          fansClubInfo_ = value;
        }

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional FansClubInfo fansClubInfo = 3;</code>
       */
      public Builder clearFansClubInfo() {
        // Restores the shared default and clears bit 0x4, so buildPartialImpl leaves message bit
        // 0x2 clear.
        fansClubInfo_ = FansClubInfo.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
    }

    static {
      // Builds the shared default once at class load, with every field at its default and no
      // presence bit set.
      defaultInstance = new Data(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read access shared by Data and its Builder. The builder's list getter returns a read-only
   * wrapper; the message returns its own list, which is already read-only.
   */
  public interface DataOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>required LiveRoom liveRoom = 1;</code>
     */
    boolean hasLiveRoom();
    /**
     * <code>required LiveRoom liveRoom = 1;</code>
     */
    PbLiveRoom.LiveRoom getLiveRoom();

    /**
     * <code>repeated UserInfo topContributors = 2;</code>
     */
    List<UserInfo> 
        getTopContributorsList();
    /**
     * <code>repeated UserInfo topContributors = 2;</code>
     */
    UserInfo getTopContributors(int index);
    /**
     * <code>repeated UserInfo topContributors = 2;</code>
     */
    int getTopContributorsCount();

    /**
     * <code>optional FansClubInfo fansClubInfo = 3;</code>
     */
    boolean hasFansClubInfo();
    /**
     * <code>optional FansClubInfo fansClubInfo = 3;</code>
     */
    FansClubInfo getFansClubInfo();
  }

  /**
   * Protobuf type {@code UserInfo}
   */
  public static final class UserInfo extends
      GeneratedMessageLite implements
      UserInfoOrBuilder {
    // Use UserInfo.newBuilder() to construct.
    private UserInfo(GeneratedMessageLite.Builder builder) {
      // Field values and presence bits are assigned by Builder.buildPartialImpl right after this
      // call.
      super(builder);

    }
    /**
     * Used only by the static initializer to create the default instance without parsing.
     */
    private UserInfo(boolean noInit) {}

    /**
     * Shared empty UserInfo; merge methods skip it by identity.
     */
    private static final UserInfo defaultInstance;
    public static UserInfo getDefaultInstance() {
      return defaultInstance;
    }

    public UserInfo getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Decodes one UserInfo from the stream; a field that appears twice keeps its last value, since
     * none of them is an embedded message.
     */
    private UserInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Text fields start as the empty string and sex at 0, so absent fields never read as null.
      initFields();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tags 10, 18 and 26 are fields 1 to 3, all length-delimited; uid, nickName and avatar
            // are kept as raw bytes until a String getter decodes them.
            case 10: {
              bitField0_ |= 0x00000001;
              uid_ = input.readBytes();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              nickName_ = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              avatar_ = input.readBytes();
              break;
            }
            // Tag 32 is field 4 with varint wire type (4 << 3 | 0 = 32), read as an int32 with
            // presence bit 0x8.
            case 32: {
              bitField0_ |= 0x00000008;
              sex_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching the partial message lets Builder.mergeFrom keep the fields read before the
        // error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, freezing extension state before the message is used.
        makeExtensionsImmutable();
      }
    }
    /**
     * Single parser for UserInfo, used by the static parse methods, by Builder.mergeFrom and by
     * Data for each contributor entry.
     */
    public static Parser<UserInfo> PARSER =
        new AbstractParser<UserInfo>() {
      public UserInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new UserInfo(input, extensionRegistry);
      }
    };

    public Parser<UserInfo> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 uid, 0x2 nickName, 0x4 avatar, 0x8 sex.
     */
    private int bitField0_;
    public static final int UID_FIELD_NUMBER = 1;
    /**
     * String or ByteString; getUid and getUidBytes convert between the two and cache the result.
     */
    private Object uid_;
    /**
     * <code>required string uid = 1;</code>
     */
    public boolean hasUid() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string uid = 1;</code>
     */
    public String getUid() {
      Object ref = uid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString byteString =
            (ByteString) ref;
        // Malformed UTF-8 comes out as replacement characters, which is why the String is cached
        // only when the bytes are valid.
        String s = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
          uid_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string uid = 1;</code>
     */
    public ByteString
        getUidBytes() {
      // Encodes a cached String once and keeps the bytes for later size and write calls.
      Object ref = uid_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        uid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int NICKNAME_FIELD_NUMBER = 2;
    /**
     * String or ByteString, with the same caching as uid_.
     */
    private Object nickName_;
    /**
     * <code>optional string nickName = 2;</code>
     */
    public boolean hasNickName() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string nickName = 2;</code>
     */
    public String getNickName() {
      Object ref = nickName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString byteString =
            (ByteString) ref;
        // The decoded String is cached only for valid UTF-8, so a malformed nickName still writes
        // out its original bytes.
        String s = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
          nickName_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string nickName = 2;</code>
     */
    public ByteString
        getNickNameBytes() {
      Object ref = nickName_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        nickName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int AVATAR_FIELD_NUMBER = 3;
    /**
     * String or ByteString, with the same caching as uid_.
     */
    private Object avatar_;
    /**
     * <code>optional string avatar = 3;</code>
     */
    public boolean hasAvatar() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string avatar = 3;</code>
     */
    public String getAvatar() {
      Object ref = avatar_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString byteString =
            (ByteString) ref;
        // Same rule as the other text fields: cache the String only when the stored bytes are
        // valid UTF-8.
        String s = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
          avatar_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string avatar = 3;</code>
     */
    public ByteString
        getAvatarBytes() {
      Object ref = avatar_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        avatar_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SEX_FIELD_NUMBER = 4;
    /**
     * Plain int32, written as a varint only when bit 0x8 is set.
     */
    private int sex_;
    /**
     * <code>optional int32 sex = 4;</code>
     */
    public boolean hasSex() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional int32 sex = 4;</code>
     */
    public int getSex() {
      return sex_;
    }

    /**
     * Text fields start as the empty string and sex at 0.
     */
    private void initFields() {
      uid_ = "";
      nickName_ = "";
      avatar_ = "";
      sex_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // uid is the only required field; nickName, avatar and sex never affect initialization.
      if (!hasUid()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      // Fields go out in field-number order, and only those whose presence bit is set.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getUidBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getNickNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getAvatarBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, sex_);
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Counts UTF-8 bytes: a uid of "u1" costs 1 tag byte + 1 length byte + 2 data bytes = 4.
        size += CodedOutputStream.computeBytesSize(1, getUidBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream.computeBytesSize(2, getNickNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream.computeBytesSize(3, getAvatarBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // A sex of 1 costs 2 bytes with its tag; a negative value costs 11.
        size += CodedOutputStream.computeInt32Size(4, sex_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Java serialization goes through the superclass replacement object, so this value does not
     * describe the fields.
     */
    private static final long serialVersionUID = 0L;
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * The parseFrom variants throw InvalidProtocolBufferException when uid is missing after
     * parsing.
     */
    public static UserInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UserInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UserInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UserInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UserInfo parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static UserInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static UserInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static UserInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static UserInfo parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static UserInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Only fields set in the prototype become set in the new builder; text fields keep their
     * stored form.
     */
    public static Builder newBuilder(UserInfo prototype) {
      return newBuilder().mergeInfo(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code UserInfo}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder implements
        UserInfoOrBuilder {
      // Construct using PbAnchorProfile.UserInfo.newBuilder()
      private Builder() {
        maybeForceBuilderInit();
      }

      private void maybeForceBuilderInit() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Calls the superclass clear, then resets all four fields and their bits, leaving the
       * builder equal to a new one.
       */
      public Builder clear() {
        super.clear();
        uid_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        nickName_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        avatar_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        sex_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      /**
       * Builds a partial message and merges it into a new builder; text fields are shared by
       * reference in whatever form they were stored.
       */
      public Builder clone() {
        return create().mergeInfo(buildPartialImpl());
      }

      public UserInfo getDefaultInstanceForType() {
        return UserInfo.getDefaultInstance();
      }

      /**
       * Fails with an uninitialized-message exception when uid is unset; buildPartial does not
       * check.
       */
      public UserInfo build() {
        UserInfo result = buildPartialImpl();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public MessageLite buildPartial() {
        return buildPartialImpl();
      }

      /**
       * Builder and message share the same four bits, so they map one to one: builder bits 0x9
       * (uid and sex) give message bits 0x9.
       */
      public UserInfo buildPartialImpl() {
        UserInfo result = new UserInfo(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.uid_ = uid_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.nickName_ = nickName_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.avatar_ = avatar_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.sex_ = sex_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(GeneratedMessageLite other) {
        // Casts without checking, so another message type throws ClassCastException.
        return mergeInfo((UserInfo)other);
      }

      /**
       * Text fields copy other's stored form as is; sex goes through setSex. Fields unset in other
       * keep this builder's values.
       */
      public Builder mergeInfo(UserInfo other) {
        if (other == UserInfo.getDefaultInstance()) return this;
        if (other.hasUid()) {
          bitField0_ |= 0x00000001;
          uid_ = other.uid_;
        }
        if (other.hasNickName()) {
          bitField0_ |= 0x00000002;
          nickName_ = other.nickName_;
        }
        if (other.hasAvatar()) {
          bitField0_ |= 0x00000004;
          avatar_ = other.avatar_;
        }
        if (other.hasSex()) {
          setSex(other.getSex());
        }
        return this;
      }

      /**
       * Recomputed on each call; only uid is checked.
       */
      public final boolean isInitialized() {
        if (!hasUid()) {
          
          return false;
        }
        return true;
      }

      /**
       * Merges whatever was parsed, even after a parse error, before the error is rethrown.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        UserInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (UserInfo) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeInfo(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message: 0x1 uid, 0x2 nickName, 0x4 avatar, 0x8 sex.
       */
      private int bitField0_;

      /**
       * String or ByteString; starts as the empty string with bit 0x1 clear.
       */
      private Object uid_ = "";
      /**
       * <code>required string uid = 1;</code>
       */
      public boolean hasUid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required string uid = 1;</code>
       */
      public String getUid() {
        // Caches the decoded String whatever the bytes held, so a later getUidBytes re-encodes
        // that text rather than returning the original bytes.
        Object ref = uid_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          uid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string uid = 1;</code>
       */
      public ByteString
          getUidBytes() {
        Object ref = uid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          uid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string uid = 1;</code>
       */
      public Builder setUid(
          String value) {
        // Null is rejected; clearUid unsets the field. An empty string still counts as set.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        uid_ = value;
        
        return this;
      }
      /**
       * <code>required string uid = 1;</code>
       */
      public Builder clearUid() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // The default instance's uid is the empty string, so this resets the value to "" and
        // leaves the builder uninitialized.
        uid_ = getDefaultInstance().getUid();
        
        return this;
      }
      /**
       * <code>required string uid = 1;</code>
       */
      public Builder setUidBytes(
          ByteString value) {
        // Stores the bytes with no UTF-8 check; decoding waits until getUid is called.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        uid_ = value;
        
        return this;
      }

      /**
       * String or ByteString; starts as the empty string with bit 0x2 clear.
       */
      private Object nickName_ = "";
      /**
       * <code>optional string nickName = 2;</code>
       */
      public boolean hasNickName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional string nickName = 2;</code>
       */
      public String getNickName() {
        // Caches the decoded String whatever the bytes held, as getUid does.
        Object ref = nickName_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          nickName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string nickName = 2;</code>
       */
      public ByteString
          getNickNameBytes() {
        Object ref = nickName_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          nickName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string nickName = 2;</code>
       */
      public Builder setNickName(
          String value) {
        // Null is rejected; clearNickName unsets the field.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        nickName_ = value;
        
        return this;
      }
      /**
       * <code>optional string nickName = 2;</code>
       */
      public Builder clearNickName() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Resets to the default instance's value, the empty string.
        nickName_ = getDefaultInstance().getNickName();
        
        return this;
      }
      /**
       * <code>optional string nickName = 2;</code>
       */
      public Builder setNickNameBytes(
          ByteString value) {
        // Stores the bytes with no UTF-8 check.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        nickName_ = value;
        
        return this;
      }

      /**
       * String or ByteString; starts as the empty string with bit 0x4 clear.
       */
      private Object avatar_ = "";
      /**
       * <code>optional string avatar = 3;</code>
       */
      public boolean hasAvatar() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional string avatar = 3;</code>
       */
      public String getAvatar() {
        // Caches the decoded String whatever the bytes held, as getUid does.
        Object ref = avatar_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          avatar_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string avatar = 3;</code>
       */
      public ByteString
          getAvatarBytes() {
        Object ref = avatar_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          avatar_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string avatar = 3;</code>
       */
      public Builder setAvatar(
          String value) {
        // Null is rejected; clearAvatar unsets the field.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        avatar_ = value;
        
        return this;
      }
      /**
       * <code>optional string avatar = 3;</code>
       */
      public Builder clearAvatar() {
        bitField0_ = (bitField0_ & ~0x00000004);
        // Resets to the default instance's value, the empty string.
        avatar_ = getDefaultInstance().getAvatar();
        
        return this;
      }
      /**
       * <code>optional string avatar = 3;</code>
       */
      public Builder setAvatarBytes(
          ByteString value) {
        // Stores the bytes with no UTF-8 check.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        avatar_ = value;
        
        return this;
      }

      /**
       * Holds 0 until setSex is called; only bit 0x8 tells an explicit 0 from an unset value.
       */
      private int sex_ ;
      /**
       * <code>optional int32 sex = 4;</code>
       */
      public boolean hasSex() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional int32 sex = 4;</code>
       */
      public int getSex() {
        return sex_;
      }
      /**
       * <code>optional int32 sex = 4;</code>
       */
      public Builder setSex(int value) {
        // Marks the field present even for 0, so it is written out.
        bitField0_ |= 0x00000008;
        sex_ = value;
        
        return this;
      }
      /**
       * <code>optional int32 sex = 4;</code>
       */
      public Builder clearSex() {
        // Clears the bit and restores 0, so sex is no longer written.
        bitField0_ = (bitField0_ & ~0x00000008);
        sex_ = 0;
        
        return this;
      }
    }

    static {
      // Builds the shared default once at class load, with empty text fields, sex 0 and no
      // presence bit set.
      defaultInstance = new UserInfo(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read access shared by UserInfo and its Builder, with String and ByteString getters for each
   * text field.
   */
  public interface UserInfoOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>required string uid = 1;</code>
     */
    boolean hasUid();
    /**
     * <code>required string uid = 1;</code>
     */
    String getUid();
    /**
     * <code>required string uid = 1;</code>
     */
    ByteString
        getUidBytes();

    /**
     * <code>optional string nickName = 2;</code>
     */
    boolean hasNickName();
    /**
     * <code>optional string nickName = 2;</code>
     */
    String getNickName();
    /**
     * <code>optional string nickName = 2;</code>
     */
    ByteString
        getNickNameBytes();

    /**
     * <code>optional string avatar = 3;</code>
     */
    boolean hasAvatar();
    /**
     * <code>optional string avatar = 3;</code>
     */
    String getAvatar();
    /**
     * <code>optional string avatar = 3;</code>
     */
    ByteString
        getAvatarBytes();

    /**
     * <code>optional int32 sex = 4;</code>
     */
    boolean hasSex();
    /**
     * <code>optional int32 sex = 4;</code>
     */
    int getSex();
  }

  /**
   * Protobuf type {@code FansClubInfo}
   */
  public static final class FansClubInfo extends
      GeneratedMessageLite implements
      FansClubInfoOrBuilder {
    // Use FansClubInfo.newBuilder() to construct.
    private FansClubInfo(GeneratedMessageLite.Builder builder) {
      // Field values and the presence bit are assigned by Builder.buildPartialImpl right after
      // this call.
      super(builder);

    }
    /**
     * Used only by the static initializer to create the default instance without parsing.
     */
    private FansClubInfo(boolean noInit) {}

    /**
     * Shared empty FansClubInfo; unset fansClubInfo fields in Data point to it.
     */
    private static final FansClubInfo defaultInstance;
    public static FansClubInfo getDefaultInstance() {
      return defaultInstance;
    }

    public FansClubInfo getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Decodes one FansClubInfo from the stream; totals keeps its last value and each avatars entry
     * is appended in input order.
     */
    private FansClubInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Local flag set to 0x2 once avatars_ has been replaced by a fresh list during this parse.
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 with varint wire type, read as an int32 with presence bit 0x1.
            case 8: {
              bitField0_ |= 0x00000001;
              totals_ = input.readInt32();
              break;
            }
            // Tag 18 is field 2, length-delimited; each occurrence is one element of the repeated
            // string.
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                // A fresh LazyStringArrayList takes the place of the shared EMPTY list before the
                // first add, so the shared one is never added to.
                avatars_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000002;
              }
              // Elements are stored as raw bytes and turned into Strings only when read through
              // getAvatars.
              avatars_.add(input.readBytes());
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Wrapping happens on success and failure alike, so neither the message nor a partial one
        // attached to an exception exposes a list that can change.
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          avatars_ = new UnmodifiableLazyStringList(avatars_);
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Single parser for FansClubInfo, used by the static parse methods, by Builder.mergeFrom and
     * by Data for its field 3.
     */
    public static Parser<FansClubInfo> PARSER =
        new AbstractParser<FansClubInfo>() {
      public FansClubInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new FansClubInfo(input, extensionRegistry);
      }
    };

    public Parser<FansClubInfo> getParserForType() {
      return PARSER;
    }

    /**
     * Only totals has a presence bit (0x1); an empty avatars list means no avatars.
     */
    private int bitField0_;
    public static final int TOTALS_FIELD_NUMBER = 1;
    private int totals_;
    /**
     * <code>required int32 totals = 1;</code>
     */
    public boolean hasTotals() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required int32 totals = 1;</code>
     */
    public int getTotals() {
      return totals_;
    }

    public static final int AVATARS_FIELD_NUMBER = 2;
    /**
     * LazyStringList keeps each element as a String or ByteString and converts on request, so
     * getAvatars and getAvatarsBytes read the same entries.
     */
    private LazyStringList avatars_;
    /**
     * <code>repeated string avatars = 2;</code>
     */
    public List<String>
        getAvatarsList() {
      // Returned directly: it is either the shared EMPTY list or an unmodifiable wrapper, from
      // parsing or from the builder.
      return avatars_;
    }
    /**
     * <code>repeated string avatars = 2;</code>
     */
    public int getAvatarsCount() {
      return avatars_.size();
    }
    /**
     * <code>repeated string avatars = 2;</code>
     */
    public String getAvatars(int index) {
      // Returns the element as a String, decoding stored bytes as UTF-8 when needed.
      return avatars_.get(index);
    }
    /**
     * <code>repeated string avatars = 2;</code>
     */
    public ByteString getAvatarsBytes(int index) {
      // Returns the element's UTF-8 bytes, encoding a stored String when needed.
      return avatars_.getByteString(index);
    }

    private void initFields() {
      totals_ = 0;
      // Shares the library's empty list until parsing or a builder supplies real entries.
      avatars_ = LazyStringArrayList.EMPTY;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // totals is the only required field; avatars never affect initialization.
      if (!hasTotals()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, totals_);
      }
      // Each avatar is written as its own field-2 entry, in list order.
      for (int i = 0; i < avatars_.size(); i++) {
        output.writeBytes(2, avatars_.getByteString(i));
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.computeInt32Size(1, totals_);
      }
      {
        // computeBytesSizeNoTag counts only each element's length prefix and bytes; the tags are
        // added separately below.
        int dataSize = 0;
        for (int i = 0; i < avatars_.size(); i++) {
          dataSize += CodedOutputStream
            .computeBytesSizeNoTag(avatars_.getByteString(i));
        }
        size += dataSize;
        // Tag 18 fits in one byte, so each element adds exactly one more: two avatars of 5 and 300
        // bytes give (1 + 5) + (2 + 300) + 2 = 310.
        size += 1 * getAvatarsList().size();
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Java serialization goes through the superclass replacement object, so this value does not
     * describe the fields.
     */
    private static final long serialVersionUID = 0L;
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * The parseFrom variants throw InvalidProtocolBufferException when totals is missing after
     * parsing.
     */
    public static FansClubInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FansClubInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FansClubInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FansClubInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FansClubInfo parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static FansClubInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static FansClubInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static FansClubInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static FansClubInfo parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static FansClubInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Merges the prototype into an empty builder; its avatars list is adopted without copying
     * until the builder changes it.
     */
    public static Builder newBuilder(FansClubInfo prototype) {
      return newBuilder().mergeInfo(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code FansClubInfo}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder implements
        FansClubInfoOrBuilder {
      // Construct using PbAnchorProfile.FansClubInfo.newBuilder()
      private Builder() {
        maybeForceBuilderInit();
      }

      private void maybeForceBuilderInit() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Bit 0x2 marks the avatars list as owned by this builder, so resetting to the shared EMPTY
       * list clears that bit too.
       */
      public Builder clear() {
        super.clear();
        totals_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        avatars_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * Building freezes this builder's list and the clone adopts it; whichever builder changes
       * its list first copies it.
       */
      public Builder clone() {
        return create().mergeInfo(buildPartialImpl());
      }

      public FansClubInfo getDefaultInstanceForType() {
        return FansClubInfo.getDefaultInstance();
      }

      /**
       * Fails with an uninitialized-message exception when totals is unset.
       */
      public FansClubInfo build() {
        FansClubInfo result = buildPartialImpl();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public MessageLite buildPartial() {
        return buildPartialImpl();
      }

      /**
       * Builder bits are 0x1 totals and 0x2 list ownership; only 0x1 is carried into the message.
       */
      public FansClubInfo buildPartialImpl() {
        FansClubInfo result = new FansClubInfo(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.totals_ = totals_;
        // Wrapping and giving up ownership lets the message keep this list; the next builder
        // change copies it instead of altering the message.
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          avatars_ = new UnmodifiableLazyStringList(avatars_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.avatars_ = avatars_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(GeneratedMessageLite other) {
        // Casts without checking, so another message type throws ClassCastException.
        return mergeInfo((FansClubInfo)other);
      }

      /**
       * totals from other overwrites this builder's value; avatars from other are appended after
       * the existing ones.
       */
      public Builder mergeInfo(FansClubInfo other) {
        if (other == FansClubInfo.getDefaultInstance()) return this;
        if (other.hasTotals()) {
          setTotals(other.getTotals());
        }
        if (!other.avatars_.isEmpty()) {
          // When this builder has no avatars it adopts other's list without copying and marks it
          // not owned; otherwise it copies if needed and appends, so 1 existing plus 2 incoming
          // gives 3.
          if (avatars_.isEmpty()) {
            avatars_ = other.avatars_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureAvatarsIsMutable();
            avatars_.addAll(other.avatars_);
          }
          
        }
        return this;
      }

      /**
       * Recomputed on each call; only totals is checked.
       */
      public final boolean isInitialized() {
        if (!hasTotals()) {
          
          return false;
        }
        return true;
      }

      /**
       * Merges whatever was parsed, even after a parse error, before the error is rethrown.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        FansClubInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (FansClubInfo) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeInfo(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Layout 0x1 totals, 0x2 avatars list owned by this builder.
       */
      private int bitField0_;

      /**
       * Holds 0 until setTotals is called; build fails while bit 0x1 is clear.
       */
      private int totals_ ;
      /**
       * <code>required int32 totals = 1;</code>
       */
      public boolean hasTotals() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required int32 totals = 1;</code>
       */
      public int getTotals() {
        return totals_;
      }
      /**
       * <code>required int32 totals = 1;</code>
       */
      public Builder setTotals(int value) {
        // Marks totals present even for 0, which satisfies the required check.
        bitField0_ |= 0x00000001;
        totals_ = value;
        
        return this;
      }
      /**
       * <code>required int32 totals = 1;</code>
       */
      public Builder clearTotals() {
        // Clears the bit and restores 0, so build fails until totals is set again.
        bitField0_ = (bitField0_ & ~0x00000001);
        totals_ = 0;
        
        return this;
      }

      /**
       * Starts as the shared EMPTY list; bit 0x2 is set only once this builder holds its own copy.
       */
      private LazyStringList avatars_ = LazyStringArrayList.EMPTY;
      /**
       * Copy-on-write: the first change after construction, after a build or after adopting
       * another message's list copies it into a new LazyStringArrayList.
       */
      private void ensureAvatarsIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          avatars_ = new LazyStringArrayList(avatars_);
          bitField0_ |= 0x00000002;
         }
      }
      /**
       * <code>repeated string avatars = 2;</code>
       */
      public List<String>
          getAvatarsList() {
        // Wrapped read-only so callers cannot change the list without going through
        // ensureAvatarsIsMutable.
        return Collections.unmodifiableList(avatars_);
      }
      /**
       * <code>repeated string avatars = 2;</code>
       */
      public int getAvatarsCount() {
        return avatars_.size();
      }
      /**
       * <code>repeated string avatars = 2;</code>
       */
      public String getAvatars(int index) {
        // Returns the element as a String, decoding stored bytes when needed.
        return avatars_.get(index);
      }
      /**
       * <code>repeated string avatars = 2;</code>
       */
      public ByteString getAvatarsBytes(int index) {
        return avatars_.getByteString(index);
      }
      /**
       * <code>repeated string avatars = 2;</code>
       */
      public Builder setAvatars(
          int index, String value) {
        // Null is rejected; elements must be actual strings.
        if (value == null) {
    throw new NullPointerException();
  }
  ensureAvatarsIsMutable();
        // Replaces an existing entry only; an index not already in the list throws
        // IndexOutOfBoundsException.
        avatars_.set(index, value);
        
        return this;
      }
      /**
       * <code>repeated string avatars = 2;</code>
       */
      public Builder addAvatars(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureAvatarsIsMutable();
        // Appends after the current last entry.
        avatars_.add(value);
        
        return this;
      }
      /**
       * <code>repeated string avatars = 2;</code>
       */
      public Builder addAllAvatars(
          Iterable<String> values) {
        // Makes sure this builder owns its list, then has the inherited addAll append every value
        // in iteration order.
        ensureAvatarsIsMutable();
        addAll(
            values, avatars_);
        return this;
      }
      /**
       * <code>repeated string avatars = 2;</code>
       */
      public Builder clearAvatars() {
        // Drops ownership together with the list, so the next add starts from a fresh copy.
        avatars_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        
        return this;
      }
      /**
       * <code>repeated string avatars = 2;</code>
       */
      public Builder addAvatarsBytes(
          ByteString value) {
        // Null is rejected; the bytes are stored without a UTF-8 check and decoded only when read
        // as a String.
        if (value == null) {
    throw new NullPointerException();
  }
  ensureAvatarsIsMutable();
        avatars_.add(value);
        
        return this;
      }
    }

    static {
      // Builds the shared default once at class load, with totals 0, the empty list and no
      // presence bit set.
      defaultInstance = new FansClubInfo(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read access shared by FansClubInfo and its Builder, with String and ByteString getters for
   * each avatars entry.
   */
  public interface FansClubInfoOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>required int32 totals = 1;</code>
     */
    boolean hasTotals();
    /**
     * <code>required int32 totals = 1;</code>
     */
    int getTotals();

    /**
     * <code>repeated string avatars = 2;</code>
     */
    List<String>
        getAvatarsList();
    /**
     * <code>repeated string avatars = 2;</code>
     */
    int getAvatarsCount();
    /**
     * <code>repeated string avatars = 2;</code>
     */
    String getAvatars(int index);
    /**
     * <code>repeated string avatars = 2;</code>
     */
    ByteString getAvatarsBytes(int index);
  }
}
