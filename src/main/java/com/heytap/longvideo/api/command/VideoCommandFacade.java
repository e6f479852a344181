/*
 * Single static entry point for both kinds of video. Long-video calls go to the LongVideoCommand
 * singleton, and short-video calls go to the opener stored by init. Until init runs,
 * openShortVideo does nothing and defaultScheme keeps its built-in value.
 */
package com.heytap.longvideo.api.command;

import android.content.Context;

import java.util.Map;

/**
 * yoli & longvideo
 */
public class VideoCommandFacade {
    private static final String TAG = "VideoCommamdInstance";
    private static ShortVideoOpener shortVideoCommand;
    public static String defaultScheme = "yoli://yoli.com";

    public static void openLongVideo(Context context, String command, Map postcards) {
        LongVideoCommand.openLongVideo(context, command, postcards);
    }

    public static void init(ShortVideoOpener shortVideoCommand, String scheme) {
        VideoCommandFacade.shortVideoCommand = shortVideoCommand;
        defaultScheme = scheme;
    }

    public static void openShortVideo(Context context, String command, Map postcards) {
        if (shortVideoCommand != null) {
            shortVideoCommand.openShortVideo(context, command, postcards);
        }
    }

}
