/*
 * Implements the row binding by tracking pending work in the mDirtyFlags bitmask: bit 0 marks a
 * change in the right child, bit 1 a change in the left child, bit 2 a change to info and bit 3 a
 * full invalidation. setInfo and invalidateAll set these bits and request a rebind.
 * executeBindings then reads and clears the flags under the object lock and splits the entity into
 * left and right ContentEntity values. It hands those values to the two child bindings and finally
 * runs their own pending bindings. All reads and writes of mDirtyFlags happen inside
 * synchronized(this).
 */
package com.heytap.yoli.plugin.varietyvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.bean.ContentEntity;
import com.heytap.mid_kit.common.bean.ConvertedVarietyEntity;
import com.heytap.yoli.plugin.varietyvideo.BrIds;
import com.heytap.yoli.plugin.varietyvideo.R;

public class VarietyVideoLayoutVarietyClassifyItemNewBindingImpl extends VarietyVideoLayoutVarietyClassifyItemNewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized for three bound views: the root at index 0, which includes the same item layout twice,
    // at binding indices 1 and 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
            new String[] {"variety_video_layout_variety_classify_item_item", "variety_video_layout_variety_classify_item_item"},
            new int[] {1, 2},
            new int[] {R.layout.variety_video_layout_variety_classify_item_item,
                R.layout.variety_video_layout_variety_classify_item_item});
    // None of the row's views need to be looked up by id.
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public VarietyVideoLayoutVarietyClassifyItemNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and fills a three-entry array whose indices match those in
    // sIncludes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private VarietyVideoLayoutVarietyClassifyItemNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Declares two local fields, which onFieldChange receives as ids 0 and 1.
    super(bindingComponent, root, 2
        , (com.heytap.yoli.plugin.varietyvideo.databinding.VarietyVideoLayoutVarietyClassifyItemItemBinding) bindings[1]
        , (com.heytap.yoli.plugin.varietyvideo.databinding.VarietyVideoLayoutVarietyClassifyItemItemBinding) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Running invalidateAll here ensures the first executeBindings pass pushes info, or null if it
    // is unset, to both children.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing the all-ones initial value with only bit 3. That bit
        // is enough because the 0xc mask in executeBindings includes it.
        mDirtyFlags = 0x8L;
    }
    // The children are invalidated too, so that their own views are rebound and not only the
    // values handed to them.
    leftItem.invalidateAll();
    rightItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The row counts as pending if either child still has unexecuted bindings, even when its own
    // flags are clear.
    if (leftItem.hasPendingBindings()) {
        return true;
    }
    if (rightItem.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the info variable is accepted. Any other id returns false so the caller can tell the
    // variable is not used by this layout.
    if (BrIds.info == variableId) {
      setInfo((ConvertedVarietyEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setInfo(@Nullable ConvertedVarietyEntity Info) {
    this.mInfo = Info;
    synchronized(this) {
      // Sets bit 2, which the 0xc mask in executeBindings turns into a new setInfo call on each
      // child.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BrIds.info);
    // Schedules a binding pass instead of running one immediately, so several setInfo calls before
    // the next frame collapse into one pass.
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Both children get the same owner, so any lifecycle-aware observation in the child layouts
    // follows the row's owner.
    leftItem.setLifecycleOwner(lifecycleOwner);
    rightItem.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeRight((com.heytap.yoli.plugin.varietyvideo.databinding.VarietyVideoLayoutVarietyClassifyItemItemBinding) object, fieldId);
      case 1 :
        return onChangeLeft((com.heytap.yoli.plugin.varietyvideo.databinding.VarietyVideoLayoutVarietyClassifyItemItemBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRight(com.heytap.yoli.plugin.varietyvideo.databinding.VarietyVideoLayoutVarietyClassifyItemItemBinding RightItem, int fieldId) {
    // Only the catch-all change id marks the row dirty, and returning true requests a rebind. Bit
    // 0x1 lies outside the 0xc mask, so it leads only to executeBindingsOn for the children.
    if (fieldId == BrIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLeft(com.heytap.yoli.plugin.varietyvideo.databinding.VarietyVideoLayoutVarietyClassifyItemItemBinding LeftItem, int fieldId) {
    if (fieldId == BrIds._all) {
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
      // Reading and clearing the flags in one locked step means a setInfo arriving mid-pass sets
      // fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ConvertedVarietyEntity info = mInfo;
    ContentEntity infoLeftContentEntity = null;
    ContentEntity infoRightContentEntity = null;

    // 0xc covers bits 2 and 3. For example, after setInfo the flags are 0x4, and 0x4 & 0xc = 0x4,
    // so both children are updated. A change in the left child alone gives 0x2 & 0xc = 0, which
    // skips this block.
    if ((dirtyFlags & 0xcL) != 0) {



                // When info is null, both entities stay null, so each child is cleared rather than
                // left with old content.
                if (info != null) {
                    // read info.rightContentEntity
                    infoRightContentEntity = info.getRightContentEntity();
                    // read info.leftContentEntity
                    infoLeftContentEntity = info.getLeftContentEntity();
                }
    }
    if ((dirtyFlags & 0xcL) != 0) {

        this.leftItem.setInfo(infoLeftContentEntity);
        this.rightItem.setInfo(infoRightContentEntity);
    }
    // Runs each child's pending bindings synchronously in this pass, whatever the dirty bits were.
    executeBindingsOn(leftItem);
    executeBindingsOn(rightItem);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): rightItem
      flag 1 (0x2L): leftItem
      flag 2 (0x4L): info
      flag 3 (0x8L): null
    flag mapping end*/
}
