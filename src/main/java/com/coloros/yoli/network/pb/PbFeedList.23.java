package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PbFeedList {
    /**
     * Message with eight fields, numbered 1 to 8 on the wire. Field 3 is a repeated list of Label;
     * the other seven are single values tracked by presence bits in bitField0_.
     */
    public static final class Interests extends GeneratedMessageLite implements InterestsOrBuilder {
        /**
         * Each parse runs the private stream constructor below.
         */
        public static n<Interests> PARSER = new com.google.protobuf.b<Interests>() {
            public Interests parsePartialFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                return new Interests(input, extensionRegistry);
            }
        };
        /**
         * Cache of isInitialized: -1 not yet computed, 0 false, 1 true. Fields are set only during
         * construction, so caching stays valid.
         */
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        /**
         * Presence bits: 1 id, 2 statisticsid, 4 hasMore, 8 styleType, 16 statisticsName, 32
         * style, 64 image. The list has no bit, so from hasMore on a field's bit is not 1 <<
         * (field number - 1); for example, field 4 uses 4 and field 6 uses 16.
         */
        private int bitField0_;
        private Object image_;
        private int style_;
        private Object statisticsName_;
        private int styleType_;
        private boolean hasMore_;
        private List<Label> labels_;
        private Object statisticsid_;
        private Object id_;

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(Interests prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public n<Interests> getParserForType() {
            return PARSER;
        }

        public boolean hasId() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * The string fields hold either a String or a c. A c is turned into a String here, and the
         * String is stored back only when bs.Jr() is true; otherwise it is rebuilt on every call.
         */
        public String getId() {
            Object ref = this.id_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            if (bs.Jr()) {
                this.id_ = s;
            }
            return s;
        }

        /**
         * Reverse of getId: a String is converted once and the c replaces it in the field, so
         * later calls return that same object.
         */
        public com.google.protobuf.c getIdBytes() {
            Object ref = this.id_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.id_ = b;
            return b;
        }

        public boolean hasStatisticsid() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getStatisticsid() {
            Object ref = this.statisticsid_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            if (bs.Jr()) {
                this.statisticsid_ = s;
            }
            return s;
        }

        public com.google.protobuf.c getStatisticsidBytes() {
            Object ref = this.statisticsid_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.statisticsid_ = b;
            return b;
        }

        /**
         * Returns the internal list. After parsing it is either Collections.emptyList or an
         * unmodifiable wrapper, so callers cannot add to it.
         */
        public List<Label> getLabelsList() {
            return this.labels_;
        }

        public List<? extends LabelOrBuilder> getLabelsOrBuilderList() {
            return this.labels_;
        }

        public int getLabelsCount() {
            return this.labels_.size();
        }

        public Label getLabels(int index) {
            return this.labels_.get(index);
        }

        public LabelOrBuilder getLabelsOrBuilder(int index) {
            return this.labels_.get(index);
        }

        public boolean hasHasMore() {
            return (this.bitField0_ & 4) == 4;
        }

        public boolean getHasMore() {
            return this.hasMore_;
        }

        public boolean hasStyleType() {
            return (this.bitField0_ & 8) == 8;
        }

        public int getStyleType() {
            return this.styleType_;
        }

        public boolean hasStatisticsName() {
            return (this.bitField0_ & 16) == 16;
        }

        public String getStatisticsName() {
            Object ref = this.statisticsName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            if (bs.Jr()) {
                this.statisticsName_ = s;
            }
            return s;
        }

        public com.google.protobuf.c getStatisticsNameBytes() {
            Object ref = this.statisticsName_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.statisticsName_ = b;
            return b;
        }

        public boolean hasStyle() {
            return (this.bitField0_ & 32) == 32;
        }

        public int getStyle() {
            return this.style_;
        }

        public boolean hasImage() {
            return (this.bitField0_ & 64) == 64;
        }

        public String getImage() {
            Object ref = this.image_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            if (bs.Jr()) {
                this.image_ = s;
            }
            return s;
        }

        public com.google.protobuf.c getImageBytes() {
            Object ref = this.image_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.image_ = b;
            return b;
        }

        /**
         * Defaults for absent fields: empty strings, false, 0 and a shared empty list. Presence
         * bits stay clear, so hasX() reports false.
         */
        private void initFields() {
            this.id_ = "";
            this.statisticsid_ = "";
            this.labels_ = Collections.emptyList();
            this.hasMore_ = false;
            this.styleType_ = 0;
            this.statisticsName_ = "";
            this.style_ = 0;
            this.image_ = "";
        }

        /**
         * Required fields are id, statisticsid, hasMore, styleType and statisticsName, and every
         * label must itself be initialized. Style and image are optional.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != (byte) -1) {
                if (isInitialized != (byte) 1) {
                    return false;
                }
                return true;
            } else if (!hasId()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasStatisticsid()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasHasMore()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasStyleType()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasStatisticsName()) {
                for (int i = 0; i < getLabelsCount(); i++) {
                    if (!getLabels(i).isInitialized()) {
                        this.memoizedIsInitialized = (byte) 0;
                        return false;
                    }
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            } else {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }

        /**
         * Reads tags until end of input (tag 0), or until parseUnknownField returns false. A
         * scalar field seen twice keeps its last value; every field-3 entry is appended in order.
         */
        private Interests(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
            try {
                initFields();
                // Bit 4 here means "labels_ was replaced by a private ArrayList". It is unrelated
                // to bit 4 of bitField0_, which is hasMore.
                int mutable_bitField0_ = 0;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.Jx();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag = field number << 3 | wire type. 10 = 1 << 3 | 2, so field 1
                                // is length-delimited.
                                case 10:
                                    this.bitField0_ |= 1;
                                    this.id_ = input.JF();
                                    break;
                                case 18:
                                    this.bitField0_ |= 2;
                                    this.statisticsid_ = input.JF();
                                    break;
                                // 26 = 3 << 3 | 2. The shared empty list is swapped for an
                                // ArrayList before the first add.
                                case 26:
                                    if ((mutable_bitField0_ & 4) != 4) {
                                        this.labels_ = new ArrayList<>();
                                        mutable_bitField0_ |= 4;
                                    }
                                    this.labels_.add(input.a(Label.PARSER, extensionRegistry));
                                    break;
                                // 32 = 4 << 3 | 0, so field 4 is a varint; 40 and 56 are the
                                // varint fields 5 and 7.
                                case 32:
                                    this.bitField0_ |= 4;
                                    this.hasMore_ = input.JE();
                                    break;
                                case 40:
                                    this.bitField0_ |= 8;
                                    this.styleType_ = input.JB();
                                    break;
                                case 50:
                                    this.bitField0_ |= 16;
                                    this.statisticsName_ = input.JF();
                                    break;
                                case 56:
                                    this.bitField0_ |= 32;
                                    this.style_ = input.JB();
                                    break;
                                case 66:
                                    this.bitField0_ |= 64;
                                    this.image_ = input.JF();
                                    break;
                                // An unrecognised tag is handed to parseUnknownField. When that
                                // returns false, parsing ends as if tag 0 were read.
                                default:
                                    if (parseUnknownField(input, extensionRegistry, tag)) {
                                        break;
                                    }
                                    done = true;
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message travels with the exception, so whatever
                            // was parsed so far stays reachable.
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e2) {
                            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        // Even on failure the list is sealed, so the partial message attached to
                        // the exception does not expose a mutable list.
                        if ((mutable_bitField0_ & 4) == 4) {
                            this.labels_ = Collections.unmodifiableList(this.labels_);
                        }
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                // Sealed only when an ArrayList was made; otherwise labels_ is still the immutable
                // empty list.
                if ((mutable_bitField0_ & 4) == 4) {
                    this.labels_ = Collections.unmodifiableList(this.labels_);
                }
                makeExtensionsImmutable();
            } catch (Throwable thrown) {
                throw rethrow$(thrown);
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills memoizedSerializedSize before any bytes are written. The writes below follow
            // the same field order and conditions as getSerializedSize.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.a(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.a(2, getStatisticsidBytes());
            }
            // Labels are written even when no presence bit is set; an empty list writes nothing.
            for (int i = 0; i < this.labels_.size(); i++) {
                output.a(3, this.labels_.get(i));
            }
            if ((this.bitField0_ & 4) == 4) {
                output.u(4, this.hasMore_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.aC(5, this.styleType_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.a(6, getStatisticsNameBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.aC(7, this.style_);
            }
            if ((this.bitField0_ & 64) == 64) {
                output.a(8, getImageBytes());
            }
        }

        /**
         * Computed once and cached. -1 means not yet computed, and a message with no fields set
         * sizes to 0, which is also cached.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.b(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.b(2, getStatisticsidBytes());
            }
            // One entry per label, in list order, matching the writes in writeTo.
            for (int i = 0; i < this.labels_.size(); i++) {
                size += CodedOutputStream.b(3, this.labels_.get(i));
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.v(4, this.hasMore_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.aD(5, this.styleType_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.b(6, getStatisticsNameBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.aD(7, this.style_);
            }
            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.b(8, getImageBytes());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static Interests parseFrom(com.google.protobuf.c data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Interests parseFrom(com.google.protobuf.c data, com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Interests parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Interests parseFrom(byte[] data, com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Interests parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Interests parseFrom(InputStream input, com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Interests parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Interests parseDelimitedFrom(InputStream input, com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Interests parseFrom(com.google.protobuf.d input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Interests parseFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        // Rethrows any throwable, checked ones included, without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public interface InterestsOrBuilder extends m {
        boolean getHasMore();

        String getId();

        com.google.protobuf.c getIdBytes();

        String getImage();

        com.google.protobuf.c getImageBytes();

        Label getLabels(int i);

        int getLabelsCount();

        List<Label> getLabelsList();

        String getStatisticsName();

        com.google.protobuf.c getStatisticsNameBytes();

        String getStatisticsid();

        com.google.protobuf.c getStatisticsidBytes();

        int getStyle();

        int getStyleType();

        boolean hasHasMore();

        boolean hasId();

        boolean hasImage();

        boolean hasStatisticsName();

        boolean hasStatisticsid();

        boolean hasStyle();

        boolean hasStyleType();
    }

    public interface LabelOrBuilder extends m {
        String getImage();

        com.google.protobuf.c getImageBytes();

        boolean getIsDefaultSelected();

        boolean getIsShowInCard();

        String getLabelId();

        com.google.protobuf.c getLabelIdBytes();

        String getName();

        com.google.protobuf.c getNameBytes();

        boolean hasImage();

        boolean hasIsDefaultSelected();

        boolean hasIsShowInCard();

        boolean hasLabelId();

        boolean hasName();
    }
}
