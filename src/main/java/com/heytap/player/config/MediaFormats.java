/*
 * Constants naming two media formats, both as integer type codes and as name and file-extension
 * strings.
 */
package com.heytap.player.config;

public class MediaFormats {
    public static final int DASH_FORMAT_TYPE = 1;
    public static final int MP4_FORMAT_TYPE = 2; //mp4

    /**
     * dash文件格式
     */
    public static final String DASH_NAME = "dash";

    public static final String MPD_EXTENSION = "mpd";

    /**
     * mp4文件格式
     */
    public static final String MP4 = "mp4";
}
