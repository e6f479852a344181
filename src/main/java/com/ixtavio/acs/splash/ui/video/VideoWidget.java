/*
 * Plays a video file muted into a TextureView and reports start, end and errors to an
 * IVideoActionListener. The constructor builds the player and the view and registers this object
 * for both players' and surfaces' callbacks. Calling play prepares the player asynchronously, and
 * onPrepared starts it. Either the first rendered frame or, on older platform levels, the prepare
 * itself posts message 0 so VideoHandler reports the start. Calling endPlay posts a delayed
 * message 1, and VideoHandler then releases the player through the package-private mediaPlayer
 * field both classes share.
 */
package com.ixtavio.acs.splash.ui.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import com.ixtavio.acs.splash.ui.listener.IVideoActionListener;
import com.ixtavio.cmn.an.log.CmnLogger;

import java.io.IOException;

public class VideoWidget implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, TextureView.SurfaceTextureListener {
    /**
     * Matches VideoHandler's release case; the start message is the literal 0.
     */
    private static final int RELEASE = 1;
    private static final String TAG = "VideoWidget";
    private Context context;
    /**
     * Becomes null once VideoHandler releases it; play uses it without a check, so play must come
     * before endPlay's release.
     */
    MediaPlayer mediaPlayer;
    private TextureView textureView;
    private Surface videoSurface;
    IVideoActionListener videoActionListener;
    /**
     * Stays false until the first surface arrives; any later arrival resumes playback instead.
     */
    private boolean surfaceReady = false;
    /**
     * Measured in initPlayer but only logged.
     */
    private int deviceWidth = 0;
    /**
     * The handler is created during construction, so its messages run on the constructing thread's
     * looper.
     */
    private final Handler handler = new VideoHandler(VideoWidget.this);

    public VideoWidget(Context context) {
        this.context = context;
        initPlayer();
    }

    private void initPlayer() {
        CmnLogger.d(TAG, "init video widget.");
        surfaceReady = false;
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        deviceWidth = metrics.widthPixels;
        CmnLogger.d(TAG, "mDeviceWidth=" + deviceWidth);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // With looping off, onCompletion fires once when the file ends.
        mediaPlayer.setLooping(false);

        textureView = new TextureView(context);
        // Until onSurfaceTextureAvailable attaches a surface, the player has nowhere to draw.
        textureView.setSurfaceTextureListener(this);
    }

    public View getView() {
        return textureView;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        CmnLogger.d(TAG, "onBufferingUpdate:percent=" + percent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        CmnLogger.d(TAG, " VideoWidget onCompletion");
        if (videoActionListener != null) {
            videoActionListener.onPlayEnd();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        CmnLogger.d(TAG, "onError:what=" + what + ",extra=" + extra);
        // Returning true marks the error as handled, so the player does not also call
        // onCompletion; with no listener, false lets completion follow.
        if (videoActionListener != null) {
            videoActionListener.onPlayError(what, extra);
            return true;
        }
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        CmnLogger.d(TAG, "onInfo:what=" + what + ",extra=" + extra);
        // On these levels, the first rendered frame marks the real start; the hasMessages check
        // keeps a repeated info from queuing a second start report.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1
                && what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            CmnLogger.d(TAG, "onInfo Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1");
            if (!handler.hasMessages(0)) {
                handler.sendEmptyMessage(0);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        CmnLogger.d(TAG, "onPrepared");
        // Starts as soon as preparation ends, even if no surface is attached yet.
        mediaPlayer.start();
        // Older levels lack the render-start info, so the start is reported here instead.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            CmnLogger.d(TAG, "onPrepared Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1");
            if (!handler.hasMessages(0)) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        CmnLogger.d(TAG, "onSeekComplete");
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        CmnLogger.d(TAG, "surfaceCreated");
        if (mediaPlayer == null) {
            return;
        }
        videoSurface = new Surface(surface);
        mediaPlayer.setSurface(videoSurface);
        mediaPlayer.setScreenOnWhilePlaying(true);
        // The first arrival only marks readiness, since play and onPrepared start the player. If
        // the view's surface is destroyed (pausing the player) and then recreated, this branch
        // resumes it.
        if (!surfaceReady) {
            surfaceReady = true;
        } else {
            try {
                mediaPlayer.start();
            } catch (IllegalArgumentException e) {
                CmnLogger.w(TAG, "", e);
            } catch (Exception e) {
                CmnLogger.d(TAG, "", e);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        CmnLogger.d(TAG, "surfaceDestroyed!!!");
        if (mediaPlayer != null) {
            try {
                // Pauses so the player stops drawing into the surface released just below.
                mediaPlayer.pause();
            } catch (IllegalArgumentException e) {
                CmnLogger.w(TAG, "", e);
            } catch (Exception e) {
                CmnLogger.d(TAG, "", e);
            }
        }
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
        // Returning true lets the view release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        CmnLogger.d(TAG, "onVideoSizeChanged:width=" + width + ",height=" + height);
    }


    public long getDuration() {
        try {
            if (mediaPlayer != null) {
                // The value is in milliseconds; with no player, or when the call fails, the method
                // returns 0.
                return mediaPlayer.getDuration();
            }
        } catch (Exception e) {
            CmnLogger.d(TAG, "", e);
        }
        return 0;
    }

    public boolean play(String path) {
        if (!TextUtils.isEmpty(path)) {
            try {
                // A data source can be set only while the player is idle, so a second play call
                // throws and returns false.
                mediaPlayer.setDataSource(path);
                // Returns at once; the player starts later, in onPrepared.
                mediaPlayer.prepareAsync();
                // Mutes both channels, so the video always plays silently.
                mediaPlayer.setVolume(0f, 0f);
                return true;
            } catch (IOException e) {
                CmnLogger.w(TAG, "", e);
            } catch (IllegalArgumentException e) {
                CmnLogger.w(TAG, "", e);
            } catch (SecurityException e) {
                CmnLogger.w(TAG, "", e);
            } catch (IllegalStateException e) {
                CmnLogger.w(TAG, "", e);
            } catch (Exception e) {
                CmnLogger.d(TAG, "", e);
            }
        } else {
            CmnLogger.d(TAG, "path is null.");
        }
        return false;
    }


    public void setVideoActionListener(IVideoActionListener videoActionListener) {
        CmnLogger.d(TAG, "setIVideoActionListener");
        this.videoActionListener = videoActionListener;
    }

    public void endPlay() {
        CmnLogger.d(TAG, "endPlay");
        // the player is stopped and released on the handler after a short delay
        if (!handler.hasMessages(RELEASE)) {
            // Release runs 300 ms later on the handler; the hasMessages check stops repeated calls
            // from scheduling a second release.
            handler.sendEmptyMessageDelayed(RELEASE, 300);
        }
    }
}
