/*
 * Contract a host implements to open a short video from a command string and parameter map.
 */
package com.heytap.longvideo.api.command;

import android.content.Context;

import java.util.Map;

public interface ShortVideoOpener {

    void openShortVideo(Context context,String command, Map postcards);

}
