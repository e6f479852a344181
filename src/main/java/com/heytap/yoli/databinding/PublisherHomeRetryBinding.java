/*
 * Holds the views of the publisher_home_retry layout (root frame, retry button, icon, progress bar
 * and retry container) together with a bindable LoadingState. It also provides static factories
 * that inflate or bind that layout. The publisher header embeds this layout as an include and
 * passes its own state in through setState during each header binding pass.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.publish.pojo.LoadingState;
import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;

/**
 * Callers reach the retry button and other views through these final fields; how each view reacts
 * to the state is handled by the concrete subclass.
 */
public abstract class PublisherHomeRetryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final NearButton retryButton;

  @NonNull
  public final ImageView retryIcon;

  @NonNull
  public final NearCircleProgressBar progressBar;

  @NonNull
  public final LinearLayout retryContainer;

  /**
   * Holds the last state passed to setState; the getter returns it unchanged, and it may be null.
   */
  @Bindable
  protected LoadingState mState;

  /**
   * The views arrive already resolved from the mapped hierarchy; the constructor only stores them.
   */
  protected PublisherHomeRetryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout root, NearButton retryButton, ImageView retryIcon,
      NearCircleProgressBar progressBar, LinearLayout retryContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.retryButton = retryButton;
    this.retryIcon = retryIcon;
    this.progressBar = progressBar;
    this.retryContainer = retryContainer;
  }

  /**
   * The header binding calls this whenever its own state changes or it is fully invalidated, so
   * the value here follows the header's state.
   */
  public abstract void setState(@Nullable LoadingState state);

  @Nullable
  public LoadingState getState() {
    return mState;
  }

  /**
   * Overloads that take no component use DataBindingUtil's default component and delegate to the
   * four-argument form.
   */
  @NonNull
  public static PublisherHomeRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.publisher_home_retry, root,
   *     attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PublisherHomeRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return (PublisherHomeRetryBinding)ViewDataBinding.<PublisherHomeRetryBinding>inflateInternal(inflater, com.heytap.yoli.R.layout.publisher_home_retry, root, attachToRoot, component);
  }

  @NonNull
  public static PublisherHomeRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.publisher_home_retry, null, false,
   *     component)
   */
  @NonNull
  @Deprecated
  public static PublisherHomeRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return (PublisherHomeRetryBinding)ViewDataBinding.<PublisherHomeRetryBinding>inflateInternal(inflater, com.heytap.yoli.R.layout.publisher_home_retry, null, false, component);
  }

  /**
   * Wraps an existing publisher_home_retry view, as happens when the header maps its include.
   */
  public static PublisherHomeRetryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PublisherHomeRetryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to build for the view.
    return (PublisherHomeRetryBinding)bind(component, view, com.heytap.yoli.R.layout.publisher_home_retry);
  }
}
