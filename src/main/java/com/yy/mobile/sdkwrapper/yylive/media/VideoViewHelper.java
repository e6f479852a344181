/*
 * Touches the video views before use, and tears the view down through the provider's wrapper only
 * when YVideoViewLayout.isUseYYVideoLib() is true.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import com.duowan.mobile.mediaproxy.YVideoViewLayout;
import com.yy.mobile.WrapperProvider;
import com.yy.mobile.sdkwrapper.yylive.media.ui.VideoViewApi;

public class VideoViewHelper {

    /**
     * Calls getYspVideoView on each non-null view, then calls isUseYYVideoLib, discarding every
     * result, so only the calls' own effects matter; either view may be null.
     */
    public static void preSetVideoView(VideoViewApi bigViewApi, VideoViewApi smallViewApi) {
        if (bigViewApi != null){
            bigViewApi.getYspVideoView();
        }
        if (smallViewApi != null){
            smallViewApi.getYspVideoView();
        }
        YVideoViewLayout.isUseYYVideoLib();
    }

    public static void unSetVideoView() {
        if (YVideoViewLayout.isUseYYVideoLib()) {
            WrapperProvider.INSTANCE.getWrapper().unSetVideoView();
        }
    }
}
