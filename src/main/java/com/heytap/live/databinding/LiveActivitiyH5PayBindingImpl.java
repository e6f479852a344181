/*
 * Connects the h5-pay layout's views to the base fields and keeps one 64-bit dirty mask that
 * decides what executeBindings refreshes. setState and the onChange handlers set bits under the
 * instance lock and schedule a rebind. executeBindings snapshots and clears the mask, pushes
 * mState into pageState.setViewModel when bit 0x4 or 0x8 is set, then runs both included bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner cascade to those included bindings so
 * they stay in step with this one.
 */
package com.heytap.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.live.R;
import com.heytap.live.LiveKeyValues;
import com.heytap.live.view.LoadingState;

public class LiveActivitiyH5PayBindingImpl extends LiveActivitiyH5PayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Five slots: 0 is the root, 1 and 2 are the included head and page-state layouts, and 3 and 4
    // are the views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"live_head_html_activitiy", "live_page_state"},
        new int[] {1, 2},
        new int[] {R.layout.live_head_html_activitiy,
        R.layout.live_page_state});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.web_detail, 3);
    sViewsWithIds.put(R.id.pre_view, 4);
  }

  public LiveActivitiyH5PayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LiveActivitiyH5PayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 is the number of observed local fields and matches the two cases in onFieldChange. The
    // WebView comes from slot 3 and preView from slot 4, so the argument order does not follow
    // slot order.
    super(bindingComponent, root, 2
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.heytap.live.databinding.LiveHeadHtmlActivitiyBinding) bindings[1]
        , (com.heytap.live.databinding.LivePageStateBinding) bindings[2]
        , (android.view.View) bindings[4]
        , (android.webkit.WebView) bindings[3]
        );
    // Clears the marker tag that mapBindings used to locate the root layout.
    this.layoutRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the mask instead of ORing into it. Since 0x8 & 0xc is nonzero, the next pass
        // pushes state even if it never changed.
        mDirtyFlags = 0x8L;
    }
    head.invalidateAll();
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
    // Pending work in either included binding counts as pending here.
    if (head.hasPendingBindings()) {
        return true;
    }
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
      // For example, an empty mask becomes 0x4, and at the next pass 0x4 & 0xc = 0x4, so pageState
      // receives the new value.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(LiveKeyValues.state);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    head.setLifecycleOwner(lifecycleOwner);
    pageState.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the page-state binding and field 1 is the header; any other id is reported as
    // unhandled.
    switch (localFieldId) {
      case 0 :
        return onChangePageState((com.heytap.live.databinding.LivePageStateBinding) object, fieldId);
      case 1 :
        return onChangeHead((com.heytap.live.databinding.LiveHeadHtmlActivitiyBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePageState(LivePageStateBinding PageState, int fieldId) {
    // Only a whole-binding change (_all) marks the field dirty and returns true; any other field
    // id returns false.
    if (fieldId == LiveKeyValues._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHead(LiveHeadHtmlActivitiyBinding Head, int fieldId) {
    if (fieldId == LiveKeyValues._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing in one locked block means a bit set concurrently either lands in this
      // snapshot or survives for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LoadingState state = mState;

    // Header-only or page-state-only changes skip this step: for example, 0x2 & 0xc = 0.
    if ((dirtyFlags & 0xcL) != 0) {
      this.pageState.setViewModel(state);
    }
    // Runs after setViewModel, so the page-state binding applies the new state in this same pass.
    executeBindingsOn(head);
    executeBindingsOn(pageState);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): pageState
      flag 1 (0x2L): head
      flag 2 (0x4L): state
      flag 3 (0x8L): null
    flag mapping end*/
}
