/*
 * Fills in the center content binding, which contains an included layout. sIncludes places the
 * live_room_item_un_start_and_end include under the root in slot 1, sViewsWithIds puts four view
 * ids in slots 2 to 5, and mapBindings fills a six-slot array with the root in slot 0. The
 * included binding is local field 0. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all pass through to it, and its whole-object changes set bit 0x1 here.
 * setViewModel only stores the model.
 */
package com.heytap.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;

public class LiveRoomContentCenterBindingImpl extends LiveRoomContentCenterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 6 is the slot count, matching the mapBindings size below.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // Index 0 means the include sits inside the root. The arrays pair the include's layout name,
    // its slot 1 and its layout resource.
    sIncludes.setIncludes(0, 
            new String[] {"live_room_item_un_start_and_end"},
            new int[] {1},
            new int[] {com.heytap.live.R.layout.live_room_item_un_start_and_end});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_live_view, 2);
    sViewsWithIds.put(R.id.textureView, 3);
    sViewsWithIds.put(R.id.scale_btn, 4);
    sViewsWithIds.put(R.id.iv_loading_header, 5);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public LiveRoomContentCenterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LiveRoomContentCenterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // localFieldCount is 1 because the included binding is tracked as local field 0, which
    // onFieldChange switches on.
    super(bindingComponent, root, 1
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (com.heytap.live.databinding.LiveRoomItemUnStartAndEndBinding) bindings[1]
        , (com.heytap.liveplayer.widget.LiveRoomPlayerView) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets 0x4 and then invalidates the included binding too, so both report pending work
        // until the next executeBindings.
        mDirtyFlags = 0x4L;
    }
    startEndView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // This binding's own flags are checked first. If they are clear, pending work in the included
    // binding still counts.
    if (startEndView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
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
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    startEndView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeUnStartAndEnd((com.heytap.live.databinding.LiveRoomItemUnStartAndEndBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeUnStartAndEnd(com.heytap.live.databinding.LiveRoomItemUnStartAndEndBinding UnStartAndEnd, int fieldId) {
    // Only a change reported as LiveKeyValues._all marks this binding dirty. Other field ids
    // return false.
    if (fieldId == com.heytap.live.LiveKeyValues._all) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs the included binding's pending bindings as part of this pass, after this binding's
    // flags are cleared.
    executeBindingsOn(startEndView);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
