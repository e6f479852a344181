/*
 * Declares the typed binding for the R.layout.app_activity_detail layout. It holds final
 * references to five views and two bindable variables, a GridLayoutManager.SpanSizeLookup and a
 * DetailViewModel, whose setters a subclass must supply. The static inflate methods create the
 * layout through ViewDataBinding.inflateInternal, and the bind methods wrap a view that was
 * already inflated from it. The forms without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated forms that take one, so callers only
 * ever see the result as this abstract type.
 */
package com.heytap.longvideo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.ui.detail.viewmodel.DetailViewModel;
import com.heytap.longvideo.core.video.VideoPlayer;
import com.heytap.longvideo.core.video.VideoPlayerFrameLayout;

public abstract class AppActivityDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutPlayer;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final VideoPlayerFrameLayout playerFrame;

  @NonNull
  public final VideoPlayer player;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only getSpanSizeLookup reads this field here, and a subclass setter is what marks the binding
   * dirty. Assigning the field directly therefore stores the value without scheduling any rebind.
   */
  @Bindable
  protected GridLayoutManager.SpanSizeLookup spanSizeLookup;

  @Bindable
  protected DetailViewModel viewModel;

  /**
   * Each view reference is stored once and is final, so a binding instance stays tied to the views
   * it was built with.
   */
  protected AppActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutPlayer, ImageView headerImage, VideoPlayerFrameLayout playerFrame,
      VideoPlayer player, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPlayer = layoutPlayer;
    this.headerImage = headerImage;
    this.playerFrame = playerFrame;
    this.player = player;
    this.recyclerView = recyclerView;
  }

  public abstract void setSpanSizeLookup(@Nullable GridLayoutManager.SpanSizeLookup spanSizeLookup);

  @Nullable
  public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
    return spanSizeLookup;
  }

  public abstract void setViewModel(@Nullable DetailViewModel viewModel);

  @Nullable
  public DetailViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AppActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true, the inflated layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AppActivityDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AppActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return (AppActivityDetailBinding)ViewDataBinding.<AppActivityDetailBinding>inflateInternal(inflater, R.layout.app_activity_detail, null, false, component);
  }

  public static AppActivityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppActivityDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the protected ViewDataBinding.bind with R.layout.app_activity_detail, and the cast
    // narrows the result to this type.
    return (AppActivityDetailBinding)bind(component, view, R.layout.app_activity_detail);
  }
}
