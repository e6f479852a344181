/*
 * Binds the poster-group item layout, whose only referenced view is a RecyclerView named
 * posterGroupList. The static factories either inflate
 * R.layout.main_tab_small_video_poster_group_item or wrap a view already inflated from it.
 * Overloads without a component use DataBindingUtil's default component and then call
 * ViewDataBinding.inflateInternal or bind. No bindable variables are declared, so callers use the
 * binding only to reach the list view.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yoli.plugin.maintab.R;

public abstract class MainTabSmallVideoPosterGroupItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView posterGroupList;

  /**
   * Keeps the RecyclerView located in the inflated layout. The shown subclass passes the root view
   * itself, so the list is the layout's top-level view.
   */
  protected MainTabSmallVideoPosterGroupItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView posterGroupList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.posterGroupList = posterGroupList;
  }

  /**
   * root supplies layout params, and the view is attached to it only when attachToRoot is true.
   */
  @NonNull
  public static MainTabSmallVideoPosterGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabSmallVideoPosterGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainTabSmallVideoPosterGroupItemBinding>inflateInternal(inflater, R.layout.main_tab_small_video_poster_group_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned RecyclerView is detached and has no parent layout
   * params.
   */
  @NonNull
  public static MainTabSmallVideoPosterGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabSmallVideoPosterGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainTabSmallVideoPosterGroupItemBinding>inflateInternal(inflater, R.layout.main_tab_small_video_poster_group_item, null, false, component);
  }

  /**
   * The view must come from this layout, because the layout id drives the lookup in the base bind.
   */
  public static MainTabSmallVideoPosterGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTabSmallVideoPosterGroupItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainTabSmallVideoPosterGroupItemBinding)bind(component, view, R.layout.main_tab_small_video_poster_group_item);
  }
}
