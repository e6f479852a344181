/*
 * Defines protocol buffer lite messages for a task list and a few small related records. Each one
 * is an immutable message paired with a mutable Builder and a static PARSER. A TaskGroupList holds
 * TaskGroups and each TaskGroup holds Tasks, so parsing, size computation and required-field
 * checks all recurse down that tree through readMessage, computeMessageSize and isInitialized.
 * Bytes come in through PARSER, which runs a private constructor that loops over wire tags, and go
 * out through writeTo, which first calls getSerializedSize so that nested lengths are cached
 * before any byte is written. Each object records which fields are set in its own bitField0_, and
 * a Builder's bit positions can differ from its message's, with buildPartial translating between
 * them.
 */
package com.heytap.mid_kit.common.integration.model.datasource.pb;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves only as a namespace: its constructor is private and every message, builder and read
 * interface is a static member nested inside it.
 */
public final class PbIntegration {

    private PbIntegration() {
    }

    /**
     * Leaves the registry unchanged, since none of the messages here declares extensions.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Top of the task tree. It holds a repeated list of TaskGroup as field 1, a required string
     * rulePageUrl as field 2, and two required int32 values as fields 3 and 4. A parsed or built
     * instance is never changed afterwards, apart from swapping a string between its String and
     * ByteString forms.
     */
    public static final class TaskGroupList extends
            GeneratedMessageLite implements
            TaskGroupListOrBuilder {

        /**
         * The field numbers determine the wire tags the parser switches on: tag = number shifted
         * left by 3, OR the wire type. For example, rulePageUrl 2 with length-delimited type 2
         * gives 2*8+2 = 18, and status 3 with varint type 0 gives 24.
         */
        public static final int RULEPAGEURL_FIELD_NUMBER = 2;
        public static final int STATUS_FIELD_NUMBER = 3;
        public static final int TASKPREVIEWSTATUS_FIELD_NUMBER = 4;
        public static final int TASKS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;

        /**
         * A single shared empty instance. Its presence bits are all zero, so every hasX returns
         * false and isInitialized returns false. Builder.mergeFrom compares against it by identity
         * to skip work.
         */
        private static final TaskGroupList defaultInstance;

        static {
            // The noInit constructor leaves the fields null, so initFields must run right after
            // it, before the instance is handed out.
            defaultInstance = new TaskGroupList(true);
            defaultInstance.initFields();
        }

        /**
         * Presence bits for this message: 1 is rulePageUrl, 2 is status, 4 is taskPreviewStatus.
         * The tasks list has no bit; an empty list is what marks it absent.
         */
        private int bitField0_;
        /**
         * Either the shared empty list from initFields, or an unmodifiable list set by the parser
         * or by Builder.buildPartial. Callers can read it but never add to it.
         */
        private List<TaskGroup> tasks_;
        // required string rulePageUrl = 2;
        private Object rulePageUrl_;
        // required int32 status = 3;
        private int status_;
        // required int32 taskPreviewStatus = 4;
        private int taskPreviewStatus_;
        /**
         * Three-state cache for isInitialized: -1 means not yet computed, 0 means a required field
         * is missing somewhere in the tree, and 1 means complete.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Holds -1 until getSerializedSize first runs. After that it holds the encoded byte count,
         * which stays valid because the fields are not modified after construction.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Only hands the builder to the base class. Builder.buildPartial assigns every field and
         * the presence bits right after this returns.
         */
        private TaskGroupList(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Used only for the default instance. It skips initFields, so the static block has to call
         * it separately.
         */
        private TaskGroupList(boolean noInit) {
        }

        public static TaskGroupList getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Fills the fields by reading tags until readTag returns 0 at end of input or
         * parseUnknownField signals an end-group tag. Nested TaskGroups go through readMessage,
         * and required fields are not checked here; callers of PARSER.parseFrom get that check
         * afterwards.
         */
        private TaskGroupList(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            // Local flag, not a presence bit. Bit 1 means tasks_ now holds an ArrayList created
            // during this parse rather than the shared empty list, so only such a list is wrapped
            // as unmodifiable in the finally block.
            int mutable_bitField0_ = 0;

            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 when the input or the current length limit is exhausted,
                    // which the first case uses to end the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tags with no case below are skipped and kept as unknown data by the base
                        // class. The default label sits before the cases, but a switch matches on
                        // value, so the order does not change which branch runs.
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2. Each occurrence appends one
                        // TaskGroup, and the first occurrence replaces the shared empty list with
                        // a fresh ArrayList. readMessage reads the length prefix and hands exactly
                        // that many bytes to TaskGroup.PARSER.
                        case 10: {
                            if ((mutable_bitField0_ & 1) != 1) {
                                tasks_ = new ArrayList<TaskGroup>();
                                mutable_bitField0_ |= 1;
                            }
                            tasks_.add(input.readMessage(TaskGroup.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 18 stores the raw bytes without decoding; getRulePageUrl decodes
                        // them later. If the field appears more than once, the last value wins.
                        case 18: {
                            bitField0_ |= 1;
                            rulePageUrl_ = input.readBytes();
                            break;
                        }
                        // Tag 24 is field 3 as a varint. As with every singular field here, a
                        // repeated occurrence overwrites the earlier value.
                        case 24: {
                            bitField0_ |= 2;
                            status_ = input.readInt32();
                            break;
                        }
                        // Tag 32 is field 4 as a varint, stored in the same way as status.
                        case 32: {
                            bitField0_ |= 4;
                            taskPreviewStatus_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled message to the exception, so callers such as
                // Builder.mergeFrom can keep the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Any other I/O failure is rethrown as InvalidProtocolBufferException carrying the
                // same partial message, so callers only have to handle one exception type.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even a partial message exposes its list
                // as unmodifiable. The shared empty list is left as it is.
                if ((mutable_bitField0_ & 1) == 1) {
                    tasks_ = Collections.unmodifiableList(tasks_);
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * Starts a builder with every field absent and the tasks list empty.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        /**
         * Copies the prototype through mergeFrom. The prototype's task list is adopted without
         * copying and is copied only when the new builder first edits it.
         */
        public static Builder newBuilder(TaskGroupList prototype) {
            return newBuilder().mergeFrom(prototype);
        }


        public Builder newBuilderForType() {


            return newBuilder();


        }



        /**
         * Returns a builder preloaded with this message's fields, so a modified copy can be built
         * while this instance stays unchanged.
         */
        public Builder toBuilder() {

            return newBuilder(this);

        }

        /**
         * Every parseFrom overload delegates to PARSER. These overloads reject input that lacks
         * any required field anywhere in the tree, unlike PARSER.parsePartialFrom, which only
         * decodes.
         */
        public static TaskGroupList parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TaskGroupList parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TaskGroupList parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TaskGroupList parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TaskGroupList parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static TaskGroupList parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length first and then exactly that many bytes, so several messages can
         * follow one another on a single stream. It returns null when the stream is already at its
         * end.
         */
        public static TaskGroupList parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static TaskGroupList parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Reads from an existing CodedInputStream until its end or current limit, which suits
         * streams the caller has already positioned.
         */
        public static TaskGroupList parseFrom(CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static TaskGroupList parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Gives the shared empty instance, which is the same object as getDefaultInstance.
         */
        public TaskGroupList getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Lets code that only holds a message value find the matching parser without naming the
         * class.
         */
        public Parser<TaskGroupList> getParserForType() {
            return PARSER;
        }

        // repeated TaskGroup tasks = 1;
        public List<TaskGroup> getTasksList() {
            // Returns the internal list itself rather than a copy. It is unmodifiable, so any add
            // or remove attempt throws UnsupportedOperationException.
            return tasks_;
        }

        public List<? extends TaskGroupOrBuilder>
        getTasksOrBuilderList() {
            // Returns the same list object as getTasksList, typed as read interfaces; no copy is
            // made.
            return tasks_;
        }

        public int getTasksCount() {
            return tasks_.size();
        }

        public TaskGroup getTasks(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to getTasksCount()-1.
            return tasks_.get(index);
        }

        public TaskGroupOrBuilder getTasksOrBuilder(
                int index) {
            return tasks_.get(index);
        }

        // required string rulePageUrl = 2;
        public boolean hasRulePageUrl() {
            // Checks bit 1, which is set only when tag 18 was read or a builder had rulePageUrl
            // set.
            return ((bitField0_ & 1) == 1);
        }

        /**
         * Decodes lazily. The first call on parsed bytes decodes them and caches the String only
         * when the bytes are valid UTF-8. Invalid bytes stay stored as bytes, so each call decodes
         * them again with replacement characters, and writeTo still emits the original bytes.
         */
        public String getRulePageUrl() {
            Object ref = rulePageUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString s = (ByteString) ref;
                String s2 = s.toStringUtf8();
                if (s.isValidUtf8()) {
                    rulePageUrl_ = s2;
                }
                return s2;
            }
        }

        /**
         * Does the reverse conversion and caches the encoded bytes in place of the String. The
         * field can switch forms between calls, but the content it represents does not change.
         */
        public ByteString getRulePageUrlBytes() {
            Object ref = rulePageUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                rulePageUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // required int32 status = 3;
        public boolean hasStatus() {
            // Checks bit 2. Without it, a status of 0 cannot be told apart from a status that was
            // never sent.
            return ((bitField0_ & 2) == 2);
        }

        public int getStatus() {
            // Returns 0 when the field is absent, because initFields sets that default.
            return status_;
        }

        // required int32 taskPreviewStatus = 4;
        public boolean hasTaskPreviewStatus() {
            // Checks bit 4, which getSerializedSize and writeTo also test before emitting field 4.
            return ((bitField0_ & 4) == 4);
        }

        public int getTaskPreviewStatus() {
            return taskPreviewStatus_;
        }

        /**
         * Sets the values the getters return for absent fields. The presence bits are not touched,
         * so hasX still reports false afterwards.
         */
        private void initFields() {
            tasks_ = Collections.emptyList();
            rulePageUrl_ = "";
            status_ = 0;
            taskPreviewStatus_ = 0;
        }

        /**
         * Checks the three required fields in order and stops at the first one missing. It then
         * asks each TaskGroup, which in turn asks each Task, and caches the result so the whole
         * tree is walked only once.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasRulePageUrl()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStatus()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTaskPreviewStatus()) {
                memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getTasksCount(); i++) {
                if (!getTasks(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Computes and caches this message's size, and through computeMessageSize the sizes of
            // nested TaskGroups and Tasks, so the length prefixes written below come from cached
            // values.
            getSerializedSize();
            // Fields are written in ascending field-number order. Only present fields are written;
            // a missing required field is simply left out, and nothing is thrown here.
            for (int i = 0; i < tasks_.size(); i++) {
                output.writeMessage(1, tasks_.get(i));
            }
            if (((bitField0_ & 1) == 1)) {
                // Calling the Bytes getter here converts a decoded String back to bytes once and
                // caches them for later writes.
                output.writeBytes(2, getRulePageUrlBytes());
            }
            if (((bitField0_ & 2) == 2)) {
                output.writeInt32(3, status_);
            }
            if (((bitField0_ & 4) == 4)) {
                output.writeInt32(4, taskPreviewStatus_);
            }
        }

        /**
         * Adds up the cost of each present field. For example, one TaskGroup encoding to 20 bytes
         * costs 1 tag + 1 length + 20 = 22, a status of 3 costs 1 tag + 1 value = 2, and a
         * negative int32 value always takes 10 bytes plus its tag.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            for (int i = 0; i < tasks_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, tasks_.get(i));
            }
            if (((bitField0_ & 1) == 1)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getRulePageUrlBytes());
            }
            if (((bitField0_ & 2) == 2)) {
                size += CodedOutputStream
                        .computeInt32Size(3, status_);
            }
            if (((bitField0_ & 4) == 4)) {
                size += CodedOutputStream
                        .computeInt32Size(4, taskPreviewStatus_);
            }
            // Caching here is what keeps the writeTo call above cheap. It is valid because the
            // string form swaps only ever re-encode valid UTF-8 to the same bytes.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Hands Java serialization over to the base class's replacement object instead of
         * serializing these fields directly.
         */
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Mutable counterpart of TaskGroupList. Its bit layout is shifted from the message's: bit
         * 1 means tasks_ is a private ArrayList, and bits 2, 4 and 8 mark rulePageUrl, status and
         * taskPreviewStatus. buildPartial shifts these back down.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<TaskGroupList, Builder>
                implements TaskGroupListOrBuilder {

            /**
             * Starts as the shared immutable empty list and may later point at a list shared with
             * a built message. ensureTasksIsMutable copies it before the first edit.
             */
            private List<TaskGroup> tasks_ =
                    Collections.emptyList();
            // required string rulePageUrl = 2;
            private Object rulePageUrl_ = "";
            // required int32 status = 3;
            private int status_;
            // required int32 taskPreviewStatus = 4;
            private int taskPreviewStatus_;
            /**
             * Builder-only bit layout as described for the class. Mixing it up with the message's
             * layout would make presence flags land on the wrong fields.
             */
            private int bitField0_;
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets each field to its default and clears each of the four bits, including the
             * mutability bit. Any list reference given out earlier therefore keeps its contents.
             */
            public Builder clear() {
                super.clear();
                tasks_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                rulePageUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                status_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                taskPreviewStatus_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            /**
             * Builds a partial message and merges it into a new builder. As a side effect this
             * freezes this builder's list and clears its mutability bit, so both builders share
             * the list until either one edits it and takes a copy.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public TaskGroupList getDefaultInstanceForType() {
                return TaskGroupList.getDefaultInstance();
            }

            /**
             * Same as buildPartial, then rejects the result with the library's
             * uninitialized-message exception if any required field in the tree is missing.
             */
            public TaskGroupList build() {
                TaskGroupList result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Translates the presence bits down one position. For example, builder bits 0b1011
             * (mutable list, rulePageUrl, taskPreviewStatus) become message bits 0b101
             * (rulePageUrl, taskPreviewStatus).
             */
            public TaskGroupList buildPartial() {
                TaskGroupList result = new TaskGroupList(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // The message and the builder end up sharing one list, so it is wrapped as
                // unmodifiable and the mutability bit is cleared. A later builder edit then copies
                // the list instead of changing the built message.
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    tasks_ = Collections.unmodifiableList(tasks_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.tasks_ = tasks_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Values are copied even when absent, so the message sees the default; only
                // to_bitField0_ decides presence.
                result.rulePageUrl_ = rulePageUrl_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.status_ = status_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.taskPreviewStatus_ = taskPreviewStatus_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Returns at once for the shared empty instance, compared by identity. A different but
             * empty message takes the long path and ends with the same result.
             */
            public Builder mergeFrom(TaskGroupList other) {
                if (other == TaskGroupList.getDefaultInstance()) {
                    return this;
                }
                // When this builder's list is empty, it adopts the other message's immutable list
                // without copying and clears the mutability bit. Otherwise it appends. For
                // example, [A] merged with [B, C] gives [A, B, C].
                if (!other.tasks_.isEmpty()) {
                    if (tasks_.isEmpty()) {
                        tasks_ = other.tasks_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureTasksIsMutable();
                        tasks_.addAll(other.tasks_);
                    }
                }
                // Copies the string in whatever form it is stored, String or ByteString, without
                // decoding it. It sets builder bit 2 directly because no setter takes the raw
                // stored object.
                if (other.hasRulePageUrl()) {
                    bitField0_ |= 0x00000002;
                    rulePageUrl_ = other.rulePageUrl_;
                }
                // Scalars present in the other message overwrite this builder's values. For
                // example, a status of 3 here becomes 5 if the other message has 5.
                if (other.hasStatus()) {
                    setStatus(other.getStatus());
                }
                if (other.hasTaskPreviewStatus()) {
                    setTaskPreviewStatus(other.getTaskPreviewStatus());
                }
                return this;
            }

            /**
             * Runs the same checks as the message but without caching, since the builder's fields
             * can change between calls.
             */
            public final boolean isInitialized() {
                if (!hasRulePageUrl()) {

                    return false;
                }
                if (!hasStatus()) {

                    return false;
                }
                if (!hasTaskPreviewStatus()) {

                    return false;
                }
                for (int i = 0; i < getTasksCount(); i++) {
                    if (!getTasks(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * Decodes without a required-field check and merges the result. On a parse error, the
             * finally block still merges whatever was read before the failure and the exception is
             * then rethrown, so the builder keeps those fields.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                TaskGroupList parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TaskGroupList) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Copy-on-write: replaces a shared or empty list with a private ArrayList only once,
             * while bit 1 is unset. Later edits then change only this builder's list.
             */
            private void ensureTasksIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    tasks_ = new ArrayList<TaskGroup>(tasks_);
                    bitField0_ |= 0x00000001;
                }
            }

            // repeated TaskGroup tasks = 1;
            public List<TaskGroup> getTasksList() {
                // Wraps the list current at call time. If an edit later triggers
                // ensureTasksIsMutable, a new list is swapped in and this wrapper does not see it.
                return Collections.unmodifiableList(tasks_);
            }

            public int getTasksCount() {
                return tasks_.size();
            }

            public TaskGroup getTasks(int index) {
                return tasks_.get(index);
            }

            /**
             * Rejects null so the list never holds a null element. The index must already exist,
             * or ArrayList.set throws.
             */
            public Builder setTasks(
                    int index, TaskGroup value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTasksIsMutable();
                tasks_.set(index, value);

                return this;
            }

            /**
             * Builds the nested builder immediately, which throws if the TaskGroup lacks its type.
             * Later changes to that builder do not reach this list.
             */
            public Builder setTasks(
                    int index, TaskGroup.Builder builderForValue) {
                ensureTasksIsMutable();
                tasks_.set(index, builderForValue.build());

                return this;
            }

            /**
             * Appends after the null check. The first append turns the shared empty list into a
             * private copy.
             */
            public Builder addTasks(TaskGroup value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTasksIsMutable();
                tasks_.add(value);

                return this;
            }

            /**
             * Inserts at the index and shifts the later elements right. The index may equal the
             * current size, which appends.
             */
            public Builder addTasks(
                    int index, TaskGroup value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTasksIsMutable();
                tasks_.add(index, value);

                return this;
            }

            /**
             * Takes a snapshot through build, so an incomplete nested builder makes this call
             * throw before anything is added.
             */
            public Builder addTasks(
                    TaskGroup.Builder builderForValue) {
                ensureTasksIsMutable();
                tasks_.add(builderForValue.build());

                return this;
            }

            /**
             * Combines the index rule of addTasks with the snapshot rule of the builder overloads.
             */
            public Builder addTasks(
                    int index, TaskGroup.Builder builderForValue) {
                ensureTasksIsMutable();
                tasks_.add(index, builderForValue.build());

                return this;
            }

            /**
             * Makes the list private first, then appends every element of the Iterable in
             * iteration order through the library helper.
             */
            public Builder addAllTasks(
                    Iterable<? extends TaskGroup> values) {
                ensureTasksIsMutable();
                GeneratedMessageLite.Builder.addAll(
                        values, tasks_);

                return this;
            }

            public Builder clearTasks() {
                // Points back at the shared empty list instead of clearing in place, so a list
                // already handed to a built message is left unchanged.
                tasks_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);

                return this;
            }

            public Builder removeTasks(int index) {
                // Copies the list first if it is shared. ArrayList.remove then throws for an index
                // outside the list.
                ensureTasksIsMutable();
                tasks_.remove(index);

                return this;
            }

            // required string rulePageUrl = 2;
            public boolean hasRulePageUrl() {
                // Reads builder bit 2, which maps to message bit 1 in buildPartial.
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * Unlike the message getter, this caches the decoded String even when the bytes are
             * not valid UTF-8, so replacement characters then become the stored value.
             */
            public String getRulePageUrl() {
                Object ref = rulePageUrl_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    rulePageUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getRulePageUrlBytes() {
                Object ref = rulePageUrl_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    rulePageUrl_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null is refused because presence is tracked separately and an absent string is
             * expressed by clearing instead.
             */
            public Builder setRulePageUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                rulePageUrl_ = value;

                return this;
            }

            public Builder clearRulePageUrl() {
                bitField0_ = (bitField0_ & ~0x00000002);
                // Restores the empty string that the default instance reports, and clears builder
                // bit 2 on the line above.
                rulePageUrl_ = getDefaultInstance().getRulePageUrl();

                return this;
            }

            /**
             * Stores the bytes without any UTF-8 check; decoding only happens when a String getter
             * runs.
             */
            public Builder setRulePageUrlBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                rulePageUrl_ = value;

                return this;
            }

            // required int32 status = 3;
            public boolean hasStatus() {
                // Builder bit 4 is status here, while the message uses bit 2 for the same field.
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public int getStatus() {
                return status_;
            }

            /**
             * Any int32 is accepted, negatives included, though negatives cost 10 bytes on the
             * wire.
             */
            public Builder setStatus(int value) {
                bitField0_ |= 0x00000004;
                status_ = value;

                return this;
            }

            /**
             * Clears the bit as well as zeroing the value, so build will reject the message until
             * status is set again.
             */
            public Builder clearStatus() {
                bitField0_ = (bitField0_ & ~0x00000004);
                status_ = 0;

                return this;
            }

            // required int32 taskPreviewStatus = 4;
            public boolean hasTaskPreviewStatus() {
                // Builder bit 8 marks taskPreviewStatus and becomes message bit 4.
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public int getTaskPreviewStatus() {
                return taskPreviewStatus_;
            }

            /**
             * Marks the field present even when the value equals the default 0, so 0 is still
             * written on the wire.
             */
            public Builder setTaskPreviewStatus(int value) {
                bitField0_ |= 0x00000008;
                taskPreviewStatus_ = value;

                return this;
            }

            /**
             * Clears bit 8 and zeroes the value, making the builder fail build until
             * taskPreviewStatus is set again.
             */
            public Builder clearTaskPreviewStatus() {
                bitField0_ = (bitField0_ & ~0x00000008);
                taskPreviewStatus_ = 0;

                return this;
            }
        }

        /**
         * Entry point for every static parse method. parsePartialFrom just runs the parsing
         * constructor, and the library's parseFrom wrappers add the required-field check.
         */
        public static Parser<TaskGroupList> PARSER =
                new AbstractParser<TaskGroupList>() {
                    public TaskGroupList parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new TaskGroupList(input, extensionRegistry);
                    }
                };
    }

    /**
     * Middle level of the tree: a required int32 type as field 1 and a repeated list of Task as
     * field 2.
     */
    public static final class TaskGroup extends
            GeneratedMessageLite implements
            TaskGroupOrBuilder {

        public static final int GROUP_FIELD_NUMBER = 2;
        public static final int TYPE_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;

        /**
         * Shared empty TaskGroup, with the same roles as the TaskGroupList default instance: the
         * merge shortcut and the type's default value.
         */
        private static final TaskGroup defaultInstance;

        static {
            defaultInstance = new TaskGroup(true);
            defaultInstance.initFields();
        }

        /**
         * Only bit 1 is used, for type. The Task list has no presence bit.
         */
        private int bitField0_;
        // required int32 type = 1;
        private int type_;
        // repeated Task group = 2;
        private List<Task> group_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private TaskGroup(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private TaskGroup(boolean noInit) {
        }

        public static TaskGroup getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Parses tag 8 (field 1 varint) and tag 18 (field 2 length-delimited). Each Task is read
         * through readMessage, with unknown tags skipped.
         */
        private TaskGroup(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            // Local list-creation flag. Bit 2 here matches the builder's bit for the group list;
            // it is not a presence bit of the message.
            int mutable_bitField0_ = 0;

            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Unknown fields are skipped by the base class, and an end-group tag makes
                        // parseUnknownField return false, which stops the loop.
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // A repeated type field keeps only its last value, and presence is set on
                        // the first occurrence.
                        case 8: {
                            bitField0_ |= 1;
                            type_ = input.readInt32();
                            break;
                        }
                        // The first Task replaces the shared empty list with an ArrayList; each
                        // later one is appended in wire order.
                        case 18: {
                            if ((mutable_bitField0_ & 2) != 2) {
                                group_ = new ArrayList<Task>();
                                mutable_bitField0_ |= 2;
                            }
                            group_.add(input.readMessage(Task.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Passes the partly filled group along so merging callers keep what was read.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Wraps other read errors the same way so callers see a single exception type.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Freezes the list only if this parse created it, on both the success and failure
                // paths.
                if ((mutable_bitField0_ & 2) == 2) {
                    group_ = Collections.unmodifiableList(group_);
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * New builder with type absent and an empty group list.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        /**
         * Merges the prototype into a fresh builder; its Task list is shared until the builder's
         * first edit.
         */
        public static Builder newBuilder(TaskGroup prototype) {
            return newBuilder().mergeFrom(prototype);
        }


        public Builder newBuilderForType() {


            return newBuilder();


        }



        /**
         * Copies this group into a builder for modification while this instance stays unchanged.
         */
        public Builder toBuilder() {

            return newBuilder(this);

        }

        /**
         * These overloads all go through PARSER, and they reject input whose type or any Task's
         * required field is missing.
         */
        public static TaskGroup parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TaskGroup parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TaskGroup parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TaskGroup parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TaskGroup parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static TaskGroup parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed TaskGroup, returning null if the stream is already at its end.
         */
        public static TaskGroup parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static TaskGroup parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static TaskGroup parseFrom(CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static TaskGroup parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public TaskGroup getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Parser<TaskGroup> getParserForType() {
            return PARSER;
        }

        // required int32 type = 1;
        public boolean hasType() {
            return ((bitField0_ & 1) == 1);
        }

        public int getType() {
            // Returns 0 when absent; use hasType to tell that apart.
            return type_;
        }

        // repeated Task group = 2;
        public List<Task> getGroupList() {
            // The internal unmodifiable or shared empty list, returned without copying.
            return group_;
        }

        public List<? extends TaskOrBuilder>
        getGroupOrBuilderList() {
            // Same list object as getGroupList, seen through the read interface.
            return group_;
        }

        public int getGroupCount() {
            return group_.size();
        }

        public Task getGroup(int index) {
            // ArrayList or empty-list indexing throws for an out-of-range index.
            return group_.get(index);
        }

        public TaskOrBuilder getGroupOrBuilder(
                int index) {
            return group_.get(index);
        }

        /**
         * Defaults for absent fields, leaving the presence bit clear.
         */
        private void initFields() {
            type_ = 0;
            group_ = Collections.emptyList();
        }

        /**
         * Requires type, then every Task's twelve required fields, and caches the answer in
         * memoizedIsInitialized.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getGroupCount(); i++) {
                if (!getGroup(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the cached sizes of this group and its Tasks before writing, so each Task's
            // length prefix comes from the cache.
            getSerializedSize();
            // type is written before the Tasks, following field-number order, and only if present.
            if (((bitField0_ & 1) == 1)) {
                output.writeInt32(1, type_);
            }
            for (int i = 0; i < group_.size(); i++) {
                output.writeMessage(2, group_.get(i));
            }
        }

        /**
         * For example, type 2 costs computeInt32Size(1, 2) = 2 bytes, and a Task encoding to 40
         * bytes costs 1 tag + 1 length + 40 = 42, for 44 in total. The result is cached.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 1) == 1)) {
                size += CodedOutputStream
                        .computeInt32Size(1, type_);
            }
            for (int i = 0; i < group_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, group_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization goes through the base class's replacement object.
         */
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Mutable TaskGroup. Bit 1 marks type in the same position as the message, while bit 2 is
         * a builder-only flag meaning the Task list is a private ArrayList.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<TaskGroup, Builder>
                implements TaskGroupOrBuilder {

            private List<Task> group_ =
                    Collections.emptyList();
            // required int32 type = 1;
            private int type_;
            /**
             * Bit layout: 1 is type, 2 is list mutability. buildPartial copies only bit 1 to the
             * message.
             */
            private int bitField0_;
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets type and the list and clears both bits, leaving lists already given out
             * untouched.
             */
            public Builder clear() {
                super.clear();
                type_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                group_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Builds a partial copy and merges it into a new builder; this builder's list becomes
             * frozen and shared as a side effect.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public TaskGroup getDefaultInstanceForType() {
                return TaskGroup.getDefaultInstance();
            }

            /**
             * Throws the library's uninitialized-message exception if type or any required Task
             * field is missing.
             */
            public TaskGroup build() {
                TaskGroup result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies type with its bit unchanged, then freezes the list and clears the builder's
             * mutability bit, so the built group never sees later builder edits.
             */
            public TaskGroup buildPartial() {
                TaskGroup result = new TaskGroup(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.type_ = type_;
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    group_ = Collections.unmodifiableList(group_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.group_ = group_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * type is overwritten only when the other group has it. The list is adopted when this
             * one is empty, otherwise appended; for example [T1] plus [T2] gives [T1, T2].
             */
            public Builder mergeFrom(TaskGroup other) {
                if (other == TaskGroup.getDefaultInstance()) {
                    return this;
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (!other.group_.isEmpty()) {
                    if (group_.isEmpty()) {
                        group_ = other.group_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureGroupIsMutable();
                        group_.addAll(other.group_);
                    }
                }
                return this;
            }

            /**
             * Same check as the message but recomputed on every call, since builder fields can
             * change.
             */
            public final boolean isInitialized() {
                if (!hasType()) {

                    return false;
                }
                for (int i = 0; i < getGroupCount(); i++) {
                    if (!getGroup(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * Partial parse then merge. After a failure, the fields read so far are merged before
             * the exception propagates.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                TaskGroup parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TaskGroup) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            // required int32 type = 1;
            public boolean hasType() {
                // Builder bit 1, the same bit the message uses for type.
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public int getType() {
                return type_;
            }

            /**
             * Marks presence even for 0, so the value is still serialized.
             */
            public Builder setType(int value) {
                bitField0_ |= 0x00000001;
                type_ = value;

                return this;
            }

            /**
             * Clears presence; build will then fail until type is set again.
             */
            public Builder clearType() {
                bitField0_ = (bitField0_ & ~0x00000001);
                type_ = 0;

                return this;
            }

            /**
             * Copies the current list into a private ArrayList on the first edit only, then sets
             * bit 2 so later edits skip the copy.
             */
            private void ensureGroupIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    group_ = new ArrayList<Task>(group_);
                    bitField0_ |= 0x00000002;
                }
            }

            // repeated Task group = 2;
            public List<Task> getGroupList() {
                // Read-only wrapper over the list at call time; a later copy-on-write swaps in a
                // list this wrapper does not follow.
                return Collections.unmodifiableList(group_);
            }

            public int getGroupCount() {
                return group_.size();
            }

            public Task getGroup(int index) {
                // Indexes the current list directly, throwing for an out-of-range index.
                return group_.get(index);
            }

            /**
             * Null is refused; the index must already exist in the list.
             */
            public Builder setGroup(
                    int index, Task value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureGroupIsMutable();
                group_.set(index, value);

                return this;
            }

            /**
             * Builds the Task now, which throws if any of its twelve required fields is unset.
             */
            public Builder setGroup(
                    int index, Task.Builder builderForValue) {
                ensureGroupIsMutable();
                group_.set(index, builderForValue.build());

                return this;
            }

            /**
             * Appends after the null check, copying a shared list first.
             */
            public Builder addGroup(Task value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureGroupIsMutable();
                group_.add(value);

                return this;
            }

            /**
             * Inserts at the index, which may equal the size; later elements shift right.
             */
            public Builder addGroup(
                    int index, Task value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureGroupIsMutable();
                group_.add(index, value);

                return this;
            }

            /**
             * Adds a built snapshot; later changes to builderForValue are not reflected.
             */
            public Builder addGroup(
                    Task.Builder builderForValue) {
                ensureGroupIsMutable();
                group_.add(builderForValue.build());

                return this;
            }

            /**
             * Inserts a built snapshot at the index, shifting later elements right.
             */
            public Builder addGroup(
                    int index, Task.Builder builderForValue) {
                ensureGroupIsMutable();
                group_.add(index, builderForValue.build());

                return this;
            }

            /**
             * Appends all values in iteration order after making the list private.
             */
            public Builder addAllGroup(
                    Iterable<? extends Task> values) {
                ensureGroupIsMutable();
                GeneratedMessageLite.Builder.addAll(
                        values, group_);

                return this;
            }

            public Builder clearGroup() {
                // Replaces the reference with the shared empty list so built messages holding the
                // old list keep their Tasks.
                group_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);

                return this;
            }

            public Builder removeGroup(int index) {
                // Makes the list private before removing, so no shared list is changed.
                ensureGroupIsMutable();
                group_.remove(index);

                return this;
            }
        }

        /**
         * Parser used by the static methods and by TaskGroupList when reading field 1.
         */
        public static Parser<TaskGroup> PARSER =
                new AbstractParser<TaskGroup>() {
                    public TaskGroup parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new TaskGroup(input, extensionRegistry);
                    }
                };
    }

    /**
     * Leaf record of the tree: twelve required fields (numbers 1 to 12, three of them strings) and
     * three optional strings (13 to 15). isInitialized checks only the twelve.
     */
    public static final class Task extends
            GeneratedMessageLite implements
            TaskOrBuilder {

        /**
         * Every number is at most 15, so each tag fits in one byte, which the size examples below
         * rely on.
         */
        public static final int CONDITION_FIELD_NUMBER = 7;
        public static final int CREDITS_FIELD_NUMBER = 5;
        public static final int DEEPLINK_FIELD_NUMBER = 14;
        public static final int DESCRIPTION_FIELD_NUMBER = 3;
        public static final int EFFECTAT_FIELD_NUMBER = 10;
        public static final int EXPIREAT_FIELD_NUMBER = 11;
        public static final int ICON_FIELD_NUMBER = 4;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int INSTANTLINK_FIELD_NUMBER = 15;
        public static final int PRIORITY_FIELD_NUMBER = 8;
        public static final int STATUS_FIELD_NUMBER = 9;
        public static final int TITLE_FIELD_NUMBER = 2;
        public static final int TYPE_FIELD_NUMBER = 6;
        public static final int URL_FIELD_NUMBER = 13;
        public static final int VERSION_FIELD_NUMBER = 12;
        private static final long serialVersionUID = 0L;

        /**
         * Shared empty Task with all presence bits clear. It is the merge shortcut and the value
         * reported for missing tasks.
         */
        private static final Task defaultInstance;

        static {
            defaultInstance = new Task(true);
            defaultInstance.initFields();
        }

        /**
         * The bit for field n is 1 shifted left by n-1. For example, status (9) uses 256 and
         * instantLink (15) uses 16384, the same layout the Builder uses.
         */
        private int bitField0_;
        // required int32 id = 1;
        private int id_;
        // required string title = 2;
        private Object title_;
        // required string description = 3;
        private Object description_;
        // required string icon = 4;
        private Object icon_;
        // required int32 credits = 5;
        private int credits_;
        // required int32 type = 6;
        private int type_;
        // required int32 condition = 7;
        private int condition_;
        // required int32 priority = 8;
        private int priority_;
        // required int32 status = 9;
        private int status_;
        // required int32 effectAt = 10;
        private int effectAt_;
        // required int32 expireAt = 11;
        private int expireAt_;
        // required int32 version = 12;
        private int version_;
        // optional string url = 13;
        private Object url_;
        // optional string deeplink = 14;
        private Object deeplink_;
        // optional string instantLink = 15;
        private Object instantLink_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private Task(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private Task(boolean noInit) {
        }

        public static Task getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Parses up to fifteen tags into scalars and raw string bytes. There are no lists, so no
         * creation flag is needed and the finally block only seals extensions.
         */
        private Task(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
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
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 as a varint. A repeat keeps the last value.
                        case 8: {
                            bitField0_ |= 1;
                            id_ = input.readInt32();
                            break;
                        }
                        // String fields keep the wire bytes as a ByteString; the getters decode
                        // them on demand.
                        case 18: {
                            bitField0_ |= 2;
                            title_ = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 4;
                            description_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 8;
                            icon_ = input.readBytes();
                            break;
                        }
                        // Tag 40 = 5*8 + 0, the varint form of credits.
                        case 40: {
                            bitField0_ |= 16;
                            credits_ = input.readInt32();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 32;
                            type_ = input.readInt32();
                            break;
                        }
                        case 56: {
                            bitField0_ |= 64;
                            condition_ = input.readInt32();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 128;
                            priority_ = input.readInt32();
                            break;
                        }
                        case 72: {
                            bitField0_ |= 256;
                            status_ = input.readInt32();
                            break;
                        }
                        // Tag 80 = 10*8, and the value is read as a signed 32-bit int.
                        case 80: {
                            bitField0_ |= 512;
                            effectAt_ = input.readInt32();
                            break;
                        }
                        case 88: {
                            bitField0_ |= 1024;
                            expireAt_ = input.readInt32();
                            break;
                        }
                        case 96: {
                            bitField0_ |= 2048;
                            version_ = input.readInt32();
                            break;
                        }
                        // Tag 106 = 13*8 + 2. This and the next two string fields are optional, so
                        // missing them does not fail isInitialized.
                        case 106: {
                            bitField0_ |= 4096;
                            url_ = input.readBytes();
                            break;
                        }
                        case 114: {
                            bitField0_ |= 8192;
                            deeplink_ = input.readBytes();
                            break;
                        }
                        case 122: {
                            bitField0_ |= 16384;
                            instantLink_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial Task so a merging builder keeps the fields read before the
                // error.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Normalizes other I/O failures into InvalidProtocolBufferException with the
                // partial Task attached.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        /**
         * Merges the prototype into a fresh builder, copying the string fields in their stored
         * form.
         */
        public static Builder newBuilder(Task prototype) {
            return newBuilder().mergeFrom(prototype);
        }


        public Builder newBuilderForType() {


            return newBuilder();


        }



        /**
         * Loads this Task into a builder so a changed copy can be built.
         */
        public Builder toBuilder() {

            return newBuilder(this);

        }

        /**
         * Like the other overloads, this rejects input missing any of the twelve required fields.
         */
        public static Task parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Task parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Task parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Task parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Task parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Task parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length, then one Task of that many bytes; returns null at end of stream.
         */
        public static Task parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Task parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Task parseFrom(CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Task parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public Task getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Parser<Task> getParserForType() {
            return PARSER;
        }

        // required int32 id = 1;
        public boolean hasId() {
            return ((bitField0_ & 1) == 1);
        }

        public int getId() {
            // Returns 0 when the field is absent.
            return id_;
        }

        // required string title = 2;
        public boolean hasTitle() {
            return ((bitField0_ & 2) == 2);
        }

        /**
         * Decodes the stored bytes on first use and caches the String only if they are valid
         * UTF-8, so invalid bytes stay unchanged for writeTo.
         */
        public String getTitle() {
            Object ref = title_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString s = (ByteString) ref;
                String s2 = s.toStringUtf8();
                if (s.isValidUtf8()) {
                    title_ = s2;
                }
                return s2;
            }
        }

        /**
         * Encodes a cached String back to bytes once and keeps the bytes, so getSerializedSize and
         * writeTo reuse them.
         */
        public ByteString getTitleBytes() {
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

        // required string description = 3;
        public boolean hasDescription() {
            return ((bitField0_ & 4) == 4);
        }

        /**
         * Same lazy decoding as getTitle, applied to field 3.
         */
        public String getDescription() {
            Object ref = description_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString s = (ByteString) ref;
                String s2 = s.toStringUtf8();
                if (s.isValidUtf8()) {
                    description_ = s2;
                }
                return s2;
            }
        }

        /**
         * Reverse of getDescription, caching the encoded form.
         */
        public ByteString getDescriptionBytes() {
            Object ref = description_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                description_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // required string icon = 4;
        public boolean hasIcon() {
            return ((bitField0_ & 8) == 8);
        }

        /**
         * Same lazy decoding for the icon string in field 4.
         */
        public String getIcon() {
            Object ref = icon_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString s = (ByteString) ref;
                String s2 = s.toStringUtf8();
                if (s.isValidUtf8()) {
                    icon_ = s2;
                }
                return s2;
            }
        }

        /**
         * Encodes and caches the icon string for writing.
         */
        public ByteString getIconBytes() {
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

        // required int32 credits = 5;
        public boolean hasCredits() {
            // Bit 16 stands for field 5, following the 1 shifted by n-1 rule.
            return ((bitField0_ & 16) == 16);
        }

        public int getCredits() {
            return credits_;
        }

        // required int32 type = 6;
        public boolean hasType() {
            // Bit 32 stands for type, field 6.
            return ((bitField0_ & 32) == 32);
        }

        public int getType() {
            return type_;
        }

        // required int32 condition = 7;
        public boolean hasCondition() {
            return ((bitField0_ & 64) == 64);
        }

        public int getCondition() {
            return condition_;
        }

        // required int32 priority = 8;
        public boolean hasPriority() {
            return ((bitField0_ & 128) == 128);
        }

        public int getPriority() {
            return priority_;
        }

        // required int32 status = 9;
        public boolean hasStatus() {
            // Bit 256 stands for status, field 9.
            return ((bitField0_ & 256) == 256);
        }

        public int getStatus() {
            return status_;
        }

        // required int32 effectAt = 10;
        public boolean hasEffectAt() {
            return ((bitField0_ & 512) == 512);
        }

        public int getEffectAt() {
            return effectAt_;
        }

        // required int32 expireAt = 11;
        public boolean hasExpireAt() {
            // Bit 1024 stands for expireAt, field 11.
            return ((bitField0_ & 1024) == 1024);
        }

        public int getExpireAt() {
            return expireAt_;
        }

        // required int32 version = 12;
        public boolean hasVersion() {
            return ((bitField0_ & 2048) == 2048);
        }

        public int getVersion() {
            return version_;
        }

        // optional string url = 13;
        public boolean hasUrl() {
            // Optional field: presence is tracked, but it is not part of isInitialized.
            return ((bitField0_ & 4096) == 4096);
        }

        /**
         * Returns the empty string from initFields when url was never set or read.
         */
        public String getUrl() {
            Object ref = url_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString s = (ByteString) ref;
                String s2 = s.toStringUtf8();
                if (s.isValidUtf8()) {
                    url_ = s2;
                }
                return s2;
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

        // optional string deeplink = 14;
        public boolean hasDeeplink() {
            return ((bitField0_ & 8192) == 8192);
        }

        /**
         * Same lazy decoding for field 14; absent means the empty string.
         */
        public String getDeeplink() {
            Object ref = deeplink_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString s = (ByteString) ref;
                String s2 = s.toStringUtf8();
                if (s.isValidUtf8()) {
                    deeplink_ = s2;
                }
                return s2;
            }
        }

        public ByteString getDeeplinkBytes() {
            Object ref = deeplink_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                deeplink_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional string instantLink = 15;
        public boolean hasInstantLink() {
            return ((bitField0_ & 16384) == 16384);
        }

        /**
         * Same lazy decoding for field 15; absent means the empty string.
         */
        public String getInstantLink() {
            Object ref = instantLink_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString s = (ByteString) ref;
                String s2 = s.toStringUtf8();
                if (s.isValidUtf8()) {
                    instantLink_ = s2;
                }
                return s2;
            }
        }

        public ByteString getInstantLinkBytes() {
            Object ref = instantLink_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                instantLink_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Defaults shown by getters for absent fields; the three optional strings also default to
         * empty.
         */
        private void initFields() {
            id_ = 0;
            title_ = "";
            description_ = "";
            icon_ = "";
            credits_ = 0;
            type_ = 0;
            condition_ = 0;
            priority_ = 0;
            status_ = 0;
            effectAt_ = 0;
            expireAt_ = 0;
            version_ = 0;
            url_ = "";
            deeplink_ = "";
            instantLink_ = "";
        }

        /**
         * Checks the twelve required fields in number order, stopping at the first missing one,
         * and caches the result. url, deeplink and instantLink are not checked.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTitle()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasDescription()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasIcon()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasCredits()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasCondition()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasPriority()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStatus()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasEffectAt()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasExpireAt()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasVersion()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Caches the size first, then writes each present field in ascending number order from 1
         * to 15.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 1) == 1)) {
                output.writeInt32(1, id_);
            }
            if (((bitField0_ & 2) == 2)) {
                output.writeBytes(2, getTitleBytes());
            }
            if (((bitField0_ & 4) == 4)) {
                output.writeBytes(3, getDescriptionBytes());
            }
            if (((bitField0_ & 8) == 8)) {
                output.writeBytes(4, getIconBytes());
            }
            if (((bitField0_ & 16) == 16)) {
                output.writeInt32(5, credits_);
            }
            if (((bitField0_ & 32) == 32)) {
                output.writeInt32(6, type_);
            }
            if (((bitField0_ & 64) == 64)) {
                output.writeInt32(7, condition_);
            }
            if (((bitField0_ & 128) == 128)) {
                output.writeInt32(8, priority_);
            }
            if (((bitField0_ & 256) == 256)) {
                output.writeInt32(9, status_);
            }
            if (((bitField0_ & 512) == 512)) {
                output.writeInt32(10, effectAt_);
            }
            if (((bitField0_ & 1024) == 1024)) {
                output.writeInt32(11, expireAt_);
            }
            if (((bitField0_ & 2048) == 2048)) {
                output.writeInt32(12, version_);
            }
            if (((bitField0_ & 4096) == 4096)) {
                output.writeBytes(13, getUrlBytes());
            }
            if (((bitField0_ & 8192) == 8192)) {
                output.writeBytes(14, getDeeplinkBytes());
            }
            if (((bitField0_ & 16384) == 16384)) {
                output.writeBytes(15, getInstantLinkBytes());
            }
        }

        /**
         * For example, id 7 costs 1 tag + 1 value = 2 bytes, and a five-character ASCII title
         * costs 1 tag + 1 length + 5 = 7. The total is cached.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 1) == 1)) {
                size += CodedOutputStream
                        .computeInt32Size(1, id_);
            }
            if (((bitField0_ & 2) == 2)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getTitleBytes());
            }
            if (((bitField0_ & 4) == 4)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getDescriptionBytes());
            }
            if (((bitField0_ & 8) == 8)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getIconBytes());
            }
            if (((bitField0_ & 16) == 16)) {
                size += CodedOutputStream
                        .computeInt32Size(5, credits_);
            }
            if (((bitField0_ & 32) == 32)) {
                size += CodedOutputStream
                        .computeInt32Size(6, type_);
            }
            if (((bitField0_ & 64) == 64)) {
                size += CodedOutputStream
                        .computeInt32Size(7, condition_);
            }
            if (((bitField0_ & 128) == 128)) {
                size += CodedOutputStream
                        .computeInt32Size(8, priority_);
            }
            if (((bitField0_ & 256) == 256)) {
                size += CodedOutputStream
                        .computeInt32Size(9, status_);
            }
            if (((bitField0_ & 512) == 512)) {
                size += CodedOutputStream
                        .computeInt32Size(10, effectAt_);
            }
            if (((bitField0_ & 1024) == 1024)) {
                size += CodedOutputStream
                        .computeInt32Size(11, expireAt_);
            }
            if (((bitField0_ & 2048) == 2048)) {
                size += CodedOutputStream
                        .computeInt32Size(12, version_);
            }
            if (((bitField0_ & 4096) == 4096)) {
                size += CodedOutputStream
                        .computeBytesSize(13, getUrlBytes());
            }
            if (((bitField0_ & 8192) == 8192)) {
                size += CodedOutputStream
                        .computeBytesSize(14, getDeeplinkBytes());
            }
            if (((bitField0_ & 16384) == 16384)) {
                size += CodedOutputStream
                        .computeBytesSize(15, getInstantLinkBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Defers Java serialization to the base class's replacement object.
         */
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Mutable Task. Its presence bits sit in the same positions as the message's, so
         * buildPartial passes each bit through unchanged.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<Task, Builder>
                implements TaskOrBuilder {

            // required int32 id = 1;
            private int id_;
            // required string title = 2;
            private Object title_ = "";
            // required string description = 3;
            private Object description_ = "";
            // required string icon = 4;
            private Object icon_ = "";
            // required int32 credits = 5;
            private int credits_;
            // required int32 type = 6;
            private int type_;
            // required int32 condition = 7;
            private int condition_;
            // required int32 priority = 8;
            private int priority_;
            // required int32 status = 9;
            private int status_;
            // required int32 effectAt = 10;
            private int effectAt_;
            // required int32 expireAt = 11;
            private int expireAt_;
            // required int32 version = 12;
            private int version_;
            // optional string url = 13;
            private Object url_ = "";
            // optional string deeplink = 14;
            private Object deeplink_ = "";
            // optional string instantLink = 15;
            private Object instantLink_ = "";
            /**
             * Holds one presence bit per field using the 1 shifted by n-1 rule; there is no list
             * flag.
             */
            private int bitField0_;
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets all fifteen fields to their defaults and clears the matching bits 0x1 through
             * 0x4000.
             */
            public Builder clear() {
                super.clear();
                id_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                title_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                description_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                icon_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                credits_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                type_ = 0;
                bitField0_ = (bitField0_ & ~0x00000020);
                condition_ = 0;
                bitField0_ = (bitField0_ & ~0x00000040);
                priority_ = 0;
                bitField0_ = (bitField0_ & ~0x00000080);
                status_ = 0;
                bitField0_ = (bitField0_ & ~0x00000100);
                effectAt_ = 0;
                bitField0_ = (bitField0_ & ~0x00000200);
                expireAt_ = 0;
                bitField0_ = (bitField0_ & ~0x00000400);
                version_ = 0;
                bitField0_ = (bitField0_ & ~0x00000800);
                url_ = "";
                bitField0_ = (bitField0_ & ~0x00001000);
                deeplink_ = "";
                bitField0_ = (bitField0_ & ~0x00002000);
                instantLink_ = "";
                bitField0_ = (bitField0_ & ~0x00004000);
                return this;
            }

            /**
             * Copies through a partial build, so unset required fields are not a problem here.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Task getDefaultInstanceForType() {
                return Task.getDefaultInstance();
            }

            /**
             * Throws the library's uninitialized-message exception if any of the twelve required
             * fields is unset.
             */
            public Task build() {
                Task result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every field and maps each bit to the same position. For example, builder bits
             * 0x1001 (id, url) become message bits 0x1001.
             */
            public Task buildPartial() {
                Task result = new Task(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.title_ = title_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.description_ = description_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.icon_ = icon_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.credits_ = credits_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.type_ = type_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.condition_ = condition_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.priority_ = priority_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.status_ = status_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.effectAt_ = effectAt_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.expireAt_ = expireAt_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.version_ = version_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.url_ = url_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.deeplink_ = deeplink_;
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.instantLink_ = instantLink_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Fields present in the other Task overwrite this builder's values. Strings are copied
             * in their stored form with the bit set directly; scalars go through setters.
             */
            public Builder mergeFrom(Task other) {
                if (other == Task.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    setId(other.getId());
                }
                if (other.hasTitle()) {
                    bitField0_ |= 0x00000002;
                    title_ = other.title_;
                }
                if (other.hasDescription()) {
                    bitField0_ |= 0x00000004;
                    description_ = other.description_;
                }
                if (other.hasIcon()) {
                    bitField0_ |= 0x00000008;
                    icon_ = other.icon_;
                }
                if (other.hasCredits()) {
                    setCredits(other.getCredits());
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasCondition()) {
                    setCondition(other.getCondition());
                }
                if (other.hasPriority()) {
                    setPriority(other.getPriority());
                }
                if (other.hasStatus()) {
                    setStatus(other.getStatus());
                }
                if (other.hasEffectAt()) {
                    setEffectAt(other.getEffectAt());
                }
                if (other.hasExpireAt()) {
                    setExpireAt(other.getExpireAt());
                }
                if (other.hasVersion()) {
                    setVersion(other.getVersion());
                }
                if (other.hasUrl()) {
                    bitField0_ |= 0x00001000;
                    url_ = other.url_;
                }
                if (other.hasDeeplink()) {
                    bitField0_ |= 0x00002000;
                    deeplink_ = other.deeplink_;
                }
                if (other.hasInstantLink()) {
                    bitField0_ |= 0x00004000;
                    instantLink_ = other.instantLink_;
                }
                return this;
            }

            /**
             * Recomputes the twelve required checks on each call, with no caching, since builder
             * fields change.
             */
            public final boolean isInitialized() {
                if (!hasId()) {

                    return false;
                }
                if (!hasTitle()) {

                    return false;
                }
                if (!hasDescription()) {

                    return false;
                }
                if (!hasIcon()) {

                    return false;
                }
                if (!hasCredits()) {

                    return false;
                }
                if (!hasType()) {

                    return false;
                }
                if (!hasCondition()) {

                    return false;
                }
                if (!hasPriority()) {

                    return false;
                }
                if (!hasStatus()) {

                    return false;
                }
                if (!hasEffectAt()) {

                    return false;
                }
                if (!hasExpireAt()) {

                    return false;
                }
                if (!hasVersion()) {

                    return false;
                }
                return true;
            }

            /**
             * Partial parse then merge, keeping the fields read before any failure and then
             * rethrowing.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Task parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Task) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            // required int32 id = 1;
            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public int getId() {
                return id_;
            }

            /**
             * Marks id present even for 0.
             */
            public Builder setId(int value) {
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }

            /**
             * Clears presence; build fails until id is set again.
             */
            public Builder clearId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                id_ = 0;

                return this;
            }

            // required string title = 2;
            public boolean hasTitle() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * Decodes stored bytes and caches the String unconditionally, unlike the message
             * getter.
             */
            public String getTitle() {
                Object ref = title_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    title_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Encodes and caches the title as bytes.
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
             * Null is refused; an empty string is allowed and still counts as present.
             */
            public Builder setTitle(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                title_ = value;

                return this;
            }

            /**
             * Restores the default empty string and drops presence, so build will fail.
             */
            public Builder clearTitle() {
                bitField0_ = (bitField0_ & ~0x00000002);
                title_ = getDefaultInstance().getTitle();

                return this;
            }

            /**
             * Stores the bytes without any UTF-8 check.
             */
            public Builder setTitleBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                title_ = value;

                return this;
            }

            // required string description = 3;
            public boolean hasDescription() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * Decodes and caches unconditionally, like getTitle.
             */
            public String getDescription() {
                Object ref = description_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    description_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getDescriptionBytes() {
                Object ref = description_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    description_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets bit 0x4, the required description.
             */
            public Builder setDescription(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                description_ = value;

                return this;
            }

            /**
             * Drops presence of a required field, so build fails until it is set again.
             */
            public Builder clearDescription() {
                bitField0_ = (bitField0_ & ~0x00000004);
                description_ = getDefaultInstance().getDescription();

                return this;
            }

            /**
             * Accepts raw bytes unchecked; decoding waits for a getter.
             */
            public Builder setDescriptionBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                description_ = value;

                return this;
            }

            // required string icon = 4;
            public boolean hasIcon() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * Decodes and caches the icon String unconditionally.
             */
            public String getIcon() {
                Object ref = icon_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    icon_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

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
             * Sets bit 0x8 for the required icon.
             */
            public Builder setIcon(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                icon_ = value;

                return this;
            }

            /**
             * Restores the empty icon and clears presence.
             */
            public Builder clearIcon() {
                bitField0_ = (bitField0_ & ~0x00000008);
                icon_ = getDefaultInstance().getIcon();

                return this;
            }

            /**
             * Stores raw icon bytes without validation.
             */
            public Builder setIconBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                icon_ = value;

                return this;
            }

            // required int32 credits = 5;
            public boolean hasCredits() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public int getCredits() {
                return credits_;
            }

            /**
             * Bit 0x10 marks credits, field 5.
             */
            public Builder setCredits(int value) {
                bitField0_ |= 0x00000010;
                credits_ = value;

                return this;
            }

            public Builder clearCredits() {
                bitField0_ = (bitField0_ & ~0x00000010);
                credits_ = 0;

                return this;
            }

            // required int32 type = 6;
            public boolean hasType() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public int getType() {
                return type_;
            }

            /**
             * Bit 0x20 marks type, field 6.
             */
            public Builder setType(int value) {
                bitField0_ |= 0x00000020;
                type_ = value;

                return this;
            }

            public Builder clearType() {
                bitField0_ = (bitField0_ & ~0x00000020);
                type_ = 0;

                return this;
            }

            // required int32 condition = 7;
            public boolean hasCondition() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            public int getCondition() {
                return condition_;
            }

            /**
             * Bit 0x40 marks condition, field 7.
             */
            public Builder setCondition(int value) {
                bitField0_ |= 0x00000040;
                condition_ = value;

                return this;
            }

            public Builder clearCondition() {
                bitField0_ = (bitField0_ & ~0x00000040);
                condition_ = 0;

                return this;
            }

            // required int32 priority = 8;
            public boolean hasPriority() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            public int getPriority() {
                return priority_;
            }

            /**
             * Bit 0x80 marks priority, field 8.
             */
            public Builder setPriority(int value) {
                bitField0_ |= 0x00000080;
                priority_ = value;

                return this;
            }

            public Builder clearPriority() {
                bitField0_ = (bitField0_ & ~0x00000080);
                priority_ = 0;

                return this;
            }

            // required int32 status = 9;
            public boolean hasStatus() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            public int getStatus() {
                return status_;
            }

            /**
             * Bit 0x100 marks status, field 9.
             */
            public Builder setStatus(int value) {
                bitField0_ |= 0x00000100;
                status_ = value;

                return this;
            }

            public Builder clearStatus() {
                bitField0_ = (bitField0_ & ~0x00000100);
                status_ = 0;

                return this;
            }

            // required int32 effectAt = 10;
            public boolean hasEffectAt() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            public int getEffectAt() {
                return effectAt_;
            }

            /**
             * Bit 0x200 marks effectAt, field 10.
             */
            public Builder setEffectAt(int value) {
                bitField0_ |= 0x00000200;
                effectAt_ = value;

                return this;
            }

            public Builder clearEffectAt() {
                bitField0_ = (bitField0_ & ~0x00000200);
                effectAt_ = 0;

                return this;
            }

            // required int32 expireAt = 11;
            public boolean hasExpireAt() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }

            public int getExpireAt() {
                return expireAt_;
            }

            /**
             * Bit 0x400 marks expireAt, field 11.
             */
            public Builder setExpireAt(int value) {
                bitField0_ |= 0x00000400;
                expireAt_ = value;

                return this;
            }

            public Builder clearExpireAt() {
                bitField0_ = (bitField0_ & ~0x00000400);
                expireAt_ = 0;

                return this;
            }

            // required int32 version = 12;
            public boolean hasVersion() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }

            public int getVersion() {
                return version_;
            }

            /**
             * Bit 0x800 marks version, field 12, the last required field.
             */
            public Builder setVersion(int value) {
                bitField0_ |= 0x00000800;
                version_ = value;

                return this;
            }

            public Builder clearVersion() {
                bitField0_ = (bitField0_ & ~0x00000800);
                version_ = 0;

                return this;
            }

            // optional string url = 13;
            public boolean hasUrl() {
                return ((bitField0_ & 0x00001000) == 0x00001000);
            }

            public String getUrl() {
                Object ref = url_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    url_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getUrlBytes() {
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

            /**
             * Bit 0x1000 marks the optional url; build does not depend on it.
             */
            public Builder setUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00001000;
                url_ = value;

                return this;
            }

            /**
             * Clears the optional url; build is unaffected.
             */
            public Builder clearUrl() {
                bitField0_ = (bitField0_ & ~0x00001000);
                url_ = getDefaultInstance().getUrl();

                return this;
            }

            /**
             * Stores raw url bytes without validation.
             */
            public Builder setUrlBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00001000;
                url_ = value;

                return this;
            }

            // optional string deeplink = 14;
            public boolean hasDeeplink() {
                return ((bitField0_ & 0x00002000) == 0x00002000);
            }

            public String getDeeplink() {
                Object ref = deeplink_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    deeplink_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getDeeplinkBytes() {
                Object ref = deeplink_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    deeplink_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Bit 0x2000 marks the optional deeplink.
             */
            public Builder setDeeplink(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00002000;
                deeplink_ = value;

                return this;
            }

            /**
             * Restores the empty deeplink and clears its bit.
             */
            public Builder clearDeeplink() {
                bitField0_ = (bitField0_ & ~0x00002000);
                deeplink_ = getDefaultInstance().getDeeplink();

                return this;
            }

            public Builder setDeeplinkBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00002000;
                deeplink_ = value;

                return this;
            }

            // optional string instantLink = 15;
            public boolean hasInstantLink() {
                return ((bitField0_ & 0x00004000) == 0x00004000);
            }

            public String getInstantLink() {
                Object ref = instantLink_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    instantLink_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getInstantLinkBytes() {
                Object ref = instantLink_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    instantLink_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Bit 0x4000 marks the optional instantLink.
             */
            public Builder setInstantLink(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00004000;
                instantLink_ = value;

                return this;
            }

            /**
             * Restores the empty instantLink and clears its bit.
             */
            public Builder clearInstantLink() {
                bitField0_ = (bitField0_ & ~0x00004000);
                instantLink_ = getDefaultInstance().getInstantLink();

                return this;
            }

            public Builder setInstantLinkBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00004000;
                instantLink_ = value;

                return this;
            }
        }

        /**
         * Parser used by TaskGroup for each field-2 element and by the static Task parse methods.
         */
        public static Parser<Task> PARSER =
                new AbstractParser<Task>() {
                    public Task parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new Task(input, extensionRegistry);
                    }
                };
    }

    /**
     * Read-only view shared by AddCreditsResponse and its Builder, so code can read credits from
     * either.
     */
    public interface AddCreditsResponseOrBuilder extends
            MessageLiteOrBuilder {

        // required int32 credits = 1;
        int getCredits();

        boolean hasCredits();
    }

    /**
     * Single-field message: one required int32 credits as field 1.
     */
    public static final class AddCreditsResponse extends
            GeneratedMessageLite implements
            AddCreditsResponseOrBuilder {

        public static final int CREDITS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;

        /**
         * Shared empty response whose credits are absent, which makes it fail isInitialized.
         */
        private static final AddCreditsResponse defaultInstance;

        static {
            defaultInstance = new AddCreditsResponse(true);
            defaultInstance.initFields();
        }

        /**
         * Bit 1 marks credits as present.
         */
        private int bitField0_;
        // required int32 credits = 1;
        private int credits_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private AddCreditsResponse(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private AddCreditsResponse(boolean noInit) {
        }

        public static AddCreditsResponse getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Reads tag 8 as credits and skips any other tag until end of input.
         */
        private AddCreditsResponse(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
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
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 as a varint; a repeat keeps the last value.
                        case 8: {
                            bitField0_ |= 1;
                            credits_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Passes the partial response along so a merging builder keeps it.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Wraps other read errors into InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(AddCreditsResponse prototype) {
            return newBuilder().mergeFrom(prototype);
        }


        public Builder newBuilderForType() {


            return newBuilder();


        }



        public Builder toBuilder() {

            return newBuilder(this);

        }

        /**
         * Parse overloads delegate to PARSER and reject input without credits.
         */
        public static AddCreditsResponse parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AddCreditsResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AddCreditsResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AddCreditsResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AddCreditsResponse parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static AddCreditsResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed response, or returns null at end of stream.
         */
        public static AddCreditsResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static AddCreditsResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static AddCreditsResponse parseFrom(CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static AddCreditsResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public AddCreditsResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Parser<AddCreditsResponse> getParserForType() {
            return PARSER;
        }

        // required int32 credits = 1;
        public boolean hasCredits() {
            return ((bitField0_ & 1) == 1);
        }

        public int getCredits() {
            return credits_;
        }

        private void initFields() {
            credits_ = 0;
        }

        /**
         * Only credits is required; the answer is cached after the first call.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasCredits()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes credits only if present; an absent value produces an empty message.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 1) == 1)) {
                output.writeInt32(1, credits_);
            }
        }

        /**
         * For example, credits 100 costs 1 tag + 1 byte = 2, 200 costs 1 + 2 = 3, and any negative
         * value costs 1 + 10 = 11.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 1) == 1)) {
                size += CodedOutputStream
                        .computeInt32Size(1, credits_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Mutable response whose bit 1 marks credits, the same position as the message.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<AddCreditsResponse, Builder>
                implements AddCreditsResponseOrBuilder {

            // required int32 credits = 1;
            private int credits_;
            private int bitField0_;
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets credits to 0 and clears its bit.
             */
            public Builder clear() {
                super.clear();
                credits_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public AddCreditsResponse getDefaultInstanceForType() {
                return AddCreditsResponse.getDefaultInstance();
            }

            public AddCreditsResponse build() {
                AddCreditsResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies credits and its bit unchanged into a new message.
             */
            public AddCreditsResponse buildPartial() {
                AddCreditsResponse result = new AddCreditsResponse(this);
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
             * Overwrites credits only when the other response has it.
             */
            public Builder mergeFrom(AddCreditsResponse other) {
                if (other == AddCreditsResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCredits()) {
                    setCredits(other.getCredits());
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasCredits()) {

                    return false;
                }
                return true;
            }

            /**
             * Partial parse then merge, keeping what was read before a failure.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                AddCreditsResponse parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AddCreditsResponse) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            // required int32 credits = 1;
            public boolean hasCredits() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public int getCredits() {
                return credits_;
            }

            /**
             * Marks credits present even when it is 0.
             */
            public Builder setCredits(int value) {
                bitField0_ |= 0x00000001;
                credits_ = value;

                return this;
            }

            /**
             * Clears presence, so build fails until credits is set.
             */
            public Builder clearCredits() {
                bitField0_ = (bitField0_ & ~0x00000001);
                credits_ = 0;

                return this;
            }
        }

        /**
         * Parser behind the static parse methods of this response.
         */
        public static Parser<AddCreditsResponse> PARSER =
                new AbstractParser<AddCreditsResponse>() {
                    public AddCreditsResponse parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new AddCreditsResponse(input, extensionRegistry);
                    }
                };
    }

    /**
     * Read-only methods shared by TaskGroupList and its Builder for the list of groups and the
     * three required fields.
     */
    public interface TaskGroupListOrBuilder extends
            MessageLiteOrBuilder {

        // repeated TaskGroup tasks = 1;
        /**
         * <code>repeated TaskGroup tasks = 1;</code>
         */
        List<TaskGroup> getTasksList();

        /**
         * <code>repeated TaskGroup tasks = 1;</code>
         */
        TaskGroup getTasks(int index);

        /**
         * <code>repeated TaskGroup tasks = 1;</code>
         */
        int getTasksCount();

        // required string rulePageUrl = 2;
        /**
         * <code>required string rulePageUrl = 2;</code>
         */
        boolean hasRulePageUrl();

        /**
         * <code>required string rulePageUrl = 2;</code>
         */
        String getRulePageUrl();

        /**
         * <code>required string rulePageUrl = 2;</code>
         */
        ByteString
        getRulePageUrlBytes();

        // required int32 status = 3;
        /**
         * <code>required int32 status = 3;</code>
         */
        boolean hasStatus();

        /**
         * <code>required int32 status = 3;</code>
         */
        int getStatus();

        // required int32 taskPreviewStatus = 4;
        /**
         * <code>required int32 taskPreviewStatus = 4;</code>
         */
        boolean hasTaskPreviewStatus();

        /**
         * <code>required int32 taskPreviewStatus = 4;</code>
         */
        int getTaskPreviewStatus();
    }

    /**
     * Read-only methods shared by TaskGroup and its Builder.
     */
    public interface TaskGroupOrBuilder extends
            MessageLiteOrBuilder {

        // required int32 type = 1;
        /**
         * <code>required int32 type = 1;</code>
         */
        boolean hasType();

        /**
         * <code>required int32 type = 1;</code>
         */
        int getType();

        // repeated Task group = 2;
        /**
         * <code>repeated Task group = 2;</code>
         */
        List<Task> getGroupList();

        /**
         * <code>repeated Task group = 2;</code>
         */
        Task getGroup(int index);

        /**
         * <code>repeated Task group = 2;</code>
         */
        int getGroupCount();
    }

    /**
     * Read-only methods shared by Task and its Builder; each string field offers both a String
     * getter and a ByteString getter.
     */
    public interface TaskOrBuilder extends
            MessageLiteOrBuilder {

        // required int32 id = 1;
        /**
         * <code>required int32 id = 1;</code>
         */
        boolean hasId();

        /**
         * <code>required int32 id = 1;</code>
         */
        int getId();

        // required string title = 2;
        /**
         * <code>required string title = 2;</code>
         */
        boolean hasTitle();

        /**
         * <code>required string title = 2;</code>
         */
        String getTitle();

        /**
         * <code>required string title = 2;</code>
         */
        ByteString
        getTitleBytes();

        // required string description = 3;
        /**
         * <code>required string description = 3;</code>
         */
        boolean hasDescription();

        /**
         * <code>required string description = 3;</code>
         */
        String getDescription();

        /**
         * <code>required string description = 3;</code>
         */
        ByteString
        getDescriptionBytes();

        // required string icon = 4;
        /**
         * <code>required string icon = 4;</code>
         */
        boolean hasIcon();

        /**
         * <code>required string icon = 4;</code>
         */
        String getIcon();

        /**
         * <code>required string icon = 4;</code>
         */
        ByteString
        getIconBytes();

        // required int32 credits = 5;
        /**
         * <code>required int32 credits = 5;</code>
         */
        boolean hasCredits();

        /**
         * <code>required int32 credits = 5;</code>
         */
        int getCredits();

        // required int32 type = 6;
        /**
         * <code>required int32 type = 6;</code>
         */
        boolean hasType();

        /**
         * <code>required int32 type = 6;</code>
         */
        int getType();

        // required int32 condition = 7;
        /**
         * <code>required int32 condition = 7;</code>
         */
        boolean hasCondition();

        /**
         * <code>required int32 condition = 7;</code>
         */
        int getCondition();

        // required int32 priority = 8;
        /**
         * <code>required int32 priority = 8;</code>
         */
        boolean hasPriority();

        /**
         * <code>required int32 priority = 8;</code>
         */
        int getPriority();

        // required int32 status = 9;
        /**
         * <code>required int32 status = 9;</code>
         */
        boolean hasStatus();

        /**
         * <code>required int32 status = 9;</code>
         */
        int getStatus();

        // required int32 effectAt = 10;
        /**
         * <code>required int32 effectAt = 10;</code>
         */
        boolean hasEffectAt();

        /**
         * <code>required int32 effectAt = 10;</code>
         */
        int getEffectAt();

        // required int32 expireAt = 11;
        /**
         * <code>required int32 expireAt = 11;</code>
         */
        boolean hasExpireAt();

        /**
         * <code>required int32 expireAt = 11;</code>
         */
        int getExpireAt();

        // required int32 version = 12;
        /**
         * <code>required int32 version = 12;</code>
         */
        boolean hasVersion();

        /**
         * <code>required int32 version = 12;</code>
         */
        int getVersion();

        // optional string url = 13;
        /**
         * <code>optional string url = 13;</code>
         */
        boolean hasUrl();

        /**
         * <code>optional string url = 13;</code>
         */
        String getUrl();

        /**
         * <code>optional string url = 13;</code>
         */
        ByteString
        getUrlBytes();

        // optional string deeplink = 14;
        /**
         * <code>optional string deeplink = 14;</code>
         */
        boolean hasDeeplink();

        /**
         * <code>optional string deeplink = 14;</code>
         */
        String getDeeplink();

        /**
         * <code>optional string deeplink = 14;</code>
         */
        ByteString
        getDeeplinkBytes();

        // optional string instantLink = 15;
        /**
         * <code>optional string instantLink = 15;</code>
         */
        boolean hasInstantLink();

        /**
         * <code>optional string instantLink = 15;</code>
         */
        String getInstantLink();

        /**
         * <code>optional string instantLink = 15;</code>
         */
        ByteString
        getInstantLinkBytes();
    }

    /**
     * Read-only methods for a list of int32 ids, shared by DoneTasks and its Builder.
     */
    public interface DoneTasksOrBuilder extends
            MessageLiteOrBuilder {

        // repeated int32 tasks = 1;
        /**
         * <code>repeated int32 tasks = 1;</code>
         */
        List<Integer> getTasksList();

        /**
         * <code>repeated int32 tasks = 1;</code>
         */
        int getTasksCount();

        /**
         * <code>repeated int32 tasks = 1;</code>
         */
        int getTasks(int index);
    }

    /**
     * Holds a repeated int32 field 1 and nothing else. With no required field, every instance
     * passes isInitialized.
     */
    public static final class DoneTasks extends
            GeneratedMessageLite implements
            DoneTasksOrBuilder {

        public static final int TASKS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;

        private static final DoneTasks defaultInstance;

        static {
            defaultInstance = new DoneTasks(true);
            defaultInstance.initFields();
        }

        // repeated int32 tasks = 1;
        private List<Integer> tasks_;
        /**
         * -1 until getSerializedSize runs; afterwards the total byte count.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Cache for isInitialized, which here can only become 1.
         */
        private byte memoizedIsInitialized = -1;

        private DoneTasks(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private DoneTasks(boolean noInit) {
        }

        public static DoneTasks getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Accepts field 1 in both wire forms: one varint per tag 8, or tag 10 with a
         * length-prefixed run of varints. Both forms append to the same list in the order read.
         */
        private DoneTasks(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            // Bit 1 records that tasks_ was replaced by a fresh ArrayList during this parse.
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
                        // Unpacked form: each tag 8 carries one value.
                        case 8: {
                            if ((mutable_bitField0_ & 1) != 1) {
                                tasks_ = new ArrayList<Integer>();
                                mutable_bitField0_ |= 1;
                            }
                            tasks_.add(input.readInt32());
                            break;
                        }
                        // Packed form (10 = 1*8 + 2). For example, a payload of length 3 holding 1
                        // (one byte) and 300 (two bytes) adds two values.
                        case 10: {
                            int length = input.readRawVarint32();
                            // pushLimit makes getBytesUntilLimit count down only within this
                            // payload, so the loop cannot read into later fields.
                            int limit = input.pushLimit(length);
                            // A zero-length payload leaves the default empty list in place instead
                            // of allocating one.
                            if ((mutable_bitField0_ & 1) != 1 && input.getBytesUntilLimit() > 0) {
                                tasks_ = new ArrayList<Integer>();
                                mutable_bitField0_ |= 1;
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                tasks_.add(input.readInt32());
                            }
                            // Restores the outer limit so parsing continues with the next tag.
                            input.popLimit(limit);
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Keeps the values read so far on the exception for merging callers.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Freezes the list only if this parse created it, on success or failure.
                if ((mutable_bitField0_ & 1) == 1) {
                    tasks_ = Collections.unmodifiableList(tasks_);
                }
                makeExtensionsImmutable();
            }
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        /**
         * Shares the prototype's list until the new builder's first edit.
         */
        public static Builder newBuilder(DoneTasks prototype) {
            return newBuilder().mergeFrom(prototype);
        }


        public Builder newBuilderForType() {


            return newBuilder();


        }



        public Builder toBuilder() {

            return newBuilder(this);

        }

        /**
         * Parse overloads delegate to PARSER; since nothing is required, only malformed bytes make
         * them fail.
         */
        public static DoneTasks parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DoneTasks parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DoneTasks parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DoneTasks parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DoneTasks parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static DoneTasks parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed DoneTasks, or returns null at end of stream.
         */
        public static DoneTasks parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static DoneTasks parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static DoneTasks parseFrom(CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static DoneTasks parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public DoneTasks getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Parser<DoneTasks> getParserForType() {
            return PARSER;
        }

        // repeated int32 tasks = 1;
        /**
         * <code>repeated int32 tasks = 1;</code>
         */
        public List<Integer>
        getTasksList() {
            // Returns the internal unmodifiable or shared empty list of boxed ints.
            return tasks_;
        }

        /**
         * <code>repeated int32 tasks = 1;</code>
         */
        public int getTasksCount() {
            return tasks_.size();
        }

        /**
         * <code>repeated int32 tasks = 1;</code>
         */
        public int getTasks(int index) {
            // Unboxes the element; an out-of-range index throws.
            return tasks_.get(index);
        }

        /**
         * Starts with the shared empty list, which callers cannot modify.
         */
        private void initFields() {
            tasks_ = Collections.emptyList();
        }

        /**
         * Always ends with true, since there are no required fields; the cache only avoids a
         * repeat of this trivial check.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache first, keeping the same write pattern as the other messages.
            getSerializedSize();
            // Writes each id with its own tag 8, which is the unpacked form the parser also
            // accepts.
            for (int i = 0; i < tasks_.size(); i++) {
                output.writeInt32(1, tasks_.get(i));
            }
        }

        /**
         * For example, [5, 300] gives data 1 + 2 = 3 bytes plus two one-byte tags, for 5 bytes. A
         * negative id costs 10 bytes plus its tag.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < tasks_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeInt32SizeNoTag(tasks_.get(i));
                }
                size += dataSize;
                // Each value needs one tag byte, since the tag for field 1 varint fits in a single
                // byte.
                size += 1 * getTasksList().size();
            }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Mutable DoneTasks whose only bit, 1, marks the list as a private ArrayList.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<DoneTasks, Builder>
                implements DoneTasksOrBuilder {

            // repeated int32 tasks = 1;
            private List<Integer> tasks_ = Collections.emptyList();
            private int bitField0_;
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Drops back to the shared empty list and clears the mutability bit.
             */
            public Builder clear() {
                super.clear();
                tasks_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * Clones through a partial build, which also freezes this builder's list until its
             * next edit.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public DoneTasks getDefaultInstanceForType() {
                return DoneTasks.getDefaultInstance();
            }

            /**
             * Calls buildPartial; the check cannot fail, since there are no required fields.
             */
            public DoneTasks build() {
                DoneTasks result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Freezes the list and clears the mutability bit so the built message is not affected
             * by later builder edits.
             */
            public DoneTasks buildPartial() {
                DoneTasks result = new DoneTasks(this);
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    tasks_ = Collections.unmodifiableList(tasks_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.tasks_ = tasks_;
                return result;
            }

            /**
             * Adopts the other list when this one is empty, otherwise appends; for example [1, 2]
             * plus [3] gives [1, 2, 3]. Duplicates are kept.
             */
            public Builder mergeFrom(DoneTasks other) {
                if (other == DoneTasks.getDefaultInstance()) {
                    return this;
                }
                if (!other.tasks_.isEmpty()) {
                    if (tasks_.isEmpty()) {
                        tasks_ = other.tasks_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureTasksIsMutable();
                        tasks_.addAll(other.tasks_);
                    }
                }
                return this;
            }

            /**
             * Always true: DoneTasks has no required fields.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Partial parse then merge of whatever was read, rethrowing any parse error.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                DoneTasks parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DoneTasks) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Copies the list once, on the first edit, then marks it private.
             */
            private void ensureTasksIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    tasks_ = new ArrayList<Integer>(tasks_);
                    bitField0_ |= 0x00000001;
                }
            }

            // repeated int32 tasks = 1;
            /**
             * <code>repeated int32 tasks = 1;</code>
             */
            public List<Integer>
            getTasksList() {
                // Read-only wrapper of the list at call time; it does not follow a later
                // copy-on-write.
                return Collections.unmodifiableList(tasks_);
            }

            /**
             * <code>repeated int32 tasks = 1;</code>
             */
            public int getTasksCount() {
                return tasks_.size();
            }

            /**
             * <code>repeated int32 tasks = 1;</code>
             */
            public int getTasks(int index) {
                return tasks_.get(index);
            }

            /**
             * <code>repeated int32 tasks = 1;</code>
             */
            public Builder setTasks(
                    int index, int value) {
                // The int is autoboxed, so no null check is needed. The index must already exist.
                ensureTasksIsMutable();
                tasks_.set(index, value);

                return this;
            }

            /**
             * <code>repeated int32 tasks = 1;</code>
             */
            public Builder addTasks(int value) {
                // Appends one id, copying a shared list first.
                ensureTasksIsMutable();
                tasks_.add(value);

                return this;
            }

            /**
             * <code>repeated int32 tasks = 1;</code>
             */
            public Builder addAllTasks(
                    Iterable<? extends Integer> values) {
                // Appends all values in iteration order after making the list private.
                ensureTasksIsMutable();
                GeneratedMessageLite.Builder.addAll(
                        values, tasks_);

                return this;
            }

            /**
             * <code>repeated int32 tasks = 1;</code>
             */
            public Builder clearTasks() {
                // Points back at the shared empty list rather than clearing in place.
                tasks_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);

                return this;
            }
        }

        /**
         * Parser behind the static DoneTasks parse methods.
         */
        public static Parser<DoneTasks> PARSER =
                new AbstractParser<DoneTasks>() {
                    public DoneTasks parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new DoneTasks(input, extensionRegistry);
                    }
                };
    }

    /**
     * Read-only view shared by SignInfo and its Builder.
     */
    public interface SignInfoOrBuilder extends
            MessageLiteOrBuilder {

        // required int64 amount = 1;
        /**
         * <code>required int64 amount = 1;</code>
         */
        boolean hasAmount();

        /**
         * <code>required int64 amount = 1;</code>
         */
        long getAmount();

        // required int32 signed = 2;
        /**
         * <code>required int32 signed = 2;</code>
         */
        boolean hasSigned();

        /**
         * <code>required int32 signed = 2;</code>
         */
        int getSigned();
    }

    /**
     * Two required fields: an int64 amount as field 1 and an int32 signed as field 2.
     */
    public static final class SignInfo extends
            GeneratedMessageLite implements
            SignInfoOrBuilder {

        public static final int AMOUNT_FIELD_NUMBER = 1;
        public static final int SIGNED_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;

        /**
         * Shared empty SignInfo with neither field present.
         */
        private static final SignInfo defaultInstance;

        static {
            defaultInstance = new SignInfo(true);
            defaultInstance.initFields();
        }

        /**
         * Bit 1 marks amount and bit 2 marks signed.
         */
        private int bitField0_;
        // required int64 amount = 1;
        private long amount_;
        // required int32 signed = 2;
        private int signed_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private SignInfo(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private SignInfo(boolean noInit) {
        }

        public static SignInfo getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Reads tag 8 as an int64 and tag 16 as an int32, skipping other tags.
         */
        private SignInfo(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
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
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 1;
                            // Read as a 64-bit varint, so the full long range survives the round
                            // trip.
                            amount_ = input.readInt64();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 2;
                            // Tag 16 = 2*8 + 0; a repeat keeps the last value.
                            signed_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Keeps the partial SignInfo on the exception for merging callers.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Wraps other I/O failures into the protobuf exception type.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(SignInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }


        public Builder newBuilderForType() {


            return newBuilder();


        }



        public Builder toBuilder() {

            return newBuilder(this);

        }

        /**
         * Parse overloads delegate to PARSER and reject input missing either field.
         */
        public static SignInfo parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SignInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SignInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SignInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SignInfo parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SignInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed SignInfo, or returns null at end of stream.
         */
        public static SignInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static SignInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static SignInfo parseFrom(CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SignInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public SignInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Parser<SignInfo> getParserForType() {
            return PARSER;
        }

        // required int64 amount = 1;
        /**
         * <code>required int64 amount = 1;</code>
         */
        public boolean hasAmount() {
            return ((bitField0_ & 1) == 1);
        }

        /**
         * <code>required int64 amount = 1;</code>
         */
        public long getAmount() {
            // Returns 0 when absent; use hasAmount to tell them apart.
            return amount_;
        }

        // required int32 signed = 2;
        /**
         * <code>required int32 signed = 2;</code>
         */
        public boolean hasSigned() {
            return ((bitField0_ & 2) == 2);
        }

        /**
         * <code>required int32 signed = 2;</code>
         */
        public int getSigned() {
            // Returns 0 when absent; use hasSigned to tell them apart.
            return signed_;
        }

        private void initFields() {
            amount_ = 0L;
            signed_ = 0;
        }

        /**
         * Requires both amount and signed, and caches the answer.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasAmount()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasSigned()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes amount, then signed, each only if present.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 1) == 1)) {
                output.writeInt64(1, amount_);
            }
            if (((bitField0_ & 2) == 2)) {
                output.writeInt32(2, signed_);
            }
        }

        /**
         * For example, amount 1000 costs 1 tag + 2 bytes = 3 and signed 1 costs 2, for 5 in total.
         * Negative values of either field take 10 bytes plus the tag.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 1) == 1)) {
                size += CodedOutputStream
                        .computeInt64Size(1, amount_);
            }
            if (((bitField0_ & 2) == 2)) {
                size += CodedOutputStream
                        .computeInt32Size(2, signed_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Mutable SignInfo using the same bit positions as the message.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<SignInfo, Builder>
                implements SignInfoOrBuilder {

            // required int64 amount = 1;
            private long amount_;
            // required int32 signed = 2;
            private int signed_;
            private int bitField0_;
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Zeroes both values and clears both bits.
             */
            public Builder clear() {
                super.clear();
                amount_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                signed_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public SignInfo getDefaultInstanceForType() {
                return SignInfo.getDefaultInstance();
            }

            public SignInfo build() {
                SignInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies both values and maps their bits one-for-one.
             */
            public SignInfo buildPartial() {
                SignInfo result = new SignInfo(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.amount_ = amount_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.signed_ = signed_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Overwrites each field only when the other SignInfo has it.
             */
            public Builder mergeFrom(SignInfo other) {
                if (other == SignInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasAmount()) {
                    setAmount(other.getAmount());
                }
                if (other.hasSigned()) {
                    setSigned(other.getSigned());
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasAmount()) {

                    return false;
                }
                if (!hasSigned()) {

                    return false;
                }
                return true;
            }

            /**
             * Partial parse then merge, rethrowing after keeping the fields read.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                SignInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SignInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            // required int64 amount = 1;
            /**
             * <code>required int64 amount = 1;</code>
             */
            public boolean hasAmount() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>required int64 amount = 1;</code>
             */
            public long getAmount() {
                return amount_;
            }

            /**
             * <code>required int64 amount = 1;</code>
             */
            public Builder setAmount(long value) {
                // Any long is accepted, and presence is set even for 0.
                bitField0_ |= 0x00000001;
                amount_ = value;

                return this;
            }

            /**
             * <code>required int64 amount = 1;</code>
             */
            public Builder clearAmount() {
                // Clears presence, so build fails until amount is set again.
                bitField0_ = (bitField0_ & ~0x00000001);
                amount_ = 0L;

                return this;
            }

            // required int32 signed = 2;
            /**
             * <code>required int32 signed = 2;</code>
             */
            public boolean hasSigned() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>required int32 signed = 2;</code>
             */
            public int getSigned() {
                return signed_;
            }

            /**
             * <code>required int32 signed = 2;</code>
             */
            public Builder setSigned(int value) {
                // Any int is accepted, and presence is set even for 0.
                bitField0_ |= 0x00000002;
                signed_ = value;

                return this;
            }

            /**
             * <code>required int32 signed = 2;</code>
             */
            public Builder clearSigned() {
                // Clears presence, so build fails until signed is set again.
                bitField0_ = (bitField0_ & ~0x00000002);
                signed_ = 0;

                return this;
            }
        }

        /**
         * Parser behind the static SignInfo parse methods.
         */
        public static Parser<SignInfo> PARSER =
                new AbstractParser<SignInfo>() {
                    public SignInfo parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new SignInfo(input, extensionRegistry);
                    }
                };
    }

}
