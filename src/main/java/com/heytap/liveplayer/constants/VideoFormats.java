/*
 * String names for the mp4, mpd and dash formats, plus an int FORMAT_TYPE of 1.
 */
package com.heytap.liveplayer.constants;

/**
 * @description 视频格式
 */
public class VideoFormats {

    public static final String MP4 = "mp4";

    public static final String MPD = "mpd";

    public static final String DASH = "dash";

    public static final int FORMAT_TYPE = 1;
}
