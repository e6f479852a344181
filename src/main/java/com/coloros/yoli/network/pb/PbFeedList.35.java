package com.coloros.yoli.network.pb;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.l;
import com.google.protobuf.m;
import com.google.protobuf.n;
import java.util.ArrayList;
import java.util.List;

public final class PbFeedList {

    /**
     * Message with four required scalar fields and two repeated nested-message lists. Instances
     * come from PARSER or from Builder.
     */
    public static final class Sportlive extends
            GeneratedMessageLite implements SportliveOrBuilder {
        /**
         * Each parse creates a fresh Sportlive. mergeFrom(input, extensionRegistry) reads through
         * this and then merges the result.
         */
        public static n<Sportlive> PARSER = new com.google.protobuf.b<Sportlive>() {
            public Sportlive parsePartialFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                return new Sportlive(input, extensionRegistry);
            }
        };

        /**
         * Message bits are 0x01 id, 0x02 statisticsid, 0x04 styleType and 0x08 statisticsName.
         * Lists have no bit and are simply empty when absent.
         */
        private int bitField0_;

        private Object statisticsName_;

        private List<Url> hyperlinks_;

        private List<Game> games_;

        private int styleType_;

        private Object statisticsid_;

        private Object id_;

        /**
         * Mutable builder for Sportlive. Its own bitField0_ tracks field presence and which lists
         * it owns.
         */
        public static final class Builder extends
                GeneratedMessageLite.a
                implements SportliveOrBuilder {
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

            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite lite) {
                return mergeFrom((Sportlive) lite);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Every field goes back to its empty value and all bits are dropped, including both
             * list bits. The lists fall back to the shared empty list, so the next list edit
             * copies.
             */
            public Builder clear_2() {
                super.clear_2();
                id_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                statisticsid_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                styleType_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                games_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);
                hyperlinks_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000010);
                statisticsName_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            /**
             * This goes through buildPartial. Afterwards this builder and the clone share frozen
             * lists, and each copies before its next list edit.
             */
            public Builder clone_4() {
                return create().mergeFrom(buildPartial());
            }

            public Sportlive getDefaultInstanceForType() {
                return Sportlive.getDefaultInstance();
            }

            /**
             * Unlike buildPartial, this refuses a message missing any required field. Check
             * isInitialized first to avoid the exception.
             */
            public Sportlive build() {
                Sportlive result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * There is no required-field check here, so the result may lack id, statisticsid,
             * styleType or statisticsName. This call also freezes both lists held by the builder.
             */
            public Sportlive buildPartial() {
                Sportlive result = new Sportlive(this);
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
                result.styleType_ = styleType_;
                // Freezing the list and clearing bit 0x08 lets the built message share games_
                // without a copy. The next edit through this builder goes through
                // ensureGamesIsMutable and copies first, so the built message never sees that
                // edit.
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    games_ = java.util.Collections.unmodifiableList(games_);
                    bitField0_ = (bitField0_ & ~0x00000008);
                }
                result.games_ = games_;
                // Same sharing rule as for games_: after a build, hyperlinks_ stays read-only here
                // until ensureHyperlinksIsMutable copies it.
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    hyperlinks_ = java.util.Collections.unmodifiableList(hyperlinks_);
                    bitField0_ = (bitField0_ & ~0x00000010);
                }
                result.hyperlinks_ = hyperlinks_;
                // the message keeps no presence bits for lists, so statisticsName moves to bit 4
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.statisticsName_ = statisticsName_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Scalar fields are overwritten only where other has them set. Entries from other's
             * lists are appended after the current ones. Merging the default instance changes
             * nothing.
             */
            public Builder mergeFrom(Sportlive other) {
                if (other == Sportlive.getDefaultInstance()) return this;
                if (other.hasId()) {
                    bitField0_ |= 0x00000001;
                    id_ = other.id_;

                }
                if (other.hasStatisticsid()) {
                    bitField0_ |= 0x00000002;
                    statisticsid_ = other.statisticsid_;

                }
                if (other.hasStyleType()) {
                    setStyleType(other.getStyleType());
                }
                if (!other.games_.isEmpty()) {
                    // Taking the other message's list without a copy only works because bit 0x08
                    // is cleared here. Any later add or set then copies into a new ArrayList
                    // instead of writing into the other message.
                    if (games_.isEmpty()) {
                        games_ = other.games_;
                        bitField0_ = (bitField0_ & ~0x00000008);
                    } else {
                        ensureGamesIsMutable();
                        games_.addAll(other.games_);
                    }

                }
                if (!other.hyperlinks_.isEmpty()) {
                    // As with games_, the adopted list belongs to the other message, so the
                    // mutable bit must stay clear.
                    if (hyperlinks_.isEmpty()) {
                        hyperlinks_ = other.hyperlinks_;
                        bitField0_ = (bitField0_ & ~0x00000010);
                    } else {
                        ensureHyperlinksIsMutable();
                        hyperlinks_.addAll(other.hyperlinks_);
                    }

                }
                if (other.hasStatisticsName()) {
                    bitField0_ |= 0x00000020;
                    statisticsName_ = other.statisticsName_;

                }
                return this;
            }

            /**
             * All four scalar fields are required, and every nested Game and Url must itself be
             * initialized. An empty games or hyperlinks list passes.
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
                for (int i = 0; i < getGamesCount(); i++) {
                    if (!getGames(i).isInitialized()) {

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

            public Builder mergeFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry) {
                Sportlive parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (Throwable e) {
                    // on a parse error, keep what was read before rethrowing
                    if (e instanceof InvalidProtocolBufferException) {
                        parsedMessage = (Sportlive) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
                    }
                    // rethrow$ always throws, so return this is reached only after a complete
                    // parse.
                    throw rethrow$(e);
                } finally {
                    // The merge also runs on success. On an InvalidProtocolBufferException it
                    // merges the unfinished message. For any other Throwable parsedMessage stays
                    // null, and the builder keeps its prior state.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder bits 0x01 id, 0x02 statisticsid, 0x04 styleType and 0x20 statisticsName mark
             * presence. Bits 0x08 and 0x10 mark that games_ and hyperlinks_ are private ArrayLists
             * this builder may write to.
             */
            private int bitField0_;

            private Object id_ = "";

            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * id_ holds either a String or a c, and each getter stores back the form it returns.
             * Repeated calls of one getter convert once, but alternating getId and getIdBytes
             * converts on every call.
             */
            public String getId() {
                Object ref = id_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref)
                            .Jq();
                    id_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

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

            /**
             * Null is rejected, but an empty string is accepted and still marks id as present.
             */
            public Builder setId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }

            /**
             * This clears bit 0x01 and takes the default instance's id, so hasId turns false while
             * getId still returns a value.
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

            private Object statisticsid_ = "";

            public boolean hasStatisticsid() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * Same dual-form caching as getId.
             */
            public String getStatisticsid() {
                Object ref = statisticsid_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref)
                            .Jq();
                    statisticsid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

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

            private int styleType_;

            public boolean hasStyleType() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public int getStyleType() {
                return styleType_;
            }

            /**
             * Any value, 0 included, marks styleType present. Only clearStyleType removes it.
             */
            public Builder setStyleType(int value) {
                bitField0_ |= 0x00000004;
                styleType_ = value;

                return this;
            }

            public Builder clearStyleType() {
                bitField0_ = (bitField0_ & ~0x00000004);
                styleType_ = 0;

                return this;
            }

            private List<Game> games_ =
                    java.util.Collections.emptyList();
            /**
             * Copy-on-write guard. Any list this builder did not create itself is copied once
             * before its first change: the shared empty list, a list adopted by mergeFrom, or one
             * frozen by buildPartial. Example: after build() with two games, addGames copies both
             * into a new list and adds a third, while the built message still holds two.
             */
            private void ensureGamesIsMutable() {
                if (!((bitField0_ & 0x00000008) == 0x00000008)) {
                    games_ = new ArrayList<Game>(games_);
                    bitField0_ |= 0x00000008;
                }
            }

            /**
             * The view follows later edits only while games_ stays the same list object. A copy
             * made by ensureGamesIsMutable is not seen through an earlier view.
             */
            public List<Game> getGamesList() {
                return java.util.Collections.unmodifiableList(games_);
            }

            public int getGamesCount() {
                return games_.size();
            }

            /**
             * Throws IndexOutOfBoundsException for an index outside 0 to getGamesCount() - 1.
             */
            public Game getGames(int index) {
                return games_.get(index);
            }

            public Builder setGames(
                    int index, Game value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureGamesIsMutable();
                games_.set(index, value);

                return this;
            }

            public Builder setGames(
                    int index, Game.Builder builderForValue) {
                ensureGamesIsMutable();
                games_.set(index, builderForValue.build());

                return this;
            }

            public Builder addGames(Game value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureGamesIsMutable();
                games_.add(value);

                return this;
            }

            public Builder addGames(
                    int index, Game value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureGamesIsMutable();
                games_.add(index, value);

                return this;
            }

            public Builder addGames(
                    Game.Builder builderForValue) {
                ensureGamesIsMutable();
                games_.add(builderForValue.build());

                return this;
            }

            public Builder addGames(
                    int index, Game.Builder builderForValue) {
                ensureGamesIsMutable();
                games_.add(index, builderForValue.build());

                return this;
            }

            /**
             * This switches to a private copy before appending, so values never land in a list
             * shared with a built message.
             */
            public Builder addAllGames(
                    Iterable<? extends Game> values) {
                ensureGamesIsMutable();
                super.addAll(values, games_);

                return this;
            }

            public Builder clearGames() {
                games_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);

                return this;
            }

            /**
             * The list is copied before the index is checked. An out-of-range index still throws
             * IndexOutOfBoundsException from List.remove.
             */
            public Builder removeGames(int index) {
                ensureGamesIsMutable();
                games_.remove(index);

                return this;
            }

            private List<Url> hyperlinks_ =
                    java.util.Collections.emptyList();
            private void ensureHyperlinksIsMutable() {
                if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                    hyperlinks_ = new ArrayList<Url>(hyperlinks_);
                    bitField0_ |= 0x00000010;
                }
            }

            public List<Url> getHyperlinksList() {
                return java.util.Collections.unmodifiableList(hyperlinks_);
            }

            public int getHyperlinksCount() {
                return hyperlinks_.size();
            }

            public Url getHyperlinks(int index) {
                return hyperlinks_.get(index);
            }

            public Builder setHyperlinks(
                    int index, Url value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHyperlinksIsMutable();
                hyperlinks_.set(index, value);

                return this;
            }

            public Builder setHyperlinks(
                    int index, Url.Builder builderForValue) {
                ensureHyperlinksIsMutable();
                hyperlinks_.set(index, builderForValue.build());

                return this;
            }

            public Builder addHyperlinks(Url value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHyperlinksIsMutable();
                hyperlinks_.add(value);

                return this;
            }

            public Builder addHyperlinks(
                    int index, Url value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHyperlinksIsMutable();
                hyperlinks_.add(index, value);

                return this;
            }

            public Builder addHyperlinks(
                    Url.Builder builderForValue) {
                ensureHyperlinksIsMutable();
                hyperlinks_.add(builderForValue.build());

                return this;
            }

            public Builder addHyperlinks(
                    int index, Url.Builder builderForValue) {
                ensureHyperlinksIsMutable();
                hyperlinks_.add(index, builderForValue.build());

                return this;
            }

            public Builder addAllHyperlinks(
                    Iterable<? extends Url> values) {
                ensureHyperlinksIsMutable();
                super.addAll(values, hyperlinks_);

                return this;
            }

            public Builder clearHyperlinks() {
                hyperlinks_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000010);

                return this;
            }

            public Builder removeHyperlinks(int index) {
                ensureHyperlinksIsMutable();
                hyperlinks_.remove(index);

                return this;
            }

            private Object statisticsName_ = "";

            public boolean hasStatisticsName() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            /**
             * Same dual-form caching as getId.
             */
            public String getStatisticsName() {
                Object ref = statisticsName_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref)
                            .Jq();
                    statisticsName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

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
                bitField0_ |= 0x00000020;
                statisticsName_ = value;

                return this;
            }

            public Builder clearStatisticsName() {
                bitField0_ = (bitField0_ & ~0x00000020);
                statisticsName_ = getDefaultInstance().getStatisticsName();

                return this;
            }

            public Builder setStatisticsNameBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                statisticsName_ = value;

                return this;
            }

            private void maybeForceBuilderInitialization() {}

            // throws a checked exception without declaring it
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                // The unchecked cast lets the original exception type reach callers. The method
                // never returns; its RuntimeException return type only lets callers write throw
                // rethrow$(e).
                throw (T) thrown;
            }
        }
    }

    /**
     * Read accessors shared by Sportlive and its Builder. The has methods cover only the scalar
     * fields.
     */
    public interface SportliveOrBuilder extends
            m {

        boolean hasId();

        String getId();

        com.google.protobuf.c
        getIdBytes();

        boolean hasStatisticsid();

        String getStatisticsid();

        com.google.protobuf.c
        getStatisticsidBytes();

        boolean hasStyleType();

        int getStyleType();

        List<Game>
        getGamesList();

        Game getGames(int index);

        int getGamesCount();

        List<Url>
        getHyperlinksList();

        Url getHyperlinks(int index);

        int getHyperlinksCount();

        boolean hasStatisticsName();

        String getStatisticsName();

        com.google.protobuf.c
        getStatisticsNameBytes();
    }
}
