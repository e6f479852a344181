/*
 * Declares the binding for the video channel page layout. It holds five views as final fields
 * (root LinearLayout, SmartRefreshLayout, FrameLayout container, title TextView, RecyclerView) and
 * three variables: a ChannelRecyclerViewAdapter, a GridLayoutManager.SpanSizeLookup and a
 * VideoChannelPageViewModel. Each variable has a getter here and an abstract setter that the
 * concrete binding implements, so that class decides what a new value triggers. The static inflate
 * and bind methods all target R.layout.aar_layout_video_channel, using DataBindingUtil's default
 * component when none is given.
 */
package com.heytap.longvideo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.ui.home.adapter.ChannelRecyclerViewAdapter;
import com.heytap.longvideo.core.ui.home.vm.VideoChannelPageViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AarLayoutVideoChannelBinding extends ViewDataBinding {
  @Bindable
  protected ChannelRecyclerViewAdapter adapter;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * A SpanSizeLookup tells a GridLayoutManager how many spans the item at each position occupies.
   */
  @Bindable
  protected GridLayoutManager.SpanSizeLookup spanSizeLookup;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected VideoChannelPageViewModel viewModel;

  /**
   * _localFieldCount sizes the table of observable fields the concrete binding may register. The
   * views are handed in already found in the inflated layout.
   */
  protected AarLayoutVideoChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, SmartRefreshLayout refreshLayout, FrameLayout container,
      TextView titleText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.refreshLayout = refreshLayout;
    this.container = container;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  public abstract void setAdapter(@Nullable ChannelRecyclerViewAdapter adapter);

  @Nullable
  public ChannelRecyclerViewAdapter getAdapter() {
    return adapter;
  }

  /**
   * All three setters accept null, and the matching getter then returns null.
   */
  public abstract void setSpanSizeLookup(@Nullable GridLayoutManager.SpanSizeLookup spanSizeLookup);

  @Nullable
  public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
    return spanSizeLookup;
  }

  public abstract void setViewModel(@Nullable VideoChannelPageViewModel viewModel);

  @Nullable
  public VideoChannelPageViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AarLayoutVideoChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AarLayoutVideoChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the page is not added to
    // it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.aar_layout_video_channel, root, attachToRoot, component);
  }

  @NonNull
  public static AarLayoutVideoChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AarLayoutVideoChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller must add the returned root to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.aar_layout_video_channel, null, false, component);
  }

  public static AarLayoutVideoChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AarLayoutVideoChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the cast holds because the
    // layout id selects this binding type.
    return (AarLayoutVideoChannelBinding)bind(component, view, R.layout.aar_layout_video_channel);
  }
}
