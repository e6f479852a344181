/*
 * Concrete header binding that maps the inflated views into fields and turns title resource ids
 * into text. mapBindings fills a four-slot array, with the root at index 0, the title at 1 and the
 * ids listed in sViewsWithIds at 2 and 3. Setting the title id or invalidating raises a bit in
 * mDirtyFlags and requests a rebind; executeBindings later takes and clears the bits under the
 * same lock. Whenever either bit is set, it resolves the id through LocalVideoFormatUtils and sets
 * the result on the title view.
 */
package com.heytap.yoli.plugin.localvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.yoli.plugin.localvideo.LocalVideoBrIds;
import com.heytap.yoli.plugin.localvideo.R;
import com.heytap.yoli.plugin.localvideo.list.ui.LocalVideoFormatUtils;

public class LocalVideoActivityHeaderBindingImpl extends LocalVideoActivityHeaderBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Each value is the slot in the bindings array that mapBindings fills with the view carrying
    // that id; the constructor's casts read these same slots.
    sViewsWithIds.put(R.id.local_video_tv_hint, 2);
    sViewsWithIds.put(R.id.local_video_divider, 3);
  }

  public LocalVideoActivityHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 is the root layout, 1 the title, 2 the hint and 3 the divider.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LocalVideoActivityHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the view tags that mapBindings used to locate these views.
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first binding pass sets the title even if setTitleResId is
    // never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 stands for invalidate-all; replacing the whole mask also drops any pending 0x1
      // bit, which is fine because 0x3 covers both.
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
    // Only the titleResId id is handled; any other id returns false so the caller knows the
    // variable is not part of this layout.
    if (LocalVideoBrIds.titleResId == variableId) {
      // The cast unboxes an Integer, so passing null throws a NullPointerException.
      setTitleResId((int) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitleResId(int TitleResId) {
    this.mTitleResId = TitleResId;
    synchronized(this) {
      // Bit 0x1 records a title change; OR keeps any bits already pending.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(LocalVideoBrIds.titleResId);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags in one locked step, so a change that arrives during the pass
    // sets new bits and starts another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int titleResId = mTitleResId;
    java.lang.String titleString = null;

    // The 0x3 mask fires on a title change (0x1) or an invalidate (0x2); for example, right after
    // construction the flags are 0x2, so the string is looked up and set.
    if ((dirtyFlags & 0x3L) != 0) {



                  // read LocalVideoFormatUtils.getStringResourc(titleResId)
                  titleString = LocalVideoFormatUtils.getStringResourc(titleResId);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.titleText, titleString);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleResId
      flag 1 (0x2L): null
    flag mapping end*/
}
