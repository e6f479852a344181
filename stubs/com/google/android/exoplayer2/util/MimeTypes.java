// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): MIME type constants and checks.
package com.google.android.exoplayer2.util;

public final class MimeTypes {
    public static final String BASE_TYPE_VIDEO = "video";
    public static final String BASE_TYPE_AUDIO = "audio";
    public static final String BASE_TYPE_TEXT = "text";
    public static final String BASE_TYPE_APPLICATION = "application";
    public static final String VIDEO_MP4 = "video/mp4";
    public static final String VIDEO_H264 = "video/avc";
    public static final String VIDEO_H265 = "video/hevc";
    public static final String AUDIO_MP4 = "audio/mp4";
    public static final String AUDIO_AAC = "audio/mp4a-latm";
    public static final String AUDIO_RAW = "audio/raw";
    public static final String APPLICATION_M3U8 = "application/x-mpegURL";

    private MimeTypes() {
    }

    private static String topLevelType(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        int i = mimeType.indexOf('/');
        return i == -1 ? null : mimeType.substring(0, i);
    }

    public static boolean isAudio(String mimeType) {
        return BASE_TYPE_AUDIO.equals(topLevelType(mimeType));
    }

    public static boolean isVideo(String mimeType) {
        return BASE_TYPE_VIDEO.equals(topLevelType(mimeType));
    }

    public static boolean isText(String mimeType) {
        return BASE_TYPE_TEXT.equals(topLevelType(mimeType));
    }
}
