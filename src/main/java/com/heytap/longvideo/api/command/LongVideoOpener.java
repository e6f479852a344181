/*
 * Contract a host implements to open a long video from a command string and parameter map.
 */
package com.heytap.longvideo.api.command;

import android.content.Context;

import java.util.Map;

public interface LongVideoOpener {

    void openLongVideo(Context context, String command, Map postcards);

}
