/*
 * Holds typed references to the four views of the app_list_item_variety_thumbnail layout plus the
 * bindable EpisodeItemViewModel, and offers static factories that inflate or bind that layout. The
 * short factories forward to deprecated overloads with DataBindingUtil's default component. Those
 * overloads call the base class's bind or inflateInternal with
 * R.layout.app_list_item_variety_thumbnail and cast the result to this type. A subclass must
 * implement setViewModel and the work of pushing episode data into the views.
 */
package com.heytap.longvideo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.ui.detail.viewmodel.EpisodeItemViewModel;

public abstract class AppListItemVarietyThumbnailBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView thumbnailView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView episodeTitleText;

  @NonNull
  public final TextView colorTitleText;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns it unchanged.
   */
  @Bindable
  protected EpisodeItemViewModel mViewModel;

  /**
   * The base class receives the observable slot count; the four views come from the subclass after
   * it has located them in the layout.
   */
  protected AppListItemVarietyThumbnailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView thumbnailView, ConstraintLayout containerLayout,
      TextView episodeTitleText, TextView colorTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailView = thumbnailView;
    this.containerLayout = containerLayout;
    this.episodeTitleText = episodeTitleText;
    this.colorTitleText = colorTitleText;
  }

  public static AppListItemVarietyThumbnailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppListItemVarietyThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public EpisodeItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable EpisodeItemViewModel viewModel);

  @Deprecated
  public static AppListItemVarietyThumbnailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the base bind producing a binding made for this layout id.
    return (AppListItemVarietyThumbnailBinding)bind(component, view, R.layout.app_list_item_variety_thumbnail);
  }

  @Deprecated
  @NonNull
  public static AppListItemVarietyThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AppListItemVarietyThumbnailBinding)inflateInternal(inflater, R.layout.app_list_item_variety_thumbnail, root, attachToRoot, component);
  }

  @NonNull
  public static AppListItemVarietyThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppListItemVarietyThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached and the caller attaches
    // it.
    return (AppListItemVarietyThumbnailBinding)inflateInternal(inflater, R.layout.app_list_item_variety_thumbnail, null, false, component);
  }
}
