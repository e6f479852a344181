/*
 * Runs a video widget's deferred actions on the handler's thread. Message 0 tells the widget's
 * listener that playback has started. Message 1 stops, resets and releases the widget's player,
 * then nulls the field so that later widget calls find no player.
 */
package com.ixtavio.acs.splash.ui.video;

import android.os.Handler;
import android.os.Message;

import com.ixtavio.cmn.an.log.CmnLogger;

class VideoHandler extends Handler {
    final VideoWidget widget;

    VideoHandler(VideoWidget w) {
        this.widget = w;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (widget.videoActionListener != null) {
                    widget.videoActionListener.onPlayStart();
                }
                break;
            case 1:
                if (widget.mediaPlayer != null) {
                    try {
                        widget.mediaPlayer.stop();
                    } catch (IllegalStateException e) {
                        CmnLogger.w("VideoWidget", "", e);
                    } catch (Exception e) {
                        CmnLogger.d("VideoWidget", "", e);
                    }
                    widget.mediaPlayer.reset();
                    widget.mediaPlayer.release();
                    widget.mediaPlayer = null;
                }
                break;
            default:
                break;
        }
    }
}
