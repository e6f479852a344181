/*
 * Holds the single avatar ImageView of the live_room_top_header_list_item_layout layout and offers
 * static ways to inflate that layout or bind a view already inflated from it. The overloads
 * without a component pass DataBindingUtil's default component to deprecated variants, which call
 * ViewDataBinding.inflateInternal or bind with this layout id. The concrete subclass does the view
 * lookup.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;

public abstract class LiveRoomTopHeaderListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  protected LiveRoomTopHeaderListItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored once; the subclass passes slot 1 of its mapped views, found by the anchorAvatar id.
    this.avatar = avatar;
  }

  @NonNull
  public static LiveRoomTopHeaderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveRoomTopHeaderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root given, the parent supplies layout params; attachToRoot decides whether the view is
    // also added to it.
    return ViewDataBinding.<LiveRoomTopHeaderListItemLayoutBinding>inflateInternal(inflater, R.layout.live_room_top_header_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LiveRoomTopHeaderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveRoomTopHeaderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the view is returned detached and its root layout_ attributes are not
    // applied.
    return ViewDataBinding.<LiveRoomTopHeaderListItemLayoutBinding>inflateInternal(inflater, R.layout.live_room_top_header_list_item_layout, null, false, component);
  }

  public static LiveRoomTopHeaderListItemLayoutBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveRoomTopHeaderListItemLayoutBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (LiveRoomTopHeaderListItemLayoutBinding)bind(component, view, R.layout.live_room_top_header_list_item_layout);
  }

}
