/*
 * Holds typed references to the two views of the follow-recommend list item layout and offers
 * static factories that either inflate that layout or attach to an already inflated root. Every
 * inflate and bind overload without a component argument reads DataBindingUtil's default component
 * and forwards to its deprecated twin. That twin passes the layout resource to the data binding
 * library, which builds the concrete subclass and fills the final view fields through the
 * protected constructor.
 */
package com.heytap.yolilivetab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yolilivetab.R;

public abstract class LivetabItemFollowRecommendBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRecContent;

  @NonNull
  public final RecyclerView recomemdList;

  /**
   * Only subclasses call this; the view references are stored once and never change for the life
   * of the binding.
   */
  protected LivetabItemFollowRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRecContent, RecyclerView recomemdList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRecContent = llRecContent;
    this.recomemdList = recomemdList;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static LivetabItemFollowRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabItemFollowRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LivetabItemFollowRecommendBinding>inflateInternal(inflater, R.layout.livetab_item_follow_recommend, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is not attached and no parent layout parameters are
   * applied.
   */
  @NonNull
  public static LivetabItemFollowRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabItemFollowRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LivetabItemFollowRecommendBinding>inflateInternal(inflater, R.layout.livetab_item_follow_recommend, null, false, component);
  }

  public static LivetabItemFollowRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivetabItemFollowRecommendBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LivetabItemFollowRecommendBinding)bind(component, view, R.layout.livetab_item_follow_recommend);
  }
}
