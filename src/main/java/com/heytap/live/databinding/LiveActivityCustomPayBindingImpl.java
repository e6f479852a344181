/*
 * Maps the eighteen slots of the custom-pay layout onto the base fields and keeps a three-bit
 * dirty mask: 0x1 for page-state changes, 0x2 for state and 0x4 for a full refresh. setState and
 * onChangePageState set bits under the instance lock and ask for a rebind. executeBindings
 * snapshots and clears the mask and passes mState to pageState.setViewModel when 0x2 or 0x4 is
 * set. It then runs the page-state binding's own pending work. invalidateAll, hasPendingBindings
 * and setLifecycleOwner all extend to that included binding.
 */
package com.heytap.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.live.R;
import com.heytap.live.LiveKeyValues;
import com.heytap.live.view.LoadingState;

public class LiveActivityCustomPayBindingImpl extends LiveActivityCustomPayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root FrameLayout, slot 1 a LinearLayout, slot 2 the included page state, and
    // slots 3 to 17 are the fifteen views listed below by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(0, 
        new String[] {"live_page_state"},
        new int[] {2},
        new int[] {R.layout.live_page_state});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pay_amount_tip, 3);
    sViewsWithIds.put(R.id.btn_one_pay_amount, 4);
    sViewsWithIds.put(R.id.btn_two_pay_amount, 5);
    sViewsWithIds.put(R.id.btn_three_pay_amount, 6);
    sViewsWithIds.put(R.id.btn_four_pay_amount, 7);
    sViewsWithIds.put(R.id.btn_five_pay_amount, 8);
    sViewsWithIds.put(R.id.ed_custom_amount, 9);
    sViewsWithIds.put(R.id.ll_pay_way, 10);
    sViewsWithIds.put(R.id.chtv_weixin, 11);
    sViewsWithIds.put(R.id.chtv_ali, 12);
    sViewsWithIds.put(R.id.ll_charge_protocol, 13);
    sViewsWithIds.put(R.id.cb_agree_charge, 14);
    sViewsWithIds.put(R.id.tv_protocol_tips, 15);
    sViewsWithIds.put(R.id.tv_charge_protocol, 16);
    sViewsWithIds.put(R.id.btn_pay, 17);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;
  /**
   * The root and the LinearLayout are held privately because they have no id and no public field
   * in the base class.
   */
  @NonNull
  private final LinearLayout mboundView1;

  public LiveActivityCustomPayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private LiveActivityCustomPayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the single observed local field, case 0 in onFieldChange. The page-state binding
    // comes from slot 2 and the amount tip from slot 3.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[17]
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[5]
        , (android.widget.CheckBox) bindings[14]
        , (android.widget.CheckedTextView) bindings[12]
        , (android.widget.CheckedTextView) bindings[11]
        , (android.widget.EditText) bindings[9]
        , (com.heytap.live.databinding.LivePageStateBinding) bindings[2]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[15]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the marker tags that mapBindings used to find these two views.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Called last, after every field is set, so the first pass sees all views and the included
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the mask instead of ORing into it. Since 0x4 & 0x6 is nonzero, the next pass
        // pushes state even if it never changed.
        mDirtyFlags = 0x4L;
    }
    pageState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included page-state binding counts as pending here too.
    if (pageState.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false. A non-null value of another type fails the cast.
    if (LiveKeyValues.state == variableId) {
      setState((LoadingState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setState(@Nullable LoadingState State) {
    this.mState = State;
    synchronized(this) {
      // For example, an empty mask becomes 0x2, and 0x2 & 0x6 = 0x2, so the next pass calls
      // setViewModel.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(LiveKeyValues.state);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding observes with the same owner as this one.
    pageState.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePageState((com.heytap.live.databinding.LivePageStateBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePageState(LivePageStateBinding PageState, int fieldId) {
    // Only a whole-binding change marks bit 0x1 and returns true; other field ids return false.
    if (fieldId == LiveKeyValues._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under one lock means a bit set meanwhile is either in this snapshot
      // or kept for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LoadingState state = mState;

    // A page-state-only change, mask 0x1, gives 0x1 & 0x6 = 0 and skips setViewModel, leaving only
    // the call below.
    if ((dirtyFlags & 0x6L) != 0) {
      this.pageState.setViewModel(state);
    }
    executeBindingsOn(pageState);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): pageState
      flag 1 (0x2L): state
      flag 2 (0x4L): null
    flag mapping end*/
}
