package com.heytap.yoli.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_fragment_end: the end line of a video list, its text set by the adapter. */
public abstract class ItemFragmentEndBinding extends ViewDataBinding {
  @NonNull
  public final TextView endInfo;

  protected ItemFragmentEndBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView endInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endInfo = endInfo;
  }
}
