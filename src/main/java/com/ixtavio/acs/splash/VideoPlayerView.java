/*
 * Plays one video through a MediaPlayer drawn onto a TextureView, and reports start, end and
 * errors to a listener. The constructor builds the player and the view. The caller adds getView()
 * to its layout and calls prepare, which loads the path asynchronously, and onPrepared starts
 * playback. Playback start is reported through the handler when the first frame renders on API 17
 * and above, or right after preparing below that. stopPlay schedules a delayed message that stops
 * and releases the player and surface, after which the object holds no player.
 */
package com.ixtavio.acs.splash;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import com.ixtavio.acs.listener.IVideoActionListener;
import com.ixtavio.acs.util.AcsLog;
import com.ixtavio.acs.util.AdUtils;

import java.io.IOException;

public class VideoPlayerView implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, TextureView.SurfaceTextureListener {
    private static final String logTag = "n";
    private static final int MSG_PLAY_START = 0;
    private static final int MSG_STOP = 1;
    /**
     * Milliseconds between stopPlay and the teardown in MSG_STOP.
     */
    private static final long STOP_DELAY_MS = 300;

    private MediaPlayer mediaPlayer;
    private TextureView textureView;
    private Surface videoSurface;
    private IVideoActionListener actionListener;
    /**
     * False until the first texture becomes available; a later availability means the surface came
     * back, and playback is resumed.
     */
    private boolean surfaceReady = false;
    private int deviceWidth = 0;

    private Context context;

    /**
     * Built with no looper argument, so messages run on the looper of the thread that constructs
     * this object, and the start callback and teardown happen there.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PLAY_START:
                    if (actionListener != null) {
                        actionListener.onPlayStart();
                    }
                    break;
                case MSG_STOP:
                    if (mediaPlayer != null) {
                        // stop can throw if the player is not in a stoppable state, such as never
                        // prepared; catching it lets reset and release still run.
                        try {
                            mediaPlayer.stop();
                        } catch (IllegalStateException e) {
                            AcsLog.warn(logTag, "", e);
                        } catch (Exception e) {
                            AcsLog.debug(logTag, "", e);
                        }
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        // After this, getVideoDuration returns 0 and the surface callbacks skip
                        // the player.
                        mediaPlayer = null;
                        if (videoSurface != null) {
                            videoSurface.release();
                            videoSurface = null;
                        }
                    }
                    break;
            }
        }
    };

    public VideoPlayerView(Context context) {
        this.context = context;
        initPlayer();
    }

    private void initPlayer() {
        AcsLog.debug(logTag, "init video widget.");
        surfaceReady = false;
        // Screen width is read from the application context's default display.
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        deviceWidth = dm.widthPixels;
        AcsLog.debug(logTag, "mDeviceWidth=" + deviceWidth);

        mediaPlayer = new MediaPlayer();

        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // No looping, so onCompletion fires once at the end and reports onPlayEnd.
        mediaPlayer.setLooping(false);

        textureView = new TextureView(this.context);
        // The player gets its surface only in onSurfaceTextureAvailable, once the view's texture
        // exists.
        textureView.setSurfaceTextureListener(this);
    }

    public View getView() {
        return textureView;
    }

    public void setVideoActionListener(IVideoActionListener actionListener) {
        AcsLog.debug(logTag, "setIVideoActionListener");
        this.actionListener = actionListener;
    }

    /**
     * Returns true when the data source is set and async preparation has begun; playback itself
     * starts in onPrepared. A blank path or any exception returns false, including a second call
     * on the same player, where setDataSource is no longer allowed.
     */
    public boolean prepare(String path) {
        if (!AdUtils.isBlank(path)) {
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
                return true;
            } catch (IOException e) {
                AcsLog.warn(logTag, "", e);
            } catch (IllegalArgumentException e) {
                AcsLog.warn(logTag, "", e);
            } catch (SecurityException e) {
                AcsLog.warn(logTag, "", e);
            } catch (IllegalStateException e) {
                AcsLog.warn(logTag, "", e);
            } catch (Exception e) {
                AcsLog.debug(logTag, "", e);
            }
        } else {
            AcsLog.debug(logTag, "path is null.");
        }
        return false;
    }

    public void stopPlay() {
        AcsLog.debug(logTag, "endPlay");
        // The guard keeps a single pending stop, so repeated calls within the delay tear the
        // player down once.
        if (!handler.hasMessages(MSG_STOP)) {
            handler.sendEmptyMessageDelayed(MSG_STOP, STOP_DELAY_MS);
        }
    }

    public int getVideoDuration() {
        AcsLog.debug(logTag, "getVideoDuration");
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        AcsLog.debug(logTag, "onBufferingUpdate:percent=" + percent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        AcsLog.debug(logTag, "onCompletion");
        if (actionListener != null) {
            actionListener.onPlayEnd();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AcsLog.debug(logTag, "onError:what=" + what + ",extra=" + extra);
        // Returning true marks the error handled; with no listener, false lets MediaPlayer go on
        // to call onCompletion.
        if (actionListener != null) {
            actionListener.onPlayError();
            return true;
        }
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        AcsLog.debug(logTag, "onInfo:what=" + what + ",extra=" + extra);
        // Rendering-start info exists from API 17, so there the start is reported when the first
        // frame renders; the guard avoids queuing a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // 17
            if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
                AcsLog.debug(logTag, "onInfo Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1");
                if (!handler.hasMessages(MSG_PLAY_START)) {
                    handler.sendEmptyMessage(MSG_PLAY_START);
                }
                return true;
            }

        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        AcsLog.debug(logTag, "onPrepared");
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();
        if (videoWidth != 0 && videoHeight != 0) {
            @SuppressWarnings("unused")
            int screenWidth = deviceWidth;
        }
        mediaPlayer.start();
        // Below API 17 no rendering-start info arrives, so the start is reported as soon as
        // playback begins.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {// 17
            AcsLog.debug(logTag, "onPrepared Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1");
            if (!handler.hasMessages(MSG_PLAY_START)) {
                handler.sendEmptyMessage(MSG_PLAY_START);
            }
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        AcsLog.debug(logTag, "onSeekComplete");
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        AcsLog.debug(logTag, "surfaceCreated");
        if (mediaPlayer == null) {
            return;
        }
        // The new surface is attached before the old one is released, so the player never holds a
        // released surface.
        Surface oldSurface = videoSurface;
        videoSurface = new Surface(surface);
        mediaPlayer.setSurface(videoSurface);
        if (oldSurface != null) {
            oldSurface.release();
        }
        mediaPlayer.setScreenOnWhilePlaying(true);
        // The first availability only marks the surface ready, since onPrepared starts playback; a
        // later one follows a destroy and resumes the paused player.
        if (!surfaceReady) {
            surfaceReady = true;
        } else {
            try {
                mediaPlayer.start();
            } catch (IllegalArgumentException e) {
                AcsLog.warn(logTag, "", e);
            } catch (Exception e) {
                AcsLog.debug(logTag, "", e);
            }
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        AcsLog.debug(logTag, "surfaceDestroyed!!!");
        if (mediaPlayer != null) {
            try {
                mediaPlayer.pause();
            } catch (IllegalArgumentException e) {
                AcsLog.warn(logTag, "", e);
            } catch (Exception e) {
                AcsLog.debug(logTag, "", e);
            }
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        AcsLog.debug(logTag, "onVideoSizeChanged:width=" + width + ",height=" + height);
    }
}
