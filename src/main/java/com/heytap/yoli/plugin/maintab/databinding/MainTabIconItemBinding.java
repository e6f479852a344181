/*
 * Declares the typed handle for the icon item layout: three view references that a subclass
 * constructor fills, plus one bindable item whose setter the subclass implements. The static
 * inflate overloads all reach inflateInternal with main_tab_icon_item, while the bind overloads
 * wrap a view that is already inflated. Overloads without a component pass DataBindingUtil's
 * default one. Callers set the item afterwards, and the views change only on the rebind that
 * setting it requests.
 */
package com.heytap.yoli.plugin.maintab.databinding;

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
import com.heytap.yoli.pluginmanager.plugin_api.bean.IconGroup;

public abstract class MainTabIconItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView iconNameView;
  @NonNull
  public final SimpleDraweeView iconImage;
  @NonNull
  public final ConstraintLayout iconContainer;
  /**
   * The subclass setter writes this field and its executeBindings reads it; a null value leaves
   * both the name text and the image URL null.
   */
  @Bindable
  protected IconGroup.IconItem item;

  protected MainTabIconItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView iconNameView, SimpleDraweeView iconImage, ConstraintLayout iconContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconNameView = iconNameView;
    this.iconImage = iconImage;
    this.iconContainer = iconContainer;
  }

  /**
   * The implementation stores the value, ORs its dirty bit and requests a rebind, so the views
   * update on the next binding pass rather than at once.
   */
  public abstract void setItem(@Nullable IconGroup.IconItem item);

  @Nullable
  public IconGroup.IconItem getItem() {
    return item;
  }

  @NonNull
  public static MainTabIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the root only supplies layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.<MainTabIconItemBinding>inflateInternal(inflater, R.layout.main_tab_icon_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainTabIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is inflated detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<MainTabIconItemBinding>inflateInternal(inflater, R.layout.main_tab_icon_item, null, false, component);
  }

  public static MainTabIconItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTabIconItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from main_tab_icon_item; a view from another layout
    // yields a different binding type.
    return (MainTabIconItemBinding)bind(component, view, R.layout.main_tab_icon_item);
  }
}
