/*
 * Holds the refresh layout, recycler view and masking image of the push landing page layout as
 * final fields, set once when the binding is built.
 */
package com.heytap.yoli.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.fragment_push_landing_page: the video list of the push landing page under a masking image. */
public abstract class FragmentPushLandingPageBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView masking;

  /**
   * Argument order must match the casts in the generated subclass, which passes slots 1, 2 and 3
   * of the mapBindings result.
   */
  protected FragmentPushLandingPageBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, ImageView masking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.masking = masking;
  }
}
