/*
 * Abstract binding for the small ad item layout. It exposes four view references and three
 * bindable inputs: an ArticleInfo mode, a list position and a click listener. Getters return the
 * stored m-prefixed fields, and each setter is left to a subclass that marks it dirty and rebinds.
 * The static inflate and bind factories build an instance from item_relative_video_small_ad, with
 * the default component unless one is given.
 */
package com.heytap.yoli.databinding;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.exposure.realtime.ArticleInfo;
import com.heytap.yoli.R;
import com.heytap.yoli.detail.adapter.ArticleClickListener;

public abstract class ItemRelativeVideoSmallAdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView actionText;

  /**
   * The concrete binding reads these protected fields when it rebinds and when it handles clicks.
   */
  @Bindable
  protected ArticleInfo mMode;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected ArticleClickListener mListener;

  /**
   * _localFieldCount goes to the base class as the number of observed child objects. The views
   * arrive already located and cast by the subclass.
   */
  protected ItemRelativeVideoSmallAdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, SimpleDraweeView image, TextView title,
      TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.image = image;
    this.title = title;
    this.actionText = actionText;
  }

  @Nullable
  public ArticleInfo getMode() {
    return mMode;
  }

  public abstract void setMode(@Nullable ArticleInfo mode);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public ArticleClickListener getListener() {
    return mListener;
  }

  public abstract void setListener(@Nullable ArticleClickListener Listener);

  /**
   * Delegates with the default component. attachToRoot decides whether the new view is added to
   * root.
   */
  @NonNull
  public static ItemRelativeVideoSmallAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRelativeVideoSmallAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRelativeVideoSmallAdBinding>inflateInternal(inflater, R.layout.item_relative_video_small_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRelativeVideoSmallAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, leaving placement to the caller.
   */
  @Deprecated
  @NonNull
  public static ItemRelativeVideoSmallAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRelativeVideoSmallAdBinding>inflateInternal(inflater, R.layout.item_relative_video_small_ad, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout rather than inflating a new one.
   */
  public static ItemRelativeVideoSmallAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRelativeVideoSmallAdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRelativeVideoSmallAdBinding)bind(component, view, R.layout.item_relative_video_small_ad);
  }
}
