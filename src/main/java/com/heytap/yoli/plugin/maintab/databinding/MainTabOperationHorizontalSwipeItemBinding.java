/*
 * Holds typed references to one item of the horizontal swipe list: the item layout, the icon, the
 * title and the subtitle views. It also holds two bindable values, the SlideTopicItem to show and
 * a text color. The getters read the protected fields, and the setters are abstract, so the
 * concrete binding decides how each change is applied. The inflate overloads create
 * main_tab_operation_horizontal_swipe_item and the bind overloads wrap an existing item view, both
 * through ViewDataBinding.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SlideTopicStyle;

public abstract class MainTabOperationHorizontalSwipeItemBinding extends ViewDataBinding {
  /**
   * The item shown by this view. It is null until setSlideTopicItem is called.
   */
  @Bindable
  protected SlideTopicStyle.SlideTopicItem mSlideTopicItem;

  /**
   * A packed color int. It is 0 until setTextColor is called.
   */
  @Bindable
  protected int mTextColor;


  /**
   * Subclasses pass the views in this order: layout, icon, title, subtitle. Each view is stored
   * unchanged in its final field.
   */
  protected MainTabOperationHorizontalSwipeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout itemLayout, SimpleDraweeView iconView,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * A Fresco drawee view, so its image loads through Fresco's pipeline.
   */
  @NonNull
  public final SimpleDraweeView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Nullable
  public SlideTopicStyle.SlideTopicItem getSlideTopicItem() {
    return mSlideTopicItem;
  }

  /**
   * Abstract, so the concrete binding stores the item and decides when the views are refreshed.
   */
  public abstract void setSlideTopicItem(@Nullable SlideTopicStyle.SlideTopicItem slideTopicItem);

  public abstract void setTextColor(int textColor);

  public int getTextColor() {
    return mTextColor;
  }

  @NonNull
  public static MainTabOperationHorizontalSwipeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. A true attachToRoot adds the item tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabOperationHorizontalSwipeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the fixed item layout id and returns the binding created for it.
    return ViewDataBinding.<MainTabOperationHorizontalSwipeItemBinding>inflateInternal(inflater, R.layout.main_tab_operation_horizontal_swipe_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainTabOperationHorizontalSwipeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabOperationHorizontalSwipeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the item's layout params are not resolved against the list.
    return ViewDataBinding.<MainTabOperationHorizontalSwipeItemBinding>inflateInternal(inflater, R.layout.main_tab_operation_horizontal_swipe_item, null, false, component);
  }

  /**
   * Wraps an item view that was already inflated from this layout, and casts the library's result
   * to this type.
   */
  public static MainTabOperationHorizontalSwipeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTabOperationHorizontalSwipeItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainTabOperationHorizontalSwipeItemBinding)bind(component, view, R.layout.main_tab_operation_horizontal_swipe_item);
  }
}
