/*
 * Fills the develop binding from an eleven-slot array: slot 0 is the root LinearLayout, and slots
 * 1 to 10 are the radio groups and buttons found by id. With no variables and no observed fields,
 * the dirty mask only ever holds the full-refresh bit 0x1, and executeBindings just clears it.
 */
package com.heytap.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;

public class LiveActivityDevelopBindingImpl extends LiveActivityDevelopBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts, so mapBindings receives a null include table.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rg_request_env, 1);
    sViewsWithIds.put(R.id.rb_request_test, 2);
    sViewsWithIds.put(R.id.rb_request_dev, 3);
    sViewsWithIds.put(R.id.rb_request_online, 4);
    sViewsWithIds.put(R.id.rg_account_env, 5);
    sViewsWithIds.put(R.id.rb_account_test, 6);
    sViewsWithIds.put(R.id.rb_account_online, 7);
    // Field rgOurLiveRoom is filled from this id, and rbOurRoomNo and rbOurRoomYes from the two
    // below.
    sViewsWithIds.put(R.id.rg_our_live_room_env, 8);
    sViewsWithIds.put(R.id.rb_our_live_room_no, 9);
    sViewsWithIds.put(R.id.rb_our_live_room_yes, 10);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public LiveActivityDevelopBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private LiveActivityDevelopBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed local fields. The request RadioGroup comes from slot 1 and rbOurRoomYes from
    // slot 10.
    super(bindingComponent, root, 0
        , (android.widget.RadioButton) bindings[7]
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.RadioButton) bindings[9]
        , (android.widget.RadioButton) bindings[10]
        , (android.widget.RadioButton) bindings[3]
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.RadioButton) bindings[2]
        , (android.widget.RadioGroup) bindings[5]
        , (android.widget.RadioGroup) bindings[8]
        , (android.widget.RadioGroup) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the marker tag that mapBindings used to find the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones starting value, so one pass is still scheduled.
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
      // Stores nothing and reports every id as accepted.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so every change is reported as unhandled.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Only clears the mask; with no expressions to apply, hasPendingBindings turns false after
      // this.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): null
  flag mapping end*/
}
