/*
 * Holds the protocol-buffer lite message types for a follow list answer, along with the code that
 * parses and builds them. FollowList carries a code, a message text and a repeated list of Data
 * entries, and each Data holds three strings and a 64-bit time. Both types track which fields were
 * set with bit masks and require their singular fields in isInitialized. Bytes come in through
 * each type's PARSER, whose parsePartialFrom runs a stream constructor tag by tag, and go out
 * through writeTo once getSerializedSize has cached the length. FollowListV2 and AnchorData form a
 * second shape without presence bits: a code, a message and one nested object holding a count and
 * a list of PbLiveRoom.LiveRoom.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PbFollowList
{
    /**
     * Private so the holder is never instantiated; it only groups the nested message, builder and
     * interface types.
     */
    private PbFollowList()
    {
    }

    /**
     * No extensions are declared for these messages, so this leaves the given registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry)
    {
    }

    /**
     * Read-only view shared by FollowList and its Builder, so code can read code, msg and the Data
     * entries from either one without building first.
     */
    public static interface FollowListOrBuilder
            extends MessageLiteOrBuilder
    {
        public abstract boolean hasCode();

        public abstract int getCode();

        public abstract boolean hasMsg();

        public abstract String getMsg();

        public abstract ByteString getMsgBytes();

        public abstract List<PbFollowList.Data> getDataList();

        public abstract PbFollowList.Data getData(int paramInt);

        public abstract int getDataCount();
    }

    /**
     * Immutable once parsed or built; the cached size and initialization flags below depend on
     * that. Field numbers are 1 for code, 2 for msg and 3 for the repeated data entries.
     */
    public static final class FollowList extends GeneratedMessageLite
            implements PbFollowList.FollowListOrBuilder
    {
        private static final long serialVersionUID = 0L;
        /**
         * Presence bits: 0x1 means code was set and 0x2 means msg was set. The data list has no
         * bit in the message, because an empty list already means absent.
         */
        private int bitField0_;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        public static final int MSG_FIELD_NUMBER = 2;
        /**
         * Holds either a String or a ByteString; getMsg and getMsgBytes convert between the two
         * forms on demand and cache the converted one.
         */
        private Object msg_;
        public static final int DATA_FIELD_NUMBER = 3;
        /**
         * After a parse or build this is either an unmodifiable list or Collections.emptyList, so
         * callers of getDataList cannot change the message through it.
         */
        private List<PbFollowList.Data> data_;
        /**
         * Cache for isInitialized: -1 not yet checked, 0 false, 1 true. Caching is sound only
         * because the message never changes after construction.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cached wire size in bytes; -1 until getSerializedSize first runs.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Called by Builder.buildUnchecked, which then assigns every field and the presence bits
         * directly on the result.
         */
        private FollowList(GeneratedMessageLite.Builder builder)
        {
            super(builder);
        }

        /**
         * Used only for the default instance; the fields keep Java defaults until the static block
         * at the end of the class calls initFields.
         */
        private FollowList(boolean noInit)
        {
        }

        public static FollowList getDefaultInstance()
        {
            return defaultInstance;
        }

        public FollowList getDefaultInstanceForType()
        {
            return defaultInstance;
        }

        /**
         * Reads tags until tag 0 (end of input) or until parseUnknownField refuses one. A tag is
         * the field number shifted left by three plus the wire type, so field 1 varint gives 8,
         * field 2 length-delimited gives 18 and field 3 length-delimited gives 26. When code or
         * msg appears twice, the last value wins, while every data occurrence is appended.
         */
        private FollowList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            // Defaults must be in place before reading, so that fields missing from the input
            // still read as 0, "" and an empty list.
            initFields();

            // Local flag: bit 0x4 records that data_ has been swapped for a fresh ArrayList during
            // this parse, which the finally block later freezes.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;

                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            // Tags this message doesn't know go to the base class; a false return
                            // ends the message, for example on an end-group tag.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        case 8:
                            // Setting presence separately from the value lets hasCode report true
                            // for a code that was sent as 0.
                            this.bitField0_ |= 1;
                            this.code_ = input.readInt32();
                            break;
                        case 18:
                            this.bitField0_ |= 2;
                            // Kept as raw bytes; UTF-8 decoding is put off until getMsg is first
                            // called.
                            this.msg_ = input.readBytes();
                            break;
                        case 26:
                            // The first data entry swaps the shared empty list for a new
                            // ArrayList; later entries reuse it, so a list of three entries
                            // allocates once.
                            if ((mutable_bitField0_ & 0x4) != 4) {
                                this.data_ = new ArrayList();

                                mutable_bitField0_ |= 4;
                            }

                            // Each entry is length-prefixed and parsed by Data.PARSER; a failure
                            // inside an entry surfaces as an InvalidProtocolBufferException and is
                            // caught below.
                            this.data_.add(input.readMessage(PbFollowList.Data.PARSER, extensionRegistry));
                    }

                }

            }
            catch (InvalidProtocolBufferException e)
            {
                // Attaches the fields read so far, so Builder.mergeFrom can still merge a partial
                // result before the exception propagates.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O errors are rewrapped as the protobuf exception type, keeping the
                // single checked exception of parsePartialFrom.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            }
            finally {
                // Runs on success and on failure, so even an unfinished message exposes only an
                // unmodifiable data list.
                if ((mutable_bitField0_ & 0x4) == 4) {
                    this.data_ = Collections.unmodifiableList(this.data_);
                }
                makeExtensionsImmutable();
            }
        }

        public Parser<FollowList> getParserForType()
        {
            return PARSER;
        }

        /**
         * Presence comes from the bit, not the value: code 0 sent on the wire gives hasCode true
         * and getCode 0, while an absent code gives hasCode false and getCode 0.
         */
        public boolean hasCode()
        {
            return (this.bitField0_ & 0x1) == 1;
        }

        public int getCode() {
            return this.code_;
        }

        public boolean hasMsg() {
            return (this.bitField0_ & 0x2) == 2;
        }

        /**
         * Decodes the bytes on first call. The String is cached only when the bytes are valid
         * UTF-8; otherwise msg_ keeps the original bytes, so writeTo still sends them unchanged
         * and each call decodes again, putting replacement characters where bytes are malformed.
         */
        public String getMsg()
        {
            Object ref = this.msg_;
            if ((ref instanceof String)) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.msg_ = s;
            }

            return s;
        }

        /**
         * Encodes a cached String once and keeps the bytes in its place; writeTo and
         * getSerializedSize both call this, so the encoding is not repeated between them.
         */
        public ByteString getMsgBytes()
        {
            Object ref = this.msg_;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String)ref);

                this.msg_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        /**
         * Returns the internal list itself, without a copy; it is already unmodifiable or empty by
         * construction.
         */
        public List<PbFollowList.Data> getDataList()
        {
            return this.data_; }

        /**
         * The same list seen through the DataOrBuilder interface, for code that accepts either
         * messages or builders.
         */
        public List<? extends PbFollowList.DataOrBuilder> getDataOrBuilderList() {
            return this.data_; }

        public int getDataCount() {
            return this.data_.size(); }

        /**
         * Index must lie in 0 to getDataCount() minus 1; any other index makes the list throw
         * IndexOutOfBoundsException.
         */
        public PbFollowList.Data getData(int index) {
            return (PbFollowList.Data)this.data_.get(index); }

        public PbFollowList.DataOrBuilder getDataOrBuilder(int index) {
            return (PbFollowList.DataOrBuilder)this.data_.get(index);
        }

        /**
         * Defaults used by the parse path and the default instance; bitField0_ is left at 0, so
         * each has method reports false afterwards.
         */
        private void initFields()
        {
            this.code_ = 0;
            this.msg_ = "";
            this.data_ = Collections.emptyList();
        }

        /**
         * Code and msg must both be present and every Data entry must pass its own check, which
         * needs all four of its fields. An empty data list passes. For example, a message with msg
         * but no code returns false and caches 0.
         */
        public final boolean isInitialized()
        {
            int isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasCode()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasMsg()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            // A single incomplete entry anywhere in the list makes the whole list uninitialized.
            for (int i = 0; i < getDataCount(); i++) {
                if (!getData(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the present singular fields in field-number order, then each Data entry as field
         * 3 with a length prefix; fields whose presence bit is clear are skipped.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException
        {
            // Computing the size first fills memoizedSerializedSize here and in each Data entry;
            // writeMessage needs those entry sizes for its length prefixes.
            getSerializedSize();
            if ((this.bitField0_ & 0x1) == 1) {
                output.writeInt32(1, this.code_);
            }
            if ((this.bitField0_ & 0x2) == 2) {
                output.writeBytes(2, getMsgBytes());
            }
            for (int i = 0; i < this.data_.size(); i++) {
                output.writeMessage(3, this.data_.get(i));
            }
        }

        /**
         * Sums the tag, length and value bytes of each present field. Example: code 0 and msg "ok"
         * with no entries gives computeInt32Size(1, 0) = 1 tag byte + 1 value byte = 2, and
         * computeBytesSize(2, "ok") = 1 tag + 1 length + 2 bytes = 4, for a total of 6.
         */
        public int getSerializedSize()
        {
            int size = this.memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if ((this.bitField0_ & 0x1) == 1) {
                size += CodedOutputStream.computeInt32Size(1, this.code_);
            }
            if ((this.bitField0_ & 0x2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getMsgBytes());
            }
            for (int i = 0; i < this.data_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, this.data_.get(i));
            }

            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization is handed to the base class's replacement object, not to the fields
         * of this class.
         */
        protected Object writeReplace()
                throws ObjectStreamException
        {
            return super.writeReplace();
        }

        public static Builder newBuilder()
        {
            return Builder.create();
        }

        /**
         * PARSER.parseFrom also checks isInitialized, so input without code or msg, or with an
         * incomplete entry, is rejected with InvalidProtocolBufferException; parsePartialFrom
         * skips that check.
         */
        public static FollowList parseFrom(ByteString data) throws InvalidProtocolBufferException
        {
            return (FollowList)PARSER.parseFrom(data);
        }
        public static FollowList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return (FollowList)PARSER.parseFrom(data, extensionRegistry); }

        public static FollowList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (FollowList)PARSER.parseFrom(data);
        }
        public static FollowList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return (FollowList)PARSER.parseFrom(data, extensionRegistry); }

        public static FollowList parseFrom(InputStream input)
            throws IOException
        {
            return (FollowList)PARSER.parseFrom(input);
        }
        public static FollowList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return (FollowList)PARSER.parseFrom(input, extensionRegistry); }

        /**
         * Reads a varint length and then that many bytes; at a clean end of the stream, before any
         * byte, this returns null rather than throwing.
         */
        public static FollowList parseDelimitedFrom(InputStream input) throws IOException {
            return (FollowList)PARSER.parseDelimitedFrom(input);
        }
        public static FollowList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return (FollowList)PARSER.parseDelimitedFrom(input, extensionRegistry); }

        public static FollowList parseFrom(CodedInputStream input)
                throws IOException
        {
            return (FollowList)PARSER.parseFrom(input);
        }
        public static FollowList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return (FollowList)PARSER.parseFrom(input, extensionRegistry); }


        public Builder newBuilderForType()
        {
            return newBuilder();
        }
        /**
         * Copies the prototype's present fields into a fresh builder; the data list is shared
         * until the builder first changes it.
         */
        public static Builder newBuilder(FollowList prototype) {
            return newBuilder().mergeList(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); } 
        /**
         * Mutable staging for FollowList. Here bitField0_ bit 0x4 means that data_ is this
         * builder's private ArrayList and may be changed in place; bits 0x1 and 0x2 track code and
         * msg as in the message.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements PbFollowList.FollowListOrBuilder { private int bitField0_;
            private int code_;
            private Object msg_ = "";

            /**
             * Starts as the shared immutable empty list; ensureDataIsMutable copies it before the
             * first change.
             */
            private List<PbFollowList.Data> data_ = Collections.emptyList();

            /**
             * Enforces the required fields; buildPartial returns the message even when code, msg
             * or an entry field is missing.
             */
            public MessageLite build()
            {
                return buildChecked();
            }

            public MessageLite buildPartial()
            {
                return buildUnchecked();
            }

            /**
             * The argument is cast to FollowList, so passing a message of any other type throws
             * ClassCastException.
             */
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other)
            {
                return mergeList((FollowList)other);
            }

            private Builder()
            {
                initBuilder();
            }

            private static Builder create() { return new Builder(); }

            /**
             * Each &= clears one presence bit: -2 is ~0x1, -3 is ~0x2 and -5 is ~0x4, so the
             * builder no longer owns a mutable list.
             */
            public Builder clear() {
                super.clear();
                this.code_ = 0;
                this.bitField0_ &= -2;
                this.msg_ = "";
                this.bitField0_ &= -3;
                this.data_ = Collections.emptyList();
                this.bitField0_ &= -5;
                return this;
            }

            /**
             * Goes through buildUnchecked, which freezes this builder's list and clears its 0x4
             * bit; both builders then share that list and each one copies it before its next
             * change.
             */
            public Builder clone()
            {
                return create().mergeList(buildUnchecked());
            }

            public FollowList getDefaultInstanceForType()
            {
                return FollowList.getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException when code or msg is missing, or when any Data
             * entry lacks one of its four fields.
             */
            public FollowList buildChecked()
            {
                FollowList result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the presence bits one at a time; code_ and msg_ are copied even when absent
             * and then just hold defaults. Handing data_ over as an unmodifiable list and clearing
             * 0x4 lets the message and the builder share one list while any later builder edit
             * copies first, so the built message never changes.
             */
            public FollowList buildUnchecked()
            {
                FollowList result = new FollowList(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 1) {
                    to_bitField0_ |= 1;
                }
                result.code_ = this.code_;
                if ((from_bitField0_ & 0x2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.msg_ = this.msg_;
                if ((this.bitField0_ & 0x4) == 4) {
                    this.data_ = Collections.unmodifiableList(this.data_);
                    this.bitField0_ &= -5;
                }
                result.data_ = this.data_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Present singular fields of other overwrite this builder's values, and data entries
             * are appended. Example: a builder holding 2 entries merged with a message holding 3
             * ends with 5, its own first. Merging the default instance changes nothing.
             */
            public Builder mergeList(FollowList other)
            {
                if (other == FollowList.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCode()) {
                    setCode(other.getCode());
                }
                if (other.hasMsg()) {
                    this.bitField0_ |= 2;
                    // Copies the stored form, String or ByteString, without decoding it.
                    this.msg_ = other.msg_;
                }

                if (!other.data_.isEmpty()) {
                    // When this builder has no entries yet, it adopts other's list without copying
                    // and clears 0x4, so the first later edit makes a private copy.
                    if (this.data_.isEmpty()) {
                        this.data_ = other.data_;
                        this.bitField0_ &= -5;
                    } else {
                        ensureDataIsMutable();
                        this.data_.addAll(other.data_);
                    }
                }

                return this;
            }

            /**
             * Same rule as the message's check, but not cached, because a builder can still
             * change.
             */
            public final boolean isInitialized()
            {
                if (!hasCode()) {
                    return false;
                }
                if (!hasMsg()) {
                    return false;
                }
                for (int i = 0; i < getDataCount(); i++) {
                    if (!getData(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * The finally block merges whatever was read, even on failure, using the unfinished
             * message carried by the exception; the exception is still rethrown afterwards.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException
            {
                FollowList parsedMessage = null;
                try {
                    parsedMessage = (FollowList)PbFollowList.FollowList.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (FollowList)e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null)
                        mergeList(parsedMessage);
                }
                return this;
            }

            public boolean hasCode() {
                return (this.bitField0_ & 0x1) == 1; }

            public int getCode() {
                return this.code_; }

            /**
             * Sets presence even for 0, so a code of 0 is still written on the wire.
             */
            public Builder setCode(int value) {
                this.bitField0_ |= 1;
                this.code_ = value;
                return this;
            }

            public Builder clearCode() {
                this.bitField0_ &= -2;
                this.code_ = 0;

                return this;
            }

            public boolean hasMsg() {
                return (this.bitField0_ & 0x2) == 2; }

            /**
             * Unlike the message's getter, this one caches the decoded String whether or not the
             * bytes were valid UTF-8, so a later getMsgBytes encodes that decoded text and not the
             * original bytes.
             */
            public String getMsg()
            {
                Object ref = this.msg_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.msg_ = s;
                    return s;
                }
                return (String)ref;
            }

            public ByteString getMsgBytes()
            {
                Object ref = this.msg_;
                if ((ref instanceof String)) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);

                    this.msg_ = b;
                    return b;
                }
                return (ByteString)ref;
            }

            /**
             * Null throws NullPointerException; an empty string is accepted and still marks msg as
             * present.
             */
            public Builder setMsg(String value)
            {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.msg_ = value;

                return this;
            }

            /**
             * Restores the default text (the empty string, taken from the default instance) and
             * clears presence, so writeTo omits the field.
             */
            public Builder clearMsg() {
                this.bitField0_ &= -3;
                this.msg_ = FollowList.getDefaultInstance().getMsg();

                return this;
            }

            /**
             * Stores the bytes as given; nothing checks them for UTF-8 here.
             */
            public Builder setMsgBytes(ByteString value)
            {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.msg_ = value;

                return this;
            }

            /**
             * Copy on write: the first change after the list was adopted or handed to a message
             * copies it into a new ArrayList and sets 0x4, and later changes reuse that copy.
             */
            private void ensureDataIsMutable() {
                if ((this.bitField0_ & 0x4) != 4) {
                    this.data_ = new ArrayList(this.data_);
                    this.bitField0_ |= 4;
                }
            }

            /**
             * A read-only view over the list held at the moment of the call; a later copy made by
             * ensureDataIsMutable is not seen through it.
             */
            public List<PbFollowList.Data> getDataList() {
                return Collections.unmodifiableList(this.data_); }

            public int getDataCount() {
                return this.data_.size(); }

            public PbFollowList.Data getData(int index) {
                return (PbFollowList.Data)this.data_.get(index); }

            /**
             * Null is rejected before the list is copied, so a failed call leaves the builder
             * unchanged.
             */
            public Builder setData(int index, PbFollowList.Data value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDataIsMutable();
                this.data_.set(index, value);

                return this;
            }

            /**
             * Builds the nested builder with buildChecked, so an incomplete Data throws here and
             * nothing is stored.
             */
            public Builder setData(int index, PbFollowList.Data.Builder builderForValue) {
                ensureDataIsMutable();
                this.data_.set(index, builderForValue.buildChecked());

                return this;
            }

            public Builder addData(PbFollowList.Data value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDataIsMutable();
                this.data_.add(value);

                return this;
            }

            /**
             * The index may run from 0 to the current count inclusive; later entries shift up by
             * one.
             */
            public Builder addData(int index, PbFollowList.Data value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDataIsMutable();
                this.data_.add(index, value);

                return this;
            }

            public Builder addData(PbFollowList.Data.Builder builderForValue) {
                ensureDataIsMutable();
                this.data_.add(builderForValue.buildChecked());

                return this;
            }

            public Builder addData(int index, PbFollowList.Data.Builder builderForValue) {
                ensureDataIsMutable();
                this.data_.add(index, builderForValue.buildChecked());

                return this;
            }

            /**
             * Appends the values in iteration order after the existing entries.
             */
            public Builder addAllData(Iterable<? extends PbFollowList.Data> values) {
                ensureDataIsMutable();
                GeneratedMessageLite.Builder.addAll(values, this.data_);

                return this;
            }

            /**
             * Falls back to the shared empty list without copying anything, and clears 0x4 so the
             * next add makes a fresh list.
             */
            public Builder clearData() {
                this.data_ = Collections.emptyList();
                this.bitField0_ &= -5;

                return this;
            }

            /**
             * Later entries shift down by one; an index out of range throws
             * IndexOutOfBoundsException after the list has been copied.
             */
            public Builder removeData(int index) {
                ensureDataIsMutable();
                this.data_.remove(index);

                return this;
            }

            // Nothing needs eager setup for this builder.
            private void initBuilder()
            {
            } }
        /**
         * Runs the stream constructor; the base class wraps parsePartialFrom with the byte-array,
         * stream, delimited and initialization-checking variants used by the static parseFrom
         * methods.
         */
        public static Parser<FollowList> PARSER = new AbstractParser()
        {
            public PbFollowList.FollowList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException
            {
                return new PbFollowList.FollowList(input, extensionRegistry);
            }
        };

        /**
         * Shared empty message: every field absent, getMsg returning "" and no entries. mergeList
         * and the builder compare against this exact object.
         */
        private static final FollowList defaultInstance = new FollowList(true);

        static {
            // Sets the field defaults before any caller can reach getDefaultInstance, since the
            // class must finish static initialization first.
            defaultInstance.initFields();
        }
    }


    /**
     * Read access to the four Data fields, shared by the message and its builder.
     */
    public static abstract interface DataOrBuilder extends MessageLiteOrBuilder
    {
        public abstract boolean hasUserId();

        public abstract String getUserId();

        public abstract ByteString getUserIdBytes();

        public abstract boolean hasAnchorId();

        public abstract String getAnchorId();

        public abstract ByteString getAnchorIdBytes();

        public abstract boolean hasExtend();

        public abstract String getExtend();

        public abstract ByteString getExtendBytes();

        public abstract boolean hasUpdateTime();

        public abstract long getUpdateTime();
    }

    /**
     * One follow entry. The presence bits are 0x1 userId, 0x2 anchorId, 0x4 extend and 0x8
     * updateTime; the three string fields use the same String or ByteString caching as
     * FollowList.msg_.
     */
    public static final class Data extends GeneratedMessageLite
            implements PbFollowList.DataOrBuilder
    {
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int USERID_FIELD_NUMBER = 1;
        private Object userId_;
        public static final int ANCHORID_FIELD_NUMBER = 2;
        private Object anchorId_;
        public static final int EXTEND_FIELD_NUMBER = 3;
        private Object extend_;
        public static final int UPDATETIME_FIELD_NUMBER = 4;
        private long updateTime_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private Data(GeneratedMessageLite.Builder builder)
        {
            super(builder);
        }

        private Data(boolean noInit)
        {
        }

        public static Data getDefaultInstance()
        {
            return defaultInstance;
        }

        public Data getDefaultInstanceForType()
        {
            return defaultInstance;
        }

        /**
         * Tags: field 1 length-delimited is 10, field 2 is 18, field 3 is 26 and field 4 varint is
         * 32. No field is repeated, so there is no list to freeze, and when a field repeats the
         * last value wins.
         */
        private Data(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            initFields();
            try
            {
                boolean done = false;

                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        case 10:
                            this.bitField0_ |= 1;
                            // Kept as bytes until getUserId decodes them; the same holds for
                            // anchorId and extend below.
                            this.userId_ = input.readBytes();
                            break;
                        case 18:
                            this.bitField0_ |= 2;
                            this.anchorId_ = input.readBytes();
                            break;
                        case 26:
                            this.bitField0_ |= 4;
                            this.extend_ = input.readBytes();
                            break;
                        case 32:
                            this.bitField0_ |= 8;
                            // Read as a signed 64-bit varint; a negative value takes ten bytes on
                            // the wire.
                            this.updateTime_ = input.readInt64();
                    }

                }

            }
            catch (InvalidProtocolBufferException e)
            {
                // Carries the fields read so far for Builder.mergeFrom, as in FollowList.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            }
            finally {
                // With no list to freeze, the finally block only fixes the extension state.
                makeExtensionsImmutable();
            }
        }

        public Parser<Data> getParserForType()
        {
            return PARSER;
        }

        public boolean hasUserId() {
            return (this.bitField0_ & 0x1) == 1;
        }

        /**
         * The String is cached only for valid UTF-8 bytes; otherwise the original bytes stay in
         * place for writeTo.
         */
        public String getUserId() {
            Object ref = this.userId_;
            if ((ref instanceof String)) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.userId_ = s;
            }

            return s;
        }

        /**
         * Encodes a cached String once and keeps the bytes, which writeTo and getSerializedSize
         * both use.
         */
        public ByteString getUserIdBytes()
        {
            Object ref = this.userId_;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String)ref);

                this.userId_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasAnchorId()
        {
            return (this.bitField0_ & 0x2) == 2;
        }

        /**
         * Same decoding and caching rule as getUserId.
         */
        public String getAnchorId() {
            Object ref = this.anchorId_;
            if ((ref instanceof String)) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.anchorId_ = s;
            }

            return s;
        }

        public ByteString getAnchorIdBytes()
        {
            Object ref = this.anchorId_;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String)ref);

                this.anchorId_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasExtend()
        {
            return (this.bitField0_ & 0x4) == 4;
        }

        /**
         * Same decoding and caching rule as getUserId.
         */
        public String getExtend() {
            Object ref = this.extend_;
            if ((ref instanceof String)) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.extend_ = s;
            }

            return s;
        }

        public ByteString getExtendBytes()
        {
            Object ref = this.extend_;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String)ref);

                this.extend_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasUpdateTime()
        {
            return (this.bitField0_ & 0x8) == 8;
        }

        /**
         * Returns 0 both when the field was absent and when 0 was sent; hasUpdateTime tells the
         * two apart.
         */
        public long getUpdateTime() {
            return this.updateTime_;
        }

        private void initFields()
        {
            this.userId_ = "";
            this.anchorId_ = "";
            this.extend_ = "";
            this.updateTime_ = 0L;
        }

        /**
         * All four fields are required. For example, an entry without extend fails here, and a
         * FollowList holding it then fails its own check and is rejected by PARSER.parseFrom.
         */
        public final boolean isInitialized()
        {
            int isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasUserId()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasAnchorId()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasExtend()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasUpdateTime()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the present fields in field-number order; the first call fixes the cached size.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException
        {
            getSerializedSize();
            if ((this.bitField0_ & 0x1) == 1) {
                output.writeBytes(1, getUserIdBytes());
            }
            if ((this.bitField0_ & 0x2) == 2) {
                output.writeBytes(2, getAnchorIdBytes());
            }
            if ((this.bitField0_ & 0x4) == 4) {
                output.writeBytes(3, getExtendBytes());
            }
            if ((this.bitField0_ & 0x8) == 8)
                output.writeInt64(4, this.updateTime_);
        }

        /**
         * Example: userId "a", anchorId "bc", extend "" and updateTime 1 give 1+1+1 = 3, 1+1+2 =
         * 4, 1+1+0 = 2 and 1+1 = 2, for a total of 11. The empty extend is still written because
         * its presence bit decides, not its length.
         */
        public int getSerializedSize()
        {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) == 1) {
                size += CodedOutputStream.computeBytesSize(1, getUserIdBytes());
            }
            if ((this.bitField0_ & 0x2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getAnchorIdBytes());
            }
            if ((this.bitField0_ & 0x4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, getExtendBytes());
            }
            if ((this.bitField0_ & 0x8) == 8) {
                size += CodedOutputStream.computeInt64Size(4, this.updateTime_);
            }

            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace()
                throws ObjectStreamException
        {
            return super.writeReplace();
        }

        public static Builder newBuilder()
        {
            return Builder.create();
        }

        /**
         * PARSER.parseFrom rejects input missing any of the four fields; use
         * PARSER.parsePartialFrom to accept incomplete entries.
         */
        public static Data parseFrom(ByteString data) throws InvalidProtocolBufferException
        {
            return (Data)PARSER.parseFrom(data);
        }
        public static Data parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return (Data)PARSER.parseFrom(data, extensionRegistry); }

        public static Data parseFrom(byte[] data)
                throws InvalidProtocolBufferException
        {
            return (Data)PARSER.parseFrom(data);
        }
        public static Data parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return (Data)PARSER.parseFrom(data, extensionRegistry); }

        public static Data parseFrom(InputStream input)
                throws IOException
        {
            return (Data)PARSER.parseFrom(input);
        }
        public static Data parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return (Data)PARSER.parseFrom(input, extensionRegistry); }

        public static Data parseDelimitedFrom(InputStream input) throws IOException {
            return (Data)PARSER.parseDelimitedFrom(input);
        }
        public static Data parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return (Data)PARSER.parseDelimitedFrom(input, extensionRegistry); }

        public static Data parseFrom(CodedInputStream input)
                throws IOException
        {
            return (Data)PARSER.parseFrom(input);
        }
        public static Data parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return (Data)PARSER.parseFrom(input, extensionRegistry); }


        public Builder newBuilderForType()
        {
            return newBuilder();
        }
        /**
         * Copies the prototype's present fields into a fresh builder.
         */
        public static Builder newBuilder(Data prototype) {
            return newBuilder().mergeData(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); } 
        /**
         * Staging for Data. With no list field, the bits here only track the presence of the four
         * fields and there is no copy on write.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements PbFollowList.DataOrBuilder { private int bitField0_;
            private Object userId_ = "";

            private Object anchorId_ = "";

            private Object extend_ = "";
            private long updateTime_;

            public MessageLite build()
            {
                return buildChecked();
            }

            public MessageLite buildPartial()
            {
                return buildUnchecked();
            }

            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other)
            {
                return mergeData((Data)other);
            }

            private Builder()
            {
                initBuilder();
            }

            private static Builder create()
            {
                return new Builder();
            }

            /**
             * Clears one presence bit per field: -2, -3, -5 and -9 are ~0x1, ~0x2, ~0x4 and ~0x8.
             */
            public Builder clear() {
                super.clear();
                this.userId_ = "";
                this.bitField0_ &= -2;
                this.anchorId_ = "";
                this.bitField0_ &= -3;
                this.extend_ = "";
                this.bitField0_ &= -5;
                this.updateTime_ = 0L;
                this.bitField0_ &= -9;
                return this;
            }

            public Builder clone()
            {
                return create().mergeData(buildUnchecked());
            }

            public Data getDefaultInstanceForType()
            {
                return Data.getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException unless all four fields are set;
             * FollowList.Builder's addData and setData overloads that take a builder call this.
             */
            public Data buildChecked()
            {
                Data result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies all four values and only the set bits. The strings are immutable String or
             * ByteString objects, so sharing them with the builder is harmless.
             */
            public Data buildUnchecked()
            {
                Data result = new Data(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 1) {
                    to_bitField0_ |= 1;
                }
                result.userId_ = this.userId_;
                if ((from_bitField0_ & 0x2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.anchorId_ = this.anchorId_;
                if ((from_bitField0_ & 0x4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.extend_ = this.extend_;
                if ((from_bitField0_ & 0x8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.updateTime_ = this.updateTime_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Present fields of other overwrite this builder's; the string fields take the stored
             * form directly, without decoding.
             */
            public Builder mergeData(Data other)
            {
                if (other == Data.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUserId()) {
                    this.bitField0_ |= 1;
                    this.userId_ = other.userId_;
                }

                if (other.hasAnchorId()) {
                    this.bitField0_ |= 2;
                    this.anchorId_ = other.anchorId_;
                }

                if (other.hasExtend()) {
                    this.bitField0_ |= 4;
                    this.extend_ = other.extend_;
                }

                if (other.hasUpdateTime()) {
                    setUpdateTime(other.getUpdateTime());
                }
                return this;
            }

            public final boolean isInitialized()
            {
                if (!hasUserId()) {
                    return false;
                }
                if (!hasAnchorId()) {
                    return false;
                }
                if (!hasExtend()) {
                    return false;
                }
                if (!hasUpdateTime()) {
                    return false;
                }
                return true;
            }

            /**
             * Same partial-merge-then-rethrow behaviour as FollowList.Builder.mergeFrom.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException
            {
                Data parsedMessage = null;
                try {
                    parsedMessage = (Data)PbFollowList.Data.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Data)e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null)
                        mergeData(parsedMessage);
                }
                return this;
            }

            public boolean hasUserId() {
                return (this.bitField0_ & 0x1) == 1; }

            /**
             * Caches the decoded String whether or not the bytes were valid UTF-8, unlike the
             * message's getter.
             */
            public String getUserId()
            {
                Object ref = this.userId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.userId_ = s;
                    return s;
                }
                return (String)ref;
            }

            public ByteString getUserIdBytes()
            {
                Object ref = this.userId_;
                if ((ref instanceof String)) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);

                    this.userId_ = b;
                    return b;
                }
                return (ByteString)ref;
            }

            /**
             * Null throws; an empty string still marks the field present and passes isInitialized.
             */
            public Builder setUserId(String value)
            {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.userId_ = value;

                return this;
            }

            /**
             * Restores "" from the default instance and clears presence, which makes buildChecked
             * fail until the field is set again.
             */
            public Builder clearUserId() {
                this.bitField0_ &= -2;
                this.userId_ = Data.getDefaultInstance().getUserId();

                return this;
            }

            /**
             * Stores the bytes as given, without a UTF-8 check.
             */
            public Builder setUserIdBytes(ByteString value)
            {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.userId_ = value;

                return this;
            }

            public boolean hasAnchorId() {
                return (this.bitField0_ & 0x2) == 2; }

            /**
             * Caches the decoded text unconditionally, as getUserId does.
             */
            public String getAnchorId()
            {
                Object ref = this.anchorId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.anchorId_ = s;
                    return s;
                }
                return (String)ref;
            }

            public ByteString getAnchorIdBytes()
            {
                Object ref = this.anchorId_;
                if ((ref instanceof String)) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);

                    this.anchorId_ = b;
                    return b;
                }
                return (ByteString)ref;
            }

            public Builder setAnchorId(String value)
            {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.anchorId_ = value;

                return this;
            }

            /**
             * Restores "" and clears the 0x2 bit.
             */
            public Builder clearAnchorId() {
                this.bitField0_ &= -3;
                this.anchorId_ = Data.getDefaultInstance().getAnchorId();

                return this;
            }

            public Builder setAnchorIdBytes(ByteString value)
            {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.anchorId_ = value;

                return this;
            }

            public boolean hasExtend() {
                return (this.bitField0_ & 0x4) == 4; }

            /**
             * Caches the decoded text unconditionally, as getUserId does.
             */
            public String getExtend()
            {
                Object ref = this.extend_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.extend_ = s;
                    return s;
                }
                return (String)ref;
            }

            public ByteString getExtendBytes()
            {
                Object ref = this.extend_;
                if ((ref instanceof String)) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);

                    this.extend_ = b;
                    return b;
                }
                return (ByteString)ref;
            }

            public Builder setExtend(String value)
            {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.extend_ = value;

                return this;
            }

            /**
             * Restores "" and clears the 0x4 bit.
             */
            public Builder clearExtend() {
                this.bitField0_ &= -5;
                this.extend_ = Data.getDefaultInstance().getExtend();

                return this;
            }

            public Builder setExtendBytes(ByteString value)
            {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.extend_ = value;

                return this;
            }

            public boolean hasUpdateTime() {
                return (this.bitField0_ & 0x8) == 8; }

            public long getUpdateTime() {
                return this.updateTime_; }

            /**
             * Sets presence even for 0.
             */
            public Builder setUpdateTime(long value) {
                this.bitField0_ |= 8;
                this.updateTime_ = value;

                return this;
            }

            /**
             * Clears the 0x8 bit and resets the value to 0.
             */
            public Builder clearUpdateTime() {
                this.bitField0_ &= -9;
                this.updateTime_ = 0L;

                return this;
            }

            // Nothing needs eager setup for this builder.
            private void initBuilder()
            {
            } }
        /**
         * Runs the stream constructor; used by FollowList's parsing for each field 3 entry.
         */
        public static Parser<Data> PARSER = new AbstractParser()
        {
            public PbFollowList.Data parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException
            {
                return new PbFollowList.Data(input, extensionRegistry);
            }
        };

        /**
         * Shared empty entry that mergeData and getDefaultInstanceForType compare against by
         * identity.
         */
        private static final Data defaultInstance = new Data(true);

        static {
            defaultInstance.initFields();
        }
    }

    /**
     * The follow list as the follow and recommend-anchor requests answer it: field 1 code (int32),
     * field 2 msg (string), field 3 one AnchorData. The callers read code, data.size and
     * data.anchorsList.
     */
    public static final class FollowListV2 extends GeneratedMessageLite {
        private FollowListV2(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Used for the default instance, the builder's staging object and buildPartial; the caller
         * fills the fields afterwards.
         */
        private FollowListV2(boolean noInit) {}

        /**
         * Assigned in the static block at the end of the class.
         */
        private static final FollowListV2 defaultInstance;

        public static FollowListV2 getDefaultInstance() {
            return defaultInstance;
        }

        public FollowListV2 getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Same tag scheme as FollowList: 8 for code, 18 for msg and 26 for data. No presence is
         * recorded. msg is decoded to a String at once through readString.
         */
        private FollowListV2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            code_ = input.readInt32();
                            break;
                        case 18:
                            msg_ = input.readString();
                            break;
                        case 26:
                            // A second field 3 replaces the earlier AnchorData instead of merging
                            // with it.
                            data_ = input.readMessage(AnchorData.PARSER, extensionRegistry);
                            break;
                        default:
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The unfinished message keeps the fields read so far.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        /**
         * Runs the stream constructor; parseFrom(byte[]) goes through it.
         */
        public static Parser<FollowListV2> PARSER = new AbstractParser<FollowListV2>() {
            public FollowListV2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new FollowListV2(input, extensionRegistry);
            }
        };

        public Parser<FollowListV2> getParserForType() {
            return PARSER;
        }

        private int code_;
        private String msg_;
        /**
         * Null means that no field 3 was read or set.
         */
        private AnchorData data_;

        /**
         * Returns 0 both for an absent code and for one sent as 0.
         */
        public int getCode() {
            return code_;
        }

        public String getMsg() {
            return msg_;
        }

        /** Null when the answer carries no data. */
        public AnchorData getData() {
            return data_;
        }

        private void initFields() {
            code_ = 0;
            msg_ = "";
            data_ = null;
        }

        /**
         * No field is required, so PARSER.parseFrom never rejects input for missing fields.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Code and msg are always written, even at their defaults, while data is written only when
         * it is not null.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            output.writeInt32(1, code_);
            output.writeString(2, msg_);
            if (data_ != null) {
                output.writeMessage(3, data_);
            }
        }

        /**
         * Recomputed on each call and never cached. Example: code 0, msg "" and no data give
         * computeInt32Size(1, 0) = 2 plus computeStringSize(2, "") = 2, for a total of 4.
         */
        public int getSerializedSize() {
            int size = CodedOutputStream.computeInt32Size(1, code_)
                    + CodedOutputStream.computeStringSize(2, msg_);
            if (data_ != null) {
                size += CodedOutputStream.computeMessageSize(3, data_);
            }
            return size;
        }

        public static FollowListV2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies all three fields; for the default instance the builder just keeps its own
         * defaults, which are the same.
         */
        public Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        /**
         * Stages values in a private FollowListV2. buildPartial copies them into a new instance,
         * so later setter calls do not change messages already built, although the AnchorData
         * object is shared.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<FollowListV2, Builder> {
            private FollowListV2 result = new FollowListV2(true);

            private Builder() {
                result.initFields();
            }

            /**
             * Swaps in a fresh staging object instead of resetting fields one by one.
             */
            public Builder clear() {
                result = new FollowListV2(true);
                result.initFields();
                return this;
            }

            /**
             * Snapshots the current values through buildPartial and merges them into a new
             * builder.
             */
            public Builder clone() {
                return new Builder().mergeFrom(buildPartial());
            }

            public FollowListV2 getDefaultInstanceForType() {
                return FollowListV2.getDefaultInstance();
            }

            /**
             * Skips any check, which matches isInitialized always being true.
             */
            public FollowListV2 build() {
                return buildPartial();
            }

            public Builder setCode(int value) {
                result.code_ = value;
                return this;
            }

            /**
             * Null is accepted and leaves the message without field 3.
             */
            public Builder setData(AnchorData value) {
                result.data_ = value;
                return this;
            }

            public FollowListV2 buildPartial() {
                FollowListV2 built = new FollowListV2(true);
                built.code_ = result.code_;
                built.msg_ = result.msg_;
                built.data_ = result.data_;
                return built;
            }

            /**
             * Replaces instead of merging: every field of other, including a null data, overwrites
             * the staged value. Passing the default instance leaves the builder unchanged.
             */
            public Builder mergeFrom(FollowListV2 other) {
                if (other == FollowListV2.getDefaultInstance()) return this;
                result.code_ = other.code_;
                result.msg_ = other.msg_;
                result.data_ = other.data_;
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message and then merges it; on a parse failure the exception
             * propagates and nothing is merged.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
            }
        }

        static {
            // Runs once the class loads, before any caller can get the default instance.
            defaultInstance = new FollowListV2(true);
            defaultInstance.initFields();
        }
    }

    /**
     * The data of a FollowListV2: field 1 size (int32, the total count on the server, not the
     * page length), field 2 the anchors' rooms (repeated PbLiveRoom.LiveRoom), in wire order.
     */
    public static final class AnchorData extends GeneratedMessageLite {
        private AnchorData(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private AnchorData(boolean noInit) {}

        private static final AnchorData defaultInstance;

        public static AnchorData getDefaultInstance() {
            return defaultInstance;
        }

        public AnchorData getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Tags: 8 for size, and 18 for each LiveRoom, appended in wire order. The rooms go into a
         * local list that the finally block assigns, so even a failed parse's unfinished message
         * holds the rooms read so far.
         */
        private AnchorData(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            List<PbLiveRoom.LiveRoom> anchors = new ArrayList<>();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            // A later size value overwrites an earlier one.
                            size_ = input.readInt32();
                            break;
                        case 18:
                            // Each room is length-prefixed and parsed by
                            // PbLiveRoom.LiveRoom.PARSER.
                            anchors.add(input.readMessage(PbLiveRoom.LiveRoom.PARSER, extensionRegistry));
                            break;
                        default:
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Replaces the empty list that initFields set up.
                anchors_ = anchors;
                makeExtensionsImmutable();
            }
        }

        public static Parser<AnchorData> PARSER = new AbstractParser<AnchorData>() {
            public AnchorData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new AnchorData(input, extensionRegistry);
            }
        };

        public Parser<AnchorData> getParserForType() {
            return PARSER;
        }

        private int size_;
        /**
         * Set by the parse, by buildPartial or by initFields; it is never null after any of them.
         */
        private List<PbLiveRoom.LiveRoom> anchors_;

        public int getSize() {
            return size_;
        }

        /**
         * Returns the internal list directly, without a copy.
         */
        public List<PbLiveRoom.LiveRoom> getAnchorsList() {
            return anchors_;
        }

        /**
         * Defaults for the default instance and for the start of a parse.
         */
        private void initFields() {
            size_ = 0;
            anchors_ = new ArrayList<>();
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Size is always written, even 0; the rooms follow in list order.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            output.writeInt32(1, size_);
            for (PbLiveRoom.LiveRoom anchor : anchors_) {
                output.writeMessage(2, anchor);
            }
        }

        /**
         * Recomputed on each call. Example: size 3 with no rooms gives computeInt32Size(1, 3) = 1
         * tag byte + 1 value byte = 2.
         */
        public int getSerializedSize() {
            int size = CodedOutputStream.computeInt32Size(1, size_);
            for (PbLiveRoom.LiveRoom anchor : anchors_) {
                size += CodedOutputStream.computeMessageSize(2, anchor);
            }
            return size;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        /**
         * Keeps size and rooms in its own fields; buildPartial copies the room list, so later
         * addAnchors calls never reach messages already built.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<AnchorData, Builder> {
            private int size;
            private final List<PbLiveRoom.LiveRoom> anchors = new ArrayList<>();

            private Builder() {
            }

            /**
             * Empties the room list in place, because the list field is final.
             */
            public Builder clear() {
                size = 0;
                anchors.clear();
                return this;
            }

            /**
             * Snapshots the current values and merges them into a new builder.
             */
            public Builder clone() {
                return new Builder().mergeFrom(buildPartial());
            }

            public AnchorData getDefaultInstanceForType() {
                return AnchorData.getDefaultInstance();
            }

            /**
             * Skips any check, since isInitialized is always true.
             */
            public AnchorData build() {
                return buildPartial();
            }

            public Builder setSize(int value) {
                size = value;
                return this;
            }

            /**
             * Appends in call order; the value is stored without a null check.
             */
            public Builder addAnchors(PbLiveRoom.LiveRoom value) {
                anchors.add(value);
                return this;
            }

            public AnchorData buildPartial() {
                AnchorData built = new AnchorData(true);
                built.size_ = size;
                built.anchors_ = new ArrayList<>(anchors);
                return built;
            }

            /**
             * Size is overwritten and rooms are appended. Example: a builder with 2 rooms merging
             * a message with 3 ends with 5 rooms and the other message's size.
             */
            public Builder mergeFrom(AnchorData other) {
                if (other == AnchorData.getDefaultInstance()) return this;
                size = other.size_;
                anchors.addAll(other.anchors_);
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message and then merges it, so a parse failure leaves the builder
             * unchanged.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
            }
        }

        static {
            // Runs once the class loads, giving the default instance size 0 and an empty room
            // list.
            defaultInstance = new AnchorData(true);
            defaultInstance.initFields();
        }
    }
}
