/*
 * Groups three video event payloads: the bitrate for each gear of one user, a single user's
 * bitrate change at a given gear, and a change in encode width, height and type. The private
 * constructor leaves the outer class as a namespace only. The payloads have public mutable fields
 * and no equals or hashCode.
 */
package com.yy.yylivekit.model;

import java.util.Map;

public class VideoChangeEvents {

    private VideoChangeEvents() {

    }

    public static class VideoCodeRateInfo {

        public long uid;
        /**
         * Kept as passed, not copied; lookups by gear depend on VideoGearInfo's own equals and
         * hashCode.
         */
        public Map<VideoGearInfo, Integer> codeRateList;


        public VideoCodeRateInfo(long uid, Map<VideoGearInfo, Integer> codeRateList) {
            this.uid = uid;
            this.codeRateList = codeRateList;
        }

        @Override
        public String toString() {
            return "VideoCodeRateInfo{" +
                    "uid=" + uid +
                    ", codeRateList=" + codeRateList +
                    '}';
        }
    }


    public static class VideoCodeRateChange {
        public long uid;
        public int  codeRate;
        public VideoGearInfo quality;

        public VideoCodeRateChange(long uid, int codeRate, VideoGearInfo quality) {
            this.uid = uid;
            this.codeRate = codeRate;
            this.quality = quality;
        }

        @Override
        public String toString() {
            return "VideoCodeRateChange{" +
                    "uid=" + uid +
                    ", codeRate=" + codeRate +
                    ", quality=" + quality +
                    '}';
        }
    }

    public static class VideoEncodeInfoChange {
        public int width;
        public int height;
        public int encodeType;

        public VideoEncodeInfoChange(int width, int height, int encodeType) {
            this.width = width;
            this.height = height;
            this.encodeType = encodeType;
        }

        @Override
        public String toString() {
            return "VideoEncodeInfoChange{" +
                    "width=" + width +
                    ", height=" + height +
                    ", encodeType=" + encodeType +
                    '}';
        }
    }
}
