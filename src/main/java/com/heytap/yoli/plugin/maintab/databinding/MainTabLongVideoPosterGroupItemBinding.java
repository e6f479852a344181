/*
 * Declares the binding for the long-video poster group row: three non-null views taken from the
 * layout and a bindable posterGroup whose setter a subclass supplies. Each inflate overload ends
 * in inflateInternal with the main_tab_long_video_poster_group_item layout. Each bind overload
 * ends in ViewDataBinding.bind with that same layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), so callers normally use the short forms.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LongVideoPosterGroup;

/**
 * Holds the views of R.layout.main_tab_long_video_poster_group_item: the label header, the poster
 * list and the "more" text, and the bound posterGroup.
 */
public abstract class MainTabLongVideoPosterGroupItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout labelView;

  @NonNull
  public final RecyclerView posterRecyclerView;

  @NonNull
  public final TextView moreText;

  @Bindable
  protected LongVideoPosterGroup mPosterGroup;

  /**
   * _localFieldCount is how many observable fields the subclass tracks. The three views come from
   * the subclass's bindings array and are kept final for the binding's life.
   */
  protected MainTabLongVideoPosterGroupItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout labelView, RecyclerView posterRecyclerView,
      TextView moreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
    this.posterRecyclerView = posterRecyclerView;
    this.moreText = moreText;
  }

  /**
   * A subclass stores the value in mPosterGroup and schedules a rebind. getPosterGroup only
   * returns what was stored last, and returns null before any set.
   */
  public abstract void setPosterGroup(@Nullable LongVideoPosterGroup posterGroup);

  @Nullable
  public LongVideoPosterGroup getPosterGroup() {
    return mPosterGroup;
  }

  @NonNull
  public static MainTabLongVideoPosterGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout params, and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabLongVideoPosterGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainTabLongVideoPosterGroupItemBinding>inflateInternal(inflater, R.layout.main_tab_long_video_poster_group_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainTabLongVideoPosterGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no layout params from a container until it
    // is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabLongVideoPosterGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach are what separate this overload from the one that takes
    // root.
    return ViewDataBinding.<MainTabLongVideoPosterGroupItemBinding>inflateInternal(inflater, R.layout.main_tab_long_video_poster_group_item, null, false, component);
  }

  public static MainTabLongVideoPosterGroupItemBinding bind(@NonNull View view) {
    // The view has to be the root of a view inflated from main_tab_long_video_poster_group_item,
    // since the bind is keyed to that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTabLongVideoPosterGroupItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id picking this binding class.
    return (MainTabLongVideoPosterGroupItemBinding)bind(component, view, R.layout.main_tab_long_video_poster_group_item);
  }
}
