/*
 * Provides typed access to the pocket transmit dialog views: a share row, a user-operation row,
 * their icons, a divider and a cancel text. The inflate overloads inflate
 * R.layout.transmit_pocket_dialog_layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a tree that already exists. The concrete subclass finds the views and passes them
 * to the protected constructor. Overloads without a component argument delegate with
 * DataBindingUtil.getDefaultComponent().
 */
package com.heytap.yoli.maintab.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.view.ScaleSimpleDraweeView;
import com.heytap.yoli.maintab.ui.R;

public abstract class TransmitPocketDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ScaleSimpleDraweeView copyLink;

  @NonNull
  public final ScaleSimpleDraweeView more;

  /**
   * A HorizontalScrollView can hold only one direct child, so share icons are added to that child
   * and not to this view.
   */
  @NonNull
  public final HorizontalScrollView shareLayout;

  @NonNull
  public final ScaleSimpleDraweeView shareSina;

  /**
   * Same single-child rule as shareLayout, so icons belong in its child container.
   */
  @NonNull
  public final HorizontalScrollView userOpLayout;

  @NonNull
  public final ScaleSimpleDraweeView wechatFriend;

  @NonNull
  public final ScaleSimpleDraweeView wechatFriendCircle;

  /**
   * The nine view arguments are assigned in the order listed, and the subclass must supply its
   * array entries to match.
   */
  protected TransmitPocketDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomLine, TextView cancel, ScaleSimpleDraweeView copyLink,
      ScaleSimpleDraweeView more, HorizontalScrollView shareLayout,
      ScaleSimpleDraweeView shareSina, HorizontalScrollView userOpLayout,
      ScaleSimpleDraweeView wechatFriend, ScaleSimpleDraweeView wechatFriendCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.cancel = cancel;
    this.copyLink = copyLink;
    this.more = more;
    this.shareLayout = shareLayout;
    this.shareSina = shareSina;
    this.userOpLayout = userOpLayout;
    this.wechatFriend = wechatFriend;
    this.wechatFriendCircle = wechatFriendCircle;
  }

  @NonNull
  public static TransmitPocketDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater.inflate, and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransmitPocketDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransmitPocketDialogLayoutBinding>inflateInternal(inflater, R.layout.transmit_pocket_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TransmitPocketDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransmitPocketDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return a detached view with no parent layout parameters.
    return ViewDataBinding.<TransmitPocketDialogLayoutBinding>inflateInternal(inflater, R.layout.transmit_pocket_dialog_layout, null, false, component);
  }

  /**
   * Looks up views in an existing tree instead of inflating a new one.
   */
  public static TransmitPocketDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransmitPocketDialogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id chooses the binding class, and the cast narrows the returned type.
    return (TransmitPocketDialogLayoutBinding)bind(component, view, R.layout.transmit_pocket_dialog_layout);
  }
}
