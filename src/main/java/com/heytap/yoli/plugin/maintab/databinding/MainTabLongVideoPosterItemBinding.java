/*
 * Declares the view fields and the two bindable variables for the main_tab_long_video_poster_item
 * layout, plus static entry points that inflate or bind that layout. A subclass receives the six
 * found views in its constructor and implements setPosterItem and setContext; these store into
 * mPosterItem and mContext and schedule a rebind. The getters just return what the setters stored.
 * The poster and context must be set on the returned binding before its views show data.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.content.Context;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LongVideoPosterGroup;

public abstract class MainTabLongVideoPosterItemBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the views the subclass found in the
   * inflated layout, and it never changes afterwards.
   */
  @NonNull
  public final SimpleDraweeView posterImage;

  @NonNull
  public final RelativeLayout posterContainer;

  @NonNull
  public final TextView viewCountText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView badgeText;

  /**
   * The poster last passed to setPosterItem, returned as-is by getPosterItem. It is null until a
   * poster is set.
   */
  @Bindable
  protected LongVideoPosterGroup.LongVideoPoster mPosterItem;

  /**
   * The Context last passed to setContext. It is kept apart from the root view's own context, and
   * the subclass uses it to format the view count.
   */
  @Bindable
  protected Context mContext;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will track.
   */
  protected MainTabLongVideoPosterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView posterImage, RelativeLayout posterContainer,
      TextView viewCountText, TextView titleText, TextView labelText, TextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.posterImage = posterImage;
    this.posterContainer = posterContainer;
    this.viewCountText = viewCountText;
    this.titleText = titleText;
    this.labelText = labelText;
    this.badgeText = badgeText;
  }

  /**
   * The subclass must store the value, mark the poster as changed and request a rebind; the views
   * update on the next binding pass, not inside this call.
   */
  public abstract void setPosterItem(
      @Nullable LongVideoPosterGroup.LongVideoPoster posterItem);

  @Nullable
  public LongVideoPosterGroup.LongVideoPoster getPosterItem() {
    return mPosterItem;
  }

  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  @NonNull
  public static MainTabLongVideoPosterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabLongVideoPosterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates main_tab_long_video_poster_item under root, attaching the result only when
    // attachToRoot is true, and returns the binding for its root view.
    return ViewDataBinding.<MainTabLongVideoPosterItemBinding>inflateInternal(inflater, R.layout.main_tab_long_video_poster_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainTabLongVideoPosterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTabLongVideoPosterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the inflated view is not attached and gets no layout params from a
    // parent.
    return ViewDataBinding.<MainTabLongVideoPosterItemBinding>inflateInternal(inflater, R.layout.main_tab_long_video_poster_item, null, false, component);
  }

  public static MainTabLongVideoPosterItemBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTabLongVideoPosterItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view; the cast fails if
    // the view came from another layout.
    return (MainTabLongVideoPosterItemBinding)bind(component, view, R.layout.main_tab_long_video_poster_item);
  }
}
