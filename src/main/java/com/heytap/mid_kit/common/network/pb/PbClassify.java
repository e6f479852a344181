/*
 * Defines two protocol-buffer-lite message types and their builders: Classify holds a repeated
 * list of content entries, five strings and an int32 count, and content holds eight strings and
 * two int64 values. Bytes enter through each type's PARSER, whose parsePartialFrom runs a
 * streaming constructor that reads tag by tag, storing values and raising presence bits; Classify
 * decodes each nested entry through content.PARSER. Messages are read through has and get
 * accessors and written back with getSerializedSize and writeTo, which emit only fields whose
 * presence bit is set. Builders assemble messages field by field, and build() rejects a result
 * whose required fields, as checked by isInitialized, are unset.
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
import java.util.Collections;
import java.util.List;

/**
 * Holder for the two message types; the private constructor keeps it from being instantiated.
 */
public final class PbClassify {
   private PbClassify() {
   }

   /**
    * No extensions are registered, so the registry passed in is left unchanged; tags this code
    * does not recognise still reach parseUnknownField during parsing.
    */
   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   /**
    * Read-only view shared by Classify and its Builder, so code that only reads fields can accept
    * either. Each string field pairs a has method for presence with a String getter and a
    * ByteString getter, and the list field exposes the whole list, one element by index and the
    * count.
    */
   public interface ClassifyOrBuilder extends MessageLiteOrBuilder {
      List<content> getContentListList();

      content getContentList(int index);

      int getContentListCount();

      boolean hasClassifPicUrl();

      String getClassifPicUrl();

      ByteString getClassifPicUrlBytes();

      boolean hasClassifId();

      String getClassifId();

      ByteString getClassifIdBytes();

      boolean hasClassifType();

      String getClassifType();

      ByteString getClassifTypeBytes();

      boolean hasClassifTitle();

      String getClassifTitle();

      ByteString getClassifTitleBytes();

      boolean hasMoreStatus();

      String getMoreStatus();

      ByteString getMoreStatusBytes();

      boolean hasCount();

      int getCount();
   }

   /**
    * Message for field numbers 1 to 7: repeated content at 1, strings at 2 to 6 and int32 at 7.
    * Presence of the six singular fields lives in bitField0_, and the repeated field has no
    * presence bit, so it is judged by list size. isInitialized and getSerializedSize memoize their
    * answers in fields that start at -1, which relies on presence and encoded bytes not changing
    * after construction.
    */
   public static final class Classify extends GeneratedMessageLite implements ClassifyOrBuilder {
      /**
       * Presence bits for the message: 1 classifPicUrl, 2 classifId, 4 classifType, 8
       * classifTitle, 16 moreStatus, 32 count. The Builder shifts this layout left by one to make
       * room for its list-ownership flag.
       */
      private int bitField0_;
      public static final int CONTENTLIST_FIELD_NUMBER = 1;
      /**
       * After construction this holds either the shared empty list or an unmodifiable wrapper, so
       * callers of getContentListList cannot alter the message through it.
       */
      private List<content> contentList_;
      public static final int CLASSIFPICURL_FIELD_NUMBER = 2;
      /**
       * String fields are typed Object because each holds either the ByteString read from the wire
       * or a decoded String; the accessors swap between the two and cache whichever form was last
       * requested.
       */
      private Object classifPicUrl_;
      public static final int CLASSIFID_FIELD_NUMBER = 3;
      private Object classifId_;
      public static final int CLASSIFTYPE_FIELD_NUMBER = 4;
      private Object classifType_;
      public static final int CLASSIFTITLE_FIELD_NUMBER = 5;
      private Object classifTitle_;
      public static final int MORESTATUS_FIELD_NUMBER = 6;
      private Object moreStatus_;
      public static final int COUNT_FIELD_NUMBER = 7;
      private int count_;
      /**
       * Entry point for decoding; each call builds a fresh Classify through the streaming
       * constructor. The library's parseFrom helpers on AbstractParser also check isInitialized
       * and throw when a required field is unset, while parsePartialFrom alone does not.
       */
      public static Parser<Classify> PARSER = new AbstractParser<Classify>() {
         public Classify parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Classify(input, extensionRegistry);
         }
      };
      /**
       * Shared default message, created with the constructor that skips field setup; the static
       * block below then fills its fields. Builder.mergeFrom compares against this exact instance
       * to skip work.
       */
      private static final Classify defaultInstance = new Classify(true);
      /**
       * Cached result of isInitialized: -1 not yet computed, 0 false, 1 true.
       */
      private byte memoizedIsInitialized;
      /**
       * Cached encoded byte length from getSerializedSize, -1 until first computed.
       */
      private int memoizedSerializedSize;
      private static final long serialVersionUID = 0L;

      static {
         // Runs after defaultInstance exists and fills its fields with defaults, so the Builder's
         // clear methods can read those values back from it.
         defaultInstance.initFields();
      }

      /**
       * Used only by Builder.buildPartial, which assigns every field and bitField0_ directly after
       * this returns; both memo fields start unset.
       */
      private Classify(GeneratedMessageLite.Builder builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
      }

      /**
       * Skips initFields; the argument's value is unused and only selects this overload. Used
       * once, for defaultInstance.
       */
      private Classify(boolean noInit) {
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
      }

      public static Classify getDefaultInstance() {
         return defaultInstance;
      }

      public Classify getDefaultInstanceForType() {
         return defaultInstance;
      }

      /**
       * Reads tags until end of input or an end-group tag, storing each known field and raising
       * its presence bit. Each tag is the field number shifted left three bits plus the wire type:
       * 10 is field 1 length-delimited (1<<3|2), 18 is field 2, and 56 is field 7 as a varint
       * (7<<3|0). A singular field seen twice keeps its last value, and content entries are
       * appended in arrival order.
       */
      private Classify(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
         // Defaults must be in place before the loop, because absent fields are never assigned
         // below and the accessors cast whatever the field holds.
         this.initFields();
         // Local flag: bit 1 records that contentList_ has been replaced by a private ArrayList
         // during this parse. It decides both whether a new list is needed and whether the finally
         // block must wrap the list.
         int mutable_bitField0_ = 0;
         boolean done = false;

         try {
            while(!done) {
               int tag = input.readTag();
               switch(tag) {
               // readTag returns 0 when the input is exhausted, which ends a top-level message.
               case 0:
                  done = true;
                  break;
               case 10:
                  // initFields left an immutable empty list here, so the first content entry must
                  // swap in a fresh ArrayList before add can succeed; later entries reuse it.
                  if ((mutable_bitField0_ & 1) != 1) {
                     this.contentList_ = new ArrayList();
                     mutable_bitField0_ |= 1;
                  }

                  // Each entry is a length-delimited nested message decoded by content's own
                  // parser; its required fields are not checked here, only later by isInitialized.
                  this.contentList_.add(input.readMessage(PbClassify.content.PARSER, extensionRegistry));
                  break;
               case 18:
                  this.bitField0_ |= 1;
                  // Raw bytes are stored without UTF-8 decoding; getClassifPicUrl decodes them on
                  // first read.
                  this.classifPicUrl_ = input.readBytes();
                  break;
               case 26:
                  this.bitField0_ |= 2;
                  this.classifId_ = input.readBytes();
                  break;
               case 34:
                  this.bitField0_ |= 4;
                  this.classifType_ = input.readBytes();
                  break;
               case 42:
                  this.bitField0_ |= 8;
                  this.classifTitle_ = input.readBytes();
                  break;
               case 50:
                  this.bitField0_ |= 16;
                  this.moreStatus_ = input.readBytes();
                  break;
               case 56:
                  this.bitField0_ |= 32;
                  // readInt32 reads a varint and keeps its low 32 bits, so a negative count
                  // arrives as a ten-byte varint and still decodes.
                  this.count_ = input.readInt32();
                  break;
               default:
                  // The library skips unrecognised tags; it returns false for an end-group tag,
                  // which also ends the loop.
                  if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so Builder.mergeFrom can keep the fields read
            // before the failure.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            // Any other IOException from the stream is rewrapped so callers see a single exception
            // type, again carrying the partial message.
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
         } finally {
            // Runs on success and failure alike, so even the unfinished message handed out through
            // the exception exposes an unmodifiable list.
            if ((mutable_bitField0_ & 1) == 1) {
               this.contentList_ = Collections.unmodifiableList(this.contentList_);
            }

            // Library hook that freezes extension storage; this message declares no extensions.
            this.makeExtensionsImmutable();
         }

      }

      public Parser<Classify> getParserForType() {
         return PARSER;
      }

      /**
       * Returns the stored list itself rather than a copy; construction leaves it unmodifiable or
       * empty, so callers cannot change the message through it.
       */
      public List<content> getContentListList() {
         return this.contentList_;
      }

      /**
       * Same list as getContentListList, typed as the read interface; content implements
       * contentOrBuilder, so no conversion is needed.
       */
      public List<? extends contentOrBuilder> getContentListOrBuilderList() {
         return this.contentList_;
      }

      public int getContentListCount() {
         return this.contentList_.size();
      }

      /**
       * Throws IndexOutOfBoundsException for an index outside 0 to getContentListCount() - 1, as
       * List.get does.
       */
      public content getContentList(int index) {
         return (content)this.contentList_.get(index);
      }

      public contentOrBuilder getContentListOrBuilder(int index) {
         return (contentOrBuilder)this.contentList_.get(index);
      }

      /**
       * Presence comes only from the bit set during parsing or copied by buildPartial; a value
       * equal to the default still counts as present when the bit is set.
       */
      public boolean hasClassifPicUrl() {
         return (this.bitField0_ & 1) == 1;
      }

      /**
       * Returns the cached String if one is stored; otherwise decodes the ByteString and caches
       * the String only when the bytes are valid UTF-8. Invalid bytes are decoded with replacement
       * characters for the return value but stay stored as bytes, so writeTo still emits the input
       * exactly as it was read.
       */
      public String getClassifPicUrl() {
         Object ref = this.classifPicUrl_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.classifPicUrl_ = s;
            }

            return s;
         }
      }

      /**
       * Converse of getClassifPicUrl: encodes a cached String to UTF-8 and stores the ByteString
       * in its place, so getSerializedSize and writeTo, which both call this, encode only once
       * until a String getter swaps the form back.
       */
      public ByteString getClassifPicUrlBytes() {
         Object ref = this.classifPicUrl_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.classifPicUrl_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Bit 2 of the message layout; the Builder keeps the same field in bit 4.
       */
      public boolean hasClassifId() {
         return (this.bitField0_ & 2) == 2;
      }

      /**
       * Same lazy decode-and-cache as getClassifPicUrl, applied to the field read under tag 26.
       */
      public String getClassifId() {
         Object ref = this.classifId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.classifId_ = s;
            }

            return s;
         }
      }

      public ByteString getClassifIdBytes() {
         Object ref = this.classifId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.classifId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Bit 4 in the message, bit 8 in the Builder; isInitialized requires it.
       */
      public boolean hasClassifType() {
         return (this.bitField0_ & 4) == 4;
      }

      public String getClassifType() {
         Object ref = this.classifType_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.classifType_ = s;
            }

            return s;
         }
      }

      public ByteString getClassifTypeBytes() {
         Object ref = this.classifType_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.classifType_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * classifTitle is the one string field isInitialized does not require, so this may be false
       * on a message that still builds.
       */
      public boolean hasClassifTitle() {
         return (this.bitField0_ & 8) == 8;
      }

      public String getClassifTitle() {
         Object ref = this.classifTitle_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.classifTitle_ = s;
            }

            return s;
         }
      }

      public ByteString getClassifTitleBytes() {
         Object ref = this.classifTitle_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.classifTitle_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Bit 16 here; isInitialized requires it along with classifPicUrl, classifId and
       * classifType.
       */
      public boolean hasMoreStatus() {
         return (this.bitField0_ & 16) == 16;
      }

      public String getMoreStatus() {
         Object ref = this.moreStatus_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.moreStatus_ = s;
            }

            return s;
         }
      }

      public ByteString getMoreStatusBytes() {
         Object ref = this.moreStatus_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.moreStatus_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Bit 32; count is optional, and getCount returns 0 when it is absent because initFields
       * sets that default.
       */
      public boolean hasCount() {
         return (this.bitField0_ & 32) == 32;
      }

      public int getCount() {
         return this.count_;
      }

      /**
       * Sets every field to its default without touching bitField0_, so a default value and an
       * unset field look alike except through the has methods.
       */
      private void initFields() {
         this.contentList_ = Collections.emptyList();
         this.classifPicUrl_ = "";
         this.classifId_ = "";
         this.classifType_ = "";
         this.classifTitle_ = "";
         this.moreStatus_ = "";
         this.count_ = 0;
      }

      /**
       * Checks the four required strings in order, then each nested content entry, stopping at the
       * first failure, and memoizes the answer. An empty list passes the loop, so a message with
       * only the four required strings set is initialized. Example: classifPicUrl, classifId and
       * classifType present but moreStatus absent returns false at the fourth check and caches 0.
       */
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized != -1) {
            return isInitialized == 1;
         } else if (!this.hasClassifPicUrl()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasClassifId()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasClassifType()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasMoreStatus()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            // Each entry's own isInitialized is memoized per content object, so repeated checks
            // cost one byte read per entry.
            for(int i = 0; i < this.getContentListCount(); ++i) {
               if (!this.getContentList(i).isInitialized()) {
                  this.memoizedIsInitialized = 0;
                  return false;
               }
            }

            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      /**
       * Writes fields in ascending field-number order: every list entry first, then each singular
       * field whose bit is set. The leading getSerializedSize call fills the memoized size of this
       * message and, through computeMessageSize, of each nested entry, which writeMessage uses for
       * the length prefixes.
       */
      public void writeTo(CodedOutputStream output) throws IOException {
         this.getSerializedSize();

         for(int i = 0; i < this.contentList_.size(); ++i) {
            // Each entry becomes tag 10, a varint length, then the entry's own bytes.
            output.writeMessage(1, this.contentList_.get(i));
         }

         if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(2, this.getClassifPicUrlBytes());
         }

         if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(3, this.getClassifIdBytes());
         }

         if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(4, this.getClassifTypeBytes());
         }

         if ((this.bitField0_ & 8) == 8) {
            output.writeBytes(5, this.getClassifTitleBytes());
         }

         if ((this.bitField0_ & 16) == 16) {
            output.writeBytes(6, this.getMoreStatusBytes());
         }

         if ((this.bitField0_ & 32) == 32) {
            // int32 goes out as a varint; negative values take ten bytes.
            output.writeInt32(7, this.count_);
         }

      }

      /**
       * Sums the encoded size of each present field and memoizes the total. Example: with an empty
       * list, a three-character ASCII classifPicUrl costs 1 tag byte + 1 length byte + 3 = 5, and
       * count 5 costs 1 tag byte + 1 value byte = 2, giving 7. A message with nothing present
       * gives 0.
       */
      public int getSerializedSize() {
         int size = this.memoizedSerializedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;

            int i;
            for(i = 0; i < this.contentList_.size(); ++i) {
               // computeMessageSize adds the tag, the varint length prefix and the entry's own
               // memoized size.
               size += CodedOutputStream.computeMessageSize(1, this.contentList_.get(i));
            }

            if ((this.bitField0_ & 1) == 1) {
               // Calls getClassifPicUrlBytes, which may replace a cached String with its
               // ByteString.
               size += CodedOutputStream.computeBytesSize(2, this.getClassifPicUrlBytes());
            }

            if ((this.bitField0_ & 2) == 2) {
               size += CodedOutputStream.computeBytesSize(3, this.getClassifIdBytes());
            }

            if ((this.bitField0_ & 4) == 4) {
               size += CodedOutputStream.computeBytesSize(4, this.getClassifTypeBytes());
            }

            if ((this.bitField0_ & 8) == 8) {
               size += CodedOutputStream.computeBytesSize(5, this.getClassifTitleBytes());
            }

            if ((this.bitField0_ & 16) == 16) {
               size += CodedOutputStream.computeBytesSize(6, this.getMoreStatusBytes());
            }

            if ((this.bitField0_ & 32) == 32) {
               size += CodedOutputStream.computeInt32Size(7, this.count_);
            }

            // Cached for the life of the message: presence and values are fixed after
            // construction, a valid UTF-8 field encodes to the same bytes in either form, and
            // invalid bytes are never replaced, so the stored size stays correct.
            this.memoizedSerializedSize = size;
            return size;
         }
      }

      /**
       * Defers Java serialization to the library superclass.
       */
      protected Object writeReplace() throws ObjectStreamException {
         return super.writeReplace();
      }

      /**
       * All parseFrom overloads delegate to PARSER; these library methods, unlike
       * parsePartialFrom, reject a message whose required fields are unset.
       */
      public static Classify parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (Classify)PARSER.parseFrom(data);
      }

      public static Classify parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Classify)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Classify parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (Classify)PARSER.parseFrom(data);
      }

      public static Classify parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (Classify)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Classify parseFrom(InputStream input) throws IOException {
         return (Classify)PARSER.parseFrom(input);
      }

      public static Classify parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Classify)PARSER.parseFrom(input, extensionRegistry);
      }

      /**
       * Reads a varint length prefix and then that many bytes, so several messages can share one
       * stream; the library returns null if the stream is already at its end.
       */
      public static Classify parseDelimitedFrom(InputStream input) throws IOException {
         return (Classify)PARSER.parseDelimitedFrom(input);
      }

      public static Classify parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Classify)PARSER.parseDelimitedFrom(input, extensionRegistry);
      }

      /**
       * Reads to the end of the CodedInputStream or to an end-group tag; unlike the delimited
       * form, no length prefix bounds the message.
       */
      public static Classify parseFrom(CodedInputStream input) throws IOException {
         return (Classify)PARSER.parseFrom(input);
      }

      public static Classify parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (Classify)PARSER.parseFrom(input, extensionRegistry);
      }

      public static PbClassify.Classify.Builder newBuilder() {
         return PbClassify.Classify.Builder.create();
      }

      public PbClassify.Classify.Builder newBuilderForType() {
         return newBuilder();
      }

      /**
       * Starts a builder pre-filled from prototype via mergeFrom; a field absent in prototype
       * stays unset in the builder.
       */
      public static PbClassify.Classify.Builder newBuilder(Classify prototype) {
         return newBuilder().mergeFrom(prototype);
      }

      /**
       * The new builder first shares this message's content list and copies it only on its first
       * list edit.
       */
      public PbClassify.Classify.Builder toBuilder() {
         return newBuilder(this);
      }

      /**
       * Mutable counterpart of Classify. Its bitField0_ uses bit 1 to mark that contentList_ is a
       * private ArrayList it may edit, and bits 2 to 64 for presence of classifPicUrl through
       * count, one position higher than in the message. buildPartial translates between the two
       * layouts.
       */
      public static final class Builder extends GeneratedMessageLite.Builder<Classify, PbClassify.Classify.Builder> implements ClassifyOrBuilder {
         /**
          * Example: 1 | 2 | 64 = 67 means the list is privately owned and editable, classifPicUrl
          * is set and count is set.
          */
         private int bitField0_;
         /**
          * Starts as the shared immutable empty list; ensureContentListIsMutable replaces it
          * before any edit.
          */
         private List<content> contentList_ = Collections.emptyList();
         private Object classifPicUrl_ = "";
         private Object classifId_ = "";
         private Object classifType_ = "";
         private Object classifTitle_ = "";
         private Object moreStatus_ = "";
         private int count_;

         /**
          * Private; new builders come from create through the static newBuilder methods.
          */
         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private static PbClassify.Classify.Builder create() {
            return new PbClassify.Classify.Builder();
         }

         /**
          * Resets every field to its default and clears all seven builder bits: -2 is every bit
          * but 1, -3 every bit but 2, and so on to -65 for bit 64. Replacing the list rather than
          * emptying it leaves any message already sharing it untouched.
          */
         public PbClassify.Classify.Builder clear() {
            super.clear();
            this.contentList_ = Collections.emptyList();
            this.bitField0_ &= -2;
            this.classifPicUrl_ = "";
            this.bitField0_ &= -3;
            this.classifId_ = "";
            this.bitField0_ &= -5;
            this.classifType_ = "";
            this.bitField0_ &= -9;
            this.classifTitle_ = "";
            this.bitField0_ &= -17;
            this.moreStatus_ = "";
            this.bitField0_ &= -33;
            this.count_ = 0;
            this.bitField0_ &= -65;
            return this;
         }

         /**
          * Copies by freezing the current state into a message and merging that into a fresh
          * builder; buildPartial makes the list unmodifiable, so the copy and this builder share
          * it until either one edits it.
          */
         public PbClassify.Classify.Builder clone() {
            return create().mergeFrom(this.buildPartial());
         }

         public Classify getDefaultInstanceForType() {
            return Classify.getDefaultInstance();
         }

         /**
          * Throws when a required field, or a required field of a nested entry, is unset; the
          * exception carries the partial result. buildPartial skips this check.
          */
         public Classify build() {
            Classify result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         /**
          * Moves state into a new message, remapping presence bits down one position. Example:
          * builder bits 2 | 4 | 64 = 70 become message bits 1 | 2 | 32 = 35, meaning
          * classifPicUrl, classifId and count. Values are copied for every field regardless of
          * presence, so absent fields carry their defaults.
          */
         public Classify buildPartial() {
            Classify result = new Classify(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            // Freezes a privately owned list and clears bit 1, so message and builder share one
            // unmodifiable list; a later builder edit copies it first instead of changing the
            // built message.
            if ((this.bitField0_ & 1) == 1) {
               this.contentList_ = Collections.unmodifiableList(this.contentList_);
               this.bitField0_ &= -2;
            }

            result.contentList_ = this.contentList_;
            if ((from_bitField0_ & 2) == 2) {
               to_bitField0_ |= 1;
            }

            result.classifPicUrl_ = this.classifPicUrl_;
            if ((from_bitField0_ & 4) == 4) {
               to_bitField0_ |= 2;
            }

            result.classifId_ = this.classifId_;
            if ((from_bitField0_ & 8) == 8) {
               to_bitField0_ |= 4;
            }

            result.classifType_ = this.classifType_;
            if ((from_bitField0_ & 16) == 16) {
               to_bitField0_ |= 8;
            }

            result.classifTitle_ = this.classifTitle_;
            if ((from_bitField0_ & 32) == 32) {
               to_bitField0_ |= 16;
            }

            result.moreStatus_ = this.moreStatus_;
            if ((from_bitField0_ & 64) == 64) {
               to_bitField0_ |= 32;
            }

            result.count_ = this.count_;
            result.bitField0_ = to_bitField0_;
            return result;
         }

         /**
          * Overlays the fields other has set and leaves this builder's remaining fields alone.
          * Lists concatenate, with this builder's entries first and other's after. The identity
          * check against the default instance skips a message that has nothing set.
          */
         public PbClassify.Classify.Builder mergeFrom(Classify other) {
            if (other == Classify.getDefaultInstance()) {
               return this;
            } else {
               if (!other.contentList_.isEmpty()) {
                  // When this builder has no entries, it adopts other's unmodifiable list without
                  // copying and clears bit 1, deferring any copy until an edit.
                  if (this.contentList_.isEmpty()) {
                     this.contentList_ = other.contentList_;
                     this.bitField0_ &= -2;
                  } else {
                     this.ensureContentListIsMutable();
                     this.contentList_.addAll(other.contentList_);
                  }
               }

               if (other.hasClassifPicUrl()) {
                  // Message bit 1 maps to builder bit 2 here; the stored form, String or
                  // ByteString, is taken over as it is.
                  this.bitField0_ |= 2;
                  this.classifPicUrl_ = other.classifPicUrl_;
               }

               if (other.hasClassifId()) {
                  this.bitField0_ |= 4;
                  this.classifId_ = other.classifId_;
               }

               if (other.hasClassifType()) {
                  this.bitField0_ |= 8;
                  this.classifType_ = other.classifType_;
               }

               if (other.hasClassifTitle()) {
                  this.bitField0_ |= 16;
                  this.classifTitle_ = other.classifTitle_;
               }

               if (other.hasMoreStatus()) {
                  this.bitField0_ |= 32;
                  this.moreStatus_ = other.moreStatus_;
               }

               if (other.hasCount()) {
                  // Goes through setCount, which raises builder bit 64.
                  this.setCount(other.getCount());
               }

               return this;
            }
         }

         /**
          * Same required-field rule as Classify.isInitialized, but computed fresh on each call
          * because the builder can still change.
          */
         public final boolean isInitialized() {
            if (!this.hasClassifPicUrl()) {
               return false;
            } else if (!this.hasClassifId()) {
               return false;
            } else if (!this.hasClassifType()) {
               return false;
            } else if (!this.hasMoreStatus()) {
               return false;
            } else {
               for(int i = 0; i < this.getContentListCount(); ++i) {
                  if (!this.getContentList(i).isInitialized()) {
                     return false;
                  }
               }

               return true;
            }
         }

         /**
          * Parses a complete Classify from input and merges it. On a parse error the partly read
          * message is merged in the finally block before the exception propagates, so fields read
          * before the error stay in this builder.
          */
         public PbClassify.Classify.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Classify parsedMessage = null;

            try {
               parsedMessage = (Classify)Classify.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (Classify)e.getUnfinishedMessage();
               throw e;
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         /**
          * Copies the current list into a new ArrayList on the first edit after creation, clear,
          * clearContentList, buildPartial or adopting another message's list; bit 1 then shows the
          * copy is owned here. Every list mutator calls this first.
          */
         private void ensureContentListIsMutable() {
            if ((this.bitField0_ & 1) != 1) {
               this.contentList_ = new ArrayList(this.contentList_);
               this.bitField0_ |= 1;
            }

         }

         /**
          * Returns an unmodifiable view, so callers cannot edit around the ownership bit; the view
          * follows later edits only until the builder swaps in a new list.
          */
         public List<content> getContentListList() {
            return Collections.unmodifiableList(this.contentList_);
         }

         public int getContentListCount() {
            return this.contentList_.size();
         }

         public content getContentList(int index) {
            return (content)this.contentList_.get(index);
         }

         /**
          * Rejects null; an index outside the current list throws IndexOutOfBoundsException from
          * the list itself.
          */
         public PbClassify.Classify.Builder setContentList(int index, content value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.ensureContentListIsMutable();
               this.contentList_.set(index, value);
               return this;
            }
         }

         /**
          * Calls build() on the nested builder, so an entry with an unset required field throws
          * here rather than at the outer build.
          */
         public PbClassify.Classify.Builder setContentList(int index, PbClassify.content.Builder builderForValue) {
            this.ensureContentListIsMutable();
            this.contentList_.set(index, builderForValue.build());
            return this;
         }

         public PbClassify.Classify.Builder addContentList(content value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.ensureContentListIsMutable();
               this.contentList_.add(value);
               return this;
            }
         }

         public PbClassify.Classify.Builder addContentList(int index, content value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.ensureContentListIsMutable();
               this.contentList_.add(index, value);
               return this;
            }
         }

         /**
          * The nested builder is built at once, so later changes to that builder do not affect the
          * stored entry.
          */
         public PbClassify.Classify.Builder addContentList(PbClassify.content.Builder builderForValue) {
            this.ensureContentListIsMutable();
            this.contentList_.add(builderForValue.build());
            return this;
         }

         public PbClassify.Classify.Builder addContentList(int index, PbClassify.content.Builder builderForValue) {
            this.ensureContentListIsMutable();
            this.contentList_.add(index, builderForValue.build());
            return this;
         }

         /**
          * Appends values in iteration order through the helper inherited from the library's
          * builder superclass.
          */
         public PbClassify.Classify.Builder addAllContentList(Iterable<? extends content> values) {
            this.ensureContentListIsMutable();
            addAll(values, this.contentList_);
            return this;
         }

         /**
          * Drops the list and its ownership bit; a message built earlier keeps its own reference.
          */
         public PbClassify.Classify.Builder clearContentList() {
            this.contentList_ = Collections.emptyList();
            this.bitField0_ &= -2;
            return this;
         }

         /**
          * Removes by position, shifting later entries down; an out-of-range index throws from the
          * list.
          */
         public PbClassify.Classify.Builder removeContentList(int index) {
            this.ensureContentListIsMutable();
            this.contentList_.remove(index);
            return this;
         }

         /**
          * Builder bit 2, which buildPartial turns into message bit 1.
          */
         public boolean hasClassifPicUrl() {
            return (this.bitField0_ & 2) == 2;
         }

         /**
          * Unlike the message getter, this caches the decoded String even when the bytes are not
          * valid UTF-8; the stored value becomes the decoded text, and a later
          * getClassifPicUrlBytes encodes that text rather than the bytes first stored.
          */
         public String getClassifPicUrl() {
            Object ref = this.classifPicUrl_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.classifPicUrl_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getClassifPicUrlBytes() {
            Object ref = this.classifPicUrl_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.classifPicUrl_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Rejects null and stores the String as given; encoding to UTF-8 waits until
          * serialization or a bytes getter.
          */
         public PbClassify.Classify.Builder setClassifPicUrl(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.classifPicUrl_ = value;
               return this;
            }
         }

         /**
          * Clears bit 2 and restores the default instance's value, which its initFields set.
          */
         public PbClassify.Classify.Builder clearClassifPicUrl() {
            this.bitField0_ &= -3;
            this.classifPicUrl_ = PbClassify.Classify.getDefaultInstance().getClassifPicUrl();
            return this;
         }

         /**
          * Stores bytes without checking UTF-8 validity; the built message keeps them as bytes
          * until a String getter finds them valid.
          */
         public PbClassify.Classify.Builder setClassifPicUrlBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.classifPicUrl_ = value;
               return this;
            }
         }

         /**
          * Builder bit 4 maps to message bit 2.
          */
         public boolean hasClassifId() {
            return (this.bitField0_ & 4) == 4;
         }

         public String getClassifId() {
            Object ref = this.classifId_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.classifId_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getClassifIdBytes() {
            Object ref = this.classifId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.classifId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Sets bit 4; classifId is required, so build() fails until this, setClassifIdBytes or a
          * merged message supplies it.
          */
         public PbClassify.Classify.Builder setClassifId(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 4;
               this.classifId_ = value;
               return this;
            }
         }

         public PbClassify.Classify.Builder clearClassifId() {
            this.bitField0_ &= -5;
            this.classifId_ = PbClassify.Classify.getDefaultInstance().getClassifId();
            return this;
         }

         public PbClassify.Classify.Builder setClassifIdBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 4;
               this.classifId_ = value;
               return this;
            }
         }

         /**
          * Builder bit 8 maps to message bit 4.
          */
         public boolean hasClassifType() {
            return (this.bitField0_ & 8) == 8;
         }

         public String getClassifType() {
            Object ref = this.classifType_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.classifType_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getClassifTypeBytes() {
            Object ref = this.classifType_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.classifType_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Sets bit 8 for the required classifType.
          */
         public PbClassify.Classify.Builder setClassifType(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 8;
               this.classifType_ = value;
               return this;
            }
         }

         public PbClassify.Classify.Builder clearClassifType() {
            this.bitField0_ &= -9;
            this.classifType_ = PbClassify.Classify.getDefaultInstance().getClassifType();
            return this;
         }

         public PbClassify.Classify.Builder setClassifTypeBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 8;
               this.classifType_ = value;
               return this;
            }
         }

         /**
          * Builder bit 16, message bit 8; optional for build().
          */
         public boolean hasClassifTitle() {
            return (this.bitField0_ & 16) == 16;
         }

         public String getClassifTitle() {
            Object ref = this.classifTitle_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.classifTitle_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getClassifTitleBytes() {
            Object ref = this.classifTitle_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.classifTitle_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public PbClassify.Classify.Builder setClassifTitle(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 16;
               this.classifTitle_ = value;
               return this;
            }
         }

         public PbClassify.Classify.Builder clearClassifTitle() {
            this.bitField0_ &= -17;
            this.classifTitle_ = PbClassify.Classify.getDefaultInstance().getClassifTitle();
            return this;
         }

         public PbClassify.Classify.Builder setClassifTitleBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 16;
               this.classifTitle_ = value;
               return this;
            }
         }

         /**
          * Builder bit 32, message bit 16; required for build().
          */
         public boolean hasMoreStatus() {
            return (this.bitField0_ & 32) == 32;
         }

         public String getMoreStatus() {
            Object ref = this.moreStatus_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.moreStatus_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getMoreStatusBytes() {
            Object ref = this.moreStatus_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.moreStatus_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public PbClassify.Classify.Builder setMoreStatus(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 32;
               this.moreStatus_ = value;
               return this;
            }
         }

         public PbClassify.Classify.Builder clearMoreStatus() {
            this.bitField0_ &= -33;
            this.moreStatus_ = PbClassify.Classify.getDefaultInstance().getMoreStatus();
            return this;
         }

         public PbClassify.Classify.Builder setMoreStatusBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 32;
               this.moreStatus_ = value;
               return this;
            }
         }

         /**
          * Builder bit 64 becomes message bit 32 in buildPartial.
          */
         public boolean hasCount() {
            return (this.bitField0_ & 64) == 64;
         }

         public int getCount() {
            return this.count_;
         }

         /**
          * Any int is accepted; negative values serialize as ten-byte varints.
          */
         public PbClassify.Classify.Builder setCount(int value) {
            this.bitField0_ |= 64;
            this.count_ = value;
            return this;
         }

         /**
          * Clears bit 64; getCount then returns 0.
          */
         public PbClassify.Classify.Builder clearCount() {
            this.bitField0_ &= -65;
            this.count_ = 0;
            return this;
         }

         /**
          * Empty hook called from the constructor; nothing in this builder needs eager setup.
          */
         private void maybeForceBuilderInitialization() {
         }
      }
   }

   /**
    * Read-only view shared by content and its Builder; string fields pair a has method with String
    * and ByteString getters, and the two int64 fields have plain long getters.
    */
   public interface contentOrBuilder extends MessageLiteOrBuilder {
      boolean hasContentId();

      String getContentId();

      ByteString getContentIdBytes();

      boolean hasContentType();

      String getContentType();

      ByteString getContentTypeBytes();

      boolean hasContentValue();

      String getContentValue();

      ByteString getContentValueBytes();

      boolean hasContentPicUrl();

      String getContentPicUrl();

      ByteString getContentPicUrlBytes();

      boolean hasContentTitle();

      String getContentTitle();

      ByteString getContentTitleBytes();

      boolean hasContentDesc();

      String getContentDesc();

      ByteString getContentDescBytes();

      boolean hasStartTime();

      long getStartTime();

      boolean hasEndTime();

      long getEndTime();

      boolean hasLabel();

      String getLabel();

      ByteString getLabelBytes();

      boolean hasSource();

      String getSource();

      ByteString getSourceBytes();
   }

   /**
    * Message for field numbers 1 to 10: strings at 1 to 6, int64 at 7 and 8, and strings at 9 and
    * 10. Unlike Classify, its Builder uses the same presence layout, since there is no repeated
    * field needing an ownership flag. Eight of the ten fields are required; label and source are
    * optional.
    */
   public static final class content extends GeneratedMessageLite implements contentOrBuilder {
      /**
       * Bit value 1 << (n - 1) marks field n present: 1 for contentId, 64 for startTime, 512 for
       * source.
       */
      private int bitField0_;
      public static final int CONTENTID_FIELD_NUMBER = 1;
      private Object contentId_;
      public static final int CONTENTTYPE_FIELD_NUMBER = 2;
      private Object contentType_;
      public static final int CONTENTVALUE_FIELD_NUMBER = 3;
      private Object contentValue_;
      public static final int CONTENTPICURL_FIELD_NUMBER = 4;
      private Object contentPicUrl_;
      public static final int CONTENTTITLE_FIELD_NUMBER = 5;
      private Object contentTitle_;
      public static final int CONTENTDESC_FIELD_NUMBER = 6;
      private Object contentDesc_;
      public static final int STARTTIME_FIELD_NUMBER = 7;
      /**
       * int64 values, 0 when absent.
       */
      private long startTime_;
      public static final int ENDTIME_FIELD_NUMBER = 8;
      private long endTime_;
      public static final int LABEL_FIELD_NUMBER = 9;
      private Object label_;
      public static final int SOURCE_FIELD_NUMBER = 10;
      private Object source_;
      /**
       * Used by Classify's constructor for every nested entry and by the static parse methods
       * below.
       */
      public static Parser<content> PARSER = new AbstractParser<content>() {
         public content parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new content(input, extensionRegistry);
         }
      };
      /**
       * Default instance, filled by the static block below; Builder.mergeFrom skips it by
       * identity.
       */
      private static final content defaultInstance = new content(true);
      private byte memoizedIsInitialized;
      private int memoizedSerializedSize;
      private static final long serialVersionUID = 0L;

      static {
         defaultInstance.initFields();
      }

      /**
       * Used only by Builder.buildPartial, which then assigns every field and the presence bits.
       */
      private content(GeneratedMessageLite.Builder builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
      }

      /**
       * Skips initFields; the argument only selects this overload for defaultInstance.
       */
      private content(boolean noInit) {
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
      }

      public static content getDefaultInstance() {
         return defaultInstance;
      }

      public content getDefaultInstanceForType() {
         return defaultInstance;
      }

      /**
       * Same tag loop as Classify's constructor without a list to manage. Tags follow field << 3 |
       * wire type: 10 through 50 for strings 1 to 6, 56 and 64 for the varint fields 7 and 8, and
       * 74 and 82 for strings 9 and 10. A field seen twice keeps its last value.
       */
      private content(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
         this.initFields();
         boolean done = false;

         try {
            while(!done) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  this.bitField0_ |= 1;
                  // Bytes are kept undecoded until a String getter runs.
                  this.contentId_ = input.readBytes();
                  break;
               case 18:
                  this.bitField0_ |= 2;
                  this.contentType_ = input.readBytes();
                  break;
               case 26:
                  this.bitField0_ |= 4;
                  this.contentValue_ = input.readBytes();
                  break;
               case 34:
                  this.bitField0_ |= 8;
                  this.contentPicUrl_ = input.readBytes();
                  break;
               case 42:
                  this.bitField0_ |= 16;
                  this.contentTitle_ = input.readBytes();
                  break;
               case 50:
                  this.bitField0_ |= 32;
                  this.contentDesc_ = input.readBytes();
                  break;
               case 56:
                  this.bitField0_ |= 64;
                  // readInt64 reads a full 64-bit varint; negative values occupy ten bytes on the
                  // wire.
                  this.startTime_ = input.readInt64();
                  break;
               case 64:
                  this.bitField0_ |= 128;
                  this.endTime_ = input.readInt64();
                  break;
               case 74:
                  this.bitField0_ |= 256;
                  this.label_ = input.readBytes();
                  break;
               case 82:
                  this.bitField0_ |= 512;
                  this.source_ = input.readBytes();
                  break;
               default:
                  // Skips unknown tags; false means an end-group tag, which ends this message.
                  if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // The partial message rides on the exception so a builder can merge what was read.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
         } finally {
            // Runs whether or not parsing succeeded.
            this.makeExtensionsImmutable();
         }

      }

      public Parser<content> getParserForType() {
         return PARSER;
      }

      public boolean hasContentId() {
         return (this.bitField0_ & 1) == 1;
      }

      /**
       * Same lazy decoding as Classify's getters: the String is cached only when the bytes are
       * valid UTF-8, so invalid bytes survive unchanged for serialization.
       */
      public String getContentId() {
         Object ref = this.contentId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.contentId_ = s;
            }

            return s;
         }
      }

      /**
       * Encodes a cached String once and keeps the ByteString for later writes.
       */
      public ByteString getContentIdBytes() {
         Object ref = this.contentId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.contentId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasContentType() {
         return (this.bitField0_ & 2) == 2;
      }

      /**
       * contentType is read under tag 18 and required by isInitialized.
       */
      public String getContentType() {
         Object ref = this.contentType_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.contentType_ = s;
            }

            return s;
         }
      }

      public ByteString getContentTypeBytes() {
         Object ref = this.contentType_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.contentType_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasContentValue() {
         return (this.bitField0_ & 4) == 4;
      }

      /**
       * contentValue comes from tag 26; decoded and cached like the other string fields.
       */
      public String getContentValue() {
         Object ref = this.contentValue_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.contentValue_ = s;
            }

            return s;
         }
      }

      public ByteString getContentValueBytes() {
         Object ref = this.contentValue_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.contentValue_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasContentPicUrl() {
         return (this.bitField0_ & 8) == 8;
      }

      /**
       * contentPicUrl comes from tag 34 and is required.
       */
      public String getContentPicUrl() {
         Object ref = this.contentPicUrl_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.contentPicUrl_ = s;
            }

            return s;
         }
      }

      public ByteString getContentPicUrlBytes() {
         Object ref = this.contentPicUrl_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.contentPicUrl_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasContentTitle() {
         return (this.bitField0_ & 16) == 16;
      }

      /**
       * contentTitle comes from tag 42 and is required.
       */
      public String getContentTitle() {
         Object ref = this.contentTitle_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.contentTitle_ = s;
            }

            return s;
         }
      }

      public ByteString getContentTitleBytes() {
         Object ref = this.contentTitle_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.contentTitle_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasContentDesc() {
         return (this.bitField0_ & 32) == 32;
      }

      /**
       * contentDesc comes from tag 50; it is the last required string field.
       */
      public String getContentDesc() {
         Object ref = this.contentDesc_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.contentDesc_ = s;
            }

            return s;
         }
      }

      public ByteString getContentDescBytes() {
         Object ref = this.contentDesc_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.contentDesc_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * startTime is required, so a parsed entry lacking tag 56 also makes the enclosing Classify
       * fail isInitialized.
       */
      public boolean hasStartTime() {
         return (this.bitField0_ & 64) == 64;
      }

      public long getStartTime() {
         return this.startTime_;
      }

      public boolean hasEndTime() {
         return (this.bitField0_ & 128) == 128;
      }

      public long getEndTime() {
         return this.endTime_;
      }

      /**
       * Optional; getLabel returns the initFields default when this is false.
       */
      public boolean hasLabel() {
         return (this.bitField0_ & 256) == 256;
      }

      public String getLabel() {
         Object ref = this.label_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.label_ = s;
            }

            return s;
         }
      }

      public ByteString getLabelBytes() {
         Object ref = this.label_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.label_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Bit 512, the highest in use; optional like label.
       */
      public boolean hasSource() {
         return (this.bitField0_ & 512) == 512;
      }

      public String getSource() {
         Object ref = this.source_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.source_ = s;
            }

            return s;
         }
      }

      public ByteString getSourceBytes() {
         Object ref = this.source_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.source_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Defaults for all ten fields; presence bits are left untouched.
       */
      private void initFields() {
         this.contentId_ = "";
         this.contentType_ = "";
         this.contentValue_ = "";
         this.contentPicUrl_ = "";
         this.contentTitle_ = "";
         this.contentDesc_ = "";
         this.startTime_ = 0L;
         this.endTime_ = 0L;
         this.label_ = "";
         this.source_ = "";
      }

      /**
       * Requires the first eight fields, checked in field order and memoized; label and source are
       * never consulted. Example: an entry with contentId through contentDesc and startTime set
       * but no endTime fails only at the last check and caches 0.
       */
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized != -1) {
            return isInitialized == 1;
         } else if (!this.hasContentId()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasContentType()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasContentValue()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasContentPicUrl()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasContentTitle()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasContentDesc()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasStartTime()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasEndTime()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      /**
       * Emits present fields in ascending field-number order; getSerializedSize runs first so the
       * memoized size is ready when this entry is written as a nested message.
       */
      public void writeTo(CodedOutputStream output) throws IOException {
         this.getSerializedSize();
         if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, this.getContentIdBytes());
         }

         if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, this.getContentTypeBytes());
         }

         if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, this.getContentValueBytes());
         }

         if ((this.bitField0_ & 8) == 8) {
            output.writeBytes(4, this.getContentPicUrlBytes());
         }

         if ((this.bitField0_ & 16) == 16) {
            output.writeBytes(5, this.getContentTitleBytes());
         }

         if ((this.bitField0_ & 32) == 32) {
            output.writeBytes(6, this.getContentDescBytes());
         }

         if ((this.bitField0_ & 64) == 64) {
            // startTime goes out under tag 56 as a varint.
            output.writeInt64(7, this.startTime_);
         }

         if ((this.bitField0_ & 128) == 128) {
            output.writeInt64(8, this.endTime_);
         }

         if ((this.bitField0_ & 256) == 256) {
            output.writeBytes(9, this.getLabelBytes());
         }

         if ((this.bitField0_ & 512) == 512) {
            output.writeBytes(10, this.getSourceBytes());
         }

      }

      /**
       * Sums tag, length prefix and payload for each present string, and tag plus varint for each
       * present long, then caches the total. Example: startTime 1000 costs 1 tag byte + 2 varint
       * bytes = 3, and a five-character ASCII contentId costs 1 + 1 + 5 = 7.
       */
      public int getSerializedSize() {
         int size = this.memoizedSerializedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
               size += CodedOutputStream.computeBytesSize(1, this.getContentIdBytes());
            }

            if ((this.bitField0_ & 2) == 2) {
               size += CodedOutputStream.computeBytesSize(2, this.getContentTypeBytes());
            }

            if ((this.bitField0_ & 4) == 4) {
               size += CodedOutputStream.computeBytesSize(3, this.getContentValueBytes());
            }

            if ((this.bitField0_ & 8) == 8) {
               size += CodedOutputStream.computeBytesSize(4, this.getContentPicUrlBytes());
            }

            if ((this.bitField0_ & 16) == 16) {
               size += CodedOutputStream.computeBytesSize(5, this.getContentTitleBytes());
            }

            if ((this.bitField0_ & 32) == 32) {
               size += CodedOutputStream.computeBytesSize(6, this.getContentDescBytes());
            }

            if ((this.bitField0_ & 64) == 64) {
               size += CodedOutputStream.computeInt64Size(7, this.startTime_);
            }

            if ((this.bitField0_ & 128) == 128) {
               size += CodedOutputStream.computeInt64Size(8, this.endTime_);
            }

            if ((this.bitField0_ & 256) == 256) {
               size += CodedOutputStream.computeBytesSize(9, this.getLabelBytes());
            }

            if ((this.bitField0_ & 512) == 512) {
               size += CodedOutputStream.computeBytesSize(10, this.getSourceBytes());
            }

            this.memoizedSerializedSize = size;
            return size;
         }
      }

      /**
       * Java serialization is handled by the library superclass.
       */
      protected Object writeReplace() throws ObjectStreamException {
         return super.writeReplace();
      }

      /**
       * Parse entry points delegating to PARSER; the non-partial library methods reject an entry
       * with any of its eight required fields unset.
       */
      public static content parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (content)PARSER.parseFrom(data);
      }

      public static content parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (content)PARSER.parseFrom(data, extensionRegistry);
      }

      public static content parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (content)PARSER.parseFrom(data);
      }

      public static content parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (content)PARSER.parseFrom(data, extensionRegistry);
      }

      public static content parseFrom(InputStream input) throws IOException {
         return (content)PARSER.parseFrom(input);
      }

      public static content parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (content)PARSER.parseFrom(input, extensionRegistry);
      }

      /**
       * Reads one length-prefixed entry; the library returns null at end of stream.
       */
      public static content parseDelimitedFrom(InputStream input) throws IOException {
         return (content)PARSER.parseDelimitedFrom(input);
      }

      public static content parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (content)PARSER.parseDelimitedFrom(input, extensionRegistry);
      }

      public static content parseFrom(CodedInputStream input) throws IOException {
         return (content)PARSER.parseFrom(input);
      }

      public static content parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (content)PARSER.parseFrom(input, extensionRegistry);
      }

      public static PbClassify.content.Builder newBuilder() {
         return PbClassify.content.Builder.create();
      }

      public PbClassify.content.Builder newBuilderForType() {
         return newBuilder();
      }

      /**
       * New builder pre-filled with prototype's present fields.
       */
      public static PbClassify.content.Builder newBuilder(content prototype) {
         return newBuilder().mergeFrom(prototype);
      }

      public PbClassify.content.Builder toBuilder() {
         return newBuilder(this);
      }

      /**
       * Mutable counterpart of content; its presence bits match the message's one for one, so
       * buildPartial copies them without shifting.
       */
      public static final class Builder extends GeneratedMessageLite.Builder<content, PbClassify.content.Builder> implements contentOrBuilder {
         private int bitField0_;
         private Object contentId_ = "";
         private Object contentType_ = "";
         private Object contentValue_ = "";
         private Object contentPicUrl_ = "";
         private Object contentTitle_ = "";
         private Object contentDesc_ = "";
         private long startTime_;
         private long endTime_;
         private Object label_ = "";
         private Object source_ = "";

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private static PbClassify.content.Builder create() {
            return new PbClassify.content.Builder();
         }

         /**
          * Resets all ten fields and clears bits 1 through 512; -2 is every bit but 1, and -513
          * every bit but 512.
          */
         public PbClassify.content.Builder clear() {
            super.clear();
            this.contentId_ = "";
            this.bitField0_ &= -2;
            this.contentType_ = "";
            this.bitField0_ &= -3;
            this.contentValue_ = "";
            this.bitField0_ &= -5;
            this.contentPicUrl_ = "";
            this.bitField0_ &= -9;
            this.contentTitle_ = "";
            this.bitField0_ &= -17;
            this.contentDesc_ = "";
            this.bitField0_ &= -33;
            this.startTime_ = 0L;
            this.bitField0_ &= -65;
            this.endTime_ = 0L;
            this.bitField0_ &= -129;
            this.label_ = "";
            this.bitField0_ &= -257;
            this.source_ = "";
            this.bitField0_ &= -513;
            return this;
         }

         /**
          * Snapshot through buildPartial, so clone works on an incomplete builder without
          * throwing.
          */
         public PbClassify.content.Builder clone() {
            return create().mergeFrom(this.buildPartial());
         }

         public content getDefaultInstanceForType() {
            return content.getDefaultInstance();
         }

         /**
          * Throws when any of the eight required fields is unset; the exception carries the
          * partial result.
          */
         public content build() {
            content result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         /**
          * Copies every value and each presence bit field by field; since the layouts match, the
          * result equals the builder's bitField0_ limited to bits 1 to 512. Example: bits 1 | 64 |
          * 256 = 321 stay 321 in the message.
          */
         public content buildPartial() {
            content result = new content(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_;
            if ((from_bitField0_ & 1) == 1) {
               to_bitField0_ = 0 | 1;
            } else {
               to_bitField0_ = 0;
            }

            result.contentId_ = this.contentId_;
            if ((from_bitField0_ & 2) == 2) {
               to_bitField0_ |= 2;
            }

            result.contentType_ = this.contentType_;
            if ((from_bitField0_ & 4) == 4) {
               to_bitField0_ |= 4;
            }

            result.contentValue_ = this.contentValue_;
            if ((from_bitField0_ & 8) == 8) {
               to_bitField0_ |= 8;
            }

            result.contentPicUrl_ = this.contentPicUrl_;
            if ((from_bitField0_ & 16) == 16) {
               to_bitField0_ |= 16;
            }

            result.contentTitle_ = this.contentTitle_;
            if ((from_bitField0_ & 32) == 32) {
               to_bitField0_ |= 32;
            }

            result.contentDesc_ = this.contentDesc_;
            if ((from_bitField0_ & 64) == 64) {
               to_bitField0_ |= 64;
            }

            result.startTime_ = this.startTime_;
            if ((from_bitField0_ & 128) == 128) {
               to_bitField0_ |= 128;
            }

            result.endTime_ = this.endTime_;
            if ((from_bitField0_ & 256) == 256) {
               to_bitField0_ |= 256;
            }

            result.label_ = this.label_;
            if ((from_bitField0_ & 512) == 512) {
               to_bitField0_ |= 512;
            }

            result.source_ = this.source_;
            result.bitField0_ = to_bitField0_;
            return result;
         }

         /**
          * Copies each field other has set, overwriting this builder's value; fields other lacks
          * keep their current values here.
          */
         public PbClassify.content.Builder mergeFrom(content other) {
            if (other == content.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasContentId()) {
                  this.bitField0_ |= 1;
                  this.contentId_ = other.contentId_;
               }

               if (other.hasContentType()) {
                  this.bitField0_ |= 2;
                  this.contentType_ = other.contentType_;
               }

               if (other.hasContentValue()) {
                  this.bitField0_ |= 4;
                  this.contentValue_ = other.contentValue_;
               }

               if (other.hasContentPicUrl()) {
                  this.bitField0_ |= 8;
                  this.contentPicUrl_ = other.contentPicUrl_;
               }

               if (other.hasContentTitle()) {
                  this.bitField0_ |= 16;
                  this.contentTitle_ = other.contentTitle_;
               }

               if (other.hasContentDesc()) {
                  this.bitField0_ |= 32;
                  this.contentDesc_ = other.contentDesc_;
               }

               if (other.hasStartTime()) {
                  // Through setStartTime, which raises bit 64.
                  this.setStartTime(other.getStartTime());
               }

               if (other.hasEndTime()) {
                  this.setEndTime(other.getEndTime());
               }

               if (other.hasLabel()) {
                  this.bitField0_ |= 256;
                  this.label_ = other.label_;
               }

               if (other.hasSource()) {
                  this.bitField0_ |= 512;
                  this.source_ = other.source_;
               }

               return this;
            }
         }

         /**
          * Same eight-field rule as the message, evaluated fresh; the last check returns
          * hasEndTime directly.
          */
         public final boolean isInitialized() {
            if (!this.hasContentId()) {
               return false;
            } else if (!this.hasContentType()) {
               return false;
            } else if (!this.hasContentValue()) {
               return false;
            } else if (!this.hasContentPicUrl()) {
               return false;
            } else if (!this.hasContentTitle()) {
               return false;
            } else if (!this.hasContentDesc()) {
               return false;
            } else if (!this.hasStartTime()) {
               return false;
            } else {
               return this.hasEndTime();
            }
         }

         /**
          * Merges the parsed entry, or the partial one carried by a parse error, before returning
          * or rethrowing.
          */
         public PbClassify.content.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            content parsedMessage = null;

            try {
               parsedMessage = (content)content.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (content)e.getUnfinishedMessage();
               throw e;
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasContentId() {
            return (this.bitField0_ & 1) == 1;
         }

         /**
          * Caches the decoded String regardless of UTF-8 validity, unlike the message getter.
          */
         public String getContentId() {
            Object ref = this.contentId_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.contentId_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getContentIdBytes() {
            Object ref = this.contentId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.contentId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Rejects null; contentId is required for build().
          */
         public PbClassify.content.Builder setContentId(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.contentId_ = value;
               return this;
            }
         }

         /**
          * Clears bit 1 and restores the default instance's value.
          */
         public PbClassify.content.Builder clearContentId() {
            this.bitField0_ &= -2;
            this.contentId_ = PbClassify.content.getDefaultInstance().getContentId();
            return this;
         }

         /**
          * Stores bytes as given, without UTF-8 validation.
          */
         public PbClassify.content.Builder setContentIdBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.contentId_ = value;
               return this;
            }
         }

         public boolean hasContentType() {
            return (this.bitField0_ & 2) == 2;
         }

         public String getContentType() {
            Object ref = this.contentType_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.contentType_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getContentTypeBytes() {
            Object ref = this.contentType_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.contentType_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Sets bit 2 for the required contentType; null is rejected before any state changes.
          */
         public PbClassify.content.Builder setContentType(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.contentType_ = value;
               return this;
            }
         }

         public PbClassify.content.Builder clearContentType() {
            this.bitField0_ &= -3;
            this.contentType_ = PbClassify.content.getDefaultInstance().getContentType();
            return this;
         }

         public PbClassify.content.Builder setContentTypeBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.contentType_ = value;
               return this;
            }
         }

         public boolean hasContentValue() {
            return (this.bitField0_ & 4) == 4;
         }

         public String getContentValue() {
            Object ref = this.contentValue_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.contentValue_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getContentValueBytes() {
            Object ref = this.contentValue_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.contentValue_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Sets bit 4 for the required contentValue.
          */
         public PbClassify.content.Builder setContentValue(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 4;
               this.contentValue_ = value;
               return this;
            }
         }

         public PbClassify.content.Builder clearContentValue() {
            this.bitField0_ &= -5;
            this.contentValue_ = PbClassify.content.getDefaultInstance().getContentValue();
            return this;
         }

         public PbClassify.content.Builder setContentValueBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 4;
               this.contentValue_ = value;
               return this;
            }
         }

         public boolean hasContentPicUrl() {
            return (this.bitField0_ & 8) == 8;
         }

         public String getContentPicUrl() {
            Object ref = this.contentPicUrl_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.contentPicUrl_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getContentPicUrlBytes() {
            Object ref = this.contentPicUrl_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.contentPicUrl_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Sets bit 8 for the required contentPicUrl.
          */
         public PbClassify.content.Builder setContentPicUrl(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 8;
               this.contentPicUrl_ = value;
               return this;
            }
         }

         public PbClassify.content.Builder clearContentPicUrl() {
            this.bitField0_ &= -9;
            this.contentPicUrl_ = PbClassify.content.getDefaultInstance().getContentPicUrl();
            return this;
         }

         public PbClassify.content.Builder setContentPicUrlBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 8;
               this.contentPicUrl_ = value;
               return this;
            }
         }

         public boolean hasContentTitle() {
            return (this.bitField0_ & 16) == 16;
         }

         public String getContentTitle() {
            Object ref = this.contentTitle_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.contentTitle_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getContentTitleBytes() {
            Object ref = this.contentTitle_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.contentTitle_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Sets bit 16 for the required contentTitle.
          */
         public PbClassify.content.Builder setContentTitle(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 16;
               this.contentTitle_ = value;
               return this;
            }
         }

         public PbClassify.content.Builder clearContentTitle() {
            this.bitField0_ &= -17;
            this.contentTitle_ = PbClassify.content.getDefaultInstance().getContentTitle();
            return this;
         }

         public PbClassify.content.Builder setContentTitleBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 16;
               this.contentTitle_ = value;
               return this;
            }
         }

         public boolean hasContentDesc() {
            return (this.bitField0_ & 32) == 32;
         }

         public String getContentDesc() {
            Object ref = this.contentDesc_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.contentDesc_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getContentDescBytes() {
            Object ref = this.contentDesc_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.contentDesc_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Sets bit 32 for the required contentDesc.
          */
         public PbClassify.content.Builder setContentDesc(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 32;
               this.contentDesc_ = value;
               return this;
            }
         }

         public PbClassify.content.Builder clearContentDesc() {
            this.bitField0_ &= -33;
            this.contentDesc_ = PbClassify.content.getDefaultInstance().getContentDesc();
            return this;
         }

         public PbClassify.content.Builder setContentDescBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 32;
               this.contentDesc_ = value;
               return this;
            }
         }

         public boolean hasStartTime() {
            return (this.bitField0_ & 64) == 64;
         }

         public long getStartTime() {
            return this.startTime_;
         }

         /**
          * Any long is accepted; sets bit 64, which build() requires.
          */
         public PbClassify.content.Builder setStartTime(long value) {
            this.bitField0_ |= 64;
            this.startTime_ = value;
            return this;
         }

         public PbClassify.content.Builder clearStartTime() {
            this.bitField0_ &= -65;
            this.startTime_ = 0L;
            return this;
         }

         public boolean hasEndTime() {
            return (this.bitField0_ & 128) == 128;
         }

         public long getEndTime() {
            return this.endTime_;
         }

         /**
          * Sets bit 128; endTime is the last field build() requires.
          */
         public PbClassify.content.Builder setEndTime(long value) {
            this.bitField0_ |= 128;
            this.endTime_ = value;
            return this;
         }

         /**
          * Clears bit 128 and zeroes the value; build() then fails until it is set again.
          */
         public PbClassify.content.Builder clearEndTime() {
            this.bitField0_ &= -129;
            this.endTime_ = 0L;
            return this;
         }

         public boolean hasLabel() {
            return (this.bitField0_ & 256) == 256;
         }

         public String getLabel() {
            Object ref = this.label_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.label_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getLabelBytes() {
            Object ref = this.label_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.label_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * label is optional; setting it only adds tag 74 to the output.
          */
         public PbClassify.content.Builder setLabel(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 256;
               this.label_ = value;
               return this;
            }
         }

         public PbClassify.content.Builder clearLabel() {
            this.bitField0_ &= -257;
            this.label_ = PbClassify.content.getDefaultInstance().getLabel();
            return this;
         }

         public PbClassify.content.Builder setLabelBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 256;
               this.label_ = value;
               return this;
            }
         }

         public boolean hasSource() {
            return (this.bitField0_ & 512) == 512;
         }

         public String getSource() {
            Object ref = this.source_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.source_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getSourceBytes() {
            Object ref = this.source_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.source_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * source is optional; setting it adds tag 82 to the output.
          */
         public PbClassify.content.Builder setSource(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 512;
               this.source_ = value;
               return this;
            }
         }

         /**
          * Clears bit 512 and restores the default instance's value.
          */
         public PbClassify.content.Builder clearSource() {
            this.bitField0_ &= -513;
            this.source_ = PbClassify.content.getDefaultInstance().getSource();
            return this;
         }

         public PbClassify.content.Builder setSourceBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 512;
               this.source_ = value;
               return this;
            }
         }

         /**
          * Empty hook run by the constructor.
          */
         private void maybeForceBuilderInitialization() {
         }
      }
   }
}
