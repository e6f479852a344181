// Stand-in for the native FFmpeg engine of the player (libffmpeg and its JNI loader), which is not
// part of this tree. It tries to load the native libraries once; where they are absent (as on a
// JVM or a device without them) every check answers "not available", so the FFmpeg renderers and
// extractor report the formats as unsupported and the platform decoders are used instead.
package com.heytap.heytapplayer.ext.ffmpeg;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

public final class FfmpegLibrary {
    private static Boolean sAvailable;

    private FfmpegLibrary() {
    }

    public static synchronized boolean isAvailable() {
        if (sAvailable == null) {
            boolean loaded;
            try {
                System.loadLibrary("ffmpeg");
                loaded = true;
            } catch (Throwable t) {
                loaded = false;
            }
            sAvailable = loaded;
        }
        return sAvailable;
    }

    public static String getVersion() {
        return isAvailable() ? "native" : null;
    }

    public static boolean supportsFormat(String mimeType) {
        return isAvailable() && getCodecName(mimeType) != null;
    }

    public static boolean supportsFormat(Format format) {
        return format != null && supportsFormat(format.sampleMimeType);
    }

    public static boolean containerInWhiteList(String containerMime) {
        return false;
    }

    /** Maps a MIME type to the FFmpeg codec name, or null if there is none. */
    static String getCodecName(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        switch (mimeType) {
            case MimeTypes.AUDIO_AAC: return "aac";
            case "audio/mpeg": return "mp3";
            case MimeTypes.VIDEO_H264: return "h264";
            case MimeTypes.VIDEO_H265: return "hevc";
            default: return null;
        }
    }
}
