/*
 * Declares the typed view handles for the publisher_home_listview layout and one bindable
 * LoadingState variable. Among the views are a SmartRefreshLayout, a RecyclerView, a circular
 * progress bar, empty and error images with a retry button, and a toolbar. A subclass implements
 * setState, and getState returns the stored field. The static inflate and bind overloads resolve
 * to publisher_home_listview, and the ones without a component pass DataBindingUtil's default
 * component. No views are bound here; the subclass decides what state drives.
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
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.publish.pojo.LoadingState;
import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.heytap.yoli.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class PublisherHomeListviewBinding extends ViewDataBinding {
  @NonNull
  public final View dividerLine;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final NearButton retryButton;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NearCircleProgressBar loadingProgress;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Written only by the subclass's setState; null until set.
   */
  @Bindable
  protected LoadingState mState;

  /**
   * The subclass passes the views it found in the mapped layout and the count of observable fields
   * it watches.
   */
  protected PublisherHomeListviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerLine, FrameLayout contentContainer, ImageView emptyImage, NearButton retryButton,
      ImageView errorImage, RecyclerView recyclerView, NearCircleProgressBar loadingProgress,
      SmartRefreshLayout refreshLayout, LinearLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerLine = dividerLine;
    this.contentContainer = contentContainer;
    this.emptyImage = emptyImage;
    this.retryButton = retryButton;
    this.errorImage = errorImage;
    this.recyclerView = recyclerView;
    this.loadingProgress = loadingProgress;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  /**
   * Implementations must store the state and schedule a rebind so the views that depend on it are
   * refreshed.
   */
  public abstract void setState(@Nullable LoadingState state);

  @Nullable
  public LoadingState getState() {
    return mState;
  }

  @NonNull
  public static PublisherHomeListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PublisherHomeListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.publisher_home_listview and returns its binding.
    return ViewDataBinding.<PublisherHomeListviewBinding>inflateInternal(inflater, R.layout.publisher_home_listview, root, attachToRoot, component);
  }

  @NonNull
  public static PublisherHomeListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PublisherHomeListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view with no parent layout params.
    return ViewDataBinding.<PublisherHomeListviewBinding>inflateInternal(inflater, R.layout.publisher_home_listview, null, false, component);
  }

  public static PublisherHomeListviewBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublisherHomeListviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from publisher_home_listview.
    return (PublisherHomeListviewBinding)bind(component, view, R.layout.publisher_home_listview);
  }
}
