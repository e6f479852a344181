/*
 * Declares the bound variables of the search-history row, which are the history text, a click
 * listener and the row position, together with its single button. The static inflate and bind
 * overloads all end in the library's inflate or bind calls for the
 * search_video_search_history_item layout, and they pass the default binding component when none
 * is given. Subclasses supply the setters that store values and schedule rebinds.
 */
package com.heytap.yoli.plugin.searchvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.adapter.StringItemClickListener;
import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.yoli.plugin.searchvideo.R;

public abstract class SearchVideoSearchHistoryItemBinding extends ViewDataBinding {
  @Bindable
  protected String info;

  @Bindable
  protected StringItemClickListener callback;

  @Bindable
  protected Integer position;

  @NonNull
  public final NearButton historyButton;

  /**
   * The caller passes the button it has already located, and it is kept final, so the reference
   * never changes after construction.
   */
  protected SearchVideoSearchHistoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NearButton historyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyButton = historyButton;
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
   * Implementations must store the value and schedule a rebind. Null is allowed.
   */
  public abstract void setInfo(@Nullable String info);

  public abstract void setCallback(@Nullable StringItemClickListener callback);

  public abstract void setPosition(@Nullable Integer position);

  @NonNull
  public static SearchVideoSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, and the binding is attached to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchVideoSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchVideoSearchHistoryItemBinding>inflateInternal(inflater, R.layout.search_video_search_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchVideoSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the row comes back unattached and without
    // parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchVideoSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchVideoSearchHistoryItemBinding>inflateInternal(inflater, R.layout.search_video_search_history_item, null, false, component);
  }

  public static SearchVideoSearchHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchVideoSearchHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from search_video_search_history_item.
    return (SearchVideoSearchHistoryItemBinding)bind(component, view, R.layout.search_video_search_history_item);
  }
}
