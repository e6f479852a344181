package com.coloros.yoli.network.pb;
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
 * Holder for the feed message types and their accessor interfaces.
 */
public final class PbFeedList {

    /**
     * Read accessors shared by Sportlive. The has methods report presence separately from the
     * value.
     */
    public interface SportliveOrBuilder extends m {
        Game getGames(int i);

        int getGamesCount();

        List<Game> getGamesList();

        Url getHyperlinks(int i);

        int getHyperlinksCount();

        List<Url> getHyperlinksList();

        String getId();

        com.google.protobuf.c getIdBytes();

        String getStatisticsName();

        com.google.protobuf.c getStatisticsNameBytes();

        String getStatisticsid();

        com.google.protobuf.c getStatisticsidBytes();

        int getStyleType();

        boolean hasId();

        boolean hasStatisticsName();

        boolean hasStatisticsid();

        boolean hasStyleType();
    }

    /**
     * Message with scalar fields id, statisticsid, styleType and statisticsName, plus repeated
     * games and hyperlinks. Instances come from the stream constructor or as the shared default
     * instance.
     */
    public static final class Sportlive extends GeneratedMessageLite implements SportliveOrBuilder {
        public static final int GAMES_FIELD_NUMBER = 4;
        public static final int HYPERLINKS_FIELD_NUMBER = 5;
        public static final int ID_FIELD_NUMBER = 1;
        /**
         * Each parse runs the stream constructor, which returns a message even when required
         * fields are absent.
         */
        public static n<Sportlive> PARSER = new com.google.protobuf.b<Sportlive>() {
            public Sportlive parsePartialFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                return new Sportlive(input, extensionRegistry);
            }
        };
        public static final int STATISTICSID_FIELD_NUMBER = 2;
        public static final int STATISTICSNAME_FIELD_NUMBER = 6;
        public static final int STYLETYPE_FIELD_NUMBER = 3;
        /**
         * Built with the constructor that skips initialisation. The static block below fills in
         * its fields once the class loads.
         */
        private static final Sportlive defaultInstance = new Sportlive(true);
        private static final long serialVersionUID = 0;
        /**
         * Presence bits for the message: 1 id, 2 statisticsid, 4 styleType, 8 statisticsName. The
         * repeated fields have no bit.
         */
        private int bitField0_;
        private List<Game> games_;
        private List<Url> hyperlinks_;
        private Object id_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private Object statisticsName_;
        private Object statisticsid_;
        private int styleType_;

        static {
            defaultInstance.initFields();
        }

        private Sportlive(com.google.protobuf.GeneratedMessageLite.a builder) {
            super(builder);
        }

        private Sportlive(boolean noInit) {
        }

        public static Sportlive getDefaultInstance() {
            return defaultInstance;
        }

        public Sportlive getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads fields until tag 0 or an unrecognised tag. Each tag is (field number << 3) | wire
         * type, so field 1 with wire type 2 arrives as tag 10. A scalar field seen twice keeps the
         * last value read.
         */
        private Sportlive(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
            try {
                initFields();
                boolean done = false;
                int mutable_bitField0_ = 0;
                while (!done) {
                    try {
                        try {
                            int tag = input.Jx();
                            if (tag != 0) {
                                if (tag == 10) {
                                    bitField0_ |= 1;
                                    id_ = input.JF();
                                    continue;
                                }
                                if (tag == 18) {
                                    bitField0_ |= 2;
                                    statisticsid_ = input.JF();
                                    continue;
                                }
                                // 24 = (3 << 3) | 0, so styleType is read as a varint. The other
                                // five tags use wire type 2: 18, 34, 42 and 50 are fields 2, 4, 5
                                // and 6.
                                if (tag == 24) {
                                    bitField0_ |= 4;
                                    styleType_ = input.JB();
                                    continue;
                                }
                                if (tag == 34) {
                                    // The games list is created on the first element only. Bit 8
                                    // of mutable_bitField0_ records that this constructor owns it.
                                    // That local bit is unrelated to bit 8 of bitField0_, which
                                    // marks statisticsName.
                                    if ((mutable_bitField0_ & 8) != 8) {
                                        games_ = new ArrayList<>();
                                        mutable_bitField0_ |= 8;
                                    }
                                    games_.add(input.a(Game.PARSER, extensionRegistry));
                                    continue;
                                }
                                if (tag == 42) {
                                    if ((mutable_bitField0_ & 0x10) != 16) {
                                        hyperlinks_ = new ArrayList<>();
                                        mutable_bitField0_ |= 0x10;
                                    }
                                    hyperlinks_.add(input.a(Url.PARSER, extensionRegistry));
                                    continue;
                                }
                                if (tag == 50) {
                                    bitField0_ |= 8;
                                    statisticsName_ = input.JF();
                                    continue;
                                }
                                // An unrecognised tag is skipped when parseUnknownField returns
                                // true. If it returns false, parsing stops and the fields read so
                                // far are kept.
                                if (parseUnknownField(input, extensionRegistry, tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e) {
                            // A plain IOException is wrapped so callers see a single exception
                            // type, carrying whatever was parsed before the failure.
                            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable t) {
                        // Both lists are wrapped read-only before the error escapes. The partial
                        // message attached by setUnfinishedMessage therefore never exposes a
                        // growable list.
                        if ((mutable_bitField0_ & 8) == 8) {
                            games_ = Collections.unmodifiableList(games_);
                        }
                        if ((mutable_bitField0_ & 0x10) == 16) {
                            hyperlinks_ = Collections.unmodifiableList(hyperlinks_);
                        }
                        makeExtensionsImmutable();
                        throw t;
                    }
                }
                // The same freeze on the normal exit, so a parsed message's lists cannot be
                // changed through the getters.
                if ((mutable_bitField0_ & 8) == 8) {
                    games_ = Collections.unmodifiableList(games_);
                }
                if ((mutable_bitField0_ & 0x10) == 16) {
                    hyperlinks_ = Collections.unmodifiableList(hyperlinks_);
                }
                makeExtensionsImmutable();
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        public n<Sportlive> getParserForType() {
            return PARSER;
        }

        public boolean hasId() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * The decoded String replaces the stored bytes only when Jr() is true. Otherwise the bytes
         * stay and are decoded again on every call.
         */
        public String getId() {
            Object ref = this.id_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.c bs = (com.google.protobuf.c) ref;
            String s = bs.Jq();
            if (!bs.Jr()) {
                return s;
            }
            this.id_ = s;
            return s;
        }
    }

    /**
     * Read accessors shared by StockObj and its Builder, so code can read either one without
     * building first.
     */
    public interface StockObjOrBuilder extends m {
        Url getHyperlinks(int i);

        int getHyperlinksCount();

        List<Url> getHyperlinksList();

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

        boolean hasId();

        boolean hasStatisticsName();

        boolean hasStatisticsid();

        boolean hasStatus();

        boolean hasStyleType();
    }

    /**
     * Message with id, statisticsid, status, styleType and statisticsName, plus repeated stocks
     * and hyperlinks.
     */
    public static final class StockObj extends GeneratedMessageLite implements StockObjOrBuilder {
        public static n<StockObj> PARSER = new com.google.protobuf.b<StockObj>() {
            public StockObj parsePartialFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                return new StockObj(input, extensionRegistry);
            }
        };
        /**
         * Message presence bits: 1 id, 2 statisticsid, 4 status, 8 styleType, 0x10 statisticsName.
         */
        private int bitField0_;
        private List<Url> hyperlinks_;
        private Object id_;
        private List<Stock> stocks_;
        private Object statisticsName_;
        private Object statisticsid_;
        private Object status_;
        private int styleType_;

        public static final class Builder extends GeneratedMessageLite.a implements StockObjOrBuilder {
            /**
             * Builder presence and ownership bits: 1 id, 2 statisticsid, 4 status, 8 styleType,
             * 0x10 stocks owned, 0x20 hyperlinks owned, 0x40 statisticsName.
             */
            private int bitField0_;
            private int styleType_;
            private Object id_ = "";
            private Object statisticsid_ = "";
            private Object status_ = "";
            private List<Stock> stocks_ = Collections.emptyList();
            private List<Url> hyperlinks_ = Collections.emptyList();
            private Object statisticsName_ = "";

            public l.a clear() {
                return clear_2();
            }

            public com.google.protobuf.a.a_2 clone_3() {
                return clone_4();
            }

            public l.a clone_2() {
                return clone_4();
            }

            public Object clone() {
                return clone_4();
            }

            /**
             * Casts to StockObj, so passing any other message type throws ClassCastException.
             */
            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite message) {
                return mergeFrom((StockObj) message);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field and presence bit in this builder. The bit numbers follow the
             * builder's own layout.
             */
            public Builder clear_2() {
                super.clear_2();
                this.id_ = "";
                this.bitField0_ &= ~1;
                this.statisticsid_ = "";
                this.bitField0_ &= ~2;
                this.status_ = "";
                this.bitField0_ &= ~4;
                this.styleType_ = 0;
                this.bitField0_ &= ~8;
                this.stocks_ = Collections.emptyList();
                this.bitField0_ &= ~0x10;
                this.hyperlinks_ = Collections.emptyList();
                this.bitField0_ &= ~0x20;
                this.statisticsName_ = "";
                this.bitField0_ &= ~0x40;
                return this;
            }

            /**
             * buildPartial also freezes this builder's lists. After cloning, both builders share
             * them until one of them edits and copies.
             */
            public Builder clone_4() {
                return create().mergeFrom(buildPartial());
            }

            public StockObj getDefaultInstanceForType() {
                return StockObj.getDefaultInstance();
            }

            /**
             * Unlike buildPartial, this throws when any field checked by isInitialized is missing.
             */
            public StockObj build() {
                StockObj result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies builder state into a new message without checking required fields. The
             * builder's presence bits are remapped into the message's own bit layout.
             */
            public StockObj buildPartial() {
                StockObj result = new StockObj(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }
                result.id_ = this.id_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.statisticsid_ = this.statisticsid_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.status_ = this.status_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.styleType_ = this.styleType_;
                // Bit 0x10 means the builder holds its own growable copy. The copy is frozen and
                // the bit cleared before it is handed to the message. The next builder edit then
                // copies again, so the built message never changes afterwards.
                if ((this.bitField0_ & 0x10) == 16) {
                    this.stocks_ = Collections.unmodifiableList(this.stocks_);
                    this.bitField0_ &= ~0x10;
                }
                result.stocks_ = this.stocks_;
                if ((this.bitField0_ & 0x20) == 32) {
                    this.hyperlinks_ = Collections.unmodifiableList(this.hyperlinks_);
                    this.bitField0_ &= ~0x20;
                }
                result.hyperlinks_ = this.hyperlinks_;
                // the message keeps statisticsName in bit 0x10, the builder in bit 0x40
                if ((from_bitField0_ & 0x40) == 64) {
                    to_bitField0_ |= 0x10;
                }
                result.statisticsName_ = this.statisticsName_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Scalar fields are overwritten only where the other message has them set. Repeated
             * fields are appended. Merging the default instance is a no-op.
             */
            public Builder mergeFrom(StockObj other) {
                if (other == StockObj.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    this.bitField0_ |= 1;
                    this.id_ = other.id_;
                }
                if (other.hasStatisticsid()) {
                    this.bitField0_ |= 2;
                    this.statisticsid_ = other.statisticsid_;
                }
                if (other.hasStatus()) {
                    this.bitField0_ |= 4;
                    this.status_ = other.status_;
                }
                if (other.hasStyleType()) {
                    setStyleType(other.getStyleType());
                }
                // When this builder's list is empty, the other message's list is shared rather
                // than copied. Clearing the ownership bit forces a copy before any later edit.
                if (!other.stocks_.isEmpty()) {
                    if (this.stocks_.isEmpty()) {
                        this.stocks_ = other.stocks_;
                        this.bitField0_ &= ~0x10;
                    } else {
                        ensureStocksIsMutable();
                        this.stocks_.addAll(other.stocks_);
                    }
                }
                if (!other.hyperlinks_.isEmpty()) {
                    if (this.hyperlinks_.isEmpty()) {
                        this.hyperlinks_ = other.hyperlinks_;
                        this.bitField0_ &= ~0x20;
                    } else {
                        ensureHyperlinksIsMutable();
                        this.hyperlinks_.addAll(other.hyperlinks_);
                    }
                }
                if (other.hasStatisticsName()) {
                    this.bitField0_ |= 0x40;
                    this.statisticsName_ = other.statisticsName_;
                }
                return this;
            }

            /**
             * id, statisticsid, styleType and statisticsName are required, and status is not.
             * Every nested stock and hyperlink must itself pass the check.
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
                for (int i = 0; i < getStocksCount(); i++) {
                    if (!getStocks(i).isInitialized()) {
                        return false;
                    }
                }
                for (int i = 0; i < getHyperlinksCount(); i++) {
                    if (!getHyperlinks(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses a message from the stream and merges it into this builder.
             */
            public Builder mergeFrom(com.google.protobuf.d input, com.google.protobuf.e extensionRegistry) {
                try {
                    StockObj unfinished = null;
                    StockObj parsed;
                    try {
                        try {
                            // lets the checked exception be caught even though the parser declares none
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            parsed = StockObj.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            unfinished = (StockObj) e.getUnfinishedMessage();
                            throw e;
                        }
                    } catch (Throwable t) {
                        // On a parse error, the fields read before it are merged in first. The
                        // builder keeps them even though the exception is rethrown.
                        if (unfinished != null) {
                            mergeFrom(unfinished);
                        }
                        throw t;
                    }
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                    return this;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * The bytes are decoded once and replaced by the String, so later calls return the
             * cached value.
             */
            public String getId() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    this.id_ = s;
                    return s;
                }
                return (String) ref;
            }

            /**
             * The reverse conversion: the String is encoded once and the bytes are cached in its
             * place. The field alternates between the two forms depending on which getter ran
             * last.
             */
            public com.google.protobuf.c getIdBytes() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                    this.id_ = b;
                    return b;
                }
                return (com.google.protobuf.c) ref;
            }

            public Builder setId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.id_ = value;
                return this;
            }

            /**
             * hasId() becomes false. The value is taken from the default instance, not the literal
             * the builder starts with.
             */
            public Builder clearId() {
                this.bitField0_ &= ~1;
                this.id_ = StockObj.getDefaultInstance().getId();
                return this;
            }

            /**
             * Stored as given. Conversion to a String waits until getId() is called.
             */
            public Builder setIdBytes(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.id_ = value;
                return this;
            }

            public boolean hasStatisticsid() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getStatisticsid() {
                Object ref = this.statisticsid_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    this.statisticsid_ = s;
                    return s;
                }
                return (String) ref;
            }

            public com.google.protobuf.c getStatisticsidBytes() {
                Object ref = this.statisticsid_;
                if (ref instanceof String) {
                    com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                    this.statisticsid_ = b;
                    return b;
                }
                return (com.google.protobuf.c) ref;
            }

            public Builder setStatisticsid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.statisticsid_ = value;
                return this;
            }

            public Builder clearStatisticsid() {
                this.bitField0_ &= ~2;
                this.statisticsid_ = StockObj.getDefaultInstance().getStatisticsid();
                return this;
            }

            public Builder setStatisticsidBytes(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.statisticsid_ = value;
                return this;
            }

            public boolean hasStatus() {
                return (this.bitField0_ & 4) == 4;
            }

            public String getStatus() {
                Object ref = this.status_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    this.status_ = s;
                    return s;
                }
                return (String) ref;
            }

            public com.google.protobuf.c getStatusBytes() {
                Object ref = this.status_;
                if (ref instanceof String) {
                    com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                    this.status_ = b;
                    return b;
                }
                return (com.google.protobuf.c) ref;
            }

            public Builder setStatus(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.status_ = value;
                return this;
            }

            public Builder clearStatus() {
                this.bitField0_ &= ~4;
                this.status_ = StockObj.getDefaultInstance().getStatus();
                return this;
            }

            public Builder setStatusBytes(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.status_ = value;
                return this;
            }

            public boolean hasStyleType() {
                return (this.bitField0_ & 8) == 8;
            }

            public int getStyleType() {
                return this.styleType_;
            }

            /**
             * Any value, including 0, marks styleType as present. Only clearStyleType removes it.
             */
            public Builder setStyleType(int value) {
                this.bitField0_ |= 8;
                this.styleType_ = value;
                return this;
            }

            public Builder clearStyleType() {
                this.bitField0_ &= ~8;
                this.styleType_ = 0;
                return this;
            }

            /**
             * Copies a shared or read-only list into a fresh ArrayList before the first edit.
             * Every add, set and remove depends on this step.
             */
            private void ensureStocksIsMutable() {
                if ((this.bitField0_ & 0x10) != 16) {
                    this.stocks_ = new ArrayList<>(this.stocks_);
                    this.bitField0_ |= 0x10;
                }
            }

            /**
             * A read-only view of the live list, so later edits made through this builder show up
             * in a list obtained earlier.
             */
            public List<Stock> getStocksList() {
                return Collections.unmodifiableList(this.stocks_);
            }

            public int getStocksCount() {
                return this.stocks_.size();
            }

            /**
             * Throws IndexOutOfBoundsException when index is outside 0 to getStocksCount() - 1, as
             * List.get does.
             */
            public Stock getStocks(int index) {
                return this.stocks_.get(index);
            }

            public Builder setStocks(int index, Stock value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureStocksIsMutable();
                this.stocks_.set(index, value);
                return this;
            }

            /**
             * builderForValue.build() runs after the list has been copied. If it throws, the list
             * keeps its old contents.
             */
            public Builder setStocks(int index, Stock.Builder builderForValue) {
                ensureStocksIsMutable();
                this.stocks_.set(index, builderForValue.build());
                return this;
            }

            public Builder addStocks(Stock value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureStocksIsMutable();
                this.stocks_.add(value);
                return this;
            }

            public Builder addStocks(int index, Stock value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureStocksIsMutable();
                this.stocks_.add(index, value);
                return this;
            }

            public Builder addStocks(Stock.Builder builderForValue) {
                ensureStocksIsMutable();
                this.stocks_.add(builderForValue.build());
                return this;
            }

            public Builder addStocks(int index, Stock.Builder builderForValue) {
                ensureStocksIsMutable();
                this.stocks_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllStocks(Iterable<? extends Stock> values) {
                ensureStocksIsMutable();
                GeneratedMessageLite.a.addAll(values, this.stocks_);
                return this;
            }

            /**
             * Drops the list rather than emptying it in place, so a list shared with a built
             * message is left untouched.
             */
            public Builder clearStocks() {
                this.stocks_ = Collections.emptyList();
                this.bitField0_ &= ~0x10;
                return this;
            }

            public Builder removeStocks(int index) {
                ensureStocksIsMutable();
                this.stocks_.remove(index);
                return this;
            }

            private void ensureHyperlinksIsMutable() {
                if ((this.bitField0_ & 0x20) != 32) {
                    this.hyperlinks_ = new ArrayList<>(this.hyperlinks_);
                    this.bitField0_ |= 0x20;
                }
            }

            public List<Url> getHyperlinksList() {
                return Collections.unmodifiableList(this.hyperlinks_);
            }

            public int getHyperlinksCount() {
                return this.hyperlinks_.size();
            }

            public Url getHyperlinks(int index) {
                return this.hyperlinks_.get(index);
            }

            public Builder setHyperlinks(int index, Url value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHyperlinksIsMutable();
                this.hyperlinks_.set(index, value);
                return this;
            }

            public Builder setHyperlinks(int index, Url.Builder builderForValue) {
                ensureHyperlinksIsMutable();
                this.hyperlinks_.set(index, builderForValue.build());
                return this;
            }

            public Builder addHyperlinks(Url value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHyperlinksIsMutable();
                this.hyperlinks_.add(value);
                return this;
            }

            public Builder addHyperlinks(int index, Url value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHyperlinksIsMutable();
                this.hyperlinks_.add(index, value);
                return this;
            }

            public Builder addHyperlinks(Url.Builder builderForValue) {
                ensureHyperlinksIsMutable();
                this.hyperlinks_.add(builderForValue.build());
                return this;
            }

            public Builder addHyperlinks(int index, Url.Builder builderForValue) {
                ensureHyperlinksIsMutable();
                this.hyperlinks_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllHyperlinks(Iterable<? extends Url> values) {
                ensureHyperlinksIsMutable();
                GeneratedMessageLite.a.addAll(values, this.hyperlinks_);
                return this;
            }

            public Builder clearHyperlinks() {
                this.hyperlinks_ = Collections.emptyList();
                this.bitField0_ &= ~0x20;
                return this;
            }

            public Builder removeHyperlinks(int index) {
                ensureHyperlinksIsMutable();
                this.hyperlinks_.remove(index);
                return this;
            }

            public boolean hasStatisticsName() {
                return (this.bitField0_ & 0x40) == 64;
            }

            public String getStatisticsName() {
                Object ref = this.statisticsName_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    this.statisticsName_ = s;
                    return s;
                }
                return (String) ref;
            }

            public com.google.protobuf.c getStatisticsNameBytes() {
                Object ref = this.statisticsName_;
                if (ref instanceof String) {
                    com.google.protobuf.c b = com.google.protobuf.c.dF((String) ref);
                    this.statisticsName_ = b;
                    return b;
                }
                return (com.google.protobuf.c) ref;
            }

            public Builder setStatisticsName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x40;
                this.statisticsName_ = value;
                return this;
            }

            public Builder clearStatisticsName() {
                this.bitField0_ &= ~0x40;
                this.statisticsName_ = StockObj.getDefaultInstance().getStatisticsName();
                return this;
            }

            public Builder setStatisticsNameBytes(com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x40;
                this.statisticsName_ = value;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            // throws a checked exception without declaring it
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
