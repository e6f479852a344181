/*
 * Declares the typed handle for the item_small_video_detail_new layout: two public view
 * references, three bindable variables with getters, and static factories that inflate that layout
 * or attach to an existing view of it. Callers get an instance from inflate or bind, then supply
 * mode, publisher info and listener through the abstract setters, which the concrete subclass
 * implements. The getters return whatever the setters last stored, or null before any call.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;
import com.heytap.yoli.detail.adapter.ArticleClickListener;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;
import com.heytap.yoli.small.detail.ui.SmallVideoView;
import com.heytap.yoli.small.detail.ui.praiseEffect.SmallVideoPage;

public abstract class ItemSmallVideoDetailNewBinding extends ViewDataBinding {
  @NonNull
  public final SmallVideoPage praisePage;

  @NonNull
  public final SmallVideoView smallVideoView;

  @Bindable
  protected FeedsVideoInterestInfo mMode;

  @Bindable
  protected PublisherInfo mPublisherInfo;

  @Bindable
  protected ArticleClickListener mListener;

  /**
   * Receives views already located by the subclass; _localFieldCount is how many observable fields
   * that subclass watches.
   */
  protected ItemSmallVideoDetailNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmallVideoPage praisePage, SmallVideoView smallVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.praisePage = praisePage;
    this.smallVideoView = smallVideoView;
  }

  @Nullable
  public FeedsVideoInterestInfo getMode() {
    return mMode;
  }

  public abstract void setMode(@Nullable FeedsVideoInterestInfo mode);

  @Nullable
  public PublisherInfo getPublisherInfo() {
    return mPublisherInfo;
  }

  public abstract void setPublisherInfo(@Nullable PublisherInfo publisherInfo);

  @Nullable
  public ArticleClickListener getListener() {
    return mListener;
  }

  public abstract void setListener(@Nullable ArticleClickListener listener);

  @NonNull
  public static ItemSmallVideoDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSmallVideoDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns its binding; with attachToRoot
    // false, root only supplies layout params.
    return ViewDataBinding.<ItemSmallVideoDetailNewBinding>inflateInternal(inflater, R.layout.item_small_video_detail_new, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSmallVideoDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSmallVideoDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root view has no parent and no parent-derived
    // layout params.
    return ViewDataBinding.<ItemSmallVideoDetailNewBinding>inflateInternal(inflater, R.layout.item_small_video_detail_new, null, false, component);
  }

  public static ItemSmallVideoDetailNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSmallVideoDetailNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding for the given
    // layout id.
    return (ItemSmallVideoDetailNewBinding)bind(component, view, R.layout.item_small_video_detail_new);
  }
}
