/*
 * Declares the binding for the hotspot picture item layout, with one bindable string, hotSpotPic,
 * a getter, and an abstract setter left to a subclass. Every static inflate and bind method ends
 * in ViewDataBinding.inflateInternal or bind with layout search_video_item_hotspot_pic. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.heytap.yoli.plugin.searchvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.searchvideo.R;

public abstract class SearchVideoItemHotspotPicBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected String hotSpotPic;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields a
   * subclass may track.
   */
  protected SearchVideoItemHotspotPicBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHotSpotPic(@Nullable String hotSpotPic);

  /**
   * Returns the stored string, which a pending bind may not have applied to the view yet.
   */
  @Nullable
  public String getHotSpotPic() {
    return hotSpotPic;
  }

  @NonNull
  public static SearchVideoItemHotspotPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchVideoItemHotspotPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SearchVideoItemHotspotPicBinding) ViewDataBinding.<SearchVideoItemHotspotPicBinding>inflateInternal(inflater, R.layout.search_video_item_hotspot_pic, root, attachToRoot, component);
  }

  @NonNull
  public static SearchVideoItemHotspotPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchVideoItemHotspotPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (SearchVideoItemHotspotPicBinding) ViewDataBinding.<SearchVideoItemHotspotPicBinding>inflateInternal(inflater, R.layout.search_video_item_hotspot_pic, null, false, component);
  }

  public static SearchVideoItemHotspotPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchVideoItemHotspotPicBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from search_video_item_hotspot_pic, since the result is cast to this
    // type.
    return (SearchVideoItemHotspotPicBinding)bind(component, view, R.layout.search_video_item_hotspot_pic);
  }
}
