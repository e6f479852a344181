/*
 * Holds the views of the app_list_item_single_v layout and the ContentItemViewModel bound to them.
 * It also gives static entry points that inflate that layout or attach to a view already inflated
 * from it. The concrete subclass fills the view fields and reacts to setViewModel. The overloads
 * without a component argument pass DataBindingUtil's default component on to the overloads that
 * take one.
 */
package com.heytap.longvideo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.ui.detail.viewmodel.ContentItemViewModel;

public abstract class AppListItemSingleVBinding extends ViewDataBinding {
  // views for binding
  @NonNull
  public final SimpleDraweeView posterImage;

  @NonNull
  public final TextView dynamicInfoText;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final TextView titleText;

  // variables
  @Bindable
  protected ContentItemViewModel mViewModel;

  /**
   * The subclass calls this with views already taken from its mapped bindings array. The local
   * field count tells the base class how many observables may be registered.
   */
  protected AppListItemSingleVBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView posterImage,
      TextView dynamicInfoText, TextView recommendText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.posterImage = posterImage;
    this.dynamicInfoText = dynamicInfoText;
    this.recommendText = recommendText;
    this.titleText = titleText;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ContentItemViewModel viewModel);

  @Nullable
  public ContentItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AppListItemSingleVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated row is added to root or only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppListItemSingleVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppListItemSingleVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, with the layout id fixed to app_list_item_single_v.
    return ViewDataBinding.<AppListItemSingleVBinding>inflateInternal(inflater, R.layout.app_list_item_single_v, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AppListItemSingleVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppListItemSingleVBinding>inflateInternal(inflater, R.layout.app_list_item_single_v, null, false, component);
  }

  /**
   * For a view inflated elsewhere; the cast in the overload below assumes the view came from
   * app_list_item_single_v.
   */
  public static AppListItemSingleVBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppListItemSingleVBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppListItemSingleVBinding)bind(component, view, R.layout.app_list_item_single_v);
  }
}
