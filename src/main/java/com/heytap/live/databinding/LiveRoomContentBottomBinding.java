/*
 * Declares the binding for the live_room_content_bottom layout. It holds final references to the
 * bottom and comment containers, the comment button, the SimpleMessageView list, an
 * EdgeTransparentView, a more button and a new-message hint, plus a bindable LoadingState view
 * model. The concrete subclass supplies the views through the protected constructor and implements
 * setViewModel, and getViewModel returns whatever it last stored. Every static factory reaches
 * ViewDataBinding.inflateInternal or bind with the layout id, and the variants without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;
import com.heytap.live.business_module.live_room.view.SimpleMessageView;
import com.heytap.live.view.EdgeTransparentView;
import com.heytap.live.view.LoadingState;

public abstract class LiveRoomContentBottomBinding extends ViewDataBinding {
  /**
   * In the concrete binding this is filled from slot 0, the root of the inflated layout.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView commentButton;

  @NonNull
  public final RelativeLayout commentLayout;

  @NonNull
  public final SimpleMessageView commentListView;

  @NonNull
  public final EdgeTransparentView edgeTransparentView;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final TextView newMessageHint;

  /**
   * Only the subclass writes this field. It is null until setViewModel stores a value.
   */
  @Bindable
  protected LoadingState mViewModel;

  protected LiveRoomContentBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomLayout, TextView commentButton, RelativeLayout commentLayout,
      SimpleMessageView commentListView, EdgeTransparentView edgeTransparentView,
      ImageView moreButton, TextView newMessageHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.commentButton = commentButton;
    this.commentLayout = commentLayout;
    this.commentListView = commentListView;
    this.edgeTransparentView = edgeTransparentView;
    this.moreButton = moreButton;
    this.newMessageHint = newMessageHint;
  }

  public abstract void setViewModel(@Nullable LoadingState viewModel);

  @Nullable
  public LoadingState getViewModel() {
    return mViewModel;
  }

  /**
   * root may be null. When attachToRoot is true, the inflated tree is added to root.
   */
  @NonNull
  public static LiveRoomContentBottomBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveRoomContentBottomBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LiveRoomContentBottomBinding>inflateInternal(inflater, R.layout.live_room_content_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static LiveRoomContentBottomBinding inflateDefault(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveRoomContentBottomBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the tree is returned detached.
    return ViewDataBinding.<LiveRoomContentBottomBinding>inflateInternal(inflater, R.layout.live_room_content_bottom, null, false, component);
  }

  public static LiveRoomContentBottomBinding bindDefault(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveRoomContentBottomBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // bind uses the layout id to pick the concrete binding class, so view must be a root inflated
    // from live_room_content_bottom.
    return (LiveRoomContentBottomBinding)bind(component, view, R.layout.live_room_content_bottom);
  }
}
