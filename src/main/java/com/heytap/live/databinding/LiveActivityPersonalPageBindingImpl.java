/*
 * Binds the personal-page layout: a FrameLayout root with one live_page_state include and eight
 * views with ids, plus one LoadingState variable that is passed down to that include. The
 * constructor maps the view tree once into a ten-slot array, hands the slots to the base class and
 * marks everything dirty. Setters and field changes OR bits into mDirtyFlags under this object's
 * lock. executeBindings takes and clears those bits, forwards the state to pageState when 0x2 or
 * 0x4 is set, then runs the include's own bindings.
 */
package com.heytap.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.live.LiveKeyValues;
import com.heytap.live.R;
import com.heytap.live.view.LoadingState;

public class LiveActivityPersonalPageBindingImpl extends LiveActivityPersonalPageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, 1 the page-state include, 2 to 9 the views with ids below.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // Declares the include inside the root view (slot 0): its binding lands in slot 1 and comes
    // from live_page_state.
    sIncludes.setIncludes(0,
        new String[] {"live_page_state"},
        new int[] {1},
        new int[] {R.layout.live_page_state});
    // Each id here is mapped to its slot in the bindings array; a view without an entry gets no
    // field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_layout, 2);
    sViewsWithIds.put(R.id.action_button, 3);
    sViewsWithIds.put(R.id.title_text, 4);
    sViewsWithIds.put(R.id.anchor_name, 5);
    sViewsWithIds.put(R.id.anchor_follow, 6);
    sViewsWithIds.put(R.id.divider_line, 7);
    sViewsWithIds.put(R.id.refresh_layout, 8);
    sViewsWithIds.put(R.id.list, 9);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public LiveActivityPersonalPageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root once and fills 10 slots; this count must match the 10 given to
    // sIncludes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private LiveActivityPersonalPageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, the pageState include at id 0, which onFieldChange checks. The casts follow
    // the base constructor's parameter order, not slot order.
    super(bindingComponent, root, 1
        , (com.heytap.nearx.uikit.widget.NearButton) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8]
        , (com.heytap.live.databinding.LivePageStateBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (com.heytap.nearx.uikit.widget.NearButton) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Forces a first full pass, so the include gets the state even if setViewModel is never called
    // (it then receives null).
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the full-rebind bit is set; it lies inside the 0x6 mask, so the next pass forwards
        // the state.
        mDirtyFlags = 0x4L;
    }
    // The include keeps its own dirty flags and must be invalidated separately.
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
    // Pending while this binding's flags are set or while the include still has work.
    return pageState.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the state id is handled; any other id returns false so the caller knows it was not
    // taken.
    if (LiveKeyValues.state == variableId) {
      setViewModel((LoadingState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LoadingState ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 makes the next executeBindings forward the new state; several sets before a pass
      // end in a single rebind.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(LiveKeyValues.state);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The include gets the same owner, so its own lifecycle-aware bindings follow this screen.
    pageState.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a whole-object change of the include sets 0x1. That bit is outside the 0x6 mask, so
    // nothing is forwarded, but hasPendingBindings stays true until the next pass.
    if (localFieldId == 0 && fieldId == LiveKeyValues._all) {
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
      // Copying and clearing under the lock keeps any bit set during the pass for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LoadingState state = viewModel;
    // 0x6 is viewModel (0x2) plus full rebind (0x4); the page state shows it.
    if ((dirtyFlags & 0x6L) != 0) {
      this.pageState.setViewModel(state);
    }
    // The include's bindings run on every pass, even when no bit of this binding asked for it.
    executeBindingsOn(pageState);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): pageState
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
