/*
 * Wraps a pluggable media player behind a display view built either as a TextureView or a
 * SurfaceView. setVideoPath stores the source and playback settings, resets per-source
 * bookkeeping, then either rebuilds the view through createPlayView or reuses the current view and
 * surface and calls openVideo directly. openVideo needs a non-empty URL and a ready surface;
 * openMediaPlayer then gets a player from PlayerSelector, applies options, the data source and the
 * listener adapters made in the constructor, and calls prepareAsync. An integer playState (0 idle,
 * 1 view created, 2 preparing, 3 prepared, 4 started, 5 paused, 9 error) is checked by isPlayable,
 * which gates start, pause, seek, duration and position. stopPlayback and release tear the player
 * down and send at most one end-of-playback notice per source, guarded by prepareCalled and
 * totalPlayEnded; the class also adds up played time and time spent on a mobile network.
 */
package com.valsaro.media.view;

import common.EventBus;
import common.PortStatusInfo;
import common.PublishInfo;
import common.StringUtils;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.sohu.sohuvideo.sdk.config.Constants;
import com.sohu.sohuvideo.sdk.player.BasePlayer;
import com.sohu.player.DebugLog;
import com.sohu.sohuvideo.sdk.view.IVideoDisPlay;
import com.valsaro.media.core.DecoderType;
import com.valsaro.media.core.PlayerType;
import com.valsaro.media.core.VideoViewMode;
import com.valsaro.media.player.PlayerCloseType;
import com.valsaro.media.player.PlayerSelector;
import com.valsaro.media.player.SofaPlayer;
import com.valsaro.media.utils.PlayerTimeDebugUtils;

public class VideoPlayer2 {
    /**
     * Log tag used as the prefix of every log call in this class; it is an instance field, neither
     * static nor final.
     */
    String TAG = "VideoPlayer";

    /**
     * Callback type stored by setReadyListener.
     */
    public static abstract interface ReadyListener
  {
    public abstract void onReady();
  }

  /**
   * Current player; null before the first open and after stopPlayback, release or clearReferences,
   * and replaced by every call to openMediaPlayer.
   */
  mediaplayer.MediaPlayer2 mediaPlayer;
  PlayerType playerType;
  /**
   * Start offset passed into the DataSourceConfig when a player is opened; seekTo stores its
   * target here while the player is not playable and sets it back to 0 after a real seek.
   */
  private int startPosition;
  private DecoderType decoderType;
  /**
   * Set by setVideoPath, and by setPlaySpeed only when a player exists.
   */
  float speed;
  private VideoViewMode viewMode;
  private String vid;
  private String site;
  private int definition;
  private String extraParam;
  private String url;
  /**
   * Duration cache read by getDuration: 0 before any open, -1 right after each open, and the first
   * positive value the player reports after that.
   */
  private int cachedDuration = 0;

  public static int DEFAULT_WIDTH = 480;
  public static int DEFAULT_HEIGHT = 270;
  public static int DEFAULT_COUNT = 5;

  /**
   * Receives the begins, start, resumed, paused and ended callbacks; every call site checks it for
   * null first.
   */
  player.listener.PlayerListener progressListener;
  /**
   * Given each newly created view cast to IVideoDisPlay, so both Minimizable view classes must
   * implement that interface or the cast throws ClassCastException.
   */
  protected BasePlayer.OnBindDisPlayListener bindDisPlayListener;
  /**
   * Built by openMediaPlayer from the stored source fields and cleared by stopSelf and
   * resetPlayback.
   */
  private config.DataSourceConfig dataSourceConfig;
  /**
   * Dereferenced by openMediaPlayer with no null check, so setPlayerOptions must run before the
   * first open; otherwise the NullPointerException is caught in openVideo and reported through
   * onOpenError.
   */
  private config.PlayerOptions playerOptions;
  ReadyListener readyListener;

  int videoWidth;
  int videoHeight;

  private boolean useTextureView = true;

  public boolean isUseTextureView() {
    return this.useTextureView;
  }

  /**
   * Turning texture mode on or off sets needRecreateView so the next SurfaceView pass in
   * setVideoPath rebuilds the view; in texture mode createTextureView only builds a view when
   * playView is null.
   */
  public void setUseTextureView(boolean isUseTextureView) {
    PortStatusInfo.debug(this.TAG, "setUseTextureView() called with: isUseTextureView = [" + isUseTextureView + "]");
    Log.e("yqtext","setUseTextureView: "+isUseTextureView);
    // Only a real change sets the flag, so passing the current value again does not force a
    // rebuild.
    if (isUseTextureView != isUseTextureView()) {
      this.useTextureView = isUseTextureView;
      this.needRecreateView = true;
    }
    if (isUseTextureView()) {
      createTextureView();
    }
  }

  /**
   * Cleared at the start of createPlayView and checked by the SurfaceView reuse path in
   * setVideoPath.
   */
  private boolean needRecreateView = false;
  /**
   * Only 0 or 1, set by setSoundOff; each open turns it into the mute option.
   */
  private float volume;
  /**
   * Lifecycle code tested by isPlayable and the state getters; 9 is written by the empty-URL and
   * open-failure paths.
   */
  int playState = 0;

  /**
   * Last state reached by start (4) or by an error (9); reset to 0 by stopPlayback, and by release
   * when the surface is also released.
   */
  int lastState = 0;

  /**
   * progressValue and bufferValue are zeroed by resetState and read by their getters; no other
   * method here writes them.
   */
  int progressValue = 0;

  int bufferValue = 0;

  Context context;

  View playView;

  /**
   * Decides whether start reports onPlayStart or onPlayResumed; resetPlayback sets it back to true
   * for each new source.
   */
  private boolean firstStart = true;
  boolean progressEnabled = true;
  /**
   * Set by openVideo once the URL and surface checks pass; it stops createPlayView from opening
   * twice and makes the end notifications possible.
   */
  boolean prepareCalled = false;
  /**
   * Keeps the end-of-playback notice to a single call per source, except that notifyProgressEnded
   * leaves it false for live streams.
   */
  private boolean totalPlayEnded = false;
  /**
   * Wall-clock milliseconds summed over each start-to-pause interval.
   */
  int playedMillis = 0;
  /**
   * Start time of the running interval; 0 means no interval is open.
   */
  long lastStartTime = 0L;
  /**
   * When true, isPlayable accepts state 0, and notifyProgressEnded can fire again on later stops.
   */
  boolean live = false;
  /**
   * mobileNetwork, mobileStartTime and mobileTotalTime hold the open mobile-network interval and
   * the total so far, measured in currentNetTime units.
   */
  boolean mobileNetwork = false;
  long currentNetTime = 0L;
  long mobileStartTime = 0L;
  long mobileTotalTime = 0L;
  SurfaceTexture surfaceTexture;
  Surface surface;
  /**
   * openVideo does nothing while this is false; createPlayView sets it, and releaseView clears it
   * for System players and for Sofa players on a SurfaceView.
   */
  boolean surfaceReady;

  protected boolean enabled = true;

  private boolean backgrounded = false;

    /**
     * Each listener adapter is created once here, bound to this object, and registered again on
     * every player that openMediaPlayer creates, so they outlive any single player.
     */
    public VideoPlayer2(Context contexts) {
        this.mediaPlayer = null;
        this.volume = 1f;
        this.viewMode = VideoViewMode.DEFAULT;
        this.scale = 0.0D;
        this.firstStart = true;
        this.progressEnabled = true;
        this.prepareCalled = false;
        this.totalPlayEnded = false;
        this.playedMillis = 0;
        this.lastStartTime = 0L;
        this.dataSourceConfig = null;
        this.live = false;
        this.mobileNetwork = false;
        this.currentNetTime = 0L;
        this.mobileStartTime = 0L;
        this.mobileTotalTime = 0L;
        this.sizeListener = new VideoPlayerSizeListener(this);
        this.preparedListener = new VideoPlayerPreparedListener(this);
        this.completionListener = new VideoPlayerCompletionListener(this);
        this.positionListener = new VideoPlayerPositionListener(this);
        this.errorListener = new VideoPlayerErrorListener(this);
        this.cachingListener = new VideoPlayerCachingListener(this);
        this.sohuCacheListener = new VideoPlayerSohuCacheListener(this);
        this.bufferingListener = new VideoPlayerBufferingListener(this);
        this.codecListener = new VideoPlayerCodecCreatedListener(this);
        this.firstFrameListener = new VideoPlayerFirstFrameListener(this);
        this.textureListener = new VideoPlayerTextureListener(this);
        this.surfaceCallback = new VideoPlayerSurfaceCallback(this);

        // Four slots holding left, top, right and bottom, as filled by updateBound.
        this.viewLocation = new int[4];
        this.trafficListener = new VideoPlayerTrafficListener(this);
        this.context = contexts;
        resetState();
    }

  /**
   * Zeroes the state counters; called only from the constructor.
   */
  private void resetState() {
    this.playState = 0;
    this.lastState = 0;
    this.progressValue = 0;
    this.bufferValue = 0;
  }

  /**
   * Replaces any earlier listener; null stops all progress callbacks.
   */
  public void setProgressListener(player.listener.PlayerListener paramProgressListener) {
    this.progressListener = paramProgressListener;
  }

  public void setBindDisPlayListener(BasePlayer.OnBindDisPlayListener paramOnBindDisPlayListener) {
    this.bindDisPlayListener = paramOnBindDisPlayListener;
  }

  public void setPlayerOptions(config.PlayerOptions paramPlayerOptions) {
    this.playerOptions = paramPlayerOptions;
  }

  /**
   * resetPlayback runs first so the per-source flags are clear before any callback fires, and
   * onPlayProgressBegins is sent even when the URL then turns out to be empty.
   */
  public void setVideoPath(PlayerType paramPlayerType, String videoPath, int startPosition , int decoderType, float speed, VideoViewMode viewMode, String vid, String site, int definition, String extraParam)
  {
    PortStatusInfo.debug(this.TAG, "setVideoPath: vid is " + vid + ", site is " + site + ", def is " + definition);
    PortStatusInfo.debug(this.TAG, "setVideoPath: url is " + videoPath);
    resetPlayback();
    if (this.progressListener != null)
    {
      PlayerTimeDebugUtils.log(this.TAG + " mOnVideoProgressListener onPlayProgressBegins start");
      this.progressListener.onPlayProgressBegins();
      PlayerTimeDebugUtils.log(this.TAG + " mOnVideoProgressListener onPlayProgressBegins end");
    }

    PortStatusInfo.debug((Object) "fyf---------------播放----------------4");
    // An empty URL puts both states in 9 and reports through errorListener with whatever player is
    // current, possibly null or the previous one, before any of the new settings are stored.
    if (StringUtils.isEmpty(videoPath))
    {
      this.playState = 9;
      this.lastState = 9;
      this.errorListener.onError(this.mediaPlayer, 1);

      return;
    }
    // The previous type is kept so the SurfaceView path can tell whether the player type changed.
    PlayerType localPlayerType = this.playerType;
    this.playerType = paramPlayerType;
    this.startPosition = startPosition;
    this.decoderType = DecoderType.getInstance(decoderType);
    this.speed = speed;
    this.viewMode = viewMode;
    this.vid = vid;
    this.site = site;
    this.definition = definition;
    this.extraParam = extraParam;
    this.url = videoPath;

    // In texture mode the view is always released and rebuilt, and createPlayView opens the video
    // itself, so nothing is reused here.
    if (isUseTextureView())
    {
      if (this.playerType == PlayerType.SYSTEM_TYPE)
      {
        if (this.playView != null)
        {
        }
      }
      // For Sofa, releaseView's texture branch only drops surfaceTexture, so playView is cleared
      // here to make createTextureView build a fresh view.
      if ((this.playerType == PlayerType.SOFA_TYPE) && (this.playView != null))
      {
        this.playView = null;
      }
      releaseView();
      PortStatusInfo.debug((Object) (this.TAG + "fyf--------createPlayView()--0"));
      createPlayView(paramPlayerType);
      return;
    }
    // SurfaceView mode rebuilds the view when the player type changed, no view exists, the surface
    // is not ready, or needRecreateView is set; for example same type, existing view, surfaceReady
    // true and no flag skips to openVideo.
    if ((localPlayerType != null) && (!localPlayerType.equals(this.playerType)))
    {
      releaseView();
      PortStatusInfo.debug((Object) (this.TAG + "fyf--------createPlayView()--2"));
      createPlayView(paramPlayerType);
      return;
    }
    if (this.playView == null)
    {
      releaseView();
      PortStatusInfo.debug((Object) (this.TAG + "fyf--------createPlayView()--3"));
      createPlayView(paramPlayerType);
      return;
    }
    if (!this.surfaceReady)
    {
      releaseView();
      PortStatusInfo.debug((Object) (this.TAG + "fyf--------createPlayView()--4"));
      createPlayView(paramPlayerType);
      return;
    }
    if (this.needRecreateView)
    {
      releaseView();
      PortStatusInfo.debug((Object) (this.TAG + "fyf--------createPlayView()--5"));
      createPlayView(paramPlayerType);
      return;
    }

    PortStatusInfo.debug(this.TAG, "call setVideoPath->openVideo() 0");
    // Reuse path: the existing surface is kept and the new source opens on it.
    openVideo();
  }

  /**
   * Builds the display view for the given type and, where the surface counts as ready at once,
   * opens the video unless openVideo already ran for this source.
   */
  private void createPlayView(PlayerType playerType)
  {
    this.needRecreateView = false;

    if (!isUseTextureView())
    {
      PortStatusInfo.debug((Object) "fyf---------createPlayView SurfaceView");
      this.playView = new MinimizableSurfaceView(this.context);
      if ((this.playView != null) && ((this.playView instanceof SurfaceView)) && (((SurfaceView)this.playView).getHolder() != null))
      {
        // The values are the SurfaceHolder type constants SURFACE_TYPE_PUSH_BUFFERS (3) and
        // SURFACE_TYPE_NORMAL (0); only a Sofa player with the software decoder gets 0.
        if (playerType == PlayerType.SYSTEM_TYPE)
        {
          ((SurfaceView)this.playView).getHolder().setType(3);
        }
        else if (this.decoderType == DecoderType.DECODER_TYPE_SOFTWARE)
        {
          ((SurfaceView)this.playView).getHolder().setType(0);
        }
        else
        {
          ((SurfaceView)this.playView).getHolder().setType(3);
        }

      }

      // surfaceCallback is added only for these two player types.
      if ((playerType == PlayerType.SYSTEM_TYPE) || (playerType == PlayerType.SOFA_TYPE))
      {
        ((SurfaceView)this.playView).getHolder().addCallback(this.surfaceCallback);
      }
      this.playState = 1;

      if (this.bindDisPlayListener != null)
      {
        this.bindDisPlayListener.onBindDisPlay((IVideoDisPlay)this.playView);
      }


      // A Sofa SurfaceView counts as ready at once; a System SurfaceView is not marked ready here,
      // so openVideo is not called from this branch.
      if (playerType == PlayerType.SOFA_TYPE)
      {
        this.surfaceReady = true;
        // prepareCalled stops a second open when openVideo already ran for this source.
        if (!this.prepareCalled)
        {
          PortStatusInfo.debug(this.TAG, (Object) "fyf--------- createPlayView->openVideo() 1");
          openVideo();
        }
      } else if (playerType == PlayerType.SYSTEM_TYPE)
      {
      }


      PortStatusInfo.debug((Object) (this.TAG + "fyf--------createPlayView() end"));
    }
    else
    {
      PortStatusInfo.debug((Object) "fyf---------createPlayView TextureView");
      // Switches on the field, which setVideoPath has just set from the same argument, so both
      // name the same type.
      switch (this.playerType)
      {
      // createTextureView keeps an existing view, but setVideoPath has cleared it for Sofa, so a
      // new view is bound here.
      case SOFA_TYPE:
        PortStatusInfo.debug(this.TAG, "createPlayView: sofa播放器");
        createTextureView();
        ((TextureView)this.playView).setSurfaceTextureListener(this.textureListener);
        this.surfaceReady = true;
        if (!this.prepareCalled)
        {
          openVideo();
        }
        PortStatusInfo.debug((Object) (this.TAG + "fyf--------createPlayView() end"));
        break;
      // The System branch builds its view directly, so binding and state 1 are repeated here
      // rather than taken from createTextureView.
      case SYSTEM_TYPE:

        PortStatusInfo.debug(this.TAG, "createPlayView: 系统播放器");
        this.playView = new MinimizableTextureView(this.context);

        PortStatusInfo.debug((Object) "fyf---------createPlayView TextureView");
        ((TextureView)this.playView).setSurfaceTextureListener(this.textureListener);
        this.playState = 1;

        if (this.bindDisPlayListener != null)
        {
          this.bindDisPlayListener.onBindDisPlay((IVideoDisPlay)this.playView);
        }

        this.surfaceReady = true;
        if (!this.prepareCalled)
        {
          openVideo();
        }
        PortStatusInfo.debug((Object) (this.TAG + "fyf--------createPlayView() end"));
      }
    }
  }

  public View getPlayView()
  {
    return this.playView;
  }

  /**
   * Does nothing when a view exists, so the bind callback and state 1 happen only for a newly
   * built view.
   */
  private void createTextureView()
  {
    if (this.playView == null)
    {
      this.playView = new MinimizableTextureView(this.context);

      PortStatusInfo.debug((Object) "fyf---------createPlayView TextureView");
      this.playState = 1;

      if (this.bindDisPlayListener != null)
      {
        this.bindDisPlayListener.onBindDisPlay((IVideoDisPlay)this.playView);
      }
    }
  }

  public boolean isVolumeOff()
  {
    return this.volume == 0.0F;
  }

  /**
   * The stored volume becomes the mute option on later opens and is applied to the current player
   * right away; an IllegalStateException from that call is logged and ignored.
   */
  public void setSoundOff(boolean soundOff)
  {
    PortStatusInfo.debug(this.TAG, (Object) ("fyf-------setSoundOff() call with: " + soundOff));

    this.volume = (soundOff ? 0.0F : 1.0F);
    if (this.mediaPlayer != null) {
      try
      {
        this.mediaPlayer.setVolume(this.volume);
      }
      catch (IllegalStateException localIllegalStateException)
      {
        PortStatusInfo.error(this.TAG, localIllegalStateException.toString());
      }
    }
  }

  /**
   * The teardown runs under the object lock, while the notice is sent after leaving it.
   */
  public void stopPlayback(PlayerCloseType playerCloseType)
  {
    synchronized (this)
    {
      PortStatusInfo.debug((Object) (this.TAG + "快速切集问题fyf-----------------stopPlayback()调用stopSelf"));
      // stopSelf stops and releases the player and, in texture mode, releases the view; clearing
      // the reference afterwards stops later calls from reaching the released player.
      stopSelf(true);
      this.mediaPlayer = null;
      this.playState = 0;
      this.lastState = 0;
    }

    notifyProgressEnded(playerCloseType);
  }

  /**
   * stop and release each have their own try, so release still runs when stop throws; the player
   * reference is left for the caller to clear or overwrite.
   */
  final void stopSelf(boolean releaseSurface) {
    if (this.mediaPlayer != null) {
      try {
        PortStatusInfo.debug((Object) (this.TAG + "fyf-----------------stopSelf() call mMediaPlayer.stop(), releaseSurface = " + releaseSurface));
        PlayerTimeDebugUtils.record(PlayerTimeDebugUtils.StreamPlayerOp.REQUEST_PLAYER_STOP_REQUEST);

        this.mediaPlayer.stop();
      }
      catch (IllegalStateException localIllegalStateException) {
        PortStatusInfo.warn(this.TAG, localIllegalStateException);
      }
      catch (IllegalArgumentException localIllegalArgumentException) {
        PortStatusInfo.warn(this.TAG, localIllegalArgumentException);
      }
      try
      {
        PortStatusInfo.debug((Object) (this.TAG + "fyf-----------------stopSelf() call mMediaPlayer.release()"));
        this.mediaPlayer.release();

        PlayerTimeDebugUtils.record(PlayerTimeDebugUtils.StreamPlayerOp.REQUEST_PLAYER_RELEASE_DONE);
        PlayerTimeDebugUtils.record(PlayerTimeDebugUtils.StreamPlayerOp.APP_STOP_LAST_PLAY_START);
      }
      catch (IllegalStateException localIllegalStateException) {
        PortStatusInfo.error(this.TAG, localIllegalStateException.toString());
      }

      // The source config is cleared only when a player existed.
      this.dataSourceConfig = null;
      try {
        // Any exception from hiding or releasing the view is caught and logged, so stopSelf does
        // not throw from this part.
        EventBus.setViewVisibility(this.playView, 4);

        if ((releaseSurface) && (isUseTextureView()))
          releaseView();
      }
      catch (Exception e) {
        DebugLog.d(this.TAG, "e ? " + e);
      }
    }
  }

  /**
   * What gets released depends on the player type: Sofa with a TextureView keeps playView and
   * surfaceReady and only drops surfaceTexture, Sofa with a SurfaceView drops the view and
   * surface, and System drops the view, surface and texture and clears surfaceReady.
   */
  public void releaseView()
  {
    PortStatusInfo.debug(this.TAG, "fyf---releaseView: mView is " + this.playView + ", this: " + toString());
    switch (playerType)
    {
    case SOFA_TYPE:
      PortStatusInfo.debug(this.TAG, "releaseView: 搜狐播放器");
      if (isUseTextureView())
      {
        PortStatusInfo.debug(this.TAG, "releaseView: 使用TextureView");
        this.surfaceTexture = null;
      }
      else
      {
        PortStatusInfo.debug(this.TAG, "releaseView: 使用SurfaceView");
        this.surfaceReady = false;
        View localView1 = this.playView;
        this.playView = null;
        // The Surface is released before the reference is dropped so its buffers are freed here.
        if (this.surface != null) {
          this.surface.release();
        }
        this.surface = null;
      }
      break;
    case SYSTEM_TYPE:
      PortStatusInfo.debug(this.TAG, "releaseView: 系统播放器");
      this.surfaceReady = false;
      if (this.playView != null) {
        try {
          if (isUseTextureView());
        }
        catch (RuntimeException localRuntimeException) {
          PortStatusInfo.error(this.TAG, "removeView failed", localRuntimeException);
        }
      }
      this.playView = null;
      if (this.surface != null) {
        this.surface.release();
      }
      this.surface = null;
      this.surfaceTexture = null;

      break;

    }    }

  /**
   * Forwards the flag to whichever Minimizable view is current and keeps the value.
   */
  public void setBackground(boolean paramBoolean) { if ((this.playView != null) && ((this.playView instanceof MinimizableSurfaceView)))
    {
      ((MinimizableSurfaceView)this.playView).setInBackground(paramBoolean);
    }
    if ((this.playView != null) && ((this.playView instanceof MinimizableTextureView)))
    {
      ((MinimizableTextureView)this.playView).setInBackground(paramBoolean);
    }
    this.backgrounded = paramBoolean; }

  /**
   * Only stores the mode; the screen size is read just for the log line.
   */
  public void setMode(VideoViewMode paramVideoViewMode) {
    PortStatusInfo.debug((Object) (this.TAG + "fyf----------------setMode(),mode = " + paramVideoViewMode.name() + ", ScreenWidth = " + PublishInfo.getScreenWidth(this.context) + ", ScreenHeight = " + PublishInfo.getScreenHeight(this.context)));

    this.viewMode = paramVideoViewMode; }

  /**
   * Returns quietly when the URL is empty or the surface is not ready, leaving prepareCalled false
   * so a later createPlayView pass can try again.
   */
  final void openVideo() {
    PortStatusInfo.debug((Object) ("playStartStat，fyf---------------播放----------------5, mSurfaceIsReady = " + this.surfaceReady));
    if (StringUtils.isEmpty(this.url)) {
      return;
    }
    if (!this.surfaceReady) {
      return;
    }
    // Set before the open is tried, so a failed open still lets an end notice fire.
    this.prepareCalled = true;
    // The holder type is set again because a reused SurfaceView may have been built under a
    // different decoder type.
    if ((this.playView != null) && ((this.playView instanceof SurfaceView)) && (((SurfaceView)this.playView).getHolder() != null))
    {
      if (this.playerType == PlayerType.SYSTEM_TYPE)
      {
        ((SurfaceView)this.playView).getHolder().setType(3);
      }
      else if (this.decoderType == DecoderType.DECODER_TYPE_SOFTWARE)
      {
        ((SurfaceView)this.playView).getHolder().setType(0);
      }
      else {
        ((SurfaceView)this.playView).getHolder().setType(3);
      }
    }
    // Both Exception and Error are caught, so failures such as linkage errors end in state 9
    // through onOpenError instead of reaching the caller.
    try
    {
      openMediaPlayer();
    }
    catch (Exception localException) {
      PortStatusInfo.error(this.TAG, "fyf---------------播放----------------7", localException);
      onOpenError(localException);
    }
    catch (Error localError) {
      PortStatusInfo.error(this.TAG, "fyf---------------播放----------------7", localError);
      onOpenError(localError);
    }
  }

  /**
   * The error listener may get a null or half-configured player, depending on how far
   * openMediaPlayer got.
   */
  private void onOpenError(Throwable paramThrowable)
  {
    PortStatusInfo.error(this.TAG, "Unable to open content: " + this.url, paramThrowable);
    this.playState = 9;
    this.lastState = 9;
    this.errorListener.onError(this.mediaPlayer, 1);
  }

  /**
   * Order matters: the old player is stopped without releasing the reused view, the new one is
   * bound to playView, options are applied before the Sofa open and the data source, listeners are
   * attached before prepareAsync, and playState becomes 2 only when nothing threw.
   */
  private void openMediaPlayer()
    throws Exception, Error
  {
    // Passing false keeps the display view for the new player.
    if (this.mediaPlayer != null) {
      stopSelf(false);
    }
    this.mediaPlayer =
      PlayerSelector.getInstance().createMediaPlayer2(this.context, this.playerType, this.playView);

    EventBus.setViewVisibility(this.playView, 0);
    // Mute follows the stored volume, so a sound-off setting carries over to each new player.
    this.playerOptions
      .setDecoderType(this.decoderType.getValue())
      .setDataDir(this.context.getApplicationInfo().dataDir + "/")
      .setMute(this.volume <= 0.0F);
    this.mediaPlayer
      .setOptions(this.playerOptions);
    if (this.playerType == PlayerType.SOFA_TYPE)
    {
      ((SofaPlayer)this.mediaPlayer).open(this.playView);
    }

    PortStatusInfo.debug((Object) "fyf---------------播放----------------6--0");
    PortStatusInfo.debug((Object) ("fyf---------------播放----------------6--0, videoPath:" + this.url + ", options = " + this.playerOptions.toString()));

    this.dataSourceConfig = new config.DataSourceConfig(this.url, this.vid, this.site, this.startPosition, this.definition, this.extraParam);

    this.mediaPlayer.setDataSource(this.context, this.dataSourceConfig);
    PortStatusInfo.debug((Object) "fyf---------------播放----------------6--1");

    this.mediaPlayer.setOnPreparedListener(this.preparedListener);
    this.mediaPlayer.setOnVideoSizeChangedListener(this.sizeListener);
    // -1 makes getDuration ask the new player instead of returning the old source's length.
    this.cachedDuration = -1;
    this.mediaPlayer.setOnCompletionListener(this.completionListener);
    this.mediaPlayer.setOnPositionUpdateListener(this.positionListener);
    this.mediaPlayer.setOnErrorListener(this.errorListener);

    this.mediaPlayer.setOnBufferingListener(this.bufferingListener);
    this.mediaPlayer.setOnCacheListener(this.cachingListener);
    this.mediaPlayer.setOnByteCountListener(this.trafficListener);
    this.mediaPlayer.setOnCodecCreatedListener(this.codecListener);
    this.mediaPlayer.setStatusListener(this.sohuCacheListener);

    // Only Sofa players get a first-frame listener.
    if (this.playerType == PlayerType.SOFA_TYPE) {
      ((com.valsaro.media.player.SofaPlayer)this.mediaPlayer).setFirstFrameListener(this.firstFrameListener);
    }
    PortStatusInfo.debug((Object) "fyf---------------播放----------------6--2");
    this.mediaPlayer.setAudioStreamType(3);

    this.mediaPlayer.setScreenOnWhilePlaying(true);
    PlayerTimeDebugUtils.record(PlayerTimeDebugUtils.StreamPlayerOp.PLAY_VIDEO_PREPAREASYNC);
    PlayerTimeDebugUtils.log(this.TAG + " mMediaPlayer prepareAsync");
    // Nothing in this class moves playState from 2 to 3; until another writer does, isPlayable
    // rejects start, pause, seek and position queries.
    this.mediaPlayer.prepareAsync();
    PortStatusInfo.debug((Object) ("playStartStat，fyf---------------播放----------------6--3，mMediaPlayer.prepareAsync(), mMediaPlayer@" + this.mediaPlayer.hashCode()));

    this.playState = 2;
  }

  /**
   * Only a SofaPlayer accepts the flag; for any other or a null player an error is logged.
   */
  public void setBlindPlay(boolean blindPlay) {
    if ((this.mediaPlayer instanceof SofaPlayer))
    {
      ((SofaPlayer)this.mediaPlayer).setBlind(blindPlay);
    }
    else PortStatusInfo.error(this.TAG, "系统播放器不支持后台播放，请检查代码逻辑");
  }

  public void setReadyListener(ReadyListener paramReadyListener)
  {
    this.readyListener = paramReadyListener;
  }

  /**
   * Does nothing when no player exists; otherwise it stops the player, detaches its listeners so
   * the old player's late callbacks do not reach this object's adapters, and resets the state.
   */
  private synchronized void release(boolean isReleaseSuface, PlayerCloseType playerCloseType, boolean needNotify)
  {
    if (this.mediaPlayer != null) {
      PortStatusInfo.debug((Object) (this.TAG + " playStartStat，fyf-----------------release()调用stopSelf"));
      stopSelf(isReleaseSuface);
      this.mediaPlayer.setSurfaceHolderCallback((SurfaceHolder.Callback)null);
      this.mediaPlayer.setDisplayView(null);
      this.mediaPlayer.setOnBufferingListener(null);
      this.mediaPlayer.setOnCompletionListener(null);
      this.mediaPlayer.setOnErrorListener(null);
      this.mediaPlayer.setOnPreparedListener(null);
      this.mediaPlayer.setOnVideoSizeChangedListener(null);
      try
      {
        this.mediaPlayer.release();
      } catch (IllegalStateException localIllegalStateException) {
        PortStatusInfo.error(this.TAG, localIllegalStateException.toString());
      }
      this.mediaPlayer = null;
      this.playState = 0;
      // lastState is kept when the surface is kept.
      if (isReleaseSuface) {
        this.lastState = 0;
      }
      // The end notice needs both needNotify and a non-null close type.
      if ((needNotify) && (playerCloseType != null)) {
        notifyProgressEnded(playerCloseType);
      }
    }
    PortStatusInfo.debug(this.TAG, "VideoPlayer release call end");
  }

  /**
   * Returns false without touching any state when the player is not playable.
   */
  public boolean start()
  {
    PortStatusInfo.debug((Object) (this.TAG + " playStartStat，fyf--------------------start(), mCurrentState = " + this.playState + ", mView.hashCode = " + (this.playView != null ? this.playView.hashCode() : 0)));

    if ((this.mediaPlayer == null) || (this.playView == null)) {
      PortStatusInfo.debug(this.TAG, (Object) ("fyf------ start() called with: mMediaPlayer = " + this.mediaPlayer + ", mView = " + this.playView));
    }
    if (!isPlayable()) {
      return false;
    }

    try {
      this.mediaPlayer.start();
    } catch (IllegalStateException localIllegalStateException) {
      PortStatusInfo.error(this.TAG, localIllegalStateException.toString());
    }

    // lastStartTime is reset only when coming from another state, so calling start twice does not
    // restart the timed interval.
    if (this.playState != 4) {
      this.lastStartTime = System.currentTimeMillis();
    }
    this.playState = 4;
    // The first start after setVideoPath reports onPlayStart; later ones report onPlayResumed.
    if (this.firstStart) {
      if (this.progressListener != null) {
        PlayerTimeDebugUtils.log(this.TAG + " mOnVideoProgressListener onPlayStart start");
        this.progressListener.onPlayStart();
        PlayerTimeDebugUtils.log(this.TAG + " mOnVideoProgressListener onPlayStart end");
      }
      this.firstStart = false;
    } else if (this.progressListener != null)
    {
      PlayerTimeDebugUtils.log(this.TAG + " mOnVideoProgressListener onPlayResumed start");
      this.progressListener.onPlayResumed();
      PlayerTimeDebugUtils.log(this.TAG + " mOnVideoProgressListener onPlayResumed end");
    }

    this.lastState = 4;
    return true;
  }

  /**
   * If pause throws, the method returns without changing state or timing.
   */
  public void pause() {
    if (isPlayable()) {
      try {
        PortStatusInfo.debug(this.TAG, " VideoPlayer Pause");

        this.mediaPlayer.pause();
      } catch (IllegalStateException localIllegalStateException) {
        PortStatusInfo.error(this.TAG, localIllegalStateException.toString());
        return;
      }
      this.playState = 5;
      if (this.progressListener != null)
      {
        PlayerTimeDebugUtils.log(this.TAG + " mOnVideoProgressListener onPlayPaused start");
        this.progressListener.onPlayPaused();
        PlayerTimeDebugUtils.log(this.TAG + " mOnVideoProgressListener onPlayPaused end");
      }
      // Time since the last start is added, for example a start at 10000 and a pause at 13500 add
      // 3500; Math.abs turns a negative difference from a clock set back into a positive one.
      int i = this.lastStartTime > 0L ? (int)Math.abs(System.currentTimeMillis() - this.lastStartTime) : 0;
      this.playedMillis += i;
      this.lastStartTime = 0L;
    }
  }

  /**
   * The first positive value is cached; a zero or negative result is asked for again on the next
   * call, and while not playable the cache is returned as it is.
   */
  public int getDuration() {
    if (isPlayable())
    {
      if (this.cachedDuration > 0) {
        return this.cachedDuration;
      }
      this.cachedDuration = this.mediaPlayer.getDuration();
    }
    return this.cachedDuration;
  }

  /**
   * Returns 0 when the player is not playable or getCurrentPosition throws.
   */
  public int getCurrentPosition() {
    if (isPlayable()) {
      try {
        return this.mediaPlayer.getCurrentPosition(); } catch (Exception localException) {
        PortStatusInfo.error(this.TAG, localException.toString());
      }
    }
    return 0;
  }

  /**
   * A seek on a playable player happens now; otherwise the target is kept for the next open, for
   * example seekTo(30000) during preparing sets startPosition to 30000 for the next
   * DataSourceConfig, not for the one already built.
   */
  public void seekTo(int paramInt)
  {
    PortStatusInfo.debug((Object) ("playStartStat，fyf-------------------seekTo(), mCurrentState = " + this.playState));
    if (isPlayable()) {
      try {
        this.mediaPlayer.seekTo(paramInt);
      } catch (IllegalStateException localIllegalStateException) {
        PortStatusInfo.error(this.TAG, localIllegalStateException.toString());
      }
      this.startPosition = 0;
    }
    else
    {
      this.startPosition = paramInt;
    }
  }

  /**
   * Changes only the field; the view and any current player stay as they are.
   */
  public void setPlayerType(PlayerType paramPlayerType) {
    this.playerType = paramPlayerType;
  }

  /**
   * True for any playable state other than 5, so prepared and started both count, as does state 0
   * for a live stream.
   */
  public boolean isPlaying() {
    if (this.mediaPlayer == null) {
      PortStatusInfo.debug((Object) (this.TAG + "fyf----------------isPlaying()---1"));

      return false;
    }
    boolean playable = isPlayable();
    boolean showLog = Constants.showLog;
    return playable && this.playState != 5;
  }

  public boolean isPausing() {
    if (this.mediaPlayer == null) {
      PortStatusInfo.debug((Object) (this.TAG + "fyf----------------isPausing()---1"));

      return false;
    }
    PortStatusInfo.debug((Object) (this.TAG + "fyf----------------isPausing()---mCurrentState = " + this.playState));

    return this.playState == 5;
  }

  /**
   * Having no player counts as stopped whatever playState holds.
   */
  public boolean isStopped() {
    if (this.mediaPlayer == null) {
      return true;
    }
    return this.playState == 0;
  }

  // A player exists, is not in error, and is past the initializing and preparing states
  // (idle counts as playable only for live streams).
  private boolean isPlayable()
  {
    boolean bool;
    if ((this.mediaPlayer != null) && (this.playState != 9) && ((this.live) || (this.playState != 0)) && (this.playState != 1) && (this.playState != 2))
      bool = true;
    else {
      bool = false;
    }
    return bool;
  }

  public Context getContext() {
    return this.context;
  }

  /**
   * Only drops the references; the player is not stopped or released here.
   */
  public void clearReferences() {
    this.context = null;
    this.playView = null;
    this.mediaPlayer = null;
  }

  public int getProgressValue()
  {
    return this.progressValue;
  }

  public int getBufferValue() {
    return this.bufferValue;
  }

  /**
   * Reports the current player's own type, not the field, and null without a player.
   */
  public PlayerType getPlayerType()
  {
    if (this.mediaPlayer != null) {
      return this.mediaPlayer.getPlayerType();
    }
    return null;
  }

  /**
   * Falls back to DECODER_TYPE_UNKNOW's value when no player exists.
   */
  public int getDecoderTypeValue()
  {
    if (this.mediaPlayer != null) {
      return this.mediaPlayer.getDecoderType().getValue();
    }
    return DecoderType.DECODER_TYPE_UNKNOW.getValue();
  }

  private double scale = 0.0D;

  /**
   * The value is only stored; setting the same value returns early.
   */
  public void setScale(double paramDouble)
  {
    if (this.scale == paramDouble) {
      return;
    }

    this.scale = paramDouble;
  }

  public void resetScale()
  {
    if (this.scale == 0.0D) {
      return;
    }
    this.scale = 0.0D;
  }

  /**
   * Ignored when no player exists, and the speed field is then left unchanged.
   */
  public void setPlaySpeed(float speed)
  {
    if (this.mediaPlayer != null) {
      this.mediaPlayer.setSpeed(speed);
      this.speed = speed;
      return;
    }
  }

  public void setLive(boolean live)
  {
    this.live = live;
  }

  /**
   * Per-source flags only; playState and the view are not touched.
   */
  private void resetPlayback() {
    this.firstStart = true;
    this.progressEnabled = true;
    this.prepareCalled = false;
    this.totalPlayEnded = false;
    this.playedMillis = 0;
    this.lastStartTime = 0L;
    this.dataSourceConfig = null;
  }

  /**
   * Fires only when an open was tried for this source and no end was reported; for live streams
   * totalPlayEnded stays false, so each later stop can report again, always with code 0.
   */
  private void notifyProgressEnded(PlayerCloseType playerCloseType) {
    PortStatusInfo.debug(this.TAG, (Object) ("fyf-------callTotalProgressEnded() call with: mPrepareCalled = " + this.prepareCalled + ", mTotalPlayEnded = " + this.totalPlayEnded + (this.progressListener != null ? ", mOnVideoProgressListener!=null" : ", mOnVideoProgressListener==null")));

    if ((this.prepareCalled) && (!this.totalPlayEnded)) {
      if (!this.live) {
        this.totalPlayEnded = true;
      }
      if (this.progressListener != null) {
        PortStatusInfo.debug(this.TAG, (Object) "fyf-------callTotalProgressEnded() call with mOnVideoProgressListener != null");
        PlayerTimeDebugUtils.log(this.TAG + " mOnVideoProgressListener onPlayProgressEnded start");
        this.progressListener.onPlayProgressEnded(playerCloseType, 0);
        PlayerTimeDebugUtils.log(this.TAG + " mOnVideoProgressListener onPlayProgressEnded end");
      } else {
        PortStatusInfo.debug(this.TAG, (Object) "fyf-------callTotalProgressEnded() call with mOnVideoProgressListener == null");
      }
    }
  }

  /**
   * Same guard as notifyProgressEnded, but it marks the end even for live streams and passes the
   * caller's close code.
   */
  private void notifyProgressEndedWithCode(PlayerCloseType playerCloseType, int closeState) {
    if ((this.prepareCalled) && (!this.totalPlayEnded)) {
      this.totalPlayEnded = true;
      if (this.progressListener != null) {
        PlayerTimeDebugUtils.log(this.TAG + " mOnVideoProgressListener onPlayProgressEnded start");
        this.progressListener.onPlayProgressEnded(playerCloseType, closeState);
        PlayerTimeDebugUtils.log(this.TAG + " mOnVideoProgressListener onPlayProgressEnded end");
      }
    }
  }

  /**
   * The listener adapters are created once in the constructor and shared by every player this
   * object opens.
   */
  mediaplayer.MediaPlayer2.OnVideoSizeChangedListener sizeListener;

  mediaplayer.MediaPlayer2.OnPreparedListener preparedListener;

  private mediaplayer.MediaPlayer2.CompletionListener completionListener;

  private mediaplayer.MediaPlayer2.OnPositionUpdateListener positionListener;

  private mediaplayer.MediaPlayer2.ErrorListener errorListener;

  private mediaplayer.MediaPlayer2.CacheListener cachingListener;

  private player.sofa.SofaPlayerTools.StatusListener sohuCacheListener;

  private mediaplayer.MediaPlayer2.BufferingListener bufferingListener;

  private mediaplayer.MediaPlayer2.CodecCreatedListener codecListener;

  private mediaplayer.MediaPlayer2.FirstFrameListener firstFrameListener;

  SurfaceHolder.Callback surfaceCallback;

  TextureView.SurfaceTextureListener textureListener;

  private int[] viewLocation;

  private mediaplayer.MediaPlayer2.ByteCountListener trafficListener;

  /**
   * The caller's array needs at least four slots and receives left, top, right and bottom.
   */
  public void getViewLocation(int[] viewLocation)
  {
    if ((viewLocation == null) || (viewLocation.length < 4)) {
      throw new IllegalArgumentException("location must be an array of two integers");
    }

    viewLocation[0] = this.viewLocation[0];
    viewLocation[1] = this.viewLocation[1];
    viewLocation[2] = this.viewLocation[2];
    viewLocation[3] = this.viewLocation[3];
  }

  /**
   * Negative input is logged but stored anyway; right and bottom are sums, for example (10, 20,
   * 480, 270) stores [10, 20, 490, 290].
   */
  private void updateBound(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
    if ((paramInt1 < 0) || (paramInt2 < 0) || (paramInt3 < 0) || (paramInt4 < 0)) {
      PortStatusInfo.error(this.TAG, "fyf------------------updateBound(), invalid value!!");
    }
    this.viewLocation[0] = paramInt1;
    this.viewLocation[1] = paramInt2;
    this.viewLocation[2] = (paramInt1 + paramInt3);
    this.viewLocation[3] = (paramInt2 + paramInt4);
  }

  /**
   * Leaving mobile closes the open interval into the total, entering mobile opens one; for example
   * entering at 1000 and leaving at 4000 adds 3000, and a repeated value only logs.
   */
  public void updateNetworkType(boolean isMobileNetwork) {
    if ((this.mobileNetwork) && (!isMobileNetwork)) {
      this.mobileTotalTime += this.currentNetTime - this.mobileStartTime;
      this.mobileStartTime = 0L;
    } else if ((isMobileNetwork) && (!this.mobileNetwork)) {
      this.mobileStartTime = this.currentNetTime;
    } else {
      PortStatusInfo.debug(this.TAG, (Object) ("fyf---查移动播放流量----updateNetworkType() call with: 未处理类型, isCurrentMobileNetwork = " + this.mobileNetwork + ", isMobileNetwork = " + isMobileNetwork));
    }
    this.mobileNetwork = isMobileNetwork;
  }

  /**
   * While on mobile, the open interval up to currentNetTime is added and restarted there, so
   * repeated calls do not count the same time twice.
   */
  public long getMobileTraffic() {
    if (this.mobileNetwork) {
      this.mobileTotalTime += this.currentNetTime - this.mobileStartTime;
      this.mobileStartTime = this.currentNetTime;
    }
    return this.mobileTotalTime;
  }

  public boolean isPreparing() {
    return this.playState == 2;
  }

  public boolean isPrepared() {
    return this.playState == 3;
  }

  public boolean isPausedState() {
    return this.playState == 5;
  }

  public boolean isIdle() {
    return this.playState == 0;
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  public int getPlayState() {
    return this.playState;
  }

  /**
   * The argument is ignored; the stored type is returned.
   */
  public PlayerType resolvePlayerType(PlayerType paramPlayerType) {
    return this.playerType;
  }

  /**
   * Returns false for every input.
   */
  public boolean matchesSource(String videoUrl, String vid) {
    return false;
  }

  public void onViewModeChanged(VideoViewMode viewMode)
  {
  }

  public void onDetached()
  {
  }
}
