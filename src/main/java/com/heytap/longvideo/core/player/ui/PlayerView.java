/*
 * A FrameLayout that inflates a player layout, hands its video container to a VideoPlayer2, and
 * wires the player's state, render-start and error LiveData to this view's handlers. setPlayer
 * drives the flow: it first removes the old player's observers, listener and container, then binds
 * the new player to the container and observes it through the lifecycle owner. The owner is either
 * set explicitly or taken from the view's context when that context implements LifecycleOwner.
 */
package com.heytap.longvideo.core.player.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.heytap.browser.player.common.PlayerStateData;
import com.heytap.browser.player.common.media.ErrorInfo;
import com.heytap.longvideo.common.playback.PlayInfo;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.player.api.VideoPlayer2;
import com.heytap.longvideo.core.player.api.VideoPlayerListener;
import com.heytap.longvideo.core.player.api.VideoPlayerView;
import com.heytap.longvideo.core.video.AspectRatioFrameLayout;

import java.lang.ref.WeakReference;

public class PlayerView extends FrameLayout implements LifecycleObserver, VideoPlayerView {

  private static final String TAG = "PlayerView";
  protected String pageId = "pageId";
  /** 数据源 */
  protected PlayInfo playData;
  protected Context context;
  protected View rootView;
  protected VideoPlayer2 player;
  protected LifecycleOwner lifecycleOwner;
  protected AspectRatioFrameLayout videoContainer;
  private WeakReference<Context> contextRef;

  /**
   * The observers are held in fields so that the same instances passed to observe can later be
   * passed to removeObserver. A fresh method reference would not match and would stay registered.
   */
  private Observer<Boolean> renderFirstFrameObserver = (v) -> onRenderFirstFrameInternal(v);
  private Observer<Integer> stateObserver = this::onStateChanged;
  private Observer<ErrorInfo> errorObserver = this::onError;
  /**
   * Only resetProgress writes to these here, setting both to 0; addLiveDataObservers attaches
   * their observers.
   */
  protected MutableLiveData<Long> positionLiveData = new MutableLiveData<>();
  protected MutableLiveData<Long> bufferLiveData = new MutableLiveData<>();
  protected Observer<Long> positionObserver = this::onPositionChanged;
  protected Observer<Long> bufferObserver = this::onBufferChanged;

  /**播放事件回调*/
  private VideoPlayerListener playerListener = new VideoPlayerListener() {

    @Override
    public void onPreparing(PlayInfo playInfo) {

    }

    @Override
    public void onStarted(PlayInfo playInfo) {

    }

    @Override
    public void onPaused(PlayInfo playInfo) {

    }

    @Override
    public void onStopped(PlayInfo playInfo) {

    }

    @Override
    public void onCompleted(PlayInfo playInfo) {

    }

    @Override
    public void onError(String errorStr, PlayInfo playInfo) {

    }
  };



  public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  private void onError(ErrorInfo errorInfo) {
    if (errorInfo == null){
      return;
    }
    showError(errorInfo.what, errorInfo.msg, errorInfo.extra);
  }

  @Override
  public void showError(int what, String msg, Object extra){

  }

  private void onRenderFirstFrameInternal(boolean ready) {
  }

  @Override
  public Context getViewContext() {
    // If no Activity is cached or the cached one has been collected, the context chain is walked
    // again. The result can still be null when no Activity is found.
    if (contextRef == null || contextRef.get() == null) {
      getActivityFromView(this);
    }
    return contextRef != null ? contextRef.get() : null;
  }

  @Override
  public PlayInfo getPlayData() {
    return playData;
  }

  @Override
  public void setPlayData(PlayInfo playData) {
    this.playData = playData;
  }

  @Override
  public VideoPlayer2 getPlayer() {
    return player;
  }

  @Override
  public void setPlayer(VideoPlayer2 player) {
    // Passing the current player again does nothing, so its observers are not removed and
    // re-added.
    if (this.player == player) {
      return;
    }
    // Example: setPlayer(null) detaches the old player, then replacePlayer sees a null player and
    // calls attachPlayer, which is empty here.
    detachPlayer(this.player);
    VideoPlayer2 old = this.player;
    this.player = player;
    replacePlayer(old);
  }

  @Override
  public String getPageId() {
    return pageId;
  }

  @Override
  public void setPageId(String pageId) {
    this.pageId = pageId;
  }

  protected void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this.context = context;
    inflateView();
  }

  protected void inflateView() {
    // Inflated with no parent, so the root's XML layout parameters are ignored and addView gives
    // it this FrameLayout's default parameters.
    rootView = LayoutInflater.from(context).inflate(
        R.layout.app_player_view_playing_layout,
        null);
    videoContainer = rootView.findViewById(R.id.player_video_container);
    this.addView(rootView);
  }


  protected final void replacePlayer(VideoPlayer2 oldPlayer) {
    if (player != null) {
      // 绑定新的播放器
      bindPlayer(oldPlayer);
    } else {
      attachPlayer(oldPlayer);
    }
  }

  protected void attachPlayer(VideoPlayer2 oldPlayer) {

  }

  /** 始终绑定当前的播放器，参数不使用 */
  protected void bindPlayer(VideoPlayer2 oldPlayer) {
    // replacePlayer calls this only when player is non-null, so the container is handed to the new
    // player before its observers are added.
    player.setVideoPlayerContainer(videoContainer);
    addPlayerObserver(player);
  }

  protected void resetProgress() {
    positionLiveData.setValue(0L);
    bufferLiveData.setValue(0L);
  }

  protected void detachPlayer(VideoPlayer2 player) {
    if (player == null) {
      return;
    }

    removePlayerObserver(player);
    player.clearVideoPlayerContainer(videoContainer);
  }

  protected void addLiveDataObservers() {
    LifecycleOwner owner = getLifecycleOwner();
    if (owner != null) {
      owner.getLifecycle().addObserver(this);
      positionLiveData.observe(owner, positionObserver);
      bufferLiveData.observe(owner, bufferObserver);
    }
  }

  protected void addPlayStateObservers(LifecycleOwner owner, PlayerStateData stateData) {
    stateData.getRenderStart().observe(owner, renderFirstFrameObserver);
    stateData.getState().observe(owner, stateObserver);
    stateData.getError().observe(owner, errorObserver);

    // Here getPlayer() is the newly assigned player, because addPlayerObserver runs from
    // bindPlayer after setPlayer has swapped the field.
    getPlayer().registerListener(playerListener);
  }

  protected void removeLiveDataObservers() {
    LifecycleOwner owner = getLifecycleOwner();
    if (owner != null) {
      owner.getLifecycle().removeObserver(this);
    }
    positionLiveData.removeObserver(positionObserver);
    bufferLiveData.removeObserver(bufferObserver);
  }

  protected void removePlayStateObservers(PlayerStateData stateData) {
    stateData.getRenderStart().removeObserver(renderFirstFrameObserver);
    stateData.getState().removeObserver(stateObserver);
    stateData.getError().removeObserver(errorObserver);

    // Within setPlayer this still returns the outgoing player, because detachPlayer runs before
    // the field is reassigned.
    getPlayer().removeListener(playerListener);
  }

  protected void onStateChanged(int state) {

  }

  protected void onPositionChanged(Long currentPosition) {

  }

  protected void onBufferChanged(Long bufferedPosition) {

  }

  private void addPlayerObserver(VideoPlayer2 player) {
    if (player == null) {
      Log.e(TAG, "addPlayerObserver player == null");
      return;
    }
    LifecycleOwner owner = getLifecycleOwner();
    // Without an owner, the player still gets the container, but none of its LiveData is observed
    // and the listener is not registered.
    if (owner != null) {
      owner.getLifecycle().addObserver(this);
      addPlayStateObservers(owner, player.getStateData());
    }
  }

  private void removePlayerObserver(VideoPlayer2 player) {
    if (player == null) {
      return;
    }

    if (getLifecycleOwner() != null) {
      getLifecycleOwner().getLifecycle().removeObserver(this);
    }

    removePlayStateObservers(player.getStateData());
  }

  public void getActivityFromView(View view) {
    if (null != view) {
      Context context = view.getContext();
      // Unwraps base contexts until it reaches a context that is not a wrapper. Each Activity met
      // replaces the cached reference, so the innermost one wins; if none is met, contextRef is
      // left unchanged.
      while (context instanceof ContextWrapper) {
        if (context instanceof Activity) {
          contextRef = new WeakReference<>((Activity) context);
        }
        context = ((ContextWrapper) context).getBaseContext();
      }
    }
  }

  /**
   * 获取绑定到player的lifecycleOwner
   *
   * @return lifecycleOwner
   */
  public LifecycleOwner getLifecycleOwner() {
    // The owner is cached after the first successful lookup, so the context is never consulted
    // again unless setLifecycleOwner clears it.
    if (lifecycleOwner != null) {
      return lifecycleOwner;
    }
    Context context = getContext();
    if (!(context instanceof LifecycleOwner)) {
      setTag("getLifecycleOwner context must implement LifecycleOwner");
      return null;
    }
    lifecycleOwner = (LifecycleOwner) getContext();
    return lifecycleOwner;
  }

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  /**
   * Overloads View.setTag with a String parameter and only writes a debug log; the view's tag is
   * left unchanged.
   */
  private void setTag(String tag) {
    Log.d(TAG, "PlayerManager -- " + tag);
  }

  @Override
  public int getViewHeight() {
    return getHeight();
  }

  @Override
  public int getViewWidth() {
    return getWidth();
  }

  @Override
  public void setVideoCover(Bitmap bitmap) {

  }

  @Override
  public void setVideoCover(String url) {

  }
}
