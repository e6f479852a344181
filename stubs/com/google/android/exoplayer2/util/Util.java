// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): general helpers.
package com.google.android.exoplayer2.util;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;

import java.util.Formatter;
import java.util.Locale;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final int TYPE_DASH = C.TYPE_DASH;
    public static final int TYPE_SS = C.TYPE_SS;
    public static final int TYPE_HLS = C.TYPE_HLS;
    public static final int TYPE_OTHER = C.TYPE_OTHER;

    private Util() {
    }

    public static int inferContentType(String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.US);
        if (name.endsWith(".mpd")) {
            return C.TYPE_DASH;
        } else if (name.endsWith(".m3u8")) {
            return C.TYPE_HLS;
        } else if (name.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
            return C.TYPE_SS;
        }
        return C.TYPE_OTHER;
    }

    public static int inferContentType(Uri uri) {
        String path = uri.getPath();
        return path == null ? C.TYPE_OTHER : inferContentType(path);
    }

    public static boolean isLocalFileUri(Uri uri) {
        String scheme = uri.getScheme();
        return TextUtils.isEmpty(scheme) || "file".equals(scheme);
    }

    public static String getStringForTime(StringBuilder builder, Formatter formatter, long timeMs) {
        if (timeMs == C.TIME_UNSET) {
            timeMs = 0;
        }
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        builder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public static int getDefaultBufferSize(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_DEFAULT:
                return 16 * 1024 * 1024;
            case C.TRACK_TYPE_AUDIO:
                return 3538944;
            case C.TRACK_TYPE_VIDEO:
                return 13107200;
            case C.TRACK_TYPE_TEXT:
            case C.TRACK_TYPE_METADATA:
                return 131072;
            case C.TRACK_TYPE_NONE:
                return 0;
            // C.TRACK_TYPE_CAMERA_MOTION reaches this throw, whereas ExoPlayer's Util returns
            // 131072 for it.
            default:
                throw new IllegalArgumentException();
        }
    }

    public static long getPlayoutDurationForMediaDuration(long mediaDuration, float speed) {
        if (speed == 1f) {
            return mediaDuration;
        }
        return Math.round((double) mediaDuration / speed);
    }

    public static int constrainValue(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
