/*
 * Defines a lite protocol buffer message, BoolResult, with one required bool in field 1, plus its
 * builder and parser. A message comes either from Builder, which sets fields and copies them in
 * buildPartial, or from PARSER, which reads tags in the private stream constructor. Presence is
 * tracked in bit 0 of bitField0_, apart from the value, so an unset field reads false while
 * hasResult is false. The serialized size and the initialized check are each computed once and
 * cached on the message.
 */
package com.heytap.yoli.network.pb;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class PbBoolResult {
  private PbBoolResult() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public interface BoolResultOrBuilder
      extends MessageLiteOrBuilder {

    boolean hasResult();
    boolean getResult();
  }
  public static final class BoolResult extends
      com.google.protobuf.GeneratedMessageLite
      implements BoolResultOrBuilder {
    private BoolResult(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    /**
     * Used only for the default instance, leaving the fields for initFields to set.
     */
    private BoolResult(boolean noInit) {}

    /**
     * Shared empty message with result false and no presence bit. Builder.mergeFrom treats it as
     * having nothing to copy.
     */
    private static final BoolResult defaultInstance;
    public static BoolResult getDefaultInstance() {
      return defaultInstance;
    }

    public BoolResult getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Bit 0 (0x1) is set only when result was explicitly set or read from the stream.
     */
    private int bitField0_;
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
     * -1 means not yet computed, 0 false, 1 true. Since the message has no setters, the first
     * answer stands.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // Result is required, so a message without it is not initialized, and build() throws for it.
      if (!hasResult()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Computes and caches the size before writing; the return value is not used here.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBool(1, result_);
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // An absent field adds nothing, so the default instance has size 0. A set field costs one
      // tag byte plus one value byte, 2 in all, whether true or false.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(1, result_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static BoolResult parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static BoolResult parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BoolResult parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static BoolResult parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BoolResult parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static BoolResult parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static BoolResult parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static BoolResult parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static BoolResult parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static BoolResult parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(BoolResult prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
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
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        // Copies the current state through a fresh partial build. buildPartial always makes a new
        // message, so the default-instance check in mergeFrom never skips it.
        return create().mergeFrom(buildPartial());
      }

      public BoolResult getDefaultInstanceForType() {
        return BoolResult.getDefaultInstance();
      }

      /**
       * Throws if result was never set; buildPartial does no such check.
       */
      public BoolResult build() {
        BoolResult result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public BoolResult buildPartial() {
        BoolResult result = new BoolResult(this);
        // Only the presence bit is carried over as a flag. The value is copied even when unset, in
        // which case it is false.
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
        // Identity check: merging the shared default instance is a no-op.
        if (other == BoolResult.getDefaultInstance()) return this;
        if (other.hasResult()) {
          setResult(other.getResult());
        }
        return this;
      }

      public final boolean isInitialized() {
        if (!hasResult()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        BoolResult parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The partly read message is rethrown with the exception, but the finally block first
          // merges it. Fields read before the error therefore stay in this builder.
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
       * Setting false still marks the field present, unlike clearResult.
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
    static {
      // Built once at class load. initFields sets result to false without touching the presence
      // bit.
      defaultInstance = new BoolResult(true);
      defaultInstance.initFields();
    }
    public static Parser<BoolResult> PARSER =
        new com.google.protobuf.AbstractParser<BoolResult>() {
      public BoolResult parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new BoolResult(input, extensionRegistry);
      }
    };
    public Parser<BoolResult> getParserForType() {
      return PARSER;
    }

    private BoolResult(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left three bits, ORed with the wire type: field 1 as
          // a varint gives (1 << 3) | 0 = 8. A tag of 0 means end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unknown fields are skipped. A false return, as at an end-group tag, ends the loop.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              // If field 1 appears more than once, each read overwrites the value, so the last one
              // wins.
              result_ = input.readBool();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Errors carry this partly filled message, so Builder.mergeFrom can keep the fields read
        // so far. Plain I/O errors are wrapped the same way below.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

  }

}
