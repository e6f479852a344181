/*
 * Defines a lite protocol buffer message with one boolean field, result (field number 1), whose
 * presence is tracked separately from its value. A BoolResult is created in one of two ways.
 * PARSER reads tags in a loop, or a Builder records whether result was set in bit 0 of its own
 * bitField0_ and copies that bit into the message in buildPartial. isInitialized treats result as
 * required: a message or builder without it reports false, and build() throws in that case. The
 * message caches its serialized size and its initialized check. This works because a message never
 * changes after construction.
 */
package com.heytap.yoli.youth_mode.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class PbBoolResult {

  /**
   * Only a holder for the nested types; it is never instantiated.
   */
  private PbBoolResult() { }
  /**
   * No extensions are declared, so this registers nothing.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public interface BoolResultOrBuilder extends MessageLiteOrBuilder {

    boolean hasResult();

    boolean getResult();
  }

  public static final class BoolResult extends GeneratedMessageLite implements BoolResultOrBuilder {

    private BoolResult(GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    /**
     * Used only for the default instance; it skips builder setup and leaves fields at Java
     * defaults until initFields runs.
     */
    private BoolResult(boolean noInit) {

    }

    public static BoolResult getDefaultInstance() {
      return defaultInstance;
    }

    /**
     * The default instance has no presence bit set, so hasResult is false and it does not count as
     * initialized.
     */
    private static final BoolResult defaultInstance = new BoolResult(true);
    static {
      defaultInstance.initFields();
    }
    /**
     * Bit 0 records whether result was present; result_ alone cannot tell an explicit false from
     * an absent field.
     */
    private int bitField0_;

    public BoolResult getDefaultInstanceForType() {
      return defaultInstance;
    }

    private BoolResult(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      boolean done = false;
      try {
        while (!done) {
          // readTag returns 0 at end of input, which ends the loop. Tag 8 is field 1 with varint
          // wire type: (1 << 3) | 0 = 8.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unknown fields are skipped. parseUnknownField returns false on an end-group tag,
              // and that also stops parsing.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              result_ = input.readBool();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message is attached so callers such as Builder.mergeFrom can keep the
        // fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O errors are wrapped, so this constructor reports every failure as
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }
    /**
     * Every parseFrom and parseDelimitedFrom overload delegates here. parsePartialFrom skips the
     * required check, while AbstractParser's parseFrom variants apply it and throw when result is
     * missing.
     */
    public static Parser<BoolResult> PARSER =
        new AbstractParser<BoolResult>() {
          public BoolResult parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return new BoolResult(input, extensionRegistry);
          }
        };

    @Override
    public Parser<BoolResult> getParserForType() {
      return PARSER;
    }

    public static final int RESULT_FIELD_NUMBER = 1;
    private boolean result_;

    public boolean hasResult() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public boolean getResult() {
      return result_;
    }

    private void initFields() {
      result_ = false;
    }

    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }

      // result acts as a required field. A message without it is reported uninitialized, so
      // build() and the checked parse methods reject it.
      if (!hasResult()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      // Computing the size first fills the size cache. Field 1 is written only when its presence
      // bit is set.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBool(1, result_);
      }
    }

    /**
     * -1 marks the size as not yet computed. A message with result set computes 2 (one tag byte
     * plus one bool byte), and one without it computes 0.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int cachedSize = memoizedSerializedSize;
      if (cachedSize != -1) {
        return cachedSize;
      }

      int size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.computeBoolSize(1, result_);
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

    public static BoolResult parseFrom(
      ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static BoolResult parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BoolResult parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static BoolResult parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BoolResult parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static BoolResult parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * The delimited forms first read a varint length prefix, then read that many bytes as the
     * message.
     */
    public static BoolResult parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static BoolResult parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static BoolResult parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static BoolResult parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields the prototype has set, through mergeFrom.
     */
    public static Builder newBuilder(BoolResult prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * The mutable counterpart of the message. Its own bitField0_ and result_ are copied into a new
     * message in buildPartial.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          BoolResult, Builder>
        implements BoolResultOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        result_ = false;
        // Clearing the bit makes hasResult false again, so build() fails until setResult is
        // called.
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        // Builds a partial message and merges it into a fresh builder, so the presence of result
        // carries over to the clone.
        return create().mergeFrom(buildPartial());
      }

      public BoolResult getDefaultInstanceForType() {
        return BoolResult.getDefaultInstance();
      }

      public BoolResult build() {
        BoolResult result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Unlike build(), this skips the required check and can produce a message without result.
       * With only one field, the bit maps across one to one.
       */
      public BoolResult buildPartial() {
        BoolResult result = new BoolResult(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.result_ = result_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(BoolResult other) {
        // Merging the default instance changes nothing. Otherwise only a set result overwrites
        // this builder, so merging a message without result keeps the earlier value.
        if (other == BoolResult.getDefaultInstance()) return this;
        if (other.hasResult()) {
          setResult(other.getResult());
        }
        return this;
      }

      @Override
      public final boolean isInitialized() {
        if (!hasResult()) {

          return false;
        }
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        BoolResult parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error, the fields read so far are still merged in the finally block before
          // the exception propagates.
          parsedMessage = (BoolResult) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private boolean result_ ;

      public boolean hasResult() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      public boolean getResult() {
        return result_;
      }

      /**
       * Setting false still marks the field present, so hasResult becomes true and build()
       * succeeds.
       */
      public Builder setResult(boolean value) {
        bitField0_ |= 0x00000001;
        result_ = value;

        return this;
      }

      public Builder clearResult() {
        bitField0_ = (bitField0_ & ~0x00000001);
        result_ = false;

        return this;
      }

      private void maybeForceBuilderInitialization() {
      }

    }

  }
}
