/*
 * Defines two protocol buffer lite messages: UserCode, with a required int code, a required msg
 * string, an optional nested Data and a requestId string that isInitialized does not check, and
 * Data, with one required string code. Each message keeps a presence bit per field in bitField0_.
 * Each reads itself from the wire in a private constructor reached through its static PARSER. Each
 * writes itself through writeTo after getSerializedSize has cached its size. Builders collect
 * values, and their build methods copy fields and presence bits into a fresh message. UserCode
 * holds Data as field 3, so parsing, merging and validation of UserCode recurse into Data.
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
 * Holder for the two message types; the private constructor keeps it from being instantiated.
 */
public final class PbUsercode {
  private PbUsercode() {}
  /**
   * No extensions are declared, so the registry passed in is left unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by UserCode and its builder. Each has* method reports a presence bit,
   * and each get* method returns the field's default while that bit is clear.
   */
  public interface UserCodeOrBuilder extends
      MessageLiteOrBuilder {

    int getCode();
    boolean hasCode();

    String getMsg();
    boolean hasMsg();
    ByteString getMsgBytes();

    Data getData();
    boolean hasData();

    String getRequestId();
    boolean hasRequestId();
    ByteString getRequestIdBytes();
  }
  /**
   * After construction, only lazy caches change: the string representations, the serialized size
   * and the initialization flag. Presence bits and values stay fixed.
   */
  public static final class UserCode extends
      GeneratedMessageLite implements
      UserCodeOrBuilder {
    /**
     * Used by buildUnchecked, which then assigns every field and the presence bits directly.
     */
    private UserCode(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    /**
     * Bare constructor for the default instance; the static block fills in field defaults
     * afterwards through initFields.
     */
    private UserCode(boolean noInit) {}

    /**
     * Shared empty message; mergeUserCode and mergeData compare against it by identity to skip
     * work.
     */
    private static final UserCode defaultInstance;
    public static UserCode getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public UserCode getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Presence bits: 0x1 code, 0x2 msg, 0x4 data, 0x8 requestId. Only fields whose bit is set are
     * sized and written, so a field explicitly set to its default, such as code 0, still goes on
     * the wire.
     */
    private int bitField0_;
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;

    @Override
    public boolean hasCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public int getCode() {
      return code_;
    }

    public static final int MSG_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString for the same UTF-8 value; the two getters below swap
     * it to whichever form was last asked for.
     */
    private Object msg_;

    @Override
    public boolean hasMsg() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * Returns a cached String directly; otherwise it decodes the stored bytes on each call until
     * they are found valid.
     */
    @Override
    public String getMsg() {
      Object ref = msg_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        // Invalid UTF-8 bytes are kept as they are, so writeTo still emits exactly the bytes that
        // were read.
        if (bs.isValidUtf8()) {
          msg_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a String once and stores the bytes back, so repeated size and write passes reuse
     * them instead of encoding again.
     */
    @Override
    public ByteString getMsgBytes() {
      Object ref = msg_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        msg_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int DATA_FIELD_NUMBER = 3;
    /**
     * Never null in a built message; when hasData is false it is Data's default instance, so
     * getData returns an empty Data.
     */
    private Data data_;

    @Override
    public boolean hasData() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public Data getData() {
      return data_;
    }

    public static final int REQUESTID_FIELD_NUMBER = 4;
    /**
     * Same dual String/ByteString storage and conversion rules as msg_.
     */
    private Object requestId_;

    @Override
    public boolean hasRequestId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    @Override
    public String getRequestId() {
      Object ref = requestId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          requestId_ = s;
        }
        return s;
      }
    }
    @Override
    public ByteString getRequestIdBytes() {
      Object ref = requestId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        requestId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Sets defaults without touching bitField0_, so every has* method still reports false. Parsing
     * calls it before the first field is read.
     */
    private void initFields() {
      code_ = 0;
      msg_ = "";
      data_ = com.heytap.live.pb.PbUsercode.Data.getDefaultInstance();
      requestId_ = "";
    }
    /**
     * Cached isInitialized result: -1 not yet computed, 0 a required field is missing, 1 complete.
     * Caching works because fields do not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Requires code and msg. Data is optional, but when present its own code must be set. Example:
     * code 0 and msg "" both set, plus a Data without code, gives false.
     */
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasCode()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasMsg()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (hasData()) {
        if (!getData().isInitialized()) {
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
      // Computes and caches the sizes before any bytes are written.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getMsgBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // Writes tag 26, then the nested Data's size as a varint, then its bytes.
        output.writeMessage(3, data_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getRequestIdBytes());
      }
    }

    private int memoizedSerializedSize = -1;
    /**
     * Sums tag and payload sizes of the present fields. Example: code 5 and msg "ok" give 2 bytes
     * for field 1 (tag 8, value 5) plus 4 for field 2 (tag 18, length 2, two bytes), 6 in all. A
     * negative code alone takes 11 bytes, because int32 values below zero are sign-extended to a
     * 10-byte varint.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // getMsgBytes caches the encoded form here, and writeTo reuses it.
        size += CodedOutputStream
          .computeBytesSize(2, getMsgBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, data_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getRequestIdBytes());
      }
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Hands Java serialization to the base class's writeReplace.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }



    /**
     * The parseFrom and parseDelimitedFrom overloads all delegate to PARSER. The protobuf library
     * then throws InvalidProtocolBufferException if the result lacks a required field.
     */
    public static com.heytap.live.pb.PbUsercode.UserCode parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.heytap.live.pb.PbUsercode.UserCode parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.heytap.live.pb.PbUsercode.UserCode parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.heytap.live.pb.PbUsercode.UserCode parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.heytap.live.pb.PbUsercode.UserCode parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static com.heytap.live.pb.PbUsercode.UserCode parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes, so several messages can share one
     * stream.
     */
    public static com.heytap.live.pb.PbUsercode.UserCode parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.heytap.live.pb.PbUsercode.UserCode parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.heytap.live.pb.PbUsercode.UserCode parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static com.heytap.live.pb.PbUsercode.UserCode parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts a builder with no presence bits set.
     */
    public static UserCodeBuilder newBuilder() {
      return UserCodeBuilder.create();
    }
    @Override
    public UserCodeBuilder newBuilderForType() {
      return newBuilder();
    }
    /**
     * Copies the prototype's present fields into a new builder; the default instance as prototype
     * yields an empty builder.
     */
    public static UserCodeBuilder newBuilder(com.heytap.live.pb.PbUsercode.UserCode prototype) {
      return newBuilder().mergeUserCode(prototype);
    }
    @Override
    public UserCodeBuilder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Mutable counterpart with its own presence bits and field copies. Build methods copy this
     * state into a new message, so later changes to the builder do not reach messages already
     * built.
     */
    public static final class UserCodeBuilder extends
        GeneratedMessageLite.Builder implements
        UserCodeOrBuilder {

      /**
       * Fails when code or msg is missing, or when a present Data lacks its code.
       */
      @Override
      public MessageLite build() {
        return buildChecked();
      }
      /**
       * Skips the required-field check.
       */
      @Override
      public MessageLite buildPartial() {
        return buildUnchecked();
      }
      /**
       * Casts its argument, so any message type other than UserCode throws ClassCastException.
       */
      @Override
      public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return mergeUserCode((UserCode) message);
      }

      private static UserCodeBuilder create() {
        return new UserCodeBuilder();
      }

      /**
       * Resets each value to its default and clears its bit, leaving the builder as if newly
       * created.
       */
      @Override
      public UserCodeBuilder clear() {
        super.clear();
        code_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        msg_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        data_ = com.heytap.live.pb.PbUsercode.Data.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        requestId_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      @Override
      public UserCodeBuilder clone() {
        // Only fields whose bit is set carry over, because mergeUserCode copies by presence.
        return create().mergeUserCode(buildUnchecked());
      }
      @Override
      public com.heytap.live.pb.PbUsercode.UserCode getDefaultInstanceForType() {
        return com.heytap.live.pb.PbUsercode.UserCode.getDefaultInstance();
      }
      /**
       * Builds first and validates afterwards, so the thrown exception carries the incomplete
       * message.
       */
      public com.heytap.live.pb.PbUsercode.UserCode buildChecked() {
        com.heytap.live.pb.PbUsercode.UserCode result = buildUnchecked();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      /**
       * Copies every value whatever its presence, then only the set bits; unset fields hold their
       * defaults, so the result reads the same as the builder.
       */
      public com.heytap.live.pb.PbUsercode.UserCode buildUnchecked() {
        com.heytap.live.pb.PbUsercode.UserCode result = new com.heytap.live.pb.PbUsercode.UserCode(this);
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
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.requestId_ = requestId_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      /**
       * Overwrites each field that other has and leaves the rest. Data is merged field by field
       * through mergeData instead of being replaced. Passing the default instance returns at once.
       */
      public UserCodeBuilder mergeUserCode(com.heytap.live.pb.PbUsercode.UserCode other) {
        if (other == com.heytap.live.pb.PbUsercode.UserCode.getDefaultInstance()) return this;
        if (other.hasCode()) {
          setCode(other.getCode());
        }
        if (other.hasMsg()) {
          bitField0_ |= 0x00000002;
          // Copies the raw String or ByteString without converting it.
          msg_ = other.msg_;
        }
        if (other.hasData()) {
          mergeData(other.getData());
        }
        if (other.hasRequestId()) {
          bitField0_ |= 0x00000008;
          requestId_ = other.requestId_;
        }
        return this;
      }
      /**
       * Same rules as UserCode.isInitialized, but recomputed on every call because the builder can
       * still change.
       */
      @Override
      public final boolean isInitialized() {
        if (!hasCode()) {
          return false;
        }
        if (!hasMsg()) {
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
       * Parses a UserCode from input and merges it in. On a parse error, the finally block still
       * merges the partly read message before the exception propagates, so the fields read so far
       * are kept.
       */
      @Override
      public UserCodeBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        com.heytap.live.pb.PbUsercode.UserCode parsedMessage = null;
        try {
          // parsePartialFrom does not check required fields, so input without msg still merges.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (com.heytap.live.pb.PbUsercode.UserCode) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeUserCode(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message's bitField0_.
       */
      private int bitField0_;

      private int code_ ;
      @Override
      public boolean hasCode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      @Override
      public int getCode() {
        return code_;
      }
      public UserCodeBuilder setCode(int value) {
        bitField0_ |= 0x00000001;
        code_ = value;
        return this;
      }
      public UserCodeBuilder clearCode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        code_ = 0;
        return this;
      }

      private Object msg_ = "";
      @Override
      public boolean hasMsg() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Always caches the decoded String, even from invalid UTF-8. Java's decoder puts replacement
       * characters in place of bad sequences, and getMsgBytes later encodes that String rather
       * than the original bytes.
       */
      @Override
      public String getMsg() {
        Object ref = msg_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          msg_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getMsgBytes() {
        Object ref = msg_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          msg_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Rejects null before any state changes, so a failed call leaves the value and its bit
       * untouched.
       */
      public UserCodeBuilder setMsg(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        msg_ = value;

        return this;
      }
      /**
       * Restores the default instance's msg, the empty string.
       */
      public UserCodeBuilder clearMsg() {
        bitField0_ = (bitField0_ & ~0x00000002);
        msg_ = getDefaultInstance().getMsg();
        return this;
      }
      /**
       * Stores the bytes as given, without checking that they are valid UTF-8.
       */
      public UserCodeBuilder setMsgBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        msg_ = value;

        return this;
      }

      private Data data_ = com.heytap.live.pb.PbUsercode.Data.getDefaultInstance();
      @Override
      public boolean hasData() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      @Override
      public Data getData() {
        return data_;
      }
      /**
       * The bit is set only after the null check passes.
       */
      public UserCodeBuilder setData(Data value) {
        if (value == null) {
    throw new NullPointerException();
  }
  data_ = value;

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * Builds the nested Data with its required-field check, so a builder without a code throws
       * before this field or its bit changes.
       */
      public UserCodeBuilder setData(
          Data.DataBuilder builderForValue) {
        data_ = builderForValue.buildChecked();

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * When a non-default Data is already present, value is merged into it; otherwise value
       * replaces it. Example: existing code "a" merged with a Data whose code is unset keeps "a",
       * while a Data with code "b" yields "b".
       */
      public UserCodeBuilder mergeData(Data value) {
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            data_ != com.heytap.live.pb.PbUsercode.Data.getDefaultInstance()) {
          data_ =
            Data.newBuilder(data_).mergeData(value).buildUnchecked();
        } else {
          data_ = value;
        }

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * Puts back the shared empty Data and clears its bit.
       */
      public UserCodeBuilder clearData() {
        data_ = com.heytap.live.pb.PbUsercode.Data.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      private Object requestId_ = "";
      @Override
      public boolean hasRequestId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      @Override
      public String getRequestId() {
        // Like getMsg here, this caches the decoded String whether or not the bytes were valid
        // UTF-8.
        Object ref = requestId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          requestId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getRequestIdBytes() {
        Object ref = requestId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          requestId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is rejected before the bit or value changes.
       */
      public UserCodeBuilder setRequestId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        requestId_ = value;

        return this;
      }
      /**
       * Restores the default requestId, the empty string.
       */
      public UserCodeBuilder clearRequestId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        requestId_ = getDefaultInstance().getRequestId();
        return this;
      }
      /**
       * Stores the bytes without a UTF-8 check.
       */
      public UserCodeBuilder setRequestIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        requestId_ = value;

        return this;
      }

      private UserCodeBuilder() {
        maybeForceBuilderInitialization();
      }

      /**
       * There is nothing to prepare for these fields.
       */
      private void maybeForceBuilderInitialization() {
      }
    }
    static {
      // The default instance's bitField0_ stays 0, so none of its fields count as present, and
      // isInitialized on it returns false.
      defaultInstance = new UserCode(true);
      defaultInstance.initFields();
    }

    /**
     * parsePartialFrom builds each message through the parsing constructor below; the library's
     * AbstractParser adds the required-field check for the non-partial methods.
     */
    public static Parser<UserCode> PARSER =
        new AbstractParser<UserCode>() {
      @Override
      public UserCode parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new UserCode(input, extensionRegistry);
      }
    };

    @Override
    public Parser<UserCode> getParserForType() {
      return PARSER;
    }

    /**
     * Starts from the defaults and overwrites fields as their tags arrive. A scalar or string
     * repeated on the wire ends with its last value, while repeated occurrences of field 3 are
     * merged.
     */
    private UserCode(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      boolean done = false;
      try {
        // Reads fields until the end of input or a tag that cannot be skipped.
        while (!done) {
          // A tag is (field number << 3) | wire type: 8 is field 1 as a varint, 18, 26 and 34 are
          // fields 2, 3 and 4 as length-delimited values. readTag returns 0 at end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unknown fields are skipped; parseUnknownField returns false on an end-group tag,
              // which also ends this message.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              code_ = input.readInt32();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              // Keeps the raw bytes; conversion to String waits until a getter asks.
              msg_ = input.readBytes();
              break;
            }
            case 26: {
              // A second Data occurrence is merged into the first rather than replacing it.
              Data.DataBuilder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = data_.toBuilder();
              }
              data_ = input.readMessage(Data.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeData(data_);
                data_ = subBuilder.buildUnchecked();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              requestId_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches this partly filled message so callers such as mergeFrom can recover the fields
        // read so far.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are rewrapped as InvalidProtocolBufferException with the partial
        // message attached.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

  }
  /**
   * Read-only view shared by Data and its builder; its code is a string, unlike the int code of
   * UserCode.
   */
  public interface DataOrBuilder extends
      MessageLiteOrBuilder {

    String getCode();
    boolean hasCode();
    ByteString getCodeBytes();
  }
  /**
   * Single required string field, code, nested in UserCode as field 3. It uses presence bit 0x1
   * and follows the same lazy conversion and caching rules.
   */
  public static final class Data extends
      GeneratedMessageLite implements
      DataOrBuilder {
    private Data(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private Data(boolean noInit) {}

    /**
     * Shared empty Data; UserCode uses it as the value of an absent field 3.
     */
    private static final Data defaultInstance;
    public static Data getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public Data getDefaultInstanceForType() {
      return defaultInstance;
    }

    private int bitField0_;
    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * String or ByteString, converted lazily by the two getters below.
     */
    private Object code_;

    @Override
    public boolean hasCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public String getCode() {
      Object ref = code_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        // Bytes that are not valid UTF-8 are left stored, so they are written back unchanged.
        if (bs.isValidUtf8()) {
          code_ = s;
        }
        return s;
      }
    }
    @Override
    public ByteString getCodeBytes() {
      Object ref = code_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        code_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Resets code_ to the empty string while its presence bit stays clear.
     */
    private void initFields() {
      code_ = "";
    }
    private byte memoizedIsInitialized = -1;
    /**
     * True only when code is present; an explicitly set empty string counts as present.
     */
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasCode()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      // Tag 10 is field 1 with the length-delimited wire type.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getCodeBytes());
      }
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getCodeBytes());
      }
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }



    /**
     * Delegates to PARSER, which fails on a Data without code.
     */
    public static com.heytap.live.pb.PbUsercode.Data parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.heytap.live.pb.PbUsercode.Data parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.heytap.live.pb.PbUsercode.Data parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.heytap.live.pb.PbUsercode.Data parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.heytap.live.pb.PbUsercode.Data parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static com.heytap.live.pb.PbUsercode.Data parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.heytap.live.pb.PbUsercode.Data parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.heytap.live.pb.PbUsercode.Data parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.heytap.live.pb.PbUsercode.Data parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static com.heytap.live.pb.PbUsercode.Data parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static DataBuilder newBuilder() {
      return DataBuilder.create();
    }
    @Override
    public DataBuilder newBuilderForType() {
      return newBuilder();
    }
    public static DataBuilder newBuilder(com.heytap.live.pb.PbUsercode.Data prototype) {
      return newBuilder().mergeData(prototype);
    }
    @Override
    public DataBuilder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Mutable counterpart of Data; the build methods copy its value and presence bit into a new
     * message.
     */
    public static final class DataBuilder extends
        GeneratedMessageLite.Builder implements
        DataOrBuilder {

      @Override
      public MessageLite build() {
        return buildChecked();
      }
      @Override
      public MessageLite buildPartial() {
        return buildUnchecked();
      }
      @Override
      public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return mergeData((Data) message);
      }

      private static DataBuilder create() {
        return new DataBuilder();
      }

      /**
       * Empties code and clears its bit.
       */
      @Override
      public DataBuilder clear() {
        super.clear();
        code_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      @Override
      public DataBuilder clone() {
        return create().mergeData(buildUnchecked());
      }
      @Override
      public com.heytap.live.pb.PbUsercode.Data getDefaultInstanceForType() {
        return com.heytap.live.pb.PbUsercode.Data.getDefaultInstance();
      }
      /**
       * Throws when code was never set.
       */
      public com.heytap.live.pb.PbUsercode.Data buildChecked() {
        com.heytap.live.pb.PbUsercode.Data result = buildUnchecked();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      /**
       * Copies the value whatever its presence, then the bit only if set.
       */
      public com.heytap.live.pb.PbUsercode.Data buildUnchecked() {
        com.heytap.live.pb.PbUsercode.Data result = new com.heytap.live.pb.PbUsercode.Data(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.code_ = code_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      /**
       * With a single string field there is nothing deeper to merge, so code is replaced when
       * other has it. Passing the default instance returns at once.
       */
      public DataBuilder mergeData(com.heytap.live.pb.PbUsercode.Data other) {
        if (other == com.heytap.live.pb.PbUsercode.Data.getDefaultInstance()) return this;
        if (other.hasCode()) {
          bitField0_ |= 0x00000001;
          code_ = other.code_;
        }
        return this;
      }
      @Override
      public final boolean isInitialized() {
        if (!hasCode()) {
          return false;
        }
        return true;
      }
      /**
       * As in UserCodeBuilder.mergeFrom, the partly parsed Data is merged before a parse error
       * propagates.
       */
      @Override
      public DataBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        com.heytap.live.pb.PbUsercode.Data parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (com.heytap.live.pb.PbUsercode.Data) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeData(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private Object code_ = "";
      @Override
      public boolean hasCode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Caches the decoded String even from invalid UTF-8.
       */
      @Override
      public String getCode() {
        Object ref = code_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          code_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString getCodeBytes() {
        Object ref = code_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          code_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is rejected before the bit or value changes.
       */
      public DataBuilder setCode(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        code_ = value;

        return this;
      }
      /**
       * Restores the default code, the empty string.
       */
      public DataBuilder clearCode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        code_ = getDefaultInstance().getCode();
        return this;
      }
      /**
       * Stores the bytes without a UTF-8 check.
       */
      public DataBuilder setCodeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        code_ = value;

        return this;
      }

      private DataBuilder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
    }
    static {
      // The default Data has no presence bit set, so its isInitialized returns false.
      defaultInstance = new Data(true);
      defaultInstance.initFields();
    }

    /**
     * Used by the Data parse methods and, through readMessage, by UserCode when it reads field 3.
     */
    public static Parser<Data> PARSER =
        new AbstractParser<Data>() {
      @Override
      public Data parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Data(input, extensionRegistry);
      }
    };

    @Override
    public Parser<Data> getParserForType() {
      return PARSER;
    }

    /**
     * Reads tags until end of input or an end-group tag; a repeated field 1 ends with its last
     * value.
     */
    private Data(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      boolean done = false;
      try {
        // Reads fields until the end of input or a tag that cannot be skipped.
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
            // Tag 10 = (1 << 3) | 2, field 1 as a length-delimited value.
            case 10: {
              bitField0_ |= 0x00000001;
              code_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial Data travels with the exception, so a caller can still read the fields
        // parsed before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

  }

}
