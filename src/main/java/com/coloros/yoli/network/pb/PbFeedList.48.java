package com.coloros.yoli.network.pb;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.b;
import com.google.protobuf.c;
import com.google.protobuf.d;
import com.google.protobuf.e;
import com.google.protobuf.n;

public final class PbFeedList {

    /**
     * Builder.mergeFrom reads this message's has-methods and raw fields directly.
     */
    public static final class Game extends GeneratedMessageLite implements GameOrBuilder {
        /**
         * parsePartialFrom passes the whole input to the Game constructor that takes (d, e).
         * Builder.mergeFrom reads through this parser.
         */
        public static n<Game> PARSER = new b<Game>() {
            @Override
            public Game parsePartialFrom(d input, e extensionRegistry) {
                return new Game(input, extensionRegistry);
            }
        };
        private int bitField0_;
        /**
         * mergeFrom copies each of these Object fields into the Builder unchanged, and the
         * Builder's getters expect either a String or a c there.
         */
        private Object id_;
        private Object leftId_;
        private Object leftLogo_;
        private Object leftName_;
        private Object leftScore_;
        private Object name_;
        private Object rightId_;
        private Object rightLogo_;
        private Object rightName_;
        private Object rightScore_;
        private int status_;
        private int time_;
        private Object thirdpartyExposeUrl_;
        private Object url_;

        /**
         * Even the getters write to the fields, because they cache the converted form. A read can
         * therefore change this builder's state.
         */
        public static final class Builder extends GeneratedMessageLite.a implements GameOrBuilder {
            private int bitField0_;
            /**
             * Unset string fields read as "" and unset ints read as 0, while their has-bits stay
             * false. A builder becomes complete only through the setters or a merge.
             */
            private Object id_ = "";
            private Object leftId_ = "";
            private Object leftLogo_ = "";
            private Object leftName_ = "";
            private Object leftScore_ = "";
            private Object name_ = "";
            private Object rightId_ = "";
            private Object rightLogo_ = "";
            private Object rightName_ = "";
            private Object rightScore_ = "";
            private int status_;
            private int time_;
            private Object thirdpartyExposeUrl_ = "";
            private Object url_ = "";

            /**
             * Has-bits in bitField0_: id 1, name 2, status 4, time 8, leftId 16, leftName 32,
             * leftLogo 64, leftScore 128, rightId 256, rightName 512, rightLogo 1024, rightScore
             * 2048, url 4096, thirdpartyExposeUrl 8192. Each setter ORs its bit in, and each clear
             * method ANDs it out.
             */
            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * The field holds either a String or a c. A c is turned into a String by Jq, and that
             * String replaces it, so later calls return it without converting again.
             */
            public String getId() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.id_ = s;
                return s;
            }

            /**
             * This is the reverse of getId: a stored String is turned into a c by c.dF and cached
             * in its place. Calls that alternate between getId and getIdBytes therefore convert
             * every time.
             */
            public c getIdBytes() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c b = c.dF((String) ref);
                this.id_ = b;
                return b;
            }

            /**
             * The null check comes before the bit is set. A rejected null leaves both the has-bit
             * and the old value untouched.
             */
            public Builder setId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.id_ = value;
                return this;
            }

            public Builder clearId() {
                // -2 has every bit set except bit 1, so only the id bit is cleared. Example:
                // bitField0_ 7 becomes 6.
                this.bitField0_ &= -2;
                // The value is reset to what the default instance reports rather than to a
                // literal, so a cleared builder and a fresh default agree. hasId is false
                // afterwards.
                this.id_ = Game.getDefaultInstance().getId();
                return this;
            }

            /**
             * The c is stored as it is, and getId converts it later.
             */
            public Builder setIdBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.id_ = value;
                return this;
            }

            public boolean hasName() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getName() {
                Object ref = this.name_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.name_ = s;
                return s;
            }

            public c getNameBytes() {
                Object ref = this.name_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c b = c.dF((String) ref);
                this.name_ = b;
                return b;
            }

            public Builder setName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.name_ = value;
                return this;
            }

            public Builder clearName() {
                // -3 clears only bit 2. Example: bitField0_ 7 becomes 5.
                this.bitField0_ &= -3;
                this.name_ = Game.getDefaultInstance().getName();
                return this;
            }

            public Builder setNameBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.name_ = value;
                return this;
            }

            public boolean hasStatus() {
                return (this.bitField0_ & 4) == 4;
            }

            public int getStatus() {
                return this.status_;
            }

            public Builder setStatus(int value) {
                this.bitField0_ |= 4;
                this.status_ = value;
                return this;
            }

            public Builder clearStatus() {
                this.bitField0_ &= -5;
                // After clearing, getStatus returns 0 with hasStatus false. A caller that must
                // tell an unset status from a real 0 has to ask hasStatus.
                this.status_ = 0;
                return this;
            }

            public boolean hasTime() {
                return (this.bitField0_ & 8) == 8;
            }

            public int getTime() {
                return this.time_;
            }

            public Builder setTime(int value) {
                this.bitField0_ |= 8;
                this.time_ = value;
                return this;
            }

            public Builder clearTime() {
                this.bitField0_ &= -9;
                // After clearing, getTime returns 0 with hasTime false, which a caller can tell
                // apart from a time set to 0 only through hasTime.
                this.time_ = 0;
                return this;
            }

            public boolean hasLeftId() {
                return (this.bitField0_ & 16) == 16;
            }

            public String getLeftId() {
                Object ref = this.leftId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.leftId_ = s;
                return s;
            }

            public c getLeftIdBytes() {
                Object ref = this.leftId_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c b = c.dF((String) ref);
                this.leftId_ = b;
                return b;
            }

            public Builder setLeftId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 16;
                this.leftId_ = value;
                return this;
            }

            public Builder clearLeftId() {
                this.bitField0_ &= -17;
                this.leftId_ = Game.getDefaultInstance().getLeftId();
                return this;
            }

            public Builder setLeftIdBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 16;
                this.leftId_ = value;
                return this;
            }

            public boolean hasLeftName() {
                return (this.bitField0_ & 32) == 32;
            }

            public String getLeftName() {
                Object ref = this.leftName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.leftName_ = s;
                return s;
            }

            public c getLeftNameBytes() {
                Object ref = this.leftName_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c b = c.dF((String) ref);
                this.leftName_ = b;
                return b;
            }

            public Builder setLeftName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 32;
                this.leftName_ = value;
                return this;
            }

            public Builder clearLeftName() {
                this.bitField0_ &= -33;
                this.leftName_ = Game.getDefaultInstance().getLeftName();
                return this;
            }

            public Builder setLeftNameBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 32;
                this.leftName_ = value;
                return this;
            }

            public boolean hasLeftLogo() {
                return (this.bitField0_ & 64) == 64;
            }

            public String getLeftLogo() {
                Object ref = this.leftLogo_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.leftLogo_ = s;
                return s;
            }

            public c getLeftLogoBytes() {
                Object ref = this.leftLogo_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c b = c.dF((String) ref);
                this.leftLogo_ = b;
                return b;
            }

            public Builder setLeftLogo(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 64;
                this.leftLogo_ = value;
                return this;
            }

            public Builder clearLeftLogo() {
                this.bitField0_ &= -65;
                this.leftLogo_ = Game.getDefaultInstance().getLeftLogo();
                return this;
            }

            public Builder setLeftLogoBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 64;
                this.leftLogo_ = value;
                return this;
            }

            public boolean hasLeftScore() {
                return (this.bitField0_ & 128) == 128;
            }

            public String getLeftScore() {
                Object ref = this.leftScore_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.leftScore_ = s;
                return s;
            }

            public c getLeftScoreBytes() {
                Object ref = this.leftScore_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c b = c.dF((String) ref);
                this.leftScore_ = b;
                return b;
            }

            public Builder setLeftScore(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 128;
                this.leftScore_ = value;
                return this;
            }

            public Builder clearLeftScore() {
                this.bitField0_ &= -129;
                this.leftScore_ = Game.getDefaultInstance().getLeftScore();
                return this;
            }

            public Builder setLeftScoreBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 128;
                this.leftScore_ = value;
                return this;
            }

            public boolean hasRightId() {
                return (this.bitField0_ & 256) == 256;
            }

            public String getRightId() {
                Object ref = this.rightId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.rightId_ = s;
                return s;
            }

            public c getRightIdBytes() {
                Object ref = this.rightId_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c b = c.dF((String) ref);
                this.rightId_ = b;
                return b;
            }

            public Builder setRightId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 256;
                this.rightId_ = value;
                return this;
            }

            public Builder clearRightId() {
                this.bitField0_ &= -257;
                this.rightId_ = Game.getDefaultInstance().getRightId();
                return this;
            }

            public Builder setRightIdBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 256;
                this.rightId_ = value;
                return this;
            }

            public boolean hasRightName() {
                return (this.bitField0_ & 512) == 512;
            }

            public String getRightName() {
                Object ref = this.rightName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.rightName_ = s;
                return s;
            }

            public c getRightNameBytes() {
                Object ref = this.rightName_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c b = c.dF((String) ref);
                this.rightName_ = b;
                return b;
            }

            public Builder setRightName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 512;
                this.rightName_ = value;
                return this;
            }

            public Builder clearRightName() {
                this.bitField0_ &= -513;
                this.rightName_ = Game.getDefaultInstance().getRightName();
                return this;
            }

            public Builder setRightNameBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 512;
                this.rightName_ = value;
                return this;
            }

            public boolean hasRightLogo() {
                return (this.bitField0_ & 1024) == 1024;
            }

            public String getRightLogo() {
                Object ref = this.rightLogo_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.rightLogo_ = s;
                return s;
            }

            public c getRightLogoBytes() {
                Object ref = this.rightLogo_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c b = c.dF((String) ref);
                this.rightLogo_ = b;
                return b;
            }

            public Builder setRightLogo(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1024;
                this.rightLogo_ = value;
                return this;
            }

            public Builder clearRightLogo() {
                this.bitField0_ &= -1025;
                this.rightLogo_ = Game.getDefaultInstance().getRightLogo();
                return this;
            }

            public Builder setRightLogoBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1024;
                this.rightLogo_ = value;
                return this;
            }

            public boolean hasRightScore() {
                return (this.bitField0_ & 2048) == 2048;
            }

            public String getRightScore() {
                Object ref = this.rightScore_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.rightScore_ = s;
                return s;
            }

            public c getRightScoreBytes() {
                Object ref = this.rightScore_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c b = c.dF((String) ref);
                this.rightScore_ = b;
                return b;
            }

            public Builder setRightScore(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2048;
                this.rightScore_ = value;
                return this;
            }

            public Builder clearRightScore() {
                this.bitField0_ &= -2049;
                this.rightScore_ = Game.getDefaultInstance().getRightScore();
                return this;
            }

            public Builder setRightScoreBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2048;
                this.rightScore_ = value;
                return this;
            }

            public boolean hasUrl() {
                return (this.bitField0_ & 4096) == 4096;
            }

            public String getUrl() {
                Object ref = this.url_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.url_ = s;
                return s;
            }

            public c getUrlBytes() {
                Object ref = this.url_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c b = c.dF((String) ref);
                this.url_ = b;
                return b;
            }

            public Builder setUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4096;
                this.url_ = value;
                return this;
            }

            public Builder clearUrl() {
                this.bitField0_ &= -4097;
                this.url_ = Game.getDefaultInstance().getUrl();
                return this;
            }

            public Builder setUrlBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4096;
                this.url_ = value;
                return this;
            }

            public boolean hasThirdpartyExposeUrl() {
                return (this.bitField0_ & 8192) == 8192;
            }

            public String getThirdpartyExposeUrl() {
                Object ref = this.thirdpartyExposeUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.thirdpartyExposeUrl_ = s;
                return s;
            }

            public c getThirdpartyExposeUrlBytes() {
                Object ref = this.thirdpartyExposeUrl_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c b = c.dF((String) ref);
                this.thirdpartyExposeUrl_ = b;
                return b;
            }

            public Builder setThirdpartyExposeUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8192;
                this.thirdpartyExposeUrl_ = value;
                return this;
            }

            public Builder clearThirdpartyExposeUrl() {
                // -8193 clears only bit 8192. This is the one field isInitialized does not
                // require, so clearing it never leaves the builder incomplete.
                this.bitField0_ &= -8193;
                this.thirdpartyExposeUrl_ = Game.getDefaultInstance().getThirdpartyExposeUrl();
                return this;
            }

            public Builder setThirdpartyExposeUrlBytes(c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8192;
                this.thirdpartyExposeUrl_ = value;
                return this;
            }

            /**
             * Fields are overwritten one by one. A field is copied only when its has-bit is set in
             * other, and copying it sets the matching bit here. Fields unset in other keep their
             * current value and bit.
             */
            public Builder mergeFrom(Game other) {
                // This is an identity check against the shared default instance. That instance has
                // no bits set, so skipping it changes nothing. Any other empty Game still runs the
                // checks below and likewise copies nothing.
                if (other == Game.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    this.bitField0_ |= 1;
                    // This copies the raw stored object, String or c, without converting it. The
                    // builder keeps whichever form other held until one of its getters converts
                    // it. The same holds for every string field below.
                    this.id_ = other.id_;
                }
                if (other.hasName()) {
                    this.bitField0_ |= 2;
                    this.name_ = other.name_;
                }
                if (other.hasStatus()) {
                    // The int fields go through their setters, which set bit 4 and bit 8.
                    setStatus(other.getStatus());
                }
                if (other.hasTime()) {
                    setTime(other.getTime());
                }
                if (other.hasLeftId()) {
                    this.bitField0_ |= 16;
                    this.leftId_ = other.leftId_;
                }
                if (other.hasLeftName()) {
                    this.bitField0_ |= 32;
                    this.leftName_ = other.leftName_;
                }
                if (other.hasLeftLogo()) {
                    this.bitField0_ |= 64;
                    this.leftLogo_ = other.leftLogo_;
                }
                if (other.hasLeftScore()) {
                    this.bitField0_ |= 128;
                    this.leftScore_ = other.leftScore_;
                }
                if (other.hasRightId()) {
                    this.bitField0_ |= 256;
                    this.rightId_ = other.rightId_;
                }
                if (other.hasRightName()) {
                    this.bitField0_ |= 512;
                    this.rightName_ = other.rightName_;
                }
                if (other.hasRightLogo()) {
                    this.bitField0_ |= 1024;
                    this.rightLogo_ = other.rightLogo_;
                }
                if (other.hasRightScore()) {
                    this.bitField0_ |= 2048;
                    this.rightScore_ = other.rightScore_;
                }
                if (other.hasUrl()) {
                    this.bitField0_ |= 4096;
                    this.url_ = other.url_;
                }
                if (other.hasThirdpartyExposeUrl()) {
                    this.bitField0_ |= 8192;
                    this.thirdpartyExposeUrl_ = other.thirdpartyExposeUrl_;
                }
                return this;
            }

            /**
             * Every field except thirdpartyExposeUrl (bit 8192) must be set. Only the has-bits are
             * tested, so an empty string or a zero counts as present once it has been set.
             * Example: bitField0_ 8191 (bits 1 through 4096) passes, and 8192 alone fails at the
             * first check.
             */
            public final boolean isInitialized() {
                if (!hasId()) {
                    return false;
                }
                if (!hasName()) {
                    return false;
                }
                if (!hasStatus()) {
                    return false;
                }
                if (!hasTime()) {
                    return false;
                }
                if (!hasLeftId()) {
                    return false;
                }
                if (!hasLeftName()) {
                    return false;
                }
                if (!hasLeftLogo()) {
                    return false;
                }
                if (!hasLeftScore()) {
                    return false;
                }
                if (!hasRightId()) {
                    return false;
                }
                if (!hasRightName()) {
                    return false;
                }
                if (!hasRightLogo()) {
                    return false;
                }
                if (!hasRightScore()) {
                    return false;
                }
                if (!hasUrl()) {
                    return false;
                }
                return true;
            }

            /**
             * Merges the decoded fields into the current state rather than replacing it. Fields
             * absent from the input keep the values they had before.
             */
            public Builder mergeFrom(d input, e extensionRegistry) {
                Game parsedMessage = null;
                try {
                    // Nothing on this path calls isInitialized, so a message that lacks required
                    // fields is still merged in. Checking completeness is left to whoever finishes
                    // the builder.
                    parsedMessage = Game.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was parsed before the failure
                    parsedMessage = (Game) e.getUnfinishedMessage();
                    // rethrow$ never returns. The outer throw only tells the compiler that this
                    // catch branch ends, and the original InvalidProtocolBufferException reaches
                    // the caller unwrapped.
                    throw rethrow$(e);
                } finally {
                    // The finally block runs on success and on failure alike. Fields decoded
                    // before a parse error are therefore merged into this builder even though the
                    // exception still reaches the caller. If the error carried no unfinished
                    // message, or some other exception escaped, parsedMessage stays null and the
                    // builder is left as it was.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            // Throws a checked exception without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                // The cast to T is unchecked and erased, so no cast happens at run time and the
                // Throwable is thrown exactly as it is.
                throw (T) thrown;
            }
        }
    }
}
