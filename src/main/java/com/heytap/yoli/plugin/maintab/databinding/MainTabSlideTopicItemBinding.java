/*
 * Declares the binding for the slide topic item layout. It exposes the image, container and title
 * views as final fields. It also holds two bindable values, the topic item and a text colour,
 * which a concrete subclass turns into view updates. Callers get an instance through the static
 * inflate or bind factories, which all resolve to the main_tab_slide_topic_item layout. The
 * overloads without a component pass DataBindingUtil's default component.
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

public abstract class MainTabSlideTopicItemBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the last item given to setSlideTopicItem and may be null. With null, the subclass passes
   * a null image URL and a null title on to the views.
   */
  @Bindable
  protected SlideTopicStyle.SlideTopicItem mSlideTopicItem;

  /**
   * Packed colour int, which stays 0 until setTextColor runs.
   */
  @Bindable
  protected int mTextColor;

  protected MainTabSlideTopicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView image, LinearLayout container, TextView titleText) {
    // The view fields are assigned right after the super call, so they are set before any subclass
    // constructor starts binding data.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.titleText = titleText;
  }

  /**
   * The implementation stores the item, marks it dirty and requests a rebind. That refreshes both
   * the image and the title.
   */
  public abstract void setSlideTopicItem(@Nullable SlideTopicStyle.SlideTopicItem slideTopicItem);

  @Nullable
  public SlideTopicStyle.SlideTopicItem getSlideTopicItem() {
    return mSlideTopicItem;
  }

  public abstract void setTextColor(int textColor);

  public int getTextColor() {
    return mTextColor;
  }

  @NonNull
  public static MainTabSlideTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabSlideTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and attaches this binding to it. With attachToRoot
    // false, the parent is used only to build layout parameters.
    return ViewDataBinding.<MainTabSlideTopicItemBinding>inflateInternal(inflater, R.layout.main_tab_slide_topic_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainTabSlideTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabSlideTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is not attached and gets no layout parameters from
    // a container.
    return ViewDataBinding.<MainTabSlideTopicItemBinding>inflateInternal(inflater, R.layout.main_tab_slide_topic_item, null, false, component);
  }

  public static MainTabSlideTopicItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTabSlideTopicItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from this layout. The layout id selects this binding type,
    // which is what the cast relies on.
    return (MainTabSlideTopicItemBinding)bind(component, view, R.layout.main_tab_slide_topic_item);
  }
}
