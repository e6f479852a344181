/*
 * Declares the typed view holder for the fragment_topic layout. It exposes two nested layout
 * bindings and three views as final fields, and holds eight bindable values behind abstract
 * setters and plain getters. Every static inflate and bind method resolves R.layout.fragment_topic
 * through ViewDataBinding and casts the result to this type. FragmentTopicBindingImpl implements
 * the setters and decides which values are pushed into the nested bindings.
 */
package com.heytap.yoli.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public abstract class FragmentTopicBinding extends ViewDataBinding {
  @NonNull
  public final FullscreenViewBinding fullscreenView;

  @NonNull
  public final HeaderBlackBgBinding headerBlackBg;

  @NonNull
  public final ImageView maskingImage;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected String mTitle;

  @Bindable
  protected ShareClickHandler callback;

  @Bindable
  protected String mPageId;

  @Bindable
  protected FeedsVideoInterestInfo info;

  @Bindable
  protected Activity mActivity;

  @Bindable
  protected String mUrl;

  @Bindable
  protected String titleText;

  @Bindable
  protected String mContent;

  protected FragmentTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FullscreenViewBinding fullscreenView, HeaderBlackBgBinding headerBlackBg,
      ImageView maskingImage, RecyclerView rvVideoList, SmartRefreshLayout refreshLayout) {
    // The local field count sizes the table of observed fields. The Impl passes 2, one slot for
    // each nested binding it listens to.
    super(_bindingComponent, _root, _localFieldCount);
    this.fullscreenView = fullscreenView;
    // Registers the nested binding as contained by this one, so its rebind work runs from this
    // binding's pass. headerBlackBg is registered the same way below, while the plain views are
    // only stored.
    setContainedBinding(this.fullscreenView);
    this.headerBlackBg = headerBlackBg;
    setContainedBinding(this.headerBlackBg);
    this.maskingImage = maskingImage;
    this.rvVideoList = rvVideoList;
    this.refreshLayout = refreshLayout;
  }

  /**
   * The subclass decides whether a new title triggers a rebind. getTitle returns whatever was last
   * stored in mTitle, which is null until a setter runs.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setCallback(@Nullable ShareClickHandler callback);

  @Nullable
  public ShareClickHandler getCallback() {
    return callback;
  }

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

  public abstract void setActivity(@Nullable Activity activity);

  @Nullable
  public Activity getActivity() {
    return mActivity;
  }

  public abstract void setUrl(@Nullable String url);

  @Nullable
  public String getUrl() {
    return mUrl;
  }

  /**
   * Writes titleText, not mTitle, and getTitle1 reads that same field.
   */
  public abstract void setTitle1(@Nullable String TitleText);

  @Nullable
  public String getTitle1() {
    return titleText;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<FragmentTopicBinding>inflateInternal(inflater, R.layout.fragment_topic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container until it is
    // added somewhere.
    return ViewDataBinding.<FragmentTopicBinding>inflateInternal(inflater, R.layout.fragment_topic, null, false, component);
  }

  public static FragmentTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The view is expected to be the root of fragment_topic, and
    // the cast assumes the binding returned for that layout is of this type.
    return (FragmentTopicBinding)bind(component, view, R.layout.fragment_topic);
  }
}
