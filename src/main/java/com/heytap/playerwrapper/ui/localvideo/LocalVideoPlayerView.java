package com.heytap.playerwrapper.ui.localvideo;

import android.content.Context;
import android.util.AttributeSet;

import com.heytap.playerwrapper.ui.SimpleExoPlayerView;

/**
 * The local video player's view (local_video_local_play_detail_item): the feed player view, with
 * its touch callback under this view's name.
 */
public class LocalVideoPlayerView extends SimpleExoPlayerView {

    /** Asked whether a drag may seek, and told of each seek so made. */
    public interface TouchCallback extends SimpleExoPlayerView.TouchCallback {
    }

    public LocalVideoPlayerView(Context context) {
        super(context);
    }

    public LocalVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
