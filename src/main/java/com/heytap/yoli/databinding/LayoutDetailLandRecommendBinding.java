/*
 * Exposes the recommendation RecyclerView and the title LinearLayout of the
 * layout_detail_land_recommend layout, and has no bindable variables. Instances come from
 * inflating that layout through an inflate overload or from wrapping an already inflated view with
 * bind. The overloads without a component argument pass DataBindingUtil's default component along
 * to the ones that take it. Callers work with the two public fields directly.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yoli.R;

public abstract class LayoutDetailLandRecommendBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * The constructor parameter is named recyclerView but is stored as rvRecommend; both views come
   * already resolved, so the final fields are assigned once.
   */
  protected LayoutDetailLandRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, LinearLayout titleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecommend = recyclerView;
    this.titleContainer = titleContainer;
  }

  @NonNull
  public static LayoutDetailLandRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDetailLandRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; root may be null, and the
    // layout id chosen here fixes which XML is inflated.
    return ViewDataBinding.<LayoutDetailLandRecommendBinding>inflateInternal(inflater, R.layout.layout_detail_land_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDetailLandRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDetailLandRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDetailLandRecommendBinding>inflateInternal(inflater, R.layout.layout_detail_land_recommend, null, false, component);
  }

  public static LayoutDetailLandRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDetailLandRecommendBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutDetailLandRecommendBinding)bind(component, view, R.layout.layout_detail_land_recommend);
  }
}
