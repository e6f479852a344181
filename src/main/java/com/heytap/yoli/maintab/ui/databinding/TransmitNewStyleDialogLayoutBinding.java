/*
 * Exposes the views of the newer transmit dialog layout, a pull handle image, a ViewPager with a
 * LinearLayout indicator, a divider and a cancel text. The inflate overloads inflate
 * R.layout.transmit_new_style_dialog_layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap an existing tree. A subclass supplies the found views to the protected
 * constructor, and overloads without a component substitute DataBindingUtil.getDefaultComponent().
 */
package com.heytap.yoli.maintab.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.heytap.yoli.maintab.ui.R;

public abstract class TransmitNewStyleDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView ivTransmitPull;

  @NonNull
  public final LinearLayout transimitIndicator;

  @NonNull
  public final ViewPager transimitViewpager;

  /**
   * The five view arguments are stored in the same order they are listed, and the subclass must
   * pass its array entries in that order.
   */
  protected TransmitNewStyleDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomLine, TextView cancel, ImageView ivTransmitPull,
      LinearLayout transimitIndicator, ViewPager transimitViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.cancel = cancel;
    this.ivTransmitPull = ivTransmitPull;
    this.transimitIndicator = transimitIndicator;
    this.transimitViewpager = transimitViewpager;
  }

  @NonNull
  public static TransmitNewStyleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransmitNewStyleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransmitNewStyleDialogLayoutBinding>inflateInternal(inflater, R.layout.transmit_new_style_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TransmitNewStyleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransmitNewStyleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the view is left unattached and without parent-supplied layout parameters.
    return ViewDataBinding.<TransmitNewStyleDialogLayoutBinding>inflateInternal(inflater, R.layout.transmit_new_style_dialog_layout, null, false, component);
  }

  /**
   * Looks up the child views in an already inflated tree rather than creating one.
   */
  public static TransmitNewStyleDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransmitNewStyleDialogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding class, and the cast narrows the general result to this type.
    return (TransmitNewStyleDialogLayoutBinding)bind(component, view, R.layout.transmit_new_style_dialog_layout);
  }
}
