package com.yy.mobile.sdkwrapper.yylive.media.ui;

import com.yy.videoplayer.videoview.VideoPosition;

/**
 * The parameters of the multi video view mode, handed on to YVideoViewLayout when a view enters it.
 */
public class MultiVideoViewParams {
    public VideoPosition[] mDrawPosition;
}
