package com.yy.mobile.sdkwrapper.yylive.media;

import com.garvato.core.media.IYYVideoView;
import com.yy.mobile.sdkwrapper.yylive.media.ui.VideoViewApi;
import com.yy.mobile.sdkwrapper.yylive.utils.ConstantsWrapper;

/**
 * A live video view that also keeps the stream it shows, its video state and its scale mode.
 */
public interface VideoViewInterface extends VideoViewApi, IYYVideoView {

    VideoStreamInfo getStream();

    void setStream(VideoStreamInfo stream);

    void setVideoScaleMode(ConstantsWrapper.ScaleMode scaleMode);

    ConstantsWrapper.ScaleMode getVideoScaleMode();
}
