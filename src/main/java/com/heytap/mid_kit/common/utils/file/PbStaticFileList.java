/*
 * Defines two protocol-buffer lite messages: StaticFileList, which holds a repeated field 1 of
 * StaticFile entries, and StaticFile, which carries three string fields: key (1), url (2) and sign
 * (3). Each type's PARSER decodes bytes by running a private stream constructor that reads tags
 * until end of input, while builders assemble messages in memory and return immutable instances
 * through buildChecked or buildUnchecked. A bit mask tracks which StaticFile fields are present,
 * and a StaticFile counts as initialized only when all three are present, so a list is initialized
 * only when every entry is. Each message memoizes its serialized size and its initialization
 * result after first use.
 */
package com.heytap.mid_kit.common.utils.file;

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

/**
 * Holder for the message types; the private constructor keeps it from being instantiated.
 */
public final class PbStaticFileList {
    private PbStaticFileList() {
    }

    /**
     * Neither message declares extensions, so there is nothing to add to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Immutable message whose only content is an ordered list of StaticFile entries; an empty list
     * serializes to zero bytes.
     */
    public static final class StaticFileList extends GeneratedMessageLite implements StaticFileListOrBuilder {
        /**
         * Parser behind every static parseFrom overload. parsePartialFrom only builds the message;
         * the parseFrom methods inherited from AbstractParser then check isInitialized and reject
         * a list that contains an incomplete StaticFile.
         */
        public static Parser<StaticFileList> PARSER = new AbstractParser() {
            public StaticFileList parseStaticFileList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new StaticFileList(input, extensionRegistry);
            }

            @Override // com.google.protobuf.Parser
            public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return parseStaticFileList(input, extensionRegistry);
            }
        };
        /**
         * Shared empty instance, built with the constructor that skips field setup. The static
         * block below fills in the empty list, and the merge methods compare against this instance
         * by identity to skip work.
         */
        private static final StaticFileList defaultInstance = new StaticFileList(true);
        public static final int FILES_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private List<StaticFile> files_;
        /**
         * Cached isInitialized result: -1 means not yet computed, 0 means false, 1 means true.
         */
        private byte memoizedIsInitialized;
        /**
         * Cached byte count from getSerializedSize, -1 until first computed. It is never reset,
         * which relies on files_ not changing after the message is built.
         */
        private int memoizedSerializedSize;

        static {
            defaultInstance.initFields();
        }

        /**
         * Used by buildUnchecked, which assigns files_ after this constructor returns.
         */
        private StaticFileList(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private StaticFileList(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static StaticFileList getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public StaticFileList getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Decodes a message from the stream. Each tag packs the field number and wire type as
         * (field << 3) | type, so 10 is field 1 with the length-delimited type 2, meaning one
         * embedded StaticFile; tag 0 marks end of input. Repeated tag-10 entries are appended in
         * order, so three embedded files yield a list of three.
         */
        private StaticFileList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            // Bit 0 records whether files_ has been replaced by a fresh ArrayList, so the shared
            // empty list from initFields is never added to.
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag != 10) {
                            // Fields other than 1 are skipped. parseUnknownField returns false on
                            // an end-group tag, which stops the loop.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            if ((mutable_bitField0_ & 1) != 1) {
                                this.files_ = new ArrayList<>();
                                mutable_bitField0_ |= 1;
                            }
                            // readMessage reads the length prefix and parses exactly that many
                            // bytes with StaticFile.PARSER; nested entries are not checked for
                            // completeness here.
                            this.files_.add(input.readMessage(StaticFile.PARSER, extensionRegistry));
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this partly filled message lets the builder's mergeFrom keep the
                // entries read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                // Other I/O errors are rewrapped so callers see one exception type that still
                // carries the partial message.
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs even when parsing fails, so the message handed out, whole or partial,
                // always has a read-only list; the flag check leaves the already immutable empty
                // list alone.
                if ((mutable_bitField0_ & 1) == 1) {
                    this.files_ = Collections.unmodifiableList(this.files_);
                }
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<StaticFileList> getParserForType() {
            return PARSER;
        }

        @Override
        public List<StaticFile> getFilesList() {
            return this.files_;
        }

        /**
         * Returns the same list as getFilesList; StaticFile already satisfies StaticFileOrBuilder.
         */
        public List<? extends StaticFileOrBuilder> getFilesOrBuilderList() {
            return this.files_;
        }

        @Override
        public int getFilesCount() {
            return this.files_.size();
        }

        /**
         * Throws IndexOutOfBoundsException from the list for any index outside 0 to
         * getFilesCount() - 1.
         */
        @Override
        public StaticFile getFiles(int index) {
            return this.files_.get(index);
        }

        public StaticFileOrBuilder getFilesOrBuilder(int index) {
            return this.files_.get(index);
        }

        private void initFields() {
            this.files_ = Collections.emptyList();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            for (int i = 0; i < getFilesCount(); i++) {
                if (!getFiles(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size caches of this message and its entries first; writeMessage prefixes
            // each entry with its length, which it then reads from the entry's cache.
            getSerializedSize();
            for (int i = 0; i < this.files_.size(); i++) {
                output.writeMessage(1, this.files_.get(i));
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            for (int i = 0; i < this.files_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(1, this.files_.get(i));
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static StaticFileList parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StaticFileList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StaticFileList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StaticFileList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StaticFileList parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static StaticFileList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then exactly that many bytes, so several messages
         * can be read one after another from one stream.
         */
        public static StaticFileList parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static StaticFileList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static StaticFileList parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static StaticFileList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static StaticFileListBuilder newBuilder() {
            return StaticFileListBuilder.create();
        }

        @Override
        public StaticFileListBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the prototype's entries into a fresh builder, which shares the prototype's
         * read-only list until its first change.
         */
        public static StaticFileListBuilder newBuilder(StaticFileList prototype) {
            return newBuilder().mergeStaticFileList(prototype);
        }

        @Override
        public StaticFileListBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of StaticFileList. Bit 0 of bitField0_ is set only while files_ is a
         * private ArrayList that may be changed in place. When the bit is clear, files_ may be
         * shared with a built message or be the empty list, and it must be copied before any
         * write.
         */
        public static final class StaticFileListBuilder extends GeneratedMessageLite.Builder implements StaticFileListOrBuilder {
            private int bitField0_;
            private List<StaticFile> files_ = Collections.emptyList();

            @Override // com.google.protobuf.GeneratedMessageLite.Builder
            public MessageLite build() {
                return buildChecked();
            }

            @Override // com.google.protobuf.GeneratedMessageLite.Builder
            public MessageLite buildPartial() {
                return buildUnchecked();
            }

            @Override // com.google.protobuf.GeneratedMessageLite.Builder
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite generatedMessageLite) {
                return mergeStaticFileList((StaticFileList) generatedMessageLite);
            }

            private StaticFileListBuilder() {
                maybeForceBuilderInitialization();
            }

            private static StaticFileListBuilder create() {
                return new StaticFileListBuilder();
            }

            @Override
            public StaticFileListBuilder clear() {
                super.clear();
                this.files_ = Collections.emptyList();
                // -2 has every bit set except bit 0, so this marks the list as not privately
                // owned.
                this.bitField0_ &= -2;
                return this;
            }

            @Override
            public StaticFileListBuilder clone() {
                return create().mergeStaticFileList(buildUnchecked());
            }

            @Override
            public StaticFileList getDefaultInstanceForType() {
                return StaticFileList.getDefaultInstance();
            }

            public StaticFileList buildChecked() {
                StaticFileList result = buildUnchecked();
                // Checks every entry and throws the exception from
                // newUninitializedMessageException when one lacks key, url or sign.
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public StaticFileList buildUnchecked() {
                // Hands the current list to the message without copying it. Freezing the list and
                // dropping ownership means a later add on this builder goes through
                // ensureFilesIsMutable and copies first, so the built message never sees builder
                // changes.
                StaticFileList result = new StaticFileList(this);
                if ((this.bitField0_ & 1) == 1) {
                    this.files_ = Collections.unmodifiableList(this.files_);
                    this.bitField0_ &= -2;
                }
                result.files_ = this.files_;
                return result;
            }

            public StaticFileListBuilder mergeStaticFileList(StaticFileList other) {
                // The default instance has no entries, so merging it changes nothing.
                if (other == StaticFileList.getDefaultInstance()) {
                    return this;
                }
                if (!other.files_.isEmpty()) {
                    // An empty builder adopts the other message's read-only list as it is, with
                    // ownership left cleared so the next change copies it. Otherwise the other
                    // entries are appended after the existing ones: merging [c] into [a, b] gives
                    // [a, b, c], and duplicates are kept.
                    if (this.files_.isEmpty()) {
                        this.files_ = other.files_;
                        this.bitField0_ &= -2;
                    } else {
                        ensureFilesIsMutable();
                        this.files_.addAll(other.files_);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getFilesCount(); i++) {
                    if (!getFiles(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public StaticFileListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                StaticFileList parsedMessage = null;
                try {
                    parsedMessage = StaticFileList.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On failure, the finally block still merges the partly read message before
                    // the exception propagates, so entries read before the error remain in the
                    // builder.
                    parsedMessage = (StaticFileList) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeStaticFileList(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Copy-on-write step: takes a private ArrayList copy of the current list and sets the
             * ownership bit. The copy happens at most once until the list is shared again by
             * buildUnchecked, a merge or clearFiles.
             */
            private void ensureFilesIsMutable() {
                if ((this.bitField0_ & 1) != 1) {
                    this.files_ = new ArrayList<>(this.files_);
                    this.bitField0_ |= 1;
                }
            }

            @Override
            public List<StaticFile> getFilesList() {
                // Returns a read-only view, so callers cannot bypass ensureFilesIsMutable; the
                // view still reflects later in-place changes to the builder's list.
                return Collections.unmodifiableList(this.files_);
            }

            @Override
            public int getFilesCount() {
                return this.files_.size();
            }

            @Override
            public StaticFile getFiles(int index) {
                return this.files_.get(index);
            }

            /**
             * A null value is rejected with NullPointerException before the list is copied or
             * touched.
             */
            public StaticFileListBuilder setFiles(int index, StaticFile value) {
                if (value != null) {
                    ensureFilesIsMutable();
                    this.files_.set(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Builds the nested builder with buildChecked, so an entry missing key, url or sign
             * throws and the list is left unchanged.
             */
            public StaticFileListBuilder setFiles(int index, StaticFile.StaticFileBuilder builderForValue) {
                ensureFilesIsMutable();
                this.files_.set(index, builderForValue.buildChecked());
                return this;
            }

            public StaticFileListBuilder addFiles(StaticFile value) {
                if (value != null) {
                    ensureFilesIsMutable();
                    this.files_.add(value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Inserts at index and shifts later entries along; index may equal the current size,
             * which appends.
             */
            public StaticFileListBuilder addFiles(int index, StaticFile value) {
                if (value != null) {
                    ensureFilesIsMutable();
                    this.files_.add(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            public StaticFileListBuilder addFiles(StaticFile.StaticFileBuilder builderForValue) {
                ensureFilesIsMutable();
                this.files_.add(builderForValue.buildChecked());
                return this;
            }

            public StaticFileListBuilder addFiles(int index, StaticFile.StaticFileBuilder builderForValue) {
                ensureFilesIsMutable();
                this.files_.add(index, builderForValue.buildChecked());
                return this;
            }

            /**
             * Copies into a private list first, then appends each value in iteration order through
             * the library helper.
             */
            public StaticFileListBuilder addAllFiles(Iterable<? extends StaticFile> values) {
                ensureFilesIsMutable();
                GeneratedMessageLite.Builder.addAll(values, this.files_);
                return this;
            }

            /**
             * Drops the list without copying it and returns to the shared empty list; the next add
             * copies that empty list into a new ArrayList.
             */
            public StaticFileListBuilder clearFiles() {
                this.files_ = Collections.emptyList();
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Shifts later entries down; an index outside the list throws
             * IndexOutOfBoundsException.
             */
            public StaticFileListBuilder removeFiles(int index) {
                ensureFilesIsMutable();
                this.files_.remove(index);
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }

    /**
     * Read access shared by StaticFileList and its builder.
     */
    public interface StaticFileListOrBuilder extends MessageLiteOrBuilder {
        StaticFile getFiles(int index);

        int getFilesCount();

        List<StaticFile> getFilesList();
    }

    /**
     * Immutable message with three string fields. Each field is stored as an Object holding either
     * a String or the raw ByteString read from the wire, and the getters convert between the two
     * lazily. Bits 1, 2 and 4 of bitField0_ record whether key, url and sign were set.
     */
    public static final class StaticFile extends GeneratedMessageLite implements StaticFileOrBuilder {
        public static Parser<StaticFile> PARSER = new AbstractParser() {
            public StaticFile parseStaticFile(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new StaticFile(input, extensionRegistry);
            }

            @Override // com.google.protobuf.Parser
            public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return parseStaticFile(input, extensionRegistry);
            }
        };
        /**
         * Shared instance with no field set; the static block below sets all three fields to empty
         * strings.
         */
        private static final StaticFile defaultInstance = new StaticFile(true);
        public static final int KEY_FIELD_NUMBER = 1;
        public static final int SIGN_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;
        public static final int URL_FIELD_NUMBER = 2;
        /**
         * Presence bits: 1 for key, 2 for url, 4 for sign.
         */
        private int bitField0_;
        private Object key_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private Object sign_;
        private Object url_;

        static {
            defaultInstance.initFields();
        }

        private StaticFile(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private StaticFile(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static StaticFile getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public StaticFile getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Decodes fields by tag: 10, 18 and 26 are fields 1, 2 and 3 with the length-delimited
         * wire type, computed as (field << 3) | 2. A field seen twice keeps its last value, any
         * other tag goes to parseUnknownField, and tag 0 ends input.
         */
        private StaticFile(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag != 10) {
                            if (tag != 18) {
                                if (tag != 26) {
                                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                } else {
                                    this.bitField0_ |= 4;
                                    // Kept as raw bytes; decoding to a String is deferred until
                                    // getSign.
                                    this.sign_ = input.readBytes();
                                }
                            } else {
                                this.bitField0_ |= 2;
                                this.url_ = input.readBytes();
                            }
                        } else {
                            this.bitField0_ |= 1;
                            this.key_ = input.readBytes();
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, finishing the message that may be attached to
                // the exception.
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<StaticFile> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasKey() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Decodes the stored bytes as UTF-8 and caches the String only if the bytes are valid
         * UTF-8. Invalid bytes stay cached as a ByteString, so getKeyBytes still returns the
         * original bytes and serialization does not alter them.
         */
        @Override
        public String getKey() {
            Object ref = this.key_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.key_ = s;
            }
            return s;
        }

        @Override
        public ByteString getKeyBytes() {
            Object ref = this.key_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.key_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasUrl() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Same lazy decoding as getKey, applied to url.
         */
        @Override
        public String getUrl() {
            Object ref = this.url_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.url_ = s;
            }
            return s;
        }

        @Override
        public ByteString getUrlBytes() {
            Object ref = this.url_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.url_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasSign() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Same lazy decoding as getKey, applied to sign.
         */
        @Override
        public String getSign() {
            Object ref = this.sign_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.sign_ = s;
            }
            return s;
        }

        @Override
        public ByteString getSignBytes() {
            Object ref = this.sign_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.sign_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Empty strings serve as defaults: getters return "" for unset fields, while the presence
         * bits stay clear.
         */
        private void initFields() {
            this.key_ = "";
            this.url_ = "";
            this.sign_ = "";
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            if (!hasKey()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasUrl()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (hasSign()) {
                this.memoizedIsInitialized = 1;
                return true;
            } else {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getKeyBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getUrlBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getSignBytes());
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeBytesSize(1, getKeyBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeBytesSize(2, getUrlBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeBytesSize(3, getSignBytes());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static StaticFile parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StaticFile parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StaticFile parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StaticFile parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StaticFile parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static StaticFile parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static StaticFile parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static StaticFile parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static StaticFile parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static StaticFile parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static StaticFileBuilder newBuilder() {
            return StaticFileBuilder.create();
        }

        @Override
        public StaticFileBuilder newBuilderForType() {
            return newBuilder();
        }

        public static StaticFileBuilder newBuilder(StaticFile prototype) {
            // Copies each field the prototype has set into a fresh builder.
            return newBuilder().mergeStaticFile(prototype);
        }

        @Override
        public StaticFileBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of StaticFile, using the same presence bits and the same
         * String-or-ByteString storage for each field.
         */
        public static final class StaticFileBuilder extends GeneratedMessageLite.Builder implements StaticFileOrBuilder {
            private int bitField0_;
            private Object key_ = "";
            private Object sign_ = "";
            private Object url_ = "";

            @Override // com.google.protobuf.GeneratedMessageLite.Builder
            public MessageLite build() {
                return buildChecked();
            }

            @Override // com.google.protobuf.GeneratedMessageLite.Builder
            public MessageLite buildPartial() {
                return buildUnchecked();
            }

            @Override // com.google.protobuf.GeneratedMessageLite.Builder
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite generatedMessageLite) {
                return mergeStaticFile((StaticFile) generatedMessageLite);
            }

            private StaticFileBuilder() {
                maybeForceBuilderInitialization();
            }

            private static StaticFileBuilder create() {
                return new StaticFileBuilder();
            }

            @Override
            public StaticFileBuilder clear() {
                super.clear();
                this.key_ = "";
                // -2, -3 and -5 have every bit set except 1, 2 and 4 respectively, so each step
                // clears one presence bit.
                this.bitField0_ &= -2;
                this.url_ = "";
                this.bitField0_ &= -3;
                this.sign_ = "";
                this.bitField0_ &= -5;
                return this;
            }

            @Override
            public StaticFileBuilder clone() {
                // Round-trips through an unchecked build, so even an incomplete builder can be
                // cloned.
                return create().mergeStaticFile(buildUnchecked());
            }

            @Override
            public StaticFile getDefaultInstanceForType() {
                return StaticFile.getDefaultInstance();
            }

            /**
             * Throws when key, url or sign is unset. For example, a builder with only setKey and
             * setUrl called fails here but succeeds with buildUnchecked.
             */
            public StaticFile buildChecked() {
                StaticFile result = buildUnchecked();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies only bits 1, 2 and 4 into the message and shares the stored String or
             * ByteString references with it. Both types are immutable, and the setters replace the
             * reference, so later builder changes do not reach the message.
             */
            public StaticFile buildUnchecked() {
                int to_bitField0_ = 0;
                StaticFile result = new StaticFile(this);
                int from_bitField0_ = this.bitField0_;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.key_ = this.key_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.url_ = this.url_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.sign_ = this.sign_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public StaticFileBuilder mergeStaticFile(StaticFile other) {
                // Identity check against the default instance, which has no fields set.
                if (other == StaticFile.getDefaultInstance()) {
                    return this;
                }
                // Only fields set on other overwrite this builder; unset ones leave the current
                // values. For example, merging a message with only url into a builder holding key
                // and url keeps the key and takes the new url.
                if (other.hasKey()) {
                    this.bitField0_ |= 1;
                    this.key_ = other.key_;
                }
                if (other.hasUrl()) {
                    this.bitField0_ |= 2;
                    this.url_ = other.url_;
                }
                if (other.hasSign()) {
                    this.bitField0_ |= 4;
                    this.sign_ = other.sign_;
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasKey()) {
                    return false;
                }
                if (!hasUrl()) {
                    return false;
                }
                if (hasSign()) {
                    return true;
                }
                return false;
            }

            @Override
            public StaticFileBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                StaticFile parsedMessage = null;
                try {
                    parsedMessage = StaticFile.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StaticFile) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeStaticFile(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasKey() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public String getKey() {
                Object ref = this.key_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.key_ = s;
                return s;
            }

            @Override
            public ByteString getKeyBytes() {
                Object ref = this.key_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.key_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public StaticFileBuilder setKey(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.key_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Resets to the default instance's empty string and clears bit 1, so buildChecked
             * fails until a key is set again.
             */
            public StaticFileBuilder clearKey() {
                this.bitField0_ &= -2;
                this.key_ = StaticFile.getDefaultInstance().getKey();
                return this;
            }

            /**
             * Stores the bytes as given, without UTF-8 validation; getKey decodes them later.
             */
            public StaticFileBuilder setKeyBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.key_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasUrl() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public String getUrl() {
                Object ref = this.url_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.url_ = s;
                return s;
            }

            @Override
            public ByteString getUrlBytes() {
                Object ref = this.url_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.url_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            /**
             * Rejects null; an empty string is accepted and marks url as present.
             */
            public StaticFileBuilder setUrl(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.url_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 2 and restores the empty default.
             */
            public StaticFileBuilder clearUrl() {
                this.bitField0_ &= -3;
                this.url_ = StaticFile.getDefaultInstance().getUrl();
                return this;
            }

            public StaticFileBuilder setUrlBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.url_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasSign() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public String getSign() {
                Object ref = this.sign_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.sign_ = s;
                return s;
            }

            @Override
            public ByteString getSignBytes() {
                Object ref = this.sign_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.sign_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            /**
             * Rejects null; an empty string is accepted and marks sign as present.
             */
            public StaticFileBuilder setSign(String value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.sign_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 4 and restores the empty default.
             */
            public StaticFileBuilder clearSign() {
                this.bitField0_ &= -5;
                this.sign_ = StaticFile.getDefaultInstance().getSign();
                return this;
            }

            public StaticFileBuilder setSignBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.sign_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }

    /**
     * Read access shared by StaticFile and its builder. The has methods report presence separately
     * from the getters, which return "" when a field is unset.
     */
    public interface StaticFileOrBuilder extends MessageLiteOrBuilder {
        String getKey();

        ByteString getKeyBytes();

        String getSign();

        ByteString getSignBytes();

        String getUrl();

        ByteString getUrlBytes();

        boolean hasKey();

        boolean hasSign();

        boolean hasUrl();
    }
}
