package com.heytap.yoli.plugin.maintab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for main_tab_live_video_group_item: the grid of live video cells that
 * LiveVideoGroupViewItem fills and plays through.
 */
public abstract class MainTabLiveVideoGroupItemBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvVideoGroup;

  protected MainTabLiveVideoGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvVideoGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvVideoGroup = rvVideoGroup;
  }
}
