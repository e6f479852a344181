/*
 * Builds the concrete binding for live_activity_forget_pwd. The static tables say where each view
 * lands in a ten-slot array, and the constructor reads that array once into the parent's fields.
 * The layout has no variables of its own, so invalidation, pending checks, the lifecycle owner and
 * rebinding all come down to forwarding to the header binding. dirtyFlags is read and written only
 * inside synchronized(this).
 */
package com.heytap.live.plugin.youthmode;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.live.plugin.youthmode.databinding.LiveMineHeaderBinding;

public class LiveActivityForgetPwdBindingImpl extends LiveActivityForgetPwdBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root and slot 1 receives the included live_mine_header binding; the 10 must
    // equal the count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, 
        new String[] {"live_mine_header"},
        new int[] {1},
        new int[] {R.layout.live_mine_header});
    // Views found by these ids anywhere in the layout are placed in slots 2 to 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_explain, 2);
    sViewsWithIds.put(R.id.tv_phone_name, 3);
    sViewsWithIds.put(R.id.tv_phone_num, 4);
    sViewsWithIds.put(R.id.tv_v_c, 5);
    sViewsWithIds.put(R.id.ed_variety_code_num, 6);
    sViewsWithIds.put(R.id.iv_clear_ed, 7);
    sViewsWithIds.put(R.id.tv_get_variety_code_btn, 8);
    sViewsWithIds.put(R.id.btn_enter, 9);
  }
  @NonNull
  private final LinearLayout rootLayout;

  public LiveActivityForgetPwdBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private LiveActivityForgetPwdBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 declares a single observed local field, the header, which onFieldChange receives as
    // field 0.
    super(bindingComponent, root, 1
        , (Button) bindings[9]
        , (EditText) bindings[6]
        , (LiveMineHeaderBinding) bindings[1]
        , (ImageView) bindings[7]
        , (TextView) bindings[2]
        , (TextView) bindings[8]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // The mapping tag has done its job, so it is cleared and setRootTag attaches this binding to
    // the root view instead.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is flag 1; the header's flag 0x1 stays unset because the header is invalidated
        // directly below.
        dirtyFlags = 0x2L;
    }
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (header.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    header.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeHeader((LiveMineHeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeader(LiveMineHeaderBinding Header, int fieldId) {
    // Only _all marks the header dirty and returns true; any other field id is ignored and reports
    // no change.
    if (fieldId == BrIds._all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // This layout has no expressions, so the only rebinding work is the header's, after the flags
    // are taken and reset under the lock.
    executeBindingsOn(header);
  }
  /**
   * Accepts every id, stores nothing and returns true.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables.
    return true;
  }

  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): header
      flag 1 (0x2L): null
    flag mapping end*/
}
