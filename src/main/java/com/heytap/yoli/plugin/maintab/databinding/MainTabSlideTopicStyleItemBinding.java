/*
 * Declares the binding for the slide topic style layout, which exposes only a root
 * ConstraintLayout and a RecyclerView and has no bindable variables. The static inflate and bind
 * factories all resolve to the main_tab_slide_topic_style_item layout. The overloads without a
 * component fall back to DataBindingUtil's default component. An instance therefore only hands out
 * these two view references.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yoli.plugin.maintab.R;

public abstract class MainTabSlideTopicStyleItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds the RecyclerView that the subclass places in slot 1 by its view id.
   */
  @NonNull
  public final RecyclerView publisherList;

  protected MainTabSlideTopicStyleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, RecyclerView publisherList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.publisherList = publisherList;
  }

  @NonNull
  public static MainTabSlideTopicStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabSlideTopicStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and attaches the binding. With attachToRoot false, the
    // parent only supplies layout parameters.
    return ViewDataBinding.<MainTabSlideTopicStyleItemBinding>inflateInternal(inflater, R.layout.main_tab_slide_topic_style_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainTabSlideTopicStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabSlideTopicStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned unattached and without container layout
    // parameters.
    return ViewDataBinding.<MainTabSlideTopicStyleItemBinding>inflateInternal(inflater, R.layout.main_tab_slide_topic_style_item, null, false, component);
  }

  public static MainTabSlideTopicStyleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTabSlideTopicStyleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view already inflated from this layout. The layout id selects this binding type,
    // which the cast relies on.
    return (MainTabSlideTopicStyleItemBinding)bind(component, view, R.layout.main_tab_slide_topic_style_item);
  }
}
