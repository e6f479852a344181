/*
 * Defines protobuf-lite message types for an awards configuration, each paired with a read-only
 * interface and a mutable Builder. Bytes come in through each type's PARSER, whose private
 * constructor reads tagged fields into private fields and a presence bitmask; bytes go out through
 * getSerializedSize followed by writeTo. Builders gather values through setters and mergeFrom,
 * then buildPartial copies them into a new message, and build also rejects results that lack
 * required fields. ActivityConfig nests one PlayCreditsConfig and one TaskCenterConfig, and
 * PlayCreditsConfig holds two repeated lists of TaskConfig. String fields switch lazily between
 * String and ByteString, and repeated fields are copy-on-write lists that a builder and the
 * messages it built may share.
 */
package com.heytap.mid_kit.common.network.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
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
 * Holder for the five message types. ActivityConfig embeds PlayCreditsConfig and TaskCenterConfig,
 * PlayCreditsConfig embeds repeated TaskConfig entries, and AddCreditsResult stands alone.
 */
public final class PbAwardsConfig {
  /**
   * Only the nested types are used, so the private constructor keeps the outer class from being
   * instantiated.
   */
  private PbAwardsConfig() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view that both ActivityConfig and its Builder implement, so code that only reads can
   * accept either one. Each has* method reports presence separately from the getter, and the
   * getter returns the field's default when the field is absent.
   */
  public interface ActivityConfigOrBuilder extends
      MessageLiteOrBuilder {
    boolean hasCurTime();
    int getCurTime();
    boolean hasPlayCreditsStatus();
    boolean getPlayCreditsStatus();
    boolean hasPlayCreditsConfig();
    PbAwardsConfig.PlayCreditsConfig getPlayCreditsConfig();
    boolean hasTaskCenterStatus();
    boolean getTaskCenterStatus();
    boolean hasTaskCenterConfig();
    PbAwardsConfig.TaskCenterConfig getTaskCenterConfig();
    boolean hasTransparent();
    String getTransparent();
    ByteString
        getTransparentBytes();
  }
  /**
   * Immutable message with field numbers 1 to 6. curTime and playCreditsStatus are required by
   * isInitialized. The two nested configs are optional, but when present they must themselves pass
   * isInitialized.
   */
  public static final class ActivityConfig extends
      GeneratedMessageLite implements
      ActivityConfigOrBuilder {
    /**
     * Used only by Builder.buildPartial. That method then writes every field and the presence mask
     * straight into the new instance, so nothing is initialised here.
     */
    private ActivityConfig(GeneratedMessageLite.Builder builder) {
      super(builder);

    }
    /**
     * Used only by the static block to create the default instance. Fields stay at Java defaults
     * (null references) until the static block runs initFields on it.
     */
    private ActivityConfig(boolean noInit) {  }

    /**
     * Shared singleton with every field unset. mergeFrom compares against it by identity to skip
     * merging an empty message, and mergePlayCreditsConfig-style methods use the same identity
     * test to decide between replacing and merging.
     */
    private static final ActivityConfig defaultInstance;
    public static ActivityConfig getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public ActivityConfig getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Presence mask with one bit per field in field-number order: 0x1 curTime, 0x2
     * playCreditsStatus, 0x4 playCreditsConfig, 0x8 taskCenterStatus, 0x10 taskCenterConfig, 0x20
     * transparent. For example, a message with only curTime and transparent set holds 0x21.
     */
    private int bitField0_;
    public static final int CURTIME_FIELD_NUMBER = 1;
    private int curTime_;
    /**
     * Presence is tracked apart from the value. A curTime explicitly set to 0 gives true here,
     * while an absent curTime gives false, even though getCurTime returns 0 in both cases.
     */
    public boolean hasCurTime() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getCurTime() {
      return curTime_;
    }

    public static final int PLAYCREDITSSTATUS_FIELD_NUMBER = 2;
    private boolean playCreditsStatus_;
    public boolean hasPlayCreditsStatus() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public boolean getPlayCreditsStatus() {
      return playCreditsStatus_;
    }

    public static final int PLAYCREDITSCONFIG_FIELD_NUMBER = 3;
    /**
     * Never null once initFields or the parser has run. An absent config holds PlayCreditsConfig's
     * default instance, so callers can chain getters but must use hasPlayCreditsConfig to tell
     * absence from an empty value.
     */
    private PbAwardsConfig.PlayCreditsConfig playCreditsConfig_;
    public boolean hasPlayCreditsConfig() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public PbAwardsConfig.PlayCreditsConfig getPlayCreditsConfig() {
      return playCreditsConfig_;
    }

    public static final int TASKCENTERSTATUS_FIELD_NUMBER = 4;
    private boolean taskCenterStatus_;
    public boolean hasTaskCenterStatus() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public boolean getTaskCenterStatus() {
      return taskCenterStatus_;
    }

    public static final int TASKCENTERCONFIG_FIELD_NUMBER = 5;
    private PbAwardsConfig.TaskCenterConfig taskCenterConfig_;
    public boolean hasTaskCenterConfig() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public PbAwardsConfig.TaskCenterConfig getTaskCenterConfig() {
      return taskCenterConfig_;
    }

    public static final int TRANSPARENT_FIELD_NUMBER = 6;
    /**
     * Holds either a String or a ByteString. The parser stores raw bytes, and the two accessors
     * below convert between the forms on demand and cache the result.
     */
    private java.lang.Object transparent_;
    public boolean hasTransparent() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * Decodes the stored bytes as UTF-8 and caches the String only when the bytes are valid UTF-8.
     * Invalid bytes decode with replacement characters but stay stored in their original form, so
     * getTransparentBytes and writeTo still emit exactly what was parsed.
     */
    public String getTransparent() {
      Object ref = transparent_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          transparent_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a cached String to UTF-8 once and keeps the ByteString. Later size and write calls
     * then reuse it instead of re-encoding. The field may switch back to a String on the next
     * getTransparent call.
     */
    public ByteString getTransparentBytes() {
      Object ref = transparent_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
            (String) ref);
        transparent_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Sets defaults before parsing begins and when the default instance is built. Nested fields
     * point to the nested types' default instances rather than null, which keeps getters from
     * returning null.
     */
    private void initFields() {
      curTime_ = 0;
      playCreditsStatus_ = false;
      playCreditsConfig_ = PbAwardsConfig.PlayCreditsConfig.getDefaultInstance();
      taskCenterStatus_ = false;
      taskCenterConfig_ = PbAwardsConfig.TaskCenterConfig.getDefaultInstance();
      transparent_ = "";
    }
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true. Caching
     * works because a message's fields are only assigned by its parsing constructor or by
     * buildPartial before the message is handed out.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Fails when curTime or playCreditsStatus is absent, or when a present nested config is itself
     * incomplete. taskCenterStatus and transparent are optional. For example, a message carrying
     * only curTime caches 0 and returns false.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasCurTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasPlayCreditsStatus()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (hasPlayCreditsConfig()) {
        if (!getPlayCreditsConfig().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasTaskCenterConfig()) {
        if (!getTaskCenterConfig().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Emits only present fields, in ascending field-number order, so output matches the size
     * computed by getSerializedSize. Absent fields, even with non-default values, are skipped.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computes and memoizes this message's size first; through computeMessageSize this also
      // memoizes the sizes of nested messages. The length prefixes that writeMessage writes for
      // fields 3 and 5 then reuse cached values instead of recomputing the subtree.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, curTime_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBool(2, playCreditsStatus_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, playCreditsConfig_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBool(4, taskCenterStatus_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeMessage(5, taskCenterConfig_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        // Uses the bytes accessor so a String value is encoded once and cached for any later
        // write.
        output.writeBytes(6, getTransparentBytes());
      }
    }

    /**
     * Cache for getSerializedSize, with -1 meaning not yet computed. The value stays valid because
     * fields do not change after construction; switching transparent between String and bytes
     * keeps the same encoded length.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Sums tag plus payload for each present field. For example, curTime 5 and playCreditsStatus
     * true give computeInt32Size 2 (one tag byte, one varint byte) plus computeBoolSize 2, for a
     * total of 4.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, curTime_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBoolSize(2, playCreditsStatus_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, playCreditsConfig_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBoolSize(4, taskCenterStatus_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeMessageSize(5, taskCenterConfig_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(6, getTransparentBytes());
      }
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization is routed through the superclass's replacement object rather than writing
     * these private fields directly.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Each parseFrom overload delegates to PARSER. The library's parseFrom throws
     * InvalidProtocolBufferException when a required field such as curTime is missing, unlike
     * parsePartialFrom, which accepts incomplete data.
     */
    public static PbAwardsConfig.ActivityConfig parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbAwardsConfig.ActivityConfig parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbAwardsConfig.ActivityConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbAwardsConfig.ActivityConfig parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbAwardsConfig.ActivityConfig parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PbAwardsConfig.ActivityConfig parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes as one message. This lets several
     * messages be stored back to back on one stream; the library returns null when the stream is
     * already at its end.
     */
    public static PbAwardsConfig.ActivityConfig parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static PbAwardsConfig.ActivityConfig parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static PbAwardsConfig.ActivityConfig parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PbAwardsConfig.ActivityConfig parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from an empty builder and merges the prototype into it. Because the builder's nested
     * configs begin at their default instances, mergeFrom assigns the prototype's nested messages
     * by reference rather than copying them.
     */
    public static Builder newBuilder(PbAwardsConfig.ActivityConfig prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Equivalent to newBuilder(this). Edits to the returned builder never affect this message,
     * because the builder keeps its own fields.
     */
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable counterpart of ActivityConfig. Its presence mask uses the same bit per field as the
     * message (0x1 through 0x20), so buildPartial copies bits one for one.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PbAwardsConfig.ActivityConfig, Builder> implements
        PbAwardsConfig.ActivityConfigOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field to its default and clears its presence bit. The result is
       * indistinguishable from a fresh builder, and it returns this so calls can be chained.
       */
      public Builder clear() {
        super.clear();
        curTime_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        playCreditsStatus_ = false;
        bitField0_ = (bitField0_ & ~0x00000002);
        playCreditsConfig_ = PbAwardsConfig.PlayCreditsConfig.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        taskCenterStatus_ = false;
        bitField0_ = (bitField0_ & ~0x00000008);
        taskCenterConfig_ = PbAwardsConfig.TaskCenterConfig.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000010);
        transparent_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }

      /**
       * Snapshots the current state with buildPartial and merges it into a new builder. This works
       * even when required fields are missing, and nested messages are shared by reference.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public PbAwardsConfig.ActivityConfig getDefaultInstanceForType() {
        return PbAwardsConfig.ActivityConfig.getDefaultInstance();
      }

      /**
       * Same as buildPartial, but throws an uninitialized-message exception when isInitialized on
       * the result fails. For example, a builder with only setCurTime called throws, because
       * playCreditsStatus is absent.
       */
      public PbAwardsConfig.ActivityConfig build() {
        PbAwardsConfig.ActivityConfig result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value regardless of presence and then installs a presence mask rebuilt from
       * the builder's bits. An unset field therefore carries its default value with its bit clear.
       */
      public PbAwardsConfig.ActivityConfig buildPartial() {
        PbAwardsConfig.ActivityConfig result = new PbAwardsConfig.ActivityConfig(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.curTime_ = curTime_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.playCreditsStatus_ = playCreditsStatus_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.playCreditsConfig_ = playCreditsConfig_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.taskCenterStatus_ = taskCenterStatus_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.taskCenterConfig_ = taskCenterConfig_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.transparent_ = transparent_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Present scalar fields in other overwrite this builder's values, present nested configs are
       * merged field by field, and absent fields leave existing values alone. Passing the default
       * instance returns immediately, because it has nothing present.
       */
      public Builder mergeFrom(PbAwardsConfig.ActivityConfig other) {
        if (other == PbAwardsConfig.ActivityConfig.getDefaultInstance()) return this;
        if (other.hasCurTime()) {
          setCurTime(other.getCurTime());
        }
        if (other.hasPlayCreditsStatus()) {
          setPlayCreditsStatus(other.getPlayCreditsStatus());
        }
        if (other.hasPlayCreditsConfig()) {
          mergePlayCreditsConfig(other.getPlayCreditsConfig());
        }
        if (other.hasTaskCenterStatus()) {
          setTaskCenterStatus(other.getTaskCenterStatus());
        }
        if (other.hasTaskCenterConfig()) {
          mergeTaskCenterConfig(other.getTaskCenterConfig());
        }
        if (other.hasTransparent()) {
          bitField0_ |= 0x00000020;
          // Copies the raw stored object, String or ByteString, instead of calling getTransparent.
          // This avoids decoding bytes just to copy them.
          transparent_ = other.transparent_;

        }
        return this;
      }

      /**
       * Same required-field rules as the message's isInitialized, but recomputed on every call
       * because builder fields keep changing.
       */
      public final boolean isInitialized() {
        if (!hasCurTime()) {
          
          return false;
        }
        if (!hasPlayCreditsStatus()) {
          
          return false;
        }
        if (hasPlayCreditsConfig()) {
          if (!getPlayCreditsConfig().isInitialized()) {
            
            return false;
          }
        }
        if (hasTaskCenterConfig()) {
          if (!getTaskCenterConfig().isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      /**
       * Parses without the required-field check and merges the result into this builder. If
       * parsing fails, the finally block still merges whatever was read before the error, and then
       * the exception propagates, so the builder may hold partial data.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PbAwardsConfig.ActivityConfig parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // The parsing constructor attaches its half-filled instance to the exception, which is
          // how the finally block above can merge the fields read before the failure.
          parsedMessage = (PbAwardsConfig.ActivityConfig) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder-side presence mask with the same layout as the message's mask (0x1 curTime through
       * 0x20 transparent).
       */
      private int bitField0_;

      private int curTime_ ;
      public boolean hasCurTime() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getCurTime() {
        return curTime_;
      }
      public Builder setCurTime(int value) {
        bitField0_ |= 0x00000001;
        curTime_ = value;

        return this;
      }
      public Builder clearCurTime() {
        bitField0_ = (bitField0_ & ~0x00000001);
        curTime_ = 0;

        return this;
      }

      private boolean playCreditsStatus_ ;
      public boolean hasPlayCreditsStatus() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public boolean getPlayCreditsStatus() {
        return playCreditsStatus_;
      }
      public Builder setPlayCreditsStatus(boolean value) {
        bitField0_ |= 0x00000002;
        playCreditsStatus_ = value;

        return this;
      }
      public Builder clearPlayCreditsStatus() {
        bitField0_ = (bitField0_ & ~0x00000002);
        playCreditsStatus_ = false;

        return this;
      }

      /**
       * Starts at the default instance rather than null, so getPlayCreditsConfig on a fresh
       * builder returns an empty config instead of null.
       */
      private PbAwardsConfig.PlayCreditsConfig playCreditsConfig_ = PbAwardsConfig.PlayCreditsConfig.getDefaultInstance();
      public boolean hasPlayCreditsConfig() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public PbAwardsConfig.PlayCreditsConfig getPlayCreditsConfig() {
        return playCreditsConfig_;
      }
      /**
       * Rejects null explicitly, because a null nested message would break later size and write
       * calls.
       */
      public Builder setPlayCreditsConfig(PbAwardsConfig.PlayCreditsConfig value) {
        if (value == null) {
          throw new NullPointerException();
        }
        playCreditsConfig_ = value;

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * Calls build() on the supplied builder, so it throws when that nested config lacks any of
       * its required fields.
       */
      public Builder setPlayCreditsConfig(
          PbAwardsConfig.PlayCreditsConfig.Builder builderForValue) {
        playCreditsConfig_ = builderForValue.build();

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * Merges into the existing config only when one is present and is not the default instance;
       * otherwise value replaces it outright. For example, an existing startTime merged with an
       * incoming endTime keeps both. The merge uses buildPartial, so no required-field check
       * happens here.
       */
      public Builder mergePlayCreditsConfig(PbAwardsConfig.PlayCreditsConfig value) {
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            playCreditsConfig_ != PbAwardsConfig.PlayCreditsConfig.getDefaultInstance()) {
          playCreditsConfig_ =
            PbAwardsConfig.PlayCreditsConfig.newBuilder(playCreditsConfig_).mergeFrom(value).buildPartial();
        } else {
          playCreditsConfig_ = value;
        }

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * Resets to the default instance and clears bit 0x4. hasPlayCreditsConfig then reports
       * false, while getPlayCreditsConfig still returns a non-null empty config.
       */
      public Builder clearPlayCreditsConfig() {
        playCreditsConfig_ = PbAwardsConfig.PlayCreditsConfig.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      private boolean taskCenterStatus_ ;
      public boolean hasTaskCenterStatus() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public boolean getTaskCenterStatus() {
        return taskCenterStatus_;
      }
      public Builder setTaskCenterStatus(boolean value) {
        bitField0_ |= 0x00000008;
        taskCenterStatus_ = value;

        return this;
      }
      public Builder clearTaskCenterStatus() {
        bitField0_ = (bitField0_ & ~0x00000008);
        taskCenterStatus_ = false;

        return this;
      }

      private PbAwardsConfig.TaskCenterConfig taskCenterConfig_ = PbAwardsConfig.TaskCenterConfig.getDefaultInstance();
      public boolean hasTaskCenterConfig() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public PbAwardsConfig.TaskCenterConfig getTaskCenterConfig() {
        return taskCenterConfig_;
      }
      public Builder setTaskCenterConfig(PbAwardsConfig.TaskCenterConfig value) {
        if (value == null) {
          throw new NullPointerException();
        }
        taskCenterConfig_ = value;

        bitField0_ |= 0x00000010;
        return this;
      }
      public Builder setTaskCenterConfig(
          PbAwardsConfig.TaskCenterConfig.Builder builderForValue) {
        taskCenterConfig_ = builderForValue.build();

        bitField0_ |= 0x00000010;
        return this;
      }
      public Builder mergeTaskCenterConfig(PbAwardsConfig.TaskCenterConfig value) {
        if (((bitField0_ & 0x00000010) == 0x00000010) &&
            taskCenterConfig_ != PbAwardsConfig.TaskCenterConfig.getDefaultInstance()) {
          taskCenterConfig_ =
            PbAwardsConfig.TaskCenterConfig.newBuilder(taskCenterConfig_).mergeFrom(value).buildPartial();
        } else {
          taskCenterConfig_ = value;
        }

        bitField0_ |= 0x00000010;
        return this;
      }
      public Builder clearTaskCenterConfig() {
        taskCenterConfig_ = PbAwardsConfig.TaskCenterConfig.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      /**
       * Builder copy of the String-or-ByteString field; the accessors below switch its form and
       * cache the result.
       */
      private java.lang.Object transparent_ = "";
      public boolean hasTransparent() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * Unlike the message accessor, this caches the decoded String even when the bytes are not
       * valid UTF-8. After this call, the builder stores and re-encodes the replacement-character
       * text rather than the original bytes.
       */
      public String getTransparent() {
        java.lang.Object ref = transparent_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          transparent_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getTransparentBytes() {
        java.lang.Object ref = transparent_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
              (String) ref);
          transparent_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Stores the String as given and marks the field present. It is encoded to UTF-8 only when
       * bytes are first needed.
       */
      public Builder setTransparent(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        transparent_ = value;

        return this;
      }
      /**
       * Clears bit 0x20 and restores the default instance's value, so a later buildPartial carries
       * the default text with presence off.
       */
      public Builder clearTransparent() {
        bitField0_ = (bitField0_ & ~0x00000020);
        transparent_ = getDefaultInstance().getTransparent();

        return this;
      }
      /**
       * Stores raw bytes without checking that they are UTF-8. Decoding happens only when
       * getTransparent is called.
       */
      public Builder setTransparentBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        transparent_ = value;

        return this;
      }

      private void maybeForceBuilderInitialization() {
      }
    }
    /**
     * The parser builds a message straight from the stream through the private parsing
     * constructor. The static parseFrom wrappers and nested readMessage calls all go through this
     * instance.
     */
    public static Parser<ActivityConfig> PARSER =
      new AbstractParser<ActivityConfig>() {
        @Override
        public ActivityConfig parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new ActivityConfig(input, extensionRegistry);
        }
    };

    static {
      // Builds the shared default instance at class initialisation. initFields here refers to the
      // nested types' default instances, which also initialises those classes first.
      defaultInstance = new ActivityConfig(true);
      defaultInstance.initFields();
    }

    /**
     * Starts every field at its default and then loops over tags until the input ends or an
     * end-group tag appears. Each tag is the field number shifted left by 3, OR'd with the wire
     * type, and a field seen twice keeps the later value, except nested messages, which merge.
     */
    private ActivityConfig(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      boolean done = false;
      try {
        while (!done) {
          // A tag of 0 means the input has no more data, which case 0 turns into loop exit.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tags not matched by a case are passed to parseUnknownField, which skips the field;
            // when it returns false, parsing stops. Java matches switch cases by value, so placing
            // default first changes nothing.
            default: {
              if (!parseUnknownField(input,
                                     extensionRegistry,
                                     tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 with wire type 0 (varint), read as a signed 32-bit int into
            // curTime.
            case 8: {
              bitField0_ |= 0x00000001;
              curTime_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              playCreditsStatus_ = input.readBool();
              break;
            }
            // Tag 26 is field 3 with wire type 2 (length-delimited). If field 3 has already been
            // seen, the new occurrence is merged onto the earlier one through a builder instead of
            // replacing it.
            case 26: {
              PbAwardsConfig.PlayCreditsConfig.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = playCreditsConfig_.toBuilder();
              }
              // readMessage reads the length prefix and parses a partial PlayCreditsConfig, so a
              // nested config missing required fields is accepted here and only caught later by
              // isInitialized.
              playCreditsConfig_ =
                  input.readMessage(
                      PbAwardsConfig.PlayCreditsConfig.PARSER,
                      extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(playCreditsConfig_);
                playCreditsConfig_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              taskCenterStatus_ = input.readBool();
              break;
            }
            // Tag 42 is field 5, length-delimited; a repeated occurrence is combined with the
            // earlier TaskCenterConfig in the same way as field 3.
            case 42: {
              PbAwardsConfig.TaskCenterConfig.Builder subBuilder = null;
              if (((bitField0_ & 0x00000010) == 0x00000010)) {
                subBuilder = taskCenterConfig_.toBuilder();
              }
              taskCenterConfig_ =
                  input.readMessage(
                      PbAwardsConfig.TaskCenterConfig.PARSER,
                      extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(taskCenterConfig_);
                taskCenterConfig_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000010;
              break;
            }
            // Tag 50 is field 6, length-delimited. The bytes are kept undecoded, and
            // getTransparent decodes them later.
            case 50: {
              bitField0_ |= 0x00000020;
              transparent_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches this partly filled instance to the exception so that Builder.mergeFrom can
        // recover the fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O failure is rethrown as InvalidProtocolBufferException carrying the same
        // message and the partial instance, so callers catch only one exception type.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so partial messages attached to exceptions are
        // finished the same way as complete ones.
        makeExtensionsImmutable();
      }
    }
    public Parser<ActivityConfig> getParserForType() {
      return PARSER;
    }

  }
  /**
   * Read-only view shared by PlayCreditsConfig and its Builder. The two repeated fields expose
   * list, indexed and count accessors instead of has* methods.
   */
  public interface PlayCreditsConfigOrBuilder extends
      MessageLiteOrBuilder {
    boolean hasShortVideoDuration();
    int getShortVideoDuration();
    boolean hasSmallVideoDuration();
    int getSmallVideoDuration();
    boolean hasStartTime();
    int getStartTime();
    boolean hasEndTime();
    int getEndTime();
    boolean hasShortVideoTimes();
    int getShortVideoTimes();
    boolean hasSmallVideoTimes();
    int getSmallVideoTimes();
    boolean hasActivityUrl();
    String getActivityUrl();
    ByteString
        getActivityUrlBytes();
    List<PbAwardsConfig.TaskConfig> getShortVideoConfigList();
    PbAwardsConfig.TaskConfig getShortVideoConfig(int index);
    int getShortVideoConfigCount();
    List<PbAwardsConfig.TaskConfig> getSmallVideoConfigList();
    PbAwardsConfig.TaskConfig getSmallVideoConfig(int index);
    int getSmallVideoConfigCount();
    boolean hasGuideSwitch();
    boolean getGuideSwitch();
    boolean hasIconImage();
    String getIconImage();
    ByteString
        getIconImageBytes();
    boolean hasPopImage();
    String getPopImage();
    ByteString
        getPopImageBytes();
    boolean hasGuideStartTime();
    int getGuideStartTime();
    boolean hasGuideEndTime();
    int getGuideEndTime();
  }
  /**
   * Immutable message with fields 1 to 14. Fields 1 to 7 are required, every element of the two
   * TaskConfig lists (8 and 9) must pass isInitialized, and fields 10 to 14 are optional.
   */
  public static final class PlayCreditsConfig extends
      GeneratedMessageLite implements
      PlayCreditsConfigOrBuilder {
    private PlayCreditsConfig(GeneratedMessageLite.Builder builder) {
      super(builder);

    }
    /**
     * Used only by the static block, which then runs initFields to fill the default instance.
     */
    private PlayCreditsConfig(boolean noInit) {  }

    private static final PlayCreditsConfig defaultInstance;
    public static PlayCreditsConfig getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public PlayCreditsConfig getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Message presence mask: 0x1 to 0x40 cover fields 1 to 7, then 0x80 guideSwitch, 0x100
     * iconImage, 0x200 popImage, 0x400 guideStartTime, 0x800 guideEndTime. The lists have no bit;
     * an empty list means absent.
     */
    private int bitField0_;
    public static final int SHORTVIDEODURATION_FIELD_NUMBER = 1;
    private int shortVideoDuration_;
    public boolean hasShortVideoDuration() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getShortVideoDuration() {
      return shortVideoDuration_;
    }

    public static final int SMALLVIDEODURATION_FIELD_NUMBER = 2;
    private int smallVideoDuration_;
    public boolean hasSmallVideoDuration() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getSmallVideoDuration() {
      return smallVideoDuration_;
    }

    public static final int STARTTIME_FIELD_NUMBER = 3;
    private int startTime_;
    public boolean hasStartTime() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getStartTime() {
      return startTime_;
    }

    public static final int ENDTIME_FIELD_NUMBER = 4;
    private int endTime_;
    public boolean hasEndTime() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getEndTime() {
      return endTime_;
    }

    public static final int SHORTVIDEOTIMES_FIELD_NUMBER = 5;
    private int shortVideoTimes_;
    public boolean hasShortVideoTimes() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getShortVideoTimes() {
      return shortVideoTimes_;
    }

    public static final int SMALLVIDEOTIMES_FIELD_NUMBER = 6;
    private int smallVideoTimes_;
    public boolean hasSmallVideoTimes() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getSmallVideoTimes() {
      return smallVideoTimes_;
    }

    public static final int ACTIVITYURL_FIELD_NUMBER = 7;
    /**
     * String-or-ByteString holder for field 7. Presence is required, but the content is not
     * checked.
     */
    private java.lang.Object activityUrl_;
    public boolean hasActivityUrl() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public String getActivityUrl() {
      Object ref = activityUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          activityUrl_ = s;
        }
        return s;
      }
    }
    public ByteString getActivityUrlBytes() {
      Object ref = activityUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
            (String) ref);
        activityUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SHORTVIDEOCONFIG_FIELD_NUMBER = 8;
    /**
     * Every path that assigns this list leaves it unmodifiable: the empty list from initFields,
     * the parser's wrapped list, or buildPartial's list, whether wrapped or shared from another
     * message. That is why the getters below can return it directly.
     */
    private List<PbAwardsConfig.TaskConfig> shortVideoConfig_;
    /**
     * Returns the internal list itself without copying. Callers cannot change it, because it is
     * unmodifiable.
     */
    public List<PbAwardsConfig.TaskConfig> getShortVideoConfigList() {
      return shortVideoConfig_;
    }
    /**
     * Same list object viewed through the read-only interface type, with no copying.
     */
    public List<? extends PbAwardsConfig.TaskConfigOrBuilder>
        getShortVideoConfigOrBuilderList() {
      return shortVideoConfig_;
    }
    public int getShortVideoConfigCount() {
      return shortVideoConfig_.size();
    }
    /**
     * Indexes directly into the list, so an index outside 0 to count-1 throws
     * IndexOutOfBoundsException.
     */
    public PbAwardsConfig.TaskConfig getShortVideoConfig(int index) {
      return shortVideoConfig_.get(index);
    }
    public PbAwardsConfig.TaskConfigOrBuilder getShortVideoConfigOrBuilder(
        int index) {
      return shortVideoConfig_.get(index);
    }

    public static final int SMALLVIDEOCONFIG_FIELD_NUMBER = 9;
    /**
     * Second repeated TaskConfig list, field 9, kept unmodifiable on the same paths as
     * shortVideoConfig_.
     */
    private List<PbAwardsConfig.TaskConfig> smallVideoConfig_;
    public List<PbAwardsConfig.TaskConfig> getSmallVideoConfigList() {
      return smallVideoConfig_;
    }
    public List<? extends PbAwardsConfig.TaskConfigOrBuilder>
        getSmallVideoConfigOrBuilderList() {
      return smallVideoConfig_;
    }
    public int getSmallVideoConfigCount() {
      return smallVideoConfig_.size();
    }
    public PbAwardsConfig.TaskConfig getSmallVideoConfig(int index) {
      return smallVideoConfig_.get(index);
    }
    public PbAwardsConfig.TaskConfigOrBuilder getSmallVideoConfigOrBuilder(
        int index) {
      return smallVideoConfig_.get(index);
    }

    public static final int GUIDESWITCH_FIELD_NUMBER = 10;
    /**
     * Optional flag; in the message it is tracked by bit 0x80, not by the builder's bit 0x200.
     */
    private boolean guideSwitch_;
    public boolean hasGuideSwitch() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public boolean getGuideSwitch() {
      return guideSwitch_;
    }

    public static final int ICONIMAGE_FIELD_NUMBER = 11;
    /**
     * Field 11, held as String or ByteString. Its message presence bit is 0x100.
     */
    private java.lang.Object iconImage_;
    public boolean hasIconImage() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public String getIconImage() {
      Object ref = iconImage_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          iconImage_ = s;
        }
        return s;
      }
    }
    public ByteString getIconImageBytes() {
      Object ref = iconImage_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
            (String) ref);
        iconImage_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int POPIMAGE_FIELD_NUMBER = 12;
    private java.lang.Object popImage_;
    public boolean hasPopImage() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public String getPopImage() {
      Object ref = popImage_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          popImage_ = s;
        }
        return s;
      }
    }
    public ByteString getPopImageBytes() {
      Object ref = popImage_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
            (String) ref);
        popImage_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int GUIDESTARTTIME_FIELD_NUMBER = 13;
    private int guideStartTime_;
    public boolean hasGuideStartTime() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public int getGuideStartTime() {
      return guideStartTime_;
    }

    public static final int GUIDEENDTIME_FIELD_NUMBER = 14;
    private int guideEndTime_;
    public boolean hasGuideEndTime() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public int getGuideEndTime() {
      return guideEndTime_;
    }

    /**
     * Lists start as the shared immutable empty list, so a message parsed without fields 8 or 9
     * holds no ArrayList.
     */
    private void initFields() {
      shortVideoDuration_ = 0;
      smallVideoDuration_ = 0;
      startTime_ = 0;
      endTime_ = 0;
      shortVideoTimes_ = 0;
      smallVideoTimes_ = 0;
      activityUrl_ = "";
      shortVideoConfig_ = Collections.emptyList();
      smallVideoConfig_ = Collections.emptyList();
      guideSwitch_ = false;
      iconImage_ = "";
      popImage_ = "";
      guideStartTime_ = 0;
      guideEndTime_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Fails when any of fields 1 to 7 is absent or any list element is incomplete. For example, a
     * message with all seven required fields but one TaskConfig lacking credits caches 0 and
     * returns false.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasShortVideoDuration()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasSmallVideoDuration()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasStartTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasEndTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasShortVideoTimes()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasSmallVideoTimes()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasActivityUrl()) {
        memoizedIsInitialized = 0;
        return false;
      }
      for (int i = 0; i < getShortVideoConfigCount(); i++) {
        if (!getShortVideoConfig(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getSmallVideoConfigCount(); i++) {
        if (!getSmallVideoConfig(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes present scalars in field order, and writes the lists between fields 7 and 10. An
     * empty list writes nothing.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, shortVideoDuration_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, smallVideoDuration_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, startTime_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, endTime_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, shortVideoTimes_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, smallVideoTimes_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getActivityUrlBytes());
      }
      // Each list element becomes its own field-8 record with its own tag and length prefix. For
      // example, three elements produce three separate field-8 entries.
      for (int i = 0; i < shortVideoConfig_.size(); i++) {
        output.writeMessage(8, shortVideoConfig_.get(i));
      }
      for (int i = 0; i < smallVideoConfig_.size(); i++) {
        output.writeMessage(9, smallVideoConfig_.get(i));
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBool(10, guideSwitch_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(11, getIconImageBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(12, getPopImageBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt32(13, guideStartTime_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt32(14, guideEndTime_);
      }
    }

    private int memoizedSerializedSize = -1;
    /**
     * Adds each present scalar plus every list element. For example, one TaskConfig with taskId
     * "x" and credits 3 has inner size 3 + 2 = 5, and computeMessageSize(8, it) adds one tag byte
     * and one length byte, giving 7.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, shortVideoDuration_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, smallVideoDuration_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, startTime_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, endTime_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt32Size(5, shortVideoTimes_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt32Size(6, smallVideoTimes_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(7, getActivityUrlBytes());
      }
      // Each element costs its own tag, length prefix and body, computed through the element's own
      // memoized getSerializedSize.
      for (int i = 0; i < shortVideoConfig_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(8, shortVideoConfig_.get(i));
      }
      for (int i = 0; i < smallVideoConfig_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(9, smallVideoConfig_.get(i));
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBoolSize(10, guideSwitch_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(11, getIconImageBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeBytesSize(12, getPopImageBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeInt32Size(13, guideStartTime_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeInt32Size(14, guideEndTime_);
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

    public static PbAwardsConfig.PlayCreditsConfig parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbAwardsConfig.PlayCreditsConfig parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbAwardsConfig.PlayCreditsConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbAwardsConfig.PlayCreditsConfig parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbAwardsConfig.PlayCreditsConfig parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PbAwardsConfig.PlayCreditsConfig parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static PbAwardsConfig.PlayCreditsConfig parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static PbAwardsConfig.PlayCreditsConfig parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static PbAwardsConfig.PlayCreditsConfig parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PbAwardsConfig.PlayCreditsConfig parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PbAwardsConfig.PlayCreditsConfig prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder whose presence mask differs from the message's mask. Bits 0x80 and 0x100 record
     * whether the builder owns a private mutable copy of each list, so guideSwitch through
     * guideEndTime move up to 0x200 through 0x2000.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PbAwardsConfig.PlayCreditsConfig, Builder> implements
        PbAwardsConfig.PlayCreditsConfigOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets all fourteen builder bits, including the two list-ownership flags. The next list
       * edit then copies from the fresh empty list rather than mutating a shared one.
       */
      public Builder clear() {
        super.clear();
        shortVideoDuration_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        smallVideoDuration_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        startTime_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        endTime_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        shortVideoTimes_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        smallVideoTimes_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        activityUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        shortVideoConfig_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000080);
        smallVideoConfig_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000100);
        guideSwitch_ = false;
        bitField0_ = (bitField0_ & ~0x00000200);
        iconImage_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        popImage_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        guideStartTime_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        guideEndTime_ = 0;
        bitField0_ = (bitField0_ & ~0x00002000);
        return this;
      }

      /**
       * Snapshot through buildPartial, which hands the current lists to the message. The new
       * builder starts by sharing them and copies before any edit.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public PbAwardsConfig.PlayCreditsConfig getDefaultInstanceForType() {
        return PbAwardsConfig.PlayCreditsConfig.getDefaultInstance();
      }

      public PbAwardsConfig.PlayCreditsConfig build() {
        PbAwardsConfig.PlayCreditsConfig result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies scalars with their bits, then shifts the builder's bits for fields 10 to 14 down to
       * the message layout. Builder 0x200 becomes 0x80, 0x400 becomes 0x100, and so on through
       * 0x2000, which becomes 0x800.
       */
      public PbAwardsConfig.PlayCreditsConfig buildPartial() {
        PbAwardsConfig.PlayCreditsConfig result = new PbAwardsConfig.PlayCreditsConfig(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.shortVideoDuration_ = shortVideoDuration_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.smallVideoDuration_ = smallVideoDuration_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.startTime_ = startTime_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.endTime_ = endTime_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.shortVideoTimes_ = shortVideoTimes_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.smallVideoTimes_ = smallVideoTimes_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.activityUrl_ = activityUrl_;
        // If the builder owns a mutable list, it wraps that list as unmodifiable and gives up
        // ownership. The builder and the new message then share one list, and the builder's next
        // edit makes a fresh copy first.
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
          shortVideoConfig_ = Collections.unmodifiableList(shortVideoConfig_);
          bitField0_ = (bitField0_ & ~0x00000080);
        }
        result.shortVideoConfig_ = shortVideoConfig_;
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
          smallVideoConfig_ = Collections.unmodifiableList(smallVideoConfig_);
          bitField0_ = (bitField0_ & ~0x00000100);
        }
        result.smallVideoConfig_ = smallVideoConfig_;
        // Builder bit 0x200 (guideSwitch) maps to message bit 0x80, because the message has no
        // list-ownership bits.
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000080;
        }
        result.guideSwitch_ = guideSwitch_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000100;
        }
        result.iconImage_ = iconImage_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000200;
        }
        result.popImage_ = popImage_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00000400;
        }
        result.guideStartTime_ = guideStartTime_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00000800;
        }
        result.guideEndTime_ = guideEndTime_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Scalars and strings present in other overwrite this builder's values, while the lists are
       * appended, not replaced. Passing the default instance returns at once.
       */
      public Builder mergeFrom(PbAwardsConfig.PlayCreditsConfig other) {
        if (other == PbAwardsConfig.PlayCreditsConfig.getDefaultInstance()) return this;
        if (other.hasShortVideoDuration()) {
          setShortVideoDuration(other.getShortVideoDuration());
        }
        if (other.hasSmallVideoDuration()) {
          setSmallVideoDuration(other.getSmallVideoDuration());
        }
        if (other.hasStartTime()) {
          setStartTime(other.getStartTime());
        }
        if (other.hasEndTime()) {
          setEndTime(other.getEndTime());
        }
        if (other.hasShortVideoTimes()) {
          setShortVideoTimes(other.getShortVideoTimes());
        }
        if (other.hasSmallVideoTimes()) {
          setSmallVideoTimes(other.getSmallVideoTimes());
        }
        if (other.hasActivityUrl()) {
          bitField0_ |= 0x00000040;
          activityUrl_ = other.activityUrl_;

        }
        // When this builder's list is empty, it adopts other's unmodifiable list and clears the
        // ownership bit, so no copy is made until an edit. Otherwise it copies into an owned list
        // and appends, for example two existing entries plus three incoming ones give five.
        if (!other.shortVideoConfig_.isEmpty()) {
          if (shortVideoConfig_.isEmpty()) {
            shortVideoConfig_ = other.shortVideoConfig_;
            bitField0_ = (bitField0_ & ~0x00000080);
          } else {
            ensureShortVideoConfigIsMutable();
            shortVideoConfig_.addAll(other.shortVideoConfig_);
          }

        }
        if (!other.smallVideoConfig_.isEmpty()) {
          if (smallVideoConfig_.isEmpty()) {
            smallVideoConfig_ = other.smallVideoConfig_;
            bitField0_ = (bitField0_ & ~0x00000100);
          } else {
            ensureSmallVideoConfigIsMutable();
            smallVideoConfig_.addAll(other.smallVideoConfig_);
          }

        }
        if (other.hasGuideSwitch()) {
          setGuideSwitch(other.getGuideSwitch());
        }
        if (other.hasIconImage()) {
          // Sets the builder's bit 0x400 (not the message's 0x100) and copies the raw stored
          // object without decoding it.
          bitField0_ |= 0x00000400;
          iconImage_ = other.iconImage_;

        }
        if (other.hasPopImage()) {
          bitField0_ |= 0x00000800;
          popImage_ = other.popImage_;

        }
        if (other.hasGuideStartTime()) {
          setGuideStartTime(other.getGuideStartTime());
        }
        if (other.hasGuideEndTime()) {
          setGuideEndTime(other.getGuideEndTime());
        }
        return this;
      }

      /**
       * Recomputed on every call: it requires fields 1 to 7 and checks each element currently in
       * both lists.
       */
      public final boolean isInitialized() {
        if (!hasShortVideoDuration()) {
          
          return false;
        }
        if (!hasSmallVideoDuration()) {
          
          return false;
        }
        if (!hasStartTime()) {
          
          return false;
        }
        if (!hasEndTime()) {
          
          return false;
        }
        if (!hasShortVideoTimes()) {
          
          return false;
        }
        if (!hasSmallVideoTimes()) {
          
          return false;
        }
        if (!hasActivityUrl()) {
          
          return false;
        }
        for (int i = 0; i < getShortVideoConfigCount(); i++) {
          if (!getShortVideoConfig(i).isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getSmallVideoConfigCount(); i++) {
          if (!getSmallVideoConfig(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      /**
       * Partial parse merged into this builder. On failure, the fields read before the error are
       * merged in the finally block before the exception propagates.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PbAwardsConfig.PlayCreditsConfig parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (PbAwardsConfig.PlayCreditsConfig) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence mask; see the Builder class comment for how bits 0x80 and 0x100 differ
       * from the message's layout.
       */
      private int bitField0_;

      private int shortVideoDuration_ ;
      public boolean hasShortVideoDuration() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getShortVideoDuration() {
        return shortVideoDuration_;
      }
      public Builder setShortVideoDuration(int value) {
        bitField0_ |= 0x00000001;
        shortVideoDuration_ = value;

        return this;
      }
      public Builder clearShortVideoDuration() {
        bitField0_ = (bitField0_ & ~0x00000001);
        shortVideoDuration_ = 0;

        return this;
      }

      private int smallVideoDuration_ ;
      public boolean hasSmallVideoDuration() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getSmallVideoDuration() {
        return smallVideoDuration_;
      }
      public Builder setSmallVideoDuration(int value) {
        bitField0_ |= 0x00000002;
        smallVideoDuration_ = value;

        return this;
      }
      public Builder clearSmallVideoDuration() {
        bitField0_ = (bitField0_ & ~0x00000002);
        smallVideoDuration_ = 0;

        return this;
      }

      private int startTime_ ;
      public boolean hasStartTime() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getStartTime() {
        return startTime_;
      }
      public Builder setStartTime(int value) {
        bitField0_ |= 0x00000004;
        startTime_ = value;

        return this;
      }
      public Builder clearStartTime() {
        bitField0_ = (bitField0_ & ~0x00000004);
        startTime_ = 0;

        return this;
      }

      private int endTime_ ;
      public boolean hasEndTime() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getEndTime() {
        return endTime_;
      }
      public Builder setEndTime(int value) {
        bitField0_ |= 0x00000008;
        endTime_ = value;

        return this;
      }
      public Builder clearEndTime() {
        bitField0_ = (bitField0_ & ~0x00000008);
        endTime_ = 0;

        return this;
      }

      private int shortVideoTimes_ ;
      public boolean hasShortVideoTimes() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getShortVideoTimes() {
        return shortVideoTimes_;
      }
      public Builder setShortVideoTimes(int value) {
        bitField0_ |= 0x00000010;
        shortVideoTimes_ = value;

        return this;
      }
      public Builder clearShortVideoTimes() {
        bitField0_ = (bitField0_ & ~0x00000010);
        shortVideoTimes_ = 0;

        return this;
      }

      private int smallVideoTimes_ ;
      public boolean hasSmallVideoTimes() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getSmallVideoTimes() {
        return smallVideoTimes_;
      }
      public Builder setSmallVideoTimes(int value) {
        bitField0_ |= 0x00000020;
        smallVideoTimes_ = value;

        return this;
      }
      public Builder clearSmallVideoTimes() {
        bitField0_ = (bitField0_ & ~0x00000020);
        smallVideoTimes_ = 0;

        return this;
      }

      private java.lang.Object activityUrl_ = "";
      public boolean hasActivityUrl() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * Caches the decoded String without checking UTF-8 validity, unlike the message accessor.
       */
      public String getActivityUrl() {
        java.lang.Object ref = activityUrl_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          activityUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getActivityUrlBytes() {
        java.lang.Object ref = activityUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
              (String) ref);
          activityUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setActivityUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        activityUrl_ = value;

        return this;
      }
      public Builder clearActivityUrl() {
        bitField0_ = (bitField0_ & ~0x00000040);
        // Clears bit 0x40 and restores the default instance's value.
        activityUrl_ = getDefaultInstance().getActivityUrl();

        return this;
      }
      public Builder setActivityUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        activityUrl_ = value;

        return this;
      }

      /**
       * Starts as the shared immutable empty list. Bit 0x80 is clear until
       * ensureShortVideoConfigIsMutable makes a private ArrayList, so every mutator below must
       * call it first.
       */
      private List<PbAwardsConfig.TaskConfig> shortVideoConfig_ = Collections.emptyList();
      /**
       * Copy-on-write step: when the builder does not yet own the list, it copies the current
       * contents into a new ArrayList and sets 0x80. Later calls find the bit set and edit in
       * place.
       */
      private void ensureShortVideoConfigIsMutable() {
        if (!((bitField0_ & 0x00000080) == 0x00000080)) {
          shortVideoConfig_ = new ArrayList<PbAwardsConfig.TaskConfig>(shortVideoConfig_);
          bitField0_ |= 0x00000080;
         }
      }

      /**
       * Returns a read-only view over the current list object without copying it; it cannot be
       * used to change the builder.
       */
      public List<PbAwardsConfig.TaskConfig> getShortVideoConfigList() {
        return Collections.unmodifiableList(shortVideoConfig_);
      }
      public int getShortVideoConfigCount() {
        return shortVideoConfig_.size();
      }
      public PbAwardsConfig.TaskConfig getShortVideoConfig(int index) {
        return shortVideoConfig_.get(index);
      }
      /**
       * Replaces the element at index after making the list owned. An index outside the list
       * throws IndexOutOfBoundsException, with the list still owned.
       */
      public Builder setShortVideoConfig(
          int index, PbAwardsConfig.TaskConfig value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureShortVideoConfigIsMutable();
        shortVideoConfig_.set(index, value);

        return this;
      }
      /**
       * Calls build() on the element builder, so an element missing taskId or credits throws
       * before the list is touched.
       */
      public Builder setShortVideoConfig(
          int index, PbAwardsConfig.TaskConfig.Builder builderForValue) {
        ensureShortVideoConfigIsMutable();
        shortVideoConfig_.set(index, builderForValue.build());

        return this;
      }
      /**
       * Rejects null before taking ownership of the list, so a failed call leaves the shared list
       * untouched.
       */
      public Builder addShortVideoConfig(PbAwardsConfig.TaskConfig value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureShortVideoConfigIsMutable();
        shortVideoConfig_.add(value);

        return this;
      }
      /**
       * Inserts at index and shifts later elements right; index may equal the current size to
       * append.
       */
      public Builder addShortVideoConfig(
          int index, PbAwardsConfig.TaskConfig value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureShortVideoConfigIsMutable();
        shortVideoConfig_.add(index, value);

        return this;
      }
      /**
       * Builds the element with its required-field check before appending it.
       */
      public Builder addShortVideoConfig(
          PbAwardsConfig.TaskConfig.Builder builderForValue) {
        ensureShortVideoConfigIsMutable();
        shortVideoConfig_.add(builderForValue.build());

        return this;
      }
      public Builder addShortVideoConfig(
          int index, PbAwardsConfig.TaskConfig.Builder builderForValue) {
        ensureShortVideoConfigIsMutable();
        shortVideoConfig_.add(index, builderForValue.build());

        return this;
      }
      /**
       * Takes ownership first, then lets the library's addAll append each value into the owned
       * list.
       */
      public Builder addAllShortVideoConfig(
          Iterable<? extends PbAwardsConfig.TaskConfig> values) {
        ensureShortVideoConfigIsMutable();
        super.addAll(values, shortVideoConfig_);

        return this;
      }
      /**
       * Drops the list instead of emptying it in place, because it may be shared with a built
       * message. It then clears ownership so the next add copies.
       */
      public Builder clearShortVideoConfig() {
        shortVideoConfig_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000080);

        return this;
      }
      /**
       * Takes ownership before removing, so messages built earlier keep their element.
       */
      public Builder removeShortVideoConfig(int index) {
        ensureShortVideoConfigIsMutable();
        shortVideoConfig_.remove(index);

        return this;
      }

      /**
       * Second list, with ownership tracked by bit 0x100 and the same copy-on-write rules as
       * shortVideoConfig_.
       */
      private List<PbAwardsConfig.TaskConfig> smallVideoConfig_ = Collections.emptyList();
      /**
       * Copies into a new ArrayList only while bit 0x100 is clear; later edits reuse that copy.
       */
      private void ensureSmallVideoConfigIsMutable() {
        if (!((bitField0_ & 0x00000100) == 0x00000100)) {
          smallVideoConfig_ = new ArrayList<PbAwardsConfig.TaskConfig>(smallVideoConfig_);
          bitField0_ |= 0x00000100;
         }
      }

      /**
       * Non-copying read-only view of the current small-video list.
       */
      public List<PbAwardsConfig.TaskConfig> getSmallVideoConfigList() {
        return Collections.unmodifiableList(smallVideoConfig_);
      }
      public int getSmallVideoConfigCount() {
        return smallVideoConfig_.size();
      }
      public PbAwardsConfig.TaskConfig getSmallVideoConfig(int index) {
        return smallVideoConfig_.get(index);
      }
      public Builder setSmallVideoConfig(
          int index, PbAwardsConfig.TaskConfig value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureSmallVideoConfigIsMutable();
        smallVideoConfig_.set(index, value);

        return this;
      }
      public Builder setSmallVideoConfig(
          int index, PbAwardsConfig.TaskConfig.Builder builderForValue) {
        ensureSmallVideoConfigIsMutable();
        smallVideoConfig_.set(index, builderForValue.build());

        return this;
      }
      public Builder addSmallVideoConfig(PbAwardsConfig.TaskConfig value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureSmallVideoConfigIsMutable();
        smallVideoConfig_.add(value);

        return this;
      }
      public Builder addSmallVideoConfig(
          int index, PbAwardsConfig.TaskConfig value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureSmallVideoConfigIsMutable();
        smallVideoConfig_.add(index, value);

        return this;
      }
      public Builder addSmallVideoConfig(
          PbAwardsConfig.TaskConfig.Builder builderForValue) {
        ensureSmallVideoConfigIsMutable();
        smallVideoConfig_.add(builderForValue.build());

        return this;
      }
      public Builder addSmallVideoConfig(
          int index, PbAwardsConfig.TaskConfig.Builder builderForValue) {
        ensureSmallVideoConfigIsMutable();
        smallVideoConfig_.add(index, builderForValue.build());

        return this;
      }
      /**
       * Ensures the list is owned before bulk appending, so shared lists are never mutated.
       */
      public Builder addAllSmallVideoConfig(
          Iterable<? extends PbAwardsConfig.TaskConfig> values) {
        ensureSmallVideoConfigIsMutable();
        super.addAll(values, smallVideoConfig_);

        return this;
      }
      /**
       * Replaces the list with the immutable empty list and gives up ownership of it.
       */
      public Builder clearSmallVideoConfig() {
        smallVideoConfig_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000100);

        return this;
      }
      public Builder removeSmallVideoConfig(int index) {
        ensureSmallVideoConfigIsMutable();
        smallVideoConfig_.remove(index);

        return this;
      }

      /**
       * Builder bit 0x200 tracks this field; buildPartial maps it to message bit 0x80.
       */
      private boolean guideSwitch_ ;
      public boolean hasGuideSwitch() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public boolean getGuideSwitch() {
        return guideSwitch_;
      }
      public Builder setGuideSwitch(boolean value) {
        bitField0_ |= 0x00000200;
        guideSwitch_ = value;

        return this;
      }
      public Builder clearGuideSwitch() {
        bitField0_ = (bitField0_ & ~0x00000200);
        guideSwitch_ = false;

        return this;
      }

      /**
       * Builder bit 0x400, mapped to message bit 0x100 by buildPartial.
       */
      private java.lang.Object iconImage_ = "";
      public boolean hasIconImage() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public String getIconImage() {
        java.lang.Object ref = iconImage_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          iconImage_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getIconImageBytes() {
        java.lang.Object ref = iconImage_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
              (String) ref);
          iconImage_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setIconImage(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        iconImage_ = value;

        return this;
      }
      public Builder clearIconImage() {
        bitField0_ = (bitField0_ & ~0x00000400);
        iconImage_ = getDefaultInstance().getIconImage();

        return this;
      }
      public Builder setIconImageBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        iconImage_ = value;

        return this;
      }

      /**
       * Builder bit 0x800, mapped to message bit 0x200.
       */
      private java.lang.Object popImage_ = "";
      public boolean hasPopImage() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public String getPopImage() {
        java.lang.Object ref = popImage_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          popImage_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getPopImageBytes() {
        java.lang.Object ref = popImage_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
              (String) ref);
          popImage_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setPopImage(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        popImage_ = value;

        return this;
      }
      public Builder clearPopImage() {
        bitField0_ = (bitField0_ & ~0x00000800);
        popImage_ = getDefaultInstance().getPopImage();

        return this;
      }
      public Builder setPopImageBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        popImage_ = value;

        return this;
      }

      /**
       * Builder bit 0x1000, mapped to message bit 0x400.
       */
      private int guideStartTime_ ;
      public boolean hasGuideStartTime() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      public int getGuideStartTime() {
        return guideStartTime_;
      }
      public Builder setGuideStartTime(int value) {
        bitField0_ |= 0x00001000;
        guideStartTime_ = value;

        return this;
      }
      public Builder clearGuideStartTime() {
        bitField0_ = (bitField0_ & ~0x00001000);
        guideStartTime_ = 0;

        return this;
      }

      /**
       * Builder bit 0x2000, mapped to message bit 0x800.
       */
      private int guideEndTime_ ;
      public boolean hasGuideEndTime() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      public int getGuideEndTime() {
        return guideEndTime_;
      }
      public Builder setGuideEndTime(int value) {
        bitField0_ |= 0x00002000;
        guideEndTime_ = value;

        return this;
      }
      public Builder clearGuideEndTime() {
        bitField0_ = (bitField0_ & ~0x00002000);
        guideEndTime_ = 0;

        return this;
      }

      private void maybeForceBuilderInitialization() {
      }
    }
    /**
     * Parser for PlayCreditsConfig, also used by ActivityConfig's parser to read field 3.
     */
    public static Parser<PlayCreditsConfig> PARSER =
      new AbstractParser<PlayCreditsConfig>() {
        @Override
        public PlayCreditsConfig parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new PlayCreditsConfig(input, extensionRegistry);
        }
    };

    static {
      defaultInstance = new PlayCreditsConfig(true);
      defaultInstance.initFields();
    }

    /**
     * mutable_bitField0_ is a local record of whether this constructor has replaced each shared
     * empty list with its own ArrayList. Bit 0x80 stands for field 8 and bit 0x100 for field 9,
     * and it is separate from the presence mask.
     */
    private PlayCreditsConfig(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      boolean done = false;
      int mutable_bitField0_ = 0;
      try {
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input,
                                     extensionRegistry,
                                     tag)) {
                done = true;
              }
              break;
            }
            // Tags 8 to 48 are fields 1 to 6 as varints, each stored as a signed 32-bit int with
            // its presence bit.
            case 8: {
              bitField0_ |= 0x00000001;
              shortVideoDuration_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              smallVideoDuration_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              startTime_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              endTime_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              shortVideoTimes_ = input.readInt32();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              smallVideoTimes_ = input.readInt32();
              break;
            }
            // Tag 58 is field 7, length-delimited, kept as undecoded bytes.
            case 58: {
              bitField0_ |= 0x00000040;
              activityUrl_ = input.readBytes();
              break;
            }
            // Tag 66 is field 8, length-delimited. The first occurrence allocates a fresh
            // ArrayList, and each occurrence appends one partially parsed TaskConfig.
            case 66: {
              if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                shortVideoConfig_ = new ArrayList<PbAwardsConfig.TaskConfig>();
                mutable_bitField0_ |= 0x00000080;
              }
              shortVideoConfig_.add(
                  input.readMessage(PbAwardsConfig.TaskConfig.PARSER, extensionRegistry));
              break;
            }
            // Tag 74 is field 9, filled the same way into the small-video list.
            case 74: {
              if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                smallVideoConfig_ = new ArrayList<PbAwardsConfig.TaskConfig>();
                mutable_bitField0_ |= 0x00000100;
              }
              smallVideoConfig_.add(
                  input.readMessage(PbAwardsConfig.TaskConfig.PARSER, extensionRegistry));
              break;
            }
            // Tag 80 is field 10 as a varint bool; here the presence bit is 0x80, because the
            // message layout has no list bits.
            case 80: {
              bitField0_ |= 0x00000080;
              guideSwitch_ = input.readBool();
              break;
            }
            // Tags 90 and 98 are fields 11 and 12, both length-delimited strings kept as bytes.
            case 90: {
              bitField0_ |= 0x00000100;
              iconImage_ = input.readBytes();
              break;
            }
            case 98: {
              bitField0_ |= 0x00000200;
              popImage_ = input.readBytes();
              break;
            }
            // Tags 104 and 112 are fields 13 and 14, varint ints with message bits 0x400 and
            // 0x800.
            case 104: {
              bitField0_ |= 0x00000400;
              guideStartTime_ = input.readInt32();
              break;
            }
            case 112: {
              bitField0_ |= 0x00000800;
              guideEndTime_ = input.readInt32();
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
        // Wraps any list the constructor created, even when parsing failed. A partial message
        // attached to an exception therefore still holds unmodifiable lists.
        if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
          shortVideoConfig_ = Collections.unmodifiableList(shortVideoConfig_);
        }
        if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
          smallVideoConfig_ = Collections.unmodifiableList(smallVideoConfig_);
        }
        makeExtensionsImmutable();
      }
    }
    public Parser<PlayCreditsConfig> getParserForType() {
      return PARSER;
    }

  }
  /**
   * Read-only view shared by TaskCenterConfig and its Builder. The repeated tasks strings expose
   * both String and ByteString accessors by index.
   */
  public interface TaskCenterConfigOrBuilder extends
      MessageLiteOrBuilder {
    boolean hasId();
    int getId();
    boolean hasUrl();
    String getUrl();
    ByteString
        getUrlBytes();
    boolean hasRuleUrl();
    String getRuleUrl();
    ByteString
        getRuleUrlBytes();
    List<String> getTasksList();
    int getTasksCount();
    String getTasks(int index);
    ByteString
        getTasksBytes(int index);
    boolean hasFloatEntry();
    boolean getFloatEntry();
    boolean hasStartTime();
    int getStartTime();
    boolean hasEndTime();
    int getEndTime();
    boolean hasFloatTips();
    String getFloatTips();
    ByteString
        getFloatTipsBytes();
    boolean hasFloatTipsStatus();
    boolean getFloatTipsStatus();
    boolean hasTaskList();
    String getTaskList();
    ByteString
        getTaskListBytes();
  }
  /**
   * Immutable message with fields 1 to 10. id, url, ruleUrl, floatEntry, startTime and endTime are
   * required; tasks, floatTips, floatTipsStatus and taskList are optional.
   */
  public static final class TaskCenterConfig extends
      GeneratedMessageLite implements
      TaskCenterConfigOrBuilder {
    private TaskCenterConfig(GeneratedMessageLite.Builder builder) {
      super(builder);

    }
    private TaskCenterConfig(boolean noInit) {  }

    private static final TaskCenterConfig defaultInstance;
    public static TaskCenterConfig getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public TaskCenterConfig getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Message presence mask: 0x1 id, 0x2 url, 0x4 ruleUrl, 0x8 floatEntry, 0x10 startTime, 0x20
     * endTime, 0x40 floatTips, 0x80 floatTipsStatus, 0x100 taskList. tasks has no bit.
     */
    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getId() {
      return id_;
    }

    public static final int URL_FIELD_NUMBER = 2;
    /**
     * Field 2, stored as String or ByteString and converted on demand like the other string
     * fields.
     */
    private java.lang.Object url_;
    public boolean hasUrl() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getUrl() {
      Object ref = url_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          url_ = s;
        }
        return s;
      }
    }
    public ByteString getUrlBytes() {
      Object ref = url_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
            (String) ref);
        url_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int RULEURL_FIELD_NUMBER = 3;
    private java.lang.Object ruleUrl_;
    public boolean hasRuleUrl() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getRuleUrl() {
      Object ref = ruleUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          ruleUrl_ = s;
        }
        return s;
      }
    }
    public ByteString getRuleUrlBytes() {
      Object ref = ruleUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
            (String) ref);
        ruleUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TASKS_FIELD_NUMBER = 4;
    /**
     * Lazy string list whose elements can be held as bytes and decoded on access. getByteString
     * returns an element's bytes without decoding a String.
     */
    private LazyStringList tasks_;
    public List<String>
        getTasksList() {
      return tasks_;
    }
    public int getTasksCount() {
      return tasks_.size();
    }
    /**
     * Decodes the element at index on access; an out-of-range index throws
     * IndexOutOfBoundsException.
     */
    public String getTasks(int index) {
      return tasks_.get(index);
    }
    public ByteString
        getTasksBytes(int index) {
      return tasks_.getByteString(index);
    }

    public static final int FLOATENTRY_FIELD_NUMBER = 5;
    private boolean floatEntry_;
    public boolean hasFloatEntry() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public boolean getFloatEntry() {
      return floatEntry_;
    }

    public static final int STARTTIME_FIELD_NUMBER = 6;
    private int startTime_;
    public boolean hasStartTime() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getStartTime() {
      return startTime_;
    }

    public static final int ENDTIME_FIELD_NUMBER = 7;
    private int endTime_;
    public boolean hasEndTime() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getEndTime() {
      return endTime_;
    }

    public static final int FLOATTIPS_FIELD_NUMBER = 8;
    private java.lang.Object floatTips_;
    public boolean hasFloatTips() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public String getFloatTips() {
      Object ref = floatTips_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          floatTips_ = s;
        }
        return s;
      }
    }
    public ByteString getFloatTipsBytes() {
      Object ref = floatTips_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
            (String) ref);
        floatTips_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int FLOATTIPSSTATUS_FIELD_NUMBER = 9;
    private boolean floatTipsStatus_;
    public boolean hasFloatTipsStatus() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public boolean getFloatTipsStatus() {
      return floatTipsStatus_;
    }

    public static final int TASKLIST_FIELD_NUMBER = 10;
    /**
     * Field 10 is a single string, separate from the repeated tasks field 4.
     */
    private java.lang.Object taskList_;
    public boolean hasTaskList() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public String getTaskList() {
      Object ref = taskList_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          taskList_ = s;
        }
        return s;
      }
    }
    public ByteString getTaskListBytes() {
      Object ref = taskList_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
            (String) ref);
        taskList_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * tasks_ starts as the library's shared empty lazy list, which is never edited in place;
     * builders copy before adding.
     */
    private void initFields() {
      id_ = 0;
      url_ = "";
      ruleUrl_ = "";
      tasks_ = LazyStringArrayList.EMPTY;
      floatEntry_ = false;
      startTime_ = 0;
      endTime_ = 0;
      floatTips_ = "";
      floatTipsStatus_ = false;
      taskList_ = "";
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Checks only the six required scalars and strings. String list elements need no per-element
     * check. For example, a message lacking ruleUrl caches 0 and returns false.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUrl()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasRuleUrl()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasFloatEntry()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasStartTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasEndTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getUrlBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getRuleUrlBytes());
      }
      // Each task is written as its own field-4 record from the stored bytes, so an element never
      // decoded is written without re-encoding.
      for (int i = 0; i < tasks_.size(); i++) {
        output.writeBytes(4, tasks_.getByteString(i));
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBool(5, floatEntry_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(6, startTime_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(7, endTime_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(8, getFloatTipsBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBool(9, floatTipsStatus_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(10, getTaskListBytes());
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getUrlBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getRuleUrlBytes());
      }
      {
        // Sums each task's length prefix plus its bytes; the tag is added separately below.
        int dataSize = 0;
        for (int i = 0; i < tasks_.size(); i++) {
          dataSize += CodedOutputStream
            .computeBytesSizeNoTag(tasks_.getByteString(i));
        }
        size += dataSize;
        // Field 4 with wire type 2 has tag 34, which fits in one byte, so each element adds
        // exactly one tag byte. For example, two tasks "ab" and "c" give data 3 + 2 = 5 plus 2 tag
        // bytes, 7 in total.
        size += 1 * getTasksList().size();
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBoolSize(5, floatEntry_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt32Size(6, startTime_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt32Size(7, endTime_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(8, getFloatTipsBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBoolSize(9, floatTipsStatus_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(10, getTaskListBytes());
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

    public static PbAwardsConfig.TaskCenterConfig parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbAwardsConfig.TaskCenterConfig parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbAwardsConfig.TaskCenterConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbAwardsConfig.TaskCenterConfig parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbAwardsConfig.TaskCenterConfig parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PbAwardsConfig.TaskCenterConfig parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static PbAwardsConfig.TaskCenterConfig parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static PbAwardsConfig.TaskCenterConfig parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static PbAwardsConfig.TaskCenterConfig parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PbAwardsConfig.TaskCenterConfig parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PbAwardsConfig.TaskCenterConfig prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder whose bit 0x8 marks ownership of a private tasks copy, so floatEntry through
     * taskList sit one bit higher (0x10 through 0x200) than in the message.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PbAwardsConfig.TaskCenterConfig, Builder> implements
        PbAwardsConfig.TaskCenterConfigOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets all ten builder bits, including the tasks ownership flag, and puts back the shared
       * empty list.
       */
      public Builder clear() {
        super.clear();
        id_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        url_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        ruleUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        tasks_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000008);
        floatEntry_ = false;
        bitField0_ = (bitField0_ & ~0x00000010);
        startTime_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        endTime_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        floatTips_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        floatTipsStatus_ = false;
        bitField0_ = (bitField0_ & ~0x00000100);
        taskList_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public PbAwardsConfig.TaskCenterConfig getDefaultInstanceForType() {
        return PbAwardsConfig.TaskCenterConfig.getDefaultInstance();
      }

      public PbAwardsConfig.TaskCenterConfig build() {
        PbAwardsConfig.TaskCenterConfig result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies scalars with their bits. Builder bits 0x10 to 0x200 shift down one position to
       * message bits 0x8 to 0x100, and tasks is handed over without a bit.
       */
      public PbAwardsConfig.TaskCenterConfig buildPartial() {
        PbAwardsConfig.TaskCenterConfig result = new PbAwardsConfig.TaskCenterConfig(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.url_ = url_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.ruleUrl_ = ruleUrl_;
        // An owned tasks list is wrapped read-only and ownership is dropped. Builder and message
        // share the list until the builder's next edit copies it.
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          tasks_ = new UnmodifiableLazyStringList(
              tasks_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.tasks_ = tasks_;
        // Builder bit 0x10 (floatEntry) becomes message bit 0x8, for example.
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000008;
        }
        result.floatEntry_ = floatEntry_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000010;
        }
        result.startTime_ = startTime_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000020;
        }
        result.endTime_ = endTime_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000040;
        }
        result.floatTips_ = floatTips_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000080;
        }
        result.floatTipsStatus_ = floatTipsStatus_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000100;
        }
        result.taskList_ = taskList_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Overwrites with present scalars and raw string objects from other, and appends its tasks.
       * The default instance is skipped by identity.
       */
      public Builder mergeFrom(PbAwardsConfig.TaskCenterConfig other) {
        if (other == PbAwardsConfig.TaskCenterConfig.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasUrl()) {
          bitField0_ |= 0x00000002;
          url_ = other.url_;

        }
        if (other.hasRuleUrl()) {
          bitField0_ |= 0x00000004;
          ruleUrl_ = other.ruleUrl_;

        }
        // An empty builder list adopts other's read-only list without copying, and ownership is
        // cleared. A non-empty one is copied into an owned lazy list and then appended, for
        // example 1 + 2 tasks give 3.
        if (!other.tasks_.isEmpty()) {
          if (tasks_.isEmpty()) {
            tasks_ = other.tasks_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureTasksIsMutable();
            tasks_.addAll(other.tasks_);
          }

        }
        if (other.hasFloatEntry()) {
          setFloatEntry(other.getFloatEntry());
        }
        if (other.hasStartTime()) {
          setStartTime(other.getStartTime());
        }
        if (other.hasEndTime()) {
          setEndTime(other.getEndTime());
        }
        if (other.hasFloatTips()) {
          bitField0_ |= 0x00000080;
          floatTips_ = other.floatTips_;

        }
        if (other.hasFloatTipsStatus()) {
          setFloatTipsStatus(other.getFloatTipsStatus());
        }
        if (other.hasTaskList()) {
          bitField0_ |= 0x00000200;
          taskList_ = other.taskList_;

        }
        return this;
      }

      /**
       * Recomputed each call, with the same six required fields as the message.
       */
      public final boolean isInitialized() {
        if (!hasId()) {
          
          return false;
        }
        if (!hasUrl()) {
          
          return false;
        }
        if (!hasRuleUrl()) {
          
          return false;
        }
        if (!hasFloatEntry()) {
          
          return false;
        }
        if (!hasStartTime()) {
          
          return false;
        }
        if (!hasEndTime()) {
          
          return false;
        }
        return true;
      }

      /**
       * Partial parse merged into the builder; fields read before a failure are kept, and then the
       * exception is rethrown.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PbAwardsConfig.TaskCenterConfig parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (PbAwardsConfig.TaskCenterConfig) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence mask; tasks ownership occupies 0x8, which the message uses for
       * floatEntry.
       */
      private int bitField0_;

      private int id_ ;
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getId() {
        return id_;
      }
      public Builder setId(int value) {
        bitField0_ |= 0x00000001;
        id_ = value;

        return this;
      }
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0;

        return this;
      }

      private java.lang.Object url_ = "";
      public boolean hasUrl() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Caches the decoded String unconditionally, without the UTF-8 validity check the message
       * accessor applies.
       */
      public String getUrl() {
        java.lang.Object ref = url_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          url_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getUrlBytes() {
        java.lang.Object ref = url_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
              (String) ref);
          url_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        url_ = value;

        return this;
      }
      public Builder clearUrl() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Clears bit 0x2 and restores the default instance's url value.
        url_ = getDefaultInstance().getUrl();

        return this;
      }
      public Builder setUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        url_ = value;

        return this;
      }

      private java.lang.Object ruleUrl_ = "";
      public boolean hasRuleUrl() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getRuleUrl() {
        java.lang.Object ref = ruleUrl_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          ruleUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getRuleUrlBytes() {
        java.lang.Object ref = ruleUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
              (String) ref);
          ruleUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setRuleUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        ruleUrl_ = value;

        return this;
      }
      public Builder clearRuleUrl() {
        bitField0_ = (bitField0_ & ~0x00000004);
        ruleUrl_ = getDefaultInstance().getRuleUrl();

        return this;
      }
      public Builder setRuleUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        ruleUrl_ = value;

        return this;
      }

      /**
       * Copy-on-write tasks list. ensureTasksIsMutable copies the current contents into a new
       * LazyStringArrayList and sets 0x8 the first time an edit happens after creation, clear or
       * merge adoption.
       */
      private LazyStringList tasks_ = LazyStringArrayList.EMPTY;
      private void ensureTasksIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          tasks_ = new LazyStringArrayList(tasks_);
          bitField0_ |= 0x00000008;
         }
      }
      /**
       * Read-only view over the current lazy list, without copying it.
       */
      public List<String>
          getTasksList() {
        return Collections.unmodifiableList(tasks_);
      }
      public int getTasksCount() {
        return tasks_.size();
      }
      public String getTasks(int index) {
        return tasks_.get(index);
      }
      public ByteString
          getTasksBytes(int index) {
        return tasks_.getByteString(index);
      }
      /**
       * Takes ownership before replacing the element at index; an out-of-range index throws
       * IndexOutOfBoundsException.
       */
      public Builder setTasks(
          int index, String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureTasksIsMutable();
        tasks_.set(index, value);

        return this;
      }
      public Builder addTasks(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureTasksIsMutable();
        tasks_.add(value);

        return this;
      }
      /**
       * Takes ownership and then lets the library append each string into the owned lazy list.
       */
      public Builder addAllTasks(
          Iterable<String> values) {
        ensureTasksIsMutable();
        super.addAll(values, tasks_);

        return this;
      }
      /**
       * Swaps in the shared empty list and clears ownership, leaving any message that shares the
       * old list unchanged.
       */
      public Builder clearTasks() {
        tasks_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000008);

        return this;
      }
      /**
       * Appends raw bytes without UTF-8 validation; they are decoded only if getTasks is called
       * for that index.
       */
      public Builder addTasksBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureTasksIsMutable();
        tasks_.add(value);

        return this;
      }

      /**
       * Builder bit 0x10, mapped to message bit 0x8.
       */
      private boolean floatEntry_ ;
      public boolean hasFloatEntry() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public boolean getFloatEntry() {
        return floatEntry_;
      }
      public Builder setFloatEntry(boolean value) {
        bitField0_ |= 0x00000010;
        floatEntry_ = value;

        return this;
      }
      public Builder clearFloatEntry() {
        bitField0_ = (bitField0_ & ~0x00000010);
        floatEntry_ = false;

        return this;
      }

      /**
       * Builder bit 0x20, which is the message's endTime bit; buildPartial maps it to message bit
       * 0x10.
       */
      private int startTime_ ;
      public boolean hasStartTime() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getStartTime() {
        return startTime_;
      }
      public Builder setStartTime(int value) {
        bitField0_ |= 0x00000020;
        startTime_ = value;

        return this;
      }
      public Builder clearStartTime() {
        bitField0_ = (bitField0_ & ~0x00000020);
        startTime_ = 0;

        return this;
      }

      private int endTime_ ;
      public boolean hasEndTime() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getEndTime() {
        return endTime_;
      }
      public Builder setEndTime(int value) {
        bitField0_ |= 0x00000040;
        endTime_ = value;

        return this;
      }
      public Builder clearEndTime() {
        bitField0_ = (bitField0_ & ~0x00000040);
        endTime_ = 0;

        return this;
      }

      /**
       * Builder bit 0x80, mapped to message bit 0x40.
       */
      private java.lang.Object floatTips_ = "";
      public boolean hasFloatTips() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public String getFloatTips() {
        java.lang.Object ref = floatTips_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          floatTips_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getFloatTipsBytes() {
        java.lang.Object ref = floatTips_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
              (String) ref);
          floatTips_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setFloatTips(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        floatTips_ = value;

        return this;
      }
      public Builder clearFloatTips() {
        bitField0_ = (bitField0_ & ~0x00000080);
        floatTips_ = getDefaultInstance().getFloatTips();

        return this;
      }
      public Builder setFloatTipsBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        floatTips_ = value;

        return this;
      }

      /**
       * Builder bit 0x100, mapped to message bit 0x80.
       */
      private boolean floatTipsStatus_ ;
      public boolean hasFloatTipsStatus() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public boolean getFloatTipsStatus() {
        return floatTipsStatus_;
      }
      public Builder setFloatTipsStatus(boolean value) {
        bitField0_ |= 0x00000100;
        floatTipsStatus_ = value;

        return this;
      }
      public Builder clearFloatTipsStatus() {
        bitField0_ = (bitField0_ & ~0x00000100);
        floatTipsStatus_ = false;

        return this;
      }

      /**
       * Builder bit 0x200, mapped to message bit 0x100.
       */
      private java.lang.Object taskList_ = "";
      public boolean hasTaskList() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public String getTaskList() {
        java.lang.Object ref = taskList_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          taskList_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getTaskListBytes() {
        java.lang.Object ref = taskList_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
              (String) ref);
          taskList_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setTaskList(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        taskList_ = value;

        return this;
      }
      public Builder clearTaskList() {
        bitField0_ = (bitField0_ & ~0x00000200);
        taskList_ = getDefaultInstance().getTaskList();

        return this;
      }
      public Builder setTaskListBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        taskList_ = value;

        return this;
      }

      private void maybeForceBuilderInitialization() {
      }
    }
    /**
     * Parser for TaskCenterConfig, also used by ActivityConfig's parser for field 5.
     */
    public static Parser<TaskCenterConfig> PARSER =
      new AbstractParser<TaskCenterConfig>() {
        @Override
        public TaskCenterConfig parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new TaskCenterConfig(input, extensionRegistry);
        }
    };

    static {
      defaultInstance = new TaskCenterConfig(true);
      defaultInstance.initFields();
    }

    /**
     * Reads tags until the end of input. mutable_bitField0_ bit 0x8 records whether the
     * constructor has created its own tasks list, apart from the presence mask.
     */
    private TaskCenterConfig(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      boolean done = false;
      int mutable_bitField0_ = 0;
      try {
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input,
                                     extensionRegistry,
                                     tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              id_ = input.readInt32();
              break;
            }
            // Tags 18 and 26 are fields 2 and 3, length-delimited strings kept as bytes.
            case 18: {
              bitField0_ |= 0x00000002;
              url_ = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              ruleUrl_ = input.readBytes();
              break;
            }
            // Tag 34 is field 4. The first occurrence allocates a fresh lazy list, and each
            // occurrence appends one element.
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                tasks_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000008;
              }
              // Adds the raw ByteString, so an element is decoded only when it is read as a
              // String.
              tasks_.add(input.readBytes());
              break;
            }
            // Tag 40 is field 5 as a varint bool with message bit 0x8; tags 48 and 56 are fields 6
            // and 7.
            case 40: {
              bitField0_ |= 0x00000008;
              floatEntry_ = input.readBool();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000010;
              startTime_ = input.readInt32();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000020;
              endTime_ = input.readInt32();
              break;
            }
            case 66: {
              bitField0_ |= 0x00000040;
              floatTips_ = input.readBytes();
              break;
            }
            // Tag 72 is field 9 (bool, bit 0x80); tag 82 is field 10 (string bytes, bit 0x100).
            case 72: {
              bitField0_ |= 0x00000080;
              floatTipsStatus_ = input.readBool();
              break;
            }
            case 82: {
              bitField0_ |= 0x00000100;
              taskList_ = input.readBytes();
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
        // Wraps a created tasks list read-only on both success and failure, so partial messages
        // cannot be edited through it.
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          tasks_ = new UnmodifiableLazyStringList(tasks_);
        }
        makeExtensionsImmutable();
      }
    }
    public Parser<TaskCenterConfig> getParserForType() {
      return PARSER;
    }

  }
  /**
   * Read-only view of a single task entry, shared by TaskConfig and its Builder.
   */
  public interface TaskConfigOrBuilder extends
      MessageLiteOrBuilder {
    boolean hasTaskId();
    String getTaskId();
    ByteString
        getTaskIdBytes();
    boolean hasCredits();
    int getCredits();
    boolean hasMinCredits();
    int getMinCredits();
    boolean hasMaxCredits();
    int getMaxCredits();
  }
  /**
   * Immutable message with fields 1 to 4: taskId and credits are required, minCredits and
   * maxCredits optional. Instances appear in both of PlayCreditsConfig's lists.
   */
  public static final class TaskConfig extends
      GeneratedMessageLite implements
      TaskConfigOrBuilder {
    private TaskConfig(GeneratedMessageLite.Builder builder) {
      super(builder);

    }
    private TaskConfig(boolean noInit) {  }

    private static final TaskConfig defaultInstance;
    public static TaskConfig getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public TaskConfig getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Presence mask: 0x1 taskId, 0x2 credits, 0x4 minCredits, 0x8 maxCredits. The builder uses the
     * same layout, so buildPartial copies bits unchanged.
     */
    private int bitField0_;
    public static final int TASKID_FIELD_NUMBER = 1;
    private java.lang.Object taskId_;
    public boolean hasTaskId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Caches the decoded String only when the bytes are valid UTF-8, so invalid input is
     * re-emitted byte for byte.
     */
    public String getTaskId() {
      Object ref = taskId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          taskId_ = s;
        }
        return s;
      }
    }
    public ByteString getTaskIdBytes() {
      Object ref = taskId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
            (String) ref);
        taskId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CREDITS_FIELD_NUMBER = 2;
    private int credits_;
    public boolean hasCredits() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getCredits() {
      return credits_;
    }

    public static final int MINCREDITS_FIELD_NUMBER = 3;
    private int minCredits_;
    public boolean hasMinCredits() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getMinCredits() {
      return minCredits_;
    }

    public static final int MAXCREDITS_FIELD_NUMBER = 4;
    private int maxCredits_;
    public boolean hasMaxCredits() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getMaxCredits() {
      return maxCredits_;
    }

    private void initFields() {
      taskId_ = "";
      credits_ = 0;
      minCredits_ = 0;
      maxCredits_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Fails without taskId or credits. A TaskConfig inside a PlayCreditsConfig list that fails
     * here also makes the outer message fail isInitialized.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasTaskId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasCredits()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes the four fields in order, skipping absent ones; taskId is written from cached or
     * freshly encoded bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getTaskIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, credits_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, minCredits_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, maxCredits_);
      }
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: taskId "ab" and credits 10 give 1 + 1 + 2 = 4 plus 1 + 1 = 2, 6 in total. A
     * negative int such as credits -1 costs 1 + 10 = 11 bytes, because int32 varints sign-extend
     * to 64 bits.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getTaskIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, credits_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, minCredits_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, maxCredits_);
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

    public static PbAwardsConfig.TaskConfig parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbAwardsConfig.TaskConfig parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbAwardsConfig.TaskConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbAwardsConfig.TaskConfig parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbAwardsConfig.TaskConfig parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PbAwardsConfig.TaskConfig parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static PbAwardsConfig.TaskConfig parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static PbAwardsConfig.TaskConfig parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static PbAwardsConfig.TaskConfig parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PbAwardsConfig.TaskConfig parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PbAwardsConfig.TaskConfig prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder for TaskConfig; with no repeated fields it has no ownership bits, so its mask
     * matches the message's.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PbAwardsConfig.TaskConfig, Builder> implements
        PbAwardsConfig.TaskConfigOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        taskId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        credits_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        minCredits_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        maxCredits_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public PbAwardsConfig.TaskConfig getDefaultInstanceForType() {
        return PbAwardsConfig.TaskConfig.getDefaultInstance();
      }

      public PbAwardsConfig.TaskConfig build() {
        PbAwardsConfig.TaskConfig result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies all four values and rebuilds the presence mask bit for bit.
       */
      public PbAwardsConfig.TaskConfig buildPartial() {
        PbAwardsConfig.TaskConfig result = new PbAwardsConfig.TaskConfig(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.taskId_ = taskId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.credits_ = credits_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.minCredits_ = minCredits_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.maxCredits_ = maxCredits_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Overwrites with each field present in other. taskId is copied as its raw stored object,
       * and the default instance is skipped by identity.
       */
      public Builder mergeFrom(PbAwardsConfig.TaskConfig other) {
        if (other == PbAwardsConfig.TaskConfig.getDefaultInstance()) return this;
        if (other.hasTaskId()) {
          bitField0_ |= 0x00000001;
          taskId_ = other.taskId_;

        }
        if (other.hasCredits()) {
          setCredits(other.getCredits());
        }
        if (other.hasMinCredits()) {
          setMinCredits(other.getMinCredits());
        }
        if (other.hasMaxCredits()) {
          setMaxCredits(other.getMaxCredits());
        }
        return this;
      }

      /**
       * Recomputed on every call: taskId and credits must both be present.
       */
      public final boolean isInitialized() {
        if (!hasTaskId()) {
          
          return false;
        }
        if (!hasCredits()) {
          
          return false;
        }
        return true;
      }

      /**
       * Partial parse merged into this builder; on failure, what was read is kept and the
       * exception propagates.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PbAwardsConfig.TaskConfig parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (PbAwardsConfig.TaskConfig) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private java.lang.Object taskId_ = "";
      public boolean hasTaskId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public String getTaskId() {
        java.lang.Object ref = taskId_;
        // Caches the decoded String even for invalid UTF-8, unlike the message accessor.
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          taskId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getTaskIdBytes() {
        java.lang.Object ref = taskId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
              (String) ref);
          taskId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Rejects null, then stores the String unencoded and marks it present.
       */
      public Builder setTaskId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        taskId_ = value;

        return this;
      }
      public Builder clearTaskId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // Clears bit 0x1 and restores the default instance's taskId.
        taskId_ = getDefaultInstance().getTaskId();

        return this;
      }
      /**
       * Stores bytes unvalidated; decoding is deferred to getTaskId.
       */
      public Builder setTaskIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        taskId_ = value;

        return this;
      }

      private int credits_ ;
      public boolean hasCredits() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getCredits() {
        return credits_;
      }
      /**
       * Sets bit 0x2, the second required field of TaskConfig.
       */
      public Builder setCredits(int value) {
        bitField0_ |= 0x00000002;
        credits_ = value;

        return this;
      }
      public Builder clearCredits() {
        bitField0_ = (bitField0_ & ~0x00000002);
        credits_ = 0;

        return this;
      }

      private int minCredits_ ;
      public boolean hasMinCredits() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getMinCredits() {
        return minCredits_;
      }
      /**
       * Sets bit 0x4. No relationship with credits or maxCredits is enforced.
       */
      public Builder setMinCredits(int value) {
        bitField0_ |= 0x00000004;
        minCredits_ = value;

        return this;
      }
      public Builder clearMinCredits() {
        bitField0_ = (bitField0_ & ~0x00000004);
        minCredits_ = 0;

        return this;
      }

      private int maxCredits_ ;
      public boolean hasMaxCredits() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getMaxCredits() {
        return maxCredits_;
      }
      public Builder setMaxCredits(int value) {
        bitField0_ |= 0x00000008;
        maxCredits_ = value;

        return this;
      }
      public Builder clearMaxCredits() {
        bitField0_ = (bitField0_ & ~0x00000008);
        maxCredits_ = 0;

        return this;
      }

      private void maybeForceBuilderInitialization() {
      }
    }
    /**
     * Parser for TaskConfig; PlayCreditsConfig's parser calls it through readMessage for every
     * element of fields 8 and 9.
     */
    public static Parser<TaskConfig> PARSER =
      new AbstractParser<TaskConfig>() {
        @Override
        public TaskConfig parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new TaskConfig(input, extensionRegistry);
        }
    };

    static {
      defaultInstance = new TaskConfig(true);
      defaultInstance.initFields();
    }

    /**
     * Reads tags until the end of input, keeping the last value of any field seen more than once.
     */
    private TaskConfig(
        CodedInputStream input,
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
              if (!parseUnknownField(input,
                                     extensionRegistry,
                                     tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1, length-delimited (1 << 3 | 2), kept as raw bytes.
            case 10: {
              bitField0_ |= 0x00000001;
              taskId_ = input.readBytes();
              break;
            }
            // Tags 16, 24 and 32 are fields 2 to 4 as varints (n << 3 | 0), each read as a signed
            // 32-bit int.
            case 16: {
              bitField0_ |= 0x00000002;
              credits_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              minCredits_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              maxCredits_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partial instance so Builder.mergeFrom can keep what was read before the
        // error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }
    public Parser<TaskConfig> getParserForType() {
      return PARSER;
    }

  }
  /**
   * Read-only view of AddCreditsResult, shared by the message and its Builder.
   */
  public interface AddCreditsResultOrBuilder extends
      MessageLiteOrBuilder {
    boolean hasCredits();
    int getCredits();
  }
  /**
   * Immutable message with a single required int field, credits, at field number 1.
   */
  public static final class AddCreditsResult extends
      GeneratedMessageLite implements
      AddCreditsResultOrBuilder {
    private AddCreditsResult(GeneratedMessageLite.Builder builder) {
      super(builder);

    }
    private AddCreditsResult(boolean noInit) {  }

    private static final AddCreditsResult defaultInstance;
    public static AddCreditsResult getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public AddCreditsResult getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Presence mask with one bit, 0x1, for credits.
     */
    private int bitField0_;
    public static final int CREDITS_FIELD_NUMBER = 1;
    private int credits_;
    public boolean hasCredits() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getCredits() {
      return credits_;
    }

    private void initFields() {
      credits_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * A result without credits fails, and the answer is cached after the first call.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasCredits()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes credits only when present, so an unset result serializes to zero bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, credits_);
      }
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: credits 300 needs 9 bits, so its varint takes 2 bytes; with the one-byte tag the
     * total is 3. An absent credits field gives 0.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, credits_);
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

    public static PbAwardsConfig.AddCreditsResult parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbAwardsConfig.AddCreditsResult parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbAwardsConfig.AddCreditsResult parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbAwardsConfig.AddCreditsResult parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbAwardsConfig.AddCreditsResult parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PbAwardsConfig.AddCreditsResult parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static PbAwardsConfig.AddCreditsResult parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static PbAwardsConfig.AddCreditsResult parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static PbAwardsConfig.AddCreditsResult parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PbAwardsConfig.AddCreditsResult parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PbAwardsConfig.AddCreditsResult prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder for AddCreditsResult; its single presence bit matches the message's.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PbAwardsConfig.AddCreditsResult, Builder> implements
        PbAwardsConfig.AddCreditsResultOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        credits_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public PbAwardsConfig.AddCreditsResult getDefaultInstanceForType() {
        return PbAwardsConfig.AddCreditsResult.getDefaultInstance();
      }

      public PbAwardsConfig.AddCreditsResult build() {
        PbAwardsConfig.AddCreditsResult result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies credits and its presence bit into the new message.
       */
      public PbAwardsConfig.AddCreditsResult buildPartial() {
        PbAwardsConfig.AddCreditsResult result = new PbAwardsConfig.AddCreditsResult(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.credits_ = credits_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Takes credits from other only when other has it; the default instance is skipped by
       * identity.
       */
      public Builder mergeFrom(PbAwardsConfig.AddCreditsResult other) {
        if (other == PbAwardsConfig.AddCreditsResult.getDefaultInstance()) return this;
        if (other.hasCredits()) {
          setCredits(other.getCredits());
        }
        return this;
      }

      /**
       * Recomputed on every call: credits must be present.
       */
      public final boolean isInitialized() {
        if (!hasCredits()) {
          
          return false;
        }
        return true;
      }

      /**
       * Partial parse merged into the builder even on failure, followed by rethrowing the error.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PbAwardsConfig.AddCreditsResult parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (PbAwardsConfig.AddCreditsResult) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int credits_ ;
      public boolean hasCredits() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getCredits() {
        return credits_;
      }
      /**
       * Sets bit 0x1; any int, including 0 or a negative value, counts as present.
       */
      public Builder setCredits(int value) {
        bitField0_ |= 0x00000001;
        credits_ = value;

        return this;
      }
      public Builder clearCredits() {
        bitField0_ = (bitField0_ & ~0x00000001);
        credits_ = 0;

        return this;
      }

      private void maybeForceBuilderInitialization() {
      }
    }
    /**
     * Parser for AddCreditsResult; parseFrom wrappers add the required-credits check on top of it.
     */
    public static Parser<AddCreditsResult> PARSER =
      new AbstractParser<AddCreditsResult>() {
        @Override
        public AddCreditsResult parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new AddCreditsResult(input, extensionRegistry);
        }
    };

    static {
      defaultInstance = new AddCreditsResult(true);
      defaultInstance.initFields();
    }

    /**
     * Reads tags until the end of input. Only tag 8 is recognised, and every other field is handed
     * to parseUnknownField.
     */
    private AddCreditsResult(
        CodedInputStream input,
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
              if (!parseUnknownField(input,
                                     extensionRegistry,
                                     tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 as a varint; a repeated occurrence overwrites the earlier value.
            case 8: {
              bitField0_ |= 0x00000001;
              credits_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partial result to the exception so builders can merge what was read.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs whether parsing succeeded or failed, so partial results are finished the same way.
        makeExtensionsImmutable();
      }
    }
    public Parser<AddCreditsResult> getParserForType() {
      return PARSER;
    }

  }
}
