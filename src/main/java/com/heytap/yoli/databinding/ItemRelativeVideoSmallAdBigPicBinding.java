/*
 * Abstract binding for the big-picture ad item layout. It exposes six view references and three
 * bindable inputs: an ArticleInfo mode, a list position and a click listener. Getters return the
 * stored inputs; setters are abstract so the concrete binding can mark them dirty and schedule a
 * rebind. The static inflate and bind factories create an instance from this layout, defaulting to
 * DataBindingUtil's default component.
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

public abstract class ItemRelativeVideoSmallAdBigPicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView sourceName;

  @NonNull
  public final TextView sourceNameSplit;

  /**
   * The concrete binding reads these protected inputs both when it rebinds and in its click
   * callback.
   */
  @Bindable
  protected ArticleInfo mode;

  @Bindable
  protected Integer position;

  @Bindable
  protected ArticleClickListener listener;

  /**
   * _localFieldCount is passed to the base class as the number of observed child objects. The view
   * arguments arrive already located by the subclass.
   */
  protected ItemRelativeVideoSmallAdBigPicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, SimpleDraweeView image, TextView title,
      TextView actionText, TextView sourceName, TextView sourceNameSplit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.image = image;
    this.title = title;
    this.actionText = actionText;
    this.sourceName = sourceName;
    this.sourceNameSplit = sourceNameSplit;
  }

  @Nullable
  public ArticleInfo getMode() {
    return mode;
  }

  public abstract void setMode(@Nullable ArticleInfo mode);

  @Nullable
  public Integer getPosition() {
    return position;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public ArticleClickListener getListener() {
    return listener;
  }

  public abstract void setListener(@Nullable ArticleClickListener Listener);

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated view is added to
   * root.
   */
  @NonNull
  public static ItemRelativeVideoSmallAdBigPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRelativeVideoSmallAdBigPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the item_relative_video_small_ad_big_pic layout and returns the
    // binding for it, typed as this class.
    return ViewDataBinding.<ItemRelativeVideoSmallAdBigPicBinding>inflateInternal(inflater, R.layout.item_relative_video_small_ad_big_pic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRelativeVideoSmallAdBigPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRelativeVideoSmallAdBigPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<ItemRelativeVideoSmallAdBigPicBinding>inflateInternal(inflater, R.layout.item_relative_video_small_ad_big_pic, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static ItemRelativeVideoSmallAdBigPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRelativeVideoSmallAdBigPicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding for this layout id, which is cast to this type.
    return (ItemRelativeVideoSmallAdBigPicBinding)bind(component, view, R.layout.item_relative_video_small_ad_big_pic);
  }
}
