/*
 * Holds the protobuf-lite message types for a nested tree: VideoAdList carries a repeated list of
 * VideoAdRt records, and each VideoAdRt carries strings, integers and a long, three repeated
 * string lists, and repeated MatInfo and TrackInfo sub-messages. Bytes come in through each type's
 * static parseFrom or parseDelimitedFrom methods. These call the shared PARSER, which runs a
 * private constructor that reads tags into fields and then freezes any lists it built. Bytes go
 * out through writeTo, which first has getSerializedSize memoize the size so enclosing messages
 * can write length prefixes. Each Builder gathers fields under its own presence and list-ownership
 * bits, and buildPartial hands them to a new message while repeated lists are shared
 * copy-on-write.
 */
package com.coloros.yoli.detail.ui.ad.patch;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only serves as a container for the nested message, builder and interface types below; it has no
 * fields or methods of its own.
 */
public final class PbVideoAdPatchPb {
    /**
     * These OrBuilder interfaces declare no members, so they only give each message and its
     * Builder a shared type; code typed against them sees nothing beyond MessageLiteOrBuilder.
     */
    public interface TrackInfoOrBuilder extends MessageLiteOrBuilder {
    }

    public interface MatInfoOrBuilder extends MessageLiteOrBuilder {
    }

    public interface VideoAdListOrBuilder extends MessageLiteOrBuilder {
    }

    public interface VideoAdRtOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * An immutable message with two optional string fields, numbers 1 and 2. Instances come from
     * the stream constructor through PARSER or from Builder.buildPartial. After construction only
     * the String/ByteString form of a field and the memo fields change.
     */
    public static final class MatInfo extends GeneratedMessageLite implements MatInfoOrBuilder {
        public static final int MATID_FIELD_NUMBER = 1;
        public static final int MATURL_FIELD_NUMBER = 2;
        /**
         * Every static parse method routes through this parser. AbstractParser supplies the
         * byte[], ByteString and stream variants and ends in parsePartialFrom, which runs the
         * private stream constructor below.
         */
        public static Parser<MatInfo> PARSER = new AbstractParser<MatInfo>() {
            @Override
            public MatInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new MatInfo(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        /**
         * The no-init constructor leaves the value fields null until the static block runs
         * initFields. Builders compare against this exact object, by identity, to skip merging an
         * empty message.
         */
        private static final MatInfo defaultInstance = new MatInfo(true);
        /**
         * Bit 1 is set when matId was read or merged, and bit 2 when matUrl was. An explicitly
         * present "" can therefore be told apart from an absent field, even though both getters
         * return "".
         */
        private int bitField0_;
        /**
         * Holds either a String or a ByteString. The getters below swap it to whichever form was
         * last asked for and cache that form.
         */
        private Object matId_;
        private Object matUrl_;
        /**
         * Set to -1 for "not yet checked". isInitialized stores 1 on its first call, and nothing
         * shown stores any other value.
         */
        private byte memoizedIsInitialized;
        /**
         * Set to -1 until getSerializedSize first runs. After that it holds the byte count that
         * writeTo and enclosing messages rely on.
         */
        private int memoizedSerializedSize;

        static {
            // This is needed because the noInit constructor skips initFields. Without this call,
            // getMatId on the default instance would cast a null field and dereference it.
            defaultInstance.initFields();
        }

        /**
         * Only resets the memo sentinels. buildPartial assigns the value and presence fields
         * directly after this constructor returns.
         */
        private MatInfo(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private MatInfo(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static MatInfo getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public MatInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Loops over tags until the input ends or parseUnknownField asks to stop. A tag is the
         * field number times 8 plus the wire type, so 10 is field 1 and 18 is field 2, both with
         * wire type 2 (length-delimited). If a field appears twice, the later value overwrites the
         * earlier one.
         */
        private MatInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    // readTag returns 0 once the input is exhausted. That 0 is the normal way out
                    // of the loop.
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 10) {
                            this.bitField0_ |= 1;
                            this.matId_ = input.readBytes();
                        } else if (tag != 18) {
                            // Tags other than 10 and 18 are skipped by parseUnknownField, so
                            // messages with unknown fields still parse. When it returns false, the
                            // loop ends with whatever was read so far.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            this.bitField0_ |= 2;
                            this.matUrl_ = input.readBytes();
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this half-filled message to the exception. Builder.mergeFrom can then
                // take the fields decoded before the error. The throw keyword lets the compiler
                // see that this path ends.
                throw sneakyThrow(e.setUnfinishedMessage(this));
            } catch (IOException e2) {
                // Wraps any other IOException in InvalidProtocolBufferException with the same
                // message text and the partial message. Callers then handle a single exception
                // type.
                throw sneakyThrow(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Runs on success and on every thrown path, so even a partial message attached to
                // an exception has immutable extensions.
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<MatInfo> getParserForType() {
            return PARSER;
        }

        public boolean hasMatId() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * On the first call for raw bytes, this decodes UTF-8 and returns the text. The String is
         * cached only when the bytes are valid UTF-8. Invalid bytes stay raw, so re-serialization
         * writes them back unchanged, and each later call decodes them again.
         */
        public String getMatId() {
            Object ref = this.matId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.matId_ = s;
            }
            return s;
        }

        /**
         * The inverse of getMatId. A cached String is encoded once, and the ByteString replaces it
         * in the field, so writeTo and getSerializedSize do not re-encode on every call.
         */
        public ByteString getMatIdBytes() {
            Object obj = this.matId_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString b = ByteString.copyFromUtf8((String) obj);
            this.matId_ = b;
            return b;
        }

        public boolean hasMatUrl() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getMatUrl() {
            Object ref = this.matUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.matUrl_ = s;
            }
            return s;
        }

        public ByteString getMatUrlBytes() {
            Object obj = this.matUrl_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString b = ByteString.copyFromUtf8((String) obj);
            this.matUrl_ = b;
            return b;
        }

        /**
         * Sets the defaults that getters return for absent fields. The presence bits stay 0, so
         * hasMatId and hasMatUrl remain false.
         */
        private void initFields() {
            this.matId_ = "";
            this.matUrl_ = "";
        }

        @Override
        public final boolean isInitialized() {
            // The message has no required fields, and the only value ever stored is 1, so this
            // returns true on every call. Builder.build therefore never reaches its
            // uninitialized-message exception for this type.
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                return b == 1;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Called for its side effect: it fills memoizedSerializedSize before any bytes are
            // written. The enclosing message also asks for this size when writing the length
            // prefix of this message.
            getSerializedSize();
            // Only fields whose presence bit is set are written. A field holding "" but marked
            // present still produces a tag and a zero length.
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getMatIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getMatUrlBytes());
            }
        }

        @Override
        public int getSerializedSize() {
            // Caching is valid because the field values never change after construction. The
            // String/ByteString swaps in the getters encode the same bytes, so the count stays
            // correct.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                // computeBytesSize counts tag, length prefix and payload. For example, matId "ab"
                // gives 1 + 1 + 2 = 4, and a present 3-byte matUrl adds 1 + 1 + 3 = 5, for 9 in
                // total.
                size2 = 0 + CodedOutputStream.computeBytesSize(1, getMatIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeBytesSize(2, getMatUrlBytes());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        /**
         * Each parseFrom overload only forwards to PARSER. Malformed input surfaces as
         * InvalidProtocolBufferException, and the overloads with a registry pass it through to
         * nested reads.
         */
        public static MatInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MatInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MatInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MatInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MatInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static MatInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a length prefix before the message body, so several messages written back to back
         * on one stream can be read one at a time.
         */
        public static MatInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static MatInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static MatInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static MatInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts an empty builder and merges the prototype's present fields into it. Passing the
         * default instance yields an empty builder, because of the identity check in mergeMatInfo.
         */
        public static Builder newBuilder(MatInfo prototype) {
            return newBuilder().mergeMatInfo(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The unchecked cast is erased, so the same exception object propagates untouched.
            // Callers write "throw sneakyThrow(...)" so the compiler treats the statement as
            // terminating.
            throw (T) thrown;
        }

        /**
         * A mutable accumulator for MatInfo. Its bit 1 and bit 2 mean the same as in the message,
         * because this type has no repeated fields that would need ownership bits.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements MatInfoOrBuilder {
            private int bitField0_;
            private Object matId_ = "";
            private Object matUrl_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                // Resets both values and clears their presence bits. -2 is ~1 and -3 is ~2, so
                // each AND drops exactly one bit.
                super.clear();
                this.matId_ = "";
                this.bitField0_ &= -2;
                this.matUrl_ = "";
                this.bitField0_ &= -3;
                return this;
            }

            @Override
            public Builder clone() {
                // Copies through buildPartial and a merge into a fresh builder, so only present
                // fields carry over. The String and ByteString values are shared, and they are
                // immutable.
                return create().mergeMatInfo(buildPartial());
            }

            @Override
            public MatInfo getDefaultInstanceForType() {
                return MatInfo.getDefaultInstance();
            }

            @Override
            public MatInfo build() {
                // Because isInitialized always returns true for this type, build returns the
                // buildPartial result unchanged.
                MatInfo result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public MatInfo buildPartial() {
                // Values are copied whether or not their bit is set, but only set bits reach the
                // result's bitField0_. A cleared field therefore arrives as "" with hasMatId
                // false. The builder stays usable afterwards, because it shares only immutable
                // value objects.
                MatInfo result = new MatInfo(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.matId_ = this.matId_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.matUrl_ = this.matUrl_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                // Casts without checking, so passing a message of another type raises
                // ClassCastException.
                return mergeMatInfo((MatInfo) other);
            }

            public Builder mergeMatInfo(MatInfo other) {
                // Merging the default instance is a no-op. Otherwise present fields in other
                // overwrite this builder's values, absent ones leave them alone, and the raw field
                // object is copied, so no UTF-8 conversion happens.
                if (other == MatInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasMatId()) {
                    this.bitField0_ |= 1;
                    this.matId_ = other.matId_;
                }
                if (other.hasMatUrl()) {
                    this.bitField0_ |= 2;
                    this.matUrl_ = other.matUrl_;
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * If parsing fails, the finally block still merges the partial message attached to the
             * exception before the exception is rethrown. The builder keeps every field decoded
             * before the error.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                MatInfo parsedMessage = null;
                try {
                    parsedMessage = MatInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MatInfo) e.getUnfinishedMessage();
                    throw sneakyThrow(e);
                } finally {
                    if (parsedMessage != null) {
                        mergeMatInfo(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * An empty hook run by the constructor. This type has no nested builders to create.
             */
            private void maybeForceBuilderInitialization() {
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * An immutable message with field 1, an integer read and written by the single-letter
     * CodedInputStream and CodedOutputStream calls below, and field 2, a repeated string list.
     */
    public static final class TrackInfo extends GeneratedMessageLite implements TrackInfoOrBuilder {
        public static final int TYPE_FIELD_NUMBER = 1;
        public static final int URLS_FIELD_NUMBER = 2;
        public static Parser<TrackInfo> PARSER = new AbstractParser<TrackInfo>() {
            @Override
            public TrackInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new TrackInfo(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private static final TrackInfo defaultInstance = new TrackInfo(true);
        /**
         * Only bit 1 is used here, for type. The repeated urls field has no presence bit; an empty
         * list stands for absence.
         */
        private int bitField0_;
        private int type_;
        /**
         * Holds the URLs as a LazyStringList, which keeps raw ByteString entries and converts them
         * when a String is requested.
         */
        private LazyStringList urls_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        static {
            // Fills type_ and urls_ on the default instance, which the noInit constructor left
            // unset. Without it, getUrlsCount on the default instance would dereference null.
            defaultInstance.initFields();
        }

        private TrackInfo(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private TrackInfo(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static TrackInfo getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public TrackInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Tag 8 is field 1 with wire type 0, and tag 18 is field 2 with wire type 2. The local
         * mutable_bitField0_ bit 2 records whether this parse has replaced the shared EMPTY list
         * with its own list. Each URL is then appended in arrival order, so duplicates are kept.
         */
        private TrackInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 8) {
                            this.bitField0_ |= 1;
                            this.type_ = input.JB();
                        } else if (tag != 18) {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            // The first URL swaps in a fresh list, because appending to the shared
                            // LazyStringArrayList.EMPTY would affect every message using it.
                            if ((mutable_bitField0_ & 2) != 2) {
                                this.urls_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 2;
                            }
                            this.urls_.add(input.readBytes());
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Hands this partial message, with the URLs read so far, to the exception so a
                // Builder merge can keep them.
                throw sneakyThrow(e.setUnfinishedMessage(this));
            } catch (IOException e2) {
                throw sneakyThrow(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Freezes the list only if this parse allocated one. A message with no URLs keeps
                // EMPTY, and the list is wrapped even when parsing failed, because the partial
                // message escapes with the exception.
                if ((mutable_bitField0_ & 2) == 2) {
                    this.urls_ = new UnmodifiableLazyStringList(this.urls_);
                }
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<TrackInfo> getParserForType() {
            return PARSER;
        }

        public boolean hasType() {
            return (this.bitField0_ & 1) == 1;
        }

        public int getType() {
            return this.type_;
        }

        /**
         * Returns the internal list itself, not a copy. After parsing it is the unmodifiable
         * wrapper or EMPTY.
         */
        public List<String> getUrlsList() {
            return this.urls_;
        }

        public int getUrlsCount() {
            return this.urls_.size();
        }

        /**
         * Converts entry index to a String through LazyStringList. An index outside 0 to
         * getUrlsCount()-1 throws IndexOutOfBoundsException, as List.get does.
         */
        public String getUrls(int index) {
            return this.urls_.get(index);
        }

        public ByteString getUrlsBytes(int index) {
            return this.urls_.getByteString(index);
        }

        /**
         * Leaves bitField0_ at 0, so hasType is false and getType returns 0 until a value is read
         * or merged.
         */
        private void initFields() {
            this.type_ = 0;
            this.urls_ = LazyStringArrayList.EMPTY;
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                return b == 1;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Writes type only when bit 1 is set. Then each URL is written with its own tag in
            // list order, and an empty list writes nothing for field 2.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.aC(1, this.type_);
            }
            for (int i = 0; i < this.urls_.size(); i++) {
                output.writeBytes(2, this.urls_.getByteString(i));
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.aD(1, this.type_);
            }
            // dataSize adds up the length prefix and payload of each URL without tags. The tags
            // are added in one step afterwards, since they all cost the same.
            int dataSize = 0;
            for (int i = 0; i < this.urls_.size(); i++) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(this.urls_.getByteString(i));
            }
            // Field 2 with wire type 2 gives tag 18, which fits in one byte, hence one byte per
            // element. For URLs "a" and "bc": (1+1) + (1+2) = 5, plus 2 tag bytes, gives 7, with
            // nothing added for an unset type.
            this.memoizedSerializedSize = (size + dataSize) + (getUrlsList().size() * 1);
            return this.memoizedSerializedSize;
        }

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        /**
         * These overloads all forward to PARSER, like the MatInfo ones. Parse failures come back
         * as InvalidProtocolBufferException.
         */
        public static TrackInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TrackInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TrackInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TrackInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TrackInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static TrackInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static TrackInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static TrackInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static TrackInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static TrackInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Gives a builder holding the prototype's type, if present, and the prototype's URL list,
         * which is adopted by reference rather than copied, through mergeTrackInfo.
         */
        public static Builder newBuilder(TrackInfo prototype) {
            return newBuilder().mergeTrackInfo(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Casts and throws without declaring; the throw at each call site marks the path as
            // ending.
            throw (T) thrown;
        }

        /**
         * In this builder, bit 1 marks type as present. Bit 2 means urls_ is a list this builder
         * created and may mutate. When bit 2 is clear, urls_ may be EMPTY or a list shared with a
         * built message.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements TrackInfoOrBuilder {
            private int bitField0_;
            private int type_;
            /**
             * Starts as the shared EMPTY list. It must pass through ensureUrlsMutable before any
             * add.
             */
            private LazyStringList urls_ = LazyStringArrayList.EMPTY;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.type_ = 0;
                // Drops type presence with ~1 and list ownership with ~2. With bit 2 clear, the
                // EMPTY list just assigned is never written to.
                this.bitField0_ &= -2;
                this.urls_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -3;
                return this;
            }

            @Override
            public Builder clone() {
                // The clone gets the built message's URL list by reference, and that list is
                // frozen first by buildPartial. Later appends to either builder copy before they
                // write.
                return create().mergeTrackInfo(buildPartial());
            }

            @Override
            public TrackInfo getDefaultInstanceForType() {
                return TrackInfo.getDefaultInstance();
            }

            @Override
            public TrackInfo build() {
                TrackInfo result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public TrackInfo buildPartial() {
                // Freezes an owned URL list by wrapping it and clears bit 2, so the result and
                // this builder share one immutable list. A later append goes through
                // ensureUrlsMutable and copies it, so the built message never changes. Only bit 1
                // is carried into the result.
                TrackInfo result = new TrackInfo(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.type_ = this.type_;
                if ((this.bitField0_ & 2) == 2) {
                    this.urls_ = new UnmodifiableLazyStringList(this.urls_);
                    this.bitField0_ &= -3;
                }
                result.urls_ = this.urls_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeTrackInfo((TrackInfo) other);
            }

            /**
             * A present type in other overwrites this builder's type through setType. URLs are
             * appended. If this builder has none, it adopts other's list without copying and marks
             * it as not owned; otherwise it copies and then appends. For example, builder [a]
             * merged with other [b, c] gives [a, b, c].
             */
            public Builder mergeTrackInfo(TrackInfo other) {
                if (other == TrackInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (!other.urls_.isEmpty()) {
                    if (this.urls_.isEmpty()) {
                        this.urls_ = other.urls_;
                        this.bitField0_ &= -3;
                    } else {
                        ensureUrlsMutable();
                        this.urls_.addAll(other.urls_);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                TrackInfo parsedMessage = null;
                try {
                    parsedMessage = TrackInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TrackInfo) e.getUnfinishedMessage();
                    throw sneakyThrow(e);
                } finally {
                    if (parsedMessage != null) {
                        mergeTrackInfo(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Sets bit 1 with no range check, so any int, including 0, counts as present and is
             * written by writeTo.
             */
            public Builder setType(int value) {
                this.bitField0_ |= 1;
                this.type_ = value;
                return this;
            }

            /**
             * Copy-on-write: it copies only when this builder does not already own the list.
             * Repeated merges after the first therefore append in place and do not copy each time.
             */
            private void ensureUrlsMutable() {
                if ((this.bitField0_ & 2) != 2) {
                    this.urls_ = new LazyStringArrayList(this.urls_);
                    this.bitField0_ |= 2;
                }
            }

            private void maybeForceBuilderInitialization() {
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * An immutable message with 25 fields numbered 1 to 25. Twenty are singular: thirteen strings,
     * six integers and one long. Five are repeated: clickUrls, exposeUrls and videoConf as
     * strings, picUrls as MatInfo, and tracking as TrackInfo.
     */
    public static final class VideoAdRt extends GeneratedMessageLite implements VideoAdRtOrBuilder {
        /**
         * These constants match the numbers passed to the writers in writeTo and the tags in the
         * parser, where the tag is the number times 8 plus the wire type. For example, TRACKING 24
         * with wire type 2 appears as case 194.
         */
        public static final int ADID_FIELD_NUMBER = 2;
        public static final int BACKUPIDS_FIELD_NUMBER = 17;
        public static final int BIZTYPE_FIELD_NUMBER = 3;
        public static final int BRANDNAME_FIELD_NUMBER = 4;
        public static final int BTNCOPYWRITER_FIELD_NUMBER = 18;
        public static final int CLICKURLS_FIELD_NUMBER = 5;
        public static final int COPYWRITER_FIELD_NUMBER = 6;
        public static final int DPLURL_FIELD_NUMBER = 7;
        public static final int EXPOSEURLS_FIELD_NUMBER = 21;
        public static final int IMEI_FIELD_NUMBER = 1;
        public static final int ISNOTAD_FIELD_NUMBER = 8;
        public static final int PICURLS_FIELD_NUMBER = 16;
        public static final int PKG_FIELD_NUMBER = 19;
        public static final int POSID_FIELD_NUMBER = 9;
        public static final int SPECCODE_FIELD_NUMBER = 10;
        public static final int STATCODE_FIELD_NUMBER = 20;
        public static final int TARGETURL_FIELD_NUMBER = 11;
        public static final int TRACKING_FIELD_NUMBER = 24;
        public static final int TRANSPARENT_FIELD_NUMBER = 12;
        public static final int TYPECODE_FIELD_NUMBER = 13;
        public static final int UPDATETIME_FIELD_NUMBER = 14;
        public static final int VALIDTIME_FIELD_NUMBER = 15;
        public static final int VIDEOCONF_FIELD_NUMBER = 25;
        public static final int VIDEODURATION_FIELD_NUMBER = 22;
        public static final int VIDEOURL_FIELD_NUMBER = 23;
        /**
         * Used both by the static parse methods and by VideoAdList, whose parser reads each
         * element of its list through this PARSER.
         */
        public static Parser<VideoAdRt> PARSER = new AbstractParser<VideoAdRt>() {
            @Override
            public VideoAdRt parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new VideoAdRt(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private static final VideoAdRt defaultInstance = new VideoAdRt(true);
        private Object adId_;
        /**
         * Presence bits for the 20 singular fields, given in field-number order with the repeated
         * fields skipped: imei is 1, adId 2, bizType 4, brandName 8, copyWriter 16, and so on up
         * to videoUrl at 524288. The Builder's layout differs.
         */
        private int bitField0_;
        private int bizType_;
        private Object brandName_;
        private Object btnCopywriter_;
        private Object backUpIds_;
        /**
         * The repeated string fields have no presence bits. They start as
         * LazyStringArrayList.EMPTY and are replaced only when the parse meets at least one
         * element.
         */
        private LazyStringList clickUrls_;
        private Object copyWriter_;
        private Object dplUrl_;
        private LazyStringList exposeUrls_;
        private Object imei_;
        private int isNotAd_;
        /**
         * picUrls_ and tracking_ hold parsed child messages. They are Collections.emptyList() by
         * default and an unmodifiable list after a parse that found elements.
         */
        private List<MatInfo> picUrls_;
        private Object pkg_;
        private Object posId_;
        private int specCode_;
        private Object statCode_;
        private Object targetUrl_;
        private List<TrackInfo> tracking_;
        private Object transparent_;
        private int typeCode_;
        private long updateTime_;
        private int validTime_;
        private LazyStringList videoConf_;
        private int videoDuration_;
        private Object videoUrl_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        static {
            // Without this, every accessor on the default instance would see null fields, because
            // the noInit constructor skips initFields.
            defaultInstance.initFields();
        }

        private VideoAdRt(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private VideoAdRt(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static VideoAdRt getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public VideoAdRt getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Dispatches on each tag until tag 0 or an unknown-field stop. For example, 130 is field
         * 16 with wire type 2 (16*8+2), and 176 is field 22 with wire type 0 (22*8+0). Tags above
         * 127 take two bytes on the wire, but readTag returns the whole value. Singular fields
         * keep the last occurrence, and repeated ones append.
         */
        private VideoAdRt(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            // Local bits record which repeated lists this parse allocated, using 16, 32768,
            // 1048576, 8388608 and 16777216. They live apart from this.bitField0_, so 32768 here
            // does not clash with the btnCopywriter presence bit of the same value.
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.bitField0_ |= 1;
                            this.imei_ = input.readBytes();
                            break;
                        case 18:
                            this.bitField0_ |= 2;
                            this.adId_ = input.readBytes();
                            break;
                        case 24:
                            this.bitField0_ |= 4;
                            this.bizType_ = input.JB();
                            break;
                        case 34:
                            this.bitField0_ |= 8;
                            this.brandName_ = input.readBytes();
                            break;
                        // Each clickUrls element arrives as its own field-5 entry. The first one
                        // replaces the shared EMPTY list, and later ones append in order.
                        case 42:
                            if ((mutable_bitField0_ & 16) != 16) {
                                this.clickUrls_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 16;
                            }
                            this.clickUrls_.add(input.readBytes());
                            break;
                        case 50:
                            this.bitField0_ |= 16;
                            this.copyWriter_ = input.readBytes();
                            break;
                        case 58:
                            this.bitField0_ |= 32;
                            this.dplUrl_ = input.readBytes();
                            break;
                        case 64:
                            this.bitField0_ |= 64;
                            this.isNotAd_ = input.JB();
                            break;
                        case 74:
                            this.bitField0_ |= 128;
                            this.posId_ = input.readBytes();
                            break;
                        case 80:
                            this.bitField0_ |= 256;
                            this.specCode_ = input.JB();
                            break;
                        case 90:
                            this.bitField0_ |= 512;
                            this.targetUrl_ = input.readBytes();
                            break;
                        case 98:
                            this.bitField0_ |= 1024;
                            this.transparent_ = input.readBytes();
                            break;
                        case 104:
                            this.bitField0_ |= 2048;
                            this.typeCode_ = input.JB();
                            break;
                        case 112:
                            this.bitField0_ |= 4096;
                            this.updateTime_ = input.JA();
                            break;
                        case 120:
                            this.bitField0_ |= 8192;
                            this.validTime_ = input.JB();
                            break;
                        case 130:
                            if ((mutable_bitField0_ & 32768) != 32768) {
                                this.picUrls_ = new ArrayList<>();
                                mutable_bitField0_ |= 32768;
                            }
                            // readMessage limits MatInfo.PARSER to the element's length prefix and
                            // returns the child message. A malformed child throws here, and the
                            // outer catch attaches this partial VideoAdRt.
                            this.picUrls_.add(input.readMessage(MatInfo.PARSER, extensionRegistry));
                            break;
                        case 138:
                            this.bitField0_ |= 16384;
                            this.backUpIds_ = input.readBytes();
                            break;
                        case 146:
                            this.bitField0_ |= 32768;
                            this.btnCopywriter_ = input.readBytes();
                            break;
                        case 154:
                            this.bitField0_ |= 65536;
                            this.pkg_ = input.readBytes();
                            break;
                        case 162:
                            this.bitField0_ |= 131072;
                            this.statCode_ = input.readBytes();
                            break;
                        case 170:
                            if ((1048576 & mutable_bitField0_) != 1048576) {
                                this.exposeUrls_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 1048576;
                            }
                            this.exposeUrls_.add(input.readBytes());
                            break;
                        case 176:
                            this.bitField0_ |= 262144;
                            this.videoDuration_ = input.JB();
                            break;
                        case 186:
                            this.bitField0_ |= 524288;
                            this.videoUrl_ = input.readBytes();
                            break;
                        case 194:
                            if ((8388608 & mutable_bitField0_) != 8388608) {
                                this.tracking_ = new ArrayList<>();
                                mutable_bitField0_ |= 8388608;
                            }
                            // Each tracking entry is a length-delimited TrackInfo parsed the same
                            // way as picUrls, through TrackInfo.PARSER.
                            this.tracking_.add(input.readMessage(TrackInfo.PARSER, extensionRegistry));
                            break;
                        case 202:
                            if ((16777216 & mutable_bitField0_) != 16777216) {
                                this.videoConf_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 16777216;
                            }
                            this.videoConf_.add(input.readBytes());
                            break;
                        default:
                            // Unknown tags are skipped so that messages with extra fields still
                            // parse. A false return ends the loop, with the fields read so far
                            // kept.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                                break;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Both catch blocks attach the partially built record, so Builder.mergeFrom can
                // recover the fields read before the error.
                throw sneakyThrow(e.setUnfinishedMessage(this));
            } catch (IOException e2) {
                throw sneakyThrow(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Each list this parse allocated is frozen, even on a failed parse, because the
                // partial message escapes with the exception. The message lists use
                // Collections.unmodifiableList, and the string lists use
                // UnmodifiableLazyStringList.
                if ((mutable_bitField0_ & 16) == 16) {
                    this.clickUrls_ = new UnmodifiableLazyStringList(this.clickUrls_);
                }
                if ((mutable_bitField0_ & 32768) == 32768) {
                    this.picUrls_ = Collections.unmodifiableList(this.picUrls_);
                }
                if ((1048576 & mutable_bitField0_) == 1048576) {
                    this.exposeUrls_ = new UnmodifiableLazyStringList(this.exposeUrls_);
                }
                if ((8388608 & mutable_bitField0_) == 8388608) {
                    this.tracking_ = Collections.unmodifiableList(this.tracking_);
                }
                if ((16777216 & mutable_bitField0_) == 16777216) {
                    this.videoConf_ = new UnmodifiableLazyStringList(this.videoConf_);
                }
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<VideoAdRt> getParserForType() {
            return PARSER;
        }

        public boolean hasImei() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Decodes the stored bytes once. The String is cached only for valid UTF-8, so invalid
         * bytes survive a round trip unchanged. The twelve other singular string getters below
         * follow the same pattern on their own fields.
         */
        public String getImei() {
            Object ref = this.imei_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.imei_ = s;
            }
            return s;
        }

        /**
         * Encodes a cached String to UTF-8 once and keeps the ByteString, which the writeTo and
         * getSerializedSize calls for field 1 then reuse. The same swap applies to every other
         * *Bytes getter for a singular string.
         */
        public ByteString getImeiBytes() {
            Object obj = this.imei_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString b = ByteString.copyFromUtf8((String) obj);
            this.imei_ = b;
            return b;
        }

        public boolean hasAdId() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getAdId() {
            Object ref = this.adId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.adId_ = s;
            }
            return s;
        }

        public ByteString getAdIdBytes() {
            Object obj = this.adId_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString b = ByteString.copyFromUtf8((String) obj);
            this.adId_ = b;
            return b;
        }

        public boolean hasBizType() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Returns 0 when the field was absent, because initFields sets that default. Use
         * hasBizType to tell absence apart from an explicit 0.
         */
        public int getBizType() {
            return this.bizType_;
        }

        public boolean hasBrandName() {
            return (this.bitField0_ & 8) == 8;
        }

        public String getBrandName() {
            Object ref = this.brandName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.brandName_ = s;
            }
            return s;
        }

        public ByteString getBrandNameBytes() {
            Object obj = this.brandName_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString b = ByteString.copyFromUtf8((String) obj);
            this.brandName_ = b;
            return b;
        }

        /**
         * Returns the internal list, either EMPTY or the wrapper made at the end of parsing, so
         * callers cannot add to it.
         */
        public List<String> getClickUrlsList() {
            return this.clickUrls_;
        }

        public int getClickUrlsCount() {
            return this.clickUrls_.size();
        }

        /**
         * Converts one entry lazily. An index at or past getClickUrlsCount() throws
         * IndexOutOfBoundsException.
         */
        public String getClickUrls(int index) {
            return this.clickUrls_.get(index);
        }

        public ByteString getClickUrlsBytes(int index) {
            return this.clickUrls_.getByteString(index);
        }

        public boolean hasCopyWriter() {
            return (this.bitField0_ & 16) == 16;
        }

        public String getCopyWriter() {
            Object ref = this.copyWriter_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.copyWriter_ = s;
            }
            return s;
        }

        public ByteString getCopyWriterBytes() {
            Object obj = this.copyWriter_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString b = ByteString.copyFromUtf8((String) obj);
            this.copyWriter_ = b;
            return b;
        }

        public boolean hasDplUrl() {
            return (this.bitField0_ & 32) == 32;
        }

        public String getDplUrl() {
            Object ref = this.dplUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.dplUrl_ = s;
            }
            return s;
        }

        public ByteString getDplUrlBytes() {
            Object obj = this.dplUrl_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString b = ByteString.copyFromUtf8((String) obj);
            this.dplUrl_ = b;
            return b;
        }

        public boolean hasIsNotAd() {
            return (this.bitField0_ & 64) == 64;
        }

        public int getIsNotAd() {
            return this.isNotAd_;
        }

        public boolean hasPosId() {
            return (this.bitField0_ & 128) == 128;
        }

        public String getPosId() {
            Object ref = this.posId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.posId_ = s;
            }
            return s;
        }

        public ByteString getPosIdBytes() {
            Object obj = this.posId_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString b = ByteString.copyFromUtf8((String) obj);
            this.posId_ = b;
            return b;
        }

        public boolean hasSpecCode() {
            return (this.bitField0_ & 256) == 256;
        }

        public int getSpecCode() {
            return this.specCode_;
        }

        public boolean hasTargetUrl() {
            return (this.bitField0_ & 512) == 512;
        }

        public String getTargetUrl() {
            Object ref = this.targetUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.targetUrl_ = s;
            }
            return s;
        }

        public ByteString getTargetUrlBytes() {
            Object obj = this.targetUrl_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString b = ByteString.copyFromUtf8((String) obj);
            this.targetUrl_ = b;
            return b;
        }

        public boolean hasTransparent() {
            return (this.bitField0_ & 1024) == 1024;
        }

        public String getTransparent() {
            Object ref = this.transparent_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.transparent_ = s;
            }
            return s;
        }

        public ByteString getTransparentBytes() {
            Object obj = this.transparent_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString b = ByteString.copyFromUtf8((String) obj);
            this.transparent_ = b;
            return b;
        }

        public boolean hasTypeCode() {
            return (this.bitField0_ & 2048) == 2048;
        }

        public int getTypeCode() {
            return this.typeCode_;
        }

        public boolean hasUpdateTime() {
            return (this.bitField0_ & 4096) == 4096;
        }

        /**
         * Gives 0 when bit 4096 is clear. The value was read by input.JA() during parsing.
         */
        public long getUpdateTime() {
            return this.updateTime_;
        }

        public boolean hasValidTime() {
            return (this.bitField0_ & 8192) == 8192;
        }

        public int getValidTime() {
            return this.validTime_;
        }

        /**
         * Returns the same list object as getPicUrlsOrBuilderList, just typed as concrete MatInfo.
         */
        public List<MatInfo> getPicUrlsList() {
            return this.picUrls_;
        }

        public List<? extends MatInfoOrBuilder> getPicUrlsOrBuilderList() {
            return this.picUrls_;
        }

        public int getPicUrlsCount() {
            return this.picUrls_.size();
        }

        public MatInfo getPicUrls(int index) {
            return this.picUrls_.get(index);
        }

        /**
         * Returns the MatInfo element itself, typed as its OrBuilder interface; there are no
         * nested builders in this code.
         */
        public MatInfoOrBuilder getPicUrlsOrBuilder(int index) {
            return this.picUrls_.get(index);
        }

        public boolean hasBackUpIds() {
            return (this.bitField0_ & 16384) == 16384;
        }

        public String getBackUpIds() {
            Object ref = this.backUpIds_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.backUpIds_ = s;
            }
            return s;
        }

        public ByteString getBackUpIdsBytes() {
            Object obj = this.backUpIds_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString b = ByteString.copyFromUtf8((String) obj);
            this.backUpIds_ = b;
            return b;
        }

        public boolean hasBtnCopywriter() {
            return (this.bitField0_ & 32768) == 32768;
        }

        public String getBtnCopywriter() {
            Object ref = this.btnCopywriter_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.btnCopywriter_ = s;
            }
            return s;
        }

        public ByteString getBtnCopywriterBytes() {
            Object obj = this.btnCopywriter_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString b = ByteString.copyFromUtf8((String) obj);
            this.btnCopywriter_ = b;
            return b;
        }

        public boolean hasPkg() {
            return (this.bitField0_ & 65536) == 65536;
        }

        public String getPkg() {
            Object ref = this.pkg_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.pkg_ = s;
            }
            return s;
        }

        public ByteString getPkgBytes() {
            Object obj = this.pkg_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString b = ByteString.copyFromUtf8((String) obj);
            this.pkg_ = b;
            return b;
        }

        public boolean hasStatCode() {
            return (this.bitField0_ & 131072) == 131072;
        }

        public String getStatCode() {
            Object ref = this.statCode_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.statCode_ = s;
            }
            return s;
        }

        public ByteString getStatCodeBytes() {
            Object obj = this.statCode_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString b = ByteString.copyFromUtf8((String) obj);
            this.statCode_ = b;
            return b;
        }

        /**
         * Backed by field 21. As with the other repeated strings, the list is read-only, and its
         * order is the order in which elements appeared on the wire.
         */
        public List<String> getExposeUrlsList() {
            return this.exposeUrls_;
        }

        public int getExposeUrlsCount() {
            return this.exposeUrls_.size();
        }

        public String getExposeUrls(int index) {
            return this.exposeUrls_.get(index);
        }

        public ByteString getExposeUrlsBytes(int index) {
            return this.exposeUrls_.getByteString(index);
        }

        public boolean hasVideoDuration() {
            return (this.bitField0_ & 262144) == 262144;
        }

        public int getVideoDuration() {
            return this.videoDuration_;
        }

        public boolean hasVideoUrl() {
            return (this.bitField0_ & 524288) == 524288;
        }

        public String getVideoUrl() {
            Object ref = this.videoUrl_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.videoUrl_ = s;
            }
            return s;
        }

        public ByteString getVideoUrlBytes() {
            Object obj = this.videoUrl_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString b = ByteString.copyFromUtf8((String) obj);
            this.videoUrl_ = b;
            return b;
        }

        /**
         * Returns the parsed TrackInfo children in wire order. Each child's own urls list is
         * likewise frozen by its constructor.
         */
        public List<TrackInfo> getTrackingList() {
            return this.tracking_;
        }

        public List<? extends TrackInfoOrBuilder> getTrackingOrBuilderList() {
            return this.tracking_;
        }

        public int getTrackingCount() {
            return this.tracking_.size();
        }

        public TrackInfo getTracking(int index) {
            return this.tracking_.get(index);
        }

        public TrackInfoOrBuilder getTrackingOrBuilder(int index) {
            return this.tracking_.get(index);
        }

        /**
         * videoConf is the last field written by writeTo, so its elements end the encoded record.
         */
        public List<String> getVideoConfList() {
            return this.videoConf_;
        }

        public int getVideoConfCount() {
            return this.videoConf_.size();
        }

        public String getVideoConf(int index) {
            return this.videoConf_.get(index);
        }

        public ByteString getVideoConfBytes(int index) {
            return this.videoConf_.getByteString(index);
        }

        /**
         * Singular fields default to "" or 0 with no presence bits, and the lists start empty.
         * These defaults are what the getters return on the default instance and for any field a
         * parse did not see.
         */
        private void initFields() {
            this.imei_ = "";
            this.adId_ = "";
            this.bizType_ = 0;
            this.brandName_ = "";
            this.clickUrls_ = LazyStringArrayList.EMPTY;
            this.copyWriter_ = "";
            this.dplUrl_ = "";
            this.isNotAd_ = 0;
            this.posId_ = "";
            this.specCode_ = 0;
            this.targetUrl_ = "";
            this.transparent_ = "";
            this.typeCode_ = 0;
            this.updateTime_ = 0;
            this.validTime_ = 0;
            this.picUrls_ = Collections.emptyList();
            this.backUpIds_ = "";
            this.btnCopywriter_ = "";
            this.pkg_ = "";
            this.statCode_ = "";
            this.exposeUrls_ = LazyStringArrayList.EMPTY;
            this.videoDuration_ = 0;
            this.videoUrl_ = "";
            this.tracking_ = Collections.emptyList();
            this.videoConf_ = LazyStringArrayList.EMPTY;
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                return b == 1;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Memoizes this record's size, and through computeMessageSize the sizes of its picUrls
            // and tracking children, before anything is written. Fields are then emitted in
            // field-number order, with repeated fields written at their own number.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getImeiBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getAdIdBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.aC(3, this.bizType_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getBrandNameBytes());
            }
            // clickUrls goes out as one tagged entry per element, in list order, without checking
            // a presence bit. An empty list adds nothing.
            for (int i = 0; i < this.clickUrls_.size(); i++) {
                output.writeBytes(5, this.clickUrls_.getByteString(i));
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeBytes(6, getCopyWriterBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeBytes(7, getDplUrlBytes());
            }
            if ((this.bitField0_ & 64) == 64) {
                output.aC(8, this.isNotAd_);
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeBytes(9, getPosIdBytes());
            }
            if ((this.bitField0_ & 256) == 256) {
                output.aC(10, this.specCode_);
            }
            if ((this.bitField0_ & 512) == 512) {
                output.writeBytes(11, getTargetUrlBytes());
            }
            if ((this.bitField0_ & 1024) == 1024) {
                output.writeBytes(12, getTransparentBytes());
            }
            if ((this.bitField0_ & 2048) == 2048) {
                output.aC(13, this.typeCode_);
            }
            if ((this.bitField0_ & 4096) == 4096) {
                output.h(14, this.updateTime_);
            }
            if ((this.bitField0_ & 8192) == 8192) {
                output.aC(15, this.validTime_);
            }
            // For each MatInfo, writeMessage writes tag 130, the child's memoized size as a length
            // prefix, and then the child's bytes.
            for (int i2 = 0; i2 < this.picUrls_.size(); i2++) {
                output.writeMessage(16, this.picUrls_.get(i2));
            }
            if ((this.bitField0_ & 16384) == 16384) {
                output.writeBytes(17, getBackUpIdsBytes());
            }
            if ((this.bitField0_ & 32768) == 32768) {
                output.writeBytes(18, getBtnCopywriterBytes());
            }
            if ((this.bitField0_ & 65536) == 65536) {
                output.writeBytes(19, getPkgBytes());
            }
            if ((this.bitField0_ & 131072) == 131072) {
                output.writeBytes(20, getStatCodeBytes());
            }
            for (int i3 = 0; i3 < this.exposeUrls_.size(); i3++) {
                output.writeBytes(21, this.exposeUrls_.getByteString(i3));
            }
            if ((this.bitField0_ & 262144) == 262144) {
                output.aC(22, this.videoDuration_);
            }
            if ((this.bitField0_ & 524288) == 524288) {
                output.writeBytes(23, getVideoUrlBytes());
            }
            for (int i4 = 0; i4 < this.tracking_.size(); i4++) {
                output.writeMessage(24, this.tracking_.get(i4));
            }
            // Like clickUrls and exposeUrls, each videoConf string gets its own field-25 tag.
            for (int i5 = 0; i5 < this.videoConf_.size(); i5++) {
                output.writeBytes(25, this.videoConf_.getByteString(i5));
            }
        }

        @Override
        public int getSerializedSize() {
            // Returns the cached size once it has been computed. The message does not change after
            // construction, so the cache stays correct.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // computeBytesSize counts tag, length prefix and payload. For example, a 15-byte
                // imei costs 1 + 1 + 15 = 17 bytes.
                size = 0 + CodedOutputStream.computeBytesSize(1, getImeiBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getAdIdBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.aD(3, this.bizType_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(4, getBrandNameBytes());
            }
            // Collects length prefix plus payload for each clickUrls entry. The tags are added as
            // a count, not per element.
            int dataSize = 0;
            for (int i = 0; i < this.clickUrls_.size(); i++) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(this.clickUrls_.getByteString(i));
            }
            // Field 5 with wire type 2 is tag 42, one byte, so each element adds one tag byte. Two
            // URLs of 20 bytes each give (1+20)*2 + 2 = 44.
            size = (size + dataSize) + (getClickUrlsList().size() * 1);
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeBytesSize(6, getCopyWriterBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeBytesSize(7, getDplUrlBytes());
            }
            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.aD(8, this.isNotAd_);
            }
            if ((this.bitField0_ & 128) == 128) {
                size += CodedOutputStream.computeBytesSize(9, getPosIdBytes());
            }
            if ((this.bitField0_ & 256) == 256) {
                size += CodedOutputStream.aD(10, this.specCode_);
            }
            if ((this.bitField0_ & 512) == 512) {
                size += CodedOutputStream.computeBytesSize(11, getTargetUrlBytes());
            }
            if ((this.bitField0_ & 1024) == 1024) {
                size += CodedOutputStream.computeBytesSize(12, getTransparentBytes());
            }
            if ((this.bitField0_ & 2048) == 2048) {
                size += CodedOutputStream.aD(13, this.typeCode_);
            }
            if ((this.bitField0_ & 4096) == 4096) {
                size += CodedOutputStream.i(14, this.updateTime_);
            }
            if ((this.bitField0_ & 8192) == 8192) {
                size += CodedOutputStream.aD(15, this.validTime_);
            }
            for (int i2 = 0; i2 < this.picUrls_.size(); i2++) {
                // computeMessageSize adds tag, length prefix and the child's getSerializedSize.
                // This memoizes the size inside each MatInfo, which writeTo later reuses.
                size += CodedOutputStream.computeMessageSize(16, this.picUrls_.get(i2));
            }
            if ((this.bitField0_ & 16384) == 16384) {
                size += CodedOutputStream.computeBytesSize(17, getBackUpIdsBytes());
            }
            if ((this.bitField0_ & 32768) == 32768) {
                size += CodedOutputStream.computeBytesSize(18, getBtnCopywriterBytes());
            }
            if ((this.bitField0_ & 65536) == 65536) {
                size += CodedOutputStream.computeBytesSize(19, getPkgBytes());
            }
            if ((this.bitField0_ & 131072) == 131072) {
                size += CodedOutputStream.computeBytesSize(20, getStatCodeBytes());
            }
            // Reusing dataSize is only correct because it is reset to 0 here. Otherwise the
            // clickUrls bytes would be counted twice.
            dataSize = 0;
            for (int i3 = 0; i3 < this.exposeUrls_.size(); i3++) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(this.exposeUrls_.getByteString(i3));
            }
            // Field 21 with wire type 2 is tag 170, which is above 127 and so takes two bytes per
            // element. Three 10-byte URLs give (1+10)*3 + 3*2 = 39.
            size = (size + dataSize) + (getExposeUrlsList().size() * 2);
            if ((this.bitField0_ & 262144) == 262144) {
                size += CodedOutputStream.aD(22, this.videoDuration_);
            }
            if ((this.bitField0_ & 524288) == 524288) {
                size += CodedOutputStream.computeBytesSize(23, getVideoUrlBytes());
            }
            // Each TrackInfo is sized like the picUrls children, and that memoizes the child's
            // size for the later writeMessage with tag 194.
            for (int i4 = 0; i4 < this.tracking_.size(); i4++) {
                size += CodedOutputStream.computeMessageSize(24, this.tracking_.get(i4));
            }
            dataSize = 0;
            for (int i5 = 0; i5 < this.videoConf_.size(); i5++) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(this.videoConf_.getByteString(i5));
            }
            // Tag 202 for field 25 also needs two bytes. The total is stored before returning, so
            // writeTo's leading call and any parent's size query hit the cache.
            this.memoizedSerializedSize = (size + dataSize) + (getVideoConfList().size() * 2);
            return this.memoizedSerializedSize;
        }

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        /**
         * Like the other message types, every overload below forwards to PARSER and reports bad
         * input as InvalidProtocolBufferException.
         */
        public static VideoAdRt parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static VideoAdRt parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static VideoAdRt parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static VideoAdRt parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static VideoAdRt parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static VideoAdRt parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static VideoAdRt parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static VideoAdRt parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static VideoAdRt parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static VideoAdRt parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * The new builder adopts the prototype's lists by reference without ownership bits, so its
         * first append to any list copies that list first.
         */
        public static Builder newBuilder(VideoAdRt prototype) {
            return newBuilder().mergeVideoAdRt(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * This builder's bitField0_ mixes presence bits with ownership bits for the five repeated
         * lists (16, 32768, 1048576, 8388608 and 16777216). Every later singular bit therefore
         * sits higher than in the message: copyWriter is 32 here but 16 in VideoAdRt.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements VideoAdRtOrBuilder {
            private Object adId_ = "";
            private int bitField0_;
            private int bizType_;
            private Object brandName_ = "";
            private Object btnCopywriter_ = "";
            private Object backUpIds_ = "";
            private LazyStringList clickUrls_ = LazyStringArrayList.EMPTY;
            private Object copyWriter_ = "";
            private Object dplUrl_ = "";
            private LazyStringList exposeUrls_ = LazyStringArrayList.EMPTY;
            private Object imei_ = "";
            private int isNotAd_;
            private List<MatInfo> picUrls_ = Collections.emptyList();
            private Object pkg_ = "";
            private Object posId_ = "";
            private int specCode_;
            private Object statCode_ = "";
            private Object targetUrl_ = "";
            private List<TrackInfo> tracking_ = Collections.emptyList();
            private Object transparent_ = "";
            private int typeCode_;
            private long updateTime_;
            private int validTime_;
            private LazyStringList videoConf_ = LazyStringArrayList.EMPTY;
            private int videoDuration_;
            private Object videoUrl_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                // Each value is reset with its bit dropped, using AND with the complement, e.g.
                // -17 = ~16 and -16777217 = ~16777216. Clearing an ownership bit alongside a list
                // reset means the shared empty list is never written to.
                super.clear();
                this.imei_ = "";
                this.bitField0_ &= -2;
                this.adId_ = "";
                this.bitField0_ &= -3;
                this.bizType_ = 0;
                this.bitField0_ &= -5;
                this.brandName_ = "";
                this.bitField0_ &= -9;
                this.clickUrls_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -17;
                this.copyWriter_ = "";
                this.bitField0_ &= -33;
                this.dplUrl_ = "";
                this.bitField0_ &= -65;
                this.isNotAd_ = 0;
                this.bitField0_ &= -129;
                this.posId_ = "";
                this.bitField0_ &= -257;
                this.specCode_ = 0;
                this.bitField0_ &= -513;
                this.targetUrl_ = "";
                this.bitField0_ &= -1025;
                this.transparent_ = "";
                this.bitField0_ &= -2049;
                this.typeCode_ = 0;
                this.bitField0_ &= -4097;
                this.updateTime_ = 0;
                this.bitField0_ &= -8193;
                this.validTime_ = 0;
                this.bitField0_ &= -16385;
                this.picUrls_ = Collections.emptyList();
                this.bitField0_ &= -32769;
                this.backUpIds_ = "";
                this.bitField0_ &= -65537;
                this.btnCopywriter_ = "";
                this.bitField0_ &= -131073;
                this.pkg_ = "";
                this.bitField0_ &= -262145;
                this.statCode_ = "";
                this.bitField0_ &= -524289;
                this.exposeUrls_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -1048577;
                this.videoDuration_ = 0;
                this.bitField0_ &= -2097153;
                this.videoUrl_ = "";
                this.bitField0_ &= -4194305;
                this.tracking_ = Collections.emptyList();
                this.bitField0_ &= -8388609;
                this.videoConf_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -16777217;
                return this;
            }

            @Override
            public Builder clone() {
                // Builds a snapshot and merges it into a fresh builder. Lists are frozen by
                // buildPartial and then shared, so either builder copies before appending.
                return create().mergeVideoAdRt(buildPartial());
            }

            @Override
            public VideoAdRt getDefaultInstanceForType() {
                return VideoAdRt.getDefaultInstance();
            }

            @Override
            public VideoAdRt build() {
                // Because isInitialized always returns true here, this returns buildPartial's
                // result without throwing.
                VideoAdRt result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public VideoAdRt buildPartial() {
                // Translates builder bits into the message layout, field by field. For example,
                // builder bit 32 (copyWriter) becomes message bit 16, and builder bit 4194304
                // (videoUrl) becomes 524288. Values are copied whether or not their bit is set, so
                // a cleared field arrives as its default with has* false.
                VideoAdRt result = new VideoAdRt(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.imei_ = this.imei_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.adId_ = this.adId_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.bizType_ = this.bizType_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.brandName_ = this.brandName_;
                // An owned clickUrls list is wrapped as unmodifiable and its ownership bit
                // cleared. The built message and this builder then share a list neither can
                // change, and a later append copies it first.
                if ((this.bitField0_ & 16) == 16) {
                    this.clickUrls_ = new UnmodifiableLazyStringList(this.clickUrls_);
                    this.bitField0_ &= -17;
                }
                result.clickUrls_ = this.clickUrls_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 16;
                }
                result.copyWriter_ = this.copyWriter_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 32;
                }
                result.dplUrl_ = this.dplUrl_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 64;
                }
                result.isNotAd_ = this.isNotAd_;
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 128;
                }
                result.posId_ = this.posId_;
                if ((from_bitField0_ & 512) == 512) {
                    to_bitField0_ |= 256;
                }
                result.specCode_ = this.specCode_;
                if ((from_bitField0_ & 1024) == 1024) {
                    to_bitField0_ |= 512;
                }
                result.targetUrl_ = this.targetUrl_;
                if ((from_bitField0_ & 2048) == 2048) {
                    to_bitField0_ |= 1024;
                }
                result.transparent_ = this.transparent_;
                if ((from_bitField0_ & 4096) == 4096) {
                    to_bitField0_ |= 2048;
                }
                result.typeCode_ = this.typeCode_;
                if ((from_bitField0_ & 8192) == 8192) {
                    to_bitField0_ |= 4096;
                }
                result.updateTime_ = this.updateTime_;
                if ((from_bitField0_ & 16384) == 16384) {
                    to_bitField0_ |= 8192;
                }
                result.validTime_ = this.validTime_;
                // The same freeze-and-share step for the MatInfo list. Its elements are immutable
                // messages, so sharing them is enough.
                if ((this.bitField0_ & 32768) == 32768) {
                    this.picUrls_ = Collections.unmodifiableList(this.picUrls_);
                    this.bitField0_ &= -32769;
                }
                result.picUrls_ = this.picUrls_;
                if ((from_bitField0_ & 65536) == 65536) {
                    to_bitField0_ |= 16384;
                }
                result.backUpIds_ = this.backUpIds_;
                if ((from_bitField0_ & 131072) == 131072) {
                    to_bitField0_ |= 32768;
                }
                result.btnCopywriter_ = this.btnCopywriter_;
                if ((from_bitField0_ & 262144) == 262144) {
                    to_bitField0_ |= 65536;
                }
                result.pkg_ = this.pkg_;
                if ((from_bitField0_ & 524288) == 524288) {
                    to_bitField0_ |= 131072;
                }
                result.statCode_ = this.statCode_;
                if ((this.bitField0_ & 1048576) == 1048576) {
                    this.exposeUrls_ = new UnmodifiableLazyStringList(this.exposeUrls_);
                    this.bitField0_ &= -1048577;
                }
                result.exposeUrls_ = this.exposeUrls_;
                if ((from_bitField0_ & 2097152) == 2097152) {
                    to_bitField0_ |= 262144;
                }
                result.videoDuration_ = this.videoDuration_;
                if ((from_bitField0_ & 4194304) == 4194304) {
                    to_bitField0_ |= 524288;
                }
                result.videoUrl_ = this.videoUrl_;
                if ((this.bitField0_ & 8388608) == 8388608) {
                    this.tracking_ = Collections.unmodifiableList(this.tracking_);
                    this.bitField0_ &= -8388609;
                }
                result.tracking_ = this.tracking_;
                if ((this.bitField0_ & 16777216) == 16777216) {
                    this.videoConf_ = new UnmodifiableLazyStringList(this.videoConf_);
                    this.bitField0_ &= -16777217;
                }
                result.videoConf_ = this.videoConf_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeVideoAdRt((VideoAdRt) other);
            }

            /**
             * Merging the default instance does nothing. Present singular fields in other
             * overwrite this builder's, taking the raw field object with no conversion. Repeated
             * lists are appended: other's list is adopted when this one is empty, otherwise this
             * builder copies its own list and appends.
             */
            public Builder mergeVideoAdRt(VideoAdRt other) {
                if (other == VideoAdRt.getDefaultInstance()) {
                    return this;
                }
                if (other.hasImei()) {
                    this.bitField0_ |= 1;
                    this.imei_ = other.imei_;
                }
                if (other.hasAdId()) {
                    this.bitField0_ |= 2;
                    this.adId_ = other.adId_;
                }
                if (other.hasBizType()) {
                    setBizType(other.getBizType());
                }
                if (other.hasBrandName()) {
                    this.bitField0_ |= 8;
                    this.brandName_ = other.brandName_;
                }
                // Example: if this builder holds no click URLs and other holds [u1, u2], it adopts
                // other's list directly with bit 16 cleared. A later merge of [u3] then copies the
                // list into an owned one and appends, giving [u1, u2, u3].
                if (!other.clickUrls_.isEmpty()) {
                    if (this.clickUrls_.isEmpty()) {
                        this.clickUrls_ = other.clickUrls_;
                        this.bitField0_ &= -17;
                    } else {
                        ensureClickUrlsMutable();
                        this.clickUrls_.addAll(other.clickUrls_);
                    }
                }
                if (other.hasCopyWriter()) {
                    this.bitField0_ |= 32;
                    this.copyWriter_ = other.copyWriter_;
                }
                if (other.hasDplUrl()) {
                    this.bitField0_ |= 64;
                    this.dplUrl_ = other.dplUrl_;
                }
                // The setters called here set builder-layout bits: setIsNotAd sets 128, while the
                // same field is bit 64 in the message, so the two layouts must not be mixed up
                // when editing.
                if (other.hasIsNotAd()) {
                    setIsNotAd(other.getIsNotAd());
                }
                if (other.hasPosId()) {
                    this.bitField0_ |= 256;
                    this.posId_ = other.posId_;
                }
                if (other.hasSpecCode()) {
                    setSpecCode(other.getSpecCode());
                }
                if (other.hasTargetUrl()) {
                    this.bitField0_ |= 1024;
                    this.targetUrl_ = other.targetUrl_;
                }
                if (other.hasTransparent()) {
                    this.bitField0_ |= 2048;
                    this.transparent_ = other.transparent_;
                }
                if (other.hasTypeCode()) {
                    setTypeCode(other.getTypeCode());
                }
                if (other.hasUpdateTime()) {
                    setUpdateTime(other.getUpdateTime());
                }
                if (other.hasValidTime()) {
                    setValidTime(other.getValidTime());
                }
                if (!other.picUrls_.isEmpty()) {
                    if (this.picUrls_.isEmpty()) {
                        this.picUrls_ = other.picUrls_;
                        this.bitField0_ &= -32769;
                    } else {
                        ensurePicUrlsMutable();
                        this.picUrls_.addAll(other.picUrls_);
                    }
                }
                if (other.hasBackUpIds()) {
                    this.bitField0_ |= 65536;
                    this.backUpIds_ = other.backUpIds_;
                }
                if (other.hasBtnCopywriter()) {
                    this.bitField0_ |= 131072;
                    this.btnCopywriter_ = other.btnCopywriter_;
                }
                if (other.hasPkg()) {
                    this.bitField0_ |= 262144;
                    this.pkg_ = other.pkg_;
                }
                if (other.hasStatCode()) {
                    this.bitField0_ |= 524288;
                    this.statCode_ = other.statCode_;
                }
                if (!other.exposeUrls_.isEmpty()) {
                    if (this.exposeUrls_.isEmpty()) {
                        this.exposeUrls_ = other.exposeUrls_;
                        this.bitField0_ &= -1048577;
                    } else {
                        ensureExposeUrlsMutable();
                        this.exposeUrls_.addAll(other.exposeUrls_);
                    }
                }
                if (other.hasVideoDuration()) {
                    setVideoDuration(other.getVideoDuration());
                }
                if (other.hasVideoUrl()) {
                    this.bitField0_ |= 4194304;
                    this.videoUrl_ = other.videoUrl_;
                }
                if (!other.tracking_.isEmpty()) {
                    if (this.tracking_.isEmpty()) {
                        this.tracking_ = other.tracking_;
                        this.bitField0_ &= -8388609;
                    } else {
                        ensureTrackingIsMutable();
                        this.tracking_.addAll(other.tracking_);
                    }
                }
                if (!other.videoConf_.isEmpty()) {
                    if (this.videoConf_.isEmpty()) {
                        this.videoConf_ = other.videoConf_;
                        this.bitField0_ &= -16777217;
                    } else {
                        ensureVideoConfMutable();
                        this.videoConf_.addAll(other.videoConf_);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                VideoAdRt parsedMessage = null;
                try {
                    parsedMessage = VideoAdRt.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (VideoAdRt) e.getUnfinishedMessage();
                    throw sneakyThrow(e);
                } finally {
                    if (parsedMessage != null) {
                        mergeVideoAdRt(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Sets builder bit 4, which buildPartial maps to message bit 4; bizType comes before
             * the first list bit, so its position is the same in both layouts.
             */
            public Builder setBizType(int value) {
                this.bitField0_ |= 4;
                this.bizType_ = value;
                return this;
            }

            /**
             * Copies only when bit 16 is clear, i.e. when clickUrls_ is EMPTY, adopted from
             * another message, or frozen by buildPartial. After that it appends in place.
             */
            private void ensureClickUrlsMutable() {
                if ((this.bitField0_ & 16) != 16) {
                    this.clickUrls_ = new LazyStringArrayList(this.clickUrls_);
                    this.bitField0_ |= 16;
                }
            }

            public Builder setIsNotAd(int value) {
                this.bitField0_ |= 128;
                this.isNotAd_ = value;
                return this;
            }

            public Builder setSpecCode(int value) {
                this.bitField0_ |= 512;
                this.specCode_ = value;
                return this;
            }

            public Builder setTypeCode(int value) {
                this.bitField0_ |= 4096;
                this.typeCode_ = value;
                return this;
            }

            /**
             * Sets builder bit 8192, which buildPartial turns into message bit 4096, the bit
             * hasUpdateTime tests.
             */
            public Builder setUpdateTime(long value) {
                this.bitField0_ |= 8192;
                this.updateTime_ = value;
                return this;
            }

            public Builder setValidTime(int value) {
                this.bitField0_ |= 16384;
                this.validTime_ = value;
                return this;
            }

            /**
             * Copies the MatInfo list into an ArrayList this builder owns. The child messages
             * themselves are shared, not copied.
             */
            private void ensurePicUrlsMutable() {
                if ((this.bitField0_ & 32768) != 32768) {
                    this.picUrls_ = new ArrayList<>(this.picUrls_);
                    this.bitField0_ |= 32768;
                }
            }

            private void ensureExposeUrlsMutable() {
                if ((this.bitField0_ & 1048576) != 1048576) {
                    this.exposeUrls_ = new LazyStringArrayList(this.exposeUrls_);
                    this.bitField0_ |= 1048576;
                }
            }

            /**
             * Builder bit 2097152 maps to message bit 262144, because three ownership bits sit
             * below it in the builder layout.
             */
            public Builder setVideoDuration(int value) {
                this.bitField0_ |= 2097152;
                this.videoDuration_ = value;
                return this;
            }

            private void ensureTrackingIsMutable() {
                if ((this.bitField0_ & 8388608) != 8388608) {
                    this.tracking_ = new ArrayList<>(this.tracking_);
                    this.bitField0_ |= 8388608;
                }
            }

            /**
             * The same copy-on-write guard for videoConf, keyed on the highest ownership bit,
             * 16777216.
             */
            private void ensureVideoConfMutable() {
                if ((this.bitField0_ & 16777216) != 16777216) {
                    this.videoConf_ = new LazyStringArrayList(this.videoConf_);
                    this.bitField0_ |= 16777216;
                }
            }

            private void maybeForceBuilderInitialization() {
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * A message with a single repeated field 1 whose elements are length-delimited VideoAdRt
     * records. It carries no presence bits.
     */
    public static final class VideoAdList extends GeneratedMessageLite implements VideoAdListOrBuilder {
        public static final int VIDEOADLIST_FIELD_NUMBER = 1;
        public static Parser<VideoAdList> PARSER = new AbstractParser<VideoAdList>() {
            @Override
            public VideoAdList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new VideoAdList(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private static final VideoAdList defaultInstance = new VideoAdList(true);
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        /**
         * Collections.emptyList() by default, and an unmodifiable list after a parse that found at
         * least one element.
         */
        private List<VideoAdRt> videoAdList_;

        static {
            // Without this, the default instance would hold a null list, because the noInit
            // constructor skips initFields.
            defaultInstance.initFields();
        }

        private VideoAdList(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private VideoAdList(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static VideoAdList getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public VideoAdList getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Tag 10 is field 1 with wire type 2. Each occurrence is read as a whole VideoAdRt through
         * VideoAdRt.PARSER, which in turn reads MatInfo and TrackInfo children. List order follows
         * wire order, and other tags are skipped.
         */
        private VideoAdList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 10) {
                            if ((mutable_bitField0_ & 1) != 1) {
                                this.videoAdList_ = new ArrayList<>();
                                mutable_bitField0_ |= 1;
                            }
                            this.videoAdList_.add(input.readMessage(VideoAdRt.PARSER, extensionRegistry));
                        } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // A failure inside any nested record reaches here too. The partial list collected
                // so far goes out with the exception.
                throw sneakyThrow(e.setUnfinishedMessage(this));
            } catch (IOException e2) {
                throw sneakyThrow(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Freezes the list only if this parse created one, and does so even after an
                // error, so the partial message handed out cannot be changed.
                if ((mutable_bitField0_ & 1) == 1) {
                    this.videoAdList_ = Collections.unmodifiableList(this.videoAdList_);
                }
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<VideoAdList> getParserForType() {
            return PARSER;
        }

        /**
         * Returns the internal list, not a copy; this method and getVideoAdListOrBuilderList give
         * the same object.
         */
        public List<VideoAdRt> getVideoAdListList() {
            return this.videoAdList_;
        }

        public List<? extends VideoAdRtOrBuilder> getVideoAdListOrBuilderList() {
            return this.videoAdList_;
        }

        public int getVideoAdListCount() {
            return this.videoAdList_.size();
        }

        /**
         * Returns element index. An index outside 0 to getVideoAdListCount()-1 throws
         * IndexOutOfBoundsException.
         */
        public VideoAdRt getVideoAdList(int index) {
            return this.videoAdList_.get(index);
        }

        public VideoAdRtOrBuilder getVideoAdListOrBuilder(int index) {
            return this.videoAdList_.get(index);
        }

        private void initFields() {
            this.videoAdList_ = Collections.emptyList();
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                return b == 1;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Memoizes sizes down the whole tree first. Each record is then written as tag 10, its
            // memoized length and its bytes.
            getSerializedSize();
            for (int i = 0; i < this.videoAdList_.size(); i++) {
                output.writeMessage(1, this.videoAdList_.get(i));
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Each record costs one tag byte, its length prefix and its own size. A single 39-byte
            // record gives 1 + 1 + 39 = 41, and an empty list gives 0.
            for (int i = 0; i < this.videoAdList_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.videoAdList_.get(i));
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        /**
         * These overloads forward to PARSER. This is the usual entry point for decoding a whole
         * tree of records from bytes or a stream.
         */
        public static VideoAdList parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static VideoAdList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static VideoAdList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static VideoAdList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static VideoAdList parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static VideoAdList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static VideoAdList parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static VideoAdList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static VideoAdList parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static VideoAdList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(VideoAdList prototype) {
            return newBuilder().mergeVideoAdList(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Bit 1 only marks ownership of videoAdList_. The list has no presence bit, and emptiness
         * stands for absence.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements VideoAdListOrBuilder {
            private int bitField0_;
            private List<VideoAdRt> videoAdList_ = Collections.emptyList();

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                // Resetting to the shared empty list and dropping bit 1 go together, so the reset
                // list is never written to.
                super.clear();
                this.videoAdList_ = Collections.emptyList();
                this.bitField0_ &= -2;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeVideoAdList(buildPartial());
            }

            @Override
            public VideoAdList getDefaultInstanceForType() {
                return VideoAdList.getDefaultInstance();
            }

            @Override
            public VideoAdList build() {
                VideoAdList result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public VideoAdList buildPartial() {
                // Freezes an owned list and clears bit 1, so the result and this builder share one
                // unmodifiable list. A later append copies it before changing anything.
                VideoAdList result = new VideoAdList(this);
                int from_bitField0_ = this.bitField0_;
                if ((this.bitField0_ & 1) == 1) {
                    this.videoAdList_ = Collections.unmodifiableList(this.videoAdList_);
                    this.bitField0_ &= -2;
                }
                result.videoAdList_ = this.videoAdList_;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return mergeVideoAdList((VideoAdList) other);
            }

            /**
             * Merging the default instance changes nothing. Otherwise other's records are
             * appended: its list is adopted without copying when this builder has none, and copied
             * and extended when this builder already has records.
             */
            public Builder mergeVideoAdList(VideoAdList other) {
                if (other == VideoAdList.getDefaultInstance()) {
                    return this;
                }
                if (!other.videoAdList_.isEmpty()) {
                    if (this.videoAdList_.isEmpty()) {
                        this.videoAdList_ = other.videoAdList_;
                        this.bitField0_ &= -2;
                    } else {
                        ensureVideoAdListMutable();
                        this.videoAdList_.addAll(other.videoAdList_);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                VideoAdList parsedMessage = null;
                try {
                    parsedMessage = VideoAdList.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (VideoAdList) e.getUnfinishedMessage();
                    throw sneakyThrow(e);
                } finally {
                    if (parsedMessage != null) {
                        mergeVideoAdList(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Copies only when this builder does not yet own the list. The VideoAdRt elements are
             * shared, since they are immutable messages.
             */
            private void ensureVideoAdListMutable() {
                if ((this.bitField0_ & 1) != 1) {
                    this.videoAdList_ = new ArrayList<>(this.videoAdList_);
                    this.bitField0_ |= 1;
                }
            }

            /**
             * Called from the constructor but empty, since these builders keep plain message lists
             * rather than nested builders.
             */
            private void maybeForceBuilderInitialization() {
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
