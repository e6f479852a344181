/*
 * Holds the FeedsChannelList protocol buffer message: two repeated lists of FeedsChannel entries
 * (fields 1 and 2), an optional single FeedsChannel (field 3) and an optional string (field 4),
 * together with its wire parsing, serialization and a Builder. Bytes come in through the static
 * parseFrom overloads, which all delegate to PARSER, whose parsePartialFrom runs the private
 * stream constructor. A Builder collects values, and buildPartial hands its lists and fields to a
 * new message. The message and the Builder each keep a bitField0_ but assign its bits differently:
 * the Builder uses two bits to mark its lists as privately owned and two for presence, while the
 * message uses only two presence bits.
 */
package com.heytap.mid_kit.common.network.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.heytap.login.yoli.pb.PbFeedsChannel;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PbFeedsChannelList {
  /**
   * Only a namespace for the message types; the private constructor keeps it from being
   * instantiated.
   */
  private PbFeedsChannelList() {}
  /**
   * No extensions are declared here, so nothing is added to the registry.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }
  /**
   * Read-side contract shared by the immutable message and its Builder, so code that only reads
   * can accept either one.
   */
  public interface FeedsChannelListOrBuilder
      extends MessageLiteOrBuilder {

    /**
     * <code>repeated .FeedsChannel channels = 1;</code>
     */
    java.util.List<PbFeedsChannel.FeedsChannel> 
        getChannelsList();
    /**
     * <code>repeated .FeedsChannel channels = 1;</code>
     */
    PbFeedsChannel.FeedsChannel getChannels(int index);
    /**
     * <code>repeated .FeedsChannel channels = 1;</code>
     */
    int getChannelsCount();

    /**
     * <code>repeated .FeedsChannel videoChannels = 2;</code>
     */
    java.util.List<PbFeedsChannel.FeedsChannel> 
        getVideoChannelsList();
    /**
     * <code>repeated .FeedsChannel videoChannels = 2;</code>
     */
    PbFeedsChannel.FeedsChannel getVideoChannels(int index);
    /**
     * <code>repeated .FeedsChannel videoChannels = 2;</code>
     */
    int getVideoChannelsCount();

    /**
     * <code>optional .FeedsChannel microVideoChannel = 3;</code>
     */
    boolean hasMicroVideoChannel();
    /**
     * <code>optional .FeedsChannel microVideoChannel = 3;</code>
     */
     PbFeedsChannel.FeedsChannel getMicroVideoChannel();

    /**
     * <code>optional string channelStrategy = 4;</code>
     */
    boolean hasChannelStrategy();
    /**
     * <code>optional string channelStrategy = 4;</code>
     */
     String getChannelStrategy();
    /**
     * <code>optional string channelStrategy = 4;</code>
     */
    com.google.protobuf.ByteString
        getChannelStrategyBytes();
  }
  /**
   * <pre>
   *保存channel的大列表
   * </pre>
   *
   * Protobuf type {@code FeedsChannelList}
   */
  public  static final class FeedsChannelList extends
      GeneratedMessageLite implements
      FeedsChannelListOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Presence bits for the optional fields: 0x1 means microVideoChannel was set and 0x2 means
     * channelStrategy was set. The repeated lists need no bit, because an empty list means absent.
     */
    private int bitField0_;
    public static final int CHANNELS_FIELD_NUMBER = 1;
    private List<PbFeedsChannel.FeedsChannel> channels_;
    /**
     * <code>repeated .FeedsChannel channels = 1;</code>
     */
    public List<PbFeedsChannel.FeedsChannel> getChannelsList() {
      // Returns the stored list without copying it; parsing and buildPartial store these lists
      // read-only or as the shared empty list.
      return channels_;
    }
    /**
     * <code>repeated .FeedsChannel channels = 1;</code>
     */
    public List<? extends PbFeedsChannel.FeedsChannelOrBuilder>
        getChannelsOrBuilderList() {
      // Same list as getChannelsList, seen through the read-only OrBuilder type.
      return channels_;
    }
    /**
     * <code>repeated .FeedsChannel channels = 1;</code>
     */
    public int getChannelsCount() {
      return channels_.size();
    }
    /**
     * <code>repeated .FeedsChannel channels = 1;</code>
     */
    public PbFeedsChannel.FeedsChannel getChannels(int index) {
      // An index outside 0 to count minus one throws IndexOutOfBoundsException, as List.get does.
      return channels_.get(index);
    }
    /**
     * <code>repeated .FeedsChannel channels = 1;</code>
     */
    public PbFeedsChannel.FeedsChannelOrBuilder getChannelsOrBuilder(
        int index) {
      return channels_.get(index);
    }

    public static final int VIDEOCHANNELS_FIELD_NUMBER = 2;
    private List<PbFeedsChannel.FeedsChannel> videoChannels_;
    /**
     * <code>repeated .FeedsChannel videoChannels = 2;</code>
     */
    public List<PbFeedsChannel.FeedsChannel> getVideoChannelsList() {
      return videoChannels_;
    }
    /**
     * <code>repeated .FeedsChannel videoChannels = 2;</code>
     */
    public List<? extends PbFeedsChannel.FeedsChannelOrBuilder>
        getVideoChannelsOrBuilderList() {
      return videoChannels_;
    }
    /**
     * <code>repeated .FeedsChannel videoChannels = 2;</code>
     */
    public int getVideoChannelsCount() {
      return videoChannels_.size();
    }
    /**
     * <code>repeated .FeedsChannel videoChannels = 2;</code>
     */
    public PbFeedsChannel.FeedsChannel getVideoChannels(int index) {
      return videoChannels_.get(index);
    }
    /**
     * <code>repeated .FeedsChannel videoChannels = 2;</code>
     */
    public PbFeedsChannel.FeedsChannelOrBuilder getVideoChannelsOrBuilder(
        int index) {
      return videoChannels_.get(index);
    }

    public static final int MICROVIDEOCHANNEL_FIELD_NUMBER = 3;
    private PbFeedsChannel.FeedsChannel microVideoChannel_;
    /**
     * <code>optional .FeedsChannel microVideoChannel = 3;</code>
     */
    public boolean hasMicroVideoChannel() {
      // Bit 0x1 is set only when field 3 was read from the wire or set in the Builder; the default
      // instance that the getter returns when absent does not count as present.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional .FeedsChannel microVideoChannel = 3;</code>
     */
    public PbFeedsChannel.FeedsChannel getMicroVideoChannel() {
      // When the field is absent this returns the FeedsChannel default instance set by initFields
      // or the Builder.
      return microVideoChannel_;
    }

    public static final int CHANNELSTRATEGY_FIELD_NUMBER = 4;
    /**
     * Holds either a String or a ByteString; the parser stores raw bytes, and the getters swap in
     * whichever form was last asked for.
     */
    private Object channelStrategy_;
    /**
     * <code>optional string channelStrategy = 4;</code>
     */
    public boolean hasChannelStrategy() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string channelStrategy = 4;</code>
     */
    public String getChannelStrategy() {
      // Decodes lazily: a ByteString read from the wire is turned into UTF-8 text on the first
      // call, and the String replaces the bytes only when they are valid UTF-8, so invalid input
      // keeps its exact bytes for re-serialization while each call still returns a decoded copy.
      Object ref = channelStrategy_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          channelStrategy_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string channelStrategy = 4;</code>
     */
    public com.google.protobuf.ByteString
        getChannelStrategyBytes() {
      // The reverse cache: a String is encoded to UTF-8 once and the ByteString kept, so writeTo
      // and getSerializedSize, which both call this, do not encode it again.
      Object ref = channelStrategy_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        channelStrategy_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Sets every field to its empty value; the default instance and the parsing constructor call
     * this before anything else touches the fields.
     */
    private void initFields() {
      channels_ = Collections.emptyList();
      videoChannels_ = Collections.emptyList();
      microVideoChannel_ = PbFeedsChannel.FeedsChannel.getDefaultInstance();
      channelStrategy_ = "";
    }
    /**
     * Three-state cache: -1 means not yet checked, 0 means known false and 1 means known true. A
     * message's fields do not change after construction, so one check serves every later call.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Checks each nested channel in order and stops at the first one that reports uninitialized.
      for (int i = 0; i < getChannelsCount(); i++) {
        if (!getChannels(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getVideoChannelsCount(); i++) {
        if (!getVideoChannels(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      // An absent field 3 is skipped, so its default instance is never checked.
      if (hasMicroVideoChannel()) {
        if (!getMicroVideoChannel().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computes and memoizes the sizes of this message and, through computeMessageSize, of each
      // nested message before writing, so the length prefixes that writeMessage emits come from
      // cached values.
      getSerializedSize();
      // Fields are written in field-number order, with each list entry as its own tag 1 or tag 2
      // record; an empty list writes nothing.
      for (int i = 0; i < channels_.size(); i++) {
        output.writeMessage(1, channels_.get(i));
      }
      for (int i = 0; i < videoChannels_.size(); i++) {
        output.writeMessage(2, videoChannels_.get(i));
      }
      // The optional fields are written only when their presence bit is set, even when the value
      // held equals the default.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(3, microVideoChannel_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(4, getChannelStrategyBytes());
      }
    }

    /**
     * -1 means not yet computed; a real size is zero or more, so the marker cannot clash with one.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Sums tag, length prefix and body for each field. For example, a channelStrategy of "abc"
      // adds 5 bytes: one tag byte for field 4, one length byte and three UTF-8 bytes.
      size = 0;
      for (int i = 0; i < channels_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, channels_.get(i));
      }
      for (int i = 0; i < videoChannels_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, videoChannels_.get(i));
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(3, microVideoChannel_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(4, getChannelStrategyBytes());
      }
      // Stored so that later calls, including the one at the start of writeTo, return at once.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Java serialization of the message goes through the superclass's replacement object.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload delegates to PARSER and throws
     * InvalidProtocolBufferException on malformed input instead of returning a partial message.
     */
    public static FeedsChannelList parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FeedsChannelList parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FeedsChannelList parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FeedsChannelList parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FeedsChannelList parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static FeedsChannelList parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then that many bytes as one message, so several
     * messages can follow each other in one stream.
     */
    public static FeedsChannelList parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static FeedsChannelList parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static FeedsChannelList parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static FeedsChannelList parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * newBuilder starts from an empty Builder; newBuilder(prototype) and toBuilder copy an
     * existing message in through mergeFrom, sharing its lists until the Builder first changes
     * them.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(FeedsChannelList prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * <pre>
     *保存channel的大列表
     * </pre>
     *
     * Protobuf type {@code FeedsChannelList}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          FeedsChannelList, Builder>
          implements FeedsChannelListOrBuilder {

      /**
       * Builder bits: 0x1 and 0x2 mean channels_ and videoChannels_ are private ArrayLists this
       * Builder may change in place, while 0x4 and 0x8 mark microVideoChannel and channelStrategy
       * as set.
       */
      private int bitField0_;
      private List<PbFeedsChannel.FeedsChannel> channels_ = Collections.emptyList();
      /**
       * Copy-on-write: while bit 0x1 is clear the list may be the shared empty list or one owned
       * by a built message, so it is copied into a new ArrayList before the first change. Every
       * channels mutator calls this first.
       */
      private void ensureChannelsIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          channels_ = new ArrayList<PbFeedsChannel.FeedsChannel>(channels_);
          bitField0_ |= 0x00000001;
         }
      }
      /**
       * <code>repeated .FeedsChannel channels = 1;</code>
       */
      public List<PbFeedsChannel.FeedsChannel> getChannelsList() {
        // Wrapped read-only so callers cannot change the list behind the Builder's ownership bit.
        return Collections.unmodifiableList(channels_);
      }
      /**
       * <code>repeated .FeedsChannel channels = 1;</code>
       */
      public int getChannelsCount() {
        return channels_.size();
      }
      /**
       * <code>repeated .FeedsChannel channels = 1;</code>
       */
      public PbFeedsChannel.FeedsChannel getChannels(int index) {
        return channels_.get(index);
      }
      /**
       * <code>repeated .FeedsChannel channels = 1;</code>
       */
      public Builder setChannels(
          int index, PbFeedsChannel.FeedsChannel value) {
        // Null is refused before the list is copied or changed, so a bad call leaves the Builder
        // as it was.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureChannelsIsMutable();
        channels_.set(index, value);

        return this;
      }
      /**
       * <code>repeated .FeedsChannel channels = 1;</code>
       */
      public Builder setChannels(
          int index, PbFeedsChannel.FeedsChannel.Builder builderForValue) {
        ensureChannelsIsMutable();
        // The nested Builder is built at call time, so the list holds a snapshot of its state at
        // that moment.
        channels_.set(index, builderForValue.build());
 
        return this;
      }
      /**
       * <code>repeated .FeedsChannel channels = 1;</code>
       */
      public Builder addChannels(PbFeedsChannel.FeedsChannel value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureChannelsIsMutable();
        channels_.add(value);

        return this;
      }
      /**
       * <code>repeated .FeedsChannel channels = 1;</code>
       */
      public Builder addChannels(
          int index, PbFeedsChannel.FeedsChannel value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureChannelsIsMutable();
        channels_.add(index, value);

        return this;
      }
      /**
       * <code>repeated .FeedsChannel channels = 1;</code>
       */
      public Builder addChannels(
          PbFeedsChannel.FeedsChannel.Builder builderForValue) {
        ensureChannelsIsMutable();
        channels_.add(builderForValue.build());
 
        return this;
      }
      /**
       * <code>repeated .FeedsChannel channels = 1;</code>
       */
      public Builder addChannels(
          int index, PbFeedsChannel.FeedsChannel.Builder builderForValue) {
        ensureChannelsIsMutable();
        channels_.add(index, builderForValue.build());
 
        return this;
      }
      /**
       * <code>repeated .FeedsChannel channels = 1;</code>
       */
      public Builder addAllChannels(
          Iterable<? extends PbFeedsChannel.FeedsChannel> values) {
        ensureChannelsIsMutable();
        // The list is made mutable first because the superclass helper appends each element of
        // values into it.
        super.addAll(values, channels_);

        return this;
      }
      /**
       * <code>repeated .FeedsChannel channels = 1;</code>
       */
      public Builder clearChannels() {
        // Puts back the shared empty list and clears the ownership bit, so the next add copies
        // again instead of changing a shared list.
        channels_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);

        return this;
      }
      /**
       * <code>repeated .FeedsChannel channels = 1;</code>
       */
      public Builder removeChannels(int index) {
        ensureChannelsIsMutable();
        channels_.remove(index);
 
        return this;
      }

      private List<PbFeedsChannel.FeedsChannel> videoChannels_ = Collections.emptyList();
      /**
       * Same copy-on-write rule as ensureChannelsIsMutable, using bit 0x2.
       */
      private void ensureVideoChannelsIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          videoChannels_ = new ArrayList<PbFeedsChannel.FeedsChannel>(videoChannels_);
          bitField0_ |= 0x00000002;
         }
      }
      /**
       * <code>repeated .FeedsChannel videoChannels = 2;</code>
       */
      public List<PbFeedsChannel.FeedsChannel> getVideoChannelsList() {
        return Collections.unmodifiableList(videoChannels_);
      }
      /**
       * <code>repeated .FeedsChannel videoChannels = 2;</code>
       */
      public int getVideoChannelsCount() {
        return videoChannels_.size();
      }
      /**
       * <code>repeated .FeedsChannel videoChannels = 2;</code>
       */
      public PbFeedsChannel.FeedsChannel getVideoChannels(int index) {
        return videoChannels_.get(index);
      }
      /**
       * <code>repeated .FeedsChannel videoChannels = 2;</code>
       */
      public Builder setVideoChannels(
          int index, PbFeedsChannel.FeedsChannel value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureVideoChannelsIsMutable();
        videoChannels_.set(index, value);

        return this;
      }
      /**
       * <code>repeated .FeedsChannel videoChannels = 2;</code>
       */
      public Builder setVideoChannels(
          int index, PbFeedsChannel.FeedsChannel.Builder builderForValue) {
        ensureVideoChannelsIsMutable();
        videoChannels_.set(index, builderForValue.build());
 
        return this;
      }
      /**
       * <code>repeated .FeedsChannel videoChannels = 2;</code>
       */
      public Builder addVideoChannels(PbFeedsChannel.FeedsChannel value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureVideoChannelsIsMutable();
        videoChannels_.add(value);

        return this;
      }
      /**
       * <code>repeated .FeedsChannel videoChannels = 2;</code>
       */
      public Builder addVideoChannels(
          int index, PbFeedsChannel.FeedsChannel value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureVideoChannelsIsMutable();
        videoChannels_.add(index, value);

        return this;
      }
      /**
       * <code>repeated .FeedsChannel videoChannels = 2;</code>
       */
      public Builder addVideoChannels(
          PbFeedsChannel.FeedsChannel.Builder builderForValue) {
        ensureVideoChannelsIsMutable();
        videoChannels_.add(builderForValue.build());
 
        return this;
      }
      /**
       * <code>repeated .FeedsChannel videoChannels = 2;</code>
       */
      public Builder addVideoChannels(
          int index, PbFeedsChannel.FeedsChannel.Builder builderForValue) {
        ensureVideoChannelsIsMutable();
        videoChannels_.add(index, builderForValue.build());
 
        return this;
      }
      /**
       * <code>repeated .FeedsChannel videoChannels = 2;</code>
       */
      public Builder addAllVideoChannels(
          Iterable<? extends PbFeedsChannel.FeedsChannel> values) {
        ensureVideoChannelsIsMutable();
        super.addAll(values, videoChannels_);

        return this;
      }
      /**
       * <code>repeated .FeedsChannel videoChannels = 2;</code>
       */
      public Builder clearVideoChannels() {
        videoChannels_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);

        return this;
      }
      /**
       * <code>repeated .FeedsChannel videoChannels = 2;</code>
       */
      public Builder removeVideoChannels(int index) {
        ensureVideoChannelsIsMutable();
        videoChannels_.remove(index);
 
        return this;
      }

      /**
       * Starts at the default instance with bit 0x4 clear.
       */
      private PbFeedsChannel.FeedsChannel microVideoChannel_ = PbFeedsChannel.FeedsChannel.getDefaultInstance();
      /**
       * <code>optional .FeedsChannel microVideoChannel = 3;</code>
       */
      public boolean hasMicroVideoChannel() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional .FeedsChannel microVideoChannel = 3;</code>
       */
      public PbFeedsChannel.FeedsChannel getMicroVideoChannel() {
        return microVideoChannel_;
      }
      /**
       * <code>optional .FeedsChannel microVideoChannel = 3;</code>
       */
      public Builder setMicroVideoChannel(PbFeedsChannel.FeedsChannel value) {
        if (value == null) {
          throw new NullPointerException();
        }
        microVideoChannel_ = value;

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .FeedsChannel microVideoChannel = 3;</code>
       */
      public Builder setMicroVideoChannel(
          PbFeedsChannel.FeedsChannel.Builder builderForValue) {
        microVideoChannel_ = builderForValue.build();

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .FeedsChannel microVideoChannel = 3;</code>
       */
      public Builder mergeMicroVideoChannel(PbFeedsChannel.FeedsChannel value) {
        // Merges only when a non-default value is already set, layering the incoming fields onto
        // the current channel. Otherwise the value simply replaces it, so nothing is merged into
        // the shared default instance.
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            microVideoChannel_ != PbFeedsChannel.FeedsChannel.getDefaultInstance()) {
          microVideoChannel_ =
            PbFeedsChannel.FeedsChannel.newBuilder(microVideoChannel_).mergeFrom(value).buildPartial();
        } else {
          microVideoChannel_ = value;
        }

        // Set in both branches, so after any merge the field counts as present.
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .FeedsChannel microVideoChannel = 3;</code>
       */
      public Builder clearMicroVideoChannel() {
        microVideoChannel_ = PbFeedsChannel.FeedsChannel.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Like the message's field, holds either a String or a ByteString.
       */
      private Object channelStrategy_ = "";
      /**
       * <code>optional string channelStrategy = 4;</code>
       */
      public boolean hasChannelStrategy() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional string channelStrategy = 4;</code>
       */
      public String getChannelStrategy() {
        // Unlike the message getter, this caches the decoded String whatever the bytes were.
        Object ref = channelStrategy_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          channelStrategy_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string channelStrategy = 4;</code>
       */
      public com.google.protobuf.ByteString
          getChannelStrategyBytes() {
        Object ref = channelStrategy_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          channelStrategy_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string channelStrategy = 4;</code>
       */
      public Builder setChannelStrategy(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // The presence bit and the value are stored only after the null check passes.
  bitField0_ |= 0x00000008;
        channelStrategy_ = value;

        return this;
      }
      /**
       * <code>optional string channelStrategy = 4;</code>
       */
      public Builder clearChannelStrategy() {
        bitField0_ = (bitField0_ & ~0x00000008);
        // Resets to the default instance's value, which initFields set to the empty string.
        channelStrategy_ = getDefaultInstance().getChannelStrategy();

        return this;
      }
      /**
       * <code>optional string channelStrategy = 4;</code>
       */
      public Builder setChannelStrategyBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        // Stores the bytes unchecked; they are decoded only when a getter asks for text.
        channelStrategy_ = value;

        return this;
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field together with its bit, so a cleared Builder owns no list and the next
       * add copies from the empty list.
       */
      public Builder clear() {
        super.clear();
        channels_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        videoChannels_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        microVideoChannel_ = PbFeedsChannel.FeedsChannel.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        channelStrategy_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone() {
        // Uses buildPartial rather than build so cloning works even when a nested channel is
        // uninitialized. buildPartial also clears this Builder's ownership bits, so both Builders
        // copy their lists before their next change.
        return create().mergeFrom(buildPartial());
      }

      public FeedsChannelList getDefaultInstanceForType() {
        return FeedsChannelList.getDefaultInstance();
      }

      /**
       * Same as buildPartial, but a result whose nested channels fail isInitialized is refused
       * with the exception from newUninitializedMessageException.
       */
      public FeedsChannelList build() {
        FeedsChannelList result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Translates Builder bits into message bits: presence bit 0x4 becomes 0x1 and 0x8 becomes
       * 0x2. For example, a Builder at 0x0D (channels owned, microVideoChannel and channelStrategy
       * set) gives a message bitField0_ of 0x03.
       */
      public FeedsChannelList buildPartial() {
        FeedsChannelList result = new FeedsChannelList(this);
        // Snapshot taken before the list steps below clear 0x1 and 0x2; presence is read from the
        // snapshot.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // An owned list is wrapped read-only and its ownership bit cleared, so the Builder and the
        // message now share it and the next Builder change copies first instead of altering the
        // message.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          channels_ = Collections.unmodifiableList(channels_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.channels_ = channels_;
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          videoChannels_ = Collections.unmodifiableList(videoChannels_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.videoChannels_ = videoChannels_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000001;
        }
        result.microVideoChannel_ = microVideoChannel_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000002;
        }
        result.channelStrategy_ = channelStrategy_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(FeedsChannelList other) {
        // Identity check against the shared empty message skips all work.
        if (other == FeedsChannelList.getDefaultInstance()) return this;
        if (!other.channels_.isEmpty()) {
          // When this Builder's list is empty, the other message's read-only list is adopted as is
          // and marked not owned, which avoids a copy. Otherwise the entries are appended after
          // the existing ones.
          if (channels_.isEmpty()) {
            channels_ = other.channels_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureChannelsIsMutable();
            channels_.addAll(other.channels_);
          }

        }
        if (!other.videoChannels_.isEmpty()) {
          if (videoChannels_.isEmpty()) {
            videoChannels_ = other.videoChannels_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureVideoChannelsIsMutable();
            videoChannels_.addAll(other.videoChannels_);
          }

        }
        // Optional fields are taken only when present in other: field 3 is merged, while field 4
        // replaces the current string in whichever form other holds it.
        if (other.hasMicroVideoChannel()) {
          mergeMicroVideoChannel(other.getMicroVideoChannel());
        }
        if (other.hasChannelStrategy()) {
          bitField0_ |= 0x00000008;
          channelStrategy_ = other.channelStrategy_;

        }
        return this;
      }

      /**
       * Not memoized, because the Builder's contents can change between calls.
       */
      public final boolean isInitialized() {
        for (int i = 0; i < getChannelsCount(); i++) {
          if (!getChannels(i).isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getVideoChannelsCount(); i++) {
          if (!getVideoChannels(i).isInitialized()) {
            
            return false;
          }
        }
        if (hasMicroVideoChannel()) {
          if (!getMicroVideoChannel().isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      /**
       * Parses into a separate message and merges it in. On a parse error the partly read message
       * attached to the exception is still merged in the finally block before the exception
       * propagates, so the Builder keeps every field read up to the failure.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        FeedsChannelList parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (FeedsChannelList) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      // @@protoc_insertion_point(builder_scope:FeedsChannelList)
    }

    /**
     * Shared parser used by every static parseFrom overload and by getParserForType;
     * parsePartialFrom itself does no initialization check.
     */
    public static Parser<FeedsChannelList> PARSER =
        new com.google.protobuf.AbstractParser<FeedsChannelList>() {
      public FeedsChannelList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return new FeedsChannelList(input, extensionRegistry);
      }
    };

    /**
     * Sets no field values itself; buildPartial assigns them right after this constructor returns.
     */
    private FeedsChannelList(GeneratedMessageLite.Builder<?, ?> builder) {
        super(builder);
      
    }
    /**
     * Used only for the default instance; its fields stay unset until initFields runs in the
     * static block.
     */
    private FeedsChannelList(boolean noInit) { }

    private static final FeedsChannelList defaultInstance;

    static {
      // One shared empty message, returned by getDefaultInstance and used by mergeFrom's identity
      // check and by clearChannelStrategy.
      defaultInstance = new FeedsChannelList(true);
      defaultInstance.initFields();
    }

    public static FeedsChannelList getDefaultInstance() {
      return defaultInstance;
    }

    public FeedsChannelList getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Reads tags until the input ends with a zero tag or parseUnknownField declines a tag.
     */
    private FeedsChannelList(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Records which lists this constructor allocated, so the finally block wraps only those and
      // leaves the shared empty list in place.
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          // Each tag is the field number shifted left by three, ORed with the wire type; all four
          // fields use length-delimited type 2, which gives 10, 18, 26 and 34.
          int tag = input.readTag();
          switch (tag) {
            case 0: {
              done = true;
              break;
            }
            // Tags not listed below are handed to parseUnknownField, and a false return ends the
            // loop.
            default: {
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Each occurrence adds one entry; the list is allocated on the first one, so repeated
            // records append in wire order.
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                channels_ = new ArrayList<PbFeedsChannel.FeedsChannel>();
                mutable_bitField0_ |= 0x00000001;
              }
              channels_.add(input.readMessage(PbFeedsChannel.FeedsChannel.PARSER, extensionRegistry));
              break;
            }
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                videoChannels_ = new ArrayList<PbFeedsChannel.FeedsChannel>();
                mutable_bitField0_ |= 0x00000002;
              }
              videoChannels_.add(input.readMessage(PbFeedsChannel.FeedsChannel.PARSER, extensionRegistry));
              break;
            }
            case 26: {
              // A second field 3 record is merged into the first rather than replacing it, as
              // protobuf requires for a non-repeated message field.
              PbFeedsChannel.FeedsChannel.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = microVideoChannel_.toBuilder();
              }
              microVideoChannel_ = input.readMessage(PbFeedsChannel.FeedsChannel.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(microVideoChannel_);
                microVideoChannel_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 34: {
              // Keeps the raw bytes, and the last field 4 record wins; decoding waits until
              // getChannelStrategy is called.
              bitField0_ |= 0x00000002;
              channelStrategy_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message travels with the exception, so callers such as
        // Builder.mergeFrom can keep what was read.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are converted to InvalidProtocolBufferException with the same partial
        // message attached.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so even an unfinished message never exposes a
        // changeable list.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          channels_ = Collections.unmodifiableList(channels_);
        }
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          videoChannels_ = Collections.unmodifiableList(videoChannels_);
        }
        makeExtensionsImmutable();
      }
    }

    public Parser<FeedsChannelList> getParserForType() {
      return PARSER;
    }

    // @@protoc_insertion_point(class_scope:FeedsChannelList)
  }

}
