/*
 * Abstract binding for the main variety fragment layout, exposing seven views as public final
 * fields: a refresh layout, a list, a placeholder image, a retry container, a no-wifi image, error
 * text and a retry button. It declares no bindable variables, so it serves only to reach these
 * views. The static inflate and bind methods forward to ViewDataBinding with this layout's id. The
 * mapper turns that id into VarietyVideoFragmentVarietyBindingImpl.
 */
package com.heytap.yoli.plugin.varietyvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.yoli.plugin.varietyvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class VarietyVideoFragmentVarietyBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorTips;

  @NonNull
  public final RecyclerView mainList;

  @NonNull
  public final NearButton noNetworkRetry;

  @NonNull
  public final ImageView noWifi;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout retryContainer;

  @NonNull
  public final ImageView varietyPlaceholder;

  /**
   * The Impl passes each view from its own slot of the mapped array. The parameters here are in
   * alphabetical order, not slot order, so the two must be kept paired by name.
   */
  protected VarietyVideoFragmentVarietyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView errorTips, RecyclerView mainList, NearButton noNetworkRetry,
      ImageView noWifi, SmartRefreshLayout refreshLayout, FrameLayout retryContainer,
      ImageView varietyPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTips = errorTips;
    this.mainList = mainList;
    this.noNetworkRetry = noNetworkRetry;
    this.noWifi = noWifi;
    this.refreshLayout = refreshLayout;
    this.retryContainer = retryContainer;
    this.varietyPlaceholder = varietyPlaceholder;
  }

  @NonNull
  public static VarietyVideoFragmentVarietyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VarietyVideoFragmentVarietyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, LayoutInflater adds the inflated view to root as a child.
    return ViewDataBinding.<VarietyVideoFragmentVarietyBinding>inflateInternal(inflater, R.layout.variety_video_fragment_variety, root, attachToRoot, component);
  }

  @NonNull
  public static VarietyVideoFragmentVarietyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VarietyVideoFragmentVarietyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so layout params that depend on one are not resolved.
    return ViewDataBinding.<VarietyVideoFragmentVarietyBinding>inflateInternal(inflater, R.layout.variety_video_fragment_variety, null, false, component);
  }

  public static VarietyVideoFragmentVarietyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VarietyVideoFragmentVarietyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the mapper building this layout's Impl for its root tag. A wrong or
    // missing tag throws in the mapper rather than returning null.
    return (VarietyVideoFragmentVarietyBinding)bind(component, view, R.layout.variety_video_fragment_variety);
  }
}
