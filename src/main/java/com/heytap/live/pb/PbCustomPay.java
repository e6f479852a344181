/*
 * Defines three protobuf lite message types and a builder for each: SettingConfig, which holds a
 * required int code, an optional text msg and an optional Data; Data, which holds a list of Charge
 * entries; and Charge, which has four required numeric fields. Incoming bytes go through each
 * type's PARSER, whose private constructor reads the input tag by tag and records each field it
 * finds in a bitField0_ mask. Outgoing data goes through writeTo, which writes only the fields
 * whose bit is set. A builder holds its own fields and mask. buildUnchecked copies them into a
 * fresh message, and buildChecked also rejects a message that lacks a required field. Each type
 * keeps a shared default instance, created in its static block, which the merge methods treat as
 * empty.
 */
package com.heytap.live.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves only as a namespace for the message types and their read interfaces; the private
 * constructor prevents instances.
 */
public final class PbCustomPay {

  private PbCustomPay() {
  }
  /**
   * Adds nothing to the registry, because none of the types here declares extensions.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * The message is never changed once another caller has it: its fields are assigned only by the
   * parsing constructor or by SettingConfigBuilder.buildUnchecked before the object is returned.
   * This is what lets isInitialized and getSerializedSize cache their answers.
   */
  public static final class SettingConfig extends GeneratedMessageLite
          implements SettingConfigOrBuilder {

    private static final long serialVersionUID = 0L;

    /**
     * Used by buildUnchecked, which then assigns the fields and the mask directly.
     */
    private SettingConfig(Builder builder) {
      super(builder);
    }
    /**
     * Skips initFields and is used only for the default instance; the static block calls
     * initFields on it afterwards.
     */
    private SettingConfig(boolean noInit) {
    }

    /**
     * Shared empty message. Merge methods compare against it by identity and return at once if it
     * is passed in.
     */
    private static final SettingConfig defaultInstance;
    public static SettingConfig getDefaultInstance() {
      return defaultInstance;
    }

    public SettingConfig getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize, where -1 means not yet computed. The cache stays valid only
     * because fields never change after construction.
     */
    private int memoizedSerializedSize = -1;
    private SettingConfig(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Runs first so that any field missing from the input keeps its default value instead of
      // Java's null; for example, msg_ stays the empty string.
      initFields();
      boolean done = false;
      try {
        while (!done) {
          // Each tag packs the field number and wire type as (number << 3) | type. readTag returns
          // 0 at the end of the input, and case 0 then ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tags that do not match are passed to parseUnknownField to be skipped, and a false
            // return ends the loop. Placing this case ahead of the numbered cases has no effect,
            // because Java always picks a matching case first.
            default: {
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 as a varint (1 << 3 | 0). The bit is set even when the value read
            // is 0, so presence is tracked separately from the value.
            case 8: {
              bitField0_ |= 0x00000001;
              code_ = input.readInt32();
              break;
            }
            // Tag 18 is field 2, length-delimited (2 << 3 | 2). The raw bytes are stored, and they
            // are decoded to a String only when getMsg is first called.
            case 18: {
              bitField0_ |= 0x00000002;
              msg_ = input.readBytes();
              break;
            }
            // Tag 26 is field 3, length-delimited. If field 3 appears again, the later copy is
            // merged into the earlier one instead of replacing it, so the charge lists are joined
            // end to end.
            case 26: {
              Data.DataBuilder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = data_.toBuilder();
              }
              // readMessage reads a length prefix and parses exactly that many bytes with Data's
              // parser.
              data_ = input.readMessage(Data.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeData(data_);
                data_ = subBuilder.buildUnchecked();
              }
              bitField0_ |= 0x00000004;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is rewrapped as an InvalidProtocolBufferException, so the
        // constructor throws only that type, again with the partial message attached.
        throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }
    /**
     * Every parseFrom and parseDelimitedFrom below passes through this parser. AbstractParser's
     * parseFrom methods then check isInitialized and throw InvalidProtocolBufferException when
     * code is missing or a Charge is incomplete; parsePartialFrom skips that check.
     */
    public static Parser<SettingConfig> PARSER =
            new com.google.protobuf.AbstractParser<SettingConfig>() {
      public SettingConfig parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new SettingConfig(input, extensionRegistry);
      }
    };

    public Parser<SettingConfig> getParserForType() {
      return PARSER;
    }

    /**
     * Presence mask: 0x1 is code, 0x2 is msg and 0x4 is data. For example, 0x5 means code and data
     * were set but msg was not.
     */
    private int bitField0_;
    // required int32 code = 1;
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    
    public boolean hasCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    
    public int getCode() {
      return code_;
    }

    // optional string msg = 2;
    public static final int MSG_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. getMsg and getMsgBytes convert between the two forms
     * and store the converted form back here.
     */
    private Object msg_;
    
    public boolean hasMsg() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    
    /**
     * Bytes left here by parsing are decoded on each call until a decode succeeds. The String
     * replaces the bytes only if they are valid UTF-8, so invalid input keeps its exact bytes for
     * writeTo while every call still returns a decoded copy.
     */
    public String getMsg() {
      Object ref = msg_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          msg_ = s;
        }
        return s;
      }
    }
    
    /**
     * Encodes a stored String as UTF-8 once and keeps the bytes, so that getSerializedSize and
     * writeTo do not encode it again.
     */
    public com.google.protobuf.ByteString getMsgBytes() {
      Object ref = msg_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        msg_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional .PbCustomPay.Data data = 3;
    public static final int DATA_FIELD_NUMBER = 3;
    /**
     * Never null: initFields sets it to Data's default instance, so getData returns an empty Data
     * instead of null when field 3 was absent.
     */
    private Data data_;
    
    public boolean hasData() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    
    public Data getData() {
      return data_;
    }

    /**
     * Sets zero for code and non-null empty values for msg and data. It runs before parsing and
     * once for the default instance.
     */
    private void initFields() {
      code_ = 0;
      msg_ = "";
      data_ = Data.getDefaultInstance();
    }
    /**
     * Requires code. data is checked only when its bit is set, and then each Charge inside it must
     * have all four of its fields. Example: code is set and data holds one Charge without
     * updateTime, so the result is false and the answer is cached.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasCode()) {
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

    /**
     * Fields are written in field-number order and only when their bit is set, so a code of 0 that
     * was set explicitly is still written.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // The result is unused here; the call fills the memoized size before any bytes are written.
      getSerializedSize();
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
     * Adds tag bytes plus payload bytes for each field that is present. Example: code 1 and msg
     * "ok" give 2 bytes for code (tag and value) plus 4 for msg (tag, length and two characters),
     * for a total of 6.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getMsgBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, data_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Passes Java serialization's replacement object on from the superclass unchanged.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static SettingConfig parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SettingConfig parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SettingConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SettingConfig parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SettingConfig parseFrom(java.io.InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static SettingConfig parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length and then exactly that many bytes, so several messages can be read in
     * turn from one stream.
     */
    public static SettingConfig parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static SettingConfig parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static SettingConfig parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static SettingConfig parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static SettingConfigBuilder newBuilder() { return SettingConfigBuilder.newBuilderInstance(); }
    public SettingConfigBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from an empty builder and merges the prototype in, so edits made through the builder
     * never change the prototype.
     */
    public static SettingConfigBuilder newBuilder(SettingConfig prototype) {
      return newBuilder().mergeSettingConfig(prototype);
    }
    public SettingConfigBuilder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code PbCustomPay.SettingConfig}
     */
    public static final class SettingConfigBuilder extends
        GeneratedMessageLite.Builder
       implements SettingConfigOrBuilder {
      // Construct using PbCustomPay.SettingConfig.newBuilder()
      private SettingConfigBuilder() {
        // The hook is empty, so a new builder keeps the field initializers: code 0, msg "", data
        // set to Data's default, and no bits set.
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
      }

      private static SettingConfigBuilder newBuilderInstance() {
        return new SettingConfigBuilder();
      }

      /**
       * Resets each field to the value that initFields gives the message and clears its bit, so
       * every has method returns false afterwards.
       */
      @Override
      public SettingConfigBuilder clear() {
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
       * Takes a snapshot through buildUnchecked, so a builder that lacks code can still be cloned,
       * and then merges the snapshot into a new builder.
       */
      @Override
      public SettingConfigBuilder clone() {
        return newBuilderInstance().mergeSettingConfig(buildUnchecked());
      }

      @Override
      public SettingConfig getDefaultInstanceForType() {
        return SettingConfig.getDefaultInstance();
      }

      /**
       * Uses the same bit layout as the message: 0x1 is code, 0x2 is msg and 0x4 is data.
       */
      private int bitField0_;

      // required int32 code = 1;
      private int code_ ;
      public boolean hasCode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getCode() {
        return code_;
      }
      /**
       * Sets the value and its bit together. Any int, 0 included, counts as present.
       */
      public SettingConfigBuilder setCode(int value) {
        bitField0_ |= 0x00000001;
        code_ = value;
        
        return this;
      }
      /**
       * Clears the bit as well as the value, so buildChecked fails until setCode is called again.
       */
      public SettingConfigBuilder clearCode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        code_ = 0;
        
        return this;
      }

      // optional string msg = 2;
      private Object msg_ = "";
      public boolean hasMsg() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Stores the decoded String whether or not the bytes were valid UTF-8. Bytes set through
       * setMsgBytes are therefore replaced by their decoded form after the first call.
       */
      public String getMsg() {
        Object ref = msg_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          msg_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public com.google.protobuf.ByteString getMsgBytes() {
        Object ref = msg_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          msg_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * Rejects null before touching any state, so a failed call leaves the builder unchanged.
       */
      public SettingConfigBuilder setMsg(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        msg_ = value;
        
        return this;
      }
      public SettingConfigBuilder clearMsg() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Restores the default instance's value, which is the empty string set by its initFields.
        msg_ = getDefaultInstance().getMsg();
        
        return this;
      }
      /**
       * Stores the bytes without a UTF-8 check; they are decoded later if getMsg is called.
       */
      public SettingConfigBuilder setMsgBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        msg_ = value;
        
        return this;
      }

      // optional .PbCustomPay.Data data = 3;
      private Data data_ = Data.getDefaultInstance();
      public boolean hasData() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public Data getData() {
        return data_;
      }
      /**
       * Replaces any earlier data entirely; use mergeData to join two lists of charges.
       */
      public SettingConfigBuilder setData(Data value) {
        if (value == null) {
    throw new NullPointerException();
  }
  data_ = value;
        
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * Builds the given builder with buildChecked, so this throws if any of its charges lacks a
       * required field. The builder passed in can still be used afterwards.
       */
      public SettingConfigBuilder setData(
          Data.DataBuilder builderForValue) {
        data_ = builderForValue.buildChecked();
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * If data is already set and is not the shared default, the two are combined through a Data
       * builder, which appends value's charges after the existing ones; otherwise value is taken
       * as it is. Example: an existing list of two charges merged with one charge gives three, in
       * that order.
       */
      public SettingConfigBuilder mergeData(Data value) {
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            data_ != Data.getDefaultInstance()) {
          data_ =
            Data.newBuilder(data_).mergeData(value).buildUnchecked();
        } else {
          data_ = value;
        }
        
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * Restores the shared empty Data and clears bit 0x4, so hasData returns false.
       */
      public SettingConfigBuilder clearData() {
        data_ = Data.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        
        return this;
      }

      /**
       * Returns the MessageLite type required by the superclass. buildChecked gives the same
       * result typed as SettingConfig.
       */
      @Override
      public com.google.protobuf.MessageLite build() {
        return buildChecked();
      }

      @Override
      public com.google.protobuf.MessageLite buildPartial() {
        return buildUnchecked();
      }

      /**
       * Casts without checking, so passing any other message type throws ClassCastException.
       */
      @Override
      public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeSettingConfig((SettingConfig)other);
      }

      /**
       * Throws the exception from newUninitializedMessageException when code is missing or any
       * Charge in a present data is incomplete.
       */
      public SettingConfig buildChecked() {
        SettingConfig result = buildUnchecked();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value, set or not, but rebuilds the mask bit by bit, so only bits 0x1, 0x2
       * and 0x4 can reach the result. msg_ and data_ are shared by reference; the builder's
       * setters replace these references instead of changing the objects, so later builder edits
       * do not reach the result.
       */
      public SettingConfig buildUnchecked() {
        SettingConfig result = new SettingConfig(this);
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
       * Each field set in other overwrites this builder's value, except data, which is merged;
       * fields not set in other leave this builder unchanged. msg_ is copied in whichever form
       * other holds, String or ByteString.
       */
      public SettingConfigBuilder mergeSettingConfig(SettingConfig other) {
        if (other == SettingConfig.getDefaultInstance()) return this;
        if (other.hasCode()) {
          setCode(other.getCode());
        }
        if (other.hasMsg()) {
          bitField0_ |= 0x00000002;
          msg_ = other.msg_;
          
        }
        if (other.hasData()) {
          mergeData(other.getData());
        }
        return this;
      }

      /**
       * Applies the same rules as the message's check but does not cache the answer, because the
       * builder's fields can still change.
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
       * Parses through parsePartialFrom, which skips the required-field check, and then merges the
       * result. On a parse error the finally block still merges the fields read before the
       * failure, and then the exception propagates.
       */
      public SettingConfigBuilder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        SettingConfig parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (SettingConfig) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeSettingConfig(parsedMessage);
          }
        }
        return this;
      }
    }

    static {
      // Created with the constructor that skips initFields and then given its defaults; initFields
      // reads Data.getDefaultInstance, so Data's static block runs first.
      defaultInstance = new SettingConfig(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Holds the charge list, field 1. It has no required fields of its own, so it is initialized
   * exactly when every Charge in it is.
   */
  public static final class Data extends GeneratedMessageLite
          implements DataOrBuilder {

    private static final long serialVersionUID = 0L;

    private Data(Builder builder) {
      super(builder);
    }
    private Data(boolean noInit) {
    }

    private static final Data defaultInstance;
    public static Data getDefaultInstance() {
      return defaultInstance;
    }

    public Data getDefaultInstanceForType() {
      return defaultInstance;
    }

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private Data(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Bit 0x1 records that this parse has replaced the shared empty list with a new ArrayList.
      // It is a local variable because a repeated field keeps no presence bit in the message.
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
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1, length-delimited (1 << 3 | 2). Each occurrence appends one Charge
            // in input order, and the first one swaps the empty list for an ArrayList.
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                charge_ = new ArrayList<Charge>();
                mutable_bitField0_ |= 0x00000001;
              }
              charge_.add(input.readMessage(Charge.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Whether parsing ends normally or with an exception, a list created by this parse is
        // wrapped as read-only. Neither the finished message nor the partial one attached to an
        // exception can then be changed through getChargeList.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          charge_ = Collections.unmodifiableList(charge_);
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<Data> PARSER =
            new com.google.protobuf.AbstractParser<Data>() {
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

    // repeated .PbCustomPay.Charge charge = 1;
    public static final int CHARGE_FIELD_NUMBER = 1;
    /**
     * Always read-only: either the empty list from initFields, the list wrapped after parsing, or
     * the list that a builder wrapped in buildUnchecked.
     */
    private List<Charge> charge_;
    
    public List<Charge> getChargeList() {
      return charge_;
    }
    /**
     * Returns the same list under the read interface's element type.
     */
    public List<? extends ChargeOrBuilder> 
        getChargeOrBuilderList() {
      return charge_;
    }
    public int getChargeCount() {
      return charge_.size();
    }
    /**
     * Throws IndexOutOfBoundsException for any index outside 0 to getChargeCount() - 1.
     */
    public Charge getCharge(int index) {
      return charge_.get(index);
    }
    public ChargeOrBuilder getChargeOrBuilder(
        int index) {
      return charge_.get(index);
    }

    private void initFields() {
      charge_ = Collections.emptyList();
    }
    /**
     * An empty list gives true. Otherwise the first Charge with a missing field makes the result
     * false, and the answer is cached either way.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      for (int i = 0; i < getChargeCount(); i++) {
        if (!getCharge(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes each charge as a separate field-1 entry with its own length prefix, in list order. An
     * empty list writes nothing at all.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      for (int i = 0; i < charge_.size(); i++) {
        output.writeMessage(1, charge_.get(i));
      }
    }

    /**
     * Each entry costs one tag byte, a length varint and the Charge's own size. Example: two
     * charges of 8 bytes each give 2 × (1 + 1 + 8) = 20.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < charge_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, charge_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static Data parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Data parseFrom(
        com.google.protobuf.ByteString data,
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
    public static Data parseFrom(java.io.InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Data parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static Data parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Data parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Data parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Data parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static DataBuilder newBuilder() { return DataBuilder.newBuilderInstance(); }
    public DataBuilder newBuilderForType() { return newBuilder(); }
    /**
     * mergeData lets the empty builder take over the prototype's read-only list without copying
     * it; the first edit copies it.
     */
    public static DataBuilder newBuilder(Data prototype) {
      return newBuilder().mergeData(prototype);
    }
    public DataBuilder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code PbCustomPay.Data}
     */
    public static final class DataBuilder extends
        GeneratedMessageLite.Builder
       implements DataOrBuilder {
      // Construct using PbCustomPay.Data.newBuilder()
      private DataBuilder() {
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
      }

      private static DataBuilder newBuilderInstance() {
        return new DataBuilder();
      }

      /**
       * Goes back to the shared empty list and clears bit 0x1, so the next edit creates a new
       * list.
       */
      @Override
      public DataBuilder clear() {
        super.clear();
        charge_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * buildUnchecked wraps this builder's list and gives it up. Afterwards both the clone and
       * this builder copy the list before their next edit, so neither sees the other's changes.
       */
      @Override
      public DataBuilder clone() {
        return newBuilderInstance().mergeData(buildUnchecked());
      }

      @Override
      public Data getDefaultInstanceForType() {
        return Data.getDefaultInstance();
      }

      /**
       * Bit 0x1 means charge_ is an ArrayList that this builder owns and may change in place. When
       * the bit is clear, charge_ may be shared with a message or be the empty list, so it must be
       * copied before any change.
       */
      private int bitField0_;

      // repeated .PbCustomPay.Charge charge = 1;
      private List<Charge> charge_ =
        Collections.emptyList();
      /**
       * Copy-on-write: copies the current elements into a new ArrayList only for the first edit
       * after a build, merge or clear. Example: after a build with two charges, addCharge copies
       * those two and adds a third, while the built message still holds two.
       */
      private void ensureChargeIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          charge_ = new ArrayList<Charge>(charge_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Wraps the list in a read-only view, so callers cannot edit the builder through it.
       */
      public List<Charge> getChargeList() {
        return Collections.unmodifiableList(charge_);
      }
      public int getChargeCount() {
        return charge_.size();
      }
      public Charge getCharge(int index) {
        return charge_.get(index);
      }
      /**
       * Rejects null before the list is copied. An index outside the current list throws
       * IndexOutOfBoundsException after the copy has been made.
       */
      public DataBuilder setCharge(
          int index, Charge value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureChargeIsMutable();
        charge_.set(index, value);
        
        return this;
      }
      /**
       * The given builder is built with buildChecked, so a Charge missing any of its four required
       * fields throws here instead of being stored.
       */
      public DataBuilder setCharge(
          int index, Charge.ChargeBuilder builderForValue) {
        ensureChargeIsMutable();
        charge_.set(index, builderForValue.buildChecked());
        
        return this;
      }
      /**
       * Rejects null, then appends the value to the owned list.
       */
      public DataBuilder addCharge(Charge value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureChargeIsMutable();
        charge_.add(value);
        
        return this;
      }
      /**
       * Inserts at index and shifts the later entries right. An index equal to getChargeCount()
       * appends to the end.
       */
      public DataBuilder addCharge(
          int index, Charge value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureChargeIsMutable();
        charge_.add(index, value);
        
        return this;
      }
      public DataBuilder addCharge(
          Charge.ChargeBuilder builderForValue) {
        ensureChargeIsMutable();
        charge_.add(builderForValue.buildChecked());
        
        return this;
      }
      public DataBuilder addCharge(
          int index, Charge.ChargeBuilder builderForValue) {
        ensureChargeIsMutable();
        charge_.add(index, builderForValue.buildChecked());
        
        return this;
      }
      /**
       * Appends the values in iteration order after the existing entries in the owned list.
       */
      public DataBuilder addAllCharge(
          Iterable<? extends Charge> values) {
        ensureChargeIsMutable();
        GeneratedMessageLite.Builder.addAll(
            values, charge_);
        
        return this;
      }
      /**
       * Goes back to the shared empty list and clears ownership, so the next edit creates a new
       * list.
       */
      public DataBuilder clearCharge() {
        charge_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        
        return this;
      }
      /**
       * Shifts the later entries left. An index out of range throws after the list has been
       * copied.
       */
      public DataBuilder removeCharge(int index) {
        ensureChargeIsMutable();
        charge_.remove(index);
        
        return this;
      }

      /**
       * Returns the MessageLite type required by the superclass; buildChecked returns Data
       * directly.
       */
      @Override
      public com.google.protobuf.MessageLite build() {
        return buildChecked();
      }

      @Override
      public com.google.protobuf.MessageLite buildPartial() {
        return buildUnchecked();
      }

      @Override
      public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeData((Data)other);
      }

      /**
       * Throws when any Charge lacks one of its four fields. An empty list always passes.
       */
      public Data buildChecked() {
        Data result = buildUnchecked();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Wraps the list as read-only and hands the list itself to the message, then clears the
       * ownership bit. The next edit therefore copies the list instead of changing the one the
       * message now holds.
       */
      public Data buildUnchecked() {
        Data result = new Data(this);
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          charge_ = Collections.unmodifiableList(charge_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.charge_ = charge_;
        return result;
      }

      /**
       * If this builder's list is empty, it takes over other's read-only list and marks it as not
       * owned; otherwise other's charges are appended after the current ones. Duplicates are kept,
       * and entries are never matched by id.
       */
      public DataBuilder mergeData(Data other) {
        if (other == Data.getDefaultInstance()) return this;
        if (!other.charge_.isEmpty()) {
          if (charge_.isEmpty()) {
            charge_ = other.charge_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureChargeIsMutable();
            charge_.addAll(other.charge_);
          }
          
        }
        return this;
      }

      /**
       * Checks every Charge on each call without caching, because the list can still change.
       */
      public final boolean isInitialized() {
        for (int i = 0; i < getChargeCount(); i++) {
          if (!getCharge(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      /**
       * Merges whatever was parsed, even when parsing fails partway, before the exception
       * propagates.
       */
      public DataBuilder mergeFrom(
          com.google.protobuf.CodedInputStream input,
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
    }

    static {
      // Created without initFields and then given the shared empty list as its charges.
      defaultInstance = new Data(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Has four required numeric fields. A Charge is initialized only when all four presence bits are
   * set, whatever the values are.
   */
  public static final class Charge extends GeneratedMessageLite
          implements ChargeOrBuilder {

    private static final long serialVersionUID = 0L;

    private Charge(Builder builder) {
      super(builder);
    }
    private Charge(boolean noInit) {
    }

    private static final Charge defaultInstance;
    public static Charge getDefaultInstance() {
      return defaultInstance;
    }

    public Charge getDefaultInstanceForType() {
      return defaultInstance;
    }

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private Charge(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
            // Tags 8, 16, 24 and 32 are fields 1 to 4 as varints ((n << 3) | 0). If a tag repeats,
            // the later value overwrites the earlier one.
            case 8: {
              bitField0_ |= 0x00000001;
              id_ = input.readInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              amount_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              createTime_ = input.readInt64();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              updateTime_ = input.readInt64();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }
    public static Parser<Charge> PARSER =
            new com.google.protobuf.AbstractParser<Charge>() {
      public Charge parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Charge(input, extensionRegistry);
      }
    };

    public Parser<Charge> getParserForType() {
      return PARSER;
    }

    /**
     * Presence mask: 0x1 is id, 0x2 is amount, 0x4 is createTime and 0x8 is updateTime. A complete
     * Charge has the mask 0xF.
     */
    private int bitField0_;
    // required int64 id = 1;
    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    
    public long getId() {
      return id_;
    }

    // required int32 amount = 2;
    public static final int AMOUNT_FIELD_NUMBER = 2;
    private int amount_;
    
    public boolean hasAmount() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    
    public int getAmount() {
      return amount_;
    }

    // required int64 createTime = 3;
    public static final int CREATETIME_FIELD_NUMBER = 3;
    private long createTime_;
    
    public boolean hasCreateTime() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    
    public long getCreateTime() {
      return createTime_;
    }

    // required int64 updateTime = 4;
    public static final int UPDATETIME_FIELD_NUMBER = 4;
    private long updateTime_;
    
    public boolean hasUpdateTime() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    
    public long getUpdateTime() {
      return updateTime_;
    }

    private void initFields() {
      id_ = 0L;
      amount_ = 0;
      createTime_ = 0L;
      updateTime_ = 0L;
    }
    /**
     * Checks the fields in order and stops at the first missing bit. Example: mask 0x7, with
     * updateTime never set, gives false, and buildChecked or parseFrom then throws.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasAmount()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasCreateTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUpdateTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes only the fields whose bit is set, so explicit zero values are still written.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, amount_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, createTime_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt64(4, updateTime_);
      }
    }

    /**
     * Example: id 5, amount 100 and both times 0, all set, costs one tag byte plus one varint byte
     * per field, for 8 in total. A negative amount is sign-extended to 64 bits and takes ten value
     * bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, amount_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(3, createTime_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(4, updateTime_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static Charge parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Charge parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Charge parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Charge parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Charge parseFrom(java.io.InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Charge parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static Charge parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Charge parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Charge parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Charge parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static ChargeBuilder newBuilder() { return ChargeBuilder.newBuilderInstance(); }
    public ChargeBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Copies each field of the prototype that is set, together with its bit, into a new builder.
     */
    public static ChargeBuilder newBuilder(Charge prototype) {
      return newBuilder().mergeCharge(prototype);
    }
    public ChargeBuilder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code PbCustomPay.Charge}
     */
    public static final class ChargeBuilder extends
        GeneratedMessageLite.Builder
       implements ChargeOrBuilder {
      // Construct using PbCustomPay.Charge.newBuilder()
      private ChargeBuilder() {
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
      }

      private static ChargeBuilder newBuilderInstance() {
        return new ChargeBuilder();
      }

      /**
       * Zeroes every field and clears all four bits, so buildChecked fails until each field is set
       * again.
       */
      @Override
      public ChargeBuilder clear() {
        super.clear();
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        amount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        createTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        updateTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      /**
       * Takes a snapshot through buildUnchecked, so an incomplete builder can still be cloned.
       */
      @Override
      public ChargeBuilder clone() {
        return newBuilderInstance().mergeCharge(buildUnchecked());
      }

      @Override
      public Charge getDefaultInstanceForType() {
        return Charge.getDefaultInstance();
      }

      /**
       * Uses the same bit layout as the message: 0x1 is id, 0x2 is amount, 0x4 is createTime and
       * 0x8 is updateTime.
       */
      private int bitField0_;

      // required int64 id = 1;
      private long id_ ;
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getId() {
        return id_;
      }
      /**
       * Sets the bit together with the value, so an id of 0 still counts as present.
       */
      public ChargeBuilder setId(long value) {
        bitField0_ |= 0x00000001;
        id_ = value;
        
        return this;
      }
      /**
       * Clears the bit as well as the value, which makes the builder incomplete again.
       */
      public ChargeBuilder clearId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0L;
        
        return this;
      }

      // required int32 amount = 2;
      private int amount_ ;
      public boolean hasAmount() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getAmount() {
        return amount_;
      }
      public ChargeBuilder setAmount(int value) {
        bitField0_ |= 0x00000002;
        amount_ = value;
        
        return this;
      }
      public ChargeBuilder clearAmount() {
        bitField0_ = (bitField0_ & ~0x00000002);
        amount_ = 0;
        
        return this;
      }

      // required int64 createTime = 3;
      private long createTime_ ;
      public boolean hasCreateTime() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public long getCreateTime() {
        return createTime_;
      }
      public ChargeBuilder setCreateTime(long value) {
        bitField0_ |= 0x00000004;
        createTime_ = value;
        
        return this;
      }
      public ChargeBuilder clearCreateTime() {
        bitField0_ = (bitField0_ & ~0x00000004);
        createTime_ = 0L;
        
        return this;
      }

      // required int64 updateTime = 4;
      private long updateTime_ ;
      public boolean hasUpdateTime() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public long getUpdateTime() {
        return updateTime_;
      }
      public ChargeBuilder setUpdateTime(long value) {
        bitField0_ |= 0x00000008;
        updateTime_ = value;
        
        return this;
      }
      public ChargeBuilder clearUpdateTime() {
        bitField0_ = (bitField0_ & ~0x00000008);
        updateTime_ = 0L;
        
        return this;
      }

      @Override
      public com.google.protobuf.MessageLite build() {
        return buildChecked();
      }

      @Override
      public com.google.protobuf.MessageLite buildPartial() {
        return buildUnchecked();
      }

      @Override
      public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeCharge((Charge)other);
      }

      /**
       * Throws if any of the four bits is missing from the result.
       */
      public Charge buildChecked() {
        Charge result = buildUnchecked();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies all four values but only the bits that were set, so an unset field reaches the
       * message as 0 with has returning false.
       */
      public Charge buildUnchecked() {
        Charge result = new Charge(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.amount_ = amount_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.createTime_ = createTime_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.updateTime_ = updateTime_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Each field set in other overwrites this builder's value through its setter, which also
       * sets the bit. Fields not set in other are left unchanged.
       */
      public ChargeBuilder mergeCharge(Charge other) {
        if (other == Charge.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasAmount()) {
          setAmount(other.getAmount());
        }
        if (other.hasCreateTime()) {
          setCreateTime(other.getCreateTime());
        }
        if (other.hasUpdateTime()) {
          setUpdateTime(other.getUpdateTime());
        }
        return this;
      }

      /**
       * Applies the message's four checks without caching, because the builder can still change.
       */
      public final boolean isInitialized() {
        if (!hasId()) {
          
          return false;
        }
        if (!hasAmount()) {
          
          return false;
        }
        if (!hasCreateTime()) {
          
          return false;
        }
        if (!hasUpdateTime()) {
          
          return false;
        }
        return true;
      }

      /**
       * Merges the fields read before a parse failure and then rethrows.
       */
      public ChargeBuilder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Charge parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Charge) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeCharge(parsedMessage);
          }
        }
        return this;
      }
    }

    static {
      // Created without initFields, then zeroed with no bits set.
      defaultInstance = new Charge(true);
      defaultInstance.initFields();
    }
  }


  /**
   * Read-only view shared by SettingConfig and its builder, so code that only reads can accept
   * either one.
   */
  public interface SettingConfigOrBuilder extends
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
    com.google.protobuf.ByteString
            getMsgBytes();

    // optional .PbCustomPay.Data data = 3;
    /**
     * <code>optional .PbCustomPay.Data data = 3;</code>
     */
    boolean hasData();
    /**
     * <code>optional .PbCustomPay.Data data = 3;</code>
     */
    Data getData();
  }
  /**
   * Read-only view of the charge list, shared by Data and its builder.
   */
  public interface DataOrBuilder extends
                                         MessageLiteOrBuilder {
  
    // repeated .PbCustomPay.Charge charge = 1;
    /**
     * <code>repeated .PbCustomPay.Charge charge = 1;</code>
     */
    List<Charge> 
        getChargeList();
    /**
     * <code>repeated .PbCustomPay.Charge charge = 1;</code>
     */
    Charge getCharge(int index);
    /**
     * <code>repeated .PbCustomPay.Charge charge = 1;</code>
     */
    int getChargeCount();
  }
  /**
   * Read-only view of a Charge's four fields, shared by Charge and its builder.
   */
  public interface ChargeOrBuilder extends
                                           MessageLiteOrBuilder {
  
    // required int64 id = 1;
    /**
     * <code>required int64 id = 1;</code>
     */
    boolean hasId();
    /**
     * <code>required int64 id = 1;</code>
     */
    long getId();

    // required int32 amount = 2;
    /**
     * <code>required int32 amount = 2;</code>
     */
    boolean hasAmount();
    /**
     * <code>required int32 amount = 2;</code>
     */
    int getAmount();

    // required int64 createTime = 3;
    /**
     * <code>required int64 createTime = 3;</code>
     */
    boolean hasCreateTime();
    /**
     * <code>required int64 createTime = 3;</code>
     */
    long getCreateTime();

    // required int64 updateTime = 4;
    /**
     * <code>required int64 updateTime = 4;</code>
     */
    boolean hasUpdateTime();
    /**
     * <code>required int64 updateTime = 4;</code>
     */
    long getUpdateTime();
  }
}
