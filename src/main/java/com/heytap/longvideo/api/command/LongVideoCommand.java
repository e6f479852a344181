/*
 * Holds one process-wide LongVideoOpener in a lazily created singleton and forwards long-video
 * open requests to it. A host registers the opener through getInstance().setLongVideoCommand
 * before calling the static openLongVideo. Until then, calls do nothing. Any exception thrown by
 * the opener is caught and logged rather than passed to the caller.
 */
package com.heytap.longvideo.api.command;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class LongVideoCommand {
    public static final String TAG = "LongVideoCommand";

    public static final String PAGE_GROUP_CHANNEL_PREFIX = "longvideo://pagegroupchannel/";
    public static final String VIDEO_CHANNEL_PREFIX = "yoli://videochannel/";
    public static final String VIDEO_CATEGORY_PREFIX = "yoli://videocategory/";
    public static final String LONG_VIDEO_DETAIL_PREFIX = "longvideo://longvideo.com/longvideo/videodetail?";

    private LongVideoOpener longVideoCommand;

    public static LongVideoCommand getInstance() {
        return LongVideoCommand.InstanceHolder.INSTANCE;
    }

    public void setLongVideoCommand(LongVideoOpener longVideoCommand) {
        this.longVideoCommand = longVideoCommand;
    }

    public LongVideoOpener getLongVideoCommand() {
        return longVideoCommand;
    }

    public static void openLongVideo(Context context, String command, Map postcards) {
        try {
            if (LongVideoCommand.getInstance().getLongVideoCommand() != null) {
                LongVideoCommand.getInstance().getLongVideoCommand().openLongVideo(context, command, postcards);
            }
        } catch (Exception e) {
            Log.e(TAG, "startTargetPageByType exception:" + e.getMessage());
        }
    }

    /**
     * Holder idiom: INSTANCE is built when this nested class is first loaded, which happens on the
     * first getInstance call.
     */
    static class InstanceHolder {
        private static LongVideoCommand INSTANCE = new LongVideoCommand();
    }

}
