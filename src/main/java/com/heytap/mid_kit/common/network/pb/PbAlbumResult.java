/*
 * Holds one protocol-buffer message, AlbumList: an album's name and id, a repeated list of
 * PbFeedList.Article entries, four end-jump strings, three share strings, a paging offset and a
 * more-data flag. Wire bytes reach the message through PARSER, which calls the private parsing
 * constructor. In-memory values reach it through Builder setters followed by build or
 * buildPartial. writeTo and getSerializedSize turn it back into bytes. The message and its Builder
 * each track field presence in their own bitField0_, and the two use different bit layouts, which
 * buildPartial maps from one to the other. build only succeeds once albumName and albumId are set
 * and every nested article reports itself initialized.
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
 * Outer holder for the message types; it carries no state of its own.
 */
public final class PbAlbumResult {

  /**
   * Private and empty, so the holder class can never be instantiated.
   */
  private PbAlbumResult() {
  }

  /**
   * No extensions are declared alongside AlbumList, so this leaves the given registry untouched.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Read-only view shared by AlbumList and AlbumList.Builder, so code that only reads fields can
   * accept either a finished message or a builder that is still being filled in. Each string field
   * has three accessors: a presence test, a decoded String and the raw UTF-8 ByteString.
   */
  public interface AlbumListOrBuilder
      extends MessageLiteOrBuilder {

    /**
     * <code>required string albumName = 1;</code>
     */
    boolean hasAlbumName();
    /**
     * <code>required string albumName = 1;</code>
     */
    String getAlbumName();
    /**
     * <code>required string albumName = 1;</code>
     */
    ByteString
        getAlbumNameBytes();

    /**
     * <code>required string albumId = 2;</code>
     */
    boolean hasAlbumId();
    /**
     * <code>required string albumId = 2;</code>
     */
    String getAlbumId();
    /**
     * <code>required string albumId = 2;</code>
     */
    ByteString
        getAlbumIdBytes();

    /**
     * <code>repeated .PbFeedList.Article articleList = 3;</code>
     */
    List<PbFeedList.Article> 
        getArticleListList();
    /**
     * <code>repeated .PbFeedList.Article articleList = 3;</code>
     */
    PbFeedList.Article getArticleList(int index);
    /**
     * <code>repeated .PbFeedList.Article articleList = 3;</code>
     */
    int getArticleListCount();

    /**
     *<pre>
     *尾项的文案
     *</pre>
     *
     * <code>optional string endJumpTitle = 4;</code>
     */
    boolean hasEndJumpTitle();
    /**
     *<pre>
     *尾项的文案
     *</pre>
     *
     * <code>optional string endJumpTitle = 4;</code>
     */
    String getEndJumpTitle();
    /**
     *<pre>
     *尾项的文案
     *</pre>
     *
     * <code>optional string endJumpTitle = 4;</code>
     */
    ByteString
        getEndJumpTitleBytes();

    /**
     * <code>optional string endJumpColor = 5;</code>
     */
    boolean hasEndJumpColor();
    /**
     * <code>optional string endJumpColor = 5;</code>
     */
    String getEndJumpColor();
    /**
     * <code>optional string endJumpColor = 5;</code>
     */
    ByteString
        getEndJumpColorBytes();

    /**
     * <code>optional string endJumpType = 6;</code>
     */
    boolean hasEndJumpType();
    /**
     * <code>optional string endJumpType = 6;</code>
     */
    String getEndJumpType();
    /**
     * <code>optional string endJumpType = 6;</code>
     */
    ByteString
        getEndJumpTypeBytes();

    /**
     * <code>optional string endJumpValue = 7;</code>
     */
    boolean hasEndJumpValue();
    /**
     * <code>optional string endJumpValue = 7;</code>
     */
    String getEndJumpValue();
    /**
     * <code>optional string endJumpValue = 7;</code>
     */
    ByteString
        getEndJumpValueBytes();

    /**
     * <code>optional string shareUrl = 8;</code>
     */
    boolean hasShareUrl();
    /**
     * <code>optional string shareUrl = 8;</code>
     */
    String getShareUrl();
    /**
     * <code>optional string shareUrl = 8;</code>
     */
    ByteString
        getShareUrlBytes();

    /**
     * <code>optional string sharePic = 9;</code>
     */
    boolean hasSharePic();
    /**
     * <code>optional string sharePic = 9;</code>
     */
    String getSharePic();
    /**
     * <code>optional string sharePic = 9;</code>
     */
    ByteString
        getSharePicBytes();

    /**
     * <code>optional string shareSummary = 10;</code>
     */
    boolean hasShareSummary();
    /**
     * <code>optional string shareSummary = 10;</code>
     */
    String getShareSummary();
    /**
     * <code>optional string shareSummary = 10;</code>
     */
    ByteString
        getShareSummaryBytes();

    /**
     *<pre>
     *翻页偏移量
     *</pre>
     *
     * <code>optional int32 offset = 11;</code>
     */
    boolean hasOffset();
    /**
     *<pre>
     *翻页偏移量
     *</pre>
     *
     * <code>optional int32 offset = 11;</code>
     */
    int getOffset();

    /**
     *<pre>
     *是否还有更多数据
     *</pre>
     *
     * <code>optional bool hasMore = 12;</code>
     */
    boolean hasHasMore();
    /**
     *<pre>
     *是否还有更多数据
     *</pre>
     *
     * <code>optional bool hasMore = 12;</code>
     */
    boolean getHasMore();
  }
  /**
   *<pre>
   **
   * 专辑类，展示一片文章相关属性
   *</pre>
   *
   * Protobuf type {@code AlbumList}
   */
  public static final class AlbumList extends
      GeneratedMessageLite
          implements AlbumListOrBuilder {
    /**
     * Fixed serialization id for the message class.
     */
    private static final long serialVersionUID = 0L;

    // Use AlbumList.newBuilder() to construct.
    private AlbumList(com.google.protobuf.GeneratedMessageLite.Builder<AlbumList, AlbumList.Builder> builder) {
      // Only buildPartial calls this, and it then assigns every field and the message's bitField0_
      // directly, so the builder's own presence layout never reaches the message unchanged.
      super(builder);
    }
    /**
     * Leaves every field at its Java default, with null strings and lists, until initFields runs.
     * The static block at the end is the only caller, and it calls initFields right after.
     */
    private AlbumList(boolean noInit) {}

    /**
     * Shared instance with every field at its default and no presence bits set. Builder.mergeFrom
     * compares against it to skip merging, and the Builder's clear methods read their reset values
     * from it.
     */
    private static final AlbumList defaultInstance;
    public static AlbumList getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public AlbumList getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Parses one message from the stream. It loops over tags until end of input, stores each known
     * field and sets its presence bit, and hands unknown tags to parseUnknownField. On failure it
     * still leaves a partly filled message attached to the exception.
     */
    private AlbumList(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Runs before any field is read, so a field missing from the input reads back as "", an
      // empty list, 0 or false rather than null.
      initFields();
      // Local flag that records whether articleList_ has already been replaced by a growable
      // ArrayList during this parse. It is kept apart from bitField0_, whose bit 0x4 belongs to
      // endJumpTitle.
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          // A tag packs the field number and the wire type as (field << 3) | wireType. For
          // example, albumName, field 1 with length-delimited type 2, arrives as 10.
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 once the input is exhausted, which ends the loop normally.
            case 0:
              done = true;
              break;
            // Java matches switch labels by value, so placing default before the numbered cases
            // does not change which case runs. Unknown fields are skipped or retained by the
            // library, and a false return from parseUnknownField stops the loop.
            default: {
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // The bytes are stored undecoded. getAlbumName turns them into a String only on first
            // access.
            case 10: {
              bitField0_ |= 0x00000001;
              albumName_ = input.readBytes();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              albumId_ = input.readBytes();
              break;
            }
            // Tag 26 is field 3, length-delimited. The first article replaces the shared empty
            // list from initFields with a fresh ArrayList, and later ones append to it, so three
            // tag-26 entries in the input produce a three-element list in input order.
            case 26: {
              if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                articleList_ = new ArrayList<PbFeedList.Article>();
                mutable_bitField0_ |= 0x00000004;
              }
              articleList_
                  .add(input.readMessage(PbFeedList.Article.PARSER, extensionRegistry));
              break;
            }
            // Tag 34 is field 4. It uses presence bit 0x4 because the repeated list takes no bit
            // in the message's bitField0_, so every field after field 3 sits one bit lower than
            // its field number would suggest.
            case 34: {
              bitField0_ |= 0x00000004;
              endJumpTitle_ = input.readBytes();
              break;
            }
            case 42: {
              bitField0_ |= 0x00000008;
              endJumpColor_ = input.readBytes();
              break;
            }
            case 50: {
              bitField0_ |= 0x00000010;
              endJumpType_ = input.readBytes();
              break;
            }
            case 58: {
              bitField0_ |= 0x00000020;
              endJumpValue_ = input.readBytes();
              break;
            }
            case 66: {
              bitField0_ |= 0x00000040;
              shareUrl_ = input.readBytes();
              break;
            }
            case 74: {
              bitField0_ |= 0x00000080;
              sharePic_ = input.readBytes();
              break;
            }
            case 82: {
              bitField0_ |= 0x00000100;
              shareSummary_ = input.readBytes();
              break;
            }
            // Tag 88 is (11 << 3) | 0, field 11 sent as a varint, read here as a signed 32-bit
            // value.
            case 88: {
              bitField0_ |= 0x00000200;
              offset_ = input.readInt32();
              break;
            }
            // Tag 96 is (12 << 3) | 0. Any non-zero varint reads back as true.
            case 96: {
              bitField0_ |= 0x00000400;
              hasMore_ = input.readBool();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches this partly parsed message, so Builder.mergeFrom can recover whatever fields
        // were read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Non-protocol I/O failures are rewrapped as InvalidProtocolBufferException, so callers
        // see a single exception type, and the partial message is attached the same way.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so the list seen by getArticleListList can no
        // longer be modified, even on the unfinished message carried by an exception.
        if ((mutable_bitField0_ & 0x00000004) == 0x00000004) {
          articleList_ = Collections.unmodifiableList(articleList_);
        }
        makeExtensionsImmutable();
      }
    }

    /**
     * Every static parseFrom and parseDelimitedFrom routes through this parser. parsePartialFrom
     * builds the message without checking required fields. The library's non-partial parse methods
     * add the isInitialized check on top.
     */
    public static Parser<AlbumList> PARSER =
        new AbstractParser<AlbumList>() {
      @Override
      public AlbumList parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new AlbumList(input, extensionRegistry);
      }
    };

    @Override
    public Parser<AlbumList> getParserForType() {
      return PARSER;
    }

    /**
     * Message presence bits: 0x1 albumName, 0x2 albumId, 0x4 endJumpTitle, 0x8 endJumpColor, 0x10
     * endJumpType, 0x20 endJumpValue, 0x40 shareUrl, 0x80 sharePic, 0x100 shareSummary, 0x200
     * offset and 0x400 hasMore. articleList has no bit.
     */
    private int bitField0_;
    public static final int ALBUMNAME_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. The getters swap between the two forms and cache the
     * result in place.
     */
    private Object albumName_;
    /**
     * <code>required string albumName = 1;</code>
     */
    @Override
    public boolean hasAlbumName() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string albumName = 1;</code>
     */
    @Override
    public String getAlbumName() {
      // If the field still holds parsed bytes, they are decoded, and the String replaces them only
      // when the bytes are valid UTF-8. Invalid bytes are therefore decoded again on every call,
      // and the original bytes stay available through getAlbumNameBytes.
      Object ref = albumName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          albumName_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string albumName = 1;</code>
     */
    @Override
    public ByteString
    getAlbumNameBytes() {
      // Encodes a cached String back to UTF-8 and stores the ByteString in its place. Calling
      // getAlbumName and then this method leaves the field holding bytes again.
      Object ref = albumName_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        albumName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ALBUMID_FIELD_NUMBER = 2;
    private Object albumId_;
    /**
     * <code>required string albumId = 2;</code>
     */
    @Override
    public boolean hasAlbumId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string albumId = 2;</code>
     */
    @Override
    public String getAlbumId() {
      // Same lazy decoding and conditional caching as getAlbumName.
      Object ref = albumId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          albumId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string albumId = 2;</code>
     */
    @Override
    public ByteString
    getAlbumIdBytes() {
      Object ref = albumId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        albumId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ARTICLELIST_FIELD_NUMBER = 3;
    /**
     * After parsing, this is either the shared empty list from initFields or the list frozen in
     * the constructor's finally block. A built message receives the list that buildPartial hands
     * over.
     */
    private List<PbFeedList.Article> articleList_;
    /**
     * <code>repeated .PbFeedList.Article articleList = 3;</code>
     */
    @Override
    public List<PbFeedList.Article> getArticleListList() {
      // Returns the stored list itself, not a copy.
      return articleList_;
    }
    /**
     * <code>repeated .PbFeedList.Article articleList = 3;</code>
     */
    public List<? extends PbFeedList.ArticleOrBuilder>
    getArticleListOrBuilderList() {
      // The same list, typed through the read-only interface for callers that accept either an
      // Article or its builder.
      return articleList_;
    }
    /**
     * <code>repeated .PbFeedList.Article articleList = 3;</code>
     */
    @Override
    public int getArticleListCount() {
      return articleList_.size();
    }
    /**
     * <code>repeated .PbFeedList.Article articleList = 3;</code>
     */
    @Override
    public PbFeedList.Article getArticleList(int index) {
      // Delegates to List.get, so an index outside 0 to getArticleListCount()-1 throws
      // IndexOutOfBoundsException.
      return articleList_.get(index);
    }
    /**
     * <code>repeated .PbFeedList.Article articleList = 3;</code>
     */
    public PbFeedList.ArticleOrBuilder getArticleListOrBuilder(
        int index) {
      return articleList_.get(index);
    }

    public static final int ENDJUMPTITLE_FIELD_NUMBER = 4;
    private Object endJumpTitle_;
    /**
     *<pre>
     *尾项的文案
     *</pre>
     *
     * <code>optional string endJumpTitle = 4;</code>
     */
    @Override
    public boolean hasEndJumpTitle() {
      // Bit 0x4 here, but the Builder uses 0x8 for the same field. The two layouts are kept
      // consistent only through buildPartial.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     *<pre>
     *尾项的文案
     *</pre>
     *
     * <code>optional string endJumpTitle = 4;</code>
     */
    @Override
    public String getEndJumpTitle() {
      Object ref = endJumpTitle_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          endJumpTitle_ = s;
        }
        return s;
      }
    }
    /**
     *<pre>
     *尾项的文案
     *</pre>
     *
     * <code>optional string endJumpTitle = 4;</code>
     */
    @Override
    public ByteString
    getEndJumpTitleBytes() {
      Object ref = endJumpTitle_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        endJumpTitle_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ENDJUMPCOLOR_FIELD_NUMBER = 5;
    private Object endJumpColor_;
    /**
     * <code>optional string endJumpColor = 5;</code>
     */
    @Override
    public boolean hasEndJumpColor() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string endJumpColor = 5;</code>
     */
    @Override
    public String getEndJumpColor() {
      Object ref = endJumpColor_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          endJumpColor_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string endJumpColor = 5;</code>
     */
    @Override
    public ByteString
    getEndJumpColorBytes() {
      Object ref = endJumpColor_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        endJumpColor_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ENDJUMPTYPE_FIELD_NUMBER = 6;
    private Object endJumpType_;
    /**
     * <code>optional string endJumpType = 6;</code>
     */
    @Override
    public boolean hasEndJumpType() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string endJumpType = 6;</code>
     */
    @Override
    public String getEndJumpType() {
      Object ref = endJumpType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          endJumpType_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string endJumpType = 6;</code>
     */
    @Override
    public ByteString
    getEndJumpTypeBytes() {
      Object ref = endJumpType_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        endJumpType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ENDJUMPVALUE_FIELD_NUMBER = 7;
    private Object endJumpValue_;
    /**
     * <code>optional string endJumpValue = 7;</code>
     */
    @Override
    public boolean hasEndJumpValue() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional string endJumpValue = 7;</code>
     */
    @Override
    public String getEndJumpValue() {
      Object ref = endJumpValue_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          endJumpValue_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string endJumpValue = 7;</code>
     */
    @Override
    public ByteString
    getEndJumpValueBytes() {
      Object ref = endJumpValue_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        endJumpValue_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SHAREURL_FIELD_NUMBER = 8;
    private Object shareUrl_;
    /**
     * <code>optional string shareUrl = 8;</code>
     */
    @Override
    public boolean hasShareUrl() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional string shareUrl = 8;</code>
     */
    @Override
    public String getShareUrl() {
      Object ref = shareUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          shareUrl_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string shareUrl = 8;</code>
     */
    @Override
    public ByteString
    getShareUrlBytes() {
      Object ref = shareUrl_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        shareUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SHAREPIC_FIELD_NUMBER = 9;
    private Object sharePic_;
    /**
     * <code>optional string sharePic = 9;</code>
     */
    @Override
    public boolean hasSharePic() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional string sharePic = 9;</code>
     */
    @Override
    public String getSharePic() {
      Object ref = sharePic_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          sharePic_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string sharePic = 9;</code>
     */
    @Override
    public ByteString
    getSharePicBytes() {
      Object ref = sharePic_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        sharePic_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SHARESUMMARY_FIELD_NUMBER = 10;
    private Object shareSummary_;
    /**
     * <code>optional string shareSummary = 10;</code>
     */
    @Override
    public boolean hasShareSummary() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional string shareSummary = 10;</code>
     */
    @Override
    public String getShareSummary() {
      Object ref = shareSummary_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          shareSummary_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string shareSummary = 10;</code>
     */
    @Override
    public ByteString
    getShareSummaryBytes() {
      Object ref = shareSummary_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        shareSummary_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int OFFSET_FIELD_NUMBER = 11;
    private int offset_;
    /**
     *<pre>
     *翻页偏移量
     *</pre>
     *
     * <code>optional int32 offset = 11;</code>
     */
    @Override
    public boolean hasOffset() {
      // Message bit 0x200. The Builder stores offset under 0x400.
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     *<pre>
     *翻页偏移量
     *</pre>
     *
     * <code>optional int32 offset = 11;</code>
     */
    @Override
    public int getOffset() {
      // Returns 0 both when offset was absent and when 0 was sent. hasOffset is what tells the two
      // cases apart.
      return offset_;
    }

    public static final int HASMORE_FIELD_NUMBER = 12;
    private boolean hasMore_;
    /**
     *<pre>
     *是否还有更多数据
     *</pre>
     *
     * <code>optional bool hasMore = 12;</code>
     */
    @Override
    public boolean hasHasMore() {
      // Message bit 0x400. The Builder stores hasMore under 0x800.
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     *<pre>
     *是否还有更多数据
     *</pre>
     *
     * <code>optional bool hasMore = 12;</code>
     */
    @Override
    public boolean getHasMore() {
      // Returns false when the field is absent, so hasHasMore is needed to tell an explicit false
      // from a missing value.
      return hasMore_;
    }

    /**
     * Resets every field to its default without touching bitField0_. It is called at the start of
     * parsing and once on the default instance.
     */
    private void initFields() {
      albumName_ = "";
      albumId_ = "";
      articleList_ = java.util.Collections.emptyList();
      endJumpTitle_ = "";
      endJumpColor_ = "";
      endJumpType_ = "";
      endJumpValue_ = "";
      shareUrl_ = "";
      sharePic_ = "";
      shareSummary_ = "";
      offset_ = 0;
      hasMore_ = false;
    }
    /**
     * Cache of the required-field check: -1 means not yet computed, 0 means false and 1 means
     * true. It can be reused because a finished message's fields do not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // albumName and albumId are the two required fields. Missing either one makes build and the
      // library's checked parse methods reject the message.
      if (!hasAlbumName()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasAlbumId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Each nested article must also pass its own check. An empty list passes trivially.
      for (int i = 0; i < getArticleListCount(); i++) {
        if (!getArticleList(i).isInitialized()) {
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
      // Called first so the size cache is filled and, through the get*Bytes calls, string fields
      // are switched to their encoded form before the writes below reuse them.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getAlbumNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getAlbumIdBytes());
      }
      // Articles are written as separate field-3 entries in list order, and an empty list writes
      // nothing. Writing them between fields 2 and 4 keeps the output in field-number order.
      for (int i = 0; i < articleList_.size(); i++) {
        output.writeMessage(3, articleList_.get(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(4, getEndJumpTitleBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(5, getEndJumpColorBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(6, getEndJumpTypeBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(7, getEndJumpValueBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(8, getShareUrlBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(9, getSharePicBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(10, getShareSummaryBytes());
      }
      // A negative offset is still written, as the 32-bit varint encoding produces it.
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt32(11, offset_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBool(12, hasMore_);
      }
    }

    /**
     * -1 means the size has not been computed yet. Since a message's fields are fixed, the first
     * computed value stays valid.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Only fields whose presence bit is set contribute, so a default instance sizes to 0 and
      // writes no bytes.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getAlbumNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getAlbumIdBytes());
      }
      // Each article contributes its tag, its length prefix and its own serialized size.
      for (int i = 0; i < articleList_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(3, articleList_.get(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(4, getEndJumpTitleBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(5, getEndJumpColorBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(6, getEndJumpTypeBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(7, getEndJumpValueBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(8, getShareUrlBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(9, getSharePicBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(10, getShareSummaryBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeInt32Size(11, offset_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeBoolSize(12, hasMore_);
      }
      memoizedSerializedSize = size;
      return size;
    }


    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Defers the choice of the Java-serialization replacement object to the base class.
      return super.writeReplace();
    }

    /**
     * These overloads differ only in the input source. Each one delegates to PARSER, with or
     * without an extension registry.
     */
    public static AlbumList parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AlbumList parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AlbumList parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AlbumList parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AlbumList parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static AlbumList parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then parses exactly that many bytes as one AlbumList, so
     * several messages can follow each other on one stream.
     */
    public static AlbumList parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static AlbumList parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static AlbumList parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static AlbumList parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Returns an empty builder with no presence bits set and every string at "".
     */
    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields whose presence bits are set in the prototype, plus all of its
     * articles.
     */
    public static Builder newBuilder(AlbumList prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     *<pre>
     **
     * 专辑类，展示一片文章相关属性
     *</pre>
     *
     * Protobuf type {@code AlbumList}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          AlbumList, Builder>
          implements AlbumListOrBuilder {
      /**
       * The hook it calls has an empty body, so a new builder starts with the declared field
       * defaults.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private static Builder create() {
        Builder builder = new Builder();
        return builder;
      }

      private void maybeForceBuilderInitialization() {
      }

      @Override
      public Builder clear() {
        // Clears base-class state first, then resets each field and its Builder bit. The list is
        // reset to the shared empty list with bit 0x4 cleared, so the next add makes a fresh copy.
        super.clear();
        albumName_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        albumId_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        articleList_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        endJumpTitle_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        endJumpColor_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        endJumpType_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        endJumpValue_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        shareUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        sharePic_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        shareSummary_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        offset_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        hasMore_ = false;
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
      }

      @Override
      public Builder clone() {
        // buildPartial freezes the current article list and clears its mutable bit, so the clone
        // and this builder share that list. Whichever one modifies it next copies it first.
        return create().mergeFrom(buildPartial());
      }

      @Override
      public AlbumList getDefaultInstanceForType() {
        return AlbumList.getDefaultInstance();
      }

      @Override
      public AlbumList build() {
        // Unlike buildPartial, this rejects a result that is missing albumName or albumId, or that
        // holds an uninitialized article.
        AlbumList result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies each field reference into a new message and translates presence bits from the
       * Builder layout to the message layout. Bits 0x1 and 0x2 map to themselves, Builder bit 0x4
       * is not carried over, and bits 0x8 through 0x800 each move one place lower. For example, a
       * Builder bitField0_ of 0x809 (albumName, endJumpTitle, hasMore) becomes message bits 0x1 |
       * 0x4 | 0x400 = 0x405.
       */
      @Override
      public AlbumList buildPartial() {
        AlbumList result = new AlbumList(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.albumName_ = albumName_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.albumId_ = albumId_;
        // Freezes a list the Builder has been mutating and marks it as not owned, so later Builder
        // edits copy it instead of changing the message that now holds it.
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          articleList_ = java.util.Collections.unmodifiableList(articleList_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        // The message and the builder share this list object. That is only possible because of the
        // freeze and the bit clear just above.
        result.articleList_ = articleList_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000004;
        }
        result.endJumpTitle_ = endJumpTitle_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000008;
        }
        result.endJumpColor_ = endJumpColor_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000010;
        }
        result.endJumpType_ = endJumpType_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000020;
        }
        result.endJumpValue_ = endJumpValue_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000040;
        }
        result.shareUrl_ = shareUrl_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000080;
        }
        result.sharePic_ = sharePic_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000100;
        }
        result.shareSummary_ = shareSummary_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000200;
        }
        result.offset_ = offset_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000400;
        }
        result.hasMore_ = hasMore_;
        // The result's bits are assigned in one step after all fields are copied, so no field is
        // marked present before its value is in place.
        result.bitField0_ = to_bitField0_;
        return result;
      }

      @Override
      public Builder mergeFrom(AlbumList other) {
        // Merging the default instance would change nothing, so it returns at once.
        if (other == AlbumList.getDefaultInstance()) return this;
        if (other.hasAlbumName()) {
          bitField0_ |= 0x00000001;
          // Copies the raw stored object, String or ByteString, without decoding it. A set field
          // in other overwrites the value here; an unset one leaves the value here alone.
          albumName_ = other.albumName_;
        }
        if (other.hasAlbumId()) {
          bitField0_ |= 0x00000002;
          albumId_ = other.albumId_;
        }
        // Articles are appended, never matched or merged. Merging a message with two articles into
        // a builder with one leaves three.
        if (!other.articleList_.isEmpty()) {
          // With nothing of its own yet, the builder adopts other's list directly and clears its
          // mutable bit, so the list is copied only if it is later changed.
          if (articleList_.isEmpty()) {
            articleList_ = other.articleList_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            // Makes sure the builder owns a growable copy before appending, so other's list is
            // never modified.
            ensureArticleListIsMutable();
            articleList_.addAll(other.articleList_);
          }
          
        }
        if (other.hasEndJumpTitle()) {
          bitField0_ |= 0x00000008;
          endJumpTitle_ = other.endJumpTitle_;
        }
        if (other.hasEndJumpColor()) {
          bitField0_ |= 0x00000010;
          endJumpColor_ = other.endJumpColor_;
        }
        if (other.hasEndJumpType()) {
          bitField0_ |= 0x00000020;
          endJumpType_ = other.endJumpType_;
        }
        if (other.hasEndJumpValue()) {
          bitField0_ |= 0x00000040;
          endJumpValue_ = other.endJumpValue_;
        }
        if (other.hasShareUrl()) {
          bitField0_ |= 0x00000080;
          shareUrl_ = other.shareUrl_;
        }
        if (other.hasSharePic()) {
          bitField0_ |= 0x00000100;
          sharePic_ = other.sharePic_;
        }
        if (other.hasShareSummary()) {
          bitField0_ |= 0x00000200;
          shareSummary_ = other.shareSummary_;
        }
        // Goes through the setters, which set Builder bits 0x400 and 0x800 rather than the message
        // bits that hasOffset and hasHasMore read on other.
        if (other.hasOffset()) {
          setOffset(other.getOffset());
        }
        if (other.hasHasMore()) {
          setHasMore(other.getHasMore());
        }
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Computed fresh on each call, with no cache, because builder fields can change between
        // calls.
        if (!hasAlbumName()) {
          return false;
        }
        if (!hasAlbumId()) {
          return false;
        }
        for (int i = 0; i < getArticleListCount(); i++) {
          if (!getArticleList(i).isInitialized()) {
            return false;
          }
        }
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        AlbumList parsedMessage = null;
        try {
          // Parses into a separate message first, then merges it, so the merge rules above apply
          // to streamed input as well.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Keeps the partly parsed message so that the finally block merges whatever was read
          // before the exception is rethrown.
          parsedMessage = (AlbumList) e.getUnfinishedMessage();
          throw e;
        } finally {
          // parsedMessage stays null only if no message was recovered, in which case the builder
          // is left as it was.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits: 0x1 albumName, 0x2 albumId, 0x4 marks that articleList_ is a
       * builder-owned ArrayList, then 0x8 through 0x800 for endJumpTitle through hasMore. This
       * differs from the message's layout.
       */
      private int bitField0_;

      private Object albumName_ = "";
      /**
       * <code>required string albumName = 1;</code>
       */
      @Override
      public boolean hasAlbumName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required string albumName = 1;</code>
       */
      @Override
      public String getAlbumName() {
        // Unlike the message getter, this always caches the decoded String, even when the stored
        // bytes are not valid UTF-8.
        Object ref = albumName_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          albumName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string albumName = 1;</code>
       */
      @Override
      public ByteString
      getAlbumNameBytes() {
        // Encodes a stored String to UTF-8 and caches the ByteString in its place, so repeated
        // calls return the same ByteString object.
        Object ref = albumName_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          albumName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string albumName = 1;</code>
       */
      public Builder setAlbumName(
        String value) {
        // Rejects null before touching the presence bit, so a failed call leaves the builder
        // unchanged.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        albumName_ = value;

        return this;
      }
      /**
       * <code>required string albumName = 1;</code>
       */
      public Builder clearAlbumName() {
        // Clears the bit and restores the default instance's value, which is "".
        bitField0_ = (bitField0_ & ~0x00000001);
        albumName_ = getDefaultInstance().getAlbumName();

        return this;
      }
      /**
       * <code>required string albumName = 1;</code>
       */
      public Builder setAlbumNameBytes(
        ByteString value) {
        // Stores the bytes as given, with no UTF-8 check. They are decoded only when getAlbumName
        // is called.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        albumName_ = value;

        return this;
      }

      private Object albumId_ = "";
      /**
       * <code>required string albumId = 2;</code>
       */
      @Override
      public boolean hasAlbumId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required string albumId = 2;</code>
       */
      @Override
      public String getAlbumId() {
        // Same caching as getAlbumName on the builder.
        Object ref = albumId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          albumId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string albumId = 2;</code>
       */
      @Override
      public ByteString
      getAlbumIdBytes() {
        Object ref = albumId_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          albumId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string albumId = 2;</code>
       */
      public Builder setAlbumId(
        String value) {
        // Same null rejection as setAlbumName. The field becomes present under bit 0x2.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        albumId_ = value;

        return this;
      }
      /**
       * <code>required string albumId = 2;</code>
       */
      public Builder clearAlbumId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        albumId_ = getDefaultInstance().getAlbumId();

        return this;
      }
      /**
       * <code>required string albumId = 2;</code>
       */
      public Builder setAlbumIdBytes(
        ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        albumId_ = value;

        return this;
      }

      /**
       * Starts as the shared immutable empty list. It is replaced by a private ArrayList only when
       * a mutating method first needs one.
       */
      private List<PbFeedList.Article> articleList_ = java.util.Collections.emptyList();
      /**
       * Copy-on-write: if bit 0x4 is clear, the current list may be shared with a built message or
       * another builder, so it is copied into a new ArrayList that this builder then owns.
       */
      private void ensureArticleListIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          articleList_ = new ArrayList<PbFeedList.Article>(articleList_);
          bitField0_ |= 0x00000004;
         }
      }

      /**
       * <code>repeated .PbFeedList.Article articleList = 3;</code>
       */
      @Override
      public List<PbFeedList.Article> getArticleListList() {
        // Returns a read-only view over the current list. Adds made while the list is already
        // builder-owned show through it, but a later copy-on-write leaves the view on the old
        // list.
        return java.util.Collections.unmodifiableList(articleList_);
      }
      /**
       * <code>repeated .PbFeedList.Article articleList = 3;</code>
       */
      @Override
      public int getArticleListCount() {
        return articleList_.size();
      }
      /**
       * <code>repeated .PbFeedList.Article articleList = 3;</code>
       */
      @Override
      public PbFeedList.Article getArticleList(int index) {
        return articleList_.get(index);
      }
      /**
       * <code>repeated .PbFeedList.Article articleList = 3;</code>
       */
      public Builder setArticleList(
          int index, PbFeedList.Article value) {
        // Null is rejected before the copy-on-write, so a failed call leaves the list untouched.
        // An index outside the current size throws from List.set.
        if (value == null) {
          throw new NullPointerException();
        }
    ensureArticleListIsMutable();
    articleList_.set(index, value);

        return this;
      }
      /**
       * <code>repeated .PbFeedList.Article articleList = 3;</code>
       */
      public Builder setArticleList(
          int index, PbFeedList.Article.Builder builderForValue) {
    ensureArticleListIsMutable();
    // Stores the result of builderForValue.build(), so later changes to that builder do not reach
    // the stored article.
    articleList_.set(index, builderForValue.build());

        return this;
      }
      /**
       * <code>repeated .PbFeedList.Article articleList = 3;</code>
       */
      public Builder addArticleList(PbFeedList.Article value) {
        if (value == null) {
          throw new NullPointerException();
        }
    ensureArticleListIsMutable();
    // Appends at the end. Duplicate articles are kept as separate entries.
    articleList_.add(value);

        return this;
      }
      /**
       * <code>repeated .PbFeedList.Article articleList = 3;</code>
       */
      public Builder addArticleList(
          int index, PbFeedList.Article value) {
        if (value == null) {
          throw new NullPointerException();
        }
    ensureArticleListIsMutable();
    // index may range from 0 to the current size inclusive. Using the size appends; anything
    // beyond it throws from List.add.
    articleList_.add(index, value);

        return this;
      }
      /**
       * <code>repeated .PbFeedList.Article articleList = 3;</code>
       */
      public Builder addArticleList(
          PbFeedList.Article.Builder builderForValue) {
    ensureArticleListIsMutable();
    articleList_.add(builderForValue.build());

        return this;
      }
      /**
       * <code>repeated .PbFeedList.Article articleList = 3;</code>
       */
      public Builder addArticleList(
          int index, PbFeedList.Article.Builder builderForValue) {
    ensureArticleListIsMutable();
    articleList_.add(index, builderForValue.build());

        return this;
      }
      /**
       * <code>repeated .PbFeedList.Article articleList = 3;</code>
       */
      public Builder addAllArticleList(
          Iterable<? extends PbFeedList.Article> values) {
    ensureArticleListIsMutable();
        // Copies every element of values into the owned list through the library helper.
        GeneratedMessageLite.Builder.addAll(values, articleList_);

        return this;
      }
      /**
       * <code>repeated .PbFeedList.Article articleList = 3;</code>
       */
      public Builder clearArticleList() {
    // Switches back to the shared empty list and drops ownership instead of clearing the old list,
    // which may be shared with a built message.
    articleList_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);

        return this;
      }
      /**
       * <code>repeated .PbFeedList.Article articleList = 3;</code>
       */
      public Builder removeArticleList(int index) {
    ensureArticleListIsMutable();
    // Takes ownership first, so removing from a list shared with a message never changes that
    // message.
    articleList_.remove(index);

        return this;
      }

      private Object endJumpTitle_ = "";
      /**
       *<pre>
       *尾项的文案
       *</pre>
       *
       * <code>optional string endJumpTitle = 4;</code>
       */
      @Override
      public boolean hasEndJumpTitle() {
        // Builder bit 0x8, one place higher than the message's 0x4 for this field.
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       *<pre>
       *尾项的文案
       *</pre>
       *
       * <code>optional string endJumpTitle = 4;</code>
       */
      @Override
      public String getEndJumpTitle() {
        // Same caching as getAlbumName on the builder.
        Object ref = endJumpTitle_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          endJumpTitle_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       *<pre>
       *尾项的文案
       *</pre>
       *
       * <code>optional string endJumpTitle = 4;</code>
       */
      @Override
      public ByteString
      getEndJumpTitleBytes() {
        Object ref = endJumpTitle_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          endJumpTitle_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       *<pre>
       *尾项的文案
       *</pre>
       *
       * <code>optional string endJumpTitle = 4;</code>
       */
      public Builder setEndJumpTitle(
        String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Sets Builder bit 0x8, which buildPartial turns into message bit 0x4.
  bitField0_ |= 0x00000008;
        endJumpTitle_ = value;

        return this;
      }
      /**
       *<pre>
       *尾项的文案
       *</pre>
       *
       * <code>optional string endJumpTitle = 4;</code>
       */
      public Builder clearEndJumpTitle() {
        bitField0_ = (bitField0_ & ~0x00000008);
        endJumpTitle_ = getDefaultInstance().getEndJumpTitle();

        return this;
      }
      /**
       *<pre>
       *尾项的文案
       *</pre>
       *
       * <code>optional string endJumpTitle = 4;</code>
       */
      public Builder setEndJumpTitleBytes(
        ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        endJumpTitle_ = value;

        return this;
      }

      private Object endJumpColor_ = "";
      /**
       * <code>optional string endJumpColor = 5;</code>
       */
      @Override
      public boolean hasEndJumpColor() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional string endJumpColor = 5;</code>
       */
      @Override
      public String getEndJumpColor() {
        Object ref = endJumpColor_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          endJumpColor_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string endJumpColor = 5;</code>
       */
      @Override
      public ByteString
      getEndJumpColorBytes() {
        Object ref = endJumpColor_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          endJumpColor_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string endJumpColor = 5;</code>
       */
      public Builder setEndJumpColor(
        String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Builder bit 0x10, which becomes message bit 0x8 on build.
  bitField0_ |= 0x00000010;
        endJumpColor_ = value;

        return this;
      }
      /**
       * <code>optional string endJumpColor = 5;</code>
       */
      public Builder clearEndJumpColor() {
        bitField0_ = (bitField0_ & ~0x00000010);
        endJumpColor_ = getDefaultInstance().getEndJumpColor();

        return this;
      }
      /**
       * <code>optional string endJumpColor = 5;</code>
       */
      public Builder setEndJumpColorBytes(
        ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        endJumpColor_ = value;

        return this;
      }

      private Object endJumpType_ = "";
      /**
       * <code>optional string endJumpType = 6;</code>
       */
      @Override
      public boolean hasEndJumpType() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional string endJumpType = 6;</code>
       */
      @Override
      public String getEndJumpType() {
        Object ref = endJumpType_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          endJumpType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string endJumpType = 6;</code>
       */
      @Override
      public ByteString
      getEndJumpTypeBytes() {
        Object ref = endJumpType_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          endJumpType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string endJumpType = 6;</code>
       */
      public Builder setEndJumpType(
        String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Builder bit 0x20, which becomes message bit 0x10 on build.
  bitField0_ |= 0x00000020;
        endJumpType_ = value;

        return this;
      }
      /**
       * <code>optional string endJumpType = 6;</code>
       */
      public Builder clearEndJumpType() {
        bitField0_ = (bitField0_ & ~0x00000020);
        endJumpType_ = getDefaultInstance().getEndJumpType();

        return this;
      }
      /**
       * <code>optional string endJumpType = 6;</code>
       */
      public Builder setEndJumpTypeBytes(
        ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        endJumpType_ = value;

        return this;
      }

      private Object endJumpValue_ = "";
      /**
       * <code>optional string endJumpValue = 7;</code>
       */
      @Override
      public boolean hasEndJumpValue() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional string endJumpValue = 7;</code>
       */
      @Override
      public String getEndJumpValue() {
        Object ref = endJumpValue_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          endJumpValue_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string endJumpValue = 7;</code>
       */
      @Override
      public ByteString
      getEndJumpValueBytes() {
        Object ref = endJumpValue_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          endJumpValue_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string endJumpValue = 7;</code>
       */
      public Builder setEndJumpValue(
        String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Builder bit 0x40, which becomes message bit 0x20 on build.
  bitField0_ |= 0x00000040;
        endJumpValue_ = value;

        return this;
      }
      /**
       * <code>optional string endJumpValue = 7;</code>
       */
      public Builder clearEndJumpValue() {
        bitField0_ = (bitField0_ & ~0x00000040);
        endJumpValue_ = getDefaultInstance().getEndJumpValue();

        return this;
      }
      /**
       * <code>optional string endJumpValue = 7;</code>
       */
      public Builder setEndJumpValueBytes(
        ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        endJumpValue_ = value;

        return this;
      }

      private Object shareUrl_ = "";
      /**
       * <code>optional string shareUrl = 8;</code>
       */
      @Override
      public boolean hasShareUrl() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional string shareUrl = 8;</code>
       */
      @Override
      public String getShareUrl() {
        Object ref = shareUrl_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          shareUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string shareUrl = 8;</code>
       */
      @Override
      public ByteString
      getShareUrlBytes() {
        Object ref = shareUrl_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          shareUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string shareUrl = 8;</code>
       */
      public Builder setShareUrl(
        String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Builder bit 0x80, which becomes message bit 0x40 on build.
  bitField0_ |= 0x00000080;
        shareUrl_ = value;

        return this;
      }
      /**
       * <code>optional string shareUrl = 8;</code>
       */
      public Builder clearShareUrl() {
        bitField0_ = (bitField0_ & ~0x00000080);
        shareUrl_ = getDefaultInstance().getShareUrl();

        return this;
      }
      /**
       * <code>optional string shareUrl = 8;</code>
       */
      public Builder setShareUrlBytes(
        ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        shareUrl_ = value;

        return this;
      }

      private Object sharePic_ = "";
      /**
       * <code>optional string sharePic = 9;</code>
       */
      @Override
      public boolean hasSharePic() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional string sharePic = 9;</code>
       */
      @Override
      public String getSharePic() {
        Object ref = sharePic_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          sharePic_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string sharePic = 9;</code>
       */
      @Override
      public ByteString
      getSharePicBytes() {
        Object ref = sharePic_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          sharePic_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string sharePic = 9;</code>
       */
      public Builder setSharePic(
        String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Builder bit 0x100, which becomes message bit 0x80 on build.
  bitField0_ |= 0x00000100;
        sharePic_ = value;

        return this;
      }
      /**
       * <code>optional string sharePic = 9;</code>
       */
      public Builder clearSharePic() {
        bitField0_ = (bitField0_ & ~0x00000100);
        sharePic_ = getDefaultInstance().getSharePic();

        return this;
      }
      /**
       * <code>optional string sharePic = 9;</code>
       */
      public Builder setSharePicBytes(
        ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        sharePic_ = value;

        return this;
      }

      private Object shareSummary_ = "";
      /**
       * <code>optional string shareSummary = 10;</code>
       */
      @Override
      public boolean hasShareSummary() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>optional string shareSummary = 10;</code>
       */
      @Override
      public String getShareSummary() {
        Object ref = shareSummary_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          shareSummary_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string shareSummary = 10;</code>
       */
      @Override
      public ByteString
      getShareSummaryBytes() {
        Object ref = shareSummary_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          shareSummary_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string shareSummary = 10;</code>
       */
      public Builder setShareSummary(
        String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Builder bit 0x200, which becomes message bit 0x100 on build.
  bitField0_ |= 0x00000200;
        shareSummary_ = value;

        return this;
      }
      /**
       * <code>optional string shareSummary = 10;</code>
       */
      public Builder clearShareSummary() {
        bitField0_ = (bitField0_ & ~0x00000200);
        shareSummary_ = getDefaultInstance().getShareSummary();

        return this;
      }
      /**
       * <code>optional string shareSummary = 10;</code>
       */
      public Builder setShareSummaryBytes(
        ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        shareSummary_ = value;

        return this;
      }

      /**
       * Defaults to 0 with no presence bit, so a builder that never sets it produces a message
       * where hasOffset is false.
       */
      private int offset_ ;
      /**
       *<pre>
       *翻页偏移量
       *</pre>
       *
       * <code>optional int32 offset = 11;</code>
       */
      @Override
      public boolean hasOffset() {
        // Builder bit 0x400, which buildPartial maps to message bit 0x200.
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       *<pre>
       *翻页偏移量
       *</pre>
       *
       * <code>optional int32 offset = 11;</code>
       */
      @Override
      public int getOffset() {
        return offset_;
      }
      /**
       *<pre>
       *翻页偏移量
       *</pre>
       *
       * <code>optional int32 offset = 11;</code>
       */
      public Builder setOffset(int value) {
        // Any int is accepted, negative values included, and the field is marked present even when
        // the value is 0.
        bitField0_ |= 0x00000400;
        offset_ = value;

        return this;
      }
      /**
       *<pre>
       *翻页偏移量
       *</pre>
       *
       * <code>optional int32 offset = 11;</code>
       */
      public Builder clearOffset() {
        bitField0_ = (bitField0_ & ~0x00000400);
        // Resets the value to 0 and clears the bit, so the built message reports the field as
        // absent, not as an explicit 0.
        offset_ = 0;

        return this;
      }

      private boolean hasMore_ ;
      /**
       *<pre>
       *是否还有更多数据
       *</pre>
       *
       * <code>optional bool hasMore = 12;</code>
       */
      @Override
      public boolean hasHasMore() {
        // Builder bit 0x800, which buildPartial maps to message bit 0x400.
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      /**
       *<pre>
       *是否还有更多数据
       *</pre>
       *
       * <code>optional bool hasMore = 12;</code>
       */
      @Override
      public boolean getHasMore() {
        return hasMore_;
      }
      /**
       *<pre>
       *是否还有更多数据
       *</pre>
       *
       * <code>optional bool hasMore = 12;</code>
       */
      public Builder setHasMore(boolean value) {
        // Marks the field present even for false, so an explicit false is written to the wire.
        bitField0_ |= 0x00000800;
        hasMore_ = value;

        return this;
      }
      /**
       *<pre>
       *是否还有更多数据
       *</pre>
       *
       * <code>optional bool hasMore = 12;</code>
       */
      public Builder clearHasMore() {
        bitField0_ = (bitField0_ & ~0x00000800);
        hasMore_ = false;

        return this;
      }
    }

    static {
      // Builds the shared default instance through the constructor that skips initialization, then
      // fills its fields with defaults. Its bitField0_ stays 0, so it reports every field as
      // absent.
      defaultInstance = new AlbumList(true);
      defaultInstance.initFields();
    }
  }

}
