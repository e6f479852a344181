/*
 * Concrete detail binding that maps nine view slots and passes eight of them to the parent
 * constructor in its declared order. Slot 0 is the root ConstraintLayout, kept in a private field;
 * slots 1 to 8 come from the ids in sViewsWithIds. With no variables, the only dirty bit is the
 * invalidate-all bit, and a binding pass just clears it.
 */
package com.heytap.yoli.plugin.localvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.heytap.yoli.plugin.localvideo.R;

public class LocalVideoActivityLocalvideoDetailBindingImpl extends LocalVideoActivityLocalvideoDetailBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slot numbers here must agree with the indexes cast in the constructor, for example slot 1 is
    // cast to DisableViewPager and slot 5 to TextView.
    sViewsWithIds.put(R.id.local_video_viewpager, 1);
    sViewsWithIds.put(R.id.local_video_header_bg, 2);
    sViewsWithIds.put(R.id.local_video_header, 3);
    sViewsWithIds.put(R.id.local_video_backbutton, 4);
    sViewsWithIds.put(R.id.local_video_title, 5);
    sViewsWithIds.put(R.id.local_video_share, 6);
    sViewsWithIds.put(R.id.local_video_delete_button, 7);
    sViewsWithIds.put(R.id.local_video_info, 8);
  }

  /**
   * The root is kept here rather than in a public field because the parent class declares no field
   * for it.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LocalVideoActivityLocalvideoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root at 0 plus the eight ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private LocalVideoActivityLocalvideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (com.heytap.yoli.plugin.localvideo.list.ui.DisableViewPager) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag here and stands for invalidate-all; it triggers a pass that has no
      // views to update.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing the flags is the whole pass, and it makes hasPendingBindings return false until the
    // next invalidateAll.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
