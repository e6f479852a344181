package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class PbFeedList {

    /**
     * Read-only view of a Sportlive. Each optional string has a has-method, a String getter and a
     * byte-form getter.
     */
    public interface SportliveOrBuilder extends m {
        Game getGames(int index);

        int getGamesCount();

        List<Game> getGamesList();

        Url getHyperlinks(int index);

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

    public static final class Sportlive extends
            GeneratedMessageLite implements
            SportliveOrBuilder {

        /**
         * Each parse builds a new Sportlive from the stream and registry. The public parseFrom
         * variants all go through this parser.
         */
        public static n<Sportlive> PARSER = new com.google.protobuf.b<Sportlive>() {
            @Override
            public Sportlive parsePartialFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Sportlive(input, extensionRegistry);
            }
        };

        private int bitField0_;

        private Object id_;

        @Override
        public com.google.protobuf.c getIdBytes() {
            // When a String is cached, it is replaced by its converted byte form so later calls,
            // including writeTo and getSerializedSize, reuse it.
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

        private Object statisticsid_;

        @Override
        public boolean hasStatisticsid() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * statisticsid_ holds either a String or the byte form. The decoded String is stored back
         * only when bs.Jr() is true; otherwise each call decodes again and the byte form stays in
         * the field.
         */
        @Override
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

        @Override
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

        private int styleType_;

        @Override
        public boolean hasStyleType() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public int getStyleType() {
            return styleType_;
        }

        private List<Game> games_;

        /**
         * Returns the internal list itself, not a copy.
         */
        @Override
        public List<Game> getGamesList() {
            return games_;
        }

        /**
         * This is the same list object as getGamesList, viewed through the read-only interface.
         */
        public List<? extends GameOrBuilder>
        getGamesOrBuilderList() {
            return games_;
        }

        @Override
        public int getGamesCount() {
            return games_.size();
        }

        @Override
        public Game getGames(int index) {
            return games_.get(index);
        }

        public GameOrBuilder getGamesOrBuilder(
                int index) {
            return games_.get(index);
        }

        private List<Url> hyperlinks_;

        @Override
        public List<Url> getHyperlinksList() {
            return hyperlinks_;
        }

        public List<? extends UrlOrBuilder>
        getHyperlinksOrBuilderList() {
            return hyperlinks_;
        }

        @Override
        public int getHyperlinksCount() {
            return hyperlinks_.size();
        }

        @Override
        public Url getHyperlinks(int index) {
            return hyperlinks_.get(index);
        }

        public UrlOrBuilder getHyperlinksOrBuilder(
                int index) {
            return hyperlinks_.get(index);
        }

        private Object statisticsName_;

        @Override
        public boolean hasStatisticsName() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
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

        @Override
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

        /**
         * Default values only; bitField0_ is left alone, so every has-method still reports absent.
         * The empty lists come from Collections.emptyList() and cannot be added to.
         */
        private void initFields() {
            id_ = "";
            statisticsid_ = "";
            styleType_ = 0;
            games_ = Collections.emptyList();
            hyperlinks_ = Collections.emptyList();
            statisticsName_ = "";
        }

        /**
         * Starts at -1 so the first isInitialized call does the full check.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * The cache uses -1 for not yet checked, 0 for false and 1 for true. It is never cleared
         * after the first answer.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            // The required fields are id (bit 0x1), statisticsid (0x2), styleType (0x4) and
            // statisticsName (0x8). Empty games and hyperlinks lists pass.
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStatisticsid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // styleType counts as present only through its bit. A styleType_ of 0 with bit 0x4
            // clear still fails, although getStyleType returns 0.
            if (!hasStyleType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStatisticsName()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Every nested game and hyperlink must pass its own check, so one bad element fails
            // the whole message.
            for (int i = 0; i < getGamesCount(); i++) {
                if (!getGames(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getHyperlinksCount(); i++) {
                if (!getHyperlinks(i).isInitialized()) {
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
            // Called only to fill memoizedSerializedSize before anything is written. Nested games
            // and hyperlinks are written with length prefixes, so their sizes must already be
            // computed.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, getStatisticsidBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.aC(3, styleType_);
            }
            // The repeated fields have no presence bits. Each element is written as its own field
            // 4 or field 5 entry, and empty lists write nothing.
            for (int i = 0; i < games_.size(); i++) {
                output.a(4, games_.get(i));
            }
            for (int i = 0; i < hyperlinks_.size(); i++) {
                output.a(5, hyperlinks_.get(i));
            }
            // statisticsName has bit 0x8 but field number 6, so it is written after the repeated
            // fields 4 and 5 to keep field-number order.
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.a(6, getStatisticsNameBytes());
            }
        }

        /**
         * -1 means the size has not been computed yet.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Must test the same bits and field numbers as writeTo, or the size will not match the
         * bytes written. Computed once and never reset, so fields must not change after the first
         * call.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .b(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .b(2, getStatisticsidBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .aD(3, styleType_);
            }
            for (int i = 0; i < games_.size(); i++) {
                size += CodedOutputStream
                        .b(4, games_.get(i));
            }
            for (int i = 0; i < hyperlinks_.size(); i++) {
                size += CodedOutputStream
                        .b(5, hyperlinks_.get(i));
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .b(6, getStatisticsNameBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }


            @Override
            protected Object writeReplace() {
                return super.writeReplace();
            }

            public static Sportlive parseFrom(
                    com.google.protobuf.c data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }
            public static Sportlive parseFrom(
                    com.google.protobuf.c data,
                    com.google.protobuf.e extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }
            public static Sportlive parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }
            public static Sportlive parseFrom(
                    byte[] data,
                    com.google.protobuf.e extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }
            public static Sportlive parseFrom(InputStream input)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(input);
            }
            public static Sportlive parseFrom(
                    InputStream input,
                    com.google.protobuf.e extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(input, extensionRegistry);
            }
            public static Sportlive parseDelimitedFrom(InputStream input)
                    throws InvalidProtocolBufferException {
                return PARSER.parseDelimitedFrom(input);
            }
            public static Sportlive parseDelimitedFrom(
                    InputStream input,
                    com.google.protobuf.e extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseDelimitedFrom(input, extensionRegistry);
            }
            public static Sportlive parseFrom(
                    com.google.protobuf.d input)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(input);
            }
            public static Sportlive parseFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(input, extensionRegistry);
            }

        /**
         * Each call starts a fresh builder.
         */
        public static Builder newBuilder() { return Builder.create(); }
            @Override
            public Builder newBuilderForType() { return newBuilder(); }
            /**
             * Starts from a new builder and merges every set field of prototype into it.
             */
            public static Builder newBuilder(Sportlive prototype) {
                return newBuilder().mergeFrom(prototype);
            }
            @Override
            public Builder toBuilder() { return newBuilder(this); }
    }

    /**
     * Read-only view of a Url with url, icon, title and thirdpartyExposeUrl. Each field has a
     * has-method, a String getter and a byte-form getter.
     */
    public interface UrlOrBuilder
            extends
            m {

        boolean hasUrl();

        String getUrl();

        com.google.protobuf.c getUrlBytes();

        boolean hasIcon();

        String getIcon();

        com.google.protobuf.c getIconBytes();

        boolean hasTitle();

        String getTitle();

        com.google.protobuf.c getTitleBytes();

        boolean hasThirdpartyExposeUrl();

        String getThirdpartyExposeUrl();

        com.google.protobuf.c getThirdpartyExposeUrlBytes();
    }

}
