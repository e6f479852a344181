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

/**
 * Outer holder for the feed-list message types; it has no state of its own.
 */
public final class PbFeedList {

    /**
     * Read-only view of a StockObj's fields; each hasX reports whether X was set, and getX returns
     * the default when it was not.
     */
    public interface StockObjOrBuilder extends m {
        String getId();

        com.google.protobuf.c getIdBytes();

        String getStatisticsName();

        com.google.protobuf.c getStatisticsNameBytes();

        String getStatisticsid();

        com.google.protobuf.c getStatisticsidBytes();

        String getStatus();

        com.google.protobuf.c getStatusBytes();

        Stock getStocks(int i);

        int getStocksCount();

        List<Stock> getStocksList();

        int getStyleType();

        Url getHyperlinks(int i);

        int getHyperlinksCount();

        List<Url> getHyperlinksList();

        boolean hasId();

        boolean hasStatisticsName();

        boolean hasStatisticsid();

        boolean hasStatus();

        boolean hasStyleType();
    }

    public interface TopicOrBuilder extends m {
        Column getColumn();

        int getDislikeCnt();

        String getDislikeReasons();

        com.google.protobuf.c getDislikeReasonsBytes();

        ReasonObj getFilterWords(int i);

        int getFilterWordsCount();

        List<ReasonObj> getFilterWordsList();

        String getId();

        com.google.protobuf.c getIdBytes();

        String getImage();

        com.google.protobuf.c getImageBytes();

        String getIntro();

        com.google.protobuf.c getIntroBytes();

        String getLabel();

        com.google.protobuf.c getLabelBytes();

        String getLabelColour();

        com.google.protobuf.c getLabelColourBytes();

        int getLikeCnt();

        String getStatisticsName();

        com.google.protobuf.c getStatisticsNameBytes();

        String getStatisticsid();

        com.google.protobuf.c getStatisticsidBytes();

        int getStyleType();

        String getThirdpartyExposeUrl();

        com.google.protobuf.c getThirdpartyExposeUrlBytes();

        String getTitle();

        com.google.protobuf.c getTitleBytes();

        String getTitleIcon();

        com.google.protobuf.c getTitleIconBytes();

        String getTopicIcon();

        com.google.protobuf.c getTopicIconBytes();

        String getTopicTitle();

        com.google.protobuf.c getTopicTitleBytes();

        String getUrl();

        com.google.protobuf.c getUrlBytes();

        boolean hasColumn();

        boolean hasDislikeCnt();

        boolean hasDislikeReasons();

        boolean hasId();

        boolean hasImage();

        boolean hasIntro();

        boolean hasLabel();

        boolean hasLabelColour();

        boolean hasLikeCnt();

        boolean hasStatisticsName();

        boolean hasStatisticsid();

        boolean hasStyleType();

        boolean hasThirdpartyExposeUrl();

        boolean hasTitle();

        boolean hasTitleIcon();

        boolean hasTopicIcon();

        boolean hasTopicTitle();

        boolean hasUrl();
    }

    public interface UrlOrBuilder extends m {
        String getIcon();

        com.google.protobuf.c getIconBytes();

        String getThirdpartyExposeUrl();

        com.google.protobuf.c getThirdpartyExposeUrlBytes();

        String getTitle();

        com.google.protobuf.c getTitleBytes();

        String getUrl();

        com.google.protobuf.c getUrlBytes();

        boolean hasIcon();

        boolean hasThirdpartyExposeUrl();

        boolean hasTitle();

        boolean hasUrl();
    }

    public interface StockOrBuilder extends m {
        String getChangeIndex();

        com.google.protobuf.c getChangeIndexBytes();

        String getChangePercent();

        com.google.protobuf.c getChangePercentBytes();

        String getId();

        com.google.protobuf.c getIdBytes();

        String getIndex();

        com.google.protobuf.c getIndexBytes();

        String getName();

        com.google.protobuf.c getNameBytes();

        String getThirdpartyExposeUrl();

        com.google.protobuf.c getThirdpartyExposeUrlBytes();

        int getUpdateTime();

        String getUrl();

        com.google.protobuf.c getUrlBytes();

        boolean hasChangeIndex();

        boolean hasChangePercent();

        boolean hasId();

        boolean hasIndex();

        boolean hasName();

        boolean hasThirdpartyExposeUrl();

        boolean hasUpdateTime();

        boolean hasUrl();
    }

    /**
     * Immutable message with four required fields (id, statisticsid, styleType, statisticsName),
     * one optional field (status) and two repeated fields (stocks, hyperlinks).
     */
    public static final class StockObj extends GeneratedMessageLite implements StockObjOrBuilder {
        public static final int HYPERLINKS_FIELD_NUMBER = 6;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int STATISTICSID_FIELD_NUMBER = 2;
        public static final int STATISTICSNAME_FIELD_NUMBER = 7;
        public static final int STATUS_FIELD_NUMBER = 3;
        public static final int STOCKS_FIELD_NUMBER = 5;
        public static final int STYLETYPE_FIELD_NUMBER = 4;
        private static final long serialVersionUID = 0;
        private static final StockObj defaultInstance = new StockObj(true);
        public static n<StockObj> PARSER = new com.google.protobuf.b<StockObj>() {

            @Override
            public StockObj parsePartialFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                return new StockObj(input, extensionRegistry);
            }
        };
        /**
         * Presence bits: 1 id, 2 statisticsid, 4 status, 8 styleType, 16 statisticsName. These are
         * not field numbers: statisticsName is field 7 but bit 16, and the repeated fields have no
         * bit.
         */
        private int bitField0_;
        private List<Url> hyperlinks_;
        /**
         * String fields hold either a String or a com.google.protobuf.c; the getters switch
         * between the two forms on demand.
         */
        private Object id_;
        /**
         * -1 means not yet computed, 0 means false, 1 means true.
         */
        private byte memoizedIsInitialized;
        /**
         * -1 means not yet computed; any other value is the cached byte count.
         */
        private int memoizedSerializedSize;
        private Object statisticsName_;
        private Object statisticsid_;
        private List<Stock> stocks_;
        private int styleType_;
        private Object status_;

        static {
            // The default instance is built with the no-init constructor, so its fields get their
            // defaults here, before any caller can read them.
            defaultInstance.initFields();
        }

        private StockObj(GeneratedMessageLite.a builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Used only for the default instance; its fields are filled by the static block above.
         */
        private StockObj(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static StockObj getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public StockObj getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Parses one message from the stream. A later copy of a scalar field overwrites the
         * earlier one, while repeated fields append in stream order.
         */
        private StockObj(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            try {
                initFields();
                // Bit 16 is set once stocks_ owns a fresh ArrayList and bit 32 once hyperlinks_
                // does. These are separate from bitField0_.
                int mutable_bitField0_ = 0;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            // A protobuf tag is (field number << 3) | wire type. For example, 10 =
                            // (1 << 3) | 2 is field 1 length-delimited, and 32 = (4 << 3) | 0 is
                            // field 4 varint.
                            int tag = input.Jx();
                            // Tag 0 marks the end of input and stops the loop normally.
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                this.bitField0_ |= 1;
                                this.id_ = input.JF();
                            } else if (tag == 18) {
                                this.bitField0_ |= 2;
                                this.statisticsid_ = input.JF();
                            } else if (tag == 26) {
                                this.bitField0_ |= 4;
                                this.status_ = input.JF();
                            } else if (tag == 32) {
                                this.bitField0_ |= 8;
                                this.styleType_ = input.JB();
                            } else if (tag == 42) {
                                // stocks_ starts as the shared empty list from initFields, so the
                                // first element must allocate a private list instead of adding to
                                // that one.
                                if ((mutable_bitField0_ & 16) != 16) {
                                    this.stocks_ = new ArrayList<>();
                                    mutable_bitField0_ |= 16;
                                }
                                this.stocks_.add(input.a(Stock.PARSER, extensionRegistry));
                            } else if (tag == 50) {
                                if ((mutable_bitField0_ & 32) != 32) {
                                    this.hyperlinks_ = new ArrayList<>();
                                    mutable_bitField0_ |= 32;
                                }
                                this.hyperlinks_.add(input.a(Url.PARSER, extensionRegistry));
                            } else if (tag == 58) {
                                this.bitField0_ |= 16;
                                this.statisticsName_ = input.JF();
                            } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException parseError) {
                            // The partly filled message is attached so callers can inspect what
                            // was read before the error.
                            throw parseError.setUnfinishedMessage(this);
                        } catch (IOException ioError) {
                            throw new InvalidProtocolBufferException(ioError.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable failure) {
                        // Lists are frozen even on failure, so the unfinished message attached to
                        // the exception is as immutable as a complete one.
                        if ((mutable_bitField0_ & 16) == 16) {
                            this.stocks_ = Collections.unmodifiableList(this.stocks_);
                        }
                        if ((mutable_bitField0_ & 32) == 32) {
                            this.hyperlinks_ = Collections.unmodifiableList(this.hyperlinks_);
                        }
                        // This runs on both exit paths, like the list freezing.
                        makeExtensionsImmutable();
                        throw failure;
                    }
                }
                // Only lists this parse allocated need wrapping; untouched ones are still the
                // immutable empty list.
                if ((mutable_bitField0_ & 16) == 16) {
                    this.stocks_ = Collections.unmodifiableList(this.stocks_);
                }
                if ((mutable_bitField0_ & 32) == 32) {
                    this.hyperlinks_ = Collections.unmodifiableList(this.hyperlinks_);
                }
                makeExtensionsImmutable();
            } catch (Throwable undeclared) {
                // Throwables that are not declared leave the constructor unchecked, so the parser
                // sees the original exception type.
                throw rethrow$(undeclared);
            }
        }

        @Override
        public n<StockObj> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasId() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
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

        @Override
        public com.google.protobuf.c getIdBytes() {
            Object ref = this.id_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.id_ = b;
            return b;
        }

        @Override
        public boolean hasStatisticsid() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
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

        @Override
        public com.google.protobuf.c getStatisticsidBytes() {
            Object ref = this.statisticsid_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.statisticsid_ = b;
            return b;
        }

        @Override
        public boolean hasStatus() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public String getStatus() {
            Object ref = this.status_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            if (bs.Jr()) {
                this.status_ = s;
            }
            return s;
        }

        @Override
        public com.google.protobuf.c getStatusBytes() {
            Object ref = this.status_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.status_ = b;
            return b;
        }

        @Override
        public boolean hasStyleType() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public int getStyleType() {
            return this.styleType_;
        }

        @Override
        public List<Stock> getStocksList() {
            return this.stocks_;
        }

        public List<? extends StockOrBuilder> getStocksOrBuilderList() {
            return this.stocks_;
        }

        @Override
        public int getStocksCount() {
            return this.stocks_.size();
        }

        @Override
        public Stock getStocks(int index) {
            return this.stocks_.get(index);
        }

        public StockOrBuilder getStocksOrBuilder(int index) {
            return this.stocks_.get(index);
        }

        @Override
        public List<Url> getHyperlinksList() {
            return this.hyperlinks_;
        }

        public List<? extends UrlOrBuilder> getHyperlinksOrBuilderList() {
            return this.hyperlinks_;
        }

        @Override
        public int getHyperlinksCount() {
            return this.hyperlinks_.size();
        }

        @Override
        public Url getHyperlinks(int index) {
            return this.hyperlinks_.get(index);
        }

        public UrlOrBuilder getHyperlinksOrBuilder(int index) {
            return this.hyperlinks_.get(index);
        }

        @Override
        public boolean hasStatisticsName() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override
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

        @Override
        public com.google.protobuf.c getStatisticsNameBytes() {
            Object ref = this.statisticsName_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.c) ref;
            }
            com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
            this.statisticsName_ = b;
            return b;
        }

        /**
         * Defaults for a field that was absent: empty strings, 0, and shared empty lists. The
         * presence bits stay clear.
         */
        private void initFields() {
            this.id_ = "";
            this.statisticsid_ = "";
            this.status_ = "";
            this.styleType_ = 0;
            this.stocks_ = Collections.emptyList();
            this.hyperlinks_ = Collections.emptyList();
            this.statisticsName_ = "";
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == -1) {
                if (!hasId()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasStatisticsid()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasStyleType()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasStatisticsName()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else {
                    int i = 0;
                    while (i < getStocksCount()) {
                        if (!getStocks(i).isInitialized()) {
                            this.memoizedIsInitialized = 0;
                            return false;
                        }
                        i++;
                    }
                    int i2 = 0;
                    while (i2 < getHyperlinksCount()) {
                        if (!getHyperlinks(i2).isInitialized()) {
                            this.memoizedIsInitialized = 0;
                            return false;
                        }
                        i2++;
                    }
                    this.memoizedIsInitialized = 1;
                    return true;
                }
            } else if (b == 1) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Called first so the size cache is filled before any bytes are written. For the
            // nested messages, that cache comes from their own getSerializedSize.
            getSerializedSize();
            // Fields are written in ascending field-number order. That is why statisticsName,
            // field 7 under bit 16, is written last rather than next to the other strings.
            if ((this.bitField0_ & 1) == 1) {
                output.a(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.a(2, getStatisticsidBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.a(3, getStatusBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.aC(4, this.styleType_);
            }
            // Every list element is written under its field number, once per element; an empty
            // list writes nothing.
            for (int i = 0; i < this.stocks_.size(); i++) {
                output.a(5, this.stocks_.get(i));
            }
            for (int i2 = 0; i2 < this.hyperlinks_.size(); i2++) {
                output.a(6, this.hyperlinks_.get(i2));
            }
            if ((this.bitField0_ & 16) == 16) {
                output.a(7, getStatisticsNameBytes());
            }
        }

        @Override
        public int getSerializedSize() {
            int size = 0;
            int i = this.memoizedSerializedSize;
            // Safe to reuse because the fields cannot change once parsing is done.
            if (i != -1) {
                return i;
            }
            // Each present field's size is added only when its presence bit is set, matching
            // exactly what writeTo emits.
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.b(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.b(2, getStatisticsidBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.b(3, getStatusBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.aD(4, this.styleType_);
            }
            for (int i2 = 0; i2 < this.stocks_.size(); i2++) {
                size += CodedOutputStream.b(5, this.stocks_.get(i2));
            }
            for (int i3 = 0; i3 < this.hyperlinks_.size(); i3++) {
                size += CodedOutputStream.b(6, this.hyperlinks_.get(i3));
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.b(7, getStatisticsNameBytes());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        /**
         * All parseFrom variants go through PARSER.
         */
        public static StockObj parseFrom(com.google.protobuf.c data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StockObj parseFrom(com.google.protobuf.c data, com.google.protobuf.e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StockObj parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StockObj parseFrom(byte[] data, com.google.protobuf.e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StockObj parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static StockObj parseFrom(InputStream input, com.google.protobuf.e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static StockObj parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static StockObj parseDelimitedFrom(InputStream input, com.google.protobuf.e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static StockObj parseFrom(com.google.protobuf.d input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static StockObj parseFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) throws InvalidProtocolBufferException {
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
         * Starts a builder holding a copy of prototype's fields via mergeFrom.
         */
        public static Builder newBuilder(StockObj prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
