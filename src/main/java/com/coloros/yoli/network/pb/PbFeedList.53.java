package com.coloros.yoli.network.pb;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.n;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * protobuf object
 */
public final class PbFeedList {

    /**
     * Message with four required fields (url, length, image, viewCnt), optional scalar and string
     * fields tracked by presence bits, and two repeated lists of nested messages.
     */
    public static final class Video extends GeneratedMessageLite
            implements VideoOrBuilder {

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }


        /**
         * Presence bits follow field order but skip the two repeated fields, so webOpen is 0x80
         * and videoHeight is 0x4000 here.
         */
        private int bitField0_;

        /**
         * Holds either a String or a com.google.protobuf.c, as in the builder.
         */
        private Object url_;

        private int length_;

        private Object image_;

        private int viewCnt_;

        private Object thirdpartyExposeUrl_;

        private int wide_;

        private int autoPlay_;

        private int webOpen_;

        private List<Track> tracking_;

        private List<VideoQuality> quality_;

        private Object factor_;

        private Object fullVideoTitle_;

        private Object fullVideoDesc_;

        private Object fullVideoWebUrl_;

        private Object fullVideoAppLink_;

        private int videoWidth_;

        private int videoHeight_;

        /**
         * Only fields set in prototype are copied. Repeated lists are shared with the prototype
         * until the new builder changes them.
         */
        public static Builder newBuilder(Video prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Throws the given throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Mutable counterpart of Video. build and buildPartial hand its lists to the result, so
         * the two share them until the builder next edits a list.
         */
        public static final class Builder extends
                GeneratedMessageLite.a
                implements VideoOrBuilder {
            // packed bit field
            private int bitField0_;
            /**
             * Builder bits run from 0x1 to 0x10000, one per field in declaration order. Bits 0x80
             * and 0x200 mean that tracking_ or quality_ is this builder's own mutable ArrayList,
             * not that a field is present.
             */
            private Object url_ = "";

            public boolean hasUrl() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            private int length_;

            public boolean hasLength() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            private Object image_ = "";

            public boolean hasImage() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            private int viewCnt_;

            public boolean hasViewCnt() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            private Object thirdpartyExposeUrl_ = "";

            public boolean hasThirdpartyExposeUrl() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            private int wide_;

            public boolean hasWide() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            private int autoPlay_;

            public boolean hasAutoPlay() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            /**
             * Starts as the shared immutable empty list and must be copied through
             * ensureTrackingIsMutable before any change.
             */
            private List<Track> tracking_ =
                    Collections.emptyList();

            private int webOpen_;

            public boolean hasWebOpen() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            private List<VideoQuality> quality_ =
                    Collections.emptyList();


            private Object factor_ = "";

            public boolean hasFactor() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }
            private Object fullVideoTitle_ = "";

            public boolean hasFullVideoTitle() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }

            private Object fullVideoDesc_ = "";

            private Object fullVideoWebUrl_ = "";

            private Object fullVideoAppLink_ = "";

            private int videoWidth_;

            private int videoHeight_;


            /**
             * The argument is cast, so passing another message type throws ClassCastException.
             */
            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite lite) {
                return mergeFrom((Video) lite);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * This also clears the two owned-list bits, so both lists return to the shared empty
             * list and the next add allocates a fresh ArrayList. Required fields become unset, so
             * build fails until they are set again.
             */
            public Builder clear() {
                super.clear();
                url_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                length_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                image_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                viewCnt_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                thirdpartyExposeUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                wide_ = 0;
                bitField0_ = (bitField0_ & ~0x00000020);
                autoPlay_ = 0;
                bitField0_ = (bitField0_ & ~0x00000040);
                tracking_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000080);
                webOpen_ = 0;
                bitField0_ = (bitField0_ & ~0x00000100);
                quality_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000200);
                factor_ = "";
                bitField0_ = (bitField0_ & ~0x00000400);
                fullVideoTitle_ = "";
                bitField0_ = (bitField0_ & ~0x00000800);
                fullVideoDesc_ = "";
                bitField0_ = (bitField0_ & ~0x00001000);
                fullVideoWebUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00002000);
                fullVideoAppLink_ = "";
                bitField0_ = (bitField0_ & ~0x00004000);
                videoWidth_ = 0;
                bitField0_ = (bitField0_ & ~0x00008000);
                videoHeight_ = 0;
                bitField0_ = (bitField0_ & ~0x00010000);
                return this;
            }

            /**
             * buildPartial freezes this builder's lists, and the copy starts out sharing them.
             * Each side copies before its next list edit, so neither sees the other's changes.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }


            public Video getDefaultInstanceForType() {
                return Video.getDefaultInstance();
            }

            /**
             * Unlike buildPartial, this refuses to return a message whose required fields are
             * missing.
             */
            public Video build() {
                Video result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * This never checks required fields. It changes this builder: both lists lose their
             * owned bit, so building twice with no edits in between gives messages that share the
             * same lists.
             */
            public Video buildPartial() {
                Video result = new Video(this);
                int from_bitField0_ = bitField0_;
                // The message has no bits for the repeated fields, so later bits shift down.
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.url_ = url_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.length_ = length_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.image_ = image_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.viewCnt_ = viewCnt_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.thirdpartyExposeUrl_ = thirdpartyExposeUrl_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.wide_ = wide_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.autoPlay_ = autoPlay_;
                // This tests the live bitField0_, not the snapshot, because 0x80 here means that
                // tracking_ is this builder's own ArrayList, not that a field is present. The list
                // is frozen and handed to the result. The bit is cleared so that the next builder
                // edit copies the list first instead of changing the built message.
                if (((bitField0_ & 0x00000080) == 0x00000080)) {
                    tracking_ = Collections.unmodifiableList(tracking_);
                    bitField0_ = (bitField0_ & ~0x00000080);
                }
                result.tracking_ = tracking_;
                // Builder bit 0x100 for webOpen becomes message bit 0x80 because the message has
                // no slot for tracking. Likewise factor moves from 0x400 to 0x100, and videoHeight
                // from 0x10000 to 0x4000. Changing either layout means updating every mask here
                // and anything that reads the message's bitField0_.
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.webOpen_ = webOpen_;
                // Same hand-off for quality_: the result and the builder share one unmodifiable
                // list until ensureQualityIsMutable copies it.
                if (((bitField0_ & 0x00000200) == 0x00000200)) {
                    quality_ = Collections.unmodifiableList(quality_);
                    bitField0_ = (bitField0_ & ~0x00000200);
                }
                result.quality_ = quality_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.factor_ = factor_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.fullVideoTitle_ = fullVideoTitle_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.fullVideoDesc_ = fullVideoDesc_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.fullVideoWebUrl_ = fullVideoWebUrl_;
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.fullVideoAppLink_ = fullVideoAppLink_;
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.videoWidth_ = videoWidth_;
                if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.videoHeight_ = videoHeight_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(Video other) {
                // Merging the shared default instance changes nothing, so it returns early. Scalar
                // and string fields are copied only when set in other, so fields unset in other
                // never overwrite values here.
                if (other == Video.getDefaultInstance()) {
                    return this;
                }
                // The stored object is copied as is, in String or bytes form, without converting
                // it.
                if (other.hasUrl()) {
                    bitField0_ |= 0x00000001;
                    url_ = other.url_;
                }
                if (other.hasLength()) {
                    setLength(other.getLength());
                }
                if (other.hasImage()) {
                    bitField0_ |= 0x00000004;
                    image_ = other.image_;
                }
                if (other.hasViewCnt()) {
                    setViewCnt(other.getViewCnt());
                }
                if (other.hasThirdpartyExposeUrl()) {
                    bitField0_ |= 0x00000010;
                    thirdpartyExposeUrl_ = other.thirdpartyExposeUrl_;
                }
                if (other.hasWide()) {
                    setWide(other.getWide());
                }
                if (other.hasAutoPlay()) {
                    setAutoPlay(other.getAutoPlay());
                }
                // Repeated fields are appended, not replaced; merging 2 tracks into a builder
                // holding 3 gives 5. When this builder's list is empty, it borrows other's list
                // without copying and marks it as not owned. A later add then goes through
                // ensureTrackingIsMutable and copies it first.
                if (!other.tracking_.isEmpty()) {
                    if (tracking_.isEmpty()) {
                        tracking_ = other.tracking_;
                        bitField0_ = (bitField0_ & ~0x00000080);
                    } else {
                        ensureTrackingIsMutable();
                        tracking_.addAll(other.tracking_);
                    }
                }
                if (other.hasWebOpen()) {
                    setWebOpen(other.getWebOpen());
                }
                // Same borrow-or-append rule as for tracking.
                if (!other.quality_.isEmpty()) {
                    if (quality_.isEmpty()) {
                        quality_ = other.quality_;
                        bitField0_ = (bitField0_ & ~0x00000200);
                    } else {
                        ensureQualityIsMutable();
                        quality_.addAll(other.quality_);
                    }
                }
                if (other.hasFactor()) {
                    bitField0_ |= 0x00000400;
                    factor_ = other.factor_;
                }
                if (other.hasFullVideoTitle()) {
                    bitField0_ |= 0x00000800;
                    fullVideoTitle_ = other.fullVideoTitle_;
                }
                if (other.hasFullVideoDesc()) {
                    bitField0_ |= 0x00001000;
                    fullVideoDesc_ = other.fullVideoDesc_;
                }
                if (other.hasFullVideoWebUrl()) {
                    bitField0_ |= 0x00002000;
                    fullVideoWebUrl_ = other.fullVideoWebUrl_;
                }
                if (other.hasFullVideoAppLink()) {
                    bitField0_ |= 0x00004000;
                    fullVideoAppLink_ = other.fullVideoAppLink_;
                }
                if (other.hasVideoWidth()) {
                    setVideoWidth(other.getVideoWidth());
                }
                if (other.hasVideoHeight()) {
                    setVideoHeight(other.getVideoHeight());
                }
                return this;
            }

            /**
             * Required fields are url, length, image and viewCnt. Only presence counts:
             * setLength(0) passes, while an unset field fails. Every nested Track and VideoQuality
             * must also be initialized; empty lists pass.
             */
            public final boolean isInitialized() {
                if (!hasUrl()) {
                    return false;
                }
                if (!hasLength()) {
                    return false;
                }
                if (!hasImage()) {
                    return false;
                }
                if (!hasViewCnt()) {
                    return false;
                }
                for (int i = 0; i < getTrackingCount(); i++) {
                    if (!getTracking(i).isInitialized()) {

                        return false;
                    }
                }
                for (int i = 0; i < getQualityCount(); i++) {
                    if (!getQuality(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            public Builder mergeFrom(
                    com.google.protobuf.d input,
                    com.google.protobuf.e extensionRegistry)
                    throws IOException {
                Video parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error, the fields read before the error are still merged in the
                    // finally block, and then the exception propagates. The builder is left
                    // holding a partial message. Any other IOException leaves parsedMessage null
                    // and the builder unchanged.
                    parsedMessage = (Video) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * This restores the default instance's value and clears presence, so isInitialized
             * fails until url is set again.
             */
            public Builder clearUrl() {
                bitField0_ = (bitField0_ & ~0x00000001);
                url_ = getDefaultInstance().getUrl();

                return this;
            }

            /**
             * The value is held either as a String or as com.google.protobuf.c. Each getter
             * converts to the form it returns and stores that form back. Repeated calls of the
             * same getter skip the conversion, but alternating String and bytes getters convert
             * every time.
             */
            public String getUrl() {
                Object ref = url_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    url_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Mirror of getUrl. The same caching applies to image, thirdpartyExposeUrl and factor.
             */
            public com.google.protobuf.c getUrlBytes() {
                Object ref = url_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    url_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            /**
             * Null is refused. Any other value, even an empty string, marks url as present.
             */
            public Builder setUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                url_ = value;
                return this;
            }

            public Builder setUrlBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                url_ = value;

                return this;
            }

            public int getLength() {
                return length_;
            }

            /**
             * This sets presence as well as the value, so a length of 0 still counts as set.
             */
            public Builder setLength(int value) {
                bitField0_ |= 0x00000002;
                length_ = value;

                return this;
            }

            public Builder clearLength() {
                bitField0_ = (bitField0_ & ~0x00000002);
                length_ = 0;

                return this;
            }

            public Builder clearImage() {
                bitField0_ = (bitField0_ & ~0x00000004);
                image_ = getDefaultInstance().getImage();

                return this;
            }

            public String getImage() {
                Object ref = image_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    image_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.c getImageBytes() {
                Object ref = image_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    image_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            public Builder setImage(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                image_ = value;

                return this;
            }

            public Builder setImageBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                image_ = value;

                return this;
            }

            public int getViewCnt() {
                return viewCnt_;
            }

            public Builder setViewCnt(int value) {
                bitField0_ |= 0x00000008;
                viewCnt_ = value;

                return this;
            }

            public Builder clearViewCnt() {
                bitField0_ = (bitField0_ & ~0x00000008);
                viewCnt_ = 0;

                return this;
            }

            public Builder clearThirdpartyExposeUrl() {
                bitField0_ = (bitField0_ & ~0x00000010);
                thirdpartyExposeUrl_ = getDefaultInstance().getThirdpartyExposeUrl();

                return this;
            }

            public String getThirdpartyExposeUrl() {
                Object ref = thirdpartyExposeUrl_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    thirdpartyExposeUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }


            public com.google.protobuf.c getThirdpartyExposeUrlBytes() {
                Object ref = thirdpartyExposeUrl_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    thirdpartyExposeUrl_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            public Builder setThirdpartyExposeUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                thirdpartyExposeUrl_ = value;

                return this;
            }

            public Builder setThirdpartyExposeUrlBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                thirdpartyExposeUrl_ = value;

                return this;
            }


            public int getWide() {
                return wide_;
            }

            public Builder setWide(int value) {
                bitField0_ |= 0x00000020;
                wide_ = value;


                return this;
            }

            public Builder clearWide() {
                bitField0_ = (bitField0_ & ~0x00000020);
                wide_ = 0;

                return this;
            }


            public int getAutoPlay() {
                return autoPlay_;
            }

            public Builder setAutoPlay(int value) {
                bitField0_ |= 0x00000040;
                autoPlay_ = value;

                return this;
            }

            public Builder clearAutoPlay() {
                bitField0_ = (bitField0_ & ~0x00000040);
                autoPlay_ = 0;

                return this;
            }

            /**
             * This copies only when the list is not yet owned: the shared empty list, a list
             * borrowed in mergeFrom, or one frozen by buildPartial. Every list mutator calls it
             * first.
             */
            private void ensureTrackingIsMutable() {
                if (!((bitField0_ & 0x00000080) == 0x00000080)) {
                    tracking_ = new ArrayList<Track>(tracking_);
                    bitField0_ |= 0x00000080;
                }
            }

            /**
             * This is a read-only view of the current list. Once ensureTrackingIsMutable swaps in
             * a copy, an earlier view no longer follows the builder.
             */
            public List<Track> getTrackingList() {
                return Collections.unmodifiableList(tracking_);
            }

            public int getTrackingCount() {
                return tracking_.size();
            }

            public Track getTracking(int index) {
                return tracking_.get(index);
            }

            public Builder setTracking(
                    int index, Track value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTrackingIsMutable();
                tracking_.set(index, value);

                return this;
            }

            /**
             * builderForValue.build() throws if the nested Track lacks required fields, and a null
             * builder fails with NullPointerException. The index must already exist, as List.set
             * requires.
             */
            public Builder setTracking(
                    int index, Track.Builder builderForValue) {
                ensureTrackingIsMutable();
                tracking_.set(index, builderForValue.build());

                return this;
            }

            public Builder addTracking(Track value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTrackingIsMutable();
                tracking_.add(value);

                return this;
            }

            public Builder addTracking(
                    int index, Track value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTrackingIsMutable();
                tracking_.add(index, value);

                return this;
            }


            public Builder addTracking(
                    Track.Builder builderForValue) {
                ensureTrackingIsMutable();
                tracking_.add(builderForValue.build());

                return this;
            }


            public Builder addTracking(
                    int index, Track.Builder builderForValue) {
                ensureTrackingIsMutable();
                tracking_.add(index, builderForValue.build());

                return this;
            }

            /**
             * The list is made owned before appending, so the values never land in a list shared
             * with a built message.
             */
            public Builder addAllTracking(
                    Iterable<? extends Track> values) {
                ensureTrackingIsMutable();
                GeneratedMessageLite.a.addAll(
                        values, tracking_);

                return this;
            }

            /**
             * Dropping the owned bit as well means the next add starts from a new ArrayList, never
             * from the shared empty list.
             */
            public Builder clearTracking() {
                tracking_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000080);

                return this;
            }

            public Builder removeTracking(int index) {
                ensureTrackingIsMutable();
                tracking_.remove(index);

                return this;
            }

            public int getWebOpen() {
                return webOpen_;
            }

            public Builder setWebOpen(int value) {
                bitField0_ |= 0x00000100;
                webOpen_ = value;


                return this;
            }

            public Builder clearWebOpen() {
                bitField0_ = (bitField0_ & ~0x00000100);
                webOpen_ = 0;

                return this;
            }


            private void ensureQualityIsMutable() {
                if (!((bitField0_ & 0x00000200) == 0x00000200)) {
                    quality_ = new ArrayList<VideoQuality>(quality_);
                    bitField0_ |= 0x00000200;
                }
            }

            public List<VideoQuality> getQualityList() {
                return Collections.unmodifiableList(quality_);
            }

            public int getQualityCount() {
                return quality_.size();
            }

            public VideoQuality getQuality(int index) {
                return quality_.get(index);
            }

            public Builder setQuality(
                    int index, VideoQuality value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureQualityIsMutable();
                quality_.set(index, value);

                return this;
            }

            public Builder setQuality(
                    int index, VideoQuality.Builder builderForValue) {
                ensureQualityIsMutable();
                quality_.set(index, builderForValue.build());

                return this;
            }

            public Builder addQuality(VideoQuality value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureQualityIsMutable();
                quality_.add(value);

                return this;
            }

            public Builder addQuality(
                    int index, VideoQuality value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureQualityIsMutable();
                quality_.add(index, value);

                return this;
            }


            public Builder addQuality(
                    VideoQuality.Builder builderForValue) {
                ensureQualityIsMutable();
                quality_.add(builderForValue.build());

                return this;
            }


            public Builder addQuality(
                    int index, VideoQuality.Builder builderForValue) {
                ensureQualityIsMutable();
                quality_.add(index, builderForValue.build());

                return this;
            }


            public Builder addAllQuality(
                    Iterable<? extends VideoQuality> values) {
                ensureQualityIsMutable();
                GeneratedMessageLite.a.addAll(
                        values, quality_);

                return this;
            }

            public Builder clearQuality() {
                quality_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000200);

                return this;
            }

            public Builder removeQuality(int index) {
                ensureQualityIsMutable();
                quality_.remove(index);

                return this;
            }


            public Builder clearFactor() {
                bitField0_ = (bitField0_ & ~0x00000400);
                factor_ = getDefaultInstance().getFactor();

                return this;
            }

            public String getFactor() {
                Object ref = factor_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.c) ref).Jq();
                    factor_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public com.google.protobuf.c getFactorBytes() {
                Object ref = factor_;
                if (ref instanceof String) {
                    com.google.protobuf.c b =
                            com.google.protobuf.c.dF((String) ref);
                    factor_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.c) ref;
                }
            }

            public Builder setFactor(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000400;
                factor_ = value;

                return this;
            }

            public Builder setFactorBytes(
                    com.google.protobuf.c value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000400;
                factor_ = value;

                return this;
            }

        }

        /**
         * The builder's parse path calls this and relies on it reporting the partly read message
         * through InvalidProtocolBufferException.getUnfinishedMessage.
         */
        public static n<Video> PARSER =
                new com.google.protobuf.b<Video>() {
                    public Video parsePartialFrom(
                            com.google.protobuf.d input,
                            com.google.protobuf.e extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new Video(input, extensionRegistry);
                    }
                };

    }


}
