/*
 * Declares the binding for the big-image ad list item layout. It holds final references to a
 * content layout, a cover image, a title and the binding of an included advert status bar, plus
 * four bindable variables. Static inflate and bind overloads resolve to
 * R.layout.main_tab_video_list_ad_big_image_item, using the default DataBindingComponent unless
 * one is passed in. The constructor registers the status bar binding as contained, so the two
 * bindings carry out their pending bindings together.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.app.Activity;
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
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;

public abstract class MainTabVideoListAdBigImageItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SimpleDraweeView coverImage;

  /**
   * A binding for an included layout rather than a view; it has its own views and variables, which
   * are reached through it.
   */
  @NonNull
  public final MainTabListAdvertStatusBarBinding advertStatusBar;

  @NonNull
  public final TextView title;

  @Bindable
  protected FeedsVideoInterestInfo info;

  @Bindable
  protected Activity mActivity;

  @Bindable
  protected int mPosition;

  /**
   * Kept apart from info and changed only through setPublisherInfo; the getter may return null.
   */
  @Bindable
  protected PublisherInfo publisherInfo;

  /**
   * Receives the views and the included binding already resolved by the subclass, together with
   * the number of observed fields to track.
   */
  protected MainTabVideoListAdBigImageItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout contentLayout, SimpleDraweeView coverImage,
      MainTabListAdvertStatusBarBinding advertStatusBar, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.advertStatusBar = advertStatusBar;
    // Marks the status bar binding as contained in this one, so its pending bindings are carried
    // out as part of this binding's pass rather than on their own.
    setContainedBinding(this.advertStatusBar);
    this.title = title;
  }

  public abstract void setInfo(@Nullable FeedsVideoInterestInfo info);

  @Nullable
  public FeedsVideoInterestInfo getInfo() {
    return this.info;
  }

  public abstract void setActivity(@Nullable Activity activity);

  @Nullable
  public Activity getActivity() {
    return this.mActivity;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return this.mPosition;
  }

  public abstract void setPublisherInfo(@Nullable PublisherInfo publisherInfo);

  @Nullable
  public PublisherInfo getPublisherInfo() {
    return this.publisherInfo;
  }

  /**
   * Forwards with the default component; attachToRoot decides whether the inflated layout is also
   * added to root.
   */
  @NonNull
  public static MainTabVideoListAdBigImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabVideoListAdBigImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainTabVideoListAdBigImageItemBinding>inflateInternal(inflater, R.layout.main_tab_video_list_ad_big_image_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static MainTabVideoListAdBigImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabVideoListAdBigImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainTabVideoListAdBigImageItemBinding>inflateInternal(inflater, R.layout.main_tab_video_list_ad_big_image_item, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout; the cast holds only for views from this layout.
   */
  public static MainTabVideoListAdBigImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTabVideoListAdBigImageItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainTabVideoListAdBigImageItemBinding)bind(component, view, R.layout.main_tab_video_list_ad_big_image_item);
  }
}
