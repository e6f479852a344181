/*
 * Concrete binding for the main fragment layout that only locates its views. sViewsWithIds tells
 * mapBindings which slot each id goes to, and the constructor hands those slots to the base class.
 * There are no variables and no observed fields. The dirty flag is set and cleared, but
 * executeBindings updates nothing.
 */
package com.heytap.yoli.plugin.varietyvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.varietyvideo.R;

public class VarietyVideoFragmentVarietyBindingImpl extends VarietyVideoFragmentVarietyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 7 hold the views found by id, and slot 0 is the root, which is why 8 is passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh_layout, 1);
    sViewsWithIds.put(R.id.main_list, 2);
    sViewsWithIds.put(R.id.variety_placeholder, 3);
    sViewsWithIds.put(R.id.retry_container, 4);
    sViewsWithIds.put(R.id.no_wifi, 5);
    sViewsWithIds.put(R.id.error_tips, 6);
    sViewsWithIds.put(R.id.no_network_retry, 7);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public VarietyVideoFragmentVarietyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private VarietyVideoFragmentVarietyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.heytap.nearx.uikit.widget.NearButton) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.ImageView) bindings[3]
        );
    // The LinearLayout root is kept privately and its tag cleared; setRootTag then marks the root
    // with this binding.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Reports true for every id without storing anything, because this class holds no variables.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the lock and nothing follows, so a rebind only resets
    // them to 0.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
