/*
 * Declares the typed view holder for the fullscreen_view layout, the binding that both fragment
 * bindings nest and feed. It exposes ten members as final fields, two of which are nested
 * bindings. It holds four bindable values (callback, page id, info, activity) behind abstract
 * setters, and the parent bindings push values into it through those setters during their own
 * binding pass. The static inflate and bind methods resolve R.layout.fullscreen_view through
 * ViewDataBinding and cast the result to this type.
 */
package com.heytap.yoli.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.adapter.ShareClickHandler;
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.heytap.playerwrapper.databinding.PlaybackAlbumItemBinding;
import com.heytap.playerwrapper.extension.gestureview.ShowChangeLayout;
import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public abstract class FullscreenViewBinding extends ViewDataBinding {
  @NonNull
  public final View maskView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final RelativeVideoPlaybackEndLandBinding videoEndLandBinding;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final FrameLayout albumContainer;

  @NonNull
  public final PlaybackAlbumItemBinding albumItemBinding;

  @NonNull
  public final NearCircleProgressBar progressBar;

  @NonNull
  public final ShowChangeLayout gestureLayout;

  @Bindable
  protected ShareClickHandler callback;

  @Bindable
  protected String mPageId;

  @Bindable
  protected FeedsVideoInterestInfo info;

  @Bindable
  protected Activity mActivity;

  protected FullscreenViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View maskView, ImageView coverImage, ImageView playButton, TextView durationText,
      RelativeVideoPlaybackEndLandBinding videoEndLandBinding, ImageView shareImage,
      FrameLayout albumContainer, PlaybackAlbumItemBinding albumItemBinding,
      NearCircleProgressBar progressBar, ShowChangeLayout gestureLayout) {
    // The local field count is chosen by the subclass that calls this constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.maskView = maskView;
    this.coverImage = coverImage;
    this.playButton = playButton;
    this.durationText = durationText;
    this.videoEndLandBinding = videoEndLandBinding;
    // Both nested bindings are registered as contained, so their rebinds run from this binding's
    // pass, while plain views are only stored.
    setContainedBinding(this.videoEndLandBinding);
    this.shareImage = shareImage;
    this.albumContainer = albumContainer;
    this.albumItemBinding = albumItemBinding;
    setContainedBinding(this.albumItemBinding);
    this.progressBar = progressBar;
    this.gestureLayout = gestureLayout;
  }

  /**
   * FragmentTopicBindingImpl and FragmentVideolistBindingImpl call this from executeBindings when
   * their callback bit or full-invalidate bit is set.
   */
  public abstract void setCallback(@Nullable ShareClickHandler callback);

  @Nullable
  public ShareClickHandler getCallback() {
    return callback;
  }

  /**
   * Of the two parent bindings, only FragmentTopicBindingImpl forwards a page id. Under
   * FragmentVideolistBindingImpl it keeps whatever was set directly, or null.
   */
  public abstract void setPageId(@Nullable String pageId);

  @Nullable
  public String getPageId() {
    return mPageId;
  }

  public abstract void setInfo(@Nullable FeedsVideoInterestInfo info);

  @Nullable
  public FeedsVideoInterestInfo getInfo() {
    return info;
  }

  /**
   * The parents pass along their stored activity, which is null if it was never set.
   */
  public abstract void setActivity(@Nullable Activity activity);

  @Nullable
  public Activity getActivity() {
    return mActivity;
  }

  @NonNull
  public static FullscreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FullscreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FullscreenViewBinding>inflateInternal(inflater, R.layout.fullscreen_view, root, attachToRoot, component);
  }

  @NonNull
  public static FullscreenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FullscreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.<FullscreenViewBinding>inflateInternal(inflater, R.layout.fullscreen_view, null, false, component);
  }

  public static FullscreenViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FullscreenViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fullscreen_view for the cast to hold.
    return (FullscreenViewBinding)bind(component, view, R.layout.fullscreen_view);
  }
}
