/*
 * Gives typed, non-null references to the views of the transmit dialog layout and the static entry
 * points that produce them. The inflate overloads pass R.layout.transmit_dialog_layout to
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view tree that already exists.
 * Either way, a concrete subclass looks up the views and hands them to the protected constructor,
 * which stores them in the public final fields. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take one.
 */
package com.heytap.yoli.maintab.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.view.ScaleSimpleDraweeView;
import com.heytap.yoli.maintab.ui.R;

/**
 * Every field is final and set once in the constructor, so a binding always refers to the views of
 * the one tree it was built from.
 */
public abstract class TransmitDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ScaleSimpleDraweeView collect;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final ScaleSimpleDraweeView copyLink;

  @NonNull
  public final LinearLayout layoutCollect;

  @NonNull
  public final LinearLayout layoutNoInterest;

  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final ScaleSimpleDraweeView more;

  @NonNull
  public final ScaleSimpleDraweeView noInterest;

  @NonNull
  public final ScaleSimpleDraweeView report;

  @NonNull
  public final View shareLayout;

  @NonNull
  public final ScaleSimpleDraweeView shareSina;

  @NonNull
  public final View userOpLayout;

  @NonNull
  public final ScaleSimpleDraweeView wechatFriend;

  @NonNull
  public final ScaleSimpleDraweeView wechatFriendCircle;

  /**
   * The subclasses pass their bindings array entries in exactly this order. Swapping two arguments
   * of the same type, such as two ScaleSimpleDraweeView views, would still compile but would point
   * the fields at the wrong views.
   */
  protected TransmitDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, TextView cancel, ScaleSimpleDraweeView collect, TextView collectText,
      ScaleSimpleDraweeView copyLink, LinearLayout layoutCollect, LinearLayout layoutNoInterest,
      LinearLayout layoutReport, ScaleSimpleDraweeView more, ScaleSimpleDraweeView noInterest,
      ScaleSimpleDraweeView report, View shareLayout, ScaleSimpleDraweeView shareSina,
      View userOpLayout, ScaleSimpleDraweeView wechatFriend,
      ScaleSimpleDraweeView wechatFriendCircle) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.cancel = cancel;
    this.collect = collect;
    this.collectText = collectText;
    this.copyLink = copyLink;
    this.layoutCollect = layoutCollect;
    this.layoutNoInterest = layoutNoInterest;
    this.layoutReport = layoutReport;
    this.more = more;
    this.noInterest = noInterest;
    this.report = report;
    this.shareLayout = shareLayout;
    this.shareSina = shareSina;
    this.userOpLayout = userOpLayout;
    this.wechatFriend = wechatFriend;
    this.wechatFriendCircle = wechatFriendCircle;
  }

  /**
   * root and attachToRoot behave as in LayoutInflater.inflate, and root may be null.
   */
  @NonNull
  public static TransmitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransmitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransmitDialogLayoutBinding>inflateInternal(inflater, R.layout.transmit_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TransmitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransmitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view that gets no layout parameters
    // from a parent, so the caller must add it to a container itself.
    return ViewDataBinding.<TransmitDialogLayoutBinding>inflateInternal(inflater, R.layout.transmit_dialog_layout, null, false, component);
  }

  /**
   * Finds the child views in a tree that is already inflated instead of creating new ones.
   */
  public static TransmitDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransmitDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected bind returns the general binding type, so the cast narrows it. The layout id
    // selects which binding class is built.
    return (TransmitDialogLayoutBinding)bind(component, view, R.layout.transmit_dialog_layout);
  }
}
