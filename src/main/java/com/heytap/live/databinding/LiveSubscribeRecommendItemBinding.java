/*
 * Exposes the RecyclerView that makes up the live_subscribe_recommend_item layout, together with a
 * bindable LiveItemListener, and provides static inflate and bindView entry points. Overloads
 * without a component argument forward DataBindingUtil's default component to deprecated variants
 * that inflate or bind through ViewDataBinding with this layout id. The subclass implements
 * setItem.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.live.R;
import com.heytap.live.business_module.home_list.adapter.item.LiveItemListener;

public abstract class LiveSubscribeRecommendItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Read through getItem; the subclass's setItem writes it, and its setVariable routes the
   * LiveKeyValues.callback id there.
   */
  @Bindable
  protected LiveItemListener item;

  protected LiveSubscribeRecommendItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass passes bindings[0], so this view is also the binding's root.
    this.recyclerView = recyclerView;
  }

  public abstract void setItem(@Nullable LiveItemListener item);

  @Nullable
  public LiveItemListener getItem() {
    return item;
  }

  @NonNull
  public static LiveSubscribeRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveSubscribeRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, which supplies layout params, and adds the view there only when
    // attachToRoot is true.
    return ViewDataBinding.<LiveSubscribeRecommendItemBinding>inflateInternal(inflater, R.layout.live_subscribe_recommend_item, root, attachToRoot, component);
  }

  @NonNull
  public static LiveSubscribeRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveSubscribeRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout_ attributes on the root view are not turned into layout params.
    return ViewDataBinding.<LiveSubscribeRecommendItemBinding>inflateInternal(inflater, R.layout.live_subscribe_recommend_item, null, false, component);
  }

  public static LiveSubscribeRecommendItemBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveSubscribeRecommendItemBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from live_subscribe_recommend_item, so bind returns
    // the binding for that layout.
    return (LiveSubscribeRecommendItemBinding)bind(component, view, R.layout.live_subscribe_recommend_item);
  }

}
