/*
 * Caches the engine's live instance on the first call; a null result is not cached, so the lookup
 * is repeated on the next call.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.common;

import com.yy.yylivekit.YLKEngine;
import com.yy.yylivekit.YLKLive;

public class LiveProvider {

    private static YLKLive ylkLive;

    public static YLKLive getYLKLive() {
        if (ylkLive == null){
            ylkLive = YLKEngine.getLive();
        }
        return ylkLive;
    }

}
