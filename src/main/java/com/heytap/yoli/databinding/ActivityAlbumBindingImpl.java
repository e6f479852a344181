/*
 * Implements the album binding by mapping the inflated tree into fields and pushing the title into
 * the included header. Setters and child-change callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings later snapshots and clears those bits under the lock, applies the
 * title if bit 0x2 or 0x4 is set, then runs the header's own pending bindings.
 */
package com.heytap.yoli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.yoli.R;

public class ActivityAlbumBindingImpl extends ActivityAlbumBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three binding slots: 0 is the root RelativeLayout, 1 is the header_black_bg include placed
    // under slot 0, and 2 is the container found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"header_black_bg"},
        new int[] {1},
        new int[] {R.layout.header_black_bg});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 2);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field, which onFieldChange routes as field 0 to the header binding.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[2]
        , (HeaderBlackBgBinding) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the tag the root carried for mapping; setRootTag then links the root view to this
    // binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR: bit 0x4 alone stands for a full rebind, and executeBindings tests it
        // through the 0x6 mask.
        mDirtyFlags = 0x4L;
    }
    headerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (headerBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 74 is the same id setTitle notifies with; any other id is refused by returning false.
    if (74 == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable String title) {
    this.mTitle = title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(74);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    headerBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHeader((HeaderBlackBgBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeader(HeaderBlackBgBinding Header, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // Only bit 0x1 is set, so a header change alone never triggers setTitleResId and just
            // re-runs the header's bindings.
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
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
    String title = mTitle;
    // Example: after setTitle the snapshot is 0x2, and 0x2 & 0x6 is nonzero, so the title is
    // pushed; after only a header change it is 0x1 and the push is skipped.
    if ((dirtyFlags & 0x6L) != 0) {
      this.headerBinding.setTitleResId(title);
    }
    // Runs after setTitleResId so the header applies the new title in this same pass.
    executeBindingsOn(headerBinding);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): header
      flag 1 (0x2L): title
      flag 2 (0x4L): null
    flag mapping end*/
}
