package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.l;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PbFeedList {

    public interface HeadMultiTabStyleOrBuilder extends
            m {

        // required string id = 1;
        
        boolean hasId();

        String getId();

        
        com.google.protobuf.c
        getIdBytes();

        // required string statisticsid = 2;
        
        boolean hasStatisticsid();

        String getStatisticsid();

        
        com.google.protobuf.c
        getStatisticsidBytes();

        // required string statisticsName = 3;
        
        boolean hasStatisticsName();

        String getStatisticsName();

        
        com.google.protobuf.c
        getStatisticsNameBytes();

        // required styleType = 4;
        
        boolean hasStyleType();

        int getStyleType();

        // optional ImageObj headImg = 5;
        
        boolean hasHeadImg();

        ImageObj getHeadImg();

        // repeated HeadMultiTab headMultiTabs = 7;
        
        List<HeadMultiTab>
        getHeadMultiTabsList();

        HeadMultiTab getHeadMultiTabs(int index);

        
        int getHeadMultiTabsCount();

    }

    
    public static final class HeadMultiTabStyle extends
            GeneratedMessageLite implements
            HeadMultiTabStyleOrBuilder {

        /**
         * Presence bits: 0x01 id, 0x02 statisticsid, 0x04 statisticsName, 0x08 styleType, 0x10
         * headImg. The tab list has no bit here; an empty list counts as absent.
         */
        private int bitField0_;
        // required string id = 1;
        private Object id_;

        // required string statisticsid = 2;
        private Object statisticsid_;

        // required string statisticsName = 3;
        private Object statisticsName_;

        @Override
        public com.google.protobuf.c
        getStatisticsNameBytes() {
            // The field holds either a String or a com.google.protobuf.c. The first call stores
            // the converted form so later calls reuse it. Both forms stand for the same value.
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

        // required styleType = 4;
        private int styleType_;
        
        @Override
        public boolean hasStyleType() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public int getStyleType() {
            return styleType_;
        }

        // optional ImageObj headImg = 5;
        private ImageObj headImg_;
        
        @Override
        public boolean hasHeadImg() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @Override
        public ImageObj getHeadImg() {
            return headImg_;
        }

        // repeated HeadMultiTab headMultiTabs = 7;
        private List<HeadMultiTab> headMultiTabs_;
        
        @Override
        public List<HeadMultiTab> getHeadMultiTabsList() {
            // Returns the stored list itself. A list that came from a builder is already
            // unmodifiable or empty.
            return headMultiTabs_;
        }

        
        public List<? extends HeadMultiTabOrBuilder>
        getHeadMultiTabsOrBuilderList() {
            return headMultiTabs_;
        }

        @Override
        public int getHeadMultiTabsCount() {
            return headMultiTabs_.size();
        }

        @Override
        public HeadMultiTab getHeadMultiTabs(int index) {
            return headMultiTabs_.get(index);
        }

        
        public HeadMultiTabOrBuilder getHeadMultiTabsOrBuilder(
                int index) {
            return headMultiTabs_.get(index);
        }

        /**
         * Only values are reset here. Presence comes solely from bitField0_, so every has method
         * still reports false for a fresh message.
         */
        private void initFields() {
            id_ = "";
            statisticsid_ = "";
            statisticsName_ = "";
            styleType_ = 0;
            headImg_ = ImageObj.getDefaultInstance();
            headMultiTabs_ = Collections.emptyList();
        }

        /**
         * -1 means not computed yet, 0 means false, 1 means true. Caching holds because a built
         * message's fields are not reassigned, except to swap a string between its two forms, and
         * that does not change the answer.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Required fields 1 to 4 must all be present. headImg is checked only when set, and every
         * tab must itself be initialized. An empty tab list passes. The first failure is cached as
         * 0.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStatisticsid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStatisticsName()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStyleType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (hasHeadImg()) {
                if (!getHeadImg().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getHeadMultiTabsCount(); i++) {
                if (!getHeadMultiTabs(i).isInitialized()) {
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
            // Computes and caches the size before any field is written. The return value is
            // dropped; only the cache it fills is used.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, getStatisticsidBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.a(3, getStatisticsNameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.aC(4, styleType_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.a(5, headImg_);
            }
            // Tabs are written in list order, each under field number 7. No field numbered 6 is
            // written.
            for (int i = 0; i < headMultiTabs_.size(); i++) {
                output.a(7, headMultiTabs_.get(i));
            }
        }

        /**
         * -1 means not computed yet. The cached size stays valid for the life of the message,
         * since its field values do not change after construction.
         */
        private int memoizedSerializedSize = -1;
        
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .b(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .b(2, getStatisticsidBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .b(3, getStatisticsNameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .aD(4, styleType_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .b(5, headImg_);
            }
            for (int i = 0; i < headMultiTabs_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .b(7, headMultiTabs_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        /**
         * All parseFrom and parseDelimitedFrom variants delegate to PARSER, and differ only in
         * input type and whether a registry is passed.
         */
        public static HeadMultiTabStyle parseFrom(
                com.google.protobuf.c data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HeadMultiTabStyle parseFrom(
                com.google.protobuf.c data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HeadMultiTabStyle parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HeadMultiTabStyle parseFrom(
                byte[] data,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HeadMultiTabStyle parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static HeadMultiTabStyle parseFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static HeadMultiTabStyle parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static HeadMultiTabStyle parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static HeadMultiTabStyle parseFrom(
                com.google.protobuf.d input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static HeadMultiTabStyle parseFrom(
                com.google.protobuf.d input,
                com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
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
         * Copies through mergeFrom, so only fields present in prototype are set on the new
         * builder.
         */
        public static Builder newBuilder(HeadMultiTabStyle prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Throws a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        
        public static final class Builder extends
                GeneratedMessageLite.a implements
                HeadMultiTabStyleOrBuilder {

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
            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((HeadMultiTabStyle) other);
            }
            
            private static Builder create() {
                return new Builder();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Every field returns to its default and loses its bit. Clearing 0x20 drops ownership
             * of the list, so the next list edit copies rather than touching the shared empty
             * list.
             */
            @Override
            public Builder clear_2() {
                super.clear_2();
                id_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                statisticsid_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                statisticsName_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                styleType_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                headImg_ = ImageObj.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000010);
                headMultiTabs_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            /**
             * Same bit layout as the message, plus 0x20, which marks headMultiTabs_ as a private
             * ArrayList this builder may change in place.
             */
            private int bitField0_;

            // required string id = 1;
            private Object id_ = "";
            
            @Override
            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public String getId() {
                // Same two-form caching, converting toward String. statisticsid and statisticsName
                // follow the same pattern in both directions.
                Object ref = id_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                            id_ = s;
                            return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.c
            getIdBytes() {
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

            
            public Builder setId(
                    String value) {
                // Null is rejected. To unset the field, use clearId, which clears the presence
                // bit.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }

            
            /**
             * Restores the default instance's id and clears bit 0x01, so hasId() is false and
             * build() fails until id is set again.
             */
            public Builder clearId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                id_ = getDefaultInstance().getId();
                return this;
            }

            
            public Builder setIdBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }

            // required string statisticsid = 2;
            private Object statisticsid_ = "";
            
            @Override
            public boolean hasStatisticsid() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            @Override
            public String getStatisticsid() {
                Object ref = statisticsid_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                            statisticsid_ = s;
                            return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.c
            getStatisticsidBytes() {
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

            
            public Builder setStatisticsid(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                statisticsid_ = value;

                return this;
            }

            
            public Builder clearStatisticsid() {
                bitField0_ = (bitField0_ & ~0x00000002);
                statisticsid_ = getDefaultInstance().getStatisticsid();
                return this;
            }

            
            public Builder setStatisticsidBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                statisticsid_ = value;

                return this;
            }

            // required string statisticsName = 3;
            private Object statisticsName_ = "";
            
            @Override
            public boolean hasStatisticsName() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            @Override
            public String getStatisticsName() {
                Object ref = statisticsName_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                            statisticsName_ = s;
                            return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.google.protobuf.c
            getStatisticsNameBytes() {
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

            
            public Builder setStatisticsName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                statisticsName_ = value;

                return this;
            }

            
            public Builder clearStatisticsName() {
                bitField0_ = (bitField0_ & ~0x00000004);
                statisticsName_ = getDefaultInstance().getStatisticsName();
                return this;
            }

            
            public Builder setStatisticsNameBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                statisticsName_ = value;

                return this;
            }

            // required styleType = 4;
            private int styleType_;
            
            @Override
            public boolean hasStyleType() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            @Override
            public int getStyleType() {
                return styleType_;
            }

            
            /**
             * Any int is accepted, including zero and negatives. There is no range check.
             */
            public Builder setStyleType(int value) {
                bitField0_ |= 0x00000008;
                styleType_ = value;

                return this;
            }

            
            public Builder clearStyleType() {
                bitField0_ = (bitField0_ & ~0x00000008);
                styleType_ = 0;
                return this;
            }

            // optional ImageObj headImg = 5;
            private ImageObj headImg_ = ImageObj.getDefaultInstance();
            
            @Override
            public boolean hasHeadImg() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            @Override
            public ImageObj getHeadImg() {
                return headImg_;
            }

            
            public Builder setHeadImg(ImageObj value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                headImg_ = value;

                bitField0_ |= 0x00000010;
                return this;
            }

            
            /**
             * builderForValue is not null-checked. The built value replaces any existing headImg
             * without merging.
             */
            public Builder setHeadImg(
                    ImageObj.Builder builderForValue) {
                headImg_ = builderForValue.build();

                bitField0_ |= 0x00000010;
                return this;
            }

            
            public Builder mergeHeadImg(ImageObj value) {
                // Only an already present, non-default headImg is merged field by field; otherwise
                // value replaces it outright. The merge uses buildPartial, so required fields of
                // the result are not checked here.
                if (((bitField0_ & 0x00000010) == 0x00000010) &&
                        headImg_ != ImageObj.getDefaultInstance()) {
                    headImg_ =
                            ImageObj.newBuilder(headImg_).mergeFrom(value).buildPartial();
                } else {
                    headImg_ = value;
                }

                bitField0_ |= 0x00000010;
                return this;
            }

            
            public Builder clearHeadImg() {
                headImg_ = ImageObj.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            // repeated HeadMultiTab headMultiTabs = 7;
            private List<HeadMultiTab> headMultiTabs_ =
                    Collections.emptyList();

            /**
             * Copy-on-write guard. The list may be Collections.emptyList(), the list handed to a
             * built message, or a list adopted from another message in mergeFrom, and none of
             * these may be changed in place. Bit 0x20 means this builder already owns a private
             * ArrayList, so only the first edit after a build, clear or adoption pays for the
             * copy.
             */
            private void ensureHeadMultiTabsIsMutable() {
                if (!((bitField0_ & 0x00000020) == 0x00000020)) {
                    headMultiTabs_ = new ArrayList<HeadMultiTab>(headMultiTabs_);
                    bitField0_ |= 0x00000020;
                }
            }

            @Override
            public List<HeadMultiTab> getHeadMultiTabsList() {
                // Wrapped so callers cannot change the list without going through
                // ensureHeadMultiTabsIsMutable.
                return Collections.unmodifiableList(headMultiTabs_);
            }

            @Override
            public int getHeadMultiTabsCount() {
                return headMultiTabs_.size();
            }

            @Override
            public HeadMultiTab getHeadMultiTabs(int index) {
                return headMultiTabs_.get(index);
            }

            
            /**
             * index must lie in 0 to size-1. set never grows the list and throws
             * IndexOutOfBoundsException otherwise.
             */
            public Builder setHeadMultiTabs(
                    int index, HeadMultiTab value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHeadMultiTabsIsMutable();
                headMultiTabs_.set(index, value);

                return this;
            }

            
            /**
             * builderForValue is not null-checked. A null argument throws NullPointerException
             * when build() is called on it.
             */
            public Builder setHeadMultiTabs(
                    int index, HeadMultiTab.Builder builderForValue) {
                ensureHeadMultiTabsIsMutable();
                headMultiTabs_.set(index, builderForValue.build());

                return this;
            }

            
            public Builder addHeadMultiTabs(HeadMultiTab value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHeadMultiTabsIsMutable();
                headMultiTabs_.add(value);

                return this;
            }

            
            /**
             * index may range from 0 to size, where size appends at the end.
             */
            public Builder addHeadMultiTabs(
                    int index, HeadMultiTab value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHeadMultiTabsIsMutable();
                headMultiTabs_.add(index, value);

                return this;
            }

            
            public Builder addHeadMultiTabs(
                    HeadMultiTab.Builder builderForValue) {
                ensureHeadMultiTabsIsMutable();
                headMultiTabs_.add(builderForValue.build());

                return this;
            }

            
            public Builder addHeadMultiTabs(
                    int index, HeadMultiTab.Builder builderForValue) {
                ensureHeadMultiTabsIsMutable();
                headMultiTabs_.add(index, builderForValue.build());

                return this;
            }

            
            public Builder addAllHeadMultiTabs(
                    Iterable<? extends HeadMultiTab> values) {
                ensureHeadMultiTabsIsMutable();
                GeneratedMessageLite.a.addAll(
                        values, headMultiTabs_);
                return this;
            }

            
            public Builder clearHeadMultiTabs() {
                headMultiTabs_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            
            /**
             * Even a removal copies first, since the list may be shared with a built message.
             */
            public Builder removeHeadMultiTabs(int index) {
                ensureHeadMultiTabsIsMutable();
                headMultiTabs_.remove(index);

                return this;
            }

            /**
             * Snapshots through buildPartial, so an incomplete builder can still be cloned. As a
             * side effect this builder's tab list is frozen, and its next edit copies it. The
             * clone shares that frozen list until it edits its own.
             */
            @Override
            public Builder clone_4() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public HeadMultiTabStyle getDefaultInstanceForType() {
                return HeadMultiTabStyle.getDefaultInstance();
            }

            /**
             * Throws if a required field is missing or any nested message is incomplete. Use
             * buildPartial to get a message without that check.
             */
            @Override
            public HeadMultiTabStyle build() {
                HeadMultiTabStyle result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public HeadMultiTabStyle buildPartial() {
                HeadMultiTabStyle result = new HeadMultiTabStyle(this);
                // Only presence bits 0x01 to 0x10 carry over. 0x20 is builder bookkeeping and has
                // no meaning on the message. A builder holding bits 0x2F yields a message with
                // bits 0x0F.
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
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.statisticsName_ = statisticsName_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.styleType_ = styleType_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.headImg_ = headImg_;
                // The list goes to the message without copying. Wrapping it and clearing bit 0x20
                // forces the builder's next edit to copy first, so later builder changes never
                // show through the built message.
                if (((bitField0_ & 0x00000020) == 0x00000020)) {
                    headMultiTabs_ = Collections.unmodifiableList(headMultiTabs_);
                    bitField0_ = (bitField0_ & ~0x00000020);
                }
                result.headMultiTabs_ = headMultiTabs_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(HeadMultiTabStyle other) {
                // Merging the default instance would set nothing, so it returns early.
                if (other == HeadMultiTabStyle.getDefaultInstance()) {
                    return this;
                }
                // Fields present in other overwrite ours; absent ones leave ours untouched. The
                // stored object is shared as is, whether in String or byte form.
                if (other.hasId()) {
                    bitField0_ |= 0x00000001;
                    id_ = other.id_;

                }
                if (other.hasStatisticsid()) {
                    bitField0_ |= 0x00000002;
                    statisticsid_ = other.statisticsid_;

                }
                if (other.hasStatisticsName()) {
                    bitField0_ |= 0x00000004;
                    statisticsName_ = other.statisticsName_;

                }
                if (other.hasStyleType()) {
                    // Goes through setStyleType so the presence bit is set together with the
                    // value.
                    setStyleType(other.getStyleType());
                }
                if (other.hasHeadImg()) {
                    mergeHeadImg(other.getHeadImg());
                }
                // Repeated fields concatenate. Ours [A] plus other [B, C] gives [A, B, C]. An
                // empty list in other changes nothing.
                if (!other.headMultiTabs_.isEmpty()) {
                    if (headMultiTabs_.isEmpty()) {
                        // Adopts the other message's list without copying. Clearing bit 0x20 marks
                        // it as not ours, so the next edit copies it instead of changing the other
                        // message.
                        headMultiTabs_ = other.headMultiTabs_;
                        bitField0_ = (bitField0_ & ~0x00000020);
                    } else {
                        ensureHeadMultiTabsIsMutable();
                        headMultiTabs_.addAll(other.headMultiTabs_);
                    }

                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasId()) {

                    return false;
                }
                if (!hasStatisticsid()) {

                    return false;
                }
                if (!hasStatisticsName()) {

                    return false;
                }
                if (!hasStyleType()) {

                    return false;
                }
                if (hasHeadImg()) {
                    if (!getHeadImg().isInitialized()) {

                        return false;
                    }
                }
                for (int i = 0; i < getHeadMultiTabsCount(); i++) {
                    if (!getHeadMultiTabs(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                HeadMultiTabStyle parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (Throwable e) {
                    // keep what was parsed before the failure
                    if (e instanceof InvalidProtocolBufferException) {
                        parsedMessage = (HeadMultiTabStyle) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
                    }
                    // rethrow$ never returns. The leading throw only satisfies the compiler's flow
                    // analysis, and the original exception propagates unchanged, checked or not.
                    throw rethrow$(e);
                } finally {
                    // Runs whether parsing succeeded or failed. On an
                    // InvalidProtocolBufferException the partial message is merged before the
                    // exception leaves this method. Any other failure leaves parsedMessage null,
                    // so nothing is merged.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            // Throws a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                // The cast is unchecked and erased to Throwable, so it cannot fail and the thrown
                // object keeps its real type. The RuntimeException return type exists only so
                // callers can write throw rethrow$(e).
                throw (T) thrown;
            }
        }

        /**
         * Every parse constructs a fresh message from the stream, through the constructor that
         * takes the stream and registry.
         */
        public static n<HeadMultiTabStyle> PARSER = new com.google.protobuf.b<HeadMultiTabStyle>() {
            @Override
            public HeadMultiTabStyle parsePartialFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                return new HeadMultiTabStyle(input, extensionRegistry);
            }
        };
    }

    public interface HeadMultiTabOrBuilder extends
            m {

        boolean hasTabName();

        LabelObj getTabName();

        List<HeadMultiTabItem>
        getContentsList();

        HeadMultiTabItem getContents(int index);

        
        int getContentsCount();

    }
}
