/*
 * Groups the media library's numeric codes by kind. Each nested class numbers its codes
 * consecutively from 1, so the same number appears in many groups and means something only
 * together with its group.
 */
package com.norletix.video;

/**
 * Numeric codes of the media library, in groups; MediaConstants mirrors them. Each VALUE_n
 * holds n.
 */
public class MediaLibConstants {

    /**
     * Three codes, 1 to 3.
     */
    public static class AudioConstants {
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
    }

    /**
     * Five codes, 1 to 5.
     */
    public static class VideoParamConstants {
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
        public static final int VALUE_5 = 5;
    }

    /**
     * Five codes, 1 to 5.
     */
    public static class DecoderConstants {
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
        public static final int VALUE_5 = 5;
    }

    /**
     * A single code.
     */
    public static class DecoderConfigConstants {
        public static final int VALUE_1 = 1;
    }

    /**
     * Ten codes, 1 to 10.
     */
    public static class EncoderConstants {
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
        public static final int VALUE_5 = 5;
        public static final int VALUE_6 = 6;
        public static final int VALUE_7 = 7;
        public static final int VALUE_8 = 8;
        public static final int VALUE_9 = 9;
        public static final int VALUE_10 = 10;
    }

    /**
     * Ten codes, 1 to 10, the same range as EncoderConstants.
     */
    public static class BitrateConstants {
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
        public static final int VALUE_5 = 5;
        public static final int VALUE_6 = 6;
        public static final int VALUE_7 = 7;
        public static final int VALUE_8 = 8;
        public static final int VALUE_9 = 9;
        public static final int VALUE_10 = 10;
    }

    /**
     * Seven codes, 1 to 7.
     */
    public static class CodecConstants {
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
        public static final int VALUE_5 = 5;
        public static final int VALUE_6 = 6;
        public static final int VALUE_7 = 7;
    }

    /**
     * Eight codes, 1 to 8.
     */
    public static class DeviceConstants {
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
        public static final int VALUE_5 = 5;
        public static final int VALUE_6 = 6;
        public static final int VALUE_7 = 7;
        public static final int VALUE_8 = 8;
    }

    /**
     * Two codes, 1 and 2.
     */
    public static class ChannelConstants {
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
    }
}
