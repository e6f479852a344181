// Stand-in for the log of the native video player SDK (com.yy.videoplayer), which no registry
// serves: it keeps the logger that the host registers, for the player's own lines.
package com.yy.videoplayer.utils;

import com.yy.yylivekit.log.ILogger;

public class YMFLog {

    private static volatile ILogger logger;

    public static void registerLogger(ILogger l) {
        logger = l;
    }
}
