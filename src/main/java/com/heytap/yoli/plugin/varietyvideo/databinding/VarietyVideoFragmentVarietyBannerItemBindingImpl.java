/*
 * Pushes a BannerItem's picture URL and title into the banner item views. setItem stores the item
 * and sets dirty bit 0x1, while invalidateAll sets bit 0x2, and both request a rebind.
 * executeBindings later takes and clears the bits under the lock. If either bit was set, it reads
 * the item and updates both views.
 */
package com.heytap.yoli.plugin.varietyvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.bean.BannerItem;
import com.heytap.yoli.plugin.varietyvideo.BrIds;

public class VarietyVideoFragmentVarietyBannerItemBindingImpl extends VarietyVideoFragmentVarietyBannerItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final TextView title;

  public VarietyVideoFragmentVarietyBannerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills three slots, which the constructor reads as 0 for the RelativeLayout root,
    // 1 for the image and 2 for the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private VarietyVideoFragmentVarietyBannerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing is observed, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (com.heytap.mid_kit.common.view.widget.KeepRatioImageView) bindings[1]
        );
    // Binding tags are cleared once the views are captured. setRootTag records this binding on the
    // root so later lookups of the view find it.
    this.image.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title = (android.widget.TextView) bindings[2];
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces the all-ones starting value with bit 0x2 alone. That bit is enough to
        // refresh both views, because executeBindings masks with 0x3.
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
    // Only BrIds.item is accepted; any other id returns false and changes nothing.
    if (BrIds.item == variableId) {
      setItem((com.heytap.mid_kit.common.bean.BannerItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable BannerItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // Example: from a clean state this makes the flags 0x1. Since 0x1 & 0x3 is nonzero, the next
      // pass reloads the image and the title.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BrIds.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemPicUrl = null;
    com.heytap.mid_kit.common.bean.BannerItem item = mItem;
    java.lang.String itemTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both values null, and null is still passed to both adapters.
                if (item != null) {
                    // read item.picUrl
                    itemPicUrl = item.getPicUrl();
                    // read item.title
                    itemTitle = item.getTitle();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.image, itemPicUrl);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
