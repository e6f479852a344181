/*
 * Concrete binding for livetab_banner_item. The constructor scans the inflated tree once for the
 * root and the two id-tagged views, then marks the binding dirty. Setters only store their value,
 * and executeBindings just clears the dirty flags under the instance lock.
 */
package com.heytap.yolilivetab.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.yolilivetab.BR;
import com.heytap.yolilivetab.R;

public class LivetabBannerItemBindingImpl extends LivetabBannerItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills: slot 1 for roundLayout
    // and slot 2 for mz_banner, with slot 0 for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.roundLayout, 1);
    sViewsWithIds.put(R.id.mz_banner, 2);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public LivetabBannerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LivetabBannerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observable is watched, so onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (com.heytap.live.view.banner.MZBannerView) bindings[2]
        , (com.heytap.mid_kit.common.view.RoundLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag, then tags the root with this binding so a later lookup on that
    // view returns it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the field initializer and replaces the all-ones mask with 0x8. The mask is still
    // nonzero, so hasPendingBindings stays true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
    // Ids other than info, position and activity return false, which tells the caller that this
    // layout lacks that variable.
    if (BR.info == variableId) {
      setInfo((com.heytap.live.business.commoninterface.bean.LiveListInfo) variable);
    }
    else if (BR.position == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else if (BR.activity == variableId) {
      setActivity((Activity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setInfo(@Nullable com.heytap.live.business.commoninterface.bean.LiveListInfo Info) {
    this.mInfo = Info;
  }
  public void setPosition(int Position) {
    this.mPosition = Position;
  }
  public void setActivity(@Nullable Activity Activity) {
    this.mActivity = Activity;
  }

  @Override
  protected void executeBindings() {
    // Only snapshots and resets the flags; hasPendingBindings then reports false until
    // invalidateAll runs again.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
