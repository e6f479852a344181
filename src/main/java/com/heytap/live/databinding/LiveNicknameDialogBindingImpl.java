/*
 * Fills in the nickname dialog binding by locating its views. sViewsWithIds assigns each view id a
 * slot, mapBindings walks the root into a ten-slot array whose slot 0 is the root
 * ConstraintLayout, and the private constructor hands slots 1 to 9 to the superclass in parameter
 * order. The layout has no variables or observed fields, so the dirty flags only mark that a full
 * rebind is pending, and executeBindings just clears them.
 */
package com.heytap.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;

public class LiveNicknameDialogBindingImpl extends LiveNicknameDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers index the bindings array. Changing one means changing the matching cast in the
    // private constructor.
    sViewsWithIds.put(R.id.nickname_title, 1);
    sViewsWithIds.put(R.id.nickname_input, 2);
    sViewsWithIds.put(R.id.et_bottomline, 3);
    sViewsWithIds.put(R.id.nickname_tip, 4);
    sViewsWithIds.put(R.id.nickname_clear, 5);
    sViewsWithIds.put(R.id.nickname_dice, 6);
    sViewsWithIds.put(R.id.nickname_neg, 7);
    sViewsWithIds.put(R.id.nickname_pos, 8);
    sViewsWithIds.put(R.id.vertical_line, 9);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LiveNicknameDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the array size: the root at slot 0 plus the nine mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private LiveNicknameDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[9]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones initial value with the single bit 0x1, so hasPendingBindings
        // reports true until executeBindings runs.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // This layout declares no variables; every id is reported as set.
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected void executeBindings() {
    // The flags are read and reset under the lock so hasPendingBindings turns false. No view is
    // updated because the layout binds no expressions.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
