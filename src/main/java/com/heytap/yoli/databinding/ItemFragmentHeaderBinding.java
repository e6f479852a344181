package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_fragment_header: the header row of the album list. */
public abstract class ItemFragmentHeaderBinding extends ViewDataBinding {
  protected ItemFragmentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
