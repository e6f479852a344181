/*
 * Defines two protocol-buffer lite message types and their builders: Page, with one required and
 * two optional string fields, and Popups, with a required int32 id, a repeated list of Page
 * entries, a required int32 style, required and optional strings, and four required int64 values.
 * Incoming bytes go through the static parseFrom family to each PARSER, whose stream constructor
 * reads tag by tag, records presence in bitField0_ and hands nested pages to Page.PARSER. Outgoing
 * data is assembled in a Builder: setters mark presence bits, buildPartial copies the values into
 * a new message, and build also rejects a message whose required fields are unset. String fields
 * hold either a String or a ByteString, are converted lazily in whichever direction a getter
 * needs, and the converted form is cached back into the field.
 */
package com.heytap.mid_kit.common.network.pb;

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
import java.util.ArrayList;
import java.util.List;

/**
 * Holder for the two message types; the private constructor leaves no way to create an instance
 * from outside, so only the nested types and the static members are usable.
 */
public final class PbPopups {
  private PbPopups() {}
  /**
   * No extensions are declared for these messages, so there is nothing to add to the registry and
   * calling this has no effect.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by Page and Page.Builder, so code that only inspects pageType,
   * pageSubtype and pageId can take either a finished message or a builder still being filled.
   */
  public interface PageOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>required string pageType = 1;</code>
     */
    boolean hasPageType();
    /**
     * <code>required string pageType = 1;</code>
     */
    String getPageType();
    /**
     * <code>required string pageType = 1;</code>
     */
    ByteString
        getPageTypeBytes();

    /**
     * <code>optional string pageSubtype = 2;</code>
     */
    boolean hasPageSubtype();
    /**
     * <code>optional string pageSubtype = 2;</code>
     */
    String getPageSubtype();
    /**
     * <code>optional string pageSubtype = 2;</code>
     */
    ByteString
        getPageSubtypeBytes();

    /**
     * <code>optional string pageId = 3;</code>
     */
    boolean hasPageId();
    /**
     * <code>optional string pageId = 3;</code>
     */
    String getPageId();
    /**
     * <code>optional string pageId = 3;</code>
     */
    ByteString
        getPageIdBytes();
  }
  /**
   * Immutable page description. Its presence bits in bitField0_ are 0x1 for pageType, 0x2 for
   * pageSubtype and 0x4 for pageId, and the Builder uses the same layout, so buildPartial and
   * mergeFrom copy bits one to one.
   */
  public  static final class Page extends
      GeneratedMessageLite implements
      PageOrBuilder {
    // Use Page.newBuilder() to construct.
    private Page(GeneratedMessageLite.Builder builder) {
      // Used only by Builder.buildPartial, which assigns every field and the presence bits
      // directly after this call.
      super(builder);

    }
    /**
     * Skips initFields so the static block at the end can create the default instance and then
     * call initFields on it itself; the flag value is ignored.
     */
    private Page(boolean noInit) {}

    /**
     * Shared empty message: no presence bits are set and every string field holds its initFields
     * value.
     */
    private static final Page defaultInstance;
    public static Page getDefaultInstance() {
      return defaultInstance;
    }

    public Page getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Parsing constructor behind PARSER: it starts from the initFields defaults, then reads tags
     * until the input ends or an end-group tag is met, storing each known field as a raw
     * ByteString and setting its presence bit.
     */
    private Page(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      try {
        boolean done = false;
        while (!done) {
          // A tag packs field number and wire type as (number << 3) | type; readTag returns 0 at
          // the end of input, which ends the loop through case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unrecognized tags are skipped by the library; a false result means an end-group
              // tag was read, so parsing stops there. Java matches cases by value, so placing
              // default first does not hide the cases below it.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2, a length-delimited string (1 << 3 | 2). If field
            // 1 appears twice, the later bytes overwrite the earlier ones.
            case 10: {
              bitField0_ |= 0x00000001;
              // The bytes are stored undecoded; getPageType turns them into a String only on first
              // read, so malformed UTF-8 does not make the parse fail.
              pageType_ = input.readBytes();
              break;
            }
            // Tag 18 is field 2, length-delimited (2 << 3 | 2).
            case 18: {
              bitField0_ |= 0x00000002;
              pageSubtype_ = input.readBytes();
              break;
            }
            // Tag 26 is field 3, length-delimited (3 << 3 | 2).
            case 26: {
              bitField0_ |= 0x00000004;
              pageId_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message to the exception so Builder.mergeFrom can still merge
        // the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O errors are wrapped in the protobuf exception type, also carrying the partial
        // message, so callers handle a single exception type.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs whether the loop finished normally or threw, so even the partial message attached
        // to an exception has gone through this step.
        this.makeExtensionsImmutable();
      }
    }

    /**
     * Shared parser behind every static parseFrom overload and used by Popups for nested pages.
     * parsePartialFrom performs no required-field check; the library's parseFrom variants run
     * isInitialized on the result afterwards and throw when pageType is missing.
     */
    public static Parser<Page> PARSER =
        new AbstractParser<Page>() {
      public Page parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Page(input, extensionRegistry);
      }
    };

    public Parser<Page> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits for the three string fields; a field counts as set only when its bit is on,
     * even if its value equals the default.
     */
    private int bitField0_;
    public static final int PAGETYPE_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; the getters below switch representation on demand and
     * store the converted form back here.
     */
    private Object pageType_;
    /**
     * <code>required string pageType = 1;</code>
     */
    public boolean hasPageType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string pageType = 1;</code>
     */
    public String getPageType() {
      Object ref = pageType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        // The decoded String replaces the bytes only when they are valid UTF-8; malformed bytes
        // stay in place, so writeTo later emits them unchanged rather than the lossy decoded text.
        if (bs.isValidUtf8()) {
          pageType_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string pageType = 1;</code>
     */
    public ByteString
        getPageTypeBytes() {
      // Encodes a stored String as UTF-8 and caches the ByteString, so getSerializedSize and
      // writeTo, which both call this, encode the text only once.
      Object ref = pageType_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        pageType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PAGESUBTYPE_FIELD_NUMBER = 2;
    private Object pageSubtype_;
    /**
     * <code>optional string pageSubtype = 2;</code>
     */
    public boolean hasPageSubtype() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string pageSubtype = 2;</code>
     */
    public String getPageSubtype() {
      // Same lazy decode as getPageType: the String is cached only when the bytes are valid UTF-8.
      Object ref = pageSubtype_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          pageSubtype_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string pageSubtype = 2;</code>
     */
    public ByteString
        getPageSubtypeBytes() {
      // Same lazy encode as getPageTypeBytes, caching the ByteString in the field for later size
      // and write calls.
      Object ref = pageSubtype_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        pageSubtype_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PAGEID_FIELD_NUMBER = 3;
    private Object pageId_;
    /**
     * <code>optional string pageId = 3;</code>
     */
    public boolean hasPageId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string pageId = 3;</code>
     */
    public String getPageId() {
      // Decodes once and caches the String, except for malformed bytes, which are kept so they
      // serialize unchanged.
      Object ref = pageId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          pageId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string pageId = 3;</code>
     */
    public ByteString
        getPageIdBytes() {
      // Encodes a cached String once so sizing and writing share the same ByteString.
      Object ref = pageId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        pageId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Defaults for a new message: each string field starts as an empty String with no presence
     * bit, so a getter on an absent field returns the same value as on the default instance.
     */
    private void initFields() {
      pageType_ = "";
      pageSubtype_ = "";
      pageId_ = "";
    }
    /**
     * Three-state cache for isInitialized: -1 not yet computed, 0 missing required data, 1
     * complete. Caching holds because a message's presence bits do not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // pageType is the only required field of Page; pageSubtype and pageId may be absent.
      if (!hasPageType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computes and memoizes the size before any bytes are written; a Popups writing this page as
      // a nested field reads that size for the length prefix.
      getSerializedSize();
      // Only fields whose presence bit is set are written, in ascending field-number order; an
      // unset field produces no bytes even though its getter returns a default.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getPageTypeBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getPageSubtypeBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getPageIdBytes());
      }
    }

    /**
     * Memoized encoded length, -1 until first computed.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Each present string costs one tag byte, a length varint and its UTF-8 bytes; a pageType of
      // "home" gives 1 + 1 + 4 = 6 bytes.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getPageTypeBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getPageSubtypeBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getPageIdBytes());
      }
      // Caching is sound because the field values stay fixed after construction; only their String
      // or ByteString form changes, and both encode to the same bytes.
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Keeps Java serialization on the library's replacement object from GeneratedMessageLite;
     * serialVersionUID above is fixed at 0.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Each parseFrom overload delegates to PARSER, which decodes the whole input and then throws
     * InvalidProtocolBufferException if pageType is missing.
     */
    public static Page parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Page parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Page parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Page parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Page parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Page parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so consecutive messages can
     * be read from one stream; the library returns null when the stream is already at its end.
     */
    public static Page parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Page parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Page parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Page parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Builders start empty; newBuilder(prototype) and toBuilder copy each present field of an
     * existing message, so later builder changes never alter that message.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Page prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable counterpart of Page; it stores fields in the same Object form with the same presence
     * bits, and buildPartial hands the values over to a new message.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Page, Builder>
        implements PageOrBuilder {
      // Construct using Page.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      /**
       * Empty hook called from the constructor; Page has no nested builders to create.
       */
      private void maybeForceBuilderInitialization() {
      }

      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        // Clears state held by the library base class first, then resets each field and drops its
        // presence bit so the builder matches a fresh one.
        super.clear();
        pageType_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        pageSubtype_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        pageId_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      @Override
      public Builder clone() {
        // Copies through a snapshot: buildPartial creates a Page with the current values and
        // mergeFrom copies its present fields into a new builder, so the clone has its own field
        // state.
        return create().mergeFrom(buildPartial());
      }

      public Page getDefaultInstanceForType() {
        return Page.getDefaultInstance();
      }

      public Page build() {
        // build adds the required-field check to buildPartial; a builder without pageType throws
        // an uninitialized-message exception instead of returning.
        Page result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Values are copied whether or not they are set, but only the bits that are on are copied;
       * an unset field therefore carries its default into the message while its has method returns
       * false.
       */
      public Page buildPartial() {
        Page result = new Page(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.pageType_ = pageType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.pageSubtype_ = pageSubtype_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.pageId_ = pageId_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(Page other) {
        // Merging the shared default instance adds nothing, so the identity check returns early
        // and skips the per-field tests.
        if (other == Page.getDefaultInstance()) return this;
        // Only fields present in other overwrite this builder; absent ones leave current values
        // alone, so merging a page with only pageId into one with pageType and pageId keeps
        // pageType and takes the new pageId.
        if (other.hasPageType()) {
          bitField0_ |= 0x00000001;
          pageType_ = other.pageType_;

        }
        if (other.hasPageSubtype()) {
          bitField0_ |= 0x00000002;
          pageSubtype_ = other.pageSubtype_;

        }
        if (other.hasPageId()) {
          bitField0_ |= 0x00000004;
          pageId_ = other.pageId_;

        }
        return this;
      }

      /**
       * Recomputed on every call rather than memoized, since a builder's fields can still change
       * between calls.
       */
      public final boolean isInitialized() {
        if (!hasPageType()) {
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Parses a separate message and merges it in, so fields already in the builder survive
        // unless the stream also sets them.
        Page parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error the fields read so far are merged in the finally block before the
          // exception propagates, leaving the builder partly updated.
          parsedMessage = (Page) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private Object pageType_ = "";
      /**
       * <code>required string pageType = 1;</code>
       */
      public boolean hasPageType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required string pageType = 1;</code>
       */
      public String getPageType() {
        // Unlike the message getter, the decoded String is stored back without a UTF-8 validity
        // check, so later getPageTypeBytes calls re-encode from that String.
        Object ref = pageType_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          pageType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string pageType = 1;</code>
       */
      public ByteString
          getPageTypeBytes() {
        Object ref = pageType_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          pageType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string pageType = 1;</code>
       */
      public Builder setPageType(
          String value) {
        // Null is rejected because the field must always hold a String or ByteString; the getters
        // cast it without a null check.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        pageType_ = value;

        return this;
      }
      /**
       * <code>required string pageType = 1;</code>
       */
      public Builder clearPageType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // Resets to the default instance's value, the same value initFields assigns, and drops the
        // presence bit.
        pageType_ = getDefaultInstance().getPageType();

        return this;
      }
      /**
       * <code>required string pageType = 1;</code>
       */
      public Builder setPageTypeBytes(
          ByteString value) {
        // Stores the bytes as given with no UTF-8 check; they are decoded only when a String
        // getter is called.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        pageType_ = value;

        return this;
      }

      private Object pageSubtype_ = "";
      /**
       * <code>optional string pageSubtype = 2;</code>
       */
      public boolean hasPageSubtype() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional string pageSubtype = 2;</code>
       */
      public String getPageSubtype() {
        // Decodes stored bytes once and keeps the String, with no validity check, as getPageType
        // does in the builder.
        Object ref = pageSubtype_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          pageSubtype_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string pageSubtype = 2;</code>
       */
      public ByteString
          getPageSubtypeBytes() {
        Object ref = pageSubtype_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          pageSubtype_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string pageSubtype = 2;</code>
       */
      public Builder setPageSubtype(
          String value) {
        // Null is refused so the field always holds a String or ByteString for the getters to
        // cast.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        pageSubtype_ = value;

        return this;
      }
      /**
       * <code>optional string pageSubtype = 2;</code>
       */
      public Builder clearPageSubtype() {
        // Drops bit 0x2 and restores the default value, so hasPageSubtype becomes false.
        bitField0_ = (bitField0_ & ~0x00000002);
        pageSubtype_ = getDefaultInstance().getPageSubtype();

        return this;
      }
      /**
       * <code>optional string pageSubtype = 2;</code>
       */
      public Builder setPageSubtypeBytes(
          ByteString value) {
        // Bytes are kept undecoded until a String getter needs them.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        pageSubtype_ = value;

        return this;
      }

      private Object pageId_ = "";
      /**
       * <code>optional string pageId = 3;</code>
       */
      public boolean hasPageId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional string pageId = 3;</code>
       */
      public String getPageId() {
        // Same unconditional decode-and-cache as the other builder string getters.
        Object ref = pageId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          pageId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string pageId = 3;</code>
       */
      public ByteString
          getPageIdBytes() {
        Object ref = pageId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          pageId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string pageId = 3;</code>
       */
      public Builder setPageId(
          String value) {
        // Setting marks bit 0x4, which buildPartial copies to the message unchanged.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        pageId_ = value;

        return this;
      }
      /**
       * <code>optional string pageId = 3;</code>
       */
      public Builder clearPageId() {
        // Drops bit 0x4 and restores the default value.
        bitField0_ = (bitField0_ & ~0x00000004);
        pageId_ = getDefaultInstance().getPageId();

        return this;
      }
      /**
       * <code>optional string pageId = 3;</code>
       */
      public Builder setPageIdBytes(
          ByteString value) {
        // Null is refused; the bytes are stored as they are.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        pageId_ = value;

        return this;
      }
    }

    static {
      // Static initialization runs top to bottom, so this block executes after PARSER has been
      // assigned; getDefaultInstance returns this object from then on.
      defaultInstance = new Page(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Lets callers read every Popups field from either a built message or a builder in progress.
   */
  public interface PopupsOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>required int32 id = 1;</code>
     */
    boolean hasId();
    /**
     * <code>required int32 id = 1;</code>
     */
    int getId();

    /**
     * <code>repeated Page pages = 2;</code>
     */
    List<Page>
        getPagesList();
    /**
     * <code>repeated Page pages = 2;</code>
     */
    Page getPages(int index);
    /**
     * <code>repeated Page pages = 2;</code>
     */
    int getPagesCount();

    /**
     * <code>required string position = 3;</code>
     */
    boolean hasPosition();
    /**
     * <code>required string position = 3;</code>
     */
    String getPosition();
    /**
     * <code>required string position = 3;</code>
     */
    ByteString
        getPositionBytes();

    /**
     * <code>required int32 style = 4;</code>
     */
    boolean hasStyle();
    /**
     * <code>required int32 style = 4;</code>
     */
    int getStyle();

    /**
     * <code>optional string icon = 5;</code>
     */
    boolean hasIcon();
    /**
     * <code>optional string icon = 5;</code>
     */
    String getIcon();
    /**
     * <code>optional string icon = 5;</code>
     */
    ByteString
        getIconBytes();

    /**
     * <code>required string title = 6;</code>
     */
    boolean hasTitle();
    /**
     * <code>required string title = 6;</code>
     */
    String getTitle();
    /**
     * <code>required string title = 6;</code>
     */
    ByteString
        getTitleBytes();

    /**
     * <code>required string content = 7;</code>
     */
    boolean hasContent();
    /**
     * <code>required string content = 7;</code>
     */
    String getContent();
    /**
     * <code>required string content = 7;</code>
     */
    ByteString
        getContentBytes();

    /**
     * <code>optional string buttonText = 8;</code>
     */
    boolean hasButtonText();
    /**
     * <code>optional string buttonText = 8;</code>
     */
    String getButtonText();
    /**
     * <code>optional string buttonText = 8;</code>
     */
    ByteString
        getButtonTextBytes();

    /**
     * <code>optional string image = 9;</code>
     */
    boolean hasImage();
    /**
     * <code>optional string image = 9;</code>
     */
    String getImage();
    /**
     * <code>optional string image = 9;</code>
     */
    ByteString
        getImageBytes();

    /**
     * <code>required string jumpType = 10;</code>
     */
    boolean hasJumpType();
    /**
     * <code>required string jumpType = 10;</code>
     */
    String getJumpType();
    /**
     * <code>required string jumpType = 10;</code>
     */
    ByteString
        getJumpTypeBytes();

    /**
     * <code>required string jumpValue = 11;</code>
     */
    boolean hasJumpValue();
    /**
     * <code>required string jumpValue = 11;</code>
     */
    String getJumpValue();
    /**
     * <code>required string jumpValue = 11;</code>
     */
    ByteString
        getJumpValueBytes();

    /**
     * <code>required int64 delay = 12;</code>
     */
    boolean hasDelay();
    /**
     * <code>required int64 delay = 12;</code>
     */
    long getDelay();

    /**
     * <code>required int64 autoDismissTime = 13;</code>
     */
    boolean hasAutoDismissTime();
    /**
     * <code>required int64 autoDismissTime = 13;</code>
     */
    long getAutoDismissTime();

    /**
     * <code>required int64 effectTime = 14;</code>
     */
    boolean hasEffectTime();
    /**
     * <code>required int64 effectTime = 14;</code>
     */
    long getEffectTime();

    /**
     * <code>required int64 expireTime = 15;</code>
     */
    boolean hasExpireTime();
    /**
     * <code>required int64 expireTime = 15;</code>
     */
    long getExpireTime();
  }
  /**
   * Immutable popup message. Its presence bits differ from its Builder's: the message has no bit
   * for the repeated pages, so position takes 0x2 and each later field sits one bit lower than in
   * the Builder, which keeps 0x2 for the ownership of its pages list.
   */
  public  static final class Popups extends
      GeneratedMessageLite implements
      PopupsOrBuilder {
    // Use Popups.newBuilder() to construct.
    private Popups(GeneratedMessageLite.Builder builder) {
      // Used only by Builder.buildPartial, which then assigns every field, the pages list and the
      // translated presence bits.
      super(builder);

    }
    /**
     * Skips initFields so the static block can initialize the default instance itself.
     */
    private Popups(boolean noInit) {}

    private static final Popups defaultInstance;
    public static Popups getDefaultInstance() {
      return defaultInstance;
    }

    public Popups getDefaultInstanceForType() {
      return defaultInstance;
    }

    private Popups(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Local flag word: bit 0x2 records that pages_ has been replaced by a fresh ArrayList during
      // this parse, so the shared empty list from initFields is never added to.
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
            // Tag 8 is field 1 with wire type 0, a varint int32 (1 << 3 | 0).
            case 8: {
              bitField0_ |= 0x00000001;
              id_ = input.readInt32();
              break;
            }
            case 18: {
              // The first occurrence of field 2 swaps the immutable empty list for an ArrayList;
              // later occurrences append, so pages keep their order on the wire.
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                pages_ = new ArrayList<Page>();
                mutable_bitField0_ |= 0x00000002;
              }
              pages_.add(
                input.readMessage(Page.PARSER, extensionRegistry));
              break;
            }
            case 26: {
              // Tag 26 is field 3, length-delimited. Here position gets bit 0x2, while the Builder
              // records it at 0x4.
              bitField0_ |= 0x00000002;
              position_ = input.readBytes();
              break;
            }
            case 32: {
              // Tag 32 is field 4 as a varint (4 << 3 | 0).
              bitField0_ |= 0x00000004;
              style_ = input.readInt32();
              break;
            }
            case 42: {
              // Tags 42 to 90 are fields 5 to 11 as length-delimited strings, each stored as raw
              // bytes with its own bit from 0x8 to 0x200.
              bitField0_ |= 0x00000008;
              icon_ = input.readBytes();
              break;
            }
            case 50: {
              bitField0_ |= 0x00000010;
              title_ = input.readBytes();
              break;
            }
            case 58: {
              bitField0_ |= 0x00000020;
              content_ = input.readBytes();
              break;
            }
            case 66: {
              bitField0_ |= 0x00000040;
              buttonText_ = input.readBytes();
              break;
            }
            case 74: {
              bitField0_ |= 0x00000080;
              image_ = input.readBytes();
              break;
            }
            case 82: {
              bitField0_ |= 0x00000100;
              jumpType_ = input.readBytes();
              break;
            }
            case 90: {
              bitField0_ |= 0x00000200;
              jumpValue_ = input.readBytes();
              break;
            }
            case 96: {
              // Tags 96 to 120 are fields 12 to 15 as varints; for example 120 is 15 << 3 | 0 for
              // expireTime.
              bitField0_ |= 0x00000400;
              delay_ = input.readInt64();
              break;
            }
            case 104: {
              bitField0_ |= 0x00000800;
              autoDismissTime_ = input.readInt64();
              break;
            }
            case 112: {
              bitField0_ |= 0x00001000;
              effectTime_ = input.readInt64();
              break;
            }
            case 120: {
              bitField0_ |= 0x00002000;
              expireTime_ = input.readInt64();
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
        // Runs even after a failed parse so the partial message attached to the exception also
        // exposes pages as a read-only list.
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          pages_ = java.util.Collections.unmodifiableList(pages_);
        }
        this.makeExtensionsImmutable();
      }
    }

    /**
     * Shared parser for the static parseFrom overloads; the library's checking parse methods
     * reject a result missing any required field or holding a page without pageType.
     */
    public static Parser<Popups> PARSER =
        new AbstractParser<Popups>() {
      public Popups parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Popups(input, extensionRegistry);
      }
    };

    public Parser<Popups> getParserForType() {
      return PARSER;
    }

    /**
     * Message presence bits: 0x1 id, 0x2 position, 0x4 style, 0x8 icon, 0x10 title, 0x20 content,
     * 0x40 buttonText, 0x80 image, 0x100 jumpType, 0x200 jumpValue, 0x400 delay, 0x800
     * autoDismissTime, 0x1000 effectTime, 0x2000 expireTime.
     */
    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    /**
     * <code>required int32 id = 1;</code>
     */
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required int32 id = 1;</code>
     */
    public int getId() {
      // Returns 0 when id is absent; hasId tells an unset id from an explicit 0.
      return id_;
    }

    public static final int PAGES_FIELD_NUMBER = 2;
    /**
     * Either the shared empty list from initFields or an unmodifiable list produced by parsing or
     * by the Builder, so callers cannot change it through getPagesList.
     */
    private List<Page> pages_;
    /**
     * <code>repeated Page pages = 2;</code>
     */
    public List<Page> getPagesList() {
      return pages_;
    }
    /**
     * <code>repeated Page pages = 2;</code>
     */
    public List<? extends PageOrBuilder>
        getPagesOrBuilderList() {
      // Returns the same list object as getPagesList, typed as the read-only interface.
      return pages_;
    }
    /**
     * <code>repeated Page pages = 2;</code>
     */
    public int getPagesCount() {
      return pages_.size();
    }
    /**
     * <code>repeated Page pages = 2;</code>
     */
    public Page getPages(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to getPagesCount() - 1.
      return pages_.get(index);
    }
    /**
     * <code>repeated Page pages = 2;</code>
     */
    public PageOrBuilder getPagesOrBuilder(
        int index) {
      return pages_.get(index);
    }

    public static final int POSITION_FIELD_NUMBER = 3;
    private Object position_;
    /**
     * <code>required string position = 3;</code>
     */
    public boolean hasPosition() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string position = 3;</code>
     */
    public String getPosition() {
      // Lazy decode: valid UTF-8 bytes are replaced by the String so later calls skip decoding;
      // malformed bytes stay so they serialize unchanged.
      Object ref = position_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          position_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string position = 3;</code>
     */
    public ByteString
        getPositionBytes() {
      // Lazy encode used by getSerializedSize and writeTo; the cached ByteString avoids encoding
      // position twice.
      Object ref = position_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        position_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int STYLE_FIELD_NUMBER = 4;
    private int style_;
    /**
     * <code>required int32 style = 4;</code>
     */
    public boolean hasStyle() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required int32 style = 4;</code>
     */
    public int getStyle() {
      // An absent style reads as 0, the value initFields assigns.
      return style_;
    }

    public static final int ICON_FIELD_NUMBER = 5;
    private Object icon_;
    /**
     * <code>optional string icon = 5;</code>
     */
    public boolean hasIcon() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string icon = 5;</code>
     */
    public String getIcon() {
      // Decodes once; the String is cached only for valid UTF-8, as for position.
      Object ref = icon_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          icon_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string icon = 5;</code>
     */
    public ByteString
        getIconBytes() {
      // Encodes once and caches the bytes for sizing and writing.
      Object ref = icon_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        icon_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TITLE_FIELD_NUMBER = 6;
    private Object title_;
    /**
     * <code>required string title = 6;</code>
     */
    public boolean hasTitle() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>required string title = 6;</code>
     */
    public String getTitle() {
      // Same lazy decode rule: the String is kept only when the bytes decode cleanly.
      Object ref = title_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          title_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string title = 6;</code>
     */
    public ByteString
        getTitleBytes() {
      // Caches the encoded bytes so size and write agree and encode once.
      Object ref = title_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        title_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CONTENT_FIELD_NUMBER = 7;
    private Object content_;
    /**
     * <code>required string content = 7;</code>
     */
    public boolean hasContent() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>required string content = 7;</code>
     */
    public String getContent() {
      // Decodes content on first read and caches it unless the bytes are malformed.
      Object ref = content_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          content_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string content = 7;</code>
     */
    public ByteString
        getContentBytes() {
      // Encoded form cached for both getSerializedSize and writeTo.
      Object ref = content_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        content_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int BUTTONTEXT_FIELD_NUMBER = 8;
    private Object buttonText_;
    /**
     * <code>optional string buttonText = 8;</code>
     */
    public boolean hasButtonText() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional string buttonText = 8;</code>
     */
    public String getButtonText() {
      // Lazy decode with the same UTF-8 validity rule as the other string getters.
      Object ref = buttonText_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          buttonText_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string buttonText = 8;</code>
     */
    public ByteString
        getButtonTextBytes() {
      // Encodes and caches so buttonText is converted only once.
      Object ref = buttonText_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        buttonText_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int IMAGE_FIELD_NUMBER = 9;
    private Object image_;
    /**
     * <code>optional string image = 9;</code>
     */
    public boolean hasImage() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional string image = 9;</code>
     */
    public String getImage() {
      // Lazy decode; malformed bytes are left in place for faithful re-serialization.
      Object ref = image_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          image_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string image = 9;</code>
     */
    public ByteString
        getImageBytes() {
      // Cached encode for the size and write passes.
      Object ref = image_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        image_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int JUMPTYPE_FIELD_NUMBER = 10;
    private Object jumpType_;
    /**
     * <code>required string jumpType = 10;</code>
     */
    public boolean hasJumpType() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>required string jumpType = 10;</code>
     */
    public String getJumpType() {
      // Lazy decode with the validity check before caching.
      Object ref = jumpType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          jumpType_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string jumpType = 10;</code>
     */
    public ByteString
        getJumpTypeBytes() {
      // Encodes once and reuses the ByteString.
      Object ref = jumpType_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        jumpType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int JUMPVALUE_FIELD_NUMBER = 11;
    private Object jumpValue_;
    /**
     * <code>required string jumpValue = 11;</code>
     */
    public boolean hasJumpValue() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>required string jumpValue = 11;</code>
     */
    public String getJumpValue() {
      // Decodes jumpValue once, caching only valid UTF-8.
      Object ref = jumpValue_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          jumpValue_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string jumpValue = 11;</code>
     */
    public ByteString
        getJumpValueBytes() {
      // Cached encode shared by sizing and writing.
      Object ref = jumpValue_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        jumpValue_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int DELAY_FIELD_NUMBER = 12;
    private long delay_;
    /**
     * <code>required int64 delay = 12;</code>
     */
    public boolean hasDelay() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>required int64 delay = 12;</code>
     */
    public long getDelay() {
      // Plain int64 with no unit or range applied here; negative values are accepted and cost ten
      // bytes as varints.
      return delay_;
    }

    public static final int AUTODISMISSTIME_FIELD_NUMBER = 13;
    private long autoDismissTime_;
    /**
     * <code>required int64 autoDismissTime = 13;</code>
     */
    public boolean hasAutoDismissTime() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <code>required int64 autoDismissTime = 13;</code>
     */
    public long getAutoDismissTime() {
      // Returns 0 when absent; hasAutoDismissTime tells an unset value from an explicit 0.
      return autoDismissTime_;
    }

    public static final int EFFECTTIME_FIELD_NUMBER = 14;
    private long effectTime_;
    /**
     * <code>required int64 effectTime = 14;</code>
     */
    public boolean hasEffectTime() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * <code>required int64 effectTime = 14;</code>
     */
    public long getEffectTime() {
      // Returns 0 when absent; only hasEffectTime distinguishes that from a sent 0.
      return effectTime_;
    }

    public static final int EXPIRETIME_FIELD_NUMBER = 15;
    private long expireTime_;
    /**
     * <code>required int64 expireTime = 15;</code>
     */
    public boolean hasExpireTime() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    /**
     * <code>required int64 expireTime = 15;</code>
     */
    public long getExpireTime() {
      // Returns 0 when absent, like the other int64 getters.
      return expireTime_;
    }

    private void initFields() {
      id_ = 0;
      // The immutable empty list is shared by all default-state messages; parsing replaces it
      // before adding, so it is never modified.
      pages_ = java.util.Collections.emptyList();
      position_ = "";
      style_ = 0;
      icon_ = "";
      title_ = "";
      content_ = "";
      buttonText_ = "";
      image_ = "";
      jumpType_ = "";
      jumpValue_ = "";
      delay_ = 0L;
      autoDismissTime_ = 0L;
      effectTime_ = 0L;
      expireTime_ = 0L;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // Required fields are checked in this order: id, position, style, title, content, jumpType,
      // jumpValue, delay, autoDismissTime, effectTime and expireTime; icon, buttonText and image
      // are optional.
      if (!hasId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasPosition()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasStyle()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasTitle()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasContent()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasJumpType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasJumpValue()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasDelay()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasAutoDismissTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasEffectTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasExpireTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // After the scalar checks, each nested page must also have its pageType; an empty pages list
      // passes.
      for (int i = 0; i < getPagesCount(); i++) {
        if (!getPages(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Memoizes sizes before writing; the computeMessageSize calls inside also memoize each
      // page's size, which writeMessage reads for its length prefix.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, id_);
      }
      // Pages are written in list order, each as a length-delimited field 2, between id and
      // position so the output stays in field-number order.
      for (int i = 0; i < pages_.size(); i++) {
        output.writeMessage(2, pages_.get(i));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(3, getPositionBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(4, style_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(5, getIconBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(6, getTitleBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(7, getContentBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(8, getButtonTextBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(9, getImageBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(10, getJumpTypeBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(11, getJumpValueBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt64(12, delay_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt64(13, autoDismissTime_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeInt64(14, effectTime_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeInt64(15, expireTime_);
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // computeInt32Size covers the tag and the varint value: id 5 takes 1 tag byte plus 1 value
        // byte, while a negative id takes 1 plus 10 because int32 is sign-extended to 64 bits.
        size += CodedOutputStream
          .computeInt32Size(1, id_);
      }
      // Each page adds its tag byte, its length varint and its own memoized size.
      for (int i = 0; i < pages_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, pages_.get(i));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(3, getPositionBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(4, style_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(5, getIconBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(6, getTitleBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(7, getContentBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(8, getButtonTextBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(9, getImageBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(10, getJumpTypeBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeBytesSize(11, getJumpValueBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        // A delay of 300 costs 1 tag byte plus 2 varint bytes, since 300 needs nine bits and each
        // varint byte carries seven.
        size += CodedOutputStream
          .computeInt64Size(12, delay_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeInt64Size(13, autoDismissTime_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += CodedOutputStream
          .computeInt64Size(14, effectTime_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += CodedOutputStream
          .computeInt64Size(15, expireTime_);
      }
      // Caching is sound because the fields stay fixed after construction; string representation
      // swaps leave the encoded bytes the same.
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
     * Each parseFrom overload delegates to PARSER, which rejects input missing any required field
     * or holding a page without pageType.
     */
    public static Popups parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Popups parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Popups parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Popups parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Popups parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Popups parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads one length-prefixed Popups; the library returns null at the end of the stream, so a
     * loop can read consecutive messages until none remain.
     */
    public static Popups parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Popups parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Popups parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Popups parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies a message into a new builder; a non-empty pages list is adopted as the message's list
     * without copying until the builder first changes it.
     */
    public static Builder newBuilder(Popups prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable counterpart of Popups. Builder bits: 0x1 id, 0x2 meaning pages_ is this builder's
     * own ArrayList, then 0x4 position through 0x4000 expireTime, each one bit above the
     * message's.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Popups, Builder>
        implements PopupsOrBuilder {
      // Construct using Popups.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }

      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        // Resets every field; clearing bit 0x2 alongside replacing pages_ makes the next add copy
        // into a fresh ArrayList instead of writing to the shared empty list.
        super.clear();
        id_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        pages_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        position_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        style_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        icon_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        title_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        content_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        buttonText_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        image_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        jumpType_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        jumpValue_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        delay_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000800);
        autoDismissTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00001000);
        effectTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00002000);
        expireTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00004000);
        return this;
      }

      @Override
      public Builder clone() {
        // buildPartial freezes pages_ and clears the ownership bit as a side effect, so afterwards
        // both this builder and the clone copy the list on their next change instead of sharing
        // edits.
        return create().mergeFrom(buildPartial());
      }

      public Popups getDefaultInstanceForType() {
        return Popups.getDefaultInstance();
      }

      public Popups build() {
        Popups result = buildPartial();
        // Throws if any required field or any page's pageType is missing; buildPartial alone never
        // checks.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Translates builder bits to message bits while copying, moving each field after pages down
       * one bit. Example: a builder with 0x1 | 0x4 (id and position) yields a message with 0x1 |
       * 0x2.
       */
      public Popups buildPartial() {
        Popups result = new Popups(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        // Hands the list to the message as read-only and clears the ownership bit, so a later
        // addPages on this builder copies first and the built message keeps its contents.
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          pages_ = java.util.Collections.unmodifiableList(pages_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.pages_ = pages_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000002;
        }
        result.position_ = position_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000004;
        }
        result.style_ = style_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000008;
        }
        result.icon_ = icon_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000010;
        }
        result.title_ = title_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000020;
        }
        result.content_ = content_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000040;
        }
        result.buttonText_ = buttonText_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000080;
        }
        result.image_ = image_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000100;
        }
        result.jumpType_ = jumpType_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000200;
        }
        result.jumpValue_ = jumpValue_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000400;
        }
        result.delay_ = delay_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00000800;
        }
        result.autoDismissTime_ = autoDismissTime_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.effectTime_ = effectTime_;
        // expireTime sits at builder bit 0x4000 and maps to message bit 0x2000.
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.expireTime_ = expireTime_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(Popups other) {
        // Merging the default instance changes nothing, so it returns early.
        if (other == Popups.getDefaultInstance()) return this;
        if (other.hasId()) {
          // Numeric fields go through their setters, which set the builder's bit; string fields
          // are copied directly with the builder bit written by hand.
          setId(other.getId());
        }
        if (!other.pages_.isEmpty()) {
          // With no pages here, this builder adopts other's unmodifiable list and marks it as not
          // owned, avoiding a copy until the next change; otherwise it makes its own copy and
          // appends, so merging [A] into [B] gives [B, A].
          if (pages_.isEmpty()) {
            pages_ = other.pages_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensurePagesIsMutable();
            pages_.addAll(other.pages_);
          }

        }
        if (other.hasPosition()) {
          // other.hasPosition tests message bit 0x2 while this builder records it at 0x4; the
          // stored Object, String or ByteString, is shared as is.
          bitField0_ |= 0x00000004;
          position_ = other.position_;

        }
        if (other.hasStyle()) {
          setStyle(other.getStyle());
        }
        if (other.hasIcon()) {
          bitField0_ |= 0x00000010;
          icon_ = other.icon_;

        }
        if (other.hasTitle()) {
          bitField0_ |= 0x00000020;
          title_ = other.title_;

        }
        if (other.hasContent()) {
          bitField0_ |= 0x00000040;
          content_ = other.content_;

        }
        if (other.hasButtonText()) {
          bitField0_ |= 0x00000080;
          buttonText_ = other.buttonText_;

        }
        if (other.hasImage()) {
          bitField0_ |= 0x00000100;
          image_ = other.image_;

        }
        if (other.hasJumpType()) {
          bitField0_ |= 0x00000200;
          jumpType_ = other.jumpType_;

        }
        if (other.hasJumpValue()) {
          bitField0_ |= 0x00000400;
          jumpValue_ = other.jumpValue_;

        }
        if (other.hasDelay()) {
          setDelay(other.getDelay());
        }
        if (other.hasAutoDismissTime()) {
          setAutoDismissTime(other.getAutoDismissTime());
        }
        if (other.hasEffectTime()) {
          setEffectTime(other.getEffectTime());
        }
        if (other.hasExpireTime()) {
          setExpireTime(other.getExpireTime());
        }
        return this;
      }

      /**
       * Same required fields and page check as the message's isInitialized, recomputed on every
       * call because the builder can still change.
       */
      public final boolean isInitialized() {
        if (!hasId()) {
          return false;
        }
        if (!hasPosition()) {
          return false;
        }
        if (!hasStyle()) {
          return false;
        }
        if (!hasTitle()) {
          return false;
        }
        if (!hasContent()) {
          return false;
        }
        if (!hasJumpType()) {
          return false;
        }
        if (!hasJumpValue()) {
          return false;
        }
        if (!hasDelay()) {
          return false;
        }
        if (!hasAutoDismissTime()) {
          return false;
        }
        if (!hasEffectTime()) {
          return false;
        }
        if (!hasExpireTime()) {
          return false;
        }
        for (int i = 0; i < getPagesCount(); i++) {
          if (!getPages(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Popups parsedMessage = null;
        try {
          // Parses a separate message and merges it, so fields already in the builder survive
          // unless the stream sets them.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error the fields read so far are merged in the finally block before the
          // exception is rethrown, leaving the builder partly updated.
          parsedMessage = (Popups) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int id_ ;
      /**
       * <code>required int32 id = 1;</code>
       */
      public boolean hasId() {
        // Tests builder bit 0x1; id shares its bit number with the message, unlike the fields
        // after pages.
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required int32 id = 1;</code>
       */
      public int getId() {
        return id_;
      }
      /**
       * <code>required int32 id = 1;</code>
       */
      public Builder setId(int value) {
        // Marks id present; buildPartial copies bit 0x1 unchanged.
        bitField0_ |= 0x00000001;
        id_ = value;

        return this;
      }
      /**
       * <code>required int32 id = 1;</code>
       */
      public Builder clearId() {
        // Drops the bit and writes 0, so hasId is false while getId still reads 0.
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0;

        return this;
      }

      /**
       * Starts as the shared immutable empty list; ensurePagesIsMutable must run before any change
       * in place.
       */
      private List<Page> pages_ =
        java.util.Collections.emptyList();
      private void ensurePagesIsMutable() {
        // Copy-on-write: with bit 0x2 off, the current list may be shared with a built message,
        // another message or the empty list, so it is copied into a new ArrayList once and the bit
        // set.
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          pages_ = new java.util.ArrayList<Page>(pages_);
          bitField0_ |= 0x00000002;
         }
      }

      /**
       * <code>repeated Page pages = 2;</code>
       */
      public List<Page> getPagesList() {
        // The read-only view reads through to the list held at call time; it does not follow
        // pages_ if a later copy-on-write replaces it.
        return java.util.Collections.unmodifiableList(pages_);
      }
      /**
       * <code>repeated Page pages = 2;</code>
       */
      public int getPagesCount() {
        return pages_.size();
      }
      /**
       * <code>repeated Page pages = 2;</code>
       */
      public Page getPages(int index) {
        return pages_.get(index);
      }
      /**
       * <code>repeated Page pages = 2;</code>
       */
      public Builder setPages(
          int index, Page value) {
        // A null page is rejected before copy-on-write, so a failed call leaves the list as it
        // was.
        if (value == null) {
          throw new NullPointerException();
        }
        ensurePagesIsMutable();
        pages_.set(index, value);

        return this;
      }
      /**
       * <code>repeated Page pages = 2;</code>
       */
      public Builder setPages(
          int index, Page.Builder builderForValue) {
        ensurePagesIsMutable();
        // builderForValue.build throws if that page has no pageType, before anything is stored.
        pages_.set(index, builderForValue.build());

        return this;
      }
      /**
       * <code>repeated Page pages = 2;</code>
       */
      public Builder addPages(Page value) {
        // Null is refused so every stored page can be sized and written without checks.
        if (value == null) {
          throw new NullPointerException();
        }
        ensurePagesIsMutable();
        pages_.add(value);

        return this;
      }
      /**
       * <code>repeated Page pages = 2;</code>
       */
      public Builder addPages(
          int index, Page value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensurePagesIsMutable();
        // Inserts at index and shifts later pages right; an index equal to getPagesCount appends.
        pages_.add(index, value);

        return this;
      }
      /**
       * <code>repeated Page pages = 2;</code>
       */
      public Builder addPages(
          Page.Builder builderForValue) {
        ensurePagesIsMutable();
        // The page is built first, so a page builder lacking pageType throws and nothing is added.
        pages_.add(builderForValue.build());

        return this;
      }
      /**
       * <code>repeated Page pages = 2;</code>
       */
      public Builder addPages(
          int index, Page.Builder builderForValue) {
        ensurePagesIsMutable();
        // Builds the page, which throws without pageType, then inserts at index.
        pages_.add(index, builderForValue.build());

        return this;
      }
      /**
       * <code>repeated Page pages = 2;</code>
       */
      public Builder addAllPages(
          Iterable<? extends Page> values) {
        ensurePagesIsMutable();
        // Appends the elements of values in iteration order to the builder's own list through the
        // library helper.
        GeneratedMessageLite.Builder.addAll(
            values, pages_);

        return this;
      }
      /**
       * <code>repeated Page pages = 2;</code>
       */
      public Builder clearPages() {
        // Returns to the shared empty list and clears the ownership bit, so the next add copies
        // instead of writing into it.
        pages_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);

        return this;
      }
      /**
       * <code>repeated Page pages = 2;</code>
       */
      public Builder removePages(int index) {
        ensurePagesIsMutable();
        // Removal needs the builder's own list, since a list shared with a built message is
        // unmodifiable.
        pages_.remove(index);

        return this;
      }

      private Object position_ = "";
      /**
       * <code>required string position = 3;</code>
       */
      public boolean hasPosition() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>required string position = 3;</code>
       */
      public String getPosition() {
        Object ref = position_;
        // The decoded String replaces the bytes without a validity check, unlike the message
        // getter.
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          position_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string position = 3;</code>
       */
      public ByteString
          getPositionBytes() {
        // Encodes and caches the bytes for a later buildPartial or size computation.
        Object ref = position_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          position_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string position = 3;</code>
       */
      public Builder setPosition(
          String value) {
        // Null is refused so the getters can cast the field without a null check.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        position_ = value;

        return this;
      }
      /**
       * <code>required string position = 3;</code>
       */
      public Builder clearPosition() {
        bitField0_ = (bitField0_ & ~0x00000004);
        // Drops builder bit 0x4 and restores the default instance's value.
        position_ = getDefaultInstance().getPosition();

        return this;
      }
      /**
       * <code>required string position = 3;</code>
       */
      public Builder setPositionBytes(
          ByteString value) {
        // Bytes are stored undecoded and without UTF-8 checks.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        position_ = value;

        return this;
      }

      private int style_ ;
      /**
       * <code>required int32 style = 4;</code>
       */
      public boolean hasStyle() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>required int32 style = 4;</code>
       */
      public int getStyle() {
        return style_;
      }
      /**
       * <code>required int32 style = 4;</code>
       */
      public Builder setStyle(int value) {
        // Sets builder bit 0x8, which buildPartial maps to message bit 0x4.
        bitField0_ |= 0x00000008;
        style_ = value;

        return this;
      }
      /**
       * <code>required int32 style = 4;</code>
       */
      public Builder clearStyle() {
        bitField0_ = (bitField0_ & ~0x00000008);
        // Drops the bit and writes 0, so hasStyle is false while getStyle still reads 0.
        style_ = 0;

        return this;
      }

      private Object icon_ = "";
      /**
       * <code>optional string icon = 5;</code>
       */
      public boolean hasIcon() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional string icon = 5;</code>
       */
      public String getIcon() {
        Object ref = icon_;
        // Decodes and caches the String unconditionally, as the other builder string getters do.
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          icon_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string icon = 5;</code>
       */
      public ByteString
          getIconBytes() {
        Object ref = icon_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          icon_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string icon = 5;</code>
       */
      public Builder setIcon(
          String value) {
        // Null is refused; builder bit 0x10 maps to message bit 0x8.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        icon_ = value;

        return this;
      }
      /**
       * <code>optional string icon = 5;</code>
       */
      public Builder clearIcon() {
        bitField0_ = (bitField0_ & ~0x00000010);
        // Drops bit 0x10 and restores the default value.
        icon_ = getDefaultInstance().getIcon();

        return this;
      }
      /**
       * <code>optional string icon = 5;</code>
       */
      public Builder setIconBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        icon_ = value;

        return this;
      }

      private Object title_ = "";
      /**
       * <code>required string title = 6;</code>
       */
      public boolean hasTitle() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>required string title = 6;</code>
       */
      public String getTitle() {
        Object ref = title_;
        // Decodes once and stores the String back in the builder.
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          title_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string title = 6;</code>
       */
      public ByteString
          getTitleBytes() {
        Object ref = title_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          title_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string title = 6;</code>
       */
      public Builder setTitle(
          String value) {
        // Null is refused; builder bit 0x20 maps to message bit 0x10.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        title_ = value;

        return this;
      }
      /**
       * <code>required string title = 6;</code>
       */
      public Builder clearTitle() {
        bitField0_ = (bitField0_ & ~0x00000020);
        // Drops bit 0x20 and restores the default value.
        title_ = getDefaultInstance().getTitle();

        return this;
      }
      /**
       * <code>required string title = 6;</code>
       */
      public Builder setTitleBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        title_ = value;

        return this;
      }

      private Object content_ = "";
      /**
       * <code>required string content = 7;</code>
       */
      public boolean hasContent() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>required string content = 7;</code>
       */
      public String getContent() {
        Object ref = content_;
        // Unconditional decode and cache, as for the other builder strings.
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          content_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string content = 7;</code>
       */
      public ByteString
          getContentBytes() {
        Object ref = content_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          content_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string content = 7;</code>
       */
      public Builder setContent(
          String value) {
        // Null is refused; builder bit 0x40 maps to message bit 0x20.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        content_ = value;

        return this;
      }
      /**
       * <code>required string content = 7;</code>
       */
      public Builder clearContent() {
        bitField0_ = (bitField0_ & ~0x00000040);
        // Drops bit 0x40 and restores the default value.
        content_ = getDefaultInstance().getContent();

        return this;
      }
      /**
       * <code>required string content = 7;</code>
       */
      public Builder setContentBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        content_ = value;

        return this;
      }

      private Object buttonText_ = "";
      /**
       * <code>optional string buttonText = 8;</code>
       */
      public boolean hasButtonText() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional string buttonText = 8;</code>
       */
      public String getButtonText() {
        Object ref = buttonText_;
        // Decodes stored bytes once and caches the String.
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          buttonText_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string buttonText = 8;</code>
       */
      public ByteString
          getButtonTextBytes() {
        Object ref = buttonText_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          buttonText_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string buttonText = 8;</code>
       */
      public Builder setButtonText(
          String value) {
        // Null is refused; builder bit 0x80 maps to message bit 0x40.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        buttonText_ = value;

        return this;
      }
      /**
       * <code>optional string buttonText = 8;</code>
       */
      public Builder clearButtonText() {
        bitField0_ = (bitField0_ & ~0x00000080);
        // Drops bit 0x80 and restores the default value.
        buttonText_ = getDefaultInstance().getButtonText();

        return this;
      }
      /**
       * <code>optional string buttonText = 8;</code>
       */
      public Builder setButtonTextBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        buttonText_ = value;

        return this;
      }

      private Object image_ = "";
      /**
       * <code>optional string image = 9;</code>
       */
      public boolean hasImage() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional string image = 9;</code>
       */
      public String getImage() {
        Object ref = image_;
        // Decodes and caches without a validity check.
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          image_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string image = 9;</code>
       */
      public ByteString
          getImageBytes() {
        Object ref = image_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          image_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string image = 9;</code>
       */
      public Builder setImage(
          String value) {
        // Null is refused; builder bit 0x100 maps to message bit 0x80.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        image_ = value;

        return this;
      }
      /**
       * <code>optional string image = 9;</code>
       */
      public Builder clearImage() {
        bitField0_ = (bitField0_ & ~0x00000100);
        // Drops bit 0x100 and restores the default value.
        image_ = getDefaultInstance().getImage();

        return this;
      }
      /**
       * <code>optional string image = 9;</code>
       */
      public Builder setImageBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        image_ = value;

        return this;
      }

      private Object jumpType_ = "";
      /**
       * <code>required string jumpType = 10;</code>
       */
      public boolean hasJumpType() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>required string jumpType = 10;</code>
       */
      public String getJumpType() {
        Object ref = jumpType_;
        // Decodes once and keeps the String for later reads.
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          jumpType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string jumpType = 10;</code>
       */
      public ByteString
          getJumpTypeBytes() {
        Object ref = jumpType_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          jumpType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string jumpType = 10;</code>
       */
      public Builder setJumpType(
          String value) {
        // Null is refused; builder bit 0x200 maps to message bit 0x100.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        jumpType_ = value;

        return this;
      }
      /**
       * <code>required string jumpType = 10;</code>
       */
      public Builder clearJumpType() {
        bitField0_ = (bitField0_ & ~0x00000200);
        // Drops bit 0x200 and restores the default value.
        jumpType_ = getDefaultInstance().getJumpType();

        return this;
      }
      /**
       * <code>required string jumpType = 10;</code>
       */
      public Builder setJumpTypeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        jumpType_ = value;

        return this;
      }

      private Object jumpValue_ = "";
      /**
       * <code>required string jumpValue = 11;</code>
       */
      public boolean hasJumpValue() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * <code>required string jumpValue = 11;</code>
       */
      public String getJumpValue() {
        Object ref = jumpValue_;
        // Decodes and caches unconditionally, like the other builder string getters.
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          jumpValue_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string jumpValue = 11;</code>
       */
      public ByteString
          getJumpValueBytes() {
        Object ref = jumpValue_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          jumpValue_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string jumpValue = 11;</code>
       */
      public Builder setJumpValue(
          String value) {
        // Null is refused; builder bit 0x400 maps to message bit 0x200.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        jumpValue_ = value;

        return this;
      }
      /**
       * <code>required string jumpValue = 11;</code>
       */
      public Builder clearJumpValue() {
        bitField0_ = (bitField0_ & ~0x00000400);
        // Drops bit 0x400 and restores the default value.
        jumpValue_ = getDefaultInstance().getJumpValue();

        return this;
      }
      /**
       * <code>required string jumpValue = 11;</code>
       */
      public Builder setJumpValueBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        jumpValue_ = value;

        return this;
      }

      private long delay_ ;
      /**
       * <code>required int64 delay = 12;</code>
       */
      public boolean hasDelay() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      /**
       * <code>required int64 delay = 12;</code>
       */
      public long getDelay() {
        return delay_;
      }
      /**
       * <code>required int64 delay = 12;</code>
       */
      public Builder setDelay(long value) {
        // Sets builder bit 0x800, which buildPartial maps to message bit 0x400.
        bitField0_ |= 0x00000800;
        delay_ = value;

        return this;
      }
      /**
       * <code>required int64 delay = 12;</code>
       */
      public Builder clearDelay() {
        bitField0_ = (bitField0_ & ~0x00000800);
        // Drops the bit and writes 0; getDelay then reads 0 with hasDelay false.
        delay_ = 0L;

        return this;
      }

      private long autoDismissTime_ ;
      /**
       * <code>required int64 autoDismissTime = 13;</code>
       */
      public boolean hasAutoDismissTime() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      /**
       * <code>required int64 autoDismissTime = 13;</code>
       */
      public long getAutoDismissTime() {
        return autoDismissTime_;
      }
      /**
       * <code>required int64 autoDismissTime = 13;</code>
       */
      public Builder setAutoDismissTime(long value) {
        // Sets builder bit 0x1000, mapped to message bit 0x800.
        bitField0_ |= 0x00001000;
        autoDismissTime_ = value;

        return this;
      }
      /**
       * <code>required int64 autoDismissTime = 13;</code>
       */
      public Builder clearAutoDismissTime() {
        bitField0_ = (bitField0_ & ~0x00001000);
        // Drops the bit and writes 0.
        autoDismissTime_ = 0L;

        return this;
      }

      private long effectTime_ ;
      /**
       * <code>required int64 effectTime = 14;</code>
       */
      public boolean hasEffectTime() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      /**
       * <code>required int64 effectTime = 14;</code>
       */
      public long getEffectTime() {
        return effectTime_;
      }
      /**
       * <code>required int64 effectTime = 14;</code>
       */
      public Builder setEffectTime(long value) {
        // Sets builder bit 0x2000, mapped to message bit 0x1000.
        bitField0_ |= 0x00002000;
        effectTime_ = value;

        return this;
      }
      /**
       * <code>required int64 effectTime = 14;</code>
       */
      public Builder clearEffectTime() {
        bitField0_ = (bitField0_ & ~0x00002000);
        // Drops the bit and writes 0.
        effectTime_ = 0L;

        return this;
      }

      private long expireTime_ ;
      /**
       * <code>required int64 expireTime = 15;</code>
       */
      public boolean hasExpireTime() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      /**
       * <code>required int64 expireTime = 15;</code>
       */
      public long getExpireTime() {
        return expireTime_;
      }
      /**
       * <code>required int64 expireTime = 15;</code>
       */
      public Builder setExpireTime(long value) {
        // Sets builder bit 0x4000, the highest in use, mapped to message bit 0x2000.
        bitField0_ |= 0x00004000;
        expireTime_ = value;

        return this;
      }
      /**
       * <code>required int64 expireTime = 15;</code>
       */
      public Builder clearExpireTime() {
        bitField0_ = (bitField0_ & ~0x00004000);
        // Drops bit 0x4000 and writes 0, so build fails again until expireTime is set.
        expireTime_ = 0L;

        return this;
      }
    }

    static {
      // Static initialization runs top to bottom, so PARSER is assigned before this block creates
      // the default instance and fills it with initFields.
      defaultInstance = new Popups(true);
      defaultInstance.initFields();
    }
  }
}
