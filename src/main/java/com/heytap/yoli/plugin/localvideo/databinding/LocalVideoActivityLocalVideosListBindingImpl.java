/*
 * Concrete binding for the local videos list layout, with the root in slot 0 and the container in
 * slot 1 of a two-slot array built by mapBindings. The dirty-flag machinery mirrors the header
 * binding: invalidateAll sets a bit and requests a rebind, and executeBindings takes and clears
 * the flags under a lock. No view in this layout is driven from a variable, so a binding pass only
 * resets the flags.
 */
package com.heytap.yoli.plugin.localvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.heytap.yoli.plugin.localvideo.LocalVideoBrIds;
import com.heytap.yoli.plugin.localvideo.R;

public class LocalVideoActivityLocalVideosListBindingImpl extends LocalVideoActivityLocalVideosListBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Maps the container id to slot 1, the slot the constructor casts to FrameLayout.
    sViewsWithIds.put(R.id.local_video_container, 1);
  }

  public LocalVideoActivityLocalVideosListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 is the root ConstraintLayout and 1 is the container.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private LocalVideoActivityLocalVideosListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // Clears the tag that mapBindings used to find the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate-all bit; once executeBindings has run, hasPendingBindings returns
      // false again.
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
    // Only titleId is accepted; other ids return false, and a null variable would fail on the
    // unboxing cast.
    if (LocalVideoBrIds.titleId == variableId) {
      setTitleId((int) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitleId(int TitleId) {
    // Only stores the value; executeBindings reads nothing from it, so no flag is set and no
    // rebind is requested.
    this.titleId = TitleId;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock is what makes hasPendingBindings report false
    // after a pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleId
      flag 1 (0x2L): null
    flag mapping end*/
}
