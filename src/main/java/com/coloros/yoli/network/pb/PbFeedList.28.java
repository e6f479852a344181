package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.l;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the SubChannel message, its builder and the read interface they share.
 */
public final class PbFeedList {

    /**
     * Immutable message with fields 1 to 5. The string fields are held as either a String or a
     * byte form and are converted lazily on first access.
     */
    public static final class SubChannel extends GeneratedMessageLite
    implements SubChannelOrBuilder {

        /**
         * Mutable builder whose state is copied or shared into SubChannel by buildPartial.
         */
        public static final class Builder extends GeneratedMessageLite.a
            implements SubChannelOrBuilder {
            @Override
            public l.a clear() {
                return clear_2();
            }

            @Override
            public com.google.protobuf.a.a_2 clone_3() {
                return clone_4();
            }

            @Override
            public l.a clone_2() {
                return clone_4();
            }

            @Override
            public Object clone() {
                return clone_4();
            }

            @Override
            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite lite) {
                return mergeFrom((SubChannel) lite);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            private void maybeForceBuilderInitialization() {
            }


            /**
             * Also drops list ownership, so the next add allocates a fresh list instead of
             * touching one that a built message may hold.
             */
            public Builder clear_2() {
                super.clear_2();
                id_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                statisticsid_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                channels_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                styleType_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                statisticsName_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
            return this;
            }


            public Builder clone_4() {
                // buildPartial freezes the list, so the copy and this builder share it until
                // either one mutates and copies it.
                return create().mergeFrom(buildPartial());
            }

            public SubChannel getDefaultInstanceForType() {
            return SubChannel.getDefaultInstance();
            }

            /**
             * Fails when any required field, or any channel's required field, is missing. Use
             * buildPartial to skip the check.
             */
            public SubChannel build() {
                SubChannel result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
            return result;
            }

            /**
             * The builder and the message number their has-bits differently. Builder: 0x01 id,
             * 0x02 statisticsid, 0x04 channels list owned, 0x08 styleType, 0x10 statisticsName.
             * Message: 0x01 id, 0x02 statisticsid, 0x04 styleType, 0x08 statisticsName. This
             * method translates between the two, so a new field or a reordering must update both
             * layouts and the mapping below.
             */
            public SubChannel buildPartial() {
                SubChannel result = new SubChannel(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.statisticsid_ = statisticsid_;
                // The list is wrapped read-only and the ownership bit is cleared, so the message
                // and the builder share it. Any later change through the builder first copies it
                // in ensureChannelsIsMutable, so the built message never sees builder edits.
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    channels_ = java.util.Collections.unmodifiableList(channels_);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.channels_ = channels_;
                // Builder bit 0x08 becomes message bit 0x04. For example, a builder with id and
                // styleType set holds 0x09 and yields a message with 0x05.
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.styleType_ = styleType_;
                // Builder bit 0x10 becomes message bit 0x08.
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.statisticsName_ = statisticsName_;
                result.bitField0_ = to_bitField0_;
            return result;
            }

            public Builder mergeFrom(SubChannel other) {
                // Merging the default instance is a no-op; nothing is set or appended.
                if (other == SubChannel.getDefaultInstance()) return this;
                if (other.hasId()) {
                    bitField0_ |= 0x00000001;
                    id_ = other.id_;

                }
                if (other.hasStatisticsid()) {
                    bitField0_ |= 0x00000002;
                    statisticsid_ = other.statisticsid_;

                }
                // Repeated channels are appended, while the singular fields below are overwritten
                // when set in other.
                if (!other.channels_.isEmpty()) {
                    // An empty builder list adopts other's list by reference without copying. The
                    // ownership bit is cleared so the shared list is copied before any mutation.
                    if (channels_.isEmpty()) {
                        channels_ = other.channels_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureChannelsIsMutable();
                        channels_.addAll(other.channels_);
                    }

                }
                // Going through the setter sets builder bit 0x08, not the message's 0x04.
                if (other.hasStyleType()) {
                    setStyleType(other.getStyleType());
                }
                if (other.hasStatisticsName()) {
                    bitField0_ |= 0x00000010;
                    statisticsName_ = other.statisticsName_;

                }

                return this;
            }

            /**
             * These are the same required-field rules as the message, checked on the builder's own
             * has-bits and without memoizing, because the builder can still change.
             */
            public final boolean isInitialized() {
                if (!hasId()) {

                    return false;
                }
                if (!hasStatisticsid()) {

                    return false;
                }
                if (!hasStyleType()) {

                    return false;
                }
                if (!hasStatisticsName()) {

                    return false;
                }
                for (int i = 0; i < getChannelsCount(); i++) {
                    if (!getChannels(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            public Builder mergeFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                try {
                    SubChannel parsedMessage = null;
                    try {
                        // keeps the catch clause valid whether or not the parser declares the exception
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (SubChannel) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        // On failure the partial message is still merged into this builder before
                        // the exception propagates, so the builder keeps every field read before
                        // the error.
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable undeclared) {
                    // Rethrown without wrapping, so callers see the original exception type even
                    // though the method declares none.
                    throw sneakyThrow(undeclared);
                }
            }
            /**
             * The bit layout differs from the message's; see buildPartial. Bit 0x04 here marks
             * list ownership, not presence.
             */
            private int bitField0_;

            private Object id_ = "";


            /**
             * <code>required string id = 1;</code>
             * @return whether id is set
             */
            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>required string id = 1;</code>
             * @return id
             */
            public String getId() {
                Object ref = id_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.c bs =
                            (com.google.protobuf.c) ref;
                    String s = bs.Jq();

                    // Unlike the message getters, the builder always keeps the decoded String in
                    // place of the bytes.
                    id_ = s;
                    return s;
                } else return (String) ref;
            }

            /**
             * <code>required string id = 1;</code>
             * @return the bytes for id
             */
            public com.google.protobuf.c getIdBytes() {
                Object ref = id_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    // The field is switched to the byte form and cached, so it flips between forms
                    // depending on which getter ran last. The value stays the same either way.
                    id_ = b;
                    return b;
                } else
                    return (com.google.protobuf.c) ref;
            }

            /**
             * <code>required string id = 1;</code>
             * @param value The id
             * @return This builder for chaining.
             */
            public Builder setId(String value) {
                // Nulls are refused so that the field always holds a String or byte form.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }

            /**
             * <code>required string id = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Resets to the default instance's value and clears the has-bit, so the field no
                // longer counts as set.
                id_ = SubChannel.getDefaultInstance().getId();

                return this;
            }

            /**
             * <code>required string id = 1;</code>
             * @param value The bytes for id
             * @return This builder for chaining.
             */
            public Builder setIdBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }

            private Object statisticsid_ = "";


            /**
             * <code>required string statisticsid = 2;</code>
             * @return whether statisticsid is set
             */
            public boolean hasStatisticsid() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>required string statisticsid = 2;</code>
             * @return statisticsid
             */
            public String getStatisticsid() {
                Object ref = statisticsid_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.c bs =
                            (com.google.protobuf.c) ref;
                    String s = bs.Jq();

                    statisticsid_ = s;
                    return s;
                } else return (String) ref;
            }

            /**
             * <code>required string statisticsid = 2;</code>
             * @return the bytes for statisticsid
             */
            public com.google.protobuf.c getStatisticsidBytes() {
                Object ref = statisticsid_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    statisticsid_ = b;
                    return b;
                } else
                    return (com.google.protobuf.c) ref;
            }

            /**
             * <code>required string statisticsid = 2;</code>
             * @param value The statisticsid
             * @return This builder for chaining.
             */
            public Builder setStatisticsid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                statisticsid_ = value;

                return this;
            }

            /**
             * <code>required string statisticsid = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearStatisticsid() {
                bitField0_ = (bitField0_ & ~0x00000002);
                statisticsid_ = SubChannel.getDefaultInstance().getStatisticsid();

                return this;
            }

            /**
             * <code>required string statisticsid = 2;</code>
             * @param value The bytes for statisticsid
             * @return This builder for chaining.
             */
            public Builder setStatisticsidBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                statisticsid_ = value;

                return this;
            }

            private java.util.List<Channel> channels_ =
                    java.util.Collections.emptyList();
            /**
             * The builder mutates channels_ only while bit 0x04 is set, which means it allocated
             * the list itself. Otherwise the list may be the shared empty list, another message's
             * list or a frozen one, so it is copied before the first change.
             */
            private void ensureChannelsIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    channels_ = new java.util.ArrayList<Channel>(channels_);
                    bitField0_ |= 0x00000004;
                }
            }



            /**
             * This is a read-only view of the list held right now. If a later edit first copies
             * the list, the view keeps showing the old contents.
             */
            public java.util.List<Channel> getChannelsList() {
                return java.util.Collections.unmodifiableList(channels_);
            }
            public int getChannelsCount() {
                return channels_.size();
            }
            public Channel getChannels(int index) {
                return channels_.get(index);
            }
            public Builder setChannels(
                    int index, Channel value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureChannelsIsMutable();
                channels_.set(index, value);

                return this;
            }

            /**
             * <code>repeated Channel channels = 3;</code>
             */
            public Builder setChannels(
                    int index, Channel.Builder builderForValue) {
                ensureChannelsIsMutable();
                // build() throws when the channel builder lacks required fields, and the list is
                // left unchanged.
                channels_.set(index, builderForValue.build());

                return this;
            }

            /**
             * <code>repeated Channel channels = 3;</code>
             */
            public Builder addChannels(Channel value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureChannelsIsMutable();
                channels_.add(value);

                return this;
            }

            /**
             * <code>repeated Channel channels = 3;</code>
             */
            public Builder addChannels(
                    int index, Channel value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureChannelsIsMutable();
                // ArrayList rules apply: index may range from 0 to size, otherwise the call
                // throws.
                channels_.add(index, value);

                return this;
            }

            /**
             * <code>repeated Channel channels = 3;</code>
             */
            public Builder addChannels(
                    Channel.Builder builderForValue) {
                ensureChannelsIsMutable();
                channels_.add(builderForValue.build());

                return this;
            }

            /**
             * <code>repeated Channel channels = 3;</code>
             */
            public Builder addChannels(
                    int index, Channel.Builder builderForValue) {
                ensureChannelsIsMutable();
                channels_.add(index, builderForValue.build());

                return this;
            }

            /**
             * <code>repeated Channel channels = 3;</code>
             */
            public Builder addAllChannels(
                    Iterable<? extends Channel> values) {
                ensureChannelsIsMutable();
                com.google.protobuf.GeneratedMessageLite.a.addAll(
                        values, channels_);

                return this;
            }

            /**
             * <code>repeated Channel channels = 3;</code>
             */
            public Builder clearChannels() {
                // Drops the reference instead of clearing in place, because the current list may
                // be shared with a built message.
                channels_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);

                return this;
            }

            /**
             * <code>repeated Channel channels = 3;</code>
             */
            public Builder removeChannels(int index) {
                ensureChannelsIsMutable();
                channels_.remove(index);

                return this;
            }

            private int styleType_ ;
            /**
             * <code>required int32 styleType = 4;</code>
             */
            public boolean hasStyleType() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            /**
             * <code>required int32 styleType = 4;</code>
             */
            public int getStyleType() {
                return styleType_;
            }
            /**
             * <code>required int32 styleType = 4;</code>
             */
            public Builder setStyleType(int value) {
                bitField0_ |= 0x00000008;
                styleType_ = value;

                return this;
            }
            /**
             * <code>required int32 styleType = 4;</code>
             */
            public Builder clearStyleType() {
                bitField0_ = (bitField0_ & ~0x00000008);
                styleType_ = 0;

                return this;
            }

            private Object statisticsName_ = "";
            /**
             * <code>required string statisticsName = 5;</code>
             */
            public boolean hasStatisticsName() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            /**
             * <code>required string statisticsName = 5;</code>
             */
            public String getStatisticsName() {
                Object ref = statisticsName_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.c bs =
                            (com.google.protobuf.c) ref;
                    String s = bs.Jq();

                    statisticsName_ = s;
                    return s;
                } else return (String) ref;
            }
            /**
             * <code>required string statisticsName = 5;</code>
             */
            public com.google.protobuf.c getStatisticsNameBytes() {
                Object ref = statisticsName_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    statisticsName_ = b;
                    return b;
                } else
                    return (com.google.protobuf.c) ref;
            }
            /**
             * <code>required string statisticsName = 5;</code>
             */
            public Builder setStatisticsName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                statisticsName_ = value;

                return this;
            }
            /**
             * <code>required string statisticsName = 5;</code>
             */
            public Builder clearStatisticsName() {
                bitField0_ = (bitField0_ & ~0x00000010);
                statisticsName_ = SubChannel.getDefaultInstance().getStatisticsName();

                return this;
            }
            /**
             * <code>required string statisticsName = 5;</code>
             */
            public Builder setStatisticsNameBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                statisticsName_ = value;

                return this;
            }

            // rethrows a checked exception without declaring it
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        /**
         * Every parseFrom overload delegates here. Each parse builds a new message through the
         * reading constructor.
         */
        public static n<SubChannel> PARSER =
            new com.google.protobuf.b<SubChannel>() {
            public SubChannel parsePartialFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                return new SubChannel(input, extensionRegistry);
            }
        };

        public n<SubChannel> getParserForType() {
            return PARSER;
        }

        /**
         * Has-bits: 0x01 id, 0x02 statisticsid, 0x04 styleType, 0x08 statisticsName. Channels
         * carry no bit; an empty list means none.
         */
        private int bitField0_;
        private Object id_;

        private Object statisticsid_;
        private java.util.List<Channel> channels_;
        private int styleType_;
        private Object statisticsName_;

        /**
         * Reads fields until tag 0 or until unknown-field handling stops. Fields not present keep
         * the values set in initFields.
         */
        private SubChannel(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry) {
            try {
                initFields();
                int mutable_bitField0_ = 0;
                try {
                    boolean done = false;
                    while (!done) {
                        // Each tag is (field number << 3) | wire type. So 10 is field 1
                        // length-delimited, 18 field 2, 26 field 3, 32 field 4 as a varint (4 << 3
                        // | 0) and 42 field 5. A tag of 0 ends the input.
                        int tag = input.Jx();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Tags not listed below are passed on, and reading stops when the
                                // call returns false.
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                bitField0_ |= 0x00000001;
                                id_ = input.JF();
                                break;
                            }
                            case 18: {
                                bitField0_ |= 0x00000002;
                                statisticsid_ = input.JF();
                                break;
                            }
                            case 26: {
                                // This local tracks whether this parse has already replaced the
                                // shared empty list with its own ArrayList. Repeated field-3
                                // entries then append to the same list.
                                if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                                    channels_ = new ArrayList<>();
                                    mutable_bitField0_ |= 0x00000004;
                                }
                                channels_.add(input.a(Channel.PARSER, extensionRegistry));
                                break;
                            }
                            case 32: {
                                bitField0_ |= 0x00000004;
                                styleType_ = input.JB();
                                break;
                            }
                            case 42: {
                                bitField0_ |= 0x00000008;
                                statisticsName_ = input.JF();
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly read message rides on the exception, so callers can recover what
                    // was read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Plain I/O failures are rewrapped so that every parse failure carries the
                    // unfinished message.
                    throw new InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // This runs on failure too, so an unfinished message attached to the exception
                    // also holds a read-only list.
                    if ((mutable_bitField0_ & 0x00000004) == 0x00000004) {
                        channels_ = Collections.unmodifiableList(channels_);
                    }
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        /**
         * <code>required string id = 1;</code>
         */
        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required string id = 1;</code>
         */
        public String getId() {
            Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                // The decoded String replaces the stored bytes only when bs.Jr() returns true.
                // Otherwise the bytes are kept and decoded again on every call.
                if (bs.Jr()) {
                    id_ = s;
                }
                return s;
            }
        }

        /**
         * <code>required string id = 1;</code>
         */
        public com.google.protobuf.c getIdBytes() {
            Object ref = id_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                id_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        /**
         * <code>required string statisticsid = 2;</code>
         */
        public boolean hasStatisticsid() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>required string statisticsid = 2;</code>
         */
        public String getStatisticsid() {
            Object ref = statisticsid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    statisticsid_ = s;
                }
                return s;
            }
        }

        /**
         * <code>required string statisticsid = 2;</code>
         */
        public com.google.protobuf.c getStatisticsidBytes() {
            Object ref = statisticsid_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                statisticsid_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        /**
         * <code>repeated Channel channels = 3;</code>
         */
        public List<Channel> getChannelsList() {
            // The list is returned as stored. It is read-only when it came from parsing or
            // buildPartial.
            return channels_;
        }

        /**
         * <code>repeated Channel channels = 3;</code>
         */
        public List<? extends ChannelOrBuilder> getChannelsOrBuilderList() {
            return channels_;
        }

        /**
         * <code>repeated Channel channels = 3;</code>
         */
        public int getChannelsCount() {
            return channels_.size();
        }

        /**
         * <code>repeated Channel channels = 3;</code>
         */
        public Channel getChannels(int index) {
            return channels_.get(index);
        }

        /**
         * <code>repeated Channel channels = 3;</code>
         */
        public ChannelOrBuilder getChannelsOrBuilder(int index) {
            return channels_.get(index);
        }

        /**
         * <code>required int32 styleType = 4;</code>
         */
        public boolean hasStyleType() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>required int32 styleType = 4;</code>
         */
        public int getStyleType() {
            return styleType_;
        }

        /**
         * <code>required string statisticsName = 5;</code>
         */
        public boolean hasStatisticsName() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>required string statisticsName = 5;</code>
         */
        public String getStatisticsName() {
            Object ref = statisticsName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.c bs =
                        (com.google.protobuf.c) ref;
                String s = bs.Jq();
                if (bs.Jr()) {
                    statisticsName_ = s;
                }
                return s;
            }
        }

        /**
         * <code>required string statisticsName = 5;</code>
         */
        public com.google.protobuf.c getStatisticsNameBytes() {
            Object ref = statisticsName_;
            if (ref instanceof String) {
                com.google.protobuf.c b =
                        com.google.protobuf.c.dF((String) ref);
                statisticsName_ = b;
                return b;
            } else {
                return (com.google.protobuf.c) ref;
            }
        }

        private void initFields() {
            id_ = "";
            statisticsid_ = "";
            channels_ = java.util.Collections.emptyList();
            styleType_ = 0;
            statisticsName_ = "";
        }

        /**
         * Memo for the check: -1 not yet computed, 0 false, 1 true. Caching is valid only because
         * a built message never changes.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Required: id, statisticsid, styleType and statisticsName, and every channel must itself
         * be initialized. An empty channel list passes.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStatisticsid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStyleType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStatisticsName()) {
                memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getChannelsCount(); i++) {
                if (!getChannels(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                            throws IOException {
            // This fills the memoized sizes first. Each channel is written with a length prefix
            // taken from its size.
            getSerializedSize();
            // Only fields whose has-bit is set are written, in field-number order. Writing does
            // not check isInitialized.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, getStatisticsidBytes());
            }
            // Channels are written for every element, with no has-bit check.
            for (int i = 0; i < channels_.size(); i++) {
                output.a(3, channels_.get(i));
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.aC(4, styleType_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.a(5, getStatisticsNameBytes());
            }
        }

        /**
         * -1 means not computed. For example, an id of 3 bytes costs 1 tag byte (10) plus 1 length
         * byte plus 3, giving 5.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .b(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .b(2, getStatisticsidBytes());
            }
            for (int i = 0; i < channels_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .b(3, channels_.get(i));
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .aD(4, styleType_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .b(5, getStatisticsNameBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static SubChannel parseFrom(
                com.google.protobuf.c data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static SubChannel parseFrom(
                com.google.protobuf.c data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static SubChannel parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static SubChannel parseFrom(
                byte[] data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static SubChannel parseFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static SubChannel parseFrom(
                java.io.InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static SubChannel parseDelimitedFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static SubChannel parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static SubChannel parseFrom(
                com.google.protobuf.d input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static SubChannel parseFrom(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }
        public Builder newBuilderForType() {
            return newBuilder();
        }
        /**
         * Copies the prototype through mergeFrom, so channels are shared by reference until the
         * builder edits them.
         */
        public static Builder newBuilder(SubChannel prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() {
            return newBuilder(this);
        }

        // rethrows a checked exception without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }

    /**
     * Read access shared by SubChannel and its Builder.
     */
    public interface SubChannelOrBuilder extends m {

        /**
         * <code>required string id = 1;</code>
         */
        boolean hasId();
        /**
         * <code>required string id = 1;</code>
         */
        String getId();
        /**
         * <code>required string id = 1;</code>
         */
        com.google.protobuf.c getIdBytes();

        /**
         * <code>required string statisticsid = 2;</code>
         */
        boolean hasStatisticsid();
        /**
         * <code>required string statisticsid = 2;</code>
         */
        String getStatisticsid();
        /**
         * <code>required string statisticsid = 2;</code>
         */
        com.google.protobuf.c getStatisticsidBytes();

        /**
         * <code>repeated Channel channels = 3;</code>
         */
    java.util.List<Channel>
        getChannelsList();
        /**
        * <code>repeated Channel channels = 3;</code>
        */
        Channel getChannels(int index);
        /**
        * <code>repeated Channel channels = 3;</code>
        */
        int getChannelsCount();


        /**
        * <code>required int32 styleType = 4;</code>
        */
        boolean hasStyleType();
        /**
        * <code>required int32 styleType = 4;</code>
        */
        int getStyleType();

        /**
        * <code>required string statisticsName = 5;</code>
        */
        boolean hasStatisticsName();
        /**
        * <code>required string statisticsName = 5;</code>
        */
        String getStatisticsName();
        /**
        * <code>required string statisticsName = 5;</code>
        */
        com.google.protobuf.c getStatisticsNameBytes();
    }

}
