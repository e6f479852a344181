/*
 * Declares the binding for the hotspot video info item layout, which exposes five views (check
 * box, cover image, title, time and play count text) as public final fields set once by the
 * constructor. Four bindable variables, an ArticleInfo named mode and three booleans, each have a
 * getter here and an abstract setter left to a subclass. The static inflate and bind methods use
 * layout search_video_item_hotspot_video_info. When no component is given, they fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.heytap.yoli.plugin.searchvideo.databinding;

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
import com.heytap.mid_kit.common.exposure.realtime.ArticleInfo;
import com.heytap.nearx.uikit.widget.NearCheckBox;
import com.heytap.yoli.plugin.searchvideo.R;

public abstract class SearchVideoItemHotspotVideoInfoBinding extends ViewDataBinding {
  /**
   * The view fields are final and come from the constructor, so they stay the same for the life of
   * the binding.
   */
  @NonNull
  public final NearCheckBox checkBox;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView playCountText;

  // variables
  @Bindable
  protected ArticleInfo mode;

  /**
   * The booleans start false until their setters run.
   */
  @Bindable
  protected boolean mIsVisible;

  @Bindable
  protected boolean isFirst;

  @Bindable
  protected boolean isLast;

  /**
   * The view arguments are stored as given, so a caller must pass them in the declared order.
   */
  protected SearchVideoItemHotspotVideoInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NearCheckBox checkBox, SimpleDraweeView coverImage, TextView titleText,
      TextView timeText, TextView playCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.timeText = timeText;
    this.playCountText = playCountText;
  }

  public abstract void setMode(@Nullable ArticleInfo mode);

  @Nullable
  public ArticleInfo getMode() {
    return mode;
  }

  public abstract void setIsVisible(boolean isVisible);

  /**
   * Returns the stored value only, which a pending bind may not yet have applied to the views.
   */
  public boolean getIsVisible() {
    return mIsVisible;
  }

  public abstract void setIsFirst(boolean isFirst);

  public boolean getIsFirst() {
    return isFirst;
  }

  public abstract void setIsLast(boolean isLast);

  public boolean getIsLast() {
    return isLast;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static SearchVideoItemHotspotVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchVideoItemHotspotVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SearchVideoItemHotspotVideoInfoBinding) ViewDataBinding.<SearchVideoItemHotspotVideoInfoBinding>inflateInternal(inflater, R.layout.search_video_item_hotspot_video_info, root, attachToRoot, component);
  }

  @NonNull
  public static SearchVideoItemHotspotVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchVideoItemHotspotVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (SearchVideoItemHotspotVideoInfoBinding) ViewDataBinding.<SearchVideoItemHotspotVideoInfoBinding>inflateInternal(inflater, R.layout.search_video_item_hotspot_video_info, null, false, component);
  }

  public static SearchVideoItemHotspotVideoInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchVideoItemHotspotVideoInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from search_video_item_hotspot_video_info, since the result is cast to
    // this type.
    return (SearchVideoItemHotspotVideoInfoBinding)bind(component, view, R.layout.search_video_item_hotspot_video_info);
  }
}
