/*
 * Declares the typed view holder for the live_item_task_watching_live layout, exposing its
 * description TextView and RecyclerView as final fields set once by the protected constructor.
 * Each static factory resolves to ViewDataBinding.inflateInternal or bind with that layout id and
 * returns the generated subclass. The variants without a component argument substitute
 * DataBindingUtil.getDefaultComponent().
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.live.R;

public abstract class LiveItemTaskWatchingLiveBinding extends ViewDataBinding {
  @NonNull
  public final TextView boxDesc;

  @NonNull
  public final RecyclerView boxRv;

  /**
   * Invoked by the generated subclass with views already located in the inflated tree; the fields
   * hold those instances for the binding's lifetime.
   */
  protected LiveItemTaskWatchingLiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView boxDesc, RecyclerView boxRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boxDesc = boxDesc;
    this.boxRv = boxRv;
  }

  @NonNull
  public static LiveItemTaskWatchingLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot false, root only provides layout
    // params for the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveItemTaskWatchingLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveItemTaskWatchingLiveBinding>inflateInternal(inflater, R.layout.live_item_task_watching_live, root, attachToRoot, component);
  }

  @NonNull
  public static LiveItemTaskWatchingLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveItemTaskWatchingLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<LiveItemTaskWatchingLiveBinding>inflateInternal(inflater, R.layout.live_item_task_watching_live, null, false, component);
  }

  public static LiveItemTaskWatchingLiveBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveItemTaskWatchingLiveBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a live_item_task_watching_live layout, since bind resolves the
    // binding class from that layout id.
    return (LiveItemTaskWatchingLiveBinding)bind(component, view, R.layout.live_item_task_watching_live);
  }
}
