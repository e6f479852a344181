/*
 * Binds one history list item: it exposes the thumbnail image view and the title text view of the
 * mine_tab_item_mine_history layout, and holds the HistoryMode record shown in them. Callers get
 * an instance either from inflate, which creates the layout's views, or from bind, which wraps
 * views that were already inflated. Every overload reaches inflateInternal or ViewDataBinding.bind
 * with that same layout id. setMode is left to the concrete subclass, which schedules the rebind;
 * getMode reads the stored record, which stays null until it is set.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.yoli.plugin.mine.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode;

public abstract class MineTabItemMineHistoryBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Written by the subclass setter and read back by getMode and by the subclass's rebind pass.
   */
  @Bindable
  protected HistoryMode mMode;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the subclass
   * passes zero. The views arrive already resolved from the inflated hierarchy.
   */
  protected MineTabItemMineHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView thumbnail, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.title = title;
  }

  public abstract void setMode(@Nullable HistoryMode mode);

  @Nullable
  public HistoryMode getMode() {
    return mMode;
  }

  @NonNull
  public static MineTabItemMineHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component means binding adapters come from whatever component
    // DataBindingUtil has registered globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineTabItemMineHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineTabItemMineHistoryBinding>inflateInternal(inflater, R.layout.mine_tab_item_mine_history, root, attachToRoot, component);
  }

  @NonNull
  public static MineTabItemMineHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout's root element are not applied to the
    // returned view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineTabItemMineHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineTabItemMineHistoryBinding>inflateInternal(inflater, R.layout.mine_tab_item_mine_history, null, false, component);
  }

  public static MineTabItemMineHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineTabItemMineHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a mine_tab_item_mine_history layout inflated with its binding
    // tags, because the layout id decides which binding wraps it.
    return (MineTabItemMineHistoryBinding)bind(component, view, R.layout.mine_tab_item_mine_history);
  }
}
