/*
 * Declares the bound variables of a hot-word row, which are the word, a click listener and the row
 * position, together with its index and word text views. The static inflate and bind overloads
 * resolve to the library's inflate or bind calls for the search_video_search_hot_world_item
 * layout, using the default component when none is passed. Subclasses supply the setters and the
 * binding logic.
 */
package com.heytap.yoli.plugin.searchvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.adapter.StringItemClickListener;
import com.heytap.yoli.plugin.searchvideo.R;

public abstract class SearchVideoSearchHotWorldItemBinding extends ViewDataBinding {
  /**
   * Shows the row's position as text once the subclass binds it.
   */
  @NonNull
  public final TextView indexText;

  @NonNull
  public final TextView infoText;

  @Bindable
  protected String info;

  @Bindable
  protected StringItemClickListener callback;

  /**
   * Boxed, so null is possible. How null is displayed is decided by the binding implementation.
   */
  @Bindable
  protected Integer position;

  /**
   * Both text views are located by the caller and kept final.
   */
  protected SearchVideoSearchHotWorldItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView indexText, TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexText = indexText;
    this.infoText = infoText;
  }

  @Nullable
  public String getInfo() {
    return this.info;
  }

  @Nullable
  public StringItemClickListener getCallback() {
    return this.callback;
  }

  @Nullable
  public Integer getPosition() {
    return this.position;
  }

  /**
   * Implementations must store the value and schedule a rebind. Null is accepted.
   */
  public abstract void setInfo(@Nullable String info);

  public abstract void setCallback(@Nullable StringItemClickListener callback);

  public abstract void setPosition(@Nullable Integer position);

  @NonNull
  public static SearchVideoSearchHotWorldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, and attaches to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchVideoSearchHotWorldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchVideoSearchHotWorldItemBinding>inflateInternal(inflater, R.layout.search_video_search_hot_world_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchVideoSearchHotWorldItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the row is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchVideoSearchHotWorldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchVideoSearchHotWorldItemBinding>inflateInternal(inflater, R.layout.search_video_search_hot_world_item, null, false, component);
  }

  public static SearchVideoSearchHotWorldItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchVideoSearchHotWorldItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from search_video_search_hot_world_item.
    return (SearchVideoSearchHotWorldItemBinding)bind(component, view, R.layout.search_video_search_hot_world_item);
  }
}
