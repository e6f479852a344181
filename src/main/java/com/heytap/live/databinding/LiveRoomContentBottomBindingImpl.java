/*
 * Fills in the bottom content binding. sViewsWithIds assigns six view ids to slots 1 to 6,
 * mapBindings walks the root into a seven-slot array, and the private constructor passes slot 0,
 * the root, as bottomLayout and the other slots as the remaining views. One variable is accepted,
 * the LoadingState view model under LiveKeyValues.state, and setViewModel only stores it. The
 * dirty flags carry just the value set by invalidateAll until executeBindings clears them.
 */
package com.heytap.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;

public class LiveRoomContentBottomBindingImpl extends LiveRoomContentBottomBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.etv_comment_list, 1);
    sViewsWithIds.put(R.id.comment_list_view, 2);
    sViewsWithIds.put(R.id.comment_layout, 3);
    sViewsWithIds.put(R.id.comment_btn, 4);
    sViewsWithIds.put(R.id.more_btn, 5);
    sViewsWithIds.put(R.id.new_message_hint, 6);
  }

  public LiveRoomContentBottomBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 covers the root at slot 0 plus the six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LiveRoomContentBottomBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        , (com.heytap.live.business_module.live_room.view.SimpleMessageView) bindings[2]
        , (com.heytap.live.view.EdgeTransparentView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    // The root is also bottomLayout, so its tag is cleared through that field before setRootTag
    // stores this binding.
    this.bottomLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones initial value with 0x2. hasPendingBindings stays true until
        // executeBindings zeroes the flags.
        mDirtyFlags = 0x2L;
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
    // Any other id leaves the model untouched and returns false, which tells callers the variable
    // does not belong to this layout.
    if (com.heytap.live.LiveKeyValues.state == variableId) {
      setViewModel((com.heytap.live.view.LoadingState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.heytap.live.view.LoadingState ViewModel) {
    // Stores the reference only: no dirty bit is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
