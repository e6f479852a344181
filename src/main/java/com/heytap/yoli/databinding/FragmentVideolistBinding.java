/*
 * Declares the typed view holder for the fragment_videolist layout. It exposes one nested
 * fullscreen_view binding and four views as final fields, plus three bindable values (callback,
 * info, activity) behind abstract setters and plain getters. Every static inflate and bind method
 * resolves R.layout.fragment_videolist through ViewDataBinding and casts the result to this type,
 * and FragmentVideolistBindingImpl implements the setters.
 */
package com.heytap.yoli.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.adapter.ShareClickHandler;
import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentVideolistBinding extends ViewDataBinding {
  @NonNull
  public final FullscreenViewBinding fullscreenView;

  @NonNull
  public final ImageView maskingImage;

  @NonNull
  public final TextView nextTipText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected ShareClickHandler callback;

  @Bindable
  protected FeedsVideoInterestInfo info;

  @Bindable
  protected Activity mActivity;

  protected FragmentVideolistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FullscreenViewBinding fullscreenView, ImageView maskingImage, TextView nextTipText,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    // The Impl passes 1, a single observed slot for fullscreenView.
    super(_bindingComponent, _root, _localFieldCount);
    this.fullscreenView = fullscreenView;
    // Only the nested binding is registered as contained, so its rebind work runs from this
    // binding's pass.
    setContainedBinding(this.fullscreenView);
    this.maskingImage = maskingImage;
    this.nextTipText = nextTipText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * The subclass decides whether a change rebinds. The getters return whatever was last stored,
   * which is null until a setter runs.
   */
  public abstract void setCallback(@Nullable ShareClickHandler callback);

  @Nullable
  public ShareClickHandler getCallback() {
    return callback;
  }

  public abstract void setInfo(@Nullable FeedsVideoInterestInfo info);

  @Nullable
  public FeedsVideoInterestInfo getInfo() {
    return info;
  }

  public abstract void setActivity(@Nullable Activity activity);

  @Nullable
  public Activity getActivity() {
    return mActivity;
  }

  @NonNull
  public static FragmentVideolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<FragmentVideolistBinding>inflateInternal(inflater, R.layout.fragment_videolist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideolistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.<FragmentVideolistBinding>inflateInternal(inflater, R.layout.fragment_videolist, null, false, component);
  }

  public static FragmentVideolistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideolistBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_videolist for the cast to hold.
    return (FragmentVideolistBinding)bind(component, view, R.layout.fragment_videolist);
  }
}
